/*
 * Adds module 556 to the modules table as one version-control step. executeQuery runs a single
 * native insert through the document repository in its own transaction and reports the outcome as
 * a boolean. runAtStartup answers a fixed true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Adds module 556. INSERT IGNORE leaves an existing row with the same key unchanged, so running
 * this again does not fail.
 */
@Component
public class Version232 implements VersionControlable {
	
	@Autowired
	private DocumentDataRepository documentDataRepository;	

	/**
	 * REQUIRES_NEW suspends any caller transaction, so this insert commits or rolls back on its
	 * own.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		try {
			// Values map to the column list by position: for example 556 is ModuleCode,
			// 'appBuilder' is bundleName, 22 is engineCode and the later 0 is IsActive.
			String SQLQuery = "INSERT IGNORE INTO `modules` (`ApplicationCode`,`TenantCode`,`ModuleCode`,`Name`, "
			+ " `Title`,`ModuleType`,`Options`,`TakeOptionsFromRoute`,`Events`,`EventsConsumed`, "
			+ " `Template`,`HelpTemplate`,`Controller`,`OpenInNewTab`,`AllowMultipleTabs`,`ParentModule`,"
			+ " `routeRequired`,`bundleName`,`engineCode`,`categoryCode`,`TagsRequired`,`CommentsRequired` "
			+ " ,`AttachmentsRequired`,`IsActive`,`CreationDateTime`,`Description`,`Security`,`Action`) " + "  VALUES (1,1,556,"
			+ "'templatewiseComponentConfiguration', "
			+ " 'Templatewise Component Configuration',2,'/:cCode?:cNm?',0,'','', "
			+ " 'appBuilder/platform/componentConfig/tpl/templatewiseComponentConfig',NULL, "
			+ " 'templatewiseComponentConfigCtrl',1,0,0,1,'appBuilder',22,'0',0,0,0,0, "
			+ " '2018-12-17 17:07:38', "
			+ " 'Set Configurations of selected components template and docmaster level',0,NULL) ";
			// Any failure here is caught, and the method then returns false.
			documentDataRepository.createSQLQuery(SQLQuery).executeUpdate();
			
			
		}catch(Exception e) {
			return false;
		}
		// Also reached when IGNORE skips an existing row, because no exception is raised then.
		return true;
		
	}	

	
	@Override
	public boolean runAtStartup() {
		// Fixed value, no condition is checked.
		return true;
	}
}
