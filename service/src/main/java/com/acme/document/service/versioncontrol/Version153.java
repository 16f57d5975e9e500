/*
 * Registers a report module with code 410 and a menu entry with own code 5549 that points at it,
 * both for application 1 and tenant 1, in one new transaction on the document transaction manager.
 * Both statements use INSERT IGNORE, so on a rerun any row whose key already exists is skipped
 * without an error. The two statements share one try block: if the module insert throws, the menu
 * insert is skipped, the error is printed, and true is still returned.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version153 implements VersionControlable {
	
	@Autowired
	DocumentDataRepository documentDataRepository;
	
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {
		
		StringBuilder sql;

		try {

			sql = new StringBuilder("");
			
			// CreationDateTime is written as a fixed literal rather than the current time.
			sql.append("INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`,"
					+"  `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`,"
					+" `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`,"
					+"  `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`,"
					+" `IsActive`, `CreationDateTime`, `Description`,"
					+" `Security`, `Action`) VALUES('1','1','410','groupwiseAccountBalanceReport', 'Group Wise Account Balance Report',"
					+"'1','','0','','','components/groupwiseAccountBalance/tpl/groupwiseAccountBalance', NULL,'groupwiseAccountBalanceCtrl'"
					+",'1','0','0','1','reports','2','0','0','0','0','0','2018-07-25 15:57:42','module to use display group wise account balance report',NULL,NULL)");
			
			documentDataRepository.createSQLQuery(sql.toString()).executeUpdate();

			sql = new StringBuilder("");

			// The moduleCode value '410' ties this menu row to the module row inserted just above.
			sql.append("INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`,"
					+ " `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`,"
					+ " `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`,"
					+ " `moduleOptions`, `SequenceNo`)"
					+ " VALUES('1','1','5549','Groupwise Account Balance Report','','0','0','0','1','0','','',"
					+ "'410','','7')");

			documentDataRepository.createSQLQuery(sql.toString()).executeUpdate();

		}catch(Exception ex){
			ex.printStackTrace();
			System.out.println(ex);
		}
		
		// Returns true even when the catch above ran.
		return true;
	}
	
	@Override
	public boolean runAtStartup()
	{
		return true;
	}
	
}
