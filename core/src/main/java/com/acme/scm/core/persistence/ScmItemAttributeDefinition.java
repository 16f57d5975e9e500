/*
 * Entity holding one attribute value of an item. Beside the three key parts inherited from
 * ScmMasterRecord, attributeCode and the option flag are also @Id, so the key has five parts, and
 * one item can hold a value per attribute for each of the two option states.
 */
package com.acme.scm.core.persistence;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The value of one attribute of an scm item (masterCode), for the option it is defined for.
 */
@Entity
@Table(name = "scm_item_attribute_definition")
public class ScmItemAttributeDefinition extends ScmMasterRecord {

	private static final long serialVersionUID = 1L;
	private int attributeCode;
	private boolean option;
	private String attributeValue;
	/**
	 * Boxed, so it may be null when the value is held only as text in attributeValue.
	 */
	private Integer attributeLookupCode;

	@Id
	public int getAttributeCode() {
		return attributeCode;
	}

	public void setAttributeCode(int attributeCode) {
		this.attributeCode = attributeCode;
	}

	/**
	 * Using the boolean flag as part of the key gives each attribute at most two rows per item,
	 * one for true and one for false.
	 */
	@Id
	@Column(name = "`Option`")
	public boolean isOption() {
		return option;
	}

	public void setOption(boolean option) {
		this.option = option;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}

	public Integer getAttributeLookupCode() {
		return attributeLookupCode;
	}

	public void setAttributeLookupCode(Integer attributeLookupCode) {
		this.attributeLookupCode = attributeLookupCode;
	}
}
