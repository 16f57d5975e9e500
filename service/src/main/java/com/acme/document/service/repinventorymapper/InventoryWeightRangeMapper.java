/*
 * Maps a weight-range record onto an entity holding from, to and exact weights, with the parent
 * code stored as the item code. Detail fields 1 to 3 are parsed, and other rows are ignored.
 */
package com.acme.document.service.repinventorymapper;

import com.acme.commons.core.inventorymasters.InventoryWeightRangeEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

import java.math.BigDecimal;

public class InventoryWeightRangeMapper {
	public static InventoryWeightRangeEntity inventoryWeightRangeMapper(SecondaryMaster secondaryMaster) {
    int fieldNo = 0;
		InventoryWeightRangeEntity inventoryWeightRangeEntity = new InventoryWeightRangeEntity();
		inventoryWeightRangeEntity.setCompCode(secondaryMaster.getCompCode());
		inventoryWeightRangeEntity.setTenantCode(secondaryMaster.getTenantCode());
		inventoryWeightRangeEntity.setMasterCode(secondaryMaster.getMasterCode());
		inventoryWeightRangeEntity.setItemCode(secondaryMaster.getOtherMasterParentCode());
		inventoryWeightRangeEntity.setCancelFlag(secondaryMaster.isCancelFlag());
		// Nothing defaults empty input here. For fields 1-3, a null value throws NullPointerException
		// and an empty one throws NumberFormatException.
		for (SecondaryMasterDetail secondaryMasterDetail : secondaryMaster.getSecondaryMasterDetail()) {
			fieldNo = secondaryMasterDetail.getId().getFieldNo();
			if (1 == fieldNo) {

				// Each weight goes from string to double, then through BigDecimal.valueOf, which
				// uses the double's shortest decimal form. So "2" becomes 2.0 and "1.50" becomes
				// 1.5: the input's scale is lost, and long decimals are rounded to double
				// precision.
				inventoryWeightRangeEntity.setWtfrom((BigDecimal.valueOf(Double.valueOf(secondaryMasterDetail.getFieldValue()).doubleValue())));
			} else if (2 == fieldNo) {

				inventoryWeightRangeEntity.setWtto(BigDecimal.valueOf((Double.valueOf(secondaryMasterDetail.getFieldValue()).doubleValue())));
			} else if (3 == fieldNo) {

				inventoryWeightRangeEntity.setExectWt(BigDecimal.valueOf((Double.valueOf(secondaryMasterDetail.getFieldValue()).doubleValue())));
			}

		}
		return inventoryWeightRangeEntity;
	}

}
