/*
 * Looks up saving scheme orders and customers by order number (series plus number) or by old
 * TmpOrderCode, for importing web and bank payments. It also checks numbers for duplicates. It
 * exports live instalments of a scheme short name in pages of 100 rows.
 */
package com.acme.scm.service;

import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.common.service.model.PdcSchemeDetailsViewModel;
import com.acme.common.service.model.SavingSchemeExportDataModel;

import java.math.BigDecimal;
import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Saving scheme orders and their customers for importing scheme payments from web and bank files and
 * for exporting the instalments received.
 */
@Service
public class CustomerInfoForSavingSchemeWebImport extends ScmServiceSupport {

	/**
	 * :n is matched against both the series-plus-number and the old code as text, so one number
	 * can match two orders. ia is the highest instalment amount among live ledger rows, or null
	 * when there are none. CONCAT_WS skips a null address line.
	 */
	private static final String ORDER = "SELECT m.OwnCode own, CONCAT(m.VoucherSeries, m.VoucherNo) ono, m.DocumentOwnCode doc, m.DocumentDate dd, m.SchemeCode sc, m.SchemeType st, m.PersonCode pc, m.LocationCode loc,"
			+ " cu.Name cn, CONCAT_WS(' ', cu.Address1, cu.Address2) ad, cu.Area ar, cu.City ci, cu.PinCode zip, cu.MobileNo mob, cu.EmailId em, cu.PanNo pan,"
			+ " s.Duration du, s.AllowVariableInstallments var, (SELECT MAX(l.InstallmentAmount) FROM saving_scheme_ledger l WHERE l.SavingSchemeMainOwnCode = m.OwnCode"
			+ " AND l.Cancelflag = 0) ia FROM saving_scheme_main m"
			+ " LEFT JOIN saving_scheme s ON s.TenantCode = m.TenantCode AND s.CompCode = m.CompCode AND s.MasterCode = m.SchemeCode"
			+ " LEFT JOIN customer cu ON cu.TenantCode = m.TenantCode AND cu.CompCode = m.CompCode AND cu.MasterCode = m.PersonCode"
			+ " WHERE m.TenantCode = :t AND m.CompCode = :c AND m.CancelFlag = 0 AND (CONCAT(m.VoucherSeries, m.VoucherNo) = :n OR CAST(m.TmpOrderCode AS CHAR) = :n)";

	/** Whether an order (by its order or old number) or an instalment (by its number) is already there. */
	public boolean orderOrInstallmentDocumentNoAlreadyPresent(String no, boolean order) {
		// Order mode uses the same two-way match as ORDER; instalment mode checks only ledger
		// voucher numbers. Any count above zero means present.
		return num(one(order ? "SELECT COUNT(*) FROM saving_scheme_main WHERE TenantCode = :t AND CompCode = :c AND CancelFlag = 0"
				+ " AND (CONCAT(VoucherSeries, VoucherNo) = :n OR CAST(TmpOrderCode AS CHAR) = :n)"
				: "SELECT COUNT(*) FROM saving_scheme_ledger WHERE TenantCode = :t AND CompCode = :c AND Cancelflag = 0 AND CONCAT(VoucherSeries, VoucherNo) = :n", "n", no)) > 0;
	}

	/** Fills the scheme order, scheme and customer of the instalment's order number (perAccountNo); leaves the own code 0 when there is none. */
	public void getCustomerInfoForInstallment(PdcSchemeDetailsViewModel vm, List<String> messages) {
		// When no order matches, the method returns with vm untouched, so the own code keeps
		// whatever value the caller set.
		Map<String, Object> r = row(ORDER, "n", vm.getPerAccountNo());
		if (r == null)
			return;
		vm.setSchemeMainOwnCode(lng(r.get("own")));
		// The same own code also goes into the int scheme own code field.
		vm.setSchemeOwnCode((int) lng(r.get("own")));
		vm.setOrderNo(str(r.get("ono")));
		vm.setSchemeCode(num(r.get("sc")));
		vm.setSchemeType(num(r.get("st")));
		vm.setCustomerCode(num(r.get("pc")));
		vm.setCustomerName(str(r.get("cn")));
		vm.setCustomerAddress(str(r.get("ad")));
		vm.setLocationCode(num(r.get("loc")));
		vm.setDuration(num(r.get("du")));
		vm.setIsVariable(num(r.get("var")));
		vm.setOrderAmount(dec(r.get("ia")));
		// This expects the document date as a non-null java.sql.Date.
		vm.setOrderDate(((Date) r.get("dd")).toLocalDate());
	}

	/** The same for an order number already mapped to this system's series; a missing order is a message. */
	public void getCustomerInfoForInstallmentWithMapping(PdcSchemeDetailsViewModel vm, List<String> messages) {
		getCustomerInfoForInstallment(vm, messages);
		// The not-found check relies on the own code staying 0, so the caller must pass a view
		// model whose own code starts at 0.
		if (vm.getSchemeMainOwnCode() == 0)
			messages.add("Order No : " + vm.getPerAccountNo() + " not found");
	}

