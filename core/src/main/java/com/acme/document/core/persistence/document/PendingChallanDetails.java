/*
 * Maps one row of pending_challan_details. Each row pairs a document line's quantities in packing,
 * gross, net and fine units with the matching used quantities, rate-fix amounts per measure and an
 * average rate, keyed by challan number and date, item, category and three text keys. The
 * constructor gives strings and most amounts non-null starting values, so arithmetic on a fresh
 * instance does not meet null, except for purity and challanDate. Annotations on the getters give
 * Hibernate property access. Several property names differ from their columns, so JPQL uses the
 * property names and native SQL uses the column names.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * Selecting before update skips unchanged detached rows, and dynamic update writes only the
 * changed columns. Implementing Cloneable is what lets clone() below call Object.clone without an
 * exception.
 */
@Entity
@Table(name = "pending_challan_details")
@SelectBeforeUpdate
@DynamicUpdate
public class PendingChallanDetails implements Serializable, BaseEntityForDocument , Cloneable {

	private int compCode;
	private int tenantCode;
	private long ownCode;
	private int finYearCode;
	private long documentOwnCode;
	private String key1;
	private String key2;
	private String key3;
	private BigDecimal usedQtyNet;
	private BigDecimal usedQtyGross;
	private BigDecimal usedQtyPcs;
	private BigDecimal usedQtyFine;
	private BigDecimal qtyInPacking;
	private BigDecimal qtyInUnitGross;
	private BigDecimal qtyInUnitNet;
	private BigDecimal qtyInUnitFine;
	private boolean cancelFlag;
	/**
	 * Set at field initialisation rather than in the constructor, so it is an empty string on
	 * every new instance.
	 */
	private String challanNo = "";
	private LocalDate challanDate;
	private int lineItemBlockNo;
	private int lineNo;
	private int itemCode;
	private int categoryCode;
	/**
	 * purity is the one amount the constructor leaves out, so it stays null until assigned.
	 */
	private BigDecimal purity;
	private BigDecimal rateFixNetWt;
	private BigDecimal rateFixGrsWt;
	private BigDecimal rateFixFineWt;
	private BigDecimal rateFixPcs;
	private BigDecimal avgRate;

