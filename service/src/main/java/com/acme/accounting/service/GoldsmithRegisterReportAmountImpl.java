/*
 * Builds goldsmith register rows from accounting lines with one native SQL query. Rows are per
 * account in summary mode, or per account and document in detail mode. Each row carries an opening
 * balance from earlier lines, positive amounts as issues, negative amounts as receipts, and a
 * closing balance. Missing dates add an error message and return an empty list. In detail mode,
 * the loop carries each row's closing balance into the next row's opening for the same account.
 */
package com.acme.accounting.service;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.commons.core.accountmasters.GodlSmithRegisterAmountModel;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GoldsmithRegisterReportAmountImpl extends BaseTransactionServiceForAccount implements GoldsmithRegisterReportAmount {

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Override
	public List<GodlSmithRegisterAmountModel> getGoldSmithWiseAmount(Map<String, Object> requestMap, boolean summaryReport,
			boolean retailerReport, List<String> errorMessages) {
		// Dates may arrive as date objects or as text in yyyy-MM-dd or dd/MM/yyyy form. A missing
		// account code gives 0, which selects all goldsmith accounts.
		LocalDate fromDate = AccountingSupport.date(requestMap.get("fromDate"));
		LocalDate toDate = AccountingSupport.date(requestMap.get("toDate"));
		int accountCode = AccountingSupport.integer(requestMap.get("accountCode"));
		if (fromDate == null || toDate == null) {
			errorMessages.add("From date and to date are required");
			return new ArrayList<>();
		}
		// A correlated subquery sums all uncancelled amounts of the same account before the from
		// date, giving 0 when there are none. In detail mode every row of an account gets this
		// same figure, and the loop below replaces it after the first row.
		String opening = "coalesce((select sum(o.Amount) from accounts_transaction o where o.AccountCode = a.AccountCode"
				+ " and o.TenantCode = a.TenantCode and o.CompCode = a.CompCode and o.Cancelflag = 0 and o.DocumentDate < :fromDate), 0)";
		// Summary mode selects the constants 0, null, '' and '' for the document columns, so both
		// modes return nine columns at the positions read below. Without an account code, the
		// query keeps the subcontractor codes with the given retailer flag. Their schema name is
		// the part of the SCM JDBC URL after its last slash.
		Query query = AccountingSupport.tenant(accountingDataRepository.createSQLQuery("select a.AccountCode, m.Name, "
				+ (summaryReport ? "0, null, '', ''" : "a.DocumentOwnCode, a.DocumentDate, concat(a.DocumentSeries, '-', a.DocumentNo), max(a.VoucherNarration)")
				+ ", " + opening + ", sum(case when a.Amount > 0 then a.Amount else 0 end), sum(case when a.Amount < 0 then a.Amount else 0 end)"
				+ " from accounts_transaction a join account_master m on m.TenantCode = a.TenantCode and m.CompCode = a.CompCode"
				+ " and m.MasterCode = a.AccountCode where a.DocumentDate between :fromDate and :toDate and a.Cancelflag = 0"
				+ (accountCode != 0 ? " and a.AccountCode = :accountCode" : " and a.AccountCode in (select s.SubContractorCode from "
						+ MasterCommonDataSourceService.getDatabaseJdbcUrlForSProgramKey("JDBC_URL_FOR_SCM").replaceAll(".*/", "")
						+ ".subcontractor_issue_receipt s where s.TenantCode = a.TenantCode and s.CompCode = a.CompCode and s.RetailorFlag = :retailer)")
				+ " and a.TenantCode = :tenantCode and a.CompCode = :compCode"
				+ " group by a.AccountCode" + (summaryReport ? "" : ", a.DocumentOwnCode") + " order by a.AccountCode"
				+ (summaryReport ? "" : ", a.DocumentDate, a.DocumentOwnCode")), accountingDataRepository.getTenantIdentity())
				.setParameter("fromDate", fromDate.toString()).setParameter("toDate", toDate.toString());
		// Only the parameter that the chosen branch wrote into the SQL is bound.
		if (accountCode != 0) {
			query.setParameter("accountCode", accountCode);
		} else {
			query.setParameter("retailer", retailerReport);
		}
		List<GodlSmithRegisterAmountModel> result = new ArrayList<>();
		// running holds the last closing balance, and runningCode holds the account it belongs to.
		BigDecimal running = null;
		int runningCode = 0;
		for (Object row : query.list()) {
			Object[] v = (Object[]) row;
			GodlSmithRegisterAmountModel model = new GodlSmithRegisterAmountModel();
			model.setGoldSmithCode(((Number) v[0]).intValue());
			model.setAccountName(v[1] == null ? "" : v[1].toString());
			model.setDocumentOwnCode(((Number) v[2]).longValue());
			// In summary mode the selected date is null, so the row's date is null.
			model.setDate(AccountingSupport.date(v[3]));
			model.setDocNo(v[4] == null ? "" : v[4].toString());
			model.setParticular(v[5] == null ? "" : v[5].toString());
			int rowCode = ((Number) v[0]).intValue();
			// Example in detail mode: account 7 opens at 100. A document with an issue of 50 and a
			// receipt of -30 closes at 120. The next document of account 7 then opens at 120
			// instead of the SQL opening. A new account code goes back to its SQL opening.
			model.setOpeningAmount(!summaryReport && running != null && runningCode == rowCode ? running
					: AccountingSupport.decimal(v[6]));
			model.setIssueAmount(AccountingSupport.decimal(v[7]));
			model.setReceiptAmount(AccountingSupport.decimal(v[8]));
			// Receipts are sums of negative amounts, so adding them lowers the balance.
			model.setClosingBalance(model.getOpeningAmount().add(model.getIssueAmount()).add(model.getReceiptAmount()));
			result.add(model);
			running = model.getClosingBalance();
			runningCode = rowCode;
		}
		return result;
	}
}
