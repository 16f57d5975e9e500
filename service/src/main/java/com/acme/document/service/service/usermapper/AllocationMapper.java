package com.acme.document.service.service.usermapper;

import com.acme.document.core.persistence.document.DocMasterRightsUserChange;
import com.acme.document.core.persistence.document.DocMasterRightsUserChangeId;
import com.acme.document.core.persistence.document.DocMasterRolewiseRights;
import com.acme.document.core.persistence.master.MasterRolewiseRights;
import com.acme.document.service.model.user.PermissionViewModel;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Static mappers between the shared PermissionViewModel and three entity types. Because one view
 * model serves all three, its resource code lands in masterType or documentMasterCode depending on
 * the target entity.
 */
public class AllocationMapper {
	/**
	 * GET Permission ViewModelBy Role
	 * 
	 * @param entity
	 * @return PermissionViewModel
	 */
	public static PermissionViewModel getPermissionViewModel(MasterRolewiseRights entity) {
		// The PermissionViewModel constructor is overloaded, and Java picks the overload from the
		// static type of the argument.
		return new PermissionViewModel(entity);
	}

	/**
	 * GET List Of Permission ViewModel By Roles
	 * 
	 * @param entityList
	 * @return List of PermissionViewModel
	 */
	public static List<PermissionViewModel> getListOfPermissionViewModel(List<MasterRolewiseRights> entityList) {
		// The result keeps input order, and an empty list gives an empty list. A null list throws
		// NullPointerException at stream().
		return entityList.stream().map(entity -> {
			return getPermissionViewModel(entity);
		}).collect(Collectors.toList());
	}

	/**
	 * GET MasterRolewiseRights Entity From PermissionViewModel
	 * 
	 * @param viewModel
	 * @return MasterRolewiseRights
	 */
	public static MasterRolewiseRights getMasterRolewiseRights(PermissionViewModel viewModel) {
		// Copies the five allow flags plus the codes. The resource code becomes masterType and the
		// role allocation own code becomes ownCode. Fields not set here keep the entity's
		// defaults.
		MasterRolewiseRights entity = new MasterRolewiseRights();
		entity.setAllowToAdd(viewModel.isAdd());
		entity.setAllowToCancel(viewModel.isCancel());
		entity.setAllowToChange(viewModel.isChange());
		entity.setAllowToRemove(viewModel.isRemove());
		entity.setAllowToRestore(viewModel.isRestore());
		entity.setCompCode(viewModel.getCompCode());
		entity.setMasterType(viewModel.getResourceCode());
		entity.setOwnCode(viewModel.getRoleAllocationOwnCode());
		entity.setRoleCode(viewModel.getRoleCode());
		return entity;
	}

	/**
	 * GET List of MasterRolewiseRights Entity From Page of PermissionViewModel
	 * 
	 * @param viewModelList
	 * @return List of MasterRolewiseRights
	 */
	public static List<MasterRolewiseRights> getListOfMasterRolewiseRights(List<PermissionViewModel> viewModelList) {
		// The result keeps input order. A null list throws NullPointerException.
		return viewModelList.stream().map(vm -> getMasterRolewiseRights(vm)).collect(Collectors.toList());
	}

	/**
	 * GET DocsMaster Permission ViewModelBy Role
	 * 
	 * @param entity
	 * @return PermissionViewModel
	 */
	public static PermissionViewModel getDocMasterPermissionViewModel(DocMasterRolewiseRights entity) {
		return new PermissionViewModel(entity);
	}

	/**
	 * GET DocsMaster List Of Permission ViewModel By Roles
	 * 
	 * @param entityList
	 * @return List of PermissionViewModel
	 */
	public static List<PermissionViewModel> getListOfDocMasterPermissionViewModelByRole(
			List<DocMasterRolewiseRights> entityList) {
		// Calling the constructor directly gives the same result as
		// getDocMasterPermissionViewModel for this entity type.
		return entityList.stream().map(entity -> {
			return new PermissionViewModel(entity);
		}).collect(Collectors.toList());
	}

