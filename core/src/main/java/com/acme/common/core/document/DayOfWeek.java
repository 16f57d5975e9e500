package com.acme.common.core.document;

/** Weekly off day of a branch, stored by ordinal: 1 Sunday to 7 Saturday. */
public enum DayOfWeek {
	NONE, SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY;

	/** The day's name (as java.time.DayOfWeek names it) of a stored code, or null when there is none. */
	public static String getDayOfWeek(int day) {
		return day > 0 && day < values().length ? values()[day].name() : null;
	}
}
