/*
 * Maps one row of service_items_against_item_accounting_gr, keyed by a composite of company,
 * tenant and master code held in ServiceItemsAgainstItemAccountingGrId. JPA uses property access
 * through the getters, and the implicit no-argument constructor serves for loading rows.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "service_items_against_item_accounting_gr")
public class ServiceItemsAgainstItemAccountingGr implements Serializable ,BaseEntityForDocument{

	private ServiceItemsAgainstItemAccountingGrId id;
	private int productAccGroup;
	private String tag;
	private int labourItem;
	private boolean cancelFlag;

	/**
	 * Nothing generates this key, so the caller must set it before persisting. The overrides bind
	 * each key property to its NOT NULL column.
	 */
	@EmbeddedId

	@AttributeOverrides({
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "masterCode", column = @Column(name = "MasterCode", nullable = false)) })
	public ServiceItemsAgainstItemAccountingGrId getId() {
		return this.id;
	}

	public void setId(ServiceItemsAgainstItemAccountingGrId id) {
		this.id = id;
	}

	@Column(name = "ProductAccGroup", nullable = false)
	public int getProductAccGroup() {
		return this.productAccGroup;
	}

	public void setProductAccGroup(int productAccGroup) {
		this.productAccGroup = productAccGroup;
	}

	/**
	 * Nullable and up to 50 characters; every other column here is a primitive and NOT NULL.
	 */
	@Column(name = "Tag", length = 50)
	public String getTag() {
		return this.tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Column(name = "LabourItem", nullable = false)
	public int getLabourItem() {
		return this.labourItem;
	}

	public void setLabourItem(int labourItem) {
		this.labourItem = labourItem;
	}

	/**
	 * The getter uses the is prefix, so the mapped property name is cancelFlag.
	 */
	@Column(name = "CancelFlag", nullable = false)
	public boolean isCancelFlag() {
		return this.cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

}
