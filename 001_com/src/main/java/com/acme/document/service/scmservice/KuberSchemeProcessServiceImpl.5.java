package com.acme.document.service.scmservice;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.service.model.KuberSchemeProcessModel;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.documentapi.PaymentDetailsModel;
import com.acme.document.service.model.document.AccountsTransactionViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.TdsDeductionModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.scm.OrderMainViewModel;
import com.acme.document.service.model.scm.OrderMetalAdvanceViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

/**
 * Builds the order, metal advance, payment and journal voucher models for a scheme process from
 * one KuberSchemeProcessModel. Scheme type 3 posts against the saving scheme and interest
 * accounts. Every other scheme type uses the average-rate accounts. Each builder below repeats
 * that same split so the voucher, payment and TDS entries all name the same counter account.
 */
@Service
public class KuberSchemeProcessServiceImpl extends BaseTransactionServiceForDocument implements KuberSchemeProcessService {
	
	/**
	 * Order header for the scheme. The customer becomes the order's person, and the order is
	 * tagged "METAL SCHEME" with its status and rate-freeze flags at zero.
	 */
	private OrderMainViewModel getOrderMainModel(KuberSchemeProcessModel kuberModel) {
		OrderMainViewModel orderMainViewModel = new OrderMainViewModel();
		orderMainViewModel.setItemType(kuberModel.getItemType());
		orderMainViewModel.setLocationCode(kuberModel.getLocationCode());
		orderMainViewModel.setOrderType((byte) 2);
		orderMainViewModel.setPersonCode(kuberModel.getCustomerCode());
		orderMainViewModel.setRateInstanceCode(kuberModel.getRateInstanceCode());
		orderMainViewModel.setCurrentStatus((byte) 0);
		orderMainViewModel.setRateFreezed((byte) 0);
		orderMainViewModel.setTag("METAL SCHEME");
		return orderMainViewModel;
	}

	/**
	 * Metal advance for the scheme's total metal with no cash advance. getTotalMetal and getPurity
	 * must be non-null, and both are narrowed from BigDecimal to double.
	 */
	private OrderMetalAdvanceViewModel getOrderMetalAdvanceModel(KuberSchemeProcessModel kuberModel) {
		OrderMetalAdvanceViewModel orderMetalAdvanceViewModel = new OrderMetalAdvanceViewModel();
		orderMetalAdvanceViewModel.setAdvance(0D);
		orderMetalAdvanceViewModel.setItemType(kuberModel.getItemType());
		orderMetalAdvanceViewModel.setMetal(kuberModel.getTotalMetal().doubleValue());
		// This stores the enum ordinal, so reordering TransactionType changes the value written
		// here.
		orderMetalAdvanceViewModel.setTransactionType((byte) TransactionType.IN.ordinal());
		// The advance carries rate instance 0, while the order header keeps the scheme's own rate
		// instance code.
		orderMetalAdvanceViewModel.setRateInstanceCode(0);
		orderMetalAdvanceViewModel.setPurity(kuberModel.getPurity().doubleValue());
		return orderMetalAdvanceViewModel;
	}

	/**
	 * A single payment row for the net interest, credited to the same account that the third
	 * journal entry credits. getSchemeType must return the same value here as in the voucher
	 * builders, or the two will disagree on the account.
	 */
	private List<PaymentDetailsModel> getPaymentDetails(KuberSchemeProcessModel kuberModel) {
		List<PaymentDetailsModel> listofPaymentDetailsModels = new ArrayList<PaymentDetailsModel>();
		PaymentDetailsModel paymentDetailsModel = new PaymentDetailsModel();
		paymentDetailsModel.setAmount(kuberModel.getNetInterest());
		paymentDetailsModel.setReceiptOrPayment((byte) 1);
		paymentDetailsModel.setPaymentType((byte) 2);
		if (kuberModel.getSchemeType() == 3) {
			paymentDetailsModel.setCreditAccountCode(kuberModel.getSavingSchemeAccount());
			paymentDetailsModel.setCreditAccountName(kuberModel.getSavingSchemeAccountName());
		} else {
			paymentDetailsModel.setCreditAccountCode(kuberModel.getAvgRateIntOppAcc());
			paymentDetailsModel.setCreditAccountName(kuberModel.getAvgRateIntOppAccName());
		}
		paymentDetailsModel.setCustomerName(kuberModel.getCustomerName());
		listofPaymentDetailsModels.add(paymentDetailsModel);
		return listofPaymentDetailsModels;
	}

