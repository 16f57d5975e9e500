/*
 * Checks gift vouchers against voucher rows already issued and appends one message per problem to
 * the caller's list instead of throwing; the caller treats an unchanged list as a pass. Both
 * issue-based checks go through issued(), which finds issue rows (transaction type 1) of the same
 * master code whose number range overlaps the entity's range, for the current tenant and company.
 * The validity-date check uses only the given entities and never queries the store.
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

@Service
public class CRMValidationImpl extends BaseTransactionServiceForCRM implements CRMValidation {

	@Autowired
	private CRMDataRepository crmDataRepository;

	/**
	 * Two ranges overlap when each one starts no later than the other one ends, and a qty of 0 or
	 * less counts as one number. For example, startingNo 100 with qty 5 covers 100..104 and
	 * matches a stored row 103 with qty 10 (103..112). condition is inserted verbatim before the
	 * tenant filter, so it must start with " and".
	 */
	private Query issued(GiftVoucherEntity entity, String condition) {
		TenantIdentity tenant = crmDataRepository.getTenantIdentity();
		return crmDataRepository.createQuery("from GiftVoucherEntity where giftVoucherMasterCode = :code and startingNo <= :last"
				+ " and startingNo + qty - 1 >= :first and transactionType = :issue" + condition + " and tenantCode = :t and compcode = :c")
				.setParameter("code", entity.getGiftVoucherMasterCode()).setParameter("first", entity.getStartingNo())
				.setParameter("last", entity.getStartingNo() + Math.max(entity.getQty(), 1) - 1).setParameter("issue", (byte) 1)
				.setParameter("t", tenant.getTenantCode()).setParameter("c", tenant.getCompCode());
	}

	@Override
	@SuppressWarnings("unchecked")
	public void getGiftVoucherPaymentDetails(GiftVoucherEntity entity, List<String> messages, OperationType action) {
		// Deletion and cancellation skip the check, so taking a payment back is never blocked
		// here.
		if (action == OperationType.DELETE || action == OperationType.CANCEL) {
			return;
		}
		// Each overlapping issue row is checked in turn, so a range that spans two issue rows can
		// add two messages. For each row only the first failing reason is reported: cancelled,
		// then expired, then redeemed by another document.
		List<GiftVoucherEntity> vouchers = issued(entity, "").list();
		if (vouchers.isEmpty()) {
			messages.add("Gift voucher No " + entity.getStartingNo() + " is not issued");
		}
		for (GiftVoucherEntity voucher : vouchers) {
			if (!voucher.isCurrentStatus()) {
				messages.add("Gift voucher No " + entity.getStartingNo() + " is cancelled");
			} else if (voucher.getValidityUpto() != null && entity.getDocumentDate() != null
					&& voucher.getValidityUpto().isBefore(entity.getDocumentDate())) {
				messages.add("Gift voucher No " + entity.getStartingNo() + " expired on " + voucher.getValidityUpto());
			} else if (voucher.isExpiryFlag() && voucher.getRedeemDocumentOwnCode() != null
					&& !voucher.getRedeemDocumentOwnCode().equals(entity.getDocumentOwnCode())) {
				// A redemption by the entity's own document is not counted, so saving the
				// redeeming document again passes.
				messages.add("Gift voucher No " + entity.getStartingNo() + " is already redeemed in " + voucher.getRedeemVoucherNo());
			}
		}
	}

	@Override
	public void giftVoucherGenerationValidation(GiftVoucherEntity entity, OperationType action, List<String> messages) {
		if (action != OperationType.CREATE && action != OperationType.MODIFY) {
			return;
		}
		// Rows of the entity's own document are excluded so that modifying a document does not
		// clash with its own issue; when documentOwnCode is null, ":doc is null" is true and every
		// overlapping row counts.
		List<?> clashes = issued(entity, " and (documentOwnCode <> :doc or :doc is null)").setParameter("doc", entity.getDocumentOwnCode()).list();
		if (!clashes.isEmpty()) {
			messages.add("Gift voucher numbers from " + entity.getStartingNo() + " are already issued");
		}
	}

	@Override
	public boolean giftVoucherValidationOverValidityDate(List<GiftVoucherEntity> entities, List<String> messages) {
		boolean valid = true;
		for (GiftVoucherEntity entity : entities) {
			// A null validity date or a null document date counts as valid, and a validity date
			// equal to the document date passes, because only a strictly earlier date fails.
			if (entity.getValidityUpto() != null && entity.getDocumentDate() != null && entity.getValidityUpto().isBefore(entity.getDocumentDate())) {
				messages.add("Validity date of gift voucher No " + entity.getStartingNo() + " is before the document date");
				valid = false;
			}
		}
		// The loop continues after a failure so that every invalid voucher gets its own message.
		return valid;
	}
}
