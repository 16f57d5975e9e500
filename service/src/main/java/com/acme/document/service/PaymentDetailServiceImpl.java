/*
 * Saves, reverses and queries the payment entries of a document. In savePayment, when entries
 * already exist, their gift-voucher, adjust-in-bill, bank-deposit and voucher-reference effects
 * are undone and the rows deleted. The new list is then validated, and each entry is saved and
 * followed by the side effect for its payment type code. Adjust-in-bill rows
 * (DocumentPaymentVouref) are created from type 6 entries with their full amount as balance, and
 * type 7 entries draw on those balances. The remaining methods run HQL or native SQL queries for
 * day cash totals, day sale totals, card and online payment lookups and reconciliation state.
 */
package com.acme.document.service;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.accounting.service.AccountValidation;
import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.crm.GiftVoucherEntity;
import com.acme.common.core.customenum.Document_Payment;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.ReceiptPaymentSide;
import com.acme.common.data.model.AcmeException;
import com.acme.crm.service.CrmMainTainGiftVoucher;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.core.persistence.document.DocumentPaymentVouref;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.accounts.PaymentDetailsAccountingEffectService;
import com.acme.document.service.cardPayment.CardPaymentService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.scm.service.ScmTransactionService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring bean whose fields only hold collaborators injected through the constructor, so each
 * method works from its arguments, the tenant identity and the repositories.
 */
@Service
public class PaymentDetailServiceImpl extends BaseTransactionServiceForDocument implements PaymentDetailService {

	/**
	 * Besides document tables, this repository supplies the tenant identity (company, tenant and
	 * firm financial year) used to scope almost every query here.
	 */
	private DocumentDataRepository documentRepository;
	private DocumentAuditTrailService auditTrailService;
	private PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService;
	private AdjustInBillService adjustInBillService;
	private DocumentValidationService documentValidationService;
	private CustomMessageSource customMessageSource;
	private PaymentDetailsValidation paymentDetailsValidation;
	private ScmTransactionService scmTransactionService;
	private CrmMainTainGiftVoucher crmMainTainGiftVoucher;
	private DocumentVoucherService documentVoucherService;
	private ChequesDepositedService chequesDepositedService;
	private MasterUtilitiesService masterUtilitiesService;
	private CardPaymentService cardPayementService;
	private ChequeReturnService chequeReturnService;
	/**
	 * Used only to build the reconciliation query; its tenant and company values still come from
	 * documentRepository.
	 */
	private AccountingDataRepository accountingDataRepository;
	private AccountValidation accValidation;
	private CustomerLedgerReportService custLedgerRep;

	/**
	 * Constructor injection of every collaborator; the service keeps no other state.
	 */
	@Autowired
	public PaymentDetailServiceImpl(DocumentDataRepository documentRepository, DocumentAuditTrailService auditTrailService,
			PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService, AdjustInBillService adjustInBillService,
			CustomMessageSource customMessageSource, DocumentValidationService documentValidationService,
			PaymentDetailsValidation paymentDetailsValidation, CrmMainTainGiftVoucher crmMainTainGiftVoucher,
			ScmTransactionService scmTransactionService, DocumentVoucherService documentVoucherService,
			ChequesDepositedService chequesDepositedService, MasterUtilitiesService masterUtilitiesService,
			CardPaymentService cardPayementService, ChequeReturnService chequeReturnService,
			AccountingDataRepository accountingDataRepository, AccountValidation accValidation,
			CustomerLedgerReportService custLedgerRep) {
		super();
		this.documentRepository = documentRepository;
		this.auditTrailService = auditTrailService;
		this.paymentDetailsAccountingEffectService = paymentDetailsAccountingEffectService;
		this.adjustInBillService = adjustInBillService;
		this.customMessageSource = customMessageSource;
		this.documentValidationService = documentValidationService;
		this.paymentDetailsValidation = paymentDetailsValidation;
		this.crmMainTainGiftVoucher = crmMainTainGiftVoucher;
		this.scmTransactionService = scmTransactionService;
		this.documentVoucherService = documentVoucherService;
		this.chequesDepositedService = chequesDepositedService;
		this.masterUtilitiesService = masterUtilitiesService;
		this.cardPayementService = cardPayementService;
		this.chequeReturnService = chequeReturnService;
		this.accountingDataRepository = accountingDataRepository;
		this.accValidation = accValidation;
		this.custLedgerRep = custLedgerRep;
	}

