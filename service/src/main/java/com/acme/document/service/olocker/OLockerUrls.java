/*
 * Holds the provider's endpoint paths as string constants, and the private constructor keeps the
 * class from being instantiated.
 */
package com.acme.document.service.olocker;

public class OLockerUrls {
	
	public static final String AUTHENTICATION="/authenticate.aspx";
	
	public static final String ORNAMENT_ID="/getOID.aspx";
	
	public static final String ORNAMENT_IMAGE="/getImage.aspx";
	
	public static final String ORNAMENT_INVOICE="/getInvoice.aspx";
	
	public static final String CERTIFICATE_OF_INSURANCE="/getPolicy.aspx";
	
	private OLockerUrls() {
		//nothing to initialize
		
		
	}

	
}
