/*
 * Updates a choice list in the document database, then reshapes reconciliation data in the
 * accounting database so each financial year has its own rows. The accounting step adds a
 * FinYearCode column, reads every financial year from firm_fin_year, copies year-1 rows of company
 * 1 / tenant 1 into each later year, rekeys the table on (OwnCode, FinYearCode), and adds a
 * Narration column. Each statement sits in its own try block so one failure does not stop the
 * rest.
 */
package com.acme.document.service.versioncontrol;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.yearend.YearEndService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx

public class Version246 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Autowired
	private YearEndService yearEndService;
	
	/**
	 * Calls the document step before the accounting step; returns false only if one of the two
	 * calls throws.
	 */
	@Override
	public boolean executeQuery() {
		try {
	
			executeQueryForDocument();
			executeQueryForAccounting();
			
		}catch(Exception e) {
			return false;
		}
		return true;
	}

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW )
	public boolean executeQueryForDocument() {
		
	try {
			
			// UPDATE IGNORE writes the same four-choice list into both the primary and
			// second-language columns of field 36 of master type 203.
			String query = " UPDATE IGNORE  master_field_definition  SET `ChoiceList` = '1.Applicable|2.Composite Scheme|3.Not Applicable|4.Consumer', `SecondLanguageChoiceList` = '1.Applicable|2.Composite Scheme|3.Not Applicable|4.Consumer'  WHERE masterType = 203 AND `fieldNo` = 36  ";
			
			documentDataRepository.createSQLQuery(query).executeUpdate();
			
		}catch(Exception e) {
		}
		
		return true;
	}
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW )
	public List<Map<String,Object>> getFinYrList() {
		List<Map<String,Object>> result = new ArrayList<>();
		String query = "SELECT coalesce(tenantCode,0) as tenantCode,coalesce(CompCode,0) as compCode,coalesce(FinancialYearCode,0) as finYearCode,coalesce(StartDate,'') as startDate  FROM firm_fin_year";
		Query sqlQuery = documentDataRepository.createSQLQuery(query);
		sqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result = sqlQuery.list();
		return result;
	
	}
	
	@Transactional(value = "transactionManagerForAccount", readOnly = false, propagation = Propagation.REQUIRES_NEW )
	private  boolean executeQueryForAccounting() {
		try {
			
			// Must run before the copy below: it creates FinYearCode, and its default of 1 tags
			// every existing row as year 1, which is what the copy's WHERE clause selects.
			String s2 = " ALTER IGNORE TABLE accounts_for_reconcilation ADD FinYearCode INTEGER(4) NOT NULL DEFAULT  1  AFTER `TenantCode`";
			accountingDataRepository.createSQLQuery(s2).executeUpdate();
			
		}catch(Exception e) {
		}

		try {
			
			// Financial years are read from the document database but written into the accounting
			// database.
			List<Map<String,Object>> fineYearObj = getFinYrList();
			
			if(fineYearObj != null && !fineYearObj.isEmpty()) {
				// Years with code 1 or below, including 0 from a null code, are skipped. Example:
				// rows for years 1, 2 and 3 produce two copies of the year-1 data, labelled 2 and
				// 3.
				for (Map<String,Object> finYearObj : fineYearObj) {
					
					// copy the first financial year's reconciliation rows into every later year
					if(Integer.valueOf(finYearObj.get("finYearCode").toString()) > 1) {
						StringBuilder s2 =new StringBuilder(); 
							
						// The company, tenant, year and start date are written into the SQL text
						// directly; only the target columns vary, while the source is always
						// company 1, tenant 1, year 1.
						s2.append(" INSERT IGNORE INTO accounts_for_reconcilation (SELECT NULL AS OwnCode,")
						.append(finYearObj.get("compCode")+" AS CompCode,")
						.append(finYearObj.get("tenantCode")+"  AS TenantCode,")
						.append( finYearObj.get("finYearCode")+"  AS FinYearCode,")
						.append("  a.`accountcode` AS AccountCode,")
						.append("  a.`ReconcilationType` AS ReconcilationType,")
						.append("  a.`Balance` AS Balance,")
						.append("  COALESCE(a.openingReconcilationBalance, 0.00) AS OpeningReconcilationBalance,")
						.append(" '"+ finYearObj.get("startDate")+"' AS OpeningReconcilationDate, ")
						.append("  a.`BalanceType` AS BalanceType,  ")
						.append(" a.`ReconciledUpToDate` AS ReconciledUpToDate,  ")
						.append(" a.`fileFormatNo` AS fileFormatNo,  ")
						.append(" a.`fileFormatName` AS fileFormatName  ")
						.append("FROM  `accounts_for_reconcilation` a   ")
						.append("WHERE a.`compcode` = 1 ")
						.append(" AND a.`tenantCode` = 1 ")
						.append("AND a.finYearCode = 1) ");
						Query query = accountingDataRepository.createSQLQuery(s2.toString());
						query.executeUpdate();
					}
				}
			}
			
		}catch(Exception e) {
			// An exception here, for example from a non-numeric finYearCode, ends the loop, so
			// later years are not copied.
			System.out.println("e::"+e);
		}

		try {
			// Runs after the copy so the new key (OwnCode, FinYearCode) is in place only once the
			// per-year rows exist.
			String s3 = " ALTER IGNORE TABLE accounts_for_reconcilation DROP PRIMARY KEY, ADD PRIMARY KEY(OwnCode, FinYearCode)";
			accountingDataRepository.createSQLQuery(s3).executeUpdate();
					
		}catch(Exception e) {
			
		}
		
		try {
			String s4 = "ALTER IGNORE TABLE accounts_transaction_instrument_detail ADD Narration VARCHAR(100) NULL  AFTER `ReceiptOrPayment`";
			accountingDataRepository.createSQLQuery(s4).executeUpdate();
		}catch(Exception e) {
			
		}
		
		return true;
		
	}

	@Override
	public boolean runAtStartup() {
		return false;
	}

}
