/*
 * Maps one row of docmaster_browse_definition, which describes a single column in a document
 * browse list: its order, width, pinning, totals, heading and whether it appears in the search
 * list. Each row is keyed by the six-part DocmasterBrowseDefinitionId. Equality and hashing look
 * only at that key, so two instances for the same key are equal whatever their settings. Hibernate
 * reads and writes through the getters, re-reads the row before updating a detached instance, and
 * updates only the columns that changed.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "docmaster_browse_definition")
@SelectBeforeUpdate
@DynamicUpdate
public class DocmasterBrowseDefinition implements Serializable, BaseEntityForDocument {

	private DocmasterBrowseDefinitionId id;
	private int sequenceNo;
	private int columnWidth;
	private boolean isPin;
	private String pinOrder;
	/**
	 * Boolean rather than boolean, so the nullable column keeps three states and null stays
	 * distinct from false.
	 */
	private Boolean showTotals;
	private String heading;
	private boolean showInSearchList;

	public DocmasterBrowseDefinition() {
	}

	/**
	 * Neither constructor sets heading, whose column is not null, so heading must be set before
	 * the row is inserted; showInSearchList starts false.
	 */
	public DocmasterBrowseDefinition(DocmasterBrowseDefinitionId id, int sequenceNo, int columnWidth, boolean isPin) {
		this.id = id;
		this.sequenceNo = sequenceNo;
		this.columnWidth = columnWidth;
		this.isPin = isPin;
	}

	public DocmasterBrowseDefinition(DocmasterBrowseDefinitionId id, int sequenceNo, int columnWidth, boolean isPin,
			String pinOrder, Boolean showTotals) {
		this.id = id;
		this.sequenceNo = sequenceNo;
		this.columnWidth = columnWidth;
		this.isPin = isPin;
		this.pinOrder = pinOrder;
		this.showTotals = showTotals;
	}

	/**
	 * The overrides repeat the column names the key class declares on its own getters, all not
	 * null.
	 */
	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "dmCode", column = @Column(name = "DmCode", nullable = false)),
			@AttributeOverride(name = "dtCode", column = @Column(name = "DtCode", nullable = false)),
			@AttributeOverride(name = "fieldNo", column = @Column(name = "FieldNo", nullable = false)),
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
			@AttributeOverride(name = "blockNo", column = @Column(name = "BlockNo", nullable = false)) })
	public DocmasterBrowseDefinitionId getId() {
		return this.id;
	}

	public void setId(DocmasterBrowseDefinitionId id) {
		this.id = id;
	}

	@Column(name = "SequenceNo", nullable = false)
	public int getSequenceNo() {
		return this.sequenceNo;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	@Column(name = "ColumnWidth", nullable = false)
	public int getColumnWidth() {
		return this.columnWidth;
	}

	public void setColumnWidth(int columnWidth) {
		this.columnWidth = columnWidth;
	}

	@Column(name = "IsPin", nullable = false)
	public boolean isIsPin() {
		return this.isPin;
	}

	public void setIsPin(boolean isPin) {
		this.isPin = isPin;
	}

	@Column(name = "PinOrder", length = 10)
	public String getPinOrder() {
		return this.pinOrder;
	}

	public void setPinOrder(String pinOrder) {
		this.pinOrder = pinOrder;
	}

	@Column(name = "showTotals")
	public Boolean getShowTotals() {
		return this.showTotals;
	}

	public void setShowTotals(Boolean showTotals) {
		this.showTotals = showTotals;
	}

	@Column(name = "heading", nullable = false)
	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	/**
	 * Has no Column annotation, but this getter-mapped property is still persisted, under a column
	 * name derived from the property.
	 */
	public boolean isShowInSearchList() {
		return showInSearchList;
	}

	public void setShowInSearchList(boolean showInSearchList) {
		this.showInSearchList = showInSearchList;
	}

	/**
	 * Depends only on id: a null id gives 31*1+0 = 31, otherwise the result is 31 plus the id's
	 * hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Uses getClass, so only instances of exactly this class can be equal. A null id equals only
	 * another null id.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DocmasterBrowseDefinition other = (DocmasterBrowseDefinition) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return String.format(
				"DocmasterBrowseDefinition [id=%s, sequenceNo=%s, columnWidth=%s, isPin=%s, pinOrder=%s, showTotals=%s, heading=%s, showInSearchList=%s]",
				id, sequenceNo, columnWidth, isPin, pinOrder, showTotals, heading, showInSearchList);
	}

}
