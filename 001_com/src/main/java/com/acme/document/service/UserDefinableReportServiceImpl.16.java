package com.acme.document.service;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.reportUdr.FilterAndColumnCombineViewModel;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserDefinableReportServiceImpl extends BaseTransactionServiceForDocument
        implements UserDefinableReportService {

    @Autowired
    UserDefinableColumnService userDefinableColumnService;

    @Autowired
    DocumentDataRepository documentDataRepository;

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

}
