/*
 * Looks up the print format settings and document details that a print run needs. Each query is
 * scoped to a tenant and company, taken either from the repository's current TenantIdentity or
 * from one the caller passes in, and often also to the firm's financial year. The pre-print
 * methods load the document, stop with an exception when it is missing or reported in process, and
 * list the format files to offer. The newer variant adds copy labels from getPrintCopies, which
 * caches them per program key, tenant and company in printCopies. Print logging needs
 * createTempTableForPrintLog to create the printLog table before addPrintLog inserts into it, and
 * each insert commits in its own transaction.
 */
package com.acme.document.service.printing;

import com.acme.common.core.component.TenantContext;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentUtilityService;
import com.acme.document.service.chequePrinting.ChequePrintingDetailsService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The Class PrintInformationServiceImpl.
 */
@Service
public class PrintInformationServiceImpl extends BaseTransactionServiceForDocument implements PrintInformationService {

	/**
	 * Source of the current TenantIdentity and the factory for every HQL and native SQL query in
	 * this class.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Supplies the print count used by checkForAllowedToPrint and the in-process check used by
	 * getPrePrintingInformation.
	 */
	@Autowired
	private DocumentUtilityService documentUtilityService;

	/**
	 * Used only to load the DocumentMain row in getPrePrintingInformation.
	 */
	@Autowired
	private ChequePrintingDetailsService chequePrintingDetailsService;

	/**
	 * Supplies the end time that addPrintLog writes.
	 */
	@Autowired
	private DateUtility dateUtility;

	/**
	 * Cache of copy labels keyed by program key plus tenant and company code. Entries are added on the first
	 * lookup and are never removed or refreshed, so later changes to the label rows appear only
	 * after the service instance is recreated.
	 */
	private Map<String, List<String>> printCopies = new ConcurrentHashMap<>();

	/**
	 * This method return fill printing info.
	 *
	 * @param documentMasterCode DocumentMasterCode
	 * @param ownCodeList        Format File List
	 * @return fillPrintingInfo
	 */
	@Override
	@SuppressWarnings("unchecked")
	@Deprecated
	public List<PrintInformationModel> fillPrintingInformation(int documentMasterCode, List<Integer> ownCodeList) {

		List<PrintInformationModel> listOfPrintingInformationModel = new ArrayList<PrintInformationModel>();
		// Tenant and company come from the repository's current identity; the overload below takes
		// them from its argument and also selects sendMail.
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		String joinStr = "";
		
		// ownCodeList must not be null, since isEmpty is called on it. An empty list adds no
		// filter and returns every format row of the document master, while a non-empty list keeps
		// only those ownCodes.
		if (!ownCodeList.isEmpty()) {
			joinStr = " and a.ownCode in (:ownCodeList)";
		}

		// aliasToBean fills PrintInformationModel by alias name, so each alias must match a
		// settable property of the model; rows come back in ascending printSequenceNo order.
		StringBuilder queryString = new StringBuilder(1000)
				.append(" select a.ownCode as ownCode,a.printingType as printingType,a.voucherMasterCode"
						+ " as voucherMasterCode , cast (a.lineItemBlockNo as integer) as lineItemBlockNo,a.printDirectly as printDirectly, "
						+ " a.noOfCopies as noOfCopies,a.formatFileName as formatFileName,a.paymentWiseCopies as paymentWiseCopies,"
						+ " a.consolidationParameters as consolidationParameters ,b.documentTemplateCode as formatTemplateCode , "
						+ " a.messageTypeMasterCode as msgTypCode ,a.uploadToFTP as uploadToFtp,a.FTPServerMasterCode as ftpServerMasterCode ,"
						+ " a.lineItemPrintSequence as lineItemPrintSequence "
						+ " from PrintingFormatSetting a "
						+" join DocMaster b on "
						+" a.tenantCode=b.tenantCode and a.documentMasterCode =b.documentMasterCode ").append(" where a.documentMasterCode=:documentMasterCode ")
								.append(" and a.compCode =:compCode and  a.tenantCode=:tenantCode ").append(joinStr).append("order by a.printSequenceNo asc ");

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("documentMasterCode", documentMasterCode);
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());

