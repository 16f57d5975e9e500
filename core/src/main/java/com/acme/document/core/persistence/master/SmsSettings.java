/*
 * A persistent record of one SMS setting, stored in the sms_settings table and keyed by a
 * composite id of tenant, company and master codes. Each row holds a URL, a setting name, an
 * optional description and a cancel flag. Hibernate reads and writes the row through the getters,
 * because the mapping annotations sit on them. Inserts list only non-null columns, and updates
 * list only changed ones. For a detached instance, Hibernate reloads the row first so that it can
 * skip an update when nothing changed.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name="sms_settings")
public class SmsSettings implements Serializable,BaseEntityForDocument {

	private SmsSettingsId id;
	private String url;
	private String settingName;
	private String description;
	private boolean cancelFlag;

	public SmsSettings() {
	}

	/**
	 * Leaves description null, which its nullable column allows; with dynamic insert, that column
	 * is then left out of the INSERT statement.
	 */
	public SmsSettings(SmsSettingsId id, String url, String settingName, boolean cancelFlag) {
		this.id = id;
		this.url = url;
		this.settingName = settingName;
		this.cancelFlag = cancelFlag;
	}

	public SmsSettings(SmsSettingsId id, String url, String settingName, String description, boolean cancelFlag) {
		this.id = id;
		this.url = url;
		this.settingName = settingName;
		this.description = description;
		this.cancelFlag = cancelFlag;
	}

	/**
	 * The overrides map the three key properties to the same non-null columns that SmsSettingsId
	 * declares, so the row key stays tenant, company and master code together.
	 */
	@EmbeddedId
	@AttributeOverrides({
		@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
		@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
		@AttributeOverride(name = "masterCode", column = @Column(name = "MasterCode", nullable = false)) })
	public SmsSettingsId getId() {
		return this.id;
	}

	public void setId(SmsSettingsId id) {
		this.id = id;
	}

	/**
	 * Both url and settingName are non-null columns, so persisting with either left null fails at
	 * the database.
	 */
	@Column(name = "Url", nullable = false, length = 500)
	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Column(name = "SettingName", nullable = false, length = 45)
	public String getSettingName() {
		return this.settingName;
	}

	public void setSettingName(String settingName) {
		this.settingName = settingName;
	}

	@Column(name = "Description", nullable = true, length = 200)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * A primitive boolean can never be null, so dynamic insert always writes this column, false
	 * unless set.
	 */
	@Column(name = "CancelFlag", nullable = false)
	public boolean isCancelFlag() {
		return this.cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
	
	/**
	 * Nests the id's own toString, so all three key codes appear in the output.
	 */
	@Override
	public String toString() {
		return "SmsSettings [id=" + id + ", url=" + url + ", settingName=" + settingName + ", description=" + description
				+ ", cancelFlag=" + cancelFlag + "]";
	}

}
