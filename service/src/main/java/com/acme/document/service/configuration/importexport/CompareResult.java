/*
 * Describes one compared configuration item: the master type and codes that identify it, its name
 * and description, the field and the values from the zip and from existing data, flags saying
 * whether it is present, absent or in conflict, and whether the zip value is to be kept. Every
 * field takes part in equals and hashCode, so two results are equal only when all identity data,
 * values and flags match.
 */
package com.acme.document.service.configuration.importexport;

import java.util.Set;

public class CompareResult {
	
	private int masterType;
	private long ownCode;
	private int fieldNo;
	private long groupCode;
	/**
	 * The text fields start as empty strings rather than null, but the setters accept null, and
	 * equals and hashCode handle that case.
	 */
	private String name = "";
	private String description = "";
	private String tableField = "";
	private String zipValue = "";
	private String existValue = "";
	private int type;
	private boolean present;
	private boolean absent;
	private boolean conflict;
	private boolean subentityConflict;
	/**
	 * Compared with Set.equals, so element order does not matter but the contents must match
	 * exactly.
	 */
	private Set<Integer> subentityTypes;
	/**
	 * Because this flag and every other mutable field feed hashCode, changing one on an element
	 * already held in a HashSet changes its hash, and the set may then fail to find it.
	 */
	private boolean keepFromZip = false;
	private int id;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getMasterType() {
		return masterType;
	}
	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}	
	public String getZipValue() {
		return zipValue;
	}
	public void setZipValue(String zipValue) {
		this.zipValue = zipValue;
	}
	public String getExistValue() {
		return existValue;
	}
	public void setExistValue(String existValue) {
		this.existValue = existValue;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getTableField() {
		return tableField;
	}
	public void setTableField(String tableField) {
		this.tableField = tableField;
	}
	public boolean isKeepFromZip() {
		return keepFromZip;
	}
	public void setKeepFromZip(boolean keepFromZip) {
		this.keepFromZip = keepFromZip;
	}
	public int getFieldNo() {
		return fieldNo;
	}
	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}
	public long getGroupCode() {
		return groupCode;
	}
	public void setGroupCode(long groupCode) {
		this.groupCode = groupCode;
	}
	public long getOwnCode() {
		return ownCode;
	}
	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean isPresent() {
		return present;
	}
	public void setPresent(boolean present) {
		this.present = present;
	}
	public boolean isAbsent() {
		return absent;
	}
	public void setAbsent(boolean absent) {
		this.absent = absent;
	}
	public boolean isSubentityConflict() {
		return subentityConflict;
	}
	public void setSubentityConflict(boolean subentityConflict) {
		this.subentityConflict = subentityConflict;
	}
	public Set<Integer> getSubentityTypes() {
		return subentityTypes;
	}
	public void setSubentityTypes(Set<Integer> subentityTypes) {
		this.subentityTypes = subentityTypes;
	}
	public boolean isConflict() {
		return conflict;
	}
	public void setConflict(boolean conflict) {
		this.conflict = conflict;
	}
	
	/**
	 * Uses the usual 31-multiplier scheme: booleans contribute 1231 for true and 1237 for false,
	 * and each long is folded to an int by XORing its high and low halves. For example, groupCode
	 * 2^32+5 has high half 1 and low half 5 and contributes 1^5 = 4.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (absent ? 1231 : 1237);
		result = prime * result + (conflict ? 1231 : 1237);
		result = prime * result + ((description == null) ? 0 : description.hashCode());
		result = prime * result + ((existValue == null) ? 0 : existValue.hashCode());
		result = prime * result + fieldNo;
		result = prime * result + (int) (groupCode ^ (groupCode >>> 32));
		result = prime * result + id;
		result = prime * result + (keepFromZip ? 1231 : 1237);
		result = prime * result + masterType;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + (int) (ownCode ^ (ownCode >>> 32));
		result = prime * result + (present ? 1231 : 1237);
		result = prime * result + (subentityConflict ? 1231 : 1237);
		result = prime * result + ((subentityTypes == null) ? 0 : subentityTypes.hashCode());
		result = prime * result + ((tableField == null) ? 0 : tableField.hashCode());
		result = prime * result + type;
		result = prime * result + ((zipValue == null) ? 0 : zipValue.hashCode());
		return result;
	}
	/**
	 * Checks the exact runtime class rather than using instanceof, so a subclass instance never
	 * equals a CompareResult; a null string field equals only another null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CompareResult other = (CompareResult) obj;
		if (absent != other.absent)
			return false;
		if (conflict != other.conflict)
			return false;
		if (description == null) {
			if (other.description != null)
				return false;
		} else if (!description.equals(other.description))
			return false;
		if (existValue == null) {
			if (other.existValue != null)
				return false;
		} else if (!existValue.equals(other.existValue))
			return false;
		if (fieldNo != other.fieldNo)
			return false;
		if (groupCode != other.groupCode)
			return false;
		if (id != other.id)
			return false;
		if (keepFromZip != other.keepFromZip)
			return false;
		if (masterType != other.masterType)
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (ownCode != other.ownCode)
			return false;
		if (present != other.present)
			return false;
		if (subentityConflict != other.subentityConflict)
			return false;
		if (subentityTypes == null) {
			if (other.subentityTypes != null)
				return false;
		} else if (!subentityTypes.equals(other.subentityTypes))
			return false;
		if (tableField == null) {
			if (other.tableField != null)
				return false;
		} else if (!tableField.equals(other.tableField))
			return false;
		if (type != other.type)
			return false;
		if (zipValue == null) {
			if (other.zipValue != null)
				return false;
		} else if (!zipValue.equals(other.zipValue))
			return false;
		return true;
	}
	
	
}
