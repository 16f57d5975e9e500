/*
 * Declares a name lookup by person code that returns a String.
 */
package com.acme.document.service;

public interface CustomerDetailsForPendingApprovalService 
{
	public String  getPersonName(long personCode); 
}
