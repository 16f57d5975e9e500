package com.acme.document.service.bpm.spelUtility;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExpressionParserConvertor {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ExpressionParserConvertor.class);
	
	// symbol constants
	public static final String HASH_SYMBOL = "#";
	public static final String DOLLER_SYMBOL = "$";
	public static final String CLOSE_CURLY_BRACE = "}";
	public static final String OPEN_CURLY_BRACE = "{";
	public static final String OPEN_SQUARE_BRACKET = "[";
	public static final String CLOSE_SQUARE_BRACKET = "]";
	
	public static final String DATE_DATA_TYPE = "Date";
	public static final String BOOLEAN_DATA_TYPE = "Boolean";
	public static final String DECIMAL_DATA_TYPE = "Decimal";
	public static final String NUMBER_DATA_TYPE = "Number";
	
	// placeholders replaced in SpEL expressions
	
	private static final String LINE_ITEM_FIELD_TOTAL = "LFD";

	public static final String PAYMENT_TYPE_FIELD_VALUE = "PTF";
	public static final String PAYMENT_FIELD_VALUE = "PF";
	public static final String PAYMENT_CHEQUE_NO_FIELD_VALUE = "PCF";
	public static final String DOCUMENT_LOOKUP_FIELD = "DLF";
	public static final String DOCUMENT_FIELD = "DF";
	public static final String PROCESS_VARIABLE_CLOSING = ")]";

	public static final String EMPTY_STRING = "";
	public static final String PROCESS_VARIABLE_OPENING = "[PVF(";
	public static final String ONLINE_PAYMENT_TYPE_FIELD_VALUE = "POTF";

	
	
	// no validation is done; every expression is accepted
	public boolean validateEpression(String expression) 
	{
		return true;
	}
	
	/**
	 * Following are the char place holder. When we have expressions with any of these place holder
	 * they shall be replaced by respective bean.function(at runtime).
	 * 
	 * DOCUMENT_FIELD = "DF";
	 * DOCUMENT_LOOKUP_FIELD = "DLF";
	 * PAYMENT_FIELD_VALUE = "PF";
	 * PAYMENT_CHEQUE_NO_FIELD_VALUE = "PCF";
	 * PAYMENT_TYPE_FIELD_VALUE = "PTF";
	 * ONLINE_PAYMENT_TYPE_FIELD_VALUE = "POTF";
	 * LINE_ITEM_FIELD_TOTAL = "LFD";
	 * 
	 * Other expressions(@beanname.functionname()) shall remain as it is and shall be resolved at runtime. 
	 * 
	 * Reserved strings Boolean, Decimal and Number are turned into constructor calls, Date into
	 * LocalDate.parse, the process variable opening and square brackets are removed.
	 * 
	 * Find Document field DF1 and conver to documentSpelService.getDocumentFieldValueByFieldNo(1).
	 * 
	 * @param expression
	 * @return
	 */
	public String convertExpression(String expression) 
	{
		LOGGER.debug("convertExpression input=>   {}",expression);
		
		while(expression.contains(DOCUMENT_FIELD))
		{
			expression = expression.replace(DOCUMENT_FIELD, "@documentSpelService.getDocumentFieldValueByFieldNo");
		}//DF1
		
		while(expression.contains(DOCUMENT_LOOKUP_FIELD))
		{
			expression = expression.replace(DOCUMENT_LOOKUP_FIELD, "@documentSpelService.getDocumentFieldLookupValueByFieldNo");
		}//DLF1
		
		
		
		while(expression.contains(PAYMENT_FIELD_VALUE))
		{
			expression = expression.replace(PAYMENT_FIELD_VALUE, "@documentSpelService.getDocumentPaymentCardNoField");
		}
		
		
		while(expression.contains(PAYMENT_CHEQUE_NO_FIELD_VALUE))
		{
			expression = expression.replace(PAYMENT_CHEQUE_NO_FIELD_VALUE, "@documentSpelService.getDocumentPaymentChequeNoField");
		}
		
		
		
		while(expression.contains(PAYMENT_TYPE_FIELD_VALUE))
		{
			expression = expression.replace(PAYMENT_TYPE_FIELD_VALUE, "@documentSpelService.getDocumentPaymentAmountInDouble");
		}
		while(expression.contains(ONLINE_PAYMENT_TYPE_FIELD_VALUE))
		{
			expression = expression.replace(ONLINE_PAYMENT_TYPE_FIELD_VALUE, "@documentSpelService.getDocumentOnlinePaymentAmountInDouble");
		}
		
        
		while(expression.contains(LINE_ITEM_FIELD_TOTAL))
		{
			expression = expression.replace(LINE_ITEM_FIELD_TOTAL, "@documentSpelService.getLineItemFieldTotalByFieldNo");
		}
		// a process variable "[PVF(name)]" keeps only its name, so its own closing ")]" goes too
		expression = expression.replaceAll("\\[PVF\\((.*?)\\)\\]", "$1");
		while(expression.contains(PROCESS_VARIABLE_OPENING))
		{
			expression = expression.replace(PROCESS_VARIABLE_OPENING, EMPTY_STRING);
		}
		
		
		while(expression.contains(NUMBER_DATA_TYPE))
		{
			expression = expression.replace(NUMBER_DATA_TYPE, " new java.lang.Integer");
		}
		
		while(expression.contains(DECIMAL_DATA_TYPE)) {
			expression = expression.replace(DECIMAL_DATA_TYPE, " new java.lang.Double");
		}
		// the replacement contains the searched word, so it is replaced once
		expression = expression.replace(BOOLEAN_DATA_TYPE, " new java.lang.Boolean");
		expression = expression.replace(DATE_DATA_TYPE, " T(java.time.LocalDate).parse");
		
		while(expression.contains(OPEN_SQUARE_BRACKET))
		{
			expression = expression.replace(OPEN_SQUARE_BRACKET, EMPTY_STRING);
		}
		
		while(expression.contains(CLOSE_SQUARE_BRACKET))
		{
			expression = expression.replace(CLOSE_SQUARE_BRACKET, EMPTY_STRING);
		}
		
		LOGGER.debug("convertExpression output=>  {} ",expression);
		
		return expression;
	}
	
	public String convertLinkExpression(String expression) 
	{
		LOGGER.debug("Start Link expression processing = {}",expression);
		while(expression.contains(PROCESS_VARIABLE_OPENING))
		{
			expression = expression.replace(PROCESS_VARIABLE_OPENING, EMPTY_STRING);
		}
		
		while(expression.contains(PROCESS_VARIABLE_CLOSING))
		{
			expression = expression.replace(PROCESS_VARIABLE_CLOSING, EMPTY_STRING);
		}
		
		LOGGER.debug("Finished Link expression processing = {} ",expression);
		expression = "${" + expression + "}";
		return expression;
	}
	
	public String convertNotificationExpression(String expression) 
	{
		LOGGER.debug("Start Notification expression processing = {} ",expression);
	
		while(expression.contains(PROCESS_VARIABLE_OPENING))
		{
			expression = expression.replace(PROCESS_VARIABLE_OPENING, HASH_SYMBOL);
		}
		
		while(expression.contains(PROCESS_VARIABLE_CLOSING))
		{
			expression = expression.replace(PROCESS_VARIABLE_CLOSING, EMPTY_STRING);
		}
		
		LOGGER.debug("Finished Notification expression processing = {} ",expression);
		
		return expression;
	}
	
	public String replaceExpressionSubString(String expression,String toReaplace,String replacedBy)
	{
		
		LOGGER.debug("Start expression processing = {}",expression);
		LOGGER.debug("Replace : '{}' By: '{}'",toReaplace,replacedBy);
		
		//always replace all occurances, until none is left
		while(expression.contains(toReaplace))
		{
			expression = expression.replace(toReaplace, replacedBy);  
		}
		
		LOGGER.debug("Finished  expression replace.To.By processing  output = {} ",expression);
		
		return expression;
	}
}
