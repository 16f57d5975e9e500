/*
 * Applies one schema and seed-data step to the document database through DocumentDataRepository
 * native SQL. It inserts a component row named Otp with its settings questions, a UI group with
 * its field definitions, and a module with a menu entry. It then adds two columns to master_role
 * and redefines several value columns as VARCHAR(300). The inserts share one try block, while each
 * ALTER TABLE has its own, so a failing DDL statement does not stop the ones after it. Every
 * exception is caught and discarded, and executeQuery returns true whatever happened.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version221 implements VersionControlable {


	/**
	 * Injected by Spring; every statement in executeQuery goes through it.
	 */
	@Autowired
	DocumentDataRepository documentDataRepository ;

	/**
	 * REQUIRES_NEW runs each call in its own transaction on the document transaction manager,
	 * suspending any transaction the caller has open.
	 */
	@Transactional(value="transactionManagerForDocument",readOnly=false,propagation=Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {

		 // INSERT IGNORE is MySQL syntax that skips a row duplicating an existing key instead of
		 // failing, so rerunning these inserts leaves existing rows as they are. Because they
		 // share this try, the first statement that throws skips every later one in the block,
		 // including the closing UPDATE.
		 try{
			 // Creates component 10003; the next two settings questions carry ComponentCode 10003
			 // and attach to this row by that code.
			 documentDataRepository.createSQLQuery(" INSERT IGNORE INTO `component_master`"
					+ "  (`ApplicationCode`, `TenantCode`, `ComponentCode`, `ComponentType`, "
					+ " `ComponentName`, `ComponentPosition`, `EntryStatus`, `PlaceHolder`, "
					+ " `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, "
					+ " `PickListType`, `CustomComponentDescription`, `HelpString`, `DecimalPlaces`,"
					+ " `TakeFieldNameAsContext`, `Width`, `Active`, `EngineCode`, `Description`, "
					+ " `PersistValue`, `TotalRequired`) "
					+ "VALUES ('1', '1', '10003', '1', 'Otp', '1', '3', 'OTP', '1', '@S150', '1', "
					+ "'', '00000000000', '0', 'OTP Validation For Document', 'Validation On Document Save', '0', "
					+ "'0', '0', '0', '0', 'Validation via OTP on saving document', '0', '0') ").executeUpdate();

			 documentDataRepository.createSQLQuery("INSERT IGNORE INTO `component_config_question` "
					+ "(`TenantCode`, `OwnCode`, `ComponentCode`, `Question`, `DataType`, "
					+ "`EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `SettingNo`) "
					+ "VALUES ('1', '5322', '10003', 'SMS Template', '1', '@S255', '1', '', '0', '1', 'otpSmsTemplate', '0')").executeUpdate();

			 // ChoiceList holds numbered options separated by '|'; every row in this method that
			 // has a non-empty ChoiceList also uses EntryMode 3.
			 documentDataRepository.createSQLQuery("INSERT IGNORE INTO `component_config_question` "
					+ "(`TenantCode`, `OwnCode`, `ComponentCode`, `Question`, `DataType`, "
					+ "`EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `SettingNo`) "
					+ "VALUES ('1', '5323', '10003', 'Deactivate ?', '1', '@S10', '3', '1.Yes|2.No', '0', '1', 'deactivateOtp', '0')").executeUpdate();

			// Unlike the two questions above, this one and the next attach to components 18 and
			// 5142 rather than to 10003.
			documentDataRepository.createSQLQuery("INSERT IGNORE INTO `component_config_question` "
					+ "(`TenantCode`, `OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, "
					+ "`EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `SettingNo`) "
					+ "VALUES ('1', '5326', '18', 'Take OTP For', '1', '@s20', '3', "
					+ "'1.All Orders|2.Only Saving Scheme|3.Only Order Including Repairs|4.Only Customer Order', '0', '1', 'takeOtpFor', '0')").executeUpdate();

			documentDataRepository.createSQLQuery("INSERT IGNORE INTO `component_config_question` "
					+ "(`TenantCode`, `OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`,"
					+ " `EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `SettingNo`) "
					+ "VALUES ('1', '5324', '5142', 'OTP Required?', '1', '@S10', '3', '1.Yes|2.No', '0', '1', 'otpRequired', '0')").executeUpdate();

			 // Creates UI group 323 under MasterType 901; field definitions 140 to 143 below name
			 // 323 in UIGroupCode, while field 144 names group 252 instead.
			 documentDataRepository.createSQLQuery("INSERT IGNORE INTO"
					+ " `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, `Parentcode`, `LevelNo`, `MainParentCode`, `SequenceNo`)"
					+ " VALUES ('1', '1', '901', '323', 'Login OTP Settings', '0', '1', '0', '27')").executeUpdate();

			 // Field 140 is the only field here with LookupMasterType set (18) together with
			 // EntryMode 2 and an empty ChoiceList.
			 documentDataRepository.createSQLQuery("INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`,"
					+ " `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`,"
					+ " `LookupMasterType`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, "
					+ "`FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `VersionNo`, `DecimalPlaces`, `GroupSequenceNo`, "
					+ "`LookupPickListType`, `ColumnMerge`, `ConfigurationLevel`)"
					+ " VALUES ('1', '1', '901', '140', 'SMS Template For Login OTP', '1', '1', '@S100', '10', '2', '0', '', '', '18', '323', '0', '0',"
					+ " 'SMS Template For Login', 'SMS Template For Login', '0', '0.00', '0.00', '1', '0', '0', '0.00', '0', '0', '0', '0', '1')").executeUpdate();

			 // This column list adds CopyFromParent and omits SecondLanguageChoiceList and
			 // LookupMasterType, so those two are left to the table's defaults.
			 documentDataRepository.createSQLQuery("INSERT IGNORE INTO `master_field_definition` "
					+ "(`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`,"
					+ " `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `UIGroupCode`, `EntrySequenceNo`,"
					+ " `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`,"
					+ " `AddInFlatTable`, `IndexRequired`, `VersionNo`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`,"
					+ " `ConfigurationLevel`, `CopyFromParent`) VALUES ('1', '1', '901', '141', 'Mobile Number Of Authorized Person', '1', '1', '@N10', '10', '1',"
					+ " '0', '', '323', '0', '0', 'Enter Comma Seperated Mobile Numbers For OTP Based Login',"
					+ " 'Enter Comma Seperated Mobile Numbers For OTP Based Login', '0', '0.00', '0.00', '1',"
					+ " '0', '0', '0.00', '0', '0', '0', '0', '1', '0')").executeUpdate();

			 documentDataRepository.createSQLQuery("INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, "
					+ "`MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, "
					+ "`FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`,"
					+ " `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, "
					+ "`AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, "
					+ "`InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES ('1', '1', '901', '142', 'Default SMS URL', '1', '1', '@S255', '10', '1',"
					+ " '0', '', '', '', '', '323', '0', '0', 'Default SMS URL ', 'Default SMS URL ', '0', '0.00', '0.00', '1',"
					+ " '0', '0', '', '0.00', '', '0', '0', '0', '0', '', '', '1', '', '0', '0', '0')").executeUpdate();

			 // Field 144 goes into UI group 252, not 323, and its ChoiceList lists 2.No before
			 // 1.Yes.
			 documentDataRepository.createSQLQuery("INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, "
					+ "`MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, "
					+ "`FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`,"
					+ " `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, "
					+ "`AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, "
					+ "`InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`)"
					+ " VALUES ('1', '1', '901', '144', 'Do Not Allow To Change Mobile Number While Editing Customer Record?',"
					+ " '1', '1', '@S15', '10', '3', '0', '2.No|1.Yes', '', '', '', '252', '0', '0',"
					+ " 'Do Not Allow To Change Mobile Number While Editing Customer Record?',"
					+ " 'Do Not Allow To Change Mobile Number While Editing Customer Record?',"
					+ " '0', '0.00', '0.00', '1', '0', '0', '', '0.00', '', '0', '0', '0', '0', '', '', '1', '', '0', '0', '0')").executeUpdate();

			 // Field 143 is inserted after 144 and is the only field here with ConfigurationLevel
			 // 2; the others use 1.
			 documentDataRepository.createSQLQuery("INSERT IGNORE INTO `master_field_definition` "
					+ "(`ApplicationCode`, `TenantCode`, "
					+ "`MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, "
					+ "`EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `FilterExpressionForLookup`, "
					+ "`UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`,"
					+ " `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, "
					+ "`AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, "
					+ "`InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`)"
						+ " VALUES ('1', '1', '901', '143', 'Allow To Skip OTP ?',"
						+ " '1', '1', '@S15', '10', '3', '0', '2.No|1.Yes', '', '', '323', '0', '0',"
						+ " 'Allow To Skip OTP Validation', 'Allow To Skip OTP Validation',"
						+ " '0', '0.00', '0.00', '1', '0', '0', '', '0.00', '', '0', '0', '0', '0', '', '', '2', '', '0', '0', '0')").executeUpdate();

			 // Module 538 is what the menu row inserted next names in moduleCode. CreationDateTime
			 // is a fixed literal, not the current time.
			 documentDataRepository.createSQLQuery("INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`,"
					+ " `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, "
					+ "`EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, "
					+ "`routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, "
					+ "`CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`)"
					+ " VALUES ('1', '1', '538', 'updateCustMobile', 'Update Customer',"
					+ " '1', '', '0', '', '', 'components/master/tpl/custMobUpdate', 'custMobNoCtrl', '1', '0', '0',"
					+ " '1', 'master', '0', '0', '0', '0', '0', '0', '2018-11-27 01:01:01', 'Update Mobile Number Against Customer Record')").executeUpdate();

			documentDataRepository.
					createSQLQuery("INSERT IGNORE INTO `menu` (`ApplicationCode`,"
							+ " `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`,"
							+ " `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, "
							+ "`NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) "
							+ "VALUES ('1', '1', '5587', 'Update Customer Mobile Number', "
							+ "'Update Customer Mobile Number', '0', '0', '0', '1', '0', '', '', '538', '', '')").executeUpdate();

			// This UPDATE needs no IGNORE: rerunning it sets IsRequired to 0 on the same row again
			// and leaves it unchanged. It runs only if every insert above completed without an
			// exception.
			documentDataRepository.
					createSQLQuery("UPDATE `master_field_definition` SET `IsRequired` = '0'"
							+ " WHERE (`ApplicationCode` = '1') and (`TenantCode` = '1') and"
							+ " (`MasterType` = '501') and (`FieldNo` = '8')").executeUpdate();
		 }catch(Exception ex)
		 {

		 }
		 // Each ALTER TABLE has its own try because MySQL raises an error when adding a column
		 // that already exists; on a rerun that error is discarded here and the next statement
		 // still runs. MySQL also commits implicitly around DDL, so these changes are not undone
		 // by a later rollback of this transaction.
		 try {
			 documentDataRepository.createSQLQuery("ALTER TABLE `master_role` "
					+ "ADD COLUMN `sendOtpTo` INT(2) NULL DEFAULT '1' COMMENT '1.Self 2.Different Role 3.Admin' "
					+ "AFTER `LockDate`").executeUpdate();
		 }catch(Exception ex)
		 {

		 }
		 // AFTER sendOtpTo positions this column relative to the one added just above, so
		 // sendOtpTo must already exist, either from that step or from an earlier run.
		 try {
			 documentDataRepository.createSQLQuery("ALTER TABLE `master_role` "
					+ "ADD COLUMN `roleCodeForOtp` INT(11) NULL DEFAULT NULL AFTER `sendOtpTo`").executeUpdate();
		 }catch(Exception ex)
		 {

		 }
		 // CHANGE COLUMN with the same old and new name only redefines the column, so repeating it
		 // on a rerun raises no duplicate-column error; fieldValue becomes NOT NULL with an
		 // empty-string default.
		 try {
			 documentDataRepository.createSQLQuery("ALTER TABLE `secondary_master_detail`"
					+ " CHANGE COLUMN `fieldValue` `fieldValue` VARCHAR(300) NOT NULL DEFAULT '' ").executeUpdate();
		 }catch(Exception ex)
		 {

		 }
		 // Same kind of redefinition, but FieldValue here stays nullable with a NULL default and
		 // keeps a column comment.
		 try{
			 documentDataRepository.createSQLQuery("ALTER TABLE `customization_settings` CHANGE COLUMN `FieldValue`"
					+ " `FieldValue` VARCHAR(300) NULL DEFAULT NULL COMMENT 'Setting Value' ").executeUpdate();
		 }catch(Exception ex)
		 {

		 }
		 // Both history columns are redefined in a single ALTER, so they share one try.
		 try{
			 documentDataRepository.createSQLQuery(" ALTER TABLE `master_change_history`  CHANGE COLUMN `OriginalFieldValue`"
					+ " `OriginalFieldValue` VARCHAR(300) NULL DEFAULT NULL , "
					+ " CHANGE COLUMN `NewFieldValue` `NewFieldValue` VARCHAR(300) NULL DEFAULT NULL ").executeUpdate();
		 }catch(Exception ex)
		 {

		 }

		// Returned whether or not any statement above failed, since every catch block discards its
		// exception.
		return true;
	}

	@Override
	public boolean runAtStartup() {
		// Returns true with no condition.
		return true;
	}

}
