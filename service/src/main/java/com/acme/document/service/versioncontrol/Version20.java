package com.acme.document.service.versioncontrol;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Runs queries for both the document and the account databases, each in its
 * own transaction (transactionManagerForDocument and
 * transactionManagerForAccount).
 */
@Component
@DistributedTransactionManager.DistributedTx
public class Version20 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	@Autowired
	private AccountingDataRepository accountDataRepository;

	@Override
	public boolean executeQuery() {
		// All methods execute in chain both transaction required now
		try {
			// Each method catches its own exceptions, so the account step runs even if the
			// document step fails.
			executeQueryForDocument();
			executeQueryForAccount();
		} catch (Exception e) {
		}
		
		return true;
	}

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForDocument() {

		try {
			StringBuilder moduleInsert = new StringBuilder("");
			// Names 23 columns, and the 23 values below follow the same order. INSERT IGNORE
			// leaves an existing row for this module key in place.
			moduleInsert.append(" INSERT IGNORE INTO `modules`  ");
			moduleInsert.append(" (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`,  ");
			moduleInsert.append(" `Options`, `TakeOptionsFromRoute`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`,  ");
			moduleInsert.append(" `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`,  ");
			moduleInsert.append(" `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`)  ");
			moduleInsert.append(" VALUES ('1', '1', '315', 'AccWeightLedger', 'Trading Account Qty Ledger', '1', '/:accCode/:fromDate/:toDate/:branchCode/:wtType/:accName/:locName?popup', '0',  ");
			moduleInsert.append(" 'components/profitLossAndBalanceSheet/templates/AccWeightLedger', 'AccWeightLedgerController',  ");
			moduleInsert.append(" '0', '0', '0', '1', 'accountReport', '1', '0', '0', '0', '0', '0', '2018-01-12 14:45:19',  ");
			moduleInsert.append(" 'Modulewise Permission Set Up')  ");
			
			documentDataRepository.createSQLQuery(moduleInsert.toString()).executeUpdate();

		} catch (Exception e) {
			System.out.println(e);
			return false;
		}
		return true;
	}

	@Transactional(value = "transactionManagerForAccount", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForAccount() {
		// Each statement has its own try block, so a failure in one does not skip the others.
		boolean success = true;
		try {
			StringBuilder tradingInsert = new StringBuilder("");
			// There is no column list, so the ten values must match the table's column count and
			// order exactly. This is a plain INSERT: a repeated run throws if the row clashes with
			// a unique key.
			tradingInsert.append(" INSERT INTO trading_common_setting  VALUES('1','1','1','1','Display Wt wiseTrading','1','','','','')");
			
			accountDataRepository.createSQLQuery(tradingInsert.toString()).executeUpdate();
		} catch (Exception e) {
			System.out.println(e);
			success = false;
		}
		try {

			
			
			StringBuilder tradingAlter = new StringBuilder("");
			
			// Both columns are added in one statement; re-adding either one throws.
			tradingAlter.append("ALTER TABLE `trading_account_settings`  ADD COLUMN `MeltingLossGrpCode` INT (11) DEFAULT 0 NULL, ADD COLUMN `IssueRecGrpCode` INT (11) DEFAULT 0 NULL");
			accountDataRepository.createSQLQuery(tradingAlter.toString()).executeUpdate();
		} catch (Exception e) {
			System.out.println(e);
			success = false;
		}
		try {
			
			
			StringBuilder stockAlter = new StringBuilder("");
			
			// Places ManualRate right after StockValue; existing rows get 0.00.
			stockAlter.append(" ALTER TABLE `bs_closing_stock` ADD COLUMN `ManualRate` DECIMAL(15,2)   DEFAULT 0.00 NULL AFTER `StockValue`");
			accountDataRepository.createSQLQuery(stockAlter.toString()).executeUpdate();
			
			
		} catch (Exception e) {
			// The error is printed and the method returns false.
			System.out.println(e);
			success = false;
		}
		return success;
	}

}
