/*
 * Lists matured, open scheme orders for redemption and writes back the TDS amount and gift voucher
 * reference. Both listings reuse MATURED and append GROUP BY m.OwnCode, so each order yields one
 * row with ledger totals. The Kuber listing also filters by scheme type and, when pending, by TDS
 * still zero. Recording a non-zero amount through updateSchemeTdsBalance therefore removes an
 * order from later pending Kuber listings.
 */
package com.acme.scm.service;

import com.acme.common.service.model.KuberSchemeProcessModel;
import com.acme.common.service.model.SavingSchemeProcessModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Date;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Matured saving scheme orders to redeem (Kuber schemes with their interest metal, other schemes with
 * their advance and benefit) and the marks redemption leaves on them.
 */
@Service
public class ScmKuberSchemeService extends ScmServiceSupport {

	/**
	 * Ends inside the WHERE clause so callers can append AND conditions before grouping. Advance
	 * and metal are net: type 1 ledger rows add and all others subtract, so 10000 of type 1 and
	 * 2000 of another type give 8000. Metal booked and benefit are summed without sign.
	 */
	private static final String MATURED = "SELECT m.OwnCode own, CONCAT(m.VoucherSeries, m.VoucherNo) ono, m.SchemeCode sc, s.Name sn, m.SchemeType st,"
			+ " m.PersonCode pc, cu.Name cn, CONCAT_WS(' ', cu.Address1, cu.Address2) ca, cu.PanNo pan, m.LocationCode loc, m.DocumentDate dd, m.MaturityDate md,"
			+ " s.ItemCode ic, s.ItemTypeCode it, s.Purity pu, s.InterestPer ip, m.TdsAmount tds, SUM(CASE WHEN l.TransactionType = 1 THEN l.Advance ELSE -l.Advance END) adv,"
			+ " SUM(CASE WHEN l.TransactionType = 1 THEN l.Metal ELSE -l.Metal END) mt, SUM(l.MetalBooked) mb, SUM(l.BenefitValue) bv FROM saving_scheme_main m"
			+ " JOIN saving_scheme_ledger l ON l.SavingSchemeMainOwnCode = m.OwnCode AND l.Cancelflag = 0"
			+ " LEFT JOIN saving_scheme s ON s.TenantCode = m.TenantCode AND s.CompCode = m.CompCode AND s.MasterCode = m.SchemeCode"
			+ " LEFT JOIN customer cu ON cu.TenantCode = m.TenantCode AND cu.CompCode = m.CompCode AND cu.MasterCode = m.PersonCode"
			+ " WHERE m.TenantCode = :t AND m.CompCode = :c AND m.CancelFlag = 0 AND m.CurrentStatus = 0 AND m.MaturityDate <= :dt AND (:b = 0 OR m.LocationCode = :b)";

