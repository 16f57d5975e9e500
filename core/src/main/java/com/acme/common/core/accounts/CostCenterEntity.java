/*
 * Maps one accounts_transaction_cost_center row: an amount with a cost center code and type. The
 * row is tied to its parent line only through the plain transactionOwnCode value.
 */
package com.acme.common.core.accounts;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The share of an accounts transaction line booked to one cost center.
 */
@Entity
@Table(name = "accounts_transaction_cost_center")
public class CostCenterEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	/**
	 * A plain Long with no JPA association, so nothing loads or cascades the parent. It can be
	 * filled only once the parent line's generated ownCode exists.
	 */
	private Long transactionOwnCode;
	private int costCentercode;
	private byte costCenterType;
	private double amount;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		// Null until the database assigns the identity value on insert.
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public Long getTransactionOwnCode() {
		return transactionOwnCode;
	}

	public void setTransactionOwnCode(Long transactionOwnCode) {
		this.transactionOwnCode = transactionOwnCode;
	}

	public int getCostCentercode() {
		return costCentercode;
	}

	public void setCostCentercode(int costCentercode) {
		this.costCentercode = costCentercode;
	}

	public byte getCostCenterType() {
		return costCenterType;
	}

	public void setCostCenterType(byte costCenterType) {
		this.costCenterType = costCenterType;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
}
