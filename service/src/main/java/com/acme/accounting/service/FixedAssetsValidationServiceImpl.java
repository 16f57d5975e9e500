/*
 * Checks fixed asset documents before they are saved, cancelled or deleted, and adds text messages
 * to the caller's list instead of throwing. On save, each outgoing item must still be held at the
 * location it leaves, judged from the item's active movements in other documents. On cancel or
 * delete, it checks whether another active document involves an item this document brought in.
 */
package com.acme.accounting.service;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.core.accounts.FixedAssetsTransactionEntity;
import com.acme.common.core.customenum.FixedAssetsTransactionType;
import com.acme.common.core.customenum.OperationType;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FixedAssetsValidationServiceImpl extends BaseTransactionServiceForAccount implements FixedAssetsValidationService {

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Override
	public void saveDocumentValidation(long documentOwnCode, Set<FixedAssetsTransactionEntity> entities, OperationType action,
			List<String> messages) {
		for (FixedAssetsTransactionEntity entity : entities) {
			// Only OUT movements that are not being deleted are checked; IN and other types always
			// pass.
			if (entity.getTransactionType() != FixedAssetsTransactionType.OUT || entity.getRequest() == OperationType.DELETE) {
				continue;
			}
			// Sums the quantity brought in to the location minus the quantity sent out of it, over
			// active movements of other documents, so this document's own saved rows are not
			// counted. For example, 5 in and 2 out elsewhere leaves 3 held.
			Number held = (Number) AccountingSupport.tenant(accountingDataRepository.createQuery("select sum(case when transactionType = :in"
					+ " and inLocationCode = :location then qty when transactionType = :out and outLocationCode = :location then -qty else 0 end)"
					+ " from FixedAssetsTransactionEntity where fixedAssetItemCode = :item and documentOwnCode <> :documentOwnCode and status <> 0"
					+ " and tenantCode = :tenantCode and compCode = :compCode"), accountingDataRepository.getTenantIdentity())
					.setParameter("in", FixedAssetsTransactionType.IN).setParameter("out", FixedAssetsTransactionType.OUT)
					.setParameter("location", entity.getOutLocationCode()).setParameter("item", entity.getFixedAssetItemCode())
					.setParameter("documentOwnCode", documentOwnCode).uniqueResult();
			// When there are no movements, the sum is null and is treated as nothing held. One
			// message is added for each failing entity, named by its bar code.
			if (held == null || held.doubleValue() < entity.getQty()) {
				messages.add("Fixed asset " + entity.getBarCode() + " is not available at the location");
			}
		}
	}

	@Override
	public void clickActionValidation(long documentOwnCode, OperationType action, List<String> messages) {
		// Any other action returns without a query or a message.
		if (action != OperationType.CANCEL && action != OperationType.DELETE) {
			return;
		}
		// Counts active movements in any other document on any item that this document brought in
		// through an IN row. No dates are compared, so any such document counts, and a count above
		// zero adds one message.
		Number later = (Number) AccountingSupport.tenant(accountingDataRepository.createQuery("select count(*) from FixedAssetsTransactionEntity b,"
				+ " FixedAssetsTransactionEntity a where a.documentOwnCode = :documentOwnCode and a.transactionType = :in"
				+ " and b.fixedAssetItemCode = a.fixedAssetItemCode and b.documentOwnCode <> a.documentOwnCode and b.status <> 0"
				+ " and a.tenantCode = :tenantCode and a.compCode = :compCode and b.tenantCode = a.tenantCode and b.compCode = a.compCode"),
				accountingDataRepository.getTenantIdentity()).setParameter("documentOwnCode", documentOwnCode)
				.setParameter("in", FixedAssetsTransactionType.IN).uniqueResult();
		if (later.longValue() > 0) {
			messages.add("Fixed assets of this document are used in later documents");
		}
	}
}
