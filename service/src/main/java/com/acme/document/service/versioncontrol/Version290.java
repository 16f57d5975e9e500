/*
 * Rewrites route options on two existing modules, adds the goldsmith passing menu entry and
 * prepares the module-wise role-wise permitted item group table. All of this runs in one
 * REQUIRES_NEW transaction on the document transaction manager. The statements share one try
 * block, so the first exception skips everything after it, and executeQuery returns true either
 * way.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version290  implements VersionControlable                                                                                                                                                                                                                                                                                                  {

	@Autowired
	DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW )	
	public boolean executeQuery()  {
		try{
			// Overwrites the whole OPTIONS value of module 383 for tenant 1 with seven path
			// parameters. Any option not listed here is lost.
			String updateOptionsSql1 =" UPDATE modules SET OPTIONS =  '/:itemCode/:itemName/:locationCode/:locationName/:showOrder/:flag/:repUndrScrFlag' "
					+ " WHERE TenantCode = 1 AND ModuleCode = 383";
			documentDataRepository.createSQLQuery(updateOptionsSql1).executeUpdate();
			
			// Module 47 gets path parameters followed by query parameters, each introduced with
			// '?'.
			String updateOptionsSql2 =" UPDATE modules SET OPTIONS =  '/:reportId/:locationCode/:itemCode/:itemName/:locationName/:reportType/:repUndrScrFlag"
					+ "?showOrder?labelDate?isLabelAsOnDate?labelNo?orderDelivery' "
					+ " WHERE TenantCode = 1 AND ModuleCode = 47 ";
			documentDataRepository.createSQLQuery(updateOptionsSql2).executeUpdate();
			
			
			// The menu entry links to module 578 through moduleCode and uses OwnCode 5636.
			String insertMenuSql="INSERT INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, "
					+ "`MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, "
					+ "`moduleCode`, `moduleOptions`, `SequenceNo`) VALUES('1','1','5636','GoldSmith Receipt Passing Module',"
					+ "'GoldSmith Passing Module','0','0','0','1','0','','','578','','0')";
			documentDataRepository.createSQLQuery(insertMenuSql).executeUpdate();
			
			
			// IF NOT EXISTS lets this succeed whether or not the table already exists from
			// Version288.
			String createGrpTableSql =" create table IF NOT EXISTS `modulewise_rolewise_permitted_item_grp` "
					+ "(`TenantCode` int (11),	`CompCode` int (11), "
					+ "	`ModuleCode` int (11),	`RoleCode` int (11), "
					+ "	`ProductGrpCode` int (11)) ";
			documentDataRepository.createSQLQuery(createGrpTableSql).executeUpdate();
			
			
			
			// Makes the four key columns NOT NULL and adds a primary key over them, so each
			// tenant, company, module and role can hold only one row; ProductGrpCode stays
			// nullable. With IGNORE, rows that would duplicate the new key are dropped instead of
			// failing the ALTER.
			String alterGrpTableSql ="ALTER IGNORE TABLE `modulewise_rolewise_permitted_item_grp` "
					+ "CHANGE `TenantCode` `TenantCode` INT(11) NOT NULL, CHANGE `CompCode` `CompCode` INT(11) NOT NULL, CHANGE `ModuleCode` "
					+ "`ModuleCode` INT(11) NOT NULL, CHANGE `RoleCode` `RoleCode` INT(11) NOT NULL, ADD PRIMARY KEY (`TenantCode`, `CompCode`, `ModuleCode`, `RoleCode`) ";
			documentDataRepository.createSQLQuery(alterGrpTableSql).executeUpdate();
			
			

		} catch(Exception e){
			
		}
		return true;
		
	}
	
}
