/*
 * Turns a numeric result code into a customer message, using OperationType to phrase the success
 * case.
 */
package com.acme.document.core.nativeclient;

public class ErrorMessages {
	public static final int INVALID_DATA = 1;
	public static final int DUPLICATE_CUSTOMER = 2;
	public static final int CUSTOMER_NOT_FOUND = 3;
	public static final int INVALID_PAN = 4;
	public static final int INVALID_ADDRESS = 5;
	public static final int INVALID_ADHAR_CARD_NO = 6;
	public static final int INVALID_DATE = 7;
	public static final int INVALID_STATE = 8;
	public static final int INVALID_CITY = 9;
	
	public static final int CUSTOMER_OPERATION = 0;
	public static final int INTERNAL_ERROR = 1001;
	/**
	 * Code 0 yields a success line built from the operation verb; for example, (0, 2, x) gives
	 * "Customer Details Updated Successfully". errorField is read only for INVALID_DATE, where a
	 * null field prints as "null". INTERNAL_ERROR and any unlisted code match no case and return
	 * null, so callers must handle a null message.
	 */
	public static String getErrorMsg(int errorCode,int operationType,String errorField){
		String errorMsg = null;
		
		// Looked up on every call, even for codes that never use it. An unknown operation type
		// gives an empty verb and a double space in the success line.
		String operaionTypeStr = OperationType.getOperationType(operationType);
		switch(errorCode){
		case CUSTOMER_OPERATION:
			errorMsg = "Customer Details "+operaionTypeStr+" Successfully";
		break;
		case INVALID_DATA:
			errorMsg = "Request Data Not Received.";
		break;
		case DUPLICATE_CUSTOMER:
			errorMsg = "Customer Already Present Cannot add Customer.";
		break;
		case CUSTOMER_NOT_FOUND:
			errorMsg = "Requested Customer Not Found.";
		break;
		case INVALID_PAN:
			errorMsg = "Customer PAN Number Not Valid.";
		break;
		case INVALID_ADDRESS:
			errorMsg = "Address1 Or Address2 Should Not Be greater than 45 characters.";
		break;
		case INVALID_ADHAR_CARD_NO:
			errorMsg = "Customer Adhar Card No. not valid.";
		break;
		case INVALID_DATE:
			errorMsg = "Date Not Valid For "+errorField;
		break;
		case INVALID_STATE:
			errorMsg = "Customer State cannot Be Null Or Empty";
		break;
		case INVALID_CITY:
			errorMsg = "Customer City cannot Be Null Or Empty";
		break;
		}
		return errorMsg;
	}
}
