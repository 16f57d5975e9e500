package com.acme.inventory.service;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.springframework.stereotype.Service;

/**
 * The standard purity sale rate of a branch and item type on a date (rate instance 0: the latest of the day).
 */
@Service
public class LabelWiseStockService extends InventoryServiceSupport {

	public BigDecimal getStandardPurityRateForDate(int branchCode, LocalDate date, int itemType, int instanceCode) {
		return dec(one("SELECT SaleRate FROM daily_metal_rate WHERE CompCode = :c AND BranchCode = :b AND ItemType = :it AND Date <= :d AND IsStandardPurityRate = 1"
				+ " AND (:i = 0 OR InstanceCode = :i) ORDER BY Date DESC, InstanceCode DESC LIMIT 1", "b", branchCode, "it", itemType, "d", date, "i", instanceCode));
	}
}
