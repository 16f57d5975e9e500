/*
 * Declares lookups that each take a loosely typed filter map and return lists of
 * DailyActivitySummary or UserActivityDetailsVM records. Two methods instead take an existing
 * summary list and return a new list of the same type, and one builds a map from an input map and
 * a results map.
 */
package com.acme.document.service;

import com.acme.document.data.model.DailyActivitySummary;
import com.acme.document.data.model.UserActivityDetailsVM;

import java.util.List;
import java.util.Map;

public interface UserActivityServices {

	List<DailyActivitySummary> getDailyActivitySummary(Map<String, Object> filter);

	List<DailyActivitySummary> combineDocSummary(List<DailyActivitySummary> results);

	List<DailyActivitySummary> getDailyActDeleteCount(Map<String, Object> filter);

	/**
	 * Both arguments and the result are untyped string-keyed maps, so the compiler does not check
	 * which keys callers and implementations expect.
	 */
	Map<String, Object> inputFrDailyActSummary(Map<String, Object> input, Map<String, Object> results);

	List<DailyActivitySummary> getMastersSummary(Map<String, Object> filter);

	List<DailyActivitySummary> combineMasterSummary(List<DailyActivitySummary> results);

	List<DailyActivitySummary> getMasterDeleteCount(Map<String, Object> filter);

	List<UserActivityDetailsVM> getDocDetails(Map<String, Object> filter);
	
	List<UserActivityDetailsVM> getDeletedDocDetails(Map<String, Object> filter);

	List<UserActivityDetailsVM> getDayEndProcessDetails(Map<String, Object> filter);
	
	List<UserActivityDetailsVM> getMasterDetails(Map<String, Object> filter);

	List<UserActivityDetailsVM> getdeletedMasterNames(Map<String, Object> filter);

	List<UserActivityDetailsVM> getdeletedMasterDetails(Map<String, Object> filter);


}
