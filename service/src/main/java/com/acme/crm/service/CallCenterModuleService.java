package com.acme.crm.service;

import com.acme.crm.service.viewmodel.BranchwisePercentCallCriteriaVm;

import java.util.List;

/**
 * Call criteria of the call center module.
 */
public interface CallCenterModuleService {

	/** Each branch's share of documents to call, with its amount ranges; only the active criteria when activeOnly. */
	List<BranchwisePercentCallCriteriaVm> getAllBranchwisePercentCallCriteria(boolean activeOnly);
}
