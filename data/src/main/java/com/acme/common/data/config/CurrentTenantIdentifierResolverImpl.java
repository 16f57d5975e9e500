package com.acme.common.data.config;

import com.acme.common.core.component.TenantContext;

import org.hibernate.context.spi.CurrentTenantIdentifierResolver;

/**
 * Hibernate's tenant for a session: the program key of the current thread, "default" outside a
 * request.
 */
public class CurrentTenantIdentifierResolverImpl implements CurrentTenantIdentifierResolver {

	@Override
	public String resolveCurrentTenantIdentifier() {
		return TenantContext.getSProgramKey();
	}

	@Override
	public boolean validateExistingCurrentSessions() {
		return true;
	}
}
