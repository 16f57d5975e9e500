package com.acme.scm.service.reports;

import com.acme.scm.service.ScmServiceSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * The saving scheme order and customer order fields of the scm engine that user-definable reports add to a row.
 */
@Service
public class UdrScmService extends ScmServiceSupport {

	/**
	 * For the order (own code, or the document that created it when byDocument is set): savingSchemeFields
	 * (order, scheme, maturity, passbook, bankDetailsCode, nomineeCode and the closing bill document
	 * schemBillDocOwncode) and orderFields (order number, date, type, customer, status).
	 */
	public Map<String, Object> getSavingSchemeAndOrderDetails(long code, Boolean byDocument, Boolean schemeFields, Boolean orderFields, List<Map<String, Object>> columns,
			Integer templateCode, String orderType) {
		Map<String, Object> result = new HashMap<>();
		String key = Boolean.TRUE.equals(byDocument) ? "DocumentOwnCode" : "OwnCode";
		if (Boolean.TRUE.equals(schemeFields)) {
			List<Map<String, Object>> scheme = rows("SELECT CONCAT(m.VoucherSeries, m.VoucherNo) schemeOrderNo, m.DocumentDate schemeOrderDate, s.Name schemeName,"
					+ " m.MaturityDate maturityDate, m.PassbookNo passbookNo, m.BankDetailsCode bankDetailsCode, m.NomineeCode nomineeCode,"
					+ " (SELECT MAX(l.DocumentOwnCode) FROM saving_scheme_ledger l WHERE l.SavingSchemeMainOwnCode = m.OwnCode AND l.OrderComplete = 1 AND l.Cancelflag = 0)"
					+ " schemBillDocOwncode FROM saving_scheme_main m LEFT JOIN saving_scheme s ON s.TenantCode = m.TenantCode AND s.CompCode = m.CompCode"
					+ " AND s.MasterCode = m.SchemeCode WHERE m." + key + " = :o", "o", code);
			for (Map<String, Object> m : scheme) {
				m.put("bankDetailsCode", num(m.get("bankDetailsCode")));
				m.put("nomineeCode", num(m.get("nomineeCode")));
				m.put("schemBillDocOwncode", lng(m.get("schemBillDocOwncode")));
			}
			result.put("savingSchemeFields", scheme);
		}
		if (Boolean.TRUE.equals(orderFields))
			result.put("orderFields", rows("SELECT CONCAT(VoucherSeries, VoucherNo) orderNo, DocumentDate orderDate, OrderType orderType, PersonCode orderCustomerCode,"
					+ " CurrentStatus orderStatus, Tag orderTag FROM order_main WHERE " + key + " = :o", "o", code));
		return result;
	}
}
