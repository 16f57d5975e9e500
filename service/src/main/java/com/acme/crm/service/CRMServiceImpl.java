/*
 * Writes gift voucher rows of the CRM store through the repository: it saves new rows, replaces a
 * document's rows, deletes them, switches their active status and takes back redemptions. Every
 * HQL statement passes through query(), which appends the current tenant and company filter, so
 * each change only touches the caller's own tenant and company rows. The class-level transaction
 * runs each public method in one transaction on the CRM transaction manager and rolls it back on
 * any exception, so the deletes and re-saves in updateGiftVoucherDetails commit or fail together.
 */
package com.acme.crm.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.crm.GiftVoucherEntity;
import com.acme.common.core.customenum.OperationType;
import com.acme.crm.data.repository.CRMDataRepository;

import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(value = "transactionManagerForCRM", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
public class CRMServiceImpl extends BaseTransactionServiceForCRM implements CRMService {

	@Autowired
	private CRMDataRepository crmDataRepository;

	/**
	 * Appends the tenant and company filter to the given HQL and binds both values; the HQL must
	 * already contain a where clause, since the suffix starts with "and".
	 */
	private Query query(String hql) {
		TenantIdentity tenant = crmDataRepository.getTenantIdentity();
		return crmDataRepository.createQuery(hql + " and tenantCode = :t and compcode = :c").setParameter("t", tenant.getTenantCode())
				.setParameter("c", tenant.getCompCode());
	}

	@Override
	public void updateVoucherNo(Long documentOwnCode, Long voucherOwnCode, int voucherNo, String voucherSeries, Integer voucherTypeCode,
			String documentSeries, int documentNo) {
		// voucherNo is stored as text, and documentNo is written as the series and the number
		// joined with no separator, e.g. series "GV" and number 15 give "GV15".
		query("update GiftVoucherEntity set voucherNo = :no, voucherSeries = :series, voucherTypeCode = :type, documentNo = :docNo"
				+ " where documentOwnCode = :doc and voucherOwnCode = :vou").setParameter("no", String.valueOf(voucherNo))
				.setParameter("series", voucherSeries).setParameter("type", voucherTypeCode)
				.setParameter("docNo", documentSeries + documentNo).setParameter("doc", documentOwnCode).setParameter("vou", voucherOwnCode)
				.executeUpdate();
	}

	@Override
	public boolean addGiftVoucherDetails(List<GiftVoucherEntity> entities) {
		for (GiftVoucherEntity entity : entities) {
			crmDataRepository.save(entity);
		}
		// Returns true for any non-empty list, whatever each save did; an empty list saves nothing
		// and returns false.
		return !entities.isEmpty();
	}

	@Override
	public boolean updateGiftVoucherDetails(List<GiftVoucherEntity> entities) {
		for (GiftVoucherEntity entity : entities) {
			// Each entity's row is deleted by document and voucher code before being saved again,
			// so a voucher is replaced rather than duplicated; the return value then comes from
			// addGiftVoucherDetails.
			query("delete from GiftVoucherEntity where documentOwnCode = :doc and voucherOwnCode = :vou")
					.setParameter("doc", entity.getDocumentOwnCode()).setParameter("vou", entity.getVoucherOwnCode()).executeUpdate();
		}
		return addGiftVoucherDetails(entities);
	}

	@Override
	public boolean deleteGiftVoucherDetails(long documentOwnCode) {
		return query("delete from GiftVoucherEntity where documentOwnCode = :doc").setParameter("doc", documentOwnCode).executeUpdate() > 0;
	}

	@Override
	public boolean cancelRestoreGiftVoucherDetails(long documentOwnCode, OperationType operationType) {
		// The status is true for every operation other than CANCEL, so RESTORE or any other type
		// makes the vouchers active; the result is true only if at least one row changed.
		return query("update GiftVoucherEntity set currentStatus = :status where documentOwnCode = :doc")
				.setParameter("status", operationType != OperationType.CANCEL).setParameter("doc", documentOwnCode).executeUpdate() > 0;
	}

	@Override
	public boolean cancelGiftVouchers(long documentOwnCode, boolean release) {
		// With release false nothing is written and the method returns false.
		if (!release) {
			return false;
		}
		// Matches on redeemDocumentOwnCode, not documentOwnCode, so it clears the vouchers this
		// document redeemed; it also resets redeemVoucherTypeCode to 0.
		return query("update GiftVoucherEntity set expiryFlag = false, redeemDocumentOwnCode = null, redeemDate = null,"
				+ " redeemVoucherNo = null, redeemVoucherTypeCode = 0 where redeemDocumentOwnCode = :doc")
				.setParameter("doc", documentOwnCode).executeUpdate() > 0;
	}
}
