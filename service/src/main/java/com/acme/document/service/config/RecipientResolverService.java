/*
 * Declares lookups that turn configured receivers into recipient lists: internal ones by receiver
 * code, external ones from a document.
 */
package com.acme.document.service.config;

import com.acme.common.core.utility.model.MessageRecipientVm;
import com.acme.document.core.persistence.document.DocumentMain;

import java.util.List;

public interface RecipientResolverService {

	List<MessageRecipientVm> getInternalRecipient(int tenantCodeP, int compCodeP, Integer internalRecCodeP);

	List<MessageRecipientVm> getExternalRecipient(DocumentMain document,int masterCodeP, int expRecTypeP);

}