	/** Open Kuber scheme orders of the type matured by the date (at the branch when not 0); with pending set, only those still without TDS. */
	public List<KuberSchemeProcessModel> getKuberSchemeMatureSchemeList(byte schemeType, LocalDate toDate, int branchCode, List<String> messages, boolean pending) {
		List<KuberSchemeProcessModel> list = new ArrayList<>();
		// With pending, IFNULL treats a missing TDS as zero, so only orders with no TDS recorded
		// stay.
		for (Map<String, Object> r : rows(MATURED + " AND m.SchemeType = :st" + (pending ? " AND IFNULL(m.TdsAmount, 0) = 0" : "") + " GROUP BY m.OwnCode", "dt",
				Date.valueOf(toDate), "b", branchCode, "st", schemeType)) {
			KuberSchemeProcessModel k = new KuberSchemeProcessModel();
			k.setOrderOwnCode(lng(r.get("own")));
			k.setOrderNo(str(r.get("ono")));
			k.setSchemeCode(num(r.get("sc")));
			k.setSchemeName(str(r.get("sn")));
			k.setSchemeType(num(r.get("st")));
			k.setCustomerCode(num(r.get("pc")));
			k.setCustomerName(str(r.get("cn")));
			k.setCustomerAddress(str(r.get("ca")));
			k.setPanNo(str(r.get("pan")));
			k.setLocationCode(num(r.get("loc")));
			// Carries the requested branch, which may be 0, while locationCode is the order's own
			// location.
			k.setBranchCode(branchCode);
			// The cast expects DocumentDate to be non-null.
			k.setDocumentDate(((Date) r.get("dd")).toLocalDate());
			k.setDocDate(toDate);
			k.setItemCode(num(r.get("ic")));
			k.setItemType(num(r.get("it")));
			k.setPurity(dec(r.get("pu")));
			k.setPaidAmount(dec(r.get("adv")));
			k.setTotalMetal(dec(r.get("mt")));
			k.setMetalBooked(dec(r.get("mb")));
			k.setBenefitValue(dec(r.get("bv")));
			k.setTds(dec(r.get("tds")));
			// the scheme's interest percent of the amount paid, and of the metal booked for it
			k.setInterest(k.getPaidAmount().multiply(dec(r.get("ip"))).movePointLeft(2).setScale(2, RoundingMode.HALF_UP));
			// Money is kept to 2 places and metal to 3. At 5 percent, paid 8000 gives 400.00
			// interest, and metal booked 12.5 gives 0.625.
			k.setIntMetal(k.getMetalBooked().multiply(dec(r.get("ip"))).movePointLeft(2).setScale(3, RoundingMode.HALF_UP));
			list.add(k);
		}
		// An empty result is reported through messages as well as by the empty list.
		if (list.isEmpty())
			messages.add("No matured scheme found");
		return list;
	}

	/** Open saving scheme orders matured by the date (at the branch when not 0) with advance and benefit. */
	public List<SavingSchemeProcessModel> getSavingSchemeMatureList(LocalDate asOnDate, int branchCode, List<String> messages) {
		DateTimeFormatter f = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		List<SavingSchemeProcessModel> list = new ArrayList<>();
		// Has no scheme-type or TDS filter, so matured orders of every type are returned.
		for (Map<String, Object> r : rows(MATURED + " GROUP BY m.OwnCode", "dt", Date.valueOf(asOnDate), "b", branchCode)) {
			SavingSchemeProcessModel s = new SavingSchemeProcessModel();
			s.setOwnCode(lng(r.get("own")));
			s.setVoucherNo(str(r.get("ono")));
			s.setSchemeCode(num(r.get("sc")));
			s.setSchemeName(str(r.get("sn")));
			s.setCustCode(num(r.get("pc")));
			s.setCustomerCode(num(r.get("pc")));
			s.setCustName(str(r.get("cn")));
			s.setCustomerAddress(str(r.get("ca")));
			s.setLocCode(num(r.get("loc")));
			s.setBranchCode(branchCode);
			s.setDocDateStr(((Date) r.get("dd")).toLocalDate().format(f));
			// A null maturity date fails the WHERE condition MaturityDate <= :dt, so the date is
			// always present here.
			s.setMaturityDateStr(((Date) r.get("md")).toLocalDate().format(f));
			s.setAdvanceReceived(dec(r.get("adv")));
			s.setMetalBooked(dec(r.get("mb")));
			s.setBenefitValue(dec(r.get("bv")));
			list.add(s);
		}
		if (list.isEmpty())
			messages.add("No matured scheme found");
		return list;
	}

	/**
	 * Overwrites the stored TDS amount. Any non-zero value takes the order out of pending Kuber
	 * listings.
	 */
	@ScmWrite
	public void updateSchemeTdsBalance(long schemeMainOwnCode, BigDecimal tdsAmount) {
		exec("UPDATE saving_scheme_main SET TdsAmount = :a WHERE OwnCode = :o", "a", tdsAmount, "o", schemeMainOwnCode);
	}

	/** Links the gift voucher receipt (series and number) to the scheme order. */
	@ScmWrite
	public void updateSchemeGiftVouRefNo(long schemeMainOwnCode, String docSeries, int docNo) {
		// Stores the series and number joined as text, so series GV with number 15 is stored as
		// GV15.
		exec("UPDATE saving_scheme_main SET GiftVoucherRefNo = :r WHERE OwnCode = :o", "r", docSeries + docNo, "o", schemeMainOwnCode);
	}
}
