/*
 * Declares value-range operations on SCM inventory items: a boolean details check, labour-charge
 * recalculation against a slab-wise rate map, and item revaluation into an InventoryBarCodeModel.
 * Each takes a caller-supplied list of validation messages.
 */
package com.acme.document.service;

import com.acme.inventory.service.inventoryservice.InventoryBarCodeModel;
import com.acme.inventory.service.model.InventoryDetailsForBarCode;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface MaintainValueRangeScmItem {
	boolean getValueWiseScmItemDetails(List<String> listOfValidationMessages);
	double reCalculateLabourCharges(InventoryDetailsForBarCode inventoryDetailsForBarCode,Map<String, BigDecimal> createSlabWiseRateList,List<String> listOfValidationMessages,boolean isDateWiseRate);
	InventoryBarCodeModel recalculateItemValuation(boolean isLabourBased,String deductionSlabType,long labourDeductionSlabPercentage,List<String> listOfValidationMessages);
}
