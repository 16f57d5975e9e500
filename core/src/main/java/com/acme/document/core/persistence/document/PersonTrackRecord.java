/*
 * Maps one row of person_track_record, keyed by the composite PersonTrackRecordId and linked
 * lazily to its owning PersonTrack. The PersonCode column is shared by the key and the
 * association, and only the key writes it. With SelectBeforeUpdate and DynamicUpdate, Hibernate
 * reads the current row before updating a detached instance and writes only the columns that
 * changed.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "person_track_record")
@SelectBeforeUpdate
@DynamicUpdate
public class PersonTrackRecord implements Serializable , BaseEntityForDocument
{

	/**
	 * Composite key whose personCode fills the PersonCode column; the personTrack association only
	 * reads that column back.
	 */
	private PersonTrackRecordId id;
	private PersonTrack personTrack;
	private Integer masterCode;

	public PersonTrackRecord() {
	}

	/**
	 * Leaves masterCode null, so the MasterCode column is stored empty.
	 */
	public PersonTrackRecord(PersonTrackRecordId id, PersonTrack personTrack) {
		this.id = id;
		this.personTrack = personTrack;
	}

	public PersonTrackRecord(PersonTrackRecordId id, PersonTrack personTrack, Integer masterCode) {
		this.id = id;
		this.personTrack = personTrack;
		this.masterCode = masterCode;
	}

	@EmbeddedId

	@AttributeOverrides( {
		@AttributeOverride(name = "personCode", column = @Column(name = "PersonCode", nullable = false)),
		@AttributeOverride(name = "key", column = @Column(name = "key", nullable = false, length = 45)) })
	public PersonTrackRecordId getId() {
		return this.id;
	}

	public void setId(PersonTrackRecordId id) {
		this.id = id;
	}

	/**
	 * insertable and updatable are false, so changing personTrack never moves the row to another
	 * person; to do that, change the personCode in the id instead.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PersonCode", nullable = false, insertable = false, updatable = false)
	public PersonTrack getPersonTrack() {
		return this.personTrack;
	}

	public void setPersonTrack(PersonTrack personTrack) {
		this.personTrack = personTrack;
	}

	@Column(name = "MasterCode")
	public Integer getMasterCode() {
		return this.masterCode;
	}

	public void setMasterCode(Integer masterCode) {
		this.masterCode = masterCode;
	}

}
