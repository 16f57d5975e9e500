/*
 * Turns stock batches into voucher data and recomputes line values. A scan request is resolved to
 * a batch code, either given or found by barcode, and InventoryDetailsService builds that batch's
 * details. getConvertedNewModel flattens such details into voucher lines, each item line followed
 * by its stone and service-charge lines under the same line number. The other methods fill batch
 * codes on scanned lines, total item amounts per item for TCS, pick stone classification groups
 * and recompute stone, labour and wastage values from batch quantities.
 */
package com.acme.inventory.service.inventoryservice;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.LabourCalculationMethod;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.customenum.WastageCalculationMethod;
import com.acme.common.service.model.TcsItemsAmount;
import com.acme.common.service.model.VoucherInventorySubViewModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.inventory.core.persistence.document.InventoryBatchstock;
import com.acme.inventory.service.InventoryServiceSupport;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.model.InventoryAttributeDetails;
import com.acme.inventory.service.model.InventoryDetailsForBarCode;
import com.acme.inventory.service.model.InventoryDiamondRateDetails;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The inventory engine's entry points for documents: barcode look-ups, conversion of batch details
 * into voucher lines and the labour, wastage and stone value calculations.
 */
@Service
public class InventoryApis extends InventoryServiceSupport {

	@Autowired
	private InventoryDetailsService inventoryDetailsService;

	@Autowired
	private InventoryMasterService inventoryMasterService;

	/** Attribute codes and values as "code:value" pairs joined by commas. */
	public String getAttributeList(List<InventoryAttributeDetails> attributes) {
		return attributes == null ? "" : attributes.stream().map(a -> a.getAttributeCode() + ":" + a.getAttributeValue()).collect(Collectors.joining(","));
	}

	/**
	 * Details of the in-stock batch a scan names: "batchCode", or "identificationCode" (barcode or label
	 * number) at "locationCode" (0: any).
	 */
	public InventoryBarCodeModel getInventoryBarCodeDetails(Map<String, String> request, List<String> messages) {
		// The model is returned even when nothing is found; its details are then left null and a
		// message is added instead.
		InventoryBarCodeModel model = new InventoryBarCodeModel();
		// A missing or zero batchCode falls back to the barcode look-up; a given batchCode skips
		// both the barcode and the location.
		long batchCode = request.get("batchCode") == null ? 0 : Long.parseLong(request.get("batchCode"));
		if (batchCode == 0) {
			int loc = request.get("locationCode") == null ? 0 : Integer.parseInt(request.get("locationCode"));
			// An empty location list makes the look-up search every location, and no batches are
			// skipped.
			batchCode = inventoryDetailsService.getBatchOwnCodeFromBarCode(request.get("identificationCode"), comp(),
					loc == 0 ? Collections.emptyList() : Collections.singletonList(loc), Collections.emptyList(), null);
		}
		// The batch is loaded by primary key only when a code is known; 0 goes straight to the
		// not-found message.
		InventoryBatchstock b = batchCode == 0 ? null
				: (InventoryBatchstock) repo.createCriteria(InventoryBatchstock.class).add(Restrictions.idEq(batchCode)).uniqueResult();
		// Only a missing batch adds the message; a found batch whose inward line row cannot be
		// read still leaves the details null, because getInventoryDetailsService returns null
		// then.
		if (b == null)
			messages.add("Barcode " + request.get("identificationCode") + " not found in stock");
		else
			model.setInventoryDetailsForBarCode(inventoryDetailsService.getInventoryDetailsService(b, false, false));
		return model;
	}

