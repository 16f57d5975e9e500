/*
 * Registers a module and a menu entry that opens it, both in the document database within one new
 * transaction. INSERT IGNORE on each makes a rerun skip rows whose key already exists instead of
 * failing, and any other error is caught and dropped, so the method returns true either way.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version277 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Transactional(value="transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		// Creates module 575 with its template path and controller name; the menu row below refers
		// to it by that ModuleCode.
		String query1 = " INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`,  `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`,  `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`,  `CreationDateTime`, `Description`, `Security`, `Action`) VALUES ('1', '1', '575', 'changePayDetails', 'Change Payment Details', '1',  '', '', '', '', 'components/doc/components/paymentEntry/changePaymentDetails', 'changePaymentDetailsCtrl', '1', '0', '0', '1',  'admin', '0', '0', '0', '0', '0', '0', '2018-01-01 01:01:01', '', '0', '') ";
		try {
			documentDataRepository.createSQLQuery(query1).executeUpdate();
		} catch (Exception e) {
		}

		// The menu entry, OwnCode 5635, links to the module through moduleCode 575, matching the
		// ModuleCode inserted above, and has ParentMenuOwnCode 0.
		String query2 = " INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`,  `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`)   VALUES ('1', '1', '5635', 'Change Payment Details', 'Change Payment Details', '0', '0', '0', '1', '0',  '', '', '575', '', '0') ";
		try {
			documentDataRepository.createSQLQuery(query2).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}

}
