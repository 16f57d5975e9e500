/*
 * Declares the customer follow-up operations. Callers can save, update and delete follow-up
 * records, list them for an entity, and run batch lookups keyed by lists of owner codes that
 * return rows as maps.
 */
package com.acme.document.service;

import com.acme.document.service.model.document.CustomerFollowupModel;

import java.util.List;
import java.util.Map;

public interface CustomerFollowupService {
	
	public CustomerFollowupModel saveCustomerFollowup(CustomerFollowupModel customerFollowupModel);
	
	public List<Map<String, Object>> getCustomerFollowUpData(int entityCode,String entityDescription,long ownCode);
	
	public void deleteCustomerFollowUp(Long ownCode);
	
	public CustomerFollowupModel updateCustomerFollowup(CustomerFollowupModel customerFollowupModel);
	
	public List<Map<String, Object>> checkFollowUpAdded(List<Long> orderOwnCode);
	
	public List<Map<String,Object>> getChequeDetailForOrderStatus(List<Long> docOwnCodeList);

}
