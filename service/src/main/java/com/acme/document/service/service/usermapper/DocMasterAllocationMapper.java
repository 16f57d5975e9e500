/*
 * Converts document-master permission records between persistence entities and
 * DocMasterPermissionViewModel, in both directions, at two levels: per-user rights
 * (DocMasterRightsUserChange) and per-role rights (DocMasterRolewiseRights). Each direction has a
 * single-item method and a list method. The list methods map each element through a stream and
 * keep the input order. All methods are static and share no state, so call order does not matter.
 * The role-level mapping copies more fields than the user-level mapping, including extra
 * permission flags and the pass approval details.
 */
package com.acme.document.service.service.usermapper;

import com.acme.document.core.persistence.document.DocMasterRightsUserChange;
import com.acme.document.core.persistence.document.DocMasterRightsUserChangeId;
import com.acme.document.core.persistence.document.DocMasterRolewiseRights;
import com.acme.document.service.model.user.DocMasterPermissionViewModel;

import java.util.List;
import java.util.stream.Collectors;

/**
 * This class is use as Mapper for Document Master Allocation
 */
public class DocMasterAllocationMapper {
	/**
	 * GET DocMasterPermissionViewModel By User
	 * 
	 * @param entity
	 * @return DocMasterPermissionViewModel
	 */
	public static DocMasterPermissionViewModel getDocMasterPermissionViewModel(DocMasterRightsUserChange entity) {
		// A null entity gives a null view model rather than a call to the view-model constructor.
		if (entity == null) {
			return null;
		} else {
			return new DocMasterPermissionViewModel(entity);
		}
	}

	/**
	 * GET List of DocMasterPermissionViewModel By User
	 * 
	 * @param entityList
	 * @return List<DocMasterPermissionViewModel>
	 */
	public static List<DocMasterPermissionViewModel> getListOfDocMasterPermissionViewModelByUser(
			List<DocMasterRightsUserChange> entityList) {

		// Builds each view model directly rather than through the null-checking single-entity
		// method above. An empty input list yields an empty list.
		return entityList.stream().map(entity -> {
			return new DocMasterPermissionViewModel(entity);
		}).collect(Collectors.toList());

	}

	/**
	 * Converts DocMasterPermissionViewModel to DocMasterRightsUserChange Entity
	 * 
	 * @param viewModel
	 * @return DocMasterRightsUserChange
	 */
	public static DocMasterRightsUserChange getDocMasterRightsUserChange(DocMasterPermissionViewModel viewModel) {

		// Only the nine permission flags, the document master code and the composite id are set
		// here. Any other entity field keeps whatever value a new entity starts with.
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
		// The document master code is stored on the entity itself and is not part of the composite
		// id built below.
		entity.setDocumentMasterCode(viewModel.getDocumentMasterCode());
		// The composite key holds the role allocation own code and the user code. Two view models
		// with the same pair therefore map to entities with equal key values.
		DocMasterRightsUserChangeId id = new DocMasterRightsUserChangeId();
		id.setRoleAllocationOwnCode(viewModel.getRoleAllocationOwnCode());
		id.setUserCode(viewModel.getUserCode());
		entity.setId(id);
		return entity;
	}

	/**
	 * Converts DocMasterPermissionViewModel to List of DocMasterRightsUserChange
	 * Entity
	 * 
	 * @param viewModelList
	 * @return List<DocMasterRightsUserChange>
	 */
	public static List<DocMasterRightsUserChange> getListOfDocMasterRightsUserChange(
			List<DocMasterPermissionViewModel> viewModelList) {
		// Each view model is converted by getDocMasterRightsUserChange, and the result keeps the
		// input order.
		return viewModelList.stream().map(vm -> getDocMasterRightsUserChange(vm)).collect(Collectors.toList());
	}

	/**
	 * GET DocMasterPermissionViewModel By Role
	 * 
	 * @param entity
	 * @return DocMasterPermissionViewModel
	 */
	public static DocMasterPermissionViewModel getDocMasterPermissionViewModel(DocMasterRolewiseRights entity) {
		// Unlike the user-level overload, this one has no null check and always calls the
		// constructor.
		return new DocMasterPermissionViewModel(entity);
	}

	/**
	 * GET DocMaster List Of Permission ViewModel By Roles
	 * 
	 * @param entityList
	 * @return List of DocMasterPermissionViewModel
	 */
	public static List<DocMasterPermissionViewModel> getListOfDocMasterPermissionViewModelByRole(
			List<DocMasterRolewiseRights> entityList) {
		return entityList.stream().map(entity -> {
			return new DocMasterPermissionViewModel(entity);
		}).collect(Collectors.toList());
	}

	/**
	 * GET DocMaster RolewiseRights Entity From DocMasterPermissionViewModel
	 * 
	 * @param viewModel
	 * @return DocMasterRolewiseRights
	 */
	public static DocMasterRolewiseRights getDocMasterRolewiseRights(DocMasterPermissionViewModel viewModel) {
		// Sets the same nine flags as the user-level mapping, then adds role-only fields below.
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
		// These four permission flags are copied only in the role-wise direction; the user-level
		// entity mapping does not set them.
		entity.setAllowToAccessibility(viewModel.isAccessibility());
		entity.setAllowToAskCredential(viewModel.isAskCredential());
		entity.setAllowToDeleteAfterPrint(viewModel.isDeleteAfterPrint());
		entity.setAllowDocBrowse(viewModel.isAllowDocBrowse());
		// Copies the pass status and both approval slots, each a passer log code plus a time,
		// exactly as the view model holds them.
		entity.setIsPassed(viewModel.isIsPassed());
		entity.setPassedByLogCode1(viewModel.getPassedByLogCode1());
		entity.setDateTimeOfPassed1(viewModel.getDateTimeOfPassed1());
		entity.setPassedByLogCode2(viewModel.getPassedByLogCode2());
		entity.setDateTimeOfPassed2(viewModel.getDateTimeOfPassed2());
		entity.setDocumentMasterCode(viewModel.getDocumentMasterCode());
		// The role allocation own code becomes the entity's own code here. The user-level mapping
		// puts it inside the composite id instead.
		entity.setOwnCode(viewModel.getRoleAllocationOwnCode());
		entity.setRoleCode(viewModel.getRoleCode());
		return entity;
	}

	/**
	 * GET List of DocMaster RolewiseRights Entity From Page of
	 * DocMasterPermissionViewModel
	 * 
	 * @param viewModelList
	 * @return List of DocMasterRolewiseRights
	 */
	public static List<DocMasterRolewiseRights> getListOfDocMasterRolewiseRights(
			List<DocMasterPermissionViewModel> viewModelList) {
		return viewModelList.stream().map(vm -> getDocMasterRolewiseRights(vm)).collect(Collectors.toList());
	}
	
}
