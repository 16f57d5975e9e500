/*
 * Builds a stock report per location and product group by merging sale rows with customer-order
 * rows. The caller's map supplies the date range, weight type, product group and a show flag; the
 * group code is passed through getChilds, and the returned codes go to both the sale fetch and the
 * order fetch. Orders are merged into matching sale rows, unmatched orders are appended as rows
 * with zero sales, and a Total row is appended. Every row's total is then recomputed, and rows
 * whose total is zero are dropped. The helpers all change the shared sale list in place, so they
 * must run in that order.
 */
package com.acme.document.service.report;

import com.acme.common.core.utility.DateUtility;
import com.acme.inventory.data.repository.InventoryDataRepository;
import com.acme.inventory.service.BaseTransactionServiceForInventory;
import com.acme.inventory.service.supplierReport.ClosingStockVsSalesService;
import com.acme.scm.service.reports.BranchwiseGroupwiseOrderService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BranchwiseProductwiseStockServiceImpl extends
		BaseTransactionServiceForInventory implements
		BranchwiseProductwiseStockService {

	private InventoryDataRepository inventoryDataRepository;
	private DateUtility dateUtility;
	private BranchwiseGroupwiseOrderService branchwiseGroupwiseOrderService;
	private ClosingStockVsSalesService closingStockVsSalesService;

	
	@Autowired
	public BranchwiseProductwiseStockServiceImpl(DateUtility dateUtility,
			BranchwiseGroupwiseOrderService branchwiseGroupwiseOrderService,
			ClosingStockVsSalesService closingStockVsSalesService,
			InventoryDataRepository inventoryDataRepository) {
		this.dateUtility = dateUtility;
		this.branchwiseGroupwiseOrderService = branchwiseGroupwiseOrderService;
		this.closingStockVsSalesService = closingStockVsSalesService;
		this.inventoryDataRepository = inventoryDataRepository;

	}

	/**
	 * Expects the keys fromDateStr, toDateStr, weightType, productGroup and isShow. A missing key
	 * fails with NullPointerException on toString, and a non-numeric code fails with
	 * NumberFormatException.
	 */
	@Override
	public List<Map<String, Object>> getBranchwiseProductwiseStockReportResult(
			Map<String, Object> inputForBranchwiseProductwiseStock) {
		LocalDate fromDate = this.dateUtility.getLocalDate(), toDate = this.dateUtility
				.getLocalDate();
		int weightType = 0, groupCode = 0, isShow;
		List<Map<String, Object>> saleList = new ArrayList<Map<String, Object>>(), orderList = new ArrayList<Map<String, Object>>();

		fromDate = this.dateUtility
				.getLocalDateFormattedString((inputForBranchwiseProductwiseStock
						.get("fromDateStr").toString()));
		toDate = this.dateUtility
				.getLocalDateFormattedString((inputForBranchwiseProductwiseStock
						.get("toDateStr").toString()));
		weightType = Integer
				.valueOf(inputForBranchwiseProductwiseStock.get("weightType")
						.toString());
		groupCode = Integer
				.valueOf(inputForBranchwiseProductwiseStock.get("productGroup")
						.toString());
		isShow = Integer
				.valueOf(inputForBranchwiseProductwiseStock.get("isShow")
						.toString());

		// A span of 7 or fewer days from getDifference selects the PRIMARY label passed to
		// getSaleList; any longer span selects by_date.
		int days = (int) this.dateUtility.getDifference(fromDate, toDate,
				ChronoUnit.DAYS);
		String indVar = "";
		if (days <= 7) {
			indVar = "PRIMARY";
		} else {
			// for other then primary data
			indVar = "by_date";
		}

		List<Integer> groupCodeList = this.inventoryDataRepository
				.getChilds("com.acme.inventory.core.persistence.document.ItemClassificationGroup", groupCode,
						0);

		saleList = closingStockVsSalesService.getSaleList(fromDate, toDate,
				groupCodeList, weightType, indVar, isShow);
		orderList = branchwiseGroupwiseOrderService.getOrderList(fromDate,
				toDate, groupCodeList, weightType);

		// getFinalList must fill custOrder before getVerticalTotal sums it, and getVerticalTotal
		// appends the Total row before totals are recomputed.
		getFinalList(saleList, orderList);
		getVerticalTotal(saleList);
		// orderList is reused as the output list; clearing it keeps the appended order rows, since
		// saleList holds those same map objects. A row, the Total row included, is kept only when
		// its total is nonzero, and compareTo ignores scale, so 0.000 counts as zero.
		orderList.clear();
		for (int i = 0; i < saleList.size(); i++) {
			if (((BigDecimal) saleList.get(i).get("total"))
					.compareTo(BigDecimal.ZERO) != 0) {
				orderList.add(saleList.get(i));
			}
		}
		return orderList;
	}

	/**
	 * Matches orders to sale rows on both locationCode and productGroupCode, which must be Integer
	 * values for the int casts. Every matching sale row takes the order's custOrder. An order with
	 * no match is appended to saleList with zeroed amounts. Because that appended row is now part
	 * of saleList, a later order with the same keys overwrites its custOrder instead of adding
	 * another row.
	 */
	private void getFinalList(List<Map<String, Object>> saleList,
			List<Map<String, Object>> orderList) {
		boolean matchFlag = false;
		int orderlocationCode = 0, salelocationCode = 0, ordergropuCode = 0, salegroupCode = 0;
		for (Map<String, Object> order : orderList) {
			matchFlag = false;
			for (Map<String, Object> sale : saleList) {
				orderlocationCode = (int) order.get("locationCode");
				salelocationCode = (int) sale.get("locationCode");
				ordergropuCode = (int) order.get("productGroupCode");
				salegroupCode = (int) sale.get("productGroupCode");
				if (orderlocationCode == salelocationCode
						&& ordergropuCode == salegroupCode) {
					matchFlag = true;
					sale.put("custOrder", order.get("custOrder"));
				}
			}
			if (matchFlag == false) {
				order.put("sales", BigDecimal.ZERO);
				order.put("salCustOredrSal", BigDecimal.ZERO);
				order.put("urd", BigDecimal.ZERO);
				order.put("franchSales", BigDecimal.ZERO);
				order.put("total", order.get("custOrder"));
				saleList.add(order);
			}

		}
	}

	/**
	 * Appends a Total row whose five amount columns are sums over all rows. Each row needs
	 * non-null BigDecimal values for these columns, or the cast or the add fails. An empty list
	 * yields a Total row of zeros.
	 */
	private void getVerticalTotal(List<Map<String, Object>> saleList) {
		Map<String, Object> commonSet1 = new HashMap<String, Object>();
		commonSet1.put("ProductGroup", "Total");
		commonSet1.put("location", "");
		commonSet1.put("sales", BigDecimal.ZERO);
		commonSet1.put("custOrder", BigDecimal.ZERO);
		commonSet1.put("franchSales", BigDecimal.ZERO);
		commonSet1.put("urd", BigDecimal.ZERO);
		commonSet1.put("salCustOredrSal", BigDecimal.ZERO);

		for (Map<String, Object> commonSet : saleList) {
			commonSet1.put("sales", ((BigDecimal) commonSet1.get("sales"))
					.add((BigDecimal) commonSet.get("sales")));
			commonSet1.put("custOrder",
					((BigDecimal) commonSet1.get("custOrder"))
							.add((BigDecimal) commonSet.get("custOrder")));
			commonSet1.put("franchSales",
					((BigDecimal) commonSet1.get("franchSales"))
							.add((BigDecimal) commonSet.get("franchSales")));
			commonSet1.put("urd",
					((BigDecimal) commonSet1.get("urd")).add((BigDecimal) commonSet
							.get("urd")));
			commonSet1.put("salCustOredrSal",
					((BigDecimal) commonSet1.get("salCustOredrSal"))
							.add((BigDecimal) commonSet.get("salCustOredrSal")));

		}
		saleList.add(commonSet1);
		getTotalOfResult(saleList);
	}

	/**
	 * Overwrites total on every row as sales plus custOrder plus franchSales minus urd, rounded
	 * half-up to three decimals; for example, 100 + 20 + 5 − 10 gives 115.000. This replaces the
	 * provisional total that getFinalList set on appended order rows.
	 */
	private void getTotalOfResult(List<Map<String, Object>> saleList) {
		for (Map<String, Object> tempMap : saleList) {

			tempMap.put(
					"total",
					((BigDecimal) tempMap.get("sales"))
							.add((BigDecimal) tempMap.get("custOrder"))
							.add((BigDecimal) tempMap.get("franchSales"))
							.subtract((BigDecimal) tempMap.get("urd"))
							.setScale(3, RoundingMode.HALF_UP));
		}
	}

}
