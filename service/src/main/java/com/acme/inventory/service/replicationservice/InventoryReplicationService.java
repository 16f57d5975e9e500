/*
 * Applies master changes that reach the inventory engine. Entity masters go straight to
 * saveOrUpdate, while map-based masters and the supplier and employee masters go through upsert,
 * which turns a map into one insert-or-update statement keyed on company, tenant and master code.
 * Cancel, restore and delete use an entity query when the master name is in MASTERS and otherwise
 * derive a table name from it. The class-level @Transactional runs each public call in one
 * inventory transaction that rolls back on any exception.
 */
package com.acme.inventory.service.replicationservice;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.scm.EmployeeMasterEntity;
import com.acme.commons.core.accountmasters.AccountsMasterEntity;
import com.acme.commons.core.inventorymasters.*;
import com.acme.inventory.service.InventoryServiceSupport;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;

import java.util.Map;
import java.util.Locale;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Keeps the inventory engine's copies of the masters kept by the document engine: entity masters are
 * saved as they come, masters that arrive as maps (cCode, tCode, mCode, cancel and fields) are upserted
 * into their tables, and cancel, restore and delete follow the master name.
 */
@Service
@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
public class InventoryReplicationService extends InventoryServiceSupport {

	@Autowired
	private InventoryMasterService inventoryMasterService;

	/**
	 * Returns true whenever saveOrUpdate returns; a failure surfaces as an exception that rolls
	 * back the calling method's transaction.
	 */
	private boolean save(Object master) {
		repo.saveOrUpdate(master);
		return true;
	}

	/** Inserts or updates a row keyed by company, tenant and master code; the other map keys are its columns. */
	private boolean upsert(String table, Map<String, Object> m) {
		// The four key entries go first under their column names, so they lead the column list;
		// every other key follows in the map's iteration order with its non-word characters
		// removed, so "Sub-Name" becomes SubName.
		Map<String, Object> cols = new java.util.LinkedHashMap<>();
		cols.put("CompCode", m.get("cCode"));
		cols.put("TenantCode", m.get("tCode"));
		cols.put("MasterCode", m.get("mCode"));
		cols.put("CancelFlag", m.get("cancel"));
		m.forEach((k, v) -> {
			// matches needs the whole key to match, so only these four exact names are skipped and
			// a key such as cancelled becomes a column. A key that strips to an existing column
			// name, such as CompCode, replaces that column's value.
			if (!k.matches("cCode|tCode|mCode|cancel"))
				cols.put(k.replaceAll("\\W", ""), v);
		});
		// Each column is bound to a parameter of its own name, and on a duplicate key every
		// column, keys included, takes the inserted value. For cCode 1, tCode 2, mCode 7, cancel
		// false and Name X, the statement inserts CompCode, TenantCode, MasterCode, CancelFlag and
		// Name and updates all five. The parameters are passed as flat name and value pairs.
		exec("INSERT INTO " + table + " (" + String.join(", ", cols.keySet()) + ") VALUES ("
				+ cols.keySet().stream().map(k -> ":" + k).collect(Collectors.joining(", ")) + ") ON DUPLICATE KEY UPDATE "
				+ cols.keySet().stream().map(k -> k + " = VALUES(" + k + ")").collect(Collectors.joining(", ")), cols.entrySet().stream()
						.flatMap(e -> java.util.stream.Stream.of(e.getKey(), e.getValue())).toArray());
		// Returns true whenever exec returns, whether the row was inserted or updated.
		return true;
	}

	public boolean addChangeInventoryLocationMster(InventoryLocationMasterEntity e) {
		return save(e);
	}

	public boolean addChangeItemTypeMaster(ItemTypeMasterEntity e) {
		return save(e);
	}

	public boolean addChangeInventoryClassificationgroupMster(InventoryItemClassificGroupEntity e) {
		return save(e);
	}

	public boolean addChangeInventoryManufacturerMster(InventoryManufacturerMasterEntity e) {
		return save(e);
	}

	public boolean addChangeInventoryDiamondBatchName(InventoryBatchDescrMasterEntity e) {
		return save(e);
	}

	public boolean addChangeInventoryItemMster(InventoryItemMasterEntity e) {
		return save(e);
	}

	public boolean addChangeInventoryCategoryMster(InventoryCategoryMasterEntity e) {
		return save(e);
	}

	public boolean addChangeInventoryWeightrangeMster(InventoryWeightRangeEntity e) {
		return save(e);
	}

	public boolean addChangeMakingRateSlabMaster(MakingRateSlabEntity e) {
		return save(e);
	}

	public boolean addChangeInventoryAttributeMster(InventoryAttributeEntity e) {
		return save(e);
	}

	public boolean addChangeInventoryAttributePickListMster(InventoryAttributePickListEntity e) {
		return save(e);
	}

	public boolean addChangeInventorySubCategoryMster(InventorySubCategoryMasterEntity e) {
		// The category's sub-category count is recomputed right after the save in the same
		// transaction, so a new, cancelled or restored sub-category shows in the count at once.
		save(e);
		updatesubCategoryCount(e.getCategoryCode());
		return true;
	}

	public boolean addChangeInventoryPurityMster(InventoryPurityMasterEntity e) {
		return save(e);
	}

	public boolean addChangeInventoryLabourChargesTypeMaster(InventoryLabourChargesTypeEntity e) {
		return save(e);
	}

