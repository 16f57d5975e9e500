package com.acme.scm.service.reports;

import com.acme.scm.service.ScmServiceSupport;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Customer orders booked between two dates by location and product group, for the branch-wise stock report.
 */
@Service
public class BranchwiseGroupwiseOrderService extends ScmServiceSupport {

	/** locationCode, productGroupCode and custOrder (gross weight for weight type 1, else net weight) of live orders of the groups. */
	public List<Map<String, Object>> getOrderList(LocalDate from, LocalDate to, List<Integer> groupCodes, int weightType) {
		if (groupCodes.isEmpty())
			return new ArrayList<>();
		List<Map<String, Object>> list = rows("SELECT m.LocationCode locationCode, im.GroupCode productGroupCode, SUM(" + (weightType == 1 ? "i.QtyInUnitGross" : "i.QtyInUnitNet")
				+ ") custOrder FROM order_main m JOIN order_item i ON i.OrderMainOwnCode = m.OwnCode JOIN item_master im ON im.TenantCode = m.TenantCode"
				+ " AND im.CompCode = m.CompCode AND im.MasterCode = i.ItemCode WHERE m.TenantCode = :t AND m.CompCode = :c AND m.CancelFlag = 0"
				+ " AND m.DocumentDate BETWEEN :f AND :to AND im.GroupCode IN (:g) GROUP BY m.LocationCode, im.GroupCode", "f", Date.valueOf(from), "to", Date.valueOf(to),
				"g", groupCodes);
		for (Map<String, Object> m : list) {
			m.put("locationCode", num(m.get("locationCode")));
			m.put("productGroupCode", num(m.get("productGroupCode")));
			m.put("custOrder", dec(m.get("custOrder")));
		}
		return list;
	}
}
