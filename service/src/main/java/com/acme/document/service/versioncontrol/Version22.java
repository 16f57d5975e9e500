/*
 * Changes the MasterCode column of ten tables to an auto-incrementing BIGINT and creates the
 * history_sms_mail_config table if it is missing, all by sending raw MySQL statements through the
 * document data repository. The one method, executeQuery, builds eleven statements in a fixed
 * order and passes each to createSQLQuery and then executeUpdate. It returns true whatever
 * happened. The class is a Spring component implementing VersionControlable, and Spring injects
 * the repository it uses.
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
public class Version22 implements VersionControlable {
	
	/**
	 * Spring fills this field by injection; it is the only route to the database here, and it
	 * stays null if the class is created with new outside the container.
	 */
	@Autowired
	DocumentDataRepository documentDataRepository;

	/**
	 * Runs in a fresh transaction on the manager named transactionManagerForDocument and suspends
	 * any caller transaction. MySQL commits each ALTER TABLE and CREATE TABLE implicitly, so
	 * statements that succeed stay applied even when a later one fails.
	 */
	@Transactional(value="transactionManagerForDocument", readOnly=false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {
		// Each statement runs on its own; a failing one is ignored and the rest still run.
		StringBuilder q1 = new StringBuilder("");
		// CHANGE with the same old and new name keeps the column name but redefines it as
		// BIGINT(11), NOT NULL and AUTO_INCREMENT; running it again on a column already defined
		// this way leaves the same definition.
		q1.append(" ALTER TABLE `internal_receiver_fixed_master` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL AUTO_INCREMENT ");
		try {
			documentDataRepository.createSQLQuery(q1.toString()).executeUpdate();
		} catch (Exception e) {
		}

		StringBuilder q2 = new StringBuilder("");
		// Same redefinition for internal_receiver_master; an error such as a missing table falls
		// into the empty catch and leaves no log or trace.
		q2.append(" ALTER TABLE `internal_receiver_master` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL AUTO_INCREMENT ");
		try {
			documentDataRepository.createSQLQuery(q2.toString()).executeUpdate();
		} catch (Exception e) {
		}

		StringBuilder q3 = new StringBuilder("");
		q3.append(" ALTER TABLE `message_doc_template` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL AUTO_INCREMENT ");
		try {
			documentDataRepository.createSQLQuery(q3.toString()).executeUpdate();
		} catch (Exception e) {
		}

		StringBuilder q4 = new StringBuilder("");
		// Each query gets its own StringBuilder and try block, so removing or reordering one step
		// does not affect the others.
		q4.append(" ALTER TABLE `message_config_master` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL AUTO_INCREMENT ");
		try {
			documentDataRepository.createSQLQuery(q4.toString()).executeUpdate();
		} catch (Exception e) {
		}



		StringBuilder q5 = new StringBuilder("");
		// q5 to q9 apply the same column change to five more tables, one after another in the
		// listed order.
		q5.append(" ALTER TABLE `message_config_ques_ans` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL AUTO_INCREMENT ");
		try {
			documentDataRepository.createSQLQuery(q5.toString()).executeUpdate();
		} catch (Exception e) {
		}

		StringBuilder q6 = new StringBuilder("");
		q6.append(" ALTER TABLE `message_config_question` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL AUTO_INCREMENT ");
		try {
			documentDataRepository.createSQLQuery(q6.toString()).executeUpdate();
		} catch (Exception e) {
		}

		StringBuilder q7 = new StringBuilder("");
		q7.append(" ALTER TABLE `message_type_master` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL AUTO_INCREMENT ");
		try {
			documentDataRepository.createSQLQuery(q7.toString()).executeUpdate();
		} catch (Exception e) {
		}

		StringBuilder q8 = new StringBuilder("");
		q8.append(" ALTER TABLE `schedule_master` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL AUTO_INCREMENT ");
		try {
			documentDataRepository.createSQLQuery(q8.toString()).executeUpdate();
		} catch (Exception e) {
		}
		
		StringBuilder q9 = new StringBuilder("");
		q9.append(" ALTER TABLE `schedule_message_master` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL AUTO_INCREMENT ");
		try {
			documentDataRepository.createSQLQuery(q9.toString()).executeUpdate();
		} catch (Exception e) {
		}
		StringBuilder q10 = new StringBuilder("");
		// Unlike q1 to q9, this statement also adds an index on MasterCode in the same ALTER,
		// because MySQL accepts AUTO_INCREMENT only on a column that is part of a key.
		q10.append(" ALTER TABLE `sms_settings` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL AUTO_INCREMENT, ADD KEY(`MasterCode`) ");
		try {
			documentDataRepository.createSQLQuery(q10.toString()).executeUpdate();
		} catch (Exception e) {
		}
		
		StringBuilder q11=new StringBuilder("");
		// OwnCode is the auto-increment column but comes third in the primary key, so the trailing
		// KEY `OwnCode` gives it an index of its own where it is the first column, which InnoDB
		// requires. TenantCode, CompCode and MasterCode default to 0 when omitted, and LogCode has
		// no default, so every insert must supply it.
		q11.append(" CREATE TABLE IF NOT EXISTS `history_sms_mail_config` ( ")
		.append(" `TenantCode` int(11) NOT NULL DEFAULT '0', ")
		.append(" `CompCode` int(11) NOT NULL DEFAULT '0', ")
		.append(" `MasterCode` bigint(11) NOT NULL DEFAULT '0', ")
		.append("   `OwnCode` bigint(11) NOT NULL AUTO_INCREMENT, ")
		.append("   `Description` varchar(100) DEFAULT NULL, ")
		.append("   `ShortName` varchar(50) DEFAULT NULL, ")
		.append("   `DocTemplateCode` int(11) DEFAULT NULL, ")
		.append("   `AllDocument` tinyint(2) DEFAULT NULL, ")
		.append("   `ReceiverType` tinyint(2) DEFAULT NULL, ")
		.append("   `IntRecCode` int(11) DEFAULT NULL, ")
		.append("   `MessageType` int(11) DEFAULT NULL, ")
		.append("   `DocSmsMessageTemplate` varchar(300) DEFAULT NULL, ")
		.append("   `DocEmailMessageTemplate` varchar(300) DEFAULT NULL, ")
		.append("   `SmsSettingCode` int(11) DEFAULT NULL, ")
		.append("   `ConditionallySmsMailExpression` varchar(300) DEFAULT NULL, ")
		.append("   `Active` tinyint(1) DEFAULT NULL, ")
		.append("   `MailAttatchment` tinyint(1) DEFAULT NULL, ")
		.append("   `FileName` varchar(100) DEFAULT NULL, ")
		.append("   `MailHeader` varchar(300) DEFAULT NULL, ")
		.append("   `MailSubject` varchar(300) DEFAULT NULL, ")
		.append("   `MailBody` varchar(300) DEFAULT NULL, ")
		.append("   `MailFooter` varchar(300) DEFAULT NULL, ")
		.append("   `MailResourceMstCode` int(11) DEFAULT NULL, ")
		.append("   `CcReceiverType` int(2) DEFAULT NULL, ")
		.append("   `CcInternalRecCode` int(2) DEFAULT NULL, ")
		.append("   `MailSmsSend` int(2) DEFAULT NULL, ")
		.append("   `DocMstCodes` varchar(500) DEFAULT NULL, ")
		.append("   `ExtRecCodes` varchar(500) DEFAULT NULL, ")
		.append("   `CcExtRecCodes` varchar(500) DEFAULT NULL, ")
		.append("   `IntRecMstDescription` varchar(100) DEFAULT NULL, ")
		.append("   `IntRecType` int(1) DEFAULT NULL, ")
		.append("   `RoleFixedMstCodes` varchar(500) DEFAULT NULL, ")
		.append("   `SmsUrl` varchar(500) DEFAULT NULL, ")
		.append("   `SmsSettingsName` varchar(100) DEFAULT NULL, ")
		.append("   `SmsDescription` varchar(100) DEFAULT NULL, ")
		.append("   `SmsCancelFlag` tinyint(1) DEFAULT NULL, ")
		.append("   `IntRecFixNoName` varchar(50) DEFAULT NULL, ")
		.append("   `IntRecFixNoDesignation` varchar(50) DEFAULT NULL, ")
		.append("   `IntRecFixNoMobNo` varchar(20) DEFAULT NULL, ")
		.append("   `IntRecFixNoEmailId` varchar(50) DEFAULT NULL, ")
		.append("   `OperationType` tinyint(4) NOT NULL DEFAULT '0', ")
		.append("   `LogCode` int(11) NOT NULL, ")
		.append("   `OperationDateTime` datetime DEFAULT NULL, ")
		.append("   PRIMARY KEY (`TenantCode`,`CompCode`,`OwnCode`), ")
		.append("   KEY `OwnCode` (`OwnCode`)) ");

	// With IF NOT EXISTS an existing table, even one with different columns, is left unchanged and
	// no error is raised.
	try{
	documentDataRepository.createSQLQuery(q11.toString()).executeUpdate();
	}catch (Exception e){}

			// The result is true even when all eleven statements failed, so callers cannot learn
			// the outcome from it.
			return true;
	}
	

	
}
