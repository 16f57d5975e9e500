package com.acme.scm.service;

import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.scm.service.model.CustomerDetailsViewModel;
import com.acme.scm.service.model.SchemeOrderDetailsModel;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * Reading and small changes of orders, saving scheme orders and customers of the scm engine for the
 * document engine.
 */
@Service
public class ScmService extends ScmServiceSupport {

	/** Order type 2 is a saving scheme order (saving_scheme_main); any other an order (order_main). */
	private static String orderTable(int orderType) {
		return orderType == 2 ? "saving_scheme_main" : "order_main";
	}

	/** The document that created the order, null when there is no such order. */
	public Long getOrderDetails(int orderType, long orderOwnCode) {
		Object d = one("SELECT DocumentOwnCode FROM " + orderTable(orderType) + " WHERE OwnCode = :o", "o", orderOwnCode);
		return d == null ? null : lng(d);
	}

	@ScmWrite
	public void replaceOrderCustomer(int orderType, int customerCode, long orderOwnCode) {
		exec("UPDATE " + orderTable(orderType) + " SET PersonCode = :p WHERE OwnCode = :o", "p", customerCode, "o", orderOwnCode);
	}

	public CustomerDetailsViewModel getCustomerDetails(int customerCode, List<String> messages) {
		CustomerDetailsViewModel vm = new CustomerDetailsViewModel();
		vm.setCode(customerCode);
		Map<String, Object> r = row("SELECT Name n, Address1 a1, Address2 a2 FROM customer WHERE MasterCode = :m AND TenantCode = :t AND CompCode = :c", "m", customerCode);
		if (r == null)
			messages.add("Customer " + customerCode + " not found");
		else {
			vm.setName(str(r.get("n")));
			vm.setAddressLine1(str(r.get("a1")));
			vm.setAddressLine2(str(r.get("a2")));
		}
		return vm;
	}

	/** The order a document created: ownCode, orderNo, orderType, personCode, documentDate, cancelFlag. */
	public Map<String, Object> getOrderByDocumentOwnCode(long documentOwnCode, List<String> messages) {
		Map<String, Object> r = row("SELECT OwnCode ownCode, CONCAT(VoucherSeries, VoucherNo) orderNo, OrderType orderType, PersonCode personCode,"
				+ " DocumentDate documentDate, CancelFlag cancelFlag FROM order_main WHERE DocumentOwnCode = :d", "d", documentOwnCode);
		if (r == null)
			messages.add("No order found for the document");
		return r == null ? new java.util.HashMap<>() : r;
	}

	public long getOrderMainOwnCode(long orderItemOwnCode) {
		return lng(one("SELECT OrderMainOwnCode FROM order_item WHERE OwnCode = :o", "o", orderItemOwnCode));
	}

	/** The latest live tracking step of an order item, 0 when it has none. */
	public long getOrderTrackingCode(long orderMainOwnCode, long orderItemOwnCode) {
		return lng(one("SELECT MAX(OwnCode) FROM order_item_tracking WHERE OrderMainOwnCode = :m AND OrderItemOwnCode = :i AND CancelFlag = 0", "m",
				orderMainOwnCode, "i", orderItemOwnCode));
	}

	/** How many of the orders (rows carrying the order own code at index 3) had advances paid in cash. */
	public int getOrderPaymentTypeForTCS(List<Object[]> rows) {
		List<Long> orders = rows.stream().filter(r -> r.length > 3 && r[3] != null).map(r -> lng(r[3])).collect(Collectors.toList());
		return orders.isEmpty() ? 0
				: num(one("SELECT COUNT(DISTINCT OrderMainOwnCode) FROM order_metal_advance WHERE OrderMainOwnCode IN (:o) AND CashAmount > 0 AND CancelFlag = 0", "o", orders));
	}

	/** Net weight of the order's items of the item type. */
	public double getTotalOrderWt(long orderOwnCode, int itemType, long documentOwnCode) {
		return dec(one("SELECT SUM(i.QtyInUnitNet) FROM order_item i JOIN order_main m ON m.OwnCode = i.OrderMainOwnCode WHERE m.OwnCode = :o"
				+ " AND m.ItemType = :it AND m.CancelFlag = 0", "o", orderOwnCode, "it", itemType)).doubleValue();
	}

