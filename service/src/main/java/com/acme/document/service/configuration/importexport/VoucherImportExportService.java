/*
 * Defines voucher configuration export, comparison and import. Export and the two getters take a
 * set of voucher type codes, and export also takes an ExportOption. Compare methods pair zip
 * contents with existing data, the master comparison also taking a list of voucher type codes.
 * Import consumes a String-keyed map and returns a boolean.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.document.core.persistence.document.VoucherMaster;
import com.acme.document.core.persistence.document.VoucherType;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface VoucherImportExportService {
	public Map<String, Object> voucherExport(Set<Integer> voucherTypeCodeSet, ExportOption exportOption);

	public Set<VoucherType> getVoucherTypes(Set<Integer> voucherTypeCodeSet);

	public Set<VoucherMaster> getVoucherMasters(Set<Integer> voucherTypeCodeSet);

	public Map<String, Set<CompareResult>> compareVoucher(ExportOption exportOption, Map<String, Object> zipData, Map<String, Object> existData);

	public Set<CompareResult> compareVoucherType(List<Object> zipData, List<Object> existData);

	public Set<CompareResult> compareVoucherMaster(List<Object> zipData, List<Object> existData, List<Integer> absentVoucherType);

	public boolean voucherImport(Map<String, Object> map, ExportOption exportOption);
}
