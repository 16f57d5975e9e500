/*
 * Adds one row to master_field_definition in the document database: field 129 of master type 901,
 * a Yes/No choice list in UI group 229. The INSERT IGNORE runs in its own new transaction, and the
 * method returns true whatever happens because the catch discards any error.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version83 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
			StringBuilder masterFieldInsert = new StringBuilder("");
	masterFieldInsert.append(" INSERT IGNORE INTO  `master_field_definition` (`ApplicationCode`, ")
		.append("  `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `ChoiceList`,  ")
		.append(" `UIGroupCode`, `EntrySequenceNo`, `ToolTip`, `SecondLanguageTooltip`, `ConfigurationLevel`) ")
		.append(" VALUES ('1', '1', '901', '129', 'Allow TO Change Print Count', '1', '1', '@S10', '10', '3', '1.Yes|2.No', ")
		.append(" '229', '1', 'Allow TO Change Print Count', 'Allow TO Change Print Count', '2') ");
		// INSERT IGNORE already turns a duplicate key into a warning; the empty catch swallows
		// every other failure too, so the return value never shows whether the row was written.
		try {
			documentDataRepository.createSQLQuery(masterFieldInsert.toString()).executeUpdate();
		}catch(Exception e) {

		}

		return true;
	}
}
