/*
 * Stores and reads document templates and their child rows (UI groups, fields, line-item blocks,
 * line-item fields, field configuration answers and voucher-type links) through
 * DocumentDataRepository. Nearly every query and every saved id is scoped to the application and
 * tenant codes taken from a TenantIdentity. Sample templates are rows whose application and tenant
 * codes are both 0; getSampleTemplatesForCopy lists the ones the current tenant lacks, and
 * copySampleTemplate stamps copies with the tenant's codes. Single-row writes either take a
 * generated number when the key is 0 or update in place. The bulk saveOrUpdate methods stamp each
 * id, save, and flush every 50 rows inside one transaction.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.Navigation;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.ActivityLog;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.ActivityLogService;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.persistence.document.Template;
import com.acme.document.core.persistence.document.TemplateContext;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateFieldConfigAns;
import com.acme.document.core.persistence.document.TemplateFieldConfigAnsId;
import com.acme.document.core.persistence.document.TemplateFieldId;
import com.acme.document.core.persistence.document.TemplateId;
import com.acme.document.core.persistence.document.TemplateLineitemBlock;
import com.acme.document.core.persistence.document.TemplateLineitemBlockId;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.core.persistence.document.TemplateLineitemFieldId;
import com.acme.document.core.persistence.document.TemplateType;
import com.acme.document.core.persistence.document.TemplateUiGroup;
import com.acme.document.core.persistence.document.TemplateUiGroupId;
import com.acme.document.core.persistence.document.TemplateVoucherType;
import com.acme.document.core.persistence.document.TemplateVoucherTypeId;
import com.acme.document.core.persistence.document.VoucherType;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.documentmapper.DocTemplateMapper;
import com.acme.document.service.documentmapper.TemplateUiGroupMapper;
import com.acme.document.service.model.document.DtVoucherTypeViewModel;
import com.acme.document.service.model.document.TemplateFieldViewModel;
import com.acme.document.service.model.document.TemplateLineItemFieldViewModel;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import daltaLio.TemplateLineItemFieldMapper;

/**
 * TemplateServiceImpl: Service Class for Document Template related operations
 */
@Service
public class TemplateServiceImpl extends BaseTransactionServiceForDocument implements TemplateService {

    /**
     * Every query, save, update and delete below runs through this repository. Several methods
     * also read a TenantIdentity from it with getTenantIdentity() instead of using the injected
     * field.
     */
    private DocumentDataRepository documentDataRepository;
    /**
     * Supplies the application code, tenant code and company code. These scope the Criteria and
     * HQL filters and are written into entity ids before each save.
     */
    private TenantIdentity tenantIdentity;
    /**
     * Source of the current LocalDateTime, which modifyTemplate and entityMapper store as the
     * template's creation time.
     */
    private DateUtility dateUtility;
    /**
     * Used only when saving a single field configuration answer: it resolves the user's login name
     * and records the change narration.
     */
    private ActivityLogService activityLogService;
    /**
     * Supplies the configuration question codes that saveOrUpdateTemplateFieldConfigAns checks
     * each answer against before it is saved.
     */
    private ComponentMasterService componentMasterService;

    /**
     * Issues a new template code or template field number when a caller passes 0 as that key.
     */
    private AutoNoGenerationDocService autoNoGenerationDocService;

    /**
     * Spring constructor injection. The six collaborators are stored here and never reassigned,
     * and the class keeps no other instance state.
     */
    @Autowired
    public TemplateServiceImpl(DocumentDataRepository documentDataRepository, TenantIdentity tenantIdentity,
                               DateUtility dateUtility, AutoNoGenerationDocService autoNoGenerationDocService,
                               ActivityLogService activityLogService, ComponentMasterService componentMasterService) {

        // Field assignments in constructor order; the order has no effect because none of them
        // reads another.
        this.documentDataRepository = documentDataRepository;
        this.tenantIdentity = tenantIdentity;
        this.autoNoGenerationDocService = autoNoGenerationDocService;
        this.dateUtility = dateUtility;
        this.activityLogService = activityLogService;
        this.componentMasterService = componentMasterService;
    }

    @Override
    public Template getDocTemplate(int docTemplateCode) {
        // A code of zero or less is treated as "no template" and returns null without a database
        // call.
        if(docTemplateCode <= 0)
            return null;

        // Template code plus the current application and tenant identify at most one row.
        // Hibernate's uniqueResult returns null when nothing matches and throws when more than one
        // row matches.
        Criteria curCriteria = documentDataRepository.createCriteria(Template.class);
        curCriteria.add(Restrictions.eq("id.templateCode", docTemplateCode))
                .add(getApplicationCriterion()).add(getTenantCriterion());
        return (Template) curCriteria.uniqueResult();
    }

    /**
     * Restricts a Criteria to the current application. It is paired with getTenantCriterion so
     * lookups return only the caller's own rows and never the shared samples stored under code 0.
     */
    private Criterion getApplicationCriterion() {
        return Restrictions.eq("id.applicationCode", tenantIdentity.getApplicationCode());
    }

    /**
     * Tenant counterpart of getApplicationCriterion, matching id.tenantCode against the identity's
     * tenant code.
     */
    private Criterion getTenantCriterion() {
        return Restrictions.eq("id.tenantCode", tenantIdentity.getTenantCode());
    }

    @Override
    public List<Template> getDocTemplatesList(List<Integer> docTemplateCodes) {
        // An empty list returns a fresh empty list before any Criteria is built, so no IN
        // restriction is rendered with zero values. A null list throws NullPointerException here.
        if(docTemplateCodes.isEmpty())
            return new ArrayList<>();

        Criteria curCriteria = documentDataRepository.createCriteria(Template.class);
        curCriteria.add(Restrictions.in("id.templateCode", docTemplateCodes));
        curCriteria.add(getApplicationCriterion());
        curCriteria.add(getTenantCriterion());
        return curCriteria.list();
    }

    @Override
    public List<Template> getDocTemplatesList() {
        // Returns all templates of the current application and tenant, in no defined order.
        Criteria curCriteria = documentDataRepository.createCriteria(Template.class);
        curCriteria.add(getApplicationCriterion());
        curCriteria.add(getTenantCriterion());
        return curCriteria.list();
    }

    @Override
    public List<TemplateContext> getDocTemplateContext(int docTemplateCode) {
        // Non-positive codes return an empty list instead of querying, in the same way
        // getDocTemplate returns null for them.
        if(docTemplateCode <= 0)
            return new ArrayList<>();

        Criteria curCriteria = documentDataRepository.createCriteria(TemplateContext.class);
        curCriteria.add(Restrictions.eq("id.templateCode", docTemplateCode))
                .add(getApplicationCriterion()).add(getTenantCriterion());
        return curCriteria.list();
    }

    @Override
    public List<TemplateUiGroup> getDocTemplateUiGroups(int docTemplateCode) {
        if(docTemplateCode <= 0)
            return new ArrayList<>();

        // Child tables name the parent key id.documentTemplateCode, while Template itself uses
        // id.templateCode.
        Criteria curCriteria = documentDataRepository.createCriteria(TemplateUiGroup.class);
        curCriteria.add(Restrictions.eq("id.documentTemplateCode", docTemplateCode));
        // Groups are sorted by levelNo, and ties within one level are broken by group code. For
        // example, rows (level 2, group 1), (level 1, group 5) and (level 1, group 3) come back as
        // 3, 5, 1.
        curCriteria.addOrder(Order.asc("levelNo"));
        curCriteria.addOrder(Order.asc("id.groupCode"))
                .add(getApplicationCriterion()).add(getTenantCriterion());
        return curCriteria.list();
    }

    @Override
    public List<TemplateVoucherType> getTemplateVoucherTypes(int templateCode) {
        // Codes of zero or less return an empty list without a query.
        if(templateCode <= 0)
            return new ArrayList<>();

        Criteria curCriteria = documentDataRepository.createCriteria(TemplateVoucherType.class);
        curCriteria.add(Restrictions.eq("id.documentTemplateCode", templateCode))
                .add(getApplicationCriterion()).add(getTenantCriterion());
        return curCriteria.list();
    }

