/*
 * Builds an exportable snapshot of document templates for a list of template codes. It loads
 * templates, header fields, line-item blocks, line-item fields, UI groups, voucher types and field
 * configuration answers, each with one bulk call. It then gathers each child list under its parent
 * TemplateMaster by matching the template code, and also the block number for line-item fields.
 * The result holds one TemplateMaster per template the template service returns, in that order.
 * Matching uses nested scans, so cost grows with the number of templates times the rows in each
 * child list.
 */
package com.acme.document.service.conversion;

import com.acme.common.core.utility.DateUtility;
import com.acme.document.core.persistence.document.Template;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateFieldConfigAns;
import com.acme.document.core.persistence.document.TemplateLineitemBlock;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.core.persistence.document.TemplateUiGroup;
import com.acme.document.core.persistence.document.TemplateVoucherType;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.TemplateFieldService;
import com.acme.document.service.TemplateLineItemBlockService;
import com.acme.document.service.TemplateService;
import com.acme.document.service.conversionService.ExportedData.TemplateData.TemplateMaster;
import com.acme.document.service.conversionService.ExportedData.TemplateData.TemplateMaster.TemplateLineItemBlockDetails;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring-managed implementation of ExportTemplateService; getTemplateData does all the work, and
 * the injected services are its only fields.
 */
@Service
public class ImportExportTemplateServiceImpl extends BaseTransactionServiceForDocument implements ExportTemplateService {

	@Autowired
	private TemplateService templateService;

	@Autowired
	private TemplateFieldService templateFieldService;
	
	@Autowired
	private DateUtility dateUtility;
	
	@Autowired
	private TemplateLineItemBlockService templateLineItemBlockService;

