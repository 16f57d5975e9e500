/*
 * Creates the salesman-commission tables in the inventory database and adds two report modules to
 * the document database's modules table, as one VersionControlable step. executeQuery runs the
 * document inserts first and then the inventory DDL, through the two repositories given to the
 * constructor. Each statement is built as a string and run with
 * createSQLQuery(...).executeUpdate(). The statements are written so they can run again: tables
 * use CREATE TABLE IF NOT EXISTS and rows use INSERT IGNORE. Only the first statement of each
 * helper rethrows its failure; the others swallow errors, and executeQuery returns true whenever
 * no exception escapes.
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
public class Version66 implements VersionControlable{


	/**
	 * Repository for the document database, used only by executeQueryForDocument for the modules
	 * inserts.
	 */
	private DocumentDataRepository 	documentDataRepository;
	/**
	 * Repository for the inventory database; executeQueryForInventory runs every CREATE and the
	 * ALTER through it.
	 */
	private InventoryDataRepository			inventoryDataRepository;


	/**
	 * Constructor injection: Spring supplies both repositories when it builds the component, and
	 * only this constructor assigns the fields.
	 */
	@Autowired
	Version66(
			DocumentDataRepository documentDataRepository,
			InventoryDataRepository  inventoryDataRepository
			){
		this.documentDataRepository 	= documentDataRepository;
		this.inventoryDataRepository  =    inventoryDataRepository ;

	}


	@Override
	public boolean executeQuery() {
		// Document rows are written before the inventory tables. Most statements catch their own
		// exception, so such a failing statement does not stop the ones after it. A failure that
		// reaches this method propagates, so the step is not reported as done.
		executeQueryForDocument();
		// Reached only if executeQueryForDocument returned normally; an IllegalStateException from
		// the first modules insert skips all of the inventory DDL.
		executeQueryForInventory();
		// Constant true; both helper results are ignored, so failure can only be reported by an
		// exception.
		return true;
	}
	/**
	 * Creates eight commission tables and then alters one, in a fixed order. The
	 * salesman_commission_details CREATE is the only statement whose failure aborts the method.
	 * The closing ALTER needs salesman_commission_slab to exist, so it must stay after that
	 * table's CREATE.
	 */
	@Transactional(value="transactionManagerForInventory", readOnly = false, propagation=Propagation.REQUIRES_NEW)
	private  boolean executeQueryForInventory()
	{
		// Fragments are joined with no separator. Each one must end in a comma or a space where it
		// meets the next; a dropped comma makes the whole CREATE fail.
		StringBuilder commissionDetailsSql = new StringBuilder("");
		// In MySQL an AUTO_INCREMENT column must be indexed; the PRIMARY KEY clause in the last
		// fragment provides that index, so the two must be changed together.
		commissionDetailsSql.append( " CREATE TABLE IF NOT EXISTS `salesman_commission_details` (`OwnCode` INT(11) NOT NULL AUTO_INCREMENT, " );
		commissionDetailsSql.append( "  `CompCode` INT(11) NOT NULL," );
		commissionDetailsSql.append( "`TenantCode` INT(11) NOT NULL," );
		commissionDetailsSql.append( "`BranchCode` INT(11) NOT NULL, " );
		commissionDetailsSql.append( " `Salesmancode` INT(11) NOT NULL," );
		commissionDetailsSql.append( "`ItemCode` INT(11) NOT NULL," );
		// INT(2) and INT(4) are only display widths in MySQL and do not limit the stored range, so
		// a month of 13 or a five-digit year is still accepted.
		commissionDetailsSql.append( "`MonthofSale` INT(2) NOT NULL, " );
		commissionDetailsSql.append( " `YearofSale` INT(4) NOT NULL," );
		commissionDetailsSql.append( "`Slab` VARCHAR(20) DEFAULT NULL," );
		// DECIMAL(10,3) keeps 3 decimal places and 10 − 3 = 7 integer digits, so the largest value
		// is 9999999.999; depending on the SQL mode, a larger value is either rejected or clipped.
		commissionDetailsSql.append( "`ExpectedWtAmt` DECIMAL(10,3) DEFAULT NULL, " );
		commissionDetailsSql.append( " `ExpectedPcs` INT(11) DEFAULT NULL," );
		commissionDetailsSql.append( "`AchievedWtAmt` DECIMAL(10,3) DEFAULT NULL," );
		commissionDetailsSql.append( "`AchievedPcs` INT(11) DEFAULT NULL, " );
		commissionDetailsSql.append( " `PercentageWtAmt` DECIMAL(10,2) DEFAULT NULL," );
		commissionDetailsSql.append( "`PercentagePcs` DECIMAL(10,2) DEFAULT NULL, " );
		commissionDetailsSql.append( " `CommisionWtAmt` DECIMAL(10,2) DEFAULT NULL," );
		commissionDetailsSql.append( "`CommisionPcs` INT(11) DEFAULT NULL," );
		// NOT NULL with no default, so every insert into this table must supply SlabCode.
		commissionDetailsSql.append( "`SlabCode` int(11) NOT NULL," );
		commissionDetailsSql.append( "PRIMARY KEY (`OwnCode`)) " );
		try {
			// Wrapping the error in IllegalStateException makes this the one statement here whose
			// failure stops the remaining DDL and propagates out of executeQuery. Because of IF
			// NOT EXISTS, an existing table only produces a warning, so running the step again
			// does not end up here.
			inventoryDataRepository.createSQLQuery(commissionDetailsSql.toString()).executeUpdate();
		}catch(Exception e){ throw new IllegalStateException(e); }

		//Table salesman_commission

		StringBuilder salesmanCommissionSql = new StringBuilder("" );
		// Unlike salesman_commission_details, this table's MonthofSale and YearofSale can be NULL.
		// Each row also carries MonthFromDate and MonthToDate as required integers.
		salesmanCommissionSql.append( " CREATE TABLE IF NOT EXISTS `salesman_commission` ( " );
		salesmanCommissionSql.append( "  `Owncode` INT(11) NOT NULL AUTO_INCREMENT,`CompCode` INT(11) NOT NULL, " );
		salesmanCommissionSql.append( "  `TenantCode` INT(11) NOT NULL,`SalesmanCode` INT(11) NOT NULL,`BranchCode` INT(11) NOT NULL, " );
		salesmanCommissionSql.append( "  `ItemCode` INT(11) NOT NULL,`TargetWtAmt` DECIMAL(14,3) DEFAULT NULL, " );
		salesmanCommissionSql.append( "  `TargetPcs` INT(11) DEFAULT NULL,`AchievedSalesWt` DECIMAL(14,3) DEFAULT NULL, " );
		salesmanCommissionSql.append( "  `AchievedSalesAmt` DECIMAL(14,2) DEFAULT NULL,`AchievedPcs` INT(11) DEFAULT NULL, " );
		salesmanCommissionSql.append( "  `PercentWtAmt` DECIMAL(14,2) DEFAULT NULL,`PercentPcs` DECIMAL(11,2) DEFAULT NULL,`MonthofSale` INT(3) DEFAULT NULL, " );
		// YearofSale is INT(3) here; as a display width this does not cap the value, so four-digit
		// years still fit.
		salesmanCommissionSql.append( "  `YearofSale` INT(3) DEFAULT NULL,`CommisionRateWtAmt` DECIMAL(10,4) DEFAULT NULL,`CommisionRatePcs` DECIMAL(11,2) DEFAULT NULL, " );
		salesmanCommissionSql.append( "  `CommisionWtAmt` DECIMAL(10,2) DEFAULT NULL,`CommisionPcs` INT(11) DEFAULT NULL,`Totalcommision` DECIMAL(14,2) DEFAULT NULL, " );
		salesmanCommissionSql.append( "  `CounterCode` INT(11) DEFAULT NULL,`AchievedNetWtTotal` DECIMAL(14,3) DEFAULT NULL,`MonthFromDate` INT(11) NOT NULL, " );
		salesmanCommissionSql.append( "  `MonthToDate` INT(11) NOT NULL,PRIMARY KEY (`Owncode`)) " );
		try {
			// A failure here is swallowed and the method goes on to the next table, still
			// returning true.
			inventoryDataRepository.createSQLQuery(salesmanCommissionSql.toString()).executeUpdate();
		}catch(Exception e){}

		//Table entrywise_salesman_sales_details

		StringBuilder entrywiseSalesSql = new StringBuilder("");
		// This table has no primary key and every column can be NULL, so it accepts duplicate and
		// partly empty rows. InventoryOwnCode and DocumentOwnCode are BIGINT rather than INT.
		entrywiseSalesSql.append( " CREATE TABLE IF NOT EXISTS `entrywise_salesman_sales_details`(`CompCode` INT(11) DEFAULT NULL, " );
		entrywiseSalesSql.append( "  `TenantCode` INT(11) DEFAULT NULL,`SalesmanCode` INT(11) DEFAULT NULL, " );
		entrywiseSalesSql.append( "  `DocDate` DATE DEFAULT NULL,`Monthofsale` INT(2) DEFAULT NULL,`Yearofsale` INT(4) DEFAULT NULL, " );
		entrywiseSalesSql.append( "  `Itemcode` INT(11) DEFAULT NULL,`CategoryCode` INT(11) DEFAULT NULL,`Pcs` DECIMAL(15,3) DEFAULT NULL, " );
		entrywiseSalesSql.append( "  `Gram` DECIMAL(15,3) DEFAULT NULL,`Amt` DECIMAL(15,2) DEFAULT NULL,`Branchcode` INT(11) DEFAULT NULL, " );
		entrywiseSalesSql.append( "  `InventoryOwnCode` BIGINT(20) DEFAULT NULL,`DocumentOwnCode` BIGINT(20) DEFAULT NULL, " );
		entrywiseSalesSql.append( "  `BillNo` VARCHAR(20) DEFAULT NULL,`GrossWt` DECIMAL(15,3) DEFAULT NULL,`DocumentMasterCode` INT(11) DEFAULT NULL) " );
		try {
			inventoryDataRepository.createSQLQuery(entrywiseSalesSql.toString()).executeUpdate();
		}catch(Exception e){}





		//Table non_target_sale
		StringBuilder nonTargetSaleSql = new StringBuilder("" );
		// There is no primary key here either. CommissionOnWt and CommissionOnPcs are INT(11), so
		// a fractional value written to them is rounded to a whole number. CommissionOnAmt is
		// DECIMAL.
		nonTargetSaleSql.append( " CREATE TABLE IF NOT EXISTS `non_target_sale` (`compCode` INT(11) DEFAULT NULL,`tenantCode` INT(11) DEFAULT NULL, " );
		nonTargetSaleSql.append( "   `ItemCode` INT(11) DEFAULT NULL,`BranchCode` INT(11) DEFAULT NULL,`SalesmanCode` INT(11) DEFAULT NULL, " );
		nonTargetSaleSql.append( "  `MonthofSale` INT(2) DEFAULT NULL,`YearOfSale` INT(4) DEFAULT NULL,`TotalGram` DECIMAL(15,3) DEFAULT NULL, " );
		nonTargetSaleSql.append( "  `TotalPcs` DECIMAL(15,2) DEFAULT NULL,`TotalAmt` DECIMAL(15,2) DEFAULT NULL, " );
		nonTargetSaleSql.append( "  `CommissionRateWt` DECIMAL(15,3) DEFAULT NULL,`CommissionRatePcs` DECIMAL(15,2) DEFAULT NULL, " );
		nonTargetSaleSql.append( "  `TargetItem` INT(11) DEFAULT NULL,`TargetItemCommissionRateWt` DECIMAL(15,3) DEFAULT NULL, " );
		nonTargetSaleSql.append( "  `TargetItemCommissionRatePcs` DECIMAL(15,2) DEFAULT NULL,`EffectiveSaleWt` DECIMAL(15,3) DEFAULT NULL, " );
		nonTargetSaleSql.append( "  `EffectiveSalePcs` DECIMAL(15,2) DEFAULT NULL,`CommissionOnWt` INT(11) DEFAULT NULL, " );
		nonTargetSaleSql.append( "  `CommissionOnPcs` INT(11) DEFAULT NULL,`CommissionOnAmt` DECIMAL(15,3) DEFAULT NULL, " );
		nonTargetSaleSql.append( "  `CommissionType` VARCHAR(20) DEFAULT NULL,`TargetCommissionType` VARCHAR(20) DEFAULT NULL, " );
		nonTargetSaleSql.append( "  `EffectiveSaleAmount` DECIMAL(15,2) DEFAULT NULL) " );
		try {
			inventoryDataRepository.createSQLQuery(nonTargetSaleSql.toString()).executeUpdate();
		}catch(Exception e){}


		//Table sales_tmp
		StringBuilder salesTmpSql = new StringBuilder("" );
		// Except for DocDate, which defaults to NULL, every column either defaults to zero or is
		// the AUTO_INCREMENT key. An insert that names only some columns therefore leaves the
		// totals at 0, and sums over them need no NULL handling.
		salesTmpSql.append( " CREATE TABLE IF NOT EXISTS `sales_tmp` (`OwnCode` BIGINT(20) NOT NULL AUTO_INCREMENT, " );
		salesTmpSql.append( "  `compCode` INT(11) NOT NULL DEFAULT '0',`tenantCode` INT(11) NOT NULL DEFAULT '0', " );
		salesTmpSql.append( "  `SalesmanCode` INT(11) DEFAULT '0',`DocDate` DATE DEFAULT NULL,`Monthofsale` INT(2) DEFAULT '0', " );
		salesTmpSql.append( "  `Yearofsale` INT(4) DEFAULT '0',`Itemcode` INT(11) DEFAULT '0',`CategoryCode` INT(11) DEFAULT '0', " );
		salesTmpSql.append( "  `Branchcode` INT(11) DEFAULT '0',`TotalPcs` DECIMAL(15,3) DEFAULT '0.000',`TotalGram` DECIMAL(15,3) DEFAULT '0.000', " );
		salesTmpSql.append( "  `TotalAmt` DECIMAL(15,2) DEFAULT '0.00',`NotTargetSaleGm` DECIMAL(15,3) DEFAULT '0.000', " );
		salesTmpSql.append( "  `NotTargetSalepc` DECIMAL(15,3) DEFAULT '0.000',`NotTargetSaleAmount` DECIMAL(15,2) DEFAULT '0.00', " );
		salesTmpSql.append( "  `TargetItemCode` INT(11) DEFAULT '0',`CommissionOnWt` DECIMAL(15,2) DEFAULT '0.00', " );
		salesTmpSql.append( "  `CommissionOnPcs` DECIMAL(15,3) DEFAULT '0.000',`CommissionOnAmt` DECIMAL(15,2) DEFAULT '0.00', " );
		salesTmpSql.append( "  `BaseCommissionRate` DECIMAL(15,2) DEFAULT '0.00',`BaseRatePcs` DECIMAL(15,2) DEFAULT '0.00', " );
		salesTmpSql.append( "  `TargetPcs` DECIMAL(15,2) DEFAULT '0.00',`TargetWt` DECIMAL(15,3) DEFAULT '0.000', " );
		salesTmpSql.append( "  `TargetAmount` DECIMAL(15,2) DEFAULT '0.00',`AchievedSalesWt` DECIMAL(15,3) DEFAULT '0.000', " );
		salesTmpSql.append( "  `AchievedSalesAmt` DECIMAL(15,2) DEFAULT '0.00',`AchievedPcs` DECIMAL(15,1) DEFAULT '0.0', " );
		salesTmpSql.append( "  `PercentWt` DECIMAL(15,2) DEFAULT '0.00',`PercentPcs` DECIMAL(15,1) DEFAULT '0.0', " );
		salesTmpSql.append( "  `PercentAmt` DECIMAL(15,2) DEFAULT '0.00',`Totalcommision` DECIMAL(15,2) DEFAULT '0.00', " );
		// The composite KEY helps lookups by salesman, by salesman and item, or by all three.
		// Because MySQL indexes are used from the leftmost column, a lookup by item or branch
		// alone cannot use it.
		salesTmpSql.append( "  `TargetType` TINYINT(4) NOT NULL DEFAULT '0',PRIMARY KEY (`OwnCode`),KEY `Key` (`SalesmanCode`,`Itemcode`,`Branchcode`)) " );
		try {
			inventoryDataRepository.createSQLQuery(salesTmpSql.toString()).executeUpdate();
		}catch(Exception e){}


		//Table salesman_commission_slab
		StringBuilder commissionSlabSql = new StringBuilder("" );
		commissionSlabSql.append( " CREATE TABLE IF NOT EXISTS `salesman_commission_slab` (`CompCode` INT(11) NOT NULL, " );
		// OwnCode is the AUTO_INCREMENT primary key even though it is the third column. BIGINT(11)
		// is still a 64-bit integer; the 11 is only a display width.
		commissionSlabSql.append( " `TenantCode` INT(11) NOT NULL,`OwnCode` BIGINT(11) NOT NULL AUTO_INCREMENT, " );
		commissionSlabSql.append( " `AddLess` TINYINT(11) NOT NULL DEFAULT '0',`TargetMonth` INT(11) NOT NULL DEFAULT '0', " );
		commissionSlabSql.append( " `TargetYear` INT(11) NOT NULL DEFAULT '0',`StartTarget` DECIMAL(11,2) NOT NULL DEFAULT '0.00', " );
		commissionSlabSql.append( " `AchiveTarget` DECIMAL(11,2) NOT NULL DEFAULT '0.00',`TargetPercentage` DECIMAL(11,0) NOT NULL DEFAULT '0', " );
		// MinTargetPer is already in this CREATE, so on a new install the ALTER at the end finds
		// the column already there.
		commissionSlabSql.append( " `Month` VARCHAR(50) NOT NULL DEFAULT '',`MinTargetPer` DECIMAL(11,2) NOT NULL DEFAULT '0.00', " );
		commissionSlabSql.append( " PRIMARY KEY (`OwnCode`)) " );
		try {
			inventoryDataRepository.createSQLQuery(commissionSlabSql.toString()).executeUpdate();
		}catch(Exception e){}


		//Table commission_rate_table
		StringBuilder commissionRateTableSql = new StringBuilder("" );
		commissionRateTableSql.append( " CREATE TABLE IF NOT EXISTS `commission_rate_table`( " );
		commissionRateTableSql.append( " `CompCode` INT(11) NOT NULL,`TenantCode` INT(11) NOT NULL, " );
		// Apart from the key, every column is NOT NULL with a default of 0 or an empty string, so
		// an insert may leave any of them out.
		commissionRateTableSql.append( " `OwnCode` BIGINT(20) NOT NULL AUTO_INCREMENT,`EntityCode` INT(11) NOT NULL DEFAULT '0', " );
		commissionRateTableSql.append( " `SubEntityCode` INT(11) NOT NULL DEFAULT '0',`AttributeCode1` INT(11) NOT NULL DEFAULT '0', " );
		commissionRateTableSql.append( " `AttributeCode2` INT(11) NOT NULL DEFAULT '0',`AttributeCode3` INT(11) NOT NULL DEFAULT '0', " );
		commissionRateTableSql.append( " `AttributeValue1` VARCHAR(50) NOT NULL DEFAULT '',`AttributeValue2` VARCHAR(50) NOT NULL DEFAULT '', " );
		commissionRateTableSql.append( " `AttributeValue3` VARCHAR(50) NOT NULL DEFAULT '',`SalesType` INT(10) NOT NULL DEFAULT '0', " );
		commissionRateTableSql.append( " `CommissionType` TINYINT(4) NOT NULL DEFAULT '0',`CommissionRate` DECIMAL(15,2) NOT NULL DEFAULT '0.00', " );
		commissionRateTableSql.append( " `Unit` TINYINT(4) NOT NULL DEFAULT '0',`EntityType` TINYINT(4) NOT NULL DEFAULT '0', " );
		commissionRateTableSql.append( " `BranchCode` INT(11) NOT NULL DEFAULT '0',PRIMARY KEY (`OwnCode`),KEY `OwnCode` (`OwnCode`)) " );
		try {
			inventoryDataRepository.createSQLQuery(commissionRateTableSql.toString()).executeUpdate();
		}catch(Exception e){}



		//Table item_target
		StringBuilder itemTargetSql = new StringBuilder("" );
		// There is no primary key. TargetAmount defaults to 0.00, while TargetWt and TargetInPcs
		// default to NULL, so a sum over those two can come out NULL where a sum over TargetAmount
		// does not.
		itemTargetSql.append( " CREATE TABLE IF NOT EXISTS `item_target` (`compCode` INT(11) NOT NULL,`tenantCode` INT(11) NOT NULL, " );
		itemTargetSql.append( " `MonthofSale` INT(2) DEFAULT NULL,`YearOfSale` INT(4) DEFAULT NULL,`SalesmanCode` INT(11) DEFAULT NULL, " );
		itemTargetSql.append( " `Branchcode` INT(11) DEFAULT NULL,`Itemcode` INT(11) DEFAULT NULL,`TargetType` VARCHAR(20) DEFAULT NULL, " );
		itemTargetSql.append( " `TargetWt` DECIMAL(15,3) DEFAULT NULL,`TargetAmount` DECIMAL(15,2) DEFAULT '0.00', " );
		itemTargetSql.append( " `TargetInPcs` DECIMAL(15,2) DEFAULT NULL,`StartTarget` DECIMAL(15,2) DEFAULT NULL, " );
		itemTargetSql.append( " `AchievedTargetInPerc` DECIMAL(15,2) DEFAULT NULL,`TargetMonth` INT(2) DEFAULT NULL, " );
		itemTargetSql.append( " `TargetYear` INT(4) DEFAULT NULL,`AddLessValuePercentage` DECIMAL(15,2) DEFAULT NULL) " );
		try {
			inventoryDataRepository.createSQLQuery(itemTargetSql.toString()).executeUpdate();
		}catch(Exception e){}


		//Alter salesman_commission_slab
		StringBuilder alterSlabSql = new StringBuilder("" );
		// Handles a salesman_commission_slab that existed before this step without MinTargetPer:
		// the column is added right after Month. If the table was just created above, the column
		// already exists and MySQL raises a duplicate-column error, which the empty catch ignores.
		// If the table is missing entirely, this statement fails and is ignored as well.
		alterSlabSql.append( " ALTER TABLE `salesman_commission_slab`" );
		alterSlabSql.append( " ADD COLUMN `MinTargetPer` DECIMAL(11,2) DEFAULT 0.00 NOT NULL AFTER `Month` " );
		try {
			inventoryDataRepository.createSQLQuery(alterSlabSql.toString()).executeUpdate();
		}catch(Exception e){}


		// Constant true, even if every statement after the first one failed.
		return true;
	}
	/**
	 * Adds two rows to modules for tenant 1, with module codes 360 and 361. INSERT IGNORE makes a
	 * repeat run skip a row whose unique key already exists instead of failing. Only the first
	 * insert's failure escapes, as an IllegalStateException, and executeQuery then stops before
	 * creating the inventory tables.
	 */
	@Transactional(value="transactionManagerForDocument", readOnly = false, propagation=Propagation.REQUIRES_NEW)
	private  boolean executeQueryForDocument()
	{
		 
		StringBuilder salesmanIncentiveModuleSql = new StringBuilder("");

		salesmanIncentiveModuleSql.append( " INSERT IGNORE INTO `modules` " );
		// The explicit column list ties each of the 28 values to a named column, so the insert
		// keeps working if the table later gains columns that are nullable or have defaults.
		salesmanIncentiveModuleSql.append( "(`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`)" );
		// Numeric columns receive quoted strings such as '360'; MySQL converts them when the row
		// is stored.
		salesmanIncentiveModuleSql.append( " values('1','1','360','salesmanWiseIncentiveOnSale','Salesman Wise Incentive On Sale','1','','0','','','components/SalesmanCommissionReports/tpl/salesmanWiseIncentiveOnSale'," );
		salesmanIncentiveModuleSql.append( "'','salesmanIncentiveOnSale','1','0','0','1','hrModule','0','0','0','0','0','0','2018-01-01 01:01:01','Salesman Incentive On Sale',NULL,NULL) " );

		try {
			// This is the only document statement whose failure propagates; its exception ends
			// executeQuery.
			documentDataRepository.createSQLQuery(salesmanIncentiveModuleSql.toString()).executeUpdate();
		}catch(Exception e){ throw new IllegalStateException(e); }


		StringBuilder salesmanCommReportModuleSql = new StringBuilder("");

		salesmanCommReportModuleSql.append( " INSERT IGNORE INTO `modules` " );
		salesmanCommReportModuleSql.append( "(`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) values" );
		salesmanCommReportModuleSql.append( "('1','1','361','salesmanCommReport','Details Sales Commission Report Of Salesman','1','','0','','','components/SalesmanCommissionReports/tpl/salesmanCommReport',NULL,'salesmanCommissionReportCtrl','1','0','0','1','hrModule','0','0','0','0','0','0','2017-01-01 01:01:01',' ',NULL,NULL) " );

		try {
			// Failure is ignored here, so module 361 can be missing while the method still returns
			// true.
			documentDataRepository.createSQLQuery(salesmanCommReportModuleSql.toString()).executeUpdate();
		}catch(Exception e){}

		return true;
	}
}
