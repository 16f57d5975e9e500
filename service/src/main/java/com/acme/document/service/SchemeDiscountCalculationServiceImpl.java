/*
 * Computes a scheme discount in three steps. Item codes resolve to item groups, and each group
 * expands to its child groups. The highest percentage set for the scheme across those groups is
 * then applied to the given amount and rounded to two decimals.
 */
package com.acme.document.service;

import com.acme.common.data.model.AcmeException;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SchemeDiscountCalculationServiceImpl extends BaseTransactionServiceForDocument
		implements SchemeDiscountCalculationService {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	@Autowired
	private InventoryDataRepository inventoryDataRepository;
	@Autowired
	private InventoryMasterService inventoryMasterService;

	/**
	 * An empty item list, group list or child list returns discountAmount unchanged. So does a
	 * percentage of 0.
	 */
	@Override
	public Double getDiscountAmount(int schemeCode, Double discountAmount, List<Integer> itemCodeList) {
		// A null list fails here rather than returning early.
		if (itemCodeList.isEmpty())
			return discountAmount;
		List<Map<String, Object>> itemGroupMainList = inventoryMasterService.getItemGroupDetailsList(itemCodeList);
		if (itemGroupMainList.isEmpty()) {
			return discountAmount;
		}
		List<Integer> groupCodeList = new ArrayList<>();
		// This starting list is replaced by each getChilds result, so only the accumulated
		// groupCodeList matters.
		List<Integer> groupList1 = new ArrayList<>();
		for (Map<String, Object> map : itemGroupMainList) {
			groupList1 = inventoryDataRepository.getChilds("com.acme.inventory.core.persistence.document.ItemClassificationGroup",
					Integer.valueOf(map.get("groupCode").toString()), 0);
			groupCodeList.addAll(groupList1);
		}
		if (groupCodeList.isEmpty())
			return discountAmount;

		// The query falls back to 0.00 when no row matches, so a scheme with no entry for these
		// groups leaves the amount unchanged.
		Double discountPer = getMaxPercentageFromSubMaster(schemeCode, groupCodeList);
		if (discountPer.doubleValue() == 0)
			return discountAmount;
		// For example, 250.0 at 12.5 percent gives 250.0 * 0.125 = 31.25.
		double discountAmt = discountAmount * (discountPer / 100);
		// BigDecimal(double) keeps the exact binary value, and it is then rounded to 2 places
		// half-even.
		return new BigDecimal(discountAmt).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
	}

	/**
	 * Runs on the document transaction manager, joining any open transaction or starting one.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public Double getMaxPercentageFromSubMaster(int schemeCode, List<Integer> groupCodeList) {
		try {
			String sb = "";
			// Takes the highest field 2 value (the percentage) among secondary masters of the
			// scheme-discount type. Each must belong to this scheme, not be cancelled, and have a
			// field 1 value, read as a number, among the group codes. Both joins and the filter
			// are scoped to the current company and tenant. The "+0.00" and "+0" make the stored
			// values compare and aggregate as numbers.
			sb = " Select COALESCE(MAX(C.fieldValue+0.00),0.00) from SecondaryMaster A "
					+ " JOIN SecondaryMasterDetail B ON A.compCode=B.compCode AND A.tenantCode=B.tenantCode AND A.masterType= B.masterType AND A.masterCode=B.masterCode AND B.id.fieldNo=1 "
					+ " JOIN SecondaryMasterDetail C ON A.compCode=C.compCode AND A.tenantCode=C.tenantCode "
					+ " AND A.masterCode=C.masterCode AND A.masterType=C.masterType AND C.id.fieldNo=2 "
					+ " where A.masterType=:masterType and A.otherMasterParentCode=:masterCode and A.cancelFlag !=:cancelFlag "
					+ " AND B.fieldValue+0 in(:groupCodeList) and A.compCode=:compCode and A.tenantCode=:tenantCode";
			Query hql = documentDataRepository.createQuery(sb);
			hql.setParameter("masterType", MasterTypes.SCHEME_DISCOUNT_VALUE);
			hql.setParameter("masterCode", schemeCode);
			hql.setParameterList("groupCodeList", groupCodeList);
			// With the != in the query, a true flag keeps only rows that are not cancelled.
			hql.setParameter("cancelFlag", true);
			hql.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hql.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			return (Double) hql.uniqueResult();
		} catch (Exception e) {
			// Any failure, including a result that is not a Double, becomes an AcmeException
			// carrying only the original message.
			throw new AcmeException("Error getting records " + e.getMessage());
		}
		
	}
}
