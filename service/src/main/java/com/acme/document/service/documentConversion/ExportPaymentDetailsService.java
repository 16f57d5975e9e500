/*
 * Declares the payment-detail export: for the given documents it returns payment view models, and
 * it takes the master and master-detail lists so that masters referred to by the payments can be
 * added to them.
 */
package com.acme.document.service.documentConversion;

import com.acme.common.service.model.documentConversion.DocumentInfoViewModel;
import com.acme.common.service.model.documentConversion.MasterDetailsViewModel;
import com.acme.common.service.model.documentConversion.MastersViewModel;
import com.acme.common.service.model.documentConversion.PaymentViewModel;

import java.util.List;

public interface ExportPaymentDetailsService {

    List<PaymentViewModel> exportPaymentDetails(List<MastersViewModel> mastersViewModels,
                                                List<MasterDetailsViewModel> masterDetailsViewModels,
                                                List<DocumentInfoViewModel> docInfo);
}
