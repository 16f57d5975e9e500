/*
 * Reads one account's master details, balance and GST number, and merges one account into another
 * across four module services, logging each merge run. getAccountDetails queries master and detail
 * rows for the current tenant and company, then appends a GST map from getGstnNoByMaster and
 * useGstnNoInTransaction, and a balance map from the accounting APIs. accountMerging calls the
 * accounting, document, inventory and scm merge services in that fixed order. They share
 * listOfmessage, and any message a step adds stops the steps after it.
 */
package com.acme.document.service;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.accounting.service.AccountMergingInAccService;
import com.acme.accounting.service.AccountingApis;
import com.acme.document.core.persistence.document.ActivityLog;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.ActivityLogService;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.service.AccountMergingInInvService;
import com.acme.scm.service.AccountMergingInScmService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The Class AccountMergingServiceImpl.
 */
@Service
public class AccountMergingServiceImpl extends BaseTransactionServiceForDocument implements AccountMergingService {

	/** The document data repository. */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/** The accounting data repository. */
	@Autowired
	private AccountingDataRepository accountingDataRepository;

	/** The account merging in acc serive. */
	@Autowired
	private AccountMergingInAccService accountMergingInAccServive;
	
	/** The account merging in doc. */
	@Autowired
	private AccountMergingInDocService accountMergingInDocService;

	/** The account merging in inv. */
	@Autowired
	private AccountMergingInInvService accountMergingInInvService;

	/** The account merging in scm. */
	@Autowired
	private AccountMergingInScmService accountMergingInScmService;
	
	/** The accounting apis. */
	@Autowired
	private AccountingApis accountingApis;

	/** The date utility. */
	@Autowired
	private  DateUtility dateUtility;
	
	/** The activity log service. */
	@Autowired
	private ActivityLogService activityLogService;

	/**
	 * Gets the account details.
	 *
	 * @param accountCode the account code
	 * @return the account details
	 */
	@Override
	public List<Map<String, Object>> getAccountDetails(Integer accountCode) {
		// The three inner joins on detail field numbers mean an account lacking any one of those
		// detail rows returns no row at all. The left join to the group master keeps the row when
		// the stored group code has no match, and COALESCE then turns the missing description into
		// an empty string.
		String queryString = " SELECT COALESCE(pmd1.fieldValue,'') as bsGroupCode " + 
				" ,COALESCE(bs.description,'') as bsGroup, " + 
				" COALESCE(pmd2.fieldValue,'') as address,  " + 
				" COALESCE(pmd3.fieldValue,'') as mobNo " + 
				" FROM " + 
				" PrimeMaster pm " + 
				" join PrimeMasterDetail pmd1 on pmd1.tenantCode=pm.tenantCode " + 
				" and pmd1.compCode=pm.compCode and pmd1.masterType=pm.masterType " + 
				" and pmd1.masterCode=pm.masterCode and pmd1.id.fieldNo=5  " + 
				" join PrimeMasterDetail pmd2 on pmd2.tenantCode=pm.tenantCode " + 
				" and pmd2.compCode=pm.compCode and pmd2.masterType=pm.masterType " + 
				" and pmd2.masterCode=pm.masterCode and pmd2.id.fieldNo=6 " + 
				" join PrimeMasterDetail pmd3 on pmd3.tenantCode=pm.tenantCode " + 
				" and pmd3.compCode=pm.compCode and pmd3.masterType=pm.masterType " + 
				" and pmd3.masterCode=pm.masterCode and pmd3.id.fieldNo=11 " + 
				" left join PrimeMaster bs on bs.tenantCode=pmd1.tenantCode " + 
				" and bs.compCode=pmd1.compCode and bs.masterType=:bsMstType " + 
				" and bs.masterCode=pmd1.fieldValue " + 
				" Where pm.compCode=:compCode " + 
				" and pm.tenantCode=:tenantCode " + 
				" and pm.masterType=:masterType " + 
				" and pm.masterCode=:masterCode ";
		// Tenant and company both come from the repository's tenant identity, so the lookup stays
		// within the current session's company.
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode",
				documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode",
				documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_ACCOUNT);
		hqlQuery.setParameter("bsMstType", 201);
		hqlQuery.setParameter("masterCode", accountCode);
		// Each result row becomes a map keyed by the query's aliases: bsGroupCode, bsGroup,
		// address and mobNo.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		List<Map<String, Object>> accountDetails = hqlQuery.list();

