/*
 * Builds a cashier summary for a date range over a location and its child locations, and supplies
 * helper queries for related report screens. cashierSummeryReport first calls getDocMasterDetails,
 * whose HQL query creates one row per document master or per document, with payment amounts split
 * by payment type. getRemainingBalance then writes document-field amounts into those same rows,
 * and the rows are summed into a totals row. Opening and closing balances come from the accounting
 * API for entry group 1, and getJVEntry adds journal voucher lines of template 28. Every document
 * query is limited to the company and tenant codes of the current tenant identity.
 */
package com.acme.document.service;

import com.acme.accounting.core.persistence.LocationMaster;
import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.accounting.service.AccountingApis;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.core.utility.ListUtilities;
import com.acme.common.data.model.RequestData;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.document.CashierReportModel;
import com.acme.document.service.model.document.CashierSummeryReportModel;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service whose collaborators all arrive through the constructor and are only read
 * afterwards. No method keeps per-call state in fields, so calls share nothing but these injected
 * objects.
 */
@Service
public class CashierReportImpl extends BaseTransactionServiceForDocument implements CashierReport {

	/**
	 * Creates the document-side HQL queries and supplies the tenant identity whose company and
	 * tenant codes limit them. It also resolves child location and entry-group codes through
	 * getChilds.
	 */
	private DocumentDataRepository documentDataRepository;

	private DateUtility dateUtility;

	/**
	 * Source of the opening and closing entry-group balances set in getOpeningClosingbalance.
	 */
	private AccountingApis accountingApis;

	/**
	 * Read only by getDataForCashierPicklist. The other queries take company and tenant codes from
	 * a repository's own tenant identity instead.
	 */
	private TenantIdentity tenantIdentity;

	/**
	 * Used only to total the journal voucher columns that go into the jvTotal entry.
	 */
	private ListUtilities listUtility;

	/**
	 * Used by getOpeningClosing to resolve child locations and to run its two balance queries
	 * against accounting tables.
	 */
	private AccountingDataRepository accountingDataRepository;

	@Autowired
	public CashierReportImpl(DocumentDataRepository documentDataRepository, DateUtility dateUtility,
			AccountingApis accountingApis, TenantIdentity tenantIdentity, ListUtilities listUtility,
			AccountingDataRepository accountingDataRepository) {
		super();
		this.documentDataRepository = documentDataRepository;
		this.dateUtility = dateUtility;
		this.accountingApis = accountingApis;
		this.tenantIdentity = tenantIdentity;
		this.listUtility = listUtility;
		this.accountingDataRepository = accountingDataRepository;
	}

	@Override
	public CashierSummeryReportModel cashierSummeryReport(Map<String, Object> rquestMap, List<String> listofMessage) {
		CashierSummeryReportModel cashierSummeryReportModel = new CashierSummeryReportModel();
		List<CashierReportModel> cashierReportModel = new ArrayList<>();
		List<Integer> locationList = new ArrayList<>();
		CashierReportModel totalModel = new CashierReportModel();
		// Holds two entries for the caller: "totals", the summed cashier row, and "jvTotal", the
		// journal voucher column totals.
		Map<String, Object> total = new HashMap<>();
		int docMasterCode = 0;
		int selectionType = 0;
		String cashCodeList = "";

		if (rquestMap.containsKey("docMasterCode")) {
			// The value is read through toString, so a String and a number both work. Text that is
			// not an integer throws NumberFormatException.
			docMasterCode = Integer.valueOf(rquestMap.get("docMasterCode").toString());
		}
		LocalDate fromDocumentDate = dateUtility
				.getLocalDateFormattedString(rquestMap.get("fromDocumentDate").toString());
		LocalDate toDocumentDate = dateUtility.getLocalDateFormattedString(rquestMap.get("toDocumentDate").toString());
		int locationCode = Integer.valueOf(rquestMap.get("locationCode").toString());

		// Every query below filters on this location list rather than on locationCode itself. The
		// opening and closing balances are the exception; they receive locationCode.
		locationList = documentDataRepository.getChilds(PrimeMaster.class, locationCode, 1);

		// Only the value 1 changes the queries, by joining cashier passing records. Any other
		// value means no cashier filter, and cashCode is then ignored.
		if (rquestMap.containsKey("selectionType")) {
			selectionType = Integer.valueOf(rquestMap.get("selectionType").toString());
		}

		// Kept as raw comma-separated text, for example "3,7". toCashCodes parses it only inside
		// queries that use it, so a malformed list fails only when selectionType is 1.
		if (rquestMap.containsKey("cashCode")) {
			cashCodeList = rquestMap.get("cashCode").toString();

		}

		// The order matters. getDocMasterDetails creates the rows, and getRemainingBalance then
		// writes lessUrd, lessAdvance, salesAmount and netAmount into those same objects. Both
		// calls must get the same docMasterCode and isForReport, so that docMasterCode means the
		// same thing in both.
		cashierReportModel = getDocMasterDetails(fromDocumentDate, toDocumentDate, locationList, docMasterCode,
				selectionType, cashCodeList,false);

		getRemainingBalance(fromDocumentDate, toDocumentDate, locationList, cashierReportModel, docMasterCode, false,selectionType,cashCodeList);
		totalModel.setDocMasterCode(Long.valueOf(0));
		totalModel.setDocMasterName("Total");

		// A null cardAmount marks the totals row as not yet seeded. The first row's amounts are
		// copied into it, and later rows are added to it. An empty list leaves every total null.
		for (CashierReportModel cashModel : cashierReportModel) {
			// The seeding copies the same eleven amounts that getTotal adds, so a new amount field
			// must be handled in both places.
			if (totalModel.getCardAmount() == null) {
				totalModel.setAdjAmount(cashModel.getAdjAmount());
				totalModel.setCardAmount(cashModel.getCardAmount());
				totalModel.setCashPayment(cashModel.getCashPayment());
				totalModel.setCashReceipt(cashModel.getCashReceipt());
				totalModel.setChqAmount(cashModel.getChqAmount());
				totalModel.setCreditAmount(cashModel.getCreditAmount());
				totalModel.setGiftVoucher(cashModel.getGiftVoucher());
				totalModel.setLessAdvance(cashModel.getLessAdvance());
				totalModel.setLessUrd(cashModel.getLessUrd());
				totalModel.setNetAmount(cashModel.getNetAmount());
				totalModel.setSalesAmount(cashModel.getSalesAmount());
			} else {
				// Past the first row, every amount on both models must be non-null, because
				// BigDecimal.add does not accept null.
				getTotal(cashModel, totalModel);
			}
		}
		// The code and name are set again after the loop, so the totals row keeps code 0 and the
		// label "Total" whatever the seeding copied.
		totalModel.setDocMasterCode(Long.valueOf(0));
		totalModel.setDocMasterName("Total");
		total.put("totals", totalModel);
		// This is the list that getRemainingBalance already updated, so each report row carries
		// both its payment amounts and its document-field amounts.
		cashierSummeryReportModel.setCashierReportModels(cashierReportModel);

		getOpeningClosingbalance(cashierSummeryReportModel, fromDocumentDate, toDocumentDate, locationCode,
				listofMessage);

		List<Map<String, Object>> jvEntry = new ArrayList<>();
		Map<String, Object> listOfTotals = new HashMap<>();

		// The journal vouchers and their column totals are computed even when no cashier rows were
		// found.
		jvEntry = getJVEntry(fromDocumentDate, toDocumentDate, locationList, cashCodeList, selectionType);
		// Column totals over the voucher maps are left to the list utility. An empty voucher list
		// is still passed to it.
		listOfTotals = listUtility.getTotalsOfReportResult(jvEntry);
		total.put("jvTotal", listOfTotals);
		cashierSummeryReportModel.setTotal(total);

		cashierSummeryReportModel.setJournalVoucher(jvEntry);
		// An empty result is still returned in full. The caller gets a message instead of an
		// exception.
		if (cashierReportModel.isEmpty()) {
			listofMessage.add("Records Not Found");
		}

		return cashierSummeryReportModel;
	}

