/*
 * Holds two mappers over secondary master records. The sub-category mapper takes the description
 * as the name and the parent code as the category code, and reads only detail field 2, as the
 * labour type. The gold deposit slab mapper parses the description as the day limit and fills
 * rate, purity and points from detail fields 2, 3 and 4.
 */
package com.acme.document.service.repscmmapper;

import com.acme.common.core.scm.ScmGoldDepositeSlabMaster;
import com.acme.common.core.scm.ScmSubCategoryMasterEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

public class ScmSubCategoryMasterMapper {

	public static ScmSubCategoryMasterEntity scmSubCategoryMasterEntityMapper(SecondaryMaster master) {
		int fieldNo = 0;
		String value = "";
		ScmSubCategoryMasterEntity scmSubCategoryMasterEntity = new ScmSubCategoryMasterEntity();
		scmSubCategoryMasterEntity.setCompCode(master.getCompCode());
		scmSubCategoryMasterEntity.setTenantCode(master.getTenantCode());
		scmSubCategoryMasterEntity.setMasterCode(master.getMasterCode());
		scmSubCategoryMasterEntity.setName(master.getDescription());
		scmSubCategoryMasterEntity.setCategoryCode(master.getOtherMasterParentCode());
		scmSubCategoryMasterEntity.setCancelflag(master.isCancelFlag());

		for (SecondaryMasterDetail detail : master.getSecondaryMasterDetail()) {
			fieldNo = detail.getId().getFieldNo();
			if (detail.getFieldValue() != null && !detail.getFieldValue().isEmpty()) {
				value = detail.getFieldValue();
			} else {
				// A blank field 2 yields labour type 0.
				value = "0";
			}
			switch (fieldNo) {

			case 2:
				scmSubCategoryMasterEntity.setLabourType(Integer.parseInt(value));
				break;

			}
		}
		return scmSubCategoryMasterEntity;
	}

		public static ScmGoldDepositeSlabMaster getGoldDepositeSlabMasterRecord(SecondaryMaster master) {
		ScmGoldDepositeSlabMaster scmGoldDepositeSlabMaster = new ScmGoldDepositeSlabMaster();
		int fieldNo = 0;
		String fieldValue = "0";
		scmGoldDepositeSlabMaster.setCompCode(master.getCompCode());
		scmGoldDepositeSlabMaster.setTenantCode(master.getTenantCode());
		scmGoldDepositeSlabMaster.setMasterCode(master.getMasterCode());
		scmGoldDepositeSlabMaster.setOtherParentMasterCode(master.getOtherMasterParentCode());
		// The description must be integer text, so "90" gives 90 days; anything else makes
		// Integer.valueOf throw before any detail is read.
		scmGoldDepositeSlabMaster.setUpToDays(Integer.valueOf(master.getDescription()));

		for (SecondaryMasterDetail secMasterDetail : master.getSecondaryMasterDetail()) {
			fieldNo = secMasterDetail.getId().getFieldNo();
			fieldValue = "0";
			// compareTo("") is positive for any non-empty string, so this is a non-empty test; the
			// value resets to "0" on each row, so a blank rate becomes 0.0.
			if (secMasterDetail.getFieldValue() != null && secMasterDetail.getFieldValue().compareTo("") > 0) {
				fieldValue = secMasterDetail.getFieldValue();
			}

			if (fieldNo == 2) {
				scmGoldDepositeSlabMaster.setRate(Double.valueOf(fieldValue));
			}

			if (fieldNo == 3) {
				// Purity and points are set only for non-empty rows, so when blank they keep the
				// entity's defaults; field 3 pairs the lookup text, parsed as a double purity,
				// with the value as its integer code.
				if (secMasterDetail.getFieldValue() != null && secMasterDetail.getFieldValue().compareTo("") > 0) {
					scmGoldDepositeSlabMaster.setPurity(Double.valueOf(secMasterDetail.getFieldLookupValue()));
					scmGoldDepositeSlabMaster.setPurityCode(Integer.valueOf(secMasterDetail.getFieldValue()));
				}
			}
			
			if (fieldNo == 4) {
				if (secMasterDetail.getFieldValue() != null && secMasterDetail.getFieldValue().compareTo("") > 0) {
					scmGoldDepositeSlabMaster.setPoints(Double.valueOf(secMasterDetail.getFieldValue()));
				}
			}
		}
		return scmGoldDepositeSlabMaster;

	}

}
