/*
 * Declares a lookup from a customer code to its name.
 */
package com.acme.document.service;

public interface CustomerNameService {
	
	public String getCustomerName(long customerCode);

}
