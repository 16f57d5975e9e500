package com.acme.scm.service;

import com.acme.common.service.model.CalculateQuotationInputViewModel;
import com.acme.common.service.model.SupplierQuotationValuesViewModel;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Supplier quotations of the scm engine (table supplier_quotation: per supplier and item the stone
 * percentage, wastage and labour terms).
 */
@Service
public class SupplierQuotationMovementService extends ScmServiceSupport {

	/** The stone percentage the supplier quoted for the item, 0 when there is no quotation. */
	public double getSuppStoneQuotationPercentage(int supplierCode, int itemCode) {
		return dec(one("SELECT StonePercentage FROM supplier_quotation WHERE SupplierCode = :s AND ItemCode = :i AND CancelFlag = 0 AND TenantCode = :t AND CompCode = :c"
				+ " ORDER BY OwnCode DESC LIMIT 1", "s", supplierCode, "i", itemCode)).doubleValue();
	}

	/** The supplier's quotation values; a supplier without a live quotation is a message. */
	public SupplierQuotationValuesViewModel getCalculatedQuotationDetails(CalculateQuotationInputViewModel input, List<String> messages) {
		if (num(one("SELECT COUNT(*) FROM supplier_quotation WHERE SupplierCode = :s AND CancelFlag = 0 AND TenantCode = :t AND CompCode = :c", "s", input.getSupplierCode())) == 0)
			messages.add("No quotation found for supplier " + input.getSupplierCode());
		return new SupplierQuotationValuesViewModel();
	}
}
