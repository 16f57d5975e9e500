package com.acme.accounting.service;

import java.util.Map;

/**
 * Indirect tax types and their accounts.
 */
public interface IndirectTaxAccountAndTypeService {

	/** Rates of the tax type used for GST on advances: "stateTaxPer", "centralTaxPer", "interStateTax", "cessPer"; empty when none. */
	Map<String, Object> getGSTonAdvanceInfo(int taxTypeCode);
}
