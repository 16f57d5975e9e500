/*
 * Creates fifteen MySQL tables for the document module's messaging data: internal receivers,
 * message configuration questions and answers, message document templates, message types,
 * schedules, and SMS settings and sent data. The single method builds each CREATE TABLE IF NOT
 * EXISTS statement in a fresh StringBuilder and runs it through documentDataRepository, one table
 * at a time, in a fixed order. Every table is InnoDB with the latin1 charset. Most tables are
 * keyed by tenant and company columns. Because each statement is guarded by IF NOT EXISTS, calling
 * the method again leaves existing tables, and their current columns, as they are.
 */
package com.acme.document.service.versioncontrol;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring bean implementation for version Control
 * 
 *
 */
@Component
public class Version1 implements VersionControlable {
	
	/**
	 * Supplies createSQLQuery for all fifteen statements; executeUpdate on the returned query runs
	 * each DDL string as it stands, with no parameters bound.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Autowired
	private AccountingDataRepository accountDataRepository;

	/* (non-Javadoc)
	 * @see com.acme.common.data.component.VersionControlable#executeQuery()
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		
		//--------------------------- 
		/** Tables of the document module **/ 
		//---------------------------
		StringBuilder sb;

		/* 1.Table: internal receiver fixed master **/
		sb = new StringBuilder(" CREATE TABLE IF NOT EXISTS `internal_receiver_fixed_master` (");
		// MasterCode defaults to 0 while TenantCode and CompCode default to 1. The primary key
		// combines all three, so one MasterCode can repeat across tenants or companies; for
		// example, (5,1,1) and (5,2,1) can both exist.
		sb.append("  `MasterCode` INT(11) NOT NULL DEFAULT '0',");
		sb.append("  `TenantCode` INT(11) NOT NULL DEFAULT '1',");
		sb.append("  `CompCode` INT(11) NOT NULL DEFAULT '1',");
		// Name, Designation, MobileNo and EmailId are NOT NULL with an empty-string default, so an
		// insert that omits them stores '' rather than NULL.
		sb.append("  `Name` VARCHAR(50) NOT NULL DEFAULT '' COMMENT 'Person Name ',");
		sb.append("  `Designation` VARCHAR(50) NOT NULL DEFAULT '' COMMENT 'Designation',");
		sb.append("  `MobileNo` VARCHAR(20) NOT NULL DEFAULT '' COMMENT 'Mobile No',");
		sb.append("  `EmailId` VARCHAR(50) NOT NULL DEFAULT '' COMMENT 'Email Id',");
		sb.append("  PRIMARY KEY (`MasterCode`,`TenantCode`,`CompCode`)");
		sb.append(") ENGINE=INNODB DEFAULT CHARSET=latin1;");
		// Appending an empty string adds nothing; the statement still ends with the semicolon from
		// the line above.
		sb.append("");
		
		// MySQL commits each CREATE TABLE implicitly. If a later statement fails, the exception
		// leaves this method, but the tables already created by then stay in place.
		documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		
		/* 2.Table: internal receiver fixed master relationship **/
		sb = new StringBuilder("");
		sb.append("CREATE TABLE  IF NOT EXISTS `internal_receiver_fixed_master_relation` (");
		// Rows use a surrogate auto-increment id. The index on the four code columns below is not
		// unique, so the same receiver pair can be stored more than once.
		sb.append(" `id` int(11) NOT NULL AUTO_INCREMENT,");
		sb.append("   `TenantCode` int(11) NOT NULL DEFAULT '1',");
		sb.append("  `CompCode` int(11) NOT NULL DEFAULT '1',");
		// IntReceiverMstCode and IntReceiverFixedMstCode hold codes from the internal receiver
		// master and fixed master tables. No FOREIGN KEY clause is declared, so the database does
		// not check them.
		sb.append("  `IntReceiverMstCode` int(11) NOT NULL DEFAULT '0' COMMENT 'refer internal receiver master table',");
		sb.append("    `IntReceiverFixedMstCode` int(11) NOT NULL DEFAULT '0' COMMENT 'refer internal receiver Fixed No master table',");
		sb.append("    PRIMARY KEY (`id`),");
		// The index leads with TenantCode and CompCode, so it serves lookups of a tenant and
		// company's links, optionally narrowed by master code.
		sb.append("   KEY `internal_receiver_fixed_master_relation_index` (`TenantCode`,`CompCode`,`IntReceiverMstCode`,`IntReceiverFixedMstCode`)");
		sb.append(") ENGINE=INNODB DEFAULT CHARSET=latin1;");
		sb.append("");
		documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
				