	/** The order and customer of a web payment's order number (row i of the file). */
	public List<Map<String, Object>> getCustomerInfoForWebSavingScheme(List<Map<String, String>> rows, int i, String orderNo, List<String> messages) {
		List<Map<String, Object>> list = rows(ORDER, "n", orderNo);
		// Readable keys are added beside the short query aliases, which stay in each map. A
		// missing order gives an empty list and no message here.
		for (Map<String, Object> r : list) {
			r.put("documentOwnCode", lng(r.get("doc")));
			r.put("orderDate", ((Date) r.get("dd")).toLocalDate());
			r.put("customerName", str(r.get("cn")));
			r.put("address", str(r.get("ad")));
			r.put("area", str(r.get("ar")));
			r.put("city", str(r.get("ci")));
			r.put("zipCode", str(r.get("zip")));
			r.put("mobileNo", str(r.get("mob")));
			r.put("emailId", str(r.get("em")));
			r.put("panNo", str(r.get("pan")));
			r.put("installmentAmt", dec(r.get("ia")));
			r.put("isVariable", num(r.get("var")));
		}
		return list;
	}

	/** The same for a bank payment's order number mapped to this system's series. */
	public List<Map<String, Object>> getCustomerInfoForYesBank(List<Map<String, String>> rows, int i, String orderNo, List<String> messages) {
		List<Map<String, Object>> list = getCustomerInfoForWebSavingScheme(rows, i, orderNo, messages);
		// Unlike the web lookup, an unknown order number is reported in messages.
		if (list.isEmpty())
			messages.add("Order No : " + orderNo + " not found");
		return list;
	}

	/** Live instalments received between the dates in schemes of the short name, 100 from row startNo, with order, scheme and customer. */
	public List<SavingSchemeExportDataModel> getDataForExportSchemeData(LocalDate from, LocalDate to, int startNo, String shortName) {
		List<SavingSchemeExportDataModel> list = new ArrayList<>();
		String doc = MasterCommonDataSourceService.getDatabaseJdbcUrlForSProgramKey("JDBC_URL_FOR_DOCUMENT").replaceAll(".*/", "");
		// Only live type 1 ledger rows dated between the dates are taken. Each row's scheme must
		// have a type 504 secondary master whose field 26 equals the short name. The ordering by
		// date and own code keeps LIMIT/OFFSET pages stable; startNo is a row offset, so callers
		// step it by 100.
		for (Map<String, Object> r : rows("SELECT l.DocumentOwnCode d, l.DocumentDate dd, CONCAT(l.VoucherSeries, l.VoucherNo) dn, CONCAT(m.VoucherSeries, m.VoucherNo) ono,"
				+ " m.PersonCode pc, cu.Name cn, l.Advance a, l.Metal mt, l.Rate r, l.BenefitValue bv, l.InstallmentNo ino, s.Duration du, m.MaturityDate md, l.PaymentMode pm, m.PassbookNo pin"
				+ " FROM saving_scheme_ledger l JOIN saving_scheme_main m ON m.OwnCode = l.SavingSchemeMainOwnCode"
				+ " LEFT JOIN saving_scheme s ON s.TenantCode = m.TenantCode AND s.CompCode = m.CompCode AND s.MasterCode = m.SchemeCode"
				+ " LEFT JOIN customer cu ON cu.TenantCode = m.TenantCode AND cu.CompCode = m.CompCode AND cu.MasterCode = m.PersonCode"
				+ " WHERE l.TenantCode = :t AND l.CompCode = :c AND l.Cancelflag = 0 AND l.TransactionType = 1 AND l.DocumentDate BETWEEN :f AND :to"
				+ " AND m.SchemeCode IN (SELECT sm.MasterCode FROM " + doc + ".secondary_master sm JOIN " + doc + ".secondary_master_detail d ON d.MainTableOwnCode = sm.OwnCode"
				+ " AND d.FieldNo = 26 WHERE sm.TenantCode = :t AND sm.CompCode = :c AND sm.MasterType = 504 AND d.Fieldvalue = :s)"
				+ " ORDER BY l.DocumentDate, l.OwnCode LIMIT 100 OFFSET :o", "f", Date.valueOf(from), "to", Date.valueOf(to), "s", shortName, "o", startNo)) {
			SavingSchemeExportDataModel m = new SavingSchemeExportDataModel();
			m.setDocumentOwnCode(lng(r.get("d")));
			m.setDocumentDate(((Date) r.get("dd")).toLocalDate());
			m.setDocumentNo(str(r.get("dn")));
			m.setInventoryCount(num(r.get("ino")));
			m.setOrderNo(str(r.get("ono")));
			m.setCustID(num(r.get("pc")));
			m.setCustomerName(str(r.get("cn")));
			m.setAmount(dec(r.get("a")));
			m.setMetal(dec(r.get("mt")));
			m.setRate(dec(r.get("r")));
			m.setBenefitValue(dec(r.get("bv")));
			m.setDuration(num(r.get("du")));
			// The maturity date may be null, unlike the document date.
			m.setMaturityDate(r.get("md") == null ? null : ((Date) r.get("md")).toLocalDate());
			m.setPaymentMode(str(r.get("pm")));
			m.setPinNo(str(r.get("pin")));
			m.setShortName(shortName);
			// A zero or positive advance is marked CR; only a negative one is DR.
			m.setCrOrDr(dec(r.get("a")).compareTo(BigDecimal.ZERO) >= 0 ? "CR" : "DR");
			list.add(m);
		}
		return list;
	}
}
