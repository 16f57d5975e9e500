/*
 * Adds trading data storage across three databases: a new table in inventory; four settings
 * fields, a module and a menu entry in document; and two transfer columns in accounting.
 * executeQuery runs the inventory, document and accounting steps in that order, and each method is
 * annotated for its own transaction manager with REQUIRES_NEW. Every statement sits in its own try
 * block that drops the exception, so one failing statement does not stop the ones after it, and
 * true is returned whatever happened.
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
public class Version274 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	@Autowired
	InventoryDataRepository invDataRepository;
	@Autowired
	AccountingDataRepository accDataRepository;
	@Override
	public boolean executeQuery() {
		try {
			// Each step uses a different repository and catches its own errors, so the outer catch
			// only receives exceptions raised outside those inner try blocks.
			executeQueryForInv();
			executeQueryForDoc();
			executeQueryForAcc();

		} catch (Exception e) {
		}
		return true;
	}
	
	@Transactional(value="transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private void executeQueryForInv() {
		// CREATE TABLE IF NOT EXISTS makes this a no-op when the table is already there. Per date,
		// branch and item accounting group, the table keeps four quantity slots each for
		// transaction in, transaction out, conversion in and conversion out, whose column comments
		// map slots 1 to 4 to pieces, gross, net and fine. The primary key spans seven columns and
		// starts with the auto-increment OwnCode, so rows sharing date, branch and group still
		// differ by OwnCode.
		String query1 = " CREATE TABLE IF NOT EXISTS `trading_account_data` ( `OwnCode` BIGINT(20) NOT NULL AUTO_INCREMENT COMMENT 'Auto Increment', `FinYearCode` INT(4) NOT NULL DEFAULT '1', `TenantCode` INT(11) NOT NULL DEFAULT '1' COMMENT 'Acme Customer Code', `CompCode` INT(11) NOT NULL DEFAULT '1' COMMENT 'Firm Code',`Date` DATE NOT NULL, `BranchCode` INT(11) NOT NULL DEFAULT '0', `ItemAccGrpCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'Item Accounting Group Code', `TranInQty1` DECIMAL(15,3) NOT NULL DEFAULT '0.000' COMMENT 'Transaction In Pcs', `TranInQty2` DECIMAL(15,3) NOT NULL DEFAULT '0.000' COMMENT 'Transaction In Gross Wt', `TranInQty3` DECIMAL(15,3) NOT NULL DEFAULT '0.000' COMMENT 'Transaction In Net Wt', `TranInQty4` DECIMAL(15,3) NOT NULL DEFAULT '0.000' COMMENT 'Transaction Fine Pcs', `TranOutQty1` DECIMAL(15,3) NOT NULL DEFAULT '0.000' COMMENT 'Transaction Out Pcs', `TranOutQty2` DECIMAL(15,3) NOT NULL DEFAULT '0.000' COMMENT 'Transaction Out Gross Wt', `TranOutQty3` DECIMAL(15,3) NOT NULL DEFAULT '0.000' COMMENT 'Transaction Out  Net Wt', `TranOutQty4` DECIMAL(15,3) NOT NULL DEFAULT '0.000' COMMENT 'Transaction Out  Fine Wt', `ConvInQty1` DECIMAL(15,3) NOT NULL DEFAULT '0.000' COMMENT 'Conversion In Pcs', `ConvInQty2` DECIMAL(15,3) NOT NULL DEFAULT '0.000' COMMENT 'Conversion In Gross Wt', `ConvInQty3` DECIMAL(15,3) NOT NULL DEFAULT '0.000' COMMENT 'Conversion In Net Wt', `ConvInQty4` DECIMAL(15,3) NOT NULL DEFAULT '0.000' COMMENT 'Conversion In Fine Wt', `ConvOutQty1` DECIMAL(15,3) NOT NULL DEFAULT '0.000' COMMENT 'Conversion Out Pcs', `ConvOutQty2` DECIMAL(15,3) NOT NULL DEFAULT '0.000' COMMENT 'Conversion Out Gross Wt', `ConvOutQty3` DECIMAL(15,3) NOT NULL DEFAULT '0.000' COMMENT 'Conversion Out Net Wt', `ConvOutQty4` DECIMAL(15,3) NOT NULL DEFAULT '0.000' COMMENT 'Conversion Out Fine Wt', PRIMARY KEY(`OwnCode`,`FinYearCode`,`TenantCode`,`CompCode`,`Date`,`BranchCode`,`ItemAccGrpCode`) ) ENGINE=INNODB DEFAULT CHARSET=latin1 ";
		try {
			invDataRepository.createSQLQuery(query1).executeUpdate();
		} catch (Exception e) {
		}
	}

	@Transactional(value="transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private void executeQueryForDoc() {
		
		// INSERT IGNORE adds four field definitions, FieldNo 147 to 150 under MasterType 901, and
		// skips any row that collides with an existing key, so a rerun leaves rows already present
		// untouched. All four share UIGroupCode 324 with EntrySequenceNo 1 to 4. Their ChoiceList
		// values use the number.label|number.label form, for example 0.No|1.Yes.
		String query1 = " INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`,  `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`,`FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES ('1','1','901','147','Display WeightWise Trading','1','1','@S10','10','3','0','0.No|1.Yes', '','0','','324','1','0','Display Weight Wise Trading','Display Weight Wise Trading','0','0.00','0.00','1', '0','0','','0.00','','0','0','0','0','','','1','','0','0','0')," 
				+ "('1','1','901','148','Display Total Of Type', '1','1','@S10','10','3','0','1.Pcs|2.Gross Wt|3.Net Wt|4.Fine Wt','','0','','324','2','0', 'Display Total Of','Display Total Of','0','0.00','0.00','1','0','0','','0.00','','0','0','0','0','','','1','','0','0','0'), ('1','1','901','149','Show Branch Transfer Value As Per','1','1','@S50','50','3','0', '1.Accounting Voucher|2.Average Rate','','0','','324','3','0', 'Show Branch Transfer Value As Per','Show Branch Transfer Value As Per','0','0.00','0.00','1','0','0','','0.00','','0', '0','0','0','','','1','','0','0','0')," 
				+ "('1','1','901','150', 'Show Inter Group Conversion Values In Trading','1','1','@S10','10','3','0','2.No|1.Yes','','0','','324','4','0', 'Show Inter Group Conversion Values In Trading','Show Inter Group Conversion Values In Trading', '0','0.00','0.00','1','0','0','','0.00','','0','0','0','0','','','1','','0','0','0')";
		try {
			documentDataRepository.createSQLQuery(query1).executeUpdate();
		} catch (Exception e) {
		}

		// Unlike the two statements around it this is a plain INSERT, so a row that duplicates a
		// key raises an error; the catch drops it and the menu insert below still runs.
		String query2 = " INSERT INTO `modules` (`ModuleCode`, `Name`, `Title`, `Options`, `Events`, `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`,`bundleName`, `engineCode`, `categoryCode`, `IsActive`, `Description`)  VALUES ('5015', 'stockTranAndConvDataStore', 'Stock Transfer And Conversion Data StoreProcess', '', '', '', 'components/stockTranAndConvDataStore/stockTranAndConvDataStore', 'stockTranAndConvDataStoreCtrl', '1', 'dayEnd', '0', '0', '0', 'StockTranAndConvDataStore')";
		try {
			documentDataRepository.createSQLQuery(query2).executeUpdate();
		} catch (Exception e) {
		}

		// The menu entry, OwnCode 5610, points at the module through moduleCode 5015, the
		// ModuleCode inserted just above.
		String query3 = " INSERT IGNORE INTO `menu` (`OwnCode`, `MenuName`, `MenuDescription`,  `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`) VALUES ('5610',  'Stock Transfer And Conversion Data Store Process', 'Stock Transfer And Conversion Data Store Process', '', '', '5015', '')";
		try {
			documentDataRepository.createSQLQuery(query3).executeUpdate();
		} catch (Exception e) {
		}
	}
	
	@Transactional(value="transactionManagerForAccount", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private void executeQueryForAcc() {
		// A single ALTER adds TransferIn after Balance and then TransferOut after TransferIn, and
		// existing rows read 0.00 from the defaults. Where the columns already exist the statement
		// raises an error, which the catch discards.
		String query1 = " ALTER TABLE `accounts_daily_balance` ADD COLUMN `TransferIn` DECIMAL(16,2)  DEFAULT 0.00 NOT NULL AFTER `Balance`,ADD COLUMN `TransferOut` DECIMAL(16,2) DEFAULT 0.00  NOT NULL AFTER `TransferIn` ";
		try {
			accDataRepository.createSQLQuery(query1).executeUpdate();
		} catch (Exception e) {
		}
	}
}
