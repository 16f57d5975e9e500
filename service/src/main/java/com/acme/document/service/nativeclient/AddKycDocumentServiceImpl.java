/*
 * Spring service bean implementing AddKycDocumentService; it adds no members beyond
 * BaseTransactionServiceForDocument.
 */
package com.acme.document.service.nativeclient;

import com.acme.document.service.BaseTransactionServiceForDocument;

import org.springframework.stereotype.Service;

@Service
public class AddKycDocumentServiceImpl extends BaseTransactionServiceForDocument implements AddKycDocumentService{

}
