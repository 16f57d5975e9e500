/*
 * Keeps the outstanding balance of a payment voucher reference in step with documents adjusted
 * against it. Creating or restoring such a document lowers the balance, while deleting or
 * cancelling it raises the balance back. updateBalanceofAdjustInBill checks that the reference
 * exists in the current financial year, then runs one HQL update. The two editing helpers build
 * request maps from payment details and call it, one applying a new detail as a create and the
 * other undoing old type-7 details as deletes.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The Class AdjustInBillServiceImpl.
 */
@Service
public class AdjustInBillServiceImpl extends BaseTransactionServiceForDocument implements AdjustInBillService {

	/** The document repository. */
	private DocumentDataRepository documentRepository;

	/**
	 * Instantiates a new adjust in bill service impl.
	 *
	 * @param documentRepository the document repository
	 */
	@Autowired
	public AdjustInBillServiceImpl(final DocumentDataRepository documentRepository) {
		this.documentRepository = documentRepository;
	}

	/**
	 * Update balanceof adjust in bill.
	 *
	 * @param requestData   the request data
	 * @param listOfMessage the list of message
	 * @return true, if successful
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public boolean updateBalanceofAdjustInBill(final Map<String, Object> requestData, final List<String> listOfMessage) {
		String balanceStr = "";
		// The action is an OperationType ordinal held as an Integer. adjOwnCode must be a Long in
		// the map, or the cast throws ClassCastException.
		final OperationType operationType = OperationType.getOperation((Integer) requestData.get("action"));
		final long adjOwnCode = (Long) requestData.get("adjOwnCode");
		final String sqlString = "Select count(ownCode) as count from DocumentPaymentVouref  Where ownCode=:adjOwnCode and finYearCode=:finYearCode";
		Query hqlQuery1 = documentRepository.createQuery(sqlString);
		hqlQuery1.setParameter("adjOwnCode", adjOwnCode);
		hqlQuery1.setParameter("finYearCode",
				documentRepository.getTenantIdentity().getFirmFinYearId());
		long count = 0;
		// The count is read only when non-null, so a null result counts as zero.
		if (hqlQuery1.uniqueResult() != null) {
			count = (Long) hqlQuery1.uniqueResult();
		}
		// A missing reference stops the method before any balance changes.
		if (count == 0) {
			throw new AcmeException(
					" Adjusted Payment Voucher Reference Not Found. You Can Not Restore Document.");
		}
		// The amount is parsed to a double and concatenated into the HQL text. For example, an
		// amount of 250 on a balance of 1000 gives "balance = balance -250.0" and a balance of 750
		// on create; a later cancel brings it back to 1000.
		switch (operationType) {
		case CREATE:
		case RESTORE:
			balanceStr = " balance = balance -" + Double.parseDouble(requestData.get("amount").toString());
			break;
		case DELETE:
		case CANCEL:
			balanceStr = " balance = balance +" + Double.parseDouble(requestData.get("amount").toString());
			break;
		default:
			break;
		}
		final StringBuilder queryString = new StringBuilder(120);
		queryString.append("update " + "DocumentPaymentVouref" + " set  " + balanceStr.trim());
		queryString.append(" where ownCode =:ownCode and finYearCode=:finYearCode ");
		final Query hqlQuery = documentRepository.createQuery(queryString.toString());
		// The owner code is parsed again from its string form, which is the same value the
		// existence check used.
		hqlQuery.setParameter("ownCode", Long.parseLong(requestData.get("adjOwnCode").toString()));
		hqlQuery.setParameter("finYearCode",
				documentRepository.getTenantIdentity().getFirmFinYearId());
		// Any update error becomes an AcmeException carrying the original exception's text.
		// Otherwise the method returns true, and it never returns false.
		try {
			hqlQuery.executeUpdate();
			return true;
		} catch (final Exception e) {
			throw new AcmeException("Cannot update AdjustInBill Record" + e);
		}
	}

	/**
	 * Update customer balance for document editing only.
	 *
	 * @param oldDocumentPaymentDetails   the old document payment details
	 * @param newdocumentPaymentDetail the new document payment detail
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public void updateCustomerBalance(final List<DocumentPaymentDetail> oldDocumentPaymentDetails,
			final DocumentPaymentDetail newdocumentPaymentDetail) {
		// The new detail's amount is applied as a CREATE, subtracting it from the reference named
		// by the detail's adjOwnCode.
		Map<String, Object> requestData = new HashMap<>();
		requestData.put("action", OperationType.CREATE.ordinal());
		requestData.put("amount", newdocumentPaymentDetail.getAmount());
		requestData.put("adjOwnCode", newdocumentPaymentDetail.getAdjOwnCode());
		updateBalanceofAdjustInBill(requestData, null);
	}

	/**
	 * Revert balance effects only for document editing.
	 *
	 * @param olddocumentPaymentDetails the olddocument payment details
	 */
	@Override
	public void revertBalanceEffects(final List<DocumentPaymentDetail> olddocumentPaymentDetails) {
		// Only details with payment type 7 are reverted. Each one is sent as a DELETE, which adds
		// its amount back to the referenced balance.
		for (final DocumentPaymentDetail oldDocumentPaymentDetail : olddocumentPaymentDetails) {
			if (oldDocumentPaymentDetail.getPaymentType() == 7) {
				Map<String, Object> requestData = new HashMap<>();
				requestData.put("action", OperationType.DELETE.ordinal());
				requestData.put("amount", oldDocumentPaymentDetail.getAmount());
				requestData.put("adjOwnCode", oldDocumentPaymentDetail.getAdjOwnCode());
				updateBalanceofAdjustInBill(requestData, null);
			}
		}
	}

}