		/* 3.Table: internal receiver master **/
		sb = new StringBuilder("");
		sb.append("CREATE TABLE IF NOT EXISTS `internal_receiver_master` (");
		sb.append("  `MasterCode` INT(11) NOT NULL DEFAULT '0',");
		sb.append("  `TenantCode` INT(11) NOT NULL DEFAULT '1',");
		sb.append("  `CompCode` INT(11) NOT NULL DEFAULT '1',");
		sb.append("  `Description` VARCHAR(100) DEFAULT '',");
		// INT(1) sets only a display width in MySQL, so any integer fits. The 1 and 2 meanings
		// live only in the column comment.
		sb.append("  `Type` INT(1) DEFAULT '0' COMMENT '1=fixedNo,2=role wise',");
		sb.append("  PRIMARY KEY (`MasterCode`,`TenantCode`,`CompCode`),");
		// The primary key starts with MasterCode, so this separate key on (TenantCode, CompCode)
		// serves lookups of all masters for one tenant and company.
		sb.append("  KEY `by_fixed_no` (`TenantCode`,`CompCode`)");
		sb.append(") ENGINE=INNODB DEFAULT CHARSET=latin1;");
		sb.append("");
		documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();

		/* 4.Table: internal receiver master roles */
		sb = new StringBuilder("");
		sb.append("CREATE TABLE IF NOT EXISTS `internal_receiver_master_roles` (");
		sb.append("  `Id` INT(11) NOT NULL AUTO_INCREMENT COMMENT 'id',");
		sb.append("  `TenantCode` INT(11) NOT NULL DEFAULT '1',");
		sb.append("  `CompCode` INT(11) NOT NULL DEFAULT '1',");
		// Each row ties a role at a branch to an internal receiver master; several rows per master
		// give the role-wise receiver list.
		sb.append("  `IntReceiverMstCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'refer internal receiver master table',");
		sb.append("  `RoleCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'role code',");
		sb.append("  `RoleName` VARCHAR(50) DEFAULT '' COMMENT 'role name',");
		sb.append("  `BranchCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'branch code',");
		sb.append("  PRIMARY KEY (`Id`),");
		sb.append("  KEY `internal_receiver_master_roles_index` (`TenantCode`,`CompCode`,`RoleCode`,`BranchCode`,`IntReceiverMstCode`)");
		// AUTO_INCREMENT=7 applies only when the table is newly created: the first inserted row
		// then gets Id 7. It has no effect on an existing table.
		sb.append(") ENGINE=INNODB AUTO_INCREMENT=7 DEFAULT CHARSET=latin1;");
		sb.append("");
		documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();

		/* 5.Table: message_config_master */
		sb = new StringBuilder("");
		sb.append("CREATE TABLE IF NOT EXISTS `message_config_master` (");
		sb.append("  `MasterCode` INT(11) NOT NULL DEFAULT '0',");
		sb.append("  `TenantCode` INT(11) NOT NULL DEFAULT '1',");
		sb.append("  `CompCode` INT(11) NOT NULL DEFAULT '1',");
		sb.append("  `Description` VARCHAR(100) DEFAULT '',");
		// MessageType chooses between document-driven and scheduler-driven messages. Medium 3
		// means both the SMS and email server and scheduler codes below apply.
		sb.append("  `MessageType` INT(1) DEFAULT '0' COMMENT '1=Document,2=Scheduler',");
		sb.append("  `Medium` INT(1) DEFAULT '0' COMMENT '1=Sms,2=Email,3=Both',");
		sb.append("  `DocMsgTemplateCode` INT(11) DEFAULT '0' COMMENT 'Fk of Message Document Template Master table',");
		sb.append("  `SchedulerMsgMasterCode` INT(11) DEFAULT '0' COMMENT 'Fk of Scheduler Message Master table',");
		sb.append("  `SmsServerConfigCode` INT(11) DEFAULT '0' COMMENT 'Fk of SMS Server Configuration Master',");
		sb.append("  `SmsSchedulerMasterCode` INT(11) DEFAULT '0' COMMENT 'Fk Scheduler master table',");
		sb.append("  `EmailServerConfigCode` INT(11) DEFAULT '0' COMMENT 'Fk of Email Server Configuration Master',");
		sb.append("  `EmailSchedulerMasterCode` INT(11) DEFAULT '0' COMMENT 'Fk Scheduler master table',");
		// Each secondary key leads with one referenced code followed by tenant and company, so
		// finding configurations that point at a given template or scheduler master uses an index.
		sb.append("  PRIMARY KEY (`MasterCode`,`TenantCode`,`CompCode`),");
		sb.append("  KEY `by_msg_doc_templ` (`DocMsgTemplateCode`,`TenantCode`,`CompCode`),");
		sb.append("  KEY `by_schdu_msg_mst` (`SchedulerMsgMasterCode`,`TenantCode`,`CompCode`),");
		sb.append("  KEY `by_schdu_sms_mst` (`SmsSchedulerMasterCode`,`TenantCode`,`CompCode`),");
		sb.append("  KEY `by_schdu_email_mst` (`EmailSchedulerMasterCode`,`TenantCode`,`CompCode`)");
		sb.append(") ENGINE=INNODB DEFAULT CHARSET=latin1;");
		sb.append("");
		documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();

