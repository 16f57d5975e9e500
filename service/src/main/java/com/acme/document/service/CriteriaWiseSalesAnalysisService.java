/*
 * Declares the two entry points of the criteria-wise sales report. One takes a raw request map;
 * the other takes parsed dates, bill type, branch, prebuilt HQL fragments and range bounds. Both
 * return one map per document.
 */
package com.acme.document.service;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface CriteriaWiseSalesAnalysisService 
{
	public List<Map<String,Object>> getCriteriaWiseSalesAnalysis(Map<String, Object> requestMap);
	public List<Map<String,Object>> getCriteriaWiseSalesAnalysis(LocalDate fromDocumentDate,LocalDate toDocumentDate,StringBuilder queryStr,int billType,
	int branchCode,StringBuilder queryString1,StringBuilder queryString2,List<String> condition,BigDecimal fromWt,
	BigDecimal toWt,BigDecimal fromAmt,BigDecimal toAmt,BigDecimal itemFromWt,BigDecimal itemToWt);
}
