/*
 * Converts a generic SecondaryMaster record into one of several typed inventory and document
 * entities. A SecondaryMaster is a header plus a list of numbered detail rows. Each static mapper
 * copies the company, tenant and master code from the header, and most also store the header's
 * parent code in a type-specific field. It then walks the detail rows and sends each row's string
 * value, by field number, to a parsing setter. Null or empty values are parsed as "0", and a
 * replacement is written back into the caller's detail rows. Unlisted field numbers are ignored,
 * and a later row with the same number overwrites an earlier one.
 */
package com.acme.document.service.repinventorymapper;

import com.acme.common.core.utility.DateUtility;
import com.acme.commons.core.inventorymasters.InventoryCategoryMasterEntity;
import com.acme.commons.core.inventorymasters.InventorySubCategoryMasterEntity;
import com.acme.commons.core.inventorymasters.MakingRateSlabEntity;
import com.acme.commons.core.inventorymasters.PurityAndWtRangewiseLabourRatesEntity;
import com.acme.commons.core.inventorymasters.ValueRangeMasterModel;
import com.acme.document.core.persistence.document.ServiceItemsAgainstItemAccountingGr;
import com.acme.document.core.persistence.document.ServiceItemsAgainstItemAccountingGrId;
import com.acme.document.core.persistence.document.ShopHolidays;
import com.acme.document.core.persistence.document.ShopHolidaysId;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

import java.math.BigDecimal;

public class CategortMasterReplicationMapper {
	
	public int getSubCategoryCount(int mastercode) {
		
		return 0;
	}

	/**
	 * Builds a category entity. The parent code becomes the item code, and detail fields 3 to 11
	 * are parsed into entry code, labour, wastage, discount and MRP settings.
	 */
	public static InventoryCategoryMasterEntity inventoryCategoryMasterEntityMapper(
			SecondaryMaster secondaryMaster) {
		InventoryCategoryMasterEntity inventoryCategoryMasterEntity = new InventoryCategoryMasterEntity();
		int fieldNo = 0;
		inventoryCategoryMasterEntity.setCompCode(secondaryMaster.getCompCode());
		inventoryCategoryMasterEntity.setTenantCode(secondaryMaster.getTenantCode());
		inventoryCategoryMasterEntity.setMasterCode(secondaryMaster.getMasterCode());
		inventoryCategoryMasterEntity.setItemCode(secondaryMaster.getOtherMasterParentCode());
		inventoryCategoryMasterEntity.setName(secondaryMaster.getDescription());
		inventoryCategoryMasterEntity.setCancelFlag((secondaryMaster.isCancelFlag()));

		String fieldValue;
		for (SecondaryMasterDetail secdeDetail : secondaryMaster.getSecondaryMasterDetail()) {
			fieldNo = secdeDetail.getId().getFieldNo();

			// A missing value is parsed as "0", but the row itself is rewritten to "" for both
			// value and lookup value, so the caller afterwards sees blanks instead of nulls.
			// Example: field 6 holding null gives labour rate 0 and leaves the row's value as "".
			if (secdeDetail.getFieldValue() != null && !secdeDetail.getFieldValue().isEmpty() ) {
				fieldValue = secdeDetail.getFieldValue();
			} else {
				fieldValue = "0";
				secdeDetail.setFieldValue("");
				secdeDetail.setFieldLookupValue("");
			}

			// The continue inside the switch moves to the next detail row. It acts like break
			// because nothing follows the switch in the loop body. Byte fields accept only -128 to
			// 127, so "200" in field 4 throws NumberFormatException.
			switch (fieldNo) {
			case 3:
				inventoryCategoryMasterEntity.setEntryCode(fieldValue);
				continue;
			case 4:
				inventoryCategoryMasterEntity.setLabourCalcMethod(Byte.parseByte(fieldValue));
				continue;
			case 5:
				inventoryCategoryMasterEntity.setLabourTypeCode(Integer.parseInt(fieldValue));
				continue;
			case 6:
				inventoryCategoryMasterEntity.setLabourRate(new BigDecimal(fieldValue));
				continue;
			case 7:
				inventoryCategoryMasterEntity.setLabourCalcOn(Byte.parseByte(fieldValue));
				continue;
			case 8:
				inventoryCategoryMasterEntity.setWastageRate(Double.parseDouble(fieldValue));
				continue;
			case 9:
				inventoryCategoryMasterEntity.setWastageCalcOn(Byte.parseByte(fieldValue));
				continue;
			case 10:
				inventoryCategoryMasterEntity.setDiscountPer(new BigDecimal(fieldValue));
				continue;
			case 11:
				inventoryCategoryMasterEntity.setMrpRate(new BigDecimal(fieldValue));
				continue;

			// Field numbers 1, 2 and anything above 11 fall here and are skipped without error.
			default:
			}
		}

		return inventoryCategoryMasterEntity;
	}

