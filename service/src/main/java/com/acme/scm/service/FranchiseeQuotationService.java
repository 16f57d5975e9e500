package com.acme.scm.service;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Franchisee quotations of the scm engine: for an item, supplier, franchisee (template), quotation type,
 * category and sub-category, the discount percentage and the charges billed to the franchisee.
 */
@Service
public class FranchiseeQuotationService extends ScmServiceSupport {

	private static final String COLUMNS = "SELECT Percentage percentage, AddValueToPur addValueToPur, AddOthChargesToPur addOthChargesToPur,"
			+ " HandlingCharges handlingCharges, LabourCharges labourCharges, OtherCharges otherCharges, WastageWt wastageWt,"
			+ " TakePurchaseCostWastage takePurchaseCostWastage FROM franchisee_quotation WHERE ItemCode = :i AND SupplierCode = :s AND FranchiseeCode = :f"
			+ " AND QuotationType = :q AND CategoryCode = :cat AND CancelFlag = 0 AND TenantCode = :t AND CompCode = :c";

	public List<Map<String, Object>> getCategoryData(int itemCode, int supplierCode, int franchiseeCode, int quotationType, int categoryCode) {
		return getSubCategoryData(itemCode, supplierCode, franchiseeCode, quotationType, categoryCode, 0);
	}

	public List<Map<String, Object>> getSubCategoryData(int itemCode, int supplierCode, int franchiseeCode, int quotationType, int categoryCode, int subCategoryCode) {
		List<Map<String, Object>> list = rows(COLUMNS + " AND SubCategoryCode = :sub", "i", itemCode, "s", supplierCode, "f", franchiseeCode, "q", quotationType,
				"cat", categoryCode, "sub", subCategoryCode);
		for (Map<String, Object> m : list)
			m.put("takePurchaseCostWastage", num(m.get("takePurchaseCostWastage")) != 0);
		return list;
	}

	/** The quotation rows there are for the item, category and sub-category (empty when none is set up). */
	public List<Map<String, Object>> checkQuotationPresent(int itemCode, int supplierCode, int franchiseeCode, int quotationType, int categoryCode, int subCategoryCode) {
		return getSubCategoryData(itemCode, supplierCode, franchiseeCode, quotationType, categoryCode, subCategoryCode);
	}
}
