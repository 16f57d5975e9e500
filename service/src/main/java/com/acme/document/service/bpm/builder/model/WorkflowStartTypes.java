package com.acme.document.service.bpm.builder.model;

/**
 * It represents the data model for all type of workflow start steps
 */
public enum WorkflowStartTypes {

	MANUAL,
	DOCUMENT_TEMPLATE,
	MESSAGE,
	TIMER;
	
	/**
	 * Lookup is by ordinal, so declaration order is the numeric code: 0 MANUAL, 1
	 * DOCUMENT_TEMPLATE, 2 MESSAGE, 3 TIMER. Any other input returns null, and reordering the
	 * constants changes what stored numbers mean.
	 */
	public static WorkflowStartTypes getOperation(int input) {
		WorkflowStartTypes enumType = null;
		for (WorkflowStartTypes type : WorkflowStartTypes.values()) {
			if (type.ordinal() == input) {
				enumType = type;
				break;
			}

		}
		return enumType;
	}
}
