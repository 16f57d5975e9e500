/*
 * Stores KYC document images for a person and keeps the related database records in step.
 * getDocumentImageAttachmentForKyc first maps the caller's code to a person-track code. It then
 * decodes the Base64 image to PNG and removes earlier copies from Mongo GridFS, FTP or both,
 * depending on dbSetting. Next it uploads the new image, plus a 120-pixel square thumbnail when
 * GridFS is used. Finally it writes an activity log entry, saves the PersonDocuments row and sets
 * the person's KYC done flag. The other public methods list, delete and look up documents and
 * person codes, scoping every query by the tenant and company codes of the current tenant
 * identity.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.ActivityLog;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.ActivityLogService;
import com.acme.common.service.FTPFileSender;
import com.acme.common.web.model.ResponseViewModel;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.model.FileMetaData;
import com.acme.document.core.persistence.document.PersonDocuments;
import com.acme.document.core.persistence.document.PersonDocumentsId;
import com.acme.document.core.persistence.document.PersonTrack;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.document.DocImageAttachmentVM;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;
import com.mongodb.gridfs.GridFSFile;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.gridfs.GridFsOperations;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;


/**
 * 
 * This class serves Web Service Document Image Attachment in FTP, Local Directory and Mongo. 
 * @see BaseTransactionServiceForDocument
 *
 */
@Service
public class DocumentImageAttachmentServiceImpl extends BaseTransactionServiceForDocument implements DocumentImageAttachmentService{
	
	private DocumentDataRepository documentRepository;
	private ActivityLogService activityLogService;
	private MaintainPersonTrack maintainPersonTrack;
	/**
	 * ftpClient is used only for uploads and ftpService only for deletes, though both are
	 * FTPFileSender instances.
	 */
	private FTPFileSender ftpClient;
	private FTPFileSender ftpService;
	/**
	 * tenantInfo supplies the codes for the PersonDocuments key built on upload, the GridFS
	 * metadata and the GridFS delete query; documentRepository.getTenantIdentity() supplies them
	 * for the HQL queries and keepActivityLog, so both must report the same tenant.
	 */
	private TenantIdentity tenantInfo;
	/**
	 * GridFS access, used to store images and thumbnails and to delete them by a metadata query.
	 */
	GridFsOperations fileOperations;

	/**
	 * Constructor of DocumentImageAttachmentServiceImpl
	 * @param documentRepository
	 * @param activityLogService
	 * @param maintainPersonTrack
	 * @param ftpClient
	 * @param ftpService
	 * @param tenantInfo
	 * @param fileOperations
	 */
	@Autowired
	public DocumentImageAttachmentServiceImpl(final DocumentDataRepository documentRepository, final ActivityLogService activityLogService,
			final MaintainPersonTrack maintainPersonTrack, final FTPFileSender ftpClient, final FTPFileSender ftpService,
			final TenantIdentity tenantInfo, final GridFsOperations fileOperations) {
		this.documentRepository = documentRepository;
		this.activityLogService = activityLogService;
		this.maintainPersonTrack = maintainPersonTrack;
		this.ftpClient = ftpClient;
		this.ftpService = ftpService;
		this.tenantInfo = tenantInfo;
		this.fileOperations = fileOperations;
	}

