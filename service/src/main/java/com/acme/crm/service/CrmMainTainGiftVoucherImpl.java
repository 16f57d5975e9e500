/*
 * Records the redemption of gift vouchers in one method that branches on the operation type,
 * inside a transaction that rolls back on any exception. CREATE saves the given entity. DELETE and
 * CANCEL clear the redemption fields on the rows that the entity's document redeemed under the
 * same master code. Every other type writes redemption data onto the issue rows whose number range
 * overlaps the entity's range. The tenant and company are read first and filter both update
 * statements.
 */
package com.acme.crm.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.crm.GiftVoucherEntity;
import com.acme.common.core.customenum.OperationType;
import com.acme.crm.data.repository.CRMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CrmMainTainGiftVoucherImpl extends BaseTransactionServiceForCRM implements CrmMainTainGiftVoucher {

	@Autowired
	private CRMDataRepository crmDataRepository;

	@Override
	@Transactional(value = "transactionManagerForCRM", readOnly = false, rollbackFor = Exception.class)
	public void maintainGiftVoucherRecord(GiftVoucherEntity entity, int voucherTypeCode, OperationType operationType, long ownCode) {
		TenantIdentity tenant = crmDataRepository.getTenantIdentity();
		if (operationType == OperationType.CREATE) {
			// Only the CREATE branch stores voucherTypeCode on the entity, even when it is 0.
			entity.setRedeemVoucherTypeCode(voucherTypeCode);
			crmDataRepository.save(entity);
		} else if (operationType == OperationType.DELETE || operationType == OperationType.CANCEL) {
			// Unlike CRMServiceImpl.cancelGiftVouchers, this leaves redeemVoucherTypeCode as it is
			// and limits the change to one master code.
			crmDataRepository.createQuery("update GiftVoucherEntity set expiryFlag = false, redeemDocumentOwnCode = null, redeemDate = null,"
					+ " redeemVoucherNo = null where redeemDocumentOwnCode = :doc and giftVoucherMasterCode = :code"
					+ " and tenantCode = :t and compcode = :c").setParameter("doc", entity.getDocumentOwnCode())
					.setParameter("code", entity.getGiftVoucherMasterCode()).setParameter("t", tenant.getTenantCode())
					.setParameter("c", tenant.getCompCode()).executeUpdate();
		} else {
			// Each value falls back to the entity's own document field when its redeem field is
			// unset. For example, redeemDocumentOwnCode null with documentOwnCode 42 records the
			// redemption under 42.
			Long document = entity.getRedeemDocumentOwnCode() != null ? entity.getRedeemDocumentOwnCode() : entity.getDocumentOwnCode();
			// Uses the same overlap test as CRMValidationImpl.issued, but qty is taken as given,
			// without the minimum of one that issued() applies. A voucherTypeCode of 0 falls back
			// to the entity's redeemVoucherTypeCode.
			crmDataRepository.createQuery("update GiftVoucherEntity set expiryFlag = true, redeemDocumentOwnCode = :doc, redeemDate = :date,"
					+ " redeemVoucherNo = :no, redeemVoucherTypeCode = :type where giftVoucherMasterCode = :code and startingNo <= :first + :qty - 1"
					+ " and startingNo + qty - 1 >= :first and transactionType = 1 and tenantCode = :t and compcode = :c")
					.setParameter("doc", document)
					.setParameter("date", entity.getRedeemDate() != null ? entity.getRedeemDate() : entity.getDocumentDate())
					.setParameter("no", entity.getRedeemVoucherNo() != null ? entity.getRedeemVoucherNo() : entity.getVoucherNo())
					.setParameter("type", voucherTypeCode != 0 ? voucherTypeCode : entity.getRedeemVoucherTypeCode())
					.setParameter("code", entity.getGiftVoucherMasterCode()).setParameter("first", entity.getStartingNo())
					.setParameter("qty", entity.getQty())
					.setParameter("t", tenant.getTenantCode()).setParameter("c", tenant.getCompCode()).executeUpdate();
		}
	}
}
