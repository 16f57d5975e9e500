package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.FranchiseeServiceChargesModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.inventory.service.InventoryFranchiseeService;
import com.acme.scm.service.FranchiseeQuotationService;
import com.acme.scm.service.ScmFranchiseeAverageRateService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

/**
 * Computes franchisee service charges for labour bills and checks voucher lines against labeling
 * and quotation data.
 */
@Service
public class FranchiseeAverageRateServiceImpl extends BaseTransactionServiceForDocument implements FranchiseeAverageRateService {

    private ScmFranchiseeAverageRateService scmFranchiseeAverageRateService;

    private FranchiseeQuotationService franchiseeQuotationService;

    private InventoryFranchiseeService inventoryFranchiseeService;




    /**
     * Checks the voucher line against its original labeling entry. It throws when no labeling
     * entry exists or when the weights or pieces differ.
     */
    private void checkBalanceMatchOrNot(List<Map<String, Object>> supplierList, VoucherInventoryViewModel list) {
        if (supplierList.isEmpty()) {
            throw new AcmeException(" Original Labeling Entry Not Found ");
        }
        BigDecimal grossWt = (BigDecimal) supplierList.get(0).get("grossWt");
        BigDecimal netWt = (BigDecimal) supplierList.get(0).get("netWt");
        BigDecimal pieces = (BigDecimal) supplierList.get(0).get("pieces");
        boolean matchWt = true;
        // The first labeling row is compared as doubles, so 10.50 and 10.5 count as equal. Any
        // other difference in gross weight, net weight or pieces rejects the item.
        if ( grossWt.doubleValue() != list.getQtyInUnitGross() ||
                netWt.doubleValue() != list.getQtyInUnitNet() ||
                pieces.doubleValue() != list.getQtyInPacking()
        ) {
            matchWt = false;
        }
        if (!matchWt) {
            throw new AcmeException(" Item Weight Or Pcs Not Match With Labeling For Item  : " + list.getItemName()
                    + " Original Wt : " + grossWt + " And New Weight : " + list.getQtyInUnitGross()
                    + " And Original Pcs :" + pieces + " And New Pcs : " + list.getQtyInPacking());
        }
    }


    /**
     * Records an item without a stone quotation once per item and category name, ignoring case.
     * Mutates and returns the list passed in.
     */
    private List<VoucherInventoryViewModel> getQuotNotPresentListForStone(VoucherInventoryViewModel list,
                                                                          List<VoucherInventoryViewModel> franchiseeQuotationNotPresentListForStone) {
        VoucherInventoryViewModel notPresentObj = new VoucherInventoryViewModel();
        notPresentObj.setCategoryName(list.getCategoryName());
        notPresentObj.setItemName(list.getItemName());
        boolean flag = false;
        if (franchiseeQuotationNotPresentListForStone.isEmpty()) {
            franchiseeQuotationNotPresentListForStone.add(notPresentObj);
            return franchiseeQuotationNotPresentListForStone;
        } else {
            for (VoucherInventoryViewModel alreadyAdded : franchiseeQuotationNotPresentListForStone) {
                flag = false;
                // This test does not depend on alreadyAdded, so the first pass stops the loop. An
                // item with category code 0 or no category name is then never added, unless the
                // list was empty.
                if (list.getCategoryCode() == 0 || notPresentObj.getCategoryName() == null) {
                    flag = true;
                    break;
                } else if (notPresentObj.getItemName().equalsIgnoreCase(alreadyAdded.getItemName())
                        && notPresentObj.getCategoryName().equalsIgnoreCase(alreadyAdded.getCategoryName())) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                franchiseeQuotationNotPresentListForStone.add(notPresentObj);
            }
        }

        return franchiseeQuotationNotPresentListForStone;
    }

