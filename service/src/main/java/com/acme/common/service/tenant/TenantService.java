/*
 * Looks up a tenant row by its code through the document repository, under the transaction
 * settings declared on BaseTransactionServiceForDocument.
 */
package com.acme.common.service.tenant;

import com.acme.document.core.persistence.document.Tenants;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The tenants.
 */
@Service
public class TenantService extends BaseTransactionServiceForDocument {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * This is a primary-key lookup, and what comes back for an unknown code depends on the
	 * repository's getById.
	 */
	public Tenants getTenantsById(int tenantCode) {
		return documentDataRepository.getById(Tenants.class, tenantCode);
	}
}
