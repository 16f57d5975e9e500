/*
 * Declares loading a SalesReturnModel from a parameter map and listing inward DocumentDetails by
 * filter criteria, each taking an error-message list.
 */
package com.acme.document.service;

import com.acme.document.service.model.document.DocumentDetails;
import com.acme.document.service.model.document.SalesReturnModel;

import java.util.List;
import java.util.Map;

public interface SalesReturnService {

	SalesReturnModel getSalesReturnDetails(Map<String, Object> params, List<String> errMsg);

	List<DocumentDetails> getInwardDocumentDetails(Map<String, String> filterCriteria, List<String> errMsg);
	
}
