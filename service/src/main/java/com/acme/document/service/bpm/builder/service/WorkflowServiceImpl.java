/*
 * Stores and reads workflow definitions for the current tenant, company and application, using
 * Hibernate HQL and Criteria queries through the document data repository. A workflow header row
 * owns attribute, step, process-variable, step-attribute, outcome, notification and choice rows
 * that all carry the workflow's own code and tenant code. Writes go through performAction, which
 * sends each operation to an add, update, delete, cancel/restore or activate/deactivate method and
 * then evicts the cached workflow keyed by a CacheIdentity. An update first removes every child
 * row with deleteRecord and then saves the submitted tree again, so the child tables always hold
 * the latest submission. Reads of a single workflow go through the cacheable service, while the
 * list, navigation and report queries go straight to the database.
 */
package com.acme.document.service.bpm.builder.service;

import com.acme.common.core.component.TenantContext;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.Navigation;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.RequestDataShort;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.Workflow;
import com.acme.document.core.persistence.document.WorkflowAttribute;
import com.acme.document.core.persistence.document.WorkflowAttributeId;
import com.acme.document.core.persistence.document.WorkflowId;
import com.acme.document.core.persistence.document.WorkflowProcessVariable;
import com.acme.document.core.persistence.document.WorkflowProcessVariableId;
import com.acme.document.core.persistence.document.WorkflowStep;
import com.acme.document.core.persistence.document.WorkflowStepAttribute;
import com.acme.document.core.persistence.document.WorkflowStepAttributeId;
import com.acme.document.core.persistence.document.WorkflowStepChoice;
import com.acme.document.core.persistence.document.WorkflowStepChoiceId;
import com.acme.document.core.persistence.document.WorkflowStepId;
import com.acme.document.core.persistence.document.WorkflowStepNotification;
import com.acme.document.core.persistence.document.WorkflowStepNotificationId;
import com.acme.document.core.persistence.document.WorkflowStepOutcome;
import com.acme.document.core.persistence.document.WorkflowStepOutcomeId;
import com.acme.document.data.model.CacheIdentity;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.AutoNoGenerationDocService;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.bpm.builder.model.WorkflowViewModel;
import com.acme.document.service.bpm.docEventPublisher.DocInfo;
import com.acme.document.service.bpm.mapper.WorkFlowMapper;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service. Every query is scoped to the tenant identity from the repository, so the same
 * own code in another tenant, company or application is never read or changed. The transactional
 * methods name the document transaction manager and use REQUIRED propagation, so they join an open
 * transaction or start one.
 */
@Service
public class WorkflowServiceImpl extends BaseTransactionServiceForDocument implements WorkflowService {

    /**
     * Debug logging, used when a cache identity is built.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(WorkflowServiceImpl.class);

    /**
     * Supplies the current TenantIdentity and creates every query, criteria and save in this
     * class.
     */
    private DocumentDataRepository documentDataRepository;


    /**
     * Supplies the deployment timestamp and parses the report date.
     */
    private DateUtility dateUtility;


    /**
     * Issues new workflow own codes in addWorkFlow.
     */
    private AutoNoGenerationDocService autoNoGenerationDocService;

    /**
     * Holds cached Workflow graphs by CacheIdentity. Every write path that changes an existing
     * workflow clears its entry here.
     */
    private WorkflowCacheableService workflowCacheableService;

    /**
     * All four collaborators come in through the constructor and are kept for the bean's lifetime.
     */
    @Autowired
    public WorkflowServiceImpl(DocumentDataRepository documentDataRepository, DateUtility dateUtility
            , AutoNoGenerationDocService autoNoGenerationDocService, WorkflowCacheableService workflowCacheableService) {
        this.documentDataRepository = documentDataRepository;
        this.dateUtility = dateUtility;
        this.autoNoGenerationDocService = autoNoGenerationDocService;
        this.workflowCacheableService = workflowCacheableService;
    }


    @Override
    public List<WorkflowViewModel> getWorkFlowList() {
        // Replaced below by the mapper's list.
        List<WorkflowViewModel> workFlowList = new ArrayList<>();
        final TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();

        // Loads every workflow header of the current tenant, company and application with no
        // ordering, and maps them to view models.
        Query hqlQuery = this.documentDataRepository.createQuery("from Workflow a where a.id.tenantCode=:tenantCode  and a.applicationCode=:applicationCode  and a.compCode=:compCode ");
        hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
        hqlQuery.setParameter("compCode", tenant.getCompCode());
        hqlQuery.setParameter("applicationCode", tenant.getApplicationCode());

        final List<Workflow> list1 = hqlQuery.list();
        WorkFlowMapper wfMapper = new WorkFlowMapper();
        workFlowList = wfMapper.getWorkFlowViewModelList(list1);

        return workFlowList;
    }

    /**
     * Returns the highest own code for the current tenant scope. When no workflow exists, max()
     * gives null and the method returns 0.
     */
    @Override
    public int getWorkflowMaxOwnCode() {
        final TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
        final String queryString = " select max(a.id.ownCode) as maxOwnCode " + " from Workflow a where a.id.tenantCode=:tenantCode " + "and a.applicationCode=:applicationCode  and a.compCode=:compCode ";
        Query hqlQuery = this.documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
        hqlQuery.setParameter("compCode", tenant.getCompCode());
        hqlQuery.setParameter("applicationCode", tenant.getApplicationCode());
        // The HQL max() of an integer key comes back as Integer, or null when no rows match.
        Integer maxOwnCode = (Integer) hqlQuery.uniqueResult();
        return maxOwnCode == null ? 0 : maxOwnCode;
    }

