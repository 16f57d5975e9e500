/*
 * Validates and names the files of the franchisee XML document exchange. On export,
 * getPrefixCharachter looks up the franchisee's prefix in master data, and getFileName builds a
 * name from '_'-separated tokens: a type code, the prefix, the series plus number, and a
 * timestamp. On import, the same tokens are parsed back out. The list filters match the first
 * token to an import type, the second to a prefix and the fourth to one of three dates.
 * checkFileContainedDocNoInAlreadyImportedFiles takes the third token and counts non-cancelled
 * documents of the current tenant, company and financial year whose template field already holds
 * it. Problems are thrown as AcmeException, or appended to a caller's message list.
 */
package com.acme.document.service.FranchiseeSalesBillConversion;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.FTPFileSender;
import com.acme.common.service.tenant.TenantFirmsService;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.DocumentMainService;
import com.acme.document.service.master.MasterUtilitiesService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring singleton whose fields are all injected services, so it keeps no request state; tenant
 * details are read from docRepository on each call.
 */
@Service
public class FranchiseeDocImrtExprtValidationServiceImpl implements FranchiseeDocImrtExprtValidationService {
	
	@Autowired
	private FTPFileSender ftpClient;
	@Autowired
	private TenantFirmsService tnService;
	@Autowired
	private FranchiseeExportService  franchiseeExtService;
	@Autowired
	private FranchiseeImportService  importService;
	@Autowired
	private DateUtility dateUtility;
	@Autowired
	private FranchiseeCSVExportService franchiseeCSVExtService;
	@Autowired
	private DocumentDataRepository docRepository;
	@Autowired 
	private DocumentMainService documentMainService;
	@Autowired
	private MasterUtilitiesService masterUtilitiesService;
	@Autowired
	private BarcodeImageExportService barcodeImageExportService;
	
	
	public String getPrefixCharachter(TenantIdentity tn,DocumentMain document)
	{
		String prefix = "";
		int franchiseeCode=0;
		int franchiseeMasterCode=0;
		
		if(document==null) {
			throw new AcmeException("Document doesn't exists for specified DocumentOwnCode");
		 }
		
		//Get Prefix Charachter of the Franchisee
	 	franchiseeCode = document.getPersonCode();	 
	 	// Finds every franchisee master whose field 1 equals the document's person code as text;
	 	// several masters may share it, so the loop below tells them apart by location.
	 	List<Integer> franchiseeMasterCodeList = masterUtilitiesService.getMasterCodeFromFieldValue(tn.getCompCode(), tn.getTenantCode(), MasterTypes.MASTER_FRANCHISEE, 1,franchiseeCode+"",MasterTable.PRIME_MASTER);
	 	//Find Location corresponding Franchisee	 	 
	 	for(Integer masterCode : franchiseeMasterCodeList)
	 	{
	 		// Field 3 of each master holds its location code, and the first master whose location
	 		// equals the document's is taken.
	 		String locationCode = masterUtilitiesService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(), MasterTypes.MASTER_FRANCHISEE, masterCode, 3,MasterTable.PRIME_MASTER);
	 		if(Integer.parseInt(locationCode) == document.getLocationCode())
	 		{
	 			franchiseeMasterCode = masterCode;
	 			break;
	 		}	 		
	 	}
	 	
