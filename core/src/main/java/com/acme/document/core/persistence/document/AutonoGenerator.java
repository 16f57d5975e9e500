/*
 * Entity for the autono_generator table. Each row pairs a composite key of company, tenant and
 * three string keys with a single integer OwnCode column, its only non-key state.
 * @SelectBeforeUpdate and @DynamicUpdate make an update of a detached instance read the stored row
 * first and then write only the changed columns.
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
@Table(name = "autono_generator")
@SelectBeforeUpdate
@DynamicUpdate
public class AutonoGenerator implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	private AutonoGeneratorId id;
	/**
	 * A primitive int, so a row created through the one-argument constructor stores 0.
	 */
	private int ownCode;

	public AutonoGenerator() {
	}

	public AutonoGenerator(AutonoGeneratorId id) {
		this.id = id;
	}

	public AutonoGenerator(AutonoGeneratorId id, int ownCode) {
		this.id = id;
		this.ownCode = ownCode;
	}

	/**
	 * Key1 to Key3 are not null and capped at 20 characters here, so every string part of the key
	 * must be supplied before insert.
	 */
	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "key1", column = @Column(name = "Key1", nullable = false, length = 20)),
			@AttributeOverride(name = "key2", column = @Column(name = "Key2", nullable = false, length = 20)),
			@AttributeOverride(name = "key3", column = @Column(name = "Key3", nullable = false, length = 20)) })
	public AutonoGeneratorId getId() {
		return this.id;
	}

	public void setId(AutonoGeneratorId id) {
		this.id = id;
	}

	@Column(name = "OwnCode")
	public int getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

}
