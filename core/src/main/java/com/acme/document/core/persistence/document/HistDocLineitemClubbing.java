/*
 * Maps one row of the hist_doc_lineitem_clubbing table as a Hibernate entity whose mapping sits on
 * the getters, so property access applies. The six key columns are written only through the
 * embedded HistDocLineitemClubbingId. Matching scalar getters and the HistDocMain join reuse those
 * columns read-only. @SelectBeforeUpdate makes Hibernate read the current row before updating a
 * detached instance, and @DynamicUpdate limits each UPDATE to the columns whose values changed.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "hist_doc_lineitem_clubbing")
@SelectBeforeUpdate
@DynamicUpdate
public class HistDocLineitemClubbing implements Serializable, BaseEntityForDocument {

	/**
	 * No generator is declared, so the caller must assign this key before the row is persisted.
	 */
	private HistDocLineitemClubbingId id;
	private int entityCode;
	private int subEntityCode;
	private BigDecimal packingQty;
	private BigDecimal unitQty;
	private BigDecimal rate;
	private BigDecimal amount;
	private String extraField1;
	private String extraField2;
	private int operationType;
	/**
	 * This field, the next four and finYearCode mirror key columns: Hibernate fills them on load,
	 * but on a new instance they stay 0 until set, and they are never written.
	 */
	private long historyOwnCode;
	private int lineItemBlockNo;
	private int lineItemNo;
	private byte clubbingType;
	private int srNo;
	/**
	 * Parent row, matched on HistoryOwnCode = OwnCode and FinYearCode; assigning it leaves the
	 * stored key columns unchanged.
	 */
	private HistDocMain histDocMain;
	private int finYearCode;
	private LocalDate documentDate;

	/**
	 * Each override names a property of HistDocLineitemClubbingId, so renaming a property there
	 * means renaming it here too.
	 */
	@EmbeddedId
	@AttributeOverrides({
		@AttributeOverride(name = "historyOwnCode", column = @Column(name = "HistoryOwnCode", nullable = false)),
		@AttributeOverride(name = "finYearCode", column = @Column(name = "FinYearCode", nullable = false)),
		@AttributeOverride(name = "lineItemBlockNo", column = @Column(name = "LineItemBlockNo", nullable = false)),
		@AttributeOverride(name = "lineItemNo", column = @Column(name = "LineItemNo", nullable = false)),
		@AttributeOverride(name = "clubbingType", column = @Column(name = "ClubbingType", nullable = false)),
		@AttributeOverride(name = "srNo", column = @Column(name = "SrNo", nullable = false))
	})
	public HistDocLineitemClubbingId getId() {
		return id;
	}

	public void setId(HistDocLineitemClubbingId id) {
		this.id = id;
	}

	/**
	 * Hibernate rejects a column mapped more than once unless every mapping but one is insertable
	 * and updatable false, so these joins stay read-only and the id owns the writes. With PROXY an
	 * uninitialised proxy is returned, so touching its state outside an open session can fail.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumns(value = {
        @JoinColumn(name = "HistoryOwnCode", referencedColumnName = "OwnCode", nullable = false, insertable = false, updatable = false),
        @JoinColumn(name = "FinYearCode", referencedColumnName = "FinYearCode", nullable = false, insertable = false, updatable = false)
    })
	@LazyToOne(LazyToOneOption.PROXY)
	public HistDocMain getHistDocMain() {
		return histDocMain;
	}

	public void setHistDocMain(HistDocMain histDocMain) {
		this.histDocMain = histDocMain;
	}

	@Column(name = "EntityCode", nullable = false)
	public int getEntityCode() {
		return entityCode;
	}

	public void setEntityCode(int entityCode) {
		this.entityCode = entityCode;
	}

	@Column(name = "SubEntityCode", nullable = false)
	public int getSubEntityCode() {
		return subEntityCode;
	}

	public void setSubEntityCode(int subEntityCode) {
		this.subEntityCode = subEntityCode;
	}

	/**
	 * Precision 11 with scale 3 leaves eight digits before the point, so the largest value the
	 * column definition allows is 99999999.999; UnitQty and Rate use the same limits.
	 */
	@Column(name = "PackingQty", nullable = false, precision = 11, scale = 3)
	public BigDecimal getPackingQty() {
		return packingQty;
	}

	public void setPackingQty(BigDecimal packingQty) {
		this.packingQty = packingQty;
	}

	@Column(name = "UnitQty", nullable = false, precision = 11, scale = 3)
	public BigDecimal getUnitQty() {
		return unitQty;
	}

	public void setUnitQty(BigDecimal unitQty) {
		this.unitQty = unitQty;
	}

	@Column(name = "Rate", nullable = false, precision = 11, scale = 3)
	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	/**
	 * Precision 15 with scale 2 allows thirteen integer digits, up to 9999999999999.99; no code
	 * here derives it from quantity and rate.
	 */
	@Column(name = "Amount", nullable = false, precision = 15, scale = 2)
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@Column(name = "ExtraField1", length = 50)
	public String getExtraField1() {
		return extraField1;
	}

	public void setExtraField1(String extraField1) {
		this.extraField1 = extraField1;
	}

	@Column(name = "ExtraField2", length = 50)
	public String getExtraField2() {
		return extraField2;
	}

	public void setExtraField2(String extraField2) {
		this.extraField2 = extraField2;
	}

	@Column(name = "OperationType")
	public int getOperationType() {
		return operationType;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}

	/**
	 * Changing this only alters the field in memory; to change the stored key, change the id
	 * instead.
	 */
	@Column(name = "HistoryOwnCode", insertable = false, updatable = false)
	public long getHistoryOwnCode() {
		return historyOwnCode;
	}

	public void setHistoryOwnCode(long historyOwnCode) {
		this.historyOwnCode = historyOwnCode;
	}

	@Column(name = "LineItemBlockNo", insertable = false, updatable = false)
	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	@Column(name = "LineItemNo", insertable = false, updatable = false)
	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	@Column(name = "ClubbingType", insertable = false, updatable = false)
	public byte getClubbingType() {
		return clubbingType;
	}

	public void setClubbingType(byte clubbingType) {
		this.clubbingType = clubbingType;
	}

	@Column(name = "SrNo", insertable = false, updatable = false)
	public int getSrNo() {
		return srNo;
	}

	public void setSrNo(int srNo) {
		this.srNo = srNo;
	}

	@Column(name = "FinYearCode", insertable = false, updatable = false)
	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

	/**
	 * LocalDateType stores a date without time or zone; JPA applies length only to string columns.
	 */
	@Type(type = "org.hibernate.type.LocalDateType")
	@Column(name = "DocumentDate", nullable = false, length = 10)
	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}
}
