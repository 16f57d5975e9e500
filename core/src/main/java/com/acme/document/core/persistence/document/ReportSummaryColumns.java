/*
 * Maps one row of report_summary_columns, keyed by the composite ReportSummaryColumnsId of
 * company, tenant and own code. Each row ties a report code to a summary column code, together
 * with an optional pick list master and type, an optional role code and a non-null
 * ShowOneSpecificOrAll byte. The report and summary column links are plain integer columns, so
 * they are set and read as numbers and never load related entities.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "report_summary_columns")
public class ReportSummaryColumns implements Serializable, BaseEntityForDocument {

	private ReportSummaryColumnsId id;
	private int reportOwnCode;
	/**
	 * Stored in SummaryColumnOwnCode. As a primitive, it defaults to 0 when the instance is built
	 * with the no-arg constructor.
	 */
	private int summaryColumnOwnCode;
	private Integer pickListMasterCode;
	private Integer pickListMasterTypeCode;
	/**
	 * A byte flag column that may not be null; this class stores the value without interpreting
	 * it.
	 */
	private byte showOneSpecificOrAll;
	private Integer roleCode;

	public ReportSummaryColumns() {
	}

	/**
	 * Covers the id and every non-null column; the pick list and role codes stay null.
	 */
	public ReportSummaryColumns(ReportSummaryColumnsId id, int reportOwnCode, int summaryColumnOwnCode, byte showOneSpecificOrAll) {
		this.id = id;
		this.reportOwnCode = reportOwnCode;
		this.summaryColumnOwnCode = summaryColumnOwnCode;
		this.showOneSpecificOrAll = showOneSpecificOrAll;
	}

	public ReportSummaryColumns(ReportSummaryColumnsId id, int reportOwnCode, int summaryColumnOwnCode, Integer pickListMasterCode,
			Integer pickListMasterTypeCode, byte showOneSpecificOrAll, Integer roleCode) {
		this.id = id;
		this.reportOwnCode = reportOwnCode;
		this.summaryColumnOwnCode = summaryColumnOwnCode;
		this.pickListMasterCode = pickListMasterCode;
		this.pickListMasterTypeCode = pickListMasterTypeCode;
		this.showOneSpecificOrAll = showOneSpecificOrAll;
		this.roleCode = roleCode;
	}

	/**
	 * The overrides repeat the column names that ReportSummaryColumnsId already declares, and an
	 * override takes precedence, so renaming a column means changing it here as well as in the id
	 * class.
	 */
	@EmbeddedId

	@AttributeOverrides({ @AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "ownCode", column = @Column(name = "OwnCode", nullable = false)) })
	public ReportSummaryColumnsId getId() {
		return this.id;
	}

	public void setId(ReportSummaryColumnsId id) {
		this.id = id;
	}

	@Column(name = "ReportOwnCode", nullable = false)
	public int getReportOwnCode() {
		return this.reportOwnCode;
	}

	public void setReportOwnCode(int reportOwnCode) {
		this.reportOwnCode = reportOwnCode;
	}

	@Column(name = "SummaryColumnOwnCode", nullable = false)
	public int getSummaryColumnOwnCode() {
		return this.summaryColumnOwnCode;
	}

	public void setSummaryColumnOwnCode(int summaryColumnOwnCode) {
		this.summaryColumnOwnCode = summaryColumnOwnCode;
	}

	@Column(name = "PickListMasterCode")
	public Integer getPickListMasterCode() {
		return this.pickListMasterCode;
	}

	public void setPickListMasterCode(Integer pickListMasterCode) {
		this.pickListMasterCode = pickListMasterCode;
	}

	@Column(name = "PickListMasterTypeCode")
	public Integer getPickListMasterTypeCode() {
		return this.pickListMasterTypeCode;
	}

	public void setPickListMasterTypeCode(Integer pickListMasterTypeCode) {
		this.pickListMasterTypeCode = pickListMasterTypeCode;
	}

	@Column(name = "ShowOneSpecificOrAll", nullable = false)
	public byte getShowOneSpecificOrAll() {
		return this.showOneSpecificOrAll;
	}

	public void setShowOneSpecificOrAll(byte showOneSpecificOrAll) {
		this.showOneSpecificOrAll = showOneSpecificOrAll;
	}

	@Column(name = "RoleCode")
	public Integer getRoleCode() {
		return this.roleCode;
	}

	public void setRoleCode(Integer roleCode) {
		this.roleCode = roleCode;
	}

}
