/*
 * Builds a customer ledger as a list of row maps from HQL queries over documents, payment details
 * and document fields, scoped to the current tenant's company, tenant and financial year.
 * getCustomerLedger runs four queries from the financial-year start to toDate, merges and sorts
 * the rows, and turns each document into a summary row followed by its payment detail rows. It
 * then folds in sale bills from getSaleBillDoneByAdvance and old metal values, runs a balance from
 * the supplied opening balance, and resets that opening balance to the value reached just before
 * fromDate. Finally it keeps rows from fromDate on and appends a totals row. The other methods map
 * customer codes to and from account codes through PersonTrackRecord pairs, and sum a person's
 * unadjusted voucher-reference balance.
 */
package com.acme.document.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.core.utility.ListUtilities;
import com.acme.document.core.persistence.document.PersonTrackRecord;
import com.acme.document.data.repository.DocumentDataRepository;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean whose only state is its injected collaborators, so calls share no report
 * data; every list and row map is built within a single call.
 */
@Service
public class CustomerLedgerReportServiceImpl extends BaseTransactionServiceForDocument
		implements CustomerLedgerReportService {

	/**
	 * Source of every HQL query and Criteria here, and of the tenant identity whose company,
	 * tenant and financial-year codes scope each ledger query.
	 */
	private DocumentDataRepository documentDataRepository;

	/**
	 * Converts row dates from the query results to the string form stored in each row, and parses
	 * those strings back to LocalDate when the ledger is trimmed to the requested range.
	 */
	private DateUtility dateUtility;

	/**
	 * Sorts the merged query rows on the date and documentOwnCode keys before they are grouped per
	 * document.
	 */
	@Autowired
	private ListUtilities listUtility;

	@Autowired
	public CustomerLedgerReportServiceImpl(DocumentDataRepository documentDataRepository, DateUtility dateUtility) {
		this.documentDataRepository = documentDataRepository;
		this.dateUtility = dateUtility;
	}

	/**
	 * Returns one row per sale bill of templates 4 or 5 for the customer, each a map keyed by the
	 * SELECT aliases, including dtCode for the template. amount takes the field with component
	 * code 83 when present and otherwise the field with component code 11. GROUP BY ownCode yields
	 * one row per document even when several payment details join. getCustomerLedger matches these
	 * rows to its summary rows by docNo.
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getSaleBillDoneByAdvance(LocalDate fromDate, LocalDate toDate, int customerCode,
			int custAccNno, int branchCode, LocalDate frYrStrDate) {

		StringBuilder queryString = new StringBuilder(1200);

		// A branchCode of 0 means all branches. The clause is appended, and its parameter bound,
		// only for a nonzero code, and the two tests must agree because Hibernate rejects a named
		// parameter that the query text does not contain.
		String branchStr = "";
		if (branchCode != 0) {
			branchStr = " AND a.branchCode = :branchCode ";
		}

		// receiptOrPayment 1 gives DR; any other value, including null from the left join, gives
		// CR.
		queryString.append(
				" SELECT a.documentDate AS date,c.description AS description," + " CONCAT(a.documentSeries || '-'"
						+ "|| a.documentNo) AS docNo, "
						+ "(CASE WHEN b.receiptOrPayment =1 THEN 'DR' ELSE 'CR' END) AS amountType,  "
						+ "(CASE WHEN df.componentValue IS NOT NULL THEN df.componentValue ELSE df1.componentValue END)"
						+ " AS amount,a.ownCode AS documentOwnCode, a.documentTemplateCode AS dtCode FROM DocumentMain a "
						+ " JOIN DocMaster c ON c.compCode=a.compCode AND c.tenantCode=a.tenantCode "
						+ " AND a.documentMasterCode=c.documentMasterCode "
						+ " LEFT JOIN DocumentPaymentDetail b ON a.ownCode = b.documentOwnCode "
						+ " LEFT JOIN DocumentField df ON a.ownCode=df.id.documentOwnCode AND "
						+ " df.finYearCode=a.finYearCode AND df.id.componentCode=83 "
						+ "  LEFT JOIN DocumentField df1 ON a.ownCode=df1.id.documentOwnCode "
						+ " AND df1.finYearCode=a.finYearCode AND df1.id.componentCode=11 "
						+ "  WHERE a.compCode =:compCode AND a.tenantCode=:tenantCode "
						+ " AND a.finYearCode=:finYearCode AND a.personCode =:customerCode ")
				.append(branchStr).append(" AND a.documentTemplateCode IN ('4','5') AND a.cancelFlag=0 "
						+ " AND a.paymentComplete=1 AND a.documentDate BETWEEN :fromDate AND :toDate"
						+ " GROUP BY a.ownCode ");

		Query hqlQ = documentDataRepository.createQuery(queryString.toString());
		hqlQ.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQ.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQ.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		// The window starts at frYrStrDate rather than fromDate, so the rows run from the
		// financial-year start through toDate.
		hqlQ.setParameter("fromDate", frYrStrDate);
		hqlQ.setParameter("toDate", toDate);
		hqlQ.setParameter("customerCode", customerCode);

		if (branchCode != 0) {
			hqlQ.setParameter("branchCode", branchCode);
		}

		// ALIAS_TO_ENTITY_MAP turns each result tuple into a map keyed by the SELECT aliases,
		// which is the row shape every later step reads and mutates.
		hqlQ.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		return hqlQ.list();
	}

	@SuppressWarnings({ "unchecked", "unused" })
	@Override
	public List<Map<String, Object>> getCustomerLedger(LocalDate fromDate, LocalDate toDate, int customerCode,
			int custAccNno, int branchCode, BigDecimal openingBal, LocalDate frYrStrDate) {

		Map<String, Object> mapForTotal = new HashMap<>();
		List<Map<String, Object>> resultList = new ArrayList<>();
		int documentOwnCode = 0;
		BigDecimal creditTotal = BigDecimal.ZERO;
		BigDecimal debitTotal = BigDecimal.ZERO;
		BigDecimal debitClosingBal = BigDecimal.ZERO;
		BigDecimal creditClosingBal = BigDecimal.ZERO;

		StringBuilder queryString = new StringBuilder(1450);

		String custCodeStr = String.valueOf(customerCode);
		String custAccNoStr = String.valueOf(custAccNno);

		// Running balance, signed so that a positive value is a debit balance and a negative value
		// a credit balance.
		BigDecimal openingBalance = BigDecimal.ZERO;

		Integer docOwnCode = 0;
		Long documentOwnCodee = 0l;

		String branchStr = "";
		if (branchCode != 0) {
			branchStr = " AND a.branchCode = :branchCode ";
		}

		// Payment rows give one row per payment detail of each of the customer's documents.
		// paymentType is decoded from codes 1 to 8 into names and is an empty string otherwise,
		// amountType comes from receiptOrPayment, and advAdujstAmt comes from the field with
		// component code 28. The inner join on payment detail leaves out documents that have no
		// payments.
		queryString.append(" SELECT a.documentTemplateCode as documentTemplateCode,a.documentDate AS date,"
				+ "c.description AS description,"
				+ "CONCAT(a.documentSeries || '-'|| a.documentNo) AS docNo, (CASE WHEN b.paymentType =1 THEN 'CASH' "
				+ "ELSE (CASE WHEN b.paymentType =2 THEN 'CREDIT' ELSE (CASE WHEN b.paymentType =3 THEN 'CREDITCARD'"
				+ " ELSE  (CASE WHEN b.paymentType =4 THEN 'BANK' ELSE"
				+ "(CASE WHEN b.paymentType =5 THEN 'GIFTVOUCHER' ELSE  (CASE WHEN b.paymentType =6 THEN "
				+ "'ADJUST_IN_BILL' ELSE(CASE WHEN b.paymentType =7 THEN 'VOUCHER_REFERENCE' ELSE  "
				+ "(CASE WHEN b.paymentType =8 THEN 'FOREIGN_CURRENCY' ELSE '' END)END)END)END)END)END)END)END) "
				+ "AS paymentType, (CASE WHEN b.receiptOrPayment =1 THEN 'DR' ELSE 'CR' END) AS amountType,  "
				+ "COALESCE(b.amount,0.00) AS amount,a.ownCode AS documentOwnCode,d3.componentValue AS advAdujstAmt"
				+ "  FROM DocumentMain a  JOIN DocMaster c ON c.compCode=a.compCode AND c.tenantCode=a.tenantCode "
				+ "AND a.documentMasterCode=c.documentMasterCode  JOIN DocumentPaymentDetail b ON a.ownCode = "
				+ "b.documentOwnCode AND a.finYearCode=b.finYearCode  LEFT JOIN DocumentField d3 ON a.ownCode="
				+ "d3.id.documentOwnCode AND d3.id.componentCode=28 AND a.finYearCode=d3.finYearCode "
				+ " WHERE a.compCode =:compCode AND a.finYearCode=:finYearCode AND a.tenantCode=:tenantCode"
				+ " AND a.personCode =:customerCode ").append(branchStr)
						.append(" AND a.cancelFlag=0"
								+ " AND a.paymentComplete=1 AND a.documentDate BETWEEN :fromDate AND :toDate");

		Query hqlQueryForDocType1 = documentDataRepository.createQuery(queryString.toString());
		hqlQueryForDocType1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQueryForDocType1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQueryForDocType1.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		// Every query here starts at frYrStrDate, not fromDate. The running balance needs the rows
		// before fromDate so the opening balance can be rebuilt from them later.
		hqlQueryForDocType1.setParameter("fromDate", frYrStrDate);
		hqlQueryForDocType1.setParameter("toDate", toDate);
		hqlQueryForDocType1.setParameter("customerCode", customerCode);

		if (branchCode != 0) {
			hqlQueryForDocType1.setParameter("branchCode", branchCode);
		}

		hqlQueryForDocType1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		// result1 is the list that all the other row sets are appended to.
		List<Map<String, Object>> result1 = hqlQueryForDocType1.list();

		StringBuilder queryStr = new StringBuilder(1450);
		// Line-item rows cover templates 10, 11, 19 and 24 to 28 and accept paymentComplete 1 or
		// 2. They are matched not by personCode but by either the line field with component code
		// 5051 matching the account number or the field with component code 6 matching the
		// customer code. amountType is the lookup value of component 5052 and amount the value of
		// component 5053 on the same line item.
		queryStr.append(
				"SELECT DISTINCT a.documentDate AS date,CONCAT(a.documentSeries || '-'|| a.documentNo) AS docNo,"
						+ " c.description AS description,d3.componentValue AS compValue, "
						+ "d1.componentLookupValue AS amountType,a.documentTemplateCode AS documentTemplateCode, "
						+ " COALESCE(d2.componentValue,0.00) AS amount,a.ownCode AS documentOwnCode FROM DocumentMain a"
						+ "  "
						+ " LEFT JOIN DocumentLineitemField d3 ON a.ownCode=d3.id.documentOwnCode "
				+ " AND a.finYearCode=d3.finYearCode AND d3.id.componentCode=5051  "
						+ " JOIN DocumentLineitemField d2 ON a.ownCode=d2.id.documentOwnCode "
						+ " AND a.finYearCode=d2.finYearCode AND d2.id.componentCode=5053  "
						+ " AND d2.lineItemNo = d3.lineItemNo "
						+ " JOIN DocumentLineitemField d1 ON d3.id.documentOwnCode=d1.id.documentOwnCode "
						+ " AND a.finYearCode=d1.finYearCode AND d1.id.componentCode=5052 "
						+ " AND d1.lineItemNo = d3.lineItemNo "
						+ " JOIN DocMaster c ON c.compCode=a.compCode AND c.tenantCode = a.tenantCode "
						+ " AND a.documentMasterCode=c.documentMasterCode "
						+ " LEFT JOIN DocumentField df ON a.ownCode=df.id.documentOwnCode "
						+ " AND a.finYearCode=df.finYearCode AND df.id.componentCode=6 "
						+ " WHERE a.documentTemplateCode IN (10,11,19,24,25,26,27,28)"
				+ " AND a.compCode=:compCode AND a.tenantCode =:tenantCode AND a.finYearCode=:finYearCode "
				+ " AND a.cancelFlag =0 AND a.paymentComplete IN(1,2) ").append(branchStr)
				.append(" AND a.documentDate BETWEEN :fromDate AND :toDate  "
						+ "AND (d3.componentValue LIKE :custAccNoStr OR df.componentValue LIKE :custCodeStr) ");

		Query hqlQueryForDocType2 = documentDataRepository.createQuery(queryStr.toString());
		hqlQueryForDocType2.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQueryForDocType2.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQueryForDocType2.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQueryForDocType2.setParameter("fromDate", frYrStrDate);
		hqlQueryForDocType2.setParameter("toDate", toDate);
		// Both codes are passed as strings because they are compared with LIKE against text field
		// values; String.valueOf adds no wildcard, so the whole value must match.
		hqlQueryForDocType2.setParameter("custAccNoStr", custAccNoStr);
		hqlQueryForDocType2.setParameter("custCodeStr", custCodeStr);

		if (branchCode != 0) {
			hqlQueryForDocType2.setParameter("branchCode", branchCode);
		}

		hqlQueryForDocType2.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> result2 = hqlQueryForDocType2.list();

		StringBuilder salesBillQuery = new StringBuilder(1350);
		// Sale-bill rows cover templates 4 and 5 whose field with component code 100 is 0. For
		// template 5 the amount is the component 28 value; for template 4 it is 0.00, so these
		// rows add nothing to a template-4 total. amountType is Dr when the chosen value (28 for
		// template 5, 11 for template 4) is positive. The constant flagValue 1 marks these rows.
		salesBillQuery.append("  SELECT DISTINCT a.documentDate AS date,"
				+ "CONCAT(a.documentSeries || '-'|| a.documentNo) AS docNo, c.description AS description,"
				+ "a.documentTemplateCode AS documentTemplateCode, "
				+ "(CASE WHEN(CASE WHEN a.documentTemplateCode = 5 "
				+ "THEN COALESCE(d3.componentValue, 0.00)ELSE (COALESCE(d4.componentValue, 0.00))END)>0 THEN 'Dr' "
				+ "ELSE 'Cr' END ) AS amountType, "
				+ "(CASE WHEN a.documentTemplateCode = 5 THEN COALESCE(d3.componentValue, 0.00)"
				+ " ELSE (COALESCE(0.00, 0.00))END) AS amount, "
				+ "a.ownCode AS documentOwnCode,1 AS flagValue FROM DocumentMain a "
				+ " JOIN DocMaster c ON c.compCode=a.compCode AND c.tenantCode = a.tenantCode"
				+ " AND a.documentMasterCode=c.documentMasterCode  JOIN "
				+ "DocumentField d2 ON a.ownCode=d2.id.documentOwnCode AND a.finYearCode=d2.finYearCode "
				+ "AND d2.id.componentCode=100 AND d2.componentValue= 0  LEFT JOIN DocumentField d3 "
				+ "ON a.ownCode=d3.id.documentOwnCode AND a.finYearCode=d3.finYearCode AND d3.id.componentCode=28"
				+ "  LEFT JOIN DocumentField d4 ON a.ownCode=d4.id.documentOwnCode "
				+ "AND a.finYearCode=d4.finYearCode AND d4.id.componentCode=11  WHERE "
				+ "a.compCode =:compCode AND a.tenantCode=:tenantCode AND a.finYearCode=:finYearCode "
				+ " AND a.personCode =:customerCode AND a.documentTemplateCode IN (4,5) ").append(branchStr)
						.append(" AND a.cancelFlag=0 AND a.paymentComplete=1 "
								+ "AND a.documentDate BETWEEN :fromDate AND :toDate");

		Query hqlSaleBillQuery = documentDataRepository.createQuery(salesBillQuery.toString());
		hqlSaleBillQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlSaleBillQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlSaleBillQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlSaleBillQuery.setParameter("fromDate", frYrStrDate);
		hqlSaleBillQuery.setParameter("toDate", toDate);
		hqlSaleBillQuery.setParameter("customerCode", customerCode);

		if (branchCode != 0) {
			hqlSaleBillQuery.setParameter("branchCode", branchCode);
		}

		hqlSaleBillQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> result3 = hqlSaleBillQuery.list();

		// result1 now holds the payment, line-item and sale-bill rows, and its maps are changed in
		// place from here on.
		result1.addAll(result2);
		result1.addAll(result3);

		StringBuilder oldMetalAmtQuery = new StringBuilder(920);
		// Old metal rows cover templates 3 and 6 whose component 11 value is positive; they are
		// always typed Dr and carry the same value as both amount and oldMetalvalue.
		oldMetalAmtQuery.append(" SELECT DISTINCT a.documentDate AS date,"
				+ "a.ownCode AS documentOwnCode,CONCAT(a.documentSeries || '-'|| a.documentNo) AS docNo, "
				+ "d2.componentValue AS oldMetalvalue,c.description AS description,a.documentTemplateCode "
				+ "AS documentTemplateCode,  d2.componentValue AS amount, (CASE WHEN d2.componentValue > 0 THEN 'Dr' "
				+ "ELSE 'Cr' END) AS amountType   FROM DocumentMain a  JOIN DocumentField d2 "
				+ "ON a.ownCode=d2.id.documentOwnCode AND a.finYearCode=d2.finYearCode "
				+ "AND d2.id.componentCode=11 AND d2.componentValue > 0  JOIN DocMaster c ON "
				+ "c.compCode=a.compCode AND c.tenantCode = a.tenantCode AND a.documentMasterCode="
				+ "c.documentMasterCode  WHERE a.compCode =:compCode AND a.tenantCode=:tenantCode AND a.finYearCode=:finYearCode "
				+ " AND a.personCode =:customerCode AND a.documentTemplateCode IN (3,6) ").append(branchStr)
						.append(" AND a.cancelFlag=0 AND a.paymentComplete IN (1,2)"
								+ " AND a.documentDate BETWEEN :fromDate AND :toDate");

		Query hqlOldMetalAmtQuery = documentDataRepository.createQuery(oldMetalAmtQuery.toString());
		hqlOldMetalAmtQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlOldMetalAmtQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlOldMetalAmtQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlOldMetalAmtQuery.setParameter("fromDate", frYrStrDate);
		hqlOldMetalAmtQuery.setParameter("toDate", toDate);
		hqlOldMetalAmtQuery.setParameter("customerCode", customerCode);

		if (branchCode != 0) {
			hqlOldMetalAmtQuery.setParameter("branchCode", branchCode);
		}

		hqlOldMetalAmtQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> oldMetalAmtList = hqlOldMetalAmtQuery.list();

		// The tag lets later steps tell a document's old metal row from its payment rows, while
		// the list itself is kept for the own-code lookups below.
		for (Map<String, Object> map : oldMetalAmtList) {
			map.put("paymentType", "oldMetal");
		}

		result1.addAll(oldMetalAmtList);

		String[] keys = { "date", "documentOwnCode" };
		List<Map<String, Object>> finalResult = new ArrayList<>();
		// Sorting on date and then documentOwnCode keeps each document's rows next to each other,
		// since all of a document's rows share its date; the run-based collection below relies on
		// this.
		List<Map<String, Object>> sortedResult = listUtility.getSortedListOnPassedKeys(result1, keys, true);
		List<Integer> listOfOwnCode = new ArrayList<>();

		// collect the document own codes in sorted order, skipping consecutive repeats
		for (Map<String, Object> map : sortedResult) {

			// documentOwnCode starts at 0, so an own code equal to the previous row's, or a
			// leading own code of 0, is not added; rows 7, 7, 9 give the list 7, 9.
			if (documentOwnCode != (Integer.valueOf(map.get("documentOwnCode").toString()))) {
				listOfOwnCode.add((Integer.valueOf(map.get("documentOwnCode").toString())));
			}
			documentOwnCode = (Integer.valueOf(map.get("documentOwnCode").toString()));
		}

		// subMap becomes a document's summary row and subList its detail rows; both are replaced
		// for each own code.
		Map<String, Object> subMap = new LinkedHashMap<>();
		List<Map<String, Object>> subList = new ArrayList<>();

		// The opening row has no date or docNo, so the date filters below never copy it again and
		// the docNo matching passes over it.
		Map<String, Object> openingBalMap = new HashMap<>();
		openingBalMap.put("description", "Opening Balance:");
		openingBalMap.put("balance", openingBal.abs());
		openingBalMap.put("amount", openingBal);

		// A non-negative openingBal is shown as a credit and a negative one as a debit. For
		// openingBal 500 the row is CR 500 and the running balance starts at -500; for -200 it is
		// DR 200 and the running balance starts at 200.
		if (openingBal.compareTo(BigDecimal.ZERO) >= 0) {
			openingBalMap.put("cr", openingBal.abs());
			openingBalMap.put("dr", BigDecimal.ZERO);
			openingBalance = openingBal.negate();
			openingBalMap.put("amountType", "CR");
			openingBalMap.put("balanceType", "CR");
		} else {
			openingBalMap.put("dr", openingBal.abs());
			openingBalMap.put("cr", BigDecimal.ZERO);
			openingBalance = openingBal.abs();
			openingBalMap.put("amountType", "DR");
			openingBalMap.put("balanceType", "DR");

		}

		// The opening row is always first in finalResult and later in finalList, which the i != 0
		// and indexOf checks below use to keep it out of the running balance.
		finalResult.add(openingBalMap);
		int i;
		
		// Each own code takes two passes over all sorted rows: the first sets the
		// order-cancellation flag, and the second totals the document's rows, rewrites each one
		// and builds the summary.
		for (Integer ownCode : listOfOwnCode) {

			int docTemplate = 0;
			BigDecimal total = BigDecimal.ZERO;
			BigDecimal advAdujstAmt = BigDecimal.ZERO;
			String docNo = "";
			String description = "";
			String date = "";
			String amountType = "";
			String paymentType = "";
			int flagValue = 0;
			subList = new ArrayList<>();
			boolean flagForOrderCancellation = false;

			// template 40 documents with a credit or voucher-reference payment are treated as order cancellations
			for (Map<String, Object> map : sortedResult) {

				if (map.containsKey("documentOwnCode")) {
					docOwnCode = Integer.valueOf(map.get("documentOwnCode").toString());

					if (ownCode.compareTo(docOwnCode) == 0) {

						if (map.containsKey("documentTemplateCode")) {
							// Only template 40 rows with a paymentType count here, and a credit or
							// VOUCHER_REFERENCE payment on any one of them sets the flag for the
							// whole document.
							int tempCode = (Integer) map.get("documentTemplateCode");
							if (tempCode == 40) {
								if (map.containsKey("paymentType")) {
									String paymtType = map.get("paymentType").toString();
									if (paymtType.equalsIgnoreCase("credit")
											|| paymtType.equalsIgnoreCase("VOUCHER_REFERENCE")) {
										flagForOrderCancellation = true;
									} else {
										continue;
									}
								}
							}
						}
					}
				}

			}
			// total adds DR amounts and subtracts all others. The summary's description, date,
			// docNo, own code, template and paymentType come from the document's last row in sort
			// order. advAdujstAmt keeps the last non-null value, and flagValue becomes 1 once any
			// sale-bill row is seen.
			for (Map<String, Object> map : sortedResult) {

				boolean flagForUrdCreditAmt = false;
				boolean flagForVouRef = false;
				boolean flagForRefund = false;

				if (map.containsKey("documentOwnCode")) {
					docOwnCode = Integer.valueOf(map.get("documentOwnCode").toString());
					map.put("documentOwnCode", map.get("documentOwnCode"));
					// Normalizes the template code to Integer on every row visited, not only this
					// document's, so the Integer casts further down hold whatever numeric type the
					// query returned.
					map.put("documentTemplateCode", new Integer(map.get("documentTemplateCode").toString()));
				}
				if (ownCode.compareTo(docOwnCode) == 0) {
					// This is the query's own amountType, read before the row is flipped below;
					// its value from the last row becomes the summary's oldAmountType.
					amountType = map.get("amountType").toString();
					if (amountType.equalsIgnoreCase("DR")) {
						total = total.add(new BigDecimal(map.get("amount").toString()));

					} else {
						total = total.subtract(new BigDecimal(map.get("amount").toString()));
					}

					if (((Integer) map.get("documentTemplateCode")).intValue() == 40) {

						// In a cancelled order, rows that are neither credit nor VOUCHER_REFERENCE
						// are added and then taken back out, so they contribute nothing. With a
						// CREDIT CR 1000 row and a CASH DR 1000 row, total ends at -1000.
						if (flagForOrderCancellation) {

							if (!(map.get("paymentType").toString().equalsIgnoreCase("credit"))
									&& !(map.get("paymentType").toString().equalsIgnoreCase("VOUCHER_REFERENCE"))) {

								if (amountType.equalsIgnoreCase("DR")) {
									total = total.subtract(new BigDecimal(map.get("amount").toString()));

								} else {
									total = total.add(new BigDecimal(map.get("amount").toString()));
								}

							}

						}
					}

					description = map.get("description").toString() + ": As Doc No -: " + map.get("docNo");
					// date holds the converted string, and the row's own date is replaced with the
					// same conversion below.
					date = dateUtility.convertTableDateToLocaldate(map.get("date").toString());
					docNo = map.get("docNo").toString();
					documentOwnCodee = (long) map.get("documentOwnCode");
					docTemplate = (new Integer(map.get("documentTemplateCode").toString()));

					if (map.containsKey("advAdujstAmt") && map.get("advAdujstAmt") != null) {
						advAdujstAmt = new BigDecimal(map.get("advAdujstAmt").toString());
						map.put("advAdujstAmt", map.get("advAdujstAmt"));
					}
					if (map.containsKey("paymentType")) {
						paymentType = map.get("paymentType").toString();
					}

					if (map.containsKey("flagValue")) {
						flagValue = new Integer(map.get("flagValue").toString());
					}

					if (map.containsKey("date")) {
						map.put("date", dateUtility.convertTableDateToLocaldate(map.get("date").toString()));
					}

					// Marks a payment row of a document that also has an old metal row; the old
					// metal row itself is never marked.
					for (Map<String, Object> map1 : oldMetalAmtList) {
						if (map.containsKey("documentOwnCode")) {
							if ((Integer.valueOf(map.get("documentOwnCode").toString()))
									.compareTo(Integer.valueOf(map1.get("documentOwnCode").toString())) == 0) {
								if (!(map.get("paymentType").toString().equalsIgnoreCase("oldMetal"))) {
									flagForUrdCreditAmt = true;
								}
							}
						}
					}
					// A negative amount marks a refund row, which keeps its own side below.
					if (map.containsKey("amount")) {
						if ((new BigDecimal(map.get("amount").toString())).compareTo(BigDecimal.ZERO) < 0) {
							flagForRefund = true;
						}
					}

					// Voucher-reference payments on templates 3, 10 and 11 also keep their own
					// side.
					if ((((Integer) map.get("documentTemplateCode")).intValue() == 3
							|| ((Integer) map.get("documentTemplateCode")).intValue() == 10
							|| ((Integer) map.get("documentTemplateCode")).intValue() == 11)) {
						if (map.containsKey("paymentType")
								&& map.get("paymentType").toString().equalsIgnoreCase("VOUCHER_REFERENCE")) {
							flagForVouRef = true;
						}
					}

					// Rows with any of the three flags keep their side, so a CR row goes to the cr
					// column. All other rows are shown on the opposite side, so a DR payment row
					// appears as CR. Either way the column holds the absolute amount.
					if (map.containsKey("amountType")) {
						if (flagForUrdCreditAmt || flagForVouRef || flagForRefund) {
							if (map.get("amountType").toString().equalsIgnoreCase("cr")) {
								map.put("cr", new BigDecimal(map.get("amount").toString()).abs());
								map.put("dr", BigDecimal.ZERO);
								map.put("amountType", "CR");
							} else {
								map.put("dr", new BigDecimal(map.get("amount").toString()).abs());
								map.put("cr", BigDecimal.ZERO);
								map.put("amountType", "DR");
							}

						} else {
							if (map.get("amountType").toString().equalsIgnoreCase("cr")) {
								map.put("dr", new BigDecimal(map.get("amount").toString()).abs());
								map.put("cr", BigDecimal.ZERO);
								map.put("amountType", "DR");
							} else {
								map.put("cr", new BigDecimal(map.get("amount").toString()).abs());
								map.put("dr", BigDecimal.ZERO);
								map.put("amountType", "CR");
							}
						}

					}

					// The description becomes the payment method, or a refund label when the
					// amount is negative; rows without paymentType get a bare label.
					if (map.containsKey("description")) {
						String str = "";
						if (map.containsKey("paymentType")) {
							str = "Payment By: " + map.get("paymentType");
						} else {
							str = "Payment By: ";
						}
						if (map.containsKey("paymentType") && map.containsKey("amount")) {
							if ((new BigDecimal(map.get("amount").toString())).compareTo(BigDecimal.ZERO) < 0) {
								str = "Payment Refund By: " + map.get("paymentType");
							}
						}
						map.put("description", str);
					}

					// Only rows with a paymentType can become detail rows, so line-item and
					// sale-bill rows show only through their summary. Templates outside the nine
					// listed go in unless the payment is credit, and templates 2, 29, 4 and 5 also
					// leave out ADJUST_IN_BILL and VOUCHER_REFERENCE rows. The nine listed
					// templates go in only for credit or VOUCHER_REFERENCE rows.
					if (map.containsKey("paymentType")) {
						if ((((Integer) map.get("documentTemplateCode")).intValue() != 3)
								&& (((Integer) map.get("documentTemplateCode")).intValue() != 12)
								&& (((Integer) map.get("documentTemplateCode")).intValue() != 10)
								&& (((Integer) map.get("documentTemplateCode")).intValue() != 11)
								&& (((Integer) map.get("documentTemplateCode")).intValue() != 7)
								&& (((Integer) map.get("documentTemplateCode")).intValue() != 9)
								&& (((Integer) map.get("documentTemplateCode")).intValue() != 40)
								&& (((Integer) map.get("documentTemplateCode")).intValue() != 6)
								&& (((Integer) map.get("documentTemplateCode")).intValue() != 31)
								&& ((((Integer) map.get("documentTemplateCode")).intValue() != 2)
										&& (((Integer) map.get("documentTemplateCode")).intValue() != 29)
										&& (((Integer) map.get("documentTemplateCode")).intValue() != 4)
										&& (((Integer) map.get("documentTemplateCode")).intValue() != 5)
										|| !(map.get("paymentType").toString().equalsIgnoreCase("ADJUST_IN_BILL"))
												&& !(map.get("paymentType").toString()
														.equalsIgnoreCase("VOUCHER_REFERENCE")))) {
							if (!(map.get("paymentType").toString().equalsIgnoreCase("credit"))) {
								subList.add(map);
							}

						}

						if (map.containsKey("paymentType")) {
							if ((((Integer) map.get("documentTemplateCode")).intValue() == 3)
									|| (((Integer) map.get("documentTemplateCode")).intValue() == 10)
									|| (((Integer) map.get("documentTemplateCode")).intValue() == 11)
									|| (((Integer) map.get("documentTemplateCode")).intValue() == 12)
									|| (((Integer) map.get("documentTemplateCode")).intValue() == 31)
									|| (((Integer) map.get("documentTemplateCode")).intValue() == 9)
									|| (((Integer) map.get("documentTemplateCode")).intValue() == 40)
									|| (((Integer) map.get("documentTemplateCode")).intValue() == 7)
									|| (((Integer) map.get("documentTemplateCode")).intValue() == 6)) {

								if ((map.get("paymentType").toString().equalsIgnoreCase("credit"))
										|| (map.get("paymentType").toString().equalsIgnoreCase("VOUCHER_REFERENCE"))) {

									subList.add(map);

								}
							}
						}

					}

					// In a cancelled order the remaining template 40 rows are added as refunds;
					// its credit and VOUCHER_REFERENCE rows were already added by the rule above.
					if (((Integer) map.get("documentTemplateCode")).intValue() == 40) {

						if (!(map.get("paymentType").toString().equalsIgnoreCase("credit"))
								&& !(map.get("paymentType").toString().equalsIgnoreCase("VOUCHER_REFERENCE"))) {

							if (flagForOrderCancellation) {
								String str = "Payment Refund By: " + map.get("paymentType");
								map.put("description", str);
								subList.add(map);

							}

						}

					}

				}

			}
			// The summary row is the only kind that carries oldAmountType, which later steps use
			// to tell summaries from detail and URD rows.
			subMap = new LinkedHashMap<>();

			subMap.put("description", description);
			subMap.put("documentOwnCode", documentOwnCodee);
			subMap.put("date", date);
			subMap.put("oldAmountType", amountType);
			subMap.put("documentTemplateCode", docTemplate);
			subMap.put("paymentType", paymentType);
			subMap.put("flagValue", flagValue);
			subMap.put("advAdujstAmt", advAdujstAmt);

			if (subMap.containsKey("oldAmountType")) {

				// For these nine templates and template 39 the summary is normally shown opposite
				// to oldAmountType. A CR-typed document with total -700 becomes DR 700 with amount
				// 700, and a DR-typed one with total 700 becomes CR 700 with amount -700. When one
				// of the nine templates ends on a credit payment, the side follows oldAmountType
				// and amount keeps total's sign.
				if ((docTemplate == 3) || (docTemplate == 10) || (docTemplate == 11) || (docTemplate == 12)
						|| (docTemplate == 7) || (docTemplate == 9) || (docTemplate == 40) || (docTemplate == 6)
						|| (docTemplate == 31)) {
					if (!(subMap.get("paymentType").toString().equalsIgnoreCase("credit"))) {
						if (amountType.equalsIgnoreCase("cr")) {
							subMap.put("dr", total.abs());
							subMap.put("cr", BigDecimal.ZERO);
							subMap.put("amountType", "DR");
							subMap.put("amount", total.abs());

						} else {
							subMap.put("cr", total);
							subMap.put("dr", BigDecimal.ZERO);
							subMap.put("amountType", "CR");
							subMap.put("amount", total.negate());

						}
					} else {
						if (amountType.equalsIgnoreCase("cr")) {
							subMap.put("cr", total.abs());
							subMap.put("dr", BigDecimal.ZERO);
							subMap.put("amountType", "CR");
							subMap.put("amount", total);

						} else {
							subMap.put("dr", total);
							subMap.put("cr", BigDecimal.ZERO);
							subMap.put("amountType", "DR");
							subMap.put("amount", total);

						}
					}
				} else if (docTemplate == 39) {

					if (amountType.equalsIgnoreCase("cr")) {
						subMap.put("dr", total.abs());
						subMap.put("cr", BigDecimal.ZERO);
						subMap.put("amountType", "DR");
						subMap.put("amount", total.abs());

					} else {
						subMap.put("cr", total);
						subMap.put("dr", BigDecimal.ZERO);
						subMap.put("amountType", "CR");
						subMap.put("amount", total.negate());

					}
				} else {

					// Other templates are credit when oldAmountType is CR or total is negative,
					// and debit otherwise, with amount keeping total's sign; total -300 gives CR
					// 300 with amount -300.
					if (amountType.equalsIgnoreCase("cr") || total.signum() < 0) {
						subMap.put("cr", total.abs());
						subMap.put("dr", BigDecimal.ZERO);
						subMap.put("amountType", "CR");
						subMap.put("amount", total);

					} else {
						subMap.put("dr", total);
						subMap.put("cr", BigDecimal.ZERO);
						subMap.put("amountType", "DR");
						subMap.put("amount", total);

					}

				}

			}

			subMap.put("docNo", docNo);

			// Each summary row is followed directly by its detail rows.
			finalResult.add(subMap);
			finalResult.addAll(subList);

		}

		// These sale bills are matched to summary rows by docNo, ignoring case, once for each row
		// of finalResult.
		List<Map<String, Object>> saleBillWithAdv = getSaleBillDoneByAdvance(fromDate, toDate, customerCode, custAccNno,
				branchCode, frYrStrDate);
		List<Map<String, Object>> urdList = new ArrayList<>();
		List<String> docNoList = new ArrayList<>();
		for (Map<String, Object> map : finalResult) {

			String docNo = "";
			if (map.containsKey("docNo")) {
				docNo = map.get("docNo").toString();
			}

			for (Map<String, Object> saleMap : saleBillWithAdv) {

				Map<String, Object> urdMap = new LinkedHashMap<>();
				// Only sale bills with a positive amount are considered: dtCode 4 adds a URD
				// purchase entry, and any other code takes the advance-adjustment path.
				if (saleMap.containsKey("dtCode") && saleMap.containsKey("amount")) {
					if ((((new BigDecimal(saleMap.get("amount").toString()))
							.compareTo(BigDecimal.ZERO)) > 0)) {

						// A template-4 bill matching a summary row gives a Cr URD entry for the
						// bill amount and makes the summary DR. With oldAmountType DR the summary
						// amount grows by the bill amount; otherwise it shrinks, so a CR summary
						// of 1000 with a bill of 400 becomes DR 600, and its docNo is recorded for
						// refund labels.
						if ((Integer.valueOf(saleMap.get("dtCode").toString()) == 4)) {

							if (map.containsKey("docNo")) {
								if (saleMap.containsKey("docNo")) {

									if ((map.get("docNo").toString())
											.equalsIgnoreCase(saleMap.get("docNo").toString())) {
										if (map.containsKey("oldAmountType")) {
											urdMap.put("docNo", map.get("docNo"));
											urdMap.put("date", map.get("date"));
											urdMap.put("description", "URD Purchase:");
											urdMap.put("amount", saleMap.get("amount"));
											urdMap.put("amountType", "Cr");
											urdMap.put("cr", new BigDecimal(saleMap.get("amount").toString()));
											urdMap.put("dr", BigDecimal.ZERO);
											urdMap.put("documentOwnCode", map.get("documentOwnCode"));

											BigDecimal newAmt = BigDecimal.ZERO;
											if ((map.get("oldAmountType").toString()).equalsIgnoreCase("DR")) {

												newAmt = (new BigDecimal(map.get("amount").toString())).abs()
														.add(new BigDecimal(saleMap.get("amount").toString()));

											} else {

												newAmt = (new BigDecimal(map.get("amount").toString())).abs()
														.subtract(new BigDecimal(saleMap.get("amount").toString()));
												docNoList.add(map.get("docNo").toString());

											}
											map.replace("amount", newAmt.abs());
											map.replace("dr", newAmt.abs());
											map.replace("cr", BigDecimal.ZERO);
											if (map.get("amountType").toString().equalsIgnoreCase("cr")) {
												map.replace("amountType", "DR");
											}

										}
									}
								}
							}
							// urdMap is added even when empty, but an empty entry has no docNo and
							// is never copied into finalList.
							urdList.add(urdMap);

						} else {

							String docNo1 = "";
							String docNo2 = "";

							BigDecimal originalAmount = BigDecimal.ZERO;
							BigDecimal newAmount = BigDecimal.ZERO;

							// Scale 2 aligns the advance amount and the bill amount before
							// compareTo, and a row with no advAdujstAmt compares as zero, which
							// never equals a positive bill.
							if (map.containsKey("advAdujstAmt") && (map.get("advAdujstAmt") != null)) {
								originalAmount = (new BigDecimal(map.get("advAdujstAmt").toString())).setScale(2).abs();
							}

							BigDecimal saleMapAmount = new BigDecimal(saleMap.get("amount").toString()).setScale(2);
							if (map.containsKey("oldAmountType")) {

								if (originalAmount.compareTo(saleMapAmount) == 0) {

									if (saleMap.containsKey("docNo")) {
										docNo2 = saleMap.get("docNo").toString();
									}

									// The inner scan changes summary rows whose docNo equals the
									// bill's, and only while the outer row also has that docNo.
									// docNo1 keeps its previous value for rows without a docNo,
									// such as the opening row.
									for (Map<String, Object> map2 : finalResult) {

										if (map2.containsKey("docNo")) {
											docNo1 = map2.get("docNo").toString();
										}

										if ((docNo.equalsIgnoreCase(docNo2)) && (docNo1.equalsIgnoreCase(docNo2))) {
											if (map2.containsKey("amount") && map2.containsKey("oldAmountType")) {

												if ((map2.get("oldAmountType").toString()).equalsIgnoreCase("DR")) {
													newAmount = (new BigDecimal(map2.get("amount").toString())).abs()
															.add(saleMapAmount);

												} else if ((map2.get("oldAmountType").toString())
														.equalsIgnoreCase("CR")) {
													newAmount = (new BigDecimal(map2.get("amount").toString())).abs()
															.subtract(saleMapAmount);
													docNoList.add(map2.get("docNo").toString());
												}

												// Summaries whose document had a sale-bill row
												// (flagValue 1) keep their amount; the others become
												// DR with the adjusted amount.
												if (map2.containsKey("flagValue")) {
													if ((new Integer(map2.get("flagValue").toString())) != 1) {
														map2.put("amount", newAmount.abs());
														map2.replace("dr", newAmount.abs());
														map2.replace("cr", BigDecimal.ZERO);

														if (map2.get("amountType").toString().equalsIgnoreCase("cr")) {
															map2.replace("amountType", "DR");
														}
													}
												}
											}
										}

									}
								}
							}
						}
					}

				}
			}
		}

		List<Map<String, Object>> finalList = new ArrayList<>();

		// finalList repeats finalResult and inserts, after each summary row, the URD entries with
		// the same docNo and a positive amount.
		for (Map<String, Object> map2 : finalResult) {

			finalList.add(map2);

			for (Map<String, Object> map3 : urdList) {

				if (map2.containsKey("docNo")) {
					if (map3.containsKey("docNo")) {
						if (map3.containsKey("amount")) {

							if (((new BigDecimal(map3.get("amount").toString())).compareTo(BigDecimal.ZERO)) > 0) {

								if ((map2.get("docNo").toString()).equalsIgnoreCase(map3.get("docNo").toString())) {
									if (map2.containsKey("oldAmountType")) {
										finalList.add(map3);
									}
								}
							}

						}
					}
				}
			}
		}

		BigDecimal amt = BigDecimal.ZERO;
		BigDecimal oldMetalAmt = BigDecimal.ZERO;
		BigDecimal amount = BigDecimal.ZERO;
		// For each row whose own code has an old metal entry, apart from the old metal row and
		// credit rows, the old metal value is added to its column. amount gains the value on DR
		// rows and loses it on CR rows, so a DR row of 500 with old metal value 150 becomes dr 650
		// and amount 650. Each matching old metal entry is applied once.
		for (Map<String, Object> map : finalList) {
			for (Map<String, Object> map1 : oldMetalAmtList) {
				if (map.containsKey("documentOwnCode")) {
					if ((Integer.valueOf(map.get("documentOwnCode").toString()))
							.compareTo((Integer.valueOf(map1.get("documentOwnCode").toString()))) == 0) {
						if (!(map.get("paymentType").toString().equalsIgnoreCase("oldMetal"))
								&& !(map.get("paymentType").toString().equalsIgnoreCase("credit"))) {
							if (map.get("amountType").toString().equalsIgnoreCase("cr")) {
								amt = new BigDecimal(map.get("cr").toString());
								oldMetalAmt = new BigDecimal(map1.get("oldMetalvalue").toString());
								amount = new BigDecimal(map.get("amount").toString());

								map.replace("cr", amt.add(oldMetalAmt));
								map.replace("amount", amount.add((oldMetalAmt.negate())));
							} else {
								amt = new BigDecimal(map.get("dr").toString());
								oldMetalAmt = new BigDecimal(map1.get("oldMetalvalue").toString());
								amount = new BigDecimal(map.get("amount").toString());

								map.replace("dr", amt.add(oldMetalAmt));
								map.replace("amount", amount.add((oldMetalAmt)));
							}
						}
					}
				}
			}
		}

		i = 0;
		// The first running-balance pass covers the whole year. Row 0 is the opening row, already
		// folded into openingBalance, so it changes neither the balance nor its balanceType.
		for (Map<String, Object> map : finalList) {

			// Detail rows of a document whose docNo was recorded as reduced by a URD purchase or
			// an advance are relabelled as refunds when they are DR.
			if (map.containsKey("docNo") && !map.containsKey("oldAmountType") && map.containsKey("documentTemplateCode")
					&& map.containsKey("amountType")) {
				if (docNoList.contains(map.get("docNo").toString())) {
					if (map.get("amountType").toString().equalsIgnoreCase("dr")) {
						String str = "";
						if (map.containsKey("paymentType")) {
							str = "Payment Refund By: " + map.get("paymentType");
						} else {
							str = "Payment Refund By: ";
						}
						map.replace("description", str);
					}
				}
			}

			if (map.containsKey("date")) {
				map.put("date", map.get("date").toString());
			}

			// DR rows add their absolute amount and all other rows subtract it; balance stores the
			// absolute running value and balanceType its sign. From a running -500, a DR 800 row
			// gives 300 DR, and a CR 300 row after it gives 0 with an empty balanceType.
			if (map.containsKey("amountType")) {
				if (map.get("amountType").toString().equalsIgnoreCase("dr")) {
					debitTotal = debitTotal.add(new BigDecimal(map.get("amount").toString()).abs());
					if (i != 0) {
						openingBalance = openingBalance.add(new BigDecimal(map.get("amount").toString()).abs());
					}
					map.put("balance", openingBalance.abs());

				} else {
					creditTotal = creditTotal.add(new BigDecimal(map.get("amount").toString()).abs());
					if (i != 0) {
						openingBalance = openingBalance.subtract(new BigDecimal(map.get("amount").toString()).abs());
					}
					map.put("balance", openingBalance.abs());

				}

				if (i != 0 && openingBalance.compareTo(BigDecimal.ZERO) > 0) {
					map.put("balanceType", "DR");

				} else if (i != 0 && openingBalance.compareTo(BigDecimal.ZERO) < 0) {
					map.put("balanceType", "CR");
				} else if (i != 0 && openingBalance.compareTo(BigDecimal.ZERO) == 0) {
					map.put("balanceType", "");
				}
			}

			i++;
		}
		openingBalance = BigDecimal.ZERO;
		// Moving fromDate back one day makes isAfter include rows dated on fromDate itself.
		fromDate = fromDate.minusDays(1);

		if (finalList != null) {
			if (!finalList.isEmpty()) {
				// finalList.get(0) is always the opening row, because finalResult starts with it,
				// so resultList starts with that row and is never empty.
				if (finalList.get(0).get("amountType").toString().equalsIgnoreCase("cr")) {
					openingBalance = new BigDecimal(finalList.get(0).get("balance").toString()).negate();
				} else {
					openingBalance = new BigDecimal(finalList.get(0).get("balance").toString()).abs();
				}
				resultList.add(finalList.get(0));
			}
		}

		for (Map<String, Object> map2 : finalList) {
			if (map2.containsKey("date")) {
				LocalDate date = dateUtility.getLocalDateFormattedString(map2.get("date").toString());
				if (date.isAfter(fromDate)) {
					resultList.add(map2);
				}
			}
		}

		List<Map<String, Object>> tempList = new ArrayList<>();

		// After these shifts the window is frYrStrDate through the day before fromDate, both ends
		// included.
		frYrStrDate = frYrStrDate.minusDays(1);
		fromDate = fromDate.plusDays(1);

		// rows between the financial year start and the requested start date make up the opening balance
		for (Map<String, Object> map2 : finalList) {
			if (map2.containsKey("date")) {
				LocalDate date = dateUtility.getLocalDateFormattedString(map2.get("date").toString());
				if (date.isAfter(frYrStrDate) && date.isBefore(fromDate)) {
					tempList.add(map2);
				}
			}
		}

		// The last row before fromDate carries the balance reached at that point, and that balance
		// replaces the supplied opening balance. A balance of 300 CR gives an opening row of CR
		// 300 and a running balance of -300. With no such rows, the opening row and the
		// openingBalance set above stay as they are.
		if (tempList != null) {
			if (!tempList.isEmpty()) {
				// resultList.get(0) is the same map as finalList.get(0), so this change shows in
				// both lists.
				resultList.get(0).put("amountType", tempList.get(tempList.size() - 1).get("balanceType"));
				resultList.get(0).put("balanceType", tempList.get(tempList.size() - 1).get("balanceType"));
				resultList.get(0).put("balance", tempList.get(tempList.size() - 1).get("balance"));
				resultList.get(0).put("amount", tempList.get(tempList.size() - 1).get("balance"));

				if (tempList.get(tempList.size() - 1).get("balanceType").toString().equalsIgnoreCase("CR")) {
					resultList.get(0).put("cr", tempList.get(tempList.size() - 1).get("balance"));
					resultList.get(0).put("dr", BigDecimal.ZERO);
					openingBalance = new BigDecimal(tempList.get(tempList.size() - 1).get("balance").toString())
							.negate();
				} else {
					resultList.get(0).put("dr", tempList.get(tempList.size() - 1).get("balance"));
					resultList.get(0).put("cr", BigDecimal.ZERO);
					openingBalance = new BigDecimal(tempList.get(tempList.size() - 1).get("balance").toString());
				}
			}
		}

		// The totals restart so they cover only the rows shown, including the opening row's amount
		// on its own side.
		creditTotal = BigDecimal.ZERO;
		debitTotal = BigDecimal.ZERO;

		mapForTotal = new HashMap<>();

		for (Map<String, Object> map : resultList) {

			if (map.containsKey("amountType")) {
				if (map.get("amountType").toString().equalsIgnoreCase("dr")) {
					debitTotal = debitTotal.add(new BigDecimal(map.get("amount").toString()).abs());
					// indexOf finds the opening row at position 0 of finalList. That row keeps the
					// balance set above, while every other row is rebalanced from the new opening
					// value.
					if (finalList.indexOf(map) != 0) {
						openingBalance = openingBalance.add(new BigDecimal(map.get("amount").toString()).abs());
						map.put("balance", openingBalance.abs());
					}
				} else {
					creditTotal = creditTotal.add(new BigDecimal(map.get("amount").toString()).abs());
					if (finalList.indexOf(map) != 0) {
						openingBalance = openingBalance.subtract(new BigDecimal(map.get("amount").toString()).abs());
						map.put("balance", openingBalance.abs());
					}

				}
				if (finalList.indexOf(map) != 0) {
					if (openingBalance.compareTo(BigDecimal.ZERO) > 0) {
						map.put("balanceType", "DR");
					} else if (openingBalance.compareTo(BigDecimal.ZERO) < 0) {
						map.put("balanceType", "CR");
					} else {
						map.put("balanceType", "");
					}
				}
			}

		}

		// The closing balance goes on the smaller side so both columns reach grandTotal: cr 1200
		// and dr 900 give debitClosingBal 300 and grandTotal 1200.
		mapForTotal.put("cr", creditTotal);
		mapForTotal.put("dr", debitTotal);
		if (creditTotal.compareTo(debitTotal) > 0) {
			debitClosingBal = creditTotal.subtract(debitTotal);
			mapForTotal.put("debitClosingBal", debitClosingBal);
			mapForTotal.put("grandTotal", creditTotal);
		} else {
			creditClosingBal = debitTotal.subtract(creditTotal);
			mapForTotal.put("creditClosingBal", creditClosingBal);
			mapForTotal.put("grandTotal", debitTotal);
		}

		// With only the opening row, the totals come from its cr and dr columns and both closing
		// keys are set, one of them zero; with more rows only one closing key is present.
		if (resultList.size() > 1) {
			resultList.add(mapForTotal);
		} else {
			if (resultList != null) {
				if (!resultList.isEmpty()) {
					mapForTotal = new HashMap<>();
					creditTotal = new BigDecimal(resultList.get(0).get("cr").toString());
					debitTotal = new BigDecimal(resultList.get(0).get("dr").toString());
					mapForTotal.put("cr", creditTotal);
					mapForTotal.put("dr", debitTotal);
					if (creditTotal.compareTo(debitTotal) > 0) {
						debitClosingBal = creditTotal.subtract(debitTotal);
						mapForTotal.put("debitClosingBal", debitClosingBal);
						mapForTotal.put("creditClosingBal", BigDecimal.ZERO);
						mapForTotal.put("grandTotal", creditTotal);
					} else {
						creditClosingBal = debitTotal.subtract(creditTotal);
						mapForTotal.put("creditClosingBal", creditClosingBal);
						mapForTotal.put("debitClosingBal", BigDecimal.ZERO);
						mapForTotal.put("grandTotal", debitTotal);
					}

					resultList.add(mapForTotal);
				}
			}
		}

		return resultList;
	}

	/**
	 * Maps a customer code to an account code through two PersonTrackRecord lookups. The first
	 * record with masterCode equal to the customer code and typeKey CustomerCode gives a
	 * personCode, and that person's first AccountCode record gives the masterCode returned. If
	 * either lookup finds nothing the result is 0, and a missing customer leaves personCode 0 for
	 * the second lookup.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public int getCustomerAccNo(int customerCode) {

		List<PersonTrackRecord> result = new ArrayList<>();
		int accountCode = 0;
		int personCode = 0;

		// master code means customer code
		Criteria criteria = documentDataRepository.createCriteria(PersonTrackRecord.class);
		// With no wildcard in the pattern, like matches the whole type key.
		criteria.add(Restrictions.eq("masterCode", customerCode)).add(Restrictions.like("id.typeKey", "CustomerCode"));
		result = criteria.list();
		if (result != null && result.size() > 0) {
			personCode = result.get(0).getId().getPersonCode();
		}

		Criteria criteriaa = documentDataRepository.createCriteria(PersonTrackRecord.class);
		criteriaa.add(Restrictions.eq("id.personCode", personCode))
				.add(Restrictions.like("id.typeKey", "AccountCode"));
		result = criteriaa.list();
		if (result != null) {
			if (result.size() > 0) {
				accountCode = result.get(0).getMasterCode();
			}
			return accountCode;
		}

		return 0;
	}

	/**
	 * Sums balance over the person's non-cancelled voucher-reference rows whose main document is
	 * dated on or before date, limited to one branch when branchCode is positive. SUM over no rows
	 * yields null, which is returned as zero.
	 */
	@Override
	public BigDecimal getUnAdjustedBal(int customerCode, int branchCode, LocalDate date) {

		StringBuilder queryString = new StringBuilder(300);
		String branchStr = "";

		if (branchCode > 0)
			branchStr = " AND d2.branchCode = :branchCode ";

		// COALESCE counts a null row balance as zero inside the sum.
		queryString.append(" SELECT SUM(COALESCE(d1.balance,0.00)) "
				+ "FROM DocumentPaymentVouref d1 JOIN DocumentMain d2 ON "
				+ " d1.documentMainOwnCode=d2.ownCode AND d1.personCode=d2.personCode "
				+ " WHERE d1.personCode =:personCode "
				+ " AND d1.cancelflag = 0 AND d2.documentDate <= :date ").append(branchStr);

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("personCode", customerCode);
		hqlQuery.setParameter("date", date);
		if (branchCode > 0)
			hqlQuery.setParameter("branchCode", branchCode);
		if (date != null)
			hqlQuery.setParameter("date", date);

		BigDecimal balance = BigDecimal.ZERO;
		// The single aggregate value is converted to BigDecimal through its string form.
		if (hqlQuery.uniqueResult() != null) {
			balance = new BigDecimal(hqlQuery.uniqueResult().toString());
		}
		return balance;
	}

	/**
	 * Mirrors getCustomerAccNo. The first AccountCode record with masterCode equal to accCode
	 * gives a personCode, and that person's first CustomerCode record gives the code returned, or
	 * 0 when either lookup finds nothing.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public int getCustCodeFromAcc(int accCode) {
		List<PersonTrackRecord> result = new ArrayList<>();
		int custCode = 0;
		int personCode = 0;

		Criteria criteria = documentDataRepository.createCriteria(PersonTrackRecord.class);
		criteria.add(Restrictions.eq("masterCode", accCode)).add(Restrictions.like("id.typeKey", "AccountCode"));
		result = criteria.list();
		if (result != null && result.size() > 0) {
			personCode = result.get(0).getId().getPersonCode();
		}

		Criteria criteriaa = documentDataRepository.createCriteria(PersonTrackRecord.class);
		criteriaa.add(Restrictions.eq("id.personCode", personCode))
				.add(Restrictions.like("id.typeKey", "CustomerCode"));
		result = criteriaa.list();
		if (result != null) {
			if (result.size() > 0) {
				custCode = result.get(0).getMasterCode();
			}
			return custCode;
		}

		return 0;
	}
}
