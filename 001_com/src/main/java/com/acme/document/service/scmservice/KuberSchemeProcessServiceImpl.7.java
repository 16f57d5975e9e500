package com.acme.document.service.scmservice;
import com.acme.common.core.crm.GiftVoucherEntity;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.model.KuberSchemeProcessModel;
import com.acme.common.service.model.SavingSchemeProcessModel;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentUtilityService;
import com.acme.document.service.Validations;
import com.acme.document.service.documentapi.PaymentDetailsModel;
import com.acme.document.service.model.document.AccountsTransactionViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldAccountingEffect;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.scm.SavingSchemeLedgerModel;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class KuberSchemeProcessServiceImpl extends BaseTransactionServiceForDocument implements KuberSchemeProcessService {
	private DocumentDataRepository documentDataRepository;
	private DateUtility dateUtility;
	private DocumentUtilityService documentUtility;
	private Validations validation;
	
	
	
	/**
	 * Validate list of Gift Voucher Generate Model
	 * 
	 */
	@Override
	public void applyGiftVoucherValidation(List<KuberSchemeProcessModel> listofGiftVoucherGenerateModels, List<String> listOfMessage) {
		// Only the first model is checked, so every model in the list is assumed to share the same
		// configuration codes; an empty list adds no messages.
		if (listofGiftVoucherGenerateModels.isEmpty()== false) {
			KuberSchemeProcessModel kuberSchemeProcessModel = new KuberSchemeProcessModel();
			kuberSchemeProcessModel = listofGiftVoucherGenerateModels.get(0);
			// A code of zero means the setting was never configured.
			if (kuberSchemeProcessModel.getGiftVocherDocCode() == 0) {
				listOfMessage.add("Please Check Gift Voucher Document Configuration in Module Configurations. \n ");
			}else {
				// Template code 33 here matches the template used when the documents are built.
				applyDocMasterValidation(kuberSchemeProcessModel.getGiftVocherDocCode(), "Gift Voucher Sale Bill", 33, false,	listOfMessage);
			}
			if (kuberSchemeProcessModel.getDiscountAccountCode() == 0) {
				listOfMessage.add("Discount Account Is Not Set Against Scheme. \n ");
			}else {
				applyDocMasterValidation(kuberSchemeProcessModel.getDiscountAccountCode(), "AccountsMaster", 0, true,	listOfMessage);
			}
			if (kuberSchemeProcessModel.getGiftVoucherType() == 0) {
				listOfMessage.add(" Gift Voucher Is Not Set Against Scheme");
			}else if ("".equals(kuberSchemeProcessModel.getGiftCurrencyName())) {
				listOfMessage.add("Set Gift Voucher Is Not Present In Gift Voucher" + kuberSchemeProcessModel.getSchemeName());
			}
			if (kuberSchemeProcessModel.getSavingSchemeAccount() == 0) {
				listOfMessage.add("Please Check SavingSchemeAccount in Fix Account Settings \n ");
			}else{
				// Once the account is set, the lookup is made with the scheme code under "Saving
				// Scheme", not with the account code.
				applyDocMasterValidation(kuberSchemeProcessModel.getSchemeCode(), "Saving Scheme", 0, false,	listOfMessage);
			}
		}
	}

	/*
	 * 
	 * Gets list of documentViewModel
	 */
	@Override
	public List<DocumentViewModel> getDocumentVM(List<KuberSchemeProcessModel> listofGiftVoucherGenerateModels,
			List<String> listOfMessage) {
		List<DocumentViewModel> listDocumentViewModels = new ArrayList<>();
		new HashMap<>();
		int startingNo1 = 0;
		int startingNo2 = 0;
		// Produces one document per model in list order; an empty list yields an empty result.
		for (KuberSchemeProcessModel kuberModel : listofGiftVoucherGenerateModels) {
			DocumentViewModel documentViewModel = new DocumentViewModel();
			fillTemplateDetailsForGiftVoucher(33, documentViewModel, kuberModel, kuberModel.getGiftVocherDocCode());
			documentViewModel.setLineItemBlockValues(getLineItemComponentsForGiftVou(documentViewModel, kuberModel, 33));
			documentViewModel.setPaymentDetails(getPaymentDetailsForGiftVoucher(kuberModel));
			// Ties the generated document back to the scheme order it settles.
			documentViewModel.setSchemeMainOwnCode(kuberModel.getOrderOwnCode());
			listDocumentViewModels.add(documentViewModel);
		}
		return listDocumentViewModels;
	}

	private void fillTemplateDetailsForGiftVoucher(int templateCode, DocumentViewModel documentViewModel,
			KuberSchemeProcessModel kuberModel, int docMasterCode) {
		new HashMap<>();

		DocMaster docMaster = documentDataRepository.getById(DocMaster.class, docMasterCode);

		documentViewModel.setDmCode(docMaster.getDocumentMasterCode());
		documentViewModel.setDtCode(templateCode);
		documentViewModel.setAppCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		documentViewModel.setInstCode(1);
		documentViewModel.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		documentViewModel.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		documentViewModel.setDocDate(kuberModel.getDocumentDate());
		// The financial year series comes from the current date, while the document date above
		// comes from the model.
		documentViewModel.setFinYearSeries(documentUtility.getFinancialYearSeries(dateUtility.getLocalDate()));
		documentViewModel.setLocationCode(kuberModel.getLocationCode());
		documentViewModel.setPersonCode(kuberModel.getCustomerCode());
		documentViewModel.setBranchCode(kuberModel.getBranchCode());
		documentViewModel.setAutoGen(true);
		documentViewModel.setFieldValues(getComponentValues(kuberModel, docMaster.getDefaultSeries(),
				docMaster.getDocumentMasterCode(), templateCode));
		documentViewModel.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
		documentViewModel.setPerformUserCode(documentDataRepository.getTenantIdentity().getUserCode());
		// This must follow the setters for master code, branch code and document date, since the
		// series is generated from those values.
		String documentSeries = validation.generateDocumentSeries(documentViewModel.getDmCode(),
				documentViewModel.getBranchCode(), documentViewModel.getDocSeries(), documentViewModel.getDocDate());
		documentViewModel.setDocSeries(documentSeries);
		documentViewModel.setVouchers(getVouchersForGiftVoucher(kuberModel, docMaster.getDocumentMasterCode(), templateCode));
	}

	private void fillTemplateDetailsForSavingScheme(int templateCode, DocumentViewModel documentViewModel,
			SavingSchemeProcessModel fillTplDetailsForSavingScheme, int docMasterCode) {
		new HashMap<>();

		DocMaster docMaster = documentDataRepository.getById(DocMaster.class, docMasterCode);

		documentViewModel.setDmCode(docMaster.getDocumentMasterCode());
		documentViewModel.setDtCode(templateCode);
		documentViewModel.setAppCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		documentViewModel.setInstCode(1);
		documentViewModel.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		documentViewModel.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		// The saving scheme document is dated today, unlike the gift path, which uses the model's
		// document date.
		documentViewModel.setDocDate(LocalDate.now());
		documentViewModel.setFinYearSeries(documentUtility.getFinancialYearSeries(dateUtility.getLocalDate()));
		documentViewModel.setLocationCode(fillTplDetailsForSavingScheme.getLocCode());
		documentViewModel.setPersonCode(fillTplDetailsForSavingScheme.getCustomerCode());
		// The location code also fills the branch code, which in turn feeds document series
		// generation below.
		documentViewModel.setBranchCode(fillTplDetailsForSavingScheme.getLocCode());
		documentViewModel.setAutoGen(false);
		documentViewModel.setFieldValues(getComponentValuesForSavingScheme(fillTplDetailsForSavingScheme,
				docMaster.getDefaultSeries(), docMaster.getDocumentMasterCode(), templateCode));
		documentViewModel.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
		documentViewModel.setPerformUserCode(documentDataRepository.getTenantIdentity().getUserCode());
		String documentSeries = validation.generateDocumentSeries(documentViewModel.getDmCode(),
				documentViewModel.getBranchCode(), documentViewModel.getDocSeries(), documentViewModel.getDocDate());
		documentViewModel.setDocSeries(documentSeries);
		documentViewModel.setVouchers(getVouchersForSavingScheme(fillTplDetailsForSavingScheme, docMaster.getDocumentMasterCode(),
				templateCode));
	}

	/**
	 * Builds a gift voucher sale for the full amount, then an advance return that has no account
	 * effect of its own but adds the benefit value through a field accounting effect.
	 */
	private List<VoucherDetailsViewModel> getVouchersForGiftVoucher(KuberSchemeProcessModel kuberModel,
			int documentMasterCode, int templateCode) {
		List<VoucherDetailsViewModel> voucherDetailsViewModels = new ArrayList<>();
		VoucherDetailsViewModel detailsViewModel = new VoucherDetailsViewModel();
		VoucherDetailsViewModel detailsViewModelVoucher2 = new VoucherDetailsViewModel();
		List<GiftVoucherEntity> giftVoucherModels = new ArrayList<>();
		GiftVoucherEntity giftVoucherModel = new GiftVoucherEntity();
		List<SavingSchemeLedgerModel> schemeLedgerModels = new ArrayList<>();
		SavingSchemeLedgerModel schemeLedgerModel = new SavingSchemeLedgerModel();
		List<FieldAccountingEffect> fieldAccountingEffects = new ArrayList<>();
		FieldAccountingEffect fieldAccountingEffect = new FieldAccountingEffect();
		// FIRST VOUCHER
		detailsViewModel.setVoucherTypeCode(24);// Gift Voucher Sale
		detailsViewModel.setSrNo(1);
		detailsViewModel.setHasAccountEffect(true);
		detailsViewModel.setAccountingEffectType((byte) 1);
		detailsViewModel.setPaymentDetailsEffect((byte) 1);
		detailsViewModel.setSeperateVouForCombinePayments(false);
		detailsViewModel.setTag("GiftVoucherSale");
		detailsViewModel.setLocationCode(kuberModel.getLocationCode());
		// make gift voucher
		giftVoucherModel.setGiftVoucherMasterCode(kuberModel.getGiftVoucherMasterCode());
		giftVoucherModel.setQty(1);
		giftVoucherModel.setRate(kuberModel.getAmount().doubleValue());
		// The byte stored is the enum's ordinal, so reordering or inserting constants in
		// TransactionType silently changes what this voucher records.
		giftVoucherModel.setTransactionType(((byte) TransactionType.TRANSFER.ordinal()));
		giftVoucherModel.setPersonCode(kuberModel.getCustomerCode());
		giftVoucherModel.setInLocationCode(0);
		giftVoucherModel.setOutLocationCode(kuberModel.getLocationCode());
		giftVoucherModel.setGiftCurrencyType((byte) kuberModel.getGiftCurrencyType());
		giftVoucherModel.setRefDocNo(kuberModel.getOrderNo());// Order No
		// Validity counts whole months from today rather than from the document date; plusMonths
		// clamps to month end, so 31 Jan plus 1 month gives 28 or 29 Feb.
		LocalDate validityUpto = LocalDate.now().plusMonths(kuberModel.getValidityPeriod());
		giftVoucherModel.setValidityUpto(validityUpto);
		giftVoucherModel.setStartingNo(kuberModel.getStartingNo());
		giftVoucherModels.add(giftVoucherModel);
		detailsViewModel.setGiftVoucherModels(giftVoucherModels);
		voucherDetailsViewModels.add(detailsViewModel);
		// SECOND VOUCHER
		detailsViewModel = new VoucherDetailsViewModel();
		detailsViewModel.setVoucherTypeCode(18);// Advance Return
		detailsViewModel.setHasAccountEffect(false);
		detailsViewModel.setAccountingEffectType((byte) 2);
		detailsViewModel.setTag("AdvRet");
		// Both vouchers in a document use serial number 1.
		detailsViewModel.setSrNo(1);
		detailsViewModel.setSeperateVouForCombinePayments(false);
		detailsViewModel.setPaymentDetailsEffect((byte) 2);
		detailsViewModel.setVoucherNarration("");
		detailsViewModel.setTakeDocumentNoAsVoucherNo(true);
		// The return ledger row carries only the benefit value; advance, installment amount, metal
		// booked and installment count are all zero.
		schemeLedgerModel.setAdvance(0.00);
		schemeLedgerModel.setTransactionType((byte) TransactionType.OUT.ordinal());
		schemeLedgerModel.setOrderNo(kuberModel.getOrderNo());
		schemeLedgerModel.setSchemeMainOwnCode(kuberModel.getOrderOwnCode());
		schemeLedgerModel.setInstallmentAmount(0.00);
		schemeLedgerModel.setMetalBooked(0.00);
		schemeLedgerModel.setBenefitValue(kuberModel.getBenefitValue());
		schemeLedgerModel.setInstallmentCount(0);
		schemeLedgerModels.add(schemeLedgerModel);
		detailsViewModel.setSchemeLedgerModels(schemeLedgerModels);
		// The benefit value must be non-null here, since doubleValue is called on it.
		fieldAccountingEffect.setFieldAmount(kuberModel.getBenefitValue().doubleValue());
		fieldAccountingEffect.setTag("SavingScheme");
		fieldAccountingEffect.setTagEntityCode(kuberModel.getSchemeCode());
		fieldAccountingEffect.setEffectType("Add");
		fieldAccountingEffect.setFieldDescription("Saving Scheme Installment Return");
		fieldAccountingEffects.add(fieldAccountingEffect);
		detailsViewModel.setFieldAccountingEffect(fieldAccountingEffects);
		voucherDetailsViewModels.add(detailsViewModel);

		return voucherDetailsViewModels;
	}

	/**
	 * Builds a gift voucher sale for the advance received, then an order redemption that posts the
	 * model's amount to its account and closes the order.
	 */
	private List<VoucherDetailsViewModel> getVouchersForSavingScheme(SavingSchemeProcessModel savingSchemeProcessModel,
			int documentMasterCode, int templateCode) {
		List<VoucherDetailsViewModel> voucherDetailsViewModels = new ArrayList<>();
		VoucherDetailsViewModel detailsViewModel = new VoucherDetailsViewModel();
		List<GiftVoucherEntity> giftVoucherModels = new ArrayList<>();
		GiftVoucherEntity giftVoucherModel = new GiftVoucherEntity();
		List<SavingSchemeLedgerModel> schemeLedgerModels = new ArrayList<>();
		SavingSchemeLedgerModel schemeLedgerModel = new SavingSchemeLedgerModel();
		List<AccountsTransactionViewModel> accountsTransactions = new ArrayList<>();
		AccountsTransactionViewModel accountsTransaction = new AccountsTransactionViewModel();
		// FIRST VOUCHER
		detailsViewModel.setVoucherTypeCode(24);// Gift Voucher Sale
		detailsViewModel.setTakeDocumentNoAsVoucherNo(true);
		detailsViewModel.setSrNo(1);
		detailsViewModel.setHasAccountEffect(true);
		detailsViewModel.setAccountingEffectType((byte) 1);
		detailsViewModel.setPaymentDetailsEffect((byte) 3);
		detailsViewModel.setSeperateVouForCombinePayments(false);
		detailsViewModel.setTag("GiftVoucherSale");
		detailsViewModel.setLocationCode(savingSchemeProcessModel.getLocCode());
		// make gift voucher
		giftVoucherModel.setGiftVoucherMasterCode(savingSchemeProcessModel.getGiftVoucherMasterCode());
		giftVoucherModel.setQty(1);
		giftVoucherModel.setRate(savingSchemeProcessModel.getAdvanceReceived().doubleValue());
		giftVoucherModel.setTransactionType(((byte) TransactionType.TRANSFER.ordinal()));
		giftVoucherModel.setPersonCode(savingSchemeProcessModel.getCustCode());
		giftVoucherModel.setInLocationCode(0);
		giftVoucherModel.setOutLocationCode(savingSchemeProcessModel.getLocCode());
		giftVoucherModel.setGiftCurrencyType((byte) savingSchemeProcessModel.getGiftCurrencyType());
		giftVoucherModel.setRefDocNo(savingSchemeProcessModel.getVoucherNo());
		LocalDate validityUpto = LocalDate.now().plusMonths(savingSchemeProcessModel.getValidityPeriod());
		giftVoucherModel.setValidityUpto(validityUpto);
		giftVoucherModel.setStartingNo(savingSchemeProcessModel.getStartingNo());
		giftVoucherModels.add(giftVoucherModel);
		detailsViewModel.setGiftVoucherModels(giftVoucherModels);
		voucherDetailsViewModels.add(detailsViewModel);
		// SECOND VOUCHER
		detailsViewModel = new VoucherDetailsViewModel();
		detailsViewModel.setVoucherTypeCode(36);// Order Redemption Voucher
		detailsViewModel.setTag("OrderRedee");
		detailsViewModel.setSrNo(1);
		detailsViewModel.setTakeDocumentNoAsVoucherNo(true);
		detailsViewModel.setPaymentDetailsEffect((byte) 1);
		detailsViewModel.setHasAccountEffect(true);
		detailsViewModel.setAccountingEffectType((byte) 2);
		detailsViewModel.setSeperateVouForCombinePayments(false);
		// One posting line carries the whole amount to the model's account, with item ledger and
		// subsidiary codes left at zero.
		accountsTransaction.setAccEntryType(1);
		accountsTransaction.setItemLedgerAccountCode(0);
		accountsTransaction.setAccountCode(savingSchemeProcessModel.getAccountCode());
		accountsTransaction.setSubsidiaryAccountCode(0);
		accountsTransaction.setAmount(savingSchemeProcessModel.getAmount().doubleValue());
		accountsTransactions.add(accountsTransaction);
		detailsViewModel.setAccountsTransactions(accountsTransactions);
		schemeLedgerModel.setOrderNo(savingSchemeProcessModel.getVoucherNo());
		schemeLedgerModel.setAdvance(savingSchemeProcessModel.getAdvanceReceived().doubleValue());
		schemeLedgerModel.setTransactionType((byte) TransactionType.OUT.ordinal());
		// Flags the order as complete, which the gift voucher path never sets.
		schemeLedgerModel.setOrderComplete(true);
		// The own code is turned into a string and parsed back, so its text must be plain integer
		// digits; anything else throws NumberFormatException.
		schemeLedgerModel.setSchemeMainOwnCode(Long.parseLong(savingSchemeProcessModel.getOwnCode().toString()));
		schemeLedgerModel.setInstallmentAmount(0.00);
		schemeLedgerModel.setMetalBooked(savingSchemeProcessModel.getMetalBooked().doubleValue());
		schemeLedgerModel.setBenefitValue(savingSchemeProcessModel.getBenefitValue());
		schemeLedgerModel.setInstallmentCount(0);
		schemeLedgerModels.add(schemeLedgerModel);
		detailsViewModel.setSchemeLedgerModels(schemeLedgerModels);
		voucherDetailsViewModels.add(detailsViewModel);

		return voucherDetailsViewModels;
	}

	/**
	 * A single receipt line for the full amount, credited to the scheme's discount account, with
	 * every card charge and commission field set to zero.
	 */
	private List<PaymentDetailsModel> getPaymentDetailsForGiftVoucher(KuberSchemeProcessModel kuberModel) {
		List<PaymentDetailsModel> listofPaymentDetailsModels = new ArrayList<>();
		PaymentDetailsModel paymentDetailsModel = new PaymentDetailsModel();
		paymentDetailsModel.setCardChargesAmount(new BigDecimal(0));
		paymentDetailsModel.setGiftVoucherCommissionCharges(new BigDecimal(0));
		paymentDetailsModel.setPaymentType((byte) 2);
		paymentDetailsModel.setAmount(kuberModel.getAmount());
		paymentDetailsModel.setReceiptOrPayment((byte) 1);
		paymentDetailsModel.setGiftVoucherCommissionPercentage(new BigDecimal(0));
		paymentDetailsModel.setCardChargesPercentage(new BigDecimal(0));
		paymentDetailsModel.setCreditAccountCode(kuberModel.getDiscountAccountCode());
		paymentDetailsModel.setCreditAccountName(kuberModel.getDiscountAccName());
		paymentDetailsModel.setNarration(kuberModel.getDiscountAccName());
		listofPaymentDetailsModels.add(paymentDetailsModel);
		return listofPaymentDetailsModels;
	}

	/**
	 * Same shape as the gift voucher payment line, but with payment type 6 and the saving scheme's
	 * own amount and discount account.
	 */
	private List<PaymentDetailsModel> getPaymentDetailsForSavingScheme(
			SavingSchemeProcessModel savingSchemeProcessModel) {
		List<PaymentDetailsModel> listofPaymentDetailsModels = new ArrayList<>();
		PaymentDetailsModel paymentDetailsModel = new PaymentDetailsModel();
		paymentDetailsModel.setCardChargesAmount(new BigDecimal(0));
		paymentDetailsModel.setGiftVoucherCommissionCharges(new BigDecimal(0));
		paymentDetailsModel.setPaymentType((byte) 6);
		paymentDetailsModel.setAmount(savingSchemeProcessModel.getAmount());
		paymentDetailsModel.setReceiptOrPayment((byte) 1);
		paymentDetailsModel.setGiftVoucherCommissionPercentage(new BigDecimal(0));
		paymentDetailsModel.setCardChargesPercentage(new BigDecimal(0));
		paymentDetailsModel.setCreditAccountCode(savingSchemeProcessModel.getDiscountAccountCode());
		paymentDetailsModel.setCreditAccountName(savingSchemeProcessModel.getDiscountAccName());
		paymentDetailsModel.setNarration(savingSchemeProcessModel.getDiscountAccName());
		listofPaymentDetailsModels.add(paymentDetailsModel);
		return listofPaymentDetailsModels;
	}

}
