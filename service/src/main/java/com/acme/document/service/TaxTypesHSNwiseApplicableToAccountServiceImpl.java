/*
 * Builds an HQL query that starts from one prime master row of the current tenant and company,
 * joins its non-cancelled secondary master rows and their detail rows, and keeps only detail field
 * number 1. Each result row comes back as a map whose keys are the select aliases masterCode and
 * taxType.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaxTypesHSNwiseApplicableToAccountServiceImpl extends BaseTransactionServiceForDocument implements TaxTypesHSNwiseApplicableToAccountService {


	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Gets the tax types configured for the given account, read from the first field of the
	 * account's non-cancelled secondary master details.
	 *
	 * @param stateCode
	 * @param accountCode
	 * @return list of maps holding masterCode and taxType
	 */
	@Override
	public List<Map<String, Object>> getTaxTypesHSNwiseApplicableToAccount(final int stateCode, final int accountCode) {
		// Tenant and company codes come from the repository's identity, which scopes the results
		// to the caller's tenant.
		TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();

		StringBuilder str=new StringBuilder();
		str.append(" SELECT S1.fieldValue as masterCode ")
		.append(",");
		// These aliases become the map keys produced by the result transformer, so renaming them
		// changes the keys callers read.
		str.append("S1.fieldLookupValue as taxType");
		str.append(" FROM PrimeMaster P  ")
		.append("LEFT JOIN SecondaryMaster S  ")
		.append("ON S.masterType=").append(223)
		.append(" AND S.otherMasterParentCode=P.masterCode  ")
		.append("AND S.compCode=P.compCode  ")
		.append("AND S.tenantCode=P.tenantCode  ")
		.append("AND S.cancelFlag=:cancelFlag  ")
		.append("LEFT JOIN SecondaryMasterDetail S1  ")
		.append("ON S1.masterType=").append(223)
		.append(" AND S1.compCode=P.compCode  ")
		.append("AND S1.tenantCode=P.tenantCode  ")
		.append("AND S1.id.mainTableOwnCode=S.ownCode ");
		
		// The fieldNo condition sits in WHERE rather than in the join, so prime rows with no
		// matching detail row are dropped instead of being returned with null values.
		str.append(" WHERE P.masterType=203")
		.append(" AND P.compCode=:compCode and S1.id.fieldNo=1 ")
		.append(" AND P.tenantCode=:tenantCode ")
		.append("AND P.masterCode=:accountCode	");

		String hqlQuery = str.toString();

		Query q = this.documentDataRepository.createQuery(hqlQuery);
		q.setParameter("tenantCode", tenant.getTenantCode());
		q.setParameter("compCode", tenant.getCompCode());
		q.setParameter("accountCode", stateCode);
		q.setParameter("cancelFlag", false);
		// ALIAS_TO_ENTITY_MAP turns each row into a map keyed by the select aliases.
		q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return q.list();
	}

}
