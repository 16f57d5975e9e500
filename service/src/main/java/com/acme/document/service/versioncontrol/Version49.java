/*
 * Adds a screen that configures SMS and mail per document, a history table for that configuration,
 * a label status home widget, a component config question, a module bundle update and a master
 * field definition to the document database as one version step. executeQuery runs eight
 * statements in sequence, each guarded by its own try block so a failing statement is skipped and
 * the next still runs. Inserts use MySQL INSERT IGNORE and the table uses CREATE TABLE IF NOT
 * EXISTS, so repeating the step leaves existing rows and tables as they are. Two pairs depend on
 * order: the menu row points at module 302, and widget 38 points at module 344.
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
public class Version49 implements VersionControlable{

	/**
	 * Injected by Spring; every statement in executeQuery is run through it.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * REQUIRES_NEW suspends any caller transaction and runs these eight statements in a fresh one
	 * on the document transaction manager.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	public boolean executeQuery() {
		
		//------------------------------------- Query : 1 -------------------------------------
		// Add the Sms Mail Doc Config module.
		
		StringBuilder insertIntoModules = new StringBuilder("");
		// Unlike the widget module inserts, this row also fills Description, giving sixteen
		// columns matched by sixteen values; the quoted Title value spans two append calls, so its
		// stored text includes the spaces from both pieces.
		insertIntoModules.append("insert ignore into `modules` (`ModuleCode`, `Name`, `Title`, `Options`, `Events`, `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`,`ParentModule`, ")
						 .append(" `bundleName`, `engineCode`, `categoryCode`, `IsActive`,`CreationDateTime`, `Description`) VALUES ('302', 'SmsMailDocConfig', 'Sms Mail ")
						 .append(" Doc Config', '', '', '', 'components/SmsMailModule/tpl/menusForSmsMailConfig', '', '1', '0','smsMail', '0', '0', '0','2017-01-01 01:01:01', 'Sms Mail Doc Config') ");
		
		// Each statement gets its own try/catch so that, for instance, a failure creating the
		// history table does not stop queries 4 to 8.
		try {
			documentDataRepository.createSQLQuery(insertIntoModules.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}
		
		//------------------------------------ Query : 2 -------------------------------------
		//Menu Entry
		
		StringBuilder insertIntoMenu = new StringBuilder("");
		// moduleCode '302' links menu entry 5480 to the module from query 1, so the two codes must
		// change together.
		insertIntoMenu.append(" insert ignore into `menu` (`OwnCode`, `MenuName`, `MenuDescription`, `OpenInNewTab`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, ")
						.append(" `SequenceNo`) VALUES ('5480', 'Sms And Mail Doc Configuration', 'Sms And Mail Doc Configuration', '1', '', '', '302', '', '16') ");
		
		try {
			documentDataRepository.createSQLQuery(insertIntoMenu.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}
				
		//------------------------------------ Query : 3 -------------------------------------
		//Create New History Table
		
		StringBuilder createTable = new StringBuilder("");
		// IF NOT EXISTS turns a rerun into a no-op, but it also means column changes made here
		// never reach a table that already exists. OwnCode auto-increments yet is only the third
		// part of the primary key; MySQL requires an auto-increment column to lead some index,
		// which the separate KEY on OwnCode at the end supplies.
		createTable.append(" CREATE TABLE IF NOT EXISTS `history_sms_mail_config` ( ")
				   .append(" `TenantCode` int(11) NOT NULL DEFAULT '0', ")
				   .append(" `CompCode` int(11) NOT NULL DEFAULT '0', ")
				   .append(" `MasterCode` bigint(11) NOT NULL DEFAULT '0', ")
				   .append(" `OwnCode` bigint(11) NOT NULL AUTO_INCREMENT, ")
				   .append(" `Description` varchar(100) DEFAULT NULL, ")
				   .append(" `ShortName` varchar(50) DEFAULT NULL, ")
				   .append(" `DocTemplateCode` int(11) DEFAULT NULL, ")
				   .append(" `AllDocument` tinyint(2) DEFAULT NULL, ")
				   .append(" `ReceiverType` tinyint(2) DEFAULT NULL, ")
				   .append(" `IntRecCode` int(11) DEFAULT NULL, ")
				   .append(" `MessageType` int(11) DEFAULT NULL, ")
				   .append(" `DocSmsMessageTemplate` varchar(300) DEFAULT NULL, ")
				   .append(" `DocEmailMessageTemplate` varchar(300) DEFAULT NULL, ")
				   .append(" `SmsSettingCode` int(11) DEFAULT NULL, ")
				   .append(" `ConditionallySmsMailExpression` varchar(300) DEFAULT NULL, ")
				   .append(" `Active` tinyint(1) DEFAULT NULL, ")
				   .append(" `MailAttatchment` tinyint(1) DEFAULT NULL, ")
				   .append(" `FileName` varchar(100) DEFAULT NULL, ")
				   .append(" `MailHeader` varchar(300) DEFAULT NULL, ")
				   .append(" `MailSubject` varchar(300) DEFAULT NULL, ")
				   .append(" `MailBody` varchar(300) DEFAULT NULL, ")
				   .append(" `MailFooter` varchar(300) DEFAULT NULL, ")
				   .append(" `MailResourceMstCode` int(11) DEFAULT NULL, ")
				   .append(" `CcReceiverType` int(2) DEFAULT NULL, ")
				   .append(" `CcInternalRecCode` int(2) DEFAULT NULL, ")
				   .append(" `MailSmsSend` int(2) DEFAULT NULL, ")
				   .append(" `DocMstCodes` varchar(500) DEFAULT NULL, ")
				   .append(" `ExtRecCodes` varchar(500) DEFAULT NULL, ")
				   .append(" `CcExtRecCodes` varchar(500) DEFAULT NULL, ")
				   .append(" `IntRecMstDescription` varchar(100) DEFAULT NULL, ")
				   .append(" `IntRecType` int(1) DEFAULT NULL, ")
				   .append(" `RoleFixedMstCodes` varchar(500) DEFAULT NULL, ")
				   .append(" `IntRecMstBranchCodes` varchar(500) DEFAULT NULL, ")
				   .append(" `SmsUrl` varchar(500) DEFAULT NULL, ")
				   .append(" `SmsSettingsName` varchar(100) DEFAULT NULL, ")
				   .append(" `SmsDescription` varchar(100) DEFAULT NULL, ")
				   .append(" `SmsCancelFlag` tinyint(1) DEFAULT NULL, ")
				   .append(" `IntRecFixNoName` varchar(50) DEFAULT NULL, ")
				   .append(" `IntRecFixNoDesignation` varchar(50) DEFAULT NULL, ")
				   .append(" `IntRecFixNoMobNo` varchar(20) DEFAULT NULL, ")
				   .append(" `IntRecFixNoEmailId` varchar(50) DEFAULT NULL, ")
				   .append(" `OperationType` tinyint(4) NOT NULL DEFAULT '0', ")
				   .append(" `LogCode` int(11) NOT NULL, ")
				   .append(" `OperationDateTime` datetime DEFAULT NULL, ")
				   .append(" `ConfigType` int(2) NOT NULL DEFAULT '0', ")
				   .append(" PRIMARY KEY (`TenantCode`,`CompCode`,`OwnCode`), ")
				   .append(" KEY `OwnCode` (`OwnCode`) ")
				   .append(" ) ");
		
		try {
			documentDataRepository.createSQLQuery(createTable.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}		
		
		//------------------------------------- Query : 4 -------------------------------------
		// Add Label Status Widget Block Entry in module
		
		StringBuilder insertIntoTable = new StringBuilder("");
		// Module 344 uses the same fifteen positional columns as the widget modules of the
		// previous version step.
		insertIntoTable.append(" INSERT ignore INTO `modules` (`ModuleCode`, `Name`, `Title`, `Options`, `Events`, `EventsConsumed`, `Template`, `Controller`,  ")
					   .append(" `OpenInNewTab`,`ParentModule`, `bundleName`, `engineCode`, `categoryCode`, `IsActive`,`CreationDateTime`)  ")
					   .append(" VALUES ('344', 'labelStatusWidget', 'Label Status', '', '', '', 'components/home/widgets/labelStatusWidget', '', '1','0', 'home', ")
					   .append(" '0', '0', '0','2017-01-01 01:01:01') ");
		
		try {
			documentDataRepository.createSQLQuery(insertIntoTable.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}
		
		//------------------------------------- Query : 5 -------------------------------------
		//insert in widgets table
		
		insertIntoTable = new StringBuilder("");
		// TenantCode '1' and ModuleCode '344' bind widget 38 to the module from query 4.
		insertIntoTable.append("  INSERT IGNORE INTO `widgets` (`TenantCode`, `WidgetCode`, `Name`, `Description`, `ModuleCode`, `MainModuleCode`)  ")
					   .append(" VALUES ('1', '38', 'ShowLabelStatus', 'Show Label Status', '344', '0') ");
		
		try {
			documentDataRepository.createSQLQuery(insertIntoTable.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}
		
		//------------------------------------- Query : 6 -------------------------------------
		// Add the 'Allow Zero Pcs' config question for component 5006.
		
		StringBuilder insertInComponentQuestion = new StringBuilder("");
		// Question 4297 belongs to component 5006; the quoted ChoiceList value spans two append
		// calls, so its text is whatever both pieces contribute, spaces included.
		insertInComponentQuestion.append(" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`,  ")
						.append(" `ChoiceList`,shortName,AllowtoChangeAtUserLevel) VALUES ('4297', '5006', 'Allow Zero Pcs', '1', '@S10', '3', '1.Yes | ")
						.append(" 2.No','allowZeroPcs',1) ");
										
		try {
			documentDataRepository.createSQLQuery(insertInComponentQuestion.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}
		
		//------------------------------------- Query : 7 -------------------------------------
		// Set the bundle names for module 113.
		
		StringBuilder updateInModules = new StringBuilder("");
		// An UPDATE rather than an insert: it overwrites bundleName for tenant 1's module 113 each
		// time it runs, and changes no rows if that module is absent.
		updateInModules.append(" UPDATE `modules` SET `bundleName`='docEntry,docComp' WHERE `TenantCode`='1' and`ModuleCode`='113'  ");	
		
		try {
			documentDataRepository.createSQLQuery(updateInModules.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}
		
		//------------------------------------- Query : 8 -------------------------------------
		// Add the 'Default PineLab CardName' field definition for master type 901.
		
		StringBuilder insertInto = new StringBuilder("");
		// Adds field 126 to master type 901; as with the other inserts, the nineteen values line
		// up with the nineteen listed columns by position.
		insertInto.append(" INSERT IGNORE INTO `master_field_definition` ( ")
					.append(" `ApplicationCode`,  `TenantCode`,  `MasterType`,  `FieldNo`,  `FieldName`,  `EntryStatus`,  `DataType`,  `DisplayFormat`, ")
					.append(" `FieldLength`,  `EntryMode`,  `ChoiceList`,  `SecondLanguageChoiceList`,  `LookupMasterType`,  `FilterExpressionForLookup`, ")
					.append(" `UIGroupCode`,  `EntrySequenceNo`,  `ToolTip`,  `SecondLanguageTooltip`,  `ConfigurationLevel`)  ")
					.append(" VALUES ")
					.append("   (    '1',    '1',    '901',    '126',    'Default PineLab CardName',    '1',    '1',    '@S10',    '10',    '2', ")
					.append("     '',    '',    '210',    '',    '249',    '1',    'Default PineLab Card Name',    'Default PineLab Card Name',    '1'  ) ");	
		
		try {
			documentDataRepository.createSQLQuery(insertInto.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}
		
		// True is returned whether or not any statement succeeded.
		return true;
	}


}
