/*
 * Converts roles between MasterRole entities and RoleViewModel in both directions, one at a time
 * or as lists. The list methods run each element through the single-item conversion and keep the
 * input order.
 */
package com.acme.document.service.service.usermapper;

import com.acme.document.core.persistence.master.MasterRole;
import com.acme.document.service.model.user.RoleViewModel;

import java.util.List;
import java.util.stream.Collectors;

public class RoleMapper {

	/**
	 * GET RoleViewModel From MasterRole
	 * 
	 * @param entity
	 * @return RoleViewModel
	 */
	public static RoleViewModel getRoleViewModel(MasterRole entity) {
		return new RoleViewModel(entity);
	}

	/**
	 * GET MasterRole From RoleViewModel
	 * 
	 * @param viewModel
	 * @return MasterRole
	 */
	public static MasterRole getMasterRole(RoleViewModel viewModel) {
		MasterRole roleEntity = new MasterRole();
		roleEntity.setAllowBatchModeEntry(viewModel.isAllowBatchModeEntry());
		roleEntity.setCancelFlag(viewModel.isCancelFlag());
		roleEntity.setCompCode(viewModel.getCompCode());
		// A null description becomes an empty string, and any other value is trimmed. For example,
		// "  Clerk " is stored as "Clerk".
		roleEntity.setDescription(viewModel.getDescription()==null?"":viewModel.getDescription().trim());
		roleEntity.setIdleSessionExpirytime(viewModel.getIdleSessionExpirytime());
		roleEntity.setIsActive(viewModel.isIsActive());
		roleEntity.setIsallbranchrole(viewModel.isIsAllBranchRole());
		roleEntity.setRoleCode(viewModel.getRoleCode());
		roleEntity.setRoletype(viewModel.getRoleTypeCode());
		roleEntity.setTenantCode(viewModel.getTenantCode());
		return roleEntity;
	}

	/**
	 * GET List Of RoleViewModel From Role Entity
	 * 
	 * @param listOfRoleEntity
	 * @return List
	 */
	public static List<RoleViewModel> getListOfRoleViewModel(List<MasterRole> listOfRoleEntity) {
		// An empty entity list gives an empty list of view models.
		return listOfRoleEntity.stream().map(entity -> {
			return new RoleViewModel(entity);
		}).collect(Collectors.toList());
	}

	/**
	 * 
	 * @param listOfRoleViewMoel
	 * @return List<MasterRole>
	 */
	public static List<MasterRole> getListOfMasterRole(List<RoleViewModel> listOfRoleViewMoel) {
		// Each view model goes through getMasterRole, so every role in the list gets the same
		// description handling.
		return listOfRoleViewMoel.stream().map(vm -> {
			return getMasterRole(vm);
		}).collect(Collectors.toList());
	}
}
