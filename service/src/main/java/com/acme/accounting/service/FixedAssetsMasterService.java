package com.acme.accounting.service;

import java.util.List;
import java.util.Map;

/**
 * The fixed assets masters of the accounting engine.
 */
public interface FixedAssetsMasterService {

	/** The group of the fixed asset master as one map: groupCode, name, accountCode, depreciationAccountCode, pnlAccountCode, depreciationPer. */
	List<Map<String, Object>> getGroupDetailsByFixedAssetMasterCode(int fixedAssetMasterCode);
}
