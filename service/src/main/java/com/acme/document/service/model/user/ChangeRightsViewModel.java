/*
 * Holds, as a mutable bean, one role code, an allowed flag, thirteen per-operation permission
 * flags and a passed flag, plus two numbered pairs of a log code and a timestamp. Every setter
 * stores its argument as given, with no check and no derived value, so callers fill it field by
 * field and read it back through the matching getters. Until set, flags are false, codes are 0 and
 * timestamps are null.
 */
package com.acme.document.service.model.user;

import java.time.LocalDateTime;

public class ChangeRightsViewModel {

	/**
	 * A plain int with no validation, so it stays 0 if its setter is never called.
	 */
	private int roleCode;
	/**
	 * Kept apart from the per-operation flags below, and no method here combines it with them, so
	 * setting it leaves every other flag as it was.
	 */
	private boolean allowed;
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
	private boolean allowDocBrowse;
	private boolean	deleteAfterPrint;
	private boolean isPassed;
	/**
	 * Pairs 1 and 2 are independent, and each log code and its timestamp are set through separate
	 * setters, so a code can be present while its partner timestamp is still null.
	 */
	private int passedByLogCode1;
	private LocalDateTime dateTimeOfPassed1;
	private int passedByLogCode2;
	private LocalDateTime dateTimeOfPassed2;
	
	public int getRoleCode() {
		return roleCode;
	}
	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}
	public boolean isAllowed() {
		return allowed;
	}
	public void setAllowed(boolean allowed) {
		this.allowed = allowed;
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
	public void setRestore(boolean restore) {
		this.restore = restore;
	}
	public boolean isAccessibility() {
		return accessibility;
	}
	public void setAccessibility(boolean accessibility) {
		this.accessibility = accessibility;
	}
	public boolean isAskCredential() {
		return askCredential;
	}
	public void setAskCredential(boolean askCredential) {
		this.askCredential = askCredential;
	}
	public boolean isAllowDocBrowse() {
		return allowDocBrowse;
	}
	public void setAllowDocBrowse(boolean allowDocBrowse) {
		this.allowDocBrowse = allowDocBrowse;
	}
	public boolean isDeleteAfterPrint() {
		return deleteAfterPrint;
	}
	public void setDeleteAfterPrint(boolean deleteAfterPrint) {
		this.deleteAfterPrint = deleteAfterPrint;
	}
	/**
	 * The getter is named isIsPassed while the setter is setPassed, and both read and write the
	 * same isPassed field.
	 */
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
	public LocalDateTime getDateTimeOfPassed1() {
		return dateTimeOfPassed1;
	}
	public void setDateTimeOfPassed1(LocalDateTime dateTimeOfPassed1) {
		this.dateTimeOfPassed1 = dateTimeOfPassed1;
	}
	public int getPassedByLogCode2() {
		return passedByLogCode2;
	}
	public void setPassedByLogCode2(int passedByLogCode2) {
		this.passedByLogCode2 = passedByLogCode2;
	}
	public LocalDateTime getDateTimeOfPassed2() {
		return dateTimeOfPassed2;
	}
	public void setDateTimeOfPassed2(LocalDateTime dateTimeOfPassed2) {
		this.dateTimeOfPassed2 = dateTimeOfPassed2;
	}
}