    /**
     * Finds a neighbouring own code for record navigation. With own codes 3, 7 and 12 and wOwnCode
     * 7, PREV gives 3, NEXT gives 12, FIRST gives 3 and LAST gives 12. When nothing lies in that
     * direction (PREV from 3), the query gives null and the input code comes back unchanged.
     */
    @Override
    public int getNevigationWiseWorkflowOwnCode(Integer wOwnCode, Navigation position) {
        final TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
        final Criteria criteria = this.documentDataRepository.createCriteria(Workflow.class, "wf");
        criteria.add(Restrictions.eq("wf.id.tenantCode", tenant.getTenantCode()));
        criteria.add(Restrictions.eq("wf.compCode", tenant.getCompCode()));
        criteria.add(Restrictions.eq("wf.applicationCode", tenant.getApplicationCode()));

        // PREV and NEXT add a bound relative to wOwnCode, then take the nearest value with max or
        // min. FIRST and LAST ignore wOwnCode and take the extreme of the whole scope.
        switch (position) {
            case PREV:
                criteria.add(Restrictions.lt("wf.id.ownCode", wOwnCode));
                criteria.setProjection(Projections.max("wf.id.ownCode"));

                break;
            case NEXT:
                criteria.add(Restrictions.gt("wf.id.ownCode", wOwnCode));
                criteria.setProjection(Projections.min("wf.id.ownCode"));
                break;

            case FIRST:

                criteria.setProjection(Projections.min("wf.id.ownCode"));
                break;

            case LAST:

                criteria.setProjection(Projections.max("wf.id.ownCode"));
                break;
        }
        final Integer ownCode = (Integer) criteria.uniqueResult();

        // A null result means no row met the bound, so the caller stays on its current record.
        if (ownCode == null) {
            return wOwnCode;
        } else {
            return ownCode.intValue();
        }

    }
    /**
     * Gathers the steps that sit under one choice and stores them in the choice's id as
     * workflowSteps, then does the same for choices nested inside those steps. A step belongs to
     * the choice when its choiceCode equals the choice's choiceCode and its choiceStepCode equals
     * the choice's stepCode. For example, a choice with stepCode 4 and choiceCode 2 picks up every
     * step with choiceStepCode 4 and choiceCode 2. The passed choice is modified in place and
     * returned.
     */
    @Override
    public WorkflowStepChoice getWorkflowChoiceStepDetails(WorkflowStepChoice workflowChoice, Set<WorkflowStep> workflowSet) {
        final TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
        // One set for the whole call. Each matching step is added to it, and every rebuilt id
        // points at this same set, so the final id lists all matched steps.
        Set<WorkflowStep> wfStepUnderChoiceList = new HashSet<>(0);
        boolean getFirstStep = false;
        for (WorkflowStep wfs : workflowSet) {
            // The first branch catches the step the choice leads to directly: its step code equals
            // the choice's nextStepCode and it also meets the choiceCode and choiceStepCode match.
            if (workflowChoice.getId().getNextStepCode() == wfs.getId().getStepCode()
                    && wfs.getChoiceCode().intValue() == workflowChoice.getId().getChoiceCode() && wfs.getChoiceStepCode().intValue() == workflowChoice.getId().getStepCode()) {
                wfStepUnderChoiceList.add(wfs);

                // The id is rebuilt instead of edited. All key fields are copied, the gathered
                // step set is attached, and the tenant code is taken from the current tenant.
                WorkflowStepChoiceId cid = new WorkflowStepChoiceId();
                cid.setChoiceCode(workflowChoice.getId().getChoiceCode());
                cid.setConditionExpression(workflowChoice.getId().getConditionExpression());
                cid.setName(workflowChoice.getId().getName());
                cid.setNextStepCode(workflowChoice.getId().getNextStepCode());
                cid.setStepCode(workflowChoice.getId().getStepCode());
                cid.setWorkflowOwnCode(workflowChoice.getId().getWorkflowOwnCode());
                cid.setWorkflowSteps(wfStepUnderChoiceList);
                cid.setTenantCode(tenant.getTenantCode());
                workflowChoice.setId(cid);

                // descend into the choices nested under this step
                if (wfs.getWorkflowStepChoices() != null && wfs.getWorkflowStepChoices().size() > 0) {
                    // Nested choices with a nextStepCode above zero are resolved recursively
                    // against the same full step set. Each call mutates the nested choice object
                    // itself, so the step's own choice set carries the result.
                    for (WorkflowStepChoice wfStepChoiceEnt : wfs.getWorkflowStepChoices()) {
                        if (wfStepChoiceEnt.getId().getNextStepCode() > 0) {
                            wfStepChoiceEnt = this.getWorkflowChoiceStepDetails(wfStepChoiceEnt, workflowSet);

                        }
                    }
                }
                getFirstStep = true;
                // Skips the general test below, so the target step is not added to the set a
                // second time in the same pass.
                continue;
            }
            // The general test takes any other step of the same choice branch and treats it the
            // same way: it adds the step, rebuilds the id and recurses into its nested choices.
            if (getFirstStep = wfs.getChoiceCode().intValue() == workflowChoice.getId().getChoiceCode() && wfs.getChoiceStepCode().intValue() == workflowChoice.getId().getStepCode()) {
                wfStepUnderChoiceList.add(wfs);

                WorkflowStepChoiceId cid = new WorkflowStepChoiceId();
                cid.setChoiceCode(workflowChoice.getId().getChoiceCode());
                cid.setConditionExpression(workflowChoice.getId().getConditionExpression());
                cid.setName(workflowChoice.getId().getName());
                cid.setNextStepCode(workflowChoice.getId().getNextStepCode());
                cid.setStepCode(workflowChoice.getId().getStepCode());
                cid.setWorkflowOwnCode(workflowChoice.getId().getWorkflowOwnCode());
                cid.setWorkflowSteps(wfStepUnderChoiceList);
                cid.setTenantCode(tenant.getTenantCode());
                workflowChoice.setId(cid);

                // descend into the choices nested under this step
                if (wfs.getWorkflowStepChoices() != null && wfs.getWorkflowStepChoices().size() > 0) {
                    for (WorkflowStepChoice wfStepChoiceEnt : wfs.getWorkflowStepChoices()) {
                        if (wfStepChoiceEnt.getId().getNextStepCode() > 0) {
                            wfStepChoiceEnt = this.getWorkflowChoiceStepDetails(wfStepChoiceEnt, workflowSet);

                        }
                    }
                }
            }
        }

        return workflowChoice;
    }
    /**
     * Reads through the cache. A miss is loaded by the cacheable service.
     */
    @Override
    public Workflow getWorkFlowById(Integer id) {
        CacheIdentity cacheIdentity = createCacheIdentityForWorkflow(id);
        return workflowCacheableService.getWorkFlowById(cacheIdentity);
    }

    /**
     * The cache key combines application, company and tenant codes from the repository, the
     * workflow id, and the program key from TenantContext. Reads and evictions must build the key
     * the same way to hit the same entry.
     */
    @Override
    public CacheIdentity createCacheIdentityForWorkflow(Integer id) {
        CacheIdentity cacheIdentity = new CacheIdentity();
        cacheIdentity.setApplicationCode(this.documentDataRepository.getTenantIdentity().getApplicationCode());
        cacheIdentity.setCompCode(this.documentDataRepository.getTenantIdentity().getCompCode());
        cacheIdentity.setTenantCode(this.documentDataRepository.getTenantIdentity().getTenantCode());
        cacheIdentity.setId(id);
        cacheIdentity.setsProgramKey(TenantContext.getSProgramKey());
        LOGGER.debug(" Called getWorkFlowById for id " + cacheIdentity);
        return cacheIdentity;
    }


