/*
 * Runs a fixed series of SQL statements that register item-typewise discount masters and related
 * setup. These are two linked master definitions with their fields, UI groups and browse columns,
 * plus a new component, two configuration questions retyped to dates, and a payment column widened
 * in two tables. Master type 134 holds a date range; 135 is its sub-master, naming 134 as parent
 * and holding branch, classification group and three discount percentages. Each statement is built
 * in a fresh StringBuilder, run through the repository, and wrapped in its own try so that a
 * failure skips only that statement. Every insert uses INSERT IGNORE, so a rerun leaves existing
 * keyed rows in place, and the method returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version19 implements VersionControlable {
	
	/**
	 * Injected by Spring. Every statement below is passed as SQL text to its
	 * createSQLQuery(...).executeUpdate().
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	
	/**
	 * REQUIRES_NEW runs the body in a new transaction on the named document transaction manager
	 * and suspends any transaction the caller has open.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		// Master type 134 is the parent record. It has no IsSubmaster or ParentMasterType columns,
		// unlike 135 below.
		StringBuilder sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `master_definition` ");
		sb.append(" (`MasterType`, `Name`, `MasterTable`, `DefaultBrowsingMethod`, `NoOfCharactersInLocator`, `VersionNo`, `IsServerSideForBrowse`, `BrowsePageSize`, `Description`) ");
		sb.append(" VALUES ('134', 'ItemTypewiseDiscount', 'secondary_master', '1', '1', '1.00', '1', '10', 'ItemTypewiseDiscount')  ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();

		}catch(Exception e) {}


		// The builder is replaced before each statement. Appending to the old one would glue two
		// statements into one string.
		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `master_definition` ");
		sb.append(" (`MasterType`, `Name`, `MasterTable`, `IsSubmaster`, `ParentMasterType`, `DefaultBrowsingMethod`, `NoOfCharactersInLocator`, `VersionNo`, `IsServerSideForBrowse`, `BrowsePageSize`, `Description`) ");
		// Links 135 to 134 through ParentMasterType '134' with IsSubmaster '1', so 135's rows hang
		// under a 134 record.
		sb.append(" VALUES ('135', 'ItemTypewiseDiscountDetails', 'secondary_master', '1', '134', '2', '1', '1.00', '1', '10', 'ItemTypewiseDiscountDetails')  ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}




		// FromDate and ToDate form master 134's date range. DataType '3' with format '@D6' is the
		// same pair the question updates near the end apply. Both fields sit in UI group 308,
		// which is created further down.
		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `master_field_definition` ");
		sb.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, ");
		sb.append(" `EntryMode`, `IsRequired`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `VersionNo`)  ");
		sb.append(" VALUES ('1', '1', '134', '1', 'FromDate', '1', '3', '@D6', '10', '1', '1', '308', '1', '1', 'Discount Starts From', 'Discount Starts From', '1.00') ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		// Differs from FromDate only in field number, name, tooltips and entry and column
		// positions 2 instead of 1.
		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `master_field_definition`  ");
		sb.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`,  ");
		sb.append(" `EntryMode`, `IsRequired`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `VersionNo`)  ");
		sb.append(" VALUES ('1', '1', '134', '2', 'ToDate', '1', '3', '@D6', '10', '1', '1', '308', '2', '2', 'Discount Ends', 'Discount Ends', '1.00') ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		// The Branch field of master 135 is a lookup on master type 1, shown through
		// LookupPickListType '2'. It goes in UI group 309 with EntryMode '2', as the
		// classification field below does.
		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `master_field_definition`   ");
		sb.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`,  ");
		sb.append(" `LookupMasterType`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `VersionNo`, `LookupPickListType`)  ");
		sb.append(" VALUES ('1', '1', '135', '1', 'Branch', '1', '1', '@S20', '20', '2', '1', '1', '309', '1', '1', 'Branch', 'branch', '1.00', '2')  ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		// Looks up master type 102. This row lists no VersionNo column, so that column takes
		// whatever the table gives it.
		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `master_field_definition` ");
		sb.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, ");
		sb.append(" `EntryMode`, `IsRequired`, `LookupMasterType`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`)  ");
		sb.append(" VALUES ('1', '1', '135', '2', 'ItemClassificationGroup', '1', '1', '@S20', '20', '2', '1', '102', '309', '2', '2', 'Item Classification Group', 'Item Classification Group') ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		// The three percentage fields share format '@N3.2' with DecimalPlaces '2' and sit in UI
		// group 310. They are not marked required, since IsRequired is omitted.
		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `master_field_definition`  ");
		sb.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, ");
		sb.append(" `EntryMode`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `VersionNo`, `DecimalPlaces`)  ");
		sb.append(" VALUES ('1', '1', '135', '3', 'discountPercentageOnClubbedItem', '1', '2', '@N3.2', '5', '1', '310', '3', '3', 'Discount Percentage on Clubbed Item', 'Discount Percentage on Clubbed Item', '1.00', '2') ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		// Same shape as the clubbed-item percentage; only field number 4, name, tooltips and
		// sequence and column 4 change.
		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `master_field_definition`  ");
		sb.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, ");
		sb.append(" `EntryMode`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `VersionNo`, `DecimalPlaces`) ");
		sb.append(" VALUES ('1', '1', '135', '4', 'discountPercentageOnMaking', '1', '2', '@N3.2', '5', '1', '310', '4', '4', 'Discount Percentage on Making', 'Discount Percentage on Making', '1.00', '2') ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		// Field number 5 completes master 135's five fields, numbered 1 to 5, which the browse
		// definitions below list in order.
		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `master_field_definition`  ");
		sb.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, ");
		sb.append(" `EntryMode`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `VersionNo`, `DecimalPlaces`) ");
		sb.append(" VALUES ('1', '1', '135', '5', 'discountPercentageOnMRP', '1', '2', '@N3.2', '5', '1', '310', '5', '5', 'Discount Percentage on MRP', 'Discount Percentage on MRP', '1.00', '2') ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		// Creates the UI groups whose codes the field rows above already reference: 308 for master
		// 134, and 309 and 310 for master 135.
		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `master_ui_group_master`  ");
		sb.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, `LevelNo`, `SequenceNo`) ");
		sb.append(" VALUES ('1', '1', '134', '308', 'General', '1', '1')  ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `master_ui_group_master`  ");
		sb.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, `LevelNo`, `SequenceNo`)  ");
		sb.append(" VALUES ('1', '1', '135', '309', 'General', '1', '1') ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		// SequenceNo '2' places 'Discount Details' after group 309's 'General' within master 135,
		// at the same level 1.
		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `master_ui_group_master`  ");
		sb.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, `LevelNo`, `SequenceNo`) ");
		sb.append(" VALUES ('1', '1', '135', '310', 'Discount Details', '1', '2') ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		// Browse columns give each field a BrowseSequenceNo equal to its FieldNo. Master 134
		// browses fields 1 and 2 here and in the next statement.
		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `master_browse_definition`  ");
		sb.append("  (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`)  ");
		sb.append(" VALUES ('1', '1', '134', '1', '1') ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `master_browse_definition`  ");
		sb.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`)  ");
		sb.append(" VALUES ('1', '1', '134', '2', '2') ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		// Master 135 browses all five of its fields, in order 1 to 5, across this statement and
		// the four that follow.
		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `master_browse_definition`  ");
		sb.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`)  ");
		sb.append(" VALUES ('1', '1', '135', '1', '1') ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `master_browse_definition`  ");
		sb.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`)  ");
		sb.append(" VALUES ('1', '1', '135', '2', '2') ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `master_browse_definition`  ");
		sb.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`) ");
		sb.append(" VALUES ('1', '1', '135', '3', '3') ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO`master_browse_definition`  ");
		sb.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`)  ");
		sb.append(" VALUES ('1', '1', '135', '4', '4') ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `master_browse_definition`  ");
		sb.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`) ");
		sb.append(" VALUES ('1', '1', '135', '5', '5') ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		// Adds component 5264 with the same numeric format '@N11.2' and two decimal places as
		// elsewhere in its row, and entry mode '1'.
		sb = new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `component_master`  ");
		sb.append(" (`ApplicationCode`, `TenantCode`, `ComponentCode`, `ComponentName`, `ComponentPosition`, `PlaceHolder`, `DataType`, ");
		sb.append(" `EntryFormat`, `EntryMode`, `LookupMasterType`, `CustomComponentDescription`, `HelpString`, `length`, `DecimalPlaces`, `Description`) ");
		sb.append(" VALUES ('1', '1', '5264', 'ItemTypewise Discount', '2', 'ItemTypewise Discount', '2', '@N11.2', '1', '00000000000', 'ItemTypewise Discount', 'ItemTypewise Discount', '15', '2', 'ItemTypewise Discount') ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		// Retypes configuration question 4280 in tenant 1 to the date pair DataType '3' and '@D6'.
		// The next statement does the same for 4281.
		sb = new StringBuilder("");
		sb.append(" UPDATE `component_config_question` SET `DataType` = '3' , `EntryFormat` = '@D6' WHERE `TenantCode` = '1' AND `OwnCode` = '4280' ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		sb = new StringBuilder("");
		sb.append(" UPDATE `component_config_question` SET `DataType` = '3' , `EntryFormat` = '@D6' WHERE `TenantCode` = '1' AND `OwnCode` = '4281' ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		// CHANGE restates the whole column definition, so any attribute the column must keep has
		// to be written into this text. In MySQL an ALTER TABLE also commits implicitly, so it is
		// not undone with the surrounding transaction.
		sb = new StringBuilder("");
		sb.append(" ALTER TABLE `document_payment_detail` CHANGE `AuthorizationNo` `AuthorizationNo` VARCHAR(100) ");
		try {

			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		// The history table gets the same VARCHAR(100) width, so copied payment rows fit in both
		// tables.
		sb = new StringBuilder("");
		sb.append(" ALTER TABLE `hist_doc_payment_detail` CHANGE `AuthorizationNo` `AuthorizationNo` VARCHAR(100) ");
		try {

			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}

		// Returns true whichever statements failed, because each catch discards its exception.
		return true;
	}
}