	 	// When no master matches, an empty prefix is returned instead of an exception.
	 	if(franchiseeMasterCode>0)
	 	{
	 		// Field 6 holds the prefix; null and empty are reported with different message numbers
	 		// so the failing case can be told apart.
	 		prefix = masterUtilitiesService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(), MasterTypes.MASTER_FRANCHISEE, franchiseeMasterCode, 6,
			MasterTable.PRIME_MASTER);
	 		if(prefix==null)
	 			throw new AcmeException("2-Please set 'Prefix' against Franchisee.");
	 		if(prefix.length()==0)
	 			throw new AcmeException("3-Please set 'Prefix' against Franchisee.");
	 	}
	 			
		
		return prefix;
	}
	
	/**
	 * Uses substring tests, so the first type word found in exportDocumentType decides, and
	 * importType only has to contain the same word; nothing is thrown, and a mismatch or an
	 * unknown export type appends one message to errorMsg.
	 */
	public void checkSelectedXmlImportingInRightDocument(String exportDocumentType,String importType,List<String> errorMsg)
	{		
		if(exportDocumentType.contains("SalesBill")) //Selected Document is 'Purchase Document'.
		{
			if(! (importType.contains("SalesBill"))) {
				errorMsg.add("Selected XML File is Sales Bill. Please Import this File In Purchase Document.");
			}
		}
		else if(exportDocumentType.contains("LabourBill")) //Selected Document is 'Goldsmith Receipt Document'.
		{		
			if(! (importType.contains("LabourBill"))) {
				errorMsg.add("Selected XML File is Labour Bill. Please Import this File In Goldsmith Receipt Document.");
			}
		}
		else if(exportDocumentType.contains("GoldSmithIssue")) //Selected Document is 'Goldsmith Receipt Document'.
		{		
			if(! (importType.contains("GoldSmithIssue"))) {
				errorMsg.add("Selected XML File is Goldsmith Issue Bill. Please Import this File In Goldsmith Receipt Document.");
			}
		}
		else if(exportDocumentType.contains("RepairOut")) //Selected Document is 'Repair Receipt Document'.
		{		
			if(! (importType.contains("RepairOut"))) {
				errorMsg.add("Selected XML File is Repair Issue Document. Please Import this File In Repair Receipt Document.");
			}
		}
		else //Selected Document is other document.
		{		
			errorMsg.add("Selected XML file can not recognized.");
		}
	}
	
	/**
	 * Takes the third '_'-separated token of fileName as the document number. For the name shown
	 * below, the first '_' is at 2, the rest '1-00_CA1001_…' has its '_' at 4, and 'CA1001_28-…'
	 * cut at its '_' gives 'CA1001'; it then checks whether that number is already stored.
	 */
	public boolean checkFileContainedDocNoInAlreadyImportedFiles(String fileName,int documentTemplateCode,int componentCode)
	{
		TenantIdentity tn = docRepository.getTenantIdentity();		
		String fileDocNo="";
		int firstOccurancePoz=0;
		int secondOccurancePoz=0;
		int thirdOccurancePoz=0;
		int fieldNo = 0;	
		
		try { // SB_1-00_CA1001_28-09-18_11-13.xml"
			firstOccurancePoz = fileName.indexOf('_');
			String afterFirst = fileName.substring(firstOccurancePoz+1);
			secondOccurancePoz = afterFirst.indexOf('_');
			String afterSecond = afterFirst.substring(secondOccurancePoz+1);
			thirdOccurancePoz = afterSecond.indexOf('_');
			// With fewer than three '_', indexOf returns -1 and substring(0,-1) throws; the catch
			// rewraps any such error as AcmeException.
			fileDocNo= afterSecond.substring(0,thirdOccurancePoz);
		}
		catch (Exception e) {
			throw new AcmeException(" "+e);
		}
		
		//getFieldNo of the component in the template
		if(componentCode>0) {
			// Both branches throw from the lookup unless the template has exactly one field for
			// the component.
			fieldNo = getFieldNoOfSpecificComponentFromTemplate(documentTemplateCode, componentCode);
		}
		else {
			fieldNo = getFieldNoOfSpecificComponentFromTemplate(documentTemplateCode, 179); //to fetch document fieldNo
		}
		boolean flag;
		
		//For strict checking FileDocNo contained in Document
		if(componentCode>0) {
			flag = checkDocumentIsAlreadyImportedOrNot(fileDocNo,documentTemplateCode,fieldNo,componentCode);
		}
		else {
			flag = isAlreadyImportedDocument(fileDocNo,documentTemplateCode,fieldNo,179);
		}
		
		return flag;
	}
	
	/**
	 * Returns the field number of the single template field that carries componentCode for the
	 * current tenant and application, so callers can rely on one field; no match, or more than one
	 * match, throws with the 'Import Bill' wording whatever the component is.
	 */
	public int getFieldNoOfSpecificComponentFromTemplate(int documentTemplateCode,int componentCode) {

		 TenantIdentity tn = docRepository.getTenantIdentity();		 
		 List<Criterion> filters = new ArrayList<Criterion>();
		 filters.add(Restrictions.eq("id.documentTemplateCode", documentTemplateCode));
		 filters.add(Restrictions.eq("componentCode", componentCode)); //'Import Bill'. Must unique for this template   
		 filters.add(Restrictions.eq("id.tenantCode", tn.getTenantCode()));
	     filters.add(Restrictions.eq("id.applicationCode", tn.getApplicationCode()));
		 List<TemplateField> listOfTemplateField = docRepository.getAll(TemplateField.class, filters, null, null, null);
		 if(listOfTemplateField!=null)
		 {
			 if(!(listOfTemplateField.isEmpty()))
			 {
				 if(listOfTemplateField.size() > 1) /// check componentCode should be unique for particular template.
					 throw new AcmeException("'Import Bill' Component is repeated in this template. It must unique for this template."); 
				 else
					return listOfTemplateField.get(0).getId().getFieldNo(); // else return fieldNo
			 }else
				 throw new AcmeException("'Import Bill' Component must have in this template.");
		 }
		 else
			 throw new AcmeException("'Import Bill' Component must have in this template.");
	}
	
	/**
	 * Counts fields whose lookup value, cut as described below, equals fileDocNo exactly, across
	 * non-cancelled documents of the given template in the current company, tenant and financial
	 * year; true means at least one match.
	 */
	public boolean isAlreadyImportedDocument(String fileDocNo,int documentTemplateCode,int fieldNo,int componentCode) {
		
		
			   // The inner LOCATE runs on the text after the first '_', so the cut starts just
			   // after the second '_'. E.g.
			   // "SB_AB_CA1001_28-09-18_11-13.xml": the second '_' is at 6, so the cut starts at 7
			   // and runs up to the next '_', giving "CA1001".
			   String hqlQueryString = " Select  COUNT(*) as cnt FROM DocumentField DF "
			   		+ " JOIN DocumentMain D ON  D.ownCode=DF.id.documentOwnCode "
			   		+ " AND DF.finYearCode=D.finYearCode  AND DF.id.componentCode= :componentCode "
					+ "  AND DF.id.fieldNo=:fieldNo   " + 
					"      where     " + 
					"        D.cancelFlag=:cancelFlag "
					+ " AND D.compCode =:compCode  AND D.tenantCode=:tenantCode AND D.finYearCode=:finYearCode "
					+ " AND D.documentTemplateCode =:documentTemplateCode "
					+ " AND SUBSTR(componentLookupValue, "+ 
					"   (LOCATE('_', componentLookupValue) +  "+ 
					"   LOCATE('_', (SUBSTR(componentLookupValue,  "+ 
					"   LOCATE('_', componentLookupValue)+1)))+1), "+ 
					"   LOCATE('_',  SUBSTR(componentLookupValue, "+ 
					"  (LOCATE('_', componentLookupValue) +  "+ 
					"   LOCATE('_', (SUBSTR(componentLookupValue,  "+ 
					"   LOCATE('_',componentLookupValue)+1)))+1)))-1)  = (:fileDocNo) ";
				 
				 Query query = docRepository.createQuery(hqlQueryString);
				 query.setParameter("fileDocNo", fileDocNo);
				 query.setParameter("cancelFlag", false);			
				 query.setParameter("tenantCode", docRepository.getTenantIdentity().getTenantCode());
				 query.setParameter("compCode", docRepository.getTenantIdentity().getCompCode());
				 query.setParameter("fieldNo", fieldNo);
				 query.setParameter("documentTemplateCode", documentTemplateCode);
				 query.setParameter("componentCode", componentCode);		
				 query.setParameter("finYearCode", docRepository.getTenantIdentity().getFirmFinYearId());
				 
				 // COUNT(*) gives exactly one row, which Hibernate returns as a Long, hence the
				 // direct cast.
				 long cnt = (Long) query.uniqueResult();
				 if (cnt > 0)
				 return true;
				 
			 return false;
		
	}
	
