/*
 * Composite key of a document field row, built from the document own code, field number, component
 * code and financial-year code. Its equals and hashCode use all four parts, so Hibernate treats
 * two keys as the same row only when every part matches.
 */
package com.acme.document.core.persistence.document;

import com.acme.common.core.persistence.BaseInterfaceForFinancialYear;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class DocumentFieldId implements Serializable, BaseInterfaceForFinancialYear {
	
	private long documentOwnCode;
	private int fieldNo;
	private int componentCode;
	private int finYearCode;
	
	public DocumentFieldId() {
	}
	
	
	/**
	 * Copies the four arguments straight into the fields, with no checks.
	 */
	public DocumentFieldId(
			long documentOwncode, 
			int fieldNo, 
			int componentCode, int finYearCode) {
		
		this.documentOwnCode = documentOwncode;
		this.fieldNo = fieldNo;
		this.componentCode = componentCode;
		this.finYearCode = finYearCode;
	}

	
	@Column(name="FinYearCode", nullable=false )
	public int getFinYearCode() {
		return this.finYearCode;
	}
	
	public void setFinYearCode(int finYearCode ) {
		this.finYearCode = finYearCode;
	}
	
	@Column(name="DocumentOwncode", nullable=false )
	public long getDocumentOwnCode() {
		return this.documentOwnCode;
	}
	
	public void setDocumentOwnCode(long documentOwncode) {
		this.documentOwnCode = documentOwncode;
	}
	
	@Column(name="FieldNo", nullable=false )
	public int getFieldNo() {
		return this.fieldNo;
	}
	
	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}
	
	@Column(name="ComponentCode", nullable=false)
	public int getComponentCode() {
		return this.componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}
		
	
	public boolean equals(Object other) {
		if ( (this == other ) ) return true;
		if ( (other == null ) ) return false;
		if ( !(other instanceof DocumentFieldId) ) return false;
		DocumentFieldId castOther = (DocumentFieldId) other;
		
		return ( this.getDocumentOwnCode()==(castOther.getDocumentOwnCode()) ) 
		 && (this.getFieldNo()==(castOther.getFieldNo()) )		 
		 && (this.getComponentCode()==(castOther.getComponentCode()) )
		 && (this.getFinYearCode()==(castOther.getFinYearCode()) ) ;		
	}
	
	/**
	 * Folds each part in with a multiplier of 37, starting from a seed of 17, and cuts the own
	 * code to its low 32 bits. For own code 5, field 2, component 3 and year 1:
	 * ((629+5)*37+2)*37+3 = 868023, then 868023*37+1 = 32116852. Large inputs wrap around silently
	 * in int arithmetic.
	 */
	public int hashCode() {
		int result = 17;
		
		result = 37 * result + (int) this.getDocumentOwnCode();
		result = 37 * result + this.getFieldNo();
		result = 37 * result + this.getComponentCode();
		
		result = 37 * result + this.getFinYearCode();
		return result;
	}

	
	
}
