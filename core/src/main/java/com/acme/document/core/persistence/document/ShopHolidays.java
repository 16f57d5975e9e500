/*
 * Maps one row of shop_holidays: a dated entry for a branch with a description and a cancel flag,
 * keyed by the ShopHolidaysId composite of company, tenant and master code. Property access
 * through the getters applies, and the caller must assign the key.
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

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * SelectBeforeUpdate makes Hibernate read the row before updating a reattached instance and skip
 * the update if nothing changed. DynamicUpdate writes only the changed columns. DynamicInsert
 * leaves null properties out of the INSERT so column defaults apply.
 */
@Entity
@Table(name = "shop_holidays")
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
public class ShopHolidays implements Serializable ,BaseEntityForDocument{

	private ShopHolidaysId id;
	private int branch;
	private LocalDate date;
	private String description;
	private boolean cancelFlag;

	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "masterCode", column = @Column(name = "MasterCode", nullable = false)) })
	public ShopHolidaysId getId() {
		return this.id;
	}

	public void setId(ShopHolidaysId id) {
		this.id = id;
	}

	@Column(name = "Branch", nullable = false)
	public int getBranch() {
		return this.branch;
	}

	public void setBranch(int branch) {
		this.branch = branch;
	}

	/**
	 * Stored as a SQL DATE through Hibernate's LocalDate type, with no time part.
	 */
	@Column(name = "Date", nullable = false)
	@Type(type = "org.hibernate.type.LocalDateType")
	public LocalDate getDate() {
		return this.date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}

	@Column(name = "Description", length = 90)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "CancelFlag")
	public boolean getCancelFlag() {
		return this.cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

}
