package com.acme.document.service.nativeclient;

import com.acme.common.service.model.PdcSchemeDetailsViewModel;
import com.acme.document.data.nativeclient.model.SchemeValidatorVm;
import com.acme.scm.core.persistence.SavingScheme;

/**
 * <p>This is Service Class contains basic user Validation Service.</p>
 */

public interface ValidatorService {

    /**
     * Checks if is valid inputs for booking/re-booking.
     *
     * @param vm the SchemeValidatorVm
     * @param viewModel the SchemeOperationVm
     * @return true, if is valid inputs
     */

    boolean isValidInputs(SchemeValidatorVm vm, SchemeOperationVm viewModel, int layoutFlagType, SavingScheme entity, PdcSchemeDetailsViewModel pdcConfigVm, int layoutFlag);

    /**
     * Checks if is valid inputs for kyc.
     *
     * @param layoutFlagType the layoutFlagType
     * @param kycNumber the kycNumber
     * @param vm the vm
     * @return if true then kyc input is valid else invalid
     */
    boolean isValidInputForKyc(int layoutFlagType, String kycNumber, SchemeValidatorVm vm);
}
