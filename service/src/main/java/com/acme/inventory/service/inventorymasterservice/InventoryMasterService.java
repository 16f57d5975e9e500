package com.acme.inventory.service.inventorymasterservice;

import com.acme.common.core.customenum.DataType;
import com.acme.common.core.utility.DateUtility;
import com.acme.commons.core.inventorymasters.InventoryItemMasterEntity;
import com.acme.inventory.core.persistence.document.AttributeMaster;
import com.acme.inventory.core.persistence.document.ItemMaster;
import com.acme.inventory.core.persistence.document.PurityMaster;
import com.acme.inventory.service.InventoryServiceSupport;
import com.acme.inventory.service.model.CategoryMasterModel;
import com.acme.inventory.service.model.DailyRateViewModel;
import com.acme.inventory.service.model.InventoryDiamondRateDetails;
import com.acme.inventory.service.model.ItemMasterModel;
import com.acme.inventory.service.model.ItemWiseAttributeDetails;
import com.acme.inventory.service.model.LabourTypeModel;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Service;

/**
 * Masters of the inventory engine as the document engine reads them: locations and their branches,
 * items, categories, labour types, purities, attributes and the daily metal and stone rates.
 */
@Service
public class InventoryMasterService extends InventoryServiceSupport {

	private static final String RATE = "SELECT %s FROM daily_metal_rate WHERE CompCode = :c AND BranchCode = :b AND ItemType = :it AND Date <= :d"
			+ " AND (:i = 0 OR InstanceCode = :i) ORDER BY Date DESC, InstanceCode DESC";

	/** Each location with the branch it belongs to: its ancestor at level 1 (a top location is its own branch). */
	public Map<Integer, Integer> getLocationBranchMap() {
		Map<Integer, Integer> parent = new HashMap<>(), level = new HashMap<>(), map = new LinkedHashMap<>();
		List<Map<String, Object>> locs = rows("SELECT MasterCode AS code, ParentCode AS parent, LevelNo AS level FROM location_master WHERE CompCode = :c");
		for (Map<String, Object> r : locs) {
			parent.put(num(r.get("code")), num(r.get("parent")));
			level.put(num(r.get("code")), num(r.get("level")));
		}
		for (Integer code : parent.keySet()) {
			int b = code;
			while (level.getOrDefault(b, 0) > 1 && parent.containsKey(parent.get(b)))
				b = parent.get(b);
			map.put(code, b);
		}
		return map;
	}

	public Map<Integer, List<Integer>> getBranchLocationString() {
		Map<Integer, List<Integer>> map = new LinkedHashMap<>();
		getLocationBranchMap().forEach((loc, branch) -> map.computeIfAbsent(branch, k -> new ArrayList<>()).add(loc));
		return map;
	}

	/** The code and all codes below it in the tree of the master (location or group); without the code itself when childrenOnly is set. */
	public List<Integer> getChildList(int code, String entityName, boolean childrenOnly) {
		List<Integer> list = new ArrayList<>();
		list.addAll(repo.getChilds(master(entityName), code, 0));
		if (childrenOnly)
			list.remove(Integer.valueOf(code));
		return list;
	}

	/** Locations tagged as head office (type 1) or as head-office stores (type 2). */
	public List<Integer> getHoLocationList(byte type, boolean withCancelled, boolean withChildren) {
		List<Integer> list = new ArrayList<>();
		for (Map<String, Object> r : rows("SELECT MasterCode AS code FROM location_master WHERE CompCode = :c AND Tag = :g AND (:x OR CancelFlag = 0)",
				"g", type == 1 ? "HO" : "HOS", "x", withCancelled)) {
			list.add(num(r.get("code")));
			if (withChildren)
				list.addAll(getChildList(num(r.get("code")), "LocationMaster", true));
		}
		return list;
	}

	private InventoryItemMasterEntity item(int itemCode) {
		return (InventoryItemMasterEntity) repo.createCriteria(InventoryItemMasterEntity.class).add(Restrictions.eq("compCode", comp()))
				.add(Restrictions.eq("masterCode", itemCode)).uniqueResult();
	}

