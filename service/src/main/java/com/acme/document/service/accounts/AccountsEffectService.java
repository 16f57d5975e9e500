/*
 * Declares the contract that turns a document and its voucher details into lists of
 * AccountsTransactionEntity. Separate builders produce entries from inventory lines, fixed-asset
 * lines, depreciation rows, field values and the voucher's own entries, and each returns its own
 * list. Two further members reshape such a list: one takes a boolean isClub flag and returns a
 * list of the same entity type, and the other converts the entries into
 * AccountsTransactionViewModel objects for a voucher. Several builders take an int voucherType, so
 * one implementation can serve different voucher kinds.
 */
package com.acme.document.service.accounts;

import com.acme.accounting.data.model.DepreciationVM;
import com.acme.common.core.accounts.AccountsTransactionEntity;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.model.accounts.FixedAssetVoucherModel;
import com.acme.document.service.model.document.AccountsTransactionViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface AccountsEffectService 
{
	List<AccountsTransactionEntity> buildAccountingVouchers(DocumentViewModel documentVM,VoucherDetailsViewModel voucherDetailsVM,DocumentMain documentMain,DocumentVoucher documentVoucher,int voucherType);
	
	List<AccountsTransactionEntity> buildInventoryEffect(List<VoucherInventoryViewModel> listOfVoucherInventoryVM,int voucherType,int indGst,boolean isFc);
	
	List<AccountsTransactionEntity> buildFixedAssetsEffect(List<FixedAssetVoucherModel> listOfFixedAssetVoucherVM,int voucherType);
	
	List<AccountsTransactionEntity> buildFixedAssetsDepreciationEffect(List<DepreciationVM> listOfDeprecationVM);
	
	List<AccountsTransactionEntity> buildFieldsEffect(VoucherDetailsViewModel voucherDetailsVM,Map<String,FieldValueViewModel> mapOfFieldCodeAndFieldVM);
		
	List<AccountsTransactionEntity> buildAccountsVoucherEntries(VoucherDetailsViewModel voucherDetailsVM);
	
	/**
	 * Returns void, so any result reaches the caller only through the mutable itemslist and
	 * accountDetailMap arguments or through other state, never through a return value.
	 */
	void getMappedAccountListForItems(List<LinkedHashMap<String, Object>> itemslist, int vchGroup, Map<String, Object> accountDetailMap, boolean isDr);
	
	List<AccountsTransactionEntity> getClubbedEntries(List<AccountsTransactionEntity> listOfAccountTransaction, boolean isClub);
	
	List<AccountsTransactionViewModel> buildAccountsVoucherViewModel(List<AccountsTransactionEntity> listOfAccountTransaction,VoucherDetailsViewModel voucherDetailsVM);

	List<AccountsTransactionEntity> buildFixedAssetsPNLEffect(List<FixedAssetVoucherModel> listOfFixedAssetVoucherVM,int voucherType);
}
