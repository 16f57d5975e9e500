/*
 * Builds printable payment text and picks a copy count for a document's print job, both from the
 * payment list that DocumentPaymentDetailsApi returns for the document's own code.
 * fillPaymentDetailsString walks that list once and appends each payment to one of five running
 * strings, chosen by its payment type. It then writes all five strings into the given
 * PaymentDetailModel. getNumberOfCopies parses a name-to-count setting from PrintInformationModel
 * and maps each name to a payment type code. It sets the largest count that matches a payment on
 * the document. Both methods work only on locals and their arguments, so calls do not affect each
 * other.
 */
package com.acme.document.service.printing;

import com.acme.common.core.utility.DateUtility;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentUtilityService;
import com.acme.document.service.documentapi.DocumentPaymentDetails;
import com.acme.document.service.documentapi.DocumentPaymentDetailsApi;
import com.acme.document.service.documentapi.PaymentDetailsModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PaymentDetailsServiceImpl extends BaseTransactionServiceForDocument implements PaymentDetailsService {

	Integer count;

	@Autowired
	private DocumentPaymentDetailsApi documentpaymentdetailsapi;

	@Autowired
	private DocumentUtilityService documentUtilityService;

	@Autowired
	private DateUtility dateUtility;

	@Override
	public void fillPaymentDetailsString(long ownCode, PaymentDetailModel paymentDetailsObject, int lineItemNo) {
		String carddetails = "";
		String creditdetails = "";
		String chequedetails = "";
		String giftvoucherdetails = "";
		String voucherreferencedetails = "";
		String currencyName = "";

		DocumentPaymentDetails paymentobj = this.documentpaymentdetailsapi.getDocumentPaymentDetails(ownCode, true);
		List<PaymentDetailsModel> paymentlst = (paymentobj.getPaymentLst());

		// Example: with lineItemNo 2, a type-3 payment whose reference own code is 5 is skipped,
		// while a type-1 payment is kept whatever its reference.
		for (PaymentDetailsModel payobj : paymentlst) {
			// line-item payments (reference type 3) only count for the requested line
			if ((payobj.getReferenceType() == 3 && payobj.getReferenceOwnCode() == lineItemNo)
					|| payobj.getReferenceType() != 3) {

				// The payment type picks which string receives text; within one string, entries
				// keep the order of the payment list.
				switch (payobj.getPaymentType()) {
				case 2:
					// A separator goes in front of an entry only after an earlier entry has
					// appended text to this string.
					if (creditdetails != "") {
						creditdetails = creditdetails + " , ";
					}

					// Each part is added only when its value is present, so the parts stand alone:
					// no account name with 30 due days yields just " ( Cr.Days -30) ] ".
					if (payobj.getCreditAccountName() != null) {
						creditdetails = creditdetails + "[ Dr.To :" + payobj.getCreditAccountName();
					}

					if (!Objects.isNull(payobj.getDueDays())) {
						creditdetails = creditdetails + " ( Cr.Days -" + payobj.getDueDays() + ") ] ";
					}

					// The reference person name follows the closing bracket with no separator of
					// its own.
					if (payobj.getReferencePersonName() != null) {
						creditdetails = creditdetails + payobj.getReferencePersonName();
					}

					break;

				case 3:
					if (carddetails != "") {
						carddetails = carddetails + " , ";
					}

					// Every card field is optional and the closing " ] " is written with the
					// amount. For example, name X, card number 1234 and amount 500 give "[ X, Card
					// No : 1234, Amt: 500 ] ".
					if (payobj.getCreditCardName() != null) {
						carddetails = carddetails + "[ " + payobj.getCreditCardName();
					}
					if (payobj.getCardNo() != null) {
						carddetails = carddetails + ", Card No : " + payobj.getCardNo();
					}
					if (payobj.getAuthorizationNo() != null) {
						carddetails = carddetails + "/ " + payobj.getAuthorizationNo();
					}
					if (payobj.getAmount() != null) {
						carddetails = carddetails + ", Amt: " + payobj.getAmount() + " ] ";
					}

					break;

				case 4:

					if (chequedetails != "") {
						chequedetails = chequedetails + " , ";
					}
					// Within type 4 the sub-type chooses the layout. Values 2, 3, 4 and 5 have
					// their own branches and any other value is laid out as a cheque. A sub-type 2
					// entry writes nothing unless a cheque number is present, though the " , "
					// above has already been added.
					if (payobj.getPaymentSubType() == 2) // DD
																		// detail

					{

						if (!Objects.isNull(payobj.getChequeNo())) {
							// DD NO
							chequedetails = chequedetails + "DD Number :";

							chequedetails = chequedetails + payobj.getChequeNo();

							if (payobj.getChequeDate() != null) {
								// DATE
								chequedetails = chequedetails + " Dtd : "
										+ this.dateUtility.getLocalDateFormattedString(payobj.getChequeDate());
							}

							// Receipt-or-payment value 1 prints the party's bank and branch; any
							// other value prints our bank name, which is concatenated without a
							// check and so reads "null" when absent.
							if (payobj.getReceiptOrPayment() == 1) {
								// receipt

								// BankName
								if (payobj.getPartyBankName() != null) {
									// The bracket opened with the bank name is closed only by the
									// branch part.
									chequedetails = chequedetails + "  [ On " + payobj.getPartyBankName() + " - ";
								}

								// BRANCH
								if (payobj.getPartyBankBranchName() != null) {
									chequedetails = chequedetails + payobj.getPartyBankBranchName() + " ]";
								}
							} else {
								// Payment

								chequedetails = chequedetails + "[" + payobj.getOurBankName() + " ]";

							}

							// particulars
							if (payobj.getNarration() != null && !payobj.getNarration().isEmpty()) {
								// Narration is appended after " : " only when it is non-null and
								// non-empty.
								chequedetails = chequedetails + " : " + payobj.getNarration();
							}
						}

					}

					else if (payobj.getPaymentSubType() == 3) // rtgs detail
					{
						// RTGS entries print no instrument number: only the label, the optional
						// date, the bank part and the narration.
						chequedetails = chequedetails + "RTGS :";

						if (payobj.getChequeDate() != null) {
							// DATE
							chequedetails = chequedetails + " Dtd : "
									+ this.dateUtility.getLocalDateFormattedString(payobj.getChequeDate());
						}

						if (payobj.getReceiptOrPayment() == 1) {
							// receipt

							// BankName

							if (payobj.getPartyBankName() != null) {
								chequedetails = chequedetails + " [  On " + payobj.getPartyBankName() + " - ";
							}

							// BRANCH
							if (payobj.getPartyBankBranchName() != null) {
								chequedetails = chequedetails + payobj.getPartyBankBranchName() + " ]";
							}

						}

						else {
							chequedetails = chequedetails + "[" + payobj.getOurBankName() + " ]";

						}

						// particulars

						if (payobj.getNarration() != null && !payobj.getNarration().isEmpty()) {
							chequedetails = chequedetails + " : " + payobj.getNarration();
						}

					}

					else if (payobj.getPaymentSubType() == 4) // neft detail
					{
						// NEFT follows the same layout as RTGS, differing only in the label.
						chequedetails = chequedetails + "NEFT :";

						if (payobj.getChequeDate() != null) {
							// DATE
							chequedetails = chequedetails + " Dtd : "
									+ this.dateUtility.getLocalDateFormattedString(payobj.getChequeDate());
						}

						if (payobj.getReceiptOrPayment() == 1) {
							// receipt

							// BankName

							if (payobj.getPartyBankName() != null) {
								chequedetails = chequedetails + " [ On " + payobj.getPartyBankName() + " - ";
							}

							// BRANCH
							if (payobj.getPartyBankBranchName() != null) {
								chequedetails = chequedetails + payobj.getPartyBankBranchName() + " ]";
							}

						} else {
							chequedetails = chequedetails + "[" + payobj.getOurBankName() + " ]";

						}

						// particulars

						if (payobj.getNarration() != null && !payobj.getNarration().isEmpty()) {
							chequedetails = chequedetails + " : " + payobj.getNarration();
						}

					}

					else if (payobj.getPaymentSubType() == 5) // credit
																			// card
					{
						// This sub-type uses card name, card sub-type name and card number, but no
						// date, bank or narration.
						if (payobj.getCreditCardName() != null) {
							chequedetails = chequedetails + "Credit Card :" + payobj.getCreditCardName();
						}

						if (payobj.getCreditCardSubTypeName() != null) {
							chequedetails = chequedetails + " Type :" + payobj.getCreditCardSubTypeName();
						}

						if (!Objects.isNull(payobj.getCardNo())) {
							chequedetails = chequedetails + " No :" + payobj.getCardNo();
						}
					} else {
						// Example: cheque number 123456, no date, receipt flag 1, party bank B and
						// branch C give " Cheq.No 123456 [ On B - C ]".
						if (!Objects.isNull(payobj.getChequeNo())) {
							// Cheque NO
							chequedetails = chequedetails + " Cheq.No ";

							chequedetails = chequedetails + payobj.getChequeNo();
						}

						if (payobj.getChequeDate() != null) {
							// DATE
							chequedetails = chequedetails + " Dtd :"
									+ this.dateUtility.getLocalDateFormattedString(payobj.getChequeDate());
						}

						if (payobj.getReceiptOrPayment() == 1) {
							// receipt

							// BankName

							if (payobj.getPartyBankName() != null) {
								chequedetails = chequedetails + " [ On " + payobj.getPartyBankName() + " - ";
							}

							// BRANCH
							if (payobj.getPartyBankBranchName() != null) {
								chequedetails = chequedetails + payobj.getPartyBankBranchName() + " ]";
							}

						} else {
							// Payment

							chequedetails = chequedetails + "[" + payobj.getOurBankName() + " ]";

						}

						// particulars
						if (payobj.getNarration() != null && !payobj.getNarration().isEmpty()) {
							chequedetails = chequedetails + " : " + payobj.getNarration();
						}

					}
					break;

				case 5:
					// Gift vouchers use " | " between entries and the "Gift Vou :" prefix only at
					// the first entry; because the prefix is content, every later entry gets a
					// separator.
					if (giftvoucherdetails != "") {
						giftvoucherdetails = giftvoucherdetails + " | ";
					} else {
						giftvoucherdetails = "Gift Vou :";
					}

					// Reset for each payment so that a currency picked up from an earlier sub-type
					// 2 voucher does not carry into this one.
					currencyName = "";

					if (payobj.getPaymentSubType() == 2) {
						// Only sub-type 2 vouchers show a currency name, followed by " : ".
						currencyName = (payobj.getGiftVoucherCurrencyName() == null ? ""
								: payobj.getGiftVoucherCurrencyName() + " : ");
					}

					giftvoucherdetails = giftvoucherdetails + currencyName;
					// Example: starting number 100, ending number 110 and rate 50 append "100 -
					// 110[50]".
					if (!Objects.isNull(payobj.getGiftVoucherStartingNo()))
						giftvoucherdetails = giftvoucherdetails + payobj.getGiftVoucherStartingNo();

					if (!Objects.isNull(payobj.getGiftVoucherEndingNo()))
						giftvoucherdetails = giftvoucherdetails + " - " + payobj.getGiftVoucherEndingNo();

					if (payobj.getGiftVoucherRate() != null)
						giftvoucherdetails = giftvoucherdetails + "[" + payobj.getGiftVoucherRate() + "]";
					break;
				case 7:
					// Adjusted-document entries share the "Adj.DocNo :" prefix and carry only the
					// narration; a null narration adds no text but still adds the separator.
					if (voucherreferencedetails != "") {
						voucherreferencedetails = voucherreferencedetails + " , ";

					} else {
						voucherreferencedetails = "Adj.DocNo :";
					}

					voucherreferencedetails = voucherreferencedetails + (payobj.getNarration() == null ? ""
							: payobj.getNarration());
					break;

				default:
					break;
				}
			}
		}

		// All five setters run on every call, so earlier values in the model are overwritten, with
		// empty strings where no payment matched.
		paymentDetailsObject.setCardDetails(carddetails);
		paymentDetailsObject.setChequeDetails(chequedetails);
		paymentDetailsObject.setCreditDetails(creditdetails);
		paymentDetailsObject.setGiftvoucherDetails(giftvoucherdetails);
		paymentDetailsObject.setVoucherReferenceDetails(voucherreferencedetails);

	}

	@Override
	public void getNumberOfCopies(PrintInformationModel printInformationModel, long documentOwnCode, int printCount) {
		
		//SETTING NO OF COPIES BASE ON PAYMENT WISE BASES

		int noOfCopies = 0;
		int value = 0;
		// The pre-decrement acts on the local parameter: 1 becomes 0 and enters the block, while 2
		// becomes 1 and skips it. The caller's value is unchanged.
		if (--printCount == 0) {
			String paymentWiseParameters = printInformationModel.getPaymentWiseCopies();
			// The setting is a comma-separated list of Name:count pairs such as
			// "Cheque:3,Credit:2". Names are compared ignoring case but not whitespace, so "
			// Credit" after ", " matches nothing, and unmatched names are ignored. A matched name
			// without ":" throws ArrayIndexOutOfBoundsException. A count that is not a plain
			// integer, including one with spaces, makes Integer.parseInt throw.
			String[] elementList = paymentWiseParameters.split(",");
			String[] paymentelem;
			Map<Integer, Integer> mapOfPaymentWiseCopies = new HashMap<Integer, Integer>();
			for (String elem : elementList) {
				paymentelem = elem.split(":");

				// Names map to payment type codes 1 to 7 in the order listed; a repeated name
				// keeps its last count because put replaces the earlier value.
				if (("Only Cash").equalsIgnoreCase(paymentelem[0])) {
					mapOfPaymentWiseCopies.put(1, Integer.parseInt(paymentelem[1]));
				} else if (("Credit").equalsIgnoreCase(paymentelem[0])) {
					mapOfPaymentWiseCopies.put(2, Integer.parseInt(paymentelem[1]));
				} else if (("Credit Card").equalsIgnoreCase(paymentelem[0])) {
					mapOfPaymentWiseCopies.put(3, Integer.parseInt(paymentelem[1]));
				} else if (("Cheque").equalsIgnoreCase(paymentelem[0])) {
					mapOfPaymentWiseCopies.put(4, Integer.parseInt(paymentelem[1]));
				} else if (("Gift Voucher").equalsIgnoreCase(paymentelem[0])) {
					mapOfPaymentWiseCopies.put(5, Integer.parseInt(paymentelem[1]));
				} else if (("Adjust In Bill").equalsIgnoreCase(paymentelem[0])) {
					mapOfPaymentWiseCopies.put(6, Integer.parseInt(paymentelem[1]));
				} else if (("Multiple Currency").equalsIgnoreCase(paymentelem[0])) {
					mapOfPaymentWiseCopies.put(7, Integer.parseInt(paymentelem[1]));
				}

			}
			DocumentPaymentDetails paymentobj = this.documentpaymentdetailsapi.getDocumentPaymentDetails(documentOwnCode, false);
			List<PaymentDetailsModel> paymentList = paymentobj.getPaymentLst();
			for (PaymentDetailsModel payobj : paymentList) {
				// Keeps the largest count over all payments, and types missing from the map count
				// as 0. Example: "Only Cash:1,Cheque:3" with payments of types 1 and 4 gives 3,
				// while a document with only a type 2 payment gives 0.
				value = mapOfPaymentWiseCopies.getOrDefault((int) payobj.getPaymentType(), 0);
				noOfCopies = noOfCopies > value ? noOfCopies : value;
			}
			// A result of 0, which includes an empty payment list, leaves the model's existing
			// copy count in place.
			if (noOfCopies > 0)
				printInformationModel.setNoOfCopies(noOfCopies);
		}

	}

}
