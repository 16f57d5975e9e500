/*
 * Imports saving-scheme payment data from three kinds of uploaded files into SavingSchemeWebData
 * rows and reads the rows back as lists of maps. Web CSV rows are converted and inserted with
 * payment not yet passed. A later PG file marks rows with matching transaction ids as paid. Bank
 * rows are first matched to customers through customerInfoService and a series mapping, then
 * inserted as already-paid rows once the caller marks them. Every query and insert is scoped to
 * the tenant and company codes from a TenantIdentity, and several date helpers turn the mixed file
 * date formats into dd/MM/yyyy before DateUtility makes LocalDate values.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.PdcSchemeDetailsViewModel;
import com.acme.document.core.persistence.document.BaseEntityForDocument;
import com.acme.document.core.persistence.document.SavingSchemeWebData;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.documentConversion.model.PadmInfinitySeriesVm;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.scm.service.CustomerInfoForSavingSchemeWebImport;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Year;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean whose Transactional methods use the document transaction manager. When one
 * method of this class calls another directly, the call does not pass through the Spring proxy, so
 * the callee runs inside the caller's transaction whatever its own annotation says.
 */
@Service
public class SavingSchemeImportExportServiceImpl extends BaseTransactionServiceForDocument implements SavingSchemeImportExportService, BaseEntityForDocument {
	/**
	 * Supplies the tenant identity that most methods use, creates the HQL queries and saves the
	 * entities.
	 */
	private DocumentDataRepository documentDataRepository;
	/**
	 * Supplies the current date-time stamps and turns the normalised date strings into LocalDate
	 * values.
	 */
	private DateUtility dateUtility;
	/**
	 * Looks up customers for a bank row by document number; only getResultingDataForBank uses it.
	 */
	private CustomerInfoForSavingSchemeWebImport customerInfoService;
	/**
	 * Injected identity read by getTotalRecordsForWebAndbank, updateEmailIdForCustomer and
	 * getCustomerCodeFromName; the other methods ask documentDataRepository for the identity, and
	 * some of them shadow this field with a local variable.
	 */
	private TenantIdentity tenantIdentity;
	/**
	 * Provides the series mapping list that is consulted when a bank account number does not match
	 * a customer directly.
	 */
	private AutoGenDocForWebImportSCMService autoGenService;
	/**
	 * Resolves master codes from field values for getCustomerCodeFromName.
	 */
	private MasterUtilitiesService masterUtility;
	/**
	 * All collaborators are constructor-injected and kept for the lifetime of the bean.
	 */
	@Autowired
	public SavingSchemeImportExportServiceImpl(DocumentDataRepository documentDataRepository,
			DateUtility dateUtility, CustomerInfoForSavingSchemeWebImport customerInfoService, TenantIdentity tenantIdentity, 
			AutoGenDocForWebImportSCMService autoGenService,MasterUtilitiesService masterUtility){
		this.documentDataRepository=documentDataRepository;
		this.dateUtility=dateUtility;
		this.customerInfoService=customerInfoService;
		this.tenantIdentity=tenantIdentity;
		this.autoGenService=autoGenService;
		this.masterUtility=masterUtility;
	}

