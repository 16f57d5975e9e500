/*
 * Builds the DataBean that a document print uses from a DocumentMain. fillData copies the
 * document's header fields onto a new bean and hands it the injected services. Then, for each
 * flagMap key set to 1, it looks up one more value and stores it on the bean. Most lookups read a
 * component value of the document and parse it to an integer code; the rest run HQL or Criteria
 * queries scoped to the current tenant and company through the private helpers. The goldsmith
 * helper sums subcontractor issue and receipt rows up to the document, giving opening and closing
 * net, fine and estimated-fine balances. Some steps depend on earlier ones, such as the scheme
 * ledger on the scheme main own code.
 */
package com.acme.document.service.printing;

import com.acme.accounting.service.AccountingApis;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.utility.CommonUtilityService;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentMasterSettingService;
import com.acme.document.service.DocumentUtilityService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.DocMasterLineItemBlockSettingVM;
import com.acme.inventory.data.repository.InventoryDataRepository;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.scm.core.persistence.ItemClassificationGroup;
import com.acme.scm.data.repository.SCMDataRepository;
import com.acme.scm.service.ScmDetailsService;
import com.acme.scm.service.ScmService;
import com.acme.scm.service.model.SchemeOrderDetailsModel;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Fields are only set by injection and never assigned in methods, so each fillData call keeps its
 * state in locals and in the bean it creates.
 */