    /**
     * Runs one builder operation and returns the view model the caller shows. The incoming
     * entity's id is replaced with one that carries only the tenant code, and its application and
     * company codes are forced to the current tenant. Any own code in the entity is therefore
     * ignored, and workflowOwnCode alone names the target. Except for CREATE, each branch evicts
     * the cached workflow after writing, so the next getWorkFlowById call reloads it.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    public WorkflowViewModel performAction(final Workflow workFlowEntity, final OperationType operation, final int workflowOwnCode, final String errorMsgs) {
        Workflow entity = new Workflow();
        final TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
        final WorkflowId wId = new WorkflowId();
        wId.setTenantCode(tenant.getTenantCode());
        workFlowEntity.setId(wId);
        workFlowEntity.setApplicationCode(tenant.getApplicationCode());
        workFlowEntity.setCompCode(tenant.getCompCode());
        WorkflowViewModel workFlowViewModel = new WorkflowViewModel();
        // Built before the switch from workflowOwnCode. For CREATE this is whatever code the
        // caller passed, and it is not used in that branch.
        CacheIdentity cacheIdentity = createCacheIdentityForWorkflow(workflowOwnCode);
        switch (operation) {
            // A new workflow gets an empty implementation id and a fresh own code in addWorkFlow.
            // The view is mapped from the saved entity.
            case CREATE:
                workFlowEntity.setImplementationId("");
                entity = this.addWorkFlow(workFlowEntity, errorMsgs);
                WorkFlowMapper wfMapper = new WorkFlowMapper();
                workFlowViewModel = wfMapper.getWorkflowDetailsViewModel(entity);
                break;
            // MODIFY rewrites the whole child tree (see updateWorkFlow), and the view is mapped
            // from the submitted entity.
            case MODIFY:
                workFlowEntity.setImplementationId("");
                entity = this.updateWorkFlow(workFlowEntity, workflowOwnCode, errorMsgs);
                WorkFlowMapper wfMapper1 = new WorkFlowMapper();
                workFlowViewModel = wfMapper1.getWorkflowDetailsViewModel(entity);
                this.workflowCacheableService.clearWorkFlowByIdFromCache(cacheIdentity);


                break;
            // Delete removes the child rows and then the header, and returns null instead of a
            // view.
            case DELETE:
                this.deleteWorkFlow(workflowOwnCode, errorMsgs);
                workFlowViewModel = null; // There is no view from the delete
                this.workflowCacheableService.clearWorkFlowByIdFromCache(cacheIdentity);
                break;
            // CANCEL and RESTORE write the cancel flag through an update query. The view is mapped
            // from the caller's entity with the flag set to match, not from a reload of the row.
            case CANCEL:
                if (this.cancelRestoreWorkFlow(workflowOwnCode, operation)) {
                    workFlowEntity.setCancelFlag(true);
                } else {
                    workFlowEntity.setCancelFlag(false);
                }

                WorkFlowMapper wfMapper2 = new WorkFlowMapper();
                workFlowViewModel = wfMapper2.getWorkflowDetailsViewModel(workFlowEntity);
                this.workflowCacheableService.clearWorkFlowByIdFromCache(cacheIdentity);
                break;

            case RESTORE:
                if (this.cancelRestoreWorkFlow(workflowOwnCode, operation)) {
                    workFlowEntity.setCancelFlag(false);
                } else {
                    workFlowEntity.setCancelFlag(true);
                }
                WorkFlowMapper wfMapper3 = new WorkFlowMapper();
                workFlowViewModel = wfMapper3.getWorkflowDetailsViewModel(workFlowEntity);
                this.workflowCacheableService.clearWorkFlowByIdFromCache(cacheIdentity);
                break;
            // ACTIVE and DEACTIVE work like CANCEL and RESTORE, but on the active flag.
            case ACTIVE:
                if (this.activeDeactiveWorkFlow(workflowOwnCode, operation)) {
                    workFlowEntity.setActiveFlag(true);
                } else {
                    workFlowEntity.setActiveFlag(false);
                }
                WorkFlowMapper wfMapper4 = new WorkFlowMapper();
                workFlowViewModel = wfMapper4.getWorkflowDetailsViewModel(workFlowEntity);
                this.workflowCacheableService.clearWorkFlowByIdFromCache(cacheIdentity);
                break;

            case DEACTIVE:
                if (this.activeDeactiveWorkFlow(workflowOwnCode, operation)) {
                    workFlowEntity.setActiveFlag(false);
                } else {
                    workFlowEntity.setActiveFlag(true);
                }
                WorkFlowMapper wfMapper5 = new WorkFlowMapper();
                workFlowViewModel = wfMapper5.getWorkflowDetailsViewModel(workFlowEntity);
                this.workflowCacheableService.clearWorkFlowByIdFromCache(cacheIdentity);


                break;
            default:
                entity = null;
        } // end of switch

        return workFlowViewModel;

    }


    /**
     * Saves a new workflow header and its children under a newly issued own code. The header
     * copies category, description, implementation id, name and version from the input, starts
     * with deployFlag false, and takes company, application and tenant from the current tenant.
     * Children are then saved with their ids rebound to the new code in this order: attributes,
     * start step, other steps, process variables. The returned object is the saved header.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    public Workflow addWorkFlow(final Workflow workFlowEntity, final String errorMsgs) {
        final TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
        final Workflow newWorkflowEntity = new Workflow();
        newWorkflowEntity.setCategory(workFlowEntity.getCategory());
        newWorkflowEntity.setCompCode(tenant.getCompCode());
        newWorkflowEntity.setDescription(workFlowEntity.getDescription());
        newWorkflowEntity.setImplementationId(workFlowEntity.getImplementationId());
        final WorkflowId wId = new WorkflowId();
        wId.setTenantCode(tenant.getTenantCode());
        // Getting New OwnCode for WorkFlow table
        int workflowOwnCode = this.autoNoGenerationDocService.getAutoGeneratedNo(this.documentDataRepository.getTenantIdentity().getTenantCode(), this.documentDataRepository.getTenantIdentity().getCompCode(), "workflow", "", "");
        wId.setOwnCode(workflowOwnCode);
        newWorkflowEntity.setId(wId);
        newWorkflowEntity.setApplicationCode(tenant.getApplicationCode());
        newWorkflowEntity.setName(workFlowEntity.getName());
        newWorkflowEntity.setDeployFlag(false);
        newWorkflowEntity.setVersionNo(workFlowEntity.getVersionNo());
        final Workflow wf = this.documentDataRepository.save(newWorkflowEntity);
        final int newWorkflowOwnCode = wf.getId().getOwnCode();
        // The input's attribute set is moved onto the new header, and those same objects are
        // renumbered and saved.
        newWorkflowEntity.setWorkflowAttributes(workFlowEntity.getWorkflowAttributes());
        addWorkflowAttributes(newWorkflowEntity.getWorkflowAttributes(), newWorkflowOwnCode);

        // The start step is stored like any other step, and its nested choices and sub-steps are
        // saved recursively.
        if (workFlowEntity.getStartStep() != null) {
            this.addWorkFlowStepEntity(workFlowEntity.getStartStep(), newWorkflowOwnCode);
        }
        // getWorkflowSteps and getWorkflowProcessVariables must be non-null, because isEmpty is
        // called on them directly.
        if (!workFlowEntity.getWorkflowSteps().isEmpty()) {
            for (final WorkflowStep wfs : workFlowEntity.getWorkflowSteps()) {


                this.addWorkFlowStepEntity(wfs, newWorkflowOwnCode);

            }
        }
        if (!workFlowEntity.getWorkflowProcessVariables().isEmpty()) {
            for (final WorkflowProcessVariable wfps : workFlowEntity.getWorkflowProcessVariables()) {
                // Each process variable keeps its own code and gets the new workflow code and
                // tenant code in a fresh id. The caller's object is then saved.
                final WorkflowProcessVariableId id = new WorkflowProcessVariableId();
                id.setWorkflowOwnCode(newWorkflowOwnCode);
                id.setTenantCode(tenant.getTenantCode());
                id.setProcessVariableCode(wfps.getId().getProcessVariableCode());
                wfps.setId(id);
                this.documentDataRepository.save(wfps);
            }
        }
        return wf;
    }

    /**
     * Numbers the attributes 1, 2, 3 and so on in the set's iteration order and binds each to the
     * workflow code and tenant. For three attributes the codes are 1, 2 and 3. The existing id
     * objects are changed in place, not replaced. Each call restarts at 1, which fits
     * updateWorkFlow because deleteRecord has already removed the old rows.
     */
    private void addWorkflowAttributes(final Set<WorkflowAttribute> workflowAttributes, int newWorkflowOwnCode) {
        int tenantCode = this.documentDataRepository.getTenantIdentity().getTenantCode();
        int attributeCode = 1;
        for (WorkflowAttribute workflowAttribute : workflowAttributes) {
            WorkflowAttributeId id = workflowAttribute.getId();
            id.setTenantCode(tenantCode);
            id.setAttributeCode(attributeCode++);
            id.setWorkflowOwnCode(newWorkflowOwnCode);
            this.documentDataRepository.save(workflowAttribute);
        }

    }