	@Override
	public void getOpeningClosingbalance(CashierSummeryReportModel cashierSummeryReportModel,
			LocalDate fromDocumentDate, LocalDate toDocumentDate, int locationCode, List<String> listofMessage) {
		Map<String, Object> requestMap = new HashMap<>();
		// Dates are handed to the API as formatted strings, produced by the same dateUtility that
		// parses request dates in this class.
		requestMap.put("toDate", dateUtility.getLocalDateFormattedString(fromDocumentDate.minusDays(1)));
		requestMap.put("entryGroupCode", 1);
		requestMap.put("locationCode", locationCode);
		cashierSummeryReportModel
				.setOpeningBalance(accountingApis.getEntryGroupBalance(requestMap, listofMessage).doubleValue());
		// The map is reused for the second call, so locationCode carries over and only toDate
		// changes.
		requestMap.remove("toDate");
		requestMap.put("toDate", dateUtility.getLocalDateFormattedString(toDocumentDate));
		requestMap.put("entryGroupCode", 1);

		cashierSummeryReportModel
				.setClosingBalance(accountingApis.getEntryGroupBalance(requestMap, listofMessage).doubleValue());

	}

	/**
	 * Adds each of the eleven amounts of cashModel into totalModel in place, and leaves cashModel
	 * unchanged. For example, a total cardAmount of 150 and a row cardAmount of 50 leave 200 in
	 * the total.
	 */
	private void getTotal(CashierReportModel cashModel, CashierReportModel totalModel) {
		totalModel.setCardAmount(totalModel.getCardAmount().add(cashModel.getCardAmount()));
		totalModel.setCashPayment(totalModel.getCashPayment().add(cashModel.getCashPayment()));
		totalModel.setCashReceipt(totalModel.getCashReceipt().add(cashModel.getCashReceipt()));
		totalModel.setChqAmount(totalModel.getChqAmount().add(cashModel.getChqAmount()));
		totalModel.setCreditAmount(totalModel.getCreditAmount().add(cashModel.getCreditAmount()));
		totalModel.setGiftVoucher(totalModel.getGiftVoucher().add(cashModel.getGiftVoucher()));
		totalModel.setLessAdvance(totalModel.getLessAdvance().add(cashModel.getLessAdvance()));
		totalModel.setLessUrd(totalModel.getLessUrd().add(cashModel.getLessUrd()));
		totalModel.setNetAmount(totalModel.getNetAmount().add(cashModel.getNetAmount()));
		totalModel.setSalesAmount(totalModel.getSalesAmount().add(cashModel.getSalesAmount()));
		totalModel.setAdjAmount(totalModel.getAdjAmount().add(cashModel.getAdjAmount()));

	}

	/**
	 * Parses a comma-separated list of integer codes and skips blank entries. For example, " 3,
	 * ,7" gives [3, 7]. A non-numeric entry throws NumberFormatException.
	 */
	private List<Integer> toCashCodes(String cashCodeList) {
		List<Integer> cashCodes = new ArrayList<>();
		// split keeps inner empty pieces and the trim check drops them. An empty or all-blank
		// input therefore gives an empty list.
		for (String code : cashCodeList.split(",")) {
			if (!code.trim().isEmpty()) {
				cashCodes.add(Integer.valueOf(code.trim()));
			}
		}
		return cashCodes;
	}

