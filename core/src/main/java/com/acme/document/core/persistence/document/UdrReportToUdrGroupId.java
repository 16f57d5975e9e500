/*
 * Holds the five int codes that together form the key of udr_report_to_udr_group. Both equals and
 * hashCode use all five values, as Hibernate needs in order to compare and cache keys. Every value
 * is a primitive, so none can be null, and an unset code is 0.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class UdrReportToUdrGroupId implements Serializable, BaseEntityForDocument {

	private int compCode;
	private int teanantCode;
	private int reportOwnCode;
	private int groupCode;
	private int ownCode;

	public UdrReportToUdrGroupId() {
		
	}

	public UdrReportToUdrGroupId(int compCode, int teanantCode, int reportOwnCode, int groupCode, int ownCode) {
		this.compCode = compCode;
		this.teanantCode = teanantCode;
		this.reportOwnCode = reportOwnCode;
		this.groupCode = groupCode;
		this.ownCode = ownCode;
	}

	@Column(name = "CompCode", nullable = false)

	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "TeanantCode", nullable = false)

	public int getTeanantCode() {
		return this.teanantCode;
	}

	public void setTeanantCode(int teanantCode) {
		this.teanantCode = teanantCode;
	}

	@Column(name = "ReportOwnCode", nullable = false)

	public int getReportOwnCode() {
		return this.reportOwnCode;
	}

	public void setReportOwnCode(int reportOwnCode) {
		this.reportOwnCode = reportOwnCode;
	}

	@Column(name = "GroupCode", nullable = false)

	public int getGroupCode() {
		return this.groupCode;
	}

	public void setGroupCode(int groupCode) {
		this.groupCode = groupCode;
	}

	@Column(name = "OwnCode", nullable = false)

	public int getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	/**
	 * Compares the five codes with ==, which is exact for ints. The instanceof test also admits
	 * subclass instances.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof UdrReportToUdrGroupId))
			return false;
		UdrReportToUdrGroupId castOther = (UdrReportToUdrGroupId) other;

		return (this.getCompCode() == castOther.getCompCode())
				&& (this.getTeanantCode() == castOther.getTeanantCode())
				&& (this.getReportOwnCode() == castOther.getReportOwnCode())
				&& (this.getGroupCode() == castOther.getGroupCode()) && (this.getOwnCode() == castOther.getOwnCode());
	}

	/**
	 * Starts from a seed of 17 and folds in each code as 37 * result + code, wrapping on overflow.
	 * For example, all codes 0 gives 17 * 37^5 = 1178847269. Setting only compCode to 1 adds 37^4
	 * = 1874161, giving 1180721430.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getTeanantCode();
		result = 37 * result + this.getReportOwnCode();
		result = 37 * result + this.getGroupCode();
		result = 37 * result + this.getOwnCode();
		return result;
	}

}
