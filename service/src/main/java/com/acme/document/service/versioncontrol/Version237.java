/*
 * Registers module 551 and a menu entry, 5595, that opens it, each with a plain native INSERT in
 * its own try block, inside a new transaction on the document transaction manager. The menu row is
 * written before the module row it refers to through moduleCode 551. Because each failure is
 * caught separately, the module insert still runs if the menu insert fails. The method returns
 * true in every case.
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
public class Version237 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {


		StringBuilder s = new StringBuilder(300);
		// Plain INSERT rather than INSERT IGNORE, so if this row clashes with an existing unique
		// key the insert throws. The catch then discards the error and the existing row stays as
		// it is.
		s.append(" INSERT INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES('1','1','5595','Subcontractor Register With Running Balance','Subcontractor Register With Running Balance','0','0','0','1','0',NULL,NULL,'551',NULL,'0') ");
		try {
			documentDataRepository.createSQLQuery(s.toString()).executeUpdate();
		} catch (Exception t) {

		}

		StringBuilder k = new StringBuilder(300);
		// Module 551 is the target of the menu row above. Options is empty, TakeOptionsFromRoute
		// is '0' and HelpTemplate is NULL.
		k.append(" INSERT INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','551','subContractorRegiWithRunningBalance','Subcontractor Register With Running Balance','1','','0','','','components/goldSmithRegiWithRunningBalance/subContractorRegiWithRunningBal',NULL,'subContractorRegiWithRunningBalCtrl','1','0','0','1','goldsmithAccPosting','0','0','0','0','0','0','2018-01-01 01:01:01','Subcontractor Register with Runing Balance',NULL,NULL) ");
		try {
			documentDataRepository.createSQLQuery(k.toString()).executeUpdate();
		} catch (Exception t) {

		}
		
		// Returned even if neither insert took effect.
		return true;

	}

}
