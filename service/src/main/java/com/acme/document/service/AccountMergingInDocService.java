/*
 * Contract for moving document references from one account code to another, across all financial
 * years or only the current one.
 */
package com.acme.document.service;

import java.util.List;

public interface AccountMergingInDocService {

	public boolean accountMergingForDocEngine(Integer fromAccCode,String fromAccNm,Integer toAccCode,String toAccNm,List<String> listOfmessage);
	public boolean accountMergingForDocEngineForFinYear(Integer fromAccCode,String fromAccNm,Integer toAccCode,String toAccNm,List<String> listOfmessage);
}
