/*
 * Registers a yes/no master field, then seeds template answers for component 91 through the
 * document repository in three ordered steps. First it inserts the field definition. Next it
 * copies one blank answer for each pairing of a template field with a configuration question. Last
 * it sets the setting number on one group of those answers. Each statement has its own try block
 * that discards errors, and the method always returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version78 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	public boolean executeQuery() {
		StringBuilder insertFieldDefinitionSql = new StringBuilder("");

		// FieldNo '128' is the same value the third statement writes into settingNo.
		insertFieldDefinitionSql.append(" INSERT INTO master_field_definition (ApplicationCode, TenantCode, MasterType, ");
		insertFieldDefinitionSql.append(" FieldNo, FieldName, EntryStatus, DataType, DisplayFormat, FieldLength, ");
		insertFieldDefinitionSql.append(" EntryMode, ChoiceList, UIGroupCode, ToolTip, SecondLanguageTooltip, ");
		insertFieldDefinitionSql.append(" ConfigurationLevel) VALUES ('1', '1', '901', '128', ");
		insertFieldDefinitionSql.append(" 'Give Accounting Effect For Labour Charges Only In Goldsmith Receipt', ");
		insertFieldDefinitionSql.append(" '1', '1', '@S45', '10', '3', '1.Yes|2.No', '223', ");
		insertFieldDefinitionSql.append(" 'Give Accounting Effect For Labour Charges Only In Goldsmith Receipt', ");
		insertFieldDefinitionSql.append(" 'Give Accounting Effect For Labour Charges Only In Goldsmith Receipt', '1')  ");

		try {
			documentDataRepository.createSQLQuery(insertFieldDefinitionSql.toString()).executeUpdate();

		} catch (Exception e) {

		}

		StringBuilder insertTemplateAnswerSql = new StringBuilder("");

		// INSERT IGNORE skips any row that would clash with a unique key, so existing answers
		// survive a rerun. The join on componentcode and tenantcode yields one row per field and
		// question pair. For example, 3 template fields and 2 questions of component 91 in one
		// tenant give 6 rows. Each row has an empty AnswerValue and SettingNo 0, and its
		// ConfigurationCode is taken from the question's owncode.
		insertTemplateAnswerSql.append(" INSERT IGNORE INTO template_field_config_ans (ApplicationCode,tenantCode");
		insertTemplateAnswerSql.append(" ,documenttemplatecode,LineItemBlockNo,FieldNo,ConfigurationCode,");
		insertTemplateAnswerSql.append(" ComponentCode,ShortName,AnswerValue,AnswerLookupValue,SettingNo) ");
		insertTemplateAnswerSql.append(" SELECT a.ApplicationCode,a.tenantCode,a.documenttemplatecode,0,a.FieldNo,");
		insertTemplateAnswerSql.append(" b.owncode,a.ComponentCode,b.ShortName,'','',0 FROM template_field ");
		insertTemplateAnswerSql.append(" a JOIN component_config_question b ON a.componentcode=b.componentcode ");
		insertTemplateAnswerSql.append(" AND a.tenantcode=b.tenantcode WHERE a.componentCode=91  ");

		try {
			documentDataRepository.createSQLQuery(insertTemplateAnswerSql.toString()).executeUpdate();

		} catch (Exception e) {

		}

		StringBuilder updateSettingSql = new StringBuilder("");

		// Must run after the copy above, because it only changes answers that already exist. It is
		// limited to template 36 and the answers whose configurationCode is 5260.
		updateSettingSql.append(" UPDATE template_field_config_ans SET settingNo = 128  ");
		updateSettingSql.append(" WHERE documentTemplateCode = 36 AND componentCode = 91 ");
		updateSettingSql.append(" AND configurationCode = 5260 ");

		try {
			documentDataRepository.createSQLQuery(updateSettingSql.toString()).executeUpdate();

		} catch (Exception e) {

		}

		return true;

	}

}
