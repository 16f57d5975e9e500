/*
 * Builds a new list of five PaymentDetailsViewModel samples, one for each payment type from 1 to
 * 5. Each sample fills a different group of fields on top of type, subtype and amount. Every entry
 * also gets cheque and reconciliation dates from new Date(), so those values reflect the time of
 * each call rather than being fixed.
 */
package com.acme.account.dummydata;

import com.acme.document.service.model.document.PaymentDetailsViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaymentDetailsDummyData {

	public static List<PaymentDetailsViewModel> paymentDetailsDummyData()
	{
		List<PaymentDetailsViewModel> listOfpaymentDetailsViewModel = new ArrayList<PaymentDetailsViewModel>();
		// The variable is reassigned to a new object at the top of each block, so the five list
		// entries are distinct objects.
		PaymentDetailsViewModel paymentDetailsViewModel = null;
		
		//p1
		paymentDetailsViewModel = new PaymentDetailsViewModel();
		paymentDetailsViewModel.setPaymentType((byte) 1);
		paymentDetailsViewModel.setPaymentSubType((byte) 1);
		// Amounts step by 5000 from 10000.00 to 30000.00, summing to 100000.00 across the five
		// entries.
		paymentDetailsViewModel.setAmount(10000.00);
		// Each setter receives its own Date taken moments apart, so the cheque and reconciliation
		// dates on one entry may differ by a few milliseconds.
		paymentDetailsViewModel.setChequeDate(new Date());
		paymentDetailsViewModel.setReconciliationDate(new Date());

		//add list of p1
		listOfpaymentDetailsViewModel.add(paymentDetailsViewModel);

		//p2
		paymentDetailsViewModel = new PaymentDetailsViewModel();
		paymentDetailsViewModel.setPaymentType((byte) 2);
		paymentDetailsViewModel.setPaymentSubType((byte) 1);
		paymentDetailsViewModel.setAmount(15000.00);
		// Types 2 to 5 each add fields the others leave unset: credit account and due days here,
		// card and commission data for type 3, bank and cheque data for type 4, and gift-voucher
		// data for type 5.
		paymentDetailsViewModel.setCreditAccountCode(0);
		paymentDetailsViewModel.setDueDays(10);
		paymentDetailsViewModel.setChequeDate(new Date());
		paymentDetailsViewModel.setReconciliationDate(new Date());

		//add list of p2
		listOfpaymentDetailsViewModel.add(paymentDetailsViewModel);

		//p3
		paymentDetailsViewModel = new PaymentDetailsViewModel();
		paymentDetailsViewModel.setPaymentType((byte) 3);
		paymentDetailsViewModel.setPaymentSubType((byte) 1);
		paymentDetailsViewModel.setAmount(20000.00);
		paymentDetailsViewModel.setCreditCardCode(1);
		paymentDetailsViewModel.setCardSubTypeCode(1);
		paymentDetailsViewModel.setCardNo("dfdsf46546 sdsdsd");
		paymentDetailsViewModel.setAuthorizationNo("A25");
		paymentDetailsViewModel.setCommisionPercentage(1.00);
		paymentDetailsViewModel.setCommisionAmount(100.00);
		paymentDetailsViewModel.setTaxOnCharges(5.00);
		paymentDetailsViewModel.setChequeDate(new Date());
		paymentDetailsViewModel.setReconciliationDate(new Date());

		//add list of p3
		listOfpaymentDetailsViewModel.add(paymentDetailsViewModel);

		//p4
		paymentDetailsViewModel = new PaymentDetailsViewModel();
		paymentDetailsViewModel.setPaymentType((byte) 4);
		// Types 4 and 5 use subtype 2, while the first three entries use subtype 1.
		paymentDetailsViewModel.setPaymentSubType((byte) 2);
		paymentDetailsViewModel.setAmount(25000.00);
		paymentDetailsViewModel.setPartyBankCode(3);
		paymentDetailsViewModel.setPartyBankBranchCode(4);
		paymentDetailsViewModel.setChequeNo(125646L);
		paymentDetailsViewModel.setOurBankCode(3218);
		paymentDetailsViewModel.setChequeDate(new Date());
		paymentDetailsViewModel.setReconciliationDate(new Date());

		//add list of p4
		listOfpaymentDetailsViewModel.add(paymentDetailsViewModel);

		//p5
		paymentDetailsViewModel = new PaymentDetailsViewModel();
		paymentDetailsViewModel.setPaymentType((byte) 5);
		paymentDetailsViewModel.setPaymentSubType((byte) 2);
		paymentDetailsViewModel.setAmount(30000.00);
		paymentDetailsViewModel.setGiftVoucherCurrencyCode(1);
		paymentDetailsViewModel.setGiftVoucherRate(1200.00);
		paymentDetailsViewModel.setGiftVoucherStartingNo(1);
		paymentDetailsViewModel.setGiftVoucherQty(15);
		paymentDetailsViewModel.setChequeDate(new Date());
		paymentDetailsViewModel.setReconciliationDate(new Date());

		//add list of p5
		listOfpaymentDetailsViewModel.add(paymentDetailsViewModel);

		return listOfpaymentDetailsViewModel;
	}
	
}
