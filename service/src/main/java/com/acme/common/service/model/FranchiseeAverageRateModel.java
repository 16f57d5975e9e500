/*
 * Plain holder for one franchisee rate entry, with no logic. Amounts, quantities, rates and purity
 * are BigDecimal, which keeps decimal values exact but leaves them null until set. Codes, type,
 * sequence and flag are primitives that read 0 or false when unset.
 */
package com.acme.common.service.model;

import java.math.BigDecimal;

public class FranchiseeAverageRateModel {

	private int franchiseeCode;
	/**
	 * fineRate and rate are kept side by side; nothing here derives one from the other, or amount
	 * from quantity and rate.
	 */
	private BigDecimal fineRate;
	/**
	 * A byte, so it holds values from -128 to 127 only.
	 */
	private byte transactionType;
	private BigDecimal qtyInUnitNet;
	/**
	 * Net and fine quantities are stored separately; nothing here computes one from the other
	 * using purity.
	 */
	private BigDecimal qtyInUnitFine;
	private int itemType;
	private BigDecimal purity;
	/**
	 * A purity code is held next to the purity value; nothing here keeps the two consistent.
	 */
	private int purityCode;
	private BigDecimal rate;
	private BigDecimal amount;
	/**
	 * A long, wider than the int codes.
	 */
	private long sequenceNo;
	private String narration;
	/**
	 * False until set.
	 */
	private boolean cancelFlag;

	public int getFranchiseeCode() {
		return franchiseeCode;
	}

	public void setFranchiseeCode(int franchiseeCode) {
		this.franchiseeCode = franchiseeCode;
	}

	public BigDecimal getFineRate() {
		return fineRate;
	}

	public void setFineRate(BigDecimal fineRate) {
		this.fineRate = fineRate;
	}

	public byte getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(byte transactionType) {
		this.transactionType = transactionType;
	}

	public BigDecimal getQtyInUnitNet() {
		return qtyInUnitNet;
	}

	public void setQtyInUnitNet(BigDecimal qtyInUnitNet) {
		this.qtyInUnitNet = qtyInUnitNet;
	}

	public BigDecimal getQtyInUnitFine() {
		return qtyInUnitFine;
	}

	public void setQtyInUnitFine(BigDecimal qtyInUnitFine) {
		this.qtyInUnitFine = qtyInUnitFine;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	public int getPurityCode() {
		return purityCode;
	}

	public void setPurityCode(int purityCode) {
		this.purityCode = purityCode;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public long getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(long sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
