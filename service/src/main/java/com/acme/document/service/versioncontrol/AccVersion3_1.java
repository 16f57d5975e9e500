/*
 * Brings the accounting database schema up to a fixed layout by running raw MySQL DDL through the
 * accounting repository, inside one transaction on the account transaction manager. It creates
 * four tables with IF NOT EXISTS, then adds four quantity columns to accounts_transaction, one
 * statement at a time in that order. Some statements are wrapped so that a failure is printed and
 * skipped, while the others let the exception escape and end the run.
 */
package com.acme.document.service.versioncontrol;

import com.acme.accounting.data.repository.AccountingDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service  
public class AccVersion3_1 {    
	
	@Autowired
	private AccountingDataRepository accountDataRepository;
	
	/**
	 * rollbackFor=Exception.class marks the transaction for rollback on any exception leaving the
	 * method, checked or not. Only the three unguarded CREATE TABLE statements can throw out of
	 * here, since each other statement catches its own failure. The result is false on each call
	 * that returns.
	 */
	@Transactional(value = "transactionManagerForAccount", propagation = Propagation.REQUIRED,rollbackFor=Exception.class)	
	public boolean performAccVersionControl() {
		
		// The composite primary key allows one row per company, tenant and master code. IF NOT
		// EXISTS makes a second run leave an existing table untouched, even if its columns differ.
		// decimal(8,3) holds values up to 99999.999.
		StringBuilder sb = new StringBuilder(" CREATE TABLE IF NOT EXISTS `item_type_master` ( ");
		sb.append(" `CompCode` int(11) NOT NULL,");
		sb.append(" `TenantCode` int(11) NOT NULL,");
		sb.append(" `MasterCode` int(11) NOT NULL,");
		sb.append(" `Name` varchar(50) NOT NULL DEFAULT '',");
		sb.append(" `WtErrorLimit` decimal(8,3) NOT NULL DEFAULT '0.000',");
		sb.append(" `LabelingWtErrorLimit` decimal(8,3) NOT NULL DEFAULT '0.000',");
		sb.append(" `LabelNoBottomLimit` int(8) NOT NULL DEFAULT '0',");
		sb.append(" `LabelNoUpperLimit` int(8) NOT NULL DEFAULT '0',");
		sb.append(" `CancelFlag` tinyint(1) NOT NULL DEFAULT '0',");
		sb.append("  PRIMARY KEY (`CompCode`,`TenantCode`,`MasterCode`) ");
		sb.append(" ) ENGINE=InnoDB DEFAULT CHARSET=latin1");
		sb.append(""); 
		accountDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		
		// Creation of this table is guarded: a failure is printed and the method goes on to the
		// next table.
		try {
			
			StringBuilder sb1 = new StringBuilder(" CREATE TABLE IF NOT EXISTS `item_accounting_group_master` ( ");
			sb1.append(" `CompCode` int(11) NOT NULL, ");
			sb1.append(" `TenantCode` int(11) NOT NULL, ");
			sb1.append(" `MasterCode` int(11) NOT NULL, ");
			sb1.append(" `Description` varchar(50) NOT NULL DEFAULT '', ");
			sb1.append(" `CancelFlag` tinyint(1) NOT NULL DEFAULT '0', ");
			sb1.append(" PRIMARY KEY (`CompCode`,`TenantCode`,`MasterCode` ");
			sb1.append(" )) ENGINE=InnoDB DEFAULT CHARSET=latin1 ");
			sb1.append("");    
			accountDataRepository.createSQLQuery(sb1.toString()).executeUpdate();			
		}
		catch (Exception e) {
			System.out.println("=="+e);
		}
		
		// Keyed by an auto-increment OwnCode starting at 1. CompCode and TenantCode are nullable
		// and outside the key, unlike in item_type_master.
		StringBuilder sb2 = new StringBuilder(" CREATE TABLE IF NOT EXISTS `trading_common_setting` ( ");
		sb2.append(" `OwnCode` int(11) NOT NULL AUTO_INCREMENT,");
		sb2.append(" `SettingValue` int(11) DEFAULT NULL,");
		sb2.append(" `CompCode` int(11) DEFAULT NULL,");
		sb2.append(" `TenantCode` int(11) DEFAULT NULL,");
		sb2.append(" `Description` varchar(200) DEFAULT NULL, ");
		sb2.append(" `Field1` varchar(200) DEFAULT NULL,");
		sb2.append(" `Field2` varchar(200) DEFAULT NULL,");
		sb2.append(" `Field3` varchar(200) DEFAULT NULL,");
		sb2.append(" `Field4` varchar(200) DEFAULT NULL,");
		sb2.append(" `Field5` varchar(200) DEFAULT NULL,");
		sb2.append("  PRIMARY KEY (`OwnCode`) ");
		sb2.append(" ) ENGINE=InnoDB AUTO_INCREMENT=1 DEFAULT CHARSET=latin1 ");
		sb2.append("");
		accountDataRepository.createSQLQuery(sb2.toString()).executeUpdate();
		
		// Uses the same auto-increment key layout. The code columns default to 0, and the three
		// tinyint(1) flags default to NULL.
		StringBuilder sb3 = new StringBuilder(" CREATE TABLE IF NOT EXISTS `trading_account_settings` ( ");
		sb3.append("  `OwnCode` int(11) NOT NULL AUTO_INCREMENT,");
		sb3.append("`CompCode` int(11) DEFAULT '0',");
		sb3.append("`TenantCode` int(11) DEFAULT '0',");
		sb3.append("`TradingAccGroupCode` int(11) DEFAULT '0' COMMENT 'trading Account Group code',");
		sb3.append("`QtyType` int(11) DEFAULT '0' COMMENT 'Weight type -',");
		sb3.append("`ClosingStkValuation` int(11) DEFAULT '0',");
		sb3.append("`StkInHandAcCode` int(11) DEFAULT '0',");
		sb3.append("`RelatedItemAccGroupCode` int(11) DEFAULT '0',");
		sb3.append("`TakeSubConIssueReceipt` tinyint(1) DEFAULT NULL,");
		sb3.append("`TakeMeltingLoss` tinyint(1) DEFAULT NULL,");
		sb3.append("`TakeAlloyInSmithIssue` tinyint(1) DEFAULT NULL,");
		sb3.append("`RelatedItemtypeCode` int(11) DEFAULT '0',");
		sb3.append("PRIMARY KEY (`OwnCode`)");
		sb3.append(") ENGINE=InnoDB AUTO_INCREMENT=1 DEFAULT CHARSET=latin1");
		sb3.append("");
		accountDataRepository.createSQLQuery(sb3.toString()).executeUpdate();
		
		// ADD COLUMN has no IF NOT EXISTS guard, and MySQL rejects adding a column that already
		// exists, so on a re-run each of these four statements fails. The catch around each one
		// prints a marker and lets the remaining statements still run.
		try {
			
			// DECIMAL(11) has scale 0, so Qty1 keeps whole numbers only, unlike Qty2 to Qty4
			// below.
			StringBuilder sb4 = new StringBuilder(" ALTER TABLE `accounts_transaction` ADD COLUMN `Qty1` DECIMAL(11) DEFAULT 0 NOT NULL ; ");
			sb4.append("");
			accountDataRepository.createSQLQuery(sb4.toString()).executeUpdate();		
		
		}
		catch (Exception e) {
			System.out.println("1");
		}
		
		try {
			
			// DECIMAL(11,3) allows 8 integer digits and 3 decimals, for example 12345678.123.
			StringBuilder sb5 = new StringBuilder(" ALTER TABLE `accounts_transaction` ADD COLUMN `Qty2` DECIMAL(11,3) DEFAULT 0.00 NOT NULL ");
			sb5.append("");
			accountDataRepository.createSQLQuery(sb5.toString()).executeUpdate();				
		}
		catch (Exception e) {
			System.out.println("11");
		}
		
		try {
			
			StringBuilder sb6 = new StringBuilder("  ALTER TABLE `accounts_transaction` ADD COLUMN `Qty3` DECIMAL(11,3) DEFAULT 0.00 NOT NULL");
			sb6.append("");
			accountDataRepository.createSQLQuery(sb6.toString()).executeUpdate();				
		
		}
		catch (Exception e) {
			System.out.println("2");
		}
		
		try {
			
			StringBuilder sb7 = new StringBuilder("\t ALTER TABLE `accounts_transaction` ADD COLUMN `Qty4` DECIMAL(11,3) DEFAULT 0.00 NOT NULL ");
			sb7.append("");
			accountDataRepository.createSQLQuery(sb7.toString()).executeUpdate();			
		
		}
		catch (Exception e) {
			System.out.println("3");
		}		
		return false;
	}
}
