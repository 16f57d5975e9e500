/*
 * Runs the cashier desk for a tenant, company and financial year. It lists the documents a cashier
 * has passed or not yet passed on a day, and keeps one CashierBalanceInfo row per cashier, role,
 * location and date holding opening, receipt, payment and closing amounts. It records each pass as
 * a CashierPassingInfo row, locks and unlocks cashiers, passes discounts and carries balances to
 * the next day. Most read methods first turn the given location into its child locations, keep
 * those where the role holds cashier module permission, and expand those again. Each method
 * compares openDate with the server date: when they match it uses the server date and the
 * permission-filtered lists, otherwise openDate and a wider list. Passing and unpassing always
 * recompute closing as opening plus receipt minus payment.
 */
package com.acme.document.service;

import com.acme.accounting.service.AccountingApis;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.Document_Payment;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.master.MasterUser;
import com.acme.document.core.persistence.document.ModulePermittedRoles;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.core.utility.ListUtilities;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.RequestData;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.user.UserRoleLocationService;
import com.acme.common.service.widgetmenu.ModulesWidgetsService;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.persistence.document.CashierBalanceInfo;
import com.acme.document.core.persistence.document.CashierPassingInfo;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.core.persistence.master.LocationBranchInfo;
import com.acme.document.core.persistence.master.LocationBranchInfoId;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.model.BankSubType;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.user.UserContextService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean; all collaborators arrive through the constructor, and no field is changed
 * after construction, so the bean holds no per-request state.
 */
@Service
public class CashierServiceImpl extends BaseTransactionServiceForDocument implements CashierService {

	/**
	 * Source of the TenantIdentity (tenant, company, financial year, user, selected role) and of
	 * the HQL queries, criteria, child-location lookups and save, update and delete calls on
	 * document-side entities.
	 */
	private DocumentDataRepository documentDataRepository;
	/**
	 * Used for MasterUser lookups by user code and for the ModulePermittedRoles permission
	 * queries.
	 */
	private CommonDataRepository commonDataRepository;
	private UserRoleLocationService userRoleLocationService;
	private MasterUtilitiesService masterUtilitiesService;
	private ModulesWidgetsService modulesWidgetService;
	private ModulesWidgetsHelperService modulesWidgetsHelperService;
	private UserContextService userContextService;
	/**
	 * Its getLocalDate is the server's today; every method compares openDate with it to choose
	 * between the today path and the back-dated path.
	 */
	private DateUtility dateUtility;
	/**
	 * Builds the "totals" entry placed next to the row lists in the summary result maps.
	 */
	private ListUtilities listUtilities;
	private DocumentAuditTrailService documentAuditTrailService;
	/**
	 * Called only in the getUnPassedDocuments post-filter to ask whether a voucher document uses a
	 * cash account.
	 */
	private AccountingApis  accountingApis;

	/**
	 * Each constructor argument is stored in the field of the same role; the super call runs the
	 * base document transaction service's setup first.
	 */
	@Autowired
	public CashierServiceImpl(DocumentDataRepository documentDataRepository,
			UserRoleLocationService userRoleLocationService, MasterUtilitiesService masterUtilitiesService,
			ModulesWidgetsService modulesWidgetService, ModulesWidgetsHelperService modulesWidgetsHelperService,
			UserContextService userContextService, CommonDataRepository commonDataRepository,
			DateUtility dateUtility,ListUtilities listUtilities,AccountingApis accountingApis) {
		super();
		this.documentDataRepository = documentDataRepository;
		this.userRoleLocationService = userRoleLocationService;
		this.masterUtilitiesService = masterUtilitiesService;
		this.modulesWidgetService = modulesWidgetService;
		this.modulesWidgetsHelperService = modulesWidgetsHelperService;
		this.userContextService = userContextService;
		this.commonDataRepository = commonDataRepository;
		this.dateUtility = dateUtility;
		this.listUtilities=listUtilities;
		
		this.accountingApis = accountingApis;
		
	}

	

	/**
	 * Returns one map per document that the given user passed on the day: description, number,
	 * particulars, net amount, received cash split into receipt and payment columns, discount and
	 * the creating user's name. A userCode of zero or below is rejected before any query runs.
	 */
	@Override
	public List<Map<String, Object>> getPassedDocuments(int userCode, LocalDate openDate) {
		if (userCode <= 0) {
			throw new AcmeException("User Code not valid");
		}
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();

		LocalDate serverDate = dateUtility.getLocalDate();
		// compareTo gives 0 only when openDate is the same calendar day as the server date; any
		// other value means a back-dated request.
		int isSameDate = serverDate.compareTo(openDate);

		// Grouping by doc.ownCode makes netAmount the sum of all payment detail amounts of one
		// document. Received cash lands in actualReceiptCash when receiptOrPayment is 1 and in
		// actualPaymentCash when it is 2, and COALESCE turns the other column into 0. Particulars
		// come from the document field with component 6 or 36, or, when that is null, from the
		// first line item's component 5051 field.
		String hqlQueryBuilder =

				" select docMaster.description as description, doc.ownCode as documentOwnCode, "
						+ " concat(doc.documentSeries,' - ', doc.documentNo) as docNumber, "
						+ " COALESCE(docFields.componentLookupValue, docLineItemFields.componentLookupValue) as docParticulars, sum(docPaymentDetails.amount) as netAmount, "
						+ " COALESCE(case when passedDoc.receiptOrPayment = 1 then passedDoc.receivedCash end, 0)  as  actualReceiptCash, "
						+ " COALESCE(case when passedDoc.receiptOrPayment = 2 then passedDoc.receivedCash end, 0)  as  actualPaymentCash, "
						+ " doc.documentTemplateCode as docTemplateCode, "
						+ " doc.documentMasterCode as docMasterCode, "
						+ " passedDoc.discount as discount,"
						+"pmUsr.description as login "
						+ " from CashierPassingInfo passedDoc "
						// for document details
						
						+ " left join DocumentMain doc on passedDoc.documentOwnCode =doc.ownCode and passedDoc.finYearCode = doc.finYearCode "
						// For docMaster
						+ " left join DocMaster docMaster "
						+ " on docMaster.documentMasterCode = doc.documentMasterCode "
						+ " and docMaster.compCode = doc.compCode "
						+ " and docMaster.tenantCode = doc.tenantCode "
						// For Payment Details
						+ " left join DocumentPaymentDetail docPaymentDetails "
						+ " on docPaymentDetails.documentOwnCode  = doc.ownCode "
						+ " and docPaymentDetails.finYearCode = doc.finYearCode "
						// For Particulars
						+ " left join DocumentField docFields "
						+ " on docFields.id.documentOwnCode = doc.ownCode "
						+ " and docFields.id.finYearCode = doc.finYearCode "
						+ " and docFields.id.componentCode in(6,36)  "

						// Particular from lineitem
                         +" left join DocumentLineitemField docLineItemFields on docLineItemFields.id.documentOwnCode = doc.ownCode "
						+ " and docLineItemFields.id.finYearCode = doc.finYearCode "
						+" and docLineItemFields.id.lineItemNo = 1 and docLineItemFields.id.componentCode = 5051 "
						
						+ " left join MasterUser mstUser on mstUser.tenantCode=doc.tenantCode "
						+ " and mstUser.compCode=doc.compCode and mstUser.userCode=doc.userCode "
						+ " left join PrimeMaster pmUsr on mstUser.tenantCode=pmUsr.tenantCode "
						+ " and mstUser.compCode=pmUsr.compCode and mstUser.holdersCode=pmUsr.masterCode and pmUsr.masterType=602 "
						
						
						+ " where passedDoc.tenantCode =:tenantCode " 
						+ " and passedDoc.compCode =:compCode " 
						+ " and passedDoc.userCode =:userCode " 
						+"and passedDoc.finYearCode  =:finYearCode "
						+ " and passedDoc.documentDate =:documentDate " 
						+ " and doc.paymentComplete !=:paymentComplete "
						+ " group by doc.ownCode";
		// The query string carries named parameters only; each value below is bound rather than
		// concatenated into the text.
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("finYearCode", tenantIdentity.getFirmFinYearId());
		// Documents whose paymentComplete equals Document_Payment.NOT_REQUIRED are left out of the
		// list.
		hqlQuery.setParameter("paymentComplete", Document_Payment.NOT_REQUIRED);
		hqlQuery.setParameter("userCode", userCode);
		// On the today path the server date is bound, otherwise the requested openDate, so the
		// passing rows of exactly one day are returned.
		if (isSameDate == 0) {
			hqlQuery.setParameter("documentDate", dateUtility.getLocalDate());
		} else {
			hqlQuery.setParameter("documentDate", openDate);
		}
		// With ALIAS_TO_ENTITY_MAP each row becomes a map keyed by the select aliases, so callers
		// read keys such as "docNumber", "netAmount" and "login".
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		return hqlQuery.list();
	}

	/**
	 * Lists the day's documents at the cashier's locations that have no CashierPassingInfo row
	 * yet, with cash receipt and payment totals and payee details, then drops some voucher
	 * documents. A negative locationCode throws; zero is accepted.
	 */
	@Override
	public List<Map<String, Object>> getUnPassedDocuments(int locationCode, LocalDate openDate, int roleCodeP,
			int operationMode) {

		if (locationCode < 0) {
			throw new AcmeException("Location Code not received ");
		}

		List<Integer> permittedLocations = new ArrayList<>();
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		// The children of the given location, returned by getChilds for PrimeMaster with level
		// argument 1, are the candidate set that permission checks narrow down.
		List<Integer> locationSubLocationsList = documentDataRepository.getChilds(PrimeMaster.class, locationCode, 1);
		// Holds the first child list by reference; the variable below is reassigned, not altered,
		// so this copy still holds the unfiltered children that the back-dated path binds.
		List<Integer> usersLocationSubLocationsList = locationSubLocationsList;
		List<Integer> locationCodeList = getPermitedMainLocation(locationSubLocationsList, roleCodeP, operationMode);
		// When the role has no permission at any child location, checkMainLocationHasPermission
		// retries from the location's branch and throws if that also finds nothing.
		if (locationCodeList.isEmpty()) {
			locationCodeList=checkMainLocationHasPermission( locationCode,  roleCodeP,
		 operationMode,
				 tenantIdentity);
		}
		// Re-expands every permitted main location into its own children, merged without
		// duplicates.
		locationSubLocationsList= getChildOfPermitedMainLocations(locationCodeList);
		
		List<Map<String, Object>> modulePermittedDetailsMapList = modulesWidgetsHelperService
				.getModulePermittedRoles(ModuleNames.MODULE_CASHIER, locationSubLocationsList);

		LocalDate serverDate = dateUtility.getLocalDate();
		int isSameDate = serverDate.compareTo(openDate);
		// Only the today path requires permitted module roles and uses the expanded list; a
		// back-dated call leaves permittedLocations empty and never binds it.
		if (isSameDate == 0) {
			if (modulePermittedDetailsMapList.isEmpty()) {
				throw new AcmeException("Permitted Role Locations not received ");
			}
			permittedLocations = locationSubLocationsList;
		}

		// receipt sums cash lines (paymentType 1) marked receiptOrPayment 1. payment sums the
		// absolute amount of cash lines marked 2 or carrying a negative amount; for example, a
		// line of 80 marked 2 adds 80 to payment and 0 to receipt. A line whose referenceType is 4
		// is kept only when its partyBankCode equals the current user's code, and a document with
		// no payment detail at all passes through the IS NULL test. The left join to
		// CashierPassingInfo together with the null test keeps documents that have no passing row.
		String hqlQueryBuilder =
				" select concat(document.documentSeries,' - ', document.documentNo) as docNumber, "
						+ " docMaster.description as docDescription, "
						+ " COALESCE(docFields.componentLookupValue, docLineItemFields.componentLookupValue) as docParticulars, "
						+ " sum(docPaymentDetails.amount) as netAmount, "
						+ " document.documentTemplateCode as docTemplateCode, "
						+ " document.documentMasterCode as docMasterCode, "
						+ " document.ownCode as documentOwnCode, "

						+ " SUM(CASE WHEN docPaymentDetails.paymentType=1 "
						+ " AND  docPaymentDetails.receiptOrPayment=1 "
						+ " THEN docPaymentDetails.amount ELSE 0 END) AS receipt, "

						+ "SUM(CASE WHEN docPaymentDetails.paymentType=1 "
						+ "AND  (docPaymentDetails.receiptOrPayment=2 or docPaymentDetails.amount < 0) THEN  "
						+ "abs(docPaymentDetails.amount) ELSE 0 END) AS payment, "
						+ "COALESCE(docPaymentDetails.referenceType,0) as refType, "
						+ "COALESCE(docPaymentDetails.creditCardCode,0) as payeeUserCode, "
						+ "COALESCE(docPaymentDetails.creditAccountCode,0) as payeeRoleCode, "
						+ "COALESCE(pmMst.description,'') as payeeCashierName, "
						+ " COALESCE(pmUsr.description,'') as login "
						+ " from DocumentMain document "
						+ " left join DocMaster docMaster "
						+ " on docMaster.documentMasterCode = document.documentMasterCode "
						+ " and document.compCode = docMaster.compCode "
						+ " and document.tenantCode = docMaster.tenantCode "
						+ " left join CashierPassingInfo passingInfo "
						+ " on passingInfo.documentOwnCode = document.ownCode "
						+ " and document.compCode = passingInfo.compCode "
						+ " and document.tenantCode = passingInfo.tenantCode "
						+"left join DocumentLineitemField docLineItemFields on docLineItemFields.id.documentOwnCode = document.ownCode "
						+" and docLineItemFields.id.lineItemNo = 1 and docLineItemFields.id.componentCode = 5051 "
						+ " left join DocumentField docFields "
						+ " on docFields.id.documentOwnCode = document.ownCode "
						+ " and docFields.id.componentCode in(6,36) "
						+ " left join DocumentPaymentDetail docPaymentDetails "
						+ " on docPaymentDetails.documentOwnCode  = document.ownCode "
						
						+ " left join MasterUser mstUser "
						+ " on document.tenantCode=mstUser.tenantCode and document.compCode=mstUser.compCode and mstUser.userCode=docPaymentDetails.creditCardCode "
						+ " left join PrimeMaster pmMst "
						+ " on pmMst.tenantCode=mstUser.tenantCode and pmMst.compCode=mstUser.compCode and pmMst.masterType=:empMstType and mstUser.holdersCode=pmMst.masterCode "
						
						+ " left join MasterUser mstUsr "
						+ " on document.tenantCode=mstUsr.tenantCode and document.compCode=mstUsr.compCode and mstUsr.userCode=document.userCode "
						+ " left join PrimeMaster pmUsr on mstUsr.tenantCode=pmUsr.tenantCode "
						+ " and mstUsr.compCode=pmUsr.compCode and mstUsr.holdersCode=pmUsr.masterCode and pmUsr.masterType=602 "
										
						+ " where document.tenantCode = :tenantCode " 
						+ " and document.compCode = :compCode "
						+ " and document.documentDate = :documentDate "
						+ " and document.finYearCode = :finYearCode "
						+ " and document.cancelFlag = :cancelFlag " 
						+ " and document.documentNo > 0 "
						+ " and document.locationCode in (:locationCodeList) "
						+ " and passingInfo.documentOwnCode = null "
						+ " and ( COALESCE(docPaymentDetails.referenceType,0) != 4 "
						+ " Or COALESCE(docPaymentDetails.partyBankCode,0) =:userCode"
						+ " or docPaymentDetails.ownCode IS NULL )"
						+ " and document.paymentComplete !=:paymentComplete " 
						+ " group by document.ownCode ";

		// Binds the same tenant, company and financial year scope as the other queries; empMstType
		// 602 picks the PrimeMaster rows joined for both the payee cashier name and the login.
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder.toString());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("finYearCode", tenantIdentity.getFirmFinYearId());
		hqlQuery.setParameter("cancelFlag", Boolean.FALSE);
		hqlQuery.setParameter("empMstType", 602);	
		// The user code here comes from the tenant identity, that is the caller, not from any
		// argument.
		hqlQuery.setParameter("userCode", tenantIdentity.getUserCode());	
		hqlQuery.setParameter("paymentComplete", Document_Payment.NOT_REQUIRED);
		// Repeats the same today-versus-back-dated decision to pick the location list and date
		// bound below.
		serverDate = dateUtility.getLocalDate();
		isSameDate = serverDate.compareTo(openDate);
		if (isSameDate == 0) {
			// Today binds the permission-expanded locations; back-dated binds the raw children of
			// locationCode kept in usersLocationSubLocationsList.
			hqlQuery.setParameterList("locationCodeList", permittedLocations);
			hqlQuery.setParameter("documentDate", dateUtility.getLocalDate());
		} else {
			hqlQuery.setParameterList("locationCodeList", usersLocationSubLocationsList);
			hqlQuery.setParameter("documentDate", openDate);
		}
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		List<Map<String, Object>> beforeFilterList = new ArrayList<>();
		List<Map<String, Object>> finalList = new ArrayList<>();

