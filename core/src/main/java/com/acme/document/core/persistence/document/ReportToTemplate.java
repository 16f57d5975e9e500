/*
 * Maps one row of report_to_template, which links a ReportMain to a template code within a company
 * and tenant. JPA reads and writes the state through the annotated getters and setters, so the
 * mapping rules sit on the getters, not the fields. The table constraint allows one row for each
 * combination of report, template, company and tenant, so inserting a second such link fails at
 * the database.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "report_to_template", uniqueConstraints = @UniqueConstraint(columnNames = { "ReportOwnCode", "TemplateCode", "CompCode", "TenantCode" }))
public class ReportToTemplate implements Serializable, BaseEntityForDocument {

	private int ownCode;
	private ReportMain reportMain;
	private int compCode;
	private int tenantCode;
	private int templateCode;
	private Byte isDocumentSelected;

	// No-argument constructor that JPA needs to create the entity when it loads rows.
	public ReportToTemplate() {
	}

	// Leaves isDocumentSelected null and fills every other mapped column, all of which are NOT
	// NULL.
	public ReportToTemplate(int ownCode, ReportMain reportMain, int compCode, int tenantCode, int templateCode) {
		this.ownCode = ownCode;
		this.reportMain = reportMain;
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.templateCode = templateCode;
	}

	public ReportToTemplate(int ownCode, ReportMain reportMain, int compCode, int tenantCode, int templateCode,
			Byte isDocumentSelected) {
		this.ownCode = ownCode;
		this.reportMain = reportMain;
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.templateCode = templateCode;
		this.isDocumentSelected = isDocumentSelected;
	}

	// The key is generated by the database identity column when the row is inserted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public int getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	// Loaded lazily, so the getter can return a proxy whose state is fetched on first access,
	// which needs an open persistence context. ReportOwnCode is the foreign-key column and must be
	// set, so every link has a report.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ReportOwnCode", nullable = false)
	public ReportMain getReportMain() {
		return this.reportMain;
	}

	public void setReportMain(ReportMain reportMain) {
		this.reportMain = reportMain;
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

	@Column(name = "TemplateCode", nullable = false)
	public int getTemplateCode() {
		return this.templateCode;
	}

	public void setTemplateCode(int templateCode) {
		this.templateCode = templateCode;
	}

	// Boxed and mapped without nullable=false, so the column may hold NULL; the five-argument
	// constructor leaves it null.
	@Column(name = "IsDocumentSelected")
	public Byte getIsDocumentSelected() {
		return this.isDocumentSelected;
	}

	public void setIsDocumentSelected(Byte isDocumentSelected) {
		this.isDocumentSelected = isDocumentSelected;
	}
}
