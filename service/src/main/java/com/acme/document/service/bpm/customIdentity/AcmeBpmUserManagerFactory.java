/*
 * Registers as the engine's session factory for UserIdentityManager and builds a new
 * AcmeBpmUserManager for each session. The factory copies its UserService into every manager it
 * creates, so setUserService must be called before the first openSession.
 */
package com.acme.document.service.bpm.customIdentity;

import com.acme.common.service.user.UserService;

import org.activiti.engine.impl.interceptor.Session;
import org.activiti.engine.impl.interceptor.SessionFactory;
import org.activiti.engine.impl.persistence.entity.UserIdentityManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AcmeBpmUserManagerFactory implements SessionFactory {

	private static final Logger LOGGER = LoggerFactory.getLogger(AcmeBpmUserManagerFactory.class);

	private UserService userService;
	

	@Override
	public Class<?> getSessionType() {
		// The engine finds session factories by this type, so these managers handle its user
		// identity calls.
		return UserIdentityManager.class;
	}

	@Override
	public Session openSession() {
		LOGGER.debug(" Custom AcmeBpmUserManagerFactory Open Session Callled ");
		// No instance is reused; each session gets its own manager.
		AcmeBpmUserManager customUserManager= new AcmeBpmUserManager();
		customUserManager.setUserService(userService);
		return customUserManager;
	}
	

	private UserService getUserService() {
		return userService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	
}
