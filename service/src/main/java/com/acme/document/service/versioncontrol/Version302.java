/*
 * Adds the CalValFineWt configuration answer for document template 37 and sets validateInvVoucher
 * to 2 on the line item blocks of seven templates. Each statement has its own try, so one failure
 * does not stop the other, and the method returns true either way.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version302 implements VersionControlable {

	@Autowired
	DocumentDataRepository documentDataRepository;

	@Override
	public boolean runAtStartup() {
		return true;
	}

	@Override
	@Transactional(value="transactionManagerForDocument",readOnly=false,propagation=Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		String query;

		try {

			query = " insert ignore into `template_field_config_ans` (`ApplicationCode`,  `TenantCode`, `DocumentTemplateCode`, `LineItemBlockNo`, `FieldNo`, `ConfigurationCode`,  `ComponentCode`, `ShortName`, `AnswerValue`, `AnswerLookupValue`, `SettingNo`)  values('1','1','37','1','10','5467','5036','CalValFineWt','2','No','0') ";
			documentDataRepository.createSQLQuery(query).executeUpdate();
		} catch (Exception e) {
		}
		
		try {

			// Covers template codes 20, 32, 21, 79, 82, 81 and 74. Running it again changes
			// nothing, because the value is set rather than incremented.
			query = " UPDATE template_lineitem_block   SET validateInvVoucher = 2  WHERE documentTemplateCode IN(20,32,21,79,82,81,74); ";
			documentDataRepository.createSQLQuery(query).executeUpdate();
		} catch (Exception e) {
		}
		
		return true;
	}

}
