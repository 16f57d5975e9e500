/*
 * Registers report module 414 and its menu entry 5553 in the document database, and uses
 * runAtStartup to ask to be run when the application starts. Both inserts share one try block, so
 * a failed module insert skips the menu insert. The exception is then printed to the console and
 * the method still returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version151 implements VersionControlable {

	@Autowired
	DocumentDataRepository documentDataRepository;

	/**
	 * This overrides runAtStartup with a constant true; what the flag triggers is decided by
	 * whatever reads it.
	 */
	@Override
		public boolean runAtStartup() {
			return true;
		}

		@Transactional(value="transactionManagerForDocument", readOnly=false,
		propagation=Propagation.REQUIRES_NEW)
		public boolean executeQuery() {		
			try{
				StringBuilder insertStringForModule = new StringBuilder("");  	       
				// INSERT IGNORE stops a rerun from failing on an existing key. That matters here,
				// because a failure would skip the menu insert that follows.
				insertStringForModule.append("INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','414','OrderWisePendingAmountReport','Order Wise Pending Amount Report' ,'1','','0','','','components/orderStatus/templates/orderWisePendingAmtRpt','','orderWisePendingAmtRptCtrl', '1','0','0','1','reports','0','0','0','0','0','0','2018-01-01 01:01:01','Order Wise Pending Amount',NULL,NULL)");
				documentDataRepository.createSQLQuery(insertStringForModule.toString()).executeUpdate();	   
				
				StringBuilder insertStringForMenu = new StringBuilder("");    
				// moduleCode '414' links this menu row to the module inserted above.
				insertStringForMenu.append("INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`,  `moduleCode`, `moduleOptions`, `SequenceNo`)VALUES('1','1','5553','Orderwise Pending Amount Report', 'Orderwise Pending Amount Report','0','0','0','1','0','','','414','','1') ");
				documentDataRepository.createSQLQuery(insertStringForMenu.toString()).executeUpdate();
			}catch(Exception e){
				// Both the stack trace and the exception's string form go to the console, and
				// nothing is rethrown.
				e.printStackTrace();
			    System.out.println(e);
			}	
			return true;
	}
}
