package com.acme.document.service.service.usermapper;

import com.acme.document.core.persistence.master.DesignationRole;
import com.acme.document.core.persistence.master.DesignationRoleId;
import com.acme.document.service.model.user.DesignationRoleViewModel;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Unlike the other mappers in this package, these are instance methods, so callers need a
 * DesignationRoleMapper object.
 */
public class DesignationRoleMapper {
	
	/**
	 * This method map the DesignationRoleViewModel to the DesignationRole
	 * @param viewModel
	 * 
	 * @return DesignationRole
	 */
	public DesignationRole getDesignationRole(DesignationRoleViewModel viewModel) {
		// All four codes together form the composite key. The entity carries nothing besides this
		// id.
		DesignationRoleId id = new DesignationRoleId();
		id.setCompCode(viewModel.getCompCode());
		id.setTenantCode(viewModel.getTenantCode());
		id.setDesignationMasterCode(viewModel.getDesignationMasterCode());
		id.setRoleCode(viewModel.getRoleCode());
		
		DesignationRole entity = new DesignationRole();
		entity.setId(id);
		return entity;
	}
	
	/**
	 * This method get list of the DesignationRole from the list of viewModel
	 * @param viewModelList
	 * 
	 * @return List of DesignationRole
	 */
	public List<DesignationRole> getListOfDesignationRole(List<DesignationRoleViewModel> viewModelList) {
		// The result keeps input order, and an empty list gives an empty list. A null list throws
		// NullPointerException.
		return viewModelList.stream().map(vm -> {
			return getDesignationRole(vm);
		}).collect(Collectors.toList());
	}
	
	/**
	 * This method gives the DesignationRoleViewModel of the DesignationRole
	 * @param entity
	 * 
	 * @return DesignationRoleViewModel
	 */
	public DesignationRoleViewModel getDesignationRoleViewModel(DesignationRole entity) {
		return new DesignationRoleViewModel(entity);
	}
	
	/**
	 * This method provide the list of designation role view model
	 * @param entityList
	 * 
	 * @return List of DesignationRoleViewModel
	 */
	public List<DesignationRoleViewModel> getListOfDesignationRoleViewModel(List<DesignationRole> entityList) {
		// Same ordering and null behaviour as getListOfDesignationRole.
		return entityList.stream().map(entity -> {
			return getDesignationRoleViewModel(entity);
		}).collect(Collectors.toList());
	}

}
