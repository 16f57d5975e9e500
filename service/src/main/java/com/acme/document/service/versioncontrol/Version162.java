/*
 * Applies two groups of changes, one per database: it widens report result columns in the
 * inventory database, then registers module 417 and a menu entry for it in the document database.
 * executeQuery calls the inventory step before the document step. Each step wraps every statement
 * in its own try block and returns true, so one failed statement does not stop the others.
 * Exceptions that reach executeQuery are discarded, and it always reports true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version162 implements VersionControlable
{
	
	@Autowired
	private InventoryDataRepository inventoryDataRepository;
	
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@SuppressWarnings("unchecked")
	public boolean executeQuery()
	{
		try
		{
			// Exceptions inside executeQueryForInventory are caught there, so a failure in the
			// inventory changes still lets the document step below run.
			executeQueryForInventory();
			executeQueryForDocument();
		}catch (Exception e) {
		}
		return true;
	}

	@Transactional(value ="transactionManagerForInventory",readOnly = false,propagation = Propagation.REQUIRES_NEW)
	private boolean executeQueryForInventory()
	{
		try
		{
			// Sets the types of Field25, Field26 and Field27 of criteria_Skt_rpt_result one
			// statement at a time: BIGINT(20) for 25 and 27, and INT(11) for 26. Each statement
			// runs through inventoryDataRepository rather than the document repository.
			StringBuilder strFixForReports = new StringBuilder(500);
			strFixForReports.append(" ALTER IGNORE TABLE criteria_Skt_rpt_result MODIFY Field25 BIGINT(20) ");
			try {
				inventoryDataRepository.createSQLQuery(strFixForReports.toString()).executeUpdate();
			}catch(Exception e){}
			
			strFixForReports = new StringBuilder(500);
			strFixForReports.append(" ALTER IGNORE TABLE criteria_Skt_rpt_result MODIFY Field26 INT(11) ");
			try {
				inventoryDataRepository.createSQLQuery(strFixForReports.toString()).executeUpdate();
			}catch(Exception e){}
			
			strFixForReports = new StringBuilder();
			strFixForReports.append(" ALTER IGNORE TABLE criteria_Skt_rpt_result MODIFY Field27 BIGINT(20) ");
			try {
				inventoryDataRepository.createSQLQuery(strFixForReports.toString()).executeUpdate();
			}catch(Exception e){}
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return true;	
	}	
	
	@Transactional(value ="transactionManagerForDocument",readOnly = false,propagation = Propagation.REQUIRES_NEW)
	private boolean executeQueryForDocument()
	{
		try
		{
			StringBuilder sb = new StringBuilder(1000);
			// INSERT IGNORE leaves an existing module 417 unchanged, so repeating this step adds
			// no second row.
			sb.append(" INSERT IGNORE INTO modules (ApplicationCode, TenantCode, ModuleCode, Name, Title, ")
			.append(" ModuleType, Options, TakeOptionsFromRoute, Events, ")
			.append(" EventsConsumed, Template, HelpTemplate, Controller, ")
			.append(" OpenInNewTab, AllowMultipleTabs, ParentModule, routeRequired, ")
			.append(" bundleName, engineCode, categoryCode, TagsRequired, ")
			.append(" CommentsRequired, AttachmentsRequired, IsActive, ")
			.append(" CreationDateTime, Description, Security, Action) ")
			.append(" VALUES('1','1','417','pendingItemsWithGoldsmith', ")
			.append(" 'Pending Items With Goldsmith','1','','0','','', ")
			.append(" 'components/supplierReports/tpl/pendingItemsWithGoldsmith',NULL, ")
			.append(" 'pendingItemsWithGoldsmithCtrl','1','0','0','1','reports','0', ")
			.append(" '0','0','0','0','0','2018-01-01 01:01:01',' This module will help to ")
			.append(" export reports about issued,received and pending items with one or all ")
			.append(" goldsmiths.',NULL,NULL) ");
			
			try {
				documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
			}catch(Exception e){}
			
			sb = new StringBuilder(500);
			// Adds menu 5558 with moduleCode 417, which ties it to the module inserted just above.
			// It is also an INSERT IGNORE, so an existing 5558 is kept.
			sb.append(" INSERT IGNORE INTO menu (ApplicationCode, TenantCode, OwnCode, ")
			.append(" MenuName, MenuDescription, MenuCode, ParentMenuOwnCode, ")
			.append(" MenuLevelNo, OpenInNewTab, AllowMultipleInstances, NonAngularURL, ")
			.append("  Type, moduleCode, moduleOptions, SequenceNo) VALUES('1','1','5558', ")
			.append(" 'Pending Items With Goldsmith','Pending Items With Goldsmith','0','0','0','1', ")
			.append(" '0',NULL,NULL,'417',NULL,'0'); ");
			
			try {
				documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
			}catch(Exception e){}
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return true;	
	}	
	
	
}
