/*
 * Declares the permission-allocation contract: reading, granting, updating, removing, copying and
 * changing the rights of users and roles over document masters, masters and menus. It also covers
 * approval messages and approval role lookups. Lookups take integer user, role or master codes.
 * Allocate and update methods take a view model and return one. Several removes and the copy and
 * change utilities return an int or Integer, and a few methods return boolean.
 */
package com.acme.document.service.user;

import com.acme.document.service.model.user.ChangeRightsViewModel;
import com.acme.document.service.model.user.CopyPermissionUtilityViewModel;
import com.acme.document.service.model.user.DocMasterPermissionViewModel;
import com.acme.document.service.model.user.MasterPermissionViewModel;
import com.acme.document.service.model.user.MenuPermissionViewModel;

import java.util.List;

public interface AllocationService {

	List<DocMasterPermissionViewModel> getListOfDocMasterAllocationsByUserCode(int userCode);

	/**
	 * Takes the document master type before the role code, while the master variant takes the role
	 * code first; both are ints, so the compiler cannot catch swapped arguments.
	 */
	List<DocMasterPermissionViewModel> getListOfDocMasterAllocationsByRoleCode(int docMasterType, int RoleCode);

	List<MasterPermissionViewModel> getListOfMasterAllocationsByRoleCode(int roleCode, int masterType);

	List<DocMasterPermissionViewModel> getListOfAllUsersAllocatedForDocMaster(int docMasterCode);

	List<DocMasterPermissionViewModel> getListOfAllRolesAllocatedForDocMaster(int docMasterCode);

	List<MasterPermissionViewModel> getListOfAllRolesAllocatedForMaster(int masterCode);

	List<MenuPermissionViewModel> getListOfMenuByRoleCode(int roleCode);

	DocMasterPermissionViewModel getSpecialDocMasterPermission(int authUserCode, int userCode, int docMasterCode);

	/**
	 * Takes the role code and the user code list as strings, unlike the int codes the other
	 * lookups use.
	 */
	DocMasterPermissionViewModel getRoleListOfUserForSpecialDocMasterPermission(String roleCode, String userCodeList,
			int docMasterCode, int masterCode);

	/**
	 * Parameter order is user, document master, then role.
	 */
	DocMasterPermissionViewModel getEffectiveDocMasterPermissionForUser(int userCode, int docMasterCode, int roleCode);

	MasterPermissionViewModel getMasterRolewiseRightsByMasterTypeAndRoleCode(int roleCode, int MasterCode);

	DocMasterPermissionViewModel allocateDocMasterPermissionToUser(DocMasterPermissionViewModel permissionViewModel);

	DocMasterPermissionViewModel allocateDocMasterPermissionToRole(DocMasterPermissionViewModel permissionViewModel);

	MasterPermissionViewModel allocateMasterPermissionToRole(MasterPermissionViewModel permissionViewModel);

	MenuPermissionViewModel allocateMenuPermissionToRole(MenuPermissionViewModel permissionViewModel);

	DocMasterPermissionViewModel updateDocMasterPermissionToUser(DocMasterPermissionViewModel permissionViewModel);

	DocMasterPermissionViewModel updateDocMasterPermissionToRole(DocMasterPermissionViewModel permissionViewModel);

	MasterPermissionViewModel updateMasterPermissionToRole(MasterPermissionViewModel permissionViewModel);

	boolean passAllocatedMaster(String allocatedUserCode);

	boolean passAllocatedDocument(String allocatedRoleCode);

	MenuPermissionViewModel updateMenuPermissionToRole(MenuPermissionViewModel permissionViewModel);	

	DocMasterPermissionViewModel removeDocMasterPermissionRecordOfUser(DocMasterPermissionViewModel permissionViewModel);

	/**
	 * Takes a list of document master types rather than a role code; clearing every record of one
	 * role goes through removeAllDocMasterPermissionRecordOfRole instead.
	 */
	boolean removeDocMasterPermissionRecordOfRole(List<Integer> docMasterTypesToRemoveRights);

	int removeAllDocMasterPermissionRecordOfRole(int roleCode);

	boolean getBackDatedEntryFlagFromRoleMaster(int roleCode);

	boolean removeMasterPermissionRecordOfRole(List<Integer> masterType);

	Integer removeAllMasterPermissionRecordOfRole(int roleCode);

	MenuPermissionViewModel removeMenuPermissionToRole(MenuPermissionViewModel permissionViewModel);

	List<Integer> getListOfDocMasterCodesAllocatedForUserAndCurrentRole(int loginUserCode,
			int currentRole);

	/**
	 * Copy and change utilities take a view model and return an int, for document master rights
	 * here and for master rights in the pair below.
	 */
	int copyUtilityForDocMasterRolewiseRights(CopyPermissionUtilityViewModel model);

	int changeRightsForDocMasterRolewiseRights(ChangeRightsViewModel model);

	int copyUtilityForMasterRolewiseRights(CopyPermissionUtilityViewModel model);

	int changeRightsForMasterRolewiseRights(ChangeRightsViewModel model);

	/**
	 * Approval lookups take a boxed Integer code rather than an int.
	 */
	String getDocApprovalRelatedMessage(Integer approvalCode);

	String geMasterApprovalRelatedMessage(Integer approvalCode);

	List<Integer> geFixRolesForApproval(Integer approvalCode);
}
