/*
 * Applies one batch of data changes to the document database: copies lookup text into secondary
 * master descriptions, registers module 418 with a menu entry that opens it, repoints menu 5559,
 * clears an input mask and renames module 413. executeQuery delegates to executeQueryForDocument,
 * which builds each SQL string in turn and runs it through documentDataRepository as a native
 * update. Every statement sits in its own try block, so a failing statement is skipped and the
 * rest still run. Both methods report true whatever happens.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version161 implements VersionControlable
{
	@Autowired
	private DocumentDataRepository documentDataRepository;
	/**
	 * Any exception from the document step is discarded, so callers always receive true and cannot
	 * tell success from failure.
	 */
	@SuppressWarnings("unchecked")
	public boolean executeQuery()
	{
		try
		{
			executeQueryForDocument();
		}catch (Exception e) {
		}
		return true;
	}

	@Transactional(value ="transactionManagerForDocument",readOnly = false,propagation = Propagation.REQUIRES_NEW)
	private boolean executeQueryForDocument()
	{
		try
		{
			StringBuilder sb = new StringBuilder(500);
			// Joins each secondary master row to its detail row for field 1 on the four key
			// columns and copies that field's lookup value into Description. Only company 1 and
			// the listed master types are touched, and because the join is inner, a master with no
			// field 1 row keeps its old description.
			sb.append(" UPDATE secondary_master a JOIN secondary_master_detail b ON ")
			.append(" a.MasterType = b.MasterType AND a.MasterCode = b.MasterCode AND")
			.append(" a.TenantCode = b.TenantCode AND a.CompCode = b.CompCode AND ")
			.append(" b.FieldNo = 1 SET a.Description = b.FieldLookupValue ")
			.append(" WHERE a.CompCode=1 AND a.MasterType IN (12,25,28,115,118,121,124,125,126,127, ")
			.append(" 128,135,136,137,140,222,223,226,312,516,610,705,706,709)");
			try
			{
				documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
			}catch(Exception e){}
			
			sb = new StringBuilder(500);
			// INSERT IGNORE skips the row when it would duplicate an existing key, so running this
			// step again leaves module 418 as it is.
			sb.append(" insert ignore into `modules` (`ApplicationCode`, `TenantCode`,")
			.append(" `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`,`TakeOptionsFromRoute`, `Events`,")
			.append(" `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`,")
			.append(" `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`,")
			.append(" `TagsRequired`, `CommentsRequired`,`AttachmentsRequired`, `IsActive`, `CreationDateTime`,")
			.append(" `Description`, `Security`, `Action`) values ('1','1','418','addImgAgainstLabel',")
			.append(" 'Add Image Against Label After Labeling','1','','0','','',")
			.append(" 'components/addImageAgainstLabel/addImgAgainstLabel',NULL,'addImgAgainstLabelCtrl',")
			.append(" '1','0','0','1','stockReport','0','0','0','0','0','0','2018-01-01 01:01:01','',NULL,NULL)");
			try
			{
				documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
			}catch(Exception e){}
			
			sb = new StringBuilder();
			sb.append(" UPDATE menu SET moduleCode = '248' WHERE TenantCode = '1' AND OwnCode = '5559'");
			try
			{
				documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
			}catch(Exception e){}
			
			sb = new StringBuilder(300);
			// Adds menu 5560 with moduleCode 418, which points it at the module inserted above.
			sb.append(" insert ignore into `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`,")
			.append(" `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`,")
			.append(" `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`,")
			.append(" `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) ")
			.append(" values('1','1','5560','Add Image Against Label After Labeling',")
			.append(" 'Add Image Against Label After Labeling','1','0','1','0','0','','','418','','1')");
			try
			{
				documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
			}catch(Exception e){}
			
			sb = new StringBuilder(80) ;
			sb.append(" UPDATE `component_master` SET `InputMask` = '' WHERE `TenantCode` = '1' ")
			.append(" AND `ComponentCode` = '5282' ");
			try{
				documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
			}catch(Exception e){}
			
			sb = new StringBuilder(500) ;
			sb.append(" UPDATE `modules` SET `Name` = 'Gold Deposit Redemption Process' , ")
			.append(" `Title` = 'Gold Deposit Redemption Process' , `Description`= 'Gold Deposit Redemption Process'")
			.append("  WHERE `TenantCode` = '1' AND `ModuleCode` = '413'");
			try{
				documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
			}catch(Exception e){}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return true;	
	}	
}
