/*
 * Maps one field value on a document line item to table document_lineitem_field. The six key parts
 * live in DocumentLineitemFieldId. Four of them (block, line, field number and component code) and
 * the year are mirrored here as read-only properties, so they can be read without going through
 * getId(). The writable data are the component value, its lookup value, the operation type and the
 * document date. recordStatus is transient and never reaches the database. As with the other
 * line-item entities, an update first reads the current row and then writes only the changed
 * columns.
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
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "document_lineitem_field")
@SelectBeforeUpdate
@DynamicUpdate
public class DocumentLineitemField implements Serializable, BaseEntityForDocument {

    private DocumentLineitemFieldId id;
    private String componentValue;
    private String componentLookupValue;
    private int recordStatus;

    private int lineItemBlockNo;
    private int lineItemNo;
    private int fieldNo;
    private int componentCode;
    private int operationType;
    private int finYearCode;
    private LocalDate documentDate;

    public DocumentLineitemField() {
    }

    /**
     * Each override name refers to a property of the id class and fixes the column that part is
     * stored in.
     */
    @EmbeddedId
    @AttributeOverrides({
            @AttributeOverride(name = "documentOwnCode",
                    column = @Column(name = "DocumentOwnCode", nullable = false)),
            @AttributeOverride(name = "finYearCode",
                    column = @Column(name = "FinYearCode", nullable = false)),
            @AttributeOverride(name = "lineItemBlockNo",
                    column = @Column(name = "LineItemBlockNo", nullable = false)),
            @AttributeOverride(name = "lineItemNo",
                    column = @Column(name = "LineItemNo", nullable = false)),
            @AttributeOverride(name = "fieldNo",
                    column = @Column(name = "FieldNo", nullable = false)),
            @AttributeOverride(name = "componentCode",
                    column = @Column(name = "ComponentCode", nullable = false))})
    public DocumentLineitemFieldId getId() {
        return this.id;
    }

    public void setId(DocumentLineitemFieldId id) {
        this.id = id;
    }

    /**
     * No length is given, so generated schema uses the JPA default of 255 characters.
     * getComponentLookupValue below works the same way.
     */
    @Column(name = "ComponentValue")
    public String getComponentValue() {
        return this.componentValue;
    }

    public void setComponentValue(String componentValue) {
        this.componentValue = componentValue;
    }

    @Column(name = "ComponentLookupValue")
    public String getComponentLookupValue() {
        return componentLookupValue;
    }

    public void setComponentLookupValue(String componentLookupValue) {
        this.componentLookupValue = componentLookupValue;
    }

    @Transient
    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    /**
     * Hibernate excludes these copies from INSERT and UPDATE, so setting them changes only the
     * in-memory value. The stored key must be set through getId(). The same holds for LineItemNo,
     * FieldNo, ComponentCode and FinYearCode below.
     */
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

    /**
     * A normal writable column that is not part of the key, so it can change without changing the
     * row's identity.
     */
    @Column(name = "OperationType")
    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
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

    @Column(name = "FinYearCode", insertable = false, updatable = false)
    public int getFinYearCode() {
        return finYearCode;
    }

    public void setFinYearCode(int finYearCode) {
        this.finYearCode = finYearCode;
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
