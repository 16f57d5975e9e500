/*
 * Fills in a "description" entry on each report row and returns the same list, changed in place.
 * When the row's docOwnCode resolves to a DocumentMain, the text comes from its DocMaster.
 * Otherwise it comes from a Template chosen by scheme type and by whether the row is the scheme's
 * own main document.
 */
package com.acme.document.service;

import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.Template;
import com.acme.document.core.persistence.document.TemplateId;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SchemeDetailsRegisterServiceImpl extends BaseTransactionServiceForDocument
		implements SchemeDetailsRegisterService {

	@Autowired
	DocumentDataRepository documentDataRepository;

	@Override
	public List<Map<String, Object>> getResultListToPrintReport(List<Map<String, Object>> resultList) {

		for (Map<String, Object> map : resultList) {

			// These casts need boxed Long values under both keys; a missing key fails on unboxing.
			long schemeMainDocOwnCode = (long) map.get("schemeMainDocOwnCode");
			long ledgerDocMainOwnCode = (long) map.get("docOwnCode");
			DocumentMain docMain = documentDataRepository.getById(DocumentMain.class,
					Long.parseLong(map.get("docOwnCode").toString()));
			// schemeType must be stored as a Byte; it widens to int for getTemplateDescription.
			byte schemeType = (Byte) map.get("schemeType");
			if (docMain == null) {
				Template template = null;
				// The null template passed in is what comes back when schemeType is not 1, 2 or 3.
				template = getTemplateDescription(schemeMainDocOwnCode, ledgerDocMainOwnCode, schemeType, template);
				if (template == null) {
					map.put("description", "");
				} else {
					map.put("description", template.getName());
				}
				// Skips the DocMaster lookup, which needs a DocumentMain.
				continue;
			}
			Integer docMasterCode = docMain.getDocumentMasterCode();
			DocMaster docMasterEntry = documentDataRepository.getById(DocMaster.class, docMasterCode);
			if (docMasterEntry == null) {
				map.put("description", "");
			} else {
				map.put("description", docMasterEntry.getDescription());
			}
		}

		return resultList;
	}

	/**
	 * Picks the template code from schemeType and whether both document codes match: type 1 gives
	 * 10 when equal and 11 otherwise, type 2 gives 83 or 84, type 3 gives 14 or 15. For example,
	 * type 2 with codes 500 and 501 looks up 84. Any other type does no lookup and returns the
	 * template argument.
	 */
	private Template getTemplateDescription(long schemeMainDocOwnCode, long ledgerDocMainOwnCode, int schemeType,
			Template template) {

		TemplateId id = new TemplateId();
		// The key is scoped to the current tenant's application and tenant codes, so only that
		// tenant's templates are found.
		id.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		id.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		if (schemeType == 1) {
			if (ledgerDocMainOwnCode == schemeMainDocOwnCode) {
				id.setTemplateCode(10);
				template = documentDataRepository.getById(Template.class, id);
			} else {
				id.setTemplateCode(11);
				template = documentDataRepository.getById(Template.class, id);
			}
		} else if (schemeType == 2) {
			if (ledgerDocMainOwnCode == schemeMainDocOwnCode) {
				id.setTemplateCode(83);
				template = documentDataRepository.getById(Template.class, id);
			} else {
				id.setTemplateCode(84);
				template = documentDataRepository.getById(Template.class, id);
			}
		} else if (schemeType == 3) {
			if (ledgerDocMainOwnCode == schemeMainDocOwnCode) {
				id.setTemplateCode(14);
				template = documentDataRepository.getById(Template.class, id);
			} else {
				id.setTemplateCode(15);
				template = documentDataRepository.getById(Template.class, id);
			}
		}
		return template;
	}

}