	/**
	 * Journal voucher with three entries in block 1: the interest debit, the TDS credit and the
	 * net-interest credit. Debits are positive and credits negative. The entries net to zero only
	 * when interest equals TDS plus net interest, for example 1000 - 100 - 900 = 0.
	 */
	private List<VoucherDetailsViewModel> fillJournalVoucherDetails(KuberSchemeProcessModel kuberModel,
			DocumentViewModel docModel) {
		VoucherDetailsViewModel detailsViewModel = new VoucherDetailsViewModel();
		List<VoucherDetailsViewModel> voucherList = new ArrayList<VoucherDetailsViewModel>();
		List<AccountsTransactionViewModel> listAccountsTransactionViewModels = new ArrayList<AccountsTransactionViewModel>();
		detailsViewModel.setVoucherTypeCode(16);
		detailsViewModel.setTag("journal");
		detailsViewModel.setSrNo(4);
		detailsViewModel.setConsiderInventoryEffect(true);
		detailsViewModel.setHasAccountEffect(true);
		detailsViewModel.setAccountingEffectType((byte) 1);
		detailsViewModel.setSeperateVouForCombinePayments(false);
		detailsViewModel.setPaymentDetailsEffect((byte) 1);
		detailsViewModel.setCalculateInclusiveTax(true);
		AccountsTransactionViewModel accountsTransactionViewModel = new AccountsTransactionViewModel();
		if (kuberModel.getSchemeType() == 3) {
			accountsTransactionViewModel.setAccountCode(kuberModel.getInterestAccount());
		} else {
			accountsTransactionViewModel.setAccountCode(kuberModel.getAvgInterestAccCode());
		}
		accountsTransactionViewModel.setAccountNarration(" ");
		accountsTransactionViewModel.setAmount(kuberModel.getInterest().doubleValue());
		accountsTransactionViewModel.setLineItemBlockNo(1);
		accountsTransactionViewModel.setLineItemNo(1);
		listAccountsTransactionViewModels.add(accountsTransactionViewModel);

		// The TDS entry is always added, even when TDS is zero. Only the line-item map below
		// leaves it out in that case.
		accountsTransactionViewModel = new AccountsTransactionViewModel();
		accountsTransactionViewModel.setAccountCode(kuberModel.getTdsAccountCode());
		accountsTransactionViewModel.setAccountNarration(" ");
		accountsTransactionViewModel.setAmount(-1.0 * kuberModel.getTds().doubleValue());
		accountsTransactionViewModel.setLineItemBlockNo(1);
		accountsTransactionViewModel.setLineItemNo(2);
		// getTds must be non-null here. A TDS of zero or less is recorded on the document as -1
		// rather than as its own value.
		if(kuberModel.getTds().compareTo(BigDecimal.ZERO)>0){
			docModel.setTdsAmount(kuberModel.getTds());
		}else{
			docModel.setTdsAmount(BigDecimal.ONE.negate());
		}
		
		// The deduction details travel on the TDS entry and name the same counter account as the
		// net-interest entry.
		TdsDeductionModel tdsDeductionModel = new TdsDeductionModel();
		if (kuberModel.getSchemeType() == 3) {
			tdsDeductionModel.setAccountCode(kuberModel.getSavingSchemeAccount());
		} else {
			tdsDeductionModel.setAccountCode(kuberModel.getAvgRateIntOppAcc());
		}
		tdsDeductionModel.setCessAmount(kuberModel.getCessAmount());
		tdsDeductionModel.setCessPercentage(kuberModel.getCessPercentage());
		tdsDeductionModel.setConstitutionCode(kuberModel.getConstitutionCode());
		tdsDeductionModel.setSectionCode(kuberModel.getSectionCode());
		tdsDeductionModel.setSurChargesAmount(kuberModel.getSurChargesAmount());
		tdsDeductionModel.setSurChargesPercentage(kuberModel.getSurChargesPercentage());
		tdsDeductionModel.setTaxableAmount(kuberModel.getTaxableAmount());
		tdsDeductionModel.setTaxAmount(kuberModel.getTaxAmount());
		tdsDeductionModel.setTaxPercentage(kuberModel.getTaxPercentage());
		tdsDeductionModel.setTdsAccountCode(kuberModel.getTdsAccountCode());
		tdsDeductionModel.setCustomerName(kuberModel.getCustomerName());
		tdsDeductionModel.setPanNo(kuberModel.getPanNo());
		accountsTransactionViewModel.setTdsDeductionModel(tdsDeductionModel);
		listAccountsTransactionViewModels.add(accountsTransactionViewModel);

		accountsTransactionViewModel = new AccountsTransactionViewModel();
		if (kuberModel.getSchemeType() == 3) {
			accountsTransactionViewModel.setAccountCode(kuberModel.getSavingSchemeAccount());
		} else {
			accountsTransactionViewModel.setAccountCode(kuberModel.getAvgRateIntOppAcc());
		}
		accountsTransactionViewModel.setAccountNarration(" ");
		accountsTransactionViewModel.setAmount(-1.0 * kuberModel.getNetInterest().doubleValue());
		accountsTransactionViewModel.setLineItemBlockNo(1);
		accountsTransactionViewModel.setLineItemNo(3);
		listAccountsTransactionViewModels.add(accountsTransactionViewModel);
		detailsViewModel.setAccountsTransactions(listAccountsTransactionViewModels);
		voucherList.add(detailsViewModel);
		return voucherList;
	}

