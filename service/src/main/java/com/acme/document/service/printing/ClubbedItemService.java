/*
 * Declares the lookup that attaches clubbed sub-lines to a document block's items.
 */
package com.acme.document.service.printing;

public interface ClubbedItemService {
	
	public void fillClubbedItemDetails(long documentOwnCode,
			int lineItemBlockNo,
			DocumentFieldModel documentFieldModel);

}