	/**
	 * Adds and removes no rows. It runs one aggregate query over document fields and copies
	 * lessUrd, lessAdvance, salesAmount and netAmount into each model whose codes match a result
	 * row. Models with no matching row keep the amounts they already had.
	 */
	@Override
	public void getRemainingBalance(LocalDate fromDocumentDate, LocalDate toDocumentDate, List<Integer> locationList,
			List<CashierReportModel> cashierReportModel, int docMasterCode, boolean isForReport, int selectionType,
			String cashCodeList) {
		String queryString;
		String joinClause = "";
		String cashCodeClause = "";
		Query hqlQuery;
		List<Map<String, Object>> queryRows = new ArrayList<>();
		// Bound as componentList for the g join, so either code is found by a single LEFT JOIN.
		List<Integer> componentCode = new ArrayList<>();
		componentCode.add(10);
		componentCode.add(16);
		StringBuilder selectStr = new StringBuilder();
		StringBuilder groupbyStr = new StringBuilder();
		// There are three groupings. docMasterCode 0 gives one row per document master. A non-zero
		// docMasterCode gives one row per document, with ownCode aliased as docMasterCode. The
		// report mode gives one row per document, keyed by master and own code.
		if (docMasterCode == 0 && !isForReport) {
			selectStr.append(" a.documentMasterCode as docMasterCode");
			groupbyStr.append("GROUP BY b.documentMasterCode ");
		} else if (docMasterCode != 0 && !isForReport) {
			selectStr.append(" a.ownCode as docMasterCode");
			// This text starts with "and", so it must be appended after the WHERE clause. It
			// extends the filter before GROUP BY.
			groupbyStr.append(" and a.documentMasterCode =:docMasterCode GROUP BY a.ownCode ");

		} else
		// for the report
		{
			// Report mode also selects the owner code, so the matching loop can pair rows by
			// document and not only by master.
			selectStr.append(
					" a.documentMasterCode as docMasterCode, a.ownCode as docOwnCode ");
			// Rows come back ordered by master and ownCode, like the report mode of
			// getDocMasterDetails. The matching below scans every row, so its result does not
			// depend on this order.
			groupbyStr.append(" GROUP BY a.ownCode ORDER BY b.documentMasterCode,a.ownCode ");
		}

		// With selectionType 1, only documents passed by one of the listed cashier codes are
		// counted.
		if (selectionType == 1) {
			// This is an inner join, so with selectionType 1 a document with no cashier passing
			// record drops out of the sums entirely.
			joinClause = " JOIN CashierPassingInfo c  ON a.tenantCode = c.tenantCode "
					+ " AND a.compCode = c.compCode AND a.ownCode = c.documentOwnCode ";
			cashCodeClause = " AND c.userCode IN (:cashCodeList)";

		}

		// The capacity only presizes the buffer. StringBuilder grows if the query text is longer.
		StringBuilder queryString1 = new StringBuilder(1350);

		// Component 10 or 16 (alias g) replaces component 100 (alias e) when present. For example,
		// with d=50, f=20, e=1000 and no g, salesAmount is 1070 and netAmount is 1000. If g=800 is
		// present, salesAmount is 70 and netAmount is 800.
		queryString1
				.append("select ")
				.append(selectStr.toString())
				.append(" ,SUM(ROUND(COALESCE(d.componentValue,0),2)) as lessUrd, "
						+ " SUM(ROUND(COALESCE(f.componentValue,0),2)) as lessAdvance, "
						+ " SUM((CASE WHEN COALESCE(g.componentValue,-1)=-1 THEN ROUND(COALESCE(e.componentValue,0),2)  ELSE 0 END)+ROUND(COALESCE(d.componentValue,0),2) +ROUND(COALESCE(f.componentValue,0),2)) as salesAmount, "
						+ "SUM((ROUND(COALESCE(g.componentValue,0),2))+(CASE WHEN COALESCE(g.componentValue,-1)=-1 THEN  ROUND(COALESCE(e.componentValue,0),2) ELSE 0 END)) as netAmount, "
						+ " a.documentTemplateCode as docTempCode FROM DocumentMain a "
						+ " JOIN DocMaster b ON a.documentMasterCode=b.documentMasterCode "
						+ " LEFT JOIN DocumentField d ON a.ownCode=d.documentOwnCode AND d.componentCode=:oldMetalComponent "
						+ " LEFT JOIN DocumentField e ON a.ownCode=e.documentOwnCode AND e.componentCode=:netAmount "
						+ " LEFT JOIN DocumentField f ON a.ownCode=f.documentOwnCode AND f.componentCode=:advanceAdjusted "
						+ " LEFT JOIN DocumentField g ON a.ownCode=g.documentOwnCode AND g.componentCode IN (:componentList) ")
				.append(joinClause)
				.append(" WHERE a.documentDate >=:fromDocumentDate AND a.documentDate <=:toDocumentDate AND a.cancelFlag =0 "
						+ " AND a.locationCode in(:locationList) and a.compCode=:compCode and a.tenantCode =:tenantCode ")
				.append(cashCodeClause).append(groupbyStr.toString());

		queryString = queryString1.toString();

		// The text is HQL, so it names entities and properties such as DocumentMain and
		// componentCode, not tables and columns.
		hqlQuery = documentDataRepository.createQuery(queryString);

		// Company and tenant codes come from the repository's tenant identity, which limits every
		// row to the current tenant.
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("fromDocumentDate", fromDocumentDate);
		hqlQuery.setParameter("toDocumentDate", toDocumentDate);
		hqlQuery.setParameterList("locationList", locationList);
		// These three values fill the component-code conditions of the d, e and f joins, in that
		// order. Changing one changes which field feeds lessUrd, the e-based net and sales
		// figures, or lessAdvance.
		hqlQuery.setParameter("oldMetalComponent", 11);
		hqlQuery.setParameter("netAmount", 100);
		hqlQuery.setParameter("advanceAdjusted", 28);
		hqlQuery.setParameterList("componentList", componentCode);
		if (selectionType == 1) {
			hqlQuery.setParameterList("cashCodeList", toCashCodes(cashCodeList));
		}
		// Each named parameter must be bound only when its clause was added above. Otherwise the
		// query has an unbound or unknown parameter.
		if (docMasterCode > 0 && !isForReport) {
			hqlQuery.setParameter("docMasterCode", docMasterCode);
		}
		// Each row becomes a map keyed by the select aliases, so the keys read below must be
		// spelled exactly as the aliases in the query text.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		if (!hqlQuery.list().isEmpty()) {
			// With no rows, queryRows stays empty and every model keeps its current amounts.
			queryRows = hqlQuery.list();
			Long cashDocMstCode;
			Long docMstCodeMain;
			Long docOwnCode = 0l;
			Long docOwnCodeMain = 0l;

			// The matching is a nested scan. The first matching query row wins, and break stops
			// the scan for that model.
			for (CashierReportModel cashReportModel : cashierReportModel) {

				for (Map<String, Object> cashModel1 : queryRows) {
					// The code goes through toString, so this works whatever numeric type the
					// query returns for it.
					cashDocMstCode = Long.valueOf(cashModel1.get("docMasterCode").toString());
					docMstCodeMain = cashReportModel.getDocMasterCode();
					// Outside report mode docOwnCode is never read from the row, because only the
					// report branch of the select includes it. Both owner-code variables then stay
					// 0.
					if (isForReport) {
						docOwnCode = Long.valueOf(cashModel1.get("docOwnCode").toString());
						docOwnCodeMain = cashReportModel.getDocOwnCode();
					}
					if (!isForReport && (cashDocMstCode.compareTo(docMstCodeMain) == 0)) {
						cashReportModel.setLessUrd(new BigDecimal(cashModel1.get("lessUrd").toString()));
						cashReportModel.setLessAdvance(new BigDecimal(cashModel1.get("lessAdvance").toString()));
						// salesAmount is kept only for document templates 4 and 5. Every other
						// template gets zero sales while keeping its net amount.
						if (Integer.valueOf(cashModel1.get("docTempCode").toString()) == 4
								|| Integer.valueOf(cashModel1.get("docTempCode").toString()) == 5) {
							// Following the query formula, salesAmount already includes lessUrd
							// and lessAdvance on top of the net figure.
							cashReportModel.setSalesAmount(new BigDecimal(cashModel1.get("salesAmount").toString()));
						} else {
							cashReportModel.setSalesAmount(BigDecimal.ZERO);
						}
						cashReportModel.setNetAmount(new BigDecimal(cashModel1.get("netAmount").toString()));
						break;
					} else if (isForReport  
							&& ((cashDocMstCode.compareTo(docMstCodeMain) == 0) && ((docOwnCode.compareTo(docOwnCodeMain) == 0)))) {
						// Report mode needs both codes to match, because many rows share one
						// document master code.
						cashReportModel.setLessUrd(new BigDecimal(cashModel1.get("lessUrd").toString()));
						cashReportModel.setLessAdvance(new BigDecimal(cashModel1.get("lessAdvance").toString()));
						if (Integer.valueOf(cashModel1.get("docTempCode").toString()) == 4
								|| Integer.valueOf(cashModel1.get("docTempCode").toString()) == 5) {
							cashReportModel.setSalesAmount(new BigDecimal(cashModel1.get("salesAmount").toString()));
						} else {
							cashReportModel.setSalesAmount(BigDecimal.ZERO);
						}
						
						cashReportModel.setNetAmount(new BigDecimal(cashModel1.get("netAmount").toString()));
						break;
					}
				}

			}

		}

	}

	/**
	 * Rows are built by aliasToBean, so each select alias, such as docMasterCode, docMasterName or
	 * cashReceipt, must name a settable property of CashierReportModel with a compatible type.
	 * Payment amounts come from DocumentPaymentDetail rows joined by document ownCode. When
	 * nothing matches, an empty list is returned.
	 */
	@Override
	public List<CashierReportModel> getDocMasterDetails(LocalDate fromDocumentDate, LocalDate toDocumentDate,
			List<Integer> locationList, int docMasterCode, int selectionType, String cashCodeList,boolean isForReport) {
		StringBuilder selectStr = new StringBuilder();

		StringBuilder groupbyStr = new StringBuilder();

		// One row per master, labelled with the master's description.
		if (docMasterCode == 0 && !isForReport) {
			selectStr.append(" a.documentMasterCode as docMasterCode, b.description AS docMasterName");
			groupbyStr.append("GROUP BY b.documentMasterCode ");
		} 

		else if (docMasterCode != 0 && !isForReport) {
			// In per-document mode, docMasterCode holds the document's ownCode and the name is
			// "series-number".
			selectStr.append(" a.ownCode as docMasterCode" + " ," + "concat(a.documentSeries"
					+ "," + "'-'" + "," + "a.documentNo) AS docMasterName");
			// This text is appended after the WHERE conditions, so it narrows the filter to one
			// master before the grouping by document.
			groupbyStr.append(" and a.documentMasterCode =:docMasterCode GROUP BY a.ownCode ");

		}
		else if(isForReport) { 
			// Report mode keeps the master code and description, and adds the document label and
			// its ownCode. The balance methods need that ownCode to match their rows one to one.
			selectStr.append(" a.documentMasterCode as docMasterCode, b.description AS docMasterName"+","+"concat(a.documentSeries"
					+ "," + "'-'" + "," + "a.documentNo) AS docMasterSeries"+","+"a.ownCode as docOwnCode");
			groupbyStr.append(" GROUP BY a.ownCode ORDER BY b.documentMasterCode,a.ownCode ");
		}
	
		String joinClause = "";
		String cashCodeClause = "";
		// The cashier join uses alias k here because c already names the payment-detail join.
		// getRemainingBalance uses c for the same join, where c is free.
		if (selectionType == 1) {
			joinClause = " JOIN CashierPassingInfo k "

					+ " ON a.tenantCode = k.tenantCode " + " AND a.compCode = k.compCode"
					+ " AND a.ownCode = k.documentOwnCode ";
			cashCodeClause = " AND k.userCode IN (:cashCodeList)";

		}
		Query hqlQuery;
		List<CashierReportModel> cashierReportModel = new ArrayList<>();

		StringBuilder queryString1 = new StringBuilder(1850);

		// A cash row (paymentType 1) is a receipt only when it is a receipt with a positive
		// amount. Any payment row or negative amount counts as a payment, by its absolute value.
		// For example, a cash receipt of -200 adds 200 to cashPayment. Other payment types are
		// summed with their sign flipped for receiptOrPayment 2. Templates 67 and 45 are excluded.
		// Documents without payment rows appear only for templates 4 and 5.
		queryString1
				.append("select ")
				.append(selectStr.toString())
				.append(" ,COALESCE(SUM(CASE WHEN COALESCE(c.paymentType,'')=1 AND COALESCE(c.receiptOrPayment,0)=1 AND COALESCE(c.amount,0) > 0 THEN  COALESCE(c.amount,0) ELSE 0 END),0) AS cashReceipt,"
						+ " COALESCE(SUM(CASE WHEN COALESCE(c.paymentType,'')=1 AND (COALESCE(c.receiptOrPayment,0)=2  OR COALESCE(c.amount,0) < 0 ) THEN  ABS(COALESCE(c.amount,0)) ELSE 0 END),0) AS cashPayment,"
						+ " SUM((CASE WHEN COALESCE(c.paymentType,'')=2 THEN COALESCE(c.amount,0) ELSE 0 END)*(CASE WHEN COALESCE(c.receiptOrPayment,0)=2 THEN -1 ELSE 1 END)) AS creditAmount,"
						+ " SUM((CASE WHEN COALESCE(c.paymentType,'')=3 THEN COALESCE(c.amount,0)  ELSE 0 END)*(CASE WHEN COALESCE(c.receiptOrPayment,0)=2 THEN -1 ELSE 1 END)) AS cardAmount,"
						+ " SUM((CASE WHEN COALESCE(c.paymentType,'')=4 THEN COALESCE(c.amount,0)  ELSE 0 END)*(CASE WHEN COALESCE(c.receiptOrPayment,0)=2 THEN -1 ELSE 1 END)) AS chqAmount,"
						+ " SUM((CASE WHEN COALESCE(c.paymentType,'')=5 THEN COALESCE(c.amount,0)  ELSE 0 END)*(CASE WHEN COALESCE(c.receiptOrPayment,0)=2 THEN -1 ELSE 1 END)) AS giftVoucher,"
						+ " SUM((CASE WHEN COALESCE(c.paymentType,'') IN (6,7) THEN COALESCE(c.amount,0)  ELSE 0 END)*(CASE WHEN COALESCE(c.receiptOrPayment,0)=2 THEN -1 ELSE 1 END)) AS adjAmount FROM DocumentMain a "
						+ " JOIN DocMaster b ON a.documentMasterCode=b.documentMasterCode and b.documentTemplateCode NOT IN (67,45) "
						+ " LEFT JOIN DocumentPaymentDetail c ON a.ownCode=c.documentOwnCode")
				.append(joinClause)
				.append(" WHERE a.documentDate >=:fromDocumentDate AND a.documentDate <=:toDocumentDate AND a.cancelFlag = 0 "
						+ "AND a.locationCode in(:locationList) and a.compCode=:compCode and a.tenantCode =:tenantCode ")
				.append(cashCodeClause).append(" and (c.ownCode is NOT NULL OR a.documentTemplateCode in(4,5))")
				.append(groupbyStr.toString());
		String queryString = queryString1.toString();

		hqlQuery = documentDataRepository.createQuery(queryString);

		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("fromDocumentDate", fromDocumentDate);
		hqlQuery.setParameter("toDocumentDate", toDocumentDate);
		hqlQuery.setParameterList("locationList", locationList);
		// Bound only in per-document mode, where the chosen branch added :docMasterCode to the
		// query.
		if (docMasterCode > 0 && !isForReport) {
			hqlQuery.setParameter("docMasterCode", docMasterCode);
		}
		if (selectionType == 1) {
			hqlQuery.setParameterList("cashCodeList", toCashCodes(cashCodeList));
		}

		// aliasToBean builds one CashierReportModel per row. These objects are the ones that the
		// balance methods later update in place.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(CashierReportModel.class));
		if (!hqlQuery.list().isEmpty()) {
			cashierReportModel = hqlQuery.list();

		}

		return cashierReportModel;
	}

	/**
	 * Report-mode counterpart of getRemainingBalance that also fills customerName and
	 * lessOthersAmt. Only report mode writes anything: the matching below requires isForReport, so
	 * with it false the query runs and every model is left as it was. Each model is matched on
	 * both master code and document ownCode, and the first matching row wins.
	 */
	@Override
	public void getRemainingBalanceForReport(LocalDate fromDocumentDate, LocalDate toDocumentDate,
			List<Integer> locationList, List<CashierReportModel> cashierReportModel, int docMasterCode,
			int selectionType, String cashCodeList, boolean isForReport) {
		String queryString = null;
		List<Map<String, Object>> queryRows = new ArrayList<>();
		String cashCodeClause = "";
		String joinClause = "";
		List<Integer> componentCode = new ArrayList<>();
		componentCode.add(10);
		componentCode.add(16);
		StringBuilder selectStr = new StringBuilder();
		StringBuilder groupbyStr = new StringBuilder();

		// As in getRemainingBalance, the cashier join takes alias c, because here k is the
		// customer field join.
		if (selectionType == 1) {
			joinClause = " JOIN CashierPassingInfo c  ON a.tenantCode = c.tenantCode "
					+ " AND a.compCode = c.compCode AND a.ownCode = c.documentOwnCode ";
			cashCodeClause = " AND c.userCode IN (:cashCodeList)";

		}
		if (docMasterCode == 0 && !isForReport) {
			selectStr.append(" a.documentMasterCode as docMasterCode");
			groupbyStr.append("GROUP BY b.documentMasterCode ");
		} else if (docMasterCode != 0 && !isForReport) {
			selectStr.append(" a.ownCode as docMasterCode");
			groupbyStr.append(" and a.documentMasterCode =:docMasterCode GROUP BY a.ownCode ");

		} else

		{
			// docOwnCode and docTempCode are selected only in this branch. The matching loop below
			// reads both from every row.
			selectStr.append(" a.documentMasterCode as docMasterCode, a.ownCode as docOwnCode,a.documentTemplateCode as docTempCode ");
			groupbyStr.append(" GROUP BY a.ownCode ORDER BY b.documentMasterCode,a.ownCode ");
		}
		Query hqlQuery;

		StringBuilder queryString1 = new StringBuilder(1800);

		// lessOthersAmt comes from whichever field number the document's template assigns to
		// component 121 with field name "lessOthers". If the template has no such field, the join
		// falls back to field number 0. The customer name is component 6, or "" when absent.
		queryString1
				.append("select ")
				.append(selectStr.toString())
				.append(" ,SUM(ROUND(COALESCE(d.componentValue,0),2)) as lessUrd, "
						+ "SUM(ROUND(COALESCE(f.componentValue,0),2)) as lessAdvance, "
						+ " SUM((CASE WHEN COALESCE(g.componentValue,-1)=-1 THEN ROUND(COALESCE(e.componentValue,0),2)  ELSE 0 END)+ROUND(COALESCE(d.componentValue,0),2) +ROUND(COALESCE(f.componentValue,0),2)) as salesAmount, "
						+ "SUM((ROUND(COALESCE(g.componentValue,0),2))+(CASE WHEN COALESCE(g.componentValue,-1)=-1 THEN  ROUND(COALESCE(e.componentValue,0),2) ELSE 0 END)) as netAmount, "
						+ " ROUND(COALESCE(j.componentValue,0),2) AS lessOthersAmt, "
						+ " COALESCE(k.componentLookupValue,'') AS customerName " + " FROM DocumentMain a "
						+ " JOIN DocMaster b ON a.documentMasterCode=b.documentMasterCode "
						+ " LEFT JOIN DocumentField d ON a.ownCode=d.documentOwnCode AND d.componentCode=:oldMetalComponent "
						+ " LEFT JOIN DocumentField e ON a.ownCode=e.documentOwnCode AND e.componentCode=:netAmount "
						+ " LEFT JOIN DocumentField f ON a.ownCode=f.documentOwnCode AND f.componentCode=:advanceAdjusted "
						+ " LEFT JOIN DocumentField g ON a.ownCode=g.documentOwnCode AND g.componentCode IN (:componentList)"
						+ " LEFT JOIN TemplateField h ON a.documentTemplateCode=h.id.documentTemplateCode "
						+ " AND h.componentCode =:lessOthers AND h.fieldName=:fieldName "
						+ " LEFT JOIN DocumentField j ON a.ownCode=j.documentOwnCode AND j.fieldNo=COALESCE(h.id.fieldNo,0)"
						+ " LEFT JOIN DocumentField k ON a.ownCode =k.documentOwnCode AND k.componentCode=:customer")
				.append(joinClause)
				.append(" WHERE a.documentDate >=:fromDocumentDate AND a.documentDate <=:toDocumentDate AND a.cancelFlag =0"
						+ " AND a.locationCode in(:locationList) and a.compCode=:compCode and a.tenantCode =:tenantCode ")
				.append(cashCodeClause).append(groupbyStr.toString());
		queryString = queryString1.toString();

		hqlQuery = documentDataRepository.createQuery(queryString);

		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("fromDocumentDate", fromDocumentDate);
		hqlQuery.setParameter("toDocumentDate", toDocumentDate);
		hqlQuery.setParameterList("locationList", locationList);
		hqlQuery.setParameter("oldMetalComponent", 11);
		hqlQuery.setParameter("netAmount", 100);
		hqlQuery.setParameter("advanceAdjusted", 28);
		// customer, lessOthers and fieldName fill the k and h join conditions. The other three
		// codes are the same as in getRemainingBalance, so the shared amounts agree between the
		// two methods.
		hqlQuery.setParameter("customer", 6);
		hqlQuery.setParameter("lessOthers", 121);
		hqlQuery.setParameter("fieldName", "lessOthers");
		hqlQuery.setParameterList("componentList", componentCode);
		if (selectionType == 1) {
			hqlQuery.setParameterList("cashCodeList", toCashCodes(cashCodeList));
		}
		if (docMasterCode > 0 && !isForReport) {
			hqlQuery.setParameter("docMasterCode", docMasterCode);
		}
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		if (!hqlQuery.list().isEmpty()) {
			queryRows = hqlQuery.list();
			Long cashDocMstCode;
			Long docMstCodeMain;
			Long docOwnCode = 0l;
			Long docOwnCodeMain = 0l;

			for (CashierReportModel cashReportModel : cashierReportModel) {

				for (Map<String, Object> cashModel1 : queryRows) {
					cashDocMstCode = Long.valueOf(cashModel1.get("docMasterCode").toString());

					docMstCodeMain = cashReportModel.getDocMasterCode();

					if (isForReport) {
						docOwnCode = Long.valueOf(cashModel1.get("docOwnCode").toString());
						docOwnCodeMain = cashReportModel.getDocOwnCode();
					}

					if(isForReport && ((cashDocMstCode.compareTo(docMstCodeMain) == 0) && ((docOwnCode.compareTo(docOwnCodeMain) == 0)))) {
						cashReportModel.setLessUrd(new BigDecimal(cashModel1.get("lessUrd").toString()));
						cashReportModel.setLessAdvance(new BigDecimal(cashModel1.get("lessAdvance").toString()));
						if (Integer.valueOf(cashModel1.get("docTempCode").toString()) == 4
								|| Integer.valueOf(cashModel1.get("docTempCode").toString()) == 5) {
							cashReportModel.setSalesAmount(new BigDecimal(cashModel1.get("salesAmount").toString()));
						} else {
							cashReportModel.setSalesAmount(BigDecimal.ZERO);
						}
						cashReportModel.setNetAmount(new BigDecimal(cashModel1.get("netAmount").toString()));
						// Neither value can be null: the query falls back to an empty customer
						// name and to 0 for lessOthersAmt.
						cashReportModel.setCustomerName(cashModel1.get("customerName").toString());
						cashReportModel.setLessOthersAmt(new BigDecimal(cashModel1.get("lessOthersAmt").toString()));
						break;}
				}

			}
		}

	}

	/**
	 * For documents of templates 19 and 24 to 27, replaces customerName with the lookup value of
	 * component 5051 on line item block 1, item 1. getJVEntry reads the same component code as the
	 * voucher account. Models of other templates keep their name. Each incoming model needs
	 * docOwnCode set, and only the report mode of getDocMasterDetails selects it.
	 */
	@Override
	public void getCustomerNameForOtherTemplates(List<CashierReportModel> cashierReportModel) {
		Query query;
		List<CashierReportModel> reportModelNew = new ArrayList<>();
		List<Integer> templateCodeList = new ArrayList<>();
		templateCodeList.add(19);
		templateCodeList.add(24);
		templateCodeList.add(25);
		templateCodeList.add(26);
		templateCodeList.add(27);

		// The owner codes of all incoming rows limit the query, so only those documents are read.
		List<Long> ownCodeList = cashierReportModel.stream().map(CashierReportModel::getDocOwnCode)
				.collect(Collectors.toList());

		String querySt = " select a.ownCode as docOwnCode,Coalesce(b.componentLookupValue,'') as customerName "
				+ " FROM DocumentMain a  " + " JOIN DocumentLineitemField b ON a.ownCode=b.id.documentOwnCode"
				+ " AND b.id.componentCode =:account  AND b.id.lineItemBlockNo=:lineItemBlockNo"
				+ " AND b.id.lineItemNo=:lineItemNo  WHERE a.documentTemplateCode IN (:templateCodeList)"
				+ " AND a.compCode=:compCode  AND a.tenantCode=:tenantCode and a.ownCode in (:ownCodeList)";

		query = documentDataRepository.createQuery(querySt);
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("account", 5051);
		query.setParameter("lineItemBlockNo", 1);
		query.setParameter("lineItemNo", 1);
		query.setParameterList("templateCodeList", templateCodeList);
		query.setParameterList("ownCodeList", ownCodeList);
		query.setResultTransformer(Transformers.aliasToBean(CashierReportModel.class));
		if (query.list() != null && !query.list().isEmpty()) {
			reportModelNew = query.list();
			for (CashierReportModel object1 : cashierReportModel) {
				for (CashierReportModel object2 : reportModelNew) {
					// There is no break, so when one document returns several rows the last name
					// read wins.
					if (Objects.equals(object1.getDocOwnCode(), object2.getDocOwnCode())) {

						object1.setCustomerName(object2.getCustomerName());
					}
				}
			}
		}

	}

	/**
	 * Lists the cashiers who passed documents in one branch between two dates, both dates included
	 * through BETWEEN. branchCode defaults to 0 when absent. Each map has the keys name, cashCode
	 * and login. cashCode is the userCode column that the selectionType 1 filters compare with
	 * cashCodeList.
	 */
	@Override
	public List<Map<String, Object>> getDataForCashierPicklist(RequestData requestData) {
		Map<String, Object> extraRequestParam;
		int branchCode = 0;
		String fromDocumentDate = null;
		String toDocumentDate = null;
		List<Map<String, Object>> result = new ArrayList<>();

		extraRequestParam = requestData.getParams();

		if (extraRequestParam.containsKey("branchCode")) {
			branchCode = Integer.valueOf(extraRequestParam.get("branchCode").toString());

		}
		if (extraRequestParam.containsKey("fromDocumentDate")) {
			fromDocumentDate = extraRequestParam.get("fromDocumentDate").toString();
		}
		if (extraRequestParam.containsKey("toDocumentDate")) {
			toDocumentDate = extraRequestParam.get("toDocumentDate").toString();
		}

		Query query;
		// Returns one row per cashier user code that passed a document in the branch within the
		// date range. Each row has the cashier name, the code and the login.
		String picklistQuery = "SELECT k.cashierName AS name,k.userCode AS cashCode,m.login AS login"
				+ " FROM DocumentMain a " + "\tJOIN CashierPassingInfo k "
				+ " ON a.tenantCode = k.tenantCode " + "\tAND a.compCode = k.compCode"
				+ "\tAND a.ownCode = k.documentOwnCode " + " JOIN "+" MasterUser m " + " ON "
				+ " k.compCode=m.compCode " + " AND k.tenantCode=m.tenantCode "
				+ " AND k.userCode=m.userCode " + " WHERE a.compCode =:compCode"
				+ " AND a.tenantCode =:tenantCode " + " AND a.branchCode = :branchCode "+ " AND a.documentDate BETWEEN :fromDate AND :toDate "
				+ " GROUP BY k.userCode ";
		query = documentDataRepository.createQuery(picklistQuery);
		query.setParameter("branchCode", branchCode);

		query.setParameter("fromDate", dateUtility.getLocalDateFormattedString(fromDocumentDate));
		query.setParameter("toDate", dateUtility.getLocalDateFormattedString(toDocumentDate));
		query.setParameter("compCode", tenantIdentity.getCompCode());
		query.setParameter("tenantCode", tenantIdentity.getTenantCode());
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result = query.list();
		return result;
	}

	/**
	 * Returns journal voucher line items of document template 28 for the tenant's current
	 * financial year, the date range and the location list. Each line item is one map with the
	 * keys docDate, docOwnCode, docNo, accName, drAmt, crAmt and entryGroup. A whole voucher is
	 * then removed when any of its lines posts to an account in an entry group under group 1. With
	 * selectionType 1, the same cashier filter as in the other queries applies.
	 */
	@Override
	public List<Map<String, Object>> getJVEntry(LocalDate fromDocumentDate, LocalDate toDocumentDate,
			List<Integer> locationList, String cashCodeList, int selectionType) {
		String cashCodeClause = "";
		String joinClause = "";
		List<Integer> docOwnCode = new ArrayList<>();
		List<Integer> entryGrpList = new ArrayList<>();
		if (selectionType == 1) {
			joinClause = " JOIN CashierPassingInfo k"

					+ " ON a.tenantCode = k.tenantCode " + " AND a.compCode = k.compCode"
					+ " AND a.ownCode = k.documentOwnCode ";
			cashCodeClause = " AND k.userCode IN (:cashCodeList)";

		}

		List<Map<String, Object>> journalVouchers = new ArrayList<>();

		// docDate is returned already formatted as day/month/year text. The joins b, c and d are
		// tied by block and item number, so each row is one line item with its account
		// (jvAccount), amount (jvAmt) and type (jvType). A type of 1 fills drAmt, 2 fills crAmt,
		// and any other value leaves both at 0.00. Join g reads field 4 of the account's master
		// detail, master type 203, as the entry group.
		StringBuilder query = new StringBuilder(1700)
				.append("SELECT DATE_FORMAT(a.documentDate,'%d/%m/%Y') AS docDate ,a.ownCode as docOwnCode,CONCAT(a.documentSeries,'-',documentNo) AS docNo, "
						+ "b.componentLookupValue as accName,(CASE WHEN d.componentValue = 1 THEN c.componentValue  ELSE 0.00 END) AS drAmt ,"
						+ "(CASE WHEN d.componentValue = 2 THEN c.componentValue ELSE 0.00 END) AS crAmt ,"
						+ "g.fieldValue as entryGroup "
						+ " FROM DocumentMain a"
						+ " JOIN DocumentLineitemField b  ON a.finYearCode = b.id.finYearCode"
						+ " AND a.ownCode = b.id.documentOwnCode AND b.id.componentCode =:jvAccount"
						+ " JOIN DocumentLineitemField c ON a.finYearCode = c.id.finYearCode AND a.ownCode = c.id.documentOwnCode  "
						+ "AND b.id.lineItemBlockNo = c.id.lineItemBlockNo AND b.id.lineItemNo = c.id.lineItemNo AND c.id.componentCode =:jvAmt  "
						+ "JOIN DocumentLineitemField d ON a.finYearCode = d.id.finYearCode AND a.ownCode = d.id.documentOwnCode  "
						+ "AND d.id.lineItemBlockNo = c.id.lineItemBlockNo AND d.id.lineItemNo = c.id.lineItemNo"
						+ " AND d.id.componentCode = :jvType "
						+ " JOIN PrimeMasterDetail g ON a.compCode = g.compCode AND a.tenantCode = g.tenantCode "
						+ " AND g.masterType=:masterAcc AND g.id.fieldNo=4 AND "
						+ " g.masterCode=b.componentValue ");
		query.append(joinClause);
		query.append(" WHERE a.compCode =:compCode AND a.tenantCode =:tenantCode AND a.finYearCode =:finYearCode "
				+ " AND a.cancelFlag =:cancelFlag AND a.documentDate >=:fromDocumentDate AND a.documentDate <=:toDocumentDate "
				+ " AND a.documentTemplateCode = :documentTemplateCode "
				+ " AND a.locationCode IN(:locationList)");
		query.append(cashCodeClause);

		Query hqlQuery = documentDataRepository.createQuery(query.toString());

		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		// Only the tenant's current financial year is searched, even when the date range reaches
		// outside it.
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("fromDocumentDate", fromDocumentDate);
		hqlQuery.setParameter("toDocumentDate", toDocumentDate);
		hqlQuery.setParameterList("locationList", locationList);
		hqlQuery.setParameter("jvAccount", 5051);
		hqlQuery.setParameter("jvAmt", 5053);
		hqlQuery.setParameter("jvType", 5052);
		hqlQuery.setParameter("masterAcc", 203);
		hqlQuery.setParameter("cancelFlag", false);
		hqlQuery.setParameter("documentTemplateCode", 28);
		if (selectionType == 1) {
			hqlQuery.setParameterList("cashCodeList", toCashCodes(cashCodeList));
		}
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		journalVouchers = hqlQuery.list();

		// These are the entry groups under group 1, hierarchy type 202. It is the same group whose
		// balances feed the opening and closing figures.
		entryGrpList = documentDataRepository.getChilds(PrimeMaster.class, Integer.valueOf(1), 202);

		// collect vouchers whose account falls in an entry group under group 1
		if (journalVouchers != null && !journalVouchers.isEmpty()) {
			for (Map<String, Object> journalVoucher : journalVouchers) {
				for (int entry = 0; entry < entryGrpList.size(); entry++) {
					// Blank entry groups are skipped. Any other value is parsed as an integer, so
					// non-numeric text throws NumberFormatException.
					if (!journalVoucher.get("entryGroup").equals("")
							&& entryGrpList.get(entry).equals(Integer.valueOf(journalVoucher.get("entryGroup").toString()))) {
						// A voucher adds its ownCode once for each matching line, so the list can
						// hold duplicates. The removal below needs each code only once.
						docOwnCode.add(Integer.valueOf(journalVoucher.get("docOwnCode").toString()));
					}

				}
			}
		}

		// drop every row belonging to those vouchers
		if ((journalVouchers != null && !journalVouchers.isEmpty()) && (docOwnCode != null && !docOwnCode.isEmpty())) {
			// Every line of a flagged voucher is removed, not only the matching line. If voucher 9
			// has lines A and B and only B's entry group matched, both rows leave the result.
			for (int i = 0; i < journalVouchers.size(); i++) {
				for (int i1 = 0; i1 < docOwnCode.size(); i1++) {
					if (docOwnCode.get(i1).equals(Integer.valueOf(journalVouchers.get(i).get("docOwnCode").toString()))) {
						// Removing shifts the next row into index i. Stepping i back makes that
						// row get checked too. For example, removing row 2 of 5 makes the old row
						// 3 the new row 2.
						journalVouchers.remove(i);
						i--;
						// The row at i is gone, so further codes would be compared with a
						// different row. break moves on to the next index instead.
						break;
					}
				}
			}
		}

		return journalVouchers;
	}
	/**
	 * Balance of an entry group's accounts as of toDate. It is the latest daily-balance snapshot
	 * total plus transactions dated after the snapshot date, up to toDate. For example, a snapshot
	 * of 5000 plus 300 of later transactions gives 5300.
	 */
	private BigDecimal getOpeningClosing(Map<String, Object> requestMap, List<String> listOfmessage) {
		List<Integer> locationList = new ArrayList<>();
		// toDate is required and is parsed with dateUtility. entryGroupCode must hold an integer.
		LocalDate docDate = dateUtility.getLocalDateFormattedString(requestMap.get("toDate").toString());
		int entryGroupCode = Integer.valueOf(requestMap.get("entryGroupCode").toString());
		String andStr = "";

		List<Integer> entryGrpList = new ArrayList<>();
		List<Map<String, Object>> accBalance = new ArrayList<>();

		LocalDate balDate = null;
		BigDecimal bal = BigDecimal.ZERO;
		BigDecimal entryGroupBalance = BigDecimal.ZERO;
		Object date = "";
		
		// The balance is taken over the child entry groups of entryGroupCode, not over the code
		// itself.
		entryGrpList = documentDataRepository.getChilds(PrimeMaster.class, entryGroupCode, 202);

		// The location filter is applied only when locationCode is supplied. Both queries then
		// bind locationList.
		if (requestMap.containsKey("locationCode")) {
			// Child locations are resolved with hierarchy argument 0 on the accounting repository,
			// while the document side passes 1 for locations.
			locationList = accountingDataRepository.getChilds(LocationMaster.class,
					Integer.valueOf(requestMap.get("locationCode").toString()), 0);
			andStr = " and a.id.locationCode in(:locationList)";
		}

		// For each account, sums the daily-balance rows up to docDate within the current financial
		// year and reports the latest snapshot date. Rows are grouped by account and ordered by
		// account code.
		StringBuilder query = new StringBuilder().append(
				"SELECT COALESCE(SUM(a.balance),0.00) AS bal,MAX(a.id.balDate) AS lastbaldate FROM AccountsDailyBalance a ")
				.append("JOIN AccountsMaster b ")
				.append("ON a.id.compCode = b.id.compCode  AND a.id.tenantCode = b.id.tenantCode ")
				.append("AND a.id.accountCode = b.id.masterCode AND b.entrygroupcode IN(:entryGroupCode) ")
				.append("WHERE a.id.compCode =:compCode AND a.id.tenantCode =:tenantCode ")
				.append("AND a.id.finYearCode=:finYearCode AND a.id.balDate <=:balDate").append(andStr)
				.append(" GROUP BY a.id.accountCode ORDER BY a.id.accountCode");

		Query hqlQuery = accountingDataRepository.createQuery(query.toString());

		hqlQuery.setParameter("compCode", accountingDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", accountingDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", accountingDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("balDate", docDate);
		hqlQuery.setParameterList("entryGroupCode", entryGrpList);
		if (andStr != null && andStr != "") {
			hqlQuery.setParameterList("locationList", locationList);
		}
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		accBalance = hqlQuery.list();

		if (accBalance != null && !accBalance.isEmpty()) {
			bal = new BigDecimal(accBalance.get(0).get("bal").toString());
			date = accBalance.get(0).get("lastbaldate");
		}

		// If there is no snapshot date, the date falls back to docDate. The transaction window
		// (docDate, docDate] is then empty, so only snapshot balances count.
		if (date == null)
			date = docDate;

		// Reminder vouchers and cancelled transactions are left out. A null sum leaves the
		// snapshot balance unchanged.
		StringBuilder queryString = new StringBuilder(415)
				.append("select COALESCE(sum(a.amount),'') from AccountsTransaction a  ")
				.append("join AccountsMaster b on a.compCode =b.id.compCode and a.tenantCode =b.id.tenantCode ")
				.append(" and a.accountCode =b.id.masterCode and b.entrygroupcode IN(:entryGroupCode) ")
				.append(" where a.compCode =:compCode and a.tenantCode =:tenantCode ")
				.append(" and  a.finYearCode =:finYearCode  and a.cancelflag =:cancelflag ")
				.append("and a.isReminderVoucher = :isReminderVoucher and  a.documentDate <=:docDate AND a.documentDate >:balDate")
				.append(andStr).append(" GROUP BY a.accountCode ORDER BY a.accountCode");
		// The transaction window runs from after the snapshot date up to docDate, so a transaction
		// dated on the snapshot day is not counted a second time.
		Query balanceQuery = accountingDataRepository.createQuery(queryString.toString());

		balanceQuery.setParameter("compCode", accountingDataRepository.getTenantIdentity().getCompCode());
		balanceQuery.setParameter("tenantCode", accountingDataRepository.getTenantIdentity().getTenantCode());
		balanceQuery.setParameter("finYearCode", accountingDataRepository.getTenantIdentity().getFirmFinYearId());
		balanceQuery.setParameter("docDate", docDate);
		balanceQuery.setParameter("balDate", date);
		balanceQuery.setParameter("isReminderVoucher", false);
		balanceQuery.setParameter("cancelflag", false);
		balanceQuery.setParameterList("entryGroupCode", entryGrpList);
		if (andStr != "") {
			balanceQuery.setParameterList("locationList", locationList);
		}
		entryGroupBalance = (BigDecimal) balanceQuery.uniqueResult();
		BigDecimal balance = BigDecimal.ZERO;

		BigDecimal balance1 = balance.add(bal);

		if (entryGroupBalance != null)
			balance1 = balance1.add(entryGroupBalance);

		return balance1;
		
	}
}
