package com.acme.scm.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.model.ItemAttributeList;
import com.acme.common.service.model.PoModuleModel;
import com.acme.common.service.model.PurchaseOrderGenerationModel;
import com.acme.common.service.model.TrackingItemViewModel;
import com.acme.scm.core.persistence.PoRequisitionMain;
import com.acme.scm.service.model.PoRequisitionModel;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Purchase order requisitions of the scm engine: a batch (po_requisition_main) with a line per scm item and
 * branch (po_requisition_details: reorder level, stock at HO, pending orders, required quantity), and the
 * purchase orders generated from them.
 */
@Service
public class PoRequisitionService extends ScmServiceSupport {

	private static final String DETAILS = "po_requisition_details (RequisitionOwnCode, ScmItemCode, ItemCode, CategoryCode, BranchCode, SupplierCode, ReorderLevel,"
			+ " OrderQuantity, Quantity, PendingPos, HoStock, Required, SampleRepairStock, PoGenerated)";

	@ScmWrite
	public PoRequisitionMain addPoRequisition(PoRequisitionModel model) {
		PoRequisitionMain main = new PoRequisitionMain();
		main.setTenantCode(tenant());
		main.setCompCode(comp());
		main.setDocDate(model.getDocDate());
		main.setUserCode(model.getUserCode());
		main.setUserName(model.getUserName());
		main.setItemGroup(model.getItemGroup());
		main.setSeasonCode(model.getSeasonCode());
		main.setSupplierCode(model.getSupplierCode());
		main.setNarration(model.getNarration());
		main.setParameter(model.getParameter());
		main.setGenerationMode(model.getGenerationMode());
		repo.save(main);
		repo.flush();
		if (model.isCompleteReq())
			for (PoModuleModel m : model.getPurchaseOrderModel())
				exec("INSERT INTO " + DETAILS + " VALUES (:r, :s, :i, :cat, :b, :sup, :rl, :oq, :q, :pp, :ho, :req, :sr, 0)", "r", main.getOwnCode(), "s", m.getScmItemCode(),
						"i", m.getItemCode(), "cat", m.getCategoryCode(), "b", m.getBranchCode(), "sup", m.getSupplierCode(), "rl", dec(m.getReorderLevel()), "oq",
						dec(m.getOrderQuantity()), "q", dec(m.getQuantity()), "pp", dec(m.getPendingPos()), "ho", dec(m.getHoStock()), "req", dec(m.getRequired()), "sr",
						dec(m.getSampleRepairStock()));
		return main;
	}

	@ScmWrite
	public void updateHoStockInPORequisition(List<PoModuleModel> hoStock, Long requisitionOwnCode) {
		for (PoModuleModel m : hoStock)
			exec("UPDATE po_requisition_details SET HoStock = :h WHERE RequisitionOwnCode = :r AND ScmItemCode = :s", "h", dec(m.getHoStock()), "r", requisitionOwnCode, "s",
					m.getScmItemCode());
	}

	/** Sets the required quantity of the requisition's lines of the listed scm items: reorder level less stock at HO and pending orders, at least 0. */
	@ScmWrite
	public void updatePurchaseOrderRequiredField(List<Map<String, Object>> purchaseOrders, Long requisitionOwnCode) {
		List<Integer> items = new ArrayList<>();
		for (Map<String, Object> m : purchaseOrders)
			if (m.get("scmItemCode") != null)
				items.add(num(m.get("scmItemCode")));
		if (!items.isEmpty())
			exec("UPDATE po_requisition_details SET Required = GREATEST(ReorderLevel - HoStock - PendingPos, 0) WHERE RequisitionOwnCode = :r AND ScmItemCode IN (:s)", "r",
					requisitionOwnCode, "s", items);
	}

	/** Writes the pending purchase order pieces (rows of scmItemCode, locationCode, pcsQty) onto the requisition's lines. */
	@ScmWrite
	public void updatePendingPoInRequisition(List<Map<String, Object>> pending, long requisitionOwnCode) {
		Map<String, BigDecimal> sums = new LinkedHashMap<>();
		for (Map<String, Object> m : pending)
			sums.merge(num(m.get("scmItemCode")) + ":" + num(m.get("locationCode")), dec(m.get("pcsQty")), BigDecimal::add);
		for (Map.Entry<String, BigDecimal> e : sums.entrySet()) {
			String[] k = e.getKey().split(":");
			exec("UPDATE po_requisition_details SET PendingPos = :p WHERE RequisitionOwnCode = :r AND ScmItemCode = :s AND BranchCode = :b", "p", e.getValue(), "r",
					requisitionOwnCode, "s", Integer.parseInt(k[0]), "b", Integer.parseInt(k[1]));
		}
	}

