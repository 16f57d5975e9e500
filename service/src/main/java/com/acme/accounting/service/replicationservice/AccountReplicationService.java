/*
 * Declares the calls that mirror master records into the accounting database: cancel or restore,
 * delete and a PAN update keyed by a replication table name and master code, and one add-or-change
 * call per master type. The keyed calls act on the row of the current session's tenant and
 * company, while the add-or-change calls write whatever tenant and company codes the entity or map
 * carries. A table name outside the implementation's fixed list makes the keyed calls throw before
 * any SQL runs.
 */
package com.acme.accounting.service.replicationservice;

import com.acme.accounting.core.persistence.GstnNosOfAccount;
import com.acme.accounting.core.persistence.IndirectTaxAccounts;
import com.acme.accounting.core.persistence.OurGstnNos;
import com.acme.accounting.core.persistence.StateMaster;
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

import java.util.Map;

/**
 * Copies the document engine's masters into the accounting engine; each add/change inserts or replaces the record and
 * returns true. Table names are the names the master replication uses ("AccountsMaster", "StateMaster", ...).
 */
public interface AccountReplicationService {

	/**
	 * Any operation other than OperationType.CANCEL, null included, sets the flag to false, so
	 * every non-cancel call restores.
	 */
	void updateCancelRestoreFlagStatus(String tableName, int masterCode, OperationType operation);

	/**
	 * Removes the row outright; a code with no matching row changes nothing and raises no error.
	 */
	void deleteAccountReplication(String tableName, int masterCode);

	/**
	 * Only account_master is touched, so this call takes no table name.
	 */
	void updatePanNo(int masterCode, String panNo);

	/**
	 * Each add-or-change returns true whenever it returns; a failed write shows as an exception,
	 * never as false.
	 */
	boolean addChangeItemAccountingGroupMaster(ItemAccountingGroupMasterEntity entity);

	boolean addChangeAccountBsGroupMasterReplication(AccountBsGroupEntity entity);

	boolean addChangeAccountMasterReplication(AccountsMasterEntity entity);

	boolean addChangeAccountCostCenterReplication(CostCenterMasterEntity entity);

	boolean addChangeAccountLocationMasterReplication(AccountLocationMasterEntity entity);

	boolean addChangeOurGstnMaster(OurGstnNos entity);

	boolean addChangeAccountEntryGroupReplication(AccountEntryGroupEntity entity);

	boolean addChangeIndirectTaxNatureMaster(IndirectTaxNatureMasterEntity entity);

	boolean addChangeIndirectTaxTypeeMaster(IndirectTaxTypeMasterEntity entity);

	/**
	 * The employee and item type calls write only tenant, company, master code, name and cancel
	 * flag through a SQL replace, not the whole entity.
	 */
	boolean addChangeAccountEmployeeMster(EmployeeMasterEntity entity);

	boolean addChangeAccountStateMaster(StateMaster entity);

	boolean addChangeItemTypeMaster(ItemTypeMasterEntity entity);

	boolean addChangeIncomeTaxSectionsMaster(IncomeTaxSectionsMasterEntity entity);

	boolean addChangeIncomeTaxConstitutionsMaster(IncomeTaxConstitutionsMasterEntity entity);

	boolean addChangeConstitutionwiseTaxSlabsMaster(ConstitutionwiseTaxSlabsMasterEntity entity);

	boolean addChangeAccountReferencePersonReplication(AccountsReferencePersonMasterEntity entity);

	boolean addChangeAccountGstnMaster(GstnNosOfAccount entity);

	boolean addChangeIndirectTaxAccountMaster(IndirectTaxAccounts entity);

	/** From the map of the fixed assets group mapper (cCode, tCode, mCode, cancel, name, accCode, depAccCode, ...). */
	boolean addChangeFixedAssetGroupMasterReplication(Map<String, Object> master);

	/** From the map of the fixed assets master mapper (cCode, tCode, mCode, cancel, name, group, invItem, itemCat, ...). */
	boolean addChangeFixedAssetMasterReplication(Map<String, Object> master);
}
