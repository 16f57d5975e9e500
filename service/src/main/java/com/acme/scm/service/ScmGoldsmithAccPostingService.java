/*
 * Totals goldsmith receipt charges for posting to the accounts and then flags those receipts as
 * posted. Both methods build their SQL from RECEIPTS. The listing inserts a join to the goldsmith
 * master before its WHERE, while the update keeps only the text from WHERE onward, so both filter
 * receipts by the same dates, goldsmith and location. After completeSubContractorTds sets
 * AccPosted to 1, a later listing with all false leaves those receipts out.
 */
package com.acme.scm.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.model.GoldsmithAccPostingProcessModel;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Labour and other charges of goldsmith receipts to post to the accounts, per goldsmith, and marking
 * the receipts posted.
 */
@Service
public class ScmGoldsmithAccPostingService extends ScmServiceSupport {

	/**
	 * Starts with " FROM" so it can follow any select list, and holds exactly one " WHERE", which
	 * both methods use as their splice point; :s or :l given as 0 turns off the goldsmith or
	 * location filter.
	 */
	private static final String RECEIPTS = " FROM subcontractor_issue_receipt s WHERE s.TenantCode = :t AND s.CompCode = :c AND s.CancelFlag = 0 AND s.RetailorFlag = 0"
			+ " AND s.TransactionType = 1 AND s.DocumentDate BETWEEN :f AND :to AND (:s = 0 OR s.SubContractorCode = :s) AND (:l = 0 OR s.LocationCode = :l)";

	/** Per goldsmith and product accounting group of the received items, the charges of receipts between the dates (not yet posted, unless all is set). */
	public List<GoldsmithAccPostingProcessModel> getSubContractorWithTotalChargesList(boolean all, LocalDate from, LocalDate to, int subContractorCode, List<String> messages,
			int locationCode) {
		List<GoldsmithAccPostingProcessModel> list = new ArrayList<>();
		// One row per goldsmith, location and received-item account group. Labour is LabourCharges
		// plus WastageAmount. HAVING drops groups whose labour, other and stone sums add up to
		// zero or less; taxable value plays no part in that test.
		for (Map<String, Object> r : rows("SELECT s.SubContractorCode sc, sm.Name sn, s.LocationCode loc, s.RecItemAccGroup ag, SUM(s.LabourCharges + s.WastageAmount) lab, SUM(s.OtherCharges) oth,"
				+ " SUM(s.ClubbedItemAmount) st, SUM(s.TaxableValue) tx" + RECEIPTS.replace(" WHERE", " LEFT JOIN subcontractor_master sm ON sm.TenantCode = s.TenantCode"
						+ " AND sm.CompCode = s.CompCode AND sm.MasterCode = s.SubContractorCode WHERE") + (all ? "" : " AND s.AccPosted = 0")
				+ " GROUP BY s.SubContractorCode, s.LocationCode, s.RecItemAccGroup HAVING lab + oth + st > 0", "f", Date.valueOf(from), "to", Date.valueOf(to), "s", subContractorCode, "l", locationCode)) {
			GoldsmithAccPostingProcessModel m = new GoldsmithAccPostingProcessModel();
			m.setSubcontractorCode(num(r.get("sc")));
			m.setSubcontractorName(str(r.get("sn")));
			m.setLocationCode(num(r.get("loc")));
			m.setAccGroupCode(num(r.get("ag")));
			m.setOtherCharges(dec(r.get("oth")));
			m.setStoneAmt(dec(r.get("st")));
			// Labour is not set separately and reaches the model only inside this total, which is
			// the same sum the HAVING tests: labour 500, other 100, stone 0 gives 600.
			m.setTotalCharges(dec(r.get("lab")).add(dec(r.get("oth"))).add(dec(r.get("st"))));
			m.setTaxableAmount(dec(r.get("tx")).doubleValue());
			// Every row gets the end of the range as its document date.
			m.setDocDate(to);
			list.add(m);
		}
		return list;
	}

	/** Marks the receipts of the request (fromDate, toDate as dd/MM/yyyy, subContractorCode, locationCode) as posted. */
	@ScmWrite
	public void completeSubContractorTds(Map<String, Object> request, List<String> messages) {
		DateUtility du = new DateUtility();
		// The UPDATE names the table and alias itself, so the FROM part of RECEIPTS is cut off.
		// Rows are flagged whether or not they were already posted. fromDate and toDate must be
		// present. Date.valueOf needs yyyy-mm-dd text, so the converted strings must be in that
		// form. An absent goldsmith or location becomes 0 and matches all.
		exec("UPDATE subcontractor_issue_receipt s SET s.AccPosted = 1" + RECEIPTS.substring(RECEIPTS.indexOf(" WHERE")), "f",
				Date.valueOf(du.getLocalDateFormattedString(request.get("fromDate").toString())), "to",
				Date.valueOf(du.getLocalDateFormattedString(request.get("toDate").toString())), "s",
				request.get("subContractorCode") == null ? 0 : num(request.get("subContractorCode")), "l",
				request.get("locationCode") == null ? 0 : num(request.get("locationCode")));
	}
}