    /**
     * Saves one step and everything below it under the given workflow code. Attributes, outcomes,
     * notifications and choices each get a fresh id copied from the old one with the workflow and
     * tenant codes replaced. Steps listed inside a choice's id are saved by recursion, so a tree
     * of any depth ends up as flat rows of one workflow.
     */
    @Override
    public void addWorkFlowStepEntity(final WorkflowStep workFlowStepEntity, final int newWorkflowOwnCode) {
        final TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
        // Step attribute codes restart at 1 for every step. Two attributes on a step get codes 1
        // and 2 whatever codes they arrived with.
        int tempAttributeCode = 1;
        final WorkflowStepId id = new WorkflowStepId();
        id.setWorkflowOwnCode(newWorkflowOwnCode);
        id.setStepCode(workFlowStepEntity.getId().getStepCode());
        id.setTenantCode(tenant.getTenantCode());
        workFlowStepEntity.setId(id);
        // The stored step name is always the step's description. Any name sent by the caller is
        // overwritten.
        workFlowStepEntity.setName(workFlowStepEntity.getDescription());
        this.documentDataRepository.save(workFlowStepEntity);

        if (!workFlowStepEntity.getWorkflowStepAttributes().isEmpty()) {
            for (final WorkflowStepAttribute wsa : workFlowStepEntity.getWorkflowStepAttributes()) {
                final WorkflowStepAttributeId attributeId = new WorkflowStepAttributeId();
                attributeId.setAttributeCode(tempAttributeCode);
                attributeId.setDescription(wsa.getId().getDescription());
                attributeId.setName(wsa.getId().getName());
                attributeId.setStepCode(wsa.getId().getStepCode());
                attributeId.setValue(wsa.getId().getValue());
                attributeId.setWorkflowOwnCode(newWorkflowOwnCode);
                attributeId.setTenantCode(tenant.getTenantCode());
                wsa.setId(attributeId);
                this.documentDataRepository.save(wsa);
                tempAttributeCode++;

            }
        }


        if (!workFlowStepEntity.getWorkflowStepOutcomes().isEmpty()) {
            for (final WorkflowStepOutcome wso : workFlowStepEntity.getWorkflowStepOutcomes()) {
                // Outcomes keep their own code, step code, expression and block/field data. Their
                // workflow link is the field named workflowCode, which deleteRecord also uses.
                final WorkflowStepOutcomeId outcomeId = new WorkflowStepOutcomeId();
                outcomeId.setExpression(wso.getId().getExpression());
                outcomeId.setName(wso.getId().getName());
                outcomeId.setDescription(wso.getId().getDescription());
                outcomeId.setOutcomeCode(wso.getId().getOutcomeCode());
                outcomeId.setProcessVariableName(wso.getId().getProcessVariableName());
                outcomeId.setStepCode(wso.getId().getStepCode());
                outcomeId.setWorkflowCode(newWorkflowOwnCode);
                outcomeId.setBlockNo(wso.getId().getBlockNo());
                outcomeId.setFieldNo(wso.getId().getFieldNo());
                outcomeId.setFieldType(wso.getId().getFieldType());
                outcomeId.setTenantCode(tenant.getTenantCode());
                outcomeId.setVisible(wso.getId().isVisible());


                wso.setId(outcomeId);
                this.documentDataRepository.save(wso);

            }
        }

        if (!workFlowStepEntity.getWorkflowStepNotifications().isEmpty()) {
            for (final WorkflowStepNotification wSN : workFlowStepEntity.getWorkflowStepNotifications()) {
                // Notifications keep their code, status and expressions. The watcher message
                // expression is always set to "Default Value", whatever the input held.
                final WorkflowStepNotificationId notificationId = new WorkflowStepNotificationId();
                notificationId.setDescription(wSN.getId().getDescription());
                notificationId.setConditionExpression(wSN.getId().getConditionExpression());
                notificationId.setMessageExpression(wSN.getId().getMessageExpression());
                notificationId.setName(wSN.getId().getName());
                notificationId.setNotificationCode(wSN.getId().getNotificationCode());
                notificationId.setStatus(wSN.getId().getStatus());
                notificationId.setStepCode(wSN.getId().getStepCode());
                notificationId.setSubType(wSN.getId().getSubType());
                notificationId.setWorkflowOwnCode(newWorkflowOwnCode);
                notificationId.setTenantCode(tenant.getTenantCode());
                notificationId.setWatcherMsgExpr("Default Value");

                wSN.setId(notificationId);
                this.documentDataRepository.save(wSN);

            }
        }


        if (!workFlowStepEntity.getWorkflowStepChoices().isEmpty()) {

            for (final WorkflowStepChoice wch : workFlowStepEntity.getWorkflowStepChoices()) {
                // The original id is kept before it is replaced, because the nested workflowSteps
                // set lives on that id, and the new choiceId is built without it.
                final WorkflowStepChoiceId originalChoiceEntityId = wch.getId();

                final WorkflowStepChoiceId choiceId = new WorkflowStepChoiceId();
                choiceId.setChoiceCode(wch.getId().getChoiceCode());
                choiceId.setConditionExpression(wch.getId().getConditionExpression());
                choiceId.setName(wch.getId().getName());
                choiceId.setNextStepCode(wch.getId().getNextStepCode());
                choiceId.setStepCode(wch.getId().getStepCode());
                choiceId.setWorkflowOwnCode(newWorkflowOwnCode);
                choiceId.setTenantCode(tenant.getTenantCode());
                wch.setId(choiceId);
                this.documentDataRepository.save(wch);

                if (originalChoiceEntityId.getWorkflowSteps() != null) {
                    if (originalChoiceEntityId.getWorkflowSteps().size() > 0) {
                        // Each step under the choice is saved through this same method, so its own
                        // choices and sub-steps are stored too.
                        for (final WorkflowStep wfStep : originalChoiceEntityId.getWorkflowSteps()) {
                            this.addWorkFlowStepEntity(wfStep, newWorkflowOwnCode);
                        }
                    }
                }
            }
        }

    }

    /**
     * Replaces a stored workflow's content. deleteRecord first clears every child table for this
     * code, then an HQL update rewrites name, description and category, then the children are
     * saved as in addWorkFlow. The update also sets deployFlag to false and clears deploymentId,
     * so any edit marks the workflow as undeployed. The returned object is the caller's entity
     * with rebound child ids, not a fresh read.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    public Workflow updateWorkFlow(final Workflow workFlowEntity, int workflowOwnCode, final String errorMsgs) {
        // Deleting before inserting prevents key clashes, since the reinsert reuses the same step,
        // attribute and choice codes.
        this.deleteRecord(workflowOwnCode);

        final TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
        final String sqlQuery = " update Workflow set name=:name," + "description=:description,category=:category," + "deployFlag=false,deploymentId=null " + " where id.ownCode =:workflowOwnCode and id.tenantCode =:tenantCode " + " and applicationCode =:applicationCode and compCode=:compCode";
        Query hqlQuery = this.documentDataRepository.createQuery(sqlQuery);
        hqlQuery.setParameter("workflowOwnCode", workflowOwnCode);
        hqlQuery.setParameter("name", workFlowEntity.getName());
        hqlQuery.setParameter("description", workFlowEntity.getDescription());
        hqlQuery.setParameter("category", workFlowEntity.getCategory());
        hqlQuery.setParameter("applicationCode", tenant.getApplicationCode());
        hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
        hqlQuery.setParameter("compCode", tenant.getCompCode());
        // A Hibernate failure is turned into AcmeException carrying the Hibernate message.
        try {
            hqlQuery.executeUpdate();
        } catch (HibernateException ex) {
            throw new AcmeException("Not Updated Successfully." + ex);
        }

        // Attributes are null-checked here, unlike the step and process-variable collections
        // below.
        if (workFlowEntity.getWorkflowAttributes() != null) {
            addWorkflowAttributes(workFlowEntity.getWorkflowAttributes(), workflowOwnCode);
        }
        if (workFlowEntity.getStartStep() != null) {
            this.addWorkFlowStepEntity(workFlowEntity.getStartStep(), workflowOwnCode);
        }
        if (!workFlowEntity.getWorkflowSteps().isEmpty()) {
            for (final WorkflowStep wfs : workFlowEntity.getWorkflowSteps()) {
                this.addWorkFlowStepEntity(wfs, workflowOwnCode);
            }
        }
        if (!workFlowEntity.getWorkflowProcessVariables().isEmpty()) {
            for (final WorkflowProcessVariable wfps : workFlowEntity.getWorkflowProcessVariables()) {
                final WorkflowProcessVariableId id = new WorkflowProcessVariableId();
                id.setWorkflowOwnCode(workflowOwnCode);
                id.setTenantCode(tenant.getTenantCode());
                id.setProcessVariableCode(wfps.getId().getProcessVariableCode());
                wfps.setId(id);
                this.documentDataRepository.save(wfps);
            }
        }
        return workFlowEntity;
    }

    /**
     * Removes a workflow fully: first every child row through deleteRecord, then the header row
     * matching the own code within the current tenant, application and company.
     */
    @Override

    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    public void deleteWorkFlow(int workflowOwnCode, final String errorMsgs) {
        final TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
        this.deleteRecord(workflowOwnCode);
        final String sqlQuery6 = " delete from  Workflow where id.ownCode =:workflowOwnCode and id.tenantCode =:tenantCode " + "and applicationCode =:applicationCode and compCode =:compCode";
        Query hqlQuery6 = this.documentDataRepository.createQuery(sqlQuery6);
        hqlQuery6.setParameter("workflowOwnCode", workflowOwnCode);
        hqlQuery6.setParameter("tenantCode", tenant.getTenantCode());
        hqlQuery6.setParameter("applicationCode", tenant.getApplicationCode());
        hqlQuery6.setParameter("compCode", tenant.getCompCode());
        try {
            hqlQuery6.executeUpdate();
        } catch (HibernateException ex) {
            throw new AcmeException("Record not Deleted From Workflow." + ex);
        }

    }


