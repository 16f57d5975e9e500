/*
 * Maps the test_Quartz table: a generated integer id, a date-time and a short description. Dynamic
 * insert omits null properties, and select-before-update with dynamic update writes only changed
 * columns.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * A row written by the Quartz test job, to check that scheduled jobs reach the database.
 */
@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "test_Quartz")
public class TestQuartz implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	/**
	 * This key is named id rather than ownCode and maps to a lowercase column. The database
	 * assigns it on insert.
	 */
	private Integer id;
	private LocalDateTime myDateTime;
	private String description;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false)
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Type(type = "org.hibernate.type.LocalDateTimeType")
	@Column(name = "myDateTime")
	public LocalDateTime getMyDateTime() {
		return this.myDateTime;
	}

	public void setMyDateTime(LocalDateTime myDateTime) {
		this.myDateTime = myDateTime;
	}

	/**
	 * In a generated schema the description column holds 45 characters. Under dynamic insert, a
	 * null description is left out of the INSERT.
	 */
	@Column(name = "description", length = 45)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
