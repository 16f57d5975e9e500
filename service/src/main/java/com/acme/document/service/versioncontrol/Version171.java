/*
 * Registers module 517 and points two gift voucher menu entries at it, each as its own native SQL
 * statement in a new document transaction. Every statement has its own try that discards errors,
 * so a failed insert does not stop the menu updates, and the method returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version171 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		StringBuilder insertModule = new StringBuilder(200);

		// This is a plain INSERT rather than INSERT IGNORE: if module 517 already exists, the
		// statement fails, the failure is discarded and the existing row stays as it is.
		insertModule.append(" INSERT INTO modules (ApplicationCode, TenantCode, ModuleCode, Name, Title, ModuleType, Options, ")
				.append(" TakeOptionsFromRoute, Events, EventsConsumed, Template, HelpTemplate, Controller, OpenInNewTab, ")
				.append(" AllowMultipleTabs, ParentModule, routeRequired, bundleName, engineCode, categoryCode, TagsRequired, ")
				.append(" CommentsRequired, AttachmentsRequired, IsActive, CreationDateTime, Description, Security, Action) ")
				.append(" VALUES('1','1','517','GiftVoucherReport','GiftVoucherReport','1','/:reportId','0','','', ")
				.append(" 'components/giftVoucherReport/tpl/newGiftVoucherReport',NULL,'newGiftVoucherReportCtrl','1', ")
				.append(" '0','0','1','reports','0','0','0','0','0','0','2017-04-13 14:34:52','',NULL,NULL) ");

		try {
			documentDataRepository.createSQLQuery(insertModule.toString()).executeUpdate();
		} catch (Exception e) {
		}

		StringBuilder updateRedeemedMenu = new StringBuilder(200);

		// LIKE with no % or _ acts as an equality test under the column's collation, so only a
		// menu named exactly this is changed.
		updateRedeemedMenu.append(" UPDATE menu SET `moduleCode` = 517 WHERE menuname LIKE 'GiftVoucherReDeemedReport' ");

		try {
			documentDataRepository.createSQLQuery(updateRedeemedMenu.toString()).executeUpdate();
		} catch (Exception e) {
		}

		StringBuilder updateSoldMenu = new StringBuilder(200);

		updateSoldMenu.append(" UPDATE menu SET `moduleCode` = 517 WHERE menuname LIKE 'Gift Voucher Sold But Not ReDeemed' ");

		try {
			documentDataRepository.createSQLQuery(updateSoldMenu.toString()).executeUpdate();
		} catch (Exception e) {
		}

		return true;
	}
}
