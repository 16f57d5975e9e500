/*
 * Declares validation of an OLocker request, with errors returned in an OLockerOutputVm.
 */
package com.acme.document.service.olocker;

import com.acme.common.service.olocker.model.OlockerInputVm;

public interface OlockerValidationService {

	public OLockerOutputVm isValidInputs(OlockerInputVm oLockerInputVm) ;
}
