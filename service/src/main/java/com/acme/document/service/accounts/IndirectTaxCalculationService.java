/*
 * Declares a tax calculation from TaxCalculationInputViewModel, void adjustments over lists of
 * VoucherInventoryViewModel, and a TCS check that returns an output model.
 */
package com.acme.document.service.accounts;

import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.service.model.document.TaxCalculationInputViewModel;
import com.acme.document.service.model.document.TaxCalculationOutputViewModel;
import com.acme.document.service.model.document.TcsCalculationInputViewModel;
import com.acme.document.service.model.document.TcsCalculationOutputViewModel;

import java.util.List;

public interface IndirectTaxCalculationService 
{
	/**
	 * Declares the checked CloneNotSupportedException, so every caller must catch or rethrow it.
	 */
	public List<TaxCalculationOutputViewModel> calculateAndReturnIndirectTax(TaxCalculationInputViewModel taxCalculationInputViewModel, boolean saveGSTX) throws CloneNotSupportedException;
	
	/**
	 * Both bifurcate methods return void and take a document exchange rate and a tax exchange
	 * rate, so any result is written into the passed inventory models.
	 */
	public void bifurcateAmountInInventoryModel(List<VoucherInventoryViewModel> listOfVoucherInventoryViewModel, double docExchangeRate, double taxExchageRate);
	
	public void bifurcateAmountInInventoryModelWhileSave(List<VoucherInventoryViewModel> listOfVoucherInventoryViewModel, double docExchangeRate, double taxExchageRate);

	public void updateLabourChargesItemDetails(List<VoucherInventoryViewModel> listOfVoucherInventoryViewModel);
	
	public TcsCalculationOutputViewModel checkAndCalculateTCSAmount(TcsCalculationInputViewModel tcsCalculationInputViewModel, List<String> listOfError);
}
