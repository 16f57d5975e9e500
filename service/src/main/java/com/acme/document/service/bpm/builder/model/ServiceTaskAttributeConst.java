package com.acme.document.service.bpm.builder.model;

/**
 * Represents the attributes configured on the service task which is used for building workflow model
 * 
 *
 */
public class ServiceTaskAttributeConst {
	 	
	public static final String EXPRESSION = "expression";
	public static final String EXPRESSION_NEW = "expression";
	public static final String API_CALL = "apiCall";
	
	/**
	 * The private constructor keeps this a holder of constants only.
	 */
	private ServiceTaskAttributeConst() {}
}
