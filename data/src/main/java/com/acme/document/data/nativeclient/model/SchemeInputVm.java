/*
 * Holds a date, customer and scheme codes, narration and amount.
 */
package com.acme.document.data.nativeclient.model;

public class SchemeInputVm {
	private String date;
	private Integer customerCode;
	private Integer schemeCode;
	private String narration;
	private Double amount;
	
	
}
