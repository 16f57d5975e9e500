/*
 * Maps one row of report_summary: a titled summary entry for a report with a calculation
 * expression, data type, optional decimal places, width and sequence number. The key is generated
 * by the database. The link to a report is kept as the plain integer ReportOwnCode rather than a
 * mapped relation, so loading a summary never loads a report. Primitive fields map the non-null
 * columns and boxed fields the nullable ones.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "report_summary")
public class ReportSummary implements Serializable, BaseEntityForDocument {

	/**
	 * Stays null until the row has been inserted, because the database assigns it.
	 */
	private Integer summaryOwnCode;
	private int compCode;
	private int tenantCode;
	private Integer componantCodeForSummary;
	private String summaryTitle;
	private Integer summaryControlWidth;
	private Integer summarySequenceNumber;
	private Byte isCalculated;
	private String calculationExpression;
	private byte dataType;
	private Byte decimalPoint;
	private Integer reportOwnCode;

	public ReportSummary() {
	}

	/**
	 * Sets exactly the columns declared non-null apart from the generated key, so an instance
	 * built here can be inserted as it stands; the optional properties stay null.
	 */
	public ReportSummary(int compCode, int tenantCode, String summaryTitle, String calculationExpression, byte dataType) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.summaryTitle = summaryTitle;
		this.calculationExpression = calculationExpression;
		this.dataType = dataType;
	}

	/**
	 * Fills every column except the key; summaryOwnCode stays null until the insert.
	 */
	public ReportSummary(int compCode, int tenantCode, Integer componantCodeForSummary, String summaryTitle, Integer summaryControlWidth,
			Integer summarySequenceNumber, Byte isCalculated, String calculationExpression, byte dataType, Byte decimalPoint,
			Integer reportOwnCode) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.componantCodeForSummary = componantCodeForSummary;
		this.summaryTitle = summaryTitle;
		this.summaryControlWidth = summaryControlWidth;
		this.summarySequenceNumber = summarySequenceNumber;
		this.isCalculated = isCalculated;
		this.calculationExpression = calculationExpression;
		this.dataType = dataType;
		this.decimalPoint = decimalPoint;
		this.reportOwnCode = reportOwnCode;
	}

	/**
	 * IDENTITY has the database generate the value on insert, so Hibernate must run the INSERT as
	 * soon as the entity is persisted to learn the key, and it cannot batch these inserts.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)

	@Column(name = "SummaryOwnCode", unique = true, nullable = false)
	public Integer getSummaryOwnCode() {
		return this.summaryOwnCode;
	}

	public void setSummaryOwnCode(Integer summaryOwnCode) {
		this.summaryOwnCode = summaryOwnCode;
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

	@Column(name = "ComponantCodeForSummary")
	public Integer getComponantCodeForSummary() {
		return this.componantCodeForSummary;
	}

	public void setComponantCodeForSummary(Integer componantCodeForSummary) {
		this.componantCodeForSummary = componantCodeForSummary;
	}

	@Column(name = "SummaryTitle", nullable = false, length = 50)
	public String getSummaryTitle() {
		return this.summaryTitle;
	}

	public void setSummaryTitle(String summaryTitle) {
		this.summaryTitle = summaryTitle;
	}

	@Column(name = "SummaryControlWidth")
	public Integer getSummaryControlWidth() {
		return this.summaryControlWidth;
	}

	public void setSummaryControlWidth(Integer summaryControlWidth) {
		this.summaryControlWidth = summaryControlWidth;
	}

	@Column(name = "SummarySequenceNumber")
	public Integer getSummarySequenceNumber() {
		return this.summarySequenceNumber;
	}

	public void setSummarySequenceNumber(Integer summarySequenceNumber) {
		this.summarySequenceNumber = summarySequenceNumber;
	}

	@Column(name = "IsCalculated")
	public Byte getIsCalculated() {
		return this.isCalculated;
	}

	public void setIsCalculated(Byte isCalculated) {
		this.isCalculated = isCalculated;
	}

	/**
	 * The column is non-null even though isCalculated is optional, so rows without a calculation
	 * still need some string here; it holds up to 500 characters.
	 */
	@Column(name = "CalculationExpression", nullable = false, length = 500)
	public String getCalculationExpression() {
		return this.calculationExpression;
	}

	public void setCalculationExpression(String calculationExpression) {
		this.calculationExpression = calculationExpression;
	}

	/**
	 * A primitive byte, so an instance built with the no-arg constructor holds 0 here until it is
	 * set.
	 */
	@Column(name = "DataType", nullable = false)
	public byte getDataType() {
		return this.dataType;
	}

	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}

	@Column(name = "DecimalPoint")
	public Byte getDecimalPoint() {
		return this.decimalPoint;
	}

	public void setDecimalPoint(Byte decimalPoint) {
		this.decimalPoint = decimalPoint;
	}

	/**
	 * A bare integer rather than a join, so the mapping does not check that it refers to an
	 * existing report.
	 */
	@Column(name = "ReportOwnCode")
	public Integer getReportOwnCode() {
		return this.reportOwnCode;
	}

	public void setReportOwnCode(Integer reportOwnCode) {
		this.reportOwnCode = reportOwnCode;
	}

}
