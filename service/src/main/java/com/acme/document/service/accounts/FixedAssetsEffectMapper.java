/*
 * Maps fixed-asset voucher lines and depreciation rows into FixedAssetsTransactionEntity records,
 * then stamps them with document and voucher identity. The two build methods read lists from
 * VoucherDetailsViewModel and fill only line-level data, leaving the document and voucher fields
 * unset. updateDocumentDetails and updateVoucherDetailsInInventory then write those fields into
 * every entity of a given set in place and return that same set, so the build and stamping steps
 * can be chained. All methods are static and the class has no fields.
 */
package com.acme.document.service.accounts;

import com.acme.accounting.data.model.DepreciationVM;
import com.acme.common.core.accounts.FixedAssetsTransactionEntity;
import com.acme.common.core.customenum.FixedAssetsTransactionType;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.model.accounts.FixedAssetVoucherModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.util.HashSet;
import java.util.Set;

public class FixedAssetsEffectMapper 
{
	/**
	 * Creates one entity per FixedAssetVoucherModel, copying item, location, department, quantity,
	 * rate, tax and labelling data; the list from getFixedAssetVoucherModels must be non-null, and
	 * an empty list gives an empty set.
	 */
	public static Set<FixedAssetsTransactionEntity> buildFixedAssetsTransactionEffect(VoucherDetailsViewModel voucherDetailsVM) 
	{
		Set<FixedAssetsTransactionEntity> setOfFixedAssetsTransactionEntity = new HashSet<>();
		
		for(FixedAssetVoucherModel fixedAssetsVM : voucherDetailsVM.getFixedAssetVoucherModels())
		{
			FixedAssetsTransactionEntity fixedAssetsTransactionEntity = new FixedAssetsTransactionEntity();
			
			// A modified outward entry is stored as a new transaction
			if((fixedAssetsVM.getTransactionType() == FixedAssetsTransactionType.OUT) && fixedAssetsVM.getActionRequest() == OperationType.MODIFY)
			{
				fixedAssetsTransactionEntity.setRequest(OperationType.CREATE);
			}
			else
			{
				// Every other combination, including a MODIFY on any type other than OUT, keeps
				// the line's own request.
				fixedAssetsTransactionEntity.setRequest(fixedAssetsVM.getActionRequest());
			}
			
			fixedAssetsTransactionEntity.setFixedAssetPurchaseDate(fixedAssetsVM.getFixedAssetPurchaseDate());
			fixedAssetsTransactionEntity.setFixedAssetItemCode(fixedAssetsVM.getFixedAssetItemCode());
			fixedAssetsTransactionEntity.setFixedAssetMasterCode(fixedAssetsVM.getFixedAssetMasterCode());
			fixedAssetsTransactionEntity.setGroupCode(fixedAssetsVM.getGroupCode());
			fixedAssetsTransactionEntity.setTransactionType
			 (fixedAssetsVM.getTransactionType());
			
			// In and out codes for both location and department are copied whatever the
			// transaction type.
			fixedAssetsTransactionEntity.setInLocationCode(fixedAssetsVM.getInLocationCode());
			fixedAssetsTransactionEntity.setOutLocationCode(fixedAssetsVM.getOutLocationCode());
			
			fixedAssetsTransactionEntity.setInDeptCode(fixedAssetsVM.getInDeptCode());
			fixedAssetsTransactionEntity.setOutDeptCode(fixedAssetsVM.getOutDeptCode());
			
			fixedAssetsTransactionEntity.setStatus(fixedAssetsVM.getStatus());
			
			fixedAssetsTransactionEntity.setQty(fixedAssetsVM.getQty());
			fixedAssetsTransactionEntity.setRate(fixedAssetsVM.getRate());
			fixedAssetsTransactionEntity.setCurrentRate(fixedAssetsVM.getFixedAssetItemCurrentRate());
			// A zero current amount falls back to the item amount: with currentAmount 0 and
			// itemAmount 5000 the entity gets 5000, while a currentAmount of 4200 is kept as 4200.
			// A current amount that is truly zero therefore cannot be stored here.
			if(fixedAssetsVM.getCurrentAmount()!=0)
			{
				fixedAssetsTransactionEntity.setCurrentAmount(fixedAssetsVM.getCurrentAmount());
			}else {
				fixedAssetsTransactionEntity.setCurrentAmount(fixedAssetsVM.getItemAmount());
			}
			fixedAssetsTransactionEntity.setItemAmount(fixedAssetsVM.getItemAmount());
			fixedAssetsTransactionEntity.setGstDetails(fixedAssetsVM.getGstDetails());
			fixedAssetsTransactionEntity.setSalvageAmount(fixedAssetsVM.getSalvageAmount());
			fixedAssetsTransactionEntity.setLineItemNo(fixedAssetsVM.getLineItemNo());
			fixedAssetsTransactionEntity.setLineItemBlockNo(fixedAssetsVM.getLineItemBlockNo());
			fixedAssetsTransactionEntity.setPersonCode(fixedAssetsVM.getPersonCode());
			
			fixedAssetsTransactionEntity.setBillNo(fixedAssetsVM.getBillNo());
			fixedAssetsTransactionEntity.setLabelNo(fixedAssetsVM.getLabelNo());
			fixedAssetsTransactionEntity.setBarCode(fixedAssetsVM.getBarCode());
			fixedAssetsTransactionEntity.setAccountCode(fixedAssetsVM.getAccountCode());
			fixedAssetsTransactionEntity.setAccountName(fixedAssetsVM.getAccountName());
			fixedAssetsTransactionEntity.setTaxTypeCode(fixedAssetsVM.getTaxTypeCode());
			fixedAssetsTransactionEntity.setTaxTypeName(fixedAssetsVM.getTaxTypeName());
			
			setOfFixedAssetsTransactionEntity.add(fixedAssetsTransactionEntity);
		}
		return setOfFixedAssetsTransactionEntity;
	}

