package com.acme.document.service.model.user;

import com.acme.document.core.persistence.master.CustomizationSettings;

/**
 * A customization setting that applies to the logged in user: which field of which master it
 * sets, at which level and for which entity, and its value.
 */
public class CustomizationSettingsViewModel {

	private byte configLevel;
	private int entityCode;
	private int masterType;
	private int fieldNo;
	private String fieldValue;
	private String fieldLookupValue;

	public CustomizationSettingsViewModel(CustomizationSettings settings) {
		configLevel = settings.getId().getConfigLevel();
		entityCode = settings.getId().getEntityCode();
		masterType = settings.getId().getMasterType();
		fieldNo = settings.getId().getFieldNo();
		fieldValue = settings.getFieldValue();
		fieldLookupValue = settings.getFieldLookupValue();
	}

	public byte getConfigLevel() {
		return configLevel;
	}

	public int getEntityCode() {
		return entityCode;
	}

	public int getMasterType() {
		return masterType;
	}

	public int getFieldNo() {
		return fieldNo;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public String getFieldLookupValue() {
		return fieldLookupValue;
	}
}
