/*
 * Applies one fixed batch of changes: four UPDATEs on field-definition and template-answer rows, a
 * column redefinition on saving_scheme, and a new column on accounts_references. Each statement
 * goes through the one of three injected repositories the code pairs with it and runs in its own
 * try block that discards any exception. A failed statement therefore never stops the later ones,
 * and executeQuery returns true regardless.
 */
package com.acme.document.service.versioncontrol;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class Version16 implements VersionControlable {
	
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Autowired
	private SCMDataRepository scmDataRepository;
	
	@Autowired
	private AccountingDataRepository accountingDataRepository;
	


	@Override
	public boolean executeQuery() {
		
		// The ChoiceList value is one string of numbered options separated by pipes; the UPDATE
		// writes the same literal on every run, so repeating it leaves the row unchanged.
		StringBuilder query1 = new StringBuilder(""); 
		
		query1.append(" UPDATE `master_field_definition` SET `ChoiceList` = '1.Plain (Cash)|2.Rate Booking (avg rate)|3.Metal Booking' ")
		.append(" WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '504' AND `FieldNo` = '4'");
		
		try {
	   		documentDataRepository.createSQLQuery(query1.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
StringBuilder query2 = new StringBuilder(""); 
		
		query2.append(" UPDATE `template_field_config_ans` SET `AnswerLookupValue` = 'AvgRate Saving Scheme' ")
		.append(" WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `DocumentTemplateCode` = '83' AND `LineItemBlockNo` = '0' ")
		.append(" AND `FieldNo` = '7' AND `ConfigurationCode` = '90' ");
		
		try {
	   		documentDataRepository.createSQLQuery(query2.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
StringBuilder query3 = new StringBuilder(""); 
		
		query3.append(" UPDATE `template_field_config_ans` SET `AnswerValue` = '3' WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND ")
		.append(" `DocumentTemplateCode` = '14' AND `LineItemBlockNo` = '0' AND `FieldNo` = '7' AND `ConfigurationCode` = '90' ");
		
		try {
	   		documentDataRepository.createSQLQuery(query3.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
StringBuilder query4 = new StringBuilder(""); 
		
		query4.append(" UPDATE `template_field_config_ans` SET `AnswerValue` = '5' WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND ")
		.append(" `DocumentTemplateCode` = '84' AND `LineItemBlockNo` = '0' AND `FieldNo` = '4' AND `ConfigurationCode` = '96' ");
		
		try {
	   		documentDataRepository.createSQLQuery(query4.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
StringBuilder query5 = new StringBuilder("");
		
		// CHANGE keeps the column name DiscountType but restates its whole definition (type,
		// default 0, NOT NULL and the pipe-separated comment), because MySQL's CHANGE drops any
		// attribute that is not repeated.
		query5.append(" ALTER TABLE `saving_scheme` CHANGE `DiscountType` `DiscountType` INT(11) DEFAULT 0 NOT NULL COMMENT ")
		.append(" '1.Additional Installment|2.Daily Interest|3.Percentage|4.Benefit Value Points'");
		
		try {
			scmDataRepository.createSQLQuery(query5.toString()).executeUpdate();
		}
		catch(Exception ex) { }

StringBuilder query6 = new StringBuilder("");
		
		// AFTER places the new column right after VoucherSeries; if ReferencePersonCode already
		// exists, MySQL rejects the ALTER and the catch below drops the error.
		query6.append(" ALTER TABLE `accounts_references` ADD COLUMN `ReferencePersonCode` INT(11) DEFAULT 0 NOT NULL AFTER `VoucherSeries` ");
		
		
		try {
			accountingDataRepository.createSQLQuery(query6.toString()).executeUpdate();
		}
		catch(Exception ex) { }
		
		return true;
	}

}
