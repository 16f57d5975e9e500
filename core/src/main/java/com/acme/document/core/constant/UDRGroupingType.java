/*
 * Grouping choices for UDR output; NO_USE takes ordinal 0.
 */
package com.acme.document.core.constant;

public enum UDRGroupingType {

	NO_USE, 
	DAILY,
	MONTHLY,
	NO_GROUPING;
  
}
