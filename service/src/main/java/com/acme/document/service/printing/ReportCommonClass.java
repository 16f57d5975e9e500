/*
 * Static helpers that read field names from text field expressions and match them against
 * reflected fields.
 */
package com.acme.document.service.printing;

import java.lang.reflect.Field;

import net.sf.jasperreports.engine.design.JRDesignTextField;

public class ReportCommonClass {

	// Strips the "$F{" prefix and the closing "}" from a field expression
	public static String getFieldNameFrom(JRDesignTextField curTextField) {
		String expression = curTextField.getExpression().getText();
		// Requires text of at least four characters in the form $F{name}; any other form yields a
		// cut-off string.
		return expression.substring(3 , expression.length() - 1);
	}

	public static boolean getField(Field[] fields , String fieldName) {
		for (Field field : fields) {
			if (fieldName.equalsIgnoreCase(field.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Case-sensitive substring match, so a field named amount also matches totalamount.
	 */
	public static boolean checkExpressionForList(Field[] fields , String expression) {
		for (Field field : fields) {
			if (expression.contains(field.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first case-insensitive match, or null when none matches.
	 */
	public static Field getJRField(Field[] fields , String fieldName) {
		Field curField = null;
		for (Field field : fields) {
			if (fieldName.equalsIgnoreCase(field.getName())) {
				curField = field;
				break;
			}
		}
		return curField;
	}
}
