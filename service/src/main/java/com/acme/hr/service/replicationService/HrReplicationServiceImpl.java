/*
 * Writes master records replicated from the document engine into HR tables for the current tenant.
 * Cancel-flag updates and deletes go through master(), which turns a replication table name into
 * an HR table through TABLES and binds the tenant and company codes. The item, location, employee,
 * category and attribute masters go through replace(), which builds a MySQL REPLACE INTO from a
 * column list and values given in the same order. The remaining four save their entities with
 * saveOrUpdate.
 */
package com.acme.hr.service.replicationService;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.scm.EmployeeMasterEntity;
import com.acme.commons.core.hrmasters.HrDesignationMasterEntity;
import com.acme.commons.core.hrmasters.HrRateApplicableFromEntity;
import com.acme.commons.core.hrmasters.HrSalesmanCommRatioEntity;
import com.acme.commons.core.hrmasters.HrSalesmanCommissionGrpEntity;
import com.acme.commons.core.inventorymasters.InventoryAttributeEntity;
import com.acme.commons.core.inventorymasters.InventoryCategoryMasterEntity;
import com.acme.commons.core.inventorymasters.InventoryItemMasterEntity;
import com.acme.commons.core.inventorymasters.InventoryLocationMasterEntity;
import com.acme.hr.data.repository.HRDataRepository;
import com.acme.hr.service.BaseTransactionServiceForHR;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class-level settings make every method writable and roll back on checked exceptions too,
 * overriding the read-only default of the base class.
 */
