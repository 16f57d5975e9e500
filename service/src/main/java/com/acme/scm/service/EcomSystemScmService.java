package com.acme.scm.service;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Scm items by the SKU codes an e-commerce system uses (the scm item number).
 */
@Service
public class EcomSystemScmService extends ScmServiceSupport {

	/** The scm item of the SKU: scmItemCode, name, itemCode, categoryCode, supplierCode, expectedPoRate; null (with a message) when unknown. */
	public Map<String, Object> getScmItemDetails(String skuCode, List<String> messages) {
		Map<String, Object> r = row("SELECT s.MasterCode scmItemCode, s.Name name, d.ItemCode itemCode, d.CategoryCode categoryCode,"
				+ " IFNULL((SELECT p.SupplierCode FROM scm_item_suppliers p WHERE p.TenantCode = s.TenantCode AND p.CompCode = s.CompCode AND p.ScmItemCode = s.MasterCode"
				+ " AND p.CancelFlag = 0 ORDER BY p.MasterCode LIMIT 1), 0) supplierCode, 0 expectedPoRate FROM scm_item_master s LEFT JOIN scm_item_master_details d"
				+ " ON d.TenantCode = s.TenantCode AND d.CompCode = s.CompCode AND d.ScmItemCode = s.MasterCode WHERE s.TenantCode = :t AND s.CompCode = :c AND s.No = :sku", "sku",
				skuCode);
		if (r == null)
			messages.add("SKU " + skuCode + " not found");
		else
			for (String k : new String[] { "scmItemCode", "itemCode", "categoryCode", "supplierCode" })
				r.put(k, num(r.get(k)));
		return r;
	}

	/** The value range of the item for the SKU: masterCode, fromValue, toValue, exactValue (the lowest live range of the item). */
	public Map<String, Object> getValueDetails(String skuCode, int itemCode) {
		Map<String, Object> r = row("SELECT MasterCode masterCode, FromValue fromValue, ToValue toValue, IFNULL(ExactValue, 0) exactValue FROM value_range_master"
				+ " WHERE TenantCode = :t AND CompCode = :c AND ItemCode = :i AND CancelFlag = 0 ORDER BY FromValue LIMIT 1", "i", itemCode);
		return r != null ? r : p("masterCode", 0, "fromValue", 0, "toValue", 0, "exactValue", 0);
	}

	/** skuCode and scmItemCode of every scm item. */
	public List<Map<String, Object>> getItemSkuCodes() {
		return rows("SELECT No skuCode, MasterCode scmItemCode FROM scm_item_master WHERE TenantCode = :t AND CompCode = :c");
	}
}
