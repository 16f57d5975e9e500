/*
 * Runs twenty-one independent statements against the document database in one REQUIRES_NEW
 * transaction on the document transaction manager. There are ten ALTERs that redefine a MasterCode
 * column as BIGINT(11) NOT NULL on different tables, ten inserts that seed autono_generator rows
 * for company 1 and tenant 1, and one ALTER that adds two columns to history_sms_mail_config. Each
 * statement is wrapped in its own try whose catch discards the exception, so a failing statement
 * never stops the ones after it.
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
public class Version26 implements VersionControlable {

	@Autowired
	DocumentDataRepository documentDataRepository;
	
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		
		//ForDocumentDB
		StringBuilder query1 = new StringBuilder("");
		// Only this first ALTER gives MasterCode a DEFAULT of '0'; the column stays NOT NULL, so
		// an insert that omits it stores 0.
		query1.append(" ALTER TABLE `message_doc_template` CHANGE COLUMN `MasterCode` `MasterCode` BIGINT(11) NOT NULL DEFAULT '0'  ");
		// An error here, for example when the table is absent from this database, is dropped and
		// the next ALTER still runs.
		try{
			documentDataRepository.createSQLQuery(query1.toString()).executeUpdate();
		}catch(Exception e){
		}
		
		StringBuilder query2 = new StringBuilder("");
		// Here '0' follows COMMENT, not DEFAULT, so it becomes the column's comment text and the
		// column stays NOT NULL without the default declared on message_doc_template. Queries 3 to
		// 10 repeat this same form on other tables.
		query2.append(" ALTER TABLE `internal_receiver_fixed_master` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL COMMENT '0' ");
		try{
			documentDataRepository.createSQLQuery(query2.toString()).executeUpdate();
		}catch(Exception e){
		}
		
		StringBuilder query3 = new StringBuilder("");
		query3.append(" ALTER TABLE `internal_receiver_master` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL COMMENT '0' ");
		try{
			documentDataRepository.createSQLQuery(query3.toString()).executeUpdate();
		}catch(Exception e){
		}
		
		StringBuilder query4 = new StringBuilder("");
		query4.append(" ALTER TABLE `message_config_master` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL COMMENT '0' ");
		try{
			documentDataRepository.createSQLQuery(query4.toString()).executeUpdate();
		}catch(Exception e){
		}
		
		StringBuilder query5 = new StringBuilder("");
		query5.append(" ALTER TABLE `message_config_question` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL COMMENT '0' ");
		try{
			documentDataRepository.createSQLQuery(query5.toString()).executeUpdate();
		}catch(Exception e){
		}
		
		StringBuilder query6 = new StringBuilder("");
		query6.append(" ALTER TABLE `message_config_ques_ans` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL COMMENT '0' ");
		try{
			documentDataRepository.createSQLQuery(query6.toString()).executeUpdate();
		}catch(Exception e){
		}
		
		StringBuilder query7 = new StringBuilder("");
		query7.append(" ALTER TABLE `message_type_master` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL COMMENT '0' ");
		try{
			documentDataRepository.createSQLQuery(query7.toString()).executeUpdate();
		}catch(Exception e){
		}
		
		StringBuilder query8 = new StringBuilder("");
		query8.append(" ALTER TABLE `schedule_master` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL COMMENT '0' ");
		try{
			documentDataRepository.createSQLQuery(query8.toString()).executeUpdate();
		}catch(Exception e){
		}
		
		StringBuilder query9 = new StringBuilder("");
		query9.append(" ALTER TABLE `schedule_message_master` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL COMMENT '0' ");
		try{
			documentDataRepository.createSQLQuery(query9.toString()).executeUpdate();
		}catch(Exception e){
		}
		
		StringBuilder query10 = new StringBuilder("");
		query10.append(" ALTER TABLE `sms_settings` CHANGE `MasterCode` `MasterCode` BIGINT(11) NOT NULL COMMENT '0' ");
		try{
			// This is the last MasterCode change; the seed rows below are attempted only after all
			// ten table changes have been tried.
			documentDataRepository.createSQLQuery(query10.toString()).executeUpdate();
		}catch(Exception e){
		}
		
		
		
		
		StringBuilder query11 = new StringBuilder("");
		// The ten inserts below share one column list and differ only in Key1; each adds one row
		// with Key2 and Key3 as empty strings and OwnCode '0'.
		query11.append(" INSERT INTO `autono_generator` (`CompCode`, `TenantCode`, `Key1`, `Key2`, `Key3`, `OwnCode`) "
				+ "VALUES ('1', '1', 'msgDocTemp', '', '', '0')  ");
		try{
			// A failed insert is skipped silently, so a missing row for one key does not prevent
			// the rows for the other keys.
			documentDataRepository.createSQLQuery(query11.toString()).executeUpdate();
		}catch(Exception e){
		}
		
		StringBuilder query12 = new StringBuilder("");
		query12.append(" INSERT INTO `autono_generator` (`CompCode`, `TenantCode`, `Key1`, `Key2`, `Key3`, `OwnCode`) "
				+ "VALUES ('1', '1', 'intRecFixMst', '', '', '0') ");
		try{
			documentDataRepository.createSQLQuery(query12.toString()).executeUpdate();
		}catch(Exception e){
		}
		
		StringBuilder query13 = new StringBuilder("");
		query13.append(" INSERT INTO `autono_generator` (`CompCode`, `TenantCode`, `Key1`, `Key2`, `Key3`, `OwnCode`) "
				+ "VALUES ('1', '1', 'intRecMst', '', '', '0') ");
		try{
			documentDataRepository.createSQLQuery(query13.toString()).executeUpdate();
		}catch(Exception e){
		}
		
		StringBuilder query14 = new StringBuilder("");
		query14.append(" INSERT INTO `autono_generator` (`CompCode`, `TenantCode`, `Key1`, `Key2`, `Key3`, `OwnCode`) "
				+ "VALUES ('1', '1', 'msgConfMst', '', '', '0') ");
		try{
			documentDataRepository.createSQLQuery(query14.toString()).executeUpdate();
		}catch(Exception e){
		}
		
		StringBuilder query15 = new StringBuilder("");
		query15.append(" INSERT INTO `autono_generator` (`CompCode`, `TenantCode`, `Key1`, `Key2`, `Key3`, `OwnCode`) "
				+ "VALUES ('1', '1', 'msgConfQu', '', '', '0') ");
		try{
			documentDataRepository.createSQLQuery(query15.toString()).executeUpdate();
		}catch(Exception e){
		}
		
		StringBuilder query16 = new StringBuilder("");
		query16.append(" INSERT INTO `autono_generator` (`CompCode`, `TenantCode`, `Key1`, `Key2`, `Key3`, `OwnCode`) "
				+ "VALUES ('1', '1', 'msgConfQuAns', '', '', '0') ");
		try{
			documentDataRepository.createSQLQuery(query16.toString()).executeUpdate();
		}catch(Exception e){
		}		
		
		StringBuilder query17 = new StringBuilder("");
		query17.append(" INSERT INTO `autono_generator` (`CompCode`, `TenantCode`, `Key1`, `Key2`, `Key3`, `OwnCode`) "
				+ "VALUES ('1', '1', 'msgTypeMst', '', '', '0') ");
		try{
			documentDataRepository.createSQLQuery(query17.toString()).executeUpdate();
		}catch(Exception e){
		}
		
		StringBuilder query18 = new StringBuilder("");
		query18.append(" INSERT INTO `autono_generator` (`CompCode`, `TenantCode`, `Key1`, `Key2`, `Key3`, `OwnCode`) "
				+ "VALUES ('1', '1', 'schMst', '', '', '0') ");
		try{
			documentDataRepository.createSQLQuery(query18.toString()).executeUpdate();
		}catch(Exception e){
		}
		
		StringBuilder query19 = new StringBuilder("");
		query19.append(" INSERT INTO `autono_generator` (`CompCode`, `TenantCode`, `Key1`, `Key2`, `Key3`, `OwnCode`) "
				+ "VALUES ('1', '1', 'schMsgMst', '', '', '0') ");
		try{
			documentDataRepository.createSQLQuery(query19.toString()).executeUpdate();
		}catch(Exception e){
		}	
		
		StringBuilder query20 = new StringBuilder("");
		query20.append(" INSERT INTO `autono_generator` (`CompCode`, `TenantCode`, `Key1`, `Key2`, `Key3`, `OwnCode`) "
				+ "VALUES ('1', '1', 'smsSett', '', '', '0') ");
		try{
			documentDataRepository.createSQLQuery(query20.toString()).executeUpdate();
		}catch(Exception e){
		}
		
		StringBuilder query21 = new StringBuilder("");
		// Both columns are added in one ALTER, so if either cannot be added, for example because
		// it already exists, neither is added and the error is swallowed.
		query21.append(" ALTER TABLE `history_sms_mail_config`  ")
		.append(" ADD COLUMN `IntRecMstBranchCodes` VARCHAR(500) NULL DEFAULT NULL AFTER `RoleFixedMstCodes`, ")
		.append(" ADD COLUMN `ConfigType` INT(2) NOT NULL DEFAULT '0' AFTER `OperationDateTime` ");
		try{
			documentDataRepository.createSQLQuery(query21.toString()).executeUpdate();
		}catch(Exception e){
		}
		// True is returned even when every statement above failed, so a caller cannot tell from
		// this result whether anything changed.
		return true;
	}
	
}
