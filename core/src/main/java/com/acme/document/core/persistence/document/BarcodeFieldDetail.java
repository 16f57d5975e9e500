/*
 * Maps one row of barcode_field_detail to a JPA entity that uses property access: the mapping
 * annotations sit on the getters, so the persistence provider reads and writes each column through
 * its getter and setter pair rather than directly through the fields. The database assigns the key
 * on insert, and the other columns are plain values that a caller fills through the constructor or
 * the setters.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Persistent object representing barcode_field_detail table  
 */
@Entity
@Table(name = "barcode_field_detail")
public class BarcodeFieldDetail implements Serializable {

	/**
	 * Stays null on a new instance until the row is inserted, because IDENTITY generation leaves
	 * the value to the database's auto-increment column, after which Hibernate stores it through
	 * setOwnCode.
	 */
	private Long ownCode;
	private Integer applicationCode;
	private String tagName;
	private String postFix;
	private String parameters;
	private String description;
	private Integer decimalPoint;

	/**
	 * Needed because JPA creates entities reflectively through a no-argument constructor when
	 * loading rows.
	 */
	public BarcodeFieldDetail() {
	}

	/**
	 * Sets every mapped column except the key, so an instance built here has a null ownCode until
	 * it is saved.
	 */
	public BarcodeFieldDetail(
		Integer applicationCode,
		String tagName,
		String postFix,
		String parameters,
		String description,Integer decimalPoint) {
		this.applicationCode = applicationCode;
		this.tagName = tagName;
		this.postFix = postFix;
		this.parameters = parameters;
		this.description = description;
		this.decimalPoint=decimalPoint;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public Long getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "ApplicationCode")
	public Integer getApplicationCode() {
		return this.applicationCode;
	}

	public void setApplicationCode(Integer applicationCode) {
		this.applicationCode = applicationCode;
	}

	/**
	 * The mapping caps TagName, PostFix and Parameters at 200 characters and Description at 500,
	 * but the setters pass values through without checking length.
	 */
	@Column(name = "TagName", length = 200)
	public String getTagName() {
		return this.tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	@Column(name = "PostFix", length = 200)
	public String getPostFix() {
		return this.postFix;
	}

	public void setPostFix(String postFix) {
		this.postFix = postFix;
	}

	@Column(name = "Parameters", length = 200)
	public String getParameters() {
		return this.parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	@Column(name = "Description", length = 500)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "DecimalPoint", length = 2)
	public Integer getDecimalPoint() {
		return decimalPoint;
	}

	public void setDecimalPoint(Integer decimalPoint) {
		this.decimalPoint = decimalPoint;
	}

}