	public ItemMasterModel getItemContext(int itemCode, boolean withCancelled) {
		InventoryItemMasterEntity e = item(itemCode);
		if (e == null || e.isCancelFlag() && !withCancelled)
			return null;
		ItemMasterModel m = new ItemMasterModel();
		m.setItemCode(itemCode);
		m.setItemType(e.getItemType());
		m.setItemSubTypeCode(e.getItemSubTypeCode());
		m.setCalculateValueOn(e.getCalculateValueOn() == null ? 0 : e.getCalculateValueOn());
		m.setValueCalculationMethod((byte) e.getValueCalculationMethod());
		m.setRateCalcMethod(e.getRateCalcMethod());
		m.setRateTypeCode(e.getRateTypeCode());
		m.setPurityApplicable(e.getPurityApplicable());
		m.setItemRangeType(e.getRangeTypeCode() == null ? 0 : e.getRangeTypeCode());
		m.setValueRangeMode(e.getValueRangeMode() == null ? 0 : e.getValueRangeMode());
		m.setSubtractFromGrossWt(e.getSubtractFromGrossWt() == null ? 0 : e.getSubtractFromGrossWt());
		m.setUnitOfMeasurement(e.getUnitOfMeasurement());
		m.setIsMultiQty(e.isIsMultiQuantity());
		m.setCategoryMasterModel(getCategoryContext(num(one("SELECT IFNULL(MIN(MasterCode), 0) FROM category_master WHERE CompCode = :c AND ItemCode = :i",
				"i", itemCode)), 0, null));
		return m;
	}

	@SuppressWarnings("unchecked")
	public List<ItemMaster> getItemDetailsList(List<Integer> itemCodes) {
		return repo.createCriteria(ItemMaster.class).add(Restrictions.eq("id.compCode", comp())).add(Restrictions.in("id.masterCode", itemCodes)).list();
	}

	public List<Map<String, Object>> getItemGroupDetailsList(List<Integer> itemCodes) {
		return itemCodes.isEmpty() ? new ArrayList<>() : rows("SELECT MasterCode AS itemCode, GroupCode AS groupCode, ItemType AS typeCode, ItemSubTypeCode AS subTypeCode"
				+ " FROM item_master WHERE CompCode = :c AND MasterCode IN (:i)", "i", itemCodes);
	}

	public Map<String, Object> getItemMasterCodeAndNature(String entryCode) {
		Map<String, Object> map = new HashMap<>();
		List<Map<String, Object>> r = rows("SELECT MasterCode AS itemCode, ItemNature AS itemNature FROM item_master WHERE CompCode = :c AND EntryCode = :e", "e", entryCode);
		map.put("itemCode", r.isEmpty() ? 0 : num(r.get(0).get("itemCode")));
		map.put("itemNature", r.isEmpty() ? (byte) 0 : (byte) num(r.get(0).get("itemNature")));
		return map;
	}

	/** The category with its labour type; 0 (or unknown) gives an empty model with a message. */
	public CategoryMasterModel getCategoryContext(int categoryCode, int subCategoryCode, List<String> messages) {
		CategoryMasterModel m = new CategoryMasterModel();
		m.setCategoryCode(categoryCode);
		Object lt = one("SELECT LabourTypeCode FROM category_master WHERE CompCode = :c AND MasterCode = :g", "g", categoryCode);
		if (subCategoryCode > 0)
			lt = one("SELECT IFNULL(NULLIF(LabourType, 0), :l) FROM sub_category_master WHERE CompCode = :c AND MasterCode = :s", "s", subCategoryCode, "l", num(lt));
		if (lt == null && messages != null)
			messages.add("Category " + categoryCode + " not found");
		m.setLabourTypeCode(num(lt));
		return m;
	}

