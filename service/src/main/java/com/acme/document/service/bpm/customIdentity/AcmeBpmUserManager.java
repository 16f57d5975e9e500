/*
 * Serves Activiti's user lookups and password checks from the application's UserService. Creating,
 * inserting and deleting users, and asking this manager for groups, all throw ActivitiException.
 * AcmeBpmUserManagerFactory creates one instance per engine session and injects the UserService
 * before handing it out.
 */
package com.acme.document.service.bpm.customIdentity;

import com.acme.document.core.persistence.master.MasterUser;
import com.acme.common.service.user.UserService;

import java.util.List;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.identity.Group;
import org.activiti.engine.identity.User;
import org.activiti.engine.identity.UserQuery;
import org.activiti.engine.impl.persistence.entity.UserEntity;
import org.activiti.engine.impl.persistence.entity.UserEntityManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

public class AcmeBpmUserManager extends UserEntityManager {

	public static Logger LOG = LoggerFactory.getLogger(AcmeBpmUserManager.class);


	private UserService userService;

	public AcmeBpmUserManager() {
		LOG.debug("init");
	}




	public UserService getUserService() {
		return userService;
	}




	public void setUserService(UserService userService) {
		this.userService = userService;
	}




	@Override
	public User createNewUser(String userId) {
		throw new ActivitiException("User creation through Actitviti API is not allowed.");
	}

	@Override
	public void deleteUser(String userId) {
		throw new ActivitiException("User deletion through Activiti API is not allowed.");
	}

	@Override
	public void insertUser(User user) {
		throw new ActivitiException("User insertion through Activiti is not allowed.");
	}

	@Override
	public Boolean checkPassword(String userId, String password) {
		// A non-numeric user id makes parseInt throw NumberFormatException.
		MasterUser padmUser = userService.getUserById(Integer.parseInt(userId));
		// Returns false for an unknown user or a null password. Otherwise BCrypt checks the plain
		// password against the stored value, so stored passwords must be BCrypt hashes.
		return padmUser != null && password != null && new BCryptPasswordEncoder().matches(password, padmUser.getPassword());
	}

	@Override
	public User findUserById(String userId) {
		// An unknown id is logged and yields null, not an exception.
		MasterUser padmUser = userService.getUserById(Integer.parseInt(userId));
		if(padmUser==null) {
			LOG.error(" Unable to find Padm User with user Id {}", userId);
			return null;
		}

		return getActivitiUser(padmUser);
	}

	/**
	 * Only the id is taken from the user, and it comes from userCode. Email, names and password
	 * are fixed placeholder text, so engine code must not depend on them.
	 */
	private User getActivitiUser(MasterUser padmUser) {
		User user = new UserEntity();
		user.setEmail("EMAIL NOT INITIALIZED");
		user.setFirstName("FIRST NAME NOT INITIALIZED");
		user.setLastName("LAST NAME NOT INITIALIZED");
		user.setId(padmUser.getUserCode().toString());
		user.setPassword("PASSWORD NOT INITIALIZED");
		return user;
	}

	@Override
	public UserQuery createNewUserQuery() {
		// The query gets this manager's UserService, so it reads from the same source as
		// findUserById.
		CustomUserQuery userQuery = new CustomUserQuery();
		userQuery.setUserService(userService);
		return userQuery;
	}

	@Override
	public void flush() {
		// Delegates to the engine's own flush, then logs; close follows the same pattern.
		super.flush();
		LOG.error("flush");
	}

	@Override
	public void close() {
		super.close();
		LOG.error("close");
	}

	/**
	 * Group membership is answered by AcmeBpmGroupManager.findGroupsByUser; this manager throws
	 * for every call.
	 */
	@Override
	public List<Group> findGroupsByUser(String userId) {
		throw new ActivitiException("User Groups through Activiti is not allowed.");
	}

	
	
	
}
