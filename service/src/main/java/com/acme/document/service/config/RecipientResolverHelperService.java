/*
 * Looks up a single internal receiver master record by its composite id.
 */
package com.acme.document.service.config;

import com.acme.document.core.persistence.master.InternalReceiverMaster;
import com.acme.document.core.persistence.master.InternalReceiverMasterId;

public interface RecipientResolverHelperService  {
	
	InternalReceiverMaster getInternalReceiverMaster(InternalReceiverMasterId IntReceiverIdP );
}
