/*
 * The document database gets its inserts first, then the inventory database gets its two ALTERs,
 * then SCM gets the same two, each through its own injected repository. One boolean carries the
 * outcome through all seven steps. Inserts clear it on any exception. For the ALTERs, the private
 * helper decides whether an exception still counts as success. The order matters only for which
 * database is touched first, since no statement reads another's result.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.hibernate.JDBCException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Adds a component and three config questions in the document database. It then adds the same two
 * columns in both the inventory and the SCM databases. Each statement is caught separately, so a
 * failing one does not stop the rest; the step is done only when none failed, a column already
 * there counting as added.
 */
@Component
@DistributedTransactionManager.DistributedTx
public class Version46 implements VersionControlable {

    /**
     * Each repository runs SQL on its own database; the same two ALTER statements are sent through
     * both the inventory and SCM repositories.
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Autowired
    private InventoryDataRepository inventoryDataRepository;

    @Autowired
    private SCMDataRepository scmDataRepository;

    @Override
    public boolean executeQuery() {
    	
    	// Inserts set this to false on error, while the ALTERs combine it with the helper's answer
    	// through &=, so once false it stays false.
    	boolean done = true;
    	// INSERT IGNORE leaves an existing component 228 untouched, so a rerun succeeds without
    	// changing it.
    	StringBuilder componentData = new StringBuilder("");
    	componentData.append("INSERT IGNORE INTO component_master(ApplicationCode,TenantCode,ComponentCode,ComponentType,ComponentName,")
    	.append("ComponentPosition,EntryStatus,PlaceHolder,DataType,EntryFormat,EntryMode,LookupMasterType,PickListType,")
    			.append("CustomComponentDescription, HelpString, InputMask, length, DecimalPlaces,TakeFieldNameAsContext, Width , Tag,")
    			.append(" Active, EngineCode, Description, PersistValue, TotalRequired) VALUES ('1', '1','228', '1', 'Franchisee Account','1',")
    			.append("'1', 'Franchisee', '1', '@s100', '2', '00000000000', '0', 'It shows selection list of Franchisee Account',")
    			.append("'It shows selection list of Franchisee Account','', '50', '0', '0', '0', '', '0', '0', 'It shows selection list of Franchisee Account', '1', '0')");

    	try {
			this.documentDataRepository.createSQLQuery(componentData.toString()).executeUpdate();
			
		} catch (Exception e) {
			done = false;
		}
    	
    	StringBuilder configQues = new StringBuilder("");
    	// Question 4270 belongs to component 178 and offers two choices, 2.No and 1.Yes.
    	configQues.append("INSERT IGNORE INTO component_config_question (TenantCode, OwnCode,ComponentCode, Question, ")
    	.append("DataType, EntryFormat,")
    			.append("EntryMode, ChoiceList, LookupMasterType,AllowToChangeAtUserLevel, ShortName, SettingNo, GroupingTag) VALUES ")
    			.append("('1', '4270', '178', 'Skip Export Type Validation', '1', '@S10', '3', '2.No|1.Yes', '0',")
    			.append("'1', 'skipExpTypValidation', '0', '')");

    	try {
			this.documentDataRepository.createSQLQuery(configQues.toString()).executeUpdate();
			
		} catch (Exception e) {
			done = false;
		}
    	
    	
    	StringBuilder configQues2 = new StringBuilder("");
    	configQues2.append("INSERT IGNORE INTO component_config_question (TenantCode, OwnCode, ComponentCode, Question, DataType, EntryFormat,")
    	.append(" EntryMode,ChoiceList,")
    			.append(" LookupMasterType,AllowToChangeAtUserLevel, ShortName, SettingNo, GroupingTag) VALUES ('1', '4274', '5011',")
    			.append("'Take Sales Rate As Pur Rate In Manual Franchisee', '1', '@S20',")
    			.append("'3', '2.No|1.Yes', '0', '1', 'keepOriginalSaleRate', '0', '')");

    	try {
			this.documentDataRepository.createSQLQuery(configQues2.toString()).executeUpdate();
			
		} catch (Exception e) {
			done = false;
		}
    	
    	StringBuilder configQues3 = new StringBuilder("");
    	// Unlike the two questions above, this one takes its value from lookup master type 108, so
    	// ChoiceList is NULL.
    	configQues3.append("Insert IGNORE Into component_config_question (TenantCode, OwnCode, ComponentCode, Question, DataType,")
    	.append("EntryFormat,")
    			.append("EntryMode, ChoiceList, LookupMasterType,AllowToChangeAtUserLevel, ShortName, SettingNo, GroupingTag) VALUES ")
    			.append("('1', '4269', '5196', 'Labour Item', '1', '@S50', '2', NULL, '108', '1', 'LabourItem', '0', 'Accessability')");
			 	

    	try {
			this.documentDataRepository.createSQLQuery(configQues3.toString()).executeUpdate();
			
		} catch (Exception e) {
			done = false;
		}
    	
    	
    	// This ALTER has no IF NOT EXISTS guard. On a second run MySQL rejects it as a duplicate
    	// column (1060), and the catch counts that as done. MySQL also commits implicitly around
    	// DDL, so this change stays even if later work is rolled back.
    	StringBuilder inventoryCategoryMrp = new StringBuilder("");
    	inventoryCategoryMrp.append("ALTER TABLE category_master ADD COLUMN MrpRate DECIMAL(10,2) DEFAULT 0.00 NOT NULL");

    	try {
			this.inventoryDataRepository.createSQLQuery(inventoryCategoryMrp.toString()).executeUpdate();
			
		} catch (Exception e) {
			// On a rerun the error code is 1060, the helper returns true, and done &= true leaves
			// done as it was; any other error gives done &= false, which makes it false.
			done &= isDuplicateColumn(e);
		}
    	
    	
    	StringBuilder inventoryItemMultiQuantity = new StringBuilder("");
    	inventoryItemMultiQuantity.append("ALTER TABLE item_master ADD COLUMN IsMultiQuantity TINYINT(1) DEFAULT 0 NOT NULL");

    	try {
			this.inventoryDataRepository.createSQLQuery(inventoryItemMultiQuantity.toString()).executeUpdate();
			
		} catch (Exception e) {
			done &= isDuplicateColumn(e);
		}
    	
    	
    	StringBuilder scmCategoryMrp = new StringBuilder("");
    	// Same statement as on the inventory database, applied separately so the SCM database gets
    	// its own column.
    	scmCategoryMrp.append("ALTER TABLE category_master ADD COLUMN MrpRate DECIMAL(10,2) DEFAULT 0.00 NOT NULL");

    	try {
			this.scmDataRepository.createSQLQuery(scmCategoryMrp.toString()).executeUpdate();
			
		} catch (Exception e) {
			done &= isDuplicateColumn(e);
		}
    	
    	
    	StringBuilder scmItemMultiQuantity = new StringBuilder("");
    	scmItemMultiQuantity.append("ALTER TABLE item_master ADD COLUMN IsMultiQuantity TINYINT(1) DEFAULT 0 NOT NULL");

    	try {
			this.scmDataRepository.createSQLQuery(scmItemMultiQuantity.toString()).executeUpdate();
			
		} catch (Exception e) {
			done &= isDuplicateColumn(e);
		}
    	
        return done;
    }

    /** A column that an earlier run already added fails with duplicate column name (1060). */
    private static boolean isDuplicateColumn(Exception e) {
        // Only a Hibernate JDBCException exposes the vendor error code here; any other exception
        // type, or any other code, yields false.
        return e instanceof JDBCException && ((JDBCException) e).getErrorCode() == 1060;
    }

}
