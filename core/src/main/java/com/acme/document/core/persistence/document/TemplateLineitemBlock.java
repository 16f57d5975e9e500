/*
 * Entity for one line-item block of a document template, stored in the table
 * template_lineitem_block and keyed by a four-part embedded id. Besides the key it holds several
 * settings stored as byte codes, namely block type, stock and accounting effects, entry mode and
 * invoice voucher validation. It also holds boolean flags, a UI group code, a browse page size and
 * several expression strings kept as plain text. The mapping annotations sit on the getters, so
 * the provider reads and writes state through the getter and setter pairs. equals and hashCode
 * rest on the id alone.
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

/**
 * SelectBeforeUpdate makes Hibernate read the current row before updating a reattached instance
 * and skip the UPDATE if nothing has changed; DynamicUpdate limits the generated UPDATE to the
 * columns whose values differ.
 */
@Entity
@Table(name = "template_lineitem_block")
@SelectBeforeUpdate
@DynamicUpdate
public class TemplateLineitemBlock implements Serializable, BaseEntityForDocument {

	// Fields

	private TemplateLineitemBlockId id;
	private byte blockType;
	private String blockName;
	private byte hasStockEffect;
	private byte stockEffect;
	private boolean generateLabelNo;
	private byte hasAccountingEffect;
	private int uigroupCode;
	private byte entryMode;
	private boolean continueAdd;
	private String hideExpression;
	private String disableAddExpression;
	private String disableEditExpression;
	private String disableDeleteExpression;
	private String embedController;
	/**
	 * Defaults to true for instances created in code; a row loaded from the table replaces it with
	 * the stored ItemRequired value.
	 */
	private boolean itemRequired = true;
	private int BrowsePageSize;
	private boolean sortByRevSrNo;
	private boolean totalAtTop;
	private byte validateInvVoucher;

	// Constructors

	/** default constructor */
	public TemplateLineitemBlock() {
		// Sets a default page size of 5 through the setter; as with itemRequired, a loaded row
		// overwrites this value, because the provider calls the setters after construction.
		setBrowsePageSize(5);
	}

	// Property accessors
	@EmbeddedId
	@AttributeOverrides({
			// Each override name must match a property name of TemplateLineitemBlockId
			// (documentTemplateCode, blockNo, tenantCode, applicationCode); because EmbeddedId
			// sits on this getter, the entity uses property access.
			@AttributeOverride(name = "documentTemplateCode", column = @Column(name = "DocumentTemplateCode", nullable = false)),
			@AttributeOverride(name = "blockNo", column = @Column(name = "BlockNo", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false)) })
	public TemplateLineitemBlockId getId() {
		return this.id;
	}

	public void setId(TemplateLineitemBlockId id) {
		this.id = id;
	}

	@Column(name = "DisableAddExpression")
	public String getDisableAddExpression() {
		return disableAddExpression;
	}

	public void setDisableAddExpression(String disableAddExpression) {
		this.disableAddExpression = disableAddExpression;
	}

	@Column(name = "DisableEditExpression")
	public String getDisableEditExpression() {
		return disableEditExpression;
	}

	public void setDisableEditExpression(String disableEditExpression) {
		this.disableEditExpression = disableEditExpression;
	}

	@Column(name = "DisableDeleteExpression")
	public String getDisableDeleteExpression() {
		return disableDeleteExpression;
	}

	public void setDisableDeleteExpression(String disableDeleteExpression) {
		this.disableDeleteExpression = disableDeleteExpression;
	}

	@Column(name = "EmbedController")
	public String getEmbedController() {
		return embedController;
	}

	public void setEmbedController(String embedController) {
		this.embedController = embedController;
	}

	@Column(name = "BlockType")
	public byte getBlockType() {
		return blockType;
	}

	public void setBlockType(byte blockType) {
		this.blockType = blockType;
	}

	/**
	 * HasStockEffect and StockEffect are separate byte columns, and neither setter checks one
	 * value against the other.
	 */
	@Column(name = "HasStockEffect")
	public byte getHasStockEffect() {
		return hasStockEffect;
	}

	public void setHasStockEffect(byte hasStockEffect) {
		this.hasStockEffect = hasStockEffect;
	}

	@Column(name = "StockEffect")
	public byte getStockEffect() {
		return stockEffect;
	}

	public void setStockEffect(byte stockEffect) {
		this.stockEffect = stockEffect;
	}

	@Column(name = "GenerateLabelNo")
	public boolean getGenerateLabelNo() {
		return generateLabelNo;
	}

	public void setGenerateLabelNo(boolean generateLabelNo) {
		this.generateLabelNo = generateLabelNo;
	}

	@Column(name = "HasAccountingEffect")
	public byte getHasAccountingEffect() {
		return hasAccountingEffect;
	}

	public void setHasAccountingEffect(byte hasAccountingEffect) {
		this.hasAccountingEffect = hasAccountingEffect;
	}

	@Column(name = "UIGroupCode")
	public int getUigroupCode() {
		return uigroupCode;
	}

	public void setUigroupCode(int uigroupCode) {
		this.uigroupCode = uigroupCode;
	}

	@Column(name = "EntryMode")
	public byte getEntryMode() {
		return entryMode;
	}

	public void setEntryMode(byte entryMode) {
		this.entryMode = entryMode;
	}

	public void setBlockName(String blockName) {
		this.blockName = blockName;
	}

	@Column(name = "BlockName")
	public String getBlockName() {
		return blockName;
	}

	/**
	 * The mapping declares the column non-null, which a primitive boolean always satisfies.
	 */
	@Column(name = "ContinueAdd", nullable = false)
	public boolean isContinueAdd() {
		return this.continueAdd;
	}

	public void setContinueAdd(boolean continueAdd) {
		this.continueAdd = continueAdd;
	}

	@Column(name = "ItemRequired", nullable = false)
	public boolean getItemRequired() {
		return this.itemRequired;
	}

	public void setItemRequired(boolean itemRequired) {
		this.itemRequired = itemRequired;
	}

	@Column(name = "HideExpression")
	public String getHideExpression() {
		return this.hideExpression;
	}

	public void setHideExpression(String hideExpression) {
		this.hideExpression = hideExpression;
	}

	@Column(name = "BrowsePageSize")
	public int getBrowsePageSize() {
		return this.BrowsePageSize;
	}

	public void setBrowsePageSize(int BrowsePageSize) {
		this.BrowsePageSize = BrowsePageSize;
	}

	@Column(name = "SortByRevSrNo")
	public boolean isSortByRevSrNo() {
		return sortByRevSrNo;
	}

	public void setSortByRevSrNo(boolean sortByRevSrNo) {
		this.sortByRevSrNo = sortByRevSrNo;
	}

	@Column(name = "TotalAtTop")
	public boolean isTotalAtTop() {
		return totalAtTop;
	}

	public void setTotalAtTop(boolean totalAtTop) {
		this.totalAtTop = totalAtTop;
	}

	@Column(name = "ValidateInvVoucher")
	public byte isValidateInvVoucher() {
		return validateInvVoucher;
	}

	public void setValidateInvVoucher(byte validateInvVoucher) {
		this.validateInvVoucher = validateInvVoucher;
	}

	/**
	 * Hashes only the id, giving 31 + id.hashCode(), or 31 when id is null; every instance without
	 * an id therefore lands in the same bucket, and the hash changes once an id is assigned.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Requires exactly the same runtime class, unlike the instanceof test in the id classes, then
	 * delegates to the id's equals; two instances that both lack an id compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TemplateLineitemBlock other = (TemplateLineitemBlock) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
