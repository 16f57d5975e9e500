/*
 * Holds one FTP server entry as seven String properties, with no parsing or validation.
 */
package com.acme.common.service.model;

public class FtpServerMasterModel {

	private String name;
	private String description;
	private String hostName;
	/**
	 * The port is text, so a non-numeric or out-of-range value is accepted here and reaches
	 * readers unchanged.
	 */
	private String portNo;
	/**
	 * ftpUrl is stored beside hostName and portNo and is not built from them, so the three can
	 * disagree.
	 */
	private String ftpUrl;
	private String userName;
	private String password;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getPortNo() {
		return portNo;
	}

	public void setPortNo(String portNo) {
		this.portNo = portNo;
	}

	public String getFtpUrl() {
		return ftpUrl;
	}

	public void setFtpUrl(String ftpUrl) {
		this.ftpUrl = ftpUrl;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