	/**
	 * Returns the highest lot number stored for the current tenant and company, or 0 when there
	 * are no rows, because max over no rows yields null. The result is cast straight to int, so
	 * the lotNo property must map to an Integer.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = true)
	public int getMaxLotNo() {
		int lotNo = 0;
		TenantIdentity tenantIdentity =documentDataRepository.getTenantIdentity();
		String queryString = " SELECT max(lotNo) FROM SavingSchemeWebData  where tenantCode=:tenantCode and compCode=:compCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		if(hqlQuery.uniqueResult()!=null){
			lotNo = (int) hqlQuery.uniqueResult();
		}
		return lotNo;
	}
	/**
	 * Web CSV import entry point: inserts the new rows first, then returns every row not yet
	 * generated, each carrying an orderNo1 display value. When nothing is pending it adds a
	 * message and returns null rather than an empty list, so callers must check for null.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument",propagation=Propagation.REQUIRED,readOnly=false)
	public List<Map<String,Object>> getResultingDataForWeb(List<Map<String, String>> listObj, char fileTypeFlag, List<String> messageToClient) {
		int beforeGenerate = 0;
		// The insert has to run before the read below so that the rows just saved are included in
		// the returned list.
		checkRecordExistForWebCSV(listObj,fileTypeFlag,messageToClient,beforeGenerate);
		List<Map<String,Object>> resultList =getImportedRecords(false);
		if(!resultList.isEmpty() && resultList != null) {
			List<Map<String,Object>> finalResultList = new ArrayList<>();
			finalResultList = getMainListWithOrderNoValidation(resultList, finalResultList);
			return finalResultList;
		}
		else{
			messageToClient.add("No Records Found");
			return null;
		}
	}
	/**
	 * Adds an orderNo1 entry to each map in place, appends the same map objects to finalResultList
	 * and returns that list. Type 1 rows use orderNo unless it is an empty string, in which case
	 * they fall back to tempAccountNo. Type 2 rows use perAccountNo, and rows of any other type
	 * get no orderNo1. transactionType must be a Short for the casts to succeed.
	 */
	@Override
	public List<Map<String, Object>> getMainListWithOrderNoValidation(List<Map<String, Object>> resultList, List<Map<String, Object>> finalResultList) {
		for(Map<String,Object> map : resultList){
			if(((short) map.get("transactionType") == 1)){
				if(!map.get("orderNo").equals("")){
					map.put("orderNo1", map.get("orderNo"));
				}
				else{
					map.put("orderNo1", map.get("tempAccountNo"));
				}
			}else if((short)map.get("transactionType") == 2){
				map.put("orderNo1", map.get("perAccountNo"));
			}
			finalResultList.add(map);
		}
		return finalResultList;
	}
	/**
	 * Inserts each web CSV row that is not already stored and has a positive InstallmentAmount,
	 * then reports the counts through messageToClient. A row counts as already stored when a saved
	 * row has the same transactionId and the same transaction date. The stored list is read once
	 * before the loop, and rows saved during the loop are not added to it.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public void checkRecordExistForWebCSV(List<Map<String, String>> listObj, char fileTypeFlag, List<String> messageToClient,
			int beforeGenerate) {
		int chkRecExistflag = 0;
		int zeroAmount = 0;
		int transactionId = 0;
		int recordCount = 0;
		String tranDate = "";
		List<Map<String, Object>> resultingMap = getImportedRecords(true);
		for (int i = 0; i < listObj.size(); i++) {
			// Reset for each row so that a match found for an earlier row does not suppress this
			// one.
			chkRecExistflag = 0;
			String transactionDate = listObj.get(i).get("Transactionate").toString();
			if (transactionDate != null) {
				String validTranDate = returnValidDate(transactionDate);
				// The file date is normalised to dd/MM/yyyy and then rearranged to yyyy-MM-dd, the
				// ISO form a LocalDate prints as. For example, parts 05, 04 and YYYY become
				// YYYY-04-05, which can then be compared with the stored tranDate's string.
				String[] part = validTranDate.split("/");
				String day = part[0];
				String month = part[1];
				String year = part[2];
				tranDate = year +"-"+ month +"-"+ day;
			}
			// Transactionid must be a plain integer string; a blank or decimal value throws
			// NumberFormatException.
			transactionId = Integer.parseInt(listObj.get(i).get("Transactionid").toString());
			for (int j = 0; j < resultingMap.size(); j++) {
				// The stored transactionId is compared with equals against the boxed int, so it
				// matches only when the stored value is an Integer of the same value.
				if (resultingMap.get(j).get("transactionId").equals(transactionId) 
						&& resultingMap.get(j).get("tranDate").toString().equals(tranDate)) {
					chkRecExistflag = 1;
				}
			}
			if (chkRecExistflag == 0) {
				Double installmentAmount = Double.parseDouble(listObj.get(i).get("InstallmentAmount").toString());
				// Zero or negative amounts are not inserted; they are only counted for the warning
				// message.
				if (installmentAmount > 0) {
					insertRecordsIntoSCMDataTable(listObj, i, transactionId);
					recordCount++;
				} else {
					zeroAmount++;
				}
			}
		}
		if (zeroAmount > 0) {
			messageToClient.add("Records with zero Or less than zero amount can not be imported.");
		}
		// The count covers inserted rows only; skipped duplicates are not counted anywhere.
		messageToClient.add(recordCount + " Records imported,Duplicate Records Eliminated");
	}
	/**
	 * Saves one bank row as a SavingSchemeWebData entity that is already marked as paid, with
	 * transaction type 2 and file type Y. It reads the customer and address keys that
	 * getInfoForFillBankCSV puts into each map, so every key read here must be present and
	 * non-null, or the toString and parse calls throw. The order number becomes both perAccountNo
	 * and docNo, and checkRecordExistForBank later compares on docNo.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public void insertRecordsIntoTableForBank(List<Map<String, Object>> listObjForBank, int i, int transactionId) {
		SavingSchemeWebData savingSchemeWebData = new SavingSchemeWebData();
		// Bank rows always get serial number 0, whereas web rows take Sr. No. from the file.
		savingSchemeWebData.setSrNo(0);
		savingSchemeWebData.setName(listObjForBank.get(i).get("custNameInData").toString());
		short transactionType = 2;
		TenantIdentity tenantIdentity =null;
		LocalDateTime dateAndTime = dateUtility.getLocalDateTime();
		tenantIdentity = documentDataRepository.getTenantIdentity();
		savingSchemeWebData.setTenantCode(tenantIdentity.getTenantCode());
		savingSchemeWebData.setCompCode(tenantIdentity.getCompCode());
		savingSchemeWebData.setAddress(listObjForBank.get(i).get("address").toString());
		savingSchemeWebData.setArea(listObjForBank.get(i).get("area").toString());
		savingSchemeWebData.setCity(listObjForBank.get(i).get("city").toString());
		savingSchemeWebData.setZipCode((Integer.parseInt(listObjForBank.get(i).get("zipCode").toString())));
		savingSchemeWebData.setEmail(listObjForBank.get(i).get("emailId").toString());
		savingSchemeWebData.setMobile(listObjForBank.get(i).get("mobileNo").toString());
		savingSchemeWebData.setTotalAmount(0.00);
		savingSchemeWebData.setInstallmentAmount(new Double(listObjForBank.get(i).get("installmentAmt").toString()));
		savingSchemeWebData.setNoOfInstallment(Integer.parseInt(listObjForBank.get(i).get("installmentNo").toString()));
		savingSchemeWebData.setTempAccountNo(" ");
		savingSchemeWebData.setPerAccountNo(listObjForBank.get(i).get("orderNo").toString());
		savingSchemeWebData.setDocNo(listObjForBank.get(i).get("orderNo").toString());
		// Dates built from T-style bank timestamps arrive as dd-MM-yyyy and the others as
		// dd/MM/yyyy, so replacing the dashes brings both to dd/MM/yyyy before parsing. The
		// payment date is set equal to the transaction date.
		if(listObjForBank.get(i).get("tranDate").toString().contains("-")){
			String validDate = listObjForBank.get(i).get("tranDate").toString().replace("-","/");
			LocalDate tranDate = dateUtility.getLocalDateFormattedString(validDate);
			savingSchemeWebData.setTranDate(tranDate);
			savingSchemeWebData.setPaymentDate(tranDate);
		}else{
			LocalDate tranDate = dateUtility.getLocalDateFormattedString(listObjForBank.get(i).get("tranDate").toString());
			savingSchemeWebData.setTranDate(tranDate);
			savingSchemeWebData.setPaymentDate(tranDate);

		}
		// checkRecordExistForBank always passes 0, so every bank row stores transactionId 0 and is
		// identified by bankTransactionId and docNo instead.
		savingSchemeWebData.setTransactionId(transactionId);

		savingSchemeWebData.setTransactionType(transactionType);
		savingSchemeWebData.setIsPaymentPass(true);
		savingSchemeWebData.setOrderOwnCode(Long.valueOf(listObjForBank.get(i).get("orderOwnCode").toString()));
		savingSchemeWebData.setFileType("Y");
		savingSchemeWebData.setPanNo(listObjForBank.get(i).get("panNo").toString());
		savingSchemeWebData.setBankTransactionId(listObjForBank.get(i).get("bankTranId").toString());
		// Import time and matching time get the same stamp because the row is already paid when it
		// is inserted.
		savingSchemeWebData.setImportDateTime(dateAndTime);
		savingSchemeWebData.setMatchingDateTime(dateAndTime);
		savingSchemeWebData.setSchemeFlag("Y");
		savingSchemeWebData.setEntryType("Installment");
		documentDataRepository.save(savingSchemeWebData);
	}
	/**
	 * Saves one web CSV row as an unpaid SavingSchemeWebData entity with file type W. The
	 * transaction type is 2 when Per_Account_No is filled and 1 otherwise. Every column key read
	 * here must exist in the row map, because each get is followed by a call on the returned
	 * value.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public void insertRecordsIntoSCMDataTable(List<Map<String, String>> listObj, int i, int transactionId) {
		SavingSchemeWebData savingSchemeWebData = new SavingSchemeWebData();
		short transactionType = 0;
		if(!listObj.get(i).get("Per_Account_No").equalsIgnoreCase("")){
			transactionType = 2;
		}else{
			transactionType = 1;
		}
		TenantIdentity tenantIdentity =null;
		LocalDateTime dateAndTime = null;
		tenantIdentity =documentDataRepository.getTenantIdentity();
		dateAndTime = dateUtility.getLocalDateTime();
		savingSchemeWebData.setTenantCode(tenantIdentity.getTenantCode());
		savingSchemeWebData.setCompCode(tenantIdentity.getCompCode());
		// Sr. No. must be an integer string; unlike most columns, it has no empty check.
		savingSchemeWebData.setSrNo(Integer.parseInt(listObj.get(i).get("Sr. No.")));
		if(!listObj.get(i).get("Name").toString().equals("")){
			savingSchemeWebData.setName(listObj.get(i).get("Name").toString().trim());
		}
		else{
			savingSchemeWebData.setName("");
		}
		// Birth dates may use a day-first dash form, so they go through returnValidDateOfBirth
		// rather than returnValidDate.
		if(!listObj.get(i).get("DOB").toString().equals("")){
			String DOB = listObj.get(i).get("DOB").toString();
			String validDOB=returnValidDateOfBirth(DOB);
			LocalDate birthDate = dateUtility.getLocalDateFormattedString(validDOB);
			savingSchemeWebData.setDob(birthDate);
		}

		if(!listObj.get(i).get("Address").toString().equals("")){
			savingSchemeWebData.setAddress(listObj.get(i).get("Address").toString().trim());
		}
		else{
			savingSchemeWebData.setAddress("");
		}
		if(!listObj.get(i).get("Area").toString().equals("")){
			savingSchemeWebData.setArea(listObj.get(i).get("Area").toString().trim());
		}
		else{
			savingSchemeWebData.setArea("");
		}
		if(!listObj.get(i).get("City").toString().equals("")){
			savingSchemeWebData.setCity(listObj.get(i).get("City").toString().trim());
		}
		else{
			savingSchemeWebData.setCity("");
		}
		// An empty zip code is stored as 0; otherwise the value must parse as an int.
		if(!listObj.get(i).get("ZipCode").toString().equals("")){
			savingSchemeWebData.setZipCode(Integer.parseInt(listObj.get(i).get("ZipCode").toString()));
		}
		else{
			savingSchemeWebData.setZipCode(0);
		}
		String registrationDate="";
		String validRegDate="";
		// The registration date stays unset when the column is empty.
		if(!listObj.get(i).get("RegDate").toString().equals("")){
			registrationDate = listObj.get(i).get("RegDate").toString();
			validRegDate=returnValidDate(registrationDate);
			LocalDate regDate = dateUtility.getLocalDateFormattedString(validRegDate);
			savingSchemeWebData.setRegDate(regDate);
		}
		savingSchemeWebData.setEmail(listObj.get(i).get("Email").toString().trim());
		savingSchemeWebData.setMobile(listObj.get(i).get("Mobile").toString());
		savingSchemeWebData.setTotalAmount(new Double(listObj.get(i).get("TotalAmount").toString()));
		savingSchemeWebData.setInstallmentAmount(new Double(listObj.get(i).get("InstallmentAmount").toString()));
		savingSchemeWebData.setTempAccountNo(listObj.get(i).get("Temp_Account_No").toString());
		savingSchemeWebData.setPerAccountNo(listObj.get(i).get("Per_Account_No").toString());
		savingSchemeWebData.setDocNo(listObj.get(i).get("DocNo").toString());
		savingSchemeWebData.setSchemeFlag("");
		// Rows with a temporary account number are recorded as a single Order entry; all other
		// rows take Noofinstallments from the file as an Installment entry.
		if(!listObj.get(i).get("Temp_Account_No").equalsIgnoreCase("")){
			savingSchemeWebData.setNoOfInstallment(1);
			savingSchemeWebData.setEntryType("Order");
		}else{
			savingSchemeWebData.setNoOfInstallment(Integer.parseInt(listObj.get(i).get("Noofinstallments").toString()));
			savingSchemeWebData.setEntryType("Installment");
		}
		// The transaction date is normalised the same way as in checkRecordExistForWebCSV, so the
		// duplicate check and the stored date agree.
		String transactionDate = listObj.get(i).get("Transactionate").toString();
		String validTrandate=returnValidDate(transactionDate);
		LocalDate tranDate = dateUtility.getLocalDateFormattedString(validTrandate);
		savingSchemeWebData.setTranDate(tranDate);
		savingSchemeWebData.setTransactionId(transactionId);
		savingSchemeWebData.setTransactionType(transactionType);
		// Payment stays false until a PG file row with the same transaction id is matched in
		// updatePaymentStatus.
		savingSchemeWebData.setIsPaymentPass(false);
		savingSchemeWebData.setFileType("W");
		savingSchemeWebData.setPanNo(listObj.get(i).get("PAN"));
		savingSchemeWebData.setImportDateTime(dateAndTime);
		savingSchemeWebData.setPaymentDate(tranDate);
		documentDataRepository.save(savingSchemeWebData);
	}

	/**
	 * Converts a birth date string to dd/MM/yyyy. Slash dates are read month first: as MM/dd/yy
	 * when the third part has two characters and as MM/dd/yyyy when it has four. Dash dates are
	 * read day first as dd-MM-yy. A string that matches none of these branches returns an empty
	 * string. A slash date with fewer than three parts throws ArrayIndexOutOfBoundsException, and
	 * parse failures become AcmeException.
	 */
	private String returnValidDateOfBirth(String dOB) {
		String dateAfterFormat="";
		String[] dateTo = null;
		String splitter=null;
		if(dOB.contains("/")){
			dateTo = dOB.split("/");
			splitter= dateTo[2].toString();
		}
		// With yy, SimpleDateFormat places a two-digit year within 80 years before and 20 years
		// after the moment the format is created.
		DateFormat sdfp1  = new SimpleDateFormat("MM/dd/yy");
		DateFormat sdff  = new SimpleDateFormat("dd/MM/yyyy");
		DateFormat sdff1  = new SimpleDateFormat("MM/dd/yyyy");
		try {
			if(dOB.contains("/") && splitter.length()==2){
				Date d=sdfp1.parse(dOB);
				dateAfterFormat=sdff.format(d);
			}else if(dOB.contains("/") && splitter.length()==4){
				Date d=sdff1.parse(dOB);
				dateAfterFormat=sdff.format(d);
			}else if(dOB.contains("-")){
				// Two-digit years resolve into a hundred-year window that starts 80 years before
				// the current year. With current year Y the window runs from Y-80 to Y+19, and the
				// two digits select the one year in that span ending in them.
				DateTimeFormatter dtf2 = new DateTimeFormatterBuilder()
				.appendPattern("dd-MM-")
				.appendValueReduced(ChronoField.YEAR, 2, 2, Year.now().getValue() - 80)
				.toFormatter();
				TemporalAccessor d1=dtf2.parse(dOB);
				// Keeps the text after the first 19 characters of the parsed result's toString,
				// which is where the resolved ISO yyyy-MM-dd date sits. That text is then
				// re-parsed and written out as dd/MM/yyyy.
				String tempDate=d1.toString().substring(19,d1.toString().length());
				String str = tempDate.toString();
				DateFormat sdfp2  = new SimpleDateFormat("yyyy-MM-dd");
				DateFormat sdff3  = new SimpleDateFormat("dd/MM/yyyy");
				Date d=sdfp2.parse(str);
				dateAfterFormat=sdff3.format(d);
			}
		}catch(ParseException e){
			throw new AcmeException("Error While Parsing Date " + e.getMessage());
		} 
		return dateAfterFormat;
	}
	/**
	 * Same conversion as returnValidDateOfBirth, except that dash dates are read month first as
	 * MM-dd-yy. The output is dd/MM/yyyy, or an empty string when no branch applies. Web
	 * transaction dates, registration dates and space-separated bank timestamps all pass through
	 * it.
	 */
	private String returnValidDate(String dateToFormat) {
		String dateAfterFormat="";
		String[] dateTo = null;
		String splitter=null;
		if(dateToFormat.contains("/")){
			dateTo = dateToFormat.split("/");
			splitter= dateTo[2].toString();
		}
		DateFormat sdfp1  = new SimpleDateFormat("MM/dd/yy");
		DateFormat sdff   = new SimpleDateFormat("dd/MM/yyyy");
		DateFormat sdff1  = new SimpleDateFormat("MM/dd/yyyy");
		try {
			// A value with MM=04, dd=05 and a two-digit year is read month first and returned as
			// 05/04 followed by the four-digit year.
			if(dateToFormat.contains("/") && splitter.length()==2){
				Date d=sdfp1.parse(dateToFormat);
				dateAfterFormat=sdff.format(d);
			}else if(dateToFormat.contains("/") && splitter.length()==4){
				Date d=sdff1.parse(dateToFormat);
				dateAfterFormat=sdff.format(d);
			}else if(dateToFormat.contains("-")){
				DateTimeFormatter dtf2 = new DateTimeFormatterBuilder()
				.appendPattern("MM-dd-")
				.appendValueReduced(ChronoField.YEAR, 2, 2, Year.now().getValue() - 80)
				.toFormatter();
				TemporalAccessor d1=dtf2.parse(dateToFormat);
				String tempDate=d1.toString().substring(19,d1.toString().length());
				String str = tempDate.toString();
				DateFormat sdfp2  = new SimpleDateFormat("yyyy-MM-dd");
				DateFormat sdff3  = new SimpleDateFormat("dd/MM/yyyy");
				Date d=sdfp2.parse(str);
				dateAfterFormat=sdff3.format(d);
			}
		}catch(ParseException e){
			throw new AcmeException("Error While Parsing Date " + e.getMessage());
		} 
		return dateAfterFormat;
	}
	/**
	 * Normalises PG PAYMENTDATE values to dd/MM/yyyy. Unlike the other helpers, a slash date with
	 * a four-digit year is read day first as dd/MM/yyyy, while a two-digit one is read month first
	 * as MM/dd/yy. Dash dates are read as MM-dd-yy when the last part has two characters and as
	 * dd-MM-yyyy otherwise. Both forms need three parts, or indexing part 2 throws.
	 */
	private String returnValidPaymentDate(String dateToFormat) {
		String dateAfterFormat="";
		String[] dateTo = null;
		String splitter=null;
		if(dateToFormat.contains("/")){
			dateTo = dateToFormat.split("/");
			splitter= dateTo[2].toString();

		}else if(dateToFormat.contains("-")){
			dateTo = dateToFormat.split("-");
			splitter= dateTo[2].toString();
		}
		DateFormat sdfp1  = new SimpleDateFormat("MM/dd/yy");
		DateFormat sdff   = new SimpleDateFormat("dd/MM/yyyy");
		DateFormat sdff1  = new SimpleDateFormat("dd/MM/yyyy");
		try {
			if(dateToFormat.contains("/") && splitter.length()==2){
				Date d=sdfp1.parse(dateToFormat);
				dateAfterFormat=sdff.format(d);
			}else if(dateToFormat.contains("/") && splitter.length()==4){
				Date d=sdff1.parse(dateToFormat);
				dateAfterFormat=sdff.format(d);
			}else if(dateToFormat.contains("-")){
				// The length of the year part chooses between the month-first two-digit form and
				// the day-first four-digit form.
				if(splitter.length()==2){
					DateTimeFormatter dtf2 = new DateTimeFormatterBuilder()
				.appendPattern("MM-dd-")
				.appendValueReduced(ChronoField.YEAR, 2, 2, Year.now().getValue() - 80)
				.toFormatter();
					TemporalAccessor d1=dtf2.parse(dateToFormat);
					String tempDate=d1.toString().substring(19,d1.toString().length());
					String str = tempDate.toString();
					DateFormat sdfp2  = new SimpleDateFormat("yyyy-MM-dd");
					DateFormat sdff3  = new SimpleDateFormat("dd/MM/yyyy");
					Date d=sdfp2.parse(str);
					dateAfterFormat=sdff3.format(d);
				}else{
					DateFormat sdfp2  = new SimpleDateFormat("dd-MM-yyyy");
					DateFormat sdff3  = new SimpleDateFormat("dd/MM/yyyy");
					Date d=sdfp2.parse(dateToFormat);
					dateAfterFormat=sdff3.format(d);
				}
			}
		}catch(ParseException e){
			throw new AcmeException("Error While Parsing Date " + e.getMessage());
		} 
		return dateAfterFormat;
	}
	/**
	 * Reads the stored rows for the current tenant and company as one map per row, keyed by the
	 * select aliases and ordered by tranDate. Callers use the full set for duplicate checks and
	 * the pending set for the lists returned after an import.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument",propagation=Propagation.REQUIRED,readOnly=true)
	public List<Map<String,Object>> getImportedRecords(boolean isAllRecords){
		TenantIdentity tenantIdentity =documentDataRepository.getTenantIdentity();
		/**
		 * True : all imported records,
		 * False : only records not yet generated (docOwnCode = 0)
		 */
		long docOwnCode = 0;
		String conditionalStr = "";
		// The filter value is the local constant 0 concatenated into the HQL, so no extra
		// parameter needs binding.
		if(!isAllRecords)
			conditionalStr = " and docOwnCode ="+docOwnCode;
		else
			conditionalStr = "";
		// regDate is selected twice, once under the alias docDate. isSelect and isSelectForMail
		// are constant 0 columns, so every map carries those keys.
		StringBuilder hqlQueryBuilder = new StringBuilder(840);
		hqlQueryBuilder.append(" select regDate as regDate ,tempAccountNo as tempAccountNo") 
		.append(",  transactionId as transactionId ")
		.append(",isPaymentPass as isPaymentPass")
		.append(", regDate as docDate,")
		.append(" docNo as docNo")
		.append(",installmentAmount as amount,name as name ")
		.append(",address as address")
		.append(",area as area") 
		.append(", city as city")
		.append(",zipCode as zipCode")
		.append(",email as email")
		.append(",mobile as mobile")
		.append(",tranDate as tranDate")
		.append(",transactionType as transactionType")
		.append(",  docOwnCode as docOwnCode")
		.append(",totalAmount as totalAmount")
		.append(", orderNo as orderNo")
		.append(",noOfInstallment as noOfInstallment")
		.append(",paymentDate as paymentDate")
		.append(",  lotNo as lotNo")
		.append(",bankName as bankName ")
		.append(",perAccountNo as perAccountNo")
		.append(",  bankTransactionId as bankTransactionId ")
		.append(",fileType as fileType")
		.append(",ownCode as ownCode")
		.append(", orderOwnCode as orderOwnCode")
		.append(",panNo as panNo"  )
		.append(",0 as isSelect"  )
		.append(",0 as isSelectForMail"  )
		.append("  from SavingSchemeWebData  s where compCode=:compCode and tenantCode=:tenantCode ")
		.append(conditionalStr)
		.append(" order by tranDate");
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder.toString());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		// ALIAS_TO_ENTITY_MAP turns each result row into a map from alias to value; the other
		// methods read that shape with keys such as transactionId and tranDate.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQuery.list();
	}
	/**
	 * PG file entry point: requires pending web rows to exist, marks the rows whose transaction id
	 * appears in the file as paid, then reloads the pending rows and returns them with orderNo1
	 * set. When nothing is pending it adds a message and returns the empty list it read.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public List<Map<String, Object>> getResultingDataForPG(List<Map<String, String>> listObj, char fileTypeFlag, List<String> messageToClient) {
		List<Map<String,Object>> updatedResultListForPGWithOrderNo = new ArrayList<>();
		List<Map<String, Object>> resultListForPG = getImportedRecords(false);
		if (resultListForPG.size()>0) {
			checkPaymentStatusForWeb(listObj,resultListForPG);
			// Reloaded because the bulk updates change the database, not the maps read earlier,
			// which still hold the old payment flags.
			resultListForPG = getImportedRecords(false);
			updatedResultListForPGWithOrderNo = getMainListWithOrderNoValidation(resultListForPG,updatedResultListForPGWithOrderNo);
			return updatedResultListForPGWithOrderNo;
		}else{
			messageToClient.add("First Import Web CSV then Import PG CSV");
			return resultListForPG;
		}
	}
	/**
	 * Compares every file row with every pending record, so the work grows as file rows times
	 * pending rows, and one update is issued for each matching pair.
	 */
	public void checkPaymentStatusForWeb(List<Map<String, String>> listObj, List<Map<String, Object>> resultListForPG) {
		for( int i=0; i<listObj.size();i++){
			for(int j=0;j<resultListForPG.size();j++){
				updatePaymentStatus(listObj,resultListForPG,i,j);
			}
		}
	}
	/**
	 * When the file's TRANSID equals the record's transactionId, sets isPaymentPass to true, fills
	 * in the bank name, bank id and matching time. It does this on every stored row of the tenant
	 * and company with that transaction id, not just the record passed in. A HibernateException
	 * from the update is rethrown as AcmeException.
	 */
	public void updatePaymentStatus(List<Map<String, String>> listObj, List<Map<String, Object>> resultListForPG, int i,
			int j) {
		String payDate = listObj.get(i).get("PAYMENTDATE").toString();
		String validPaymentDate=returnValidPaymentDate(payDate);
		dateUtility.getLocalDateFormattedString(validPaymentDate);
		TenantIdentity tenantIdentity =documentDataRepository.getTenantIdentity();
		// Both ids are compared as Long values, so the string in the file and the numeric stored
		// value meet on the same type.
		Long transId = Long.valueOf(listObj.get(i).get("TRANSID").toString());
		Long transactionId =  Long.valueOf(resultListForPG.get(j).get("transactionId").toString());
		if(transId.equals(transactionId)){
			LocalDateTime dateAndTime = dateUtility.getLocalDateTime();
			String queryString = " update SavingSchemeWebData  set isPaymentPass=:isPaymentPass,bankName =:bankName, "
					+ " bankTransactionId =:bankTransactionId,matchingDateTime=:matchingDateTime where tenantCode =:tenantCode and compCode =:compCode and transactionId =:transactionId";
			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("isPaymentPass",true);
			hqlQuery.setParameter("bankName",listObj.get(i).get("BANKNAME").toString());
			hqlQuery.setParameter("bankTransactionId",listObj.get(i).get("BANKID").toString());
			hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
			hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
			hqlQuery.setParameter("transactionId", Integer.parseInt(listObj.get(i).get("TRANSID").toString()));
			hqlQuery.setParameter("matchingDateTime",dateAndTime);
			try {
				hqlQuery.executeUpdate();    	  

			} catch (HibernateException ex) {
				throw new AcmeException("Records Not Updated Successfully." + ex);
			}	
		}				
	}
	/**
	 * Builds a preview list for a bank file and writes no rows itself. For each row, the customer
	 * code is removed from BENE ACCOUNT NO and the rest is split into a letter series and a
	 * number. Customers are looked up by that document number, and by a mapped series when the
	 * first lookup finds none. Matched rows give one map per customer, unmatched rows give one map
	 * with recCnt 0, and rows whose account number does not split are left out.
	 */
	@Override
	public List<Map<String, Object>> getResultingDataForBank(List<Map<String, String>> listObj, char fileTypeFlag,
			List<String> messageToClient) {
		List<Map<String, Object>> customerDetails=new ArrayList<>();
		List<Map<String, Object>> fillBankTransaction = new ArrayList<>();
		for (int i = 0; i < listObj.size(); i++) {
			// A missing CUST CODE column is treated as empty, so the replace removes nothing.
			String custCode = listObj.get(i).get("CUST CODE");
			if(custCode==null)
				custCode = "";
			String docNo = listObj.get(i).get("BENE ACCOUNT NO").replace(custCode,"");
			// The split happens wherever a non-digit is followed by a digit, so SS1045 gives
			// series SS and number 1045. A value with no such boundary gives a single part, and
			// the row is skipped.
			String[] part = docNo.split("(?<=\\D)(?=\\d)");
			if(part.length>1){
			String orderSeries = part[0];
			// Parsing as int drops leading zeros, so SS0045 is later rebuilt as SS-45.
			int orderNo = Integer.parseInt(part[1].toString());
			customerDetails = customerInfoService.getCustomerInfoForWebSavingScheme(listObj, i, docNo,messageToClient); 
			// Only when the direct lookup finds nothing is the series mapping consulted and the
			// mapped order number used for a second lookup.
			if(customerDetails.isEmpty()){
				List<PadmInfinitySeriesVm> mapOfSeries=autoGenService.getMapOfSeriesFromMaster(701);
				String upDatedOrderNoAndSeries=mapperForMappingInfinityToPadmOrderSeries(mapOfSeries,orderSeries,orderNo,listObj,i);
				customerDetails = customerInfoService.getCustomerInfoForYesBank(listObj, i, upDatedOrderNoAndSeries,messageToClient);
			}
			int customerCount=customerDetails.size();
			// A customerCount above 1 later sets recCnt to 1 on each of that row's maps.
			if(customerCount > 0){
				fillBankTransaction=getInfoForFillBankCSV(customerDetails,listObj,i,	fillBankTransaction,orderSeries,orderNo,customerCount);
			}else{

				fillBankTransaction=getInfoForFillCSVHasZeroOrderPresent(customerDetails,listObj,i,	fillBankTransaction,orderSeries,orderNo);
			}
		}
	}
		return fillBankTransaction;
	}
	/**
	 * Returns the padmSeries of the first entry whose trimmed infinitySeries equals orderSeries
	 * ignoring case, joined to the number with a dash. For example, SS mapped to PS with number
	 * 1045 gives PS-1045. With no match, or when BENE ACCOUNT NO is missing or a single character,
	 * it returns orderSeries-orderNo. The entries go into a Set whose iteration order is not
	 * defined, so if two entries share an infinitySeries, either may be chosen.
	 */
	private String mapperForMappingInfinityToPadmOrderSeries(List<PadmInfinitySeriesVm> mapOfSeries ,
			String orderSeries, int orderNo, List<Map<String, String>> listObj, int i) {
		String updatedOrder="";
		Set<PadmInfinitySeriesVm> setOfSeries= mapOfSeries.stream().collect(Collectors.toSet());
		if(listObj.get(i).get("BENE ACCOUNT NO")!=null &&listObj.get(i).get("BENE ACCOUNT NO").length()>1){
		for(PadmInfinitySeriesVm map:setOfSeries){
			if (orderSeries.equalsIgnoreCase(map.getInfinitySeries().trim())) {
				updatedOrder= map.getPadmSeries().trim()+"-"+orderNo;
				break;
			}
		}
		}
		// updatedOrder still refers to the initial empty literal only when no entry matched, and
		// this reference check detects exactly that case.
		if (updatedOrder == "") {
			updatedOrder = orderSeries + "-" + orderNo;
		}
		return updatedOrder;
	}
	/**
	 * Builds the single map for a bank row that has no matching customer. It holds the payment
	 * flag, the rebuilt series-number order, the amount, the remitter name, the normalised date,
	 * the bank reference and recCnt 0. It has none of the customer or address keys that
	 * insertRecordsIntoTableForBank reads.
	 */
	private List<Map<String, Object>> getInfoForFillCSVHasZeroOrderPresent(List<Map<String, Object>> customerDetails,
			List<Map<String, String>> listObj, int i, List<Map<String, Object>> fillBankTransaction, String orderSeries,
			int orderNo) {
		Map<String, Object> map=new HashMap<>();
		map.put("isPaymentPass",true);
		map.put("orderNo",orderSeries+"-"+orderNo);
		map.put("installmentAmt",new BigDecimal(listObj.get(i).get("AMOUNT").toString()));
		map.put("custNameInFile", listObj.get(i).get("RMTR FULL NAME").toString());
		String txnDate=listObj.get(i).get("TRANS RECEIVED AT").toString();
		String tranDate="";
		// For timestamps containing a T, the text is split on letters, and the dash-separated
		// pieces of the leading date are reversed, so a year-first date becomes dd-MM-yyyy.
		// Timestamps containing a space keep the part before the space and go through
		// returnValidDate, giving dd/MM/yyyy. Any other form leaves the date empty.
		if(txnDate.contains("T")){
			String[] splitTxnDate=	txnDate.split("[a-zA-Z]");
			String tranDateBefore=splitTxnDate[0];
			String[] split=tranDateBefore.split("-");
			tranDate=split[2]+"-"+split[1]+"-"+split[0];
		}else if(txnDate.contains(" ")){
			String[] splitTxnDate=	txnDate.split(" ");
			String tranDateBefore=splitTxnDate[0];
			tranDate=returnValidDate(tranDateBefore);
		}
		map.put("tranDate",tranDate);
		map.put("bankTranId", listObj.get(i).get("TRANSACTION REF NO"));
		map.put("recCnt", 0);
		fillBankTransaction.add(map);
		return fillBankTransaction;
	}
	/**
	 * Adds one map per matched customer to fillBankTransaction and returns that same list. Each
	 * map pairs the file's amount, remitter name, date and bank reference with the customer's
	 * order date, owner code, address, contact fields and an installment count.
	 */
	public List<Map<String, Object>> getInfoForFillBankCSV( 	List<Map<String, Object>> customerDetails, List<Map<String, String>> listObj, int i, 
			List<Map<String, Object>> fillBankTransaction, String orderSeries, int orderNo, int customerCount) {
		Map<String, Object> map =new HashMap<>();
		for(int j=0; j<customerDetails.size(); ++j){
			map = new HashMap<>();
			int NoOfInstallment = 0;
			// Variable schemes count as one installment. Fixed schemes take the whole number of
			// installments the paid amount covers, so an AMOUNT of 2500 against an installmentAmt
			// of 1000 gives 2.
			if(Integer.parseInt(customerDetails.get(j).get("isVariable").toString())==1){
				NoOfInstallment = 1;
			}
			else{
				// When the installment amount is 0, the division is skipped and the count stays 0.
				// Both values are read as decimals, so a decimal amount is accepted.
				if(new BigDecimal(customerDetails.get(j).get("installmentAmt").toString()).compareTo(BigDecimal.ZERO)>0){
					BigDecimal amtTxn = new BigDecimal(listObj.get(i).get("AMOUNT").toString());
					BigDecimal instAmt=new BigDecimal(customerDetails.get(j).get("installmentAmt").toString());
					NoOfInstallment = amtTxn.divideToIntegralValue(instAmt).intValue();
				}
			}
			// Same date normalisation as for unmatched rows. It does not depend on j, so every
			// customer map built from one file row gets the same date.
			String txnDate=listObj.get(i).get("TRANS RECEIVED AT").toString();
			String tranDate="";
			if(txnDate.contains("T")){
				String[] splitTxnDate=	txnDate.split("[a-zA-Z]");
				String tranDateBefore=splitTxnDate[0];
				String[] split=tranDateBefore.split("-");
				tranDate=split[2]+"-"+split[1]+"-"+split[0];
			}else if(txnDate.contains(" ")){
				String[] splitTxnDate=	txnDate.split(" ");
				String tranDateBefore=splitTxnDate[0];
				tranDate=returnValidDate(tranDateBefore);
			}
			map.put("isPaymentPass", true);
			LocalDate orderDate=(LocalDate) customerDetails.get(j).get("orderDate");
			map.put("date",orderDate);
			map.put("installmentAmt", new BigDecimal(listObj.get(i).get("AMOUNT").toString()));
			map.put("orderNo", orderSeries+"-"+orderNo);
			map.put("custNameInFile", listObj.get(i).get("RMTR FULL NAME").toString());
			// recCnt flags rows that matched more than one customer; in both cases the name comes
			// from the customer record.
			if(customerCount >1){
				map.put("custNameInData", customerDetails.get(j).get("customerName"));
				map.put("recCnt", 1);
			}
			else{
				map.put("custNameInData", customerDetails.get(j).get("customerName"));
				map.put("recCnt", 0);
			}
			map.put("tranDate", tranDate);
			map.put("bankTranId", listObj.get(i).get("TRANSACTION REF NO"));
			map.put("orderOwnCode", customerDetails.get(j).get("documentOwnCode"));
			map.put("installmentNo",NoOfInstallment);
			// These fields are read with toString or parseInt, so the customer lookup must supply
			// every one of these keys non-null, and zipCode as an integer string.
			map.put("address", customerDetails.get(j).get("address").toString().trim());
			map.put("area", customerDetails.get(j).get("area").toString().trim());
			map.put("city", customerDetails.get(j).get("city").toString().trim());
			map.put("zipCode", Integer.parseInt(customerDetails.get(j).get("zipCode").toString()));
			map.put("mobileNo", customerDetails.get(j).get("mobileNo").toString().trim());
			map.put("emailId", customerDetails.get(j).get("emailId").toString().trim());
			map.put("panNo", customerDetails.get(j).get("panNo").toString().trim());
			fillBankTransaction.add(map);
		}
		return fillBankTransaction;
	}
	/**
	 * Saves the bank rows the caller has marked and returns all pending rows, or null with a
	 * message when none are pending. Unlike the web path, the returned maps get no orderNo1.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument",propagation=Propagation.REQUIRED,readOnly=false)
	public List<Map<String, Object>> insertDataForBankInTable(List<Map<String, Object>> insertRecordsForBank,
			char fileTypeFlag, List<String> messageToClient) {
		int beforeGenerate = 0;
		checkRecordExistForBank(insertRecordsForBank,fileTypeFlag,messageToClient,beforeGenerate);
		List<Map<String, Object>> resultList =getImportedRecords(false);
		if(!resultList.isEmpty() && resultList != null) {
			return resultList;
		}
		else{
			messageToClient.add("No Records Found");
			return null;
		}
	}
	/**
	 * Inserts each marked bank row unless a stored row already has the same bank transaction id
	 * and a docNo equal to the row's orderNo. Every row needs a non-null Boolean under marked,
	 * since the cast unboxes it.
	 */
	public void checkRecordExistForBank(List<Map<String, Object>> listObjForBank, char fileTypeFlag, List<String> messageToClient,
			int beforeGenerate) {
		int RecordAvailabilityFlag=0;
		int transactionId =0;
		int recordCount = 0;
		List<Map<String, Object>> resultingMap = getImportedRecords(true);
		for(int i=0; i<listObjForBank.size(); i++){
			RecordAvailabilityFlag=0;
			for(int j=0; j< resultingMap.size(); j++){
				if(resultingMap.get(j).get("bankTransactionId").equals(listObjForBank.get(i).get("bankTranId")) && 
						resultingMap.get(j).get("docNo").equals(listObjForBank.get(i).get("orderNo"))){
					RecordAvailabilityFlag=1;
				}
			}
			if(RecordAvailabilityFlag==0 && (boolean) listObjForBank.get(i).get("marked")){
				insertRecordsIntoTableForBank(listObjForBank,i,transactionId);
				recordCount=recordCount+1;
			}
		}
		messageToClient.add(recordCount + " Records imported,Duplicate Records Eliminated");
	}
	/**
	 * Maps already-loaded PdcSchemeDetailsViewModel entries to display maps and runs no query. The
	 * name key shows the customer name with the email in brackets when an email is present.
	 * orderNo1 follows the type rules of getMainListWithOrderNoValidation, except that type 1
	 * falls back to tempAccountNo only when orderNo is null rather than empty.
	 */
	@Override
	public List<Map<String, Object>> getGeneratedRecordsDateWiseDisplay(List<PdcSchemeDetailsViewModel> resultData,LocalDate date) {
		List<Map<String, Object>> listOfRecords=new ArrayList<>();
		for(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel :resultData){
			Map<String, Object> mapOfRecords=new HashMap<>();
			mapOfRecords.put("fileType", pdcSchemeDetailsViewModel.getFileType());
			mapOfRecords.put("docNo",pdcSchemeDetailsViewModel.getDocNo());
			mapOfRecords.put("tranDate", pdcSchemeDetailsViewModel.getTranDate());
			mapOfRecords.put("amount", pdcSchemeDetailsViewModel.getInstallmentAmount());
			mapOfRecords.put("docOwnCode", pdcSchemeDetailsViewModel.getDocOwnCode());
			mapOfRecords.put("custName", pdcSchemeDetailsViewModel.getCustomerName());
			if(pdcSchemeDetailsViewModel.getEmail()!=null  &&  !pdcSchemeDetailsViewModel.getEmail().isEmpty() ){
				mapOfRecords.put("email", pdcSchemeDetailsViewModel.getEmail());
				mapOfRecords.put("name",pdcSchemeDetailsViewModel.getCustomerName()+"("+pdcSchemeDetailsViewModel.getEmail()+")");
			}else{
				mapOfRecords.put("email", "");
				mapOfRecords.put("name",pdcSchemeDetailsViewModel.getCustomerName());
			}
			if(pdcSchemeDetailsViewModel.getTransactionType()==1){
				if(pdcSchemeDetailsViewModel.getOrderNo()!=null){
					mapOfRecords.put("orderNo1", pdcSchemeDetailsViewModel.getOrderNo());
				}
				else{
					mapOfRecords.put("orderNo1", pdcSchemeDetailsViewModel.getTempAccountNo());
				}
			}else if(pdcSchemeDetailsViewModel.getTransactionType()==2){
				mapOfRecords.put("orderNo1", pdcSchemeDetailsViewModel.getPerAccountNo());
			}
			mapOfRecords.put("isPaymentPass", pdcSchemeDetailsViewModel.isPaymentPass());
			mapOfRecords.put("orderNo",pdcSchemeDetailsViewModel.getOrderNo() );
			mapOfRecords.put("paymentDate", pdcSchemeDetailsViewModel.getPaymentDate());
			mapOfRecords.put("docOwnCode", pdcSchemeDetailsViewModel.getDocOwnCode());
			mapOfRecords.put("isSelectForMail",false);
			mapOfRecords.put("ownCode",pdcSchemeDetailsViewModel.getOwnCode());
			listOfRecords.add(mapOfRecords);
		}
		return listOfRecords;
	}
	/**
	 * Counts the rows for one transaction date per file type, W and Y. It counts first over all
	 * imported rows and then over rows already generated (docOwnCode above 0). The imported counts
	 * are copied into the generated-count map with putIfAbsent, so the returned map holds all four
	 * totals.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Map<String, Object> getTotalRecordsForWebAndbank(LocalDate date) {
		List<Map<String, Object>> listOfResult=new ArrayList<>();
		String strBuilder=" SELECT SUM(CASE WHEN fileType = 'W'  THEN 1 ELSE 0 END )  AS totalWebImported, "
				+ " SUM(CASE WHEN fileType = 'Y'  THEN 1 ELSE 0 END )  AS totalBankImported"
				+ " from SavingSchemeWebData where compCode =:compCode and tenantCode =:tenantCode and tranDate =:tranDate";
		Query hqlQuery = documentDataRepository.createQuery(strBuilder);
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tranDate", date);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		listOfResult=hqlQuery.list();
		// An aggregate query without GROUP BY returns exactly one row, so get(0) is read directly.
		// SUM over no matching rows yields null, so a date with no data gives null counts rather
		// than 0.
		Map<String, Object>mapOfResult=listOfResult.get(0);
		String strBuilder1=" SELECT SUM(CASE WHEN fileType = 'W'  THEN 1 ELSE 0 END )  AS totalWebGenerated, "
				+ " SUM(CASE WHEN fileType = 'Y'  THEN 1 ELSE 0 END )  AS totalBankGenerated"
				+ " from SavingSchemeWebData where compCode =:compCode and tenantCode =:tenantCode "
				+ " and docOwnCode > 0 and tranDate =:tranDate";
		Query hqlQuery1=documentDataRepository.createQuery(strBuilder1);
		hqlQuery1.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery1.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery1.setParameter("tranDate", date);
		hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		listOfResult=hqlQuery1.list();
		Map<String, Object>mapOfResult1=listOfResult.get(0);
		mapOfResult.forEach(mapOfResult1::putIfAbsent);
		return mapOfResult1;
	}
	/**
	 * Sets the email on every stored row of the current tenant and company with the given ownCode.
	 * Any failure is rethrown as AcmeException, which rolls the transaction back. The method
	 * returns true even when no row was updated.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument",propagation=Propagation.REQUIRED,rollbackFor = Exception.class)
	public boolean updateEmailIdForCustomer(String email,Long ownCode) {
		String strBuilder=" update SavingSchemeWebData set email=:email "
				+" where compCode=:compCode and tenantCode=:tenantCode and ownCode=:ownCode" ;
		Query hqlQuery=documentDataRepository.createQuery(strBuilder);
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("email", email);
		hqlQuery.setParameter("ownCode", ownCode);
		try{
			hqlQuery.executeUpdate();  
		}catch(Exception e){
			throw new AcmeException(" Error While Updating Customer Details "+e.getMessage());
		}
		return true;
	}
	/**
	 * Looks up customer master codes whose field matches the trimmed name and returns the first
	 * one, or null when none match. customerName must not be null.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument",propagation=Propagation.REQUIRED,rollbackFor = Exception.class)
	public Integer getCustomerCodeFromName(String customerName) {
		List<Integer> customerMasterCode = masterUtility.getMasterCodeFromFieldValue(tenantIdentity.getCompCode(),tenantIdentity.getTenantCode(),MasterTypes.MASTER_CUSTOMER,1,customerName.trim(),MasterTable.PRIME_MASTER);
		if(customerMasterCode!=null && !customerMasterCode.isEmpty())
			return customerMasterCode.get(0);
		return null;
	}
}
