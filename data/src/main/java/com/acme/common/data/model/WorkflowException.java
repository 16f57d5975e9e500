package com.acme.common.data.model;

/** An error in running a workflow, such as a start outcome that cannot be evaluated. */
public class WorkflowException extends AcmeException {

	private static final long serialVersionUID = 1L;

	public WorkflowException(String message) {
		super(message);
	}
}
