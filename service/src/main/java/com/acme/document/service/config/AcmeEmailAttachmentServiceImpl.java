/*
 * Finds stored printouts of a document so they can be attached to mail. getAttachmentFile builds a
 * tenant identity from the document, looks up its master code and short name by HQL, builds a
 * folder path and a file name prefixed with the print count, then downloads that file from each
 * FTP server the print information marks for upload. getAttachmentFileFromMongo and
 * deleteExistingPrintFormatFileFromMongo find or remove GridFS files by tenant, company, module
 * code 302 and format file name. The master code must be resolved first, because the short name
 * and the print information both depend on it.
 */
package com.acme.document.service.config;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.service.FTPFileSender;
import com.acme.common.service.model.FtpServerMasterModel;
import com.acme.common.service.utility.CommonUtilityService;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.DocumentUtilityService;
import com.acme.document.service.FTpServeMasterConfiguration;
import com.acme.document.service.printing.PrintInformationModel;
import com.acme.document.service.printing.PrintInformationService;
import com.mongodb.gridfs.GridFSDBFile;

import java.io.File;
import java.io.IOException;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.gridfs.GridFsOperations;
import org.springframework.stereotype.Service;

@Service
public class  AcmeEmailAttachmentServiceImpl implements AcmeEmailAttachmentService {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	@Autowired
	private DocumentUtilityService documentUtilityService;
	@Autowired
	private CommonUtilityService commonUtilityService;
	@Autowired
	private PrintInformationService printInformationService;
	@Autowired
	private FTPFileSender ftpFileSender;
	@Autowired
	private FTpServeMasterConfiguration ftpServeMasterConfiguration;
	@Autowired
	private GridFsOperations gridFsOperations;

