package com.acme.document.service.service.usermapper;

import com.acme.common.core.persistence.RoleMenu;
import com.acme.document.service.model.user.MenuPermissionViewModel;

import java.util.List;
import java.util.stream.Collectors;

/**
 * This class is use as Mapper for Menu Allocation
 */
public class MenuAllocationMapper {
	/**
	 * GET MenuPermissionViewModel By Role
	 * 
	 * @param entity
	 * @return MenuPermissionViewModel
	 */
	public static MenuPermissionViewModel getMenuPermissionViewModel(RoleMenu entity) {
		return new MenuPermissionViewModel(entity);
	}

	/**
	 * GET List Of MenuPermissionViewModel RoleBase
	 * 
	 * @param entityList
	 * @return List of MenuPermissionViewModel
	 */
	public static List<MenuPermissionViewModel> getListOfMenuPermissionViewModel(List<RoleMenu> entityList) {
		// The result keeps input order. A null list throws NullPointerException at stream().
		return entityList.stream().map(entity -> {
			 return new MenuPermissionViewModel(entity);
		}).collect(Collectors.toList());
	}

	/**
	 * GET RoleMenu Entity From MenuPermissionViewModel
	 * 
	 * @param viewModel
	 * @return RoleMenu
	 */
	public static RoleMenu getRoleMenu(MenuPermissionViewModel viewModel) {
		// Sets the company, role and tenant codes plus both own codes.
		RoleMenu entity = new RoleMenu();
		entity.setCompCode(viewModel.getCompCode());
		// The menu association is left null, so the menu is linked through menuOwnCode alone.
		entity.setMenu(null);
		// Both own codes are wrapped in new Long objects before being set.
		entity.setMenuOwnCode(new Long(viewModel.getMenuOwnCode()));
		entity.setOwnCode(new Long(viewModel.getOwnCode()));
		entity.setRoleCode(viewModel.getRoleCode());
		entity.setTenantCode(viewModel.getTenantCode());
		return entity;
	}
	

	/**
	 * GET List of RoleMenu Entity From Page of MenuPermissionViewModel
	 * 
	 * @param viewModelList
	 * @return List of RoleMenu
	 */
	public static List<RoleMenu> getListOfRoleMenu(List<MenuPermissionViewModel> viewModelList) {
		return viewModelList.stream().map(viewModel -> {
			return getRoleMenu(viewModel);
		}).collect(Collectors.toList());
	}
	
}
