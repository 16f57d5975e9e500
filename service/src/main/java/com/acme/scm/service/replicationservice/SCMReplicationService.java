/*
 * Copies master records from other modules into this engine's tables and keeps them in step with
 * cancel, restore and delete. Most add-or-change methods hand the entity to a shared upsert, which
 * matches the bean's properties to the target table's real columns and issues one insert-or-update
 * statement. The rest save through the repository; bank accounts and nominees delete their old row
 * first. Cancel, restore and delete find the table and key column through a small override map and
 * act within the tenant and company.
 */
package com.acme.scm.service.replicationservice;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.scm.CustomerBankAccountInfoEntity;
import com.acme.common.core.scm.CustomerNomineeEntity;
import com.acme.common.core.scm.EmployeeMasterEntity;
import com.acme.common.core.scm.ScmGoldDepositeSlabMaster;
import com.acme.common.core.scm.ScmSubCategoryMasterEntity;
import com.acme.common.core.scm.ScmWebImportSettingsEntity;
import com.acme.commons.core.accountmasters.AccountsMasterEntity;
import com.acme.commons.core.crmmasters.CustomerMasterEntity;
import com.acme.commons.core.crmmasters.SavingSchemeMasterEntity;
import com.acme.commons.core.inventorymasters.InventoryAttributeEntity;
import com.acme.commons.core.inventorymasters.InventoryAttributePickListEntity;
import com.acme.commons.core.inventorymasters.InventoryBatchDescrMasterEntity;
import com.acme.commons.core.inventorymasters.InventoryCategoryMasterEntity;
import com.acme.commons.core.inventorymasters.InventoryItemClassificGroupEntity;
import com.acme.commons.core.inventorymasters.InventoryItemMasterEntity;
import com.acme.commons.core.inventorymasters.InventoryLabourChargesTypeEntity;
import com.acme.commons.core.inventorymasters.InventoryLabourTypeApplicableToCategoryEntity;
import com.acme.commons.core.inventorymasters.InventoryLocationMasterEntity;
import com.acme.commons.core.inventorymasters.InventoryManufacturerMasterEntity;
import com.acme.commons.core.inventorymasters.InventoryPurityMasterEntity;
import com.acme.commons.core.inventorymasters.InventoryWeightRangeEntity;
import com.acme.commons.core.inventorymasters.ItemAdditionalInfoMasterEntity;
import com.acme.commons.core.inventorymasters.SchemeBenefitValueEntity;
import com.acme.commons.core.inventorymasters.ValueRangeMasterModel;
import com.acme.scm.service.ScmServiceSupport;
import com.acme.scm.service.ScmWrite;

import java.beans.PropertyDescriptor;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.stereotype.Service;

/**
 * Replication of masters into the scm engine's tables. A master record is written into its table
 * (inserted, or updated on its key) column by column for the properties the table has.
 */
@Service
@ScmWrite
public class SCMReplicationService extends ScmServiceSupport {

	/** Tables whose name or key differs from the master's entity name (snake case) and MasterCode. */
	private static final Map<String, String[]> TABLES = new HashMap<>();
	static {
		// Overrides the default for entities whose table or key column differs. For example,
		// cancelling CustomerNominee code 5 updates customer_nominee where NomineeCode = 5.
		TABLES.put("ScmItemMasterDetail", new String[] { "scm_item_master_details", "ScmItemCode" });
		TABLES.put("GoldDepositeInterestSlabs", new String[] { "gold_deposite_slab_master", "MasterCode" });
		TABLES.put("CustomerNominee", new String[] { "customer_nominee", "NomineeCode" });
		TABLES.put("CustomerBankAccountInfo", new String[] { "customer_bank_account_info", "BankDetailsCode" });
		TABLES.put("LabourTypeApplicableToCategory", new String[] { "labourtype_applicable_tocategory", "MasterCode" });
	}

	/**
	 * An entity not in the map gets the table name the inherited table helper derives, keyed on
	 * MasterCode; this lookup never adds to the shared map.
	 */
	private static String[] tableOf(String entity) {
		return TABLES.getOrDefault(entity, new String[] { table(entity), "MasterCode" });
	}

