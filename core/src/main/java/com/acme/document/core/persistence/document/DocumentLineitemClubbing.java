/*
 * Maps one clubbing row under a document line item to table document_lineitem_clubbing. The key
 * lives in DocumentLineitemClubbingId. The same key columns are also exposed as plain read-only
 * properties, so callers can read them straight off the entity. The data columns are quantities,
 * rate, amounts, extra text fields, a unit of measurement and a document date. recordStatus,
 * entityName and subEntityName are transient and exist only in memory. @SelectBeforeUpdate makes
 * Hibernate read the current row before updating a detached instance, and @DynamicUpdate limits
 * each UPDATE to the columns whose values changed.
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
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "document_lineitem_clubbing")
@SelectBeforeUpdate
@DynamicUpdate
public class DocumentLineitemClubbing implements Serializable, BaseEntityForDocument {

    /**
     * The embedded key is the only writer of the key columns, because the duplicate key properties
     * below are marked insertable = false and updatable = false.
     */
    private DocumentLineitemClubbingId id;
    private DocumentMain documentMain;
    private int entityCode;
    private int subEntityCode;
    private BigDecimal packingQty;
    private BigDecimal unitQty;
    private BigDecimal rate;
    private BigDecimal amount;
    private String extraField1;
    private String extraField2;
    private String extraField3;
    private String extraField4;
    private String extraField5;
    private String extraField6;
    private String extraField7;
    private int rateCalcType;
    /**
     * Starts at zero, so a new instance carries a non-null weight unless a caller sets null
     * explicitly.
     */
    private BigDecimal chargeableWt = BigDecimal.ZERO;
    private LocalDate documentDate;
    private int recordStatus;
    private String entityName;
    private String subEntityName;
    private String unitOfMeasurement;
    private long documentOwnCode;
    private int lineItemBlockNo;
    private int lineItemNo;
    private byte clubbingType;
    private int srNo;
    private BigDecimal breakPackingQty;
    private BigDecimal breakUnitQty;
    private int finYearCode;
    private BigDecimal breakAmt;

    public DocumentLineitemClubbing() {
    }

    @EmbeddedId
    @AttributeOverrides({
            @AttributeOverride(name = "documentOwnCode",
                    column = @Column(name = "DocumentOwnCode", nullable = false)),
            @AttributeOverride(name = "finYearCode",
                    column = @Column(name = "finYearCode", nullable = false)),
            @AttributeOverride(name = "lineItemBlockNo",
                    column = @Column(name = "LineItemBlockNo", nullable = false)),
            @AttributeOverride(name = "lineItemNo",
                    column = @Column(name = "LineItemNo", nullable = false)),
            @AttributeOverride(name = "clubbingType",
                    column = @Column(name = "ClubbingType", nullable = false)),
            @AttributeOverride(name = "srNo",
                    column = @Column(name = "SrNo", nullable = false))})
    public DocumentLineitemClubbingId getId() {
        return this.id;
    }

    public void setId(DocumentLineitemClubbingId id) {
        this.id = id;
    }

    @Column(name = "EntityCode", nullable = false)
    public int getEntityCode() {
        return this.entityCode;
    }

    public void setEntityCode(int entityCode) {
        this.entityCode = entityCode;
    }

    @Column(name = "SubEntityCode", nullable = false)
    public int getSubEntityCode() {
        return this.subEntityCode;
    }

    public void setSubEntityCode(int subEntityCode) {
        this.subEntityCode = subEntityCode;
    }

    /**
     * Precision 11 with scale 3 allows 8 digits before the point and 3 after, for example
     * 12345678.123. UnitQty uses the same limits.
     */
    @Column(name = "PackingQty", nullable = false, precision = 11, scale = 3)
    public BigDecimal getPackingQty() {
        return this.packingQty;
    }

    public void setPackingQty(BigDecimal packingQty) {
        this.packingQty = packingQty;
    }

    @Column(name = "UnitQty", nullable = false, precision = 11, scale = 3)
    public BigDecimal getUnitQty() {
        return this.unitQty;
    }

    public void setUnitQty(BigDecimal unitQty) {
        this.unitQty = unitQty;
    }

    @Column(name = "Rate", nullable = false, precision = 11)
    public BigDecimal getRate() {
        return this.rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    /**
     * Precision 15 with scale 2 allows up to 13 integer digits and 2 decimal places, for example
     * 1234567890123.45.
     */
    @Column(name = "Amount", nullable = false, precision = 15, scale = 2)
    public BigDecimal getAmount() {
        return this.amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Column(name = "ExtraField1", length = 50)
    public String getExtraField1() {
        return this.extraField1;
    }

    public void setExtraField1(String extraField1) {
        this.extraField1 = extraField1;
    }

    @Column(name = "ExtraField2", length = 50)
    public String getExtraField2() {
        return this.extraField2;
    }

    public void setExtraField2(String extraField2) {
        this.extraField2 = extraField2;
    }

    /**
     * Read-only copy of a key column. Hibernate leaves it out of INSERT and UPDATE, so calling the
     * setter changes only the in-memory value. The stored value must be set through getId().
     */
    @Column(name = "DocumentOwnCode", insertable = false, updatable = false)
    public long getDocumentOwnCode() {
        return this.documentOwnCode;
    }

    public void setDocumentOwnCode(long documentOwnCode) {
        this.documentOwnCode = documentOwnCode;
    }

    /**
     * Read-only copy of a key column, like getDocumentOwnCode; write it through the id.
     */
    @Column(name = "LineItemBlockNo", insertable = false, updatable = false)
    public int getLineItemBlockNo() {
        return this.lineItemBlockNo;
    }

    public void setLineItemBlockNo(int lineItemBlockNo) {
        this.lineItemBlockNo = lineItemBlockNo;
    }

    /**
     * Read-only copy of a key column; write it through the id.
     */
    @Column(name = "LineItemNo", insertable = false, updatable = false)
    public int getLineItemNo() {
        return this.lineItemNo;
    }

    public void setLineItemNo(int lineItemNo) {
        this.lineItemNo = lineItemNo;
    }

    /**
     * Read-only copy of a key column; write it through the id.
     */
    @Column(name = "ClubbingType", insertable = false, updatable = false)
    public byte getClubbingType() {
        return this.clubbingType;
    }

    public void setClubbingType(byte clubbingType) {
        this.clubbingType = clubbingType;
    }

    /**
     * Read-only copy of a key column; write it through the id.
     */
    @Column(name = "SrNo", insertable = false, updatable = false)
    public int getSrNo() {
        return this.srNo;
    }

    public void setSrNo(int srNo) {
        this.srNo = srNo;
    }

    /**
     * No length is given here, so generated schema uses the JPA default of 255 characters, unlike
     * ExtraField1 and ExtraField2, which are limited to 50.
     */
    @Column(name = "ExtraField3")
    public String getExtraField3() {
        return extraField3;
    }

    public void setExtraField3(String extraField3) {
        this.extraField3 = extraField3;
    }

    @Column(name = "ExtraField4")
    public String getExtraField4() {
        return extraField4;
    }

    public void setExtraField4(String extraField4) {
        this.extraField4 = extraField4;
    }

    public String getExtraField5() {
        return extraField5;
    }

    public void setExtraField5(String extraField5) {
        this.extraField5 = extraField5;
    }

    public String getExtraField6() {
        return extraField6;
    }

    public void setExtraField6(String extraField6) {
        this.extraField6 = extraField6;
    }

    public String getExtraField7() {
        return extraField7;
    }

    public void setExtraField7(String extraField7) {
        this.extraField7 = extraField7;
    }

    @Column(name = "RateCalcType")
    public int getRateCalcType() {
        return rateCalcType;
    }

    public void setRateCalcType(int rateCalcType) {
        this.rateCalcType = rateCalcType;
    }

    @Transient
    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    @Transient
    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    @Transient
    public String getSubEntityName() {
        return subEntityName;
    }

    public void setSubEntityName(String subEntityName) {
        this.subEntityName = subEntityName;
    }

    @Column(name = "UnitOfMeasurement")
    public String getUnitOfMeasurement() {
        return unitOfMeasurement;
    }

    public void setUnitOfMeasurement(String unitOfMeasurement) {
        this.unitOfMeasurement = unitOfMeasurement;
    }

    @Column(name = "BreakPackingQty", precision = 11, scale = 3)
    public BigDecimal getBreakPackingQty() {
        return breakPackingQty;
    }

    public void setBreakPackingQty(BigDecimal breakPackingQty) {
        this.breakPackingQty = breakPackingQty;
    }

    @Column(name = "BreakUnitQty", precision = 11, scale = 3)
    public BigDecimal getBreakUnitQty() {
        return breakUnitQty;
    }

    public void setBreakUnitQty(BigDecimal breakUnitQty) {
        this.breakUnitQty = breakUnitQty;
    }

    /**
     * No precision or scale is given, so generated schema uses the provider's defaults for this
     * column.
     */
    @Column(name = "ChargeableWt")
    public BigDecimal getChargeableWt() {
        return chargeableWt;
    }

    public void setChargeableWt(BigDecimal chargeableWt) {
        this.chargeableWt = chargeableWt;
    }

    /**
     * Read-only copy of the key's year column; write it through the id.
     */
    @Column(name = "FinYearCode", insertable = false, updatable = false)
    public int getFinYearCode() {
        return finYearCode;
    }

    public void setFinYearCode(int finYearCode) {
        this.finYearCode = finYearCode;
    }

    /**
     * Scale 3 keeps three decimal places here, where Amount keeps two.
     */
    @Column(name = "BreakAmt", nullable = false, precision = 11, scale = 3)
    public BigDecimal getBreakAmt() {
        return breakAmt;
    }

    public void setBreakAmt(BigDecimal breakAmt) {
        this.breakAmt = breakAmt;
    }

    /**
     * Hibernate's LocalDateType converts between LocalDate and the SQL DATE column.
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
