package com.acme.common.service;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Service;

/**
 * Helpers shared by the engines.
 */
@Service
public class CommonService {

	private static final Pattern SERIES_NO = Pattern.compile("^(\\D*)(\\d.*)$");

	/**
	 * Splits a document or label number into its series (the text before the first digit) and
	 * the rest, e.g. "GN1234" into "GN" and "1234". A text without digits comes back whole, as one
	 * part.
	 */
	public String[] getDocumentSeriesNo(String documentNo) {
		Matcher matcher = SERIES_NO.matcher(documentNo.trim());
		return matcher.matches() ? new String[] { matcher.group(1).trim(), matcher.group(2).trim() } : new String[] { documentNo };
	}
}
