/*
 * Registers a branchwise groupwise summary of transaction report as one modules row with
 * ModuleCode 327 and one menu row, 5461, whose moduleCode points at it. Each statement is built in
 * a StringBuilder and run in its own try, module first. A failed module insert therefore still
 * lets the menu insert run, and the method always returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version31 implements VersionControlable{

	@Autowired private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value="transactionManagerForDocument",readOnly=false,propagation=Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		StringBuilder modulesQuery =new StringBuilder("");
		modulesQuery.append(" INSERT IGNORE INTO `modules` ")
		.append(" (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`,  ")
		.append(" `Options`, `TakeOptionsFromRoute`,`Events`,`EventsConsumed`,`Template`,`HelpTemplate`,`Controller`, `OpenInNewTab`, `AllowMultipleTabs`,  ")
		.append(" `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`,  ")
		.append(" `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`,`Security`,`Action`)  ")
		.append(" VALUES ( 1, 1, 327, 'branchwiseGroupwiseSummaryOfTransactionReport', 'Branchwise Groupwise Summary Of Transaction Report', 1, '', 0, '', '',  ")
		.append(" 'components/branchwiseStockReport/tpl/branchwiseStock', '', 'branchwiseProductwiseStockCtrl', 1, 0, 0, 1, 'reports', 0, '', 0, 0, 0, 0,  ")
		.append(" DEFAULT, 'Branchwise Groupwise Summary Of Transaction Report', (NULL), (NULL) ) ");

		try {
			documentDataRepository.createSQLQuery(modulesQuery.toString()).executeUpdate();	
		} catch (Exception e) {
		}

		StringBuilder menuQuery =new StringBuilder("");
		menuQuery.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`,`MenuDescription`,`MenuCode`, ")
		.append(" `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`,`NonAngularURL`,`Type`, `moduleCode`, ")
		.append(" `moduleOptions`,`SequenceNo`) VALUES (  1, 1, 5461, 'Branchwise Groupwise Summary Of Transaction Report', 'Branchwise Groupwise Summary Of Transaction Report',  ")
		.append(" 0, 0, 0, 1, 0, '', '', 327, '', 0 ) "); 
		try {
			documentDataRepository.createSQLQuery(menuQuery.toString()).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}
}
