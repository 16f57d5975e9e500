/*
 * Exports document masters for the current application, tenant and company, plus their browse
 * definitions, field config answers, voucher tags, line item configs and templates, into one map
 * keyed by fixed names, and imports such a map back. Every query and save is scoped by the tenant
 * identity read from the data repository. Import reads entries by the same keys that export
 * writes. It imports templates first, then saves masters under newly assigned codes, and then
 * rewrites the master code of each child row through the old-to-new code map before saving it. A
 * separate update path builds an HQL update for each master from the conflicts marked to keep the
 * zip value.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocMasterFieldConfigAns;
import com.acme.document.core.persistence.document.DocMasterLineitemConfig;
import com.acme.document.core.persistence.document.DocMasterVoucherTag;
import com.acme.document.core.persistence.document.DocmasterBrowseDefinition;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Export and import of Document Master together with its browse definitions, field config answers,
 * voucher tags, line item configs and templates.
 */
@Service
public class DocMasterImportExportServiceImpl implements DocMasterImportExportService
{
    /**
     * Delegate for exporting and importing templates; its map entries are merged into the document
     * master export, and it receives the whole import map.
     */
    @Autowired
    private TemplateImportExportService    templateImportExportService;
    /**
     * Source of criteria, HQL queries, saves and flushes, and of the tenant identity that scopes
     * nearly every query here.
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;
    /**
     * Read only by the three private id criterion helpers; all other scoping goes through the
     * repository's tenant identity instead.
     */
    @Autowired
    private TenantIdentity                 tenantIdentity;

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument",
            propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
    public Map<String, Object> docMasterExport(Set<Integer> docMasterCodeSet, ExportOption exportOption)
    {
        Map<String, Object> map = new HashMap<String, Object>();

        // Export runs only when both arguments are non-null and either all-export is set or at
        // least one code was given. With all-export and an empty set, the getters below drop their
        // code restriction and return every positive-coded row in scope. Without all-export, an
        // empty set returns an empty map.
        if (docMasterCodeSet != null && exportOption != null && (exportOption.isAllExport() || !docMasterCodeSet.isEmpty()))
        {
            // All entries, templates included, are exported only when document master export is
            // on; otherwise the map stays empty.
            if (exportOption.isExportDocMaster())
            {
                // Document Master
                Set<DocMaster> docMasters = getDocMasters(docMasterCodeSet);

                if (docMasters != null && !docMasters.isEmpty())
                {
                    // Masters go out as view models built by the mapper. The import side reads the
                    // "DocMaster" entry back as view models and turns them into entities.
                    Set<DocMasterImportExportVM> docMasterImportExportVMs = DocMasterImportExportMapper
                            .getDocMasterViewModelsList(docMasters);
                    map.put("DocMaster", docMasterImportExportVMs);
                }
                // Document Master Browse Definition
                Set<DocmasterBrowseDefinition> browseDefinitions = getDocMasterBrowseDefination(docMasterCodeSet);
                if (browseDefinitions != null && !browseDefinitions.isEmpty())
                {
                    map.put("DocmasterBrowseDefinition", browseDefinitions);
                }
                // Document Master Field Config Answer
                if (exportOption.isExportDocMasterFieldConfigAns())
                {
                    Set<DocMasterFieldConfigAns> docMasterFieldConfigAns = getDocMasterFieldConfigAns(docMasterCodeSet);
                    if (docMasterFieldConfigAns != null && !docMasterFieldConfigAns.isEmpty())
                    {
                        map.put("DocMasterFieldConfigAns", docMasterFieldConfigAns);
                    }
                }
                // Document Master Voucher Tag
                Set<DocMasterVoucherTag> docMasterVoucherTags = getDocMasterVoucherTags(docMasterCodeSet);
                if (docMasterVoucherTags != null && !docMasterVoucherTags.isEmpty())
                {
                    map.put("DocMasterVoucherTags", docMasterVoucherTags);
                }
                //Document Master Lineitem Config
                Set<DocMasterLineitemConfig> docMasterLineitemConfigs = getDocMasterLineitemConfigs(docMasterCodeSet);
                if (docMasterLineitemConfigs != null && !docMasterLineitemConfigs.isEmpty())
                {
                    map.put("DocMasterLineitemConfig", docMasterLineitemConfigs);
                }

                // Template
                if (exportOption.isExportTemplate())
                {
                    // The template codes come from the selected masters, so with an empty code set
                    // under all-export they include every positive template code in scope.
                    Set<Integer> templateCodeSet = getTemplateCodeSet(docMasterCodeSet);
                    // While an import is in progress, also export its template
                    if (exportOption.isImportInProgress())
                    {
                        // The template code from the option is added as well, so the template of
                        // the import in progress is exported even when no selected master refers
                        // to it.
                        templateCodeSet.add(exportOption.getDocumentTemplateCode());
                    }
                    if (templateCodeSet != null && !templateCodeSet.isEmpty())
                    {
                        Map<String, Object> templateMap = templateImportExportService.templateExport(templateCodeSet, exportOption);
                        if (templateMap != null && !templateMap.isEmpty())
                        {
                            // putAll merges the template entries into the same map, so any key
                            // that the template map shares with an entry above replaces it.
                            map.putAll(templateMap);
                        }
                    }
                }
            }
        }
        return map;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument",
            propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
    public Set<DocMaster> getDocMasters(Set<Integer> docMasterCodeSet)
    {
        // The result set is never null; a null input or no matching rows both give an empty set.
        Set<DocMaster> docMasters = new HashSet<DocMaster>();
        if (docMasterCodeSet == null)
        {
            return docMasters;
        }
        Criteria curCriteria = documentDataRepository.createCriteria(DocMaster.class);

        // An empty code set adds no IN restriction, so every master of the current application,
        // tenant and company is returned (subject to the positive-code filter).
        if (!docMasterCodeSet.isEmpty())
        {
            curCriteria.add(Restrictions.in("documentMasterCode", docMasterCodeSet));
        }
        curCriteria.add(Restrictions.eq("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()));
        curCriteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
        curCriteria.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()));
        // Only positive document master codes
        curCriteria.add(Restrictions.gt("documentMasterCode", 0));

        // The result is copied into a HashSet, so this ascending order does not carry into the
        // returned set.
        curCriteria.addOrder(Order.asc("documentMasterCode"));
        List<DocMaster> result = curCriteria.list();
        if (result == null || result.isEmpty())
        {
            return docMasters;
        }
        docMasters.addAll(result);
        return docMasters;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument",
            propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
    public Set<DocmasterBrowseDefinition> getDocMasterBrowseDefination(Set<Integer> docMasterCodeSet)
    {
        Set<DocmasterBrowseDefinition> docMstrBrowseDefinitions = new HashSet<DocmasterBrowseDefinition>();
        if (docMasterCodeSet == null)
        {
            return docMstrBrowseDefinitions;
        }

        // Browse definitions are scoped by tenant and company in their embedded id only; their id
        // carries no application code to filter on.
        Criteria curCriteria = documentDataRepository.createCriteria(DocmasterBrowseDefinition.class);
        if (!docMasterCodeSet.isEmpty())
        {
            curCriteria.add(Restrictions.in("id.dmCode", docMasterCodeSet));
        }
        curCriteria.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
        curCriteria.add(Restrictions.eq("id.compCode", documentDataRepository.getTenantIdentity().getCompCode()));
        // Only positive document master codes
        curCriteria.add(Restrictions.gt("id.dmCode", 0));

        curCriteria.addOrder(Order.asc("id.dmCode"));
        List<DocmasterBrowseDefinition> result = curCriteria.list();
        if (result == null || result.isEmpty())
        {
            return docMstrBrowseDefinitions;
        }
        docMstrBrowseDefinitions.addAll(result);
        return docMstrBrowseDefinitions;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument",
            propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
    public Set<DocMasterFieldConfigAns> getDocMasterFieldConfigAns(Set<Integer> docMasterCodeSet)
    {
        Set<DocMasterFieldConfigAns> docMstrFieldConfigAns = new HashSet<DocMasterFieldConfigAns>();
        if (docMasterCodeSet == null)
        {
            return docMstrFieldConfigAns;
        }
        Criteria curCriteria = documentDataRepository.createCriteria(DocMasterFieldConfigAns.class);
        // Rows are limited to the masters of the current application, tenant and company, and an
        // empty set returns every positive-coded row of that scope.
        if (!docMasterCodeSet.isEmpty())
        {
            curCriteria.add(Restrictions.in("id.documentMasterCode", docMasterCodeSet));
        }
        // The subquery restricts rows to master codes that exist in DocMaster for the current
        // scope. Example: if that scope holds masters 3 and 7, a row with code 5 is left out even
        // when 5 is in the input set.
        curCriteria.add(getDocMasterScopeCriterion());
        // Only positive document master codes
        curCriteria.add(Restrictions.gt("id.documentMasterCode", 0));

        curCriteria.addOrder(Order.asc("id.documentMasterCode"));
        List<DocMasterFieldConfigAns> result = curCriteria.list();
        if (result == null || result.isEmpty())
        {
            return docMstrFieldConfigAns;
        }
        docMstrFieldConfigAns.addAll(result);
        return docMstrFieldConfigAns;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument",
            propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
    public Set<DocMasterVoucherTag> getDocMasterVoucherTags(Set<Integer> docMasterCodeSet)
    {
        Set<DocMasterVoucherTag> docMstrVoucherTags = new HashSet<DocMasterVoucherTag>();
        if (docMasterCodeSet == null)
        {
            return docMstrVoucherTags;
        }
        Criteria curCriteria = documentDataRepository.createCriteria(DocMasterVoucherTag.class);

        // As with field config answers, rows are limited to the masters of the current scope.
        if (!docMasterCodeSet.isEmpty())
        {
            curCriteria.add(Restrictions.in("id.documentMasterCode", docMasterCodeSet));
        }
        curCriteria.add(getDocMasterScopeCriterion());
        // Only positive document master codes
        curCriteria.add(Restrictions.gt("id.documentMasterCode", 0));

        curCriteria.addOrder(Order.asc("id.documentMasterCode"));
        List<DocMasterVoucherTag> result = curCriteria.list();
        if (result == null || result.isEmpty())
        {
            return docMstrVoucherTags;
        }
        docMstrVoucherTags.addAll(result);
        return docMstrVoucherTags;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument",
            propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
    public Set<DocMasterLineitemConfig> getDocMasterLineitemConfigs(Set<Integer> docMasterCodeSet)
    {
        Set<DocMasterLineitemConfig> docMstrLineitemConfigs = new HashSet<DocMasterLineitemConfig>();
        if (docMasterCodeSet == null)
        {
            return docMstrLineitemConfigs;
        }
        Criteria curCriteria = documentDataRepository.createCriteria(DocMasterLineitemConfig.class);
        // As with field config answers, rows are limited to the masters of the current scope.
        if (!docMasterCodeSet.isEmpty())
        {
            curCriteria.add(Restrictions.in("id.documentMasterCode", docMasterCodeSet));
        }
        curCriteria.add(getDocMasterScopeCriterion());
        // Only positive document master codes
        curCriteria.add(Restrictions.gt("id.documentMasterCode", 0));

        curCriteria.addOrder(Order.asc("id.documentMasterCode"));
        List<DocMasterLineitemConfig> result = curCriteria.list();
        if (result == null || result.isEmpty())
        {
            return docMstrLineitemConfigs;
        }
        docMstrLineitemConfigs.addAll(result);
        return docMstrLineitemConfigs;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument",
            propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
    public Set<Integer> getTemplateCodeSet(Set<Integer> docMasterCodeSet)
    {
        Set<Integer> tplCodeSet = new HashSet<Integer>();
        if (docMasterCodeSet == null)
        {
            return tplCodeSet;
        }
        Criteria curCriteria = documentDataRepository.createCriteria(DocMaster.class);
        // Projects only the template code column, so the list holds template codes, not entities.
        curCriteria.setProjection(Projections.property("documentTemplateCode"));
        // As in the other getters, an empty set drops the code restriction.
        if (!docMasterCodeSet.isEmpty())
        {
            curCriteria.add(Restrictions.in("documentMasterCode", docMasterCodeSet));
        }
        curCriteria.add(Restrictions.eq("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()));
        curCriteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
        curCriteria.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()));
        // Only positive document template codes
        curCriteria.add(Restrictions.gt("documentTemplateCode", 0));
        // Copying into a set collapses duplicates. Example: if masters 10 and 11 both use template
        // 4, the set holds 4 once.
        curCriteria.addOrder(Order.asc("documentTemplateCode"));

        List<Integer> result = curCriteria.list();
        if (result == null || result.isEmpty())
        {
            return tplCodeSet;
        }

        tplCodeSet.addAll(result);
        return tplCodeSet;
    }

    @Override
    public Map<String, Set<CompareResult>> compareDocumentMaster(ExportOption exportOption, Map<String, Object> zipData,
            Map<String, Object> existData)
    {
        return null;
    }

    @Override
    public Set<CompareResult> compareDocumentMaster(List<Object> zipData, List<Object> existData)
    {
        return null;
    }

    @Override
    public Set<CompareResult> compareDocmasterBrowseDefinition(List<Object> zipData, List<Object> existData,
            Set<Integer> absentDocMasterSet)
    {
        return null;
    }

    @Override
    public Set<CompareResult> compareDocMasterFieldConfigAns(List<Object> zipData, List<Object> existData,
            Set<Integer> absentDocMasterSet)
    {

        return null;
    }

    @Override
    public Set<CompareResult> compareDocMasterVoucherTag(List<Object> zipData, List<Object> existData,
            Set<Integer> absentDocMasterSet)
    {
        return null;
    }

    @Override
    public Set<CompareResult> compareDocMasterLineitemConfig(List<Object> zipData, List<Object> existData,
            Set<Integer> absentDocMasterSet)
    {
        return null;
    }

    @Override
    public int updateDocumentMaster(ExportOption exportOption, Set<CompareResult> conflictsList, Map<String, Object> zipDataMap)
    {
        return 0;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument",
            propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
    public int updateDocMaster(Set<CompareResult> docMasterConflicts, List<DocMasterImportExportVM> docMasterImportExportVMList)
    {
        // Every update is pinned to one master by code within the current application, tenant and
        // company. The four where parameters are bound after the column parameters.
        String whereString = " where dm.applicationCode = :applicationCode AND dm.tenantCode = :tenantCode AND dm.compCode = :compCode "
                + "AND dm.documentMasterCode = :documentMasterCode";
        boolean buildQuery = false;
        int count = 0;
        // Each view model gets its own column list and parameters. Its update runs only if at
        // least one conflict for its code is marked as a conflict and as keep-from-zip.
        for (DocMasterImportExportVM docMstrVM : docMasterImportExportVMList)
        {
            buildQuery = false;
            StringBuilder columnStr = new StringBuilder();
            Map<String, Object> parameter = new HashMap<String, Object>();
            for (CompareResult conflict : docMasterConflicts)
            {
                if (docMstrVM.getDmCode() == conflict.getId() && conflict.isKeepFromZip() && conflict.isConflict())
                {
                    buildQuery = true;
                    String columnName = conflict.getTableField();
                    // Maps the conflict's table field name to an HQL assignment and binds the zip
                    // value. A name with no case adds nothing. If every matching conflict has an
                    // unknown name, columnStr stays empty and no query runs.
                    switch (columnName)
                    {
                    // This assignment and the where clause share the :documentMasterCode
                    // parameter. Both bind getDmCode, so the later binding below sets the same
                    // value.
                    case "DocumentMasterCode":
                        columnStr.append(",dm.documentMasterCode = :documentMasterCode");
                        parameter.put("documentMasterCode", docMstrVM.getDmCode());
                        break;
                    case "DocumentTemplateCode":
                        columnStr.append(",dm.documentTemplateCode = :documentTemplateCode");
                        parameter.put("documentTemplateCode", docMstrVM.getDtCode());
                        break;
                    case "InstallationCode":
                        columnStr.append(",dm.installationCode = :installationCode");
                        parameter.put("installationCode", docMstrVM.getInstallationCode());
                        break;
                    case "DefaultSeries":
                        columnStr.append(",dm.defaultSeries = :defaultSeries");
                        parameter.put("defaultSeries", docMstrVM.getDefaultSeries());
                        break;
                    case "Description":
                        columnStr.append(",dm.description = :description");
                        parameter.put("description", docMstrVM.getDescription());
                        break;
                    case "ShortName":
                        columnStr.append(",dm.shortName = :shortName");
                        parameter.put("shortName", docMstrVM.getShortName());
                        break;
                    case "isActive":
                        columnStr.append(",dm.active = :isActive");
                        parameter.put("isActive", docMstrVM.isActive());
                        break;
                    case "PrintDocAfterSave":
                        columnStr.append(",dm.printDocAfterSave = :printDocAfterSave");
                        parameter.put("printDocAfterSave", docMstrVM.getPrintDocAfterSave());
                        break;
                    case "GenerateDocNoDaily":
                        columnStr.append(",dm.generateDocNoDaily = :generateDocNoDaily");
                        parameter.put("generateDocNoDaily", docMstrVM.isGenerateDocNoDaily());
                        break;
                    case "NoBranchPrefix":
                        columnStr.append(",dm.noBranchPrefix = :noBranchPrefix");
                        parameter.put("noBranchPrefix", docMstrVM.isNoBranchPrefix());
                        break;
                    case "MemorandamDefaultSeries":
                        columnStr.append(",dm.memorandamDefaultSeries = :memorandamDefaultSeries");
                        parameter.put("memorandamDefaultSeries", docMstrVM.getMemorandamDefaultSeries());
                        break;
                    case "ProformaDefaultSeries":
                        columnStr.append(",dm.proformaDefaultSeries = :proformaDefaultSeries");
                        parameter.put("proformaDefaultSeries", docMstrVM.getProformaDefaultSeries());
                        break;
                    default:
                        break;
                    }
                }
            }
            // Example: conflicts on Description and ShortName for code 12 build "update DocMaster
            // dm set dm.description = :description,dm.shortName = :shortName where ...", and the
            // count rises by the rows updated.
            if (buildQuery && columnStr.length() > 0)
            {
                // Drop the leading comma
                columnStr.deleteCharAt(0);
                // The extra 35 is only initial capacity, enough for the fixed "update DocMaster dm
                // set " prefix of 24 characters. The builder grows if more is needed.
                StringBuilder sqlString = new StringBuilder(columnStr.length() + whereString.length() + 35);
                sqlString.append("update DocMaster dm set ").append(columnStr).append(whereString);
                Query hqlQuery = documentDataRepository.createQuery(sqlString.toString());
                for (Map.Entry<String, Object> entry : parameter.entrySet())
                {
                    hqlQuery.setParameter(entry.getKey(), entry.getValue());
                }
                hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
                hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
                hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
                hqlQuery.setParameter("documentMasterCode", docMstrVM.getDmCode());
                // The returned total is the number of rows updated across all masters, not the
                // number of conflicts applied.
                count += hqlQuery.executeUpdate();
            }
        }
        return count;
    }

    @Override
    public int updateDocmasterBrowseDefinition(Set<CompareResult> docMasterBrowseDefinitionConflicts,
            List<DocmasterBrowseDefinition> docmasterBrowseDefinitionList)
    {
        return 0;
    }

    @Override
    public int updateDocMasterFieldConfigAns(Set<CompareResult> docMasterFieldConfigAnsConflicts,
            List<DocMasterFieldConfigAns> docMasterFieldConfigAnsList)
    {
        return 0;
    }

    @Override
    public int updateDocMasterVoucherTag(Set<CompareResult> docMasterVoucherTagConflicts, List<DocMasterVoucherTag> docMasterVoucherTagList)
    {
        return 0;
    }

    @Override
    public int updateDocMasterLineitemConfig(Set<CompareResult> docMasterLineitemConfigConflicts,
            List<DocMasterLineitemConfig> docMasterLineitemConfigList)
    {
        return 0;
    }

    /**
     * Unlike getDocMasterScopeCriterion, these three helpers compare fields of the embedded id
     * against the injected tenant identity.
     */
    private Criterion getApplicationCriterion()
    {
        return Restrictions.eq("id.applicationCode", tenantIdentity.getApplicationCode());
    }

    private Criterion getTenantCriterion()
    {
        return Restrictions.eq("id.tenantCode", tenantIdentity.getTenantCode());
    }

    private Criterion getCompCodeCriterion()
    {
        return Restrictions.eq("id.compCode", tenantIdentity.getCompCode());
    }

    /**
     * Builds an IN subquery over the master codes of the current application, tenant and company.
     * Child tables are scoped through it, because their own id fields are not compared with the
     * scope.
     */
    private Criterion getDocMasterScopeCriterion()
    {
        DetachedCriteria docMasters = DetachedCriteria.forClass(DocMaster.class)
                .setProjection(Projections.property("documentMasterCode"))
                .add(Restrictions.eq("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()))
                .add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
                .add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()));
        return Subqueries.propertyIn("id.documentMasterCode", docMasters);
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument",
            propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
    public int docMasterImport(Map<String, Object> map, ExportOption exportOption)
    {
        int saveCount = 0;
        Set<DocMasterImportExportVM> zipDocMasterImportExportVMs = null;
        Set<DocmasterBrowseDefinition> zipDocmasterBrowseDefinitions = null;
        Set<DocMasterFieldConfigAns> zipDocMasterFieldConfigAns = null;
        Set<DocMasterVoucherTag> zipDocMasterVoucherTags = null;
        Set<DocMasterLineitemConfig> zipDocMasterLineitemConfigs = null;

        // Nothing is imported unless the map has entries and document master export is enabled in
        // the option. A null map or option returns 0.
        if (map != null && !map.isEmpty() && exportOption != null && exportOption.isExportDocMaster())
        {
            // Each known key is cast to a Set; a value of another collection type would fail the
            // cast here. Unknown keys, such as template entries, are ignored here and left for the
            // template service.
            for (Map.Entry<String, Object> entry : map.entrySet())
            {
                String key = entry.getKey();
                switch (key)
                {
                case "DocMaster":
                    zipDocMasterImportExportVMs = (Set<DocMasterImportExportVM>) entry.getValue();
                    break;
                case "DocmasterBrowseDefinition":
                    zipDocmasterBrowseDefinitions = (Set<DocmasterBrowseDefinition>) entry.getValue();
                    break;
                case "DocMasterFieldConfigAns":
                    zipDocMasterFieldConfigAns = (Set<DocMasterFieldConfigAns>) entry.getValue();
                    break;
                case "DocMasterVoucherTags":
                    zipDocMasterVoucherTags = (Set<DocMasterVoucherTag>) entry.getValue();
                    break;
                case "DocMasterLineitemConfig":
                    zipDocMasterLineitemConfigs = (Set<DocMasterLineitemConfig>) entry.getValue();
                    break;
                default:
                    break;
                }
            }

            // Template Import
            if (exportOption.isExportTemplate())
            {
                // Templates are imported before masters, and the template service receives the
                // whole map. A positive count adds one to saveCount, however many templates were
                // written.
                int templateOverrideCnt = templateImportExportService.templateImport(map, exportOption);
                if (templateOverrideCnt > 0)
                {
                    saveCount++;
                }
            }

            // Maps document master codes from the zip to the newly saved codes
            Map<Integer, Integer> docMasterCodeMap = null;

            //Document Master Import
            if (zipDocMasterImportExportVMs != null && !zipDocMasterImportExportVMs.isEmpty() && exportOption.isExportDocMaster())
            {
                Set<DocMaster> docMasters = DocMasterImportExportMapper.getDocMasterEntityList(zipDocMasterImportExportVMs);

                // saveDocMaster returns a map even for an empty set, so reaching this line always
                // adds one to saveCount.
                docMasterCodeMap = saveDocMaster(docMasters);
                if (docMasterCodeMap != null)
                {
                    saveCount++;
                }
            }
            //Document Master Browse Definition Import
            if (zipDocmasterBrowseDefinitions != null && !zipDocmasterBrowseDefinitions.isEmpty() && docMasterCodeMap != null)
            {
                boolean isSave = saveDocmasterBrowseDefination(zipDocmasterBrowseDefinitions, docMasterCodeMap);
                if (isSave)
                {
                    saveCount++;
                }
            }
            //Document Master Field Config Ans Import
            if (zipDocMasterFieldConfigAns != null && !zipDocMasterFieldConfigAns.isEmpty() && docMasterCodeMap != null
                    && exportOption.isExportDocMasterFieldConfigAns())
            {
                boolean isSave = saveDocMasterFieldConfigAns(zipDocMasterFieldConfigAns, docMasterCodeMap);
                if (isSave)
                {
                    saveCount++;
                }
            }
            //Document Master Voucher Tag Import
            if (zipDocMasterVoucherTags != null && !zipDocMasterVoucherTags.isEmpty() && docMasterCodeMap != null)
            {
                boolean isSave = saveDocMasterVoucherTag(zipDocMasterVoucherTags, docMasterCodeMap);
                if (isSave)
                {
                    saveCount++;
                }
            }
            //Document Master Lineitem Config Import
            if (zipDocMasterLineitemConfigs != null && !zipDocMasterLineitemConfigs.isEmpty() && docMasterCodeMap != null)
            {
                boolean isSave = saveDocMasterLineitemConfig(zipDocMasterLineitemConfigs, docMasterCodeMap);
                if (isSave)
                {
                    saveCount++;
                }
            }
        }
        // saveCount counts the kinds of data saved, not rows. Example: templates, masters and
        // voucher tags saved gives 3, and the most it can reach is 6.
        return saveCount;

    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument",
            propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
    public Map<Integer, Integer> saveDocMaster(Set<DocMaster> docMasters)
    {
        int cnt = 0;
        int dmCode = 0;
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();

        for (DocMaster docMaster : docMasters)
        {
            // The zip code is kept before the entity's code is cleared. The code read back after
            // the save becomes the value for this key in the returned map.
            dmCode = docMaster.getDocumentMasterCode();
            docMaster.setDocumentMasterCode(null);
            // The zip's scope fields are overwritten, so every imported master belongs to the
            // importing application, tenant and company.
            docMaster.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
            docMaster.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
            docMaster.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());

            try
            {
                documentDataRepository.save(docMaster);
                // Example: a zip master with code 15 that is saved under code 42 adds 15 → 42. If
                // two zip masters share a code, the later one's new code wins.
                map.put(dmCode, docMaster.getDocumentMasterCode());
                cnt++;
            }
            catch (Exception e)
            {
                // Any save failure is rethrown as the application's unchecked exception, with the
                // cause's message appended directly. It propagates out of docMasterImport, whose
                // transaction rolls back on any exception.
                throw new AcmeException("Problem Saving docMasters" + e.getMessage());
            }
            // Flushes after every 50 saves so pending inserts reach the database in batches; the
            // counter then restarts at 0.
            if (cnt == 50)
            {
                documentDataRepository.flush();
                cnt = 0;
            }
        }
        return map;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument",
            propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
    public boolean saveDocmasterBrowseDefination(Set<DocmasterBrowseDefinition> docmasterBrowseDefinitions, Map<Integer, Integer> map)
    {
        int cnt = 0;
        boolean isSaved = false;
        for (DocmasterBrowseDefinition docmasterBrowseDefinition : docmasterBrowseDefinitions)
        {
            // A dm code with no entry in the map is left as it came from the zip.
            if (map.containsKey(docmasterBrowseDefinition.getId().getDmCode()))
            {
                docmasterBrowseDefinition.getId().setDmCode(map.get(docmasterBrowseDefinition.getId().getDmCode()));
            }

            // Tenant and company in the id are reset to the importing scope; the id has no
            // application code to set.
            docmasterBrowseDefinition.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
            docmasterBrowseDefinition.getId().setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
            try
            {
                documentDataRepository.save(docmasterBrowseDefinition);
                isSaved = true;
                cnt++;
            }
            catch (Exception e)
            {
                throw new AcmeException("Problem Saving DocmasterBrowseDefinition " + e.getMessage());
            }

            if (cnt == 50)
            {
                documentDataRepository.flush();
                cnt = 0;
            }
        }
        // True when at least one row was saved; an empty input set returns false and so adds
        // nothing to saveCount.
        return isSaved;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument",
            propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
    public boolean saveDocMasterFieldConfigAns(Set<DocMasterFieldConfigAns> docMasterFieldConfigAns, Map<Integer, Integer> map)
    {
        int cnt = 0;
        boolean isSaved = false;
        for (DocMasterFieldConfigAns docMasterFieldConfigAnswer : docMasterFieldConfigAns)
        {
            // Only the master code in the id is remapped. The id's other fields are saved as they
            // came from the zip, and a code not in the map is kept unchanged.
            if (map.containsKey(docMasterFieldConfigAnswer.getId().getDocumentMasterCode()))
            {
                docMasterFieldConfigAnswer.getId().setDocumentMasterCode(map.get(docMasterFieldConfigAnswer.getId().getDocumentMasterCode()));
            }
            try
            {
                documentDataRepository.save(docMasterFieldConfigAnswer);
                isSaved = true;
                cnt++;
            }
            catch (Exception e)
            {
                throw new AcmeException("Problem Saving DocMasterFieldConfigAns " + e.getMessage());
            }

            if (cnt == 50)
            {
                documentDataRepository.flush();
                cnt = 0;
            }
        }
        return isSaved;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument",
            propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
    public boolean saveDocMasterVoucherTag(Set<DocMasterVoucherTag> docMasterVoucherTags, Map<Integer, Integer> map)
    {
        int cnt = 0;
        boolean isSaved = false;
        for (DocMasterVoucherTag docMasterVoucherTag : docMasterVoucherTags)
        {
            // Same remapping as for field config answers: the master code is replaced when the map
            // has it, and everything else in the id keeps its zip value.
            if (map.containsKey(docMasterVoucherTag.getId().getDocumentMasterCode()))
            {
                docMasterVoucherTag.getId().setDocumentMasterCode(map.get(docMasterVoucherTag.getId().getDocumentMasterCode()));
            }
            try
            {
                documentDataRepository.save(docMasterVoucherTag);
                isSaved = true;
                cnt++;
            }
            catch (Exception e)
            {
                throw new AcmeException("Problem Saving DocMasterVoucherTag " + e.getMessage());
            }

            if (cnt == 50)
            {
                documentDataRepository.flush();
                cnt = 0;
            }
        }
        return isSaved;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument",
            propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
    public boolean saveDocMasterLineitemConfig(Set<DocMasterLineitemConfig> docMasterLineitemConfigs, Map<Integer, Integer> map)
    {
        int cnt = 0;
        boolean isSaved = false;
        for (DocMasterLineitemConfig docMasterLineitemConfig : docMasterLineitemConfigs)
        {
            // Same remapping as for field config answers and voucher tags. Each save failure is
            // wrapped and rethrown in the same way.
            if (map.containsKey(docMasterLineitemConfig.getId().getDocumentMasterCode()))
            {
                docMasterLineitemConfig.getId().setDocumentMasterCode(map.get(docMasterLineitemConfig.getId().getDocumentMasterCode()));
            }
            try
            {
                documentDataRepository.save(docMasterLineitemConfig);
                isSaved = true;
                cnt++;
            }
            catch (Exception e)
            {
                throw new AcmeException("Problem Saving DocMasterLineitemConfig " + e.getMessage());
            }

            if (cnt == 50)
            {
                documentDataRepository.flush();
                cnt = 0;
            }
        }
        return isSaved;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument",
            propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
    public Set<Integer> getDocumentMasterCode()
    {

        // Unlike the export getters, there is no positive-code filter here, so codes of zero or
        // below in scope are included too.
        Set<Integer> docMastrCodeSet = null;
        Criteria curCriteria = documentDataRepository.createCriteria(DocMaster.class);
        curCriteria.setProjection(Projections.property("documentMasterCode"));
        curCriteria.add(Restrictions.eq("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()));
        curCriteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
        curCriteria.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()));
        curCriteria.addOrder(Order.asc("documentMasterCode"));
        List<Integer> result = curCriteria.list();
        docMastrCodeSet = new HashSet<Integer>(result);
        return docMastrCodeSet;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument",
            propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
    public int getMaxDocumentMasterCode()
    {

        String sqlString = "SELECT MAX(documentMasterCode) FROM DocMaster where applicationCode =:applicationCode and tenantCode =:tenantCode and compCode =:compCode";
        Query hqlQuery = documentDataRepository.createQuery(sqlString);
        hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        Object maxCode = hqlQuery.uniqueResult();
        // MAX yields null when no master exists in scope, and that gives 0. The value is parsed
        // through its string form, so any numeric result type the query returns is accepted.
        return maxCode == null ? 0 : Integer.parseInt(maxCode.toString());
    }

}
