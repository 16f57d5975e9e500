package com.acme.common.core.utility;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;

import org.springframework.stereotype.Component;

/**
 * Today's date and time, and the conversions between dates and the texts that requests and
 * tables hold: requests carry dd/MM/yyyy, tables yyyy-MM-dd.
 */
@Component
public class DateUtility {

	private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	private static final DateTimeFormatter DATE_TIME_FORMAT = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

	public LocalDate getLocalDate() {
		return LocalDate.now();
	}

	public LocalDateTime getLocalDateTime() {
		return LocalDateTime.now();
	}

	/** A dd/MM/yyyy text as a date. */
	public LocalDate getLocalDateFormattedString(String date) {
		return LocalDate.parse(date.trim(), DATE_FORMAT);
	}

	/** A date as dd/MM/yyyy text. */
	public String getLocalDateFormattedString(LocalDate date) {
		return date.format(DATE_FORMAT);
	}

	public String getLocalDateInputDateFormattedString(LocalDate date, String format) {
		return date.format(DateTimeFormatter.ofPattern(format));
	}

	public String getLocalDateTimeFormattedString(LocalDateTime dateTime) {
		return dateTime.format(DATE_TIME_FORMAT);
	}

	/** A yyyy-MM-dd text, as a table holds it, as dd/MM/yyyy text. */
	public String convertTableDateToLocaldate(String tableDate) {
		return getLocalDateFormattedString(LocalDate.parse(tableDate.trim()));
	}

	public LocalDateTime getLocalDateTimeWithMinimumValues(LocalDate date) {
		return date.atStartOfDay();
	}

	public LocalDateTime getLocalDateTimeWithMaximumValues(LocalDate date) {
		return date.atTime(LocalTime.MAX);
	}

	/** How many whole units lie from the first to the second. */
	public long getDifference(Temporal from, Temporal to, ChronoUnit unit) {
		return unit.between(from, to);
	}
}
