package com.acme.common.service.user;

import com.acme.document.core.persistence.master.MasterRole;

/**
 * The roles of the common engine.
 */
public interface RoleService {

	MasterRole getRoleById(int roleCode);
}
