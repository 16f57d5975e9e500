/*
 * Maps udr_report_to_udr_group rows to an entity keyed by an embedded composite of five codes,
 * with no columns outside the key.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint covers four of the five key columns and leaves out OwnCode. Where the
 * schema carries it, two rows that differ only in OwnCode are rejected even though their keys
 * differ.
 */
@SuppressWarnings("all")
@Entity
@Table(name="udr_report_to_udr_group", uniqueConstraints = @UniqueConstraint(
columnNames = { "CompCode", "TeanantCode", "ReportOwnCode", "GroupCode" }))
public class UdrReportToUdrGroup implements Serializable, BaseEntityForDocument {

	private UdrReportToUdrGroupId id;

	public UdrReportToUdrGroup() {
		
	}

	public UdrReportToUdrGroup(UdrReportToUdrGroupId id) {		
		this.id = id;
	}

	@EmbeddedId
	@AttributeOverrides({
			// These overrides restate the column settings found on UdrReportToUdrGroupId and take
			// precedence for this entity.
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
			@AttributeOverride(name = "teanantCode", column = @Column(name = "TeanantCode", nullable = false)),
			@AttributeOverride(name = "reportOwnCode", column = @Column(name = "ReportOwnCode", nullable = false)),
			@AttributeOverride(name = "groupCode", column = @Column(name = "GroupCode", nullable = false)),
			@AttributeOverride(name = "ownCode", column = @Column(name = "OwnCode", nullable = false)) })

	public UdrReportToUdrGroupId getId() {
		return this.id;
	}

	public void setId(UdrReportToUdrGroupId id) {
		this.id = id;
	}


}
