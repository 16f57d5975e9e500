package com.acme.inventory.service;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Adds to report line rows (with itemCode and netWt) the weight range of the item their net weight falls in.
 */
@Service
public class WeightRangeService extends InventoryServiceSupport {

	public List<Map<String, Object>> addWeightRangeInUDRLineItemResult(List<Map<String, Object>> lines, List<Map<String, Object>> columns) {
		List<Map<String, Object>> ranges = rows("SELECT ItemCode AS itemCode, Wtfrom AS f, Wtto AS t, MasterCode AS code FROM weight_range WHERE CompCode = :c AND CancelFlag = 0");
		for (Map<String, Object> line : lines) {
			BigDecimal wt = dec(line.get("netWt"));
			line.put("weightRange", ranges.stream().filter(r -> num(r.get("itemCode")) == num(line.get("itemCode")) && dec(r.get("f")).compareTo(wt) <= 0
					&& dec(r.get("t")).compareTo(wt) >= 0).map(r -> dec(r.get("f")) + "-" + dec(r.get("t"))).findFirst().orElse(""));
		}
		return lines;
	}
}
