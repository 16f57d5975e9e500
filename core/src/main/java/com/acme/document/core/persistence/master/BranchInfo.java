/*
 * Maps one row of branch_info, keyed by tenant, company and branch through the embedded
 * BranchInfoId. A row carries a series prefix, two address lines, a phone number, five print
 * strings, an in-transit location code, a state code, a weekly-off value and a day-end flag. The
 * annotations on the getters give property access, so Hibernate reads and writes every column
 * through these getters and setters, and none of them checks or converts its value.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

/**
 * When a detached instance is updated, Hibernate first selects the current row and then writes
 * only the columns whose values changed.
 */
@Entity
@Table(name = "branch_info")
@SelectBeforeUpdate
@DynamicUpdate
public class BranchInfo implements Serializable, BaseEntityForDocument {

	// Fields

	private BranchInfoId id;
	private String seriesPrefix;
	private String addressLine1;
	private String addressLine2;
	private String phoneNo;
	private int inTransitLocationCode;
	private String printString1;
	private String printString2;
	private String printString3;
	private String printString4;
	private String printString5;
	private boolean isDayEndCompulsory;
	private int stateCode;
	private int weeklyOff;

	// Constructors

	/** default constructor */
	public BranchInfo() {
	}

	/**
	 * Each override takes effect by matching a BranchInfoId property name, so the lowercase
	 * compcode here must stay in step with getCompcode.
	 */
	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode",


			nullable = false) ), @AttributeOverride(name = "compcode", column = @Column(name = "Compcode", nullable = false)), @AttributeOverride(name = "branchCode", column = @Column(name = "BranchCode", nullable = false)) })
	public BranchInfoId getId() {
		return this.id;
	}

	public void setId(BranchInfoId id) {
		this.id = id;
	}

	/**
	 * Length 2 bounds the column, but the setter does not check length, so a longer prefix is
	 * caught, if at all, only by the database.
	 */
	@Column(name = "SeriesPrefix", length = 2)
	public String getSeriesPrefix() {
		return this.seriesPrefix;
	}

	@Column(name = "AddressLine1", length = 50)
	public String getAddressLine1() {
		return this.addressLine1;
	}

	@Column(name = "AddressLine2", length = 50)
	public String getAddressLine2() {
		return this.addressLine2;
	}

	@Column(name = "PhoneNo", length = 50)
	public String getPhoneNo() {
		return this.phoneNo;
	}

	/**
	 * A primitive int cannot hold NULL, so every row needs a value in this column for loading to
	 * succeed; a new instance starts at 0.
	 */
	@Column(name = "InTransitLocationCode", nullable = false)
	public int getInTransitLocationCode() {
		return this.inTransitLocationCode;
	}

	@Column(name = "PrintString1", length = 50)
	public String getPrintString1() {
		return this.printString1;
	}

	@Column(name = "PrintString2", length = 50)
	public String getPrintString2() {
		return this.printString2;
	}

	@Column(name = "PrintString3", length = 50)
	public String getPrintString3() {
		return this.printString3;
	}

	@Column(name = "PrintString4", length = 50)
	public String getPrintString4() {
		return this.printString4;
	}

	@Column(name = "PrintString5", length = 50)
	public String getPrintString5() {
		return this.printString5;
	}

	/**
	 * The doubled prefix in isIsDayEndCompulsory makes this the boolean getter for property
	 * isDayEndCompulsory, the name the setter also uses.
	 */
	@Column(name = "IsDayEndCompulsory")
	public boolean isIsDayEndCompulsory() {
		return this.isDayEndCompulsory;
	}

	public void setSeriesPrefix(String seriesPrefix) {
		this.seriesPrefix = seriesPrefix;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setInTransitLocationCode(int inTransitLocationCode) {
		this.inTransitLocationCode = inTransitLocationCode;
	}

	public void setPrintString1(String printString1) {
		this.printString1 = printString1;
	}

	public void setPrintString2(String printString2) {
		this.printString2 = printString2;
	}

	public void setPrintString3(String printString3) {
		this.printString3 = printString3;
	}

	public void setPrintString4(String printString4) {
		this.printString4 = printString4;
	}

	public void setPrintString5(String printString5) {
		this.printString5 = printString5;
	}

	public void setIsDayEndCompulsory(boolean isDayEndCompulsory) {
		this.isDayEndCompulsory = isDayEndCompulsory;
	}

	/**
	 * StateCode and WeeklyOff lack nullable = false, but as primitive ints they are written as 0
	 * when never set. A NULL already in the column cannot be loaded into them.
	 */
	@Column(name = "StateCode")
	public int getStateCode() {
		return this.stateCode;
	}

	public void setStateCode(int stateCode) {
		this.stateCode = stateCode;
	}

	@Column(name = "WeeklyOff")
	public int getWeeklyOff() {
		return this.weeklyOff;
	}

	public void setWeeklyOff(int weeklyOff) {
		this.weeklyOff = weeklyOff;
	}

}
