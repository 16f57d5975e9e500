/*
 * Declares one rate calculation on a SalesUrdRateModel, collecting messages in the passed error
 * list.
 */
package com.acme.document.service;

import com.acme.document.service.model.document.SalesUrdRateModel;

import java.util.List;

public interface CalculateSalesUrdRate {
	public SalesUrdRateModel getSalesUrdRate(SalesUrdRateModel salesUrdRateModel, List<String> errors);
}
