/*
 * Copies each payment detail model into a new DocumentPaymentDetail and appends it to the caller's
 * list in input order. Every entity gets the documentOwnCode passed in. Most fields pass straight
 * through, and several BigDecimal amounts default to zero when the model holds null. The
 * commission amount and percentage come from a chain checked in order: a positive credit card
 * code, then a positive gift voucher currency code, then payment type 9, and otherwise zero.
 */
package com.acme.document.service.documentmapper;

import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.service.documentapi.PaymentDetailsModel;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

public class PaymentDetailsMapper {

	/**
	 * Appends to paymentEntity and keeps anything already in it, so calling twice with the same
	 * input adds duplicate rows.
	 */
	public static void mapsToEntity(List<PaymentDetailsModel> paymentVM,
			List<DocumentPaymentDetail> paymentEntity,long documentOwnCode) {
		for  (PaymentDetailsModel documentPaymentDetailVM : paymentVM){
			DocumentPaymentDetail payment = new DocumentPaymentDetail();
			// A null amount is stored as zero.
			payment.setAmount(documentPaymentDetailVM.getAmount()!=null?documentPaymentDetailVM.getAmount():BigDecimal.ZERO);
			payment.setAuthorizationNo(documentPaymentDetailVM.getAuthorizationNo());
			payment.setCardNo(documentPaymentDetailVM.getCardNo());
			payment.setCardSubTypeCode(documentPaymentDetailVM.getCreditCardSubTypeCode());
			payment.setReceiptOrPayment(documentPaymentDetailVM.getReceiptOrPayment());
			@SuppressWarnings("unused")
			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
			payment.setChequeDate(documentPaymentDetailVM.getChequeDate());
			payment.setChequeNo(documentPaymentDetailVM.getChequeNo());	
			// A positive card code takes precedence; for example, card code 3 with gift voucher
			// currency code 5 takes the card charges, and the voucher charges are ignored.
			if(documentPaymentDetailVM.getCreditCardCode()>0) {
				payment.setCommisionAmount(documentPaymentDetailVM.getCardChargesAmount()!=null?
						documentPaymentDetailVM.getCardChargesAmount():BigDecimal.ZERO);
				payment.setCommisionPercentage(documentPaymentDetailVM.getCardChargesPercentage()!=null?
						documentPaymentDetailVM.getCardChargesPercentage():BigDecimal.ZERO);
				payment.setCardSwipeReferenceId(documentPaymentDetailVM.getCardSwipeReferenceId());
				// Only this branch sets the document date and swipe reference; the other branches
				// leave them unset here.
				payment.setDocumentDate(documentPaymentDetailVM.getDocumentDate());
			}else if(documentPaymentDetailVM.getGiftVoucherCurrencyCode()>0){
				// Voucher charges are copied as they are, so a null in the model stays null,
				// unlike the card branches.
				payment.setCommisionAmount(documentPaymentDetailVM.getGiftVoucherCommissionCharges());
				payment.setCommisionPercentage(documentPaymentDetailVM.getGiftVoucherCommissionPercentage());
			}else if(documentPaymentDetailVM.getPaymentType()==9){
				payment.setCommisionAmount(documentPaymentDetailVM.getCardChargesAmount()!=null?
						documentPaymentDetailVM.getCardChargesAmount():BigDecimal.ZERO);
				payment.setCommisionPercentage(documentPaymentDetailVM.getCardChargesPercentage()!=null?
						documentPaymentDetailVM.getCardChargesPercentage():BigDecimal.ZERO);
			}else{
				// All other payments get zero commission amount and percentage.
				payment.setCommisionAmount(new BigDecimal(0.00));
				payment.setCommisionPercentage(new BigDecimal(0.00));
			}
			payment.setCreditAccountCode(documentPaymentDetailVM.getCreditAccountCode());
			payment.setCreditCardCode(documentPaymentDetailVM.getCreditCardCode());
			// The owner code comes from the parameter, not from the model.
			payment.setDocumentOwnCode(documentOwnCode);
			payment.setDueDays(documentPaymentDetailVM.getDueDays());
			payment.setGiftVoucherCurrencyCode(documentPaymentDetailVM.getGiftVoucherCurrencyCode());
			payment.setGiftVoucherQty(documentPaymentDetailVM.getGiftVoucherQty());
			// Null voucher rate, other currency quantity and rate, and tax on charges all default
			// to zero below.
			payment.setGiftVoucherRate((documentPaymentDetailVM.getGiftVoucherRate()!=null?
					documentPaymentDetailVM.getGiftVoucherRate():BigDecimal.ZERO));
			payment.setGiftVoucherStartingNo(documentPaymentDetailVM.getGiftVoucherStartingNo());
			payment.setNarration(documentPaymentDetailVM.getNarration());
			payment.setOtherCurrencyMasterCode(documentPaymentDetailVM.getOtherCurrencyMasterCode());
			payment.setOtherCurrencyQty(documentPaymentDetailVM.getOtherCurrencyQty()!=null?
					documentPaymentDetailVM.getOtherCurrencyQty():BigDecimal.ZERO);
			payment.setOtherCurrencyRate(documentPaymentDetailVM.getOtherCurrencyRate()!=null?
					documentPaymentDetailVM.getOtherCurrencyRate():BigDecimal.ZERO);
			payment.setOurBankCode(documentPaymentDetailVM.getOurBankCode());
			payment.setOurChequeMasterCode(documentPaymentDetailVM.getOurChequeMasterCode());
			payment.setPartyBankCode(documentPaymentDetailVM.getPartyBankCode());
			payment.setPartyBankBranchCode(documentPaymentDetailVM.getPartyBankBranchCode());
			payment.setPaymentSubType(documentPaymentDetailVM.getPaymentSubType());
			payment.setPaymentType(documentPaymentDetailVM.getPaymentType());
			payment.setCustomerName(documentPaymentDetailVM.getCustomerName());
			payment.setReferenceOwnCode(documentPaymentDetailVM.getReferenceOwnCode());
			payment.setReferenceType(documentPaymentDetailVM.getReferenceType());
			payment.setReferencePersonCode(documentPaymentDetailVM.getReferencePersonCode());
			payment.setTaxOnCharges(documentPaymentDetailVM.getTaxoncharges() != null
			        ? documentPaymentDetailVM.getTaxoncharges()
			        : BigDecimal.ZERO);
			payment.setAdjOwnCode(documentPaymentDetailVM.getAdjOwnCode());
			paymentEntity.add(payment);	
		}	
	}
}
