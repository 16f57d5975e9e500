/*
 * Declares a lookup that returns a customer's name by person code.
 */
package com.acme.document.service;

public interface CustomerDetailsForApprovalIssueService 
{
	public String  getPersonName(long personCode); 
}
