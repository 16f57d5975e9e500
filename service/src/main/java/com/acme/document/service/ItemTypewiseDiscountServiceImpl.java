/*
 * Finds the item-type discount that applies to a bill. getDateRange reads the from and to dates
 * held in fields 1 and 2 of each type-134 master. calculateDiscount keeps the masters whose range
 * holds the bill date, and getResult loads their uncancelled type-135 children for the branch,
 * each with three percentages and a classification group code. calculateDiscount then keeps the
 * children whose group codes from getChilds include the requested group. checkDates reuses
 * getDateRange, leaving one master out, to tell whether a proposed range overlaps any stored one.
 */
package com.acme.document.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.model.DateRangeValidationInputVM;
import com.acme.document.data.model.ItemTypewiseDiscountInputVM;
import com.acme.document.data.repository.DocumentDataRepository;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ItemTypewiseDiscountServiceImpl implements ItemTypewiseDiscountService {
	@Autowired
	DocumentDataRepository documentdataRepository;

	@Autowired
	DateUtility dateUtility;

	@SuppressWarnings({ "unchecked" })
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = true)
	public List<Map<String, Object>> getResult(List<Integer> parentCodeList, String branchCode) {
		// Each child b joins five detail rows of its own master: field 1 must equal branchCode,
		// field 2 is the group code, and fields 3 to 5 are the stone, making and MRP percentages.
		// These are inner joins, so a child lacking any of the five rows is dropped; COALESCE only
		// fills a null value, with '0.00' or ''.
		String queryString = "  SELECT     COALESCE(e.fieldValue,'0.00') AS stonePercentage,    COALESCE(f.fieldValue,'0.00') AS makingPercentage,    COALESCE(g.fieldValue,'0.00') AS MRPPercentage,    COALESCE(d.fieldValue,'') AS classificationGroupCode    FROM    SecondaryMaster a    JOIN SecondaryMaster b    ON b.masterType = 135    AND b.otherMasterParentCode = a.masterCode    AND b.otherMasterParentMasterType = a.masterType    AND b.compCode = a.compCode    AND b.tenantCode = a.tenantCode    JOIN SecondaryMasterDetail c    ON b.masterType = c.masterType     AND b.masterCode = c.masterCode    AND b.compCode = c.compCode    AND b.tenantCode = c.tenantCode    AND c.id.fieldNo = 1    AND c.fieldValue = :branchCode    JOIN SecondaryMasterDetail d    ON b.masterType = d.masterType     AND b.masterCode = d.masterCode    AND b.compCode = d.compCode    AND b.tenantCode = d.tenantCode    AND d.id.fieldNo = 2    JOIN SecondaryMasterDetail e    ON b.masterType = e.masterType     AND b.masterCode = e.masterCode    AND b.compCode = e.compCode    AND b.tenantCode = e.tenantCode    AND e.id.fieldNo = 3    JOIN SecondaryMasterDetail f    ON b.masterType = f.masterType     AND b.masterCode = f.masterCode    AND b.compCode = f.compCode    AND b.tenantCode = f.tenantCode    AND f.id.fieldNo = 4    JOIN SecondaryMasterDetail g    ON b.masterType = g.masterType     AND b.masterCode = g.masterCode    AND b.compCode = g.compCode    AND b.tenantCode = g.tenantCode    AND g.id.fieldNo = 5    WHERE a.masterType = :masterDiscount    AND a.masterCode IN (:masterCode)   AND b.cancelFlag= :cancelFlag ";
		Query hqlQuery = documentdataRepository.createQuery(queryString);
		hqlQuery.setParameterList("masterCode", parentCodeList);
		hqlQuery.setParameter("branchCode", branchCode);
		// 134 is the same master type that getDateRange reads, so the codes collected by
		// calculateDiscount fit here.
		hqlQuery.setParameter("masterDiscount", 134);
		hqlQuery.setParameter("cancelFlag", false);
		// Each row becomes a map keyed by the aliases, for example classificationGroupCode, which
		// calculateDiscount reads.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQuery.list();
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = true)
	public Map<String, Object> calculateDiscount(final ItemTypewiseDiscountInputVM inputVM) {

		// Argument 0 means no master is excluded.
		List<Map<String, Object>> lst = getDateRange(0);

		int masterCode = 0;
		int count = 0;
		List<Map<String, Object>> finalResult = null;
		Map<String, Object> result = new HashMap<>();
		List<Integer> parentCodeList = new ArrayList<>();
		List<Map<String, Object>> lst1 = new ArrayList<>();

		for (Map<String, Object> map : lst) {
			// The dates are stored as text in fieldValue and are parsed by dateUtility before they
			// are compared.
			LocalDate fromDate = dateUtility.getLocalDateFormattedString((String) map.get("fromDate"));
			LocalDate toDate = dateUtility.getLocalDateFormattedString((String) map.get("toDate"));
			// Both ends are inclusive: a bill dated on fromDate or toDate falls in range.
			if (inputVM.getBillDate().compareTo(fromDate) >= 0 && inputVM.getBillDate().compareTo(toDate) <= 0) {
				lst1.add(map);
			}
		}

		// Returning here also keeps getResult from being called with an empty IN list.
		if (lst1.size() <= 0) {
			finalResult = null;
			result.put("discount", finalResult);
			result.put("noRecords", true);
			result.put("multipleDiscountFound", false);
			return result;
		}

		// Every range that holds the bill date adds its master, so overlapping ranges pool their
		// children and can lead to several matches below.
		for (Map<String, Object> map : lst1) {
			masterCode = (Integer) map.get("masterCode");
			parentCodeList.add(masterCode);
		}

		finalResult = getResult(parentCodeList, inputVM.getBranchCode());

		List<Map<String, Object>> matchedRecordsList = new ArrayList<>();

		for (Map<String, Object> map : finalResult) {
			List<Integer> classificationGroupList = new ArrayList<>();
			// A classificationGroupCode of "" makes parseInt throw NumberFormatException, so field
			// 2 must hold a number.
			classificationGroupList = documentdataRepository.getChilds(PrimeMaster.class,
					Integer.parseInt((String) map.get("classificationGroupCode")), 102);
			// Example: a requested group "7" and getChilds returning [5, 7] add this row once,
			// while two rows whose lists both hold 7 give count 2. A requested group that is not
			// numeric throws NumberFormatException.
			for (int k = 0; k < classificationGroupList.size(); k++) {

				// count tallies every match, so a duplicate entry in the child list adds the same
				// map twice.
				if (Integer.parseInt(inputVM.getClassificationGroup()) == classificationGroupList.get(k)) {
					matchedRecordsList.add(map);
					count++;
				}
			}
		}

		// With several matches, the first in query order is returned and multipleDiscountFound is
		// set to true.
		if (count == 1) {
			// discount holds one row map with the four aliased keys, not a list.
			result.put("discount", matchedRecordsList.get(0));
			result.put("multipleDiscountFound", false);
			result.put("noRecords", false);
		} else if (count > 1) {
			result.put("discount", matchedRecordsList.get(0));
			result.put("multipleDiscountFound", true);
			result.put("noRecords", false);
		} else {
			// No matching group is reported exactly like no range covering the bill date:
			// noRecords is true and discount is null.
			finalResult = null;
			result.put("discount", finalResult);
			result.put("noRecords", true);
			result.put("multipleDiscountFound", false);
		}
		return result;
	}

	/**
	 * A nonzero masterCode adds a clause that leaves that master out. The self-join pairs field 1
	 * and field 2 of the same master, giving one row per master that has both.
	 */
	@SuppressWarnings("unchecked")
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = true)
	public List<Map<String, Object>> getDateRange(int masterCode) {
		String conString = "";
		if (masterCode != 0) {
			conString = " and s1.masterCode !=:masterCode";
		}
		final StringBuilder queryString = new StringBuilder(350);
		queryString.append("  SELECT s1.fieldValue AS fromDate,    s1.masterCode AS masterCode,    s2.fieldValue AS toDate   FROM SecondaryMasterDetail s1   JOIN SecondaryMasterDetail s2   ON s1.masterType=s2.masterType   AND s1.masterCode=s2.masterCode   WHERE s1.masterType= :masterDiscount   AND s1.id.fieldNo=1   AND s2.id.fieldNo=2 ")
				.append(conString);
		Query hqlQuery = documentdataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("masterDiscount", 134);
		// The parameter is bound only when the clause exists, since Hibernate rejects a named
		// parameter that the query does not contain.
		if (masterCode != 0) {
			hqlQuery.setParameter("masterCode", masterCode);
		}
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQuery.list();
	}

	/**
	 * Returns true as soon as one stored range overlaps the input, and false when every range is
	 * disjoint or none exists. Touching ends count as overlap: against a stored range from the
	 * 10th to the 20th, an input from the 1st to the 10th fails both the isBefore and the isAfter
	 * tests, so the method returns true.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = true)
	public boolean checkDates(final DateRangeValidationInputVM inputVM) {

		boolean flag = false;
		int falseFlagCount = 0, trueFlagCount = 0;
		List<Map<String, Object>> dateMap = getDateRange(inputVM.getMasterCode());
		for (Map<String, Object> map : dateMap) {
			LocalDate fromDate = dateUtility.getLocalDateFormattedString((String) map.get("fromDate"));
			LocalDate toDate = dateUtility.getLocalDateFormattedString((String) map.get("toDate"));
			if (inputVM.getFromDate().isBefore(fromDate) && inputVM.getToDate().isBefore(fromDate)
					&& inputVM.getToDate().isBefore(toDate)) {
				falseFlagCount++;
			}

			else if (inputVM.getFromDate().isAfter(toDate) && inputVM.getToDate().isAfter(toDate)) {
				falseFlagCount++;
			} else {
				trueFlagCount++;
			}
			// Stops at the first overlap.
			if (trueFlagCount > 0) {
				flag = true;
				break;
			}
			flag = false;
		}

		return flag;
	}

}
