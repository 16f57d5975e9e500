/*
 * Rebuilds the rows of a stock transfer as a franchisee purchase return, repricing each line item
 * group and regenerating its service-charge lines. getPurchaseReturnData loads the rows from
 * franchiseeAverageRateService, then walks them in order, treating consecutive rows with the same
 * line item number as one group. Within a group the ornament row is repriced from the purchase
 * rate or the average rate, its charges are recomputed and three fresh charge rows are queued;
 * stone rows take rates from the batch of the ornament seen before them. Queued charge rows are
 * appended after each group, and the whole list then passes through changeClubbedItemAmount.
 */
package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.FranchiseeServiceChargesModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.AutoStockTransferInputViewModel;
import com.acme.inventory.service.InventoryFranchiseeService;
import com.acme.scm.service.ScmFranchiseeAverageRateService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FranchiseePurchaseSaleReturnServiceImpl extends BaseTransactionServiceForDocument implements
        FranchiseePurchaseSaleReturnService {

    @Autowired
    FranchiseeAverageRateService franchiseeAverageRateService;

    @Autowired
    InventoryFranchiseeService inventoryFranchiseeService;

    @Autowired
    private ScmFranchiseeAverageRateService scmFranchiseeAverageRateService;

    @Autowired
    private MasterUtilitiesService masterUtilitiesService;

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    public List<VoucherInventoryViewModel> getPurchaseReturnData(AutoStockTransferInputViewModel pautoStockTransferInputViewModel,
                                                          BigDecimal paverageRate, int pbillType, boolean isPurchaseRate, List<String> listOfErrorMessage) {

        // The grouping below assumes rows of one line item are adjacent: a number that reappears
        // after another starts a fresh group, and gets a second set of charge rows if it holds an
        // ornament.
        List<VoucherInventoryViewModel> voucherInventoryViewModels = franchiseeAverageRateService.getStockTransferData(pautoStockTransferInputViewModel,listOfErrorMessage, pbillType);

        List<VoucherInventoryViewModel> voucherInventoryViewModelsNew = new ArrayList<VoucherInventoryViewModel>();
        // Charge rows built for the current group's ornament, held back so they land after the
        // group's stone and other rows rather than right after the ornament.
        List<VoucherInventoryViewModel> serviceChargeItems = new ArrayList<>();
        // Zero means no group has started yet; a line item number of 0 is treated the same way.
        int previousLineItemNo = 0;
        // Batch of the current group's ornament, used for the stone lookup; reset to zero when a
        // new group begins so stones never use the previous group's batch.
        long batchCode = 0;
        for (VoucherInventoryViewModel voucherInventory : voucherInventoryViewModels) {
            int lineItemNo = voucherInventory.getLineItemNo();
            VoucherInventoryViewModel serviceChargeItem = new VoucherInventoryViewModel();
            new FranchiseeServiceChargesModel();
            FranchiseeServiceChargesModel franchiseeServiceChargesModel = new FranchiseeServiceChargesModel();

            // On a new line item number the previous group's charge rows are flushed into the
            // output before anything of the new group is handled.
            if (previousLineItemNo != lineItemNo && previousLineItemNo != 0) {
                voucherInventoryViewModelsNew.addAll(serviceChargeItems);
                serviceChargeItems = new ArrayList<>();
                previousLineItemNo = lineItemNo;
                batchCode = 0;
            }

            if (previousLineItemNo == 0)
                previousLineItemNo = lineItemNo;

            if (lineItemNo == previousLineItemNo) {
                if (voucherInventory.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
                    BigDecimal purchaseRate = BigDecimal.ZERO;
                    // The transferred rate is kept as the sales rate before being replaced by the
                    // cost rate below.
                    voucherInventory.setSalesRate(voucherInventory.getRate());
                    // The original purchase rate is used only when requested and the row has a
                    // label number above 0; otherwise the supplied average rate applies. A zero
                    // purchase rate aborts the whole call with an exception.
                    if (isPurchaseRate && voucherInventory.getLabelNo() > 0) {
                        purchaseRate = inventoryFranchiseeService.getOriginalRateFromPurchase(voucherInventory.getBatchCode());
                        if (purchaseRate.compareTo(BigDecimal.ZERO) == 0)
                            throw new AcmeException("Purchase Rate Not Found For BarCode " + voucherInventory.getBarCode());

                        voucherInventory.setRate(purchaseRate.doubleValue());
                    } else {
                        voucherInventory.setRate(paverageRate.doubleValue());
                    }
                    List<Map<String, Object>> supplierList = new ArrayList<>();
                    int supCode = 0;
                    // Only the first supplier row counts; its calculateValueOn and
                    // valueCalculationMethod decide which quantity prices the item below. With no
                    // rows the item keeps its existing values.
                    supplierList = inventoryFranchiseeService.getSupplierCodeOfLabeling(voucherInventory.getBatchCode());
                    if (!supplierList.isEmpty()) {
                        supCode = (int) supplierList.get(0).get("supplierCode");
                        voucherInventory.setSupplierCode(supCode);
                        voucherInventory.setAdjustPo((Byte) supplierList.get(0).get("calculateValueOn"));
                        voucherInventory.setValueCalculationMethod((Byte) supplierList.get(0).get("valueCalculationMethod"));
                    }

                    batchCode = voucherInventory.getBatchCode();
                    // This charges model supplies labour, other and wastage figures for both the
                    // clubbed total and the three charge rows built below.
                    franchiseeServiceChargesModel = franchiseeAverageRateService.findMainEntryCharges(voucherInventory.getBatchCode(), false, true);
                    BigDecimal wastageAmount = BigDecimal.ZERO;
                    BigDecimal newWastageAmt = BigDecimal.ZERO;
                    String purityApplicable = "";
                    //For Addition On Purchase Price
                    if (!isPurchaseRate) {
                        // A purity above 24 with no purity code is taken directly as the
                        // percentage; otherwise item master field 47 decides, and when it is empty
                        // or 1 the quotation's purityInPercentage is required, failing with an
                        // exception if absent.
                        Map<String, Object> purityInPercentageList = scmFranchiseeAverageRateService.getFranchiseRateQuotationType(voucherInventory.getItemCode(), voucherInventory.getPurityCode());
                        BigDecimal purityInPercentage = BigDecimal.ZERO;
                        if (voucherInventory.getPurity() > 24 && voucherInventory.getPurityCode() == 0) {
                            purityInPercentage = BigDecimal.valueOf(voucherInventory.getPurity());
                        } else {
                            purityApplicable = masterUtilitiesService.getMasterFieldValue(documentDataRepository.getTenantIdentity().getCompCode(), documentDataRepository.getTenantIdentity().getTenantCode(),
                                    MasterTypes.MASTER_ITEM, voucherInventory.getItemCode(), 47, MasterTable.PRIME_MASTER);

                            if ("".equals(purityApplicable) || Integer.valueOf(purityApplicable) == 1) {
                                if (purityInPercentageList.get("purityInPercentage") == null)
                                    throw new AcmeException(voucherInventory.getItemName() + " Item Selected For 'Addition On Purchase Price' Quotation ,Purity Is Required ");

                                purityInPercentage = (BigDecimal) purityInPercentageList.get("purityInPercentage");
                            }
                        }
                        double rate = 0;
                        // In the direct-purity branch purityApplicable stays empty, so that branch
                        // always scales by the percentage. Example: average rate 6000.50 at 91.6
                        // percent gives 5496.458, rounded to 5496.46; when field 47 holds another
                        // value the average rate is used unscaled.
                        if ("".equals(purityApplicable) || Integer.valueOf(purityApplicable) == 1) {
                            rate = paverageRate.doubleValue() * purityInPercentage.doubleValue() / 100;
                        } else {
                            rate = paverageRate.doubleValue();
                        }
                        //To get the rate till 2 Decimal
                        rate = Math.round(rate * 100);
                        rate = rate / 100;
                        voucherInventory.setRate(rate);
                        // Wastage value is the average rate times the wastage weight, the weight
                        // first rounded half-even to 3 places and the product to 2. Example: rate
                        // 5000 and weight 0.4567 give 0.457, then 2285.000, stored as 2285.00 over
                        // the looked-up wastage amount; in the purchase-rate path the looked-up
                        // amount stays.
                        wastageAmount = paverageRate.multiply(
                                BigDecimal.valueOf(franchiseeServiceChargesModel.getWastageWt().
                                        doubleValue()).setScale(3, RoundingMode.HALF_EVEN));

                        newWastageAmt = wastageAmount.setScale(2, RoundingMode.HALF_EVEN);
                        franchiseeServiceChargesModel.setWastageAmount(newWastageAmt);
                    }

                    // Clubbed charges are labour plus other plus wastage, rounded to 2 decimals
                    // through doubles; for example 1200 + 150 + 2285 gives 3635.00.
                    double newServiceCharges = franchiseeServiceChargesModel.getLabourCharges().doubleValue()
                            + franchiseeServiceChargesModel.getOtherCharges().doubleValue()
                            + franchiseeServiceChargesModel.getWastageAmount().doubleValue();
                    newServiceCharges = Math.round(newServiceCharges * 100);
                    newServiceCharges = newServiceCharges / 100;
                    voucherInventory.setClubbedServiceChargesAmount(newServiceCharges);
                    double newItemAmount = 0.0;
                    // The quantity multiplied by the rate is chosen in this order: packing
                    // quantity when valueCalculationMethod is 1, else gross weight when adjustPo
                    // is 1, else net weight; charges are then added. Example: net 10 at 4580 plus
                    // 3635 gives 49435.
                    if (voucherInventory.getValueCalculationMethod() == 1) {
                        newItemAmount = voucherInventory.getQtyInPacking() * voucherInventory.getRate() + newServiceCharges;
                    } else if (voucherInventory.getAdjustPo() == 1) {
                        newItemAmount = voucherInventory.getQtyInUnitGross() * voucherInventory.getRate() + newServiceCharges;
                    } else {
                        newItemAmount = voucherInventory.getQtyInUnitNet() * voucherInventory.getRate() + newServiceCharges;
                    }

                    voucherInventory.setItemAmount(newItemAmount);
                    // The ornament goes to the output at once; its charge rows follow only when
                    // the group ends.
                    voucherInventoryViewModelsNew.add(voucherInventory);

                    // Service charge lines: unit code 11 labour, 12 wastage, 13 other charges
                    for (int i = 11; i < 14; i++) {
                        // Each charge row copies the ornament's block, line item, location, club
                        // and purity fields so it stays attached to the same line item.
                        serviceChargeItem = new VoucherInventoryViewModel();
                        serviceChargeItem.setActionRequest(voucherInventory.getActionRequest());
                        serviceChargeItem.setEntryClubPosition(EntryClubPosition.SERVICECHARGES);
                        serviceChargeItem.setLineItemBlockNo(voucherInventory.getLineItemBlockNo());
                        serviceChargeItem.setLineItemNo(voucherInventory.getLineItemNo());
                        serviceChargeItem.setOutLocationCode(voucherInventory.getOutLocationCode());
                        serviceChargeItem.setValueCalculationMethod(voucherInventory.getValueCalculationMethod());
                        serviceChargeItem.setEntryClubCode(voucherInventory.getEntryClubCode());
                        serviceChargeItem.setPurity(voucherInventory.getPurity());
                        serviceChargeItem.setPurityCode(voucherInventory.getPurityCode());
                        serviceChargeItem.setUnitCode(i);
                        // Overrides the method copied a few lines above, so every charge row
                        // carries method 1.
                        serviceChargeItem.setValueCalculationMethod((byte) 1);

                        if (i == 11) {
                            serviceChargeItem.setRate(franchiseeServiceChargesModel.getLabourRate().doubleValue());
                            serviceChargeItem.setItemAmount(franchiseeServiceChargesModel.getLabourCharges().doubleValue());
                        } else if (i == 12) {

                            serviceChargeItem.setRate(franchiseeServiceChargesModel.getWastageRate().doubleValue());
                            // The wastage row carries the wastage weight as its net quantity with
                            // rate and amount from the charges model; the other-charges row gets
                            // only an amount.
                            serviceChargeItem.setQtyInUnitNet(franchiseeServiceChargesModel.getWastageWt().doubleValue());
                            serviceChargeItem.setItemAmount(franchiseeServiceChargesModel.getWastageAmount().doubleValue());

                        } else if (i == 13) {
                            serviceChargeItem.setItemAmount(franchiseeServiceChargesModel.getOtherCharges().doubleValue());
                        }

                        serviceChargeItems.add(serviceChargeItem);
                    }

                } else if (voucherInventory.getEntryClubPosition() == EntryClubPosition.SERVICECHARGES) {
                    // Incoming charge rows with units 11 to 13 are dropped because they are
                    // regenerated from the ornament; any other service-charge unit passes through.
                    if (voucherInventory.getUnitCode() != 11 && voucherInventory.getUnitCode() != 12 && voucherInventory.getUnitCode() != 13) {
                        voucherInventoryViewModelsNew.add(voucherInventory);
                    }
                } else {
                    List<Map<String, Object>> stoneList = new ArrayList<>();
                    // Stone rates come from the batch of this group's ornament; with no ornament
                    // seen yet in the group the lookup uses batch 0.
                    stoneList = inventoryFranchiseeService.getStonePurchaseRate(batchCode);
                    if (!stoneList.isEmpty()) {
                        for (Map<String, Object> stoneMap : stoneList) {
                            int sequenceNo = (int) stoneMap.get("sequenceNo");
                            BigDecimal stoneRate = (BigDecimal) stoneMap.get("stoneRate");
                            BigDecimal itemAmount = (BigDecimal) stoneMap.get("itemAmount");
                            // A row is kept only for a matching sequence number, once per match,
                            // with rate and amount from the stone purchase data and the old rate
                            // kept as sales rate; without a match it is left out.
                            if (sequenceNo == voucherInventory.getSequenceNo()) {
                                voucherInventory.setSalesRate(voucherInventory.getRate());
                                voucherInventory.setRate(stoneRate.doubleValue());
                                voucherInventory.setItemAmount(itemAmount.doubleValue());
                                voucherInventoryViewModelsNew.add(voucherInventory);
                            }
                        }

                    } else {
                        // No stone data for the batch, so the row is kept unchanged.
                        voucherInventoryViewModelsNew.add(voucherInventory);
                    }
                }

            }
            previousLineItemNo = voucherInventory.getLineItemNo();
        }
        // Flushes the last group's charge rows, which no later line item change would emit.
        voucherInventoryViewModelsNew.addAll(serviceChargeItems);
        // The list returned here replaces the built list and is the method's result.
        voucherInventoryViewModelsNew = franchiseeAverageRateService.changeClubbedItemAmount(voucherInventoryViewModelsNew, true);

        return voucherInventoryViewModelsNew;
    }
}
