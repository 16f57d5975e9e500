/*
 * Builds an account location master entity from a prime master, copying the header fields and
 * taking the tag from detail field 3 and the short name from detail field 2. Unlike the sibling
 * mappers it does not normalize blank detail values, so a null field value is passed through
 * unchanged and the source rows are not modified.
 */
package com.acme.document.service.repaccountmapper;

import com.acme.commons.core.accountmasters.AccountLocationMasterEntity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;

public class AccountLocationMapper {

	public static AccountLocationMasterEntity accountLocationEntityMapper (PrimeMaster primeMaster){
		
		AccountLocationMasterEntity accountLocationMasterEntity = new AccountLocationMasterEntity();
        accountLocationMasterEntity.setCompCode(primeMaster.getCompCode());
        accountLocationMasterEntity.setTenantCode(primeMaster.getTenantCode());
        accountLocationMasterEntity.setMasterCode(primeMaster.getMasterCode());
        accountLocationMasterEntity.setLevelNo(primeMaster.getLevelNo());
        accountLocationMasterEntity.setName(primeMaster.getDescription());
        accountLocationMasterEntity.setCancelFlag(primeMaster.isCancelFlag());
        accountLocationMasterEntity.setParentCode(primeMaster.getParentCode());
        accountLocationMasterEntity.setMainParent(primeMaster.getMainParentCode());
        
        for (PrimeMasterDetail priDetail :primeMaster.getPrimeMasterDetail()){
        	
          	if(priDetail.getId().getFieldNo()==3){
        		// The tag is the row's lookup value, not its raw field value.
        		accountLocationMasterEntity.setTag(priDetail.getFieldLookupValue());
        	}

        	if(priDetail.getId().getFieldNo()==2){
        		accountLocationMasterEntity.setShortName(priDetail.getFieldValue());     		
        	}
        }
		
		return accountLocationMasterEntity;
	}
}
