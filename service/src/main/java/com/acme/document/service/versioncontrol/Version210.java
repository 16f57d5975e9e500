/*
 * Adds a subcategory-change option across two databases. executeQuery calls
 * executeQueryForDocument, which inserts configuration question 5320 for component 141 and then
 * writes a default answer for each matching template field. It then calls
 * executeQueryForInventory, which adds old and new subcategory code columns to
 * inventory_batch_relabling. The question goes in first because the answer insert reads its
 * ShortName through a join on owncode 5320. Every statement catches its own exceptions, so both
 * helpers run and true is returned.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@DistributedTransactionManager.DistributedTx
@Component
public class Version210 implements VersionControlable {

	@Autowired
	DocumentDataRepository documentDataRepository;

	@Autowired
	private InventoryDataRepository invDataRepository;

	/**
	 * No transaction annotation here. Each helper carries its own, naming the document and the
	 * inventory transaction manager respectively.
	 */
	@Override
	public boolean executeQuery() {
		try {
			executeQueryForDocument();

			executeQueryForInventory();
		} catch (Exception e) {
		}

		return true;
	}

	/**
	 * Runs the two inserts in order. Each statement has its own try block, so a failed question
	 * insert does not stop the answer insert, which then matches whatever question 5320 rows
	 * already exist.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForDocument() {

		// ChoiceList '1.Yes|2.No' makes '2' the code for No, and the answer insert below uses that
		// code.
		String componentConfigQuestionQuery = " INSERT IGNORE INTO `component_config_question` "
				+ "(`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, "
				+ "`EntryMode`, `ChoiceList`, "
				+ "`AllowToChangeAtUserLevel`, `ShortName`) "
				+ "VALUES ('5320', '141', 'Allow To Change Subcategory ', '1', '@S10', '3', "
				+ "'1.Yes|2.No', '1', 'changeSubCategory')";
				try {
					documentDataRepository.createSQLQuery(componentConfigQuestionQuery).executeUpdate();
				} catch (Exception e) {
				}

		// Example: a tenant 1 template field with componentcode 141, joined to question 5320 of
		// the same tenant, yields one row with LineItemBlockNo 0, ConfigurationCode 5320,
		// ShortName changeSubCategory, AnswerValue '2', AnswerLookupValue 'No' and SettingNo 0. If
		// no question row with tenantcode 1 exists, the join produces nothing and no rows are
		// written.
		String templateFieldConfigAnsQuery = " INSERT IGNORE INTO template_field_config_ans "
				+ " (ApplicationCode,tenantCode,documenttemplatecode,LineItemBlockNo,FieldNo,ConfigurationCode,ComponentCode,ShortName,"
				+ "AnswerValue,AnswerLookupValue,SettingNo) "
				+ " SELECT a.ApplicationCode,a.tenantCode,a.documenttemplatecode,0,a.FieldNo,b.owncode,a.ComponentCode,b.ShortName,"
				+ "'2','No',0 "
				+ " FROM template_field a JOIN component_config_question b ON a.componentcode=b.componentcode AND a.tenantcode=b.tenantcode "
				+ " WHERE a.componentcode=141 AND a.tenantcode=1 AND b.owncode=5320 ";
				try {
					documentDataRepository.createSQLQuery(templateFieldConfigAnsQuery).executeUpdate();
				} catch (Exception e) {
				} 

		return true;
	}

	/**
	 * Called second by executeQuery, after the document inserts.
	 */
	@Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForInventory() {
		// Both columns are added in one ALTER. Each is NOT NULL DEFAULT 0, so existing rows get 0.
		// On a later run the duplicate column makes the ALTER throw, and the catch below swallows
		// it.
		String alterInventoryBatchRelablingQuery = "ALTER TABLE `inventory_batch_relabling` "
				+ " ADD COLUMN `OldSubCategoryCode` INT(11) DEFAULT 0 NOT NULL AFTER `VoucherNo`, "
				+ " ADD COLUMN `NewSubCategoryCode` INT(11) DEFAULT 0 NOT NULL AFTER `OldSubCategoryCode` ";
		try {
			invDataRepository.createSQLQuery(alterInventoryBatchRelablingQuery).executeUpdate();
		} catch (Exception e) {

		}
		return true;
	}

}
