package com.acme.common.core.customenum;

/**
 * The client module a pushed message is meant for. The value is the type code the message
 * carries.
 */
public enum TargetModuleType {
	MESSAGE_NOTIFICATION(1), TASK_MESSAGE_NOTIFICATION(2);

	private final int value;

	TargetModuleType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