	/** Writes the record's simple properties into the table's columns of the same name; false when the table has none of them. */
	private boolean upsert(String table, Object record) {
		// Column names come from the current database's live schema and are lowercased, so
		// matching ignores case. A table that does not exist yields no columns, so nothing is
		// written and the result is false.
		List<String> columns = new ArrayList<>();
		for (Map<String, Object> c : rows("SELECT COLUMN_NAME n FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = :tb", "tb", table))
			columns.add(c.get("n").toString().toLowerCase(Locale.ROOT));
		BeanWrapperImpl bean = new BeanWrapperImpl(record);
		StringJoiner names = new StringJoiner(", "), values = new StringJoiner(", "), updates = new StringJoiner(", ");
		Map<String, Object> params = new HashMap<>();
		// Writes only readable properties whose lowercased name equals a column and whose type is
		// primitive, Number, String, Boolean or LocalDate. This drops the class property and any
		// nested objects or collections; masterCode, for instance, matches MasterCode.
		for (PropertyDescriptor pd : bean.getPropertyDescriptors()) {
			Class<?> type = pd.getPropertyType();
			if (pd.getReadMethod() == null || !columns.contains(pd.getName().toLowerCase(Locale.ROOT))
					|| !(type.isPrimitive() || Number.class.isAssignableFrom(type) || type == String.class || type == Boolean.class || type == LocalDate.class))
				continue;
			Object v = bean.getPropertyValue(pd.getName());
			// The property name serves as both column and parameter name; MySQL column names
			// ignore case, so `masterCode` reaches MasterCode.
			names.add("`" + pd.getName() + "`");
			values.add(":" + pd.getName());
			// VALUES(col) is the value the insert tried to write, so a row with the same primary
			// or unique key is overwritten instead of failing.
			updates.add("`" + pd.getName() + "` = VALUES(`" + pd.getName() + "`)");
			// LocalDate is bound as java.sql.Date; other values, nulls included, are bound as
			// read.
			params.put(pd.getName(), v instanceof LocalDate ? java.sql.Date.valueOf((LocalDate) v) : v);
		}
		if (params.isEmpty())
			return false;
		repo.executeSql("INSERT INTO `" + table + "` (" + names + ") VALUES (" + values + ") ON DUPLICATE KEY UPDATE " + updates, params);
		return true;
	}

	public void updateCancelRestoreSCMStatus(String entity, int masterCode, OperationType operation) {
		String[] t = tableOf(entity);
		// Sets CancelFlag to what the inherited cancel helper gives for the operation, on the row
		// whose key column equals the master code.
		exec("UPDATE `" + t[0] + "` SET CancelFlag = :f WHERE " + t[1] + " = :m AND TenantCode = :t AND CompCode = :c", "f", cancel(operation), "m", masterCode);
	}

	public void deleteSCMReplication(String entity, int masterCode) {
		String[] t = tableOf(entity);
		// Deletes the replicated row outright rather than flagging it, using the same table and
		// key lookup as cancel and restore.
		exec("DELETE FROM `" + t[0] + "` WHERE " + t[1] + " = :m AND TenantCode = :t AND CompCode = :c", "m", masterCode);
	}

	public void updatePanNo(int customerCode, String panNo) {
		// Changes only the customer's PAN column, so other replicated fields keep their values.
		exec("UPDATE customer SET PanNo = :p WHERE MasterCode = :m AND TenantCode = :t AND CompCode = :c", "p", panNo, "m", customerCode);
	}

	/**
	 * Each method from here to the scheme benefit value names its table directly and returns
	 * upsert's result: true only when a statement was run.
	 */
	public boolean addChangeSCMClassificationgroupMster(InventoryItemClassificGroupEntity e) {
		return upsert("item_classification_group", e);
	}

	public boolean addChangeSCMItemMster(InventoryItemMasterEntity e) {
		return upsert("item_master", e);
	}

	public boolean addChangeItemAdditionalInfoMaster(ItemAdditionalInfoMasterEntity e) {
		return upsert("item_additional_info", e);
	}

	public boolean addChangeSCMSubcontractorMaster(AccountsMasterEntity e) {
		return upsert("subcontractor_master", e);
	}

	public boolean addChangeSCMLocationMster(InventoryLocationMasterEntity e) {
		return upsert("location_master", e);
	}

	public boolean addChangeSCMCustomerMaster(CustomerMasterEntity e) {
		return upsert("customer", e);
	}

