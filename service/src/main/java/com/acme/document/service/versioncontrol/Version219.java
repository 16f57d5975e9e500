/*
 * Adds a WeeklyOff field to master type 12 in three steps: a field definition as FieldNo 18, a
 * browse entry for that same MasterType and FieldNo, and a matching WeeklyOff column on
 * branch_info. Each step has its own try with an empty catch, so a failure in one does not stop
 * the rest, and the method returns true in every case.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version219 implements VersionControlable {
	

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument" , readOnly = false, propagation=Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		

		try {

			// WeeklyOff field definition for master type 12
			String sqlQuery = " INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`,  `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`,  `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AngularDirective`,  `InputType`, `LookupPickListType`, `InputMask`, `AdditionalPrompt`, `DefaultValue`) "
					+ "VALUES ('1', '1', '12', '18', 'WeeklyOff', '1',  '1', '@S10', '45', '3', '1', '1.Sunday|2.Monday|3.Tuesday|4.Wednesday|5.Thursday|6.Friday|7.Saturday', '', '0', '', '204', '4', '4',  '', 'Weekly Off', '', '', '0', '', '', '') ";
			
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}

		try {
			// Weekly Off browse definition
			String sqlQuery10 = " INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `PinOrder`)  "
					            + "VALUES ('1', '1', '12', '18', '18', '') ";
			// Keyed by the same MasterType '12' and FieldNo '18' as the definition above, so the
			// two rows describe one field.
			documentDataRepository.createSQLQuery(sqlQuery10).executeUpdate();
		} catch (Exception e) {
		}

		try {
			// Adding WeeklyOff column to branch_info table
			String sqlQuery11 = " ALTER TABLE `branch_info` ADD COLUMN `WeeklyOff` TINYINT(1) DEFAULT 0 NOT NULL AFTER `PrintString8`" ;
			// On a rerun, MySQL rejects the ALTER because the column already exists, and the empty
			// catch discards that error. In MySQL, ALTER TABLE also commits implicitly, so it is
			// not undone with the surrounding transaction.
			documentDataRepository.createSQLQuery(sqlQuery11).executeUpdate();
			
	
		} catch (Exception e) {
		}
		
		return true;	
	}		
}
