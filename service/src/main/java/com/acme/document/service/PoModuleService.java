/*
 * Declares purchase order module operations: order rows by item codes, branch, supplier, item type
 * and flag; generation that reports into a message list; branch locations; item-code sets from
 * rows or models; and rows read from a file sheet, which may throw IOException.
 */
package com.acme.document.service;

import com.acme.common.service.model.PoModuleModel;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface PoModuleService {

	List<Map<String, Object>> getPurchaseOrderList(Set<Integer> scmItemCodeList, int branchCode, int supplierCode, int itemType, int flag);

	boolean generatePurchaseOrder(Map<String, Object> reportObject, List<String> message);

	List<Integer> getBranchLocationList();

	Set<Integer> getScmItemCode(List<Map<String, Object>> purchaseOrderList, boolean isRejected);

	public Set<Integer> getScmItemCodeList(List<PoModuleModel> poModuleModelList, boolean isRejected);

	public List<Map<String, Object>> readExcelToGeneratePurchaseOrders(File file, int branchCode, int sheetIndex, List<String> message)
			throws IOException;

}
