/*
 * Splits a sale's weight across its URD lines and prices the part of each line that the sale
 * weight does not cover. getSalesUrdRate takes the sale weight from the request, or from the order
 * total via scmService when that weight is zero and an order reference is set. For item type 1 it
 * reorders the lines with getSortedList, then walks them and calls getUrdRate only when purity
 * changes. Lines are updated in place, and the request object itself is returned carrying the new
 * line list.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.ItemType;
import com.acme.document.service.model.document.SalesUrdRateModel;
import com.acme.document.service.model.document.UrdRateModel;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.model.DailyRateViewModel;
import com.acme.scm.service.ScmService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CalculateSalesUrdRateImpl extends BaseTransactionServiceForDocument implements CalculateSalesUrdRate {

	private ScmService scmService;
	private InventoryMasterService inventoryMasterService;

	@Autowired
	public CalculateSalesUrdRateImpl(ScmService scmService, InventoryMasterService inventoryMasterService) {
		this.scmService = scmService;
		this.inventoryMasterService = inventoryMasterService;
	}

	@Override
	public SalesUrdRateModel getSalesUrdRate(SalesUrdRateModel salesUrdRateModel, List<String> errorMessage) {

		double salesWt = 0.0;
		// Starts at -1 so the first priced line fetches a rate; later lines reuse urdRate while
		// their purity stays the same.
		double purity = -1;
		double urdRate = 0.0;
		double rateDiff = 0.0;
		SalesUrdRateModel result = new SalesUrdRateModel();
		List<UrdRateModel> sortedUrdRateModels = new ArrayList<>();
		List<UrdRateModel> urdRateModels = new ArrayList<>();
		// A zero sale weight with a positive order reference code falls back to the order total;
		// otherwise the given weight, even zero, is used.
		if (salesUrdRateModel.getSalesWt() == 0 && salesUrdRateModel.getOrderReferenceCode() > 0) {
			salesWt = scmService.getTotalOrderWt(salesUrdRateModel.getOrderReferenceCode(),
					salesUrdRateModel.getItemType(), salesUrdRateModel.getDocumentOwnCode());
		} else {
			salesWt = salesUrdRateModel.getSalesWt();
		}
		// item type 1: lines are consumed in ascending order of purity
		if (salesUrdRateModel.getItemType() == 1) {
			sortedUrdRateModels = getSortedList(salesUrdRateModel.getUrdRateModel());
		} else {
			sortedUrdRateModels = salesUrdRateModel.getUrdRateModel();
		}
		// Sale weight is used up line by line. With sale weight 10 and net weights 4, 8, 5, the
		// first line leaves 6 and keeps its incoming urdWt. The second overshoots by 2, so its
		// urdWt becomes 2 and the sale weight drops to 0. The third gets its full 5. A line that
		// uses the weight up exactly also keeps its incoming urdWt.
		for (UrdRateModel ListofUrdRateModel : sortedUrdRateModels) {
			UrdRateModel urdRateModel = new UrdRateModel();
			// urdRateModel ends up as the list element itself, so the setters below change the
			// caller's objects.
			urdRateModel = ListofUrdRateModel;
			if (salesWt > 0.0) {
				salesWt = salesWt - ListofUrdRateModel.getNetWt();
				if (salesWt < 0) {
					salesWt = salesWt * -1;
					urdRateModel.setUrdWt(salesWt);
					salesWt = 0.0;
				}
			} else {
				urdRateModel.setUrdWt(ListofUrdRateModel.getNetWt());
			}
			// Only lines with positive URD weight get a rate and difference; the rest are added
			// without them being set.
			if (urdRateModel.getUrdWt() > 0.0) {
				if (purity != ListofUrdRateModel.getPurity()) {
					urdRate = getUrdRate(salesUrdRateModel, ListofUrdRateModel.getPurity());
					purity = ListofUrdRateModel.getPurity();
					// A rate of zero or less stops the whole calculation: an error message is
					// added and null is returned, while earlier lines stay modified.
					if (urdRate > 0) {
						rateDiff = (urdRateModel.getSalesRate() - urdRate) * urdRateModel.getUrdWt();
					} else {
						errorMessage.add("Urd Rate for " + purity + " is Zero");
						return null;
					}
				} else {
					if (urdRate > 0) {
						rateDiff = (urdRateModel.getSalesRate() - urdRate) * urdRateModel.getUrdWt();
					} else {
						errorMessage.add("Urd Rate for " + purity + " is Zero");
						return null;
					}
				}
				// Rounded to two decimals; for example, sales rate 5000, URD rate 4800 and URD
				// weight 2 give 400.0.
				urdRateModel.setRateDifference(Math.round(rateDiff * 100.0) / 100.0);
				urdRateModel.setUrdRate(urdRate);
			}
			urdRateModels.add(urdRateModel);
		}
		result = salesUrdRateModel;
		result.setUrdRateModel(urdRateModels);
		return result;
	}

	/**
	 * Queries rate type 2 for the document date, instance, item type and location. Silver uses the
	 * item master rateTypeCode as purity, which must be an Integer for the cast, or 1 when it is
	 * absent or 0. Platinum always uses 1, and other types use the line purity.
	 */
	private double getUrdRate(SalesUrdRateModel salesUrdRateModel, double purity) {
		double urdRate = 0.0;
		DailyRateViewModel dailyRateViewModel = new DailyRateViewModel();
		dailyRateViewModel.setDate(salesUrdRateModel.getDocDate());
		dailyRateViewModel.setInstCode(salesUrdRateModel.getInstanceCode());
		dailyRateViewModel.setItemType(salesUrdRateModel.getItemType());
		if (salesUrdRateModel.getItemType() == ItemType.SILVER.ordinal()) {
			Object fieldValue = inventoryMasterService.getFieldValueFromEngine(1, "ItemMaster", "rateTypeCode",
					salesUrdRateModel.getItemCode());
			if (fieldValue != null && !fieldValue.equals(0)) {
				purity = (int) fieldValue;
			} else {
				purity = 1;
			}
		}
		if (salesUrdRateModel.getItemType() == ItemType.PLATINUM.ordinal()) {
			purity = 1;
		}
		dailyRateViewModel.setPurity(BigDecimal.valueOf(purity));
		dailyRateViewModel.setBranchCode(salesUrdRateModel.getLocationCode());
		dailyRateViewModel.setRateType(2);
		urdRate = inventoryMasterService.getRateContext(dailyRateViewModel).doubleValue();
		return urdRate;
	}

	/**
	 * Converts purities up to 24 to percent (22 becomes 91.67) and sorts the distinct percents
	 * ascending. It then clears the given list and refills it group by group, keeping input order
	 * within each group, and returns that same list.
	 */
	private List<UrdRateModel> getSortedList(List<UrdRateModel> urdRateModels) {
		List<Double> purityPercentage = new ArrayList<>();
		List<UrdRateModel> percentageModels = new ArrayList<>();
		double percentage = 0.0;
		for (UrdRateModel listUrdRateModel : urdRateModels) {
			UrdRateModel urdRateModel = listUrdRateModel;
			// purity up to 24 is in carats, above that it is already a percentage
			if (listUrdRateModel.getPurity() <= 24.0) {
				percentage = (listUrdRateModel.getPurity() / 24) * 100;
			} else {
				percentage = listUrdRateModel.getPurity();
			}
			urdRateModel.setPurityInPercentage(Math.round(percentage * 100.0) / 100.0);
			percentageModels.add(urdRateModel);
			urdRateModels.listIterator();
			if (!purityPercentage.contains(urdRateModel.getPurityInPercentage())) {
				purityPercentage.add(urdRateModel.getPurityInPercentage());
			}
		}
		Collections.sort(purityPercentage);
		urdRateModels.clear();
		for (int i = 0; i < purityPercentage.size(); i++) {
			for (UrdRateModel urdRateModel : percentageModels) {
				UrdRateModel tempUrdRateModel = new UrdRateModel();
				if (purityPercentage.get(i).doubleValue() == urdRateModel.getPurityInPercentage()) {
					tempUrdRateModel = urdRateModel;
					urdRateModels.add(tempUrdRateModel);
				}
			}
		}
		return urdRateModels;
	}
}
