/*
 * Serves module and widget administration: permission checks for roles at locations, lookups of
 * locations, branches and roles, and maintenance of modules with their options, configuration
 * questions and answers. Reads of location masters, cashier balances and module names and codes go
 * through documentDataRepository. Permitted roles, master roles and every save, update and delete
 * of module data go through commonDataRepository. Each write method runs under the
 * transactionManagerForCommon transaction and rolls back on any exception, so a failure late in a
 * loop also undoes earlier saves and deletes in the same call. Most queries filter on the tenant
 * code from the repository's TenantIdentity, and many also on the company code. New own codes come
 * either from the highest stored code plus one or from autoNoGenerationDocService, and duplicate
 * names are reported as null or false rather than thrown.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.persistence.ModuleConfigAns;
import com.acme.common.core.persistence.ModuleConfigAnsId;
import com.acme.common.core.persistence.ModuleConfigQuestion;
import com.acme.common.core.persistence.ModuleConfigQuestionId;
import com.acme.common.core.persistence.ModuleOptions;
import com.acme.common.core.persistence.ModuleOptionsId;
import com.acme.common.core.persistence.ModuleUserConfigAns;
import com.acme.common.core.persistence.ModuleUserConfigAnsId;
import com.acme.common.core.persistence.Modules;
import com.acme.common.core.persistence.ModulesId;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.RequestData;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.mapper.ModuleConfigQuestionMapper;
import com.acme.common.service.mapper.ModuleOptionsMapper;
import com.acme.common.service.mapper.ModulesMapper;
import com.acme.common.service.model.widgetmenu.ModuleConfigQuestionViewModel;
import com.acme.common.service.model.widgetmenu.ModuleOptionsViewModel;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service built by constructor injection; its instance fields hold only injected
 * collaborators, so calls share no mutable state beyond the static dateUtility and read tenant
 * context afresh from the repositories each time.
 */
