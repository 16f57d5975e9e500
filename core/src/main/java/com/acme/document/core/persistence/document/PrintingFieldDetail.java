/*
 * Maps one row of printing_field_detail through annotated getters, so Hibernate reads and writes
 * each field through its getter and setter. The database generates the key, and every other column
 * is required.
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
 * A field a print format may name: the document component it prints and the HQL expression that reads it.
 */
@Entity
@Table(name = "printing_field_detail")
public class PrintingFieldDetail implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	/**
	 * This is null on a new instance. The database fills it through its identity column when the
	 * row is inserted, and Hibernate then sets it here.
	 */
	private Integer ownCode;
	private String fieldName;
	private String componentName;
	private Long componentCode;
	private String dataType;
	private String valueType;
	private String expression;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public Integer getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Integer ownCode) {
		this.ownCode = ownCode;
	}

	/**
	 * Every non-key column here is nullable = false. A row saved with any of them left null is
	 * refused, either by Hibernate's nullability check or by the NOT NULL constraint of a schema
	 * it generated.
	 */
	@Column(name = "FieldName", nullable = false)
	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	@Column(name = "ComponentName", nullable = false)
	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	@Column(name = "ComponentCode", nullable = false)
	public Long getComponentCode() {
		return componentCode;
	}

	public void setComponentCode(Long componentCode) {
		this.componentCode = componentCode;
	}

	@Column(name = "DataType", nullable = false)
	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	@Column(name = "ValueType", nullable = false)
	public String getValueType() {
		return valueType;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	/**
	 * length = 1000 sizes the column only when Hibernate generates the schema. Nothing in this
	 * class checks or trims the expression.
	 */
	@Column(name = "Expression", nullable = false, length = 1000)
	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}
}
