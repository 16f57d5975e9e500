/*
 * Adds item-type weight-error and label-number limits across three databases. In the document
 * database it defines four new fields and two UI groups for master type 101 and fills empty detail
 * rows for existing masters. It also creates an item_type_master table in both the accounting
 * database and the inventory database. executeQuery calls the document, account and inventory
 * methods in that order and ANDs their results. The document and account methods return false
 * after printing an exception, while the inventory method prints it and still returns true, so the
 * combined result reflects only the first two.
 */
package com.acme.document.service.versioncontrol;

import com.acme.accounting.data.repository.AccountingDataRepository;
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
public class Version27 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private AccountingDataRepository accountDataRepository;

	@Autowired
	private InventoryDataRepository inventoryDataRepository;

	@Override
	public boolean executeQuery() {

		boolean result = true;
		try {
			// Each step catches and prints its own exceptions, so all three always run in this
			// order; false is returned if any step reports a failure.
			result &= executeQueryForDocument();
			result &= executeQueryForAccount();
			result &= executeQueryForInventory();
		} catch (Exception e) {

		}
		return result;
	}

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForDocument() {
		try {
			// Builds one multi-row INSERT IGNORE for fields 20 to 23 of master type 101. Rows that
			// clash with an existing unique key are skipped rather than failing the statement.
			StringBuilder masterFieldDefinitionQuery = new StringBuilder("");
			masterFieldDefinitionQuery.append(
					" INSERT IGNORE INTO master_field_definition(ApplicationCode,TenantCode,MasterType,FieldNo,FieldName,EntryStatus,DataType,");
			masterFieldDefinitionQuery.append(
					" DisplayFormat,FieldLength,EntryMode,IsRequired,ChoiceList,SecondLanguageChoiceList,LookupMasterType,");
			masterFieldDefinitionQuery.append(
					" FilterExpressionForLookup,UIGroupCode,EntrySequenceNo,UIColumnNo,ToolTip,SecondLanguageTooltip,");
			masterFieldDefinitionQuery.append(
					" AllowNonAlphaNumericCharacter,FieldMinValue,FieldMaxValue,AllowDuplicates,AddInFlatTable,IndexRequired,");
			masterFieldDefinitionQuery.append(
					" AngularDirective,VersionNo,InputType,DecimalPlaces,GroupSequenceNo,LookupPickListType,ColumnMerge,InputMask,");
			masterFieldDefinitionQuery.append(
					" AdditionalPrompt,ConfigurationLevel,DefaultValue,CopyFromParent,Width,FIXED) VALUES('1','1','101','20',");
			// Fields 20 and 21 use display format @N7.3 with length 7 and UI group 33. Fields 22
			// and 23 use @N9 with length 9 and UI group 34. Both groups are inserted by the next
			// statement.
			masterFieldDefinitionQuery.append(
					" 'SalesBillWeightErrorLimit','1','2','@N7.3','7','1','0','','',NULL,'','33','1','1','Limit For Weight Error In Sales Bill',");
			masterFieldDefinitionQuery.append(
					" 'Sales Bill Weight Error Limit','0','0.00','0.00','1','0','0','','0.00','','0','0',NULL,'0','','','0','','0','0','0'),");
			masterFieldDefinitionQuery.append(
					" ('1','1','101','21','LotwiseLabelingWeightErrorLimit','1','2','@N7.3','7','1','0','','',NULL,'','33','2','2','Lotwise Labeling Weight Error Limit',");
			masterFieldDefinitionQuery.append(
					" 'Lotwise Labeling Weight Error Limit','0','0.00','0.00','1','0','0','','0.00','','0','0',NULL,'0','','','0','0','0','0','0'),");
			masterFieldDefinitionQuery.append(
					" ('1','1','101','22','LabelNoLowerLimit','1','2','@N9','9','1','0','','',NULL,'','34','1','1','Label No Lower Limit','Label No Lower Limit','0',");
			masterFieldDefinitionQuery.append(
					" '0.00','0.00','1','0','0','','0.00','','0','0',NULL,'0','','','0','0','0','0','0'),");
			masterFieldDefinitionQuery.append(
					" ('1','1','101','23','LabelNoUpperLimit','1','2','@N9','9','1','0','','',NULL,'','34','2','2','Label No Upper Limit','Label No Upper Limit','0',");
			masterFieldDefinitionQuery.append(
					" '0.00','0.00','1','0','0','','0.00','','0','0',NULL,'0','','','0','','0','0','0') ");

			documentDataRepository.createSQLQuery(masterFieldDefinitionQuery.toString()).executeUpdate();

			// Creates groups 33 and 34, which the field rows above reference through UIGroupCode,
			// with sequence numbers 8 and 9.
			StringBuilder masterUiGroupQuery = new StringBuilder("");
			masterUiGroupQuery.append(
					" INSERT IGNORE INTO master_ui_group_master(ApplicationCode,TenantCode,MasterType,GroupCode,");
			masterUiGroupQuery
					.append(" GroupName,Parentcode,LevelNo,MainParentCode,SequenceNo)");
			masterUiGroupQuery.append(
					" VALUES('1','1','101','33','Weight Error Limits','0','1','0','8'),");
			masterUiGroupQuery.append(
					" ('1','1','101','34','Label No Range Limits','0','1','0','9') ");

			documentDataRepository.createSQLQuery(masterUiGroupQuery.toString())
					.executeUpdate();

			// This must run after the field insert. It pairs every secondary_master row with every
			// master type 101 field of the same tenant and application 1, so fields 20 to 23 get
			// an empty value row for each existing master. Fields that were already defined are
			// paired too, and INSERT IGNORE skips any pair that clashes with an existing unique
			// key.
			StringBuilder secondaryMasterDetailQuery = new StringBuilder("");
			secondaryMasterDetailQuery.append(
					" INSERT IGNORE INTO secondary_master_detail(MainTableOwnCode,MasterType,FieldNo,TenantCode,FieldValue,FieldLookupValue,");
			secondaryMasterDetailQuery.append(
					" Compcode,MasterCode) SELECT a.owncode,a.mastertype,b.fieldno,a.tenantcode,'','',a. compcode,a.mastercode ");
			secondaryMasterDetailQuery.append(
					" FROM secondary_master a JOIN master_field_definition b ON a.mastertype=b.mastertype ");
			secondaryMasterDetailQuery.append(
					" AND a.tenantcode=b.tenantcode AND b.applicationcode=1 AND b.MasterType=101 ");

			documentDataRepository.createSQLQuery(secondaryMasterDetailQuery.toString())
					.executeUpdate();
		} catch (Exception e) {
			// Any failure in the three statements ends the method here, so the later statements
			// are skipped and false reaches executeQuery.
			System.out.println(e);
			return false;
		}

		return true;
	}

	@Transactional(value = "transactionManagerForAccount", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForAccount() {
		try {
			// CREATE TABLE IF NOT EXISTS makes a repeated run a no-op. The inventory method
			// creates the same table definition in its own database.
			StringBuilder itemTypeMasterQuery = new StringBuilder("");
			itemTypeMasterQuery.append(
					" CREATE TABLE IF NOT EXISTS item_type_master(CompCode INT(11) NOT NULL,TenantCode INT(11) NOT NULL,");
			itemTypeMasterQuery.append(
					" MasterCode INT(11) NOT NULL,NAME VARCHAR(50) NOT NULL DEFAULT '',WtErrorLimit DECIMAL(8,3) NOT NULL DEFAULT '0.000',");
			itemTypeMasterQuery.append(
					" LabelingWtErrorLimit DECIMAL(8,3) NOT NULL DEFAULT '0.000',LabelNoBottomLimit INT(8) NOT NULL DEFAULT '0',");
			itemTypeMasterQuery.append(
					" LabelNoUpperLimit INT(8) NOT NULL DEFAULT '0',CancelFlag TINYINT(1) NOT NULL DEFAULT '0',");
			itemTypeMasterQuery.append(
					" PRIMARY KEY (CompCode,TenantCode,MasterCode)) ENGINE=INNODB DEFAULT CHARSET=latin1 ");

			accountDataRepository.createSQLQuery(itemTypeMasterQuery.toString()).executeUpdate();
		} catch (Exception e) {
			System.out.println(e);
			return false;
		}
		return true;
	}

	@Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForInventory() {
		try {
			StringBuilder itemTypeMasterQuery = new StringBuilder("");
			itemTypeMasterQuery.append(
					" CREATE TABLE IF NOT EXISTS item_type_master(CompCode INT(11) NOT NULL,TenantCode INT(11) NOT NULL,");
			itemTypeMasterQuery.append(
					" MasterCode INT(11) NOT NULL,NAME VARCHAR(50) NOT NULL DEFAULT '',WtErrorLimit DECIMAL(8,3) NOT NULL DEFAULT '0.000',");
			itemTypeMasterQuery.append(
					" LabelingWtErrorLimit DECIMAL(8,3) NOT NULL DEFAULT '0.000',LabelNoBottomLimit INT(8) NOT NULL DEFAULT '0',");
			itemTypeMasterQuery.append(
					" LabelNoUpperLimit INT(8) NOT NULL DEFAULT '0',CancelFlag TINYINT(1) NOT NULL DEFAULT '0',");
			itemTypeMasterQuery.append(
					" PRIMARY KEY (CompCode,TenantCode,MasterCode)) ENGINE=INNODB DEFAULT CHARSET=latin1 ");

			inventoryDataRepository.createSQLQuery(itemTypeMasterQuery.toString())
					.executeUpdate();
		} catch (Exception e) {
			// Unlike the other two steps, this failure is only printed; the method falls through
			// and returns true.
			System.out.println(e);
		}
		return true;
	}
}
