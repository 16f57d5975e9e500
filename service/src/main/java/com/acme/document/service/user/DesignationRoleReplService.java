/*
 * Declares lookups over designation and role pairings that return either raw column maps or
 * DesignationRoleDetailViewModel lists. Some lookups are narrowed by a designation or role filter
 * string or by a designation code, and one returns a count keyed by a designation code and a role
 * code.
 */
package com.acme.document.service.user;

import com.acme.document.service.model.user.DesignationRoleDetailViewModel;

import java.util.List;
import java.util.Map;

public interface DesignationRoleReplService {
    List<Map<String, Object>> getDesignationsRoleList();
    List<Map<String, Object>> getAllDistinctListOfDesignationRole();
    List<DesignationRoleDetailViewModel> getAllDistinctListOfDesignationWithRoleList();
    List<DesignationRoleDetailViewModel> getListOfDesignationRoleUsingDesignationFilter(String designationFilter);
    List<DesignationRoleDetailViewModel> getListOfDesignationRoleUsingRoleFilter(String roleFilter);

    /**
     * Takes both codes together and returns a plain int rather than a list.
     */
    int getCountOfDesignatedRoleUserCount(int designationCode, int roleCode);
    List<DesignationRoleDetailViewModel> getDesignationWithRoleList(int designationCode);
    List<DesignationRoleDetailViewModel> getAllAssignedNonAssignedDesignationWithRoleList();
    List<DesignationRoleDetailViewModel> getListOfAllDesignationRoleUsingDesignationFilter(String designationFilter);
    List<DesignationRoleDetailViewModel> getListOfAllDesignationRoleUsingRoleFilter(String roleFilter);
}
