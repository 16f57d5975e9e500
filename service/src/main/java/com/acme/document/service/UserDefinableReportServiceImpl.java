package com.acme.document.service;

import com.acme.accounting.service.AccountingApis;
import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.UdrRolewiseRights;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterDefinitionId;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.bpm.spelUtility.SpelEvaluatorService;
import com.acme.document.service.master.MaintainLocationBranchInfoService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.user.DocMasterPermissionViewModel;
import com.acme.document.service.udr.UdrClubbingDetailsService;
import com.acme.document.service.user.AllocationService;
import com.acme.inventory.service.AttributeManagementService;
import com.acme.inventory.service.LabelWiseStockService;
import com.acme.inventory.service.MetalRateSettingService;
import com.acme.inventory.service.UdrInventorySumService;
import com.acme.inventory.service.WeightRangeService;
import com.acme.inventory.service.report.ItemStockDetailsService;
import com.acme.scm.service.reports.UdrScmService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import com.acme.common.core.customenum.AccountingEffectType;
import com.acme.common.core.customenum.EntryStatus;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.utility.AcmeStringUtilities;
import com.acme.common.service.UdrReportColumnsFiltersForInvAccSums;
import com.acme.document.core.constant.MonthlyOption;
import com.acme.document.core.constant.ReportSequence;
import com.acme.document.core.constant.UDRGroupingType;
import com.acme.document.core.persistence.document.ComponentMaster;
import com.acme.document.core.persistence.document.ComponentMasterId;
import com.acme.document.core.persistence.document.ReportColumns;
import com.acme.document.core.persistence.document.ReportColumnsId;
import com.acme.document.core.persistence.document.ReportColumnsMaster;
import com.acme.document.core.persistence.document.ReportColumnsType;
import com.acme.document.core.persistence.document.ReportFilter;
import com.acme.document.core.persistence.document.ReportFilterId;
import com.acme.document.core.persistence.document.ReportMain;
import com.acme.document.core.persistence.document.ReportPaymentDetails;
import com.acme.document.core.persistence.document.ReportSummaryColumnsMaster;
import com.acme.document.core.persistence.document.ReportTemplateDocMaster;
import com.acme.document.core.persistence.document.ReportToTemplate;
import com.acme.document.core.persistence.document.UdrReportResultRelationToKey;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.MasterRole;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.service.model.document.TemplateAndDocumentsForTreeViewModel;
import com.acme.document.service.model.document.VoucherTypeNameViewModel;
import com.acme.document.service.model.reportUdr.FilterAndColumnCombineViewModel;
import com.acme.inventory.service.model.AttributeMasterBrowseViewModel;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Report queries here are scoped to the tenant and company taken from the repository's
 * TenantIdentity.
 */
@Service
public class UserDefinableReportServiceImpl extends BaseTransactionServiceForDocument implements
    UserDefinableReportService {

  @Override
  public List<Integer> getListOfselectedDocumentMasterCode(int reportOwnCode, int roleCode, int userCode) {
    // Mode 1 takes every document master of the template. Mode 2 takes only the masters picked for
    // this report in ReportTemplateDocMaster. Results of both modes are concatenated.
    byte isDocumentSelected = 1;
    List<Integer> templateCodeList = getTemplateCodeList(
        reportOwnCode, isDocumentSelected);
    List<Integer> documentMasterCodeList = new ArrayList<Integer>();
    if (!templateCodeList.isEmpty()) {
      // This throws if mode-1 templates map to no document master, so the whole call fails even
      // when mode-2 templates exist.
      documentMasterCodeList = getAllDocumentMasterCodeList(templateCodeList);

    }

    isDocumentSelected = 2;

    List<Integer> templateCodeList1 = getTemplateCodeList(reportOwnCode,
        isDocumentSelected);

    if (!templateCodeList1.isEmpty()) {

      documentMasterCodeList.addAll(getNotAllDocumentMasterCodeList(
          templateCodeList1, reportOwnCode));
    }
    // Only a report with no template in either mode is rejected here. Empty document lists for
    // existing templates are rejected inside the helpers.
    if ((templateCodeList.isEmpty()) && (templateCodeList1.isEmpty()))
      throw new AcmeException("Templates not set against Report");
    return documentMasterCodeList;
  }

  /**
   * Restricts the given document masters to those allocated to the role and builds the
   * audit-trail join that limits private documents to the given user.
   */
  private Map<String, Object> getOnlyAllocatedDocumentMasterList(List<Integer> documentMasterCodeList,
      int roleCode, int userCode, int allocatedGroup) {
    TenantIdentity tn = documentDataRepository.getTenantIdentity();
    Map<String, Object> result = new HashMap<>();
    List<Criterion> filters = new ArrayList<>();
    // Rights are read for report type 0 and the given group in the current tenant and company.
    filters.add(Restrictions.eq("tenantCode", Integer.valueOf(tn.getTenantCode())));
    filters.add(Restrictions.eq("compCode", Integer.valueOf(tn.getCompCode())));
    filters.add(Restrictions.eq("reportType", Integer.valueOf(0)));
    filters.add(Restrictions.eq("reportGroupCode", Integer.valueOf(allocatedGroup)));
    filters.add(Restrictions.eq("roleCode", Integer.valueOf(roleCode)));
    List<UdrRolewiseRights> rights = documentDataRepository.getAll(UdrRolewiseRights.class, filters, null,
        null, null);
    int isPassed = 1;
    String accessibilityStr = "";
    int documentMasterCode = 0;
    List<Integer> documentMasterCodeListNew = new ArrayList<>();
    String privateDocumentMasterCodeList = "";
    String publicDocumentMasterCodeList = "";
    StringBuilder joinStringForAllocatedDocMaster = new StringBuilder(100);
    List<DocMasterPermissionViewModel> docMaster = allocationService
        .getListOfDocMasterAllocationsByRoleCode(roleCode, isPassed);
    if (docMaster != null) {
      for (DocMasterPermissionViewModel docMasterModel : docMaster) {
        accessibilityStr = docMasterModel.getAccessibilityStr();
        documentMasterCode = docMasterModel.getDocumentMasterCode();
        // Masters outside the requested list, or not passed, are dropped from both the returned
        // list and the private/public IN lists.
        if (!documentMasterCodeList.contains(documentMasterCode) || !docMasterModel.isIsPassed()) {
          continue;
        }
        documentMasterCodeListNew.add(Integer.valueOf(documentMasterCode));
        if (accessibilityStr.equalsIgnoreCase("private")) {
          if (privateDocumentMasterCodeList.length() == 0) {
            privateDocumentMasterCodeList = " " + documentMasterCode;
          }
          privateDocumentMasterCodeList = privateDocumentMasterCodeList + ", " + documentMasterCode;
        }
        if (accessibilityStr.equalsIgnoreCase("public")) {
          if (publicDocumentMasterCodeList.length() == 0) {
            publicDocumentMasterCodeList = " " + documentMasterCode;
          }
          publicDocumentMasterCodeList = publicDocumentMasterCodeList + ", " + documentMasterCode;
        }
      }
    }
    // Only the first rights row for this role and group is consulted. When it allows all
    // documents, no audit join is built and the caller's unfiltered list is returned instead of
    // the allocated subset.
    if (rights.get(0).isAllowAllDocs()) {
      result.put("joinStringForAllocatedDocMaster", "");
      result.put("documentMasterCodeListNew", documentMasterCodeList);
      return result;
    }
    // The join refers to the alias d with d.id.ownCode and d.documentMasterCode, so the query this
    // string is spliced into must alias its document entity as d.
    joinStringForAllocatedDocMaster.append(" JOIN DocumentAuditTrail audit ")
        .append(" ON audit.documentOwnCode=d.id.ownCode ")
        .append(" AND audit.operationType= 1 AND (");
    // An empty IN list would not parse, so 0 is used when no allocated master of that kind was
    // found.
    if (privateDocumentMasterCodeList.length() == 0) {
      privateDocumentMasterCodeList = "0";
    }
    if (publicDocumentMasterCodeList.length() == 0) {
      publicDocumentMasterCodeList = "0";
    }
    if (privateDocumentMasterCodeList.length() != 0) {
      // For a private master the audit row must carry the calling user's code. For any other
      // master the CASE has no ELSE and yields NULL, so this side of the OR never matches.
      joinStringForAllocatedDocMaster.append("  audit.userCode = CASE WHEN ")
          .append(" d.documentMasterCode In (" + privateDocumentMasterCodeList)
          .append(") THEN " + userCode)
          .append("   END ");
    }
    if (privateDocumentMasterCodeList.length() != 0 && publicDocumentMasterCodeList.length() != 0) {
      joinStringForAllocatedDocMaster.append(" Or ");
    }
    if (publicDocumentMasterCodeList.length() != 0) {
      // For a public master any audit row whose user code is not 0 matches. Other masters again
      // get NULL from the CASE and fall to the private side.
      joinStringForAllocatedDocMaster.append(" audit.userCode!= CASE WHEN ")
          .append(" d.documentMasterCode In (" + publicDocumentMasterCodeList)
          .append(") THEN 0   END ");
    }
    joinStringForAllocatedDocMaster.append(" ) ");
    result.put("joinStringForAllocatedDocMaster", joinStringForAllocatedDocMaster.toString());
    result.put("documentMasterCodeListNew", documentMasterCodeListNew);
    return result;
  }

  private List<Integer> getTemplateCodeList(int reportOwnCode, byte isDocumentSelected) {
    TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
    StringBuilder queryString = new StringBuilder(100)
        .append(" SELECT t.templateCode FROM ReportToTemplate As t JOIN ")
        .append("  t.reportMain As m   WHERE m.reportOwnCode ")
        .append(" =:reportOwnCode AND ");

    // Mode 3 drops the isDocumentSelected filter, returning templates of every mode.
    if (isDocumentSelected != 3) {
      queryString.append(" t.isDocumentSelected=:isDocumentSelected and ");
    }

    queryString.append(" m.compCode =:compCode ").append(" and m.tenantCode =:tenantCode");
    Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
    hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
    hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
    hqlQuery.setParameter("reportOwnCode", reportOwnCode);
    // The parameter is bound only when its clause was appended. Hibernate rejects a named
    // parameter that is absent from the query.
    if (isDocumentSelected != 3) {
      hqlQuery.setParameter("isDocumentSelected", isDocumentSelected);
    }
    return hqlQuery.list();
  }

  private List<Integer> getAllDocumentMasterCodeList(List<Integer> templateCodeList) {
    StringBuilder queryString = new StringBuilder(100);
    TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
    queryString.append(" SELECT documentMasterCode FROM  DocMaster ")
        .append(" WHERE documentTemplateCode IN (:templateCodeList)  and ")
        .append(" compCode =:compCode ").append(" and tenantCode =:tenantCode");
    Query hqlQuery = documentDataRepository.createQuery(queryString
        .toString());
    hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
    hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
    // setParameterList with an empty list would render an invalid IN (). Callers invoke this only
    // for a non-empty template list.
    hqlQuery.setParameterList("templateCodeList", templateCodeList);
    List<Integer> result = hqlQuery.list();
    if (!result.isEmpty())
      return result;
    
    // An empty result is an error, not an empty list.
    throw new AcmeException("Documents not set against selected Templates.");
  }

  private List<Integer> getNotAllDocumentMasterCodeList(List<Integer> templateCodeList,
      int reportOwnCode) {
    StringBuilder queryString = new StringBuilder(100);
    TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
    queryString.append(" SELECT t.documentMasterCode FROM ReportTemplateDocMaster As t JOIN ")
        .append("  t.reportMain As m   WHERE m.reportOwnCode ")
        .append(" =:reportOwnCode AND ")
        .append(" t.templateCode IN (:templateCodeList) and ")
        .append(" m.compCode =:compCode ").append(" and m.tenantCode =:tenantCode");
    Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
    hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
    hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
    hqlQuery.setParameterList("templateCodeList", templateCodeList);
    hqlQuery.setParameter("reportOwnCode", reportOwnCode);
    List<Integer> result = hqlQuery.list();
    if (!result.isEmpty()) {
      return result;
    }
    
    // An empty result is an error, not an empty list.
    throw new AcmeException("No Documents Selected against selected Templates.");
  }

  @Override
  public List<Map<String, Object>> getSelectedColumnDetailsOfReport(int reportOwnCode, int useFor) {
    return userDefinableColumnService.getSelectedColumnDetailsOfReport(reportOwnCode, useFor);
  }

  /**
   * Describes a synthetic serial-number column with sequence number 1, an integer type with 0
   * decimals, and width 5, so it prints as the first column.
   */
  @Override
  public Map<String, Object> addSerialNumber() {
    Map<String, Object> srNoMap = new HashMap<>();
    srNoMap.put("columnTypeCode", 1);
    srNoMap.put("columnOwnCode", 0);
    srNoMap.put("componentCode", 0);
    srNoMap.put("componentName", "SrNo");
    srNoMap.put("criteriaCode", 0);
    srNoMap.put("subCriteriaCode1", 0);
    srNoMap.put("columnName", "SrNo");
    srNoMap.put("columnHeading", "Sr.No.");
    srNoMap.put("dataType", 2);
    srNoMap.put("decimalPoint", 0);
    srNoMap.put("columnControlWidth", 5);
    srNoMap.put("columnSequenceNumber", 1);
    srNoMap.put("printColumn", 1);
    srNoMap.put("columnTypeCode", 1);
    srNoMap.put("columnTypeCode",1);
    return srNoMap;
  }

  List<Map<String, Object>> getComponantWiseCoulmnDetails(int reportOwnCode,
      List<Integer> columnTypeCodeList, int useFor) {
   return userDefinableColumnService.getComponantWiseCoulmnDetails(reportOwnCode,columnTypeCodeList, useFor);
  }

  @Override
  public List<Map<String, Object>> getFilterDetails(int reportOwnCode,
      List<Map<String, Object>> selectedColumnDetailsList, int isRunTimeFilter, boolean needOfColumnTypeCode) {

    String onlyRunTimeFilterWhereCls = "";

    // Only 1 restricts the result to run-time filters. Any other value returns all filters of the
    // report.
    if (isRunTimeFilter == 1) {

      onlyRunTimeFilterWhereCls = " And F.isRunTimeFilter=1  ";
    } else {

      onlyRunTimeFilterWhereCls = "";

    }
    TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();

    StringBuilder queryString = new StringBuilder(300)
        .append(" Select ").append(" F.id.reportFilterOwnCode  AS ")
        .append("reportFilterOwnCode,").append(" M.reportOwnCode  AS ")
        .append("reportOwnCode,").append(" F.columnOwnCode  AS ")
        .append("columnOwnCode,").append(" F.componentName AS ")
        .append("componentName,").append(" F.isRangeFilter  AS ")
        .append("isRangeFilter,").append(" F.fromValue  AS ")
        .append("fromValue,").append(" F.toValue  AS ").append("toValue,")
        .append(" F.isPickListTypeFilter AS ")
        .append("isPickListTypeFilter,").append(" F.pickListMasterCode  AS ")
        .append("pickListMasterCode,").append(" F.pickListMasterTypeCode AS ")
        .append("pickListMasterTypeCode,").append(" F.isRunTimeFilter  AS ")
        .append("isRunTimeFilter,").append(" C.componentCode  AS ")
        .append("componentCode,").append(" C.criteriaCode  AS ")
        .append("criteriaCode,").append(" C.columnName  AS ")
        .append("columnName,").append(" C.columnHeading  AS ")
        .append("columnHeading,").append(" C.columnHeading1  AS ")
        .append("columnHeading1,")
        .append(" CONCAT(COALESCE(C.columnHeading,''),' ',COALESCE(C.columnHeading1,'')) AS ")
        .append("concatedColumnHeading,")
        .append(" C.subCriteriaCode4  AS ").append("subCriteriaCode4,")
        .append(" C.subCriteriaCode5  AS ").append("subCriteriaCode5,")
        .append(" C.subCriteriaCode3  AS ").append("subCriteriaCode3,")
        .append(" C.subCriteriaCode2  AS ").append("subCriteriaCode2,")
        .append(" F.isChoiceListFilter  AS ").append("isChoiceListFilter ,")
        .append(" F.choiceValue  AS ").append("choiceLookup, ")
        .append(" F.filterDescription  AS ").append("filterDescription, ")
        .append(" F.isMastersValueFilter  AS ")
        .append("isMastersValueFilter, ")
        .append(" F.mastersFieldNo  AS ").append("mastersFieldNo, ")
        .append(" F.isGroupValueFilter  AS ").append("isGroupValueFilter, ")
        .append(" F.mainMasterType  AS ").append("mainMasterType,")
        .append(" F.mastersFieldName  AS ").append("mastersFieldName,")
        .append(" F.operator  AS ").append("operator,")
        .append(" F.choiceCode  AS ").append("choiceCode, ")
        .append(" F.isRequired  AS ").append("isRequired, ")
        .append(" C.dataType  AS ").append("dataType ")
        .append(" FROM ReportFilter F join F.reportMain M ")
        .append(" JOIN ReportColumns C On C.id.compCode=F.id.compCode ")
        .append(" and C.id.tenantCode=F.id.tenantCode and C.id.ownCode=F.columnOwnCode ")
        .append(" and M.reportOwnCode = C.reportMain.reportOwnCode ")
        .append(" WHERE F.id.compCode=:compCode AND ")
        .append(" F.id.tenantCode=:tenantCode AND M.reportOwnCode=:reportOwnCode ")
        .append(" and C.reportColumnsType.ownCode not In (10,11) ")
        .append(onlyRunTimeFilterWhereCls);
    
    Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
    hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
    hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
    hqlQuery.setParameter("reportOwnCode", reportOwnCode);
    // Each row becomes a map keyed by the AS aliases, so callers must use those names, e.g.
    // choiceLookup for F.choiceValue.
    hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
    List<Map<String, Object>> result = hqlQuery.list();

    int isPickListTypeFilter = 0;
    int pickListMasterTypeCode = 0;
    List<Map<String, Object>> resultWithParentMasterType = new ArrayList<>();
    for (Map<String, Object> map : result) {
      // Both flags must be non-null in every row. Calling toString on a null value would throw.
      isPickListTypeFilter = Integer
          .parseInt(map.get("isPickListTypeFilter").toString());
      pickListMasterTypeCode = Integer.parseInt(map.get("pickListMasterTypeCode").toString());
      // The master definition is keyed by application code and tenant, not by company like the
      // report query.
      MasterDefinitionId id = new MasterDefinitionId();
      id.setApplicationCode(tenantIdentity.getApplicationCode());
      id.setMasterType(pickListMasterTypeCode);
      id.setTenantCode(tenantIdentity.getTenantCode());
      
      // Master type 0 means no pick-list master, so no lookup is made and parentMasterType is
      // absent from that row's map.
      if (pickListMasterTypeCode != 0) {
        MasterDefinition md = documentDataRepository
            .getById(MasterDefinition.class, id);
        map.put("parentMasterType", md.getParentMasterType());
        resultWithParentMasterType.add(map);
        
      } else {
        resultWithParentMasterType.add(map);
      }
      

    }
    result = resultWithParentMasterType;

    
    List<Map<String, Object>> result2 = new ArrayList<Map<String, Object>>();

    int columnOwnCode = 0;
    int resColumnOwnCode = 0;
    int subColumnTypeCode = 0;
    
    
    if (!result.isEmpty()) {
      if (!selectedColumnDetailsList.isEmpty()) {
        for (Map<String, Object> map : result) {
          resColumnOwnCode = Integer.parseInt(map.get("columnOwnCode").toString());
          for (Map<String, Object> columnDetailsList : selectedColumnDetailsList) {
            columnOwnCode = Integer.parseInt(columnDetailsList
                .get("columnOwnCode").toString());
            // subColumnTypeCode is optional and defaults to 0. columnOwnCode and columnTypeCode
            // must be present, or parseInt on a null throws.
            if(columnDetailsList.containsKey("subColumnTypeCode")){
              subColumnTypeCode = Integer.parseInt(columnDetailsList
                  .get("subColumnTypeCode").toString());
            }else{
              subColumnTypeCode = 0;
            }
            int columnTypeCode = Integer.parseInt(columnDetailsList
                .get("columnTypeCode").toString());
            if (columnOwnCode == resColumnOwnCode) {
              
              // These puts change the same map objects that are held in result. So even when
              // result is returned below, the matched entries carry columnTypeCode and
              // subColumnTypeCode.
              map.put("columnTypeCode", columnTypeCode);
              map.put("subColumnTypeCode", subColumnTypeCode);
              result2.add(map);
              // The first selected column with the same columnOwnCode wins, and later duplicates
              // are ignored.
              break;
            }

          }

        }
      }
      // With needOfColumnTypeCode false, every filter is returned. With it true, only filters
      // whose column appears among the selected columns are returned. An empty selected list then
      // gives an empty result.
      if (!needOfColumnTypeCode) {
        return result;
      } else {
        return result2;
      }
    } else
      return result2;
  }

  
  @Autowired
  public UserDefinableReportServiceImpl(DateUtility dateUtilities,
      CustomMessageSource customMessageSource,
      AllocationService allocationService,
      MasterUtilitiesService masterUtilitiesService,AccountingApis accountingApis,
      ItemStockDetailsService itemStockDetailsService,CashierService cashierService
      ,MaintainLocationBranchInfoService maintainLocationBranchInfoService,
      UdrScmService udrScmService) {
    this.dateUtilities = dateUtilities;
    this.customMessageSource = customMessageSource;
    this.allocationService = allocationService;
    this.masterUtilitiesService = masterUtilitiesService;
    this.accountingApis = accountingApis;
    this.itemStockDetailsService=itemStockDetailsService;
    this.cashierService=cashierService;
    this.maintainLocationBranchInfoService = maintainLocationBranchInfoService;
    this.udrScmService = udrScmService;
  }


  @Autowired
  private UdrClubbingDetailsService udrClubbingDetailsService;

  @Autowired
  private DocumentUtilityService documentUtilityService;

  @Autowired
  UserDefinableColumnService userDefinableColumnService;

  @Autowired
  private WeightRangeService lineItemLeveledFixField;

  @Autowired
  DocumentDataRepository documentDataRepository;
  
  @Autowired
  private UdrService udrService;

  @Autowired
  private UdrInventorySumService udrInventorySumService;

  private DateUtility dateUtilities;

  private CustomMessageSource customMessageSource;

  private AllocationService allocationService;

  private MasterUtilitiesService masterUtilitiesService;
  private AccountingApis accountingApis;
  private ItemStockDetailsService itemStockDetailsService;
  private CashierService cashierService; 
  private UdrScmService udrScmService;
  
  @Autowired
  private UDRStoneDetailsService udrStoneDetailsService;
  
  @Autowired
  private LabelWiseStockService labelWiseStockService;

  @Autowired
  private AttributeManagementService attService;
  
  @Autowired
  private ConvertorForExpressionFields convertorForExpressionFields;

  @Autowired
  private SpelEvaluatorService spelEvaluatorService;
  
  private MaintainLocationBranchInfoService maintainLocationBranchInfoService;
  
  @Autowired
  private UserDefinableReportsAccountsSumService accountsSumService;

  @Autowired
  private MetalRateSettingService metalRateSettingService;

	/**
	 * Builds the report one day at a time, merges the per-day results by document, and stores them
	 * under a new reportID. It returns that ID followed by the first page. One transaction covers
	 * the whole range, so an exception rolls back every row saved by this call.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<Map<String, Object>> getReportData(int reportOwnCode, int locationCode, LocalDate fromDate, LocalDate toDate, int limitOfRecordsForOnePage, int pageNo,
			long reportID, boolean onlyForData, Map<String, Object> privacyDetails, List<Map<String, Object>> runTimeFilterDetails,
			int productGroupCode, Map<String, Object> reportMainInfo) {
		List<Map<String, Object>> directToExcelMapList = new ArrayList<>();
		Random rand = new Random();
		int randomNum = rand.nextInt(1000) + 1;
		// A non-zero reportID refers to a result that has already been stored, so only the
		// requested page is read back and no queries are rebuilt. Callers get that ID from the
		// first element of the list returned when reportID is zero.
		if (reportID != 0)
			return getNextResult(reportOwnCode, pageNo, limitOfRecordsForOnePage, reportID, reportMainInfo);

		// privacyDetails must hold userCode and roleCode as integer text. A missing key or a
		// non-numeric value fails the call before any query runs.
		int userCode = Integer.parseInt(privacyDetails.get("userCode").toString());
		int roleCode = Integer.parseInt(privacyDetails.get("roleCode").toString());
		
		//To Generate the result in Excel without Storing the result in PointerTable
		boolean directToExcel = false;
		// directToExcel defaults to false when the key is absent. Any text other than "true"
		// (case-insensitive) also means false.
		if (privacyDetails.containsKey("directToExcel")) {
			directToExcel = Boolean.valueOf(privacyDetails.get("directToExcel").toString());
		}

		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();

		String locationClause = null;
		String locationClauseInvVoucher = null;
		List<Integer> locationCodeList = new ArrayList<>();
		// A positive location includes its sub-locations. The voucher clause also matches
		// transfers whose opposite location is in the list, for voucher types 9 and 10.
		if (locationCode > 0) {
			locationCodeList = maintainLocationBranchInfoService.getsubLocationList(locationCode);
			locationClause = " and d.locationCode IN (:locationCodeList) ";
			locationClauseInvVoucher = " and (i.locationCode IN (:locationCodeList) OR ((i.oppositeLocationCode IN (:locationCodeList)) AND i.voucherTypeCode IN (9,10)))";
		} else {
			// With no location, both clauses leave out the locationCodeList parameter, which is
			// why it is bound only when locationCode is positive.
			locationClause = " ";
			locationClauseInvVoucher = "";
		}

		List<Integer> productGroupCodeList = new ArrayList<>();
		// The product-group child list is bound only when a group was chosen, because only then is
		// the classification clause appended.
		if (productGroupCode > 0) {
			productGroupCodeList = documentDataRepository.getChilds(PrimeMaster.class, productGroupCode, 102);
		}

		int allocatedGroup = Integer.parseInt(reportMainInfo.get("allocatedGroup").toString());
		List<Integer> listOfselectedDocumentMasterCode = getListOfselectedDocumentMasterCode(reportOwnCode, roleCode, userCode);
		Map<String, Object> documentMasterCodeListAndAccessbility = getOnlyAllocatedDocumentMasterList(listOfselectedDocumentMasterCode, roleCode, userCode, allocatedGroup);

		String joinForDocMasterAccessPrivacy = documentMasterCodeListAndAccessbility.get("joinStringForAllocatedDocMaster").toString();
		listOfselectedDocumentMasterCode = (List<Integer>) documentMasterCodeListAndAccessbility.get("documentMasterCodeListNew");
		// An empty list gets the placeholder 0 so that the list bound to documentMasterCodeList is
		// never empty, because an empty IN list is not valid SQL.
		if (listOfselectedDocumentMasterCode.size() == 0) {
			listOfselectedDocumentMasterCode.add(0);
		}

		// These casts unbox Object to byte, so the map must hold Byte values. An Integer stored
		// under either key throws ClassCastException.
		byte levelOfReport = (byte) reportMainInfo.get("levelOfReport");
		byte groupType = (byte) reportMainInfo.get("groupingType");
		// Getting Selected Columns Detail:
		List<Map<String, Object>> selectedColumnDetailsListOfReport = getSelectedColumnDetailsOfReport(reportOwnCode, 2);
		int lineItemcontain = 0;
		int invField = 0;
		Map<String, Object> columnStatic = new HashMap<>();
		int itemType = 0;
		int standardPurityComp = 0;
		String ColumnNameForStnPurity = "";
		List<Map<String, Object>> newmapforStandardPurity = new ArrayList<>();
		Map<String, Object> itemTypeMap = new HashMap<>();
		for (Map<String, Object> map : selectedColumnDetailsListOfReport) {	
			itemTypeMap = new HashMap<>();
			if (map.containsKey("columnTypeCode")) {
				if (map.get("columnTypeCode").equals(3)) {
					lineItemcontain = 1;
				}
				if (map.get("columnTypeCode").equals(13))
					invField = 1;
			}
			if (map.containsKey("subCriteriaCode3")) {
				if (!map.get("subCriteriaCode3").toString().equals("")) {
					standardPurityComp = Integer.parseInt(map.get("subCriteriaCode3").toString());
				}
				// Columns whose subCriteriaCode3 is 9061 are collected with their item type from
				// filterValue1. They are filled with the standard purity rate after the fixed
				// fields are merged.
				if (standardPurityComp == 9061) {
					itemType = Integer.parseInt(map.get("filterValue1").toString());
					ColumnNameForStnPurity = map.get("columnName").toString();
					itemTypeMap.put("itemType", itemType);
					itemTypeMap.put("columnName", ColumnNameForStnPurity);;	
					newmapforStandardPurity.add(itemTypeMap);				
				}
			}

		}
		// only inventory VoucherField Is Taken so Add Line Item column by default for
		// FindStoneDetails from Line Item
		if (lineItemcontain == 0) {
			// The synthetic column is added to the list that every later step reads, so the
			// line-item queries and stone-detail merges all see it as a selected column.
			if (invField != 0) {
				columnStatic.put("columnTypeCode", 3);
				columnStatic.put("criteriaCode", 0);
				columnStatic.put("filterValue1", "");
				columnStatic.put("blockNameOfLineItem", "Sales Voucher");
				columnStatic.put("isConditional", 2);
				columnStatic.put("columnHeading", "Bar Code");
				columnStatic.put("entryStatus", 1);
				columnStatic.put("sequenceOfSort", 0);
				columnStatic.put("entryStatus", 1);
				columnStatic.put("sequenceOfSort", 0);
				columnStatic.put("componentName", "Barcode00");
				columnStatic.put("lookUpMasterType", 0);
				columnStatic.put("entryMode", 1);
				columnStatic.put("componentCode", 5001);
				columnStatic.put("decimalPoint", 0);
				columnStatic.put("subCriteriaCode4", 0);
				columnStatic.put("conditionalExpression", "");
				columnStatic.put("subCriteriaCode5", 0);
				columnStatic.put("dataType", 1);
				columnStatic.put("printSummary", 2);
				columnStatic.put("concatedColumnHeading", "Bar Code");
				columnStatic.put("subColumnTypeCode", 0);
				columnStatic.put("subCriteriaCode2", "");
				columnStatic.put("columnControlWidth", 50);
				columnStatic.put("printColumn", 1);
				columnStatic.put("doTotals", 2);
				columnStatic.put("subCriteriaCode3", 0);
				columnStatic.put("subCriteriaCode1", 0);
				columnStatic.put("columnOwnCode", 2);
				columnStatic.put("columnSequenceNumber", 0);
				columnStatic.put("columnName", "Barcode00");
				selectedColumnDetailsListOfReport.add(columnStatic);

			}
		}
		String kycColname = "";
		String tag = "";
		String str = "";
		String discountBytagColName = "";
		Boolean sumOfLineItemFields = new Boolean(false);
		Boolean lineItemFields = new Boolean(false);
		Boolean paymentAmountFields = new Boolean(false);
		Boolean paymentDetailsFields = new Boolean(false);
		Boolean fixedFields = new Boolean(false);
		Boolean calculatedFields = new Boolean(false);
		Boolean summaryFields = new Boolean(false);
		Boolean masterFields = new Boolean(false);
		Boolean inventorySums = new Boolean(false);
		Boolean accountSums = new Boolean(false);
		Boolean standardRateColumn = new Boolean(false);
		Boolean outLocationStockTransComponentPresent = new Boolean(false);
		Boolean inLocationStockTransComponentPresent = new Boolean(false);
		Boolean clubbedFields = new Boolean(false);
		Boolean invVoucherField = new Boolean(false);
		Boolean sumOfLineItemFieldsclubbedFields = new Boolean(false);
		Boolean savingSchemeFields = new Boolean(false);
		Boolean orderFields = new Boolean(false);
		Boolean kycFields = new Boolean(false);
		Boolean flagForUdrTag = new Boolean(false);
		

		// Boolean arguments are passed by value, so the method cannot change the caller's flags.
		// Its results come back in the map and are read out again below, and every key read must
		// be present.
		Map<String, Object> map = checkWhichColumnTypeIncludedinReport(selectedColumnDetailsListOfReport, sumOfLineItemFields, lineItemFields, paymentAmountFields,
				paymentDetailsFields, fixedFields, calculatedFields, summaryFields, masterFields, inventorySums, accountSums, standardRateColumn, clubbedFields,
				invVoucherField, sumOfLineItemFieldsclubbedFields, savingSchemeFields, orderFields, kycFields, kycColname,flagForUdrTag,discountBytagColName,tag);
		sumOfLineItemFields = (Boolean) map.get("sumOfLineItemFields");
		lineItemFields = (Boolean) map.get("lineItemFields");
		paymentAmountFields = (Boolean) map.get("paymentAmountFields");
		paymentDetailsFields = (Boolean) map.get("paymentDetailsFields");
		fixedFields = (Boolean) map.get("fixedFields");
		calculatedFields = (Boolean) map.get("calculatedFields");
		summaryFields = (Boolean) map.get("summaryFields");
		masterFields = (Boolean) map.get("masterFields");
		inventorySums = (Boolean) map.get("inventorySums");
		accountSums = (Boolean) map.get("accountSums");
		standardRateColumn = (Boolean) map.get("standardRateColumn");
		outLocationStockTransComponentPresent = (Boolean) map.get("outLocationStockTransComponentPresent");
		inLocationStockTransComponentPresent = (Boolean) map.get("inLocationStockTransComponentPresent");
		clubbedFields = (Boolean) map.get("clubbedFields");
		invVoucherField = (Boolean) map.get("invVoucherField");
		sumOfLineItemFieldsclubbedFields = (Boolean) map.get("sumOfLineItemFieldsclubbedFields");
		savingSchemeFields = (Boolean) map.get("savingSchemeFields");
		orderFields = (Boolean) map.get("orderFields");
		kycFields = (Boolean) map.get("kycFields");
		// These toString calls assume the method always returns the string keys, even as empty
		// strings. A null value throws NullPointerException.
		kycColname = map.get("kycColname").toString();
		flagForUdrTag = (Boolean) map.get("flagForUdrTag");
		discountBytagColName = map.get("discountBytagColName").toString();;
		tag = map.get("tag").toString();
		str = map.get("str").toString();

		List<UdrReportColumnsFiltersForInvAccSums> listOfInvAccSums = udrService.getColumnDetails(reportOwnCode, 10);

		// Get All Rule Based Filter Of UDR
		List<Map<String, Object>> selectedFilterDetailsListOfReport = getFilterDetails(reportOwnCode, selectedColumnDetailsListOfReport, 2, true);
		// Merging Runtime Filter With Selected Filter of UDR :
		selectedFilterDetailsListOfReport = addValuesForRuntimeFilter(selectedFilterDetailsListOfReport, runTimeFilterDetails);

		String columnStringForQuery = "";
		String masterFieldJoinStringForMainQuery = "";
		String havingStringForFilter = "";
		List<Integer> columnTypeCodeList = new ArrayList<>();
		List<Map<String, Object>> selectedColumnDetailsListOfReport1 = new ArrayList<>();
		String filterStringForQuery = "";
		String joinStringForMasterValueTypeFilter = "";
		String havingStringForMasterValueTypeFilter = "";
		String joinStringForQuery = "";
		String whereClsStringForQuery = "";

		// Only levels 1, 2 and 3 build the document-level query parts. For any other level these
		// strings stay empty.
		if (levelOfReport == 1 || levelOfReport == 2 || levelOfReport == 3) {
			Map<String, String> columnAndJoinStrForMainQueries = getColumnStringForQuery(selectedColumnDetailsListOfReport, (byte) 1, selectedFilterDetailsListOfReport);
			columnStringForQuery = columnAndJoinStrForMainQueries.get("columnString");
			masterFieldJoinStringForMainQuery = columnAndJoinStrForMainQueries.get("joinString");
			havingStringForFilter = columnAndJoinStrForMainQueries.get("havingString");

			// columnTypeCodeList contains 2 value 1 for Document Lavel and 9 for Master
			// Level
			columnTypeCodeList = new ArrayList<>();
			columnTypeCodeList.add(1);
			columnTypeCodeList.add(9);
			// will get all the columns for master and document both levels :
			selectedColumnDetailsListOfReport1 = userDefinableColumnService.getComponantWiseCoulmnDetails(reportOwnCode, columnTypeCodeList, 2);
			filterStringForQuery = getFilterStringForQuery(selectedFilterDetailsListOfReport, selectedColumnDetailsListOfReport1, (byte) 1);

			Map<String, String> resForMasterFilter = getFilterStringForMasterValueTypeFilter(selectedFilterDetailsListOfReport, selectedColumnDetailsListOfReport, (byte) 1);
			joinStringForMasterValueTypeFilter = resForMasterFilter.get("join");
			havingStringForMasterValueTypeFilter = resForMasterFilter.get("having");

			joinStringForQuery = getJoinStringForQuery((byte) 1, outLocationStockTransComponentPresent, inLocationStockTransComponentPresent, false);

			if (productGroupCode > 0) {
				joinStringForQuery += " " + udrService.getProductGroupClassificationClause(reportMainInfo);
			}

			whereClsStringForQuery = getWhereClsStringForQuery(reportMainInfo, locationClause, (byte) 1);
		}

		String columnStringForQueryForLineItemLevel = "";
		String masterFieldJoinStringForMainQueryForLineItemLevel = "";
		String havingStringForFilterForLineItemLevel = "";
		List<Map<String, Object>> selectedColumnDetailsListOfReportForLineItemLevel = new ArrayList<>();
		String filterStringForQueryForLineItemLevel = "";
		String joinStringForMasterValueTypeFilterForLineItemLevel = "";
		String havingStringForMasterValueTypeFilterForLineItemLevel = "";
		String joinStringForQueryForLineItemLevel = "";
		String whereClsStringForQueryForLineItemLevel = "";

		// The line-item query is assembled only for level 2, and only when at least one line-item
		// column produced query text.
		if (levelOfReport == 2) {
			Map<String, String> columnAndJoinStrForMainQueriesForLineItemLevel = getColumnStringForQuery(selectedColumnDetailsListOfReport, levelOfReport,
					selectedFilterDetailsListOfReport);
			columnStringForQueryForLineItemLevel = columnAndJoinStrForMainQueriesForLineItemLevel.get("columnString");
			// An empty column string leaves every line-item part empty, and the line-item query is
			// then never run.
			if (columnStringForQueryForLineItemLevel.trim().length() > 0) {
				masterFieldJoinStringForMainQueryForLineItemLevel = columnAndJoinStrForMainQueriesForLineItemLevel.get("joinString");
				havingStringForFilterForLineItemLevel = columnAndJoinStrForMainQueriesForLineItemLevel.get("havingString");

				// will get all the columns of line item level :
				columnTypeCodeList = new ArrayList<>();
				columnTypeCodeList.add(3);
				selectedColumnDetailsListOfReportForLineItemLevel = userDefinableColumnService.getComponantWiseCoulmnDetails(reportOwnCode, columnTypeCodeList, 2);
				filterStringForQueryForLineItemLevel = getFilterStringForQuery(selectedFilterDetailsListOfReport, selectedColumnDetailsListOfReportForLineItemLevel, levelOfReport);

				Map<String, String> resForMasterFilter1 = getFilterStringForMasterValueTypeFilter(selectedFilterDetailsListOfReport, selectedColumnDetailsListOfReport, levelOfReport);
				joinStringForMasterValueTypeFilterForLineItemLevel = resForMasterFilter1.get("join");
				havingStringForMasterValueTypeFilterForLineItemLevel = resForMasterFilter1.get("having");

				joinStringForQueryForLineItemLevel = getJoinStringForQuery(levelOfReport, outLocationStockTransComponentPresent, inLocationStockTransComponentPresent, false);

				if (productGroupCode > 0) {
					joinStringForQueryForLineItemLevel += " " + udrService.getProductGroupClassificationClauseForSumOfLineItem();
				}
				whereClsStringForQueryForLineItemLevel = getWhereClsStringForQuery(reportMainInfo, locationClause, levelOfReport);
			}
		}



		columnTypeCodeList = new ArrayList<>();
		columnTypeCodeList.add(3);
		boolean applyFilterForClub = false;
		// Line-item columns are checked against criteria codes 9081 to 9086 (i from 0 to 5). Any
		// filter found makes the stone-detail merge apply the club filter.
		for (int i = 0; i < 6; i++) {
			List<FilterAndColumnCombineViewModel> filterList = getColumnAndFilterDetails(reportOwnCode, columnTypeCodeList, 0, 2, 9081 + i);
			if (filterList.size() != 0) {
				applyFilterForClub = true;
				break;
			}
		}

		StringBuilder queryBuilderForInventoryVoucherDetails = new StringBuilder();
		if (invVoucherField) {
			// to get the Details of stones
			queryBuilderForInventoryVoucherDetails = udrInventorySumService.getQueryForInventoryVoucherFields(selectedColumnDetailsListOfReport, selectedFilterDetailsListOfReport,
					locationClauseInvVoucher, toDate);
		}

		// Getting Filter For ColumnTypeCode Payment Amount Columns
		columnTypeCodeList = new ArrayList<>();
		columnTypeCodeList.add(4);
		// When a payment-amount filter exists, payment sums are merged as a filter, and a day with
		// no payment rows is dropped below.
		List<FilterAndColumnCombineViewModel> filterList = getColumnAndFilterDetails(reportOwnCode, columnTypeCodeList, 0, 2, 0);
		boolean flagForPaymentAmountFilter = false;
		if (filterList.size() != 0)
			flagForPaymentAmountFilter = true;

		// Getting Query For Sum Of LineItem Level fields if Present in UDR:
		StringBuilder queryBuilderForSumOfInv = new StringBuilder(1000);
		StringBuilder queryBuilderForSumOfInvClubbed = new StringBuilder(1000);
		if (sumOfLineItemFields) {
			queryBuilderForSumOfInv = getQueryForSumOfLineItemFileds(selectedColumnDetailsListOfReport, reportMainInfo, reportOwnCode, selectedFilterDetailsListOfReport,
					locationClause, runTimeFilterDetails, productGroupCodeList, productGroupCode, outLocationStockTransComponentPresent,
					inLocationStockTransComponentPresent, false);
			// The clubbed variant is built with the stock-transfer flags off and the last flag on.
			// Its rows are joined onto the plain sums by docOwnCode.
			if (sumOfLineItemFieldsclubbedFields) {
				queryBuilderForSumOfInvClubbed = getQueryForSumOfLineItemFileds(selectedColumnDetailsListOfReport, reportMainInfo, reportOwnCode,
						selectedFilterDetailsListOfReport, locationClause, runTimeFilterDetails, productGroupCodeList, productGroupCode, false, false, true);
			}

		}

		// Getting Query For Sum Of Payment fields if Present in UDR:
		StringBuilder queryBuilderForSumOfPayment = new StringBuilder();
		if (paymentAmountFields) {
			queryBuilderForSumOfPayment = getQueryForSumOfPaymentFileds(selectedColumnDetailsListOfReport, reportMainInfo, reportOwnCode, selectedFilterDetailsListOfReport,
					locationClause, runTimeFilterDetails);
		}

		// Getting Query For Payment fields if Present in UDR:
		StringBuilder queryBuilderForPaymentDetails = new StringBuilder();
		StringBuilder queryBuilderForMultiplePaymentDetails = new StringBuilder();
		if (paymentDetailsFields) {

			// to get multiple payment details

			queryBuilderForPaymentDetails = getQueryForPaymentDetails(selectedColumnDetailsListOfReport, reportMainInfo, selectedFilterDetailsListOfReport, locationClause, false);
			queryBuilderForMultiplePaymentDetails = getQueryForPaymentDetails(selectedColumnDetailsListOfReport, reportMainInfo, selectedFilterDetailsListOfReport, locationClause,
					true);

		}

		// Getting Query For Fix Fields Like Document Name
		StringBuilder queryBuilderForDocumentFixedFields = new StringBuilder();
		if (fixedFields) {
			queryBuilderForDocumentFixedFields = getQueryForDocumentFixFields(reportOwnCode, locationClause, documentMasterCodeListAndAccessbility,
					selectedColumnDetailsListOfReport, reportMainInfo);
		}

		// Getting Main Query :
		StringBuilder queryBuilder = new StringBuilder(2500);
		if (levelOfReport == 1 || levelOfReport == 2 || levelOfReport == 3) {
			concatMainQuery(joinForDocMasterAccessPrivacy, columnStringForQuery, masterFieldJoinStringForMainQuery, havingStringForFilter, filterStringForQuery,
					joinStringForMasterValueTypeFilter, havingStringForMasterValueTypeFilter, joinStringForQuery, whereClsStringForQuery, queryBuilder);

		}

		// Getting Query For Clubbed Fix Fields :
		String queryStrForUdrClubbedFixFields = "";
		if (clubbedFields) {
			queryStrForUdrClubbedFixFields = udrClubbingDetailsService.getQueryForUdrClubbingDeatis(selectedColumnDetailsListOfReport, selectedFilterDetailsListOfReport);
		}

		StringBuilder queryBuilderForLineItemLevel = new StringBuilder(1500);
		if (levelOfReport == 2 && (lineItemFields || masterFields) && columnStringForQueryForLineItemLevel.trim().length() > 0) {
			queryBuilderForLineItemLevel = concatMainQuery(joinForDocMasterAccessPrivacy, columnStringForQueryForLineItemLevel, masterFieldJoinStringForMainQueryForLineItemLevel,
					havingStringForFilterForLineItemLevel, filterStringForQueryForLineItemLevel, joinStringForMasterValueTypeFilterForLineItemLevel,
					havingStringForMasterValueTypeFilterForLineItemLevel, joinStringForQueryForLineItemLevel, whereClsStringForQueryForLineItemLevel, queryBuilderForLineItemLevel);
		}

		// Getting Query For Accounting Sums Field
		String queryForAccountsSums = accountsSumService.getQueryForAccountingSumsField(selectedColumnDetailsListOfReport);

		String queryForAccountsVoucherFields = accountsSumService.getQueryForAccountsVoucherFields(selectedColumnDetailsListOfReport, selectedFilterDetailsListOfReport);

		// Executing Main Query Day By Day :
		List<Map<String, Object>> result = new ArrayList<>();
		List<Map<String, Object>> resultForLineItemLevel = new ArrayList<>();
		List<Map<String, Object>> resultForSumOfInv = new ArrayList<>();
		List<Map<String, Object>> resultForSumOfInvClubbed = new ArrayList<>();
		List<Map<String, Object>> resultForSumOfPayment = new ArrayList<>();
		List<Map<String, Object>> resultForPaymentDetails = new ArrayList<>();
		List<Map<String, Object>> resultForMultiplePaymentDetails = new ArrayList<>();
		List<Map<String, Object>> resultForDocumentFixedFields = new ArrayList<>();
		List<Map<String, Object>> resultForStoneDetails = new ArrayList<>();
		List<Map<String, Object>> resultForAccountsSums = new ArrayList<>();
		List<Map<String, Object>> resultForAccountsVoucherFields = new ArrayList<>();
		List<Map<String, Object>> resultForClubbedFixFields = new ArrayList<>();
		List<Map<String, Object>> resultForInventoryVoucherFields = new ArrayList<>();



		Query hqlQuery1 = null;
		Query hqlQueryForLineItemLevel = null;
		Query hqlQueryForSumOfInv = null;
		Query hqlQueryForSumOfInvClubbed = null;
		Query hqlQueryForSumOfPayment = null;
		Query hqlQueryForPaymentDetails = null;
		Query hqlQueryForMultiplePaymentDetails = null;
		Query hqlQueryForDocumentFixedFields = null;
		Query hqlQueryForClubbedFixFields = null;
		Map<String, Object> keyToField = new HashMap<>();

		Date date1 = new Date();
		// reportID is always zero at this point, because non-zero IDs returned earlier. It becomes
		// the current epoch milliseconds, which tags every row saved for this run and is handed
		// back to the caller.
		if (reportID == 0) {
			reportID = date1.getTime();
		}
		String value = null;

		ReportMain reportMain = documentDataRepository.getById(ReportMain.class, reportOwnCode);
		// The end date is moved one day forward so that the isBefore loop below still covers the
		// requested end date. For example, from the 1st to the 3rd runs the 1st, 2nd and 3rd.
		toDate = toDate.plusDays(1);
		boolean isEmpty = true;
		Map<String, Object> dataTypeMap = null;
		List<Map<String, Object>> sortingDetails = null;
		List<Map<String, Object>> allColumnDetails = null;
		Map<String, Object> inventorySumsMap = new HashMap<>();
		Map<String, Object> kycMapMap = new HashMap<>();

		// Each iteration binds a single date to documentDate, so every query returns one day's
		// documents.
		for (LocalDate date = fromDate; date.isBefore(toDate); date = date.plusDays(1)) {
			// Every per-day result is reset to null so that the "== null" guards below run each
			// query exactly once for the current date.
			resultForLineItemLevel = null;
			resultForSumOfInv = null;
			resultForSumOfInvClubbed = null;
			resultForClubbedFixFields = null;
			result = null;
			resultForSumOfPayment = null;
			resultForPaymentDetails = null;
			resultForDocumentFixedFields = null;
			resultForMultiplePaymentDetails = null;
			resultForStoneDetails = null;
			resultForAccountsSums = null;
			resultForAccountsVoucherFields = null;

			// Every query in this loop binds the same tenant, date, location and document-master
			// parameters. Each clause that adds a parameter must be matched by a binding here.
			if (queryBuilder != null) {
				Query hqlQuery = documentDataRepository.createQuery(queryBuilder.toString());
				hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
				hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
				hqlQuery.setParameter("documentDate", date);
				if (locationCode > 0) {
					hqlQuery.setParameterList("locationCodeList", locationCodeList);
				}
				if (productGroupCode > 0) {
					hqlQuery.setParameterList("productGroupCodeList", productGroupCodeList);
				}
				hqlQuery.setParameterList("documentMasterCodeList", listOfselectedDocumentMasterCode);

				hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				// It will work only for Main Query

				if (result == null) {
					// The document-level query drives the whole day. A day with no documents is
					// skipped before any of the dependent queries run.
					result = hqlQuery.list();
					
					// no documents on this day
					if (result == null || result.isEmpty()) {
						// Skipping here leaves isEmpty unchanged, so a range with no documents at
						// all returns only the reportID map.
						continue;
					}
						String instanceCode="0";
						int instanceCode1 =0;
						int branchCode =0;
						int orderRefCode =0;
						Boolean conditionFlag = false;
						List<Long> docOwncodeList = new ArrayList<>();
						List<Map<String, Object>> kycMapList = new ArrayList<>();
						List<Map<String, Object>> multiplePaymentDetails = new ArrayList<>();
						List<Map<String, Object>> savingSchemeOrderFields = new ArrayList<>();
						List<Map<String,Object>> savingSchemeFields22= new ArrayList<>();
						List<Map<String,Object>> orderFields22= new ArrayList<>();
						List<Map<String,Object>> bankNomineeDetalis = new ArrayList<>();
						Map<String, Object> discountMap = new HashMap<>();
						long codeList =0 ;
						Integer bankcode =0;
						Integer nomineecode =0;
						long schemBillDocOwncode =0;
						Long docOwnCode =0L;
						Integer docMasterCode = 0;
						Map<String, Object> resultMap = new HashMap<>();
						
						for (int i = 0; i < result.size(); i++) {
							 codeList =0;
							 conditionFlag = false;
							docOwncodeList.add((Long) result.get(i).get("docOwnCode"));
							if(kycFields==true) {
							kycMapMap = getKycDocumentList(kycColname,(Long) result.get(i).get("docOwnCode"));
							if(kycMapMap != null){
								result.get(i).putAll(kycMapMap);
							}
							}
							int orderRefOwncode =0;
							if(result.get(i).get("orderReferenceCode") !=null) {
								orderRefOwncode = Integer.valueOf(result.get(i).get("orderReferenceCode").toString());
							}
							// A row with a positive order reference is looked up by that
							// reference. Otherwise the row's own docOwnCode is used, and
							// conditionFlag marks that case.
							if(orderRefOwncode >0 ) {
								codeList = Long.valueOf(result.get(i).get("orderReferenceCode").toString());
							}else {
								conditionFlag = true;
								codeList = Long.valueOf(result.get(i).get("docOwnCode").toString());
								
							}
							if(savingSchemeFields ==true || orderFields ==true) {
								 resultMap = udrScmService.getSavingSchemeAndOrderDetails(codeList,conditionFlag,savingSchemeFields,orderFields,selectedColumnDetailsListOfReport,Integer.valueOf(result.get(i).get("docTemplateCode").toString()),result.get(i).get("orderType").toString());
								if(!resultMap.isEmpty() && resultMap != null) {
									if(resultMap.containsKey("savingSchemeFields")) {
									savingSchemeFields22 = (List<Map<String, Object>>) resultMap.get("savingSchemeFields");
									}
									if(resultMap.containsKey("orderFields")) {
									orderFields22 = (List<Map<String, Object>>) resultMap.get("orderFields");
									}
									}
								
								// When several saving-scheme entries come back, only the codes
								// from the last non-null entry are kept.
								if(!savingSchemeFields22.isEmpty()) {
									for(Map<String, Object> bankNomineedata : savingSchemeFields22) {
										if(bankNomineedata != null) {
											 bankcode = (Integer) bankNomineedata.get("bankDetailsCode");
											 nomineecode = (Integer) bankNomineedata.get("nomineeCode");
											 schemBillDocOwncode = (long) bankNomineedata.get("schemBillDocOwncode");
										}
									}
								}
								
								if(bankcode>0 || nomineecode >0 || schemBillDocOwncode >0) {
								bankNomineeDetalis = getBankNomineeDetalis(bankcode,nomineecode,schemBillDocOwncode,selectedColumnDetailsListOfReport);
								}
								
								// Only the first order map is merged into the row. The list is
								// then cleared so that the next row does not pick up this row's
								// order data.
								if(!orderFields22.isEmpty()) {
									result.get(i).putAll(orderFields22.get(0));
									orderFields22.clear();
								}
								
								// Bank and nominee details are merged into the first saving-scheme
								// map before that map is copied into the row.
								if(!bankNomineeDetalis.isEmpty()) {
									for(Map<String, Object> nomineedata : bankNomineeDetalis) {
										if(!savingSchemeFields22.isEmpty()) {
									savingSchemeFields22.get(0).putAll(nomineedata);
										}
									}
									bankNomineeDetalis.clear();
								}
								
								
								
								// Clearing after the merge keeps one document's scheme data from
								// reaching the next row.
								if(!savingSchemeFields22.isEmpty()) {
									result.get(i).putAll(savingSchemeFields22.get(0));
									savingSchemeFields22.clear();
								}
								
							
							
							}

							
						 if(inventorySums ==true) {
							 // The document's field 76 is read as a string. The standard-rate step
							 // below parses it to an int.
							 instanceCode=documentUtilityService.getDocumentFieldValue((Long) result.get(i).get("docOwnCode"),76,0);
						 }
						 
						 if(standardRateColumn ==true) {
							 branchCode=0;
							 if(result.get(i).get("branchCode")!= null && result.get(i).get("branchCode").toString().trim().length()> 0) {
								 branchCode=(int) result.get(i).get("branchCode");
							 }
							 {
								 // A value that is not numeric, or is absent, is treated as
								 // instance code 0 instead of failing the report.
								 try {
									 instanceCode1=Integer.parseInt(instanceCode);
									 }
									catch (Exception e) {
										instanceCode1 = 0;
									}
							 }
						 }
						 if(inventorySums ==true) {
							 // A null sums map removes the document row from the day's result, so
							 // it is never saved.
							 inventorySumsMap = udrInventorySumService.getInventorySumsResult(listOfInvAccSums,(Long) result.get(i).get("docOwnCode"),date,branchCode,instanceCode1,productGroupCodeList);
								if(inventorySumsMap !=null) {
									result.get(i).putAll(inventorySumsMap);
								}else {
									result.remove(i);
								}
						 }
						 if (flagForUdrTag ==true) {
							 docMasterCode = Integer.valueOf(result.get(i).get("documentMasterCode").toString()) ;
							 docOwnCode =(long) (Long) result.get(i).get("docOwnCode");
							 discountMap = getDiscountFromTag(docOwnCode,docMasterCode,str,selectedColumnDetailsListOfReport);
							if(!discountMap.isEmpty() && discountMap != null) {
								result.get(i).putAll(discountMap);
								}

						     }
						}
						
						// The collected docOwnCodes let voucher, account and clubbed data be
						// fetched in one batch per day instead of once per row.
						if (invVoucherField && !docOwncodeList.isEmpty()) {
							resultForInventoryVoucherFields = udrInventorySumService.getInventoryVoucherFieldsResultForDay(date, docOwncodeList, queryBuilderForInventoryVoucherDetails,
									locationCodeList, locationCode);
						}

						if (accountSums && !docOwncodeList.isEmpty()) {
							resultForAccountsSums = accountsSumService.getAccountsSumFieldsResultForDay(date, docOwncodeList, queryForAccountsSums);
						}

						// The null check runs the clubbed query at most once per day, because the
						// result is reset at the top of each iteration.
						if (clubbedFields && !docOwncodeList.isEmpty() && resultForClubbedFixFields == null) {
							hqlQueryForClubbedFixFields = documentDataRepository.createQuery(queryStrForUdrClubbedFixFields);
							hqlQueryForClubbedFixFields.setParameter("compCode", tenantIdentity.getCompCode());
							hqlQueryForClubbedFixFields.setParameter("tenantCode", tenantIdentity.getTenantCode());
							hqlQueryForClubbedFixFields.setParameterList("docOwnCodeList", docOwncodeList);
							hqlQueryForClubbedFixFields.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
							resultForClubbedFixFields = hqlQueryForClubbedFixFields.list();
						}

						
						// This check reads the level from the stored ReportMain entity, not from
						// reportMainInfo. Both must agree for voucher fields to be fetched and
						// later merged.
						if (reportMain.getLevelOfReport() == 3 && !docOwncodeList.isEmpty()) {
							resultForAccountsVoucherFields = accountsSumService.getAccountsVoucherFieldsResultForDay(date, docOwncodeList, queryForAccountsVoucherFields);
						}
					
				}

			}

			// The line-item query runs only when its builder holds text, which happens only for
			// level 2 reports with line-item or master fields.
			if (levelOfReport == 2 && (lineItemFields || masterFields) && queryBuilderForLineItemLevel != null && queryBuilderForLineItemLevel.length() > 0) {
				hqlQueryForLineItemLevel = documentDataRepository.createQuery(queryBuilderForLineItemLevel.toString());
				hqlQueryForLineItemLevel.setParameter("compCode", tenantIdentity.getCompCode());
				hqlQueryForLineItemLevel.setParameter("tenantCode", tenantIdentity.getTenantCode());
				hqlQueryForLineItemLevel.setParameter("documentDate", date);
				if (locationCode > 0) {
					hqlQueryForLineItemLevel.setParameterList("locationCodeList", locationCodeList);
				}
				if (productGroupCode > 0) {
					hqlQueryForLineItemLevel.setParameterList("productGroupCodeList", productGroupCodeList);
				}
				hqlQueryForLineItemLevel.setParameterList("documentMasterCodeList", listOfselectedDocumentMasterCode);

				hqlQueryForLineItemLevel.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

				if (resultForLineItemLevel == null) {

					resultForLineItemLevel = hqlQueryForLineItemLevel.list();
					// add weight range in udr
					resultForLineItemLevel = lineItemLeveledFixField.addWeightRangeInUDRLineItemResult(resultForLineItemLevel, selectedColumnDetailsListOfReport);

					
					// code for add stone details in line item 
					if (resultForInventoryVoucherFields.isEmpty() == false && resultForLineItemLevel.isEmpty() == false) {
					resultForLineItemLevel = udrStoneDetailsService.addStoneDetailsInLineItemLevelResult1(resultForLineItemLevel,resultForInventoryVoucherFields,true,applyFilterForClub);
					}
				}
			}

			// Getting Sum Of LineItem Level Columns
			if (sumOfLineItemFields) {
				List<Map<String, Object>> resultCheck = new ArrayList<>();
				List<Map<String, Object>> resultCheckForClubbed = new ArrayList<>();
				hqlQueryForSumOfInv = documentDataRepository.createQuery(queryBuilderForSumOfInv.toString());
				hqlQueryForSumOfInv.setParameter("compCode", tenantIdentity.getCompCode());
				hqlQueryForSumOfInv.setParameter("tenantCode", tenantIdentity.getTenantCode());
				hqlQueryForSumOfInv.setParameter("documentDate", date);
				if (locationCode > 0) {
					hqlQueryForSumOfInv.setParameterList("locationCodeList", locationCodeList);
				}
				if (productGroupCode > 0) {
					hqlQueryForSumOfInv.setParameterList("productGroupCodeList", productGroupCodeList);
				}
				hqlQueryForSumOfInv.setParameterList("documentMasterCodeList", listOfselectedDocumentMasterCode);

				hqlQueryForSumOfInv.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				resultCheck = hqlQueryForSumOfInv.list();
				if (sumOfLineItemFieldsclubbedFields) {
					hqlQueryForSumOfInvClubbed = documentDataRepository.createQuery(queryBuilderForSumOfInvClubbed.toString());
					hqlQueryForSumOfInvClubbed.setParameter("compCode", tenantIdentity.getCompCode());
					hqlQueryForSumOfInvClubbed.setParameter("tenantCode", tenantIdentity.getTenantCode());
					hqlQueryForSumOfInvClubbed.setParameter("documentDate", date);
					if (locationCode > 0) {
						hqlQueryForSumOfInvClubbed.setParameterList("locationCodeList", locationCodeList);
					}
					if (productGroupCode > 0) {
						hqlQueryForSumOfInvClubbed.setParameterList("productGroupCodeList", productGroupCodeList);
					}
					hqlQueryForSumOfInvClubbed.setParameterList("documentMasterCodeList", listOfselectedDocumentMasterCode);

					hqlQueryForSumOfInvClubbed.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
					resultForSumOfInvClubbed = hqlQueryForSumOfInvClubbed.list();
				}
				resultForSumOfInv = new ArrayList<>();
				// With clubbed sums enabled, rows are added only through the join below. If the
				// clubbed query returns nothing, the sums stay empty and the day is skipped.
				if (sumOfLineItemFieldsclubbedFields == false) {
					resultForSumOfInv.addAll(resultCheck);
				}
				// Each sums row takes the values of the first clubbed row with the same
				// docOwnCode. The codes are compared as strings, ignoring case.
				if (resultCheck.size() > 0 && resultForSumOfInvClubbed != null && resultForSumOfInvClubbed.size() > 0) {
					for (Map<String, Object> map1 : resultCheck) {
						for (Map<String, Object> map2 : resultForSumOfInvClubbed) {
							if (map1.get("docOwnCode").toString().equalsIgnoreCase(map2.get("docOwnCode").toString())) {
								map1.putAll(map2);
								break;
							}
						}
						resultForSumOfInv.add(map1);
					}
				}
			}

			// Getting Payment Amount Columns
			if (paymentAmountFields) {

				hqlQueryForSumOfPayment = documentDataRepository.createQuery(queryBuilderForSumOfPayment.toString());
				hqlQueryForSumOfPayment.setParameter("compCode", tenantIdentity.getCompCode());
				hqlQueryForSumOfPayment.setParameter("tenantCode", tenantIdentity.getTenantCode());
				hqlQueryForSumOfPayment.setParameter("documentDate", date);
				if (locationCode > 0) {
					hqlQueryForSumOfPayment.setParameterList("locationCodeList", locationCodeList);
				}
				hqlQueryForSumOfPayment.setParameterList("documentMasterCodeList", listOfselectedDocumentMasterCode);

				hqlQueryForSumOfPayment.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

				if (resultForSumOfPayment == null) {
					resultForSumOfPayment = hqlQueryForSumOfPayment.list();
				}
			}

			// Getting Payment Details Like Cheque No etc
			if (paymentDetailsFields) {
				hqlQueryForPaymentDetails = documentDataRepository.createQuery(queryBuilderForPaymentDetails.toString());
				hqlQueryForPaymentDetails.setParameter("compCode", tenantIdentity.getCompCode());
				hqlQueryForPaymentDetails.setParameter("tenantCode", tenantIdentity.getTenantCode());
				hqlQueryForPaymentDetails.setParameter("documentDate", date);
				if (locationCode > 0) {
					hqlQueryForPaymentDetails.setParameterList("locationCodeList", locationCodeList);
				}
				hqlQueryForPaymentDetails.setParameterList("documentMasterCodeList", listOfselectedDocumentMasterCode);
				hqlQueryForPaymentDetails.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

				if (resultForPaymentDetails == null) {
					resultForPaymentDetails = hqlQueryForPaymentDetails.list();
				}
				hqlQueryForMultiplePaymentDetails = documentDataRepository.createQuery(queryBuilderForMultiplePaymentDetails.toString());
				hqlQueryForMultiplePaymentDetails.setParameter("compCode", tenantIdentity.getCompCode());
				hqlQueryForMultiplePaymentDetails.setParameter("tenantCode", tenantIdentity.getTenantCode());
				hqlQueryForMultiplePaymentDetails.setParameter("documentDate", date);
				if (locationCode > 0) {
					hqlQueryForMultiplePaymentDetails.setParameterList("locationCodeList", locationCodeList);
				}
				hqlQueryForMultiplePaymentDetails.setParameterList("documentMasterCodeList", listOfselectedDocumentMasterCode);
				hqlQueryForMultiplePaymentDetails.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

				if (resultForMultiplePaymentDetails == null) {
					resultForMultiplePaymentDetails = hqlQueryForMultiplePaymentDetails.list();
				}
			}

			// Getting Document Name according to document Master:
			if (fixedFields) {
				hqlQueryForDocumentFixedFields = documentDataRepository.createQuery(queryBuilderForDocumentFixedFields.toString());
				hqlQueryForDocumentFixedFields.setParameter("compCode", tenantIdentity.getCompCode());
				hqlQueryForDocumentFixedFields.setParameter("tenantCode", tenantIdentity.getTenantCode());
				hqlQueryForDocumentFixedFields.setParameter("documentDate", date);
				if (locationCode > 0) {
					hqlQueryForDocumentFixedFields.setParameterList("locationCodeList", locationCodeList);
				}
				hqlQueryForDocumentFixedFields.setParameterList("documentMasterCodeList", listOfselectedDocumentMasterCode);

				hqlQueryForDocumentFixedFields.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				if (resultForDocumentFixedFields == null) {
					resultForDocumentFixedFields = hqlQueryForDocumentFixedFields.list();
				}
			}

			// At level 2, clubbed fields are merged into the line items. When there are no line
			// items for the day, the whole day is skipped.
			if (levelOfReport == 2 && clubbedFields && resultForClubbedFixFields != null && !resultForClubbedFixFields.isEmpty()) {
				if (resultForClubbedFixFields.isEmpty() == false && resultForLineItemLevel.isEmpty() == false) {
					resultForLineItemLevel = udrStoneDetailsService.addStoneDetailsInLineItemLevelResult1(resultForLineItemLevel, resultForClubbedFixFields, false, applyFilterForClub);
				} else {
					continue;
				}
			}

			// When showStones is 1, stone details for the day are fetched for the selected
			// document masters and merged into the line-item rows.
			if (Integer.parseInt(reportMainInfo.get("showStones").toString()) == 1) {
				List<UDRStoneDetailsViewModel> stoneDetailsList = udrStoneDetailsService.getStoneDetails(listOfselectedDocumentMasterCode, date, reportMainInfo.get("blockNameOfLineItem").toString());
				resultForStoneDetails = udrStoneDetailsService.converStoneViewModelInMap(stoneDetailsList, selectedColumnDetailsListOfReportForLineItemLevel);
				if (resultForLineItemLevel != null && resultForStoneDetails != null && resultForLineItemLevel.isEmpty() == false) {
					resultForLineItemLevel = udrStoneDetailsService.addStoneDetailsInLineItemLevelResult(resultForLineItemLevel, resultForStoneDetails);
				}
			}

			// Append All Result :
			// Result Size is Greater than 0 then :
			if (!result.isEmpty()) {

				// isEmpty records whether any day reached this point, and decides whether a first
				// page is read at the end.
				if (isEmpty == true)
					isEmpty = false;

				// At level 2, a day whose line-item query returned nothing is skipped, so none of
				// its document rows are saved.
				if (levelOfReport == 2 && (lineItemFields || masterFields)&& resultForLineItemLevel != null) {

					if(!resultForLineItemLevel.isEmpty()) {
					result = modifyResultByAddingOtherResult(result, resultForLineItemLevel, false, true);
					}else {
						continue;
					}
				}

				if (resultForAccountsSums != null && !resultForAccountsSums.isEmpty()) {
					result = modifyResultByAddingOtherResult(result, resultForAccountsSums, false, true);
				}

				// A level 3 report keeps a day only when voucher-field rows exist for it.
				if (levelOfReport == 3) {
					if (resultForAccountsVoucherFields != null && !resultForAccountsVoucherFields.isEmpty() && reportMain.getLevelOfReport() == 3) {
						result = modifyResultByAddingOtherResult(result, resultForAccountsVoucherFields, false, true);
					} else {
						continue;
					}
				}

			
				// A day with no sum-of-line-item rows is dropped rather than saved without the
				// sums.
				if (sumOfLineItemFields) {
					if (!resultForSumOfInv.isEmpty()) {
						result = modifyResultByAddingOtherResult(result, resultForSumOfInv, false, false);
						
					}else {
						continue;
					}
				}				
			
				if (paymentAmountFields) 
				{
					if (!resultForSumOfPayment.isEmpty()) {
					result = modifyResultByAddingOtherResult(result, resultForSumOfPayment, flagForPaymentAmountFilter, false);
					}else if(flagForPaymentAmountFilter == true) {
						continue;
					}
						
				}

				// modify multiple payment Details
				if (paymentDetailsFields) {
				if (!resultForPaymentDetails.isEmpty())
				 {

						resultForPaymentDetails = addMultiplePaymentDetails(resultForPaymentDetails, resultForMultiplePaymentDetails, selectedColumnDetailsListOfReport);
						result = modifyResultByAddingOtherResult(result, resultForPaymentDetails, false, false);
				}
				}
				

				if (fixedFields && !resultForDocumentFixedFields.isEmpty()) 
				{
					result = modifyResultByAddingOtherResult(result, resultForDocumentFixedFields, false, false);
					// Standard Purity Rate
					String colName=" ";
					int instanceCode=0;
					int itemtype=0;
					// Every row gets the standard purity rate for each collected column. Each row
					// must carry documentDate as a LocalDate, a numeric branchCode and docOwnCode
					// as a Long.
					if(!newmapforStandardPurity.isEmpty() && newmapforStandardPurity != null && newmapforStandardPurity.size()>0)
					{
						for(Map<String, Object> purityMap : newmapforStandardPurity )
						{					
							itemtype=Integer.parseInt(purityMap.get("itemType").toString());
							colName=purityMap.get("columnName").toString();
							for(Map<String, Object> map2 :result)
							{
								LocalDate docDate=(LocalDate) map2.get("documentDate");
								int branchCode =Integer.parseInt(map2.get("branchCode").toString());
								long docOwncode=(long) map2.get("docOwnCode");
								instanceCode = getComponentAgainstRateInstanceCode(docOwncode);
								// When the document has no rate instance, the highest instance for
								// that branch and day is used instead.
								if(instanceCode==0) {
								instanceCode = metalRateSettingService.getMaxInstanceCodeForthatday(branchCode, docDate);}
								BigDecimal standardRate = labelWiseStockService.getStandardPurityRateForDate(branchCode,docDate,itemtype,instanceCode);
								map2.put(colName,standardRate);
							}
						
						}									
					}		
				}

				// The key-to-field mapping is loaded once, on the first day that has rows, and
				// reused for every later save.
				if (keyToField.isEmpty() && !result.isEmpty()) {
					keyToField = getkeyAndRelatedFieldNo(reportOwnCode, 2);
				}

				if (calculatedFields && !result.isEmpty()) {
					result = resolveExpression(result, reportOwnCode, selectedColumnDetailsListOfReport);
				}

				if (!result.isEmpty()) {

					if (allColumnDetails == null) {
						allColumnDetails = getSelectedColumnDetailsOfReport(reportOwnCode, 4);
					}

					// Blanking of repeated details is skipped when inventory voucher fields are
					// present.
					if(invVoucherField == false) {
					result = updateResultSetToBlankRepeatedDetails(result, reportOwnCode, allColumnDetails, reportMain.getFilterExp());
					}
				}

				if (sortingDetails == null) {
					sortingDetails = getFieldNoAndKeyInList(reportOwnCode, 2);
				}

				// The sort field number is taken once, from the first entry of list type 4, and
				// only when sorting details exist and the grouping type is not 3. An empty list
				// there throws.
				if (sortingDetails != null && !sortingDetails.isEmpty() && reportMain.getGroupingType() != 3) {
					if (value == null) {
						value = getFieldNoAndKeyInList(reportOwnCode, 4).get(0).get("fieldNo").toString();
					}
				}

				if (dataTypeMap == null) {
					dataTypeMap = getkeyAndRelatedDataType(reportOwnCode);
				}

				// In direct-to-Excel mode, the save returns the accumulated rows, which replace
				// directToExcelMapList. Otherwise rows are stored under reportID for paging.
				if (result.size() > 0) { //Only data should be saved in pointer table
					directToExcelMapList= saveResultInUdrResultTable(result, reportOwnCode, keyToField, reportID, value, reportMain.getSortingOrder(), dataTypeMap, sortingDetails, directToExcel,directToExcelMapList,reportMainInfo);

				}
			}
		}

		// Getting Group Total now save this to Temp Table:
		if (groupType != Byte.parseByte("3")) {
			List<Map<String, Object>> groupTotal = getTotalsForSummaryOrGroup(reportOwnCode, reportID, 3, sortingDetails);
			if (!groupTotal.isEmpty()) {
				saveResultInUdrResultTable(groupTotal, reportOwnCode, keyToField, reportID, value, reportMain.getSortingOrder(), dataTypeMap, sortingDetails, directToExcel,directToExcelMapList,reportMainInfo);
			}
		}
		 
		List<Map<String, Object>> nextResult = new ArrayList<>();
		Map<String, Object> map1 = new HashMap<>();
		map1.put("reportID", reportID);
		
		// Direct-to-Excel callers receive the accumulated rows instead of a reportID and a first
		// page.
		if(directToExcel) {
			return directToExcelMapList;
		}
		
		// The first element always holds reportID. The first page follows it only when at least
		// one day produced rows.
		nextResult.add(map1);
		if (isEmpty == false) {
			// If Records exists then :
			nextResult.addAll(getNextResult(reportOwnCode, pageNo, limitOfRecordsForOnePage, reportID, reportMainInfo));
		}
		return nextResult;
	}
	
	private Map<String, Object> checkWhichColumnTypeIncludedinReport(
			List<Map<String, Object>> selectedColumnDetailsListOfReport, Boolean sumOfLineItemFields,
			Boolean lineItemFields, Boolean paymentAmountFields, Boolean paymentDetailsFields,
			Boolean fixedFields, Boolean calculatedFields, Boolean summaryFields, Boolean masterFields,
			Boolean inventorySums, Boolean accountSums, Boolean standardRateColumn, Boolean clubbedFields,
			Boolean invVoucherField, Boolean sumOfLineItemFieldsclubbedFields,
			Boolean savingSchemeFields, Boolean orderFields, Boolean kycFields,String kycColname, Boolean flagForUdrTag,String discountBytagColName,String tag) {
		Boolean outLocationStockTransComponentPresent = false;
		Boolean inLocationStockTransComponentPresent = false;
		Map<String, Object> result = new HashMap<String, Object>();
		StringBuilder udrTagSumBuilder = new StringBuilder(400);
		for (Map<String, Object> map : selectedColumnDetailsListOfReport) {
			
			if(Integer.parseInt(map.get("columnTypeCode").toString()) == 14){
				savingSchemeFields = true;
				continue;
			}else if(Integer.parseInt(map.get("columnTypeCode").toString()) == 15) {
				orderFields = true;				
				continue;
			}else if(Integer.parseInt(map.get("columnTypeCode").toString()) == 13)
			{
				invVoucherField = true;
				continue;
			}else if(Integer.parseInt(map.get("columnTypeCode").toString()) == 11){
				accountSums = true;
				continue;
			}else if (Integer.parseInt(map.get("columnTypeCode").toString()) == 2) {
				if(Integer.parseInt(map.get("componentCode").toString())>=9142&&Integer.parseInt(map.get("componentCode").toString())<=9151){
					sumOfLineItemFieldsclubbedFields = true;
				}
				sumOfLineItemFields = true;
				continue;
			} else if (Integer.parseInt(map.get("columnTypeCode").toString()) == 3) {
				if(Integer.parseInt(map.get("componentCode").toString()) == 5038 )
				{
					outLocationStockTransComponentPresent = true;
				}
				if(Integer.parseInt(map.get("componentCode").toString()) == 5037 )
				{
					inLocationStockTransComponentPresent = true;
				}
				if(Integer.parseInt(map.get("subCriteriaCode3").toString())>9080&&Integer.parseInt(map.get("subCriteriaCode3").toString())<=9086){
					clubbedFields = true;
				}
				lineItemFields = true;
				continue;
			} else if (Integer.parseInt(map.get("columnTypeCode").toString()) == 4) {
				paymentAmountFields = true;
				continue;
			} else if (Integer.parseInt(map.get("columnTypeCode").toString()) == 5) {
				paymentDetailsFields = true;
				continue;
			}  else if(!map.get("subCriteriaCode3").toString().equalsIgnoreCase("") &&  Integer.parseInt(map.get("subCriteriaCode3").toString()) == 9184){
				
				//Coding Part for UDR TAG
				flagForUdrTag = true;
				discountBytagColName = map.get("columnName").toString();
				if(map.containsKey("udrTag"))
				{
					String columnName = "";
					if(!map.get("udrTag").toString().equalsIgnoreCase("")){
						columnName = map.get("columnName").toString();
						tag = map.get("udrTag").toString();
						
						// quotes in the tag are doubled so it stays inside the string literal
						udrTagSumBuilder.append("sum(CASE WHEN d.answerValue = '"+tag.replace("'", "''")+"'THEN COALESCE(b.componentValue,'') ELSE 0 END) AS "+columnName+",");
					}
				}
				//to check whether user has selected KYCFIELDS in his report
			}else if((map.containsKey("subColumnTypeCode")) && Integer.parseInt(map.get("subColumnTypeCode").toString())==6){
				if (Integer.parseInt(map.get("columnTypeCode").toString()) == 10) {
					inventorySums = true;
					continue;
				}else if(Integer.parseInt(map.get("subCriteriaCode3").toString())==9162) {
					kycFields = true;
					kycColname=map.get("columnName").toString();
					continue;
				}
				else{
					fixedFields = true;
					continue;
				}
				
			}else if (Integer.parseInt(map.get("columnTypeCode").toString()) == 7) {
				calculatedFields = true;
				continue;
			} else if (Integer.parseInt(map.get("columnTypeCode").toString()) == 8) {
				summaryFields = true;
				continue;
			} else if (Integer.parseInt(map.get("columnTypeCode").toString()) == 9) {
				masterFields = true;
				continue;
			} else if (Integer.parseInt(map.get("columnTypeCode").toString()) == 10) {
				inventorySums = true;
			}
		}
		result.put("invVoucherField", invVoucherField);
		result.put("accountSums", accountSums);
		result.put("inventorySums", inventorySums);
		result.put("masterFields", masterFields);
		result.put("summaryFields", summaryFields);
		result.put("calculatedFields", calculatedFields);
		result.put("fixedFields", fixedFields);
		result.put("paymentDetailsFields", paymentDetailsFields);
		result.put("paymentAmountFields", paymentAmountFields);
		result.put("lineItemFields", lineItemFields);
		result.put("sumOfLineItemFields", sumOfLineItemFields);
		result.put("standardRateColumn", standardRateColumn);
		result.put("outLocationStockTransComponentPresent", outLocationStockTransComponentPresent);
		result.put("inLocationStockTransComponentPresent", inLocationStockTransComponentPresent);
		result.put("clubbedFields", clubbedFields);
		result.put("sumOfLineItemFieldsclubbedFields", sumOfLineItemFieldsclubbedFields);
		result.put("savingSchemeFields", savingSchemeFields);
		result.put("orderFields", orderFields);
		result.put("kycFields", kycFields);
		result.put("kycColname", kycColname);
		result.put("flagForUdrTag",flagForUdrTag);
		result.put("discountBytagColName",discountBytagColName);
		result.put("tag",tag);
		result.put("str",udrTagSumBuilder.toString());
		return result;
	}
	
	private StringBuilder concatMainQuery(String joinForDocMasterAccessPrivacy, String columnStringForQuery,
			String masterFieldJoinStringForMainQuery, String havingStringForFilter,
			String filterStringForQuery, String joinStringForMasterValueTypeFilter,
			String havingStringForMasterValueTypeFilter, String joinStringForQuery, String whereClsStringForQuery,
			StringBuilder queryBuilder) {
				
		queryBuilder.append((columnStringForQuery));
		queryBuilder.append(joinStringForQuery);
		queryBuilder.append(joinStringForMasterValueTypeFilter);
		queryBuilder.append(joinForDocMasterAccessPrivacy);
		queryBuilder.append(masterFieldJoinStringForMainQuery);
		queryBuilder.append(whereClsStringForQuery);
		if (filterStringForQuery != null) {
			queryBuilder.append(filterStringForQuery);
			if (!havingStringForMasterValueTypeFilter.isEmpty()) {
				queryBuilder.append(" AND ");
				queryBuilder.append(havingStringForMasterValueTypeFilter);
			}
			if (!havingStringForFilter.isEmpty()) {
				queryBuilder.append(" AND ");
				queryBuilder.append(havingStringForFilter);
			}
		} else if (!havingStringForMasterValueTypeFilter.isEmpty()) {
			queryBuilder.append(" Having ");
			queryBuilder.append(havingStringForMasterValueTypeFilter);
			if (!havingStringForFilter.isEmpty()) {
				queryBuilder.append(" AND ");
				queryBuilder.append(havingStringForFilter);
			}
		} else if (!havingStringForFilter.isEmpty()) {
			queryBuilder.append(" Having ");
			queryBuilder.append(havingStringForFilter);
		}
		return queryBuilder;
	}
	
	private List<Map<String, Object>> addMultiplePaymentDetails(
		List<Map<String, Object>> resultForPaymentDetails,
		List<Map<String, Object>> resultForMultiplePaymentDetails,
		List<Map<String, Object>> selectedColumnDetailsListOfReport) {
		int payCount;
		
		for (int i = 0; i < resultForPaymentDetails.size(); i++) {
			long start2 = System.nanoTime();

			payCount = Integer.parseInt(resultForPaymentDetails.get(i).get("paymentDetailsCount").toString());
			
			if (payCount > 1) {
				Map<String, Object> newMap = resultForPaymentDetails.get(i);
				newMap = getPaymentDetails(newMap, resultForMultiplePaymentDetails, selectedColumnDetailsListOfReport);
				resultForPaymentDetails.remove(i);
				resultForPaymentDetails.add(i, newMap);
			}

		}
		return resultForPaymentDetails;
	}
	
	private Map<String, Object> getPaymentDetails(Map<String, Object> newMap,
			List<Map<String, Object>> resultForMultiplePaymentDetails,
			List<Map<String, Object>> selectedColumnDetailsListOfReport) {
		int subCriteriaCode1 = 0;
		String columnName = "";
		String value1 = "";
		int docOwnCode = 0;
		
		for (Map<String, Object> selectedColumnDetailsMap : selectedColumnDetailsListOfReport) {
			long start2 = System.nanoTime();

			if (Integer.parseInt(selectedColumnDetailsMap.get("columnTypeCode").toString()) == 5) {
				subCriteriaCode1 = Integer.parseInt(selectedColumnDetailsMap.get("subCriteriaCode1").toString());
				columnName = selectedColumnDetailsMap.get("columnName").toString();
				docOwnCode = Integer.parseInt(newMap.get("docOwnCode").toString());
				value1 = getConcatedStringForMultipleDetails(columnName,resultForMultiplePaymentDetails,docOwnCode);
				newMap.put(columnName, value1);
			}
		}
		return newMap;
	}
	
	private String getConcatedStringForMultipleDetails(String columnName, 
			List<Map<String, Object>> resultForMultiplePaymentDetails, int docOwnCode) {
		String result="";
		for (Map<String, Object> map : resultForMultiplePaymentDetails) {
			long start2 = System.nanoTime();

			if (Integer.parseInt(map.get("docOwnCode").toString()) == docOwnCode) {
				if (result == "") {
					 if (map.get(columnName).toString().compareToIgnoreCase("0") != 0
							&& map.get(columnName).toString().length() > 0) {
						result = result + map.get(columnName).toString();
					}
				} 
				else if (map.get(columnName).toString().compareToIgnoreCase("0") != 0
						&& map.get(columnName).toString().length() > 0) {
					result = result + ", " + map.get(columnName).toString();
				}
			}
		}
		return result;
	}
	
	private boolean reportHasSortByColumn(int reportOwnCode, TenantIdentity tenantIdentity) {

		StringBuilder queryString = new StringBuilder(100).append(" Select Count(*) as sortByCount from ReportColumns WHERE ").append(
				" id.compCode=:compCode AND id.tenantCode=:tenantCode")
				.append(" AND id.reportOwnCode=:reportOwnCode and sequenceOfSort>0 ");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("reportOwnCode", reportOwnCode);
		long sortByCount = (Long) hqlQuery.uniqueResult();
		if (sortByCount > 0) {
			return true;
		}
		return false;
	}

	@Override
	public List<Map<String, Object>> addValuesForRuntimeFilter(
			List<Map<String, Object>> selectedFilterDetailsListOfReport,
			List<Map<String, Object>> runTimeFilterDetails) {
		
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		int filterOwnCode =0;
		int filterOwnCode1 = 0;
		
		if (runTimeFilterDetails == null) {
			return result = onlyNonRunTimeFiltersReturns1(selectedFilterDetailsListOfReport, result);
		}else if (runTimeFilterDetails.isEmpty()) {
			return result = onlyNonRunTimeFiltersReturns1(selectedFilterDetailsListOfReport, result);
		}
		for (Map<String, Object> filterNatureMap : selectedFilterDetailsListOfReport) {
			if(Integer.parseInt(filterNatureMap.get("isRunTimeFilter").toString())==1)//check if filter is runTimeFilter or not
			{
			for (Map<String, Object> filterValuesMap : runTimeFilterDetails) {
					filterOwnCode = Integer.parseInt(filterNatureMap.get("reportFilterOwnCode").toString());
					filterOwnCode1 = Integer.parseInt(filterValuesMap.get("reportFilterOwnCode").toString());
					if (filterOwnCode == filterOwnCode1) {
						Set<String> keySetForValuesMap = filterValuesMap.keySet();
						if (keySetForValuesMap.size()> 2) {
							for (String keyString : keySetForValuesMap) {
							filterNatureMap.put(keyString,filterValuesMap.get(keyString));
							}
						result.add(filterNatureMap);
						}
					
					}	
			}
			}
			else
			{
				result.add(filterNatureMap);
			}
		}
		return result;
	}
	
	public List<Map<String, Object>> onlyNonRunTimeFiltersReturns1( 
			List<Map<String, Object>> selectedFilterDetailsListOfReport,
			List<Map<String, Object>> result
			)
	{
	for (Map<String, Object> filterNatureMap : selectedFilterDetailsListOfReport) {
		if(Integer.parseInt(filterNatureMap.get("isRunTimeFilter").toString())==2)//check if filter is runTimeFilter or not
		{
			result.add(filterNatureMap);			
		}
		}
	return result;
	}
	
	private List<Map<String, Object>> resolveExpression(List<Map<String, Object>> result,
			int reportOwnCode,
			List<Map<String, Object>> selectedColumnDetailsListOfReport) {
		List<Map<String, Object>> resultNew = new ArrayList<>();
		String expression = "";
		Object resolvedValue = new Object();
		
			for (Map<String, Object> resultMap : result) {
				
				convertorForExpressionFields.setEssentialValues(resultMap, reportOwnCode);
	
			
				for (Map<String, Object> selectedColumnMap : selectedColumnDetailsListOfReport) {
					if (Integer.parseInt(selectedColumnMap.get("columnTypeCode").toString()) == 7) {
						expression = selectedColumnMap.get("calculationExpression").toString();
	 					resolvedValue = udrService.getResolvedValue(selectedColumnDetailsListOfReport, expression, resolvedValue);
						resultMap.put(selectedColumnMap.get("columnName").toString(), resolvedValue);
				}
			}
				resultNew.add(resultMap);
		}
		return resultNew;
	}

	private List<Map<String, Object>> updateResultSetToBlankRepeatedDetails(List<Map<String, Object>> result,
			int reportOwnCode,
			List<Map<String, Object>> allColumnDetails, String expression){
		List<Map<String, Object>> updatedResult = new ArrayList<>();
		int countOfSameDocLine = 0, docOwnCode = 0;
		boolean cancelFlag = false,callForFirstLine = false;
		List<Map<String, Object>> columnDetails = getFieldNoAndKeyInList(reportOwnCode,1);
		int prevDocOwnCode = Integer.parseInt(result.get(0).get("docOwnCode").toString());
		boolean flag = false;
		
		Map<String, Object> map1 = new HashMap<String,Object>();
		for (Map<String, Object> map : result) {
			map = blankDetailsByResolvingCaonditionalExpression(map, allColumnDetails,reportOwnCode,columnDetails);
			map1 = map;
			flag = udrService.blankReportRowByResolvingCaonditionalExpression(map1, allColumnDetails,reportOwnCode,columnDetails, expression);
			
			if(!flag) {
				continue;
			}
			docOwnCode = 0;
			if(map.get("docOwnCode")!=null)
				docOwnCode = Integer.parseInt(map.get("docOwnCode").toString());
			cancelFlag = (Boolean) map.get("documentCancelFlag");
			if (docOwnCode != prevDocOwnCode) {
				countOfSameDocLine = 1;
				callForFirstLine = true;
				if (cancelFlag) {
					map = blankRepeatedDetails(map, allColumnDetails, callForFirstLine,reportOwnCode);
					updatedResult.add(map);
				} else {
					updatedResult.add(map);
				}
				prevDocOwnCode = docOwnCode;
			} else {
				 if ((++countOfSameDocLine )> 1) {
				
					callForFirstLine = false;
					map = blankRepeatedDetails(map, allColumnDetails, callForFirstLine,reportOwnCode);
					if (!cancelFlag) {
						updatedResult.add(map);
					}
				} else {
					callForFirstLine = true;
					if (cancelFlag) {
						
						map = blankRepeatedDetails(map, allColumnDetails, callForFirstLine,reportOwnCode);
						updatedResult.add(map);
						
					} else {
						updatedResult.add(map);
					}
				}
			}
		}

		return updatedResult;
	}

	private Map<String, Object> blankDetailsByResolvingCaonditionalExpression(Map<String, Object> map,
				List<Map<String, Object>> allColumnDetails, int reportOwnCode,
				List<Map<String, Object>> columnNameAndFieldNoList) {
		
		Object resolvedValue = new Object();
		String expression = "";
		
		convertorForExpressionFields.setEssentialValues(map, reportOwnCode);
		for (Map<String, Object> columnInfoMap : allColumnDetails) {
			if(columnInfoMap.get("conditionalExpression").toString().length()!=0 &&
					 Byte.valueOf(columnInfoMap.get("isConditional").toString())==(byte)1) {
				expression = columnInfoMap.get("conditionalExpression").toString();
				resolvedValue = udrService.getResolvedValue(allColumnDetails, expression, resolvedValue);
				if(resolvedValue.toString().equalsIgnoreCase("false")) {
					map.put(columnInfoMap.get("columnName").toString(), "");
				}
			}
		}
		return map;
	}

	private Map<String, Object> blankRepeatedDetails(Map<String, Object> resultMap,
			
			List<Map<String, Object>> allColumnDetails,
			boolean callForFirstLine, int reportOwnCode) {
		String columnName = "";
		int columnTypeCode = 0, subColumnTypeCode = 0, sequenceOfSort = 0;
		boolean cancelFlag = false;
		int componentCode = 0;
		int columnSequenceNumber = 0;
		int checkCalCulateFlag=0;
		
		
		int minimumColumnSeqNo = getFirstSequenceNumberForCancelTag(reportOwnCode);
		for (Map<String, Object> columnDetailsMap : allColumnDetails) {
			sequenceOfSort = 0;
			int subCriteriaCode3=0;
			if (columnDetailsMap.get("subColumnTypeCode").toString().length() >0) {
					subColumnTypeCode = Integer.parseInt(columnDetailsMap.get("subColumnTypeCode").toString());
			}
			if (columnDetailsMap.get("subCriteriaCode3").toString().length() >0) {
				subCriteriaCode3 = Integer.parseInt(columnDetailsMap.get("subCriteriaCode3").toString());
			}
			
			columnName = columnDetailsMap.get("columnName").toString();
			columnTypeCode = Integer.parseInt(columnDetailsMap.get("columnTypeCode").toString());
			sequenceOfSort = Integer.parseInt(columnDetailsMap.get("sequenceOfSort").toString());
			columnSequenceNumber = Integer.parseInt(columnDetailsMap.get("columnSequenceNumber").toString());
			cancelFlag = (Boolean) resultMap.get("documentCancelFlag");
			if(columnDetailsMap.containsKey("allowCalculatedFieldInLineItem")){
				checkCalCulateFlag = Integer.parseInt(columnDetailsMap.get("allowCalculatedFieldInLineItem").toString());
			}
			componentCode = Integer.parseInt(columnDetailsMap.get("componentCode").toString());
			
			
			if ((componentCode ==1 && columnTypeCode==1) || (componentCode ==3 && columnTypeCode==1) || (componentCode ==2 && columnTypeCode==1)){
				continue;
			}
			if (cancelFlag && sequenceOfSort == 0 && callForFirstLine) {
				if(!(Integer.valueOf(columnDetailsMap.get("dataType").toString())== 1 ||
						Integer.valueOf(columnDetailsMap.get("dataType").toString())==3 || subCriteriaCode3==1))
					resultMap.put(columnName, "");
			}else if (columnTypeCode != 3 && subColumnTypeCode != 3
					&& sequenceOfSort == 0 && !callForFirstLine
					&& ((!callForFirstLine && columnTypeCode == 2)
					|| ((componentCode < 5000 || componentCode > 10000) && columnTypeCode == 9)
					|| ((componentCode <= 9021 || componentCode > 9001) && columnTypeCode == 1))
					// the document number is not blanked on repeated lines
					&& (subColumnTypeCode != 6 || componentCode != 9001))
					{  
						resultMap.put(columnName, "");
			}else if ((columnTypeCode == 4 || columnTypeCode == 5) && !callForFirstLine && sequenceOfSort == 0) {
				resultMap.put(columnName, "");
			}
			else if(columnTypeCode == 10 && !callForFirstLine && sequenceOfSort == 0){
				resultMap.put(columnName, "");
			}
			else if(columnTypeCode == 11 &&!callForFirstLine && sequenceOfSort == 0){
				resultMap.put(columnName, "");
			}
			else if (columnTypeCode == 13 && !callForFirstLine && sequenceOfSort == 0) {
				resultMap.put(columnName, "");
			}
			else if(columnTypeCode == 7 && checkCalCulateFlag!=1 && !callForFirstLine && sequenceOfSort == 0
					){
				resultMap.put(columnName, "");
			}
			else if (columnSequenceNumber == minimumColumnSeqNo && cancelFlag && callForFirstLine) {
				resultMap.put(columnName, "Canceled");
			}
		}
		return resultMap;
	} 



	private StringBuilder getQueryForPaymentDetails(
			List<Map<String, Object>> selectedColumnDetailsListOfReport, final Map<String, Object> reportMainInfo,
			final List<Map<String, Object>> selectedFilterDetailsListOfReport, String locationClause,
			boolean forMultipleDetails) {
		// column_type_code 5 marks the payment detail columns

		String whereClsString = getWhereClsStringForPaymentDetails(reportMainInfo, locationClause,
				forMultipleDetails);
		StringBuilder queryBuilderForPaymentDetails = new StringBuilder(100);
		queryBuilderForPaymentDetails.append(" SELECT  d.ownCode AS docOwnCode ");

		int subCriteriaCode1 = 0;
		String columnName = "";
		for (Map<String, Object> selectedColumnDetailsMap : selectedColumnDetailsListOfReport) {
			if (Integer.parseInt(selectedColumnDetailsMap.get("columnTypeCode").toString()) == 5) {
				subCriteriaCode1 = Integer.parseInt(selectedColumnDetailsMap.get("subCriteriaCode1").toString());
				columnName = selectedColumnDetailsMap.get("columnName").toString();
				queryBuilderForPaymentDetails.append(getColumnStringForPaymentDetails(subCriteriaCode1, columnName));

			} // if
		} // for	

		// count of payment details
		queryBuilderForPaymentDetails.append(" ,count(p.documentOwnCode) as paymentDetailsCount")
		
				.append(" FROM DocumentMain d ")
				.append("  JOIN DocumentPaymentDetail p  ON d.ownCode = p.documentOwnCode")
				.append(" and d.finYearCode = p.finYearCode ")
				.append(" LEFT JOIN PrimeMaster p1  ON d.compCode = p1.compCode ").append(" AND d.tenantCode=p1.tenantCode ")
				.append(" AND p.creditAccountCode = p1.masterCode  AND p1.masterType = ")
				.append(203).append(" LEFT JOIN SecondaryMaster p2  ON d.compCode = p2.compCode")
				.append(" AND d.tenantCode=p2.tenantCode ").append(" AND p.referencePersonCode = p2.masterCode")
				.append(" AND p2.masterType = ").append(220)
				.append("  LEFT JOIN SecondaryMaster s") 
				.append(" ON s.masterType = ").append(211)
				.append(" AND d.compCode = s.compCode  AND d.tenantCode = s.tenantCode") 
				.append(" AND s.masterCode = p.cardSubTypeCode  LEFT JOIN SecondaryMaster s1")
				.append(" ON s1.masterType =").append(210) 
				.append(" AND d.compCode = s1.compCode  AND d.tenantCode = s1.tenantCode")
				.append(" AND s1.masterCode = p.creditCardCode  LEFT JOIN SecondaryMaster s2")
				.append(" ON s2.compCode = d.compCode  AND s2.tenantCode = d.tenantCode")
				.append(" AND s2.masterType = ").append(503)
				.append(" AND p.paymentSubType = 1  AND s2.masterCode = p.giftVoucherCurrencyCode")
				.append(" LEFT JOIN SecondaryMaster s3  ON s3.compCode = d.compCode")
				.append(" AND s3.tenantCode = d.tenantCode  AND s3.masterType = ").append(502).append(" ")
				.append( " AND p.paymentSubType = 2  AND s3.masterCode = p.giftVoucherCurrencyCode")
				.append(" LEFT JOIN SecondaryMaster s4 ON s4.masterType= ").append(209)
				.append(" AND p.paymentType= ").append(8).append("  AND d.compCode=s4.compCode")
				.append(" AND d.tenantCode=s4.tenantCode AND p.otherCurrencyMasterCode=s4.masterCode")

				.append(" LEFT JOIN PrimeMaster p3  ON d.compCode = p3.compCode and d.tenantCode = p3.tenantCode ")
				.append(" AND p.ourBankCode = p3.masterCode").append(" AND p3.masterType = ")
				.append(203).append(" LEFT JOIN SecondaryMaster p4  ON d.compCode = p4.compCode and d.tenantCode = p4.tenantCode ").append(" AND p.partyBankCode = p4.masterCode")
				.append(" AND p4.masterType = ").append(207)
				.append(" LEFT JOIN SecondaryMaster p5  ON d.compCode = p5.compCode and d.tenantCode = p5.tenantCode ")
				.append(" AND p.partyBankBranchCode = p5.masterCode").append(" AND p5.masterType = ")
				.append(208)
				.append(whereClsString);


		
		return queryBuilderForPaymentDetails;
	}

	
	private String getColumnStringForPaymentDetails(int subCriteriaCode1, String columnName) {

		StringBuilder paymentDetailsColumn = new StringBuilder(100);
		switch (subCriteriaCode1) {
		case 9:// Credit Days
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentType = ").append(2)
					.append("  THEN COALESCE(p.dueDays,0) "
					+ " ELSE ")
					.append(" ''  END) AS " + columnName);
			break;
		
		case 10:// Reference Person
			paymentDetailsColumn.append(", MAX(COALESCE(p2.description,''))  AS " + columnName);
			break;
			
		case 11: //Card Bank
			paymentDetailsColumn.append(", MAX(COALESCE(p1.description,''))  AS " + columnName);
			break;
		
		case 12: //Credit Card No.
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentType =  ").append(3)
					.append(" THEN CONCAT(COALESCE(p.cardNo,0), ',', COALESCE(s1.description,''))  ELSE ")
					.append("''  END)   AS " + columnName);
			break;

		case 13: // Credit Card Type & Gateway
			paymentDetailsColumn
					.append(", MAX(CONCAT( COALESCE(s.description,''), ',', COALESCE(s1.description,'') ))  AS "  + columnName);
			break;
			
		case 14: // CC Commission
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentType =  ").append(3)
					.append("   THEN CONCAT( COALESCE(p.commisionPercentage,0), '% , ', COALESCE(p.commisionAmount,0.00) )")
					.append(" ELSE ")
					.append("''  END)  AS " + columnName);
			break;
			
		case 15: //Authorization No.
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentType =  ").append(3)
					.append("   THEN COALESCE(p.authorizationNo,0) ELSE 0 END )  AS " + columnName);
			break;
			
		case 16: // Cheque Details
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentSubType = 1  AND p.paymentType =  ")
					.append(4)
					.append("   THEN CONCAT(COALESCE(p.chequeNo,0),', ', COALESCE(chequeDate,''),', ', COALESCE(narration,''))  ELSE  CASE")
					.append(" WHEN p.paymentSubType = 2  AND p.paymentType =  ").append(4)
					.append("    THEN CONCAT(COALESCE(p.chequeNo,0),', ',  COALESCE(chequeDate,''),', ', COALESCE(narration,''))  ELSE  CASE")
					.append(" WHEN p.paymentSubType = 3  AND p.paymentType = ").append(4) 
					.append("    THEN CONCAT(COALESCE(p.chequeNo,0),', ',  COALESCE(chequeDate,''),', ', COALESCE(narration,''))  ELSE  CASE")
					.append(" WHEN p.paymentSubType = 4  AND p.paymentType = ").append(4) 
					.append("    THEN CONCAT(COALESCE(p.chequeNo,0),', ',  COALESCE(chequeDate,''), ', ', COALESCE(narration,''))  ELSE ")
					.append("''  END  END  END")
					.append(" END)  AS " + columnName);
			break; 
			
		case 17:
			//Cheque Bank & EFT Bank
			paymentDetailsColumn.append(", MAX(Case when  p.paymentType =  ").append(" 4")
					.append(" then CONCAT(COALESCE(p4.description,''),'," + ""
							+ "',COALESCE(p5.description,'') ) Else '' End) AS " )
					.append(columnName);
			break;
			
		case 18: //Cheque No./ EFT Ref No. 
			paymentDetailsColumn.append(", MAX(Case when  p.paymentType =  ").append(4)
					.append(" then CONCAT(COALESCE(p3.description,''),'(',COALESCE(p.narration,''),')' ) Else ''"
							+ " End)")
							.append("AS " + columnName);
			break;
						
		case 19: // Gift Voucher Type
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentType = ").append(5)
					.append(" AND p.paymentSubType = 1  THEN COALESCE(s2.description,'')" + " ELSE ").append(" "
							+ "CASE WHEN p.paymentType = ").append(5)
					.append(" AND p.paymentSubType = 2  THEN COALESCE(s3.description,'') ELSE '' ")
					.append(" END  END)  AS " + columnName);
			break;

		case 20: // Gift Voucher Qty & Rate
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentType= ").append(5)
					.append(" THEN CONCAT(COALESCE(p.giftVoucherQty,''),',Rate-'," + "COALESCE(p.giftVoucherRate,0.00))"
							+ " ELSE ").append("''" + " END )  AS " +  columnName);
			break;

		case 21: // Gift Voucher No. Range
			paymentDetailsColumn.append(", MAX( CASE WHEN p.paymentType= ").append(5)
					.append(" THEN CONCAT(p.giftVoucherStartingNo," + "" + "' to ', ")
					.append(" COALESCE(p.giftVoucherStartingNo,0)+"
							+ "COALESCE(p.giftVoucherQty,0)-1) ELSE '' ").append("END)   AS " + columnName);
			break;

		case 22: // Gift Voucher Comm.
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentType= ").append(5)
					.append(" AND COALESCE(p.commisionPercentage,0)>0 THEN CONCAT( COALESCE(p.commisionPercentage,0), '% , '")
					.append(" , COALESCE(p.commisionAmount,0.00) ) ELSE ").append("'' END) "
							+ " AS " + columnName);
			break;
			
		case 23: // Remarks
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentType= ")
					.append(7)
					.append(" THEN COALESCE(p.narration,'') ELSE ").append("'' END) " + " AS " + columnName);
					
			break;

		case 24: // Currency & Rate
			paymentDetailsColumn.append(", ''  AS " + columnName);
			break;

		case 25: // OC Details
			paymentDetailsColumn.append(", MAX( CASE WHEN p.paymentType= ").append(8)
					.append(" THEN s4.description ELSE").append(" '' END) " + " AS " + columnName);
			break;
			
		case 26: // OC Qty and rate
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentType= ").append(8)
					.append(" THEN CONCAT(COALESCE(p.OtherCurrencyQty,0)," + "',rate:', ")
					.append(" COALESCE(p.OtherCurrencyRate,0)) ELSE ").append("'' END) " + " AS " + columnName);
			break;

		default:
			break;
		}

		return paymentDetailsColumn.toString();

	}


	private StringBuilder getQueryForSumOfPaymentFileds(List<Map<String, Object>> selectedColumnDetailsListOfReport,
			Map<String, Object> reportMainInfo, int reportOwnCode, List<Map<String, Object>> selectedFilterDetailsListOfReport,
			String locationClause, List<Map<String, Object>> runtimeFilterValueList) {


		StringBuilder queryBuilderForSumOfPayment = new StringBuilder(500);
		// select clause from the common sum-of-queries module
		String columnStringForQuerySumOfPayment = getColumnStringForQueryForSumOfQueries(selectedColumnDetailsListOfReport, 4, " ", reportOwnCode, runtimeFilterValueList);
		String joinStringForQuerySumOfInv = " FROM DocumentMain  d"
				+ "  LEFT JOIN DocumentPaymentDetail P On d.ownCode =P.documentOwnCode "+
				" and d.finYearCode = P.finYearCode "
				;
		
		String whereClsStringForQuerySumOfInv = getWhereClsStringForSumOfPayment(reportMainInfo, locationClause);
		List<Integer> columnTypeCodeList = new ArrayList<Integer>();
		columnTypeCodeList.add(4);//(columnTypeCode - 4 => Filter of Having Column Type )
		List<FilterAndColumnCombineViewModel> filterList = getColumnAndFilterDetails(reportOwnCode,
				columnTypeCodeList, 0, 2, 0);
		filterList=addValueInFilterModel(runtimeFilterValueList, filterList);
		
		queryBuilderForSumOfPayment.append(columnStringForQuerySumOfPayment);
		queryBuilderForSumOfPayment.append(joinStringForQuerySumOfInv);
		queryBuilderForSumOfPayment.append(whereClsStringForQuerySumOfInv);
		if (filterList.size() != 0) {
			String filterStringForQuerySumOfPayment = getFiltersStringForSumOfPayment(filterList, reportOwnCode);
			queryBuilderForSumOfPayment.append(filterStringForQuerySumOfPayment);
		}
		

		return queryBuilderForSumOfPayment;
	}
	




	private List<FilterAndColumnCombineViewModel> addValueInFilterModel(
			List<Map<String, Object>> runtimeFilterValueList, List<FilterAndColumnCombineViewModel> filterList) {
		List<FilterAndColumnCombineViewModel> result = new ArrayList<FilterAndColumnCombineViewModel>();
		List<FilterAndColumnCombineViewModel> result1 = new ArrayList<FilterAndColumnCombineViewModel>();
		FilterAndColumnCombineViewModel filterViewModel = new FilterAndColumnCombineViewModel();
		int filterOwnCode = 0;

		if (runtimeFilterValueList == null) {
			return onlyNonRunTimeFiltersReturns(filterList, filterViewModel);
		} else if (runtimeFilterValueList.isEmpty()) {
			return onlyNonRunTimeFiltersReturns(filterList, filterViewModel);
		}

		for (FilterAndColumnCombineViewModel filterAndColumnCombineViewModel : filterList) {
			filterViewModel = filterAndColumnCombineViewModel;
			filterOwnCode = filterAndColumnCombineViewModel.getFilterOwnCode();
			if (filterAndColumnCombineViewModel.getIsRunTimeFilter() == 1) {
				result1 = assignValuesToFilter(runtimeFilterValueList, result, filterViewModel, filterOwnCode);
				if (result1.size() > 0) {
					result.addAll(result1);
				}

			} else {
				result.add(filterViewModel);
			}
		}
		return result;
	}

	public List<FilterAndColumnCombineViewModel> assignValuesToFilter(List<Map<String, Object>> runtimeFilterValueList,
			List<FilterAndColumnCombineViewModel> result, FilterAndColumnCombineViewModel filterViewModel,
			int filterOwnCode) {
		if (runtimeFilterValueList.isEmpty()) {
			return result;
		}

		for (final Map<String, Object> map : runtimeFilterValueList) {
			if (filterOwnCode == Integer.parseInt(map.get("reportFilterOwnCode").toString())) {
				Set<String> keySetForValuesMap = map.keySet();
				if (keySetForValuesMap.size() > 2) {
					// more than two keys means filter values are available
					byte choiceCode = Byte.valueOf(getValueFromMap(map, "choiceCode"));
					filterViewModel.setChoiceCode(choiceCode);
					String choiceValue = getValueFromMap(map, "choiceLookup");
					filterViewModel.setChoiceValue(choiceValue);
					String fromValue = getValueFromMap(map, "fromValue");
					filterViewModel.setFromValue(fromValue);
					int mastersFieldNo = Integer.parseInt(getValueFromMap(map, "mastersFieldNo"));
					filterViewModel.setMastersFieldNo(mastersFieldNo);
					Integer pickListMasterCode = Integer.parseInt(getValueFromMap(map, "pickListMasterCode"));
					filterViewModel.setPickListMasterCode(pickListMasterCode);
					String toValue = getValueFromMap(map, "toValue");
					filterViewModel.setToValue(toValue);
					result.add(filterViewModel);
				}
			}
		}
		return result;
	}

	public List<FilterAndColumnCombineViewModel> onlyNonRunTimeFiltersReturns(
			List<FilterAndColumnCombineViewModel> filterList, FilterAndColumnCombineViewModel filterViewModel) {
		List<FilterAndColumnCombineViewModel> result = new ArrayList<FilterAndColumnCombineViewModel>();
		if (filterList == null) {
			return result;
		} else if (filterList.isEmpty()) {
			return result;
		}

		for (FilterAndColumnCombineViewModel filterAndColumnCombineViewModel : filterList) {
			if (filterAndColumnCombineViewModel.getIsRunTimeFilter() == 2) {
				result.add(filterAndColumnCombineViewModel);
			}
		}
		return result;
	}


	private String getValueFromMap(final Map<String, Object> runtimeFilterValueMap, String keyForMap) {
		//IF MAP CONTAINS KEY THEN ONLY RETURN ITS VALUE
		if (runtimeFilterValueMap.containsKey(keyForMap)) {
			return runtimeFilterValueMap.get(keyForMap).toString();
		}

		return "0";
	}


	/*
	 * This method creates the Filter string based on the selected filters
	 */
	private String getFiltersStringForSumOfPayment(List<FilterAndColumnCombineViewModel> filterList, int reportOwnCode) {
		StringBuilder columnNameString = null;
		for (FilterAndColumnCombineViewModel filterViewModel : filterList) {
			if (Integer.parseInt(filterViewModel.getSubCriteriaCode2().toString()) == 3) {
				columnNameString = new StringBuilder(100)
						.append(" MAX( CASE WHEN P.receiptOrPayment =  ")
						.append(AccountingEffectType.RECEIVABLE.ordinal())
						.append(" AND P.paymentType = ").append(filterViewModel.getCriteriaCode() + "")
						.append(" THEN  COALESCE(P.amount, 0) ELSE ")
						.append(" CASE  WHEN P.paymentType = ").append(filterViewModel.getCriteriaCode()  + "")
						.append(" AND P.receiptOrPayment = ").append(AccountingEffectType.PAYABLE.ordinal())
						.append(" THEN ")
						.append(" COALESCE(P.amount*-1, 0)   ELSE 0  END ")
						.append(" END ) ");
						
			} else {
				
				columnNameString = new StringBuilder(100)
						.append(" MAX( CASE WHEN P.receiptOrPayment = ").append(filterViewModel.getSubCriteriaCode2()  + "")
				.append(" AND P.paymentType = ").append(filterViewModel.getCriteriaCode()  + "").append(" THEN ")
				.append(" COALESCE(P.amount, 0) ELSE 0  END ) ");
				
			}
		
			int operator = filterViewModel.getOperator();
			int useFor = 0;
			columnNameString.append(userDefinableColumnService.getOperatorWiseFilterStringUsingViewModel(operator, filterViewModel, useFor));
		}

		return " Having " + columnNameString.toString();
		
	}

	/*
	 * This method creates the Where Clause String based on the selected location
	 * and Doc Date
	 */
	private String getWhereClsStringForSumOfPayment(Map<String, Object> reportMainInfo,
			String locationClause) {
		StringBuilder whereCls = new StringBuilder(300);
		whereCls.append(" Where d.compCode=:compCode and d.tenantCode ")
		.append(" =:tenantCode ")
		.append(locationClause)
		.append(" and d.documentDate=:documentDate ")
		.append(" and d.finYearCode =")
		.append(documentDataRepository.getTenantIdentity().getFirmFinYearId())
		.append(" and d.documentMasterCode In(:documentMasterCodeList) ");
		
		whereCls.append(" GROUP BY d.id.ownCode");
		
		return whereCls.toString();

	}
	

	private String getWhereClsStringForPaymentDetails(Map<String, Object> reportMainInfo,
			String locationClause, boolean forMultipleDetails) {
		StringBuilder whereCls = new StringBuilder(200);
		whereCls.append(" Where d.compCode=:compCode and d.tenantCode ")
		.append(" =:tenantCode  ")
		.append(locationClause)
		.append(" and d.documentDate=:documentDate ")
		.append(" and d.finYearCode =")
		.append(documentDataRepository.getTenantIdentity().getFirmFinYearId())
		.append(" and d.documentMasterCode In(:documentMasterCodeList) ");
				
	if (!forMultipleDetails)
	{
		whereCls.append(" group by d.id.ownCode ");
	}else {
		whereCls.append(" group by p.ownCode ");
	}

	return whereCls.toString(); 

	}
	
	/**
	 * This method used for delete previous result of same report
	 */

	private int deletePreviousResult(final int reportOwnCode) {
		final TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		StringBuilder queryString = null;

		queryString = new StringBuilder(200).append(" DELETE UdrReportResult WHERE ")
				.append(" compCode=:compCode AND tenantCode=:tenantCode").append(" AND reportOwnCode=:reportOwnCode")
				.append(" ");

		final Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("reportOwnCode", Long.parseLong(reportOwnCode + ""));

		return hqlQuery.executeUpdate();
	}

    /**
     * get next Result
     *
     * @param reportOwnCode - Report Own Code
     * @param offset - Offset
     * @param limitOfRecordsForOnePage - Limit of Record
     * @param reportID - Report ID
     * @return data of Report
     */
    @Override
    public List<Map<String, Object>> getNextResult(final int reportOwnCode, int offset, final int limitOfRecordsForOnePage, long reportID, Map<String, Object> reportMainInfo) {
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        StringBuilder queryString = null;
        Query hqlQuery;
        int firstRow = offset - 1;
        int sortingOrder = Integer.parseInt(reportMainInfo.get("sortingOrder").toString());
        int groupType = Integer.parseInt(reportMainInfo.get("groupingType").toString());
        byte summarizedReport = Byte.valueOf(reportMainInfo.get("summary").toString());
        String sortingOrderstr = "";
        if (sortingOrder == 1) {
            sortingOrderstr = "ASC";
        } else {
            sortingOrderstr = "DESC";
        }
        String sortColumns = "";
        boolean flag = checkSortingColumnsAvailable(reportOwnCode);
        int reportSequence = Integer.parseInt(reportMainInfo.get("reportSequence").toString());
        if (!flag && groupType == 3) {
            sortColumns = " Order By " + getFieldNoForDatewiseOrSerieswiseSorting(reportOwnCode, reportSequence, sortingOrderstr);
        } else {
            sortColumns = getFieldNoForDatewiseOrSerieswiseSorting(reportOwnCode, reportSequence, sortingOrderstr);
            sortColumns = " Order by sortKey ," + sortColumns;
        }
        queryString = null;
        StringBuilder columnString = new StringBuilder(100);
        Map<String, Object> keyAndRelatedFieldName = getkeyAndRelatedFieldNo(reportOwnCode, 2);
        Set<String> keySet = keyAndRelatedFieldName.keySet();
        for (String key : keySet) {
            if (columnString.length() == 0) {
                columnString.append(keyAndRelatedFieldName.get(key).toString().toLowerCase(Locale.ROOT));
                columnString.append(" As " + key);
            } else {
                columnString.append(" , ").append(keyAndRelatedFieldName.get(key).toString().toLowerCase(Locale.ROOT)).append(" As " + key);
            }
        }

        if (columnString.length() == 0) {
            throw new AcmeException("Columns Not set For Report.");
        }
        queryString = new StringBuilder(100)
                .append(" SELECT " + columnString)
                .append(", COALESCE(isGroupTotalLine,0) As isGroupTotalLine,COALESCE(documentCancelFlag,0) As documentCancelFlag  ")
                .append(" FROM UdrReportResult  ")
                .append(" WHERE compCode=:compCode AND ")
                .append(" tenantCode=:tenantCode AND ")
                .append(" reportOwnCode=:reportOwnCode");
        if (summarizedReport == 1) {
            queryString.append(" and COALESCE(isGroupTotalLine,0)=1 ");
        }
        queryString.append(" and reportID=:reportID   " + sortColumns);

        hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setFirstResult(firstRow);
        hqlQuery.setMaxResults(limitOfRecordsForOnePage);
        hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
        hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
        hqlQuery.setParameter("reportOwnCode", Long.parseLong(reportOwnCode + ""));
        hqlQuery.setParameter("reportID", reportID);

        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

        final List<Map<String, Object>> result = hqlQuery.list();
        List<Map<String, Object>> result1 = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> map : result) {
            map.put("SrNo", offset);
            ++offset;
            result1.add(map);
        }
        return result1;
    }

    private String getFieldNoForDatewiseOrSerieswiseSorting(int reportOwnCode, int reportSequence, String sortingOrderstr) {
        String result = "";
        if (reportSequence == ReportSequence.DATEWISE.ordinal()) {
            result = " field2 " + sortingOrderstr + ",field3  " + sortingOrderstr + ", field4  " + sortingOrderstr + ", field5  " + sortingOrderstr + ", field6 " + sortingOrderstr;
        } else if (reportSequence == ReportSequence.SERIESWISE.ordinal()) {
            result = " field5  " + sortingOrderstr + ", field2  " + sortingOrderstr + ", field3  " + sortingOrderstr + ", field4  " + sortingOrderstr + ", field6 " + sortingOrderstr;
        }
        return result;
    }

    /**
     * Check whether any report column has a sort sequence set
     *
     * @param reportOwnCode Report Own Code
     * @return true if at least one sorting column exists
     */
    private boolean checkSortingColumnsAvailable(int reportOwnCode) {
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        StringBuilder queryString = null;
        Query hqlQuery;
        queryString = new StringBuilder(100)
                .append(" SELECT COUNT(*) As countOfSeq FROM ReportColumns ")
                .append(" WHERE sequenceOfSort <>0 AND ")
                .append(" id.compCode=:compCode AND id.tenantCode=:tenantCode ")
                .append(" AND id.reportOwnCode=:reportOwnCode ");
        hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
        hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
        hqlQuery.setParameter("reportOwnCode", reportOwnCode);
        Long rowCount = (Long.parseLong("0"));
        try {
            rowCount = (Long) hqlQuery.uniqueResult();
        } catch (HibernateException ex) {
            throw new AcmeException("Error : " + ex);
        }
        if (rowCount == 0) {
            return false;
        }
        return true;
    }

    /**
     * save the relation of keyValue & Field Name
     *
     * @param result list of Resultant data
     * @param reportOwnCode Report Own Code
     * @return
     */
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {Exception.class}, readOnly = false)
    @Override
    public Map<String, Object> saveKeySetAndFieldNo(final List<Map<String, Object>> result, final int reportOwnCode, List<Map<String, Object>> selectedColumnDetailsListOfReport) {
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        StringBuilder queryString = null;
        Query hqlQuery;
        queryString = new StringBuilder(100).append(" DELETE FROM UdrReportResultRelationToKey WHERE ")
                .append(" compCode=:compCode AND tenantCode=:tenantCode")
                .append(" AND reportOwnCode=:reportOwnCode");
        hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
        hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
        hqlQuery.setParameter("reportOwnCode", reportOwnCode);
        try {
            hqlQuery.executeUpdate();
        } catch (HibernateException ex) {
            throw new AcmeException("Old result set not deleted. " + ex);
        }
        List<String> keySetOfResult = userDefinableColumnService.getColumnsNameList(reportOwnCode);
        int fieldIndex = 0;
        UdrReportResultRelationToKey lastSaved = new UdrReportResultRelationToKey();
        Map<String, Object> keyToField = new HashMap<>();

        int dataType = 0;
        int decimalPoint = 0;

        for (String keyOfResult : keySetOfResult) {
            ++fieldIndex;
            keyToField.put(keyOfResult, "Field" + fieldIndex);
            UdrReportResultRelationToKey udrReportResultRelationToKey = new UdrReportResultRelationToKey();
            udrReportResultRelationToKey.setKeyValue(keyOfResult);
            udrReportResultRelationToKey.setReportOwnCode(reportOwnCode);
            udrReportResultRelationToKey.setUdrReportResultField("Field" + fieldIndex);
            udrReportResultRelationToKey.setCompCode(tenantIdentity.getCompCode());
            udrReportResultRelationToKey.setTenantCode(tenantIdentity.getTenantCode());

            dataType = 0;
            decimalPoint = 0;

            for (Map<String, Object> selectedColumnDetails : selectedColumnDetailsListOfReport) {
                if (keyOfResult.equals(selectedColumnDetails.get("columnName"))) {
                    dataType = (Integer.parseInt(selectedColumnDetails.get("dataType").toString()));
                    if (dataType == 2) {
                        decimalPoint = (Integer.parseInt(selectedColumnDetails.get("decimalPoint").toString()));
                    }
                    break;
                }
            }
            udrReportResultRelationToKey.setDataType1(dataType);
            udrReportResultRelationToKey.setDecimalPoint(decimalPoint);

            try {
                lastSaved = documentDataRepository.save(udrReportResultRelationToKey);
            } catch (HibernateException ex) {
                throw new AcmeException("Record not updated in UdrReportResultRelationToKey." + ex);
            }
        }

        return keyToField;
    }

    /**
     * Save result in UDR_Report_Result Table
     *
     * @param result list of Result Data
     * @param reportOwnCode Report Own Code
     * @param keyToField Key & related Filed Name
     * @param reportID Report ID
     * @param value key value
     * @param sortingOrderType type of sorting order
     * @param dataTypeMap dataTypes Map
     * @param directToExcel directToExcel
     * @param directToExcelMapList directToExcelMapList
     * @param reportMainInfo reportMainInfo
     * @return directToExcelMapList
     */
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {Exception.class}, readOnly = false)
    @Override
    public List<Map<String, Object>> saveResultInUdrResultTable(final List<Map<String, Object>> result, final int reportOwnCode, Map<String, Object> keyToField, final long reportID, final String value, final byte sortingOrderType, final Map<String, Object> dataTypeMap, final List<Map<String, Object>> sortingDetails, final boolean directToExcel, List<Map<String, Object>> directToExcelMapList, final Map<String, Object> reportMainInfo) {
        Random rand = new Random();
        int randomNum = rand.nextInt(1000) + 1;
        final TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();

        Set<String> keySetOfResult = keyToField.keySet();

        int columnIndex = 1;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = String.class;

        int dataType = 0;
        String sortKey = null;

        int count = 0;
        String groupCaption = "";

        StringBuilder columnString = new StringBuilder(200);
        StringBuilder valueString = new StringBuilder(2000);

        Map<String, Object> directToExcelMap = null;

        final String fixColumnValues = reportOwnCode + "," + tenantIdentity.getCompCode() + "," + tenantIdentity.getTenantCode() + "," + reportID + ",";
        long loopCnt = 0;

        for (Map<String, Object> map : result) {
            columnString = new StringBuilder(200);
            if (loopCnt > 0) {
                valueString.append(" , ");
            }
            ++loopCnt;
            valueString.append(" (");

            groupCaption = "";
            int fieldNo = 0;
            columnIndex = 0;

            directToExcelMap = new HashMap<>();

            if (directToExcel) {
                directToExcelMap.put("reportOwnCode", reportOwnCode);
                directToExcelMap.put("ReportId", reportID);
            }

            columnString.append(" reportOwnCode,CompCode,TenantCode,ReportId, ");
            valueString.append(fixColumnValues);
            if (map.get("documentCancelFlag") != null) {
                boolean documentCancelFlag = (Boolean) map.get("documentCancelFlag");
                columnString.append(" documentCancelFlag ");
                valueString.append(documentCancelFlag + " ");
                if (directToExcel) {
                    directToExcelMap.put("documentCancelFlag", documentCancelFlag);
                }
            } else {
                columnString.append(" documentCancelFlag ");
                valueString.append(" 0 ");
                if (directToExcel) {
                    directToExcelMap.put("documentCancelFlag", 0);
                }
            }
            for (String keyOfResult : keySetOfResult) {
                ++columnIndex;
                dataType = 0;
                try {
                    String fieldName = (String) keyToField.get(keyOfResult);

                    fieldNo = Integer.parseInt(fieldName.replaceAll("\\D+", ""));

                    String valueOfColumn;

                    if (map.get(keyOfResult) != null) {
                        valueOfColumn = map.get(keyOfResult).toString();
                        valueOfColumn = replaceSomeSpecialCharacter(valueOfColumn);

                        dataType = Integer.parseInt(dataTypeMap.get(keyOfResult).toString());

                        if (dataType == 2) {
                            if (!valueOfColumn.getClass().equals("java.lang.String")) {
                                try {
                                    int integerPlaces = valueOfColumn.indexOf('.');
                                    int decimalPlaces = valueOfColumn.length() - integerPlaces - 1;

                                    if (decimalPlaces > 3) {
                                        DecimalFormat df2 = new DecimalFormat("#########0.000");
                                        double dd = Double.parseDouble(valueOfColumn);
                                        double dd2dec = new Double(df2.format(dd));
                                        valueOfColumn = padLeft(dd2dec + "", 14);
                                    }
                                } catch (Exception e) {
                                    valueOfColumn.toString();
                                    valueOfColumn = padLeft(valueOfColumn + "", 14);
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (dataType == 4) {
                            if (valueOfColumn.compareToIgnoreCase("2001-01-01T00:00") == 0) {
                                valueOfColumn = "";
                            }
                        }

                        if (dataType == 1) {
                            if (valueOfColumn != null && !valueOfColumn.isEmpty()) {
                            }
                        }

                        if (dataType == 3) {
                            try {
                                Object temp = map.get(keyOfResult);
                                if (temp instanceof LocalDate) {
                                    valueOfColumn = dateUtilities.getLocalDateFormattedString((LocalDate) temp);
                                } else {
                                    valueOfColumn = temp.toString();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (valueOfColumn == null) {
                            valueOfColumn = "";
                        }
                    } else {
                        valueOfColumn = "";
                    }

                    if (directToExcel) {
                        directToExcelMap.put(keyOfResult, valueOfColumn);
                    } else {

                        if (fieldNo <= 36) {
                            udrService.makeInsertQuery1(valueString, fieldNo, valueOfColumn, columnString);
                        } else {
                            udrService.makeInsertQuery2(valueString, fieldNo, valueOfColumn, columnString);
                        }
                    }

                } catch (SecurityException | IllegalArgumentException ex) {
                    throw new AcmeException("Record not Set to UdrReportResultRelationToKey :" + ex);
                } catch (Exception e) {
                    throw new AcmeException("Record not Set to UdrReportResultRelationToKey :" + e);
                }
            }
            if (map.containsKey("sortKey")) {
                if (map.get("sortKey") != null) {
                    ++count;
                    if (sortingOrderType == 2) {
                        count = count * -1;
                    }
                    sortKey = map.get("sortKey").toString() + padLeft(count + "", 8);
                    columnString.append(", IsGroupTotalLine ");
                    valueString.append(", 1 ");

                    if (directToExcel) {
                        directToExcelMap.put("IsGroupTotalLine", 1);
                    }
                    groupCaption = getConcatenatedStringOfSortedColumns(reportOwnCode, 1, map, sortingDetails, reportMainInfo);
                    if (groupCaption != null) {
                        try {
                            if (value != null && value.trim().length() > 0) {
                                columnString.append(", sortKey ");
                                valueString.append(",  ").append(groupCaption);
                                if (directToExcel) {
                                    directToExcelMap.put("sortKey", groupCaption);
                                }
                            }
                        } catch (IllegalArgumentException ex) {
                            throw new AcmeException("Record not Set to UdrReportResultRelationToKey." + ex);
                        }

                    }
                }
            } else {
                sortKey = getConcatenatedStringOfSortedColumns(reportOwnCode, 2, map, sortingDetails, reportMainInfo);
            }
            if (sortKey != null) {
                columnString.append(", sortKey ");
                sortKey = sortKey.replace("{", " ").replace("}", " ").replace("\\", " ").replace("'", " ").replace("`", " ");

                valueString.append(",  '" + sortKey + "'");

                if (directToExcel) {
                    directToExcelMap.put("sortKey", sortKey);
                }
            }
            valueString.append(" ) ");
            try {

                if (directToExcel) {
                    directToExcelMapList.add(directToExcelMap);
                } else {
                    if (columnIndex % 100 == 0) {
                        StringBuilder Qry = new StringBuilder(3000);
                        Qry.append(" Insert into udr_report_result ( ").append(columnString).append(" ) values ").append(valueString);
                        SQLQuery query = documentDataRepository.createSQLQuery(Qry.toString());
                        valueString = new StringBuilder(2000);
                        query.executeUpdate();
                        documentDataRepository.flush();
                        documentDataRepository.clear();
                    }
                }
            } catch (HibernateException ex) {
                throw new AcmeException("Record not updated in UdrReportResultRelationToKey." + ex);
            }
        }
        if (!directToExcel) {
            if (columnIndex % 100 != 0) {
                StringBuilder Qry = new StringBuilder(2000);
                Qry.append(" Insert into udr_report_result ( ").append(columnString).append(" ) values ").append(valueString);
                SQLQuery query = documentDataRepository.createSQLQuery(Qry.toString());
                valueString = new StringBuilder(1000);
                query.executeUpdate();
                documentDataRepository.flush();
                documentDataRepository.clear();
            }
        }
        return directToExcelMapList;
    }

    private String replaceSomeSpecialCharacter(String valueOfColumn) {
        valueOfColumn = valueOfColumn.replaceAll("'", "''").replaceAll("\\\\", "").replaceAll("\\\\", "");
        return valueOfColumn;
    }
	

	/**
	 * With forSortByFields == 2 this returns the sort key; any other value returns the group
	 * caption. Date grouping is used only when sortingDetails is null or empty. Otherwise the key
	 * is built from the sort columns and the caption is null.
	 */
	private String getConcatenatedStringOfSortedColumns(int reportOwnCode,
			int forSortByFields,
			Map<String, Object> map, List<Map<String, Object>> sortingDetails, Map<String,Object> reportMain) {
		String result="";
		String value="";
		int dataType=0;
		byte decimalPoint=0;
		String groupCaption="";
		final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		final DateTimeFormatter DATE_FORMAT1 = DateTimeFormatter.ofPattern("MMMM");
		final DateTimeFormatter DATE_FORMAT2 = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		int groupingType=Integer.parseInt(reportMain.get("groupingType").toString());
		int monthlyOption=Integer.parseInt(reportMain.get("monthlyOption").toString());
		
		boolean flag=true;
		if(sortingDetails==null){
			flag=false;
		}else if(sortingDetails.isEmpty()){
			flag=false;
		}
			// documentDate must be in yyyy-MM-dd form here, or LocalDate.parse throws
			// DateTimeParseException.
			if(groupingType==UDRGroupingType.DAILY.ordinal() && !flag){
		value=map.get("documentDate").toString();
		if(forSortByFields==2){
			result=getDataTypeWiseFormatedValue(3, value, Byte.valueOf("0"));
		}
		LocalDate localDate=LocalDate.parse(value,DATE_FORMAT);
		groupCaption=DATE_FORMAT2.format(localDate);
		
		
		}else if((groupingType==UDRGroupingType.MONTHLY.ordinal()) && monthlyOption==MonthlyOption.ONE.ordinal() && !flag ) {
			value=map.get("documentDate").toString();
			LocalDate localDate=LocalDate.parse(value,DATE_FORMAT);
			Month m=localDate.getMonth();	
			groupCaption=m.getDisplayName(TextStyle.FULL,Locale.US);
			if(forSortByFields==2){
				result=getDataTypeWiseFormatedValue(4, value, Byte.valueOf("0"));
			}
			localDate=LocalDate.parse(value,DATE_FORMAT);
			groupCaption=DATE_FORMAT1.format(localDate);
		
		
		
		}else if((groupingType==UDRGroupingType.MONTHLY.ordinal()) && monthlyOption==MonthlyOption.HALF.ordinal() && !flag){
			value=map.get("documentDate").toString();
			if(forSortByFields==2){
				result=getDataTypeWiseFormatedValue(5, value, Byte.valueOf("0"));
			}
			LocalDate localDate=LocalDate.parse(value,DATE_FORMAT);
			Month m=localDate.getMonth();
			int d=localDate.getDayOfMonth();
			if(d<=15){
				// Month's enum name is used as it stands, for example "MARCH 1st Half". Day 15
				// still counts as the first half.
				groupCaption=m + " 1st Half";
			}else{
				groupCaption=m + " 2nd Half";
			}
			
			
		}else if((groupingType==UDRGroupingType.MONTHLY.ordinal()) && monthlyOption==MonthlyOption.HALFYEAR.ordinal() && !flag){
			value=map.get("documentDate").toString();
			if(forSortByFields==2){
				result=getDataTypeWiseFormatedValue(6, value, Byte.valueOf("0"));
			}
			LocalDate localDate=LocalDate.parse(value,DATE_FORMAT);
			int m= localDate.getMonthValue();
			if(m<7){
				groupCaption="First Half Year";
			}else{
				groupCaption="Second Half Year";
			}
			
			
		}else if((groupingType==UDRGroupingType.MONTHLY.ordinal()) && monthlyOption==MonthlyOption.YEARLY.ordinal() && !flag){
			value=map.get("documentDate").toString();
			if(forSortByFields==2){
				result=getDataTypeWiseFormatedValue(7, value, Byte.valueOf("0"));
			}
			LocalDate localDate=LocalDate.parse(value,DATE_FORMAT);
			int m= localDate.getYear();
			groupCaption="Year " +m;
			
			
		}else{
						
				// A non-date grouping without sort columns has neither key nor caption.
				if(sortingDetails==null || sortingDetails.isEmpty()){
					return null;
				}
			
				Object object=new Object();
				// Columns are appended in list order. The inner loop only keeps entries whose
				// sequenceOfSort is 0 to 4, each appended once. Missing keys and null values add
				// nothing, so later columns shift left.
				for(Map<String,Object> map2:sortingDetails){
					for(int i=0;i<5;i++){
						if(Integer.parseInt(map2.get("sequenceOfSort").toString())==i){
							dataType=Integer.parseInt(map2.get("dataType").toString());
							decimalPoint=Byte.valueOf(map2.get("decimalPoint").toString());
							String keyValue = map2.get("keyValue").toString();
							if(map.containsKey(keyValue)){
								object=map.get(keyValue);
								if(object!=null){	
									value = object.toString();
									result=result + getDataTypeWiseFormatedValue(dataType,value,decimalPoint);
								}
							}
						}
					}					
				}
				groupCaption=null;
		}
		if(groupCaption==null){
			groupCaption=null;
		}else{
			groupCaption=groupCaption.toString();
		}
		
		if(forSortByFields==2){
			return result.toString();
		}else{
			return groupCaption;
		}
		
	}

	// Builds a fixed-width, sortable string; dates become offsets from 2000-01-01.
	private String getDataTypeWiseFormatedValue(int dataType, String value,byte decimalPoint) {
		String result="";
		LocalDate localToDate=dateUtilities.getLocalDate();
		LocalDate localFromDate=dateUtilities.getLocalDate();
		final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		final DateTimeFormatter DATE_FORMAT1 = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		float b=0.0f;
		long a=0;
		switch (dataType) {
		case 1:
			result=padRight(value,60);
			break;
		case 2:
			result=padLeft(value,14);			
			break;
		// Accepts yyyy-MM-dd first, then dd/MM/yyyy. An empty value leaves the offset at 0, so it
		// sorts with 2000-01-01.
		case 3:
			if(value.length()>0){
				try {
					localToDate=LocalDate.parse(value,DATE_FORMAT);
				}catch(Exception e){
					try {
						localToDate=LocalDate.parse(value,DATE_FORMAT1);
					}catch(Exception e1){
						// unparseable dates fall back to 2000-01-01
						localToDate= LocalDate.parse("2000-01-01",DATE_FORMAT);
					}
				}
				localFromDate= LocalDate.parse("2000-01-01",DATE_FORMAT);
				a = dateUtilities.getDifference(localFromDate,localToDate, ChronoUnit.DAYS);
			}			
			result=padLeft(a+"",14);
			break;
		case 4:
			localToDate=LocalDate.parse(value,DATE_FORMAT);
			localFromDate= LocalDate.parse("2000-01-01",DATE_FORMAT);
			a= dateUtilities.getDifference(localFromDate,localToDate, ChronoUnit.MONTHS);
			result=padLeft(a+"",14);
			break;
		// Half-month key is the month offset from 2000-01-01 plus 0.5 after the 15th. For example,
		// an offset of 2 on the 20th gives "2.5" and on the 10th gives "2.0", so both halves fall
		// between whole months.
		case 5:
			localToDate=LocalDate.parse(value,DATE_FORMAT);
			localFromDate= LocalDate.parse("2000-01-01",DATE_FORMAT);
			int day=localToDate.getDayOfMonth();			
			a=dateUtilities.getDifference(localFromDate,localToDate, ChronoUnit.MONTHS);
			b=Float.parseFloat(a+"");
			if(day>15){
				b=b+Float.parseFloat("0.5");
				result=padLeft(b+"",14);				
			}else{
				result=padLeft(b+"",14);				
			}
			break;
		// Year offset as a float, plus 0.5 for months 1 to 6; the caption side splits on the same
		// boundary.
		case 6:			
			localToDate=LocalDate.parse(value,DATE_FORMAT);
			localFromDate= LocalDate.parse("2000-01-01",DATE_FORMAT);
			int month=localToDate.getMonthValue();
			a=dateUtilities.getDifference(localFromDate,localToDate, ChronoUnit.YEARS);
			b=Float.parseFloat(a+"");
			if(month<=6){
				b+=Float.parseFloat("0.5");
				result=padLeft(b+"",14);				
			}else{
				result=padLeft(b+"",14);}
			
			break;
			
		case 7:
			localToDate=LocalDate.parse(value,DATE_FORMAT);
			localFromDate= LocalDate.parse("2000-01-01",DATE_FORMAT);
			a=dateUtilities.getDifference(localFromDate,localToDate, ChronoUnit.YEARS);
			b=Float.parseFloat(a+"");
			result=padLeft(b+"",14);
			break;
		default:
			break;
		}
		return result;
	}

	private String padLeft(String s, int n) {
	    return String.format("%1$" + n + "s", s);  
	}
	
	public static String padRight(String s, int n) {
	     return String.format("%1$-" + n + "s", s);  
	}

	/**
	 * With useFor == 1, only keys containing "Summary" are returned. If keys repeat, the last row
	 * wins. A null key or field number throws NullPointerException.
	 */
	private Map<String, Object> getkeyAndRelatedFieldNo(int reportOwnCode,int useFor) {
		String whereCls=" ";
		if(useFor==1){
			whereCls=" and keyValue like :summary "; 
		}
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		StringBuilder queryString=new StringBuilder(100).
				append("SELECT udrReportResultField As value1,").
				append(" keyValue As key1 FROM ").
				append(" UdrReportResultRelationToKey ").
				append(" WHERE compCode=:compCode").
				append(" AND tenantCode=:tenantCode ").
				append(" AND reportOwnCode=:reportOwnCode"+whereCls);
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());		
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("reportOwnCode", reportOwnCode);
		if(useFor==1){
			hqlQuery.setString("summary", "%Summary%");			  
		}
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> result = hqlQuery.list();
		Map<String, Object> mapToReturn = new HashMap<String, Object>();
		if(!result.isEmpty()){
			for (Map<String, Object> map : result) {				
				mapToReturn.put(map.get("key1").toString(), map.get("value1").toString());
			}
		}
		return mapToReturn;
	}
	
	/**
	 * Maps each keyValue to its dataType1 under the same tenant and report filter. Duplicate keys
	 * keep the last row.
	 */
	private Map<String, Object> getkeyAndRelatedDataType(int reportOwnCode) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		StringBuilder queryString=new StringBuilder(100).
				append("SELECT dataType1 As dataType1,").
				append(" keyValue As key1 FROM ").
				append(" UdrReportResultRelationToKey ").
				append(" WHERE compCode=:compCode").
				append(" AND tenantCode=:tenantCode ").
				append(" AND reportOwnCode=:reportOwnCode");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());		
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());

		hqlQuery.setParameter("reportOwnCode", reportOwnCode);

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> result = hqlQuery.list();
		Map<String, Object> mapToReturn = new HashMap<String, Object>();
		if(!result.isEmpty()){
			for (Map<String, Object> map : result) {				
				mapToReturn.put(map.get("key1").toString(), map.get("dataType1").toString());
			}
		}
		return mapToReturn;
	}
	
	/**
	 * Aliases d, B and L must match the FROM clause from getJoinStringForQuery for the same
	 * levelOfReport. Levels other than 1 and 2 get only a blank. locationClause is inserted
	 * verbatim.
	 */
	private String getWhereClsStringForQuery(Map<String,Object> reportMainInfo,String locationClause,byte levelOfReport) {
		
		byte documentCancelFlag=Byte.parseByte(reportMainInfo.get("documentCancelFlag").toString());
		
		StringBuilder whereCls=new StringBuilder(100);
		whereCls.append(" ");
		
		// Level 2 needs the block name, since it filters B.blockName and groups line items per
		// block.
		if(levelOfReport==2){ //lineItemWise
			// throw exception when lineItemBlock Name is unavailable
			if (reportMainInfo.get("blockNameOfLineItem") == null) {
				throw new AcmeException("Please select line item block name of report template.");
			}
			// The block name goes into the HQL as a literal, so single quotes are doubled to keep
			// it inside the quotes. The financial year is inlined rather than bound.
			whereCls.append(" Where d.compCode=:compCode and d.tenantCode ").
			append(" =:tenantCode "+locationClause).
			append(" and d.documentDate=:documentDate ").
			append(" and d.finYearCode= ").append(documentDataRepository.getTenantIdentity().getFirmFinYearId())
					.append(" and d.documentMasterCode In(:documentMasterCodeList) ")
			.append(" AND B.blockName = '").append(reportMainInfo.get("blockNameOfLineItem").toString().replace("'", "''")+"'")
					.append(getCancelFlagClause(documentCancelFlag))
			.append(" GROUP BY d.id.ownCode,B.blockName,L.lineItemNo ");
			
		}else if(levelOfReport==1){ //rowWise
			whereCls.append(" Where d.compCode=:compCode and d.tenantCode ").
			append(" =:tenantCode "+locationClause).
			append(" and d.documentDate=:documentDate ").
			append(" and d.finYearCode= ").append(documentDataRepository.getTenantIdentity().getFirmFinYearId())
					.append(" and d.documentMasterCode In(:documentMasterCodeList) ")
					.append(getCancelFlagClause(documentCancelFlag))
			.append(" GROUP BY d.id.ownCode");
		}
		return whereCls.toString();
	}
	
	/**
	 * 1 keeps rows with cancelFlag 0 and 2 keeps rows with cancelFlag 1. 3 or any other value adds
	 * no filter.
	 */
	private String getCancelFlagClause(byte documentCancelFlag) {
		
		String cancelFlagClause="";
	
		cancelFlagClause=" and  d.cancelFlag = " ;
		switch (documentCancelFlag) {
		case 1: 
			//valid record
			cancelFlagClause=cancelFlagClause + " 0 " ;
			break;

		case 2: 
			//cancel record
			cancelFlagClause=cancelFlagClause + " 1 " ;
			break;

		case 3:
			//both cancel or valid
			cancelFlagClause="  ";
			break;

		default:
			cancelFlagClause="  ";
			break;
		}
		
		
		return cancelFlagClause;
	}
	
	/**
	 * Branches are checked in order: levels 2 and 1 ignore sumOfLineItemFieldsclubbedFields, and
	 * level 4 uses its own join only when that flag is false. Any other combination yields a blank
	 * with no FROM clause.
	 */
	private String getJoinStringForQuery(byte levelOfReport,
			boolean outLocationStockTransComponentPresent,
			boolean inLocationStockTransComponentPresent,
			boolean sumOfLineItemFieldsclubbedFields) {
		StringBuilder joinString=new StringBuilder(1000);
		joinString.append(" ");
		if(levelOfReport==2){ //lineItemWise
			joinString.append(" FROM DocumentMain  d ").
			append(" JOIN DocumentLineitemField L ON ").
			append(" d.ownCode = L.id.documentOwnCode and d.finYearCode =L.id.finYearCode ").
			append(" JOIN TemplateLineitemBlock B On B.id.documentTemplateCode=d.documentTemplateCode ").
			append(" AND B.id.blockNo = L.lineItemBlockNo").
			append(" AND B.id.tenantCode= d.tenantCode").
			append(" AND B.id.applicationCode="+documentDataRepository.getTenantIdentity().getApplicationCode());
					// LEFT JOINs keep line items that lack component 5038; COALESCE maps a missing
					// value to master code 0.
					if(outLocationStockTransComponentPresent){
						joinString.append("").
						append("     LEFT JOIN DocumentLineitemField itemLocComp  ").
						append("     ON itemLocComp.id.documentOwnCode=d.ownCode  ").
						append("     and d.finYearCode = itemLocComp.id.finYearCode ").
						append("     AND itemLocComp.id.componentCode =5038").
						append("     AND itemLocComp.id.lineItemBlockNo=L.lineItemBlockNo  ").
					    append("     AND itemLocComp.id.lineItemNo=L.lineItemNo ").
					    append(" LEFT Join PrimeMaster itemLocation ").
					    append(" ON itemLocation.masterType= 1").
					    append(" and itemLocComp.id.componentCode=5038").
					    append(" AND itemLocation.compCode=d.compCode ").
					    append(" AND itemLocation.tenantCode=d.tenantCode ").
					    append(" AND itemLocation.masterCode=COALESCE(itemLocComp.componentValue,0) ");
					    
					}
					// Same pattern as above for component 5037, under separate aliases so both can
					// be present in one query.
					if(inLocationStockTransComponentPresent){
						joinString.append("").
						append("     LEFT JOIN DocumentLineitemField itemLocCompin  ").
						append("     ON itemLocCompin.id.documentOwnCode=d.ownCode  ").
						append("     and d.finYearCode = itemLocCompin.id.finYearCode ").
						append("     AND itemLocCompin.id.componentCode =5037").
						append("     AND itemLocCompin.id.lineItemBlockNo=L.lineItemBlockNo  ").
					    append("     AND itemLocCompin.id.lineItemNo=L.lineItemNo ").
					    append(" LEFT Join PrimeMaster itemLocationIn ").
					    append(" ON itemLocationIn.masterType= 1").
					    append(" and itemLocCompin.id.componentCode=5037").
					    append(" AND itemLocationIn.compCode=d.compCode ").
					    append(" AND itemLocationIn.tenantCode=d.tenantCode ").
					    append(" AND itemLocationIn.masterCode=COALESCE(itemLocCompin.componentValue,0) ");
					}
			
		}else if(levelOfReport==1){ //rowWise
			joinString.append(" FROM DocumentMain  d").
			append(" JOIN DocumentField A ").
			append(" ON d.ownCode =A.id.documentOwnCode And d.finYearCode =A.id.finYearCode ");										
		}else if(levelOfReport==4 && !sumOfLineItemFieldsclubbedFields){
			joinString.append(" FROM DocumentMain  d ").
			append(" JOIN DocumentLineitemField L ").
			append(" ON d.ownCode =L.id.documentOwnCode And d.finYearCode =L.id.finYearCode ").
			append(" JOIN ComponentMaster C1 ON C1.id.componentCode = L.componentCode ").
			append(" and d.tenantCode=C1.id.tenantCode ").
			append(" JOIN TemplateLineitemBlock B On B.id.documentTemplateCode=d.documentTemplateCode ").
			append(" AND B.id.blockNo = L.lineItemBlockNo").
			append(" AND B.id.tenantCode= d.tenantCode").
			append(" AND B.id.applicationCode="+documentDataRepository.getTenantIdentity().getApplicationCode());
		}else if(sumOfLineItemFieldsclubbedFields){
			// Clubbed lines are matched per block and line number against component 5002 only.
			joinString.append(" FROM DocumentMain  d ").
			append(" JOIN DocumentLineitemClubbing g ON d.ownCode=g.id.documentOwnCode AND g.id.clubbingType=1").
			append(" JOIN PrimeMasterDetail h ON g.entityCode=h.masterCode ").
			append(" AND d.compCode=h.compCode").
			append(" AND h.tenantCode=d.tenantCode").
			append(" AND h.masterType=108").
			append(" AND h.id.fieldNo=6 ").
			append(" JOIN DocumentLineitemField L ").
			append(" ON d.ownCode =L.id.documentOwnCode And d.finYearCode =L.id.finYearCode AND L.id.componentCode = 5002")
			.append(" AND g.lineItemNo = L.lineItemNo")
			.append(" and g.lineItemBlockNo=L.lineItemBlockNo");
		}
		return joinString.toString();
	}

		/*
		 * To Prepare the HAVING part from the filters of the report
		 */

		private String getFilterStringForQuery(List<Map<String, Object>> selectedFilterDetailsListOfReport,
				List<Map<String, Object>> selectedColumnDetailsList, byte levelOfReport) {

			
			String withHavingString = null;
			StringBuilder filterPartString = new StringBuilder(100);
			// Filter
			int operator = 0;
			int dataType = 0;
			int useFor = 2;// 1=normal,2=filter
			for (Map<String, Object> map : selectedFilterDetailsListOfReport) {
				operator = Integer.parseInt(map.get("operator").toString());
				dataType = 0;
				dataType = Integer.parseInt(map.get("dataType").toString());
				int columnTypeCode = Integer.parseInt(map.get("columnTypeCode").toString());
				int subColumnTypeCode=Integer.parseInt(map.get("subColumnTypeCode").toString());
				if(columnTypeCode != 4 && columnTypeCode != 5 && columnTypeCode != 2&& subColumnTypeCode!=6
						 && columnTypeCode != 8 && columnTypeCode != 9&& !(levelOfReport == 1 && columnTypeCode == 3)&& !(levelOfReport == 2 && columnTypeCode == 1)&&Integer.parseInt(map.get("isMastersValueFilter").toString())!=2) {
					if (filterPartString.length() > 0 && Integer.parseInt(map.get("isMastersValueFilter").toString())!=2) {
						filterPartString.append(" and ");

					}
					// Pick list and choice list filters
					if (Integer.parseInt(map.get("isRangeFilter").toString()) != 1 && Integer.parseInt(map.get("isRangeFilter").toString()) != 2 && Integer.parseInt(map.get("isRangeFilter").toString()) != 3) {
						if (Integer.parseInt(map.get("isPickListTypeFilter").toString()) == 1&&Integer.parseInt(map.get("isMastersValueFilter").toString())!=2) {
							if ((Integer.parseInt(map.get("componentCode").toString())>0&&Integer.parseInt(map.get("componentCode").toString())<5000) || Integer.parseInt(map.get("componentCode").toString())>10000)
							{
								filterPartString.append("MAX(CASE WHEN A.componentCode =" + map.get("componentCode").toString()).append(" THEN COALESCE(A.componentValue, 0) ELSE '' END )");
							}else if(Integer.parseInt(map.get("componentCode").toString())>5000&&Integer.parseInt(map.get("componentCode").toString())<10000)
							{
								filterPartString.append(" MAX(CASE WHEN L.componentCode =" + map.get("componentCode").toString()).append(" THEN COALESCE(L.componentValue, 0) ELSE '' END )");
							}
							filterPartString.append(userDefinableColumnService.getOperatorWiseFilterString(operator, map, 2, 0));
						} else if (Integer.parseInt(map.get("isChoiceListFilter").toString()) == 1) {
							if ((Integer.parseInt(map.get("componentCode").toString())>0&&Integer.parseInt(map.get("componentCode").toString())<5000) || Integer.parseInt(map.get("componentCode").toString())>10000)
							{
								filterPartString.append(getColumnPartStringForDocumentLevel(map, useFor));
							}else if(Integer.parseInt(map.get("componentCode").toString())>5000&&Integer.parseInt(map.get("componentCode").toString())<10000)
							{
								filterPartString.append(getColumnPartStringForInventoryLevel(map, useFor));
							}
							// Quotes in the value are doubled so it stays a single string literal
							filterPartString.append(" = '" + map.get("choiceLookup").toString().replace("'", "''") + "'");
						}

					}else {
						// Range filters
						if ((Integer.parseInt(map.get("componentCode").toString())>0&&Integer.parseInt(map.get("componentCode").toString())<5000) || Integer.parseInt(map.get("componentCode").toString())>10000)
						{
							filterPartString.append(getColumnPartStringForDocumentLevel(map, useFor));
						}else if(Integer.parseInt(map.get("componentCode").toString())>5000&&Integer.parseInt(map.get("componentCode").toString())<10000)
						{
							filterPartString.append(getColumnPartStringForInventoryLevel(map, useFor));
						}
						if (Integer.parseInt(map.get("isRangeFilter").toString()) == 1) {
							filterPartString.append(userDefinableColumnService.getOperatorWiseFilterString(operator, map, dataType, 1));
						} else if (Integer.parseInt(map.get("isRangeFilter").toString()) == 2) {
							filterPartString.append(userDefinableColumnService.getOperatorWiseFilterString(operator, map, 0, 0));
						} else if (Integer.parseInt(map.get("isRangeFilter").toString()) == 3) {
							filterPartString.append(userDefinableColumnService.getOperatorWiseFilterString(operator, map, 1, 0));
						}
					}
				}
			}
			if (filterPartString.length() > 0) {
				withHavingString = " HAVING " + filterPartString.toString();
			}
			return withHavingString;
		}

		/*
		 * To Prepare the columns string & join string & having string
		 */

		private Map<String, String> getColumnStringForQuery(List<Map<String, Object>> selectedColumnDetailsListOfReport,
				byte levelOfReport, List<Map<String, Object>> selectedFilterDetailsListOfReport) {

			Map<String, String> result = new HashMap<String, String>();
			StringBuilder columnPartString = new StringBuilder(1000);
			StringBuilder joinString = new StringBuilder(1000);
			Map<String, Object> filterMap = new HashMap<String, Object>();
			StringBuilder havingString = new StringBuilder(200);
			String aliase = "";
			int useFor = 1;// 1=normal,2=filter
			int i = 0, j = 0, k = 0;
			int useForServiceFilter = 0;
			Map<String, StringBuilder> masterFieldResultForDoc = new HashMap<String, StringBuilder>();
			Map<String, StringBuilder> masterFieldResult = new HashMap<String, StringBuilder>();
			boolean checkFlag = true;
			for (Map<String, Object> selectedColumnDetails : selectedColumnDetailsListOfReport) {

				Integer columnTypeCode = Integer.parseInt(selectedColumnDetails.get("columnTypeCode").toString());
				Integer subCriteriaCode3 = 0;
				try {
					subCriteriaCode3 = Integer.parseInt(selectedColumnDetails.get("subCriteriaCode3").toString());
				} catch (Exception e) {
					subCriteriaCode3 = 0;
				}
				Integer componentCode = Integer.parseInt(selectedColumnDetails.get("componentCode").toString());
				switch (columnTypeCode) {

				case 1:
					/* For DocumentLevel */
					if (levelOfReport != 2) {
						if (columnPartString.length() > 0) {
							columnPartString.append(",");
						}
						columnPartString.append(getColumnPartStringForDocumentLevel(selectedColumnDetails, useFor));
						if (checkFlag) {
							columnPartString
									.append(" ,max(case when A.componentCode = 84 then coalesce(A.componentValue,0) ELSE 0 END)  As orderReferenceCode")
									.append(" ,max(case when A.componentCode = 95 then coalesce(A.componentValue,0) ELSE 0 END)  As orderType").append(" ,d.documentTemplateCode AS docTemplateCode");
							checkFlag = false;
						}
					}
					break;
				case 3:
					/* For Inventory Level Case */
					if (levelOfReport != 1 && subCriteriaCode3 < 9000) {
						if (columnPartString.length() > 0) {
							columnPartString.append(",");
						}
						if (Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) == 5013) {
							j++;
							aliase = "Att" + j;
							/*
							 * To Check Filter is apply or not for this column
							 */
							filterMap = null;
							filterMap = isColumnHasFilter(selectedFilterDetailsListOfReport, selectedColumnDetails);
							if (filterMap != null) {
								useForServiceFilter = 1;
							} else {
								useForServiceFilter = 0;
							}

							masterFieldResult = getColumnStringForAttribute(aliase, selectedColumnDetails, useForServiceFilter, filterMap);
							columnPartString.append(masterFieldResult.get("columnString"));
							joinString.append(masterFieldResult.get("joinString"));
							if (havingString.length() > 0 && useForServiceFilter == 1) {
								havingString.append(" AND ");
							}
							havingString.append(masterFieldResult.get("havingString"));
						} else if (Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) == 5025 || Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) == 5196
								|| Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) == 5026) {

							if (Integer.parseInt(selectedColumnDetails.get("subCriteriaCode4").toString()) == 9030) {
								filterMap = isColumnHasFilter(selectedFilterDetailsListOfReport, selectedColumnDetails);
								if (filterMap != null) {
									useForServiceFilter = 1;
								} else {
									useForServiceFilter = 0;
								}
								columnPartString.append(getColumnPartStringForInventoryLevel(selectedColumnDetails, useFor));

								if (havingString.length() > 0 && useForServiceFilter == 1) {
									havingString.append(" AND ");
								}
								if (useForServiceFilter == 1) {
									havingString.append(getColumnPartStringForInventoryLevel(selectedColumnDetails, 2));
									havingString.append(userDefinableColumnService.getOperatorWiseFilterString(Integer.parseInt(filterMap.get("operator").toString()), filterMap, 3, 0));
								}
							}
							else
							{							
								k++;
								aliase = "club" + k;
								filterMap = isColumnHasFilter(selectedFilterDetailsListOfReport, selectedColumnDetails);
								if (filterMap != null) {
									useForServiceFilter = 1;
								} else {
									useForServiceFilter = 0;
								}
								masterFieldResult = getColumnStringForServiceCharges(aliase, selectedColumnDetails, useForServiceFilter, filterMap,componentCode);
								columnPartString.append(masterFieldResult.get("columnString").toString());
								joinString.append(masterFieldResult.get("joinString").toString());
								if (havingString.length() > 0 && useForServiceFilter == 1) {
									havingString.append(" AND ");
								}
								havingString.append(masterFieldResult.get("havingString").toString());
							}
						} else {
							columnPartString.append(getColumnPartStringForInventoryLevel(selectedColumnDetails, useFor));
						}
					}
					break;
				case 9:
					/* For Document Master Field Column */
					/*=================Master Field at INVENTORY=====================*/
					if (levelOfReport == 2 && (componentCode > 5000) && (componentCode < 10000)) {
						if (columnPartString.length() > 0) {
							columnPartString.append(",");
						}
						i++;
						aliase = "MF" + i;
						masterFieldResult = getColumnStringForMasterField(aliase, selectedColumnDetails, i, 0);
						columnPartString.append(masterFieldResult.get("columnString").toString());
						joinString.append(masterFieldResult.get("joinString").toString());

					}
					/*=====================Master Field at DOCUMENT================*/
					if (levelOfReport == 1 && (componentCode<=5000 || componentCode>=10000)) {
						if (columnPartString.length() > 0) {
							columnPartString.append(",");
						}
						i++;
						aliase = "MF" + i;
						masterFieldResultForDoc = getColumnStringForMasterField(aliase, selectedColumnDetails, i, 0);
						columnPartString.append(masterFieldResultForDoc.get("columnString").toString());
						joinString.append(masterFieldResultForDoc.get("joinString").toString());

					}
					break;
				}
			}
			String columnPartString1 = new String();
			if (columnPartString.length() > 0) {
				columnPartString1 = "Select d.ownCode As docOwnCode, d.documentDate As documentDate, d.documentTemplateCode As documentTemplateCode,  d.documentMasterCode As documentMasterCode,  d.documentSeries As documentSeries,  d.documentNo As docNo, MAX(d.cancelFlag) As documentCancelFlag,  MAX(d.branchCode) As branchCode, "
						+ columnPartString.toString();
				if (levelOfReport == 2) {

					columnPartString1 = columnPartString1 + ", L.lineItemNo As " + "lineItemNo" + " , B.blockName As " + "blockNameOfLineItem" + " , L.id.lineItemBlockNo As " + "blockCodeOfLineItem" + " ";
				}

			} else if (columnPartString.length() == 0 && levelOfReport == 1) {
				columnPartString1 = "Select d.ownCode As docOwnCode, d.documentDate As documentDate, d.documentTemplateCode As documentTemplateCode,  d.documentMasterCode As documentMasterCode,  d.documentSeries As documentSeries,  d.documentNo As docNo, MAX(d.cancelFlag) As documentCancelFlag , MAX(d.branchCode) As branchCode "
						+ columnPartString.toString();
			}
			/* Line item report without selected columns still gets the line item columns */
			if (levelOfReport == 2 && columnPartString.length() == 0) 
			{
					columnPartString1 = "Select d.ownCode As docOwnCode, d.documentDate As documentDate, d.documentTemplateCode As documentTemplateCode,  d.documentMasterCode As documentMasterCode,  d.documentSeries As documentSeries,  d.documentNo As docNo, MAX(d.cancelFlag) As documentCancelFlag,  MAX(d.branchCode) As branchCode "
							+ ", L.lineItemNo As lineItemNo , B.blockName As blockNameOfLineItem , L.id.lineItemBlockNo As blockCodeOfLineItem ";

			}
			result.put("columnString", columnPartString1.toString());
			result.put("joinString", joinString.toString());
			result.put("havingString", havingString.toString());
			return result;
		}

		private Map<String, Object> isColumnHasFilter(List<Map<String, Object>> selectedFilterDetailsListOfReport, Map<String, Object> selectedColumnDetails) {
			int colOwnCodeInFilter = 0;
			int colOwnCode = Integer.parseInt(selectedColumnDetails.get("columnOwnCode").toString());
			for (Map<String, Object> filterMap : selectedFilterDetailsListOfReport) {
				colOwnCodeInFilter = Integer.parseInt(filterMap.get("columnOwnCode").toString());
				if (colOwnCodeInFilter == colOwnCode) {
					return filterMap;
				}
			}
			return null;
		}
	
    public Map<String, StringBuilder> getColumnStringForServiceCharges(String aliase,Map<String, Object> selectedColumnDetails,int useFor,
    		Map<String, Object>filterMap,int componentCode){
    	
    	StringBuilder columnPartString = new StringBuilder(100); 
        StringBuilder joinPartString = new StringBuilder(100);
        StringBuilder havingString = new StringBuilder(100);
        int ownCodeOfFixedField = Integer.parseInt(selectedColumnDetails.get("subCriteriaCode4").toString());
        Map<String, StringBuilder> result = new HashMap<String, StringBuilder>();
        switch (ownCodeOfFixedField) {
	        case 9022: //Rate
	            columnPartString
	                    .append(" MAX(CASE WHEN "+aliase+".extraField2=11 and d.documentTemplateCode in (60,68,71)  THEN "+aliase+".rate  else ");
	            columnPartString
	                    .append("CASE WHEN "+aliase+".extraField2=6  and d.documentTemplateCode IN (1,61,72,36)  THEN "+aliase+".rate  else ");
	            columnPartString
	                    .append("CASE WHEN "+aliase+".extraField2=1  THEN ");
	            if (componentCode == 5025) {
	            	columnPartString.append(" " + aliase + ".rate ");
	            } else {
	            	columnPartString.append(" 0.00 ");
	            }
	            columnPartString.append(" END END END) ");
	            break; 
	        case 9023: //Amount
	            columnPartString
	                    .append(" MAX(CASE WHEN "+aliase+".extraField2=11 and d.documentTemplateCode in (60,68,71)  THEN "+aliase+".amount  else ");
	            columnPartString
	                    .append("CASE WHEN "+aliase+".extraField2=6  and d.documentTemplateCode IN (1,61,72,36)  THEN "+aliase+".amount  else ");
	            columnPartString.append("CASE WHEN "+aliase+".extraField2=1  THEN ");
	            if (componentCode == 5025) {
	            	columnPartString.append(" "+aliase+".amount ");
	            } else {
	            	columnPartString.append(" 0.00 ");
	            }
	            columnPartString.append(" END END END) ");
	            break;
	        case 9024: //Rate
	            columnPartString
	                    .append(" MAX(CASE WHEN "+aliase+".extraField2=12 and d.documentTemplateCode in (60,68,71) AND "+aliase+".id.clubbingType = 2  THEN "+aliase+".rate  else ");
	            columnPartString
	                    .append("CASE WHEN "+aliase+".extraField2=7  and d.documentTemplateCode IN (1,61,72,36)  AND "+aliase+".id.clubbingType = 2   THEN "+aliase+".rate  else ");
	            columnPartString.append("CASE WHEN "+aliase+".extraField2=2  AND "+aliase+".id.clubbingType = 2    THEN  ");
	            if (componentCode == 5025) {
	            	columnPartString.append(" "+aliase+".rate ");
	            } else {
	            	columnPartString.append(" 0.00 ");
	            }
	            columnPartString.append(" ELSE 0.00 END END END) ");
	            break;
	        case 9025: //Qty
	            columnPartString
	                    .append(" MAX(CASE WHEN "+aliase+".extraField2=12 and d.documentTemplateCode in (60,68,71) THEN "+aliase+".unitQty  else ");
	            columnPartString
	                    .append("CASE WHEN "+aliase+".extraField2=7  and d.documentTemplateCode IN (1,61,72,36)  THEN "+aliase+".unitQty  else ");
	            columnPartString.append("CASE WHEN "+aliase+".extraField2=2  THEN  ");
	            if (componentCode == 5025) {
	            	columnPartString.append(" "+aliase+".unitQty ");
	            } else {
	            	columnPartString.append(" 0.00 ");
	            }
	            columnPartString.append(" ELSE 0.000 END END END) ");
	            break;
	          
	        case 9026: //Amount
	            columnPartString
	                    .append(" MAX(CASE WHEN "+aliase+".extraField2=12 and d.documentTemplateCode in (60,68,71)  THEN "+aliase+".amount  else ");
	            columnPartString
	                    .append("CASE WHEN "+aliase+".extraField2=7  and d.documentTemplateCode IN (1,61,72,36)  THEN "+aliase+".amount  else ");
	            columnPartString.append("CASE WHEN "+aliase+".extraField2=2  THEN  ");
	            if (componentCode == 5025) {
	            	columnPartString.append(""+aliase+".amount ");
	            } else {
	            	columnPartString.append(" 0.00 ");
	            }
	            columnPartString.append(" END END END) ");
	            break;
	        case 9027:
	            columnPartString
	                    .append(" MAX(CASE WHEN "+aliase+".extraField2=12 and d.documentTemplateCode in (60,68,71)  THEN "+aliase+".extraField3  else ");
	            columnPartString
	                    .append("CASE WHEN "+aliase+".extraField2=7  and d.documentTemplateCode IN (1,61,72,36)  THEN "+aliase+".extraField3  else ");
	            columnPartString.append("CASE WHEN "+aliase+".extraField2=2  THEN ");
	            if (componentCode == 5025) {
	            	columnPartString.append(""+aliase+".extraField3 ");
	            } else {
	            	columnPartString.append(" 0.00 ");
	            }
	            columnPartString.append(" END END END) ");
	            break;
	        case 9028:
	            columnPartString
	                    .append(" MAX(CASE WHEN "+aliase+".extraField2=13 and d.documentTemplateCode in (60,68,71)  THEN "+aliase+".amount  else ");
	            columnPartString
	                    .append("CASE WHEN "+aliase+".extraField2=9  and d.documentTemplateCode IN (1,61,72,36)  THEN "+aliase+".amount  else ");
	            columnPartString.append("CASE WHEN "+aliase+".extraField2=3  THEN ");
	            if (componentCode == 5025) {
	            	columnPartString.append(""+aliase+".amount ");
	            } else {
	            	columnPartString.append(" 0.00 ");
	            }
	            columnPartString.append(" END END END) ");
	            break;  
	        case 9029: //Sub Entity
	           
            	columnPartString
	                    .append(" MAX(CASE WHEN "+aliase+".extraField2=11 and d.documentTemplateCode in (60,68,71)  THEN s.description  else ");
	            columnPartString
	                    .append("CASE WHEN "+aliase+".extraField2=6  and d.documentTemplateCode IN (1,61,72,36)  THEN  s.description  else ");
	            columnPartString.append("CASE WHEN "+aliase+".extraField2=1  THEN  ");
	            if (componentCode == 5025) {
	            	columnPartString.append(" s.description ");
	            } else {
	            	columnPartString.append(" '' ");
	            }
	            columnPartString.append(" END END END) ");	            
	            
	            break;
	        case 9031:
        		columnPartString
	        			.append(" MAX(CASE WHEN "+aliase+".extraField2 in (2,12,7) AND "+aliase+".rateCalcType = 1 THEN '%OfNtWt' ELSE ")
	        			.append(" CASE WHEN "+aliase+".extraField2 in (2,12,7) AND "+aliase+".rateCalcType = 2 THEN '%OfGtWt'  ELSE ")
	        			.append(" CASE WHEN "+aliase+".extraField2 in (2,12,7) AND "+aliase+".rateCalcType = 3 THEN 'Pcs' ELSE ")
	        			.append(" CASE WHEN "+aliase+".extraField2 in (2,12,7) AND "+aliase+".rateCalcType = 4 THEN 'Fix' END END END END) ");
	        	break;
	        case 9032:
	        	columnPartString
		        	.append(" MAX(CASE WHEN "+aliase+".extraField2 IN (1,6,11) AND ")
		        	.append(" "+aliase+".rateCalcType = 1 THEN '/Nwt' ELSE ")
		        	.append(" CASE WHEN "+aliase+".extraField2 IN (1,6,11) AND "+aliase+".rateCalcType = 2 THEN '/Gwt'  ELSE")
		        	.append(" CASE WHEN "+aliase+".extraField2=1 AND "+aliase+".rateCalcType = 3 THEN '/Pcs' ELSE")
		        	.append(" CASE WHEN "+aliase+".extraField2 IN (1,6,11) AND "+aliase+".rateCalcType = 4 THEN '/Fix' ELSE")
		        	.append(" CASE WHEN "+aliase+".extraField2 IN (1,6,11) AND "+aliase+".rateCalcType = 5 THEN '/%OfNwt' ELSE")
		        	.append(" CASE WHEN "+aliase+".extraField2 IN (1,6,11) AND "+aliase+".rateCalcType = 6 THEN '/%OfGwt'")
		        	.append(" END END END END  END  END) ");
	        	break;
			default:
				break;
        }
        if(useFor == 1){
        	havingString.append(columnPartString.toString());
        	havingString.append(userDefinableColumnService.getOperatorWiseFilterString(Integer.parseInt(filterMap.get("operator").toString()),filterMap,3, 0));
        }
        columnPartString.append( " As " + selectedColumnDetails.get("columnName").toString());
        joinPartString.append(" LEFT JOIN DocumentLineitemClubbing " + aliase + " ")
        				.append(" ON "+aliase+".id.clubbingType = 2 ")
				        .append(" AND "+aliase+".documentOwnCode=d.id.ownCode ")
				        .append(" AND "+aliase+".finYearCode=d.finYearCode ")
				        .append(" AND "+aliase+".id.lineItemBlockNo=L.lineItemBlockNo ")
				        .append(" AND "+aliase+".id.lineItemNo=L.lineItemNo ");
        if (ownCodeOfFixedField == 9022 || ownCodeOfFixedField == 9023) {
        	joinPartString.append(" AND "+aliase+".extraField2 in ( ");
        	joinPartString.append(" " + " 1,11,6");
        	joinPartString.append(" " + " ) ");
        }
        if (ownCodeOfFixedField == 9024 || ownCodeOfFixedField == 9025 || ownCodeOfFixedField == 9026
                || ownCodeOfFixedField == 9027) {
        	joinPartString.append(" AND "+aliase+".extraField2 in (2,12,7) ");
        }
        if (ownCodeOfFixedField == 9028) {
        	joinPartString.append(" AND "+aliase+".extraField2 in (3,9,13) ");
        }
        if (ownCodeOfFixedField == 9029) {
        	joinPartString.append(" AND "+aliase+".extraField2=1 ");
        	joinPartString.append(" LEFT JOIN  SecondaryMaster s  ")
        					.append(" ON s.masterType=120 ")
        					.append(" AND "+aliase+".subEntityCode=s.masterCode ")
        					.append(" AND d.id.compCode=s.compCode ")
        					.append(" AND d.id.tenantCode=s.tenantCode ");
        }
        result.put("columnString", columnPartString);
        result.put("joinString", joinPartString);
        result.put("havingString", havingString);
        return result;
    }
    
    
    public Map<String, StringBuilder> getColumnStringForAttribute(String aliase,Map<String, Object> selectedColumnDetails,int useFor, Map<String, Object>filterMap){
   
    	StringBuilder columnPartString = new StringBuilder(100); 
        StringBuilder joinPartString = new StringBuilder(100);
        StringBuilder havingString = new StringBuilder(100);
        Map<String, StringBuilder> result = new HashMap<String, StringBuilder>();
        columnPartString
                .append(" MAX(CASE WHEN ")
                .append(aliase+".id.attributeCode= ")
                .append(selectedColumnDetails.get("subCriteriaCode4").toString())
                .append(" AND  LENGTH(TRIM(STR(")
                .append(aliase+".attributeValue))) =0 ")
                .append(" THEN   TRIM(STR(")
                .append(aliase+".attributeLookupValue))")
                .append(" ELSE  STR("+aliase)
                .append(".attributeValue) END ) ");
        if(useFor == 1){
        	havingString.append(columnPartString.toString());
        	havingString.append(userDefinableColumnService.getOperatorWiseFilterString(Integer.parseInt(filterMap.get("operator").toString()),filterMap,3, 0));
        }
        columnPartString.append( " As "
                + selectedColumnDetails.get("columnName").toString());
        String aliaseForMainField = "L";
        joinPartString
                .append(" LEFT  JOIN DocumentLineitemAttribute "+aliase+" ON ")
                .append(" " + aliase + ".id.lineItemBlockNo= "+aliaseForMainField+".lineItemBlockNo ")
                .append(" AND "+aliase+".id.lineItemNo="+aliaseForMainField+".lineItemNo ")
                .append(" AND d.id.ownCode="+aliase+".id.documentOwnCode ")
                .append(" AND d.finYearCode="+aliase+".id.finYearCode ")
                .append(" AND "+aliase+".id.entryClubPosition=1 ")
                .append(" AND "+aliase+".attributeCode= ")
                .append(selectedColumnDetails.get("subCriteriaCode4").toString());

        result.put("columnString", columnPartString);
        result.put("joinString", joinPartString);
        result.put("havingString", havingString);
        return result;
    }
    
    
    public Map<String, StringBuilder> getColumnStringForMasterField(String aliase,Map<String, Object> selectedColumnDetails,int useFor, int rptLevel){

    	StringBuilder columnPartString = new StringBuilder(200); 
        StringBuilder joinPartString = new StringBuilder(200);
        Map<String, StringBuilder> result = new HashMap<String, StringBuilder>();
        columnPartString
                .append(" MAX(CASE WHEN ")
                .append(aliase+".id.fieldNo =")
                .append(selectedColumnDetails.get("subCriteriaCode4").toString())
                .append(" AND ")
                .append(" "+aliase+".fieldLookupValue!='' THEN ")
                .append(aliase+".fieldLookupValue ")
                .append(" ELSE " + aliase + ".fieldValue END) ");

        columnPartString.append(" As "+ selectedColumnDetails.get("columnName").toString());

        int mainMasterType = 0;
        String tableName = "";

        mainMasterType = Integer.parseInt(selectedColumnDetails.get("subCriteriaCode3").toString());
        MasterTable masterTable = getTableName(mainMasterType);
		if(masterTable == MasterTable.PRIME_MASTER){
			tableName = " PrimeMasterDetail ";
		}else if(masterTable == MasterTable.SECONDARY_MASTER){
			tableName = " SecondaryMasterDetail ";
		}
		
		String aliaseForMainField = "";
		
		if(Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) > 5000 && Integer
		.parseInt(selectedColumnDetails.get("componentCode").toString()) <= 10000){
			aliaseForMainField = " L";
		}else{
			aliaseForMainField = " A";
		}
		
		joinPartString.append(" LEFT JOIN "+tableName+" "+aliase+" ")
						.append(" ON  "+aliase+".masterCode =  CASE WHEN ")
						.append(" "+aliaseForMainField+".componentCode = ")
						.append(selectedColumnDetails.get("componentCode") + " ")
						.append(" THEN COALESCE(" + aliaseForMainField + ".componentValue, 0) ")
						.append(" ELSE ''    END ")
						.append(" AND "+aliase+".masterType = " + mainMasterType)
						.append(" AND "+aliase+".compCode = d.compCode")
						.append(" AND "+aliase+".tenantCode = d.tenantCode")
						.append(" AND "+aliase+".id.fieldNo = ")
						.append(selectedColumnDetails.get("subCriteriaCode4").toString() + " ");

        result.put("columnString", columnPartString);
        result.put("joinString", joinPartString);
       
        return result;
    }
    
    
    private Object getColumnPartStringForPaymentDetails(Map<String, Object> selectedColumnDetails, int useFor) {
		
		StringBuilder columnNameString = null;
		
		if ((Integer.parseInt(selectedColumnDetails
				.get("subCriteriaCode1").toString()) == 3)) {
			columnNameString = new StringBuilder(100)
					.append(" SUM( CASE WHEN P.receiptOrPayment = 1 ")
					.append(" AND P.paymentType = ")
					.append(selectedColumnDetails
							.get("criteriaCode").toString())
					.append(" THEN  COALESCE(P.amount, 0) ELSE ")
					.append(" CASE  WHEN P.paymentType = ")
					.append(selectedColumnDetails
							.get("criteriaCode").toString())
					.append(" AND P.receiptOrPayment = 2 THEN ")
					.append(" COALESCE(P.amount*-1, 0)   ELSE 0  END ")
					.append(" END ) ");
		} else {
			columnNameString = new StringBuilder(100)
					.append(" SUM( CASE WHEN P.receiptOrPayment = ")
					.append(selectedColumnDetails
							.get("subCriteriaCode1") + " ")
					.append(" AND P.paymentType = ")
					.append(selectedColumnDetails
							.get("criteriaCode").toString())
					.append(" THEN ")
					.append(" COALESCE(P.amount, 0) ELSE 0  END ) ");
		}
		if (useFor == 1) {
			columnNameString.append(" AS ")
							.append(selectedColumnDetails
								.get("columnName").toString());
		}
		return columnNameString.toString();
	}
    
    
    private String getColumnPartStringForPaymentAmount(Map<String, Object> selectedColumnDetails, Integer columnTypeCode,
			int useFor, int reportOwnCode, List<Map<String, Object>> runTimeFilterDetails) {
		
		String filterStr = "";
		
		int columnOwnCode = Integer.parseInt(selectedColumnDetails.get("columnOwnCode").toString());
		
		List<Integer> columnTypeList = new ArrayList<Integer>();
		columnTypeList.add(4);
		
		getColumnAndFilterDetails(reportOwnCode,
				columnTypeList, columnOwnCode, 2, 0);
		
		StringBuilder columnNameString = null;
		
		if ((Integer.parseInt(selectedColumnDetails
				.get("subCriteriaCode2").toString()) == 3)) {
			columnNameString = new StringBuilder(100)
					.append(" SUM( CASE WHEN P.receiptOrPayment =  ")
					.append(AccountingEffectType.RECEIVABLE.ordinal()).append(" AND P.paymentType = ")
					.append(selectedColumnDetails
							.get("criteriaCode").toString())
					.append(" THEN  COALESCE(P.amount, 0) ELSE ")
					.append(" CASE  WHEN P.paymentType = ")
					.append(selectedColumnDetails
							.get("criteriaCode").toString())
					.append(" AND P.receiptOrPayment = ")
					.append(AccountingEffectType.PAYABLE.ordinal()).append(" THEN ")
					.append(" COALESCE(P.amount*-1, 0)   ELSE 0  END ")
					.append(" END ) ");
		} else {
			columnNameString = new StringBuilder(100)
					.append(" SUM( CASE WHEN P.receiptOrPayment = ")
					.append(selectedColumnDetails
							.get("subCriteriaCode2") + " ")
					.append(" AND P.paymentType = ")
					.append(selectedColumnDetails
							.get("criteriaCode").toString())
					.append(" THEN ")
					.append(" COALESCE(P.amount, 0) ELSE 0  END ) ");
		}
		if (useFor == 1) {
			columnNameString.append(" AS ")
							.append(selectedColumnDetails
								.get("columnName").toString());
		}
		return columnNameString.toString();
	}
    
    
    private String getColumnPartStringForDocumentLevel(Map<String, Object> selectedColumnDetails, int useFor) {
		
		StringBuilder columnNameString = null;
		
		columnNameString = new StringBuilder(100);
		
		int componentCode = Integer.parseInt(selectedColumnDetails.get("componentCode").toString());
		int dataType = Integer.parseInt(selectedColumnDetails.get("dataType").toString());
		int fixedFieldcase=Integer.parseInt(selectedColumnDetails.get("subColumnTypeCode").toString());
		
		int decimalPoint = 0;
		if(selectedColumnDetails.containsKey("decimalPoint")){
			decimalPoint=Integer.parseInt(selectedColumnDetails.get("decimalPoint").toString()); 
		}
		
		if(fixedFieldcase!=6)
		{
			Map<String, Object> map =getEntryModeComponentMaster(componentCode);
			int entryMode=0;
			if(map.size()>0 && map!=null){
				entryMode=Integer.parseInt(map.get("entryMode").toString());
			}
			
			// numeric entries: -99999999 marks a missing value, which is reported as 0
			if(entryMode==1 && dataType==2)
			{
				if(decimalPoint >= 0){
					columnNameString.append(" cast (");
				}
				
				columnNameString.append(" (CASE WHEN  ");
			}
			if (useFor != 3) {
				columnNameString.append(" MAX ");
			}
			columnNameString.append(" (CASE WHEN A.componentCode = ")
							.append(selectedColumnDetails.get("componentCode").toString());
			
			if(Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) ==  121){
	 			   String fieldNo = selectedColumnDetails.get("subCriteriaCode5").toString();
	 			   if(fieldNo.trim().length() == 0){
	 				  fieldNo = "0";
	 			   }
	 			   columnNameString.append(" AND  A.fieldNo = ")
	 							   .append(fieldNo);
	 			   String templateCode = selectedColumnDetails.get("subCriteriaCode2").toString();
	 			   if(templateCode.trim().length() == 0){
	 				  templateCode = "0";
	 			   }
		 		   columnNameString.append(" AND  d.documentTemplateCode = ")
		 			   			   .append(templateCode);
			}
			
			if (useFor != 3) {
				
				if(entryMode==1 && dataType==2){
					columnNameString.append(" THEN (A.componentValue+0) ELSE -99999999 ");
				} else if(entryMode==1 && dataType != 2){
					columnNameString.append(" THEN (A.componentValue) ELSE '' ");
				} else {
					columnNameString.append(" THEN A.componentLookupValue ELSE '' ");
				}
			}
			columnNameString.append(" END )  ");
			
			if(entryMode==1 && dataType==2)
			{
				columnNameString.append("  = -99999999 THEN 0 ELSE ");
				
				if (useFor != 3) {
					columnNameString.append(" MAX");
				}
				columnNameString.append(" (CASE WHEN A.componentCode = ")
								.append(selectedColumnDetails.get("componentCode").toString());
		
				if(Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) == 121){
					 String fieldNo = selectedColumnDetails.get("subCriteriaCode5").toString();
					 if(fieldNo.trim().length() == 0){
						 fieldNo = "0";
					 }
					 columnNameString.append(" AND  A.fieldNo = ").append(fieldNo);
					 
					 String templateCode = selectedColumnDetails.get("subCriteriaCode2").toString();
					 if(templateCode.trim().length() == 0){
						templateCode = "0";
					 }
					 columnNameString.append(" AND  d.documentTemplateCode = ").append(templateCode);
				}
				columnNameString.append(" THEN (A.componentValue+0) ELSE -99999999 END) END )");
				
				if(decimalPoint == 0 || decimalPoint == 2 || decimalPoint == 3){
					columnNameString.append(" AS string) ");
				}
			}
		} else{
			columnNameString.append(" 0 ");
		}	
		if (useFor == 1) {
			columnNameString.append(" As "
					+ selectedColumnDetails.get("columnName").toString());
		}
		return columnNameString.toString();
    }

	private String getColumnPartStringForInventoryLevel(Map<String, Object> selectedColumnDetails, int useFor) {
		int componentCode = Integer.parseInt(selectedColumnDetails.get("componentCode").toString());
		StringBuilder columnNameString = null;
		int dataType = Integer.parseInt(selectedColumnDetails.get("dataType").toString());
		int entryMode, subColumnTypeCode = Integer.parseInt(selectedColumnDetails.get("subColumnTypeCode").toString());
		int decimalPoint = 0;

		if (selectedColumnDetails.containsKey("decimalPoint")) {
			decimalPoint = Integer.parseInt(selectedColumnDetails.get("decimalPoint").toString());
		}

		Map<String, Object> map = getEntryModeComponentMaster(componentCode);
		entryMode = 0;
		if (map.size() > 0 && map != null) {
			entryMode = Integer.parseInt(map.get("entryMode").toString());
		}
		columnNameString = new StringBuilder(100);

		if (entryMode == 1 && dataType == 2 && componentCode != 5038 && componentCode != 5037) {
			if (decimalPoint >= 0) {
				columnNameString.append(" cast (");
			}
			columnNameString.append(" (CASE WHEN  ");

		}
		if (useFor != 3)
			columnNameString.append(" Max");

		columnNameString.append("(CASE WHEN L.componentCode = " + componentCode);
		if (useFor != 3) {
			if (componentCode == 5038) {

				columnNameString.append(" THEN COALESCE(itemLocation.description, 0) Else 0  ");

			} else if (componentCode == 5037) {
				columnNameString.append(" THEN COALESCE(itemLocationIn.description, 0) Else 0 ");
			}

			else if ((entryMode == 1 && dataType == 2)) {

				columnNameString.append(" THEN COALESCE(L.componentValue, 0) " + "ELSE -9999999999 ");
			} else if (entryMode == 1 && dataType != 2) {

				columnNameString.append(" THEN COALESCE(L.componentValue, '') ELSE '' ");
			} else {
				columnNameString.append(" THEN COALESCE(L.componentLookupValue, 0) ELSE '' ");
			}

		}

		columnNameString.append(" END )  ");

		if (entryMode == 1 && dataType == 2 && componentCode != 5038 && componentCode != 5037) {
			columnNameString.append("  = -9999999999 THEN 0 ELSE ");
			if (useFor != 3)
				columnNameString.append(" Max");
			columnNameString.append("(CASE WHEN L.componentCode = " + componentCode);
			if (useFor != 3)
				columnNameString.append(" THEN COALESCE(L.componentValue, 0) " + "ELSE -9999999999 END) END ) ");
			if (decimalPoint == 0 || decimalPoint == 2 || decimalPoint == 3) {
				columnNameString.append(" AS string) ");

			}
		}

		if (useFor == 1) {
			columnNameString.append(" As " + selectedColumnDetails.get("columnName").toString());
		}

		return columnNameString.toString();
	}

	private String getColumnPartStringForSumOfInventoryLevel(Map<String, Object> selectedColumnDetails, int useFor, String columnLineFilter) {
		StringBuilder columnNameString = new StringBuilder(100);

		if (useFor == 1) {
			columnNameString.append(" Sum");
		} else {
			columnNameString.append(" Max");
		}

		columnNameString.append("(CASE WHEN L.componentCode = ").append(Integer.parseInt(selectedColumnDetails.get("componentCode").toString()));
		if (selectedColumnDetails.get("subCriteriaCode5").toString().equalsIgnoreCase(selectedColumnDetails.get("blockNameOfLineItem").toString())) {
			columnNameString.append(" " + columnLineFilter + " ");
		}
		columnNameString.append(" AND C1.entryMode=1  AND B.blockName = '").append(escapeSqlLiteral(selectedColumnDetails.get("subCriteriaCode5").toString()) + "'");
		columnNameString.append(" THEN COALESCE(L.componentValue, 0) " + "ELSE  ").append( " CASE WHEN  L.componentCode = ").append(Integer.parseInt(selectedColumnDetails.get("componentCode").toString()))
				.append(" AND B.blockName = '").append(escapeSqlLiteral(selectedColumnDetails.get("subCriteriaCode5").toString()) + "'");

		columnNameString.append(" THEN COALESCE(L.componentLookupValue, 0) END " + " END ) ");
		if (useFor == 1) {
			columnNameString.append(" As " + selectedColumnDetails.get("columnName").toString());
		}

		return columnNameString.toString();
	}

	private static String escapeSqlLiteral(String value) {
		return value.replace("'", "''");
	}

	private StringBuilder getQueryForSumOfLineItemFileds(List<Map<String, Object>> selectedColumnDetailsListOfReport, Map<String, Object> reportMainInfo, int reportOwnCode,
			List<Map<String, Object>> selectedFilterDetailsListOfReport, String locationClause, List<Map<String, Object>> runTimeFilterDetails, List<Integer> productGroupCodeList,
			int productGroupCode, boolean outLocationStockTransComponentPresent, boolean inLocationStockTransComponentPresent, boolean sumOfLineItemFieldsclubbedFields) {
		List<FilterAndColumnCombineViewModel> filterAndColumnCombineViewModelList = new ArrayList<FilterAndColumnCombineViewModel>();
		List<Integer> columnTypeCodeList = new ArrayList<Integer>();
		columnTypeCodeList.add(2);

		filterAndColumnCombineViewModelList = getColumnAndFilterDetails(reportOwnCode, columnTypeCodeList, 0, 2, 0);
		filterAndColumnCombineViewModelList = addValueInFilterModel(runTimeFilterDetails, filterAndColumnCombineViewModelList);

		String joinFilter = "", columnLineFilter = "";
		if (filterAndColumnCombineViewModelList != null && !filterAndColumnCombineViewModelList.isEmpty()) {
			Map<String, String> filterString = getFilterStringForSumOfLineItemField(filterAndColumnCombineViewModelList);
			joinFilter = filterString.get("join");
			columnLineFilter = filterString.get("columnLineFilter");
		}

		StringBuilder queryBuilderForSumOfInv = new StringBuilder(1000);
		String columnStringForQuerySumOfInv = "", joinStringForQuerySumOfInv = "", whereClsStringForQuerySumOfInv = "";

		if (!sumOfLineItemFieldsclubbedFields) {
			columnStringForQuerySumOfInv = getColumnStringForQueryForSumOfQueries(selectedColumnDetailsListOfReport, 2, columnLineFilter, reportOwnCode,
					runTimeFilterDetails);
		} else {
			columnStringForQuerySumOfInv = getColumnStringForQueryForSumOfQueriesClubbed(selectedColumnDetailsListOfReport, 2, columnLineFilter, reportOwnCode,
					runTimeFilterDetails);
		}
		joinStringForQuerySumOfInv = getJoinStringForQuery((byte) 4, outLocationStockTransComponentPresent, inLocationStockTransComponentPresent,
				sumOfLineItemFieldsclubbedFields);
		if (productGroupCode > 0) {
			joinStringForQuerySumOfInv += " " + udrService.getProductGroupClassificationClauseForSumOfLineItem();
		}
		whereClsStringForQuerySumOfInv = getWhereClsStringForQueryForSumOfInv(reportMainInfo, locationClause);

		queryBuilderForSumOfInv.append(columnStringForQuerySumOfInv);
		queryBuilderForSumOfInv.append(joinStringForQuerySumOfInv);

		if (filterAndColumnCombineViewModelList != null && !filterAndColumnCombineViewModelList.isEmpty() && joinFilter != null) {
			queryBuilderForSumOfInv.append(joinFilter);
		}
		queryBuilderForSumOfInv.append(whereClsStringForQuerySumOfInv);

		return queryBuilderForSumOfInv;
	}

	private List<Map<String, Object>> modifyResultByAddingOtherResult(List<Map<String, Object>> result, List<Map<String, Object>> subResult, boolean flagForFilters, boolean flagForlineItem) {
		List<Map<String, Object>> resultWithAdditions = new ArrayList<Map<String, Object>>();
		Map<String, Map<String, Object>> tempMap = new HashMap<String, Map<String, Object>>();
		if (!flagForlineItem) {
			// This means that the method is maping for filters.
			for (Map<String, Object> mapOfResultForSumOfInv : subResult) {
				tempMap.put(mapOfResultForSumOfInv.get("docOwnCode").toString(), mapOfResultForSumOfInv);
			}
			Map<String, Object> mapOfResultNew = new HashMap<String, Object>();
			int i = 0;
			for (Map<String, Object> mapOfResult : result) {
				i++;
				long docOwnCode = new Integer(0).intValue();
				if (mapOfResult.containsKey("docOwnCode")) {
					if (mapOfResult.get("docOwnCode") != null) {
						docOwnCode = (Long) mapOfResult.get("docOwnCode");
					}
					mapOfResultNew = new HashMap<String, Object>();
					mapOfResultNew.putAll(mapOfResult);
					Map<String, Object> obj = new HashMap<>();
					if (mapOfResultNew.get("docOwnCode") != null) {
						obj = tempMap.get(mapOfResultNew.get("docOwnCode").toString());
					}
					if (obj != null) {
						mapOfResultNew.putAll(obj);
						if (flagForFilters) {
							resultWithAdditions.add(mapOfResultNew);
						}
						if (flagForlineItem) {
							resultWithAdditions.add(mapOfResultNew);
						}
						if (!flagForFilters && !flagForlineItem) {
							resultWithAdditions.add(mapOfResultNew);
						}
					}
				}
			}
		} else {
			Map<String, Object> mapOfResultNew = new HashMap<String, Object>();
			for (Map<String, Object> mapOfResult : result) {
				tempMap.put(mapOfResult.get("docOwnCode").toString(), mapOfResult);
			}

			for (Map<String, Object> mapOfResultForSumOfInv : subResult) {
				mapOfResultNew = new HashMap<String, Object>();
				mapOfResultNew.putAll(mapOfResultForSumOfInv);
				long subDocOwnCode = new Integer(0).intValue();
				if (mapOfResultForSumOfInv.containsKey("docOwnCode")) {
					subDocOwnCode = Integer.parseInt(mapOfResultForSumOfInv.get("docOwnCode").toString());
					Map<String, Object> obj = tempMap.get(mapOfResultForSumOfInv.get("docOwnCode").toString());
					if (obj != null) {
						mapOfResultNew.putAll(obj);
						if (flagForFilters) {
							resultWithAdditions.add(mapOfResultNew);
						}
						if (flagForlineItem) {
							resultWithAdditions.add(mapOfResultNew);
						}
						if (!flagForFilters && !flagForlineItem) {
							resultWithAdditions.add(mapOfResultNew);
						}
					}
				}

			}
		}
		return resultWithAdditions;
	}

	private String getWhereClsStringForQueryForSumOfInv(Map<String, Object> reportMainInfo, String locationClause) {

		StringBuilder whereCls = new StringBuilder(100);

		whereCls.append(" Where d.compCode=:compCode and d.tenantCode ").append(" =:tenantCode  " + locationClause).append(" and d.documentDate=:documentDate ")
				.append(" and d.finYearCode= ").append(documentDataRepository.getTenantIdentity().getFirmFinYearId()).append(" and d.documentMasterCode In (:documentMasterCodeList) ")
				.append(" GROUP BY d.id.ownCode ");
		return whereCls.toString();
	}

	private String getColumnStringForQueryForSumOfQueries(List<Map<String, Object>> selectedColumnDetailsListOfReport, int requiredColumnType, String columnLineFilter, int reportOwnCode,
			List<Map<String, Object>> runtimeFilterValueList) {
		StringBuilder columnPartString = new StringBuilder(200);
		int useFor = 1;

		for (Map<String, Object> selectedColumnDetails : selectedColumnDetailsListOfReport) {

			Integer columnTypeCode = Integer.parseInt(selectedColumnDetails.get("columnTypeCode").toString());

			Integer columnTypeCodeSub = Integer.parseInt(selectedColumnDetails.get("subColumnTypeCode").toString());
			if (columnTypeCode == requiredColumnType) {
				if ((Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) < 9142 || Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) > 9151)) {
					if (columnPartString.length() > 0) {
						columnPartString.append(",");
					}
				}

				if (Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) == 9062 && columnTypeCode == 2) {
					columnPartString.append(" COUNT(DISTINCT L.id.lineItemNo) AS " + selectedColumnDetails.get("columnName").toString());
				}

				if (columnTypeCode == 2 && Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) > 5000 && Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) <= 10000
						&& columnTypeCodeSub != 6) {

					byte dataType = Byte.valueOf(selectedColumnDetails.get("dataType").toString());
					if (dataType == 2)
						useFor = 1;
					else
						useFor = 0;
					columnPartString.append(getColumnPartStringForSumOfInventoryLevel(selectedColumnDetails, useFor, columnLineFilter));
				}

				if (columnTypeCode == 4) {
					columnPartString.append(getColumnPartStringForPaymentAmount(selectedColumnDetails, columnTypeCode, useFor, reportOwnCode, runtimeFilterValueList));
				}
			}

		}
		String columnPartQuery = new String();
		if (columnPartString.length() > 0) {
			columnPartQuery = "Select d.ownCode as " + "docOwnCode".toString() + ", " + columnPartString.toString();
		} else {
			columnPartQuery = "Select d.ownCode as " + "docOwnCode".toString();
		}

		return columnPartQuery.toString();
	}

	private String getColumnStringForQueryForSumOfQueriesClubbed(List<Map<String, Object>> selectedColumnDetailsListOfReport, int requiredColumnType, String columnLineFilter, int reportOwnCode,
			List<Map<String, Object>> runtimeFilterValueList) {
		StringBuilder columnPartString = new StringBuilder(200);
		int useFor = 1;

		columnPartString.append(" Select d.ownCode AS docOwnCode ");

		for (Map<String, Object> selectedColumnDetails : selectedColumnDetailsListOfReport) {

			Integer columnTypeCode = Integer.parseInt(selectedColumnDetails.get("columnTypeCode").toString());

			Integer columnTypeCodeSub = Integer.parseInt(selectedColumnDetails.get("subColumnTypeCode").toString());
			if (columnTypeCode == requiredColumnType) {
				if (Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) >= 9142 && Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) <= 9151) {

					int columnSunTypecode = Integer.parseInt(selectedColumnDetails.get("componentCode").toString());

					String subType = selectedColumnDetails.get("subCriteriaCode5").toString();
					switch (columnSunTypecode) {
					case 9142:
						if (subType.equals("URD Purchase")) {
							columnPartString.append("  ,SUM(COALESCE((CASE WHEN (COALESCE(h.fieldValue,0)+0 =4 AND g.unitOfMeasurement='GM' AND  L.lineItemBlockNo=2 ) THEN g.unitQty ELSE 0 END),0)) AS  "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append("  ,SUM(COALESCE((CASE WHEN (COALESCE(h.fieldValue,0)+0 =4 AND g.unitOfMeasurement='GM' AND  L.lineItemBlockNo=1) THEN g.unitQty ELSE 0 END),0)) AS  "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;

					case 9143:
						if (subType.equals("URD Purchase")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=4 AND  L.lineItemBlockNo=2 THEN g.packingQty ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=4 AND  L.lineItemBlockNo=1 THEN g.packingQty ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;
					case 9144:
						if (subType.equals("URD Purchase")) {
							columnPartString.append("  ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0 =4 AND  L.lineItemBlockNo=2 THEN g.amount ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append("  ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0 =4 AND  L.lineItemBlockNo=1 THEN g.amount ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;
					case 9145:
						if (subType.equals("URD Purchase")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=5 AND  L.lineItemBlockNo=2 THEN g.unitQty ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=5 AND  L.lineItemBlockNo=1 THEN g.unitQty ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;
					case 9146:
						if (subType.equals("URD Purchase")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=5 AND  L.lineItemBlockNo=2 THEN g.packingQty ELSE 0 END),0)) AS  "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=5 AND  L.lineItemBlockNo=1 THEN g.packingQty ELSE 0 END),0)) AS  "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;
					case 9147:
						if (subType.equals("URD Purchase")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=5 AND  L.lineItemBlockNo=2 THEN g.amount ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=5 AND  L.lineItemBlockNo=1 THEN g.amount ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;
					case 9148:
						if (subType.equals("URD Purchase")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0 =6 AND  L.lineItemBlockNo=2 THEN g.unitQty ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0 =6 AND  L.lineItemBlockNo=1 THEN g.unitQty ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;
					case 9149:
						if (subType.equals("URD Purchase")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0 =6 AND  L.lineItemBlockNo=2 THEN g.packingQty ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0 =6 AND  L.lineItemBlockNo=1 THEN g.packingQty ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;
					case 9150:
						if (subType.equals("URD Purchase")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=6 AND  L.lineItemBlockNo=2 THEN g.amount ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=6 AND  L.lineItemBlockNo=1 THEN g.amount ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;
					case 9151:
						if (subType.equals("URD Purchase")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN (COALESCE(h.fieldValue,0)+0 =4 AND g.unitOfMeasurement='CT' AND  L.lineItemBlockNo=2) THEN g.unitQty ELSE 0 END),0)) AS  "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN (COALESCE(h.fieldValue,0)+0 =4 AND g.unitOfMeasurement='CT' AND  L.lineItemBlockNo=1) THEN g.unitQty ELSE 0 END),0)) AS  "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;

					}
					continue;
				}

			}

		}

		return columnPartString.toString();
	}
    
    @Override
    public List<Map<String, Object>> getFieldNoAndKeyInList(int reportOwnCode, int useFor) {
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        StringBuilder queryString = null;
        String whereCls = "";
        // useFor chooses the extra filter. 2 keeps sorted columns, 3 and 5 keep totalled columns
        // not printed in the summary, and 4 keeps only the first sequence column. Any other value
        // adds no filter.
        if (useFor == 2) {
            whereCls = " AND c.sequenceOfSort >0 ";
        }
        if (useFor == 3 || useFor == 5) {
            whereCls = " AND c.doTotals=1 " + " And c.printSummary!=1 ";
        }
        if (useFor == 4) {
            // When no column qualifies this is 0, so the filter then matches only a column with
            // sequence number 0.
            int firstSeqNo = this.getFirstSequenceNumber(reportOwnCode);
            whereCls = " AND c.columnSequenceNumber=  " + firstSeqNo + " ";
        }
        queryString = new StringBuilder(300).append(" SELECT u.udrReportResultField As fieldNo ,m.sortingOrder  ")
                .append(" as sortingOrder,  u.keyValue AS keyValue , ").append(" c.sequenceOfSort AS ").append("sequenceOfSort, ")
                .append(" c.dataType AS dataType").append(", c.decimalPoint AS decimalPoint").append(" From ReportColumns c ")
                .append(" JOIN UdrReportResultRelationToKey u ON c.columnName=u.keyValue")
                .append(" AND c.id.compCode=u.compCode and c.id.tenantCode=u.tenantCode").append(" join ReportMain m  ")
                .append(" on m.reportOwnCode=u.reportOwnCode ").append(" and c.id.reportOwnCode=m.reportOwnCode ")
                .append(" WHERE u.compCode=:compCode AND u.tenantCode=:tenantCode").append(" AND m.reportOwnCode=:reportOwnCode  ")
                .append(whereCls).append("  ORDER BY c.sequenceOfSort ");
        
        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
        hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
        hqlQuery.setParameter("reportOwnCode", reportOwnCode);
        // Each row becomes a map keyed by the aliases: fieldNo, sortingOrder, keyValue,
        // sequenceOfSort, dataType and decimalPoint.
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        return hqlQuery.list();
    }
    
    @Override
    public int getFirstSequenceNumber(int reportOwnCode) {
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        StringBuilder queryString = new StringBuilder(100).append(" SELECT MIN(columnSequenceNumber) as firstSeqNo FROM  ")
                .append(" ReportColumns  WHERE reportOwnCode=:reportOwnCode ").append(" AND compCode=:compCode AND doTotals!=1 AND ")
                .append(" tenantCode=:tenantCode AND printSummary!=1 ")
                
                .append(" AND (CASE WHEN subCriteriaCode3=1 and subColumnTypeCode =6 THEN 0 ELSE 1 END)=1 ")
                .append(" GROUP BY reportOwnCode ");
        
        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("reportOwnCode", reportOwnCode);
        hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
        hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
        Object res = hqlQuery.uniqueResult();
        if (res != null) {
            return (Integer) res;
        }
        return 0;
    }
    
    @Override
    public List<Map<String, Object>> getListOfReportMainInfo(int userCode, int roleCode) {
        MasterRole masterRole = documentDataRepository.getById(MasterRole.class, roleCode);
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        StringBuilder queryString = new StringBuilder(200).append(" Select ").append(" R.reportOwnCode  AS ").append("reportOwnCode,")
                .append(" R.reportName  AS ").append("reportName,").append(" R.reportTitle  AS ").append("reportTitle,")
                .append(" R.reportDescription  AS ").append("reportDescription,").append(" R.reportSequence  AS ")
                .append("reportSequence,").append(" R.levelOfReport  AS ").append("levelOfReport,").append(" R.groupingType   AS ")
                .append("groupingType,").append(" R.monthlyOption  AS ").append("monthlyOption,").append(" R.numberOfMonth  AS ")
                .append("numberOfMonth,").append(" R.summary  AS ").append("summary,").append(" R.documentCancelFlag  AS ")
                .append("documentCancelFlag,").append(" R.allocatedGroup  AS ").append("allocatedGroup,")
                .append(" p2.description  AS reportGroup ,").append(" R.showFilterDesc  AS ").append("showFilterDesc,")
                .append(" R.rptOrientation  AS ").append("rptOrientation,").append(" R.blockNameOfLineItem  AS ")
                .append("blockNameOfLineItem, ").append(" R.showStones  AS ").append("showStones, ").append(" R.directToExcel  AS ")
                .append("directToExcel , ").append(" R.filterExp  AS ").append("filterExp").append(" FROM ReportMain R ");
        
        // The rights join is added unless the role has identity 3 and is an all-branch role. Only
        // such roles see every report of the tenant; any other role sees only reports whose
        // allocated group is passed for it in UdrRolewiseRights.
        if (masterRole.getRoleIdentity() != 3 || !masterRole.isIsallbranchrole()) {
            queryString.append(" JOIN UdrRolewiseRights rights ").append(" ON rights.compCode = R.compCode ")
                    .append(" AND rights.tenantCode = R.tenantCode  ").append(" AND rights.reportGroupCode = R.allocatedGroup ")
                    .append(" AND rights.isPassed=1").append(" AND rights.roleCode=:roleCode");
        }
        
        // A left join keeps reports whose allocated group has no matching master row; their
        // reportGroup is then null.
        queryString.append(" LEFT JOIN SecondaryMaster p2 ").append(" ON R.compCode = p2.compCode")
                .append(" AND R.tenantCode=p2.tenantCode ").append(" AND R.allocatedGroup = p2.masterCode")
                .append(" AND p2.masterType = 13").append(" WHERE R.compCode=:compCode AND ").append(" R.tenantCode=:tenantCode")
                .append(" order by R.reportName ");
        
        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
        hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
        // This condition must stay identical to the one that adds the rights join. Hibernate
        // rejects a value for a named parameter the query does not contain, and it fails when a
        // parameter the query does contain is left unbound.
        if (masterRole.getRoleIdentity() != 3 || !masterRole.isIsallbranchrole()) {
            hqlQuery.setParameter("roleCode", roleCode);
        }
        
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        return hqlQuery.list();
    }
    
    @Override
    public Map<String, Object> getSortingDetails(int reportOwnCode) {
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        StringBuilder queryString = new StringBuilder(100)
                .append(" SELECT CONCAT(COALESCE(c.columnHeading,''),' ',COALESCE(c.columnHeading1,'')) ")
                .append(" AS columnSortingString, m.sortingOrder  ").append(" as sortingOrder  From ReportColumns c ")
                .append(" JOIN c.reportMain m  ").append(" WHERE c.id.compCode=:compCode AND c.id.tenantCode=:tenantCode")
                .append(" AND m.reportOwnCode=:reportOwnCode  ").append(" AND c.sequenceOfSort >0  ORDER BY c.sequenceOfSort ");
        
        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
        hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
        hqlQuery.setParameter("reportOwnCode", reportOwnCode);
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        List<Map<String, Object>> result = hqlQuery.list();
        Map<String, Object> returnMap = new HashMap<>();
        
        String columnSortingText = "";
        for (Map<String, Object> map : result) {
            if (columnSortingText.length() == 0) {
                columnSortingText = map.get("columnSortingString").toString();
            } else {
                columnSortingText = columnSortingText + " , " + map.get("columnSortingString").toString();
            }
        }
        
        // The sorting order is taken from the ReportMain record itself, not from the query rows,
        // so it is present even when the report has no sort columns.
        ReportMain reportMain = documentDataRepository.getById(ReportMain.class, reportOwnCode);
        returnMap.put("sortingOrder", reportMain.getSortingOrder());
        returnMap.put("columnSortingString", columnSortingText);
        
        return returnMap;
    }
    
    @Override
    public List<TemplateAndDocumentsForTreeViewModel> getTemplateAndDocuments(int reportOwnCode) {
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        StringBuilder queryString = new StringBuilder(100).append(" SELECT DISTINCT(T.id.templateCode) AS mainCode, ").append(" T.name AS name ,")
                .append(" COALESCE(RT.isDocumentSelected,0) AS isSelected ,")
                .append(" COALESCE(RT.isDocumentSelected,-1) as isDocumentSelected ")
                .append(" FROM  Template T  LEFT JOIN ReportToTemplate RT ").append(" ON RT.templateCode = T.id.templateCode ")
                .append(" and T.id.tenantCode=RT.tenantCode  and ").append(" RT.compCode =:compCode ")
                .append(" AND RT.reportMain.reportOwnCode=:reportOwnCode Where ")
                .append(" T.id.applicationCode=" + tenantIdentity.getApplicationCode()).append(" AND T.id.tenantCode =:tenantCode")
                .append(" order by T.name");
        
        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
        hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
        hqlQuery.setParameter("reportOwnCode", reportOwnCode);
        // aliasToBean needs the model to have a setter for each alias whose type matches the
        // selected value.
        hqlQuery.setResultTransformer(Transformers.aliasToBean(TemplateAndDocumentsForTreeViewModel.class));
        
        List<TemplateAndDocumentsForTreeViewModel> result = hqlQuery.list();
        
        // Lists all documents of the tenant. documentMasterCode is nonzero only where the document
        // is linked to this report under its own template.
        queryString = new StringBuilder(200).append(" SELECT DISTINCT(D.documentMasterCode)  AS mainCode, ")
                .append(" D.description AS name ,").append(" COALESCE(D.documentTemplateCode,0) As templateCode ,")
                .append(" COALESCE(RD.documentMasterCode,0) As documentMasterCode  FROM DocMaster D  ")
                .append(" LEFT JOIN ReportTemplateDocMaster RD ").append(" ON RD.compCode = D.compCode  ")
                .append(" AND RD.tenantCode = D.tenantCode  ").append(" AND RD.templateCode = D.documentTemplateCode ")
                .append(" AND RD.reportMain.reportOwnCode =:reportOwnCode ")
                .append(" AND RD.documentMasterCode = D.documentMasterCode ").append(" WHERE D.compCode =:compCode  ")
                .append(" AND D.tenantCode =:tenantCode  ").append(" ORDER BY D.documentTemplateCode,D.description ");
        
        hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
        hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
        hqlQuery.setParameter("reportOwnCode", reportOwnCode);
        hqlQuery.setResultTransformer(Transformers.aliasToBean(TemplateAndDocumentsForTreeViewModel.class));
        
        List<TemplateAndDocumentsForTreeViewModel> resultForDocumentAllSelected = hqlQuery.list();
        
        queryString = new StringBuilder(100).append(" SELECT id.blockNo As blockCodeOfLineItem")
                .append(" , id.documentTemplateCode As documentTemplateCode")
                .append(" , case when blockType=1 then 'Inventory' else  case when blockType=2 then 'Accounts' else  case when blockType=3 then 'Other' else '' END END END As blockTypeOfLineItem")
                .append(" , blockName As ").append("blockNameOfLineItem").append(" FROM TemplateLineitemBlock order by blockName  ");
        hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        hqlQuery.list();
        hqlQuery.list();
        
        for (TemplateAndDocumentsForTreeViewModel templateAndDocumentsForTreeViewModel : result) {
            
            // The template's stored flag decides how its children's flags are set in
            // getDocumentMasterList.
            templateAndDocumentsForTreeViewModel.setDocumentMasterList(
                    getDocumentMasterList(resultForDocumentAllSelected, templateAndDocumentsForTreeViewModel.getMainCode(),
                            templateAndDocumentsForTreeViewModel.getIsSelected()));
            templateAndDocumentsForTreeViewModel.setLevelNo(0);
            
        }
        
        return result;
    }
    
    private List<TemplateAndDocumentsForTreeViewModel> getDocumentMasterList(
            List<TemplateAndDocumentsForTreeViewModel> resultForDocumentAllSelected, int mainCode, int isSelected) {
        List<TemplateAndDocumentsForTreeViewModel> result = new ArrayList<TemplateAndDocumentsForTreeViewModel>();
        
        for (TemplateAndDocumentsForTreeViewModel templateAndDocumentsForTreeViewModel : resultForDocumentAllSelected) {
            
            if (templateAndDocumentsForTreeViewModel.getTemplateCode() == mainCode) {
                
                switch (isSelected) {
                    
                    case 0:
                        templateAndDocumentsForTreeViewModel.setIsSelected(Byte.valueOf("0"));
                        break;
                    case 1:
                        templateAndDocumentsForTreeViewModel.setIsSelected(Byte.valueOf("1"));
                        break;
                    case 2:
                        if (templateAndDocumentsForTreeViewModel.getDocumentMasterCode() > 0)
                            templateAndDocumentsForTreeViewModel.setIsSelected(Byte.parseByte("1"));
                        else
                            templateAndDocumentsForTreeViewModel.setIsSelected(Byte.parseByte("0"));
                        break;
                    
                }
                
                // Children are always level 1 under the level-0 template node.
                templateAndDocumentsForTreeViewModel.setLevelNo(1);
                result.add(templateAndDocumentsForTreeViewModel);
                
            }
        }
        
        return result;
    }
    
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
    public ReportMain addReportTemplate(Map<String, Object> extraParams) {
        int reportOwnCode = 0;
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        List<Map<String, Object>> templateDocList = null;
        
        if (extraParams.containsKey("templateDocList"))
            templateDocList = (List<Map<String, Object>>) extraParams.get("templateDocList");
        
        ReportMain reportMain = new ReportMain();
        ReportMain savedReportMain = new ReportMain();
        if (extraParams.containsKey("reportOwnCode")) {
            reportOwnCode = Integer.parseInt(extraParams.get("reportOwnCode").toString());
            if (reportOwnCode != 0) {
                reportMain.setReportOwnCode(reportOwnCode);
                reportMain = documentDataRepository.getById(ReportMain.class, reportOwnCode);
            }
        }
        
        if (extraParams.containsKey("columnOwnCode")) {
            int columnOwnCode = Integer.parseInt(extraParams.get("columnOwnCode").toString());
            reportMain.setColumnOwnCode(columnOwnCode);
        }
        if (extraParams.containsKey("showFilterDesc")) {
            byte showFilterDesc = Byte.valueOf(extraParams.get("showFilterDesc").toString());
            reportMain.setShowFilterDesc(showFilterDesc);
        }
        
        if (extraParams.containsKey("rptOrientation")) {
            byte rptOrientation = Byte.valueOf(extraParams.get("rptOrientation").toString());
            reportMain.setRptOrientation(rptOrientation);
        }
        
        // Company and tenant codes always come from the current tenant identity, overwriting any
        // value on a loaded record.
        reportMain.setCompCode(tenantIdentity.getCompCode());
        
        // When a key is missing, grouping type, filter expression, level, sorting order, summary
        // and cancel flag fall back to defaults (0, "true", 1, 1, 2, 1). On an update these
        // defaults overwrite the stored values, while other missing keys leave the loaded values
        // as they were.
        if (extraParams.containsKey("groupingType")) {
            // Byte.parseByte throws NumberFormatException for non-numeric text or values outside
            // -128..127. Any such exception rolls the transaction back through rollbackFor.
            byte groupingType = Byte.parseByte(extraParams.get("groupingType").toString());
            reportMain.setGroupingType(groupingType);
        } else {
            byte groupingType = 0;
            reportMain.setGroupingType(groupingType);
        }
        if (extraParams.containsKey("blockNameOfLineItem")) {
            String blockName = extraParams.get("blockNameOfLineItem").toString();
            reportMain.setBlockNameOfLineItem(blockName);
        }
        
        if (extraParams.containsKey("isGroupingNeeded")) {
            byte isGroupingNeeded = Byte.parseByte(extraParams.get("isGroupingNeeded").toString());
            reportMain.setIsGroupingNeeded(isGroupingNeeded);
        }
        
        // A blank value or "0" is stored as the expression "true", the same as when the key is
        // absent.
        if (extraParams.containsKey("filterExp")) {
            String filterExp = extraParams.get("filterExp").toString();
            if (filterExp != null) {
                if (filterExp.trim().length() > 0) {
                    if (filterExp.compareToIgnoreCase("0") == 0)
                        reportMain.setFilterExp("true");
                    else
                        reportMain.setFilterExp(filterExp);
                } else
                    reportMain.setFilterExp("true");
            } else
                reportMain.setFilterExp("true");
        } else
            reportMain.setFilterExp("true");
        
        if (extraParams.containsKey("levelOfReport")) {
            byte levelOfReport = Byte.parseByte(extraParams.get("levelOfReport").toString());
            reportMain.setLevelOfReport(levelOfReport);
        } else {
            byte levelOfReport = 1;
            reportMain.setLevelOfReport(levelOfReport);
        }
        
        if (extraParams.containsKey("monthlyOption")) {
            byte monthlyOption = Byte.parseByte(extraParams.get("monthlyOption").toString());
            reportMain.setMonthlyOption(monthlyOption);
        }
        
        if (extraParams.containsKey("numberOfMonth")) {
            byte numberOfMonth = Byte.parseByte(extraParams.get("numberOfMonth").toString());
            reportMain.setNumberOfMonth(numberOfMonth);
        }
        
        if (extraParams.containsKey("reportDesc")) {
            String reportDescription = extraParams.get("reportDesc").toString();
            reportMain.setReportDescription(reportDescription);
        }
        
        // reportName and reportTitle are read without a containsKey check, so a request without
        // them fails here with a NullPointerException.
        String reportName = extraParams.get("reportName").toString();
        reportMain.setReportName(reportName);
        
        if (extraParams.containsKey("reportSequence")) {
            byte reportSequence = Byte.parseByte(extraParams.get("reportSequence").toString());
            reportMain.setReportSequence(reportSequence);
        }
        
        String reportTitle = extraParams.get("reportTitle").toString();
        reportMain.setReportTitle(reportTitle);
        
        if (extraParams.containsKey("sortingOrder")) {
            byte sortingOrder = Byte.parseByte(extraParams.get("sortingOrder").toString());
            reportMain.setSortingOrder(sortingOrder);
        } else {
            byte sortingOrder = 1;
            reportMain.setSortingOrder(sortingOrder);
        }
        
        if (extraParams.containsKey("summary")) {
            byte summary = Byte.parseByte(extraParams.get("summary").toString());
            reportMain.setSummary(summary);
        } else {
            reportMain.setSummary(Byte.parseByte("2"));
        }
        
        if (extraParams.containsKey("documentCancelFlag")) {
            byte documentCancelFlag = Byte.parseByte(extraParams.get("documentCancelFlag").toString());
            reportMain.setDocumentCancelFlag(documentCancelFlag);
        } else
            reportMain.setDocumentCancelFlag(Byte.valueOf("1"));
        
        if (extraParams.containsKey("allocatedGroup")) {
            int allocatedGroup = Integer.parseInt(extraParams.get("allocatedGroup").toString());
            reportMain.setAllocatedGroup(allocatedGroup);
        }
        
        if (extraParams.containsKey("showStones")) {
            int showStones = Integer.parseInt(extraParams.get("showStones").toString());
            reportMain.setShowStones(showStones);
        }
        
        if (extraParams.containsKey("directToExcel")) {
            int direct_to_excel = Integer.parseInt(extraParams.get("directToExcel").toString());
            reportMain.setDirectToExcel(direct_to_excel);
        }
        
        reportMain.setTenantCode(tenantIdentity.getTenantCode());
        // A positive code means the record was loaded above and is updated; 0 or a missing code
        // inserts a new record. Only HibernateException is wrapped; other exceptions propagate
        // unchanged.
        try {
            if (reportOwnCode > 0)
                savedReportMain = documentDataRepository.update(reportMain);
            else
                savedReportMain = documentDataRepository.save(reportMain);
            
        } catch (HibernateException ex) {
            throw new AcmeException("Report Template not saved. " + ex);
        }
        
        return savedReportMain;
    }
    
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
    public void addTemplateAndDocumentList(ReportMain savedReportMain, List<Map<String, Object>> templateDocList) {
        savedReportMain.getReportOwnCode();
        int templateCode = 0;
        // Existing selections are deleted first, so the given list fully replaces what was saved
        // for this report.
        this.deleteRecordsOfSelectedDocuments(savedReportMain);
        
        List<TemplateAndDocumentsForTreeViewModel> templateDocListNew = castInViewModel(templateDocList);
        
        for (TemplateAndDocumentsForTreeViewModel templateAndDocumentsForTreeViewModel : templateDocListNew) {
            templateCode = 0;
            // Only templates with a selection flag above 0 are stored as template links.
            if (templateAndDocumentsForTreeViewModel.getIsSelected() > 0)
                this.saveTemplateList(templateAndDocumentsForTreeViewModel, savedReportMain);
            
        }
        
        // Document links are stored for every code in a template's list, whether or not that
        // template itself was selected. Each one uses the template's mainCode.
        for (TemplateAndDocumentsForTreeViewModel templateAndDocumentsForTreeViewModel : templateDocListNew) {
            templateCode = 0;
            List<Integer> documentMasterIntList = templateAndDocumentsForTreeViewModel.getDocumentMasterIntList();
            templateCode = templateAndDocumentsForTreeViewModel.getMainCode();
            
            if (documentMasterIntList != null) {
                for (Integer documentMasterCode : documentMasterIntList) {
                    this.saveDocumentMasterList(documentMasterCode, savedReportMain, templateCode);
                }
            }
            
        }
    }

	/**
	 * Turns query rows into tree view models. Every key is optional. Numbers are parsed from
	 * toString(), so Integer and String values both work, but a present key with a null value
	 * throws.
	 */
	@SuppressWarnings("unchecked")
	private List<TemplateAndDocumentsForTreeViewModel> castInViewModel(
			List<Map<String, Object>> templateDocList) {

		List<TemplateAndDocumentsForTreeViewModel> result = new ArrayList<TemplateAndDocumentsForTreeViewModel>();
		for (Map<String, Object> map : templateDocList) {

			TemplateAndDocumentsForTreeViewModel templateDocModel = new TemplateAndDocumentsForTreeViewModel();

			if (map.containsKey("mainCode")) {
				templateDocModel.setMainCode(Integer.parseInt(map.get("mainCode")
						.toString()));
			}

			if (map.containsKey("isSelected")) {
				templateDocModel.setIsSelected(Byte.parseByte(map
						.get("isSelected").toString()));
			}
			if (map.containsKey("name")) {
				templateDocModel.setName(map.get("name").toString());
			}
			// Rows without levelNo are treated as level 0.
			if (map.containsKey("levelNo")) {
				templateDocModel.setLevelNo(Integer.parseInt(map.get("levelNo")
						.toString()));
			} else {
				templateDocModel.setLevelNo(0);
			}

			if (map.containsKey("documentMasterList")
					&& map.get("documentMasterList") != null) {

				List<Integer> documentMasterIntList = new ArrayList<Integer>();
				// The list is taken as is and its elements are not checked; a non-Integer element
				// fails only when it is read as Integer.
				documentMasterIntList = (List<Integer>) map
						.get("documentMasterList");
				templateDocModel.setDocumentMasterIntList(documentMasterIntList);
			}
			
			result.add(templateDocModel);

		}

		return result;
	}
	
	/**
	 * Links one document master to a report and template. Any exception rolls back the
	 * transaction. Hibernate failures are rethrown as AcmeException with the cause text appended.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED,  rollbackFor = Exception.class, readOnly = false)
	public void saveDocumentMasterList(int documentMasterCode,
			ReportMain savedReportMain, int templateCode) {

		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		ReportTemplateDocMaster reportTemplateDocMaster = new ReportTemplateDocMaster();

		reportTemplateDocMaster.setCompCode(tenantIdentity.getCompCode());
		reportTemplateDocMaster.setTenantCode(tenantIdentity.getTenantCode());
		reportTemplateDocMaster.setDocumentMasterCode(documentMasterCode);
		reportTemplateDocMaster.setReportMain(savedReportMain);
		reportTemplateDocMaster.setTemplateCode(templateCode);

		try {
			documentDataRepository.saveOrUpdate(reportTemplateDocMaster);
		} catch (HibernateException ex) {
			throw new AcmeException("Selected Document Master List Not Saved."
					+ ex);
		}
	}

	public void deleteRecordsOfSelectedDocuments(ReportMain savedReportMain) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();

		StringBuilder queryString = null;
		Query hqlQuery;

		// Link rows to document masters are deleted before the template links, in both cases only
		// for the current company and tenant. Bulk HQL deletes do not refresh entities already
		// loaded in the session.
		queryString = new StringBuilder(100)
				.append(" DELETE ReportTemplateDocMaster WHERE ")
				.append(" compCode=:compCode AND tenantCode=:tenantCode")
				.append(" AND reportOwnCode=:reportOwnCode");
		hqlQuery = documentDataRepository.createQuery(queryString.toString());

		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		// The code goes through a string so int or Integer both work, e.g. 42 becomes "42" and
		// then 42L. A null code becomes "null" and throws NumberFormatException.
		hqlQuery.setParameter("reportOwnCode", Long.parseLong(savedReportMain
				.getReportOwnCode() + ""));

		hqlQuery.executeUpdate();

		queryString = null;

		queryString = new StringBuilder(100)
				.append(" DELETE ReportToTemplate WHERE ")
				.append(" compCode=:compCode AND tenantCode=:tenantCode")
				.append(" AND reportOwnCode=:reportOwnCode");

		hqlQuery = documentDataRepository.createQuery(queryString.toString());

		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("reportOwnCode", Long.parseLong(savedReportMain
				.getReportOwnCode() + ""));

		hqlQuery.executeUpdate();

	}

	/**
	 * Links a template to a report. The template code and its selected flag come from the tree
	 * view model.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED,  rollbackFor = Exception.class, readOnly = false)
	public void saveTemplateList(
			TemplateAndDocumentsForTreeViewModel templateAndDocumentsForTreeViewModel,
			ReportMain savedReportMain) {

		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		ReportToTemplate reportToTemplate = new ReportToTemplate();
		
		reportToTemplate.setCompCode(tenantIdentity.getCompCode());
		reportToTemplate.setTenantCode(tenantIdentity.getTenantCode());
		reportToTemplate.setIsDocumentSelected(templateAndDocumentsForTreeViewModel.getIsSelected());
		reportToTemplate.setReportMain(savedReportMain);
		reportToTemplate.setTemplateCode(templateAndDocumentsForTreeViewModel.getMainCode());
		
		try {
			documentDataRepository.saveOrUpdate(reportToTemplate);
		} catch (HibernateException ex) {
			throw new AcmeException("Selected Document Template List Not Saved. " + ex);
		}
	}

	/**
	 * Builds one report column from string-like map values; each value is read through toString().
	 * Byte fields accept only -128 to 127, and a parse failure throws and rolls back. Failure is
	 * always reported by exception, so the return value is always true.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED,  rollbackFor = Exception.class, readOnly = false)
	public boolean addColumnsToReport(Map<String, Object> extraParams) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		ReportColumns reportColumns = new ReportColumns();
		ReportColumnsId reportColumnsId = new ReportColumnsId();
		ReportMain reportMain = new ReportMain();
		// extraParams must hold reportOwnCode, because it is parsed here before any key check; a
		// missing key or null value throws before anything is built. Both the numeric id part and
		// the ReportMain lookup below use this value.
		int reportOwnCode = Integer.parseInt(extraParams.get("reportOwnCode").toString());
		int columnOwnCode = 0;

		if (extraParams.containsKey("columnOwnCode")) {
			columnOwnCode = Integer.parseInt(extraParams.get("columnOwnCode")
					.toString());
			reportColumnsId.setOwnCode(columnOwnCode);
		}

		if (extraParams.containsKey("reportOwnCode")) {
			reportMain = getReportMain(extraParams.get("reportOwnCode"));
			reportColumns.setReportMain(reportMain);
			reportColumnsId.setReportOwnCode(reportOwnCode);
		}

		if (extraParams.containsKey("calculationExpression")) {
			String calculationExpression = extraParams.get(
					"calculationExpression").toString();
			reportColumns.setCalculationExpression(calculationExpression);
		}

		// An empty string leaves the flag unset rather than failing in Byte.valueOf.
		if (extraParams.containsKey("allowCalculatedFieldInLineItem")) {
			String allowCalculatedFieldInLineItem = extraParams.get(
					"allowCalculatedFieldInLineItem").toString();
			if (!allowCalculatedFieldInLineItem.equalsIgnoreCase("")) {
				reportColumns.setAllowCalculatedFieldInLineItem(Byte
						.valueOf(allowCalculatedFieldInLineItem));
			}
		}

		if (extraParams.containsKey("udrTag")) {
			String udrTag = extraParams.get("udrTag").toString();
			if (!udrTag.equalsIgnoreCase("")) {
				reportColumns.setUdrTag(udrTag);
			}
		}
		
		// Zero, negative or absent isConditional is stored as 2, so the column never holds a
		// non-positive flag.
		if (extraParams.containsKey("isConditional")) {
			Byte isConditional = Byte.parseByte(extraParams.get("isConditional").toString());
			if (isConditional > 0) {
				reportColumns.setIsConditional(isConditional);
			}else{
				reportColumns.setIsConditional(Byte.parseByte("2"));	
			}
		}else{
			reportColumns.setIsConditional(Byte.parseByte("2"));	
		}
		
		// Absent conditionalExpression is stored as an empty string, not null.
		if (extraParams.containsKey("conditionalExpression")) {
			String conditionalExpression = extraParams.get("conditionalExpression").toString();
			reportColumns.setConditionalExpression(conditionalExpression);
		}else{
			reportColumns.setConditionalExpression("");
		}
		
		if (extraParams.containsKey("columnControlWidth")) {
			Integer columnControlWidth = Integer.parseInt(extraParams.get("columnControlWidth").toString());
			reportColumns.setColumnControlWidth(columnControlWidth);
		}

		if (extraParams.containsKey("columnControlWidth")) {
			Integer columnControlWidth = Integer.parseInt(extraParams.get("columnControlWidth").toString());
			reportColumns.setColumnControlWidth(columnControlWidth);
		}
		
		if (extraParams.containsKey("filterCode1")) {
			Integer filterCode1 = Integer.parseInt(extraParams.get("filterCode1").toString());
			reportColumns.setFilterCode1(filterCode1);
		}

		if (extraParams.containsKey("filterCode2")) {
			Integer filterCode2 = Integer.parseInt(extraParams.get("filterCode2").toString());
			reportColumns.setFilterCode2(filterCode2);
		}
		
		if (extraParams.containsKey("filterValue1")) {
			reportColumns.setFilterValue1(extraParams.get("filterValue1").toString());
		}
		
		if (extraParams.containsKey("filterValue2")) {
			reportColumns.setFilterValue2(extraParams.get("filterValue2").toString());
		}
		
		// Headings are stored after toDisplayCase, not as sent.
		if (extraParams.containsKey("columnHeading")) {
			String columnHeading = extraParams.get("columnHeading").toString();
			columnHeading = AcmeStringUtilities.toDisplayCase(columnHeading);
			reportColumns.setColumnHeading(columnHeading);
		}

		if (extraParams.containsKey("columnHeading1")) {
			String columnHeading1 = extraParams.get("columnHeading1").toString();
			columnHeading1 = AcmeStringUtilities.toDisplayCase(columnHeading1);
			reportColumns.setColumnHeading1(columnHeading1);
		}
		
		int columnTypeCode = 0;

		if (extraParams.containsKey("columnTypeCode")) {
			columnTypeCode = Integer.parseInt(extraParams.get("columnTypeCode")
					.toString());

			ReportColumnsType reportColumnsType = new ReportColumnsType();
			reportColumnsType.setLevelOfReport(reportMain.getLevelOfReport());
			reportColumnsType.setOwnCode(columnTypeCode);

			// Column type 7 needs a calculation expression. A missing key, a null value or an
			// empty string is rejected before any save, so no partial column is written.
			if (columnTypeCode == 7) {
				if (!extraParams.containsKey("calculationExpression")) {
					throw new AcmeException(
							"Report Columns Not Saved/Updated. Add Calculation Expression.");
				} else {
					if (extraParams.get("calculationExpression") == null) {
						throw new AcmeException(
								"Report Columns Not Saved/Updated. Add Calculation Expression.");
					} else {
						if (extraParams.get("calculationExpression")
								.toString().isEmpty()) {
							throw new AcmeException(
									"Report Columns Not Saved/Updated. Add Calculation Expression.");
						}
					}
				}
			}

			reportColumns.setReportColumnsType(reportColumnsType);

			// Only for column type 6 does subColumnTypeCode replace the column type; both types
			// use the report's levelOfReport.
			if (extraParams.containsKey("subColumnTypeCode")) {
				if (columnTypeCode == 6) {
					ReportColumnsType reportColumnsType1 = new ReportColumnsType();
					reportColumnsType1.setLevelOfReport(reportMain.getLevelOfReport());
					reportColumnsType1.setOwnCode(Integer.parseInt(extraParams.get("subColumnTypeCode").toString()));
					reportColumns.setReportColumnsType(reportColumnsType1);
				}
			}
		}

		// The stored name is built by getFormatedColumnName from the whole map.
		if (extraParams.containsKey("columnName")) {
			String columnName = extraParams.get("columnName").toString();
			columnName = getFormatedColumnName(extraParams);
			reportColumns.setColumnName(columnName);
		}

		if (extraParams.containsKey("columnSequenceNumber")) {
			Integer columnSequenceNumber = Integer.parseInt(extraParams.get("columnSequenceNumber").toString());
			reportColumns.setColumnSequenceNumber(columnSequenceNumber);
		}

		reportColumnsId.setCompCode(tenantIdentity.getCompCode());
		reportColumnsId.setTenantCode(tenantIdentity.getTenantCode());

		if (extraParams.containsKey("componentCode")) {
			int componentCode = Integer.parseInt(extraParams.get("componentCode").toString());
			reportColumns.setComponentCode(componentCode);
		}

		if (extraParams.containsKey("criteriaCode")) {
			int criteriaCode = Integer.parseInt(extraParams.get("criteriaCode").toString());
			reportColumns.setCriteriaCode(criteriaCode);
		}

		if (extraParams.containsKey("dataType")) {
			byte dataType = Byte.parseByte(extraParams.get("dataType")
					.toString());
			reportColumns.setDataType(dataType);
		}

		// Absent decimalPoint, isSorted and sequenceOfSort default to 0.
		if (extraParams.containsKey("decimalPoint")) {
			Byte decimalPoint = Byte.parseByte(extraParams.get("decimalPoint")
					.toString());
			reportColumns.setDecimalPoint(decimalPoint);
		} else {
			reportColumns.setDecimalPoint(Byte.parseByte("0"));
		}

		if (extraParams.containsKey("doTotals")) {
			Byte doTotals = Byte.parseByte(extraParams.get("doTotals")
					.toString());
			reportColumns.setDoTotals(doTotals);
		}

		if (extraParams.containsKey("isSorted")) {
			byte isSorted = Byte.parseByte(extraParams.get("isSorted")
					.toString());
			reportColumns.setIsSorted(isSorted);
		} else {
			reportColumns.setIsSorted(Byte.parseByte("0"));
		}

		if (extraParams.containsKey("printColumn")) {
			byte printColumn = Byte.parseByte(extraParams.get("printColumn")
					.toString());
			reportColumns.setPrintColumn(printColumn);
		}

		if (extraParams.containsKey("sequenceOfSort")) {
			byte sequenceOfSort = Byte.parseByte(extraParams.get(
					"sequenceOfSort").toString());
			reportColumns.setSequenceOfSort(sequenceOfSort);
		} else {
			reportColumns.setSequenceOfSort(Byte.parseByte("0"));
		}

		if (extraParams.containsKey("subCriteriaCode1")) {
			String subCriteriaCode1 = extraParams.get("subCriteriaCode1").toString();
			reportColumns.setSubCriteriaCode1(subCriteriaCode1);
		}

		if (extraParams.containsKey("subCriteriaCode2")) {
			String subCriteriaCode2 = extraParams.get("subCriteriaCode2").toString();
			reportColumns.setSubCriteriaCode2(subCriteriaCode2);
		}else{
			reportColumns.setSubCriteriaCode2("");
		}

		if (extraParams.containsKey("subCriteriaCode3")) {
			String subCriteriaCode3 = extraParams.get("subCriteriaCode3").toString();
			reportColumns.setSubCriteriaCode3(subCriteriaCode3);
		}

		if (extraParams.containsKey("subCriteriaCode4")) {
			String subCriteriaCode4 = extraParams.get("subCriteriaCode4").toString();
			reportColumns.setSubCriteriaCode4(subCriteriaCode4);
		}

		if (extraParams.containsKey("subCriteriaCode5")) {
			String subCriteriaCode5 = extraParams.get("subCriteriaCode5").toString();
			reportColumns.setSubCriteriaCode5(subCriteriaCode5);
		}

		if (extraParams.containsKey("subColumnTypeCode")) {
			int subColumnTypeCode = Integer.parseInt(extraParams.get("subColumnTypeCode").toString());
			reportColumns.setSubColumnTypeCode(subColumnTypeCode);

			// Component 5013 always stores sub column type 6, overriding any subColumnTypeCode
			// sent.
			if (extraParams.containsKey("componentCode")) {
				int componentCode = Integer.parseInt(extraParams.get("componentCode").toString());
				if (componentCode == 5013) {
					reportColumns.setSubColumnTypeCode(6);
				}
			}

		} else {
			reportColumns.setSubColumnTypeCode(0);

			if (extraParams.containsKey("componentCode")) {
				int componentCode = Integer.parseInt(extraParams.get("componentCode").toString());
				if (componentCode == 5013) {
					reportColumns.setSubColumnTypeCode(6);
				}
			}
		}

		// printSummary is required: without it an AcmeException is thrown and nothing is saved.
		// The id is attached and the row written only inside this branch.
		if (extraParams.containsKey("printSummary")) {
			byte printSummary = Byte.parseByte(extraParams.get("printSummary").toString());
			reportColumns.setPrintSummary(printSummary);
			
			// Column type 8 always stores printSummary 1, whatever value the caller sent.
			if(columnTypeCode==8){
				reportColumns.setPrintSummary(Byte.valueOf("1"));
			}

			reportColumns.setId(reportColumnsId);

			try {
				// A positive columnOwnCode updates an existing column and then recalculates the
				// widths for the whole report. Zero, including an absent key, inserts a new row
				// instead.
				if (columnOwnCode > 0) {
					documentDataRepository.saveOrUpdate(reportColumns);
					updateWidthInAsPerPrapotion(reportOwnCode);
				} else {
					try{
						documentDataRepository.save(reportColumns);
					}catch(Exception e){
						throw new AcmeException("Error:"+e.toString());
					}
				}
			} catch (HibernateException ex) {
				throw new AcmeException("Report Columns Not Saved. " + ex);
			}
		} else {
			throw new AcmeException("Please give printSummary Column Value.");
		}

		return true;
	}

	/**
	 * Builds a column identifier from the request map. The branches run in order, and a later
	 * match replaces the name an earlier one set. The result is stripped to ASCII letters and
	 * digits, and the columnSequenceNumber is appended, so columns with the same heading are told
	 * apart by their sequence number.
	 */
	private String getFormatedColumnName(Map<String, Object> extraParams) {
		String columnName = "";
        ReportPaymentDetails paymentDetailsColumnsMaster = new ReportPaymentDetails();
        // columnTypeCode, componentCode, printSummary and columnSequenceNumber are required for
        // every type. A missing key throws NullPointerException, and a non-numeric value throws
        // NumberFormatException.
        int columnType = Integer.parseInt(extraParams.get("columnTypeCode").toString());
        int componentCode = Integer.parseInt(extraParams.get("componentCode").toString());
        int subColumnType = 0;
        if(extraParams.containsKey("subColumnTypeCode")){
            subColumnType = Integer.parseInt(extraParams.get("subColumnTypeCode").toString());   
        }
                       
        // Type 7 always uses the fixed name "calculated" and needs no lookup.
        if (columnType == 7) {
            columnName = "calculated";
        }
        if (columnType == 9) {
            MasterFieldDefinitionId masterFieldDefinitionId = new MasterFieldDefinitionId();
            masterFieldDefinitionId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
            masterFieldDefinitionId.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
            masterFieldDefinitionId.setFieldNo(Integer.parseInt(extraParams.get("subCriteriaCode4").toString()));
            masterFieldDefinitionId.setMasterType(Integer.parseInt(extraParams.get("subCriteriaCode3").toString()));
            MasterFieldDefinition masterFieldDefinition = documentDataRepository.getById(MasterFieldDefinition.class, masterFieldDefinitionId);
            // The field is keyed by master type from subCriteriaCode3 and field number from
            // subCriteriaCode4. Whitespace is removed here, and again below.
            columnName = masterFieldDefinition.getFieldName().toString().replaceAll("\\s", "");
        }
        // Types 1, 2 and 3 with no sub type are named after the tenant's component.
        if ((columnType == 1 || columnType == 3 || columnType == 2) && subColumnType == 0) {
            ComponentMaster componentMaster = new ComponentMaster();
            ComponentMasterId id = new ComponentMasterId();
            id.setComponentCode(componentCode);
            id.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
            componentMaster = documentDataRepository.getById(ComponentMaster.class, id);
            columnName = componentMaster.getComponentName().toString().replaceAll("\\s", "");
        }
        Integer subCriteriaCode4 = 0;
        Integer subCriteriaCode3 = 0;
        if ((columnType == 1 || columnType == 3 || columnType == 2 || columnType == 10 ||
                columnType == 12 || columnType == 13 || columnType == 11 || columnType == 14 || columnType == 15)
                && subColumnType == 6) {
            subCriteriaCode3 = Integer.parseInt(extraParams.get("subCriteriaCode3").toString());
            // Only codes above 9000 take their heading from ReportColumnsMaster here. Lower codes
            // keep the name set above.
            if (subCriteriaCode3 > 9000) {
                ReportColumnsMaster fixedColumnMaster = documentDataRepository.getById(ReportColumnsMaster.class,
                        subCriteriaCode3);
                columnName = fixedColumnMaster.getColumnHeading();
            }
        }
        if (columnType == 2) {
            // Sum of line item columns
            if (!extraParams.containsKey("subCriteriaCode5")) {
                throw new AcmeException("Please Select Block For Sum Of Line Item Columns.");
            }
            // The block prefix wraps whatever name the earlier branches produced. For example,
            // block "3", component "Net Amount" and sequence "5" give "SumOf3BlockNetAmount5".
            columnName = "SumOf" + extraParams.get("subCriteriaCode5").toString() + "Block" + columnName;
        }
        // Only types 4 and 5 act inside this block. Type 4 reads the payment detail by
        // criteriaCode, and type 5 reads it by subCriteriaCode1.
        if (columnType != 3 && !(columnType == 1 && subColumnType != 6)) {
            if (columnType == 4) {
                int criteriaCode = Integer.parseInt(extraParams.get("criteriaCode").toString());
                paymentDetailsColumnsMaster = documentDataRepository.getById(ReportPaymentDetails.class, criteriaCode);
                columnName = paymentDetailsColumnsMaster.getDescription();
            } else if (columnType == 5) {
                int subCriteriaCode1 = Integer.parseInt(extraParams.get("subCriteriaCode1").toString());
                paymentDetailsColumnsMaster = documentDataRepository.getById(ReportPaymentDetails.class,
                        subCriteriaCode1);
                columnName = paymentDetailsColumnsMaster.getDescription();
            }
        }

        subCriteriaCode4 = 0;
        subCriteriaCode3 = 0;
        // For type 1 with sub type 6, the fixed column heading is looked up whatever the code, and
        // it replaces the name from the 9000 check above.
        if (subColumnType == 6 && columnType == 1) {
            subCriteriaCode3 = Integer.parseInt(extraParams.get("subCriteriaCode3").toString());

            ReportColumnsMaster fixedColumnMaster = documentDataRepository.getById(ReportColumnsMaster.class,
                    subCriteriaCode3);
            columnName = fixedColumnMaster.getColumnHeading();
        }
        if (columnType == 3) {
            // Type 3 with code 5013 takes the name of the attribute master whose code equals
            // subCriteriaCode4. The first match wins.
            if (subColumnType == 6 && Integer.parseInt(extraParams.get("subCriteriaCode3").toString()) == 5013) {
                // Name of the matching attribute master, "attribute" if none matches
                subCriteriaCode4 = Integer.parseInt(extraParams.get("subCriteriaCode4").toString());
                List<AttributeMasterBrowseViewModel> listOfAttrMasterRec = attService
                        .getAttributeMasterRecords(0);
                columnName = "attribute";
                for (AttributeMasterBrowseViewModel attobj : listOfAttrMasterRec) {
                    if (attobj.getMasterCode() == subCriteriaCode4.intValue()) {
                        columnName = attobj.getName();
                        break;
                    }
                }
            }
            // subCriteriaCode3 is parsed once per comparison, so a missing value fails here before
            // the lookup.
            if (subColumnType == 6 && (Integer.parseInt(extraParams.get("subCriteriaCode3").toString()) == 5025
                    || Integer.parseInt(extraParams.get("subCriteriaCode3").toString()) == 5196
                    || Integer.parseInt(extraParams.get("subCriteriaCode3").toString()) == 5026)) {

                try {
                    subCriteriaCode4 = Integer.parseInt(extraParams.get("subCriteriaCode4").toString());
                } catch (Exception e) {
                    // Missing or non-numeric code falls back to 0
                    subCriteriaCode4 = 0;
                }

                ReportColumnsMaster fixedColumnMaster = documentDataRepository.getById(ReportColumnsMaster.class,
                        subCriteriaCode4);
                columnName = fixedColumnMaster.getColumnHeading();
            }
        }

        // For type 8 this prefix is lost, because the summary-column branch below reassigns
        // columnName.
        int printSummary = Integer.parseInt(extraParams.get("printSummary").toString());
        if (printSummary == 1) {
            // Add Summary prefix
            columnName = "Summary" + columnName;
        }

        if (columnType == 8) {
            // Summary Columns

            subCriteriaCode3 = Integer.parseInt(extraParams.get("subCriteriaCode3").toString());
            ReportSummaryColumnsMaster reportSummaryColumnsMaster = documentDataRepository.getById(ReportSummaryColumnsMaster.class,
                    subCriteriaCode3);
            columnName = reportSummaryColumnsMaster.getColumnName();
        }

        // remove whitespace
        columnName = columnName.replaceAll("\\s+", "");
        // drop non-alphanumeric characters
        columnName = columnName.replaceAll("[^A-Za-z0-9]", "");

        // Sanitising runs after every branch, so headings from any master table end up in the same
        // character set. "Summary" plus "Net Amt." plus "2" gives "SummaryNetAmt2".
        return columnName + extraParams.get("columnSequenceNumber").toString();
    
    }
    
    /**
     * Returns ReportMain looked up by reportOwnCode alone. The argument's string form must parse
     * as an int.
     */
    private ReportMain getReportMain(Object object) {
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        ReportMain reportMain = new ReportMain();
        int reportOwnCode = Integer.parseInt(object.toString());

        reportMain.setReportOwnCode(reportOwnCode);
        reportMain.setCompCode(tenantIdentity.getCompCode());
        reportMain.setTenantCode(tenantIdentity.getTenantCode());
        reportMain = documentDataRepository.getById(ReportMain.class, reportOwnCode);
        return reportMain;
    }
    
    /**
     * The argument's string form must parse as an int and is used as the ReportColumnsType key.
     */
    private ReportColumnsType getReportColumnsType(Object object) {
        ReportColumnsType reportColumnsType = new ReportColumnsType();
        int columnType = Integer.parseInt(object.toString());
        reportColumnsType = documentDataRepository.getById(ReportColumnsType.class, columnType);
        return reportColumnsType;
    }
    
    /**
     * Runs in the document transaction, and any exception rolls back the whole save.
     */
    @Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
    public boolean addFiltersToReport(Map<String, Object> extraParams, int newReportOwnCode) {
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();

        ReportFilter reportFilter = new ReportFilter();
        ReportFilterId reportFilterId = new ReportFilterId();
        ReportFilter columnFilter = new ReportFilter();

        ReportColumnsId columnsId = new ReportColumnsId();
        columnsId.setCompCode(tenantIdentity.getCompCode());
        columnsId.setTenantCode(tenantIdentity.getTenantCode());

        reportFilterId.setCompCode(tenantIdentity.getCompCode());
        reportFilterId.setTenantCode(tenantIdentity.getTenantCode());

        // A nonzero newReportOwnCode takes precedence over the map's reportOwnCode. It is used
        // only when the map contains a reportOwnCode key. Without that key, neither the report nor
        // the report code is set, and newReportOwnCode is ignored.
        if (extraParams.containsKey("reportOwnCode")) {
            if (newReportOwnCode == 0) {
                ReportMain reportMain = getReportMain(extraParams.get("reportOwnCode"));
                reportFilter.setReportMain(reportMain);

                int reportOwnCode = Integer.parseInt(extraParams.get("reportOwnCode").toString());
                reportFilterId.setReportOwnCode(reportOwnCode);
                columnsId.setReportOwnCode(reportOwnCode);
            } else {
                ReportMain reportMain = getReportMain(newReportOwnCode);
                reportFilter.setReportMain(reportMain);
                reportFilterId.setReportOwnCode(newReportOwnCode);
                columnsId.setReportOwnCode(newReportOwnCode);
            }

        }

        // Without reportFilterOwnCode, the id's filter code is left at its default value.
        if (extraParams.containsKey("reportFilterOwnCode")) {
            int reportFilterOwnCode = Integer.parseInt(extraParams.get("reportFilterOwnCode").toString());
            reportFilterId.setReportFilterOwnCode(reportFilterOwnCode);
        }
        reportFilter.setId(reportFilterId);

        if (extraParams.containsKey("choiceLookup")) {
            String choiceValue = extraParams.get("choiceLookup").toString();
            reportFilter.setChoiceValue(choiceValue);
        } else {
            reportFilter.setChoiceValue("NA");

        }

        // The column is found by tenant, company, report code and column code. A reportOwnCode
        // entry is needed so that the report code part of this key is set.
        if (extraParams.containsKey("columnOwnCode")) {
            int columnOwnCode = Integer.parseInt(extraParams.get("columnOwnCode").toString());
            reportFilter.setColumnOwnCode(columnOwnCode);

            ReportColumns columns = new ReportColumns();
            columnsId.setOwnCode(columnOwnCode);
            columns = documentDataRepository.getById(ReportColumns.class, columnsId);
            String componentName = columns.getColumnName();
            reportFilter.setComponentName(componentName);
        }

        if (extraParams.containsKey("componentName")) {
            String componentName = extraParams.get("componentName").toString();
            reportFilter.setComponentName(componentName);
        } else {
            reportFilter.setComponentName("");
        }

        // fromValue is not null-checked, unlike toValue. A null entry under this key throws here.
        if (extraParams.containsKey("fromValue")) {
            String fromValue = extraParams.get("fromValue").toString();
            reportFilter.setFromValue(fromValue);
        } else {
            reportFilter.setFromValue("0");
        }
        // A key that is present with a null value is treated the same as a missing one and stored
        // as "0".
        if (extraParams.containsKey("toValue")) {
            if (extraParams.get("toValue") != null) {
                String toValue = extraParams.get("toValue").toString();
                reportFilter.setToValue(toValue);
            } else {
                reportFilter.setToValue("0");
            }
        } else {
            reportFilter.setToValue("0");
        }

        // pickListValue replaces the fromValue set above, so it must come after the fromValue
        // step.
        if (extraParams.containsKey("pickListValue")) {
            String fromValue = extraParams.get("pickListValue").toString();
            reportFilter.setFromValue(fromValue);
        }

        // Flag values must fit a byte (-128 to 127), or parsing throws NumberFormatException.
        // Missing flags default to 0.
        if (extraParams.containsKey("isChoiceListFilter")) {
            Byte isChoiceListFilter = Byte.parseByte(extraParams.get("isChoiceListFilter").toString());
            reportFilter.setIsChoiceListFilter(isChoiceListFilter);
        } else {
            reportFilter.setIsChoiceListFilter(Byte.parseByte("0"));
        }

        if (extraParams.containsKey("isPickListTypeFilter")) {
            Byte isPickListTypeFilter = Byte.parseByte(extraParams.get("isPickListTypeFilter").toString());
            reportFilter.setIsPickListTypeFilter(isPickListTypeFilter);
        } else {
            reportFilter.setIsPickListTypeFilter(Byte.parseByte("0"));
        }

        if (extraParams.containsKey("isRangeFilter")) {
            Byte isRangeFilter = Byte.parseByte(extraParams.get("isRangeFilter").toString());
            reportFilter.setIsRangeFilter(isRangeFilter);
        } else {
            reportFilter.setIsRangeFilter(Byte.parseByte("0"));
        }

        // isRunTimeFilter, isGroupValueFilter, mastersFieldNo, mastersFieldName, operator and
        // choiceCode are left unset when their key is absent.
        if (extraParams.containsKey("isRunTimeFilter")) {
            Byte isRunTimeFilter = Byte.parseByte(extraParams.get("isRunTimeFilter").toString());
            reportFilter.setIsRunTimeFilter(isRunTimeFilter);
        }

        if (extraParams.containsKey("pickListMasterCode")) {
            int pickListMasterCode = Integer.parseInt(extraParams.get("pickListMasterCode").toString());
            reportFilter.setPickListMasterCode(pickListMasterCode);
        } else {
            reportFilter.setPickListMasterCode(0);
        }

        if (extraParams.containsKey("pickListMasterTypeCode")) {
            int pickListMasterTypeCode = Integer.parseInt(extraParams.get("pickListMasterTypeCode").toString());
            reportFilter.setPickListMasterTypeCode(pickListMasterTypeCode);
        } else {
            reportFilter.setPickListMasterTypeCode(0);

        }
        if (extraParams.containsKey("filterDescription")) {
            String filterDescription = extraParams.get("filterDescription").toString();
            reportFilter.setFilterDescription(filterDescription);
        } else {
            reportFilter.setFilterDescription("");
        }
        if (extraParams.containsKey("mainMasterType")) {
            int mainMasterType = Integer.parseInt(extraParams.get("mainMasterType").toString());
            reportFilter.setMainMasterType(mainMasterType);
        } else {
            reportFilter.setMainMasterType(0);
        }
        if (extraParams.containsKey("isMastersValueFilter")) {
            byte isMastersValueFilter = Byte.valueOf(extraParams.get("isMastersValueFilter").toString());
            reportFilter.setIsMastersValueFilter(isMastersValueFilter);
        } else {
            reportFilter.setIsMastersValueFilter(Byte.valueOf("0"));

        }
        if (extraParams.containsKey("isGroupValueFilter")) {
            byte isGroupValueFilter = Byte.valueOf(extraParams.get("isGroupValueFilter").toString());
            reportFilter.setIsGroupValueFilter(isGroupValueFilter);
        }
        if (extraParams.containsKey("mastersFieldNo")) {
            int mastersFieldNo = Integer.parseInt(extraParams.get("mastersFieldNo").toString());
            reportFilter.setMastersFieldNo(mastersFieldNo);
        }
        if (extraParams.containsKey("mastersFieldName") && extraParams.get("mastersFieldName") != null) {
            String mastersFieldName = extraParams.get("mastersFieldName").toString();
            reportFilter.setMastersFieldName(mastersFieldName);
        }

        if (extraParams.containsKey("operator")) {
            int operator = Integer.parseInt(extraParams.get("operator").toString());
            reportFilter.setOperator(operator);
        }
        if (extraParams.containsKey("isRequired")) {
            byte isRequired = Byte.valueOf(extraParams.get("isRequired").toString());
            reportFilter.setIsRequired(isRequired);
        } else {
            // A missing isRequired defaults to 2, not 0 like the other flags.
            reportFilter.setIsRequired(Byte.valueOf("2"));
        }
        if (extraParams.containsKey("choiceCode")) {
            byte choiceCode = Byte.valueOf(extraParams.get("choiceCode").toString());
            reportFilter.setChoiceCode(choiceCode);
        }
        // Hibernate errors are rethrown as AcmeException. Because that is still an exception, the
        // transaction rolls back.
        try {
            documentDataRepository.saveOrUpdate(reportFilter);
        } catch (HibernateException ex) {
            throw new AcmeException("Selected Document Master List Not Saved. "+ex);
        }
        return true;
    }
   
	/**
	 * Returns the column types for level 1 together with the requested level. Each row is a map
	 * keyed by the aliases ownCode and typeOfColumns.
	 */
	@Override
	public List<Map<String, Object>> getColumnsType(byte levelOfReport) {
		StringBuilder queryString = null;
		List<Byte> levelOfReportList = new ArrayList<>();
		levelOfReportList.add(Byte.parseByte("1"));
		// If levelOfReport is 1, the list holds 1 twice. The IN clause still matches each row only
		// once.
		levelOfReportList.add(levelOfReport);
		queryString = new StringBuilder(100).append(" Select ownCode As ownCode,")
				.append(" typeOfColumns as typeOfColumns FROM ReportColumnsType ")
				.append(" where levelOfReport In (:levelOfReportList) ");
		
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameterList("levelOfReportList", levelOfReportList);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQuery.list();
	}
	
	/**
	 * Returns column descriptions as maps keyed by the query aliases. columnTypeCode picks the
	 * source: 1 means TemplateField components, 2 and 3 mean TemplateLineitemField components, 4
	 * and 5 payment fields, 8 summary fields, 9 master-field components, and 10 to 15 or
	 * 5025/5196/5026 fixed fields.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> getComponentOrCriteria(int columnTypeCode, List<Integer> templateList, int useFor, int rptLevel) {
		StringBuilder queryString = null;
		StringBuilder joinString = new StringBuilder(200);
		Query hqlQuery = null;
		List<Map<String, Object>> result=new ArrayList<Map<String,Object>>();
		List<Map<String, Object>> resultFinal=new ArrayList<Map<String,Object>>();
		String componentClause="";
		String masterFieldWhrCls = "";
		String masterFieldSelectStr = "";
		// The component queries bind templateList into an IN clause. With no templates these types
		// therefore return an empty list before any query is built.
		if(templateList.isEmpty() && (columnTypeCode==1 || columnTypeCode==2 || columnTypeCode==3)){
			return result;
		}
			
		if(columnTypeCode==10 || columnTypeCode==11 || columnTypeCode==12 || columnTypeCode==13 || columnTypeCode==14 || columnTypeCode==15){
			result=getComponentOrCriteriaForFixedFields(columnTypeCode);
			return result;
		}else{
			if(columnTypeCode == 9){
				// The nested calls pass useFor 1. Each nested query then adds subColumnTypeCode,
				// keeps only components that have a lookupMasterType, and gets no fixed fields
				// appended. Type 9 matches none of the branches below and goes straight to the
				// digit stripping.
				result=getComponentOrCriteriaForMasterField(templateList, rptLevel);
			}
			if(useFor==1){
				// The type code is written in as a literal, so every row records which query
				// produced it.
				masterFieldSelectStr = " , "+columnTypeCode+" AS subColumnTypeCode ";
				masterFieldWhrCls = " AND C.lookupMasterType!=0 ";
			}
			
			// These three codes all read the fixed fields of level 5025. Like types 10 to 15, they
			// skip the digit stripping at the end.
			if(columnTypeCode==5025 || columnTypeCode==5196 || columnTypeCode==5026){
				result=getComponentOrCriteriaForFixedFields(5025);
				return result;
			}
			
			if(columnTypeCode == 1){
				// Header components lie in 1..5000 or above 10000, and line-item components lie in
				// 5001..9999. Code 10000 therefore falls in neither range. Type 2 also requires
				// dataType 2.
				componentClause = "WHERE (C.id.componentCode <=5000 or C.id.componentCode>10000 )AND  C.id.componentCode >=1";
				joinString
				.append(" JOIN TemplateField t ON C.id.componentCode= ")
				.append(" t.componentCode AND C.id.tenantCode=t.id.tenantCode ")
				.append(" AND t.id.documentTemplateCode IN (:templateList) AND t.id.applicationCode="+documentDataRepository.getTenantIdentity().getApplicationCode());
			}else if(columnTypeCode==3 ){
				componentClause = " WHERE C.id.componentCode >5000 AND  C.id.componentCode <10000";
				joinString.append(" JOIN TemplateLineitemField t ON C.id.componentCode= ")
				.append(" t.componentCode AND C.id.tenantCode=t.id.tenantCode ")
				.append(" AND t.id.documentTemplateCode IN (:templateList) "+" AND t.id.applicationCode="+documentDataRepository.getTenantIdentity().getApplicationCode());
			}else if(columnTypeCode==2 ){
				componentClause = " WHERE C.id.componentCode >5000 AND  C.id.componentCode  <10000 AND C.dataType=2";
				joinString.append(" JOIN TemplateLineitemField t ON C.id.componentCode= ")
				.append(" t.componentCode AND C.id.tenantCode=t.id.tenantCode ")
				.append(" AND t.id.documentTemplateCode IN (:templateList) "+" AND t.id.applicationCode="+documentDataRepository.getTenantIdentity().getApplicationCode());
			}
	
			if(columnTypeCode==1 || columnTypeCode==3 || columnTypeCode==2){
				queryString = new StringBuilder(200).append(" SELECT  C.id.componentCode As ")
				.append("componentCode ,").append(" C.componentType As componentType," )
				.append(" C.componentName As columnName").append(", C.placeHolder As columnHeading ")
				.append(" , C.entryStatus As entryStatus,").append(" C.dataType As dataType,")
				.append(" C.entryFormat As entryFormat,").append(" C.entryMode As entryMode,")
				.append(" C.choiceList as choiceList,").append(" C.length As length,")
				.append(" C.decimalPlaces As decimalPlaces,").append(" C.width As width, ")
				.append(" C.lookupMasterType as lookupMasterType ").append(" ,t.id.fieldNo As fieldNo")
				.append(masterFieldSelectStr+" FROM ComponentMaster C ").append(" "+joinString.toString())
				.append(" "+componentClause+" And C.entryStatus <> " ).append(" "+EntryStatus.HIDE.ordinal())
				.append(masterFieldWhrCls+" "+" group by C.id.componentCode");
				
				hqlQuery = documentDataRepository.createQuery(queryString.toString());
				hqlQuery.setParameterList("templateList", templateList);
				hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
	
				result = hqlQuery.list();
				// criteriaCode 0 marks a row as a component. Payment rows are the reverse and
				// carry componentCode 0.
				for (Map<String, Object> map:result) {
					map.put("criteriaCode", 0);
					resultFinal.add(map);
				}
				result =resultFinal;
				// Fixed fields are added only for direct requests. Master-field lookups (useFor 1)
				// get components only.
				if(columnTypeCode==1 && (useFor!=1)){
					result.addAll(getComponentOrCriteriaForFixedFields(1));
				}
				if(columnTypeCode==3 && (useFor!=1)){
					result.addAll(getComponentOrCriteriaForFixedFields(3));
				}
				if(columnTypeCode==2 && (useFor!=1)){
					result.addAll(getComponentOrCriteriaForFixedFields(2));
				}
			}else if(columnTypeCode==4 || columnTypeCode==5){
				result=getComponentOrCriteriaForPaymentFields(resultFinal,columnTypeCode);					
			}else if(columnTypeCode==8){
				result=getComponentOrCriteriaForSummaryFields(false,0,0);
			}
		}
		result = removeNumbersFromName(result);
		return result;
	}
	
	
	/**
	 * Removes every digit from columnName in place and returns the same maps in a new list. For
	 * example, "Qty 10 Box" becomes "Qty  Box", and the spaces around the digits stay. Running it
	 * twice changes nothing, which matters because master-field rows pass through it in the nested
	 * call and again in the outer one. Every row needs a non-null columnName, or toString throws.
	 */
	private  List<Map<String, Object>>  removeNumbersFromName( List<Map<String, Object>>  columnDetails){
		List<Map<String, Object>> result = new ArrayList<Map<String,Object>>();
		 for (Map<String,Object> map : columnDetails) {
			String value= map.get("columnName").toString();
			value=value.replaceAll("\\d","");
			map.put("columnName", value);
			result.add(map);
		}		
		return result;
	}
	
	/**
	 * Report level 1 gets header components only. Any other level also gets line-item components.
	 */
	private List<Map<String, Object>> getComponentOrCriteriaForMasterField(List<Integer> templateList, int rptLevel){
		List<Map<String, Object>> result=new ArrayList<Map<String,Object>>();
		result.addAll(getComponentOrCriteria(1, templateList, 1, rptLevel));		
		if(rptLevel!=1)
			result.addAll(getComponentOrCriteria(3, templateList, 1, rptLevel));
		return result;
	}
	
	/**
	 * With forFilter, ownCode and placeHolder are returned twice, as filterCode1/filterDesc1 and
	 * as filterCode2/filterDesc2. Without it, rows use the column aliases, and ColumnTypeCode is
	 * always 8 whatever columnTypeCode is passed.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> getComponentOrCriteriaForSummaryFields(boolean forFilter, int columnTypeCode, int columnOwnCde) {		
		StringBuilder queryString = new StringBuilder(200);
		if(!forFilter)
			queryString.append(" SELECT ownCode AS ").append(" subCriteriaCode3 ,");
		else
			queryString.append(" SELECT ownCode AS ").append(" filterCode1 ,").append(" placeHolder As filterDesc1");
		if(!forFilter)
			queryString.append(" columnName As columnName").append(", placeHolder As columnHeading ").append(" , placeHolder As criteriaName");
		else
			queryString.append(", ownCode AS ").append(" filterCode2 ,").append(" placeHolder As filterDesc2");
		queryString.append(" , dataType As dataType," ).append(" entryMode As entryMode,").append(" choiceList as choiceList,")
		.append(" length As length,").append(" decimalPoint As decimalPlaces,").append(" width As  width, entryStatus As entryStatus, ")
		.append(" columnTypeCode As subColumnTypeCode ," )
		.append("  masterType as lookupMasterType ")
		.append(", ownCode AS "+" componentCode ").append(" From ReportSummaryColumnsMaster ").append(" WHERE entryStatus <> "+EntryStatus.HIDE.ordinal());
		if(!forFilter)
			queryString.append(" and ColumnTypeCode= 8");
		else
			queryString.append(" and ColumnTypeCode= "+columnTypeCode);
		// Codes 9056, 9057 and 9058 narrow the rows to fixed ownCode sets. A code of 0 or any
		// other value applies no narrowing.
		if(columnOwnCde!=0){
			switch (columnOwnCde) {
			case 9056:queryString.append(" AND ownCode IN (27,28,30 ) ");
			break;
			case 9057:queryString.append(" AND ownCode IN (27,28,30,32 ) ");
			break;
			case 9058:queryString.append(" AND ownCode IN (24,25,26,29,30 ) ");
			break;
			default:
				break;
			}
		}			
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQuery.list();
	}
	
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> getComponentOrCriteriaForFixedFields(int level) {
		StringBuilder queryString = new StringBuilder(100).append(" SELECT ownCode AS ");
		if(level==1 || level==3 || level==2 || level==10 || level==11 || level==12 || level==13 || level==14 || level==15){
			queryString.append(" subCriteriaCode3 ,");
		}else{
			queryString.append(" subCriteriaCode4 ,").append(" columnHeading As fieldName ,");
		}
		queryString.append(" columnHeading As columnName").append(", columnHeading As columnHeading ").append(" , columnHeading As criteriaName")
		.append(" , dataType As dataType," ).append(" entryMode As entryMode,").append(" choiceList as choiceList,")
		.append(" length As length,").append(" decimalPoint As decimalPlaces,").append(" width As  width, entryStatus As entryStatus, ")
		.append(" lookupMasterType As lookupMasterType, ").append(" columnTypeCode As subColumnTypeCode ")
		.append(" From ReportColumnsMaster ").append(" WHERE entryStatus <> "+EntryStatus.HIDE.ordinal()).append(" and ColumnTypeCode= 6")
		.append(" and level="+level);
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQuery.list();
	}
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getComponentOrCriteriaForPaymentFields(List<Map<String, Object>> resultFinal, int columnTypeCode) {
		StringBuilder queryString = new StringBuilder(200).append(" SELECT ownCode AS ")
		.append(" criteriaCode ,").append(" description As columnName").append(", extraInfo As columnHeading ")
		.append(" , extraInfo As criteriaName").append(" , dataType As dataType," ).append(" entryMode As entryMode,")
		.append(" choiceList as choiceList,").append(" length As length,")
		.append(" decimalPlaces As decimalPlaces,").append(" width As  width, entryStatus As entryStatus,")
		.append(" lookupMasterType As lookupMasterType   ").append(" From ReportPaymentDetails ")
		.append(" WHERE mainParentCode=0  and levelNo=1 ").append(" and  entryStatus <> "+EntryStatus.HIDE.ordinal());
		
		// Type 5 leaves out the payment row with ownCode 1.
		if(columnTypeCode==5)
		queryString.append(" and ownCode!= 1");
		
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> result = hqlQuery.list();
		List<Map<String, Object>> subCriteriaList=getsubCriteriaList();
		List<Map<String, Object>> subCriteriaListSeperated=new ArrayList<Map<String,Object>>();
		
		for (Map<String, Object> criteriaMap:result) {
			criteriaMap.put("componentCode", 0);
			subCriteriaListSeperated=new ArrayList<Map<String,Object>>();
			for (Map<String, Object> subCriteriaMap:subCriteriaList) {
				// Both codes go through toString and parseInt, so the match holds whatever numeric
				// type the query returns for each column.
				if(Integer.parseInt(subCriteriaMap.get("mainParentCode").toString())==Integer.parseInt(criteriaMap.get("criteriaCode").toString()))
					subCriteriaListSeperated.add(subCriteriaMap);
			}
			criteriaMap.put("subCriteriaList", subCriteriaListSeperated);
			resultFinal.add(criteriaMap);
		}
		result =resultFinal;
		return result;		
	}
	
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> getsubCriteriaList() {
		StringBuilder queryString = new StringBuilder(100).append(" SELECT ownCode AS ")
		.append(" criteriaCode ,").append(" description As columnName").append(" , extraInfo As subCriteriaName1 ")
		.append(" , dataType As dataType," ).append(" entryMode As entryMode,").append(" choiceList as choiceList,")
		.append(" length As length,").append(" decimalPlaces As decimalPlaces,")
		.append(" mainParentCode As mainParentCode,")
		.append(" width As width , entryStatus As entryStatus,")
		.append(" lookupMasterType As lookupMasterType   ").append(" From ReportPaymentDetails ")
		.append(" WHERE mainParentCode<>0 and levelNo=2  ").append(" and  entryStatus <> "+EntryStatus.HIDE.ordinal());
		
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);		
		return hqlQuery.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public boolean addSortingDetails(Map<String, Object> extraParams) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		saveSortingOrder(extraParams, tenantIdentity);
		List<Map<String, Object>> sortingDetailsList = (List<Map<String, Object>>) extraParams.get("sortingDetails");
		int reportOwnCode = Integer.parseInt(extraParams.get("reportOwnCode").toString());
		int columnOwnCode = 0;
		if (sortingDetailsList.size()>0) {
		  for (Map<String, Object> sortingDetails : sortingDetailsList) {
			  saveSortingDetails(tenantIdentity, reportOwnCode, sortingDetails);
		  }
		}
		return true;
	}
	
	/**
	 * Without reportOwnCode, a new ReportMain carrying only company, tenant and sorting order is
	 * saved. With it, the stored report is loaded instead and the fresh object is dropped.
	 * sortingOrder must parse as a byte, -128 to 127, so "200" throws NumberFormatException.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void saveSortingOrder(Map<String, Object> extraParams, TenantIdentity tenantIdentity) {
		ReportMain reportMainNew = new ReportMain();
		reportMainNew.setCompCode(tenantIdentity.getCompCode());
		reportMainNew.setTenantCode(tenantIdentity.getTenantCode());
		if(extraParams.containsKey("reportOwnCode")){
			reportMainNew = documentDataRepository.getById(ReportMain.class, Integer.valueOf(Integer.parseInt(extraParams.get("reportOwnCode").toString())));
		}
		if(extraParams.containsKey("sortingOrder")){
			byte sortingOrder = Byte.parseByte(extraParams.get("sortingOrder").toString());
			reportMainNew.setSortingOrder(sortingOrder);
		}
		try {
			documentDataRepository.saveOrUpdate(reportMainNew);
		}catch (HibernateException ex) {
			throw new AcmeException("Sorting Details Not Updated In Report Main."+ex);
		}
	}
	
	/**
	 * The column is found by its full key of company, tenant, report and column code.
	 * sequenceOfSort has the same byte range as sortingOrder.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void saveSortingDetails(TenantIdentity tenantIdentity, int reportOwnCode, Map<String, Object> sortingDetails) {
		ReportColumns reportColumns = new ReportColumns();
		ReportColumnsId reportColumnsId = new ReportColumnsId();
		int columnOwnCode = Integer.parseInt(sortingDetails.get("columnOwnCode").toString());
		
		reportColumnsId.setCompCode(tenantIdentity.getCompCode());
		reportColumnsId.setTenantCode(tenantIdentity.getTenantCode());
		reportColumnsId.setReportOwnCode(reportOwnCode);
		reportColumnsId.setOwnCode(columnOwnCode);
		
		reportColumns = documentDataRepository.getById(ReportColumns.class, reportColumnsId);
		
		reportColumns.setSequenceOfSort(Byte.parseByte(sortingDetails.get("sequenceOfSort").toString()));
		try{
			documentDataRepository.saveOrUpdate(reportColumns);
		}catch (HibernateException ex) {
			throw new AcmeException("Sorting Details Not Updated In ReportColumns."+ex);
		}
	}
	
	/**
	 * This bulk update sets sequenceOfSort to 0 on every column of the report for the current
	 * company and tenant. It bypasses entities already loaded in the session.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void resetPreviousColumnsSequence(int reportOwnCode) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		String hql = "UPDATE ReportColumns SET sequenceOfSort = 0" +" WHERE reportOwnCode=:reportOwnCode"+" AND compCode=:compCode" +" AND tenantCode=:tenantCode";
		Query query = documentDataRepository.createQuery(hql);
		query.setParameter("compCode", tenantIdentity.getCompCode());
		query.setParameter("tenantCode", tenantIdentity.getTenantCode());
		query.setParameter("reportOwnCode", reportOwnCode);
		query.executeUpdate();
	}
	
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public boolean deleteColumn(int columnOwnCode, int reportOwnCode) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		// Filters on the column are deleted first. If any of them cannot be deleted, the column is
		// kept and false is returned.
		boolean flag = deleteFilterBeforeColumnDelete(columnOwnCode, reportOwnCode);
		if(!flag)
			return false;
		StringBuilder queryString = new StringBuilder(100).append(" DELETE FROM ReportColumns WHERE ").
		append(" compCode=:compCode AND tenantCode=:tenantCode").append(" AND ownCode=:columnOwnCode and id.reportOwnCode=:reportOwnCode");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("columnOwnCode", columnOwnCode);
		hqlQuery.setParameter("reportOwnCode", reportOwnCode);
		try {
			hqlQuery.executeUpdate();
		}catch (HibernateException ex) {
			return false;
		}
		// Widths are recomputed only after the column row has been deleted.
		updateWidthInAsPerPrapotion(reportOwnCode);
		return true;
	}	
	
	/**
	 * Having no filters counts as success. The loop stops at the first failed delete.
	 */
	private boolean deleteFilterBeforeColumnDelete(int columnOwnCode, int reportOwnCode){
		List<Integer> filterOwnCodeList = getFiltersOwnCodeList(reportOwnCode, columnOwnCode);
		if(filterOwnCodeList.isEmpty())
			return true;
		boolean flag = false;
		for (Integer filterOwnCode : filterOwnCodeList) {
			flag = deleteFilter(filterOwnCode, reportOwnCode);
			if(!flag)
				break;
		}
		return flag;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Integer> getFiltersOwnCodeList(int reportOwnCode, int columnOwnCode) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		
		List<Integer> filterOwnCodeList = new ArrayList<Integer>();
		StringBuilder queryString = new StringBuilder(100)
			.append(" SELECT id.reportFilterOwnCode as filterOwnCode FROM ReportFilter WHERE  ")
			.append(" id.compCode=:compCode AND id.tenantCode=:tenantCode")
			.append(" AND columnOwnCode=:columnOwnCode and id.reportOwnCode=:reportOwnCode");
					
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
			
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("columnOwnCode", columnOwnCode);
		hqlQuery.setParameter("reportOwnCode", reportOwnCode);
	
		// A failed query yields an empty list, which the caller cannot tell apart from a column
		// that has no filters.
		try {
			filterOwnCodeList = hqlQuery.list();
		}catch (HibernateException ex) {
			return filterOwnCodeList;
		}		
		return filterOwnCodeList;
	}
	
	/**
	 * Returns true even when no filter row matched.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public boolean deleteFilter(int filterOwnCode, int reportOwnCode) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		StringBuilder queryString = new StringBuilder(100).append(" DELETE FROM ReportFilter WHERE ").
		append(" id.compCode=:compCode AND id.tenantCode=:tenantCode").append(" AND id.reportFilterOwnCode=:reportFilterOwnCode and id.reportOwnCode=:reportOwnCode");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("reportFilterOwnCode", filterOwnCode);
		hqlQuery.setParameter("reportOwnCode", reportOwnCode);
		try {
			hqlQuery.executeUpdate();
		}catch (HibernateException ex) {
			return false;
		}
		return true;
	}

    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
    @Override
    public boolean deleteReportTemplate(int reportOwnCode) {

        // The delete is limited to the current company and tenant, so other tenants' templates
        // with the same code stay untouched.
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        StringBuilder queryString = null;

        queryString = new StringBuilder(100)
                .append(" DELETE FROM ReportMain WHERE ")
                .append(" compCode=:compCode AND tenantCode=:tenantCode").append(" AND reportOwnCode=:reportOwnCode");
        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
        hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
        hqlQuery.setParameter("reportOwnCode", reportOwnCode);
        // Returns true even when no row matched. A HibernateException gives false. Any other
        // exception propagates and rolls the transaction back.
        try {
            hqlQuery.executeUpdate();
            return true;
        } catch (HibernateException ex) {
            return false;
        }
    }

    @Override
    public List<Map<String, Object>> getTotalsForSummaryOrGroup(int reportOwnCode, long reportID, int useFor, List<Map<String, Object>> sortingDetails) {
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        StringBuilder queryString = null;
        StringBuilder columnString = new StringBuilder(100);
        StringBuilder columnString1 = new StringBuilder(100);
        if (sortingDetails == null)
            sortingDetails = new ArrayList<>();
        // Each sort column becomes MAX(fieldNo) As keyValue, so it still yields a value when
        // combined with the SUMs. fieldNo and keyValue are written into the query text, not bound,
        // so both must be plain property names.
        for (Map<String, Object> sortColumnMap : sortingDetails) {
            if (columnString1.length() == 0) {
                columnString1.append(" MAX(" + sortColumnMap.get("fieldNo").toString().toLowerCase(Locale.ROOT));
                columnString1.append(") As " + sortColumnMap.get("keyValue").toString());
            } else {
                columnString1.append(" ,  MAX(" + sortColumnMap.get("fieldNo").toString().toLowerCase(Locale.ROOT));
                columnString1.append(") As " + sortColumnMap.get("keyValue").toString());
            }
        }

        Map<String, Object> keyAndRelatedFieldName = new HashMap<>();
        if (useFor == 1) {
            keyAndRelatedFieldName = getkeyAndRelatedFieldNo(reportOwnCode, 1);
        } else if (useFor == 3 || useFor == 5) {
            keyAndRelatedFieldName = getKeysForDoTotalsColumn(reportOwnCode, useFor, keyAndRelatedFieldName);
        }
        Set<String> keySet = keyAndRelatedFieldName.keySet();
        for (String key : keySet) {
            if (columnString.length() == 0) {
                // Example: keyValue "amount" with fieldNo "FIELD7" gives "Sum(field7) As amount".
                // The key becomes the alias in the returned maps.
                columnString.append("Sum(" + keyAndRelatedFieldName.get(key).toString().toLowerCase(Locale.ROOT));
                columnString.append(") As " + key);
            } else {
                columnString.append(" ,  Sum(").append(keyAndRelatedFieldName.get(key).toString().toLowerCase(Locale.ROOT)).append(") As " + key);
            }
        }

        // With no total columns there is nothing to select, so the query is never run.
        if (columnString.length() == 0) {
            return new ArrayList<>();

        }
        queryString = new StringBuilder(100)
                .append(" SELECT ").append(columnString).append(",sortKey as sortKey, field2 as ").append("documentDate");

        if (columnString1.length() != 0) {
            queryString.append(" ," + columnString1 + " ");
        }

        queryString.append("  FROM UdrReportResult ")
                .append(" WHERE compCode=:compCode AND ")
                .append(" tenantCode=:tenantCode AND ")
                .append(" reportOwnCode=:reportOwnCode")
                .append(" and reportID=:reportID ");
        // Only useFor 3 and 5 add clauses here, and they never both apply. The GROUP BY therefore
        // never comes before the extra useFor 5 condition.
        if (useFor == 3) {
            queryString.append(" group by sortKey order by sortKey ");
        }
        if (useFor == 5) {
            // Group total lines are left out so they are not summed twice. A null flag counts as
            // an ordinary line.
            queryString.append(" and COALESCE(isGroupTotalLine,0)!=1 ");
        }

        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
        hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
        // The query binds reportOwnCode as a long, although the method receives an int.
        hqlQuery.setParameter("reportOwnCode", Long.parseLong(reportOwnCode + ""));
        hqlQuery.setParameter("reportID", reportID);
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        List<Map<String, Object>> result = hqlQuery.list();
        Map<String, Object> map = new HashMap<>();
        if(!result.isEmpty()) {
            BigDecimal amount = BigDecimal.ZERO;
            List<Map<String, Object>> result1 = new ArrayList<>();
            // For useFor 5 the first row is turned into a map of BigDecimal. Keys containing
            // "date" and keys missing from the row are left out, and a null sum becomes zero.
            // Every other useFor returns the raw rows.
            if (useFor == 5 && !result.isEmpty()) {

                for (String key : keySet) {
                    if (!key.contains("date")) {
                        if (result.get(0).containsKey(key)) {
                            Object cellValue = result.get(0).get(key);
                            if (cellValue != null) {
                                amount = new BigDecimal(cellValue.toString());
                                map.put(key, amount);
                            } else {
                                map.put(key, BigDecimal.ZERO);
                            }
                        }

                    }
                }
                result1.add(map);
                return result1;
            }
        }


        return result;
    }

    /**
     * Adds to the map it is given and returns that same map. If a keyValue repeats, the later
     * fieldNo wins.
     */
    private Map<String, Object> getKeysForDoTotalsColumn(int reportOwnCode, int useFor, Map<String, Object> keyAndRelatedFieldName) {
        List<Map<String,Object>> keyForDoTotalMarkedList = getFieldNoAndKeyInList(reportOwnCode,useFor);
        if(!keyForDoTotalMarkedList.isEmpty()) {
            for(Map<String, Object> map:keyForDoTotalMarkedList){
                keyAndRelatedFieldName.put(map.get("keyValue").toString(),map.get("fieldNo").toString());

            }
        }
        return keyAndRelatedFieldName;
    }

    /**
     * Columns of type 8 are removed from the stored-total list. They are computed again from
     * accounting, stock or cashier data and added at the end. Non-type-8 columns appear only when
     * the summary totals query returned a row.
     */
    @Override
    public List<Map<String, Object>> getSummaryColumnDetailsOfReport(int reportOwnCode, long reportID, String fromDate,
                                                                     String toDate, int locationCode, Map<String, Object> privacyDetails) {
        // This is parsed only for validation: privacyDetails must hold numeric userCode and
        // roleCode, or parsing throws.
        @SuppressWarnings("unused")
        int userCode = Integer.parseInt(privacyDetails.get("userCode").toString());
        int roleCode = Integer.parseInt(privacyDetails.get("roleCode").toString());
        List<Map<String,Object>> result = new ArrayList<>();
        List<Map<String, Object>> summaryDetails = getSelectedColumnDetailsOfReport(reportOwnCode, 1);
        List<Map<String,Object>> sortingDetails = getFieldNoAndKeyInList(reportOwnCode, 2);
        List<Map<String, Object>> summaryColumnTotal = getTotalsForSummaryOrGroup(reportOwnCode, reportID, 1,
                sortingDetails);
        if (!summaryColumnTotal.isEmpty() ) {
            Map<String, Object> totalMap = summaryColumnTotal.get(0);

            for (Map<String, Object> detailsMap : summaryDetails) {
                // This modifies the detail map returned by the column lookup, putting in the total
                // whose alias equals its columnName.
                detailsMap.put("total", totalMap.get(detailsMap.get("columnName").toString()));
                result.add(detailsMap);
            }
        }
        List<Map<String, Object>> newResult = new ArrayList<>();
        for( int i=0; i<result.size(); i++) {
            if(Integer.parseInt(result.get(i).get("columnTypeCode").toString()) !=8 ) {
                newResult.add(result.get(i));
            }
        }
        newResult.addAll(getSummaryColumn(reportOwnCode, fromDate, toDate, locationCode, roleCode));

        return newResult;
    }

    /**
     * subCriteriaCode3 chooses the source. Codes 5, 6 and 9 to 16 read stock, codes 3 and 4 read
     * cashier balances, and anything else goes to accounting with an empty map. Odd stock codes
     * and code 3 use fromDate. Even stock codes and code 4 use toDate plus one day.
     */
    private List<Map<String, Object>> getSummaryColumn(int reportOwnCode,String fromDate,String toDate,int locationCode,int roleCode) {
        List<Map<String, Object>> result = new ArrayList<>();
        int useFor = 2;
        Integer columnTypeCode =8;
        List<Map<String, Object>> summaryColumnsList = userDefinableColumnService.getColumnDetails(reportOwnCode, columnTypeCode, useFor);
            for( Map<String, Object> summaryColumnMap: summaryColumnsList) {
                Object value;
                int summaryMasterOwnCode = Integer.parseInt(summaryColumnMap.get("subCriteriaCode3").toString());
                int subCriteriaCode4 = Integer.parseInt(summaryColumnMap.get("subCriteriaCode4").toString());
                LocalDate fromDate1 = null;
                if( summaryMasterOwnCode == 5 || summaryMasterOwnCode == 6 || (summaryMasterOwnCode >=9 && summaryMasterOwnCode<= 16)) {

                    if( summaryMasterOwnCode == 5 || summaryMasterOwnCode == 9 || summaryMasterOwnCode == 11 || summaryMasterOwnCode == 13 || summaryMasterOwnCode == 15) {
                         fromDate1 = dateUtilities.getLocalDateFormattedString(fromDate);
                    }else if( summaryMasterOwnCode == 6 || summaryMasterOwnCode == 10 || summaryMasterOwnCode == 12 || summaryMasterOwnCode == 14 || summaryMasterOwnCode == 16) {
                            fromDate1 = dateUtilities.getLocalDateFormattedString(toDate);
                            // Moving past toDate means the stock lookup is dated the day after the
                            // period ends.
                            fromDate1 = fromDate1.plusDays(1);
                        }

                    List<Map<String, Object>> itemTypeWiseStock = itemStockDetailsService.getItemTypeWiseStock(fromDate1,locationCode,subCriteriaCode4,0);
                    if(itemTypeWiseStock.size()==0) {
                        // An empty lookup stores the Integer 0, while other paths store a
                        // BigDecimal.
                        summaryColumnMap.put("total", 0);
                        result.add(summaryColumnMap);
                    }else {

                        // Only the first stock row is used.
                        value = getValueAsPerSummaryFieldNature(summaryMasterOwnCode, subCriteriaCode4, fromDate, toDate, locationCode, itemTypeWiseStock.get(0),roleCode);
                        summaryColumnMap.put("total", value);
                        result.add(summaryColumnMap);
                    }
                } else if( summaryMasterOwnCode == 3 || summaryMasterOwnCode == 4) {
                    List<Integer> locationCodeList = new ArrayList<>();
                    if( summaryMasterOwnCode == 3) {
                        fromDate1 = dateUtilities.getLocalDateFormattedString(fromDate);
                    }else if( summaryMasterOwnCode == 4) {
                        fromDate1 = dateUtilities.getLocalDateFormattedString(toDate);
                        // The cashier query matches balanceDate < this date. With toDate on the
                        // 31st, the limit becomes the 1st of the next month, so the balance
                        // recorded on the 31st is still included.
                        fromDate1= fromDate1.plusDays(1);

                    }
                    // A locationCode of zero or less leaves the list empty, and then no location
                    // filter is applied.
                    if(locationCode > 0) {
                         locationCodeList = documentDataRepository.getChilds(PrimeMaster.class, locationCode,1);
                    }
                    Map<String, Object> cashierBalance = getCashierBalances(locationCodeList, fromDate1, roleCode, subCriteriaCode4);
                    if(cashierBalance.size()==0) {
                        summaryColumnMap.put("total", 0);
                        result.add(summaryColumnMap);
                    }else {
                        value = getValueAsPerSummaryFieldNature(summaryMasterOwnCode, subCriteriaCode4, fromDate, toDate, locationCode, cashierBalance,roleCode);
                        summaryColumnMap.put("total", value);
                        result.add(summaryColumnMap);

                    }
                }else {
                    value = getValueAsPerSummaryFieldNature(summaryMasterOwnCode, subCriteriaCode4, fromDate, toDate, locationCode, new HashMap<>(),roleCode);
                    summaryColumnMap.put("total", value);
                    result.add(summaryColumnMap);

                }

            }


        return result;
    }

    /**
     * Codes 1 and 7 take the balance as of the day before fromDate. Codes 2 and 8 use toDate as
     * given. The other codes read values that the caller already fetched. Codes outside 1 to 16
     * give zero. fromDate is parsed even when it is not used, so it must always be a valid date.
     */
    private BigDecimal getValueAsPerSummaryFieldNature(int subCriteriaCode3,int subCriteriaCode4,String fromDate,String toDate,int locationCode,Map<String,Object> resultMap,int roleCode) {
        Object numericValue = new Object();
        Map<String, Object> requestMap = new HashMap<>();
        BigDecimal value = BigDecimal.ZERO;
        List<String> listOfmessage = new ArrayList<>();
        LocalDate fromDate1 = dateUtilities.getLocalDateFormattedString(fromDate);
        DateTimeFormatter DATE_FORMAT2 = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        // Shifts to the day before the period starts, so a fromDate on the 1st gives the last day
        // of the previous month. It is written back in dd/MM/yyyy.
        fromDate = DATE_FORMAT2.format(fromDate1.minusDays(1));


        switch (subCriteriaCode3) {
            case 1:
                requestMap.put("toDate", fromDate);
                requestMap.put("accountCode", subCriteriaCode4);
                requestMap.put("afterBefore", "A");
                requestMap.put("locationCode", locationCode);
                value = accountingApis.getAccountBalance(requestMap, listOfmessage);
                break;
            case 2:
                requestMap.put("toDate", toDate);
                requestMap.put("accountCode", subCriteriaCode4);
                requestMap.put("afterBefore", "A");
                requestMap.put("locationCode", locationCode);
                value = accountingApis.getAccountBalance(requestMap, listOfmessage);
                break;
            case 3:
                if (resultMap.containsKey("closing"))
                    value = BigDecimal.valueOf(Double.parseDouble(resultMap.get("closing").toString()));
                else
                    value = BigDecimal.ZERO;
                break;
            case 4:
                if (resultMap.containsKey("closing"))
                    value = BigDecimal.valueOf(Double.parseDouble(resultMap.get("closing").toString()));
                else
                    value = BigDecimal.ZERO;
                break;
            case 5:

                // A null or missing pcs counts as zero pieces.
                if (resultMap.get("pcs") != null)
                    numericValue = Long.parseLong(resultMap.get("pcs").toString());
                else
                    numericValue = Long.parseLong("0");
                value = BigDecimal.valueOf((Long) numericValue);
                break;
            case 6:

                if (resultMap.get("pcs") != null)
                    numericValue = Long.parseLong(resultMap.get("pcs").toString());
                else
                    numericValue = Long.parseLong("0");
                value = BigDecimal.valueOf((Long) numericValue);
                break;
            case 7:
                requestMap.put("toDate", fromDate);
                requestMap.put("entryGroupCode", subCriteriaCode4);
                requestMap.put("locationCode", locationCode);
                value = accountingApis.getEntryGroupBalance(requestMap, listOfmessage);
                numericValue = value;
                break;
            case 8:
                requestMap.put("toDate", toDate);
                requestMap.put("entryGroupCode", subCriteriaCode4);
                requestMap.put("locationCode", locationCode);
                value = accountingApis.getEntryGroupBalance(requestMap, listOfmessage);
                numericValue = value;
                break;
            case 9:

                // label must be present and hold integer text, otherwise parsing throws.
                value = BigDecimal.valueOf(Long.parseLong(resultMap.get("label").toString()));
                break;
            case 10:
                value = BigDecimal.valueOf(Long.parseLong(resultMap.get("label").toString()));
                break;
            case 11:
                // These cases cast directly, so the value must be a non-null Double. Only case 14
                // turns a null netwt into zero.
                value = BigDecimal.valueOf((Double) resultMap.get("grosswt"));
                break;
            case 12:
                value = BigDecimal.valueOf((Double)resultMap.get("grosswt"));
                break;
            case 13:
                value = BigDecimal.valueOf((Double) resultMap.get("netwt"));
                break;
            case 14:
                if(resultMap.get("netwt") != null)
                    value = BigDecimal.valueOf((Double) resultMap.get("netwt"));
                else
                    value = BigDecimal.ZERO;
                break;
            case 15:
                value = BigDecimal.valueOf((Double) resultMap.get("fineWt"));
                break;
            case 16:
                value = BigDecimal.valueOf((Double) resultMap.get("fineWt"));
                break;
        }

        return value;

    }

    /**
     * Returns the latest closing balance recorded strictly before fromDate1 for the employee's
     * users, or an empty map. The caller writes 0 for an empty map.
     */
    private Map<String, Object> getCashierBalances(List<Integer> locationCodeList,LocalDate fromDate1,int roleCode, int empMasterCode) {
        List<Integer> cashierCode = getListOfUserCodeByEmpMaster(empMasterCode);
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        StringBuilder queryString = null;
        List<Map<String, Object>> resultList = null;
        Query hqlQuery = null;
        byte operationMode = cashierService.getOperationMode(locationCodeList, roleCode, tenantIdentity);
        // In operation mode 1 the balances are not read at all.
        if (operationMode == 1)
             return new HashMap<>();
        queryString = new StringBuilder(100).append(" SELECT  COALESCE(closingBalance,0)  as closing FROM CashierBalanceInfo ")
                .append(" WHERE balanceDate <:balanceDate and cashierCode In (:cashierCode) ");
        // The location condition and its parameter must be added together. A bound list with no
        // matching clause, or the reverse, makes the query fail.
        if (locationCodeList.size() != 0)
            queryString.append(" AND locationCode IN (:locationCodeList) ");
        queryString.append("  And compCode=:compCode and ")
                .append(" tenantCode=:tenantCode ");
        queryString.append(" ORDER BY balanceDate DESC ");
        hqlQuery = documentDataRepository.createQuery(queryString.toString());
        if (locationCodeList.size() != 0)
            hqlQuery.setParameterList("locationCodeList", locationCodeList);
        hqlQuery.setParameter("balanceDate", fromDate1);
        hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
        hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
        hqlQuery.setParameterList("cashierCode", cashierCode);
        // Sorted by newest balanceDate and limited to one row, so only the latest balance before
        // the date is returned.
        hqlQuery.setFirstResult(0);
        hqlQuery.setMaxResults(1);

        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        resultList = hqlQuery.list();
        if (resultList == null || resultList.size() == 0) {
            return new HashMap<>();
        }

            return resultList.get(0);

    }

    /**
     * Returns the user codes whose holdersCode matches the employee master code, within the
     * current company and tenant.
     */
    private List<Integer> getListOfUserCodeByEmpMaster(int empMasterCode) {
        StringBuilder queryString = new StringBuilder(100).append(" SELECT userCode FROM MasterUser WHERE holdersCode=:empMasterCode AND compCode=:compCode AND tenantCode=:tenantCode ");
        queryString.append("  And compCode=:compCode and ").append(" tenantCode=:tenantCode ");
        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
        hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
        hqlQuery.setParameter("empMasterCode", empMasterCode);
        return hqlQuery.list();


    }

    @Override
    public long getCountOfResult(long reportOwnCode, long reportID) {
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        ReportMain reportMain = new ReportMain();
        StringBuilder queryString = null;
        reportMain = documentDataRepository.getById(ReportMain.class,
                Integer.parseInt(reportOwnCode + ""));
        String summaryOnlyCountFilter = " ";
        Byte isSummaryReport = reportMain.getSummary();
        if (isSummaryReport == Byte.valueOf("1")) {
            summaryOnlyCountFilter = " and isGroupTotalLine = 1 ";
        }
        queryString = new StringBuilder(100)
                .append(" SELECT COUNT(*) As countOfResultRecords FROM UdrReportResult ")
                .append(" WHERE reportOwnCode=:reportOwnCode AND compCode=:compCode ")
                .append(" AND tenantCode=:tenantCode AND reportID=:reportID " + summaryOnlyCountFilter);

        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("reportOwnCode", reportOwnCode);
        hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
        hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
        hqlQuery.setParameter("reportID", reportID);
        return (Long) hqlQuery.uniqueResult();
    }

    @Override
    public Map<String, Object> distinctBlockName(List<Integer> documentTemplateList) {

        StringBuilder queryString = new StringBuilder(100)
                .append(" SELECT distinct blockName AS blockName FROM  ")
                .append(" TemplateLineitemBlock WHERE id.documentTemplateCode ")
                .append(" IN (:documentTemplateList) ")
                .append(" and id.tenantCode=:tenantCode ")
                .append(" and id.applicationCode=:applicationCode ")
                .append(" group by blockName");
        Query hqlQuery1 = documentDataRepository.createQuery(queryString.toString());
        hqlQuery1.setParameterList("documentTemplateList", documentTemplateList);
        hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery1.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
        hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

        List<Map<String, Object>> resultSet = hqlQuery1.list();
        Map<String, Object> result = new HashMap<>();
        for (Map<String, Object> map1 : resultSet) {
            result.put(map1.get("blockName").toString(), map1.get("blockName").toString());
        }

        return result;
    }

	@Override
	public Map<String, Object> distinctBlockNameForInventorySums(List<Integer> documentTemplateList) {
		StringBuilder queryString = new StringBuilder(100);
		queryString.append(" SELECT ").append(" B.id.blockNo AS blockCodeOfLineItem,  ")
				.append(" CONCAT(B.blockName,'-',T.name) AS blockNameOfLineItem ").append(" FROM  ")
				.append(" TemplateLineitemBlock B ").append(" Join Template T on T.id.templateCode = B.id.documentTemplateCode")
				.append(" AND B.id.tenantCode = T.id.tenantCode").append(" AND B.id.applicationCode = T.id.applicationCode")
				.append(" WHERE B.id.documentTemplateCode ").append(" IN (:documentTemplateList) ")
				.append(" and B.id.tenantCode=:tenantCode ").append(" and B.id.applicationCode=:applicationCode ")
				.append(" group by B.blockName,B.id.blockNo ");
		Query hqlQuery1 = documentDataRepository.createQuery(queryString.toString());
		hqlQuery1.setParameterList("documentTemplateList", documentTemplateList);
		hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery1.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> resultSet = hqlQuery1.list();
		Map<String, Object> result = new HashMap<>();
		for (Map<String, Object> map : resultSet) {
			// Appending keeps labels in the order the query returns them.
			if (result.containsKey(map.get("blockCodeOfLineItem").toString())) {
				result.put(map.get("blockCodeOfLineItem").toString(), result.get(map.get("blockCodeOfLineItem").toString())
						+ ", " + map.get("blockNameOfLineItem").toString());
			} else {
				result.put(map.get("blockCodeOfLineItem").toString(), map.get("blockNameOfLineItem").toString());
			}

		}
		return result;
	}

	@Override
	public Map<String, Object> validateSelectedDocumentTemplate(List<Integer> documentTemplateList) {
		Map<String, Object> result = new HashMap<>();
		Map<Object, Object> blockNoAndType = new HashMap<>();
		List<String> commonBlockNo = new ArrayList<>();
		// An empty selection is valid and returns empty collections, with no distinctBlockName or
		// ErrorMessage entry.
		if (documentTemplateList.isEmpty() || documentTemplateList.size() == 0) {
			result.put("commonBlockNumber", commonBlockNo);
			result.put("blockNoAndType", blockNoAndType);
			result.put("validationFlag", true);
			return result;
		}

		List<String> blockNameList = new ArrayList<>();
		StringBuilder queryString = null;
		// Candidate names come from every row of the table. The per-name count below is what
		// restricts them to the selected templates.
		queryString = new StringBuilder(100).append(" SELECT blockName as blockName FROM TemplateLineitemBlock ")
				.append(" GROUP BY blockName");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());

		blockNameList = hqlQuery.list();

		List<Integer> removeIndex = new ArrayList<>();

		long count = 0;
		int i = 0;
		String blockType = "";
		for (String blockName : blockNameList) {

			queryString = null;
			queryString = new StringBuilder(100).append(" SELECT COUNT(blockName) AS count1 FROM  ")
					.append(" TemplateLineitemBlock WHERE id.documentTemplateCode ")
					.append(" IN (:documentTemplateList) AND blockName=:blockNo ")
					.append(" and id.tenantCode=:tenantCode ").append(" and id.applicationCode=:applicationCode ")
					.append(" group by blockName");
			Query hqlQuery1 = documentDataRepository.createQuery(queryString.toString());
			hqlQuery1.setParameterList("documentTemplateList", documentTemplateList);
			hqlQuery1.setParameter("blockNo", blockName);
			hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery1.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
			// Grouping on a single fixed name gives at most one row, and null when the name occurs
			// in none of the selected templates.
			Object object = hqlQuery1.uniqueResult();
			if (object != null) {
				count = (Long) object;
				// The Long count is compared as an int with the template count.
				if (Integer.parseInt(count + "") == documentTemplateList.size()) {
					commonBlockNo.add(blockName);
				}
			}
		}

		// With no common name the error message is set, and validationFlag ends up false below.
		if (commonBlockNo.size() == 0) {
			String messageToClient = customMessageSource.getMessage("in_document_template_no_common_block_number", null);
			result.put("ErrorMessage", messageToClient);
		} else {

			for (String commonBlock : commonBlockNo) {
				// i is the 1-based position of commonBlock in commonBlockNo, which is what
				// removeIndex stores.
				i++;
				queryString = null;
				queryString = new StringBuilder(100)
						.append(" SELECT COUNT(*) as cnt,blockType as blockType ,blockName AS blockName FROM ")
						.append(" TemplateLineitemBlock WHERE blockName=:blockName AND ")
						.append(" id.documentTemplateCode IN (:documentTemplateList) ").append(" GROUP BY blockType");
				Query hqlQuery2 = documentDataRepository.createQuery(queryString.toString());
				hqlQuery2.setParameterList("documentTemplateList", documentTemplateList);
				hqlQuery2.setParameter("blockName", commonBlock);
				hqlQuery2.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				// One row per distinct blockType, so exactly one row means every selected template
				// uses the same type for this name. For example, type 1 in two templates and type
				// 2 in a third gives 2 rows, and the name is marked for removal.
				count = hqlQuery2.list().size();
				if (count != 1) {
					String messageToClient = customMessageSource.getMessage("in_document_template_no_common_block_type",
							null);
					result.put("ErrorMessage", messageToClient);
					removeIndex.add(i);
				} else {
					// Runs the query a second time to read its single row.
					List<Map<String, Object>> resList = hqlQuery2.list();
					Map<String, Object> res = resList.get(0);
					blockType = getNameOfBlockType(Byte.valueOf(res.get("blockType").toString()));
					blockNoAndType.put(res.get("blockName"), res.get("blockName"));
					result.put("commonBlockNumber", commonBlockNo);
				}
			}
		}
		// removeIndex holds 1-based positions in ascending order; remove from the end so earlier positions stay valid
		for (int k = removeIndex.size() - 1; k >= 0; k--) {
			Integer removeIndexNumber = removeIndex.get(k);
			commonBlockNo.remove(removeIndexNumber - 1);
		}
		// Overwrites any earlier commonBlockNumber entry with the list after removals.
		result.put("commonBlockNumber", commonBlockNo);
		result.put("blockNoAndType", blockNoAndType);
		result.put("distinctBlockName", distinctBlockName(documentTemplateList));
		// ErrorMessage can still be present alongside true when only some names were dropped.
		if (commonBlockNo.size() > 0) {
			result.put("validationFlag", true);
		} else {
			result.put("validationFlag", false);
		}
		return result;
	}

	/**
	 * Codes 1 to 3 have names; any other code gives an empty string.
	 */
	private String getNameOfBlockType(byte blocktype) {
		switch (blocktype) {
		case 1:
			return "Inventory";
		case 2:
			return "Account";
		case 3:
			return "Other";
		default:
			return "";

		}
	}

	/**
	 * Builds LEFT JOINs to master detail tables and matching HAVING conditions for filters with
	 * isMastersValueFilter 2. The result has the keys "join" and "having". Column types 2, 4, 5, 8
	 * and 9 and sub type 6 are skipped. Type 3 applies only at level 2, and type 1 only at level
	 * 1.
	 */
	private Map<String, String> getFilterStringForMasterValueTypeFilter(List<Map<String, Object>> selectedFilterDetailsListOfReport,
																		List<Map<String, Object>> selectedColumnDetailsList, byte levelOfReport) {
		StringBuilder filterPartString = new StringBuilder();
		StringBuilder filterPartStringForHaving = new StringBuilder(100);
		String tableName = "";
		int i = 0;
		String aliase = "";
		for (Map<String, Object> map : selectedFilterDetailsListOfReport) {
			// Every filter map must hold these keys with numeric values; a missing key fails on
			// toString.
			int operator = Integer.parseInt(map.get("operator").toString());
			int columnTypeCode = Integer.parseInt(map.get("columnTypeCode").toString());
			int subColumnTypeCode = Integer.parseInt(map.get("subColumnTypeCode").toString());
			if ((columnTypeCode == 4 || columnTypeCode == 5) || (columnTypeCode == 2) || (subColumnTypeCode == 6)
					|| columnTypeCode == 8 || columnTypeCode == 9
					|| (columnTypeCode == 3 && levelOfReport != 2) || (columnTypeCode == 1 && levelOfReport != 1)) {
				continue;
			}
			if (Integer.parseInt(map.get("isMastersValueFilter").toString()) == 2) {
				// " and " goes only before the second and later conditions, so the HAVING text
				// never starts with a connector.
				if (filterPartStringForHaving.length() > 0) {
					filterPartStringForHaving.append(" and ");
				}
				// Counting only master-value filters gives each join its own alias: master1,
				// master2 and so on.
				i++;
				int mainMasterType = Integer.parseInt(map.get("mainMasterType").toString());
				MasterTable masterTable = getTableName(mainMasterType);
				if (masterTable == MasterTable.PRIME_MASTER) {
					tableName = " PrimeMasterDetail ";
				} else if (masterTable == MasterTable.SECONDARY_MASTER) {
					tableName = " SecondaryMasterDetail ";
				}
				// The alias begins with a space, so it stays a separate token even where " ON" is
				// written without one.
				aliase = " master" + i;

				if (Integer.parseInt(map.get("isRangeFilter").toString()) == 1
						|| Integer.parseInt(map.get("isRangeFilter").toString()) == 2) {
					filterPartString.append(" LEFT JOIN " + tableName + " " + aliase + " ON " + aliase + ".masterCode =  ");
					// Component codes 1 to 4999 use the document-level column and 5001 to 9999 the
					// inventory-level column. The pick-list and choice branches also treat codes
					// above 10000 as document level.
					if (Integer.parseInt(map.get("componentCode").toString()) > 0
							&& Integer.parseInt(map.get("componentCode").toString()) < 5000) {
						filterPartString.append(getColumnPartStringForDocumentLevel(map, 3));
					} else if (Integer.parseInt(map.get("componentCode").toString()) > 5000
							&& Integer.parseInt(map.get("componentCode").toString()) < 10000) {
						filterPartString.append(getColumnPartStringForInventoryLevel(map, 3));
					}
					filterPartString.append(getAdvanceFilterString(map, aliase));
					// The master value is aggregated with MAX because the comparison goes into
					// HAVING, not WHERE.
					filterPartStringForHaving.append("  MAX(" + aliase + ".fieldValue) ");
					if (Integer.parseInt(map.get("isRangeFilter").toString()) == 1) {
						int useFor = 0;
						filterPartStringForHaving.append(userDefinableColumnService
								.getOperatorWiseFilterString(operator, map, useFor, 0));
					} else {
						filterPartStringForHaving.append(
								userDefinableColumnService.getOperatorWiseFilterString(operator, map, 0, 0));
					}

				} else if (Integer.parseInt(map.get("isPickListTypeFilter").toString()) == 1
						&& Integer.parseInt(map.get("isMastersValueFilter").toString()) == 2) {

					filterPartString.append(" LEFT JOIN " + tableName + " " + aliase + " ON" + aliase + ".masterCode =  ");
					if ((Integer.parseInt(map.get("componentCode").toString()) > 0
							&& Integer.parseInt(map.get("componentCode").toString()) < 5000)
							|| Integer.parseInt(map.get("componentCode").toString()) > 10000) {
						// A and L must be aliases defined in the outer query this join text is
						// spliced into.
						filterPartString.append(
								"(CASE WHEN A.componentCode =" + map.get("componentCode").toString())
								.append(" THEN COALESCE(A.componentValue, 0) ELSE '' END )");
					} else if (Integer.parseInt(map.get("componentCode").toString()) > 5000
							&& Integer.parseInt(map.get("componentCode").toString()) < 10000) {
						filterPartString.append(
								"(CASE WHEN L.componentCode =" + map.get("componentCode").toString())
								.append(" THEN COALESCE(L.componentValue, 0) ELSE '' END )");
					}
					filterPartString.append(getAdvanceFilterString(map, aliase));
					filterPartStringForHaving.append("  MAX(" + aliase + ".fieldValue) ");
					if (Integer.parseInt(map.get("isGroupValueFilter").toString()) == 1) {
						filterPartStringForHaving.append(
								userDefinableColumnService.getOperatorWiseFilterString(operator, map, 2, 0));
					} else {
						filterPartStringForHaving.append(
								userDefinableColumnService.getOperatorWiseFilterString(operator, map, 2, 0));
					}
				} else if (Integer.parseInt(map.get("isChoiceListFilter").toString()) == 1) {
					filterPartString.append(" LEFT JOIN " + tableName + " " + aliase + " ON " + aliase + ".masterCode =  ");
					if ((Integer.parseInt(map.get("componentCode").toString()) > 0
							&& Integer.parseInt(map.get("componentCode").toString()) < 5000)
							|| Integer.parseInt(map.get("componentCode").toString()) > 10000) {
						filterPartString.append(
								"(CASE WHEN A.componentCode =" + map.get("componentCode").toString())
								.append(" THEN COALESCE(A.componentValue, 0) ELSE '' END )");
					} else if (Integer.parseInt(map.get("componentCode").toString()) > 5000
							&& Integer.parseInt(map.get("componentCode").toString()) < 10000) {
						filterPartString.append(getColumnPartStringForInventoryLevel(map, 3));
					}
					filterPartString.append(getAdvanceFilterString(map, aliase));
					filterPartStringForHaving.append("  MAX(" + aliase + ".fieldValue) ");
					// quotes doubled so the value stays inside the literal
					filterPartStringForHaving.append(" = '" + map.get("choiceCode").toString().replace("'", "''") + "'");
				}
			}
		}
		Map<String, String> res = new HashMap<>();
		res.put("join", filterPartString.toString());
		res.put("having", filterPartStringForHaving.toString());
		return res;
	}

	MasterTable getTableName(int mainMasterType) {
		return masterUtilitiesService.getMasterTable(mainMasterType);
	}

	/**
	 * Narrows the master join to the filter's master type, the tenant's company and tenant, and
	 * the filter's field number. Map values are parsed to numbers before being embedded, so
	 * non-numeric values fail here.
	 */
	private String getAdvanceFilterString(Map<String, Object> map, String aliase) {
		StringBuilder furtherJoinStringPart = new StringBuilder(100);
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		furtherJoinStringPart.append(" AND " + aliase + ".masterType= ")
				.append(Integer.parseInt(map.get("mainMasterType").toString()))
				.append(" AND " + aliase + ".compCode=" + tenantIdentity.getCompCode())
				.append(" AND " + aliase + ".tenantCode=" + tenantIdentity.getTenantCode())
				.append(" AND " + aliase + ".id.fieldNo=" + Long.parseLong(map.get("mastersFieldNo").toString()));
		return furtherJoinStringPart.toString();
	}

	/**
	 * Returns "join" and "columnLineFilter". Each handled filter prefixes " and ", so
	 * columnLineFilter starts with a connector and is meant to follow existing conditions. The
	 * same condition text is appended to both outputs.
	 */
	private Map<String, String> getFilterStringForSumOfLineItemField(List<FilterAndColumnCombineViewModel> selectedFilterDetailsListOfReport) {

		StringBuilder conditionalString = null;
		StringBuilder columnLineFilter = new StringBuilder(200);
		StringBuilder filterPartString = new StringBuilder(100);
		Map<String, StringBuilder> strForFilter = null;
		Map<String, StringBuilder> strForMasterFilter = null;
		int i = 0;
		// i is 1-based and also advances for skipped filters. It is passed as a suffix so joins
		// built for different filters do not share aliases.
		for (FilterAndColumnCombineViewModel filterColumnInfo : selectedFilterDetailsListOfReport) {
			i++;
			// Branch order decides the type: range first, then pick-list only when not a
			// master-value filter, then master-value, then choice list. The Byte flags must be
			// non-null.
			if (filterColumnInfo.getIsRangeFilter().byteValue() == 1 || filterColumnInfo.getIsRangeFilter().byteValue() == 2) {
				columnLineFilter.append(" and ");
				strForFilter = getFilterJoinStringForSumOfLineItemField(filterColumnInfo, 2, i + "");
				filterPartString.append(strForFilter.get("join"));
				columnLineFilter.append(strForFilter.get("columnLineFilter"));

				if (filterColumnInfo.getIsRangeFilter().byteValue() == 1) {
					int operator = filterColumnInfo.getOperator();
					int useFor = 0;
					conditionalString = userDefinableColumnService.getOperatorWiseFilterStringUsingViewModel(operator,
							filterColumnInfo, useFor);
				} else {
					int operator = filterColumnInfo.getOperator();
					int useFor = 0;
					conditionalString = userDefinableColumnService.getOperatorWiseFilterStringUsingViewModel(operator,
							filterColumnInfo, useFor);
				}
				filterPartString.append(conditionalString);
				columnLineFilter.append(conditionalString);
			} else if (filterColumnInfo.getIsPickListTypeFilter().byteValue() == 1
					&& filterColumnInfo.getIsMastersValueFilter() != 2) {
				columnLineFilter.append(" and ");
				strForFilter = getFilterJoinStringForSumOfLineItemField(filterColumnInfo, 2, i + "");
				filterPartString.append(strForFilter.get("join"));
				columnLineFilter.append(strForFilter.get("columnLineFilter"));
				int operator = filterColumnInfo.getOperator();
				int useFor = 2;
				conditionalString = userDefinableColumnService.getOperatorWiseFilterStringUsingViewModel(operator,
						filterColumnInfo, useFor);
				filterPartString.append(conditionalString);
				columnLineFilter.append(conditionalString);

			} else if (filterColumnInfo.getIsMastersValueFilter() == 2) {
				columnLineFilter.append(" and ");
				// Master-value filters use mode 3 and add a second join to the master values.
				strForFilter = getFilterJoinStringForSumOfLineItemField(filterColumnInfo, 3, i + "");
				filterPartString.append(strForFilter.get("join"));
				columnLineFilter.append(strForFilter.get("columnLineFilter"));
				strForMasterFilter = getFilterForMasterValueTypeFilterOnSumOfLineItem(filterColumnInfo, i + "");
				filterPartString.append(strForMasterFilter.get("join"));
				columnLineFilter.append(strForMasterFilter.get("columnLineFilter"));
			} else if (filterColumnInfo.getIsChoiceListFilter().byteValue() == 1) {
				columnLineFilter.append(" and ");
				strForFilter = getFilterJoinStringForSumOfLineItemField(filterColumnInfo, 2, i + "");
				filterPartString.append(strForFilter.get("join"));
				columnLineFilter.append(strForFilter.get("columnLineFilter"));
				// quotes doubled so the value stays inside the literal
				String choiceCode = String.valueOf(filterColumnInfo.getChoiceCode()).replace("'", "''");
				filterPartString.append(" = '" + choiceCode + "'");
				columnLineFilter.append(" = '" + choiceCode + "'");
			}
		}
		Map<String, String> result = new HashMap<>();
		result.put("join", filterPartString.toString());
		result.put("columnLineFilter", columnLineFilter.toString());
		return result;
	}

    @Override
    public List<FilterAndColumnCombineViewModel> getColumnAndFilterDetails(int reportOwnCode,
                                                                           List<Integer> columnTypeCodeList, int columnOwnCode, int isRuntimeFilter,
                                                                           int subCriteriaCode3) {
        TenantIdentity tenantIdentity = new TenantIdentity();

        StringBuilder queryString = new StringBuilder(300)
                .append(" SELECT C.reportColumnsType.ownCode As columnTypeCode,")
                .append(" C.id.ownCode as columnOwnCode, ")
                .append(" C.id.reportOwnCode as reportOwnCode,C.componentCode ")
                .append(" As componentCode, ")
                .append(" C.columnName As columnName,C.columnHeading as columnHeading,")
                .append(" C.criteriaCode As criteriaCode, ")
                .append(" C.subCriteriaCode1 As subCriteriaCode1,C.subCriteriaCode2 ")
                .append(" As subCriteriaCode2,")
                .append(" C.subCriteriaCode3 As subCriteriaCode3 ,C.subCriteriaCode4 ")
                .append(" As subCriteriaCode4,C.doTotals As doTotals,")
                .append(" C.calculationExpression As calculationExpression, ")
                .append(" C.printColumn as printColumn,")
                .append(" C.dataType As dataType,C.decimalPoint As decimalPoint,")
                .append(" C.columnControlWidth As columnControlWidth, ")
                .append(" C.columnSequenceNumber  AS columnSequenceNumber, ")
                .append(" C.isSorted As isSorted, ")
                .append(" C.sequenceOfSort As sequenceOfSort,COALESCE(C.length,0) ")
                .append(" As length1, ")
                .append(" C.printSummary As printSummary, ")
                .append(" F.id.reportFilterOwnCode  AS reportFilterOwnCode,")
                .append(" F.id.reportOwnCode as reportOwnCode, ")
                .append(" F.componentName As componentName,")
                .append(" F.isRangeFilter  AS isRangeFilter,")
                .append(" F.fromValue  AS fromValue,")
                .append(" F.toValue  AS toValue,")
                .append(" F.isPickListTypeFilter AS isPickListTypeFilter,")
                .append(" F.pickListMasterCode  AS pickListMasterCode,")
                .append(" F.pickListMasterTypeCode AS pickListMasterTypeCode,")
                .append(" F.isRunTimeFilter  AS isRunTimeFilter,")
                .append(" F.isChoiceListFilter  AS isChoiceListFilter,")
                .append(" F.choiceValue  AS choiceValue")
                .append(", F.filterDescription  AS filterDescription,")
                .append(" F.isMastersValueFilter  AS isMastersValueFilter,")
                .append(" F.mastersFieldNo  AS mastersFieldNo,")
                .append(" F.isGroupValueFilter  AS isGroupValueFilter, ")
                .append(" F.mainMasterType  AS mainMasterType,")
                .append(" F.choiceCode  AS choiceCode,")
                .append(" F.operator  AS operator,")
                .append(" F.id.reportFilterOwnCode  AS ")
                .append("filterOwnCode,")
                .append(" M.blockNameOfLineItem  AS blockNameOfLineItem , ");
        if (!columnTypeCodeList.contains(4) || !columnTypeCodeList.contains(5)) {
            queryString.append(" COALESCE(Co.entryMode,0) AS entryMode");
        }
        queryString.append(" FROM ReportColumns C ")
                .append(" JOIN ReportFilter F ON C.id.reportOwnCode= ")
                .append(" F.id.reportOwnCode AND C.id.ownCode=F.columnOwnCode ")
                .append(" AND C.id.compCode=F.id.compCode ")
                .append(" AND C.id.tenantCode=F.id.tenantCode ")
                .append(" Join C.reportColumnsType T ").append(" Join C.reportMain M ");
        if (!columnTypeCodeList.contains(4) || !columnTypeCodeList.contains(5)) {
            queryString.append(" LEFT Join ComponentMaster Co  ON Co.id.componentCode = ")
                    .append(" C.componentCode and Co.id.tenantCode=C.id.tenantCode ");
        }
        queryString.append(" WHERE C.id.compCode=:compCode AND ")
                .append(" C.id.tenantCode=:tenantCode AND ")
                .append(" C.id.reportOwnCode=:reportOwnCode ");
        if (subCriteriaCode3 != 0) {
            queryString.append(" And C.subCriteriaCode3=" + subCriteriaCode3);
        }
        if (isRuntimeFilter == 1) {
            queryString.append(" And F.isRunTimeFilter=1 ");
        }
        if (columnOwnCode != 0) {
            queryString.append(" AND C.id.ownCode=:columnOwnCode ");
        }
        if (columnTypeCodeList != null && !columnTypeCodeList.isEmpty()) {
            queryString.append(" AND T.ownCode In (:columnTypeCodeList)  ");
        }
        Query hqlQuery = documentDataRepository
                .createQuery(queryString.toString());
        hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
        hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
        hqlQuery.setParameter("reportOwnCode", reportOwnCode);
        if (columnOwnCode != 0) {
            hqlQuery.setParameter("columnOwnCode", columnOwnCode);
        }
        if (columnTypeCodeList != null && !columnTypeCodeList.isEmpty()) {
            hqlQuery.setParameterList("columnTypeCodeList", columnTypeCodeList);
        }
        hqlQuery.setResultTransformer(Transformers
                .aliasToBean(FilterAndColumnCombineViewModel.class));
        return hqlQuery.list();
    }

    private Map<String, StringBuilder> getFilterJoinStringForSumOfLineItemField(
            FilterAndColumnCombineViewModel selectedColumnDetails, int useFor, String aliase) {
        StringBuilder joinStringForFilter = new StringBuilder(100);
        StringBuilder columnLineFilter = null;
        joinStringForFilter.append("  LEFT JOIN DocumentLineitemField L" + aliase)
                .append("  ON d.ownCode = L" + aliase + ".id.documentOwnCode ")
                .append("  AND d.finYearCode = L" + aliase + ".id.finYearCode ")
                .append("  AND L" + aliase + ".componentCode =  ")
                .append(selectedColumnDetails.getComponentCode())
                .append("  AND L" + aliase + ".lineItemBlockNo =")
                .append(" L.lineItemBlockNo").append("  AND L" + aliase + ".lineItemNo = L.lineItemNo ");
        if (useFor != 3) {
            joinStringForFilter
                    .append(" AND CASE WHEN L" + aliase + ".componentCode = ")
                    .append(selectedColumnDetails.getComponentCode())
                    .append(" then ");
            columnLineFilter = getFilterLastPartForSumOfLineItem(
                    selectedColumnDetails, aliase);
            joinStringForFilter.append(columnLineFilter).append(" END ");
            if (useFor == 1) {
                joinStringForFilter
                        .append(" As " + selectedColumnDetails.getColumnName());
            }
        }

        Map<String, StringBuilder> result = new HashMap<String, StringBuilder>();
        result.put("join", joinStringForFilter);
        result.put("columnLineFilter", columnLineFilter);
        return result;
    }

    /**
     * Depends on column entry mode
     */
    public StringBuilder getFilterLastPartForSumOfLineItem(
            FilterAndColumnCombineViewModel selectedColumnDetails, String aliase) {
        StringBuilder columnNameString = new StringBuilder(100);
        if (selectedColumnDetails.getEntryMode() != 1
                && selectedColumnDetails.getEntryMode() != 3) {
            if ((selectedColumnDetails.getIsPickListTypeFilter()).byteValue() == 1) {
                columnNameString.append("  COALESCE(L" + aliase + ".componentValue, 0)    ");
            } else {
                columnNameString.append(" COALESCE(L" + aliase + ".componentLookupValue, 0)  ");
            }
        } else {
            columnNameString.append(" COALESCE( ")
                    .append(" L" + aliase + ".componentValue, 0)   ");
        }
        return columnNameString;
    }

    private Map<String, StringBuilder> getFilterForMasterValueTypeFilterOnSumOfLineItem(
            FilterAndColumnCombineViewModel filterColumnInfo, String aliase1) {
        Map<String, StringBuilder> res = new HashMap<String, StringBuilder>();
        StringBuilder filterPartString = new StringBuilder(200);
        StringBuilder filterPartStringForHaving = new StringBuilder(100);
        String tableName = "";
        int i = 0;
        String aliase = "";

        if (filterColumnInfo.getIsMastersValueFilter() != 2) {
            return res;
        }
        if (filterPartStringForHaving.length() > 0) {
            filterPartStringForHaving.append(" and ");
        }
        i++;
        int mainMasterType = filterColumnInfo.getMainMasterType();
        MasterTable masterTable = getTableName(mainMasterType);
        if (masterTable == MasterTable.PRIME_MASTER) {
            tableName = " PrimeMasterDetail ";
        } else if (masterTable == MasterTable.SECONDARY_MASTER) {
            tableName = " SecondaryMasterDetail ";
        }
        aliase = " master" + i;

        if ((filterColumnInfo.getIsRangeFilter()).byteValue() == 1
                | (filterColumnInfo.getIsRangeFilter()).byteValue() == 2) {

            filterPartString
                    .append(" LEFT JOIN " + tableName + " ")
                    .append(aliase + " ON " + aliase + ".masterCode =  ");
            if (filterColumnInfo.getComponentCode() > 5000
                    && filterColumnInfo.getComponentCode() < 10000) {
                StringBuilder filterLastPart = getFilterLastPartForSumOfLineItem(
                        filterColumnInfo, aliase1);
                filterPartString.append(filterLastPart);
            }
            filterPartString.append(getAdvanceFilterStringForSumOfLineItem(
                    filterColumnInfo, aliase));
            filterPartStringForHaving.append("  (" + aliase + ".fieldValue) ");
            if ((filterColumnInfo.getIsRangeFilter()).byteValue() == 1) {
                int operator = filterColumnInfo.getOperator();
                int useFor = 0;
                filterPartStringForHaving
                        .append(userDefinableColumnService
                                .getOperatorWiseFilterStringUsingViewModel(
                                        operator, filterColumnInfo, useFor));
            } else {
                int operator = filterColumnInfo.getOperator();
                int useFor = 0;
                filterPartStringForHaving
                        .append(userDefinableColumnService
                                .getOperatorWiseFilterStringUsingViewModel(
                                        operator, filterColumnInfo, useFor));
            }
        }
        // below block is for Filter Part For Masters Type View
        else if ((filterColumnInfo.getIsPickListTypeFilter()).byteValue() == 1
                && filterColumnInfo.getIsMastersValueFilter() == 2) {
            filterPartString
                    .append(" LEFT JOIN " + tableName + " ")
                    .append(aliase + " ON" + aliase + ".masterCode =  ");

            if (filterColumnInfo.getComponentCode() > 5000
                    && filterColumnInfo.getComponentCode() < 10000) {
                filterPartString.append("(CASE WHEN L" + aliase1 + ".componentCode =")
                        .append(filterColumnInfo.getComponentCode())
                        .append(" THEN COALESCE(L" + aliase1 + ".componentValue, 0) ELSE '' END )");
            }
            filterPartString.append(getAdvanceFilterStringForSumOfLineItem(
                    filterColumnInfo, aliase));

            filterPartStringForHaving.append("  (" + aliase + ".fieldValue) ");

            int operator = filterColumnInfo.getOperator();
            int useFor = 2;
            filterPartStringForHaving.append(userDefinableColumnService
                    .getOperatorWiseFilterStringUsingViewModel(operator,
                            filterColumnInfo, useFor));

        } else if ((filterColumnInfo.getIsChoiceListFilter()).byteValue() == 1) {

            filterPartString
                    .append(" LEFT JOIN " + tableName + " ")
                    .append(aliase + " ON " + aliase + ".masterCode =  ");

            if ((filterColumnInfo.getComponentCode() > 0 && filterColumnInfo
                    .getComponentCode() < 5000)
                    || (filterColumnInfo.getComponentCode() > 10000)) {

                filterPartString
                        .append("(CASE WHEN A.componentCode =" + filterColumnInfo.getComponentCode())
                        .append(" THEN COALESCE(A.componentValue, 0) ELSE '' END )");
            } else if (filterColumnInfo.getComponentCode() > 5000
                    && filterColumnInfo.getComponentCode() < 10000) {
                filterPartString
                        .append("(CASE WHEN L.componentCode =").append(filterColumnInfo.getComponentCode())
                        .append(" THEN COALESCE(L.componentValue, 0) ELSE '' END )");
            }

            filterPartString.append(getAdvanceFilterStringForSumOfLineItem(
                    filterColumnInfo, aliase));

            filterPartStringForHaving.append("  (" + aliase + ".fieldValue) ");

            filterPartStringForHaving.append(" = '"
                    + String.valueOf(filterColumnInfo.getChoiceCode()).replace("'", "''") + "'");

        }
        res.put("join", filterPartString);
        res.put("columnLineFilter", filterPartStringForHaving);
        return res;
    }

    private String getAdvanceFilterStringForSumOfLineItem(
            FilterAndColumnCombineViewModel filterColumnInfo, String aliase) {
        StringBuilder furtherJoinStringPart = new StringBuilder(100);
        TenantIdentity tenantIdentity = documentDataRepository
                .getTenantIdentity();

        furtherJoinStringPart
                .append(" AND " + aliase + ".masterType= ")
                .append(filterColumnInfo.getMainMasterType())

                .append(" AND " + aliase + ".compCode=" + tenantIdentity.getCompCode())
                .append(" AND " + aliase + ".tenantCode=" + tenantIdentity.getTenantCode())
                .append(" AND " + aliase + ".id.fieldNo=" + filterColumnInfo.getMastersFieldNo());
        return furtherJoinStringPart.toString();
    }

    @Override
    public StringBuilder getQueryForDocumentFixFields(int reportOwnCode,
                                                      String locationClause,
                                                      Map<String, Object> documentMasterCodeListAndAccessbility,
                                                      List<Map<String, Object>> selectedColumnDetailsListOfReport,
                                                      Map<String, Object> reportMainInfo) {
        byte documentCancelFlag = Byte.parseByte(reportMainInfo.get("documentCancelFlag").toString());
        StringBuilder fixedFieldQuery = new StringBuilder(100);
        documentMasterCodeListAndAccessbility
                .get("joinStringForAllocatedDocMaster").toString();
        int subCriteriaCode1 = 0;
        String subCriteriaCode2 = "";
        int subCriteriaCode3 = 0;
        int itemType = 0;
        String columnName = "";
        fixedFieldQuery.append(" Select d.id.ownCode As docOwnCode ");
        for (Map<String, Object> selectedColumnDetailsMap : selectedColumnDetailsListOfReport) {
            if (selectedColumnDetailsMap.containsKey("subColumnTypeCode")
                    && Integer.parseInt(selectedColumnDetailsMap.get("columnTypeCode").toString()) == 1
                    && (Integer.parseInt(selectedColumnDetailsMap.get("columnTypeCode").toString()) == 1
                    && Integer.parseInt(selectedColumnDetailsMap.get("subColumnTypeCode").toString()) == 6)) {
                subCriteriaCode1 = Integer.parseInt(selectedColumnDetailsMap.get("subCriteriaCode1").toString());
                subCriteriaCode2 = selectedColumnDetailsMap.get("subCriteriaCode2").toString();
                subCriteriaCode3 = Integer.parseInt(selectedColumnDetailsMap.get("subCriteriaCode3").toString());
                columnName = selectedColumnDetailsMap.get("columnName").toString();
                fixedFieldQuery.append(getColumnStringForFixedFieldsDetails(subCriteriaCode3,
                        columnName, subCriteriaCode1, subCriteriaCode2, itemType));
            }
        }
        fixedFieldQuery.append(" FROM  DocumentMain d ");
        fixedFieldQuery
                .append(" LEFT  JOIN DocumentAuditTrail audit1 On audit1.documentOwnCode ")
                .append(" =d.id.ownCode AND audit1.operationType=1 ")
                .append(" and d.finYearCode = audit1.finYearCode ")
                .append(" LEFT  JOIN MasterUser m1 ")
                .append(" ON m1.id.userCode = audit1.userCode ")
                .append(" LEFT  JOIN PrimeMaster pmu1 ")
                .append(" ON pmu1.masterType = 602")
                .append(" AND pmu1.masterCode = m1.holdersCode ")
                .append(" AND d.compCode = pmu1.compCode ")
                .append(" AND d.tenantCode = pmu1.tenantCode ");
        fixedFieldQuery
                .append(" LEFT JOIN DocumentVoucher V  ON V.documentOwnCode = d.id.ownCode ")
                .append(" and d.finYearCode = V.finYearCode");
        fixedFieldQuery
                .append(" LEFT  Join DocumentAuditTrail audit2 On audit2.documentOwnCode ")
                .append(" =d.id.ownCode AND audit2.operationType=2  ")
                .append(" and d.finYearCode = audit2.finYearCode")
                .append(" LEFT  JOIN MasterUser m2 ")
                .append(" ON m2.id.userCode = audit2.userCode ")
                .append(" LEFT  JOIN PrimeMaster pmu2 ")
                .append(" ON pmu2.masterType = 602")
                .append(" AND pmu2.masterCode = m2.holdersCode ")
                .append(" AND d.compCode = pmu2.compCode ")
                .append(" AND d.tenantCode = pmu2.tenantCode ");
        fixedFieldQuery
                .append(" LEFT  Join DocumentAuditTrail audit4 On audit4.documentOwnCode ")
                .append(" =d.id.ownCode AND audit4.operationType=4 ")
                .append(" and d.finYearCode = audit4.finYearCode")
                .append(" LEFT  JOIN MasterUser m4 ")
                .append(" ON m4.id.userCode = audit4.userCode ")
                .append(" LEFT  JOIN PrimeMaster pmu4 ")
                .append(" ON pmu4.masterType = 602")
                .append(" AND pmu4.masterCode = m4.holdersCode ")
                .append(" AND d.compCode = pmu4.compCode ")
                .append(" AND d.tenantCode = pmu4.tenantCode ");
        fixedFieldQuery
                .append(" LEFT  Join DocumentAuditTrail audit5 On audit5.documentOwnCode ")
                .append(" =d.id.ownCode AND audit5.operationType=5  ")
                .append(" and d.finYearCode = audit5.finYearCode")
                .append(" LEFT  JOIN MasterUser m5 ")
                .append(" ON m5.id.userCode = audit5.userCode ")
                .append(" LEFT  JOIN PrimeMaster pmu5 ")
                .append(" ON pmu5.masterType = 602")
                .append(" AND pmu5.masterCode = m5.holdersCode ")
                .append(" AND d.compCode = pmu5.compCode ")
                .append(" AND d.tenantCode = pmu5.tenantCode ");
        fixedFieldQuery
                .append(" LEFT Join DocumentAuditTrail audit6 On audit6.documentOwnCode ")
                .append(" =d.id.ownCode  AND audit6.operationType=6  ")
                .append(" and d.finYearCode = audit6.finYearCode")
                .append(" LEFT JOIN MasterUser m6 ")
                .append(" ON m6.id.userCode = audit6.userCode ")
                .append(" LEFT JOIN PrimeMaster pmu6 ")
                .append(" ON pmu6.masterType = 602")
                .append(" AND pmu6.masterCode = m6.holdersCode ")
                .append(" AND d.compCode = pmu6.compCode ")
                .append(" AND d.tenantCode = pmu6.tenantCode ");
        fixedFieldQuery
                .append(" LEFT  Join DocumentAuditTrail audit7 On audit7.documentOwnCode ")
                .append(" =d.id.ownCode  AND audit7.operationType=7  ")
                .append(" and d.finYearCode = audit7.finYearCode")
                .append(" LEFT  JOIN MasterUser m7 ")
                .append(" ON m7.id.userCode = audit7.userCode ")
                .append(" LEFT  JOIN PrimeMaster pmu7 ")
                .append(" ON pmu7.masterType = 602")
                .append(" AND pmu7.masterCode = m7.holdersCode ")
                .append(" AND d.compCode = pmu7.compCode ")
                .append(" AND d.tenantCode = pmu7.tenantCode ");
        fixedFieldQuery
                .append(" LEFT Join DocumentAuditTrail audit8 On audit8.documentOwnCode ")
                .append(" =d.id.ownCode  AND audit8.operationType=8  ")
                .append(" and d.finYearCode = audit8.finYearCode")
                .append(" LEFT JOIN MasterUser m8 ")
                .append(" ON m8.id.userCode = audit8.userCode ")
                .append(" LEFT JOIN PrimeMaster pmu8 ")
                .append(" ON pmu8.masterType = 602")
                .append(" AND pmu8.masterCode = m8.holdersCode ")
                .append(" AND d.compCode = pmu8.compCode ")
                .append(" AND d.tenantCode = pmu8.tenantCode ");
        fixedFieldQuery
                .append(" LEFT Join PrimeMaster branch On branch.masterCode =d.branchCode  ")
                .append(" AND branch.masterType = 1")
                .append(" AND branch.compCode = d.compCode ")
                .append(" AND branch.tenantCode = d.tenantCode ");
        fixedFieldQuery.append(" JOIN DocMaster dm ")
                .append(" ON d.documentMasterCode = dm.documentMasterCode ")
                .append(" AND d.compCode = dm.compCode ")
                .append(" AND d.tenantCode = dm.tenantCode ")
                .append(" JOIN Template dt ")
                .append(" ON d.documentTemplateCode = dt.id.templateCode ")
                .append(" and d.id.tenantCode = dt.id.tenantCode ")
                .append(" Where d.compCode=:compCode and d.id.tenantCode ")
                .append(" =:tenantCode " + locationClause)
                .append(" and d.finYearCode =")
                .append(documentDataRepository.getTenantIdentity().getFirmFinYearId())
                .append(" and d.documentDate=:documentDate ")
                .append(" and d.documentMasterCode In(:documentMasterCodeList) ")
                .append(getCancelFlagClause(documentCancelFlag))
                .append(" GROUP BY d.id.ownCode Order by audit1.operationDateTime DESC, ")
                .append(" audit2.operationDateTime DESC ,audit4.operationDateTime DESC , ")
                .append(" audit5.operationDateTime DESC ,audit6.operationDateTime DESC ,  ")
                .append(" audit7.operationDateTime DESC ,audit8.operationDateTime DESC ");
        return fixedFieldQuery;
    }
	
	
	/**
	 * Get String  to form column 
	 * 
	 * @param subCriteriaCode3 - ID of the criteria
	 * @param columnName - name of the column
	 * @param subCriteriaCode1 - ID of the criteria 1
	 * @param subCriteriaCode2 - ID of the criteria 2
	 * @param itemType - type of the item
	 * @return String  which contains the column
	 */
	private String getColumnStringForFixedFieldsDetails(int subCriteriaCode3,String columnName,int subCriteriaCode1,String subCriteriaCode2,int itemType){
		// Each case yields one select item that starts with a comma, so it must follow an earlier
		// item. An unknown code gives an empty string and adds no column. The items use the
		// aliases d, dm, dt, V, branch, audit1 to audit8 and pmu1 to pmu8, which the surrounding
		// query has to define. columnName is inserted as the alias as it stands.
		StringBuilder fixedColumn=new StringBuilder(100);
		switch (subCriteriaCode3) {
		
		case 9001://document Number
			fixedColumn.append(", CONCAT(TRIM(d.documentSeries),'-',TRIM(d.documentNo)) "
					+ "AS "+columnName);
			break;
		case 9002://Trade Name
			fixedColumn.append(", MAX(dm.description)  AS "+columnName);
			break;
		case 9003://trade Code
			fixedColumn.append(", MAX(dm.documentMasterCode)  AS "+columnName);
			break;
		case 9004://Template Name
			fixedColumn.append(", MAX(dt.name)  AS "+columnName);
			break;	
		case 9005://template Code
			fixedColumn.append(", MAX(dt.id.templateCode)  AS "+columnName);
			break;	
		case 9006://Created by user
			// MAX over the CASE takes the value from the joined audit row whose operationType
			// matches. Rows of other types give 0.
			fixedColumn.append("," 
					+" MAX(CASE WHEN audit1.operationType = 1 THEN COALESCE(audit1.userCode, 0) "
					+" ELSE 0  END) "
					+" AS "+columnName);
			break;	
		case 9007://created by user reprocity
			fixedColumn.append(","
					+" MAX(CASE  WHEN audit1.operationType = 1 THEN"
					+" COALESCE(pmu1.description, '') ELSE 0 END) "
					+" AS "+columnName);
			break;
		case 9008://modified by user reprocity
			fixedColumn.append(","
					+" MAX(CASE  WHEN audit2.operationType = 2 THEN"
					+" COALESCE(pmu2.description, '') ELSE 0 END) "
					+" AS "+columnName);
			break;	
			
		case 9009://Approved by user
			fixedColumn.append(","
					+" MAX(CASE  WHEN audit4.operationType = 4 THEN"
					+" COALESCE(pmu4.description, '') ELSE 0 END) "
					+" AS "+columnName);
			break;
		case 9010://Posted by user
			fixedColumn.append(","
					+" MAX(CASE  WHEN audit5.operationType = 5 THEN"
					+" COALESCE(pmu5.description, '') ELSE 0 END) "
					+" AS "+columnName);
			break;	
		case 9011://Cancel by user 
			fixedColumn.append(","
					+" MAX(CASE  WHEN audit6.operationType = 6 THEN"
					+" COALESCE(pmu6.description, '') ELSE 0 END) "
					+" AS "+columnName);
			break;	
		case 9012://Lock by user 
			fixedColumn.append(","
					+" MAX(CASE  WHEN audit7.operationType = 7 THEN"
					+" COALESCE(pmu7.description, '') ELSE 0 END) "
					+" AS "+columnName);
			break;	
		case 9013://RePosted  by user 
			fixedColumn.append(","
					+" MAX(CASE  WHEN audit8.operationType = 8 THEN"
					+" COALESCE(pmu8.description, '') ELSE 0 END)"
					+" AS "+columnName);
			break;	
		case 9014: // Created Date 
			// If no audit row of type 1 joins, MAX yields the fallback '2001-01-01 00:00:00'.
			fixedColumn.append(", MAX(CASE  WHEN audit1.operationType = 1 THEN" 
					+" COALESCE(audit1.operationDateTime, '') ELSE  '2001-01-01 00:00:00'  END) "
					+" AS "+columnName);
			break;
		
		
		
		case 9016://Appoved date Time 
			fixedColumn.append(", MAX(CASE  WHEN audit4.operationType = 4 THEN"
					+" COALESCE(audit4.operationDateTime, '') ELSE '2001-01-01 00:00:00'  END) "
					+" AS "+columnName);
			break;	
		case 9017://Posted date Time 
			fixedColumn.append(", MAX(CASE  WHEN audit5.operationType = 5 THEN"
					+" COALESCE(audit5.operationDateTime, '') ELSE  '2001-01-01 00:00:00'  END)"
					+" AS "+columnName);
			break;	
		case 9018://cacelled date Time 
			fixedColumn.append(", MAX(CASE  WHEN audit6.operationType = 6 THEN"
					+" COALESCE(audit6.operationDateTime, '') ELSE  '2001-01-01 00:00:00'  END)"
					+" AS "+columnName);
			break;	
		case 9019://Locked date Time 
			fixedColumn.append(", MAX(CASE  WHEN audit7.operationType = 7 THEN"
					+" COALESCE(audit7.operationDateTime, '') ELSE  '2001-01-01 00:00:00'  END) "
					+" AS "+columnName);
			break;	
		case 9020://Reposted date Time 
			fixedColumn.append(", MAX(CASE  WHEN audit8.operationType = 8 THEN"
					+" COALESCE(audit8.operationDateTime, '') ELSE '2001-01-01 00:00:00' END) "
					+" AS "+columnName);
			break;	
			
		case 9021://Print Count
			fixedColumn.append(", MAX(d.printCount)  AS "+columnName);
			break;	
		
		case 15://modified date time
			fixedColumn.append(", MAX(CASE  WHEN audit2.operationType = 2 THEN" 
					+" COALESCE(audit2.operationDateTime, '') ELSE  '2001-01-01 00:00:00'  END) "
					+" AS "+columnName);
			break;
			
		case 9033:
			 fixedColumn.append(", CONCAT(V.voucherSeries,'-',V.voucherNo)   AS "+columnName );
			 break;
		case 9035:
			fixedColumn.append(", MAX(branch.description)  AS "+columnName);
			break;
		}
		return  fixedColumn.toString();
	}
	
	@Override
	public ReportMain getReportMain(int reportOwnCode) {
		// Code 0 skips the lookup. Any lookup failure also comes back as null, so callers cannot
		// tell the two cases apart.
		if (reportOwnCode==0){
			return null;
		}else {
			try {
				return documentDataRepository.getById(ReportMain.class, reportOwnCode);
			}catch(Exception e) {
				return null;
			}
		}
	}
	@Transactional(value="transactionManagerForDocument", propagation= Propagation.REQUIRED, rollbackFor=Exception.class,readOnly=false)
	@Override
	public void updateWidthInAsPerPrapotion(int reportOwnCode) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		
		StringBuilder queryString=null;
		
		// weight per column: 7 for data type 1, 3 for data type 2, 4 otherwise
		queryString=new StringBuilder(100)
				.append(" SELECT SUM(CASE WHEN COALESCE(C.dataType,0)=1 THEN 7 ")
				.append(" ELSE CASE WHEN COALESCE(C.dataType,0)=2 THEN 3 ")
				.append(" ELSE    4 END END) AS sumOfWidth  FROM ReportColumns C ")
					
				.append(" Join C.reportMain R")
				.append(" WHERE R.reportOwnCode=:reportOwnCode And printSummary!=1")
				.append(" AND  C.id.compCode=:compCode And C.id.tenantCode=:tenantCode ");
		 Query hqlQuery2 = documentDataRepository.createQuery(queryString.toString());
		 hqlQuery2.setParameter("reportOwnCode",reportOwnCode);
		 hqlQuery2.setParameter("compCode", tenantIdentity.getCompCode());
		 hqlQuery2.setParameter("tenantCode", tenantIdentity.getTenantCode());
		 Long sumOfWidth= (Long)hqlQuery2.uniqueResult();
		
		// SUM gives null when no column qualifies, and then the widths stay as they are.
		if(sumOfWidth!=null) {
			
			// Each column's width becomes its weight's share of 99, rounded to one decimal. With
			// weights 7, 3 and 4 the sum is 14, so a type-1 column gets 7/14 of 99. The update
			// covers every column of the report, including those with printSummary 1 that the sum
			// leaves out.
			queryString=new StringBuilder(100)
					.append(" UPDATE ReportColumns C ")
					.append(" SET C.columnControlWidth= ")
					.append(" Round(((CASE WHEN C.dataType=1 THEN 7 ")
					.append(" ELSE CASE WHEN C.dataType=2 THEN 3 ")
					.append(" ELSE    4 END END)/"+sumOfWidth.toString()+")*99.00,1) ")
					.append(" WHERE C.id.reportOwnCode=:reportOwnCode ")
					.append(" AND  C.id.compCode=:compCode And C.id.tenantCode=:tenantCode ");
	
		  Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
			hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
			hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
			hqlQuery.setParameter("reportOwnCode", reportOwnCode);
		
			// The HibernateException is turned into an AcmeException. rollbackFor covers every
			// Exception, so the transaction is rolled back.
			try{
				hqlQuery.executeUpdate();
			}catch (HibernateException ex){
				throw new AcmeException("Column Width not updated.");
			}
			
		}
	}
	
	@Override
	public List<Map<String, Object>> combineFilterandColumns(int reportOwnCode){
		int columnOwnCodeF=0;
		int columnOwnCode=0;
		int isMastersValueFilter =0;
		int isPickListTypeFilter =0;
		int pickListMasterTypeCode =0;
		int masterType=0;
		int	filedNo=0;
		
		List<Map<String, Object>> selectedColumnDetailsListOfReport=getSelectedColumnDetailsOfReport(reportOwnCode,2);
		List<Map<String, Object>> result = new ArrayList<>();
		Map<String,Object> masterFiledInfo=new HashMap<>();
		List<Map<String, Object>>  selectedFilterDetailsListOfReport=getFilterDetails(reportOwnCode, selectedColumnDetailsListOfReport,1, true);
		for (Map<String, Object> filterMap : selectedFilterDetailsListOfReport) {
			Map<String, Object> filterMap1 =new HashMap<>();
			// Each filter map must hold columnOwnCode, isMastersValueFilter, isPickListTypeFilter
			// and pickListMasterTypeCode with numeric values. A missing key throws a
			// NullPointerException and a non-numeric one a NumberFormatException.
			columnOwnCodeF= Integer.parseInt(filterMap.get("columnOwnCode").toString());
			isMastersValueFilter =Integer.parseInt(filterMap.get("isMastersValueFilter").toString());
			isPickListTypeFilter =Integer.parseInt(filterMap.get("isPickListTypeFilter").toString());
			pickListMasterTypeCode =Integer.parseInt(filterMap.get("pickListMasterTypeCode").toString());
			
			// Master-value filters take their data type, width and format from the master field
			// definition instead of from a report column.
			if (isMastersValueFilter==2) {
				masterType=Integer.parseInt(filterMap.get("mainMasterType").toString());
				filedNo=Integer.parseInt(filterMap.get("mastersFieldNo").toString());
				masterFiledInfo=getMasterFiledInfo(masterType, filedNo);
				filterMap.putAll(masterFiledInfo);
			}else {
				TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
				MasterDefinitionId id=new MasterDefinitionId();
				id.setApplicationCode(tenantIdentity.getApplicationCode());
				id.setMasterType(pickListMasterTypeCode);
				id.setTenantCode(tenantIdentity.getTenantCode());
				
				// Picklist filters also carry the parent master type of their master definition.
				if (isPickListTypeFilter==1){
					MasterDefinition md=documentDataRepository.getById(MasterDefinition.class, id);
					filterMap.put("parentMasterType", md.getParentMasterType());
				}
				
				for (Map<String, Object> columnMap : selectedColumnDetailsListOfReport) {
					columnOwnCode= Integer.parseInt(columnMap.get("columnOwnCode").toString());
					// Values from the matching column overwrite filter values stored under the
					// same key.
					if (columnOwnCodeF==columnOwnCode){
						Set<String> columnKeySet=columnMap.keySet();
						for (String columnKey : columnKeySet) {
							filterMap.put(columnKey, columnMap.get(columnKey));
						}
						
					}
				}
			}
			Set<String> columnKeySet=filterMap.keySet();
			
			// Keys are renamed to the generalized filter names into a new map. The input map keeps
			// the merged values under the old keys.
			for (String columnKey : columnKeySet) {
				Object object= filterMap.get(columnKey);
					filterMap1.put(changeKeyForGenralizeFilter(filterMap,columnKey), object);					
			}
			
			result.add(filterMap1);
		}
		
		return result;
		
	}
	
	/**
	 * Renames five keys; every other key passes through unchanged. The map argument is not read.
	 */
	private String changeKeyForGenralizeFilter(Map<String, Object> columnMap,String columnKey) {
		String result="";
		
		if (columnKey.equals("columnName")) {
			result="fieldName";
		}else if(columnKey.equals("lookUpMasterType")) {
			result="lookupMasterType";
		}else if(columnKey.equals("filterDescription")) {
			result="displayName";
		}else if(columnKey.equals("decimalPoint")) {
			result="decimalPlacesToFormat";
		}else if(columnKey.equals("operator")) {
			result="forceOperator";
		}else {
			result=columnKey;
		}
		
		
		return result;
	}
	
	
	
	/**
	 * Returns the first field definition of the master type with the given field number, or null
	 * if there is none. Enum values are stored as ordinals, so reordering those enum constants
	 * changes the numbers callers see.
	 */
	private Map<String,Object> getMasterFiledInfo(int masterType, int filedNo) {
		List<Criterion> filters = new ArrayList<>();
		filters.add(Restrictions.eq("id.masterType", masterType));
		
		List<MasterFieldDefinition > lst = documentDataRepository.getAll(MasterFieldDefinition.class,filters,null,null,null);
		
		for (MasterFieldDefinition masterFieldDefinition : lst) {
			if(filedNo==masterFieldDefinition.getId().getFieldNo()) {
				Map<String, Object> a=new HashMap<String, Object>();
				a.put("entryStatus", masterFieldDefinition.getEntryStatus().ordinal());
				a.put("dataType", masterFieldDefinition.getDataType().ordinal());
				a.put("entryMode", masterFieldDefinition.getEntryMode().ordinal());
				a.put("choiceList", masterFieldDefinition.getChoiceList());
				a.put("lookUpMasterType", masterFieldDefinition.getLookupMasterType());
				a.put("decimalPoint",masterFieldDefinition.getDecimalPlaces());
				a.put("columnControlWidth", masterFieldDefinition.getWidth());
				
				return a;
			}	
		}
		
		return null;
	}
	
	@Override
	public int getFirstSequenceNumberForCancelTag(int  reportOwnCode) {
		// Returns 0 when no column qualifies. Grouping by report gives at most one row for one
		// report, so uniqueResult does not throw.
		int firstSeqNo=0;
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		
		StringBuilder queryString = new StringBuilder(100)
				.append(" SELECT MIN(columnSequenceNumber) as firstSeqNo FROM  ")
				.append(" ReportColumns  WHERE reportOwnCode=:reportOwnCode ")
				.append(" AND compCode=:compCode AND doTotals!=1 AND ")
				.append(" tenantCode=:tenantCode AND printSummary!=1 ")
				.append(" AND componentCode  NOT IN (1,2,3) AND dataType=1  ")
				.append(" AND (subCriteriaCode3  NOT IN (1) and reportColumnsType.ownCode NOT In (6)) ")
				.append(" GROUP BY reportOwnCode ");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("reportOwnCode", reportOwnCode);
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		Object res = hqlQuery.uniqueResult();
		if(res!=null) {
			// MIN of columnSequenceNumber must map to Integer for this cast to hold.
			return (Integer)res;
		}
		return firstSeqNo;
	}

	/**
	 * The report main is copied first because every later copy links to the new reportOwnCode. The
	 * new report's info is returned only when every step succeeded; otherwise the result is null.
	 */
	@Transactional(value="transactionManagerForDocument", propagation= Propagation.REQUIRED, rollbackFor=Exception.class,readOnly=false)
	@Override
	public Map<String, Object> copyReportTemplate(int reportOwnCode) {
		ReportMain reportMain=new ReportMain();
		ReportMain oldReportMain=documentDataRepository.getById(ReportMain.class, reportOwnCode);
		reportMain=copyOldReportMain(oldReportMain);
		List<ReportColumns> columnsList=null;
		if (oldReportMain!=null) {
		columnsList=copyReportColumns(reportOwnCode,reportMain.getReportOwnCode());
		}
		// Starts true so a missing source report is not counted as a filter failure here; the null
		// checks below still return null.
		boolean filterSaved=true; 
			
		if (oldReportMain!= null) {
			filterSaved=copyReportFilters(reportOwnCode, reportMain.getReportOwnCode());
		}
		
		List<ReportToTemplate> docTemplateList=null;
		if (oldReportMain!= null) {
			docTemplateList=copyDocTemplateSelectedForReport(reportOwnCode,reportMain.getReportOwnCode());
		}
		
		List<ReportTemplateDocMaster> docMasterList=null;
		if (oldReportMain!= null) {
			docMasterList=copyDocMasterSelectedForReport(reportOwnCode,reportMain.getReportOwnCode());
		}
		
		
		if (oldReportMain!= null && columnsList!= null && filterSaved && docTemplateList!= null && docMasterList!= null) {
			return udrService.getReportMainInfo(reportMain.getReportOwnCode());
		}
		else {
			return null;
		}
	}
	
	
	
	/**
	 * Copies the doc-master selections onto the new report. The first row that fails ends the copy
	 * with null, and rows saved before it are left in place.
	 */
	private List<ReportTemplateDocMaster>  copyDocMasterSelectedForReport(int reportOwnCode, int reportOwnCodeNew) {
		List<ReportTemplateDocMaster> docMasterSelectedListOld=new ArrayList<>();
		List<ReportTemplateDocMaster> docMasterSelectedListNew=new ArrayList<>();
		ReportTemplateDocMaster reportTemplateDocMaster= null;
		List<Criterion> filters = new ArrayList<Criterion>();
		
		filters.add(Restrictions.eq("reportMain.reportOwnCode", reportOwnCode));
		
		docMasterSelectedListOld= documentDataRepository.getAll(ReportTemplateDocMaster.class, filters, null, null, null);
		
		for (ReportTemplateDocMaster oldReportTemplateDocMaster : docMasterSelectedListOld) {			
			reportTemplateDocMaster= new ReportTemplateDocMaster();
			try {
				reportTemplateDocMaster =copyOldDocMasterAndSave(oldReportTemplateDocMaster,reportOwnCodeNew);
				docMasterSelectedListNew.add(reportTemplateDocMaster);
				
			}catch (Exception e) {
				return null;
			}
			
		}
		
		return docMasterSelectedListNew;
			
	}

	private ReportTemplateDocMaster copyOldDocMasterAndSave(ReportTemplateDocMaster oldReportTemplateDocMaster,
			int reportOwnCodeNew) {
		
		ReportTemplateDocMaster reportTemplateDocMaster= new ReportTemplateDocMaster();
		// Tenant and company come from the current identity, not from the source row.
		TenantIdentity tn = documentDataRepository.getTenantIdentity();
		reportTemplateDocMaster.setCompCode(tn.getCompCode());
		reportTemplateDocMaster.setTenantCode(tn.getTenantCode());
		reportTemplateDocMaster.setDocumentMasterCode(oldReportTemplateDocMaster.getDocumentMasterCode());
		reportTemplateDocMaster.setOwnCode(0);
		// The new report is loaded again for every row; this is null if it cannot be found.
		reportTemplateDocMaster.setReportMain(getReportMain(reportOwnCodeNew));		
		reportTemplateDocMaster.setTemplateCode(oldReportTemplateDocMaster.getTemplateCode());
		reportTemplateDocMaster=documentDataRepository.save(reportTemplateDocMaster);		
		
		return reportTemplateDocMaster;
	}

	/**
	 * Copies the template selections onto the new report. The first row that fails ends the copy
	 * with null, and rows saved before it are left in place.
	 */
	private List<ReportToTemplate> copyDocTemplateSelectedForReport(int reportOwnCode, int newReportOwnCode) {
		List<ReportToTemplate> docTemplateSelectedListOld=new ArrayList<>();
		List<ReportToTemplate> docTemplateSelectedListNew=new ArrayList<>();
		ReportToTemplate reportTemplate= null;
		List<Criterion> filters = new ArrayList<Criterion>();
		
		filters.add(Restrictions.eq("reportMain.reportOwnCode", reportOwnCode));
		
		docTemplateSelectedListOld= documentDataRepository.getAll(ReportToTemplate.class, filters, null, null, null);
		
		for (ReportToTemplate oldReportToTemplate : docTemplateSelectedListOld) {			
			reportTemplate= new ReportToTemplate();
			try {
				reportTemplate =copyOldDocTemplateAndSave(oldReportToTemplate,newReportOwnCode);
				docTemplateSelectedListNew.add(reportTemplate);
				
			}catch (Exception e) {
				return null;
			}
			
		}
		
		return docTemplateSelectedListNew;
			
	}

	private ReportToTemplate copyOldDocTemplateAndSave(ReportToTemplate oldReportToTemplate, int newReportOwnCode) {
		
		ReportToTemplate reportToTemplate= new ReportToTemplate();
		TenantIdentity tn = documentDataRepository.getTenantIdentity();
		reportToTemplate.setCompCode(tn.getCompCode());
		reportToTemplate.setTenantCode(tn.getTenantCode());
		reportToTemplate.setIsDocumentSelected(oldReportToTemplate.getIsDocumentSelected());
		reportToTemplate.setOwnCode(0);
		reportToTemplate.setReportMain(getReportMain(newReportOwnCode));		
		reportToTemplate.setTemplateCode(oldReportToTemplate.getTemplateCode());
		reportToTemplate=documentDataRepository.save(reportToTemplate);		
		
		return reportToTemplate;
	}

	private boolean copyReportFilters(int reportOwnCode, int newReportOwnCode) {
		boolean flag=true;
		List<Map<String, Object>> oldReportColumnList = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> reportFilterList = getFilterDetails(reportOwnCode, oldReportColumnList,2, false);

		// A report with no filters counts as copied.
		if (reportFilterList.isEmpty()) {
			return true;
		}
		// Stops at the first filter that fails to save and returns false.
		for (Map<String, Object> map : reportFilterList) {
			flag= addFiltersToReport(map, newReportOwnCode);
			if(flag==false) {
				break;
			}
		}
		return flag;
	}

	/**
	 * Copies the columns onto the new report. The first row that fails ends the copy with null,
	 * and rows saved before it are left in place.
	 */
	private List<ReportColumns> copyReportColumns(int reportOwnCode, int newReportOwnCode) {
		List<ReportColumns> listOfOldColumns = new ArrayList<>();
		List<ReportColumns> listOfNewColumns = new ArrayList<>();
		ReportColumns reportColumns = new ReportColumns();
		List<Criterion> filters = new ArrayList<Criterion>();
		
		// Columns are matched by the report code in their composite id, while the other copies
		// match through reportMain.
		filters.add(Restrictions.eq("id.reportOwnCode", reportOwnCode));
		
		listOfOldColumns= documentDataRepository.getAll(ReportColumns.class, filters, null, null, null);
		
		for (ReportColumns oldReportColumns : listOfOldColumns) {			
			reportColumns= new ReportColumns();
			try {
				reportColumns =copyOldColumnAndSave(oldReportColumns,newReportOwnCode);
				listOfNewColumns.add(reportColumns);
				
			}catch (Exception e) {
				return null;
			}
			
		}
		
		return listOfNewColumns;
	}
	
	//Added for Copy Saved Defination
	private ReportColumns copyOldColumnAndSave(ReportColumns oldReportColumns,int newReportOwnCode){
		ReportColumns reportColumns = new ReportColumns();
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		reportColumns.setCalculationExpression(oldReportColumns.getCalculationExpression());
		reportColumns.setColumnControlWidth(oldReportColumns.getColumnControlWidth());
		reportColumns.setColumnHeading(oldReportColumns.getColumnHeading());
		reportColumns.setColumnName(oldReportColumns.getColumnName());
		reportColumns.setColumnSequenceNumber(oldReportColumns.getColumnSequenceNumber());
		reportColumns.setReportColumnsType(oldReportColumns.getReportColumnsType());
		reportColumns.setComponentCode(oldReportColumns.getComponentCode());
		reportColumns.setConditionalExpression(oldReportColumns.getConditionalExpression());
		reportColumns.setCriteriaCode(oldReportColumns.getCriteriaCode());
		reportColumns.setDataType(oldReportColumns.getDataType());
		reportColumns.setDecimalPoint(oldReportColumns.getDecimalPoint());
		reportColumns.setDoTotals(oldReportColumns.getDoTotals());
		reportColumns.setLength(oldReportColumns.getLength());
		ReportColumnsId id = new ReportColumnsId();
		id.setCompCode(tenantIdentity.getCompCode());
		id.setOwnCode(oldReportColumns.getId().getOwnCode());
		id.setReportOwnCode(newReportOwnCode);
		id.setTenantCode(tenantIdentity.getTenantCode());
		reportColumns.setId(id);
		reportColumns.setIsConditional(oldReportColumns.getIsConditional());
		reportColumns.setIsSorted(oldReportColumns.getIsSorted());
		reportColumns.setPrintColumn(oldReportColumns.getPrintColumn());
		reportColumns.setPrintSummary(oldReportColumns.getPrintSummary());
		reportColumns.setSequenceOfSort(oldReportColumns.getSequenceOfSort());
		reportColumns.setSubColumnTypeCode(oldReportColumns.getSubColumnTypeCode());
		reportColumns.setSubCriteriaCode1(oldReportColumns.getSubCriteriaCode1());
		reportColumns.setSubCriteriaCode2(oldReportColumns.getSubCriteriaCode2());
		reportColumns.setSubCriteriaCode3(oldReportColumns.getSubCriteriaCode3());
		reportColumns.setSubCriteriaCode4(oldReportColumns.getSubCriteriaCode4());
		reportColumns.setSubCriteriaCode5(oldReportColumns.getSubCriteriaCode5());
		reportColumns.setFilterCode1(oldReportColumns.getFilterCode1());
		reportColumns.setFilterCode2(oldReportColumns.getFilterCode2());
		reportColumns.setFilterValue1(oldReportColumns.getFilterValue1());
		reportColumns.setFilterValue2(oldReportColumns.getFilterValue2());
		reportColumns = documentDataRepository.save(reportColumns);
		return reportColumns;
	}
	/**
	 * The copy is saved with reportOwnCode 0, so its key has to be read from the returned entity
	 * before columns are copied into it. Company and tenant come from the current TenantIdentity.
	 * A name "Sales" becomes "Sales-copy" and a title "Sales" becomes "Sales-Copy".
	 */
	private ReportMain copyOldReportMain (ReportMain oldReportMain) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		ReportMain reportMain = new ReportMain();
		reportMain.setAllocatedGroup(oldReportMain.getAllocatedGroup());
		reportMain.setBlockCodeOfLineItem(oldReportMain.getBlockCodeOfLineItem());
		reportMain.setCompCode(tenantIdentity.getCompCode());
		reportMain.setDocumentCancelFlag(oldReportMain.getDocumentCancelFlag());
		reportMain.setGroupingType(oldReportMain.getGroupingType());
		reportMain.setLevelOfReport(oldReportMain.getLevelOfReport());
		reportMain.setMonthlyOption(oldReportMain.getMonthlyOption());
		reportMain.setReportDescription(oldReportMain.getReportDescription());
		reportMain.setReportName(oldReportMain.getReportName()+"-copy");
		reportMain.setReportOwnCode(0);
		reportMain.setReportSequence(oldReportMain.getReportSequence());
		reportMain.setReportTitle(oldReportMain.getReportTitle()+"-Copy");
		reportMain.setSortingOrder(oldReportMain.getSortingOrder());
		reportMain.setSummary(oldReportMain.getSummary());
		reportMain.setTenantCode(tenantIdentity.getTenantCode());
		reportMain.setShowFilterDesc(oldReportMain.getShowFilterDesc());
		reportMain.setRptOrientation(oldReportMain.getRptOrientation());
		reportMain.setShowStones(oldReportMain.getShowStones());
		reportMain.setBlockNameOfLineItem(oldReportMain.getBlockNameOfLineItem());
		reportMain.setDirectToExcel(oldReportMain.getDirectToExcel());
		reportMain.setFilterExp(oldReportMain.getFilterExp());
		// A failed save is caught and null is returned, so callers must check for null before
		// reading the new report's key.
		try {
			reportMain = documentDataRepository.save(reportMain);
			return reportMain;
		} catch (Exception e) {
			return  null;
		}
		
	}
	// Checks whether the report has any column of the line item column type (3)
	@Override
	public boolean isLineItemAddedInReport(int reportOwnCode){
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		StringBuilder queryString = new StringBuilder(100)
		.append(" SELECT count(*) as countLineComp FROM  ")
		.append(" ReportColumns  WHERE reportOwnCode=:reportOwnCode ")
		.append(" AND compCode=:compCode  ")
		.append(" AND tenantCode=:tenantCode ")
		.append(" AND reportColumnsType.ownCode =:lineItemColumnType")
		.append(" ");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("reportOwnCode",reportOwnCode );
		hqlQuery.setParameter("compCode",tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("lineItemColumnType",3);
		// HQL count(*) yields a Long and always exactly one row, so the unboxing never meets null.
		long count = (Long) hqlQuery.uniqueResult();
		if(count>0){
			return true;
		}
		return false;
	}
	@Override
	public List<VoucherTypeNameViewModel> getListOfVoucherType(List<Integer> templateList){
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		StringBuilder queryString = new StringBuilder(100)
		.append(" SELECT T.id.voucherTypeCode as voucherTypeCode , V.description as voucherName ")
		.append(" FROM TemplateVoucherType T ")
		.append(" JOIN VoucherType V ON T.id.voucherTypeCode=V.ownCode  ")
		.append(" WHERE T.id.documentTemplateCode IN (:templateList) ")
		.append(" AND T.id.applicationCode=:applicationCode ")
		.append(" AND T.id.tenantCode=:tenantCode ")
		.append(" GROUP BY T.id.voucherTypeCode");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		// templateList must hold at least one code, because an empty list renders an empty IN
		// clause that most databases reject.
		hqlQuery.setParameterList("templateList",templateList);
		hqlQuery.setParameter("applicationCode",tenantIdentity.getApplicationCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		// aliasToBean sets properties by alias name, so voucherTypeCode and voucherName must match
		// VoucherTypeNameViewModel's property names. Grouping gives one row per voucher type.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(VoucherTypeNameViewModel.class));
		List <VoucherTypeNameViewModel> result = hqlQuery.list();
		return result;
	}
	@Override
	public List<String> getListOfVoucherTag(List<Integer> templateList,int voucherTypeCode){
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		StringBuilder queryString = new StringBuilder(100)
		.append(" SELECT DISTINCT(t.id.tag) FROM DocMasterVoucherTag t ")
		.append(" JOIN VoucherMaster m ")
		.append(" ON  m.voucherMasterCode=t.voucherMasterCode ")
		.append(" JOIN DocMaster d ")
		.append(" ON d.applicationCode=1 ")
		.append(" AND d.compCode=m.compCode ")
		.append(" AND d.tenantCode=m.tenantCode ")
		.append(" AND d.tenantCode=m.tenantCode ")
		.append(" AND d.documentMasterCode=t.id.documentMasterCode ")
		.append(" AND d.documentTemplateCode IN (:templateList) ")
		.append(" WHERE t.id.voucherTypeCode=:voucherTypeCode ")
		.append(" AND m.compCode=:compCode ")
		.append(" AND m.tenantCode=:tenantCode ");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameterList("templateList",templateList);
		hqlQuery.setParameter("applicationCode",tenantIdentity.getApplicationCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode",tenantIdentity.getCompCode());
		hqlQuery.setParameter("voucherTypeCode",voucherTypeCode);
		return hqlQuery.list();
	}
	
	
	// Reads the value of component 76 of the document; 0 when it is blank
	private int getComponentAgainstRateInstanceCode(long docOwncode){
		Integer maxInstanceCode = 0;
		String componentValue = "";
		StringBuilder hqlQueryBuilder = new StringBuilder();
		hqlQueryBuilder.append(" SELECT componentValue  FROM document_field WHERE componentCode=76 AND documentOwncode=:docOwncode ");
		Query hqlQuery = documentDataRepository.createSQLQuery(hqlQueryBuilder.toString());
		hqlQuery.setParameter("docOwncode",docOwncode);
		componentValue = (String)hqlQuery.uniqueResult();
		String checkBlank = "";
		if(componentValue != null && !componentValue.equals(checkBlank) && componentValue.trim().length() != 0){
			maxInstanceCode = Integer.parseInt(componentValue);
		}
		return maxInstanceCode;
	}
	
	
	/**
	 * Each lookup runs only for a positive code, so the list holds zero to three maps in the order
	 * bank, nominee, scheme bill. A lookup that finds nothing adds null. A null bankcode or
	 * nomineecode throws NullPointerException on unboxing.
	 */
	private List<Map<String, Object>> getBankNomineeDetalis(Integer bankcode,Integer nomineecode,long schemBillDocOwncode,List<Map<String, Object>> selectedColumnDetailsListOfReport){
		List<Map<String, Object>> deatailsMap = new ArrayList<Map<String,Object>>();
		Map<String, Object> bankDetails = new HashMap<String, Object>();
		Map<String, Object> nomineeDetails = new HashMap<String, Object>();
		Map<String, Object> schemeBillDetails = new HashMap<String, Object>();
		
		if(bankcode > 0)
		{
			bankDetails =getBankDetails(bankcode,selectedColumnDetailsListOfReport);
			deatailsMap.add(bankDetails);
		}
		if(nomineecode > 0)
		{
			nomineeDetails =getNomineeDetails(nomineecode,selectedColumnDetailsListOfReport);
			deatailsMap.add(nomineeDetails);
		}
		if(schemBillDocOwncode > 0)
		{
			schemeBillDetails =getSchemeBillDetails(schemBillDocOwncode,selectedColumnDetailsListOfReport);
			deatailsMap.add(schemeBillDetails);
		}
		return deatailsMap;
	}
	
	/**
	 * No matching row returns null. Matches spread over more than one mainTableOwnCode group make
	 * uniqueResult throw NonUniqueResultException.
	 */
	private Map<String, Object> getNomineeDetails(Integer nomineecodeList,List<Map<String, Object>> selectedColumnDetailsListOfReport)
	{
		StringBuilder queryBuilderForDetails = new StringBuilder(500);
		queryBuilderForDetails.append(getSelectClause(selectedColumnDetailsListOfReport,queryBuilderForDetails,1));
		queryBuilderForDetails .append(" From PrimeMasterDetail where compCode =:compCode and masterType =:nomineeMaster and masterCode in(:nomineecodeList) GROUP BY  id.mainTableOwnCode  ");
		 Query hqlQuery = documentDataRepository.createQuery(queryBuilderForDetails.toString());
		 hqlQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		 hqlQuery.setParameter("nomineeMaster",519);
		 hqlQuery.setParameter("nomineecodeList",nomineecodeList);
		 hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return (Map<String, Object>) hqlQuery.uniqueResult();
	}
	
	/**
	 * The flag 3 select holds no aggregates, so no GROUP BY is needed. At most one document is
	 * returned for the own code within the current company and tenant.
	 */
	private Map<String, Object> getSchemeBillDetails(long schemBillDocOwncode,List<Map<String, Object>> selectedColumnDetailsListOfReport)
	{
		StringBuilder queryBuilderForDetails = new StringBuilder(500);
		queryBuilderForDetails.append(getSelectClause(selectedColumnDetailsListOfReport,queryBuilderForDetails,3));
		queryBuilderForDetails .append(" From DocumentMain where compCode =:compCode and tenantCode =:tenantCode and  ownCode in(:schemBillDocOwncode) ");
		 Query hqlQuery = documentDataRepository.createQuery(queryBuilderForDetails.toString());
		 hqlQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		 hqlQuery.setParameter("tenantCode",documentDataRepository.getTenantIdentity().getTenantCode() );
		 hqlQuery.setParameter("schemBillDocOwncode",schemBillDocOwncode);
		 hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return (Map<String, Object>) hqlQuery.uniqueResult();
	}
	
	/**
	 * Same result rules as getNomineeDetails: null when nothing matches, and an exception when
	 * more than one group matches.
	 */
	private Map<String, Object> getBankDetails(Integer bankDeatilcodeList,List<Map<String, Object>> selectedColumnDetailsListOfReport)
	{
		StringBuilder queryBuilderForDetails = new StringBuilder(500);
		queryBuilderForDetails.append(getSelectClause(selectedColumnDetailsListOfReport,queryBuilderForDetails,2));
		queryBuilderForDetails .append(" From PrimeMasterDetail where compCode =:compCode and masterType =:bankMaster and masterCode in(:bankDeatilcodeList)  GROUP BY  id.mainTableOwnCode  ");
		 Query hqlQuery = documentDataRepository.createQuery(queryBuilderForDetails.toString());
		 hqlQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		 hqlQuery.setParameter("bankMaster",518);
		 hqlQuery.setParameter("bankDeatilcodeList",bankDeatilcodeList);
		 hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return (Map<String, Object>) hqlQuery.uniqueResult();
	}

	/**
	 * The builder passed in is replaced, not appended to. The caller appends the returned builder
	 * to its own, and the two together form one SELECT clause. Flag 3 starts from DocumentMain's
	 * ownCode aliased schemBillDocOwncode, and any other flag starts from mainTableOwncode and
	 * masterCode.
	 */
	private StringBuilder getSelectClause(List<Map<String, Object>> selectedColumnDetailsListOfReport,StringBuilder queryBuilderForDetails,int flag){
		int subCriteriaCode3 = 0;
		String columnName = "";
		queryBuilderForDetails = new StringBuilder();
		if(flag != 3)
		queryBuilderForDetails.append(" SELECT id.mainTableOwnCode as  mainTableOwncode").append(" ,masterCode as masterCode");
		else
		queryBuilderForDetails.append(" SELECT ownCode as schemBillDocOwncode ");
		for(Map<String, Object> listOfColumnsMap:selectedColumnDetailsListOfReport){
			// Every column map must hold a non-null "subCriteriaCode3" whose text parses as an
			// int. Otherwise this throws NullPointerException or NumberFormatException and no
			// clause is built.
			subCriteriaCode3 = Integer.parseInt(listOfColumnsMap.get("subCriteriaCode3").toString());
			columnName = (String)listOfColumnsMap.get("columnName");
			queryBuilderForDetails.append(getSelectedCloumns(subCriteriaCode3,columnName,flag));
		}
		return queryBuilderForDetails;
	}
	/**
	 * Builds at most one extra select item for a report column, using the same flag meaning as
	 * getSelectClause. A subCriteriaCode3 that is not listed for the flag yields an empty clause,
	 * so that column is left out of the query.
	 */
	private StringBuilder getSelectedCloumns(int subCriteriaCode3, String columnName,int flag) {
		StringBuilder clause = new StringBuilder();
		if(flag == 1){
			switch (subCriteriaCode3) {

			case 9176:
				// max over CASE turns the field rows of one mainTableOwnCode group into a single
				// value. Rows with other fieldNo values give '', which sorts below any non-empty
				// text, so the matching field's value wins.
				clause.append(" ,max(CASE WHEN id.fieldNo = 1 THEN fieldValue ELSE '' END)  AS " + columnName);
				break;

			case 9177:
				clause.append(" ,max(CASE WHEN id.fieldNo = 5 THEN fieldValue ELSE '' END)  AS " + columnName);
				break;
			}
		}else{
			if(flag == 2){
				switch (subCriteriaCode3) {
				case 9172:
					clause.append(" ,max(CASE WHEN id.fieldNo = 2 THEN fieldLookupValue ELSE '' END)  AS " + columnName);
					break;
	
				case 9173:
					clause.append(" ,max(CASE WHEN id.fieldNo = 3 THEN fieldLookupValue ELSE '' END)  AS " + columnName);
					break;
				case 9174:
					clause.append(" ,  AS " + columnName);
					break;
				case 9175:
					clause.append(" ,  AS " + columnName);
					break;
				}
			}else{
					switch (subCriteriaCode3) {
							
					case 9178:
						clause.append(" ,documentDate  AS " + columnName);
						break;
				
					case 9179:
						// coalesce maps a null concatenation result to ''. For example series "A"
						// and number 12 give "A-12".
						clause.append(" , coalesce(CONCAT(documentSeries,'-',documentNo),'')  AS " + columnName);
						break;
					}
				}
		}
		if(clause.length() > 0){
			hqlAlias(columnName);
		}
		return clause;
	}
	
	/**
	 * The alias is pasted straight into query text because an alias cannot be bound as a
	 * parameter, so anything that is not a Java-style identifier is rejected. Null, empty or
	 * "net-amt" throws IllegalArgumentException, while "netAmt" or "_a1" is returned unchanged.
	 */
	private static String hqlAlias(String alias){
		if(alias == null || alias.isEmpty() || !Character.isJavaIdentifierStart(alias.charAt(0))){
			throw new IllegalArgumentException("Invalid column alias: " + alias);
		}
		for(int i = 1; i < alias.length(); i++){
			if(!Character.isJavaIdentifierPart(alias.charAt(i))){
				throw new IllegalArgumentException("Invalid column alias: " + alias);
			}
		}
		return alias;
	}
	
	private Map<String, Object> getKycDocumentList(String kycColname,long docOwnCode){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		// With ALIAS_TO_ENTITY_MAP the caller's column name becomes the map key. The aggregate
		// returns a row even when no KYC documents join, and COALESCE then gives 'NO Document'.
		String query = " select COALESCE(  TRIM(GROUP_CONCAT(l.description)), 'NO Document'  )  AS " + hqlAlias(kycColname) 
						+" from DocumentMain d "
						+" join PersonTrackRecord pt "
						+" on pt.masterCode = d.personCode "
						+" JOIN PersonDocuments k "
						+" On pt.id.personCode = k.id.masterCode "
						+" JOIN SecondaryMaster l "
						+" ON k.id.kycdocTypeCode = l.masterCode "
						+" AND l.masterType =27 "
						+" WHERE d.compCode =:compCode "
						+" AND d.tenantCode =:tenantCode "
						+" AND d.cancelFlag =:cancelFalg "
						+" AND d.ownCode=:docOwnCode ";
		Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode",documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("cancelFalg",false);
		hqlQuery.setParameter("docOwnCode",docOwnCode);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		resultMap = (Map<String, Object>) hqlQuery.uniqueResult();
		return  resultMap;
	}
	
	private Map<String, Object> getDiscountFromTag(Long docOwnCode,Integer docMasterCode,String selectExpression,List<Map<String, Object>> selectedColumnDetailsListOfReport)
	{
		Map<String ,Object> resultMapList =new HashMap<String, Object>();
		StringBuilder strquery = new StringBuilder(1000);
		String tag  = "";
		String columnName = "";
		// selectExpression is inserted verbatim and must end with a comma, because the fixed tail
		// starts with "0 as blank". For example "max(b.fieldValue) as disc," gives "SELECT
		// max(b.fieldValue) as disc, 0 as blank FROM ...". Every result map therefore also carries
		// a "blank" key.
		strquery.append(" SELECT ").append(selectExpression);
		
		// Only non-cancelled documents of the financial year held in TenantIdentity are read.
		String str1 = " 0 as blank FROM DocumentMain a JOIN DocumentField b ON a.ownCode = b.documentOwnCode AND a.finYearCode = b.finYearCode JOIN DocMasterFieldConfigAns d ON a.documentMasterCode = d.id.documentMasterCode AND b.id.fieldNo = d.id.fieldNo WHERE a.compCode =:compCode AND a.tenantCode =:tenantCode AND a.cancelFlag =:cancelFalg AND a.ownCode=:docOwnCode AND a.documentMasterCode=:docMasterCode AND a.finYearCode =:finYearCode  AND d.shortName = 'UdrTag' AND d.id.configurationCode = 5455 ";
		strquery.append(str1);
		Query hqlQuery = documentDataRepository.createQuery(strquery.toString());
		hqlQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("cancelFalg", false);
		hqlQuery.setParameter("docOwnCode", docOwnCode);
		hqlQuery.setParameter("docMasterCode", docMasterCode);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		resultMapList = (Map<String ,Object>) hqlQuery.uniqueResult();
		return resultMapList;
		
	}
	
	@SuppressWarnings("rawtypes")
	private Map<String, Object> getEntryModeComponentMaster(int componentCode)
	{
		StringBuilder strquery = new StringBuilder(300);
		String str1 = "select entryMode as entryMode from ComponentMaster where componentCode=:componentCode and tenantCode =:tenantCode  ";
		strquery.append(str1);
		Query hqlQuery = documentDataRepository.createQuery(strquery.toString());
		hqlQuery.setParameter("componentCode",componentCode);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		// Returns null when the component has no row for the tenant. More than one row makes
		// uniqueResult throw.
		return (Map)hqlQuery.uniqueResult();
	}
}
