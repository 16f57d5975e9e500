/*
 * Declares the operations that build PDC installment documents from an input model: it finds and
 * fills document view models, their field values and vouchers, works out the tax amount and the
 * GST-on-advance configuration, reads import settings, and then generates line item values. Most
 * operations report problems into a message list supplied by the caller.
 */
package com.acme.document.service;

import com.acme.common.core.scm.ScmWebImportSettingsEntity;
import com.acme.common.service.model.PdcSchemeDetailsViewModel;
import com.acme.common.service.nativeclient.model.PaymentDetailsVm;
import com.acme.document.service.documentapi.PaymentDetailsModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.PdcInstallmentInputViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This Class is used to generating PDC Installment
 *
 */
public interface PdcInstallmentService {

	List<DocumentViewModel> getPdcInstallmentDocuments(PdcInstallmentInputViewModel inputViewModel,
			Set<Long> ownCodes, List<String> listOfMessage);

	Map<String, Object> getDocumentMasterCode(int documentTemplateCode);

	Map<String, FieldValueViewModel> getComponentValues(PdcSchemeDetailsViewModel pdcSchemeDetails,
			PdcInstallmentInputViewModel inputViewModel, String transaction, int firmCode, int firmGSTCode,
			BigDecimal configPdcAmount, int configuration);

	List<VoucherDetailsViewModel> getVouchersForPdcs(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel,
			PdcInstallmentInputViewModel inputViewModel, int componentId, int vatCode, BigDecimal configPdcAmount,
			int configuration);

	List<DocumentViewModel> fillPdcDocumentLists(PdcInstallmentInputViewModel inputViewModel,
			List<String> listOfMessage);

	int getConfigurationForGSTOnAdv(int pdcImportType);

	String getAccountName(int accountName);

	PaymentDetailsModel getPaymentDetailsForNativeClient(PaymentDetailsVm paymentDetailsEntityInt);

	ScmWebImportSettingsEntity getDocumentCodeFromMaster(int moduleName, List<String> listOfMessage);

	/**
	 * The method declares the checked CloneNotSupportedException, so callers have to catch it or
	 * pass it on.
	 */
	double getVatAmount(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel, int componentId, String transaction,
			int vatCode) throws CloneNotSupportedException;

	List<LineItemBlockValuesViewModel> generatePdcInstallment(List<DocumentViewModel> documentViewModels,
			List<String> listOfMessage);

}
