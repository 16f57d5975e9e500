/*
 * Supplies the process engine's group identity sessions. The engine asks getSessionType which
 * session kind this factory serves, then calls openSession, which builds a new AcmeBpmGroupManager
 * and passes it the user and role services held here. Call the setters before the first session
 * opens: each manager receives whatever references the fields hold at that moment, null included.
 */
package com.acme.document.service.bpm.customIdentity;

import com.acme.common.service.user.RoleService;
import com.acme.common.service.user.UserService;

import org.activiti.engine.impl.interceptor.Session;
import org.activiti.engine.impl.interceptor.SessionFactory;
import org.activiti.engine.impl.persistence.entity.GroupIdentityManager;

/**
 * Gives the process engine its groups from the program's roles.
 */
public class AcmeBpmGroupManagerFactory implements SessionFactory {

	private UserService userService;
	private RoleService roleService;

	@Override
	public Class<?> getSessionType() {
		return GroupIdentityManager.class;
	}

	@Override
	public Session openSession() {
		AcmeBpmGroupManager groupManager = new AcmeBpmGroupManager();
		groupManager.setUserService(userService);
		groupManager.setRoleService(roleService);
		return groupManager;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	public void setRoleService(RoleService roleService) {
		this.roleService = roleService;
	}
}
