/*
 * Looks up the depreciation group of one fixed asset master and returns the group's columns as
 * maps keyed by alias. It joins the master to its group within the same tenant and company.
 */
package com.acme.accounting.service;

import com.acme.accounting.data.repository.AccountingDataRepository;

import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FixedAssetsMasterServiceImpl extends BaseTransactionServiceForAccount implements FixedAssetsMasterService {

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Override
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getGroupDetailsByFixedAssetMasterCode(int fixedAssetMasterCode) {
		// ALIAS_TO_ENTITY_MAP turns each row into a map keyed by the select aliases, so renaming
		// an alias changes the key callers must read. An unknown master code gives an empty list,
		// not an error.
		return AccountingSupport.tenant(accountingDataRepository.createQuery("select g.masterCode as groupCode, g.name as name,"
				+ " g.accountCode as accountCode, g.depreciationAccountCode as depreciationAccountCode, g.pnlAccountCode as pnlAccountCode,"
				+ " g.depreciationPer as depreciationPer from FixedAssetsMaster f, FixedAssetsGroupMaster g where g.masterCode = f.groupCode"
				+ " and g.tenantCode = f.id.tenantCode and g.compCode = f.id.compCode and f.id.masterCode = :code"
				+ " and f.id.tenantCode = :tenantCode and f.id.compCode = :compCode"), accountingDataRepository.getTenantIdentity())
				.setParameter("code", fixedAssetMasterCode).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
	}
}
