/*
 * Imports vouchers and document masters from an export in one document transaction and records the
 * old-to-new codes on the shared ImportDataModel. A template map is built first. Each voucher is
 * then reused by name or created. Each document master is then reused or created, and new ones get
 * their line-item blocks, field answers and voucher tags rewritten through the maps. Component,
 * component-question and master maps must already be on the model. New codes are written back onto
 * the export entries, and the later loops read them from there to build the voucher and document
 * master maps.
 */
package com.acme.document.service.conversion;

import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.VoucherMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocMasterService;
import com.acme.document.service.DocumentMasterSettingService;
import com.acme.document.service.VoucherMasterEntryService;
import com.acme.document.service.conversionService.ExportedData;
import com.acme.document.service.conversionService.ExportedData.DocMasterData.DocumentMaster;
import com.acme.document.service.conversionService.ExportedData.DocMasterData.DocumentMaster.DocMasterFieldConfigAnswer;
import com.acme.document.service.conversionService.ExportedData.DocMasterData.DocumentMaster.DocMasterLineItemConfiguration;
import com.acme.document.service.conversionService.ExportedData.DocMasterData.DocumentMaster.DocMasterVoucherTagDetails;
import com.acme.document.service.conversionService.ExportedData.DocMasterData.Voucher;
import com.acme.document.service.conversionService.ExportedData.TemplateData.TemplateMaster;
import com.acme.document.service.model.document.ComponentConfigurationsVM;
import com.acme.document.service.model.document.DocMasterLineItemBlockSettingVM;
import com.acme.document.service.model.document.DocMasterVoucherSettingsViewModel;
import com.acme.document.service.model.document.DocumentMasterSettingsViewModel;
import com.acme.document.service.model.document.VoucherMasterViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ImportDocMasterServiceImpl extends BaseTransactionServiceForDocument implements ImportDocMasterService {

	@Autowired
	private DocMasterService docMasterService;
	
	@Autowired
	private DocumentMasterSettingService docMasterSettingService;
	
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Autowired
	private VoucherMasterEntryService voucherMasterEntryService;
	
	@Autowired
	private ImportMasterService importMasterService;
	

	/**
	 * REQUIRED joins a caller's transaction on this manager or opens one, so a runtime exception
	 * from any save rolls back everything written here.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	@Override
	public void saveDocMasterData(ExportedData importData, ImportDataModel importDataModel) {
		
		Map<Integer, Integer> componentcodeMap = new HashMap<>();
		Map<Integer, Integer> componentQuestionMap = new HashMap<>();
		Map<Integer, Integer> docMasterCodeMap = new HashMap<>();
		
		// These maps are used directly; if an earlier step left them unset, the lookups at the
		// field-answer step throw NullPointerException.
		componentcodeMap = importDataModel.getComponentcodeMap();
		componentQuestionMap = importDataModel.getComponentQuestionMap();
		
		Map<Integer, Integer> templateCodeMap = new HashMap<>();
		// Exported templates already carry their new code, so this only indexes them; a duplicate
		// old code keeps the last entry.
		for (TemplateMaster templateMaster : importData.getTemplateData().getTemplateMaster()) {
			templateCodeMap.put(templateMaster.getTemplateCode(), templateMaster.getNewTemplateCode());
		}
		
		importDataModel.setTemplateCodeMap(templateCodeMap);
		
		// A missing voucher list skips both voucher loops and leaves the voucher map empty.
		if(importData.getDocMasterData().getVoucher() != null) {
		for (Voucher voucher : importData.getDocMasterData().getVoucher()) {

			documentDataRepository.getTenantIdentity();
			VoucherMaster voucherMaster = null;
			// An existing voucher master with the same description and type is reused as is; none
			// of its fields are updated from the export.
			voucherMaster = docMasterSettingService.getVoucherMasterByName(voucher.getDescription(), voucher.getVoucherTypeCode());
			if (voucherMaster == null) {
				VoucherMasterViewModel voucherMasterVM = new VoucherMasterViewModel();
				voucherMasterVM.setVoucherTypeCode(voucher.getVoucherTypeCode());
				voucherMasterVM.setShortName(voucher.getShortName());
				voucherMasterVM.setSeries(voucher.getSeries());
				voucherMasterVM.setLastNo(voucher.getLastNo());
				voucherMasterVM.setDescription(voucher.getDescription());
				voucherMasterVM.setAcTypeCode(voucher.getAcTypeCode());
				
				voucherMaster = voucherMasterEntryService.addVouchMaster(voucherMasterVM);
				voucher.setNewVoucherMasterCode(voucherMaster.getVoucherMasterCode());

			} else {
				voucher.setNewVoucherMasterCode(voucherMaster.getVoucherMasterCode());
			}

		}
		}
		
		Map<Integer, Integer> voucherCodeMap = new HashMap<>();
		if(importData.getDocMasterData().getVoucher() != null) {
		for (Voucher voucher : importData.getDocMasterData().getVoucher()) {

			// Example: exported voucher 5, created or found as 42, gives 5 → 42.
			voucherCodeMap.put(voucher.getVoucherMasterCode(), voucher.getNewVoucherMasterCode());
		}
		}
		importDataModel.setVoucherCodeMap(voucherCodeMap);
		
		
		// This list is iterated without a null check, so the export is expected to supply it.
		for (DocumentMaster documentMaster : importData.getDocMasterData().getDocumentMaster()) {

			documentDataRepository.getTenantIdentity();
			// The lookup uses the new template code when one is mapped and falls back to the
			// exported code otherwise: template 3 mapped to 17 is looked up under 17, and an
			// unmapped 9 under 9.
			DocMaster docMaster = docMasterService.getDocumentMasterByName(templateCodeMap.getOrDefault(documentMaster.getDocumentTemplateCode(), documentMaster.getDocumentTemplateCode()),
					documentMaster.getDescription());

			
			if (docMaster == null) {
				DocumentMasterSettingsViewModel docMasterVM = new DocumentMasterSettingsViewModel();
				docMasterVM.setShortName(documentMaster.getShortName());
				// Unlike the lookup above, this uses get, so an unmapped template code leaves
				// dtCode null.
				docMasterVM.setDtCode(templateCodeMap.get(documentMaster.getDocumentTemplateCode()));
				docMasterVM.setDescription(documentMaster.getDescription());
				docMasterVM.setDefaultseries(documentMaster.getDefaultSeries());
				docMasterVM.setActiveFlag(documentMaster.isIsActive());
				
				docMaster = docMasterSettingService.addDocMaster(docMasterVM);
				// The new code is stored on the export entry so the child records below and the
				// final map can use it.
				documentMaster.setNewDocumentMasterCode(docMaster.getDocumentMasterCode());

				// Only newly created masters receive line items, field answers and voucher tags; a
				// reused master keeps its existing children.
				for (DocMasterLineItemConfiguration docLineItemConfig : documentMaster
						.getDocMasterLineItemConfiguration()) {
					DocMasterLineItemBlockSettingVM docVM = new DocMasterLineItemBlockSettingVM();
					docVM.setDocumentMasterCode(documentMaster.getNewDocumentMasterCode());
					docVM.setBlockCode(docLineItemConfig.getLineItemBlockNo());
					// Account and product group codes are translated through the master lookup
					// with the model's master map, using the two fixed selectors shown.
					docVM.setAccountGroupCode(importMasterService.getMasterData(202, docLineItemConfig.getAccountGroup(), importDataModel.getMasterCodeMap()));
					docVM.setProductGroupCode(importMasterService.getMasterData(102, docLineItemConfig.getProductGroup(), importDataModel.getMasterCodeMap()));
					docMasterSettingService.saveOrUpdateRecordInDocMasterLineItemConfig(docVM, new ArrayList<>());

				}

				// All field answers for this master are collected and saved in a single call.
				List<ComponentConfigurationsVM> docMasterConList = new ArrayList<>();
				for (DocMasterFieldConfigAnswer docMasterFieldCon : documentMaster.getDocMasterFieldConfigAnswer()) {
					ComponentConfigurationsVM docConfigVM = new ComponentConfigurationsVM();
					docConfigVM.setShortName(docMasterFieldCon.getShortName());
					docConfigVM.setSettingNo(docMasterFieldCon.getSettingNo());
					docConfigVM.setLineItemBlockNo(docMasterFieldCon.getLineItemBlockNo());
					docConfigVM.setFieldNo(docMasterFieldCon.getFieldNo());
					docConfigVM.setDocumentMasterCode(documentMaster.getNewDocumentMasterCode());
					// A configuration or component code absent from its map yields null here
					// rather than the exported value.
					docConfigVM.setCode(componentQuestionMap.get(docMasterFieldCon.getConfigurationCode()));
					docConfigVM.setComponentCode(componentcodeMap.get(docMasterFieldCon.getComponentCode()));
					docConfigVM.setValue(docMasterFieldCon.getAnswerValue());
					docConfigVM.setLookup(docMasterFieldCon.getAnswerLookupValue());
					docMasterConList.add(docConfigVM);
				}
				docMasterSettingService.saveOrUpdateRecordInDoMasterConfigAns(docMasterConList, new ArrayList<>());

				for (DocMasterVoucherTagDetails docVoucherTag : documentMaster.getDocMasterVoucherTagDetails()) {
					DocMasterVoucherSettingsViewModel docVoucherVM = new DocMasterVoucherSettingsViewModel();
					docVoucherVM.setDocumentMasterCode(documentMaster.getNewDocumentMasterCode());
					// A tag pointing at a voucher that was not in the export gets a null voucher
					// master code.
					docVoucherVM.setVoucherMasterCode(voucherCodeMap.get(docVoucherTag.getVoucherMasterCode()));
					docVoucherVM.setVoucherTypeCode(docVoucherTag.getVoucherTypeCode());
					docVoucherVM.setTag(docVoucherTag.getTag());
					docMasterSettingService.saveOrUpdateRecordInDocMasterVouchTag(docVoucherVM, new ArrayList<>());
				}

			} else {
				// Recording the existing code keeps reused masters in the final map, so later
				// steps can translate references to them.
				documentMaster.setNewDocumentMasterCode(docMaster.getDocumentMasterCode());
			}
		}
		
		// Built after the loop so it includes created and reused masters alike, e.g. exported 8
		// found as 31 gives 8 → 31.
		for(DocumentMaster documentMaster : importData.getDocMasterData().getDocumentMaster()) {
			docMasterCodeMap.put(documentMaster.getDocumentMasterCode(), documentMaster.getNewDocumentMasterCode());
		}
		
		importDataModel.setDocMasterMap(docMasterCodeMap);
	}

}
