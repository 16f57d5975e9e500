/*
 * Declares a goldsmith register report that returns its rows as maps, built from a criteria map.
 */
package com.acme.document.service.scmservice;

import java.util.List;
import java.util.Map;

public interface GoldSmithRegisterReportService {

	public List<Map<String, Object>> genrateGoldSmithReport(Map<String, Object> pcriteria, boolean pitemWise,
												List<String> plistOfErrorMessages, boolean psummary);
}
