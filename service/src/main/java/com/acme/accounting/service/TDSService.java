package com.acme.accounting.service;

import com.acme.accounting.service.model.TDSModel;

import java.util.List;
import java.util.Map;

/**
 * Works out TDS.
 */
public interface TDSService {

	/**
	 * TDS on "amount" for "accountCode": section and constitution from the request ("sectionCode", "constitutionCode")
	 * or the account, the slab reached by the amount, the rate without PAN when "panNo" and the account have none.
	 */
	TDSModel tdsCalculationProcess(Map<String, Object> requestMap, List<String> errorMessages);
}
