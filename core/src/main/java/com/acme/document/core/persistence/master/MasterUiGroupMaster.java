/*
 * JPA entity for rows of master_ui_group_master, each identified by the four-part
 * MasterUiGroupMasterId key. The first three of those key columns also link the row lazily to a
 * MasterDefinition. Mapping annotations sit on the getters, so Hibernate reads and writes every
 * property through its getter and setter pair. @SelectBeforeUpdate makes Hibernate load the
 * current row before updating a detached instance. @DynamicUpdate then writes only the columns
 * whose values changed.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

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

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name="master_ui_group_master")
@SelectBeforeUpdate
@DynamicUpdate
public class MasterUiGroupMaster implements Serializable,BaseEntityForDocument {

	/**
	 * Set through setId before persisting; the entity has no generated key, so Hibernate keeps no
	 * other identity for it.
	 */
	private MasterUiGroupMasterId id;
	private MasterDefinition masterDefinition;
	private String groupName;
	/**
	 * The int fields default to 0 when never set, and their columns are NOT NULL, so an unset
	 * value is stored as 0 rather than rejected.
	 */
	private int parentcode;
	private int levelNo;
	private int mainParentCode;
	private int sequenceNo;

	/**
	 * No nullable flag is given, so groupName may be null; values longer than 100 characters
	 * exceed the declared column length.
	 */
	@Column(name="GroupName",length=100)
	public String getGroupName() {
		return groupName;
	}

	

	@Column(name = "LevelNo", nullable = false)
	public int getLevelNo() {
		return levelNo;
	}

	@Column(name = "MainParentCode", nullable = false)
	public int getMainParentCode() {
		return mainParentCode;
	}

	/**
	 * Each override binds one field of the embedded key to its column; the names must match the
	 * MasterUiGroupMasterId property names exactly or the mapping fails at startup.
	 */
	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false) ),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false) ),
			@AttributeOverride(name = "masterType", column = @Column(name = "MasterType", nullable = false) ),
			@AttributeOverride(name = "groupCode", column = @Column(name = "GroupCode", nullable = false) ) })
	public MasterUiGroupMasterId getId() {
		return this.id;
	}

	public void setId(MasterUiGroupMasterId id) {
		this.id = id;
	}

	/**
	 * These three join columns are the same physical columns as the first three key fields. With
	 * insertable and updatable false, the key alone writes them, and setMasterDefinition never
	 * changes what is stored. To point the row at another definition, change the id fields. The
	 * lazy proxy loads on first access and needs an open session at that point.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns({ 
			@JoinColumn(name = "ApplicationCode", referencedColumnName = "ApplicationCode", nullable = false,insertable = false, updatable = false),
			@JoinColumn(name = "TenantCode", referencedColumnName = "TenantCode", nullable = false,insertable = false, updatable = false),
			@JoinColumn(name = "MasterType", referencedColumnName = "MasterType", nullable = false,insertable = false, updatable = false) })
	public MasterDefinition getMasterDefinition() {
		return this.masterDefinition;
	}

	public void setMasterDefinition(MasterDefinition masterDefinition) {
		this.masterDefinition = masterDefinition;
	}

	@Column(name = "Parentcode", nullable = false)
	public int getParentcode() {
		return parentcode;
	}



	@Column(name = "SequenceNo", nullable = false)
	public int getSequenceNo() {
		return sequenceNo;
	}

	
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setLevelNo(int levelNo) {
		this.levelNo = levelNo;
	}

	public void setMainParentCode(int mainParentCode) {
		this.mainParentCode = mainParentCode;
	}

	public void setParentcode(int parentcode) {
		this.parentcode = parentcode;
	}



	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}


}
