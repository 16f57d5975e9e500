/*
 * Maps one row of the SProgramEndpoints table to a JPA entity keyed by ownCode, holding service
 * URLs, a default host, a profile, an HMAC key value and two doc-related settings for that key.
 * The mapping annotations sit on the getters, so the provider reads and writes state through the
 * getter and setter pairs rather than the fields. Each column is named explicitly and matches its
 * property name. Beyond the accessors the class has no logic.
 */
package com.acme.common.core.persistence;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** The service addresses of one program key (the same ownCode as its SProgramDbs row). */
@Entity
@Table(name = "SProgramEndpoints")
public class SProgramEndpoints implements Serializable {

	/**
	 * Fixed version number for Java serialization; changing it makes instances serialized under
	 * the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String ownCode;
	private String description;
	private String shortName;
	private String enterpriseId;
	private String profile;
	private String defaultHost;
	/**
	 * Every URL field is a plain String set without checks, so an empty or malformed value is
	 * stored exactly as given.
	 */
	private String tenantUrl;
	private String docUrl;
	private String invUrl;
	private String accUrl;
	private String scmUrl;
	private String crmUrl;
	private String hrUrl;
	private String udrUrl;
	private String stompWebSocketServer;
	private String invReportsUrl;
	private String hmacKey;
	/**
	 * Primitive flag: a new instance starts false and the property can never hold null, unlike the
	 * String columns here.
	 */
	private boolean useDocAsTenantUrl;
	private String docSubUrl;
	private String biUrl;

	@Id
	@Column(name = "ownCode")
	public String getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(String ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "description")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "shortName")
	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	@Column(name = "enterpriseId")
	public String getEnterpriseId() {
		return enterpriseId;
	}

	public void setEnterpriseId(String enterpriseId) {
		this.enterpriseId = enterpriseId;
	}

	@Column(name = "profile")
	public String getProfile() {
		return profile;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	@Column(name = "defaultHost")
	public String getDefaultHost() {
		return defaultHost;
	}

	public void setDefaultHost(String defaultHost) {
		this.defaultHost = defaultHost;
	}

	@Column(name = "tenantUrl")
	public String getTenantUrl() {
		return tenantUrl;
	}

	public void setTenantUrl(String tenantUrl) {
		this.tenantUrl = tenantUrl;
	}

	@Column(name = "docUrl")
	public String getDocUrl() {
		return docUrl;
	}

	public void setDocUrl(String docUrl) {
		this.docUrl = docUrl;
	}

	@Column(name = "invUrl")
	public String getInvUrl() {
		return invUrl;
	}

	public void setInvUrl(String invUrl) {
		this.invUrl = invUrl;
	}

	@Column(name = "accUrl")
	public String getAccUrl() {
		return accUrl;
	}

	public void setAccUrl(String accUrl) {
		this.accUrl = accUrl;
	}

	@Column(name = "scmUrl")
	public String getScmUrl() {
		return scmUrl;
	}

	public void setScmUrl(String scmUrl) {
		this.scmUrl = scmUrl;
	}

	@Column(name = "crmUrl")
	public String getCrmUrl() {
		return crmUrl;
	}

	public void setCrmUrl(String crmUrl) {
		this.crmUrl = crmUrl;
	}

	@Column(name = "hrUrl")
	public String getHrUrl() {
		return hrUrl;
	}

	public void setHrUrl(String hrUrl) {
		this.hrUrl = hrUrl;
	}

	@Column(name = "udrUrl")
	public String getUdrUrl() {
		return udrUrl;
	}

	public void setUdrUrl(String udrUrl) {
		this.udrUrl = udrUrl;
	}

	@Column(name = "stompWebSocketServer")
	public String getStompWebSocketServer() {
		return stompWebSocketServer;
	}

	public void setStompWebSocketServer(String stompWebSocketServer) {
		this.stompWebSocketServer = stompWebSocketServer;
	}

	@Column(name = "invReportsUrl")
	public String getInvReportsUrl() {
		return invReportsUrl;
	}

	public void setInvReportsUrl(String invReportsUrl) {
		this.invReportsUrl = invReportsUrl;
	}

	@Column(name = "hmacKey")
	public String getHmacKey() {
		return hmacKey;
	}

	public void setHmacKey(String hmacKey) {
		this.hmacKey = hmacKey;
	}

	/**
	 * The is-prefix is accepted for a primitive boolean under JavaBeans property access, so the
	 * property name stays useDocAsTenantUrl.
	 */
	@Column(name = "useDocAsTenantUrl")
	public boolean isUseDocAsTenantUrl() {
		return useDocAsTenantUrl;
	}

	public void setUseDocAsTenantUrl(boolean useDocAsTenantUrl) {
		this.useDocAsTenantUrl = useDocAsTenantUrl;
	}

	@Column(name = "docSubUrl")
	public String getDocSubUrl() {
		return docSubUrl;
	}

	public void setDocSubUrl(String docSubUrl) {
		this.docSubUrl = docSubUrl;
	}

	@Column(name = "biUrl")
	public String getBiUrl() {
		return biUrl;
	}

	public void setBiUrl(String biUrl) {
		this.biUrl = biUrl;
	}
}
