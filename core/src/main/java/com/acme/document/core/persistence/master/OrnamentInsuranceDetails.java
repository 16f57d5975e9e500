/*
 * Maps one ornament_insurance_details row under an embedded OrnamentInsuranceDetailsId, recording
 * a policy number, a policy link, a timestamp, a log code and a provider code. With @DynamicInsert
 * and @DynamicUpdate, inserts skip null columns and updates send only changed ones.
 * @SelectBeforeUpdate makes Hibernate read the row before updating a reattached instance.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * An ornament insurance policy taken for one line of a customer's document.
 */
@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "ornament_insurance_details")
public class OrnamentInsuranceDetails implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	private OrnamentInsuranceDetailsId id;
	private String policyNo;
	private String policyUrl;
	private LocalDateTime dateTime;
	private int logCode;
	private int provider;

	@EmbeddedId
	public OrnamentInsuranceDetailsId getId() {
		return this.id;
	}

	public void setId(OrnamentInsuranceDetailsId id) {
		this.id = id;
	}

	@Column(name = "PolicyNo")
	public String getPolicyNo() {
		return this.policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	@Column(name = "PolicyUrl")
	public String getPolicyUrl() {
		return this.policyUrl;
	}

	public void setPolicyUrl(String policyUrl) {
		this.policyUrl = policyUrl;
	}

	/**
	 * Hibernate's LocalDateTimeType maps this java.time value to a SQL timestamp that carries no
	 * zone information.
	 */
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	@Column(name = "DateTime")
	public LocalDateTime getDateTime() {
		return this.dateTime;
	}

	public void setDateTime(LocalDateTime dateTime) {
		this.dateTime = dateTime;
	}

	/**
	 * logCode and provider are primitive ints, so they are never null and always form part of an
	 * INSERT. Left unset they write 0, and a NULL row value cannot be loaded into them.
	 */
	@Column(name = "LogCode")
	public int getLogCode() {
		return this.logCode;
	}

	public void setLogCode(int logCode) {
		this.logCode = logCode;
	}

	@Column(name = "Provider")
	public int getProvider() {
		return this.provider;
	}

	public void setProvider(int provider) {
		this.provider = provider;
	}
}