/**
 * Same filters as isAlreadyImportedDocument, but fileDocNo need only be one whole '_'-separated
 * token somewhere in the value, so "CA100" does not match a value holding "CA1001".
 */
public boolean checkDocumentIsAlreadyImportedOrNot(String fileDocNo,int documentTemplateCode,int fieldNo,int componentCode) {
		
		 // Padding both fileDocNo and the stored value with '_' lets a token at the very start or
		 // end match too. E.g. 'CA1001' becomes '_CA1001_', which is found in '_SB_AB_CA1001_'.
		 String hqlQueryString = " Select  COUNT(*) as cnt FROM DocumentField DF "
		   		+ " JOIN DocumentMain D ON  D.ownCode=DF.id.documentOwnCode "
		   		+ " AND DF.id.componentCode= :componentCode AND D.finYearCode=DF.finYearCode  "
				+ " AND DF.id.fieldNo=:fieldNo  "
				+ "where  D.cancelFlag=:cancelFlag "
				+ " AND D.compCode =:compCode  AND D.tenantCode=:tenantCode AND D.finYearCode=:finYearCode  "
				+ " AND D.documentTemplateCode =:documentTemplateCode "
				+ " AND LOCATE(CONCAT('_',:fileDocNo,'_'),CONCAT('_',DF.componentLookupValue,'_')) > 0 ";
				 
			 Query query = docRepository.createQuery(hqlQueryString);
		 query.setParameter("fileDocNo", fileDocNo);
		 query.setParameter("cancelFlag", false);
		 query.setParameter("tenantCode", docRepository.getTenantIdentity().getTenantCode());
		 query.setParameter("compCode", docRepository.getTenantIdentity().getCompCode());
		 query.setParameter("finYearCode", docRepository.getTenantIdentity().getFirmFinYearId());
		 query.setParameter("fieldNo", fieldNo);
		 query.setParameter("documentTemplateCode", documentTemplateCode);
		 query.setParameter("componentCode", componentCode);		
		 long cnt = (Long) query.uniqueResult();
		 if (cnt > 0)
		 return true;
		 
	 return false;
}
	
	/**
	 * Sends file1 to the client as an attachment named fname plus ext, with a generic binary
	 * content type.
	 */
	public void fillResponceByAddingFile(HttpServletResponse response,String fname,String ext,File file1) throws IOException {
			
			// Headers and length are set before any body byte is copied, because they cannot
			// change once the response is committed.
			response.setContentLength((int) file1.length());

			  response.setHeader("Content-Disposition",
			  "attachment; filename=\"" + fname+ext + "\"");
			 
	
			  response.setContentType("application/octet-stream");
	
			  // try-with-resources closes the file stream even when copying fails; the error is
			  // rethrown unchanged.
			  try(InputStream fileInputStream = new FileInputStream(file1)) {
			  IOUtils.copyLarge(fileInputStream, response.getOutputStream()); }
			  catch(final Exception ex) {
				  throw ex;
			  }
	
			  // Flushes and closes the servlet stream, so nothing more can be written to this
			  // response afterwards.
			  response.getOutputStream().flush(); response.getOutputStream().close();
			  
		}
	
	/**
	 * Builds '<type>_<prefix>_<series><number>_<dd-MM-yy>_<HH-mm>'. E.g. SalesBill with prefix AB,
	 * series CA and number 1001 at 11:13 on 28 Sep 2018 gives 'SB_AB_CA1001_28-09-18_11-13'. The
	 * time adds a fifth token, so the date stays the fourth. An empty prefix throws first; an
	 * unrecognised type returns 'a'; no extension is added here.
	 */
	public String getFileName(String exportType,String prefix,DocumentMain document) {
		
		final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yy_HH-mm");
		String fname = "a";
		
		if(prefix.length()==0)
 			throw new AcmeException("1-Please set 'Prefix' against Franchisee.");
	
		// Type words are tested in the same order as in checkSelectedXmlImportingInRightDocument.
		if(exportType.contains("SalesBill"))
			fname= "SB"+"_"+prefix+"_"+document.getDocumentSeries() + document.getDocumentNo()+"_"+dateUtility.getLocalDateTime().format(formatter);			
		
		else if(exportType.contains("LabourBill"))
			fname= "LB"+"_"+prefix+"_"+document.getDocumentSeries() + document.getDocumentNo()+"_"+dateUtility.getLocalDateTime().format(formatter);
		
		else if(exportType.contains("GoldSmithIssue"))
			fname= "GRI"+"_"+prefix+"_"+document.getDocumentSeries() + document.getDocumentNo()+"_"+dateUtility.getLocalDateTime().format(formatter);
		
		else if(exportType.contains("RepairOut"))
			fname= "RPI"+"_"+prefix+"_"+document.getDocumentSeries() + document.getDocumentNo()+"_"+dateUtility.getLocalDateTime().format(formatter);
			
		 return fname;
	}
	
	public DocumentMain getDocumentEntity(long docOwncode) {
		
		int branchCode=0;
		int userCode=0;
		// Fetches the document by its own code, passing 0 for both the user and branch codes.
		return documentMainService.getDocumentByOwnCode(docOwncode, userCode, branchCode);
		
	}
	