	public PoRequisitionMain getRequisitionBatch(long requisitionOwnCode) {
		return repo.getById(PoRequisitionMain.class, requisitionOwnCode);
	}

	/** The requisition with its lines as purchase order rows (only lines still to order when pendingOnly is set). */
	public PoRequisitionModel getPurchaseOrderRequisitionDetails(long requisitionOwnCode, boolean pendingOnly) {
		PoRequisitionModel model = new PoRequisitionModel();
		PoRequisitionMain main = getRequisitionBatch(requisitionOwnCode);
		if (main == null)
			return model;
		model.setDocDate(main.getDocDate());
		model.setItemGroup(main.getItemGroup());
		model.setSeasonCode(main.getSeasonCode());
		model.setSupplierCode(main.getSupplierCode());
		model.setNarration(main.getNarration());
		model.setUserCode(main.getUserCode());
		model.setUserName(main.getUserName());
		for (Map<String, Object> r : lines(requisitionOwnCode, pendingOnly)) {
			PoModuleModel m = new PoModuleModel();
			m.setScmItemCode(num(r.get("ScmItemCode")));
			m.setItemCode(num(r.get("ItemCode")));
			m.setCategoryCode(num(r.get("CategoryCode")));
			m.setBranchCode(num(r.get("BranchCode")));
			m.setSupplierCode(num(r.get("SupplierCode")));
			m.setReorderLevel(dec(r.get("ReorderLevel")));
			m.setOrderQuantity(dec(r.get("OrderQuantity")));
			m.setQuantity(dec(r.get("Quantity")));
			m.setPendingPos(dec(r.get("PendingPos")));
			m.setHoStock(dec(r.get("HoStock")));
			m.setRequired(dec(r.get("Required")));
			m.setSampleRepairStock(dec(r.get("SampleRepairStock")));
			model.getPurchaseOrderModel().add(m);
		}
		return model;
	}

	private List<Map<String, Object>> lines(long requisitionOwnCode, boolean pendingOnly) {
		return rows("SELECT OwnCode, ScmItemCode, ItemCode, CategoryCode, BranchCode, SupplierCode, ReorderLevel, OrderQuantity, Quantity, PendingPos, HoStock, Required,"
				+ " SampleRepairStock FROM po_requisition_details WHERE RequisitionOwnCode = :r" + (pendingOnly ? " AND PoGenerated = 0 AND Required > 0" : "") + " ORDER BY BranchCode, ScmItemCode",
				"r", requisitionOwnCode);
	}

	@ScmWrite
	public void updatePoRequisionBatchStatus(PoRequisitionMain main) {
		main.setStatus((byte) 1);
		repo.saveOrUpdate(main);
	}

	/**
	 * Purchase orders to generate from a requisition (reqOwnCode, docDate, docMasterCode): one per branch and supplier with the lines
	 * still required, each line at purity 0 with one delivery schedule of its quantity (as the marketplace's purchase orders).
	 */
	public List<PurchaseOrderGenerationModel> getPOGenerationDetails(Map<String, Object> request) {
		Map<String, PurchaseOrderGenerationModel> orders = new LinkedHashMap<>();
		java.time.LocalDate docDate = new DateUtility().getLocalDateFormattedString(request.get("docDate").toString());
		for (Map<String, Object> r : lines(lng(request.get("reqOwnCode")), true)) {
			PurchaseOrderGenerationModel po = orders.computeIfAbsent(r.get("BranchCode") + ":" + r.get("SupplierCode"), k -> {
				PurchaseOrderGenerationModel m = new PurchaseOrderGenerationModel();
				m.setBranchCode(num(r.get("BranchCode")));
				m.setLocationCode(num(r.get("BranchCode")));
				m.setPersongCode(num(r.get("SupplierCode")));
				m.setDocDate(docDate);
				m.setDocMasterCode(num(request.get("docMasterCode")));
				m.setOrderType(1);
				m.setTrackingViewModels(new ArrayList<>());
				return m;
			});
			TrackingItemViewModel t = line(num(r.get("ScmItemCode")), num(r.get("ItemCode")), num(r.get("CategoryCode")), num(r.get("SupplierCode")),
					dec(r.get("Required")), BigDecimal.ZERO);
			t.setOwnCode(lng(r.get("OwnCode")));
			t.setItemAttributeLists(new ArrayList<>());
			po.getTrackingViewModels().add(t);
		}
		return new ArrayList<>(orders.values());
	}

