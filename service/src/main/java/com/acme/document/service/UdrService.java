/*
 * Declares report operations: looking up column details by module and form type, building insert
 * queries from caller-supplied StringBuilders, reading report main info, and producing
 * product-group clauses. It also declares row blanking driven by a conditional expression and
 * resolving a column value from a result list. No behaviour lives here.
 */
package com.acme.document.service;

import com.acme.common.service.UdrReportColumnsFiltersForInvAccSums;

import java.util.List;
import java.util.Map;

public interface UdrService {

	/**
	 * This method is used to get Columns Details of a module by moduleCode with
	 * DirectReportType
	 */
	public List<UdrReportColumnsFiltersForInvAccSums> getColumnDetails(int moduleCode, int formType);

	public Map<String, Object> makeInsertQuery1(StringBuilder sucessQuery, int moduleCode, String param,
			StringBuilder selectQuery);

	public Map<String, Object> makeInsertQuery2(StringBuilder sucessQuery, int moduleCode, String param,
			StringBuilder selectQuery);

	public Map<String, Object> getReportMainInfo(int moduleCode) ;
	
	public String getProductGroupClassificationClause(Map<String, Object> reportMainInfo);

	String getProductGroupClassificationClauseForSumOfLineItem();

	boolean blankReportRowByResolvingCaonditionalExpression(Map<String, Object> reportMainInfo,
			List<Map<String, Object>> resultList, final int currentRowIndex, final List<Map<String, Object>> sumResultList, final String resolvingExpression);

	public Object getResolvedValue(List<Map<String, Object>> resultList, String columnName, Object defaultValueIfSrrNo);
}
