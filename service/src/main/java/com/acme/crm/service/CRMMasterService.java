package com.acme.crm.service;

import java.util.List;
import java.util.Map;

/**
 * Reads the masters of the CRM engine.
 */
public interface CRMMasterService {

	/** The code and, at every level, the codes below it in the tree of the entity; without the code itself when childrenOnly. */
	List<Integer> getChildList(int masterCode, String entityName, boolean childrenOnly);

	/** The master of that class with the code in the current company, or null. */
	Object getMasterObject(int masterCode, Class<?> masterClass);

	/**
	 * For gift voucher master "vouMasterCode" issued on "date": "validityDate" (date plus the kind's validity period in days)
	 * and, when "returnStartNo", "maxSerialNo" (Long), the first number after those issued. Empty when the kind is unknown.
	 */
	Map<String, Object> getGiftVoucherDetails(Map<String, Object> requestMap);
}
