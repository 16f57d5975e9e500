/*
 * View model for one user's print setting: the three key codes plus printer name, print server and
 * the silent-print flag. PrintManagementMapper converts it to and from the PrintSetting entity.
 */
package com.acme.document.service.printmanagement;

public class PrintSettingVM {

	/**
	 * The key codes are primitive ints, so an unset code reads as 0 rather than null.
	 */
	private int userCode;
	private int tenantCode;
	private int compCode;
	private String printerName;
	private String printServer;
	private boolean silentPrint;

	public int getUserCode() {
		return userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public String getPrinterName() {
		return printerName;
	}

	public void setPrinterName(String printerName) {
		this.printerName = printerName;
	}

	public String getPrintServer() {
		return printServer;
	}

	public void setPrintServer(String printServer) {
		this.printServer = printServer;
	}

	public boolean isSilentPrint() {
		return silentPrint;
	}

	public void setSilentPrint(boolean silentPrint) {
		this.silentPrint = silentPrint;
	}

	@Override
	public String toString() {
		// Each value is formatted with %s, so a null printer name or print server shows as the
		// text null.
		return String.format(
				"PrintSettingVM [userCode=%s, tenantCode=%s, compCode=%s, printerName=%s, printServer=%s, silentPrint=%s]",
				userCode, tenantCode, compCode, printerName, printServer, silentPrint);
	}

}
