/*
 * Validates a document's payment lines for create, modify, cancel, delete and restore actions, and
 * reports each problem by adding a message to the caller's list. The public checks cover
 * adjustment-reference balances, the firm's own cheques, gift voucher redemptions and a cash limit
 * on receipts tied to an order or saving scheme. Each check reads stored rows through the document
 * repository, and some hand the work to the accounting or CRM validators. The cash-limit check
 * adds this document's cash receipts to the cash already received, which two HQL queries through
 * the SCM repository total for the current tenant and company.
 */
package com.acme.document.service;

import com.acme.accounting.service.AccountValidation;
import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.crm.GiftVoucherEntity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.OperationType;
import com.acme.crm.service.CRMValidation;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.core.persistence.document.DocumentPaymentVouref;
import com.acme.document.core.persistence.master.CustomizationSettings;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.CustomDocumentService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.customizationsettings.CustomizationSettingsService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.scm.data.repository.SCMDataRepository;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PaymentDetailsValidationImpl extends BaseTransactionServiceForDocument
		implements PaymentDetailsValidation, Cloneable {

	/**
	 * The document repository does the entity lookups, criteria queries and HQL, and supplies the
	 * tenant identity (company, tenant and firm financial year) that scopes the queries; the SCM
	 * repository runs only the two received-amount totals.
	 */
	private DocumentDataRepository documentRepository;
	private CustomMessageSource customMessageSource;
	private CRMValidation crmValidation;
	private AccountValidation accountValidation;
	private MasterUtilitiesService masterUtilitiesService;
	private SCMDataRepository sCMDataRepository;
	private CustomDocumentService customDocumentService;
	private CustomizationSettingsService customizationSettingService;

	/**
	 * All collaborators come in through constructor injection, so the fields are set once and not
	 * reassigned.
	 */
	@Autowired
	PaymentDetailsValidationImpl(DocumentDataRepository _documentRepository, CustomMessageSource _custMsgSource,
			CRMValidation _crmValidation, AccountValidation _accountValidation,
			MasterUtilitiesService _masterUtilitiesService, SCMDataRepository _scmDataRepository,
			CustomDocumentService _customDocumentService, CustomizationSettingsService _customizationSettingService) {

		this.documentRepository = _documentRepository;
		this.customMessageSource = _custMsgSource;
		this.crmValidation = _crmValidation;
		this.accountValidation = _accountValidation;
		this.masterUtilitiesService = _masterUtilitiesService;
		this.sCMDataRepository = _scmDataRepository;
		this.customDocumentService = _customDocumentService;
		this.customizationSettingService = _customizationSettingService;

	}

	@Override
	public void adjustInBillBalanceValidation(long documentOwnCode, List<String> listOfMessage, OperationType action) {

		// Only non-cancelled adjustment references that belong to this document are checked; if
		// there are none, the method adds nothing for any action.
		List<DocumentPaymentVouref> documentPaymentVourefs = new ArrayList<DocumentPaymentVouref>();
		DocumentMain documentMain = documentRepository.getById(DocumentMain.class, documentOwnCode);
		Criteria criteria = documentRepository.createCriteria(DocumentPaymentVouref.class);
		criteria.add(Restrictions.eq("documentMainOwnCode", documentOwnCode));
		criteria.add(Restrictions.eq("cancelflag", false));
		documentPaymentVourefs = criteria.list();
		if (!documentPaymentVourefs.isEmpty()) {

			// The four listed actions all get the same balance check, and any other action (for
			// example RESTORE) is skipped.
			switch (action) {
			case CANCEL:
			case MODIFY:
			case CREATE:
			case DELETE:
				this.checkAdjBalance(documentPaymentVourefs, listOfMessage);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void voucherRefBalanceValidation(List<DocumentPaymentDetail> paymentDetails,
			List<DocumentPaymentDetail> oldPaymentDetails, long documentOwnCode, List<String> listOfMessage,
			OperationType action) {

		List<DocumentPaymentDetail> documentPaymentDetails = paymentDetails;
		List<DocumentPaymentDetail> oldDocumentPaymentDetails = new ArrayList<DocumentPaymentDetail>();

		// The working list starts empty, so an action not handled below (such as CANCEL or DELETE)
		// leaves it empty and no validation runs.
		documentPaymentDetails = new ArrayList<DocumentPaymentDetail>();

		switch (action) {
		case MODIFY:
			documentPaymentDetails = paymentDetails;
			oldDocumentPaymentDetails = oldPaymentDetails;
			break;

		case CREATE:
			documentPaymentDetails = paymentDetails;
			break;

		// A restore has no incoming lines, so it re-reads the stored lines of payment type 7 for
		// the document and checks them against the current reference balances.
		case RESTORE:
			documentPaymentDetails = this.getPaymentDetails(documentOwnCode, 7);
			break;
		default:
			break;
		}

		if (!documentPaymentDetails.isEmpty()) {
			this.voucherRefValidation(oldDocumentPaymentDetails, documentPaymentDetails, documentOwnCode,
					listOfMessage);
		}
	}

	@Override
	public void ourChequeDuplicationValidation(List<DocumentPaymentDetail> paymentDetails, OperationType action,
			List<String> listOfMessage) {

		for (DocumentPaymentDetail paymentDetail : paymentDetails) {

			if (paymentDetail.getOurChequeMasterCode() > 0) {

				// Only lines that carry one of the firm's own cheques (master code above zero) and
				// have receiptOrPayment 2 are sent to the accounting duplication check.
				if (paymentDetail.getReceiptOrPayment() == 2) {
					this.accountValidation.chequeDuplicationValidation(paymentDetail.getDocumentOwnCode(),
							paymentDetail.getOurChequeMasterCode(), paymentDetail.getChequeNo(),
							paymentDetail.getOurBankCode(), action, listOfMessage);
					// The loop stops at the first check that leaves any message in the list, so a
					// list that already holds messages on entry ends the loop after the first
					// qualifying line.
					if (!listOfMessage.isEmpty()) {
						break;
					}
				}
			}
		}
	}

	private void checkAdjBalance(List<DocumentPaymentVouref> documentPaymentVourefs, List<String> listOfMessage) {

		for (DocumentPaymentVouref documentPaymentVouref : documentPaymentVourefs) {

			// A reference fails when its balance is below its amount, for example balance 400
			// against amount 500; only the first failing reference adds a message.
			if (documentPaymentVouref.getBalance().compareTo(documentPaymentVouref.getAmount()) < 0) {
				Object[] msgString = new Object[1];
				// The reference's own code is used as the adjOwnCode filter, so the message names
				// every document line of this financial year that adjusts against it.
				String documentSeries = getDocumentNoSeries(documentPaymentVouref.getOwnCode());
				msgString[0] = documentSeries;
				listOfMessage.add(this.customMessageSource.getMessage("paymentType_adjustinbill_validation", msgString));
				break;

			}
		}

	}

	private void voucherRefValidation(List<DocumentPaymentDetail> oldPaymentDetails,
			List<DocumentPaymentDetail> paymentDetails, long documentOwnCode, List<String> listOfMessage) {

		DocumentPaymentVouref documentPaymentVouref = null;
		// The document is taken from the first line, so paymentDetails must not be empty; both
		// callers check this before calling.
		DocumentMain documentMain = this.documentRepository.getById(DocumentMain.class,
				paymentDetails.get(0).getDocumentOwnCode());
		List<DocumentPaymentDetail> newPaymentDetails = new ArrayList<DocumentPaymentDetail>();
		double balance;

		// On MODIFY the old lines are present and the lines are first expanded through
		// updateBalance; otherwise the incoming lines are checked as they are.
		if (!oldPaymentDetails.isEmpty()) {

			newPaymentDetails = this.updateBalance(oldPaymentDetails, paymentDetails);

		} else {
			newPaymentDetails = paymentDetails;

		}
		for (DocumentPaymentDetail documentPaymentDetail : newPaymentDetails) {

			// Only lines of payment type 7 that point at a reference (adjOwnCode above zero) are
			// checked against that reference's balance.
			if (documentPaymentDetail.getAdjOwnCode() > 0 && documentPaymentDetail.getPaymentType() == 7) {

				documentPaymentVouref = this.documentRepository.getById(DocumentPaymentVouref.class,
						documentPaymentDetail.getAdjOwnCode());

				balance = 0;

				// If the reference row is not found, the balance stays 0, which is not negative,
				// so no message is added for that line.
				if (documentPaymentVouref != null) {

					balance = documentPaymentVouref.getBalance().doubleValue()
							- documentPaymentDetail.getAmount().doubleValue();

				}

				// Worked case: reference balance 1000 and line amount 1200 give -200, so the line
				// is reported; every failing line adds its own message, with no early exit.
				if (balance < 0) {

					Object[] msgString = new Object[4];

					// The message arguments are the document as "series - number", the customer
					// description of the reference's person, the reference balance and the line
					// amount.
					msgString[0] = documentMain.getDocumentSeries()
							.concat(" - ".concat(String.valueOf(documentMain.getDocumentNo())));

					msgString[1] = this.masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_CUSTOMER,
							documentPaymentVouref.getPersonCode(), MasterTable.PRIME_MASTER);

					msgString[2] = documentPaymentVouref.getBalance();

					msgString[3] = documentPaymentDetail.getAmount();

					listOfMessage.add(this.customMessageSource.getMessage("checking_customer_balance", msgString));

				}
			}
		}

	}

	@Override
	public void giftVoucherPaymentValidation(List<DocumentPaymentDetail> paymentDetails, OperationType action,
			List<String> listOfMessage) {

		GiftVoucherEntity giftVoucherEntity = new GiftVoucherEntity();
		DocumentMain documentMain = new DocumentMain();

		// With no lines there is nothing to redeem, and the placeholder document is never used
		// because the loop does not run.
		if (!paymentDetails.isEmpty()) {

			documentMain = this.documentRepository.getById(DocumentMain.class,
					paymentDetails.get(0).getDocumentOwnCode());
		}

		for (DocumentPaymentDetail documentPaymentDetail : paymentDetails) {

			// Only lines of payment type 5 with sub-type 1 are treated as gift voucher
			// redemptions; the CRM validator adds any messages for each one.
			if (documentPaymentDetail.getPaymentType() == 5 && documentPaymentDetail.getPaymentSubType() == 1) {

				giftVoucherEntity = fillGiftVoucherDetails(documentPaymentDetail, documentMain);
				this.crmValidation.getGiftVoucherPaymentDetails(giftVoucherEntity, listOfMessage, action);
			}
		}
	}

	@Override
	public GiftVoucherEntity fillGiftVoucherDetails(DocumentPaymentDetail documentPaymentDetail,
			DocumentMain documentMain) {

		// Builds a new entity on each call from the payment line, the tenant identity and the
		// redeeming document.
		GiftVoucherEntity giftVoucherEntity = new GiftVoucherEntity();

		giftVoucherEntity.setGiftVoucherMasterCode(documentPaymentDetail.getGiftVoucherCurrencyCode());
		giftVoucherEntity.setQty(documentPaymentDetail.getGiftVoucherQty());
		giftVoucherEntity.setStartingNo(documentPaymentDetail.getGiftVoucherStartingNo());
		giftVoucherEntity.setDocumentOwnCode(documentPaymentDetail.getDocumentOwnCode());
		giftVoucherEntity.setCompcode(this.documentRepository.getTenantIdentity().getCompCode());
		giftVoucherEntity.setTenantCode(this.documentRepository.getTenantIdentity().getTenantCode());
		giftVoucherEntity.setGiftVoucherMasterCode(documentPaymentDetail.getGiftVoucherCurrencyCode());
		// The redeem voucher number joins series and number with no separator, so series "GV" and
		// number 25 give "GV25", unlike the " - " form used in the balance message.
		giftVoucherEntity.setRedeemVoucherNo(documentMain.getDocumentSeries()
				.concat(String.valueOf(documentMain.getDocumentNo())));
		giftVoucherEntity.setRedeemDate(documentMain.getDocumentDate());
		giftVoucherEntity.setRedeemDocumentOwnCode(documentMain.getOwnCode());

		return giftVoucherEntity;
	}

	@Override
	public List<DocumentPaymentDetail> getPaymentDetails(long documentOwnCode, int paymentType) {
		List<DocumentPaymentDetail> ListOfDocumentPaymentDetails = new ArrayList<DocumentPaymentDetail>();
		Criteria criteria = documentRepository.createCriteria(DocumentPaymentDetail.class);
		// The payment type is cast to byte to match the mapped property; for example, 7 selects
		// adjustment lines.
		criteria.add(Restrictions.eq("documentOwnCode", documentOwnCode)).add(
				Restrictions.eq("paymentType", (byte) paymentType));

		// If no rows match, an empty list is returned rather than null, so callers can call
		// isEmpty directly.
		if (!criteria.list().isEmpty()) {
			ListOfDocumentPaymentDetails = criteria.list();
		}
		return ListOfDocumentPaymentDetails;
	}

	/**
	 * For each old detail, this walks the new details. It adds a clone of every new detail whose
	 * adjustment code differs, up to the first one that matches. The matched detail is added with
	 * its whole amount, since the caller has already given the old amount back to the reference's
	 * balance. A new detail that comes before the match can be added once per old detail.
	 */
	private List<DocumentPaymentDetail> updateBalance(List<DocumentPaymentDetail> oldPaymentDetails,
			List<DocumentPaymentDetail> paymentDetails) {

		// The result holds clones, so nothing done with the returned lines touches the caller's
		// objects.
		List<DocumentPaymentDetail> newaymentDetails = new ArrayList<DocumentPaymentDetail>();
		DocumentPaymentDetail newPaymentObject;

		for (DocumentPaymentDetail oldDocumentPaymentDetail : oldPaymentDetails) {

			for (DocumentPaymentDetail documentPaymentDetail : paymentDetails) {

				newPaymentObject = new DocumentPaymentDetail();
				try {
					newPaymentObject = (DocumentPaymentDetail) documentPaymentDetail.clone();
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
				newaymentDetails.add(newPaymentObject);
				if (oldDocumentPaymentDetail.getAdjOwnCode() == documentPaymentDetail.getAdjOwnCode()) {
					break;
				}
			}
		}
		return newaymentDetails;
	}

	/**
	 * This function is used to get the document no of document.
	 */
	private String getDocumentNoSeries(long adjOwnCode) {

		// Each document number found is followed by a comma, so two matches give "INV-12,INV-15,"
		// and no match gives an empty string.
		StringBuilder documentString = new StringBuilder(200);
		String queryString = " SELECT concat(a.documentSeries,'-' ,a.documentNo) AS docNo from DocumentPaymentDetail b  JOIN  DocumentMain a ON b.documentOwnCode=a.ownCode AND b.finYearCode=a.finYearCode  WHERE b.adjOwnCode =:adjOwnCode AND b.finYearCode=:finYearCode  ";
		Query hqlQuery = this.documentRepository.createQuery(queryString);
		hqlQuery.setParameter("adjOwnCode", adjOwnCode);
		// Rows are limited to the financial year of the current tenant identity, on both the
		// payment line and the joined document.
		hqlQuery.setParameter("finYearCode", this.documentRepository.getTenantIdentity().getFirmFinYearId());

		if (!hqlQuery.list().isEmpty()) {
			List<Object> docSeries = hqlQuery.list();
			for (Object object : docSeries) {
				documentString.append(object.toString()).append(",");
			}
		}
		return documentString.toString();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {

		// Object.clone makes a shallow copy; the class implements Cloneable, so this call does not
		// throw.
		Object paymentObject = super.clone();

		return paymentObject;
	}

	@Override
	public void checkExceedAmtLimitValidationOnOrderDoc(List<DocumentPaymentDetail> paymentDetails,
			long documentOwnCode, List<String> listOfMessage, OperationType action) {

		DocumentMain documentMain = this.documentRepository.getById(DocumentMain.class, documentOwnCode,
				this.documentRepository.getTenantIdentity().getFirmFinYearId());
		// Only templates 5, 11, 84 and 7 are validated further.
		if (documentMain.getDocumentTemplateCode() != 5 && documentMain.getDocumentTemplateCode() != 11
				&& documentMain.getDocumentTemplateCode() != 84 && documentMain.getDocumentTemplateCode() != 7) {
			return;
		}

		switch (action) {
		case CREATE:
		case MODIFY:

			/* Get the total receipt amt of the payment detail */
			BigDecimal receiptAmt = BigDecimal.ZERO;
			// The amounts of all details with receiptOrPayment 1 and payment type 1 are summed.
			for (DocumentPaymentDetail payDetail : paymentDetails) {
				// Only receipt lines (receiptOrPayment 1) of payment type 1 count toward the cash
				// total, for example 3000 + 2000 = 5000.
				if (payDetail.getReceiptOrPayment() == 1 && payDetail.getPaymentType() == 1)
					receiptAmt = receiptAmt.add(payDetail.getAmount());
			}

			/*
			 * Document field values - Order Type and Order reference code
			 */
			String orderType = "";
			List<DocumentField> docFields = new ArrayList<DocumentField>();
			Integer orderRefCode = 0; // Default order code
			docFields = this.customDocumentService.getData(DocumentField.class, documentOwnCode,
					this.documentRepository.getTenantIdentity().getFirmFinYearId());

			// Component 95 gives the order type text and component 84 the order reference code; if
			// several fields share a code, the last one read wins.
			for (DocumentField documentField : docFields) {
				if (documentField.getId().getComponentCode() == 95) {
					orderType = documentField.getComponentValue();
				}
				if (documentField.getId().getComponentCode() == 84) {
					// Integer.valueOf throws NumberFormatException if the component 84 value is
					// not a whole number.
					orderRefCode = Integer.valueOf(documentField.getComponentValue());
				}
			}
			if (orderRefCode == 0) // No order
				return;

			// On MODIFY the totals below leave out this document's own earlier rows, so its cash
			// is counted only once, through receiptAmt.
			boolean editable = false;
			if (action == OperationType.MODIFY)
				editable = true;

			BigDecimal receivedTotalAmt = BigDecimal.ZERO;
			// Templates 11 and 84, and template 5 when the order type is not "Customer Order",
			// total saving-scheme ledger cash; template 7 and template 5 with "Customer Order"
			// total order advance cash.
			if (documentMain.getDocumentTemplateCode() == 11 || documentMain.getDocumentTemplateCode() == 84
					|| (documentMain.getDocumentTemplateCode() == 5 && (!orderType.contentEquals("Customer Order")))) {
				receivedTotalAmt = this.getSavingSchemeReceivedTotalAmt(orderRefCode, documentOwnCode, editable);

				receivedTotalAmt = receivedTotalAmt.add(receiptAmt);

			} else if (documentMain.getDocumentTemplateCode() == 7
					|| (documentMain.getDocumentTemplateCode() == 5 && orderType.contentEquals("Customer Order"))) {
				// for customer order advance payment
				receivedTotalAmt = this.getOrderReceivedTotalAmt(orderRefCode, documentOwnCode, editable);

				receivedTotalAmt = receivedTotalAmt.add(receiptAmt);
			}

			// The limit comes from customization setting 86; a missing setting or an empty value
			// leaves the limit at zero, which turns the check off.
			BigDecimal amtLimit = new BigDecimal(0);
			List<Long> settingNo = new ArrayList<Long>();
			settingNo.add((long) 86);
			List<CustomizationSettings> listOfSettings = this.customizationSettingService.getCustomizationSettingValues(1, 0, settingNo);
			if (!listOfSettings.isEmpty()) {
				if (listOfSettings.size() > 0) {
					if (listOfSettings.get(0).getFieldValue() != null && listOfSettings.get(0).getFieldValue() != "") {

						if (listOfSettings.get(0).getFieldValue() == null
								|| listOfSettings.get(0).getFieldValue().contentEquals("")
								|| listOfSettings.get(0).getFieldValue() == "")
							amtLimit = BigDecimal.ZERO;
						else
							amtLimit = new BigDecimal(listOfSettings.get(0).getFieldValue());

					} else
						amtLimit = BigDecimal.ZERO;
				} else
					amtLimit = BigDecimal.ZERO;
			} else
				amtLimit = BigDecimal.ZERO;

			// Worked case: a limit of 50000 with 46000 already received plus 5000 now gives 51000,
			// which is over the limit, so a plain text message is added.
			if (amtLimit.compareTo(BigDecimal.ZERO) > 0) {
				if (receivedTotalAmt.compareTo(amtLimit) > 0) {
					listOfMessage.add("Total Cash Amount Of Transaction Including Order Advance Exceed " + amtLimit
							+ " Rs.");
				}
			}
			break;
		default:
			break;
		}
	}

	public BigDecimal getSavingSchemeReceivedTotalAmt(Integer orderOwnCode, long documentOwnCode, boolean isEdit) {

		BigDecimal totalRecAmt = new BigDecimal(0.00);
		StringBuilder builder = new StringBuilder(470);
		// Sums ledger cash over the non-cancelled scheme for the current tenant and company,
		// taking only rows whose cancel flag matches the scheme's.
		builder.append("select sum(ssla.cashAmount) as totalAmt,ssla.savingSchemeMainOwnCode as orderOwnCode from SavingSchemeMain ssm join SavingSchemeLedger ssla on  ssm.tenantCode=ssla.tenantCode and ssm.compCode=ssla.compCode and ssm.ownCode=ssla.savingSchemeMainOwnCode and ssm.cancelFlag=ssla.cancelflag  where ssm.tenantCode=:tenantCode  and ssm.compCode=:compCode  and ssla.savingSchemeMainOwnCode=:orderOwnCode and ssm.cancelFlag=0 ");
		if (isEdit) {
			builder.append(" and ssla.documentOwnCode !=:documentOwnCode ");
		}

		Query hqlQuery = this.sCMDataRepository.createQuery(builder.toString());
		hqlQuery.setParameter("compCode", this.sCMDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", this.sCMDataRepository.getTenantIdentity().getTenantCode());
		if (isEdit) {
			hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		}
		hqlQuery.setParameter("orderOwnCode", (long) orderOwnCode);
		// The total is the first column of the first row, and a null sum (no ledger rows) becomes
		// zero.
		List<Object[]> details = hqlQuery.list();
		if (details != null && !details.isEmpty()) {
			Object[] result = details.get(0);
			totalRecAmt = (BigDecimal) result[0];
		}
		if (totalRecAmt == null) {
			totalRecAmt = new BigDecimal(0.00);
		}

		return totalRecAmt;
	}

	@Override
	public BigDecimal getOrderReceivedTotalAmt(Integer orderOwnCode, long documentOwnCode, boolean isEdit) {
		BigDecimal totalRecAmt = new BigDecimal(0.00);

		StringBuilder builder = new StringBuilder(470);
		// Works like the saving-scheme total, but sums cash from order advance rows joined to a
		// non-cancelled order.
		builder.append("select sum(ssla.cashAmount) as totalAmt,ssla.orderMainOwnCode as orderOwnCode from OrderMain ssm join OrderMetalAdvance ssla on  ssm.tenantCode=ssla.tenantCode and ssm.compCode=ssla.compCode and ssm.ownCode=ssla.orderMainOwnCode and ssm.cancelFlag=ssla.cancelFlag  where ssm.tenantCode=:tenantCode  and ssm.compCode=:compCode  and ssla.orderMainOwnCode=:orderOwnCode and ssm.cancelFlag=0 ");
		if (isEdit) {
			builder.append(" and ssla.documentOwnCode !=:documentOwnCode ");
		}
		Query hqlQuery = this.sCMDataRepository.createQuery(builder.toString());
		hqlQuery.setParameter("compCode", this.sCMDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", this.sCMDataRepository.getTenantIdentity().getTenantCode());
		if (isEdit) {
			hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		}
		// The order code is widened to long to match the mapped property; a null Integer here
		// would throw on unboxing.
		hqlQuery.setParameter("orderOwnCode", (long) orderOwnCode);
		List<Object[]> details = hqlQuery.list();
		if (details != null && !details.isEmpty()) {
			Object[] result = details.get(0);
			totalRecAmt = (BigDecimal) result[0];
		}
		if (totalRecAmt == null) {
			totalRecAmt = new BigDecimal(0.00);
		}
		return totalRecAmt;
	}
}
