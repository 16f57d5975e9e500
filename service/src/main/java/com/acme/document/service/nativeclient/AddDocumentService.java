/*
 * Contract for adding a scheme order or installment document and returning a status view model.
 */
package com.acme.document.service.nativeclient;

import com.acme.common.service.model.PdcSchemeDetailsViewModel;
import com.acme.document.data.nativeclient.model.SchemeValidatorVm;

public interface AddDocumentService {
	SchemeValidatorVm addDocument(SchemeOperationVm schemeOperationVm, PdcSchemeDetailsViewModel inputVm);
}