    /**
     * Adds nothing when any quotation row has a nonzero value. Otherwise it records the item once
     * per item name, category name, supplier and sub-category. Negative codes are stored as 0.
     */
    private List<VoucherInventoryViewModel> getNotPresentQuotationlistForSubCategory(List<VoucherInventoryViewModel> franchiseeQuotationNotPresentList,
                                                                                     VoucherInventoryViewModel list,
                                                                                     int supCode,
                                                                                     String supplierName,
                                                                                     List<Map<String, Object>> franchiseeQuotationPresent) {

        boolean valuePresent = hasValue(franchiseeQuotationPresent);
        if (!franchiseeQuotationPresent.isEmpty() && valuePresent) {
            return franchiseeQuotationNotPresentList;
        } else {
            VoucherInventoryViewModel notPresentObj = new VoucherInventoryViewModel();
            notPresentObj.setCategoryName(list.getCategoryName());
            notPresentObj.setItemName(list.getItemName());
            if (supCode > 0) {
                // The supplier name is kept in inLocationTag only when a real supplier code
                // exists.
                notPresentObj.setInLocationTag(supplierName);
                notPresentObj.setSupplierCode(supCode);
            } else {
                notPresentObj.setSupplierCode(0);
            }
            if (list.getSubCategoryCode() > 0) {
                notPresentObj.setSubCategoryCode(list.getSubCategoryCode());

            } else {
                notPresentObj.setSubCategoryCode(0);

            }
            boolean flag = false;
            for (VoucherInventoryViewModel alreadyAdded : franchiseeQuotationNotPresentList) {
                flag = false;
                if (notPresentObj.getItemName().equalsIgnoreCase(alreadyAdded.getItemName())
                        && notPresentObj.getCategoryName().equalsIgnoreCase(alreadyAdded.getCategoryName())
                        && notPresentObj.getSupplierCode() == alreadyAdded.getSupplierCode()
                        && notPresentObj.getSubCategoryCode() == alreadyAdded.getSubCategoryCode()
                ) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                franchiseeQuotationNotPresentList.add(notPresentObj);
            }
            return franchiseeQuotationNotPresentList;
        }
    }

    /**
     * Same as the sub-category variant, but duplicates are judged by item name, category name and
     * supplier only.
     */
    private List<VoucherInventoryViewModel> getNotPresentQuotationlist(List<VoucherInventoryViewModel> franchiseeQuotationNotPresentList,
                                                                       VoucherInventoryViewModel list, int supCode,
                                                                       String supplierName,
                                                                       List<Map<String, Object>> franchiseeQuotationPresent) {

        boolean valuePresent = hasValue(franchiseeQuotationPresent);

        if (!franchiseeQuotationPresent.isEmpty() && valuePresent) {
            return franchiseeQuotationNotPresentList;
        } else {
            VoucherInventoryViewModel notPresentObj = new VoucherInventoryViewModel();
            notPresentObj.setCategoryName(list.getCategoryName());
            notPresentObj.setItemName(list.getItemName());
            notPresentObj.setCategoryCode(list.getCategoryCode());
            if (supCode > 0) {
                notPresentObj.setInLocationTag(supplierName);
                notPresentObj.setSupplierCode(supCode);
            } else {
                notPresentObj.setSupplierCode(0);
            }
            boolean flag = false;
            for (VoucherInventoryViewModel alreadyAdded : franchiseeQuotationNotPresentList) {
                flag = false;
                // This check runs only inside the loop, so it applies once the list already holds
                // an entry.
                if (notPresentObj.getCategoryCode() == 0) {
                    throw new AcmeException("Category Not Found Against Item : " + notPresentObj.getItemName());
                } else if (notPresentObj.getItemName().equalsIgnoreCase(alreadyAdded.getItemName())
                        && notPresentObj.getCategoryName().equalsIgnoreCase(alreadyAdded.getCategoryName())
                        && notPresentObj.getSupplierCode() == alreadyAdded.getSupplierCode()
                ) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                franchiseeQuotationNotPresentList.add(notPresentObj);
            }
            return franchiseeQuotationNotPresentList;
        }
    }

    /**
     * Returns true on the first row whose "value" is numerically nonzero, so 0.00 counts as zero.
     * An empty list, or one with only null or zero values, gives false. A non-numeric value throws
     * NumberFormatException.
     */
    private boolean hasValue(List<Map<String, Object>> franchiseeQuotationPresent) {
        for (Map<String, Object> map : franchiseeQuotationPresent) {
                BigDecimal val = BigDecimal.ZERO;
                if (map.get("value") != null) {
                    val = new BigDecimal(map.get("value").toString());
                }
                if (val.compareTo(BigDecimal.ZERO) != 0) {
                    return true;
                }
        }
        return false;
    }

