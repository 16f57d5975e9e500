/*
 * Reads single accounting masters by building HQL from the entity name passed in.
 * AccountingSupport.tenant binds the tenant and company from the repository's tenant identity, and
 * the master code is bound afterwards. getMasterDescription reuses getMasterObject and calls
 * getName on the result by reflection. getConstitutionSlabs returns the live slabs of one
 * constitution, ordered by slab amount.
 */
package com.acme.accounting.service;

import com.acme.accounting.core.persistence.ConstitutionwiseTaxSlabsMaster;
import com.acme.accounting.data.repository.AccountingDataRepository;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AccountMasterServiceImpl extends BaseTransactionServiceForAccount implements AccountMasterService {

	/** Masters keyed by an embedded id ("id.masterCode"); the others carry the key fields themselves. */
	private static final Set<String> EMBEDDED_ID = new HashSet<>(
			Arrays.asList("AccountsMaster", "StateMaster", "OurGstnNos", "GstnNosOfAccount", "IndirectTaxAccounts", "FixedAssetsMaster"));

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Override
	public Object getMasterObject(int masterCode, String entityName) {
		// The key paths get an "id." prefix for embedded-id masters. For "AccountsMaster" the
		// query becomes "from AccountsMaster where id.masterCode = :masterCode and id.tenantCode =
		// :tenantCode and id.compCode = :compCode".
		String key = EMBEDDED_ID.contains(entityName) ? "id." : "";
		// Hibernate's uniqueResult returns null when no row matches and throws when more than one
		// does.
		return AccountingSupport.tenant(accountingDataRepository.createQuery("from " + entityName + " where " + key
				+ "masterCode = :masterCode and " + key + "tenantCode = :tenantCode and " + key + "compCode = :compCode"),
				accountingDataRepository.getTenantIdentity()).setParameter("masterCode", masterCode).uniqueResult();
	}

	@Override
	public String getMasterDescription(int masterCode, String entityName) {
		Object master = getMasterObject(masterCode, entityName);
		if (master == null) {
			return "";
		}
		try {
			// Any entity without a public getName ends in an IllegalArgumentException. A null name
			// is returned as an empty text.
			Object name = master.getClass().getMethod("getName").invoke(master);
			return name == null ? "" : name.toString();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(entityName + " has no name", e);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<ConstitutionwiseTaxSlabsMaster> getConstitutionSlabs(int constitutionCode) {
		// Slabs with cancelFlag set are left out.
		return AccountingSupport.tenant(accountingDataRepository.createQuery("from ConstitutionwiseTaxSlabsMaster"
				+ " where constitutionCode = :code and cancelFlag = false and tenantCode = :tenantCode and compCode = :compCode"
				+ " order by slabAmount"), accountingDataRepository.getTenantIdentity())
				.setParameter("code", constitutionCode).list();
	}
}
