/*
 * Maps master_engine_mapping by property access, with a composite key held in
 * MasterEngineMappingId. There is no generator, so the caller builds and sets the whole key before
 * saving. The Hibernate annotations restrict inserts to non-null properties and updates to changed
 * columns, selecting first when a detached object is updated.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

/**
 * Where another engine uses a master type: entity and field to count usages in, and the message shown when it is in use.
 */
@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "master_engine_mapping")
public class MasterEngineMapping implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	private MasterEngineMappingId id;
	/**
	 * tenantCode and compCode are primitive, so under dynamic insert they are always written, as 0
	 * when unset.
	 */
	private int tenantCode;
	private int compCode;
	private String fieldName;
	private String message;

	@EmbeddedId
	public MasterEngineMappingId getId() {
		return this.id;
	}

	public void setId(MasterEngineMappingId id) {
		this.id = id;
	}

	@Column(name = "TenantCode")
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode")
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "FieldName")
	public String getFieldName() {
		return this.fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	@Column(name = "Message")
	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
