/*
 * Adds one module row to the document database in a new transaction. A failure is printed to
 * standard error and standard output, but the result is true either way, so callers cannot detect
 * a failed insert from it.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version201 implements VersionControlable {

	@Autowired
	DocumentDataRepository documentDataRepository;


	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		try {

			StringBuilder moduleInsert = new StringBuilder(700);

			// The 28 values map one-to-one onto the 28 listed columns. IGNORE lets a rerun pass
			// over an existing row with the same key instead of failing.
			moduleInsert.append("INSERT IGNORE INTO `modules`  (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','527','trialBalanceReportList','Trail Balance Report List','2','','0','','','components/home/widgets/trailBalanceReport','','','1','0','0','1','','0','','0','0','0','0','2018-01-01 01:01:01',' ',NULL,NULL);");

			
			 documentDataRepository.createSQLQuery(moduleInsert.toString()).executeUpdate();

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e);
		}
		
		return true;
	}

	

	@Override
	public boolean runAtStartup() {
		// Constant true; the class keeps no state that could change it.
		return true;
	}

}
