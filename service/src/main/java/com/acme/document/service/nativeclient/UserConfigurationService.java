package com.acme.document.service.nativeclient;

import com.acme.common.core.scm.ScmWebImportSettingsEntity;
import com.acme.common.service.model.PdcSchemeDetailsViewModel;
import com.acme.document.data.nativeclient.model.ConfigurationVm;

/**
 * <p>This is Config Service Class contains all document Service.</p>
 */
public interface UserConfigurationService {

    /**
     * This method should return and validate the configuration master
     * settings for all machines Module and will set all configctions to answer
     * variable of view model as below.
     *
     * @param moduleCode the module code
     * @return ConfigurationVm  it contains all
     * configurations related to Metal and Cash Scheme
     */
    //-----------------------------------------------------------------
    ConfigurationVm getConfiguration(int moduleCode);

    /**
     * this method will assign all initial booking,master code related details
     * to modelview of pdc from another module.
     *
     * @param schemeEntity the scheme entity
     * @param inputVm the input vm
     * @return the pdc scheme details view model
     */
    //-----------------------------------------------------------------
    PdcSchemeDetailsViewModel assignInitVariableToVm(ScmWebImportSettingsEntity schemeEntity,
            PdcSchemeDetailsViewModel inputVm);

    /**
     * Validate given date string.
     *
     * @param inputDate the input date
     * @return the boolean
     */
    //-----------------------------------------------------------------
    boolean validateDate(String inputDate);
}
