/*
 * Composite key of ComponentContext: an int component code plus a string context key, embedded as
 * the ComponentCode and ContextKey columns. Equality and hashing both accept a null context key.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ComponentContextId implements Serializable {

	private int componentCode;
	private String contextKey;

	public ComponentContextId() {
	}

	public ComponentContextId(int componentCode, String contextKey) {
		this.componentCode = componentCode;
		this.contextKey = contextKey;
	}

	@Column(name = "ComponentCode", nullable = false)
	public int getComponentCode() {
		return this.componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}

	@Column(name = "ContextKey", nullable = false, length = 100)
	public String getContextKey() {
		return this.contextKey;
	}

	public void setContextKey(String contextKey) {
		this.contextKey = contextKey;
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof ComponentContextId))
			return false;
		ComponentContextId castOther = (ComponentContextId) other;

		// The reference check catches two null keys, so null equals null; otherwise both keys must
		// be non-null and equal by String.equals, and a null key never equals a non-null one.
		return (this.getComponentCode() == castOther.getComponentCode())
				&& ((this.getContextKey() == castOther.getContextKey()) || (this.getContextKey() != null
						&& castOther.getContextKey() != null && this.getContextKey().equals(castOther.getContextKey())));
	}

	@Override
	public int hashCode() {
		int result = 17;

		result = 37 * result + this.getComponentCode();
		// A null key adds 0; for example componentCode 5 with a null key gives 37*17+5 = 634, then
		// 37*634+0 = 23458.
		result = 37 * result + (getContextKey() == null ? 0 : this.getContextKey().hashCode());
		return result;
	}

}
