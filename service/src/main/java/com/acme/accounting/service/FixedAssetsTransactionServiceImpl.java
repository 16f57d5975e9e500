/*
 * Writes the fixed asset movements of documents. It saves new movements, deletes them by document
 * with optional narrower filters, and switches their status on cancel or restore. The class-level
 * annotation makes every public method a writable transaction that joins any current one,
 * replacing the inherited read-only default. The static delete helper is also used by the
 * depreciation service, which passes its own entity name.
 */
package com.acme.accounting.service;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.core.accounts.FixedAssetsTransactionEntity;
import com.acme.common.core.customenum.OperationType;

import java.util.Set;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(value = "transactionManagerForAccount", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
public class FixedAssetsTransactionServiceImpl extends BaseTransactionServiceForAccount implements FixedAssetsTransactionService {

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Override
	public void generateFixedAssetsEffectForVoucher(Set<FixedAssetsTransactionEntity> entities) {
		// Entities carrying a DELETE request are skipped, so they are not saved.
		for (FixedAssetsTransactionEntity entity : entities) {
			if (entity.getRequest() != OperationType.DELETE) {
				accountingDataRepository.save(entity);
			}
		}
	}

	@Override
	public void removeFixedAssetsTransactionRecords(long documentOwnCode, long voucherOwnCode, int lineItemBlockNo, int lineItemNo) {
		removeDocumentRows(accountingDataRepository, "FixedAssetsTransactionEntity", documentOwnCode, voucherOwnCode, lineItemBlockNo, lineItemNo);
	}

	static void removeDocumentRows(AccountingDataRepository repository, String entity, long documentOwnCode, long voucherOwnCode,
			int lineItemBlockNo, int lineItemNo) {
		Query query = AccountingSupport.tenant(repository.createQuery("delete from " + entity + " where documentOwnCode = :documentOwnCode"
				+ (voucherOwnCode != 0 ? " and voucherOwnCode = :voucherOwnCode" : "")
				+ (lineItemBlockNo != 0 ? " and lineItemBlockNo = :lineItemBlockNo" : "")
				+ (lineItemNo != 0 ? " and lineItemNo = :lineItemNo" : "") + " and tenantCode = :tenantCode and compCode = :compCode"),
				repository.getTenantIdentity()).setParameter("documentOwnCode", documentOwnCode);
		if (voucherOwnCode != 0) {
			query.setParameter("voucherOwnCode", voucherOwnCode);
		}
		if (lineItemBlockNo != 0) {
			query.setParameter("lineItemBlockNo", lineItemBlockNo);
		}
		if (lineItemNo != 0) {
			query.setParameter("lineItemNo", lineItemNo);
		}
		query.executeUpdate();
	}

	@Override
	public void cancelAndRestoreFixedAssetsEffects(long documentOwnCode, OperationType operationType) {
		// CANCEL sets status 0, which the reads in these services exclude with status <> 0. Any
		// other operation sets status 1.
		AccountingSupport.tenant(accountingDataRepository.createQuery("update FixedAssetsTransactionEntity set status = :status"
				+ " where documentOwnCode = :documentOwnCode and tenantCode = :tenantCode and compCode = :compCode"),
				accountingDataRepository.getTenantIdentity()).setParameter("status", operationType == OperationType.CANCEL ? 0 : 1)
				.setParameter("documentOwnCode", documentOwnCode).executeUpdate();
	}
}
