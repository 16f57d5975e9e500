/*
 * Holds one template's settings as plain fields with getters and setters, for carrying template
 * data through import and export. Identity is narrower than content: equals and hashCode look only
 * at the application, tenant and template codes. Two instances that differ in name, flags or any
 * other field therefore count as the same object, and a HashSet keeps only the first one added.
 */
package com.acme.document.service.configuration.importexport;

public class TemplateImportExportVM {
	private int applicationCode;
	private int tenantCode;
	private int templateCode;
	private int templateType;
	private String name;
	private String shortName;
	private boolean hasAccountingEffect;
	private boolean syncOnlineItemBlockEntry;
	private boolean active;
	/**
	 * Kept as a String, so this class does no date parsing or time zone handling.
	 */
	private String creationDateTime;
	private String embedController;
	private int engineCode;
	private boolean restrictChange;
	private boolean restrictDelete;
	private boolean restrictCancel;
	/**
	 * noBranchPrefix and dailyDocNo are bytes rather than booleans, so any value from -128 to 127
	 * can be stored.
	 */
	private byte noBranchPrefix;
	private byte dailyDocNo;

	public int getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getTemplateCode() {
		return templateCode;
	}

	public void setTemplateCode(int templateCode) {
		this.templateCode = templateCode;
	}

	public int getTemplateType() {
		return templateType;
	}

	public void setTemplateType(int templateType) {
		this.templateType = templateType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public boolean isHasAccountingEffect() {
		return hasAccountingEffect;
	}

	public void setHasAccountingEffect(boolean hasAccountingEffect) {
		this.hasAccountingEffect = hasAccountingEffect;
	}

	public boolean isSyncOnlineItemBlockEntry() {
		return syncOnlineItemBlockEntry;
	}

	public void setSyncOnlineItemBlockEntry(boolean syncOnlineItemBlockEntry) {
		this.syncOnlineItemBlockEntry = syncOnlineItemBlockEntry;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getCreationDateTime() {
		return creationDateTime;
	}

	public void setCreationDateTime(String creationDateTime) {
		this.creationDateTime = creationDateTime;
	}

	public String getEmbedController() {
		return embedController;
	}

	public void setEmbedController(String embedController) {
		this.embedController = embedController;
	}

	public int getEngineCode() {
		return engineCode;
	}

	public void setEngineCode(int engineCode) {
		this.engineCode = engineCode;
	}

	public boolean isRestrictChange() {
		return restrictChange;
	}

	public void setRestrictChange(boolean restrictChange) {
		this.restrictChange = restrictChange;
	}

	public boolean isRestrictDelete() {
		return restrictDelete;
	}

	public void setRestrictDelete(boolean restrictDelete) {
		this.restrictDelete = restrictDelete;
	}

	public boolean isRestrictCancel() {
		return restrictCancel;
	}

	public void setRestrictCancel(boolean restrictCancel) {
		this.restrictCancel = restrictCancel;
	}

	public byte getNoBranchPrefix() {
		return noBranchPrefix;
	}

	public void setNoBranchPrefix(byte noBranchPrefix) {
		this.noBranchPrefix = noBranchPrefix;
	}

	public byte getDailyDocNo() {
		return dailyDocNo;
	}

	public void setDailyDocNo(byte dailyDocNo) {
		this.dailyDocNo = dailyDocNo;
	}

	@Override
	public int hashCode() {
		// Combines the three identity codes with the usual multiply-by-31 scheme. For
		// applicationCode 1, templateCode 2 and tenantCode 3 the result goes 32, then 994, then
		// 30817. Large codes make the int wrap silently, which hashing tolerates.
		final int prime = 31;
		int result = 1;
		result = prime * result + applicationCode;
		result = prime * result + templateCode;
		result = prime * result + tenantCode;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact runtime classes, so a subclass instance never equals an instance of this
		// class, even with the same codes.
		if (getClass() != obj.getClass())
			return false;
		TemplateImportExportVM other = (TemplateImportExportVM) obj;
		// Only these three codes decide equality, the same fields hashCode uses, so equal objects
		// always share a hash code.
		if (applicationCode != other.applicationCode)
			return false;
		if (templateCode != other.templateCode)
			return false;
		if (tenantCode != other.tenantCode)
			return false;
		return true;
	}

}
