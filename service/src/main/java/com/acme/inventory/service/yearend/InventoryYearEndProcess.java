package com.acme.inventory.service.yearend;

import com.acme.inventory.service.InventoryServiceSupport;

import java.time.LocalDate;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Year end of the inventory engine. Batch balances run on across years, so closing a year stamps the
 * year's movements with their financial year; the stock in hand is the opening stock of the next.
 */
@Service
@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
public class InventoryYearEndProcess extends InventoryServiceSupport {

	public void runInventoryYearEndProcess(int lastFinYear, int currentFinYear, LocalDate startDate, LocalDate endDate) {
		exec("UPDATE inventory_movement SET FinYearCode = :y WHERE CompCode = :c AND FinYearCode = 0 AND DocumentDate BETWEEN :s AND :e",
				"y", lastFinYear, "s", startDate, "e", endDate);
	}

	public void inventoryYearEndProcedure(int startYear, int endYear, int copyOption, int currentFinYear, String documentDbName) {
		if (copyOption != 0)
			runInventoryYearEndProcess(currentFinYear - 1, currentFinYear, LocalDate.of(startYear - 1, 4, 1), LocalDate.of(endYear - 1, 3, 31));
	}
}
