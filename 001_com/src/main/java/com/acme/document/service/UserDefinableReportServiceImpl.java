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
    List<Integer> result = hqlQuery.list();
    return result;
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
        MasterDefinition md = (MasterDefinition) documentDataRepository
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
  


}