		/* 6.Table: message_config_ques_ans */
		sb = new StringBuilder("");
		sb.append("CREATE TABLE IF NOT EXISTS  `message_config_ques_ans` (");
		sb.append("  `MasterCode` INT(11) NOT NULL DEFAULT '0',");
		sb.append("  `TenantCode` INT(11) NOT NULL DEFAULT '1',");
		sb.append("  `CompCode` INT(11) NOT NULL DEFAULT '1',");
		// Each answer row points at one question in message_config_question through
		// MessageConfigQuesCode, indexed with tenant and company below.
		sb.append("  `MessageConfigQuesCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'refer message config question master',");
		sb.append("  `ShortName` VARCHAR(50) DEFAULT '',");
		sb.append("  `AnswerValue` VARCHAR(255) DEFAULT '',");
		sb.append("  `AnswerLookupValue` VARCHAR(255) DEFAULT '',");
		sb.append("  `SettingNo` INT(11) DEFAULT '0',");
		sb.append("  PRIMARY KEY (`MasterCode`,`TenantCode`,`CompCode`),");
		sb.append("  KEY `by_config_question` (`MessageConfigQuesCode`,`TenantCode`,`CompCode`)");
		sb.append(") ENGINE=INNODB DEFAULT CHARSET=latin1;");
		sb.append("");
		documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();

		/* 7.Table: message_config_question */
		sb = new StringBuilder("");
		sb.append("CREATE TABLE IF NOT EXISTS `message_config_question` (");
		sb.append("  `MasterCode` INT(11) NOT NULL DEFAULT '0',");
		sb.append("  `TenantCode` INT(11) NOT NULL DEFAULT '1',");
		sb.append("  `CompCode` INT(11) NOT NULL DEFAULT '1',");
		sb.append("  `MessageType` INT(11) DEFAULT '0' COMMENT 'refer message type master',");
		sb.append("  `Question` VARCHAR(100) DEFAULT '' COMMENT 'question',");
		// DataType, EntryFormat, EntryMode, ChoiceList and LookupMasterType describe how an answer
		// is entered. ChoiceList holds up to 200 characters.
		sb.append("  `DataType` TINYINT(4) DEFAULT '0',");
		sb.append("  `EntryFormat` VARCHAR(15) DEFAULT '',");
		sb.append("  `EntryMode` TINYINT(4) DEFAULT '0',");
		sb.append("  `ChoiceList` VARCHAR(200) DEFAULT '',");
		sb.append("  `LookupMasterType` INT(11) DEFAULT '0',");
		sb.append("  `AllowToChangeAtUserLevel` TINYINT(1) DEFAULT '0',");
		sb.append("  `ShortName` VARCHAR(20) DEFAULT '',");
		// SettingNo defaults to NULL here, whereas message_config_ques_ans gives its SettingNo a
		// default of 0.
		sb.append("  `SettingNo` INT(11) DEFAULT NULL,");
		sb.append("  `GroupingTag` VARCHAR(20) DEFAULT '',");
		sb.append("  PRIMARY KEY (`MasterCode`,`TenantCode`,`CompCode`),");
		sb.append("  KEY `by_message_type` (`MessageType`,`TenantCode`,`CompCode`)");
		sb.append(") ENGINE=INNODB DEFAULT CHARSET=latin1;");
		sb.append("");
		documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();

