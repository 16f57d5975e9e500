/*
 * Stores one user's printer choice in print_setting, one row per user, tenant and company through
 * the composite PrintSettingId. The printer name and print server may be null, but silentPrint is
 * a primitive that maps to a non-null column, so it always has a value. Hibernate selects the row
 * before updating a detached instance and writes only the columns that changed.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "print_setting")
@SelectBeforeUpdate
@DynamicUpdate
public class PrintSetting implements Serializable , BaseEntityForDocument
{

	private PrintSettingId id;
	private String printerName;
	private String printServer;
	private boolean silentPrint;

	public PrintSetting() {
	}

	/**
	 * Sets only the key and the silent flag, so the printer name and server stay null until their
	 * setters run.
	 */
	public PrintSetting(PrintSettingId id, boolean silentPrint) {
		this.id = id;
		this.silentPrint = silentPrint;
	}

	public PrintSetting(PrintSettingId id, String printerName, String printServer, boolean silentPrint) {
		this.id = id;
		this.printerName = printerName;
		this.printServer = printServer;
		this.silentPrint = silentPrint;
	}

	@EmbeddedId

	@AttributeOverrides( {
		@AttributeOverride(name = "userCode", column = @Column(name = "UserCode", nullable = false)),
		@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
		@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)) })
	public PrintSettingId getId() {
		return this.id;
	}

	public void setId(PrintSettingId id) {
		this.id = id;
	}

	/**
	 * Limited to 250 characters, while the print server column allows only 15.
	 */
	@Column(name = "PrinterName", length = 250)
	public String getPrinterName() {
		return this.printerName;
	}

	public void setPrinterName(String printerName) {
		this.printerName = printerName;
	}

	@Column(name = "PrintServer", length = 15)
	public String getPrintServer() {
		return this.printServer;
	}

	public void setPrintServer(String printServer) {
		this.printServer = printServer;
	}

	/**
	 * A primitive boolean, so a new instance defaults to false.
	 */
	@Column(name = "SilentPrint", nullable = false)
	public boolean isSilentPrint() {
		return this.silentPrint;
	}

	public void setSilentPrint(boolean silentPrint) {
		this.silentPrint = silentPrint;
	}

}