    @Override
    public int getTemplateCode(int templateCode, Navigation navigation) {
        // Returns the template code next to templateCode in the chosen direction, within the
        // current application and tenant. With stored codes 3, 7 and 12 and templateCode 7, PREV
        // gives 3, NEXT gives 12, FIRST gives 3 and LAST gives 12.
        Integer result = 0;

        Criteria cr = documentDataRepository.createCriteria(Template.class)
                .add(getApplicationCriterion())
                .add(getTenantCriterion());

        // A null navigation throws NullPointerException at this switch. For PREV and NEXT, the
        // strict lt and gt conditions exclude templateCode itself, so the result is always a
        // different code.
        switch (navigation) {
            case PREV:
                cr.add(Restrictions.lt("id.templateCode", templateCode));
                cr.setProjection(Projections.max("id.templateCode"));
                break;
            case NEXT:
                cr.add(Restrictions.gt("id.templateCode", templateCode));
                cr.setProjection(Projections.min("id.templateCode"));
                break;
            case FIRST:
                cr.setProjection(Projections.min("id.templateCode"));
                break;
            case LAST:
                cr.setProjection(Projections.max("id.templateCode"));
                break;
        }

        // An aggregate projection without grouping produces a single row, so this limit does not
        // change what uniqueResult sees.
        cr.setMaxResults(1);

        // When no row qualifies, for example PREV from the lowest code 3, MAX or MIN yields null
        // instead of no row.
        result = (Integer) cr.uniqueResult();
        // The null case maps to 0. Codes of zero or less are treated elsewhere in this class as
        // "no template", so 0 marks the absence of a neighbour.
        return result != null ? result : 0;
    }


