/*
 * Holds one branch's per-type location codes as int fields, each with a getter and setter; nothing
 * is computed or checked, and every field starts at 0 until set, so a location of 0 may mean
 * either unset or a stored 0.
 */
package com.acme.document.data.model;

/**
 * A branch's auto transfer locations per transfer type (ring, booked, sample, sales return, repair) from the AutoTransferLocation sub master.
 */
public class InventoryTransferTypeWiseLocationVm {

	/**
	 * Set and read like the location fields; nothing in this class ties its value to any other
	 * field.
	 */
	private int answerValue;
	private int rngLocation;
	private int salesReturnLocation;
	private int bookedLocation;
	private int repairLocation;
	private int sampleLocation;
	private int branchCode;
	/**
	 * An int rather than a boolean, so the setter accepts any value, not only 0 and 1; callers
	 * decide how a non-zero value is read.
	 */
	private int keepBookedAtSameLoc;

	public int getAnswerValue() {
		return answerValue;
	}

	public void setAnswerValue(int answerValue) {
		this.answerValue = answerValue;
	}

	public int getRngLocation() {
		return rngLocation;
	}

	public void setRngLocation(int rngLocation) {
		this.rngLocation = rngLocation;
	}

	public int getSalesReturnLocation() {
		return salesReturnLocation;
	}

	public void setSalesReturnLocation(int salesReturnLocation) {
		this.salesReturnLocation = salesReturnLocation;
	}

	public int getBookedLocation() {
		return bookedLocation;
	}

	public void setBookedLocation(int bookedLocation) {
		this.bookedLocation = bookedLocation;
	}

	public int getRepairLocation() {
		return repairLocation;
	}

	public void setRepairLocation(int repairLocation) {
		this.repairLocation = repairLocation;
	}

	public int getSampleLocation() {
		return sampleLocation;
	}

	public void setSampleLocation(int sampleLocation) {
		this.sampleLocation = sampleLocation;
	}

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public int getKeepBookedAtSameLoc() {
		return keepBookedAtSameLoc;
	}

	public void setKeepBookedAtSameLoc(int keepBookedAtSameLoc) {
		this.keepBookedAtSameLoc = keepBookedAtSameLoc;
	}
}
