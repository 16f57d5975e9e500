/*
 * Declares one operation that sets a document line item's pcs value.
 */
package com.acme.document.service;

public interface ChangePcSInInwardDocumentComponentService {

	void updateComponentPcsValue(String newPcs, long docOwnCode, int lineItemNo);
}
