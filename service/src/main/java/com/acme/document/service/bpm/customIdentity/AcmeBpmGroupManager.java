/*
 * Serves Activiti's group lookups from the application's users and roles instead of the engine's
 * own group store. Each change to a group made through the engine throws ActivitiException. Reads
 * go through userService and roleService, so both must be set through the setters before any
 * lookup. findGroupsByUser turns a numeric user id into a MasterUser, fetches that user's roles by
 * user code and maps each role to a GroupEntity. createNewGroupQuery passes the same two services
 * on to a CustomGroupQuery.
 */
package com.acme.document.service.bpm.customIdentity;

import com.acme.document.core.persistence.master.MasterRole;
import com.acme.document.core.persistence.master.MasterUser;
import com.acme.common.service.user.RoleService;
import com.acme.common.service.user.UserService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.identity.Group;
import org.activiti.engine.identity.GroupQuery;
import org.activiti.engine.impl.persistence.entity.GroupEntity;
import org.activiti.engine.impl.persistence.entity.GroupEntityManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AcmeBpmGroupManager extends GroupEntityManager {

	public static Logger LOG = LoggerFactory.getLogger(AcmeBpmGroupManager.class);

	
	private RoleService roleService;
	private UserService userService;


	public AcmeBpmGroupManager() {
		LOG.debug("init");
	}

	public RoleService getRoleService() {
		return roleService;
	}

	public void setRoleService(RoleService roleService) {
		this.roleService = roleService;
	}

	public UserService getUserService() {
		return userService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	

	/**
	 * Create, insert, delete and update all throw, so every attempt to change a group through the
	 * engine fails.
	 */
	@Override
	public Group createNewGroup(String groupId) {
		throw new ActivitiException("Group creation through Activiti API is not allowed.");
	}

	@Override
	public void insertGroup(Group group) {
		throw new ActivitiException("Group insertion through Activiti API is not allowed.");
	}

	@Override
	public void deleteGroup(String groupId) {
		throw new ActivitiException("Group deletion through Activiti API is not allowed.");
	}

	@Override
	public void updateGroup(Group updatedGroup) {
		throw new ActivitiException("Group updatation through Activiti API is not allowed.");
	}


	@Override
	public List<Group> findGroupsByUser(String userId) {
		// The engine's user id must be numeric text, or parseInt throws NumberFormatException; an
		// unknown user gives an empty list.
		MasterUser user = userService.getUserById(Integer.parseInt(userId));
		if(user==null) {
			return new ArrayList<>();
		}
		
		// Roles are fetched by the loaded user's code, not by the id that was passed in.
		List<MasterRole> listOfRoles = userService.getListOfUserRolesByUserId(user.getUserCode());
		if(listOfRoles==null) {
			return new ArrayList<>();
		}	
		return getGroups(listOfRoles);
	}
	
	
	/**
	 * Role code becomes the group id, the description becomes the name and the role type, as text,
	 * becomes the type. For example, role code 7 gives group id "7", which
	 * CustomGroupQuery.groupId can parse back.
	 */
	private Group getGroup(MasterRole role) {
		Group g= new GroupEntity();
		g.setId(role.getRoleCode().toString());
		g.setName(role.getDescription());
		g.setType(String.valueOf(role.getRoletype()));
		return g;
	}
	
	private List<Group> getGroups(List<MasterRole> roleList) {
		return roleList.stream().map(r->getGroup(r)).collect(Collectors.toList());
	}

	
	
	@Override
	public GroupQuery createNewGroupQuery() {
		// Each call builds a new query that holds this manager's current service references.
		CustomGroupQuery groupQuery = new CustomGroupQuery();
		groupQuery.setRoleService(roleService);
		groupQuery.setUserService(userService);
		return groupQuery;
	}


}
