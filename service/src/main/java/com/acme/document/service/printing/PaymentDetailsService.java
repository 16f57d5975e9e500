/*
 * Declares two document printing operations. Each takes a document own code and writes into a
 * passed-in model instead of returning a value.
 */
package com.acme.document.service.printing;

public interface PaymentDetailsService {

	void fillPaymentDetailsString(long documentOwnCode, PaymentDetailModel paymentDetailModel,
			int index);

	void getNumberOfCopies(PrintInformationModel objPrintInformation, long documentOwnCode, int jmsDocTemplateCode);

}