		// This check must match the one above, because the ownCodeList parameter exists in the
		// query only when the in-clause was appended; binding it when it is absent, or leaving it
		// unbound when present, makes the query fail.
		if (!ownCodeList.isEmpty()) {
			hqlQuery.setParameterList("ownCodeList", ownCodeList);
		}
		hqlQuery.setResultTransformer(Transformers.aliasToBean(PrintInformationModel.class));
		listOfPrintingInformationModel = hqlQuery.list();
		return listOfPrintingInformationModel;
	}

	/**
	 * This method return fill printing info.
	 *
	 * @param documentMasterCode  DocumentMasterCode
	 * @param ownCodeList         Format File List
	 * @param tenantIdentity      TenantAndUserInfo
	 * @return fillPrintingInfo
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<PrintInformationModel> fillPrintingInformation(int documentMasterCode, List<Integer> ownCodeList,
			TenantIdentity tenantIdentity) {

		List<PrintInformationModel> listOfPrintingInformationModel = new ArrayList<PrintInformationModel>();
		String joinStr = "";

		if (!ownCodeList.isEmpty()) {
			joinStr = " and a.ownCode in (:ownCodeList)";
		}

		// Same query as the deprecated overload plus the sendMail column, with tenant and company
		// read from the tenantIdentity argument.
		StringBuilder queryString = new StringBuilder(800)
				.append(" select a.ownCode as ownCode,a.printingType as printingType,a.voucherMasterCode"
						+ " as voucherMasterCode , cast (a.lineItemBlockNo as integer) as lineItemBlockNo,a.printDirectly as printDirectly, "
						+ " a.noOfCopies as noOfCopies,a.formatFileName as formatFileName,a.paymentWiseCopies as paymentWiseCopies,"
						+ " a.consolidationParameters as consolidationParameters ,b.documentTemplateCode as formatTemplateCode , "
						+ " a.messageTypeMasterCode as msgTypCode ,a.uploadToFTP as uploadToFtp,a.FTPServerMasterCode as ftpServerMasterCode ,"
						+ " a.lineItemPrintSequence as lineItemPrintSequence,a.sendMail as sendMail "
						+ " from PrintingFormatSetting a "
						+ " join DocMaster b on "
						+ " a.tenantCode=b.tenantCode and a.documentMasterCode =b.documentMasterCode ")
								.append(" where a.documentMasterCode=:documentMasterCode ")
								.append(" and a.compCode =:compCode and  a.tenantCode=:tenantCode ").append(joinStr)
								.append("order by a.printSequenceNo asc ");

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("documentMasterCode", documentMasterCode);
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());

		// Kept in step with the check above, for the same reason as in the deprecated overload.
		if (!ownCodeList.isEmpty()) {
			hqlQuery.setParameterList("ownCodeList", ownCodeList);
		}
		hqlQuery.setResultTransformer(Transformers.aliasToBean(PrintInformationModel.class));
		listOfPrintingInformationModel = hqlQuery.list();
		return listOfPrintingInformationModel;
	}
	
	/**
	 * This method return boolean value  for checking presence.
	 *
	 * @param documentOwnCode Prime Key
	 * @param  voucherMasterCode voucherMasterCode
	 * @return checkForPresence
	 */	
	@Override
	public boolean checkForPresence(long documentOwnCode, int voucherMasterCode) {

		int count = 0;
		// Counts DocumentVoucher rows for this document and voucher master within the current firm
		// financial year; any count above zero counts as present.
		String queryString = " select cast(count(*) AS integer) from DocumentVoucher "
				+ " where documentOwnCode =:documentOwnCode and voucherMasterCode=:voucherMasterCode"
				+ " and finYearCode=:finYearCode ";

		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("voucherMasterCode", voucherMasterCode);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());

		// The Integer cast works because the select casts count(*) to integer; HQL count otherwise
		// yields a Long.
		count = ((Integer) hqlQuery.uniqueResult());

		if (count > 0) {
			return true;
		}
		return false;
	}

	/**
	 * This method return Document Master Code.
	 *
	 * @param documentOwnCode Prime Key
	 * @return documentMasterCode
	 */	
	@Override
	@SuppressWarnings("unused")
	public int getDocumentMasterCode(long documentOwnCode) {

		int documentMasterCode = 0;
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		// The row must match the ownCode together with tenant, company and current financial year;
		// coalesce returns 0 when the row exists but documentMasterCode is null.
		String queryString = " select coalesce(documentMasterCode,0) from DocumentMain "
				+ " where ownCode =:documentOwnCode and tenantCode=:tenantCode "
				+ " and compCode=:compCode and finYearCode=:finYearCode ";

		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("finYearCode", tenantcIdentity.getFirmFinYearId());

		documentMasterCode = ((Integer) hqlQuery.uniqueResult());


		return documentMasterCode;
	}
	
	/**
	 * This method return Document Master Code.
	 *
	 * @param documentOwnCode Prime Key
	 * @param tenantcIdentity     TenantAndUserInfo
	 * @return documentMasterCode
	 */	
	@Override
	@SuppressWarnings("unused")
	public int getDocumentMasterCode(long documentOwnCode,TenantIdentity tenantcIdentity) {

		// Same lookup as the overload above, with tenant, company and financial year taken from
		// the tenantcIdentity argument.
		int documentMasterCode = 0;
		String queryString = " select coalesce(documentMasterCode,0) from DocumentMain "
				+ " where ownCode =:documentOwnCode and tenantCode=:tenantCode "
				+ " and compCode=:compCode and finYearCode=:finYearCode ";

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("finYearCode", tenantcIdentity.getFirmFinYearId());

		documentMasterCode = ((Integer) hqlQuery.uniqueResult());


		return documentMasterCode;
	}

	/**
	 * This method gives shortname from Document Master Table.
	 *
	 * @param  documentMasterCode DocumentMasterCode
	 * @return getDocumentMasterShortName
	 */
	@Override
	@SuppressWarnings("unused")
	public String getDocumentMasterShortName(long documentMasterCode) {
		
		// This default, with its leading space, is returned only when the query throws. A query
		// that finds no row sets documentMaster to null, and a null shortName yields 'Document'
		// through coalesce.
		String documentMaster = " Document";

		try {
			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
			String queryString = " select coalesce(shortName,'Document') from DocMaster "
					+ " where documentMasterCode =:documentMasterCode and tenantCode=:tenantCode "
					+ " and compCode=:compCode ";
			        
			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("documentMasterCode", (int) documentMasterCode);
			hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
			hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());

			documentMaster = (String) hqlQuery.uniqueResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		return documentMaster;
	}
	
	/**
	 * This method gives shortname from Document Master Table.
	 *
	 * @param  documentMasterCode DocumentMasterCode
	 * @param tenantcIdentity     TenantAndUserInfo
	 * @return getDocumentMasterShortName
	 */
	@Override
	public String getDocumentMasterShortName(long documentMasterCode,TenantIdentity tenantcIdentity) {
		
		// Same rules as the one-argument overload, with tenant and company taken from the
		// argument.
		String documentMaster = " Document";

		try {
			String queryString = " select coalesce(shortName,'Document') from DocMaster "
					+ " where documentMasterCode =:documentMasterCode and tenantCode=:tenantCode "
					+ " and compCode=:compCode ";
			        
			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("documentMasterCode", (int) documentMasterCode);
			hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
			hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());

			documentMaster = (String) hqlQuery.uniqueResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return documentMaster;
	}

	/**
	 * This method gives Document No from Document Table.
	 *
	 * @param documentOwnCode Prime Key
	 * @return getDocumentNo
	 */
	@Override
	@SuppressWarnings("unused")
	public String getDocumentNo(long documentOwnCode) {
		
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		// Fallback built from the ownCode and tenant code, returned only if the query throws;
		// ownCode 42 and tenant code 7 give Document_42_7.
		String docNo = "Document_"+documentOwnCode+"_"+tenantcIdentity.getTenantCode();

		try {
			// Produces series-number: series INV with number 12 gives INV-12. A null series
			// becomes Doc and a null number becomes 0, so both missing gives Doc-0; no matching
			// row gives null.
			String queryString = " select concat(coalesce(documentSeries,'Doc'),'-',coalesce(documentNo,0)) from DocumentMain "
					+ " where ownCode =:documentOwnCode and tenantCode=:tenantCode "
					+ " and compCode=:compCode and finYearCode=:finYearCode ";

			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("documentOwnCode", documentOwnCode);
			hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
			hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
			hqlQuery.setParameter("finYearCode", tenantcIdentity.getFirmFinYearId());

			docNo = (String) hqlQuery.uniqueResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return docNo;
	}

	/**
	 * This method gives allowed To Print.
	 *
	 * @param  documentOwnCode Prime Key
	 * @param  documentMasterCode DocumentMasterCode
	 * @return checkForAllowedToPrint
	 */
	@Override
	@SuppressWarnings("unausedvar")
	public boolean checkForAllowedToPrint(long documentOwnCode, int documentMasterCode) {
		
		boolean allowedToPrint = false;
		String columnFilter = " coalesce(b.allowToPrint,0) ";
		int printCount = 0;
		
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		
		printCount = documentUtilityService.getPrintCountOfDocument(documentOwnCode);

		// With printCount 1 the allowToPrint column decides; with 2 or more the allowToReprint
		// column decides.
		if (printCount > 1) {
			columnFilter = " coalesce(b.allowToReprint,0) ";
		}

		// The right is read for the current selected role within the current tenant and
		// application; coalesce supplies 0 for a null flag.
		StringBuilder queryString = new StringBuilder(300).append(" select ").append(columnFilter)
				.append(" from DocMaster a join DocMasterRolewiseRights b on "
						+ " b.documentMasterCode = a.documentMasterCode")
				.append(" and b.roleCode=:roleCode ").append(" where a.tenantCode=:tenantCode ")
				.append(" and a.applicationCode=:applicationCode ")
				.append(" and a.documentMasterCode=:documentMasterCode ");

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("documentMasterCode", documentMasterCode);
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("applicationCode", tenantcIdentity.getApplicationCode());
		hqlQuery.setParameter("roleCode", tenantcIdentity.getCurrentSelectedRole());

		allowedToPrint = ((Boolean) hqlQuery.uniqueResult()).booleanValue();

		

		return allowedToPrint;
	}
	
	
	/**
	 * This method gives getPrePrintingInformation.
	 *
	 * @param  documentOwnCode Prime Key
	 * @return getPrePrintingInformation
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Map<String, Object> getPrePrintingInformation(long documentOwnCode) {

		Map<String, Object> mapList = new HashMap<String, Object>();

		int printCount = 0;
		int documentMasterCode = 0;

		// Loaded first, so that a missing document stops the request before any other query runs.
		DocumentMain documentMain = chequePrintingDetailsService.getDocumentData(documentOwnCode);

		if (documentMain == null) {
			throw new AcmeException(
					" Document Not Found,It May Be Deleted by Other Node.Please Check");
		}
		
		// Any non-empty message from checkDocumentInProcess aborts the call, and that message
		// becomes the exception text.
		String messageToClient = documentUtilityService.checkDocumentInProcess(documentOwnCode);

		if (!messageToClient.isEmpty()) {
			throw new AcmeException(messageToClient);
		}

		printCount = documentMain.getPrintCount();
		documentMasterCode = documentMain.getDocumentMasterCode();

		// printCount is always in the result. fileList is added only when printCount is above zero
		// and format rows exist, so callers must handle a missing key.
		mapList.put("printCount", printCount);
		
		if (printCount > 0) {

			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();

			// formatFileName takes the document master's description when voucherMasterCode is 0
			// and the voucher master's otherwise, or '' when the join finds nothing. The .concat
			// calls bind to the last literal before the + chain joins it, which still yields one
			// query in the written order.
			String queryString = " select a.ownCode as ownCode,"
					+ " COALESCE(a.description, '') as description, "
					+ " case when a.voucherMasterCode =0 then COALESCE(b.description, '') else"
					+ " COALESCE(c.description, '') end as formatFileName "
					+ " from PrintingFormatSetting a "
					+ " left join DocMaster b on "
					+ " a.tenantCode =b.tenantCode and a.compCode =b.compCode "
					+ " and a.documentMasterCode =b.documentMasterCode "
					+ " left join VoucherMaster c on "
					+ " a.tenantCode =c.tenantCode and a.compCode =c.compCode "
					+ " and a.voucherMasterCode =c.voucherMasterCode ".concat(" where a.documentMasterCode=:documentMasterCode ")
							.concat(" and a.compCode =:compCode and  a.tenantCode=:tenantCode ")
							.concat("order by a.printSequenceNo asc ");

			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("documentMasterCode", documentMasterCode);
			hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
			hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
			// Each row becomes a map keyed by the aliases ownCode, description and formatFileName.
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			List<Map<String, Object>> result = (List<Map<String, Object>>) hqlQuery.list();

			if (!result.isEmpty()) {
				mapList.put("fileList", result);
			}
		} 
		
	
		
	return mapList;
	}
	
	/**
	 * This method gives getPrePrintingInformation.
	 *
	 * @param  documentOwnCode Prime Key
	 * @param  documentMasterCode DocumentMasterCode
	 * @return getPrePrintingInformation
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Map<String, Object> getPrePrintingInformationNew(int documentMasterCode,long documentOwnCode) {

		// Unlike getPrePrintingInformation, this method neither loads the document nor checks its
		// print count; it always queries.
		Map<String, Object> mapList = new HashMap<String, Object>();
		List<String> finalResult =new ArrayList<String>();
		
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();

			// Each format row is joined to the document's componentCode 5002 line item field in
			// the same block, then to the PrimeMasterDetail row of masterType 108 and fieldNo 6
			// whose masterCode is that field's value. A row is kept when its printSpecificItemType
			// is 0, equals that fieldValue, or no line item matched; with type 3, a matched line
			// item must have fieldValue 3. GROUP BY ownCode folds duplicates from several matching
			// line items, and only rows with sendMail false are returned.
			String queryString = " select a.ownCode as ownCode,"
					+ " COALESCE(a.description, '') as description, "
					+ " case when a.voucherMasterCode =0 then COALESCE(b.description, '') else"
					+ " COALESCE(c.description, '') end as formatFileName ,a.noOfCopies as noOfCopies,a.printDirectly as printDirectly "
					+ " from PrintingFormatSetting a "
					+ " left join DocumentLineitemField d on d.lineItemBlockNo=a.lineItemBlockNo AND d.componentCode=5002"
					+ " and d.id.documentOwnCode=:documentOwnCode and d.finYearCode=:finYearCode"
					+ " left join PrimeMasterDetail pd on pd.tenantCode=a.tenantCode and pd.compCode=a.compCode and pd.masterCode=COALESCE(d.componentValue+0,0)  "
					+ " and pd.id.fieldNo=6 and pd.masterType=108 "
					+ " left join DocMaster b on "
					+ " a.tenantCode =b.tenantCode and a.compCode =b.compCode "
					+ " and a.documentMasterCode =b.documentMasterCode "
					+ " left join VoucherMaster c on "
					+ " a.tenantCode =c.tenantCode and a.compCode =c.compCode "
					+ " and a.voucherMasterCode =c.voucherMasterCode ".concat(" where a.documentMasterCode=:documentMasterCode ")
							.concat(" and a.compCode =:compCode and  a.sendMail=:sendMail and a.tenantCode=:tenantCode ")
							.concat(" and (COALESCE(pd.fieldValue,0)=a.printSpecificItemType or a.printSpecificItemType=0 or "
									+ "d.id.documentOwnCode IS NULL ) ")
									.concat(" GROUP BY  a.ownCode ")
									.concat("order by a.printSequenceNo asc ");

			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("documentMasterCode", documentMasterCode);
			hqlQuery.setParameter("documentOwnCode", documentOwnCode);
			hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
			hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
			hqlQuery.setParameter("sendMail", false);
			hqlQuery.setParameter("finYearCode", tenantcIdentity.getFirmFinYearId());
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			List<Map<String, Object>> result = (List<Map<String, Object>>) hqlQuery.list();

			if (!result.isEmpty()) {
				// The copy labels are fetched once per call and shared by every row.
				finalResult=getPrintCopies();
				List<String> finalPrintCopies ;
				
				for (Map<String, Object> map : result) {
					// noOfCopies must be non-null and hold integer text in every row, or the parse
					// throws.
					int noOfCopies=Integer.parseInt(map.get("noOfCopies").toString());
					if (finalResult.size()>0) {
						// Each row gets a new list: with five labels, noOfCopies 3 gives the first
						// three labels, 7 gives all five, and 0 gives an empty list.
						finalPrintCopies = new ArrayList<String>();
						// only as many copy labels as are configured
						for (int i=0;i<noOfCopies && i<finalResult.size();i++) {
							finalPrintCopies.add(finalResult.get(i));
						}
						map.put("printValues", finalPrintCopies);
					}else {
						// With no labels configured, every row still gets a printValues key,
						// holding an empty list.
						map.put("printValues", new ArrayList<String>());
					}
				}
				
				
				mapList.put("fileList", result);
			}
		
		return mapList;
	}
	
	
	/**
	 * Runs under the document transaction manager and joins a caller's open transaction if there
	 * is one.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<String> getPrintCopies() {
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		// The key joins program key, tenant code and company code, with a separator before the company code.
		String key = new StringBuilder(25).append(TenantContext.getSProgramKey()).append(tenantcIdentity.getTenantCode())
				.append('_').append(tenantcIdentity.getCompCode())
				.toString();
		// A hit returns the cached list instance itself. containsKey and get are separate steps,
		// so two callers that miss together both run the query, and the later put replaces the
		// earlier list.
		if(printCopies.containsKey(key)) {
			return printCopies.get(key);
		}

		// Reads fieldNo 17 to 21 of the print additional matter master type for this tenant and
		// company, so the labels keep fieldNo order.
		String queryString = " SELECT fieldValue AS fieldValue FROM SecondaryMasterDetail WHERE masterType = :masterType AND id.fieldNo IN (17,18,19,20,21) AND compCode=:compCode AND tenantCode=:tenantCode  "
				+ " order by id.fieldNo";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("masterType", MasterTypes.DOCUMENT_PRINT_ADDITIONAL_MATTER);
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, String>> Result = hqlQuery.list();
		
		List<String> finalResult=new ArrayList<String>();
		
		for (Map<String, String> map : Result) {
			// Values of one character or fewer are dropped, so fewer than five labels may be returned.
			if(map.get("fieldValue").length()>1) {
				finalResult.add(map.get("fieldValue"));
			}
		}
		
		// An empty result is cached as well, so a tenant and company with no labels is not queried
		// again.
		printCopies.put(key,finalResult);
		return finalResult;
	}
	
	
	/**
	 * Counts the format rows of the document master with printDirectly 0 in the current tenant and
	 * company; count skips null printDirectly values.
	 */
	@Override
	public int getIndirectPrintCount(int documentMasterCode) {

		int indirectPrntCnt = 0;
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();

			String hqlQuery = " select count(printDirectly)"
					+ " from PrintingFormatSetting "
					+ " where printDirectly=0 "
					+ " and documentMasterCode=:documentMasterCode and"
					+ " tenantCode=:tenantCode and"
					+ " compCode=:compCode";

			Query query = documentDataRepository.createQuery(hqlQuery);
			query.setParameter("documentMasterCode", documentMasterCode);
			query.setParameter("tenantCode", tenantIdentity.getTenantCode());
			query.setParameter("compCode", tenantIdentity.getCompCode());

			// The count is read through toString, so the parse works whether Hibernate returns a
			// Long or an Integer; a null result gives 0.
			Object inPrCnt=query.uniqueResult();

			if (inPrCnt != null) {

				indirectPrntCnt = Integer.parseInt(inPrCnt.toString());
			
				return indirectPrntCnt;
			}
	
		return 0;
	
	}
	
	
	/**
	 * REQUIRES_NEW suspends any caller transaction and commits the log row on its own, so the row
	 * remains even if the caller rolls back. The return value is 0 on every path, and insert
	 * failures are only printed, never passed to the caller.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	public int addPrintLog(String log,long documentOwnCode,LocalDateTime startDateTime) {
		
		int i=0;
		
		LocalDateTime endDateTime = dateUtility.getLocalDateTime();
		
			// Values are inserted by position, so their order must match the printLog columns
			// documentOwnCode, startDateTime, endDateTime and activity.
			StringBuilder sqlQuery = new StringBuilder(100).append("insert into printLog values(:documentOwnCode"
					+ " ,:startDateTime , :endDateTime , :log  )");
		
			try {
				documentDataRepository.createSQLQuery(sqlQuery.toString())
						.setParameter("documentOwnCode", documentOwnCode)
						.setParameter("startDateTime", String.valueOf(startDateTime))
						.setParameter("endDateTime", String.valueOf(endDateTime))
						.setParameter("log", log)
						.executeUpdate();
				documentDataRepository.flush();
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			
			
		return i;
	}
	/**
	 * Must run before addPrintLog. IF NOT EXISTS leaves an existing table as it is on repeated
	 * calls, and failures are only printed.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public void createTempTableForPrintLog() {
		
		
		// activity receives the log text passed to addPrintLog, limited to 40 characters by its
		// column type.
		String sqlQuery= " CREATE TABLE IF NOT EXISTS printLog"
				+ " (  documentOwnCode LONG, startDateTime DATETIME,endDateTime DATETIME,activity VARCHAR(40)); ";
		
		try {
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		
		
	}
		
}
