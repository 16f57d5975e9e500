/*
 * Holds one record's settings as plain fields with getters and setters, with no logic beyond
 * storing and returning values. Three settings are kept twice, as a byte and as a String:
 * printDocAfterSave, generateDocNoDaily and noBranchPrefix. The two halves of each pair are
 * separate fields, so setting one never changes the other, and a caller filling the model must set
 * both. Unset int and byte fields read as 0, the boolean as false and every String as null.
 */
package com.acme.document.service.model.document;

public class DocMasterDetailsViewModel{

	/**
	 * dmCode and dtCode are primitive ints, so a model never given them reports 0 rather than
	 * null, and a caller cannot tell a real 0 from an unset value.
	 */
	private int dmCode;
	private int dtCode;
	private String name;
	private String description;
	private String dtName;
	/**
	 * defaultseries is spelled with a lower-case s, so its accessors are getDefaultseries and
	 * setDefaultseries, unlike the other series fields here and defaultSeries in
	 * DocMasterViewModel.
	 */
	private String defaultseries;
	private String proformaDefaultSeries;
	private String memorandamDefaultSeries;
	private boolean activeFlag;
	private String shortName;
	/**
	 * Stored as a byte, not a boolean, so any value from -128 to 127 is kept as given; nothing
	 * here limits it to 0 or 1.
	 */
	private byte printDocAfterSave; 
	private String printDocAfterSaveStr;
	private byte generateDocNoDaily;
	private String generateDocNoDailyStr;
	private byte noBranchPrefix;
	private String noBranchPrefixStr;

	public byte getPrintDocAfterSave() {
		return printDocAfterSave;
	}

	public void setPrintDocAfterSave(byte printDocAfterSave) {
		this.printDocAfterSave = printDocAfterSave;
	}

	public byte getGenerateDocNoDaily() {
		return generateDocNoDaily;
	}

	public void setGenerateDocNoDaily(byte generateDocNoDaily) {
		this.generateDocNoDaily = generateDocNoDaily;
	}

	public int getDmCode() {
		return dmCode;
	}

	public void setDmCode(int dmCode) {
		this.dmCode = dmCode;
	}

	public int getDtCode() {
		return dtCode;
	}

	public void setDtCode(int dtCode) {
		this.dtCode = dtCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDtName() {
		return dtName;
	}

	public void setDtName(String dtName) {
		this.dtName = dtName;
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

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getPrintDocAfterSaveStr() {
		return printDocAfterSaveStr;
	}

	public void setPrintDocAfterSaveStr(String printDocAfterSaveStr) {
		this.printDocAfterSaveStr = printDocAfterSaveStr;
	}

	public String getGenerateDocNoDailyStr() {
		return generateDocNoDailyStr;
	}

	public void setGenerateDocNoDailyStr(String generateDocNoDailyStr) {
		this.generateDocNoDailyStr = generateDocNoDailyStr;
	}

	public byte getNoBranchPrefix() {
		return noBranchPrefix;
	}

	public void setNoBranchPrefix(byte noBranchPrefix) {
		this.noBranchPrefix = noBranchPrefix;
	}

	public String getNoBranchPrefixStr() {
		return noBranchPrefixStr;
	}

	public void setNoBranchPrefixStr(String noBranchPrefixStr) {
		this.noBranchPrefixStr = noBranchPrefixStr;
	}
}