	public boolean addChangeBranchwiseLabourChargesTypeMaster(BranchWiseLabourChargesEntity e) {
		return save(e);
	}

	public boolean addChangeInventoryLabourTypeApplicableToCatMaster(InventoryLabourTypeApplicableToCategoryEntity e) {
		return save(e);
	}

	public boolean addChangePurityAndWtRangewiseMster(PurityAndWtRangewiseLabourRatesEntity e) {
		return save(e);
	}

	public boolean addValueRangeMaster(ValueRangeMasterModel e) {
		return save(e);
	}

	public boolean addChangeSetItemMaster(Map<String, Object> m) {
		return upsert("set_item_master", m);
	}

	/** stock_group keeps the description under Name. */
	public boolean addChangeStockGroupMaster(Map<String, Object> m) {
		// Renames description to Name on the caller's own map; without a description, Name is
		// written as null.
		m.put("Name", m.remove("description"));
		return upsert("stock_group", m);
	}

	public boolean addChangeInventorySalesCommissionTypeMaster(Map<String, Object> m) {
		return upsert("sales_commission_type_master", m);
	}

	public boolean addChangePoMasterLocation(Map<String, Object> m) {
		return upsert("po_location_master", m);
	}

	public boolean addChangeInventorySupplierMaster(AccountsMasterEntity e) {
		// Builds the map that upsert expects from the entity; besides the keys, only the name and
		// entry code are copied.
		return upsert("supplier_master", p("cCode", e.getCompCode(), "tCode", e.getTenantCode(), "mCode", e.getMasterCode(), "cancel", e.isCancelFlag(),
				"Name", e.getName(), "EntryCode", e.getEntryCode()));
	}

	public boolean addChangeInventoryEmployeeMster(EmployeeMasterEntity e) {
		return upsert("employee_master", p("cCode", e.getCompCode(), "tCode", e.getTenantCode(), "mCode", e.getMasterCode(), "cancel", e.isCancelFlag(),
				"Name", e.getName(), "BranchCode", e.getBranchCode()));
	}

	private String table(String masterName) {
		// Puts an underscore between a lower-case and an upper-case letter, then lower-cases, so
		// salesCommissionTypeMaster becomes sales_commission_type_master; underscores are word
		// characters and survive the next strip.
		String t = masterName.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
		return t.replaceAll("\\W", "");
	}

	/** Cancels or restores a master row, the master named as the document engine names it. */
	public void updateCancelRestoreStatus(String masterName, int masterCode, OperationType operation) {
		String sql = " SET CancelFlag = :f WHERE CompCode = :c AND MasterCode = :m";
		// CANCEL sets the flag true and any other operation sets it false. Names in MASTERS are
		// updated through an entity query on the class that master() gives, and all other names
		// through SQL on the derived table.
		if (MASTERS.containsKey(masterName))
			repo.createQuery("UPDATE " + master(masterName) + " SET cancelFlag = :f WHERE compCode = :c AND masterCode = :m")
					.setParameter("f", operation == OperationType.CANCEL).setParameter("c", comp()).setParameter("m", masterCode).executeUpdate();
		else
			exec("UPDATE " + table(masterName) + sql, "f", operation == OperationType.CANCEL, "m", masterCode);
	}

	public void deleteInventoryReplication(String masterName, int masterCode) {
		// Same split as the cancel update: an entity delete for names in MASTERS and an SQL delete
		// on the derived table otherwise, limited to this master code and the company parameter.
		if (MASTERS.containsKey(masterName))
			repo.createQuery("DELETE FROM " + master(masterName) + " WHERE compCode = :c AND masterCode = :m").setParameter("c", comp())
					.setParameter("m", masterCode).executeUpdate();
		else
			exec("DELETE FROM " + table(masterName) + " WHERE CompCode = :c AND MasterCode = :m", "m", masterCode);
	}

	public int getCategoryCodeOfGivenSubCategory(int subCategoryCode) {
		return num(one("SELECT CategoryCode FROM sub_category_master WHERE CompCode = :c AND MasterCode = :m", "m", subCategoryCode));
	}

	/** Stores on the category how many active sub-categories it has. */
	public void updatesubCategoryCount(int categoryCode) {
		// A full recount of the sub-categories with Cancelflag 0, so repeated calls give the same
		// result: three sub-categories with one cancelled store 2.
		exec("UPDATE category_master SET SubCategoryCount = (SELECT COUNT(*) FROM sub_category_master WHERE CompCode = :c AND CategoryCode = :g AND Cancelflag = 0)"
				+ " WHERE CompCode = :c AND MasterCode = :g", "g", categoryCode);
	}

	/** Transfers take the branch of their in-location as the branch the stock is in transit to. */
	public void updateIntransitBranchCode() {
		// Runs one UPDATE per location in the map, all in this call's transaction; transfer lines
		// whose opposite location is not in the map keep their OutBranchCode. The transfer type is
		// matched by its enum ordinal.
		inventoryMasterService.getLocationBranchMap().forEach((loc, branch) -> exec("UPDATE inventory_movement SET OutBranchCode = :b WHERE CompCode = :c"
				+ " AND TransactionType = " + TransactionType.TRANSFER.ordinal() + " AND OppositeLocationCode = :l", "b", branch, "l", loc));
	}
}
