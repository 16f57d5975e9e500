/*
 * Maps a secondary master into a scheme benefit value entity, carrying over the master and parent
 * identifiers and the user code, encoding the cancel flag as a byte, and reading the month number
 * and benefit value from detail rows.
 */
package com.acme.document.service.repinventorymapper;

import com.acme.commons.core.inventorymasters.SchemeBenefitValueEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

import java.math.BigDecimal;

/**
 * SchemeBenefitValueReplicationMapper class
 * 
 * 
 */
public class SchemeBenefitValueReplicationMapper {

	/**
	 * Getting the Value from SecondaryMaster Object into SchemeBenefitValueEntity
	 * 
	 * @param secondaryMaster
	 * 
	 * @return SchemeBenefitValueEntity
	 */
	public static SchemeBenefitValueEntity schemeBenefitValueEntityMapper(SecondaryMaster secondaryMaster) {

		SchemeBenefitValueEntity schemeBenefitValueEntity = new SchemeBenefitValueEntity();
		schemeBenefitValueEntity.setCompCode(secondaryMaster.getCompCode());
		schemeBenefitValueEntity.setTenantCode(secondaryMaster.getTenantCode());
		schemeBenefitValueEntity.setMasterType(secondaryMaster.getMasterType());
		schemeBenefitValueEntity.setMasterCode(secondaryMaster.getMasterCode());
		schemeBenefitValueEntity.setOtherMasterParentCode(secondaryMaster.getOtherMasterParentCode());
		schemeBenefitValueEntity.setOtherMasterParentMasterType(secondaryMaster.getOtherMasterParentMasterType());
		schemeBenefitValueEntity.setUserCode(secondaryMaster.getUserCode());

		// The cancel flag is stored as a byte: 1 when the master is cancelled, 2 when it is not,
		// so 0 never comes from this path.
		if (secondaryMaster.isCancelFlag())
			schemeBenefitValueEntity.setCancelFlag(Byte.valueOf("1"));
		else
			schemeBenefitValueEntity.setCancelFlag(Byte.valueOf("2"));

		int fieldNo = 0;
		String fieldValue = "";

		for (SecondaryMasterDetail secdeDetail : secondaryMaster.getSecondaryMasterDetail()) {
			fieldNo = secdeDetail.getId().getFieldNo();

			if (secdeDetail.getFieldValue() != null && !secdeDetail.getFieldValue().isEmpty()) {
				fieldValue = secdeDetail.getFieldValue();
			} else {
				// An empty or null value parses as zero, and the row is blanked in place, so the
				// caller's detail then holds "" for both value and lookup.
				fieldValue = "0";
				secdeDetail.setFieldValue("");
				secdeDetail.setFieldLookupValue("");
			}

			switch (fieldNo) {
			case 1:
				// A month number with a fraction, such as "1.5", throws NumberFormatException,
				// while the benefit value accepts decimals through BigDecimal.
				schemeBenefitValueEntity.setMonthNo(Integer.parseInt(fieldValue));
				break;
			case 2:
				schemeBenefitValueEntity.setBenefitValue(new BigDecimal(fieldValue));
				break;
			}
		}
		return schemeBenefitValueEntity;
	}
}
