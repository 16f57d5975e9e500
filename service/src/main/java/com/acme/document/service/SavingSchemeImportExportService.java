/*
 * Declares importing records from web, PG and bank files into result maps by record type, with
 * problems in errMsg. It also covers fetching imported records, the highest lot number,
 * order-number checks on rows to save, inserting bank-file records, date-wise listings of
 * generated records and web and bank totals for a date. A customer's email can be updated, or a
 * customer code found from an account name.
 */
package com.acme.document.service;

import com.acme.common.service.model.PdcSchemeDetailsViewModel;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface SavingSchemeImportExportService {

	List<Map<String, Object>> getResultingDataForWeb(List<Map<String, String>> fileParamList, char recordType, List<String> errMsg);

	List<Map<String, Object>> getResultingDataForPG(List<Map<String, String>> fileParamList, char recordType, List<String> errMsg);

	List<Map<String, Object>> getImportedRecords(final boolean getOrNotOn);

	int getMaxLotNo();

	List<Map<String, Object>> getMainListWithOrderNoValidation(final List<Map<String, Object>> dataToSave, final List<Map<String, Object>> dataToReturnPGChrgBack);

	List<Map<String, Object>> getResultingDataForBank(List<Map<String, String>> fileParam, char recordType, List<String> errMsg);

	java.util.List<Map<String, Object>> insertDataForBankInTable(List<Map<String, Object>> bankFileRecList, char recordType, List<String> errMsg);

	List<Map<String, Object>> getGeneratedRecordsDateWiseDisplay(final List<PdcSchemeDetailsViewModel> pdcSchemeDetailsAccountNo, final LocalDate dateFromCriteria);

	Map<String, Object> getTotalRecordsForWebAndbank(final LocalDate dateFromCriteria);

	boolean updateEmailIdForCustomer(final String customerEmailId, final Long customerId);

	Integer getCustomerCodeFromName(final String accountName);

}