    /**
     * Sets cancelFlag to true for CANCEL and false for RESTORE, and returns true once the update
     * has run. Zero matched rows still return true. A Hibernate failure throws AcmeException with
     * a message naming the operation, so false is never returned.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    public boolean cancelRestoreWorkFlow(int workflowOwnCode, OperationType operation) {
        final TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
        boolean cancelFlag = true;
        boolean result = true;
        if (operation == OperationType.RESTORE) {
            cancelFlag = false;
        }
        final String sqlQuery = " update Workflow set cancelFlag=:cancelFlag " + " where id.ownCode =:workflowOwnCode and id.tenantCode =:tenantCode " + " and applicationCode =:applicationCode and compCode =:compCode";
        Query hqlQuery = this.documentDataRepository.createQuery(sqlQuery);
        hqlQuery.setParameter("workflowOwnCode", workflowOwnCode);
        hqlQuery.setParameter("cancelFlag", cancelFlag);
        hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
        hqlQuery.setParameter("applicationCode", tenant.getApplicationCode());
        hqlQuery.setParameter("compCode", tenant.getCompCode());
        try {
            hqlQuery.executeUpdate();
            return result;
        } catch (HibernateException ex) {
            if (operation == OperationType.RESTORE) {
                result = false;
                throw new AcmeException("Record not Restore." + ex);
            } else {
                result = false;
                throw new AcmeException("Record not Cancel." + ex);
            }
        }
    }


    /**
     * Sets activeFlag to false for DEACTIVE and true for any other operation, and returns true
     * after the update. As with cancel/restore, a Hibernate failure throws AcmeException instead
     * of returning false.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    public boolean activeDeactiveWorkFlow(int workflowOwnCode, OperationType operation) {
        final TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
        boolean activeFlag = true;
        boolean result = true;
        if (operation == OperationType.DEACTIVE) {
            activeFlag = false;
        }
        final String sqlQuery = " update Workflow set activeFlag=:activeFlag where id.ownCode =:workflowOwnCode " + " and id.tenantCode =:tenantCode and applicationCode =:applicationCode and compCode =:compCode";
        Query hqlQuery = this.documentDataRepository.createQuery(sqlQuery);
        hqlQuery.setParameter("workflowOwnCode", workflowOwnCode);
        hqlQuery.setParameter("activeFlag", activeFlag);
        hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
        hqlQuery.setParameter("applicationCode", tenant.getApplicationCode());
        hqlQuery.setParameter("compCode", tenant.getCompCode());
        try {
            hqlQuery.executeUpdate();
            return result;
        } catch (HibernateException ex) {
            if (operation == OperationType.ACTIVE) {
                result = false;
                throw new AcmeException("Record not Active." + ex);
            } else {
                result = false;
                throw new AcmeException("Record not Deactive." + ex);
            }

        }
    }

    /**
     * Deletes every child row of one workflow from the seven child tables, in this order: workflow
     * attributes, step outcomes, step notifications, step choices, step attributes, steps, process
     * variables. The step-level rows go before WorkflowStep itself. Each delete goes through a
     * subquery on Workflow restricted to the current application, tenant and company, so a code of
     * another application deletes nothing. The header row is left in place. Each failure is
     * rethrown as AcmeException naming the table.
     */
    public void deleteRecord(int workflowOwnCode) {
        final TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();

        final String sbQuery = " delete from WorkflowAttribute  where id.tenantCode =:tenantCodeP and" + " id.workflowOwnCode In " + " (select a.id.ownCode from Workflow a where a.applicationCode=:applicationCodeP  and a.id.ownCode =:workflowOwnCodeP and a.id.tenantCode =:tenantCodeP and a.compCode =:compCodeP)";
        Query hqlQuery111 = this.documentDataRepository.createQuery(sbQuery);
        hqlQuery111.setParameter("workflowOwnCodeP", workflowOwnCode);
        hqlQuery111.setParameter("tenantCodeP", tenant.getTenantCode());
        hqlQuery111.setParameter("applicationCodeP", tenant.getApplicationCode());
        hqlQuery111.setParameter("compCodeP", tenant.getCompCode());
        try {
            hqlQuery111.executeUpdate();
        } catch (HibernateException ex) {
            throw new AcmeException("Record not Deleted From WorkflowAttribute." + ex);
        }

        // Outcomes link to the workflow through id.workflowCode, while the other child tables use
        // id.workflowOwnCode.
        final String sqlQuery = " delete from  WorkflowStepOutcome  where id.tenantCode =:tenantCode and id.workflowCode In " + "(select a.id.ownCode from Workflow a where a.applicationCode=:applicationCode  and a.id.ownCode =:workflowOwnCode and a.id.tenantCode =:tenantCode and a.compCode =:compCode)";
        Query hqlQuery = this.documentDataRepository.createQuery(sqlQuery);
        hqlQuery.setParameter("workflowOwnCode", workflowOwnCode);
        hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
        hqlQuery.setParameter("applicationCode", tenant.getApplicationCode());
        hqlQuery.setParameter("compCode", tenant.getCompCode());
        try {
            hqlQuery.executeUpdate();
        } catch (HibernateException ex) {
            throw new AcmeException("Record not Deleted From WorkflowStepOutcome." + ex);
        }
        final String sqlQuery1 = " delete from  WorkflowStepNotification where id.tenantCode =:tenantCode and id.workflowOwnCode In " + "(select a.id.ownCode from Workflow a where a.applicationCode=:applicationCode  and a.id.ownCode =:workflowOwnCode and a.id.tenantCode =:tenantCode and a.compCode =:compCode)";
        Query hqlQuery1 = this.documentDataRepository.createQuery(sqlQuery1);
        hqlQuery1.setParameter("workflowOwnCode", workflowOwnCode);
        hqlQuery1.setParameter("tenantCode", tenant.getTenantCode());
        hqlQuery1.setParameter("applicationCode", tenant.getApplicationCode());
        hqlQuery1.setParameter("compCode", tenant.getCompCode());
        try {
            hqlQuery1.executeUpdate();
        } catch (HibernateException ex) {
            throw new AcmeException("Record not Deleted From WorkflowStepNotification." + ex);
        }
        final String sqlQuery2 = " delete from  WorkflowStepChoice where id.tenantCode =:tenantCode and id.workflowOwnCode In " + "(select a.id.ownCode from Workflow a where a.applicationCode=:applicationCode  and a.id.ownCode =:workflowOwnCode and a.id.tenantCode =:tenantCode and a.compCode =:compCode)";
        Query hqlQuery2 = this.documentDataRepository.createQuery(sqlQuery2);
        hqlQuery2.setParameter("workflowOwnCode", workflowOwnCode);
        hqlQuery2.setParameter("tenantCode", tenant.getTenantCode());
        hqlQuery2.setParameter("applicationCode", tenant.getApplicationCode());
        hqlQuery2.setParameter("compCode", tenant.getCompCode());
        try {
            hqlQuery2.executeUpdate();
        } catch (HibernateException ex) {
            throw new AcmeException("Record not Deleted From WorkflowStepChoice." + ex);
        }
        final String sqlQuery3 = " delete from  WorkflowStepAttribute where id.tenantCode =:tenantCode and id.workflowOwnCode In " + "(select a.id.ownCode from Workflow a where a.applicationCode=:applicationCode  and a.id.ownCode =:workflowOwnCode and a.id.tenantCode =:tenantCode and a.compCode =:compCode)";
        Query hqlQuery3 = this.documentDataRepository.createQuery(sqlQuery3);
        hqlQuery3.setParameter("workflowOwnCode", workflowOwnCode);
        hqlQuery3.setParameter("tenantCode", tenant.getTenantCode());
        hqlQuery3.setParameter("applicationCode", tenant.getApplicationCode());
        hqlQuery3.setParameter("compCode", tenant.getCompCode());
        try {
            hqlQuery3.executeUpdate();
        } catch (HibernateException ex) {
            throw new AcmeException("Record not Deleted From WorkflowStepAttribute." + ex);
        }
        final String sqlQuery4 = " delete from  WorkflowStep where id.tenantCode =:tenantCode and id.workflowOwnCode In " + "(select a.id.ownCode from Workflow a where" + " a.applicationCode=:applicationCode  and a.id.ownCode =:workflowOwnCode and a.id.tenantCode =:tenantCode and a.compCode =:compCode)";
        Query hqlQuery4 = this.documentDataRepository.createQuery(sqlQuery4);
        hqlQuery4.setParameter("workflowOwnCode", workflowOwnCode);
        hqlQuery4.setParameter("tenantCode", tenant.getTenantCode());
        hqlQuery4.setParameter("applicationCode", tenant.getApplicationCode());
        hqlQuery4.setParameter("compCode", tenant.getCompCode());
        try {
            hqlQuery4.executeUpdate();
        } catch (HibernateException ex) {
            throw new AcmeException("Record not Deleted From WorkflowStep." + ex);
        }
        final String sqlQuery5 = " delete from  WorkflowProcessVariable where id.tenantCode =:tenantCode and " + " id.workflowOwnCode In (select a.id.ownCode from Workflow a where a.applicationCode=:applicationCode  and a.id.ownCode =:workflowOwnCode and a.id.tenantCode =:tenantCode and a.compCode =:compCode)";
        Query hqlQuery5 = this.documentDataRepository.createQuery(sqlQuery5);
        hqlQuery5.setParameter("workflowOwnCode", workflowOwnCode);
        hqlQuery5.setParameter("tenantCode", tenant.getTenantCode());
        hqlQuery5.setParameter("applicationCode", tenant.getApplicationCode());
        hqlQuery5.setParameter("compCode", tenant.getCompCode());
        try {
            hqlQuery5.executeUpdate();
        } catch (HibernateException ex) {
            throw new AcmeException("Record not Deleted From WorkflowProcessVariable." + ex);
        }

    }

