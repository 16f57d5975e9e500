/*
 * Declares the register report query and the document-field lookups implemented by
 * RNGRegisterReportServiceImpl: register rows for a date range, a database name, a bulk clubbing
 * update, and FieldAccountingEffect builders fed by stored document component values.
 */
package com.acme.document.service.RNGRegister;

import com.acme.document.service.model.document.FieldAccountingEffect;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface RNGRegisterReportService {
 
	/**
	 * The third argument reaches the implementation as itemGroup, which is expanded into item
	 * classification group codes before filtering.
	 */
	List<RNGRegisterReportViewModule> getRNGregisterReport(LocalDate fromDate,LocalDate toDate,int branchCode,int groupCode,int pendRNGCode);
	public String getDbName();
	
	public void updateMakingType(List<Integer> itemCodeList);
	List<Map<String, Object>> getFieldAccountingEffect(int documentMasterCode,long documentOwnCode);
	public FieldAccountingEffect getFieldAccountingEffectCustOrder(int documentMasterCode,long documentOwnCode);
	public FieldAccountingEffect getFieldAccountingEffectForSchemeDiscount(int documentMasterCode,long documentOwnCode);
	public String getComponentValueFromDocument(long docOwnCode,int componentCode);
}
