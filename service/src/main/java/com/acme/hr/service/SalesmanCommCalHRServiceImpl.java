/*
 * Rewrites the monthly attribute values of salesman commission documents in the HR engine for the
 * current tenant and company. insertAttrDocValues first groups the incoming rows by document and
 * line. It then deletes that month's rows for every document it saw, and finally inserts one row
 * per line with the first three attribute codes of attrList and their values. The whole call runs
 * in one writable transaction.
 */
package com.acme.hr.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.hr.data.repository.HRDataRepository;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SalesmanCommCalHRServiceImpl extends BaseTransactionServiceForHR implements SalesmanCommCalHRService {

	/**
	 * Number of AttrCode/AttrCodeVal column pairs the insert fills; attrList entries past the
	 * third are ignored.
	 */
	private static final int ATTRIBUTES = 3;

	@Autowired
	private HRDataRepository hrDataRepository;

	/**
	 * Blank or null gives 0; other text is parsed as a double and truncated, so "12.7" gives 12.
	 */
	private static int number(Object value) {
		return value == null || value.toString().trim().isEmpty() ? 0 : (int) Double.parseDouble(value.toString().trim());
	}

	@Override
	@Transactional(value = "transactionManagerForHR", readOnly = false, rollbackFor = Exception.class)
	public void insertAttrDocValues(List<Map<String, Object>> documentAttributes, List<Map<String, Object>> attrList, int month, int year,
			List<String> errorMessages) {
		TenantIdentity tenant = hrDataRepository.getTenantIdentity();
		// Maps each line key "docOwnCode/lineItemNo" to its attribute codes and their values; if a
		// code repeats on the same line, the later value wins.
		Map<String, Map<Integer, Integer>> lines = new LinkedHashMap<>();
		Map<String, Map<String, Object>> firstRow = new LinkedHashMap<>();
		for (Map<String, Object> row : documentAttributes) {
			String key = row.get("docOwnCode") + "/" + row.get("lineItemNo");
			lines.computeIfAbsent(key, k -> new LinkedHashMap<>()).put(number(row.get("attrCode")), number(row.get("attrVal")));
			firstRow.putIfAbsent(key, row);
		}
		// All deletes run before any insert, so a document with several lines does not wipe out
		// rows already inserted for its earlier lines.
		for (Map<String, Object> row : firstRow.values()) {
			hrDataRepository.createSQLQuery("delete from Attribute_Doc_Values where DocOwnCode = :doc and Month = :month and Year = :year"
					+ " and TenantCode = :t and CompCode = :c").setParameter("doc", Long.valueOf(row.get("docOwnCode").toString()))
					.setParameter("month", month).setParameter("year", year).setParameter("t", tenant.getTenantCode())
					.setParameter("c", tenant.getCompCode()).executeUpdate();
		}
		for (Map.Entry<String, Map<String, Object>> line : firstRow.entrySet()) {
			Map<String, Object> row = line.getValue();
			Query insert = hrDataRepository.createSQLQuery("insert into Attribute_Doc_Values (CompCode, TenantCode, DocOwnCode, BranchCode,"
					+ " Month, Year, commGrpCode, AttrCode1, AttrCodeVal1, AttrCode2, AttrCodeVal2, AttrCode3, AttrCodeVal3)"
					+ " values (:c, :t, :doc, :branch, :month, :year, :group, :a1, :v1, :a2, :v2, :a3, :v3)")
					.setParameter("c", tenant.getCompCode()).setParameter("t", tenant.getTenantCode())
					.setParameter("doc", Long.valueOf(row.get("docOwnCode").toString())).setParameter("branch", number(row.get("branchCode")))
					.setParameter("month", month).setParameter("year", year).setParameter("group", number(row.get("commGrp")));
			for (int i = 0; i < ATTRIBUTES; i++) {
				// A missing attrList entry gives code 0 and value 0 with no error; a listed code
				// absent from the line is reported and stored with value 0.
				int code = i < attrList.size() ? number(attrList.get(i).get("attrCode")) : 0;
				Integer value = lines.get(line.getKey()).get(code);
				if (code != 0 && value == null) {
					errorMessages.add("Attribute " + code + " has no value in document " + row.get("docOwnCode"));
				}
				insert.setParameter("a" + (i + 1), code).setParameter("v" + (i + 1), value == null ? 0 : value);
			}
			insert.executeUpdate();
		}
	}
}
