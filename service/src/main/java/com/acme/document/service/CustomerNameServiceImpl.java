/*
 * Resolves a customer code to detail field number 1 of its customer master record, scoped to the
 * current tenant and company. It returns null when no record matches.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CustomerNameServiceImpl extends 
BaseTransactionServiceForDocument implements CustomerNameService {
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	public String getCustomerName(long customerCode) {

		// Narrowed to int before binding, so only codes within int range keep their value.
		int custCode = (int) customerCode;
		String queryString = "  SELECT   p.fieldValue   FROM   PrimeMaster d  "
				+ " JOIN PrimeMasterDetail p  " + " ON d.compCode = p.compCode  "
				+ " AND d.masterCode = p.masterCode  " + " AND p.masterType = d.masterType  "
				+ " AND p.id.fieldNo = 1  " + " AND d.tenantCode = p.tenantCode  " + " WHERE d.compCode =:compCode  "
				+ " AND d.tenantCode =:tenantCode  " + " AND d.masterType =:masterType  "
				+ " AND d.masterCode =:customerCode ";

		Query hqlQuery = documentDataRepository.createQuery(queryString);

		/*
		 * Add parameters to the query
		 */
		TenantIdentity tn = documentDataRepository.getTenantIdentity();

		// The tenant identity is read once, so the company and tenant codes come from the same
		// snapshot.
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("customerCode", custCode);
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_CUSTOMER);

		// No matching row makes uniqueResult return null and no name is returned; more than one row
		// makes uniqueResult throw.
		Object name = hqlQuery.uniqueResult();
		// Callers must handle null here, unlike getPersonName, which runs the same lookup but
		// returns an empty string when nothing matches.
		return name == null ? null : name.toString();
	}

}
