/*
 * Turns the stored payment rows of the given documents into payment view models and collects the
 * masters those payments refer to. exportPaymentDetails reads every DocumentPaymentDetail whose
 * document own code appears in docInfo, sorted by that code. It maps each row, fills document type
 * and master codes from the matching docInfo entry, and numbers rows within one document.
 * Afterwards addPaymentDetailsMasters fetches the referenced masters through ExportMastersService
 * and appends them to the caller's two lists, so those lists must be mutable. Dates are written as
 * day counts from a fixed base date.
 */
package com.acme.document.service.documentConversion;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.model.documentConversion.DocumentInfoViewModel;
import com.acme.common.service.model.documentConversion.MasterDetailsViewModel;
import com.acme.common.service.model.documentConversion.MastersViewModel;
import com.acme.common.service.model.documentConversion.PaymentViewModel;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.documentConversion.model.ExportMastersViewModel;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExportPaymentDetailsServiceImpl implements ExportPaymentDetailsService {

    private DocumentDataRepository documentDataRepository;
    private DateUtility dateUtility;
    /**
     * Fetches each referenced master with its details already translated to the old types.
     */
    private ExportMastersService exportMastersService;

    @Autowired
    public ExportPaymentDetailsServiceImpl(DocumentDataRepository documentDataRepository,
                                           DateUtility dateUtility,
                                           ExportMastersService exportMastersService) {
        this.documentDataRepository = documentDataRepository;
        this.dateUtility = dateUtility;
        this.exportMastersService = exportMastersService;
    }


    /**
     * Returns an empty list, and adds no masters, when none of the documents has payment rows.
     * Null dates and codes of 0 or below leave the matching setter uncalled, so the view model
     * keeps its own default.
     */
    @Override
    public List<PaymentViewModel> exportPaymentDetails(List<MastersViewModel> mastersViewModels,
                                                       List<MasterDetailsViewModel> masterDetailsViewModels,
                                                       List<DocumentInfoViewModel> docInfo) {

        List<PaymentViewModel> paymentViewModels = new ArrayList<>();
        List<DocumentPaymentDetail> paymentDetails = new ArrayList<>();
        // Duplicate own codes in docInfo are dropped so that each code appears once in the IN
        // restriction.
        List<Long> documentOwnCode = docInfo.stream()
                                        .map(DocumentInfoViewModel::getDocumentOwnCode)
                                        .distinct()
                                        .collect(Collectors.toList());

         LocalDate clarionDate = dateUtility.getLocalDateFormattedString("28/12/1800");
         long prevDocCode = 0;
         int entrySequenceNo=0;

        Criteria criteria = documentDataRepository.createCriteria(DocumentPaymentDetail.class);
        criteria.add(Restrictions.in("documentOwnCode", documentOwnCode));
        // The ascending order keeps all rows of one document together, and the sequence numbering
        // below depends on that.
        criteria.addOrder(Order.asc("documentOwnCode"));

        // The query runs once here for the emptiness check and again below for the rows.
        if(criteria.list().isEmpty())
            return paymentViewModels;

        paymentDetails = criteria.list();

        for (DocumentPaymentDetail documentPaymentDetail : paymentDetails) {

            PaymentViewModel viewModel = new PaymentViewModel();

            // Account fields, adjustment date and cancel flag are written as 0 for every payment.
            viewModel.setAccountCode(0);
            viewModel.setAccTableEntrySeqNo(0L);
            viewModel.setAccTableOwnCode(0);
            viewModel.setAdjDocumentDate(0L);
            viewModel.setAmount(documentPaymentDetail.getAmount().doubleValue());
            viewModel.setAuthoNumber(documentPaymentDetail.getAuthorizationNo());
            viewModel.setCancelFlag(0);

            // A null cheque date leaves the field unset; otherwise it becomes the number of days
            // from the base date, so a date ten days after it gives 10.
            if(documentPaymentDetail.getChequeDate() != null)
                viewModel.setChequeDate((int)ChronoUnit.DAYS.between(clarionDate, documentPaymentDetail.getChequeDate()));

            // The company code is fixed at 1 for every payment instead of being taken from the
            // row.
            viewModel.setCompCode(1);

            // Codes of 0 or below leave the credit account and card code unset.
            if(documentPaymentDetail.getCreditAccountCode() > 0)
                viewModel.setCreditAccount(documentPaymentDetail.getCreditAccountCode());

            if(documentPaymentDetail.getCreditCardCode() > 0)
                viewModel.setCreditCardCode(documentPaymentDetail.getCreditCardCode());

            // The card number is kept as text without its surrounding spaces. An empty one stays
            // "0".
            if(documentPaymentDetail.getCardNo() !=null && documentPaymentDetail.getCardNo().trim().length() > 0)
                viewModel.setCreditCardNo(documentPaymentDetail.getCardNo().trim());

            // Every docInfo entry with the same own code is applied in turn, so the last one wins;
            // with no match, both codes stay unset.
            docInfo.stream()
                .filter(d -> d.getDocumentOwnCode() == documentPaymentDetail.getDocumentOwnCode().longValue())
                .forEach(documentInfo -> {
                    viewModel.setDocumentTypeCode(documentInfo.getNewDocumentTypeCode());
                    viewModel.setDocumentMasterCode(documentInfo.getNewDocumentMasterCode());
                });

            // Integer.parseInt on the text form throws NumberFormatException when the own code is
            // outside the int range, and the same holds for the own code below.
            viewModel.setDocumentOwnCode(Integer.parseInt(documentPaymentDetail.getDocumentOwnCode().toString()));

            // Numbering restarts at 1 for each new document and rises by one for each further row
            // of the same document, so own codes 7, 7, 9 give 1, 2, 1. The first row gets 1 in
            // both branches, because the counter and prevDocCode both start at 0.
            if(documentPaymentDetail.getDocumentOwnCode() == prevDocCode)
                entrySequenceNo++;
            else
                entrySequenceNo =1;

            viewModel.setCcCharges(documentPaymentDetail.getCommisionAmount().doubleValue());
            viewModel.setEntrySequenceNo(entrySequenceNo);
            viewModel.setGiftVoufromNo(documentPaymentDetail.getGiftVoucherStartingNo());
            viewModel.setGiftVouQty(documentPaymentDetail.getGiftVoucherQty());
            viewModel.setGiftVouRate(documentPaymentDetail.getGiftVoucherRate().doubleValue());
            viewModel.setOurBank(documentPaymentDetail.getOurBankCode());
            viewModel.setOwnCode(Integer.parseInt(documentPaymentDetail.getOwnCode().toString()));
            viewModel.setPartyBankBranchCode(documentPaymentDetail.getPartyBankBranchCode());
            viewModel.setPartyBankCode(documentPaymentDetail.getPartyBankCode());
            // The cheque number is written as its decimal text.
            viewModel.setPartyChequeNo(Long.toString(documentPaymentDetail.getChequeNo()));
            viewModel.setPaymentType(documentPaymentDetail.getPaymentType());

            if(documentPaymentDetail.getReconciliationDate() != null)
                viewModel.setReconcileDate((int)ChronoUnit.DAYS.between(clarionDate, documentPaymentDetail.getReconciliationDate()));

            // The saved net amount is the same stored amount, so both fields always match.
            viewModel.setSavedNetAmount(documentPaymentDetail.getAmount().doubleValue());

            // Stored after the row is numbered so the next row can tell whether it belongs to the
            // same document.
            prevDocCode = documentPaymentDetail.getDocumentOwnCode();

            paymentViewModels.add(viewModel);
        }

        // Runs only after all payment rows are mapped, and uses the same query result.
        addPaymentDetailsMasters(mastersViewModels, masterDetailsViewModels, paymentDetails);

        return paymentViewModels;
    }

    /**
     * For each payment row, each of the four referenced codes above 0 triggers a master lookup of
     * its type, and the master and its details are appended to the given lists. Nothing is merged,
     * so a code used by several rows is fetched and appended once per row.
     */
    private void addPaymentDetailsMasters(List<MastersViewModel> mastersViewModels, List<MasterDetailsViewModel> masterDetailsViewModels, List<DocumentPaymentDetail> paymentDetails) {

        for (DocumentPaymentDetail paymentDetail : paymentDetails) {

            // The reference person code is used only to pull its master and is not copied to the
            // payment view model.
            if(paymentDetail.getReferencePersonCode() > 0) {

                ExportMastersViewModel exportMastersViewModel = exportMastersService.getMasterRecords(paymentDetail.getReferencePersonCode(), MasterTypes.MASTER_REFERENCEPERSON);

                mastersViewModels.add(exportMastersViewModel.getMastersViewModel());
                masterDetailsViewModels.addAll(exportMastersViewModel.getMasterDetailsViewModels());
            }

            if(paymentDetail.getCreditCardCode() > 0) {

                ExportMastersViewModel exportMastersViewModel = exportMastersService.getMasterRecords(paymentDetail.getCreditCardCode(), MasterTypes.MASTER_CREDITCARD);

                mastersViewModels.add(exportMastersViewModel.getMastersViewModel());
                masterDetailsViewModels.addAll(exportMastersViewModel.getMasterDetailsViewModels());
            }

            if(paymentDetail.getPartyBankCode() > 0) {

                ExportMastersViewModel exportMastersViewModel = exportMastersService.getMasterRecords(paymentDetail.getPartyBankCode(), MasterTypes.MASTER_PARTYBANK);

                mastersViewModels.add(exportMastersViewModel.getMastersViewModel());
                masterDetailsViewModels.addAll(exportMastersViewModel.getMasterDetailsViewModels());
            }

            if(paymentDetail.getPartyBankBranchCode() > 0) {

                ExportMastersViewModel exportMastersViewModel = exportMastersService.getMasterRecords(paymentDetail.getPartyBankBranchCode(), MasterTypes.MASTER_PARTYBANKBRANCH);

                mastersViewModels.add(exportMastersViewModel.getMastersViewModel());
                masterDetailsViewModels.addAll(exportMastersViewModel.getMasterDetailsViewModels());
            }
        }
    }
}
