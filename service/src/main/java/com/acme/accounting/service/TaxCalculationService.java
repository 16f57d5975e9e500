package com.acme.accounting.service;

import com.acme.common.core.accounts.AccountsTransactionEntity;

import java.util.List;
import java.util.Map;

/**
 * Indirect tax (GST) entries of vouchers.
 */
public interface TaxCalculationService {

	/**
	 * The tax lines for the voucher's lines that carry a tax type: state and central tax when the party state ("stCode")
	 * is the line's state, else integrated tax, plus cess; posted to the input, output ("takeOPAc") or reverse charge
	 * ("isReverse") accounts of the tax type. With inclusive tax the line amounts are reduced to their taxable part.
	 */
	List<AccountsTransactionEntity> calculateAndReturnTaxEntriesForVoucher(List<AccountsTransactionEntity> lines,
			boolean calculateInclusiveTax, Map<String, Object> requestMap);
}
