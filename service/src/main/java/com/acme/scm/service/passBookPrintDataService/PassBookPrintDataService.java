package com.acme.scm.service.passBookPrintDataService;

import com.acme.common.data.model.PassBookPrintModel;
import com.acme.scm.service.ScmServiceSupport;
import com.acme.scm.service.ScmWrite;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * The saving scheme data a passbook prints: header of the scheme order, its instalments and the passbook
 * line each instalment was printed on.
 */
@Service
public class PassBookPrintDataService extends ScmServiceSupport {

	/** The scheme order's instalments not printed yet, and those of the document (when given). */
	public List<PassBookPrintModel> getPassBookPrintInstallements(Long schemeMainOwnCode, Long documentOwnCode) {
		List<PassBookPrintModel> list = new ArrayList<>();
		for (Map<String, Object> r : rows("SELECT DocumentOwnCode d, LineNo ln, DocumentDate dt, CONCAT(VoucherSeries, VoucherNo) rn, InstallmentNo ino, InstallmentAmount ia,"
				+ " Advance adv, MetalBooked mb, Rate rate, Purity pu, LateDays ld, PaymentMode pm, Returned ret, Cancelflag cf FROM saving_scheme_ledger"
				+ " WHERE SavingSchemeMainOwnCode = :o AND (IFNULL(LineNo, 0) = 0 OR DocumentOwnCode = :d) ORDER BY DocumentDate, OwnCode", "o", schemeMainOwnCode, "d",
				documentOwnCode == null ? 0L : documentOwnCode)) {
			PassBookPrintModel m = new PassBookPrintModel();
			m.setDocumentOwnCode(lng(r.get("d")));
			m.setLineNo(num(r.get("ln")));
			m.setrDate(((Date) r.get("dt")).toLocalDate());
			m.setReceiptNo(str(r.get("rn")));
			m.setNoOfInstallment(num(r.get("ino")));
			m.setInstallmentAmount(dec(r.get("ia")));
			m.setBookedMetal(dec(r.get("mb")));
			m.setRate(dec(r.get("rate")));
			m.setPurity(dec(r.get("pu")));
			m.setLateDays(num(r.get("ld")));
			m.setPaymentMode(str(r.get("pm")));
			m.setStatus(num(r.get("cf")) != 0 ? "Cancelled" : num(r.get("ret")) != 0 ? "Returned" : "");
			list.add(m);
		}
		return list;
	}

	/** Order number and date, maturity date (table date), scheme, passbook number and customer of the scheme order. */
	public Map<String, Object> getPassBookPrintHeaderDetails(Long schemeMainOwnCode, Long documentOwnCode) {
		Map<String, Object> m = row("SELECT CONCAT(m.VoucherSeries, m.VoucherNo) orderNo, m.DocumentDate orderDate, m.MaturityDate maturityDate, s.Name schemeName,"
				+ " m.PassbookNo passbookNo, cu.Name customerName, CONCAT_WS(' ', cu.Address1, cu.Address2) customerAddress, cu.MobileNo mobileNo FROM saving_scheme_main m"
				+ " LEFT JOIN saving_scheme s ON s.TenantCode = m.TenantCode AND s.CompCode = m.CompCode AND s.MasterCode = m.SchemeCode"
				+ " LEFT JOIN customer cu ON cu.TenantCode = m.TenantCode AND cu.CompCode = m.CompCode AND cu.MasterCode = m.PersonCode WHERE m.OwnCode = :o", "o",
				schemeMainOwnCode);
		if (m == null)
			return new HashMap<>();
		m.replaceAll((k, v) -> v instanceof Date ? v.toString() : v == null ? "" : v);
		return m;
	}

	/** lastLineNo: the last passbook line printed for the scheme order (null when nothing was printed). */
	public Map<String, Object> getLastInstallementDetails(Long schemeMainOwnCode, Long documentOwnCode) {
		Object last = one("SELECT MAX(LineNo) FROM saving_scheme_ledger WHERE SavingSchemeMainOwnCode = :o AND LineNo > 0", "o", schemeMainOwnCode);
		if (last == null)
			return null;
		Map<String, Object> m = new HashMap<>();
		m.put("lastLineNo", num(last));
		return m;
	}

	/** The printed instalments without a line take the lines after the scheme order's last printed one, in order. */
	@ScmWrite
	public void updateLineNoAgainstSchemeLedgerOwnCode(List<PassBookPrintModel> lines) {
		int next = -1;
		for (PassBookPrintModel m : lines) {
			if (m.getLineNo() != null && m.getLineNo() > 0)
				continue;
			if (next < 0)
				next = num(one("SELECT IFNULL(MAX(l.LineNo), 0) FROM saving_scheme_ledger l JOIN saving_scheme_ledger d ON d.SavingSchemeMainOwnCode = l.SavingSchemeMainOwnCode"
						+ " WHERE d.DocumentOwnCode = :d", "d", m.getDocumentOwnCode()));
			m.setLineNo(++next);
			exec("UPDATE saving_scheme_ledger SET LineNo = :l WHERE DocumentOwnCode = :d", "l", m.getLineNo(), "d", m.getDocumentOwnCode());
		}
	}
}
