/*
 * Copies the header of a secondary master record (company, tenant and master codes, cancel flag
 * and description) into a new sales commission type entity in one step; its detail rows are not
 * read, so no field numbers are involved.
 */
package com.acme.document.service.repscmmapper;

import com.acme.common.core.scm.ScmSalesCommissionTypeMasterEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;

public class ScmSalesCommissionTypeMasterMapper {

	public static ScmSalesCommissionTypeMasterEntity scmCommissionTypeMasterEntityMapper(SecondaryMaster master) {
		ScmSalesCommissionTypeMasterEntity scmSalesCommissionTypeMasterEntity = new ScmSalesCommissionTypeMasterEntity();

		scmSalesCommissionTypeMasterEntity.setCompCode(master.getCompCode());
		scmSalesCommissionTypeMasterEntity.setTenantCode(master.getTenantCode());
		scmSalesCommissionTypeMasterEntity.setMasterCode(master.getMasterCode());
		scmSalesCommissionTypeMasterEntity.setCancelFlag(master.isCancelFlag());
		scmSalesCommissionTypeMasterEntity.setDescription(master.getDescription());

		return scmSalesCommissionTypeMasterEntity;
	}
}
