/*
 * Clears AnswerValue to an empty string for one template_field_config_ans row in the document
 * database. The row is picked by application 1, tenant 1, template 42, line block 1, field 2 and
 * configuration 4275. A rerun gives the same result, any error is swallowed, and the method body
 * always returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version9 implements VersionControlable {
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		StringBuilder templateConfigUpdate = new StringBuilder("");
		templateConfigUpdate.append(" UPDATE `template_field_config_ans` SET `AnswerValue` = '' WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `DocumentTemplateCode` = '42' AND `LineItemBlockNo` = '1' AND `FieldNo` = '2' AND `ConfigurationCode` = '4275';  ");
		try {
			documentDataRepository.createSQLQuery(templateConfigUpdate.toString()).executeUpdate();
		}catch(Exception e) {}
		return true;
	}
}
