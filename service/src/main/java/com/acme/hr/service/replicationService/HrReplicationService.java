/*
 * Declares the HR-side replication of masters: cancel or restore flags, deletes, and one
 * add/change method per master type.
 */
package com.acme.hr.service.replicationService;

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

/**
 * Copies the document engine's masters into the HR engine; each add/change inserts or replaces the record and returns true.
 * Table names are the names the master replication uses ("ItemMaster", "DesignationMaster", ...).
 */
public interface HrReplicationService {

	/**
	 * Sets CancelFlag to true only for OperationType.CANCEL and to false for any other operation,
	 * for that master code in the current tenant and company.
	 */
	void updateCancelRestoreStatus(String tableName, int masterCode, OperationType operation);

	/**
	 * Removes that master code's row for the current tenant and company; as in
	 * updateCancelRestoreStatus, an unknown table name throws IllegalArgumentException.
	 */
	void deleteHRReplication(String tableName, int masterCode);

	boolean addChangeHRItemMster(InventoryItemMasterEntity entity);

	boolean addChangeHRLocationMster(InventoryLocationMasterEntity entity);

	boolean addChangeHREmployeeMster(EmployeeMasterEntity entity);

	boolean addChangeHRCategoryMster(InventoryCategoryMasterEntity entity);

	/**
	 * Also stores the current tenant's application code with the attribute.
	 */
	boolean addChangeHRAttributeMster(InventoryAttributeEntity entity);

	/**
	 * This method and the next three save the entity through the HR repository's saveOrUpdate
	 * instead of a replace statement.
	 */
	boolean addChangeHRSalesmanCommGrpMaster(HrSalesmanCommissionGrpEntity entity);

	boolean addChangeHRSalesmanCommRatioMaster(HrSalesmanCommRatioEntity entity);

	boolean addChangeHRDesignationMaster(HrDesignationMasterEntity entity);

	boolean addChangeHRMasterRateFrom(HrRateApplicableFromEntity entity);
}
