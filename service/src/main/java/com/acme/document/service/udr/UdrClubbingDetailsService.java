/*
 * Declares how a clubbing query string is built from column and filter maps.
 */
package com.acme.document.service.udr;

import java.util.List;
import java.util.Map;

public interface UdrClubbingDetailsService {

	String getQueryForUdrClubbingDeatis(List<Map<String, Object>> columnList,
			List<Map<String, Object>> filterList);

}
