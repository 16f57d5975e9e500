/*
 * Declares two operations that each turn a BigDecimal into a String.
 */
package com.acme.document.service.printing;

import java.math.BigDecimal;

public interface NumberToWordService {
	public String convertedStringInWord(BigDecimal bd);

	public String convertedStringInDollar(BigDecimal bd);
	
	
}
