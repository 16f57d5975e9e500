/*
 * Applies one batch of schema and seed changes to two databases. The inventory database gets a
 * report-record table. The document database gets report module and menu rows plus three
 * route-option updates. executeQuery runs the document step first, then the inventory step, and
 * returns true. Every statement is a literal SQL string built in a StringBuilder and run through a
 * repository's createSQLQuery(...).executeUpdate(), each inside its own try, so a failing
 * statement is dropped and the ones after it still run. CREATE TABLE IF NOT EXISTS and INSERT
 * IGNORE let a repeated run leave existing tables and keyed rows as they are.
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

/**
 * A Spring bean whose only state is the two injected repository references; every run rebuilds its
 * SQL from literals.
 */
@Component
@DistributedTransactionManager.DistributedTx
public class Version133 implements VersionControlable {

	/**
	 * Target of the module, menu and Options statements in executeQueryForDocument.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Used only for the CREATE TABLE in executeQueryForInventory.
	 */
	@Autowired
	private InventoryDataRepository inventoryDataRepository;

	@Override
	public boolean executeQuery() {
		// Each statement inside both helpers catches its own exceptions, so the document step
		// returns normally and the inventory step still runs after it; this outer catch only sees
		// what escapes them.
		try {
			executeQueryForDocument();
			executeQueryForInventory();
		} catch (Exception e) {
		}

		// Every path that returns gives true, so a caller cannot tell from the result whether any
		// statement took effect.
		return true;

	}

