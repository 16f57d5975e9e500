/*
 * Turns generic master records into typed inventory replication targets: a prime master becomes an
 * item master entity or an additional-info entity, and a secondary master becomes a plain
 * key/value map for a set item or a sales commission type. Every method copies the header codes
 * and cancel flag first. It then walks the detail rows and picks the target field by each row's
 * field number, ignoring numbers it does not list. Empty or null detail values are read as "0" for
 * numeric parsing, and the detail row itself is blanked in place, so callers see the changed rows
 * afterwards.
 */
package com.acme.document.service.repinventorymapper;

import com.acme.commons.core.inventorymasters.InventoryItemMasterEntity;
import com.acme.commons.core.inventorymasters.ItemAdditionalInfoMasterEntity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

import java.util.HashMap;
import java.util.Map;

/**
 * ItemMasterReplicationMapper class
 * 
 *
 */
public class ItemMasterReplicationMapper {

	/**
	 * Getting the Value from PrimeMaster Object into InventoryItemMasterEntity
	 * @param primeMaster
	 * @return InventoryItemMasterEntity
	 */
	
	public static InventoryItemMasterEntity itemMasterEntityMapper(PrimeMaster primeMaster) {

		// Fields stay at the entity's defaults when no detail row carries their number; when two
		// rows share a number, the later row overwrites the earlier one.
		InventoryItemMasterEntity inventoryItemMasterEntity = new InventoryItemMasterEntity();
		int fieldNo = 0;
		// Holds the parse-ready text of the current row: the raw value, or "0" when the value is
		// null or empty, so that numeric cases parse to zero instead of failing.
		String fieldVlaue = "";
		boolean Fieldflag = false;

		inventoryItemMasterEntity.setCompCode(primeMaster.getCompCode());
		inventoryItemMasterEntity.setTenantCode(primeMaster.getTenantCode());
		inventoryItemMasterEntity.setMasterCode(primeMaster.getMasterCode());
		inventoryItemMasterEntity.setCancelFlag(primeMaster.isCancelFlag());

		// Rows are handled in the order the detail collection returns them; that order matters
		// only when field numbers repeat.
		for (PrimeMasterDetail primeMasterDetail : primeMaster.getPrimeMasterDetail()) {
			fieldNo = primeMasterDetail.getId().getFieldNo();

			if (primeMasterDetail.getFieldValue() != null && !primeMasterDetail.getFieldValue().isEmpty()) {
				fieldVlaue = primeMasterDetail.getFieldValue();
			} else {
				// Blanking the row matters to the text cases below: fields 1, 3 and 19 read the
				// row, not fieldVlaue, so an empty name becomes "" rather than "0". For such a row
				// the lookup-based cases (4, 6, 8, 20, 32) also get "" instead of null.
				fieldVlaue = "0";
				primeMasterDetail.setFieldValue("");
				primeMasterDetail.setFieldLookupValue("");
			}

			// Numeric cases parse without trimming except field 12, so a value such as " 5" throws
			// NumberFormatException out of the method. Byte cases also throw for values outside
			// -128..127, for example "200".
			switch (fieldNo) {
			case 1:
				inventoryItemMasterEntity.setName(primeMasterDetail.getFieldValue());
				break;

			case 3:
				inventoryItemMasterEntity.setEntryCode(primeMasterDetail.getFieldValue());
				break;

			case 4:
				inventoryItemMasterEntity.setGroupCode(Integer.parseInt(fieldVlaue));
				inventoryItemMasterEntity.setGroupName(primeMasterDetail.getFieldLookupValue());
				break;

			case 5:
				inventoryItemMasterEntity.setItemType(Integer.parseInt(fieldVlaue));
				break;

			case 6:
				inventoryItemMasterEntity.setItemSubTypeCode(Integer.parseInt(fieldVlaue));
				inventoryItemMasterEntity.setItemSubTypeName(primeMasterDetail.getFieldLookupValue());
				break;

			case 8:
				inventoryItemMasterEntity.setMfgCode(Integer.parseInt(fieldVlaue));
				inventoryItemMasterEntity.setMfgName(primeMasterDetail.getFieldLookupValue());
				break;

			case 9:
				inventoryItemMasterEntity.setStockMaintainanceMethod(Integer.parseInt(fieldVlaue));
				break;

			case 10:
				inventoryItemMasterEntity.setBatchCreationMethod(Integer.parseInt(fieldVlaue));
				break;

			case 12:
				inventoryItemMasterEntity.setHasStudding(Byte.parseByte(fieldVlaue.trim()));
				break;

			case 14:
				// The flag is reset before each boolean case because Fieldflag is shared across
				// rows; only "1" gives true, and a blanked row reads "" and so gives false.
				Fieldflag = false;
				if (primeMasterDetail.getFieldValue().compareToIgnoreCase("1") == 0)
					Fieldflag = true;
				inventoryItemMasterEntity.setAllowNegativeBalance(Fieldflag);
				break;

			case 16:
				Fieldflag = false;
				if (primeMasterDetail.getFieldValue().compareToIgnoreCase("1") == 0)
					Fieldflag = true;
				inventoryItemMasterEntity.setUseSelfBarCode(Fieldflag);
				break;

			case 19:
				inventoryItemMasterEntity.setPrimaryPacking(primeMasterDetail.getFieldValue());
				break;

			case 20:
				inventoryItemMasterEntity.setUnitOfMeasurement(primeMasterDetail.getFieldLookupValue());
				break;

			case 21:
				inventoryItemMasterEntity.setEntryMode(Byte.parseByte(fieldVlaue));
				break;

			case 23:
				inventoryItemMasterEntity.setDefaultPackingQty(Integer.parseInt(fieldVlaue));
				break;

			case 24:
				inventoryItemMasterEntity.setTakeGrNet(Byte.parseByte(fieldVlaue));
				break;

			case 25:
				inventoryItemMasterEntity.setSubtractFromGrossWt(Byte.valueOf(fieldVlaue));
				break;

			case 26:
				inventoryItemMasterEntity.setValueCalculationMethod(Integer.parseInt(fieldVlaue));
				break;

			case 27:
				inventoryItemMasterEntity.setRateCalcMethod(Byte.parseByte(fieldVlaue));
				break;

			case 32:
				inventoryItemMasterEntity.setAccGroupCode(Integer.parseInt(fieldVlaue));
				inventoryItemMasterEntity.setAccGroupName(primeMasterDetail.getFieldLookupValue());
				break;

			case 37:
				inventoryItemMasterEntity.setMakingDays(Integer.parseInt(fieldVlaue));
				break;

			case 38:
				inventoryItemMasterEntity.setDeliveryDays(Integer.parseInt(fieldVlaue));
				break;

			case 47:
				inventoryItemMasterEntity.setPurityApplicable(Byte.parseByte(fieldVlaue));
				break;

			case 48:
				// Double.valueOf accepts a decimal such as "91.6", unlike the integer and byte
				// cases, which reject any fraction.
				inventoryItemMasterEntity.setPurity(Double.valueOf(fieldVlaue));
				break;

			case 51:
				inventoryItemMasterEntity.setRateTypeCode(Integer.parseInt(fieldVlaue));
				break;

			case 53:
				inventoryItemMasterEntity.setRangeTypeCode(Byte.valueOf(fieldVlaue));
				break;

			case 54:
				inventoryItemMasterEntity.setValueRangeMode(Byte.valueOf(fieldVlaue));
				break;

			case 55:
				inventoryItemMasterEntity.setHsnCode(Integer.valueOf(fieldVlaue));
				break;

			case 56:
				// Unlike fields 14, 16 and 60, this flag tests fieldVlaue; an empty row yields "0"
				// and so false, the same outcome.
				inventoryItemMasterEntity.setAdjustPo(false);
				if (fieldVlaue.compareToIgnoreCase("1") == 0)
					inventoryItemMasterEntity.setAdjustPo(true);
				break;

			case 57:
				inventoryItemMasterEntity.setGstPercentage(Double.valueOf(fieldVlaue));
				break;

			case 58:
				inventoryItemMasterEntity.setCalculateValueOn(Byte.valueOf(fieldVlaue));
				break;

			case 59:
				inventoryItemMasterEntity.setItemNature(Byte.valueOf(fieldVlaue));
				break;

			case 60:
				Fieldflag = false;
				if (primeMasterDetail.getFieldValue().compareToIgnoreCase("1") == 0)
					Fieldflag = true;
				inventoryItemMasterEntity.setIsMultiQuantity(Fieldflag);
				break;

			case 61:
				inventoryItemMasterEntity.setCommRateType(Byte.valueOf(fieldVlaue));
				break;

			case 62:
				inventoryItemMasterEntity.setStockGroupcode(Integer.valueOf(fieldVlaue));
				break;

			case 63:
				inventoryItemMasterEntity.setAllowNegativeStockFor(Byte.valueOf(fieldVlaue));
				break;

			case 64:
				inventoryItemMasterEntity.setCommissionGrp(Integer.valueOf(fieldVlaue));
				break;

			default:
				break;
			}
		}
		return inventoryItemMasterEntity;
	}

