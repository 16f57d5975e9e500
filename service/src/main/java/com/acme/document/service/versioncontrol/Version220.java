/*
 * Adds three rows to the modules table, with ModuleCode 542, 543 and 544, which bind the names
 * moduleConfigQue, moduleConfigAns and moduleOptions to appBuilder templates and controllers.
 * executeQuery sends raw INSERT IGNORE statements through the document data repository in that
 * order, inside one new transaction, and always reports true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version220 implements VersionControlable {
	
	@Autowired
	DocumentDataRepository documentDataRepository;

	/**
	 * Unlike Version22, this class carries no distributed-transaction annotation; it runs only in
	 * a new transaction on transactionManagerForDocument and suspends any caller transaction.
	 */
	@Transactional(value="transactionManagerForDocument", readOnly=false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {
		// The first failing insert skips the remaining ones; the failure itself is ignored.
		try {
			// INSERT IGNORE turns a duplicate key into a warning instead of an error, so a second
			// run does not throw when row 542 is already present; errors such as an unknown column
			// still throw. The numeric values are written as quoted strings, and MySQL converts
			// them.
			String v1 = " INSERT IGNORE INTO  `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, "
					+ "`Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, "
					+ "`Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, "
					+ "`routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`,"
					+ " `IsActive`,  `CreationDateTime`, `Description`) VALUES ('1', '1', '542', 'moduleConfigQue',  'Module Configuration Questions', '1', "
					+ "'/:mCode?:mNm?', '0', '', '', 'appBuilder/platform/tpl/moduleConfigQue', 'moduleConfigQueCtrl', '1', '0', '0', "
					+ "'1', 'appBuilder', '7', '0', '0', '0', '0', '0', '2018-01-12 01:01:01', 'Module Configuration Questions') ";
			documentDataRepository.createSQLQuery(v1).executeUpdate();

		// Differs from v1 only in ModuleCode 543, the name, title, template path, controller and
		// description.
		String v2 = " INSERT IGNORE INTO  `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`,"
				+ " `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, "
				+ "`Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, "
				+ "`routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, "
				+ "`AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`) VALUES ('1', '1', '543',"
				+ " 'moduleConfigAns', 'Set Module Configuration Answer', '1', '/:mCode?:mNm?', '0', '', '', "
				+ "'appBuilder/platform/tpl/moduleConfigAns', 'moduleConfigAnsCtrl', '1', '0', '0', '1',"
				+ " 'appBuilder', '7', '0', '0', '0', '0', '0', '2018-01-12 01:01:01', 'Set Module Config Answers') ";
		documentDataRepository.createSQLQuery(v2).executeUpdate();
		
		// v3 lists one more column, Security, giving 26 columns against 25 in v1 and v2, so each
		// column list must be matched to its own VALUES list when either is edited.
		String v3 = " INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`,"
				+ " `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`,"
				+ " `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, "
				+ "`ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`,"
				+ " `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`,"
				+ " `Security`) VALUES ('1', '1', '544', 'moduleOptions', 'Module Options', '1',"
				+ " '/:mCode?:mNm?', '0', '', '', 'appBuilder/platform/tpl/moduleOptions', 'moduleOptionsCtrl',"
				+ " '1', '0', '0', '1', 'appBuilder', '7', '0', '0', '0', '0', '0', "
				+ "'2018-01-12 01:01:01', 'Module Options', '')";
		documentDataRepository.createSQLQuery(v3).executeUpdate();
		} catch (Exception e) {
			
		}
		
		// Returned even when an insert threw, so the result does not show whether the rows exist.
		return true;
	}
	

	
	/**
	 * Reports true here; Version22 declares no such method and so relies on the interface's own
	 * behaviour.
	 */
	@Override
	public boolean runAtStartup() {
		return true;
	}
}