@Service
public class DataBeanServiceImpl extends BaseTransactionServiceForDocument implements DataBeanService {
	/**
	 * Two fields hold a DocumentDataRepository: the branchwise, additional-matter and
	 * goldsmith-balance helpers read the tenant through this one, while the KYC and credit-account
	 * helpers and the bean use documentDataRepository.
	 */
	@Autowired
	private DocumentDataRepository documentdatarepository;
	@Autowired
	private DocumentDataRepository documentDataRepository;
	@Autowired
	private MasterUtilitiesService masterUtititiesService;
	@Autowired
	private DocumentUtilityService documentUtilityService;
	@Autowired
	private SchemeDetailService schemeDetailService;	 
	@Autowired
	private CommonUtilityService commonUtilityService;
	@Autowired
	private InventoryMasterService inventoryMasterService;
	@Autowired
	private ScmDetailsService scmDetailsService;
	@Autowired
	private ScmService scmService; 
	@Autowired
	private DateUtility dateUtility;
	@Autowired
	private AccountingApis accountingApis;
	@Autowired
	private ReportMasterService reportMasterService;
	@Autowired
	private NumberToWordService numberToWordService;
	@Autowired
	private CommonDataRepository commonDataRepository;
	@Autowired
	private SCMDataRepository scmDataRepository;
	@Autowired
	private DocumentMasterSettingService documentMasterSettingService;
	@Autowired
	private InventoryDataRepository inventoryDataRepository;

	
	/**
	 * A flagMap key that is absent or holds any value other than 1 skips its step. lineItemBlockNo
	 * is only stored on the bean, and reportbeanlist is read only by the account-master step.
	 */
	@Override
	public DataBean fillData(DocumentMain document, int lineItemBlockNo, Map<String, Integer> flagMap,
			List<ReportDataBean> reportbeanlist) {
		
		DataBean reportdatabean = new DataBean();
		// Stays 0 for the whole call and is only passed to getSchemeLedger.
		byte allowVarInst = 0;
		String fieldValue = "";
		int documentTemplateCode = document.getDocumentTemplateCode();
		int docMasterCode = document.getDocumentMasterCode();
		// Reused by the account-master and Dr/Cr account steps; each sets it before use.
		int componentCode = 0;
		List<SchemeOrderDetailsModel> schemeorderdetailslist=new ArrayList<>();
		if (document != null) {
			reportdatabean.setDocumentMasterCode(document.getDocumentMasterCode());
			reportdatabean.setDocumentTemplateCode(document.getDocumentTemplateCode());
			// accountCode and customerCode both start as the person code. The account-master step
			// may replace accountCode, but customerCode is kept, and the customer map, KYC,
			// bank-details and goldsmith steps read it.
			reportdatabean.setAccountCode(document.getPersonCode());
			reportdatabean.setCustomerCode(document.getPersonCode());
			reportdatabean.setLocationCode(document.getLocationCode());
			reportdatabean.setBranchCode(document.getBranchCode());
			reportdatabean.setPrintCount(document.getPrintCount());
			reportdatabean.setCancelFlag(document.isCancelFlag());
			// The date is kept as a string, and the goldsmith steps parse it back with
			// LocalDate.parse, so this toString must give the ISO yyyy-MM-dd form.
			reportdatabean.setDocumentDate(document.getDocumentDate().toString());
		}

		// The bean is built with new rather than by the container, so every collaborator it is
		// given comes through these setters.
		reportdatabean.setDocumentDataRepository(documentDataRepository);
		reportdatabean.setDocumentUtilityService(documentUtilityService);
		reportdatabean.setMasterUtititiesService(masterUtititiesService);
		reportdatabean.setSchemeDetailService(schemeDetailService);
		reportdatabean.setScmDetailsService(scmDetailsService);
		reportdatabean.setCommonUtilityService(commonUtilityService);
		reportdatabean.setInventoryMasterService(inventoryMasterService);
		reportdatabean.setDateUtility(dateUtility);
		reportdatabean.setAccountingApis(accountingApis);
		reportdatabean.setNumberToWordService(numberToWordService);
		
		if (flagMap.get("schemeMasterFieldValue") != null && flagMap.get("schemeMasterFieldValue") == 1) {
			// Component 12 of the document, parsed as an integer; null gives 0, and a non-numeric
			// value makes Integer.valueOf throw NumberFormatException.
			fieldValue = documentUtilityService.getComponentValue(document.getOwnCode(), 12, 1);
			reportdatabean.setSchemeCode(fieldValue != null ? Integer.valueOf(fieldValue) : 0);
		}

		if (flagMap.get("customerMasterFieldValue") != null && flagMap.get("customerMasterFieldValue") == 1) {
			reportdatabean.setCustomerMap(reportMasterService.fillCustomerMasterData(reportdatabean.getCustomerCode()));
		}
		
		if (flagMap.get("additionalMatterFieldValue") != null && flagMap.get("additionalMatterFieldValue") == 1) {
			// Does not depend on the document: it is the lowest additional-matter master code of
			// the tenant and company, or 0 if there is none.
			int masterCode = getAdditionalMatterMasterCode();
			
			reportdatabean.setAdditionalMattermasterCode(masterCode);
		}
		
		if (flagMap.get("getBranchWiseField") != null && flagMap.get("getBranchWiseField") == 1) {
			
			int branchCode = reportdatabean.getBranchCode();
			// Uses the branch from the document header; 0 comes back when no branchwise row
			// matches.
			int masterCode = getBranchwiseMasterCode(branchCode);//getting value of BranchWiseMasterCode
			reportdatabean.setBranchwiseInformation(masterCode);
		}
		
		if (flagMap.get("accountMasterFieldValue") != null && flagMap.get("accountMasterFieldValue") == 1) {
			
			// Templates 60, 61, 68 and 72 take the account from component 163; every other
			// template uses component 43.
			if (documentTemplateCode == 60 || documentTemplateCode==61|| documentTemplateCode==68
					 || documentTemplateCode==72 ) {
				componentCode = 163;
			} else {
				componentCode = 43;
			}
			fieldValue = documentUtilityService.getComponentValue(document.getOwnCode(), componentCode, 1);
			// The account code is replaced only when the component has a value; otherwise it keeps
			// the person code.
			if (fieldValue !=null) {
				reportdatabean.setAccountCode(fieldValue != null ? Integer.valueOf(fieldValue) : 0);
			} 
			// Fills a still-zero account code from the first report bean with a non-zero code.
			// Example: codes 0, 15, 22 leave 0, then set 15, then keep 15. An empty list changes
			// nothing.
			for (ReportDataBean reportBean : reportbeanlist) {
				reportdatabean.setAccountCode(reportdatabean.getAccountCode()==0?reportBean.getAccountCode():reportdatabean.getAccountCode());
			}
			
		}
		
		// Must run before the ledger step below, which reads the scheme main own code set here;
		// that flag is one of the three, so the code is always present when the ledger runs.
		if ((flagMap.get("getPreviousInstallentDetails") != null && flagMap.get("getPreviousInstallentDetails") == 1)
			||
			(flagMap.get("getMaturityDate") != null && flagMap.get("getMaturityDate") == 1)||
			(flagMap.get("getOrderDate") != null && flagMap.get("getOrderDate") == 1))
			
		{
			fieldValue = documentUtilityService.getComponentValue(document.getOwnCode(), 84, 1);
			reportdatabean.setSchemeMainOwnCode(fieldValue != null ? Integer.valueOf(fieldValue) : 0);
		} 
		if (flagMap.get("getTodaysRate") != null && flagMap.get("getTodaysRate") == 1) {
			fieldValue = documentUtilityService.getComponentValue(document.getOwnCode(), 76, 1);
			// Component 76 parsed as the rate instance code; null gives 0.
			reportdatabean.setRateInstanceCode(fieldValue != null ? Integer.valueOf(fieldValue) : 0);
		}
		if (flagMap.get("getPreviousInstallentDetails") != null && flagMap.get("getPreviousInstallentDetails") == 1) {

			// Passes the scheme main own code and allowVarInst; the other arguments are fixed.
			schemeorderdetailslist = 
					 scmService.getSchemeLedger(reportdatabean.getSchemeMainOwnCode(), 0,
							allowVarInst, 0, true, 0);
			// A null ledger leaves the bean's list as the bean initialised it.
			if(schemeorderdetailslist!=null) {
				reportdatabean.setListofbhishimodel(schemeorderdetailslist);
			}
		}
		
		if (flagMap.get("accountMasterDrFieldValue") != null && flagMap.get("accountMasterDrFieldValue") == 1) {
			// Only templates 79 (component 224) and 26 (component 66) set the debit account; other
			// templates leave it unset even with the flag on.
			if(documentTemplateCode==79) {
				componentCode = 224; //to print DrAccountName
				fieldValue = documentUtilityService.getComponentValue(document.getOwnCode(), componentCode, 1);
				if (fieldValue !=null) {
					reportdatabean.setDrAccountCode(fieldValue != null ? Integer.valueOf(fieldValue) : 0);
				} 
			}
			if(documentTemplateCode==26) {
				fieldValue = documentUtilityService.getComponentValue(document.getOwnCode(), 66, 1);
				if (fieldValue !=null) {
					reportdatabean.setDrAccountCode(fieldValue != null ? Integer.valueOf(fieldValue) : 0);
				} 
			}
		}
		
		if (flagMap.get("getCreditAccount") != null && flagMap.get("getCreditAccount") == 1) {
			// Only template 5 fills the credit account here, from the document's payment details,
			// giving 0 when there is none. The Cr block below covers templates 79 and 26, so the
			// two never set it on the same call.
			if(documentTemplateCode==5) {
				int creditAccountCode = getCreditAccountDetails(document.getOwnCode());
				reportdatabean.setCrAccountCode(creditAccountCode);
			} 
		}
		
		if (flagMap.get("accountMasterCrFieldValue") != null && flagMap.get("accountMasterCrFieldValue") == 1) {
			if(documentTemplateCode==79) { 
				componentCode = 223;		//to print CrAccountName
				fieldValue = documentUtilityService.getComponentValue(document.getOwnCode(), componentCode, 1);
				if (fieldValue !=null) {
					reportdatabean.setCrAccountCode(fieldValue != null ? Integer.valueOf(fieldValue) : 0);
				} 
			}
			if(documentTemplateCode==26) {
				  // Template 26 reads component 66 for both debit and credit, so with both flags
				  // on the two codes are equal.
				  fieldValue = documentUtilityService.getComponentValue(document.getOwnCode(), 66, 1);
				if (fieldValue !=null) {
					reportdatabean.setCrAccountCode(fieldValue != null ? Integer.valueOf(fieldValue) : 0);
				} 
			}
			
		}
		
		if (flagMap.get("getKycDetails") != null && flagMap.get("getKycDetails") == 1) 
		{
			int custCode = reportdatabean.getCustomerCode();
			// 1 when the customer's KYC flag is true, 0 when it is false or no row is found.
			int kycFlag = getKycFlagOfCustomer(custCode);
			reportdatabean.setKycFlagOfCustomer(kycFlag);
		}
		if(flagMap.get("getInLocationwiseBranchField") != null && flagMap.get("getInLocationwiseBranchField") == 1)
		{
			// Component 4's value, or 0 when missing, goes through
			// masterUtititiesService.getBranchCode and then the same branchwise lookup used for
			// the header branch.
			fieldValue = documentUtilityService.getComponentValue(document.getOwnCode(), 4, 1);
			int inBranchCode = masterUtititiesService.getBranchCode(fieldValue != null ? Integer.valueOf(fieldValue) : 0);
			int masterCode = getBranchwiseMasterCode(inBranchCode);//getting value of BranchWiseMasterCode
			
			reportdatabean.setInLocationBranchCode(masterCode);
		}
		
		if(flagMap.get("getOutLocationwiseBranchField") != null && flagMap.get("getOutLocationwiseBranchField") == 1) 
		{
			// Same steps as the in-location branch, starting from component 5.
			fieldValue = documentUtilityService.getComponentValue(document.getOwnCode(), 5, 1);
			int outBranchCode = masterUtititiesService.getBranchCode(fieldValue != null ? Integer.valueOf(fieldValue) : 0);
			int masterCode = getBranchwiseMasterCode(outBranchCode);//getting value of BranchWiseMasterCode
			
			reportdatabean.setOutLocationBranchCode(masterCode);
		}
		if(flagMap.get("getCustomerBankDetails") != null && flagMap.get("getCustomerBankDetails") == 1 )
		{
			int parentMasterCode = 0;
			List<Map<String, Object>> bankDetails = new ArrayList<>();
			parentMasterCode = reportdatabean.getCustomerCode();
			// Only the first bank-details row is used, in the order returned; with no rows
			// subMasterCode stays 0.
			bankDetails=masterUtititiesService.getMasterSubMasterDetails(MasterTypes.MASTER_CUSTOMER, parentMasterCode, MasterTypes.CUSTOMER_BANK_DETAILS,MasterTable.PRIME_MASTER);
			int subMasterCode=0;
			
			if (!bankDetails.isEmpty()) {
				subMasterCode =Integer
				.valueOf(bankDetails.get(0).get("masterCode").toString());}
			
			reportdatabean.setSubMasterCode(subMasterCode);
		}
		
		// Every balance defaults to zero, so the setters below always run and an unflagged balance
		// prints as 0.000.
		BigDecimal opNetBal = BigDecimal.ZERO;
		BigDecimal closeNetBal = BigDecimal.ZERO;
		BigDecimal opFineBal = BigDecimal.ZERO;
		BigDecimal closeFineBal = BigDecimal.ZERO;
		BigDecimal opEfineBal = BigDecimal.ZERO;
		BigDecimal closeEfineBal = BigDecimal.ZERO;
		List<Map<String, Object>> balMap = new ArrayList<>();
		 
		// The three balance flags share balMap, so the goldsmith query runs at most once per call.
		// The query filters to one goldsmith and groups by subcontractor, so it returns one row or
		// none; with none the balances stay zero.
		if (flagMap.get("getNetGoldsmithOpeningBalance") != null && flagMap.get("getNetGoldsmithOpeningBalance") == 1) {
			// The document date is the cut-off; only subcontractor rows dated on or before it are
			// summed.
			LocalDate fromDate = LocalDate.parse(reportdatabean.getDocumentDate());	
			int goldsmithCode = reportdatabean.getCustomerCode();
			balMap = getGoldsmithOpeningBal(fromDate, goldsmithCode, document.getOwnCode(), docMasterCode, documentTemplateCode);
			if (!balMap.isEmpty()) {
				// Keys are the query's column aliases, matched exactly, including the capitalised
				// closing names.
				opNetBal = BigDecimal.valueOf(Double.valueOf(balMap.get(0).get("openingNetBal").toString()));
				closeNetBal = BigDecimal.valueOf(Double.valueOf(balMap.get(0).get("ClosingNetBalance").toString()));	
			}
		}
		if (flagMap.get("getFineGoldsmithOpeningBalance") != null && flagMap.get("getFineGoldsmithOpeningBalance") == 1) {
			LocalDate fromDate = LocalDate.parse(reportdatabean.getDocumentDate());	
			int goldsmithCode = reportdatabean.getCustomerCode();
			// Runs the query only when an earlier flag has not already filled balMap.
			if(balMap.isEmpty()) {
				balMap = getGoldsmithOpeningBal(fromDate, goldsmithCode, document.getOwnCode(), docMasterCode, documentTemplateCode);
			}
			if (!balMap.isEmpty()) {
				opFineBal = BigDecimal.valueOf(Double.valueOf(balMap.get(0).get("openingFineBal").toString()));
				closeFineBal = BigDecimal.valueOf(Double.valueOf(balMap.get(0).get("ClosingFineBalance").toString()));	
			}
		}
		if (flagMap.get("getEfineGoldsmithOpeningBalance") != null && flagMap.get("getEfineGoldsmithOpeningBalance") == 1) {
			LocalDate fromDate = LocalDate.parse(reportdatabean.getDocumentDate());		
			int goldsmithCode = reportdatabean.getCustomerCode();
			if(balMap.isEmpty()) {
				balMap = getGoldsmithOpeningBal(fromDate, goldsmithCode, document.getOwnCode(), docMasterCode, documentTemplateCode);
			}
			if (!balMap.isEmpty()) {
				opEfineBal = BigDecimal.valueOf(Double.valueOf(balMap.get(0).get("openingEstFineBal").toString()));
				closeEfineBal = BigDecimal.valueOf(Double.valueOf(balMap.get(0).get("ClosingEstFineBalance").toString()));	
			}
		}
		
		// setScale(3) is given no rounding mode: zero becomes 0.000 and 6.5 becomes 6.500, but a
		// value needing more than three decimals makes it throw ArithmeticException.
		reportdatabean.setGoldsmithOpNetBal(opNetBal.setScale(3));
		reportdatabean.setGoldsmithCloseNetBal(closeNetBal.setScale(3));
		reportdatabean.setGoldsmithOpFineBal(opFineBal.setScale(3));
		reportdatabean.setGoldsmithCloseFineBal(closeFineBal.setScale(3));
		reportdatabean.setGoldsmithOpEstFineBal(opEfineBal.setScale(3));
		reportdatabean.setGoldsmithCloseEstFineBal(closeEfineBal.setScale(3));
		
		// Set last, after all lookups; the own code is the same value the lookups above used.
		reportdatabean.setLineItemBlockNo(lineItemBlockNo);
		reportdatabean.setDocumentOwnCode(document.getOwnCode());
		
		return reportdatabean;
	}
 
