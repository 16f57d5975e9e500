/*
 * Declares one XML generation step per exported table. Each method takes the view models gathered
 * for its table and returns nothing, so whatever it produces is a side effect of the
 * implementation. The masters step takes the master details and the masters together. These are
 * the same pair of lists to which the payment export appends the masters its payments refer to.
 */
package com.acme.document.service.documentConversion;

import com.acme.common.service.model.documentConversion.AccountsTableViewModel;
import com.acme.common.service.model.documentConversion.DocSubViewModel;
import com.acme.common.service.model.documentConversion.DocumentMainViewModel;
import com.acme.common.service.model.documentConversion.InventoryAttributeViewModel;
import com.acme.common.service.model.documentConversion.InventoryTableViewModel;
import com.acme.common.service.model.documentConversion.MasterDetailsViewModel;
import com.acme.common.service.model.documentConversion.MastersViewModel;
import com.acme.common.service.model.documentConversion.PaymentViewModel;
import com.acme.common.service.model.documentConversion.ReferenceMainViewModel;

import java.util.List;

public interface ExportToXmlService {

    void generateXmlForDocumentMainTable(List<DocumentMainViewModel> documentMainViewModels);
    void generateXmlForDocSubTable(List<DocSubViewModel> docSubViewModels);
    void generateXmlForReferenceMainTable(List<ReferenceMainViewModel> referenceMainViewModels);
    void generateXmlForInventoryTable(List<InventoryTableViewModel> inventoryTableViewModels);
    void generateXmlForAllMasters(List<MasterDetailsViewModel> masterDetailsViewModels,
                                  List<MastersViewModel> mastersViewModels
    );
    void generateXmlForAccountsTable(List<AccountsTableViewModel> accountsTableViewModels);
    void generateXmlForPaymentDetailsTable(List<PaymentViewModel> paymentViewModels);
    void generateXmlForInventoryAttribute(List<InventoryAttributeViewModel> inventoryAttributeViewModels);
}
