/*
 * Counts the live transaction lines of the same document master whose GST reference number equals
 * the supplier's bill number and that post to an account of the supplier's name, leaving out the
 * document being edited. Any count above zero means the bill number is already used.
 */
package com.acme.accounting.service;

import com.acme.accounting.data.repository.AccountingDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SupplierBillNoValidationServiceImpl extends BaseTransactionServiceForAccount implements SupplierBillNoValidationService {

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Override
	public boolean getSupplierDetails(String supplierBillNo, String supplierName, long documentOwnCode, int documentMasterCode) {
		// The supplier is matched by account name, not by code, within the same tenant and
		// company. Excluding documentOwnCode lets a document be saved again with its own bill
		// number.
		Number count = (Number) AccountingSupport.tenant(accountingDataRepository.createQuery("select count(*) from AccountsTransactionEntity a"
				+ " where a.gstReferenceDocNo = :billNo and a.documentOwnCode <> :documentOwnCode and a.documentMasterCode = :master"
				+ " and a.cancelflag = false and a.accountCode in (select m.masterCode from AccountsMasterEntity m where m.name = :supplier"
				+ " and m.tenantCode = a.tenantCode and m.compCode = a.compCode) and a.tenantCode = :tenantCode and a.compCode = :compCode"),
				accountingDataRepository.getTenantIdentity()).setParameter("billNo", supplierBillNo).setParameter("documentOwnCode", documentOwnCode)
				.setParameter("master", documentMasterCode).setParameter("supplier", supplierName).uniqueResult();
		return count.longValue() > 0;
	}
}
