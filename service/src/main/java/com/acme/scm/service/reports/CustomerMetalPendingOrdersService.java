package com.acme.scm.service.reports;

import com.acme.scm.service.ScmServiceSupport;

import java.sql.Date;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Customer order and advance figures of the scm engine for the day-end and KYC reports.
 */
@Service
public class CustomerMetalPendingOrdersService extends ScmServiceSupport {

	private static final String ADVANCES = "SELECT a.DocumentOwnCode docOwnCode, CONCAT(a.VoucherSeries, a.VoucherNo) document, 'Order Advance' documentName,"
			+ " a.VoucherTypeCode documentType, IF(a.TransactionType = 1, 'Receipt', 'Return') transaction, a.TransactionType transactionType, m.LocationCode branchCode,"
			+ " IF(a.TransactionType = 1, a.Advance, -a.Advance) amount, IF(a.TransactionType = 1, a.Metal, -a.Metal) netWt, a.Metal grWt, 0 pcs, a.RateInstanceCode rtinstantCode,"
			+ " :ix `index` FROM order_metal_advance a JOIN order_main m ON m.OwnCode = a.OrderMainOwnCode WHERE a.TenantCode = :t AND a.CompCode = :c AND a.CancelFlag = 0"
			+ " AND a.DocumentDate BETWEEN :f AND :to AND (:b = 0 OR m.LocationCode = :b)";

	/** Advances received or returned on orders between the dates at the branch (0: all), of the documents listed (when any). */
	public List<Map<String, Object>> getAdvancedlist(LocalDate from, LocalDate to, int branchCode, List<Integer> voucherTypes, int index, List<Long> documentOwnCodes,
			int cashierCode) {
		return rows(ADVANCES + (documentOwnCodes.isEmpty() ? "" : " AND a.DocumentOwnCode IN (:d)") + " ORDER BY a.DocumentDate, a.OwnCode",
				documentOwnCodes.isEmpty() ? new Object[] { "ix", index, "f", Date.valueOf(from), "to", Date.valueOf(to), "b", branchCode }
						: new Object[] { "ix", index, "f", Date.valueOf(from), "to", Date.valueOf(to), "b", branchCode, "d", documentOwnCodes });
	}

	/** The order advances of the voucher types between the dates at the branch (0: all), of the documents listed (when any). */
	public List<Map<String, Object>> getCustomerOrderReport(LocalDate from, LocalDate to, int branchCode, List<Integer> voucherTypes, int index, List<Long> documentOwnCodes,
			int cashierCode) {
		String filter = (voucherTypes.isEmpty() ? "" : " AND a.VoucherTypeCode IN (:vt)") + (documentOwnCodes.isEmpty() ? "" : " AND a.DocumentOwnCode IN (:d)");
		Map<String, Object> p = p("ix", index, "f", Date.valueOf(from), "to", Date.valueOf(to), "b", branchCode, "vt", voucherTypes, "d", documentOwnCodes,
				"t", tenant(), "c", comp());
		if (voucherTypes.isEmpty())
			p.remove("vt");
		if (documentOwnCodes.isEmpty())
			p.remove("d");
		return repo.getMapList(ADVANCES + filter + " ORDER BY a.DocumentDate, a.OwnCode", p);
	}

	/** Live scheme orders of schemes that need KYC whose customer has no PAN: personCode, docNo, schemeName, joiningDate. */
	public List<Map<String, Object>> getCustomerKycPendingReport(Map<String, Object> request) {
		return rows("SELECT m.PersonCode personCode, CONCAT(m.VoucherSeries, m.VoucherNo) docNo, s.Name schemeName, m.DocumentDate joiningDate FROM saving_scheme_main m"
				+ " JOIN saving_scheme s ON s.TenantCode = m.TenantCode AND s.CompCode = m.CompCode AND s.MasterCode = m.SchemeCode AND s.KycRequired = 1"
				+ " LEFT JOIN customer cu ON cu.TenantCode = m.TenantCode AND cu.CompCode = m.CompCode AND cu.MasterCode = m.PersonCode"
				+ " WHERE m.TenantCode = :t AND m.CompCode = :c AND m.CancelFlag = 0 AND m.CurrentStatus = 0 AND IFNULL(cu.PanNo, '') = '' ORDER BY m.DocumentDate");
	}
}
