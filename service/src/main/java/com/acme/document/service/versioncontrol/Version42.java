/*
 * Runs three statements: two updates to field definitions in the document database, then a table
 * creation in the inventory database, each through the repository for that database. A single flag
 * records failures. Each catch clears the flag but lets the later statements run, and the flag is
 * returned at the end.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@DistributedTransactionManager.DistributedTx
public class Version42 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Autowired
    private InventoryDataRepository inventoryDataRepository;

    @Override
    public boolean executeQuery() {
    	// Starts true and is only ever set to false, so one failed statement makes the whole
    	// method return false.
    	boolean done = true;
    	
    	StringBuilder updateFldChoiceList = new StringBuilder("");
    	// ChoiceList holds pipe-separated numbered options, here three entries numbered 1 to 3.
    	updateFldChoiceList.append(" UPDATE `master_field_definition` SET `ChoiceList` = '1.By Using LabourType|2.By Using Charges Set Against Category|3.By Using Wt Range' ")
    		.append("WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '109' AND `FieldNo` = '4' ");
    	
    	try {
			this.documentDataRepository.createSQLQuery(updateFldChoiceList.toString()).executeUpdate();
			
		} catch (Exception e) {
			done = false;
		}
    	
    	
    	
    	StringBuilder updateFieldEntryStatus1 = new StringBuilder("");
    	updateFieldEntryStatus1.append(" UPDATE `master_field_definition` SET `EntryStatus`='1' WHERE `ApplicationCode`='1' and")
    	.append("`TenantCode`='1' and`MasterType`='20' and`FieldNo`='10' ");
       	
       	try {
			this.documentDataRepository.createSQLQuery(updateFieldEntryStatus1.toString()).executeUpdate();
			
		} catch (Exception e) {
			done = false;
		}
    	
    	
    	StringBuilder tableCreateSql = new StringBuilder("");
        
    	// IF NOT EXISTS lets a rerun succeed without change on a database that already has the
    	// table.
    	tableCreateSql.append(" CREATE TABLE IF NOT EXISTS `purity_and_weight_rangewise_labour_rates`( `TenantCode` INT(11) NOT NULL,");
        tableCreateSql.append(" `CompCode` INT(11) NOT NULL, `MasterCode` INT(11) NOT NULL, `CategoryCode` INT(11) NOT NULL, `PurityCode` INT(11) NOT NULL, ");
        tableCreateSql.append(" `Purity` VARCHAR(30) NULL, `FromWt` DECIMAL(9,3) NOT NULL DEFAULT 0.000, `ToWt` DECIMAL(9,3) NOT NULL DEFAULT 0.000,");
        tableCreateSql.append(" `LabourRate` DECIMAL(8,2) NOT NULL DEFAULT 0.00, `LabourCalcOn` TINYINT(4) NOT NULL DEFAULT 0, `WastageRate` DECIMAL(9,3) NOT NULL DEFAULT 0.00,");
        // The primary key covers only tenant, company and master code, so two rows that differ
        // only in category, purity or weight range cannot both be stored under one master code.
        tableCreateSql.append(" `WastageCalcOn` TINYINT(4) NOT NULL DEFAULT 0, PRIMARY KEY (`TenantCode`, `CompCode`, `MasterCode`) ) ENGINE=INNODB  ");
        
    	try {
    		// Sent through the inventory repository rather than the document one, so the table is
    		// created in that database.
    		this.inventoryDataRepository.createSQLQuery(tableCreateSql.toString()).executeUpdate();
			
		} catch (Exception e) {
			done = false;
		}
    	
           
        return done;
    }

}