	/**
	 * keepActivityLog() method is used to keep activity log and compare with another PersonDocument.
	 * @param masterCode
	 * @param requestData
	 * @param action
	 * @throws AcmeException
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void keepActivityLog(final int masterCode, final DocImageAttachmentVM requestData, int action) {
		// If none of the branches below matches, the narration stays empty and the caller's action
		// value is logged unchanged.
		String activityStr = "";
		// Same composite key (tenant, company, person code, first document type's code) that the
		// upload path uses for the PersonDocuments row, so this lookup finds the stored row if one
		// exists.
		final PersonDocumentsId pId = new PersonDocumentsId();
		pId.setCompCode(documentRepository.getTenantIdentity().getCompCode());
		pId.setTenantCode(documentRepository.getTenantIdentity().getTenantCode());
		pId.setMasterCode(requestData.getPersonCode());
		// Only the first documentType entry is read, and its code is parsed through toString, so a
		// String or a number both work; a non-numeric value throws here, outside the try block,
		// and is not wrapped.
		pId.setKycdocTypeCode(Integer.parseInt(requestData.getDocumentType().get(0).get("documentTypeCode").toString()));
		try {
			final PersonDocuments personDocObj = documentRepository.getById(PersonDocuments.class, pId);

			// A positive action always means deletion, whether or not the row exists. Zero, as
			// passed by the upload path, logs a create when no row exists and otherwise a modify
			// that quotes the stored description as the old value.
			if (action > 0) {
				action = OperationType.DELETE.ordinal();
				activityStr = activityLogService.getChangedUserLoginName(Integer.valueOf(documentRepository.getTenantIdentity().getUserCode()))
						+ " has Deleted Record ," + "having Description: " + requestData.getDocumentDesc();
			} else if (personDocObj == null) {
				action = OperationType.CREATE.ordinal();
				activityStr = activityLogService.getChangedUserLoginName(Integer.valueOf(documentRepository.getTenantIdentity().getUserCode()))
						+ " Added new Record ," + "Description: " + requestData.getDocumentDesc();
			} else if (personDocObj.getId().getKycdocTypeCode() == Integer
					.parseInt(requestData.getDocumentType().get(0).get("documentTypeCode").toString())
					&& personDocObj.getId().getMasterCode() == requestData.getPersonCode()) {
				action = OperationType.MODIFY.ordinal();
				activityStr = activityLogService.getChangedUserLoginName(Integer.valueOf(documentRepository.getTenantIdentity().getUserCode()))
						+ " changed " + "Description: " + personDocObj.getDocDesc() + " To " + requestData.getDocumentDesc();
			}
		} catch (Exception e) {
			// A failed lookup or login-name fetch is wrapped with the exception's text, and no log
			// row is written.
			throw new AcmeException(e.toString());
		}
		// key1 carries the code the caller passed in, before the upload path maps it to a
		// person-track code; key3 and subEntity are fixed at 0.
		final ActivityLog acLog = new ActivityLog();
		acLog.setEntityCode(requestData.getPersonCode());
		acLog.setModuleCode(ModuleNames.MODULE_PERSON_KYC);
		acLog.setActivityType(action);
		acLog.setNarration1(activityStr);
		acLog.setKey1(new Integer(masterCode));
		acLog.setKey2(new Integer(requestData.getPersonType()));
		acLog.setKey3(new Integer(0));
		acLog.setSubEntity(new Integer(0));
		activityLogService.addInActivityLog(acLog);
	}

	/**
	 * getDocumentsAlreadyAttached() method returns kycDoc Type List of Corresponding Peson Code.
	 * @param personCode
	 * @return list of kycdoc Types
	 * @throws AcmeException
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<HashMap<String, Object>> getDocumentsAlreadyAttached(final int personCode) {
		// Lists every document type code and description the person has within the current tenant
		// and company; ALIAS_TO_ENTITY_MAP turns each row into a map keyed by the aliases, which
		// the upload path reads as "kycdocTypeCode".
		final String queryString = " SELECT id.kycdocTypeCode as kycdocTypeCode,docDesc as docDesc FROM PersonDocuments " + " WHERE id.masterCode=:masterCode "
				+ " AND id.compCode=:compCode AND id.tenantCode=:tenantCode ";
		final Query hqlQuery = documentRepository.createQuery(queryString);
		hqlQuery.setParameter("tenantCode", documentRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("masterCode", personCode);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		// An empty list is returned when the person has no documents.
		final List<HashMap<String, Object>> docTypeList = hqlQuery.list();
			return docTypeList;
	}

	/**
	 * deleteFromPersonDoc() method deletes PersonDocument Object from tPersonDocument Table of Corresponding kycDocType.
	 * @param personCode
	 * @param documenttypeCode
	 * @throws AcmeException
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void deleteFromPersonDoc(final int personCode, final int documenttypeCode) {
		try {
			// The condition covers the whole composite key, so at most one row (that person's
			// document of that type) is removed.
			final String queryString = " DELETE FROM PersonDocuments " + " WHERE id.compCode=:compCode AND id.tenantCode=:tenantCode "
					+ " AND id.kycdocTypeCode=:documenttypeCode " + " AND id.masterCode=:masterCode ";
			final Query hqlQuery = documentRepository.createQuery(queryString);
			hqlQuery.setParameter("tenantCode", documentRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("compCode", documentRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("masterCode", personCode);
			hqlQuery.setParameter("documenttypeCode", documenttypeCode);
			hqlQuery.executeUpdate();
		} catch (Exception e) {
			throw new AcmeException(e.toString());
		}
		// After the delete, the remaining documents of the person are counted in the same
		// transaction; when none remain the KYC done flag is cleared, e.g. deleting a person's
		// only document drops the flag to false.
		final String queryString11 = " SELECT COUNT(*) FROM PersonDocuments WHERE " + " id.compCode=:compCode AND id.tenantCode=:tenantCode AND id.masterCode=:personCode";
		final Query hqlQuery11 = documentRepository.createQuery(queryString11);
		hqlQuery11.setParameter("compCode", documentRepository.getTenantIdentity().getCompCode());
		hqlQuery11.setParameter("tenantCode", documentRepository.getTenantIdentity().getTenantCode());
		hqlQuery11.setParameter("personCode", personCode);
		Long count11 = (Long) hqlQuery11.uniqueResult();
		if (count11 == 0 || count11 == null) {
			maintainPersonTrack.updateKYCDoneFlagInPersonTrack(personCode, false);
		}
	}

	/**
	 * getKYCDoneFlagOfPerson() method returns KYC Done Flag of corresponding Person Code.
	 * @param personCode
	 * @return Boolean true or False for each personCode.
	 * @throws AcmeException
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean getKYCDoneFlagOfPerson(final int personCode) {
		// PersonTrack is fetched by person code as its id; a missing row gives false.
		PersonTrack personTrack = documentRepository.getById(PersonTrack.class, Integer.valueOf(personCode));
		if (personTrack != null && !personTrack.equals("")) {
			return personTrack.isKycDone();
		}
		return false;
	}

	/**
	 * getDocumentImageAttachmentForKyc() method .
	 * It processes the requestData for valid PersonCode, Convert PersonCodeType in to PersonCode,
	 * It concatenates tenantCode, compCode, personCode and document description into a file id, converts imageBase64 string into file.
	 * Depending on dbSetting, deletes the previous file from Mongo and/or FTP and uploads the image on Mongo and/or FTP.
	 * calls the keepActivityLog() method.
	 * @param requestData
	 * @param res
	 * @param isAutoImport
	 * @return ResponseViewModel of Document
	 * @throws AcmeException
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public ResponseViewModel getDocumentImageAttachmentForKyc(DocImageAttachmentVM requestData, ResponseViewModel res, boolean isAutoImport) throws IOException {

		/* Read Image Data */
		String imgData = "";