		/* 8.Table: message_doc_masters */
		sb = new StringBuilder("");
		sb.append("CREATE TABLE IF NOT EXISTS `message_doc_masters` (");
		sb.append("  `Id` INT(11) NOT NULL AUTO_INCREMENT COMMENT 'id',");
		sb.append("  `TenantCode` INT(11) NOT NULL DEFAULT '1',");
		// CompCode has no default, unlike the other tables. In strict SQL mode, an insert that
		// omits it is rejected.
		sb.append("  `CompCode` INT(11) NOT NULL,");
		sb.append("  `MsgDocTemplateCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'refer messageDocTemplate tbl',");
		sb.append("  `DocMasterCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'document master code',");
		sb.append("  `DocName` VARCHAR(50) NOT NULL DEFAULT '' COMMENT 'document name',");
		sb.append("  PRIMARY KEY (`Id`),");
		sb.append("  KEY `index_key` (`TenantCode`,`CompCode`,`MsgDocTemplateCode`,`DocMasterCode`)");
		// A newly created table starts Id at 16.
		sb.append(") ENGINE=INNODB AUTO_INCREMENT=16 DEFAULT CHARSET=latin1;");
		sb.append("");
		documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();

		/* 9.Table: message_doc_temp_ext_rec */
		sb = new StringBuilder("");
		sb.append("CREATE TABLE IF NOT EXISTS `message_doc_temp_ext_rec` (");
		sb.append("  `Id` INT(11) NOT NULL AUTO_INCREMENT COMMENT 'id',");
		sb.append("  `TenantCode` INT(11) NOT NULL DEFAULT '1',");
		sb.append("  `CompCode` INT(11) NOT NULL DEFAULT '1',");
		sb.append("  `MsgDocTemplateCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'refer messageDocTemplate tbl',");
		sb.append("  `FieldNo` INT(11) NOT NULL DEFAULT '0' COMMENT 'field no',");
		sb.append("  `FieldName` VARCHAR(50) DEFAULT '' COMMENT 'field name',");
		sb.append("  `LookupMasterType` INT(11) NOT NULL DEFAULT '0' COMMENT 'master type',");
		sb.append("  PRIMARY KEY (`Id`),");
		sb.append("  KEY `message_doc_temp_ext_rec_index` (`TenantCode`,`CompCode`,`MsgDocTemplateCode`,`FieldNo`,`LookupMasterType`)");
		// A newly created table starts Id at 7. The composite index covers the template, field
		// number and lookup type within a tenant and company.
		sb.append(") ENGINE=INNODB AUTO_INCREMENT=7 DEFAULT CHARSET=latin1;");
		sb.append("");
		documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();

		/* 10.Table: message_doc_template */
		sb = new StringBuilder("");
		sb.append("CREATE TABLE IF NOT EXISTS `message_doc_template` (");
		sb.append("  `MasterCode` INT(11) NOT NULL DEFAULT '0',");
		sb.append("  `TenantCode` INT(11) NOT NULL DEFAULT '1',");
		sb.append("  `CompCode` INT(11) NOT NULL DEFAULT '1',");
		sb.append("  `Description` VARCHAR(100) NOT NULL DEFAULT '',");
		sb.append("  `ShortName` VARCHAR(50) NOT NULL DEFAULT '',");
		sb.append("  `DocTemplateCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'doc template code',");
		// AllDocuments selects 1 for all documents, 2 for only the included ones and 3 for
		// excluded ones. The included or excluded documents would be rows in message_doc_masters
		// sharing MsgDocTemplateCode.
		sb.append("  `AllDocuments` INT(2) NOT NULL DEFAULT '0' COMMENT '1=all,2=included,3=excluded',");
		// Here 1 means both receiver types, whereas schedule_message_master uses 1 for Internal
		// and 3 for both, so the codes are not interchangeable between the two tables.
		sb.append("  `ReceiverType` INT(2) NOT NULL DEFAULT '0' COMMENT '1=both,2=Internal,3=external',");
		sb.append("  `InternalReceiverCode` INT(11) DEFAULT '0' COMMENT 'Internal Receiver master code',");
		// The send flags are TINYINT(1), 0 or 1. The matching expression columns hold up to 300
		// characters and default to an empty string.
		sb.append("  `ConditionallySendSms` TINYINT(1) NOT NULL DEFAULT '0' COMMENT '0=no,1=yes',");
		sb.append("  `ConditionallyExpressionSms` VARCHAR(300) DEFAULT '' COMMENT 'using field expression builder',");
		sb.append("  `MessageType` INT(11) NOT NULL DEFAULT '0' COMMENT 'refer MessageTypeMaster mastercode (FK)',");
		sb.append("  `DocSmsMessageTemplate` VARCHAR(300) DEFAULT '' COMMENT 'designed sms template',");
		// This VARCHAR defaults to the string '0', not to an empty string.
		sb.append("  `DocEmailMessageTemplate` VARCHAR(300) DEFAULT '0' COMMENT 'email message mastercode',");
		sb.append("  `ConditionallySendEmail` TINYINT(1) NOT NULL DEFAULT '0',");
		sb.append("  `ConditionallyExpressionEmail` VARCHAR(300) DEFAULT '',");
		sb.append("  `SmsSettingsCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'FK sms_settings',");
		sb.append("  PRIMARY KEY (`MasterCode`,`TenantCode`,`CompCode`),");
		sb.append("  KEY `by_internal_receiver` (`InternalReceiverCode`,`TenantCode`,`CompCode`),");
		// by_doc_master leads with tenant and company and then DocTemplateCode, so templates for
		// one document template within a company are found through the index.
		sb.append("  KEY `by_doc_master` (`TenantCode`,`CompCode`,`DocTemplateCode`)");
		sb.append(") ENGINE=INNODB DEFAULT CHARSET=latin1;");
		sb.append("");
		documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();