		BigDecimal amount = new BigDecimal("0.00");
		List<String> listOfmessage = new ArrayList<String>();
		// The balance is asked for as of today's date, formatted by dateUtility. Messages from the
		// accounting API are collected in a local list that this method does not return.
		Map<String, Object> requestMap = new HashMap<String, Object>();
			requestMap.put("accountCode", accountCode);
			requestMap.put("toDate",
					dateUtility.getLocalDateFormattedString((dateUtility.getLocalDate())));
			amount = accountingApis.getAccountBalance(requestMap,listOfmessage);

		// The balance goes into its own map under "bal", so callers find it as a separate list
		// element rather than a column of the detail row.
		Map<String, Object> accBal = new HashMap<String, Object>();
		accBal.put("bal", amount);
			
		Map<String, Object> gstnDetails = new HashMap<String, Object>();
		String gstnNo = getGstnNoByMaster(accountCode);
		if (gstnNo != "" && gstnNo != null && gstnNo!="0" && !gstnNo.equals(0)) {
			// A non-blank GST number is passed on only if some accounting transaction already
			// carries it; otherwise the "gstnNo" key is still present, with an empty string.
			boolean useGstnNoInTransaction = useGstnNoInTransaction(gstnNo);
			if (useGstnNoInTransaction) {
				gstnDetails.put("gstnNo", gstnNo);
			} else {
				gstnDetails.put("gstnNo", "");
			}
		}
		// The order is fixed: query rows first, then the GST map, then the balance map. For one
		// matching account the list is [details, gst, bal], so the balance is always the last
		// element.
		accountDetails.add(gstnDetails);
		accountDetails.add(accBal);

