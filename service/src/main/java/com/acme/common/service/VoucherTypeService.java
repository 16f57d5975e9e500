/*
 * Adds to each row the description of its voucher master, using one query scoped to the current
 * tenant and company. A first pass collects the codes. The query runs once, or not at all when no
 * row has a code. A second pass writes the names into the same row maps, which are changed in
 * place and returned.
 */
package com.acme.common.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Voucher types and their voucher masters.
 */
@Service
public class VoucherTypeService extends BaseTransactionServiceForDocument {

	/**
	 * The repository supplies both the tenant identity and the query used for the lookup.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Puts under "voucherMaster" the description of the voucher master named by each row's
	 * "voucherMasterCode" (empty when the row has none or the master is unknown).
	 */
	public List<Map<String, Object>> getVoucherMasterAddedInResponce(List<Map<String, Object>> rows) {
		Set<Integer> codes = new HashSet<>();
		for (Map<String, Object> row : rows) {
			if (row.get("voucherMasterCode") != null) {
				// The code is read from its string form, so a row may hold it as an Integer, a
				// Long or a String such as "12". A value that is not a whole number throws
				// NumberFormatException. The set drops duplicates, so ten rows of master 12 send
				// one code.
				codes.add(Integer.valueOf(row.get("voucherMasterCode").toString()));
			}
		}
		Map<Integer, String> names = new HashMap<>();
		// With no codes the query is skipped, so an empty list never reaches the in clause.
		if (!codes.isEmpty()) {
			TenantIdentity identity = documentDataRepository.getTenantIdentity();
			List<Object[]> masters = documentDataRepository.createQuery("select voucherMasterCode, description from VoucherMaster"
					+ " where voucherMasterCode in (:codes) and tenantCode = :tenantCode and compCode = :compCode")
					.setParameterList("codes", codes).setParameter("tenantCode", identity.getTenantCode())
					.setParameter("compCode", identity.getCompCode()).list();
			for (Object[] master : masters) {
				// The casts expect the query to return Integer codes and String descriptions.
				names.put((Integer) master[0], (String) master[1]);
			}
		}
		for (Map<String, Object> row : rows) {
			Object code = row.get("voucherMasterCode");
			// A code that the query did not return, say 99 when only 12 was found, gives null
			// here.
			String name = code == null ? null : names.get(Integer.valueOf(code.toString()));
			row.put("voucherMaster", name == null ? "" : name);
		}
		return rows;
	}
}