	/**
	 * Method to set ItemAdditionalInfoMaster Object
	 * @param primeMaster
	 * @return ItemAdditionalInfoMasterEntity
	 */
	
	public static ItemAdditionalInfoMasterEntity itemAdditionalInfoMapper(PrimeMaster primeMaster) {

		// Only field numbers 1 and 2 are read; both parse as numbers, so an empty row gives item
		// code 0 and quotation type 0.
		ItemAdditionalInfoMasterEntity itemAdditionalInfoMasterEntity = new ItemAdditionalInfoMasterEntity();
		int fieldNo = 0;
		String fieldVlaue = "";
		itemAdditionalInfoMasterEntity.setCompCode(primeMaster.getCompCode());
		itemAdditionalInfoMasterEntity.setTenantCode(primeMaster.getTenantCode());
		itemAdditionalInfoMasterEntity.setCancelFlag(primeMaster.isCancelFlag());

		for (PrimeMasterDetail primeMasterDetail : primeMaster.getPrimeMasterDetail()) {
			fieldNo = primeMasterDetail.getId().getFieldNo();

			if (primeMasterDetail.getFieldValue() != null && !primeMasterDetail.getFieldValue().isEmpty()) {
				fieldVlaue = primeMasterDetail.getFieldValue();
			} else {
				fieldVlaue = "0";
				primeMasterDetail.setFieldValue("");
				primeMasterDetail.setFieldLookupValue("");
			}

			switch (fieldNo) {
			case 1:
				itemAdditionalInfoMasterEntity.setItemCode(Integer.parseInt(fieldVlaue));
				break;

			case 2:
				itemAdditionalInfoMasterEntity.setFranchiseeQuotationType(Byte.parseByte(fieldVlaue));
				break;

			}
		}

		return itemAdditionalInfoMasterEntity;
	}