    /**
     * Loads the workflow (from the cache when present) and searches its steps for the one whose
     * generated key matches taskDefinitionKey and whose type equals stepType.
     */
    @Override
    public WorkflowStep getUserTaskByTaskDefKeyRecusively(int workflowOwnCode, String taskDefinitionKey, int stepType) {
        final Workflow workflow = getWorkFlowById(workflowOwnCode);
        return findSpecificStep(workflow.getWorkflowSteps(), taskDefinitionKey, stepType);
    }

    /**
     * Depth-first search. A step matches when its type equals StepType and "Step_" followed by its
     * step code equals stepId, so step code 5 matches "Step_5". The current level is searched
     * first. If nothing matches, the search goes through steps of type 3 into the step sets held
     * in each choice's id and returns the first hit. The result is null when nothing matches at
     * any depth.
     */
    private WorkflowStep findSpecificStep(Set<WorkflowStep> steps, String stepId, int StepType) {
        WorkflowStep step = steps.stream().filter(s -> s.getStepType().intValue() == StepType).filter(s -> ("Step_" + s.getId().getStepCode()).equals(stepId)).findFirst().orElse(null);
        if (step != null) {
            return step;
        }
        for (WorkflowStep step1 : steps) {
            if (step1.getStepType().intValue() == 3) {
                Set<WorkflowStepChoice> choices = step1.getWorkflowStepChoices();
                for (WorkflowStepChoice choice : choices) {
                    // The nested steps are read from the choice id's workflowSteps, the same field
                    // that getWorkflowChoiceStepDetails and addWorkFlowStepEntity use.
                    Set<WorkflowStep> subSteps = choice.getId().getWorkflowSteps();
                    step = findSpecificStep(subSteps, stepId, StepType);
                    if (step != null) {
                        return step;
                    }

                }
            }

        }

        return null;
    }


    /**
     * Finds the deployed, non-cancelled workflows of the current tenant and application that are
     * tied to a document template and operation. Step 1 of such a workflow must hold both a
     * templateCode attribute equal to the document's template code and a documentActionCode
     * attribute equal to the operation's enum ordinal as text. If the operation's ordinal is 2,
     * the attribute value must be "2". Each found code is loaded through getWorkFlowById, and null
     * results are dropped.
     */
    @Override
    public List<Workflow> getWorkflowListFromDocumentOperation(Long docOwnCode, OperationType operationType) {
        // The document must exist, because the template code is read from the DocInfo without a
        // null check.
        DocInfo docInfo = getDocInfo(docOwnCode);
        final TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
        // The self-join of WorkflowStepAttribute on workflow and step code lets one step be
        // matched on two attribute name/value pairs at once.
        StringBuilder sb = new StringBuilder(" Select a1.id.workflowOwnCode from WorkflowStepAttribute a1  inner join WorkflowStepAttribute a2  on a1.id.workflowOwnCode = a2.id.workflowOwnCode   and a1.id.stepCode = a2.id.stepCode   inner join Workflow w  on a1.id.workflowOwnCode = w.id.ownCode" + " and w.id.tenantCode=a1.id.tenantCode where w.cancelFlag = false and w.deployFlag = true and a1.id.stepCode =1  and w.applicationCode =:applicationCode and w.id.tenantCode =:tenantCode  " + "and a1.id.name='templateCode'  and a1.id.value =:templateCodeP  and a2.id.name='documentActionCode' and a2.id.value =:documentActionCodeP");
        Query hqlQuery = this.documentDataRepository.createQuery(sb.toString());
        hqlQuery.setString("templateCodeP", docInfo.getDocumentTemplateCode().toString());
        // The match depends on the enum's declaration order, because the ordinal is compared as a
        // string.
        hqlQuery.setString("documentActionCodeP", Integer.toString(operationType.ordinal()));
        hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
        hqlQuery.setParameter("applicationCode", tenant.getApplicationCode());
        List<Integer> workflowOwnCodes = hqlQuery.list();
        List<Workflow> workflowList = new ArrayList<Workflow>();
        for (Integer workflowOwnCode : workflowOwnCodes) {
            Workflow w = getWorkFlowById(workflowOwnCode);
            if (w != null) {
                workflowList.add(w);
            }
        }
        return workflowList;
    }


