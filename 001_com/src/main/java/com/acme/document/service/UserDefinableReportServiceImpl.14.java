package com.acme.document.service;

import com.acme.accounting.service.AccountingApis;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.DateUtility;
import com.acme.document.core.persistence.document.ReportMain;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.service.report.ItemStockDetailsService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserDefinableReportServiceImpl extends BaseTransactionServiceForDocument implements UserDefinableReportService {
    @Autowired
    UserDefinableColumnService userDefinableColumnService;

    @Autowired
    DocumentDataRepository documentDataRepository;

    private DateUtility dateUtilities;

    private AccountingApis accountingApis;

    private ItemStockDetailsService itemStockDetailsService;

    private CashierService cashierService;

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
                columnString1.append(" MAX(" + sortColumnMap.get("fieldNo").toString().toLowerCase());
                columnString1.append(") As " + sortColumnMap.get("keyValue").toString());
            } else {
                columnString1.append(" ,  MAX(" + sortColumnMap.get("fieldNo").toString().toLowerCase());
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
                columnString.append("Sum(" + keyAndRelatedFieldName.get(key).toString().toLowerCase());
                columnString.append(") As " + key);
            } else {
                columnString.append(" ,  Sum(").append(keyAndRelatedFieldName.get(key).toString().toLowerCase()).append(") As " + key);
            }
        }

        // With no total columns there is nothing to select, so the query is never run.
        if (columnString.length() == 0) {
            List<Map<String, Object>> result = new ArrayList<>();
            return result;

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

            Map<String, Object> result = resultList.get(0);
            return result;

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
        List<Integer> resultList = hqlQuery.list();
        return resultList;


    }

    @Override
    public long getCountOfResult(long reportOwnCode, long reportID) {
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        ReportMain reportMain = new ReportMain();
        StringBuilder queryString = null;
        reportMain = (ReportMain) documentDataRepository.getById(ReportMain.class,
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

}
