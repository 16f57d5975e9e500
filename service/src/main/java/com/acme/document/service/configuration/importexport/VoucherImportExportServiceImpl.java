/*
 * Implements voucher export and import using Hibernate criteria queries and the voucher service.
 * Export reads voucher types by ownCode and voucher masters by voucherTypeCode for the current
 * tenant and company. It maps both to view models and stores them under the keys VoucherType and
 * VoucherMaster. Import reads those same two keys back, maps the view models to new entities and
 * hands them to VouchersService to save, types before masters. Export, both getters and import
 * each run in a transaction on the document transaction manager that rolls back on any Exception.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.document.core.persistence.document.VoucherMaster;
import com.acme.document.core.persistence.document.VoucherType;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.VouchersService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class VoucherImportExportServiceImpl implements VoucherImportExportService {

	/**
	 * Source of the criteria queries and of the current tenant identity used to scope voucher
	 * masters.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	/**
	 * Performs the saves during import; its boolean results are ORed into the import's return
	 * value.
	 */
	@Autowired
	private VouchersService vouchersService;

	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Map<String, Object> voucherExport(Set<Integer> voucherTypeCodeSet, ExportOption exportOption) {
		Map<String, Object> map = new HashMap<>();
		// Export needs a non-null code set and an option with voucher export switched on;
		// otherwise an empty map comes back.
		if (voucherTypeCodeSet == null || exportOption == null || !exportOption.isExportVoucher()) {
			return map;
		} else {
			// An empty code set means everything only when allExport is true, because both getters
			// drop the code restriction for an empty set. For example, allExport with an empty set
			// returns every voucher type, while without allExport the same empty set returns an
			// empty map.
			if (!exportOption.isAllExport() && voucherTypeCodeSet.isEmpty()) {
				return map;
			}
		}
		Set<VoucherType> voucherTypes = getVoucherTypes(voucherTypeCodeSet);
		// A key is added only when rows were found, so an export with no masters has no
		// VoucherMaster key at all; voucherImport likewise skips absent keys.
		if (voucherTypes != null && !voucherTypes.isEmpty()) {
			Set<VoucherTypeImportExportVM> voucherTypeImportExportVMs = VoucherImportExportMapper.getVoucherTypeVMList(voucherTypes);
			map.put("VoucherType", voucherTypeImportExportVMs);
		}
		Set<VoucherMaster> voucherMasters = getVoucherMasters(voucherTypeCodeSet);
		if (voucherMasters != null && !voucherMasters.isEmpty()) {
			Set<VoucherMasterImportExportVM> voucherMasterImportExportVMs = VoucherImportExportMapper.getVoucherMasterVMList(voucherMasters);
			map.put("VoucherMaster", voucherMasterImportExportVMs);
		}
		return map;
	}

	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<VoucherType> getVoucherTypes(Set<Integer> voucherTypeCodeSet) {
		Set<VoucherType> voucherTypes = new HashSet<>();
		if (voucherTypeCodeSet == null) {
			return voucherTypes;
		}
		// Only ownCode is restricted here, whereas getVoucherMasters also adds tenant and company
		// conditions.
		Criteria curCriteria = documentDataRepository.createCriteria(VoucherType.class);
		if (!voucherTypeCodeSet.isEmpty()) {
			curCriteria.add(Restrictions.in("ownCode", voucherTypeCodeSet));
		}
		// Rows come back sorted by ownCode, but copying them into a HashSet does not keep that
		// order.
		curCriteria.addOrder(Order.asc("ownCode"));
		@SuppressWarnings("unchecked")
		List<VoucherType> result = curCriteria.list();
		if (result != null && !result.isEmpty()) {
			voucherTypes.addAll(result);
			return voucherTypes;
		}
		return voucherTypes;
	}

	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<VoucherMaster> getVoucherMasters(Set<Integer> voucherTypeCodeSet) {
		Set<VoucherMaster> voucherMasters = new HashSet<>();
		if (voucherTypeCodeSet == null) {
			return voucherMasters;
		}
		Criteria curCriteria = documentDataRepository.createCriteria(VoucherMaster.class);
		if (!voucherTypeCodeSet.isEmpty()) {
			curCriteria.add(Restrictions.in("voucherTypeCode", voucherTypeCodeSet));
		}
		// Masters are always limited to the tenant and company from the repository's tenant
		// identity, even when the code set is empty.
		curCriteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		curCriteria.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()));
		curCriteria.addOrder(Order.asc("voucherMasterCode"));
		@SuppressWarnings("unchecked")
		List<VoucherMaster> result = curCriteria.list();
		if (result != null && !result.isEmpty()) {
			voucherMasters.addAll(result);
			return voucherMasters;
		}
		return voucherMasters;
	}

	@Override
	public Map<String, Set<CompareResult>> compareVoucher(ExportOption exportOption, Map<String, Object> zipData, Map<String, Object> existData) {
		return null;
	}

	@Override
	public Set<CompareResult> compareVoucherType(List<Object> zipData, List<Object> existData) {
		return null;
	}

	@Override
	public Set<CompareResult> compareVoucherMaster(List<Object> zipData, List<Object> existData, List<Integer> absentVoucherType) {
		return null;
	}

	@Override
	@SuppressWarnings("unchecked")
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean voucherImport(Map<String, Object> map, ExportOption exportOption) {
		boolean isOverride = false;
		Set<VoucherTypeImportExportVM> zipVoucherTypeImportExportVMs = null;
		Set<VoucherMasterImportExportVM> zipVoucherMasterImportExportVMs = null;
		// Returns false without touching storage when there is nothing to import or voucher import
		// is not enabled in the option.
		if (map == null || map.isEmpty() || exportOption == null || !exportOption.isExportVoucher()) {
			return isOverride;
		}
		// Keys other than VoucherType and VoucherMaster are ignored. The unchecked casts assume
		// each value is a Set of the matching view model, and a value that is not a Set throws
		// ClassCastException.
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			String key = entry.getKey();
			switch (key) {
			case "VoucherType":
				zipVoucherTypeImportExportVMs = (Set<VoucherTypeImportExportVM>) entry.getValue();
				break;

			case "VoucherMaster":
				zipVoucherMasterImportExportVMs = (Set<VoucherMasterImportExportVM>) entry.getValue();
				break;

			default:
				break;
			}
		}
		// Voucher types are saved before masters, and the method's transaction rolls back on any
		// Exception thrown out of it.
		if (zipVoucherTypeImportExportVMs != null && !zipVoucherTypeImportExportVMs.isEmpty()) {
			Set<VoucherType> voucherTypes = VoucherImportExportMapper.getVoucherTypeEntityList(zipVoucherTypeImportExportVMs);
			isOverride = vouchersService.saveOrUpdateVoucherType(voucherTypes);
		}
		if (zipVoucherMasterImportExportVMs != null && !zipVoucherMasterImportExportVMs.isEmpty()) {
			Set<VoucherMaster> voucherMasters = VoucherImportExportMapper.getVoucherMasterEntityList(zipVoucherMasterImportExportVMs);
			// The |= keeps a true from the voucher type save, so the result is true when either
			// save returned true. With only masters present, the first save is skipped and the
			// result is the master save's value.
			isOverride |= vouchersService.saveOrUpdateVoucherMaster(voucherMasters);
		}
		return isOverride;
	}

}
