/*
 * Declares the operations for building documents from imported records: fetching the records to
 * process, loading settings and initial values, adding or reusing a customer master, generating
 * the document, and deleting records by master code. Several methods take a List<String> errors
 * that the caller passes in to receive messages, instead of getting them back as a return value.
 */
package com.acme.document.service;

import com.acme.common.core.scm.ScmWebImportSettingsEntity;
import com.acme.common.service.model.PdcSchemeDetailsViewModel;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.service.documentConversion.model.PadmInfinitySeriesVm;

import java.time.LocalDate;
import java.util.List;

public interface AutoGenDocForWebImportSCMService {

	void autoGenerateSaving(PdcSchemeDetailsViewModel pdcCode, int tenantCode, List<String> errors);

	/**
	 * The boolean flag and the date are the only filters the caller supplies when asking for
	 * records to process.
	 */
	public List<PdcSchemeDetailsViewModel> getImportedRecordsToGenerateSavingScheme(boolean scmwebImport,
			LocalDate currentDate);

	void getInitVariablesForWebAndBankImport(PdcSchemeDetailsViewModel pdcScheme, List<ScmWebImportSettingsEntity> settingEntity, List<String> errors);
	
	PrimeMaster addCustmerDetailsInTable(int tenantCode, int compCode, PdcSchemeDetailsViewModel pdcScheme);

	void generateDocument(PdcSchemeDetailsViewModel pdcScheme, List<String> errors, int code);

	PrimeMaster checkCustomerExistAndAdd(PdcSchemeDetailsViewModel pdcScheme, PrimeMaster customerMaster);

	List<PadmInfinitySeriesVm> getMapOfSeriesFromMaster(int masterCode);

	int fillSecondaryMasterEntry(int compCode, int tenantCode, SecondaryMaster secondaryMaster,
			int customerMasterFieldValue, String editId, int fieldLookup);

	void getBhishiDuration(PdcSchemeDetailsViewModel pdcScheme);

	List<ScmWebImportSettingsEntity> getSeriesList(List<String> importedSeries);

	boolean deleteRecords(List<Long> masterCode);
	
}
