/*
 * Imports KYC document images for customers named in rows given as string maps, and logs each
 * outcome in the KycConversionError table. getCountOfRecordsInserted matches each row's account id
 * against scheme entries from KycConversionScmService. It enriches a match with customer name, PAN
 * and adhar values, checks the earlier log entry for that account and person, and downloads the
 * image over FTP into the temp directory. It then passes the encoded bytes to
 * DocumentImageAttachmentService. Every outcome is written through
 * addEntriesInKycConversionErrorTable, which updates the earlier row after a failed attempt and
 * inserts a new row otherwise. That same table feeds getKycErrorTableObjectForReport, and each
 * download uses a fresh FTP client that is connected and disconnected per row.
 */
package com.acme.document.service.kycConversion;

import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.KycConversionReportVm;
import com.acme.common.data.model.KycConversionViewModel;
import com.acme.common.service.FTPFileSender;
import com.acme.common.web.model.ResponseViewModel;
import com.acme.document.core.persistence.conversion.KycConversionError;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.nativeclient.model.OnlinePaymentVm;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentImageAttachmentService;
import com.acme.document.service.model.document.DocImageAttachmentVM;
import com.acme.scm.service.KycConversionScmService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.fileupload.disk.DiskFileItem;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * Provides implementation of Kyc Conversion Service
 */
