package com.acme.common.core.customenum;

/** Purpose of an issue document, shown by name as the lookup text. */
public enum IssueType {
	ORDER_ITEMS, SAMPLES
}
