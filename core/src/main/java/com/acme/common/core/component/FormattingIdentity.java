/*
 * Holds the date and date-time patterns used for a tenant. Each starts from a day/month/year
 * default until a setter replaces it.
 */
package com.acme.common.core.component;

import java.io.Serializable;

/**
 * How the current tenant formats dates and times.
 */
public class FormattingIdentity implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * dd is the day, MM the month and yyyy the year, so day 5 of month 3 prints as 05/03 followed
	 * by the year.
	 */
	private String dateFormat = "dd/MM/yyyy";
	private String dateTimeFormat = "dd/MM/yyyy HH:mm:ss";

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getDateTimeFormat() {
		return dateTimeFormat;
	}

	public void setDateTimeFormat(String dateTimeFormat) {
		this.dateTimeFormat = dateTimeFormat;
	}
}
