/*
 * JPA entity for reconciled_transactions_bkp, keyed through ReconciledTransactionsBkpId by
 * document own code, account code, amount and cheque number, with tenant, company, reconciliation
 * date and an isReconciled value as ordinary columns. Tenant and company sit outside the key, so
 * the four key fields alone identify a row.
 */
package com.acme.accounting.core.persistence;

import java.time.LocalDate;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The reconciliation of a document's account line kept while its accounting effect is posted again.
 */
@Entity
@Table(name = "reconciled_transactions_bkp")
public class ReconciledTransactionsBkp implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private ReconciledTransactionsBkpId id;
	private int tenantCode;
	private int compCode;
	private LocalDate reconciliationDate;
	/**
	 * A boxed Integer, so it can be null as well as any number.
	 */
	private Integer isReconciled;

	@EmbeddedId
	public ReconciledTransactionsBkpId getId() {
		return id;
	}

	public void setId(ReconciledTransactionsBkpId id) {
		this.id = id;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public LocalDate getReconciliationDate() {
		return reconciliationDate;
	}

	public void setReconciliationDate(LocalDate reconciliationDate) {
		this.reconciliationDate = reconciliationDate;
	}

	public Integer getIsReconciled() {
		return isReconciled;
	}

	public void setIsReconciled(Integer isReconciled) {
		this.isReconciled = isReconciled;
	}
}
