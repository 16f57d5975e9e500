package com.acme.crm.service.api;

/**
 * What the CRM engine answers other engines about its data.
 */
public interface CrmServiceApi {

	/** How many records of the entity name the master in the field. */
	long getMasterValueCount(String entityName, Integer masterCode, String fieldName);
}
