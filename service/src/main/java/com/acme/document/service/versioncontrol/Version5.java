/*
 * Adds a subEntity column to activity_log and registers an Activity Log screen as module 314 with
 * menu entry 5452 in the document database, as one version step. executeQuery runs the three
 * statements in order, each in its own try block, and always reports true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version5 implements VersionControlable
{
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery()
	{
		//--------------------------------- Query : 1 --------------------------------	
		// Add the subEntity column to the activity_log table.
		
		StringBuilder comment_sqlAlterQuery2 = new StringBuilder("");
		// ADD COLUMN has no IF NOT EXISTS guard, so on a second run MySQL rejects the existing
		// column and the catch below absorbs the error.
		comment_sqlAlterQuery2.append(" ALTER TABLE  `activity_log`  ");
		comment_sqlAlterQuery2.append(" ADD COLUMN `subEntity` INT(2) NULL DEFAULT '0' AFTER `EntityCode` ");
		
		try {
			documentDataRepository.createSQLQuery(comment_sqlAlterQuery2.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}
		
		//--------------------------------- Query : 2 --------------------------------	
		// Add the Activity Log module.
		
		StringBuilder code_sqlUpdateQuery7 = new StringBuilder("");
		// Plain INSERT, not INSERT IGNORE: a row that collides with an existing key makes the
		// statement fail, and the catch below drops that failure. The twenty-five values map
		// positionally to the twenty-five listed columns.
		code_sqlUpdateQuery7.append(" INSERT INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, ");
		code_sqlUpdateQuery7.append(" `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, ");
		code_sqlUpdateQuery7.append(" `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, ");
		code_sqlUpdateQuery7.append(" `CreationDateTime`, `Description`) VALUES ('1', '1', '314', 'activityLog', 'Activity Log', '1', '', '0', '', '',  ");
		code_sqlUpdateQuery7.append(" 'components/activityLog/tpl/activityLog', 'activityLogCtrl', '0', '0', '0', '1', 'actLog', '1', '0', '0', '0', '0', '0',  ");
		code_sqlUpdateQuery7.append(" '2018-01-01 14:05:22', 'Display Activity Log') ");
		
		try {
			documentDataRepository.createSQLQuery(code_sqlUpdateQuery7.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}
		
		//--------------------------------- Query : 3 --------------------------------	
		// Add the Activity Log menu entry.
		
		StringBuilder code_sqlUpdateQuery8 = new StringBuilder("");
		// moduleCode '314' ties menu entry 5452 to the module inserted by query 2.
		code_sqlUpdateQuery8.append(" INSERT INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, ");
		code_sqlUpdateQuery8.append(" `OpenInNewTab`, `AllowMultipleInstances`, `moduleCode`, `SequenceNo`) VALUES ('1', '1', '5452', 'Activity Log', '0', '0', '0', '1', ");
		code_sqlUpdateQuery8.append(" '0', '314', '1') ");
		
		try {
			documentDataRepository.createSQLQuery(code_sqlUpdateQuery8.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}

		
		return true;
	}
}