	/**
	 * Uses the same defaulting and write-back as the category mapper, but reads only field 2, as
	 * the labour type. The parent code becomes the category code here.
	 */
	public static InventorySubCategoryMasterEntity inventorySubCategoryMasterEntityMapper(
			SecondaryMaster secondaryMaster) {
		InventorySubCategoryMasterEntity invSubCategory = new InventorySubCategoryMasterEntity();
		int fieldNo = 0;
		invSubCategory.setCompCode(secondaryMaster.getCompCode());
		invSubCategory.setTenantCode(secondaryMaster.getTenantCode());
		invSubCategory.setMasterCode(secondaryMaster.getMasterCode());
		invSubCategory.setName(secondaryMaster.getDescription());
		invSubCategory.setCategoryCode(secondaryMaster.getOtherMasterParentCode());
		invSubCategory.setCancelflag(secondaryMaster.isCancelFlag());
		String fieldValue;
		for (SecondaryMasterDetail secdeDetail : secondaryMaster.getSecondaryMasterDetail()) {
			fieldNo = secdeDetail.getId().getFieldNo();
			if (secdeDetail.getFieldValue() != null && !secdeDetail.getFieldValue().isEmpty() ) {
				fieldValue = secdeDetail.getFieldValue();
			} else {
				fieldValue = "0";
				secdeDetail.setFieldValue("");
				secdeDetail.setFieldLookupValue("");
			}

			switch (fieldNo) {
			case 2:
				invSubCategory.setLabourType(Integer.parseInt(fieldValue));
				continue;

			default:
			}
		}

		return invSubCategory;
	}

	/**
	 * Unlike the category mappers, an empty value is written back into the row as "0". The cancel
	 * flag is set to false whatever the header holds. Values are parsed as Double, so "12.5" in
	 * field 1 gives fromValue 12.5.
	 */
	public static ValueRangeMasterModel getValueRangeMasterRecord(SecondaryMaster secondaryMaster) {
		ValueRangeMasterModel valueRangeMasterModel = new ValueRangeMasterModel();
		valueRangeMasterModel.setCompCode(secondaryMaster.getCompCode());
		valueRangeMasterModel.setTenantCode(secondaryMaster.getTenantCode());
		valueRangeMasterModel.setCancelFlag(false);
		valueRangeMasterModel.setItemCode(secondaryMaster.getOtherMasterParentCode());
		valueRangeMasterModel.setMasterCode(secondaryMaster.getMasterCode());
		int fieldNo = 0;
		for(SecondaryMasterDetail secondaryMasterDetail : secondaryMaster.getSecondaryMasterDetail()) {
			if(secondaryMasterDetail.getFieldValue() == null || secondaryMasterDetail.getFieldValue().isEmpty()) {
				secondaryMasterDetail.setFieldValue("0");
			}
			fieldNo = secondaryMasterDetail.getId().getFieldNo();
			if(1 == fieldNo) {
				valueRangeMasterModel.setFromValue(Double.valueOf(secondaryMasterDetail.getFieldValue()));
			} else if(2 == fieldNo) {
				valueRangeMasterModel.setToValue(Double.valueOf(secondaryMasterDetail.getFieldValue()));
			} else if(3 == fieldNo) {
				valueRangeMasterModel.setExactValue(Double.valueOf(secondaryMasterDetail.getFieldValue()));
			}
		}
		
		return valueRangeMasterModel;
	}

