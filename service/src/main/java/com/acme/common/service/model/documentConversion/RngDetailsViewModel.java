/*
 * Stores relabelling figures as a bean: a piece count as int, two quantities as doubles and a
 * barcode String, each read and written unchanged.
 */
package com.acme.common.service.model.documentConversion;

/**
 * A relabelled (RNG) item of an auto-generated document.
 */
public class RngDetailsViewModel {

	private int rngPieces;
	private double rngQty1;
	private double rngQty2;
	/**
	 * rngbarcode keeps a lower-case b, so its bean property name is rngbarcode, not rngBarcode.
	 */
	private String rngbarcode;

	public int getRngPieces() {
		return rngPieces;
	}

	public void setRngPieces(int rngPieces) {
		this.rngPieces = rngPieces;
	}

	public double getRngQty1() {
		return rngQty1;
	}

	public void setRngQty1(double rngQty1) {
		this.rngQty1 = rngQty1;
	}

	public double getRngQty2() {
		return rngQty2;
	}

	public void setRngQty2(double rngQty2) {
		this.rngQty2 = rngQty2;
	}

	public String getRngbarcode() {
		return rngbarcode;
	}

	public void setRngbarcode(String rngbarcode) {
		this.rngbarcode = rngbarcode;
	}
}
