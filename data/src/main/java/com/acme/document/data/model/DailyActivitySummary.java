/*
 * Per-document activity tally: a document's name and code, an operation given both as an int and
 * as an OperationType, and long counts in total and per operation. Fields are package-private, so
 * code in the same package can set them directly.
 */
package com.acme.document.data.model;

import com.acme.common.core.customenum.OperationType;

public class DailyActivitySummary {
	String docName;
	int docMasterCode;
	/**
	 * operationType and opMasterType are set separately, and nothing keeps them consistent.
	 */
	int operationType;
	OperationType opMasterType;
	/**
	 * count is not computed from the five per-operation counts, and no check ties them together.
	 */
	long count;
	long addCount;
	long changeCount;
	long cancelCount;
	long restoreCount;
	long delCount;

	public OperationType getOpMasterType() {
		return opMasterType;
	}
	public void setOpMasterType(OperationType opMasterType) {
		this.opMasterType = opMasterType;
	}
	public String getDocName() {
		return docName;
	}
	public void setDocName(String docName) {
		this.docName = docName;
	}
	public int getDocMasterCode() {
		return docMasterCode;
	}
	public void setDocMasterCode(int docMasterCode) {
		this.docMasterCode = docMasterCode;
	}
	public int getOperationType() {
		return operationType;
	}
	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}
	public long getCount() {
		return count;
	}
	public void setCount(long count) {
		this.count = count;
	}
	public long getAddCount() {
		return addCount;
	}
	public void setAddCount(long addCount) {
		this.addCount = addCount;
	}
	public long getChangeCount() {
		return changeCount;
	}
	public void setChangeCount(long changeCount) {
		this.changeCount = changeCount;
	}
	public long getCancelCount() {
		return cancelCount;
	}
	public void setCancelCount(long cancelCount) {
		this.cancelCount = cancelCount;
	}
	public long getRestoreCount() {
		return restoreCount;
	}
	public void setRestoreCount(long restoreCount) {
		this.restoreCount = restoreCount;
	}
	public long getDelCount() {
		return delCount;
	}
	public void setDelCount(long delCount) {
		this.delCount = delCount;
	}
	
}
