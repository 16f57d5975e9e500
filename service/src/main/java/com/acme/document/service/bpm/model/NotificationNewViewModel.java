/*
 * Plain holder for one notification. It carries tenant and company, category and type, message,
 * module name, options and tag, the user or role it addresses, creation time, read state and read
 * time, and the login session. TaskNotificationNewViewModel extends it with task fields.
 */
package com.acme.document.service.bpm.model;

import java.time.LocalDateTime;

/**
 * View of a notification, with whether and when the user read it.
 */
public class NotificationNewViewModel {

	private int ownCode;
	private int tenantCode;
	private int compCode;
	private int category;
	private int type;
	private String message;
	private String moduleName;
	private String options;
	private String tag;
	/**
	 * userCode and roleCode are Integer, so either can be null. NotificationService queries take
	 * both a user code and a role code.
	 */
	private Integer userCode;
	private Integer roleCode;
	private LocalDateTime creationDateTime;
	/**
	 * The accessors are getIsRead and setIsRead, so bean-based mapping names this property isRead,
	 * not read. It defaults to false.
	 */
	private boolean isRead;
	/**
	 * Set independently of isRead; neither setter changes the other field.
	 */
	private LocalDateTime readDateTime;
	/**
	 * A Long, unlike the int codes above, so it can hold values beyond int range and can be null.
	 */
	private Long loginSessionCode;

	public int getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public Integer getUserCode() {
		return userCode;
	}

	public void setUserCode(Integer userCode) {
		this.userCode = userCode;
	}

	public Integer getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(Integer roleCode) {
		this.roleCode = roleCode;
	}

	public LocalDateTime getCreationDateTime() {
		return creationDateTime;
	}

	public void setCreationDateTime(LocalDateTime creationDateTime) {
		this.creationDateTime = creationDateTime;
	}

	public boolean getIsRead() {
		return isRead;
	}

	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}

	public LocalDateTime getReadDateTime() {
		return readDateTime;
	}

	public void setReadDateTime(LocalDateTime readDateTime) {
		this.readDateTime = readDateTime;
	}

	public Long getLoginSessionCode() {
		return loginSessionCode;
	}

	public void setLoginSessionCode(Long loginSessionCode) {
		this.loginSessionCode = loginSessionCode;
	}
}