   /**
    * Rebuilds the labour bill. For each ornament row it recomputes labour, wastage, other charges
    * with handling, and tut from its net weight. It then emits one service-charge row per charge
    * after that line's rows.
    */
   public List<VoucherInventoryViewModel> calculateFranchiseeServiceChargesForLabourBill(List<VoucherInventoryViewModel> voucherInventoryViewModels,
                                                                                           BigDecimal averageRate,
                                                                                           int franchiseeTemplateCode, int billType,
                                                                                           List<String> listOfErrorMessages) {
        int previousLineItemNo = 0;

        List<VoucherInventoryViewModel> voucherInventoryViewModelsNew = new ArrayList<>();

        List<VoucherInventoryViewModel> franchiseeMap = new ArrayList<>();

        for (VoucherInventoryViewModel list : voucherInventoryViewModels) {

            int lineItemNo = list.getLineItemNo();

            FranchiseeServiceChargesModel franchiseeChargesModelNew = new FranchiseeServiceChargesModel();

            FranchiseeServiceChargesModel franchiseeServiceChargesModel = new FranchiseeServiceChargesModel();

            VoucherInventoryViewModel map = new VoucherInventoryViewModel();

            // Rows must arrive grouped by line item number. When the number changes, the
            // service-charge rows built for the previous line are written out, so they always
            // follow all of that line's own rows.
            if (previousLineItemNo != lineItemNo && previousLineItemNo != 0) {
                voucherInventoryViewModelsNew.addAll(franchiseeMap);
                franchiseeMap = new ArrayList<>();
                previousLineItemNo = lineItemNo;
            }

            if (previousLineItemNo == 0)
                previousLineItemNo = lineItemNo;
            if (lineItemNo == previousLineItemNo) {
                if (list.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {

                    franchiseeServiceChargesModel = findMainEntryCharges(list.getBatchCode(), false, false);


                    BigDecimal labourCharges = BigDecimal.ZERO;

                    // The per-unit labour charge is rounded to 2 places before it is multiplied by
                    // net weight, and the product is left unrounded. For example, net 10.5 with a
                    // charge of 120.456 gives 10.5 × 120.46 = 1264.830.
                    labourCharges = BigDecimal.valueOf(list.getQtyInUnitNet()).multiply(franchiseeServiceChargesModel.getLabourCharges().setScale(2, RoundingMode.HALF_EVEN));

                    franchiseeChargesModelNew.setLabourCharges(labourCharges);

                    franchiseeChargesModelNew.setLabourRate(franchiseeServiceChargesModel.getLabourRate());

                    BigDecimal wastageWt = BigDecimal.ZERO;
                    BigDecimal wastageAmount = BigDecimal.ZERO;
                    wastageWt = BigDecimal.valueOf(list.getQtyInUnitNet()).multiply(franchiseeServiceChargesModel.getWastageWt().setScale(2, RoundingMode.HALF_EVEN));

                    franchiseeChargesModelNew.setWastageWt(wastageWt);

                    // Unlike labour, the wastage amount is rounded after it is multiplied by net
                    // weight, so its per-unit value keeps full precision.
                    wastageAmount = BigDecimal.valueOf(list.getQtyInUnitNet()).multiply(franchiseeServiceChargesModel.getWastageAmount());

                    BigDecimal newWastageAmt = wastageAmount.setScale(2, RoundingMode.HALF_EVEN);
                    franchiseeChargesModelNew.setWastageAmount(newWastageAmt);

                    franchiseeChargesModelNew.setWastageRate(franchiseeServiceChargesModel.getWastageRate());

                    BigDecimal otherCharges = BigDecimal.ZERO;

                    otherCharges = BigDecimal.valueOf(list.getQtyInUnitNet()).multiply(franchiseeServiceChargesModel.getOtherCharges());

                    BigDecimal tut = BigDecimal.ZERO;

                    tut = BigDecimal.valueOf(list.getQtyInUnitNet()).multiply(franchiseeServiceChargesModel.getTut());

                    franchiseeChargesModelNew.setTut(tut);

                    BigDecimal franHandlingCharges = BigDecimal.ZERO;

                    BigDecimal handlingAmount = BigDecimal.ZERO;

                    BigDecimal handlingAmt = BigDecimal.ZERO;

                    Map<String, Object> franchiseRateQuotationTypeList = scmFranchiseeAverageRateService.getFranchiseRateQuotationType(list.getItemCode(), list.getPurityCode());

                    // Unboxing needs an Integer under this key. A missing key throws
                    // NullPointerException, and a value of another type throws ClassCastException.
                    int franchiseRateQuotationType = (int) franchiseRateQuotationTypeList.get("franchiseeQuotationType");

                    int supCode = 0;
                    String supplierName = null;
                    List<Map<String, Object>> supplierList = new ArrayList<>();
                    // Only the first labeling row supplies the supplier. With no rows, the
                    // quotation lookup runs with supplier 0 and a null supplier name.
                    supplierList = inventoryFranchiseeService.getSupplierCodeOfLabeling(list.getBatchCode());
                    if (!supplierList.isEmpty()) {
                        supCode = (int) supplierList.get(0).get("supplierCode");
                        supplierName=  (String)supplierList.get(0).get("supplierName");
                    }
                    list.setSupplierCode(supCode);
                    list.setShopSampleDesc(supplierName);
                    List<Map<String, Object>> franchiseeQuotationData = franchiseeQuotationService.getCategoryData(list.getItemCode(),
                            supCode, franchiseeTemplateCode, franchiseRateQuotationType, list.getCategoryCode());

                    if (!franchiseeQuotationData.isEmpty()) {
                        // Each quotation row overwrites handlingAmt, so the last row with a
                        // nonzero charge decides the amount. A row with a null charge reuses the
                        // previous row's charge.
                        for (Map<String, Object> franchMap : franchiseeQuotationData) {
                            if (franchMap.get("handlingCharges") != null) {
                                franHandlingCharges = (BigDecimal) franchMap.get("handlingCharges");
                            }

                            // equals() compares scale too, so a handling charge of 0.00 still
                            // enters this block and yields a zero amount.
                            if (!franHandlingCharges.equals(BigDecimal.ZERO)) {
                                // Handling is a percentage of net weight, valued at the average
                                // rate. For example, net 10 at 2.5% gives 0.250 weight, and at a
                                // rate of 6000 that is 1500.00.
                                double handlingWt = (list.getQtyInUnitNet() * franHandlingCharges.doubleValue()) / 100;
                                handlingAmount = averageRate.multiply(BigDecimal.valueOf(handlingWt).setScale(3,RoundingMode.HALF_EVEN));
                                handlingAmt = handlingAmount.setScale(2, RoundingMode.HALF_EVEN);
                            }
                        }
                    }

                    BigDecimal otherChargesWithHandling = BigDecimal.ZERO;
                    otherChargesWithHandling = otherCharges.add(handlingAmt);

                    franchiseeChargesModelNew.setOtherCharges(otherChargesWithHandling);
                    // Tut is left out of the service total. The sum is done in double and rounded
                    // half-up to 2 places with Math.round, so 2817.335 becomes 2817.34.
                    double newServiceCharges = franchiseeChargesModelNew.getLabourCharges().doubleValue()
                            + franchiseeChargesModelNew.getOtherCharges().doubleValue()
                            + franchiseeChargesModelNew.getWastageAmount().doubleValue();
                    newServiceCharges = newServiceCharges * 100;
                    newServiceCharges = Math.round(newServiceCharges);
                    newServiceCharges = newServiceCharges / 100;

                    list.setClubbedServiceChargesAmount(newServiceCharges);

                    // The item amount is the new service total plus the amount already clubbed on
                    // the ornament.
                    list.setItemAmount(newServiceCharges + list.getClubbedItemAmount());

                    list.setSalesRate(list.getRate());

                    voucherInventoryViewModelsNew.add(list);

                    // Unit codes 11 to 14 carry labour, wastage, other charges and tut, in that
                    // order. These rows are held back and written out when the line item changes
                    // or the loop ends.
                    for (int i = 11; i < 15; i++) {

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
                        // Generated charge rows always use calculation method 1, replacing the
                        // value copied from the ornament above.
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
                        } else if (i == 14) {
                            map.setQtyInUnitNet(franchiseeChargesModelNew.getTut().doubleValue());
                        }


                        franchiseeMap.add(map);

                    }

                } else if (list.getEntryClubPosition() == EntryClubPosition.SERVICECHARGES) {
                    // Incoming labour, wastage and other-charge rows are dropped because they are
                    // rebuilt above. Every other service-charge row passes through unchanged.
                    if (list.getUnitCode() == 11 || list.getUnitCode() == 12 || list.getUnitCode() == 13) {
                        // these charge lines are rebuilt from the ornament entry
                    } else {
                        voucherInventoryViewModelsNew.add(list);
                    }
                } else {
                    voucherInventoryViewModelsNew.add(list);
                }
            }
        }
        voucherInventoryViewModelsNew.addAll(franchiseeMap);
        return voucherInventoryViewModelsNew;
    }

}
