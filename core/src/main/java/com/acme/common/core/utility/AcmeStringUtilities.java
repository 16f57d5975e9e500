package com.acme.common.core.utility;

import java.util.Locale;

/**
 * Text conversions for keys and display. Key case is lower camel case built from the words of a
 * name ("Net Wt." and "netWt" both give netWt), so names that differ only in casing style give
 * the same key. Display case capitalises each word ("GOLD RING" gives Gold Ring). Null stays null.
 */
public final class AcmeStringUtilities {

	private AcmeStringUtilities() {
	}

	public static String convertToAcmeKeyCase(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder key = new StringBuilder(text.length());
		for (String word : text.trim().split("[^A-Za-z0-9]+")) {
			if (word.isEmpty()) {
				continue;
			}
			if (word.equals(word.toUpperCase(Locale.ROOT))) {
				word = word.toLowerCase(Locale.ROOT);
			}
			key.append(key.length() == 0 ? Character.toLowerCase(word.charAt(0)) : Character.toUpperCase(word.charAt(0)))
					.append(word.substring(1));
		}
		return key.toString();
	}

	public static String toDisplayCase(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder display = new StringBuilder(text.length());
		boolean wordStart = true;
		for (char c : text.toCharArray()) {
			display.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
			wordStart = Character.isWhitespace(c);
		}
		return display.toString();
	}
}
