/*
 * Collects document-master permission flags for either a role or a single user, along with display
 * fields such as role name, description and an accessibility label. Three constructors fill it
 * from a role-wise rights entity, a user-change rights entity or another instance. The role-wise
 * path sets roleWise true and userCode -1, while the other two set roleWise false and roleCode -1,
 * so those fields tell which kind of record it holds. The remaining setters store values
 * unchanged, and any field a constructor does not copy keeps its default of false, 0 or null.
 */
package com.acme.document.service.model.user;

import com.acme.document.core.persistence.document.DocMasterRightsUserChange;
import com.acme.document.core.persistence.document.DocMasterRolewiseRights;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

public class DocMasterPermissionViewModel {

	private int documentMasterCode;

	private String docMasterDescription;

	private int userCode;
	private int roleCode;
	
	private int roleIdentity;
	/**
	 * roleList, defaultRole and errorCode are set by none of the constructors, so they stay null
	 * or 0 until their setters run.
	 */
	private List<Map<String, Object>> roleList;

	private int defaultRole;
	
	private boolean roleWise;

	private boolean	add;	
	private boolean	change;	
	private boolean	remove;
	private boolean	changeAfterPrint;
	private boolean	backDatedOperations;
	private boolean	print;
	private boolean	reprint;
	private boolean	cancel;
	private boolean	restore;
	private boolean	accessibility;
	private boolean	askCredential;
	private boolean	deleteAfterPrint;
	private boolean allowDocBrowse;
	private boolean isPassed;
	
	/**
	 * Derived only in the role-wise constructor from the accessibility flag, and the other
	 * constructors leave it null. setAccessibility does not update it, so the label can drift from
	 * the flag after construction.
	 */
	private String accessibilityStr;
	
	private String roleName;
	
	private int passedByLogCode1;
	private LocalDateTime dateTimeOfPassed1;
	private int passedByLogCode2;
	private LocalDateTime dateTimeOfPassed2;
	
	private int errorCode;
	/**
	 * roleAllocationOwnCode is filled from the role-wise entity's own code, while
	 * userAllocationOwnCode is set by no constructor here.
	 */
	private int roleAllocationOwnCode;
	private int userAllocationOwnCode;

	public int getDocumentMasterCode() {
		return documentMasterCode;
	}

	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	public String getDocMasterDescription() {
		return docMasterDescription;
	}

	public void setDocMasterDescription(String docMasterDescription) {
		this.docMasterDescription = docMasterDescription;
	}

	public int getUserCode() {
		return userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	public int getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}

	public boolean isRoleWise() {
		return roleWise;
	}

	public void setRoleWise(boolean roleWise) {
		this.roleWise = roleWise;
	}

	public boolean isAdd() {
		return add;
	}

	public void setAdd(boolean add) {
		this.add = add;
	}

	public boolean isChange() {
		return change;
	}

	public void setChange(boolean change) {
		this.change = change;
	}

	public boolean isRemove() {
		return remove;
	}

	public void setRemove(boolean remove) {
		this.remove = remove;
	}

	public boolean isChangeAfterPrint() {
		return changeAfterPrint;
	}

	public void setChangeAfterPrint(boolean changeAfterPrint) {
		this.changeAfterPrint = changeAfterPrint;
	}

	public boolean isBackDatedOperations() {
		return backDatedOperations;
	}

	public void setBackDatedOperations(boolean backDatedOperations) {
		this.backDatedOperations = backDatedOperations;
	}

	public boolean isPrint() {
		return print;
	}

	public void setPrint(boolean print) {
		this.print = print;
	}

	public boolean isReprint() {
		return reprint;
	}

	public void setReprint(boolean reprint) {
		this.reprint = reprint;
	}

	public boolean isCancel() {
		return cancel;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}

	public boolean isRestore() {
		return restore;
	}

	public boolean isAccessibility() {
		return accessibility;
	}

	public boolean isAskCredential() {
		return askCredential;
	}

	public void setRestore(boolean restore) {
		this.restore = restore;
	}

	public void setAccessibility(boolean accessibility) {
		this.accessibility = accessibility;
	}

	public void setAskCredential(boolean askCredential) {
		this.askCredential = askCredential;
	}

	public boolean isDeleteAfterPrint() {
		return deleteAfterPrint;
	}

	public void setDeleteAfterPrint(boolean deleteAfterPrint) {
		this.deleteAfterPrint = deleteAfterPrint;
	}

