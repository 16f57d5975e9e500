/*
 * Converts the payment lines entered against a document into accounting transaction entries, posts
 * them, and resolves or creates the ledger account that belongs to a customer.
 * addVoucherForPaymentDetails drives the posting path. buildPaymentDetailsEffect chooses between
 * one voucher and one voucher per payment type, builds an entry per payment line plus any charge
 * entries, then adds adjust-in-bill and round-off entries and stamps voucher and document identity
 * on every entry. Only after that are the entries validated, given narration and reconciliation
 * data, posted, and, for all-cash payments, recorded for daily cash consolidation. Accounts per
 * payment type come from PaymentDetailAccount rows keyed by tenant, company, type, subtype and
 * entity code. Customer accounts are found through person-track records, then a name and mobile
 * match, and are created only when both fail.
 */
package com.acme.document.service.accounts;

import com.acme.accounting.core.persistence.AccountsMaster;
import com.acme.accounting.core.persistence.DailyCashConsolidated;
import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.accounting.service.AccountMasterService;
import com.acme.accounting.service.AccountTransactionService;
import com.acme.accounting.service.DailyCashConsolidationService;
import com.acme.common.core.accounts.AccountsTransactionEntity;
import com.acme.common.core.accounts.InstrumentDetailsEntity;
import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.AccountingEffectType;
import com.acme.common.core.customenum.Document_Payment;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.core.persistence.document.PaymentDetailAccount;
import com.acme.document.core.persistence.document.PaymentDetailAccountId;
import com.acme.document.core.persistence.document.PersonTrack;
import com.acme.document.core.persistence.document.VoucherMaster;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.CustomDocumentService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentVoucherService;
import com.acme.document.service.MaintainPersonTrack;
import com.acme.document.service.documentapi.DocumentPaymentDetails;
import com.acme.document.service.documentapi.PaymentDetailsModel;
import com.acme.document.service.master.MasterCustomUtilities;
import com.acme.document.service.master.MasterService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.DocumentViewModel;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PaymentDetailsAccountingEffectServiceImpl extends BaseTransactionServiceForDocument
		implements PaymentDetailsAccountingEffectService {

	/**
	 * Document-side repository, used for entity lookups, criteria queries and the current tenant
	 * and company codes.
	 */
	private DocumentDataRepository commonDataRepository;
	/**
	 * Reads master descriptions and field values, and finds master codes by field value.
	 */
	private MasterUtilitiesService masterUtilitiesService;
	/**
	 * Finds the document's main voucher and creates the extra vouchers used when payments are
	 * split by type.
	 */
	private DocumentVoucherService documentVoucherService;
	private MasterCustomUtilities masterCustomUtilities;
	private AccountTransactionService accountTransactionService;
	/**
	 * Resolves the localized "acc_not_found" message that replaces the narration of an entry whose
	 * account could not be resolved.
	 */
	private CustomMessageSource customMessageSource;
	/**
	 * Reads and writes person-track key records such as "CustomerCode" and "AccountCode", which
	 * link a customer and an account to one person.
	 */
	private MaintainPersonTrack maintainPersonTrack;
	private MasterService masterService;
	private DailyCashConsolidationService dailyCashConsolidationService;
	/**
	 * Formats cheque dates inside bank narrations.
	 */
	private DateUtility dateUtility;
	/**
	 * Accounting-side repository, used for the HQL queries on AccountsTransaction and
	 * ReconciledTransactionsBkp.
	 */
	private AccountingDataRepository accountingDataRepository;
	private AccountMasterService accMasterService;
	/**
	 * Used only by getPaymentFlag to load the document's fields.
	 */
	private CustomDocumentService customDocumentLazyLoadingService;

	/**
	 * Constructor injection of every collaborator; the bean holds no other state, so calls share
	 * nothing between them.
	 */
	@Autowired
	PaymentDetailsAccountingEffectServiceImpl(DocumentDataRepository commonDataRepository,
			MasterUtilitiesService masterUtilitiesService, DocumentVoucherService documentVoucherService,
			MasterCustomUtilities masterCustomUtilities, AccountTransactionService accountTransactionService,
			CustomMessageSource customMessageSource, MaintainPersonTrack maintainPersonTrack,
			MasterService masterService, DailyCashConsolidationService dailyCashConsolidationService,
			DateUtility dateUtility, AccountingDataRepository accountingDataRepository,
			AccountMasterService accMasterService, CustomDocumentService customDocumentLazyLoadingService) {
		this.commonDataRepository = commonDataRepository;
		this.masterUtilitiesService = masterUtilitiesService;
		this.documentVoucherService = documentVoucherService;
		this.masterCustomUtilities = masterCustomUtilities;
		this.accountTransactionService = accountTransactionService;
		this.customMessageSource = customMessageSource;
		this.maintainPersonTrack = maintainPersonTrack;
		this.masterService = masterService;
		this.dailyCashConsolidationService = dailyCashConsolidationService;
		this.dateUtility = dateUtility;
		this.accountingDataRepository = accountingDataRepository;
		this.accMasterService = accMasterService;
		this.customDocumentLazyLoadingService = customDocumentLazyLoadingService;
	}

	/**
	 * Public transactional entry point; returns the customer's account code and adds a message to
	 * errorMessage when the account already existed.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
	public int addAccountForCustomer(int customerCode, List<String> errorMessage) {
		int accountCode = 0;
		accountCode = addAcountForCustoomerNew(customerCode, errorMessage);
		return accountCode;
	}

	/**
	 * Tries, in order, a linked person track, a prime-master match on name and mobile, an
	 * account-master match on name, and finally creates a new account. Example: a customer with a
	 * person track but no linked account, whose name matches an existing account, gets that
	 * account linked to the person and returned.
	 */
	private int addAcountForCustoomerNew(int customerCode, List<String> errorMessage) {
		PersonTrack personTrack = new PersonTrack();
		int accountCode = 0;
		int personCode = 0;
		List<Integer> accCode = new ArrayList<Integer>();
		String mobileNo = "";
		// A non-zero result means the customer already has a person-track record.
		personCode = maintainPersonTrack.getPersonTrackRecord("CustomerCode", 0, customerCode, false);
		// The customer name is needed both for the person-track search and for building a match
		// key below.
		String custName = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_CUSTOMER, customerCode, MasterTable.PRIME_MASTER);
		// With a known person, an already linked account ends the search; otherwise the full
		// PersonTrack is loaded so its name and mobile can drive the account match.
		if (personCode != 0) {
			accountCode = maintainPersonTrack.getPersonTrackRecord("AccountCode", personCode, 0, false);
			if (accountCode == 0) {
				// getting recent track person
				personTrack = commonDataRepository.getById(PersonTrack.class, personCode);
			}
		} else { // look up the person track using name and mobileno

			// Field 8 of the customer master supplies the mobile number, which is paired with the
			// name to find a person track that was created from another source.
			mobileNo = masterUtilitiesService.getMasterFieldValue(
					commonDataRepository.getTenantIdentity().getCompCode(),
					commonDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_CUSTOMER, customerCode, 8); // get
																										// mobileno
																										// from
																										// customer
																										// master
			personTrack = maintainPersonTrack.getPersonTrack(custName, mobileNo);
			// getPersonTrack may find nothing, in which case accountCode stays 0 and the name and
			// mobile match below is used.
			if (personTrack != null) { // getting account code from person track
				accountCode = maintainPersonTrack.getPersonTrackRecord("AccountCode", personTrack.getPersonCode(), 0,
						false);
			}
		}
		// An account that is already linked is returned unchanged, and the caller is told through
		// errorMessage which account and mobile it belongs to.
		if (accountCode != 0) {

			AccountsMaster accMaster = (AccountsMaster) accMasterService.getMasterObject(accountCode,
					"AccountsMaster");
			errorMessage.add(" Customer Account Already Generated For " + accMaster.getName() + ", MobileNo : "
					+ accMaster.getMobileNo());
			return accountCode;
		}
		// Reached only when no linked account was found.
		if (accountCode == 0) { // no account code fetch account code from customer name and incase not present
								// create new
			if (personTrack == null || personTrack.getPersonCode() == null) {
				personTrack = new PersonTrack();
				personTrack.setName(custName);
				personTrack.setMobileNo(mobileNo);
			}
			accCode = getAccountCode(personTrack);
		}

		// An empty match list means no existing account fits, so a new customer account is created
		// from the customer master.
		if (accCode.isEmpty()) {
			accountCode = masterCustomUtilities.addCustomerAccountDetails(customerCode);
		} else {
			accountCode = accCode.get(0);
		}

		// For a newly created account with no earlier person, the person-track record keyed by
		// that new account code is looked up.
		if (personCode == 0 && accCode.isEmpty())

		{ // recent track person
			personCode = maintainPersonTrack.getPersonTrackRecord("AccountCode", 0, accountCode, false);

		}
		// An existing account matched, but the customer had no person track; one is created from
		// the customer's prime master and its person code is read back.
		if (personCode == 0 && !accCode.isEmpty()) { // add person track for the customer

			addpersonTrackFromOtherSources(MasterTypes.MASTER_CUSTOMER, customerCode, true);
			personCode = maintainPersonTrack.getPersonTrackRecord("CustomerCode", 0, customerCode, false);
		}
		// Links the matched existing account to the person so later calls find it at the first
		// step; newly created accounts are not linked here.
		if (personCode > 0 && !accCode.isEmpty()) { // link account to person track
			maintainPersonTrack.addPersonTrackKeyRecord(personCode, "AccountCode", accountCode);
		}
		return accountCode;
	}

	/**
	 * Returns the first account-master code whose field 1 equals accountName exactly, or 0 when
	 * nothing matches or the first code is null.
	 */
	@Override
	public int getAccountCodeFromName(String accountName) {
		List<Integer> list = new ArrayList<Integer>();
		int accountCode = 0;
		Integer tempAccountCode = 0;

		list = masterUtilitiesService.getMasterCodeFromFieldValue(
				commonDataRepository.getTenantIdentity().getCompCode(),
				commonDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_ACCOUNT, 1, accountName,
				MasterTable.PRIME_MASTER);
		// only the first match is considered
		Iterator iterator = list.iterator();
		if (iterator.hasNext()) {
			tempAccountCode = (Integer) iterator.next();

			if (tempAccountCode != null) {
				accountCode = tempAccountCode;
			}
		}

		return accountCode;

	}

	// Remove reconciled transaction backup

	@Transactional(value = "transactionManagerForAccount", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
	private void removeReconciliedBackUpTransaction(long documentOwnCode) {

		// Deletes every backup reconciliation row for the document in the accounting store; other
		// rows are left alone.
		String str = "delete from ReconciledTransactionsBkp where id.documentOwnCode =:documentOwnCode";
		Query query = accountingDataRepository.createQuery(str);
		query.setParameter("documentOwnCode", documentOwnCode);
		query.executeUpdate();

	}

	// Payment Detail Entities Posting Preparation

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
	public void addVoucherForPaymentDetails(DocumentPaymentDetails paymentDetailVM) {
		VoucherMaster voucherMaster = new VoucherMaster();
		boolean consolidated = true;
		final List<AccountsTransactionEntity> listAccountsTransactionEntities = new ArrayList<AccountsTransactionEntity>();
		List<AccountsTransactionEntity> listAccountsTransactionEntities1 = buildPaymentDetailsEffect(paymentDetailVM);

		// Throws AcmeException listing the narrations of non-zero entries that have no account, so
		// nothing is posted with account 0.
		checkAccountCode(listAccountsTransactionEntities1); // check accounts given in application are correct or not
		// Reuses the narration of transactions already stored for the same document and voucher.
		addVoucherNarration(listAccountsTransactionEntities1); // gets the narration from Accounts Transactions table
		// Copies reconciliation date and flag from the backup table, so re-posting a document
		// keeps its bank reconciliation.
		updateReconciliationDate(listAccountsTransactionEntities1); // reconciliation date and flag update

		// An empty list is not posted, which happens when there are no payment lines and no
		// adjust-in-bill entries.
		if (!listAccountsTransactionEntities1.isEmpty())
			accountTransactionService.addAccountingTransactionRecord(listAccountsTransactionEntities1, true);

		// Consolidation applies only when every payment line is of type 1; a single other type
		// clears the flag. With no payment lines the flag stays true.
		for (PaymentDetailsModel p : paymentDetailVM.getPaymentLst()) {
			if (p.getPaymentType() != 1) {
				consolidated = false;
				break;
			}
		}
		if (consolidated) { // add consolidation Entry in daily cash consolidation table
			// Each posted entry is checked against its own voucher master, and only masters
			// flagged consolidated produce a consolidation record.
			for (AccountsTransactionEntity accountsTransactionEntity : listAccountsTransactionEntities1) {
				DailyCashConsolidated dailyCashConsolidated = new DailyCashConsolidated();
				voucherMaster = commonDataRepository.getById(VoucherMaster.class,
						accountsTransactionEntity.getVoucherMasterCode());
				if (voucherMaster.isConsolidated()) {
					dailyCashConsolidated.setCompCode(accountsTransactionEntity.getCompCode());
					dailyCashConsolidated.setTenantCode(accountsTransactionEntity.getTenantCode());
					dailyCashConsolidated.setDocumentDate(accountsTransactionEntity.getDocumentDate());
					dailyCashConsolidated.setLocationCode(accountsTransactionEntity.getLocationCode());
					dailyCashConsolidated.setVoucherMasterCode(accountsTransactionEntity.getVoucherMasterCode());
					// The record takes its series from the voucher master's consolidated series;
					// the voucher own code is passed separately to the service.
					dailyCashConsolidated.setVoucherNo(0);
					dailyCashConsolidated.setVoucherSeries(voucherMaster.getConsolidatedSeries());
					dailyCashConsolidationService.maintainDailyCashConsolidation(
							accountsTransactionEntity.getVoucherOwnCode(), dailyCashConsolidated);
				}
			}
		}
	}

	// Add Narration
	private void addVoucherNarration(List<AccountsTransactionEntity> listAccountsTransactionEntities) {

		// Runs one query per entry; when no stored transaction matches, Max returns null and the
		// entry keeps its current narration.
		for (AccountsTransactionEntity accountsTransactionEntity : listAccountsTransactionEntities) {
			String queryString = " select Max(voucherNarration) as voucherNarration  from AccountsTransaction "
					+ " where compCode =:compCode and tenantCode =:tenantCode  "
					+ " and documentOwnCode =:documentOwnCode and voucherOwnCode =:voucherOwnCode ";

			Query hqlQuery = accountingDataRepository.createQuery(queryString);
			// Tenant and company come from the accounting repository's identity, not from the
			// entry.
			hqlQuery.setParameter("compCode", accountingDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("tenantCode", accountingDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("documentOwnCode", accountsTransactionEntity.getDocumentOwnCode());
			hqlQuery.setParameter("voucherOwnCode", accountsTransactionEntity.getVoucherOwnCode());
			Object obj = hqlQuery.uniqueResult();
			if (obj != null) {
				accountsTransactionEntity.setVoucherNarration(obj.toString());
			}
		}
	}

	// Build Payment Details Effect

	private List<AccountsTransactionEntity> buildPaymentDetailsEffect(DocumentPaymentDetails paymentDetailVM) {
		long documentOwnCode = 0;
		boolean addSeperateVouchers = false;
		int paymentDetailsEffect = 0;
		double totalPaymentAmount = 0;
		double roundoff = 0;
		int validCount = 0;

		DocumentVoucher documentVoucher = null;
		List<PaymentDetailsModel> setpaymentDetailsEntity = paymentDetailVM.getPaymentLst();
		documentOwnCode = paymentDetailVM.getDocumentOwnCode();
		// The document must exist; its own code, number, date and branch are stamped on every
		// entry later.
		DocumentMain documentMain = commonDataRepository.getById(DocumentMain.class, documentOwnCode);
		if (documentMain == null)
			throw new AcmeException("Unable To Find Document Against Which Payment Details Are Entered");

		// A main voucher is required only when there are payment lines; with none, a missing
		// voucher is allowed and the entries keep zeroed voucher fields.
		documentVoucher = documentVoucherService.getMainDocumentVoucherForDocument(documentOwnCode);
		if (!paymentDetailVM.getPaymentLst().isEmpty() && documentVoucher == null)
			throw new AcmeException("Unable To Find Document Voucher Against Which Payment Details To Be Added");

		List<AccountsTransactionEntity> setAccountingTransactionEntity;
		// With no payment lines, only the reversed adjust-in-bill entries are produced and the
		// effect defaults to RECEIVABLE for the round-off sign.
		if (paymentDetailVM.getPaymentLst().isEmpty()) {
			setAccountingTransactionEntity = new ArrayList<AccountsTransactionEntity>();
			setAccountingTransactionEntity.addAll(addEntryInMainVoucherForVoucherReferenceInSameDoc(documentMain));
			paymentDetailsEffect = AccountingEffectType.RECEIVABLE.ordinal();

		} else {
			// Splitting into separate vouchers needs the voucher flag, more than one line, at
			// least one line not of type 1, and more than one non-zero amount. Example: cash 500
			// plus card 300 gives total 800, validCount 2 and a split; cash 500 plus card 0 gives
			// validCount 1 and one voucher.
			if (documentVoucher.isSeperateVouForCombinePayments()) {
				if (setpaymentDetailsEntity.size() > 1) {
					for (PaymentDetailsModel paymentDetailsEntity : setpaymentDetailsEntity) {
						totalPaymentAmount += paymentDetailsEntity.getAmount().doubleValue();
						if (paymentDetailsEntity.getPaymentType() != 1)
							addSeperateVouchers = true;
						if (paymentDetailsEntity.getAmount().doubleValue() != 0)
							validCount++;
					}
					// If only one amount is non-zero then no need to seperate
					// out entries
					if (validCount == 1)
						addSeperateVouchers = false;
				}
			}
			// The receipt-or-payment effect of the first line governs the signs of every entry
			// built for this submission.
			paymentDetailsEffect = (setpaymentDetailsEntity.get(0).getReceiptOrPayment());
			if (!addSeperateVouchers) { // Building Single Voucher
				setAccountingTransactionEntity = buildPaymentDetailEffectSingleVoucher(setpaymentDetailsEntity,
						paymentDetailsEffect, paymentDetailVM.getCustomerCode());
			} else {
				setAccountingTransactionEntity = buildPaymentDetailEffectMultipleVouchers(documentVoucher,
						setpaymentDetailsEntity, paymentDetailsEffect, totalPaymentAmount,
						paymentDetailVM.getCustomerCode());
			}
			// Adjust-in-bill entries are appended after the payment entries in both layouts.
			setAccountingTransactionEntity.addAll(addEntryInMainVoucherForVoucherReferenceInSameDoc(documentMain));
		}
		roundoff = paymentDetailVM.getRoundOff();
		// A round-off entry is always built, even for 0, but is added only when other entries
		// exist, so it never stands alone.
		AccountsTransactionEntity roundOffAccEnt = addEntryInMainVoucherForRoundOff(paymentDetailVM.getRoundOff(),
				documentMain, documentVoucher, paymentDetailsEffect);
		if (roundOffAccEnt != null && !setAccountingTransactionEntity.isEmpty())
			setAccountingTransactionEntity.add(roundOffAccEnt);

		// Voucher identity is assigned only when a main voucher exists; the split path also
		// creates and assigns the extra vouchers here.
		if (!setAccountingTransactionEntity.isEmpty() && documentVoucher != null) {
			createOrUpdateVoucherInfoInSet(setAccountingTransactionEntity, documentMain, documentVoucher,
					documentVoucher.getBranchCode());
		}

		// Document-level fields go on every entry, including adjust-in-bill and round-off;
		// document type 2 also marks each one cancelled.
		for (AccountsTransactionEntity accountsTransactionEntity : setAccountingTransactionEntity) {
			accountsTransactionEntity.setDocumentType(paymentDetailVM.getDocumentType());
			if (paymentDetailVM.getDocumentType() == 2)
				accountsTransactionEntity.setCancelflag(true);
			accountsTransactionEntity.setDocumentMasterCode(paymentDetailVM.getDocumentMasterCode());
			accountsTransactionEntity.setDocumentTemplateCode(paymentDetailVM.getDocumentTemplateCode());
		}
		return setAccountingTransactionEntity;
	}

	/**
	 * Every line gets voucher serial 0 and voucher type code 0, so createOrUpdateVoucherInfoInSet
	 * later places all of them in the document's main voucher.
	 */
	private List<AccountsTransactionEntity> buildPaymentDetailEffectSingleVoucher(
			List<PaymentDetailsModel> listpaymentDetailsEntity, int paymentDetailsEffect, int customerCode) {
		int voucherSrNo = 0;
		List<AccountsTransactionEntity> setAccountingTransactionEntity = new ArrayList<AccountsTransactionEntity>();
		for (PaymentDetailsModel paymentDetailsEntity : listpaymentDetailsEntity) {
			setAccountingTransactionEntity.addAll(addEntryForPaymentDetails(paymentDetailsEntity, voucherSrNo,
					paymentDetailsEffect, 0, customerCode));
		}
		return setAccountingTransactionEntity;
	}

	/**
	 * Produces one common-account entry for the full total in the main voucher (serial 0), then,
	 * for each payment type present, a voucher with serial 1, 2, … holding that type's lines plus
	 * a balancing common-account entry of the opposite effect. Example, receivable: cash 500, card
	 * 300 with 6 charges gives main +800; voucher 1: cash +500, common -500; voucher 2: card +300,
	 * charges -6, common -294.
	 */
	private List<AccountsTransactionEntity> buildPaymentDetailEffectMultipleVouchers(DocumentVoucher documentVoucher,
			List<PaymentDetailsModel> listPaymentDetailsEntity, int paymentDetailsEffect, double totalPaymentAmount,
			int customerCode) {
		int commonAccount = 0;
		int voucherSrNo = 0;
		int commonAccountEffect = 0;
		int paymentCount = 0;
		double paymentAmount = 0;
		List<String> errorMessage = new ArrayList<String>();

		List<AccountsTransactionEntity> setAccountsTransactionEntity = new ArrayList<AccountsTransactionEntity>();
		AccountsTransactionEntity tempAccountsTransactionEntity = null;

		// The balancing entries of each per-type voucher carry the opposite effect, so each
		// voucher nets to zero.
		if (paymentDetailsEffect == AccountingEffectType.RECEIVABLE.ordinal())
			commonAccountEffect = AccountingEffectType.PAYABLE.ordinal();
		else
			commonAccountEffect = AccountingEffectType.RECEIVABLE.ordinal();

		// The voucher's control account is preferred; otherwise the customer's account is found or
		// created, and its message list is discarded.
		if (documentVoucher.getControlAccountCode() > 0)
			commonAccount = documentVoucher.getControlAccountCode();
		else
			commonAccount = addAccountForCustomer(customerCode, errorMessage);

		// Voucher type code 0 keeps this total entry out of the generated vouchers and leaves it
		// in the main voucher.
		tempAccountsTransactionEntity = addEntryForCommonAccount(paymentDetailsEffect, commonAccount, totalPaymentAmount,
				voucherSrNo, 0);

		if (tempAccountsTransactionEntity != null)
			setAccountsTransactionEntity.add(tempAccountsTransactionEntity);

		// Payment types are visited in the fixed order 1 to 9, so serials follow type order rather
		// than line order; lines with a type outside 1 to 9 produce no entries on this path.
		for (int paymentType = 1; paymentType <= 9; paymentType++) {
			paymentCount = 0;
			for (PaymentDetailsModel paymentDetailsEntity : listPaymentDetailsEntity) {

				if (paymentType == paymentDetailsEntity.getPaymentType()) {
					paymentCount = 1;
					break;
				}
			}
			// A serial is used only for types that actually occur, which keeps serials contiguous
			// from 1 for addAndUpdateVoucherForPaymentDetails.
			if (paymentCount != 0) {
				voucherSrNo++;
				// Types 8 and 9 get code 0, so createVoucherForPaymentDetails creates no voucher
				// for them and their entries fall into the main voucher.
				int voucherTypeCode = getAccountingVoucherTypeCode(paymentType, paymentDetailsEffect);
				paymentAmount = addVoucherForPaymentTypeEntries(setAccountsTransactionEntity, listPaymentDetailsEntity,
						paymentDetailsEffect, paymentType, voucherSrNo, voucherTypeCode, customerCode);
				// The balancing amount is net of card charges and gift-voucher commission,
				// matching the split-out charge entries.
				tempAccountsTransactionEntity = addEntryForCommonAccount(commonAccountEffect, commonAccount,
						paymentAmount, voucherSrNo, voucherTypeCode);
				if (tempAccountsTransactionEntity != null)
					setAccountsTransactionEntity.add(tempAccountsTransactionEntity);
			}
		}
		return setAccountsTransactionEntity;
	}

	/**
	 * Appends the entries of every line of one payment type and returns their net amount: amount
	 * minus card charges minus gift-voucher commission.
	 */
	private double addVoucherForPaymentTypeEntries(List<AccountsTransactionEntity> listAccountsTransactionEntity,
			List<PaymentDetailsModel> listpaymentDetailsEntity, int paymentDetailsEffect, int paymentType,
			int voucherSrNo, int voucherTypeCode, int customerCode) {

		double paymentAmount = 0;
		List<AccountsTransactionEntity> tempListOfAccountsTransactionEntity = new ArrayList<AccountsTransactionEntity>();

		for (PaymentDetailsModel paymentDetailsEntity : listpaymentDetailsEntity) {
			// Clearing at the start of each pass means a line of another type adds nothing; the
			// previous pass's list has already been copied by addAll.
			tempListOfAccountsTransactionEntity.clear();
			if (paymentDetailsEntity.getPaymentType() == paymentType) {

				tempListOfAccountsTransactionEntity = addEntryForPaymentDetails(paymentDetailsEntity, voucherSrNo,
						paymentDetailsEffect, voucherTypeCode, customerCode);
				paymentAmount += paymentDetailsEntity.getAmount().doubleValue()
						- paymentDetailsEntity.getCardChargesAmount().doubleValue()
						- paymentDetailsEntity.getGiftVoucherCommissionCharges().doubleValue();
			}
			listAccountsTransactionEntity.addAll(tempListOfAccountsTransactionEntity);
		}
		return paymentAmount;
	}

	/**
	 * Builds an entry on the common account that is positive for a receivable effect and negated
	 * for payable; unlike payment-line entries, it has no entry type and no instrument details.
	 */
	private AccountsTransactionEntity addEntryForCommonAccount(int paymentDetailsEffect, int commonAccount,
			double totalPaymentAmount, int voucherSrNo, int voucherTypeCode) {

		AccountsTransactionEntity accEnt = new AccountsTransactionEntity();
		accEnt.setAccountCode(commonAccount);
		accEnt.setAccountNarration("");
		accEnt.setAmount(totalPaymentAmount);
		if (paymentDetailsEffect == AccountingEffectType.PAYABLE.ordinal())
			accEnt.setAmount(accEnt.getAmount() * -1);
		accEnt.setOppositeAccountName(" ");
		accEnt.setSubsidiaryAccountCode(0);
		accEnt.setVoucherNo(voucherSrNo);
		accEnt.setVoucherTypeCode(voucherTypeCode); // voucher type code zero if it is from same document of its type
		accEnt.setAccountNarration("");
		return accEnt;
	}

	/**
	 * Returns the line's main entry, followed by a charges entry when card, gift-voucher or online
	 * charges are present. The account is chosen by payment type, and an unresolved account is
	 * reported through the narration rather than by throwing.
	 */
	private List<AccountsTransactionEntity> addEntryForPaymentDetails(PaymentDetailsModel paymentDetailsEntity,
			int voucherSrNo, int paymentDetailsEffect, int voucherTypeCode, int customerCode) {
		List<String> errorMessageList = new ArrayList<String>();
		List<AccountsTransactionEntity> accEntList = new ArrayList<AccountsTransactionEntity>();

		AccountsTransactionEntity accEnt = new AccountsTransactionEntity();
		int paymentEntityCode = 0;
		// The entity code narrows the account mapping to a specific card (type 3) or gift-voucher
		// currency (type 5); every other type looks up with entity 0.
		if (paymentDetailsEntity.getPaymentType() == 3)
			paymentEntityCode = paymentDetailsEntity.getCreditCardCode();
		if (paymentDetailsEntity.getPaymentType() == 5)
			paymentEntityCode = paymentDetailsEntity.getGiftVoucherCurrencyCode();
		int accountCode = 0;
		String errorMessage = "";
		switch (paymentDetailsEntity.getPaymentType()) {

		case 1:
			accountCode = getAccountRelatedToPaymentType(paymentDetailsEntity.getPaymentType(),
					paymentDetailsEntity.getPaymentSubType(), paymentEntityCode);

			errorMessage = "Cash ";
			break;
		case 2:

			// An explicit credit account on the line wins; otherwise the customer's own account is
			// found or created.
			if (paymentDetailsEntity.getCreditAccountCode() != 0)
				accountCode = paymentDetailsEntity.getCreditAccountCode();
			else
				accountCode = addAccountForCustomer(customerCode, errorMessageList);
			errorMessage = "Credit ";
			break;
		case 3:

			// Card accounts fall back from the exact subtype and card, to subtype 1 for the same
			// card, to subtype 0 with entity 0.
			accountCode = getAccountRelatedToPaymentType(paymentDetailsEntity.getPaymentType(),
					paymentDetailsEntity.getPaymentSubType(), paymentEntityCode);

			if (accountCode == 0)
				accountCode = getAccountRelatedToPaymentType(paymentDetailsEntity.getPaymentType(), (byte) 1,
						paymentEntityCode); // 1 --> subtype for CREDIT CARD ACCOUNT

			if (accountCode == 0)
				accountCode = getAccountRelatedToPaymentType(paymentDetailsEntity.getPaymentType(), (byte) 0,
						0); // 0 --> default subtype for CREDIT CARD ACCOUNT
			accEnt.setAccountNarration(" Card No: " + paymentDetailsEntity.getCardNo().toString()
					.concat(" [ ").concat(paymentDetailsEntity.getCreditCardName()).concat(" ] "));
			errorMessage = "credit Card ";
			break;
		case 4:
			// Bank payments post directly to our bank account code; the narration depends on
			// subtype 1 to 4, and any other subtype leaves it empty.
			accountCode = paymentDetailsEntity.getOurBankCode();
			if (paymentDetailsEntity.getPaymentSubType() == 1)
				accEnt.setAccountNarration(" Chq No :  ".concat(String.valueOf(paymentDetailsEntity.getChequeNo()))
						.concat(" Dtd: ").concat(dateUtility.getLocalDateFormattedString(paymentDetailsEntity.getChequeDate())));
			if (paymentDetailsEntity.getPaymentSubType() == 2)
				accEnt.setAccountNarration(" DD No :  ".concat(String.valueOf(paymentDetailsEntity.getChequeNo()))
						.concat(" Dtd: ").concat(dateUtility.getLocalDateFormattedString(paymentDetailsEntity.getChequeDate())));
			if (paymentDetailsEntity.getPaymentSubType() == 3)
				accEnt.setAccountNarration(" RTGS :  ".concat(String.valueOf(paymentDetailsEntity.getPartyBankName()))
						.concat(" Dtd: ").concat(dateUtility.getLocalDateFormattedString(paymentDetailsEntity.getChequeDate())));
			if (paymentDetailsEntity.getPaymentSubType() == 4)
				accEnt.setAccountNarration(" NEFT :  ".concat(String.valueOf(paymentDetailsEntity.getPartyBankName()))
						.concat(" Dtd: ").concat(dateUtility.getLocalDateFormattedString(paymentDetailsEntity.getChequeDate())));
			errorMessage = "Bank ";
			break;
		case 5:
			// Gift vouchers use the same three-step fallback as cards, keyed by currency code.
			paymentEntityCode = paymentDetailsEntity.getGiftVoucherCurrencyCode();
			accountCode = getAccountRelatedToPaymentType(paymentDetailsEntity.getPaymentType(),
					paymentDetailsEntity.getPaymentSubType(), paymentEntityCode);

			if (accountCode == 0)
				accountCode = getAccountRelatedToPaymentType(paymentDetailsEntity.getPaymentType(), (byte) 1,
						paymentEntityCode); // 1 Subtype for Generic GiftVoucher Account

			if (accountCode == 0)
				accountCode = getAccountRelatedToPaymentType(paymentDetailsEntity.getPaymentType(), (byte) 0,
						0); // 0 Subtype for default GiftVoucher Account

			accEnt.setAccountNarration(paymentDetailsEntity.getGiftVoucherCurrencyName().toString().concat(" ")
					.concat(String.valueOf(paymentDetailsEntity.getGiftVoucherStartingNo())).concat(" To ")
					.concat(String.valueOf(paymentDetailsEntity.getGiftVoucherEndingNo())));
			errorMessage = "Gift Voucher ";
			break;
		case 6:
			accountCode = getAccountRelatedToPaymentType(paymentDetailsEntity.getPaymentType(),
					paymentDetailsEntity.getPaymentSubType(), paymentEntityCode);
			errorMessage = "Adjust In Bill";
			break;
		case 7:
			// voucher reference uses the adjust in bill account mapping
			accountCode = getAccountRelatedToPaymentType((byte) 6, paymentDetailsEntity.getPaymentSubType(),
					paymentEntityCode);
			accEnt.setAccountNarration(paymentDetailsEntity.getNarration());
			errorMessage = "Voucher Reference";
			break;
		case 8:
			accountCode = getAccountRelatedToPaymentType(paymentDetailsEntity.getPaymentType(),
					paymentDetailsEntity.getPaymentSubType(), paymentEntityCode);
			errorMessage = "Foreign Currency";
			break;
		case 9:

			// Online payments resolve their account the same way as credit lines.
			if (paymentDetailsEntity.getCreditAccountCode() != 0)
				accountCode = paymentDetailsEntity.getCreditAccountCode();
			else
				accountCode = addAccountForCustomer(customerCode, errorMessageList);
			errorMessage = "Online Payment";
			break;
		// Unknown payment types leave accountCode 0 and an empty label, so the entry fails
		// checkAccountCode if its amount is non-zero.
		default:
			break;
		}

		// send error message
		if (accountCode == 0) {
			Object[] msgString = new Object[1];
			msgString[0] = errorMessage;

			accEnt.setAccountNarration(customMessageSource.getMessage("acc_not_found", msgString));
		}
		accEnt.setAccountCode(accountCode);
		// Receipts keep the line amount positive and payments negate it.
		accEnt.setAmount(paymentDetailsEntity.getAmount().doubleValue());
		if (paymentDetailsEffect == AccountingEffectType.PAYABLE.ordinal())
			accEnt.setAmount(accEnt.getAmount() * -1);

		accEnt.setOppositeAccountName(" ");
		accEnt.setSubsidiaryAccountCode(0);
		accEnt.setVoucherNo(voucherSrNo);
		accEnt.setVoucherTypeCode(voucherTypeCode); // voucher type code zero if it is from same document of its type
		// Entry type 2 is set on payment-line and charges entries only.
		accEnt.setEntryType(2);

		// Adding Instrument Details
		InstrumentDetailsEntity instrumentDetailsEntities = addEntryForInstrumentDetails(paymentDetailsEntity);
		List<InstrumentDetailsEntity> tempList = accEnt.getInstrumentDetailsEntities();
		tempList.add(instrumentDetailsEntities);
		accEnt.setInstrumentDetailsEntities(tempList);

		accEntList.add(accEnt);
		// generate transaction for card charges
		if ((paymentDetailsEntity.getPaymentType() == 3
				|| paymentDetailsEntity.getPaymentType() == 5)
				&& (paymentDetailsEntity.getCardChargesAmount().doubleValue() > 0
						|| paymentDetailsEntity.getGiftVoucherCommissionCharges().doubleValue() > 0)) {

			// Card charges and gift-voucher commission share one entry on the account mapped to
			// type 3, subtype 2, entity 0; its sign is opposite to the main entry. Example:
			// receivable card 300 with charges 6 gives +300 and -6.
			AccountsTransactionEntity accEntCharges = new AccountsTransactionEntity();
			byte paymentSubTypeforCharges = 2;
			accountCode = getAccountRelatedToPaymentType((byte) 3, paymentSubTypeforCharges, 0);
			if (accountCode == 0) {
				accEntCharges.setAccountNarration("Credit Card Charges Account Not Found");
			} else {
				accEntCharges.setAccountNarration("");
			}
			accEntCharges.setAccountCode(accountCode);
			accEntCharges.setAmount(paymentDetailsEntity.getCardChargesAmount().doubleValue()
					+ paymentDetailsEntity.getGiftVoucherCommissionCharges().doubleValue());
			if (paymentDetailsEffect == AccountingEffectType.RECEIVABLE.ordinal())
				accEntCharges.setAmount(accEntCharges.getAmount() * -1);
			accEntCharges.setOppositeAccountName(" ");
			accEntCharges.setSubsidiaryAccountCode(0);
			accEntCharges.setVoucherNo(voucherSrNo);
			accEntCharges.setVoucherTypeCode(voucherTypeCode); // voucher type code zero if it is from same document of
																// its type
			accEntCharges.setEntryType(2);
			accEntList.add(accEntCharges);
		} else if (paymentDetailsEntity.getPaymentType() == 9
				&& (paymentDetailsEntity.getCardChargesAmount().doubleValue() > 0
						|| paymentDetailsEntity.getGiftVoucherCommissionCharges().doubleValue() > 0)) {
			// Online-payment charges take their account from field 7 of the other-payment-type
			// master row chosen by the line's subtype.
			int AccountForChargesField = 7;
			AccountsTransactionEntity accEntCharges = new AccountsTransactionEntity();
			TenantIdentity tenantsIdentity = commonDataRepository.getTenantIdentity();
			String accountCodeStr = masterUtilitiesService.getMasterFieldValue(tenantsIdentity.getCompCode(),
					tenantsIdentity.getTenantCode(), MasterTypes.OTHER_PAYMENT_TYPE, paymentDetailsEntity.getPaymentSubType(),
					AccountForChargesField);
			// A field value that is not an integer string makes Integer.parseInt throw
			// NumberFormatException, which aborts the whole build.
			accountCode = Integer.parseInt(accountCodeStr);
			if (accountCode == 0) {
				accEntCharges.setAccountNarration(" Account Not Found");
			} else {
				accEntCharges.setAccountNarration("");
			}

			accEntCharges.setAccountCode(accountCode);
			accEntCharges.setAmount(paymentDetailsEntity.getCardChargesAmount().doubleValue()
					+ paymentDetailsEntity.getGiftVoucherCommissionCharges().doubleValue());
			// As with card charges, the charge entry takes the sign opposite to the main payment
			// entry.
			if (paymentDetailsEffect == AccountingEffectType.RECEIVABLE.ordinal())
				accEntCharges.setAmount(accEntCharges.getAmount() * -1);
			accEntCharges.setOppositeAccountName(" ");
			accEntCharges.setSubsidiaryAccountCode(0);
			accEntCharges.setVoucherNo(voucherSrNo);
			accEntCharges.setVoucherTypeCode(voucherTypeCode); // voucher type code zero if it is from same document of
																// its type
			accEntCharges.setEntryType(2);
			accEntList.add(accEntCharges);
		}

		return accEntList;
	}

	// Get Account Voucher Type Code

	private int getAccountingVoucherTypeCode(int paymentType, int accountEffectType) {
		int vouTypeCode = 0;
		if (paymentType == 1) {
			if (accountEffectType == AccountingEffectType.PAYABLE.ordinal())
				vouTypeCode = 12;
			else
				vouTypeCode = 11;
		}
		if (paymentType == 2 || paymentType == 5
				|| paymentType == 6 || paymentType == 7) {
			vouTypeCode = 16;
		}

		if (paymentType == 3) {
			if (accountEffectType == AccountingEffectType.PAYABLE.ordinal())
				vouTypeCode = 15;
			else
				vouTypeCode = 14;
		}

		if (paymentType == 4) {
			if (accountEffectType == AccountingEffectType.PAYABLE.ordinal())
				vouTypeCode = 15;
			else
				vouTypeCode = 14;
		}
		return vouTypeCode;
	}

	@Override
	public int getAccountRelatedToPaymentType(byte paymentType, byte paymentSubType, int paymentEntityCode) {
		PaymentDetailAccountId paymentDetailAccountId = new PaymentDetailAccountId();

		paymentDetailAccountId.setTenantCode(commonDataRepository.getTenantIdentity().getTenantCode());
		paymentDetailAccountId.setCompcode(commonDataRepository.getTenantIdentity().getCompCode());
		paymentDetailAccountId.setPaymentType(paymentType);
		paymentDetailAccountId.setPaymentSubType(paymentSubType);
		paymentDetailAccountId.setPaymentEntityCode(paymentEntityCode);
		PaymentDetailAccount paymentDetailAccount = commonDataRepository
				.getById(PaymentDetailAccount.class, paymentDetailAccountId);
		if (paymentDetailAccount != null)
			return paymentDetailAccount.getAccountCode();
		else
			return 0;
	}

	@Override
	public int getAccountRelatedToPaymentTypeByTag(String tag, int paymentEntityCode) {
		Criteria criteria = commonDataRepository.createCriteria(PaymentDetailAccount.class);
		criteria.add(Restrictions.eq("tag", tag)).add(Restrictions.eq("id.paymentEntityCode", paymentEntityCode))
				.add(Restrictions.eq("id.compcode", commonDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("id.tenantCode", commonDataRepository.getTenantIdentity().getTenantCode()));
		PaymentDetailAccount paymentDetailAccount = (PaymentDetailAccount) criteria.uniqueResult();
		if (paymentDetailAccount != null)
			return paymentDetailAccount.getAccountCode();
		else
			return 0;
	}

	/**
	 * Generated vouchers must be assigned first, because they mark their entries, and the
	 * main-voucher pass then skips those entries.
	 */
	private void createOrUpdateVoucherInfoInSet(List<AccountsTransactionEntity> listOfAccountingTransactionEntity,
			DocumentMain documentMain, DocumentVoucher documentVoucher, int branchCode) {
		if (documentVoucher.isSeperateVouForCombinePayments()) {
			addAndUpdateVoucherForPaymentDetails(listOfAccountingTransactionEntity, documentMain, branchCode);
		}
		updateCurrentVoucherDetailsinList(listOfAccountingTransactionEntity, documentVoucher, documentMain);
	}

	/**
	 * Gives every entry not already placed in a generated voucher the main voucher's number,
	 * series, type, own code and the document's identity; in this class, location code is set only
	 * here.
	 */
	private void updateCurrentVoucherDetailsinList(List<AccountsTransactionEntity> listOfAccountingTransactionEntity,
			DocumentVoucher documentVoucher, DocumentMain documentMain) {
		int index = 0;
		for (AccountsTransactionEntity accountsTransactionEntity : listOfAccountingTransactionEntity) {
			if (!accountsTransactionEntity.isMultiPaymentGeneratedVoucher()) {
				accountsTransactionEntity.setVoucherMasterCode(documentVoucher.getVoucherMasterCode());
				accountsTransactionEntity.setVoucherNo(documentVoucher.getVoucherNo());
				accountsTransactionEntity.setVoucherSeries(documentVoucher.getVoucherSeries());
				accountsTransactionEntity.setVoucherTypeCode(documentVoucher.getVoucherTypeCode());
				accountsTransactionEntity.setVoucherOwncode(documentVoucher.getVoucherOwnCode());
				accountsTransactionEntity.setDocumentDate(documentMain.getDocumentDate());
				accountsTransactionEntity.setDocumentNo(documentMain.getDocumentNo());
				accountsTransactionEntity.setDocumentSeries(documentMain.getDocumentSeries());
				accountsTransactionEntity.setDocumentOwnCode(documentMain.getOwnCode());
				accountsTransactionEntity.setTenantCode(documentMain.getTenantCode());
				accountsTransactionEntity.setCompCode(documentMain.getCompCode());
				accountsTransactionEntity.setApplicationCode(documentMain.getApplicationCode());
				accountsTransactionEntity.setInstallationCode(documentMain.getInstallationCode());
				accountsTransactionEntity.setLocationCode(documentMain.getBranchCode());
				// Writes the same object back into its slot; the entity was already changed in
				// place.
				listOfAccountingTransactionEntity.set(index, accountsTransactionEntity);
			}
			index++;
		}
	}

	/**
	 * Voucher serials run from 1 up to the highest one present. In the single-voucher layout the
	 * highest is 0, so no voucher is created.
	 */
	private void addAndUpdateVoucherForPaymentDetails(List<AccountsTransactionEntity> listOfAccountingTransactionEntity,
			DocumentMain documentMain, int branchCode) {
		int maxVoucherSrNo = 0;
		for (AccountsTransactionEntity accountsTransactionEntity : listOfAccountingTransactionEntity) {
			if (accountsTransactionEntity.getVoucherNo() > maxVoucherSrNo)
				maxVoucherSrNo = accountsTransactionEntity.getVoucherNo();
		}
		// add multiple voucher for combined payments
		for (int count = 1; count <= maxVoucherSrNo; count++) {
			createVoucherForPaymentDetails(listOfAccountingTransactionEntity, documentMain, branchCode, count);
		}
	}

	/**
	 * Creates one voucher for one serial. Its master is chosen from the document master and the
	 * voucher type of the serial's first eligible entry, and every entry of that serial is then
	 * moved into the new voucher.
	 */
	private void createVoucherForPaymentDetails(List<AccountsTransactionEntity> listOfAccountingTransactionEntity,
			DocumentMain documentMain, int branchCode, int counter) {
		int voucherMasterCode = 0;
		DocumentVoucher accDocumentVoucher = null;
		int index = 0;
		for (AccountsTransactionEntity tempaccountsTransactionEntity : listOfAccountingTransactionEntity) {
			// Entries already moved are skipped, because their voucherNo now holds a real voucher
			// number that could equal a later serial; type code 0 entries never create a voucher.
			if (tempaccountsTransactionEntity.getVoucherNo() == counter
					&& !tempaccountsTransactionEntity.isMultiPaymentGeneratedVoucher()
					&& tempaccountsTransactionEntity.getVoucherTypeCode() > 0) {
				voucherMasterCode = documentVoucherService.getVoucherMasterCodeFromVoucherType(
						documentMain.getDocumentMasterCode(), tempaccountsTransactionEntity.getVoucherTypeCode());
				accDocumentVoucher = documentVoucherService.addDocumentVoucher(voucherMasterCode, false, documentMain);
				break;
			}
		}
		// When no voucher was created for this serial, its entries stay unmarked and are later
		// placed in the main voucher.
		if (accDocumentVoucher != null) {
			for (AccountsTransactionEntity accountsTransactionEntity : listOfAccountingTransactionEntity) {
				if (accountsTransactionEntity.getVoucherNo() == counter
						&& !accountsTransactionEntity.isMultiPaymentGeneratedVoucher()) {
					accountsTransactionEntity.setVoucherMasterCode(voucherMasterCode);
					accountsTransactionEntity.setVoucherNo(accDocumentVoucher.getVoucherNo());
					accountsTransactionEntity.setVoucherSeries(accDocumentVoucher.getVoucherSeries());
					accountsTransactionEntity.setVoucherOwncode(accDocumentVoucher.getVoucherOwnCode());
					accountsTransactionEntity.setDocumentDate(documentMain.getDocumentDate());
					accountsTransactionEntity.setDocumentNo(documentMain.getDocumentNo());
					accountsTransactionEntity.setDocumentSeries(documentMain.getDocumentSeries());
					accountsTransactionEntity.setDocumentOwnCode(documentMain.getOwnCode());
					accountsTransactionEntity.setTenantCode(documentMain.getTenantCode());
					accountsTransactionEntity.setCompCode(documentMain.getCompCode());
					accountsTransactionEntity.setApplicationCode(documentMain.getApplicationCode());
					accountsTransactionEntity.setInstallationCode(documentMain.getInstallationCode());
					// The flag marks these entries as finished, so later serials and
					// updateCurrentVoucherDetailsinList leave them alone.
					accountsTransactionEntity.setMultiPaymentGeneratedVoucher(true);
				}
				index++;
			}
		}
	}

	/**
	 * Copies the payment line's instrument data into a new InstrumentDetailsEntity; monetary
	 * values are converted to double.
	 */
	private InstrumentDetailsEntity addEntryForInstrumentDetails(PaymentDetailsModel paymentDetailsEntity) {
		InstrumentDetailsEntity instrumentDetailsEntity = new InstrumentDetailsEntity();
		instrumentDetailsEntity.setPaymentType(paymentDetailsEntity.getPaymentType());
		instrumentDetailsEntity.setPaymentSubType(paymentDetailsEntity.getPaymentSubType());
		instrumentDetailsEntity.setPartyBankCode(paymentDetailsEntity.getPartyBankCode());
		instrumentDetailsEntity.setPartyBankBranchCode(paymentDetailsEntity.getPartyBankBranchCode());
		instrumentDetailsEntity.setCardNo(paymentDetailsEntity.getCardNo());
		instrumentDetailsEntity.setCardSubTypeCode(paymentDetailsEntity.getCreditCardSubTypeCode());
		instrumentDetailsEntity.setNarration(paymentDetailsEntity.getNarration());
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
		try {

			// A null cheque date is not copied and stays at the entity's default.
			if (paymentDetailsEntity.getChequeDate() != null) {
				instrumentDetailsEntity.setChequeDate(paymentDetailsEntity.getChequeDate());

			}
		} catch (Exception e) {
			instrumentDetailsEntity.setChequeDate(null);
		}
		instrumentDetailsEntity.setChequeNo(paymentDetailsEntity.getChequeNo());
		instrumentDetailsEntity.setCommisionAmount(paymentDetailsEntity.getCardChargesAmount().doubleValue());
		instrumentDetailsEntity.setCommisionPercentage(paymentDetailsEntity.getCardChargesPercentage().doubleValue());
		instrumentDetailsEntity.setCreditAccountCode(paymentDetailsEntity.getCreditAccountCode());
		instrumentDetailsEntity.setCreditCardCode(paymentDetailsEntity.getCreditCardCode());
		instrumentDetailsEntity.setDueDays(paymentDetailsEntity.getDueDays());
		instrumentDetailsEntity.setGiftVoucherCurrencyCode(paymentDetailsEntity.getGiftVoucherCurrencyCode());
		instrumentDetailsEntity.setGiftVoucherQty(paymentDetailsEntity.getGiftVoucherQty());
		instrumentDetailsEntity.setGiftVoucherRate(paymentDetailsEntity.getGiftVoucherRate().doubleValue());
		instrumentDetailsEntity.setGiftVoucherStartingNo(paymentDetailsEntity.getGiftVoucherStartingNo());
		instrumentDetailsEntity.setOtherCurrencyMasterCode(paymentDetailsEntity.getOtherCurrencyMasterCode());
		instrumentDetailsEntity.setOtherCurrencyQty(paymentDetailsEntity.getOtherCurrencyQty().doubleValue());
		instrumentDetailsEntity.setOtherCurrencyRate(paymentDetailsEntity.getOtherCurrencyRate().doubleValue());
		instrumentDetailsEntity.setOurBankCode(paymentDetailsEntity.getOurBankCode());
		instrumentDetailsEntity.setOurChequeMasterCode(paymentDetailsEntity.getOurChequeMasterCode());
		instrumentDetailsEntity.setPartyBankBranchCode(paymentDetailsEntity.getPartyBankBranchCode());
		instrumentDetailsEntity.setPartyBankCode(paymentDetailsEntity.getPartyBankCode());
		instrumentDetailsEntity.setPaymentType(paymentDetailsEntity.getPaymentType());
		instrumentDetailsEntity.setPaymentSubType(paymentDetailsEntity.getPaymentSubType());
		instrumentDetailsEntity.setReceiptOrPayment(paymentDetailsEntity.getReceiptOrPayment());
		instrumentDetailsEntity.setReferencePersonCode(paymentDetailsEntity.getReferencePersonCode());
		return instrumentDetailsEntity;
	}

	// Round Off
	private AccountsTransactionEntity addEntryInMainVoucherForRoundOff(double roundOff, DocumentMain documentMain,
			DocumentVoucher documentVoucher, int paymentDetailsEffect) {
		AccountsTransactionEntity accEntRoundOff = new AccountsTransactionEntity();
		byte paymentTypeRoundOff = 51;
		int accountCode = getAccountRelatedToPaymentType(paymentTypeRoundOff, (byte) 0, 0);
		// With no mapped account, the narration carries the reason; checkAccountCode fails on it
		// only when the round-off is non-zero.
		if (accountCode == 0) {
			accEntRoundOff.setAccountNarration("RoundOff Account Not Found");
		} else {
			accEntRoundOff.setAccountNarration("");
		}
		accEntRoundOff.setAccountCode(accountCode);
		accEntRoundOff.setAmount(roundOff);
		if (paymentDetailsEffect == AccountingEffectType.RECEIVABLE.ordinal())
			accEntRoundOff.setAmount(accEntRoundOff.getAmount() * -1);
		accEntRoundOff.setOppositeAccountName(" ");
		accEntRoundOff.setSubsidiaryAccountCode(0);
		accEntRoundOff.setVoucherNo(0);
		if (documentVoucher != null)
			accEntRoundOff.setVoucherTypeCode(documentVoucher.getVoucherTypeCode()); // voucher type code zero if it is
																						// from same document of its
																						// type
		return accEntRoundOff;
	}

	// Add Adjust IN Bill

	private List<AccountsTransactionEntity> addEntryInMainVoucherForVoucherReferenceInSameDoc(
			DocumentMain documentMain) { // Select Adjust In bill entries
		List<AccountsTransactionEntity> listOfAccountsTransactionEntities = accountTransactionService
				.getAdjustInBillEntryDetails(documentMain.getOwnCode());
		int index = 0;
		for (AccountsTransactionEntity accountsTransactionEntity : listOfAccountsTransactionEntities) {
			// Reversing the sign offsets the original adjust-in-bill posting.
			accountsTransactionEntity.setAmount(accountsTransactionEntity.getAmount() * -1);
			// Keeps the original voucher reference as series followed by number (series "JV",
			// number 12 gives "JV12") before the voucher fields are cleared.
			accountsTransactionEntity
					.setInstrumentDetails(accountsTransactionEntity.getVoucherSeries() + accountsTransactionEntity.getVoucherNo());
			accountsTransactionEntity.setVoucherNo(0);
			accountsTransactionEntity.setVoucherOwncode(0L);
			accountsTransactionEntity.setVoucherTypeCode(0);
			accountsTransactionEntity.setVoucherSeries("");
			accountsTransactionEntity.setVoucherMasterCode(0);
			// Entry type 4 and an instrument of payment type 7 mark these entries as voucher
			// references.
			accountsTransactionEntity.setAccEntryType(4);
			InstrumentDetailsEntity instrumentDetailsEntity = new InstrumentDetailsEntity();
			instrumentDetailsEntity.setPaymentType((byte) 7);
			accountsTransactionEntity.getInstrumentDetailsEntities().add(instrumentDetailsEntity);
			listOfAccountsTransactionEntities.set(index, accountsTransactionEntity);
			index++;
		}
		return listOfAccountsTransactionEntities;
	}

	// Check Account Code

	@Override
	public void checkAccountCode(List<AccountsTransactionEntity> listOfAccountingTransactionEntity) {
		StringBuilder exceptionStr = new StringBuilder(100);
		for (AccountsTransactionEntity accountsTransactionEntity : listOfAccountingTransactionEntity) {
			if (accountsTransactionEntity.getAccountCode() == 0 && accountsTransactionEntity.getAmount() != 0) {
				exceptionStr.append(accountsTransactionEntity.getAccountNarration());
			}
		}
		if (exceptionStr.toString().isEmpty() == false && exceptionStr != null)
			throw new AcmeException(exceptionStr.toString());
	}

	/**
	 * Creates a person-track record from the prime or secondary master of the given type and code;
	 * nothing happens when the master is not found.
	 */
	private void addpersonTrackFromOtherSources(int masterType, int masterCode, boolean primeFlag) { // person track

		List<String> errorMessage = new ArrayList<String>();
		Object object;
		if (primeFlag)
			object = masterService.getPrimeMaster(masterType, masterCode);
		else
			object = masterService.getSecondaryMaster(masterType, masterCode);

		if (object != null)
			maintainPersonTrack.mainTainPersonTracking(object, errorMessage, OperationType.CREATE);
	}

	// Get Account code for Person track

	private List<Integer> getAccountCode(PersonTrack personTrack) {
		List<Integer> accCode = new ArrayList<Integer>();
		Criteria criteria = commonDataRepository.createCriteria(PrimeMaster.class, "a");
		criteria.createAlias("a.primeMasterDetail", "b");
		criteria.add(Restrictions.eq("a.compCode", commonDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("a.tenantCode", commonDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("a.description", personTrack.getName().trim()))
				.add(Restrictions.eq("b.id.fieldNo", 11))
				.add(Restrictions.eq("b.fieldValue", personTrack.getMobileNo().trim()))
				.add(Restrictions.eq("a.masterType", 203)).setProjection(Projections.property("a.masterCode"));
		List<Object> obj = criteria.list();
		if (!obj.isEmpty()) {
			accCode.add((Integer) obj.get(0));
		} else {
			accCode = masterUtilitiesService.getMasterCodeFromFieldValue(
					commonDataRepository.getTenantIdentity().getCompCode(),
					commonDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_ACCOUNT, 1, personTrack.getName().trim());

		}
		return accCode;

	}

	@Override
	public int getAccountCodeOfCustomer(int customerCode) {
		int accountCode = 0;
		int personCode = 0;
		personCode = maintainPersonTrack.getPersonTrackRecord("CustomerCode", 0, customerCode, false);
		if (personCode != 0) {
			accountCode = maintainPersonTrack.getPersonTrackRecord("AccountCode", personCode, 0, false);
		}
		return accountCode;
	}

	@Override
	public void updateReconciliationDate(List<AccountsTransactionEntity> listOfAccountingTransactionEntity) {
		// restore reconciliation date and flag from the reconciled transactions backup
		List<Map<String, Object>> reconciledTransactions = new ArrayList<Map<String, Object>>();
		for (AccountsTransactionEntity accountsTransactionEntity : listOfAccountingTransactionEntity) {
			String queryString = " select  acc.reconciliationDate as reconciliationDate,acc.isReconciled as isReconciled from ReconciledTransactionsBkp acc where acc.tenantCode = :tenantCode and acc.compCode = :compCode "
					+ "and acc.id.accountCode = :accountCode and acc.id.documentOwnCode =:documentOwnCode and acc.id.amount = :amount and acc.id.chequeNo=:chequeNo";
			Query hqlQuery = accountingDataRepository.createQuery(queryString);
			hqlQuery.setParameter("compCode", accountingDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("tenantCode", accountingDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("documentOwnCode", accountsTransactionEntity.getDocumentOwnCode());
			hqlQuery.setParameter("accountCode", accountsTransactionEntity.getAccountCode());
			// The amount is sent as BigDecimal.valueOf of the double, so 250.5 is compared as
			// 250.5.
			hqlQuery.setParameter("amount", BigDecimal.valueOf(accountsTransactionEntity.getAmount()));
			List<InstrumentDetailsEntity> instrumentDetailsEntity = accountsTransactionEntity.getInstrumentDetailsEntity();
			// Entries without instrument details match on cheque number 0.
			long chequeNo = 0;
			if (instrumentDetailsEntity != null && instrumentDetailsEntity.size() > 0)
				chequeNo = instrumentDetailsEntity.get(0).getChequeNo();
			hqlQuery.setParameter("chequeNo", chequeNo);
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			reconciledTransactions = hqlQuery.list();
			if (!reconciledTransactions.isEmpty()) {
				LocalDate recDate = (LocalDate) reconciledTransactions.get(0).get("reconciliationDate");
				byte isReconciled = new Byte(reconciledTransactions.get(0).get("isReconciled").toString());
				accountsTransactionEntity.setReconciliationDate(recDate);
				accountsTransactionEntity.setIsReconcilied(isReconciled);
			}
		}
	}

	@Override
	public Document_Payment getPaymentFlag(DocumentMain document, DocumentViewModel documentViewModel) {

		Document_Payment paymentFlag = Document_Payment.INCOMPLETED;
		// Finding PaymentDetail Component
		// Getting payment detail field for current document
		Optional<DocumentField> paymentComponent = customDocumentLazyLoadingService
				.getData(DocumentField.class, document.getOwnCode(), commonDataRepository.getTenantIdentity().getFirmFinYearId())
				.stream().filter(field -> field.getId().getComponentCode() == 46)
				.findFirst();

		if (paymentComponent.isPresent()) {
			paymentFlag = Document_Payment.COMPLETED;
		} else
			paymentFlag = Document_Payment.NOT_REQUIRED;

		return paymentFlag;
	}
}