@Service
public class ModulesWidgetsHelperServiceImpl extends BaseTransactionServiceForDocument
	implements ModulesWidgetsHelperService {

    /**
     * Used for tenant identity, getChilds location lookups, PrimeMaster and CashierBalanceInfo
     * queries, and the Modules name count and max-code queries.
     */
    private DocumentDataRepository documentDataRepository;
    /**
     * Used for permitted-role, role and module-configuration queries and for every save, update
     * and bulk delete; its tenant identity supplies the tenant and company codes written into
     * saved ids.
     */
    private CommonDataRepository commonDataRepository;
    /**
     * Supplies the branch code of a location and code-description pairs for location masters.
     */
    private MasterUtilitiesService masterUtilitiesService;
    /**
     * Issues own codes under the keys moduleOptCode and moduleQstCode for options and questions
     * saved from entity lists and standard-module copies.
     */
    private AutoNoGenerationDocService autoNoGenerationDocService;
    /**
     * Static, so each construction overwrites it for all instances; it supplies the date in the
     * cashier balance query and the creation timestamps set on modules.
     */
    private static DateUtility dateUtility;

    @Autowired
    public ModulesWidgetsHelperServiceImpl(DocumentDataRepository documentDataRepository,
	    MasterUtilitiesService masterUtilitiesService, CommonDataRepository commonDataRepository,
	    DateUtility dateUtility, AutoNoGenerationDocService autoNoGenerationDocService) {
	this.documentDataRepository = documentDataRepository;
	this.masterUtilitiesService = masterUtilitiesService;
	this.commonDataRepository = commonDataRepository;
	ModulesWidgetsHelperServiceImpl.dateUtility = dateUtility;
	this.autoNoGenerationDocService = autoNoGenerationDocService;
    }

    /**
     * Returns true when the role has a CashierBalanceInfo row, for the date from dateUtility, at
     * any location in the list getChilds returns for the record's location, with a nonzero
     * receipt, payment or opening balance; a row that is all zeros counts as no balance. The
     * params must be a HashMap holding moduleNo and a HashMap under modulePermittedRoleRecord,
     * otherwise the casts fail.
     */
    @Override
    public boolean cashiersHasOpeningBalance(RequestData requestData) {
	// Get tenant Identifier
	TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();

	// Get information from Map of Request Data
	@SuppressWarnings("unchecked")
	HashMap<String, Object> extraReuqestParams = (HashMap<String, Object>) requestData.getParams();

	// Check if specified parameters are present or not
	if (!extraReuqestParams.containsKey("moduleNo")) {
	    throw new AcmeException(" Expected Module Number not received.");
	}

	// The key must exist and map to a non-null HashMap, since roleCode and locationCode are read
	// from it directly below.
	if (!extraReuqestParams.containsKey("modulePermittedRoleRecord")) {
	    throw new AcmeException(" Expected Module Permitted Role Record not received.");
	}

	// Get the different expected information
	Object moduleNumberInObject = extraReuqestParams.get("moduleNo");
	if (moduleNumberInObject == null) {
	    throw new AcmeException(" Expected Module number not received.");
	}

	@SuppressWarnings("unchecked")
	HashMap<String, Object> modulePermittedRoleRecord =
			(HashMap<String, Object>) extraReuqestParams.get("modulePermittedRoleRecord");

	Object roleCodeInObject = modulePermittedRoleRecord.get("roleCode");
	Object locationCodeInObject = modulePermittedRoleRecord.get("locationCode");
	// Both codes are required; a missing key reads as null and stops here with one shared message.
	if (roleCodeInObject == null || locationCodeInObject == null) {
	    throw new AcmeException(" Expected information not received from "
		    + "module permitted role record.");
	}

	// Parsing through toString accepts numbers or numeric strings, so 5 and "5" both give 5; a
	// value such as "A1" throws NumberFormatException.
	Integer roleCode = Integer.parseInt(roleCodeInObject.toString());
	Integer locationCode = Integer.parseInt(locationCodeInObject.toString());

	// Get the child locations of the role record's location
	List<Integer> locationCodeList = 
		documentDataRepository.getChilds(PrimeMaster.class, locationCode, 1);

	// hql Query which uses the cashierBalanceInfo that gets the opening balance
	// By querying on receipt, payment and openingBalance and if it is zero, then we can assume that there is no initial Balance set up for this user
	String hqlQueryBuilder = " from CashierBalanceInfo balance "
		+ " where balance.locationCode in (:locationCodesList) "
		+ " and balance.cashierRoleCode = :roleCode and balance.balanceDate = :balanceDate "
		+ " and balance.tenantCode = :tenantCode "
		+ " and balance.compCode = :compCode "
		+ " and (balance.receipt <> 0 "
		+ " or balance.payment <> 0 "
		+ " or balance.openingBalance <> 0 "
		+ ")";
	// The location list is bound with setParameterList so the in clause expands to one placeholder
	// per code.
	Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
	hqlQuery.setParameterList("locationCodesList", locationCodeList);
	hqlQuery.setParameter("roleCode", roleCode);
	hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
	hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
	hqlQuery.setParameter("balanceDate", dateUtility.getLocalDate());

	// Only existence matters, so the rows are discarded; one qualifying row at any listed location
	// is enough for true.
	return !hqlQuery.list().isEmpty();
    }

    /**
     * Lists the permitted roles of one module across the given locations, filtered by tenant and
     * company, as maps keyed locationCode, roleCode, operationMode and ownCode, each extended with
     * a branchCode entry.
     */
    @Override
    public List<Map<String, Object>> getModulePermittedRoles(int moduleNumber, List<Integer> locationCodesList) {

	TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();

	StringBuilder hqlQueryBuilder = new StringBuilder(450);
	hqlQueryBuilder.append(" select mod1.locationCode as ")
		.append("locationCode,")
		.append(" mod1.roleCode as ")
		.append("roleCode, ")
		.append(" mod1.operationMode as ")
		.append("operationMode, ")
		.append(" mod1.ownCode as ")
		.append("ownCode ")
		.append(" from ModulePermittedRoles mod1 ")
		.append(" where mod1.tenantCode = :tenantCode ")
		.append(" and mod1.compCode = :compCode ")
		.append(" and mod1.moduleCode = :moduleCode ")
		.append(" and mod1.locationCode in (:locationCodesList) ");

	Query hqlQuery = commonDataRepository.createQuery(hqlQueryBuilder.toString());
	hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
	hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
	hqlQuery.setParameter("moduleCode", moduleNumber);
	hqlQuery.setParameterList("locationCodesList", locationCodesList);
	// ALIAS_TO_ENTITY_MAP turns each row into a map keyed by the select aliases, which is why
	// every column above carries an as name.
	hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
	List<Map<String, Object>> permitedRoleList = hqlQuery.list();

	List<Map<String, Object>> permitedRoleList1 = new ArrayList<>();

	int locationCode = 0;
	int branchCode = 0;

	// Each row costs one getBranchCode call; the maps are changed in place and the same map
	// objects are collected in query order into the returned list.
	for (Map<String, Object> map : permitedRoleList) {
	    // Reading through toString parses whatever numeric type the query returned for the
	    // location.
	    locationCode = Integer.parseInt(map.get("locationCode").toString());
	    branchCode = masterUtilitiesService.getBranchCode(locationCode);
	    map.put("branchCode", branchCode);
	    permitedRoleList1.add(map);
	}
	return permitedRoleList1;
    }

    /**
     * Returns the operation mode stored for a role on a module at a location, or -1 when none
     * applies. The params moduleNumber, roleCode and locationCode must be present and hold Integer
     * values; other types fail the casts, and a null moduleNumber or locationCode fails when
     * unboxed in the comparisons.
     */
    @Override
    public byte isRoleLocationPermittedForModule(RequestData requestData) {

	// A null request is rejected before getParams is called on it.
	if (requestData == null) {
	    throw new AcmeException("Expected Params not received ");
	}

	// Check if specified parameters are present or not
	Map<String, Object> extraReuqestParams = requestData.getParams();
	if (!extraReuqestParams.containsKey("moduleNumber")) {
	    throw new AcmeException("Expected parameter moduleNumber not received");
	}
	if (!extraReuqestParams.containsKey("roleCode")) {
	    throw new AcmeException("Expected parameter roleCode not received");
	}
	if (!extraReuqestParams.containsKey("locationCode")) {
	    throw new AcmeException("Expected parameter locationCode not received");
	}

	// -1 is the answer whenever no permission row is found or the early exit below applies.
	byte operationMode = -1;
	Integer moduleNumber = (Integer) extraReuqestParams.get("moduleNumber");
	Integer roleCode = (Integer) extraReuqestParams.get("roleCode");
	Integer locationCode = (Integer) extraReuqestParams.get("locationCode");

	// For the cashier and day-end modules a location code of 0 yields -1 at once, with no query.
	if (locationCode == 0 && (moduleNumber == ModuleNames.MODULE_CASHIER || moduleNumber == ModuleNames.DAY_END_PROCESS)) {
	    return operationMode;
	}
	List<Integer> locationCodesList = new ArrayList<>();

	// Day-end permission is checked on the exact location alone; every other module matches rows
	// on the list getChilds returns for the location.
	if (moduleNumber == ModuleNames.DAY_END_PROCESS) {
	    locationCodesList.add(locationCode);
	} else {
	    // Get the child locations of the given location
	    locationCodesList = documentDataRepository.getChilds(PrimeMaster.class, locationCode, 1);
	}
	TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();

	// COALESCE turns a stored null operation mode into -1, the same value used when no row exists.
	String hqlQueryBuilder = " select COALESCE(permittedRoles.operationMode, -1) as operationMode "
		+ " from ModulePermittedRoles permittedRoles "
		+ " where permittedRoles.tenantCode = :tenantCode "
		+ " and permittedRoles.compCode = :compCode "
		+ " and permittedRoles.moduleCode = :moduleCode "
		+ " and permittedRoles.locationCode in (:locationCodesList) "
		+ " and permittedRoles.roleCode = :roleCode ";                                                  

	Query hqlQuery = commonDataRepository.createQuery(hqlQueryBuilder);
	hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
	hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
	hqlQuery.setParameter("moduleCode", moduleNumber);
	hqlQuery.setParameter("roleCode", roleCode);
	hqlQuery.setParameterList("locationCodesList", locationCodesList);
	List<Byte> operationModesList = hqlQuery.list();
	// Several rows can match when several listed locations carry a permission; only the first row
	// returned is used, and the query sets no ordering.
	if (!operationModesList.isEmpty()) {
	    operationMode = operationModesList.get(0).byteValue();
	}
	return operationMode;
    }

    /**
     * Builds a two-entry map for permission screens, locations under the key locations and roles
     * under the key roles; the LinkedHashMap keeps locations first when iterated, though the
     * declared type is HashMap.
     */
    @Override
    public HashMap<String, Object> getLocationRoleList(int branchCode) {

	HashMap<String, Object> cashierModulePermissionInfoMap = new LinkedHashMap<>();
	List<Integer> locationCodeList = new ArrayList<>();
	List<Map<String, Object>> locationCodeDescriptionList;
	TenantIdentity tn = documentDataRepository.getTenantIdentity();

	// Branch 0 selects every non-cancelled location master of the tenant and company as maps keyed
	// code and name; any other value limits the list to what getChilds returns for that branch.
	if (branchCode == 0) {
	    String hqlQueryBuilder = " select masterCode as code, "
		    + " description As name "
		    + " from PrimeMaster  "
		    + " where tenantCode =:tenantCode "
		    + " and compCode =:compCode "
		    + " and cancelFlag =:cancelFlag "
		    + " and masterType =:masterType ";

	    Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
	    hqlQuery.setParameter("tenantCode", tn.getTenantCode());
	    hqlQuery.setParameter("compCode", tn.getCompCode());
	    hqlQuery.setParameter("cancelFlag", false);
	    hqlQuery.setParameter("masterType", MasterTypes.MASTER_LOCATION);
	    hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
	    locationCodeDescriptionList = hqlQuery.list();

	} else {

	    locationCodeList = documentDataRepository.getChilds(PrimeMaster.class, branchCode, 1);
	    // The child codes are turned into code and description maps by the master utilities
	    // service, so both paths fill the locations entry with a list of maps.
	    locationCodeDescriptionList = masterUtilitiesService.getMasterCodeAndDescription(
		    MasterTypes.MASTER_LOCATION, locationCodeList);
	}

	// Roles are not narrowed by branch: every role of the tenant and company is returned, with its
	// all-branch flag under allBranch.
	String hqlQueryBuilder = " select role.roleCode as roleCode, "
		+ " role.description as  roleName, role.isallbranchrole as allBranch "
		+ " from MasterRole role "
		+ " where role.tenantCode = :tenantCode "
		+ " and role.compCode = :compCode ";
	Query hqlQuery = commonDataRepository.createQuery(hqlQueryBuilder.toString());
	hqlQuery.setParameter("tenantCode", tn.getTenantCode());
	hqlQuery.setParameter("compCode", tn.getCompCode());
	hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
	List<HashMap<String, Object>> roleCodeDescriptionList = hqlQuery.list();

	cashierModulePermissionInfoMap.put("locations", locationCodeDescriptionList);
	cashierModulePermissionInfoMap.put("roles", roleCodeDescriptionList);

	return cashierModulePermissionInfoMap;
    }

    /**
     * Delegates to getChilds with the same third argument of 1 used by the other location lookups
     * in this service.
     */
    @Override
    public List<Integer> getChildLocationList(int locationCode) {
	// Get the child locations of the given location

	return documentDataRepository.getChilds(PrimeMaster.class, locationCode, 1);
    }

    /**
     * Returns the stored configuration answers of one module as maps keyed code, ShortName, value,
     * lookup and ModuleNo, filtered by tenant code only.
     */
    @Override
    public List<Map<String, Object>> getModuleConfigurationList(int moduleNo) {

	// Get tenant Identifier
	TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();

	List<Map<String, Object>> moduleConfigurationList = new ArrayList<>();
	// Module 0 returns null rather than an empty list, so callers must test for null.
	if (moduleNo == 0) {
	    return null;
	}

	String hqlQueryBuilder = " select id.configurationCode AS code, "
		+ " shortName AS ShortName, "
		+ " answerValue AS value, "
		+ " answerLookupValue AS lookup, "
		+ " id.moduleCode AS ModuleNo "
		+ " from ModuleConfigAns mca "
		+ " where mca.id.moduleCode = :moduleNo "
		+ " and mca.id.tenantCode = :tenantCode ";

	Query hqlQuery = commonDataRepository.createQuery(hqlQueryBuilder);
	hqlQuery.setParameter("moduleNo", moduleNo);
	hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
	hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
	moduleConfigurationList = hqlQuery.list();

	return moduleConfigurationList;
    }

    /**
     * Inserts a module when its id carries module code 0, otherwise updates it; returns the saved
     * entity, or null when another module already has the same name. Tenant code, application code
     * and creation time are overwritten on every call, updates included.
     */
    @Override
    @Transactional(value = "transactionManagerForCommon", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public Modules saveOrUpdateModule(Modules moduleToSaveOrUpdate) {
	TenantIdentity tenantIdentity = commonDataRepository.getTenantIdentity();
	boolean standardModule = false;
	Modules savedOrUpdatedModule = null;

	// Set the tenant code and application code
	ModulesId modulesId = moduleToSaveOrUpdate.getId();
	modulesId.setTenantCode((standardModule ? 0 : tenantIdentity.getTenantCode()));
	moduleToSaveOrUpdate.setApplicationCode((standardModule ? 0 :tenantIdentity.getApplicationCode()));
	moduleToSaveOrUpdate.setCreationDateTime(dateUtility.getLocalDateTime());

	// Module code 0 marks a new module; the name check is passed 0 so no existing module is
	// excluded from the count.
	if (modulesId.getModuleCode() == 0) {
	    String moduleName = moduleToSaveOrUpdate.getName();
	    boolean moduleExists = checkModuleNameExists(moduleName, 0);
	    if (moduleExists) {
		return null;
	    }
	    // New codes are one above the highest code below 5000, so codes at or above 5000 never
	    // raise the next value; with stored codes 12, 40 and 6001 the new module gets 41.
	    String sqlString = "SELECT MAX(id.moduleCode) FROM Modules "
		    + " WHERE id.moduleCode<5000";
	    Query hqlQuery = documentDataRepository.createQuery(sqlString.toString());
	    
	    // The MAX result is parsed from its text, so any numeric type the query returns is
	    // accepted.
	    Integer result = Integer.valueOf(hqlQuery.uniqueResult().toString());

	    int moduleCode = result + 1;
	    modulesId.setModuleCode(moduleCode);
	    savedOrUpdatedModule = commonDataRepository.save(moduleToSaveOrUpdate);
	} else {
	    // Check if module with similar name exists (for Update)
	    String moduleName = moduleToSaveOrUpdate.getName();
	    Integer moduleCode = moduleToSaveOrUpdate.getId().getModuleCode();
	    // Passing the module's own code excludes it from the count, so saving a module under its
	    // unchanged name is not a duplicate.
	    boolean moduleExists = checkModuleNameExists(moduleName, moduleCode);
	    if (moduleExists) {
		return null;
	    }
	    savedOrUpdatedModule = commonDataRepository.update(moduleToSaveOrUpdate);
	} // end else
	return savedOrUpdatedModule;
    }

    /**
     * Gives each option a new id with the given module code, tenant code 0 for a standard module
     * or the caller's tenant otherwise, and an own code from the moduleOptCode sequence, then
     * saves it; any id already on the option is replaced.
     */
    @Override
    @Transactional(value = "transactionManagerForCommon", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public boolean saveModuleOptions(boolean standardModule, int moduleCode,
	    List<ModuleOptions> moduleOptionsListToSave) {
	boolean success = false;

	ModuleOptions moduelOptions = null;
	for (ModuleOptions moduleOptions : moduleOptionsListToSave) {
	    ModuleOptionsId moduleOptionsId = new ModuleOptionsId();
	    moduleOptionsId.setModuleCode(moduleCode);
	    moduleOptionsId.setTenantCode((standardModule ? 0 : commonDataRepository.getTenantIdentity().getTenantCode()));


	    // Assign code
	    int moduleOptionOwnCode = autoNoGenerationDocService.getAutoGeneratedNo(
		    documentDataRepository.getTenantIdentity().getTenantCode(),
		    documentDataRepository.getTenantIdentity().getCompCode(),
		    "moduleOptCode", "", "");
	    moduleOptionsId.setOwnCode(moduleOptionOwnCode);

	    // Set the id
	    moduleOptions.setId(moduleOptionsId);
	    //Save entry
	    moduelOptions = commonDataRepository.save(moduleOptions);
	    // A null save stops the loop; the result is true once any option was saved, and false for
	    // an empty list or when the first save returns null.
	    if (moduelOptions == null) {
		break;
	    } else {
		success = true;
	    }

	}
	return success;
    }

    /**
     * A null ownCode marks a new option; any other value updates the option with that own code.
     * Returns false when another option of the same module has the same name, and true after a
     * save or update.
     */
    @Override
    @Transactional(value = "transactionManagerForCommon", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public boolean saveOrUpdateModuleOptions(ModuleOptionsViewModel moduleOptionsViweModel) {
	boolean isSaved = false;
	// The caller's tenant code is forced onto the view model before it is mapped to an entity.
	moduleOptionsViweModel.setTenantCode(commonDataRepository.getTenantIdentity().getTenantCode());
	if (moduleOptionsViweModel.getOwnCode() == null) {
	    String option = moduleOptionsViweModel.getName();
	    Integer moduleCode = moduleOptionsViweModel.getModuleCode();
	    boolean optionExists = checkOptionExists(option, moduleCode, 0);
	    if (optionExists) {
		return false;
	    }
	    // New own codes are the highest ownCode over all ModuleOptions rows plus one, with no
	    // module or tenant filter; with stored codes 3, 8 and 15 the new option gets 16.
	    // saveModuleOptions draws its codes from autoNoGenerationDocService instead.
	    String sqlString = "SELECT MAX(id.ownCode) FROM ModuleOptions ";

	    Query hqlQuery = commonDataRepository.createQuery(sqlString.toString());
	    Integer result = Integer.valueOf(hqlQuery.uniqueResult().toString());
	    int ownCode = result + 1;

	    moduleOptionsViweModel.setOwnCode(ownCode);
	    ModuleOptions moduleOptions = ModuleOptionsMapper.convertToEntity(moduleOptionsViweModel);
	    try {
		commonDataRepository.save(moduleOptions);
		isSaved = true;
	    } catch (Exception e) {
		// Save failures surface as AcmeException carrying the cause's message, and the rollbackFor
		// setting rolls back the whole call.
		throw new AcmeException("Problem Saving Options " + e.getMessage());
	    }
	} else {
	    String option = moduleOptionsViweModel.getName();
	    Integer moduleCode = moduleOptionsViweModel.getModuleCode();
	    // The option's own code is passed so its current name does not count as a duplicate of
	    // itself.
	    boolean optionExists = checkOptionExists(option, moduleCode, moduleOptionsViweModel.getOwnCode());
	    if (optionExists) {
		return false;
	    }
	    try {
		ModuleOptions moduleOptions = ModuleOptionsMapper.convertToEntity(moduleOptionsViweModel);
		commonDataRepository.update(moduleOptions);
		isSaved = true;
	    } catch (Exception e) {
		throw new AcmeException("Problem Saving Options " + e.getMessage());
	    }
	}
	return isSaved;
    }

    /**
     * Follows saveOrUpdateModuleOptions for configuration questions, except that an own code of 0
     * marks a new question and the question text is the duplicate key within the module.
     */
    @Override
    @Transactional(value = "transactionManagerForCommon", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public boolean saveOrUpdateModuleConfigQue(ModuleConfigQuestionViewModel moduleconfigQueVM) {
	boolean isSaved = false;
	moduleconfigQueVM.setTenantCode(commonDataRepository.getTenantIdentity().getTenantCode());
	if (moduleconfigQueVM.getOwnCode() == 0) {
	    String name = moduleconfigQueVM.getQuestion();
	    Integer moduleCode = moduleconfigQueVM.getModuleNo();
	    boolean quesExists = checkQuestionExists(name, moduleCode, 0);
	    if (quesExists) {
		return false;
	    }
	    // The maximum spans every ModuleConfigQuestion row; with stored codes 2, 9 and 21 a new
	    // question gets 22.
	    String sqlString = "SELECT MAX(id.ownCode) FROM ModuleConfigQuestion ";
	    
	    Query hqlQuery = commonDataRepository.createQuery(sqlString.toString());
	    Integer result = Integer.valueOf(hqlQuery.uniqueResult().toString());
	    int ownCode = result + 1;
	    
	    moduleconfigQueVM.setOwnCode(ownCode);
	    ModuleConfigQuestion moduleConfigQue = ModuleConfigQuestionMapper.convertToEntity(moduleconfigQueVM);
	    try {
		commonDataRepository.save(moduleConfigQue);
		isSaved = true;
	    } catch (Exception e) {
		// Wrapped the same way as the option path, so the caller sees one exception type and the
		// transaction rolls back.
		throw new AcmeException("Problem Saving Config Question " + e.getMessage());
	    }
	} else {
	    String name = moduleconfigQueVM.getQuestion();
	    Integer moduleCode = moduleconfigQueVM.getModuleNo();
	    boolean quesExists = checkQuestionExists(name, moduleCode, moduleconfigQueVM.getOwnCode());
	    if (quesExists) {
		return false;
	    }
	    try {
		ModuleConfigQuestion moduleConfigQue = ModuleConfigQuestionMapper.convertToEntity(moduleconfigQueVM);
		commonDataRepository.update(moduleConfigQue);
		isSaved = true;
	    } catch (Exception e) {
		throw new AcmeException("Problem Saving Config Question " + e.getMessage());
	    }
	}
	return isSaved;
    }

    /**
     * Replaces the stored configuration answers of every module named in the list: all tenant
     * answers of those modules are deleted, then each given answer is saved with the tenant code
     * set on its id. A module thus ends up holding only the answers in the list, and any answer
     * left out is removed.
     */
    @Override
    @Transactional(value = "transactionManagerForCommon", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public boolean saveModuleConfigAnswers(List<ModuleConfigAns> moduleConfigAnswersList) {
	boolean success = false;
	// get all Module Code for deleting the existing answers
	List<Integer> moduleCodesList = moduleConfigAnswersList.stream().mapToInt(curModuleConfigAnswer -> curModuleConfigAnswer.getId().getModuleCode())
		.boxed().collect(Collectors.toList());
	// delete all Module Config Answers whose modul code is present in moduleCodeList (fetched above)
	String hqlStringBuilder = "delete from ModuleConfigAns "
		+ " where id.moduleCode in (:moduleCodesList) and "
		+ " id.tenantCode = :tenantCode ";
	Query hqlQuery = commonDataRepository.createQuery(hqlStringBuilder);
	hqlQuery.setParameterList("moduleCodesList", moduleCodesList);
	hqlQuery.setParameter("tenantCode", commonDataRepository.getTenantIdentity().getTenantCode());
	// The bulk delete runs before any save in the same transaction, so an exception during the
	// saves rolls back the delete too.
	hqlQuery.executeUpdate();
	// Save module config answer of the module code
	for (ModuleConfigAns moduleConfigAns : moduleConfigAnswersList) {
	    // Get Id class of ModuleConfigAns
	    ModuleConfigAnsId moduleConfigAnsId = moduleConfigAns.getId();
	    moduleConfigAnsId.setTenantCode(commonDataRepository.getTenantIdentity().getTenantCode());
	    ModuleConfigAns savedModuleConfigAns = commonDataRepository.save(moduleConfigAns);
	    // A null save ends the loop with the answers saved so far kept; the result is true if at
	    // least one answer was saved.
	    if (savedModuleConfigAns == null) {
		break;
	    }
	    success = true;
	}
	return success;
    }

    /**
     * Same flow as saveModuleOptions for configuration questions: each question gets a new id with
     * the given module code, tenant 0 for a standard module, and an own code from the
     * moduleQstCode sequence.
     */
    @Override
    @Transactional(value = "transactionManagerForCommon", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public boolean saveModuleConfigQuestions(boolean standardModule, int moduleCode,
	    List<ModuleConfigQuestion> moduleConfigQuestionsListToSave) {
	boolean success = false;

	ModuleConfigQuestion moduelConfigQuestion = null;
	// for each entry from NewModuleConfigQuestions list
	for (ModuleConfigQuestion moduleConfigQuestion : moduleConfigQuestionsListToSave) {
	    // create ModuleConfigQuestionId from ModuleConfigQuestion
	    ModuleConfigQuestionId moduleConfigQuestionId = new ModuleConfigQuestionId();
	    // Set ModuleCode
	    moduleConfigQuestionId.setModuleCode(moduleCode);
	    // Set TenantCode
	    moduleConfigQuestionId.setTenantCode((standardModule ? 0 : commonDataRepository.getTenantIdentity().getTenantCode()));

	    // Assign code
	    int moduleConfigQuestionOwnCode = autoNoGenerationDocService.getAutoGeneratedNo(
		    documentDataRepository.getTenantIdentity().getTenantCode(),
		    documentDataRepository.getTenantIdentity().getCompCode(),
		    "moduleQstCode", "", "");
	    moduleConfigQuestionId.setOwnCode(moduleConfigQuestionOwnCode);

	    // Set the id
	    moduleConfigQuestion.setId(moduleConfigQuestionId);
	    //Save entry
	    moduelConfigQuestion = commonDataRepository
		    .save(moduleConfigQuestion);
	    // The result is true once any question was saved; an empty list or a null first save gives
	    // false.
	    if (moduelConfigQuestion == null) {
		break;
	    } else {
		success = true;
	    }
	}
	return success;
    }

    /**
     * Brings standard modules, stored with tenant code 0 and application code 0, into the caller's
     * tenant. In copy mode each standard module, its options and its questions are saved as new
     * tenant rows. In merge mode only tenant modules, options and questions that already exist
     * with the same module code, and the same name or question text, are overwritten from the
     * standard ones. Returns false only for an empty code list.
     */
    @Override
    @Transactional(value = "transactionManagerForCommon", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public boolean copyMergeStandardModules(List<Integer> standardModuleCodesToCopyMerge, boolean mergeModules) {
	if (standardModuleCodesToCopyMerge.isEmpty()) {
	    return false;
	}
	// Gets tenantCode of logged in user
	TenantIdentity tenantIdentity = commonDataRepository.getTenantIdentity();

	// select standard modules whose code is present in standardModuleCodesToCopyMerge
	List<Criterion> standardModulesCriterionsList = new ArrayList<>();
	// The three standard lists are loaded once up front and filtered in memory below rather than
	// queried per module.
	standardModulesCriterionsList.add(Restrictions.eq("applicationCode",0));
	standardModulesCriterionsList.add(Restrictions.eq("id.tenantCode", 0));
	standardModulesCriterionsList.add(Restrictions.in("id.moduleCode",
		standardModuleCodesToCopyMerge));
	List<Modules> standardModules = commonDataRepository.getAll(Modules.class,
		standardModulesCriterionsList, null, null, null);

	// select standard modules options whose module code is present in standardModuleCodesToCopyMerge
	List<Criterion> standardModuleOptionsCriterionsList = new ArrayList<>();
	standardModuleOptionsCriterionsList.add(Restrictions.eq("id.tenantCode", 0));
	standardModuleOptionsCriterionsList.add(Restrictions.in("id.moduleCode",
		standardModuleCodesToCopyMerge));
	List<ModuleOptions> standardModuleOptions = commonDataRepository.getAll(
		ModuleOptions.class, standardModuleOptionsCriterionsList, null, null, null);

	// select standard modules questions whose module code is present in standardModuleCodesToCopyMerge
	List<Criterion> standardModuleQuestionsCriterionsList = new ArrayList<>();
	standardModuleQuestionsCriterionsList.add(Restrictions.eq("id.tenantCode", 0));
	standardModuleQuestionsCriterionsList.add(Restrictions.in("id.moduleCode",
		standardModuleCodesToCopyMerge));
	List<ModuleConfigQuestion> standardModuleConfigQuestions = commonDataRepository.getAll(
		ModuleConfigQuestion.class, standardModuleQuestionsCriterionsList, null, null, null);
	if (mergeModules) {// Merge Scenario
	    // get applicationModules and its children
	    List<Criterion> applicationModulesCriterionsList = new ArrayList<>();
	    // Tenant rows are looked up by the same module codes, so a merge only reaches tenant
	    // modules that kept the standard module's code.
	    applicationModulesCriterionsList.add(Restrictions.eq("applicationCode",tenantIdentity.getApplicationCode()));
	    applicationModulesCriterionsList.add(Restrictions.eq("id.tenantCode", tenantIdentity.getTenantCode()));
	    applicationModulesCriterionsList.add(Restrictions.in("id.moduleCode",
		    standardModuleCodesToCopyMerge));
	    List<Modules> applicationModules = commonDataRepository.getAll(Modules.class,
		    applicationModulesCriterionsList, null, null, null);

	    List<Criterion> applicationModuleOptionsCriterionsList = new ArrayList<>();
	    applicationModuleOptionsCriterionsList.add(Restrictions.eq("id.tenantCode",
		    tenantIdentity.getTenantCode()));
	    applicationModuleOptionsCriterionsList.add(Restrictions.in("id.moduleCode",
		    standardModuleCodesToCopyMerge));
	    List<ModuleOptions> applicationModuleOptions = commonDataRepository.getAll(
		    ModuleOptions.class, applicationModuleOptionsCriterionsList, null, null, null);

	    List<Criterion> applicationModuleQuestionsCriterionsList = new ArrayList<>();
	    applicationModuleQuestionsCriterionsList.add(Restrictions.eq("id.tenantCode",
		    tenantIdentity.getTenantCode()));
	    applicationModuleQuestionsCriterionsList.add(Restrictions.in("id.moduleCode",
		    standardModuleCodesToCopyMerge));
	    List<ModuleConfigQuestion> applicationModuleConfigQuestions = commonDataRepository.getAll(
		    ModuleConfigQuestion.class, applicationModuleQuestionsCriterionsList, null, null, null);

	    // For each standard module, check if module already exists with appropriate tenant and moduleCode
	    standardModules.stream().forEach(curStandardModule -> {
				// A standard module with no tenant counterpart is skipped in merge mode; nothing
				// new is created.
				Modules applicationModule = applicationModules.stream()
						.filter(curApplicationModule -> curApplicationModule.getId()
							.getModuleCode() == curStandardModule.getId().getModuleCode())
						.findFirst().orElse(null);
		// Only a matched module has its contents copied through ModulesMapper and is updated.
		if (applicationModule != null) {// if yes, copy modules contents and save
				    ModulesMapper.copyModuleContents(applicationModule, curStandardModule);
		    commonDataRepository.update(applicationModule);
		    // for each standardModulesOptions
		    standardModuleOptions.stream().forEach(curModuleOption -> {
			// Options match on module code and name, with Objects.equals so two null names match;
			// the walk covers every loaded standard option, not only those of the current module.
			ModuleOptions applicationModuleOption = applicationModuleOptions
					.stream()
				.filter(curApplicationModuleOption -> curApplicationModuleOption.getId()
							.getModuleCode() == curModuleOption.getId().getModuleCode()
					&& Objects.equals(curApplicationModuleOption.getName(), curModuleOption.getName()))
				.findFirst().orElse(null);
					if (applicationModuleOption != null) {
			    // copy into application Module Options
			    ModuleOptionsMapper.copyModuleOptionsContents(applicationModuleOption,
						    curModuleOption);
			    commonDataRepository.update(applicationModuleOption);
			}
		    });

		    standardModuleConfigQuestions.stream().forEach(curModuleConfigQuestion -> {
			// Questions match the same way, on module code and question text.
			ModuleConfigQuestion applicationModuleConfigQuestion = applicationModuleConfigQuestions
					.stream()
				.filter(curApplicationModuleConfigQuestion -> curApplicationModuleConfigQuestion
							.getId().getModuleCode() == curModuleConfigQuestion.getId().getModuleCode()
					&& Objects.equals(curApplicationModuleConfigQuestion.getQuestion(),
						curModuleConfigQuestion.getQuestion()))
				.findFirst().orElse(null);
					if (applicationModuleConfigQuestion != null) {
			    // copy into application Module Config Questions
			    ModuleConfigQuestionMapper.copyModuleConfigQuestionContents(
					    applicationModuleConfigQuestion, curModuleConfigQuestion);
			    commonDataRepository.update(applicationModuleConfigQuestion);
			}
		    });
		}
	    });
	} else {// COPY SCENARIO
	    // Copy mode saves each standard module again under the caller's tenant and application
	    // code with a new creation time.
	    for (Modules standardModule : standardModules) {
		// get the module copy from standard module
		Modules applicationModule = ModulesMapper.getModuleCopy(standardModule);
		// set tenantCode
		ModulesId modulesId = applicationModule.getId();
		modulesId.setTenantCode(commonDataRepository.getTenantIdentity().getTenantCode());
		applicationModule.setApplicationCode(commonDataRepository.getTenantIdentity().getApplicationCode());
		applicationModule.setCreationDateTime(dateUtility.getLocalDateTime());

		// Save copy of standard module
		Modules savedApplicationModule = commonDataRepository.save(applicationModule);

		if (savedApplicationModule != null) {
		    // Options and questions are attached to the code of the saved copy, so they follow the
		    // module under whatever code it was saved.
		    int moduleCode = savedApplicationModule.getId().getModuleCode();
		    //------------------------ MODULE OPTIONS ASSIGNING AND SAVING STARTS----------------
		    // get the standard module options of the current standard module
		    List<ModuleOptions> curModulesOptionsList = standardModuleOptions.stream()
			    .filter(curModuleOption -> curModuleOption.getId().getModuleCode() == standardModule.getId().getModuleCode())
			    .collect(Collectors.toList());
		    // Each copied option takes the caller's tenant and a new own code from the
		    // moduleOptCode sequence in place of the standard own code.
		    for (ModuleOptions moduleOptions : curModulesOptionsList) {
			//for each entry, get copy of ModuleOptions
			ModuleOptions applicationModuleOption = ModuleOptionsMapper
				.getModuleOptionsCopy(moduleOptions);
			// get Id class of ModuleOptions
			ModuleOptionsId moduleOptionsId = applicationModuleOption.getId();
			// set moduleCode
			moduleOptionsId.setModuleCode(moduleCode);
			// set tenantCode
			moduleOptionsId.setTenantCode(commonDataRepository.getTenantIdentity().getTenantCode());
			// Assign ownCode
			int moduleOptionOwnCode = autoNoGenerationDocService.getAutoGeneratedNo(
				documentDataRepository.getTenantIdentity().getTenantCode(),
				documentDataRepository.getTenantIdentity().getCompCode(),
				"moduleOptCode", "", "");
			moduleOptionsId.setOwnCode(moduleOptionOwnCode);
			// save
			commonDataRepository.save(applicationModuleOption);
		    }
		    //------------------------ MODULE OPTIONS ASSIGNING AND SAVING ENDS----------------


		    //------------------------ MODULE QUESTIONS ASSIGNING AND SAVING STARTS----------------
		    // get the standard module questions of the current standard module
		    List<ModuleConfigQuestion> curModulesQuestionsList = standardModuleConfigQuestions.stream()
			    .filter(curmModuleConfigQuestion -> curmModuleConfigQuestion.getId().getModuleCode() == standardModule.getId().getModuleCode())
			    .collect(Collectors.toList());
		    // Each copied question takes the caller's tenant and a new own code from the
		    // moduleQstCode sequence in place of the standard own code.
		    for (ModuleConfigQuestion moduleConfigQuestion2 : curModulesQuestionsList) {
			//for each entry, get copy of ModuleConfigQuestion
			ModuleConfigQuestion applicationModuleConfgiQuestion = ModuleConfigQuestionMapper
				.getModuleConfigQuestionCopy(moduleConfigQuestion2);
			// get Id class of ModuleConfigQuestion
			ModuleConfigQuestionId moduleConfigQuestionId = applicationModuleConfgiQuestion.getId();
			// set moduleCode
			moduleConfigQuestionId.setModuleCode(moduleCode);
			// set tenantCode
			moduleConfigQuestionId.setTenantCode(commonDataRepository.getTenantIdentity().getTenantCode());
			// Assign ownCode
			int moduleConfigQuestionOwnCode = autoNoGenerationDocService.getAutoGeneratedNo(
				documentDataRepository.getTenantIdentity().getTenantCode(),
				documentDataRepository.getTenantIdentity().getCompCode(),
				"moduleQstCode", "", "");
			moduleConfigQuestionId.setOwnCode(moduleConfigQuestionOwnCode);
			// save
			commonDataRepository.save(applicationModuleConfgiQuestion);
		    }
		    //------------------------ MODULE QUESTIONS ASSIGNING AND SAVING ENDS----------------
		} // end if
	    } // end for
	} // end else
	// True is returned for any non-empty list, even when no standard module matched or a module
	// save returned null.
	return true;
    }

    /**
     * Returns the tenant's roles under roles and its branches under branches, where a branch is a
     * location master whose detail field number 3 carries the lookup value Branch.
     */
    @Override
    public HashMap<String, Object> getBranchRoleList() {

	HashMap<String, Object> branchRoleMap = new LinkedHashMap<>();
	TenantIdentity tenatIdentity = documentDataRepository.getTenantIdentity();

	// Same role query as getLocationRoleList, keyed roleCode, roleName and allBranch.
	String hqlQueryBuilder1 = " select role.roleCode as roleCode, "
		+ " role.description as  roleName, role.isallbranchrole as allBranch "
		+ " from MasterRole role "
		+ " where role.tenantCode = :tenantCode "
		+ " and role.compCode = :compCode ";
	Query hqlQuery1 = commonDataRepository.createQuery(hqlQueryBuilder1.toString());
	hqlQuery1.setParameter("tenantCode", tenatIdentity.getTenantCode());
	hqlQuery1.setParameter("compCode", tenatIdentity.getCompCode());
	hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
	List<HashMap<String, Object>> roleCodeDescriptionList = hqlQuery1.list();

	// The join pairs each master with its detail rows on company, tenant, master type and master
	// code and keeps only field 3; cancelled masters are not excluded here, unlike the branch 0
	// location list.
	String hqlQueryBuilder = " select pm.masterCode as code, "
		+ " pm.description as  name "
		+ " from PrimeMaster pm "
		+ " join PrimeMasterDetail pmd on "
		+ " pm.compCode=pmd.compCode and pm.tenantCode=pmd.tenantCode and pm.masterType=pmd.masterType "
		+ " and pm.masterCode=pmd.masterCode and pmd.id.fieldNo=3 "
		+ " where pm.tenantCode =:tenantCode and pm.compCode =:compCode and pm.masterType=:masterType and pmd.fieldLookupValue='Branch' ";
	Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder.toString());
	hqlQuery.setParameter("tenantCode", tenatIdentity.getTenantCode());
	hqlQuery.setParameter("compCode", tenatIdentity.getCompCode());
	hqlQuery.setParameter("masterType", MasterTypes.MASTER_LOCATION);
	hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
	List<HashMap<String, Object>> branchDescriptionList = hqlQuery.list();

	branchRoleMap.put("branches", branchDescriptionList);
	branchRoleMap.put("roles", roleCodeDescriptionList);

	return branchRoleMap;
    }

    /**
     * Counts Modules rows with the given name; a nonzero module code leaves that module out of the
     * count. For a name held only by module 7, passing 7 gives a count of 0 and false, while
     * passing 0 gives 1 and true. The query has no tenant condition.
     */
    @Override
    public boolean checkModuleNameExists(String name, int moduleCode) {
	boolean moduleExists = false;
	String updateStr = "";
	// The exclusion clause and its parameter are added under the same test, since binding
	// moduleCode without the clause would fail for lack of that parameter.
	if (moduleCode != 0) {
	    updateStr = "AND moduleCode<>:moduleCode";
	}
	StringBuilder sqlString  = new StringBuilder(150);
	sqlString.append("SELECT COUNT(moduleCode) FROM Modules ")
	.append(" WHERE name =:name ").append(updateStr);
	Query hqlQuery = documentDataRepository.createQuery(sqlString.toString());
	hqlQuery.setParameter("name", name);
	if (moduleCode != 0) {
	    hqlQuery.setParameter("moduleCode", moduleCode);
	}
	// COUNT comes back as a Long, hence the cast.
	long result = (Long) hqlQuery.uniqueResult();
	if (result != 0) {
	    moduleExists = true;
	} else {
	    moduleExists = false;
	}

	return moduleExists;
    }

    /**
     * Reports whether the module already has an option with this name, other than the option
     * holding the given own code; an own code of 0 counts every same-named option in the module.
     */
    @Override
    public boolean checkOptionExists(String name, int moduleCode, int ownCode) {
	boolean optionExists = false;
	String updateStr = "";
	// The clause and the ownCode binding below are kept under the same test so the query never has
	// an unbound or unknown parameter.
	if (ownCode != 0) {
	    updateStr = " AND id.ownCode<>:ownCode";
	}
	StringBuilder sqlString = new StringBuilder(150);

	sqlString.append("SELECT COUNT(id.ownCode) FROM ModuleOptions ")
	.append(" WHERE name =:name and id.moduleCode =:moduleCode").append(updateStr);
	Query hqlQuery = commonDataRepository.createQuery(sqlString.toString());
	hqlQuery.setParameter("name", name);
	hqlQuery.setParameter("moduleCode", moduleCode);
	if (ownCode != 0) {
	    hqlQuery.setParameter("ownCode", ownCode);
	}
	long result = (Long) hqlQuery.uniqueResult();
	if (result != 0) {
	    optionExists = true;
	} else {
	    optionExists = false;
	}
	return optionExists;
    }

    /**
     * Applies the same rule to question text within a module; the parameters are named, so binding
     * them in a different order has no effect.
     */
    @Override
    public boolean checkQuestionExists(String question, int moduleCode, int ownCode) {
	boolean queExists = false;
	String updateStr = "";
	if (ownCode != 0) {
	    updateStr = " AND id.ownCode <> :ownCode";
	}
	StringBuilder sqlString = new StringBuilder(200);

	sqlString.append("SELECT COUNT(id.ownCode) FROM ModuleConfigQuestion ")
	.append("  WHERE question =:question and id.moduleCode = :moduleCode").append(updateStr);
	Query hqlQuery = commonDataRepository.createQuery(sqlString.toString());
	if (ownCode != 0) {
	    hqlQuery.setParameter("ownCode", ownCode);
	}
	hqlQuery.setParameter("question", question);
	hqlQuery.setParameter("moduleCode", moduleCode);

	long result = (Long) hqlQuery.uniqueResult();
	if (result != 0) {
	    queExists = true;
	} else {
	    queExists = false;
	}
	return queExists;
    }

    /**
     * Works like saveModuleConfigAnswers, but the delete and each saved id are scoped to the
     * company as well as the tenant, so other companies' user answers for the same modules are
     * kept.
     */
    @Override
    @Transactional(value = "transactionManagerForCommon", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public boolean saveModuleUserConfigAnswers(List<ModuleUserConfigAns> moduleUserConfigAnswersList) {
	boolean success = false;
	// Get all module code list (for which deletions is to be made) form Module User Confg Answers
	List<Integer> moduleCodesList = moduleUserConfigAnswersList.stream().mapToInt(curModuleConfigAnswer -> curModuleConfigAnswer.getId().getModuleCode())
		.boxed().collect(Collectors.toList());
	// Delete all Module User Configuration Answers having module code present in list
	String hqlStringBuilder = "delete from ModuleUserConfigAns "
		+ " where id.moduleCode in (:moduleCodesList) and "
		+ " id.tenantCode = :tenantCode and "
		+ " id.compCode =:compCode ";
	Query hqlQuery = commonDataRepository.createQuery(hqlStringBuilder);
	hqlQuery.setParameterList("moduleCodesList", moduleCodesList);
	hqlQuery.setParameter("tenantCode", commonDataRepository.getTenantIdentity().getTenantCode());
	hqlQuery.setParameter("compCode", commonDataRepository.getTenantIdentity().getCompCode());
	// The delete comes first so the listed answers replace all stored ones for those modules in
	// this company, and a later exception rolls it back.
	hqlQuery.executeUpdate();
	// Save each object of moduleUserConfigAnswersList 
	for (ModuleUserConfigAns moduleUserConfigAns : moduleUserConfigAnswersList) {
	    // Assign tenant code and com code
	    ModuleUserConfigAnsId moduleUserConfigAnsId = moduleUserConfigAns.getId();
	    moduleUserConfigAnsId.setTenantCode(commonDataRepository.getTenantIdentity().getTenantCode());
	    moduleUserConfigAnsId.setCompCode(commonDataRepository.getTenantIdentity().getCompCode());
	    // Save it
	    ModuleUserConfigAns savedModuleUserConfigAns = commonDataRepository.save(moduleUserConfigAns);
	    System.out.println("savedModuleUserConfigAns :" + savedModuleUserConfigAns);
	    // A null save ends the loop; the result is true if at least one answer was saved before
	    // that.
	    if (savedModuleUserConfigAns == null) {
		break;
	    }
	    success = true;
	}
	return success;
    }
}