	/**
	 * Company, tenant and master code form the composite id. The parent code becomes the product
	 * accounting group, and the cancel flag is forced to false.
	 */
	public static ServiceItemsAgainstItemAccountingGr getServiceItemObject(SecondaryMaster secondaryMaster) {
		ServiceItemsAgainstItemAccountingGr serviceItem = new ServiceItemsAgainstItemAccountingGr();
		ServiceItemsAgainstItemAccountingGrId serviceItemId = new ServiceItemsAgainstItemAccountingGrId();
		serviceItemId.setCompCode(secondaryMaster.getCompCode());
		serviceItemId.setTenantCode(secondaryMaster.getTenantCode());
		serviceItemId.setMasterCode(secondaryMaster.getMasterCode());
		serviceItem.setId(serviceItemId);
		serviceItem.setCancelFlag(false);
		serviceItem.setProductAccGroup(secondaryMaster.getOtherMasterParentCode());
		int fieldNo = 0;
		for(SecondaryMasterDetail secondaryMasterDetail : secondaryMaster.getSecondaryMasterDetail()) {
			if(secondaryMasterDetail.getFieldValue() == null || secondaryMasterDetail.getFieldValue().isEmpty()) {
				secondaryMasterDetail.setFieldValue("0");
			}
			fieldNo = secondaryMasterDetail.getId().getFieldNo();
			if(1 == fieldNo) {
				// The tag is trimmed but the field 2 labour item is not, so a value with a leading
				// space, such as " 7", throws NumberFormatException.
				serviceItem.setTag(secondaryMasterDetail.getFieldValue().trim());
			} else if(2 == fieldNo) {
				serviceItem.setLabourItem(Integer.valueOf(secondaryMasterDetail.getFieldValue()));
			}
		}
		
		return serviceItem;
	}


	/**
	 * Uses no parent code; the cancel flag is copied from the header. The composite id is built
	 * the same way as for service items.
	 */
	public static ShopHolidays getShopHolidays(SecondaryMaster secondaryMaster, DateUtility dateUtility) {
		ShopHolidays shopHolliday = new ShopHolidays();
		ShopHolidaysId id = new ShopHolidaysId();
		id.setCompCode(secondaryMaster.getCompCode());
		id.setTenantCode(secondaryMaster.getTenantCode());
		id.setMasterCode(secondaryMaster.getMasterCode());
		shopHolliday.setId(id);
		shopHolliday.setCancelFlag(secondaryMaster.isCancelFlag());
		int fieldNo = 0;
		for(SecondaryMasterDetail secondaryMasterDetail : secondaryMaster.getSecondaryMasterDetail()) {
			if(secondaryMasterDetail.getFieldValue() == null || secondaryMasterDetail.getFieldValue().isEmpty()) {
				secondaryMasterDetail.setFieldValue("0");
			}
			fieldNo = secondaryMasterDetail.getId().getFieldNo();
			if(1 == fieldNo) {
				// Field 1 is trimmed before integer parsing. Field 2 goes unchanged to the date
				// utility, so an empty date reaches it as "0". Field 3 becomes the trimmed
				// description, "0" when empty.
				shopHolliday.setBranch(Integer.valueOf(secondaryMasterDetail.getFieldValue().trim()));
			} else if(2 == fieldNo) {
				shopHolliday.setDate(dateUtility.getLocalDateFormattedString(secondaryMasterDetail.getFieldValue()));
			} else if(3 == fieldNo) {
				shopHolliday.setDescription(secondaryMasterDetail.getFieldValue().trim());
			}
		}
		
		return shopHolliday;
	}

