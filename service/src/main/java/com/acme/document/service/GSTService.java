/*
 * Declares GST lookups: our and supplier GST numbers as row maps, a tax's indirect-tax scope, and
 * branch accounts.
 */
package com.acme.document.service;

import java.util.List;
import java.util.Map;

public interface GSTService
{
	List<Map<String, Object>> getOurGSTNo(int branchCode);

	List<Map<String, Object>> getSupplierGSTNo(int supCustCode, boolean forJobwork);

	int getIndirectTaxScope(int taxCode);

	List<Map<String, Object>> getBranchAccount(int branchCode);
}
