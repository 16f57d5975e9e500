/*
 * Declares creating a tenant, and a related tenant client record, from a document identified by
 * its own code.
 */
package com.acme.document.service.tenant.reg;

import com.acme.document.core.persistence.document.TenantClientShort;
import com.acme.document.core.persistence.document.Tenants;

public interface TenantDocService 
{
	public Tenants addTenantFromDocument(Long docOwnCode);
	
	public TenantClientShort addRelatedTenantFromDocument(Long docOwnCode);
}
