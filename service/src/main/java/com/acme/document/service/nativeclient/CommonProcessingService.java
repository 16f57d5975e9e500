/*
 * Contract for producing a PdcSchemeDetailsViewModel from a transaction type, a scheme operation,
 * web import settings, a saving scheme and an input view model.
 */
package com.acme.document.service.nativeclient;

import com.acme.common.core.scm.ScmWebImportSettingsEntity;
import com.acme.common.service.model.PdcSchemeDetailsViewModel;
import com.acme.scm.core.persistence.SavingScheme;

public interface CommonProcessingService {
	
	PdcSchemeDetailsViewModel performCommonOperations(int transactionType,
			SchemeOperationVm schemeOperationVm, ScmWebImportSettingsEntity webImportSetting, SavingScheme savingScheme,
			PdcSchemeDetailsViewModel inputVm);
}
