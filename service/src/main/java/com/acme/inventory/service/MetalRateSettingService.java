package com.acme.inventory.service;

import java.time.LocalDate;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Daily metal rate look-ups: the day's latest rate instance and the standard purity rates of an instance.
 */
@Service
public class MetalRateSettingService extends InventoryServiceSupport {

	public int getMaxInstanceCodeForthatday(int branchCode, LocalDate date) {
		return num(one("SELECT IFNULL(MAX(InstanceCode), 0) FROM daily_metal_rate WHERE CompCode = :c AND BranchCode = :b AND Date = :d", "b", branchCode, "d", date));
	}

	/**
	 * Standard purity rates of the instance for gold, silver and platinum, in that order; each row holds
	 * its sale rate in columns 0 to 2, then the date, the instance date-time, the currency and the branch.
	 */
	@SuppressWarnings("unchecked")
	public List<Object[]> getStandardRateByInstanceCode(int instanceCode, int tenantCode, int compCode, int branchCode, boolean onlyStandard) {
		return repo.createSQLQuery("SELECT SaleRate, SaleRate AS r2, SaleRate AS r3, CAST(Date AS CHAR), CONCAT(Date, 'T00:00'), '', BranchCode"
				+ " FROM daily_metal_rate WHERE CompCode = :c AND TenantCode = :t AND InstanceCode = :i AND ItemType IN (1, 2, 3)"
				+ " AND (:s = 0 OR IsStandardPurityRate = 1) ORDER BY BranchCode, ItemType").setParameter("c", compCode).setParameter("t", tenantCode)
				.setParameter("i", instanceCode).setParameter("s", onlyStandard).list();
	}
}
