/*
 * Stores one attribute value row for a movement line as its own JPA entity, mapped through getters
 * because @Id sits on getOwnCode. It links to its movement only through the movementOwnCode long,
 * with no relationship mapping, so it is saved and loaded apart from InventoryMovementEntity.
 */
package com.acme.common.core.inventory;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An attribute value of an inventory movement line.
 */
@Entity
@Table(name = "inventory_movement_sub")
public class InventoryMovementSubEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private long ownCode;
	/**
	 * A plain column, 0 until set. To point at a movement it needs that row's ownCode, which
	 * exists only after the movement's insert.
	 */
	private long movementOwnCode;
	private int tenantCode;
	private int compCode;
	private int seqNo;
	private int attributeCode;
	private String attributeValue;
	/**
	 * An Integer, so null means no lookup value, while attributeValue holds text. Neither is
	 * checked against the other.
	 */
	private Integer attributeLookupValue;
	private byte attrDataEntryMode;
	private boolean addToBatch;

	/**
	 * The database assigns the key on insert, so a new object's ownCode is 0.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	public long getMovementOwnCode() {
		return movementOwnCode;
	}

	public void setMovementOwnCode(long movementOwnCode) {
		this.movementOwnCode = movementOwnCode;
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

	public int getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(int seqNo) {
		this.seqNo = seqNo;
	}

	public int getAttributeCode() {
		return attributeCode;
	}

	public void setAttributeCode(int attributeCode) {
		this.attributeCode = attributeCode;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}

	public Integer getAttributeLookupValue() {
		return attributeLookupValue;
	}

	public void setAttributeLookupValue(Integer attributeLookupValue) {
		this.attributeLookupValue = attributeLookupValue;
	}

	public byte getAttrDataEntryMode() {
		return attrDataEntryMode;
	}

	public void setAttrDataEntryMode(byte attrDataEntryMode) {
		this.attrDataEntryMode = attrDataEntryMode;
	}

	public boolean isAddToBatch() {
		return addToBatch;
	}

	public void setAddToBatch(boolean addToBatch) {
		this.addToBatch = addToBatch;
	}
}
