package com.acme.scm.service;

import com.acme.common.data.model.KycConversionViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Saving scheme orders with their customers, for converting KYC documents of an older system.
 */
@Service
public class KycConversionScmService extends ScmServiceSupport {

	/** The live scheme orders: old order number (TmpOrderCode), own code, customer code, name and PAN. */
	public List<KycConversionViewModel> getSavingScchemeMainEntries() {
		List<KycConversionViewModel> list = new ArrayList<>();
		for (Map<String, Object> r : rows("SELECT m.TmpOrderCode tmp, m.OwnCode own, m.PersonCode pc, cu.Name cn, cu.PanNo pan FROM saving_scheme_main m"
				+ " LEFT JOIN customer cu ON cu.TenantCode = m.TenantCode AND cu.CompCode = m.CompCode AND cu.MasterCode = m.PersonCode"
				+ " WHERE m.TenantCode = :t AND m.CompCode = :c AND m.CancelFlag = 0")) {
			KycConversionViewModel vm = new KycConversionViewModel();
			vm.setTmpOrderNo(num(r.get("tmp")));
			vm.setSchemeOwnCode(lng(r.get("own")));
			vm.setPersonCode(num(r.get("pc")));
			vm.setCustomerName(str(r.get("cn")));
			vm.setPanNo(str(r.get("pan")));
			list.add(vm);
		}
		return list;
	}

	/** Own code and order number (series and number) of every scheme order. */
	public List<Map<String, Object>> getOrderNoForReportPrinting() {
		return rows("SELECT OwnCode ownCode, CONCAT(VoucherSeries, VoucherNo) orderNo FROM saving_scheme_main WHERE TenantCode = :t AND CompCode = :c");
	}
}
