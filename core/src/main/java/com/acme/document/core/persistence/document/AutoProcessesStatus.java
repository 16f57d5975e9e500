/*
 * Entity for the auto_processes_status table whose only mapped state is an embedded composite key.
 * Each row is identified by tenant, company, process name, status flag, tag and timestamp taken
 * together. Changing any of those values, the status flag included, therefore names a different
 * row rather than updating the same one.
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
@Table(name = "auto_processes_status")
@SelectBeforeUpdate
@DynamicUpdate
public class AutoProcessesStatus implements Serializable, BaseEntityForDocument {

	/**
	 * A fixed serialization version keeps serialized instances readable while the shape of the
	 * class stays unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private AutoProcessesStatusId id;

	public AutoProcessesStatus() {
	}

	public AutoProcessesStatus(AutoProcessesStatusId id) {
		this.id = id;
	}

	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false, length = 11)),
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false, length = 11)),
			@AttributeOverride(name = "processName", column = @Column(name = "ProcessName", nullable = false, length = 20)),
			@AttributeOverride(name = "processStatus", column = @Column(name = "ProcessStatus", nullable = false)),
			@AttributeOverride(name = "tag", column = @Column(name = "Tag", nullable = false, length = 10)),
			@AttributeOverride(name = "dateTime", column = @Column(name = "DateTime", nullable = false, length = 19)) })
	public AutoProcessesStatusId getId() {
		return this.id;
	}

	public void setId(AutoProcessesStatusId id) {
		this.id = id;
	}

}
