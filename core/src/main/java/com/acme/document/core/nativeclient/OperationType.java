/*
 * Maps operation codes 1 to 4 to the verb used in ErrorMessages' success text. Any other code
 * returns an empty string, not null, so string concatenation still works.
 */
package com.acme.document.core.nativeclient;

public class OperationType {
	public static final int ADD_CUSTOMER = 1;
	public static final int UPDATE_CUSTOMER = 2;
	public static final int DELETE_CUSTOMER = 3;
	public static final int SEARCH_CUSTOMER = 4;
	public static String getOperationType(int operationType){
		String operationTypeStr = "";
		switch(operationType){
		case ADD_CUSTOMER:
			operationTypeStr = "Added";
		break;
		case UPDATE_CUSTOMER:
			operationTypeStr = "Updated";
		break;
		case DELETE_CUSTOMER:
			operationTypeStr = "Deleted";
		break;
		case SEARCH_CUSTOMER:
			operationTypeStr = "Search";
		break;
		}
		return operationTypeStr;
	}
}
