/*
 * Links document vouchers to CRM gift-voucher records. giftVoucheOperation first calls
 * getGiftVoucherEntity, which stamps each gift-voucher model with document and voucher identifiers
 * and, on request, fetches validity and a starting serial from the CRM master service. It then
 * maintains redeemed vouchers or adds or updates the whole list through CRMService.
 * performOtherGiftOperation handles delete, cancel and restore using only the document's own code.
 */
package com.acme.document.service.crmservice;

import com.acme.common.core.crm.GiftVoucherEntity;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.utility.DateUtility;
import com.acme.crm.service.CRMMasterService;
import com.acme.crm.service.CRMService;
import com.acme.crm.service.CrmMainTainGiftVoucher;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CRMMovementServiceImpl extends BaseTransactionServiceForDocument implements CRMMovementService {
	private CRMService crmService;
	private CRMMasterService crmMasterService;

	@Autowired
	private DateUtility dateUtility;

	private CrmMainTainGiftVoucher crmMainTainGiftVoucher;

	/**
	 * dateUtility is field-injected, so it is not yet available inside this constructor, only
	 * after Spring completes injection.
	 */
	@Autowired
	public CRMMovementServiceImpl(CRMService crmService, CRMMasterService crmMasterService,
			CrmMainTainGiftVoucher crmMaintainGiftVoucher) {
		this.crmService = crmService;
		this.crmMasterService = crmMasterService;
		this.crmMainTainGiftVoucher = crmMaintainGiftVoucher;
	}

	@Override
	public boolean giftVoucheOperation(DocumentMain documentMain, DocumentVoucher documentVoucher,
			VoucherDetailsViewModel voucherDetailsViewModel, int action) {
		boolean returnFlag = false;
		OperationType operationType = OperationType.getOperation(action);
		List<GiftVoucherEntity> giftVoucheenEntities = getGiftVoucherEntity(documentMain, documentVoucher,
				voucherDetailsViewModel);
		// For template code 100, only vouchers with the expiry flag set are maintained. For
		// example, series "GV" and document number 42 give redeem number "GV42", and the series
		// must be non-null for concat. The method returns true if at least one voucher was
		// maintained.
		if (documentMain.getDocumentTemplateCode() == 100) {
			for (GiftVoucherEntity giftVoucherEntity : giftVoucheenEntities) {
				if (giftVoucherEntity.isExpiryFlag()) {
					giftVoucherEntity.setRedeemVoucherNo(
							documentMain.getDocumentSeries().concat(String.valueOf(documentMain.getDocumentNo())));
					giftVoucherEntity.setRedeemDate(documentMain.getDocumentDate());
					giftVoucherEntity.setRedeemDocumentOwnCode(documentMain.getOwnCode());
					giftVoucherEntity.setExpiryFlag(giftVoucherEntity.isExpiryFlag());
					operationType = OperationType.MAINTAIN;
					crmMainTainGiftVoucher.maintainGiftVoucherRecord(giftVoucherEntity, 0, operationType, 0L);
					returnFlag = true;
				}
			}
		} else {
			// Other templates hand the whole list to CRMService, and any operation other than
			// CREATE or MODIFY returns false without a call.
			switch (operationType) {
			case CREATE:
				returnFlag = crmService.addGiftVoucherDetails(giftVoucheenEntities);
				break;
			case MODIFY:
				returnFlag = crmService.updateGiftVoucherDetails(giftVoucheenEntities);
				break;
			default:
				break;
			}
		}
		return returnFlag;
	}

	@Override
	public boolean performOtherGiftOperation(long documentOwnCode, OperationType operationType) {
		boolean flag = false;
		// For anything other than DELETE, two calls run in order, and the returned flag comes only
		// from cancelGiftVouchers.
		if (operationType == OperationType.DELETE) {
			flag = crmService.deleteGiftVoucherDetails(documentOwnCode);
		} else {
			flag = crmService.cancelRestoreGiftVoucherDetails(documentOwnCode, operationType);
			flag = crmService.cancelGiftVouchers(documentOwnCode, true);
		}
		return flag;
	}

	private List<GiftVoucherEntity> getGiftVoucherEntity(DocumentMain documentMain, DocumentVoucher documentVoucher,
			VoucherDetailsViewModel voucherDetailsViewModel) {
		LocalDate date = LocalDate.of(1998, 12, 31);
		List<GiftVoucherEntity> giftVoucherEntities = new ArrayList<GiftVoucherEntity>();
		// Each model is edited in place and added, in input order, to the returned list. Amount is
		// copied from rate, status is set to false, and the redeem fields are reset to an empty
		// number, a zero type and a fixed constant date.
		for (GiftVoucherEntity giftVoucherEntity : voucherDetailsViewModel.getGiftVoucherModels()) {
			giftVoucherEntity.setAmount(giftVoucherEntity.getRate());
			giftVoucherEntity.setCurrentStatus(false);
			giftVoucherEntity.setCompcode(documentMain.getCompCode());
			giftVoucherEntity.setTenantCode(documentMain.getTenantCode());
			giftVoucherEntity.setDocumentDate(documentMain.getDocumentDate());
			giftVoucherEntity.setDocumentNo(String.valueOf(documentMain.getDocumentNo()));
			giftVoucherEntity.setDocumentOwnCode(documentMain.getOwnCode());
			giftVoucherEntity.setRedeemDate(date);
			giftVoucherEntity.setRedeemVoucherNo("");
			giftVoucherEntity.setRedeemVoucherTypeCode(0);
			giftVoucherEntity.setVoucherMasterCode(documentVoucher.getVoucherMasterCode());
			giftVoucherEntity.setVoucherNo(String.valueOf(documentVoucher.getVoucherNo()));
			giftVoucherEntity.setVoucherOwnCode(documentVoucher.getVoucherOwnCode());
			giftVoucherEntity.setVoucherSeries(documentVoucher.getVoucherSeries());
			giftVoucherEntity.setVoucherTypeCode(documentVoucher.getVoucherTypeCode());
			giftVoucherEntity.setExpiryFlag(giftVoucherEntity.isExpiryFlag());
			// Only models flagged generateOnServer query the master service, which is asked for
			// the start number of their voucher master code on the formatted document date.
			if (giftVoucherEntity.isGenerateOnServer()) {
				Map<String, Object> giftVoucherData = new HashMap<String, Object>();
				Map<String, Object> requestMap = new HashMap<String, Object>();
				requestMap.put("returnStartNo", true);
				requestMap.put("date", dateUtility.getLocalDateFormattedString(documentMain.getDocumentDate()));
				requestMap.put("vouMasterCode", giftVoucherEntity.getGiftVoucherMasterCode());
				giftVoucherData = crmMasterService.getGiftVoucherDetails(requestMap);
				// An empty reply leaves validityUpto and startingNo unchanged. Otherwise
				// maxSerialNo must be a Long, and it is narrowed to int, which wraps for values
				// above Integer.MAX_VALUE.
				if (!giftVoucherData.isEmpty()) {
					giftVoucherEntity.setValidityUpto((LocalDate) giftVoucherData.get("validityDate"));
					int startingNo = 0;
					startingNo = ((Long) giftVoucherData.get("maxSerialNo")).intValue();
					giftVoucherEntity.setStartingNo(startingNo);
				}
			}
			giftVoucherEntities.add(giftVoucherEntity);
		}
		return giftVoucherEntities;
	}

}