	/**
	 * The parent code becomes the labour type code. Fields 1 to 3 use the BigDecimal string
	 * constructor, so "10.50" keeps its scale of 2.
	 */
	public static MakingRateSlabEntity inventorymakingRateMasterEntityMapper(SecondaryMaster secondaryMaster) {
		int fieldNo = 0;
		MakingRateSlabEntity makingRateSlabEntity = new MakingRateSlabEntity();
		makingRateSlabEntity.setCompCode(secondaryMaster.getCompCode());
		makingRateSlabEntity.setTenantCode(secondaryMaster.getTenantCode());
		makingRateSlabEntity.setMasterCode(secondaryMaster.getMasterCode());
		makingRateSlabEntity.setLabourTypeCode(secondaryMaster.getOtherMasterParentCode());
		makingRateSlabEntity.setCancelFlag(secondaryMaster.isCancelFlag());
		for(SecondaryMasterDetail secondaryMasterDetail : secondaryMaster.getSecondaryMasterDetail()) {
			if(secondaryMasterDetail.getFieldValue() == null || secondaryMasterDetail.getFieldValue().isEmpty()) {
				secondaryMasterDetail.setFieldValue("0");
			}
			fieldNo = secondaryMasterDetail.getId().getFieldNo();
			if(1 == fieldNo) {
				makingRateSlabEntity.setFromRate(new BigDecimal(secondaryMasterDetail.getFieldValue()));
			} else if(2 == fieldNo) {
				makingRateSlabEntity.setToRate(new BigDecimal(secondaryMasterDetail.getFieldValue()));
			} else if(3 == fieldNo) {
				makingRateSlabEntity.setRatePerGrm(new BigDecimal(secondaryMasterDetail.getFieldValue()));
			}
		}

		return makingRateSlabEntity;
	}

	/**
	 * The parent code becomes the category code. Field 1 sets the purity code to 0 as well as the
	 * purity. Fields 5 and 7 are parsed as Byte and throw NumberFormatException outside -128 to
	 * 127.
	 */
	public static PurityAndWtRangewiseLabourRatesEntity purityAndWtRangewiseLabourRateEntityMapper(SecondaryMaster secondaryMaster) {
		int fieldNo = 0;
		PurityAndWtRangewiseLabourRatesEntity pEntity = new PurityAndWtRangewiseLabourRatesEntity();
		pEntity.setCompCode(secondaryMaster.getCompCode());
		pEntity.setTenantCode(secondaryMaster.getTenantCode());
		pEntity.setMasterCode(secondaryMaster.getMasterCode());
		pEntity.setCategoryCode(secondaryMaster.getOtherMasterParentCode());
		for(SecondaryMasterDetail secondaryMasterDetail : secondaryMaster.getSecondaryMasterDetail()) {
			if(secondaryMasterDetail.getFieldValue() == null || secondaryMasterDetail.getFieldValue().isEmpty()) {
				secondaryMasterDetail.setFieldValue("0");
			}
			fieldNo = secondaryMasterDetail.getId().getFieldNo();
			if(1 == fieldNo) {
				pEntity.setPurityCode(new Integer(0));
				pEntity.setPurity(new BigDecimal(secondaryMasterDetail.getFieldValue()));
				
			} else if(2 == fieldNo) {
				pEntity.setFromWt(new BigDecimal(secondaryMasterDetail.getFieldValue()));
			}else if(3 == fieldNo) {
				pEntity.setToWt(new BigDecimal(secondaryMasterDetail.getFieldValue()));
			}else if(4 == fieldNo) {
				pEntity.setLabourRate(new BigDecimal(secondaryMasterDetail.getFieldValue()));
			}else if(5 == fieldNo) {
				pEntity.setLabourCalcOn(new Byte(secondaryMasterDetail.getFieldValue()));
			}else if(6 == fieldNo) {
				pEntity.setWastageRate(new BigDecimal(secondaryMasterDetail.getFieldValue()));
			}else if(7 == fieldNo) {
				pEntity.setWastageCalcOn(new Byte(secondaryMasterDetail.getFieldValue()));
			}
		}

		return pEntity;
	}
}
