/*
 * Declares the lookup that turns a format variable name into the value written in its place, given
 * the bean, the record index and the counter maps.
 */
package com.acme.document.service.barcodePrinting;

import com.acme.common.service.model.BarcodePrintingDataBean;

import java.util.Map;

public interface ReplaceVariableValueService {

	public Object replaceBarcodeVariableWithValue(BarcodePrintingDataBean varMap, String varName, int itr, int stone,
			int multistone, Map<String, Object> stoneCountersMap, Map<String, Object> diamondCountersMap,
			Map<String, Object> colorStoneMap, Map<String, Object> multiMetalMap, int multipleForStone);
	
}
