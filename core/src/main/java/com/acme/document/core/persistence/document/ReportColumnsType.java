/*
 * Maps report_columns_type rows, each keyed by a database-generated OwnCode, and exposes the
 * ReportColumns rows that point at it through ColumnTypeCode. The association is owned by
 * ReportColumns.reportColumnsType, so this side only reads it.
 */
package com.acme.document.core.persistence.document;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "report_columns_type")
public class ReportColumnsType implements java.io.Serializable, BaseEntityForDocument {

	private Integer ownCode;
	private String typeOfColumns;
	/**
	 * Starts as an empty HashSet for instances made by the no-argument constructor; the
	 * two-argument constructor and the setter replace it with the caller's set as given.
	 * ReportColumns defines no equals or hashCode, so membership is by object identity.
	 */
	private Set<ReportColumns> reportColumnses = new HashSet<ReportColumns>(0);
	private byte levelOfReport;

	public ReportColumnsType() {
	}

	public ReportColumnsType(String typeOfColumns, Set<ReportColumns> reportColumnses) {
		this.typeOfColumns = typeOfColumns;
		this.reportColumnses = reportColumnses;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public Integer getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(Integer ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "TypeOfColumns", length = 500)
	public String getTypeOfColumns() {
		return this.typeOfColumns;
	}

	public void setTypeOfColumns(String typeOfColumns) {
		this.typeOfColumns = typeOfColumns;
	}

	/**
	 * mappedBy makes this the inverse side: adding to or removing from the set writes nothing, so
	 * links are changed through ReportColumns.reportColumnsType instead.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "reportColumnsType")
	public Set<ReportColumns> getReportColumnses() {
		return this.reportColumnses;
	}

	public void setReportColumnses(Set<ReportColumns> reportColumnses) {
		this.reportColumnses = reportColumnses;
	}

	/**
	 * Primitive byte, so 0 unless set.
	 */
	@Column(name = "LevelOfReport")
	public byte getLevelOfReport() {
		return this.levelOfReport;
	}

	public void setLevelOfReport(byte levelOfReport) {
		this.levelOfReport = levelOfReport;
	}

}
