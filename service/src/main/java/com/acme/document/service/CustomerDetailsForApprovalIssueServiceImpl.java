/*
 * Resolves a customer code to the value of its customer master detail field 1 for the current
 * tenant, using a single HQL lookup.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CustomerDetailsForApprovalIssueServiceImpl extends BaseTransactionServiceForDocument
		implements CustomerDetailsForApprovalIssueService
{
	
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	/**
	 * Code 0 returns "" without querying. Otherwise personCode is narrowed to int before binding,
	 * so values outside the int range wrap. No matching row gives "", and uniqueResult throws if
	 * more than one row matches.
	 */
	@Override
	public String getPersonName(long personCode)
	{
		if(personCode == 0) return "";
		String personName="aaa";
		int perCode = (int)personCode;
		
		String queryString = "  SELECT"
			+"   p.fieldValue"
			+"   FROM"
			+"   PrimeMaster d"
			+"   JOIN PrimeMasterDetail p"
			+"   ON d.compCode = p.compCode"
			+"   AND d.masterCode = p.masterCode"
			+"   AND p.masterType = d.masterType"
			+"   AND p.id.fieldNo = 1"
			+"   AND d.tenantCode = p.tenantCode"
			+"   WHERE d.compCode =:compCode"
			+"   AND d.tenantCode =:tenantCode"
			+"   AND d.masterType =:masterType"
			+"   AND d.masterCode =:personCode ";
	
			Query hqlQuery = documentDataRepository.createQuery(queryString);
			
			// Company and tenant codes come from the repository's tenant identity, scoping the
			// lookup to the caller's tenant.
			TenantIdentity tn = documentDataRepository.getTenantIdentity();
			hqlQuery.setParameter("compCode", tn.getCompCode());
			hqlQuery.setParameter("tenantCode", tn.getTenantCode());
			hqlQuery.setParameter("personCode", perCode);
			hqlQuery.setParameter("masterType",MasterTypes.MASTER_CUSTOMER);
			
			Object name = hqlQuery.uniqueResult();	
			
			personName = name == null ? "" : name.toString();
		return personName;
	}
	
	

}
