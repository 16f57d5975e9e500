/*
 * Entity for linitem_browse_definition, holding display settings for one line-item field:
 * sequence, column width, pinning, pin order and totals, keyed by a seven-part
 * LineItemBrowseDefinitionId. Five of the key columns also serve as the join to
 * TemplateLineitemField, so the link to the field comes from the key and is not set separately.
 * Hibernate reads the row before updating a reattached instance and writes only the changed
 * columns.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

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
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "linitem_browse_definition")
@SelectBeforeUpdate
@DynamicUpdate
public class LineItemBrowseDefinition implements Serializable,BaseEntityForDocument {

	private LineItemBrowseDefinitionId id;
	private TemplateLineitemField templateLineitemField;
	private Integer sequenceNo;
	private Integer columnWidth;
	private Boolean isPin;
	private String pinOrder;
	private Boolean showTotals;

	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "dtCode", column = @Column(name = "DtCode", nullable = false)),
			@AttributeOverride(name = "lineItemBlockNo", column = @Column(name = "LineItemBlockNo", nullable = false)),
			@AttributeOverride(name = "fieldNo", column = @Column(name = "FieldNo", nullable = false)),
			@AttributeOverride(name = "dmCode", column = @Column(name = "DmCode", nullable = false)),
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)) })
	public LineItemBrowseDefinitionId getId() {
		return this.id;
	}

	public void setId(LineItemBrowseDefinitionId id) {
		this.id = id;
	}

	/**
	 * The join reuses ApplicationCode, TenantCode, DtCode, LineItemBlockNo and FieldNo from the
	 * key. Because they are marked insertable and updatable false, these columns are written only
	 * through the id, and calling setTemplateLineitemField does not change the stored key. DtCode
	 * matches DocumentTemplateCode on the target side, and DmCode and CompCode are not part of the
	 * join. The field is fetched lazily.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "ApplicationCode", referencedColumnName = "ApplicationCode", nullable = false, insertable = false, updatable = false),
			@JoinColumn(name = "TenantCode", referencedColumnName = "TenantCode", nullable = false, insertable = false, updatable = false),
			@JoinColumn(name = "DtCode", referencedColumnName = "DocumentTemplateCode", nullable = false, insertable = false, updatable = false),
			@JoinColumn(name = "LineItemBlockNo", referencedColumnName = "LineItemBlockNo", nullable = false, insertable = false, updatable = false),
			@JoinColumn(name = "FieldNo", referencedColumnName = "FieldNo", nullable = false, insertable = false, updatable = false) })
	public TemplateLineitemField getTemplateLineitemField() {
		return this.templateLineitemField;
	}

	public void setTemplateLineitemField(TemplateLineitemField templateLineitemField) {
		this.templateLineitemField = templateLineitemField;
	}

	@Column(name = "SequenceNo")
	public Integer getSequenceNo() {
		return this.sequenceNo;
	}

	public void setSequenceNo(Integer sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	@Column(name = "ColumnWidth")
	public Integer getColumnWidth() {
		return this.columnWidth;
	}

	public void setColumnWidth(Integer columnWidth) {
		this.columnWidth = columnWidth;
	}

	/**
	 * These Boolean wrappers, like the Integer settings, are null when the column is NULL, so
	 * unboxing them without a check throws NullPointerException.
	 */
	@Column(name = "IsPin")
	public Boolean getIsPin() {
		return this.isPin;
	}

	public void setIsPin(Boolean isPin) {
		this.isPin = isPin;
	}

	/**
	 * Pin order is stored as text, sized at 10 characters in the schema.
	 */
	@Column(name = "PinOrder", length = 10)
	public String getPinOrder() {
		return this.pinOrder;
	}

	public void setPinOrder(String pinOrder) {
		this.pinOrder = pinOrder;
	}

	@Column(name = "ShowTotals")
	public Boolean getShowTotals() {
		return this.showTotals;
	}

	public void setShowTotals(Boolean showTotals) {
		this.showTotals = showTotals;
	}

}