		beforeFilterList = hqlQuery.list();
		
		  // Documents from templates 24 and 28 stay only when isVoucherCashAccount answers false
		  // for their ownCode; every other template stays. The casts expect ownCode as a Long and
		  // documentTemplateCode as an Integer, as the query selects them.
		  finalList  = beforeFilterList.stream() .filter(map -> {
			 Long documentOwnCode=(Long) map.get("documentOwnCode");
			 Integer docTemplateCode=(Integer) map.get("docTemplateCode");
			 System.out.println("docTemplateCode ::  "+docTemplateCode);
		 if(docTemplateCode==24 || docTemplateCode==28) {
			 return !accountingApis.isVoucherCashAccount(documentOwnCode);	 
		 }else {
			 return true;
		 }
		 
		  }
		 ).collect(Collectors.toList());
		  
		  
		return finalList;
	}

	/**
	 * Merges the children of each permitted main location into one list. A child list already
	 * fully contained is skipped, and the distinct step removes partial overlaps: [10,11] then
	 * [11,12] gives [10,11,11,12] and then [10,11,12]. Empty input gives an empty list; order
	 * follows first appearance.
	 */
	private List<Integer> getChildOfPermitedMainLocations(List<Integer> locationCodeList) {
		List<Integer> locationSubLocationsList = new ArrayList<>();
		for(Integer locationCode1 :locationCodeList) {
			List<Integer>localLocationList=new ArrayList<>();
			
			localLocationList=documentDataRepository.getChilds(PrimeMaster.class, locationCode1, 1);

			if(!locationSubLocationsList.containsAll(localLocationList)) {
				
				locationSubLocationsList.addAll(localLocationList);
			}
		}
		
		// This is the distinct location code which remove duplicate location Code
		locationSubLocationsList = locationSubLocationsList.stream()
				  .distinct()
				  .collect(Collectors.toList());
		
		return locationSubLocationsList;
	}

	/**
	 * Builds the per-cashier balance summary for a location and day, creating missing balance rows
	 * with zero amounts on the today path. Returns null for a negative location, when no module
	 * roles, locations, roles or cashiers are found, or when the result list is empty. Unlike
	 * getUnPassedDocuments it has no branch fallback when the role holds no permission at any
	 * child location.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	@Override
	public Map<String, Object> getCashierWiseSummary(int locationCode, LocalDate openDate, int roleCodeP,
			int operationMode) {
		if (locationCode < 0) {
			return null;
		}
		LocalDate serverDate = dateUtility.getLocalDate();
		int isSameDate = serverDate.compareTo(openDate);

		Map<String, Object> resultMap = new LinkedHashMap<>();
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();

		List<Integer> locationSubLocationsList = documentDataRepository.getChilds(PrimeMaster.class, locationCode, 1);
		//this line for getting permitted location 
		List<Integer> locationCodeList = getPermitedMainLocation(locationSubLocationsList, roleCodeP, operationMode);
		// For get the list of permitted child location for user 
		List<Integer>localLocationList1=new ArrayList<>();
		// Same merge as getChildOfPermitedMainLocations, done inline: each permitted main
		// location's children are appended unless all are already present, and duplicates are
		// removed afterwards.
		for(Integer locationCode1 :locationCodeList) {
			List<Integer>localLocationList=new ArrayList<>();
			localLocationList=documentDataRepository.getChilds(PrimeMaster.class, locationCode1, 1);
			//this is use for the remove duplicate location code from location list
			if(!localLocationList1.containsAll(localLocationList)) {
				localLocationList1.addAll(localLocationList);
			}
		}
		
		
		locationSubLocationsList = localLocationList1.stream()
				  .distinct()
				  .collect(Collectors.toList());
		// The back-dated path only reads: it returns the stored rows for openDate at these
		// locations, each marked action 2, with totals, and creates nothing; an empty result
		// returns null.
		if (isSameDate != 0) {
		//in this branch we can get previous list of cashier where user can perform passed document action
			List<Map<String, Object>> cashierOpeningBalancesList1 = getBackDatedCashierWiseSummary(openDate, tenantIdentity, locationSubLocationsList);
			List<Map<String, Object>> cashierOpeningBalancesList = new ArrayList<>();
		
			resultMap.put("existingOpeningBalanceDetails", cashierOpeningBalancesList1);
			//set the total map 
			
			if( cashierOpeningBalancesList1.size()>0)
			{
				resultMap.put("totals", listUtilities.getTotalsOfReportResult(cashierOpeningBalancesList1));
				
				
				return resultMap;
			}else {
				return null;
			}
	
		}
	
		List<Map<String, Object>> cashierCodeLocationList = null;
		List<Integer> permittedCashierRolesList = null;
		List<Integer> permittedLocationsList = new ArrayList<>();
		// One permission lookup feeds both the permitted location codes and the permitted cashier
		// role codes derived just below.
		List<Map<String, Object>> modulePermittedDetailsMapList = modulesWidgetsHelperService
				.getModulePermittedRoles(ModuleNames.MODULE_CASHIER, locationSubLocationsList);

		if (modulePermittedDetailsMapList.isEmpty()) {
			return null;
		}

		permittedLocationsList = modulesWidgetService.getPermittedLocationsCodesList(locationSubLocationsList,
				modulePermittedDetailsMapList);
		permittedCashierRolesList = modulesWidgetService.getPermittedRoleCodesList(locationSubLocationsList,
				modulePermittedDetailsMapList, true);
		List<Map<String, Object>> userCodeDescriptionList = new ArrayList<>();
		if (!permittedLocationsList.isEmpty() && !permittedCashierRolesList.isEmpty()) {
			cashierCodeLocationList = userRoleLocationService.getUserCodeLocationList(permittedCashierRolesList,
					permittedLocationsList);
			if (cashierCodeLocationList.isEmpty()) {
				return null;
			}
			// Builds the display entry for each cashier. The name becomes "holder name (login)",
			// for example "Asha (asha1)". If any step of that lookup throws, the name stays a
			// single space; when holdersCode is 0 the bare login replaces it.
			for (Map<String, Object> curUserLocationMap : cashierCodeLocationList) {
				Integer usersCode = Integer.parseInt(curUserLocationMap.get("userCode").toString());
				Integer holdersCode = Integer.parseInt(curUserLocationMap.get("holdersCode").toString());
				Integer roleType = Integer.parseInt(curUserLocationMap.get("roleType").toString());
				Integer roleCode = Integer.parseInt(curUserLocationMap.get("roleCode").toString());
				String name=" ";
				String loginName =" ";
				
				try {
					MasterUser user = commonDataRepository.getById(MasterUser.class, usersCode);
					loginName=user.getLogin();
					name = userContextService.getUserName(roleType, holdersCode);
					name =name+" ("+loginName+")";
				}catch(Exception e) {
					
				}
				if (holdersCode ==0) {
					MasterUser user = commonDataRepository.getById(MasterUser.class, usersCode);
				   name= user.getLogin();
				}
			
				Map<String, Object> curUSerMap = new LinkedHashMap<>();
				curUSerMap.put("name", name);
				curUSerMap.put("code", usersCode);
				curUSerMap.put("roleCode", roleCode);
				userCodeDescriptionList.add(curUSerMap);
			}

			if (userCodeDescriptionList.isEmpty()) {
				return null;
			}

			// Reads the stored balance rows for openDate at the permitted locations and cashier
			// roles; on this path openDate is the server's today.
			String hqlQueryBuilder = " from CashierBalanceInfo bal " + " where bal.locationCode in (:locationCodesList) "
					+ " and bal.balanceDate = :balanceDate " + " and bal.tenantCode = :tenantCode "
					+ " and bal.compCode = :compCode " + " and bal.cashierRoleCode in (:cashierRoleCodesList) ";
			Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder.toString());
			hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
			hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
			hqlQuery.setParameterList("cashierRoleCodesList", permittedCashierRolesList);
			hqlQuery.setParameter("balanceDate", openDate);
			hqlQuery.setParameterList("locationCodesList", permittedLocationsList);
			List<CashierBalanceInfo> existingCashierBalancesList = hqlQuery.list();

			// When no cashier has a row yet, every cashier-location pair gets a new row. Otherwise
			// existing rows are matched by cashier code alone, so one stored row covers that
			// cashier at each listed location, and only unmatched cashiers get a new row.
			boolean generateBalancesForAll = existingCashierBalancesList.isEmpty();

			List<Map<String, Object>> cashierOpeningBalancesList = new ArrayList<>();

			if (generateBalancesForAll) {

				for (Map<String, Object> curUser : cashierCodeLocationList) {

					Integer cashierCode = Integer.parseInt(curUser.get("userCode").toString());
					Integer cashierLocationCode = Integer.parseInt(curUser.get("locationCode").toString());
					Integer roleCode=0;
					String cashierName = "";

					// Takes the first display entry with the same user code; with no match the
					// name stays empty and the role code stays 0.
					Optional<Map<String, Object>> optionalUser = userCodeDescriptionList.stream()
							.filter(curUserHashMap -> Integer.parseInt(curUserHashMap.get("code").toString()) == cashierCode).findFirst();
					if (optionalUser.isPresent()) {
						Map<String, Object> curUserMap = optionalUser.get();
						cashierName = curUserMap.get("name").toString();
						roleCode= Integer.parseInt(curUserMap.get("roleCode").toString());
					}

					// The template map carries action 1 and zero amounts.
					// modifyCashierOpeningBalance saves it, and the new ownCode is copied back so
					// a later edit can find the row. A LinkedHashMap is a HashMap, so the cast
					// inside that method accepts the template; a name already containing "(" is
					// not suffixed again.
					Map<String, Object> cashierOpeningBalanceHashMap = getCashierOpeningBalanceMap(cashierCode,
							cashierLocationCode, cashierName, openDate);
					cashierOpeningBalanceHashMap.put("cashierRoleCode", roleCode);
					Map<String,Object> extraRequestParamMap=new LinkedHashMap<>();
					extraRequestParamMap.put("cashierOpeningBalanceRecord", cashierOpeningBalanceHashMap);
					CashierBalanceInfo cashierBalanceInfo=modifyCashierOpeningBalance(extraRequestParamMap);
					cashierOpeningBalanceHashMap.put("ownCode",cashierBalanceInfo.getOwnCode());					
					cashierOpeningBalancesList.add(cashierOpeningBalanceHashMap);
				}

			} else {
				for (Map<String, Object> curUser : cashierCodeLocationList) {

					Integer cashierCode = Integer.parseInt(curUser.get("userCode").toString());
					Integer cashierLocationCode = Integer.parseInt(curUser.get("locationCode").toString());
					Integer roleCode=0;
					String cashierName = "";

					Optional<Map<String, Object>> optionalUser = userCodeDescriptionList.stream()
							.filter(curUserHashMap -> Integer.parseInt(curUserHashMap.get("code").toString()) == cashierCode).findFirst();
					if (optionalUser.isPresent()) {
						Map<String, Object> curUserMap = optionalUser.get();
						cashierName = curUserMap.get("name").toString();
						roleCode= Integer.parseInt(curUserMap.get("roleCode").toString());
					}

					Optional<CashierBalanceInfo> openingBalanceOptional = existingCashierBalancesList.stream()
							.filter(cashierOpeningBalance -> cashierOpeningBalance.getCashierCode().intValue() == cashierCode.intValue())
							.findFirst();
					if (!openingBalanceOptional.isPresent()) {

						Map<String, Object> cashierOpeningBalanceHashMap = getCashierOpeningBalanceMap(cashierCode,
								cashierLocationCode, cashierName, openDate);
						cashierOpeningBalanceHashMap.put("cashierRoleCode", roleCode);
						Map<String,Object> extraRequestParamMap=new LinkedHashMap<>();
						extraRequestParamMap.put("cashierOpeningBalanceRecord", cashierOpeningBalanceHashMap);
						CashierBalanceInfo cashierBalanceInfo=modifyCashierOpeningBalance(extraRequestParamMap);
						cashierOpeningBalanceHashMap.put("ownCode",cashierBalanceInfo.getOwnCode());					
						cashierOpeningBalancesList.add(cashierOpeningBalanceHashMap);
					} else {
						// Rows that already exist are turned into the same keys as new ones and
						// marked action 2, with the stored lock flag as lockCashier.
						CashierBalanceInfo extingBalanceInfo = openingBalanceOptional.get();
						Map<String, Object> cashierOpeningBalanceHashMap = new LinkedHashMap<>();
						cashierOpeningBalanceHashMap.put("cashierName", extingBalanceInfo.getCashierName());
						cashierOpeningBalanceHashMap.put("cashierRoleCode", extingBalanceInfo.getCashierRoleCode());
						cashierOpeningBalanceHashMap.put("cashierCode", extingBalanceInfo.getCashierCode());
						cashierOpeningBalanceHashMap.put("locationCode", extingBalanceInfo.getLocationCode());
						cashierOpeningBalanceHashMap.put("cashierOpeningBalance", extingBalanceInfo.getOpeningBalance());
						cashierOpeningBalanceHashMap.put("payment", extingBalanceInfo.getPayment());
						cashierOpeningBalanceHashMap.put("receipt", extingBalanceInfo.getReceipt());
						cashierOpeningBalanceHashMap.put("cashierClosingBalance", extingBalanceInfo.getClosingBalance());
						cashierOpeningBalanceHashMap.put("ownCode", extingBalanceInfo.getOwnCode());
						cashierOpeningBalanceHashMap.put("action", 2);

						cashierOpeningBalanceHashMap.put("lockCashier", extingBalanceInfo.isLocked());

						cashierOpeningBalancesList.add(cashierOpeningBalanceHashMap);
					}
				}
			}
			resultMap.put("existingOpeningBalanceDetails", cashierOpeningBalancesList);
			
			// Totals are added only for a non-empty list; an empty list drops through to the final
			// null.
			if(cashierOpeningBalancesList.size()>0) 
			{
				resultMap.put("totals", listUtilities.getTotalsOfReportResult(cashierOpeningBalancesList));
				return resultMap;
			}
		}
		return null;
		

	}
	
	/**
	 * Reads every balance row for the date at the given locations, with no role filter, and
	 * aliases the columns to the keys the summary screens use (cashierOpeningBalance,
	 * cashierClosingBalance, lockCashier). Each returned map gets action 2, the marker used for
	 * rows that already exist.
	 */
	public List<Map<String, Object>> getBackDatedCashierWiseSummary(LocalDate openDate, TenantIdentity tenantIdentity,
			List<Integer> locationSubLocationsList) {
		String hqlQueryBuilder = " SELECT ownCode AS ownCode, "
				+ "balanceDate AS balanceDate, "
				+ " cashierCode AS cashierCode, cashierName AS cashierName, cashierRoleCode AS cashierRoleCode,"
				+ "closingBalance AS cashierClosingBalance, " + " compCode AS CompCode,"
				+ " locationCode AS locationCode, locked AS lockCashier,  "
				+ " lockedBy AS LockedBy, lockingDateTime AS lockingDateTime, "
				+ " narration AS narration, openingBalance AS cashierOpeningBalance, payment AS payment, "
				+ " receipt AS receipt, " + "reportedCash AS reportedCash, tenantCode AS tenantCode, "
				+ "unlockCount AS unlockCount " + " from CashierBalanceInfo bal " + " where bal.locationCode in (:locationCodesList) "
				+ " and bal.balanceDate = :balanceDate " + " and bal.tenantCode = :tenantCode "
				+ " and bal.compCode = :compCode ";
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("balanceDate", openDate);
		hqlQuery.setParameterList("locationCodesList", locationSubLocationsList);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> existingCashierBalancesList1 = hqlQuery.list();
		
			
			Map<String, Object> cashierOpeningBalanceHashMap = new HashMap<>();
			List<Map<String, Object>> existingCashierBalancesList=new ArrayList<>();
			// The result maps from ALIAS_TO_ENTITY_MAP are modifiable, so action is added in place
			// before each map is collected.
			for(Map<String, Object> map :existingCashierBalancesList1) {
				map.put("action", 2);
				existingCashierBalancesList.add(map);
			}
		return existingCashierBalancesList;
	}

	/**
	 * Returns the location codes from the candidate list where the role has a ModulePermittedRoles
	 * entry for the cashier module or module 207, in the given operation mode, within the tenant
	 * and company. A location matching under both module codes can appear twice; callers expand
	 * and deduplicate.
	 */
	private List<Integer> getPermitedMainLocation(List<Integer> locationSubLocationsList,int roleCode, int operationMode) {
		TenantIdentity tenantIdentity = commonDataRepository.getTenantIdentity();
		String hqlQueryBuilder = "Select locationCode " + " FROM ModulePermittedRoles " + "WHERE roleCode=:roleCode "
				+ " AND (moduleCode=:moduleCode " + " OR moduleCode=:modCode ) " + " AND tenantCode=:tenantCode "
				+ " AND compCode=:compCode " + " AND operationMode=:operationMode"
				+ " AND locationCode IN (:locationSubLocationsList)";
		Query hqlQuery = commonDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("roleCode", roleCode);
		hqlQuery.setParameter("moduleCode", ModuleNames.MODULE_CASHIER);
		hqlQuery.setParameter("modCode", 207);
		// Operation mode is bound as a byte, the same type getOperationMode reads back from this
		// column.
		hqlQuery.setParameter("operationMode", (byte) operationMode);
		hqlQuery.setParameterList("locationSubLocationsList", locationSubLocationsList);
		return hqlQuery.list();
	}

	/**
	 * Returns the operation mode of the role's module 29 permission, limited to the given
	 * locations when the list is not empty, or 0 when no row exists. An empty list leaves out the
	 * IN clause entirely rather than binding an empty list.
	 */
	@Override
	public byte getOperationMode(List<Integer> locationCodeList, int roleCode, TenantIdentity tenantIdentity) {

		StringBuilder queryString = new StringBuilder(200)
				.append(" SELECT operationMode FROM ModulePermittedRoles WHERE ");
		if (!locationCodeList.isEmpty()) {
			queryString.append(" locationCode IN (:locationCodeList) AND ");
		}
		queryString.append(" roleCode=:roleCode AND moduleCode=").append(29)
				.append(" AND compCode=:compCode AND tenantCode=:tenantCode");
		Query hqlQuery = commonDataRepository.createQuery(queryString.toString());
		hqlQuery.setFirstResult(0);
		// Limiting to one row lets uniqueResult return the first match instead of throwing when
		// several permission rows qualify.
		hqlQuery.setMaxResults(1);
		if (!locationCodeList.isEmpty()) {
			hqlQuery.setParameterList("locationCodeList", locationCodeList);
		}
		hqlQuery.setParameter("roleCode", roleCode);
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());

		Object operationModeObj = hqlQuery.uniqueResult();
		if (operationModeObj != null) {
			// The value arrives as a Byte and is unboxed by the cast; a different numeric type
			// would throw ClassCastException.
			return (byte) operationModeObj;
		}
		return 0;
	}

	/**
	 * Turns stored balance entities into maps with the summary keys, including lockCashier; unlike
	 * the summary paths it adds no action key.
	 */
	private List<Map<String, Object>> getCashierOpeningBalancesList(
			List<CashierBalanceInfo> existingCashierBalancesList) {
		List<Map<String, Object>> cashierOpeningBalancesList = new ArrayList<>();
		for (CashierBalanceInfo cashierBalanceInfo : existingCashierBalancesList) {
			Map<String, Object> cashierOpeningBalanceHashMap = new LinkedHashMap<>();
			cashierOpeningBalanceHashMap.put("cashierClosingBalance", cashierBalanceInfo.getClosingBalance());
			cashierOpeningBalanceHashMap.put("cashierCode", cashierBalanceInfo.getCashierCode());
			cashierOpeningBalanceHashMap.put("cashierName", cashierBalanceInfo.getCashierName());
			cashierOpeningBalanceHashMap.put("locationCode", cashierBalanceInfo.getLocationCode());
			cashierOpeningBalanceHashMap.put("ownCode", cashierBalanceInfo.getOwnCode());
			cashierOpeningBalanceHashMap.put("payment", cashierBalanceInfo.getPayment());
			cashierOpeningBalanceHashMap.put("receipt", cashierBalanceInfo.getReceipt());

			
			
			cashierOpeningBalanceHashMap.put("lockCashier", cashierBalanceInfo.isLocked());

			cashierOpeningBalanceHashMap.put("cashierOpeningBalance", cashierBalanceInfo.getOpeningBalance());
			cashierOpeningBalancesList.add(cashierOpeningBalanceHashMap);
		}
		return cashierOpeningBalancesList;
	}

	/**
	 * Template for a balance row not yet stored: all amounts zero, ownCode 0 and action 1, against
	 * action 2 for rows read back. openDate is kept as a LocalDate, which
	 * modifyCashierOpeningBalance accepts through its fallback cast.
	 */
	private Map<String, Object> getCashierOpeningBalanceMap(Integer cashierCode, Integer cashierLocationCode,
			String cashierName, LocalDate openDate) {
		Map<String, Object> cashierOpeningBalanceHashMap = new LinkedHashMap<>();
		cashierOpeningBalanceHashMap.put("cashierName", cashierName);
		cashierOpeningBalanceHashMap.put("cashierCode", cashierCode);
		cashierOpeningBalanceHashMap.put("locationCode", cashierLocationCode);

		cashierOpeningBalanceHashMap.put("cashierOpeningBalance", BigDecimal.ZERO);
		cashierOpeningBalanceHashMap.put("payment", BigDecimal.ZERO);
		cashierOpeningBalanceHashMap.put("receipt", BigDecimal.ZERO);
		cashierOpeningBalanceHashMap.put("cashierClosingBalance", BigDecimal.ZERO);
		cashierOpeningBalanceHashMap.put("ownCode", 0L);
		cashierOpeningBalanceHashMap.put("action", 1);
		cashierOpeningBalanceHashMap.put("openDate", openDate);
		return cashierOpeningBalanceHashMap;
	}

	/**
	 * Returns, per cashier, the count and sum of card, cheque and gift payment lines of documents
	 * passed on the day at the permitted locations. The having clause drops cashiers with none of
	 * the three, and null is returned when permissions, locations or roles are missing.
	 */
	@Override
	public List<Map<String, Object>> getCashierWiseCardChequeSummary(int locationCode, LocalDate openDate, int roleCode,
			int operationMode) {
		if (locationCode < 0) {
			return null;
		}
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		List<Integer> locationSubLocationsList = documentDataRepository.getChilds(PrimeMaster.class, locationCode, 1);
		List<Integer>locationCodeList=getPermitedMainLocation(locationSubLocationsList, roleCode, operationMode);
		locationSubLocationsList= getChildOfPermitedMainLocations(locationCodeList);
		List<Map<String, Object>> modulePermittedDetailsMapList = modulesWidgetsHelperService.getModulePermittedRoles(ModuleNames.MODULE_CASHIER, locationSubLocationsList);
		if (modulePermittedDetailsMapList.isEmpty()) {
			return null;
		}
		List<Integer> permittedCashierRolesList = modulesWidgetService.getPermittedRoleCodesList(locationSubLocationsList,modulePermittedDetailsMapList, true);
		List<Integer> permittedLocationsList = modulesWidgetService.getPermittedLocationsCodesList(locationSubLocationsList,	modulePermittedDetailsMapList);
	
		if (permittedLocationsList.isEmpty() || permittedCashierRolesList.isEmpty()) {
			return null;
		}

		StringBuilder hqlQueryBuilder = new StringBuilder(1500)
				.append(" select ")
				.append(" count(case when payment.paymentType = :cardType then 1 end) as cardCount, ")
				.append(" sum(case when payment.paymentType = :cardType then payment.amount else 0 end) as cardAmount, ")
				.append(" count(case when payment.paymentType = :bankType and payment.paymentSubType = :chequeType then 1 end) as chequeCount, ")
				.append(" sum(case when payment.paymentType = :bankType and payment.paymentSubType = :chequeType then payment.amount else 0 end) as chequeAmount, ")
				.append(" count(case when payment.paymentType = :giftType then 1 end) as giftCount, ")
				.append(" sum(case when payment.paymentType = :giftType then payment.amount else 0 end) as giftAmount, ")
				.append(" passing.cashierName as cashierName,  ")
				.append(" passing.userCode as cashierCode ")
				.append(" from CashierPassingInfo as passing ")	
				.append(" join DocumentMain as document ON  ")
				.append(" passing.documentOwnCode = document.ownCode ")
				.append(" and passing.finYearCode = document.finYearCode ")
				.append(" and passing.compCode =document.compCode ")
				.append(" and passing.tenantCode =document.tenantCode ")
				.append(" join DocumentPaymentDetail as payment ON  ")
				.append(" document.ownCode = payment.documentOwnCode ")
				.append(" and document.finYearCode = payment.finYearCode ")
				.append(" where document.documentDate = :documentDate ")
				.append(" and document.locationCode in (:locationCodeList) ")
				.append(" and document.tenantCode = :tenantCode ")
				.append(" and document.finYearCode =:finYearCode ")
				.append(" and document.compCode = :compCode ");
		LocalDate serverDate = dateUtility.getLocalDate();
		int isSameDate = serverDate.compareTo(openDate);
		// The role filter is appended only on the today path, and its list is bound only on that
		// path too; keep both in step, since a named parameter that is not bound fails the query.
		if (isSameDate == 0) {
			hqlQueryBuilder.append(" and passing.cashierRoleCode in (:cashierRoleCodesList) ");
		}
		hqlQueryBuilder.append(" group by passing.userCode ")
				.append(" having count(case when payment.paymentType = :cardType then 1 end)>0 ")
				.append(" or count(case when payment.paymentType = :bankType and payment.paymentSubType = :chequeType then 1 end)>0 ")
				.append(" or count(case when payment.paymentType = :giftType then 1 end)>0");

		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder.toString());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("finYearCode", tenantIdentity.getFirmFinYearId());
		
		if (isSameDate == 0) {
			hqlQuery.setParameterList("locationCodeList", permittedLocationsList);
			hqlQuery.setParameterList("cashierRoleCodesList", permittedCashierRolesList);
			hqlQuery.setParameter("documentDate", dateUtility.getLocalDate());
		} else {
			hqlQuery.setParameterList("locationCodeList", locationSubLocationsList);
			hqlQuery.setParameter("documentDate", openDate);
		}
		// Payment types are bound as bytes: card 3, bank 4, gift 5. A cheque is a bank line whose
		// sub-type equals the ordinal of BankSubType.CHEQUE, so reordering that enum changes which
		// lines count.
		hqlQuery.setParameter("cardType", (byte) 3);
		hqlQuery.setParameter("bankType", (byte) 4);
		hqlQuery.setParameter("chequeType", (byte) BankSubType.CHEQUE.ordinal());
		hqlQuery.setParameter("giftType", (byte) 5);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		return hqlQuery.list();
	}

	/**
	 * Returns null when the key is present with a non-null value; otherwise returns a message
	 * naming the key, which callers throw as an AcmeException.
	 */
	private String validateInputs(String key, Map<String, Object> extraRequestParams) {
		if (!extraRequestParams.containsKey(key)) {
			return "Parameter Not Received :" + key;
		}
		Object value = extraRequestParams.get(key);
		if (value == null) {
			return "Following Data is Empty :" + key;
		}
		return null;
	}

	/**
	 * Creates, changes or deletes one cashier balance row described by the map under
	 * "cashierOpeningBalanceRecord". locationCode, openDate, action, cashierOpeningBalance and
	 * ownCode must be present; cashierRoleCode too unless the action is MODIFY. Returns the saved
	 * or updated entity, and null for DELETE, for an unhandled action or when MODIFY finds no row.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public CashierBalanceInfo modifyCashierOpeningBalance(Map<String, Object> extraRequestParams) {
		CashierBalanceInfo cashierBalanceToReturn = null;
		LocalDate balanceDate = dateUtility.getLocalDate();
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		if (!extraRequestParams.containsKey("cashierOpeningBalanceRecord")) {
			throw new AcmeException(" Expected Cashier Opening Balance Record not received.");
		}
		// The record must be a HashMap or a subclass such as LinkedHashMap; other Map types fail
		// the cast.
		Map<String, Object> cashierOpeningBalanceRecord = (HashMap<String, Object>) extraRequestParams
				.get("cashierOpeningBalanceRecord");

		Object cashierCodeInObject = cashierOpeningBalanceRecord.get("cashierCode");
		Object locationCodeInObject = cashierOpeningBalanceRecord.get("locationCode");
		Object cashierOpeningBalanceInObject = cashierOpeningBalanceRecord.get("cashierOpeningBalance");
		Object cashierOpeningBalanceOwnCodeInObject = cashierOpeningBalanceRecord.get("ownCode");
		Object cashierNameInObject = cashierOpeningBalanceRecord.get("cashierName");
		Object actionToPerformInObject = cashierOpeningBalanceRecord.get("action");
		Object cashierRoleCodeInObject = cashierOpeningBalanceRecord.get("cashierRoleCode");
		Object openDateObj = cashierOpeningBalanceRecord.get("openDate");
		if (locationCodeInObject == null || openDateObj == null || actionToPerformInObject == null) {
			throw new AcmeException("Expected data not received for Cashier Opening Balance saving.");
		}
		if (cashierOpeningBalanceInObject == null || cashierOpeningBalanceOwnCodeInObject == null) {
			throw new AcmeException("Expected data not received for Cashier Opening Balance saving.");
		}
		LocalDate openDate;
		// The openDate value is first read as a formatted string; if parsing throws, the value
		// itself is taken as a LocalDate.
		try {
			openDate = dateUtility.getLocalDateFormattedString(cashierOpeningBalanceRecord.get("openDate").toString());
		} catch (Exception e) {
			openDate = (LocalDate) cashierOpeningBalanceRecord.get("openDate");
		}
		// The casts here and below need boxed Integer values; a Long or a String in the map throws
		// ClassCastException.
		OperationType action = OperationType.getOperation((int) actionToPerformInObject);

		Integer cashierRoleCode = 0;
		if (action != OperationType.MODIFY) {
			if (cashierRoleCodeInObject == null) {
				throw new AcmeException("cashierRoleCode not received for Cashier Opening Balance saving.");
			}
			cashierRoleCode = (int) cashierRoleCodeInObject;
		}
		try {
			LocalDate serverDate = dateUtility.getLocalDate();
			int isSameDate = serverDate.compareTo(openDate);
			// The row is dated with the server date when openDate is today and with openDate
			// otherwise, the same rule passDocument uses for its date.
			if (isSameDate == 0) {
				balanceDate = serverDate;
			} else {
				balanceDate = openDate;
			}
		} catch (Exception pEx) {
			throw new AcmeException("Erro in Compare LocalDate:" + pEx);
		}

		Integer cashierCode = (Integer) cashierCodeInObject;
		Integer cashierLocationCode = (int) locationCodeInObject;
		String cahsierName = cashierNameInObject.toString();
		// A name without "(" is suffixed with " (login)" from MasterUser, so a name that already
		// carries the login, such as "Asha (asha1)", is not suffixed twice.
		if(!cahsierName.contains("(")) {
		MasterUser userMst = commonDataRepository.getById(MasterUser.class,cashierCode);
		cahsierName=cahsierName+" ("+userMst.getLogin()+")";
		}
		Long ownCode = Long.parseLong(cashierOpeningBalanceOwnCodeInObject.toString());
		BigDecimal cashierOpeningBalance = new BigDecimal(cashierOpeningBalanceInObject.toString());
		BigDecimal closingBalance = BigDecimal.ZERO;
		switch (action) {
		case CREATE:
			CashierBalanceInfo cashierBalanceInfo = new CashierBalanceInfo();
			cashierBalanceInfo.setPayment(BigDecimal.ZERO);
			cashierBalanceInfo.setReceipt(BigDecimal.ZERO);
			cashierBalanceInfo.setOpeningBalance(cashierOpeningBalance);
			// Receipt and payment start at zero, so closing equals opening: an opening of 500
			// gives a closing of 500.
			closingBalance = cashierOpeningBalance.add(cashierBalanceInfo.getReceipt());
			closingBalance = closingBalance.subtract(cashierBalanceInfo.getPayment());
			cashierBalanceInfo.setClosingBalance(closingBalance);
			cashierBalanceInfo.setCashierCode(cashierCode);
			cashierBalanceInfo.setLocationCode(cashierLocationCode);
			cashierBalanceInfo.setBalanceDate(balanceDate);
			cashierBalanceInfo.setCashierName(cahsierName);
			cashierBalanceInfo.setNarration("");
			cashierBalanceInfo.setTenantCode(tenantIdentity.getTenantCode());
			cashierBalanceInfo.setCompCode(tenantIdentity.getCompCode());
			cashierBalanceInfo.setCashierRoleCode(cashierRoleCode);
			// The locking time is stamped with the creation time although the row is not marked
			// locked.
			cashierBalanceInfo.setLockingDateTime(dateUtility.getLocalDateTime());
			Object savedCashierBalanceInfo = documentDataRepository.save(cashierBalanceInfo);
			if (savedCashierBalanceInfo == null) {
				throw new AcmeException(
						" Cashier Opening Balance Saving failed for '" + cashierBalanceInfo.getCashierName() + "'");
			}
			cashierBalanceToReturn = (CashierBalanceInfo) savedCashierBalanceInfo;
			break;

		case MODIFY:
			CashierBalanceInfo cashierBalanceInfoFromDb = documentDataRepository.getById(CashierBalanceInfo.class,
					ownCode);
			if (cashierBalanceInfoFromDb != null) {
				cashierBalanceInfoFromDb.setOpeningBalance(cashierOpeningBalance);
				// Only the opening amount changes; closing is rebuilt from the stored receipt and
				// payment. Opening 600, receipt 200 and payment 50 give a closing of 750.
				closingBalance = cashierBalanceInfoFromDb.getOpeningBalance().add(cashierBalanceInfoFromDb.getReceipt());
				closingBalance = closingBalance.subtract(cashierBalanceInfoFromDb.getPayment());
				cashierBalanceInfoFromDb.setClosingBalance(closingBalance);

				Object updatedObject = documentDataRepository.update(cashierBalanceInfoFromDb);
				if (updatedObject == null) {
					throw new AcmeException(
							"Cashier Opening Balance Udpating failed for '" + cashierBalanceInfoFromDb.getCashierName() + "'");
				}
				cashierBalanceToReturn = (CashierBalanceInfo) updatedObject;
			}
			break;

		// Delete looks the row up by ownCode and returns nothing, leaving the result null.
		case DELETE:
			CashierBalanceInfo cashierBalanceInfoToDelete = documentDataRepository
					.getById(CashierBalanceInfo.class, ownCode);
			documentDataRepository.delete(cashierBalanceInfoToDelete);
			break;

		default:
			break;
		}

		return cashierBalanceToReturn;

	}

	/**
	 * With cashier true, returns that cashier's closing balance and lock flag for the day plus the
	 * number of unpassed documents at the locations. With cashier false, returns the summed
	 * closing balance of all cashiers and the total unpassed count. Both use the permitted and
	 * re-expanded locations.
	 */
	@Override
	public Map<String, Object> getCashierRelatedInformation(int cashierCode, int locationCode, boolean cashier,
			LocalDate openDate, int roleCodeP, int operationMode) {
		if (cashierCode <= 0 || locationCode < 0) {
			throw new AcmeException("Cashier Code or Location Code not received");
		}
		Query hqlQuery = null;

		BigDecimal cashierCashBalance = BigDecimal.ZERO;
		Long unPassedDocumentsCount = 0L;
		BigDecimal totalCashierCashBalance = BigDecimal.ZERO;
		Long totalUnPassedDocumentsCount = 0L;

		Map<String, Object> cashierRelatedInformationMap = new LinkedHashMap<>();

		List<Integer> locationsListUnderProvidedLocation = documentDataRepository.getChilds(PrimeMaster.class,
				locationCode, 1);
		List<Integer >locationCodeList=getPermitedMainLocation(locationsListUnderProvidedLocation, roleCodeP, operationMode);
		
		locationsListUnderProvidedLocation=getChildOfPermitedMainLocations(locationCodeList);
		
		if (cashier) {
			// Matches only by cashier code, date and locations; COALESCE makes a null closing
			// balance read as 0.
			String hqlQueryStr = " select COALESCE(cashier.closingBalance,0) as closingBalance, "
					+ " cashier.locked as isLocked from CashierBalanceInfo cashier " + " where cashier.cashierCode = :cashierCode "
					+ " and cashier.balanceDate = :balanceDate " + " and cashier.locationCode in (:locationCodeList) ";
			hqlQuery = documentDataRepository.createQuery(hqlQueryStr);
			hqlQuery.setParameter("cashierCode", cashierCode);

			LocalDate serverDate = dateUtility.getLocalDate();
			int isSameDate = serverDate.compareTo(openDate);
			if (isSameDate == 0) {
				hqlQuery.setParameter("balanceDate", dateUtility.getLocalDate());
			} else {
				hqlQuery.setParameter("balanceDate", openDate);
			}
			hqlQuery.setParameterList("locationCodeList", locationsListUnderProvidedLocation);
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			List<HashMap<String, Object>> resultList = hqlQuery.list();
			Map<String, Object> firstMap = null;
			// Only the first matching row is used; with none, the balance stays zero and isLocked
			// is reported as false below.
			if (!resultList.isEmpty()) {
				firstMap = resultList.get(0);
				cashierCashBalance = new BigDecimal(firstMap.get("closingBalance").toString());
			}

			// The count covers every unpassed document at the locations, not only this cashier's.
			// It keeps documents without payment detail rows and leaves out those marked
			// Document_Payment.NOT_REQUIRED.
			String hqlQueryStr2 = " select count(distinct doc.ownCode) " + " from DocumentMain doc "
					+ " left join DocumentPaymentDetail docPaymentDetails "
					+ " on docPaymentDetails.documentOwnCode  = doc.ownCode "
					+ " and docPaymentDetails.finYearCode = doc.finYearCode "
					+ " left join CashierPassingInfo passingInfo " + " ON passingInfo.documentOwnCode = doc.ownCode "
					+ " and passingInfo.finYearCode =doc.finYearCode " + " and passingInfo.compCode =doc.compCode "
					+ " and passingInfo.tenantCode =doc.tenantCode "
					+ " where passingInfo.documentOwnCode = null and doc.locationCode in (:locationCodeList) "
					+ " and doc.cancelFlag = :cancelFlag " + " and doc.documentNo > 0 "
					+ " and doc.finYearCode =:finYearCode "
					+ " and doc.documentDate = :documentDate and doc.paymentComplete !=:paymentComplete ";

			hqlQuery = documentDataRepository.createQuery(hqlQueryStr2);
			hqlQuery.setParameterList("locationCodeList", locationsListUnderProvidedLocation);
			hqlQuery.setParameter("cancelFlag", Boolean.FALSE);
			hqlQuery.setParameter("paymentComplete", Document_Payment.NOT_REQUIRED);
			hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			if (isSameDate == 0) {
				hqlQuery.setParameter("documentDate", dateUtility.getLocalDate());
			} else {
				hqlQuery.setParameter("documentDate", openDate);
			}
			List<Long> unPassedDocumentsCountList = hqlQuery.list();

			if (!unPassedDocumentsCountList.isEmpty()) {
				unPassedDocumentsCount = unPassedDocumentsCountList.get(0);
			}
			cashierRelatedInformationMap.put("cashBalance", cashierCashBalance);

			if (firstMap != null) {
				cashierRelatedInformationMap.put("isLocked", firstMap.get("isLocked"));
			} else {
				cashierRelatedInformationMap.put("isLocked", false);
			}

			cashierRelatedInformationMap.put("unpassedDocumentsCount", unPassedDocumentsCount);
		} else {
			// COALESCE around the sum yields 0 instead of null when no balance row exists for the
			// date.
			String hqlQueryBuilder1 = " select COALESCE(sum(cashier.closingBalance),0) " + " from CashierBalanceInfo cashier "
					+ " where cashier.locationCode in (:locationCodes) " + " and cashier.balanceDate = :balanceDate ";

			hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder1);
			hqlQuery.setParameterList("locationCodes", locationsListUnderProvidedLocation);
			LocalDate serverDate = dateUtility.getLocalDate();
			int isSameDate = serverDate.compareTo(openDate);
			if (isSameDate == 0) {
				hqlQuery.setParameter("balanceDate", dateUtility.getLocalDate());
			} else {
				hqlQuery.setParameter("balanceDate", openDate);
			}
			List<BigDecimal> totalCashBalance = hqlQuery.list();

			if (!totalCashBalance.isEmpty()) {
				totalCashierCashBalance = totalCashBalance.get(0);
			}

			// This total joins payment details with an inner join, so documents without any
			// payment line are not counted, and it has no paymentComplete filter, unlike the
			// per-cashier count above.
			String hqlQueryBuilder2 = " select count(distinct doc.ownCode) " + " from DocumentMain doc "
					+ " inner join DocumentPaymentDetail payment " + " ON doc.ownCode = payment.documentOwnCode "
					+ " and doc.finYearCode = payment.finYearCode " + " left join CashierPassingInfo passingInfo "
					+ " On doc.ownCode =passingInfo.documentOwnCode " + " and doc.finYearCode = passingInfo.finYearCode "
					+ " where passingInfo.documentOwnCode = null and doc.locationCode in (:locationCodes) "
					+ " and doc.cancelFlag = :cancelFlag " + " and doc.documentNo > 0 "
					+ " and doc.finYearCode =:finYearCode  " + " and doc.documentDate = :documentDate ";

			hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder2);
			hqlQuery.setParameterList("locationCodes", locationsListUnderProvidedLocation);
			hqlQuery.setParameter("cancelFlag", Boolean.FALSE);
			hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			if (isSameDate == 0) {
				hqlQuery.setParameter("documentDate", dateUtility.getLocalDate());
			} else {
				hqlQuery.setParameter("documentDate", openDate);
			}
			List<Long> totalUnPassedDocumentsCountList = hqlQuery.list();

			if (!totalUnPassedDocumentsCountList.isEmpty()) {
				totalUnPassedDocumentsCount = totalUnPassedDocumentsCountList.get(0);
			}
			cashierRelatedInformationMap.put("totalCashBalance", totalCashierCashBalance);
			cashierRelatedInformationMap.put("totalUnpassedDocumentsCount", totalUnPassedDocumentsCount);
		}

		return cashierRelatedInformationMap;
	}

	/**
	 * Returns the stored balance rows of the day with their location descriptions, plus the
	 * permitted users (name and code), the location descriptions and totals. Missing permissions
	 * or cashiers throw instead of returning null. The check for empty location or role lists
	 * applies only on the today path; a back-dated call still needs at least one cashier.
	 */
	@Override
	public Map<String, Object> getCashierOpeningBalances(int locationCode, LocalDate openDate, int roldeCode,
			int operationMode) {
		if (locationCode < 0) {
			throw new AcmeException("Location code not received ");
		}
		List<Integer> locationSubLocationsList = documentDataRepository.getChilds(PrimeMaster.class, locationCode, 1);
		List<Integer > locationCodeList = getPermitedMainLocation( locationSubLocationsList,  roldeCode,
				 operationMode);
		
		locationSubLocationsList=getChildOfPermitedMainLocations(locationCodeList);
		
		List<Map<String, Object>> modulePermittedDetailsMapList = modulesWidgetsHelperService
				.getModulePermittedRoles(ModuleNames.MODULE_CASHIER, locationSubLocationsList);
		if (modulePermittedDetailsMapList.isEmpty()) {
			throw new AcmeException("Permitted Role Locations not received ");
		}
		List<Integer> permittedCashierRolesList = modulesWidgetService
				.getPermittedRoleCodesList(locationSubLocationsList, modulePermittedDetailsMapList, true);
		List<Integer> permittedLocationsList = modulesWidgetService
				.getPermittedLocationsCodesList(locationSubLocationsList, modulePermittedDetailsMapList);

		LocalDate serverDate = dateUtility.getLocalDate();
		int isSameDate = serverDate.compareTo(openDate);

		if (isSameDate == 0 && (permittedLocationsList.isEmpty() || permittedCashierRolesList.isEmpty())) {
			throw new AcmeException(" Locations or Roles not received ");
		}

		List<Map<String, Object>> cashierCodeLocationList = userRoleLocationService
				.getUserCodeLocationList(permittedCashierRolesList, permittedLocationsList);
		if (cashierCodeLocationList.isEmpty()) {
			throw new AcmeException("Cashier Details not received ");
		}
		List<Map<String, Object>> userCodeDescriptionList = new ArrayList<>();
		// Here the user name lookup is not guarded and adds no login suffix, unlike
		// getCashierWiseSummary.
		for (Map<String, Object> curUserLocationMap : cashierCodeLocationList) {
			Integer usersCode = Integer.parseInt(curUserLocationMap.get("userCode").toString());
			Integer holdersCode = Integer.parseInt(curUserLocationMap.get("holdersCode").toString());
			Integer roleType = Integer.parseInt(curUserLocationMap.get("roleType").toString());
			String name = userContextService.getUserName(roleType, holdersCode);
			Map<String, Object> curUSerMap = new LinkedHashMap<>();
			curUSerMap.put("name", name);
			curUSerMap.put("code", usersCode);
			userCodeDescriptionList.add(curUSerMap);
		}
		List<Map<String, Object>> locationCodeDescriptionList = masterUtilitiesService
				.getMasterCodeAndDescription(MasterTypes.MASTER_LOCATION, locationSubLocationsList);

		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		StringBuilder hqlQueryBuilder = new StringBuilder(300);
		// The aliases repeat the keys the other summary methods use, so the same screens can show
		// either result. Amount columns default to 0.00, and the location description comes from
		// the PrimeMaster row with masterType 1 and the same code.
		hqlQueryBuilder.append(" select bal.cashierName as ").append("cashierName").append(", ")
				.append(" COALESCE(bal.openingBalance,0.00) as ").append("cashierOpeningBalance").append(", ")
				.append(" COALESCE(bal.receipt,0.00) as ").append("receipt").append(", ")
				.append(" COALESCE(bal.payment,0.00) as ").append("payment").append(", ")
				.append(" COALESCE(bal.closingBalance,0.00) as ").append("cashierClosingBalance").append(", ")
			    .append(" bal.cashierCode as ").append("cashierCode").append(", ")
				.append(" bal.ownCode as ").append("ownCode").append(", ")
				.append(" bal.locked as ").append("lockCashier").append(", ")
				.append(" bal.locationCode as ").append("locationCode").append(", ")
				.append(" COALESCE(p.description,'') as location ")
				.append(" from CashierBalanceInfo bal ")
				.append(" left Join PrimeMaster p on " + " p.masterType=").append(1)
				.append(" and p.compCode=bal.compCode ").append(" and p.tenantCode=bal.tenantCode ")
				.append(" and p.masterCode=bal.locationCode ")
				.append(" where bal.tenantCode = :tenantCode ").append(" and bal.compCode = :compCode ")
				.append(" and bal.balanceDate = :balanceDate ").append(" and bal.locationCode in (:locationCodeList) ");
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder.toString());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		if (isSameDate == 0) {
			hqlQuery.setParameter("balanceDate", dateUtility.getLocalDate());
		} else {
			hqlQuery.setParameter("balanceDate", openDate);
		}
		hqlQuery.setParameterList("locationCodeList", locationSubLocationsList);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		Map<String, Object> resultMap = new LinkedHashMap<>();

		List<Map<String, Object>> openingList=(List<Map<String, Object>>) hqlQuery.list();
			
		resultMap.put("existingOpeningBalanceDetails",openingList );
		resultMap.put("permittedUsers", userCodeDescriptionList);
		resultMap.put("permittedLocations", locationCodeDescriptionList);
		// Totals are computed even when openingList is empty; this method never returns null for
		// an empty day.
		resultMap.put("totals", listUtilities.getTotalsOfReportResult(openingList));
		
		return resultMap;

	}

	
	/**
	 * A lockCashier value of 0 locks the row: it needs cashierClosingBalance, stored as reported
	 * cash, and lockedBy. Any other value unlocks the row and adds one to unlockCount. Returns
	 * false only when the update returns null; no matching row still returns true.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean lockUnLockCashier(RequestData requestData) {
		if (requestData == null) {
			throw new AcmeException(" Necessary request parameters not received");
		}

		Map<String, Object> extraRequestParams = requestData.getParams();
		if (!extraRequestParams.containsKey("lockCashier")) {
			throw new AcmeException(" Lock Cashier Flag not received");
		}
		// The flag is parsed from its text form, so both 0 and "0" lock; a missing value is
		// rejected above, while an unparsable one throws NumberFormatException.
		Integer lockCashierFlag = Integer.parseInt(extraRequestParams.get("lockCashier").toString());
		if ((!extraRequestParams.containsKey("ownCode"))
				&& (!extraRequestParams.containsKey("cashierCode"))) {
			throw new AcmeException(" Cashier Balance Own Code or Cashier Code not received");
		}

		if (lockCashierFlag == 0) {
			if (!extraRequestParams.containsKey("cashierClosingBalance")) {
				throw new AcmeException(" Cashier Reported Cash not received");
			}
			if (!extraRequestParams.containsKey("lockedBy")) {
				throw new AcmeException(" Locked By not received");
			}
		}

		CashierBalanceInfo cashierBalanceInfo = null;

		Long ownCode = extraRequestParams.containsKey("ownCode") 
				? Long.parseLong(extraRequestParams.get("ownCode").toString()) : 0L;
		Integer cashierCode = extraRequestParams.containsKey("cashierCode") 
				? Integer.parseInt(extraRequestParams.get("cashierCode").toString()) : 0;

		// reported cash and locked by are only required when locking
		BigDecimal reportedCash = extraRequestParams.get("cashierClosingBalance") != null
				? new BigDecimal(extraRequestParams.get("cashierClosingBalance").toString()) : BigDecimal.ZERO;
		Integer lockedBy = extraRequestParams.get("lockedBy") != null
				? Integer.parseInt(extraRequestParams.get("lockedBy").toString()) : 0;
		// Narration is overwritten on every lock or unlock, with "" when the key is absent.
		String narration = ((extraRequestParams.containsKey("narration"))?(extraRequestParams.get("narration").toString()):("") );

		// A positive ownCode selects the row directly; otherwise the first row for the cashier and
		// date is used, with the date chosen by the usual today-versus-openDate rule.
		if (ownCode > 0) {
			cashierBalanceInfo = documentDataRepository
					.getById(CashierBalanceInfo.class, ownCode);
			
		} else {
			String validationMsg = validateInputs("openDate", extraRequestParams);
			if (validationMsg != null) {
				throw new AcmeException(validationMsg);
			}
			LocalDate openDate = dateUtility.getLocalDateFormattedString(extraRequestParams.get("openDate").toString());

			String hqlQueryBuilder = 
					 " from CashierBalanceInfo balance "
					+" where balance.cashierCode = :cashierCode "
					+" and balance.balanceDate = :balanceDate " ;
			
			Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
			hqlQuery.setParameter("cashierCode", cashierCode);
			LocalDate serverDate = dateUtility.getLocalDate();
			int isSameDate = serverDate.compareTo(openDate);
			if (isSameDate == 0) {
				hqlQuery.setParameter("balanceDate", dateUtility.getLocalDate());
			} else {
				hqlQuery.setParameter("balanceDate", openDate);
			}
			
			
			
			List<CashierBalanceInfo> cashierBalancesList = (List<CashierBalanceInfo>) hqlQuery.list();
			if (!cashierBalancesList.isEmpty()) {
				cashierBalanceInfo = cashierBalancesList.get(0);
			}
		}

		if (cashierBalanceInfo != null) {
			if (lockCashierFlag == 0) {
				cashierBalanceInfo.setLocked(true);
				cashierBalanceInfo.setLockedBy(lockedBy);
				cashierBalanceInfo.setLockingDateTime(dateUtility.getLocalDateTime());
				cashierBalanceInfo.setReportedCash(reportedCash);
			} else {
				cashierBalanceInfo.setLocked(false);
				cashierBalanceInfo.setUnlockCount(cashierBalanceInfo.getUnlockCount() + 1);
			}
			cashierBalanceInfo.setNarration(narration);
			Object updatedObject = documentDataRepository.update(cashierBalanceInfo);
			if (updatedObject == null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Lists passed documents on the day that carry a discount above zero, filtered by the
	 * requested discountPassed flag, with amounts, cashier and passer names. It starts from
	 * branchCode's children directly rather than from the role-permission lookup the other methods
	 * use.
	 */
	@Override
	 public List<Map<String, Object>> getDiscountPassingInfo(RequestData requestData) {
		int branchCode = 0;
		boolean discountPassed = false;
		if (requestData == null) {
			throw new AcmeException(" Necessary request parameters not received");
		}
		
		Map<String, Object> extraRequestParam = requestData.getParams();
		Object branchCodeObj = extraRequestParam.get("branchCode");
		Object discountPassedObj = extraRequestParam.get("discountPassed");
		
		if(branchCodeObj==null || discountPassedObj==null) {
			throw new AcmeException(" Required parameters not received to process  generation");
		}		
		
		String validationMsg = validateInputs("openDate", extraRequestParam);
		if (validationMsg != null) {
			throw new AcmeException(" Required parameters not received to process  generation:" + validationMsg );
		}
		LocalDate openDate = dateUtility.getLocalDateFormattedString(extraRequestParam.get("openDate").toString());
		branchCode = Integer.parseInt(branchCodeObj.toString());
		// Boolean.parseBoolean yields true only for the text "true" in any case; any other value
		// filters for discounts not yet passed.
		discountPassed =Boolean.parseBoolean(discountPassedObj.toString()) ;
		
		List<Integer> locationSubLocationsList = documentDataRepository.getChilds(PrimeMaster.class, branchCode, 1);
		List<Map<String, Object>> modulePermittedDetailsMapList = modulesWidgetsHelperService
				.getModulePermittedRoles(ModuleNames.MODULE_CASHIER, locationSubLocationsList);
		if (modulePermittedDetailsMapList.isEmpty()) {
			throw new AcmeException("Permitted Role Locations not received ");
		}
		List<Integer> permittedLocationsList = modulesWidgetService
				.getPermittedLocationsCodesList(locationSubLocationsList, modulePermittedDetailsMapList);
		
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		String hqlQueryBuilder =   " select COALESCE(passedDoc.ownCode,0) As ownCode, "
									+" COALESCE(passedDoc.discount,0) as discount, "
									+ " doc.documentSeries || '-' || doc.documentNo AS documentNumber, dm.description as docDescription, doc.ownCode as documentOwnCode, "
									+" COALESCE(sum(docPaymentDetails.amount),0) as netAmount, "
									+" COALESCE(case when passedDoc.receiptOrPayment = 1 then passedDoc.receivedCash end, 0)  as  actualCashReceipt, "
									+" COALESCE(case when passedDoc.receiptOrPayment = 2 then passedDoc.receivedCash end, 0)  as  actualCashPayment, "
									+ " COALESCE(passedDoc.cashierName,' ') AS cashierName , "
									+ " COALESCE(passedDoc.passedByName,' ') AS passedByName "
									+ " from CashierPassingInfo passedDoc "
									+ " left join DocumentMain doc ON  "
									+ " passedDoc.documentOwnCode =doc.ownCode "
									+ " and passedDoc.finYearCode =doc.finYearCode "
									+ " and passedDoc.compCode =doc.compCode "
									+ " and passedDoc.tenantCode =doc.tenantCode "
									+ "inner join DocumentPaymentDetail docPaymentDetails "
									+ " ON docPaymentDetails.documentOwnCode =doc.ownCode "
									+ " and docPaymentDetails.finYearCode = doc.finYearCode "
									+ " Join DocMaster dm on doc.documentMasterCode = dm.documentMasterCode "
									+ " and doc.compCode =dm.compCode and doc.tenantCode =dm.tenantCode "
									+" where passedDoc.tenantCode = :tenantCode "
									+ "and passedDoc.compCode = :compCode "
									+ "and passedDoc.finYearCode = :finYearCode "
									+ " and passedDoc.discountPassed =:discountPassed "
									+ "and passedDoc.documentDate = :documentDate "
									+ "and doc.locationCode IN (:locationCodesList) "
									+ "and passedDoc.discount>0 "
									+ "group by doc.ownCode";
		
		
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("finYearCode", tenantIdentity.getFirmFinYearId());
		hqlQuery.setParameter("discountPassed", discountPassed);
		
		LocalDate serverDate = dateUtility.getLocalDate();
		int isSameDate = serverDate.compareTo(openDate);
		
		// Today uses the locations holding cashier module roles; a back-dated call uses every
		// child of the branch.
		if (isSameDate == 0) {
			hqlQuery.setParameterList("locationCodesList", permittedLocationsList);
			hqlQuery.setParameter("documentDate", dateUtility.getLocalDate());
		} else {
			hqlQuery.setParameterList("locationCodesList", locationSubLocationsList);
			hqlQuery.setParameter("documentDate", openDate);
		}	
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> discountPassedDetailsList=null;
		// A HibernateException from the query is rethrown as an AcmeException carrying its text.
		try {
		 discountPassedDetailsList = hqlQuery.list();
		return discountPassedDetailsList;
		}catch (HibernateException ex) {
			throw new AcmeException("Cant get Records. :"+ex);
        }
	}

	/**
	 * Marks one passing row's discount as passed and records who passed it, with the name looked
	 * up in the employee master. Returns false when no passing row has that ownCode.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	public boolean passDiscount(RequestData requestData) {
		boolean flag = false;
		if (requestData == null) {
			throw new AcmeException(" Necessary request parameters not received");
		}
		Map<String, Object> extraRequestParam = requestData.getParams();		
		Object ownCodeObj = extraRequestParam.get("ownCode");
		Object passedByCodeObj = extraRequestParam.get("passedByCode");
		Long ownCode = Long.parseLong(ownCodeObj.toString());
		int passedByCode =Integer.parseInt(passedByCodeObj.toString());
		CashierPassingInfo cashierPassingInfoFromDb = documentDataRepository
				.getById(CashierPassingInfo.class, ownCode);
		if (cashierPassingInfoFromDb != null) {
			cashierPassingInfoFromDb.setPassedBy(passedByCode);
			cashierPassingInfoFromDb.setPassedByName(masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_EMPLOYEE, passedByCode, MasterTable.PRIME_MASTER));
			cashierPassingInfoFromDb.setDiscountPassed(true);
			Object updatedObject = documentDataRepository.update(cashierPassingInfoFromDb);
			if (updatedObject == null) {
				throw new AcmeException(
						"Cashier Opening Balance Udpating failed for '" + cashierPassingInfoFromDb.getCashierName() + "'");
			}
			flag = true;
		}		
		return flag;
	}
	
	/**
	 * Passes a document automatically for a cashier. A positive documentOwnCode takes the location
	 * from the document and the role and user from the current identity; otherwise locationCode,
	 * roleCode and userCode come from the params. The first cashier permission of the role whose
	 * children include the document's location, in operation mode 1, with the cashier not locked,
	 * decides the result; with none, false is returned.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	public boolean autoPassDocument(RequestData requestData, int operationType) {
		TenantIdentity tenantId = documentDataRepository.getTenantIdentity();
		boolean flag = false;
		if (requestData == null) {
			throw new AcmeException(" Necessary request parameters not received");
		}
		long documentOwnCode;
		
		Map<String, Object> extraRequestParam = requestData.getParams();		
		
	  documentOwnCode= Long.parseLong(extraRequestParam.get("documentOwnCode").toString());
		
		int docLocationCode =0;
		int roleCode;
		int userCode;
		if(documentOwnCode > 0) {
		DocumentMain docMain =documentDataRepository.getById(DocumentMain.class, documentOwnCode, documentDataRepository.getTenantIdentity().getFirmFinYearId());
		docLocationCode =docMain.getLocationCode();
		roleCode =tenantId.getCurrentSelectedRole();
		userCode = tenantId.getUserCode();
		}else {
			docLocationCode =Integer.parseInt(extraRequestParam.get("locationCode").toString()) ;
			roleCode =Integer.parseInt(extraRequestParam.get("roleCode").toString()) ;
			userCode = Integer.parseInt(extraRequestParam.get("userCode").toString()) ;			
		}
		String openDate = extraRequestParam.get("openDate").toString();

		// The cashier name always comes from the logged-in user's holder, even when userCode was
		// taken from the params.
		MasterUser masterUser = commonDataRepository.getById(MasterUser.class, tenantId.getUserCode());
		String cashierName = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_EMPLOYEE, masterUser.getHoldersCode(),MasterTable.PRIME_MASTER);

		
			Criteria cr = commonDataRepository.createCriteria(ModulePermittedRoles.class);
			cr.add(Restrictions.eq("roleCode", roleCode));
			cr.add(Restrictions.eq("compCode", tenantId.getCompCode()));
			cr.add(Restrictions.eq("tenantCode", tenantId.getTenantCode()));
			cr.add(Restrictions.eq("moduleCode", ModuleNames.MODULE_CASHIER));
			
			@SuppressWarnings("unchecked")
			List<ModulePermittedRoles> results1 = cr.list();

			// Each permission names a main location; its children are scanned for the document's
			// location, and the main location code, not the document's own location, is what goes
			// into the balance lookup.
			for (ModulePermittedRoles modulePermittedRoles : results1) {
				List<Integer> locationSubLocationsList = new ArrayList<Integer>();
				int locationCode = modulePermittedRoles.getLocationCode();
				int operationMode = modulePermittedRoles.getOperationMode();
				locationSubLocationsList = documentDataRepository.getChilds(PrimeMaster.class, locationCode, 1);
				
				for(Integer subLoc : locationSubLocationsList) {
					if (subLoc == docLocationCode && operationMode == 1) {
						if (!isCashierLocked(openDate, locationCode, userCode, roleCode)){
							// A document already passed is unpassed first, which reverses its
							// amount on the balance row, so re-passing does not add it twice and
							// the duplicate check in passDocument does not fire.
							if(isDocumentAlreadyPassed(documentOwnCode)) {
								requestData = fillExtraRqustParamForPassUnpassDoc(requestData, documentOwnCode,locationCode, openDate, cashierName, tenantId, userCode, roleCode);
								unPassDocument(requestData);
							}
							// The params are rebuilt from the document's current cash lines before
							// the pass, so the amount passed reflects the document as it stands
							// now.
							requestData = fillExtraRqustParamForPassUnpassDoc(requestData, documentOwnCode,locationCode, openDate, cashierName, tenantId, userCode, roleCode);
							return passDocument(requestData);					
						}						
					}
				}				
			} 
		return false;
	}
	
	/**
	 * Returns the locked flag of the balance row for the date, cashier, role, location, tenant and
	 * company, or false when there is no row. uniqueResult throws if more than one row matches.
	 */
	private boolean isCashierLocked(String openDate, int locationCode, int userCode, int roleCode) {
		String queryString = " SELECT COALESCE(locked,0) AS isLocked "
				+ " FROM CashierBalanceInfo "
				+ "  WHERE balanceDate= :balanceDate "
				+ " AND cashierCode=:cashierCode "
				+ "  AND cashierRoleCode=:cashierRoleCode "
				+ " AND locationCode=:locationCode " 
				+ " AND compCode=:compCode AND tenantCode=:tenantCode";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("balanceDate",dateUtility.getLocalDateFormattedString(openDate) );
		hqlQuery.setParameter("cashierCode", userCode);		
		hqlQuery.setParameter("cashierRoleCode", roleCode);
		hqlQuery.setParameter("locationCode", locationCode);
		
		if(hqlQuery.uniqueResult() ==null) {
			 return false;
		}
		return (boolean) hqlQuery.uniqueResult();
	}

	
	/**
	 * Builds the full parameter map that passDocument and unPassDocument expect, replacing
	 * whatever params requestData carried, and returns the same object. Discount and cash to be
	 * given are 0; received cash is the absolute net cash amount. For example, a first line of 100
	 * as receipt and a line of 150 as payment net to -50, so 50 is passed as a payment. With no
	 * cash lines both amount and receiptOrPayment are 0.
	 */
	public RequestData fillExtraRqustParamForPassUnpassDoc(RequestData requestData, long documentOwnCode, int docLocationCode, String openDate,
			String cashierName, TenantIdentity tenantId, int userCode, int roleCode) {
		DocumentPaymentDetail documentPaymentDetail = getCashAmountAndPayMode(documentOwnCode);
		byte receiptOrPayment = documentPaymentDetail.getReceiptOrPayment();
		
		
		int cashTobeGiven = 0;
		BigDecimal receivedCash = documentPaymentDetail.getAmount().abs();
		// a negative cash amount swaps receipt and payment
		if (documentPaymentDetail.getAmount().compareTo(BigDecimal.ZERO) ==-1 ) {
			if (receiptOrPayment == 1) {				
				receiptOrPayment = 2;
			} else if(receiptOrPayment == 2){
				receiptOrPayment = 1;
			}
		}

		Map<String, Object> extraRequestParams = new HashMap<>();		
		// Codes are stored as boxed Integer values because passDocument reads them with Integer
		// casts.
		extraRequestParams.put("documentOwnCode", documentOwnCode);
		extraRequestParams.put("cashierCode", userCode);
		extraRequestParams.put("cashierRoleCode", roleCode);
		extraRequestParams.put("discount", 0);
		extraRequestParams.put("cashToBeGiven", cashTobeGiven);
		extraRequestParams.put("receivedCash", receivedCash);
		extraRequestParams.put("receiptOrPayment", receiptOrPayment);
		extraRequestParams.put("cashierName", cashierName);
		extraRequestParams.put("locationCode", docLocationCode);
		extraRequestParams.put("openDate", openDate);
		requestData.setParams(extraRequestParams);
		return requestData;
	}

	/**
	 * Returns an unsaved DocumentPaymentDetail used only to carry the net cash amount and side of
	 * one document in the current financial year. Cash lines are those with payment type 1 and a
	 * non-zero amount.
	 */
	private DocumentPaymentDetail getCashAmountAndPayMode(long documentOwnCode) {
		DocumentPaymentDetail documentPaymentDetail=new DocumentPaymentDetail();
		TenantIdentity tenantId=documentDataRepository.getTenantIdentity();
		Criteria cr = documentDataRepository.createCriteria(DocumentPaymentDetail.class);
		cr.add(Restrictions.eq("documentOwnCode", documentOwnCode));
		cr.add(Restrictions.eq("paymentType", Byte.valueOf("1")));
		cr.add(Restrictions.ne("amount", BigDecimal.ZERO));
		cr.add(Restrictions.eq("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId()));
		List<DocumentPaymentDetail> cashLines = cr.list();
		if (cashLines.isEmpty()) {
			documentPaymentDetail.setReceiptOrPayment((byte) 0);
			documentPaymentDetail.setAmount(BigDecimal.ZERO);
			return documentPaymentDetail;
		}
		// several cash lines pass as one net amount on the side of the first; a line on the other side counts against it
		documentPaymentDetail.setReceiptOrPayment(cashLines.get(0).getReceiptOrPayment());
		documentPaymentDetail.setAmount(BigDecimal.ZERO);
		// Worked through: lines of 100 (receipt), 30 (receipt) and 50 (payment) give 100 + 30 - 50
		// = 80 on the receipt side.
		for (DocumentPaymentDetail cashLine : cashLines) {
			documentPaymentDetail.setAmount(cashLine.getReceiptOrPayment() == documentPaymentDetail.getReceiptOrPayment()
					? documentPaymentDetail.getAmount().add(cashLine.getAmount()) : documentPaymentDetail.getAmount().subtract(cashLine.getAmount()));
		}
		return documentPaymentDetail;
	}

	/**
	 * Records one document as passed by a cashier and adds its received cash to that cashier's
	 * balance row for the passing date, creating the row if needed. All listed keys must be
	 * present, though most are only checked for presence; skipValidation set to true bypasses the
	 * already-passed check. Returns true or throws.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public boolean passDocument(RequestData requestData) {
		Map<String, Object> extraRequestParams = requestData.getParams();

		if (!extraRequestParams.containsKey("documentOwnCode")) {
			throw new AcmeException("Necessary data 'documentOwnCode' not received for passing document ");
		}

		if (!extraRequestParams.containsKey("cashierCode")) {
			throw new AcmeException("Necessary data 'cashierCode' not received for passing document ");
		}

		if (!extraRequestParams.containsKey("cashierRoleCode")) {
			throw new AcmeException("Necessary data 'cashierRoleCode' not received for passing document ");
		}

		if (!extraRequestParams.containsKey("discount")) {
			throw new AcmeException("Necessary data 'discount' not received for passing document ");
		}

		if (!extraRequestParams.containsKey("cashToBeGiven")) {
			throw new AcmeException("Necessary data 'cashToBeGiven' not received for passing document ");
		}

		if (!extraRequestParams.containsKey("receiptOrPayment")) {
			throw new AcmeException("Necessary data 'receiptOrPayment' not received for passing document ");
		}

		if (!extraRequestParams.containsKey("cashierName")) {
			throw new AcmeException("Necessary data 'cashierName' not received for passing document ");
		}
		
		if (!extraRequestParams.containsKey("locationCode")) {
			throw new AcmeException("Necessary data 'locationCode' not received for passing document ");
		}
		
		if (!extraRequestParams.containsKey("openDate")) {
			throw new AcmeException("Necessary data Open Date not received for passing document ");
		}
		
		boolean skipValidation = false;
		if(extraRequestParams.containsKey("skipValidation")) {
			// skipValidation must be a Boolean; any other type fails the cast.
			skipValidation = (boolean) extraRequestParams.get("skipValidation");
		}
		Long documentOwnCode = new Long(extraRequestParams.get("documentOwnCode").toString());

		if (!skipValidation && isDocumentAlreadyPassed(documentOwnCode)) {
			throw new AcmeException("Document Is Already Passed , Please Check Passed Document List");
		}
		String validationMsg = validateInputs("openDate", extraRequestParams);
		if (validationMsg != null) {
			throw new AcmeException(validationMsg);
		}
		LocalDate openDate = dateUtility.getLocalDateFormattedString(extraRequestParams.get("openDate").toString());
		LocalDate serverDate = dateUtility.getLocalDate();
		int isSameDate = serverDate.compareTo(openDate);

		// cashierCode, cashierRoleCode, locationCode and cashToBeGiven must be Integer values;
		// fillExtraRqustParamForPassUnpassDoc supplies them so.
		Integer cashierCode = (Integer) extraRequestParams.get("cashierCode");
		Integer cashierRoleCode = (Integer) extraRequestParams.get("cashierRoleCode");
		Integer locationCode = (Integer) extraRequestParams.get("locationCode");
		BigDecimal discount = BigDecimal.ZERO;

		discount = new BigDecimal(extraRequestParams.get("discount").toString());
		

		BigDecimal cashToBeGiven = new BigDecimal(((Integer) extraRequestParams.get("cashToBeGiven")).intValue());

		String receivedCashInString = extraRequestParams.get("receivedCash").toString();
		BigDecimal receivedCash = new BigDecimal(receivedCashInString);

		byte receiptOrPayment = 0;
		if (extraRequestParams.get("receiptOrPayment") != null) {
			receiptOrPayment = new Byte(extraRequestParams.get("receiptOrPayment").toString());
		}

	
		//LoginName added with CasheirName 
		MasterUser user = commonDataRepository.getById(MasterUser.class, cashierCode);
		String loginName= user.getLogin();
		String cashierName = extraRequestParams.get("cashierName").toString();
		// The login is appended to the name unconditionally, giving "Asha (asha1)"; this is the
		// name stored on both the passing row and any balance row created below.
		cashierName =cashierName+" ("+loginName+")";
	
		LocalDate passingDate;
		// The passing row and the balance row it updates share one date: the server date when
		// openDate is today, openDate otherwise.
		if (isSameDate == 0) {
			passingDate = dateUtility.getLocalDate();
		} else {
			passingDate = openDate;
		}
		TenantIdentity tenatIdentity = documentDataRepository.getTenantIdentity();

		CashierPassingInfo cashierPassingInfo = new CashierPassingInfo();
		cashierPassingInfo.setReceivedCash(receivedCash);
		cashierPassingInfo.setDiscount(discount);
		cashierPassingInfo.setCashToBeGiven(cashToBeGiven);
		cashierPassingInfo.setUserCode(cashierCode);
		cashierPassingInfo.setCashierRoleCode(cashierRoleCode);
		cashierPassingInfo.setCashierName(cashierName);
		cashierPassingInfo.setDocumentOwnCode(documentOwnCode);
		cashierPassingInfo.setFinYearCode(tenatIdentity.getFirmFinYearId());
		cashierPassingInfo.setReceiptOrPayment(receiptOrPayment);
		cashierPassingInfo.setTenantCode(tenatIdentity.getTenantCode());
		cashierPassingInfo.setCompCode(tenatIdentity.getCompCode());
		cashierPassingInfo.setDocumentDate(passingDate);
		cashierPassingInfo.setPassedBy(0);
		cashierPassingInfo.setPassedByName("");
		cashierPassingInfo.setDiscountPassed(false);
		cashierPassingInfo.setPassedBy(0);
		cashierPassingInfo.setPassingDateTime(dateUtility.getLocalDateTime());

		CashierPassingInfo savedCashierpasssingInfo = documentDataRepository
				.save(cashierPassingInfo);

		if (savedCashierpasssingInfo == null) {
			throw new AcmeException("Can't pass document....");
		}

		String hqlQueryBuilder = " from CashierBalanceInfo balance "
				+" where balance.balanceDate = :balanceDate "
				+" and balance.cashierCode = :cashierCode "
				+" and balance.cashierRoleCode = :cashierRoleCode "
				+" and balance.locationCode = :locationCode "
				+" and balance.tenantCode = :tenantCode "
				+" and balance.compCode = :compCode ";
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("balanceDate", passingDate);
		hqlQuery.setParameter("cashierCode", cashierCode);
		hqlQuery.setParameter("locationCode", locationCode);
		hqlQuery.setParameter("cashierRoleCode", cashierRoleCode);
		hqlQuery.setParameter("tenantCode", tenatIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenatIdentity.getCompCode());

		List<CashierBalanceInfo> cashierBalanceInfoList = hqlQuery.list();

		// With no balance row yet, one is created with zero amounts through
		// modifyCashierOpeningBalance, which picks the same date rule, and is added to the list so
		// the loop below applies this document's cash.
		if (cashierBalanceInfoList.size() == 0) {			
			Map<String, Object> cashierOpeningBalanceHashMap = getCashierOpeningBalanceMap(cashierCode, locationCode,
					cashierName, openDate);
			cashierOpeningBalanceHashMap.put("cashierRoleCode", cashierRoleCode);
			Map<String,Object> extraRequestParamMap=new LinkedHashMap<>();
			extraRequestParamMap.put("cashierOpeningBalanceRecord", cashierOpeningBalanceHashMap);
			CashierBalanceInfo cashierBalanceInfo=modifyCashierOpeningBalance(extraRequestParamMap);
			cashierBalanceInfoList.add(cashierBalanceInfo);
		}

		for (CashierBalanceInfo cashierBalanceInfo : cashierBalanceInfoList) {
			BigDecimal openingBalance = cashierBalanceInfo.getOpeningBalance();
			BigDecimal receipt = cashierBalanceInfo.getReceipt();
			BigDecimal payment = cashierBalanceInfo.getPayment();
			BigDecimal closingBalance = cashierBalanceInfo.getClosingBalance();

			// receiptOrPayment 1 adds to receipt, any other value adds to payment. Opening 500 and
			// a received 120 as receipt give receipt 120 and closing 620.
			if (receiptOrPayment == 1) {
				receipt = receipt.add(cashierPassingInfo.getReceivedCash());
			} else {
				payment = payment.add(cashierPassingInfo.getReceivedCash());
			}
			closingBalance = openingBalance.add(receipt);
			closingBalance = closingBalance.subtract(payment);

			cashierBalanceInfo.setReceipt(receipt);
			cashierBalanceInfo.setPayment(payment);
			cashierBalanceInfo.setClosingBalance(closingBalance);

			Object updatedObject = documentDataRepository.update(cashierBalanceInfo);
			if (updatedObject == null) {
				throw new AcmeException("Can't pass document. ");
			}
		}

		return true;
	}

	/**
	 * True when any passing row exists for the document in the current tenant, company and
	 * financial year; COUNT returns a Long, unboxed by the cast.
	 */
	private boolean isDocumentAlreadyPassed(long documentOwnCode) {
		 TenantIdentity tn=  documentDataRepository.getTenantIdentity();
		String hqlQueryBuilder = " SELECT COUNT(documentOwnCode) " + "FROM CashierPassingInfo "
				+ " WHERE documentOwnCode=:documentOwnCode AND  compCode=:compCode "
				+ " AND tenantCode=:tenantCode AND finYearCode=:finYearCode";
		
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder.toString());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("compCode",tn.getCompCode());
		hqlQuery.setParameter("finYearCode",tn.getFirmFinYearId());
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		long passDocCount = (long) hqlQuery.uniqueResult();
		if (passDocCount > 0 ) {
			return true;
		}		
		return false;
	}

	/**
	 * Deletes every passing row for the document and takes each one's cash back off the matching
	 * balance row. The balance is found by the passing row's own cashier and role, the location
	 * from the params and a date chosen from openDate, not the passing row's stored date. Returns
	 * true even when nothing was passed.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean unPassDocument(RequestData requestData) {
		Map<String, Object> extraRequestParams = requestData.getParams();

		if (!extraRequestParams.containsKey("documentOwnCode")) {
			throw new AcmeException("Necessary data 'documentOwnCode' not received for unpassing document ");
		}

		if (!extraRequestParams.containsKey("cashierCode")) {
			throw new AcmeException("Necessary data 'cashierCode' not received for unpassing document ");
		}

		if (!extraRequestParams.containsKey("cashierRoleCode")) {
			throw new AcmeException("Necessary data 'cashierRoleCode' not received for unpassing document ");
		}
		
		if (!extraRequestParams.containsKey("locationCode")) {
			throw new AcmeException("Necessary data 'locationCode' not received for unpassing document ");
		}

		
		if (!extraRequestParams.containsKey("openDate")) {
			throw new AcmeException("Necessary data Open Date not received for unpassing document ");
		}
		
		String validationMsg = validateInputs("openDate", extraRequestParams);
		if (validationMsg != null) {
			throw new AcmeException(validationMsg);
		}
		LocalDate openDate = dateUtility.getLocalDateFormattedString(extraRequestParams.get("openDate").toString());
		
		LocalDate serverDate = dateUtility.getLocalDate();
		int isSameDate = serverDate.compareTo(openDate);
		
		Long documentOwnCode = new Long(extraRequestParams.get("documentOwnCode").toString());
		Integer cashierCode = Integer.parseInt(extraRequestParams.get("cashierCode").toString());
		Integer cashierRoleCode = Integer.parseInt(extraRequestParams.get("cashierRoleCode").toString());
		Integer locationCode = (Integer) extraRequestParams.get("locationCode");
		
		TenantIdentity tenatIdentity = documentDataRepository.getTenantIdentity();

		List<Criterion> filters = new ArrayList<Criterion>();
		// The filter uses documentOwnCode alone, with no tenant, company or year condition.
		filters.add(Restrictions.eq("documentOwnCode", documentOwnCode));

		@SuppressWarnings("unchecked")
		List<CashierPassingInfo> passedDocumentsList = documentDataRepository
				.getAll(CashierPassingInfo.class, filters, null, null, null);

		if (!passedDocumentsList.isEmpty()) {
			for (CashierPassingInfo cashierPassingInfo : passedDocumentsList) {
				byte receiptOrPayment = cashierPassingInfo.getReceiptOrPayment();
				BigDecimal receivedCash = cashierPassingInfo.getReceivedCash();
				documentDataRepository.delete(cashierPassingInfo);

				String hqlQueryBuilder = " from CashierBalanceInfo balance "
						+" where balance.balanceDate = :balanceDate "
						+" and balance.cashierCode = :cashierCode "
						+" and balance.cashierRoleCode = :cashierRoleCode "
						+" and balance.locationCode = :locationCode "
						+" and balance.tenantCode = :tenantCode "
						+" and balance.compCode = :compCode ";
				Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder.toString());

				if(isSameDate==0) {
					hqlQuery.setParameter("balanceDate", dateUtility.getLocalDate());
					}
					else {
						hqlQuery.setParameter("balanceDate", openDate);	
					}
				hqlQuery.setParameter("locationCode",locationCode);
				hqlQuery.setParameter("cashierCode", cashierPassingInfo.getUserCode());
				hqlQuery.setParameter("cashierRoleCode", cashierPassingInfo.getCashierRoleCode());
				hqlQuery.setParameter("tenantCode", tenatIdentity.getTenantCode());
				hqlQuery.setParameter("compCode", tenatIdentity.getCompCode());

				List<CashierBalanceInfo> cashierBalanceInfoList = (List<CashierBalanceInfo>) hqlQuery.list();

				for (CashierBalanceInfo cashierBalanceInfo : cashierBalanceInfoList) {
					BigDecimal openingBalance = cashierBalanceInfo.getOpeningBalance();
					BigDecimal receipt = cashierBalanceInfo.getReceipt();
					BigDecimal payment = cashierBalanceInfo.getPayment();
					BigDecimal closingBalance = cashierBalanceInfo.getClosingBalance();

					// Reverses passDocument: receipt 120 and closing 620 become receipt 0 and
					// closing 500 after unpassing a 120 receipt.
					if (receiptOrPayment == 1) {
						receipt = receipt.subtract(receivedCash);
					} else {
						payment = payment.subtract(receivedCash);
					}
					closingBalance = openingBalance.add(receipt);
					closingBalance = closingBalance.subtract(payment);

					cashierBalanceInfo.setReceipt(receipt);
					cashierBalanceInfo.setPayment(payment);
					cashierBalanceInfo.setClosingBalance(closingBalance);

					Object updatedObject = documentDataRepository.update(cashierBalanceInfo);
					if (updatedObject == null) {
						throw new AcmeException("Can't unpass document. ");
					}
				}
			}
		}

		return true;
	}
	
	/**
	 * Resolves locations like getUnPassedDocuments, including the branch fallback. A back-dated
	 * call returns the stored balance rows with totals; today returns only the permitted cashiers
	 * (cashierName, cashierCode, roleCode, holdersCode) under "existingOpeningBalanceDetails",
	 * without totals and without creating balance rows. Null marks no permission, no cashier or an
	 * empty back-dated day.
	 */
	@Override
	public Map<String, Object> getCashierList(int locationCode, LocalDate openDate, int roleCodeP,
			int operationMode) {
		if (locationCode < 0) {
			return null;
		}
		LocalDate serverDate = dateUtility.getLocalDate();
		int isSameDate = serverDate.compareTo(openDate);

		Map<String, Object> resultMap = new LinkedHashMap<>();
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();

		List<Integer> locationSubLocationsList = documentDataRepository.getChilds(PrimeMaster.class, locationCode, 1);
		List<Integer> locationCodeList = getPermitedMainLocation(locationSubLocationsList, roleCodeP, operationMode);
		if (locationCodeList.isEmpty()) {
			locationCodeList=checkMainLocationHasPermission( locationCode, roleCodeP,operationMode,tenantIdentity);
		}
		List<Integer>localLocationList1=new ArrayList<>();
		for(Integer locationCode1 :locationCodeList) {
			List<Integer>localLocationList=new ArrayList<>();
			localLocationList=documentDataRepository.getChilds(PrimeMaster.class, locationCode1, 1);

			if(!localLocationList1.containsAll(localLocationList)) {
				localLocationList1.addAll(localLocationList);
			}
		}
		
		locationSubLocationsList = localLocationList1.stream()
				  .distinct()
				  .collect(Collectors.toList());
		
		if (isSameDate != 0) {
			
			List<Map<String, Object>> cashierOpeningBalancesList1 = getBackDatedCashierWiseSummary(openDate, tenantIdentity, locationSubLocationsList);
			List<Map<String, Object>> cashierOpeningBalancesList = new ArrayList<>();
		
			resultMap.put("existingOpeningBalanceDetails", cashierOpeningBalancesList1);
			
			
			if( cashierOpeningBalancesList1.size()>0)
			{
				resultMap.put("totals", listUtilities.getTotalsOfReportResult(cashierOpeningBalancesList1));
				
				
				return resultMap;
			}else {
				return null;
			}	
		}
	
		List<Map<String, Object>> cashierCodeLocationList = null;
		List<Integer> permittedCashierRolesList = null;
		List<Integer> permittedLocationsList = new ArrayList<>();
		List<Map<String, Object>> modulePermittedDetailsMapList = modulesWidgetsHelperService
				.getModulePermittedRoles(ModuleNames.MODULE_CASHIER, locationSubLocationsList);

		if (modulePermittedDetailsMapList.isEmpty()) {
			return null;
		}

		permittedLocationsList = modulesWidgetService.getPermittedLocationsCodesList(locationSubLocationsList,
				modulePermittedDetailsMapList);
		permittedCashierRolesList = modulesWidgetService.getPermittedRoleCodesList(locationSubLocationsList,
				modulePermittedDetailsMapList, true);
		List<Map<String, Object>> userCodeDescriptionList = new ArrayList<>();
		if (!permittedLocationsList.isEmpty() && !permittedCashierRolesList.isEmpty()) {
			cashierCodeLocationList = userRoleLocationService.getUserCodeLocationList(permittedCashierRolesList,
					permittedLocationsList);
			if (cashierCodeLocationList.isEmpty()) {
				return null;
			}
			for (Map<String, Object> curUserLocationMap : cashierCodeLocationList) {
				Integer usersCode = Integer.parseInt(curUserLocationMap.get("userCode").toString());
				Integer holdersCode = Integer.parseInt(curUserLocationMap.get("holdersCode").toString());
				Integer roleType = Integer.parseInt(curUserLocationMap.get("roleType").toString());
				Integer roleCode = Integer.parseInt(curUserLocationMap.get("roleCode").toString());
				String name=" ";
				
				// The name is the holder's user name, a single space if the lookup throws, or the
				// login when holdersCode is 0; no login suffix is added here.
				try {
					name = userContextService.getUserName(roleType, holdersCode);
				}catch(Exception e) {
					
				}
				if (holdersCode ==0) {
					MasterUser user = commonDataRepository.getById(MasterUser.class, usersCode);
				   name= user.getLogin();
				}
			
				Map<String, Object> curUSerMap = new LinkedHashMap<>();
				curUSerMap.put("cashierName", name);
				curUSerMap.put("cashierCode", usersCode);
				curUSerMap.put("roleCode", roleCode);
				curUSerMap.put("holdersCode",	holdersCode);
				userCodeDescriptionList.add(curUSerMap);
			}

			
			Map<String, Object> result =new HashMap<String, Object>();
			result.put("existingOpeningBalanceDetails", userCodeDescriptionList);
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Fallback permission check: maps the location to its branch through LocationBranchInfo, keyed
	 * by company, location and tenant, expands the branch's children and asks
	 * getPermitedMainLocation again. It throws when the role still has no cashier permission
	 * there.
	 */
	private List<Integer> checkMainLocationHasPermission(int locationCode, int roleCodeP,
			int operationMode, TenantIdentity tenantIdentity) {
		
 LocationBranchInfoId id=new LocationBranchInfoId();
 id.setCompCode(tenantIdentity.getCompCode());
 id.setLocationCode(locationCode);
 id.setTenantCode(tenantIdentity.getTenantCode());
	LocationBranchInfo locToBranch=documentDataRepository.getById(LocationBranchInfo.class, id);
	List<Integer>locationSubLocationsList=documentDataRepository.getChilds(PrimeMaster.class, locToBranch.getBranchCode(), 1);
	List<Integer>locationCodeList=getPermitedMainLocation(locationSubLocationsList, roleCodeP, operationMode);
		
	if(locationCodeList.isEmpty()) {
		throw new AcmeException("This user does not have permissiont to access Cashier Service.");

		}
	return locationCodeList;
	}

	/**
	 * Carries a location's balance rows from fromDate to toDate. Each row becomes a new unlocked
	 * row with zero receipt, payment and reported cash, whose opening and closing take the
	 * reported cash when it is above zero and the closing balance otherwise. Each call saves a new
	 * set for toDate; no existing toDate row is read or updated, and true is returned even when
	 * nothing was copied.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean autoAddOpeningBalOfCashierByDayEnd(int locationCode, LocalDate fromDate,LocalDate toDate) {
	List<CashierBalanceInfo > cashierBalanceInfo=new ArrayList<>();
	String str=" select ownCode as ownCode,cashierRoleCode as cashierRoleCode,cashierName as cashierName, cashierCode as cashierCode,balanceDate as balanceDate,"
		  			+ "locationCode as locationCode, openingBalance as openingBalance,closingBalance as closingBalance, "
		  			+ " receipt as receipt,payment as payment,tenantCode as tenantCode, "
		  			+ " compCode as compCode,locked as locked,reportedCash as reportedCash, "
		  			+ " lockingDateTime as lockingDateTime,lockedBy as lockedBy ,narration as narration,unlockCount as unlockCount "
		  			
		  			+ " From CashierBalanceInfo "
		  			+ " Where tenantCode=:tenantCode and compCode=:compCode and balanceDate=:fromDate and locationCode=:locationCode ";
	Query hql = documentDataRepository.createQuery(str);
	 hql.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
	 hql.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
	 hql.setParameter("fromDate", fromDate);
	 hql.setParameter("locationCode", locationCode);
	 // aliasToBean fills CashierBalanceInfo through its properties, so each select alias must
	 // match a property name exactly.
	 hql.setResultTransformer(Transformers.aliasToBean(CashierBalanceInfo.class));
	 cashierBalanceInfo = hql.list();
		 
	if(cashierBalanceInfo.size()>0 && !cashierBalanceInfo.isEmpty()) {
		 for(CashierBalanceInfo cashierBalanceInfoForOpening : cashierBalanceInfo){
		CashierBalanceInfo cashierOpnBal=new CashierBalanceInfo();
		cashierOpnBal.setBalanceDate(toDate);
		cashierOpnBal.setCashierCode(cashierBalanceInfoForOpening.getCashierCode());
		cashierOpnBal.setCashierName(cashierBalanceInfoForOpening.getCashierName());
		cashierOpnBal.setCashierRoleCode(cashierBalanceInfoForOpening.getCashierRoleCode());
		cashierOpnBal.setCashierRoleCode(cashierBalanceInfoForOpening.getCashierRoleCode());
		cashierOpnBal.setCompCode(cashierBalanceInfoForOpening.getCompCode());
		cashierOpnBal.setLocationCode(cashierBalanceInfoForOpening.getLocationCode());
		cashierOpnBal.setLocked(false);
		cashierOpnBal.setLockedBy(0);
		cashierOpnBal.setLockingDateTime(dateUtility.getLocalDateTime());
		cashierOpnBal.setNarration("");
		
		// the reported cash, when present, becomes the next day's opening balance
		if(cashierBalanceInfoForOpening.getReportedCash().compareTo(BigDecimal.ZERO)>0) {
			cashierOpnBal.setOpeningBalance(cashierBalanceInfoForOpening.getReportedCash());
			cashierOpnBal.setClosingBalance(cashierBalanceInfoForOpening.getReportedCash());
		}else {
		cashierOpnBal.setOpeningBalance(cashierBalanceInfoForOpening.getClosingBalance());
		cashierOpnBal.setClosingBalance(cashierBalanceInfoForOpening.getClosingBalance());
		}
		cashierOpnBal.setPayment(BigDecimal.ZERO);
		cashierOpnBal.setReceipt(BigDecimal.ZERO);
		cashierOpnBal.setReportedCash(BigDecimal.ZERO);
		cashierOpnBal.setTenantCode(cashierBalanceInfoForOpening.getTenantCode());
		cashierOpnBal.setUnlockCount(0);
		documentDataRepository.save(cashierOpnBal);
		}
	}
	return true;
	}


}
