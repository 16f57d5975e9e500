/*
 * Contract for attaching SCM item codes to voucher data. The batch calls work on inventory lists
 * and on relabeling lists. A voucher-level call takes a map and reports success as a boolean. The
 * PO helpers link purchase-order numbers to vouchers and to tracking data.
 */
package com.acme.document.service.scmservice;

import com.acme.common.service.model.BatchRelabelingModel;
import com.acme.common.service.model.VoucherInventorySubViewModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.inventory.service.model.InventoryAttributeDetails;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface CopyingScmItemCode {
	boolean scmItemCodeUpdationProcess(Map<String, Object> voucherData);
	void addInventoryScmItemCode(List<VoucherInventoryViewModel> voucherInventoryList);
	void addBatchRelabelingScmItemCode(List<BatchRelabelingModel> voucherInventoryList);
	/**
	 * Gives an int code computed from the voucher map, the inventory attribute details and the
	 * list of voucher types.
	 */
	int getScmItemCode(Map<String, Object> voucherData, List<InventoryAttributeDetails> inventoryAttributes,
			List<String> voucherTypeFor);
	void fillPoTrackingModel(long poNumber, VoucherDetailsViewModel voucherDataViewModel, int followUpAction);
	void updatePoNumberAgainstlabelingVoucher(String poNumber, long vocherId,List<VoucherInventoryViewModel> voucherInventoryViewModels);
	/**
	 * Takes an index, a foreign key, a quantity, a weight and a map that the caller supplies.
	 */
	void setProperFieldToGetScmItemCode(int i, int scmItemForeignKey,
			BigDecimal quantity, BigDecimal weight, Map<String, Object> scmItemMap);
	/**
	 * Returns a list of maps built from the attribute details and the sub-rows, with the flag
	 * marking the first attribute.
	 */
	List<Map<String, Object>> getOrderAttributeList(List<InventoryAttributeDetails> inventoryAttributesList,
			Set<VoucherInventorySubViewModel> voucherInventorySubList, boolean isFirstAttribute);

}
