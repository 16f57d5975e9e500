/*
 * Carries header values of a document (date, branch and two instrument codes) together with three
 * item lists and a list of context models. The lists start empty, so the getters return a non-null
 * list unless a setter was passed null. The setters store the caller's list itself, so later
 * changes the caller makes to it show up here.
 */
package com.acme.document.data.model;

import java.util.ArrayList;
import java.util.List;

public class ExtendedFieldValueModel {
	
	/**
	 * Kept as a String; no format is parsed or checked.
	 */
	private String docDate;

	private int branchCode;
	private int rateInstCode;
	private int ordInstCode;
	
    private List<ExtendedItemModel> block1 = new ArrayList<>();
    private List<ExtendedItemModel> block2 = new ArrayList<>();
    private List<ExtendedItemModel> block3 = new ArrayList<>();
    private List<ExtendedContextModel> functions = new ArrayList<>();
    
	public String getDocDate() {
		return docDate;
	}
	public void setDocDate(String docDate) {
		this.docDate = docDate;
	}
	
	public int getBranchCode() {
		return branchCode;
	}
	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}
	public int getRateInstCode() {
		return rateInstCode;
	}
	public void setRateInstCode(int rateInstCode) {
		this.rateInstCode = rateInstCode;
	}
	public int getOrdInstCode() {
		return ordInstCode;
	}
	public void setOrdInstCode(int ordInstCode) {
		this.ordInstCode = ordInstCode;
	}
	public List<ExtendedItemModel> getBlock1() {
		return block1;
	}
	/**
	 * Stores the given reference without copying; the same holds for the other list setters.
	 */
	public void setBlock1(List<ExtendedItemModel> block1) {
		this.block1 = block1;
	}
	public List<ExtendedItemModel> getBlock2() {
		return block2;
	}
	public void setBlock2(List<ExtendedItemModel> block2) {
		this.block2 = block2;
	}
	public List<ExtendedItemModel> getBlock3() {
		return block3;
	}
	public void setBlock3(List<ExtendedItemModel> block3) {
		this.block3 = block3;
	}
	public List<ExtendedContextModel> getFunctions() {
		return functions;
	}
	public void setFunctions(List<ExtendedContextModel> functions) {
		this.functions = functions;
	}

}
