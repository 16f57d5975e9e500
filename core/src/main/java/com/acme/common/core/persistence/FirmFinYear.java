/*
 * Holds one row of firm_fin_year, keyed by the embedded FirmFinYearId. The annotations sit on the
 * getters, so the provider maps each column through its accessor pair rather than through the
 * field.
 */
package com.acme.common.core.persistence;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A financial year of a firm: its dates, series, previous year and whether it is closed.
 */
@Entity
@Table(name = "firm_fin_year")
public class FirmFinYear implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private FirmFinYearId id;
	/**
	 * The bounds are LocalDate values with no time of day, so the year begins and ends on whole
	 * days.
	 */
	private LocalDate startDate;
	private LocalDate endDate;
	private String finYearSeries;
	/**
	 * Held as an int, so a new instance holds 0 here until it is set.
	 */
	private int prevFinYearCode;
	private boolean isClosed;

	@EmbeddedId
	public FirmFinYearId getId() {
		return id;
	}

	public void setId(FirmFinYearId id) {
		this.id = id;
	}

	@Column(name = "StartDate")
	public LocalDate getStartDate() {
		return startDate;
	}

	public void setStartDate(LocalDate startDate) {
		this.startDate = startDate;
	}

	@Column(name = "EndDate")
	public LocalDate getEndDate() {
		return endDate;
	}

	public void setEndDate(LocalDate endDate) {
		this.endDate = endDate;
	}

	@Column(name = "FinYearSeries")
	public String getFinYearSeries() {
		return finYearSeries;
	}

	public void setFinYearSeries(String finYearSeries) {
		this.finYearSeries = finYearSeries;
	}

	@Column(name = "PrevFinYearCode")
	public int getPrevFinYearCode() {
		return prevFinYearCode;
	}

	public void setPrevFinYearCode(int prevFinYearCode) {
		this.prevFinYearCode = prevFinYearCode;
	}

	/**
	 * Uses the get prefix on a boolean, which still names the bean property isClosed and pairs
	 * with setIsClosed; renaming either accessor alone breaks the mapping.
	 */
	@Column(name = "IsClosed")
	public boolean getIsClosed() {
		return isClosed;
	}

	public void setIsClosed(boolean isClosed) {
		this.isClosed = isClosed;
	}
}