	/** Voucher lines for batches: the item line then its stones and service charges, in the given direction. */
	public List<VoucherInventoryViewModel> getConvertedNewModel(List<InventoryDetailsForBarCode> details, boolean outward, TransactionType type, int locationCode) {
		List<VoucherInventoryViewModel> list = new ArrayList<>();
		int line = 0;
		for (InventoryDetailsForBarCode d : details) {
			VoucherInventoryViewModel v = new VoucherInventoryViewModel();
			v.setLineItemNo(++line);
			v.setEntryClubCode(line);
			v.setInvDate(d.getInvDate());
			v.setSequenceNo(1);
			v.setEntryClubPosition(EntryClubPosition.ORNAMENT);
			v.setTransactionType(type);
			v.setItemCode(d.getItemCode());
			v.setScmItemCode(d.getScmItemCode());
			v.setCategoryCode(d.getCategoryCode());
			v.setSubCategoryCode(d.getSubCategoryCode());
			v.setBatchCode(d.getBatchCode());
			v.setBarCode(d.getBarCode());
			v.setLabelNo(d.getLabelNo());
			v.setOutLocationCode(d.getLocationCode());
			// A locationCode of 0 keeps the batch's own location as the receiving one, so the in
			// and out locations match.
			v.setInLocationCode(locationCode == 0 ? d.getLocationCode() : locationCode);
			// Outward lines carry no reference; other lines point at the inward movement that
			// opened the batch.
			v.setInventoryReferenceCode(outward ? 0 : d.getInventoryReferenceCode());
			v.setQtyInPacking(d.getPackingQty());
			v.setQtyInUnitGross(d.getUnitQtyGross());
			v.setQtyInUnitNet(d.getUnitQtyNet());
			v.setQtyInUnitFine(d.getUnitQtyFine());
			v.setPurity(d.getPurity());
			v.setPurityCode(d.getPurityCode());
			v.setRate(d.getRate());
			v.setPurchaseRate(d.getPurchaseRate());
			v.setItemAmount(d.getItemAmount());
			v.setClubbedItemAmount(d.getClubbedItemAmount());
			v.setClubbedServiceChargesAmount(d.getServiceChargesForSale());
			v.setSupplierCode(d.getSupplierCode());
			v.setOrderNo(d.getOrderNo());
			v.setInventorySubDetails(subDetails(d.getInventoryAttributeDetails()));
			list.add(v);
			// The item line holds sequence 1; stones and then service charges continue from 2, in
			// the order their queries return them.
			int seq = 1;
			if (d.getInventoryClubbedItemDetails() != null)
				for (com.acme.inventory.service.model.InventoryClubbedItemDetails c : d.getInventoryClubbedItemDetails())
					list.add(clubbed(v, ++seq, EntryClubPosition.STONES, c.getItemCode(), c.getCategoryCode(), c.getQtyInPacking(), c.getBalQtyInUnitGross(),
							c.getRate(), c.getAmount(), c.getInventoryAttributeDetails()));
			// Service charges have no piece count, take the net balance as their one quantity and
			// carry no attributes, so their sub-detail set is empty.
			if (d.getInventoryClubbedServiceCharges() != null)
				for (com.acme.inventory.service.model.InventoryClubbedServiceCharges c : d.getInventoryClubbedServiceCharges())
					list.add(clubbed(v, ++seq, EntryClubPosition.SERVICECHARGES, c.getItemCode(), c.getCategoryCode(), 0, c.getBalQtyInUnitNet(), c.getRate(),
							c.getAmount(), null));
		}
		return list;
	}

	/**
	 * Line, club code, date, type, locations and batch are copied from the item line so the entry
	 * groups with it; item, quantities, rate and amount are its own, and the single quantity fills
	 * both gross and net.
	 */
	private static VoucherInventoryViewModel clubbed(VoucherInventoryViewModel main, int seq, EntryClubPosition pos, int item, int category, double pcs, double qty,
			double rate, double amount, List<InventoryAttributeDetails> attributes) {
		VoucherInventoryViewModel v = new VoucherInventoryViewModel();
		v.setLineItemNo(main.getLineItemNo());
		v.setEntryClubCode(main.getEntryClubCode());
		v.setInvDate(main.getInvDate());
		v.setSequenceNo(seq);
		v.setEntryClubPosition(pos);
		v.setTransactionType(main.getTransactionType());
		v.setInLocationCode(main.getInLocationCode());
		v.setOutLocationCode(main.getOutLocationCode());
		v.setBatchCode(main.getBatchCode());
		v.setItemCode(item);
		v.setCategoryCode(category);
		v.setQtyInPacking(pcs);
		v.setQtyInUnitGross(qty);
		v.setQtyInUnitNet(qty);
		v.setRate(rate);
		v.setItemAmount(amount);
		v.setInventorySubDetails(subDetails(attributes));
		return v;
	}

	/** The line's attribute rows, numbered in order; none gives an empty set. */
	private static Set<VoucherInventorySubViewModel> subDetails(List<InventoryAttributeDetails> attributes) {
		// Insertion order is kept, and each sequence number is the set's size before the add, so
		// three attributes get 1, 2 and 3.
		Set<VoucherInventorySubViewModel> set = new LinkedHashSet<>();
		if (attributes != null)
			for (InventoryAttributeDetails a : attributes) {
				VoucherInventorySubViewModel s = new VoucherInventorySubViewModel();
				s.setSeqNo(set.size() + 1);
				s.setAttributeCode(a.getAttributeCode());
				s.setAttributeValue(a.getAttributeValue());
				s.setAttributeLookupValue(a.getAttributeLookupCode());
				set.add(s);
			}
		return set;
	}

	/** Lines scanned by barcode without a batch get the in-stock batch of their location. */
	public List<VoucherInventoryViewModel> getInventoryBatchDetails(List<VoucherInventoryViewModel> lines) {
		// Lines are changed in place and the same list is returned; the look-up uses only the
		// sending location when it is positive, else the receiving one.
		for (VoucherInventoryViewModel v : lines)
			if (v.getBatchCode() == 0 && v.getBarCode() != null && !v.getBarCode().isEmpty())
				v.setBatchCode(inventoryDetailsService.getBatchOwnCodeFromBarCode(v.getBarCode(), comp(), Collections.singletonList(v.getOutLocationCode() > 0 ? v.getOutLocationCode() : v.getInLocationCode()),
						Collections.emptyList(), null));
		return lines;
	}

