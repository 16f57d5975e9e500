/*
 * Builds FixedAssetsDepreciationEntity records for a depreciation voucher, one per DepreciationVM
 * in the voucher details. Each record combines header identity copied from DocumentMain, voucher
 * identity from DocumentVoucher, and the period, amounts, method and line position of its own
 * depreciation row. The class has no fields, so nothing is kept between calls.
 */
package com.acme.document.service.accounts;

import com.acme.accounting.data.model.DepreciationVM;
import com.acme.common.core.accounts.FixedAssetsDepreciationEntity;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.util.HashSet;
import java.util.Set;

public class FixedAssetsDepreciationEffectMapper 
{
	/**
	 * All three arguments and the depreciation list must be non-null, or the calls below throw
	 * NullPointerException; an empty list yields an empty set.
	 */
	public static Set<FixedAssetsDepreciationEntity> buildFixedAssetsDepreciationEffect(DocumentMain documentMain,DocumentVoucher documentVoucher,VoucherDetailsViewModel voucherDetailsVM) 
	{
		// A HashSet does not keep insertion order, so callers cannot rely on the set following the
		// line order of the voucher.
		Set<FixedAssetsDepreciationEntity> setOffixedAssetsDepreciationEntity = new HashSet<>();
		
		for(DepreciationVM depreciationVM : voucherDetailsVM.getDepreciationVMs())
		{
			FixedAssetsDepreciationEntity fixedAssetsDepreciationEntity = new FixedAssetsDepreciationEntity();
			fixedAssetsDepreciationEntity.setDocumentOwnCode(documentMain.getOwnCode());
			fixedAssetsDepreciationEntity.setDocumentDate(documentMain.getDocumentDate());
			fixedAssetsDepreciationEntity.setTenantCode(documentMain.getTenantCode());
			fixedAssetsDepreciationEntity.setCompCode(documentMain.getCompCode());
			fixedAssetsDepreciationEntity.setApplicationCode(documentMain.getApplicationCode());
			fixedAssetsDepreciationEntity.setInstallationCode(documentMain.getInstallationCode());
			fixedAssetsDepreciationEntity.setDocumentSeries(documentMain.getDocumentSeries());
			fixedAssetsDepreciationEntity.setDocNo(documentMain.getDocumentNo());
			fixedAssetsDepreciationEntity.setVoucherOwnCode(documentVoucher.getVoucherOwnCode());
			fixedAssetsDepreciationEntity.setVoucherTypeCode(documentVoucher.getVoucherTypeCode());
			// The action request is passed through unchanged, unlike FixedAssetsEffectMapper,
			// which turns MODIFY into CREATE.
			fixedAssetsDepreciationEntity.setRequest(depreciationVM.getActionRequest());
			fixedAssetsDepreciationEntity.setFixedAssetItemCode(depreciationVM.getFixedAssetItemCode());
			fixedAssetsDepreciationEntity.setFromDate(depreciationVM.getFromDate());
			fixedAssetsDepreciationEntity.setToDate(depreciationVM.getToDate());
			// The row's current amount is stored as the closing amount.
			fixedAssetsDepreciationEntity.setClosingAmount(depreciationVM.getCurrentAmount());
			fixedAssetsDepreciationEntity.setDepreciatedAmount(depreciationVM.getDepreciatedAmount());
			fixedAssetsDepreciationEntity.setOpeningAmount(depreciationVM.getOpeningAmount());
			fixedAssetsDepreciationEntity.setDepreciationMethod(depreciationVM.getDepreciationMethod());
			fixedAssetsDepreciationEntity.setLineItemNo(depreciationVM.getLineItemNo());
			fixedAssetsDepreciationEntity.setLineItemBlockNo(depreciationVM.getLineItemBlockNo());
			
			setOffixedAssetsDepreciationEntity.add(fixedAssetsDepreciationEntity);
		}
		
		return setOffixedAssetsDepreciationEntity;
	}

}
