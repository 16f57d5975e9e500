/*
 * Rebuilds the tables of a Quartz JDBC job store, then adds an SMS scheduler job table and two
 * columns on sms_message_data, using MySQL syntax such as backtick quoting, int(11), COMMENT and
 * AFTER. One method runs a fixed list of native SQL statements through DocumentDataRepository in
 * four phases: drop the QRTZ_ tables, create them again with their foreign keys, add their
 * indexes, then apply the SMS changes. The order follows the foreign keys: drops go from child
 * tables to parent tables, and creates go from parents to children. Each run empties the QRTZ_
 * tables. The SMS statements keep existing rows and add the new table and columns only where they
 * are absent.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring registers this class as a bean. Its only state is the injected repository, so calling
 * executeQuery a second time sends the same statements again.
 */
@Component
@DistributedTransactionManager.DistributedTx
public class Version112 implements VersionControlable {

	/**
	 * Spring injects this field. Every statement in executeQuery goes through its
	 * createSQLQuery(...).executeUpdate(), and the row count that executeUpdate returns is never
	 * read.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Recreates the Quartz scheduler tables and indexes and applies the SMS
	 * scheduler schema changes. Each statement is run on its own and a failing
	 * statement is ignored, so this always returns true.
	 * 
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {

		// Dropping starts with the four tables that get no foreign keys in the CREATE statements
		// below, so their place in the drop order has no effect. IF EXISTS lets the drop succeed
		// on a database where the table was never created, such as a first run on an empty schema.
		StringBuilder qryQrtzFiredTriggers = new StringBuilder("");
		qryQrtzFiredTriggers.append(" DROP TABLE IF EXISTS QRTZ_FIRED_TRIGGERS ");
		try {
			this.documentDataRepository.createSQLQuery(qryQrtzFiredTriggers.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder qryQrtzPausedTriggerGrps = new StringBuilder("");
		qryQrtzPausedTriggerGrps.append(" DROP TABLE IF EXISTS QRTZ_PAUSED_TRIGGER_GRPS ");
		try {
			this.documentDataRepository.createSQLQuery(qryQrtzPausedTriggerGrps.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder qryQrtzSchedulerState = new StringBuilder("");
		qryQrtzSchedulerState.append(" DROP TABLE IF EXISTS QRTZ_SCHEDULER_STATE ");
		try {
			this.documentDataRepository.createSQLQuery(qryQrtzSchedulerState.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder qryQrtzLocks = new StringBuilder("");
		qryQrtzLocks.append(" DROP TABLE IF EXISTS QRTZ_LOCKS ");
		try {
			this.documentDataRepository.createSQLQuery(qryQrtzLocks.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// The simple, simprop, cron and blob trigger tables must be dropped before QRTZ_TRIGGERS,
		// because each is created below with a foreign key to it. If the keys are enforced, the
		// database refuses to drop a parent table while a child still references it, and that
		// error would be swallowed by its catch.
		StringBuilder qryQrtzSimpleTriggers = new StringBuilder("");
		qryQrtzSimpleTriggers.append(" DROP TABLE IF EXISTS QRTZ_SIMPLE_TRIGGERS ");
		try {
			this.documentDataRepository.createSQLQuery(qryQrtzSimpleTriggers.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder qryQrtzSimpropTriggers = new StringBuilder("");
		qryQrtzSimpropTriggers.append(" DROP TABLE IF EXISTS QRTZ_SIMPROP_TRIGGERS ");
		try {
			this.documentDataRepository.createSQLQuery(qryQrtzSimpropTriggers.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder qryQrtzCronTriggers = new StringBuilder("");
		qryQrtzCronTriggers.append(" DROP TABLE IF EXISTS QRTZ_CRON_TRIGGERS ");
		try {
			this.documentDataRepository.createSQLQuery(qryQrtzCronTriggers.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder qryQrtzBlobTriggers = new StringBuilder("");
		qryQrtzBlobTriggers.append(" DROP TABLE IF EXISTS QRTZ_BLOB_TRIGGERS ");
		try {
			this.documentDataRepository.createSQLQuery(qryQrtzBlobTriggers.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// QRTZ_TRIGGERS comes after its four child tables and before QRTZ_JOB_DETAILS, which it
		// references through (SCHED_NAME, JOB_NAME, JOB_GROUP).
		StringBuilder qryQrtzTriggers = new StringBuilder("");
		qryQrtzTriggers.append(" DROP TABLE IF EXISTS QRTZ_TRIGGERS ");
		try {
			this.documentDataRepository.createSQLQuery(qryQrtzTriggers.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder qryQrtzJobDetails = new StringBuilder("");
		qryQrtzJobDetails.append(" DROP TABLE IF EXISTS QRTZ_JOB_DETAILS ");
		try {
			this.documentDataRepository.createSQLQuery(qryQrtzJobDetails.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// QRTZ_CALENDARS has no foreign keys in either direction, so dropping it last is safe to
		// reorder.
		StringBuilder qryQrtzCalendars = new StringBuilder("");
		qryQrtzCalendars.append(" DROP TABLE IF EXISTS QRTZ_CALENDARS ");
		try {
			this.documentDataRepository.createSQLQuery(qryQrtzCalendars.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// The parent table is created first so the foreign key in QRTZ_TRIGGERS has a table to
		// resolve against. The flag columns hold single characters in VARCHAR(1) rather than a
		// boolean type. Under the three-part key, job "report" in group "daily" and job "report"
		// in group "weekly" are two separate rows. The same pair under a second SCHED_NAME would
		// be a third row.
		StringBuilder cretQrtztJobDetails = new StringBuilder("");
		cretQrtztJobDetails.append("CREATE TABLE QRTZ_JOB_DETAILS( ").append("SCHED_NAME VARCHAR(120) NOT NULL, ")
				.append("JOB_NAME VARCHAR(200) NOT NULL, ").append("JOB_GROUP VARCHAR(200) NOT NULL, ")
				.append("DESCRIPTION VARCHAR(250) NULL, ").append("JOB_CLASS_NAME VARCHAR(250) NOT NULL, ")
				.append("IS_DURABLE VARCHAR(1) NOT NULL, ").append("IS_NONCONCURRENT VARCHAR(1) NOT NULL, ")
				.append("IS_UPDATE_DATA VARCHAR(1) NOT NULL, ").append("REQUESTS_RECOVERY VARCHAR(1) NOT NULL, ")
				.append("JOB_DATA BLOB NULL, ").append("PRIMARY KEY (SCHED_NAME,JOB_NAME,JOB_GROUP)) ");
		// If this create fails while foreign key checks are on, the QRTZ_TRIGGERS create also
		// fails because its referenced table is missing. The four trigger child tables then fail
		// the same way, and each error is skipped.
		try {
			this.documentDataRepository.createSQLQuery(cretQrtztJobDetails.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// Every trigger row must name an existing job with the same scheduler, job name and job
		// group. The foreign key rejects an insert that points at an unknown job. START_TIME is
		// required, while NEXT_FIRE_TIME, PREV_FIRE_TIME and END_TIME may be null.
		StringBuilder tblQrtzTriggers = new StringBuilder("");
		tblQrtzTriggers.append(" CREATE TABLE QRTZ_TRIGGERS ( ").append(" SCHED_NAME VARCHAR(120) NOT NULL, ")
				.append(" TRIGGER_NAME VARCHAR(200) NOT NULL, ").append(" TRIGGER_GROUP VARCHAR(200) NOT NULL, ")
				.append(" JOB_NAME VARCHAR(200) NOT NULL, ").append(" JOB_GROUP VARCHAR(200) NOT NULL, ")
				.append(" DESCRIPTION VARCHAR(250) NULL, ").append(" NEXT_FIRE_TIME BIGINT(13) NULL, ")
				.append(" PREV_FIRE_TIME BIGINT(13) NULL, ").append(" PRIORITY INTEGER NULL, ")
				.append(" TRIGGER_STATE VARCHAR(16) NOT NULL, ").append(" TRIGGER_TYPE VARCHAR(8) NOT NULL, ")
				.append(" START_TIME BIGINT(13) NOT NULL, ").append(" END_TIME BIGINT(13) NULL, ")
				.append(" CALENDAR_NAME VARCHAR(200) NULL, ").append(" MISFIRE_INSTR SMALLINT(2) NULL, ")
				.append(" JOB_DATA BLOB NULL, ").append(" PRIMARY KEY (SCHED_NAME,TRIGGER_NAME,TRIGGER_GROUP), ")
				.append(" FOREIGN KEY (SCHED_NAME,JOB_NAME,JOB_GROUP) ")
				.append(" REFERENCES QRTZ_JOB_DETAILS(SCHED_NAME,JOB_NAME,JOB_GROUP)) ");
		try {
			this.documentDataRepository.createSQLQuery(tblQrtzTriggers.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// The primary key uses the same three columns as the foreign key. So each QRTZ_TRIGGERS
		// row can have at most one row here, and only if that trigger row exists.
		StringBuilder strQrtzSimpleTriggers = new StringBuilder("");
		strQrtzSimpleTriggers.append(" CREATE TABLE QRTZ_SIMPLE_TRIGGERS ( ")
				.append(" SCHED_NAME VARCHAR(120) NOT NULL, ").append(" TRIGGER_NAME VARCHAR(200) NOT NULL, ")
				.append(" TRIGGER_GROUP VARCHAR(200) NOT NULL, ").append(" REPEAT_COUNT BIGINT(7) NOT NULL, ")
				.append(" REPEAT_INTERVAL BIGINT(12) NOT NULL, ").append(" TIMES_TRIGGERED BIGINT(10) NOT NULL, ")
				.append(" PRIMARY KEY (SCHED_NAME,TRIGGER_NAME,TRIGGER_GROUP), ")
				.append(" FOREIGN KEY (SCHED_NAME,TRIGGER_NAME,TRIGGER_GROUP) ")
				.append(" REFERENCES QRTZ_TRIGGERS(SCHED_NAME,TRIGGER_NAME,TRIGGER_GROUP)) ");
		try {
			this.documentDataRepository.createSQLQuery(strQrtzSimpleTriggers.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// This table has the same one-to-one shape as the simple trigger table. TIME_ZONE_ID has
		// no NOT NULL, so a cron trigger row may leave it empty.
		StringBuilder strQrtzCronTriggers = new StringBuilder();
		strQrtzCronTriggers.append(" CREATE TABLE QRTZ_CRON_TRIGGERS ( ")
				.append(" SCHED_NAME VARCHAR(120) NOT NULL, ").append(" TRIGGER_NAME VARCHAR(200) NOT NULL, ")
				.append(" TRIGGER_GROUP VARCHAR(200) NOT NULL, ").append(" CRON_EXPRESSION VARCHAR(120) NOT NULL, ")
				.append(" TIME_ZONE_ID VARCHAR(80), ").append(" PRIMARY KEY (SCHED_NAME,TRIGGER_NAME,TRIGGER_GROUP), ")
				.append(" FOREIGN KEY (SCHED_NAME,TRIGGER_NAME,TRIGGER_GROUP) ")
				.append(" REFERENCES QRTZ_TRIGGERS(SCHED_NAME,TRIGGER_NAME,TRIGGER_GROUP)) ");
		try {
			this.documentDataRepository.createSQLQuery(strQrtzCronTriggers.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// This table has the same one-to-one key and holds generic typed slots: three strings of
		// up to 512 characters, two ints, two longs, two decimals and two one-character flags.
		// NUMERIC(13,4) allows 13 digits with 4 after the point. That leaves 13 - 4 = 9 digits
		// before it, so the largest value is 999999999.9999.
		StringBuilder createstrQrtzSimpropTriggers = new StringBuilder("");
		createstrQrtzSimpropTriggers.append(" CREATE TABLE QRTZ_SIMPROP_TRIGGERS( ")
				.append(" SCHED_NAME VARCHAR(120) NOT NULL, ").append(" TRIGGER_NAME VARCHAR(200) NOT NULL, ")
				.append(" TRIGGER_GROUP VARCHAR(200) NOT NULL, ").append(" STR_PROP_1 VARCHAR(512) NULL, ")
				.append(" STR_PROP_2 VARCHAR(512) NULL, ").append(" STR_PROP_3 VARCHAR(512) NULL, ")
				.append(" INT_PROP_1 INT NULL, ").append(" INT_PROP_2 INT NULL, ")
				.append(" LONG_PROP_1 BIGINT NULL, ").append(" LONG_PROP_2 BIGINT NULL, ")
				.append(" DEC_PROP_1 NUMERIC(13,4) NULL, ").append(" DEC_PROP_2 NUMERIC(13,4) NULL, ")
				.append(" BOOL_PROP_1 VARCHAR(1) NULL, ").append(" BOOL_PROP_2 VARCHAR(1) NULL, ")
				.append(" PRIMARY KEY (SCHED_NAME,TRIGGER_NAME,TRIGGER_GROUP), ")
				.append(" FOREIGN KEY (SCHED_NAME,TRIGGER_NAME,TRIGGER_GROUP)  ")
				.append(" REFERENCES QRTZ_TRIGGERS(SCHED_NAME,TRIGGER_NAME,TRIGGER_GROUP)) ");
		try {
			this.documentDataRepository.createSQLQuery(createstrQrtzSimpropTriggers.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// This table uses the same one-to-one key as the other trigger child tables. BLOB_DATA is
		// nullable, so a row may exist without any stored data.
		StringBuilder strQrtzBlobTriggers = new StringBuilder();
		strQrtzBlobTriggers.append(" CREATE TABLE QRTZ_BLOB_TRIGGERS ( ")
				.append(" SCHED_NAME VARCHAR(120) NOT NULL, ").append(" TRIGGER_NAME VARCHAR(200) NOT NULL, ")
				.append(" TRIGGER_GROUP VARCHAR(200) NOT NULL, ").append(" BLOB_DATA BLOB NULL, ")
				.append(" PRIMARY KEY (SCHED_NAME,TRIGGER_NAME,TRIGGER_GROUP), ")
				.append(" INDEX (SCHED_NAME,TRIGGER_NAME, TRIGGER_GROUP), ")
				.append(" FOREIGN KEY (SCHED_NAME,TRIGGER_NAME,TRIGGER_GROUP) ")
				.append(" REFERENCES QRTZ_TRIGGERS(SCHED_NAME,TRIGGER_NAME,TRIGGER_GROUP)) ");
		try {
			this.documentDataRepository.createSQLQuery(strQrtzBlobTriggers.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// CALENDAR is NOT NULL, unlike the other BLOB columns in this schema. No foreign key links
		// QRTZ_TRIGGERS.CALENDAR_NAME to this table, so a trigger may name a calendar that has no
		// row here.
		StringBuilder qrtzCalendars = new StringBuilder();
		qrtzCalendars.append(" CREATE TABLE QRTZ_CALENDARS ( ").append(" SCHED_NAME VARCHAR(120) NOT NULL, ")
				.append(" CALENDAR_NAME VARCHAR(200) NOT NULL, ").append(" CALENDAR BLOB NOT NULL, ")
				.append(" PRIMARY KEY (SCHED_NAME,CALENDAR_NAME)) ");
		try {
			this.documentDataRepository.createSQLQuery(qrtzCalendars.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// The key (SCHED_NAME, TRIGGER_GROUP) allows one row per paused group per scheduler.
		// Inserting the same group twice for the same scheduler fails rather than adding a
		// duplicate.
		StringBuilder qrtzPausedTriggerGrps = new StringBuilder();
		qrtzPausedTriggerGrps.append(" CREATE TABLE QRTZ_PAUSED_TRIGGER_GRPS ( ")
				.append(" SCHED_NAME VARCHAR(120) NOT NULL, ").append(" TRIGGER_GROUP VARCHAR(200) NOT NULL, ")
				.append(" PRIMARY KEY (SCHED_NAME,TRIGGER_GROUP)) ");
		try {
			this.documentDataRepository.createSQLQuery(qrtzPausedTriggerGrps.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// This table is keyed by (SCHED_NAME, ENTRY_ID) rather than by trigger, so one trigger can
		// appear in several rows. It has no foreign keys, so its rows are not tied to existing
		// trigger or job rows. The job columns and the two flags may be null.
		StringBuilder qrtzFiredTriggers = new StringBuilder();
		qrtzFiredTriggers.append(" CREATE TABLE QRTZ_FIRED_TRIGGERS ( ")
				.append(" SCHED_NAME VARCHAR(120) NOT NULL, ").append(" ENTRY_ID VARCHAR(95) NOT NULL, ")
				.append(" TRIGGER_NAME VARCHAR(200) NOT NULL, ").append(" TRIGGER_GROUP VARCHAR(200) NOT NULL, ")
				.append(" INSTANCE_NAME VARCHAR(200) NOT NULL, ").append(" FIRED_TIME BIGINT(13) NOT NULL, ")
				.append(" SCHED_TIME BIGINT(13) NOT NULL, ").append(" PRIORITY INTEGER NOT NULL, ")
				.append(" STATE VARCHAR(16) NOT NULL, ").append(" JOB_NAME VARCHAR(200) NULL, ")
				.append(" JOB_GROUP VARCHAR(200) NULL, ").append(" IS_NONCONCURRENT VARCHAR(1) NULL, ")
				.append(" REQUESTS_RECOVERY VARCHAR(1) NULL, ").append(" PRIMARY KEY (SCHED_NAME,ENTRY_ID)) ");
		try {
			this.documentDataRepository.createSQLQuery(qrtzFiredTriggers.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// The key (SCHED_NAME, INSTANCE_NAME) gives one row per scheduler instance. Both time
		// columns are required.
		StringBuilder qrtzSchedulerState = new StringBuilder();
		qrtzSchedulerState.append(" CREATE TABLE QRTZ_SCHEDULER_STATE ( ")
				.append(" SCHED_NAME VARCHAR(120) NOT NULL, ").append(" INSTANCE_NAME VARCHAR(200) NOT NULL, ")
				.append(" LAST_CHECKIN_TIME BIGINT(13) NOT NULL, ")
				.append(" CHECKIN_INTERVAL BIGINT(13) NOT NULL, ")
				.append(" PRIMARY KEY (SCHED_NAME,INSTANCE_NAME)) ");
		try {
			this.documentDataRepository.createSQLQuery(qrtzSchedulerState.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// The key allows one row per lock name per scheduler, and lock names are limited to 40
		// characters. The table is created empty.
		StringBuilder qrtzLocks = new StringBuilder();
		qrtzLocks.append(" CREATE TABLE QRTZ_LOCKS ( ").append(" SCHED_NAME VARCHAR(120) NOT NULL, ")
				.append(" LOCK_NAME VARCHAR(40) NOT NULL, ").append(" PRIMARY KEY (SCHED_NAME,LOCK_NAME)) ");
		try {
			this.documentDataRepository.createSQLQuery(qrtzLocks.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// The indexes are on the tables created above, so they come after them.
		StringBuilder qryIndName = new StringBuilder("");
		// Every index in this phase leads with SCHED_NAME, so each one can serve lookups limited
		// to a single scheduler. None uses IF NOT EXISTS. They succeed because their tables were
		// just recreated without indexes. If a drop failed and an old table survived, that table's
		// create and these index statements would fail and be skipped.
		qryIndName.append(" CREATE INDEX IDX_QRTZ_J_REQ_RECOVERY ON QRTZ_JOB_DETAILS(SCHED_NAME,REQUESTS_RECOVERY) ");
		try {
			this.documentDataRepository.createSQLQuery(qryIndName.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder qryIND_QRTZ_J_GRP = new StringBuilder("");
		qryIND_QRTZ_J_GRP.append(" CREATE INDEX IDX_QRTZ_J_GRP ON QRTZ_JOB_DETAILS(SCHED_NAME,JOB_GROUP) ");
		try {
			this.documentDataRepository.createSQLQuery(qryIND_QRTZ_J_GRP.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// This index covers the three columns of the foreign key to QRTZ_JOB_DETAILS, in the same
		// order.
		StringBuilder qryIND_QRTZ_T_J = new StringBuilder("");
		qryIND_QRTZ_T_J.append(" CREATE INDEX IDX_QRTZ_T_J ON QRTZ_TRIGGERS(SCHED_NAME,JOB_NAME,JOB_GROUP) ");
		try {
			this.documentDataRepository.createSQLQuery(qryIND_QRTZ_T_J.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder qryIND_QRTZ_T_JG = new StringBuilder("");
		qryIND_QRTZ_T_JG.append(" CREATE INDEX IDX_QRTZ_T_JG ON QRTZ_TRIGGERS(SCHED_NAME,JOB_GROUP) ");
		try {
			this.documentDataRepository.createSQLQuery(qryIND_QRTZ_T_JG.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder indQrtzTriggersC = new StringBuilder("");
		indQrtzTriggersC.append(" CREATE INDEX IDX_QRTZ_T_C ON QRTZ_TRIGGERS(SCHED_NAME,CALENDAR_NAME) ");
		try {
			this.documentDataRepository.createSQLQuery(indQrtzTriggersC.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder indQrtzTriggersG = new StringBuilder("");
		indQrtzTriggersG.append(" CREATE INDEX IDX_QRTZ_T_G ON QRTZ_TRIGGERS(SCHED_NAME,TRIGGER_GROUP) ");
		try {
			this.documentDataRepository.createSQLQuery(indQrtzTriggersG.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder indQrtzTriggersSate = new StringBuilder("");
		indQrtzTriggersSate.append(" CREATE INDEX IDX_QRTZ_T_STATE ON QRTZ_TRIGGERS(SCHED_NAME,TRIGGER_STATE) ");
		try {
			this.documentDataRepository.createSQLQuery(indQrtzTriggersSate.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder indQrtzTriggersNStSate = new StringBuilder("");
		indQrtzTriggersNStSate
				.append(" CREATE INDEX IDX_QRTZ_T_N_STATE ON QRTZ_TRIGGERS(SCHED_NAME,TRIGGER_NAME,TRIGGER_GROUP,TRIGGER_STATE) ");
		try {
			this.documentDataRepository.createSQLQuery(indQrtzTriggersNStSate.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder indQrtzTriggersNGStSate = new StringBuilder("");
		indQrtzTriggersNGStSate
				.append(" CREATE INDEX IDX_QRTZ_T_N_G_STATE ON QRTZ_TRIGGERS(SCHED_NAME,TRIGGER_GROUP,TRIGGER_STATE) ");
		try {
			this.documentDataRepository.createSQLQuery(indQrtzTriggersNGStSate.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// A composite index helps queries that filter on a leading prefix of its columns. For one
		// scheduler, this index serves a range on NEXT_FIRE_TIME alone. The next index,
		// (SCHED_NAME, TRIGGER_STATE, NEXT_FIRE_TIME), serves "state = X and next fire time < T"
		// without scanning other states.
		StringBuilder indQrtzTriggersNexFTime = new StringBuilder("");
		indQrtzTriggersNexFTime
				.append(" CREATE INDEX IDX_QRTZ_T_NEXT_FIRE_TIME ON QRTZ_TRIGGERS(SCHED_NAME,NEXT_FIRE_TIME) ");
		try {
			this.documentDataRepository.createSQLQuery(indQrtzTriggersNexFTime.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder indQrtzTriggersNexFStTime = new StringBuilder("");
		indQrtzTriggersNexFStTime
				.append(" CREATE INDEX IDX_QRTZ_T_NFT_ST ON QRTZ_TRIGGERS(SCHED_NAME,TRIGGER_STATE,NEXT_FIRE_TIME) ");
		try {
			this.documentDataRepository.createSQLQuery(indQrtzTriggersNexFStTime.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// The three misfire indexes extend the same prefix. MISFIRE_INSTR and NEXT_FIRE_TIME come
		// first, with TRIGGER_STATE and then TRIGGER_GROUP added, so a filter on fewer columns can
		// still use the shorter indexes.
		StringBuilder indQrtzTriggersMFTime = new StringBuilder("");
		indQrtzTriggersMFTime
				.append(" CREATE INDEX IDX_QRTZ_T_NFT_MISFIRE ON QRTZ_TRIGGERS(SCHED_NAME,MISFIRE_INSTR,NEXT_FIRE_TIME) ");
		try {
			this.documentDataRepository.createSQLQuery(indQrtzTriggersMFTime.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder indQrtzTriggersMFStTime = new StringBuilder("");
		indQrtzTriggersMFStTime.append(
				" CREATE INDEX IDX_QRTZ_T_NFT_ST_MISFIRE ON QRTZ_TRIGGERS(SCHED_NAME,MISFIRE_INSTR,NEXT_FIRE_TIME,TRIGGER_STATE) ");
		try {
			this.documentDataRepository.createSQLQuery(indQrtzTriggersMFStTime.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder indQrtzTriggersMFStGrpTime = new StringBuilder("");
		indQrtzTriggersMFStGrpTime.append(
				" CREATE INDEX IDX_QRTZ_T_NFT_ST_MISFIRE_GRP ON QRTZ_TRIGGERS(SCHED_NAME,MISFIRE_INSTR,NEXT_FIRE_TIME,TRIGGER_GROUP,TRIGGER_STATE) ");
		try {
			this.documentDataRepository.createSQLQuery(indQrtzTriggersMFStGrpTime.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// QRTZ_FIRED_TRIGGERS is keyed by ENTRY_ID, so lookups by instance, job or trigger each
		// need one of these separate indexes.
		StringBuilder indQrtzFiredTriggers = new StringBuilder("");
		indQrtzFiredTriggers
				.append(" CREATE INDEX IDX_QRTZ_FT_TRIG_INST_NAME ON QRTZ_FIRED_TRIGGERS(SCHED_NAME,INSTANCE_NAME) ");
		try {
			this.documentDataRepository.createSQLQuery(indQrtzFiredTriggers.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder indQrtzFiredTriggers1 = new StringBuilder("");
		indQrtzFiredTriggers1.append(
				" CREATE INDEX IDX_QRTZ_FT_INST_JOB_REQ_RCVRY ON QRTZ_FIRED_TRIGGERS(SCHED_NAME,INSTANCE_NAME,REQUESTS_RECOVERY) ");
		try {
			this.documentDataRepository.createSQLQuery(indQrtzFiredTriggers1.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder indQrtzFiredTriggersJG = new StringBuilder("");
		indQrtzFiredTriggersJG
				.append(" CREATE INDEX IDX_QRTZ_FT_J_G ON QRTZ_FIRED_TRIGGERS(SCHED_NAME,JOB_NAME,JOB_GROUP) ");
		try {
			this.documentDataRepository.createSQLQuery(indQrtzFiredTriggersJG.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder indQrtzFiredTriggersJGr = new StringBuilder("");
		indQrtzFiredTriggersJGr.append(" CREATE INDEX IDX_QRTZ_FT_JG ON QRTZ_FIRED_TRIGGERS(SCHED_NAME,JOB_GROUP) ");
		try {
			this.documentDataRepository.createSQLQuery(indQrtzFiredTriggersJGr.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder indQrtzFiredTriggersTNT = new StringBuilder("");
		indQrtzFiredTriggersTNT
				.append(" CREATE INDEX IDX_QRTZ_FT_T_G ON QRTZ_FIRED_TRIGGERS(SCHED_NAME,TRIGGER_NAME,TRIGGER_GROUP) ");
		try {
			this.documentDataRepository.createSQLQuery(indQrtzFiredTriggersTNT.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder indQrtzFiredTriggersTrT = new StringBuilder("");
		indQrtzFiredTriggersTrT
				.append(" CREATE INDEX IDX_QRTZ_FT_TG ON QRTZ_FIRED_TRIGGERS(SCHED_NAME,TRIGGER_GROUP) ");
		try {
			this.documentDataRepository.createSQLQuery(indQrtzFiredTriggersTrT.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// Unlike the QRTZ_ tables, this table is not dropped first and has no IF NOT EXISTS. Where
		// it already exists, the statement fails, is skipped, and its rows are kept. Inserts that
		// omit TenantCode or CompCode get 1, and Completed defaults to 0. The \n in the Java
		// string puts a real newline into that column's COMMENT.
		StringBuilder sms_scheduler_job = new StringBuilder();
		sms_scheduler_job.append(" CREATE TABLE `sms_scheduler_job` (  ").append("   `JobCode` int(11) NOT NULL, ")
				.append("   `TenantCode` int(11) NOT NULL DEFAULT '1', ")
				.append("   `CompCode` int(11) NOT NULL DEFAULT '1', ")
				.append("   `Input` varchar(45) DEFAULT NULL COMMENT 'Input', ")
				.append("   `SchedulerMstCode` int(11) DEFAULT NULL COMMENT 'master code of scheduler message master', ")
				.append("   `DateTime` varchar(45) DEFAULT NULL, ")
				.append("   `FinYrId` int(11) DEFAULT NULL COMMENT 'Financial Year Id', ")
				.append("   `Completed` tinyint(1) DEFAULT '0' COMMENT '1 = attempt this job for send sms\n"
						+ "0 = not attempt this job for send sms', ")
				.append("   PRIMARY KEY (`JobCode`,`TenantCode`,`CompCode`), ")
				.append("   KEY `by_tenant_comp` (`TenantCode`,`CompCode`,`JobCode`)) ");
		// Keys (5, 1, 1) and (5, 2, 1) can both exist, because JobCode is unique only within a
		// tenant and company. The primary key leads with JobCode and cannot help a lookup by
		// TenantCode = 2 AND CompCode = 1. The by_tenant_comp key can.
		try {
			this.documentDataRepository.createSQLQuery(sms_scheduler_job.toString()).executeUpdate();
		} catch (Exception e) {

		}

		// The sms_message_data table must already exist with a SmsUrl column. FinYrId is placed
		// AFTER JobCode, which the clause before it adds in the same statement, so the two clauses
		// must stay in this order. Both new columns are nullable, so existing rows get NULL.
		StringBuilder sms_message_data = new StringBuilder();
		sms_message_data.append(" ALTER TABLE `sms_message_data` ")
				.append(" ADD COLUMN `JobCode` INT(11) NULL COMMENT 'Scheduler Job Code' AFTER `SmsUrl`, ")
				.append(" ADD COLUMN `FinYrId` INT(11) NULL COMMENT 'Financial Year Id' AFTER `JobCode` ");
		// Both columns are added by one statement. If either already exists, the statement errors
		// and this catch skips it, so a second run leaves the table as it is.
		try {
			this.documentDataRepository.createSQLQuery(sms_message_data.toString()).executeUpdate();
		} catch (Exception e) {

		}

		return true;
	}

}
