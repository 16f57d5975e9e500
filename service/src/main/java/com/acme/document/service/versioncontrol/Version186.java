/*
 * Applies one version step across two databases. In the SCM database it adds rate-freeze columns
 * to two order tables. In the document database it locks template 18 against change, delete and
 * cancel, moves module 524 to the franchisee bundle and inserts the Advance Rate Freeze component
 * (code 275). executeQuery calls the SCM method first and the document method second; each is
 * annotated for a new transaction on its own transaction manager, and the class carries the
 * distributed-transaction marker.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
* It is used to add or alter the tables of the document and SCM services
*/
@Component
@DistributedTransactionManager.DistributedTx
public class Version186 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Used only by executeQueryForScm; the document statements go through documentDataRepository.
	 */
	@Autowired
	private SCMDataRepository scmDataRepository;

	@Override
	public boolean executeQuery() {
		// If executeQueryForScm throws, executeQueryForDocument is skipped, yet true is still
		// returned.
		try{
			executeQueryForScm();
			executeQueryForDocument();
		}catch (Exception e){}
		return true;
	}

	/**
	 * Bound to the document transaction manager; REQUIRES_NEW gives it a transaction separate from
	 * the SCM step.
	 */
	@Transactional (value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForDocument() {
		StringBuilder templateRestrictSql = new StringBuilder("");
		templateRestrictSql.append(" UPDATE `template` SET `RestrictChange` = 1, `RestrictDelete` = 1, `RestrictCancel` = 1 WHERE `tenantCode` =1 AND templateCode = 18 ");
		try{
			documentDataRepository.createSQLQuery(templateRestrictSql.toString()).executeUpdate();
		}catch (Exception e){}

		StringBuilder moduleBundleSql = new StringBuilder("");
		moduleBundleSql.append(" UPDATE `modules` SET `bundleName` = 'franchisee' WHERE `TenantCode` = '1' AND `ModuleCode` = '524' ");
		try{
			documentDataRepository.createSQLQuery(moduleBundleSql.toString()).executeUpdate();
		}catch (Exception e){}

		// INSERT IGNORE leaves an existing component 275 as it is on a rerun.
		StringBuilder rateFreezeComponentSql = new StringBuilder("");
		rateFreezeComponentSql.append(" INSERT IGNORE INTO component_master (ApplicationCode, TenantCode, ComponentCode, ");
		rateFreezeComponentSql.append(" ComponentName, ComponentPosition, EntryStatus, PlaceHolder, DataType, EntryFormat, ");
		rateFreezeComponentSql.append(" EntryMode, ChoiceList, LookupMasterType, CustomComponentDescription, HelpString, InputMask, Tag ) ");
		rateFreezeComponentSql.append(" VALUES ('1', '1', '275', 'Advance Rate Freeze', '1', '2', 'Advance Rate Freeze', '1', '@S100', '1', '', '00000000000', ");
		rateFreezeComponentSql.append(" '', 'Check Rate Freeze in Advance if percentage exceed', '', '') ");
		try{
			documentDataRepository.createSQLQuery(rateFreezeComponentSql.toString()).executeUpdate();
		}catch (Exception e){}

		return true;
	}

	@Transactional (value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForScm() {
		// All three columns are added in one ALTER, which MySQL applies as a unit: if any of them
		// already exists the whole statement fails and the catch discards it. The AFTER clauses
		// need Tag to exist and chain each new column after the previous one.
		StringBuilder alterOrderMainSql = new StringBuilder("");
		alterOrderMainSql.append(" ALTER TABLE order_main ADD COLUMN RateFreezeInstanceCode INT(11) DEFAULT 0 NOT NULL AFTER Tag, ");
		alterOrderMainSql.append(" ADD COLUMN RateFreezeDate DATE NULL AFTER RateFreezeInstanceCode,");
		alterOrderMainSql.append(" ADD COLUMN RateFreezeInstOwnCode BIGINT(20) DEFAULT 0 NOT NULL AFTER RateFreezeDate ");
		try{
			scmDataRepository.createSQLQuery(alterOrderMainSql.toString()).executeUpdate();
		}catch (Exception e){}

		// Same pattern for order_metal_advance, with the columns placed after cashAmount; this
		// table gets no own-code column, unlike order_main.
		StringBuilder alterOrderMetalAdvanceSql = new StringBuilder("");
		alterOrderMetalAdvanceSql.append(" ALTER TABLE order_metal_advance ADD ");
		alterOrderMetalAdvanceSql.append(" COLUMN rateFreezeInstanceCode INT(11) DEFAULT 0 NOT NULL AFTER cashAmount, ");
		alterOrderMetalAdvanceSql.append(" ADD COLUMN rateFreezeDate DATE NULL AFTER rateFreezeInstanceCode ");
		try{
			scmDataRepository.createSQLQuery(alterOrderMetalAdvanceSql.toString()).executeUpdate();
		}catch (Exception e){}

		return true;
	}
}
