/*
 * Declares a single check that validates a customer input's master fields and returns a
 * ValidatorVm.
 */
package com.acme.document.service.nativeclient;

import com.acme.document.data.nativeclient.model.CustomerInputVm;
import com.acme.document.data.nativeclient.model.ValidatorVm;

public interface CustomerValidatorService {
	ValidatorVm validateCustomerMasterFields(CustomerInputVm customerInputVm);

}
