package com.acme.inventory.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Daily report on melting of gold: net weight issued out of the branch's stock per day and melting
 * batch (the lines' batch name), split into loose metal (bullion), repair entries and labelled
 * ornaments sent to melting.
 */
@Service
public class RefinaryProcessReportService extends InventoryServiceSupport {

	@Autowired
	private InventoryMasterService inventoryMasterService;

	@Autowired
	private DateUtility dateUtility;

	/** Request: fromDate and toDate (dd/MM/yyyy), itemType and branchCode. docDate is a LocalDate, as the SCM's document dates. */
	public List<Map<String, Object>> getDailyReportOnMeltingOfGold(Map<String, Object> request) {
		int branch = Integer.parseInt(request.get("branchCode").toString());
		List<Integer> locations = new ArrayList<>();
		inventoryMasterService.getLocationBranchMap().forEach((loc, b) -> {
			if (b == branch)
				locations.add(loc);
		});
		if (locations.isEmpty())
			locations.add(branch);
		String repair = "UPPER(IFNULL(m.Tag, '')) = 'REPAIR'";
		List<Map<String, Object>> list = rows("SELECT m.DocumentDate AS docDate, m.BatchNo AS batchName, SUM(m.QtyInUnitNet) AS totalNet,"
				+ " SUM(IF(NOT " + repair + " AND m.LabelNo = 0, m.QtyInUnitNet, 0)) AS bullionNet, SUM(IF(" + repair + ", m.QtyInUnitNet, 0)) AS repairEntryNet,"
				+ " SUM(IF(NOT " + repair + " AND m.LabelNo > 0, m.QtyInUnitNet, 0)) AS meltingNet FROM inventory_movement m JOIN item_master i ON i.CompCode = m.CompCode"
				+ " AND i.TenantCode = m.TenantCode AND i.MasterCode = m.ItemCode WHERE m.CompCode = :c AND m.TransactionType = 2 AND m.EntryClubPosition = 1"
				+ " AND m.SkipInReport = 0 AND IFNULL(m.BatchNo, '') <> '' AND i.ItemType = :it AND m.LocationCode IN (:l) AND m.DocumentDate BETWEEN :f AND :to"
				+ " GROUP BY m.DocumentDate, m.BatchNo ORDER BY m.DocumentDate, m.BatchNo", "it", Integer.parseInt(request.get("itemType").toString()), "l", locations,
				"f", dateUtility.getLocalDateFormattedString(request.get("fromDate").toString()), "to",
				dateUtility.getLocalDateFormattedString(request.get("toDate").toString()));
		list.forEach(r -> r.put("docDate", ((Date) r.get("docDate")).toLocalDate()));
		return list;
	}
}
