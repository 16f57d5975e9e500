/*
 * Maps the master_summary table, holding a record count and a cancelled-record count for each
 * tenant, company and master type. It also holds a lazy link to the matching MasterDefinition. The
 * key is the embedded MasterSummaryId. The association reuses the key's TenantCode and MasterType
 * columns plus ApplicationCode, and is marked not insertable and not updatable. Those columns are
 * therefore written only through the key and the applicationCode property.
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
@Table(name = "master_summary")
@SelectBeforeUpdate
@DynamicUpdate
public class MasterSummary implements Serializable, BaseEntityForDocument {
	private static final long serialVersionUID = 1L;
	private MasterSummaryId id;
	private int count;
	private int countOfCancelledRecords;
	private int applicationCode;
	private MasterDefinition masterDefinition;

	public MasterSummary() {

	}
	@EmbeddedId
	@AttributeOverrides({
			// These overrides set the column names this table uses for the key's three fields, and
			// they take precedence over the @Column names inside MasterSummaryId.
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "masterType", column = @Column(name = "MasterType", nullable = false)) })
	public MasterSummaryId getId() {
		return this.id;
	}

	public void setId(MasterSummaryId id) {
		this.id = id;
	}
	
	
	@Column(name = "Count", nullable = false)
	public int getCount() {
		return this.count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Column(name = "CountOfCancelledRecords", nullable = false)
	public int getCountOfCancelledRecords() {
		return this.countOfCancelledRecords;
	}

	public void setCountOfCancelledRecords(int countOfCancelledRecords) {
		this.countOfCancelledRecords = countOfCancelledRecords;
	}

	/**
	 * A read-only mapping, so calling setMasterDefinition with another definition changes no
	 * column. To point a summary elsewhere, change applicationCode or the key fields.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns({
			@JoinColumn(name = "ApplicationCode", referencedColumnName = "ApplicationCode", nullable = false, insertable = false, updatable = false),
			@JoinColumn(name = "TenantCode", referencedColumnName = "TenantCode", nullable = false, insertable = false, updatable = false),
	@JoinColumn(name = "MasterType", referencedColumnName = "MasterType", nullable = false, insertable = false, updatable = false)
	})
	public MasterDefinition getMasterDefinition() {
		return this.masterDefinition;
	}

	public void setMasterDefinition(MasterDefinition masterDefinition) {
		this.masterDefinition = masterDefinition;
	}

	public int getApplicationCode() {
		return this.applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

}
