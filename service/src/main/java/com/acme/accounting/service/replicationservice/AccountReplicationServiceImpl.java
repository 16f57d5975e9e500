/*
 * Mirrors master records into the accounting database through the accounting data repository,
 * inside one accounting transaction per call. Most add-or-change calls hand the entity to
 * saveOrUpdate; the employee and item type calls write five columns with a SQL replace, and the
 * two fixed-asset calls first build entities from loosely typed maps. Cancel, delete and PAN
 * updates run native SQL whose table comes from the TABLES map and whose tenant and company come
 * from the session through master().
 */
package com.acme.accounting.service.replicationservice;

import com.acme.accounting.core.persistence.FixedAssetsGroupMaster;
import com.acme.accounting.core.persistence.FixedAssetsMaster;
import com.acme.accounting.core.persistence.FixedAssetsMasterId;
import com.acme.accounting.core.persistence.GstnNosOfAccount;
import com.acme.accounting.core.persistence.IndirectTaxAccounts;
import com.acme.accounting.core.persistence.OurGstnNos;
import com.acme.accounting.core.persistence.StateMaster;
import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.accounting.service.BaseTransactionServiceForAccount;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.scm.EmployeeMasterEntity;
import com.acme.commons.core.accountmasters.AccountBsGroupEntity;
import com.acme.commons.core.accountmasters.AccountEntryGroupEntity;
import com.acme.commons.core.accountmasters.AccountLocationMasterEntity;
import com.acme.commons.core.accountmasters.AccountsMasterEntity;
import com.acme.commons.core.accountmasters.AccountsReferencePersonMasterEntity;
import com.acme.commons.core.accountmasters.ConstitutionwiseTaxSlabsMasterEntity;
import com.acme.commons.core.accountmasters.CostCenterMasterEntity;
import com.acme.commons.core.accountmasters.IncomeTaxConstitutionsMasterEntity;
import com.acme.commons.core.accountmasters.IncomeTaxSectionsMasterEntity;
import com.acme.commons.core.accountmasters.IndirectTaxNatureMasterEntity;
import com.acme.commons.core.accountmasters.IndirectTaxTypeMasterEntity;
import com.acme.commons.core.accountmasters.ItemAccountingGroupMasterEntity;
import com.acme.commons.core.inventorymasters.ItemTypeMasterEntity;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each public method joins a running accounting transaction or starts one, and rolls back on any
 * Exception, checked ones included.
 */
