/*
 * Turns tenant documents into saved call lists, each made of one campaign master row and one
 * detail row per document. In the forced path, one random query picks document own codes within a
 * date range, capped at the document limit and skipping persons called within the recall gap. The
 * person query then expands those codes into detail rows, which are saved under a new master. In
 * the regular path, a branch percentage is applied to each branch's document count for one day,
 * and an amount-range percentage is applied to that result. Each resulting cap drives its own
 * sampling query, and the collected codes go through the same person query and master/detail save.
 * Every query reads compCode and tenantCode from the repository's tenant identity, and the list of
 * already-called persons is fetched again for each query that needs it.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.crm.service.CallCenterModuleService;
import com.acme.crm.service.viewmodel.BranchwisePercentCallCriteriaVm;
import com.acme.crm.service.viewmodel.CallCentersAmountwiseCallCriteriaVm;
import com.acme.crm.service.viewmodel.CampaignDetailsVm;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.persistence.document.CampaignMaster;
import com.acme.document.core.persistence.master.MasterUser;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.crm.BranchwiseAmountwiseLimitViewModel;
import com.acme.document.service.model.crm.InputForCampaignCriteria;
import com.acme.document.service.model.crm.InputForRegularCallListGeneration;
import com.acme.document.service.user.UserContextService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Builds call lists ("campaigns") from documents in two ways: a forced campaign from explicit
 * criteria, and a regular one split by branch and amount-range percentages. Every query is scoped
 * to the current tenant's compCode and tenantCode.
 */
