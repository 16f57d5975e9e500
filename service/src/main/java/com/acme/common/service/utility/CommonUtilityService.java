/*
 * Holds small look-ups over the document repository. Here that is the name of a branch, scoped to
 * a tenant and company.
 */
package com.acme.common.service.utility;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Small look-ups shared by printing and mailing.
 */
@Service
public class CommonUtilityService extends BaseTransactionServiceForDocument {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	/** The description of the branch (a prime master of type 1), or "" when unknown. */
	public String getBranchName(int branchCode, TenantIdentity tenantIdentity) {
		// The query filters by branch code plus the identity's tenant and company, so one code can
		// name different branches in different companies. uniqueResult throws if more than one row
		// matches.
		Object name = documentDataRepository.createQuery("select description from PrimeMaster where masterType = 1 and masterCode = :branchCode"
				+ " and tenantCode = :tenantCode and compCode = :compCode").setParameter("branchCode", branchCode)
				.setParameter("tenantCode", tenantIdentity.getTenantCode()).setParameter("compCode", tenantIdentity.getCompCode())
				.uniqueResult();
		// When no row is found the result is null, which becomes an empty string so callers can
		// print it directly.
		return name == null ? "" : name.toString();
	}
}
