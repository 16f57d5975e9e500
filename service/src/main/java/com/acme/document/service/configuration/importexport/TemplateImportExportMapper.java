/*
 * Turns each Template entity into a flat TemplateImportExportVM and back, copying the fields one
 * at a time. The set methods walk their input and call the single-item mapToViewModel or
 * mapToEntity for each element. The creation time makes a round trip as text: mapToViewModel
 * writes it with LocalDateTime.toString, and mapToEntity reads it back with LocalDateTime.parse.
 * An entity built from a view model gets a fresh id that holds only the template code. Voucher
 * types, voucher mappings, field config answers, UI groups, fields, line item blocks and line item
 * fields are returned exactly as passed in.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.document.core.persistence.conversion.VoucherMapping;
import com.acme.document.core.persistence.document.Template;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateFieldConfigAns;
import com.acme.document.core.persistence.document.TemplateId;
import com.acme.document.core.persistence.document.TemplateLineitemBlock;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.core.persistence.document.TemplateUiGroup;
import com.acme.document.core.persistence.document.TemplateVoucherType;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Converts templates to and from import/export view models. The other template parts are passed
 * through unchanged.
 */
public class TemplateImportExportMapper {
    /**
     * The result is a HashSet, so the input order is lost, and view models that are equal by
     * equals() keep only one copy.
     */
    public static Set<TemplateImportExportVM> getTemplateViewModelsList(Set<Template> templates)
    {
        Set<TemplateImportExportVM> templateImportExportVMs = new HashSet<>();
        // Each template goes through mapToViewModel, which calls getId() on it, so a null element
        // or a template with a null id stops the loop with NullPointerException.
        for (Template template : templates) {
            TemplateImportExportVM templateImportExportVM = mapToViewModel(template);
            templateImportExportVMs.add(templateImportExportVM);
        }
        return templateImportExportVMs;
    }

    /**
     * The entity and its id must not be null, because the application, template and tenant codes
     * are all read from getId().
     */
    public static TemplateImportExportVM mapToViewModel(Template entity) {
        TemplateImportExportVM vm = new TemplateImportExportVM();
        vm.setActive(entity.isActive());
        vm.setApplicationCode(entity.getId().getApplicationCode());
        // The creation time travels as the ISO-8601 text from LocalDateTime.toString. A null time
        // is left unset.
        if (entity.getCreationDateTime() != null)
            vm.setCreationDateTime(entity.getCreationDateTime().toString());
        vm.setDailyDocNo(entity.isDailyDocNo());
        vm.setEmbedController(entity.getEmbedController());
        vm.setEngineCode(entity.getEngineCode());
        vm.setHasAccountingEffect(entity.isHasAccountingEffect());
        vm.setName(entity.getName());
        vm.setNoBranchPrefix(entity.getNoBranchPrefix());
        vm.setRestrictCancel(entity.isRestrictCancel());
        vm.setRestrictChange(entity.isRestrictChange());
        vm.setRestrictDelete(entity.isRestrictDelete());
        vm.setShortName(entity.getShortName());
        vm.setSyncOnlineItemBlockEntry(entity.isSyncOnlineItemBlockEntry());
        vm.setTemplateCode(entity.getId().getTemplateCode());
        vm.setTemplateType(entity.getTemplateType());
        vm.setTenantCode(entity.getId().getTenantCode());
        return vm;
    }

    /**
     * A HashSet again, so the input order is not kept.
     */
    public static Set<Template> getTemplateEntityList(Set<TemplateImportExportVM> templateImportExportVMs)
    {
        Set<Template> templates = new HashSet<>();
        // Each view model becomes a new Template through mapToEntity. Entities that are equal by
        // Template.equals collapse into one element of the result set.
        for (TemplateImportExportVM vm : templateImportExportVMs) {
            Template template = mapToEntity(vm);
            templates.add(template);
        }
        return templates;
    }

