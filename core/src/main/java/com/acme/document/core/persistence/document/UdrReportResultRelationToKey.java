/*
 * Maps udr_report_result_relation_to_key rows. Each row holds a report code, a result field name,
 * a key value, tenant and company codes, and two integer settings. The database assigns ownCode on
 * insert. Updates first select the current row and then write only the changed columns.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@SuppressWarnings("all")
@Entity
@Table(name="udr_report_result_relation_to_key")
@SelectBeforeUpdate
@DynamicUpdate
public class UdrReportResultRelationToKey implements Serializable, BaseEntityForDocument {

	/**
	 * A primitive key, so an unsaved instance carries 0 until the identity value comes back from
	 * the insert.
	 */
	private long ownCode;
	/**
	 * Boxed, so the report code can be NULL in the table, unlike the int columns beside it.
	 */
	private Integer reportOwnCode;
	private String udrReportResultField;
	private String keyValue;
	private int tenantCode;
	private int compCode;
	private int dataType1;
	private int decimalPoint;

	public UdrReportResultRelationToKey() {
		
	}

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "ownCode", unique = true, nullable = false)

	public long getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "reportOwnCode")

	public Integer getReportOwnCode() {
		return this.reportOwnCode;
	}

	public void setReportOwnCode(Integer reportOwnCode) {
		this.reportOwnCode = reportOwnCode;
	}

	@Column(name = "udr_report_result_Field", length = 80)

	public String getUdrReportResultField() {
		return this.udrReportResultField;
	}

	public void setUdrReportResultField(String udrReportResultField) {
		this.udrReportResultField = udrReportResultField;
	}

	@Column(name = "keyValue", length = 80)

	public String getKeyValue() {
		return this.keyValue;
	}

	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}

	/**
	 * The column is not declared non-nullable, but the property is a primitive int. An unset value
	 * is written as 0, and a NULL stored in this column could not be loaded into the entity.
	 */
	@Column(name = "TenantCode")

	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode", nullable = false)

	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	/**
	 * Like decimalPoint, this is a non-nullable int, so an unset value is stored as 0.
	 */
	@Column(name = "dataType1", nullable = false)

	public int getDataType1() {
		return this.dataType1;
	}

	public void setDataType1(int dataType1) {
		this.dataType1 = dataType1;
	}

	@Column(name = "decimalPoint", nullable = false)

	public int getDecimalPoint() {
		return this.decimalPoint;
	}

	public void setDecimalPoint(int decimalPoint) {
		this.decimalPoint = decimalPoint;
	}


}
