/*
 * Answers Activiti group queries by id from RoleService. The supported path is groupId(...)
 * followed by singleResult(). groupId loads the role at once and returns an anonymous query whose
 * singleResult builds a GroupEntity. That entity uses the same id, name and type mapping as
 * AcmeBpmGroupManager, so ids produced there can be looked up here.
 * AcmeBpmGroupManager.createNewGroupQuery sets both services before handing out an instance.
 */
package com.acme.document.service.bpm.customIdentity;

import com.acme.document.core.persistence.master.MasterRole;
import com.acme.common.service.user.RoleService;
import com.acme.common.service.user.UserService;

import java.util.List;

import org.activiti.engine.identity.Group;
import org.activiti.engine.identity.GroupQuery;
import org.activiti.engine.impl.persistence.entity.GroupEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomGroupQuery implements GroupQuery {

	public static Logger LOG = LoggerFactory.getLogger(CustomUserQuery.class);

	/**
	 * Both services are injected by AcmeBpmGroupManager.createNewGroupQuery; groupId needs
	 * roleService to be set.
	 */
	private UserService userService;
	private RoleService roleService;

	public CustomGroupQuery() {
		LOG.debug("init");
	}

	public UserService getUserService() {
		return userService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	public RoleService getRoleService() {
		return roleService;
	}

	public void setRoleService(RoleService roleService) {
		this.roleService = roleService;
	}

	@Override
	public GroupQuery groupId(String groupId) {

		// The id must be numeric text, or Integer.valueOf throws NumberFormatException. The role
		// is read here, once, so singleResult returns the role as it was when groupId was called.
		MasterRole role = roleService.getRoleById(Integer.valueOf(groupId));

		// The anonymous query captures the loaded role; singleResult is its only method that
		// builds a result.
		GroupQuery query = new GroupQuery() {
			@Override
			public GroupQuery desc() {
				return null;
			}

			@Override
			public GroupQuery asc() {
				return null;
			}

			@Override
			public long count() {
				return 0;
			}

			@Override
			public Group singleResult() {

				// An unknown role id yields null instead of an exception.
				if (role == null) {
					return null;
				}

				CustomGroupQuery.LOG.debug(" Role Description " + role.getDescription());

				Group g = new GroupEntity();
				// The id is the role code as text; for example, code 12 gives "12", which
				// groupId("12") resolves back to the same role.
				g.setId(String.valueOf(role.getRoleCode()));
				g.setName(role.getDescription());
				g.setType(String.valueOf(role.getRoletype()));
				return g;
			}

			@Override
			public List<Group> list() {
				return null;
			}

			@Override
			public List<Group> listPage(int firstResult, int maxResults) {
				return null;
			}

			@Override
			public GroupQuery groupId(String groupId) {
				return null;
			}

			@Override
			public GroupQuery groupName(String groupName) {
				return null;
			}

			@Override
			public GroupQuery groupNameLike(String groupNameLike) {
				return null;
			}

			@Override
			public GroupQuery groupType(String groupType) {
				return null;
			}

			@Override
			public GroupQuery groupMember(String groupMemberUserId) {
				return null;
			}

			@Override
			public GroupQuery potentialStarter(String procDefId) {
				return null;
			}

			@Override
			public GroupQuery orderByGroupId() {
				return null;
			}

			@Override
			public GroupQuery orderByGroupName() {
				return null;
			}

			@Override
			public GroupQuery orderByGroupType() {
				return null;
			}
		};

		return query;
	}

	@Override
	public GroupQuery groupName(String groupName) {
		return null;
	}

	@Override
	public GroupQuery groupNameLike(String groupNameLike) {
		return null;
	}

	@Override
	public GroupQuery groupType(String groupType) {
		return null;
	}

	@Override
	public GroupQuery groupMember(String groupMemberUserId) {
		return null;
	}

	@Override
	public GroupQuery potentialStarter(String procDefId) {
		return null;
	}

	@Override
	public GroupQuery orderByGroupId() {
		return null;
	}

	@Override
	public GroupQuery orderByGroupName() {
		return null;
	}

	@Override
	public GroupQuery orderByGroupType() {
		return null;
	}

	@Override
	public GroupQuery asc() {
		throw new IllegalArgumentException("Not Impl");
	}

	@Override
	public GroupQuery desc() {
		throw new IllegalArgumentException("Not Impl");
	}

	/**
	 * Result methods on this outer query throw, so a caller has to take results from the query
	 * returned by groupId.
	 */
	@Override
	public long count() {
		throw new IllegalArgumentException("Not Impl");
	}

	@Override
	public Group singleResult() {
		throw new IllegalArgumentException("Not Impl");
	}

	@Override
	public List<Group> list() {
		throw new IllegalArgumentException("Not Impl");
	}

	@Override
	public List<Group> listPage(int firstResult, int maxResults) {
		throw new IllegalArgumentException("Not Impl");
	}

}