	/** Rates of a labour type; a branch (location) may have its own rates. */
	public LabourTypeModel getLabourTypeDetails(int labourTypeCode, int branchCode, List<String> messages) {
		List<Map<String, Object>> r = rows("SELECT l.LabourCalcOn AS calcOn, IFNULL(b.LabourRate, l.LabourRate) AS rate, l.WastageCalcOn AS wCalcOn,"
				+ " IFNULL(b.WastageRate, l.WastageRate) AS wRate FROM labour_charges_type l LEFT JOIN branchwise_labour_charges b ON b.CompCode = l.CompCode"
				+ " AND b.LabourTypeCode = l.MasterCode AND b.BranchLocationCode = :b AND b.CancelFlag = 0 WHERE l.CompCode = :c AND l.MasterCode = :l",
				"l", labourTypeCode, "b", branchCode);
		if (r.isEmpty()) {
			messages.add("Labour type " + labourTypeCode + " not found");
			return null;
		}
		LabourTypeModel m = new LabourTypeModel();
		m.setLabourTypeCode(labourTypeCode);
		m.setLabourCalcOn((byte) num(r.get(0).get("calcOn")));
		m.setLabourRate(dec(r.get(0).get("rate")));
		m.setWastageCalcOn((byte) num(r.get(0).get("wCalcOn")));
		m.setWastageRate(dec(r.get(0).get("wRate")));
		return m;
	}

	public PurityMaster getPurityMasterContext(int purityCode, Object unused, List<String> messages) {
		PurityMaster p = (PurityMaster) repo.createCriteria(PurityMaster.class).add(Restrictions.eq("id.compCode", comp()))
				.add(Restrictions.eq("id.masterCode", purityCode)).uniqueResult();
		if (p == null)
			messages.add("Purity " + purityCode + " not found");
		return p;
	}

	@SuppressWarnings("unchecked")
	public List<AttributeMaster> getListOfAttributeContext(List<Integer> attributeCodes) {
		return attributeCodes.isEmpty() ? new ArrayList<>() : repo.createCriteria(AttributeMaster.class).add(Restrictions.eq("id.compCode", comp()))
				.add(Restrictions.in("id.masterCode", attributeCodes)).list();
	}

	/** The attributes an item's lines carry: those used in batch creation. */
	public List<ItemWiseAttributeDetails> getItemwiseAttributeDetails(int itemCode, List<Integer> purposeCodes, List<String> messages) {
		List<ItemWiseAttributeDetails> list = new ArrayList<>();
		for (Map<String, Object> r : rows("SELECT MasterCode AS code, Name AS name, DataType AS dataType, EntryMode AS entryMode FROM attribute_master"
				+ " WHERE CompCode = :c AND CancelFlag = 0 AND UseInBatchCreation > 0 ORDER BY MasterCode")) {
			ItemWiseAttributeDetails d = new ItemWiseAttributeDetails();
			d.setItemCode(itemCode);
			d.setAttributeCode(num(r.get("code")));
			d.setAttributeName((String) r.get("name"));
			d.setDataType((byte) num(r.get("dataType")));
			d.setEntryMode((byte) num(r.get("entryMode")));
			list.add(d);
		}
		return list;
	}

	/** A field of a master row, the master named as the other engines name it. */
	public Object getFieldValueFromEngine(int compCode, String masterName, String fieldName, int masterCode) {
		return repo.createQuery("SELECT " + fieldName.replaceAll("\\W", "") + " FROM " + master(masterName) + " WHERE compCode = :c AND masterCode = :m")
				.setParameter("c", compCode).setParameter("m", masterCode).setMaxResults(1).uniqueResult();
	}

	/** Codes of the master rows whose field holds the value (read as text, or as a number for numeric fields). */
	@SuppressWarnings("unchecked")
	public List<Integer> getMasterCodeFromEngine(int compCode, String masterName, String fieldName, String value, int dataType) {
		return repo.createQuery("SELECT masterCode FROM " + master(masterName) + " WHERE compCode = :c AND " + fieldName.replaceAll("\\W", "") + " = :v")
				.setParameter("c", compCode).setParameter("v", dataType == DataType.NUMERIC.ordinal() ? new BigDecimal(value.trim()) : value).list();
	}

