/*
 * Declares a lookup that returns sale stone value rows as maps.
 */
package com.acme.document.service;

import java.util.List;
import java.util.Map;

public interface SaleStoneValueGenerationService {
	List<Map<String,Object>> getSaleStoneValueData(Map<String,Object> param);
}