		/* 11.Table: message_type_master */
		sb = new StringBuilder("");
		sb.append("CREATE TABLE IF NOT EXISTS `message_type_master` (");
		sb.append("  `MasterCode` INT(11) NOT NULL DEFAULT '0',");
		// TenantCode and CompCode default to 0 in this table, unlike the default of 1 used by the
		// other tables.
		sb.append("  `TenantCode` INT(11) NOT NULL DEFAULT '0',");
		sb.append("  `CompCode` INT(11) NOT NULL DEFAULT '0',");
		sb.append("  `Description` VARCHAR(100) DEFAULT '',");
		sb.append("  `ShortName` VARCHAR(50) DEFAULT '',");
		sb.append("  `MethodName` VARCHAR(100) DEFAULT '',");
		// IsEditable marks whether a message type's fixed SMS and email templates may be changed.
		sb.append("  `IsEditable` TINYINT(1) DEFAULT '0' COMMENT '0=not editable,1=editable',");
		sb.append("  `SmsMessageTemplate` VARCHAR(300) DEFAULT '' COMMENT 'fixed designed sms template',");
		sb.append("  `EmailMessageTemplate` VARCHAR(300) DEFAULT '' COMMENT 'fixed designed email template',");
		sb.append("  PRIMARY KEY (`MasterCode`,`TenantCode`,`CompCode`)");
		sb.append(") ENGINE=INNODB DEFAULT CHARSET=latin1;");
		sb.append("");
		documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();

		/* 12.Table: schedule_master */
		sb = new StringBuilder("");
		sb.append("CREATE TABLE IF NOT EXISTS  `schedule_master` (");
		sb.append("  `MasterCode` INT(11) NOT NULL DEFAULT '0',");
		sb.append("  `TenantCode` INT(11) NOT NULL DEFAULT '1',");
		sb.append("  `CompCode` INT(11) NOT NULL DEFAULT '1',");
		sb.append("  `Description` VARCHAR(100) DEFAULT '' COMMENT 'description',");
		// ScheduleType 1 is repetitive and uses Interval in minutes; 2 is daily and 3 is monthly,
		// with DayOfMonth and Time as the other scheduling columns.
		sb.append("  `ScheduleType` INT(1) DEFAULT '0' COMMENT '1=repetative,2=daily,3=monthly',");
		sb.append("  `DayOfMonth` INT(5) DEFAULT '0' COMMENT 'day of month',");
		sb.append("  `Time` DATETIME DEFAULT NULL COMMENT 'time',");
		// INTERVAL is a reserved word in MySQL, so this column name must stay in backticks here
		// and in any query that uses it.
		sb.append("  `Interval` INT(5) DEFAULT '0' COMMENT 'interval in minutes',");
		sb.append("  PRIMARY KEY (`MasterCode`,`TenantCode`,`CompCode`)");
		sb.append(") ENGINE=INNODB DEFAULT CHARSET=latin1;");
		sb.append("");
		documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();

