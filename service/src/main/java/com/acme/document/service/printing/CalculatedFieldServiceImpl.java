/*
 * Sums the numeric fields of every item in a report bean's item list and writes the totals back
 * onto that same bean, which is then returned. Each value is added only when it is non-null, and
 * money values are rounded to two decimals first. The three GST percentages take the last non-null
 * value instead of a sum. All setters run after the loop, so a failure while summing leaves the
 * bean without totals; any exception is printed and the bean is still returned.
 */
package com.acme.document.service.printing;

import com.acme.document.service.BaseTransactionServiceForDocument;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.springframework.stereotype.Service;

/**
 * The method keeps every running total in local variables, so concurrent calls on this Spring bean
 * share no sums.
 */
@Service
public class CalculatedFieldServiceImpl extends BaseTransactionServiceForDocument
		implements CalculatedFieldService {

	@Override
	public ReportDataBean calculateReportField(ReportDataBean reportDataBean) {
		// All the work sits inside one try, so any runtime failure is printed and the input bean
		// is returned with whatever setters had already run.
		try {

			// BigDecimal.valueOf(0.0) has scale 1, and add keeps the larger scale: weights 1.250
			// and 2.5 give 3.750, while a total with no non-null values stays 0.0.
			BigDecimal totalItemGrossWt = BigDecimal.valueOf(0.0);

			BigDecimal totalItemNetWt = BigDecimal.valueOf(0.0);

			BigDecimal totalItemFineWt = BigDecimal.valueOf(0.0);

			BigDecimal totalPcs = BigDecimal.valueOf(0.0);

			BigDecimal totalItemMakingCharges = BigDecimal.valueOf(0.0);

			BigDecimal totalGiftAmount = BigDecimal.valueOf(0.0);

			BigDecimal totalItemAmount = BigDecimal.valueOf(0.0);

			BigDecimal totalMetalPrice = BigDecimal.valueOf(0.0);

			BigDecimal totalChargableWeight = BigDecimal.valueOf(0.0);

			BigDecimal totalChargableNetWeight = BigDecimal.valueOf(0.0);

			BigDecimal totalAlloyWeight = BigDecimal.valueOf(0.0);

			BigDecimal totalStoneWeight = BigDecimal.valueOf(0.0);

			BigDecimal totalEstimateFineWt = BigDecimal.valueOf(0.0);

			BigDecimal totalCGSTAmount = BigDecimal.valueOf(0.0);

			BigDecimal totalIGSTAmount = BigDecimal.valueOf(0.0);

			BigDecimal totalSGSTAmount = BigDecimal.valueOf(0.0);

			BigDecimal totalGSTAmount = BigDecimal.valueOf(0.0);

			BigDecimal totalCGSTPercentage = BigDecimal.valueOf(0.0);

			BigDecimal totalIGSTPercentage = BigDecimal.valueOf(0.0);

			BigDecimal totalSGSTPercentage = BigDecimal.valueOf(0.0);

			BigDecimal totalDiamondWeightInCt = BigDecimal.valueOf(0.0);

			BigDecimal totalDiamondWeightInGm = BigDecimal.valueOf(0.0);

			BigDecimal totalColourStoneWeightInCt = BigDecimal.valueOf(0.0);

			BigDecimal totalColourStoneWeightInGm = BigDecimal.valueOf(0.0);
			
			BigDecimal totalMetalAmt = BigDecimal.valueOf(0.0);
			
			BigDecimal totalItemGrossWtInGm = BigDecimal.valueOf(0.0);
			
			BigDecimal totalItemGrossWtInCt = BigDecimal.valueOf(0.0);
			
			BigDecimal totalItemNetWtInGm = BigDecimal.valueOf(0.0);
			
			BigDecimal totalItemNetWtInCt = BigDecimal.valueOf(0.0);

			// Summed from each item's own count; if it stays 0, the footer count falls back to the
			// list size below.
			int totalItems = 0;
			String multipleBarcode = "";

			// A null list skips every setter and the bean comes back untouched; an empty list
			// still sets every total to zero and the footer count to 0.
			if (reportDataBean.getItemsList() != null) {
				for (ItemDetailsModel itemDetailsModel : reportDataBean.getItemsList()) {
					// Null fields count as zero, and weights and quantities are added at whatever
					// scale the item carries.
					if (itemDetailsModel.getAlloyWeight() != null) {
						totalAlloyWeight = totalAlloyWeight.add(itemDetailsModel.getAlloyWeight());
					}
					if (itemDetailsModel.getItemPcs() != null) {
						totalPcs = totalPcs.add(itemDetailsModel.getItemPcs());
					}
					if (itemDetailsModel.getItemGrossWt() != null) {
						totalItemGrossWt = totalItemGrossWt.add(itemDetailsModel.getItemGrossWt());
					}
					if (itemDetailsModel.getItemNetWt() != null) {
						totalItemNetWt = totalItemNetWt.add(itemDetailsModel.getItemNetWt());
					}

					if (itemDetailsModel.getItemMakingCharges() != null) {
						// setScale(2, HALF_UP) pads 5 to 5.00 and rounds a value with more
						// decimals, such as 5.125, to 5.13.
						totalItemMakingCharges = totalItemMakingCharges
								.add(itemDetailsModel.getItemMakingCharges().setScale(2, RoundingMode.HALF_UP));
					}
					// Gift amount, item amount and gold price are rounded to two decimals per item
					// before summing, like making charges, so each total is a sum of rounded
					// values.
					if (itemDetailsModel.getGiftAmount() != null) {
						totalGiftAmount = totalGiftAmount.add(itemDetailsModel.getGiftAmount().setScale(2, RoundingMode.HALF_UP));
					}
					if (itemDetailsModel.getItemAmount() != null) {
						totalItemAmount = totalItemAmount.add(itemDetailsModel.getItemAmount().setScale(2, RoundingMode.HALF_UP));
					}
					if (itemDetailsModel.getGoldPrice() != null) {
						totalMetalPrice = totalMetalPrice.add(itemDetailsModel.getGoldPrice().setScale(2, RoundingMode.HALF_UP));
					}
					if (itemDetailsModel.getItemFineWt() != null) {
						totalItemFineWt = totalItemFineWt.add(itemDetailsModel.getItemFineWt());
					}

					if (itemDetailsModel.getChargableWeight() != null) {
						totalChargableWeight = totalChargableWeight.add(itemDetailsModel.getChargableWeight());
					}

					if (itemDetailsModel.getTotalStoneWt() != null) {
						totalStoneWeight = totalStoneWeight.add(itemDetailsModel.getTotalStoneWt());
					}
					if (itemDetailsModel.getEstimatedFineWt() != null) {
						totalEstimateFineWt = totalEstimateFineWt.add(itemDetailsModel.getEstimatedFineWt());
					}
					// GST amounts, unlike the money fields above, are added without rounding.
					if (itemDetailsModel.getCGSTAmount() != null) {
						totalCGSTAmount = totalCGSTAmount.add(itemDetailsModel.getCGSTAmount());
					}
					if (itemDetailsModel.getSGSTAmount() != null) {
						totalSGSTAmount = totalSGSTAmount.add(itemDetailsModel.getSGSTAmount());
					}
					if (itemDetailsModel.getIGSTAmount() != null) {
						totalIGSTAmount = totalIGSTAmount.add(itemDetailsModel.getIGSTAmount());
					}
					if (itemDetailsModel.getTotalGstAmt() != null) {
						totalGSTAmount = totalGSTAmount.add(itemDetailsModel.getTotalGstAmt());
					}
					// Percentages are overwritten, not added: items with CGST 1.5 and then 2.5
					// leave 2.5, and a later item with a null percentage keeps the earlier value.
					if (itemDetailsModel.getCGSTPercentage() != null) {
						totalCGSTPercentage = itemDetailsModel.getCGSTPercentage();
					}
					if (itemDetailsModel.getSGSTPercentage() != null) {
						totalSGSTPercentage = itemDetailsModel.getSGSTPercentage();
					}
					if (itemDetailsModel.getIGSTPercentage() != null) {
						totalIGSTPercentage = itemDetailsModel.getIGSTPercentage();
					}

					if (itemDetailsModel.getChargableNetWeight() != null) {
						totalChargableNetWeight = totalChargableNetWeight.add(itemDetailsModel.getChargableNetWeight());
					}
					if (itemDetailsModel.getDiamondWtInGm() != null) {
						totalDiamondWeightInGm = totalDiamondWeightInGm.add(itemDetailsModel.getDiamondWtInGm());
					}
					if (itemDetailsModel.getDiamondWtInCt() != null) {
						totalDiamondWeightInCt = totalDiamondWeightInCt.add(itemDetailsModel.getDiamondWtInCt());
					}
					if (itemDetailsModel.getColorStoneWtInGm() != null) {
						totalColourStoneWeightInGm = totalColourStoneWeightInGm.add(itemDetailsModel.getColorStoneWtInGm());
					}
					if (itemDetailsModel.getColorStoneWtInCt() != null) {
						totalColourStoneWeightInCt = totalColourStoneWeightInCt.add(itemDetailsModel.getColorStoneWtInCt());
					}
					// intValue drops any fraction, so a count of 2.9 adds 2.
					if (itemDetailsModel.getTotalItemInBill() != null) {
						totalItems += itemDetailsModel.getTotalItemInBill().intValue();
					}
					// Joins non-null barcodes with commas in list order, so A then B gives "A,B";
					// an empty first barcode leaves the string empty, so the next barcode is again
					// taken without a comma.
					if (itemDetailsModel.getBarcode() != null) {
						if (multipleBarcode.equals("")) {
							multipleBarcode = itemDetailsModel.getBarcode();
						} else {
							multipleBarcode = multipleBarcode + "," + itemDetailsModel.getBarcode();
						}
					}
					// Metal amount and the gram and carat gross and net weights below are summed
					// at full scale, like the other weights.
					if (itemDetailsModel.getMetalAmt() != null) {
						totalMetalAmt = totalMetalAmt.add(itemDetailsModel.getMetalAmt());
					}
					if(itemDetailsModel.getItemGrossWtInGm()!=null) {
						totalItemGrossWtInGm = totalItemGrossWtInGm.add(itemDetailsModel.getItemGrossWtInGm());
					}
					if(itemDetailsModel.getItemGrossWtInCt()!=null) {
						totalItemGrossWtInCt = totalItemGrossWtInCt.add(itemDetailsModel.getItemGrossWtInCt());
					}
					if(itemDetailsModel.getItemNetWtInGm()!=null) {
						totalItemNetWtInGm = totalItemNetWtInGm.add(itemDetailsModel.getItemNetWtInGm());
					}
					if(itemDetailsModel.getItemNetWtInCt()!=null) {
						totalItemNetWtInCt = totalItemNetWtInCt.add(itemDetailsModel.getItemNetWtInCt());
					}
				}

				reportDataBean.setTotalItemGrossWt(totalItemGrossWt);

				reportDataBean.setTotalItemNetWt(totalItemNetWt);

				reportDataBean.setTotalItemMakingCharges(totalItemMakingCharges);

				reportDataBean.setTotalItemFineWt(totalItemFineWt);

				// The piece total must be whole: setScale(0) without a rounding mode throws
				// ArithmeticException for 2.5, so the catch runs and every setter after this one
				// is skipped, while the four above stay applied.
				reportDataBean.setTotalItemPcs(totalPcs.setScale(0));

				reportDataBean.setTotalGiftAmount(totalGiftAmount);

				reportDataBean.setTotalItemAmount(totalItemAmount);

				reportDataBean.setTotalMetalPrice(totalMetalPrice);

				reportDataBean.setTotalChargableWeight(totalChargableWeight);

				reportDataBean.setTotalAlloyWeight(totalAlloyWeight);

				reportDataBean.setTotalStoneWeight(totalStoneWeight);

				reportDataBean.setTotalEstimateFineWt(totalEstimateFineWt);

				// Each GST amount total is stored twice, here and under the Am setters below, with
				// identical values.
				reportDataBean.setTotalCGSTAmount(totalCGSTAmount);

				reportDataBean.setTotalIGSTAmount(totalIGSTAmount);

				reportDataBean.setTotalSGSTAmount(totalSGSTAmount);

				reportDataBean.setTotalGSTAmount(totalGSTAmount);
				
				reportDataBean.setTotalCGSTAm(totalCGSTAmount);

				reportDataBean.setTotalIGSTAm(totalIGSTAmount);

				reportDataBean.setTotalSGSTAm(totalSGSTAmount);

				// Percentages likewise go to both the Percentage and the Per setters.
				reportDataBean.setTotalCGSTPercentage(totalCGSTPercentage);

				reportDataBean.setTotalSGSTPercentage(totalSGSTPercentage);

				reportDataBean.setTotalIGSTPercentage(totalIGSTPercentage);
				
				reportDataBean.setTotalCGSTPer(totalCGSTPercentage);

				reportDataBean.setTotalSGSTPer(totalSGSTPercentage);

				reportDataBean.setTotalIGSTPer(totalIGSTPercentage);

				reportDataBean.setTotalChargableNetWeight(totalChargableNetWeight);

				// The gram and carat stone weight fields receive the colour stone totals, while
				// setTotalStoneWeight above holds the sum of getTotalStoneWt.
				reportDataBean.setTotalStoneWeightInGm(totalColourStoneWeightInGm);

				reportDataBean.setTotalStoneWeightInCt(totalColourStoneWeightInCt);

				reportDataBean.setTotalDiamondWeightInGm(totalDiamondWeightInGm);

				reportDataBean.setTotalDiamondWeightInCt(totalDiamondWeightInCt);

				reportDataBean.setMultipleBarcode(multipleBarcode);

				// The footer count uses the summed per-item counts when they are non-zero, and
				// otherwise the number of items: three items with no count give 3, items with
				// counts 2 and 5 give 7.
				if (totalItems == 0) {
					reportDataBean.setTotalItemInBillFooter(reportDataBean.getItemsList().size());
				} else {
					reportDataBean.setTotalItemInBillFooter(totalItems);
				}
				
				reportDataBean.setTotalMetalAmt(totalMetalAmt);
				
				reportDataBean.setTotalItemGrossWtInGm(totalItemGrossWtInGm);
				
				reportDataBean.setTotalItemGrossWtInCt(totalItemGrossWtInCt);
				
				reportDataBean.setTotalItemNetWtInGm(totalItemNetWtInGm);
				
				reportDataBean.setTotalItemNetWtInCt(totalItemNetWtInCt);
			}
		} catch (Exception e) {
			// Errors are only printed to standard error, and callers get the bean back with no
			// sign of the failure.
			e.printStackTrace();
		}
		// Returns the same instance it was given, now carrying the totals.
		return reportDataBean;
	}

}
