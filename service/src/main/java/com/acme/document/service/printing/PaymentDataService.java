/*
 * Declares the payment printing operations: framed text lines from a report bean's five payment
 * slots, a model's method and amount slots filled for a document, and payment modes for several
 * documents.
 */
package com.acme.document.service.printing;

import com.acme.common.data.model.InstallmentPaymentDetails;
import com.acme.document.core.persistence.document.DocumentMain;

import java.util.List;

public interface PaymentDataService {
	
	public void fillPaymentList(ReportDataBean reportDataBean);
	public void fillPaymentMethod(DocumentMain documentToPrint,PaymentDetailModel paymentDetailObject,int voucherMasterCode);
	public List<InstallmentPaymentDetails> getInstallmentPaymentDetails(List<Long> documentOwnCodeList);

}
