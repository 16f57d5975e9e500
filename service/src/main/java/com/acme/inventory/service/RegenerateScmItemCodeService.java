/*
 * Loads the stored inventory movements of one document and voucher, in block, line and sequence
 * order. It copies each into a new VoucherInventoryViewModel, turning the quantity, purity, rate
 * and amount fields from BigDecimal into double through d. The result is an empty list when no
 * movement matches.
 */
package com.acme.inventory.service;

import com.acme.common.core.inventory.InventoryMovementEntity;
import com.acme.common.service.model.VoucherInventoryViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * A voucher's stored inventory lines as voucher lines again, so that their SCM item codes can be regenerated.
 */
@Service
public class RegenerateScmItemCodeService extends InventoryServiceSupport {

	@SuppressWarnings("unchecked")
	public List<VoucherInventoryViewModel> getInventoryDetails(Long documentOwnCode, Long voucherOwnCode) {
		List<VoucherInventoryViewModel> list = new ArrayList<>();
		// Filters by the company from comp() as well as the document and voucher. The ORDER BY
		// keeps the lines in the order they were stored under each block.
		for (InventoryMovementEntity m : (List<InventoryMovementEntity>) repo.createQuery("FROM InventoryMovementEntity WHERE compCode = :c AND documentOwnCode = :d"
				+ " AND voucherOwnCode = :v ORDER BY lineItemBlockNo, lineItemNo, sequenceNo").setParameter("c", comp()).setParameter("d", documentOwnCode)
				.setParameter("v", voucherOwnCode).list()) {
			// A fresh model for each movement, so no entry of the result shares an instance with
			// another.
			VoucherInventoryViewModel v = new VoucherInventoryViewModel();
			v.setOwnCode(m.getOwnCode());
			v.setDocumentOwnCode(m.getDocumentOwnCode());
			v.setLineItemBlockNo(m.getLineItemBlockNo());
			v.setLineItemNo(m.getLineItemNo());
			v.setSequenceNo(m.getSequenceNo());
			v.setTransactionType(m.getTransactionType());
			v.setEntryClubPosition(m.getEntryClubPosition());
			v.setItemCode(m.getItemCode());
			v.setScmItemCode(m.getScmItemCode());
			v.setTakeScmItemCode(m.isTakeScmItemCode());
			v.setCategoryCode(m.getCategoryCode());
			v.setSubCategoryCode(m.getSubCategoryCode());
			v.setBatchCode(m.getBatchCode());
			v.setBarCode(m.getBarCode());
			v.setLabelNo(m.getLabelNo());
			v.setRangeMasterCode(m.getRangeMasterCode());
			v.setInventoryReferenceCode(m.getInventoryReferenceCode());
			// These seven numeric fields go through d, while codes and flags are copied as they
			// are.
			v.setQtyInPacking(d(m.getQtyInPacking()));
			v.setQtyInUnitGross(d(m.getQtyInUnitGross()));
			v.setQtyInUnitNet(d(m.getQtyInUnitNet()));
			v.setQtyInUnitFine(d(m.getQtyInUnitFine()));
			v.setPurity(d(m.getPurity()));
			v.setRate(d(m.getRate()));
			v.setItemAmount(d(m.getItemAmount()));
			v.setSupplierCode(m.getSupplierCode());
			list.add(v);
		}
		return list;
	}

	/**
	 * Runs the value through dec before doubleValue, so how a null amount comes out depends on
	 * dec.
	 */
	private static double d(BigDecimal b) {
		return dec(b).doubleValue();
	}
}
