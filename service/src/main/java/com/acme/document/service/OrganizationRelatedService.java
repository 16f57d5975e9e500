/*
 * Declares the lookup of client tenants related to an organization.
 */
package com.acme.document.service;

import com.acme.common.data.model.RequestData;

import java.util.List;
import java.util.Map;

public interface OrganizationRelatedService {

	List<Map<String,Object>> getRelatedClientForOrganization(RequestData requestData);

}
