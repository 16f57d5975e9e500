/*
 * Builds two CSV exports for each saving-scheme short name, a customer file and an order/receipt
 * file, uploads them to an FTP folder and logs each outcome. getResultAndUploadCSVOnFTP drives the
 * run: it reads the short names and FTP settings, then for each short name pages rows through
 * getPaymentDetailsToWriteCSV, turns them into column maps with the two get...ForPlainScheme
 * methods and prints them into temp files with the two private writers. checkFileContainsData
 * decides whether a file has rows beyond its header before upload, while addEntriesInActivityLog
 * and getExportList turn each outcome into a log entry and a summary row.
 * getAlreadyExportedCsvFiles reads those entries back for a date range. User messages are appended
 * to the caller's messageToClient list as the run proceeds.
 */
package com.acme.document.service;

import com.acme.document.core.persistence.document.ActivityLog;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.SchemeExportModel;
import com.acme.common.service.ActivityLogService;
import com.acme.common.service.FTPFileSender;
import com.acme.common.service.model.FtpServerMasterModel;
import com.acme.common.service.model.SavingSchemeExportDataModel;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.service.CustomerInfoForSavingSchemeWebImport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.csv.CSVRecord;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * This service is used to write CSV For Saving Scheme Data
 *
 */
@Service
public class WriteCSVForSavingSchemeServiceImpl extends BaseTransactionServiceForDocument
		implements WriteCSVForSavingSchemeService {

	/**
	 * Collaborators set once by the constructor: custInfo supplies the paged scheme rows,
	 * documentDataRepository runs the HQL queries and gives the tenant identity,
	 * ftpServeMasterConfiguration and ftpFileSender load FTP settings and upload bytes, and
	 * activityLogService stores and reads log entries.
	 */
	private CustomerInfoForSavingSchemeWebImport	custInfo;
	private DateUtility								dateUtility;
	private DocumentDataRepository					documentDataRepository;
	private FTpServeMasterConfiguration				ftpServeMasterConfiguration;
	private FTPFileSender							ftpFileSender;
	private ActivityLogService						activityLogService;

	/**
	 * Constructor to inject dependencies
	 * 
	 * @param custInfo
	 * @param dateUtility
	 * @param documentDataRepository
	 * @param ftpServeMasterConfiguration
	 * @param ftpFileSender
	 * @param activityLogService
	 */
	@Autowired
	public WriteCSVForSavingSchemeServiceImpl(CustomerInfoForSavingSchemeWebImport custInfo, DateUtility dateUtility,
			DocumentDataRepository documentDataRepository, FTpServeMasterConfiguration ftpServeMasterConfiguration,
			FTPFileSender ftpFileSender, ActivityLogService activityLogService) {
		this.custInfo						= custInfo;
		this.dateUtility					= dateUtility;
		this.documentDataRepository			= documentDataRepository;
		this.ftpServeMasterConfiguration	= ftpServeMasterConfiguration;
		this.ftpFileSender					= ftpFileSender;
		this.activityLogService				= activityLogService;
	}

	/**
	 *  This method is used to get list for writing logic In CSV File for Saving Scheme module 
	 * @param fromDate
	 * @param toDate
	 * @param startNo
	 * @param shortName
	 * @return List<SavingSchemeExportDataModel> 
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<SavingSchemeExportDataModel> getPaymentDetailsToWriteCSV(LocalDate fromDate, LocalDate toDate,
			int startNo, String shortName) {
		// Each row that custInfo returns for this page is given, in place, the payment mode and
		// authorization number of one payment detail with the same documentOwnCode, and the same
		// list is returned.
		List<SavingSchemeExportDataModel>	exportModel		= custInfo.getDataForExportSchemeData(fromDate, toDate, startNo, shortName);

		SavingSchemeExportDataModel			exportDetails	= new SavingSchemeExportDataModel();

		for (SavingSchemeExportDataModel savingSchemeExportDataModel : exportModel) {
			// The CASE maps numeric payment types to labels; a type not listed, or a null, yields
			// an empty string, and COALESCE turns a null authorization number into an empty
			// string.
			String	hqlQueryBuilder	= "select (case when paymentType =1 then 'Cash'  " + "when paymentType = 2 then 'Credit' " + " when paymentType = 3 then 'Card' "
							+ "when paymentType = 4 then 'Bank' " + "when paymentType =5 then 'Gift Voucher' "
							+ "when paymentType =7 then  'VoucherType' else '' END) as paymentMode, "
							+ "COALESCE(authorizationNo,'') as authorizationNo from DocumentPaymentDetail where documentOwnCode =:documentOwnCode";

			Query	hqlQuery		= documentDataRepository.createQuery(hqlQueryBuilder);
			hqlQuery.setParameter("documentOwnCode", savingSchemeExportDataModel.getDocumentOwnCode());
			// aliasToBean fills a new SavingSchemeExportDataModel through the aliases paymentMode
			// and authorizationNo, so those aliases must match the bean's property names.
			hqlQuery.setResultTransformer(Transformers.aliasToBean(SavingSchemeExportDataModel.class));
			// One row at most keeps uniqueResult from failing when a document has several payment
			// details; the query sets no order, so which one comes back is not fixed.
			hqlQuery.setMaxResults(1);
			Object	object			= hqlQuery.uniqueResult();
			if (object == null) {
				// With no payment detail, the mode is a single space and the authorization number
				// "0", so the order map built later still gets non-null values to trim.
				savingSchemeExportDataModel.setPaymentMode(" ");
				savingSchemeExportDataModel.setAuthorizationNo("0");
			} else {

				exportDetails = (SavingSchemeExportDataModel) object;

				savingSchemeExportDataModel.setPaymentMode(exportDetails.getPaymentMode());
				savingSchemeExportDataModel.setAuthorizationNo(exportDetails.getAuthorizationNo());
			}

		}
		return exportModel;
	}

	/**
	 * This method is being used to check if second line has data
	 * 
	 * @param file
	 * @return
	 * @throws IOException
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean checkFileContainsData(File file) throws IOException {
		// Parses with the Excel CSV format and skips blank lines; record numbers start at 1, so
		// record 2 is the first row after the header written by the export.
		try (Reader in = new FileReader(file)) {
			Iterable<CSVRecord>	records = CSVFormat.EXCEL.withIgnoreEmptyLines(true).parse(in);
			int				recordNo=0;
			for (CSVRecord record : records) {
				recordNo = (int) record.getRecordNumber();
				if (recordNo == 2) {
					String csvColHeading	= record.get(0);
					if (csvColHeading == null && csvColHeading == " ") {
						continue;
					} else {
						return true;
					}
				}
				
			}
			// Reached when the file holds only the header or nothing, so the caller logs "no data"
			// instead of uploading.
			return false;
		}
		
	}

	/**
	 * This method is used to write CSV File for Saving Scheme Module
	 * 
	 * @param fromDate
	 * @param toDate
	 * @param masterCode
	 * @param messageToClient
	 * @return List<SchemeExportModel>
	 */

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<SchemeExportModel> getResultAndUploadCSVOnFTP(LocalDate fromDate, LocalDate toDate, int masterCode,
			List<String> messageToClient) throws IOException {
		// Returns one SchemeExportModel for each outcome that was logged, up to two per short
		// name; null is returned only when no FTP settings exist for masterCode.
		List<SchemeExportModel>	exportList		= new ArrayList<>();

		List<Map<String, Object>> shortNameList = getShortNames();
		// A missing short name list is reported but does not stop the method: the set below stays
		// empty, no files are built and, if FTP settings exist, an empty list is returned.
		if (shortNameList == null || shortNameList.isEmpty()) {
			messageToClient.add("Please set shortNames for Schemes in Saving Scheme Type master ");
		}

		FtpServerMasterModel	ftpModel		= ftpServeMasterConfiguration.getFtpServerConfiguration(masterCode);
		if (ftpModel == null) {
			messageToClient.add("Please check Ftp Settings ");
			return null;
		}

		List<SavingSchemeExportDataModel>	exportModel		= new ArrayList<>();

		// Taken once, so every file in one run carries the same timestamp; "/" is replaced because
		// it is a path separator and cannot appear in a file name.
		String								dateAndTimeForExport=dateUtility.getLocalDateTimeFormattedString(dateUtility.getLocalDateTime());

		//The file name should be like
		//"OfflineCustomerDetails_<shortName>_<dateTime>.csv"

		String								dateTime =dateAndTimeForExport.replaceAll("/", "-");

		// Header orders; the two writer methods emit values in these same orders, so a column
		// added here must be added there too.
		List<String>						listOfColumnForCust	= Arrays.asList("customerID", "Name", "OpeningDate", "orderNo", "pin", "MaturityDate", "Balance", "CustType", "SchemePoints");

		List<String>						listOfColumnForOrder	= Arrays.asList("OrderNo", "Pin", "RecptNo", "Date", "PaymentMode", "Amount", "CrOrDr", "CustomerID", "InstallmentNo",
				"CustType", "Ratepergm", "BookedMetal", "SchemePoints");

		FileWriter							fileWriter		= null;
		FileWriter							fileWriter1		= null;
		CSVPrinter							csvFilePrinter	= null;
		CSVPrinter							csvFilePrinter1	= null;
		File								temp			= null;
		File								temp1			= null;
		ActivityLog							activityLog		= new ActivityLog();
		// LinkedHashSet drops repeated short names and keeps query order, so each short name gets
		// one pair of files.
		Set<String>							shortNameSet	= new LinkedHashSet<>();
		if (shortNameList != null) {
			for (Map<String, Object> shortNameMap : shortNameList) {
				shortNameSet.add(shortNameMap.get("shortName").toString());
			}
		}

		for (String shortNameSetObj : shortNameSet) {

			try {
				String shortName = shortNameSetObj;
				// createTempFile puts random characters between prefix and suffix, so the temp
				// names differ from the upload names, which are rebuilt below from the short name
				// and timestamp.
				temp	= File.createTempFile("OfflineCustomerDetails_" + shortName + "_" + dateTime, ".csv");
				temp1	= File.createTempFile("OfflineRecurring_" + shortName + "_" + dateTime, ".csv");
				fileWriter	= new FileWriter(temp);
				fileWriter1	= new FileWriter(temp1);
				CSVFormat csvFileFormat = CSVFormat.DEFAULT.withRecordSeparator("\n");
				csvFilePrinter	= new CSVPrinter(fileWriter, csvFileFormat);
				csvFilePrinter1	= new CSVPrinter(fileWriter1, csvFileFormat);
				csvFilePrinter.printRecord(listOfColumnForCust);
				csvFilePrinter1.printRecord(listOfColumnForOrder);

				List<Map<String, Object>>	listForCustomerDetailsSD	= new ArrayList<>();
				List<Map<String, Object>>	listForOrderDetailsSD	= new ArrayList<>();

				int							startNo			= 0;

				// Pages through the rows: the loop keeps calling while a call returns exactly 100
				// rows, moving startNo on by 100. For example, 250 rows come back as 100, 100 and
				// 50 with startNo 0, 100 and 200, while exactly 200 rows need a third call that
				// returns none.
				do {

					exportModel					= getPaymentDetailsToWriteCSV(fromDate, toDate, startNo, shortName);
					// Fresh lists for each page, so each page's rows are written once and only one
					// page is held at a time.
					listForCustomerDetailsSD	= new ArrayList<>();
					listForOrderDetailsSD	= new ArrayList<>();
					for (SavingSchemeExportDataModel result : exportModel) {
						Map<String, Object>	mapForCustomerDetailsSD	= new LinkedHashMap<>();
						Map<String, Object>	mapForOrderDetailsSD	= new LinkedHashMap<>();
						// Only rows whose short name equals the current one are added to either
						// file.
						if (result.getShortName().equals(shortName)) {
							listForCustomerDetailsSD	= getCustomerDetailsForPlainScheme(result, mapForCustomerDetailsSD,
									listForCustomerDetailsSD, shortName);
							listForOrderDetailsSD	= getOrderDetailsForPlainScheme(result, mapForOrderDetailsSD,
									listForOrderDetailsSD, shortName);
						}

					}
					if (!listForCustomerDetailsSD.isEmpty()) {
						writeCSVForSavingSchemeForCustomerDetailsSD(listForCustomerDetailsSD, csvFilePrinter);
					}
					if (!listForOrderDetailsSD.isEmpty()) {
						writeCSVForSavingSchemeForOrderDetailsSD(listForOrderDetailsSD, csvFilePrinter1);
					}
					startNo += 100;
				} while (exportModel.size() == 100);
				// Closing flushes buffered output to the temp files, which must happen before the
				// files are read back for the data check and the upload.
				fileWriter.close();
				fileWriter1.close();
				csvFilePrinter.close();
				csvFilePrinter1.close();
				String	dateTimeAfter			= dateAndTimeForExport.replaceAll("/", "-");
				String	FolderName				= "/SavingSchemeExportData";
				boolean	ftpAvailable			= false;

				// A file with only its header counts as empty and is logged with key 2 instead of
				// being uploaded.
				boolean	file1Check=checkFileContainsData(temp);
				
				if (file1Check) {
					
					// The whole temp file is read into memory and passed to the uploader as a byte
					// array, sized by the file length cast to int.
					byte[]			bytesArray	= new byte[(int) temp.length()];
					FileInputStream fis;
					fis					= new FileInputStream(temp);
					fis.read(bytesArray);
					fis.close();
					String	fileName = "OfflineCustomerDetails_" + shortName + "_" + dateTimeAfter + ".csv";
					ftpAvailable	= ftpFileSender.upload(FolderName, bytesArray, fileName, ftpModel);
					// A failed upload throws, which skips the rest of this short name, including
					// the second file, and ends in the catch below as an error entry with key 3.
					if (!ftpAvailable) {
						throw new AcmeException("Please Check FTP Server Configuration,Files Not Uploaded");
					}
					String message="OfflineCustomerDetails_"+shortName+".csv File Exported Successfully";
					messageToClient.add(message);
					// Key 1 marks an uploaded file, and getExportList and
					// getAlreadyExportedCsvFiles treat it as downloadable; narration2 holds the
					// uploaded file name.
					activityLog = addEntriesInActivityLog(message, fileName,	1);
					if (activityLog != null) {
						exportList.add(getExportList(activityLog, shortName));
					}

				} else {
					String message="No Data found to generate OfflineCustomerDetails_"+shortName+".csv";
					messageToClient.add(message);
					// Key 2 records a file without data rows; narration2 is empty because nothing
					// was uploaded.
					activityLog = addEntriesInActivityLog(message, "", 2);
					if (activityLog != null) {
						exportList.add(getExportList(activityLog, shortName));
					}
				}
				boolean	file2Check = checkFileContainsData(temp1);

				if (file2Check) {
					byte[]			bytesArray	= new byte[(int) temp1.length()];
					FileInputStream fis;
					
					fis = new FileInputStream(temp1);
					fis.read(bytesArray);
					fis.close();
					String fileName = "OfflineRecurring_" + shortName + "_" + dateTimeAfter + ".csv";
					ftpAvailable	= ftpFileSender.upload(FolderName, bytesArray, fileName, ftpModel);
					if (!ftpAvailable) {
						throw new AcmeException("Please Check FTP Server Configuration,Files Not Uploaded");
					}
					String message="OfflineRecurring_"+shortName+".csv File Exported Successfully";
					messageToClient.add(message);
					activityLog = addEntriesInActivityLog(message,fileName, 1);
					if (activityLog != null) {
						exportList.add(getExportList(activityLog, shortName));
					}
				} else {
					String message="No Data found to generate OfflineRecurring_"+shortName+".csv";
					messageToClient.add(message);
					activityLog = addEntriesInActivityLog(message, "", 2);
					if (activityLog != null) {
						exportList.add(getExportList(activityLog, shortName));
					}
				}

				temp.delete();
				temp1.delete();
				
			} catch (Exception e) {
				// Any exception for one short name is logged with key 3 and the loop moves on to
				// the next short name, so one failure does not stop the others.
				String message="Error While Generating CSV For_"+shortNameSetObj+".:" + e.getMessage();
				messageToClient.add(message);
				activityLog = addEntriesInActivityLog(message, "",	3);
				if (activityLog != null) {
					exportList.add(getExportList(activityLog, shortNameSetObj));
				}
				
			} finally {
				// Runs after every short name, failed or not, deleting the temp files and closing
				// the writers and printers; closing one that is already closed has no further
				// effect.
				try {
					if (temp != null) temp.delete();
					if (temp1 != null) temp1.delete();
					if (fileWriter != null) fileWriter.close();
					if (fileWriter1 != null) fileWriter1.close();
					if (csvFilePrinter != null) csvFilePrinter.close();
					if (csvFilePrinter1 != null) csvFilePrinter1.close();
				} catch (IOException e) {
					if (temp != null) temp.delete();
					if (temp1 != null) temp1.delete();
					if (fileWriter != null) fileWriter.close();
					if (fileWriter1 != null) fileWriter1.close();
					if (csvFilePrinter != null) csvFilePrinter.close();
					if (csvFilePrinter1 != null) csvFilePrinter1.close();
					e.printStackTrace();
				} 
			}

		}

		return exportList;
	}

	/**
	 * This method is used to get list for Order Details to write in 2nd CSV For Saving Scheme
	 * 
	 * @param result
	 * @param mapForOrderDetailsSD
	 * @param listForOrderDetailsSD
	 * @param shortName
	 * @return List<Map<String, Object>>
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<Map<String, Object>> getOrderDetailsForPlainScheme(SavingSchemeExportDataModel result,
			Map<String, Object> mapForOrderDetailsSD, List<Map<String, Object>> listForOrderDetailsSD, String shortName) {
		// Fills one map keyed by the order file's column names, appends it to the given list and
		// returns that same list, so the caller's reassignment keeps adding to one list per page.
		// The trim calls need these values to be non-null.
		mapForOrderDetailsSD.put("OrderNo", result.getOrderNo().trim());
		mapForOrderDetailsSD.put("Pin", result.getPinNo().trim());
		mapForOrderDetailsSD.put("RecptNo", result.getDocumentNo().trim());

		String		docDateStr	= result.getDocumentDate().toString();

		// The date text must begin with year-month-day; DateFormat.parse reads from the start of
		// the string, so trailing text such as a time part is ignored, and the result is written
		// out as month/day/year.
		SimpleDateFormat	sdf			= new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date docDate = sdf.parse(docDateStr);
			SimpleDateFormat newFormat = new SimpleDateFormat("MM/dd/yyyy");

			String finalString = newFormat.format(docDate);
			mapForOrderDetailsSD.put("Date", finalString);
		} catch (ParseException e) {
			// An unparsable date becomes an AcmeException, which the export loop catches as an
			// error for the whole short name.
			throw new AcmeException("Error While Parsing Document Date " + e.getMessage());
		}

		// For a Cheque payment with a positive authorization number, that number is written in
		// place of the mode; parseInt runs only when the mode is Cheque, and a non-numeric value
		// then throws NumberFormatException.
		if (result.getPaymentMode().equalsIgnoreCase("Cheque")
				&& Integer.parseInt(result.getAuthorizationNo().toString()) > 0) {
			mapForOrderDetailsSD.put("PaymentMode", result.getAuthorizationNo().trim());
		} else {
			mapForOrderDetailsSD.put("PaymentMode", result.getPaymentMode().trim());
		}
		mapForOrderDetailsSD.put("Amount", result.getAmount());
		mapForOrderDetailsSD.put("CrOrDr", result.getCrOrDr().trim());
		mapForOrderDetailsSD.put("CustomerID", result.getCustID());
		mapForOrderDetailsSD.put("InstallmentNo", result.getInventoryCount());
		// CustType joins short name and duration, so short name GS with duration 12 gives GS-12;
		// the customer file uses the same value.
		mapForOrderDetailsSD.put("CustType", shortName + "-" + result.getDuration());
		mapForOrderDetailsSD.put("Ratepergm", result.getRate());
		mapForOrderDetailsSD.put("BookedMetal", result.getMetal());
		mapForOrderDetailsSD.put("SchemePoints", result.getBenefitValue());
		listForOrderDetailsSD.add(mapForOrderDetailsSD);
		return listForOrderDetailsSD;
	}

	/**
	 * This method is used to get list of Customer Details to write in 1st CSV (SchemeCustomerDetails) for Saving Scheme Module 
	 * @param result
	 * @param mapForCustomerDetailsSD
	 * @param listForCustomerDetailsSD
	 * @param shortName
	 * @return List<Map<String, Object>>
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<Map<String, Object>> getCustomerDetailsForPlainScheme(SavingSchemeExportDataModel result,
			Map<String, Object> mapForCustomerDetailsSD, List<Map<String, Object>> listForCustomerDetailsSD,
			String shortName) {
		// Same pattern as the order map: fills one map under the customer file's column names,
		// appends it to the given list and returns that list.
		mapForCustomerDetailsSD.put("CustomerID", result.getCustID());
		mapForCustomerDetailsSD.put("Name", result.getCustomerName().trim());

		// The opening date is the document date, changed from year-month-day to month/day/year as
		// in the order map.
		String									docDateStr					= result.getDocumentDate().toString();

		SimpleDateFormat						sdf							= new SimpleDateFormat("yyyy-MM-dd");

		try {
			Date			  docDate	= sdf.parse(docDateStr);

			SimpleDateFormat	newFormat	= new SimpleDateFormat("MM/dd/yyyy");

			String				finalString	= newFormat.format(docDate);

			mapForCustomerDetailsSD.put("OpeningDate", finalString);
		} catch (ParseException e) {
			throw new AcmeException("Error While Parsing Opening Date " + e.getMessage());
		}

		mapForCustomerDetailsSD.put("OrderNo", result.getOrderNo().trim());
		mapForCustomerDetailsSD.put("Pin", result.getPinNo().trim());

		// The maturity date is converted the same way, with its own error message so the log shows
		// which date failed.
		String									maturityDateStr				= result.getMaturityDate().toString();

		SimpleDateFormat						sdf1						= new SimpleDateFormat("yyyy-MM-dd");

		try {
			Date			  maturityDate				= sdf1.parse(maturityDateStr);

			SimpleDateFormat	newFormat					= new SimpleDateFormat("MM/dd/yyyy");

			String				finalString					= newFormat.format(maturityDate);

			mapForCustomerDetailsSD.put("MaturityDate", finalString);
		} catch (ParseException e) {
			throw new AcmeException("Error While Parsing Maturity Date " + e.getMessage());
		}

		// Balance takes the row amount, the same value the order file writes as Amount.
		mapForCustomerDetailsSD.put("Balance", result.getAmount());
		mapForCustomerDetailsSD.put("CustType", shortName + "-" + result.getDuration());
		mapForCustomerDetailsSD.put("SchemePoints", result.getBenefitValue());

		listForCustomerDetailsSD.add(mapForCustomerDetailsSD);
		return listForCustomerDetailsSD;
	}

	/**
	 * This method is used to write 1st CSV for Saving Scheme Module
	 * @param listToWrite
	 * @param csvFilePrinter
	 * @throws IOException
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private void writeCSVForSavingSchemeForCustomerDetailsSD(List<Map<String, Object>> listToWrite, CSVPrinter csvFilePrinter)
			throws IOException {

		// Writes one record per map in the header order of listOfColumnForCust; each value goes
		// through toString, so a missing key or null value throws NullPointerException, which the
		// caller logs as an error for that short name.
		for (int j = 0; j <= listToWrite.size() - 1; j++) {
			List<String> resultData = Arrays.asList(listToWrite.get(j).get("CustomerID").toString(),
					listToWrite.get(j).get("Name").toString(), listToWrite.get(j).get("OpeningDate").toString().trim(),
					listToWrite.get(j).get("OrderNo").toString(), listToWrite.get(j).get("Pin").toString(),
					listToWrite.get(j).get("MaturityDate").toString().trim(),
					listToWrite.get(j).get("Balance").toString(), listToWrite.get(j).get("CustType").toString(),
					listToWrite.get(j).get("SchemePoints").toString());

			csvFilePrinter.printRecord(resultData);
		}

	}

	/**
	 * This method is used to write 2nd CSV for Saving Scheme Module
	 * @param listToWrite
	 * @param csvFilePrinter1
	 * @throws IOException
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private void writeCSVForSavingSchemeForOrderDetailsSD(List<Map<String, Object>> listToWrite, CSVPrinter csvFilePrinter1)
			throws IOException {

		// Writes order maps in the header order of listOfColumnForOrder, with the same handling of
		// missing values as the customer writer.
		for (int j = 0; j <= listToWrite.size() - 1; j++) {

			List<String> resultData = Arrays.asList(listToWrite.get(j).get("OrderNo").toString(),
					listToWrite.get(j).get("Pin").toString(), listToWrite.get(j).get("RecptNo").toString(),
					listToWrite.get(j).get("Date").toString().trim(), listToWrite.get(j).get("PaymentMode").toString(),
					listToWrite.get(j).get("Amount").toString(), listToWrite.get(j).get("CrOrDr").toString(),
					listToWrite.get(j).get("CustomerID").toString(),
					listToWrite.get(j).get("InstallmentNo").toString(),
					listToWrite.get(j).get("CustType").toString(), listToWrite.get(j).get("Ratepergm").toString(),
					listToWrite.get(j).get("BookedMetal").toString(),
					listToWrite.get(j).get("SchemePoints").toString());

			csvFilePrinter1.printRecord(resultData);
		}
	}

	/**
	 * This method is used to get scheme and short names from Saving Scheme Type Master
	 * @return List<Map<String, Object>>
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<Map<String, Object>> getShortNames() {

		// Joins each master record to three detail rows picked by field number and returns scheme,
		// schemeType and shortName; rows with an empty scheme or short name are left out, and the
		// inner joins drop masters that lack any of the three fields.
		String	selStr	= " select smd1.fieldValue as scheme,smd2.fieldValue as shortName,smd3.fieldValue as schemeType " + " from SecondaryMaster sm "
					+ "  join SecondaryMasterDetail smd1 on sm.ownCode = smd1.id.mainTableOwnCode and smd1.id.fieldNo=1 and smd1.fieldValue!='' "
					+ "join SecondaryMasterDetail smd3 on sm.ownCode = smd3.id.mainTableOwnCode and smd3.id.fieldNo=4 "
					+ " join SecondaryMasterDetail smd2 on sm.ownCode = smd2.id.mainTableOwnCode and smd2.id.fieldNo=26 and smd2.fieldValue!='' "
					+ "where sm.compCode =:compCode and sm.tenantCode=:tenantCode and sm.masterType = :savingSchemeTypeMaster ";

		Query	selQuery= documentDataRepository.createQuery(selStr);
		// Limited to the current tenant and company, taken from the repository's tenant identity.
		selQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		selQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		selQuery.setParameter("savingSchemeTypeMaster", 504);

		// ALIAS_TO_ENTITY_MAP gives one map per row keyed by the aliases, which is why the caller
		// reads shortName by key.
		selQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		// An empty result gives null instead of an empty list, so callers must check for null.
		if (selQuery.list() != null && !selQuery.list().isEmpty()) {
			return selQuery.list();
		}
		return null;
	}

	/**
	 * This method is used to add entries in Activity Log whenever CSV Files are generated from Saving Scheme Module
	 * @param narration1
	 * @param narration2
	 * @param key1
	 * @return ActivityLog
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private ActivityLog addEntriesInActivityLog(String narration1,String narration2, int key1) {
		// Builds and saves one log entry: narration1 is the user message, narration2 the uploaded
		// file name or empty, and key1 the outcome code the export passes (1 uploaded, 2 no data,
		// 3 error).
		ActivityLog acLog = new ActivityLog();
		acLog.setEntityCode(documentDataRepository.getTenantIdentity().getUserCode());
		acLog.setModuleCode(ModuleNames.WRITE_CSV_FOR_SAVING_SCHEME);
		acLog.setActivityType(15);
		acLog.setNarration1(narration1);
		acLog.setNarration2(narration2);
		acLog.setKey1(key1);

		// Any failure while saving is swallowed and null is returned; callers then skip the
		// summary row, so a logging failure does not stop the export.
		try {
			return activityLogService.addActivityLog(acLog);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * This method is used to generate export models on the basis of scheme
	 * @param actLog
	 * @param shortName
	 * @return  SchemeExportModel 
	 */
	private SchemeExportModel getExportList(ActivityLog actLog, String shortName) {
		// Turns a saved log entry into a summary row; only key 1 is downloadable, and the user
		// name is looked up from the entry's entity code, which holds the user code set when
		// logging.
		SchemeExportModel exportModel = new SchemeExportModel();
		exportModel.setDateTime(dateUtility.getLocalDateTimeFormattedString(actLog.getDateTime()));
		exportModel.setKey(actLog.getKey1());
		if (actLog.getKey1() == 1) {
			exportModel.setDownloadable(true);
		} else {
			exportModel.setDownloadable(false);
		}
		exportModel.setNarration1(actLog.getNarration1());
		exportModel.setNarration2(actLog.getNarration2());
		exportModel.setOwnCode(actLog.getOwnCode());
		exportModel.setShortName(shortName);
		String userName = activityLogService.getChangedUserLoginName(actLog.getEntityCode());
		exportModel.setUser(userName);
		return exportModel;
	}

	/**
	 * This method is used to get activity logs between given range for Saving Scheme
	 * @param fromDate
	 * @param toDate
	 * @return List<SchemeExportModel>
	 */
	@Override
	public List<SchemeExportModel> getAlreadyExportedCsvFiles(String fromDate, String toDate) {
		// Reads saved log entries for this module over whole days, from the minimum time of
		// fromDate's day to the maximum time of toDate's day, so both end days are included.
		List<SchemeExportModel>	preList				= new ArrayList<>();
		LocalDate				localFromDate		= dateUtility.getLocalDateFormattedString(fromDate);
		LocalDate				localToDate			= dateUtility.getLocalDateFormattedString(toDate);
		LocalDateTime			fromDateTime		= dateUtility.getLocalDateTimeWithMinimumValues(localFromDate);
		LocalDateTime			fromToTime			= dateUtility.getLocalDateTimeWithMaximumValues(localToDate);
		preList = activityLogService.getAlreadyExportedCsvFiles(fromDateTime, fromToTime, ModuleNames.WRITE_CSV_FOR_SAVING_SCHEME);
		if (preList != null && !preList.isEmpty()) {
			for (SchemeExportModel schemeExportModel : preList) {
				// Only key 1 entries are set downloadable here; others keep the value the service
				// returned.
				if (schemeExportModel.getKey() == 1) {
					schemeExportModel.setDownloadable(true);
				}
				schemeExportModel.setUser(activityLogService.getChangedUserLoginName(schemeExportModel.getEntityCode()));
				schemeExportModel
						.setDateTime(dateUtility.getLocalDateTimeFormattedString(schemeExportModel.getLocalDateTime()));
				// The short name is taken from narration1 as the text after the first underscore,
				// up to its first dot. "OfflineCustomerDetails_GS.csv File Exported Successfully"
				// splits into "OfflineCustomerDetails" and "GS.csv File Exported Successfully",
				// and cutting at the dot gives GS; "Error While Generating CSV For_GS.:..." also
				// gives GS. A short name containing an underscore keeps only its first part.
				if (schemeExportModel.getNarration1().contains("_") && schemeExportModel.getNarration1().contains(".")) {
					String[] shortNameArray = schemeExportModel.getNarration1().split("_");
					String shortNameFirst = shortNameArray[1];
					String[] shortNameAfterSplit = shortNameFirst.split("\\.");
					schemeExportModel.setShortName(shortNameAfterSplit[0]);
				} else {
					schemeExportModel.setShortName("");
				}
			}
			return preList;
		}

		// With no entries, null is returned instead of an empty list.
		return null;
	}

}
