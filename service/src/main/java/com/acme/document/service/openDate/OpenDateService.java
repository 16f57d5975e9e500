/*
 * Resolves a branch's open date, a role's locked-up-to date, and whether today's day end is done.
 */
package com.acme.document.service.openDate;

import java.util.Map;

public interface OpenDateService {

	public Map<String, String> getOpenDate(Integer branchCode);
	
	public Map<String, Object> getLockedUpToDate(Integer branchCode, String openDate);

	public boolean checkDayEndCompleted();

}