	@Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRED)
	private void executeQueryForInventory() {
		try {

			StringBuilder sql = new StringBuilder("");

			// IF NOT EXISTS turns a rerun into a no-op instead of an error. OwnCode
			// auto-increments, but the primary key is the pair (OwnCode, ReportID).
			// AUTO_INCREMENT=163006 makes the first generated OwnCode in a newly created table
			// 163006.
			sql.append("CREATE TABLE IF NOT EXISTS `labelWiseStkRptRecord` ( ").append(" `OwnCode` int(20) NOT NULL AUTO_INCREMENT, ")
					.append("`ReportID` varchar(500) NOT NULL, ").append("`CompCode` int(14) NOT NULL, ")
					.append("`TenantCode` int(14) NOT NULL, ").append("`BatchOwncode` int(15) NOT NULL, ")
					.append("PRIMARY KEY (`OwnCode`,`ReportID`) ")
					.append(") ENGINE=InnoDB AUTO_INCREMENT=163006 DEFAULT CHARSET=latin1 ");

			// DDL goes through the inventory repository, so the table is created in that database,
			// not the document one.
			inventoryDataRepository.createSQLQuery(sql.toString()).executeUpdate();

		} catch (Exception e) {
		}
	}

	/**
	 * Runs ten statements in a fixed order: module 373 and its menu entry, Options updates for
	 * modules 315, 316 and 44, then inserts for modules 329, 332, 336, 337 and 349.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRED)
	private void executeQueryForDocument() {
		try {

			StringBuilder modulesInsertStockReport = new StringBuilder("");
			// INSERT IGNORE skips the row instead of failing when it collides with an existing
			// unique or primary key, so a rerun leaves module 373 as it was.
			modulesInsertStockReport.append(" INSERT IGNORE INTO `modules` ");
			modulesInsertStockReport.append(
					" (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`,  `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, ");
			modulesInsertStockReport.append(
					" `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`,  `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, ");
			// Column list and VALUES line up one to one; for module 373, Options
			// '/:reportParams?popup' is the route pattern the menu entry below fills.
			modulesInsertStockReport.append(
					" `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`,  `Description`) VALUES ('1', '1', '373', 'itemWiseCurrentStkRpt', 'Criteria Based Stock Search Report', '1', ");
			modulesInsertStockReport.append(
					" '/:reportParams?popup', '0', '', '', 'components/itemWiseReport/templates/itemWiseCurrentStkRptData', ");
			modulesInsertStockReport.append(
					" 'itemWiseCurrentStkRptCtrl', '1', '0', '0', '1', 'stockReport', '0', '0', '0', '0', '0', ");
			// DEFAULT leaves CreationDateTime to the column's own default rather than a value from
			// this code.
			modulesInsertStockReport.append(" '0',  DEFAULT, '') ");

			documentDataRepository.createSQLQuery(modulesInsertStockReport.toString()).executeUpdate();

		} catch (Exception e) {
		}

		try {

			StringBuilder menuInsertStockReport = new StringBuilder("");
			menuInsertStockReport.append(
					" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, ");
			menuInsertStockReport.append(
					" `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) ");
			// The module row is inserted first; this menu item (OwnCode 5520) refers to it through
			// moduleCode '373'.
			menuInsertStockReport.append(
					" VALUES ('1', '1', '5520', 'Criteria Based Stock Search Report', 'ItemWise Current Stock Report', '0', '0', '0', ");
			// moduleOptions carries a reportParams key matching the :reportParams placeholder in
			// module 373's Options.
			menuInsertStockReport.append(
					" '1', '0', '', '', '373','{\"reportParams\":1}', '0' )");

			documentDataRepository.createSQLQuery(menuInsertStockReport.toString()).executeUpdate();

		} catch (Exception e) {
		}

		StringBuilder updateOptions315 = new StringBuilder("");
		// Unlike the inserts, these UPDATEs overwrite Options on every run, so the pattern here
		// replaces whatever module 315 held for tenant 1.
		updateOptions315.append(" UPDATE modules SET `Options` = "
				+ "'/:accCode/:fromDate/:toDate/:branchCode/:wtType/:accName/:locName/:flagForIssueReceipt/:flagForMeltingLoss/:identityFlag?popup' "
				+ "WHERE `TenantCode` = 1  AND `ModuleCode` = 315 ");

		try {
			documentDataRepository.createSQLQuery(updateOptions315.toString()).executeUpdate();

		} catch (Exception e) {

		}

		StringBuilder updateOptions316 = new StringBuilder("");
		// Same overwrite for module 316; its pattern takes a single :date where module 315 takes
		// :fromDate and :toDate.
		updateOptions316.append(" UPDATE modules SET `Options` = "
				+ "'/:accCode/:date/:branchCode/:wtType/:accName/:locName/:flagForIssueReceipt/:flagForMeltingLoss/:identityFlag?popup' "
				+ "WHERE `TenantCode` = '1'  AND `ModuleCode` = '316' ");

		try {
			documentDataRepository.createSQLQuery(updateOptions316.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder updateOptions44 = new StringBuilder("");
		// Module 44 gets a query-string style list rather than /: path placeholders like the other
		// modules here.
		updateOptions44.append(" UPDATE modules SET `Options` = "
				+ "'?popup&locationCode&&locationName&accountCode&accountName&fromDate&toDate&voucherMasterCode&useLocalLedgerDetails&ledgerType&dayOrMonthName&recconcilationView&mainAccCode' "
				+ "WHERE `TenantCode` = '1'  AND `ModuleCode` = '44' ");

		try {
			documentDataRepository.createSQLQuery(updateOptions44.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder insertTradingAccMenuList = new StringBuilder("");
		// This insert names HelpTemplate, Security and Action, which the module 373 insert leaves
		// out; they get NULL here, and CreationDateTime gets an explicit literal instead of
		// DEFAULT.
		insertTradingAccMenuList.append(
				" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, ")
				.append(" `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, ")
				.append(" `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`,  ")
				.append(" `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, ")
				.append(" `Description`, `Security`, `Action`) ")
				.append(" VALUES('1','1','329','tradingAccMenuList','Trading Account Menu List','1','/:groupNames?popup','0','','', ")
				.append(" 'components/profitLossAndBalanceSheet/templates/tradingAccMenuList',NULL,'tradingAccMenuListCtrl','1','0', ")
				.append(" '0','1','docEntry,accountReport','0','0','0','0','0','0','2017-01-01 01:01:01',' ',NULL,NULL); ");
		try {
			documentDataRepository.createSQLQuery(insertTradingAccMenuList.toString()).executeUpdate();

		} catch (Exception e) {
		}

		StringBuilder insertMonthWiseTrading = new StringBuilder("");
		// Module 332 uses the same column list as module 329; its route takes nine placeholders,
		// ending with :openingBal.
		insertMonthWiseTrading
				.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`,  ")
				.append(" `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, ")
				.append(" `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, ")
				.append(" `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`,  ")
				.append(" `Security`, `Action`) VALUES('1','1','332','monthWiseTrading','Monthwise Trading','1', ")
				.append(" '/:combinedExpAndIncome/:qtyTypeCode/:shortNm/:mainGrpCode/:mainGrpNm/:locationName/:fromDate/:toDate/:openingBal?popup', ")
				.append(" '0','','','components/profitLossAndBalanceSheet/templates/monthWiseTradingCtrl',NULL,'monthWiseTradingCtrl','1','0','0','1', ")
				.append(" 'docEntry,accountReport','0','0','0','0','0','0','2017-01-01 01:01:01','Monthwise Trading',NULL,NULL); ");

		try {

			documentDataRepository.createSQLQuery(insertMonthWiseTrading.toString()).executeUpdate();

		} catch (Exception e) {

		}

		StringBuilder insertDateWiseTrading = new StringBuilder("");
		// Module 336 narrows to a month: its route carries :selectedMonth and :selectedYear along
		// with opening and closing balances.
		insertDateWiseTrading.append(
				" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, ")
				.append(" `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, ")
				.append(" `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, ")
				.append(" `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','336','dateWiseTrading','Datewise Trading','1', ")
				.append(" '/:combinedExpAndIncome/:openingBal/:closingBal/:selectedMonth/:selectedYear/:mainGrpNm/:fromDate/:toDate/:locationName?popup', ")
				.append(" '0','','','components/profitLossAndBalanceSheet/templates/dateWiseTradingCtrl',NULL,'dateWiseTradingCtrl','1','0','0','1', ")
				.append(" 'docEntry,accountReport','0','0','0','0','0','0','2017-01-01 01:01:01','Datewise Trading',NULL,NULL); ");
		try {

			documentDataRepository.createSQLQuery(insertDateWiseTrading.toString()).executeUpdate();

		} catch (Exception e) {
		}

		StringBuilder insertDayWiseTrading = new StringBuilder("");
		// Module 337 mirrors 336 except that :selectedDate replaces :selectedMonth in the route.
		insertDayWiseTrading.append(
				" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, ")
				.append(" `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`,  ")
				.append(" `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, ")
				.append(" `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','337','dayWiseTrading','DaywiseTrading','1', ")
				.append(" '/:combinedExpAndIncome/:openingBal/:closingBal/:selectedDate/:selectedYear/:mainGrpNm/:fromDate/:toDate/:locationName?popup', ")
				.append(" '0','','','components/profitLossAndBalanceSheet/templates/dayWiseTradingCtrl',NULL,'dayWiseTradingCtrl','1','0','0','1', ")
				.append(" 'docEntry,accountReport','0','0','0','0','0','0','2017-01-01 01:01:01','DayWise Trading',NULL,NULL); ");

		try {

			documentDataRepository.createSQLQuery(insertDayWiseTrading.toString()).executeUpdate();

		} catch (Exception e) {
		}

		StringBuilder insertDetailsOfAvgRate = new StringBuilder("");
		// Module 349 passes an empty string for HelpTemplate where the three inserts above pass
		// NULL.
		insertDetailsOfAvgRate.append(
				" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, ")
				.append(" `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`,  ")
				.append(" `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, ")
				.append(" `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','349','detailsOfAvgRate','Details Of Avg Rate','1', ")
				.append(" '/:combinedExpAndIncome/:mainGrpCode/:locationName/:mainGrpNm/:fromDate/:toDate?popup','0','','', ")
				.append(" 'components/profitLossAndBalanceSheet/templates/detailsOfAvgRateCtrl','','detailsOfAvgRateCtrl','1','0','0','1', ")
				.append(" 'docEntry,accountReport','0','0','0','0','0','0','2017-01-01 01:01:01','Details Of Avg Rate',NULL,NULL); ");

		try {

			// Last statement; any failure here is dropped like the rest and control returns to
			// executeQuery, which then runs the inventory step.
			documentDataRepository.createSQLQuery(insertDetailsOfAvgRate.toString()).executeUpdate();

		} catch (Exception e) {
		}

	}

}
