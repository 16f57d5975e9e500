/*
 * Entity for the voucher_mapping table whose only mapped state is its embedded composite key, so
 * each row is just one distinct combination of template, voucher type, document type and optional
 * tag. @SelectBeforeUpdate makes Hibernate read the row before updating a detached instance, and
 * @DynamicUpdate writes only the changed columns.
 */
package com.acme.document.core.persistence.conversion;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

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
@Table(name = "voucher_mapping")
@SelectBeforeUpdate
@DynamicUpdate
public class VoucherMapping implements Serializable, BaseEntityForDocument {

	private VoucherMappingId id;

	public VoucherMapping() {
	}

	public VoucherMapping(VoucherMappingId id) {
		this.id = id;
	}

	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "templateCode", column = @Column(name = "TemplateCode", nullable = false)),
			@AttributeOverride(name = "voucherTypeCode", column = @Column(name = "VoucherTypeCode", nullable = false)),
			@AttributeOverride(name = "documentTypeCode", column = @Column(name = "DocumentTypeCode", nullable = false)),
			@AttributeOverride(name = "tag", column = @Column(name = "Tag", length = 50)) })
	public VoucherMappingId getId() {
		return this.id;
	}

	public void setId(VoucherMappingId id) {
		this.id = id;
	}

}
