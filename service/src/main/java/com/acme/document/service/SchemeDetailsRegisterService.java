package com.acme.document.service;

import java.util.List;
import java.util.Map;

/**
 * Interface to define methods for the scheme details register report
 *
 */
public interface SchemeDetailsRegisterService {

	/**
	 * Turns the raw query rows into the rows printed on the register.
	 */
	public List<Map<String, Object>> getResultListToPrintReport(List<Map<String, Object>> resultList);
	
}
