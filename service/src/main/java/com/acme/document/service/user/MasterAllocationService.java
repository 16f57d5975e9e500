/*
 * Declares the operations on role-wise master rights (MasterRolewiseRights): lookup by master code
 * or by role and master type, add, update and delete, bulk delete by master type, and list
 * queries. It also declares a copy utility and a change-rights utility, each driven by a view
 * model and returning an int. Only the contract is shown here; an implementation decides storage
 * and the meaning of the returned values.
 */
package com.acme.document.service.user;

import com.acme.document.core.persistence.master.MasterRolewiseRights;
import com.acme.document.service.model.user.ChangeRightsViewModel;
import com.acme.document.service.model.user.CopyPermissionUtilityViewModel;

import java.util.List;

public interface MasterAllocationService {

	public MasterRolewiseRights getMasterRolewiseRightsById(Integer masterCode);

	/**
	 * Parameters come role code first, then master type, the reverse of the order in the method
	 * name.
	 */
	public MasterRolewiseRights getMasterRolewiseRightsByMasterTypeAndRoleCode(Integer roleCode, int masterType);

	public MasterRolewiseRights addMasterRolewiseRights(MasterRolewiseRights mrr);

	public MasterRolewiseRights updateMasterRolewiseRights(MasterRolewiseRights mrr);

	/**
	 * Takes the role code as a String, while the other role-based methods take it as an int or
	 * Integer.
	 */
	public boolean passAllocatedMasterOfRole(String roleCode);

	public boolean deleteMasterRolewiseRights(MasterRolewiseRights mrr);

	public Integer deleteAllMasterRolewiseRights(int masterType);

	public List<MasterRolewiseRights> getListOfMasterRolewiseRightsByRoleId(int roleCode, int masterType);

	public List<MasterRolewiseRights> getListOfMasterRolewiseRightsForMasterType(int masterType);

	public List<Object[]> getAllMasterDefinationForSelectedRole();

	public int copyUtilityForMasterRolewiseRights(
			CopyPermissionUtilityViewModel copyPermissionUtilityViewModel);

	public int changeRightsForMasterRolewiseRights(
			ChangeRightsViewModel ChangeRightsViewModel);


	public String getWhichRolesNotApprovalAllocatedMaster(Integer masterCode);

}
