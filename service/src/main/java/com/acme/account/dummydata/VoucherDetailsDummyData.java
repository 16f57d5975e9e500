/*
 * Builds one sample voucher details model in memory for accounting and inventory flows.
 * voucherDummayData sets the voucher header flags and adds three field accounting effects. It then
 * generates four inventory movement lines in a loop and finally attaches a one-entry accounts
 * transaction list obtained from AccountingDummyData. Each call returns new objects, and the class
 * keeps no state between calls.
 */
package com.acme.account.dummydata;

import com.acme.common.core.customenum.AccountingEffectType;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.service.model.document.AccountsTransactionViewModel;
import com.acme.document.service.model.document.FieldAccountingEffect;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.util.ArrayList;
import java.util.List;

public class VoucherDetailsDummyData {

	public static VoucherDetailsViewModel voucherDummayData() {
		VoucherDetailsViewModel voucherDetailsViewModel = new VoucherDetailsViewModel();
		voucherDetailsViewModel.setSrNo(1);
		voucherDetailsViewModel.setVoucherTypeCode(5);
		voucherDetailsViewModel.setTag("Sale");
		voucherDetailsViewModel.setHasAccountEffect(true);

		// Stores the enum constant's position rather than a named code, so reordering the
		// AccountingEffectType constants would change the byte saved here.
		voucherDetailsViewModel.setAccountingEffectType((byte) AccountingEffectType.RECEIVABLE.ordinal());
		voucherDetailsViewModel.setConsiderInventoryEffect(true);
		voucherDetailsViewModel.setSeperateVouForCombinePayments(true);
		voucherDetailsViewModel.setControlAccTypeForSeperateVou((byte) 2);
		voucherDetailsViewModel.setControlAccount("AB");

		// Three effects of 100.0 each, naming their target accounts: two marked Add (other charges
		// and card charges) and one marked Less (discount).
		List<FieldAccountingEffect> fieldAccountingEffects = new ArrayList<>();
		FieldAccountingEffect fieldAccountingEffect = new FieldAccountingEffect();
		fieldAccountingEffect.setEffectToAccount("Silver Sales ac");
		fieldAccountingEffect.setEffectType("Add");
		fieldAccountingEffect.setFieldDescription("Other Charges");
		fieldAccountingEffect.setFieldAmount(100.0);
		fieldAccountingEffects.add(fieldAccountingEffect);
		fieldAccountingEffect = new FieldAccountingEffect();
		fieldAccountingEffect.setEffectToAccount("Bank Charges");
		fieldAccountingEffect.setEffectType("Add");
		fieldAccountingEffect.setFieldDescription("Card Charges");
		fieldAccountingEffect.setFieldAmount(100.0);
		fieldAccountingEffects.add(fieldAccountingEffect);
		fieldAccountingEffect = new FieldAccountingEffect();
		fieldAccountingEffect.setEffectToAccount("DISCOUNT");
		fieldAccountingEffect.setEffectType("Less");
		fieldAccountingEffect.setFieldDescription("Discount");
		fieldAccountingEffect.setFieldAmount(100.0);
		fieldAccountingEffects.add(fieldAccountingEffect);
		voucherDetailsViewModel.setFieldAccountingEffect(fieldAccountingEffects);

		VoucherInventoryViewModel vocuInventoryViewModel=null;
		List<VoucherInventoryViewModel> voucherInventoryViewModels=new ArrayList<>();
		VoucherInventoryViewModel vocuInventoryViewModel1=new VoucherInventoryViewModel();
		// Runs for i = 1 to 4. The value of i sets the item code, category code and line number
		// and scales the amount, giving 3500, 7000, 10500 and 14000 (35000 in total). Every other
		// value is identical, and all four lines sit in block 1.
		for(int i=1;i<=4;i++){
			// A new object on each pass keeps the four list entries distinct; reusing one object
			// would leave the list holding four references to the last line's values.
			vocuInventoryViewModel=new VoucherInventoryViewModel();
			vocuInventoryViewModel.setOwnCode(1L);
			vocuInventoryViewModel.setItemCode(i);
			vocuInventoryViewModel.setCategoryCode(i);
			vocuInventoryViewModel.setTransactionType(TransactionType.IN);
			vocuInventoryViewModel.setInLocationCode(3);
			vocuInventoryViewModel.setInStorageCode(1);
			vocuInventoryViewModel.setQtyInPacking(15.200);
			vocuInventoryViewModel.setQtyInUnitFine(14.200);
			vocuInventoryViewModel.setQtyInUnitGross(16.000);
			vocuInventoryViewModel.setQtyInUnitNet(16.000);
			vocuInventoryViewModel.setPackingTypeCode(2);
			vocuInventoryViewModel.setPackingTypeFactor(25.0000);
			vocuInventoryViewModel.setUnitCode(100);
			vocuInventoryViewModel.setRate(2500.000);
			vocuInventoryViewModel.setPackingCodeForRate(36);
			vocuInventoryViewModel.setRatePackingFactor(210.0000);
			vocuInventoryViewModel.setMrp( 3000.00);
			vocuInventoryViewModel.setPackingCodeForMrp(12);
			vocuInventoryViewModel.setMrpPackingFactor(1500.0000);
			vocuInventoryViewModel.setSalesRate(3200.000);
			vocuInventoryViewModel.setPackingCodeForSalesRate(10);
			vocuInventoryViewModel.setSalesRatePackingFactor(1200.0000);
			vocuInventoryViewModel.setPurchaseRate(2500.0000);
			vocuInventoryViewModel.setPackingCodeForPurchaseRate(9);
			vocuInventoryViewModel.setPurchaseRatePackingFactor(450.00000);
			vocuInventoryViewModel.setBatchCreationMode((byte) 1);
			vocuInventoryViewModel.setBatchNo("A10");
			vocuInventoryViewModel.setPurity(22.000);
			vocuInventoryViewModel.setPurityCode(8);
			vocuInventoryViewModel.setLabelNo(12);
			vocuInventoryViewModel.setBarCode("ghj452");
			vocuInventoryViewModel.setClubbedItemAmount(1526.00);
			vocuInventoryViewModel.setClubbedItemQtyInUnit(5.0000);
			vocuInventoryViewModel.setClubbedItemQtyInPacking(5.0000);
			vocuInventoryViewModel.setClubbedServiceChargesAmount(120.0);
			vocuInventoryViewModel.setItemAmount(3500.0*i);
			vocuInventoryViewModel.setSchemeCode(1);
			vocuInventoryViewModel.setSchemeDiscount(10.000);
			vocuInventoryViewModel.setAdditionalDiscount(10.000);
			vocuInventoryViewModel.setBatchCode(7L);
			vocuInventoryViewModel.setReferenceEmployeeCode(10);
			vocuInventoryViewModel.setDocumentOwnCode(1001L);
			vocuInventoryViewModel.setLineItemBlockNo((byte) 1);
			vocuInventoryViewModel.setLineItemNo(i);
			
			voucherInventoryViewModels.add(vocuInventoryViewModel);					
		}
		voucherDetailsViewModel.setVoucherInventoryMovement(voucherInventoryViewModels);
		
		
		// The model's transactions are set to this new list, which holds only the single
		// transaction returned by AccountingDummyData.initialiseAccountTransaction.
		List<AccountsTransactionViewModel> accountsTransactionViewModels=new ArrayList<>();
		List<AccountsTransactionViewModel> accountsTransactionViewModel = voucherDetailsViewModel.getAccountsTransactions();
		AccountingDummyData accountingDummyData=new AccountingDummyData();
		AccountsTransactionViewModel accountsTransactionViewModel1=accountingDummyData.initialiseAccountTransaction();
		accountsTransactionViewModels.add(accountsTransactionViewModel1);
		
	
		voucherDetailsViewModel.setAccountsTransactions(accountsTransactionViewModels);
		return voucherDetailsViewModel;
		
		
	}
}
