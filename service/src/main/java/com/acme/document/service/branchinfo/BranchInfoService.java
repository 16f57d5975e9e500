/*
 * Declares add, lookup by composite id, update and delete operations for BranchInfo records.
 */
package com.acme.document.service.branchinfo;

import com.acme.common.core.persistence.BranchInfo;
import com.acme.common.core.persistence.BranchInfoId;

public interface BranchInfoService {
	
	BranchInfo addBranchInfo(BranchInfo  branchInfo);
	
	BranchInfo getBranchInfoById(BranchInfoId id);
	
	BranchInfo updateBranchInfo( BranchInfo  branchInfo);

	BranchInfoId deleteBranchInfo(BranchInfo branchInfo) ;

}
