/*
 * Gathers the outcome of a master operation: a list of error messages, status text built up in a
 * StringBuilder, and the affected MasterViewModel.
 */
package com.acme.document.service.model.master;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PerformActionsVm {
	/**
	 * All three fields start non-null (an empty list, an empty builder and a blank
	 * MasterViewModel), and the getters hand out the live objects, so callers can add errors or
	 * append status text in place without calling a setter.
	 */
	private List<String> errorList = new ArrayList<String>();
	private StringBuilder operationStatus = new StringBuilder();
	private MasterViewModel masterViewModel = new MasterViewModel();

	public List<String> getErrorList() {
		return errorList;
	}

	public void setErrorList(List<String> errorList) {
		this.errorList = errorList;
	}

	public StringBuilder getOperationStatus() {
		return operationStatus;
	}

	public void setOperationStatus(StringBuilder operationStatus) {
		this.operationStatus = operationStatus;
	}

	public MasterViewModel getMasterViewModel() {
		return masterViewModel;
	}

	public void setMasterViewModel(MasterViewModel masterViewModel) {
		this.masterViewModel = masterViewModel;
	}

}
