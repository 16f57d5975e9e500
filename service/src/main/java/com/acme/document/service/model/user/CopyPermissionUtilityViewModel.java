/*
 * Carries, as a mutable bean, a source role code, a destination role code and a keepRights flag,
 * together with the same thirteen per-operation flags, a passed flag and two log-code and
 * timestamp pairs. Every setter stores its argument unchanged, and no method relates source to
 * destination or applies the flags, so the class only transports the values a caller sets. Unset
 * fields default to false, 0 or null.
 */
package com.acme.document.service.model.user;

import java.time.LocalDateTime;

public class CopyPermissionUtilityViewModel {

	/**
	 * Source and destination are separate ints with no check, so both may hold the same code, and
	 * either is 0 until its setter runs.
	 */
	private int roleCodeSource;	
	private int roleCodeDestination;
	/**
	 * Stored independently of the flags below, and its accessor pair is iskeepRights and
	 * setkeepRights, with a lowercase k after the prefix.
	 */
	private boolean	keepRights;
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
	 * Each numbered log code and timestamp is written by its own setter, so a pair can be
	 * half-filled, for example code 5 with a null timestamp.
	 */
	private int passedByLogCode1;
	private LocalDateTime dateTimeOfPassed1;
	private int passedByLogCode2;
	private LocalDateTime dateTimeOfPassed2;

	public int getRoleCodeSource() {
		return roleCodeSource;
	}

	public void setRoleCodeSource(int roleCodeSource) {
		this.roleCodeSource = roleCodeSource;
	}

	public int getRoleCodeDestination() {
		return roleCodeDestination;
	}

	public void setRoleCodeDestination(int roleCodeDestination) {
		this.roleCodeDestination = roleCodeDestination;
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

	public boolean iskeepRights() {
		return keepRights;
	}

	public void setkeepRights(boolean keepRights) {
		this.keepRights = keepRights;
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
	 * Reads isPassed, which is written through setPassed below rather than through a setter named
	 * after this getter.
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
