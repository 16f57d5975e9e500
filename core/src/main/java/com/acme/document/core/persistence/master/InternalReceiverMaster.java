/*
 * Maps one row of the internal_receiver_master table as a JPA entity keyed by a composite of
 * master, tenant and company codes held in an InternalReceiverMasterId. Hibernate reads and writes
 * the row through the annotated getters, so property access applies. @DynamicInsert and
 * @DynamicUpdate make the generated SQL list only non-null or changed columns. @SelectBeforeUpdate
 * loads the stored row before updating a detached instance, so an unchanged instance issues no
 * UPDATE.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "internal_receiver_master")
public class InternalReceiverMaster implements Serializable, BaseEntityForDocument {

	private InternalReceiverMasterId id;
	private String description;
	private Integer type;

	public InternalReceiverMaster() {
	}

	public InternalReceiverMaster(InternalReceiverMasterId id) {
		this.id = id;
	}

	public InternalReceiverMaster(InternalReceiverMasterId id, String description, Integer type) {
		this.id = id;
		this.description = description;
		this.type = type;
	}

	@EmbeddedId

	@AttributeOverrides({
			@AttributeOverride(name = "masterCode", column = @Column(name = "MasterCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)) })
	public InternalReceiverMasterId getId() {
		return this.id;
	}

	public void setId(InternalReceiverMasterId id) {
		this.id = id;
	}

	@Column(name = "Description", length = 100)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "Type")
	public Integer getType() {
		return this.type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "InternalReceiverMaster [id=" + id + ", description=" + description + ", type=" + type + "]";
	}

}
