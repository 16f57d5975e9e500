package com.acme.crm.service.replicationservice;

import com.acme.common.core.customenum.OperationType;
import com.acme.commons.core.crmmasters.CustomerMasterEntity;
import com.acme.commons.core.crmmasters.GiftCurrencyMasterEntity;
import com.acme.commons.core.inventorymasters.InventoryLocationMasterEntity;

/**
 * Copies the document engine's masters into the CRM engine; each add/change inserts or replaces the record and returns true.
 * Table names are the names the master replication uses ("LocationMaster", "Customer", "GiftCurrency").
 */
public interface CRMReplicationService {

	void updateCancelRestoreCRMStatus(String tableName, int masterCode, OperationType operation);

	void deleteCRMReplication(String tableName, int masterCode);

	void updatePanNo(int masterCode, String panNo);

	boolean addChangeCRMLocationMaster(InventoryLocationMasterEntity entity);

	boolean addChangeCRMCustomerMaster(CustomerMasterEntity entity);

	boolean addChangeCRMOurGiftVoucher(GiftCurrencyMasterEntity entity);
}
