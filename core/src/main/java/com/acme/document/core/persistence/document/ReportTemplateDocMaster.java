/*
 * Maps one row of report_template_doc_master, linking a report to a template code and a document
 * master code within a company and tenant. The key is generated by the database. The report is a
 * lazy many-to-one relation through ReportOwnCode, while the other codes in the row are bare
 * integers.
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

@Entity
@Table(name = "report_template_doc_master")
public class ReportTemplateDocMaster implements Serializable, BaseEntityForDocument {

	private Integer ownCode;
	private ReportMain reportMain;
	private int templateCode;
	private int documentMasterCode;
	private int compCode;
	private int tenantCode;

	public ReportTemplateDocMaster() {
	}

	/**
	 * Sets every column except the generated key; reportMain must be non-null, because its join
	 * column is.
	 */
	public ReportTemplateDocMaster(ReportMain reportMain, int templateCode, int documentMasterCode, int compCode, int tenantCode) {
		this.reportMain = reportMain;
		this.templateCode = templateCode;
		this.documentMasterCode = documentMasterCode;
		this.compCode = compCode;
		this.tenantCode = tenantCode;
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

	/**
	 * With LAZY fetching, a loaded instance may hold a proxy here that is filled on first access.
	 * That access needs the persistence context that loaded the instance to still be open.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ReportOwnCode", nullable = false)
	public ReportMain getReportMain() {
		return this.reportMain;
	}

	public void setReportMain(ReportMain reportMain) {
		this.reportMain = reportMain;
	}

	/**
	 * TemplateCode and DocumentMasterCode are plain ints, so no entity is loaded for them, and 0
	 * is stored if they are never set.
	 */
	@Column(name = "TemplateCode", nullable = false)
	public int getTemplateCode() {
		return this.templateCode;
	}

	public void setTemplateCode(int templateCode) {
		this.templateCode = templateCode;
	}

	@Column(name = "DocumentMasterCode", nullable = false)
	public int getDocumentMasterCode() {
		return this.documentMasterCode;
	}

	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	@Column(name = "compCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "tenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

}