/**
 * Keeps files whose fourth token equals openDate, the day before, or two days before, in dd-MM-yy.
 * E.g. openDate 30-09-18 keeps 30-09-18, 29-09-18 and 28-09-18, so
 * 'SB_AB_CA1001_28-09-18_11-13.xml' is kept. Each map needs a non-null 'fileName'.
 */
public List<Map<String, Object>> xmlFileListForLast2Days(List<Map<String, Object>> result,LocalDate openDate){
		
		String fileName = "";
		TenantIdentity tn = docRepository.getTenantIdentity();	
		String fileDate="";
		int poz=0;
		int secondOccurancePoz=0;
		int thirdOccurancePoz=0;
		int forthOccurancePoz=0;
		List<Map<String, Object>> selectedFileList = new ArrayList<>();
			
		//Get List of Date For Today,Yesterday and before Yesterday dd-MM-yy formate as per format defined in fileName		
		String openDateStr = dateUtility.getLocalDateInputDateFormattedString(openDate, "dd-MM-yy");
		String openDateStr1 = dateUtility.getLocalDateInputDateFormattedString(openDate.minusDays(1), "dd-MM-yy");
		String openDateStr2 = dateUtility.getLocalDateInputDateFormattedString(openDate.minusDays(2), "dd-MM-yy");					
		
		for (Map<String, Object> map : result) {
			fileName= map.get("fileName").toString();
			//Find file date portion from fileName
			int i=0;
			String remaining = fileName;
			// Drops three tokens. If a '_' is missing, indexOf gives -1 and substring(0) keeps the
			// whole rest, so no error is raised at this point.
			do {
				thirdOccurancePoz = remaining.indexOf('_');
				remaining = remaining.substring(thirdOccurancePoz+1);
				i++;
			}while(i<3);
						
			forthOccurancePoz = remaining.indexOf('_');
			// Without a further '_', indexOf returns -1 and this substring throws
			// StringIndexOutOfBoundsException, which is not caught here.
			fileDate= remaining.substring(0,forthOccurancePoz);
			if(fileDate.compareToIgnoreCase(openDateStr) == 0) 
			{
				selectedFileList.add(map);
			}
			else if(fileDate.compareToIgnoreCase(openDateStr1) == 0)
			{
				selectedFileList.add(map);
			}
			else if(fileDate.compareToIgnoreCase(openDateStr2) == 0)
			{
				selectedFileList.add(map);
			}
		}		
		return selectedFileList;
	}

