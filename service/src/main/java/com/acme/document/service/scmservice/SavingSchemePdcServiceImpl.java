package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.scm.SavingSchemePdcEntity;
import com.acme.common.core.utility.DateUtility;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.scm.SavingSchemePdcModel;
import com.acme.scm.service.ScmPdcTransactionService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Maps a document's voucher PDC lines onto SavingSchemePdcEntity records and forwards cancel,
 * restore and delete calls to ScmPdcTransactionService, keyed by the document's own code.
 */
@Service
public class SavingSchemePdcServiceImpl extends BaseTransactionServiceForDocument implements SavingSchemePdcService {


    private ScmPdcTransactionService scmPdcService;
    private DateUtility dateUtility;


    @Autowired
    public SavingSchemePdcServiceImpl(ScmPdcTransactionService scmPdcService, DateUtility dateUtility) {
        this.scmPdcService = scmPdcService;
        this.dateUtility = dateUtility;
    }

    @Override
    public void addOrderPdc(DocumentMain documentMain, VoucherDetailsViewModel voucherDetailsViewModel, DocumentVoucher documentVoucher, int action) {
        // Entities are built before any delete, so an exception while mapping leaves the stored
        // records untouched.
        List<SavingSchemePdcEntity> savingSchemePdcEntities = getSavingPdcEntity(documentMain, voucherDetailsViewModel, documentVoucher);

        // The int action is compared with an enum ordinal, so reordering the OperationType
        // constants changes this test. On modify, every stored PDC of the document is removed and
        // the current lines are added again, which replaces the old records rather than merging
        // with them.
        if (action == OperationType.MODIFY.ordinal())
            this.deletePdc(documentMain.getOwnCode());

        // An empty list skips the add. Under modify the old records have already been deleted, so
        // the document is left with none.
        if (!savingSchemePdcEntities.isEmpty())
            scmPdcService.addPdcRecords(savingSchemePdcEntities);
    }

    /**
     * Prepares a list of SavingSchemePdcEntity objects from the provided DocumentMain,
     * VoucherDetailsViewModel, and DocumentVoucher.
     *
     * @param documentMain          The DocumentMain object containing document information.
     * @param voucherDetailsViewModel The VoucherDetailsViewModel object containing voucher details.
     * @param documentVoucher       The DocumentVoucher object containing voucher information.
     * @return A list of SavingSchemePdcEntity objects.
     */
    private List<SavingSchemePdcEntity> getSavingPdcEntity(DocumentMain documentMain, VoucherDetailsViewModel voucherDetailsViewModel, DocumentVoucher documentVoucher) {
        List<SavingSchemePdcEntity> savingSchemePdcEntities = new ArrayList<>();
        // One entity is made per model line, in list order. No lines give an empty list, and a
        // null list throws NullPointerException here.
        for (SavingSchemePdcModel savingSchemePdcModel : voucherDetailsViewModel.getSavingSchemePdcModels()) {
            SavingSchemePdcEntity savingSchemePdcEntity = new SavingSchemePdcEntity();
            savingSchemePdcEntity.setCompCode(documentMain.getCompCode());
            savingSchemePdcEntity.setTenantCode(documentMain.getTenantCode());
            savingSchemePdcEntity.setDocumentOwnCode(documentMain.getOwnCode());
            savingSchemePdcEntity.setLocationCode(documentMain.getBranchCode());
            savingSchemePdcEntity.setVoucherOwnCode(documentVoucher.getVoucherOwnCode());
            savingSchemePdcEntity.setVoucherMasterCode(documentVoucher.getVoucherMasterCode());
            savingSchemePdcEntity.setAmount(savingSchemePdcModel.getAmount());
            savingSchemePdcEntity.setChequeDate(dateUtility.getLocalDateFormattedString(savingSchemePdcModel.getChequeDate()));
            savingSchemePdcEntity.setChequeNo(savingSchemePdcModel.getChequeNo());
            savingSchemePdcEntity.setLineItemNo(savingSchemePdcModel.getLineItemNo());
            savingSchemePdcEntity.setPartyBankBranchCode(savingSchemePdcModel.getPartyBankBranchCode());
            savingSchemePdcEntity.setPartyBankBranchName(savingSchemePdcModel.getPartyBankBranchName());
            savingSchemePdcEntity.setPartyBankCode(savingSchemePdcModel.getPartyBankCode());
            savingSchemePdcEntity.setPartyBankName(savingSchemePdcModel.getPartyBankName());
            savingSchemePdcEntity.setSchemeMainOwnCode(savingSchemePdcModel.getSchemeMainOwnCode());
            savingSchemePdcEntity.setActionRequest(savingSchemePdcModel.getActionRequest());
            // A zero pdcReferenceCode means the line refers to no earlier PDC. Only a nonzero code
            // fills the final-document fields, and all of them point at this document.
            if (savingSchemePdcModel.getPdcReferenceCode() != 0) {
                savingSchemePdcEntity.setPdcReferenceCode(savingSchemePdcModel.getPdcReferenceCode());
                savingSchemePdcEntity.setFinalDocDate(documentMain.getDocumentDate());
                savingSchemePdcEntity.setFinalDocNo(documentMain.getDocumentSeries() + documentMain.getDocumentNo());
                savingSchemePdcEntity.setFinalDocOwnCode(documentMain.getOwnCode());
            }
            savingSchemePdcEntities.add(savingSchemePdcEntity);
        }
        return savingSchemePdcEntities;
    }

    /**
     * Cancels or restores a scheme PDC (Post Dated Cheque) based on the provided operation type.
     *
     * @param documentOwnCode The unique identifier of the scheme document to be cancelled or restored.
     * @param operationType   The type of operation to perform.
     * @return                True if the operation is successful, otherwise false.
     */
    @Override
    public boolean cancelRestoreSchemePdc(long documentOwnCode, OperationType operationType) {
        return scmPdcService.updateCancelStatus(documentOwnCode, operationType);
    }

    /**
     * Deletes a scheme PDC (Post Dated Cheque) based on the provided document own code.
     *
     * @param documentOwnCode The unique identifier of the scheme document to be deleted.
     * @return                True if the deletion is successful, otherwise false.
     */
    @Override
    public boolean deletePdc(long documentOwnCode) {
        return scmPdcService.deletePdcRecords(documentOwnCode);
    }

    /**
     * Cancels, deletes, or restores a PDC (Post Dated Cheque) Return Document based on the specified operation type.
     * @param docNo           The document number associated with the PDC Return Document.
     * @param documentDate    The date of the document.
     * @param preDocOwnCode   The previous document's own code.
     * @param newDocOwnCode   The new document's own code.
     * @param documentType    The type of operation to perform.
     * @return                True if the operation is successful, otherwise false.
     */
   @Override
    public boolean cancelOrDeleteOrRestorePdcReturnDocument(String docNo, LocalDate documentDate, long preDocOwnCode , long newDocOwnCode , OperationType documentType){
       return scmPdcService.cancelOrDeleteOrRestorePdcReturnDocument(docNo, documentDate , preDocOwnCode, newDocOwnCode, documentType);
    }
}
