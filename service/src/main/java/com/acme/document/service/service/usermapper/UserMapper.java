/*
 * Converts users between MasterUser entities and UserViewModel. The conversion to an entity also
 * builds the user's role assignments from the view model's role list. The list method maps each
 * view model through the single-user conversion and keeps the input order.
 */
package com.acme.document.service.service.usermapper;

import com.acme.document.core.persistence.master.MasterUser;
import com.acme.document.core.persistence.master.MasterUserRole;
import com.acme.document.core.persistence.master.MasterUserRoleId;
import com.acme.document.service.model.user.UserViewModel;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class UserMapper {

	/**
	 * 
	 * This method map the MasterUser entity to UserViewModel
	 * 
	 * @param user
	 * 
	 * @return UserViewModel
	 */
	public static UserViewModel getUserViewModel(MasterUser user) {
		return new UserViewModel(user);
	}

	/**
	 * 
	 * This method map the MasterUserEntity list to UserViewModel
	 * 
	 * @param list
	 * 
	 * @return List
	 */
	public static List<UserViewModel> getListOfUserviewModels(List<MasterUser> list) {
		return list.stream().map(entity -> {
			return new UserViewModel(entity);
		}).collect(Collectors.toList());
	}

	/**
	 * Convert UserViewModel to MasterUser
	 * 
	 * @param viewModel
	 * @return MasterUser
	 */
	public static MasterUser getMasterUser(UserViewModel viewModel) {
		// Copies account, password-policy and tenant fields one by one onto a new entity. Fields
		// not named here are not set.
		MasterUser user = new MasterUser();

		user.setCancelFlag(viewModel.isCancelFlag());
		user.setCompCode(viewModel.getCompCode());
		user.setCreationDateTime(viewModel.getCreationDateTime());
		user.setDefaultRoleCode(viewModel.getDefaultRoleCode());
		user.setHoldersCode(viewModel.getHoldersCode());
		user.setIsActive(viewModel.isIsActive());
		user.setLogin(viewModel.getLogin());
		user.setPassword(viewModel.getPassword());
		user.setPasswordChangedBy(viewModel.getPasswordChangedBy());
		user.setPasswordExpiresOn(viewModel.getPasswordExpiresOn());
		user.setPasswordChangedBy(viewModel.getPasswordChangedBy());
		user.setPasswordExpiresOn(viewModel.getPasswordExpiresOn());
		user.setPasswordPolicyCode(viewModel.getPasswordPolicyCode());
		user.setPasswordSetOn(viewModel.getPasswordSetOn());
		user.setTenantCode(viewModel.getTenantCode());
		user.setUserCode(viewModel.getUserCode());

		// When the role list is null or empty, the role collection is never set. The new entity
		// then keeps its initial value for that field instead of receiving an empty set.
		if (viewModel.getUserRoleList() != null && viewModel.getUserRoleList().size() > 0) {
			// Each role assignment entity gets only its composite id (location code, role code and
			// user code), and no other field is filled in. The user code comes from each role
			// entry, not from the user.
			Set<MasterUserRole> masterUserRoles = viewModel.getUserRoleList().stream().map(vm -> {
				MasterUserRoleId id = new MasterUserRoleId();
				id.setLocationCode(vm.getLocationCode());
				id.setRoleCode(vm.getRoleCode());
				id.setUserCode(vm.getUserCode());
				MasterUserRole entity = new MasterUserRole();
				entity.setId(id);
				return entity;
			}).collect(Collectors.toSet());

			// Collectors.toSet does not guarantee any order, so the order of the view model's role
			// list is not carried over.
			user.setMasterUserRoles(masterUserRoles);
		}

		return user;

	}
	
	/**
	 * 
	 * @param list
	 * @return List<MasterUser>
	 */
	public static List<MasterUser> getMasterUser(List<UserViewModel> list) {
		// An empty input list gives an empty result list.
		return list.stream().map(vm -> {
			return getMasterUser(vm);
		}).collect(Collectors.toList());
	}

}