	/** Item and amount of the item lines of the movements, for TCS. */
	public List<TcsItemsAmount> getItemsListForTCSCalculation(List<Long> movementOwnCodes) {
		// Stays empty without a query when no movements are given, since an SQL IN list cannot be
		// empty.
		List<TcsItemsAmount> list = new ArrayList<>();
		// Each row is one item: its item lines' own amounts plus the stone and service-charge
		// totals they carry, with nulls as 0; 1000 + 200 + 50 on one line and 500 on another of
		// the same item give 1750.
		if (!movementOwnCodes.isEmpty())
			for (Map<String, Object> r : rows("SELECT ItemCode AS itemCode, SUM(IFNULL(ItemAmount, 0) + IFNULL(ClubbedItemAmount, 0) + IFNULL(ClubbedServiceChargesAmount, 0)) AS amount"
					+ " FROM inventory_movement WHERE OwnCode IN (:o) AND EntryClubPosition = 1 GROUP BY ItemCode", "o", movementOwnCodes)) {
				TcsItemsAmount t = new TcsItemsAmount();
				t.setItemCode(num(r.get("itemCode")));
				t.setItemAmount(dec(r.get("amount")).doubleValue());
				list.add(t);
			}
		return list;
	}

	/** Classification groups below the product sub-groups whose item type is one of the given (stone) types. */
	public List<Integer> getStoneGroupCode(List<Integer> productSubGroups, List<Integer> itemTypes) {
		List<Integer> groups = new ArrayList<>();
		for (Integer g : productSubGroups)
			groups.addAll(inventoryMasterService.getChildList(g, "ItemClassificationGroup", false));
		// Either list empty returns an empty result without querying, which also avoids an empty
		// IN list.
		if (groups.isEmpty() || itemTypes.isEmpty())
			return new ArrayList<>();
		return rows("SELECT MasterCode AS code FROM item_classification_group WHERE CompCode = :c AND MasterCode IN (:g) AND ItemType IN (:i)", "g", groups, "i", itemTypes)
				.stream().map(r -> num(r.get("code"))).collect(Collectors.toList());
	}

	/** A stone line valued again at the current stone rate of its item for its weight. */
	public void recalculateDiamondStonevalues(VoucherInventoryViewModel v, int rateType) {
		// The rate is asked for by item, category, whole pieces (the packing quantity cut to int)
		// and rate type, against the line's gross weight.
		InventoryDiamondRateDetails d = new InventoryDiamondRateDetails();
		d.setItemCode(v.getItemCode());
		d.setCategoryCode(v.getCategoryCode());
		d.setPcs((int) v.getQtyInPacking());
		d.setRateType(rateType);
		BigDecimal rate = inventoryMasterService.getRateAgainstItem(d, BigDecimal.valueOf(v.getQtyInUnitGross()), "");
		// A rate of zero or less leaves the line's rate and amount as they were.
		if (rate.signum() > 0) {
			v.setRate(rate.doubleValue());
			// Rounded half up to 2 places: 333.33 × 0.37 = 123.3321 gives 123.33.
			v.setItemAmount(BigDecimal.valueOf(rate.doubleValue() * v.getQtyInUnitGross()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
		}
	}

	/** Labour amount for the batch on its basis; percentage bases are valued at metalRate. */
	public double recalculateLabourWeightAndCharges(double rate, int calcOn, InventoryDetailsForBarCode d, double metalRate) {
		// Weight and piece bases multiply the rate and lumpsum is the rate itself; percentage
		// bases take that percent of the weight priced at metalRate, so net 10, rate 12 and
		// metalRate 6000 give 10 × 12 / 100 × 6000 = 7200. Any other method gives 0.
		switch (LabourCalculationMethod.getMethod(calcOn)) {
		case NET_WT:
			return rate * d.getUnitQtyNet();
		case GROSS_WT:
			return rate * d.getUnitQtyGross();
		case PCS:
			return rate * d.getPackingQty();
		case LUMPSUM:
			return rate;
		case PERCENTAGE_OF_NET_WT:
			return d.getUnitQtyNet() * rate / 100 * metalRate;
		case PERCENTAGE_OF_GROSS_WT:
			return d.getUnitQtyGross() * rate / 100 * metalRate;
		default:
			return 0;
		}
	}

	/**
	 * Wastage as a weight, not an amount: a percent of net or gross weight, rate per piece, or the
	 * rate itself for lumpsum; net 20 at rate 8 gives 1.6. Any other method gives 0.
	 */
	public double recalculateWastageWt(double rate, int calcOn, InventoryDetailsForBarCode d) {
		switch (WastageCalculationMethod.getMethod(calcOn)) {
		case PERCENTAGE_OF_NET_WT:
			return d.getUnitQtyNet() * rate / 100;
		case PERCENTAGE_OF_GROSS_WT:
			return d.getUnitQtyGross() * rate / 100;
		case PER_PIECES:
			return d.getPackingQty() * rate;
		case LUMPSUM:
			return rate;
		default:
			return 0;
		}
	}
}
