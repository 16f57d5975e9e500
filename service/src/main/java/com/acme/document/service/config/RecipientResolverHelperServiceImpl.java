/*
 * Fetches an internal receiver master by its composite id through the document data repository,
 * adding no logic of its own.
 */
package com.acme.document.service.config;

import com.acme.document.core.persistence.master.InternalReceiverMaster;
import com.acme.document.core.persistence.master.InternalReceiverMasterId;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RecipientResolverHelperServiceImpl extends BaseTransactionServiceForDocument implements RecipientResolverHelperService {
	@Autowired
	private DocumentDataRepository  documentDataRepository;
	
	
	@Override
	public InternalReceiverMaster getInternalReceiverMaster(InternalReceiverMasterId IntReceiverIdP) {
		// Delegates straight to the repository's generic getById for the InternalReceiverMaster
		// type; what comes back for an unknown id depends on that method.
		return documentDataRepository.getById(InternalReceiverMaster.class, IntReceiverIdP);
	}

	

}
