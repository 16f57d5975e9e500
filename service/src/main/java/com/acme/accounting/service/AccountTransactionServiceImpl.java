/*
 * Maintains the accounting lines of documents and their child rows (instrument details, cost
 * centers and reference adjustments), mostly through tenant-scoped bulk HQL. The class-level
 * transaction on the account manager covers every method; getDocumentOwncode narrows its own to
 * read-only. Deletes and updates reach child rows through CHILDREN_OF, a subquery over the parent
 * lines that match the same filter. For that reason the deletes touch the children before the
 * lines they hang from. Saves run the other way round: the line is saved first so that its
 * generated own code can be copied into each child.
 */
package com.acme.accounting.service;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.core.accounts.AccountsTransactionEntity;
import com.acme.common.core.accounts.CostCenterEntity;
import com.acme.common.core.accounts.InstrumentDetailsEntity;
import com.acme.common.core.accounts.ReferencesAdjustmentEntity;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.data.repository.DocumentDataRepository;

import java.time.LocalDate;
import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(value = "transactionManagerForAccount", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
public class AccountTransactionServiceImpl extends BaseTransactionServiceForAccount implements AccountTransactionService {

	/**
	 * Opens a subquery for the own codes of the matching lines. The caller appends the line filter
	 * and the closing parenthesis. For example: "delete from CostCenterEntity where
	 * transactionOwnCode in (select ownCode from AccountsTransactionEntity where documentOwnCode =
	 * :documentOwnCode ...)".
	 */
	private static final String CHILDREN_OF = " where transactionOwnCode in (select ownCode from AccountsTransactionEntity where ";

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Creates the HQL query on the accounting repository with the tenant and company bound from
	 * its tenant identity.
	 */
	private Query tenant(String hql) {
		return AccountingSupport.tenant(accountingDataRepository.createQuery(hql), accountingDataRepository.getTenantIdentity());
	}

	@Override
	public void updateVoucherNo(Long documentOwnCode, Long voucherOwnCode, int voucherNo, String voucherSeries,
			List<String> tables, String documentSeries, int documentNo) {
		for (String table : tables) {
			if ("AccountsReferences".equals(table))
				continue; // no accounts_references rows are kept in this program
			// The entity name is derived from the table name. "InstrumentDetails" becomes
			// "InstrumentDetailsEntity", and "AccountsTransactionEntity" stays as it is.
			String entity = table.endsWith("Entity") ? table : table + "Entity";
			// Only the accounting lines carry a document number. It is added to the HQL here and
			// bound below only when present, so every named parameter in the text has a value.
			boolean accounts = "AccountsTransactionEntity".equals(entity);
			Query query = tenant("update " + entity + " set voucherNo = :voucherNo, voucherSeries = :voucherSeries,"
					+ " documentSeries = :documentSeries" + (accounts ? ", documentNo = :documentNo" : "")
					+ " where documentOwnCode = :documentOwnCode and voucherOwnCode = :voucherOwnCode"
					+ " and tenantCode = :tenantCode and compCode = :compCode").setParameter("voucherNo", voucherNo)
					.setParameter("voucherSeries", voucherSeries).setParameter("documentSeries", documentSeries)
					.setParameter("documentOwnCode", documentOwnCode).setParameter("voucherOwnCode", voucherOwnCode);
			if (accounts) {
				query.setParameter("documentNo", documentNo);
			}
			query.executeUpdate();
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	@Transactional(value = "transactionManagerForAccount", readOnly = true)
	public List<Long> getDocumentOwncode(LocalDate fromDate, LocalDate toDate) {
		// "between" includes both dates. The result holds each document once, in ascending
		// own-code order.
		return tenant("select distinct documentOwnCode from AccountsTransactionEntity where documentDate between :fromDate and :toDate"
				+ " and cancelflag = false and tenantCode = :tenantCode and compCode = :compCode order by documentOwnCode")
				.setParameter("fromDate", fromDate).setParameter("toDate", toDate).list();
	}

	@Override
	public void maintianReconciledTransaction(long documentOwnCode) {
		// Native SQL that copies the document's reconciled lines into the backup table. "insert
		// ignore", as in MySQL and MariaDB, skips any row that would clash with a unique key
		// already there. The cheque number is the highest cheque among the line's instruments, or
		// 0 when it has none.
		AccountingSupport.tenant(accountingDataRepository.createSQLQuery("insert ignore into reconciled_transactions_bkp"
				+ " (DocumentOwnCode, AccountCode, Amount, CompCode, TenantCode, ReconciliationDate, IsReconciled, ChequeNo)"
				+ " select a.DocumentOwnCode, a.AccountCode, a.Amount, a.CompCode, a.TenantCode, a.ReconciliationDate, a.IsReconciled,"
				+ " coalesce((select max(i.ChequeNo) from accounts_transaction_instrument_detail i where i.TransactionOwnCode = a.OwnCode), 0)"
				+ " from accounts_transaction a where a.DocumentOwnCode = :documentOwnCode and a.IsReconciled = 1"
				+ " and a.TenantCode = :tenantCode and a.CompCode = :compCode"), accountingDataRepository.getTenantIdentity())
				.setParameter("documentOwnCode", documentOwnCode).executeUpdate();
	}

	@Override
	public void removeAccountingTransactionRecords(long documentOwnCode, long voucherOwnCode, int lineItemBlockNo, int lineItemNo) {
		// The filter gains a clause for each argument that is not 0. With voucher 7 and block and
		// line both 0, it reads "documentOwnCode = :documentOwnCode and voucherOwnCode =
		// :voucherOwnCode and tenantCode = :tenantCode and compCode = :compCode".
		String filter = "documentOwnCode = :documentOwnCode" + (voucherOwnCode != 0 ? " and voucherOwnCode = :voucherOwnCode" : "")
				+ (lineItemBlockNo != 0 ? " and lineItemBlockNo = :lineItemBlockNo" : "")
				+ (lineItemNo != 0 ? " and lineItemNo = :lineItemNo" : "") + " and tenantCode = :tenantCode and compCode = :compCode";
		// The children are deleted first, because their subquery finds them through the parent
		// lines. Once those lines are gone, the same children would no longer match.
		for (String child : new String[] { "InstrumentDetailsEntity", "CostCenterEntity", "ReferencesAdjustmentEntity" }) {
			bind(tenant("delete from " + child + CHILDREN_OF + filter + ")"), documentOwnCode, voucherOwnCode, lineItemBlockNo,
					lineItemNo).executeUpdate();
		}
		bind(tenant("delete from AccountsTransactionEntity where " + filter), documentOwnCode, voucherOwnCode, lineItemBlockNo,
				lineItemNo).executeUpdate();
	}

	/**
	 * Binds the optional parameters under the same not-0 tests that built the filter, so each
	 * placeholder in the text gets exactly one value.
	 */
	private Query bind(Query query, long documentOwnCode, long voucherOwnCode, int lineItemBlockNo, int lineItemNo) {
		query.setParameter("documentOwnCode", documentOwnCode);
		if (voucherOwnCode != 0) {
			query.setParameter("voucherOwnCode", voucherOwnCode);
		}
		if (lineItemBlockNo != 0) {
			query.setParameter("lineItemBlockNo", lineItemBlockNo);
		}
		if (lineItemNo != 0) {
			query.setParameter("lineItemNo", lineItemNo);
		}
		return query;
	}

	@Override
	public void addAccountingTransactionRecord(List<AccountsTransactionEntity> entities, boolean fromPaymentDetails) {
		for (AccountsTransactionEntity entity : entities) {
			// Each line takes its financial year from the current tenant identity. Values set by
			// the caller are overwritten.
			entity.setFinYearCode(accountingDataRepository.getTenantIdentity().getFirmFinYearId());
			// The line is saved before its children so that getOwnCode returns the generated key
			// used to link them.
			accountingDataRepository.save(entity);
			// Instruments also copy the tenant, company and financial year of their line. Cost
			// centers and references receive only the link to the line.
			for (InstrumentDetailsEntity instrument : entity.getInstrumentDetailsEntities()) {
				instrument.setTransactionOwnCode(entity.getOwnCode());
				instrument.setTenantCode(entity.getTenantCode());
				instrument.setCompCode(entity.getCompCode());
				instrument.setFinYearCode(entity.getFinYearCode());
				accountingDataRepository.save(instrument);
			}
			for (CostCenterEntity costCenter : entity.getCostCenterEntities()) {
				costCenter.setTransactionOwnCode(entity.getOwnCode());
				accountingDataRepository.save(costCenter);
			}
			for (ReferencesAdjustmentEntity reference : entity.getReferencesAdjustmentEntities()) {
				reference.setTransactionOwnCode(entity.getOwnCode());
				accountingDataRepository.save(reference);
			}
			// The TDS deduction is saved as handed in, with no link set here.
			if (entity.getTdsDeductionEntity() != null) {
				accountingDataRepository.save(entity.getTdsDeductionEntity());
			}
		}
	}

	@Override
	public void updateDocumentType(long documentOwnCode) {
		// The document type comes from the document repository, without a tenant filter.
		// setMaxResults(1) keeps uniqueResult from failing when more than one row comes back.
		Object type = documentDataRepository.createQuery("select documentType from DocumentMain where ownCode = :ownCode")
				.setParameter("ownCode", documentOwnCode).setMaxResults(1).uniqueResult();
		// When the document does not exist, its lines are left unchanged.
		if (type != null) {
			tenant("update AccountsTransactionEntity set documentType = :type where documentOwnCode = :documentOwnCode"
					+ " and tenantCode = :tenantCode and compCode = :compCode").setParameter("type", type)
					.setParameter("documentOwnCode", documentOwnCode).executeUpdate();
		}
	}

	@Override
	public void cancelAndRestoreAccountEffects(long documentOwnCode, OperationType operationType) {
		// Only CANCEL sets the flags to true. Any other operation type writes false, which
		// restores the lines and their children.
		boolean cancel = operationType == OperationType.CANCEL;
		String filter = "documentOwnCode = :documentOwnCode and tenantCode = :tenantCode and compCode = :compCode";
		// Instruments and reference adjustments are flagged through the subquery over the
		// document's lines, then the lines themselves are flagged.
		tenant("update InstrumentDetailsEntity set cancelFlag = :flag" + CHILDREN_OF + filter + ")").setParameter("flag", cancel)
				.setParameter("documentOwnCode", documentOwnCode).executeUpdate();
		tenant("update ReferencesAdjustmentEntity set cancelflag = :flag" + CHILDREN_OF + filter + ")").setParameter("flag", cancel)
				.setParameter("documentOwnCode", documentOwnCode).executeUpdate();
		tenant("update AccountsTransactionEntity set cancelflag = :flag where " + filter).setParameter("flag", cancel)
				.setParameter("documentOwnCode", documentOwnCode).executeUpdate();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<AccountsTransactionEntity> getAdjustInBillEntryDetails(Long documentOwnCode) {
		// Returns only live lines that have at least one instrument of payment type 6, ordered by
		// own code.
		List<AccountsTransactionEntity> entries = tenant("from AccountsTransactionEntity a where a.documentOwnCode = :documentOwnCode"
				+ " and a.cancelflag = false and a.ownCode in (select i.transactionOwnCode from InstrumentDetailsEntity i where i.paymentType = 6)"
				+ " and a.tenantCode = :tenantCode and a.compCode = :compCode order by a.ownCode").setParameter("documentOwnCode", documentOwnCode)
				.list();
		for (AccountsTransactionEntity entry : entries) {
			// The entry is evicted first so that clearing its own code is no longer tracked by the
			// session and never flushed as an update. A later save then inserts it as a new row.
			accountingDataRepository.evict(entry);
			entry.setOwnCode(null);
		}
		return entries;
	}
}
