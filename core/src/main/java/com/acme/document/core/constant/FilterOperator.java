/*
 * Integer filter operator codes 1 to 13, plus a lookup that turns a code into its operator text.
 */
package com.acme.document.core.constant;

public class FilterOperator {
	
	public static final int CONTAINS = 1;
	public static final int STARTS_WITH = 2;
	public static final int ENDS_WITH = 3;
	public static final int EXACT_MATCH = 4;
	public static final int BETWEEN = 5;
	public static final int LESS_THAN = 6;
	public static final int LESS_THAN_EQUAL_TO = 7;
	public static final int GREATER_THAN = 8;
	public static final int GREATER_THAN_EQUAL_TO = 9;
	public static final int EQUAL_TO = 10;
	public static final int NOT_EQUAL_TO = 11;
	public static final int IN=12;
	public static final int NOT_IN=13;
	
	/**
	 * Returns the operator padded with a space on each side so it fits between two operands. For
	 * example, getByValue(9) gives " >= ", so "qty" + " >= " + "5" reads qty >= 5. EXACT_MATCH and
	 * EQUAL_TO both give " = ". Any code outside 1 to 13, such as 0, falls to default and returns
	 * two spaces.
	 */
	public static String getByValue(int operator) {
		String result = "";
		switch (operator) {
			case CONTAINS:
				result = " contains ";
				break;
			case STARTS_WITH:
				result = " starts with ";
				break;
			case ENDS_WITH:
				result =  " ends with ";
				break;
			case EXACT_MATCH:
				result =  " = ";
				break;
			case BETWEEN:
				result = " between ";
				break;
			case LESS_THAN:
				result = " < ";
				break;
			case LESS_THAN_EQUAL_TO:
				result = " <= ";
				break;
			case GREATER_THAN:
				result = " > ";
				break;
			case GREATER_THAN_EQUAL_TO:
				result = " >= ";
				break;
			case EQUAL_TO:
				result = " = ";
				break;
			case NOT_EQUAL_TO:
				result = " != ";
				break;
			case IN:
				result = " In ";
				break;
			case NOT_IN:
				result = " Not In ";
				break;
			default:
				result = "  ";
				break;
		}
		return result;
	}
}