	public boolean addChangeSCMManufacturerMster(InventoryManufacturerMasterEntity e) {
		return upsert("manufacturer_master", e);
	}

	public boolean addChangeSCMCategoryMster(InventoryCategoryMasterEntity e) {
		return upsert("category_master", e);
	}

	public boolean addChangeSCMAttributeMster(InventoryAttributeEntity e) {
		return upsert("attribute_master", e);
	}

	public boolean addChangeSCMAttributePickListMster(InventoryAttributePickListEntity e) {
		return upsert("attribute_picklist_values", e);
	}

	public boolean addChangeSCMWeightrangeMster(InventoryWeightRangeEntity e) {
		return upsert("weight_range", e);
	}

	public boolean addChangeValueRangeMaster(ValueRangeMasterModel e) {
		return upsert("value_range_master", e);
	}

	public boolean addChangeSCMDiamondBatchName(InventoryBatchDescrMasterEntity e) {
		return upsert("diamond_batch_name", e);
	}

	public boolean addChangeSCMPurityMster(InventoryPurityMasterEntity e) {
		return upsert("purity_master", e);
	}

	public boolean addChangeLabourChargesTypeMaster(InventoryLabourChargesTypeEntity e) {
		return upsert("labour_charges_type", e);
	}

	public boolean addChangeScmLabourTypeApplicableToCatMaster(InventoryLabourTypeApplicableToCategoryEntity e) {
		return upsert("labourtype_applicable_tocategory", e);
	}

	public boolean addChangeSCMSavingScheme(SavingSchemeMasterEntity e) {
		return upsert("saving_scheme", e);
	}

	public boolean addChangeSchemeBenefitValue(SchemeBenefitValueEntity e) {
		return upsert("scheme_benefit_value", e);
	}

	public void addChangePoMasterLocation(Map<String, Object> location) {
		// Each map key becomes both a column and a named parameter, so the map must hold only real
		// columns of po_location_master. A row with the same key is updated from it.
		List<String> names = new ArrayList<>(location.keySet());
		repo.executeSql("INSERT INTO po_location_master (" + String.join(", ", names) + ") VALUES (:" + String.join(", :", names) + ") ON DUPLICATE KEY UPDATE "
				+ String.join(", ", names.stream().map(n -> n + " = VALUES(" + n + ")").toArray(String[]::new)), location);
	}

	public void addChangeWebImportSettings(ScmWebImportSettingsEntity e) {
		// Copies the own code of the row already holding this scheme code in the tenant and
		// company onto the entity before saving; with no match, the entity's own code is left as
		// it was.
		Object own = one("SELECT OwnCode FROM scm_web_import_settings WHERE SchemeCode = :s AND TenantCode = :t AND CompCode = :c", "s", e.getSchemeCode());
		if (own != null)
			e.setOwnCode(num(own));
		repo.saveOrUpdate(e);
	}

	public boolean addChangesSCMGoldDepositeSlabMaster(ScmGoldDepositeSlabMaster e) {
		// This method and the next two save through the repository and always return true.
		repo.saveOrUpdate(e);
		return true;
	}

	public boolean addChangesSCMSubCategoryMaster(ScmSubCategoryMasterEntity e) {
		repo.saveOrUpdate(e);
		return true;
	}

	public boolean addChangeSCMEmployeeMster(EmployeeMasterEntity e) {
		repo.saveOrUpdate(e);
		return true;
	}

	/** A customer's bank account, replacing the one of the same bank details code. */
	public boolean addChangeCustomerBankInfo(CustomerBankAccountInfoEntity e) {
		// The delete runs before the save, so an earlier row with this bank details code cannot
		// remain beside the new one.
		exec("DELETE FROM customer_bank_account_info WHERE BankDetailsCode = :b AND TenantCode = :t AND CompCode = :c", "b", e.getBankDetailsCode());
		repo.save(e);
		return true;
	}

	/** A customer's nominee, replacing the one of the same nominee code. */
	public boolean addChangeCustomerNomineeInfo(CustomerNomineeEntity e) {
		// Uses the same delete-then-save order as bank accounts, keyed on the nominee code.
		exec("DELETE FROM customer_nominee WHERE NomineeCode = :n AND TenantCode = :t AND CompCode = :c", "n", e.getNomineeCode());
		repo.save(e);
		return true;
	}
}
