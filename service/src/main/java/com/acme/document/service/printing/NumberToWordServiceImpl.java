package com.acme.document.service.printing;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.springframework.stereotype.Service;

/**
 * Amount in words for printed documents: rupees in Indian numbering (thousand, lakh, crore) with paise, or dollars
 * in international numbering (thousand, million, billion) with cents. Amounts are rounded to two decimals.
 */
@Service
public class NumberToWordServiceImpl implements NumberToWordService {

	private static final String[] ONES = { "", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine",
			"Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen" };
	private static final String[] TENS = { "", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty",
			"Ninety" };

	/** e.g. 123456.50 gives "Rupees One Lakh Twenty Three Thousand Four Hundred Fifty Six and Fifty Paise Only". */
	@Override
	public String convertedStringInWord(BigDecimal bd) {
		return words(bd, "Rupees", "Paise", true);
	}

	/** e.g. 1250000.05 gives "Dollars One Million Two Hundred Fifty Thousand and Five Cents Only". */
	@Override
	public String convertedStringInDollar(BigDecimal bd) {
		return words(bd, "Dollars", "Cents", false);
	}

	private static String words(BigDecimal bd, String unit, String subUnit, boolean indian) {
		if (bd == null)
			bd = BigDecimal.ZERO;
		bd = bd.abs().setScale(2, RoundingMode.HALF_UP);
		long whole = bd.longValue();
		int fraction = bd.remainder(BigDecimal.ONE).movePointRight(2).intValue();
		StringBuilder sb = new StringBuilder(unit).append(' ');
		sb.append(whole == 0 ? "Zero" : indian ? indian(whole) : international(whole));
		if (fraction > 0)
			sb.append(" and ").append(belowHundred(fraction)).append(' ').append(subUnit);
		return sb.append(" Only").toString();
	}

	private static String indian(long n) {
		StringBuilder sb = new StringBuilder();
		if (n >= 10000000) {
			append(sb, indian(n / 10000000), "Crore");
			n %= 10000000;
		}
		append(sb, belowThousand((int) (n / 100000)), "Lakh");
		n %= 100000;
		append(sb, belowThousand((int) (n / 1000)), "Thousand");
		append(sb, belowThousand((int) (n % 1000)), null);
		return sb.toString();
	}

	private static String international(long n) {
		String[] scales = { null, "Thousand", "Million", "Billion", "Trillion", "Quadrillion", "Quintillion" };
		String result = "";
		for (int i = 0; n > 0; i++, n /= 1000) {
			StringBuilder part = new StringBuilder();
			append(part, belowThousand((int) (n % 1000)), scales[i]);
			if (part.length() > 0)
				result = result.isEmpty() ? part.toString() : part + " " + result;
		}
		return result;
	}

	private static void append(StringBuilder sb, String words, String scale) {
		if (words.isEmpty())
			return;
		if (sb.length() > 0)
			sb.append(' ');
		sb.append(words);
		if (scale != null)
			sb.append(' ').append(scale);
	}

	private static String belowThousand(int n) {
		StringBuilder sb = new StringBuilder();
		append(sb, ONES[n / 100], n >= 100 ? "Hundred" : null);
		append(sb, belowHundred(n % 100), null);
		return sb.toString();
	}

	private static String belowHundred(int n) {
		return n < 20 ? ONES[n] : (TENS[n / 10] + (n % 10 > 0 ? " " + ONES[n % 10] : ""));
	}
}
