package com.acme.scm.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.scm.core.persistence.GoldDepositeDetails;
import com.acme.scm.core.persistence.GoldDepositeMain;

import java.math.BigDecimal;
import java.sql.Date;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Service;

/**
 * Reading gold deposits for their redemption: the deposit, its metal lines and what each line earns.
 */
@Service
public class GoldDepositeOrderApiService extends ScmServiceSupport {

	public List<GoldDepositeMain> getGoldDepositMainDetails(long ownCode) {
		return repo.createCriteria(GoldDepositeMain.class).add(Restrictions.eq("ownCode", ownCode)).add(Restrictions.eq("cancelFlag", false)).list();
	}

	/** The live deposited lines of a deposit. */
	public List<GoldDepositeDetails> getGoldDepositOrderDetails(long orderOwnCode) {
		return repo.createCriteria(GoldDepositeDetails.class).add(Restrictions.eq("goldDepositeOrderOwnCode", orderOwnCode))
				.add(Restrictions.eq("transactionType", (byte) 1)).add(Restrictions.eq("cancelFlag", false)).list();
	}

	/**
	 * For each deposited line of the order (orderNo: series and number) held until returnDate (dd/MM/yyyy):
	 * dOwnCode, purity, purityCode, netWt, daysDiff, panNo, customerName and the slab it falls in (slabCode, interestRate,
	 * points earned = net weight x slab points).
	 */
	public List<Map<String, Object>> getGoldDepositeOrderDetails(Map<String, Object> params, List<String> errors) {
		Object rd = params.get("returnDate");
		LocalDate returnDate = rd instanceof LocalDate ? (LocalDate) rd : new DateUtility().getLocalDateFormattedString(rd.toString());
		List<Map<String, Object>> rows = rows("SELECT d.OwnCode dOwnCode, d.Purity purity, d.PurityCode purityCode, d.QtyInUnitNet netWt,"
				+ " DATEDIFF(:r, m.DocumentDate) daysDiff, IFNULL(m.PanNo, '') panNo, IFNULL(cu.Name, '') customerName FROM gold_deposite_main m JOIN gold_deposite_details d"
				+ " ON d.GoldDepositeOrderOwnCode = m.OwnCode AND d.TransactionType = 1 AND d.CancelFlag = 0 LEFT JOIN customer cu ON cu.TenantCode = m.TenantCode"
				+ " AND cu.CompCode = m.CompCode AND cu.MasterCode = m.PersonCode WHERE CONCAT(m.VoucherSeries, m.VoucherNo) = :n AND m.CancelFlag = 0 AND m.TenantCode = :t"
				+ " AND m.CompCode = :c", "r", Date.valueOf(returnDate), "n", params.get("orderNo"));
		if (rows.isEmpty())
			errors.add("No gold deposit found for order " + params.get("orderNo"));
		for (Map<String, Object> r : rows) {
			int days = num(r.get("daysDiff"));
			r.put("daysDiff", days);
			Map<String, Object> slab = row("SELECT MasterCode slabCode, Rate rate, Points points FROM gold_deposite_slab_master WHERE TenantCode = :t AND CompCode = :c"
					+ " AND PurityCode = :p AND UpToDays >= :days ORDER BY UpToDays LIMIT 1", "p", r.get("purityCode"), "days", days);
			r.put("slabCode", slab == null ? 0 : slab.get("slabCode"));
			r.put("interestRate", slab == null ? BigDecimal.ZERO : dec(slab.get("rate")));
			r.put("points", slab == null ? BigDecimal.ZERO : dec(r.get("netWt")).multiply(dec(slab.get("points"))));
		}
		return rows;
	}
}