	public Object getMasterObject(int masterCode, Class<?> entity) {
		return repo.createCriteria(entity).add(Restrictions.eq("id.compCode", comp())).add(Restrictions.eq("id.masterCode", masterCode)).uniqueResult();
	}

	/** The latest rate instance of the date (dd/MM/yyyy or yyyy-MM-dd) of any branch; 0 with a message when none was set. */
	public int getRateInstanceCode(String date, List<String> messages) {
		LocalDate d = date.indexOf('/') > 0 ? LocalDate.parse(date.trim(), java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")) : LocalDate.parse(date.substring(0, 10));
		int i = num(one("SELECT IFNULL(MAX(InstanceCode), 0) FROM daily_metal_rate WHERE CompCode = :c AND Date = :d", "d", d));
		if (i == 0)
			messages.add("Metal rate is not set for " + date);
		return i;
	}

	/** Sale (rate type 1) or purchase rate of the branch, item type and purity on the date (the latest rate set up to it). */
	public BigDecimal getRateContext(DailyRateViewModel m) {
		return dec(one(String.format(RATE, m.getRateType() == 2 ? "PurchaseRate" : "SaleRate") .replace("ORDER", "AND Purity = :p ORDER") + " LIMIT 1",
				"b", m.getBranchCode(), "it", m.getItemType(), "d", m.getDate().charAt(2) == '/' ? new DateUtility().getLocalDateFormattedString(m.getDate().substring(0, 10)) : LocalDate.parse(m.getDate().substring(0, 10)), "i", m.getInstCode(), "p", m.getPurity()));
	}

	/** Sale rate by purity of the branch's metal rates of the instance and date. */
	public Map<BigDecimal, Double> getPurityList(int instanceCode, LocalDate date, int branchCode) {
		Map<BigDecimal, Double> map = new LinkedHashMap<>();
		for (Map<String, Object> r : rows("SELECT Purity AS purity, SaleRate AS rate FROM daily_metal_rate WHERE CompCode = :c AND BranchCode = :b AND Date = :d"
				+ " AND (:i = 0 OR InstanceCode = :i) ORDER BY InstanceCode", "b", branchCode, "d", date, "i", instanceCode))
			map.put(dec(r.get("purity")), dec(r.get("rate")).doubleValue());
		return map;
	}

	/**
	 * Stone rate of an item: the daily rate of the item's type whose purity column holds the starting
	 * weight of its slab, for the largest slab start not above the weight per piece.
	 */
	public BigDecimal getRateAgainstItem(InventoryDiamondRateDetails d, BigDecimal weight, String attributes) {
		InventoryItemMasterEntity e = item(d.getItemCode());
		BigDecimal perPiece = d.getPcs() > 0 ? weight.divide(BigDecimal.valueOf(d.getPcs()), 3, BigDecimal.ROUND_HALF_UP) : weight;
		return e == null ? BigDecimal.ZERO : dec(one("SELECT " + (d.getRateType() == 2 ? "PurchaseRate" : "SaleRate") + " FROM daily_metal_rate WHERE CompCode = :c"
				+ " AND ItemType = :it AND Purity <= :w AND Date <= :d ORDER BY Purity DESC, Date DESC, InstanceCode DESC LIMIT 1",
				"it", e.getItemType(), "w", perPiece, "d", LocalDate.now()));
	}

	public BigDecimal getDiamondRateContext(InventoryDiamondRateDetails d, List<String> messages) {
		BigDecimal rate = getRateAgainstItem(d, d.getStartingWt() == null ? BigDecimal.ZERO : d.getStartingWt(), d.getAttributeList());
		if (rate.signum() == 0)
			messages.add("Rate not found for item " + d.getItemCode());
		return rate;
	}

	/** How many rows of the master (named as the other engines name it) hold the code in the field: in use when above 0. */
	public long getMasterValueCount(String masterName, Integer masterCode, String fieldName) {
		return (Long) repo.createQuery("SELECT COUNT(*) FROM " + master(masterName) + " WHERE compCode = :c AND " + fieldName.replaceAll("\\W", "") + " = :m")
				.setParameter("c", comp()).setParameter("m", masterCode).uniqueResult();
	}
}