    /**
     * API to copy a sample template and its related dependent entities (such as UiGroups) and copy them in the same record of this application
     * @param sampleTemplateCodesToCopy - A List of sample template codes to copy to this application
     * @return - True when copied successfully
     */
    @Override
    @Transactional(value="transactionManagerForCommon", propagation =  Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public boolean copySampleTemplate(List<Integer> sampleTemplateCodesToCopy) {
        // Runs under transactionManagerForCommon, unlike the other write methods, and rolls back
        // on any exception, so a failed save undoes the copies already made in this call. An empty
        // list returns false; otherwise the method returns true even if none of the codes matched
        // a sample.
        if(sampleTemplateCodesToCopy.isEmpty())
            return false;

        // Sample rows are those whose application and tenant codes are both 0. This filter selects
        // only the requested sample templates.
        List<Criterion> sampleTemplatesCriterionsList = new ArrayList<>();
        sampleTemplatesCriterionsList.add(Restrictions.eq("applicationCode", 0));
        sampleTemplatesCriterionsList.add(Restrictions.eq("id.tenantCode", 0));
        sampleTemplatesCriterionsList.add(Restrictions.in("id.templateCode", sampleTemplateCodesToCopy));

        List<Template> sampleTemplates = documentDataRepository.getAll(Template.class,
                sampleTemplatesCriterionsList, null,
                null, null);

        // The UI groups of all requested samples are fetched once and kept in memory. The loop
        // below then matches them to each template by code.
        List<Criterion> sampleTemplateUiGroupsCriterionsList = new ArrayList<>();
        sampleTemplateUiGroupsCriterionsList.add(Restrictions.eq("applicationCode", 0));
        sampleTemplateUiGroupsCriterionsList.add(Restrictions.eq("id.tenantCode", 0));
        sampleTemplateUiGroupsCriterionsList.add(Restrictions.in("id.documentTemplateCode", sampleTemplateCodesToCopy));

        List<TemplateUiGroup> sampleTemplateUiGroups = documentDataRepository.getAll(TemplateUiGroup.class,
                sampleTemplateUiGroupsCriterionsList, null,
                null, null);

        List<Criterion> sampleTemplateLineItemBlocksCriterionsList = new ArrayList<>();
        sampleTemplateLineItemBlocksCriterionsList.add(Restrictions.eq("id.applicationCode", 0));
        sampleTemplateLineItemBlocksCriterionsList.add(Restrictions.eq("id.tenantCode", 0));
        sampleTemplateLineItemBlocksCriterionsList.add(Restrictions.in("id.documentTemplateCode", sampleTemplateCodesToCopy));

        documentDataRepository.getAll(TemplateLineitemBlock.class,
                sampleTemplateLineItemBlocksCriterionsList, null,
                null, null);

        List<Criterion> sampleTemplateFieldsCriterionsList = new ArrayList<>();
        sampleTemplateFieldsCriterionsList.add(Restrictions.eq("id.applicationCode", 0));
        sampleTemplateFieldsCriterionsList.add(Restrictions.eq("id.tenantCode", 0));
        sampleTemplateFieldsCriterionsList.add(Restrictions.in("id.documentTemplateCode", sampleTemplateCodesToCopy));

        documentDataRepository.getAll(TemplateField.class,
                sampleTemplateFieldsCriterionsList, null,
                null, null);

        List<Criterion> sampleTemplateLineItemFieldsCriterionsList = new ArrayList<>();
        sampleTemplateLineItemFieldsCriterionsList.add(Restrictions.eq("id.applicationCode", 0));
        sampleTemplateLineItemFieldsCriterionsList.add(Restrictions.eq("id.tenantCode", 0));
        sampleTemplateLineItemFieldsCriterionsList.add(Restrictions.in("id.documentTemplateCode", sampleTemplateCodesToCopy));

        documentDataRepository.getAll(TemplateLineitemField.class,
                sampleTemplateLineItemFieldsCriterionsList, null,
                null, null);

        List<Criterion> sampleTemplateConfigAnswersCriterionsList = new ArrayList<>();
        sampleTemplateConfigAnswersCriterionsList.add(Restrictions.eq("applicationCode", 0));
        sampleTemplateConfigAnswersCriterionsList.add(Restrictions.eq("id.tenantCode", 0));
        sampleTemplateConfigAnswersCriterionsList.add(Restrictions.in("id.documentTemplateCode", sampleTemplateCodesToCopy));

        documentDataRepository.getAll(TemplateFieldConfigAns.class,
                sampleTemplateConfigAnswersCriterionsList, null,
                null, null);

        // For each sample, the mapper produces a copy, only the application and tenant codes of
        // its id are replaced with the current ones, and the copy is saved. After that, the
        // sample's UI groups are copied and stamped in the same way.
        sampleTemplates.stream().forEach(curSampleTemplate -> {
            Template templateToSave = DocTemplateMapper.getTemplateCopy(curSampleTemplate);
            templateToSave.getId().setApplicationCode(tenantIdentity.getApplicationCode());
            templateToSave.getId().setTenantCode(tenantIdentity.getTenantCode());
            Template savedApplicationTemplate = documentDataRepository.save(templateToSave);

            // UI groups are copied only when the repository returned a saved template. When the
            // save returns null, that template's groups are skipped.
            if(savedApplicationTemplate != null) {

                // The saved copy's id had only its application and tenant codes changed above.
                // This match therefore depends on its template code still equal to the sample's,
                // in which case a sample with code 5 brings along its groups that have
                // documentTemplateCode 5.
                List<TemplateUiGroup> uiGroupsList = sampleTemplateUiGroups.stream()
                        .filter(curUiGroup -> savedApplicationTemplate.getId().getTemplateCode() == curUiGroup.getId().getDocumentTemplateCode())
                        .collect(Collectors.toList());

                uiGroupsList.stream().forEach(curUiGroup -> {
                    // Each group is copied before its id is changed, so the in-memory sample group
                    // objects keep their own codes.
                    TemplateUiGroup groupToSave = TemplateUiGroupMapper.getUiGroupCopy(curUiGroup);
                    groupToSave.getId().setApplicationCode(tenantIdentity.getApplicationCode());
                    groupToSave.getId().setTenantCode(tenantIdentity.getTenantCode());
                    documentDataRepository.save(groupToSave);
                });
            }
        });
        // Reaching this point means no save threw an exception. A null returned from a template
        // save is not reported as a failure.
        return true;
    }


    /**
     *
     * @return - List of Sample Templates which have not yet been copied for the current tenant and application
     */
    @Override
    public List<Template> getSampleTemplatesForCopy() {
        // Builds HQL that selects sample templates (both codes 0) whose code does not appear among
        // the current tenant's template codes, ordered by name. With samples 1, 2 and 3 and a
        // tenant that already holds code 2, the query returns 1 and 3.
        StringBuilder hqlQueryBuilder = new StringBuilder(100);
        hqlQueryBuilder.append(" from Template sampleTemplate ").append(" where sampleTemplate.id.templateCode ");

        StringBuilder hqlSubQueryBuilder = new StringBuilder(300);
        // The subquery lists every template code the current tenant and application already own.
        // If the tenant owns none, all samples qualify.
        hqlSubQueryBuilder.append(" ( select applicationTemplate.id.templateCode from Template applicationTemplate ")
                .append(" where applicationTemplate.id.tenantCode = :tenantCode and ")
                .append(" applicationTemplate.id.applicationCode = :applicationCode )")
                .append(" ");


        // The NOT IN comparison is by template code alone. A tenant template that happens to share
        // a sample's code therefore hides that sample even if it was never copied from it.
        hqlQueryBuilder.append(" not in ").append(hqlSubQueryBuilder.toString());
        hqlQueryBuilder.append(" and sampleTemplate.id.tenantCode = 0 and ").append("sampleTemplate.id.applicationCode = 0 ")
                .append("order by sampleTemplate.name");

        // Only the current tenant and application codes are bound as parameters; the sample codes
        // 0 are written into the HQL as literals.
        Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder.toString());
        hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
        hqlQuery.setParameter("applicationCode", tenantIdentity.getApplicationCode());

        return hqlQuery.list();
    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation= Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public boolean toggleTemplateActivation(int dtCode, boolean sampleTemplate, boolean active) {
        // Bulk HQL update of isActive for one template. When sampleTemplate is true, the shared
        // sample row with codes 0 is changed instead of the tenant's own row. Because the update
        // bypasses the session, Template objects already loaded there keep their old flag.
        String hqlQueryBuilder = "update Template set isActive=:active "
                +" where id.applicationCode=:applicationCode and ".concat(" id.tenantCode = :tenantCode and ")
                .concat(" id.templateCode = :templateCode ");

        Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
        hqlQuery.setParameter("active", active);
        // The same flag picks 0 or the identity's code for both application and tenant, so the
        // sample row and the tenant row can never be mixed in one update.
        hqlQuery.setParameter("applicationCode", sampleTemplate ? 0 : tenantIdentity.getApplicationCode());
        hqlQuery.setParameter("tenantCode", sampleTemplate ? 0 : tenantIdentity.getTenantCode());
        hqlQuery.setParameter("templateCode", dtCode);

        // Returns true when at least one row changed. A wrong code, or a template that belongs to
        // another tenant, returns false without an error.
        return hqlQuery.executeUpdate() > 0;
    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation= Propagation.REQUIRED,
            rollbackFor = Exception.class, readOnly = false)
    public Template modifyTemplate(Template template) {
        // Stamps the template with the current tenant and application. Creation time is set to now
        // on every call, including updates, so an update replaces the stored creation time.
        Template savedOrUpdatedTemplate = null;
        TemplateId templateId = template.getId();

        templateId.setTenantCode(tenantIdentity.getTenantCode());
        templateId.setApplicationCode(tenantIdentity.getApplicationCode());
        template.setCreationDateTime(dateUtility.getLocalDateTime());

        // A template code of 0 marks a new template. Any other code is treated as an existing row
        // and updated.
        if(templateId.getTemplateCode() == 0) {
            // The generated number becomes the template code. The arguments are the tenant, the
            // company, the literal "0", the application code as text, and an empty string.
            int templateCode = autoNoGenerationDocService.getAutoGeneratedNo(tenantIdentity.getTenantCode(),
                    tenantIdentity.getCompCode(), String.valueOf(0), String.valueOf(tenantIdentity.getApplicationCode()),
                    "");

            templateId.setTemplateCode(templateCode);
            savedOrUpdatedTemplate = documentDataRepository.save(template);
            // Flushing right away sends the INSERT inside this call, so a key or constraint error
            // is raised here instead of at commit.
            documentDataRepository.flush();
        }
        else {
            // The update path also flushes immediately, so the caller receives the update result
            // only after the SQL has run.
            savedOrUpdatedTemplate = documentDataRepository.update(template);
            documentDataRepository.flush();
        }

        return savedOrUpdatedTemplate;
    }

    /**
     * API is used to delete the template of the given code and type for the current tenant and application.
     * @param templateCode : Specify a code of template so that the template can be fetched for deletion.
     */
    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public boolean deleteTemplate(int templateCode, int templateType) {
        // This local TenantIdentity, taken from the repository, shadows the injected field for the
        // rest of the method. The delete matches only when both the template code and the template
        // type agree, and it removes only Template rows.
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        String hqlQuery ="delete from Template where id.applicationCode = :applicationCode"
                .concat(" and  id.tenantCode = :tenantCode")
                .concat(" and  id.templateCode = :templateCode")
                .concat(" and templateType = :templateType");

        Query query = documentDataRepository.createQuery(hqlQuery);
        query.setParameter("applicationCode", tenantIdentity.getApplicationCode());
        query.setParameter("tenantCode", tenantIdentity.getTenantCode());
        query.setParameter("templateCode", templateCode);
        query.setParameter("templateType", templateType);
        // Returns true when at least one row was deleted. A mismatched template type leaves the
        // row in place and returns false.
        return query.executeUpdate() > 0;
    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public boolean deleteTemplateUiGroups(int templateCode) {
        // Again uses the repository's identity rather than the field. The delete removes every UI
        // group of the template, across all line-item block numbers.
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        String hqlQuery ="delete from TemplateUiGroup "
                .concat(" where id.applicationCode = :applicationCode")
                .concat(" and  id.tenantCode = :tenantCode")
                .concat(" and  id.documentTemplateCode = :templateCode");

        Query query = documentDataRepository.createQuery(hqlQuery);
        query.setParameter("applicationCode", tenantIdentity.getApplicationCode());
        query.setParameter("tenantCode", tenantIdentity.getTenantCode());
        query.setParameter("templateCode", templateCode);
        return query.executeUpdate() > 0;
    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public TemplateField saveOrModifyTemplateField(TemplateField templateFieldToSaveOrModify) {
        // Saves or updates one template field after stamping it with the current tenant and
        // application. A field number of 0 marks a new field, which receives a generated number
        // and is inserted with save. Any other number goes through saveOrUpdate.
        TemplateField savedOrUpdatedTemplateField = null;

        TemplateFieldId templateFieldId = templateFieldToSaveOrModify.getId();
        templateFieldId.setApplicationCode(tenantIdentity.getApplicationCode());
        templateFieldId.setTenantCode(tenantIdentity.getTenantCode());
        templateFieldId.setDocumentTemplateCode(templateFieldToSaveOrModify.getId().getDocumentTemplateCode());

        if(templateFieldId.getFieldNo() == 0) {
            // Field numbers are generated with the key "tmpFieldNo" and no other qualifiers. They
            // are not tied to a particular template code.
            int templateFieldNumber = autoNoGenerationDocService.getAutoGeneratedNo(tenantIdentity.getTenantCode(),
                    tenantIdentity.getCompCode(), "tmpFieldNo",
                    "", "");

            templateFieldId.setFieldNo(templateFieldNumber);

            savedOrUpdatedTemplateField = documentDataRepository.save(templateFieldToSaveOrModify);
        }
        else {
            // For a non-zero field number, saveOrUpdate decides between insert and update. This
            // lets a caller supply its own field number for a row that does not exist yet.
            savedOrUpdatedTemplateField = documentDataRepository.saveOrUpdate(templateFieldToSaveOrModify);
        }

        return savedOrUpdatedTemplateField;
    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public boolean deleteTemplateFields(int templateCode) {
        // Removes every field of the template in the current tenant and application. Line-item
        // fields are stored in a separate table and are not touched.
        String hqlQuery ="delete from TemplateField where id.applicationCode = :applicationCode"
                .concat(" and  id.tenantCode = :tenantCode")
                .concat(" and  id.documentTemplateCode = :templateCode");

        Query query = documentDataRepository.createQuery(hqlQuery);
        query.setParameter("applicationCode", tenantIdentity.getApplicationCode());
        query.setParameter("tenantCode", tenantIdentity.getTenantCode());
        query.setParameter("templateCode", templateCode);
        return query.executeUpdate() > 0;
    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public boolean deleteTemplateFields(List<Integer> templateFieldIdsToBeRemoved, Integer templateCode) {
        // Removes only the listed field numbers of the template, leaving the other fields in
        // place. setParameterList expands the list into the IN clause.
        String hqlQuery ="delete from TemplateField where id.applicationCode = :applicationCode"
                .concat(" and  id.tenantCode = :tenantCode")
                .concat(" and  id.documentTemplateCode = :templateCode")
                .concat(" and  id.fieldNo in (:templateFieldIdsList)");

        Query query = documentDataRepository.createQuery(hqlQuery);
        query.setParameter("applicationCode", tenantIdentity.getApplicationCode());
        query.setParameter("tenantCode", tenantIdentity.getTenantCode());
        query.setParameter("templateCode", templateCode);
        query.setParameterList("templateFieldIdsList", templateFieldIdsToBeRemoved);
        return query.executeUpdate() > 0;
    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public boolean deleteTemplateLineItemFields(int templateCode) {
        // Removes every line-item field of the template, in all of its blocks.
        String hqlQuery ="delete from TemplateLineitemField "
                .concat(" where id.applicationCode = :applicationCode")
                .concat(" and  id.tenantCode = :tenantCode")
                .concat(" and  id.documentTemplateCode = :templateCode");

        Query query = documentDataRepository.createQuery(hqlQuery);
        query.setParameter("applicationCode", tenantIdentity.getApplicationCode());
        query.setParameter("tenantCode", tenantIdentity.getTenantCode());
        query.setParameter("templateCode", templateCode);
        return query.executeUpdate() > 0;
    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public boolean deleteTemplateLineItemFields(List<Integer> templateLineItemFieldIdsToBeRemoved, Integer templateCode) {
        // Matches the listed field numbers in every line-item block of the template, because this
        // query has no block restriction.
        String hqlQuery ="delete from TemplateLineitemField "
                .concat(" where id.applicationCode = :applicationCode")
                .concat(" and  id.tenantCode = :tenantCode")
                .concat(" and  id.documentTemplateCode = :templateCode")
                .concat(" and  id.fieldNo in (:templateFieldIdsList)");

        Query query = documentDataRepository.createQuery(hqlQuery);
        query.setParameter("applicationCode", tenantIdentity.getApplicationCode());
        query.setParameter("tenantCode", tenantIdentity.getTenantCode());
        query.setParameter("templateCode", templateCode);
        // The same parameter name used for template fields is reused here; it is bound to the
        // line-item field numbers.
        query.setParameterList("templateFieldIdsList", templateLineItemFieldIdsToBeRemoved);
        return query.executeUpdate() > 0;
    }
    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public boolean deleteTemplateLineItemBlocks(int templateCode, int blockNo) {
        // Removes a single line-item block, identified by template code and block number. Fields
        // that belong to that block are not deleted by this query.
        String hqlQuery ="delete from TemplateLineitemBlock "
                .concat(" where id.applicationCode = :applicationCode")
                .concat(" and  id.tenantCode = :tenantCode")
                .concat(" and  id.documentTemplateCode = :templateCode")
                .concat(" and  id.blockNo = :blockNo");

        Query query = documentDataRepository.createQuery(hqlQuery);
        query.setParameter("applicationCode", tenantIdentity.getApplicationCode());
        query.setParameter("tenantCode", tenantIdentity.getTenantCode());
        query.setParameter("templateCode", templateCode);
        query.setParameter("blockNo", blockNo);
        return query.executeUpdate() > 0;
    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public void saveLineItemBlocks(List<TemplateLineitemBlock> lineItemBlocksList, int templateCode) {
        // Each block id is rewritten with the current tenant and application and the given
        // template code, while its own block number is kept. saveOrUpdate then inserts new blocks
        // and updates existing ones.
        lineItemBlocksList.stream().forEach(curLineItemBlock -> {
            TemplateLineitemBlockId id = curLineItemBlock.getId();
            id.setApplicationCode(tenantIdentity.getApplicationCode());
            id.setTenantCode(tenantIdentity.getTenantCode());
            id.setBlockNo(curLineItemBlock.getId().getBlockNo());
            id.setDocumentTemplateCode(templateCode);
            documentDataRepository.saveOrUpdate(curLineItemBlock);
        });

    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public TemplateFieldConfigAns saveOrModifyTemplateFieldConfigAnswers(TemplateFieldConfigAns templateFieldConfigAnswerToSaveOrModify) {
        // Saves a field configuration answer and logs the change. The old answer values and the
        // template name are read first, because once the new values were saved, an auto-flushed
        // query would return the new values instead of the old ones. The narration is then built
        // and logged, and only after that are the ids stamped and the answer saved.
        ActivityLog activityLog = new ActivityLog();
        activityLog.setModuleCode(ModuleNames.TEMPLATE_WISE_COMPONENT_CONFIG_ANS);
        activityLog.setEntityCode(templateFieldConfigAnswerToSaveOrModify.getId().getDocumentTemplateCode());

        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        // COALESCE turns missing values into empty strings, so the toString calls below do not
        // meet null. The filter has no line-item block or field number, so several rows can match;
        // only the first is used.
        String queryString = " Select  COALESCE(tfca.answerValue,'') As answerValue ," +
                " COALESCE(tfca.answerLookupValue,'') As answerLookupValue  from TemplateFieldConfigAns tfca where" +
                "   tfca.id.documentTemplateCode=:documentTemplateCode and " +
                " tfca.id.configurationCode=:configurationCode and " +
                " tfca.id.componentCode=:componentCode and " +
                " tfca.id.applicationCode=:applicationCode and " +
                " tfca.id.tenantCode=:tenantCode ";

        Query query = documentDataRepository.createQuery(queryString);
        query.setParameter("documentTemplateCode", templateFieldConfigAnswerToSaveOrModify.getId().getDocumentTemplateCode());
        query.setParameter("configurationCode", templateFieldConfigAnswerToSaveOrModify.getId().getConfigurationCode());
        query.setParameter("componentCode", templateFieldConfigAnswerToSaveOrModify.getId().getComponentCode());
        query.setParameter("applicationCode", tenantIdentity.getApplicationCode());
        query.setParameter("tenantCode", tenantIdentity.getTenantCode());
        // ALIAS_TO_ENTITY_MAP turns each row into a map keyed by the "As" aliases answerValue and
        // answerLookupValue.
        query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        result = query.list();
        String templateNameQueryString = " Select name from Template where id.templateCode=:templateCode " +
                " and id.applicationCode=:applicationCode and id.tenantCode=:tenantCode ";
        Query templateNameQuery = documentDataRepository.createQuery(templateNameQueryString);
        templateNameQuery.setParameter("templateCode", templateFieldConfigAnswerToSaveOrModify.getId().getDocumentTemplateCode());
        templateNameQuery.setParameter("applicationCode", tenantIdentity.getApplicationCode());
        templateNameQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
        // Template names are looked up within the current tenant. When the template is missing,
        // uniqueResult returns null and the narration shows the text null.
        String templateName = (String)templateNameQuery.uniqueResult();

        // When no earlier answer exists, the narration reads "changed from ' ' To '<new value>'",
        // with a single space standing for the old value.
        String ansValue = " ";
        String ansLookup = " ";
        if(!result.isEmpty()) {
            ansValue = result.get(0).get("answerValue").toString();
            ansLookup = result.get(0).get("answerLookupValue").toString();
        }

        // The stored activity type is MODIFY's position in OperationType, so reordering that enum
        // changes the number written to the log.
        activityLog.setActivityType(OperationType.MODIFY.ordinal());
        // The user code comes from the repository's identity, while the tenant filters above come
        // from the injected one.
        activityLog.setNarration1(activityLogService.getChangedUserLoginName(documentDataRepository.getTenantIdentity().getUserCode()) +
                " '" + templateName + "' template"+
                " having templateCode:" + templateFieldConfigAnswerToSaveOrModify.getId().getDocumentTemplateCode() +
                "  field config answer value for Question:" + templateFieldConfigAnswerToSaveOrModify.getShortName() + " having code " +
                " " + templateFieldConfigAnswerToSaveOrModify.getId().getConfigurationCode() + " for Field No : " +
                templateFieldConfigAnswerToSaveOrModify.getId().getFieldNo() +
                " and line item block no : " + (templateFieldConfigAnswerToSaveOrModify.getId().getLineItemBlockNo()) +
                " changed from '" + ansValue + "' To '" + templateFieldConfigAnswerToSaveOrModify.getAnswerValue() + "'" +
                " AND answer lookup value changed from '" + ansLookup + "' To '" + templateFieldConfigAnswerToSaveOrModify.getAnswerLookupValue() + "'");
        // The log entry is added before the answer is saved, inside this method's transaction.
        activityLogService.addInActivityLog(activityLog);

        TemplateFieldConfigAns savedOrUpdatedTemplateFieldConfigAns = null;

        // The id is stamped here, after the lookups. The lookups bound the identity codes
        // directly, so they did not depend on this stamp.
        TemplateFieldConfigAnsId templateFieldConfigAnsId = templateFieldConfigAnswerToSaveOrModify.getId();
        templateFieldConfigAnsId.setApplicationCode(tenantIdentity.getApplicationCode());
        templateFieldConfigAnsId.setTenantCode(tenantIdentity.getTenantCode());

        // saveOrUpdate inserts a new answer or overwrites the one with the same composite key.
        savedOrUpdatedTemplateFieldConfigAns = documentDataRepository.saveOrUpdate(templateFieldConfigAnswerToSaveOrModify);

        return savedOrUpdatedTemplateFieldConfigAns;
    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public boolean deleteTemplateFieldConfigAnswers(int templateCode) {
        // Removes every configuration answer of the template, across all fields and blocks.
        String hqlQuery ="delete from TemplateFieldConfigAns "
                .concat(" where id.applicationCode = :applicationCode")
                .concat(" and  id.tenantCode = :tenantCode")
                .concat(" and  id.documentTemplateCode = :templateCode");

        Query query = documentDataRepository.createQuery(hqlQuery);
        query.setParameter("templateCode", templateCode);
        query.setParameter("applicationCode", tenantIdentity.getApplicationCode());
        query.setParameter("tenantCode", tenantIdentity.getTenantCode());
        return query.executeUpdate() > 0;
    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public boolean saveTemplateUiGroups(int templateCode, List<TemplateUiGroup> uiGroupsList, int lineItemBlockNo) {
        // Gives each group a fresh id built from the given template code and the current tenant
        // and application. An empty list returns false, and the loop stops at the first save that
        // returns null.
        boolean success = false;

        for (TemplateUiGroup templateUiGroup: uiGroupsList) {
            TemplateUiGroupId id = new TemplateUiGroupId();

            id.setDocumentTemplateCode(templateCode);
            id.setApplicationCode(tenantIdentity.getApplicationCode());
            id.setTenantCode(tenantIdentity.getTenantCode());
            // The group code and block number are copied only when the incoming group already had
            // an id. Otherwise they keep whatever defaults a new TemplateUiGroupId has.
            if(templateUiGroup.getId() != null) {
                id.setGroupCode(templateUiGroup.getId().getGroupCode());
                // Every group in the call receives the same lineItemBlockNo argument, whatever
                // block number it carried before.
                id.setLineItemBlockNo(lineItemBlockNo);
            }
            // The group's original id object is replaced, so the caller's instance ends up with
            // the rewritten key.
            templateUiGroup.setId(id);

            // save, unlike saveOrUpdate, always attempts an insert, so a group that already exists
            // with the same key fails instead of being updated.
            TemplateUiGroup uiGroupEntity = documentDataRepository.save(templateUiGroup);

            if(uiGroupEntity != null) {
                success = true;
            }else {
                break;
            }
        }
        return success;
    }

    @Override
    public List<Template> getPartialTemplates(boolean sampleTemplates) {
        // The sampleTemplates flag switches between the shared sample rows (codes 0) and the
        // current tenant's own rows. The full Template entities are returned, unordered.
        String hqlStringBuilder = " from Template"
                .concat(" where  id.applicationCode = :applicationCode")
                .concat(" and  id.tenantCode = :tenantCode");

        Query hqlQuery = documentDataRepository.createQuery(hqlStringBuilder);
        hqlQuery.setParameter("applicationCode", sampleTemplates ? 0 : tenantIdentity.getApplicationCode());
        hqlQuery.setParameter("tenantCode", sampleTemplates ? 0 : tenantIdentity.getTenantCode());

        return hqlQuery.list();
    }

    @Override
    public List<TemplateType> getTemplateTypes() {
        StringBuilder hqlStringBuilder = new StringBuilder();
        // Lists every TemplateType row, with no tenant or application filter.
        hqlStringBuilder.append(" from TemplateType ");

        Query hqlQuery = documentDataRepository.createQuery(hqlStringBuilder.toString());
        return hqlQuery.list();
    }

    @Override
    public List<TemplateUiGroup> getDocTemplateUiGroups(List<Integer> templateCodeList) {
        // Multi-template variant of the single-code method above, with the same level and
        // group-code ordering. The codes are not checked here, so an empty or null list goes
        // straight into the IN restriction.
        Criteria curCriteria = documentDataRepository.createCriteria(TemplateUiGroup.class);
        curCriteria.add(Restrictions.in("id.documentTemplateCode", templateCodeList));
        curCriteria.addOrder(Order.asc("levelNo"));
        curCriteria.addOrder(Order.asc("id.groupCode"))
                .add(getApplicationCriterion()).add(getTenantCriterion());
        return curCriteria.list();
    }

    @Override
    public List<TemplateVoucherType> getTemplateVoucherTypes(List<Integer> templateCodeList) {
        // Returns the voucher-type links of several templates for the current tenant, in no
        // defined order.
        Criteria curCriteria = documentDataRepository.createCriteria(TemplateVoucherType.class);
        curCriteria.add(Restrictions.in("id.documentTemplateCode", templateCodeList))
                .add(getApplicationCriterion()).add(getTenantCriterion());
        return curCriteria.list();
    }

    @Override
    public Template getTemplateByName(String templateName) {
        // Template names are matched exactly and within the current tenant only. Two templates
        // with the same name make uniqueResult throw.
        Criteria curCriteria = documentDataRepository.createCriteria(Template.class);
        curCriteria.add(Restrictions.eq("name", templateName));
        curCriteria.add(getApplicationCriterion());
        curCriteria.add(getTenantCriterion());
        return (Template) curCriteria.uniqueResult();
    }

    @Override
    public String getVouchTypeDesc(int voucherTypeCode) {
        // Returns the description of a voucher type by its ownCode, or "" when no row exists.
        // VoucherType is queried without tenant or application restrictions.
        String voucherDes = "";
        Criteria curCriteria = documentDataRepository.createCriteria(VoucherType.class);
        curCriteria.add(Restrictions.eq("ownCode", voucherTypeCode))
                .setProjection(Projections.property("description"));
        Object description = curCriteria.uniqueResult();
        if(description != null) {
            voucherDes = description.toString();
        }
        return voucherDes;
    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public boolean deleteTemplateVouchTypes(int templateCode) {
        // Removes every voucher-type link of the template for the current tenant. The VoucherType
        // rows themselves stay.
        String hqlQuery ="delete from TemplateVoucherType "
                .concat(" where id.applicationCode = :applicationCode")
                .concat(" and  id.tenantCode = :tenantCode")
                .concat(" and  id.documentTemplateCode = :templateCode");

        Query query = documentDataRepository.createQuery(hqlQuery);
        query.setParameter("templateCode", templateCode);
        query.setParameter("applicationCode", tenantIdentity.getApplicationCode());
        query.setParameter("tenantCode", tenantIdentity.getTenantCode());
        return query.executeUpdate() > 0;
    }

    @Override
    public TemplateVoucherType saveTemplateVoucherType(TemplateVoucherType templateVoucherType) {
        // Saves the entity exactly as given. Unlike saveTemplateVouchTypes, it does not stamp
        // tenant or application codes onto the id.
        return documentDataRepository.save(templateVoucherType);
    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public boolean saveTemplateVouchTypes(List<DtVoucherTypeViewModel> voucherTypes, int templateCode) {
        // Creates one new link per view model, keyed by the current application and tenant, the
        // view model's tag, the template code and the voucher type code. An empty list returns
        // false, and the loop stops at the first save that returns null.
        boolean success = false;
        for (DtVoucherTypeViewModel dtVouchTypeObj :voucherTypes) {
            TemplateVoucherType tvObj = new TemplateVoucherType();
            TemplateVoucherTypeId tvObjId = new TemplateVoucherTypeId();
            tvObjId.setApplicationCode(tenantIdentity.getApplicationCode());
            tvObjId.setTenantCode(tenantIdentity.getTenantCode());
            tvObjId.setTag(dtVouchTypeObj.getTag());
            tvObjId.setDocumentTemplateCode(templateCode);
            tvObjId.setVoucherTypeCode(dtVouchTypeObj.getvTypeCode());
            tvObj.setId(tvObjId);

            // save always attempts an insert, so a link whose key already exists fails instead of
            // being overwritten.
            TemplateVoucherType tvObjEntity = documentDataRepository.save(tvObj);

            if(tvObjEntity != null) {
                success = true;
            }else {
                break;
            }
        }
        return success;
    }

    @Override
    public List<Integer> getLineItemBlockNoList (int templateCode) {
        // Returns the block numbers of a template's line-item blocks in the current tenant, in no
        // defined order.
        String hqlQuery = " select id.blockNo from  TemplateLineitemBlock where" +
                "  id.tenantCode=:tenantCode " +
                " and id.applicationCode=:applicationCode " +
                " and id.documentTemplateCode=:templateCode";

        Query query = documentDataRepository.createQuery(hqlQuery);
        query.setParameter("applicationCode", tenantIdentity.getApplicationCode());
        query.setParameter("tenantCode", tenantIdentity.getTenantCode());
        query.setParameter("templateCode", templateCode);

        return query.list();
    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public void performActionsOnTemplateLineItemFields(List<TemplateLineItemFieldViewModel> fieldArray, int blockNo, int tCode) {
        // Entries with a null change marker are skipped. Every other entry is converted to an
        // entity and stamped with the current tenant and application, the given block number and
        // the given template code, then handled by its marker.
        for (TemplateLineItemFieldViewModel fieldObj: fieldArray) {
            if(fieldObj.getChange() != null) {
                String changeField = fieldObj.getChange();

                TemplateLineitemField entity = TemplateLineItemFieldMapper.convertToEntity(fieldObj);
                entity.getId().setApplicationCode(tenantIdentity.getApplicationCode());
                entity.getId().setTenantCode(tenantIdentity.getTenantCode());
                entity.getId().setLineItemBlockNo(blockNo);
                entity.getId().setDocumentTemplateCode(tCode);

                // Markers are compared ignoring case. "new" inserts, "moved" and "changed" both
                // use saveOrUpdate, "removed" deletes, and any other marker is converted but not
                // stored. These are calls on this instance, so they run inside this method's
                // transaction rather than through the Spring proxy.
                if (changeField.equalsIgnoreCase("new")) {
                    addTemplateLineItemField(entity);
                } else if (changeField.equalsIgnoreCase("moved")) {
                    changeTemplateLineItemField(entity);
                } else if (changeField.equalsIgnoreCase("changed")) {
                    changeTemplateLineItemField(entity);
                } else if (changeField.equalsIgnoreCase("removed")) {
                    deleteTemplateLineItemField(entity);
                }
            }
        }
    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public void deleteTemplateLineItemField(TemplateLineitemField entity) {
        // Deletes by the entity's composite id, so the entity must carry the full key.
        documentDataRepository.delete(entity);
    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public void changeTemplateLineItemField(TemplateLineitemField entity) {
        // Used for both moved and changed fields. saveOrUpdate writes every mapped column, so a
        // moved field gets its new position together with all its other values.
        documentDataRepository.saveOrUpdate(entity);
    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public void addTemplateLineItemField(TemplateLineitemField entity) {
        // save inserts, so an entity whose key already exists fails instead of being updated.
        documentDataRepository.save(entity);
    }

    @Override
    @Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public void saveTemplateLineItemFieldsInUIGroup(TemplateFieldViewModel templateFModel, int lineItemBlockNo, String actionToPerform) {
        // Builds a new line-item field from a template field view model. Missing texts become "",
        // a missing pick-list type becomes 0, and row number, show-prompt, length and decimal
        // places receive fixed values.
        TemplateLineitemField entityTL = new TemplateLineitemField();
        entityTL.setComponentCode(templateFModel.getDcCode());
        if (templateFModel.getFormat() == null) {
            entityTL.setEntryFormat("");
        } else {
            entityTL.setEntryFormat(templateFModel.getFormat());
        }
        entityTL.setEntryStatus(templateFModel.getEntryStatus());
        entityTL.setFieldName(templateFModel.getName());
        if (templateFModel.getDescription() == null) {
            entityTL.setFieldDescription("");
        } else {
            entityTL.setFieldDescription(templateFModel.getDescription());
        }
        // Both branches store the same value that isRequired() returns.
        if (!templateFModel.isRequired()) {
            entityTL.setIsRequired(false);
        } else {
            entityTL.setIsRequired(templateFModel.isRequired());
        }
        // Pick-list type is a boxed value, so null is possible and is stored as 0.
        if (templateFModel.getPickListType() == null) {
            entityTL.setPickListType(0);
        } else {
            entityTL.setPickListType(templateFModel.getPickListType());
        }
        if (templateFModel.getPrompt() == null) {
            entityTL.setPrompt("");
        } else {
            entityTL.setPrompt(templateFModel.getPrompt());
        }
        entityTL.setSequenceNo(templateFModel.getSeqNo());
        entityTL.setWidth(templateFModel.getWidth());
        entityTL.setDisableExpression(templateFModel.getDisableExp());
        entityTL.setHideExpression(templateFModel.getHideExp());
        entityTL.setRequiredExpression(templateFModel.getRequiredExp());
        if (templateFModel.getAddPrompt() == null) {
            entityTL.setAdditionalPrompt("");
        } else {
            entityTL.setAdditionalPrompt(templateFModel.getAddPrompt());
        }
        entityTL.setLookUpMasterType(templateFModel.getLookupMasterType());
        entityTL.setHelpString(templateFModel.getHelpStr());
        entityTL.setColumnNo(templateFModel.getColumnNo());
        // These four values are fixed for every line-item field built here, whatever the view
        // model holds.
        entityTL.setRowNo(1);
        entityTL.setShowPrompt(true);
        entityTL.setLength(0);
        entityTL.setDecimalPlaces(0);
        entityTL.setUiGroupCode(templateFModel.getUiGroupCode());

        // Tenant and application come from the identity; template code, field number and block
        // number come from the arguments.
        TemplateLineitemFieldId entityId = new TemplateLineitemFieldId();
        entityId.setApplicationCode(tenantIdentity.getApplicationCode());
        entityId.setTenantCode(tenantIdentity.getTenantCode());
        entityId.setDocumentTemplateCode(templateFModel.getDtCode());
        entityId.setFieldNo(templateFModel.getfNo());
        entityId.setLineItemBlockNo(lineItemBlockNo);

        entityTL.setId(entityId);

        // Uses the same action dispatch as performActionsOnTemplateLineItemFields. An unknown
        // action stores nothing, and a null action throws NullPointerException here.
        if (actionToPerform.equalsIgnoreCase("new")) {
            addTemplateLineItemField(entityTL);
        } else if (actionToPerform.equalsIgnoreCase("moved")) {
            changeTemplateLineItemField(entityTL);
        } else if (actionToPerform.equalsIgnoreCase("changed")) {
            changeTemplateLineItemField(entityTL);
        } else if (actionToPerform.equalsIgnoreCase("removed")) {
            deleteTemplateLineItemField(entityTL);
        }
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRED)
    public boolean saveOrUpdateTemplate(Template template, boolean result) {
        // Assigning result changes only the method's copy of the argument, so callers learn the
        // outcome from the return value. AcmeException is thrown without a throws clause, so it is
        // unchecked and Spring's default rule rolls the transaction back.
        try {
            documentDataRepository.saveOrUpdate(template);
            result = true;
            return result;
        } catch (Exception ex){
            result = false;
            throw(new AcmeException("Can Not Update Record :-"+ ex));
        }
    }

    //Template Object Entity Mapper
    @Override
    public Template entityMapper(Map<String,Object> requestData, Template templateEntity, TemplateId templateId, int action) {
        // Fills templateEntity from requestData's "template" map. A missing key throws
        // NullPointerException at toString, and a value of another type fails its cast with
        // ClassCastException.
        Map<String, Object> templateData = (Map<String, Object>) (requestData.get("template"));
        LocalDateTime creationDateTime = dateUtility.getLocalDateTime();
        int templateCode = 0;

        // Action 1 takes the highest stored code plus one; for example, a maximum of 41 gives 42.
        // Action 2 reuses the incoming dtCode. Any other action leaves the code at 0.
        if (action == 1) {
            templateCode = this.getMaxOwnCode() + 1;
        } else if(action == 2) {
            templateCode = (Integer) (templateData.get("dtCode"));
        }

        // The key is stamped with the current application and tenant before it is attached to the
        // entity, whatever the caller put into templateId.
        templateId.setApplicationCode(tenantIdentity.getApplicationCode());
        templateId.setTenantCode(tenantIdentity.getTenantCode());
        templateId.setTemplateCode(templateCode);

        templateEntity.setId(templateId);
        templateEntity.setName(templateData.get("name").toString());
        templateEntity.setShortName(templateData.get("shortName").toString());
        templateEntity.setActive((Boolean) (templateData.get("active")));
        // The creation time is set to now for both new and existing templates.
        templateEntity.setCreationDateTime(creationDateTime);
        templateEntity.setEmbedController(templateData.get("embedController").toString());
        templateEntity.setEngineCode((Integer) (templateData.get("engineCode")));
        templateEntity.setHasAccountingEffect((Boolean) (templateData.get("hasAccountingEffect")));
        templateEntity.setRestrictCancel((Boolean) (templateData.get("restrictCancel")));
        templateEntity.setRestrictChange((Boolean) (templateData.get("restrictChange")));
        templateEntity.setRestrictDelete((Boolean) (templateData.get("restrictDelete")));
        templateEntity.setSyncOnlineItemBlockEntry((Boolean) (templateData.get("syncOnlineItemBlockEntry")));
        templateEntity.setTemplateType((Integer) (templateData.get("templateType")));

        return templateEntity;

    }

    /**
     * Takes the maximum template code over the whole Template table, not limited to the current
     * tenant. New codes from entityMapper therefore stay above every existing code of any tenant.
     */
    private int getMaxOwnCode() {
        String queryString = " SELECT  COALESCE(MAX(id.templateCode),'1')  FROM Template ";
        Query hqlQuery = documentDataRepository.createQuery(queryString);

        return (Integer) (hqlQuery.uniqueResult());
    }

    @Override
    public Map<String, Object> getTemplateData(String tableName, int docTemplateCode, Map<String, Object> result) {
        // Loads one child table of a template, chosen by its table name, into the caller's map
        // under that name. Nothing is added when there are no rows, an unknown name leaves the map
        // unchanged, and the same map is returned.
        List list = new ArrayList<>();
        switch (tableName) {
            case "template_ui_group":
                Criteria uiGrps = documentDataRepository.createCriteria(TemplateUiGroup.class);
                // UI groups here are ordered by group code only, unlike getDocTemplateUiGroups,
                // which orders by level first.
                uiGrps.add(Restrictions.eq("id.documentTemplateCode", docTemplateCode)).add(getApplicationCriterion()).
                        add(getTenantCriterion()).addOrder(Order.asc("id.groupCode"));
                list = uiGrps.list();
                if (!list.isEmpty()) result.put(tableName, list);
                break;
            case "template_field":
                Criteria fields = documentDataRepository.createCriteria(TemplateField.class);
                fields.add(Restrictions.eq("id.documentTemplateCode", docTemplateCode)).
                        add(getApplicationCriterion()).add(getTenantCriterion()).
                        addOrder(Order.asc("id.fieldNo"));
                list = fields.list();
                if (!list.isEmpty()) result.put(tableName, list);
                break;
            case "template_lineitem_block":
                Criteria lineItemBlocks = documentDataRepository.createCriteria(TemplateLineitemBlock.class);
                lineItemBlocks.add(Restrictions.eq("id.documentTemplateCode", docTemplateCode)).
                        add(getApplicationCriterion()).add(getTenantCriterion()).
                        addOrder(Order.asc("id.blockNo"));
                list = lineItemBlocks.list();
                if (!list.isEmpty()) result.put(tableName, list);
                break;
            case "template_lineitem_field":
                Criteria lineItemFields = documentDataRepository.createCriteria(TemplateLineitemField.class);
                lineItemFields.add(Restrictions.eq("id.documentTemplateCode", docTemplateCode)).
                        add(getApplicationCriterion()).add(getTenantCriterion()).
                        addOrder(Order.asc("id.lineItemBlockNo")).addOrder(Order.asc("id.fieldNo"));
                list = lineItemFields.list();
                if (!list.isEmpty()) result.put(tableName, list);
                break;
            case "template_voucher_type":
                // Joins voucher types with the template's links. Each row becomes a map with the
                // keys voucherTypeCode, desc, defaultTag and tag, and COALESCE turns missing
                // values into 0 or "".
                String queryString = " SELECT  COALESCE(vt.ownCode,0) AS voucherTypeCode, " +
                        " COALESCE(vt.description,'') AS desc, " +
                        " COALESCE(vt.defaultTag,'') AS defaultTag, " +
                        " COALESCE(tvt.id.tag,'') AS tag " +
                        " FROM " +
                        " VoucherType vt " +
                        " JOIN " +
                        " TemplateVoucherType tvt ON vt.ownCode = tvt.id.voucherTypeCode " +
                        " WHERE " +
                        " tvt.id.documentTemplateCode = :documentTemplateCode " +
                        " AND tvt.id.applicationCode = :applicationCode " +
                        " AND tvt.id.tenantCode = :tenantCode ";
                Query hqlQuery = documentDataRepository.createQuery(queryString);
                hqlQuery.setParameter("documentTemplateCode", docTemplateCode);
                hqlQuery.setParameter("applicationCode", tenantIdentity.getApplicationCode());
                hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
                hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
                list = hqlQuery.list();
                if (!list.isEmpty()) result.put(tableName, list);
                break;
        }
        return result;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public List<Map<String, Object>> getTemplateFields(Integer docTemplateCode) {
        // The local identity comes from the repository and shadows the injected field. Each result
        // row is a map with the keys fieldNo and columnName.
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();

        String queryString = "select a1.id.fieldNo as fieldNo, a1.fieldName as columnName from TemplateField a1 " +
                "where a1.id.applicationCode=:applicationCode and a1.id.tenantCode=:tenantCode " +
                "and a1.id.documentTemplateCode=:documentTemplateCode";
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("applicationCode", tenantIdentity.getApplicationCode());
        hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
        // docTemplateCode is unboxed here, so a null argument throws NullPointerException.
        hqlQuery.setParameter("documentTemplateCode", docTemplateCode.intValue());
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        List<Map<String, Object>> result = hqlQuery.list();

        if (result == null) return null;

        return result;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public boolean saveOrUpdateTemplate(Set<Template> templates) {
        // Stamps each template with the repository's application and tenant codes, then saves or
        // updates it. Returns false only for an empty set.
        int cnt = 0;
        boolean isSaved = false;
        for (Template template : templates) {
            template.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
            template.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
            try {
                documentDataRepository.saveOrUpdate(template);
                isSaved = true;
                cnt++;
            } catch (Exception e) {
                // Any failure is rethrown as AcmeException. Because the method rolls back on any
                // exception, the templates already saved in this call are undone as well.
                throw (new AcmeException("Problem Saving Template " + e.getMessage()));
            }
            // Flushes pending SQL every 50 saves and resets the counter. With 120 templates,
            // flushes happen after 50 and after 100, and the last 20 are written at commit.
            if (cnt == 50) {
                documentDataRepository.flush();
                cnt = 0;
            }
        }
        return isSaved;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public boolean saveOrUpdateTemplateVoucherType(Set<TemplateVoucherType> templateVoucherTypes) {
        int cnt = 0;
        boolean isSaved = false;
        for (TemplateVoucherType templateVoucherType : templateVoucherTypes) {
            // Uses the same batch pattern as saveOrUpdateTemplate for voucher-type links: stamp
            // the codes, save or update, flush every 50.
            templateVoucherType.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
            templateVoucherType.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
            try {
                documentDataRepository.saveOrUpdate(templateVoucherType);
                isSaved = true;
                cnt++;
            } catch (Exception e) {
                throw (new AcmeException("Problem Saving TemplateVoucherType" + e.getMessage()));
            }
            if (cnt == 50) {
                documentDataRepository.flush();
                cnt = 0;
            }
        }
        return isSaved;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public boolean saveOrUpdateTemplateFieldConfigAns(Set<TemplateFieldConfigAns> templateFieldConfigAns) {
        // Saves only answers that are not stored yet and whose configuration code is a known
        // question. Existing answers are never updated by this method.
        int cnt = 0;
        boolean isSaved = false;
        // One map is reused for every answer, and each pass overwrites all four keys, so no value
        // carries over from the previous answer.
        Map<String, Object> map = new HashMap<>();
        // The known question codes are loaded once for the whole set. contains relies on Integer
        // equality against the answer's configuration code.
        List<Integer> configurationCodeList = componentMasterService.getComponentCfgQuesOwnCode();
        for (TemplateFieldConfigAns templateFieldConfigAnswer : templateFieldConfigAns) {
            map.put("documentTemplateCode", templateFieldConfigAnswer.getId().getDocumentTemplateCode());
            map.put("lineItemBlockNo", templateFieldConfigAnswer.getId().getLineItemBlockNo());
            map.put("fieldNo", templateFieldConfigAnswer.getId().getFieldNo());
            map.put("configurationCode", templateFieldConfigAnswer.getId().getConfigurationCode());

            // Called on this instance, so the count runs inside this method's transaction.
            long presentCount = this.ensureTplFieldCfgAns(map);
            // Only answers not yet stored and belonging to a known configuration question are saved
            if (presentCount == 0 && configurationCodeList.contains(templateFieldConfigAnswer.getId().getConfigurationCode())) {
                templateFieldConfigAnswer.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
                templateFieldConfigAnswer.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
                try {
                    documentDataRepository.saveOrUpdate(templateFieldConfigAnswer);
                    isSaved = true;
                    cnt++;
                } catch (Exception e) {
                    throw (new AcmeException("Problem Saving TemplateFieldConfigAns" + e.getMessage()));
                }
            }
            // The counter grows only when an answer is saved, so skipped answers do not count
            // toward the 50-row flush.
            if (cnt == 50) {
                documentDataRepository.flush();
                cnt = 0;
            }
        }
        return isSaved;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public boolean saveOrUpdateTemplateUiGroup(Set<TemplateUiGroup> templateUiGroups) {
        int cnt = 0;
        boolean isSaved = false;
        for (TemplateUiGroup templateUiGroup : templateUiGroups) {
            // Uses the same batch pattern for UI groups; the ids are stamped before each save.
            templateUiGroup.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
            templateUiGroup.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
            try {
                documentDataRepository.saveOrUpdate(templateUiGroup);
                isSaved = true;
                cnt++;
            } catch (Exception e) {
                throw (new AcmeException("Problem Saving TemplateUiGroup" + e.getMessage()));
            }
            if (cnt == 50) {
                documentDataRepository.flush();
                cnt = 0;
            }
        }
        return isSaved;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public boolean saveOrUpdateTemplateField(Set<TemplateField> templateFields) {
        int cnt = 0;
        boolean isSaved = false;
        for (TemplateField templateField : templateFields) {
            // Uses the same batch pattern for template fields; field numbers are kept as given and
            // never generated.
            templateField.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
            templateField.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
            try {
                documentDataRepository.saveOrUpdate(templateField);
                isSaved = true;
                cnt++;
            } catch (Exception e) {
                throw (new AcmeException("Problem Saving TemplateField" + e.getMessage()));
            }
            if (cnt == 50) {
                documentDataRepository.flush();
                cnt = 0;
            }
        }
        return isSaved;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public boolean saveOrUpdateTemplateLineitemBlock(Set<TemplateLineitemBlock> templateLineitemBlocks) {
        int cnt = 0;
        boolean isSaved = false;
        for (TemplateLineitemBlock templateLineitemBlock : templateLineitemBlocks) {
            // Uses the same batch pattern for line-item blocks, keeping each block's own template
            // code and block number.
            templateLineitemBlock.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
            templateLineitemBlock.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
            try {
                documentDataRepository.saveOrUpdate(templateLineitemBlock);
                isSaved = true;
                cnt++;
            } catch (Exception e) {
                throw (new AcmeException("Problem Saving TemplateLineitemBlock" + e.getMessage()));
            }
            if (cnt == 50) {
                documentDataRepository.flush();
                cnt = 0;
            }
        }
        return isSaved;
    }

    @Override
    @Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public boolean saveOrUpdateTemplateLineitemField(Set<TemplateLineitemField> templateLineitemFields) {
        int cnt = 0;
        boolean isSaved = false;
        for (TemplateLineitemField templateLineitemField : templateLineitemFields) {
            // Uses the same batch pattern for line-item fields, keeping each field's block and
            // field numbers.
            templateLineitemField.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
            templateLineitemField.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
            try {
                documentDataRepository.saveOrUpdate(templateLineitemField);
                isSaved = true;
                cnt++;
            } catch (Exception e) {
                throw (new AcmeException("Problem Saving TemplateLineitemField" + e.getMessage()));
            }
            if (cnt == 50) {
                documentDataRepository.flush();
                cnt = 0;
            }
        }
        return isSaved;
    }

    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED,
            rollbackFor = Exception.class)
    public long ensureTplFieldCfgAns(Map<String, Object> map) {
        // A null or empty map is rejected up front. Otherwise the four keys, together with the
        // current application and tenant, give the full six-part key of an answer.
        if (map == null || map.isEmpty()) {
            throw new AcmeException("DocumentTemplateCode, LineItemBlockNo, FieldNo , ConfigurationCode required");
        }
        Criteria curCriteria = documentDataRepository.createCriteria(TemplateFieldConfigAns.class);
        // A row-count projection without grouping yields exactly one row, holding 0 when nothing
        // matches.
        curCriteria.setProjection(Projections.rowCount());
        curCriteria.add(Restrictions.eq("id.applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()));
        curCriteria.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
        curCriteria.add(Restrictions.eq("id.documentTemplateCode", map.get("documentTemplateCode")));
        curCriteria.add(Restrictions.eq("id.lineItemBlockNo", map.get("lineItemBlockNo")));
        curCriteria.add(Restrictions.eq("id.fieldNo", map.get("fieldNo")));
        curCriteria.add(Restrictions.eq("id.configurationCode", map.get("configurationCode")));
        List<Long> result = curCriteria.list();
        // The value returned is the number of stored answers with this key; callers compare it
        // with 0 to decide whether to insert.
        return (long) result.get(0);
    }
}
