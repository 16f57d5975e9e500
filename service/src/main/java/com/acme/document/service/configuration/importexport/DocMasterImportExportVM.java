/*
 * Holds one document master record as a plain bean for import and export, with its codes, series
 * strings, names and flags carried through getters and setters and no logic between them. Equality
 * and hashing use only dmCode, so when records are collected into a set, two records with the same
 * dmCode count as one whatever their other fields hold.
 */
package com.acme.document.service.configuration.importexport;

public class DocMasterImportExportVM {
	private int dmCode;
	private int tenantCode;
	private int applicationCode;
	private int compCode;
	private int installationCode;
	private int dtCode;
	private String defaultSeries;
	private String proformaDefaultSeries;
	private String memorandamDefaultSeries;
	private String description;
	private String shortName;
	private boolean active;
	private byte printDocAfterSave;
	private boolean generateDocNoDaily;
	private boolean noBranchPrefix;
	
	
	public int getDmCode() {
		return dmCode;
	}
	public void setDmCode(int dmCode) {
		this.dmCode = dmCode;
	}
	public int getTenantCode() {
		return tenantCode;
	}
	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}
	public int getApplicationCode() {
		return applicationCode;
	}
	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}
	public int getCompCode() {
		return compCode;
	}
	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}
	public int getInstallationCode() {
		return installationCode;
	}
	public void setInstallationCode(int installationCode) {
		this.installationCode = installationCode;
	}
	public int getDtCode() {
		return dtCode;
	}
	public void setDtCode(int dtCode) {
		this.dtCode = dtCode;
	}
	public String getDefaultSeries() {
		return defaultSeries;
	}
	public void setDefaultSeries(String defaultSeries) {
		this.defaultSeries = defaultSeries;
	}
	public String getProformaDefaultSeries() {
		return proformaDefaultSeries;
	}
	public void setProformaDefaultSeries(String proformaDefaultSeries) {
		this.proformaDefaultSeries = proformaDefaultSeries;
	}
	public String getMemorandamDefaultSeries() {
		return memorandamDefaultSeries;
	}
	public void setMemorandamDefaultSeries(String memorandamDefaultSeries) {
		this.memorandamDefaultSeries = memorandamDefaultSeries;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public byte getPrintDocAfterSave() {
		return printDocAfterSave;
	}
	public void setPrintDocAfterSave(byte printDocAfterSave) {
		this.printDocAfterSave = printDocAfterSave;
	}
	public boolean isGenerateDocNoDaily() {
		return generateDocNoDaily;
	}
	public void setGenerateDocNoDaily(boolean generateDocNoDaily) {
		this.generateDocNoDaily = generateDocNoDaily;
	}
	public boolean isNoBranchPrefix() {
		return noBranchPrefix;
	}
	public void setNoBranchPrefix(boolean noBranchPrefix) {
		this.noBranchPrefix = noBranchPrefix;
	}
	/**
	 * Hashes only dmCode to stay consistent with equals; for dmCode 5 the result is 31 * 1 + 5 =
	 * 36. Changing any other field leaves the hash unchanged, so a record can have those fields
	 * changed while it sits in a hash set without being lost, but changing dmCode itself would
	 * strand it.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + dmCode;
		return result;
	}
	/**
	 * Two records are equal only when they share the exact runtime class and the same dmCode; all
	 * other fields are ignored. The getClass comparison means a subclass instance never equals a
	 * plain instance, even with the same dmCode. The mapper reads DocMaster.json into a Set of
	 * this type, so duplicate dmCode entries in that file collapse into one.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DocMasterImportExportVM other = (DocMasterImportExportVM) obj;
		if (dmCode != other.dmCode)
			return false;
		return true;
	}
	
	
}
