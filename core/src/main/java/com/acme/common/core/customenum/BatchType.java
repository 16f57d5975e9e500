package com.acme.common.core.customenum;

/** How a stock batch is created, stored by ordinal in batchCreationMode; 0 is none. */
public enum BatchType {
	NONE, INV_BATCH, LABEL_BATCH
}