		/* 13.Table: schedule_message_master */
		sb = new StringBuilder("");
		sb.append("CREATE TABLE IF NOT EXISTS `schedule_message_master` (");
		sb.append("  `MasterCode` INT(11) NOT NULL DEFAULT '0',");
		sb.append("  `TenantCode` INT(11) NOT NULL DEFAULT '1',");
		sb.append("  `CompCode` INT(11) NOT NULL DEFAULT '1',");
		sb.append("  `Description` VARCHAR(100) DEFAULT '',");
		sb.append("  `ShortName` VARCHAR(50) DEFAULT '',");
		sb.append("  `ReceiverType` INT(2) DEFAULT '0' COMMENT '1=Internal,2=external,3=both',");
		sb.append("  `InternalReceiverCode` INT(11) DEFAULT '0' COMMENT 'refer receiver template master',");
		sb.append("  `ExternalReceiverCode` INT(11) DEFAULT '0' COMMENT 'external receiver',");
		sb.append("  `MessageType` INT(11) NOT NULL DEFAULT '0' COMMENT 'refer message type master',");
		sb.append("  PRIMARY KEY (`MasterCode`,`TenantCode`,`CompCode`),");
		sb.append("  KEY `by_msg_type` (`MessageType`,`TenantCode`,`CompCode`),");
		sb.append("  KEY `by_int_receiver` (`InternalReceiverCode`,`TenantCode`,`CompCode`)");
		sb.append(") ENGINE=INNODB DEFAULT CHARSET=latin1;");
		sb.append("");
		documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();

		/* 14.Table: sms_message_data */
		sb = new StringBuilder("");
		sb.append("CREATE TABLE IF NOT EXISTS `sms_message_data` (");
		// No column in this table has a default except Status. An insert must supply tenant,
		// company, code, settings code, number, message, sent time and response text.
		sb.append("  `TenantCode` INT(11) NOT NULL,");
		sb.append("  `CompCode` INT(11) NOT NULL,");
		sb.append("  `MasterCode` INT(11) NOT NULL,");
		sb.append("  `SmsSettingsCode` INT(11) NOT NULL COMMENT 'Sms Settings Master code  FK',");
		sb.append("  `MobileNo` VARCHAR(15) NOT NULL,");
		// Message can hold up to 1000 characters, while the templates it may come from are capped
		// at 300.
		sb.append("  `Message` VARCHAR(1000) NOT NULL,");
		sb.append("  `SentDateTime` DATETIME NOT NULL,");
		// Status records the send outcome: 0 not sent, 1 sent successfully, 2 failed. ResponseTxt
		// keeps the provider's reply text.
		sb.append("  `Status` INT(2) NOT NULL DEFAULT '0' COMMENT ' 0=not send,1=send successfully,2=failed',");
		sb.append("  `ResponseTxt` VARCHAR(300) NOT NULL COMMENT 'SMS provider api response ',");
		// Unlike most tables here, the key order is tenant, company, then MasterCode.
		sb.append("  PRIMARY KEY (`TenantCode`,`CompCode`,`MasterCode`)");
		sb.append(") ENGINE=INNODB DEFAULT CHARSET=latin1;");
		sb.append("");
		documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();

		/* 15.Table: sms_settings */
		sb = new StringBuilder("");
		sb.append("CREATE TABLE IF NOT EXISTS `sms_settings` (");
		sb.append("  `TenantCode` INT(11) NOT NULL,");
		sb.append("  `CompCode` INT(11) NOT NULL,");
		sb.append("  `MasterCode` INT(11) NOT NULL,");
		// Url is NOT NULL with an empty-string default and can hold up to 500 characters.
		// Description is the only nullable column.
		sb.append("  `Url` VARCHAR(500) NOT NULL DEFAULT '',");
		sb.append("  `SettingName` VARCHAR(45) NOT NULL DEFAULT '',");
		sb.append("  `Description` VARCHAR(200) DEFAULT NULL,");
		sb.append("  PRIMARY KEY (`TenantCode`,`CompCode`,`MasterCode`)");
		sb.append(") ENGINE=INNODB DEFAULT CHARSET=latin1;");
		// This last table is created under the same rules as the others; a failure here still
		// leaves the fourteen earlier tables in place.
		documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();

		// true is the only value returned, and only after all fifteen statements have run; a
		// failing statement throws instead of returning false.
		return true;
	}

}
