/*
 * Imports exported template definitions into the current tenant inside a transaction on the
 * document transaction manager. saveTemplateData first builds maps from exported component and
 * configuration-question codes to their new codes and stores them on the ImportDataModel. It then
 * walks each template master: a name not yet known is created through TemplateService, and its
 * header fields, line-item blocks, line-item fields, field configuration answers, UI groups and
 * voucher types are written, all keyed by the newly assigned template code. A template found by
 * name is left untouched and only its existing code is recorded. The same TemplateData instance is
 * returned with those codes filled in.
 */
package com.acme.document.service.conversion;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.DateUtility;
import com.acme.document.core.persistence.document.Template;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateFieldConfigAns;
import com.acme.document.core.persistence.document.TemplateFieldConfigAnsId;
import com.acme.document.core.persistence.document.TemplateFieldId;
import com.acme.document.core.persistence.document.TemplateId;
import com.acme.document.core.persistence.document.TemplateLineitemBlock;
import com.acme.document.core.persistence.document.TemplateLineitemBlockId;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.core.persistence.document.TemplateLineitemFieldId;
import com.acme.document.core.persistence.document.TemplateUiGroup;
import com.acme.document.core.persistence.document.TemplateUiGroupId;
import com.acme.document.core.persistence.document.TemplateVoucherType;
import com.acme.document.core.persistence.document.TemplateVoucherTypeId;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.TemplateService;
import com.acme.document.service.conversionService.ExportedData.TemplateData;
import com.acme.document.service.conversionService.ExportedData.TemplateData.Component;
import com.acme.document.service.conversionService.ExportedData.TemplateData.Component.ComponentConfigQue;
import com.acme.document.service.conversionService.ExportedData.TemplateData.TemplateMaster;
import com.acme.document.service.conversionService.ExportedData.TemplateData.TemplateMaster.TemplateFieldConfigAnswers;
import com.acme.document.service.conversionService.ExportedData.TemplateData.TemplateMaster.TemplateFieldDetails;
import com.acme.document.service.conversionService.ExportedData.TemplateData.TemplateMaster.TemplateLineItemBlockDetails;
import com.acme.document.service.conversionService.ExportedData.TemplateData.TemplateMaster.TemplateLineItemBlockDetails.TemplateLineItemFieldDetails;
import com.acme.document.service.conversionService.ExportedData.TemplateData.TemplateMaster.TemplateUiGroupDetails;
import com.acme.document.service.conversionService.ExportedData.TemplateData.TemplateMaster.TemplateVoucherDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service that turns the exported TemplateData tree into persisted template entities for
 * the tenant identity that the document repository reports.
 */
@Service
public class ImportTemplateServiceImpl extends BaseTransactionServiceForDocument implements ImportTemplateService {
	/**
	 * Supplies the tenant identity and writes line-item fields directly; every other write goes
	 * through templateService.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;
	/**
	 * Used for the lookup by name, for creating the template header and for saving fields, blocks,
	 * answers, UI groups and voucher types.
	 */
	@Autowired
	private TemplateService templateService;
	/**
	 * Only source of the creation timestamp given to newly created templates.
	 */
	@Autowired
	private DateUtility dateUtility; 
	
