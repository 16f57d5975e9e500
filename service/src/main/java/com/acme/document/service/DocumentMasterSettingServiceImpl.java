/*
 * Backs the document-master settings screens. It creates, updates, deletes, cancels and restores
 * DocMaster rows, and maintains the per-master child settings for branches, voucher tags,
 * line-item blocks, component configuration answers and browse-grid columns. Queries are scoped by
 * the company, tenant and often application codes, which are read from the repository's tenant
 * identity on each call. Each save-or-update writer first loads the stored row by its composite id
 * and evicts it, so a freshly built object with the same id can be written. It then records an
 * ActivityLog entry whose narration compares old and new values. Read methods run HQL through
 * aliasToBean or ALIAS_TO_ENTITY_MAP transformers, then add display names from
 * MasterUtilitiesService. copyAllConfigurations clones every child setting of one master onto
 * another.
 */
package com.acme.document.service;

import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.ActivityLog;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.ActivityLogService;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.persistence.document.ComponentMaster;
import com.acme.document.core.persistence.document.ComponentMasterId;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocMasterBranchSetting;
import com.acme.document.core.persistence.document.DocMasterBranchSettingId;
import com.acme.document.core.persistence.document.DocMasterFieldConfigAns;
import com.acme.document.core.persistence.document.DocMasterFieldConfigAnsId;
import com.acme.document.core.persistence.document.DocMasterLineitemConfig;
import com.acme.document.core.persistence.document.DocMasterLineitemConfigId;
import com.acme.document.core.persistence.document.DocMasterVoucherTag;
import com.acme.document.core.persistence.document.DocMasterVoucherTagId;
import com.acme.document.core.persistence.document.DocmasterBrowseDefinition;
import com.acme.document.core.persistence.document.DocmasterBrowseDefinitionId;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateFieldId;
import com.acme.document.core.persistence.document.VoucherMaster;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.ComponentConfigurationsVM;
import com.acme.document.service.model.document.DocMasterBranchSettingViewModel;
import com.acme.document.service.model.document.DocMasterBrowseDefinitionVM;
import com.acme.document.service.model.document.DocMasterComponentConfigurationVM;
import com.acme.document.service.model.document.DocMasterLineItemBlockSettingVM;
import com.acme.document.service.model.document.DocMasterVoucherSettingsViewModel;
import com.acme.document.service.model.document.DocumentMasterSettingsViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DocumentMasterSettingServiceImpl extends BaseTransactionServiceForDocument
        implements DocumentMasterSettingService {

    // ~ Instance fields
    // ===============================================================================================================================================
    private DocumentDataRepository documentDataRepository;
    /**
     * Turns master codes into display descriptions, both for the grids returned to the client and
     * for activity-log narrations; it is called with either a master type plus table or a master
     * type alone.
     */
    private MasterUtilitiesService masterUtilitiesService;
    /**
     * Supplies the current user's login name and voucher master names for narrations, and stores
     * every ActivityLog entry built here.
     */
    private ActivityLogService activityLogService;
    /**
     * Field-injected, unlike the collaborators passed to the constructor; it provides the
     * localized text added by validationBeforeDelete.
     */
    @Autowired
    private CustomMessageSource customMessageSource;
    @Autowired
    private DateUtility dateUtility;
    /**
     * Used only by updateDocMaster, to read the stored DocMaster before it is overwritten so the
     * change log can compare the two.
     */
    private DocMasterService docMasterService;

    // ~ Constructor
    // =========================================================================================================================================================
    @Autowired
    public DocumentMasterSettingServiceImpl(DocumentDataRepository documentRepository,
                                            MasterUtilitiesService masterUtilitiesService,
                                            ActivityLogService activityLogService,
                                            DocMasterService docMasterService

    ) {
        super();
        // The four collaborators come through the constructor; the message source and date utility
        // are field-injected by Spring after construction, before any business method runs.
        this.documentDataRepository = documentRepository;
        this.masterUtilitiesService = masterUtilitiesService;
        this.activityLogService = activityLogService;
        this.docMasterService = docMasterService;

    }

    // ~ Methods
    // ===============================================================================================================================================
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
    public DocMaster performAction(DocumentMasterSettingsViewModel viewModel, OperationType operation) {
        // This empty DocMaster is what callers get back for DELETE and for any operation not
        // listed, since neither of those paths assigns docM.
        DocMaster docM = new DocMaster();

        // Only CREATE, MODIFY and DELETE are handled; CANCEL and any other value fall to default
        // and change nothing. addDocMaster and updateDocMaster carry no @Transactional of their
        // own, so when reached from here they run inside this method's transaction.
        switch (operation) {
            case CREATE:
                docM = addDocMaster(viewModel);
                break;
            case MODIFY:
                docM = updateDocMaster(viewModel);
                break;
            case DELETE:
                // The int returned by deleteDocMaster is not used; a failed delete surfaces as
                // AcmeException instead.
                deleteDocMaster(viewModel);
                break;
            default: // nothing to do
                break;
        }

        return docM;
    }

    /* Function for saving into doc Master Table */
    @Override
    public DocMaster addDocMaster(DocumentMasterSettingsViewModel viewModel) {
        // For CREATE the entity has no documentMasterCode yet. The code used for the browse
        // defaults below is read from the object that save returns.
        DocMaster docMaster = getDocMasterEntity(viewModel, OperationType.CREATE);
        try {
            docMaster = documentDataRepository.save(docMaster);
            // Seeds three default browse-grid columns for the new master. A failure there is
            // caught below and reported as a Document Master insert failure, and the enclosing
            // transaction rolls back the master insert with it.
            addCommonFieldsInDocBrowseDef(docMaster.getDocumentMasterCode(), viewModel.getDtCode());
            return docMaster;
        } catch (Exception ex) {
            // Catches every Exception, including the AcmeException thrown by the browse-definition
            // helper, and rewraps it with the original exception's text appended to the message.
            throw new AcmeException("Record not Inserted in Document Master." + ex);
        }

    }

    /* Method to add common fields in docbrowsedef by default */
    private void addCommonFieldsInDocBrowseDef(Integer documentMasterCode, int dtCode) {
        // The loop runs for i = 1, 2 and 3. Each i serves as the browse field number, the sequence
        // number and the component code whose place-holder becomes the heading. For example, i = 2
        // gives field 2 at sequence 2, headed by component 2's place-holder.
        for (int i = 1; i < 4; i++) {
            DocmasterBrowseDefinition db = new DocmasterBrowseDefinition();
            DocmasterBrowseDefinitionId dbId = new DocmasterBrowseDefinitionId();
            // The id is scoped to the current company and tenant, plus the template and the new
            // master code; blockNo is not set on this id.
            dbId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
            dbId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
            dbId.setFieldNo(i);
            dbId.setDtCode(dtCode);
            dbId.setDmCode(documentMasterCode);

            db.setId(dbId);
            // Defaults for a seeded column: width 100, not pinned, empty pin order and no totals.
            db.setColumnWidth(100);
            db.setIsPin(false);
            db.setSequenceNo(i);
            db.setPinOrder("");
            db.setShowTotals(false);

            // The component lookup key holds only the tenant and the component code, and the
            // component code is taken from the field number just set.
            ComponentMasterId compId1 = new ComponentMasterId();
            compId1.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
            compId1.setComponentCode(db.getId().getFieldNo());
            ComponentMaster compObj = documentDataRepository.getById(ComponentMaster.class, compId1);
            db.setHeading(compObj.getPlaceHolder()); // set heading from component master

            try {
                // Each column is saved on its own; the first failure stops the loop and the
                // remaining columns are not written.
                documentDataRepository.save(db);
            } catch (Exception ex) {
                throw new AcmeException("Record not Inserted in Document Browse Defination." + ex);
            }
        }
    }

    /* Function For Cancel or Restore Doc Master */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
    public DocMaster cancelOrRestoreDocMaster(DocumentMasterSettingsViewModel viewModel, OperationType operation) {
        DocMaster docMaster = new DocMaster();
        // The entity is built only to be returned; the database change is made by the bulk HQL
        // update below. Because CANCEL is passed, getDocMasterEntity leaves documentMasterCode
        // unset, and isActive on the returned object comes from the view model rather than from
        // the new state.
        docMaster = getDocMasterEntity(viewModel, OperationType.CANCEL);

        // Any operation other than CANCEL, not only a restore, makes the row active.
        boolean isActive = true;
        if (operation == OperationType.CANCEL)
            isActive = false;

        // A bulk HQL update bypasses the session, so no entity is loaded or dirty-checked. Every
        // DocMaster row matching the company, tenant, template and master code gets the new flag.
        String queryString = " UPDATE FROM DocMaster "
                + " SET isActive=:isActive WHERE "
                + " compCode=:compCode AND tenantCode=:tenantCode AND documentTemplateCode=:documentTemplateCode AND documentMasterCode=:documentMasterCode";
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("documentMasterCode", viewModel.getDmCode());
        hqlQuery.setParameter("documentTemplateCode", viewModel.getDtCode());
        hqlQuery.setParameter("isActive", isActive);
        try {

            hqlQuery.executeUpdate();
            String actionStr = "";
            // Activity type 4 marks a cancel and 5 a restore; the starting value 5 is overwritten
            // on both branches.
            Integer action = 5;
            if (operation == OperationType.CANCEL) {
                actionStr = "Cancelled";
                action = 4;
            } else {
                actionStr = "Restored";
                action = 5;
            }
            // ActivityLog
            ActivityLog acLog = new ActivityLog();
            acLog.setEntityCode(viewModel.getDmCode());
            acLog.setModuleCode(ModuleNames.MODULE_DOC_MASTER_SETTINGS);
            acLog.setActivityType(action);
            // The narration reads like "<login> 'Sales Invoice' Document Master Cancelled", built
            // from the user's login name, the view model's description and the action word.
            acLog.setNarration1(activityLogService.getChangedUserLoginName(documentDataRepository.getTenantIdentity().getUserCode()) + " '"
                    + viewModel.getDescription() + "'" + " " + "Document Master " + actionStr);
            // All three keys are 0 for this master-level entry, and no sub entity is set.
            acLog.setKey1(0);
            acLog.setKey2(0);
            acLog.setKey3(0);
            activityLogService.addInActivityLog(acLog);
            return docMaster;

        } catch (HibernateException ex) {
            throw new AcmeException("Record not canceled Or Restored in Document Master." + ex);
        }
    }

    /* Function for Deleting Doc master */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
    public int deleteDocMaster(DocumentMasterSettingsViewModel viewModel) {
        DocMaster docMaster = new DocMaster();
        try {

            // Loads the master by its master code alone, which serves as the DocMaster id here.
            docMaster = documentDataRepository.getById(DocMaster.class,
                    viewModel.getDmCode());

            // This master's browse-definition rows are removed by a bulk delete before the master
            // itself is deleted, so no column rows are left referring to it.
            deleteFromDocBrowseDefination(docMaster.getDocumentMasterCode(), docMaster.getDocumentTemplateCode());
            documentDataRepository.delete(docMaster);
            ActivityLog acLog = new ActivityLog();
            acLog.setEntityCode(docMaster.getDocumentMasterCode());
            acLog.setModuleCode(ModuleNames.MODULE_DOC_MASTER_SETTINGS);
            // Activity type 3 marks a delete; the log is written after the delete call, in the
            // same transaction.
            acLog.setActivityType(3);
            acLog.setNarration1(activityLogService.getChangedUserLoginName(documentDataRepository.getTenantIdentity().getUserCode()) + " '"
                    + viewModel.getDescription() + "'" + " " + "Document Master Deleted.");
            acLog.setKey1(0);
            acLog.setKey2(0);
            acLog.setKey3(0);
            activityLogService.addInActivityLog(acLog);
            // Returns 0 on every successful path; any failure leaves through AcmeException
            // instead.
            return 0;
        } catch (HibernateException ex) {
            throw new AcmeException("Record not deleted in Document Master." + ex);
        }

    }

    /*
     * Method For Deleting records from docbrowsedef while deleting Doc master
     */
    private void deleteFromDocBrowseDefination(int dmCode, int dtCode) {
        // Bulk HQL delete scoped to the current company and tenant. Block number is not filtered,
        // so rows for every block of the master and template pair are removed.
        String sqlQuery = " delete from "
                + " DocmasterBrowseDefinition  where id.compCode =:compCode AND "
                + " id.tenantCode =:tenantCode AND "
                + " id.dtCode =:dtCode AND "
                + " id.dmCode =:dmCode";
        Query hqlQuery = documentDataRepository.createQuery(sqlQuery);
        hqlQuery.setParameter("dtCode", dtCode);
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("dmCode", dmCode);
        try {
            // Matching no rows is not an error; executeUpdate then simply reports zero.
            hqlQuery.executeUpdate();
        } catch (HibernateException ex) {
            throw new AcmeException("Record not Deleted From DocmasterBrowseDefinition." + ex);
        }

    }

    /* Method of updating Doc master */
    @Override
    public DocMaster updateDocMaster(DocumentMasterSettingsViewModel viewModel) {
        // Passing MODIFY makes getDocMasterEntity copy the master code from the view model, so the
        // update targets the existing row. Every column is taken from the view model and the
        // tenant identity rather than merged with the stored row.
        DocMaster docMaster = getDocMasterEntity(viewModel, OperationType.MODIFY);
        DocMaster orgDocMasterEntity;
        try {
            // The stored version is fetched before writing, so the log can compare the old values
            // with the new ones.
            orgDocMasterEntity = docMasterService.getDocumentMaster(viewModel.getDmCode());
            // Evicting the loaded copy detaches it from the session. Updating a second instance
            // with the same id then does not clash with an object the session already holds.
            documentDataRepository.evict(orgDocMasterEntity);
            documentDataRepository.update(docMaster);
            // The evicted copy still holds the pre-update values, so it serves as the "before"
            // side of the change narration.
            maintainActivityLogAfterModifyDocMst(orgDocMasterEntity, docMaster);

            return docMaster;
        } catch (HibernateException ex) {
            throw new AcmeException("Record not Updated in Document Master." + ex);
        }

    }

    /**
     * Builds a detached DocMaster from the view model, with the company, tenant and application
     * codes of the current identity and installation code 1. Only MODIFY copies the master code;
     * CREATE and CANCEL leave it unset. Both int flags are mapped 1 to true and any other value,
     * such as 0 or 2, to false.
     */
    private DocMaster getDocMasterEntity(DocumentMasterSettingsViewModel viewModel, OperationType operation) {
        DocMaster docMaster = new DocMaster();
        if (operation == OperationType.MODIFY) {
            docMaster.setDocumentMasterCode(viewModel.getDmCode());
        }

        docMaster.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
        docMaster.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
        docMaster.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
        docMaster.setInstallationCode(1);
        docMaster.setDocumentTemplateCode(viewModel.getDtCode());
        docMaster.setDefaultSeries(viewModel.getDefaultseries());
        docMaster.setProformaDefaultSeries(viewModel.getProformaDefaultSeries());
        docMaster.setMemorandamDefaultSeries(viewModel.getMemorandamDefaultSeries());
        docMaster.setDescription(viewModel.getDescription());
        docMaster.setShortName(viewModel.getShortName());
        docMaster.setIsActive(viewModel.isActiveFlag());
        docMaster.setPrintDocAfterSave(viewModel.getPrintDocAfterSave());

        if (viewModel.getGenerateDocNoDaily() == 1) {
            docMaster.setGenerateDocNoDaily(true);
        } else {
            docMaster.setGenerateDocNoDaily(false);
        }

        if (viewModel.getNoBranchPrefix() == 1) {
            docMaster.setNoBranchPrefix(true);
        } else {
            docMaster.setNoBranchPrefix(false);
        }

        return docMaster;
    }

    /*
     * Function For Branch Setting Grid containing list of records to be loaded
     * at beginning
     */
    @Override
    public List<DocMasterBranchSettingViewModel> getListOfBranchSettings(int docMasterCode) {

        // The initial empty list is replaced by the query result below.
        List<DocMasterBranchSettingViewModel> listOfbranchsettings = new ArrayList<>();
        // Lists every location-type master for the current company and tenant whose detail field 3
        // has the lookup value 'Branch'. It is left-joined to this master's branch settings, so
        // branches with no setting still appear, and COALESCE turns their missing location codes
        // and flags into 0.
        String queryString = " SELECT "
                + " a.masterCode AS branchCode,"
                + "COALESCE(a.description,'') as branchName, "
                + " COALESCE(c.stockInLocationCode,0) AS inLocationCode, "
                + " COALESCE(c.stockOutLocationCode,0) AS outLocationCode "
                + " ,COALESCE(c.allowInnerStockInLocation,0) AS allowInLocation "
                + " ,COALESCE(c.allowInnerStockOutLocation,0) AS allowOutLocation "

                + " FROM PrimeMaster a "
                + " JOIN PrimeMasterDetail b ON a.masterCode = b.masterCode "
                + " AND a.compCode = b.compCode AND a.tenantCode = b.tenantCode "
                + " AND b.masterType = a.masterType "
                + " AND  b.id.fieldNo=3 "
                + " AND b.fieldLookupValue = 'Branch' "
                + " LEFT JOIN DocMasterBranchSetting "
                + " c ON "
                + " b.masterCode = c.id.branchCode "
                + " AND c.id.documentMasterCode=:docMasterCode "
                + " WHERE a.masterType=:masterType AND a.compCode=:compCode AND a.tenantCode=:tenantCode";

        Query hqlQuery = documentDataRepository.createQuery(queryString);

        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("masterType", MasterTypes.MASTER_LOCATION);
        hqlQuery.setParameter("docMasterCode", docMasterCode);

        // Each alias in the select must match a DocMasterBranchSettingViewModel property name for
        // aliasToBean to fill it.
        hqlQuery.setResultTransformer(Transformers.aliasToBean(DocMasterBranchSettingViewModel.class));

        listOfbranchsettings = hqlQuery.list();

        // Each row is given the master code and the display names of its in and out locations. For
        // branches without a setting, the location code passed to the lookup is 0.
        if (!listOfbranchsettings.isEmpty()) {
            for (DocMasterBranchSettingViewModel dmBranch : listOfbranchsettings) {
                dmBranch.setDocumentMasterCode(docMasterCode);

                String inLocation = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION, dmBranch.getInLocationCode(),
                        MasterTable.PRIME_MASTER);
                dmBranch.setInLocation(inLocation);
                String outLocation = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION, dmBranch.getOutLocationCode(),
                        MasterTable.PRIME_MASTER);
                dmBranch.setOutLocation(outLocation);

            }

        }

        return listOfbranchsettings;

    }

    /**
     * Writes one branch setting, keyed by branch code and master code, then logs what changed. It
     * returns Boolean true on success; failures throw AcmeException, and the transaction rolls
     * back.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
    public Object saveOrUpdateRecordInDocMasterBranchSetting(DocMasterBranchSettingViewModel viewModel,
                                                             List<String> listOfMessage) {
        DocMasterBranchSetting docmasterBranch = new DocMasterBranchSetting();
        DocMasterBranchSettingId id = new DocMasterBranchSettingId();

        docmasterBranch.setStockInLocationCode(viewModel.getInLocationCode());
        docmasterBranch.setStockOutLocationCode(viewModel.getOutLocationCode());
        docmasterBranch.setAllowInnerStockInLocation(viewModel.isAllowInLocation());
        docmasterBranch.setAllowInnerStockOutLocation(viewModel.isAllowOutLocation());

        id.setBranchCode(viewModel.getBranchCode());
        id.setDocumentMasterCode(viewModel.getDocumentMasterCode());

        docmasterBranch.setId(id);
        DocMasterBranchSetting orgDocmasterBranch;
        boolean nullOrgObj2 = false;
        try {
            DocMasterBranchSettingId orgId = new DocMasterBranchSettingId();
            orgId.setBranchCode(viewModel.getBranchCode());
            orgId.setDocumentMasterCode(viewModel.getDocumentMasterCode());

            // The stored row is loaded for two reasons: to tell a first save from a change, and to
            // compare values. Evicting it lets saveOrUpdate attach the new object that carries the
            // same id.
            orgDocmasterBranch = documentDataRepository
                    .getById(DocMasterBranchSetting.class, orgId);
            if (orgDocmasterBranch != null) {
                documentDataRepository.evict(orgDocmasterBranch);
                nullOrgObj2 = false;
            } else {
                nullOrgObj2 = true;
            }
            // saveOrUpdate writes the new values whether or not a row already existed; the old
            // values survive only in the evicted copy.
            documentDataRepository.saveOrUpdate(docmasterBranch);
            ActivityLog acLog = new ActivityLog();

            {
                // Activity type 2 is used for this change log, on both the changed and the
                // first-time paths.
                acLog.setModuleCode(ModuleNames.MODULE_DOC_MASTER_SETTINGS);
                acLog.setActivityType(2);
                String inLocChangeStr = "";
                String outLocChangeStr = "";
                String inLocAllowStr = "";
                String outLocAllowStr = "";

                // For an existing row, each of the four values adds text only when it differs. The
                // in-location and allow-in changes form narration 1 and the out-side changes form
                // narration 2; a side with no change gets an empty narration.
                if (!nullOrgObj2) {
                    acLog.setEntityCode(orgDocmasterBranch.getId().getDocumentMasterCode());
                    acLog.setKey1(orgDocmasterBranch.getId().getBranchCode());

                    if (orgDocmasterBranch.isAllowInnerStockInLocation() != viewModel.isAllowInLocation()) {
                        inLocAllowStr = " With Allow In Sub Location Value Changed "
                                + "'" + orgDocmasterBranch.isAllowInnerStockInLocation() + "' To '"
                                + viewModel.isAllowInLocation() + "'";
                    }
                    if (orgDocmasterBranch.isAllowInnerStockOutLocation() != viewModel.isAllowOutLocation()) {
                        outLocAllowStr = " With Allow In Sub Location Value Changed "
                                + "'" + orgDocmasterBranch.isAllowInnerStockOutLocation() + "' To '"
                                + viewModel.isAllowOutLocation() + "'";

                    }
                    // For example, an in location changing from code 12 to 15 gives " Changed In
                    // Location <name of 12> To <name of 15>", with both names looked up as
                    // location masters.
                    if (orgDocmasterBranch.getStockInLocationCode() != viewModel.getInLocationCode()) {
                        inLocChangeStr = " Changed In Location "
                                + masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION,
                                orgDocmasterBranch.getStockInLocationCode(),
                                MasterTable.PRIME_MASTER)
                                + " To "
                                + masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION,
                                viewModel.getInLocationCode(),
                                MasterTable.PRIME_MASTER);

                    }
                    if (orgDocmasterBranch.getStockOutLocationCode() != viewModel.getOutLocationCode()) {
                        outLocChangeStr = " Changed Out Location "
                                + masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION,
                                orgDocmasterBranch.getStockOutLocationCode(),
                                MasterTable.PRIME_MASTER)
                                + " To "
                                + masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION,
                                viewModel.getOutLocationCode(),
                                MasterTable.PRIME_MASTER);
                    }
                    // A side's narration is prefixed with the user's login name only when at least
                    // one of its two texts is non-empty.
                    if (("").equals(inLocChangeStr) && ("").equals(inLocAllowStr)) {
                        acLog.setNarration1("");
                    } else {
                        acLog.setNarration1(activityLogService.getChangedUserLoginName(documentDataRepository.getTenantIdentity().getUserCode())
                                + " " + inLocChangeStr + " " + inLocAllowStr);
                    }
                    if (("").equals(outLocChangeStr) && ("").equals(outLocAllowStr)) {
                        acLog.setNarration2("");
                    } else {
                        acLog.setNarration2(activityLogService.getChangedUserLoginName(documentDataRepository.getTenantIdentity().getUserCode())
                                + " " + outLocChangeStr + " " + outLocAllowStr);
                    }
                } else {
                    // A first-time save logs both sides as Initialized. It uses the location names
                    // carried in the view model instead of looking them up, followed by the code
                    // in brackets and the allowance flag.
                    acLog.setEntityCode(viewModel.getDocumentMasterCode());
                    acLog.setKey1(viewModel.getBranchCode());
                    acLog.setNarration1(activityLogService.getChangedUserLoginName(documentDataRepository.getTenantIdentity().getUserCode()) + " "
                            + "Initialized" + " " + viewModel.getInLocation() + "(" + viewModel.getInLocationCode()
                            + ") With In Location Allowance: " + viewModel.isAllowInLocation());
                    acLog.setNarration2(activityLogService.getChangedUserLoginName(documentDataRepository.getTenantIdentity().getUserCode()) + " "
                            + "Initialized" + " " + viewModel.getOutLocation() + "(" + viewModel.getOutLocationCode()
                            + ") With Out Location Allowance: " + viewModel.isAllowOutLocation());
                }
                acLog.setKey2(0);
                acLog.setKey3(0);
                acLog.setSubEntity(4); // sub entity for branch setting
                activityLogService.addInActivityLog(acLog);
            }

        } catch (HibernateException ex) {
            throw new AcmeException("Record not Updated In Doc Master Branch Setting" + ex);
        }
        // The Boolean result is returned as Object; the listOfMessage argument is not read by this
        // method.
        return true;
    }

    /* Function for Voucher Settings */
    @Override
    public List<DocMasterVoucherSettingsViewModel> getListOfVoucherSettings(int docMasterCode, int docTemplateCode) {
        List<DocMasterVoucherSettingsViewModel> listOfVoucherSettings = new ArrayList<>();

        // Lists the voucher type and tag pairs that the template defines for the current
        // application and tenant, with the voucher master chosen for this doc master where one
        // exists. Both left joins keep unconfigured pairs, which come back with master code 0, an
        // empty master name and documentMasterCode 0.
        String queryString = " SELECT "
                + "  COALESCE(c.id.documentMasterCode,0) as documentMasterCode "
                + "  ,COALESCE(a.id.voucherTypeCode,0) as voucherTypeCode "
                + " ,COALESCE(b.description,'') as voucherType "
                + " ,COALESCE(a.id.tag,'') as tag , "
                + " COALESCE(d.voucherMasterCode,0) as voucherMasterCode,"
                + " COALESCE(d.description,'') as voucherMaster"

                + " FROM TemplateVoucherType "
                + " a "
                + " JOIN VoucherType "
                + " b "
                + " ON a.id.voucherTypeCode = b.ownCode "

                + " LEFT JOIN DocMasterVoucherTag c "
                + " ON a.id.voucherTypeCode=c.id.voucherTypeCode "
                + " AND c.id.documentMasterCode=:documentMasterCode AND a.id.tag=c.id.tag"
                + " LEFT JOIN VoucherMaster "
                + " d ON c.voucherMasterCode=d.voucherMasterCode "
                + " AND d.compCode =:compCode AND d.tenantCode =:tenantCode "

                + " WHERE a.id.documentTemplateCode =:documentTemplateCode AND "
                + "   a.id.applicationCode =:applicationCode AND "
                + "   a.id.tenantCode =:tenantCode ";
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
        hqlQuery.setParameter("documentTemplateCode", docTemplateCode);
        hqlQuery.setParameter("documentMasterCode", docMasterCode);

        // Aliases must match DocMasterVoucherSettingsViewModel property names for aliasToBean to
        // populate the rows.
        hqlQuery.setResultTransformer(Transformers.aliasToBean(DocMasterVoucherSettingsViewModel.class));

        listOfVoucherSettings = hqlQuery.list();

        return listOfVoucherSettings;
    }

    /*
     * Function For Voucher Number Master Data to be loaded from Voucher Master
     * table as per Voucher Type Code
     */
    @Override
    public List<VoucherMaster> getVoucherMaster(int voucherTypeCode) {
        // Filters VoucherMaster by voucher type plus the current tenant and company; a type with
        // no masters gives an empty list.
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        return this.documentDataRepository.createCriteria(VoucherMaster.class)
                .add(Restrictions.eq("voucherTypeCode", voucherTypeCode))
                .add(Restrictions.eq("tenantCode", tenant.getTenantCode()))
                .add(Restrictions.eq("compCode", tenant.getCompCode()))
                .list();

    }

    /* Function For Voucher Settings Grid Save and Update Option */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
    public Object saveOrUpdateRecordInDocMasterVouchTag(DocMasterVoucherSettingsViewModel viewModel,
                                                        List<String> listOfMessage) {
        // Follows the same load, evict, saveOrUpdate and log sequence as the branch writer, keyed
        // by master code, tag and voucher type code. It returns Boolean true on success.
        DocMasterVoucherTag dmVouchTag = new DocMasterVoucherTag();
        DocMasterVoucherTagId vouchId = new DocMasterVoucherTagId();

        dmVouchTag.setVoucherMasterCode(viewModel.getVoucherMasterCode());

        vouchId.setDocumentMasterCode(viewModel.getDocumentMasterCode());
        vouchId.setTag(viewModel.getTag());
        vouchId.setVoucherTypeCode(viewModel.getVoucherTypeCode());
        dmVouchTag.setId(vouchId);

        DocMasterVoucherTag orgDmVouchTag;
        boolean nullOrgObj1 = false;
        try {
            DocMasterVoucherTagId orgVouchId = new DocMasterVoucherTagId();
            orgVouchId.setDocumentMasterCode(viewModel.getDocumentMasterCode());
            orgVouchId.setTag(viewModel.getTag());
            orgVouchId.setVoucherTypeCode(viewModel.getVoucherTypeCode());

            // The stored tag is loaded first so the log can name the voucher master being
            // replaced.
            orgDmVouchTag = documentDataRepository.getById(DocMasterVoucherTag.class,
                    orgVouchId);
            if (orgDmVouchTag != null) {
                nullOrgObj1 = false;
                documentDataRepository.evict(orgDmVouchTag);
            } else {
                nullOrgObj1 = true;
            }
            documentDataRepository.saveOrUpdate(dmVouchTag);
            ActivityLog acLog = new ActivityLog();

            {
                // An existing row logs the old and new voucher master names, each looked up by
                // master code and voucher type. A new row logs "Initialized" with the new name
                // only. Key1 holds the voucher type code; the tag itself is not logged.
                if (!nullOrgObj1) {
                    acLog.setEntityCode(orgDmVouchTag.getId().getDocumentMasterCode());
                    acLog.setKey1(orgDmVouchTag.getId().getVoucherTypeCode());
                    String orgVoucherNm = "";
                    String newVoucherNm = "";

                    orgVoucherNm = activityLogService.getVoucherMasterName(
                            orgDmVouchTag.getVoucherMasterCode(),
                            orgDmVouchTag.getId().getVoucherTypeCode());

                    newVoucherNm = activityLogService.getVoucherMasterName(viewModel.getVoucherMasterCode(),
                            viewModel.getVoucherTypeCode());

                    // The narration reads like "<login> Changed Sales Value  From <old master> To
                    // <new master>", with the double space coming from the literal.
                    acLog.setNarration1(activityLogService.getChangedUserLoginName(documentDataRepository.getTenantIdentity().getUserCode())
                            + " Changed " + viewModel.getVoucherType() + " " + "Value"
                            + "  From " + orgVoucherNm + " To " + newVoucherNm);

                } else {
                    acLog.setEntityCode(viewModel.getDocumentMasterCode());
                    acLog.setKey1(viewModel.getVoucherTypeCode());
                    acLog.setNarration1(activityLogService.getChangedUserLoginName(documentDataRepository.getTenantIdentity().getUserCode())
                            + " Initialized " + viewModel.getVoucherType() + " Value To "
                            + activityLogService.getVoucherMasterName(viewModel.getVoucherMasterCode(),
                            viewModel.getVoucherTypeCode()));

                }
                // Unlike the master-level logs, this entry carries sub entity 3; keys 2 and 3 are
                // 0.
                acLog.setKey2(0);
                acLog.setKey3(0);
                acLog.setSubEntity(3); // sub entity for voucher setting
                acLog.setModuleCode(ModuleNames.MODULE_DOC_MASTER_SETTINGS);
                acLog.setActivityType(2);
                activityLogService.addInActivityLog(acLog);
            }

        } catch (HibernateException ex) {
            throw new AcmeException("Record not Updated In Doc Master Voucher Tag" + ex);
        }
        return true;

    }

    /* Function for Line Item Settings from Backend */
    @Override
    public List<DocMasterLineItemBlockSettingVM> getListOfLineItemBlockSetting(int docMasterCode, int docTemplateCode) {
        List<DocMasterLineItemBlockSettingVM> listOfSettings = new ArrayList<>();

        // Returns one row per template line-item block for the tenant and application, left-joined
        // to this master's block configuration. Unconfigured blocks get 0 for the groups and extra
        // fields. COALESCE returns 2 when a stock or accounting effect flag is null.
        String queryString = " SELECT "
                + "  COALESCE(a.id.blockNo,0) as blockCode "
                + " ,COALESCE(a.blockName,'') as blockName "
                + " ,COALESCE(a.blockType,0) as blockType "
                + " ,COALESCE(b.productGroup,0) as productGroupCode "
                + " ,COALESCE(b.accountGroup,0) as accountGroupCode "
                + " ,COALESCE(b.extraField1,0) as extraField1 "
                + " ,COALESCE(b.extraField2,0) as extraField2 "
                + " ,COALESCE(a.hasStockEffect,2) as hasStockEffect "
                + " ,COALESCE(a.hasAccountingEffect,2) as hasAccountingEffect "

                + " FROM TemplateLineitemBlock "
                + " a "
                + " LEFT JOIN DocMasterLineitemConfig "
                + " b ON a.id.blockNo = b.id.lineItemBlockNo "
                + " AND b.id.documentMasterCode =:documentMasterCode "

                + " WHERE a.id.documentTemplateCode =:documentTemplateCode AND "
                + " a.id.tenantCode =:tenantCode AND "
                + " a.id.applicationCode =:applicationCode ";

        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("documentTemplateCode", docTemplateCode);
        hqlQuery.setParameter("documentMasterCode", docMasterCode);
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());

        // Aliases must match DocMasterLineItemBlockSettingVM property names for aliasToBean to
        // fill the rows.
        hqlQuery.setResultTransformer(Transformers.aliasToBean(DocMasterLineItemBlockSettingVM.class));

        listOfSettings = hqlQuery.list();

        // Each row is given the master code. Codes of 0 are treated as unset and skipped, so their
        // description fields keep whatever default the view model has.
        if (!listOfSettings.isEmpty()) {
            for (DocMasterLineItemBlockSettingVM lineItemSettings : listOfSettings) {
                lineItemSettings.setDocumentMasterCode(docMasterCode);
                if (lineItemSettings.getProductGroupCode() > 0) {
                    String productGroup = "";
                    productGroup = masterUtilitiesService.getMasterDescription(
                            MasterTypes.MASTER_ITEMCLASSIFICATION,
                            lineItemSettings.getProductGroupCode(), MasterTable.PRIME_MASTER);
                    lineItemSettings.setProductGroup(productGroup);
                }
                // Account group names use the two-argument lookup with master type 202, unlike
                // product groups, which use the item-classification type in the PRIME_MASTER
                // table.
                if (lineItemSettings.getAccountGroupCode() > 0) {
                    String accountGroup = "";
                    accountGroup = masterUtilitiesService.getMasterDescription(
                            202,
                            lineItemSettings.getAccountGroupCode());
                    lineItemSettings.setAccountGroup(accountGroup);
                }

                // Extra fields are read by block type. Type 1 resolves them as item-classification
                // masters, and type 2 uses the same 202 lookup as account groups. Other block
                // types leave both extra-field strings unset.
                if (lineItemSettings.getBlockType() == 1) {
                    if (lineItemSettings.getExtraField1() > 0) {
                        String extraFieldStr1 = "";
                        extraFieldStr1 = masterUtilitiesService.getMasterDescription(
                                MasterTypes.MASTER_ITEMCLASSIFICATION,
                                lineItemSettings.getExtraField1(),
                                MasterTable.PRIME_MASTER);
                        lineItemSettings.setExtraFieldStr1(extraFieldStr1);
                    }
                    if (lineItemSettings.getExtraField2() > 0) {
                        String extraFieldStr2 = "";
                        extraFieldStr2 = masterUtilitiesService.getMasterDescription(
                                MasterTypes.MASTER_ITEMCLASSIFICATION,
                                lineItemSettings.getExtraField2(),
                                MasterTable.PRIME_MASTER);
                        lineItemSettings.setExtraFieldStr2(extraFieldStr2);
                    }

                } else if (lineItemSettings.getBlockType() == 2) {
                    if (lineItemSettings.getExtraField1() > 0) {
                        String extraFieldStr1 = "";
                        extraFieldStr1 = masterUtilitiesService.getMasterDescription(
                                202,
                                lineItemSettings.getExtraField1());
                        lineItemSettings.setExtraFieldStr1(extraFieldStr1);
                    }
                    if (lineItemSettings.getExtraField2() > 0) {
                        String extraFieldStr2 = "";
                        extraFieldStr2 = masterUtilitiesService.getMasterDescription(
                                202,
                                lineItemSettings.getExtraField2());
                        lineItemSettings.setExtraFieldStr2(extraFieldStr2);
                    }
                }

            }

        }

        return listOfSettings;
    }

    /* Function offering Line Item Config save and Update */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
    public Object saveOrUpdateRecordInDocMasterLineItemConfig(DocMasterLineItemBlockSettingVM viewModel,
                                                              List<String> listOfMessage) {
        // Writes the product group, account group and two extra fields for one block of a master,
        // then logs group changes. Extra-field changes are saved but not narrated. Returns Boolean
        // true on success.
        DocMasterLineitemConfig dmLineItemConfig = new DocMasterLineitemConfig();
        DocMasterLineitemConfigId dmConfigId = new DocMasterLineitemConfigId();

        dmConfigId.setDocumentMasterCode(viewModel.getDocumentMasterCode());
        dmConfigId.setLineItemBlockNo(viewModel.getBlockCode());
        dmLineItemConfig.setId(dmConfigId);

        dmLineItemConfig.setAccountGroup(viewModel.getAccountGroupCode());
        dmLineItemConfig.setProductGroup(viewModel.getProductGroupCode());
        dmLineItemConfig.setExtraField1(viewModel.getExtraField1());
        dmLineItemConfig.setExtraField2(viewModel.getExtraField2());
        DocMasterLineitemConfig orgDmLineItemConfig;
        boolean nullOrgObj = false;

        try {
            String orgPprodClasGrpNm = "";
            String chgPprodClasGrpNm = "";
            String orgProdAcGrpNm = "";
            String chgProdAcGrpNm = "";

            DocMasterLineitemConfigId orgDmConfigId = new DocMasterLineitemConfigId();
            orgDmConfigId.setDocumentMasterCode(viewModel.getDocumentMasterCode());
            orgDmConfigId.setLineItemBlockNo(viewModel.getBlockCode());

            // The stored row is loaded and evicted so its values stay available for the narration,
            // while saveOrUpdate writes the new object with the same id.
            orgDmLineItemConfig = documentDataRepository
                    .getById(DocMasterLineitemConfig.class, orgDmConfigId);
            if (orgDmLineItemConfig != null) {
                documentDataRepository.evict(orgDmLineItemConfig);
                nullOrgObj = false;
            } else {
                nullOrgObj = true;
            }

            documentDataRepository.saveOrUpdate(dmLineItemConfig);

            ActivityLog acLog = new ActivityLog();
            {
                // The entity code is the master code on every path; key1 is set to the block
                // number only when a group narration is written.
                acLog.setEntityCode(dmLineItemConfig.getId().getDocumentMasterCode());
                // Product group text goes to narration 1 and account group text to narration 2. A
                // new group of 0 or less writes nothing for that side. For an existing row the
                // narration is written even when the group is unchanged, with both names left
                // empty; for example, block "Items" with group 7 kept gives " Items Value Of
                // Product Group '(7)' To '(7)'".
                if (!nullOrgObj) {
                    if (dmLineItemConfig.getProductGroup() > 0) {
                        acLog.setKey1(orgDmLineItemConfig.getId().getLineItemBlockNo());
                        if (orgDmLineItemConfig.getProductGroup() != dmLineItemConfig.getProductGroup()) {
                            orgPprodClasGrpNm = masterUtilitiesService.getMasterDescription(
                                    MasterTypes.MASTER_ITEMCLASSIFICATION,
                                    orgDmLineItemConfig.getProductGroup(), MasterTable.PRIME_MASTER);
                            chgPprodClasGrpNm = masterUtilitiesService.getMasterDescription(
                                    MasterTypes.MASTER_ITEMCLASSIFICATION,
                                    dmLineItemConfig.getProductGroup(), MasterTable.PRIME_MASTER);

                        }
                        acLog.setNarration1(activityLogService.getChangedUserLoginName(documentDataRepository.getTenantIdentity().getUserCode()) + " "
                                + viewModel.getBlockName() + " "
                                + "Value Of Product Group" + " '" + orgPprodClasGrpNm + "(" + orgDmLineItemConfig.getProductGroup() + ")'"
                                + " To '" + chgPprodClasGrpNm + "(" + dmLineItemConfig.getProductGroup() + ")'");

                    }
                } else if (dmLineItemConfig.getProductGroup() > 0) {
                    acLog.setKey1(dmLineItemConfig.getId().getLineItemBlockNo());
                    chgPprodClasGrpNm = masterUtilitiesService.getMasterDescription(
                            MasterTypes.MASTER_ITEMCLASSIFICATION,
                            dmLineItemConfig.getProductGroup(), MasterTable.PRIME_MASTER);
                    acLog.setNarration1(activityLogService.getChangedUserLoginName(documentDataRepository.getTenantIdentity().getUserCode())
                            + " Initialized " + viewModel.getBlockName() + "  "
                            + "Value Of Product Group" + " "
                            + "To" + " " + chgPprodClasGrpNm + "(" + dmLineItemConfig.getProductGroup() + ")");
                }
                if (!nullOrgObj) {
                    if (dmLineItemConfig.getAccountGroup() > 0) {
                        acLog.setKey1(orgDmLineItemConfig.getId().getLineItemBlockNo());
                        if (orgDmLineItemConfig.getAccountGroup() != dmLineItemConfig.getAccountGroup()) {

                            orgProdAcGrpNm = masterUtilitiesService.getMasterDescription(
                                    MasterTypes.MASTER_ITEMACCOUNT,
                                    orgDmLineItemConfig.getAccountGroup(), MasterTable.PRIME_MASTER);
                            chgProdAcGrpNm = masterUtilitiesService.getMasterDescription(
                                    MasterTypes.MASTER_ITEMACCOUNT, dmLineItemConfig.getAccountGroup(),
                                    MasterTable.PRIME_MASTER);
                        }
                        acLog.setNarration2(activityLogService.getChangedUserLoginName(documentDataRepository.getTenantIdentity().getUserCode()) + " "
                                + viewModel.getBlockName() + " "
                                + "Value Of Account Group" + " '" + orgProdAcGrpNm + "(" + orgDmLineItemConfig.getAccountGroup() + ")'"
                                + " To '" + chgProdAcGrpNm + "(" + dmLineItemConfig.getAccountGroup() + ")'");

                    }
                } else if (dmLineItemConfig.getAccountGroup() > 0) {
                    acLog.setKey1(dmLineItemConfig.getId().getLineItemBlockNo());
                    chgProdAcGrpNm = masterUtilitiesService.getMasterDescription(
                            MasterTypes.MASTER_ITEMACCOUNT,
                            dmLineItemConfig.getAccountGroup(), MasterTable.PRIME_MASTER);
                    acLog.setNarration2(activityLogService.getChangedUserLoginName(documentDataRepository.getTenantIdentity().getUserCode())
                            + " Initialized " + viewModel.getBlockName() + "  "
                            + "Value Of Account Group" + " "
                            + "To" + " " + chgProdAcGrpNm + "(" + dmLineItemConfig.getAccountGroup() + ")");

                }
                // Sub entity 2 and activity type 2 are set on every path, so an entry is written
                // even when both narrations stay unset.
                acLog.setKey2(0);
                acLog.setKey3(0);
                acLog.setSubEntity(2); // sub entity for line item config
                acLog.setModuleCode(ModuleNames.MODULE_DOC_MASTER_SETTINGS);
                acLog.setActivityType(2);
                activityLogService.addInActivityLog(acLog);
            }
        } catch (HibernateException ex) {
            throw new AcmeException("Record not Updated In Doc Master Line Item config" + ex);
        }
        return true;

    }

    /*
     * Functions For Component and Config Grid containing list of records to be
     * loaded at beginning
     */

    @Override
    public List<DocMasterComponentConfigurationVM> getListOfComponentAndConfigurations(int docMasterCode,
                                                                                       int docTemplateCode, int blockNo) {
        List<DocMasterComponentConfigurationVM> listOfComponentWithConfigurations = new ArrayList<>();
        List<DocMasterComponentConfigurationVM> tempListOfComponentWithConfigurations = new ArrayList<>();
        StringBuilder queryString = null;

        // The query reads the template's field list. When blockNo is 0 it reads header fields from
        // TemplateField; otherwise it reads line-item fields from TemplateLineitemField.
        queryString = new StringBuilder(400)
                .append(" SELECT COALESCE(componentCode,0) as componentCode, COALESCE(fieldName,'') as fieldName, COALESCE(id.fieldNo,0) as fieldNo, COALESCE(sequenceNo,0) as sequenceNo FROM ");

        if (blockNo == 0) {
            queryString.append(" TemplateField ");
        } else {
            queryString.append(" TemplateLineitemField ");
        }
        queryString.append(
                " WHERE id.documentTemplateCode =:documentTemplateCode AND id.applicationCode =:applicationCode  AND id.tenantCode =:tenantCode ");
        // The block filter and its parameter are added only for a positive blockNo. A negative
        // blockNo therefore reads TemplateLineitemField without a block filter.
        if (blockNo > 0) {
            queryString.append(" AND  id.lineItemBlockNo =:lineItemBlockNo");
        }

        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("documentTemplateCode", docTemplateCode);
        hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());

        if (blockNo > 0) {
            hqlQuery.setParameter("lineItemBlockNo", blockNo);
        }

        hqlQuery.setResultTransformer(Transformers.aliasToBean(DocMasterComponentConfigurationVM.class));

        tempListOfComponentWithConfigurations = hqlQuery.list();

        if (!tempListOfComponentWithConfigurations.isEmpty()) {
            // Each field is copied into a new object and given its grouping tags and configuration
            // questions. Fields whose component has no user-changeable question are left out of
            // the result, so the result can be shorter than the field list.
            for (DocMasterComponentConfigurationVM component : tempListOfComponentWithConfigurations) {
                DocMasterComponentConfigurationVM componentFieldObj = new DocMasterComponentConfigurationVM();
                componentFieldObj.setComponentCode(component.getComponentCode());
                componentFieldObj.setFieldName(component.getFieldName());
                componentFieldObj.setFieldNo(component.getFieldNo());
                componentFieldObj.setSequenceNo(component.getSequenceNo());

                // havingTag is true when the component has at least one non-empty grouping tag.
                List<String> tagList = getGroupingTagOfComponent(component.getComponentCode());
                componentFieldObj.setGroupingTagList(tagList);
                if (!tagList.isEmpty()) {
                    componentFieldObj.setHavingTag(true);
                } else {
                    componentFieldObj.setHavingTag(false);

                }
                // The configuration lookup uses this field's number and component together with
                // the master and block, so each field gets its own stored answers.
                List<ComponentConfigurationsVM> configurations = getConfigurations(docMasterCode,
                        component.getFieldNo(), component.getComponentCode(), blockNo);

                if (!configurations.isEmpty()) {
                    componentFieldObj.setConfigurations(configurations);
                    listOfComponentWithConfigurations.add(componentFieldObj);
                }
            }
        }
        return listOfComponentWithConfigurations;
    }

    /**
     * Returns the component's questions for the tenant that users may change
     * (allowToChangeAtUserLevel = 1), ordered by question code. Each carries the answer stored for
     * this master, field and block, if any. Unanswered questions come back with an empty value and
     * lookup and setting number 0.
     */
    @SuppressWarnings("unchecked")
    private List<ComponentConfigurationsVM> getConfigurations(int docMasterCode,
                                                              int fieldNo, int componentCode, int blockNo) {
        List<ComponentConfigurationsVM> listOfConfigurations = new ArrayList<>();
        String queryStrings = " SELECT "
                + " COALESCE(a.question,'') as question, COALESCE(a.dataType,0) as dataType, "
                + " COALESCE(a.entryFormat,'') as entryFormat, COALESCE(a.entryMode,0) as entryMode, "
                + " COALESCE(a.choiceList,'') as choiceList, COALESCE(a.entryMode,0) as entryMode, "
                + " COALESCE(a.shortName,'') as shortName, COALESCE(a.groupingTag,'') as groupingTag, "
                + " COALESCE(b.answerValue,'') as value, COALESCE(b.answerLookupValue,'') as lookup, "
                + " COALESCE(b.settingNo,0) as settingNo, "
                + " COALESCE(a.lookupMasterType,0) as lookUpMasterType, COALESCE(a.id.ownCode,0) as code "
                + " FROM ComponentConfigQuestion a "
                + " Left JOIN DocMasterFieldConfigAns b "
                + " ON a.componentCode = b.id.componentCode "
                + " AND a.id.ownCode = b.id.configurationCode "
                + " AND b.id.documentMasterCode =:documentMasterCode "
                + " AND b.id.fieldNo =:fieldNo "
                + " AND b.id.lineItemBlockNo =:lineItemBlockNo "
                + " WHERE a.componentCode =:componentCode "
                + " AND a.allowToChangeAtUserLevel = 1 AND a.id.tenantCode=:tenantCode "
                + " ORDER BY a.id.ownCode";

        Query hqlQuery = documentDataRepository.createQuery(queryStrings);
        hqlQuery.setParameter("documentMasterCode", docMasterCode);
        hqlQuery.setParameter("fieldNo", fieldNo);
        hqlQuery.setParameter("componentCode", componentCode);
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("lineItemBlockNo", blockNo);

        hqlQuery.setResultTransformer(Transformers.aliasToBean(ComponentConfigurationsVM.class));

        listOfConfigurations = hqlQuery.list();

        return listOfConfigurations;

    }

    /**
     * Returns the distinct grouping tags of the component's user-changeable questions for the
     * tenant. COALESCE maps a null tag to the empty string, which the loop drops, so a component
     * whose questions carry no tag yields an empty list.
     */
    private List<String> getGroupingTagOfComponent(int componentCode) {
        List<String> tagArray = new ArrayList<>();
        List<String> tagArray1 = new ArrayList<>();

        String queryString1 = " SELECT DISTINCT(COALESCE(groupingTag,'')) as groupingTag "
                + "FROM   ComponentConfigQuestion   "
                + " WHERE componentCode =:componentCode  "
                + " AND allowToChangeAtUserLevel = 1 AND id.tenantCode=:tenantCode ";

        Query hqlQuery = documentDataRepository.createQuery(queryString1);
        hqlQuery.setParameter("componentCode", componentCode);
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        tagArray = hqlQuery.list();
        for (String tag : tagArray) {
            if (tag.compareToIgnoreCase("") != 0) {
                tagArray1.add(tag);
            }
        }
        return tagArray1;
    }

    /* function for saving Component Config Value for Entire Grid at once */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
    public Object saveOrUpdateRecordInDoMasterConfigAns(List<ComponentConfigurationsVM> viewModel,
                                                        List<String> listOfMessage) {
        // Handles the whole grid row by row, in list order. Each row's five-part id is taken from
        // the view model: master, block, component, field and question code. An empty list writes
        // nothing and returns true.
        DocMasterFieldConfigAns orgDmConfigAns;
        for (int i = 0; i < viewModel.size(); i++) {
            DocMasterFieldConfigAns dmConfigAns = new DocMasterFieldConfigAns();
            DocMasterFieldConfigAnsId dmConfigId = new DocMasterFieldConfigAnsId();
            dmConfigId.setDocumentMasterCode(viewModel.get(i).getDocumentMasterCode());
            dmConfigId.setLineItemBlockNo(viewModel.get(i).getLineItemBlockNo());
            dmConfigId.setComponentCode(viewModel.get(i).getComponentCode());
            dmConfigId.setFieldNo(viewModel.get(i).getFieldNo());
            dmConfigId.setConfigurationCode(viewModel.get(i).getCode());

            dmConfigAns.setId(dmConfigId);
            dmConfigAns.setSettingNo(viewModel.get(i).getSettingNo());
            dmConfigAns.setShortName(viewModel.get(i).getShortName());
            dmConfigAns.setAnswerValue(viewModel.get(i).getValue());
            dmConfigAns.setAnswerLookupValue(viewModel.get(i).getLookup());

            try {
                // maintainDocConfigActivity loads the stored answer and writes the log entry
                // before anything is saved. The stored copy it returns is then evicted, so
                // saveOrUpdate can attach the new object with the same id.
                orgDmConfigAns = maintainDocConfigActivity(viewModel.get(i), dmConfigAns, dmConfigId);
                if (orgDmConfigAns != null) {
                    documentDataRepository.evict(orgDmConfigAns);
                }
                documentDataRepository.saveOrUpdate(dmConfigAns);
                // Flushing after each row sends the write at once, so a database failure surfaces
                // at that row instead of at commit. The loop stops there, and the transaction
                // rolls back all rows already processed.
                documentDataRepository.flush();
            } catch (HibernateException ex) {
                throw new AcmeException("Record not Updated In DocMasterFieldConfigAns" + ex);
            }
        }
        return true;
    }

    /**
     * Loads the stored answer by its five-part id and the master's description, writes a Changed
     * or Initialized log entry, and returns the stored answer or null. The caller uses that null
     * to decide whether anything needs evicting.
     */
    @SuppressWarnings("unchecked")
    private DocMasterFieldConfigAns maintainDocConfigActivity(ComponentConfigurationsVM vm,
                                                              DocMasterFieldConfigAns dmConfigAns, DocMasterFieldConfigAnsId dmConfigId) {
        DocMasterFieldConfigAns orgDmConfigAns;
        DocMasterFieldConfigAnsId orgDmConfigId = new DocMasterFieldConfigAnsId();
        orgDmConfigId.setDocumentMasterCode(vm.getDocumentMasterCode());
        orgDmConfigId.setLineItemBlockNo(vm.getLineItemBlockNo());
        orgDmConfigId.setComponentCode(vm.getComponentCode());
        orgDmConfigId.setFieldNo(vm.getFieldNo());
        orgDmConfigId.setConfigurationCode(vm.getCode());

        orgDmConfigAns = documentDataRepository
                .getById(DocMasterFieldConfigAns.class, orgDmConfigId);

        // Fetches the master's description for the narration, scoped to the current tenant,
        // application and company.
        String queryString = " Select description from DocMaster "
                + " where documentMasterCode=:dmCode  "
                + "and tenantCode=:tenantCode and "
                + "applicationCode=:applicationCode  "
                + "and compCode=:compCode "
        ;
        Query hqlQuery1 = documentDataRepository.createQuery(queryString);
        hqlQuery1.setParameter("dmCode", vm.getDocumentMasterCode());
        hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery1.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
        hqlQuery1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        // uniqueResult yields null when no master matches, and StringBuilder then appends the text
        // "null" in the narration.
        String docMaster = (String) hqlQuery1.uniqueResult();

        boolean nullOrgObj4;

        if (orgDmConfigAns != null) {
            nullOrgObj4 = false;
        } else {
            nullOrgObj4 = true;
        }

        ActivityLog acLog = new ActivityLog();
        {
            StringBuilder nar1 = new StringBuilder(150);
            if (!nullOrgObj4) {

                // A change reads like "<login> Changed  DocMaster : Sales, Question:Round Value
                // '<old lookup>(<old value>)' To '<new lookup>(<new value>)'", with the keys taken
                // from the stored row's id.
                nar1.append(activityLogService.getChangedUserLoginName(documentDataRepository.getTenantIdentity().getUserCode()))
                        .append(" Changed ").append(" DocMaster : ").append(docMaster)
                        .append(", Question:").append(orgDmConfigAns.getShortName()).append(" Value ")
                        .append("'").append(orgDmConfigAns.getAnswerLookupValue()).append("(")
                        .append(orgDmConfigAns.getAnswerValue()).append(")").append("'")
                        .append(" To ").append("'").append(dmConfigAns.getAnswerLookupValue()).append("(")
                        .append(dmConfigAns.getAnswerValue()).append(")'");

                acLog.setEntityCode(orgDmConfigAns.getId().getDocumentMasterCode());
                acLog.setNarration1(nar1.toString());
                acLog.setKey1(orgDmConfigAns.getId().getConfigurationCode());
                acLog.setKey2(orgDmConfigAns.getId().getComponentCode());
                acLog.setKey3(orgDmConfigAns.getId().getLineItemBlockNo()); // key 3 will be 0 if no line item block no
            } else {


                // A first answer logs "Initialized" with the question short name from the view
                // model and only the new lookup value and value.
                nar1.append(activityLogService.getChangedUserLoginName(documentDataRepository.getTenantIdentity().getUserCode()))
                        .append(" Initialized ").append(" DocMaster : ").append(docMaster)
                        .append(", Question:").append(vm.getShortName()).append(" Value ").append("To ").append("'")
                        .append(dmConfigAns.getAnswerLookupValue()).append("(").append(dmConfigAns.getAnswerValue())
                        .append(")'");

                acLog.setEntityCode(vm.getDocumentMasterCode());
                acLog.setKey1(vm.getCode());
                acLog.setNarration1(nar1.toString());
                acLog.setKey2(vm.getComponentCode());
                acLog.setKey3(vm.getLineItemBlockNo()); // key 3 will be 0 if no line item block no
            }
            // The log entry is written before the caller saves the answer. If that save fails, the
            // rollback of the shared transaction is what removes the entry.
            acLog.setSubEntity(1); // sub entity for component config answer
            acLog.setModuleCode(ModuleNames.MODULE_DOC_MASTER_SETTINGS);
            acLog.setActivityType(2);
            activityLogService.addInActivityLog(acLog);
        }
        return orgDmConfigAns;
    }

    /* function for copying all configurations from one doc master to another */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
    public boolean copyAllConfigurations(int docMasterCode, int docMasterCodeToCopy) {
        // Copies every setting of source master docMasterCode onto target master
        // docMasterCodeToCopy. This covers browse columns, branch settings, voucher tags,
        // line-item configs and configuration answers, all in one transaction.
        DocMaster docMaster = new DocMaster();

        // The source master's template code is used both to clear and to recreate the target's
        // browse rows, so the copied rows keep the source's template code.
        docMaster = documentDataRepository.getById(DocMaster.class,
                docMasterCode);
        // Only browse definitions are cleared on the target first. The other four kinds are
        // inserted with save, so any target row that already has the same key makes the insert
        // fail and rolls the whole copy back.
        deleteFromDocBrowseDefination(docMasterCodeToCopy, docMaster.getDocumentTemplateCode());

        // code for begin DocMaster Browse Def
        List<DocmasterBrowseDefinition> listOfDocBrowseDef = new ArrayList<>();
        String queryString6 = " FROM  "
                + " DocmasterBrowseDefinition dmBrowse "
                + "  WHERE dmBrowse.id.tenantCode =:tenantCode AND "
                + "  dmBrowse.id.compCode =:compCode AND"
                + " dmBrowse.id.dtCode =:dtCode AND "
                + " dmBrowse.id.dmCode =:dmCode ";
        Query hqlQuery3 = documentDataRepository.createQuery(queryString6);
        hqlQuery3.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery3.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery3.setParameter("dtCode", docMaster.getDocumentTemplateCode());
        hqlQuery3.setParameter("dmCode", docMaster.getDocumentMasterCode());

        listOfDocBrowseDef = hqlQuery3.list();
        // Each browse column is copied with all its values, including blockNo, pin, totals,
        // search-list flag and heading; only dmCode changes to the target.
        for (DocmasterBrowseDefinition dbObj : listOfDocBrowseDef) {
            DocmasterBrowseDefinition db = new DocmasterBrowseDefinition();
            DocmasterBrowseDefinitionId dbId = new DocmasterBrowseDefinitionId();
            dbId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
            dbId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
            dbId.setFieldNo(dbObj.getId().getFieldNo());
            dbId.setDtCode(dbObj.getId().getDtCode());
            dbId.setDmCode(docMasterCodeToCopy);
            dbId.setBlockNo(dbObj.getId().getBlockNo());

            db.setId(dbId);
            db.setColumnWidth(dbObj.getColumnWidth());
            db.setIsPin(dbObj.isIsPin());
            db.setSequenceNo(dbObj.getSequenceNo());
            db.setPinOrder(dbObj.getPinOrder());
            db.setShowTotals(dbObj.getShowTotals());
            db.setShowInSearchList(dbObj.isShowInSearchList());
            db.setHeading(dbObj.getHeading());

            try {
                documentDataRepository.saveOrUpdate(db);
            } catch (Exception ex) {
                throw new AcmeException("Record not Inserted in Document Browse Defination." + ex);
            }
        }
        // code for end DocMaster Browse Def

        List<DocMasterBranchSetting> listOfBranchSettings = new ArrayList<>();
        String queryString1 = " FROM  DocMasterBranchSetting dmBranchvar "
                + "  WHERE dmBranchvar.id.documentMasterCode =:documentMasterCode ";
        Query hqlQuery = documentDataRepository.createQuery(queryString1);
        hqlQuery.setParameter("documentMasterCode", docMasterCode);

        listOfBranchSettings = hqlQuery.list();
        // Each source branch setting becomes a new row whose id differs only in the master code;
        // locations and allow flags are copied unchanged.
        for (DocMasterBranchSetting db : listOfBranchSettings) {
            DocMasterBranchSetting dmBranch = new DocMasterBranchSetting();
            DocMasterBranchSettingId dmid = new DocMasterBranchSettingId();
            dmid.setBranchCode(db.getId().getBranchCode());
            dmid.setDocumentMasterCode(docMasterCodeToCopy);

            dmBranch.setId(dmid);
            dmBranch.setAllowInnerStockInLocation(db.isAllowInnerStockInLocation());
            dmBranch.setAllowInnerStockOutLocation(db.isAllowInnerStockOutLocation());
            dmBranch.setStockInLocationCode(db.getStockInLocationCode());
            dmBranch.setStockOutLocationCode(db.getStockOutLocationCode());
            try {
                documentDataRepository.save(dmBranch);
            } catch (HibernateException ex) {
                throw new AcmeException("Record not Inserted In Doc Master Branch Settings" + ex);
            }
        }

        // code for end DocMaster Branch Settings

        // Code for Begin DocMaster Voucher Tag

        List<DocMasterVoucherTag> listOfVouchSettings = new ArrayList<>();
        String queryString3 = " FROM  DocMasterVoucherTag dmVouchvar "
                + "  WHERE dmVouchvar.id.documentMasterCode =:documentMasterCode ";
        Query hqlQuery1 = documentDataRepository.createQuery(queryString3);
        hqlQuery1.setParameter("documentMasterCode", docMasterCode);

        listOfVouchSettings = hqlQuery1.list();
        // Voucher tags keep their tag, voucher type and chosen voucher master; only the master
        // code in the id changes.
        for (DocMasterVoucherTag dv : listOfVouchSettings) {
            DocMasterVoucherTag dmVouchTag = new DocMasterVoucherTag();
            DocMasterVoucherTagId vouchId = new DocMasterVoucherTagId();

            dmVouchTag.setVoucherMasterCode(dv.getVoucherMasterCode());

            vouchId.setDocumentMasterCode(docMasterCodeToCopy);
            vouchId.setTag(dv.getId().getTag());
            vouchId.setVoucherTypeCode(dv.getId().getVoucherTypeCode());
            dmVouchTag.setId(vouchId);

            try {
                documentDataRepository.save(dmVouchTag);
            } catch (HibernateException ex) {
                throw new AcmeException("Record not Inserted In Doc Master Voucher Tag" + ex);
            }
        }
        // code for end DocMaster Voucher Tag

        // Code for DocMaster Line Item Config section

        List<DocMasterLineitemConfig> listOfLineSettings = new ArrayList<>();
        String queryString4 = " FROM  DocMasterLineitemConfig dmLinevar "
                + "  WHERE dmLinevar.id.documentMasterCode =:documentMasterCode ";
        Query hqlQuery2 = documentDataRepository.createQuery(queryString4);
        hqlQuery2.setParameter("documentMasterCode", docMasterCode);

        listOfLineSettings = hqlQuery2.list();
        // Line-item configs keep their block number, groups and extra fields under the target
        // master code.
        for (DocMasterLineitemConfig dl : listOfLineSettings) {
            DocMasterLineitemConfig dmLineItemConfig = new DocMasterLineitemConfig();
            DocMasterLineitemConfigId dmConfigId = new DocMasterLineitemConfigId();

            dmConfigId.setDocumentMasterCode(docMasterCodeToCopy);
            dmConfigId.setLineItemBlockNo(dl.getId().getLineItemBlockNo());
            dmLineItemConfig.setId(dmConfigId);

            dmLineItemConfig.setAccountGroup(dl.getAccountGroup());
            dmLineItemConfig.setProductGroup(dl.getProductGroup());
            dmLineItemConfig.setExtraField1(dl.getExtraField1());
            dmLineItemConfig.setExtraField2(dl.getExtraField2());

            try {

                documentDataRepository.save(dmLineItemConfig);

            } catch (HibernateException ex) {
                throw new AcmeException("Record not Inserted In Doc Master Line Item config" + ex);
            }
        }

        // code for end DocMaster Line Item Config Section

        // code for begin DocMaster Field which is Component And Config

        List<DocMasterFieldConfigAns> listOfConfigSettings = new ArrayList<>();
        String queryString5 = " FROM  DocMasterFieldConfigAns dmConfigvar "
                + "  WHERE dmConfigvar.id.documentMasterCode =:documentMasterCode ";
        Query hqlQuery5 = documentDataRepository.createQuery(queryString5);
        hqlQuery5.setParameter("documentMasterCode", docMasterCode);

        listOfConfigSettings = hqlQuery5.list();
        // Configuration answers keep block, component, field, question code, setting number, short
        // name and both answer values; only the master code is swapped.
        for (DocMasterFieldConfigAns dc : listOfConfigSettings) {
            DocMasterFieldConfigAns dmConfigAns = new DocMasterFieldConfigAns();
            DocMasterFieldConfigAnsId dmConfigId = new DocMasterFieldConfigAnsId();
            dmConfigId.setDocumentMasterCode(docMasterCodeToCopy);
            dmConfigId.setLineItemBlockNo(dc.getId().getLineItemBlockNo());
            dmConfigId.setComponentCode(dc.getId().getComponentCode());
            dmConfigId.setFieldNo(dc.getId().getFieldNo());
            dmConfigId.setConfigurationCode(dc.getId().getConfigurationCode());

            dmConfigAns.setId(dmConfigId);
            dmConfigAns.setSettingNo(dc.getSettingNo());
            dmConfigAns.setShortName(dc.getShortName());
            dmConfigAns.setAnswerValue(dc.getAnswerValue());
            dmConfigAns.setAnswerLookupValue(dc.getAnswerLookupValue());

            try {

                documentDataRepository.save(dmConfigAns);

            } catch (HibernateException ex) {
                throw new AcmeException("Record not Inserted In DocMasterFieldConfigAns" + ex);
            }

        }

        // code for end DocMaster Field Which is Component and Config

        return true;
    }

    /**
     * Adds the cannot_delete_doc_master message when any branch setting row refers to the master.
     * errorMsg is only appended to, never cleared, and this method deletes nothing itself.
     */
    @Override
    public void validationBeforeDelete(List<String> errorMsg, int dmCode) {
        String queryString = " SELECT count(id.documentMasterCode) as count "
                + " FROM DocMasterBranchSetting "
                + " WHERE  id.documentMasterCode=:documentMasterCode ";
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("documentMasterCode", dmCode);
        // An HQL count returns a Long, and zero matching rows give 0, not null, so the unboxing
        // cast holds.
        long count = (Long) hqlQuery.uniqueResult();
        if (count > 0) {
            String messageToClient = customMessageSource.getMessage("cannot_delete_doc_master", null);
            errorMsg.add(messageToClient);
        }
    }

    /*
     * Function For Loading initial Records for Doc Master Browse Def Table
     */
    @Override
    public List<DocMasterBrowseDefinitionVM> getRecordsFromDocMasterBrowseDef(int docMasterCode, int docTemplateCode) {
        List<DocMasterBrowseDefinitionVM> listOfRecords = new ArrayList<>();
        List<DocmasterBrowseDefinition> tableRecords;
        // Selects the browse columns of this master and template for the company and tenant,
        // ordered by sequence number so the grid shows them in display order.
        String queryString6 = " FROM  DocmasterBrowseDefinition a  "
                + " WHERE a.id.compCode =:compCode AND "
                + " a.id.tenantCode =:tenantCode AND "
                + " a.id.dmCode =:dmCode AND "
                + " a.id.dtCode =:dtCode ";
        queryString6 += " order by sequenceNo ";

        Query hqlQuery6 = documentDataRepository.createQuery(queryString6);
        hqlQuery6.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery6.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery6.setParameter("dmCode", docMasterCode);
        hqlQuery6.setParameter("dtCode", docTemplateCode);

        tableRecords = hqlQuery6.list();

        if (!tableRecords.isEmpty()) {
            for (DocmasterBrowseDefinition db : tableRecords) {
                DocMasterBrowseDefinitionVM dbObj = new DocMasterBrowseDefinitionVM();
                dbObj.setColumnWidth(db.getColumnWidth());
                dbObj.setFieldNo(db.getId().getFieldNo());
                TemplateField tempField;
                TemplateFieldId tfId = new TemplateFieldId();
                tfId.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
                tfId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
                tfId.setDocumentTemplateCode(docTemplateCode);
                tfId.setFieldNo(db.getId().getFieldNo());
                // Block 0 marks a header field, whose name is the TemplateField prompt, or empty
                // when no such field exists. Other blocks take the prompt from
                // TemplateLineitemField, which can come back null.
                if (db.getId().getBlockNo() == 0) {
                    tempField = documentDataRepository.getById(TemplateField.class, tfId);
                    if (tempField == null) {
                        dbObj.setFieldName("");
                    } else {
                        dbObj.setFieldName(tempField.getPrompt());
                    }
                } else {
                    String fieldName = getLineItemFieldName(db.getId().getBlockNo(), docTemplateCode,
                            db.getId().getFieldNo());
                    dbObj.setFieldName(fieldName);
                }
                dbObj.setHeading(db.getHeading());
                dbObj.setPin(db.isIsPin());
                // Boolean flags are mirrored as "Yes" or "No" strings next to the raw values, for
                // grid display.
                if (db.isIsPin()) {
                    dbObj.setIsPinStr("Yes");
                } else {
                    dbObj.setIsPinStr("No");
                }
                dbObj.setPinOrder(db.getPinOrder());
                dbObj.setSequenceNo(db.getSequenceNo());
                dbObj.setDmCode(db.getId().getDmCode());
                dbObj.setDtCode(db.getId().getDtCode());
                dbObj.setShowTotals(db.getShowTotals());
                if (db.getShowTotals()) {
                    dbObj.setShowTotalStr("Yes");
                } else {
                    dbObj.setShowTotalStr("No");
                }
                dbObj.setShowInSearchList(db.isShowInSearchList());
                if (db.isShowInSearchList()) {
                    dbObj.setShowInSearchListStr("Yes");
                } else {
                    dbObj.setShowInSearchListStr("No");
                }
                dbObj.setBlockNo(db.getId().getBlockNo());
                listOfRecords.add(dbObj);
            }

        }
        return listOfRecords;
    }

    /**
     * Returns the prompt of one line-item field, or null when none matches. More than one match
     * makes uniqueResult throw.
     */
    private String getLineItemFieldName(int blockNo, int docTemplateCode, int fieldNo) {
        String queryString = " select a.prompt from TemplateLineitemField a  " + "where id.lineItemBlockNo=:blockNo and "
                + " a.id.documentTemplateCode=:templateCode and a.id.fieldNo=:fieldNo and "
                + " a.id.tenantCode =:tenantCode and a.id.applicationCode =:applicationCode ";
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
        hqlQuery.setParameter("fieldNo", fieldNo);
        hqlQuery.setParameter("templateCode", docTemplateCode);
        hqlQuery.setParameter("blockNo", blockNo);

        String fieldName = (String) hqlQuery.uniqueResult();

        return fieldName;
    }

    /**
     * Only CREATE and DELETE act. MODIFY and other operations return true without changes, and a
     * delete also returns true because its int result is not used.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
    public Object performActionsOnDocBrowseDef(DocMasterBrowseDefinitionVM viewModel, OperationType operation,
                                                List<String> listOfMessage) {
        boolean result = true;
        switch (operation) {
            case CREATE:
                result = addRecordInDocBrowseDef(viewModel);
                break;
            case DELETE:
                deleteRecordInDocBrowseDef(viewModel);
                break;
            default: // nothing to do
                break;
        }
        return result;
    }

    /*
     * Function For adding a Record in Doc Master Browse Def with the next
     * sequence number
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
    public boolean addRecordInDocBrowseDef(DocMasterBrowseDefinitionVM viewModel) {

        boolean added = false;
        DocmasterBrowseDefinition dbDef;
        DocmasterBrowseDefinitionId dbDefId;

        // The id carries all six key parts, including blockNo, so the same field number can be
        // added once per block.
        dbDef = new DocmasterBrowseDefinition();
        dbDefId = new DocmasterBrowseDefinitionId();
        dbDefId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
        dbDefId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
        dbDefId.setDmCode(viewModel.getDmCode());
        dbDefId.setDtCode(viewModel.getDtCode());
        dbDefId.setFieldNo(viewModel.getFieldNo());
        dbDefId.setBlockNo(viewModel.getBlockNo());
        dbDef.setId(dbDefId);
        dbDef.setColumnWidth(viewModel.getColumnWidth());
        dbDef.setHeading(viewModel.getHeading());
        dbDef.setIsPin(viewModel.isPin());
        dbDef.setPinOrder(viewModel.getPinOrder());
        dbDef.setShowInSearchList(viewModel.isShowInSearchList());
        int sequenceNo = 0;
        // The next sequence number is the highest existing one for this master and template,
        // across all blocks, plus one. With no rows MAX returns null, so the first column gets 1;
        // existing sequences 1, 2 and 5 give 6.
        String queryString = " SELECT Max(COALESCE(sequenceNo,0)) as sequenceNo "
                + " FROM DocmasterBrowseDefinition "
                + " WHERE  id.compCode =:compCode AND "
                + " id.tenantCode =:tenantCode AND "
                + " id.dmCode =:dmCode AND "
                + " id.dtCode =:dtCode ";
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("dmCode", viewModel.getDmCode());
        hqlQuery.setParameter("dtCode", viewModel.getDtCode());
        // uniqueResult is called twice, so the query runs once to test for null and again to read
        // the value.
        if (hqlQuery.uniqueResult() != null) {
            sequenceNo = (Integer) hqlQuery.uniqueResult();
        } else {
            sequenceNo = 0;
        }
        dbDef.setSequenceNo(sequenceNo + 1);
        dbDef.setShowTotals(viewModel.getShowTotals());

        try {
            // The returned entity replaces dbDef, but only the added flag is passed back to the
            // caller.
            dbDef = documentDataRepository.save(dbDef);
            added = true;
            return added;
        } catch (HibernateException ex) {
            throw new AcmeException("Record not Inserted in Document Master Browse Definition." + ex);
        }

    }

    /* Function for Deleting Doc master Browse Def Record if not required */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
    public int deleteRecordInDocBrowseDef(DocMasterBrowseDefinitionVM viewModel) {
        DocmasterBrowseDefinition dbDefObj;
        DocmasterBrowseDefinitionId dbDefIdObj;

        dbDefIdObj = new DocmasterBrowseDefinitionId();

        dbDefIdObj.setDmCode(viewModel.getDmCode());
        dbDefIdObj.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
        dbDefIdObj.setDtCode(viewModel.getDtCode());
        dbDefIdObj.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
        dbDefIdObj.setFieldNo(viewModel.getFieldNo());
        dbDefIdObj.setBlockNo(viewModel.getBlockNo());

        // Looks up the exact column by all six id parts; the view model must carry the same block
        // number that was used when the column was added.
        dbDefObj = documentDataRepository.getById(DocmasterBrowseDefinition.class,
                dbDefIdObj);

        try {
            documentDataRepository.delete(dbDefObj);

            // Returns 0 on success; failures throw AcmeException and roll back.
            return 0;
        } catch (HibernateException ex) {
            throw new AcmeException("Record not deleted in Document Master Browse Definition." + ex);
        }

    }

    /*
     * Function For Voucher Number Master Data to be loaded from Voucher Master
     * table as per Voucher Master Codes
     */
    @Override
    public List<VoucherMaster> getVoucherMaster(List<Integer> voucherMasterCodes) {
        // This overload filters by a list of voucher master codes instead of a voucher type, still
        // scoped to the current tenant and company.
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        return this.documentDataRepository.createCriteria(VoucherMaster.class)
                .add(Restrictions.in("voucherMasterCode", voucherMasterCodes))
                .add(Restrictions.eq("tenantCode", tenant.getTenantCode()))
                .add(Restrictions.eq("compCode", tenant.getCompCode()))
                .list();
    }

    /*
     * Function For Voucher Master to be loaded from Voucher Master table as per
     * Voucher Name and Voucher Type Code
     */
    @Override
    public VoucherMaster getVoucherMasterByName(String voucherName, int VoucherTypeCode) {
        // uniqueResult returns null when no master has that name for the type, tenant and company,
        // and throws if more than one matches.
        Criteria curCriteria = documentDataRepository.createCriteria(VoucherMaster.class);
        curCriteria.add(Restrictions.eq("voucherTypeCode", VoucherTypeCode))
                .add(Restrictions.eq("description", voucherName))
                .add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
                .add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()));
        return (VoucherMaster) curCriteria.uniqueResult();
    }

    /*
     * Function For Loading all lineitemblockNo which needs to be displayed
     * under Doc browse definition
     */
    @Override
    public Map<String, Object> getTemplateLineItemBlockNo(int docTemplateCode) {
        // Builds a map from block number, as a string, to block name for the template's blocks in
        // the tenant and application; block 1 named "Items" becomes "1" -> "Items". The HashMap
        // does not keep the query's block order.
        String queryString = "select a.id.blockNo as blockNo,a.blockName as blockName "
                + "  from TemplateLineitemBlock a "
                + " where a.id.tenantCode=:tenantCode and a.id.applicationCode=:applicationCode "
                + " and a.id.documentTemplateCode =:documentTemplateCode order by a.id.blockNo";
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
        hqlQuery.setParameter("documentTemplateCode", docTemplateCode);

        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        List<Map<String, Object>> resultSet = hqlQuery.list();
        Map<String, Object> result = new HashMap<>();
        for (Map<String, Object> map : resultSet) {
            // Duplicate block numbers would overwrite one another, since each key is the string
            // form of the number.
            result.put(map.get("blockNo").toString(), map.get("blockName").toString());
        }
        return result;
    }

    /*
     * Function For Loading all lineitem Field for each blockNo which needs to
     * be displayed under Doc browse definition
     */
    @Override
    public List<Map<String, Object>> getRecordsFromTemplateLineItemField(int docTemplateCode, int blockNo) {
        List<Map<String, Object>> listOfColumns;
        // Selects line-item fields of one block that appear in the browse (browseSeqNo > 0) and
        // whose component has totalRequired true. Each row is a map keyed by alias. entryFormat
        // and fieldNo are each aliased twice, so each map holds one value per repeated alias.
        String queryString = "select "
                + "b.choiceList as choiceList,a.id.fieldNo as fieldNo, "
                + " b.placeHolder as columnHeading,b.componentName as columnName, "
                + " a.componentCode as componentCode,b.componentType as componentType, "
                + " a.decimalPlaces as decimalPlaces,a.entryFormat as entryFormat, "
                + " b.entryFormat as entryFormat,a.entryStatus as entryStatus, "
                + " a.id.fieldNo as fieldNo,a.length as length,b.dataType as dataType"

                + " from TemplateLineitemField a "
                + " join ComponentMaster b on a.componentCode = b.id.componentCode "
                + " and a.id.applicationCode =b.applicationCode "
                + " and b.totalRequired=:totalRequired "

                + " where a.id.tenantCode =:tenantCode "
                + " and a.id.documentTemplateCode =:templateCode "
                + " and a.id.applicationCode =:applicationCode "
                + " and a.browseSeqNo > 0 "
                + " and a.id.lineItemBlockNo =:blockNo";
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
        hqlQuery.setParameter("templateCode", docTemplateCode);
        hqlQuery.setParameter("blockNo", blockNo);
        hqlQuery.setParameter("totalRequired", true);

        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        listOfColumns = hqlQuery.list();

        return listOfColumns;
    }

    /**
     * Compares six fields of the stored and new master and writes a single type-2 log with sub
     * entity 5, only if any differ. The narration gains one sentence per changed field; for
     * example, a name change from 'Sales' to 'Sale' plus daily numbering turned on gives " Name
     * Changed 'Sales' To 'Sale'.  Generate Doc No Daily Changed 'No' To 'Yes'. ".
     */
    public void maintainActivityLogAfterModifyDocMst(DocMaster orgDocMaster, DocMaster changedDocMaster) {
        String narration = "";
        boolean modify = false;
        String orgPrintFlag;
        // printDocAfterSave 1 is shown as Yes, 2 as No, and any other value as Mark As Printed;
        // the same mapping is applied to the new value.
        if (orgDocMaster.getPrintDocAfterSave() == 1) {
            orgPrintFlag = "Yes";
        } else if (orgDocMaster.getPrintDocAfterSave() == 2) {
            orgPrintFlag = "No";
        } else {
            orgPrintFlag = "Mark As Printed";
        }

        String chgPrintFlag;
        if (changedDocMaster.getPrintDocAfterSave() == 1) {
            chgPrintFlag = "Yes";
        } else if (changedDocMaster.getPrintDocAfterSave() == 2) {
            chgPrintFlag = "No";
        } else {
            chgPrintFlag = "Mark As Printed";
        }

        String orgGenDocFlag;
        if (!orgDocMaster.getGenerateDocNoDaily()) {
            orgGenDocFlag = "No";
        } else {
            orgGenDocFlag = "Yes";
        }

        String chgGenDocFlag;
        if (!changedDocMaster.getGenerateDocNoDaily()) {
            chgGenDocFlag = "No";
        } else {
            chgGenDocFlag = "Yes";
        }

        // The label says Yes when noBranchPrefix is true, matching the "Do Not Add Branch Prefix"
        // wording used in the narration.
        String orgAddBranchPrefixToSeriesFlag;
        if (!orgDocMaster.isNoBranchPrefix()) {
            orgAddBranchPrefixToSeriesFlag = "No";
        } else {
            orgAddBranchPrefixToSeriesFlag = "Yes";
        }

        String chgAddBranchPrefixToSeriesFlag;
        if (!changedDocMaster.isNoBranchPrefix()) {
            chgAddBranchPrefixToSeriesFlag = "No";
        } else {
            chgAddBranchPrefixToSeriesFlag = "Yes";
        }

        // contentEquals compares the character content of the two descriptions; a difference sets
        // modify and starts the narration.
        if (!orgDocMaster.getDescription().contentEquals(changedDocMaster.getDescription())) {
            modify = true;
            narration = " Name Changed '" + orgDocMaster.getDescription() + "' To '" + changedDocMaster.getDescription()
                    + "'. ";
        }

        if (!orgDocMaster.getDefaultSeries().contentEquals(changedDocMaster.getDefaultSeries())) {
            modify = true;
            narration = narration + " Default Series Changed " + "'" + orgDocMaster.getDefaultSeries() + "'" + " To "
                    + "'" + changedDocMaster.getDefaultSeries() + "'" + ". ";
        }

        // A null stored short name is replaced by a single space on the stored entity before
        // comparing, so an empty new short name still counts as a change.
        if (orgDocMaster.getShortName() == null)
            orgDocMaster.setShortName(" ");
        if (!orgDocMaster.getShortName().contentEquals(changedDocMaster.getShortName())) {
            modify = true;
            narration = narration + " Short Name Changed " + "'" + orgDocMaster.getShortName() + "'" + " To " + "'"
                    + changedDocMaster.getShortName() + "'" + ". ";

        }

        if (orgDocMaster.getPrintDocAfterSave() != changedDocMaster.getPrintDocAfterSave()) {
            modify = true;
            narration = narration + " Print After Save Changed " + "'" + orgPrintFlag + "'" + " To " + "'" + chgPrintFlag
                    + "'" + ". ";
        }

        if (orgDocMaster.getGenerateDocNoDaily() != changedDocMaster.getGenerateDocNoDaily()) {
            modify = true;
            narration = narration + " Generate Doc No Daily Changed " + "'" + orgGenDocFlag + "'" + " To " + "'"
                    + chgGenDocFlag + "'" + ". ";
        }

        if (orgDocMaster.isNoBranchPrefix() != changedDocMaster.isNoBranchPrefix()) {
            modify = true;
            narration = narration + " Do Not Add Branch Prefix To Series : " + "'"
                    + orgAddBranchPrefixToSeriesFlag + "'" + " To " + "'" + chgAddBranchPrefixToSeriesFlag
                    + "'" + ". ";
        }

        // When nothing differs, no log is written; the narration, unlike the other logs, carries
        // no user login name.
        if (modify) {
            ActivityLog acLog = new ActivityLog();
            acLog.setEntityCode(orgDocMaster.getDocumentMasterCode());
            acLog.setModuleCode(ModuleNames.MODULE_DOC_MASTER_SETTINGS);
            acLog.setActivityType(2);
            acLog.setNarration1(narration);
            acLog.setKey1(0);
            acLog.setKey2(0);
            acLog.setKey3(0);
            acLog.setSubEntity(5); // sub entity for doc master
            activityLogService.addInActivityLog(acLog);
        }

    }

    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
    public boolean updateSequenceNoDocMasterDefination(List<DocMasterBrowseDefinitionVM> docmasterBrowseDefinition) {
        // flag counts the updates executed and is compared with the list size at the end.
        int flag = 0;
        int size = docmasterBrowseDefinition.size();


        for (DocMasterBrowseDefinitionVM browseDefinition: docmasterBrowseDefinition){

            // Each bulk update is keyed by company, tenant, template, master and field number.
            // blockNo is not in the key, so rows for the same field number in different blocks all
            // get the same sequence.
            String queryString = " UPDATE FROM DocmasterBrowseDefinition d"
                    + " SET d.sequenceNo=:sequenceNo "
                    + " WHERE "
                    + " d.id.compCode=:compCode AND d.id.tenantCode=:tenantCode AND d.id.dtCode=:documentTemplateCode AND d.id.dmCode=:documentMasterCode AND d.id.fieldNo=:fieldNo";
            Query hqlQuery = documentDataRepository.createQuery(queryString);
            hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
            hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
            hqlQuery.setParameter("documentMasterCode", browseDefinition.getDmCode());
            hqlQuery.setParameter("documentTemplateCode", browseDefinition.getDtCode());
            hqlQuery.setParameter("sequenceNo", browseDefinition.getSequenceNo());
            hqlQuery.setParameter("fieldNo", browseDefinition.getFieldNo());

            try {
                hqlQuery.executeUpdate();
                flag = flag + 1;
            } catch (HibernateException ex) {
                throw new AcmeException("Record not canceled Or Restored in DocmasterBrowseDefinition sequenceNo." + ex);
            }

        }
        // flag counts executed statements rather than changed rows, and any failure throws before
        // this point, so the method returns true whenever it returns; an empty list also gives
        // true.
        if(flag == size){
            return true;
        }else{
            return false;
        }


    }

}