	/** Fills the original order number of the order item the line refers to. */
	public void getOriginalOrderNo(Long orderItemOwnCode, VoucherInventoryViewModel line) {
		line.setOrgOrderNo(str(one("SELECT IF(i.OrgOrderNo IS NULL OR i.OrgOrderNo = '', CONCAT(m.VoucherSeries, m.VoucherNo), i.OrgOrderNo) FROM order_item i"
				+ " JOIN order_main m ON m.OwnCode = i.OrderMainOwnCode WHERE i.OwnCode = :o", "o", orderItemOwnCode)));
	}

	/** Of the orders, the live ones of the type, booked by the date at a location of the branches. */
	public List<Long> getValidOrderReference(LocalDate date, List<Long> orders, List<Integer> locations, int orderType, List<String> messages) {
		List<Long> valid = new ArrayList<>();
		if (!orders.isEmpty() && !locations.isEmpty())
			for (Map<String, Object> r : rows("SELECT OwnCode o FROM order_main WHERE OwnCode IN (:o) AND LocationCode IN (:l) AND OrderType = :ot"
					+ " AND DocumentDate <= :dt AND CancelFlag = 0", "o", orders, "l", locations, "ot", orderType, "dt", Date.valueOf(date)))
				valid.add(lng(r.get("o")));
		return valid;
	}

	/** The scheme type of a saving scheme (master). */
	public int getSchemeType(long schemeCode) {
		return num(one("SELECT SchemeType FROM saving_scheme WHERE MasterCode = :s AND TenantCode = :t AND CompCode = :c", "s", schemeCode));
	}

	/**
	 * The ledger of a saving scheme order as printed: entries of the transaction type (0: all) from the
	 * instalment number on, leaving out one document (0: none), only live ones when liveOnly is set.
	 */
	public List<SchemeOrderDetailsModel> getSchemeLedger(long schemeMainOwnCode, int transactionType, byte allowVariableInstallments, int fromInstallmentNo,
			boolean liveOnly, long exceptDocumentOwnCode) {
		List<SchemeOrderDetailsModel> list = new ArrayList<>();
		for (Map<String, Object> r : rows("SELECT DocumentOwnCode documentOwnCode, DocumentDate documentDate, VoucherSeries voucherSeries, VoucherNo voucherNo, Advance advance, Metal metal, MetalBooked metalBooked, Purity purity, Rate rate, LateDays lateDays, TransactionType transactionType, InstallmentAmount installmentAmount, BenefitValue benefitValue, Returned returned, Cancelflag cancelflag"
				+ " FROM saving_scheme_ledger WHERE SavingSchemeMainOwnCode = :o AND (:tt = 0 OR TransactionType = :tt)"
				+ " AND InstallmentNo >= :i AND DocumentOwnCode <> :d" + (liveOnly ? " AND Cancelflag = 0" : "") + " ORDER BY DocumentDate, OwnCode", "o",
				schemeMainOwnCode, "tt", transactionType, "i", fromInstallmentNo, "d", exceptDocumentOwnCode)) {
			SchemeOrderDetailsModel m = new SchemeOrderDetailsModel();
			m.setDocumentOwnCode(lng(r.get("documentOwnCode")));
			m.setDate(r.get("documentDate") == null ? null : ((Date) r.get("documentDate")).toLocalDate());
			m.setVoucherNo(str(r.get("voucherSeries")) + str(r.get("voucherNo")));
			m.setAdvance(dec(r.get("advance")));
			m.setMetal(dec(r.get("metal")));
			m.setMetalBooked(dec(r.get("metalBooked")));
			m.setPurity(dec(r.get("purity")));
			m.setRate(dec(r.get("rate")));
			m.setLateDays(num(r.get("lateDays")));
			m.setTransactionType((byte) num(r.get("transactionType")));
			m.setInstallmentAmount(allowVariableInstallments == 0 ? dec(r.get("installmentAmount")) : dec(r.get("advance")));
			m.setBenefitValue(dec(r.get("benefitValue")));
			m.setBenefitPoint(dec(r.get("benefitValue")));
			m.setReturned(num(r.get("returned")) != 0);
			m.setCancelflag(num(r.get("cancelflag")) != 0);
			list.add(m);
		}
		return list;
	}
}
