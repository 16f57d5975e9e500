/*
 * Maps one row of value_range_master, a range from fromValue to toValue, under the shared
 * AttributeMasterId key with property access.
 */
package com.acme.inventory.core.persistence.document;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A value range of an item of the inventory engine.
 */
@Entity
@Table(name = "value_range_master")
public class ValueRangeMaster implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private AttributeMasterId id;
	/**
	 * Both bounds are boxed Doubles, so either may be null. As binary floating point, they may not
	 * hold a decimal bound such as 0.1 exactly.
	 */
	private Double fromValue;
	private Double toValue;

	@EmbeddedId
	public AttributeMasterId getId() {
		return id;
	}

	public void setId(AttributeMasterId id) {
		this.id = id;
	}

	public Double getFromValue() {
		return fromValue;
	}

	public void setFromValue(Double fromValue) {
		this.fromValue = fromValue;
	}

	public Double getToValue() {
		return toValue;
	}

	public void setToValue(Double toValue) {
		this.toValue = toValue;
	}
}
