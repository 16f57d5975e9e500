package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.FranchiseeServiceChargesModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.inventory.service.InventoryFranchiseeService;
import com.acme.inventory.service.InventoryPurchaseAvgRateService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.model.InventoryDiamondRateDetails;
import com.acme.scm.service.FranchiseeQuotationService;
import com.acme.scm.service.ScmFranchiseeAverageRateService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

@Service
public class FranchiseeAverageRateServiceImpl extends BaseTransactionServiceForDocument implements FranchiseeAverageRateService {

	private ScmFranchiseeAverageRateService scmFranchiseeAverageRateService;
	private FranchiseeQuotationService franchiseeQuotationService;
	private InventoryFranchiseeService inventoryFranchiseeService;
	
	private InventoryMasterService inventoryMasterService;

	private InventoryPurchaseAvgRateService inventoryPurchaseAvgRateService;

	@Override
	public List<VoucherInventoryViewModel> calculateServiceChargesForFranchiseeLabourBill(
			List<VoucherInventoryViewModel> voucherInventoryViewModels, BigDecimal averageRate, int franchiseeTemplateCode,
			int billType, int estimatedFineWtSettingValue, boolean subCategoryApplicable,
			List<String> listOfErrorMessages, boolean fromStockTransfer, LocalDate docDate, int branchCode,
			BigDecimal labourRate, int typeOfRateToBeApplied, BigDecimal StockTranRate) {
		// Without stock transfer, any pending error returns the input untouched. From a stock
		// transfer, an error mentioning "For Supplier" or "Item--" adds one more message and
		// returns the input untouched. Any other errors are dropped only from the local reference;
		// the caller's list keeps its messages.
		if (!listOfErrorMessages.isEmpty()) {

			if (!fromStockTransfer) {
				return voucherInventoryViewModels;
			} else {

				boolean blankDocVM = false;
				for (String errorMessage : listOfErrorMessages) {
					if (errorMessage.contains("For Supplier") || errorMessage.contains("Item--")) {
						blankDocVM = true;
						break;
					}
				}
				
				if (blankDocVM) {
					listOfErrorMessages.add("For Above Item Quotation Not Found");
					return voucherInventoryViewModels;

				} else {
					listOfErrorMessages = new ArrayList<String>();
				}


			}
		}

		boolean quotationPresent = false;
		int previousLineItemNo = 0;

		List<VoucherInventoryViewModel> voucherInventoryViewModelsNew = new ArrayList<>();
		List<VoucherInventoryViewModel> franchiseeMap = new ArrayList<>();

		for (VoucherInventoryViewModel list : voucherInventoryViewModels) {

			int franchiseRateQuotationType = 0;

			int lineItemNo = list.getLineItemNo();
			FranchiseeServiceChargesModel franchiseeChargesModelNew = new FranchiseeServiceChargesModel();
			FranchiseeServiceChargesModel fServiceModel = new FranchiseeServiceChargesModel();

			VoucherInventoryViewModel map = new VoucherInventoryViewModel();

			// Service-charge rows for a line item are buffered in franchiseeMap and flushed when
			// the line number changes. They therefore follow all entries of that line, so the
			// input must arrive grouped by line item number.
			if (previousLineItemNo != lineItemNo && previousLineItemNo != 0) {



				voucherInventoryViewModelsNew.addAll(franchiseeMap);

				franchiseeMap = new ArrayList<>();

				previousLineItemNo = lineItemNo;

			}
			if (previousLineItemNo == 0) {

				previousLineItemNo = lineItemNo;
			}

			if (lineItemNo == previousLineItemNo) {


				Map<String, Object> franchiseRateQuotationTypeList = new HashMap<>();
				
				// Service-charge rows skip the lookup and keep quotation type 0. For other rows
				// the map must hold "franchiseeQuotationType", or unboxing fails.
				if(list.getEntryClubPosition() != EntryClubPosition.SERVICECHARGES) {

					franchiseRateQuotationTypeList = scmFranchiseeAverageRateService.getFranchiseRateQuotationType(
							list.getItemCode(), list.getPurityCode());
					franchiseRateQuotationType = (int) franchiseRateQuotationTypeList.get("franchiseeQuotationType");

				}

				quotationPresent = false;

				// only ornament entries outside quotation types 1 and 4 get their own service charge lines
				if (list.getEntryClubPosition() != EntryClubPosition.ORNAMENT) {
					list = calculateClubbedStoneCharges(franchiseeTemplateCode, voucherInventoryViewModelsNew, list,
							franchiseRateQuotationType, subCategoryApplicable);
				} else if (franchiseRateQuotationType == 1 || franchiseRateQuotationType == 4) {
					calculationForSalesDiscountItem(franchiseeTemplateCode, voucherInventoryViewModelsNew, list,
							list.getSupplierCode(), franchiseRateQuotationType, subCategoryApplicable);
				} else {

					quotationPresent = true;
				}

				if (quotationPresent) {

					fServiceModel = findMainEntryCharges(list.getBatchCode(), true, false);
					lineItemNo = list.getLineItemNo();
					BigDecimal purityInPercentage = BigDecimal.ZERO;

					// A purity above 24 with purity code 0 is already a percentage. Otherwise the
					// quotation lookup must supply it or the entry is rejected.
					if (list.getPurity() > 24 && list.getPurityCode() == 0) {

						purityInPercentage = BigDecimal.valueOf(list.getPurity());

					} else {

						if (franchiseRateQuotationTypeList.get("purityInPercentage") == null) {
							throw new AcmeException(
									list.getItemName() + " Item Selected For 'Addition On Purchase Price' Quotation ,Purity Is Required ");

						}
						purityInPercentage = (BigDecimal) franchiseRateQuotationTypeList.get("purityInPercentage");

					}
					
					// A stock transfer replaces the averageRate parameter with the purchase
					// average rate, taken from StockTranRate when the rate type is 4. That rate is
					// also kept in mrpPackingFactor.
					if(fromStockTransfer) {

					BigDecimal PurchaseAverageRate = BigDecimal.ZERO;

					if (typeOfRateToBeApplied == 4) {

						PurchaseAverageRate = StockTranRate;

					} else {

						PurchaseAverageRate = inventoryPurchaseAvgRateService.getPurchaseAverageRate(list.getItemCode(),
								docDate, branchCode);
					}
					

					averageRate = PurchaseAverageRate;
					list.setMrpPackingFactor(averageRate.doubleValue());
				}
					// Rounded half up to 2 decimals: an average rate of 5000 at purity 91.6 gives
					// 4580.00.
					double rate = (averageRate.doubleValue() * purityInPercentage.doubleValue()) / 100;
					rate = Math.round(rate * 100);
					rate = rate / 100;
					// The original rate is kept as the sales rate before it is overwritten.
					list.setSalesRate(list.getRate());
					list.setRate(rate);

					List<Map<String, Object>> franchiseeQuotationData = new ArrayList<>();

					if (subCategoryApplicable) {

						franchiseeQuotationData = franchiseeQuotationService.getSubCategoryData(list.getItemCode(), list.getSupplierCode(),
								franchiseeTemplateCode, franchiseRateQuotationType, list.getCategoryCode(),
								list.getSubCategoryCode());

					} else {

						franchiseeQuotationData = franchiseeQuotationService.getCategoryData(list.getItemCode(),
								list.getSupplierCode(), franchiseeTemplateCode, franchiseRateQuotationType,
								list.getCategoryCode());

					}

					if (!franchiseeQuotationData.isEmpty()) {

						// Each quotation row overwrites franchiseeChargesModelNew and the entry's
						// profit and chargeable quantity, so only the last row's values survive.
						for (Map<String, Object> franchMap : franchiseeQuotationData) {


							BigDecimal newLabourRate = BigDecimal.ZERO;
							BigDecimal labourChargesRate = BigDecimal.ZERO;
							double divisor = 100.0;
							BigDecimal wastageRate = BigDecimal.ZERO;
							BigDecimal mainWastageRate = BigDecimal.ZERO;

							BigDecimal newWastageRate = BigDecimal.ZERO;

							BigDecimal addOtherCharges = BigDecimal.ZERO;

							// calculation for labour charges

							newLabourRate = fServiceModel.getLabourRate();

							BigDecimal labourRateQuotation = (BigDecimal) franchMap.get("labourCharges");
							
							if(franchMap.get("addOthChargesToPur") != null) {

							addOtherCharges = (BigDecimal) franchMap.get("addOthChargesToPur");
							}
							
							
							// Quotation labour is a percentage on top of the main entry's rate:
							// 200 plus 10 percent gives 220.00, with only the increment rounded. A
							// nonzero labourRate argument replaces the result.
							labourChargesRate = newLabourRate.add(newLabourRate.multiply(labourRateQuotation)
									.divide(BigDecimal.valueOf(divisor), 2, RoundingMode.HALF_EVEN));

							if ((labourRate.compareTo(BigDecimal.ZERO) != 0)) {

								labourChargesRate = labourRate;
							}
							franchiseeChargesModelNew.setLabourRate(labourChargesRate);

							// For example, 10.5 net × 220 = 2310.00, kept at 2 decimals, half
							// even.
							double labourCharges = list.getQtyInUnitNet() * labourChargesRate.doubleValue();

							BigDecimal lbrCharger = BigDecimal.ZERO;
							lbrCharger = BigDecimal.valueOf(labourCharges);
							lbrCharger = lbrCharger.setScale(2, RoundingMode.HALF_EVEN);
							
							franchiseeChargesModelNew.setLabourCharges(lbrCharger);

							// for wastage charges

							wastageRate = (BigDecimal) franchMap.get("wastageWt");

							mainWastageRate = fServiceModel.getWastageRate();

							// The flag must be present and non-null, or the cast fails.
							if ((boolean) franchMap.get("takePurchaseCostWastage") == true) {

								newWastageRate = wastageRate.add(mainWastageRate);

							} else {

								newWastageRate = wastageRate;
							}

							franchiseeChargesModelNew.setWastageRate(newWastageRate);

							

							// For example, 10 net at 5 percent gives 0.5 wastage weight, left
							// unrounded.
							double wastageWt = (list.getQtyInUnitNet() * newWastageRate.doubleValue()) / 100;

							franchiseeChargesModelNew.setWastageWt(BigDecimal.valueOf(wastageWt));

							// Wastage is carried as weight only; its amount is always zero.
							franchiseeChargesModelNew.setWastageAmount(BigDecimal.ZERO);

							// for chargeable unit qty
							BigDecimal estimatedFineWt = BigDecimal.ZERO;
							double estFine = 0.0;

							// Setting 1 applies purity to net plus wastage: (10 + 0.5) × 91.6 /
							// 100 = 9.618. Otherwise fine weight plus wastage is used without
							// purity.
							if (estimatedFineWtSettingValue == 1) { // estimated fine weight from net weight with wastage

								estFine = wastageWt + list.getQtyInUnitNet();

								estimatedFineWt = BigDecimal.valueOf(estFine).multiply(purityInPercentage)
										.divide(BigDecimal.valueOf(divisor), 3, RoundingMode.HALF_EVEN);



							} else {

								estFine = list.getQtyInUnitFine() + wastageWt;

								estimatedFineWt = BigDecimal.valueOf(estFine);

							}
							
							
							list.setChargeableUnitQty(estimatedFineWt.doubleValue());

							List<Map<String, Object>> purchaseWastageRateList = inventoryFranchiseeService
									.getPurchaseWastageRate(list.getBatchCode());

							BigDecimal purEstimatedFineWt = BigDecimal.ZERO;

							// Profit weight is net × (new wastage percent − purchase wastage
							// percent) / 100, using only the first purchase row. It can be
							// negative and is zero when there are no rows.
							if (!purchaseWastageRateList.isEmpty()) {

								String purchaseWastPer1 = purchaseWastageRateList.get(0).get("purWastPer").toString();
								BigDecimal purchaseWastPer = new BigDecimal(purchaseWastPer1);

								BigDecimal newPer1 = franchiseeChargesModelNew.getWastageRate()
										.subtract(purchaseWastPer);

								purEstimatedFineWt = BigDecimal.valueOf(list.getQtyInUnitNet()).multiply(newPer1)
										.divide(BigDecimal.valueOf(divisor), 3, RoundingMode.HALF_EVEN);

							}
							list.setWeightProfit(purEstimatedFineWt.doubleValue());
							list.setStAmtProfit(0);
							BigDecimal additionalDiscount = BigDecimal.ZERO;
							
							additionalDiscount = inventoryFranchiseeService
									.getAdditionalDiscount(list.getBatchCode());
							
							// Other charges are the batch's additional discount plus the
							// quotation's addOthChargesToPur.
							additionalDiscount = additionalDiscount.add(addOtherCharges);

							franchiseeChargesModelNew.setOtherCharges(additionalDiscount);

						}
					}

					double newServiceCharges = franchiseeChargesModelNew.getLabourCharges().doubleValue()
							+ franchiseeChargesModelNew.getOtherCharges().doubleValue()
							+ franchiseeChargesModelNew.getWastageAmount().doubleValue();

					// The sum is rounded half up to 2 decimals.
					newServiceCharges = Math.round(newServiceCharges * 100);
					newServiceCharges = newServiceCharges / 100;

					list.setClubbedServiceChargesAmount(newServiceCharges);
					
					double newItemAmount = 0.0;
				
					// A stock transfer bills metal value plus charges; otherwise only the charges
					// are billed.
					if(fromStockTransfer) {
						
						newItemAmount = (list.getQtyInUnitNet() * list.getRate()) + newServiceCharges;
						
					}else {
						newItemAmount = newServiceCharges;
					}


					list.setItemAmount(newItemAmount);
					voucherInventoryViewModelsNew.add(list);

					// Three child rows are added with unit code 11 for labour, 12 for wastage and
					// 13 for other charges. They take effect when the group is flushed.
					for (int i = 11; i < 14; i++) {

						map = new VoucherInventoryViewModel();
						map.setActionRequest(list.getActionRequest());
						map.setEntryClubPosition(EntryClubPosition.SERVICECHARGES);
						map.setLineItemBlockNo(list.getLineItemBlockNo());
						map.setLineItemNo(list.getLineItemNo());
						map.setOutLocationCode(list.getOutLocationCode());
						map.setValueCalculationMethod(list.getValueCalculationMethod());
						map.setEntryClubCode(list.getEntryClubCode());
						map.setPurity(list.getPurity());
						map.setPurityCode(list.getPurityCode());

						map.setUnitCode(i);
						map.setValueCalculationMethod((byte) 1);

						if (i == 11) {

							map.setRate(franchiseeChargesModelNew.getLabourRate().doubleValue());
							map.setItemAmount(franchiseeChargesModelNew.getLabourCharges().doubleValue());

						} else if (i == 12) {

							map.setRate(franchiseeChargesModelNew.getWastageRate().doubleValue());
							map.setQtyInUnitNet(franchiseeChargesModelNew.getWastageWt().doubleValue());
							map.setItemAmount(franchiseeChargesModelNew.getWastageAmount().doubleValue());

						} else if (i == 13) {

							map.setItemAmount(franchiseeChargesModelNew.getOtherCharges().doubleValue());

						}

						franchiseeMap.add(map);
					}

				}

			}

			previousLineItemNo = list.getLineItemNo();

		}

		// This flushes the buffered rows of the last line item.
		voucherInventoryViewModelsNew.addAll(franchiseeMap);

		voucherInventoryViewModelsNew = changeClubbedItemAmount(voucherInventoryViewModelsNew,true);

		return voucherInventoryViewModelsNew;
	}
	

