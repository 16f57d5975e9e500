/*
 * Lists the client tenants linked to a tenant within one city, each as a map keyed by the select
 * aliases, with optional paging taken from the request.
 */
package com.acme.document.service;

import com.acme.common.data.model.Pagination;
import com.acme.common.data.model.RequestData;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrganizationRelatedServiceImpl extends BaseTransactionServiceForDocument
implements OrganizationRelatedService{
	private DocumentDataRepository documentDataRepository;

	@Autowired
	public OrganizationRelatedServiceImpl(DocumentDataRepository documentDataRepository) {
		super();
		this.documentDataRepository = documentDataRepository;
	}

	/**
	 * tenantCode and cityCode come from params and stay 0 when absent; paging is applied only when
	 * the request carries a Pagination object.
	 */
	@Override
	public List<Map<String, Object>> getRelatedClientForOrganization(RequestData requestData) {
		int tenantCode = 0;
		int cityCode = 0;
		int offset = 0;
		int limit = 0;
		boolean limitFlag = false;
		Map<String, Object> requestParams = requestData.getParams();
		if (requestParams.containsKey("tenantCode")) {
			tenantCode = Integer.parseInt(requestParams.get("tenantCode").toString());
		}
		if (requestParams.containsKey("cityCode")) {
			cityCode = Integer.parseInt(requestParams.get("cityCode").toString());
		}
		Pagination pagination = requestData.getPg();
		if (pagination != null) {
			limitFlag = true;
			offset = pagination.getOffset();
			limit = pagination.getLimit();
		}

		// cityCode sits in the join condition, so linked tenants in other cities are dropped.
		// COALESCE turns nulls into '' (phoneNo into '0', the two limits into 0), while isActive
		// and isPassed can still be null. loginInfo and defaultUserPassword both read
		// a.defaultUserPassword. Rows are sorted by tenantName before paging.
		String queryString = "select a.id.relatedTenantCode as clientTenantCode,COALESCE(b.hostedUrl,'') as clientTenantUrl,"
				+ "COALESCE(a.enterpriseId,'') as enterpriseId,"
				+ " COALESCE(a.defaultUserPassword,'') as loginInfo,"
				+ "COALESCE(b.addressLine1,'') as address1,"
				+ "COALESCE(b.addressLine2,'') as address2,COALESCE(b.phoneNo,'0') as phoneNo,"
				+ " COALESCE(b.emailId,'') as emailId,"
				+ "COALESCE(b.owner1name,'') as owner1name,"
				+ "COALESCE(b.owner1mobileNo,'') as owner1mobileNo,COALESCE(b.owner1emailId,'') as owner1emailId,"
				+ " COALESCE(b.owner2name,'') as owner2name,"
				+ "COALESCE(b.owner2mobileNo,'') as owner2mobileNo,COALESCE(b.owner2emailId,'') as owner2emailId,"
				+ "COALESCE(a.defaultUser,'') as defaultUser,"
				+ " COALESCE(a.defaultUserPassword,'') as defaultUserPassword,"
				+ "COALESCE(b.tenantName,'') as tenantName, COALESCE(b.noOfFirmsLimit,0) as noOfFirmLimit,"
				+ "COALESCE(b.noofUsersLimit,0) as noOfUserLimit, COALESCE(b.applicationName,'') as applicationName,"
				+ "COALESCE(b.applicationDeveloperName,'') as applicationDeveloperName, b.isActive as isActive,b.isPassed as isPassed "
				+ " from TenantClientShort a "
				+ " join Tenants b on b.masterCode = a.id.relatedTenantCode and b.cityCode =:cityCode "
				+ " where a.id.tenantCode=:tenantCode order by b.tenantName";
		Query hibernateQuery = documentDataRepository.createQuery(queryString);
		hibernateQuery.setParameter("tenantCode", tenantCode);
		hibernateQuery.setParameter("cityCode", cityCode);

		if (limitFlag) {
			// offset is treated as 1-based: offset 1 with limit 20 gives first result 0 and
			// returns rows 1 to 20, and offset 21 returns the next 20.
			hibernateQuery.setFirstResult(offset - 1);
			hibernateQuery.setMaxResults(limit);
		}
		hibernateQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hibernateQuery.list();
	}

}