@Service
@Transactional(value = "transactionManagerForAccount", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
public class AccountReplicationServiceImpl extends BaseTransactionServiceForAccount implements AccountReplicationService {

	/**
	 * Maps replication names to SQL table names; only names found here are ever concatenated into
	 * the update and delete statements.
	 */
	private static final Map<String, String> TABLES = new HashMap<>();

	static {
		// Read in pairs: even index the replication name, odd index its table, e.g. index 10
		// "StateMaster" with index 11 "state_master". A new master needs both strings, in that
		// order.
		String[] pairs = { "ItemAccountingGroupMaster", "item_accounting_group_master", "ItemTypeMaster", "item_type_master",
				"LocationMaster", "location_master", "AccountsBsGroup", "bs_group", "AccountsMaster", "account_master", "StateMaster",
				"state_master", "AccountsEntryGroup", "entry_group", "AccountCostCenterMaster", "cost_center_master", "OurGstnNos",
				"our_gstn_nos", "IncomeTaxSectionsMaster", "income_tax_sections_master", "IncomeTaxConstitutionsMaster",
				"income_tax_constitutions_master", "ConstitutionwiseTaxSlabsMaster", "constitutionwise_tax_slabs_master",
				"IndirectTaxNature", "indirect_tax_nature", "IndirectTaxType", "indirect_tax_type", "IndirectTaxAccounts",
				"indirect_tax_accounts", "AccountReferencePersonMaster", "reference_person_master", "GstnNosOfAccount",
				"gstn_nos_of_account", "FixedAssetsGroupMaster", "fixed_assets_group_master", "FixedAssetsMaster", "fixed_assets_master",
				"EmployeeMaster", "employee_master" };
		// Steps by two; an odd-length array would throw ArrayIndexOutOfBoundsException while the
		// class loads.
		for (int i = 0; i < pairs.length; i += 2) {
			TABLES.put(pairs[i], pairs[i + 1]);
		}
	}

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	/**
	 * Binds masterCode plus the session's tenantCode and compCode, so any statement passed in must
	 * use those three named parameters.
	 */
	private Query master(String sql, int masterCode) {
		return accountingDataRepository.createSQLQuery(sql).setParameter("masterCode", masterCode)
				.setParameter("tenantCode", accountingDataRepository.getTenantIdentity().getTenantCode())
				.setParameter("compCode", accountingDataRepository.getTenantIdentity().getCompCode());
	}

	/**
	 * For example "EmployeeMaster" yields "employee_master", while an unmapped name such as
	 * "Employee" throws IllegalArgumentException before any SQL is built.
	 */
	private String table(String tableName) {
		String table = TABLES.get(tableName);
		if (table == null) {
			throw new IllegalArgumentException("No accounting table for " + tableName);
		}
		return table;
	}

	/**
	 * Only the session's tenant and company row changes; rows with the same master code in other
	 * companies stay as they are.
	 */
	@Override
	public void updateCancelRestoreFlagStatus(String tableName, int masterCode, OperationType operation) {
		master("update " + table(tableName) + " set CancelFlag = :flag where MasterCode = :masterCode and TenantCode = :tenantCode"
				+ " and CompCode = :compCode", masterCode).setParameter("flag", operation == OperationType.CANCEL).executeUpdate();
	}

	/**
	 * A master code with no row in the mapped table deletes nothing and raises no error.
	 */
	@Override
	public void deleteAccountReplication(String tableName, int masterCode) {
		master("delete from " + table(tableName) + " where MasterCode = :masterCode and TenantCode = :tenantCode and CompCode = :compCode",
				masterCode).executeUpdate();
	}

	/**
	 * Fixed to account_master, so no table lookup is needed; a null panNo is bound as given.
	 */
	@Override
	public void updatePanNo(int masterCode, String panNo) {
		master("update account_master set PanNo = :panNo where MasterCode = :masterCode and TenantCode = :tenantCode and CompCode = :compCode",
				masterCode).setParameter("panNo", panNo).executeUpdate();
	}

	/**
	 * Returns true whenever saveOrUpdate returns; a failed write surfaces as an exception, so
	 * callers never see false.
	 */
	private boolean save(Object entity) {
		accountingDataRepository.saveOrUpdate(entity);
		return true;
	}

	/**
	 * REPLACE INTO removes any row clashing on the table's primary or unique key and inserts a new
	 * one, so columns outside these five fall back to their defaults. Tenant and company come from
	 * the arguments, not the session.
	 */
	private boolean replace(String table, int tenantCode, int compCode, int masterCode, String name, boolean cancelFlag) {
		accountingDataRepository.createSQLQuery("replace into " + table + " (TenantCode, CompCode, MasterCode, Name, CancelFlag)"
				+ " values (:t, :c, :m, :name, :cancel)").setParameter("t", tenantCode).setParameter("c", compCode)
				.setParameter("m", masterCode).setParameter("name", name).setParameter("cancel", cancelFlag).executeUpdate();
		return true;
	}

	@Override
	public boolean addChangeItemAccountingGroupMaster(ItemAccountingGroupMasterEntity entity) {
		return save(entity);
	}

	@Override
	public boolean addChangeAccountBsGroupMasterReplication(AccountBsGroupEntity entity) {
		return save(entity);
	}

	@Override
	public boolean addChangeAccountMasterReplication(AccountsMasterEntity entity) {
		return save(entity);
	}

	@Override
	public boolean addChangeAccountCostCenterReplication(CostCenterMasterEntity entity) {
		return save(entity);
	}

	@Override
	public boolean addChangeAccountLocationMasterReplication(AccountLocationMasterEntity entity) {
		return save(entity);
	}

	@Override
	public boolean addChangeOurGstnMaster(OurGstnNos entity) {
		return save(entity);
	}

	@Override
	public boolean addChangeAccountEntryGroupReplication(AccountEntryGroupEntity entity) {
		return save(entity);
	}

	@Override
	public boolean addChangeIndirectTaxNatureMaster(IndirectTaxNatureMasterEntity entity) {
		return save(entity);
	}

	@Override
	public boolean addChangeIndirectTaxTypeeMaster(IndirectTaxTypeMasterEntity entity) {
		return save(entity);
	}

	/**
	 * Uses the entity's own tenant and company codes, which may differ from the session's.
	 */
	@Override
	public boolean addChangeAccountEmployeeMster(EmployeeMasterEntity entity) {
		return replace("employee_master", entity.getTenantCode(), entity.getCompCode(), entity.getMasterCode(), entity.getName(),
				entity.isCancelFlag());
	}

	@Override
	public boolean addChangeAccountStateMaster(StateMaster entity) {
		return save(entity);
	}

	@Override
	public boolean addChangeItemTypeMaster(ItemTypeMasterEntity entity) {
		return replace("item_type_master", entity.getTenantCode(), entity.getCompCode(), entity.getMasterCode(), entity.getName(),
				entity.isCancelFlag());
	}

	@Override
	public boolean addChangeIncomeTaxSectionsMaster(IncomeTaxSectionsMasterEntity entity) {
		return save(entity);
	}

	@Override
	public boolean addChangeIncomeTaxConstitutionsMaster(IncomeTaxConstitutionsMasterEntity entity) {
		return save(entity);
	}

	@Override
	public boolean addChangeConstitutionwiseTaxSlabsMaster(ConstitutionwiseTaxSlabsMasterEntity entity) {
		return save(entity);
	}

	@Override
	public boolean addChangeAccountReferencePersonReplication(AccountsReferencePersonMasterEntity entity) {
		return save(entity);
	}

	@Override
	public boolean addChangeAccountGstnMaster(GstnNosOfAccount entity) {
		return save(entity);
	}

	@Override
	public boolean addChangeIndirectTaxAccountMaster(IndirectTaxAccounts entity) {
		return save(entity);
	}

	/**
	 * Null or blank gives 0; otherwise the trimmed text must parse as an int, e.g. " 42 " gives
	 * 42, while a Double 42.0 becomes "42.0" and throws NumberFormatException.
	 */
	private static int code(Map<String, Object> master, String key) {
		Object value = master.get(key);
		return value == null || value.toString().trim().isEmpty() ? 0 : Integer.parseInt(value.toString().trim());
	}

	/**
	 * Null gives ""; any other value gives its toString, untrimmed.
	 */
	private static String text(Map<String, Object> master, String key) {
		return master.get(key) == null ? "" : master.get(key).toString();
	}

	@Override
	public boolean addChangeFixedAssetGroupMasterReplication(Map<String, Object> master) {
		// Built from scratch on each call, so every field not set below keeps its default on the
		// saved record.
		FixedAssetsGroupMaster group = new FixedAssetsGroupMaster();
		group.setTenantCode(code(master, "tCode"));
		group.setCompCode(code(master, "cCode"));
		group.setMasterCode(code(master, "mCode"));
		// Only a Boolean TRUE counts as cancelled; the string "true" or the number 1 leave the
		// flag false.
		group.setCancelFlag(Boolean.TRUE.equals(master.get("cancel")));
		group.setName(text(master, "name"));
		group.setAccountCode(code(master, "accCode"));
		group.setDepreciationAccountCode(code(master, "depAccCode"));
		group.setPnlAccountCode(code(master, "pnlAccCode"));
		return save(group);
	}

	@Override
	public boolean addChangeFixedAssetMasterReplication(Map<String, Object> master) {
		FixedAssetsMaster asset = new FixedAssetsMaster();
		// The asset's key is a separate id object holding tenant, company and master code, unlike
		// the group, which takes them as plain fields.
		FixedAssetsMasterId id = new FixedAssetsMasterId();
		id.setTenantCode(code(master, "tCode"));
		id.setCompCode(code(master, "cCode"));
		id.setMasterCode(code(master, "mCode"));
		asset.setId(id);
		asset.setCancelFlag(Boolean.TRUE.equals(master.get("cancel")));
		asset.setName(text(master, "name"));
		// Codes and names are read independently, so a missing name yields "" even when its code
		// is set, and a missing code yields 0.
		asset.setGroupCode(code(master, "group"));
		asset.setGroupName(text(master, "groupName"));
		asset.setInventoryItemCode(code(master, "invItem"));
		asset.setInventoryItemName(text(master, "invItemName"));
		asset.setItemCategoryCode(code(master, "itemCat"));
		asset.setItemCategoryName(text(master, "itemCatName"));
		return save(asset);
	}
}
