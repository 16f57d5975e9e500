/*
 * Maps one row of hist_doc_field, keyed by a four-column HistDocFieldId, to a component value, a
 * lookup value and a document date. HistoryOwnCode and FinYearCode also form the join to a
 * HistDocMain, which is loaded lazily as a proxy. The key columns are written only through the
 * embedded id. The association and the four plain key properties map the same columns read-only,
 * so Hibernate fills them on load but leaves them out of inserts and updates.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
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
@Table(name = "hist_doc_field")
@SelectBeforeUpdate
@DynamicUpdate
public class HistDocField implements Serializable, BaseEntityForDocument {

    private HistDocFieldId id;
    private HistDocMain histDocMain;
    private String componentValue;
    private String componentLookupValue;
    private LocalDate documentDate;
    // Read-only copies of the embedded key columns
    private long historyOwnCode;
    /**
     * Setting these copies changes nothing in the database; key values must be set on the id
     * before persisting, and the copies only match the id after a load.
     */
    private int fieldNo;
    private int componentCode;
    private int finYearCode;

    public HistDocField() {
    }

    @EmbeddedId
    @AttributeOverrides({
            @AttributeOverride(name = "historyOwnCode", column = @Column(name = "HistoryOwnCode", nullable = false)),
            @AttributeOverride(name = "finYearCode", column = @Column(name = "FinYearCode", nullable = false)),
            @AttributeOverride(name = "fieldNo", column = @Column(name = "FieldNo", nullable = false)),
            @AttributeOverride(name = "componentCode", column = @Column(name = "ComponentCode", nullable = false))})
    public HistDocFieldId getId() {
        return this.id;
    }

    public void setId(HistDocFieldId id) {
        this.id = id;
    }

    /**
     * Both join columns are marked insertable and updatable false because the embedded id already
     * writes HistoryOwnCode and FinYearCode, and Hibernate rejects a column mapped as writable
     * twice.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumns({
            @JoinColumn(name = "HistoryOwnCode", referencedColumnName = "OwnCode", nullable = false, insertable = false, updatable = false),
            @JoinColumn(name = "FinYearCode", referencedColumnName = "FinYearCode", nullable = false, insertable = false, updatable = false)})
    @LazyToOne(LazyToOneOption.PROXY)
    public HistDocMain getHistDocMain() {
        // Returns a proxy until first use; touching a non-id property after the session closes
        // throws LazyInitializationException.
        return this.histDocMain;
    }

    /**
     * Setting a different HistDocMain does not change the stored join columns, since they are
     * read-only through this association and the id decides them.
     */
    public void setHistDocMain(HistDocMain histDocMain) {
        this.histDocMain = histDocMain;
    }

    @Column(name = "ComponentValue")
    public String getComponentValue() {
        return this.componentValue;
    }

    public void setComponentValue(String componentValue) {
        this.componentValue = componentValue;
    }

    @Column(name = "ComponentLookupValue")
    public String getComponentLookupValue() {
        return this.componentLookupValue;
    }

    public void setComponentLookupValue(String componentLookupValue) {
        this.componentLookupValue = componentLookupValue;
    }

    @Column(name = "HistoryOwnCode", insertable = false, updatable = false)
    public long getHistoryOwnCode() {
        return historyOwnCode;
    }

    public void setHistoryOwnCode(long historyOwnCode) {
        this.historyOwnCode = historyOwnCode;
    }

    @Column(name = "FieldNo", insertable = false, updatable = false)
    public int getFieldNo() {
        return fieldNo;
    }

    public void setFieldNo(int fieldNo) {
        this.fieldNo = fieldNo;
    }

    @Column(name = "ComponentCode", insertable = false, updatable = false)
    public int getComponentCode() {
        return componentCode;
    }

    public void setComponentCode(int componentCode) {
        this.componentCode = componentCode;
    }

    @Column(name = "finYearCode", insertable = false, updatable = false)
    public int getFinYearCode() {
        return finYearCode;
    }

    public void setFinYearCode(int finYearCode) {
        this.finYearCode = finYearCode;
    }

    /**
     * DocumentDate is an ordinary writable column and is not null, so it must be set before the
     * row is flushed.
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
