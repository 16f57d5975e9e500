package com.acme.document.service;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.ReportMain;
import com.acme.document.core.persistence.master.MasterRole;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.document.TemplateAndDocumentsForTreeViewModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service that manages user-defined reports. Among other things it covers report column
 * and sorting lookups, report and template queries, saving report main records from
 * request parameters, and saving the template and document selections for a report.
 */
@Service
public class UserDefinableReportServiceImpl extends BaseTransactionServiceForDocument implements UserDefinableReportService {
    
    @Autowired
    DocumentDataRepository documentDataRepository;
    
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
        List<Map<String, Object>> result = hqlQuery.list();
        return result;
    }
    
    @Override
    public int getFirstSequenceNumber(int reportOwnCode) {
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        StringBuilder queryString = null;
        queryString = new StringBuilder(100).append(" SELECT MIN(columnSequenceNumber) as firstSeqNo FROM  ")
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
        MasterRole masterRole = (MasterRole) documentDataRepository.getById(MasterRole.class, roleCode);
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        StringBuilder queryString = null;
        queryString = new StringBuilder(200).append(" Select ").append(" R.reportOwnCode  AS ").append("reportOwnCode,")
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
        StringBuilder queryString = null;
        queryString = new StringBuilder(100)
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
        ReportMain reportMain = (ReportMain) documentDataRepository.getById(ReportMain.class, reportOwnCode);
        returnMap.put("sortingOrder", reportMain.getSortingOrder());
        returnMap.put("columnSortingString", columnSortingText);
        
        return returnMap;
    }
    
    @Override
    public List<TemplateAndDocumentsForTreeViewModel> getTemplateAndDocuments(int reportOwnCode) {
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        StringBuilder queryString = null;
        queryString = new StringBuilder(100).append(" SELECT DISTINCT(T.id.templateCode) AS mainCode, ").append(" T.name AS name ,")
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
                reportMain = (ReportMain) documentDataRepository.getById(ReportMain.class, reportOwnCode);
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
                savedReportMain = (ReportMain) documentDataRepository.update(reportMain);
            else
                savedReportMain = (ReportMain) documentDataRepository.save(reportMain);
            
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
        
        List<TemplateAndDocumentsForTreeViewModel> templateDocListNew = new ArrayList<>();
        templateDocListNew = castInViewModel(templateDocList);
        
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
            List<Integer> documentMasterIntList = new ArrayList<Integer>();
            documentMasterIntList = templateAndDocumentsForTreeViewModel.getDocumentMasterIntList();
            templateCode = templateAndDocumentsForTreeViewModel.getMainCode();
            
            if (documentMasterIntList != null) {
                for (Integer documentMasterCode : documentMasterIntList) {
                    this.saveDocumentMasterList(documentMasterCode, savedReportMain, templateCode);
                }
            }
            
        }
    }
    
}
