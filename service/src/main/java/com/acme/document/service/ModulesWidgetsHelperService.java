/*
 * Declares module setup operations: looking up roles and locations, checking permissions from a
 * request, and saving modules with their configuration questions, options and answers. Two list
 * savers take a replace flag and the id of the parent question or module. The name-existence
 * checks take the owning module code and configuration code.
 */
package com.acme.document.service;

import com.acme.common.core.persistence.ModuleConfigAns;
import com.acme.common.core.persistence.ModuleConfigQuestion;
import com.acme.common.core.persistence.ModuleOptions;
import com.acme.common.core.persistence.ModuleUserConfigAns;
import com.acme.common.core.persistence.Modules;
import com.acme.common.data.model.RequestData;
import com.acme.common.service.model.widgetmenu.ModuleConfigQuestionViewModel;
import com.acme.common.service.model.widgetmenu.ModuleOptionsViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ModulesWidgetsHelperService {

	public HashMap<String, Object> getLocationRoleList(int locationroleCode );
	
	/**
	 * Returns a byte rather than a boolean, so callers compare its value instead of testing it
	 * directly.
	 */
	public byte isRoleLocationPermittedForModule(RequestData request);
	
	/**
	 * Takes a location code and a list of role codes, and returns one map per row.
	 */
	public List<Map<String, Object>> getModulePermittedRoles(int locationcode, List<Integer> listofrolecodes );
	
	public boolean cashiersHasOpeningBalance(RequestData request);

	public List<Integer> getChildLocationList(int locationcode);

	public List<Map<String, Object>> getModuleConfigurationList(int moduleId);

	/**
	 * The replace flag and the question id apply to the whole list of options passed in.
	 */
	public boolean saveModuleOptions(boolean replace, int questionId, List<ModuleOptions> moduleOptions);

	public boolean saveOrUpdateModuleOptions(ModuleOptionsViewModel moduleOptions);

	public boolean saveOrUpdateModuleConfigQue(ModuleConfigQuestionViewModel moduleConfigQuestion );

	public boolean saveModuleConfigQuestions(boolean replace, int moduleId, List<ModuleConfigQuestion> moduleConfigQue);

	/**
	 * Unlike the other savers, this returns a module entity rather than a success flag.
	 */
	public Modules saveOrUpdateModule(Modules module);

	public boolean saveModuleConfigAnswers(List<ModuleConfigAns> moduleConfigAnswers);

	public boolean saveModuleUserConfigAnswers(List<ModuleUserConfigAns> moduleUserConfigAns);

	/**
	 * The isMerge flag chooses how the listed standard modules are combined.
	 */
	boolean copyMergeStandardModules(List<Integer> standardModuleIds, boolean isMerge);

	HashMap<String, Object> getBranchRoleList();

	boolean checkModuleNameExists(String moduleName, int moduleCode);

	boolean checkOptionExists(String moduleOptionName, int moduleCode, int moduleConfigCode);

	boolean checkQuestionExists(String questionName, int moduleCode, int moduleConfigCode);

}
