/*
 * Composite key of a document context row, made of the document own code, the financial-year code
 * and a text key. Its equals and hashCode let Hibernate match the embedded id of a stored context
 * with a key built in code.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class DocumentContextId implements Serializable {

	
	private long documentOwnCode;
	private int finYearCode=0;
	private String contextKey;
	
	
	public DocumentContextId() {
	}
	
	
	@Column(name="DocumentOwnCode", nullable=false)
	public long getDocumentOwnCode() {
		return this.documentOwnCode;
	}
	
	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}
	
	
	@Column(name="ContextKey", nullable=false, length=100)
	public String getContextKey() {
		return this.contextKey;
	}
	
	public void setContextKey(String key) {
		this.contextKey = key;
	}


	/**
	 * finYearCode takes part in equals, so two keys that differ only in year are
	 * not equal. Context keys compare by reference first, then by equals, so two null keys match.
	 */
	public boolean equals(Object other) {
		if ( (this == other ) ) return true;
		if ( (other == null ) ) return false;
		if ( !(other instanceof DocumentContextId) ) return false;
		DocumentContextId castOther = (DocumentContextId) other;
		
		return (this.getDocumentOwnCode()==castOther.getDocumentOwnCode())
		 && (this.getFinYearCode()==castOther.getFinYearCode())
		 && ( (this.getContextKey()==castOther.getContextKey()) || 
			( this.getContextKey()!=null && castOther.getContextKey()!=null && this.getContextKey().equals(castOther.getContextKey()) ) );
	}
	
	public int hashCode() {
		int result = 17;		
		// The cast keeps only the low 32 bits of the own code, so own codes that differ only above
		// bit 31 hash alike.
		result = 37 * result + (int) this.getDocumentOwnCode();		
		// finYearCode is left out of the hash, so keys for the same document and key in different
		// years share a hash while equals still separates them; for own code 7 and a null key the
		// result is (17*37+7)*37+0 = 23532.
		result = 37 * result + ( getContextKey() == null ? 0 : this.getContextKey().hashCode() );
		return result;
	}

	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

	
}