	private void calculationForSalesDiscountItem(int franchiseeTemplateCode, List<VoucherInventoryViewModel> voucherInventoryViewModelsNew, VoucherInventoryViewModel list, int supCode,
			int franchiseRateQuotationType, boolean subCategoryApplicable) {

		boolean quotationPresent = true;
		String supplierName = null;

		if(quotationPresent) {
			
			list.getLineItemNo();

			List<Map<String, Object>> franchiseeQuotationData = new ArrayList<>();

			if (subCategoryApplicable) {

				franchiseeQuotationData = franchiseeQuotationService.getSubCategoryData(list.getItemCode(), list.getSupplierCode(),
						franchiseeTemplateCode, franchiseRateQuotationType, list.getCategoryCode(),
						list.getSubCategoryCode());

			} else {

				franchiseeQuotationData = franchiseeQuotationService.getCategoryData(list.getItemCode(),
						list.getSupplierCode(), franchiseeTemplateCode, franchiseRateQuotationType,
						list.getCategoryCode());

			}
			
			BigDecimal discPer = BigDecimal.ZERO;

			// Only the first quotation row is used, and it must carry a percentage.
			if (!franchiseeQuotationData.isEmpty()) {
				
				
				if (franchiseeQuotationData.get(0).get("percentage") == null) {
					throw new AcmeException(
							list.getItemName() + " Item Selected For 'Discount On Sales Price' Quotation ,Discount Percentage Is Required ");

				}

				discPer = (BigDecimal) franchiseeQuotationData.get(0).get("percentage");
				

			}
			
			
			
			// BigDecimal.equals also compares scale, so only a zero of scale 0 skips the discount.
			// Entries that skip it are not added to the output list here.
			if(!discPer.equals(BigDecimal.ZERO)) {
				
				List<Map<String, Object>> rateCalType = scmFranchiseeAverageRateService.getRateCalType(list.getItemCode());
				
				// The first row must exist and hold Byte values, or the cast fails.
				byte valueCalculationMethod = (Byte) rateCalType.get(0).get("valueCalculationMethod");
				byte rateCalcMethod = (Byte) rateCalType.get(0).get("rateCalcMethod");
				byte itemType = (Byte) rateCalType.get(0).get("itemType");
				
				if(valueCalculationMethod==2 && rateCalcMethod==2) {
					
					if(itemType != 4 && itemType != 5) {
						
						double newRateForItem = 0.0;
						
						double val1 = 0.0;
						
						// Rate less the discount, formatted to 2 decimals half even: 1000 at 5
						// percent gives 950.
						newRateForItem = (list.getRate()
								) - ((list.getRate() * (discPer.doubleValue())) / 100);

						DecimalFormat df = new DecimalFormat("#.##");
						newRateForItem = Double.valueOf(df.format(newRateForItem));

						list.setSalesRate(list.getRate());
						list.setRate(newRateForItem);
						
						if(valueCalculationMethod==1) {
							
							val1 = (newRateForItem * list.getQtyInPacking());
							
							list.setItemAmount(val1);
							
						}else {
							
							val1 = (newRateForItem * list.getQtyInUnitNet());

							DecimalFormat df1 = new DecimalFormat("#.##");
							val1 = Double.valueOf(df1.format(val1));


							list.setItemAmount(val1);
							
						}
						
					} else {
						
						// item types 4 and 5 take their rate from the rate master by average weight per piece
						BigDecimal dRate = new BigDecimal(0);
						
						
						BigDecimal rateWtNew = BigDecimal.ZERO;
						
						String attrCodeStr1 = "";
						
						InventoryDiamondRateDetails inventoryDiamondRate = new InventoryDiamondRateDetails();
						
						inventoryDiamondRate.setItemCode(list.getItemCode());
						inventoryDiamondRate.setCategoryCode(list.getCategoryCode());
						inventoryDiamondRate.setRateType(3);
						
						// This is the average weight per piece. A zero packing quantity yields
						// Infinity or NaN, and BigDecimal.valueOf then throws
						// NumberFormatException.
						double rateWt = list.getQtyInUnitNet() / list.getQtyInPacking();
						rateWtNew = BigDecimal.valueOf(rateWt);

						dRate = inventoryMasterService.getRateAgainstItem(inventoryDiamondRate, rateWtNew, attrCodeStr1);
	
					// A zero rate of scale 0 leaves the rate and amount unchanged, but the entry
					// is still added.
					if (!dRate.equals(BigDecimal.ZERO)) {
						
						
						double divisor = 100.0;
						
						// Dividing by 100 always terminates, so no scale is needed: 52000 at 10
						// percent gives 46800.
						dRate = (dRate.subtract(((dRate.multiply(discPer)).divide(BigDecimal.valueOf(divisor)))));

						BigDecimal dRateNew = BigDecimal.ZERO;
						dRateNew = dRate.setScale(2, RoundingMode.HALF_EVEN);


						list.setSalesRate(list.getRate());
						list.setRate(dRateNew.doubleValue());
						
						// The amount is rate times pieces.
						double val1 = (dRateNew.doubleValue() * list.getQtyInPacking());
						list.setItemAmount(val1);
					}
				
				}
					
				}else {
					
					double newRateForItem = 0.0;
					

					
					double val1 = 0.0;
					
					newRateForItem = (list.getRate()
							) - ((list.getRate() * (discPer.doubleValue())) / 100);

					newRateForItem = (list.getRate()
							) - ((list.getRate() * (discPer.doubleValue())) / 100);

					DecimalFormat df = new DecimalFormat("#.##");
					newRateForItem = Double.valueOf(df.format(newRateForItem));
					
				
						
					list.setSalesRate(list.getRate());
					list.setRate(newRateForItem);
					
					if(valueCalculationMethod==1) {
						
						val1 = (newRateForItem * list.getQtyInPacking());
						
						list.setItemAmount(val1);
						
					}else {
						
						val1 = (newRateForItem * list.getQtyInUnitNet());

						DecimalFormat df1 = new DecimalFormat("#.##");
						val1 = Double.valueOf(df1.format(val1));


						list.setItemAmount(val1);
						
					}
					
				}
				// Discounted entries carry no service charge and get no child charge rows.
				list.setClubbedServiceChargesAmount(0);
				voucherInventoryViewModelsNew.add(list);
			}
			
		}

	}

}
