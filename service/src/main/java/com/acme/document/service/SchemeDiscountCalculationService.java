/*
 * Contract for computing a scheme's discount over a list of item codes.
 */
package com.acme.document.service;

import java.util.List;

public interface SchemeDiscountCalculationService {

	Double getDiscountAmount(int schemeCode, Double discountAmount, List<Integer> itemsCodeList);

	
}
