/*
 * Input bundle for a scheme lookup: a scheme code, a document date, a scheme type code and
 * pdcFlag. Fields are package-private, so same-package code can set them without the setters.
 * docDate stays null until it is set, while the primitive fields default to 0 and false.
 */
package com.acme.document.data.model;

import java.time.LocalDate;

public class InputForSchemOnBenefitValueVm {
	long schemeOwnCode;
	LocalDate docDate;
	int schemeTypeCode;
	boolean  pdcFlag;
	
	public boolean isPdcFlag() {
		return pdcFlag;
	}
	public void setPdcFlag(boolean pdcFlag) {
		this.pdcFlag = pdcFlag;
	}
	public long getSchemeOwnCode() {
		return schemeOwnCode;
	}
	public void setSchemeOwnCode(long schemeOwnCode) {
		this.schemeOwnCode = schemeOwnCode;
	}
	public LocalDate getDocDate() {
		return docDate;
	}
	public void setDocDate(LocalDate docDate) {
		this.docDate = docDate;
	}
	public int getSchemeTypeCode() {
		return schemeTypeCode;
	}
	public void setSchemeTypeCode(int schemeTypeCode) {
		this.schemeTypeCode = schemeTypeCode;
	}

}
