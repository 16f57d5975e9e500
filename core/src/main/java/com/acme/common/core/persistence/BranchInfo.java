/*
 * Holds one row of branch_info as a plain bean whose getters carry the column mappings. The key is
 * the BranchInfoId embedded through getId, and each other getter maps one column of the same name.
 * A new column therefore needs a field, an annotated getter and a matching setter.
 */
package com.acme.common.core.persistence;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A branch of a company: its series prefix, address, print strings, in-transit location and day-end rule; kept from the branch master (masterCode).
 */
@Entity
@Table(name = "branch_info")
public class BranchInfo implements java.io.Serializable {

	/**
	 * Fixed so that serialized instances stay readable after a recompile, as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Composite key: two BranchInfo rows are the same entity only when all three parts in
	 * BranchInfoId are equal.
	 */
	private BranchInfoId id;
	private int masterCode;
	private String seriesPrefix;
	private String addressLine1;
	private String addressLine2;
	private String phoneNo;
	/**
	 * Boxed so that a NULL column reads back as null; the int fields such as masterCode and
	 * weeklyOff have no null form.
	 */
	private Integer inTransitLocationCode;
	private String printString1;
	private String printString2;
	private String printString3;
	private String printString4;
	private String printString5;
	private String printString6;
	private String printString7;
	private String printString8;
	/**
	 * Boxed like inTransitLocationCode, so a branch may carry no state.
	 */
	private Integer state;
	private boolean isDayEndCompulsory;
	/**
	 * Primitive, so a new BranchInfo holds 0 here until it is set.
	 */
	private int weeklyOff;
	/**
	 * Primitive like isDayEndCompulsory, so a new instance starts as false until it is set.
	 */
	private boolean cancelFlag;

	@EmbeddedId
	public BranchInfoId getId() {
		return id;
	}

	public void setId(BranchInfoId id) {
		this.id = id;
	}

	/**
	 * masterCode is a primitive int mapped through this getter, so it cannot hold null the way the
	 * boxed fields can.
	 */
	@Column(name = "MasterCode")
	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	@Column(name = "SeriesPrefix")
	public String getSeriesPrefix() {
		return seriesPrefix;
	}

	public void setSeriesPrefix(String seriesPrefix) {
		this.seriesPrefix = seriesPrefix;
	}

	@Column(name = "AddressLine1")
	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	@Column(name = "AddressLine2")
	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	@Column(name = "PhoneNo")
	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	@Column(name = "InTransitLocationCode")
	public Integer getInTransitLocationCode() {
		return inTransitLocationCode;
	}

	public void setInTransitLocationCode(Integer inTransitLocationCode) {
		this.inTransitLocationCode = inTransitLocationCode;
	}

	@Column(name = "PrintString1")
	public String getPrintString1() {
		return printString1;
	}

	public void setPrintString1(String printString1) {
		this.printString1 = printString1;
	}

	@Column(name = "PrintString2")
	public String getPrintString2() {
		return printString2;
	}

	public void setPrintString2(String printString2) {
		this.printString2 = printString2;
	}

	@Column(name = "PrintString3")
	public String getPrintString3() {
		return printString3;
	}

	public void setPrintString3(String printString3) {
		this.printString3 = printString3;
	}

	@Column(name = "PrintString4")
	public String getPrintString4() {
		return printString4;
	}

	public void setPrintString4(String printString4) {
		this.printString4 = printString4;
	}

	@Column(name = "PrintString5")
	public String getPrintString5() {
		return printString5;
	}

	public void setPrintString5(String printString5) {
		this.printString5 = printString5;
	}

	@Column(name = "PrintString6")
	public String getPrintString6() {
		return printString6;
	}

	public void setPrintString6(String printString6) {
		this.printString6 = printString6;
	}

	@Column(name = "PrintString7")
	public String getPrintString7() {
		return printString7;
	}

	public void setPrintString7(String printString7) {
		this.printString7 = printString7;
	}

	@Column(name = "PrintString8")
	public String getPrintString8() {
		return printString8;
	}

	public void setPrintString8(String printString8) {
		this.printString8 = printString8;
	}

	@Column(name = "State")
	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	/**
	 * The getter is named isIsDayEndCompulsory so that, once the is-prefix is stripped, the bean
	 * property is isDayEndCompulsory and pairs with setIsDayEndCompulsory. Renaming only one of
	 * the two accessors breaks the property mapping.
	 */
	@Column(name = "IsDayEndCompulsory")
	public boolean isIsDayEndCompulsory() {
		return isDayEndCompulsory;
	}

	public void setIsDayEndCompulsory(boolean isDayEndCompulsory) {
		this.isDayEndCompulsory = isDayEndCompulsory;
	}

	@Column(name = "WeeklyOff")
	public int getWeeklyOff() {
		return weeklyOff;
	}

	public void setWeeklyOff(int weeklyOff) {
		this.weeklyOff = weeklyOff;
	}

	@Column(name = "CancelFlag")
	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
