/*
 * Builds a user's view from a persisted user entity, copying its codes, login, flags and password
 * timestamps and turning each role assignment into a UserRoleViewModel. After that list is built,
 * the assignment whose role code matches the user's default code supplies the defaultRole
 * description. The one matching the default mobile code supplies defaultMobileRole. The role type
 * code is read from the first assignment's role alone. Display names such as holders, designation,
 * roleType and passwordPolicy are not filled from the entity and stay null until their setters are
 * called.
 */
package com.acme.document.service.model.user;

import com.acme.document.core.persistence.master.MasterRole;
import com.acme.document.core.persistence.master.MasterUser;
import com.acme.document.core.persistence.master.MasterUserRole;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

public class UserViewModel {

	/**
	 * Integer rather than int, so it can be null, unlike the other codes, which default to 0.
	 */
	private Integer userCode;

	private int tenantCode;

	private int compCode;

	private int holdersCode;
	
	private String holders;
	
	private int designationCode;

	private String designation;

	private int roleTypeCode;
	
	private String roleType;

	private String login;

	private String password;

	private boolean cancelFlag;

	private boolean isActive;

	private LocalDateTime passwordSetOn;
	
	private LocalDateTime passwordExpiresOn;
	
	private int passwordChangedBy;

	private LocalDateTime creationDateTime;
	
	private int createdBy;
	
	private boolean addedByAcme;
	
	private int defaultRoleCode;
	
	private int defaultMobileRoleCode;
	
	private String defaultRole;
	
	private String defaultMobileRole;
	
	private int passwordPolicyCode;
	
	private String passwordPolicy;

    /**
     * Null unless the entity has at least one role assignment; the constructor never sets it to an
     * empty list.
     */
    private List<UserRoleViewModel> userRoleList;
	
	public Integer getUserCode() {
		return userCode;
	}

