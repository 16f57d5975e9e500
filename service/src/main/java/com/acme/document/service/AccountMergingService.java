/*
 * Contract for reading an account's details by code and merging one account into another with a
 * caller-supplied message list.
 */
package com.acme.document.service;

import java.util.List;
import java.util.Map;

public interface AccountMergingService {
	
	public List<Map<String, Object>> getAccountDetails(Integer code);
	public boolean accountMerging(Integer fromAccCode,String fromAccNm,Integer toAccCode,String toAccNm,List<String> listOfmessage);
	
	
	
}
