/*
 * Gives subclasses the inventory repository and helpers that run native SQL, with named parameters
 * passed as alternating name and value arguments. bind adds the company or tenant code from the
 * tenant identity whenever the SQL names :c or :t, so callers pass only their own parameters.
 * rows, one and exec all go through bind, while dec, lng and num turn row values into numbers,
 * treating null as zero.
 */
package com.acme.inventory.service;

import com.acme.commons.core.inventorymasters.*;
import com.acme.inventory.data.repository.InventoryDataRepository;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Base of the inventory engine's services: the engine's repository and short forms for native SQL
 * (:c and :t bind the current company and tenant) and for reading row values.
 */
public abstract class InventoryServiceSupport extends BaseTransactionServiceForInventory {

	/** Inventory master entities by the master names the other engines use. */
	protected static final Map<String, Class<?>> MASTERS = new HashMap<>();
	static {
		Object[] m = { "LocationMaster", InventoryLocationMasterEntity.class, "ItemTypeMaster", ItemTypeMasterEntity.class, "ItemClassificationGroup",
				InventoryItemClassificGroupEntity.class, "ManufacturerMaster", InventoryManufacturerMasterEntity.class, "DiamondBatchName",
				InventoryBatchDescrMasterEntity.class, "ItemMaster", InventoryItemMasterEntity.class, "CategoryMaster", InventoryCategoryMasterEntity.class,
				"WeightRange", InventoryWeightRangeEntity.class, "MetalRateSlabMaster", MakingRateSlabEntity.class, "AttributeMaster", InventoryAttributeEntity.class,
				"AttributePicklistValues", InventoryAttributePickListEntity.class, "SubCategoryMaster", InventorySubCategoryMasterEntity.class, "PurityMaster",
				InventoryPurityMasterEntity.class, "LabourChargesType", InventoryLabourChargesTypeEntity.class, "PurityAndWeightRangewiseLabourRates",
				PurityAndWtRangewiseLabourRatesEntity.class, "ValueRangeMaster", ValueRangeMasterModel.class, "LabourTypeApplicableToCategory",
				InventoryLabourTypeApplicableToCategoryEntity.class, "BranchwiseLabourCharges", BranchWiseLabourChargesEntity.class };
		// The array alternates names and classes, so its length must be even; each pair goes into
		// the map.
		for (int i = 0; i < m.length; i += 2)
			MASTERS.put((String) m[i], (Class<?>) m[i + 1]);
	}

	@Autowired
	protected InventoryDataRepository repo;

	/** The entity of a master name, or of the simple class name at the end of a qualified one. */
	protected static String master(String name) {
		// Only the text after the last dot is looked up, so a.b.ItemMaster and ItemMaster find the
		// same entity; a name without a dot is used whole, since lastIndexOf gives -1.
		Class<?> c = MASTERS.get(name.substring(name.lastIndexOf('.') + 1));
		if (c == null)
			throw new IllegalArgumentException("No inventory master " + name);
		// Returns the simple class name, for example InventoryItemMasterEntity for ItemMaster.
		return c.getSimpleName();
	}

	protected Map<String, Object> p(Object... kv) {
		Map<String, Object> m = new HashMap<>();
		// Keys sit at even positions with their values after them. An odd count throws
		// ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	private Map<String, Object> bind(String sql, Object... kv) {
		Map<String, Object> m = p(kv);
		// The \b stops :c from matching inside a longer name such as :cat, and (?s) lets the match
		// span line breaks. The company set here replaces any c the caller passed.
		if (sql.matches("(?s).*:c\\b.*"))
			m.put("c", comp());
		if (sql.matches("(?s).*:t\\b.*"))
			m.put("t", repo.getTenantIdentity().getTenantCode());
		return m;
	}

	protected List<Map<String, Object>> rows(String sql, Object... kv) {
		return repo.getMapList(sql, bind(sql, kv));
	}

	protected Object one(String sql, Object... kv) {
		List<Map<String, Object>> r = rows(sql, kv);
		// Returns the first column of the first row, or null when there are no rows. The row map's
		// iteration order decides which column is first, so callers select one column.
		return r.isEmpty() ? null : r.get(0).values().iterator().next();
	}

	protected int exec(String sql, Object... kv) {
		return repo.executeSql(sql, bind(sql, kv));
	}

	protected int comp() {
		return repo.getTenantIdentity().getCompCode();
	}

	protected static BigDecimal dec(Object o) {
		// Values that are not BigDecimal go through their string form; for example, Double 0.1
		// becomes 0.1 rather than its binary expansion.
		return o == null ? BigDecimal.ZERO : o instanceof BigDecimal ? (BigDecimal) o : new BigDecimal(o.toString());
	}

	protected static long lng(Object o) {
		return o == null ? 0 : ((Number) o).longValue();
	}

	protected static int num(Object o) {
		// Booleans count as 1 or 0. Other values must be Numbers and are narrowed with intValue,
		// so a long beyond int range wraps.
		return o == null ? 0 : o instanceof Boolean ? ((Boolean) o ? 1 : 0) : ((Number) o).intValue();
	}
}
