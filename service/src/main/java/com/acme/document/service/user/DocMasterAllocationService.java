/*
 * Declares the operations on document-master access rights, held at two levels:
 * DocMasterRolewiseRights records per role, and DocMasterRightsUserChange records per user and
 * document master. Lookups are keyed by user code, role code and document master code, and several
 * also take finYear. Both record types have add, update and delete operations, along with lookups
 * by id. Further methods resolve a user's roles and effective permission for a document master,
 * copy or change rights in bulk from view models, and report counts as int results. Two methods
 * also take an OperationType, named FromWhichForm, next to the user and document master codes.
 */
package com.acme.document.service.user;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocMasterRightsUserChange;
import com.acme.document.core.persistence.document.DocMasterRightsUserChangeId;
import com.acme.document.core.persistence.document.DocMasterRolewiseRights;
import com.acme.document.service.model.user.ChangeRightsViewModel;
import com.acme.document.service.model.user.CopyPermissionUtilityViewModel;
import com.acme.document.service.model.user.DocMasterPermissionViewModel;

import java.util.List;
import java.util.Map;

public interface DocMasterAllocationService {
    List<DocMasterRightsUserChange> getListOfDocMasterRightsUserChangeByUserCode(int userCode);
    List<DocMasterRolewiseRights> getListOfDocMasterRolewiseRightsByRoleCode(int roleCode, int finYear);
    List<DocMasterRolewiseRights> getListOfDocMasterRolewiseRightsByDocMasterCode(int docMasterCode);
    List<DocMasterRightsUserChange> getDocMasterRightsUserChangeByDocMasterCode(int docMasterCode);
    DocMasterRightsUserChange getDocMasterRightsUserChangeByUserCodeAndDocMasterCode(int userCode, int docMasterCode, int finYear);
    /**
     * Returns an int, not a rights record, and needs the caller to pass an OperationType.
     */
    int getDocMasterRightsByRoleCode(int userCode, int docMasterCode, OperationType FromWhichForm);
    List<Map<String, Object>> getRoleListOfUser(int userCode, int finYear,  OperationType FromWhichForm);
    DocMasterRolewiseRights getByDocMasterRolewiseRightsId(Integer id);
    DocMasterPermissionViewModel getEffectiveDocMasterPermission(int userCode, int docMasterCode, int finYear);
    DocMasterRolewiseRights addDocMasterRolewiseRights(DocMasterRolewiseRights docMasterRolewiseRights);
    DocMasterRolewiseRights updateDocMasterRolewiseRights(DocMasterRolewiseRights docMasterRolewiseRights);
    boolean passAllocatedDocumentOfRole(String approvalDetails);
    boolean deleteDocMasterRolewiseRights(DocMasterRolewiseRights docMasterRolewiseRights);
    int deleteAllDocMasterRolewiseRights(int roleCode);
    boolean getBackDatedEntryFlagByRole(int roleCode);
    DocMasterRightsUserChange getDocMasterRightsUserChangeById(DocMasterRightsUserChangeId docMasterRightsUserChangeId);
    DocMasterRightsUserChange addDocMasterRightsUserChange(DocMasterRightsUserChange docMasterRightsUserChange);
    DocMasterRightsUserChange updateDocMasterRightsUserChange(DocMasterRightsUserChange docMasterRightsUserChange);
    DocMasterRightsUserChange deleteDocMasterRightsUserChange(DocMasterRightsUserChange docMasterRightsUserChange);
    List<Integer> getListOfDocMasterCodesAllocatedForUserAndCurrentRole(int userCode, int finYear);
    List<DocMasterRightsUserChange> getListOfValidDocMasterRightsUserChangeByUserCode(int userCode, int finYear);
    List<DocMasterRolewiseRights> getListOfValidDocMasterRolewiseRightsByRoleCode(int roleCode);
    DocMasterRolewiseRights getDocMasterRolewiseRightsByRoleCodeDocMasterCode(int role_Code,int docMasterCode);
    /**
     * The bulk copy and change operations return an int rather than the records they touch.
     */
    int copyUtilityForDocMasterRolewiseRights(CopyPermissionUtilityViewModel model);
    int changeRightsForDocMasterRolewiseRights(ChangeRightsViewModel model);
    String getWhichRolesNotApprovalAllocatedDocument(Integer docMasterCode);
}