		// Read before the person code in requestData is replaced below.
		imgData = requestData.getImgData();

		// Keeps the caller's own code, because requestData's person code is next overwritten with
		// the person-track code; this original value later goes to UpdatePanNo and to activity-log
		// key1.
		final int masterCode = requestData.getPersonCode();
		/* Process Data */

		/* Valid Code Name */
		requestData.setPersonCode(getPersonCodefromPersonTrack(requestData.getPersonCode(), requestData.getPersonType()));

		/* Valid DocumentDescription */
		if (Integer.parseInt(requestData.getDocumentType().get(0).get("documentTypeCode").toString()) == 1) {
			// For document type code 1 the description is cut to its first 10 characters, e.g.
			// "ABCDE12345XY" becomes "ABCDE12345"; because the description is part of fileId, this
			// also shortens the stored file name.
			if (requestData.getDocumentDesc().length() > 10) {
				requestData.setDocumentDesc(requestData.getDocumentDesc().substring(0, 10));
			} else {
				requestData.setDocumentDesc(requestData.getDocumentDesc());
			}
		}

		/* Convert Base64 string into file */
		MultipartFile file = null;
		// Stays empty, and file stays null, when no image data is sent.
		String fileId = "";

		// Both branches build the same id and file, so isAutoImport does not change the outcome.
		// The id is tenant_company_ followed by person code, type description and document
		// description with no separators, e.g. tenant 3, company 7, person 42, "Photo", "front"
		// gives "3_7_42Photofront".
		if (imgData.length() > 0 && !isAutoImport) {
			fileId = toFileName(documentRepository.getTenantIdentity().getTenantCode() + "_" + documentRepository.getTenantIdentity().getCompCode() + "_"
					+ requestData.getPersonCode() + requestData.getDocumentType().get(0).get("desc") + requestData.getDocumentDesc());
			// Returns null when the decoded bytes cannot be written as PNG, which leads to the
			// error response at the end; malformed Base64 throws instead.
			file = convertStringIntoFile(imgData, fileId);
		} else if (imgData.length() > 0 && isAutoImport) {
			fileId = toFileName(documentRepository.getTenantIdentity().getTenantCode() + "_" + documentRepository.getTenantIdentity().getCompCode() + "_"
					+ requestData.getPersonCode() + requestData.getDocumentType().get(0).get("desc") + requestData.getDocumentDesc());
			file = convertStringIntoFile(imgData, fileId);
		}