	@Override
	public Map<String, File> getAttachmentFile(DocumentMain documentMain) {
		
		// Keyed by the display name, which does not include the server. If several servers return
		// the file, put keeps only the last one downloaded.
		Map<String,File>listOfFiles = new HashMap<String,File>();
		List<Integer> emptyList = new ArrayList<Integer>();
		String ext = ".pdf";
		
		// The identity uses only the document's own application, tenant, company, user, role
		// and financial year codes.
		TenantIdentity tenantIdentity = new TenantIdentity() ;
		tenantIdentity.setApplicationCode(documentMain.getApplicationCode()) ;
		tenantIdentity.setTenantCode(documentMain.getTenantCode()) ;
		tenantIdentity.setCompCode(documentMain.getCompCode()) ;
		tenantIdentity.setUserCode(documentMain.getUserCode()) ;
		tenantIdentity.setCurrentSelectedRole((documentMain.getRoleCode()));
		tenantIdentity.setFirmFinYearId(documentMain.getFinYearCode());
		
		int documentMastercode = getDocumentMasterCode(documentMain.getOwnCode(), tenantIdentity);
		String docNo = String.valueOf(documentMain.getDocumentNo());
		String branchName = commonUtilityService.getBranchName(documentMain.getBranchCode(), tenantIdentity);
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");        
		// A null document date throws here, before any lookup or download.
		String docDate = documentMain.getDocumentDate().format(formatter);
		String docSeries = documentMain.getDocumentSeries();
		// folderName holds only the short name until the file name is built. It becomes a path
		// only afterwards; doing that first would put the slashes into the file name. A short name
		// of null from a missing DocMaster row appears as the text "null" in both the file name
		// and the path.
		String folderName =  getDocumentMasterShortName(documentMastercode, tenantIdentity) ;
		List<PrintInformationModel> printinginformationlist = printInformationService.fillPrintingInformation(documentMastercode,emptyList,tenantIdentity);

		// With short name "INV", series "A" and number 42, this gives "INV" + the dd-MM-yyyy date
		// + "A-42.pdf". The display name is just "A-42.pdf".
		String fileName= folderName+docDate+docSeries+"-"+docNo+ext;
		String fNameDisplay= docSeries+"-"+docNo+ext;
		// Branch "BR1" gives folder "/BR1/INV"; an empty branch name gives "/INV". A null branch
		// name throws here.
		if(branchName.length() > 0) {
			folderName = "/"+branchName.concat("/"+folderName);
		}else {
			folderName = "/"+folderName;
		}

		int printCount = documentUtilityService.getPrintCountOfDocument(documentMain.getOwnCode().longValue(),tenantIdentity);
		// The print count prefixes the name, e.g. count 3 gives "3_INV…".
		fileName = printCount+"_"+fileName;
		for (PrintInformationModel printInformationModel : printinginformationlist) {
			// Only print entries flagged 1 for upload with a positive FTP server code are tried.
			if(printInformationModel.getUploadToFtp()==1 && printInformationModel.getFtpServerMasterCode() > 0) {
				int ftpMasterCode = printInformationModel.getFtpServerMasterCode();
				FtpServerMasterModel ftpserverMasterModel = ftpServeMasterConfiguration.getFtpServerConfiguration(ftpMasterCode,tenantIdentity);
				File file = null;
				// An IOException from one server is printed and the loop moves on to the next
				// server. Other exceptions propagate out of the method.
				try {
					file = ftpFileSender.download(folderName,fileName,false,ftpserverMasterModel);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A null file means this server had nothing to return, so no entry is added.
				if (file != null) {
					listOfFiles.put(fNameDisplay, file);
				}	
			}
		}
		// Returns null, not an empty map, when no print entry qualified or no download succeeded,
		// so callers must check for null.
		if(listOfFiles.size() == 0) {
			return null;
		}
		return  listOfFiles;
	}

	@Override
	public GridFSDBFile getAttachmentFileFromMongo(DocumentMain documentMain) {

		String docNo = String.valueOf(documentMain.getDocumentNo());
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");        
		String docDate = documentMain.getDocumentDate().format(formatter);
		String docSeries = documentMain.getDocumentSeries();

		// Unlike the FTP name, this has no short name, print count or extension: series "A" and
		// number 42 give the dd-MM-yyyy date + "A-42".
		String fileName= docDate+docSeries+"-"+docNo;

		Query query = new Query() ;
		// The nested andOperator calls amount to all four metadata conditions at once, with module
		// code 302.
		query.addCriteria(

				Criteria.where("metadata.tenantCode").is(documentMain.getTenantCode())
				.andOperator(
						Criteria.where("metadata.compCode").is(documentMain.getCompCode())
						.andOperator(	
								Criteria.where("metadata.moduleCode").is(302)
								.andOperator(	
										Criteria.where("metadata.formatFileName").is(fileName)
										)	
								)
						)
				);


		// findOne returns null when nothing matches.
		return gridFsOperations.findOne(query);
	}

	@Override
	public void deleteExistingPrintFormatFileFromMongo(int tenantCode, int compCode, String fileName) {

		Query deletequery = new Query() ;
		deletequery.addCriteria(

				Criteria.where("metadata.tenantCode").is(tenantCode)
				.andOperator(
						Criteria.where("metadata.compCode").is(compCode)
						.andOperator(	
								Criteria.where("metadata.moduleCode").is(302)
								.andOperator(	
										Criteria.where("metadata.formatFileName").is(fileName)
										)	
								)
						)
				);
		// Removes every GridFS file that matches, not just the first.
		gridFsOperations.delete(deletequery);
	}

	/**
	 * No matching row makes the Integer unboxing throw, and more than one row makes uniqueResult
	 * throw. coalesce only covers a null column.
	 */
	public int getDocumentMasterCode(long documentOwnCode,TenantIdentity tenantcIdentity) {

		int documentMasterCode = 0;
		// finYearCode is bound from firmFinYearId, which getAttachmentFile sets from the
		// document's own financial year, so this selects the document's own row by ownCode.
		String queryString = " select coalesce(documentMasterCode,0) from DocumentMain  where ownCode =:documentOwnCode and tenantCode=:tenantCode  and compCode=:compCode and finYearCode=:finYearCode "; 
		org.hibernate.Query  hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("finYearCode", tenantcIdentity.getFirmFinYearId());
		documentMasterCode =  (Integer) hqlQuery.uniqueResult();
		return documentMasterCode;
	}

	/**
	 * Query errors are logged and " Document" is returned. A query that finds no row returns null.
	 */
	public String getDocumentMasterShortName(long documentMasterCode,TenantIdentity tenantcIdentity) {

		// The leading-space default survives only when the query throws. A null shortName is
		// replaced by coalesce with "Document", without the space.
		String documentMaster = " Document";
		try {
			String queryString = " select coalesce(shortName,'Document') from DocMaster  where documentMasterCode =:documentMasterCode and tenantCode=:tenantCode  and compCode=:compCode "; 
			org.hibernate.Query  hqlQuery = documentDataRepository.createQuery(queryString);
			// The long argument is narrowed to int. getAttachmentFile passes an int, so nothing is
			// lost on that path.
			hqlQuery.setParameter("documentMasterCode", (int)documentMasterCode);
			hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
			hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
			documentMaster =  (String) hqlQuery.uniqueResult();
		}catch (Exception e) {
			e.printStackTrace();
		}

		return documentMaster;
	}

}
