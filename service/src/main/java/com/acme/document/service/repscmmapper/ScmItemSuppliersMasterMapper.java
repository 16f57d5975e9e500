/*
 * Builds an item supplier entity from a secondary master record. It copies header codes and the
 * cancel flag, takes the parent code as the scm item code, and reads supplier code and delivery
 * days from detail fields 1 and 2.
 */
package com.acme.document.service.repscmmapper;

import com.acme.common.core.scm.ScmItemSuppliersEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

public class ScmItemSuppliersMasterMapper {
	public static ScmItemSuppliersEntity ScmItemSuppliersMasterEntityMapper(SecondaryMaster master) {

		int fieldNo = 0;
		String value = "";
		ScmItemSuppliersEntity scmItemSuppliersEntity = new ScmItemSuppliersEntity();
		scmItemSuppliersEntity.setCancelFlag(master.isCancelFlag());
		scmItemSuppliersEntity.setCompCode(master.getCompCode());
		// No detail field sets the minimum order quantity, so it is always 0 on return.
		scmItemSuppliersEntity.setMinOrderQty(0);
		scmItemSuppliersEntity.setScmItemCode(master.getOtherMasterParentCode());
		scmItemSuppliersEntity.setTenantCode(master.getTenantCode());
		scmItemSuppliersEntity.setMasterCode(master.getMasterCode());

		for (SecondaryMasterDetail detail : master.getSecondaryMasterDetail()) {
			fieldNo = detail.getId().getFieldNo();
			if (detail.getFieldValue() != null && !detail.getFieldValue().isEmpty()) {
				value = detail.getFieldValue();
			} else {
				// A blank supplier code or delivery days value therefore parses to 0.
				value = "0";
			}
			switch (fieldNo) {

			case 1:
				scmItemSuppliersEntity.setSupplierCode(Integer.parseInt(value));
				break;

			case 2:
				scmItemSuppliersEntity.setDeliveryDays(Integer.parseInt(value));
				break;

			}
		}
		return scmItemSuppliersEntity;
	}

}
