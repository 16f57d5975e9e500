/*
 * Maps one row of order_item_sub: an attribute value tied to an order item line only by the plain
 * code value orderItemOwnCode, with no JPA association. Because @Id sits on a getter, JPA uses
 * property access and treats every getter/setter pair as a column, so mapping annotations only
 * take effect on getters.
 */
package com.acme.common.core.scm;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An attribute value of an order item line.
 */
@Entity
@Table(name = "order_item_sub")
public class OrderItemSubEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until the row is inserted; with IDENTITY the database assigns the key at insert time.
	 */
	private Long ownCode;
	private Long orderItemOwnCode;
	private int attributeCode;
	/**
	 * Integer, so it may be null, whereas attributeCode is a primitive int that reads 0 when unset
	 * and cannot be loaded from a NULL column.
	 */
	private Integer attributeLookupValue;
	private String attributeValue;
	private byte type;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public Long getOrderItemOwnCode() {
		return orderItemOwnCode;
	}

	public void setOrderItemOwnCode(Long orderItemOwnCode) {
		this.orderItemOwnCode = orderItemOwnCode;
	}

	public int getAttributeCode() {
		return attributeCode;
	}

	public void setAttributeCode(int attributeCode) {
		this.attributeCode = attributeCode;
	}

	public Integer getAttributeLookupValue() {
		return attributeLookupValue;
	}

	public void setAttributeLookupValue(Integer attributeLookupValue) {
		this.attributeLookupValue = attributeLookupValue;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}
}
