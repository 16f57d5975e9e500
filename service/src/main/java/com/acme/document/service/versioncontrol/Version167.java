/*
 * Registers module 419 in the document database with a single INSERT IGNORE run through
 * documentDataRepository. Because the propagation is REQUIRED, the work joins a caller's
 * transaction when one is active. An existing module 419 is left unchanged, any exception is
 * discarded, and both executeQuery and runAtStartup return true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version167 implements VersionControlable {
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRED)
	public boolean executeQuery() {
		try {

			// The column list leaves out HelpTemplate, so that column takes its table default.
			String strInsModule = " INSERT IGNORE INTO `modules` " + " (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, "
					+ " `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, " + " `Events`, `EventsConsumed`, `Template`, `Controller`, "
					+ " `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, " + " `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, "
					+ " `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, " + " `IsActive`, `CreationDateTime`, `Description`, `Security`, " + " `Action`) "
					+ " VALUES ('1', '1', '419', 'masterBrowseDefinition', " + " 'Set Browse Columns For Master', '1', '', '0', '', '', "
					+ " 'components/master/tpl/masterBrowseDef', 'masterBrowseDefCtrl', " + " '1', '0', '0', '1', 'master', '0', '0', '0', '0', '0', '0', "
					+ " '2018-08-30 12:41:00', " + " 'Module that enables user to define Browse columns of selected master', "
					+ " null, null) ";

			// This statement has no try block of its own; a failure falls to the outer catch,
			// which ignores it, so the result is still true.
			documentDataRepository.createSQLQuery(strInsModule).executeUpdate();

		} catch (Exception e) {
		}

		return true;
	}

	public boolean runAtStartup() {
		return true;
	}
}