@Service
@Transactional(value = "transactionManagerForHR", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
public class HrReplicationServiceImpl extends BaseTransactionServiceForHR implements HrReplicationService {

	/**
	 * Maps each replication name to its HR table name; it is filled once in the static block and
	 * only read afterwards.
	 */
	private static final Map<String, String> TABLES = new HashMap<>();

	static {
		// Alternating name and table pairs: each even index holds a key and the next element its
		// table, so the array length must stay even.
		String[] pairs = { "LocationMaster", "location_master", "ItemMaster", "item_master", "CategoryMaster", "category_master",
				"DesignationMaster", "Designation_master", "EmployeeMaster", "employee_master", "RateApplicableFrom", "Rate_applicable_from",
				"SalesmanCommissionRatio", "Salesman_commission_ratio", "SalesmanCommissionGroup", "salesman_commission_group" };
		for (int i = 0; i < pairs.length; i += 2) {
			TABLES.put(pairs[i], pairs[i + 1]);
		}
	}

	@Autowired
	private HRDataRepository hrDataRepository;

	/**
	 * sql must contain one %s for the table and the named parameters masterCode, t and c; callers
	 * set any further parameters on the returned query. For example, "ItemMaster" makes the
	 * statement act on item_master.
	 */
	private Query master(String sql, String tableName, int masterCode) {
		String table = TABLES.get(tableName);
		if (table == null) {
			throw new IllegalArgumentException("No HR table for " + tableName);
		}
		TenantIdentity tenant = hrDataRepository.getTenantIdentity();
		return hrDataRepository.createSQLQuery(String.format(sql, table)).setParameter("masterCode", masterCode)
				.setParameter("t", tenant.getTenantCode()).setParameter("c", tenant.getCompCode());
	}

	@Override
	public void updateCancelRestoreStatus(String tableName, int masterCode, OperationType operation) {
		master("update %s set CancelFlag = :flag where MasterCode = :masterCode and TenantCode = :t and CompCode = :c", tableName, masterCode)
				.setParameter("flag", operation == OperationType.CANCEL).executeUpdate();
	}

	@Override
	public void deleteHRReplication(String tableName, int masterCode) {
		master("delete from %s where MasterCode = :masterCode and TenantCode = :t and CompCode = :c", tableName, masterCode).executeUpdate();
	}

	/**
	 * Placeholders are numbered by position: three values give ":p0, :p1, :p2", bound to
	 * values[0..2], so columns must list exactly as many names in the same order. REPLACE deletes
	 * any row with the same primary or unique key and inserts the new one, so a change overwrites
	 * every listed column. It always returns true; a failing statement throws and the transaction
	 * rolls back.
	 */
	private boolean replace(String table, String columns, Object... values) {
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			marks.append(i == 0 ? ":p0" : ", :p" + i);
		}
		Query query = hrDataRepository.createSQLQuery("replace into " + table + " (" + columns + ") values (" + marks + ")");
		for (int i = 0; i < values.length; i++) {
			query.setParameter("p" + i, values[i]);
		}
		query.executeUpdate();
		return true;
	}

	@Override
	public boolean addChangeHRItemMster(InventoryItemMasterEntity e) {
		return replace("item_master", "TenantCode, CompCode, MasterCode, Name, EntryCode, CommissionGroup, CancelFlag", e.getTenantCode(),
				e.getCompCode(), e.getMasterCode(), e.getName(), e.getEntryCode(), e.getCommissionGrp(), e.isCancelFlag());
	}

	@Override
	public boolean addChangeHRLocationMster(InventoryLocationMasterEntity e) {
		// A null tag is stored as the text "0".
		return replace("location_master", "TenantCode, CompCode, MasterCode, Name, ParentCode, LevelNo, MainParent, Tag, ShortName, CancelFlag",
				e.getTenantCode(), e.getCompCode(), e.getMasterCode(), e.getName(), e.getParentCode(), e.getLevelNo(), e.getMainParent(),
				e.getTag() == null ? "0" : e.getTag(), e.getShortName(), e.isCancelFlag());
	}

	@Override
	public boolean addChangeHREmployeeMster(EmployeeMasterEntity e) {
		// Null employee ID, type, branch or designation codes are stored as 0.
		return replace("employee_master", "TenantCode, CompCode, MasterCode, Name, EmployeeID, EmployeeType, branchCode, DesignationCode, CancelFlag",
				e.getTenantCode(), e.getCompCode(), e.getMasterCode(), e.getName(), zero(e.getEmpId()), zero(e.getEmpType()),
				zero(e.getBranchCode()), zero(e.getDesignationCode()), e.isCancelFlag());
	}

	private static int zero(Integer value) {
		return value == null ? 0 : value;
	}

	@Override
	public boolean addChangeHRCategoryMster(InventoryCategoryMasterEntity e) {
		return replace("category_master", "TenantCode, CompCode, MasterCode, Name, ItemCode, EntryCode, Cancelflag", e.getTenantCode(),
				e.getCompCode(), e.getMasterCode(), e.getName(), e.getItemCode(), e.getEntryCode(), e.isCancelFlag());
	}

	@Override
	public boolean addChangeHRAttributeMster(InventoryAttributeEntity e) {
		// ApplicationCode comes from the current tenant identity, not from the entity.
		return replace("attribute_master", "ApplicationCode, TenantCode, CompCode, MasterCode, Name, DataType, EntryMode, UseInBatchCreation,"
				+ " CancelFlag", hrDataRepository.getTenantIdentity().getApplicationCode(), e.getTenantCode(), e.getCompCode(), e.getMasterCode(),
				e.getName(), e.getDataType(), e.getEntryMode(), e.getUseInBatchCreation(), e.isCancelFlag());
	}

	@Override
	public boolean addChangeHRSalesmanCommGrpMaster(HrSalesmanCommissionGrpEntity entity) {
		// Tenant and company codes are whatever the entity carries; unlike the replace-based
		// methods, nothing is added here.
		hrDataRepository.saveOrUpdate(entity);
		return true;
	}

	@Override
	public boolean addChangeHRSalesmanCommRatioMaster(HrSalesmanCommRatioEntity entity) {
		hrDataRepository.saveOrUpdate(entity);
		return true;
	}

	@Override
	public boolean addChangeHRDesignationMaster(HrDesignationMasterEntity entity) {
		hrDataRepository.saveOrUpdate(entity);
		return true;
	}

	@Override
	public boolean addChangeHRMasterRateFrom(HrRateApplicableFromEntity entity) {
		hrDataRepository.saveOrUpdate(entity);
		return true;
	}
}
