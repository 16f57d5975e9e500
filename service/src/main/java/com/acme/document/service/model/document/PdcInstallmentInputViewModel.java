/*
 * Bundles the inputs for a PDC installment request and passes them through plain getters and
 * setters without checking them.
 */
package com.acme.document.service.model.document;

import com.acme.common.service.model.PdcSchemeDetailsViewModel;

import java.util.ArrayList;
import java.util.List;

public class PdcInstallmentInputViewModel {

	/**
	 * The date is kept as text, and nothing here parses it or checks its format.
	 */
	private String documentDate;
    private int locationCode;
    private int rateInstanceCode;
    private int docMSCode;
    /**
     * This flag is false for a new instance until it is set.
     */
    private boolean takeAllLocation;
    /**
     * The list starts empty, so the getter returns a list rather than null unless a setter passes
     * null. The setter keeps the caller's list itself, not a copy.
     */
    private List<PdcSchemeDetailsViewModel> pdcSchemeDetailsViewModels = new ArrayList<PdcSchemeDetailsViewModel>();
   
	public String getDocumentDate() {
		return documentDate;
	}
	public void setDocumentDate(String documentDate) {
		this.documentDate = documentDate;
	}
	public int getLocationCode() {
		return locationCode;
	}
	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}
	public int getRateInstanceCode() {
		return rateInstanceCode;
	}
	public void setRateInstanceCode(int rateInstanceCode) {
		this.rateInstanceCode = rateInstanceCode;
	}
	public List<PdcSchemeDetailsViewModel> getPdcSchemeDetailsViewModels() {
		return pdcSchemeDetailsViewModels;
	}
	public void setPdcSchemeDetailsViewModels(List<PdcSchemeDetailsViewModel> pdcSchemeDetailsViewModels) {
		this.pdcSchemeDetailsViewModels = pdcSchemeDetailsViewModels;
	}
	public int getDocMSCode() {
		return docMSCode;
	}
	public void setDocMSCode(int docMSCode) {
		this.docMSCode = docMSCode;
	}
	public boolean isTakeAllLocation() {
		return takeAllLocation;
	}
	public void setTakeAllLocation(boolean takeAllLocation) {
		this.takeAllLocation = takeAllLocation;
	}
   
}