    /**
     * Copies the document header fields into a DocInfo. The result is null when no DocumentMain
     * has that own code.
     */
    @Override
    public DocInfo getDocInfo(Long documentOwnCode) {
        DocumentMain documentMain = this.documentDataRepository.getById(DocumentMain.class, documentOwnCode);
        LOGGER.debug(" Unable to get the document information from the document ownCode {}", documentOwnCode);
        if (documentMain != null) {
            DocInfo docInfo = new DocInfo();
            docInfo.setApplicationCode(documentMain.getApplicationCode());
            docInfo.setAutoGenerated(documentMain.isAutoGenerated());
            docInfo.setBranchCode(documentMain.getBranchCode());
            docInfo.setCancelFlag(documentMain.isCancelFlag());
            docInfo.setCompCode(documentMain.getCompCode());
            docInfo.setDocDate(documentMain.getDocumentDate());
            docInfo.setDocumentMasterCode(documentMain.getDocumentMasterCode());
            docInfo.setDocumentTemplateCode(documentMain.getDocumentTemplateCode());
            docInfo.setInstallationCode(documentMain.getInstallationCode());
            docInfo.setIsmergedDocument(documentMain.isIsmergedDocument());
            docInfo.setLocationCode(documentMain.getLocationCode());
            docInfo.setNarration(documentMain.getNarration());
            docInfo.setOwnCode(documentMain.getOwnCode());
            docInfo.setPersonCode(documentMain.getPersonCode());
            docInfo.setPrintable(documentMain.isPrintable());
            docInfo.setPrintCount(documentMain.getPrintCount());
            docInfo.setTenantCode(documentMain.getTenantCode());
            docInfo.setUserCode(documentMain.getUserCode());
            docInfo.setRoleCode(documentMain.getRoleCode());
            docInfo.setDocumentSeries(documentMain.getDocumentSeries());
            docInfo.setDocumentNo(documentMain.getDocumentNo());
            return docInfo;
        } else {
            return null;
        }

    }


    /**
     * Returns the value of the start step's first attribute whose name matches attributeName,
     * ignoring case, parsed as an int. The result is null when no attribute matches, and a
     * non-numeric value throws NumberFormatException. The workflow comes from the cache, and it
     * must have a start step.
     */
    @Override
    public Integer getIntStartStepAttributes(int workflowOwnCode, int stepCode, String attributeName) {
        final Workflow workflow1 = this.getWorkFlowById(workflowOwnCode);
        return workflow1.getStartStep().getWorkflowStepAttributes().stream().filter(a -> a.getId().getName().equalsIgnoreCase(attributeName)).map(a -> Integer.parseInt(a.getId().getValue())).findFirst().orElse(null);
    }

    /**
     * Same lookup as getIntStartStepAttributes, but returns the raw string value.
     */
    @Override
    public String getStringStartStepAttributes(int workflowOwnCode, int stepCode, String attributeName) {
        final Workflow workflow1 = this.getWorkFlowById(workflowOwnCode);
        return workflow1.getStartStep().getWorkflowStepAttributes().stream().filter(a -> a.getId().getName().equalsIgnoreCase(attributeName)).map(a -> a.getId().getValue()).findFirst().orElse(null);
    }

    /**
     * Updates the cancel and/or deploy state of one workflow, builds the SET clause from the
     * non-null arguments, and then evicts the cached copy. The result is true when at least one
     * row changed. It is false when no row matched or when both flags are null, in which case
     * nothing runs.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    public boolean updateWorkFlowSetFlags(int workFlowOwnCode, Boolean cancelled, Boolean deployed, String errorMsgs, String deploymentId) {
        final TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();

        // With both flags null there is nothing to set. The method returns false before building
        // an empty SET clause.
        if (cancelled == null && deployed == null) {
            errorMsgs = " Invalid cancelled and deployed status";
            return false;
        }


        StringBuilder sb = new StringBuilder(210);
        sb.append(" update Workflow set  ");
        // With cancelled=true and deployed=null the clause is "cancelFlag=:cancelFlagP". With both
        // given it is "cancelFlag=:cancelFlagP , deployFlag=:deployFlagP ,
        // deploymentId=:deploymentIdP". A parameter is bound only when its fragment was appended,
        // so the query always names exactly the parameters it binds.
        if (cancelled != null) {
            sb.append(" cancelFlag=:cancelFlagP ");
        }
        if (deployed != null) {

            if (cancelled != null) {
                sb.append(" , ");
            }
            sb.append(" deployFlag=:deployFlagP , deploymentId=:deploymentIdP ");
        }

        sb.append(" where id.ownCode =:workflowOwnCodeP and id.tenantCode =:tenantCode " + " and applicationCode =:applicationCode and compCode =:compCode");
        Query hqlQuery = this.documentDataRepository.createQuery(sb.toString());
        hqlQuery.setParameter("workflowOwnCodeP", workFlowOwnCode);
        hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
        hqlQuery.setParameter("applicationCode", tenant.getApplicationCode());
        hqlQuery.setParameter("compCode", tenant.getCompCode());
        if (cancelled != null) {
            hqlQuery.setParameter("cancelFlagP", cancelled);
        }
        if (deployed != null) {
            hqlQuery.setParameter("deployFlagP", deployed);
            // The deployment id is stored only when deploying. Undeploying clears it to null.
            if (deployed) {
                hqlQuery.setParameter("deploymentIdP", deploymentId);
            } else {
                hqlQuery.setParameter("deploymentIdP", null);
            }
        }

        int count = 0;
        try {
            count = hqlQuery.executeUpdate();

        } catch (HibernateException ex) {
            throw new AcmeException("Not Updated Successfully." + ex);
        }
        // The cache is cleared whether or not a row was updated.
        CacheIdentity cacheIdentity = createCacheIdentityForWorkflow(workFlowOwnCode);
        workflowCacheableService.clearWorkFlowByIdFromCache(cacheIdentity);
        if (count > 0)
            return true;
        else
            return false;

    }

    /**
     * Marks a workflow as deployed, stamps the deployment time from dateUtility, and raises the
     * version by one from the value in the passed entity: version 3 becomes 4. The passed entity
     * must carry the current version number, because the database value is not read. deploymentId
     * is left unchanged. The cache entry is cleared afterwards, and the result is true when a row
     * changed.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    public boolean updateWorkFlowAfterDeployment(Workflow workFlow, final String errorMsgs) {
        TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
        StringBuilder sb = new StringBuilder(" update Workflow set    deployFlag=:deployFlagP , deploymentDateTime=:deploymentDateTimeP,    versionNo =:versionNoP " + " where id.ownCode =:workflowOwnCodeP and id.tenantCode =:tenantCode " + " and applicationCode =:applicationCode and compCode =:compCode");
        Query hqlQuery = this.documentDataRepository.createQuery(sb.toString());
        hqlQuery.setParameter("workflowOwnCodeP", workFlow.getId().getOwnCode());
        hqlQuery.setParameter("versionNoP", workFlow.getVersionNo() + 1);
        hqlQuery.setParameter("deploymentDateTimeP", this.dateUtility.getLocalDateTime());
        hqlQuery.setParameter("deployFlagP", true);
        hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
        hqlQuery.setParameter("applicationCode", tenant.getApplicationCode());
        hqlQuery.setParameter("compCode", tenant.getCompCode());

        int count = 0;
        try {
            count = hqlQuery.executeUpdate();
        } catch (HibernateException ex) {
            throw new AcmeException("Not Updated Successfully." + ex);
        }
        CacheIdentity cacheIdentity = createCacheIdentityForWorkflow(workFlow.getId().getOwnCode());
        workflowCacheableService.clearWorkFlowByIdFromCache(cacheIdentity);
        if (count > 0)
            return true;
        else
            return false;
    }


    @Override
    public List<Map<String, Map<String, String>>> getWorkflowList(RequestDataShort reqData) {
        return null;
    }

    /**
     * Lists the distinct categories of the current tenant scope in ascending order and numbers
     * them 1, 2, 3 in that order. Categories "HR" and "Sales" give {1:"HR", 2:"Sales"}. The keys
     * are positions in this list, not stored ids, so they shift when a category is added or
     * removed. LinkedHashMap keeps the sorted order.
     */
    @Override
    public Map<Integer, String> getWorkFlowCategoryList() {
        Integer categoryId = 1;
        Map<Integer, String> workFlowCategoryList = new LinkedHashMap<>();
        final TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
        Criteria cr = this.documentDataRepository.createCriteria(Workflow.class, "wf");
        cr.addOrder(Order.asc("category"));
        // The projection puts the distinct category in slot 0, and that slot is the one read
        // below.
        ProjectionList p1 = Projections.projectionList();
        p1.add(Projections.distinct(Projections.property("category")));
        p1.add(Projections.property("category"));
        cr.setProjection(p1);

        cr.add(Restrictions.eq("wf.id.tenantCode", tenant.getTenantCode()));
        cr.add(Restrictions.eq("wf.compCode", tenant.getCompCode()));
        cr.add(Restrictions.eq("wf.applicationCode", tenant.getApplicationCode()));
        List<Object[]> list2 = cr.list();
        for (Object[] objects : list2) {

            // Surrounding whitespace is trimmed, so categories that differ only by padding come
            // back as separate entries with the same text.
            workFlowCategoryList.put(categoryId, ((String) objects[0]).toString().trim());
            categoryId++;

        }
        return workFlowCategoryList;
    }

