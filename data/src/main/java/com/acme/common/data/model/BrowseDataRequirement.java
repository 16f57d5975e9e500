package com.acme.common.data.model;

import com.acme.common.core.customenum.EntryMode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a master browse reads: the master entity and its field-value entity (names and aliases for
 * the query), the fields shown with their entry modes (in column order), whether it serves a pick
 * list and whether cancelled masters are left out.
 */
public class BrowseDataRequirement {

	private String entityName;
	private String entityAliasName;
	private String entityDetailsName;
	private String entityDetailsPropertyName;
	private Map<Integer, EntryMode> fieldNumbersWithEntryMode = new LinkedHashMap<>();
	private boolean isPickList;
	private boolean onlyNonCancelledRecord;

	public void addNewFieldWithEntryMode(int fieldNo, EntryMode entryMode) {
		fieldNumbersWithEntryMode.put(fieldNo, entryMode);
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getEntityAliasName() {
		return entityAliasName;
	}

	public void setEntityAliasName(String entityAliasName) {
		this.entityAliasName = entityAliasName;
	}

	public String getEntityDetailsName() {
		return entityDetailsName;
	}

	public void setEntityDetailsName(String entityDetailsName) {
		this.entityDetailsName = entityDetailsName;
	}

	public String getEntityDetailsPropertyName() {
		return entityDetailsPropertyName;
	}

	public void setEntityDetailsPropertyName(String entityDetailsPropertyName) {
		this.entityDetailsPropertyName = entityDetailsPropertyName;
	}

	public Map<Integer, EntryMode> getFieldNumbersWithEntryMode() {
		return fieldNumbersWithEntryMode;
	}

	public void setFieldNumbersWithEntryMode(Map<Integer, EntryMode> fieldNumbersWithEntryMode) {
		this.fieldNumbersWithEntryMode = new LinkedHashMap<>(fieldNumbersWithEntryMode);
	}

	public boolean isPicklist() {
		return isPickList;
	}

	public void setIsPickList(boolean isPickList) {
		this.isPickList = isPickList;
	}

	public boolean getOnlyNonCancelledRecord() {
		return onlyNonCancelledRecord;
	}

	public void setOnlyNonCancelledRecord(boolean onlyNonCancelledRecord) {
		this.onlyNonCancelledRecord = onlyNonCancelledRecord;
	}
}
