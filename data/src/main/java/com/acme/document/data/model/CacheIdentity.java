/*
 * Mutable, serializable value object whose equals and hashCode both cover all seven fields, so two
 * instances with equal fields are interchangeable as map or cache keys. Changing a field after the
 * object is stored as a HashMap key moves its hash, and the entry can then no longer be found.
 * Unset ints read as 0 and sProgramKey as null, and both take part in comparison.
 */
package com.acme.document.data.model;

import java.io.Serializable;

public class CacheIdentity implements Serializable {

	private int id;
	private int applicationCode;
	private int tenantCode;
	private int compCode;
	private int key1;
	private int key2;
	/**
	 * The only field that can be null; equals and hashCode handle null here explicitly.
	 */
	private String sProgramKey;

	

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	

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

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getKey1() {
		return key1;
	}

	public void setKey1(int key1) {
		this.key1 = key1;
	}

	public int getKey2() {
		return key2;
	}

	public void setKey2(int key2) {
		this.key2 = key2;
	}

	

	@Override
	public String toString() {
		// getSimpleName puts the runtime class name in front, so a subclass prints under its own
		// name, for example "CacheIdentity [id=1, applicationCode=2, ..., sProgramKey=null]".
		StringBuilder result = new StringBuilder(this.getClass().getSimpleName());
		result.append(" [");
		result.append("id=");
		result.append(id);

		result.append(", applicationCode=");
		result.append(applicationCode);
		
		result.append(", tenantCode=");
		result.append(tenantCode);
		
		result.append(", compCode=");
		result.append(compCode);
		
		
		result.append(", key1=");
		result.append(key1);
		
		result.append(", key2=");
		result.append(key2);
		
		result.append(", sProgramKey=");
		result.append(sProgramKey);
		
		
		
		result.append("]");
		return result.toString();
	}

	@Override
	public int hashCode() {
		// Folds fields in the order applicationCode, compCode, id, key1, key2, sProgramKey,
		// tenantCode by multiplying by 31 and adding. Overflow wraps silently, which is harmless
		// because equals compares the same fields.
		final int prime = 31;
		int result = 1;
		result = prime * result + applicationCode;
		result = prime * result + compCode;
		result = prime * result + id;
		result = prime * result + key1;
		result = prime * result + key2;
		result = prime * result + ((sProgramKey == null) ? 0 : sProgramKey.hashCode());
		result = prime * result + tenantCode;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof rather than a getClass check, so a subclass instance can equal a plain
		// CacheIdentity.
		if (!(obj instanceof CacheIdentity))
			return false;
		CacheIdentity other = (CacheIdentity) obj;
		if (applicationCode != other.applicationCode)
			return false;
		if (compCode != other.compCode)
			return false;
		if (id != other.id)
			return false;
		if (key1 != other.key1)
			return false;
		if (key2 != other.key2)
			return false;
		if (sProgramKey == null) {
			if (other.sProgramKey != null)
				return false;
		} else if (!sProgramKey.equals(other.sProgramKey))
			return false;
		if (tenantCode != other.tenantCode)
			return false;
		return true;
	}

	public String getsProgramKey() {
		return sProgramKey;
	}

	public void setsProgramKey(String sProgramKey) {
		this.sProgramKey = sProgramKey;
	}

}
