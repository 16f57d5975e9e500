/*
 * Entity for a row of template_voucher_type_config whose every mapped column sits inside its
 * embedded key, from the template and voucher type codes to the accounting, inventory and payment
 * settings. Because all of them form the identifier, two rows that differ only in, say,
 * ControlAccount are distinct entities. Changing such a setting means working with a new key
 * object rather than updating a field.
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
@Table(name = "template_voucher_type_config")
@SelectBeforeUpdate
@DynamicUpdate

public class TemplateVoucherTypeConfig implements Serializable, BaseEntityForDocument {

	private TemplateVoucherTypeConfigId id;

	public TemplateVoucherTypeConfig() {}
	
	/**
	 * Builds the entity around a ready key, which already holds every setting of the row.
	 */
	public TemplateVoucherTypeConfig(TemplateVoucherTypeConfigId id) {
		super();
		this.id = id;
	}

	
	/**
	 * The lengths 15, 30 and 20 bound Tag, ControlAccount and InventoryTag when the schema is
	 * generated from these mappings. Only the first three columns are declared with
	 * nullable=false.
	 */
	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "documentTemplateCode", column = @Column(name = "DocumentTemplateCode", nullable = false)),
			@AttributeOverride(name = "voucherTypeCode", column = @Column(name = "VoucherTypeCode", nullable = false)),
			@AttributeOverride(name = "tag", column = @Column(name = "Tag", nullable = false,length = 15)),
			@AttributeOverride(name = "considerInventoryEffect", column = @Column(name = "ConsiderInventoryEffect")),
			@AttributeOverride(name = "controlAccount", column = @Column(name = "ControlAccount", length = 30)),
			@AttributeOverride(name = "hasAccountEffect", column = @Column(name = "HasAccountEffect")),
			@AttributeOverride(name = "accountingEffectType", column = @Column(name = "AccountingEffectType")),
			@AttributeOverride(name = "srNo", column = @Column(name = "SrNo")),
			@AttributeOverride(name = "paymentDetailsEffect", column = @Column(name = "PaymentDetailsEffect")),
			@AttributeOverride(name = "takeDocumentNoAsVoucherNo", column = @Column(name = "TakeDocumentNoAsVoucherNo")),
			@AttributeOverride(name = "transactionType", column = @Column(name = "TransactionType")),
			@AttributeOverride(name = "generateLabelNo", column = @Column(name = "GenerateLabelNo")),
			@AttributeOverride(name = "inventoryTag", column = @Column(name = "InventoryTag",length = 20)),
			@AttributeOverride(name = "purchaseType", column = @Column(name = "PurchaseType")) } )
	public TemplateVoucherTypeConfigId getId() {
		return this.id;
	}

	public void setId(TemplateVoucherTypeConfigId id) {
		this.id = id;
	}
	
}