		/* Delete Record If upload Same Document again */

		if (file == null) {
			/* Nothing is deleted when no new file is available */
		} else if (requestData.getDbSetting() == 1) {
			/* Delete File Entry From Mongo */
			deleteFile(requestData.getDocumentType().get(0).get("desc"), requestData.getPersonCode());
		} else if (requestData.getDbSetting() == 2) {
			/* Delete FTP Image */
			ftpService.delete("PersonDocuments", fileId, false);
			// The FTP delete runs once with each value of its flag, so both cases FTPFileSender
			// distinguishes are removed. FTP removal is by fileId, while the Mongo delete above is
			// by document type and person, so it removes every earlier file of that type for that
			// person uploaded by the current user.
			ftpService.delete("PersonDocuments", fileId, true);
		} else {
			/* Delete File Entry From Mongo */
			deleteFile(requestData.getDocumentType().get(0).get("desc"), requestData.getPersonCode());
			/* Delete FTP Image */
			ftpService.delete("PersonDocuments", fileId, false);
			ftpService.delete("PersonDocuments", fileId, true);

		}

		/* Upload File Based on dBSetting */
		if (file != null) {

			/* File Upload 1. Mongo 2. FTP Otherwise ALL */
			if (requestData.getDbSetting() == 2) {
				/* Upload File in FTP */
				res.setData(uploadImageOnFTP(file, fileId));
			} else if (requestData.getDbSetting() == 1) {
				/* Upload File in Mongo */
				uploadFileOnMongo(requestData, file, fileId, res);
			} else {
				/* Upload File in FTP */
				res.setData(uploadImageOnFTP(file, fileId));

				/* Upload File in Mongo */
				uploadFileOnMongo(requestData, file, fileId, res);
			}

			// For document type code 4 the description, cut to 10 characters, is sent with both
			// the original and the mapped code to UpdatePanNo; any failure is wrapped and, given
			// rollbackFor = Exception, rolls back the transaction.
			if (Integer.parseInt(requestData.getDocumentType().get(0).get("documentTypeCode").toString()) == 4) {
				try {
					String pan = requestData.getDocumentDesc();
					if (requestData.getDocumentDesc().length() > 10) {
						pan = requestData.getDocumentDesc().substring(0, 10);
					}
					maintainPersonTrack.UpdatePanNo(pan, masterCode, requestData.getPersonCode());
				} catch (Exception e) {
					throw new AcmeException(e.toString());
				}
			}

			/* Activity Log */
			keepActivityLog(masterCode, requestData, 0);

			/* Update PersonDocument Table */
			final PersonDocumentsId pDocId = new PersonDocumentsId();
			// The activity log was written just before this save, so it saw the prior state and
			// logged a create for a new row or a modify for an existing one.
			pDocId.setCompCode(tenantInfo.getCompCode());
			pDocId.setTenantCode(tenantInfo.getTenantCode());
			pDocId.setMasterCode(requestData.getPersonCode());
			pDocId.setKycdocTypeCode(Integer.parseInt(requestData.getDocumentType().get(0).get("documentTypeCode").toString()));
			// An existing row is updated in place; otherwise a new one is built with the same key;
			// both paths set description and person type.
			PersonDocuments pDoc = documentRepository.getById(PersonDocuments.class, pDocId);
			if (pDoc == null) {
				pDoc = new PersonDocuments();
				pDoc.setId(pDocId);
				pDoc.setDocDesc(requestData.getDocumentDesc());
				pDoc.setMasterType(requestData.getPersonType());
			} else {
				pDoc.setDocDesc(requestData.getDocumentDesc());
				pDoc.setMasterType(requestData.getPersonType());
			}

			/* Save PersonDocument */
			maintainPersonTrack.saveRecordInPersonDocuments(pDoc);

			/* Update KYC Done Record */
			
			if (requestData.getPersonCode() > 0) {
				/*
				 * FOR Checking is Photo is Only KYC document
				 * available for Customer Account
				 */
				if (requestData.getDocumentType() != null
						&& requestData.getDocumentType().get(0).get("desc") != null
						&& requestData.getDocumentType().get(0).get("desc").equalsIgnoreCase("Photo")) {
					// For a Photo upload the KYC flag is set only if the person has a document
					// whose SecondaryMaster description, with whitespace removed and lowercased,
					// is "pancard" or "aadharcard" (e.g. "PAN Card" matches); any other document
					// type sets the flag to true directly.
					List<HashMap<String, Object>> list = getDocumentsAlreadyAttached(requestData.getPersonCode());
					boolean otherKycs = false;
					if (list != null && !list.isEmpty()) {
						List<Integer> masterCodeList = new ArrayList<>();

						for (HashMap<String, Object> hashMap : list) {
							// Document type codes are collected because they are looked up as
							// master codes in SecondaryMaster.
							masterCodeList.add(Integer.valueOf(hashMap.get("kycdocTypeCode").toString()));
						}

						if (masterCodeList != null && !masterCodeList.isEmpty()) {
							List<String> kycDescList = getPreviousKycsForCurrentCustomer(masterCodeList);

							if (kycDescList != null && !kycDescList.isEmpty()) {

								for (String descr : kycDescList) {
									descr = descr.replaceAll("\\s",  "").toLowerCase();
									if (descr.trim().equalsIgnoreCase("pancard") || descr.trim().equalsIgnoreCase("aadharcard")) {
										otherKycs = true;
										break;
									}
								}
							}
						}
					}

					// The flag is written in both cases, so an earlier true is cleared when no
					// qualifying document is found.
					if (!otherKycs) {
						maintainPersonTrack.updateKYCDoneFlagInPersonTrack(requestData.getPersonCode(), false);
					} else {
						maintainPersonTrack.updateKYCDoneFlagInPersonTrack(requestData.getPersonCode(), true);
					}

				} else { 
					maintainPersonTrack.updateKYCDoneFlagInPersonTrack(requestData.getPersonCode(), true);
				}
			}

		} else {
			// Reached when no image data was sent or the image could not be converted; nothing is
			// deleted, uploaded or saved in that case.
			res.setError(true);
			res.setData(null);
			List<String> err = new ArrayList<>();
			err.add("Please select only image format files.");
			res.addMessagesInResponse(res, err);
		}
		return res;

	}

	/**
	 * uploadFileOnMongo() method uploads File and its thumbnail on Mongo.
	 * @param requestData
	 * @param file
	 * @param fileId
	 * @param res
	 * @return response of File Upload proccess to Mongo.
	 * @throws AcmeException
	 */
