/*
 * JPA entity linking a component to a related component within one tenant, keyed by the three
 * codes in RelatedComponentId. The TenantCode and ComponentCode columns serve both in the key and
 * in the lazy many-to-one join to ComponentMaster. Equality and hashing follow the key alone.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "related_component", uniqueConstraints = @UniqueConstraint(columnNames = { "RelatedComponentCode",
		"ComponentCode" }))
public class RelatedComponent implements Serializable, BaseEntityForDocument {

	private RelatedComponentId id;
	private ComponentMaster componentMaster;

	public RelatedComponent() {
	}

	public RelatedComponent(RelatedComponentId id, ComponentMaster componentMaster) {
		this.id = id;
		this.componentMaster = componentMaster;
	}

	// Maps each key field to its column; the join below reuses TenantCode and ComponentCode from
	// here.
	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "componentCode", column = @Column(name = "ComponentCode", nullable = false)),
			@AttributeOverride(name = "relatedComponentCode", column = @Column(name = "RelatedComponentCode", nullable = false)) })
	public RelatedComponentId getId() {
		return this.id;
	}

	public void setId(RelatedComponentId id) {
		this.id = id;
	}

	// Both join columns duplicate key columns, so they are read-only here: the key decides what is
	// stored, and setting componentMaster alone never changes the row's ComponentCode. LAZY defers
	// loading the master until it is first accessed.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns({ @JoinColumn(name = "TenantCode", referencedColumnName = "TenantCode", nullable = false, insertable = false, updatable = false),
			@JoinColumn(name = "ComponentCode", referencedColumnName = "ComponentCode", nullable = false, insertable = false, updatable = false) })
	public ComponentMaster getComponentMaster() {
		return this.componentMaster;
	}

	public void setComponentMaster(ComponentMaster componentMaster) {
		this.componentMaster = componentMaster;
	}

	// Uses the key only; with a null id the result is 31*1+0 = 31.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	// The exact-class check means an instance of a subclass never equals a RelatedComponent, even
	// with the same key.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RelatedComponent other = (RelatedComponent) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
