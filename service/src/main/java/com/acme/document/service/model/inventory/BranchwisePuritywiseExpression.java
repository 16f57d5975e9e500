/*
 * Keeps a sale expression and a URD expression as raw Strings for one pairing of branch code and
 * purity code; the bean only stores them and never parses or checks them.
 */
package com.acme.document.service.model.inventory;

public class BranchwisePuritywiseExpression {

	/**
	 * Both codes are int, so unset ones read 0.
	 */
	private int purityCode;
	private int branchCode;
	private String saleExpression;
	private String urdExpression;
	public int getPurityCode() {
		return purityCode;
	}
	public void setPurityCode(int purityCode) {
		this.purityCode = purityCode;
	}
	public int getBranchCode() {
		return branchCode;
	}
	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}
	public String getSaleExpression() {
		return saleExpression;
	}
	public void setSaleExpression(String saleExpression) {
		this.saleExpression = saleExpression;
	}
	public String getUrdExpression() {
		return urdExpression;
	}
	public void setUrdExpression(String urdExpression) {
		this.urdExpression = urdExpression;
	}
	
	
}