	public void setUserCode(Integer userCode) {
		this.userCode = userCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getHoldersCode() {
		return holdersCode;
	}

	public void setHoldersCode(int holdersCode) {
		this.holdersCode = holdersCode;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public LocalDateTime getPasswordSetOn() {
		return passwordSetOn;
	}
	
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPasswordSetOn(LocalDateTime passwordSetOn) {
		this.passwordSetOn = passwordSetOn;
	}

	public LocalDateTime getPasswordExpiresOn() {
		return passwordExpiresOn;
	}

	public void setPasswordExpiresOn(LocalDateTime passwordExpiresOn) {
		this.passwordExpiresOn = passwordExpiresOn;
	}

	public int getPasswordChangedBy() {
		return passwordChangedBy;
	}

	public void setPasswordChangedBy(int passwordChangedBy) {
		this.passwordChangedBy = passwordChangedBy;
	}

	public LocalDateTime getCreationDateTime() {
		return creationDateTime;
	}

	public void setCreationDateTime(LocalDateTime creationDateTime) {
		this.creationDateTime = creationDateTime;
	}
	
	public int getDefaultRoleCode() {
		return defaultRoleCode;
	}

	public void setDefaultRoleCode(int defaultRoleCode) {
		this.defaultRoleCode = defaultRoleCode;
	}

	public int getPasswordPolicyCode() {
		return passwordPolicyCode;
	}

	public void setPasswordPolicyCode(int passwordPolicyCode) {
		this.passwordPolicyCode = passwordPolicyCode;
	}

	public UserViewModel()
	{
		
	}

	/**
	 * Reads userEntity without a null check, so passing null throws NullPointerException at the
	 * first getter call.
	 */
	public UserViewModel(MasterUser userEntity) {
		setIsActive(userEntity.isIsActive());
		setAddedByAcme(userEntity.isAddedByAcme());
		setCancelFlag(userEntity.isCancelFlag());
		setCompCode(userEntity.getCompCode());
		setCreatedBy(userEntity.getCreatedBy());
		setCreationDateTime(userEntity.getCreationDateTime());
		setDefaultRoleCode(userEntity.getDefaultRoleCode());
		setHoldersCode(userEntity.getHoldersCode());
		setLogin(userEntity.getLogin());
		// The stored password is never copied; every view built from an entity carries this same
		// fixed literal instead.
		setPassword("**S3CR3T**");
		setPasswordChangedBy(userEntity.getPasswordChangedBy());
		setPasswordExpiresOn(userEntity.getPasswordExpiresOn());
		setPasswordPolicyCode(userEntity.getPasswordPolicyCode());
		setPasswordSetOn(userEntity.getPasswordSetOn());
		setTenantCode(userEntity.getTenantCode());
		setUserCode(userEntity.getUserCode());
		// The role type comes from whichever assignment the entity's collection yields first, so
		// if the user holds roles of different types only that one's type is kept. With no
		// assignments, a null first element or a null role, roleTypeCode stays 0.
		if(userEntity.getMasterUserRoles() != null)
		{
			List<MasterUserRole> lst = userEntity.getMasterUserRoles().stream().collect(Collectors.toList());
			if(lst != null && lst.size()>0)
			{
				MasterUserRole mur = lst.get(0);
				if(mur!= null)
				{
					MasterRole role = mur.getMasterRole();
					if(role!=null)
					{
						setRoleTypeCode(role.getRoletype());
					}	
				}	
			}
		}
		
		
		
		// The size check keeps userRoleList, defaultRole and defaultMobileRole null for a user
		// whose role collection is empty.
		if(userEntity.getMasterUserRoles() != null && userEntity.getMasterUserRoles().size() > 0)
		{ 
		// set viewModel list
		List<UserRoleViewModel> listUserRoleViewModel = userEntity.getMasterUserRoles().stream().
			    map(userRoleEntity -> {
			    			UserRoleViewModel urVM = new UserRoleViewModel(userRoleEntity);
			    			// Matching is by role code only, ignoring location. For example, with
			    			// defaultRoleCode 4 and assignments (role 4, location 1), (role 4,
			    			// location 2) and (role 7, location 1), both role-4 entries are
			    			// flagged. An entry built from an assignment with a null id keeps
			    			// roleCode 0 and is flagged whenever the user's default code is 0.
			    			if(userEntity.getDefaultRoleCode() == urVM.getRoleCode()) {
			    				urVM.setDefaultRole(true);
			    			}
			    			// A single entry can be both the default and the mobile default when
			    			// the two codes are equal.
			    			if(userEntity.getDefaultMobileRoleCode() == urVM.getRoleCode()) {
			    				urVM.setDefaultMobileRole(true);
			    			}
			    			return urVM;
			    			//map EACH userRole entity
			    })
			    .collect(Collectors.toList()); // Collect them as a list 
		setUserRoleList(listUserRoleViewModel);
		// set defaultRole
		UserRoleViewModel urDeRole = listUserRoleViewModel.stream().filter(ur -> ur.isDefaultRole()).findFirst().orElse(null);
		if(urDeRole!=null) this.defaultRole = urDeRole.getRole();
		UserRoleViewModel urDeMoRole = listUserRoleViewModel.stream().filter(ur -> ur.isDefaultMobileRole()).findFirst().orElse(null);
		if(urDeMoRole!=null) this.defaultMobileRole = urDeMoRole.getRole();
		}
		
	}

	public int getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	public boolean isAddedByAcme() {
		return addedByAcme;
	}

	public void setAddedByAcme(boolean addedByAcme) {
		this.addedByAcme = addedByAcme;
	}

	public int getDefaultMobileRoleCode() {
		return defaultMobileRoleCode;
	}

	public void setDefaultMobileRoleCode(int defaultMobileRoleCode) {
		this.defaultMobileRoleCode = defaultMobileRoleCode;
	}

	public List<UserRoleViewModel> getUserRoleList() {
		return userRoleList;
	}

	public void setUserRoleList(List<UserRoleViewModel> userRoleList) {
		this.userRoleList = userRoleList;
	}

	public String getDefaultRole() {
		return defaultRole;
	}

	public void setDefaultRole(String defaultRole) {
		this.defaultRole = defaultRole;
	}

	public String getDefaultMobileRole() {
		return defaultMobileRole;
	}

	public void setDefaultMobileRole(String defaultMobileRole) {
		this.defaultMobileRole = defaultMobileRole;
	}

	public String getPasswordPolicy() {
		return passwordPolicy;
	}

	public void setPasswordPolicy(String passwordPolicy) {
		this.passwordPolicy = passwordPolicy;
	}

	public String getHolders() {
		return holders;
	}

	public void setHolders(String holders) {
		this.holders = holders;
	}

	public int getDesignationCode() {
		return designationCode;
	}

	public void setDesignationCode(int designationCode) {
		this.designationCode = designationCode;
	}

	public int getRoleTypeCode() {
		return roleTypeCode;
	}
	
	public void setRoleTypeCode(int roleTypeCode) {
		this.roleTypeCode = roleTypeCode;
	}

	public String getRoleType() {
		return roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}
	
	
	public boolean isIsActive() {
		return isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}



	
}