	/*
	 * Saves the PaymentEntries of a Document. The DocumentOwnCode is taken from
	 * the first entry; existing entries of that Document are replaced.
	 */

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED)
	public boolean savePayment(List<DocumentPaymentDetail> paymentDetails, int customerCode,
			List<String> listOfMessage, int performUserCode, int performRoleCode) {

		// Returned to the caller; it becomes true only when entries already existed and were
		// replaced.
		boolean flag = false;
		OperationType action = OperationType.CREATE;
		// Stays empty when creating; on modify it holds the old type 7 entries, which validation
		// and updateCustomerBalance compare against.
		List<DocumentPaymentDetail> olddocumentDocumentPaymentDetails = new ArrayList<DocumentPaymentDetail>();
		GiftVoucherEntity giftVoucherEntity = new GiftVoucherEntity();
		int accountCode = 0;

		// A null or empty list touches nothing and returns false.
		if (paymentDetails != null && !paymentDetails.isEmpty()) {
			// Every entry is taken to belong to the document of the first one.
			long documentOwnCode = paymentDetails.get(0).getDocumentOwnCode();
			Criteria criteria = documentRepository.createCriteria(DocumentPaymentDetail.class);
			criteria.add(Restrictions.eq("documentOwnCode", documentOwnCode));
			// Only existence is checked; limiting to one row keeps uniqueResult from failing when
			// the document has several entries.
			criteria.setMaxResults(1);
			DocumentPaymentDetail detail = (DocumentPaymentDetail) criteria.uniqueResult();
			DocumentMain document = documentRepository.getById(DocumentMain.class, documentOwnCode);
			// The document is marked complete before validation runs, and this path does not reset
			// the flag when validation adds messages.
			document.setPaymentComplete(Document_Payment.COMPLETED);

			// Modify path; the order matters because the undo steps read the old entries before
			// deletePaymentDetails removes them.
			if (detail != null) {
				document.setPerformUserCode(performUserCode);
				document.setPerformRoleCode(performRoleCode);
				updateGiftVoucherPaymentDetails(documentOwnCode, OperationType.MODIFY);
				// Must run before deletePaymentDetails, because it only deletes adjust-in-bill
				// rows if it still finds type 6 entries for the document.
				deleteAdjustInBillPaymentDetails(documentOwnCode);
				chequesDepositedService.deleteBankPaymentRecord(document.getOwnCode());
				// Old type 7 entries are captured here because they cannot be read after the bulk
				// delete; revertBalanceEffects then works from this list.
				olddocumentDocumentPaymentDetails = paymentDetailsValidation.getPaymentDetails(documentOwnCode, 7);
				deletePaymentDetails(documentOwnCode);
				adjustInBillService.revertBalanceEffects(olddocumentDocumentPaymentDetails);
				flag = true;
				action = OperationType.MODIFY;
			}

			// Validation appends messages to listOfMessage; any message means no new entry is
			// saved.
			documentValidationService.paymentValidation(paymentDetails, olddocumentDocumentPaymentDetails,
					documentOwnCode, action, listOfMessage);

			// Entries are saved only when validation produced no message; the return value still
			// reports whether old entries were replaced.
			if (listOfMessage.isEmpty()) {

				for (DocumentPaymentDetail documentPaymentDetail : paymentDetails) {

					// Type 2 entries need a credit account; when none is given,
					// addAccountForCustomer supplies the customer's account and the narration
					// becomes that account's description.
					if (documentPaymentDetail.getPaymentType() == 2) {
						accountCode = 0;
						if (documentPaymentDetail.getCreditAccountCode() != 0) {
							accountCode = documentPaymentDetail.getCreditAccountCode();
						} else {
							accountCode = paymentDetailsAccountingEffectService.addAccountForCustomer(customerCode,
									listOfMessage);
							// Messages added during the account lookup are cleared so they do not
							// reach the caller as validation errors.
							listOfMessage.clear();

							documentPaymentDetail
									.setNarration(masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ACCOUNT,
											accountCode, MasterTable.PRIME_MASTER));
						}
						documentPaymentDetail.setCreditAccountCode(accountCode);
						// A negative reference own code marks a bounced-cheque entry: for example,
						// -42 refers to record 42, whose cheque status is updated with true.
						if (documentPaymentDetail.getReferenceOwnCode() < 0) {
							int ownCode = -1 * documentPaymentDetail.getReferenceOwnCode();
							long chequeNo = documentPaymentDetail.getChequeNo();
							int partyBnkCode = documentPaymentDetail.getPartyBankCode();
							int partyBnkBrnchCd = documentPaymentDetail.getPartyBankBranchCode();
							chequeReturnService.updateChequeStatusAfterBounce(ownCode, chequeNo, partyBnkCode,
									partyBnkBrnchCd, true);
						}
					}

					// Type 9 resolves its credit account the same way as type 2 but keeps the
					// entry's own narration.
					if (documentPaymentDetail.getPaymentType() == 9) {
						documentPaymentDetail.setFinYearCode(documentRepository.getTenantIdentity().getFirmFinYearId());
						documentPaymentDetail.setDocumentDate(document.getDocumentDate());
						accountCode = 0;
						if (documentPaymentDetail.getCreditAccountCode() != 0) {
							accountCode = documentPaymentDetail.getCreditAccountCode();
						} else {
							accountCode = paymentDetailsAccountingEffectService.addAccountForCustomer(customerCode,
									listOfMessage);
							listOfMessage.clear();

							documentPaymentDetail.setNarration(documentPaymentDetail.getNarration());
						}
						documentPaymentDetail.setCreditAccountCode(accountCode);
					}

					// Fills the customer name from the document's fields when the entry has none.
					getCustomerOrSupplierDetails(documentOwnCode, documentPaymentDetail);
					// Financial year and document date are set for every entry, so each saved row
					// carries the document's date.
					documentPaymentDetail.setFinYearCode(documentRepository.getTenantIdentity().getFirmFinYearId());
					documentPaymentDetail.setDocumentDate(document.getDocumentDate());
					// The returned entry is passed to the type 6, type 7 and bank-record
					// follow-ups; the adjust-in-bill row takes its payment entry own code from it.
					DocumentPaymentDetail docuDetailDocumentPaymentDetail = documentRepository
							.save(documentPaymentDetail);
					// Updating the Paid By Cash records in SCM for cash payments.
					if (documentPaymentDetail.getPaymentType() == 1) {
						scmTransactionService.updatePaidByCashRecordInScm(documentOwnCode, true,
								documentPaymentDetail.getAmount());
					}

					// Type 5 creates a gift voucher record, with voucher type 0 and operation
					// CREATE.
					if (documentPaymentDetail.getPaymentType() == 5) {
						giftVoucherEntity = paymentDetailsValidation.fillGiftVoucherDetails(documentPaymentDetail,
								document);
						crmMainTainGiftVoucher.maintainGiftVoucherRecord(giftVoucherEntity, 0, OperationType.CREATE, 0l);
					}

					// Type 6 opens an adjust-in-bill row whose balance starts at the entry's full
					// amount.
					if (documentPaymentDetail.getPaymentType() == 6) {
						addAdjustInBillPaymentDetails(docuDetailDocumentPaymentDetail);
					}

					// Type 7 draws the voucher-reference balance, taking the old entries into
					// account on modify.
					if (documentPaymentDetail.getPaymentType() == 7) {
						// This method is used to update the Voucher Ref Credit
						// Balance
						adjustInBillService.updateCustomerBalance(olddocumentDocumentPaymentDetails,
								docuDetailDocumentPaymentDetail);
					}

					// A bank record is kept only for type 4 entries with subtype 1 and
					// receipt-or-payment value 1.
					if (documentPaymentDetail.getPaymentType() == 4 && documentPaymentDetail.getPaymentSubType() == 1 
							&& documentPaymentDetail.getReceiptOrPayment() == 1) {
							chequesDepositedService.maintainBankPayentRecord(docuDetailDocumentPaymentDetail);
					}

					// Type 3 entries with a positive swipe reference link that card transaction to
					// this document.
					if (documentPaymentDetail.getPaymentType() == 3
							&& documentPaymentDetail.getCardSwipeReferenceId() > 0) {
						cardPayementService.updateDocumentOwnCodeAganistTransaction(documentPaymentDetail.getDocumentOwnCode(),
								documentPaymentDetail.getCardSwipeReferenceId());
						}

				}

			}

		}
		return flag;
	}

	/**
	 * Bulk HQL delete of every entry of the document, returning the number of rows removed;
	 * entities are not loaded first.
	 */
	private int deletePaymentDetails(long documentOwnCode) {
		String queryString = "delete from DocumentPaymentDetail where documentOwnCode =:documentOwnCode";
		Query query = documentRepository.createQuery(queryString);
		query.setParameter("documentOwnCode", documentOwnCode);
		return query.executeUpdate();

	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public void addAdjustInBillPaymentDetails(DocumentPaymentDetail documentPaymentDetail) {
		// Loads the owning document so the adjust-in-bill row can take its own code and person
		// code.
		DocumentMain documentMain = documentRepository.getById(DocumentMain.class, documentPaymentDetail.getDocumentOwnCode());
		saveAdjustInBillPaymentDetails(documentMain, documentPaymentDetail);
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public void saveAdjustInBillPaymentDetails(DocumentMain documentMain,
			DocumentPaymentDetail documentPaymentDetail) {
		// Balance starts equal to amount; type 7 entries of later documents lower it, and
		// getCustomerAdjustInBillDetails lists rows whose balance is still positive.
		DocumentPaymentVouref documentPaymentVouref = new DocumentPaymentVouref();
		// Setting DocumentOwnCode of DocumentMain record
		documentPaymentVouref.setDocumentMainOwnCode(documentMain.getOwnCode());
		documentPaymentVouref.setPaymentEntryOwnCode(documentPaymentDetail.getOwnCode());
		documentPaymentVouref.setAmount(documentPaymentDetail.getAmount());
		documentPaymentVouref.setBalance(documentPaymentDetail.getAmount());
		documentPaymentVouref.setPersonCode(documentMain.getPersonCode());
		documentPaymentVouref.setFinYearCode(documentRepository.getTenantIdentity().getFirmFinYearId());
		documentPaymentVouref.setDocumentDate(documentPaymentDetail.getDocumentDate());
		// Any save failure is rethrown as AcmeException with the original exception appended to
		// the message text.
		try {
			documentRepository.save(documentPaymentVouref);
		} catch (Exception e) {
			throw new AcmeException("Cannot Save AdjustInBill Record" + e);
		}
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public boolean deleteAdjustInBillPaymentDetails(long documentOwnCode) {
		// Returns true only when the document has type 6 entries and the delete statement was run.
		boolean returnFlag = false;
		List<DocumentPaymentDetail> documentPaymentDetail = paymentDetailsValidation.getPaymentDetails(documentOwnCode,
				6);

		// With no type 6 entries the method returns false without touching DocumentPaymentVouref.
		if (documentPaymentDetail.size() != 0) {
			String queryString = "delete from DocumentPaymentVouref where documentOwnCode =:documentOwnCode";
			Query hqlQuery = documentRepository.createQuery(queryString);
			hqlQuery.setParameter("documentOwnCode", documentOwnCode);
			hqlQuery.executeUpdate();
			returnFlag = true;
			
		}

		return returnFlag;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public void cancelRestoreAdjustInBillPaymentDetails(long documentOwnCode, OperationType action) {
		// RESTORE clears the cancel flag; every other action sets it to true.
		boolean cancelFlag = true;
		if (action == OperationType.RESTORE) {
			cancelFlag = false;
		}
		String queryString = "update DocumentPaymentVouref set cancelFlag =:cancelFlag where documentOwnCode =:documentOwnCode";
		Query hqlQuery = documentRepository.createQuery(queryString);
		hqlQuery.setParameter("cancelFlag", cancelFlag);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		// An update failure is rethrown as AcmeException carrying the original exception's text.
		try {
			hqlQuery.executeUpdate();
		} catch (Exception e) {
			throw new AcmeException("Cannot update AdjustInBill Record" + e);
		}
	}

	@Override
	public List<Map<String, Object>> getCustomerAdjustInBillDetails(int personCode, long documentOwnCode,
			List<String> listOfMessage) {
		// Builds one map per adjust-in-bill row the customer can still draw on; when editing, it
		// adds back what the edited document already drew so that amount is offered again.
		List<Object[]> balanceRows = new ArrayList<Object[]>();
		List<Object[]> oldPaymentDetails = new ArrayList<Object[]>();
		List<Map<String, Object>> customerAdjustInBillDetils = new ArrayList<Map<String, Object>>();

		Map<String, Object> balanceDetails = new HashMap<String, Object>();

		// Fetching the AdjustInBillDetils of the Customer from the
		// DocumentPaymentVouref and DocumentMain tables which have Balances
		// And Include them in the Map customerAdjustInBillDetils

		String queryString = "select b.documentDate,concat(b.documentSeries, '-', b.documentNo),a.ownCode , a.balance,a.amount,a.documentMainOwnCode  from DocumentPaymentVouref a   JOIN DocumentMain b ON b.ownCode=a.documentMainOwnCode AND b.finYearCode=a.finYearCode  where a.personCode =:personCode and a.balance >0 and a.cancelflag =:cancelFlag and b.documentNo <> 0";
		Query hqlQuery = documentRepository.createQuery(queryString);
		hqlQuery.setParameter("cancelFlag", false);
		hqlQuery.setParameter("personCode", personCode);
		balanceRows = (List<Object[]>) hqlQuery.list();
		// Each row becomes a map through fillObject.
		if (balanceRows != null && !balanceRows.isEmpty()) {
			for (Object[] objects : balanceRows) {
				balanceDetails = new HashMap<String, Object>();
				fillObject(objects, balanceDetails);
				customerAdjustInBillDetils.add(balanceDetails);
			}

		}

		// IF we are in Edit Mode(Edit Mode is detected on receiving a non
		// zero DocumentOwnCode for the DocumentMain), the Balance details
		// belonging to the document being edited should be included in
		// customerAdjustInBillDetils

		if (documentOwnCode != 0) {
			// Edit mode: for the edited document's type 7 entries, the entry amount is selected as
			// balance, because that amount becomes available again when the document is re-saved.
			String queryString1 = " select c.documentDate,concat(c.documentSeries, '-', c.documentNo), b.ownCode ,a.amount as balance,a.amount,b.documentMainOwnCode from DocumentPaymentDetail a join DocumentPaymentVouref b on a.adjOwnCode = b.ownCode join DocumentMain c on b.documentMainOwnCode = c.ownCode   where a.documentOwnCode =:documentOwnCode and a.paymentType =:paymentType";
			hqlQuery = documentRepository.createQuery(queryString1);
			hqlQuery.setParameter("documentOwnCode", documentOwnCode);
			hqlQuery.setParameter("paymentType", (byte) 7);
			oldPaymentDetails = (List<Object[]>) hqlQuery.list();
		}

		// balanceDetails is still the initial empty map only when the first query found no rows,
		// so this returns the empty list plus a message when neither query found anything.
		if (oldPaymentDetails != null && balanceDetails.isEmpty() && oldPaymentDetails.isEmpty()) {
			listOfMessage.add(customMessageSource.getMessage("customer_adjustinbill_details", null));

			return customerAdjustInBillDetils;
		}

		// Index into oldPaymentDetails, advanced once per old row so a merged row can be replaced
		// with null in place.
		int i = 0;
		// The balance of the Record with the same documentOwnCode in CustomerAdjustInBillDetails has to be
		// increased by the Amount of the record with the same documentOwnCode in the oldPaymentDetails.
		// If such a case exists , the record in the oldPaymentDetails has to be set to null, so that it will
		// not be merged with the customerAdjustInBillDetils.

		if (!customerAdjustInBillDetils.isEmpty() && !oldPaymentDetails.isEmpty()) {

			// Matching is by document own code, so an old row adds its amount to every map of that
			// document. For example, a balance of 300 and an old amount of 200 give 500.0, and the
			// old row is then skipped below.
			for (Object[] objects : oldPaymentDetails) {

				for (Object obj : customerAdjustInBillDetils) {
					Map<String, Object> existingDetail = (Map<String, Object>) obj;
					if (existingDetail.get("documentOwnCode").equals(objects[5])) {

						// Column 3 of the edit-mode query is the entry amount, selected as
						// balance.
						BigDecimal oldBal = (BigDecimal) objects[3];
						Number currentBalance = (Number) existingDetail.get("balance");
						// After a merge the stored balance is a double, while unmerged maps keep
						// the type the query returned.
						existingDetail.put("balance", currentBalance.doubleValue() + oldBal.doubleValue());
						oldPaymentDetails.set(i, null);
					}
				}
				i++;
			}
		}

		// The Balance details of the DocumentBeingEdited are being added to the CustomerAdjustInBillDetails
		// By considering all the records in oldPaymentDetails that have not been set to null.

		if (!oldPaymentDetails.isEmpty()) {
			// Old rows with no matching document are added as separate maps, so their amounts
			// still appear as available.
			for (Object[] objects : oldPaymentDetails) {

				if (objects != null) {
					balanceDetails = new HashMap<String, Object>();
					fillObject(objects, balanceDetails);
					customerAdjustInBillDetils.add(balanceDetails);
				}
			}

		}

		return customerAdjustInBillDetils;
	}

	/**
	 * Column positions must match the select lists of both queries in
	 * getCustomerAdjustInBillDetails; the map keys are what callers read.
	 */
	private void fillObject(Object[] objects, Map<String, Object> balanceDetails) {

		balanceDetails.put("documentDate", objects[0]);
		balanceDetails.put("documentNo", objects[1]);
		balanceDetails.put("adjOwnCode", objects[2]);
		balanceDetails.put("balance", objects[3]);
		balanceDetails.put("amount", objects[4]);
		balanceDetails.put("documentOwnCode", objects[5]);
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public void updateVoucherReferenceBalance(long documentOwnCode, int action) {

		// Applies a cancel, restore or delete to the adjust-in-bill balances drawn by type 7
		// entries and to the status of bounced cheques referenced by type 2 entries.
		List<DocumentPaymentDetail> documentDocumentPaymentDetails = new ArrayList<DocumentPaymentDetail>();
		Map<String, Object> requestData = new HashMap<>();

		/*
		 * There are two conditions in this code . One is the fetching of the
		 * Voucher Reference Credit Records and the Other is the fetching of
		 * PaymentDetails records whose type = 2 and referenceOwnCode of those
		 * records are less than zero , which means a Bounced Cheque Details entry is
		 * present in the database.
		 */
		// Calling the method getPaymentDetails to get the VouRefCredit Records
		documentDocumentPaymentDetails = paymentDetailsValidation.getPaymentDetails(documentOwnCode, 7);

		// The same request map is reused, and each type 7 entry overwrites action, amount and
		// adjOwnCode before the balance update.
		if (documentDocumentPaymentDetails.size() > 0) {
			for (DocumentPaymentDetail documentPaymentDetail : documentDocumentPaymentDetails) {
				requestData.put("action", action);
				requestData.put("amount", documentPaymentDetail.getAmount());
				requestData.put("adjOwnCode", documentPaymentDetail.getAdjOwnCode());
				// CustomerLedger data to be updated should be passed as null to
				// this method.It is the last parameter
				adjustInBillService.updateBalanceofAdjustInBill(requestData, null);
			}
		}
		// Fetching the PaymentDetails records of type 2
		documentDocumentPaymentDetails = paymentDetailsValidation.getPaymentDetails(documentOwnCode, 2);

		// Only type 2 entries with a negative reference own code are bounced-cheque entries; all
		// others are skipped.
		if (documentDocumentPaymentDetails.size() > 0) {

			for (DocumentPaymentDetail documentPaymentDetail : documentDocumentPaymentDetails) {
				if (documentPaymentDetail.getReferenceOwnCode() < 0) {
					// Since referenceOwnCode is < 0 , we can get the correct referenceOwnCode by multiplying it with -1
					int ownCode = -1 * documentPaymentDetail.getReferenceOwnCode();
					long chequeNo = documentPaymentDetail.getChequeNo();
					int partyBnkCode = documentPaymentDetail.getPartyBankCode();
					int partyBnkBrnchCd = documentPaymentDetail.getPartyBankBranchCode();
					// The action is compared by ordinal: CANCEL and DELETE pass false, RESTORE
					// passes true, and any other value changes nothing.
					if (action == OperationType.CANCEL.ordinal()) {
						chequeReturnService.updateChequeStatusAfterBounce(ownCode, chequeNo, partyBnkCode, partyBnkBrnchCd,
								false);
					} else if (action == OperationType.RESTORE.ordinal()) {
						chequeReturnService.updateChequeStatusAfterBounce(ownCode, chequeNo, partyBnkCode, partyBnkBrnchCd,
								true);
					} else if (action == OperationType.DELETE.ordinal()) {
						chequeReturnService.updateChequeStatusAfterBounce(ownCode, chequeNo, partyBnkCode, partyBnkBrnchCd,
								false);
					}

				}
			}
		}
	}

	@Override
	public DocumentMain getDocumentPaymentVouref(long adjOwnCode) {
		// Resolves the document that opened an adjust-in-bill row; returns null when no such row
		// exists.
		DocumentPaymentVouref documentPaymentVouref = documentRepository
				.getById(DocumentPaymentVouref.class, adjOwnCode);
		DocumentMain documentMain = null;
		if (documentPaymentVouref != null) {
			documentMain = documentRepository.getById(DocumentMain.class, documentPaymentVouref.getDocumentMainOwnCode());
		}
		return documentMain;
	}

	@Override
	public long getVoucherRefCreditPaymentCount(long documentOwnCode) {
		// Counts non-cancelled type 7 and type 2 entries of the document.
		long count = 0L;
		List<Byte> paymentType = new ArrayList<Byte>();
		paymentType.add((byte) 7);
		paymentType.add((byte) 2);

		Criteria criteria = documentRepository.createCriteria(DocumentPaymentDetail.class);
		criteria.add(Restrictions.eq("documentOwnCode", documentOwnCode)).add(Restrictions.in("paymentType", paymentType))
				.add(Restrictions.eq("cancelFlag", false)).setProjection(Projections.rowCount());
		// uniqueResult is called twice, so the count query runs twice; zero is kept when the first
		// call returns null.
		if (criteria.uniqueResult() != null) {
			count = (Long) criteria.uniqueResult();
		}
		return count;
	}

	@Override
	public void updateGiftVoucherPaymentDetails(long documentOwnCode, OperationType action) {
		// Re-sends each type 5 entry to the gift voucher service with the given action and the
		// document's main voucher type code; savePayment calls it with MODIFY before old entries
		// are deleted.
		List<DocumentPaymentDetail> ListOfDocumentPaymentDetails = new ArrayList<DocumentPaymentDetail>();
		// The voucher is fetched once and its type code is reused for every gift voucher entry.
		DocumentVoucher documentVoucher = documentVoucherService.getMainDocumentVoucherForDocument(documentOwnCode);
		
		ListOfDocumentPaymentDetails = paymentDetailsValidation.getPaymentDetails(documentOwnCode, 5);
		DocumentMain documentMain = documentRepository.getById(DocumentMain.class, documentOwnCode);
		for (DocumentPaymentDetail documentPaymentDetail : ListOfDocumentPaymentDetails) {
			GiftVoucherEntity giftVoucherEntity = paymentDetailsValidation.fillGiftVoucherDetails(documentPaymentDetail, documentMain);
			crmMainTainGiftVoucher.maintainGiftVoucherRecord(giftVoucherEntity, documentVoucher.getVoucherTypeCode(),
					action, 0l);
		}
	}

	/**
	 * Fills the customer name from the lookup value of the document field with component 6, 36 or
	 * 43; uniqueResult expects at most one such field.
	 */
	private void getCustomerOrSupplierDetails(long documentOwnCode, DocumentPaymentDetail documentPaymentDetail) {
		if (documentPaymentDetail.getCustomerName() == null || documentPaymentDetail.getCustomerName().isEmpty()) {
			// Getting the Name of the customer or supplier from the
			// componentLookupValue of the documentField record
			// whose componentCode = 6 , 36 or 43.

			List<Integer> componentCode = new ArrayList<Integer>();
			componentCode.add(6);
			componentCode.add(36);
			componentCode.add(43);

			String queryString = "select componentLookupValue from DocumentField   where documentOwnCode =:documentOwnCode and componentCode in(:componentCode)";
			Query hqlQuery = documentRepository.createQuery(queryString);
			hqlQuery.setParameterList("componentCode", componentCode);
			hqlQuery.setParameter("documentOwnCode", documentOwnCode);
			Object componentLookupValue = hqlQuery.uniqueResult();

			// When no matching field exists, the name stays empty and the entry is saved without
			// one.
			if (componentLookupValue != null) {
				documentPaymentDetail.setCustomerName(componentLookupValue.toString());

			}
		}

	}

	@Override
	public Map<String, Object> getCreditCardDetails(int creditCardCode, List<String> listOfMessage) {
		// Account lookup for the card: first the account tied to this card, then the general card
		// account when that returns 0.
		Map<String, Object> resultMap = new HashMap<String, Object>();
		int accountCode = paymentDetailsAccountingEffectService.getAccountRelatedToPaymentType((byte) 3,
				(byte) 1, creditCardCode);
		if (accountCode == 0) {
			accountCode = paymentDetailsAccountingEffectService.getAccountRelatedToPaymentType((byte) 3, (byte) 0, 0);
		}
		
		// Card and account names are added only when an account was found.
		if (accountCode > 0) {
			resultMap.put("cardName", masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_CREDITCARD, creditCardCode,
					MasterTable.SECONDARY_MASTER));
			resultMap.put("accountCode", accountCode);
			resultMap.put("accountName",
					masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ACCOUNT, accountCode, MasterTable.PRIME_MASTER));
		}
		
		// Field 2 of the card's secondary master is read as a charges percentage; when present,
		// the charges account from subtype 2 is also looked up.
		String chargesPer = masterUtilitiesService.getMasterFieldValue(documentRepository.getTenantIdentity().getCompCode(),
				documentRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_CREDITCARD, creditCardCode, 2,
				MasterTable.SECONDARY_MASTER);

		if (chargesPer != null && !chargesPer.isEmpty()) {
			resultMap.put("chargesPer", chargesPer);
			accountCode = 0;
			accountCode = paymentDetailsAccountingEffectService.getAccountRelatedToPaymentType((byte) 3, (byte) 2, 0);
			if (accountCode > 0) {
				resultMap.put("chargesAcc", accountCode);
				resultMap.put("chargesAccName",
						masterUtilitiesService.getMasterDescription(203, accountCode));
			}
		}
		// An empty map means neither an account nor a charges value was found, and the caller gets
		// a message.
		if (resultMap.isEmpty()) {
			listOfMessage.add("Credit Card Details Not Found");
		}
		return resultMap;
	}


	@Override
	public BigDecimal getTodaysCashForCustomer(long ownCode, int personCode, LocalDate docDate) {
		// Sum of cash (type 1) receivable entries of this person on this date across non-cancelled
		// documents of the tenant and company.
		BigDecimal amount = BigDecimal.ZERO;
		amount.setScale(2);
		StringBuilder queryString = new StringBuilder(370).append(" SELECT COALESCE(SUM(b.amount),0) FROM DocumentMain a "
				+ " JOIN DocumentPaymentDetail b ON  b.documentOwnCode=a.ownCode AND  b.receiptOrPayment=:receiptOrPayment AND b.paymentType=:paymentType "
				+ " WHERE a.personCode=:personCode  AND a.documentDate=:documentDate  AND a.cancelFlag=:cancelFlag AND "
				+ " a.tenantCode=:tenantCode AND a.compCode=:compCode ");
		// A positive own code excludes that document, so an edited document's own cash is not
		// counted twice.
		if (ownCode > 0) {
			queryString.append(" AND a.ownCode!=:ownCode ");
		}
		Query hqlQuery = documentRepository.createQuery(queryString.toString());

		hqlQuery.setParameter("compCode", documentRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("receiptOrPayment",(byte) ReceiptPaymentSide.RECEIVABLE.ordinal());
		hqlQuery.setParameter("paymentType", (byte)1);
		hqlQuery.setParameter("personCode", personCode);
		hqlQuery.setParameter("documentDate", docDate);
		hqlQuery.setParameter("cancelFlag", false);
		if (ownCode > 0) {
			hqlQuery.setParameter("ownCode", ownCode);
		}
		// COALESCE makes the sum 0 rather than null when no entries match.
		amount = (BigDecimal) hqlQuery.uniqueResult();

		return amount;
	}

	@Override
	public BigDecimal getCustomerDaysTotalSaleAmount(int personCode, long docOwnCode, LocalDate docDate) {
		// Day sale total for the person: components 100, 10 and 11 of template 4 and 5 documents,
		// excluding this document, minus sale returns tied to those documents' vouchers. For
		// example, 1000 in sales and 150 in returns give 850.
		BigDecimal totalPayment = BigDecimal.ZERO;
		List<Integer> componentCode = new ArrayList<>();
		List<Integer> tempCode = new ArrayList<>();
		List<Integer> voucherOwnCdList = new ArrayList<>();

		componentCode.add(100);
		componentCode.add(10);
		componentCode.add(11);

		tempCode.add(4);
		tempCode.add(5);

		// Also collects the distinct voucher own codes of those documents as a comma-separated
		// string, or 0 when there are none.
		String queryString = " SELECT  COALESCE(SUM(df.componentValue), 0.00) AS saleAmt, coalesce(GROUP_CONCAT(DISTINCT(dv.voucherOwnCode)),0) AS voucherCodeList  FROM document_main dm  JOIN document_field df  ON df.documentOwnCode=dm.ownCode AND df.finYearCode=dm.finYearCode  JOIN document_voucher dv  ON dv.finYearCode = dm.finYearCode AND dv.documentOwnCode = dm.ownCode AND dv.documentDate = dm.documentDate  WHERE dm.compCode=:compCode AND dm.tenantCode=:tenantCode  AND dm.ownCode !=:docOwnCode AND dm.personCode=:personCode  AND dm.cancelFlag=:cancelFlag AND dm.documentDate=:docDate  AND dm.documentTemplateCode IN(:tempCode) AND df.componentCode IN (:componentCode) ";

		Query sqlQuery = documentRepository.createSQLQuery(queryString);
		sqlQuery.setParameter("compCode", documentRepository.getTenantIdentity().getCompCode());
		sqlQuery.setParameter("tenantCode", documentRepository.getTenantIdentity().getTenantCode());
		sqlQuery.setParameter("docOwnCode", docOwnCode);
		sqlQuery.setParameter("personCode", personCode);
		sqlQuery.setParameter("docDate", docDate);
		sqlQuery.setParameter("cancelFlag", false);
		sqlQuery.setParameterList("componentCode", componentCode);
		sqlQuery.setParameterList("tempCode", tempCode);
		sqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		if (sqlQuery.uniqueResult() != null) {
			Map<String, Object> saleMap = (Map<String, Object>) sqlQuery.uniqueResult();
			BigDecimal saleAmt = new BigDecimal(saleMap.get("saleAmt").toString());
			BigDecimal saleRetAmt = BigDecimal.ZERO;

			// "0" is the COALESCE default, meaning no vouchers, so returns are only looked up when
			// codes exist; for example, "12,15" becomes [12, 15].
			if (!saleMap.get("voucherCodeList").equals("0")) {
				List<String> voucherCodeList = Arrays.asList(saleMap.get("voucherCodeList").toString().split(","));
				for (String s : voucherCodeList) {
					voucherOwnCdList.add(Integer.valueOf(s));
				}

				saleRetAmt = getTodaysSaleRetAmt(personCode, docDate, voucherOwnCdList);
			}

			totalPayment = saleAmt.subtract(saleRetAmt);
		}

		return totalPayment;
	}

	/**
	 * Sums component 100 of template 29 documents of the person on that date whose component 90
	 * value is one of the given voucher codes; the left join lets returns without component 100
	 * add nothing.
	 */
	private BigDecimal getTodaysSaleRetAmt(int personCode, LocalDate docDate, List<Integer> voucherCodeList) {
		BigDecimal saleRetAmt = BigDecimal.ZERO;

		String queryString = " SELECT  COALESCE(SUM(dfr.componentValue), 0.00) AS saleRetAmt  FROM document_main dmr JOIN document_field dfrv ON dfrv.documentOwnCode = dmr.ownCode AND dfrv.finYearCode = dmr.finYearCode AND dfrv.componentCode = :compntCdFrSaleV  AND dfrv.componentValue IN (:voucherCodeList) LEFT JOIN document_field dfr ON dfr.documentOwnCode = dmr.ownCode AND dfr.finYearCode = dmr.finYearCode AND dfr.componentCode = :componentCode WHERE dmr.compCode = :compCode  AND dmr.tenantCode = :tenantCode  AND dmr.ownCode != 0 AND dmr.personCode = :personCode AND dmr.cancelFlag = :cancelFlag AND dmr.documentDate = :docDate AND dmr.documentTemplateCode =:tempCode ";
		Query sqlQuery = documentRepository.createSQLQuery(queryString);
		sqlQuery.setParameter("compCode", documentRepository.getTenantIdentity().getCompCode());
		sqlQuery.setParameter("tenantCode", documentRepository.getTenantIdentity().getTenantCode());
		sqlQuery.setParameter("personCode", personCode);
		sqlQuery.setParameter("docDate", docDate);
		sqlQuery.setParameter("cancelFlag", false);
		sqlQuery.setParameter("compntCdFrSaleV", 90);
		sqlQuery.setParameter("componentCode", 100);
		sqlQuery.setParameter("tempCode", 29);
		sqlQuery.setParameterList("voucherCodeList", voucherCodeList);
		sqlQuery.setMaxResults(1);

		// uniqueResult is called twice here as well; a null result keeps the return at zero.
		if (sqlQuery.uniqueResult() != null) {
			saleRetAmt = new BigDecimal(sqlQuery.uniqueResult().toString());
		}
		return saleRetAmt;
	}

	@Override
	public List<Map<String, Object>> getOnlinePaymentSubType(Map<String, Object> requestData) {

		// Field 3 of the other-payment-type master must equal transType, and field 2 is returned
		// as the short name.
		final int masterType = MasterTypes.OTHER_PAYMENT_TYPE;
		final int shortName = 2;
		final int transactionType = 3;

		// requestData must contain transType; a missing key throws NullPointerException at
		// toString.
		String transType = requestData.get("transType").toString();

		String queryString = 
				  " SELECT  COALESCE(smd1.fieldValue,'') AS shortName, COALESCE(sm.description,'') AS description, COALESCE(sm.masterCode,0) AS masterCode "
				+ " FROM  SecondaryMaster sm "
				+ " JOIN  SecondaryMasterDetail smd ON sm.masterType = smd.masterType "
				+ " AND sm.masterCode = smd.masterCode "
				+ " AND smd.id.fieldNo = :transactionType "
				+ " AND smd.fieldValue = :transType "
				+ " JOIN  SecondaryMasterDetail smd1 ON sm.masterType = smd1.masterType "
				+ " AND sm.masterCode = smd1.masterCode "
				+ " AND smd1.id.fieldNo = :shortName " 
				+ " WHERE  sm.masterType = :OtherPaymentTypeMaster "
				+ " AND sm.tenantCode = :tenantCode "
				+ " AND sm.compCode = :compCode ";
		
		Query hqlQuery = documentRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", documentRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("OtherPaymentTypeMaster", masterType);
		hqlQuery.setParameter("transactionType", transactionType);
		hqlQuery.setParameter("shortName", shortName);
		hqlQuery.setParameter("transType", transType);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		// Each row is a map keyed by the aliases shortName, description and masterCode.
		List<Map<String, Object>> result = hqlQuery.list();

		return result;
	}

	@Override
	public boolean isDocumentReconciliationDone(long docOwnCode) {

		// Returns true only when the largest isReconciled flag among the document's accounting
		// rows is 1; no rows means false.
		LocalDate dateStr = null;
		byte isReconciledFlag = 0;
		boolean reconciliationDone = false;

		// A reconciliation date of all zeros is turned into null so it is not mistaken for a real
		// date.
		String queryString = " select (CASE WHEN MAX(acc.reconciliationDate) !='0000-00-00' THEN MAX(acc.reconciliationDate) ELSE null END ) as reconciliationDate,"
				+ " MAX(acc.isReconciled) as isReconciled"
				+ " from AccountsTransaction acc where acc.tenantCode = :tenantCode and acc.compCode = :compCode"
				+ " and acc.documentOwnCode =:documentOwnCode group by acc.documentOwnCode ";

		Query hqlQuery = accountingDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", documentRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("documentOwnCode", docOwnCode);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> result = hqlQuery.list();

		if (!result.isEmpty() && result != null) {

			dateStr = (LocalDate) result.get(0).get("reconciliationDate");
			isReconciledFlag = (Byte) result.get(0).get("isReconciled");

			// The date is read, but the outcome depends only on the flag: any value other than 1
			// gives false.
			if (isReconciledFlag == 1) {
				reconciliationDone = true;
			} else if (dateStr == null) {
				reconciliationDone = false;
			}
		}
		return reconciliationDone;
	}

	@Override
	public BigDecimal getTotalCashAmountOfAcc(long documentOwnCode, int customerCode, LocalDate docDate, int accCode, int receiptOrPayment, int supCode) {
		// Cash total for one day: cash documents of the person plus cash in accounting
		// transactions of the account, excluding the documents already counted and the current
		// one.
		int accountCode = 0;
		int custCode=0;
		String ownCodeStr = "";
		BigDecimal docAmt = BigDecimal.ZERO;
		BigDecimal totalCashOfDay = BigDecimal.ZERO;
		List<String> ownCodeList = new ArrayList<String>();
		Map<String, Object> docDetails = new HashMap<String, Object>();
		BigDecimal accAmt = BigDecimal.ZERO;
		accountCode = custLedgerRep.getCustomerAccNo(customerCode);
		
		custCode = custLedgerRep.getCustCodeFromAcc(accCode);
		
		// With no customer given, the customer and account come from accCode.
		if(customerCode ==0) {
			customerCode = custCode;
			accountCode = accCode;
		}
		
		// A positive supplier code replaces both the person code and the account code.
		if(supCode > 0) {
			customerCode = supCode;
			accountCode = supCode;
		}
		
		if(customerCode > 0) {
			docDetails = getCashAmtOfDoc(documentOwnCode, customerCode, docDate, receiptOrPayment);
		}
		
		// The own codes already counted become the exclusion list for the accounting query.
		if(docDetails != null && !docDetails.isEmpty()
				&& docDetails.containsKey("ownCodeStr")) {
			ownCodeStr = docDetails.get("ownCodeStr").toString();
			ownCodeList = Arrays.asList(ownCodeStr.split(","));
			docAmt = new BigDecimal(docDetails.get("amt").toString());
		}

		// For example, counted documents 11 and 12 with current document 20 give the exclusion
		// string "11,12,20".
		if (documentOwnCode > 0) {
			if(ownCodeStr.isEmpty()) {
				ownCodeStr = String.valueOf(documentOwnCode);
			} else {
				ownCodeStr = ownCodeStr + "," + String.valueOf(documentOwnCode);
			}
		}
		
		if(accountCode > 0) {
			accAmt = accValidation.getCashAmtFromAccTran(accountCode, ownCodeStr, docDate, receiptOrPayment);
		}
		
		
		// If the account query yields null, zero is returned even when document cash was found;
		// otherwise, 500 from documents plus 300 from accounts gives 800.
		if(accAmt != null) {
			totalCashOfDay = docAmt.add(accAmt);
		}
		
		return totalCashOfDay;
	}

	@Override
	public Map<String, Object> getCashAmtOfDoc(long ownCode, int customerCode, LocalDate docDate, int receiptOrPayment) {
		// Returns a map with ownCodeStr (the comma-joined document own codes, one per matching
		// cash entry) and amt (their summed amount), limited to the current financial year.
		BigDecimal amount = BigDecimal.ZERO;
		Map<String,Object> res = new HashMap<>();
		StringBuilder queryString = new StringBuilder(710).append(" SELECT COALESCE(TRIM(GROUP_CONCAT(a.ownCode)),'') as ownCodeStr, COALESCE(SUM(b.amount),0) as amt FROM DocumentMain a "
				+ " JOIN DocumentPaymentDetail b ON  b.documentOwnCode=a.ownCode AND  a.finYearCode = b.finYearCode AND  b.receiptOrPayment=:receiptOrPayment AND b.paymentType=:paymentType "
				+ " WHERE a.personCode=:personCode  AND a.documentDate=:documentDate  AND a.cancelFlag=:cancelFlag AND  "
				+ " a.finYearCode =:finYearCode and  a.tenantCode=:tenantCode AND a.compCode=:compCode ");
		// A positive own code leaves the edited document out of both the list and the sum.
		if (ownCode > 0) {
			queryString.append(" AND a.ownCode!=:ownCode ");
		}
		Query hqlQuery = documentRepository.createQuery(queryString.toString());

		hqlQuery.setParameter("compCode", documentRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", documentRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("receiptOrPayment", (byte)receiptOrPayment);
		hqlQuery.setParameter("paymentType", (byte)1);
		hqlQuery.setParameter("personCode", customerCode);
		hqlQuery.setParameter("documentDate", docDate);
		hqlQuery.setParameter("cancelFlag", false);
		if (ownCode > 0) {
			hqlQuery.setParameter("ownCode", ownCode);
		}
		hqlQuery.setMaxResults(1);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		 // Each column is keyed by its alias, so callers read ownCodeStr and amt.
		 res = (Map<String, Object>)hqlQuery.uniqueResult();

		return res;
	}

}