	/**
	 * Method to get set item master object
	 * 
	 * @param secondaryMaster
	 * @return Map object
	 */

	public static Map<String, Object> getSetItemMasterObject(SecondaryMaster secondaryMaster) {
		// Builds a loosely typed map rather than an entity; the parent code is stored under
		// "setItem", and "itemCode" is added only when a field 1 row exists.
		Map<String, Object> masterMap = new HashMap<>();

		int fieldNo = 0;
		String fieldValue = "";

		masterMap.put("cCode", secondaryMaster.getCompCode());
		masterMap.put("tCode", secondaryMaster.getTenantCode());
		masterMap.put("mCode", secondaryMaster.getMasterCode());
		masterMap.put("cancel", secondaryMaster.isCancelFlag());
		masterMap.put("setItem", secondaryMaster.getOtherMasterParentCode());

		for (SecondaryMasterDetail detail : secondaryMaster.getSecondaryMasterDetail()) {
			fieldNo = detail.getId().getFieldNo();

			if (detail.getFieldValue() != null && !detail.getFieldValue().isEmpty()) {
				fieldValue = detail.getFieldValue();
			} else {
				// The item code is kept as text, so an empty row stores the string "0", not a
				// number.
				fieldValue = "0";
				detail.setFieldValue("");
				detail.setFieldLookupValue("");
			}

			switch (fieldNo) {

			case 1:
				masterMap.put("itemCode", fieldValue);
				break;
			}
		}
		return masterMap;
	}

	/**
	 * Method to get Sales Commission Type object
	 * 
	 * @param secondaryMaster
	 * @return Map
	 */

	public static Map<String, Object> getSalesCommissionTypeObject(SecondaryMaster secondaryMaster) {
		Map<String, Object> masterMap = new HashMap<>();
		int fieldNo = 0;
		String fieldValue = "";

		masterMap.put("cCode", secondaryMaster.getCompCode());
		masterMap.put("tCode", secondaryMaster.getTenantCode());
		masterMap.put("mCode", secondaryMaster.getMasterCode());
		masterMap.put("cancel", secondaryMaster.isCancelFlag());
		// Unlike the set-item map, this one carries the header description.
		masterMap.put("description", secondaryMaster.getDescription());

		for (SecondaryMasterDetail detail : secondaryMaster.getSecondaryMasterDetail()) {
			fieldNo = detail.getId().getFieldNo();

			if (detail.getFieldValue() != null && !detail.getFieldValue().isEmpty()) {
				fieldValue = detail.getFieldValue();
			} else {
				fieldValue = "0";
				detail.setFieldValue("");
				detail.setFieldLookupValue("");
			}

			switch (fieldNo) {

			case 61:
				// The commission rate type is stored unparsed here, whereas the item master mapper
				// parses the same field number 61 into a Byte.
				masterMap.put("commRateType", fieldValue);
				break;
			}
		}

		return masterMap;
	}
}
