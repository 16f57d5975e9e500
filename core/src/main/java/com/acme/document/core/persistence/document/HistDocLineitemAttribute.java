/*
 * Maps one row of hist_doc_lineitem_attribute, keyed by a seven-column HistDocLineitemAttributeId,
 * to an attribute value, a lookup value, an AddToBatch flag and a document date. The seven key
 * columns are written only through the embedded id. The plain properties for the same columns are
 * mapped read-only, so Hibernate fills them when loading and leaves them out of inserts and
 * updates. Unlike HistDocField, no association is mapped. With @SelectBeforeUpdate and
 * @DynamicUpdate, a reattached instance is read first and updated only in the columns that
 * changed.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "hist_doc_lineitem_attribute")
@SelectBeforeUpdate
@DynamicUpdate
public class HistDocLineitemAttribute implements Serializable, BaseEntityForDocument {

    private HistDocLineitemAttributeId id;
    private String attributeValue;
    /**
     * A primitive int mapped to a not-null column, so a new instance writes 0 unless set, and a
     * stored 0 looks the same as one never set.
     */
    private int attributeLookupValue;
    /**
     * Likewise addToBatch is written as false unless set to true.
     */
    private boolean addToBatch;
    // Read-only copies of the embedded key columns
    private long historyOwnCode;
    /**
     * Each copy below repeats one key column; setting it has no effect on the stored row, and it
     * only matches the id after Hibernate loads the row.
     */
    private int lineItemBlockNo;
    private int lineItemNo;
    private int entryClubPosition;
    private int attributeCode;
    /**
     * A byte, matching the id's type field, so only values from -128 to 127 can be held.
     */
    private byte type;
    private int finYearCode;
    /**
     * Unlike the fields above it, documentDate is an ordinary writable column, declared not null,
     * so it must be set before the row is flushed.
     */
    private LocalDate documentDate;

    public HistDocLineitemAttribute() {
    }

    /**
     * Each override names the column for one id property; these names must stay identical to the
     * read-only mappings below, or the two would stop sharing columns.
     */
    @EmbeddedId
    @AttributeOverrides({
            @AttributeOverride(name = "historyOwnCode", column = @Column(name = "HistoryOwnCode", nullable = false)),
            @AttributeOverride(name = "finYearCode", column = @Column(name = "FinYearCode", nullable = false)),
            @AttributeOverride(name = "lineItemBlockNo", column = @Column(name = "LineItemBlockNo", nullable = false)),
            @AttributeOverride(name = "lineItemNo", column = @Column(name = "LineItemNo", nullable = false)),
            @AttributeOverride(name = "entryClubPosition", column = @Column(name = "EntryClubPosition", nullable = false)),
            @AttributeOverride(name = "attributeCode", column = @Column(name = "AttributeCode", nullable = false)),
            @AttributeOverride(name = "type", column = @Column(name = "Type", nullable = false))})
    public HistDocLineitemAttributeId getId() {
        return this.id;
    }

    public void setId(HistDocLineitemAttributeId id) {
        this.id = id;
    }

    @Column(name = "AttributeValue", length = 100)
    public String getAttributeValue() {
        return this.attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    @Column(name = "AttributeLookupValue", nullable = false)
    public int getAttributeLookupValue() {
        return this.attributeLookupValue;
    }

    public void setAttributeLookupValue(int attributeLookupValue) {
        this.attributeLookupValue = attributeLookupValue;
    }

    @Column(name = "AddToBatch", nullable = false)
    public boolean isAddToBatch() {
        return this.addToBatch;
    }

    public void setAddToBatch(boolean addToBatch) {
        this.addToBatch = addToBatch;
    }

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

    @Column(name = "EntryClubPosition", insertable = false, updatable = false)
    public int getEntryClubPosition() {
        return entryClubPosition;
    }

    public void setEntryClubPosition(int entryClubPosition) {
        this.entryClubPosition = entryClubPosition;
    }

    @Column(name = "AttributeCode", insertable = false, updatable = false)
    public int getAttributeCode() {
        return attributeCode;
    }

    public void setAttributeCode(int attributeCode) {
        this.attributeCode = attributeCode;
    }

    @Column(name = "Type", insertable = false, updatable = false)
    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    @Column(name = "FinYearCode", insertable = false, updatable = false)
    public int getFinYearCode() {
        return finYearCode;
    }

    public void setFinYearCode(int finYearCode) {
        this.finYearCode = finYearCode;
    }

    /**
     * LocalDateType stores the value as a SQL DATE with no time part.
     */
    @Type(type = "org.hibernate.type.LocalDateType")
    @Column(name = "DocumentDate", nullable = false, length = 10)
    public LocalDate getDocumentDate() {
        return this.documentDate;
    }

    public void setDocumentDate(LocalDate documentDate) {
        this.documentDate = documentDate;
    }
}
