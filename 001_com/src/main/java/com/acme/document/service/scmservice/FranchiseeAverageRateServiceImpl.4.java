package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.FranchiseeServiceChargesModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.inventory.service.InventoryFranchiseeService;
import com.acme.inventory.service.InventoryPurchaseAvgRateService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.model.InventoryDiamondRateDetails;
import com.acme.scm.service.FranchiseeQuotationService;
import com.acme.scm.service.ScmFranchiseeAverageRateService;

import java.math.BigDecimal;
import java.math.MathContext;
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

    private DocumentDataRepository documentDataRepository;

    private FranchiseeQuotationService franchiseeQuotationService;

    private InventoryFranchiseeService inventoryFranchiseeService;

    private InventoryMasterService inventoryMasterService;

    private MasterUtilitiesService masterUtilitiesService;

    private InventoryPurchaseAvgRateService inventoryPurchaseAvgRateService;

    @Override
    public List<VoucherInventoryViewModel> calculateFranchiseeServiceCharges(List<VoucherInventoryViewModel> voucherInventoryViewModels, BigDecimal averageRate, int franchiseeTemplateCode, int billType, List<String> listOfErrorMessages, boolean fromStockTransfer, LocalDate docDate, int branchCode, int typeOfRateToBeApplied, BigDecimal stockTransferRate) {

        //    -------------------------------- If any Discrepency Occured then Return Again the same Data coming to the method ---------------------------------------
        if (!listOfErrorMessages.isEmpty()) {
            // Outside stock transfer, any existing message means the input list goes back
            // untouched and nothing is priced.
            if (!fromStockTransfer) {
                return voucherInventoryViewModels;
            } else {
                boolean blankDocVM = false;
                for (String errorMessage : listOfErrorMessages) {
                    // In stock transfer, only messages about a missing supplier or item quotation
                    // stop processing. Any other messages are discarded and pricing goes on.
                    if (errorMessage.contains("For Supplier") || errorMessage.contains("Item--")) {
                        blankDocVM = true;
                        break;
                    }
                }
                if (blankDocVM) {
                    listOfErrorMessages.add("For Above Item Quotation Not Found");
                    return voucherInventoryViewModels;
                } else {
                    listOfErrorMessages = new ArrayList<>();
                }
            }
        }
        //    ----------------------------------------------------------------------------------------------------------------------------------------------------------
        boolean quotationPresent = false;
        int previousLineItemNo = 0;
        List<VoucherInventoryViewModel> voucherInventoryViewModelsNew = new ArrayList<>();
        List<VoucherInventoryViewModel> franchiseeMap = new ArrayList<>();
        for (VoucherInventoryViewModel voucherItem : voucherInventoryViewModels) {

            int franchiseRateQuotationType = 0;
            int lineItemNo = voucherItem.getLineItemNo();
            FranchiseeServiceChargesModel franchiseeChargesModelNew = new FranchiseeServiceChargesModel();
            FranchiseeServiceChargesModel franchiseeServiceChargesModel = new FranchiseeServiceChargesModel();
            VoucherInventoryViewModel serviceChargeItem = new VoucherInventoryViewModel();

            //   --------------------- Add Service charge rows of the previous line item after its processing is complete ---------------------------------------------------------------------
            if (previousLineItemNo != lineItemNo && previousLineItemNo != 0) {
                voucherInventoryViewModelsNew.addAll(franchiseeMap);
                franchiseeMap = new ArrayList<>();
                previousLineItemNo = lineItemNo;
            }
            if (previousLineItemNo == 0) {
                previousLineItemNo = lineItemNo;
            }
            //   -----------------------------------------------------------------------------------------------------------------------------------------------------------
            //   ------------------------------------- Fetch all Franchisee Quotaion Records --------------------------------------------------------------
            if (lineItemNo == previousLineItemNo) {
                Map<String, Object> franchiseRateQuotationTypeList = new HashMap<>();
                if (voucherItem.getEntryClubPosition() != EntryClubPosition.SERVICECHARGES) {
                    franchiseRateQuotationTypeList = scmFranchiseeAverageRateService.getFranchiseRateQuotationType(voucherItem.getItemCode(), voucherItem.getPurityCode());
                    // The cast unboxes the value, so the lookup must contain
                    // "franchiseeQuotationType". A missing key fails with a NullPointerException.
                    // Service-charge rows skip the lookup and keep type 0.
                    franchiseRateQuotationType = (int) franchiseRateQuotationTypeList.get("franchiseeQuotationType");
                }
                //    --------------------- Fetch all Franchisee related values in case of ORNAMENT -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
                if (voucherItem.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {

                    // The item type comes from a master field. If it is null or blank, the call
                    // throws. If it is not numeric, parseInt throws a NumberFormatException.
                    String itemtypeStr = masterUtilitiesService.getMasterFieldValue(documentDataRepository.getTenantIdentity().getCompCode(), documentDataRepository.getTenantIdentity().getTenantCode(), 108, voucherItem.getItemCode(), 6, MasterTable.PRIME_MASTER);
                    if (itemtypeStr == null) {
                        throw new AcmeException("Item type not set for " + voucherItem.getItemName());
                    } else if (itemtypeStr.trim().length() <= 0) {
                        throw new AcmeException("Item type not set for " + voucherItem.getItemName());
                    }
                    voucherItem.setItemType(Integer.parseInt(itemtypeStr));
                    // Quotation types 1 and 4 take the discount-on-sales-price path. Every other
                    // type takes the addition-on-purchase-price path.
                    if (franchiseRateQuotationType != 1 && franchiseRateQuotationType != 4) {
                        // Method 1 items get a new MRP from the batch purchase rate. Other items
                        // get their rate from purity and their labour, wastage and other charges
                        // worked out again.
                        if(voucherItem.getValueCalculationMethod() == (byte)1){
                            List<Map<String, Object>> franchiseeQuotationData = franchiseeQuotationService.getCategoryData(voucherItem.getItemCode(), voucherItem.getSupplierCode(), franchiseeTemplateCode, franchiseRateQuotationType, voucherItem.getCategoryCode());
                            if (!franchiseeQuotationData.isEmpty()) {
                                // Each quotation row works from the batch purchase rate again. The
                                // last row with a non-zero addition decides the rate and amount.
                                for (Map<String, Object> franchMap : franchiseeQuotationData) {
                                    //  --------------------- Addition On Purchase Price -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
                                    BigDecimal addPurchValue = BigDecimal.ZERO;
                                    BigDecimal newRate = BigDecimal.ZERO;
                                    double finalRate = 0;
                                    double divisor = 100;
                                    double itemAmount = 0;
                                    BigDecimal purchaseRate = BigDecimal.ZERO;
                                    if (franchMap.get("addValueToPur") != null) {
                                        addPurchValue = (BigDecimal) franchMap.get("addValueToPur");
                                    }
                                    // BigDecimal.equals also compares scale, so a stored 0.00 does
                                    // not match ZERO here and still goes through the calculation.
                                    if (!(addPurchValue.equals(BigDecimal.ZERO))) {
                                        //    --- fetch Purchase rate against the batch ------------------------------------------------------
                                        purchaseRate = inventoryFranchiseeService.getPurchaseRateForMrp(voucherItem.getBatchCode());
                                        //    --------------- Now calculate the New MRP ------------------------------------------------------
                                        if (!(purchaseRate.equals(BigDecimal.ZERO))) {
                                            // Adds a percentage to the purchase rate. For example,
                                            // 10 percent on 500 gives 10 × 5 = 50, so the final
                                            // rate is 550. Dividing by 100 always ends exactly, so
                                            // divide needs no MathContext.
                                            newRate = addPurchValue.multiply(purchaseRate.divide(BigDecimal.valueOf(divisor)));
                                            if (newRate.equals(BigDecimal.ZERO)) {
                                                finalRate = purchaseRate.doubleValue();
                                            } else {
                                                finalRate = purchaseRate.doubleValue() + newRate.doubleValue();
                                            }
                                        } else {
                                            // With no purchase rate for the batch, the current
                                            // rate is kept as the MRP.
                                            finalRate = voucherItem.getRate();
                                        }
                                        // The sales rate keeps the rate as it was before this step
                                        // overwrites it.
                                        voucherItem.setSalesRate(voucherItem.getRate());
                                        voucherItem.setMrpPackingFactor(finalRate);
                                        voucherItem.setRate(finalRate);
                                        //    ---------------  itemwise value calculation Method ---------------------------------------------------------
                                        itemAmount = voucherItem.getRate() * voucherItem.getQtyInPacking();
                                        voucherItem.setItemAmount(itemAmount);
                                    }
                                }
                            }
                                // The item is added to the result even when no quotation rows were
                                // found.
                                voucherInventoryViewModelsNew.add(voucherItem);
                        }
                        else{
                            quotationPresent = true;
                            if (quotationPresent) {
                                franchiseeServiceChargesModel = findMainEntryCharges(voucherItem.getBatchCode(), false, false);
                                // If all four main-entry charges are null, a message is recorded
                                // but the line is still priced.
                                if (franchiseeServiceChargesModel.getLabourCharges() == null && franchiseeServiceChargesModel.getLabourRate() == null && franchiseeServiceChargesModel.getOtherCharges() == null && franchiseeServiceChargesModel.getWastageRate() == null) {
                                    listOfErrorMessages.add(" Purchase Attribute Not Found For category " + voucherItem.getCategoryName() + " Of Item " + voucherItem.getItemName());
                                    quotationPresent = false;
                                }

                                lineItemNo = voucherItem.getLineItemNo();
                                BigDecimal purityInPercentage = BigDecimal.ZERO;


                                //   ------------ if (purity greater then 24 then no need to throw exception and automatically assign purity greater than 24 else throw exception --------------------------------------------------------------------

                                if (voucherItem.getPurity() > 24 && voucherItem.getPurityCode() == 0) {
                                    purityInPercentage = BigDecimal.valueOf(voucherItem.getPurity());

                                } else if (franchiseRateQuotationTypeList.get("purityInPercentage") != null) {
                                    purityInPercentage = (BigDecimal) franchiseRateQuotationTypeList.get("purityInPercentage");
                                } else {
                                    throw new AcmeException(voucherItem.getItemName() + " Item Selected For 'Addition On Purchase Price' Quotation ,Purity Is Required ");
                                }

                                //    ---------- In case of StockTransfer average rate is taken as per the type of rate to be applied  --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
                                if (fromStockTransfer == true) {
                                    BigDecimal PurchaseAverageRate = BigDecimal.ZERO;

                                    // Type 3 takes the batch's original purchase rate and type 4
                                    // takes the stockTransferRate passed in. Any other value takes
                                    // the item's average purchase rate for docDate at branchCode.
                                    if (typeOfRateToBeApplied == 3) {
                                        PurchaseAverageRate = inventoryFranchiseeService.getOriginalRateFromPurchase(voucherItem.getBatchCode());
                                    } else if (typeOfRateToBeApplied == 4) {
                                        PurchaseAverageRate = stockTransferRate;
                                    } else {
                                        PurchaseAverageRate = inventoryPurchaseAvgRateService.getPurchaseAverageRate(voucherItem.getItemCode(), docDate, branchCode);
                                    }
                                    // The parameter itself is overwritten. Every later row in this
                                    // call, including the wastage and handling steps below, prices
                                    // at this value unless a later stock-transfer row sets it
                                    // again.
                                    averageRate = PurchaseAverageRate;
                                    voucherItem.setMrpPackingFactor(averageRate.doubleValue());
                                }
                                //    --------------- Now calculate the New Rate ------------------------------------------------------

                                double rate = (averageRate.doubleValue()) * purityInPercentage.doubleValue() / 100;

                                rate = Math.round(rate * 100);
                                rate = rate / 100;
                                voucherItem.setSalesRate(voucherItem.getRate());
                                voucherItem.setRate(rate);
                                // With rate type 3 the plain purchase rate is used and the purity
                                // percentage is ignored.
                                if (fromStockTransfer == true && typeOfRateToBeApplied == 3) {
                                    voucherItem.setRate(averageRate.doubleValue());
                                }
                                //    ------------------------------------------------------------------------------------------------------------
                                BigDecimal wastageRate = BigDecimal.ZERO;
                                BigDecimal newWastageAmount = BigDecimal.ZERO;
                                BigDecimal newWastageAmt = BigDecimal.ZERO;
                                BigDecimal labourChargesRate = BigDecimal.ZERO;
                                double labourCharges = 0;
                                BigDecimal otherCharges = BigDecimal.ZERO;
                                BigDecimal addOtherCharges = BigDecimal.ZERO;

                                //             ---------------------------------------------------------------------------------------------------------------------
                                List<Map<String, Object>> franchiseeQuotationData = franchiseeQuotationService.getCategoryData(voucherItem.getItemCode(), voucherItem.getSupplierCode(), franchiseeTemplateCode, franchiseRateQuotationType, voucherItem.getCategoryCode());
                                if (!franchiseeQuotationData.isEmpty()) {
                                    for (Map<String, Object> franchMap : franchiseeQuotationData) {

                                        //            -------------------------  Calculate Labour rate and use it to calculate labour charges--------------------------------------------------
                                        BigDecimal labourChargesMain = BigDecimal.ZERO;
                                        double divisor = 100;

                                        // The cast unboxes the value, so every quotation row must
                                        // carry "takePurchaseCostWastage". A null fails with a
                                        // NullPointerException.
                                        if ((boolean) franchMap.get("takePurchaseCostWastage") == true) {
                                            BigDecimal labourRateMain = franchiseeServiceChargesModel.getLabourRate();

                                            labourChargesMain = franchiseeServiceChargesModel.getLabourCharges();
                                            BigDecimal labourRateQuotation = (BigDecimal) franchMap.get("labourCharges");
                                            if (!(labourChargesMain.equals(BigDecimal.ZERO)) || !(labourRateQuotation.equals(BigDecimal.ZERO))) {
                                                BigDecimal newLabourRate = BigDecimal.ZERO;
                                                newLabourRate = franchiseeServiceChargesModel.getLabourRate();
                                                // The main labour rate is raised by the quotation
                                                // percentage, rounded up to 2 decimals. For example,
                                                // 250 at 3.333 percent gives 250 × 3.333 / 100 =
                                                // 8.3325, rounded up to 8.34, so the new rate is
                                                // 258.34.
                                                labourChargesRate = newLabourRate.add((newLabourRate.multiply(labourRateQuotation)).divide(BigDecimal.valueOf(divisor), 2, RoundingMode.CEILING));
                                            }
                                            //      ----------------------------------------------------------------------------------------------------------------------------
                                            //      --------------------------  Calculate Labour charges from Labour Rate as per Labour Calculation basis  -------------------------------------------------------------------

                                            franchiseeChargesModelNew.setLabourRate(labourChargesRate);
                                            // Labour basis 2 uses gross weight, 3 uses pieces and
                                            // 4 is a flat amount. Any other basis uses net weight.
                                            if (franchiseeServiceChargesModel.getLabourCalcOn() == 2) {
                                                labourCharges = voucherItem.getQtyInUnitGross() * labourChargesRate.doubleValue();
                                            } else if (franchiseeServiceChargesModel.getLabourCalcOn() == 3) {
                                                labourCharges = voucherItem.getQtyInPacking() * labourChargesRate.doubleValue();
                                            } else if (franchiseeServiceChargesModel.getLabourCalcOn() == 4) {
                                                labourCharges = labourChargesRate.doubleValue();
                                            } else {
                                                labourCharges = voucherItem.getQtyInUnitNet() * labourChargesRate.doubleValue();
                                            }
                                            // Labour charges are rounded up to a whole number. The
                                            // float cast holds every whole number only up to
                                            // 16,777,216, so larger charges can shift.
                                            labourCharges = (float) Math.ceil((double) labourCharges);
                                            franchiseeChargesModelNew.setLabourCharges(BigDecimal.valueOf(labourCharges));
                                        } else {
                                            // labourChargesRate and labourCharges are declared
                                            // outside the quotation loop. The first row writes
                                            // zeros here, and later rows repeat whatever an
                                            // earlier row computed.
                                            franchiseeChargesModelNew.setLabourRate(labourChargesRate);
                                            franchiseeChargesModelNew.setLabourCharges(BigDecimal.valueOf(labourCharges));
                                        }

                                        //               -----------------------------------  Calculate Wastage Charges as per Margin Setting for franchisee ----------------------------------------------------------------------------------------------------------------------------------------------------
                                        BigDecimal mainWastageAmt = BigDecimal.ZERO;
                                        BigDecimal mainWastageWt = BigDecimal.ZERO;
                                        BigDecimal wastageWt1 = BigDecimal.ZERO;
                                        BigDecimal mainWastageRate = franchiseeServiceChargesModel.getWastageRate();
                                        mainWastageAmt = franchiseeServiceChargesModel.getWastageAmount();
                                        mainWastageWt = franchiseeServiceChargesModel.getWastageWt();
                                        BigDecimal franWastageRate = (BigDecimal) franchMap.get("wastageWt");
                                        double wastageWt;
                                        if ((boolean) franchMap.get("takePurchaseCostWastage") == true) {
                                            BigDecimal purchaseRate = BigDecimal.ZERO;
                                            if (fromStockTransfer == true) {
                                                purchaseRate = averageRate;
                                            } else {
                                                purchaseRate = inventoryFranchiseeService.getOriginalRateFromPurchase(voucherItem.getBatchCode());
                                            }
                                            wastageRate = ((BigDecimal) (franchMap.get("wastageWt")));
                                            wastageWt = (voucherItem.getQtyInUnitNet() * wastageRate.doubleValue() / 100);
                                            MathContext mc = new MathContext(3);
                                            // compareTo ignores scale, so a main wastage amount of
                                            // 0.00 also triggers the reload. The reloaded model is
                                            // also used for other charges below.
                                            if (mainWastageAmt.compareTo(BigDecimal.ZERO) == 0) {
                                                franchiseeServiceChargesModel = findMainEntryCharges(voucherItem.getBatchCode(), false, false);
                                                mainWastageWt = franchiseeServiceChargesModel.getWastageWt();
                                                mainWastageAmt = franchiseeServiceChargesModel.getWastageAmount();
                                            }
                                            //   ---------------------- Calculate Wastage Weight and Wastage Amount in case of Addition On Purchase Price Quotation --------------------------------------------------------------
                                            wastageWt1 = mainWastageWt.multiply(BigDecimal.valueOf(voucherItem.getQtyInUnitNet())).setScale(3, RoundingMode.HALF_EVEN);
                                            // For example: net 10, quotation wastage 2 percent,
                                            // main wastage amount 30 per unit and purchase rate
                                            // 5000. The amount is 30 × 10 + 5000 × 0.200 =
                                            // 1300.00. With a main wastage weight of 0.05, the
                                            // total weight is 0.2 + 0.5 = 0.7.
                                            newWastageAmount = mainWastageAmt.multiply(BigDecimal.valueOf(voucherItem.getQtyInUnitNet())).add(purchaseRate.multiply(BigDecimal.valueOf(wastageWt).setScale(3, RoundingMode.HALF_EVEN)));
                                            newWastageAmt = newWastageAmount.setScale(2, RoundingMode.HALF_EVEN);
                                            wastageWt = (wastageWt + wastageWt1.doubleValue());
                                            // A zero quotation wastage rate falls back to the main
                                            // entry's wastage rate.
                                            if (wastageRate.compareTo(BigDecimal.ZERO) == 0) {
                                                franchiseeChargesModelNew.setWastageRate(mainWastageRate);
                                            } else {
                                                franchiseeChargesModelNew.setWastageRate(wastageRate);
                                            }
                                            // Outside stock transfer, the purity-based rate set
                                            // above is replaced by the batch's original purchase
                                            // rate. Only this rate, not the purity-based one, then
                                            // feeds the item amount below.
                                            if (fromStockTransfer == false) {
                                                voucherItem.setRate(purchaseRate.doubleValue());
                                            }
                                        } else {
                                            wastageRate = (BigDecimal) (franchMap.get("wastageWt"));
                                            franchiseeChargesModelNew.setWastageRate(wastageRate);
                                            wastageWt = (voucherItem.getQtyInUnitNet() * wastageRate.doubleValue() / 100);
                                            BigDecimal newWastageWt = BigDecimal.ZERO;
                                            newWastageWt = BigDecimal.valueOf(wastageWt);
                                            MathContext mc = new MathContext(3);

                                            // Without purchase-cost wastage, the wastage weight is
                                            // priced at the average rate. For example, net 10 at 8
                                            // percent is 0.800 × 6000 = 4800.00.
                                            newWastageAmount = averageRate.multiply(BigDecimal.valueOf(wastageWt).setScale(3, RoundingMode.HALF_EVEN));
                                            newWastageAmt = newWastageAmount.setScale(2, RoundingMode.HALF_EVEN);
                                        }
                                        franchiseeChargesModelNew.setWastageWt(BigDecimal.valueOf(wastageWt));
                                        franchiseeChargesModelNew.setWastageAmount(newWastageAmt);

                                        //     ------------- Handling charges on net weight at the average rate   --------------------------------------------------------------
                                        BigDecimal franHandlingCharges = BigDecimal.ZERO;
                                        BigDecimal handlingAmount = BigDecimal.ZERO;
                                        BigDecimal handlingAmt = BigDecimal.ZERO;

                                        if (franchMap.get("handlingCharges") != null) {
                                            franHandlingCharges = (BigDecimal) franchMap.get("handlingCharges");
                                        }
                                        // The handling percentage turns net weight into a handling
                                        // weight priced at the average rate. For example, net 10
                                        // at 1 percent is 0.100 × 6000 = 600.00. A missing key
                                        // counts as zero.
                                        double handlingWt = (voucherItem.getQtyInUnitNet() * franHandlingCharges.doubleValue() / 100);
                                        handlingAmount = averageRate.multiply(BigDecimal.valueOf(handlingWt).setScale(3, RoundingMode.HALF_EVEN));
                                        handlingAmt = handlingAmount.setScale(2, RoundingMode.HALF_EVEN);
                                        //             -----------------------------------  Calculate Other Charges as per Margin Setting for franchisee-------------------------------------------------------------------------------------------------------------

                                        BigDecimal mainOtherCharges = BigDecimal.ZERO;
                                        BigDecimal franOtherCharges = BigDecimal.ZERO;
                                        BigDecimal otherChargesNew = BigDecimal.ZERO;

                                        mainOtherCharges = franchiseeServiceChargesModel.getOtherCharges();
                                        franOtherCharges = (BigDecimal) franchMap.get("otherCharges");
                                        if ((franchMap.get("addOthChargesToPur") != null)) {
                                            // addOtherCharges is declared outside the quotation
                                            // loop. A row without "addOthChargesToPur" reuses the
                                            // previous row's value.
                                            addOtherCharges = (BigDecimal) franchMap.get("addOthChargesToPur");
                                        }
                                        //              ---------------------------Calculate the New Other Charges on Margin Percentage Basis made in assigned Franchisee Quotation-------------------------------------------------------------------------------------
                                        mainOtherCharges = franchiseeServiceChargesModel.getOtherCharges();
                                        otherChargesNew = mainOtherCharges.add((mainOtherCharges.multiply(franOtherCharges)).divide(BigDecimal.valueOf(divisor)));
                                        BigDecimal salesOtherCharges = BigDecimal.ZERO;
                                        salesOtherCharges = getOtherChargesFromLabeling(voucherItem.getBatchCode());
                                        // The labeling other charges are raised by the quotation
                                        // percentage. For example, 200 at 5 percent gives 210.
                                        otherCharges = salesOtherCharges.add((salesOtherCharges.multiply(franOtherCharges)).divide(BigDecimal.valueOf(divisor)));
                                        // With purchase-cost wastage, only the handling amount
                                        // counts as other charges and the labeling-based figure is
                                        // dropped. The fixed addition is then added in both cases.
                                        if ((boolean) franchMap.get("takePurchaseCostWastage") == true) {
                                            otherCharges = handlingAmt;
                                        } else {
                                            otherCharges = otherCharges.add(handlingAmt);
                                        }
                                        otherCharges = otherCharges.add(addOtherCharges);
                                        franchiseeChargesModelNew.setOtherCharges(otherCharges);
                                    }
                                }
                                // The three charge amounts are summed and rounded to 2 decimals.
                                // For example, 2500 + 810 + 1300 = 4610.00.
                                double newServiceCharges = franchiseeChargesModelNew.getLabourCharges().doubleValue() + franchiseeChargesModelNew.getOtherCharges().doubleValue() + franchiseeChargesModelNew.getWastageAmount().doubleValue();
                                newServiceCharges = Math.round(newServiceCharges * 100);
                                newServiceCharges = newServiceCharges / 100;
                                voucherItem.setClubbedServiceChargesAmount(newServiceCharges);
                                double newItemAmount = 0;
                                // adjustPo 1 prices the gross weight. Otherwise the net weight is
                                // priced, and the rounded service charges are added on top.
                                if (voucherItem.getAdjustPo() == 1) {
                                    newItemAmount = (voucherItem.getQtyInUnitGross() * voucherItem.getRate()) + newServiceCharges;
                                } else {
                                    newItemAmount = (voucherItem.getQtyInUnitNet() * voucherItem.getRate()) + newServiceCharges;
                                }

                                voucherItem.setItemAmount(newItemAmount);

                                voucherInventoryViewModelsNew.add(voucherItem);

                                // Builds three service-charge rows with unit codes 11 (labour:
                                // rate and amount), 12 (wastage: rate, weight in net quantity and
                                // amount) and 13 (other charges: amount only). Each row copies the
                                // line item's identity fields so it stays attached to that line
                                // item.
                                for (int i = 11; i < 14; i++) {
                                    serviceChargeItem = new VoucherInventoryViewModel();
                                    serviceChargeItem.setActionRequest(voucherItem.getActionRequest());
                                    serviceChargeItem.setEntryClubPosition(EntryClubPosition.SERVICECHARGES);
                                    serviceChargeItem.setLineItemBlockNo(voucherItem.getLineItemBlockNo());
                                    serviceChargeItem.setLineItemNo(voucherItem.getLineItemNo());
                                    serviceChargeItem.setOutLocationCode(voucherItem.getOutLocationCode());
                                    serviceChargeItem.setValueCalculationMethod(voucherItem.getValueCalculationMethod());
                                    serviceChargeItem.setEntryClubCode(voucherItem.getEntryClubCode());
                                    serviceChargeItem.setPurity(voucherItem.getPurity());
                                    serviceChargeItem.setPurityCode(voucherItem.getPurityCode());

                                    serviceChargeItem.setUnitCode(i);
                                    // This sets the value calculation method to 1 on every
                                    // service-charge row, whatever was copied from the item a few
                                    // lines above.
                                    serviceChargeItem.setValueCalculationMethod((byte) 1);
                                    if (i == 11) {
                                        serviceChargeItem.setRate(franchiseeChargesModelNew.getLabourRate().doubleValue());
                                        serviceChargeItem.setItemAmount(franchiseeChargesModelNew.getLabourCharges().doubleValue());
                                    } else if (i == 12) {
                                        serviceChargeItem.setRate(franchiseeChargesModelNew.getWastageRate().doubleValue());
                                        serviceChargeItem.setQtyInUnitNet(franchiseeChargesModelNew.getWastageWt().doubleValue());
                                        serviceChargeItem.setItemAmount(franchiseeChargesModelNew.getWastageAmount().doubleValue());
                                    } else if (i == 13) {
                                        serviceChargeItem.setItemAmount(franchiseeChargesModelNew.getOtherCharges().doubleValue());
                                    }

                                    franchiseeMap.add(serviceChargeItem);
                                }
                            }

                        }
                    } else {
                        //   ---------------------- Fetch all Discount On Sales Price Franchisee Quotaion Records --------------------------------------------------------------
                        quotationPresent = true;
                        if (quotationPresent) {
                            lineItemNo = voucherItem.getLineItemNo();
                            List<Map<String, Object>> franchiseeQuotationData = franchiseeQuotationService.getCategoryData(voucherItem.getItemCode(), voucherItem.getSupplierCode(), franchiseeTemplateCode, franchiseRateQuotationType, voucherItem.getCategoryCode());
                            BigDecimal discPer = BigDecimal.ZERO;

                            if (!franchiseeQuotationData.isEmpty()) {
                                // Only the first quotation row is read. A row without a percentage
                                // throws, while no rows at all leave the discount at zero.
                                if (franchiseeQuotationData.get(0).get("percentage") == null) {
                                    throw new AcmeException(voucherItem.getItemName() + " Item Selected For 'Discount On Sales Price' Quotation ,Discount Percentage Is Required ");
                                }
                                discPer = (BigDecimal) franchiseeQuotationData.get(0).get("percentage");
                            }
                            if (!(discPer.equals(BigDecimal.ZERO))) {
                                List<Map<String, Object>> rateCalType = scmFranchiseeAverageRateService.getRateCalType(voucherItem.getItemCode());
                                // The casts need at least one rate-type row whose values are
                                // stored as Byte. Any other type fails with a ClassCastException.
                                byte valueCalculationMethod = (byte) rateCalType.get(0).get("valueCalculationMethod");
                                byte rateCalcMethod = (byte) rateCalType.get(0).get("rateCalcMethod");
                                byte itemType = (byte) rateCalType.get(0).get("itemType");
                                // Weight-based items, with both methods set to 2, go on to the
                                // diamond rate table or to a plain percentage discount.
                                if (valueCalculationMethod == 2 && rateCalcMethod == 2) {

                                    //              ----------------------- For Item Types 4 and 5 the rate is taken from the Diamond Rate Table -----------------------------------------------------------------------------------------------------------------------------------------------------------
                                    if (itemType == 4 || itemType == 5) {
                                        BigDecimal dRate = new BigDecimal(0);
                                        BigDecimal rateWtNew = BigDecimal.ZERO;
                                        //        -------------- call for method to get item Rate from Diamond Rate Table after passing by criteria Method ----------------------------------------------
                                        String attrCodeStr1 = "";
                                        InventoryDiamondRateDetails inventoryDiamondRate = new InventoryDiamondRateDetails();
                                        inventoryDiamondRate.setItemCode(voucherItem.getItemCode());
                                        inventoryDiamondRate.setCategoryCode(voucherItem.getCategoryCode());
                                        inventoryDiamondRate.setRateType(3);
                                        // The diamond rate is looked up by weight per piece. If
                                        // the piece count is zero, the division gives Infinity or
                                        // NaN, and BigDecimal.valueOf then throws a
                                        // NumberFormatException.
                                        double rateWt = voucherItem.getQtyInUnitNet() / voucherItem.getQtyInPacking();
                                        rateWtNew = BigDecimal.valueOf(rateWt);
                                        dRate = inventoryMasterService.getRateAgainstItem(inventoryDiamondRate, rateWtNew, attrCodeStr1);
                                        // If the table gives no rate, the item keeps its current
                                        // rate and amount.
                                        if (!dRate.equals(BigDecimal.ZERO)) {
                                            double divisor = 100;
                                            // For example, a table rate of 40000 less 10 percent
                                            // gives 36000.00. The amount is that rate times the
                                            // piece count.
                                            dRate = dRate.subtract((dRate.multiply(discPer).divide(BigDecimal.valueOf(divisor))));

                                            BigDecimal dRateNew = BigDecimal.ZERO;
                                            dRateNew = dRate.setScale(2, RoundingMode.HALF_EVEN);

                                            voucherItem.setSalesRate(voucherItem.getRate());
                                            voucherItem.setRate(dRateNew.doubleValue());
                                            voucherItem.setItemAmount(dRateNew.doubleValue() * voucherItem.getQtyInPacking());
                                        }
                                    } else {
                                        if (!(discPer.equals(BigDecimal.ZERO))) {
                                            double newRateForItem = voucherItem.getRate() - (voucherItem.getRate() * discPer.doubleValue() / 100);
                                            // "#.##" rounds half even to at most 2 decimals. For
                                            // example, 999.99 less 3 percent is 969.9903, which
                                            // becomes 969.99.
                                            DecimalFormat df = new DecimalFormat("#.##");
                                            newRateForItem = Double.valueOf(df.format(newRateForItem));
                                            voucherItem.setSalesRate(voucherItem.getRate());
                                            voucherItem.setRate(newRateForItem);
                                            // Method 1 prices per piece. Every other method prices
                                            // by net weight, with the amount also rounded to 2
                                            // decimals.
                                            if (valueCalculationMethod == 1) {
                                                voucherItem.setItemAmount(newRateForItem * voucherItem.getQtyInPacking());
                                            } else {
                                                double val1 = newRateForItem * voucherItem.getQtyInUnitNet();
                                                DecimalFormat df1 = new DecimalFormat("#.##");
                                                val1 = Double.valueOf(df1.format(val1));
                                                voucherItem.setItemAmount(val1);
                                            }


                                        }
                                    }
                                    // Discounted lines carry no clubbed service charges.
                                    voucherItem.setClubbedServiceChargesAmount(0.00);
                                    voucherInventoryViewModelsNew.add(voucherItem);
                                } else {

                                    if (!(discPer.equals(BigDecimal.ZERO))) {
                                        double newRateForItem = voucherItem.getRate() - (voucherItem.getRate() * discPer.doubleValue() / 100);
                                        newRateForItem = voucherItem.getRate() - (voucherItem.getRate() * discPer.doubleValue() / 100);
                                        DecimalFormat df = new DecimalFormat("#.##");
                                        newRateForItem = Double.valueOf(df.format(newRateForItem));
                                        voucherItem.setSalesRate(voucherItem.getRate());
                                        voucherItem.setRate(newRateForItem);
                                        if (valueCalculationMethod == 1) {
                                            voucherItem.setItemAmount(newRateForItem * voucherItem.getQtyInPacking());
                                        } else {
                                            double val1 = newRateForItem * voucherItem.getQtyInUnitNet();
                                            DecimalFormat df1 = new DecimalFormat("#.##");
                                            val1 = Double.valueOf(df1.format(val1));
                                            voucherItem.setItemAmount(val1);
                                        }


                                    }
                                    voucherItem.setClubbedServiceChargesAmount(0.00);
                                    voucherInventoryViewModelsNew.add(voucherItem);
                                }
                            }
                        }
                    }
                } else {
                    //  ---------------------------------------------------------- other item case ----------------------------------------------------------------------------
                    List<Map<String, Object>> rateCalType = scmFranchiseeAverageRateService.getRateCalType(voucherItem.getItemCode());

                    byte valueCalculationMethod = 0;
                    byte rateCalcMethod = 0;
                    byte itemType = 0;
                    // With no rate-type row, both methods stay 0.
                    if (!rateCalType.isEmpty()) {
                        valueCalculationMethod = (byte) rateCalType.get(0).get("valueCalculationMethod");
                        rateCalcMethod = (byte) rateCalType.get(0).get("rateCalcMethod");
                        itemType = (byte) rateCalType.get(0).get("itemType");
                    }
                    if (voucherItem.getEntryClubPosition() == EntryClubPosition.SERVICECHARGES) {
                        // Incoming service-charge rows with unit codes 11 to 13 are dropped,
                        // because the ornament branch builds them again. Service-charge rows with
                        // any other unit code pass through unchanged.
                        if ((voucherItem.getUnitCode() != 11) && (voucherItem.getUnitCode() != 12) && (voucherItem.getUnitCode() != 13)) {
                            voucherInventoryViewModelsNew.add(voucherItem);
                        }
                    } else {
                        //   ---------------------- Fetch all Discount On Sales Price Franchisee Quotaion Records --------------------------------------------------------------

                        List<Map<String, Object>> franchiseeQuotationData = franchiseeQuotationService.getCategoryData(voucherItem.getItemCode(), 0, franchiseeTemplateCode, franchiseRateQuotationType, voucherItem.getCategoryCode());
                        BigDecimal discPer = BigDecimal.ZERO;

                        if (!franchiseeQuotationData.isEmpty()) {
                            discPer = (BigDecimal) franchiseeQuotationData.get(0).get("percentage");
                        }
                        // Unlike the ornament branch, a missing percentage here counts as zero
                        // discount and does not throw.
                        if (discPer == null) {
                            discPer = BigDecimal.ZERO;
                        }
                        voucherItem.setSalesRate(voucherItem.getRate());
                        // Method 1 on either field means a plain percentage discount on the
                        // current rate. For example, 1000 less 12.5 percent gives 875.
                        if (valueCalculationMethod == 1 || rateCalcMethod == 1) {
                            if (!(discPer.equals(BigDecimal.ZERO))) {
                                double newRateForItem = voucherItem.getRate() - (voucherItem.getRate() * discPer.doubleValue() / 100);
                                DecimalFormat df = new DecimalFormat("#.##");
                                newRateForItem = Double.valueOf(df.format(newRateForItem));
                                voucherItem.setSalesRate(voucherItem.getRate());
                                voucherItem.setRate(newRateForItem);
                                if (valueCalculationMethod == 1) {
                                    voucherItem.setItemAmount(newRateForItem * voucherItem.getQtyInPacking());
                                } else {
                                    double val1 = newRateForItem * voucherItem.getQtyInUnitNet();
                                    DecimalFormat df1 = new DecimalFormat("#.##");
                                    val1 = Double.valueOf(df1.format(val1));
                                    voucherItem.setItemAmount(val1);
                                }


                            }
                            voucherInventoryViewModelsNew.add(voucherItem);
                        } else if (valueCalculationMethod == 2 || rateCalcMethod == 2) {
                            //              ----------------------- For Item Types 4 and 5 the rate is taken from the Diamond Rate Table -----------------------------------------------------------------------------------------------------------------------------------------------------------
                            if (itemType == 4 || itemType == 5) {
                                BigDecimal dRate = new BigDecimal(0);
                                BigDecimal rateWtNew = BigDecimal.ZERO;
                                //        -------------- call for method to get item Rate from Diamond Rate Table after passing by criteria Method ----------------------------------------------
                                String attrCodeStr1 = "";
                                InventoryDiamondRateDetails inventoryDiamondRate = new InventoryDiamondRateDetails();
                                inventoryDiamondRate.setItemCode(voucherItem.getItemCode());
                                inventoryDiamondRate.setCategoryCode(voucherItem.getCategoryCode());
                                inventoryDiamondRate.setRateType(3);
                                // Same per-piece weight lookup as above. A zero piece count ends
                                // in a NumberFormatException.
                                double rateWt = voucherItem.getQtyInUnitNet() / voucherItem.getQtyInPacking();
                                rateWtNew = BigDecimal.valueOf(rateWt);
                                dRate = inventoryMasterService.getRateAgainstItem(inventoryDiamondRate, rateWtNew, attrCodeStr1);
                                if (!dRate.equals(BigDecimal.ZERO)) {
                                    double divisor = 100;
                                    dRate = dRate.subtract((dRate.multiply(discPer).divide(BigDecimal.valueOf(divisor))));

                                    BigDecimal dRateNew = BigDecimal.ZERO;
                                    dRateNew = dRate.setScale(2, RoundingMode.HALF_EVEN);

                                    voucherItem.setSalesRate(voucherItem.getRate());
                                    voucherItem.setRate(dRateNew.doubleValue());
                                    voucherItem.setItemAmount(dRateNew.doubleValue() * voucherItem.getQtyInPacking());
                                }
                            } else {
                                if (!(discPer.equals(BigDecimal.ZERO))) {
                                    double newRateForItem = voucherItem.getRate() - (voucherItem.getRate() * discPer.doubleValue() / 100);
                                    DecimalFormat df = new DecimalFormat("#.##");
                                    newRateForItem = Double.valueOf(df.format(newRateForItem));
                                    voucherItem.setSalesRate(voucherItem.getRate());
                                    voucherItem.setRate(newRateForItem);
                                    if (valueCalculationMethod == 1) {
                                        voucherItem.setItemAmount(newRateForItem * voucherItem.getQtyInPacking());
                                    } else {
                                        double val1 = newRateForItem * voucherItem.getQtyInUnitNet();
                                        DecimalFormat df1 = new DecimalFormat("#.##");
                                        val1 = Double.valueOf(df1.format(val1));
                                        voucherItem.setItemAmount(val1);
                                    }
                                }
                            }

                            voucherInventoryViewModelsNew.add(voucherItem);
                        }

                    }
                }
            }
            // Remembers this row's line item number so the next row can tell when a new line item
            // starts.
            previousLineItemNo = voucherItem.getLineItemNo();
        }
        // Writes out the buffered service-charge rows of the last line item, because no later row
        // comes along to trigger the flush.
        voucherInventoryViewModelsNew.addAll(franchiseeMap);

        // This runs on the complete list, after every service-charge row is in place.
        voucherInventoryViewModelsNew = this.changeClubbedItemAmount(voucherInventoryViewModelsNew, true);
        return (voucherInventoryViewModelsNew);
    }

}