	/**
	 * Builds the form line items that mirror the journal voucher: a debit for interest, an
	 * optional credit for TDS and a credit for net interest. A field is added only when
	 * componentFieldNos maps its component code to a field number. A missing code leaves that
	 * field out of the line instead of failing.
	 */
	private List<Map<String, FieldValueViewModel>> getVoucherLineItemDetails(DocumentViewModel documentViewModel,
			KuberSchemeProcessModel kuberModel, Map<Integer, Integer> componentFieldNos) {
		List<Map<String, FieldValueViewModel>> listLineItemMap = new ArrayList<Map<String, FieldValueViewModel>>();
		Map<String, FieldValueViewModel> lineItemComponents = new HashMap<String, FieldValueViewModel>();
		// Computed once, so every line carries the same TDS status.
		boolean tdsStatusLValue = false;
		if(kuberModel.getTds().compareTo(BigDecimal.ZERO) > 0)
			tdsStatusLValue = true;
		FieldValueViewModel fieldValueViewModel2 ;
		// Debit line: interest account
		if (componentFieldNos.containsKey(5052)) {

			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5052);
			fieldValueViewModel2.setfNo(componentFieldNos
					.get(5052));
				// Type is coded "1" with lookup "Dr" for the debit line, and "2" with "Cr" on both
				// credit lines.
				fieldValueViewModel2
						.setValue("1");
				fieldValueViewModel2.setLookup("Dr");

			fieldValueViewModel2.setName("type");
			lineItemComponents.put("type", fieldValueViewModel2);
		}

		if (componentFieldNos
				.containsKey(5226)) {

			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5226);
		
