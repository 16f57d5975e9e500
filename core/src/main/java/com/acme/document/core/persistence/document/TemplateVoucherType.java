/*
 * Maps template_voucher_type through its embedded id of application, tenant, template, voucher
 * type and tag. In a generated schema the tag holds at most 15 characters.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Links a template to a voucher type under a tag. The whole row is its key.
 */
@Entity
@Table(name = "template_voucher_type")
public class TemplateVoucherType implements Serializable, BaseEntityForDocument {

	/**
	 * The id is null until set and must be set before saving. Hibernate does not let an entity's
	 * identifier change, so re-pointing a link to another voucher type or tag means deleting this
	 * row and saving a new one.
	 */
	private TemplateVoucherTypeId id;

	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "documentTemplateCode", column = @Column(name = "DocumentTemplateCode", nullable = false)),
			@AttributeOverride(name = "voucherTypeCode", column = @Column(name = "VoucherTypeCode", nullable = false)),
			@AttributeOverride(name = "tag", column = @Column(name = "Tag", nullable = false, length = 15)) })
	public TemplateVoucherTypeId getId() {
		return this.id;
	}

	public void setId(TemplateVoucherTypeId id) {
		this.id = id;
	}

}