@Service
public class CallCenterModuleDataGenerationServiceImpl extends BaseTransactionServiceForDocument
		implements CallCenterModuleDataGenerationService {

	/**
	 * Supplies the branchwise percentage rows, each with its list of amount ranges, from which the
	 * regular path derives its per-branch and per-range caps.
	 */
	private CallCenterModuleService callCenterModuleService;

	/**
	 * Gives the persons already called within a recall gap, for every exclusion list here, and
	 * saves the detail rows. The regular path counts the long returned by its save as success only
	 * when it is positive.
	 */
	private CampaignDetailsCRUDService campaignDetailsCRUDService;

	/**
	 * Used for the tenant identity, creating HQL queries, saving masters, loading the creating
	 * user by id, and expanding a branch or location into its child codes with getChilds.
	 */
	private DocumentDataRepository docRepository;

	/**
	 * Gives master descriptions for the criteria text and, in the first-level list, the master
	 * table a master type is stored in.
	 */
	private MasterUtilitiesService masterService;

	/**
	 * Turns a saved criteria string into the map that the forced path fills in and returns.
	 */
	@Autowired
	private QuestionAnwerCrudOperationService queAnsCrudOperationService;

	@Autowired
	private UserContextService userService;

	/**
	 * Source of the current date and time for campaign descriptions, creation stamps and the
	 * per-day campaign count.
	 */
	@Autowired
	private DateUtility dateUtility;

	/**
	 * Four collaborators come in through the constructor. The question/answer service, user
	 * service and date utility are field-injected, so they stay null if this class is built by
	 * hand.
	 */
	@Autowired
	public CallCenterModuleDataGenerationServiceImpl(CallCenterModuleService callCenterModuleService,
			CampaignDetailsCRUDService campaignDetailsCRUDService, DocumentDataRepository docRepository,
			MasterUtilitiesService masterService) {

		super();
		this.callCenterModuleService = callCenterModuleService;
		this.campaignDetailsCRUDService = campaignDetailsCRUDService;
		this.docRepository = docRepository;
		this.masterService = masterService;
	}

	/**
	 * Forced path: candidate rows are gathered before the campaign type is checked, so a type of 0
	 * still runs the selection and person queries before it throws. An empty candidate list throws
	 * "Call List not Generated" before any master is saved, so no master is left without details.
	 */
	@Override
	public Map<String, Object> genrateDataForCampiagn(InputForCampaignCriteria input) {
		TenantIdentity tn = docRepository.getTenantIdentity();
		List<CampaignDetailsVm> listOfCampaignDetailsVm = getCampaignData(input);

		if (input.getCampaignType() == 0) {
			throw new AcmeException("'Campaign Type' not provided.");
		}

		// This placeholder is replaced by the saved master whenever rows exist. The other branch
		// throws, so the placeholder is never returned.
		CampaignMaster campaignmaster = new CampaignMaster();
		if (!listOfCampaignDetailsVm.isEmpty()) {
			campaignmaster = addRecordInCampaignMaster(input, tn);
			// The saved master's own code is copied back into the input so the detail rows are
			// linked to this master.
			input.setCampaignOwnCode(campaignmaster.getOwnCode());
			listOfCampaignDetailsVm = assignFixValuesToGeneratedData(input.getCampaignOwnCode(),
					input.getCallingDate(), listOfCampaignDetailsVm);
			// Details are saved only after the master exists, because each row carries the
			// master's own code stamped on it just above.
			campaignDetailsCRUDService.saveCampaignDetails(listOfCampaignDetailsVm);
			// The returned map starts as the question/answer service's view of the stored criteria
			// string. The keys masterDetails, purpose, callingDate and holdersName are then added
			// to it.
			Map<String, Object> mapForCriteria = queAnsCrudOperationService
					.getViewObjForForcedCriteria(campaignmaster.getCriteriaString());
			mapForCriteria.put("masterDetails", campaignmaster);
			mapForCriteria.put("purpose", campaignmaster.getNarration());
			mapForCriteria.put("callingDate", campaignmaster.getStartDate());
			// The stored user code is read back as an Integer key to look up the creating user,
			// whose holder name is returned with the result.
			MasterUser masterUser=docRepository.getById(MasterUser.class, Integer.valueOf(campaignmaster.getUserCode()));
			mapForCriteria.put("holdersName", userService.getUserName(1,masterUser.getHoldersCode()));

			return mapForCriteria;

		} else {
			throw new AcmeException("Call List not Generated");
		}
	}

	/**
	 * Changes the given objects in place. The returned list holds the same instances in the same
	 * order, each stamped with module 198 (the same module as the master), the master's own code,
	 * the calling date and call status 0.
	 */
	public List<CampaignDetailsVm> assignFixValuesToGeneratedData(long campaignOwnCode, LocalDate callingDate,
			List<CampaignDetailsVm> listOfCampaignDetailsVm) {
		List<CampaignDetailsVm> finalListOfCampaignDetailsVm = new ArrayList<>();
		for (CampaignDetailsVm campaignDetailsVm : listOfCampaignDetailsVm) {
			campaignDetailsVm.setModuleCode(ModuleNames.MODULE_CALL_CENTER_MODULE);
			campaignDetailsVm.setCampaignOwnCode(campaignOwnCode);
			campaignDetailsVm.setCallDate(callingDate);
			campaignDetailsVm.setCallStatus(Byte.valueOf("0"));
			finalListOfCampaignDetailsVm.add(campaignDetailsVm);
		}
		return finalListOfCampaignDetailsVm;
	}

	/**
	 * Forced campaigns are saved with subtype 1; regular ones use subtype 2. Any save failure is
	 * rethrown as AcmeException carrying the cause's text.
	 */
	public CampaignMaster addRecordInCampaignMaster(InputForCampaignCriteria input, TenantIdentity tn) {
		CampaignMaster campaignMaster = new CampaignMaster();
		// The description is "Forced Campaign_" followed by the current date-time in whatever
		// format dateUtility gives. Unlike the regular description, it uses no pattern of its own.
		campaignMaster.setCampaignDescritpion(
				"Forced Campaign_" + dateUtility.getLocalDateTimeFormattedString(dateUtility.getLocalDateTime()));
		campaignMaster.setCampaignType(input.getCampaignType());
		campaignMaster.setCompCode(tn.getCompCode());
		campaignMaster.setCreationDate(dateUtility.getLocalDate());
		campaignMaster.setCreationDateTime(dateUtility.getLocalDateTime());
		// The criteria text is built before the save. It makes one master-description lookup for
		// each positive branch, location, item or salesman code.
		campaignMaster.setCriteriaString(getCriteriaString(input));
		campaignMaster.setModuleCode(ModuleNames.MODULE_CALL_CENTER_MODULE);
		campaignMaster.setNarration(input.getPurpose());
		campaignMaster.setQuestionSetOwnCode(input.getQuestionSetOwnCode());
		campaignMaster.setCampaignSubType(1);
		campaignMaster.setStartDate(input.getCallingDate());
		campaignMaster.setTenantCode(tn.getTenantCode());
		campaignMaster.setUserCode(tn.getUserCode());
		try {
			campaignMaster = docRepository.save(campaignMaster);
			return campaignMaster;
		} catch (Exception e) {
			throw new AcmeException("Exception while Creating campaign : " + e.toString());
		}

	}

	/**
	 * Produces display text only; nothing parses it back. A positive branch code adds its name, 0
	 * adds "All Branch", and a negative code adds nothing. A recall gap of 0 or less is shown as
	 * 90, but the raw value is still what gets passed to the already-called lookup. Both document
	 * dates must be non-null.
	 */
	private String getCriteriaString(InputForCampaignCriteria input) {
		StringBuilder stringBuilder = new StringBuilder();
		if (input.getBranchCode() > 0) {
			String branchName = masterService.getMasterDescription(MasterTypes.MASTER_LOCATION, input.getBranchCode(),
					MasterTable.PRIME_MASTER);
			// Each part ends with a comma. Example with branch 0, no location, item or salesman, a
			// recall gap of 0 and a document limit of 50: "Branch : All Branch,No of Day to
			// re-call : 90, From Date : <from>, No of document Limit: 50, To Date : <to>".
			stringBuilder.append("Branch : " + branchName + ",");

		}
		if (input.getBranchCode() == 0) {
			stringBuilder.append("Branch : All Branch,");
		}
		// Branch and location both resolve through MASTER_LOCATION in PRIME_MASTER. When both are
		// positive, both names appear, although the document filter uses only the location.
		if (input.getLocationCode() > 0) {
			String locationName = masterService.getMasterDescription(MasterTypes.MASTER_LOCATION, input.getLocationCode(),
					MasterTable.PRIME_MASTER);
			stringBuilder.append("Location : " + locationName + ",");
		}
		if (input.getItemCode() > 0) {
			String itemName = masterService.getMasterDescription(MasterTypes.MASTER_ITEM, input.getItemCode(),
					MasterTable.PRIME_MASTER);
			stringBuilder.append("Item : " + itemName + ",");
		}
		if (input.getSalesmanCode() > 0) {
			String employee = masterService.getMasterDescription(MasterTypes.MASTER_EMPLOYEE, input.getSalesmanCode(),
					MasterTable.PRIME_MASTER);
			stringBuilder.append("Employee : " + employee + ",");
		}
		if (input.getNoOfdaysGapToRecall() > 0) {
			stringBuilder.append("No of Day to re-call : " + input.getNoOfdaysGapToRecall() + ",");
		} else {
			stringBuilder.append("No of Day to re-call : 90,");
		}
		stringBuilder.append(" From Date : " + input.getFromDocDate().toString() + ",");
		stringBuilder.append(" No of document Limit: " + input.getDocumentLimit() + ",");
		stringBuilder.append(" To Date : " + input.getToDocDate().toString() + "");
		return stringBuilder.toString();

	}

	/**
	 * An empty code list skips the person query entirely. The caller then sees an empty list,
	 * which the forced path reports as "Call List not Generated".
	 */
	private List<CampaignDetailsVm> getCampaignData(InputForCampaignCriteria input) {
		List<Long> docOwnCodeList = getCriteriaBasedDocOwnCodeList(input);
		List<CampaignDetailsVm> listOfCampaignDetailsVm = new ArrayList<>();
		if (!docOwnCodeList.isEmpty()) {
			listOfCampaignDetailsVm = getPersonInformationForGivenDocListStack(docOwnCodeList);
		}
		return listOfCampaignDetailsVm;
	}

	/**
	 * At 9000 codes or fewer, one query gets the whole list. Above that, the same Query object is
	 * bound again with 4500-code slices and run once per slice, and each slice's rows are appended
	 * in order. Because rows are grouped by document and inner-joined to a non-empty person field,
	 * the result can be shorter than the code list but never longer.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false)
	public List<CampaignDetailsVm> getPersonInformationForGivenDocListStack(List<Long> docOwnCodeList) {
		List<CampaignDetailsVm> listOfCampaignDetailsVm = new ArrayList<>();
		int iteration = 0;
		int querySize = 4500;
		Query query = getPersonInformationForGivenDocList();
		boolean condition = true;
		// large lists are queried in chunks to keep the IN clause small
		if (docOwnCodeList.size() > 9000) {
			while (condition) {
				List<CampaignDetailsVm> partialList = new ArrayList<>();
				// Example with 10000 codes: iteration 0 takes [0,4500) and iteration 1 takes
				// [4500,9000). Iteration 2 computes 13500, clamps it to 10000, takes [9000,10000)
				// and ends the loop.
				int fromIndex = iteration * querySize;
				int toIndex = (iteration + 1) * querySize;
				if (toIndex >= docOwnCodeList.size()) {
					toIndex = docOwnCodeList.size();
					condition = false;
				}
				List<Long> partialDocOwnCodeList = docOwnCodeList.subList(fromIndex, toIndex);
				query.setParameterList("docOwnCodeList", partialDocOwnCodeList);
				// aliasToBean was set on this query, so the raw list holds CampaignDetailsVm
				// objects, not arrays.
				partialList = query.list();
				listOfCampaignDetailsVm.addAll(partialList);
				iteration++;
			}
		} else {
			query.setParameterList("docOwnCodeList", docOwnCodeList);
			listOfCampaignDetailsVm = query.list();
		}

		return listOfCampaignDetailsVm;
	}

	/**
	 * Returns one row per document, grouped by D.ownCode. MAX(CASE ...) turns the person's detail
	 * rows into columns. The inner join on P3 drops any document whose person has an empty field
	 * 8, the value returned as mobileNumber. The column aliases must match CampaignDetailsVm
	 * property names, or aliasToBean cannot fill them. The docOwnCodeList parameter is left for
	 * the caller to bind.
	 */
	public Query getPersonInformationForGivenDocList() {
		// displayValue5 joins the trimmed document series and number with '-'. displayValue6 is
		// the document field value from field 14 for template 4 and field 18 otherwise.
		// displayValue3 and displayValue4 are secondary-master values reached through the person's
		// fields 4 and 5, and they stay empty under the LEFT JOINs when no match exists.
		StringBuilder queryString = new StringBuilder(2100)
				.append(" SELECT  D.compCode as compCode,D.tenantCode as tenantCode,  D.ownCode as entityCode,D.personCode as personCode,  MAX(Case When P.id.fieldNo=1 then P.fieldValue Else '' End)as personname,  MAX(Case When P.id.fieldNo=8 then P.fieldValue Else '' End)as mobileNumber,  MAX(Case When P.id.fieldNo=2 then P.fieldValue Else '' End)as displayValue1,  MAX(Case When P.id.fieldNo=3 then P.fieldValue Else '' End)as displayValue2,  MAX(Case When P.id.fieldNo=4 then A.fieldValue Else '' End)as displayValue3,  MAX(Case When P.id.fieldNo=5 then C.fieldValue Else '' End)as displayValue4,  Concat(TRIM(D.documentSeries),'-',TRIM(D.documentNo)) as displayValue5,  DF.componentValue as displayValue6,  D.documentDate as entityDate,  D.branchCode as branchCode  FROM  DocumentMain D  JOIN DocumentField DF on  DF.id.documentOwnCode=D.ownCode  and DF.id.componentCode=")
				.append(100)
				.append(" and Case When D.documentTemplateCode=4 then 14 else 18 End = DF.id.fieldNo ").append(
						"  JOIN PrimeMasterDetail P on  D.compCode=P.compCode AND  D.tenantCode =P.tenantCode AND  D.personCode=P.masterCode AND  P.masterType = 501  JOIN PrimeMasterDetail P3 on  D.compCode=P3.compCode AND  D.tenantCode =P3.tenantCode AND  D.personCode=P3.masterCode AND  P3.masterType = 501 AND  P3.id.fieldNo IN(8)  and   P3.fieldValue!=''  LEFT JOIN PrimeMasterDetail P1 on  D.compCode=P1.compCode AND   D.tenantCode =P1.tenantCode AND  D.personCode=P1.masterCode AND  P1.masterType = 501 AND  P1.id.fieldNo=4  LEFT JOIN SecondaryMasterDetail A on  D.compCode=A.compCode AND  D.tenantCode =A.tenantCode AND  A.masterCode=P1.fieldValue AND  A.masterType = 4 AND   A.id.fieldNo=1   ")
				.append(" LEFT JOIN PrimeMasterDetail P2 on    D.compCode=P2.compCode AND   D.tenantCode =P2.tenantCode AND   D.personCode=P2.masterCode AND   P2.masterType = 501 AND   P2.id.fieldNo=5   LEFT JOIN SecondaryMasterDetail C on   D.compCode = C.compCode AND   D.tenantCode = C.tenantCode AND   C.masterCode = P2.fieldValue AND   C.masterType = 3 AND    C.id.fieldNo=1   WHERE   D.compCode = :compCode AND D.tenantCode = :tenantCode   AND D.ownCode In (:docOwnCodeList)   group by D.ownCode ")
				.append("");
		// Only compCode and tenantCode are bound here. Because docOwnCodeList stays open, the
		// slicing caller can reuse one Query for every slice.
		Query hqlQuery = docRepository.createQuery(queryString.toString());
		TenantIdentity tn = docRepository.getTenantIdentity();
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setResultTransformer(Transformers.aliasToBean(CampaignDetailsVm.class));
		return hqlQuery;

	}

	/**
	 * Builds the same select list, joins and grouping as the no-argument overload, but binds
	 * docOwnCodeList itself, so the whole list goes into one IN clause. A change to the HQL text
	 * in one overload does not carry over to the other.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false)
	public Query getPersonInformationForGivenDocList(List<Long> docOwnCodeList) {
		StringBuilder querySt = new StringBuilder(2200)
				.append("  SELECT  D.compCode as compCode,D.tenantCode as tenantCode,   D.ownCode as entityCode,D.personCode as personCode,   MAX(Case When P.id.fieldNo=1 then P.fieldValue Else '' End)as personname,   MAX(Case When P.id.fieldNo=8 then P.fieldValue Else '' End)as mobileNumber,   MAX(Case When P.id.fieldNo=2 then P.fieldValue Else '' End)as displayValue1,   MAX(Case When P.id.fieldNo=3 then P.fieldValue Else '' End)as displayValue2,   MAX(Case When P.id.fieldNo=4 then A.fieldValue Else '' End)as displayValue3,   MAX(Case When P.id.fieldNo=5 then C.fieldValue Else '' End)as displayValue4,   Concat(TRIM(D.documentSeries),'-',TRIM(D.documentNo)) as displayValue5,   DF.componentValue as displayValue6,   D.documentDate as entityDate,   D.branchCode as branchCode   FROM   DocumentMain D   JOIN DocumentField DF on   DF.id.documentOwnCode=D.ownCode   and DF.id.componentCode= ")
				.append(100)
				.append("  and Case When D.documentTemplateCode=4 then 14 else 18 End = DF.id.fieldNo   JOIN PrimeMasterDetail P on   D.compCode=P.compCode AND   D.tenantCode =P.tenantCode AND   D.personCode=P.masterCode AND   P.masterType = 501   JOIN PrimeMasterDetail P3 on   D.compCode=P3.compCode AND   D.tenantCode =P3.tenantCode AND   D.personCode=P3.masterCode AND   P3.masterType = 501 AND   P3.id.fieldNo IN(8)  and    P3.fieldValue!=''   LEFT JOIN PrimeMasterDetail P1 on   D.compCode=P1.compCode AND    D.tenantCode =P1.tenantCode AND   D.personCode=P1.masterCode AND   P1.masterType = 501 AND   P1.id.fieldNo=4   LEFT JOIN SecondaryMasterDetail A on   D.compCode=A.compCode AND   D.tenantCode =A.tenantCode AND   A.masterCode=P1.fieldValue AND   A.masterType = 4 AND    A.id.fieldNo=1    LEFT JOIN PrimeMasterDetail P2 on     D.compCode=P2.compCode AND    D.tenantCode =P2.tenantCode AND    D.personCode=P2.masterCode AND    P2.masterType = 501 AND    P2.id.fieldNo=5    LEFT JOIN SecondaryMasterDetail C on    D.compCode = C.compCode AND    D.tenantCode = C.tenantCode AND    C.masterCode = P2.fieldValue AND    C.masterType = 3 AND     C.id.fieldNo=1    WHERE    D.compCode = :compCode AND D.tenantCode = :tenantCode    AND D.ownCode In (:docOwnCodeList)    group by D.ownCode ")
				.append("");
		Query hqlQuery = docRepository.createQuery(querySt.toString());
		TenantIdentity tn = docRepository.getTenantIdentity();
		hqlQuery.setParameterList("docOwnCodeList", docOwnCodeList);
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setResultTransformer(Transformers.aliasToBean(CampaignDetailsVm.class));
		return hqlQuery;

	}

	@SuppressWarnings("unchecked")
	private List<Long> getCriteriaBasedDocOwnCodeList(InputForCampaignCriteria input) {
		TenantIdentity tn = docRepository.getTenantIdentity();
		List<Long> personCodeListOld = campaignDetailsCRUDService.getPersonListAlreadyCalled(tn,
				input.getNoOfdaysGapToRecall());
		List<Integer> personCodeList = new ArrayList<>();
		for (Long oldPersonCode : personCodeListOld) {
			// Codes are narrowed to Integer through their string form. A code outside the int
			// range throws NumberFormatException.
			personCodeList.add(Integer.parseInt("" + oldPersonCode));
		}
		StringBuilder queryString = new StringBuilder(600)
				.append(" Select D.ownCode as ownCode from DocumentMain D ");
		// Each optional join or filter must be added under the same condition as its parameter
		// binding below. An unbound or unused named parameter makes the query fail.
		if (input.getItemCode() > 0) {
			// The item filter looks in line-item block 1, field 2. The component code is bound as
			// :itemComp and the item code as :itemCode, both further down.
			queryString.append(
					" Join DocumentLineitemField L On  L.id.documentOwnCode = D.ownCode  and L.id.lineItemBlockNo=1  and L.id.fieldNo=2  and L.id.componentCode= :itemComp  and L.componentValue=:itemCode ");
		}
		if (input.getSalesmanCode() > 0) {
			// The salesman's component code is written into the text, so salesmanCode is the only
			// parameter this join needs.
			queryString.append(
					" Join DocumentLineitemField L1 On  L1.id.documentOwnCode = D.ownCode  and L1.id.lineItemBlockNo=1  and L1.id.fieldNo=26  and L1.id.componentCode= "
							+ 5019
							+ "  and L1.componentValue=:salesmanCode ");
		}

		queryString.append(" where  D.compCode = :compCode AND D.tenantCode =:tenantCode ");
		// The exclusion clause is left out when nobody was called recently. The same emptiness
		// test guards its binding below, which keeps the named parameters matched.
		if (!personCodeList.isEmpty()) {
			queryString.append(" AND D.personCode NOT IN (:personCodeList) ");
		}
		// This clause is added when either code is positive. The binding below always supplies the
		// list, choosing the location's children first and the branch's otherwise.
		if (input.getLocationCode() > 0 || input.getBranchCode() > 0) {
			queryString.append(" AND D.locationCode IN (:locationCodeList) ");
		}
		// Random ordering combined with the row cap below gives a random sample of persons rather
		// than the earliest documents.
		queryString.append(
				" AND D.documentTemplateCode IN (4 , 5)  AND D.documentDate between :fromDate and :toDate  group by D.personCode order by rand()");
		Query hqlQuery = docRepository.createQuery(queryString.toString());

		if (input.getSalesmanCode() > 0) {
			// Item and salesman codes are bound as strings to match componentValue.
			hqlQuery.setParameter("salesmanCode", input.getSalesmanCode() + "");
		}
		if (input.getItemCode() > 0) {
			hqlQuery.setParameter("itemCode", input.getItemCode() + "");
			hqlQuery.setParameter("itemComp", 5002);
		}

		hqlQuery.setParameter("fromDate", input.getFromDocDate());
		hqlQuery.setParameter("toDate", input.getToDocDate());
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		if (!personCodeList.isEmpty()) {
			hqlQuery.setParameterList("personCodeList", personCodeList);
		}
		// A location code takes precedence over the branch code. Either way, the filter is the
		// list of child codes returned by getChilds.
		if (input.getLocationCode() > 0) {
			List<Integer> locationCodeList = docRepository.getChilds(PrimeMaster.class, input.getLocationCode(),
					1);
			hqlQuery.setParameterList("locationCodeList", locationCodeList);
		} else if (input.getBranchCode() > 0) {
			List<Integer> locationCodeList = docRepository.getChilds(PrimeMaster.class, input.getBranchCode(),
					1);
			hqlQuery.setParameterList("locationCodeList", locationCodeList);
		}
		hqlQuery.setFirstResult(0);
		// Only the first documentLimit rows of the shuffled result come back.
		hqlQuery.setMaxResults(input.getDocumentLimit());
		return hqlQuery.list();

	}

	/**
	 * Regular path: unlike the forced path, the campaign type is checked before any query runs.
	 * The result is true only when rows were found and the detail save returned a positive value.
	 * No rows means no master is created, and the method returns false.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false)
	public boolean genrateDataForRegularCampiagn(InputForRegularCallListGeneration input) {
		TenantIdentity tn = docRepository.getTenantIdentity();

		if (input.getCampaignType() == 0) {
			throw new AcmeException("Campaign Type not provided.");
		}

		List<CampaignDetailsVm> listOfCampaignDetailsVm = getCampaignDataForRegularCriteria(input);
		boolean saveFlag = false;
		long ownCode = 0;
		if (!listOfCampaignDetailsVm.isEmpty()) {
			// The master is created only after rows exist, and its own code is stamped on every
			// detail row before the save.
			CampaignMaster campaignmaster = addRecordInCampaignMasterForRegularCriteria(input, tn);
			listOfCampaignDetailsVm = assignFixValuesToGeneratedData(campaignmaster.getOwnCode(), input.getCallingDate(),
					listOfCampaignDetailsVm);
			ownCode = campaignDetailsCRUDService.saveCampaignDetails(listOfCampaignDetailsVm);
		}
		if (ownCode > 0) {
			return true;
		}
		return saveFlag;

	}

	/**
	 * For each cap from calculateBranchwiseAmountwiseLimit, one sampling query runs, and all their
	 * codes are merged, de-duplicated and passed once to the person query. The true flag is handed
	 * to getAllBranchwisePercentCallCriteria as it stands.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false)
	public List<CampaignDetailsVm> getCampaignDataForRegularCriteria(InputForRegularCallListGeneration input) {
		List<Long> docOwnCodeList = new ArrayList<>();
		List<BranchwisePercentCallCriteriaVm> result = callCenterModuleService
				.getAllBranchwisePercentCallCriteria(true);

		List<BranchwiseAmountwiseLimitViewModel> limitList = calculateBranchwiseAmountwiseLimit(input, result);

		for (BranchwiseAmountwiseLimitViewModel limit : limitList) {

			// One document can satisfy several caps: a branch-0 cap has no location filter, and
			// BETWEEN includes both ends. For example, an amount of exactly 1000 matches both a
			// 0–1000 range and a 1000–5000 range, which is why duplicates are removed below.
			List<Long> docOwnCodeListWithLimit = getCriteriaBasedDocOwnCodeListForRegularCriteria(input, limit);
			if (!docOwnCodeListWithLimit.isEmpty()) {
				docOwnCodeList.addAll(docOwnCodeListWithLimit);
			}
		}
		List<CampaignDetailsVm> listOfCampaignDetailsVm = new ArrayList<>();
		if (!docOwnCodeList.isEmpty()) {

			// remove duplicate document codes
			Set<Long> hs = new HashSet<>();
			// Removing duplicates through a HashSet also drops the order, which was random to
			// begin with.
			hs.addAll(docOwnCodeList);
			docOwnCodeList.clear();
			docOwnCodeList.addAll(hs);

			listOfCampaignDetailsVm = getPersonInformationForGivenDocListStack(docOwnCodeList);
		}
		return listOfCampaignDetailsVm;
	}

	/**
	 * Each branch percentage applies to that branch's document count for the document date. Each
	 * amount-range percentage applies to the branch result. Example: 250 documents at 40% gives
	 * 100, and a 25% range then gives 25. Fractions are truncated by longValue: 7 × 33% = 2.31
	 * becomes 2. Dividing by 100 always terminates, so the BigDecimal divide cannot throw for want
	 * of a rounding mode.
	 */
	public List<BranchwiseAmountwiseLimitViewModel> calculateBranchwiseAmountwiseLimit(
			InputForRegularCallListGeneration input, List<BranchwisePercentCallCriteriaVm> result) {
		List<BranchwiseAmountwiseLimitViewModel> limitList = new ArrayList<>();
		long wholecCountOfDocument = 0L;
		for (BranchwisePercentCallCriteriaVm branchwisePercentCallCriteriaVm : result) {
			BranchwiseAmountwiseLimitViewModel limit;
			// A count query runs for every branch row, and each one fetches the already-called
			// list again.
			wholecCountOfDocument = getWholeCountOfDocument(input, branchwisePercentCallCriteriaVm.getBranchCode());

			BigDecimal countOfDocumentForBranch = (new BigDecimal(wholecCountOfDocument + "")
					.multiply(branchwisePercentCallCriteriaVm.getBranchwisePercentage()))
							.divide(new BigDecimal("100.00"));

			List<CallCentersAmountwiseCallCriteriaVm> amountWiseRangeList = branchwisePercentCallCriteriaVm
					.getAmountwiseDetailsList();
			// A branch with no amount ranges gets one row with range own code 0. That row is later
			// read as a whole-branch limit with no amount filter.
			if (amountWiseRangeList.isEmpty()) {
				limit = new BranchwiseAmountwiseLimitViewModel();
				limit.setBranchCode(branchwisePercentCallCriteriaVm.getBranchCode());
				limit.setBranchwisePercentage(branchwisePercentCallCriteriaVm.getBranchwisePercentage());
				limit.setCountOfDocumentForBranch(countOfDocumentForBranch.longValue());
				limit.setAmountwisePercentage(BigDecimal.ZERO);
				limit.setAmountwiseRangeOwnCode(0);
				limit.setFromAmount(BigDecimal.ZERO);
				limit.setToAmount(BigDecimal.ZERO);
				limit.setCountOfDocumentForAmountRange(0L);
				limitList.add(limit);
				continue;
			}

			for (CallCentersAmountwiseCallCriteriaVm amountwiseCallCriteriaVm : amountWiseRangeList) {

				limit = new BranchwiseAmountwiseLimitViewModel();
				limit.setBranchCode(branchwisePercentCallCriteriaVm.getBranchCode());
				limit.setBranchwisePercentage(branchwisePercentCallCriteriaVm.getBranchwisePercentage());
				limit.setCountOfDocumentForBranch(countOfDocumentForBranch.longValue());

				limit.setAmountwisePercentage(amountwiseCallCriteriaVm.getAmountwisePercentage());
				limit.setAmountwiseRangeOwnCode(amountwiseCallCriteriaVm.getOwnCode());
				limit.setFromAmount(amountwiseCallCriteriaVm.getFromAmount());
				limit.setToAmount(amountwiseCallCriteriaVm.getToAmount());

				// The range share is taken from the untruncated branch figure. Example: 7 × 50% =
				// 3.5, so the branch cap is 3. A 60% range then gives 2.1, so its cap is 2, not
				// the 1 that 3 × 60% would give.
				BigDecimal countOfDocumentForAmountRange = (new BigDecimal(countOfDocumentForBranch + "")
						.multiply(amountwiseCallCriteriaVm.getAmountwisePercentage()))
								.divide(new BigDecimal("100.00"));
				limit.setCountOfDocumentForAmountRange(countOfDocumentForAmountRange.longValue());

				limitList.add(limit);
			}
		}
		return limitList;
	}

	@SuppressWarnings("unchecked")
	public long getWholeCountOfDocument(InputForRegularCallListGeneration input, int branchCode) {
		TenantIdentity tn = docRepository.getTenantIdentity();
		List<Long> personCodeListOld = campaignDetailsCRUDService.getPersonListAlreadyCalled(tn,
				input.getNoOfdaysGapToRecall());
		List<Integer> personCodeList = new ArrayList<>();
		for (Long oldPersonCode : personCodeListOld) {
			personCodeList.add(Integer.parseInt("" + oldPersonCode));
		}

		return getDocOwnCodeCountStack(input, branchCode, tn, personCodeList);
	}

	/**
	 * Exclusion lists longer than 3000 are bound in slices of 1500, one NOT IN clause per slice,
	 * and a single count is taken. A failing query gives 0.
	 */
	public long getDocOwnCodeCountStack(InputForRegularCallListGeneration input, int branchCode, TenantIdentity tn,
			List<Integer> personCodeList) {
		long docOwnCodeCount = 0L;
		boolean condition = true;
		int iteration = 0;
		int querySize = 1500;
		// getHqlQuery has already written the NOT IN clauses with the same 3000/1500 thresholds.
		// The loop below must therefore bind exactly the names personCodeList0, personCodeList1
		// and so on that those clauses use.
		Query hqlQuery = getHqlQuery(input, branchCode, tn, personCodeList);
		// large exclusion lists are passed in chunks
		if (personCodeList.size() > 3000) {
			while (condition) {

				// Example with 3500 codes: slices [0,1500), [1500,3000) and [3000,3500) are bound
				// as personCodeList0 to personCodeList2. These match the three clauses written for
				// i = 0, 1 and 2, because 3 × 1500 is not below 3500.
				int fromIndex = iteration * querySize;
				int toIndex = (iteration + 1) * querySize;
				if (toIndex >= personCodeList.size()) {
					toIndex = personCodeList.size();
					condition = false;
				}
				List<Integer> partialPersonCodeList = personCodeList.subList(fromIndex, toIndex);
				hqlQuery.setParameterList("personCodeList" + iteration, partialPersonCodeList);
				iteration++;
			}
			try {
				// COUNT comes back as a Long. Because a failure is turned into 0, the branch cap
				// becomes 0 and the sampling query later skips that branch.
				docOwnCodeCount = docOwnCodeCount + (Long) hqlQuery.uniqueResult();
			} catch (Exception e) {
				docOwnCodeCount = 0L;
			}

		} else {

			if (!personCodeList.isEmpty()) {
				hqlQuery.setParameterList("personCodeList", personCodeList);
			}
			try {
				docOwnCodeCount = docOwnCodeCount + (Long) hqlQuery.uniqueResult();
			} catch (Exception e) {
				docOwnCodeCount = 0L;
			}

		}
		return docOwnCodeCount;
	}

	/**
	 * The location filter is always present, so locationCodeList is always bound, even when
	 * branchCode is 0. personCodeList appears in the query only when non-empty, and the caller
	 * binds it under the same condition.
	 */
	public Query getHqlQuery(InputForRegularCallListGeneration input, int branchCode, TenantIdentity tn,
			List<Integer> personCodeList) {
		StringBuilder queryString = new StringBuilder(400)
				.append(" Select Count(D.ownCode) as ownCode from DocumentMain D ");

		queryString.append(
				" where  D.compCode = :compCode AND D.tenantCode =:tenantCode " + "  AND D.locationCode IN (:locationCodeList) ");

		appendPersonCodeExclusion(queryString, personCodeList);
		queryString
				.append(" AND D.documentTemplateCode IN (4 , 5)  AND D.documentDate =:documentDate   order by rand()");
		Query hqlQuery = docRepository.createQuery(queryString.toString());

		// The regular count matches one exact document date, not a range.
		hqlQuery.setParameter("documentDate", input.getDocumentDate());
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
	
			List<Integer> locationCodeList = docRepository.getChilds(PrimeMaster.class, branchCode,
					1);
			hqlQuery.setParameterList("locationCodeList", locationCodeList);
		
		return hqlQuery;
	}

	@Transactional(value = "transactionManagerForDocument", readOnly = false)
	public List<Long> getCriteriaBasedDocOwnCodeListForRegularCriteria(InputForRegularCallListGeneration input,
			BranchwiseAmountwiseLimitViewModel limit) {
		// No query is run for a zero branch cap, or for a real amount range whose share truncated
		// to 0. A row with range code 0 falls through and is sampled against the branch cap.
		if (limit.getCountOfDocumentForBranch() == 0L) {
			return new ArrayList<>();
		}
		if (limit.getAmountwiseRangeOwnCode() > 0 && limit.getCountOfDocumentForAmountRange() == 0L) {
			return new ArrayList<>();
		}
		TenantIdentity tn = docRepository.getTenantIdentity();
		List<Long> personCodeListOld = campaignDetailsCRUDService.getPersonListAlreadyCalled(tn,
				input.getNoOfdaysGapToRecall());
		List<Integer> personCodeList = new ArrayList<>();
		List<Long> docOwnCodeList = new ArrayList<>();
		for (Long oldPersonCode : personCodeListOld) {
			personCodeList.add(Integer.parseInt("" + oldPersonCode));
		}

		// The query text already holds exclusion clauses shaped by personCodeList's size, so the
		// bindings below follow the same thresholds and names.
		Query hqlQuery = getHQLQueryFrDocOwnCode(input, limit, tn, personCodeList);
		boolean condition = true;
		int iteration = 0;
		int querySize = 1500;
		// Slices of 1500 are used above 3000 exclusions, each bound to its own NOT IN clause,
		// and one capped query is run. An exception leaves the list empty.
		if (personCodeList.size() > 3000) {
			while (condition) {

				int fromIndex = iteration * querySize;
				int toIndex = (iteration + 1) * querySize;
				if (toIndex >= personCodeList.size()) {
					toIndex = personCodeList.size();
					condition = false;
				}
				List<Integer> partialPersonCodeList = personCodeList.subList(fromIndex, toIndex);
				hqlQuery.setParameterList("personCodeList" + iteration, partialPersonCodeList);
				iteration++;
			}
			try {
				// Any exception while running the query returns an empty list for this cap, and
				// the other caps still contribute.
				docOwnCodeList.addAll(hqlQuery.list());
			} catch (Exception e) {
				docOwnCodeList = new ArrayList<>();
			}

		} else {

			if (!personCodeList.isEmpty()) {
				hqlQuery.setParameterList("personCodeList", personCodeList);
			}
			try {
				docOwnCodeList.addAll(hqlQuery.list());
			} catch (Exception e) {
				docOwnCodeList = new ArrayList<>();
			}

		}
		return docOwnCodeList;

	}

	/**
	 * The amount filter applies only to a real range. A null or zero toAmount makes the range
	 * open-ended (>= fromAmount). Otherwise BETWEEN includes both ends. Adding "+0.00" makes
	 * componentValue compare as a number against the double parameters.
	 */
	public Query getHQLQueryFrDocOwnCode(InputForRegularCallListGeneration input,
			BranchwiseAmountwiseLimitViewModel limit, TenantIdentity tn, List<Integer> personCodeList) {
		StringBuilder queryString = new StringBuilder(600)
				.append(" Select D.ownCode as ownCode from DocumentMain D ").append(
						" JOIN PrimeMasterDetail P3 on  D.compCode=P3.compCode AND  D.tenantCode =P3.tenantCode AND  D.personCode=P3.masterCode AND  P3.masterType = 501 AND  P3.id.fieldNo IN(8)  and P3.fieldValue!='' ");
		if (limit.getAmountwiseRangeOwnCode() > 0) {
			// The document-field join and amount filter are added only for a real range. A range
			// code of 0 samples across the whole branch, whatever the amount.
			queryString.append(" JOIN DocumentField DF on  DF.id.documentOwnCode=D.ownCode  and DF.id.componentCode= ")
					.append(100)
					.append(" and Case When D.documentTemplateCode=4 then 14 else 18 End = DF.id.fieldNo ");

			if (limit.getToAmount() == null) {
				queryString.append(" and DF.componentValue >= :fromAmount  ");
			} else if (limit.getToAmount().compareTo(BigDecimal.ZERO) != 0) {
				queryString.append(" and DF.componentValue+0.00 between :fromAmount and :toAmount ");
			} else {
				queryString.append(" and DF.componentValue+0.00 >= :fromAmount  ");
			}
		}

		queryString.append(" where ")
				.append(" D.compCode = :compCode AND D.tenantCode =:tenantCode "+" ");
		appendPersonCodeExclusion(queryString, personCodeList);
		// Branch code 0 applies no location filter, so every location is included.
		if (limit.getBranchCode() > 0) {
			queryString.append(" AND D.locationCode IN (:locationCodeList) ");
		}

		// Grouping by person allows at most one document per person per cap. Random order combined
		// with the cap below makes this a random sample.
		queryString.append(
				" AND D.documentTemplateCode IN (4 , 5)  AND D.documentDate =:documentDate  group by D.personCode order by rand()");
		Query hqlQuery = docRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("documentDate", input.getDocumentDate());
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		if (limit.getBranchCode() > 0) {
			List<Integer> locationCodeList = docRepository.getChilds(PrimeMaster.class, limit.getBranchCode(),
					1);
			hqlQuery.setParameterList("locationCodeList", locationCodeList);
		}

		hqlQuery.setFirstResult(0);
		// The cap is the range count for a real range and the branch count otherwise. For example,
		// a branch count of 100 with a 25% range caps this query at 25 rows.
		if (limit.getAmountwiseRangeOwnCode() > 0) {
			// Bind toAmount under exactly the same test that added ":toAmount" to the query text
			// above.
			if (limit.getToAmount() != null && limit.getToAmount().compareTo(BigDecimal.ZERO) != 0) {
				hqlQuery.setParameter("fromAmount", limit.getFromAmount().doubleValue());
				hqlQuery.setParameter("toAmount", limit.getToAmount().doubleValue());
			} else {

				hqlQuery.setParameter("fromAmount", limit.getFromAmount().doubleValue());
			}

			// The row cap goes through int parsing; a count beyond the int range throws
			// NumberFormatException.
			hqlQuery.setMaxResults(Integer.parseInt(limit.getCountOfDocumentForAmountRange() + ""));

		} else {

			hqlQuery.setMaxResults(Integer.parseInt(limit.getCountOfDocumentForBranch() + ""));
		}
		return hqlQuery;
	}

	@Transactional(value = "transactionManagerForDocument", readOnly = false)
	public CampaignMaster addRecordInCampaignMasterForRegularCriteria(InputForRegularCallListGeneration input,
			TenantIdentity tn) {
		// Apart from the criteria text, the regular master differs from the forced one only in its
		// description, the fixed narration "Daily Calls" and subtype 2.
		CampaignMaster campaignMaster = new CampaignMaster();
		// The description is stamped to the minute, so two regular campaigns created in the same
		// minute get identical descriptions.
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yy_HH-mm");

		// The description is "Regular_Campaign_" followed by the current time in
		// day-month-two-digit-year, hour and minute form.
		campaignMaster
				.setCampaignDescritpion("Regular_Campaign_" + dateUtility.getLocalDateTime().format(formatter).toString());
		campaignMaster.setCampaignType(input.getCampaignType());
		campaignMaster.setCompCode(tn.getCompCode());
		campaignMaster.setCreationDate(dateUtility.getLocalDate());
		campaignMaster.setCreationDateTime(dateUtility.getLocalDateTime());
		campaignMaster.setCriteriaString(getCriteriaStringForRegularCampaign(input));
		campaignMaster.setModuleCode(ModuleNames.MODULE_CALL_CENTER_MODULE);
		campaignMaster.setNarration("Daily Calls");
		campaignMaster.setQuestionSetOwnCode(input.getQuestionSetOwnCode());
		campaignMaster.setCampaignSubType(2);
		campaignMaster.setStartDate(input.getCallingDate());
		campaignMaster.setTenantCode(tn.getTenantCode());
		campaignMaster.setUserCode(tn.getUserCode());
		try {
			campaignMaster = docRepository.save(campaignMaster);
			return campaignMaster;
		} catch (Exception e) {
			throw new AcmeException("Exception while Creating campaign : " + e.toString());
		}

	}

	/**
	 * Regular campaigns use a single document date, so it is shown as both From and To. A gap of 0
	 * or less is displayed as 90.
	 */
	public String getCriteriaStringForRegularCampaign(InputForRegularCallListGeneration input) {
		// Example with a recall gap of 15: "No of Day to re-call : 15, From Date : <date>, To Date
		// : <date>".
		StringBuilder stringBuilder = new StringBuilder();

		if (input.getNoOfdaysGapToRecall() > 0) {
			stringBuilder.append("No of Day to re-call : " + input.getNoOfdaysGapToRecall() + ",");
		} else {
			stringBuilder.append("No of Day to re-call : 90,");
		}
		stringBuilder.append(" From Date : " + input.getDocumentDate().toString() + ",");
		stringBuilder.append(" To Date : " + input.getDocumentDate().toString() + "");
		return stringBuilder.toString();

	}

	/**
	 * Above 3000 codes, one numbered clause is written for every started block of 1500, matching
	 * the slicing loops. From 1 to 3000 codes, a single clause is written, and an empty list
	 * writes nothing.
	 */
	private void appendPersonCodeExclusion(StringBuilder queryString, List<Integer> personCodeList) {
		if (personCodeList.size() > 3000) {
			// Example with 4500 codes: i takes the values 0, 1 and 2, and stops at 3 because 4500
			// is not below 4500. That gives three clauses, the same count the binding loop
			// produces when its third slice ends exactly at 4500.
			for (int i = 0; i * 1500 < personCodeList.size(); i++) {
				queryString.append(" AND D.personCode NOT IN (:personCodeList" + i + ") ");
			}
		} else if (!personCodeList.isEmpty()) {
			queryString.append(" AND D.personCode NOT IN (:personCodeList) ");
		}
	}

	/**
	 * Returns maps with key1 (master code) and value1 (description) for level 0 or 1 masters of
	 * the given type, sorted by description. Location masters are kept only when their detail
	 * field 3 lookup value is like 'branch', and an "All" entry is then placed first.
	 */
	@Override
	public List<Map<String, Object>> getMastersListFor1stLevel(int masterType) {
		MasterTable masterTable = masterService.getMasterTable(masterType);
		// The details table name is used only by the location join, but it is set for both tables
		// so the join matches the main table chosen.
		String deatilsTableName = " ";

		StringBuilder queryString = new StringBuilder(400)
				.append(" SELECT A.masterCode as key1,A.description as value1 FROM ");
		if (masterTable == MasterTable.PRIME_MASTER) {
			queryString.append(" PrimeMaster A ");
			deatilsTableName = " PrimeMasterDetail ";
		} else {
			queryString.append(" SecondaryMaster A ");
			deatilsTableName = " SecondaryMasterDetail ";
		}
		if (masterType == MasterTypes.MASTER_LOCATION) {
			queryString.append(" JOIN " + deatilsTableName
					+ " B  on A.ownCode = B.id.mainTableOwnCode and A.compCode=B.compCode and A.tenantCode=B.tenantCode and B.id.fieldNo=3  AND B.fieldLookupValue like 'branch' ");
		}
		queryString.append(" WHERE A.masterType=:masterType AND A.compCode=:compCode AND A.tenantCode=:tenantCode  AND A.levelNo IN (0,1) ORDER BY description");
		Query hqlQuery = docRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", docRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", docRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("masterType", masterType);
		// ALIAS_TO_ENTITY_MAP makes each row a map keyed by the aliases key1 and value1.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> result = hqlQuery.list();
		if (masterType == MasterTypes.MASTER_LOCATION) {
			// The "All" entry is given the string key "0". A branch code of 0 is the value the
			// forced criteria read as all branches.
			Map<String, Object> newMap = new HashMap<>();
			newMap.put("key1", "0");
			newMap.put("value1", "All");
			result.add(0, newMap);
		}

		return result;
	}

	/**
	 * Counts campaign masters of the input's type that were created today according to
	 * dateUtility, even though the parameter is named callingDate. If that count is below the
	 * allowed number, it returns true. Otherwise it returns the flag passed in unchanged: with 2
	 * allowed and 2 already created, 2 < 2 fails and the caller's flag comes back.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false)
	public boolean checkMaxCampaignsAllowedInADay(InputForRegularCallListGeneration input,
			boolean campaignValidator) {
		String queryString = " SELECT  COUNT(*) FROM  CampaignMaster  WHERE  creationDate = :callingDate  AND compCode = :compCode  AND tenantCode = :tenantCode  AND campaignType = :campaignType ";
		Query hqlQuery = docRepository.createQuery(queryString);
		hqlQuery.setParameter("callingDate", dateUtility.getLocalDate());
		hqlQuery.setParameter("campaignType", input.getCampaignType());
		hqlQuery.setParameter("tenantCode", docRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", docRepository.getTenantIdentity().getCompCode());
		// COUNT comes back as a Long. intValue is applied before it is compared with the allowed
		// count.
		Long todaysRecords = (Long) hqlQuery.uniqueResult();

		if (todaysRecords.intValue() < input.getAllowedCampaigns()) {
			campaignValidator = true;
		}
		return campaignValidator;
	}
}
