/*
 * Service interface for KYC documents; it declares no methods.
 */
package com.acme.document.service.nativeclient;

public interface AddKycDocumentService {

}
