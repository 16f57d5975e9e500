package com.acme.hr.service;

import java.util.List;
import java.util.Map;

/**
 * Salesman commission data kept in the HR engine.
 */
public interface SalesmanCommCalHRService {

	/**
	 * Stores, per document line of the rows (docOwnCode, lineItemNo, branchCode, commGrp, attrCode, attrVal), the values of up to
	 * three attributes of attrList ("attrCode") for the month and year, replacing what the documents had for that month.
	 */
	void insertAttrDocValues(List<Map<String, Object>> documentAttributes, List<Map<String, Object>> attrList, int month, int year,
			List<String> errorMessages);
}
