/*
 * Declares a discount calculation for item-type-wise input and a yes-or-no check on a date range.
 */
package com.acme.document.service;

import com.acme.document.data.model.DateRangeValidationInputVM;
import com.acme.document.data.model.ItemTypewiseDiscountInputVM;

import java.util.Map;

public interface ItemTypewiseDiscountService {
	Map<String, Object> calculateDiscount(ItemTypewiseDiscountInputVM inputVM);

	boolean checkDates(DateRangeValidationInputVM inputVM);
}
