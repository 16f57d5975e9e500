/*
 * Maps one row of pending_challan_adj_details. Each row holds packing, gross, net and fine
 * quantities booked against a line (lineItemNo, lineItemBlockNo) of the document in
 * documentOwnCode, plus a second owner code in adjOwnCode. The mapping annotations sit on the
 * getters, so Hibernate uses property access and reads and writes every column through these
 * getter and setter pairs. A new instance starts with 0 in the numbers, false in cancelFlag and
 * null in the four quantities.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

/**
 * When a detached instance is updated, Hibernate first selects the current row and skips the
 * UPDATE if nothing changed. When it does write, the statement lists only the columns that
 * changed.
 */
@Entity
@Table(name = "pending_challan_adj_details")
@SelectBeforeUpdate
@DynamicUpdate
public class PendingChallanAdjInfo implements Serializable, BaseEntityForDocument {

	private int compCode;
	private int tenantCode;
	private long ownCode;
	private long adjOwnCode;
	private int lineItemNo;
	private int lineItemBlockNo;
	private long documentOwnCode;
	private boolean cancelFlag;
	/**
	 * No constructor sets these four, so they stay null until assigned, and a null is written as
	 * SQL NULL.
	 */
	private BigDecimal qtyInPacking;
	private BigDecimal qtyInUnitGross;
	private BigDecimal qtyInUnitNet;
	private BigDecimal qtyInUnitFine;
	private int finYearCode;

	@Column(name = "CompCode")
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "TenantCode")
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	/**
	 * The database assigns this key on insert. Until then the field holds 0, and Hibernate copies
	 * the generated value back onto the instance after the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode")
	public long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}


	@Column(name = "AdjOwnCode")
	public long getAdjOwnCode() {
		return adjOwnCode;
	}

	public void setAdjOwnCode(long adjOwnCode) {
		this.adjOwnCode = adjOwnCode;
	}

	@Column(name = "LineItemNo")
	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	@Column(name = "LineItemBlockNo")
	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	@Column(name = "DocumentOwnCode")
	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	@Column(name = "CancelFlag")
	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
	
	@Column(name = "QtyInPacking")
	public BigDecimal getQtyInPacking() {
		return qtyInPacking;
	}
	public void setQtyInPacking(BigDecimal qtyInPacking) {
		this.qtyInPacking = qtyInPacking;
	}
	
	@Column(name = "QtyInUnitGross")
	public BigDecimal getQtyInUnitGross() {
		return qtyInUnitGross;
	}
	public void setQtyInUnitGross(BigDecimal qtyInUnitGross) {
		this.qtyInUnitGross = qtyInUnitGross;
	}
	
	@Column(name = "QtyInUnitNet")
	public BigDecimal getQtyInUnitNet() {
		return qtyInUnitNet;
	}
	public void setQtyInUnitNet(BigDecimal qtyInUnitNet) {
		this.qtyInUnitNet = qtyInUnitNet;
	}
	
	@Column(name = "QtyInUnitFine")
	public BigDecimal getQtyInUnitFine() {
		return qtyInUnitFine;
	}
	public void setQtyInUnitFine(BigDecimal qtyInUnitFine) {
		this.qtyInUnitFine = qtyInUnitFine;
	}
	
	@Column(name = "FinYearCode")
	public int getFinYearCode() {
		return finYearCode;
	}
	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}
	
	

}
