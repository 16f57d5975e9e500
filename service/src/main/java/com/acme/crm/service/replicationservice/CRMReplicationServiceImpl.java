/*
 * Copies master records into CRM tables. The status, delete and PAN updates go through master(),
 * which maps a replication name to its CRM table through TABLES and binds the master code, tenant
 * and company. The add/change methods pass the entity to saveOrUpdate; location data is first
 * copied into a LocationMaster. The class-level transaction wraps each public method and rolls
 * back on any exception.
 */
package com.acme.crm.service.replicationservice;

import com.acme.common.core.customenum.OperationType;
import com.acme.commons.core.crmmasters.CustomerMasterEntity;
import com.acme.commons.core.crmmasters.GiftCurrencyMasterEntity;
import com.acme.commons.core.inventorymasters.InventoryLocationMasterEntity;
import com.acme.crm.core.persistence.LocationMaster;
import com.acme.crm.data.repository.CRMDataRepository;
import com.acme.crm.service.BaseTransactionServiceForCRM;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(value = "transactionManagerForCRM", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
public class CRMReplicationServiceImpl extends BaseTransactionServiceForCRM implements CRMReplicationService {

	/**
	 * Fixed map from replication names to CRM table names, filled once in the static block; only
	 * these four names get past master(). Its values are placed into SQL text, so they must stay
	 * plain table names.
	 */
	private static final Map<String, String> TABLES = new HashMap<>();

	static {
		TABLES.put("LocationMaster", "location_master");
		TABLES.put("Customer", "customer");
		TABLES.put("GiftCurrency", "gift_currency");
		TABLES.put("SavingScheme", "saving_scheme");
	}

	@Autowired
	private CRMDataRepository crmDataRepository;

	/**
	 * sql must contain one %s for the table and use the parameters masterCode, t and c; any other
	 * parameters are bound by the caller on the returned query. An unknown name throws
	 * IllegalArgumentException before any SQL runs.
	 */
	private Query master(String sql, String tableName, int masterCode) {
		String table = TABLES.get(tableName);
		if (table == null) {
			throw new IllegalArgumentException("No CRM table for " + tableName);
		}
		return crmDataRepository.createSQLQuery(String.format(sql, table)).setParameter("masterCode", masterCode)
				.setParameter("t", crmDataRepository.getTenantIdentity().getTenantCode())
				.setParameter("c", crmDataRepository.getTenantIdentity().getCompCode());
	}

	@Override
	public void updateCancelRestoreCRMStatus(String tableName, int masterCode, OperationType operation) {
		// CancelFlag becomes true only for CANCEL; RESTORE or any other operation sets it to
		// false.
		master("update %s set CancelFlag = :flag where MasterCode = :masterCode and TenantCode = :t and CompCode = :c", tableName, masterCode)
				.setParameter("flag", operation == OperationType.CANCEL).executeUpdate();
	}

	@Override
	public void deleteCRMReplication(String tableName, int masterCode) {
		master("delete from %s where MasterCode = :masterCode and TenantCode = :t and CompCode = :c", tableName, masterCode).executeUpdate();
	}

	@Override
	public void updatePanNo(int masterCode, String panNo) {
		// Always targets the customer table; a masterCode with no matching row changes nothing and
		// throws nothing.
		master("update %s set PanNo = :pan where MasterCode = :masterCode and TenantCode = :t and CompCode = :c", "Customer", masterCode)
				.setParameter("pan", panNo).executeUpdate();
	}

	@Override
	public boolean addChangeCRMLocationMaster(InventoryLocationMasterEntity entity) {
		// Copies the fields one by one into the CRM persistence type; any LocationMaster field not
		// copied here keeps whatever a new LocationMaster holds.
		LocationMaster location = new LocationMaster();
		location.setTenantCode(entity.getTenantCode());
		location.setCompCode(entity.getCompCode());
		location.setMasterCode(entity.getMasterCode());
		location.setName(entity.getName());
		location.setParentCode(entity.getParentCode());
		location.setLevelNo(entity.getLevelNo());
		location.setMainParent(entity.getMainParent());
		location.setCancelFlag(entity.isCancelFlag());
		crmDataRepository.saveOrUpdate(location);
		// Returns true whenever saveOrUpdate did not throw.
		return true;
	}

	@Override
	public boolean addChangeCRMCustomerMaster(CustomerMasterEntity entity) {
		crmDataRepository.saveOrUpdate(entity);
		return true;
	}

	@Override
	public boolean addChangeCRMOurGiftVoucher(GiftCurrencyMasterEntity entity) {
		crmDataRepository.saveOrUpdate(entity);
		return true;
	}
}
