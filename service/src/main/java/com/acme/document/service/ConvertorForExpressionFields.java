/*
 * Supplies values from one report result record to calculated or conditional expressions, looked
 * up by column sequence number or by field number. setEssentialValues must be called first with
 * the record and report code. Each lookup then loads the report main, field-number list and column
 * details for that code, caches them on this instance and reloads them only when the code changes.
 * Missing columns and null values both come back as an empty string.
 */
package com.acme.document.service;

import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.ReportMain;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.stereotype.Service;

/**
 * Request scope gives each HTTP request its own instance, so the cached report data and current
 * record are never shared between requests.
 */
@Service
@Scope(value = "request", proxyMode = ScopedProxyMode.TARGET_CLASS)
public class ConvertorForExpressionFields {
	private ReportMain reportMain;
	private UserDefinableReportService userDefinableReportService;
	private Map<String, Object> udrResultsOneRecord;
	private int reportCode;
	private List<Map<String, Object>> fieldNoList;
	private List<Map<String, Object>> columnDetails;
	
	@Autowired
	public ConvertorForExpressionFields(UserDefinableReportService userDefinableReportService) {	
	this.userDefinableReportService=userDefinableReportService;
	}
	
	public Object getValueForGivenSeqNumber(int seqNumber) {
		checkConsistancyOfReportMain();
		Object obj=new Object();		
		
		String columnName="";
		for( Map<String, Object> map: columnDetails) {
			if(! map.containsKey("columnSequenceNumber")) {
				continue;
			}
			// Example: seqNumber 3, a column with columnSequenceNumber 3 and columnName amount,
			// and a record holding amount 150 yield "150".
			if(Integer.parseInt(map.get("columnSequenceNumber").toString())!=seqNumber) {
				continue;
			}
			columnName=map.get("columnName").toString();
			if(this.udrResultsOneRecord.containsKey(columnName)) {
				if(this.udrResultsOneRecord.get(columnName)==null) {
					obj="";
				}else {
					obj=this.udrResultsOneRecord.get(columnName).toString();
				}
				return obj;
			}else {
				/* column type 8 is a summary column */
				if(Integer.parseInt(map.get("columnTypeCode").toString()) == 8) {
					// A matching summary column absent from the record is rejected rather than
					// read as empty.
					throw new AcmeException("Do not Add Summary Fileds In Calculated Or Conditional Expression"+this.reportCode);
				}
			}
		}
		return "";
	}
	
	public Object getValueForGivenColumn(String fieldNo) {
		checkConsistancyOfReportMain();
		Object obj=new Object();
		
		String columnName="";
		for( Map<String, Object> map: fieldNoList) {
			if(! map.containsKey("fieldNo")) {
				continue;
			}
			// Field numbers compare case-insensitively, and the entry's keyValue, not the field
			// number, is the record key.
			if(! map.get("fieldNo").toString().equalsIgnoreCase(fieldNo)) {
				continue;
			}
			columnName=map.get("keyValue").toString();
			if(this.udrResultsOneRecord.containsKey(columnName)) {
				if(this.udrResultsOneRecord.get(columnName)==null) {
					obj="";
				}else {
					obj=this.udrResultsOneRecord.get(columnName).toString();
				}
				return obj;
			}
		}
		return "";
	}
	
	private void checkConsistancyOfReportMain() {
		if(this.reportMain==null) {
			this.reportMain=this.userDefinableReportService.getReportMain(this.reportCode);
			this.fieldNoList=this.userDefinableReportService.getFieldNoAndKeyInList(this.reportCode, 1);
			this.columnDetails=this.userDefinableReportService.getSelectedColumnDetailsOfReport(this.reportCode, 2);
		}else if(this.reportMain.getReportOwnCode()!=this.reportCode) {
			this.reportMain=this.userDefinableReportService.getReportMain(this.reportCode);
			this.fieldNoList=this.userDefinableReportService.getFieldNoAndKeyInList(this.reportCode, 1);
			this.columnDetails=this.userDefinableReportService.getSelectedColumnDetailsOfReport(this.reportCode, 2);
		}
		// Fails only when the report main and the field list are both missing.
		if(this.reportMain==null && this.fieldNoList.size()==0) {
			throw new AcmeException("Unable to find Report Details by using ReportCode:"+this.reportCode);
		}
	}
	
	public void setEssentialValues(Map<String, Object> resultsOneRecord, int reportOwnCode) {
		this.udrResultsOneRecord=resultsOneRecord;
		this.reportCode=reportOwnCode;
	}
}
