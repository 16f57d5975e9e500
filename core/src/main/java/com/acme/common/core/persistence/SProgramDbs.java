/*
 * Holds one row of SProgramDbs per tenant key. It maps database names, service hosts, ports and
 * credentials onto string columns, and feature switches onto boolean columns. Every column is
 * named explicitly with the same spelling as its field. The mappings sit on the getters, so the
 * accessor pairs define the persisted properties. The entity only carries these values; turning
 * them into connections or clients happens in the code that loads it.
 */
package com.acme.common.core.persistence;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One tenant of the program (a program key): the names of its engine databases and the hosts and
 * switches of its services.
 */
@Entity
@Table(name = "SProgramDbs")
public class SProgramDbs implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after a recompile, as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * A text key assigned by the caller. There is no generator, so ownCode must be set before the
	 * row is persisted, and two rows with the same ownCode clash on the primary key.
	 */
	private String ownCode;
	/**
	 * Each Db field holds one engine's database name as text; the entity does not check that the
	 * name exists or differs from the others.
	 */
	private String docDb;
	private String commonDb;
	private String invDb;
	private String accDb;
	private String scmDb;
	private String crmDb;
	private String hrDb;
	private String tenantDb;
	private String bpmDb;
	private String exportDb;
	private String importDb;
	/**
	 * Stored as a plain string; choosing the SQL dialect from it is up to the reader.
	 */
	private String hibernateDialect;
	private String mongoDbhost;
	/**
	 * The ports for MongoDB, the message broker and Redis are strings, so a caller that needs a
	 * number must parse them and handle a null or non-numeric value.
	 */
	private String mongoDbport;
	private String mongoDbuserName;
	/**
	 * Passwords and redisAuth are mapped as plain string columns and read and written exactly as
	 * stored; the entity applies no encoding of its own.
	 */
	private String mongoDbpwd;
	private String mongoDbdatabaseName;
	/**
	 * A single string; any splitting into separate origins happens outside this entity.
	 */
	private String allowedOrigins;
	private String messageBrokerHost;
	private String messageBrokerPort;
	private String messageBrokerUserName;
	private String messageBrokerPwd;
	/**
	 * The enable switches are primitive booleans, so on a new instance each service is off until
	 * its switch is set, and none of them can hold null.
	 */
	private boolean enableEmail;
	private boolean enableFtp;
	private boolean enableNotification;
	private boolean enableSms;
	private boolean enableWorkflow;
	private boolean enabledQuartzScheduling;
	/**
	 * A string column like the hosts; no URL format is checked here.
	 */
	private String notifUrl;
	private String biDb;
	private String redisHost;
	private String redisPort;
	private String redisAuth;

	@Id
	@Column(name = "ownCode")
	public String getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(String ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "docDb")
	public String getDocDb() {
		return docDb;
	}

	public void setDocDb(String docDb) {
		this.docDb = docDb;
	}

	@Column(name = "commonDb")
	public String getCommonDb() {
		return commonDb;
	}

	public void setCommonDb(String commonDb) {
		this.commonDb = commonDb;
	}

	@Column(name = "invDb")
	public String getInvDb() {
		return invDb;
	}

	public void setInvDb(String invDb) {
		this.invDb = invDb;
	}

	@Column(name = "accDb")
	public String getAccDb() {
		return accDb;
	}

	public void setAccDb(String accDb) {
		this.accDb = accDb;
	}

	@Column(name = "scmDb")
	public String getScmDb() {
		return scmDb;
	}

	public void setScmDb(String scmDb) {
		this.scmDb = scmDb;
	}

	@Column(name = "crmDb")
	public String getCrmDb() {
		return crmDb;
	}

	public void setCrmDb(String crmDb) {
		this.crmDb = crmDb;
	}

	@Column(name = "hrDb")
	public String getHrDb() {
		return hrDb;
	}

	public void setHrDb(String hrDb) {
		this.hrDb = hrDb;
	}

	@Column(name = "tenantDb")
	public String getTenantDb() {
		return tenantDb;
	}

	public void setTenantDb(String tenantDb) {
		this.tenantDb = tenantDb;
	}

	@Column(name = "bpmDb")
	public String getBpmDb() {
		return bpmDb;
	}

	public void setBpmDb(String bpmDb) {
		this.bpmDb = bpmDb;
	}

	@Column(name = "exportDb")
	public String getExportDb() {
		return exportDb;
	}

	public void setExportDb(String exportDb) {
		this.exportDb = exportDb;
	}

	@Column(name = "importDb")
	public String getImportDb() {
		return importDb;
	}

	public void setImportDb(String importDb) {
		this.importDb = importDb;
	}

	@Column(name = "hibernateDialect")
	public String getHibernateDialect() {
		return hibernateDialect;
	}

	public void setHibernateDialect(String hibernateDialect) {
		this.hibernateDialect = hibernateDialect;
	}

	@Column(name = "mongoDbhost")
	public String getMongoDbhost() {
		return mongoDbhost;
	}

	public void setMongoDbhost(String mongoDbhost) {
		this.mongoDbhost = mongoDbhost;
	}

	@Column(name = "mongoDbport")
	public String getMongoDbport() {
		return mongoDbport;
	}

	public void setMongoDbport(String mongoDbport) {
		this.mongoDbport = mongoDbport;
	}

	@Column(name = "mongoDbuserName")
	public String getMongoDbuserName() {
		return mongoDbuserName;
	}

	public void setMongoDbuserName(String mongoDbuserName) {
		this.mongoDbuserName = mongoDbuserName;
	}

	@Column(name = "mongoDbpwd")
	public String getMongoDbpwd() {
		return mongoDbpwd;
	}

	public void setMongoDbpwd(String mongoDbpwd) {
		this.mongoDbpwd = mongoDbpwd;
	}

	@Column(name = "mongoDbdatabaseName")
	public String getMongoDbdatabaseName() {
		return mongoDbdatabaseName;
	}

	public void setMongoDbdatabaseName(String mongoDbdatabaseName) {
		this.mongoDbdatabaseName = mongoDbdatabaseName;
	}

	@Column(name = "allowedOrigins")
	public String getAllowedOrigins() {
		return allowedOrigins;
	}

	public void setAllowedOrigins(String allowedOrigins) {
		this.allowedOrigins = allowedOrigins;
	}

	@Column(name = "messageBrokerHost")
	public String getMessageBrokerHost() {
		return messageBrokerHost;
	}

	public void setMessageBrokerHost(String messageBrokerHost) {
		this.messageBrokerHost = messageBrokerHost;
	}

	@Column(name = "messageBrokerPort")
	public String getMessageBrokerPort() {
		return messageBrokerPort;
	}

	public void setMessageBrokerPort(String messageBrokerPort) {
		this.messageBrokerPort = messageBrokerPort;
	}

	@Column(name = "messageBrokerUserName")
	public String getMessageBrokerUserName() {
		return messageBrokerUserName;
	}

	public void setMessageBrokerUserName(String messageBrokerUserName) {
		this.messageBrokerUserName = messageBrokerUserName;
	}

	@Column(name = "messageBrokerPwd")
	public String getMessageBrokerPwd() {
		return messageBrokerPwd;
	}

	public void setMessageBrokerPwd(String messageBrokerPwd) {
		this.messageBrokerPwd = messageBrokerPwd;
	}

	@Column(name = "enableEmail")
	public boolean isEnableEmail() {
		return enableEmail;
	}

	public void setEnableEmail(boolean enableEmail) {
		this.enableEmail = enableEmail;
	}

	@Column(name = "enableFtp")
	public boolean isEnableFtp() {
		return enableFtp;
	}

	public void setEnableFtp(boolean enableFtp) {
		this.enableFtp = enableFtp;
	}

	@Column(name = "enableNotification")
	public boolean isEnableNotification() {
		return enableNotification;
	}

	public void setEnableNotification(boolean enableNotification) {
		this.enableNotification = enableNotification;
	}

	@Column(name = "enableSms")
	public boolean isEnableSms() {
		return enableSms;
	}

	public void setEnableSms(boolean enableSms) {
		this.enableSms = enableSms;
	}

	@Column(name = "enableWorkflow")
	public boolean isEnableWorkflow() {
		return enableWorkflow;
	}

	public void setEnableWorkflow(boolean enableWorkflow) {
		this.enableWorkflow = enableWorkflow;
	}

	@Column(name = "enabledQuartzScheduling")
	public boolean isEnabledQuartzScheduling() {
		return enabledQuartzScheduling;
	}

	public void setEnabledQuartzScheduling(boolean enabledQuartzScheduling) {
		this.enabledQuartzScheduling = enabledQuartzScheduling;
	}

	@Column(name = "notifUrl")
	public String getNotifUrl() {
		return notifUrl;
	}

	public void setNotifUrl(String notifUrl) {
		this.notifUrl = notifUrl;
	}

	@Column(name = "biDb")
	public String getBiDb() {
		return biDb;
	}

	public void setBiDb(String biDb) {
		this.biDb = biDb;
	}

	@Column(name = "redisHost")
	public String getRedisHost() {
		return redisHost;
	}

	public void setRedisHost(String redisHost) {
		this.redisHost = redisHost;
	}

	@Column(name = "redisPort")
	public String getRedisPort() {
		return redisPort;
	}

	public void setRedisPort(String redisPort) {
		this.redisPort = redisPort;
	}

	@Column(name = "redisAuth")
	public String getRedisAuth() {
		return redisAuth;
	}

	public void setRedisAuth(String redisAuth) {
		this.redisAuth = redisAuth;
	}
}