    /**
     * Maps own code to name for the workflows of the current scope, limited to one category when
     * category is non-null and non-empty, otherwise across all categories. The result is a
     * HashMap, so the query's ascending own-code order is not kept when iterating it.
     */
    @Override
    public Map<Integer, String> getWorkFlowListByCategory(String category)
    {
        Map<Integer, String> workFlowList = new HashMap<>();
        final TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
        Criteria cr = this.documentDataRepository.createCriteria(Workflow.class, "wf");
        cr.addOrder(Order.asc("id.ownCode"));
        ProjectionList p1 = Projections.projectionList();
        p1.add(Projections.property("id.ownCode"));
        p1.add(Projections.property("name"));

        cr.setProjection(p1);

        cr.add(Restrictions.eq("wf.id.tenantCode", tenant.getTenantCode()));
        cr.add(Restrictions.eq("wf.compCode", tenant.getCompCode()));
        if(category != null && !category.isEmpty())
        {
            cr.add(Restrictions.eq("wf.category", category));
        }
        cr.add(Restrictions.eq("wf.applicationCode", tenant.getApplicationCode()));
        List<Object[]> list2 = cr.list();
        list2.stream().forEach(element -> {

            workFlowList.put((Integer) element[0], (String) element[1]);
        });

        return workFlowList;
    }

    /**
     * Maps step code to step name for steps of stepType 1 in the current tenant, ordered by step
     * code. A positive workflowOwnCode limits the result to that workflow. Null or zero covers
     * every workflow of the tenant, and since step codes repeat across workflows, a later row with
     * the same code replaces the earlier name.
     */
    @Override
    public Map<Integer, String> getWorkFlowTaskList(Integer workflowOwnCode)
    {
       Map<Integer,String> workFlowTaskList = new LinkedHashMap<>();
        final TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
        Criteria cr = this.documentDataRepository.createCriteria(WorkflowStep.class, "wfs");
        cr.addOrder(Order.asc("id.stepCode"));
        ProjectionList p1 = Projections.projectionList();
        p1.add(Projections.property("id.stepCode"));
        p1.add(Projections.property("name"));
        cr.setProjection(p1);

        cr.add(Restrictions.eq("wfs.id.tenantCode", tenant.getTenantCode()));

        if(workflowOwnCode != null && workflowOwnCode>0) {
            cr.add(Restrictions.eq("wfs.id.workflowOwnCode", workflowOwnCode));
        }

        cr.add(Restrictions.eq("wfs.stepType", 1));
        List<Object[]> list2 = cr.list();
        list2.stream().forEach(element -> {

            workFlowTaskList.put((Integer) element[0], (String) element[1]);

        });

        return workFlowTaskList;
    }


    /**
     * Report rows of pending tasks per workflow for one module. Workflows configured for moduleNo
     * are joined to their task info and workflow info rows, which are filtered by status and by
     * task start time within the given day, and the task rows are counted per workflow. A positive
     * branchCode also filters on the workflow info branch. Each row comes back as a map keyed by
     * workflowOwnCode, workflowName, wfCat and pendingDoc.
     */
    @Override
    public List<HashMap<String, Object>> getListOfWorkflowWithUnPassedDocCount(Integer moduleNo, String date, Integer status, Integer branchCode) {

        // The string is parsed by dateUtility, and the window covers that day from 00:00:00 to
        // 23:59:59. For a given day the bounds are its midnight and 23:59:59 of the same day, and
        // HQL between includes both.
        LocalDate currentDate = dateUtility.getLocalDateFormattedString(date);
        LocalDateTime fromCurDate = currentDate.atTime(0, 0, 0);
        LocalDateTime toCurDate = currentDate.atTime(23, 59, 59);

        String branchClause = "";
        // The branch clause and its parameter are added under the same branchCode > 0 test, so the
        // query never names an unbound parameter.
        if (branchCode > 0) {
            branchClause = " and dwi.branchCode=:branchCode ";
        } else {
            branchClause = "";
        }

        StringBuilder hqlQueryBuilder = new StringBuilder(790);
        hqlQueryBuilder.append(" select wf.id.ownCode as workflowOwnCode,  wf.name as workflowName,wf.category as wfCat" + "  ,count(*) as pendingDoc  from ModuleWorkflowConfig mwc" + "  join Workflow wf" + " on " + " mwc.id.tenantCode=wf.id.tenantCode" + " and mwc.id.compCode=wf.compCode" + " and mwc.id.workflowOwnCode=wf.id.ownCode" + "  join DocWorkflowTaskInfo dwti " + " on dwti.tenantCode=wf.id.tenantCode " + "and dwti.compCode=wf.compCode " + "and dwti.workflowCode=wf.id.ownCode " + " join DocWorkflowInfo dwi " + " on dwti.tenantCode=dwi.tenantCode" + " and dwti.compCode=dwi.compCode" + " and dwti.workflowInfoOwnCode=dwi.id  " + "and dwti.workflowCode=dwi.workflowCode  where mwc.id.tenantCode=:tenantCode and mwc.id.compCode=:compCode " + " and mwc.id.moduleNo=:moduleNo and dwti.status=:status  and dwti.startDateTime between :fromCurDate and :toCurDate ").append(branchClause + " group by dwti.workflowCode ");
        Query hqlQuery = this.documentDataRepository.createQuery(hqlQueryBuilder.toString());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("moduleNo", moduleNo);
        hqlQuery.setParameter("status", status);
        hqlQuery.setParameter("fromCurDate", fromCurDate);
        hqlQuery.setParameter("toCurDate", toCurDate);

        if (branchCode > 0) {
            hqlQuery.setParameter("branchCode", branchCode);
        }
        // ALIAS_TO_ENTITY_MAP turns each result row into a map keyed by the select aliases, which
        // is why the return type is a list of maps.
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        return hqlQuery.list();

    }

}
