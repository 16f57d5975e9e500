/*
 * Holds the five key columns of a question option row as an embeddable composite identifier. It
 * defines equality and hashing over all five parts so the persistence context can find and compare
 * entities by key. Every part is a primitive, so a part never set reads as zero rather than null.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class QuestionOptionTableId implements Serializable {

	private int compCode;
	private int tenantCode;
	private int moduleCode;
	private int ownCode;
	private long questionOwnCode;

	public QuestionOptionTableId() {
	}

	public QuestionOptionTableId(int compCode, int tenantCode, int moduleCode, int ownCode, long questionOwnCode) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.moduleCode = moduleCode;
		this.ownCode = ownCode;
		this.questionOwnCode = questionOwnCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "ModuleCode", nullable = false)
	public int getModuleCode() {
		return this.moduleCode;
	}

	public void setModuleCode(int moduleCode) {
		this.moduleCode = moduleCode;
	}

	@Column(name = "OwnCode", nullable = false)
	public int getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "QuestionOwnCode", nullable = false)
	public long getQuestionOwnCode() {
		return this.questionOwnCode;
	}

	public void setQuestionOwnCode(long questionOwnCode) {
		this.questionOwnCode = questionOwnCode;
	}

	/**
	 * Compares all five parts by value. A null argument returns false before the cast, and
	 * instanceof rather than a class check lets a subclass instance compare equal.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof QuestionOptionTableId))
			return false;
		QuestionOptionTableId castOther = (QuestionOptionTableId) other;

		return (this.getCompCode() == castOther.getCompCode())
				&& (this.getTenantCode() == castOther.getTenantCode())
				&& (this.getModuleCode() == castOther.getModuleCode()) && (this.getOwnCode() == castOther.getOwnCode())
				&& (this.getQuestionOwnCode() == castOther.getQuestionOwnCode());
	}

	/**
	 * Folds the parts in a fixed order with the 17 and 37 multipliers, and int overflow wraps
	 * silently. Example with parts 1, 2, 3, 4, 5: 630, then 23312, 862547, 31914243 and finally
	 * 1180836996.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getCompCode();
		result = 37 * result + this.getTenantCode();
		result = 37 * result + this.getModuleCode();
		result = 37 * result + this.getOwnCode();
		// The cast keeps only the low 32 bits, so question codes that differ only above bit 31
		// share a hash. This stays consistent with equals, which still compares the full long.
		result = 37 * result + (int) this.getQuestionOwnCode();
		return result;
	}

}
