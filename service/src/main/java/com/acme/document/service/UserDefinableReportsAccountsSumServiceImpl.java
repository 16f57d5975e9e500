/*
 * Builds entity query text for user-definable report columns over AccountsTransaction rows, and
 * runs that text through UdrAccountingSumService. getQueryForAccountingSumsField turns type-11
 * report columns into per-document aggregates. Each aggregate is a SUM over a CASE whose condition
 * comes from two filter code/value pairs. getQueryForAccountsVoucherFields turns type-12 columns
 * into per-row select expressions and type-12 filters into an AND-joined WHERE tail. The two
 * ResultForDay methods pass a query built here, with the date and the document own-code list, to
 * the accounting service and return its rows.
 */
package com.acme.document.service;

import com.acme.accounting.service.UdrAccountingSumService;
import com.acme.document.data.repository.DocumentDataRepository;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserDefinableReportsAccountsSumServiceImpl extends BaseTransactionServiceForDocument
		implements UserDefinableReportsAccountsSumService {

	/**
	 * Executes the query text built here; both ResultForDay methods only delegate to it.
	 */
	@Autowired
	private UdrAccountingSumService udrAccountingSumService;

	@Autowired
	private UserDefinableColumnService userDefinableColumnService;

	/**
	 * Read only for the firm financial year id, which the voucher query embeds as a literal.
	 */
	@Autowired
	private DocumentDataRepository dataRepository;

	/*
	 * query for accounting sum fields, grouped by document
	 */
	@Override
	public String getQueryForAccountingSumsField(List<Map<String, Object>> selectedColumnDetailsListOfReport) {

		// Collects the aggregate expressions of every matching column in list order;
		// getColumnQueryString appends to it and returns the same builder.
		StringBuilder columnPart = new StringBuilder(200);
		StringBuilder queryStr = new StringBuilder(200);

		for (Map<String, Object> selectedColumnDetails : selectedColumnDetailsListOfReport) {

			// Every entry must carry columnTypeCode; only type 11 contributes to this query, and
			// all other entries are skipped.
			Integer columnTypeCode = Integer.parseInt(selectedColumnDetails.get("columnTypeCode").toString());
			Integer columnOwnCode = 0;
			int filter1 = 0;
			int filter2 = 0;
			String filterVal1 = "";// filter value coding
			String filterVal2 = "";// filter value coding
			String columnName = "";

			if (columnTypeCode == 11) {

				// A missing or non-numeric subCriteriaCode3 becomes 0, which matches no case in
				// getColumnQueryString, so that column adds nothing.
				try {
					columnOwnCode = Integer.parseInt(selectedColumnDetails.get("subCriteriaCode3").toString());
				} catch (Exception e) {
					columnOwnCode = 0;
				}

				// These five keys must be present for type-11 entries, because a null value fails
				// on toString before any defaulting can happen.
				filter1 = Integer.parseInt(selectedColumnDetails.get("filterCode1").toString());
				filterVal1 = selectedColumnDetails.get("filterValue1").toString(); // filter value coding
				filter2 = Integer.parseInt(selectedColumnDetails.get("filterCode2").toString());
				filterVal2 = selectedColumnDetails.get("filterValue2").toString(); // filter value coding
				columnName = selectedColumnDetails.get("columnName").toString();

				columnPart = getColumnQueryString(columnPart, columnOwnCode, filter1, filter2, filterVal1, filterVal2,
						columnName);

			}

		}

		queryStr = new StringBuilder().append(" Select A.documentOwnCode As docOwnCode");

		// With no sum columns the query still returns one docOwnCode per document.
		if (columnPart.length() > 0) {
			queryStr.append(", ").append(columnPart);
		}

		// The caller must bind compCode, tenantCode, documentDate, docOwnCodeList and finYearCode.
		// Lines with voucherTypeCode 2 are always kept, and other lines only when
		// documentTemplateCode is not 79. Grouping by documentOwnCode gives one row per document,
		// with each SUM taken across its lines.
		queryStr.append(" FROM ") //
				.append(" AccountsTransaction A  ") //
				.append(" JOIN AccountsMaster accMst ") //
				.append(" ON accMst.id.masterCode=A.accountCode ") //
				.append(" AND accMst.id.compCode=A.compCode ") //
				.append(" AND accMst.id.tenantCode=A.tenantCode ") //
				.append(" LEFT JOIN IndirectTaxType taxType ") //
				.append(" ON taxType.id.masterCode=A.taxtypeCode ") //
				.append(" AND taxType.id.compCode=A.compCode ") //
				.append(" AND taxType.id.tenantCode=A.tenantCode ") //
				.append(" WHERE A.compCode =:compCode ") //
				.append(" AND A.tenantCode =:tenantCode AND A.documentDate=:documentDate ") //
				.append(" AND A.documentOwnCode in (:docOwnCodeList)  ") //
				.append(" AND (A.voucherTypeCode=2 OR (A.documentTemplateCode!=79)) ") //
				.append(" and A.finYearCode =:finYearCode")//
				.append(" GROUP BY  A.documentOwnCode ");

		return queryStr.toString();
	}

	/***
	 * Column queries
	 */
	private StringBuilder getColumnQueryString(StringBuilder queryStr, Integer columnOwnCode, int filter1, int filter2,
			String filterVal1, String filterVal2, String columnName) {
		// The comma goes only before codes that append an expression, so a skipped code leaves no
		// empty slot and the first column gets no leading comma.
		if (queryStr.length() > 0 && (columnOwnCode == 9056 || columnOwnCode == 9057 || columnOwnCode == 9058)) {
			queryStr.append(",");
		}

		// Null or blank values become numeric literals here before they are placed into the CASE
		// conditions.
		filterVal1 = validateString(filterVal1, filter1);
		filterVal2 = validateString(filterVal2, filter2);

		String filter1Str = "";
		String filter2Str = "";
		String taxAmount = "";

		filter1Str = getFilterWiseString(filter1, filterVal1);
		filter2Str = getFilterWiseString(filter2, filterVal2);

		// Example for 9056 with filter1 24, value "1001" and column "taxSum": ABS(SUM(CASE WHEN
		// A.accountCode = 1001 AND A.accEntryType=1 THEN COALESCE(A.taxableAmount,0.00) ELSE 0.00
		// END)) As taxSum. Code 9056 ignores filter2 entirely.
		switch (columnOwnCode) {
		case 9056:// taxable sum

			queryStr.append(" ABS(SUM(CASE WHEN " + filter1Str + " = " + filterVal1)
					.append(" AND A.accEntryType=1  THEN COALESCE(A.taxableAmount,0.00) ")
					.append(" ELSE 0.00 END)) As " + columnName + "  ");

			break;

		case 9057:// tax amt sum

			// When both filters are 32, filter2's value wins because it is applied last. For
			// example, filterVal2 "3" selects A.interStateTax.
			if (filter1 == 32) {
				taxAmount = getTAxAmountField(filterVal1);
			}

			if (filter2 == 32) {
				taxAmount = getTAxAmountField(filterVal2);
			}

			// An empty taxAmount falls back to the sum of all four tax columns. This happens when
			// no filter is 32, or when the value lies outside 1–5.
			if (taxAmount.trim().length() == 0) {
				taxAmount = " COALESCE(A.centralTax,0.00) +  COALESCE(A.stateTax,0.00) +  "
						+ "COALESCE(A.interStateTax,0.00) +  COALESCE(A.cessAmount,0.00) ";
			}

			// Only accEntryType 5 lines count here. The filter2 clause is dropped when filter2's
			// code maps to no expression.
			queryStr.append(" ABS(SUM(CASE WHEN " + filter1Str + " = " + filterVal1)
					.append(" AND A.accEntryType=5" + (filter2Str.trim().isEmpty() ? "" : " AND " + filter2Str + " =  " + filterVal2))
					.append(" THEN COALESCE(" + taxAmount + ",0.00) ")
					.append(" ELSE 0.00 END)) As " + columnName + "  ");

			break;
		case 9058:// amount sum

			// Unlike 9056 and 9057, no ABS wraps this sum, so negative amounts reduce the total.
			queryStr.append(" SUM(CASE WHEN " + filter1Str + " = " + filterVal1)
					.append(filter2Str.trim().isEmpty() ? "" : " AND " + filter2Str + " =  " + filterVal2).append(" THEN COALESCE(A.amount,0.00) ")
					.append(" ELSE 0.00 END) As " + columnName + "  ");

			break;
		default:
			break;
		}

		return queryStr;

	}

	/*
	 * get tax amount for query
	 */
	private String getTAxAmountField(String filterVal1) {

		String filterStr = "";
		// The value arrives already normalised by validateString. Values 1–4 pick a single tax
		// column and 5 picks the four-column total. Any other integer returns an empty string, and
		// non-integer text throws NumberFormatException.
		switch (Integer.parseInt(filterVal1.trim())) {
		case 1:
			filterStr = " A.centralTax ";
			break;
		case 2:
			filterStr = " A.stateTax ";
			break;
		case 3:
			filterStr = " A.interStateTax ";
			break;
		case 4:
			filterStr = " A.cessAmount ";
			break;
		case 5:
			filterStr = "  COALESCE(A.centralTax,0.00) +  COALESCE(A.stateTax,0.00) +  "
					+ "COALESCE(A.interStateTax,0.00) +  COALESCE(A.cessAmount,0.00)  ";
			break;
		default:
			break;
		}

		return filterStr;
	}

	/***
	 * validate string by filter code
	 */
	private String validateString(String filterVal1, int filter1) {
		// Null and blank values get the same default: 1 for filter 30 and 0 for every other code.
		// For example, filter 30 with "" gives "1", which matches the literal 1 from
		// getFilterWiseString, so the condition holds for every line.
		if (filterVal1 == null) {
			if (30 == filter1) {
				filterVal1 = " 1 ";
			} else {
				filterVal1 = " 0 ";
			}
		}

		if (filterVal1 != null && filterVal1.trim().length() == 0) {
			if (30 == filter1) {
				filterVal1 = " 1 ";
			} else {
				filterVal1 = " 0 ";
			}
		}

		// Only a number reaches the query text; anything else throws NumberFormatException.
		return new BigDecimal(filterVal1.trim()).toPlainString();
	}

	/**
	 * Maps a filter code to the left-hand expression that is compared with the filter value.
	 * Unknown codes return an empty string.
	 */
	private String getFilterWiseString(int filter1, String filterVal1) {

		String filterStr = "";

		switch (filter1) {
		case 24:
			filterStr = " A.accountCode  ";
			break;
		case 25:
			filterStr = " accMst.bsgroupcode  ";
			break;
		case 26:
			filterStr = " accMst.entrygroupcode  ";
			break;
		case 27:
			filterStr = " A.taxtypeCode ";
			break;
		case 28:
			filterStr = " taxType.percentage ";
			break;
		case 29:
			// A value of 3 replaces the expression with the literal 1. Otherwise negative amounts
			// yield 2 and all others 1, so a value of 2 keeps only negative-amount lines.
			if (Integer.parseInt(filterVal1.trim()) == 3) {
				filterStr = " 1 ";
			} else {
				filterStr = " CASE WHEN COALESCE(A.amount, 0.00) < 0 THEN 2 ELSE 1 END ";
			}
			break;
		case 30:
			filterStr = " 1 ";
			break;
		case 32:
			// For values 1–5 the expression is the same literal as the value, so "N = N" holds on
			// every line and the choice of tax column is left to getTAxAmountField.
			switch (Integer.parseInt(filterVal1.trim())) {
			case 1:
				filterStr = " 1 ";
				break;
			case 2:
				filterStr = " 2 ";
				break;
			case 3:
				filterStr = " 3 ";
				break;
			case 4:
				filterStr = " 4 ";
				break;
			case 5:
				filterStr = " 5 ";
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

		return filterStr;

	}

	/*
	 * get accounting sum fields
	 */
	@Override
	public List<Map<String, Object>> getAccountsSumFieldsResultForDay(LocalDate docDate, List<Long> ownCodeList,
			String queryForAccountsSums) {
		// The service takes the query text first, then the date and own-code list, in a different
		// order from this method's parameters.
		List<Map<String, Object>> accountsSumResult = udrAccountingSumService.getAccountsSumFieldsResultForDay(queryForAccountsSums, docDate,
				ownCodeList);
		return accountsSumResult;
	}

	/*
	 * get accounting vouchers fields (debit and credit)
	 */
	@Override
	public List<Map<String, Object>> getAccountsVoucherFieldsResultForDay(LocalDate date, List<Long> docOwncodeList,
			String queryForAccountsSums) {
		return udrAccountingSumService.getAccountsVoucherFieldsResultForDay(queryForAccountsSums, date, docOwncodeList);
	}

	/*
	 * query for accounting voucher fields with the report's filters
	 */
	@Override
	public String getQueryForAccountsVoucherFields(List<Map<String, Object>> selectedColumnDetailsListOfReport,
			List<Map<String, Object>> filterList) {

		// filterStr gathers filter conditions joined by " and ", while columnPart gathers the
		// per-row select expressions.
		StringBuilder columnPart = new StringBuilder(100);
		StringBuilder filterStr = new StringBuilder(100);
		StringBuilder queryStr = new StringBuilder(500);

		for (Map<String, Object> filter : filterList) {
			Integer columnOwnCode = 0;
			String columnName = "";
			// Only filters of type 12 add conditions. A missing subCriteriaCode3 becomes 0, which
			// getFilterStr matches to no case.
			Integer columnTypeCode1 = Integer.parseInt(filter.get("columnTypeCode").toString());

			if (columnTypeCode1 == 12) {

				try {
					columnOwnCode = Integer.parseInt(filter.get("subCriteriaCode3").toString());
				} catch (Exception e) {
					columnOwnCode = 0;
				}

				filterStr = getFilterStr(filterStr, columnOwnCode, filter);

			}
		}

		for (Map<String, Object> selectedColumnDetails : selectedColumnDetailsListOfReport) {

			Integer columnTypeCode = Integer.parseInt(selectedColumnDetails.get("columnTypeCode").toString());
			Integer columnOwnCode = 0;
			String columnName = "";

			if (columnTypeCode == 12) {

				try {
					columnOwnCode = Integer.parseInt(selectedColumnDetails.get("subCriteriaCode3").toString());
				} catch (Exception e) {
					columnOwnCode = 0;
				}

				columnName = selectedColumnDetails.get("columnName").toString();
				// The column name is placed directly after "As", so it becomes the alias and the
				// key of that value in each result row.
				columnPart = getColumnQueryString(columnPart, columnOwnCode, columnName);

			}

		}

		queryStr = new StringBuilder(200).append(" Select A.documentOwnCode As docOwnCode");

		if (columnPart.length() > 0) {
			queryStr.append(", ").append(columnPart);
		}

		// This query has no GROUP BY, so it returns one row per matching transaction line. The
		// left joins keep lines that have no matching account, state or location, and their names
		// then come back null. The financial year is written in as a literal, so callers bind only
		// compCode, tenantCode, documentDate and docOwnCodeList.
		queryStr.append(" FROM ") //
				.append(" AccountsTransaction A  ") //
				.append(" LEFT JOIN AccountsMaster B  ") //
				.append(" ON A.accountCode=B.id.masterCode  ") //
				.append(" AND A.compCode=B.id.compCode  ") //
				.append(" AND A.tenantCode=B.id.tenantCode  ") //
				.append(" LEFT JOIN StateMaster S  ") //
				.append(" ON S.id.compCode=A.compCode  ") //
				.append(" AND S.id.tenantCode=A.tenantCode  ") //
				.append(" AND S.id.masterCode=A.stateCode  ") //
				.append(" LEFT JOIN LocationMaster L  ") //
				.append(" ON L.id.compCode= A.compCode  ") //
				.append(" AND L.id.tenantCode = A.tenantCode  ") //
				.append(" AND L.id.masterCode = A.locationCode  ") //
				.append(" WHERE A.compCode =:compCode ") //
				.append(" and A.finYearCode = ") //
				.append(dataRepository.getTenantIdentity().getFirmFinYearId()) //
				.append(" AND A.tenantCode =:tenantCode AND A.documentDate=:documentDate ") //
				.append(" AND A.documentOwnCode in (:docOwnCodeList)  ");//

		// The report's filter conditions follow the fixed conditions and are joined to them by
		// AND.
		if (filterStr.length() != 0) {
			queryStr.append(" AND ").append(filterStr);
		}

		return queryStr.toString();

	}

	/*
	 * filter string for accounting
	 */
	private StringBuilder getFilterStr(StringBuilder filterStr, Integer columnOwnCode, Map<String, Object> filter) {

		// The separator is added before each filter after the first, whatever its code.
		if (filterStr.length() > 0) {
			filterStr.append(" and ");
		}

		int isRangeFilter = 0;
		// Only the number 1 marks a range filter; any other number gives 0, and a missing key
		// throws.
		if (Integer.parseInt(filter.get("isRangeFilter").toString()) == 1) {
			isRangeFilter = 1;
		}

		// This operator text is built once with argument 2 and reused by the codes that make no
		// call of their own.
		StringBuilder result = userDefinableColumnService.getOperatorWiseFilterString(
				Integer.parseInt(filter.get("operator").toString()), filter, 2, isRangeFilter);

		// Codes 9065, 9067 and 9069 filter on the stored codes (accountCode, locationCode,
		// stateCode), whereas the matching columns display names from the joined masters.
		switch (columnOwnCode) {
		case 9065:// account name

			StringBuilder result1 = userDefinableColumnService.getOperatorWiseFilterString(
					Integer.parseInt(filter.get("operator").toString()), filter, 2, isRangeFilter);
			filterStr.append(" A.accountCode ").append(result1).append(" ");

			break;
		case 9066:

			// Lines with a non-positive amount are tested as 0.00, so they still match operators
			// that accept zero.
			filterStr.append(" CASE WHEN A.amount >0 THEN A.amount ELSE 0.00 END  ").append(result).append(" ");

			break;
		case 9067:// location name

			StringBuilder result2 = userDefinableColumnService.getOperatorWiseFilterString(
					Integer.parseInt(filter.get("operator").toString()), filter, 2, isRangeFilter);
			filterStr.append(" A.locationCode  ").append(result2).append(" ");

			break;
		case 9068:// account narration

			filterStr.append(" A.accountNarration  ").append(result).append(" ");

			break;
		case 9069:// state name

			StringBuilder result3 = userDefinableColumnService.getOperatorWiseFilterString(
					Integer.parseInt(filter.get("operator").toString()), filter, 2, isRangeFilter);
			filterStr.append(" A.stateCode  ").append(result3).append(" ");

			break;
		case 9070:// amount

			// This filter tests the absolute value of negative amounts; positive amounts are
			// tested as 0.00.
			filterStr.append(" CASE WHEN A.amount <0 THEN ABS(A.amount) ELSE 0.00 END  ").append(result).append(" ");

			break;
		case 9071:// taxable amount

			filterStr.append(" Case When A.accEntryType=1 THEN ABS(A.taxableAmount) ELSE 0.00 END  ").append(result)
					.append(" ");

			break;

		case 9072: // accent_txt_hsn_code

			filterStr.append(" Case When A.accEntryType=1 THEN ABS(A.hsnCode) ELSE 0.00 END  ").append(result)
					.append(" ");

			break;

		case 9073:// central tax percent

			filterStr.append(" Case When A.accEntryType=1 THEN ABS(A.centralTaxPer) ELSE 0.00 END ").append(result)
					.append(" ");
			break;

		case 9074: // central tax amt

			filterStr.append(" Case When A.accEntryType=1 THEN ABS(A.centralTax) ELSE 0.00 END  ").append(result)
					.append(" ");
			break;

		case 9075: // state tax percent

			filterStr.append(" Case When A.accEntryType=1 THEN ABS(A.stateTaxPer)  ELSE 0.00 END ").append(result)
					.append(" ");
			break;

		case 9076: // state tax amt

			filterStr.append(" Case When A.accEntryType=1 THEN  ABS(A.stateTax) ELSE 0.00 END ").append(result)
					.append(" ");
			break;

		case 9077: // inter state tax percent

			filterStr.append(" Case When A.accEntryType=1  THEN ABS(A.interStateTaxPer) ELSE 0.00 END ").append(result)
					.append(" ");
			break;

		case 9078: // inter state tax amt

			filterStr.append(" Case When A.accEntryType=1 THEN  ABS(A.interStateTax) ELSE 0.00 END ").append(result)
					.append(" ");
			break;
		case 9079: // accent_txt_our_gst_no

			// The two GSTN codes ask for operator text with argument 4 instead of 2, and lines
			// that are not entry type 1 compare as an empty string.
			result = userDefinableColumnService.getOperatorWiseFilterString(
					Integer.parseInt(filter.get("operator").toString()), filter, 4, isRangeFilter);

			filterStr.append(" Case When A.accEntryType=1  THEN A.ourGstnNo ELSE '' END ").append(result).append(" ");
			break;

		case 9080: // accent_txt_party_gst_no

			result = userDefinableColumnService.getOperatorWiseFilterString(
					Integer.parseInt(filter.get("operator").toString()), filter, 4, isRangeFilter);

			filterStr.append(" Case When A.accEntryType=1 THEN  A.partyGstnNo ELSE '' END ").append(result)
					.append(" ");
			break;

		default:
			break;
		}

		return filterStr;
	}

	/*
	 * get column Query
	 */
	private StringBuilder getColumnQueryString(StringBuilder columnPart, Integer columnOwnCode, String columnName) {

		// Unlike the sum overload, this one adds a comma whenever text already exists, even if the
		// code then matches no case.
		if (columnPart.length() > 0) {
			columnPart.append(",");
		}

		switch (columnOwnCode) {
		case 9065:// account name

			// B, L and S come from left joins in the voucher query, so these names can be null.
			columnPart.append(" B.name  As " + columnName + "  ");

			break;
		case 9066:

			// Codes 9066 and 9070 split by sign: 9066 shows positive amounts and 9070 the absolute
			// value of negative ones, and each shows 0.00 otherwise.
			columnPart.append(" CASE WHEN A.amount >0 THEN ABS(A.amount) ELSE 0.00 END   As " + columnName + "  ");

			break;
		case 9067:// location name

			columnPart.append(" L.name  As " + columnName + "  ");

			break;
		case 9068:// account narration

			columnPart.append(" A.accountNarration  As " + columnName + "  ");

			break;
		case 9069:// state name

			columnPart.append(" S.name  As " + columnName + "  ");

			break;
		case 9070:// amount

			columnPart
					.append(" CASE WHEN A.amount <0 THEN ABS(A.amount) ELSE 0.00 END  As ").append(columnName).append(" ");

			break;
		case 9071:// taxable amount

			// Codes 9071 to 9078 show their values only for accEntryType 1 lines, as absolute
			// values, and 0.00 for all other lines.
			columnPart
					.append(" Case When A.accEntryType=1 then ABS(A.taxableAmount) Else 0.00 End  As ")
					.append(columnName).append(" ");
			break;

		case 9072: // accent_txt_hsn_code
			columnPart
					.append(" Case When A.accEntryType=1 then ABS(A.hsnCode)   Else 0.00 End  As  ")
					.append(columnName).append(" ");
			break;

		case 9073: // central tax percent
			columnPart
					.append(" Case When A.accEntryType=1 then ABS(A.centralTaxPer)   Else 0.00 End  As  ")
					.append(columnName).append(" ");
			break;

		case 9074: // central tax amt
			columnPart
					.append(" Case When A.accEntryType=1 then ABS(A.centralTax)   Else 0.00 End  As  ")
					.append(columnName).append(" ");
			break;

		case 9075: // state tax percent
			columnPart
					.append(" Case When A.accEntryType=1 then ABS(A.stateTaxPer)   Else 0.00 End  As  ")
					.append(columnName).append(" ");
			break;

		case 9076: // state tax amt
			columnPart
					.append(" Case When A.accEntryType=1 then ABS(A.stateTax)   Else 0.00 End  As  ")
					.append(columnName).append(" ");
			break;

		case 9077: // inter state tax percent
			columnPart
					.append(" Case When A.accEntryType=1 then ABS(A.interStateTaxPer)   Else 0.00 End  As  ")
					.append(columnName).append(" ");
			break;

		case 9078: // inter state tax amt
			columnPart.append(" Case When A.accEntryType=1 then ABS(A.interStateTax)  Else 0.00 End  As   ")
					.append(columnName).append(" ");
			break;

		case 9079: // accent_txt_our_gst_no
			// The GSTN columns fall back to an empty string rather than 0.00 on lines that are not
			// entry type 1.
			columnPart.append(" Case When A.accEntryType=1 then A.ourGstnNo  Else '' End  As   ").append(columnName)
					.append(" ");
			break;

		case 9080: // accent_txt_party_gst_no
			columnPart.append(" Case When A.accEntryType=1 then A.partyGstnNo  Else '' End  As   ").append(columnName)
					.append(" ");
			break;

		default:
			break;
		}

		return columnPart;

	}

}
