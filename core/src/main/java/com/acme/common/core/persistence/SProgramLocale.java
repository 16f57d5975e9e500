/*
 * Maps one SProgramLocale row, keyed by ownCode, to an entity carrying date, time and date-time
 * format strings plus locale and time-zone values. All of them are plain Strings stored as given;
 * nothing here parses or checks them.
 */
package com.acme.common.core.persistence;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** The date, time and locale settings of one program key (the same ownCode as its SProgramDbs row). */
@Entity
@Table(name = "SProgramLocale")
public class SProgramLocale implements Serializable {

	private static final long serialVersionUID = 1L;
	private String ownCode;
	private String dateFormat;
	private String timeFormat;
	private String dateTimeFormat;
	/**
	 * Kept as raw text, not as Locale or ZoneId objects, so no conversion or validation happens on
	 * load or save.
	 */
	private String locale;
	private String timeZone;

	@Id
	@Column(name = "ownCode")
	public String getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(String ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "dateFormat")
	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	@Column(name = "timeFormat")
	public String getTimeFormat() {
		return timeFormat;
	}

	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}

	@Column(name = "dateTimeFormat")
	public String getDateTimeFormat() {
		return dateTimeFormat;
	}

	public void setDateTimeFormat(String dateTimeFormat) {
		this.dateTimeFormat = dateTimeFormat;
	}

	@Column(name = "locale")
	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	@Column(name = "timeZone")
	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}
}
