/*
 * Migration step over two databases: executeQuery first runs the document-database statements and
 * then drops campaign_details from the CRM database. The document statements create
 * campaign_details, add a module row, rewrite another module's Options and add a RatingFlag column
 * to question_option_table. Each helper uses its own injected repository and is annotated for its
 * own transaction manager with REQUIRES_NEW. Failures are caught and printed, not passed on, so
 * executeQuery reports true whether or not any statement took effect.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.crm.data.repository.CRMDataRepository;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version38 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Used only for the single drop in executeQueryForCrm.
	 */
	@Autowired
	private CRMDataRepository crmDataRepository;

	@Override
	public boolean executeQuery() {
		try {
			// Document steps run before the CRM drop, and since executeQueryForDocument catches
			// its own exceptions, the drop still runs when a document step fails.
			this.executeQueryForDocument();
			this.executeQueryForCrm();
		} catch (Exception e) {

		}
		return true;
	}

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private boolean executeQueryForDocument() {
		// All four statements share this one try block, so the first that throws skips the rest;
		// for example a failed CREATE TABLE means the insert, update and column add never run.
		try {

			StringBuilder campaignDetailsSql = new StringBuilder("");
			// IF NOT EXISTS turns this into a no-op on a rerun, so it does not throw and skip the
			// later statements.
			campaignDetailsSql.append(" CREATE TABLE IF NOT EXISTS  `campaign_details` ( ");
			campaignDetailsSql.append(" `CompCode` INT(11) NOT NULL DEFAULT '0', ");
			campaignDetailsSql.append(" `TenantCode` INT(11) NOT NULL, ");
			campaignDetailsSql.append(" `ModuleCode` INT(11) NOT NULL, ");
			campaignDetailsSql.append(" `CampaignOwnCode` BIGINT(20) NOT NULL, ");
			// OwnCode is the auto-increment primary key, while the unique key below keeps one row
			// per company, tenant, module, campaign and person.
			campaignDetailsSql.append(" `OwnCode` BIGINT(20) NOT NULL AUTO_INCREMENT, ");
			campaignDetailsSql.append(" `EntityCode` BIGINT(11) DEFAULT NULL, ");
			campaignDetailsSql.append(" `SubEntityCode` INT(11) DEFAULT NULL, ");
			campaignDetailsSql.append(" `PersonCode` BIGINT(20) NOT NULL, ");
			campaignDetailsSql.append(" `Personname` VARCHAR(256) DEFAULT NULL, ");
			campaignDetailsSql.append(" `MobileNumber` VARCHAR(256) DEFAULT NULL, ");
			campaignDetailsSql.append(" `DisplayValue1` VARCHAR(256) DEFAULT NULL, ");
			campaignDetailsSql.append(" `DisplayValue2` VARCHAR(256) DEFAULT NULL, ");
			campaignDetailsSql.append(" `DisplayValue3` VARCHAR(256) DEFAULT NULL, ");
			campaignDetailsSql.append(" `DisplayValue4` VARCHAR(256) DEFAULT NULL, ");
			campaignDetailsSql.append(" `EntityDate` DATE DEFAULT NULL, ");
			campaignDetailsSql.append(" `CallDate` DATE DEFAULT NULL, ");
			campaignDetailsSql.append(" `CallTime` DATETIME DEFAULT NULL, ");
			campaignDetailsSql.append(" `CallStatus` TINYINT(4) DEFAULT NULL, ");
			campaignDetailsSql.append(" `CallDetails` VARCHAR(256) DEFAULT NULL, ");
			campaignDetailsSql.append(" `UserCode` BIGINT(20) DEFAULT NULL, ");
			campaignDetailsSql.append(" `LastUpdatedDate` DATE DEFAULT NULL, ");
			campaignDetailsSql.append(" `LastUpdatedDateTime` DATETIME DEFAULT NULL, ");
			campaignDetailsSql.append(" `IsSoundAttached` TINYINT(4) DEFAULT NULL, ");
			campaignDetailsSql.append(" `SoundFileName` VARCHAR(60) DEFAULT NULL, ");
			campaignDetailsSql.append(" `feedbackNarration` VARCHAR(256) DEFAULT NULL, ");
			campaignDetailsSql.append(" `DisplayValue5` VARCHAR(256) DEFAULT NULL, ");
			campaignDetailsSql.append(" `DisplayValue6` VARCHAR(256) DEFAULT NULL, ");
			campaignDetailsSql.append(" `BranchCode` INT(11) DEFAULT NULL, ");
			campaignDetailsSql.append(" PRIMARY KEY (`OwnCode`), ");
			campaignDetailsSql.append(" UNIQUE KEY `campainDetailsPk` (`CompCode` , `TenantCode` , `ModuleCode` , `CampaignOwnCode` , `PersonCode`) ");
			campaignDetailsSql.append(" ) ");

			documentDataRepository.createSQLQuery(campaignDetailsSql.toString()).executeUpdate();

			StringBuilder modulesInsertSql = new StringBuilder("");
			// INSERT IGNORE skips the row instead of failing if it collides with an existing key,
			// so a rerun does not throw here.
			modulesInsertSql.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`) VALUES ('1', '1', '334', 'callCenterReports', 'Call Center Reports', '1', '', '0', '', '', 'components/callCenter/tpl/callCenterReports', 'callCenterReportsCtrl', '1', '0', '198', '1', 'crm', '5', '0', '0', '0', '0', '0', '2018-02-02 15:55:55', 'Call Center Reports !!!') ");
			documentDataRepository.createSQLQuery(modulesInsertSql.toString()).executeUpdate();

			StringBuilder modulesUpdateSql = new StringBuilder("");
			// Only the row with TenantCode 1 and ModuleCode 217 is changed; if none matches,
			// nothing happens and no error is raised.
			modulesUpdateSql.append(" UPDATE IGNORE `modules` SET `Options`='/:branchCode/:branch/:campaignCode/:campaignNm/:popup' WHERE `TenantCode`='1' and`ModuleCode`='217' ");
			documentDataRepository.createSQLQuery(modulesUpdateSql.toString()).executeUpdate();

			StringBuilder alterQuestionOptionSql = new StringBuilder();
			alterQuestionOptionSql.append(" ALTER TABLE `question_option_table` ");
			// ADD COLUMN has no existence check, so a second run fails with a duplicate-column
			// error, and as the last statement that only leads to the printed exception.
			alterQuestionOptionSql.append(" ADD COLUMN `RatingFlag` INT(11) NULL DEFAULT NULL COMMENT '1 represents Best, 2 represents Satisfactory and 3 represents Poor option Ratings' AFTER `Rating` ");
			documentDataRepository.createSQLQuery(alterQuestionOptionSql.toString()).executeUpdate();

		} catch (Exception e) {
			System.out.println(e);
		}
		return true;
	}

	@Transactional(value = "transactionManagerForCRM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private boolean executeQueryForCrm() {
		try {

			// IF EXISTS keeps a repeat run, or a database without the table, from raising an
			// error.
			StringBuilder dropSql = new StringBuilder("");
			dropSql.append(" DROP TABLE IF EXISTS campaign_details ");
			crmDataRepository.createSQLQuery(dropSql.toString()).executeUpdate();

		} catch (Exception e) {
			System.out.println(e);
		}
		return true;
	}

}
