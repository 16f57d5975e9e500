/*
 * Entity for item_accounts_mapping: each row is keyed by company, tenant, account type and item
 * account group codes and holds one optional account code. The annotations on the getters give
 * Hibernate property access, so the mapped property is accountCode, taken from getAccountCode,
 * even though the field is spelled accountcode.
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
@Table(name = "item_accounts_mapping")
@SelectBeforeUpdate
@DynamicUpdate
public class ItemAccountsMapping implements Serializable,BaseEntityForDocument {

	private ItemAccountsMappingId id;
	private Integer accountcode;

	public ItemAccountsMapping() {
	}

	public ItemAccountsMapping(ItemAccountsMappingId id) {
		this.id = id;
	}

	public ItemAccountsMapping(ItemAccountsMappingId id, Integer accountcode) {
		this.id = id;
		this.accountcode = accountcode;
	}

	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "acTypeCode", column = @Column(name = "AcTypeCode", nullable = false)),
			@AttributeOverride(name = "itemAcGrpCode", column = @Column(name = "ItemAcGrpCode", nullable = false)) })
	public ItemAccountsMappingId getId() {
		return this.id;
	}

	public void setId(ItemAccountsMappingId id) {
		this.id = id;
	}

	/**
	 * Integer rather than int because the column allows NULL; a mapping row can exist with no
	 * account, so callers must handle a null return.
	 */
	@Column(name = "AccountCode")
	public Integer getAccountCode() {
		return this.accountcode;
	}

	public void setAccountCode(Integer accountcode) {
		this.accountcode = accountcode;
	}

}
