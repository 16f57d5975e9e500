/*
 * Maps a row of related_fields, which links one field of a master type to another field. The link
 * is scoped by application, tenant and master type, and all five identifying values are held in
 * RelatedFieldsId. The MasterFieldDefinition for the first field is reached through a lazy
 * many-to-one that reuses four of those key columns.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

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

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "related_fields")
@SelectBeforeUpdate @DynamicUpdate
public class RelatedFields implements BaseEntityForDocument {

	RelatedFieldsId id;
	private MasterFieldDefinition masterFieldDefinition;
	
	@EmbeddedId
    @AttributeOverrides({
        @AttributeOverride(name="applicationCode", column=@Column(name="ApplicationCode", nullable=false) ),
        @AttributeOverride(name="tenantCode", column=@Column(name="TenantCode", nullable=false) ),
        @AttributeOverride(name="masterType", column=@Column(name="MasterType", nullable=false) ),
        @AttributeOverride(name="fieldNo", column=@Column(name="FieldNo", nullable=false) ),
        @AttributeOverride(name="relatedFieldNo", column=@Column(name="RelatedFieldNo", nullable=false) )
    } )
	public RelatedFieldsId getId() {
		return id;
	}

	public void setId(RelatedFieldsId id) {
		this.id = id;
	} 
	
	/**
	 * The four join columns are the same physical columns as the id's, so they are non-insertable
	 * and non-updatable and are written only from the id. Changing masterFieldDefinition therefore
	 * does not alter the row. RelatedFieldNo takes no part in the join, and LAZY defers loading
	 * the definition until it is first used.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumns({
        @JoinColumn(name = "ApplicationCode", referencedColumnName = "ApplicationCode", nullable = false, insertable = false, updatable = false),
        @JoinColumn(name = "TenantCode", referencedColumnName = "TenantCode", nullable = false, insertable = false, updatable = false),
        @JoinColumn(name = "MasterType", referencedColumnName = "MasterType", nullable = false, insertable = false, updatable = false),
        @JoinColumn(name = "FieldNo", referencedColumnName = "FieldNo", nullable = false, insertable = false, updatable = false)
    })
	public MasterFieldDefinition getMasterFieldDefinition() {
		return masterFieldDefinition;
	}

	public void setMasterFieldDefinition(
			MasterFieldDefinition masterFieldDefinition) {
		this.masterFieldDefinition = masterFieldDefinition;
	}
}
