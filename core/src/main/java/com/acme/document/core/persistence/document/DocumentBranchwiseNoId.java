/*
 * Composite key of the branchwise number row, made of two int codes and a series string. Hibernate
 * compares keys through equals and hashCode to find managed rows, so the two methods must agree on
 * what makes two keys the same.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class DocumentBranchwiseNoId implements Serializable {
	
	private int documentMasterCode;
	private int branchCode;
	private String defaultSeries;
	
	public DocumentBranchwiseNoId() {}

	/**
	 * Stores the values as given, with no checks, so a null series is accepted here even though
	 * its column is non-null.
	 */
	public DocumentBranchwiseNoId(int documentMasterCode, int branchCode, String defaultSeries) {
		super();
		this.documentMasterCode = documentMasterCode;
		this.branchCode = branchCode;
		this.defaultSeries=defaultSeries;
	}
	
	@Column(name="DefaultSeries", nullable=false )
	public String getDefaultSeries() {
		return defaultSeries;
	}

	public void setDefaultSeries(String defaultSeries) {
		this.defaultSeries = defaultSeries;
	}
	
	@Column(name="DocumentMasterCode",  nullable=false )
	public int getDocumentMasterCode() {
		return this.documentMasterCode;
	}

	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	@Column(name="BranchCode",  nullable=false )
	public int getBranchCode() {
		return this.branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public boolean equals(Object other) {
		if ( (this == other ) ) return true;
		if ( (other == null ) ) return false;
		if ( !(other instanceof DocumentBranchwiseNoId) ) return false;
		DocumentBranchwiseNoId castOther = (DocumentBranchwiseNoId) other;
		
		return ( this.getDocumentMasterCode()==(castOther.getDocumentMasterCode()) ) 
		 && (this.getBranchCode()==(castOther.getBranchCode()) ) 		 
		 && Objects.equals(this.getDefaultSeries(), castOther.getDefaultSeries());
	}
	
	/**
	 * Hashes only the two int codes, so keys that differ only in series share a hash while equals
	 * still tells them apart; for codes 10 and 3 the result is (17*37+10)*37+3 = 23646.
	 */
	public int hashCode() {
		int result = 17;
		
		result = 37 * result + this.getDocumentMasterCode();
		result = 37 * result + this.getBranchCode();
		return result;
	}

	
}
