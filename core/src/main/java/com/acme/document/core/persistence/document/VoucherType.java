/*
 * Maps one row of the voucher_type table, keyed by OwnCode, with a description, an optional
 * default tag of up to 15 characters and five byte-valued engine-effect flags. Hibernate reads and
 * writes it through the getters, because @Id sits on getOwnCode. VoucherMaster refers to it lazily
 * through its VoucherTypeCode column. It has no @DynamicUpdate, so each update writes every
 * column.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Voucher types are shared by all tenants; the code is given, not generated. The engine-effect
 * flags say which engines a voucher of this type posts to.
 */
@Entity
@Table(name = "voucher_type")
public class VoucherType implements Serializable, BaseEntityForDocument {

	private int ownCode;
	private String description;
	private String defaultTag;
	private byte inventoryEngineEffect;
	private byte accountsEngineEffect;
	private byte scmEngineEffect;
	private byte crmEngineEffect;
	private byte hrEngineEffect;

	/**
	 * No generator is declared, so setOwnCode must be called before persisting. An unset id stays
	 * 0, and a second row left at 0 clashes on the unique OwnCode key.
	 */
	@Id
	@Column(name = "OwnCode", unique = true, nullable = false)
	public int getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	/**
	 * Description is NOT NULL and declared with a length of 100, so a null or longer value does
	 * not fit the column as mapped.
	 */
	@Column(name = "Description", nullable = false, length = 100)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "DefaultTag", length = 15)
	public String getDefaultTag() {
		return this.defaultTag;
	}

	public void setDefaultTag(String defaultTag) {
		this.defaultTag = defaultTag;
	}

	/**
	 * Each effect flag is a primitive byte mapped to a NOT NULL column. A new instance therefore
	 * writes 0 for any flag not set, and a NULL in the database could not be loaded into it.
	 */
	@Column(name = "InventoryEngineEffect", nullable = false)
	public byte getInventoryEngineEffect() {
		return this.inventoryEngineEffect;
	}

	public void setInventoryEngineEffect(byte inventoryEngineEffect) {
		this.inventoryEngineEffect = inventoryEngineEffect;
	}

	@Column(name = "AccountsEngineEffect", nullable = false)
	public byte getAccountsEngineEffect() {
		return this.accountsEngineEffect;
	}

	public void setAccountsEngineEffect(byte accountsEngineEffect) {
		this.accountsEngineEffect = accountsEngineEffect;
	}

	@Column(name = "ScmEngineEffect", nullable = false)
	public byte getScmEngineEffect() {
		return this.scmEngineEffect;
	}

	public void setScmEngineEffect(byte scmEngineEffect) {
		this.scmEngineEffect = scmEngineEffect;
	}

	@Column(name = "CrmEngineEffect", nullable = false)
	public byte getCrmEngineEffect() {
		return this.crmEngineEffect;
	}

	public void setCrmEngineEffect(byte crmEngineEffect) {
		this.crmEngineEffect = crmEngineEffect;
	}

	@Column(name = "HrEngineEffect", nullable = false)
	public byte getHrEngineEffect() {
		return this.hrEngineEffect;
	}

	public void setHrEngineEffect(byte hrEngineEffect) {
		this.hrEngineEffect = hrEngineEffect;
	}

}
