/*
 * Builds goldsmith and retailer register reports as lists of row maps. The report generator
 * produces the rows, account amounts can be merged in, a Total row can be appended, and rows whose
 * numeric columns are all zero are dropped. genrateGoldSmithReport drives the flow: it reads flags
 * from requestMap and picks one of four generator report codes from the summaryReport and
 * goldsmithReport booleans. When accountBalance is 1, updateAccountBalanceInReport copies
 * per-goldsmith or per-document amounts into matching rows and may append extra rows. The returned
 * list always passes through checkingForAllZeros last.
 */
package com.acme.document.service.scmservice;

import com.acme.accounting.service.BaseTransactionServiceForAccount;
import com.acme.accounting.service.GoldsmithRegisterReportAmount;
import com.acme.common.core.utility.ListUtilities;
import com.acme.commons.core.accountmasters.GodlSmithRegisterAmountModel;
import com.acme.scm.service.reports.GenerateGoldSmithRegisterReport;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GoldSmithRegisterReportServiceImpl extends BaseTransactionServiceForAccount implements GoldSmithRegisterReportService {
    private  GoldsmithRegisterReportAmount goldsmithRegisterReportAmount;
    private GenerateGoldSmithRegisterReport generateGoldSmithRegisterReport;
    private ListUtilities listUtilities;
    
    
    @Autowired
	public GoldSmithRegisterReportServiceImpl(GoldsmithRegisterReportAmount goldsmithRegisterReportAmount,
			GenerateGoldSmithRegisterReport generateGoldSmithRegisterReport, ListUtilities listUtilities) {
		super();
		this.goldsmithRegisterReportAmount = goldsmithRegisterReportAmount;
		this.generateGoldSmithRegisterReport = generateGoldSmithRegisterReport;
		this.listUtilities = listUtilities;
	}

	/**
	 * Returns a new list holding the rows that are not all-zero; the input list and its maps are
	 * not modified. A row is dropped only if it has at least one counted numeric column and every
	 * counted column compares equal to zero.
	 */
	public List<Map<String, Object>> checkingForAllZeros(List<Map<String, Object>> result) {
		Boolean allZeros = false;
		List<Map<String, Object>> validatedResult = new ArrayList<>();
		for (Map<String, Object> finalMap : result) {
			int count = 0;
			allZeros = false;
			// Rows with no "particular" entry, or whose particular is "Opening Balance" in any
			// case, skip the scan and are always kept because allZeros was just reset to false.
			if (finalMap.containsKey("particular")
					&& !finalMap.get("particular").toString().equalsIgnoreCase("Opening Balance")) {
				for (Map.Entry<String, Object> map : finalMap.entrySet()) {
					String key = map.getKey();
					Object value = map.getValue();
					// A null value maps to the Integer 0, which passes the String and Boolean
					// filter below, so a null column counts as a zero column.
					Object type = value != null ? value.getClass() : 0;
					// Columns whose key contains "Code", "Type", "purity" or "Per" are not
					// counted, so identifiers and percentages never decide whether a row is empty.
					if (type != String.class && type != Boolean.class && !key.contains("Code") && !key.contains("Type")
							&& !key.contains("purity") && !key.contains("Per")) {
						BigDecimal tempVal = new BigDecimal(BigDecimal.ZERO.toString());
						if (value != null) {
							tempVal = new BigDecimal(value.toString());
						}

						// The first counted column sets the flag, and each later column can only
						// keep it true while every value seen so far is zero. For example,
						// {opnNet: 0, closingNet: 0.000} stays true and the row is dropped, since
						// compareTo treats 0.000 as zero; adding issueNet: 2 makes it false and
						// keeps the row.
						if (count == 0) {
							if (tempVal.compareTo(BigDecimal.ZERO) == 0) {
								allZeros = true;
							} else {
								allZeros = false;
							}
						} else if (tempVal.compareTo(BigDecimal.ZERO) == 0 && allZeros == true) {
							allZeros = true;
						} else {
							allZeros = false;
						}
						count++;
					}
				}
			}
			if (allZeros == false) {
				validatedResult.add(finalMap);
			}
		}
		return validatedResult;
	}

	@Override
	public List<Map<String, Object>> genrateGoldSmithReport(Map<String, Object> requestMap, boolean summaryReport,
			List<String> errorMessage, boolean goldsmithReport) {

		boolean showWastage = false;
		List<GodlSmithRegisterAmountModel> listofGodlSmithRegisterAmountModel = new ArrayList<GodlSmithRegisterAmountModel>();
		List<Map<String, Object>> summaryDetailsMap = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> totalResult = new ArrayList<Map<String, Object>>();
		Map<String, Object> totalMap = new HashMap<String, Object>();
		
		String totalkey = "";
		String checkValue = "";
		boolean showAmount = false;
		// Only the value 1 triggers the amount merge below; the default of 2 and any other value
		// leave the rows untouched.
		int accountBalance = 2;
		int itemTypeField=0;
		int colorflag = 0;
		int diamflag = 0;
		if (requestMap.containsKey("showAmount")) {
			showAmount = Boolean.valueOf(requestMap.get("showAmount").toString());
		}
		BigDecimal openingAmount = new BigDecimal(0.00);
		// reportFormat must be present, because calling toString on a missing entry throws
		// NullPointerException.
		String reportFormat = requestMap.get("reportFormat").toString();

		boolean retailorReport = false;
		if (requestMap.containsKey("accountBalance")) {
			accountBalance = Integer.valueOf(requestMap.get("accountBalance").toString());
		}
		if (requestMap.containsKey("checkValue")) {
			checkValue = requestMap.get("checkValue").toString();
		}
		// For any pair of booleans, exactly one branch of the two chains runs: summary goldsmith
		// uses code 12, detail goldsmith 13, summary retailer 18 and detail retailer 19.
		// showWastage is set only for goldsmith reports and retailorReport only for the others.
		if (summaryReport && goldsmithReport) {
			summaryDetailsMap = generateGoldSmithRegisterReport.getGoldSmithRegisterReport(requestMap, 12,
					errorMessage);
			showWastage = true;
		} else if (goldsmithReport) {
			summaryDetailsMap = generateGoldSmithRegisterReport.getGoldSmithRegisterReport(requestMap, 13,
					errorMessage);
			// Detail modes write accountCode and accountWise into the caller's requestMap before
			// it is passed to getGoldSmithWiseAmount, so the caller also sees these entries.
			requestMap.put("accountCode", requestMap.get("subcontractorCode"));
			requestMap.put("accountWise", false);
			totalkey = "docNo";
			showWastage = true;
		}
		if (summaryReport && !goldsmithReport) {
			summaryDetailsMap = generateGoldSmithRegisterReport.getGoldSmithRegisterReport(requestMap, 18,
					errorMessage);
			retailorReport = true;
		} else if (!goldsmithReport) {
			summaryDetailsMap = generateGoldSmithRegisterReport.getGoldSmithRegisterReport(requestMap, 19,
					errorMessage);
			requestMap.put("accountCode", requestMap.get("subcontractorCode"));
			requestMap.put("accountWise", false);
			totalkey = "docNo";
			retailorReport = true;
		}

		if (accountBalance == 1) {
			listofGodlSmithRegisterAmountModel = goldsmithRegisterReportAmount.getGoldSmithWiseAmount(requestMap,
					summaryReport, retailorReport, errorMessage);
			// Fills amount columns into the existing row maps and may append rows to the same list
			// before returning it.
			summaryDetailsMap = updateAccountBalanceInReport(listofGodlSmithRegisterAmountModel, summaryDetailsMap,
					summaryReport, openingAmount, showAmount, retailorReport);
			if (!summaryReport && listofGodlSmithRegisterAmountModel != null
					&& !listofGodlSmithRegisterAmountModel.isEmpty()) {
				// In detail mode the opening amount comes from the first amount model only; it
				// later fills debit or credit on the first row.
				openingAmount = listofGodlSmithRegisterAmountModel.get(0).getOpeningAmount();
			}
		}
		if (summaryReport) {
			totalkey = "goldSmith";
			// totalResult is the same list object, so the Total row appended below is added to
			// summaryDetailsMap itself.
			totalResult = summaryDetailsMap;

			totalMap = listUtilities.getTotalsOfReportResult(totalResult);
			// For checkValue "1" or "2", opening columns come from the first row and closing
			// columns from the last row, replacing the computed totals. This runs before the Total
			// row is appended, so "last" means the last data row. An empty list keeps the computed totals.
			if ((checkValue.equals("2") || checkValue.equals("1")) && !summaryDetailsMap.isEmpty()) {
				if (summaryDetailsMap.get(0).get("opnGross") != null)
					totalMap.put("opnGross", summaryDetailsMap.get(0).get("opnGross"));
				if (summaryDetailsMap.get(0).get("opnNet") != null)
					totalMap.put("opnNet", summaryDetailsMap.get(0).get("opnNet"));
				if (summaryDetailsMap.get(0).get("opnDiaNetWt") != null)
					totalMap.put("opnDiaNetWt", summaryDetailsMap.get(0).get("opnDiaNetWt"));
				if (summaryDetailsMap.get(0).get("opnDiaPcs") != null)
					totalMap.put("opnDiaPcs", summaryDetailsMap.get(0).get("opnDiaPcs"));
				if (summaryDetailsMap.get(0).get("opnPcs") != null)
					totalMap.put("opnPcs", summaryDetailsMap.get(0).get("opnPcs"));
				if (summaryDetailsMap.get(0).get("opnStonePcs") != null)
					totalMap.put("opnStonePcs", summaryDetailsMap.get(0).get("opnStonePcs"));
				if (summaryDetailsMap.get(0).get("opnFine") != null)
					totalMap.put("opnFine", summaryDetailsMap.get(0).get("opnFine"));

				if (summaryDetailsMap.get(0).get("opNetAmount") != null)
					totalMap.put("opNetAmount", summaryDetailsMap.get(0).get("opNetAmount"));
				if (summaryDetailsMap.get(0).get("opnStoneNetWt") != null)
					totalMap.put("opnStoneNetWt", summaryDetailsMap.get(0).get("opnStoneNetWt"));

				if (summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingNet") != null)
					totalMap.put("closingNet", summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingNet"));
				if (summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingDiaNet") != null)
					totalMap.put("closingDiaNet",
							summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingDiaNet"));
				if (summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingStoneNet") != null)
					totalMap.put("closingStoneNet",
							summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingStoneNet"));

				if (summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingFineAmount") != null)
					totalMap.put("closingFineAmount",
							summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingFineAmount"));

				if (summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingFine") != null)
					totalMap.put("closingFine", summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingFine"));

				if (summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingPcs") != null)
					totalMap.put("closingPcs", summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingPcs"));

				if (summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingGross") != null)
					totalMap.put("closingGross", summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingGross"));

				if (summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingDiaPcs") != null)
					totalMap.put("closingDiaPcs", summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingDiaPcs"));
				
				if (summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingGrossAmount") != null)
					totalMap.put("closingGrossAmount", summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingGrossAmount"));
				
				if (summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingNetAmount") != null)
					totalMap.put("closingNetAmount", summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingNetAmount"));
				
				if (summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingStonePcs") != null)
					totalMap.put("closingStonePcs", summaryDetailsMap.get(summaryDetailsMap.size() - 1).get("closingStonePcs"));
			}
			// The label "Total" is stored under goldSmith in summary mode, or under docNo in
			// detail mode.
			totalMap.put(totalkey, "Total");
			summaryDetailsMap.add(totalMap);

		}
		
		// These three flags default to 0 and are used only by the summary V-format conversion.
		if (requestMap.containsKey("itemTypeField")) {
			itemTypeField = Integer.valueOf(requestMap.get("itemTypeField").toString());
		}
		if (requestMap.containsKey("colorFlag")) {
			colorflag = Integer.valueOf(requestMap.get("colorFlag").toString());
		}
		
		if (requestMap.containsKey("diaFlag")) {
			diamflag = Integer.valueOf(requestMap.get("diaFlag").toString());
		}
		
		// In summary mode the Total row is already in the list, so a size of 1 means only the
		// Total row exists and the conversion is skipped. In detail mode a size of 1 means a
		// single data row.
		if (summaryReport && reportFormat.compareToIgnoreCase("V") == 0 && summaryDetailsMap.size() != 1) {
			summaryDetailsMap = generateGoldSmithRegisterReport.convertResultToSummaryReportFormat(summaryDetailsMap,
					showWastage , itemTypeField  , colorflag , diamflag );
		} else if (reportFormat.compareToIgnoreCase("V") == 0 && summaryDetailsMap.size() != 1) {
			summaryDetailsMap = generateGoldSmithRegisterReport.convertResultDetailsReportFormat(summaryDetailsMap,
					showWastage);
			// Detail V-format totals are computed after the conversion, so they sum the reshaped
			// rows; other detail formats get no Total row.
			totalMap = listUtilities.getTotalsOfReportResult(summaryDetailsMap);
			totalMap.put(totalkey, "Total");
			summaryDetailsMap.add(totalMap);
		}
		// A positive opening amount goes to debit, and zero or a negative amount goes to credit as
		// its absolute value; for example, -250 puts credit 250 on the first row. Detail mode
		// needs at least one row here, because get(0) on an empty list throws
		// IndexOutOfBoundsException.
		if (!summaryReport && openingAmount.compareTo(BigDecimal.ZERO) > 0) {
			summaryDetailsMap.get(0).put("debit", openingAmount);
		} else if (!summaryReport) {
			summaryDetailsMap.get(0).put("credit", openingAmount.abs());
		}
		return checkingForAllZeros(summaryDetailsMap);
	}
	/**
	 * Writes amounts into the given rows in place and returns the same list, so the caller's
	 * reference and the returned one are the same object.
	 */
	private List<Map<String, Object>> updateAccountBalanceInReport(
			List<GodlSmithRegisterAmountModel> listofGodlSmithRegisterAmountModel,
			List<Map<String, Object>> summaryDetailsMap, boolean summaryReport, BigDecimal openingAmount,
			boolean showAmount, boolean retailorReport) {
		Map<String, Object> newMap = new HashMap<String, Object>();

		for (GodlSmithRegisterAmountModel amountModel : listofGodlSmithRegisterAmountModel) {
			boolean amountFlag = false;
			for (Map<String, Object> map : summaryDetailsMap) {
				// Summary rows are matched on goldSmithCode, and every matching row is updated
				// because there is no break. Opening and closing amounts are negated and issue and
				// receipt amounts are made absolute, with the same value written to the Net, Gross
				// and Fine columns. For example, an opening amount of 1000 becomes -1000 and an
				// issue of -300 becomes 300.
				if (summaryReport && map.containsKey("goldSmithCode")
						&& amountModel.getGoldSmithCode() == Integer.valueOf(map.get("goldSmithCode").toString())) {
					map.put("opNetAmount", amountModel.getOpeningAmount().negate());
					map.put("opGrossAmount", amountModel.getOpeningAmount().negate());
					map.put("opFineAmount", amountModel.getOpeningAmount().negate());

					map.put("issueNetAmount", amountModel.getIssueAmount().abs());
					map.put("issueGrossAmount", amountModel.getIssueAmount().abs());
					map.put("issueFineAmount", amountModel.getIssueAmount().abs());

					map.put("receiptNetAmount", amountModel.getReceiptAmount().abs());
					map.put("receiptGrossAmount", amountModel.getReceiptAmount().abs());
					map.put("receiptFineAmount", amountModel.getReceiptAmount().abs());

					map.put("closingNetAmount", amountModel.getClosingBalance().negate());
					map.put("closingGrossAmount", amountModel.getClosingBalance().negate());
					map.put("closingFineAmount", amountModel.getClosingBalance().negate());

				} else if (!summaryReport && map.containsKey("documentOwnCode")
						&& amountModel.getDocumentOwnCode() == Long.valueOf(map.get("documentOwnCode").toString())) {
					amountFlag = true;
					// Goldsmith reports put issue in debit and receipt in credit, while retailer
					// reports swap them. The break stops at the first row with a matching
					// documentOwnCode, so later duplicates are left unchanged.
					if (!retailorReport) {
						map.put("debit", amountModel.getIssueAmount().abs());
						map.put("credit", amountModel.getReceiptAmount().abs());
					} else {
						map.put("debit", amountModel.getReceiptAmount().abs());
						map.put("credit", amountModel.getIssueAmount().abs());
					}

					openingAmount = openingAmount.add(amountModel.getOpeningAmount());
					break;
				}

			}
		}
		// When showAmount is set, each model whose account name is exactly "New" (case-sensitive)
		// becomes a new row, using the same debit and credit swap as detail rows.
		if (showAmount) {
			for (GodlSmithRegisterAmountModel amountModel : listofGodlSmithRegisterAmountModel) {
				if (amountModel.getAccountName().compareTo("New") == 0) {
					newMap = new HashMap<String, Object>();

					newMap.put("date", amountModel.getDate());
					newMap.put("docNo", amountModel.getDocNo());
					newMap.put("particular", amountModel.getParticular());
					newMap.put("newRecord", amountModel.getAccountName());
					newMap.put("documentOwnCode", amountModel.getDocumentOwnCode());

					if (!retailorReport) {
						newMap.put("debit", amountModel.getIssueAmount().abs());
						newMap.put("credit", amountModel.getReceiptAmount().abs());
					} else {
						newMap.put("debit", amountModel.getReceiptAmount().abs());
						newMap.put("credit", amountModel.getIssueAmount().abs());
					}
					// Rows are appended at the end; in summary mode this runs before the Total row
					// is added, so they appear above it.
					summaryDetailsMap.add(newMap);
				}
			}
		}
		return summaryDetailsMap;
	}
	
    
}
