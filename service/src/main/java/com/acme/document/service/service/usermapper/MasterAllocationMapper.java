package com.acme.document.service.service.usermapper;

import com.acme.document.core.persistence.master.MasterRolewiseRights;
import com.acme.document.service.model.user.MasterPermissionViewModel;

import java.util.List;
import java.util.stream.Collectors;

/**
 * This class is use as Mapper for Master Allocation
 */
public class MasterAllocationMapper {
	/**
	 * GET Permission ViewModelBy Role
	 * 
	 * @param entity
	 * @return MasterPermissionViewModel
	 */
	public static MasterPermissionViewModel getMasterPermissionViewModel(MasterRolewiseRights entity) {
		return new MasterPermissionViewModel(entity);
	}

	/**
	 * GET List Of Permission ViewModel By Roles
	 * 
	 * @param entityList
	 * @return List of MasterPermissionViewModel
	 */
	public static List<MasterPermissionViewModel> getListOfMasterPermissionViewModel(List<MasterRolewiseRights> entityList) {
		// The result keeps input order, and an empty list gives an empty list. A null list throws
		// NullPointerException.
		return entityList.stream().map(entity -> {
			return getMasterPermissionViewModel(entity);
		}).collect(Collectors.toList());
	}

	/**
	 * GET MasterRolewiseRights Entity From MasterPermissionViewModel
	 * 
	 * @param viewModel
	 * @return MasterRolewiseRights
	 */
	public static MasterRolewiseRights getMasterRolewiseRights(MasterPermissionViewModel viewModel) {
		// Fuller than AllocationMapper.getMasterRolewiseRights. It also copies accessibility,
		// tenant code, description and both passed-by pairs, and takes ownCode straight from
		// getOwnCode.
		MasterRolewiseRights entity = new MasterRolewiseRights();
		entity.setAllowToAdd(viewModel.isAdd());
		entity.setAllowToCancel(viewModel.isCancel());
		entity.setAllowToChange(viewModel.isChange());
		entity.setAllowToRemove(viewModel.isRemove());
		entity.setAllowToRestore(viewModel.isRestore());
		entity.setAllowToAccessibility(viewModel.isAccessibility());
		entity.setCompCode(viewModel.getCompCode());
		entity.setMasterType(viewModel.getMasterType());
		entity.setOwnCode(viewModel.getOwnCode());
		entity.setRoleCode(viewModel.getRoleCode());
		entity.setTenantCode(viewModel.getTenantCode());
		entity.setMasterDescription(viewModel.getMasterDescription());
		entity.setPassedByLogCode1(viewModel.getPassedByLogCode1());
		entity.setDateTimeOfPassed1(viewModel.getDateTimeOfPassed1());
		entity.setPassedByLogCode2(viewModel.getPassedByLogCode2());
		entity.setDateTimeOfPassed2(viewModel.getDateTimeOfPassed2());
		return entity;
	}

	/**
	 * GET List of MasterRolewiseRights Entity From Page of
	 * MasterPermissionViewModel
	 * 
	 * @param viewModelList
	 * @return List of MasterRolewiseRights
	 */
	public static List<MasterRolewiseRights> getListOfMasterRolewiseRights(List<MasterPermissionViewModel> viewModelList) {
		// The result keeps input order. A null list throws NullPointerException.
		return viewModelList.stream().map(vm -> getMasterRolewiseRights(vm)).collect(Collectors.toList());
	}

	
	
}
