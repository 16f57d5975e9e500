/*
 * Builds GST tax lines for a voucher's lines. Each line with a nonzero tax type is looked up
 * against its tax type and a tax account set, preferring the set of the line's state; a line
 * lacking either is skipped. Same state, or an unknown state, yields state and central tax lines;
 * otherwise it yields one integrated tax line, followed by a cess line. add copies the voucher
 * identity from the source line and drops any tax that rounds to zero. With inclusive tax, the
 * source lines themselves are changed in place.
 */
package com.acme.accounting.service;

import com.acme.accounting.core.persistence.IndirectTaxAccounts;
import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.core.accounts.AccountsTransactionEntity;
import com.acme.commons.core.accountmasters.IndirectTaxTypeMasterEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaxCalculationServiceImpl extends BaseTransactionServiceForAccount implements TaxCalculationService {

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Override
	public List<AccountsTransactionEntity> calculateAndReturnTaxEntriesForVoucher(List<AccountsTransactionEntity> lines,
			boolean calculateInclusiveTax, Map<String, Object> requestMap) {
		List<AccountsTransactionEntity> taxLines = new ArrayList<>();
		int partyState = AccountingSupport.integer(requestMap.get("stCode"));
		boolean output = Boolean.TRUE.equals(requestMap.get("takeOPAc"));
		boolean reverse = Boolean.TRUE.equals(requestMap.get("isReverse"));
		for (AccountsTransactionEntity line : lines) {
			if (line.getTaxtypeCode() == 0) {
				continue;
			}
			IndirectTaxTypeMasterEntity type = (IndirectTaxTypeMasterEntity) AccountingSupport.tenant(accountingDataRepository.createQuery(
					"from IndirectTaxTypeMasterEntity where masterCode = :code and tenantCode = :tenantCode and compCode = :compCode"),
					accountingDataRepository.getTenantIdentity()).setParameter("code", line.getTaxtypeCode()).uniqueResult();
			// Account sets of the tax type are ordered so that one whose stateCode equals the
			// line's state comes first. setMaxResults(1) then takes that set, or another live set
			// when none matches.
			IndirectTaxAccounts accounts = (IndirectTaxAccounts) AccountingSupport.tenant(accountingDataRepository.createQuery(
					"from IndirectTaxAccounts where taxTypeCode = :code and cancelFlag = false and id.tenantCode = :tenantCode"
							+ " and id.compCode = :compCode order by case when stateCode = :state then 0 else 1 end"),
					accountingDataRepository.getTenantIdentity()).setParameter("code", line.getTaxtypeCode())
					.setParameter("state", line.getStateCode()).setMaxResults(1).uniqueResult();
			if (type == null || accounts == null) {
				continue;
			}
			// A zero party state or line state counts as the same state, so missing state data
			// yields state and central tax, never integrated tax.
			boolean sameState = partyState == 0 || line.getStateCode() == 0 || partyState == line.getStateCode();
			double rate = sameState ? type.getStateTaxPer() + type.getCentralTaxPer() : type.getInterStateTax();
			// Inclusive amounts are taken back to their taxable part by dividing by 100 plus the
			// full rate, cess included. For example, 1180 with 9 + 9 and no cess gives 1180 * 100
			// / 118 = 1000.00.
			double taxable = calculateInclusiveTax ? round(line.getAmount() * 100 / (100 + rate + type.getCessPer())) : line.getAmount();
			if (calculateInclusiveTax) {
				// The source line's amount is overwritten with its taxable part, so running
				// inclusive tax again on the same lines would reduce them a second time.
				line.setAmount(taxable);
			}
			// Taxable amounts are stored as absolute values, while the line amount keeps its sign.
			line.setTaxableAmount(Math.abs(taxable));
			if (sameState) {
				// Reverse charge picks the reverse state and central accounts ahead of output or
				// input. Integrated tax and cess below choose only between output and input.
				add(taxLines, line, taxable, type.getStateTaxPer(), reverse ? accounts.getReverseStaxAccountCode()
						: output ? accounts.getOutputStaxAccountCode() : accounts.getInputStaxAccountCode(), 1);
				add(taxLines, line, taxable, type.getCentralTaxPer(), reverse ? accounts.getReverseCtaxAccountCode()
						: output ? accounts.getOutputCtaxAccountCode() : accounts.getInputCtaxAccountCode(), 2);
			} else {
				add(taxLines, line, taxable, type.getInterStateTax(), output ? accounts.getOutputItaxAccountCode()
						: accounts.getInputItaxAccountCode(), 3);
			}
			add(taxLines, line, taxable, type.getCessPer(), output ? accounts.getOutputCessAccountCode() : accounts.getInputCessAccountCode(), 4);
		}
		return taxLines;
	}

	private void add(List<AccountsTransactionEntity> taxLines, AccountsTransactionEntity line, double taxable, double percent,
			int accountCode, int part) {
		// The tax keeps the sign of the taxable amount, so -1000 at 9% gives -90.00, while
		// taxAmount stores the absolute value.
		double tax = round(taxable * percent / 100);
		// A rate of zero, or a tax that rounds to zero, adds no line.
		if (tax == 0) {
			return;
		}
		AccountsTransactionEntity taxLine = new AccountsTransactionEntity();
		taxLine.setTenantCode(line.getTenantCode());
		taxLine.setCompCode(line.getCompCode());
		taxLine.setApplicationCode(line.getApplicationCode());
		taxLine.setInstallationCode(line.getInstallationCode());
		taxLine.setDocumentOwnCode(line.getDocumentOwnCode());
		taxLine.setDocumentDate(line.getDocumentDate());
		taxLine.setDocumentSeries(line.getDocumentSeries());
		taxLine.setDocumentNo(line.getDocumentNo());
		taxLine.setVoucherOwnCode(line.getVoucherOwnCode());
		taxLine.setVoucherMasterCode(line.getVoucherMasterCode());
		taxLine.setVoucherTypeCode(line.getVoucherTypeCode());
		taxLine.setVoucherSeries(line.getVoucherSeries());
		taxLine.setVoucherNo(line.getVoucherNo());
		taxLine.setLineItemBlockNo(line.getLineItemBlockNo());
		taxLine.setLineItemNo(line.getLineItemNo());
		taxLine.setLocationCode(line.getLocationCode());
		// The tax line posts to the tax account, while taxCalcAccountCode keeps the account of the
		// source line the tax was worked out from.
		taxLine.setAccountCode(accountCode);
		taxLine.setTaxCalcAccountCode(line.getAccountCode());
		taxLine.setTaxtypeCode(line.getTaxtypeCode());
		taxLine.setStateCode(line.getStateCode());
		taxLine.setTaxableAmount(Math.abs(taxable));
		taxLine.setTaxAmount(Math.abs(tax));
		// Parts 1 to 3 fill the state, central and integrated tax fields; any other part fills
		// cess.
		if (part == 1) {
			taxLine.setStateTax(tax);
			taxLine.setStateTaxPer(percent);
		} else if (part == 2) {
			taxLine.setCentralTax(tax);
			taxLine.setCentralTaxPer(percent);
		} else if (part == 3) {
			taxLine.setInterStateTax(tax);
			taxLine.setInterStateTaxPer(percent);
		} else {
			taxLine.setCessAmount(tax);
			taxLine.setCessPer(percent);
		}
		taxLine.setAmount(tax);
		taxLine.setVoucherNarration(line.getVoucherNarration());
		taxLines.add(taxLine);
	}

	/**
	 * Rounds half up to two decimal places.
	 */
	private static double round(double value) {
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}
}
