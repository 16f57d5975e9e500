/*
 * Adds a module and its menu entry to the document database, then changes two settings of an
 * existing module, all through native MySQL statements on DocumentDataRepository. The menu row
 * refers to the new module by moduleCode '537'. The two later updates touch only the row with
 * TenantCode '1' and ModuleCode '386'.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version215 implements VersionControlable {
	
	@Autowired
	DocumentDataRepository documentDataRepository;

	
	/**
	 * REQUIRES_NEW runs these statements in their own transaction on the document transaction
	 * manager, suspending any caller transaction.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument" , readOnly = false, propagation=Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		
		// Registers module 537 with menu 5586, then repoints module 386. All four statements share
		// one try block, so the first exception skips every later statement and false is returned.
		try {
			
			String sqlQuery = "INSERT IGNORE INTO `modules` (`ApplicationCode`,`TenantCode`,`ModuleCode`,`Name`, `Title`,`ModuleType`,`Options`,`TakeOptionsFromRoute`,`Events`,`EventsConsumed`, `Template`,`HelpTemplate`,`Controller`,`OpenInNewTab`,`AllowMultipleTabs`, `ParentModule`,`routeRequired`,`bundleName`,`engineCode`,`categoryCode`, `TagsRequired`,`CommentsRequired`,`AttachmentsRequired`,`IsActive`, `CreationDateTime`,`Description`,`Security`,`Action`) VALUES (1,1,537, 'componentConfigQue','Component Configuration Question',1,'/:cCode?:cNm?',0,'', '','appBuilder/platform/componentConfig/tpl/componentConfigQue',NULL, 'componentConfigQue',1,0,0,1,'appBuilder',0,'0',0,0,0,0,'2018-11-21 01:01:01', 'Component Configuration Question',NULL,NULL); ";
		documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		// Like the module insert, this one uses IGNORE, so an existing row does not stop
		// the two updates on module 386.
		String sqlQuery1=  "  INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`,  `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`,  `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`,  `moduleOptions`, `SequenceNo`) VALUES ('1', '1', '5586',  'Component Configuration Question', 'Component Configuration Question',  '0', '0', '0', '1', '0', '', '', '537', '', '0'); ";
		documentDataRepository.createSQLQuery(sqlQuery1).executeUpdate();
		
		
		
		// These UPDATEs carry no IGNORE, but matching zero rows is not an error, so the method
		// still returns true if module 386 is absent.
		String sqlQuery2="UPDATE `modules` SET `Options`='/:cCode?:cName?' WHERE `TenantCode`='1' and`ModuleCode`='386';";
		documentDataRepository.createSQLQuery(sqlQuery2).executeUpdate();
		// Points module 386 at the componentConfigAns template, next to the componentConfigQue
		// template given to module 537 above.
		String sqlQuery3=" UPDATE `modules` SET `Template`='appBuilder/platform/componentConfig/tpl/componentConfigAns'  WHERE `TenantCode`='1' and`ModuleCode`='386';"; 

		documentDataRepository.createSQLQuery(sqlQuery3).executeUpdate();
		}catch(Exception e) {
			// Printed to standard error and swallowed, so the caller learns of the failure only
			// from the false result.
			e.printStackTrace();
			return false;
		}
		
		return true;
	}

	/**
	 * Returns a constant true for every instance.
	 */
	@Override
	public boolean runAtStartup() {
		return true;
	}
}
