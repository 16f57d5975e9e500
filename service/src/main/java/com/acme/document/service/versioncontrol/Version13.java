/*
 * Applies one schema upgrade step to the document database by running four separate ALTER TABLE
 * statements through the document repository. The first reshapes the message template table. The
 * next three each add one flag column, to the SMS settings, internal receiver role and external
 * receiver tables. executeQuery builds each statement in a StringBuilder, runs it with
 * executeUpdate, discards any exception and moves on, so a failing statement never stops the ones
 * after it.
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
public class Version13 implements VersionControlable {

    @Autowired
    DocumentDataRepository documentDataRepository;

    /**
     * Runs under the document transaction manager with REQUIRES_NEW, so it starts its own
     * transaction instead of joining one the caller has open.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {

        StringBuilder docQueryBuilder = new StringBuilder("");

        // This one statement drops the four separate SMS and email condition columns, redefines
        // both template columns as VARCHAR(500) latin1, and adds the new mail columns. Because it
        // is a single ALTER TABLE, a failing clause leaves the whole statement unapplied.
        docQueryBuilder.append(" ALTER TABLE `message_doc_template` DROP COLUMN `ConditionallySendSms`, DROP COLUMN `ConditionallyExpressionSms`, DROP COLUMN ");
        // Every fragment starts and ends with a space so joined pieces stay separate tokens, for
        // example 'VARCHAR ' followed by ' (500)'.
        docQueryBuilder.append(" `ConditionallySendEmail`, DROP COLUMN `ConditionallyExpressionEmail`, CHANGE `DocSmsMessageTemplate` `DocSmsMessageTemplate` VARCHAR ");
        docQueryBuilder.append(" (500) CHARSET latin1 COLLATE latin1_swedish_ci DEFAULT '' NULL COMMENT 'designed sms template', CHANGE `DocEmailMessageTemplate` ");
        docQueryBuilder.append(" `DocEmailMessageTemplate` VARCHAR(500) CHARSET latin1 COLLATE latin1_swedish_ci DEFAULT '0' NULL COMMENT 'email message mastercode', ");
        // Each ADD COLUMN goes AFTER the column added just before it in this same statement,
        // chaining from SmsSettingsCode to MailSmsSend, so reordering these clauses would name a
        // column that does not exist yet.
        docQueryBuilder.append(" ADD COLUMN `ConditinallySmsMailExpression` VARCHAR(500) DEFAULT '' NULL COMMENT 'condition for send sms and mail' AFTER ");
        docQueryBuilder.append(" `SmsSettingsCode`, ADD COLUMN `Active` TINYINT(1) DEFAULT 0 NULL COMMENT '1=active, 0=deactive' AFTER `ConditinallySmsMailExpression`, ");
        docQueryBuilder.append(" ADD COLUMN `MailAttatchment` TINYINT(1) DEFAULT 0 NULL COMMENT '1=attach, 0=not attatch' AFTER `Active`, ADD COLUMN `FileName` VARCHAR ");
        docQueryBuilder.append(" (100) DEFAULT '' NULL COMMENT 'mail attatchment file name' AFTER `MailAttatchment`, ADD COLUMN `MailHeader` VARCHAR(300) DEFAULT '' ");
        docQueryBuilder.append(" NULL COMMENT 'mail header' AFTER `FileName`, ADD COLUMN `MailSubject` VARCHAR(300) DEFAULT '' NULL COMMENT 'mail subject' AFTER ");
        docQueryBuilder.append(" `MailHeader`, ADD COLUMN `MailBody` VARCHAR(300) DEFAULT '' NULL COMMENT 'mail body' AFTER `MailSubject`, ADD COLUMN `MailFooter` ");
        docQueryBuilder.append(" VARCHAR(300) DEFAULT '' NULL COMMENT 'mail footer' AFTER `MailBody`, ADD COLUMN `MailResourceMstCode` INT(11) DEFAULT 0 NULL COMMENT ");
        docQueryBuilder.append(" 'fk mail resource master code' AFTER `MailFooter`, ADD COLUMN `CcReceiverType` INT(2) DEFAULT 0 NULL COMMENT 'for Mail CC =  ");
        docQueryBuilder.append(" 1=both,2=Internal,3=external' AFTER `MailResourceMstCode`, ADD COLUMN `CcIntRecCode` INT(2) DEFAULT 0 NULL COMMENT 'for Mail CC = ");
        docQueryBuilder.append(" Internal Receiver master code' AFTER `CcReceiverType` ");
        docQueryBuilder.append(" , ADD COLUMN `MailSmsSend` INT(2) DEFAULT 0 NULL COMMENT 'flag for enabling or disabling both sms and email ' AFTER `CcIntRecCode` ");

        // Any exception is dropped here; the builder is then replaced and the next statement is
        // tried regardless.
        try {
            this.documentDataRepository.createSQLQuery(docQueryBuilder.toString()).executeUpdate();
        } catch (Exception ex) {

        }
        
        docQueryBuilder = new StringBuilder("");

        docQueryBuilder.append(" ALTER TABLE `sms_settings` ADD COLUMN `CancelFlag` TINYINT(1) DEFAULT 0 NULL COMMENT '1=cancel,0=not cancel' AFTER `Description` ");
        
        try {
            this.documentDataRepository.createSQLQuery(docQueryBuilder.toString()).executeUpdate();
        } catch (Exception ex) {

        }
        
        docQueryBuilder = new StringBuilder("");
        
        // ForCc is NOT NULL with default 0, so rows already in the table get 0 when the column is
        // added.
        docQueryBuilder.append(" ALTER TABLE `internal_receiver_master_roles` ADD COLUMN `ForCc` TINYINT(1) DEFAULT 0 NOT NULL COMMENT '0=not used for mail Cc,a=used for mail Cc' AFTER `BranchCode` ");
        
        try {
            this.documentDataRepository.createSQLQuery(docQueryBuilder.toString()).executeUpdate();
        } catch (Exception ex) {

        }
        
        docQueryBuilder = new StringBuilder("");
        
        docQueryBuilder.append(" ALTER TABLE `message_doc_temp_ext_rec` ADD COLUMN `ForCc` TINYINT(1) DEFAULT 0 NOT NULL COMMENT '0=not used for mail Cc,a=used for mail Cc' AFTER `LookupMasterType` ");
        
        try {
            this.documentDataRepository.createSQLQuery(docQueryBuilder.toString()).executeUpdate();
        } catch (Exception ex) {

        }

        // The result is true whether or not any statement above succeeded.
        return true;

    }

}
