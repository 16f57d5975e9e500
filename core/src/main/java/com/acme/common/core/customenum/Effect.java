package com.acme.common.core.customenum;

/**
 * Whether an entry's effect is applied (POST) or taken back (UNPOST).
 */
public enum Effect {
	POST, UNPOST
}
