/*
 * Holds the operator names a browse filter expression may use as string constants. Changing a
 * value changes the exact text that selects that operator.
 */
package com.acme.common.core.constant;

/** Operator names of a browse filter expression, matched case-insensitively. */
public final class AcmeBrowseExpressionOperators {

	public static final String CONTAINS = "contains";
	public static final String STARTS_WITH = "startsWith";
	public static final String ENDS_WITH = "endsWith";
	public static final String LESS_THAN = "lessThan";
	public static final String LESS_THAN_EQUAL_TO = "lessThanEqualTo";
	public static final String GREATER_THAN = "greaterThan";
	public static final String GREATER_THAN_EQUAL_TO = "greaterThanEqualTo";
	public static final String EQUAL_TO = "equalTo";
	public static final String NOT_EQUAL_TO = "notEqualTo";
	public static final String IN = "in";
	public static final String NOT_IN = "notIn";

	/**
	 * Private, so the class is never instantiated and only its constants are used.
	 */
	private AcmeBrowseExpressionOperators() {
	}
}
