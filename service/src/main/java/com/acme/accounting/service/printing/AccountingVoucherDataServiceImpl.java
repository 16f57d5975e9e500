/*
 * Reads and updates accounting data for voucher and cheque printing. Every query goes through
 * query, which binds the document code plus the tenant and company from the repository's tenant
 * identity, so each HQL text here names :documentOwnCode, :tenantCode and :compCode. Debit and
 * credit totals split amounts by sign, show both as positive values and round them half up to two
 * decimals. Only the payee update writes, inside a read-write transaction of the accounting
 * transaction manager.
 */
package com.acme.accounting.service.printing;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.accounting.service.BaseTransactionServiceForAccount;
import com.acme.common.core.component.TenantIdentity;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AccountingVoucherDataServiceImpl extends BaseTransactionServiceForAccount implements AccountingVoucherDataService {

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	/**
	 * Binds the parameters every query here shares; callers add their own parameters on the
	 * returned query.
	 */
	private Query query(String hql, long documentOwnCode) {
		TenantIdentity tenant = accountingDataRepository.getTenantIdentity();
		return accountingDataRepository.createQuery(hql).setParameter("documentOwnCode", documentOwnCode)
				.setParameter("tenantCode", tenant.getTenantCode()).setParameter("compCode", tenant.getCompCode());
	}

	@Override
	@Transactional(value = "transactionManagerForAccount", readOnly = false, rollbackFor = Exception.class)
	public void updatePayeeNameForChequePrinting(long documentOwnCode, long paymentDetailOwnCode, String payeeName) {
		// Only instruments with a nonzero cheque number change. A payment code of 0 updates the
		// cheques of every payment of the document; otherwise only cheques whose referenceOwnCode
		// matches are updated.
		query("update InstrumentDetailsEntity set narration = :payee where chequeNo <> 0 and (referenceOwnCode = :payment or :payment = 0)"
				+ " and transactionOwnCode in (select ownCode from AccountsTransactionEntity where documentOwnCode = :documentOwnCode"
				+ " and tenantCode = :tenantCode and compCode = :compCode)", documentOwnCode).setParameter("payee", payeeName)
				.setParameter("payment", paymentDetailOwnCode).executeUpdate();
	}

	@Override
	public List<VoucherChequeDetails> getAccountsDebitCredit(long documentOwnCode) {
		List<VoucherChequeDetails> result = new ArrayList<>();
		// Lines are grouped by account and ordered by the lowest ownCode among each account's
		// lines. For example, lines of 500 and -200 on one account give a debit of 500.00 and a
		// credit of 200.00.
		for (Object row : query("select a.accountCode, m.name, sum(case when a.amount > 0 then a.amount else 0 end),"
				+ " sum(case when a.amount < 0 then -a.amount else 0 end) from AccountsTransactionEntity a, AccountsMasterEntity m"
				+ " where m.masterCode = a.accountCode and m.tenantCode = a.tenantCode and m.compCode = a.compCode"
				+ " and a.documentOwnCode = :documentOwnCode and a.cancelflag = false and a.tenantCode = :tenantCode and a.compCode = :compCode"
				+ " group by a.accountCode, m.name order by min(a.ownCode)", documentOwnCode).list()) {
			Object[] values = (Object[]) row;
			VoucherChequeDetails details = new VoucherChequeDetails();
			details.setAccountCode(((Number) values[0]).intValue());
			details.setAccountName((String) values[1]);
			// The sums pass through double before becoming BigDecimal, then are rounded half up to
			// two places.
			details.setDebitAmount(BigDecimal.valueOf(((Number) values[2]).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
			details.setCreditAmount(BigDecimal.valueOf(((Number) values[3]).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.add(details);
		}
		return result;
	}

	@Override
	public BigDecimal getSumOfAmount(long documentOwnCode, long voucherOwnCode) {
		// Only positive amounts count. With no such line the sum is null, and zero is returned.
		Number total = (Number) query("select sum(amount) from AccountsTransactionEntity where documentOwnCode = :documentOwnCode"
				+ " and voucherOwnCode = :voucherOwnCode and amount > 0 and cancelflag = false and tenantCode = :tenantCode"
				+ " and compCode = :compCode", documentOwnCode).setParameter("voucherOwnCode", voucherOwnCode).uniqueResult();
		return total == null ? BigDecimal.ZERO : BigDecimal.valueOf(total.doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	@Override
	public List<BillToBillRefDetailsModel> fillBillToBillReferenceDetails(long documentOwnCode, int lineItemBlockNo, int lineItemNo) {
		List<BillToBillRefDetailsModel> result = new ArrayList<>();
		// Joins each live adjustment of the line to the transaction it references: b supplies the
		// bill's series, number, date and amount, and r supplies the amount adjusted.
		for (Object row : query("select r.referenceOwnCode, b.documentSeries, b.documentNo, b.documentDate, b.amount, r.amount"
				+ " from ReferencesAdjustmentEntity r, AccountsTransactionEntity a, AccountsTransactionEntity b"
				+ " where r.transactionOwnCode = a.ownCode and b.ownCode = r.referenceOwnCode and a.documentOwnCode = :documentOwnCode"
				+ " and a.lineItemBlockNo = :block and a.lineItemNo = :line and r.cancelflag = false"
				+ " and a.tenantCode = :tenantCode and a.compCode = :compCode", documentOwnCode).setParameter("block", lineItemBlockNo)
				.setParameter("line", lineItemNo).list()) {
			Object[] values = (Object[]) row;
			BillToBillRefDetailsModel model = new BillToBillRefDetailsModel();
			model.setReferenceOwnCode(((Number) values[0]).longValue());
			// Series and number are joined with a hyphen, so series A and number 12 give A-12.
			model.setReferenceNo(values[1] + "-" + values[2]);
			model.setReferenceDate((LocalDate) values[3]);
			// Both the bill amount and the adjusted amount are stored without sign.
			model.setBillAmount(Math.abs(((Number) values[4]).doubleValue()));
			model.setAdjustedAmount(Math.abs(((Number) values[5]).doubleValue()));
			result.add(model);
		}
		return result;
	}
}
