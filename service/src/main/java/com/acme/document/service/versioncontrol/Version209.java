/*
 * Inserts module 529 into modules in a new document transaction. The module uses controller
 * regenBillToBillRefCtrl, a template under billToBillAdjReports and bundle accountReport. INSERT
 * IGNORE leaves an existing 529 row as it is, any exception is swallowed, and true is returned.
 * runAtStartup returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version209 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		try {
			// The column list stops at Description, leaving out the Security and Action columns
			// that Version207 sets, so those columns take their table defaults. CreationDateTime
			// and Description are fixed literals, and the two places hold the same text as
			// Version204's module 386 row.
			String sqlBuilder = "INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, "
					+ "`Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, "
					+ "`Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, "
					+ "`routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, "
					+ "`AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`) " + "VALUES ('1', '1', "
					+ "'529', 'regenerateBillToBillRef', 'Regenerate BillToBill Reference', '1', '', '0', '', '', "
					+ "'components/billToBillAdjReports/templates/regenerateBillToBillRef', '', "
					+ "'regenBillToBillRefCtrl', '1', '0', '0', '1', "
					+ "'accountReport', '0', '0', '0', '0', '0', '0', '2017-07-05 14:34:52', "
					+ "'Set Configuration Against Components')";
			// Any failure, for example a column missing from this database's modules table, is
			// caught below and ignored.
			documentDataRepository.createSQLQuery(sqlBuilder).executeUpdate();
		} catch (Exception e) {
		}

		return true;
	}

	@Override
	public boolean runAtStartup() {
		return true;
	}
}
