/*
 * Totals, per document, the pieces and the gross and net weights of one date's lines at one
 * location, with transaction type 1 as inward and type 2 as outward. Only EntryClubPosition 1
 * lines that are not marked SkipInReport count, and any other transaction type adds nothing.
 */
package com.acme.inventory.service.report;

import com.acme.inventory.service.InventoryServiceSupport;
import com.acme.inventory.service.model.CashierReportMetalDetails;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Metal taken in and given out by each document of a day at a location, for the cashier report.
 */
@Service
public class CashierDetailsService extends InventoryServiceSupport {

	public Map<Long, CashierReportMetalDetails> FillCashierReportMetalData(LocalDate date, int locationCode) {
		Map<Long, CashierReportMetalDetails> map = new LinkedHashMap<>();
		// One row per document: a type 1 line of 2 pieces and 10 gross plus a type 2 line of 1
		// piece and 4 gross give inward 2 and 10 and outward 1 and 4. Map order is the order the
		// rows arrive in.
		for (Map<String, Object> r : rows("SELECT DocumentOwnCode AS d, SUM(IF(TransactionType = 1, QtyInPacking, 0)) AS ip, SUM(IF(TransactionType = 1, QtyInUnitGross, 0)) AS ig,"
				+ " SUM(IF(TransactionType = 1, QtyInUnitNet, 0)) AS inet, SUM(IF(TransactionType = 2, QtyInPacking, 0)) AS op, SUM(IF(TransactionType = 2, QtyInUnitGross, 0)) AS og,"
				+ " SUM(IF(TransactionType = 2, QtyInUnitNet, 0)) AS onet FROM inventory_movement WHERE CompCode = :c AND DocumentDate = :dt AND LocationCode = :l"
				+ " AND EntryClubPosition = 1 AND SkipInReport = 0 GROUP BY DocumentOwnCode", "dt", date, "l", locationCode)) {
			CashierReportMetalDetails m = new CashierReportMetalDetails();
			m.setInwardPcs(dec(r.get("ip")));
			m.setInwardGrossWt(dec(r.get("ig")));
			m.setInwardNetWt(dec(r.get("inet")));
			m.setOutwardPcs(dec(r.get("op")));
			m.setOutwardGrossWt(dec(r.get("og")));
			m.setOutwardNetWt(dec(r.get("onet")));
			map.put(lng(r.get("d")), m);
		}
		return map;
	}
}