			fieldValueViewModel2.setfNo(componentFieldNos
					.get(5226));
			// String.valueOf on a BigDecimal uses toString, which gives exponent notation such as
			// 1E+3 for some scales, and that text is stored as the value.
			fieldValueViewModel2.setValue(String.valueOf(kuberModel
					.getInterest()));
			fieldValueViewModel2.setLookup(String.valueOf(kuberModel
					.getInterest()));
			fieldValueViewModel2.setName("drAmount");
			lineItemComponents.put("drAmount", fieldValueViewModel2);
		}
		if (componentFieldNos
				.containsKey(5051)) {
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5051);
			fieldValueViewModel2.setfNo(componentFieldNos
					.get(5051));
			if (kuberModel.getSchemeType() == 3) {
				fieldValueViewModel2.setValue(String.valueOf(kuberModel
						.getInterestAccount()));
				fieldValueViewModel2.setLookup(kuberModel
						.getInterestAccountName());
			} else {
				fieldValueViewModel2.setValue(String.valueOf(kuberModel
						.getAvgInterestAccCode()));
				fieldValueViewModel2.setLookup(kuberModel
						.getAvgInterestAccName());
			}
			fieldValueViewModel2.setName("account");
			lineItemComponents.put("account", fieldValueViewModel2);
		}
		if (componentFieldNos
				.containsKey(5053)) {
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5053);
			fieldValueViewModel2.setfNo(componentFieldNos
					.get(5053));
			fieldValueViewModel2.setValue(String.valueOf(kuberModel
					.getInterest()));
			fieldValueViewModel2.setLookup("");
			fieldValueViewModel2.setName("amount");
			lineItemComponents.put("amount", fieldValueViewModel2);
		}
		if (componentFieldNos
				.containsKey(5061)) {
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5061);
			fieldValueViewModel2.setfNo(componentFieldNos
					.get(5061));
			fieldValueViewModel2.setValue(String.valueOf(tdsStatusLValue));
			fieldValueViewModel2.setLookup("");
			fieldValueViewModel2.setName("TDS Status");
			lineItemComponents.put("TDS Status", fieldValueViewModel2);
		}
		// The list ends up with two maps when TDS is zero or less and three otherwise, always in
		// debit, TDS, net-interest order.
		listLineItemMap.add(lineItemComponents);

		// Credit line for the TDS account, only when TDS is deducted
		if (kuberModel.getTds().compareTo(BigDecimal.ZERO) > 0) {
			lineItemComponents = new HashMap<String, FieldValueViewModel>();
			if (componentFieldNos
					.containsKey(5052)) {
				fieldValueViewModel2 = new FieldValueViewModel();
				fieldValueViewModel2
						.setDcCode(5052);
				fieldValueViewModel2
						.setfNo(componentFieldNos
								.get(5052));
					fieldValueViewModel2
							.setValue("2");
					fieldValueViewModel2.setLookup("Cr");
				fieldValueViewModel2.setName("type");
				lineItemComponents.put("type", fieldValueViewModel2);
			}
			if (componentFieldNos
					.containsKey(5225)) {
				fieldValueViewModel2 = new FieldValueViewModel();
				fieldValueViewModel2
						.setDcCode(5225);
				fieldValueViewModel2
						.setfNo(componentFieldNos
								.get(5225));
				fieldValueViewModel2.setValue(String.valueOf(kuberModel
						.getTds()));
				fieldValueViewModel2.setLookup(String.valueOf(kuberModel
						.getTds()));
				fieldValueViewModel2.setName("crAmount");
				lineItemComponents.put("crAmount", fieldValueViewModel2);
			}
			if (componentFieldNos
					.containsKey(5051)) {
				fieldValueViewModel2 = new FieldValueViewModel();
				fieldValueViewModel2
						.setDcCode(5051);
				fieldValueViewModel2
						.setfNo(componentFieldNos
								.get(5051));
				
						fieldValueViewModel2.setValue(String.valueOf(kuberModel
								.getTdsAccountCode()));
						fieldValueViewModel2.setLookup(kuberModel
								.getTdsAccountName());
				
				fieldValueViewModel2.setName("account");
				lineItemComponents.put("account", fieldValueViewModel2);
			}

			if (componentFieldNos
					.containsKey(5053)) {
				fieldValueViewModel2 = new FieldValueViewModel();
				fieldValueViewModel2
						.setDcCode(5053);
				fieldValueViewModel2
						.setfNo(componentFieldNos
								.get(5053));
				fieldValueViewModel2.setValue(String.valueOf(kuberModel
						.getTds()));
				fieldValueViewModel2.setLookup("");
				fieldValueViewModel2.setName("amount");
				lineItemComponents.put("amount", fieldValueViewModel2);
			}
			if (componentFieldNos
					.containsKey(5061)) {
				fieldValueViewModel2 = new FieldValueViewModel();
				fieldValueViewModel2
						.setDcCode(5061);
				fieldValueViewModel2.setfNo(componentFieldNos
						.get(5061));
				fieldValueViewModel2.setValue(String.valueOf(tdsStatusLValue));
				fieldValueViewModel2.setLookup("");
				fieldValueViewModel2.setName("TDS Status");
				lineItemComponents.put("TDS Status", fieldValueViewModel2);
			}
			listLineItemMap.add(lineItemComponents);
		}

		// Credit line for the net interest
		lineItemComponents = new HashMap<String, FieldValueViewModel>();
		if (componentFieldNos
				.containsKey(5052)) {
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5052);
			fieldValueViewModel2.setfNo(componentFieldNos
					.get(5052));
				fieldValueViewModel2
						.setValue("2");
				fieldValueViewModel2.setLookup("Cr");
			fieldValueViewModel2.setName("type");
			lineItemComponents.put("type", fieldValueViewModel2);
		}
		if (componentFieldNos
				.containsKey(5225)) {
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5225);
			fieldValueViewModel2
					.setfNo(componentFieldNos
							.get(5225));
			fieldValueViewModel2.setValue(String.valueOf(kuberModel
					.getNetInterest()));
			fieldValueViewModel2.setLookup(String.valueOf(kuberModel
					.getNetInterest()));
			fieldValueViewModel2.setName("crAmount");
			lineItemComponents.put("crAmount", fieldValueViewModel2);
		}
		if (componentFieldNos
				.containsKey(5051)) {
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5051);
			fieldValueViewModel2.setfNo(componentFieldNos
					.get(5051));
			if (kuberModel.getSchemeType() == 3) {
				fieldValueViewModel2.setValue(String.valueOf(kuberModel
						.getSavingSchemeAccount()));
				fieldValueViewModel2.setLookup(kuberModel
						.getSavingSchemeAccountName());
			} else {
				fieldValueViewModel2.setValue(String.valueOf(kuberModel
						.getAvgRateIntOppAcc()));
				fieldValueViewModel2.setLookup(kuberModel
						.getAvgRateIntOppAccName());
			}
			fieldValueViewModel2.setName("account");
			lineItemComponents.put("account", fieldValueViewModel2);
		}
		if (componentFieldNos
				.containsKey(5053)) {
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5053);
			fieldValueViewModel2.setfNo(componentFieldNos
					.get(5053));
			fieldValueViewModel2.setValue(String.valueOf(kuberModel
					.getNetInterest()));
			fieldValueViewModel2.setLookup("");
			fieldValueViewModel2.setName("amount");
			lineItemComponents.put("amount", fieldValueViewModel2);
		}
		if (componentFieldNos
				.containsKey(5061)) {
			fieldValueViewModel2 = new FieldValueViewModel();
			fieldValueViewModel2
					.setDcCode(5061);
			fieldValueViewModel2.setfNo(componentFieldNos
					.get(5061));
			fieldValueViewModel2.setValue(String.valueOf(tdsStatusLValue));
			fieldValueViewModel2.setLookup("");
			fieldValueViewModel2.setName("TDS Status");
			lineItemComponents.put("TDS Status", fieldValueViewModel2);
		}
		listLineItemMap.add(lineItemComponents);

		return listLineItemMap;
	}
}
