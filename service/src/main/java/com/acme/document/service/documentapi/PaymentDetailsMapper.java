/*
 * Turns one stored payment-detail entity into a PaymentDetailsModel by copying fields one at a
 * time through a single static method. The payment type decides where the entity's shared
 * commission amount and percentage go: to the card-charge fields for types 3 and 9, to the
 * gift-voucher commission fields for type 5, and nowhere for any other type. Any field it does not
 * set keeps the default from the model's constructor.
 */
package com.acme.document.service.documentapi;

import com.acme.document.core.persistence.document.DocumentPaymentDetail;

/**
 * Holds only static code, and the private constructor keeps callers from creating instances.
 */
public class PaymentDetailsMapper {
    
    private PaymentDetailsMapper(){
        
    }
    
    /**
     * Builds a fresh model on each call and only reads the entity. A null entity fails with a
     * NullPointerException on the first getter. The name fields, giftVoucherEndingNo, adjDocDate,
     * adjDocNo, referenceOwnCode, referenceType, customerName and chqInHandAccount are not set
     * here.
     */
    public static PaymentDetailsModel mappingPaymentDetails(DocumentPaymentDetail documentPaymentDetail) {

        PaymentDetailsModel paymentDetailsModel = new PaymentDetailsModel();

        paymentDetailsModel.setAmount(documentPaymentDetail.getAmount());
        paymentDetailsModel.setCardNo(documentPaymentDetail.getCardNo());
        // Type 3 is the only case that also copies the swipe reference and the document date. For
        // every other type, cardSwipeReferenceId stays 0 and documentDate stays null.
        if(documentPaymentDetail.getPaymentType()==3){
        paymentDetailsModel.setCardChargesAmount(documentPaymentDetail.getCommisionAmount());
        paymentDetailsModel.setCardChargesPercentage(documentPaymentDetail.getCommisionPercentage());
        paymentDetailsModel.setCardSwipeReferenceId(documentPaymentDetail.getCardSwipeReferenceId());
        paymentDetailsModel.setDocumentDate(documentPaymentDetail.getDocumentDate());
        }
        // Type 9 copies only the commission pair into the card-charge fields. Example: commission
        // 12.50 at 2 gives cardChargesAmount 12.50 and cardChargesPercentage 2, while
        // cardSwipeReferenceId stays 0 and documentDate stays null.
        if(documentPaymentDetail.getPaymentType()==9){
            paymentDetailsModel.setCardChargesAmount(documentPaymentDetail.getCommisionAmount());
            paymentDetailsModel.setCardChargesPercentage(documentPaymentDetail.getCommisionPercentage());
        }
        paymentDetailsModel.setReceiptOrPayment(documentPaymentDetail.getReceiptOrPayment());

         // With no cheque date the setter is skipped, so chequeDate keeps the constructor's null.
         if (documentPaymentDetail.getChequeDate()!=null) {
            paymentDetailsModel.setChequeDate(documentPaymentDetail.getChequeDate());
        }

        paymentDetailsModel.setChequeNo(documentPaymentDetail.getChequeNo());

        paymentDetailsModel.setPartyBankBranchCode(documentPaymentDetail.getPartyBankBranchCode());
        paymentDetailsModel.setPartyBankCode(documentPaymentDetail.getPartyBankCode());
        paymentDetailsModel.setOurBankCode(documentPaymentDetail.getOurBankCode());
        paymentDetailsModel.setOurChequeMasterCode(documentPaymentDetail.getOurChequeMasterCode());
        paymentDetailsModel.setCreditAccountCode(documentPaymentDetail.getCreditAccountCode());
        
        paymentDetailsModel.setCreditCardCode(documentPaymentDetail.getCreditCardCode());
        paymentDetailsModel.setCreditCardSubTypeCode(documentPaymentDetail.getCardSubTypeCode());
        paymentDetailsModel.setDueDays(documentPaymentDetail.getDueDays());
        // Type 5 sends the same commission pair into the gift-voucher fields. For types 3 and 9
        // those fields stay at zero, and for type 5 the card-charge fields stay at zero.
        if(documentPaymentDetail.getPaymentType()==5){
             paymentDetailsModel.setGiftVoucherCommissionCharges(documentPaymentDetail.getCommisionAmount());
            paymentDetailsModel.setGiftVoucherCommissionPercentage(documentPaymentDetail.getCommisionPercentage());
        }

        paymentDetailsModel.setGiftVoucherCurrencyCode(documentPaymentDetail.getGiftVoucherCurrencyCode());
        paymentDetailsModel.setGiftVoucherQty(documentPaymentDetail.getGiftVoucherQty());
        paymentDetailsModel.setGiftVoucherRate(documentPaymentDetail.getGiftVoucherRate());
        paymentDetailsModel.setGiftVoucherStartingNo(documentPaymentDetail.getGiftVoucherStartingNo());
        paymentDetailsModel.setOtherCurrencyMasterCode(documentPaymentDetail.getOtherCurrencyMasterCode());
        paymentDetailsModel.setOtherCurrencyQty(documentPaymentDetail.getOtherCurrencyQty());
        paymentDetailsModel.setOtherCurrencyRate(documentPaymentDetail.getOtherCurrencyRate());
        // The entity's own code becomes paymentEntryCode. The list mapping in PaymentDetailsModel
        // does not copy it.
        paymentDetailsModel.setPaymentEntryCode(documentPaymentDetail.getOwnCode());
        paymentDetailsModel.setPaymentSubType(documentPaymentDetail.getPaymentSubType());
        paymentDetailsModel.setPaymentType(documentPaymentDetail.getPaymentType());
        paymentDetailsModel.setReferencePersonCode(documentPaymentDetail.getReferencePersonCode());
        paymentDetailsModel.setNarration(documentPaymentDetail.getNarration());
        paymentDetailsModel.setTaxoncharges(documentPaymentDetail.getTaxOnCharges());
        paymentDetailsModel.setAdjOwnCode(documentPaymentDetail.getAdjOwnCode());
        paymentDetailsModel.setAuthorizationNo(documentPaymentDetail.getAuthorizationNo());
        
        return paymentDetailsModel;
    }
}