	/**
	 * With REQUIRED propagation the method joins a caller's transaction or starts one, so an
	 * unchecked exception rolls back every template written in this call. Both arguments are
	 * changed in place: importDataModel receives the two code maps and each TemplateMaster
	 * receives its new template code.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public TemplateData saveTemplateData(TemplateData templateData,ImportDataModel importDataModel) {
		// Read once, and its application and tenant codes become part of every composite key built
		// below, except the line-item field tenant code, which is read again.
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		// Map exported component and configuration question codes to their newly assigned codes
		Map<Integer, Integer> componentcodeMap = new HashMap<Integer, Integer>(); 
		// Both maps are flat: question codes from all components share one map, so if two
		// components export the same own code, the one seen last wins. The same holds for
		// duplicate component codes.
		Map<Integer, Integer> componentQuestionMap = new HashMap<Integer, Integer>(); 
		for(Component component : templateData.getComponent()) {
			// For example, exported component 12 that was assigned new code 305 makes every field,
			// line-item field and answer that refers to 12 get 305.
			componentcodeMap.put(component.getComponentCode(), component.getNewComponentCode()); 
				for(ComponentConfigQue componentConfigQuestion : component.getComponentConfigQue()) {
					componentQuestionMap.put(componentConfigQuestion.getOwnCode(), componentConfigQuestion.getNewOwnCode()); 
				}
		}
		// Stored on the model so the caller can see the code mappings after this method returns.
		importDataModel.setComponentcodeMap(componentcodeMap);
		importDataModel.setComponentQuestionMap(componentQuestionMap);
		for (TemplateMaster templateMaster : templateData.getTemplateMaster()) {
			Template template = null;
			// Matching is by name only, so an existing template of the same name keeps its current
			// children and none of the exported children are written for it.
			template = templateService.getTemplateByName(templateMaster.getName()); 
			
			if(template == null) {
			template = new Template();
			// The key starts empty; the template code is read back from the instance returned by
			// modifyTemplate, not from this one.
			TemplateId templateId = new TemplateId(); 
			template.setId(templateId);
			template.setHasAccountingEffect(templateMaster.isHasAccountingEffect());
			template.setTemplateType(templateMaster.getTemplateType());
			template.setSyncOnlineItemBlockEntry(templateMaster.isSyncOnlineItemBlockEntry());
			template.setShortName(templateMaster.getShortName());
			template.setName(templateMaster.getName());
			template.setCreationDateTime(dateUtility.getLocalDateTime());
			template.setEngineCode(templateMaster.getEngineCode());
			template.setEmbedController(templateMaster.getEmbededController());
			template.setActive(templateMaster.isIsActive());
			// Reassigned because every child key below uses the template code taken from the
			// returned instance.
			template = templateService.modifyTemplate(template);
			// Set before the children are written, because the line-item field keys read the code
			// back from the master rather than from the template.
			templateMaster.setNewTemplateCode(template.getId().getTemplateCode());
			for (TemplateFieldDetails templateFieldDetails : templateMaster.getTemplateFieldDetails()) {
				tenantcIdentity.setApplicationCode(tenantcIdentity.getApplicationCode());
				// Header field key: application code, new template code, exported field number and
				// tenant code.
				TemplateFieldId templateFieldId = new TemplateFieldId();
				templateFieldId.setApplicationCode(tenantcIdentity.getApplicationCode());
				templateFieldId.setDocumentTemplateCode(template.getId().getTemplateCode());
				templateFieldId.setFieldNo(templateFieldDetails.getFieldNo());
				templateFieldId.setTenantCode(tenantcIdentity.getTenantCode()); 
				TemplateField templateField = new TemplateField(); 
				templateField.setId(templateFieldId);
				templateField.setFieldName(templateFieldDetails.getFieldName());
				templateField.setSequenceNo(templateFieldDetails.getSequenceNo());
				// A component code that is not among the exported components has no map entry, so
				// get yields null for it.
				templateField.setComponentCode(componentcodeMap.get(templateFieldDetails.getComponentCode()));
				templateField.setFieldDescription(templateFieldDetails.getFieldDescription());
				templateField.setPrompt(templateFieldDetails.getPrompt());
				templateField.setEntryStatus(templateFieldDetails.getEntryStatus());
				templateField.setEntryFormat(templateFieldDetails.getEntryFormat());
				templateField.setPickListType(templateFieldDetails.getPickListType());
				templateField.setUiGroupCode(templateFieldDetails.getUIGroupCode());
				templateField.setIsRequired(templateFieldDetails.isIsRequired());
				templateField.setAdditionalPrompt(templateFieldDetails.getAdditionalPrompt());
				templateField.setLookUpMasterType(templateFieldDetails.getLookUpMasterType());
				templateField.setColumnNo((templateFieldDetails.getColumnNo()));
				templateField.setRowNo((templateFieldDetails.getRowNo()));
				templateField.setColumnsToMerge((templateFieldDetails.getColumnsToMerge()));
				templateField.setShowPrompt(templateFieldDetails.isShowPrompt());
				templateField.setInputMask((templateFieldDetails.getInputMask()));
				templateField.setWidth(templateFieldDetails.getWidth());
				templateField.setHelpString(templateFieldDetails.getHelpString());
				// Header fields are saved one at a time, in the order the exported list gives
				// them.
				templateField = templateService.saveOrModifyTemplateField(templateField); 
			}
			// Blocks are first collected into one list and handed to the service in a single call.
			List<TemplateLineitemBlock> templateBlockList = new ArrayList<TemplateLineitemBlock>();
			for (TemplateLineItemBlockDetails templateLineItemBlockDetails  : templateMaster.getTemplateLineItemBlockDetails()) {
				TemplateLineitemBlock templateLineitemBlock = new TemplateLineitemBlock();
				TemplateLineitemBlockId templateLineitemBlockId = new TemplateLineitemBlockId();
				templateLineitemBlockId.setApplicationCode(tenantcIdentity.getApplicationCode());
				templateLineitemBlockId.setBlockNo(templateLineItemBlockDetails.getBlockNo());
				templateLineitemBlockId.setDocumentTemplateCode(template.getId().getTemplateCode());
				templateLineitemBlockId.setTenantCode(tenantcIdentity.getTenantCode());
				templateLineitemBlock.setId(templateLineitemBlockId);
				templateLineitemBlock.setBlockName(templateLineItemBlockDetails.getBlockName());
				templateLineitemBlock.setBlockType(templateLineItemBlockDetails.getBlockType());
				templateLineitemBlock.setHasStockEffect(templateLineItemBlockDetails.getHasStockEffect());
				templateLineitemBlock.setStockEffect(templateLineItemBlockDetails.getStockEffect());
				templateLineitemBlock.setGenerateLabelNo(templateLineItemBlockDetails.isGenerateLabelNo());
				templateLineitemBlock.setHasAccountingEffect(templateLineItemBlockDetails.getHasAccountingEffect());
				templateLineitemBlock.setUigroupCode(templateLineItemBlockDetails.getUIGroupCode());
				templateLineitemBlock.setEntryMode(templateLineItemBlockDetails.getEntryMode());
				templateLineitemBlock.setContinueAdd(templateLineItemBlockDetails.isContinueAdd());
				templateLineitemBlock.setItemRequired(templateLineItemBlockDetails.isItemRequired());
				templateLineitemBlock.setDisableAddExpression(templateLineItemBlockDetails.getDisableAddExpression());
				templateLineitemBlock.setDisableEditExpression(templateLineItemBlockDetails.getDisableEditExpression());
				templateLineitemBlock.setDisableDeleteExpression(templateLineItemBlockDetails.getDisableDeleteExpression());
				templateLineitemBlock.setEmbedController(templateLineItemBlockDetails.getEmbedController());
				templateBlockList.add(templateLineitemBlock);
			}
			// All blocks of this template are saved before the second pass below writes line-item
			// fields that carry a block number.
			templateService.saveLineItemBlocks(templateBlockList, template.getId().getTemplateCode()); 
			// Second pass over the same block details, this time over the line-item fields nested
			// in each block.
			for (TemplateLineItemBlockDetails templateLineItemBlockDetails : templateMaster.getTemplateLineItemBlockDetails()) {
				for (TemplateLineItemFieldDetails templateLineItemFieldDetails : templateLineItemBlockDetails.getTemplateLineItemFieldDetails()) {
					TemplateLineitemField templateLineItemField = new TemplateLineitemField();
					TemplateLineitemFieldId templateLineItemFieldId = new TemplateLineitemFieldId();
					// The application code and the tenant code are read from the current tenant
					// identity.
					templateLineItemFieldId.setApplicationCode(tenantcIdentity.getApplicationCode());
					// Equals the code from template.getId() because it was set on the master just
					// after the template was created.
					templateLineItemFieldId.setDocumentTemplateCode(templateMaster.getNewTemplateCode());
					templateLineItemFieldId.setFieldNo(templateLineItemFieldDetails.getFieldNo());
					// The block number comes from the field's own details, not from the enclosing
					// block entry.
					templateLineItemFieldId.setLineItemBlockNo(templateLineItemFieldDetails.getLineItemBlockNo());
					templateLineItemFieldId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
					templateLineItemField.setId(templateLineItemFieldId);
					templateLineItemField.setSequenceNo(templateLineItemFieldDetails.getSequenceNo());
					// Remapped through the same component map as the header fields, so an unknown
					// exported code also yields null here.
					templateLineItemField.setComponentCode(componentcodeMap.get(templateLineItemFieldDetails.getComponentCode()));
					templateLineItemField.setFieldDescription(templateLineItemFieldDetails.getFieldDescription());
					templateLineItemField.setPrompt(templateLineItemFieldDetails.getPrompt());
					templateLineItemField.setEntryStatus(templateLineItemFieldDetails.getEntryStatus());
					templateLineItemField.setEntryFormat(templateLineItemFieldDetails.getEntryFormat());
					templateLineItemField.setPickListType(templateLineItemFieldDetails.getPickListType());
					templateLineItemField.setIsRequired(templateLineItemFieldDetails.isIsRequired());
					templateLineItemField.setFieldName(templateLineItemFieldDetails.getFieldName());
					templateLineItemField.setAdditionalPrompt(templateLineItemFieldDetails.getAdditionalPrompt());
					templateLineItemField.setWidth(templateLineItemFieldDetails.getWidth());
					templateLineItemField.setLookUpMasterType(templateLineItemFieldDetails.getLookUpMasterType());
					templateLineItemField.setLength((templateLineItemFieldDetails.getLength()));
					templateLineItemField.setDecimalPlaces((templateLineItemFieldDetails.getDecimalPlaces()));
					templateLineItemField.setHelpString(templateLineItemFieldDetails.getHelpString());
					templateLineItemField.setColumnNo((templateLineItemFieldDetails.getColumnNo()));
					templateLineItemField.setRowNo((templateLineItemFieldDetails.getRowNo()));
					templateLineItemField.setUiGroupCode(templateLineItemFieldDetails.getUIGroupCode());
					templateLineItemField.setShowPrompt(templateLineItemFieldDetails.isShowPrompt());
					templateLineItemField.setHideExpression(templateLineItemFieldDetails.getHideExpression());
					templateLineItemField.setRequiredExpression(templateLineItemFieldDetails.getRequiredExpression());
					templateLineItemField.setDisableExpression(templateLineItemFieldDetails.getDisableExpression());
					// Saved straight through the repository instead of TemplateService, one entity
					// per exported line-item field.
					documentDataRepository.save(templateLineItemField);
				}
			}	
			// Answers are keyed by both remapped codes, so a component or configuration code
			// missing from the maps puts null into that part of the key.
			for (TemplateFieldConfigAnswers templateFieldConfigAnswers : templateMaster.getTemplateFieldConfigAnswers()) {
				TemplateFieldConfigAnsId templateFieldConfigAnsId = new TemplateFieldConfigAnsId(); 
				templateFieldConfigAnsId.setApplicationCode(tenantcIdentity.getApplicationCode());
				templateFieldConfigAnsId.setComponentCode(componentcodeMap.get(templateFieldConfigAnswers.getComponentCode()));
				templateFieldConfigAnsId.setConfigurationCode(componentQuestionMap.get(templateFieldConfigAnswers.getConfigurationCode()));
				templateFieldConfigAnsId.setDocumentTemplateCode(template.getId().getTemplateCode());
				templateFieldConfigAnsId.setFieldNo(templateFieldConfigAnswers.getFieldNo());
				templateFieldConfigAnsId.setLineItemBlockNo(templateFieldConfigAnswers.getLineItemBlockNo());
				templateFieldConfigAnsId.setTenantCode(tenantcIdentity.getTenantCode());
				TemplateFieldConfigAns templateFieldConfigAns = new TemplateFieldConfigAns();
				templateFieldConfigAns.setId(templateFieldConfigAnsId);
				templateFieldConfigAns.setShortName(templateFieldConfigAnswers.getShortName());
				templateFieldConfigAns.setSettingNo(templateFieldConfigAnswers.getSettingNo());
				// A null exported answer is stored as an empty string; the lookup value on the
				// next line is passed through unchanged.
				templateFieldConfigAns.setAnswerValue((templateFieldConfigAnswers.getAnswerValue() == null ? "" : templateFieldConfigAnswers.getAnswerValue()));
				templateFieldConfigAns.setAnswerLookupValue(templateFieldConfigAnswers.getAnswerLookupValue());
				templateFieldConfigAns = templateService.saveOrModifyTemplateFieldConfigAnswers(templateFieldConfigAns);
			}
			// UI groups are collected for the whole template and saved in one call after the
			// answers.
			List<TemplateUiGroup> templateUiList = new ArrayList<TemplateUiGroup>(); 
			for (TemplateUiGroupDetails templateUiGroupDetails : templateMaster.getTemplateUiGroupDetails()) {
				TemplateUiGroup templateUiGroup = new TemplateUiGroup();
				TemplateUiGroupId templateUiGroupId = new TemplateUiGroupId();
				templateUiGroupId.setApplicationCode(tenantcIdentity.getApplicationCode());
				templateUiGroupId.setDocumentTemplateCode(template.getId().getTemplateCode());
				// Group code, parent code and main parent code are copied as exported; none of
				// them goes through a mapping.
				templateUiGroupId.setGroupCode(templateUiGroupDetails.getGroupCode());
				templateUiGroupId.setLineItemBlockNo(templateUiGroupDetails.getLineItemBlockNo());
				templateUiGroupId.setTenantCode(tenantcIdentity.getTenantCode());
				templateUiGroup.setId(templateUiGroupId);
				templateUiGroup.setColumnsCount(templateUiGroupDetails.getColumnsCount());
				templateUiGroup.setDisableExpression(templateUiGroupDetails.getDisableExpression());
				templateUiGroup.setGroupName(templateUiGroupDetails.getGroupName());
				templateUiGroup.setHideExpression(templateUiGroupDetails.getHideExpression());
				templateUiGroup.setLevelNo(templateUiGroupDetails.getLevelNo());
				templateUiGroup.setMainParentCode(templateUiGroupDetails.getMainParentCode());
				templateUiGroup.setParentCode(templateUiGroupDetails.getParentCode());
				templateUiGroup.setShowHeading(templateUiGroupDetails.isShowHeading());
				templateUiList.add(templateUiGroup);
			}
			// The template code, the full list and a constant third argument are passed together.
			templateService.saveTemplateUiGroups(template.getId().getTemplateCode(),templateUiList, 0); 
			// Voucher types carry no attributes beyond their key, which combines tenant,
			// application, template code, tag and voucher type code.
			for (TemplateVoucherDetails templateVoucherDetails : templateMaster.getTemplateVoucherDetails()) {
				TemplateVoucherType templateVoucherType = new TemplateVoucherType(); 
				TemplateVoucherTypeId templateVoucherTypeId = new TemplateVoucherTypeId();
				templateVoucherTypeId.setApplicationCode(tenantcIdentity.getApplicationCode());
				templateVoucherTypeId.setTenantCode(tenantcIdentity.getTenantCode());
				templateVoucherTypeId.setDocumentTemplateCode(template.getId().getTemplateCode());
				templateVoucherTypeId.setTag(templateVoucherDetails.getTag());
				templateVoucherTypeId.setVoucherTypeCode(templateVoucherDetails.getVoucherTypeCode());
				templateVoucherType.setId(templateVoucherTypeId);
				// Each voucher type is saved individually as the loop reaches it.
				templateService.saveTemplateVoucherType(templateVoucherType);
			}
			}else {
				// Template already exists: only record its code
				templateMaster.setNewTemplateCode(template.getId().getTemplateCode());
			}
			
		}
		// The same instance that was passed in, now with a new template code on every master,
		// whether the template was created or already existed.
		return templateData;
	}
}
