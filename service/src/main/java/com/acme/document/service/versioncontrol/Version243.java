/*
 * Inserts one menu entry and the module it points to into the document database, each in its own
 * try block, and always reports success. The menu row's moduleCode '560' equals the ModuleCode of
 * the module row, which is how the two rows are tied together. Both statements run inside one
 * REQUIRES_NEW transaction on the document transaction manager, independent of any caller's
 * transaction.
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
public class Version243 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Runs in a fresh transaction bound to "transactionManagerForDocument", so these inserts
	 * commit or roll back apart from the caller's work.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW )
	public boolean executeQuery() {
		
		String query = " INSERT INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES('1','1','5602','Unfreeze Rate For Order','Unfreeze Rate For Order','0','0','0','1','0',NULL,NULL,'560',NULL,'0') ";
		// Any exception from the menu insert is dropped, so the module insert below still runs
		// even when this one fails.
		try {
			documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
		}catch(Exception e) {
		}
		
		String query1 = "INSERT INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','560','unfreezeRateForOrder','Unfreeze Rate For Order','1','','0','','','components/orderStatus/templates/UnfreezeRateForOrder',NULL,'UnfreezeRateForOrderCtrl','1','0','0','1','order','0','','0','0','0','0','2018-01-01 01:01:01','Unfreeze Rate For Order',NULL,NULL) ";
		// Runs whether or not the menu insert succeeded; the two rows are not checked against each
		// other.
		try {
			documentDataRepository.createSQLQuery(query1.toString()).executeUpdate();
		}catch(Exception e) {
		}
		// Returns true whatever happened above, because both failures were swallowed.
		return true;
	}
}