	private int getBranchwiseMasterCode(int branchCode) {
		// fieldvalue holds text, so the branch code is compared as a string: branch 7 matches "7".
		// uniqueResult throws NonUniqueResultException if two rows match; no row gives 0.
		Integer masterCode = 0;
		TenantIdentity tenantcIdentity = documentdatarepository.getTenantIdentity();

		String queryString = "SELECT masterCode FROM SecondaryMasterDetail where tenantCode=:tenantCode and compCode=:compCode and masterType=:masterType and fieldno=1 and fieldvalue=:masterCode";
		Query hqlQuery = documentdatarepository.createQuery(queryString); // for getting masterCode
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_BRANCHWISE_INFORMATION_TABLE);
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("masterCode", Integer.toString(branchCode));

		masterCode = (Integer) hqlQuery.uniqueResult();
		if (masterCode == null) {
			return 0;
		} else {
			return masterCode;
		}

	}

	private int getAdditionalMatterMasterCode() {
		Integer masterCode = 0;
		TenantIdentity tenantcIdentity = documentdatarepository.getTenantIdentity();

		// MIN returns a single row even with no matches; its value is then null, which becomes 0.
		String queryString = " SELECT MIN(masterCode) FROM SecondaryMaster where id.tenantCode=:tenantCode and id.compCode=:compCode and id.masterType=:masterType";	
		Query hqlQuery = documentdatarepository.createQuery(queryString); // for getting masterCode
		hqlQuery.setParameter("masterType", MasterTypes.DOCUMENT_PRINT_ADDITIONAL_MATTER);
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());

		masterCode = (Integer) hqlQuery.uniqueResult();
		if (masterCode == null) {
			return 0;
		} else {
			return masterCode;
		}

	}
	//getting KycFlag: 1 when KYC is done for the customer, otherwise 0
	private int getKycFlagOfCustomer(int custCode) {
		// Links PersonTrackRecord rows keyed by the customer code under typeKey 'CustomerCode' to
		// PersonTrack by person code. The tenant and company filter is on PersonTrack, and the
		// cast below needs the result to be a Boolean.
		int kycDone = 0;
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		String queryString = "SELECT b.kycDone FROM PersonTrackRecord a JOIN PersonTrack b ON a.id.personCode = b.personCode "
				+ " WHERE a.masterCode = :custCode AND a.id.typeKey='CustomerCode' and b.tenantCode=:tenantCode and b.compCode=:compCode";
		Query hqlQuery = documentDataRepository.createQuery(queryString); 	
		hqlQuery.setParameter("custCode", custCode);
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());

		Object obj = hqlQuery.uniqueResult();
		if (obj != null) {
			if ((boolean) obj) {
				kycDone = 1;
			}
		}
		return kycDone;
	}
	
	/*
	 * to get Goldsmith opening and closing balances
	 */
	private List<Map<String, Object>> getGoldsmithOpeningBal(LocalDate fromDate, int goldsmithCode, long documentOwnCode, int docMasterCode, int documentTemplateCode) {
		// The opening balance sums rows before this document; the closing balance adds the rows of
		// the document itself. Example: earlier issues of 10.000 net minus earlier receipts of
		// 4.000 give 6.000; a receipt of 1.500 on this document gives a closing 4.500.
		List<Map<String, Object>> balanceMap = new ArrayList<>();
		StringBuilder queryString = new StringBuilder(3000);
		// Issue rows add net quantity plus impurity loss, wastage and net gain/loss, and receipt
		// rows subtract the same four terms.
		String strOpeningNet = "((SUM(CASE WHEN a.documentDate <=:fromDate And a.documentOwnCode<:documentOwnCode AND transactionType=:issueTransactionType THEN "
				//opening net qty
				+ " (a.qtyInUnitNet+a.impurityLoss+a.wastageQty+a.gainLossNet)  ELSE 0 END)) "
				//subtracting all receipt transaction to get opening net qty
				+ " -  (SUM(CASE WHEN a.documentDate <=:fromDate And a.documentOwnCode<:documentOwnCode AND transactionType=:receiptTransactionType  "
				+ "THEN (a.qtyInUnitNet+a.wastageQty+a.impurityLoss+a.gainLossNet) ELSE 0 END))) ";
		
		// For fine, issues count only fine quantity plus fine gain/loss, while receipts also
		// subtract fine wastage and fine impurity loss.
		String strOpeningFine = "((SUM(CASE WHEN a.documentDate <=:fromDate And a.documentOwnCode<:documentOwnCode AND transactionType=:issueTransactionType "
				//opening Fine qty
				+ " THEN (a.qtyInUnitFine+a.gainLossFine)  ELSE 0 END)) "
				//subtracting all receipt transaction to get opening fine qty
				+ " -  (SUM(CASE WHEN a.documentDate <=:fromDate And a.documentOwnCode<:documentOwnCode AND transactionType=:receiptTransactionType   "
				+ "THEN (a.qtyInUnitFine+a.wastageQtyFine+a.impurityLossFine+a.gainLossFine) ELSE 0 END))) ";
		
		// Only rows with positive estimatedFine count. The receipt CASE has no ELSE, so other rows
		// give null, which SUM skips, the same effect as zero.
		String strOpeningEstFine = "(SUM(CASE WHEN a.documentDate <=:fromDate And a.documentOwnCode<:documentOwnCode AND transactionType=:issueTransactionType "
				//opening est fine qty
				+ " THEN (CASE WHEN a.estimatedFine > 0 THEN (a.estimatedFine+a.gainLossFine) ELSE 0 END) ELSE 0 END)"
				//subtracting all receipt transaction to get opening est fine qty
				+ " - (SUM(CASE WHEN a.documentDate <=:fromDate And a.documentOwnCode<:documentOwnCode AND transactionType=:receiptTransactionType "
				+ "THEN (CASE WHEN a.estimatedFine > 0 THEN (a.estimatedFine+a.wastageQtyFine+a.impurityLossFine+a.gainLossFine)  END) ELSE 0 END))) ";
		
		// These fragments take documentOwnCode at or above this document. Since the WHERE clause
		// caps it at this document, they cover this document's own rows only.
		String strClosingNet = "((SUM(CASE WHEN a.documentDate <=:fromDate And a.documentOwnCode>=:documentOwnCode AND transactionType=:issueTransactionType  "
				//closing Net Qty
				+ "THEN (a.qtyInUnitNet+a.impurityLoss+a.wastageQty+a.gainLossNet)  ELSE 0 END)) "
				//subtracting all receipt transaction to get closing net qty
				+ "- (SUM(CASE WHEN a.documentDate <=:fromDate And a.documentOwnCode>=:documentOwnCode AND transactionType=:receiptTransactionType "
				+ " THEN (a.qtyInUnitNet+a.wastageQty+a.impurityLoss+a.gainLossNet) ELSE 0 END)))";
		
		String strClosingFine = "((SUM(CASE WHEN a.documentDate <=:fromDate And a.documentOwnCode>=:documentOwnCode AND transactionType=:issueTransactionType "
				//closing Fine Qty
				+ " THEN (a.qtyInUnitFine+a.gainLossFine)  ELSE 0 END)) "
				//subtracting all receipt transaction to get closing fine qty
				+ "- (SUM(CASE WHEN a.documentDate <=:fromDate And a.documentOwnCode>=:documentOwnCode AND transactionType=:receiptTransactionType "
				+ " THEN  (a.qtyInUnitFine+a.wastageQtyFine+a.impurityLossFine+a.gainLossFine) ELSE 0 END)))";
		
		String strClosingEstFine = "((SUM(CASE WHEN a.documentDate <=:fromDate And a.documentOwnCode>=:documentOwnCode AND transactionType=:issueTransactionType "
				//closing est fine qty
				+ " THEN (CASE WHEN a.estimatedFine > 0 THEN (a.estimatedFine+a.gainLossFine) ELSE 0 END) ELSE 0 END)) "
				//subtracting all receipt transaction to get closing est fine qty
				+ "- (SUM(CASE WHEN a.documentDate <=:fromDate And a.documentOwnCode>=:documentOwnCode AND transactionType=:receiptTransactionType "
				+ " THEN (CASE WHEN a.estimatedFine > 0 THEN (a.estimatedFine+a.wastageQtyFine+a.impurityLossFine+a.gainLossFine) END) ELSE 0 END)))";
		
		 
		int productGroupCode = 0;
		List<Integer> itemSubGroups = new ArrayList<>();
		TenantIdentity tenantcIdentity = documentdatarepository.getTenantIdentity();
		// Only the first line-item block's product group counts; with no blocks,
		// productMainGroupCode stays 0 and items are filtered on item sub-type 0.
		List<DocMasterLineItemBlockSettingVM> listOfLineItemSettings = documentMasterSettingService.getListOfLineItemBlockSetting(docMasterCode, documentTemplateCode);
		int productMainGroupCode = 0;

		//doc master settings
		//consider only first block settings
		if(!listOfLineItemSettings.isEmpty()) {
			DocMasterLineItemBlockSettingVM docLineItemBlockVM = listOfLineItemSettings.get(0);
			productGroupCode = docLineItemBlockVM.getProductGroupCode();
			productMainGroupCode = getItemTypeOfItemGroup(productGroupCode);
		}
		
		// The first three columns repeat the opening fragments with aliases. Each closing column
		// is its opening fragment plus its closing fragment. Items are joined so that only those
		// with the given item sub-type and a stock method other than 3 are counted. Cancelled rows
		// are excluded.
		queryString.append("SELECT ((SUM(CASE WHEN a.documentDate <=:fromDate And a.documentOwnCode<:documentOwnCode AND transactionType=:issueTransactionType "
				//opening net qty
				+ " THEN (a.qtyInUnitNet+a.impurityLoss+a.wastageQty+a.gainLossNet)  ELSE 0 END)) "
				//subtracting all receipt transaction to get opening net qty
				+ " -  (SUM(CASE WHEN a.documentDate <=:fromDate And a.documentOwnCode<:documentOwnCode AND transactionType=:receiptTransactionType  "
				+ "THEN (a.qtyInUnitNet+a.wastageQty+a.impurityLoss+a.gainLossNet) ELSE 0 END))) AS openingNetBal,"
				//opening Fine qty
				+ "((SUM(CASE WHEN a.documentDate <=:fromDate And a.documentOwnCode<:documentOwnCode AND transactionType=:issueTransactionType "
				+ " THEN (a.qtyInUnitFine+a.gainLossFine)  ELSE 0 END)) "
				//subtracting all receipt transaction to get opening fine qty
				+ " -  (SUM(CASE WHEN a.documentDate <=:fromDate And a.documentOwnCode<:documentOwnCode AND transactionType=:receiptTransactionType   "
				+ "THEN (a.qtyInUnitFine+a.wastageQtyFine+a.impurityLossFine+a.gainLossFine)  ELSE 0 END))) AS openingFineBal,"
				//opening est fine qty
				+ "(SUM(CASE WHEN a.documentDate <=:fromDate And a.documentOwnCode<:documentOwnCode AND transactionType=:issueTransactionType "
				+ " THEN (CASE WHEN a.estimatedFine > 0 THEN (a.estimatedFine+a.gainLossFine) ELSE 0 END) ELSE 0 END)"
				//subtracting all receipt transaction to get opening est fine qty
				+ " - (SUM(CASE WHEN a.documentDate <=:fromDate And a.documentOwnCode<:documentOwnCode AND transactionType=:receiptTransactionType "
				+ " THEN (CASE WHEN a.estimatedFine > 0 THEN (a.estimatedFine+a.wastageQtyFine+a.impurityLossFine+a.gainLossFine)  END) ELSE 0 END))) AS openingEstFineBal, "
			
				+ "("+ strOpeningNet + "+" + strClosingNet +") as ClosingNetBalance"
				+ ", ("+ strOpeningFine + "+" + strClosingFine +") as ClosingFineBalance"
				+ ", ("+ strOpeningEstFine+ "+" + strClosingEstFine +") as ClosingEstFineBalance "
				+ " FROM "
				+ " SubcontractorIssueReceipt a JOIN SubcontractorMaster b ON "
				+ " a.compCode=b.id.compCode AND a.tenantCode = b.id.tenantCode AND a.subContractorCode=b.id.masterCode "
				+ " JOIN ItemMaster c ON a.itemCode = c.id.masterCode AND a.compCode = c.id.compCode AND a.tenantCode = c.id.tenantCode AND"
				+ " c.stockMaintainanceMethod <>:stockMaintananceMethod AND c.itemSubTypeCode=:productMainGroup "
				+ " WHERE a.compCode=:compCode AND a.tenantCode =:tenantCode AND a.cancelFlag =:cancelFlag"
				+ " And a.subContractorCode = :goldsmithCode AND a.documentDate<=:fromDate AND a.documentOwnCode<=:documentOwnCode"
				+ " GROUP BY b.id.masterCode");

		Query hqlQuery = scmDataRepository.createQuery(queryString.toString());
 
		hqlQuery.setParameter("goldsmithCode", goldsmithCode);
		hqlQuery.setParameter("fromDate", fromDate);
		// The ordinals of TransactionType.OUT and IN, bound as bytes, mark issue and receipt rows
		// respectively.
		hqlQuery.setParameter("issueTransactionType", (byte) TransactionType.OUT.ordinal());
		hqlQuery.setParameter("receiptTransactionType", (byte) TransactionType.IN.ordinal());
		hqlQuery.setParameter("stockMaintananceMethod", (byte) 3);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		
		hqlQuery.setParameter("productMainGroup", productMainGroupCode);
		hqlQuery.setParameter("tenantCode",tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("cancelFlag",false);
		
		// Each result row becomes a Map keyed by column alias, which fillData reads by name.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		// An empty list means the goldsmith has no matching rows up to this document.
		balanceMap =  hqlQuery.list();
		return balanceMap;
	}
	//getting credit Account of the document's credit payment
		private int getCreditAccountDetails(long documentOwnCode) {
			int creditAccountCode=0;
			String strQuery= "";
			// Looks for the payment detail of this document with payment type 2 in the firm's
			// current financial year from the tenant identity.
			strQuery="SELECT creditAccountCode FROM DocumentPaymentDetail WHERE documentOwnCode=:documentOwnCode  AND paymentType=:credit AND finYearCode=:finYearCode";
			
			Query hqlQuery = documentDataRepository.createQuery(strQuery);
				hqlQuery.setParameter("documentOwnCode",documentOwnCode );
				hqlQuery.setParameter("credit", (byte) 2);
				hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
				// uniqueResult throws NonUniqueResultException if more than one such payment row
				// exists; none leaves the code at 0.
				Object obj = hqlQuery.uniqueResult();
				if (obj != null) {
					creditAccountCode = (int) obj;
				}
		return creditAccountCode;	
		}
		/**
		 * Returns the itemType of an item classification group for the current tenant and company,
		 * or 0 when the group has no row, such as the product group 0 of a block with no config.
		 */
		private int getItemTypeOfItemGroup(int itemGroup) {
			// Matches the group by company, tenant and master code and projects only its itemType
			// column.
			Criteria criteria = scmDataRepository.createCriteria(ItemClassificationGroup.class);
				criteria.add(Restrictions.eq("id.compCode", scmDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("id.tenantCode", scmDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("id.masterCode", itemGroup))
				.setProjection(Projections.property("itemType"));
		Object itemTypeObj = criteria.uniqueResult();
		if (itemTypeObj == null) {
			return 0;
		}
		// Goes through toString so the numeric type the column maps to does not matter, as long as
		// its text is an integer.
		return new Integer(itemTypeObj.toString());
	}
}
