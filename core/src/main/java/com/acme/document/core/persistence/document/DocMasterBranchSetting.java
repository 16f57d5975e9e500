/*
 * Maps docmaster_branch_setting, with one row per document master and branch holding stock-in and
 * stock-out location codes and the two allow-inner flags. The row is keyed by
 * DocMasterBranchSettingId. It also exposes its parent DocMaster as a lazy many-to-one over the
 * same DocumentMasterCode column. This side owns that link, and
 * DocMaster.getDocMasterBranchSettings mirrors it through mappedBy.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name="docmaster_branch_setting")
@SelectBeforeUpdate
@DynamicUpdate
public class DocMasterBranchSetting implements Serializable, BaseEntityForDocument {

	// Fields

	private DocMasterBranchSettingId id;
	private DocMaster documentMaster;
	private int stockInLocationCode;
	private int stockOutLocationCode;
	private boolean allowInnerStockInLocation;
	private boolean allowInnerStockOutLocation;
	private int maxGeneratedNo;

	// Constructors

	/** default constructor */
	public DocMasterBranchSetting() {
	}

	// Property accessors
	@EmbeddedId
	@AttributeOverrides( {
			// These overrides take precedence over the @Column annotations on
			// DocMasterBranchSettingId, so the key columns for this table are named here.
			@AttributeOverride(name = "documentMasterCode", column = @Column(name = "DocumentMasterCode", nullable = false)),
			@AttributeOverride(name = "branchCode", column = @Column(name = "BranchCode", nullable = false)) })
	public DocMasterBranchSettingId getId() {
		return this.id;
	}

	public void setId(DocMasterBranchSettingId id) {
		this.id = id;
	}

	/**
	 * insertable and updatable are false because DocumentMasterCode is already written from the
	 * embedded id. The stored parent link therefore comes from id.documentMasterCode, and calling
	 * setDocumentMaster alone does not change it, so keep the two in agreement when building a
	 * row.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="DocumentMasterCode", nullable=false, insertable=false, updatable=false)
	public DocMaster getDocumentMaster() {
		return this.documentMaster;
	}

	public void setDocumentMaster(DocMaster documentMaster) {
		this.documentMaster = documentMaster;
	}

	/**
	 * Location codes and the allow flags are primitives on NOT NULL columns, so unset values are
	 * written as 0 or false.
	 */
	@Column(name = "StockInLocationCode", nullable = false)
	public int getStockInLocationCode() {
		return this.stockInLocationCode;
	}

	public void setStockInLocationCode(int stockInLocationCode) {
		this.stockInLocationCode = stockInLocationCode;
	}

	@Column(name = "StockOutLocationCode", nullable = false)
	public int getStockOutLocationCode() {
		return this.stockOutLocationCode;
	}

	public void setStockOutLocationCode(int stockOutLocationCode) {
		this.stockOutLocationCode = stockOutLocationCode;
	}

	@Column(name = "AllowInnerStockInLocation", nullable = false)
	public boolean isAllowInnerStockInLocation() {
		return this.allowInnerStockInLocation;
	}

	public void setAllowInnerStockInLocation(boolean allowInnerStockInLocation) {
		this.allowInnerStockInLocation = allowInnerStockInLocation;
	}

	@Column(name = "AllowInnerStockOutLocation", nullable = false)
	public boolean isAllowInnerStockOutLocation() {
		return this.allowInnerStockOutLocation;
	}

	public void setAllowInnerStockOutLocation(boolean allowInnerStockOutLocation) {
		this.allowInnerStockOutLocation = allowInnerStockOutLocation;
	}

}