@Service
public class KycCsvFileReaderServiceImpl extends BaseTransactionServiceForDocument
		implements KycCsvFileReaderService {

	/**
	 * Supplies the scheme entries matched during import and the order numbers added to the report.
	 */
	@Autowired
	private KycConversionScmService kycConversionScmService;

	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Encodes the downloaded image and stores it as a KYC attachment for the customer.
	 */
	@Autowired
	private DocumentImageAttachmentService docImageAttachmentService;
	@Autowired
	private FTPFileSender ftpClient;

	/**
	 * Method for getting no of records inserted successfully
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = {
			Exception.class })
	public Map<String, Integer> getCountOfRecordsInserted(List<Map<String, String>> listObj,
			List<String> messageToClient) {
		// TreeMap keeps the result keys sorted, with uppercase first: TotalAlreadyImported,
		// TotalError, matched, unMatched.
		Map<String, Integer> recordCountMap = new TreeMap<>();
		int totalImported = 0;
		int totalError = 0;
		int totalUnmatched = 0;
		int totalAlreadyImported = 0;
		// Loaded once before the loop; each row is then matched against this list in memory by
		// tmpOrderNo.
		List<KycConversionViewModel> vmList = kycConversionScmService.getSavingScchemeMainEntries();
		for (Map<String, String> map : listObj) {
			// A missing or non-numeric Fk_bishi_accid throws NumberFormatException outside any
			// try, which leaves the whole import; rollbackFor covers Exception.
			int accId = Integer.valueOf(map.get("Fk_bishi_accid"));
			String documentName = map.get("Document_name");
			KycConversionViewModel vm = new KycConversionViewModel();
			String errorMsg = "";
			// The first scheme entry whose tmpOrderNo equals the account id is used, and later
			// duplicates are ignored.
			if (vmList.stream().anyMatch(p -> p.getTmpOrderNo() == accId)) {
				vm = vmList.stream().filter(p -> p.getTmpOrderNo() == accId).findFirst().orElse(null);
				vm = getPrimeMasterDetailsEntriesForCustomer(vm);
				if (vm.getCustomerName() == null || vm.getCustomerName().isEmpty()) {
					errorMsg = "Customer Details Not Found : " + map.get("Fk_bishi_accid");
					addEntriesInKycConversionErrorTable(vm, map, false, errorMsg, 1, documentName, accId);
					totalError++;
					continue;
				} else {
					// A 2 skips the row as already imported; otherwise the code is handed to each
					// log write so that a 3 updates the earlier failed row.
					int available = getPreviousEntry(accId, vm.getPersonCode());
					if (available == 2) {
						totalAlreadyImported++;
						continue;
					} else {
						File file = null;
						try {
							String imageName = map.get("Image_path");
							// An empty module name is passed, so the remote file is looked up by
							// its Image_path directly under /Kyc.
							String imagePath = "";
							file = downloadImage(imagePath, imageName, false);
							// downloadImage returns null when the transfer fails with IOException,
							// so a null file and a missing file are both logged as errors.
							if (file == null || !file.exists()) {
								errorMsg = "File Doesn't Exist";
								addEntriesInKycConversionErrorTable(vm, map, false, errorMsg, available, documentName,
										accId);
								totalError++;
								continue;
							}
							String desc = map.get("Document_name");
							// A 0 means the description matched none of the known names.
							int documentType = getDcoumentTypeFromDescription(desc);
							if (documentType == 0) {
								errorMsg = "Document Name Not Valid";
								addEntriesInKycConversionErrorTable(vm, map, false, errorMsg, available, documentName,
										accId);
								totalError++;
								continue;
							} else {
								// Only type 2 carries a description, the customer's adharNo value;
								// every other type sends an empty one.
								if (documentType == 2) {
									desc = vm.getAdharNo();
								} else {
									desc = "";
								}
								DocImageAttachmentVM requestData = new DocImageAttachmentVM();
								requestData.setDbSetting(3);
								requestData.setDocumentDesc(desc);
								List<Map<String, String>> documentTypeList = new ArrayList<>();
								Map<String, String> map1 = new LinkedHashMap<>();
								// getDescription throws AcmeException when master type 27 has no
								// entry for this code, and the outer catch logs that as an error.
								String description = getDescription(documentType);
								map1.put("desc", description);
								map1.put("documentTypeCode", String.valueOf(documentType));
								documentTypeList.add(map1);
								requestData.setDocumentType(documentTypeList);
								requestData.setImgAvailable(false);
								String imgData = null;
								try {
									// The whole file is read into memory as an image/jpg multipart
									// file before encoding.
									MultipartFile multipartFile = convertFileToMultipartFile(file);
									imgData = docImageAttachmentService.encodeToString(multipartFile);
									requestData.setImgData(imgData);
									List<Integer> permission = new ArrayList<>();
									// The permission list holds the single value 1, and person
									// type 501 is the same customer master type queried in
									// getPrimeMasterDetailsEntriesForCustomer.
									permission.add(1);
									requestData.setPermissions(permission);
									requestData.setPersonCode(vm.getPersonCode());
									requestData.setPersonName(vm.getCustomerName());
									requestData.setPersonType(501);
									ResponseViewModel res = new ResponseViewModel();
									res = docImageAttachmentService.getDocumentImageAttachmentForKyc(requestData, res,
											true);
									// A null data payload is logged as a format failure but is
									// added to none of the four totals.
									if (res.getData() != null) {
										errorMsg = "Kyc Done Successfully";
										addEntriesInKycConversionErrorTable(vm, map, true, errorMsg, available,
												documentName, accId);
										totalImported++;
									} else {
										errorMsg = "Please Select image File Format";
										addEntriesInKycConversionErrorTable(vm, map, false, errorMsg, available,
												documentName, accId);
									}
								} catch (Exception e) {
									// The error text prefers the exception message, then the stack
									// trace of its cause, then its own stack trace; the outer
									// catch repeats the same order.
									if (e.getMessage() != null) {
										errorMsg = e.getMessage();
									} else {
										String stackTrace = e.getCause() != null
												? ExceptionUtils.getStackTrace(e.getCause()) : null;
										if (stackTrace != null && !stackTrace.isEmpty()) {
											errorMsg = stackTrace;
										} else {
											errorMsg = ExceptionUtils.getStackTrace(e);
										}
									}
									addEntriesInKycConversionErrorTable(vm, map, false, errorMsg, available,
											documentName, accId);
									totalError++;
								}
							}
						} catch (Exception e) {
							if (e.getMessage() != null) {
								errorMsg = e.getMessage();
							} else {
								String stackTrace = e.getCause() != null
										? ExceptionUtils.getStackTrace(e.getCause()) : null;
								if (stackTrace != null && !stackTrace.isEmpty()) {
									errorMsg = stackTrace;
								} else {
									errorMsg = ExceptionUtils.getStackTrace(e);
								}
							}
							addEntriesInKycConversionErrorTable(vm, map, false, errorMsg, available, documentName,
									accId);
							totalError++;
						} finally {
							// This runs on every path, including each continue, so the temporary
							// download is removed once the row is handled.
							if (file != null && file.exists()) {
								file.delete();
							}
						}
					}
				}
			} else {
				// No scheme entry matched, so the lookup uses person code 0 and vm is a fresh
				// empty view model; the row counts as unmatched, not as an error.
				int availble = getPreviousEntry(accId, 0);
				totalUnmatched++;
				errorMsg = "No Matching Record Found In Database For Bhishi ID : " + map.get("Fk_bishi_accid");
				addEntriesInKycConversionErrorTable(vm, map, false, errorMsg, availble, documentName, accId);
			}
		}
		// Example: three rows, one imported, one already imported and one unmatched, give
		// matched=1, TotalAlreadyImported=1, unMatched=1 and TotalError=0.
		recordCountMap.put("matched", totalImported);
		recordCountMap.put("unMatched", totalUnmatched);
		recordCountMap.put("TotalError", totalError);
		recordCountMap.put("TotalAlreadyImported", totalAlreadyImported);

		return recordCountMap;
	}

	/**
	 * Method for adding records in KycConversionErrorTable
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = {
			Exception.class })
	private void addEntriesInKycConversionErrorTable(KycConversionViewModel vm, Map<String, String> map, boolean success,
			String errorMsg, int val, String documentName, int accId) {
		// A val of 3 means an earlier failed attempt exists for this account and person, so that
		// row is loaded and overwritten; any other value inserts a new row.
		if (val == 3) {
			KycConversionError kycError = getKycErrorTableObject(accId, vm.getPersonCode());
			kycError.setAccId(accId);
			kycError.setCustomerName(vm.getCustomerName());
			kycError.setDocumentName(documentName);
			kycError.setErrorMsg(errorMsg);
			kycError.setPersonCode(vm.getPersonCode());
			kycError.setSchemeId(vm.getSchemeOwnCode());
			kycError.setSuccess(success);
			try {
				documentDataRepository.saveOrUpdate(kycError);
			} catch (Exception e) {
				// Persistence failures become AcmeException. Where the call sits inside the
				// import's try block, the outer catch logs the failure again; elsewhere it leaves
				// the import loop.
				throw new AcmeException("Error While Updating Records From DataBase : " + e.getMessage() + " "
						+ e.getCause());
			}
		} else {
			KycConversionError error = new KycConversionError();
			// A null customer name is stored as an empty string, and the account id is parsed
			// again from the row rather than taken from accId.
			if (vm.getCustomerName() == null) {
				error.setCustomerName("");
			} else {
				error.setCustomerName(vm.getCustomerName());
			}
			error.setDocumentName(map.get("Document_name"));
			error.setSchemeId(vm.getSchemeOwnCode());
			error.setErrorMsg(errorMsg);
			error.setSuccess(success);
			error.setAccId(Integer.valueOf(map.get("Fk_bishi_accid")));
			error.setPersonCode(vm.getPersonCode());
			try {
				documentDataRepository.save(error);
			} catch (Exception e) {
				throw new AcmeException("Error While Adding Records in DataBase : " + e.getMessage() + " "
						+ e.getCause());
			}
		}
	}

	/**
	 * Method for getting prime master details entries for customer
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = {
			Exception.class })
	private KycConversionViewModel getPrimeMasterDetailsEntriesForCustomer(KycConversionViewModel vm) {
		// Inner joins on detail fields 10 (panNo) and 24 (adharNo) mean a customer lacking either
		// field returns no row; coalesce turns nulls into empty strings.
		String selStr = " select coalesce(b.fieldValue,'') as panNo,coalesce(c.fieldValue,'') as adharNo, coalesce(a.description,'') as customerName  "
				+ "from PrimeMaster a  " + " JOIN PrimeMasterDetail b ON a.ownCode= b.id.mainTableOwnCode and b.id.fieldNo=10 "
				+ " JOIN PrimeMasterDetail c ON a.ownCode= c.id.mainTableOwnCode and c.id.fieldNo=24 "
				+ " WHERE a.compCode=:compCode "
				+ "AND a.tenantCode =:tenantCode AND a.masterType=:customer AND a.masterCode =:masterCode ";
		Query selQry = documentDataRepository.createQuery(selStr);
		selQry.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		selQry.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		selQry.setParameter("customer", 501);
		selQry.setParameter("masterCode", vm.getPersonCode());
		// aliasToBean builds a KycConversionViewModel from panNo, adharNo and customerName, and
		// only those three values are copied into vm.
		selQry.setResultTransformer(Transformers.aliasToBean(KycConversionViewModel.class));
		selQry.setMaxResults(1);
		// With no row, vm comes back unchanged, so a missing customer name sends the caller into
		// its not-found branch.
		if (selQry.uniqueResult() == null) {
			return vm;
		}
		KycConversionViewModel resultVm = (KycConversionViewModel) selQry.uniqueResult();
		vm.setCustomerName(resultVm.getCustomerName());
		vm.setPanNo(resultVm.getPanNo());
		vm.setAdharNo(resultVm.getAdharNo());
		return vm;
	}

	/**
	 * Method for getting the document type code for a document description
	 * such as PanCard, AdharCard or ELECTION CARD; 0 when not recognised
	 */
	private int getDcoumentTypeFromDescription(String description) {
		int documentType = 0;
		// Matching trims the text and ignores case. For example, " pancard " gives 1, "AdharCard"
		// gives 2 and "Election Card" gives 3, while any other text gives 0. A null description
		// throws NullPointerException, which the import's outer catch logs.
		if (description.trim().equalsIgnoreCase("PanCard")) {
			documentType = 1;
		} else if (description.trim().equalsIgnoreCase("AdharCard")) {
			if (!description.trim().equalsIgnoreCase("VOTER CARD")
					&& !description.trim().equalsIgnoreCase("ELECTION ID")) {
				documentType = 2;
			} else if (description.trim().equalsIgnoreCase("AdharCard")
					&& (description.trim().equalsIgnoreCase("VOTER CARD")
							|| description.trim().equalsIgnoreCase("ELECTION ID"))) {
				documentType = 3;
			}
		} else if (description.trim().equalsIgnoreCase("ELECTION CARD")) {
			documentType = 3;
		} else if (description.trim().equalsIgnoreCase("photo")) {
			documentType = 4;
		} else if (description.trim().equalsIgnoreCase("Cancelled Cheque")) {
			documentType = 5;
		} else if (description.trim().equalsIgnoreCase("Bank Passbook")) {
			documentType = 6;
		} else if (description.trim().equalsIgnoreCase("Driving liscene")) {
			documentType = 7;
		} else {
			documentType = 0;
		}

		return documentType;

	}

	/**
	 * method for converting file to multipart form
	 */
	private MultipartFile convertFileToMultipartFile(File file) {
		// The DiskFileItem only supplies the file name here; the multipart content comes from the
		// bytes read below and is always labelled image/jpg.
		DiskFileItem fileItem = new DiskFileItem("file", "image/jpg", false, file.getName(), (int) file.length(),
				file.getParentFile());
		try (FileInputStream input = new FileInputStream(file)) {
			MultipartFile multipartFile = new MockMultipartFile(file.getName(), fileItem.getName(), "image/jpg",
					IOUtils.toByteArray(input));
			return multipartFile;
		} catch (IOException e) {
			// An IOException becomes AcmeException, which the import's inner catch logs for the
			// row.
			throw new AcmeException(e.getMessage());
		}
	}

	/**
	 * Method for getting description(document type description ) from
	 * SecondaryMaster
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class })
	private String getDescription(int documentType) {
		// Looks up the master type 27 entry whose masterCode equals the type code, scoped to the
		// current tenant and company.
		String queryString = " select description from SecondaryMaster where tenantCode=:tenantCode and compCode=:compCode "
				+ "and masterType=:masterType and masterCode=:masterCode ";

		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("masterType", 27);
		hqlQuery.setParameter("masterCode", documentType);
		hqlQuery.setMaxResults(1);
		if (hqlQuery.uniqueResult() == null) {
			throw new AcmeException("Please provide valid DocumentType");
		} else {
			return (String) hqlQuery.uniqueResult();
		}
	}

	/**
	 * Reads the success flag of the first log row for the account and person. It returns 1 when
	 * there is none, 2 when that attempt succeeded and 3 when it failed.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class })
	private int getPreviousEntry(int accId, int personCode) {
		String queryString = " select success as success from KycConversionError where accId=:accId and personCode=:personCode ";
		Query selQry = documentDataRepository.createQuery(queryString);
		selQry.setParameter("accId", accId);
		selQry.setParameter("personCode", personCode);
		selQry.setMaxResults(1);
		if (selQry.uniqueResult() == null) {
			return 1;
		} else {
			boolean isSuccess = (Boolean) selQry.uniqueResult();
			if (isSuccess) {
				return 2;
			} else {
				return 3;
			}
		}
	}

	/**
	 * Returns the first log row for the account and person, or null when there is none.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class })
	private KycConversionError getKycErrorTableObject(int accId, int personCode) {
		KycConversionError kycError = (KycConversionError) documentDataRepository
				.createQuery("from KycConversionError where accId=:accId and personCode=:personCode ")
				.setParameter("accId", accId).setParameter("personCode", personCode).setMaxResults(1).uniqueResult();
		return kycError;
	}

	@Override
	public List<KycConversionReportVm> getKycErrorTableObjectForReport() {
		// Reads every log row into report view models; each alias must match a
		// KycConversionReportVm property name for aliasToBean.
		@SuppressWarnings("unchecked")
		List<KycConversionReportVm> reportList = (List<KycConversionReportVm>) documentDataRepository.createQuery(
				"select ownCode as ownCode,customerName as customerName,documentName as documentName,success as success,"
						+ "errorMsg as errorMsg, accId as accId,schemeId as schemeId from KycConversionError")
				.setResultTransformer(Transformers.aliasToBean(KycConversionReportVm.class)).list();
		if (reportList != null && !reportList.isEmpty()) {
			// Each map supplies ownCode and orderNo. Every report row whose schemeId equals
			// ownCode takes that orderNo, and a later map with the same ownCode overwrites an
			// earlier one.
			List<Map<String, Object>> list = kycConversionScmService.getOrderNoForReportPrinting();
			for (Map<String, Object> map : list) {
				for (KycConversionReportVm vm : reportList) {
					if (Long.valueOf(map.get("ownCode").toString()).longValue() == vm.getSchemeId()) {
						vm.setOrderNo(map.get("orderNo").toString());
					}
				}
			}
			return reportList;
		}
		// An empty log yields null, not an empty list.
		return null;
	}

	@Override
	public OnlinePaymentVm getOnlinePaymentDetails(int paymentSubTypeCode) {
		// Detail fields 1, 4 and 5 supply the card number, account type and account code and name;
		// the join on field 6 only requires that field to exist. Adding 0 makes values numeric,
		// and coalesce gives 0 for nulls.
		String queryString = " SELECT COALESCE(b.fieldValue,'') AS cardNo,"
				+ " COALESCE(e.fieldValue+0,0) AS accountType, COALESCE(f.fieldValue+0,0) AS accountCode,  COALESCE(f.fieldLookupValue,'') AS accountName "
				+ " FROM SecondaryMaster a " + " JOIN SecondaryMasterDetail b ON a.ownCode=b.id.mainTableOwnCode "
				+ "AND a.compCode=b.compCode AND a.tenantCode =b.tenantCode AND b.id.fieldNo=1 "
				+ " JOIN SecondaryMasterDetail e ON a.ownCode=e.id.mainTableOwnCode AND a.compCode=e.compCode "
				+ "AND a.tenantCode =e.tenantCode AND e.id.fieldNo=4 "
				+ " JOIN SecondaryMasterDetail f ON a.ownCode=f.id.mainTableOwnCode AND a.compCode=f.compCode "
				+ "AND a.tenantCode =f.tenantCode AND f.id.fieldNo=5 "
				+ " JOIN SecondaryMasterDetail g ON a.ownCode=g.id.mainTableOwnCode AND a.compCode=g.compCode "
				+ "AND a.tenantCode =g.tenantCode AND g.id.fieldNo=6 "
				+ " WHERE a.masterCode=:paymentSubTypeCode and a.masterType=:masterType";

		Query selQry = documentDataRepository.createQuery(queryString);
		selQry.setParameter("paymentSubTypeCode", paymentSubTypeCode);
		selQry.setParameter("masterType", MasterTypes.OTHER_PAYMENT_TYPE);
		selQry.setResultTransformer(Transformers.aliasToBean(OnlinePaymentVm.class));
		selQry.setMaxResults(1);

		// setMaxResults(1) keeps uniqueResult from failing on several rows; null is returned when
		// nothing matches.
		return (selQry.uniqueResult() == null ? null : (OnlinePaymentVm) selQry.uniqueResult());
	}

	/**
	 * Separator for remote FTP paths, independent of the local File.separator.
	 */
	private static final String fileSeperator = "/";

	/**
	 * Downloads one file into the JVM temp directory under its own name and returns it, or null
	 * when the transfer fails with IOException. A name resolving outside the temp directory or to
	 * the directory itself, such as "../x", throws AcmeException before connecting. A remote file
	 * that cannot be retrieved also throws AcmeException. A thumbnail request prefixes thumbnail_
	 * only to the remote name.
	 */
	public File downloadImage(String moduleName, String fileName, boolean isThumbnailRequired) throws IOException {
		FTPClient ftpClient = new FTPClient();
		File file = null;
		boolean success = false;
		String localPath = System.getProperty("java.io.tmpdir");
		File localDir = new File(localPath).getCanonicalFile();
		localPath = localPath + File.separator + fileName;
		File localFile = new File(localPath).getCanonicalFile();
		if (!localFile.toPath().startsWith(localDir.toPath()) || localFile.equals(localDir)) {
			throw new AcmeException("Invalid file name : " + fileName);
		}
		try {
			connect(ftpClient);
			if (isThumbnailRequired == true) {
				fileName = "thumbnail_" + fileName;
			}
			String fileAbsulatePath = buildAbsolutePath(moduleName, fileName);
			// retrieveFileStream returns null when the server refuses the transfer or the file
			// cannot be opened.
			InputStream input = ftpClient.retrieveFileStream(fileAbsulatePath);
			if (input == null) {
				throw new AcmeException(fileName + " not found");
			}
			OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(localPath));
			IOUtils.copyLarge(input, outputStream);
			input.close();
			outputStream.close();
			file = new File(localPath);
		} catch (IOException e) {
			// a failed transfer yields no file
		} finally {
			// Runs after success or failure; an IOException from logout or disconnect leaves this
			// method even after a completed download.
			disconnect(ftpClient);
		}
		return file;
	}

	private String buildAbsolutePath(String module, String fileName) {
		StringBuilder path = new StringBuilder();
		String rootPath = "/Kyc";
		// Example: module "" and file "a.jpg" give /Kyc//a.jpg, while a null file name gives just
		// /Kyc/ followed by the module.
		path.append(rootPath).append(fileSeperator).append(module);
		if (fileName != null) {
			path.append(fileSeperator).append(fileName);
		}
		return path.toString();
	}

	/**
	 * Connects and logs in using FTP_HOST, FTP_PORT, FTP_USER and FTP_PASSWORD from the current
	 * program key's settings, with a default for each absent key. A connect error, a non-positive
	 * reply or a failed login each throws AcmeException, so the method only returns true. Passive
	 * mode and binary transfers follow so that image bytes are not altered by text-mode
	 * conversion.
	 */
	private boolean connect(FTPClient ftpClient) {
		boolean success = false;
		java.util.Properties settings = com.acme.common.data.config.MasterCommonDataSourceService.getPropertiesForSProgramKey(com.acme.common.core.component.TenantContext.getSProgramKey());
		String server = settings.getProperty("FTP_HOST", "127.0.0.1");
		int port = Integer.parseInt(settings.getProperty("FTP_PORT", "21"));
		String user = settings.getProperty("FTP_USER", "anonymous");
		String pass = settings.getProperty("FTP_PASSWORD", "");
		
		try {
			ftpClient.connect(server, port);
		} catch (Exception e) {
			throw new AcmeException("Unable to connect to FTP server. Pls check server ip & port  are configured properly. \n" + e.getMessage() + e.getStackTrace().toString());
		}
		int replyCode = ftpClient.getReplyCode();
		if (!FTPReply.isPositiveCompletion(replyCode)) {
			throw new AcmeException("Unable to connect to server. \n"+ ftpClient.getReplyString());
		}
		try {
			success = ftpClient.login(user, pass);
		} catch (IOException e1) {
			throw new AcmeException("FTP server login error./n" + e1.getStackTrace().toString());
		}
		if (!success) {
			throw new AcmeException("Unable to login. Provide valid user id & password. \n"+ ftpClient.getReplyString());
		}
		ftpClient.enterLocalPassiveMode();
		try {
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
		} catch (IOException e) {
			// A failed switch to binary mode is only printed, and the connection is used as it
			// stands.
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * Does nothing when the client never connected; otherwise it logs out before closing the
	 * socket.
	 */
	private void disconnect(FTPClient ftpClient) throws IOException {
		if (ftpClient.isConnected()) {
			ftpClient.logout();
			ftpClient.disconnect();
		}
	}

}
