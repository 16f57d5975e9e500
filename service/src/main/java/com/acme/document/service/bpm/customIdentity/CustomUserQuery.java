/*
 * Answers the process engine's user lookups through a single id filter. userId stores the id, and
 * every result method goes through singleResult, which asks the user service for that user and
 * copies its code and login into an engine UserEntity. list, listPage and count build on
 * singleResult, so a query yields zero or one user. Other filters throw, and ordering calls are
 * accepted but change nothing.
 */
package com.acme.document.service.bpm.customIdentity;

import com.acme.common.service.user.UserService;
import com.acme.document.core.persistence.master.MasterUser;

import java.util.Collections;
import java.util.List;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.identity.User;
import org.activiti.engine.identity.UserQuery;
import org.activiti.engine.impl.persistence.entity.UserEntity;

/**
 * Finds a process engine user by id among the program's users; other filters are not offered.
 */
public class CustomUserQuery implements UserQuery {

	private UserService userService;
	private String userId;

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	@Override
	public UserQuery userId(String id) {
		this.userId = id;
		return this;
	}

	@Override
	public User singleResult() {
		// When no id is set, the service is not called and the result is null. An id such as "42"
		// becomes getUserById(42), while a non-numeric id makes parseInt throw
		// NumberFormatException.
		MasterUser masterUser = userId == null ? null : userService.getUserById(Integer.parseInt(userId));
		if (masterUser == null) {
			return null;
		}
		User user = new UserEntity();
		// Only the id, taken from the user code, and the first name, filled with the login, are
		// set; all other user fields stay empty.
		user.setId(masterUser.getUserCode().toString());
		user.setFirstName(masterUser.getLogin());
		return user;
	}

	@Override
	public List<User> list() {
		User user = singleResult();
		return user == null ? Collections.<User>emptyList() : Collections.singletonList(user);
	}

	@Override
	public List<User> listPage(int firstResult, int maxResults) {
		// There is at most one user, so an offset past 0 or a page size below 1 gives an empty
		// list. For example, listPage(0, 10) returns list(), but listPage(1, 10) returns nothing.
		return firstResult > 0 || maxResults < 1 ? Collections.<User>emptyList() : list();
	}

	@Override
	public long count() {
		// Each count repeats the service lookup and returns 0 or 1.
		return list().size();
	}

	private UserQuery notOffered() {
		// Typed to return UserQuery only so the filter methods can return its result; it never
		// returns.
		throw new ActivitiException("Users can only be queried by id");
	}

	@Override
	public UserQuery userFirstName(String firstName) {
		return notOffered();
	}

	@Override
	public UserQuery userFirstNameLike(String firstNameLike) {
		return notOffered();
	}

	@Override
	public UserQuery userLastName(String lastName) {
		return notOffered();
	}

	@Override
	public UserQuery userLastNameLike(String lastNameLike) {
		return notOffered();
	}

	@Override
	public UserQuery userFullNameLike(String fullNameLike) {
		return notOffered();
	}

	@Override
	public UserQuery userEmail(String email) {
		return notOffered();
	}

	@Override
	public UserQuery userEmailLike(String emailLike) {
		return notOffered();
	}

	@Override
	public UserQuery memberOfGroup(String groupId) {
		return notOffered();
	}

	@Override
	public UserQuery potentialStarter(String procDefId) {
		return notOffered();
	}

	/**
	 * With one result at most, ordering has no effect, so these methods return this unchanged.
	 */
	@Override
	public UserQuery orderByUserId() {
		return this;
	}

	@Override
	public UserQuery orderByUserFirstName() {
		return this;
	}

	@Override
	public UserQuery orderByUserLastName() {
		return this;
	}

	@Override
	public UserQuery orderByUserEmail() {
		return this;
	}

	@Override
	public UserQuery asc() {
		return this;
	}

	@Override
	public UserQuery desc() {
		return this;
	}
}
