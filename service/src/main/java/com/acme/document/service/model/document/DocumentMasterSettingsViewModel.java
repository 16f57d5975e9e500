/*
 * Holds the header settings of one document master: identity, names, default numbering series for
 * regular, proforma and memorandum documents, and numbering and printing options. Every setter
 * stores its value as given, with no checks.
 */
package com.acme.document.service.model.document;

/**
 * The header settings of a document master as entered. dtCode is null for an unmapped template.
 */
public class DocumentMasterSettingsViewModel {

	private int dmCode;
	/**
	 * An Integer rather than an int, so it can hold null. Unboxing it into an int, as in int c =
	 * getDtCode(), throws NullPointerException when it is null.
	 */
	private Integer dtCode;
	private String description;
	private String shortName;
	/**
	 * The three series are separate Strings, each null until set, and none falls back to another
	 * here.
	 */
	private String defaultseries;
	private String proformaDefaultSeries;
	private String memorandamDefaultSeries;
	private boolean activeFlag;
	/**
	 * printDocAfterSave is a byte, and generateDocNoDaily and noBranchPrefix are ints rather than
	 * booleans, so values other than 0 and 1 can be stored. Nothing here restricts them.
	 */
	private byte printDocAfterSave;
	private int generateDocNoDaily;
	private int noBranchPrefix;

	public int getDmCode() {
		return dmCode;
	}

	public void setDmCode(int dmCode) {
		this.dmCode = dmCode;
	}

	public Integer getDtCode() {
		return dtCode;
	}

	public void setDtCode(Integer dtCode) {
		this.dtCode = dtCode;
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

	public String getDefaultseries() {
		return defaultseries;
	}

	public void setDefaultseries(String defaultseries) {
		this.defaultseries = defaultseries;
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

	public boolean isActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(boolean activeFlag) {
		this.activeFlag = activeFlag;
	}

	public byte getPrintDocAfterSave() {
		return printDocAfterSave;
	}

	public void setPrintDocAfterSave(byte printDocAfterSave) {
		this.printDocAfterSave = printDocAfterSave;
	}

	public int getGenerateDocNoDaily() {
		return generateDocNoDaily;
	}

	public void setGenerateDocNoDaily(int generateDocNoDaily) {
		this.generateDocNoDaily = generateDocNoDaily;
	}

	public int getNoBranchPrefix() {
		return noBranchPrefix;
	}

	public void setNoBranchPrefix(int noBranchPrefix) {
		this.noBranchPrefix = noBranchPrefix;
	}
}
