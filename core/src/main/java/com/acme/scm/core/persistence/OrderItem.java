/*
 * Maps order_item rows, each an item line placed by block and line number inside an order, with a
 * transaction type and narration. It belongs to an OrderMain through the OrderMainOwnCode column,
 * which OrderMain reads to load its lines.
 */
package com.acme.scm.core.persistence;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An item line of an order (OrderMain).
 */
@Entity
@Table(name = "order_item")
public class OrderItem implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	/**
	 * This property, not OrderMain's list, writes the link: OrderMain maps the same column
	 * read-only, so a new line joins its order only when this holds the order's ownCode before
	 * insert.
	 */
	private Long orderMainOwnCode;
	/**
	 * Block number and line number are plain ints with no uniqueness enforced here; together they
	 * place the line within its order.
	 */
	private int lineItemBlockNo;
	private int lineItemNo;
	private int entryClubPosition;
	/**
	 * An int here, while the transaction types of the gold deposit and advance entities are bytes.
	 */
	private int transactionType;
	private String narration;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	/**
	 * This name must match the join column in OrderMain.getOrderItems; if the two drift apart an
	 * order loads without its lines.
	 */
	@Column(name = "OrderMainOwnCode")
	public Long getOrderMainOwnCode() {
		return orderMainOwnCode;
	}

	public void setOrderMainOwnCode(Long orderMainOwnCode) {
		this.orderMainOwnCode = orderMainOwnCode;
	}

	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public int getEntryClubPosition() {
		return entryClubPosition;
	}

	public void setEntryClubPosition(int entryClubPosition) {
		this.entryClubPosition = entryClubPosition;
	}

	public int getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(int transactionType) {
		this.transactionType = transactionType;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}
}