	/**
	 * compCode, ownCode and the other primitives start at 0, and cancelFlag starts at false. When
	 * Hibernate loads a row it calls this constructor and then the setters, so a NULL column
	 * replaces the ZERO set here with null.
	 */
	public PendingChallanDetails() {
		super();
		this.key1 = "";
		this.key2 = "";
		this.key3 = "";
		this.usedQtyNet = BigDecimal.ZERO;
		this.usedQtyGross = BigDecimal.ZERO;
		this.usedQtyPcs = BigDecimal.ZERO;
		this.usedQtyFine = BigDecimal.ZERO;
		this.qtyInPacking = BigDecimal.ZERO;
		this.qtyInUnitGross = BigDecimal.ZERO;
		this.qtyInUnitNet = BigDecimal.ZERO;
		this.qtyInUnitFine = BigDecimal.ZERO;
		this.rateFixNetWt = BigDecimal.ZERO;
		this.rateFixFineWt = BigDecimal.ZERO;
		this.avgRate = BigDecimal.ZERO;	
		this.rateFixPcs = BigDecimal.ZERO;
		this.rateFixGrsWt = BigDecimal.ZERO;
	}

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
	 * unique and nullable only describe the column for schema generation. The value comes from the
	 * database identity column on insert and is 0 before that.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "Key1")
	public String getKey1() {
		return key1;
	}

	public void setKey1(String key1) {
		this.key1 = key1;
	}

	@Column(name = "Key2")
	public String getKey2() {
		return key2;
	}

	public void setKey2(String key2) {
		this.key2 = key2;
	}

	@Column(name = "Key3")
	public String getKey3() {
		return key3;
	}

	public void setKey3(String key3) {
		this.key3 = key3;
	}

	@Column(name = "UsedQtyInUnitGross")
	public BigDecimal getUsedQtyGross() {
		return usedQtyGross;
	}

	public void setUsedQtyGross(BigDecimal usedQtyGross) {
		this.usedQtyGross = usedQtyGross;
	}

	/**
	 * The property is usedQtyPcs but the column is UsedQtyInPacking; JPQL must use the first and
	 * native SQL the second.
	 */
	@Column(name = "UsedQtyInPacking")
	public BigDecimal getUsedQtyPcs() {
		return usedQtyPcs;
	}

	public void setUsedQtyPcs(BigDecimal usedQtyPcs) {
		this.usedQtyPcs = usedQtyPcs;
	}

	@Column(name = "UsedQtyInUnitFine")
	public BigDecimal getUsedQtyFine() {
		return usedQtyFine;
	}

	public void setUsedQtyFine(BigDecimal usedQtyFine) {
		this.usedQtyFine = usedQtyFine;
	}

	@Column(name = "UsedQtyInUnitNet")
	public BigDecimal getUsedQtyNet() {
		return usedQtyNet;
	}

	public void setUsedQtyNet(BigDecimal usedQtyNet) {
		this.usedQtyNet = usedQtyNet;
	}

	@Column(name = "ChallanNo")
	public String getChallanNo() {
		return challanNo;
	}

	public void setChallanNo(String challanNo) {
		this.challanNo = challanNo;
	}

	@Column(name = "ChallanDate")
	@Type(type = "org.hibernate.type.LocalDateType")
	public LocalDate getChallanDate() {
		return challanDate;
	}

	public void setChallanDate(LocalDate challanDate) {
		this.challanDate = challanDate;
	}

	@Column(name = "LineItemBlockNo")
	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	/**
	 * The property lineNo maps to column LineItemNo, the same column that PendingChallanAdjInfo
	 * and PendingChallanRateFix map as lineItemNo.
	 */
	@Column(name = "LineItemNo")
	public int getLineNo() {
		return lineNo;
	}

	public void setLineNo(int lineNo) {
		this.lineNo = lineNo;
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
	
	
	@Column(name = "ItemCode")
	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	@Column(name = "CategoryCode")
	public int getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(int categoryCode) {
		this.categoryCode = categoryCode;
	}

	@Column(name = "Purity")
	public BigDecimal getPurity() {
		return purity;
	}

	public void setPurity(BigDecimal purity) {
		this.purity = purity;
	}

	@Column(name = "DocumentOwnCode")
	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}
	
	@Column(name = "FinYearCode")
	public int getFinYearCode() {
		return finYearCode;
	}
	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}
	
	
	/**
	 * Makes a shallow copy; Object.clone does not throw here because the class is Cloneable. The
	 * copy shares String, BigDecimal and LocalDate references, which are immutable, so setting a
	 * field on the copy leaves the original unchanged. The copy also keeps ownCode, so it names
	 * the same row until that field is changed.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	@Column(name = "RateFixNetWt")
	public BigDecimal getRateFixNetWt() {
		return rateFixNetWt;
	}
	public void setRateFixNetWt(BigDecimal rateFixNetWt) {
		this.rateFixNetWt = rateFixNetWt;
	}
	
	@Column(name = "RateFixFineWt")
	public BigDecimal getRateFixFineWt() {
		return rateFixFineWt;
	}
	public void setRateFixFineWt(BigDecimal rateFixFineWt) {
		this.rateFixFineWt = rateFixFineWt;
	}
	
	
	@Column(name = "avgRate")
	public BigDecimal getAvgRate() {
		return avgRate;
	}

	public void setAvgRate(BigDecimal avgRate) {
		this.avgRate = avgRate;
	}
	@Column(name = "RateFixPcs")
	public BigDecimal getRateFixPcs() {
		return rateFixPcs;
	}
	public void setRateFixPcs(BigDecimal rateFixPcs) {
		this.rateFixPcs = rateFixPcs;
	}
	
	@Column(name = "RateFixGrsWt")
	public BigDecimal getRateFixGrsWt() {
		return rateFixGrsWt;
	}
	public void setRateFixGrsWt(BigDecimal rateFixGrsWt) {
		this.rateFixGrsWt = rateFixGrsWt;
	}
}
