/*
 * Runs three independent statements in one new document transaction. It inserts a
 * component_config_question row and a report_columns_master row, then adds a nullable udrTag
 * column to report_columns. Each statement has its own try that discards errors, and executeQuery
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
public class Version261 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		
		try {
			// With INSERT IGNORE, MySQL skips the row instead of failing when it would duplicate
			// an existing key, so a second run leaves the first copy untouched.
			String insertConfigQuestion = " insert IGNORE into `component_config_question` (`TenantCode`, `OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `SettingNo`, `GroupingTag`) "
					+ "values('1','5455','121','Tag For User Definable Report','1','@S20','1','','0','1','UdrTag','0',NULL)";
			documentDataRepository.createSQLQuery(insertConfigQuestion).executeUpdate();
		} catch (Exception e) {
		}
		
		try {
			String insertReportColumn = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `Level`,"
					+" `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`) VALUES ('9184', '6', 'Extended Field By Tag', '6', '1', '1', "
					+"'1', '', '3', '60', '1', 'getFieldByTag')";
			documentDataRepository.createSQLQuery(insertReportColumn).executeUpdate();
		} catch (Exception e) {
		}
		
		try {
			// The new column is nullable with no default, so rows already in report_columns get
			// NULL for udrTag.
			String alterReportColumns = " ALTER TABLE `report_columns` ADD COLUMN `udrTag` VARCHAR(50) NULL AFTER `AllowCalculatedFieldInLineItem`";
			documentDataRepository.createSQLQuery(alterReportColumns).executeUpdate();
		} catch (Exception e) {
		}
		
		return true;
	}
	
	/**
	 * Returns a fixed false, whereas Version262 and Version263 return true from the same method.
	 */
	public boolean runAtStartup() {
		return false;
	}
}
