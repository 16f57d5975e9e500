/*
 * Plain mutable record for one export entry, read and written only through getters and setters.
 */
package com.acme.common.data.model;

import java.time.LocalDateTime;

/** One saving-scheme CSV export as logged in the activity log: its outcome (key 1 success), texts, time, user and scheme short name. */
public class SchemeExportModel {

	/**
	 * The Integer fields stay null until set, so unboxing one that was never set, such as key into
	 * an int, throws NullPointerException.
	 */
	private Integer ownCode;
	private Integer key;
	private Integer entityCode;
	/**
	 * The time is held twice, as a LocalDateTime and as text in dateTime. Nothing here keeps the
	 * two in step, so whoever sets one must also set the other.
	 */
	private LocalDateTime localDateTime;
	private String dateTime;
	private String narration1;
	private String narration2;
	private String shortName;
	private String user;
	/**
	 * False until set, unlike the boxed fields, which start as null.
	 */
	private boolean downloadable;

	public Integer getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Integer ownCode) {
		this.ownCode = ownCode;
	}

	public Integer getKey() {
		return key;
	}

	public void setKey(Integer key) {
		this.key = key;
	}

	public Integer getEntityCode() {
		return entityCode;
	}

	public void setEntityCode(Integer entityCode) {
		this.entityCode = entityCode;
	}

	public LocalDateTime getLocalDateTime() {
		return localDateTime;
	}

	public void setLocalDateTime(LocalDateTime localDateTime) {
		this.localDateTime = localDateTime;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getNarration1() {
		return narration1;
	}

	public void setNarration1(String narration1) {
		this.narration1 = narration1;
	}

	public String getNarration2() {
		return narration2;
	}

	public void setNarration2(String narration2) {
		this.narration2 = narration2;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public boolean isDownloadable() {
		return downloadable;
	}

	public void setDownloadable(boolean downloadable) {
		this.downloadable = downloadable;
	}
}
