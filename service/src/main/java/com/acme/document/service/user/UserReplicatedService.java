/*
 * Declares read operations over replicated user data. It covers user lists with details,
 * per-role-type listings and searches with their counts, role lookups by designation, filters by
 * location, designation, user code or role code, and branch and approval lookups for users. Most
 * results are lists of maps, one map per row, and a few methods return view models, counts or
 * strings. Only the contract is shown; an implementation defines the map keys.
 */
package com.acme.document.service.user;

import com.acme.common.service.model.user.UserSelectionListViewModel;
import com.acme.common.service.model.user.userSelectionListInputViewModel;
import com.acme.document.service.model.user.UserRoleViewModel;

import java.util.List;
import java.util.Map;

public interface UserReplicatedService {
	
	public List<Map<String, Object>> getListOfUsersWithDetails();
	public List<UserRoleViewModel> getListOfAllUserRolesDetailsLocLookup(int tenantCode, int compCode, int userCode);
	public List<Map<String, Object>> getListOfUsersWithDetailsRoleTypeWise(int roleType);
	public Map<String, Object> getUserWithDetailsById(int userCode);
	public int getDocumentMasterAuditTrailCount(int tableId);
	int getTotalUserCount(int roleType);
	public List<Map<String, Object>> getListOfAllRolesForDesignation(
			int designationCode);
	/**
	 * Filters combine a name, location, designation and user-code lists, and status flags, and
	 * maxRows caps the number of returned rows.
	 */
	public List<Map<String, Object>> getListOfUsersWithDetailsRoleTypeWiseSearch(
			int roleType, String userfullName, List<Integer> filterByLocation,
			List<Integer> filterByDesignation, List<Integer> userCodesList,
			boolean filterOptionIsActive, boolean filterOptionIsLocked,
			boolean filterOptionIsDeleted, boolean filterOptionIsApproved,
			boolean filterOptionIsAllowBackDated,
			boolean filterOptionIsAllowPrevyear,
			boolean filterOptionisTerminated, int maxRows);
	
	/**
	 * The count variant takes no allow-previous-year, terminated or max-rows arguments, so it is
	 * given only the other filters.
	 */
	public int getCountOfListOfUsersWithDetailsRoleTypeWiseSearch(int roleType,
			String userfullName, List<Integer> locationCodesList,
			List<Integer> designationCodesList, List<Integer> userCodesList,
			boolean filterOptionIsActive, boolean filterOptionIsLocked,
			boolean filterOptionIsDeleted, boolean filterOptionIsApproved,
			boolean filterOptionIsAllowBackDated);

	public List<UserSelectionListViewModel> getUsersList(
			userSelectionListInputViewModel userSelectionListInputViewModel);
	
	public List<Map<String, Object>> getUserRoleLocationFiltered(List<Integer> filterByLocation,
			List<Integer> filterByDesignation, List<Integer> userCodesList);
	
	public List<Map<String, Object>> getUserLoginFilteredByUserCode(
			List<Integer> userCodesList);
	
	public List<Map<String, Object>> getUserLoginFilteredByUserCodeLocationCode(
			List<Integer> filterByLocation, List<Integer> userCodesList);
	
	public List<Map<String, Object>> getUserLoginFilteredByRoleCodeLocationCode(
			List<Integer> filterByLocation, List<Integer> rolecodesList);
	
	public List<Map<String, Object>> getUserLoginFilteredByRoleCode(
			List<Integer> rolecodeList);
	
	/**
	 * Takes no arguments, so an implementation must resolve the user from its own context.
	 */
	public int getUserBranchCode();
	public String getUserApprovalStatus(Integer entityCode);
	public List<Map<String,Object>> getNotApprovalListOfUsers();


	
}
