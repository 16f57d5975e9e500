/*
 * Declares three lookups that return MasterHistoryVM lists, each driven by a single String-keyed
 * parameter map.
 */
package com.acme.document.service;

import com.acme.document.data.model.MasterHistoryVM;

import java.util.List;
import java.util.Map;

public interface MasterHistoryService {

	List<MasterHistoryVM> getFilteredMasters(Map<String, Object> inputForUsetActDetails);

	List<MasterHistoryVM> getdeletedMasters(Map<String, Object> inputForUsetActDetails);

	List<MasterHistoryVM> getdeletedMasterNames(Map<String, Object> inputForUsetActDetails);
}
