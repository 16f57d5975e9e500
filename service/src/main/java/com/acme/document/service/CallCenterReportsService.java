/*
 * Declares call-center report operations, all exchanging rows as lists of string-keyed maps. Three
 * take a criteria map and return rows; the rest take row lists, such as branch details, filled and
 * unfilled results or call counts, and merge, count or total them. A report can therefore be built
 * by feeding one call's output into the next.
 */
package com.acme.document.service;

import java.util.List;
import java.util.Map;

public interface CallCenterReportsService {

	List<Map<String, Object>> getCallCenterReports(Map<String, Object> criteria);

	List<Map<String, Object>> getBranchDetails(Map<String, Object> criteria);

	List<Map<String, Object>> getNonAttendedBranchWiseQueDetails(Map<String, Object> criteria);

	List<Map<String, Object>> mergeBranchwiseRatingPerformance(List<Map<String, Object>> branchDetails,
			List<Map<String, Object>> ratingDetails);

	Map<String, Object> mergeResultSet(List<Map<String, Object>> resultSet);

	List<Map<String, Object>> calculatePercentage(List<Map<String, Object>> mergeResultSet);

	List<Map<String, Object>> addNonAttemptedQueCount(List<Map<String, Object>> mergeResultSet,
			List<Map<String, Object>> unFilledResultSet);

	List<Map<String, Object>> mergeBranchwiseUnFilledResultSet(List<Map<String, Object>> branchDetails,
			List<Map<String, Object>> unFilledResultSet);

	List<Map<String, Object>> calculateTotalAndPercentFrUnFilledForms(List<Map<String, Object>> unFilledMergeResultSet);

	List<Map<String, Object>> getTotalFilledForms(Map<String, Object> criteria);

	List<Map<String, Object>> calculatePercentFrPoorReasons(List<Map<String, Object>> repListWithoutNonAttemptedCount,
			List<Map<String, Object>> poorPercentage);

	/**
	 * Besides the rows it takes two head counts: call-center representatives and persons of a user
	 * type.
	 */
	List<Map<String, Object>> calculateServerTotal(List<Map<String, Object>> resultSet,
			int totalNoOfCallCenterRepresentative, int totalNoOfPersonsFromUserType);

	List<Map<String, Object>> getCallStatusWiseNoOfCallsDoneByUser(List<Map<String, Object>> resultSetOfNumberOfCalls);

}
