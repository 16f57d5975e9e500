package com.acme.document.service;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.constant.ReportSequence;
import com.acme.document.core.persistence.document.UdrReportResultRelationToKey;
import com.acme.document.data.repository.DocumentDataRepository;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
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
    @Autowired
    private UdrService udrService;
    private DateUtility dateUtilities;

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
                columnString.append(keyAndRelatedFieldName.get(key).toString().toLowerCase());
                columnString.append(" As " + key);
            } else {
                columnString.append(" , ").append(keyAndRelatedFieldName.get(key).toString().toLowerCase()).append(" As " + key);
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
                lastSaved = (UdrReportResultRelationToKey) documentDataRepository.save(udrReportResultRelationToKey);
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
}