	/**
	 * GET Doc Master RolewiseRights Entity From PermissionViewModel
	 * 
	 * @param viewModel
	 * @return DocMasterRolewiseRights
	 */
	public static DocMasterRolewiseRights getDocMasterRolewiseRights(PermissionViewModel viewModel) {
		// The resource code becomes documentMasterCode and the role allocation own code becomes
		// ownCode. The company code is not copied into this entity.
		DocMasterRolewiseRights entity = new DocMasterRolewiseRights();
		entity.setAllowBackDatedOperations(viewModel.isBackDatedOperations());
		entity.setAllowToAdd(viewModel.isAdd());
		entity.setAllowToCancel(viewModel.isCancel());
		entity.setAllowToChange(viewModel.isChange());
		entity.setAllowToChangeAfterPrint(viewModel.isChangeAfterPrint());
		entity.setAllowToPrint(viewModel.isPrint());
		entity.setAllowToRemove(viewModel.isRemove());
		entity.setAllowToReprint(viewModel.isReprint());
		entity.setAllowToRestore(viewModel.isRestore());
		entity.setDocumentMasterCode(viewModel.getResourceCode());
		entity.setOwnCode(viewModel.getRoleAllocationOwnCode());
		entity.setRoleCode(viewModel.getRoleCode());
		return entity;
	}

	/**
	 * GET List of DocMaster RolewiseRights Entity From Page of PermissionViewModel
	 * 
	 * @param viewModelList
	 * @return List of DocMasterRolewiseRights
	 */
	public static List<DocMasterRolewiseRights> getListOfDocMasterRolewiseRights(
			List<PermissionViewModel> viewModelList) {
		return viewModelList.stream().map(vm -> getDocMasterRolewiseRights(vm)).collect(Collectors.toList());
	}

	/**
	 * Conver DocMasterRightsUserChange to PermissionViewModel 
	 * 
	 * @param entity
	 * @return PermissionViewModel
	 */
	public static PermissionViewModel getDocMasterPermissionViewModel(DocMasterRightsUserChange entity) {
		return new PermissionViewModel(entity);
	}

	/**
	 * Conver List of DocMasterRightsUserChange to List of  PermissionViewModel 
	 * @param entityList
	 * @return List of PermissionViewModel
	 */
	public static List<PermissionViewModel> getListOfDocMasterPermissionViewModelByUser(
			List<DocMasterRightsUserChange> entityList) {
		// The element type DocMasterRightsUserChange selects that constructor overload, not the
		// role-wise one.
		return entityList.stream().map(entity -> {
			return new PermissionViewModel(entity);
		}).collect(Collectors.toList());
	}

	/**
	 * User-level rights. The role allocation own code and the user code go into a composite id
	 * instead of plain fields, and the role code is not carried over.
	 */
	public static DocMasterRightsUserChange getDocMasterRightsUserChange(PermissionViewModel viewModel) {
		DocMasterRightsUserChange entity = new DocMasterRightsUserChange();
		entity.setAllowBackDatedOperations(viewModel.isBackDatedOperations());
		entity.setAllowToAdd(viewModel.isAdd());
		entity.setAllowToCancel(viewModel.isCancel());
		entity.setAllowToChange(viewModel.isChange());
		entity.setAllowToChangeAfterPrint(viewModel.isChangeAfterPrint());
		entity.setAllowToPrint(viewModel.isPrint());
		entity.setAllowToRemove(viewModel.isRemove());
		entity.setAllowToReprint(viewModel.isReprint());
		entity.setAllowToRestore(viewModel.isRestore());
		entity.setDocumentMasterCode(viewModel.getResourceCode());
		// A fresh key is built on each call, pairing the allocation own code with the user code.
		DocMasterRightsUserChangeId id = new DocMasterRightsUserChangeId();
		id.setRoleAllocationOwnCode(viewModel.getRoleAllocationOwnCode());
		id.setUserCode(viewModel.getUserCode());
		entity.setId(id);
		return entity;
	}

	public static List<DocMasterRightsUserChange> getListOfDocMasterRightsUserChange(
			List<PermissionViewModel> viewModelList) {
		// The result keeps input order. A null list throws NullPointerException.
		return viewModelList.stream().map(vm -> getDocMasterRightsUserChange(vm)).collect(Collectors.toList());
	}
}
