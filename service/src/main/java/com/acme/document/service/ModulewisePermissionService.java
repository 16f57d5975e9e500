/*
 * Declares module-wise permission operations: listing modules and their actions, and creating,
 * updating and deleting per-role action permission details. It also covers adding, updating,
 * checking and deleting the actions themselves.
 */
package com.acme.document.service;

import com.acme.document.core.persistence.document.ModulewiseActions;
import com.acme.document.core.persistence.document.ModulewiseActionsDetails;

import java.util.List;
import java.util.Map;

public interface ModulewisePermissionService {

	public List<Map<String,Object>> getModuleList();
	
	public boolean saveModulePermissions(ModulewiseActionsDetails modulewiseActionsDetails);

	public boolean updateModulePermissions(ModulewiseActionsDetails modulewiseActionsDetails);
	
	public boolean delModulePermissions(int moduleWisePermissionCode);

	public List<Map<String, Object>> getModuleWiseActions(int moduleCode);

	public List<Map<String, Object>> getModuleWiseActionDetails(int moduleCode,int roleCode);

	/**
	 * Takes a role code, an action code, a map of values and a type flag, and answers with a
	 * boolean.
	 */
	public boolean getActionDetails(int roleCode,int actionCode,Map<String,Object> studentMap, boolean type);

	/**
	 * Returns a long rather than a boolean, unlike the existence checks here.
	 */
	public long recordAlreadyExist(ModulewiseActionsDetails modulewiseActionsDetails);

	boolean saveOrUpdateModuleAction(ModulewiseActions moduleAction);

	boolean checkActionExists(String actionName, int actionCode, int moduleCode);
	
	/**
	 * Takes both the action and its module code, as checkActionExists also does.
	 */
	boolean deleteModuleAction(int moduleAction, int moduleCode);

}
