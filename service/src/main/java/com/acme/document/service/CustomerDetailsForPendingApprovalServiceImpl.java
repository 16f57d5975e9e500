/*
 * Looks up a customer's name by code. It queries the customer master record, joins detail field
 * number 1, and scopes the match to the tenant and company of the repository's current
 * TenantIdentity. It returns that field's value as text, or an empty string when nothing matches.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CustomerDetailsForPendingApprovalServiceImpl extends BaseTransactionServiceForDocument implements CustomerDetailsForPendingApprovalService{
	
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	public String getPersonName(long personCode) {
		
		// The empty string is the result for a missing record, so callers never receive null from
		// this method.
		String personName="";
		// The long is narrowed to int before binding, so the parameter is an Integer, and only
		// codes within int range keep their value.
		int perCode=(int) personCode;
		String queryString=" SELECT pmd.fieldValue FROM PrimeMaster pm "
				+ " JOIN PrimeMasterDetail pmd ON pm.compCode=pmd.compCode AND pmd.tenantCode=pm.tenantCode "
				+ " AND pm.masterCode =pmd.masterCode AND pm.masterType = pmd.masterType AND pmd.id.fieldNo=1 "
				+ " WHERE pm.compCode=:compCode "
				+ " AND pm.tenantCode=:tenantCode "
				+ " AND pm.masterType=:masterType AND pm.masterCode=:personCode ";				
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		/* Add parameters to the query */
		TenantIdentity tn = documentDataRepository.getTenantIdentity();
		hqlQuery.setParameter("compCode",tn.getCompCode());
		hqlQuery.setParameter("tenantCode",tn.getTenantCode());
		hqlQuery.setParameter("personCode",perCode);
		// Fixing the master type to customer means a person code is matched only against customer
		// masters, never against other master types that share the same code.
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_CUSTOMER);
		 // uniqueResult throws if several rows match; no match gives null, which leaves
		 // the name empty.
		 Object name = hqlQuery.uniqueResult();
		 if (name != null) {
		 personName=name.toString();
		 }
		 
	return personName;
	}

}