/**
 * Keeps files whose first token equals importType ignoring case, e.g. 'SB' from 'SB_AB_CA1001_…'.
 * A name that starts with '_' or has no '_' gets an empty token, which matches only an empty
 * importType.
 */
public List<Map<String, Object>> xmlFileListFilterbyImportType(List<Map<String, Object>> result,String importType){
	
	//Filter List of File with respect to Import Document Type
		
		String fileName = "";
		String fileImportType="";
		int firstOccurancePoz=0;
		List<Map<String, Object>> selectedFileList = new ArrayList<>();	
		
		//Find DocumentType from fileName
		for (Map<String, Object> map : result) {
			fileName= map.get("fileName").toString();
			//Find importType portion from fileName
			
			firstOccurancePoz = fileName.indexOf('_');
			if(firstOccurancePoz>0)
				fileImportType= fileName.substring(0,firstOccurancePoz);
			else
				fileImportType= "";
			
				if(fileImportType.compareToIgnoreCase(importType) == 0) {
					selectedFileList.add(map);
				}
		}
		
		return selectedFileList;
	}

/**
 * Keeps files whose second token equals prefix ignoring case, e.g. 'AB' from 'SB_AB_CA1001_…',
 * following the token order of getFileName.
 */
public List<Map<String, Object>> xmlFileListFilterbyFranchisee(List<Map<String, Object>> result,String prefix){
	
	String fileName = "";
	TenantIdentity tn = docRepository.getTenantIdentity();	
	String filePrefix="";
	int firstOccurancePoz=0;
	int secondOccurancePoz=0;
	List<Map<String, Object>> selectedFileList = new ArrayList<>();	
		
	//Find Prefix of this Document From FileName and only show list of that file to user 
	for (Map<String, Object> map : result) {
		fileName= map.get("fileName").toString();
		//Find file prefix divide by '_' portion from fileName
		firstOccurancePoz = fileName.indexOf('_');
		String afterFirst = fileName.substring(firstOccurancePoz+1);
		secondOccurancePoz = afterFirst.indexOf('_');
		// This holds only when the second token has at least one character. An empty token or a
		// missing second '_' leaves filePrefix empty.
		if((firstOccurancePoz+1)<=(firstOccurancePoz+secondOccurancePoz))
			filePrefix= fileName.substring(firstOccurancePoz+1,firstOccurancePoz+1+secondOccurancePoz);
		else
			filePrefix= "";
		
		// An empty filePrefix matches only an empty prefix.
		if(filePrefix.compareToIgnoreCase(prefix) == 0) {
			selectedFileList.add(map);
		}
	}
	return selectedFileList;
}

}
