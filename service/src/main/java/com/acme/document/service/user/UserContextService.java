/*
 * Declares how to build a user's session context from a tenant identity and how to resolve a
 * display name, either from role type and holders code or from a login session code.
 */
package com.acme.document.service.user;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.service.model.user.UserIdentityViewModel;
import com.acme.document.service.model.user.UserContextViewModel;

public interface UserContextService {
	
	public UserContextViewModel getUserContext(TenantIdentity identity);
	public String getUserName(int roleType, int holdersCode);
	public  String getUserName(int logInSessionCode);
	public UserIdentityViewModel getUserIdentityFromLoginSessionCode(int logInSessionCode);
}
