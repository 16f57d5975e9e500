/*
 * Builds two stock reports for an item and category as lists of string-keyed maps. The
 * attribute-wise report first joins inventory rows to SCM rows on item and branch to add reorder
 * levels and shortage; the branch-wise report reads date-bounded inventory rows alone. Both sort
 * the rows, collapse each run of equal size, branch and weight range into one total row, group
 * these by size, and prepend a header of column keys built from the sorted weight ranges.
 * convertMap or convertMap1 then pivots each branch's runs into one row with a column per weight
 * range and a row total.
 */
package com.acme.document.service.report;

import com.acme.common.core.utility.ListUtilities;
import com.acme.inventory.service.InventoryService;
import com.acme.scm.service.ScmItemDetailsService;
import com.google.common.collect.Iterables;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AttributeWiseCurrentStockRptServiceImpl implements AttributeWiseCurrentStockRptService {

	private ScmItemDetailsService	scmItemDetailsService;
	private InventoryService		inventoryService;
	private ListUtilities			listUtilities;

	@Autowired
	public AttributeWiseCurrentStockRptServiceImpl(final ScmItemDetailsService scmItemDetailsService,
			final InventoryService inventoryService, final ListUtilities listUtilities) {

		this.scmItemDetailsService = scmItemDetailsService;
		this.inventoryService = inventoryService;
		this.listUtilities = listUtilities;
	}

	/**
	 * The result starts with the header map, followed by the maps built by convertMap. With no
	 * inventory rows, the header is empty and is the only element.
	 */
	@Override
	public List<Map<String, Object>> getAttributeWiseRptData(final int itemCode, final int categoryCode) {

		String tampSize = "";
		String temprange = "";
		int branchCode = 0;
		int seenRecord = 0;

		BigDecimal totalorder = BigDecimal.ZERO;

		BigDecimal stock = BigDecimal.ZERO;
		BigDecimal accessStortage = BigDecimal.ZERO;

		List<Map<String, Object>> sCMReportData = this.scmItemDetailsService.getAttributeWiseSCMReportData(itemCode, categoryCode);
		List<Map<String, Object>> iNVReportData = this.inventoryService.getAttributeWiseInventoryReportData(itemCode, categoryCode);

		Set<String> colMap = new HashSet<>();
		Boolean isexist = false;
		for (Map<String, Object> invMap : iNVReportData) {

			for (Map<String, Object> scmMap : sCMReportData) {
				// An inventory row matches SCM rows with the same scmItemCode and branchCode,
				// compared as strings ignoring case. A match sets shortageExcess to stock minus
				// reorder level; for example, stock 12 and reorder level 15 give -3. With several
				// matches, the last one wins. An unmatched row keeps whatever reorderLevel and
				// shortageExcess it already carried, and both are read later.
				if ((scmMap.get("scmItemCode").toString().compareToIgnoreCase(invMap.get("scmItemCode").toString()) == 0)
						&& (scmMap.get("branchCode").toString().compareToIgnoreCase(invMap.get("branchCode").toString()) == 0)) {

					BigDecimal reorderLevel = (BigDecimal) scmMap.get("reorderLevel");
					BigDecimal stockValue = (BigDecimal) invMap.get("stock");

					BigDecimal difference = stockValue.subtract(reorderLevel);
					invMap.put("shortageExcess", difference);

					invMap.put("reorderLevel", scmMap.get("reorderLevel"));

				}
			}

			// Each distinct weight range is collected once to form the header columns.
			colMap.add(invMap.get("weightRange").toString());
		}

		List<Map<String, Object>> branchRangeMap = new ArrayList<>();
		List<Map<String, Object>> branchRangeMap1 = new ArrayList<>();
		Map<String, Object> branchMap = new HashMap<>();

		Map<String, Object> sizeMap = new HashMap<>();

		String[] keys = { "size", "branchCode", "weightRange" };
		// Sorting places each size, branch and weight-range run together, which the break test
		// below depends on. Because weightRange is the last key, every group holds rows that are
		// equal in all three.
		iNVReportData = this.listUtilities.getSortedListOnPassedKeys(iNVReportData, keys, true);

		for (Map<String, Object> invMap : iNVReportData) {

			// A change of size, branch or weight range closes the previous group. Its totals are written
			// into the last row of that group, and that row is the map added to the list; e.g.
			// stocks 5 and 7 leave stock 12 on the second row.
			if (((branchCode != 0) && (branchCode != Integer.valueOf(invMap.get("branchCode").toString())))
					|| ((invMap.get("size").toString().compareToIgnoreCase(tampSize) != 0) && (seenRecord != 0))
					|| ((invMap.get("weightRange").toString().compareToIgnoreCase(temprange) != 0) && temprange.compareToIgnoreCase("") != 0)) {

				sizeMap.put("groupId", tampSize);
				sizeMap.put("reorderLevel", totalorder);
				sizeMap.put("stock", stock);
				sizeMap.put("shortageExcess", accessStortage);
				branchRangeMap.add(sizeMap);

				totalorder = BigDecimal.ZERO;
				stock = BigDecimal.ZERO;

				accessStortage = BigDecimal.ZERO;

			}

			// A size change also closes the per-size map. The finished list is filed under the old
			// size in a one-key map and a fresh list starts, so branchRangeMap1 gets one map for
			// each size run.
			if ((invMap.get("size").toString().compareToIgnoreCase(tampSize) != 0) && (seenRecord != 0)) {

				branchMap.put(tampSize, branchRangeMap);
				branchRangeMap1.add(branchMap);
				branchMap = new HashMap<>();
				branchRangeMap = new ArrayList<>();
			}

			// The current row becomes the candidate that receives its group's totals when the
			// group closes, and the running sums include it.
			sizeMap = invMap;
			totalorder = totalorder.add(new BigDecimal(invMap.get("reorderLevel").toString()));
			stock = stock.add(new BigDecimal(invMap.get("stock").toString()));
			accessStortage = accessStortage.add(new BigDecimal(invMap.get("shortageExcess").toString()));
			branchCode = Integer.valueOf(invMap.get("branchCode").toString());
			tampSize = invMap.get("size").toString();
			temprange = invMap.get("weightRange").toString();

			seenRecord = 1;
		}

		// The last group is still open after the loop, so it is closed here and the last size is
		// filed. With no input rows, the list is empty and tampSize is "", so nothing is added.
		if (!branchRangeMap.isEmpty() || (tampSize.compareTo("") != 0)) {
			sizeMap.put("groupId", tampSize);
			sizeMap.put("reorderLevel", totalorder);
			sizeMap.put("stock", stock);
			sizeMap.put("shortageExcess", accessStortage);
			branchRangeMap.add(sizeMap);
			branchMap.put(tampSize, branchRangeMap);
			branchRangeMap1.add(branchMap);

		}

		int i = 1;
		Map<String, Object> columnMap = new LinkedHashMap<>();

		List<String> sortedList = new ArrayList<>(colMap);
		Collections.sort(sortedList);

		// Keys pair up per range in sorted order. For example, ranges "10-20" and "0-10" give
		// P1="0-10", S1="0-10S", P2="10-20", S2="10-20S". The sort is on strings, so "100-200"
		// comes before "20-30". LinkedHashMap keeps this insertion order.
		for (String colValue : sortedList) {

			columnMap.put("P" + i, colValue);
			columnMap.put("S" + i, colValue + "S");
			i += 1;

		}

		// The header must sit at index 0, because convertMap reads it from there and skips it when
		// walking the groups.
		branchRangeMap1.add(0, columnMap);

		return convertMap(branchRangeMap1);

	}

	/**
	 * Pivots the size maps into report rows. Within one size, consecutive groups of the same
	 * branch merge into one output row. That row keeps the first group's fields and adds, for each
	 * weight range, P_k set to shortageExcess and S_k set to stock, plus total and totals as their
	 * sums. For example, in branch 1, range 0-10 (shortage -2, stock 5) and range 10-20 (shortage
	 * 3, stock 8) give P1=-2, S1=5, P2=3, S2=8, total=1, totals=13.
	 */
	private List<Map<String, Object>> convertMap(final List<Map<String, Object>> branchRangeMap1) {

		Map<String, Object> headerMap = branchRangeMap1.get(0);
		int i = 1;
		int tmpBranchCode = 0;
		Boolean flag = false;

		List<Map<String, Object>> reportRecordMap = new ArrayList<>();
		List<Map<String, Object>> resultList = new ArrayList<>();

		List<Map<String, Object>> dataMap = new ArrayList<>();
		Map<String, Object> dataMap1 = new HashMap<>();
		Map<String, Object> dataMap2 = new HashMap<>();
		BigDecimal rowTotal = BigDecimal.ZERO;
		BigDecimal stockrowTotal = BigDecimal.ZERO;

		BigDecimal shortageExcess = BigDecimal.ZERO;
		BigDecimal stock = BigDecimal.ZERO;
		for (Map<String, Object> data : Iterables.skip(branchRangeMap1, 1)) {
			reportRecordMap.add(data);
		}

		resultList.add(0, headerMap);
		for (Map<String, Object> rowMap : reportRecordMap) {
			// Resetting to 0 for each size makes the first group of a size always start a new row,
			// even if its branch matches the previous size's last group.
			tmpBranchCode = 0;
			flag = false;
			for (String groupKey : rowMap.keySet()) {
				List<Map<String, Object>> mapObjVal = (List<Map<String, Object>>) rowMap.get(groupKey);
				i = 0;
				for (Map<String, Object> detailMap : mapObjVal) {
					i++;
					if ((tmpBranchCode != 0) && (tmpBranchCode == Integer.parseInt(detailMap.get("branchCode").toString()))) {
						for (Entry<String, Object> colKey : headerMap.entrySet()) {

							for (Entry<String, Object> entry : detailMap.entrySet()) {
								// A header column matches when its value equals the row's
								// weightRange. The replace call turns P1 into S1 to name the
								// paired stock column.
								if (entry.getValue().toString().equalsIgnoreCase(colKey.getValue().toString()) && entry.getKey().equalsIgnoreCase("weightRange")) {
									dataMap1.put(colKey.getKey(), detailMap.get("shortageExcess"));
									shortageExcess = new BigDecimal(detailMap.get("shortageExcess").toString());

									String sKey = colKey.getKey();
									sKey = sKey.replace("P", "S");
									dataMap1.put(sKey, detailMap.get("stock"));
									stock = new BigDecimal(detailMap.get("stock").toString());

									rowTotal = rowTotal.add(shortageExcess);
									stockrowTotal = stockrowTotal.add(stock);
									dataMap1.put("total", rowTotal);
									dataMap1.put("totals", stockrowTotal);

									if ((i == mapObjVal.size()) && !flag) {
										dataMap2.put(groupKey, dataMap);
										resultList.add(dataMap2);
										dataMap.add(dataMap1);
										dataMap1 = new HashMap<>();
										dataMap2 = new HashMap<>();
										dataMap = new ArrayList<>();
										shortageExcess = BigDecimal.ZERO;
										rowTotal = BigDecimal.ZERO;
										stockrowTotal = BigDecimal.ZERO;
										stock = BigDecimal.ZERO;
										flag = false;
									}

								}
							}

						}
					} else {

						// A pending row from the previous branch is emitted here. The list is put
						// into dataMap2 and added to the result before the row joins it; because
						// the list is shared by reference, the emitted map still holds the row.
						if (!dataMap1.isEmpty() && dataMap1.containsKey("branchCode")) {
							dataMap2.put(groupKey, dataMap);
							resultList.add(dataMap2);
							dataMap.add(dataMap1);
							dataMap1 = new HashMap<>();
							dataMap2 = new HashMap<>();
							dataMap = new ArrayList<>();
							shortageExcess = BigDecimal.ZERO;
							rowTotal = BigDecimal.ZERO;

						} else {
							dataMap1 = new HashMap<>();
						}
						// Copies every field of the group row, so the output row carries that
						// group's branchCode, groupId and other fields. Each value is turned into
						// a string for matching, so rows must carry no null values.
						for (Entry<String, Object> entry : detailMap.entrySet()) {
							dataMap1.put(entry.getKey(), entry.getValue());

							for (Entry<String, Object> colKey : headerMap.entrySet()) {
								if (entry.getValue().toString().equalsIgnoreCase(colKey.getValue().toString()) && entry.getKey().equalsIgnoreCase("weightRange")) {
									dataMap1.put(colKey.getKey(), detailMap.get("shortageExcess"));
									shortageExcess = new BigDecimal(detailMap.get("shortageExcess").toString());

									String sKey = colKey.getKey();
									sKey = sKey.replace("P", "S");
									dataMap1.put(sKey, detailMap.get("stock"));
									stock = new BigDecimal(detailMap.get("stock").toString());

									dataMap1.put("total", shortageExcess);
									dataMap1.put("totals", stock);
									rowTotal = shortageExcess;
									stockrowTotal = stock;
								}
							}

						}

						// At the last group of a size, the open row is emitted now, because the
						// next size resets tmpBranchCode.
						if (i == mapObjVal.size()) {
							dataMap2.put(groupKey, dataMap);
							resultList.add(dataMap2);
							dataMap.add(dataMap1);
							dataMap1 = new HashMap<>();
							dataMap2 = new HashMap<>();
							dataMap = new ArrayList<>();
							shortageExcess = BigDecimal.ZERO;
							rowTotal = BigDecimal.ZERO;
							stock = BigDecimal.ZERO;
							stockrowTotal = BigDecimal.ZERO;
							flag = true;
						}

					}

					// Stored so the next group can test whether it continues the same branch.
					tmpBranchCode = Integer.parseInt(detailMap.get("branchCode").toString());
				}
			}
		}

		return resultList;
	}

	/**
	 * Follows the same steps as getAttributeWiseRptData but sums pcs instead of stock and
	 * shortage, skips the SCM join, and builds header keys P1..Pn only. Rows are sorted on size,
	 * purity, branchCode and weightRange. A purity change alone does not close a group, so
	 * adjacent rows that differ only in purity are summed together.
	 */
	@Override
	public List<Map<String, Object>> getBranchWiseRptData(final int itemCode, final int categoryCode, final LocalDate fromDate, final LocalDate toDate) {

		String tampSize = "";
		String temprange = "";
		String tampPurity = "";
		int branchCode = 0;
		int seenRecord = 0;

		BigDecimal totalorder = BigDecimal.ZERO;

		BigDecimal pcs = BigDecimal.ZERO;
		BigDecimal accessStortage = BigDecimal.ZERO;

		List<Map<String, Object>> iNVReportData = this.inventoryService.getBranchWiseInventoryReportData(itemCode, categoryCode, fromDate, toDate);

		Set<String> colMap = new HashSet<>();
		Boolean isexist = false;
		for (Map<String, Object> invMap : iNVReportData) {

			// Collects the distinct weight ranges for the header before sorting.
			colMap.add(invMap.get("weightRange").toString());
		}

		List<Map<String, Object>> branchRangeMap = new ArrayList<>();
		List<Map<String, Object>> branchRangeMap1 = new ArrayList<>();
		Map<String, Object> branchMap = new HashMap<>();

		Map<String, Object> sizeMap = new HashMap<>();

		String[] keys = { "size", "purity", "branchCode", "weightRange" };
		iNVReportData = this.listUtilities.getSortedListOnPassedKeys(iNVReportData, keys, true);

		// With a single row, no group closes inside the loop. Forcing the close adds a placeholder
		// before that row: empty groupId, zero totals and no branchCode. convertMap1 drops it.
		boolean firstRecordAllowed = false;
		if ((iNVReportData != null) && (iNVReportData.size() == 1)) {
			firstRecordAllowed = true;
		}

		for (Map<String, Object> invMap : iNVReportData) {

			if ((firstRecordAllowed) || ((branchCode != 0) && (branchCode != Integer.valueOf(invMap.get("branchCode").toString())))
					|| ((invMap.get("size").toString().compareToIgnoreCase(tampSize) != 0) && (seenRecord != 0))
					|| ((invMap.get("weightRange").toString().compareToIgnoreCase(temprange) != 0) && temprange.compareToIgnoreCase("") != 0)) {

				sizeMap.put("groupId", tampSize);
				sizeMap.put("reorderLevel", totalorder);
				sizeMap.put("pcs", pcs);

				branchRangeMap.add(sizeMap);

				totalorder = BigDecimal.ZERO;
				pcs = BigDecimal.ZERO;

				accessStortage = BigDecimal.ZERO;

			}

			// A new map starts only when size, purity and weight range all differ from the
			// previous row. The closed list is filed under the size key, as the final group is.
			if ((invMap.get("size").toString().compareToIgnoreCase(tampSize) != 0) && (seenRecord != 0) && (invMap.get("purity").toString().compareToIgnoreCase(tampPurity) != 0)
					&& (seenRecord != 0) && (invMap.get("weightRange").toString().compareToIgnoreCase(temprange) != 0) && (seenRecord != 0)) {

				branchMap.put(tampSize, branchRangeMap);

				branchRangeMap1.add(branchMap);
				branchMap = new HashMap<>();
				branchRangeMap = new ArrayList<>();
			}

			sizeMap = invMap;
			totalorder = totalorder.add(new BigDecimal(invMap.get("reorderLevel").toString()));
			pcs = pcs.add(new BigDecimal(invMap.get("pcs").toString()));

			branchCode = Integer.valueOf(invMap.get("branchCode").toString());
			tampSize = invMap.get("size").toString();
			tampPurity = invMap.get("purity").toString();

			temprange = invMap.get("weightRange").toString();

			seenRecord = 1;
		}

		// Closes the last group only if some row was seen. With no rows, the result is the header
		// alone.
		if (seenRecord != 0) {

			sizeMap.put("groupId", tampSize);
			sizeMap.put("reorderLevel", totalorder);
			sizeMap.put("pcs", pcs);

			branchRangeMap.add(sizeMap);
			branchMap.put(tampSize, branchRangeMap);

			branchRangeMap1.add(branchMap);

		}

		int i = 1;
		Map<String, Object> columnMap = new LinkedHashMap<>();

		List<String> sortedList = new ArrayList<>(colMap);
		Collections.sort(sortedList);

		for (String colValue : sortedList) {

			// Columns are named P1..Pn in the sorted string order of the ranges, with no paired S
			// keys.
			columnMap.put("P" + i, colValue);
			i += 1;

		}

		branchRangeMap1.add(0, columnMap);

		return convertMap1(branchRangeMap1);
	}

	/**
	 * Pivots like convertMap but puts pcs under P_k and their sum under total. A group continues
	 * the open row only when both its branch and its groupId match the previous group. A row with
	 * no branchCode, such as the single-row placeholder, is never emitted; it is replaced when the
	 * next group starts.
	 */
	public List<Map<String, Object>> convertMap1(final List<Map<String, Object>> branchRangeMap1) {
		Map<String, Object> headerMap = branchRangeMap1.get(0);
		int i = 1;
		int tmpBranchCode = 0;
		String tmpgroupId = "";

		Boolean flag = false;

		List<Map<String, Object>> reportRecordMap = new ArrayList<>();
		List<Map<String, Object>> resultList = new ArrayList<>();

		List<Map<String, Object>> dataMap = new ArrayList<>();
		Map<String, Object> dataMap1 = new HashMap<>();
		Map<String, Object> dataMap2 = new HashMap<>();
		BigDecimal rowTotal = BigDecimal.ZERO;

		for (Map<String, Object> data : Iterables.skip(branchRangeMap1, 1)) {
			reportRecordMap.add(data);
		}

		resultList.add(0, headerMap);

		for (Map<String, Object> rowMap : reportRecordMap) {
			// tmpBranchCode resets for each size map, but tmpgroupId carries over.
			tmpBranchCode = 0;
			flag = false;
			for (String groupKey : rowMap.keySet()) {
				List<Map<String, Object>> mapObjVal = (List<Map<String, Object>>) rowMap.get(groupKey);
				i = 0;
				for (Map<String, Object> detailMap : mapObjVal) {
					i++;

					// One list can hold groups of several sizes, because a new list starts only
					// when size, purity and range all change. The groupId test keeps groups of
					// different sizes in separate rows.
					if ((tmpBranchCode != 0) && (tmpBranchCode == Integer.parseInt(detailMap.get("branchCode").toString())) && !tmpgroupId.isEmpty()
							&& tmpgroupId.equals(detailMap.get("groupId").toString())) {
						for (Entry<String, Object> colKey : headerMap.entrySet()) {

							for (Entry<String, Object> entry : detailMap.entrySet()) {

								if (entry.getValue().toString().equalsIgnoreCase(colKey.getValue().toString()) && entry.getKey().equalsIgnoreCase("weightRange")) {
									dataMap1.put(colKey.getKey(), detailMap.get("pcs"));
									BigDecimal pcs = new BigDecimal(detailMap.get("pcs").toString());

									rowTotal = rowTotal.add(pcs);
									dataMap1.put("total", rowTotal);

									if ((i == mapObjVal.size()) && !flag) {
										dataMap2.put(groupKey, dataMap);
										resultList.add(dataMap2);
										dataMap.add(dataMap1);
										dataMap1 = new HashMap<>();
										dataMap2 = new HashMap<>();
										dataMap = new ArrayList<>();
										pcs = BigDecimal.ZERO;
										rowTotal = BigDecimal.ZERO;

										flag = false;
									}

								}
							}

						}
					} else {

						// A pending row is emitted only if it carries branchCode and groupId. The
						// placeholder lacks branchCode, so it is dropped here.
						if (!dataMap1.isEmpty() && dataMap1.containsKey("branchCode") && dataMap1.containsKey("groupId")) {
							dataMap2.put(groupKey, dataMap);
							resultList.add(dataMap2);
							dataMap.add(dataMap1);
							dataMap1 = new HashMap<>();
							dataMap2 = new HashMap<>();
							dataMap = new ArrayList<>();
							BigDecimal pcs = BigDecimal.ZERO;
							rowTotal = BigDecimal.ZERO;

						} else {
							dataMap1 = new HashMap<>();
						}
						for (Entry<String, Object> entry : detailMap.entrySet()) {
							dataMap1.put(entry.getKey(), entry.getValue());

							for (Entry<String, Object> colKey : headerMap.entrySet()) {
								if (entry.getValue().toString().equalsIgnoreCase(colKey.getValue().toString()) && entry.getKey().equalsIgnoreCase("weightRange")) {
									dataMap1.put(colKey.getKey(), detailMap.get("pcs"));
									BigDecimal pcs = new BigDecimal(detailMap.get("pcs").toString());

									dataMap1.put("total", pcs);
									rowTotal = pcs;
								}
							}

						}

						// At the last group in the list, the open row is emitted.
						if (i == mapObjVal.size()) {
							dataMap2.put(groupKey, dataMap);
							resultList.add(dataMap2);
							dataMap.add(dataMap1);
							dataMap1 = new HashMap<>();
							dataMap2 = new HashMap<>();
							dataMap = new ArrayList<>();
							BigDecimal pcs = BigDecimal.ZERO;
							rowTotal = BigDecimal.ZERO;

							flag = true;
						}

					}

					// The keys are tested because the placeholder row has groupId but no
					// branchCode.
					if (detailMap.containsKey("branchCode")) {
						tmpBranchCode = Integer.parseInt(detailMap.get("branchCode").toString());
					}

					if (detailMap.containsKey("groupId")) {
						tmpgroupId = detailMap.get("groupId").toString();
					}

				}
			}
		}
		return resultList;
	}
}