    public static Template mapToEntity(TemplateImportExportVM vm) {
        Template entity = new Template();
        TemplateId id = new TemplateId();
        entity.setActive(vm.isActive());
        // Text that mapToViewModel wrote parses back to the same LocalDateTime. Any other format
        // makes LocalDateTime.parse throw DateTimeParseException, and the whole set conversion
        // fails with it. A null value leaves the entity's creation time unset.
        if (vm.getCreationDateTime() != null)
            entity.setCreationDateTime(LocalDateTime.parse(vm.getCreationDateTime()));
        // The view model's daily document number flag is read here with getDailyDocNo, while
        // mapToViewModel reads the entity's flag with isDailyDocNo.
        entity.setDailyDocNo(vm.getDailyDocNo());
        entity.setEmbedController(vm.getEmbedController());
        entity.setEngineCode(vm.getEngineCode());
        entity.setHasAccountingEffect(vm.isHasAccountingEffect());
        // Only templateCode is set in the new id. The view model's application and tenant codes
        // are not copied.
        id.setTemplateCode(vm.getTemplateCode());
        entity.setId(id);
        entity.setName(vm.getName());
        entity.setNoBranchPrefix(vm.getNoBranchPrefix());
        entity.setRestrictCancel(vm.isRestrictCancel());
        entity.setRestrictChange(vm.isRestrictChange());
        entity.setRestrictDelete(vm.isRestrictDelete());
        entity.setShortName(vm.getShortName());
        entity.setSyncOnlineItemBlockEntry(vm.isSyncOnlineItemBlockEntry());
        entity.setTemplateType(vm.getTemplateType());
        return entity;
    }

    /**
     * Pass-through: the same list and the same entities come back, with no copy, so changes to the
     * result change the caller's objects. The methods below behave the same way.
     */
    public static List<TemplateVoucherType> getTemplateVoucherTypeViewModelsList(List<TemplateVoucherType> templateVoucherTypes)
    {
        return templateVoucherTypes;
    }

    /**
     * The argument itself is returned, so a null argument gives null back and nothing is checked.
     */
    public static TemplateVoucherType mapToViewModel(TemplateVoucherType entity) {
        return entity;
    }

    public static List<VoucherMapping> getVoucherMappingViewModelsList(List<VoucherMapping> voucherMappings)
    {
        return voucherMappings;
    }

    public static VoucherMapping mapToViewModel(VoucherMapping entity) {
        return entity;
    }

    public static List<TemplateFieldConfigAns> getTemplateFieldConfigAnsViewModelsList(List<TemplateFieldConfigAns> templateFieldConfigAnsList)
    {
        return templateFieldConfigAnsList;
    }

    public static TemplateFieldConfigAns mapToViewModel(TemplateFieldConfigAns entity) {
        return entity;
    }

    /**
     * The caller's list object is returned as it is, so elements added to or removed from the
     * result also change the caller's list.
     */
    public static List<TemplateUiGroup> getTemplateUiGroupVMList(List<TemplateUiGroup> templateUiGroups)
    {
        return templateUiGroups;
    }

    public static TemplateUiGroup mapToViewModel(TemplateUiGroup entity) {
        return entity;
    }

    public static List<TemplateField> getTemplateFieldVMList(List<TemplateField> templateFields)
    {
        return templateFields;
    }

    public static TemplateField mapToViewModel(TemplateField entity) {
        return entity;
    }

    public static List<TemplateLineitemBlock> getTemplateLineitemBlockVMList(List<TemplateLineitemBlock> templateLineitemBlocks)
    {
        return templateLineitemBlocks;
    }

    public static TemplateLineitemBlock mapToViewModel(TemplateLineitemBlock entity) {
        return entity;
    }

    /**
     * As with the other list pass-throughs, a null list comes back as null instead of an empty
     * list.
     */
    public static List<TemplateLineitemField> getTemplateLineitemFieldVMList(List<TemplateLineitemField> templateLineitemFields)
    {
        return templateLineitemFields;
    }

    public static TemplateLineitemField mapToViewModel(TemplateLineitemField entity) {
        return entity;
    }

}
