/*
 * Declares operations around a report definition identified by an int reportCode, many also taking
 * tenant, user, branch or menu codes. Data mostly passes as lists of string-keyed maps, so the
 * compiler does not enforce the key names that callers and implementations share. The methods
 * cover setting up a definition's template, columns, filters and sorting, fetching data over a
 * date range, and reading stored results through a long dbName, with paging and totals.
 */
package com.acme.document.service;

import com.acme.document.core.persistence.document.ReportMain;
import com.acme.document.service.model.document.TemplateAndDocumentsForTreeViewModel;
import com.acme.document.service.model.document.VoucherTypeNameViewModel;
import com.acme.document.service.model.reportUdr.FilterAndColumnCombineViewModel;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface UserDefinableReportService {

	List<Integer> getListOfselectedDocumentMasterCode(int reportCode, int tenantCode, int userCode);

	List<Map<String, Object>> getSelectedColumnDetailsOfReport(int reportCode, int tenantCode);

	List<Map<String, Object>> getFilterDetails(int reportCode, List<Map<String, Object>> columns, int tenantCode, boolean isRuntime);

	/**
	 * Both reportCode and userCode, and both tenantCode and branchCode, are adjacent int
	 * parameters, and filters arrive in two shapes, an inputFilter map and a filter list, so
	 * swapping arguments of the same type compiles without error.
	 */
	List<Map<String, Object>> getReportData(int reportCode, int userCode, LocalDate fromDate, LocalDate toDate, int tenantCode, int branchCode, long documentCode, boolean isResultDeleted, Map<String, Object> inputFilter, List<Map<String, Object>> filter, int menuCode, Map<String, Object> sortingDetails);

	List<Map<String, Object>> getListOfReportMainInfo(int tenantCode, int userCode);

	/**
	 * Takes eleven positional arguments, including three maps and three lists, a long dbName
	 * beside a String tableName, and resultType as a byte; swapping two maps or two lists still
	 * compiles.
	 */
	List<Map<String, Object>> saveResultInUdrResultTable(List<Map<String, Object>> listOfSelectedDocumentMasterCode, int reportCode, Map<String, Object> filterNameList, long dbName, String tableName, byte resultType, Map<String, Object> sorting, List<Map<String, Object>> columnsToDisplayAfterRunningQuery, boolean isResultDeleted, List<Map<String, Object>> fixFields, Map<String, Object> isExistsInResultTableMap);

	Map<String, Object> getSortingDetails(int reportCode);

	List<TemplateAndDocumentsForTreeViewModel> getTemplateAndDocuments(int tenantCode);

	/**
	 * The returned ReportMain is the type that addTemplateAndDocumentList, saveTemplateList and
	 * saveDocumentMasterList take as reportMainNew, so a caller needs one before making those
	 * calls.
	 */
	ReportMain addReportTemplate(Map<String, Object> reportTemplateMap);

	boolean addColumnsToReport(Map<String, Object> reportColumnMap);

	void addTemplateAndDocumentList(ReportMain reportMainNew, List<Map<String, Object>> templateAndDocumentsForTreeViewModelMap);

	void saveTemplateList(TemplateAndDocumentsForTreeViewModel vm, ReportMain reportMainNew);

	void saveDocumentMasterList(int templateCode, ReportMain reportMainNew, int documentMasterName);

	boolean addFiltersToReport(Map<String, Object> reportFilterMap, int tenantCode);

	/**
	 * The byte parameter means a caller holding an int code must cast it, and values outside -128
	 * to 127 wrap around on that cast.
	 */
	List<Map<String, Object>> getColumnsType(byte byteFromString);

	List<Map<String, Object>> getComponentOrCriteria(int reportCode, List<Integer> columnsAndFiltersCombineViewModel, int tenantCode, int userCode);

	boolean addSortingDetails(Map<String, Object> sortingMap);

	boolean deleteColumn(int reportCode, int tenantCode);

	boolean deleteFilter(int reportCode, int tenantCode);

	boolean deleteReportTemplate(int reportCode);

	List<Map<String, Object>> getTotalsForSummaryOrGroup(int tenantCode, long dbName, int reportCode, List<Map<String, Object>> fieldNoAndFieldNameAndFieldSumGroupTypeList);

	/**
	 * Selected columns arrive as a single String rather than a list, alongside a sessionId.
	 */
	List<Map<String, Object>> getSummaryColumnDetailsOfReport(int tenantCode, long dbName, String sessionId, String selectedColumns, int reportCode, Map<String, Object> input);

	/**
	 * reportCode is a long here while every other method takes it as int; an int code widens to it
	 * without a cast.
	 */
	long getCountOfResult(long dbName, long reportCode);

	List<Integer> getFiltersOwnCodeList(int reportCode, int tenantCode);

	Map<String, Object> addSerialNumber();

	Map<String, Object> validateSelectedDocumentTemplate(List<Integer> listOfDocumentCodes);

	void resetPreviousColumnsSequence(int reportCode);

	/**
	 * The current page number, next page number and maxResult are three adjacent ints, so the call
	 * must keep this order.
	 */
	List<Map<String, Object>> getNextResult(int currentPageNumber, int nextPageNumber, int maxResult, long dbName, Map<String, Object> sorting);

	List<FilterAndColumnCombineViewModel> getColumnAndFilterDetails(int reportCode, List<Integer> filterCodeList, int tenantCode, int userCode, int branchCode);

	int getFirstSequenceNumber(int reportCode);

	/**
	 * dbName is a String here but a long in saveResultInUdrResultTable,
	 * getTotalsForSummaryOrGroup, getSummaryColumnDetailsOfReport, getCountOfResult and
	 * getNextResult, so a caller holding the long form must convert it for this call.
	 */
	StringBuilder getQueryForDocumentFixFields(int menuCode, String dbName, Map<String, Object> filetrNameList, List<Map<String, Object>> columns, Map<String, Object> sortingDetails);

	ReportMain getReportMain(int reportCode);

	List<Map<String, Object>> getFieldNoAndKeyInList(int reportCode, int tenantCode);

	void updateWidthInAsPerPrapotion(int reportCode);

	List<Map<String, Object>> combineFilterandColumns(int reportCode);

	int getFirstSequenceNumberForCancelTag(int reportCode);

	Map<String, Object> copyReportTemplate(int reportCode);

	List<Map<String, Object>> addValuesForRuntimeFilter(List<Map<String, Object>> filter, List<Map<String, Object>> sortedListOfSelectedColumns);

	boolean isLineItemAddedInReport(int reportCode);

	List<VoucherTypeNameViewModel> getListOfVoucherType(List<Integer> listOfVoucherCodes);

	List<String> getListOfVoucherTag(List<Integer> listOfVoucherCodes, int tenantCode);

	Map<String, Object> distinctBlockName(List<Integer> listOfBlockCodes);

	List<Map<String, Object>> getComponentOrCriteriaForSummaryFields(boolean isResultDeleted, int lastmenuCode, int tenantCode);

	Map<String, Object> distinctBlockNameForInventorySums(List<Integer> listOfBlockCodes);

	Map<String, Object> saveKeySetAndFieldNo(List<Map<String, Object>> fieldNoAndFieldNameAndKeyList, int menuCode, List<Map<String, Object>> columns);

}