@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private Object uploadFileOnMongo(DocImageAttachmentVM requestData, MultipartFile file, String fileId, ResponseViewModel res) {
		/* Meta Data */
		final String description = documentRepository.getTenantIdentity().getTenantCode() + "_" + documentRepository.getTenantIdentity().getCompCode() + "_"
				+ requestData.getPersonCode() + requestData.getDocumentType().get(0).get("desc") + requestData.getDocumentDesc();
		// Holds the thumbnail; declared outside the try so the finally block can reach it.
		MultipartFile multipartFile = null;
		final String dType1 = requestData.getDocumentType().get(0).get("desc");
		// One metadata object serves both stores; only description changes, to description plus
		// "th", before the thumbnail store. Because deleteFile matches on docType, userCode and
		// personCode, which both entries share, a delete removes the image and its thumbnail
		// together.
		final DBObject metaData = new BasicDBObject();
		metaData.put("tenantCode", tenantInfo.getTenantCode());
		metaData.put("compCode", tenantInfo.getCompCode());
		metaData.put("userCode", tenantInfo.getUserCode());
		metaData.put("personCode", requestData.getPersonCode());
		metaData.put("personCodeType", requestData.getPersonType());
		metaData.put("docType", dType1);
		metaData.put("docDescription", requestData.getDocumentDesc());
		metaData.put("description", description);

		/* Mongo Upload */
		GridFSFile storedFile;
		try {
			try {
				// The original image is stored first; its GridFS id becomes the response data at
				// the end, replacing the FTP result map when both stores are used.
				storedFile = fileOperations.store(file.getInputStream(), file.getOriginalFilename(), file.getContentType(), metaData);

				File thumbnail = null;

				String localFileName = requestData.getPersonCode() + requestData.getDocumentType().get(0).get("desc")
						+ requestData.getDocumentDesc() + "th";

				// local file path
				String uploadFile = "/tmp/test";
				InputStream sourceStream = null;
				try {
					sourceStream = file.getInputStream();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					throw new AcmeException(e.toString());
				}
				if (sourceStream != null) {
					// Upload Mulipart file in a temporary file
					File  convFile = new File(file.getOriginalFilename());
					// The upload is written to a file named after its original filename, relative
					// to the working directory, so the thumbnail can be read from a path; that
					// file is deleted once the thumbnail exists.
					file.transferTo(convFile);
					thumbnail = createThumbnail(convFile.getAbsolutePath(),uploadFile);
					convFile.delete();
				} else {
					throw new AcmeException("Converted Thumnail file is empty."); 
				} 

				FileInputStream input = null;
				try {
					input = new FileInputStream(thumbnail);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					throw new AcmeException(e.toString());
				}
				// thumbnail is converted as Multipart file
				try {
					// The thumbnail bytes are held in memory under content type "png", to which
					// "th" is appended when stored, giving "pngth".
					multipartFile = new MockMultipartFile("file", thumbnail.getName(), "png", IOUtils.toByteArray(input));
				} finally {
					IOUtils.closeQuietly(input);
				}
				// thumbnail is deleted from local
				thumbnail.delete();
				// thumbnail is added as grid FS
				metaData.put("description", description + "th");
				fileOperations.store(multipartFile.getInputStream(), multipartFile.getOriginalFilename(), multipartFile.getContentType() + "th", metaData);

				res.setData(storedFile.getId().toString());

			} catch (IOException e) {
				res.setError(true);
				e.printStackTrace();
				throw new AcmeException(e.toString());
			}
		} finally {
			try {
				if (file.getInputStream() != null) {
					file.getInputStream().close();
				}
				if (multipartFile != null && multipartFile.getInputStream() != null) {
					multipartFile.getInputStream().close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw new AcmeException(e.toString());
			}
		}
		return res;
	}

	/**
	 * createThumbnail() method converts thumbnail file of original file.
	 * @param imageUrl
	 * @param targetPath
	 * @return converted file.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public File createThumbnail(String imageUrl, String targetPath) {
		// Image size
		int imageSize = 120;
		File thumbnail = null;
		try {
			// The suffix has no dot, so the temp name ends in "png" directly.
			thumbnail = File.createTempFile(targetPath, "png");
		} catch (IOException e1) {
			e1.printStackTrace();
			throw new AcmeException("Thumbnail not created.");
		}
		try {

			// Make sure the parent directory exists
			thumbnail.getParentFile().mkdirs();
			thumbnail.createNewFile();
			BufferedImage sourceImage = ImageIO.read(new File(imageUrl));
			float width = sourceImage.getWidth();
			float height = sourceImage.getHeight();
			// TYPE_CUSTOM cannot be used to construct a BufferedImage, so ARGB is used in its
			// place.
			int imageType = sourceImage.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : sourceImage.getType();

			BufferedImage img2;
			// Landscape images are scaled to a height of 120 and cropped to the centre, e.g.
			// 400x200 scales to 240x120, offset (240-120)/2 = 60, keeping x 60 to 180. Portrait
			// images are handled the same way on the other axis, and square ones are scaled
			// straight to 120x120.
			if (width > height) {
				// w/h==width'/newSize;
				float scaledWidth = (width / height) * imageSize;
				float scaledHeight = imageSize;
				BufferedImage img = new BufferedImage((int) scaledWidth, (int) scaledHeight, imageType);
				Image i = sourceImage.getScaledInstance((int) scaledWidth, (int) scaledHeight, Image.SCALE_SMOOTH);
				img.createGraphics().drawImage(i, 0, 0, null);
				int offset = (int) (scaledWidth - scaledHeight) / 2;
				img2 = img.getSubimage(offset, 0, imageSize, imageSize);
				img.flush();
			} else if (width < height) {
				// h/w=height'/newSize;
				float scaledWidth = imageSize;
				float scaledHeight = (height / width) * imageSize;
				BufferedImage img = new BufferedImage((int) scaledWidth, (int) scaledHeight, imageType);
				Image i = sourceImage.getScaledInstance((int) scaledWidth, (int) scaledHeight, Image.SCALE_SMOOTH);
				img.createGraphics().drawImage(i, 0, 0, null);
				int offset = (int) (scaledHeight - scaledWidth) / 2;
				img2 = img.getSubimage(0, offset, imageSize, imageSize);
				img.flush();
			} else {
				img2 = new BufferedImage(imageSize, imageSize, imageType);
				Image i = sourceImage.getScaledInstance(imageSize, imageSize, Image.SCALE_SMOOTH);
				img2.createGraphics().drawImage(i, 0, 0, null);
			}

			ImageIO.write(img2,"png",thumbnail);
		} catch (IOException e) {
			// Only printed, so the returned file may be empty if reading or writing failed after
			// it was created.
			e.printStackTrace();
		}
		return thumbnail;
	}

	/**
	 * convertStringIntoFile() method converts a Base64 image string into a png Multipart File.
	 * @param imgData
	 * @param fileName
	 * @return converted file, or null if the image could not be written.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private MultipartFile convertStringIntoFile(final String imgData, final String fileName) {
		byte[] decodedBytes = null;
		try {
			// The MIME decoder skips line breaks and characters outside the Base64 alphabet; other
			// malformed input throws and is wrapped.
			decodedBytes = Base64.getMimeDecoder().decode(imgData);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw new AcmeException(e.toString());
		}
		BufferedImage image = null;
		String uploadFile = "/tmp/test";
		try {
			// ImageIO.read yields null for data no reader recognises; ImageIO.write then throws on
			// the null image, the catch below returns null, and the caller reports that only image
			// files are accepted.
			image = ImageIO.read(new ByteArrayInputStream(decodedBytes));
		} catch (IOException e) {
			e.printStackTrace();
			throw new AcmeException(e.toString());
		}
		File tempFile = null;
		try {
			tempFile = File.createTempFile(uploadFile, "png");
		} catch (IOException e1) {
			e1.printStackTrace();
			throw new AcmeException(e1.toString());
		}
		try {
			if (tempFile != null) {
				// Whatever the input format, the output is re-encoded as PNG.
				ImageIO.write(image, "png", tempFile);
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			tempFile.delete();
			return null;
		}

		FileInputStream fileStream = null;
		try {
			fileStream = new FileInputStream(tempFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new AcmeException(e.toString());
		}
		MultipartFile multipartFile = null;
		try {
			// Content type is "png" and the original filename is the temp file's name, which
			// uploadFileOnMongo later uses for its working copy.
			multipartFile = new MockMultipartFile("file", tempFile.getName(), "png", IOUtils.toByteArray(fileStream));
		} catch (IOException e) {
			e.printStackTrace();
			throw new AcmeException(e.toString());
		} finally {
			IOUtils.closeQuietly(fileStream);
		}

		// Deleted only after its bytes have been copied into memory.
		tempFile.delete();
		return multipartFile;

	}

	/**
	 * toFileName() keeps a file id as a single name inside its folder.
	 * @param name
	 * @return name with path separators replaced.
	 */
	private static String toFileName(final String name) {
		// Replaces both slash kinds, e.g. "3_7_42Photo a/b\c" becomes "3_7_42Photo a_b_c".
		return name.replace('/', '_').replace('\\', '_');
	}

	/**
	 * uploadImageOnFTP() method uploads image on FTP of Corresponding fileName.
	 * @param file
	 * @param fileId
	 * @return response of File Upload proccess to FTP Server.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private Map<String, Boolean> uploadImageOnFTP(final MultipartFile file, final String fileId) {
		boolean result = false;
		FilenameUtils.getExtension(file.getOriginalFilename());
		// Uploads into the "PersonDocuments" folder under fileId; the sender's boolean is returned
		// as {"fileUploaded": result}.
		result = ftpClient.uploadImage(file, "PersonDocuments", true, fileId);
		Map<String, Boolean> resultMap = new HashMap<>();
		resultMap.put("fileUploaded", result);
		return resultMap;
	}

	/**
	 * deleteFile() method deletes the Corresponding Document file from Mongo.
	 * @param dType
	 * @param personCode
	 * @throws AcmeException
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void deleteFile(final String dType, final int personCode) {
		try {
			org.springframework.data.mongodb.core.query.Query query = new org.springframework.data.mongodb.core.query.Query();
			// Every match is limited to the current tenant and company, and the criteria below add
			// document type and the current user's code.
			query = query.addCriteria(FileMetaData.hasTenantCode(tenantInfo.getTenantCode())).addCriteria(FileMetaData.hasCompCode(tenantInfo.getCompCode()));
			// The match is on tenant, company, document type, the current user's userCode and
			// metadata.personCode equal to personCode.
			final Criteria cr1 = Criteria.where("metadata.docType").in(dType);
			final Criteria cr2 = Criteria.where("metadata.userCode").in(Integer.valueOf(tenantInfo.getUserCode()));
			query.addCriteria(cr1);
			query.addCriteria(cr2);
			// When personCode is zero or negative, nothing is deleted.
			if (personCode > 0) {
				final Criteria cr4 = Criteria.where("metadata.personCode").in(Integer.valueOf(personCode));
				query.addCriteria(cr4);
				query.with(new Sort(Sort.Direction.ASC, "metadata.description"));
				query.fields().include("metadata");
				fileOperations.delete(query);
			}
		} catch (Exception e) {
			// Any failure, including a non-numeric user code, is wrapped with a dashed prefix.
			throw new AcmeException("---------------" + e.toString());
		}
	}

	/**
	 * getPersonCodefromPersonTrack() method returns Person Code from Person Track of Corresponding Master Code.
	 * @param masterCode
	 * @param personCodeType
	 * @return corresponding person code of masterCode.
	 * @throws AcmeException
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public int getPersonCodefromPersonTrack(final int masterCode, final int personCodeType) {
		int perCode = 0;
		String personTrackKey = "";
		// Type 501 reads the CustomerCode key, 203 AccountCode and 602 EmployeeCode. Any other
		// type returns 0 without a lookup, so the upload continues with person code 0 and skips
		// the KYC flag step.
		if (personCodeType == 501) {
			personTrackKey = "CustomerCode";
		} else if (personCodeType == 203) {
			personTrackKey = "AccountCode";
		} else if (personCodeType == 602) {
			personTrackKey = "EmployeeCode";
		}
		if (!personTrackKey.isEmpty()) {
			perCode = maintainPersonTrack.getPersonTrackRecord(personTrackKey, 0, masterCode, false);
		}
		return perCode;

	}

	/**
	 * encodeToString() method converts Multipart File String into Encoded Base 64 String.
	 * @param file
	 * @throws AcmeException
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public String encodeToString(final MultipartFile file) {
		String imageString = null;
		try (final InputStream inputStream = file.getInputStream()) {
			// The image is re-encoded as JPEG, and the basic encoder emits Base64 with no line
			// breaks, which the MIME decoder used on upload also accepts.
			final BufferedImage ImageFromConvert = ImageIO.read(inputStream);
			final ByteArrayOutputStream os = new ByteArrayOutputStream();
			ImageIO.write(ImageFromConvert, "jpg", os);
			final byte[] imageInByte = os.toByteArray();

			imageString = Base64.getEncoder().encodeToString(imageInByte);

			os.close();
			return imageString;
		} catch (final IOException e) {
			throw new AcmeException("Error While Reading File " + e.getMessage());
		}
	}
	
	/**
	 * getPreviousKycsForCurrentCustomer() method
	 * @param masterCodeList
	 * @return list of desc for Corresponding masterCodeList
	 * @throws AcmeException
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<String> getPreviousKycsForCurrentCustomer(List<Integer> masterCodeList){
		
		// Returns the SecondaryMaster descriptions with master type 27, within the current tenant
		// and company, whose master codes are in the list.
		String queryString = " select description as description from SecondaryMaster where compCode=:compCode and tenantCode=:tenantCode "
				+ " and masterType=:kycMaster and masterCode in (:masterCodeList) ";
			
			Query selString =documentRepository.createQuery(queryString);
			selString.setParameter("compCode",documentRepository.getTenantIdentity().getCompCode());
			selString.setParameter("tenantCode",documentRepository.getTenantIdentity().getTenantCode());
			selString.setParameter("kycMaster",27);
			// Expands the IN clause with each code; the upload path calls this only with a
			// non-empty list.
			selString.setParameterList("masterCodeList", masterCodeList);
			
			List<String> masterList = (List<String>) selString.list();
			
			return masterList;
	}
}
