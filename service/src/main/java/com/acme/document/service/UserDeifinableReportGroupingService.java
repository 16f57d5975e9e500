package com.acme.document.service;

import com.acme.document.core.persistence.document.UdrRolewiseRights;
import com.acme.document.service.model.document.UdrRolewiseRightsViewModel;

import java.util.List;
import java.util.Map;

public interface UserDeifinableReportGroupingService {

	/**
	 * To get list of all active user definable report group
	 */
	public List<Map<String, Object>> getListOfUserDefinableReportGroups();

	/**
	 * To get list of user definable report group rolewise rights according to role
	 */
	public List<UdrRolewiseRightsViewModel> getListOfReportGroupRolewiseRightsByRoleCode(int roleCode, int tenantCode);

	/**
	 * To remove report group permission record for role
	 */
	public UdrRolewiseRightsViewModel removeUdrGroupPermissionRecordForRole(UdrRolewiseRightsViewModel permission);

	/**
	 * To delete udr rolewise rights
	 */
	public UdrRolewiseRights deleteUdrRolewiseRights(UdrRolewiseRights udrRolewiseRights);

	/**
	 * To remove all udr report group permission record of role
	 */
	public int removeAllUdrReportGroupPermissionRecordOfRole(Integer currentReportGroupCode);

	/**
	 * To update report group permission for role
	 */
	public UdrRolewiseRightsViewModel updateReportGroupPermissionRecordForRole(
			UdrRolewiseRightsViewModel udrRolewiseRightsModel);

	/**
	 * To pass report group allocated for role
	 */
	public boolean passAllocatedReportGroupForRole(String currentReportGroupCode);

	/**
	 * To get single record of user definable report group permission for user
	 */
	public UdrRolewiseRightsViewModel getSingleReportGroupPermissionForUser(Integer userCode, Integer roleCode,
			Integer docOwncode);

	/**
	 * To allocate report group permission to role
	 */
	public UdrRolewiseRightsViewModel allocateReportGroupPermissionToRole(
			UdrRolewiseRightsViewModel udrRolewiseRightsModel);

}
