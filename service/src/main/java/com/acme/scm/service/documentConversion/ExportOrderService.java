/*
 * Turns stored orders into rows for a document export and looks up the order a document refers to.
 * exportOrderItems runs one join query over all the given order documents. It then runs one more
 * query per item line to read that line's attribute values. It fills two outputs: the list it
 * returns, and the caller's attribute list, which it links to the rows by own code.
 * getOrderDocumentOwnCode reads a single header row. Both rely on query, conversion and company
 * helpers inherited from ScmServiceSupport.
 */
package com.acme.scm.service.documentConversion;

import com.acme.common.service.model.documentConversion.DocumentInfoViewModel;
import com.acme.common.service.model.documentConversion.InventoryAttributeViewModel;
import com.acme.common.service.model.documentConversion.InventoryTableViewModel;
import com.acme.scm.service.ScmServiceSupport;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Orders for the export of documents to another system: the item lines of order documents as inventory
 * rows (with their attribute values), and the order a document refers to.
 */
@Service
public class ExportOrderService extends ScmServiceSupport {

	/** The item lines of the order documents as inventory rows; their attribute values are added to the attribute list. */
	public List<InventoryTableViewModel> exportOrderItems(List<Long> orderDocumentOwnCodes, List<InventoryAttributeViewModel> attributes, List<DocumentInfoViewModel> documents) {
		List<InventoryTableViewModel> list = new ArrayList<>();
		// Rows come back grouped by document and in line order, so the returned list keeps that
		// order; each document code in the list can contribute many lines.
		for (Map<String, Object> r : rows("SELECT i.OwnCode own, m.DocumentOwnCode d, m.DocumentDate dd, CONCAT(m.VoucherSeries, m.VoucherNo) dn, m.VoucherOwnCode vo,"
				+ " m.CancelFlag cf, i.LineItemNo ln, i.ItemCode ic, i.CategoryCode cc, i.LocationCode lc, i.QtyInPacking qp, i.QtyInUnitGross qg, i.QtyInUnitNet qn,"
				+ " i.Purity pu, i.PurityCode pc, i.Rate r, i.ItemAmount a, i.LabelNo lb, i.Narration na, i.EntryClubCode ec, i.EntryClubPosition ep, i.ReferenceEmployeeCode se"
				+ " FROM order_item i JOIN order_main m ON m.OwnCode = i.OrderMainOwnCode WHERE m.DocumentOwnCode IN (:d) ORDER BY m.DocumentOwnCode, i.LineItemNo", "d",
				orderDocumentOwnCodes)) {
			InventoryTableViewModel v = new InventoryTableViewModel();
			v.setOwnCode(num(r.get("own")));
			v.setDocumentOwnCode(num(r.get("d")));
			// DocumentDate must be non-null and arrive as java.sql.Date, or the cast or call
			// throws. Its ISO text yyyy-MM-dd loses its hyphens and is parsed, giving an
			// eight-digit yyyyMMdd number.
			v.setDocDate(Integer.parseInt(((Date) r.get("dd")).toLocalDate().toString().replace("-", "")));
			v.setDocumentNo(str(r.get("dn")));
			v.setVoucherOwnCode(lng(r.get("vo")));
			v.setCancelFlag(num(r.get("cf")));
			v.setLineItemNo(num(r.get("ln")));
			v.setItemCode(num(r.get("ic")));
			v.setCatagoryCode(num(r.get("cc")));
			v.setLocationCode1(num(r.get("lc")));
			v.setPackingPcs(num(r.get("qp")));
			v.setQty1(dec(r.get("qg")).doubleValue());
			v.setQty2(dec(r.get("qn")).doubleValue());
			v.setPurity(dec(r.get("pu")).doubleValue());
			v.setPurityCode(num(r.get("pc")));
			// Pure quantity is net quantity times purity divided by 100, computed in BigDecimal
			// before the double conversion. Example: net 10.000 times purity 91.60 gives 916.0000,
			// which movePointLeft(2) turns into 9.160000.
			v.setPureQty(dec(r.get("qn")).multiply(dec(r.get("pu"))).movePointLeft(2).doubleValue());
			v.setRate(dec(r.get("r")).doubleValue());
			v.setAmount(dec(r.get("a")).doubleValue());
			v.setLabelNo(num(r.get("lb")));
			v.setDescription(str(r.get("na")));
			v.setEntryClubCode(num(r.get("ec")));
			v.setEntryClubPosition(num(r.get("ep")));
			v.setSalesmanCode(num(r.get("se")));
			// Every exported order line is marked as not affecting stock.
			v.setAffectsStock("N");
			list.add(v);
			// The raw own code value from the line row is the key, so each item line costs one
			// extra query.
			for (Map<String, Object> a : rows("SELECT AttributeCode ac, AttributeLookupValue al, AttributeValue av FROM order_item_sub WHERE OrderItemOwnCode = :o", "o", r.get("own"))) {
				InventoryAttributeViewModel att = new InventoryAttributeViewModel();
				att.setCompCode(comp());
				att.setInvOwnCode(v.getOwnCode());
				att.setAttributeCode(num(a.get("ac")));
				att.setAttributeLookupCode(num(a.get("al")));
				att.setAttributeValue(str(a.get("av")));
				// Appends to the list the caller passed in, so that list must be mutable and may
				// already hold entries from earlier calls.
				attributes.add(att);
			}
		}
		return list;
	}

	/** The order (kind 1) or saving scheme order (kind 2) with the own code: its document, number, series and date. */
	public DocumentInfoViewModel getOrderDocumentOwnCode(long orderOwnCode, int kind) {
		DocumentInfoViewModel vm = new DocumentInfoViewModel();
		// A kind of 2 reads saving_scheme_main and any other value reads order_main; only these
		// two fixed names are ever joined into the SQL.
		Map<String, Object> r = row("SELECT DocumentOwnCode d, VoucherNo n, VoucherSeries s, DocumentDate dd FROM " + (kind == 2 ? "saving_scheme_main" : "order_main")
				+ " WHERE OwnCode = :o", "o", orderOwnCode);
		// When there is no header row, the empty view model is returned with its defaults.
		if (r != null) {
			vm.setRefOrderDocOwnCode(num(r.get("d")));
			vm.setRefOrderNo(num(r.get("n")));
			vm.setRefOrderSeries(str(r.get("s")));
			vm.setRefOrderDate(((Date) r.get("dd")).toLocalDate());
			// Stores the kind exactly as passed, not the table that was read.
			vm.setIsOrderFlag(kind);
		}
		return vm;
	}
}
