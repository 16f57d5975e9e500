/*
 * Reads scm items two ways. The first gathers season-wise reorder rows under their scm item, in
 * name order. The second loads one item's definition, then its attribute set together with any
 * values an order item holds for it. Integer filters given as 0 mean any.
 */
package com.acme.scm.service;

import com.acme.scm.service.model.ScmItemAttributeDefinitionViewModel;
import com.acme.scm.service.model.ScmItemMasterViewModel;
import com.acme.scm.service.model.ScmItemsSeasonwiseStockViewModel;
import com.acme.scm.service.model.SeasonwiseStockViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Scm items with their season-wise reorder levels (table scm_item_reorder_level) and their definition
 * (category, purity, weight and value range, attribute values).
 */
@Service
public class ScmItemCrudService extends ScmServiceSupport {

	/**
	 * The scm items of the location and item (0: any) with their reorder level, minimum stock and average
	 * weight per season (0: all seasons; of one scm item when given); rows with a zero reorder level only
	 * when takeZeroReorderLevel is 1.
	 */
	public List<ScmItemsSeasonwiseStockViewModel> getListOfSeasonwiseStockByItem(int locationCode, int itemCode, int scmItemCode, int seasonCode, int takeZeroReorderLevel,
			boolean onlyWithStock) {
		// LinkedHashMap keeps items in first-seen order, which follows ORDER BY s.Name. If two
		// items share a name, their rows may interleave by season, but they still land under the
		// right key.
		Map<Integer, ScmItemsSeasonwiseStockViewModel> items = new LinkedHashMap<>();
		// With :i not 0, only scm items whose details include that item pass. :z equal to 1 keeps
		// zero reorder levels, and any other value drops them, so takeZeroReorderLevel 0 excludes
		// a row with ReorderLevel 0. onlyWithStock further requires a positive average weight
		// stock.
		for (Map<String, Object> r : rows("SELECT r.ScmItemCode sc, s.Name sn, r.SeasonCode se, r.ReorderLevel rl, r.MinimumStock ms, r.AvgWeightStock aw FROM scm_item_reorder_level r"
				+ " JOIN scm_item_master s ON s.TenantCode = r.TenantCode AND s.CompCode = r.CompCode AND s.MasterCode = r.ScmItemCode"
				+ " WHERE r.TenantCode = :t AND r.CompCode = :c AND (:l = 0 OR r.LocationCode = :l) AND (:i = 0 OR EXISTS (SELECT 1 FROM scm_item_master_details d"
				+ " WHERE d.TenantCode = s.TenantCode AND d.CompCode = s.CompCode AND d.ScmItemCode = s.MasterCode AND d.ItemCode = :i)) AND (:s = 0 OR r.ScmItemCode = :s)"
				+ " AND (:se = 0 OR r.SeasonCode = :se) AND (:z = 1 OR r.ReorderLevel <> 0)" + (onlyWithStock ? " AND r.AvgWeightStock > 0" : "") + " ORDER BY s.Name, r.SeasonCode",
				"l", locationCode, "i", itemCode, "s", scmItemCode, "se", seasonCode, "z", takeZeroReorderLevel)) {
			// Keyed by scm item code, so item 7 with seasons 1 and 2 gives one model with two
			// season entries. With locationCode 0, rows of different locations for the same season
			// become separate entries.
			ScmItemsSeasonwiseStockViewModel item = items.computeIfAbsent(num(r.get("sc")), k -> new ScmItemsSeasonwiseStockViewModel());
			item.setScmItemCode(num(r.get("sc")));
			item.setScmItemName(str(r.get("sn")));
			SeasonwiseStockViewModel season = new SeasonwiseStockViewModel();
			season.setSeasonCode(num(r.get("se")));
			season.setReorderLevel(dec(r.get("rl")));
			season.setMinimumStock(dec(r.get("ms")));
			season.setAvgWeightStock(dec(r.get("aw")));
			item.getSeasonwiseStockList().add(season);
		}
		// Copies the grouped models out in the map's insertion order.
		return new ArrayList<>(items.values());
	}

	/** The scm item with its category name, purity, weight and value range and the values of its attributes (of an order item when given). */
	public ScmItemMasterViewModel getScmItemByScmItemCode(int scmItemCode, long orderItemOwnCode) {
		ScmItemMasterViewModel vm = new ScmItemMasterViewModel();
		// The details join can yield one row per detail line. LIMIT 1 keeps a single row, so the
		// category comes from whichever detail row the database returns first.
		Map<String, Object> r = row("SELECT s.Name n, cm.Name cat, s.Purity pu, s.FromWt fw, s.ToWt tw, s.FromValue fv, s.ToValue tv FROM scm_item_master s"
				+ " LEFT JOIN scm_item_master_details d ON d.TenantCode = s.TenantCode AND d.CompCode = s.CompCode AND d.ScmItemCode = s.MasterCode"
				+ " LEFT JOIN category_master cm ON cm.TenantCode = d.TenantCode AND cm.CompCode = d.CompCode AND cm.MasterCode = d.CategoryCode"
				+ " WHERE s.TenantCode = :t AND s.CompCode = :c AND s.MasterCode = :s LIMIT 1", "s", scmItemCode);
		// The code is set before the null check, so an unknown item still returns a model carrying
		// the requested code, with its other fields unset and no attributes.
		vm.setScmItemCode(scmItemCode);
		if (r == null)
			return vm;
		vm.setScmItemName(str(r.get("n")));
		vm.setCategory(str(r.get("cat")));
		vm.setPurity(dec(r.get("pu")));
		vm.setFromWt(dec(r.get("fw")));
		vm.setToWt(dec(r.get("tw")));
		vm.setFromVal(dec(r.get("fv")));
		vm.setToVal(dec(r.get("tv")));
		// Every non-cancelled attribute of the item's attribute set is listed. The LEFT JOIN gives
		// a null value where the order item holds none for that attribute.
		for (Map<String, Object> a : rows("SELECT a.MasterCode ac, a.Name an, v.AttributeValue av FROM scm_item_master s JOIN scm_item_attributes a ON a.TenantCode = s.TenantCode"
				+ " AND a.CompCode = s.CompCode AND a.SetCode = s.AttributeSetCode AND a.CancelFlag = 0 LEFT JOIN order_item_sub v ON v.OrderItemOwnCode = :oi AND v.AttributeCode = a.MasterCode"
				+ " WHERE s.TenantCode = :t AND s.CompCode = :c AND s.MasterCode = :s ORDER BY a.MasterCode", "s", scmItemCode, "oi", orderItemOwnCode)) {
			ScmItemAttributeDefinitionViewModel att = new ScmItemAttributeDefinitionViewModel();
			att.setAttributeCode(num(a.get("ac")));
			att.setAttributeName(str(a.get("an")));
			att.setAttributeValue(str(a.get("av")));
			vm.getScmItemAttributeDefViewModelList().add(att);
		}
		return vm;
	}
}
