/*
 * Declares the supplier quotation amount calculation, which reports problems through a list of
 * validation messages, and a lookup of a master's issue and receipt reference settings.
 */
package com.acme.document.service;

import com.acme.common.service.model.CalculateQuotationInputViewModel;
import com.acme.common.service.model.SupplierQuotationValuesViewModel;

import java.util.List;
import java.util.Map;

public interface SupplierQuotationCalculation {
	public SupplierQuotationValuesViewModel calculateQuotationwiseAmount(
			CalculateQuotationInputViewModel calculateQuotationInputViewModel, List<String> validationMsgs);

	public Map<String, Object> getSupplierInfoForIssRecRef(int masterCode);
}
