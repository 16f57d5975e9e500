/*
 * Adds one component configuration question, one module row and one menu row through native SQL on
 * the document repository, all in the order written. The menu row's moduleCode 5019 is the
 * ModuleCode of the module row inserted just before it, so the module goes in first. Every
 * statement is a MySQL INSERT IGNORE, so a row whose key already exists is skipped instead of
 * raising an error.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each insert has its own try, so one failing insert never stops the ones after it.
 */
@Component
public class Version297 implements VersionControlable {

	@Autowired
	DocumentDataRepository documentDataRepository;

	/**
	 * REQUIRES_NEW suspends any caller transaction and runs these inserts in a separate one on the
	 * document transaction manager, so the caller's own transaction is not part of this work.
	 */
	@Transactional(value = "transactionManagerForDocument",readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {
		// Starts true and is cleared by the first insert that throws; later failures leave it
		// false.
		boolean success = true;
	{	
		try {
		// The choice list is a pipe-separated set of numbered options, here 1 for Yes and 2 for
		// No.
		String  CCQ="  INSERT ignore INTO `component_config_question` (`TenantCode`, `OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `SettingNo`, `GroupingTag`) VALUES('1','5467','324','Deactivate','1','@S20','3','1.Yes|2.No','0','1','Deactivate','0','') "; 
		documentDataRepository.createSQLQuery(CCQ).executeUpdate();
		   } catch (Exception ex) {
			success = false;
		}
		try {
			// With IGNORE, a duplicate key only produces a MySQL warning, so a row already present
			// does not clear success; other errors still throw and clear it.
			String q= " INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) values('1','1','5019','giftVoucherBulkPrinting','Gift Voucher Bulk Printing','1','','0','','','components/giftVoucherPrinting/templates/giftVoucherBulkPrintingService','','giftVoucherBulkPrintingController','1','0','0','1','reports','0','0','0','0','0','0','2018-01-01 01:01:01','Gift Voucher Bulk Printing',NULL,NULL) ";
			documentDataRepository.createSQLQuery(q).executeUpdate();
		} catch (Exception ex) {
			success = false;

		}
		
		try {
			// moduleCode 5019 ties this menu entry to the module inserted above; the menu row does
			// not depend on whether that insert succeeded.
			String q= " INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`, `useAsWidget`, `widgetType`) values('1','1','5634','Gift Voucher Bulk Printing','Gift Voucher Bulk Printing','0','0','0','1','0','','','5019','','0','0','0')";
			documentDataRepository.createSQLQuery(q).executeUpdate();
		} catch (Exception ex) {
			success = false;
		}
		}
		// Returns true only if every insert succeeded.
		return success;	
	}

}
