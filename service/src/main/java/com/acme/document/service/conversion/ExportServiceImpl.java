/*
 * Assembles one ExportedData tree for a list of document owner codes. It calls the template,
 * doc-master, document and master-data export services in turn and places their results into the
 * template, doc-master and document sections.
 */
package com.acme.document.service.conversion;

import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.conversionService.ExportedData;
import com.acme.document.service.conversionService.ExportedData.DocMasterData;
import com.acme.document.service.conversionService.ExportedData.DocMasterData.DocumentMaster;
import com.acme.document.service.conversionService.ExportedData.DocMasterData.Voucher;
import com.acme.document.service.conversionService.ExportedData.DocumentData;
import com.acme.document.service.conversionService.ExportedData.DocumentData.AttributeMaster;
import com.acme.document.service.conversionService.ExportedData.DocumentData.DocumentMainDetails;
import com.acme.document.service.conversionService.ExportedData.DocumentData.MasterData;
import com.acme.document.service.conversionService.ExportedData.DocumentData.MasterData.MasterType;
import com.acme.document.service.conversionService.ExportedData.TemplateData;
import com.acme.document.service.conversionService.ExportedData.TemplateData.Component;
import com.acme.document.service.conversionService.ExportedData.TemplateData.TemplateMaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExportServiceImpl extends BaseTransactionServiceForDocument implements ExportService {

	@Autowired
	private ExportDataService exportDataService;
	@Autowired
	private ExportTemplateService exportTemplateService;
	@Autowired
	private ExportDocMasterService exportDocMasterService;
	@Autowired
	private ExportMasterDataService exportMasterDataService;
	@Autowired
	private ExportDocumentService exportDocumentService;

	/**
	 * Template codes lead to component codes, components and template data; doc master codes lead
	 * to document masters, the master code map and vouchers. Each step consumes codes from an
	 * earlier one, so the calls cannot be freely reordered.
	 */
	@Override
	public ExportedData exportData(List<Long> docOwnCodeList) {
		Map<String, Object> docMasterMap = new HashMap<>();
		Map<Integer, List<Integer>> masterMap = new HashMap<>();
		List<AttributeMaster> attributeMasterList = new ArrayList<>();
		Set<Integer> attributeCodeSet = new HashSet<>();
		ExportedData exportedData = new ExportedData();
		TemplateData templateData = new TemplateData();
		DocumentData documentData = new DocumentData();
		DocMasterData docMasterData = new DocMasterData();
		MasterData masterData = new MasterData();
		List<Voucher> voucherList = new ArrayList<>();
		List<Component> componentList = new ArrayList<>();
		List<TemplateMaster> templateMasterList = new ArrayList<>();
		List<DocumentMaster> documentMasterList = new ArrayList<>();
		List<DocumentMainDetails> documentMain = new ArrayList<>();
		List<Integer> componentCodes = new ArrayList<>();
		List<Integer> templateCodes = new ArrayList<>();
		List<Integer> docMasterCodes = new ArrayList<>();
		List<MasterType> mastertypeList = new ArrayList<>();
		List<DocumentMainDetails> documentMainList = new ArrayList<>();

		templateCodes = this.exportDataService.getListTemplateCode(docOwnCodeList);
		componentCodes = this.exportDataService.getListComponentCode(templateCodes);
		componentList = this.exportDataService.getComponentMaster(componentCodes);
		templateMasterList = this.exportTemplateService.getTemplateData(templateCodes);

		docMasterCodes = this.exportDataService.getDocMasterCodes(docOwnCodeList);
		docMasterMap = this.exportDocMasterService.getDocMasterData(docMasterCodes);
		// The keys "docMasterList" and "masterCodeList" must match what getDocMasterData stores.
		// The casts are unchecked, so values with the wrong element types fail only later, where
		// the elements are used.
		documentMasterList = (List<DocumentMaster>) docMasterMap.get("docMasterList");
		masterMap = (Map<Integer, List<Integer>>) docMasterMap.get("masterCodeList");
		voucherList = this.exportDocMasterService.getVoucherMasterData(docMasterCodes);
		// masterMap and the still-empty attributeCodeSet are passed to the document export before
		// getMasterData and getAttributeData read them. Whatever that export adds to them
		// therefore reaches the master and attribute sections, so keep this call ahead of those
		// two.
		documentMainList = this.exportDocumentService.exportDocumentData(docOwnCodeList, masterMap, templateMasterList,
				attributeCodeSet);
		mastertypeList = exportMasterDataService.getMasterData(masterMap);
		attributeMasterList = exportMasterDataService.getAttributeData(attributeCodeSet);

		masterData.setMasterType(mastertypeList);
		templateData.setComponent(componentList);
		templateData.setTemplateMaster(templateMasterList);
		docMasterData.setDocumentMaster(documentMasterList);
		docMasterData.setVoucher(voucherList);

		masterData.setMasterType(mastertypeList);
		documentData.setMasterData(masterData);
		documentData.setDocumentMainDetails(documentMainList);
		documentData.setAttributeMaster(attributeMasterList);
		exportedData.setTemplateData(templateData);
		exportedData.setDocMasterData(docMasterData);
		exportedData.setDocumentData(documentData);
		return exportedData;
	}

}
