package com.acme.common.service.user;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.master.MasterRole;
import com.acme.document.core.persistence.master.MasterUser;

import java.util.List;

/**
 * The users of the common engine.
 */
public interface UserService {

	MasterUser getUserById(int userCode);

	MasterUser getUserByLogin(String login);

	/** The roles given to a user, at any location, each once. */
	List<MasterRole> getListOfUserRolesByUserId(int userCode);

	TenantIdentity getTenantIdentity();
}
