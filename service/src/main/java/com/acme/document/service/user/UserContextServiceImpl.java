/*
 * Builds user-facing context from a TenantIdentity by loading the tenant, firm, financial year,
 * user, role, user-role location and customization settings from the injected services, then
 * copying their fields into a UserContextViewModel. Missing tenant identity or tenant throws
 * AcmeException, while a missing firm, user, role or user-role record returns a model with isError
 * set and a message. The login-session methods load the session, then its user and role, and both
 * end in getUserName(roleType, holdersCode), which maps role type 1 to an employee description
 * lookup. Every dependency is given once through the constructor and is not reassigned.
 */
package com.acme.document.service.user;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.component.TenantIdentityVM;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.persistence.FirmFinYear;
import com.acme.document.core.persistence.document.LoginSession;
import com.acme.document.core.persistence.master.MasterRole;
import com.acme.document.core.persistence.master.MasterUser;
import com.acme.document.core.persistence.master.MasterUserRole;
import com.acme.common.core.persistence.TenantFirms;
import com.acme.document.core.persistence.document.Tenants;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.user.UserIdentityViewModel;
import com.acme.common.service.tenant.TenantFirmsService;
import com.acme.common.service.tenant.TenantService;
import com.acme.common.service.user.RoleService;
import com.acme.common.service.user.SessionLogService;
import com.acme.common.service.user.UserRoleLocationService;
import com.acme.common.service.user.UserService;
import com.acme.document.core.persistence.master.CustomizationSettings;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.customizationsettings.CustomizationSettingsService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.user.CustomizationSettingsViewModel;
import com.acme.document.service.model.user.UserContextViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserContextServiceImpl extends BaseTransactionServiceForDocument implements UserContextService {

	private static final Logger LOGGER = LoggerFactory.getLogger(UserContextServiceImpl.class);
	private TenantService tenantService;
	private TenantFirmsService tenantFirmsService;
	private RoleService roleService;
	private UserService userService;	
	private CustomizationSettingsService  customizationSettingsService;
	private MasterUtilitiesService masterUtilitiesService;
	private DocumentDataRepository documentDataRepository;
	private UserRoleLocationService userRoleLocationService;
	private SessionLogService sessionLogService;
	
	/**
	 * All collaborators are injected through the constructor, so the service is complete once
	 * Spring creates it.
	 */
	@Autowired
	public UserContextServiceImpl(TenantService tenantService, TenantFirmsService tenantFirmsService,
			RoleService roleService, UserService userService, CustomizationSettingsService  customizationSettingsService,MasterUtilitiesService masterUtilitiesService,UserRoleLocationService userRoleLocationService,DocumentDataRepository documentDataRepository,SessionLogService sessionLogService) {
		this.tenantService = tenantService;
		this.tenantFirmsService = tenantFirmsService;
		this.roleService = roleService;
		this.userService = userService;
		this.customizationSettingsService = customizationSettingsService;
		this.masterUtilitiesService=masterUtilitiesService;
		this.userRoleLocationService=userRoleLocationService;
		this.documentDataRepository=documentDataRepository;
		this.sessionLogService=sessionLogService;
	}

	/**
	 * Checks run in a fixed order, and the first failure stops the method: null identity or tenant
	 * throws, while a missing firm, user, role or user-role record returns the partly built model
	 * with the error flag set. Only after these checks does it resolve location and branch,
	 * holders name and sub-locations, choose the financial-year dates, and copy fields into the
	 * model.
	 */
	@Override
	public UserContextViewModel getUserContext(TenantIdentity tenantIdentity) {
		
		// These defaults are always overwritten before they are used, because both location
		// branches below assign the location and branch values.
		int locationCode = -1;
		String locationName = null;
		int branchCode = -1;
		String branchName = null;
		
		
		UserContextViewModel viewModel = new UserContextViewModel();
		// The model starts as not in error; the checks below set the flag and return early when a
		// required record is missing.
		viewModel.setIsError(false);

		if (tenantIdentity == null) {
			throw new AcmeException("Unable To Resolve User Identity.");
		}

		Tenants tenants = this.tenantService.getTenantsById(tenantIdentity.getTenantCode());
		if (tenants == null) {
			throw new AcmeException(" Unable To Get Tenant Information");
		}
		// The last financial year is fetched before the firm null check, so this lookup runs even
		// when the method then returns an error.
		TenantFirms tenantFirms = this.tenantFirmsService.getTenantFirmsById(tenantIdentity.getCompCode());
		TenantIdentityVM vm = new TenantIdentityVM(tenantIdentity);
		FirmFinYear firmFinancialYear = this.tenantFirmsService.getLastFirmFinancialYear(vm);
		
		
		
		if (tenantFirms == null) {
			
			viewModel.setIsError(true);
			viewModel.setErrorMessage("Unable To Get Tenant Firm Information.");
			return viewModel;
		}
		
		
		
		MasterUser user = this.userService.getUserById(tenantIdentity.getUserCode());
		if (user == null) {
			viewModel.setIsError(true);
			viewModel.setErrorMessage("Unable To Get User Information.");
			return viewModel;
		}
		
		
		MasterRole role = this.roleService.getRoleById(tenantIdentity.getCurrentSelectedRole());
		if (role == null) {
			viewModel.setIsError(true);
			viewModel.setErrorMessage("Unable To Get Role Information.");
			return viewModel;
		}
		
		List<CustomizationSettings> listOfCustomizationSettings = customizationSettingsService
				.getCustomizationSettingsForUser(tenantIdentity);
		
		List<CustomizationSettingsViewModel> listOfCustomizationSettingsViewModel=new ArrayList<CustomizationSettingsViewModel>();
		for(CustomizationSettings customizationSettings:listOfCustomizationSettings){
			listOfCustomizationSettingsViewModel.add(new CustomizationSettingsViewModel(customizationSettings));
		}
		
		//get location & role code from master_user_role table on basis of current role Code
		MasterUserRole masterUserRole = userRoleLocationService.getMasterUserRole(tenantIdentity.getUserCode(),tenantIdentity.getCurrentSelectedRole());
		
		// Uses the same message as the missing-role case above, so a caller cannot tell from the
		// text which lookup failed.
		if (masterUserRole == null) {
			viewModel.setIsError(true);
			viewModel.setErrorMessage("Unable To Get Role Information.");
			return viewModel;
		}
		
		// A location code of 0 means the user-role is not tied to one location. Such a user-role
		// is valid only for a role marked as all-branch.
		locationCode = masterUserRole.getId().getLocationCode();
		if(locationCode==0)
		{
			if(role.isIsallbranchrole())
			{
				locationName="All Branch";
			}
			else
			{
				// The error flag and message are set here, but the method does not return, so the
				// rest of the model is still filled and branch values are set to all-branch.
				viewModel.setIsError(true);
				viewModel.setErrorMessage(" Invalid User Role location .");
			}
			branchCode=0;
			branchName="All Branch";
				}else
		{
		//get location name from prime master
		locationName=masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION, locationCode,MasterTable.PRIME_MASTER);
		//get branch code for given location
		branchCode= masterUtilitiesService.getBranchCode(locationCode);
		// The branch name is read from prime master under the location master type, with the
		// branch code returned by getBranchCode for this location.
		branchName=masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION, branchCode,MasterTable.PRIME_MASTER);	
		}
		
		LOGGER.debug("User Default Rolecode {}",user.getDefaultRoleCode());
		LOGGER.debug(" user current Selected Role Code {}",role.getRoleCode());
		LOGGER.debug(" user current Selected Role  {}",role.getDescription());
		LOGGER.debug("location code {}",locationCode);
		LOGGER.debug("branch code {}",branchCode);	
		LOGGER.debug("location Name {}  ",locationName);	
		LOGGER.debug("branch Name  {}",branchName);
		
		
		//get holders name
		
		String holdersName=masterUtilitiesService.getMasterDescription(602, user.getHoldersCode());
		List<Integer> subLocationList  = null;
		
		
		// Asks the repository for the child codes of this location in prime master, then joins
		// them with commas. For example, children 5, 7 and 9 give "5,7,9", which is stored as the
		// sub-location string.
		subLocationList =documentDataRepository.getChilds("com.acme.document.core.persistence.master.PrimeMaster",locationCode,1);
		String subLocationListString = subLocationList
			    .stream()
			    .map(i -> i.toString())
			    .collect(Collectors.joining(","));
		
		
		
		viewModel.setAllowBackDatedEntry(role.isAllowBatchModeEntry());
		viewModel.setRoleWiseLockDate(role.getLockDate());
		viewModel.setBranchCode(branchCode);
		viewModel.setBranchName(branchName);
		viewModel.setEmailId("Need to Change");
		viewModel.setHoldersName(holdersName);

		// Uses the firm's financial year only when the record and both of its dates are present.
		// Otherwise it falls back to the firm's own from and to dates, with year ids 0 and not
		// closed.
		if (firmFinancialYear != null && firmFinancialYear.getStartDate() != null
				&& firmFinancialYear.getEndDate() != null) {
			viewModel.setFinYearStartDate(firmFinancialYear.getStartDate());
			viewModel.setFinYearToDate(firmFinancialYear.getEndDate());
			viewModel.setFirmFinYearId(firmFinancialYear.getId().getFinancialYearCode());
			viewModel.setPrevFirmFinYearId(firmFinancialYear.getPrevFinYearCode());
			viewModel.setFirmFinYearIsClosed(firmFinancialYear.getIsClosed());
		} else {
			viewModel.setFinYearStartDate(tenantFirms.getFromDate());
			viewModel.setFinYearToDate(tenantFirms.getToDate());
			viewModel.setFirmFinYearId(0);
			viewModel.setPrevFirmFinYearId(0);
			viewModel.setFirmFinYearIsClosed(false);
		}
		
		
		
		viewModel.setFirmCode(tenantFirms.getId().getMasterCode());
		viewModel.setFirmName(tenantFirms.getFirmName());
		viewModel.setHoldersCode(user.getHoldersCode());
	    viewModel.setCustomizationSettings(listOfCustomizationSettingsViewModel);
	    viewModel.setLocationCode(locationCode);
	    viewModel.setLocationName(locationName);
	    viewModel.setLockDate(tenantFirms.getLockDate());
		viewModel.setLogin(user.getLogin());
		// The login session code comes from the identity's log code, so it ties the context to the
		// session that made the request.
		viewModel.setLoginSessionCode(tenantIdentity.getLogCode());
		viewModel.setMobileNumber(1111111111L);
		viewModel.setPasswordPolicyCode(user.getPasswordPolicyCode());
		viewModel.setRoleCode(role.getRoleCode());
		viewModel.setRoleName(role.getDescription());
		viewModel.setRoleType(role.getRoletype());
		viewModel.setSessionExpiraryTime(role.getIdleSessionExpirytime());
		viewModel.setSubStringOfDefaultLocationCode(subLocationListString);
		viewModel.setTenantCode(tenants.getMasterCode());
		viewModel.setTenantName(tenants.getTenantName());
		viewModel.setUserCode(user.getUserCode());
		
		

		viewModel.setRoleIdentity(role.getRoleIdentity());
		viewModel.setAllowPrevYear(role.isAllowPrevYear());
		
		
		return viewModel;
	}
	
	
	/**
	 * Rejects codes of zero or below, loads the session, then its user and role, and passes the
	 * role type and holders code to the two-argument overload. The role comes from the session's
	 * role code, not from the user's default role.
	 */
	@Override
	public String getUserName(int logInSessionCode){
		String userName = "";
		if (logInSessionCode  <= 0) {
			throw new AcmeException("Log In Session Code not received ");
		}
		LoginSession logInSession = sessionLogService
				.getLoginSessionById(logInSessionCode );
		MasterUser user = this.userService.getUserById(logInSession
				.getUserCode());
		if (user == null) {
			throw new AcmeException(" Unable to get User information.");
		}
		
		// Missing user or role records throw AcmeException here, unlike getUserContext, which
		// returns an error model for them.
		MasterRole role = this.roleService.getRoleById(logInSession.getRoleCode());
		if (role == null) {
			throw new AcmeException(" unable to get Role information.");
		}
		int roleType = role.getRoletype();
		int holdersCode = user
		.getHoldersCode();
		userName = getUserName(roleType, holdersCode);
		
		
		return userName;
		
	}
	
	
	
	/**
	 * A holders code of 0 returns "Employee Not Found" before any other check, so (-1, 0) returns
	 * that text rather than throwing. A role type or holders code of zero or less otherwise
	 * throws. Role type 1 looks up the employee description, and any exception from it becomes
	 * "Employee Not Found". Role type 2 and any other type return the empty string. For example,
	 * (1, 45) gives the employee's description, and (3, 45) gives "".
	 */
	@Override
	public String getUserName(int roleType, int holdersCode) {
		String userName = "";
		if (holdersCode == 0) {
			return "Employee Not Found";
		}
		if (roleType <= 0 || holdersCode <= 0) {
			throw new AcmeException(" Role Type or Holders Code not received ");
		}
		switch (roleType) {
		case 1:// Prime Master
			try{
			userName = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_EMPLOYEE,
					holdersCode, MasterTable.PRIME_MASTER);
			}catch(Exception e){
				return "Employee Not Found";
				}
			break;
		case 2:

			break;

		}

		return userName;
	}


	/**
	 * Follows the same validation and lookups as getUserName(int), then packs the resolved name
	 * with the user's holders code, login, user code and the session role's code and description
	 * into a UserIdentityViewModel.
	 */
	@Override
	public UserIdentityViewModel getUserIdentityFromLoginSessionCode(
			int logInSessionCode) {
		String holdrsName = "";
		if (logInSessionCode  <= 0) {
			throw new AcmeException("Log In Session Code not received ");
		}
		LoginSession logInSession = sessionLogService
				.getLoginSessionById(logInSessionCode );
		MasterUser user = this.userService.getUserById(logInSession
				.getUserCode());
		if (user == null) {
			throw new AcmeException(" Unable to get User information.");
		}
		
		MasterRole role = this.roleService.getRoleById(logInSession.getRoleCode());
		if (role == null) {
			throw new AcmeException(" unable to get Role information.");
		}
		int roleType = role.getRoletype();
		int holdersCode = user
		.getHoldersCode();
		// The name comes from the two-argument getUserName, so a holders code of 0 yields
		// "Employee Not Found" here as well.
		holdrsName = getUserName(roleType, holdersCode);
		
		UserIdentityViewModel userIdentityViewModel = new UserIdentityViewModel();
		userIdentityViewModel.setHodlerName(holdrsName);
		userIdentityViewModel.setHolderCode(user
				.getHoldersCode());
		userIdentityViewModel.setLogin(user.getLogin());
		userIdentityViewModel.setRoleCode(role.getRoleCode());
		userIdentityViewModel
				.setRoleName(role.getDescription());
		userIdentityViewModel.setUserCode(user.getUserCode());
		
		return userIdentityViewModel;
	}


}
