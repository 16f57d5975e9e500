/*
 * Declares two pairs of calls. In each pair, one method builds a query String from lists of field
 * maps, and the other takes such a String with a single LocalDate and a list of long database
 * names and returns rows as string-keyed maps.
 */
package com.acme.document.service;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface UserDefinableReportsAccountsSumService {

	List<Map<String, Object>> getAccountsSumFieldsResultForDay(LocalDate day, List<Long> listOfDbName, String getQueryForAccountingSumsField);

	String getQueryForAccountingSumsField(List<Map<String, Object>> fieldNoAndFieldNameAndByVoucherInList);

	List<Map<String, Object>> getAccountsVoucherFieldsResultForDay(LocalDate day, List<Long> listOfDbName, String getQueryForAccountsVoucherFields);

	String getQueryForAccountsVoucherFields(List<Map<String, Object>> fieldNoAndFieldNameInList, List<Map<String, Object>> fieldNoAndFieldNameAndFieldSumGroupTypeList);
}