	/** A purchase order line of the scm item for the supplier, of the quantity and purity, with one delivery schedule of its quantity. */
	private TrackingItemViewModel line(int scmItemCode, int itemCode, int categoryCode, int supplierCode, BigDecimal quantity, BigDecimal purity) {
		TrackingItemViewModel t = new TrackingItemViewModel();
		t.setScmItemCode(scmItemCode);
		t.setItemCode(itemCode);
		t.setCategoryCode(categoryCode);
		t.setSubContractorCode(supplierCode);
		t.setPackingQty(quantity);
		t.setDefaultPcs(quantity.intValue());
		t.setPurity(purity);
		t.setScheduleList(java.util.Collections.singletonList(p("quantity", quantity)));
		return t;
	}

	/** Marks the requisition lines the purchase orders were generated for. */
	@ScmWrite
	public void updatePurchaseOrderStatus(List<PurchaseOrderGenerationModel> orders) {
		List<Long> lines = new ArrayList<>();
		for (PurchaseOrderGenerationModel po : orders)
			if (po.getTrackingViewModels() != null)
				for (TrackingItemViewModel t : po.getTrackingViewModels())
					lines.add(t.getOwnCode());
		if (!lines.isEmpty())
			exec("UPDATE po_requisition_details SET PoGenerated = 1 WHERE OwnCode IN (:o)", "o", lines);
	}

	/**
	 * Scm items of the item and category whose purity (unless different purities are allowed), weight
	 * and value ranges fall within the given ones: scmItemCode, scmItemName, itemCode, categoryCode, and fromSize and toSize
	 * blank (an scm item keeps no size range; the caller matches the sizes).
	 */
	public List<Map<String, Object>> getScmItem(int itemCode, int categoryCode, BigDecimal purity, BigDecimal fromWt, BigDecimal toWt, BigDecimal fromValue,
			BigDecimal toValue, boolean allowDiffPurity, int compCode, int tenantCode, BigDecimal fromSize, BigDecimal toSize) {
		return repo.getMapList("SELECT s.MasterCode scmItemCode, s.Name scmItemName, d.ItemCode itemCode, d.CategoryCode categoryCode, '' fromSize, '' toSize FROM scm_item_master s"
				+ " JOIN scm_item_master_details d ON d.TenantCode = s.TenantCode AND d.CompCode = s.CompCode AND d.ScmItemCode = s.MasterCode WHERE s.TenantCode = :t"
				+ " AND s.CompCode = :c AND d.ItemCode = :i AND (:cat = 0 OR d.CategoryCode = :cat) AND (:ad = 1 OR IFNULL(s.Purity, 0) = :pu)"
				+ " AND IFNULL(s.FromWt, 0) >= :fw AND (:tw = 0 OR IFNULL(s.ToWt, 0) <= :tw) AND IFNULL(s.FromValue, 0) >= :fv AND (:tv = 0 OR IFNULL(s.ToValue, 0) <= :tv)",
				p("t", tenantCode, "c", compCode, "i", itemCode, "cat", categoryCode, "ad", allowDiffPurity ? 1 : 0, "pu", dec(purity), "fw", dec(fromWt), "tw", dec(toWt), "fv",
						dec(fromValue), "tv", dec(toValue)));
	}

	/**
	 * A purchase order line from an imported sheet row (scmItemCode, itemCode, catCode, supplierCode, orderQty, purity, purityCode) with
	 * one delivery schedule of its quantity and the scm item's attributes.
	 */
	public TrackingItemViewModel getPoModelByImportingExcel(Map<String, Object> row) {
		TrackingItemViewModel t = line(num(row.get("scmItemCode")), num(row.get("itemCode")), num(row.get("catCode")), num(row.get("supplierCode")),
				dec(row.get("orderQty")), dec(row.get("purity")));
		t.setPurityCode(num(row.get("purityCode")));
		List<ItemAttributeList> attributes = new ArrayList<>();
		for (Map<String, Object> a : rows("SELECT a.MasterCode ac, a.Name an FROM scm_item_master s JOIN scm_item_attributes a ON a.TenantCode = s.TenantCode AND a.CompCode = s.CompCode"
				+ " AND a.SetCode = s.AttributeSetCode AND a.CancelFlag = 0 WHERE s.TenantCode = :t AND s.CompCode = :c AND s.MasterCode = :s", "s", t.getScmItemCode())) {
			ItemAttributeList att = new ItemAttributeList();
			att.setAttributeCode(num(a.get("ac")));
			att.setAttributeName(str(a.get("an")));
			att.setAttributeValue(row.get(str(a.get("an"))) == null ? "" : row.get(str(a.get("an"))).toString());
			attributes.add(att);
		}
		t.setItemAttributeLists(attributes);
		return t;
	}
}
