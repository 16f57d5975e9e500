/*
 * Maps one configuration answer under a composite key of application, tenant and configuration
 * codes, whose column names the overrides fix. @SelectBeforeUpdate reads the current row before
 * updating a detached instance, and @DynamicUpdate then writes only the columns that changed.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

/**
 * A tenant's default answer to a component configuration question; templates may override it
 * through TemplateFieldConfigAns. applicationCode repeats the key's column read-only for HQL that
 * names it without the id.
 */
@Entity
@Table(name = "component_config_ans")
@SelectBeforeUpdate
@DynamicUpdate
public class ComponentConfigAns implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	/**
	 * The embedded key decides identity: two instances with the same three codes are the same row.
	 */
	private ComponentConfigAnsId id;
	private int componentCode;
	private int applicationCode;
	private String shortName;
	private String answerValue;
	private String answerLookupValue;
	private int settingNo;

	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "configurationCode", column = @Column(name = "ConfigurationCode", nullable = false)) })
	public ComponentConfigAnsId getId() {
		return this.id;
	}

	public void setId(ComponentConfigAnsId id) {
		this.id = id;
	}

	/**
	 * nullable = false only matters for generated DDL here; a primitive int is never null and is
	 * sent as 0 when unset.
	 */
	@Column(name = "ComponentCode", nullable = false)
	public int getComponentCode() {
		return componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}

	/**
	 * Read-only copy, so inserts and updates take ApplicationCode from the id alone. With
	 * id.applicationCode 5 and setApplicationCode(7), the row is saved with 5 and reloads with 5.
	 */
	@Column(name = "ApplicationCode", insertable = false, updatable = false)
	public int getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	/**
	 * The lengths here only shape generated DDL; this class does not cut or reject a longer
	 * string, and whether the database refuses one depends on its column.
	 */
	@Column(name = "ShortName", length = 20)
	public String getShortName() {
		return this.shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	@Column(name = "AnswerValue", length = 100)
	public String getAnswerValue() {
		return this.answerValue;
	}

	public void setAnswerValue(String answerValue) {
		this.answerValue = answerValue;
	}

	@Column(name = "AnswerLookupValue", length = 100)
	public String getAnswerLookupValue() {
		return this.answerLookupValue;
	}

	public void setAnswerLookupValue(String answerLookupValue) {
		this.answerLookupValue = answerLookupValue;
	}

	@Column(name = "SettingNo")
	public int getSettingNo() {
		return settingNo;
	}

	public void setSettingNo(int settingNo) {
		this.settingNo = settingNo;
	}
}
