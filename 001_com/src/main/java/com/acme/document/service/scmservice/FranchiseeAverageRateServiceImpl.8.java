package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.MasterTable;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.FranchiseeServiceChargesForQuotStones;
import com.acme.common.service.model.FranchiseeServiceChargesModel;
import com.acme.common.service.model.FranchiseeServiceChargesModelForQuotNot;
import com.acme.common.web.model.HttpResult;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.inventory.service.InventoryFranchiseeService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.model.InventoryDiamondRateDetails;
import com.acme.scm.service.FranchiseeQuotationService;
import com.acme.scm.service.ScmFranchiseeAverageRateService;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

/**
 * Spring service that prices a franchisee item against its quotation and returns the charges, the
 * recalculated rate and amount, and one stone line for each rated clubbed item.
 */
@Service
public class FranchiseeAverageRateServiceImpl extends BaseTransactionServiceForDocument
		implements FranchiseeAverageRateService {

	private ScmFranchiseeAverageRateService scmFranchiseeAverageRateService;
	private DocumentDataRepository documentDataRepository;
	private FranchiseeQuotationService franchiseeQuotationService;
	private InventoryFranchiseeService inventoryFranchiseeService;
	private InventoryMasterService inventoryMasterService;
	private MasterUtilitiesService masterUtilitiesService;

	/**
	 * Every scalar key read below must be present in requestData, because each value is parsed
	 * through toString() and a missing key throws. The "clubbedItem" entry must hold a list, which
	 * may be empty. The method reads listOfMessage but never writes to it. Errors collected in
	 * listOfErrorMessage stay local to this method.
	 */
	@Override
	public FranchiseeServiceChargesModelForQuotNot getServiceChargesFromFranchiseeQuotation(Map<String, Object> requestData,
			List<String> listOfMessage) {
		List<String> listOfErrorMessage = new ArrayList<>();
		HttpResult httpResult = new HttpResult(200, "", 0, "");
		double salesRate = 0;
		double newAmount = 0.0;
		double newCalcRate = 0;
		double ClubbedServiceChargesAmount = 0.0;
		int franchiseeCode = Integer.valueOf(requestData.get("franchiseeCode").toString());
		int suppCode = Integer.valueOf(requestData.get("suppCode").toString());
		int itemCode = Integer.valueOf(requestData.get("itemCode").toString());
		int catCode = Integer.valueOf(requestData.get("categoryCode").toString());
		int franchiseRateQuotationType = Integer.valueOf(requestData.get("franchiseeRateCalcType").toString());
		int batchCode = Integer.valueOf(requestData.get("batchCode").toString());
		double itemPurity = Double.parseDouble(requestData.get("purity").toString());
		String purityValue = requestData.get("purity").toString();
		double netWeight = Double.parseDouble(requestData.get("netWeight").toString());
		double grossWeight = Double.parseDouble(requestData.get("grossWeight").toString());
		double pcs = Double.parseDouble(requestData.get("pcs").toString());
		double itemRate = Double.parseDouble(requestData.get("rate").toString());
		BigDecimal averageRate = BigDecimal.valueOf(Double.parseDouble(requestData.get("avgRate").toString()));

		Object inventoryClubbedItemDetails = requestData.get("clubbedItem");
		List<Map<String, Object>> clubbedItemsList = (List<Map<String, Object>>) inventoryClubbedItemDetails;

		List<Map<String, Object>> franchiseeQuotationData;
		Map<String, Object> franchiseRateQuotationTypeList = new HashMap<String, Object>();
		FranchiseeServiceChargesModel franchiseeChargesModelNew = new FranchiseeServiceChargesModel();
		FranchiseeServiceChargesModel franchiseeServiceChargesModel = new FranchiseeServiceChargesModel();
		FranchiseeServiceChargesModelForQuotNot franchiseeChargesModelNewForQuot = new FranchiseeServiceChargesModelForQuotNot();
		List<FranchiseeServiceChargesForQuotStones> franchiseeChargesModelForStones = new ArrayList<>();
		List<Map<String, Object>> rateCalType = scmFranchiseeAverageRateService.getRateCalType(itemCode);
		// The main item must have at least one rate-calculation row, because row 0 is read without
		// a check. Clubbed items below fall back to 0 when they have no row.
		byte valueCalculationMethod = (Byte) rateCalType.get(0).get("valueCalculationMethod");
		byte rateCalcMethod = (Byte) rateCalType.get(0).get("rateCalcMethod");
		byte itemType = (Byte) rateCalType.get(0).get("itemType");
		// The supplier is taken from the labeling batch only when none was sent and the quotation
		// type is 3 or 4. Otherwise suppCode stays 0 for the lookup.
		if (suppCode == 0) {
			String supplierName = null;
			List<Map<String, Object>> supplierList = new ArrayList<Map<String, Object>>();
			supplierList = inventoryFranchiseeService.getSupplierCodeOfLabeling(batchCode);
			if (franchiseRateQuotationType == 3 || franchiseRateQuotationType == 4) {
				if (!supplierList.isEmpty()) {
					suppCode = (int) supplierList.get(0).get("supplierCode");
					supplierName = (String) supplierList.get(0).get("supplierName");
				}
			}
		}
		franchiseeQuotationData = franchiseeQuotationService.getCategoryData(itemCode, suppCode, franchiseeCode,
				franchiseRateQuotationType, catCode);
		// Types 1 and 4 are priced as a discount on the sales price, in the else branch. Every
		// other type is priced from purchase data and purity.
		if (franchiseRateQuotationType != 1 && franchiseRateQuotationType != 4) {
			if (valueCalculationMethod == 1) { 

				if (!franchiseeQuotationData.isEmpty()) {
					for (Map<String, Object> franchMap : franchiseeQuotationData) {
						BigDecimal addPurchValue = BigDecimal.ZERO, newRate = BigDecimal.ZERO;
						double finalRate = 0, divisor = 100, itemAmount = 0;
						BigDecimal purchaseRate = BigDecimal.ZERO;
						if (franchMap.get("addValueToPur") != null) {
							addPurchValue = (BigDecimal) franchMap.get("addValueToPur");
						}
						// BigDecimal.equals compares scale as well as value, so a stored 0.00 does
						// not match ZERO and still enters this branch.
						if (!addPurchValue.equals(BigDecimal.ZERO)) {
							purchaseRate = inventoryFranchiseeService.getPurchaseRateForMrp(batchCode);
							if (!purchaseRate.equals(BigDecimal.ZERO)) {
								// The markup is a percentage of the purchase rate. For example, a
								// purchase rate of 2000 with 5 gives 100, so finalRate is 2100.
								// Dividing by 100 always terminates, so the unscaled divide cannot
								// throw.
								newRate = addPurchValue.multiply(purchaseRate.divide(BigDecimal.valueOf(divisor)));
								if (newRate.equals(BigDecimal.ZERO))
									finalRate = purchaseRate.doubleValue();
								else
									finalRate = purchaseRate.doubleValue() + newRate.doubleValue();
							} else {

								// With no purchase rate for the batch, the incoming rate is kept.
								finalRate = itemRate;
							}
							salesRate = itemRate;
							double mrpPackingFactor = finalRate;
							itemRate = finalRate;
							salesRate = itemRate;
							newCalcRate = itemRate;
							itemAmount = itemRate * pcs;
							newAmount = itemAmount;
						}
					}
				}
			} else { 
				franchiseeServiceChargesModel = findMainEntryCharges(batchCode, false, false);
				if (franchiseeServiceChargesModel.getLabourCharges() == null
						&& franchiseeServiceChargesModel.getLabourRate() == null
						&& franchiseeServiceChargesModel.getOtherCharges() == null
						&& franchiseeServiceChargesModel.getWastageRate() == null) {
					listOfErrorMessage.add(" Purchase Attribute Not Found For category ");
				}

				BigDecimal purityInPercentage = BigDecimal.ZERO;
				// A purity above 24 is taken as a percentage already. Lower values are looked up
				// in the purity master, and the first matching code decides the percentage.
				if (itemPurity > 24) { // purity entered is in percentage
					purityInPercentage = BigDecimal.valueOf(itemPurity);
				} else {
					List<Integer> purityMasterCodes = new ArrayList<>();
					purityMasterCodes = masterUtilitiesService.getMasterCodeFromFieldValue(
							documentDataRepository.getTenantIdentity().getCompCode(),
							documentDataRepository.getTenantIdentity().getCompCode(),
							114, 1, purityValue);
					if (purityMasterCodes.size() > 0) {
						int purityCode = Integer.valueOf(purityMasterCodes.get(0));
						franchiseRateQuotationTypeList = scmFranchiseeAverageRateService
								.getFranchiseRateQuotationType(itemCode, purityCode);
					}
					purityInPercentage = (BigDecimal) franchiseRateQuotationTypeList.get("purityInPercentage");
				}
				// rate
				double rate = averageRate.doubleValue() * purityInPercentage.doubleValue() / 100;
				rate = Math.round(rate * 100);
				rate = rate / 100;
				itemRate = rate;
				// salesRate
				salesRate = itemRate;
				newCalcRate = itemRate;
				BigDecimal wastageWtNew = BigDecimal.ZERO;
				BigDecimal wastageRate = BigDecimal.ZERO;
				BigDecimal newWastageAmount = BigDecimal.ZERO;
				BigDecimal newWastageAmt = BigDecimal.ZERO;
				BigDecimal labourChargesRate = BigDecimal.ZERO;
				double labourCharges = 0;
				BigDecimal otherCharges = BigDecimal.ZERO;
				// Each quotation row overwrites the same charge fields, so when there are several
				// rows the last one decides the result.
				if (!franchiseeQuotationData.isEmpty()) {
					for (Map<String, Object> franchMap : franchiseeQuotationData) {
						BigDecimal franWastageRate = BigDecimal.ZERO, labourChargesMain = BigDecimal.ZERO;
						double divisor = 100.0;
						BigDecimal addOtherCharges = BigDecimal.ZERO;
						if ((Boolean) franchMap.get("takePurchaseCostWastage")) { 
							BigDecimal newLabourRate=BigDecimal.ZERO;
							BigDecimal rateNew = franchiseeServiceChargesModel.getLabourRate();
							labourChargesMain = franchiseeServiceChargesModel.getLabourCharges();
							BigDecimal labourRateQuotation = (BigDecimal) franchMap.get("labourCharges");
							if (!labourChargesMain.equals(BigDecimal.ZERO)
									|| !labourRateQuotation.equals(BigDecimal.ZERO)) { 
								newLabourRate = franchiseeServiceChargesModel.getLabourRate();
								
								// The quotation labour figure is a percentage markup on the
								// purchase labour rate. For example, 300 with 10 gives 300 + 30.00
								// = 330.00. The markup is rounded up to 2 places.
								labourChargesRate = newLabourRate.add(newLabourRate.multiply(labourRateQuotation)
										.divide(BigDecimal.valueOf(divisor), 2, RoundingMode.CEILING));
							} 
							franchiseeChargesModelNew.setLabourCalcOn(franchiseeServiceChargesModel.getLabourCalcOn());
							franchiseeChargesModelNew.setLabourRate(labourChargesRate);

							// LabourCalcOn 2 charges per gross weight, 3 per piece and 4 as a flat
							// amount. Any other value charges per net weight.
							if (franchiseeServiceChargesModel.getLabourCalcOn() == 2) {
								labourCharges = grossWeight * labourChargesRate.doubleValue();
							} else if (franchiseeServiceChargesModel.getLabourCalcOn() == 3) {
								labourCharges = pcs * labourChargesRate.doubleValue();
							} else if (franchiseeServiceChargesModel.getLabourCalcOn() == 4) {
								labourCharges = labourChargesRate.doubleValue();
							} else {
								labourCharges = netWeight * labourChargesRate.doubleValue();
							}
							// Labour charges are rounded up to a whole amount, for example 1234.01
							// becomes 1235.
							labourCharges = (float) Math.ceil(labourCharges);
							franchiseeChargesModelNew.setLabourCharges(BigDecimal.valueOf(labourCharges));

						} else { 
							franchiseeChargesModelNew.setLabourRate(labourChargesRate);
							franchiseeChargesModelNew.setLabourCharges(BigDecimal.valueOf(labourCharges));
						}

						BigDecimal mainWastageAmt = BigDecimal.ZERO;
						BigDecimal mainWastageWt = BigDecimal.ZERO, wastageWt1 = BigDecimal.ZERO;
						BigDecimal mainWastageRate = BigDecimal.ZERO;
						mainWastageRate = franchiseeServiceChargesModel.getWastageRate();
						mainWastageAmt = franchiseeServiceChargesModel.getWastageAmount();
						mainWastageWt = franchiseeServiceChargesModel.getWastageWt();
						// The quotation's "wastageWt" holds a percentage of net weight, not a
						// weight.
						franWastageRate = (BigDecimal) franchMap.get("wastageWt"); 
						if ((Boolean) franchMap.get("takePurchaseCostWastage")) { 
							BigDecimal purchaseRate = BigDecimal.ZERO;
							purchaseRate = inventoryFranchiseeService.getOriginalRateFromPurchase(batchCode);
							wastageRate = (BigDecimal) franchMap.get("wastageWt");
							// For example, 10 g net at 8 gives 0.8 g of wastage.
							double wastageWt = netWeight * wastageRate.doubleValue() / 100;
							MathContext mc = new MathContext(3); 
							// A zero wastage amount triggers a second read of the main entry, so
							// that weight and amount come from the same record.
							if (mainWastageAmt.compareTo(BigDecimal.ZERO) == 0) {
								franchiseeServiceChargesModel = findMainEntryCharges(batchCode, false, false);
								mainWastageWt = franchiseeServiceChargesModel.getWastageWt();
								mainWastageAmt = franchiseeServiceChargesModel.getWastageAmount();
							}
							wastageWt1 = (mainWastageWt.multiply(BigDecimal.valueOf(netWeight))).setScale(3,
									RoundingMode.HALF_EVEN);
							// The purchase wastage amount per unit of net weight is scaled to this
							// net weight. The quotation wastage weight, rounded to 3 places, is
							// then valued at the original purchase rate and added.
							newWastageAmount = (mainWastageAmt.multiply(BigDecimal.valueOf(netWeight)))
									.add(purchaseRate
											.multiply(BigDecimal.valueOf(wastageWt).setScale(3, RoundingMode.HALF_EVEN)));
							newWastageAmt = newWastageAmount.setScale(2, RoundingMode.HALF_EVEN);
							wastageWt = wastageWt + wastageWt1.doubleValue();
							wastageWtNew = BigDecimal.valueOf(wastageWt).setScale(3, RoundingMode.HALF_EVEN);
							// A zero quotation wastage falls back to the purchase wastage rate.
							if (wastageRate.compareTo(BigDecimal.ZERO) == 0) {
								franchiseeChargesModelNew.setWastageRate(mainWastageRate);
							} else {
								franchiseeChargesModelNew.setWastageRate(wastageRate);
							}
							// This replaces itemRate with the purchase rate. newItemAmount below
							// uses it, but calcAvgRate keeps the purity-based rate set earlier.
							itemRate = purchaseRate.doubleValue();
							salesRate = itemRate;
						} else { 
							wastageRate = (BigDecimal) franchMap.get("wastageWt");
							franchiseeChargesModelNew.setWastageRate(wastageRate);
							double wastageWt = netWeight * wastageRate.doubleValue() / 100;
							wastageWtNew = BigDecimal.valueOf(wastageWt).setScale(3, RoundingMode.HALF_EVEN);
							BigDecimal newWastageWt = BigDecimal.ZERO;
							newWastageWt = BigDecimal.valueOf(wastageWt);
							MathContext mc = new MathContext(3); 
							// Without purchase-cost wastage, the wastage weight is valued at the
							// average rate. For example, 0.8 g at 6000 gives 4800.00.
							newWastageAmount = averageRate
									.multiply(BigDecimal.valueOf(wastageWt).setScale(3, RoundingMode.HALF_EVEN));
							newWastageAmt = newWastageAmount.setScale(2, RoundingMode.HALF_EVEN);
						}
						franchiseeChargesModelNew.setWastageWt(wastageWtNew);
						franchiseeChargesModelNew.setWastageAmount(newWastageAmt);

						BigDecimal franHandlingCharges = BigDecimal.ZERO, handlingAmount = BigDecimal.ZERO,
								handlingAmt = BigDecimal.ZERO;
						if (franchMap.get("handlingCharges") != null) { 
							franHandlingCharges = (BigDecimal) franchMap.get("handlingCharges");
						}
						// Handling is also a percentage of net weight, valued at the average rate.
						// For example, 10 g at 0.5 gives 0.05 g, and at 6000 that is 300.00.
						double handlingWt = netWeight * franHandlingCharges.doubleValue() / 100;
						handlingAmount = averageRate
								.multiply(BigDecimal.valueOf(handlingWt).setScale(3, RoundingMode.HALF_EVEN));
						handlingAmt = handlingAmount.setScale(2, RoundingMode.HALF_EVEN);

						BigDecimal mainOtherCharges = BigDecimal.ZERO, franOtherCharges = BigDecimal.ZERO,
								otherChargesNew = BigDecimal.ZERO;
						mainOtherCharges = franchiseeServiceChargesModel.getOtherCharges();
						franOtherCharges = (BigDecimal) franchMap.get("otherCharges");
						if (franchMap.containsKey("addOthChargesToPur") && franchMap.get("addOthChargesToPur") != null) {
							addOtherCharges = (BigDecimal) franchMap.get("addOthChargesToPur");
						}

						mainOtherCharges = franchiseeServiceChargesModel.getOtherCharges();
						otherChargesNew = mainOtherCharges.add(mainOtherCharges.multiply(franOtherCharges)
								.divide(BigDecimal.valueOf(divisor)));
						BigDecimal salesOtherCharges = BigDecimal.ZERO;
						salesOtherCharges = getOtherChargesFromLabeling(batchCode);
						// Labeling other charges plus the quotation percentage. For example, 200
						// with 10 gives 220.
						otherCharges = salesOtherCharges.add(
								salesOtherCharges.multiply(franOtherCharges).divide(BigDecimal.valueOf(divisor)));
						// With purchase-cost wastage, the labeling other charges are dropped and
						// only handling is kept. The "addOthChargesToPur" amount is added on both
						// paths.
						if ((Boolean) franchMap.get("takePurchaseCostWastage")) { 
							otherCharges = handlingAmt;
						} else {
							otherCharges = otherCharges.add(handlingAmt);
						}
						otherCharges = otherCharges.add(addOtherCharges);
						franchiseeChargesModelNew.setOtherCharges(otherCharges);

					}
				}

				 // Service charges are labour plus other charges plus wastage, rounded to 2
				 // places.
				 double newServiceCharges = (franchiseeChargesModelNew.getLabourCharges().doubleValue() + franchiseeChargesModelNew.getOtherCharges().doubleValue() + 
						 franchiseeChargesModelNew.getWastageAmount().doubleValue());
				newServiceCharges = Math.round(newServiceCharges * 100);
				newServiceCharges = newServiceCharges / 100;
				ClubbedServiceChargesAmount = newServiceCharges;
				double newItemAmount = 0;
				String calculateValueOn = masterUtilitiesService.getMasterFieldValue(
						documentDataRepository.getTenantIdentity().getCompCode(),
						documentDataRepository.getTenantIdentity().getTenantCode(), 108, itemCode, 58);
				// Master field 58 chooses the weight basis: "1" uses gross weight and any other
				// number uses net weight. An empty value leaves the amount at 0.
				if (!calculateValueOn.isEmpty()) {
					if (Integer.valueOf(calculateValueOn) == 1)
						newItemAmount = grossWeight * itemRate + newServiceCharges;
					else
						newItemAmount = netWeight * itemRate + newServiceCharges;
				}
				newAmount = newItemAmount;

			}
		}
		// For Discount on Sales Price
		else {
			BigDecimal discPer = BigDecimal.ZERO;
			if (!franchiseeQuotationData.isEmpty()) {
				// A discount quotation row without a percentage stops the request. No quotation
				// row at all means no discount.
				if (franchiseeQuotationData.get(0).get("percentage") == null) {
					throw new AcmeException(
							" Item Selected For 'Discount On Sales Price' Quotation ,Discount Percentage Is Required ");
				}
				discPer = (BigDecimal) franchiseeQuotationData.get(0).get("percentage");
			}
			if (!discPer.equals(BigDecimal.ZERO)) {
				if (valueCalculationMethod == 2 && rateCalcMethod == 2) { 

					// For item types 4 and 5, the rate comes from the rate master for the average
					// weight per piece. A pcs of 0 makes that quotient infinite or NaN, which
					// BigDecimal.valueOf rejects with NumberFormatException.
					if (itemType == 4 || itemType == 5) {
						BigDecimal dRate = new BigDecimal(0);
						BigDecimal rateWtNew = BigDecimal.ZERO;
						String attrCodeStr1 = "";
						InventoryDiamondRateDetails inventoryDiamondRate = new InventoryDiamondRateDetails();
						inventoryDiamondRate.setItemCode(itemCode);
						inventoryDiamondRate.setCategoryCode(catCode);
						inventoryDiamondRate.setRateType(3);
						double rateWt = netWeight / pcs;
						rateWtNew = BigDecimal.valueOf(rateWt);
						dRate = inventoryMasterService.getRateAgainstItem(inventoryDiamondRate, rateWtNew, attrCodeStr1);
						if (!dRate.equals(BigDecimal.ZERO)) {
							double divisor = 100;
							// For example, a rate of 10000 with 12 off gives 8800.00. When the
							// rate master returns zero, no rate or amount is set.
							dRate = dRate.subtract(dRate.multiply(discPer).divide(BigDecimal.valueOf(divisor)));
							BigDecimal dRateNew = BigDecimal.ZERO;
							dRateNew = dRate.setScale(2, RoundingMode.HALF_EVEN);
							salesRate = itemRate;
							newCalcRate = dRateNew.doubleValue();
							newAmount = dRateNew.doubleValue() * pcs;
						}
					} else {
						if (!discPer.equals(BigDecimal.ZERO)) {
							double newRateForItem = itemRate - (itemRate * discPer.doubleValue() / 100);
							// The "#.##" pattern rounds half-even to at most 2 places. Parsing the
							// result back with Double.valueOf needs a default locale whose decimal
							// separator is '.'.
							DecimalFormat df = new DecimalFormat("#.##");
							newRateForItem = Double.valueOf(df.format(newRateForItem));
							salesRate = itemRate;
							newCalcRate = newRateForItem;
							if (valueCalculationMethod == 1)
								newAmount = newRateForItem * pcs;

							else {

								double val1 = newRateForItem * netWeight;
								DecimalFormat df1 = new DecimalFormat("#.##");
								val1 = Double.valueOf(df1.format(val1));

								newAmount = val1;
							}
						}
					}
					ClubbedServiceChargesAmount = 0;
				} else {
					if (!discPer.equals(BigDecimal.ZERO)) { 
						double newRateForItem = itemRate - (itemRate * discPer.doubleValue() / 100);
						newRateForItem = itemRate - (itemRate * discPer.doubleValue() / 100);
						DecimalFormat df = new DecimalFormat("#.##");
						newRateForItem = Double.valueOf(df.format(newRateForItem));
						salesRate = itemRate;
						newCalcRate = newRateForItem;
						if (valueCalculationMethod == 1)
							newAmount = newRateForItem * pcs;

						else {

							double val1 = newRateForItem * netWeight;
							DecimalFormat df1 = new DecimalFormat("#.##");
							val1 = Double.valueOf(df1.format(val1));

							newAmount = val1;
						}
					}

					// The plain discount path carries no labour, wastage or other charges.
					franchiseeChargesModelNew.setLabourRate(BigDecimal.ZERO);
					franchiseeChargesModelNew.setLabourCharges(BigDecimal.ZERO);
					franchiseeChargesModelNew.setOtherCharges(BigDecimal.ZERO);
					franchiseeChargesModelNew.setWastageAmount(BigDecimal.ZERO);
					franchiseeChargesModelNew.setWastageRate(BigDecimal.ZERO);
					franchiseeChargesModelNew.setWastageWt(BigDecimal.ZERO);
					ClubbedServiceChargesAmount = 0;
				}
			} else {
				// With no discount, the rate is kept and the amount is rate × pcs, whatever the
				// valuation method.
				salesRate = itemRate;
				newCalcRate = salesRate;
				newAmount = itemRate * pcs;
			}
		}

		// The main item's result is copied in before the clubbed items reuse the shared rate and
		// amount variables.
		franchiseeChargesModelNewForQuot.setLabourRate(franchiseeChargesModelNew.getLabourRate());
		franchiseeChargesModelNewForQuot.setLabourCalcOn(franchiseeChargesModelNew.getLabourCalcOn());
		franchiseeChargesModelNewForQuot.setLabourCharges(franchiseeChargesModelNew.getLabourCharges());
		franchiseeChargesModelNewForQuot.setOtherCharges(franchiseeChargesModelNew.getOtherCharges());
		
		franchiseeChargesModelNewForQuot.setWastageRate(franchiseeChargesModelNew.getWastageRate());
		franchiseeChargesModelNewForQuot.setWastageWt(franchiseeChargesModelNew.getWastageWt());
		franchiseeChargesModelNewForQuot.setWastageAmount(franchiseeChargesModelNew.getWastageAmount());
		
		franchiseeChargesModelNewForQuot.setTut(franchiseeChargesModelNew.getTut());
		franchiseeChargesModelNewForQuot.setCalcAvgRate(BigDecimal.valueOf(newCalcRate));
		franchiseeChargesModelNewForQuot.setTotalAmount(BigDecimal.valueOf(newAmount));
		
		// Each clubbed item is rated with its own quotation and added as a stone line
		for (Map<String, Object> clubbedItemMap : clubbedItemsList) {
			// These values are reset for each clubbed item so that a value from the previous item
			// cannot leak into the stone line.
			newCalcRate = 0;
			newAmount = 0;
			itemCode = 0;
			catCode = 0;
			BigDecimal stoneWt = BigDecimal.ZERO;
			double stonePcs = 0;
			itemCode=Integer.valueOf(clubbedItemMap.get("itemCode").toString());
			
			// The quotation type for a clubbed item is read with purity code 0 and supplier 0, not
			// from the main item.
			franchiseRateQuotationTypeList = scmFranchiseeAverageRateService.getFranchiseRateQuotationType(itemCode, 0);
			franchiseRateQuotationType= (Integer) franchiseRateQuotationTypeList.get("franchiseeQuotationType");

			List<Map<String, Object>> rateCalTypeS = scmFranchiseeAverageRateService.getRateCalType(itemCode);
			byte valueCalculationMethodS = 0;
			byte rateCalcMethodS = 0;
			byte itemTypeS = 0;
			if (!rateCalTypeS.isEmpty()) {
				valueCalculationMethodS = (Byte) rateCalTypeS.get(0).get("valueCalculationMethod");
				rateCalcMethodS = (Byte) rateCalTypeS.get(0).get("rateCalcMethod");
				itemTypeS = (Byte) rateCalTypeS.get(0).get("itemType");
			}

			catCode = Integer.valueOf(clubbedItemMap.get("categoryCode").toString());
			List<Map<String, Object>> franchiseeQuotationDataS; 
			franchiseeQuotationDataS = franchiseeQuotationService.getCategoryData(Integer.valueOf(clubbedItemMap.get("itemCode").toString()), 0, franchiseeCode, franchiseRateQuotationType,catCode);

			BigDecimal discPer = BigDecimal.ZERO;
			if (!franchiseeQuotationDataS.isEmpty()) {
				discPer = (BigDecimal) franchiseeQuotationDataS.get(0).get("percentage");
			}
			// Unlike the main item, a missing percentage on a clubbed item counts as no discount.
			if (discPer == null) {
				discPer = BigDecimal.ZERO;
			}
			// salesRate
			salesRate = Double.parseDouble(clubbedItemMap.get("rate").toString());
			itemRate = salesRate;
			// This test and the amount choice inside it read the main item's methods. The clubbed
			// item's own methods are only read in the else branch. With no discount here,
			// newCalcRate stays 0 and no stone line is added.
			if (valueCalculationMethod == 1 || rateCalcMethod == 1) {
				if (!discPer.equals(BigDecimal.ZERO)) {
					double newRateForItem = itemRate - (itemRate * discPer.doubleValue() / 100);
					
					DecimalFormat df = new DecimalFormat("#.##");
					newRateForItem = Double.valueOf(df.format(newRateForItem));
					salesRate = itemRate;
					itemRate=newRateForItem;
					
					newCalcRate=itemRate;
					if (valueCalculationMethod == 1)
					newAmount = newRateForItem * Double.parseDouble(clubbedItemMap.get("qtyInPacking").toString());
					else {
						double val1 = newRateForItem * Double.parseDouble(clubbedItemMap.get("balQtyInUnitGross").toString());
						DecimalFormat df1 = new DecimalFormat("#.##");
						val1 = Double.valueOf(df1.format(val1));
						newAmount = val1;
					}
				}
			} else {
				if (valueCalculationMethodS == 2 || rateCalcMethodS == 2) {
					if (itemTypeS == 4 || itemTypeS == 5) {
						BigDecimal dRate = new BigDecimal(0);
						BigDecimal rateWtNew = BigDecimal.ZERO;
						String attrCodeStr1 = "";
						InventoryDiamondRateDetails inventoryDiamondRate = new InventoryDiamondRateDetails();
						inventoryDiamondRate.setItemCode(Integer.valueOf(clubbedItemMap.get("itemCode").toString()));
						inventoryDiamondRate.setCategoryCode(Integer.valueOf(clubbedItemMap.get("categoryCode").toString()));
						inventoryDiamondRate.setRateType(3);
						// The weight per piece is used for the rate lookup and stored as stoneWt.
						// For example, 0.50 across 10 pieces gives 0.05.
						double rateWt = Double.parseDouble(clubbedItemMap.get("balQtyInUnitGross").toString()) / Double.parseDouble(clubbedItemMap.get("qtyInPacking").toString());
						rateWtNew = BigDecimal.valueOf(rateWt);
						stoneWt = rateWtNew;
						stonePcs = Double.valueOf(clubbedItemMap.get("qtyInPacking").toString());
						dRate = inventoryMasterService.getRateAgainstItem(inventoryDiamondRate, rateWtNew, attrCodeStr1);
						if (!dRate.equals(BigDecimal.ZERO)) {
							double divisor = 100;
							dRate = dRate.subtract(dRate.multiply(discPer).divide(BigDecimal.valueOf(divisor)));
							BigDecimal dRateNew = BigDecimal.ZERO;
							dRateNew = dRate.setScale(2, RoundingMode.HALF_EVEN);
							salesRate = Double.parseDouble(clubbedItemMap.get("rate").toString());
							itemRate=dRateNew.doubleValue();
							newCalcRate = itemRate;
							newAmount = dRateNew.doubleValue() * Double.parseDouble(clubbedItemMap.get("qtyInPacking").toString());
						}
					} else {
						if (!discPer.equals(BigDecimal.ZERO)) {
							stoneWt = BigDecimal.valueOf(Double.valueOf(clubbedItemMap.get("balQtyInUnitGross").toString()));
							stonePcs = Double.valueOf(clubbedItemMap.get("qtyInPacking").toString());
							itemRate = Double.parseDouble(clubbedItemMap.get("rate").toString());
							double newRateForItem = itemRate - (itemRate * discPer.doubleValue() / 100);
							DecimalFormat df = new DecimalFormat("#.##");
							newRateForItem = Double.valueOf(df.format(newRateForItem));
							salesRate = itemRate;
							itemRate = newRateForItem;
							newCalcRate=newRateForItem;
							if (valueCalculationMethod == 1)
								newAmount = newRateForItem * Double.parseDouble(clubbedItemMap.get("qtyInPacking").toString());
							else {
								double val1 = newRateForItem * Double.parseDouble(clubbedItemMap.get("balQtyInUnitGross").toString());
								DecimalFormat df1 = new DecimalFormat("#.##");
								val1 = Double.valueOf(df1.format(val1));
								newAmount = val1;
							}
						} 
						else {
							// Even without a discount, this path still produces a stone line at
							// the clubbed item's own rate, rounded to 2 places.
							stoneWt = BigDecimal.valueOf(Double.valueOf(clubbedItemMap.get("balQtyInUnitGross").toString()));
							stonePcs = Double.valueOf(clubbedItemMap.get("qtyInPacking").toString());
							itemRate = Double.parseDouble(clubbedItemMap.get("rate").toString());
							double newRateForItem = itemRate;
							DecimalFormat df = new DecimalFormat("#.##");
							newRateForItem = Double.valueOf(df.format(newRateForItem));
							salesRate = itemRate;
							itemRate = newRateForItem;
							newCalcRate=newRateForItem;
							if (valueCalculationMethod == 1)
								newAmount = newRateForItem * Double.parseDouble(clubbedItemMap.get("qtyInPacking").toString());
							else {
								double val1 = newRateForItem * Double.parseDouble(clubbedItemMap.get("balQtyInUnitGross").toString());
								DecimalFormat df1 = new DecimalFormat("#.##");
								val1 = Double.valueOf(df1.format(val1));
								newAmount = val1;
							}
						}
					} 
				}
			}
			// Only clubbed items that got a non-zero rate become stone lines. The same list is set
			// again each time, so the model always holds every line added so far.
			if(newCalcRate!=0) {
				FranchiseeServiceChargesForQuotStones franchiseeServiceChargesForStones=new FranchiseeServiceChargesForQuotStones();
				
				String itemName = masterUtilitiesService.getMasterFieldValue(
						documentDataRepository.getTenantIdentity().getCompCode(),
						documentDataRepository.getTenantIdentity().getTenantCode(), 108, itemCode, 1, MasterTable.PRIME_MASTER);
				franchiseeServiceChargesForStones.setStoneItem(itemName);
				franchiseeServiceChargesForStones.setStonePcs(stonePcs);
				franchiseeServiceChargesForStones.setStoneItemCode(itemCode);
				franchiseeServiceChargesForStones.setStoneCatCode(catCode);
				
				franchiseeServiceChargesForStones.setStoneRate(BigDecimal.valueOf(newCalcRate));
				franchiseeServiceChargesForStones.setStoneWt(stoneWt);
				franchiseeServiceChargesForStones.setStoneAmount(BigDecimal.valueOf(newAmount));
				franchiseeChargesModelForStones.add(franchiseeServiceChargesForStones);
				franchiseeChargesModelNewForQuot.setFranchiseeServiceChargesForQuotStones(franchiseeChargesModelForStones);
			}
		}
		return franchiseeChargesModelNewForQuot;
	}

}
