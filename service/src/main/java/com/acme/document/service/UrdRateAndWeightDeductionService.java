/*
 * Declares a single operation that maps one input view model to BigDecimal results keyed by name.
 */
package com.acme.document.service;

import com.acme.document.core.model.InputForUrdRateAndWeightDeductionVm;

import java.math.BigDecimal;
import java.util.Map;

public interface UrdRateAndWeightDeductionService {
	
	public Map<String, BigDecimal> getDuductedWieghtAndRate(InputForUrdRateAndWeightDeductionVm input);

}
