/*
 * Holds a flat set of document fields, filled mostly from a DocumentMain entity by its constructor
 * and exposed through plain getters and setters.
 */
package com.acme.document.service.barcodePrinting;

import com.acme.document.core.persistence.document.DocumentMain;

import java.time.LocalDate;

public class DocumentViewModel   {
	private	 long documentOwnCode ;
	public long getDocumentOwnCode() {
		return documentOwnCode;
	}
	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}
	public int getDocNo() {
		return docNo;
	}
	public void setDocNo(int docNo) {
		this.docNo = docNo;
	}
	public String getDocSeries() {
		return docSeries;
	}
	public void setDocSeries(String docSeries) {
		this.docSeries = docSeries;
	}
	public int getLocationCode() {
		return locationCode;
	}
	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}
	public String getLocationName() {
		return locationName;
	}
	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}
	public String getDocDate() {
		return docDate;
	}
	public void setDocDate(String docDate) {
		this.docDate = docDate;
	}
	public LocalDate getDate() {
		return date;
	}
	public void setDate(LocalDate date) {
		this.date = date;
	}
	
	private int docNo ;
	private String docSeries ;
	private int locationCode ;
	private String locationName ;
	private String docDate ;
	private LocalDate date ;
	/**
	 * Copies date, number, series, own code and location code from the entity. locationName and
	 * docDate are not set here and stay null until their setters are called.
	 */
	public DocumentViewModel(DocumentMain entity) {
		this.setDate(entity.getDocumentDate());
		this.setDocNo(entity.getDocumentNo());
		this.setDocSeries(entity.getDocumentSeries());
		this.setDocumentOwnCode(entity.getOwnCode());
		this.setLocationCode(entity.getLocationCode());
		
	}
	
	
	
}
