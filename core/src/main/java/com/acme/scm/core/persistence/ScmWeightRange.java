/*
 * Entity for a weight range of an item, keyed and cancel-flagged through ScmMasterRecord. It
 * stores the item code and the range bounds wtfrom and wtto as BigDecimal columns.
 */
package com.acme.scm.core.persistence;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A weight range of an item copied into the SCM engine.
 */
@Entity
@Table(name = "weight_range")
public class ScmWeightRange extends ScmMasterRecord {

	private static final long serialVersionUID = 1L;
	/**
	 * A plain column, not part of the key, so several ranges of one item are told apart only by
	 * their master codes.
	 */
	private int itemCode;
	private BigDecimal wtfrom;
	private BigDecimal wtto;

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public BigDecimal getWtfrom() {
		return wtfrom;
	}

	public void setWtfrom(BigDecimal wtfrom) {
		this.wtfrom = wtfrom;
	}

	public BigDecimal getWtto() {
		return wtto;
	}

	public void setWtto(BigDecimal wtto) {
		this.wtto = wtto;
	}
}
