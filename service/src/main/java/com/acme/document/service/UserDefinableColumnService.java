/*
 * Declares column and filter lookups keyed by an int report or document type code, most also
 * taking a tenant code and two a user code; they return lists of string-keyed maps, a list of
 * names or StringBuilder filter text.
 */
package com.acme.document.service;

import com.acme.document.service.model.reportUdr.FilterAndColumnCombineViewModel;

import java.util.List;
import java.util.Map;

public interface UserDefinableColumnService {

	List<Map<String, Object>> getSelectedColumnDetailsOfReport(int reportCode, int tenantCode);

	List<String> getColumnsNameList(int reportCode);

	StringBuilder getOperatorWiseFilterString(int documentTypeCode, Map<String, Object> filter, int tenantCode, int userCode);

	StringBuilder getOperatorWiseFilterStringUsingViewModel(int documentTypeCode, FilterAndColumnCombineViewModel filter, int tenantCode);

	/**
	 * tenantCode is a boxed Integer here, unlike the int in every sibling method, so the signature
	 * accepts null.
	 */
	List<Map<String, Object>> getColumnDetails(int reportCode, Integer tenantCode, int userCode);

	List<Map<String, Object>> getComponantWiseCoulmnDetails(int reportCode, List<Integer> filterCodeList, int tenantCode);

}