	public String getAccessibilityStr() {
		return accessibilityStr;
	}

	public void setAccessibilityStr(String accessibilityStr) {
		this.accessibilityStr = accessibilityStr;
	}

	public boolean isIsPassed() {
		return isPassed;
	}

	public void setPassed(boolean isPassed) {
		this.isPassed = isPassed;
	}

	public int getPassedByLogCode1() {
		return passedByLogCode1;
	}

	public void setPassedByLogCode1(int passedByLogCode1) {
		this.passedByLogCode1 = passedByLogCode1;
	}

	public int getPassedByLogCode2() {
		return passedByLogCode2;
	}

	public void setPassedByLogCode2(int passedByLogCode2) {
		this.passedByLogCode2 = passedByLogCode2;
	}

	public LocalDateTime getDateTimeOfPassed1() {
		return dateTimeOfPassed1;
	}

	public void setDateTimeOfPassed1(LocalDateTime dateTimeOfPassed1) {
		this.dateTimeOfPassed1 = dateTimeOfPassed1;
	}

	public LocalDateTime getDateTimeOfPassed2() {
		return dateTimeOfPassed2;
	}

	public void setDateTimeOfPassed2(LocalDateTime dateTimeOfPassed2) {
		this.dateTimeOfPassed2 = dateTimeOfPassed2;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public List<Map<String, Object>> getRoleList() {
		return roleList;
	}

	public void setRoleList(List<Map<String, Object>> roleList) {
		this.roleList = roleList;
	}

	public int getDefaultRole() {
		return defaultRole;
	}

	public void setDefaultRole(int defaultRole) {
		this.defaultRole = defaultRole;
	}

	public int getRoleAllocationOwnCode() {
		return roleAllocationOwnCode;
	}

	public void setRoleAllocationOwnCode(int roleAllocationOwnCode) {
		this.roleAllocationOwnCode = roleAllocationOwnCode;
	}

	public int getUserAllocationOwnCode() {
		return userAllocationOwnCode;
	}

	public void setUserAllocationOwnCode(int userAllocationOwnCode) {
		this.userAllocationOwnCode = userAllocationOwnCode;
	}
	
	/**
	 * Leaves every field at its default, with flags false and roleCode and userCode both 0, so
	 * neither -1 marker used by the other constructors is set.
	 */
	public DocMasterPermissionViewModel() {
		
	}
	
	public int getRoleIdentity() {
		return roleIdentity;
	}
	public void setRoleIdentity(int roleIdentity) {
		this.roleIdentity = roleIdentity;
	}
	
	public boolean isAllowDocBrowse() {
		return allowDocBrowse;
	}

	public void setAllowDocBrowse(boolean allowDocBrowse) {
		this.allowDocBrowse = allowDocBrowse;
	}

	/**
	 * Requires a non-null entity, since its getters are called directly. Copies all thirteen
	 * permission flags and the passed flag, then the two log pairs, then the identity and display
	 * fields.
	 */
	public DocMasterPermissionViewModel(DocMasterRolewiseRights entity) {
		
		
		this.setBackDatedOperations(entity.isAllowBackDatedOperations());
		this.setAdd(entity.isAllowToAdd());
		this.setCancel(entity.isAllowToCancel());
		this.setChange(entity.isAllowToChange());
		this.setChangeAfterPrint(entity.isAllowToChangeAfterPrint());
		this.setPrint(entity.isAllowToPrint());
		this.setRemove(entity.isAllowToRemove());
		this.setReprint(entity.isAllowToReprint());
		this.setRestore(entity.isAllowToRestore());
		this.setAccessibility(entity.isAllowToAccessibility());
		this.setAskCredential(entity.isAllowToAskCredential());
		this.setAllowDocBrowse(entity.isAllowDocBrowse());
		this.setDeleteAfterPrint(entity.isAllowToDeleteAfterPrint());
		this.setPassed(entity.isIsPassed());
		// The entity's log codes are boxed values unboxed into int setters here. A null log code
		// is skipped and leaves the field at 0.
		if(entity.getPassedByLogCode1()!=null)
			this.setPassedByLogCode1(entity.getPassedByLogCode1());
		this.setDateTimeOfPassed1(entity.getDateTimeOfPassed1());
		if(entity.getPassedByLogCode2()!=null)
			this.setPassedByLogCode2(entity.getPassedByLogCode2());
		this.setDateTimeOfPassed2(entity.getDateTimeOfPassed2());
		
		
		// When both the code and the timestamp of a pair are present, they are written again
		// together, and the fields end with the same values they had after the lines above.
		if(entity.getPassedByLogCode1()!=null && entity.getDateTimeOfPassed1()!=null) {
			this.setPassedByLogCode1(entity.getPassedByLogCode1());
			this.setDateTimeOfPassed1(entity.getDateTimeOfPassed1());
		}		
		if(entity.getPassedByLogCode2()!=null && entity.getDateTimeOfPassed2()!=null) {
			this.setPassedByLogCode2(entity.getPassedByLogCode2());
			this.setDateTimeOfPassed2(entity.getDateTimeOfPassed2());
		}
		
		
		this.setDocumentMasterCode(entity.getDocumentMasterCode());
		this.setRoleCode(entity.getRoleCode());
		// roleWise true with userCode -1 marks this as a role record. The user-change and copy
		// constructors use the reverse, roleCode -1 with roleWise false.
		this.setRoleWise(true);
		this.setUserCode(-1);
		
		this.setRoleName(entity.getRoleName());
		this.setRoleAllocationOwnCode(entity.getOwnCode());
		this.setDocMasterDescription(entity.getDocMasterDescription());
		this.setRoleIdentity(entity.getRoleIdentity());
		// A true flag yields the label Public and a false flag yields Private, and the label is
		// fixed here rather than recomputed later.
		if(entity.isAllowToAccessibility())
			this.setAccessibilityStr("Public");
		else
			this.setAccessibilityStr("Private");
	}
	
	/**
	 * Copies only the nine flags from backdated operations through restore. Accessibility,
	 * askCredential, allowDocBrowse, deleteAfterPrint, the passed flag, the log pairs and all
	 * display fields keep their defaults. entity.getId() is dereferenced, so the entity and its id
	 * must both be non-null.
	 */
	public DocMasterPermissionViewModel(DocMasterRightsUserChange entity) {
		this.setBackDatedOperations(entity.isAllowBackDatedOperations());
		this.setAdd(entity.isAllowToAdd());
		this.setCancel(entity.isAllowToCancel());
		this.setChange(entity.isAllowToChange());
		this.setChangeAfterPrint(entity.isAllowToChangeAfterPrint());
		this.setPrint(entity.isAllowToPrint());
		this.setRemove(entity.isAllowToRemove());
		this.setReprint(entity.isAllowToReprint());
		this.setRestore(entity.isAllowToRestore());
		this.setDocumentMasterCode(entity.getDocumentMasterCode());
		this.setRoleCode(-1);
		this.setRoleWise(false);
		this.setUserCode(entity.getId().getUserCode());
	}
	
	/**
	 * Builds a user-wise copy of vm, copying its flags, passed data, document code, userCode and
	 * roleIdentity. roleCode is forced to -1 and roleWise to false even when vm was role-wise, so
	 * a role-wise source yields both userCode -1 and roleCode -1. Description, role name,
	 * accessibility label, role list, default role, error code and allocation codes are not
	 * copied. LocalDateTime is immutable, so sharing the timestamps links no state between the two
	 * instances.
	 */
	public DocMasterPermissionViewModel(DocMasterPermissionViewModel vm) {
		this.setBackDatedOperations(vm.isBackDatedOperations());
		this.setAdd(vm.isAdd());
		this.setCancel(vm.isCancel());
		this.setChange(vm.isChange());
		this.setChangeAfterPrint(vm.isChangeAfterPrint());
		this.setPrint(vm.isPrint());
		this.setRemove(vm.isRemove());
		this.setReprint(vm.isReprint());
		this.setRestore(vm.isRestore());
		this.setAccessibility(vm.isAccessibility());
		this.setAskCredential(vm.isAskCredential());
		this.setDeleteAfterPrint(vm.isDeleteAfterPrint());
		this.setAllowDocBrowse(vm.isAllowDocBrowse());
		this.setPassed(vm.isIsPassed());
		this.setPassedByLogCode1(vm.getPassedByLogCode1());
		this.setDateTimeOfPassed1(vm.getDateTimeOfPassed1());
		this.setPassedByLogCode2(vm.getPassedByLogCode2());
		this.setDateTimeOfPassed2(vm.getDateTimeOfPassed2());
		this.setDocumentMasterCode(vm.getDocumentMasterCode());
		this.setRoleCode(-1);
		this.setRoleWise(false);
		this.setUserCode(vm.getUserCode());
		this.setRoleIdentity(vm.getRoleIdentity());
	}
}