	@Override
	public List<TemplateMaster> getTemplateData(List<Integer> templateCodeList) {

		List<TemplateMaster> templateMasterList = new ArrayList<>();

		List<TemplateField> templateFieldList = new ArrayList<>();
		List<Template> templateList = new ArrayList<>();
		List<TemplateLineitemBlock> templateLineitemBlockList = new ArrayList<>();
		List<TemplateLineitemField> templateLineitemField = new ArrayList<>();
		List<TemplateUiGroup> templateUiGroupList = new ArrayList<>();
		List<TemplateVoucherType> templateVoucherTypeList = new ArrayList<>();
		List<TemplateFieldConfigAns> templateFieldConfigAnsList = new ArrayList<>();

		// All seven loads take the same code list, so each child list may hold rows for every
		// requested template; the per-template loop below filters them, and the empty lists
		// created above are replaced by these results.
		templateList = templateService.getDocTemplatesList(templateCodeList);
		templateFieldList = templateFieldService.getDocTemplateFields(templateCodeList);
		templateLineitemBlockList = templateLineItemBlockService.getLineItemBlocks(templateCodeList);
		templateLineitemField = templateLineItemBlockService.getLineitemFields(templateCodeList);
		templateUiGroupList = templateService.getDocTemplateUiGroups(templateCodeList);
		templateVoucherTypeList = templateService.getTemplateVoucherTypes(templateCodeList);
		templateFieldConfigAnsList = templateFieldService.getFieldConfigAnswersList(templateCodeList);

		for (Template template : templateList) {
			// Template code and application code come from the entity's composite id; the template
			// code set here is the key every child loop below compares against.
			TemplateMaster templateMaster = new TemplateMaster();
			templateMaster.setApplicationCode(template.getId().getApplicationCode());
			templateMaster.setTemplateCode(template.getId().getTemplateCode());
			templateMaster.setName(template.getName());
			templateMaster.setShortName(template.getShortName());
			templateMaster.setHasAccountingEffect(template.isHasAccountingEffect());
			templateMaster.setSyncOnlineItemBlockEntry(template.isSyncOnlineItemBlockEntry());
			templateMaster.setTemplateType(template.getTemplateType());
			templateMaster.setIsActive(template.isActive());
			// The creation time is formatted to a string through DateUtility only when present;
			// otherwise the setter is not called and the field keeps whatever default
			// TemplateMaster gives it.
			if (template.getCreationDateTime() != null) {
				templateMaster.setCreationDateTime(
						dateUtility.getLocalDateTimeFormattedString((template.getCreationDateTime())));
			}
			
			List<TemplateMaster.TemplateFieldDetails> templateFieldDetailList = new ArrayList<>();
			for (TemplateField templateField : templateFieldList) {

				// A header field belongs to this template when the template code in its id equals
				// the master's code; for example, with masters for codes 3 and 7, a field whose id
				// carries 7 is copied only into the master for 7.
				if (templateField.getId().getDocumentTemplateCode() == templateMaster.getTemplateCode()) {
					TemplateMaster.TemplateFieldDetails templateFieldDetails = new TemplateMaster.TemplateFieldDetails();
					templateFieldDetails.setApplicationCode(templateField.getId().getApplicationCode());
					templateFieldDetails.setDocumentTemplateCode(templateField.getId().getDocumentTemplateCode());
					templateFieldDetails.setFieldNo(templateField.getId().getFieldNo());
					templateFieldDetails.setFieldName(templateField.getFieldName());
					templateFieldDetails.setSequenceNo((templateField.getSequenceNo()));
					templateFieldDetails.setComponentCode(templateField.getComponentCode());
					templateFieldDetails.setFieldDescription(templateField.getFieldDescription());
					templateFieldDetails.setPrompt(templateField.getPrompt());
					templateFieldDetails.setEntryStatus(templateField.getEntryStatus());
					templateFieldDetails.setEntryFormat(templateField.getEntryFormat());
					templateFieldDetails.setPickListType(templateField.getPickListType());
					templateFieldDetails.setUIGroupCode(templateField.getUiGroupCode());
					templateFieldDetails.setIsRequired(templateField.isIsRequired());
					templateFieldDetails.setAdditionalPrompt(templateField.getAdditionalPrompt());
					templateFieldDetails.setLookUpMasterType(templateField.getLookUpMasterType());
					templateFieldDetails.setColumnNo(templateField.getColumnNo());
					templateFieldDetails.setRowNo(templateField.getRowNo());
					templateFieldDetails.setInputMask(templateField.getInputMask());
					templateFieldDetails.setWidth(templateField.getWidth());
					templateFieldDetails.setHelpString(templateField.getHelpString());
					
					templateFieldDetailList.add(templateFieldDetails);
				}
			}
			
			// This list of TemplateLineItemBlockDetails differs from the entity list
			// templateLineitemBlockList only in letter case; the loop reads the entity list and
			// fills this one, so swapping the two names changes what is read.
			List<TemplateLineItemBlockDetails> templateLineItemBlockList = new ArrayList<>();
			for (TemplateLineitemBlock templateLineitemBlock : templateLineitemBlockList) {
				if (templateLineitemBlock.getId().getDocumentTemplateCode() == templateMaster.getTemplateCode()) {
					TemplateLineItemBlockDetails templateLineItemBlockDetails = new TemplateLineItemBlockDetails();
					templateLineItemBlockDetails.setApplicationCode(templateLineitemBlock.getId().getApplicationCode());
					templateLineItemBlockDetails
							.setDocumentTemplateCode(templateLineitemBlock.getId().getDocumentTemplateCode());
					templateLineItemBlockDetails.setBlockNo(templateLineitemBlock.getId().getBlockNo());
					templateLineItemBlockDetails.setBlockName(templateLineitemBlock.getBlockName());
					templateLineItemBlockDetails.setBlockType(templateLineitemBlock.getBlockType());
					templateLineItemBlockDetails.setHasStockEffect((templateLineitemBlock.getHasStockEffect()));
					templateLineItemBlockDetails.setStockEffect(templateLineitemBlock.getStockEffect());
					templateLineItemBlockDetails.setHasAccountingEffect((templateLineitemBlock.getHasAccountingEffect()));
					templateLineItemBlockDetails.setGenerateLabelNo((templateLineitemBlock.getGenerateLabelNo()));
					templateLineItemBlockDetails.setUIGroupCode(templateLineitemBlock.getUigroupCode());
					templateLineItemBlockDetails.setEntryMode(templateLineitemBlock.getEntryMode());
					templateLineItemBlockDetails.setContinueAdd((templateLineitemBlock.isContinueAdd()));
					templateLineItemBlockDetails.setBrowsePageSize(templateLineitemBlock.getBrowsePageSize());
					templateLineItemBlockDetails.setItemRequired(templateLineitemBlock.getItemRequired());

					templateLineItemBlockList.add(templateLineItemBlockDetails);
				}

			}

			//template field block
			
			for (TemplateLineItemBlockDetails templateBlock : templateLineItemBlockList) {
				// Line-item fields are attached per block, matched on both the template code and
				// the block number. A field with template 5 and block 2 goes only into block 2 of
				// template 5, not into block 2 of any other template.
				List<TemplateLineItemBlockDetails.TemplateLineItemFieldDetails> TempFieldDetails = new ArrayList<>();
				for (TemplateLineitemField templateitemField : templateLineitemField) {
					if (templateitemField.getId().getDocumentTemplateCode() == templateBlock.getDocumentTemplateCode()
							&&
							templateitemField.getId().getLineItemBlockNo() == templateBlock.getBlockNo()) 
				{
						TemplateLineItemBlockDetails.TemplateLineItemFieldDetails tempLineItemFieldDetails = new TemplateLineItemBlockDetails.TemplateLineItemFieldDetails();
						tempLineItemFieldDetails.setApplicationCode(templateitemField.getId().getApplicationCode());
						tempLineItemFieldDetails
								.setDocumentTemplateCode(templateitemField.getId().getDocumentTemplateCode());
						tempLineItemFieldDetails.setLineItemBlockNo(templateitemField.getId().getLineItemBlockNo());
						tempLineItemFieldDetails.setFieldNo(templateitemField.getId().getFieldNo());
						tempLineItemFieldDetails.setSequenceNo(templateitemField.getSequenceNo());
						tempLineItemFieldDetails.setComponentCode(templateitemField.getComponentCode());
						tempLineItemFieldDetails.setFieldDescription(templateitemField.getFieldDescription());
						tempLineItemFieldDetails.setPrompt(templateitemField.getPrompt());
						tempLineItemFieldDetails.setEntryStatus(templateitemField.getEntryStatus());
						tempLineItemFieldDetails.setEntryFormat(templateitemField.getEntryFormat());
						tempLineItemFieldDetails.setPickListType(templateitemField.getPickListType());
						tempLineItemFieldDetails.setIsRequired(templateitemField.getIsRequired());
						tempLineItemFieldDetails.setFieldName(templateitemField.getFieldName());
						tempLineItemFieldDetails.setAdditionalPrompt(templateitemField.getAdditionalPrompt());
						tempLineItemFieldDetails.setWidth(templateitemField.getWidth());
						tempLineItemFieldDetails.setLookUpMasterType(templateitemField.getLookUpMasterType());
						tempLineItemFieldDetails.setHelpString(templateitemField.getHelpString());
						tempLineItemFieldDetails.setColumnNo(templateitemField.getColumnNo());
						tempLineItemFieldDetails.setRowNo(templateitemField.getRowNo());
						tempLineItemFieldDetails.setUIGroupCode(templateitemField.getUiGroupCode());
						tempLineItemFieldDetails.setShowPrompt(templateitemField.isShowPrompt());
						
						TempFieldDetails.add(tempLineItemFieldDetails);
					}
				}
				// Every block receives a list, empty when no field matched, so each block's field
				// details are set even for blocks without fields.
				templateBlock.setTemplateLineItemFieldDetails(TempFieldDetails);
			}
			
			// UI groups are attached at template level even though their id carries a line-item
			// block number; that number is copied so a consumer can relate a group to a block.
			List<TemplateMaster.TemplateUiGroupDetails> templateUiGroupDetails = new ArrayList<>();
			for (TemplateUiGroup templateUiGroup : templateUiGroupList) {
				if (templateUiGroup.getId().getDocumentTemplateCode() == templateMaster.getTemplateCode()) {
					TemplateMaster.TemplateUiGroupDetails templateUiGroupObj = new TemplateMaster.TemplateUiGroupDetails();
					templateUiGroupObj.setApplicationCode(templateUiGroup.getId().getApplicationCode());
					templateUiGroupObj.setDocumentTemplateCode(templateUiGroup.getId().getDocumentTemplateCode());
					templateUiGroupObj.setApplicationCode(templateUiGroup.getId().getApplicationCode());
					templateUiGroupObj.setGroupCode(templateUiGroup.getId().getGroupCode());
					templateUiGroupObj.setLineItemBlockNo(templateUiGroup.getId().getLineItemBlockNo());
					templateUiGroupObj.setGroupName(templateUiGroup.getGroupName());
					templateUiGroupObj.setParentCode(templateUiGroup.getParentCode());
					templateUiGroupObj.setLevelNo(templateUiGroup.getLevelNo());
					templateUiGroupObj.setMainParentCode(templateUiGroup.getMainParentCode());
					templateUiGroupObj.setColumnsCount(templateUiGroup.getColumnsCount());
					templateUiGroupObj.setShowHeading(templateUiGroup.getShowHeading());
					templateUiGroupObj.setDisableExpression(templateUiGroup.getDisableExpression());
					templateUiGroupObj.setHideExpression(templateUiGroup.getHideExpression());
					
					templateUiGroupDetails.add(templateUiGroupObj);
				}
			}
			
			// Voucher type rows expose only id parts here, so the exported detail carries the
			// template code, application code, voucher type code and tag.
			List<TemplateMaster.TemplateVoucherDetails> tempVoucherDetails = new ArrayList<>();
			for (TemplateVoucherType templateVoucherType : templateVoucherTypeList) {
				if (templateVoucherType.getId().getDocumentTemplateCode() == templateMaster.getTemplateCode()) {
					TemplateMaster.TemplateVoucherDetails templateVoucherDetails = new TemplateMaster.TemplateVoucherDetails();
					templateVoucherDetails.setApplicationCode(templateVoucherType.getId().getApplicationCode());
					templateVoucherDetails.setDocumentTemplateCode(templateVoucherType.getId().getDocumentTemplateCode());
					templateVoucherDetails.setApplicationCode(templateVoucherType.getId().getApplicationCode());
					templateVoucherDetails.setVoucherTypeCode(templateVoucherType.getId().getVoucherTypeCode());
					templateVoucherDetails.setTag(templateVoucherType.getId().getTag());
					
					tempVoucherDetails.add(templateVoucherDetails);
				}
			}
			

			// Configuration answers are also attached at template level; the copied block number
			// and field number let a consumer tell which header or line-item field an answer
			// belongs to.
			List<TemplateMaster.TemplateFieldConfigAnswers> TemplateFieldConAns = new ArrayList<>();
			for (TemplateFieldConfigAns templateFieldConfigAns : templateFieldConfigAnsList) {
				if (templateFieldConfigAns.getId().getDocumentTemplateCode() == templateMaster.getTemplateCode()) {
					TemplateMaster.TemplateFieldConfigAnswers templateFieldConfigAnswers = new TemplateMaster.TemplateFieldConfigAnswers();
					templateFieldConfigAnswers
							.setDocumentTemplateCode(templateFieldConfigAns.getId().getDocumentTemplateCode());
					templateFieldConfigAnswers
							.setApplicationCode(templateFieldConfigAns.getId().getApplicationCode());
					templateFieldConfigAnswers
							.setLineItemBlockNo(templateFieldConfigAns.getId().getLineItemBlockNo());
					templateFieldConfigAnswers
							.setFieldNo(templateFieldConfigAns.getId().getFieldNo());
					templateFieldConfigAnswers
							.setConfigurationCode(templateFieldConfigAns.getId().getConfigurationCode());
					templateFieldConfigAnswers
							.setComponentCode(templateFieldConfigAns.getId().getComponentCode());
					templateFieldConfigAnswers
							.setShortName(templateFieldConfigAns.getShortName());
					templateFieldConfigAnswers
							.setAnswerValue(templateFieldConfigAns.getAnswerValue());
					templateFieldConfigAnswers
							.setAnswerLookupValue(templateFieldConfigAns.getAnswerLookupValue());
					templateFieldConfigAnswers
							.setSettingNo(templateFieldConfigAns.getSettingNo());
					
					TemplateFieldConAns.add(templateFieldConfigAnswers);
				}
			}
			
			// Every child list is created inside this iteration, so no list is shared between two
			// TemplateMaster objects, and changing one master's lists leaves the others unchanged.
			templateMaster.setTemplateUiGroupDetails(templateUiGroupDetails);
			templateMaster.setTemplateVoucherDetails(tempVoucherDetails);
			templateMaster.setTemplateFieldConfigAnswers(TemplateFieldConAns);
			templateMaster.setTemplateLineItemBlockDetails(templateLineItemBlockList);
			templateMaster.setTemplateFieldDetails(templateFieldDetailList);
			templateMasterList.add(templateMaster);
		}
// Masters are added in the order of templateList, and one is created for each loaded template,
// even when it has no child rows.
return templateMasterList;
	}

}
