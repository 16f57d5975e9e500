/*
 * Registers the label-wise stock summary report in the document database. It inserts a modules row
 * for ModuleCode 370, then a menu row (OwnCode 5519) whose moduleCode is 370. Each insert has its
 * own empty catch, so a failure of the first does not stop the second, and the method body always
 * returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version85 implements VersionControlable {
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		StringBuilder modulesInsert = new StringBuilder("");
		// The explicit column list binds each quoted value by name, so a change in the table's
		// column order does not break this insert; MySQL converts the quoted numbers to the column
		// types.
		modulesInsert.append("  INSERT IGNORE  INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`,  ")
		.append(" `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, ")
		.append(" `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, ")
		.append(" `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`)  ")
		.append(" values('1','1','370','summaryReportOfLabelWiseStock','Summary Report Of LabelWise Stock','1','','0','','','components/labelWiseStock/templates/labelWiseStockRpt','','labelWiseStockRptCtrl','1','0','0','1','reports','0','0','0','0','0','0','2018-01-01 01:01:01','') ");
		try {
			documentDataRepository.createSQLQuery(modulesInsert.toString()).executeUpdate();
		}catch(Exception e) {}

		StringBuilder menuInsert = new StringBuilder("");
		// moduleCode '370' ties this menu entry to the module inserted above, and on a rerun
		// INSERT IGNORE leaves an existing row with the same key untouched.
		menuInsert.append("  INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`,  ")
		.append("  `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`,   ")
		.append("  `moduleCode`, `moduleOptions`, `SequenceNo`)   ")
		.append("  VALUES('1','1','5519','Summary Report of LabelWise Stock','Summary Report of LabelWise Stock','0','0','0','1','0','','','370','','1')  ");
		try {
			documentDataRepository.createSQLQuery(menuInsert.toString()).executeUpdate();
		}catch(Exception e) {}

		return true;
	}
}
