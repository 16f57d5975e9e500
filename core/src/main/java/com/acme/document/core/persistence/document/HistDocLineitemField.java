/*
 * Maps one row of hist_doc_lineitem_field, holding two string values, an operation type and a
 * document date under a six-column composite key in HistDocLineitemFieldId. The key columns are
 * written only through that id; scalar getters for the same columns are read-only mirrors filled
 * on load. Unlike the clubbing entity, no association to HistDocMain is mapped, so HistoryOwnCode
 * and FinYearCode are plain key values here. @SelectBeforeUpdate and @DynamicUpdate make updates
 * of detached instances read the row first and write only changed columns.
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
@Table(name = "hist_doc_lineitem_field")
@SelectBeforeUpdate
@DynamicUpdate
public class HistDocLineitemField implements Serializable, BaseEntityForDocument {

	/**
	 * No generator is declared, so the caller must assign this key before persisting.
	 */
	private HistDocLineitemFieldId id;
	private String componentValue;
	private String componentLookupValue;
	private int operationType;
	/**
	 * This field and the five after it mirror key columns; they stay 0 on a new instance until
	 * set, and their values are never written.
	 */
	private long historyOwnCode;
	private int lineItemBlockNo;
	private int lineItemNo;
	private int fieldNo;
	private int componentCode;
	private int finYearCode;
	private LocalDate documentDate;

	/**
	 * Override names must match the properties of HistDocLineitemFieldId; the column names repeat
	 * those declared there.
	 */
	@EmbeddedId
	@AttributeOverrides({
		@AttributeOverride(name = "historyOwnCode", column = @Column(name = "HistoryOwnCode", nullable = false)),
		@AttributeOverride(name = "finYearCode", column = @Column(name = "FinYearCode", nullable = false)),
		@AttributeOverride(name = "lineItemBlockNo", column = @Column(name = "LineItemBlockNo", nullable = false)),
		@AttributeOverride(name = "lineItemNo", column = @Column(name = "LineItemNo", nullable = false)),
		@AttributeOverride(name = "fieldNo", column = @Column(name = "FieldNo", nullable = false)),
		@AttributeOverride(name = "componentCode", column = @Column(name = "ComponentCode", nullable = false))
	})
	public HistDocLineitemFieldId getId() {
		return id;
	}

	public void setId(HistDocLineitemFieldId id) {
		this.id = id;
	}

	/**
	 * No length is given, so schema generation uses the JPA default of 255 for this and the lookup
	 * value.
	 */
	@Column(name = "ComponentValue")
	public String getComponentValue() {
		return componentValue;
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

	/**
	 * As a primitive, an unset value is written as 0.
	 */
	@Column(name = "OperationType")
	public int getOperationType() {
		return operationType;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}

	/**
	 * Hibernate allows a column mapped both here and in the id only while this mapping is neither
	 * insertable nor updatable; setting it changes memory only.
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
