/*
 * Adds two yes/no configuration questions for component 91 to component_config_question through
 * the document repository. Each INSERT has its own try block, so if the first fails, for example
 * on a duplicate key when rerun, the second still runs. The method returns true in every case.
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
public class Version77 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	public boolean executeQuery() {
		StringBuilder insertValidateTaxSql = new StringBuilder("");

		insertValidateTaxSql.append(" INSERT INTO component_config_question (OwnCode, ComponentCode, Question, DataType, ");
		insertValidateTaxSql.append(" EntryFormat, EntryMode, ChoiceList, AllowToChangeAtUserLevel, ShortName) ");
		insertValidateTaxSql.append(" VALUES ('5259', '91', 'Validate Tax Amount', '1', '@S10', '3', '1.Yes|2.No', ");
		insertValidateTaxSql.append(" '1', 'validateTaxValue') ");

		try {
			documentDataRepository.createSQLQuery(insertValidateTaxSql.toString()).executeUpdate();

		} catch (Exception e) {

		}

		// Unlike the first row, this one also sets SettingNo to '0'. Version78 later rewrites the
		// setting number of template answers whose configurationCode is 5260, which is this row's
		// OwnCode.
		StringBuilder insertDoNotCalcSql = new StringBuilder("");

		insertDoNotCalcSql.append(" INSERT INTO component_config_question (OwnCode, ComponentCode, Question, ");
		insertDoNotCalcSql.append(" DataType, EntryFormat, EntryMode, ChoiceList, AllowToChangeAtUserLevel, ");
		insertDoNotCalcSql.append(" ShortName, SettingNo) VALUES ('5260', '91',");
		insertDoNotCalcSql.append(" 'Do Not Calculate Tax On Stone Amount', '1', '@S10', '3', '1.Yes|2.No', ");
		insertDoNotCalcSql.append(" '1', 'doNotCalcStoneTax', '0')  ");

		try {
			documentDataRepository.createSQLQuery(insertDoNotCalcSql.toString()).executeUpdate();

		} catch (Exception e) {

		}

		return true;

	}

}