		return accountDetails;

	}

	/**
	 * Gets the gstn no by master.
	 *
	 * @param accountCode the account code
	 * @return the gstn no by master
	 */
	public String getGstnNoByMaster(Integer accountCode) {
		// The empty default is returned when no detail row exists. The CASE turns a stored 0 or a
		// null into an empty string, and only the first row's value is used.
		String gstnNo = "";
		String queryString = " SELECT "
				+ " (case when COALESCE(pmd1.fieldValue,0)=0 then '' else COALESCE(pmd1.fieldValue,'')  end) as gstnNo "
				+ " ,pm.masterCode as masterCode "
				+ " FROM "
				+ " PrimeMaster pm "
				+ " join PrimeMasterDetail pmd1  "
				+ " on pmd1.tenantCode=pm.tenantCode and pmd1.compCode=pm.compCode "
				+ " and pmd1.masterType=pm.masterType and pmd1.masterCode=pm.masterCode "
				+ " and pmd1.id.fieldNo=37 "
				+ "  Where pm.compCode=:compCode and pm.tenantCode=:tenantCode "
				+ " and pm.masterType=:masterType and pm.masterCode=:masterCode ";
			
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode",
				documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode",
				documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_ACCOUNT);
		hqlQuery.setParameter("masterCode", accountCode);
		@SuppressWarnings("unchecked")
		List<Object[]> details = hqlQuery.list();
		if (details != null && !details.isEmpty()) {
			Object[] result = details.get(0);
			gstnNo = (String) result[0];
		}
		return gstnNo;
	}

	/**
	 * Use gstn no in transaction.
	 *
	 * @param gstnNo the gstn no
	 * @return true, if successful
	 */
	@Transactional(value = "transactionManagerForAccount", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private boolean useGstnNoInTransaction(String gstnNo) {
		// Counts transactions in the current tenant and company whose trimmed party GST number
		// equals the argument. The column is trimmed but the argument is not, so padding on the
		// passed value prevents a match.
		if (!gstnNo.isEmpty() && gstnNo != null && gstnNo != "") {
			long count = 0;
			String hqlQueryBuilder = " select count(*) "
					+ " from AccountsTransaction " + " where tenantCode=:tenantCode " + " and compCode=:compCode "
					+ " and Trim(partyGstnNo)=:gstnNo "; 

			Query hqlQuery = accountingDataRepository.createQuery(hqlQueryBuilder);
			hqlQuery.setParameter("tenantCode",
					accountingDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("compCode",
					accountingDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("gstnNo", gstnNo);
			// An HQL count(*) yields a Long, which is unboxed here. Any count of one or more gives
			// true.
			count = (Long) hqlQuery.uniqueResult();
			if (count > 0) {
				return true;
			}

			return false;
		}
		return false;

	}

	/* (non-Javadoc)
	 * @see com.acme.document.service.AccountMergingService#accountMerging(java.lang.Integer, java.lang.String, java.lang.Integer, java.lang.String, java.util.List)
	 */
	@DistributedTransactionManager.DistributedTx 
	 @Override 
	 public boolean accountMerging(Integer fromAccCode,String fromAccNm,Integer toAccCode,String toAccNm,List<String> listOfmessage){
		 // The log entry starts with status 0 and a start time, gets its outcome narration after
		 // the merge, and is saved once at the end.
		 ActivityLog activityLog=new ActivityLog();
			activityLog.setNarration1("Account Merging From Account '"+fromAccNm+"'("+fromAccCode+") to To Account '"+toAccNm+"'("+toAccCode+") ");
			activityLog.setModuleCode(ModuleNames.ACCOUNT_MERGING);
			activityLog.setEntityCode(documentDataRepository.getTenantIdentity().getUserCode());
			activityLog.setActivityStatus(0);
			activityLog.setActivityType(1);
			activityLog.setStartDateTime(dateUtility.getLocalDateTime());
			boolean result=false;
			
			try{
			 // Each later step runs only when the previous one returned true and left no messages.
			 // For example, if the document step adds a message, the inventory and scm steps are
			 // skipped and result keeps the document step's value.
			 result=accountMergingInAccServive.accountMergingForAccEngineForFinYear(fromAccCode,fromAccNm,toAccCode,toAccNm,listOfmessage);
				
			if(result==true && listOfmessage.size()<=0&& listOfmessage.isEmpty()) {
				result=accountMergingInDocService.accountMergingForDocEngineForFinYear(fromAccCode,fromAccNm,toAccCode,toAccNm,listOfmessage);
			
			if(result==true && listOfmessage.size()<=0&& listOfmessage.isEmpty()) {
				result=accountMergingInInvService.accountMergingForInvEngineForFinYear(fromAccCode,fromAccNm,toAccCode,toAccNm,listOfmessage);
			
			if(result==true && listOfmessage.size()<=0) {
				result=accountMergingInScmService.accountMergingForScmEngineForFinYear(fromAccCode,fromAccNm,toAccCode,toAccNm,listOfmessage);
			}		
			}
			}
			}catch(Exception e) {
				// Only the message text is passed into the new exception. Because this throw
				// happens before addActivityLog, a run that throws writes no log entry.
				throw new AcmeException(e.getMessage());
			}
			// Success requires both a true result and an empty message list. A true result with
			// leftover messages is logged as failed.
			if(result==true && listOfmessage.isEmpty()) {
				activityLog.setNarration2("Successfully Account Merging From Account '"+fromAccNm+"'("+fromAccCode+") to To Account '"+toAccNm+"'("+toAccCode+") ");
				activityLog.setActivityStatus(1);	
			}else {
				activityLog.setNarration2("Failed Account Merging From Account '"+fromAccNm+"'("+fromAccCode+") to To Account '"+toAccNm+"'("+toAccCode+") ");
				activityLog.setActivityStatus(1);
			}		
			activityLogService.addActivityLog(activityLog);
			
			// The returned flag is whatever the last step that ran produced.
			return result;
		}
	
}
