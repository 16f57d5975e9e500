/*
 * Finds live, open scheme orders (CurrentStatus 0) whose maturity date plus closingDays has been
 * reached. It totals each order's live ledger and maps each order to an AutoClosureResultVm. It
 * also loads ledger entities by document own code.
 */
package com.acme.scm.service;

import com.acme.common.data.model.AutoClosureResultVm;
import com.acme.scm.core.persistence.SavingSchemeLedger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Service;

/**
 * The saving scheme orders due for automatic closure (open, matured more than the closing days ago)
 * with their customer and instalment totals.
 */
@Service
public class AutoAccountsClosureScmService extends ScmServiceSupport {

	/** The orders due for closure: all of them (null when none is due), or (all not set) only those among the own codes. */
	public List<AutoClosureResultVm> getOrdersForClosure(int closingDays, boolean all, List<Long> schemeOwnCodes) {
		List<AutoClosureResultVm> list = new ArrayList<>();
		// When filtering by own codes and none are given, it returns an empty list without
		// querying, so the IN list is never empty.
		if (!all && (schemeOwnCodes == null || schemeOwnCodes.isEmpty()))
			return list;
		// The inner join drops orders with no live ledger row. cnt sums a MySQL boolean, counting
		// unreturned type 1 entries. adv adds type 1 advances and subtracts all others; for
		// example, 1000 + 1000 in and 500 of another type gives 1500. An order that matured on Jan
		// 1 with closingDays 30 is due from Jan 31.
		for (Map<String, Object> r : rows("SELECT m.OwnCode own, m.SchemeCode sc, s.Name sn, m.SchemeType st, CONCAT(m.VoucherSeries, m.VoucherNo) ono,"
				+ " m.PersonCode pc, cu.Name cn, cu.Address1 a1, cu.Address2 a2, cu.MobileNo mob, m.LocationCode loc, s.ItemTypeCode it,"
				+ " SUM(l.TransactionType = 1 AND l.Returned = 0) cnt, MAX(l.InstallmentAmount) ia, SUM(CASE WHEN l.TransactionType = 1 THEN l.Advance ELSE -l.Advance END) adv,"
				+ " SUM(l.BenefitValue) bv, SUM(l.MetalBooked) mb FROM saving_scheme_main m"
				+ " JOIN saving_scheme_ledger l ON l.SavingSchemeMainOwnCode = m.OwnCode AND l.Cancelflag = 0"
				+ " LEFT JOIN saving_scheme s ON s.TenantCode = m.TenantCode AND s.CompCode = m.CompCode AND s.MasterCode = m.SchemeCode"
				+ " LEFT JOIN customer cu ON cu.TenantCode = m.TenantCode AND cu.CompCode = m.CompCode AND cu.MasterCode = m.PersonCode"
				+ " WHERE m.TenantCode = :t AND m.CompCode = :c AND m.CancelFlag = 0 AND m.CurrentStatus = 0 AND DATE_ADD(m.MaturityDate, INTERVAL :days DAY) <= CURDATE()"
				+ (all ? "" : " AND m.OwnCode IN (:o)") + " GROUP BY m.OwnCode", all ? new Object[] { "days", closingDays } : new Object[] { "days", closingDays, "o", schemeOwnCodes })) {
			AutoClosureResultVm vm = new AutoClosureResultVm();
			vm.setSchemeMainOwnCode(lng(r.get("own")));
			vm.setSchemeCode(num(r.get("sc")));
			vm.setScheme(str(r.get("sn")));
			vm.setSchemeType(num(r.get("st")));
			vm.setOrderNo(str(r.get("ono")));
			vm.setCustomerCode(lng(r.get("pc")));
			vm.setCustomer(str(r.get("cn")));
			vm.setAddress1(str(r.get("a1")));
			vm.setAddress2(str(r.get("a2")));
			vm.setMobileNo(str(r.get("mob")));
			vm.setLocationCode(num(r.get("loc")));
			vm.setItemTypeCode(num(r.get("it")));
			vm.setInstCount(num(r.get("cnt")));
			vm.setInstAmt(dec(r.get("ia")));
			vm.setTotalAdv(dec(r.get("adv")));
			vm.setTotalBenefitValue(dec(r.get("bv")));
			vm.setTotalMetalBooked(dec(r.get("mb")));
			list.add(vm);
		}
		// Only in all mode is "nothing due" returned as null; filtered mode returns an empty list,
		// so callers must handle both.
		return all && list.isEmpty() ? null : list;
	}

	public List<SavingSchemeLedger> getSavingSChemeLedgerEntriesForOrder(List<Long> documentOwnCodes) {
		// Empty input returns a new list without querying, so the criteria never gets an empty IN
		// restriction.
		return documentOwnCodes.isEmpty() ? new ArrayList<>()
				: repo.createCriteria(SavingSchemeLedger.class).add(Restrictions.in("documentOwnCode", documentOwnCodes)).list();
	}
}
