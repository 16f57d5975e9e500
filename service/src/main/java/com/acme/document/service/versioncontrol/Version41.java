/*
 * Runs six fixed SQL statements one after another against the document database through the
 * injected repository. It changes field definitions for master type 20 and deletes that type's
 * browse rows for fields 4 and 5 and its UI group 3. It then inserts module 333 and sets the route
 * options of module 35. Each statement has its own try block with an empty catch, so a failing
 * statement is skipped and the later ones still run.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@DistributedTransactionManager.DistributedTx
public class Version41 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    public boolean executeQuery() {
    	
    	// Scoped by application, tenant and master type, the IN list updates up to seven field
    	// rows in one statement.
    	StringBuilder updateFieldEntryStatus1 = new StringBuilder("");
    	updateFieldEntryStatus1.append(" UPDATE `master_field_definition` SET `EntryStatus`='3' WHERE `ApplicationCode`='1' and")
    	.append("`TenantCode`='1' and`MasterType`='20' ")
    	.append(" and`FieldNo` in (4,5,9,10,11,12,13) ");
       	
       	
       	try {
			this.documentDataRepository.createSQLQuery(updateFieldEntryStatus1.toString()).executeUpdate();
			
		} catch (Exception e) {
		}
    	
    	
    	
    	
    	
    	// Only fields 4 and 5 lose their browse rows; the other five fields whose entry status
    	// changed above keep theirs.
    	StringBuilder deleteBrowseDefinitionByFieldNo = new StringBuilder("");
    	deleteBrowseDefinitionByFieldNo.append(" DELETE FROM `master_browse_definition` WHERE `ApplicationCode`='1' and")
    	.append("`TenantCode`='1' and`MasterType`='20' and`FieldNo` in (4,5) ");
       	
       	
       	try {
			this.documentDataRepository.createSQLQuery(deleteBrowseDefinitionByFieldNo.toString()).executeUpdate();
			
		} catch (Exception e) {
		}
    	
    	
    	
    	
    	StringBuilder deleteUiGroupMasterByGroupCode = new StringBuilder("");
    	deleteUiGroupMasterByGroupCode.append(" DELETE FROM `master_ui_group_master` WHERE `ApplicationCode`='1' and")
    	.append("`TenantCode`='1' and`MasterType`='20' and`GroupCode`='3' ");
       	
       	
       	try {
			this.documentDataRepository.createSQLQuery(deleteUiGroupMasterByGroupCode.toString()).executeUpdate();
			
		} catch (Exception e) {
		}
    	
    	
    	
    	
    	
    	// Field 7 is not in the earlier IN list, so this update touches a different row.
    	StringBuilder updateFieldInputType = new StringBuilder("");
    	updateFieldInputType.append(" UPDATE `master_field_definition` SET `InputType`='password' WHERE `ApplicationCode`='1' and")
    	.append("`TenantCode`='1' and`MasterType`='20' and`FieldNo`='7' ");
       	
       	
       	try {
			this.documentDataRepository.createSQLQuery(updateFieldInputType.toString()).executeUpdate();
			
		} catch (Exception e) {
		}
    	
    	
    	
    	
    	
       	// This is a plain INSERT, not INSERT IGNORE, so a rerun that hits an existing key throws,
       	// and the empty catch lets the method go on.
       	StringBuilder insertModuleData = new StringBuilder("");
    	insertModuleData.append(" INSERT INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, ")
    	.append(" `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, ")
    	.append(" `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, ")
    	.append(" `CreationDateTime`, `Description`, `Security`) VALUES ('1', '1', '333', 'financialYearManagement', 'Financial Year Management', '1', ")
    	.append(" '', '0', '', '', 'components/financialYearMgt/financialYearMgt', 'financialYearMgtCtrl', '1', '0', '0', '1', 'admin', '0', '0', '0', ")
    	.append(" '0', '0', '0', '2017-01-01 01:01:01', 'Financial year Management', '') ");
       	
       	
       	try {
			this.documentDataRepository.createSQLQuery(insertModuleData.toString()).executeUpdate();
			
		} catch (Exception e) {
		}
    	
    	
    	
    	
    	
    	
    	// The filter has no ApplicationCode condition, so it matches module 35 for tenant 1 under
    	// any application code; the new Options value is a route pattern with four optional
    	// parameters.
    	StringBuilder updateModuleData = new StringBuilder("");
    	updateModuleData.append(" UPDATE `modules` SET `Options`='/:locationCode?/:locationName?/:openDate?/:dayEnd?' WHERE `TenantCode`='1' and")
    	.append("`ModuleCode`='35' ");
       	
       	
       	try {
			this.documentDataRepository.createSQLQuery(updateModuleData.toString()).executeUpdate();
			
		} catch (Exception e) {
		}
    	
    	
    	
    	 
    	// Returned on every path, including when every statement above threw.
    	return true;
    }

}
