/*
 * Checks a document against the accounting lines of the current tenant and company. Apart from the
 * cash total, each check reports problems by appending text to the caller's message list instead
 * of throwing, so one call can collect several problems. billToBillValidation delegates to
 * getAdjustmentList for cancel, delete and modify.
 */
package com.acme.accounting.service;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.core.customenum.OperationType;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AccountValidationImpl extends BaseTransactionServiceForAccount implements AccountValidation {

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Override
	public BigDecimal getCashAmtFromAccTran(int accountCode, String excludedOwnCodes, LocalDate date, int receiptOrPayment) {
		// The comma-separated own codes are parsed, skipping blanks; "12, ,15" gives 12 and 15. A
		// non-numeric entry throws NumberFormatException.
		List<Long> excluded = new ArrayList<>();
		for (String code : excludedOwnCodes.split(",")) {
			if (!code.trim().isEmpty()) {
				excluded.add(Long.valueOf(code.trim()));
			}
		}
		// The 0 keeps the "not in" list from ever being empty, including when excludedOwnCodes is
		// an empty text.
		excluded.add(0L);
		// A value of 2 selects positive amounts; any other value selects negative ones. Cancelled
		// lines are not counted.
		Number total = (Number) AccountingSupport.tenant(accountingDataRepository.createQuery("select sum(amount) from AccountsTransactionEntity"
				+ " where accountCode = :accountCode and documentDate = :date and documentOwnCode not in (:excluded)"
				+ (receiptOrPayment == 2 ? " and amount > 0" : " and amount < 0")
				+ " and cancelflag = false and tenantCode = :tenantCode and compCode = :compCode"), accountingDataRepository.getTenantIdentity())
				.setParameter("accountCode", accountCode).setParameter("date", date).setParameterList("excluded", excluded).uniqueResult();
		// No matching rows gives zero. Otherwise the absolute value is rounded half up to two
		// places; a sum of -1234.567 becomes 1234.57.
		return total == null ? BigDecimal.ZERO : BigDecimal.valueOf(Math.abs(total.doubleValue())).setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	@Override
	public void chequeDuplicationValidation(long documentOwnCode, int ourChequeMasterCode, long chequeNo, int ourBankCode,
			OperationType action, List<String> messages) {
		// Nothing is checked for cheque 0, or when the document is being deleted or cancelled.
		if (chequeNo == 0 || action == OperationType.DELETE || action == OperationType.CANCEL) {
			return;
		}
		// A cheque counts as already issued when a live line and a live instrument of another
		// document use the same cheque number, our bank and our cheque master.
		List<?> documents = AccountingSupport.tenant(accountingDataRepository.createQuery("select distinct a.documentSeries, a.documentNo"
				+ " from AccountsTransactionEntity a, InstrumentDetailsEntity i where i.transactionOwnCode = a.ownCode"
				+ " and i.chequeNo = :chequeNo and i.ourBankCode = :bank and i.ourChequeMasterCode = :chequeMaster"
				+ " and a.documentOwnCode <> :documentOwnCode and a.cancelflag = false and i.cancelFlag = false"
				+ " and a.tenantCode = :tenantCode and a.compCode = :compCode"), accountingDataRepository.getTenantIdentity())
				.setParameter("chequeNo", chequeNo).setParameter("bank", ourBankCode).setParameter("chequeMaster", ourChequeMasterCode)
				.setParameter("documentOwnCode", documentOwnCode).list();
		// Each other document is reported once, as series-number.
		for (Object document : documents) {
			Object[] row = (Object[]) document;
			messages.add("Cheque No " + chequeNo + " is already issued in document " + row[0] + "-" + row[1]);
		}
	}

	@Override
	public void billToBillValidation(long documentOwnCode, OperationType action, List<String> messages) {
		// Only cancel, delete and modify are checked; for other actions the list is left
		// unchanged.
		if (action == OperationType.CANCEL || action == OperationType.DELETE || action == OperationType.MODIFY) {
			getAdjustmentList(documentOwnCode, messages);
		}
	}

	@Override
	public void getAdjustmentList(long documentOwnCode, List<String> messages) {
		// r links a line of this document (a, through referenceOwnCode) to a line b of another
		// document that adjusts it (through transactionOwnCode). Adjustments and lines b that are
		// cancelled are ignored.
		List<?> rows = AccountingSupport.tenant(accountingDataRepository.createQuery("select distinct b.documentSeries, b.documentNo"
				+ " from ReferencesAdjustmentEntity r, AccountsTransactionEntity a, AccountsTransactionEntity b"
				+ " where r.referenceOwnCode = a.ownCode and r.transactionOwnCode = b.ownCode and a.documentOwnCode = :documentOwnCode"
				+ " and b.documentOwnCode <> :documentOwnCode and r.cancelflag = false and b.cancelflag = false"
				+ " and a.tenantCode = :tenantCode and a.compCode = :compCode"), accountingDataRepository.getTenantIdentity())
				.setParameter("documentOwnCode", documentOwnCode).list();
		for (Object row : rows) {
			Object[] values = (Object[]) row;
			messages.add("Bill of this document is adjusted in document " + values[0] + "-" + values[1]);
		}
	}
}