	/**
	 * Creates entities only for depreciation rows and skips any row whose entry type is not
	 * exactly "Item"; the list and each row's entry type must be non-null.
	 */
	public static Set<FixedAssetsTransactionEntity> buildFixedAssetsDepreciationEffect(VoucherDetailsViewModel voucherDetailsVM) 
	{
		Set<FixedAssetsTransactionEntity> setOfFixedAssetsTransactionEntity = new HashSet<>();
		
		for(DepreciationVM depreciationVM : voucherDetailsVM.getDepreciationVMs())
		{
			// equals is case-sensitive and is called on the row's value, so "item" is skipped and
			// a null entry type throws NullPointerException.
			if(!depreciationVM.getEntryType().equals("Item"))
			{
				continue;
			}
			
			FixedAssetsTransactionEntity fixedAssetsTransactionEntity = new FixedAssetsTransactionEntity();
			
			// Here every MODIFY becomes CREATE whatever the row, whereas
			// buildFixedAssetsTransactionEffect does so only for OUT lines.
			if(depreciationVM.getActionRequest() == OperationType.MODIFY)
			{
				fixedAssetsTransactionEntity.setRequest(OperationType.CREATE);
			}
			else
			{
				fixedAssetsTransactionEntity.setRequest(depreciationVM.getActionRequest());
			}
			
			// The type is fixed to DEPRECIATION rather than read from the row, which keeps these
			// entities distinguishable from those built by buildFixedAssetsTransactionEffect.
			fixedAssetsTransactionEntity.setTransactionType(FixedAssetsTransactionType.DEPRECIATION);
			fixedAssetsTransactionEntity.setFixedAssetItemCode(depreciationVM.getFixedAssetItemCode());
			fixedAssetsTransactionEntity.setFixedAssetMasterCode(depreciationVM.getFixedAssetMasterCode());
			fixedAssetsTransactionEntity.setGroupCode(depreciationVM.getFixedAssetGroupCode());
			fixedAssetsTransactionEntity.setFromDate(depreciationVM.getFromDate());
			fixedAssetsTransactionEntity.setToDate(depreciationVM.getToDate());
			// The row's current amount becomes the closing amount, alongside its opening and
			// depreciated amounts.
			fixedAssetsTransactionEntity.setClosingAmount(depreciationVM.getCurrentAmount());
			fixedAssetsTransactionEntity.setDepreciatedAmount(depreciationVM.getDepreciatedAmount());
			fixedAssetsTransactionEntity.setOpeningAmount(depreciationVM.getOpeningAmount());
			fixedAssetsTransactionEntity.setDepreciationMethod(depreciationVM.getDepreciationMethod());
			fixedAssetsTransactionEntity.setLineItemNo(depreciationVM.getLineItemNo());
			fixedAssetsTransactionEntity.setLineItemBlockNo(depreciationVM.getLineItemBlockNo());
			
			setOfFixedAssetsTransactionEntity.add(fixedAssetsTransactionEntity);
		}
		return setOfFixedAssetsTransactionEntity;
	}
	
	/**
	 * Mutates each entity in the given set and returns that same set; an empty set passes through
	 * unchanged, and documentMain must be non-null once the set holds any entity.
	 */
	public static Set<FixedAssetsTransactionEntity> updateDocumentDetails(DocumentMain documentMain,Set<FixedAssetsTransactionEntity> setOfFixedAssetsTransactionEntity) 
	{
		for(FixedAssetsTransactionEntity fixedAssetsTransactionEntity : setOfFixedAssetsTransactionEntity)
		{
			fixedAssetsTransactionEntity.setDocumentOwnCode(documentMain.getOwnCode());
			fixedAssetsTransactionEntity.setDocumentDate(documentMain.getDocumentDate());
			fixedAssetsTransactionEntity.setTenantCode(documentMain.getTenantCode());
			fixedAssetsTransactionEntity.setCompCode(documentMain.getCompCode());
			fixedAssetsTransactionEntity.setApplicationCode(documentMain.getApplicationCode());
			fixedAssetsTransactionEntity.setInstallationCode(documentMain.getInstallationCode());
			fixedAssetsTransactionEntity.setDocumentSeries(documentMain.getDocumentSeries());
			fixedAssetsTransactionEntity.setDocNo(documentMain.getDocumentNo());
		}
		return setOfFixedAssetsTransactionEntity;
	}
	
	/**
	 * Works like updateDocumentDetails but for voucher identity, writing series, number and master
	 * code as well as the own code and type code that FixedAssetsDepreciationEffectMapper sets.
	 */
	public static Set<FixedAssetsTransactionEntity> updateVoucherDetailsInInventory(DocumentVoucher documentVoucher,Set<FixedAssetsTransactionEntity> setOfFixedAssetsTransactionEntity) 
	{
		for(FixedAssetsTransactionEntity fixedAssetsTransactionEntity : setOfFixedAssetsTransactionEntity)
		{
			fixedAssetsTransactionEntity.setVoucherOwnCode(documentVoucher.getVoucherOwnCode());
			fixedAssetsTransactionEntity.setVoucherTypeCode(documentVoucher.getVoucherTypeCode());
			fixedAssetsTransactionEntity.setVoucherSeries(documentVoucher.getVoucherSeries());
			fixedAssetsTransactionEntity.setVoucherNo(documentVoucher.getVoucherNo());
			fixedAssetsTransactionEntity.setVoucherMasterCode(documentVoucher.getVoucherMasterCode());
		}
		return setOfFixedAssetsTransactionEntity;
	}
}
