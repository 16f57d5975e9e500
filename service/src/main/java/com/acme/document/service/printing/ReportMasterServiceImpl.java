/*
 * Loads one customer's master fields as a map from upper-cased field name to value. The query is
 * scoped to the tenant and company taken from the repository. The HQL joins each stored value to
 * its field definition, so each name comes from the definition row.
 */
package com.acme.document.service.printing;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ReportMasterServiceImpl extends BaseTransactionServiceForDocument
		implements ReportMasterService {
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	public Map<String, String> fillCustomerMasterData(int customerCode) {
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		Map<String, String> customerInfo = new HashMap<String, String>();
		// Fields defined with a lookup master type return the lookup value and all others the raw
		// value. COALESCE turns a missing value into an empty string, so the second column is
		// never null when it is read.
		StringBuilder queryString = new StringBuilder()
				.append(" SELECT ")
				.append(" b.fieldName ,(CASE WHEN b.lookupMasterType>0 THEN  COALESCE(a.fieldLookupValue,'') ELSE  COALESCE(a.fieldValue,'') END) ")
				.append(" FROM PrimeMasterDetail a ")
				.append(" JOIN MasterFieldDefinition b on a.masterType=b.id.masterType and a.id.fieldNo =b.id.fieldNo ")
				.append("  WHERE a.masterType=:masterType AND a.compCode=:compCode AND a.tenantCode=:tenantCode ")
				.append(" AND a.masterCode=:customerCode ");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_CUSTOMER);
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("customerCode", customerCode);
		// A customer with no rows yields an empty map.
		List<Object[]> customerInfoList = hqlQuery.list();
		for (Object[] customerObject : customerInfoList) {
			// Keys are upper-cased, so names that differ only in case collide, and the last row
			// read wins.
			customerInfo.put(customerObject[0].toString().toUpperCase(),
					customerObject[1].toString());
		}
		return customerInfo;
	}

}
