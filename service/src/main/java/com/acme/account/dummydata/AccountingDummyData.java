/*
 * Builds one AccountsTransactionViewModel filled with fixed sample values and returns it. Scalar
 * fields are set first. Then three cost-center rows and three reference-adjustment rows are each
 * gathered into a new list and attached to the model. Last, a single instrument-details row is
 * added to the list the model itself hands out, and that list is written back. Every call creates
 * a new model and new row objects, so changing a returned model does not alter what the next call
 * returns.
 */
package com.acme.account.dummydata;

import com.acme.document.service.model.document.AccountsTransactionViewModel;
import com.acme.document.service.model.document.CostCenterViewModel;
import com.acme.document.service.model.document.InstrumentDetailsViewModel;
import com.acme.document.service.model.document.ReferenceAdjustmentViewModel;

import java.util.ArrayList;
import java.util.List;

public class AccountingDummyData {

	/**
	 * An instance method, unlike the static builders beside it, so callers need an
	 * AccountingDummyData object before they can call it.
	 */
	public AccountsTransactionViewModel initialiseAccountTransaction() {
		AccountsTransactionViewModel accountsTransactionViewModel = new AccountsTransactionViewModel();
		
		accountsTransactionViewModel.setDepartmentCode(1);
		accountsTransactionViewModel.setCancelflag(false);
		accountsTransactionViewModel.setAmount(22500.50);
		// Plain string field; the structured instrument rows are attached separately through
		// setInstrumentDetailsList at the end of the method.
		accountsTransactionViewModel.setInstrumentDetails("dashd");
		// Reminder-voucher state is set through two separate setters, setIsReminderVoucher here
		// and setReminderVoucher below, both given false; if the sample changes they have to be
		// changed together.
		accountsTransactionViewModel.setIsReminderVoucher(false);
		accountsTransactionViewModel.setLineItemBlockNo(2);
		accountsTransactionViewModel.setLineItemNo(1);
		accountsTransactionViewModel.setOppositeAccountName("abc");
		accountsTransactionViewModel.setReminderVoucher(false);
		accountsTransactionViewModel.setSubsidiaryAccountCode(1);
		accountsTransactionViewModel.setVoucherNarration("gcjdsgcjsh");
		accountsTransactionViewModel.setVoucherOwncode(2563L);
		accountsTransactionViewModel.setAccountCode(1);
		
		List<CostCenterViewModel> costCenterViewModels = new ArrayList<CostCenterViewModel>();
		// One variable is reused for all three rows, and each block assigns a new
		// CostCenterViewModel before setting fields, so the list holds three distinct objects
		// rather than one object three times.
		CostCenterViewModel costCenterViewModel = null;

		costCenterViewModel = new CostCenterViewModel();
		costCenterViewModel.setCostCenterCode(2);
		costCenterViewModel.setCostCenterType((byte) 1);
		// Each of the three rows carries 10000.00 with type 1, giving 30000.00 across cost-center
		// codes 2, 3 and 4.
		costCenterViewModel.setAmount(10000.00);
		
		// Added Data in List
		costCenterViewModels.add(costCenterViewModel);
		
		costCenterViewModel = new CostCenterViewModel();
		costCenterViewModel.setCostCenterCode(3);
		costCenterViewModel.setCostCenterType((byte) 1);
		costCenterViewModel.setAmount(10000.00);
		
		// Added Data in List
		costCenterViewModels.add(costCenterViewModel);
		
		costCenterViewModel = new CostCenterViewModel();
		costCenterViewModel.setCostCenterCode(4);
		costCenterViewModel.setCostCenterType((byte) 1);
		costCenterViewModel.setAmount(10000.00);
		
		// Added Data in List
		costCenterViewModels.add(costCenterViewModel);
		
		// Set cost center list in view model
		accountsTransactionViewModel.setCostCenterViewModels(costCenterViewModels);
		
		List<ReferenceAdjustmentViewModel> referenceAdjustmentViewModels = new ArrayList<ReferenceAdjustmentViewModel>();
		ReferenceAdjustmentViewModel referenceAdjustmentViewModel = null;
		
		referenceAdjustmentViewModel = new ReferenceAdjustmentViewModel();
		referenceAdjustmentViewModel.setCancelflag(false);
		referenceAdjustmentViewModel.setReferenceOwnCode(1L);
		// Adjustment amounts rise 200.00, 400.00 and 600.00 for reference codes 1, 2 and 3,
		// totalling 1200.00; each block again starts from a new object.
		referenceAdjustmentViewModel.setAmount(200.00);
		
		// Added Data in List
		referenceAdjustmentViewModels.add(referenceAdjustmentViewModel);
		
		referenceAdjustmentViewModel = new ReferenceAdjustmentViewModel();
		referenceAdjustmentViewModel.setCancelflag(false);
		referenceAdjustmentViewModel.setReferenceOwnCode(2L);
		referenceAdjustmentViewModel.setAmount(400.00);
		
		// Added Data in List
		referenceAdjustmentViewModels.add(referenceAdjustmentViewModel);
		
		referenceAdjustmentViewModel = new ReferenceAdjustmentViewModel();
		referenceAdjustmentViewModel.setCancelflag(false);
		referenceAdjustmentViewModel.setReferenceOwnCode(3L);
		referenceAdjustmentViewModel.setAmount(600.00);
		
		// Added Data in List
		referenceAdjustmentViewModels.add(referenceAdjustmentViewModel);
		
		// Set referenceAdjustmentViewModels list in view model
		accountsTransactionViewModel.setReferenceAdjustmentViewModels(referenceAdjustmentViewModels);
		
		// Unlike the two lists above, this one is taken from the model rather than created here,
		// so it must already be non-null or the add below throws NullPointerException.
		List<InstrumentDetailsViewModel> instrumentDetailsViewModels = accountsTransactionViewModel.getInstrumentDetailsList();
		InstrumentDetailsViewModel instrumentDetailsViewModel = null;
		
		instrumentDetailsViewModel = new InstrumentDetailsViewModel();
		instrumentDetailsViewModel.setCancelFlag(false);
		instrumentDetailsViewModel.setAuthorizationNo("55646");
		instrumentDetailsViewModel.setCardNo("121");
		instrumentDetailsViewModel.setCardSubTypeCode(1);
		instrumentDetailsViewModel.setCreditCardCode(1254);
		instrumentDetailsViewModel.setPaymentType((byte) 3);
		instrumentDetailsViewModel.setPaymentSubType((byte) 1);
		instrumentDetailsViewModel.setPartyBankCode(12);
		instrumentDetailsViewModel.setPartyBankBranchCode(25);
		instrumentDetailsViewModel.setChequeNo(123L);
		instrumentDetailsViewModel.setCommisionAmount(2531.00);
		instrumentDetailsViewModel.setCommisionPercentage(5.00);
		instrumentDetailsViewModel.setCreditAccountCode(236);
		instrumentDetailsViewModel.setDueDays(10);
		// The gift-voucher fields on this row are all zero, while the card, bank, cheque and
		// other-currency fields are filled.
		instrumentDetailsViewModel.setGiftVoucherCurrencyCode(0);
		instrumentDetailsViewModel.setGiftVoucherQty(0);
		instrumentDetailsViewModel.setGiftVoucherRate(0.00);
		instrumentDetailsViewModel.setGiftVoucherStartingNo(0);
		instrumentDetailsViewModel.setIsProcessed((byte) 1);
		instrumentDetailsViewModel.setOtherCurrencyMasterCode(125);
		instrumentDetailsViewModel.setOtherCurrencyQty(10.00);
		instrumentDetailsViewModel.setOtherCurrencyRate(25.00);
		instrumentDetailsViewModel.setOurBankCode(25);
		instrumentDetailsViewModel.setOurChequeMasterCode(36);
		instrumentDetailsViewModel.setReceiptOrPayment((byte) 2);
		instrumentDetailsViewModel.setReferenceOwnCode(25);
		instrumentDetailsViewModel.setReferencePersonCode(36);
		instrumentDetailsViewModel.setTaxOnCharges(0.00);
		
		instrumentDetailsViewModels.add(instrumentDetailsViewModel);
		
		// Set instrumentDetails list in view model 	
		accountsTransactionViewModel.setInstrumentDetailsList(instrumentDetailsViewModels);		

		return accountsTransactionViewModel;

	}

}
