package com.acme.document.service;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.service.UdrReportColumnsFiltersForInvAccSums;
import com.acme.document.core.persistence.document.ReportMain;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MaintainLocationBranchInfoService;
import com.acme.document.service.model.reportUdr.FilterAndColumnCombineViewModel;
import com.acme.document.service.udr.UdrClubbingDetailsService;
import com.acme.inventory.service.LabelWiseStockService;
import com.acme.inventory.service.MetalRateSettingService;
import com.acme.inventory.service.UdrInventorySumService;
import com.acme.inventory.service.WeightRangeService;
import com.acme.scm.service.reports.UdrScmService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service that runs user-definable reports. It assembles HQL from the report's selected columns
 * and filters, executes it for each day, and saves the merged rows for paging or Excel output.
 */
@Service
public class UserDefinableReportServiceImpl extends BaseTransactionServiceForDocument implements UserDefinableReportService {
	@Autowired
	private UdrClubbingDetailsService udrClubbingDetailsService;
    @Autowired
	private DocumentUtilityService documentUtilityService;
	@Autowired
	UserDefinableColumnService userDefinableColumnService;
	@Autowired 
	private WeightRangeService lineItemLeveledFixField;
	@Autowired
	DocumentDataRepository documentDataRepository;
	@Autowired
	private UdrService udrService;
	@Autowired
	private UdrInventorySumService udrInventorySumService;
	private UdrScmService udrScmService;
	@Autowired
	private UDRStoneDetailsService udrStoneDetailsService;
	@Autowired
	private LabelWiseStockService labelWiseStockService;
	private MaintainLocationBranchInfoService maintainLocationBranchInfoService;
	@Autowired
	private UserDefinableReportsAccountsSumService accountsSumService;
	@Autowired
	private MetalRateSettingService metalRateSettingService;

	/**
	 * Builds the report one day at a time, merges the per-day results by document, and stores them
	 * under a new reportID. It returns that ID followed by the first page. One transaction covers
	 * the whole range, so an exception rolls back every row saved by this call.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<Map<String, Object>> getReportData(int reportOwnCode, int locationCode, LocalDate fromDate, LocalDate toDate, int limitOfRecordsForOnePage, int pageNo,
			long reportID, boolean onlyForData, Map<String, Object> privacyDetails, List<Map<String, Object>> runTimeFilterDetails,
			int productGroupCode, Map<String, Object> reportMainInfo) {
		List<Map<String, Object>> directToExcelMapList = new ArrayList<>();
		Random rand = new Random();
		int randomNum = rand.nextInt(1000) + 1;
		// A non-zero reportID refers to a result that has already been stored, so only the
		// requested page is read back and no queries are rebuilt. Callers get that ID from the
		// first element of the list returned when reportID is zero.
		if (reportID != 0)
			return getNextResult(reportOwnCode, pageNo, limitOfRecordsForOnePage, reportID, reportMainInfo);

		// privacyDetails must hold userCode and roleCode as integer text. A missing key or a
		// non-numeric value fails the call before any query runs.
		int userCode = Integer.parseInt(privacyDetails.get("userCode").toString());
		int roleCode = Integer.parseInt(privacyDetails.get("roleCode").toString());
		
		//To Generate the result in Excel without Storing the result in PointerTable
		boolean directToExcel = false;
		// directToExcel defaults to false when the key is absent. Any text other than "true"
		// (case-insensitive) also means false.
		if (privacyDetails.containsKey("directToExcel")) {
			directToExcel = Boolean.valueOf(privacyDetails.get("directToExcel").toString());
		}

		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();

		String locationClause = null;
		String locationClauseInvVoucher = null;
		List<Integer> locationCodeList = new ArrayList<>();
		// A positive location includes its sub-locations. The voucher clause also matches
		// transfers whose opposite location is in the list, for voucher types 9 and 10.
		if (locationCode > 0) {
			locationCodeList = maintainLocationBranchInfoService.getsubLocationList(locationCode);
			locationClause = " and d.locationCode IN (:locationCodeList) ";
			locationClauseInvVoucher = " and (i.locationCode IN (:locationCodeList) OR ((i.oppositeLocationCode IN (:locationCodeList)) AND i.voucherTypeCode IN (9,10)))";
		} else {
			// With no location, both clauses leave out the locationCodeList parameter, which is
			// why it is bound only when locationCode is positive.
			locationClause = " ";
			locationClauseInvVoucher = "";
		}

		List<Integer> productGroupCodeList = new ArrayList<>();
		// The product-group child list is bound only when a group was chosen, because only then is
		// the classification clause appended.
		if (productGroupCode > 0) {
			productGroupCodeList = documentDataRepository.getChilds(PrimeMaster.class, productGroupCode, 102);
		}

		int allocatedGroup = Integer.parseInt(reportMainInfo.get("allocatedGroup").toString());
		List<Integer> listOfselectedDocumentMasterCode = getListOfselectedDocumentMasterCode(reportOwnCode, roleCode, userCode);
		Map<String, Object> documentMasterCodeListAndAccessbility = getOnlyAllocatedDocumentMasterList(listOfselectedDocumentMasterCode, roleCode, userCode, allocatedGroup);

		String joinForDocMasterAccessPrivacy = documentMasterCodeListAndAccessbility.get("joinStringForAllocatedDocMaster").toString();
		listOfselectedDocumentMasterCode = (List<Integer>) documentMasterCodeListAndAccessbility.get("documentMasterCodeListNew");
		// An empty list gets the placeholder 0 so that the list bound to documentMasterCodeList is
		// never empty, because an empty IN list is not valid SQL.
		if (listOfselectedDocumentMasterCode.size() == 0) {
			listOfselectedDocumentMasterCode.add(0);
		}

		// These casts unbox Object to byte, so the map must hold Byte values. An Integer stored
		// under either key throws ClassCastException.
		byte levelOfReport = (byte) reportMainInfo.get("levelOfReport");
		byte groupType = (byte) reportMainInfo.get("groupingType");
		// Getting Selected Columns Detail:
		List<Map<String, Object>> selectedColumnDetailsListOfReport = getSelectedColumnDetailsOfReport(reportOwnCode, 2);
		int lineItemcontain = 0;
		int invField = 0;
		Map<String, Object> columnStatic = new HashMap<>();
		int itemType = 0;
		int standardPurityComp = 0;
		String ColumnNameForStnPurity = "";
		List<Map<String, Object>> newmapforStandardPurity = new ArrayList<>();
		Map<String, Object> itemTypeMap = new HashMap<>();
		for (Map<String, Object> map : selectedColumnDetailsListOfReport) {	
			itemTypeMap = new HashMap<>();
			if (map.containsKey("columnTypeCode")) {
				if (map.get("columnTypeCode").equals(3)) {
					lineItemcontain = 1;
				}
				if (map.get("columnTypeCode").equals(13))
					invField = 1;
			}
			if (map.containsKey("subCriteriaCode3")) {
				if (!map.get("subCriteriaCode3").toString().equals("")) {
					standardPurityComp = Integer.parseInt(map.get("subCriteriaCode3").toString());
				}
				// Columns whose subCriteriaCode3 is 9061 are collected with their item type from
				// filterValue1. They are filled with the standard purity rate after the fixed
				// fields are merged.
				if (standardPurityComp == 9061) {
					itemType = Integer.parseInt(map.get("filterValue1").toString());
					ColumnNameForStnPurity = map.get("columnName").toString();
					itemTypeMap.put("itemType", itemType);
					itemTypeMap.put("columnName", ColumnNameForStnPurity);;	
					newmapforStandardPurity.add(itemTypeMap);				
				}
			}

		}
		// only inventory VoucherField Is Taken so Add Line Item column by default for
		// FindStoneDetails from Line Item
		if (lineItemcontain == 0) {
			// The synthetic column is added to the list that every later step reads, so the
			// line-item queries and stone-detail merges all see it as a selected column.
			if (invField != 0) {
				columnStatic.put("columnTypeCode", 3);
				columnStatic.put("criteriaCode", 0);
				columnStatic.put("filterValue1", "");
				columnStatic.put("blockNameOfLineItem", "Sales Voucher");
				columnStatic.put("isConditional", 2);
				columnStatic.put("columnHeading", "Bar Code");
				columnStatic.put("entryStatus", 1);
				columnStatic.put("sequenceOfSort", 0);
				columnStatic.put("entryStatus", 1);
				columnStatic.put("sequenceOfSort", 0);
				columnStatic.put("componentName", "Barcode00");
				columnStatic.put("lookUpMasterType", 0);
				columnStatic.put("entryMode", 1);
				columnStatic.put("componentCode", 5001);
				columnStatic.put("decimalPoint", 0);
				columnStatic.put("subCriteriaCode4", 0);
				columnStatic.put("conditionalExpression", "");
				columnStatic.put("subCriteriaCode5", 0);
				columnStatic.put("dataType", 1);
				columnStatic.put("printSummary", 2);
				columnStatic.put("concatedColumnHeading", "Bar Code");
				columnStatic.put("subColumnTypeCode", 0);
				columnStatic.put("subCriteriaCode2", "");
				columnStatic.put("columnControlWidth", 50);
				columnStatic.put("printColumn", 1);
				columnStatic.put("doTotals", 2);
				columnStatic.put("subCriteriaCode3", 0);
				columnStatic.put("subCriteriaCode1", 0);
				columnStatic.put("columnOwnCode", 2);
				columnStatic.put("columnSequenceNumber", 0);
				columnStatic.put("columnName", "Barcode00");
				selectedColumnDetailsListOfReport.add(columnStatic);

			}
		}
		String kycColname = "";
		String tag = "";
		String str = "";
		String discountBytagColName = "";
		Boolean sumOfLineItemFields = new Boolean(false);
		Boolean lineItemFields = new Boolean(false);
		Boolean paymentAmountFields = new Boolean(false);
		Boolean paymentDetailsFields = new Boolean(false);
		Boolean fixedFields = new Boolean(false);
		Boolean calculatedFields = new Boolean(false);
		Boolean summaryFields = new Boolean(false);
		Boolean masterFields = new Boolean(false);
		Boolean inventorySums = new Boolean(false);
		Boolean accountSums = new Boolean(false);
		Boolean standardRateColumn = new Boolean(false);
		Boolean outLocationStockTransComponentPresent = new Boolean(false);
		Boolean inLocationStockTransComponentPresent = new Boolean(false);
		Boolean clubbedFields = new Boolean(false);
		Boolean invVoucherField = new Boolean(false);
		Boolean sumOfLineItemFieldsclubbedFields = new Boolean(false);
		Boolean savingSchemeFields = new Boolean(false);
		Boolean orderFields = new Boolean(false);
		Boolean kycFields = new Boolean(false);
		Boolean flagForUdrTag = new Boolean(false);
		

		// Boolean arguments are passed by value, so the method cannot change the caller's flags.
		// Its results come back in the map and are read out again below, and every key read must
		// be present.
		Map<String, Object> map = checkWhichColumnTypeIncludedinReport(selectedColumnDetailsListOfReport, sumOfLineItemFields, lineItemFields, paymentAmountFields,
				paymentDetailsFields, fixedFields, calculatedFields, summaryFields, masterFields, inventorySums, accountSums, standardRateColumn, clubbedFields,
				invVoucherField, sumOfLineItemFieldsclubbedFields, savingSchemeFields, orderFields, kycFields, kycColname,flagForUdrTag,discountBytagColName,tag);
		sumOfLineItemFields = (Boolean) map.get("sumOfLineItemFields");
		lineItemFields = (Boolean) map.get("lineItemFields");
		paymentAmountFields = (Boolean) map.get("paymentAmountFields");
		paymentDetailsFields = (Boolean) map.get("paymentDetailsFields");
		fixedFields = (Boolean) map.get("fixedFields");
		calculatedFields = (Boolean) map.get("calculatedFields");
		summaryFields = (Boolean) map.get("summaryFields");
		masterFields = (Boolean) map.get("masterFields");
		inventorySums = (Boolean) map.get("inventorySums");
		accountSums = (Boolean) map.get("accountSums");
		standardRateColumn = (Boolean) map.get("standardRateColumn");
		outLocationStockTransComponentPresent = (Boolean) map.get("outLocationStockTransComponentPresent");
		inLocationStockTransComponentPresent = (Boolean) map.get("inLocationStockTransComponentPresent");
		clubbedFields = (Boolean) map.get("clubbedFields");
		invVoucherField = (Boolean) map.get("invVoucherField");
		sumOfLineItemFieldsclubbedFields = (Boolean) map.get("sumOfLineItemFieldsclubbedFields");
		savingSchemeFields = (Boolean) map.get("savingSchemeFields");
		orderFields = (Boolean) map.get("orderFields");
		kycFields = (Boolean) map.get("kycFields");
		// These toString calls assume the method always returns the string keys, even as empty
		// strings. A null value throws NullPointerException.
		kycColname = map.get("kycColname").toString();
		flagForUdrTag = (Boolean) map.get("flagForUdrTag");
		discountBytagColName = map.get("discountBytagColName").toString();;
		tag = map.get("tag").toString();
		str = map.get("str").toString();

		List<UdrReportColumnsFiltersForInvAccSums> listOfInvAccSums = udrService.getColumnDetails(reportOwnCode, 10);

		// Get All Rule Based Filter Of UDR
		List<Map<String, Object>> selectedFilterDetailsListOfReport = getFilterDetails(reportOwnCode, selectedColumnDetailsListOfReport, 2, true);
		// Merging Runtime Filter With Selected Filter of UDR :
		selectedFilterDetailsListOfReport = addValuesForRuntimeFilter(selectedFilterDetailsListOfReport, runTimeFilterDetails);

		String columnStringForQuery = "";
		String masterFieldJoinStringForMainQuery = "";
		String havingStringForFilter = "";
		List<Integer> columnTypeCodeList = new ArrayList<>();
		List<Map<String, Object>> selectedColumnDetailsListOfReport1 = new ArrayList<>();
		String filterStringForQuery = "";
		String joinStringForMasterValueTypeFilter = "";
		String havingStringForMasterValueTypeFilter = "";
		String joinStringForQuery = "";
		String whereClsStringForQuery = "";

		// Only levels 1, 2 and 3 build the document-level query parts. For any other level these
		// strings stay empty.
		if (levelOfReport == 1 || levelOfReport == 2 || levelOfReport == 3) {
			Map<String, String> columnAndJoinStrForMainQueries = getColumnStringForQuery(selectedColumnDetailsListOfReport, (byte) 1, selectedFilterDetailsListOfReport);
			columnStringForQuery = columnAndJoinStrForMainQueries.get("columnString");
			masterFieldJoinStringForMainQuery = columnAndJoinStrForMainQueries.get("joinString");
			havingStringForFilter = columnAndJoinStrForMainQueries.get("havingString");

			// columnTypeCodeList contains 2 value 1 for Document Lavel and 9 for Master
			// Level
			columnTypeCodeList = new ArrayList<>();
			columnTypeCodeList.add(1);
			columnTypeCodeList.add(9);
			// will get all the columns for master and document both levels :
			selectedColumnDetailsListOfReport1 = userDefinableColumnService.getComponantWiseCoulmnDetails(reportOwnCode, columnTypeCodeList, 2);
			filterStringForQuery = getFilterStringForQuery(selectedFilterDetailsListOfReport, selectedColumnDetailsListOfReport1, (byte) 1);

			Map<String, String> resForMasterFilter = getFilterStringForMasterValueTypeFilter(selectedFilterDetailsListOfReport, selectedColumnDetailsListOfReport, (byte) 1);
			joinStringForMasterValueTypeFilter = resForMasterFilter.get("join");
			havingStringForMasterValueTypeFilter = resForMasterFilter.get("having");

			joinStringForQuery = getJoinStringForQuery((byte) 1, outLocationStockTransComponentPresent, inLocationStockTransComponentPresent, false);

			if (productGroupCode > 0) {
				joinStringForQuery += " " + udrService.getProductGroupClassificationClause(reportMainInfo);
			}

			whereClsStringForQuery = getWhereClsStringForQuery(reportMainInfo, locationClause, (byte) 1);
		}

		String columnStringForQueryForLineItemLevel = "";
		String masterFieldJoinStringForMainQueryForLineItemLevel = "";
		String havingStringForFilterForLineItemLevel = "";
		List<Map<String, Object>> selectedColumnDetailsListOfReportForLineItemLevel = new ArrayList<>();
		String filterStringForQueryForLineItemLevel = "";
		String joinStringForMasterValueTypeFilterForLineItemLevel = "";
		String havingStringForMasterValueTypeFilterForLineItemLevel = "";
		String joinStringForQueryForLineItemLevel = "";
		String whereClsStringForQueryForLineItemLevel = "";

		// The line-item query is assembled only for level 2, and only when at least one line-item
		// column produced query text.
		if (levelOfReport == 2) {
			Map<String, String> columnAndJoinStrForMainQueriesForLineItemLevel = getColumnStringForQuery(selectedColumnDetailsListOfReport, levelOfReport,
					selectedFilterDetailsListOfReport);
			columnStringForQueryForLineItemLevel = columnAndJoinStrForMainQueriesForLineItemLevel.get("columnString");
			// An empty column string leaves every line-item part empty, and the line-item query is
			// then never run.
			if (columnStringForQueryForLineItemLevel.trim().length() > 0) {
				masterFieldJoinStringForMainQueryForLineItemLevel = columnAndJoinStrForMainQueriesForLineItemLevel.get("joinString");
				havingStringForFilterForLineItemLevel = columnAndJoinStrForMainQueriesForLineItemLevel.get("havingString");

				// will get all the columns of line item level :
				columnTypeCodeList = new ArrayList<>();
				columnTypeCodeList.add(3);
				selectedColumnDetailsListOfReportForLineItemLevel = userDefinableColumnService.getComponantWiseCoulmnDetails(reportOwnCode, columnTypeCodeList, 2);
				filterStringForQueryForLineItemLevel = getFilterStringForQuery(selectedFilterDetailsListOfReport, selectedColumnDetailsListOfReportForLineItemLevel, levelOfReport);

				Map<String, String> resForMasterFilter1 = getFilterStringForMasterValueTypeFilter(selectedFilterDetailsListOfReport, selectedColumnDetailsListOfReport, levelOfReport);
				joinStringForMasterValueTypeFilterForLineItemLevel = resForMasterFilter1.get("join");
				havingStringForMasterValueTypeFilterForLineItemLevel = resForMasterFilter1.get("having");

				joinStringForQueryForLineItemLevel = getJoinStringForQuery(levelOfReport, outLocationStockTransComponentPresent, inLocationStockTransComponentPresent, false);

				if (productGroupCode > 0) {
					joinStringForQueryForLineItemLevel += " " + udrService.getProductGroupClassificationClauseForSumOfLineItem();
				}
				whereClsStringForQueryForLineItemLevel = getWhereClsStringForQuery(reportMainInfo, locationClause, levelOfReport);
			}
		}



		columnTypeCodeList = new ArrayList<>();
		columnTypeCodeList.add(3);
		boolean applyFilterForClub = false;
		// Line-item columns are checked against criteria codes 9081 to 9086 (i from 0 to 5). Any
		// filter found makes the stone-detail merge apply the club filter.
		for (int i = 0; i < 6; i++) {
			List<FilterAndColumnCombineViewModel> filterList = getColumnAndFilterDetails(reportOwnCode, columnTypeCodeList, 0, 2, 9081 + i);
			if (filterList.size() != 0) {
				applyFilterForClub = true;
				break;
			}
		}

		StringBuilder queryBuilderForInventoryVoucherDetails = new StringBuilder();
		if (invVoucherField) {
			// to get the Details of stones
			queryBuilderForInventoryVoucherDetails = udrInventorySumService.getQueryForInventoryVoucherFields(selectedColumnDetailsListOfReport, selectedFilterDetailsListOfReport,
					locationClauseInvVoucher, toDate);
		}

		// Getting Filter For ColumnTypeCode Payment Amount Columns
		columnTypeCodeList = new ArrayList<>();
		columnTypeCodeList.add(4);
		// When a payment-amount filter exists, payment sums are merged as a filter, and a day with
		// no payment rows is dropped below.
		List<FilterAndColumnCombineViewModel> filterList = getColumnAndFilterDetails(reportOwnCode, columnTypeCodeList, 0, 2, 0);
		boolean flagForPaymentAmountFilter = false;
		if (filterList.size() != 0)
			flagForPaymentAmountFilter = true;

		// Getting Query For Sum Of LineItem Level fields if Present in UDR:
		StringBuilder queryBuilderForSumOfInv = new StringBuilder(1000);
		StringBuilder queryBuilderForSumOfInvClubbed = new StringBuilder(1000);
		if (sumOfLineItemFields) {
			queryBuilderForSumOfInv = getQueryForSumOfLineItemFileds(selectedColumnDetailsListOfReport, reportMainInfo, reportOwnCode, selectedFilterDetailsListOfReport,
					locationClause, runTimeFilterDetails, productGroupCodeList, productGroupCode, outLocationStockTransComponentPresent,
					inLocationStockTransComponentPresent, false);
			// The clubbed variant is built with the stock-transfer flags off and the last flag on.
			// Its rows are joined onto the plain sums by docOwnCode.
			if (sumOfLineItemFieldsclubbedFields) {
				queryBuilderForSumOfInvClubbed = getQueryForSumOfLineItemFileds(selectedColumnDetailsListOfReport, reportMainInfo, reportOwnCode,
						selectedFilterDetailsListOfReport, locationClause, runTimeFilterDetails, productGroupCodeList, productGroupCode, false, false, true);
			}

		}

		// Getting Query For Sum Of Payment fields if Present in UDR:
		StringBuilder queryBuilderForSumOfPayment = new StringBuilder();
		if (paymentAmountFields) {
			queryBuilderForSumOfPayment = getQueryForSumOfPaymentFileds(selectedColumnDetailsListOfReport, reportMainInfo, reportOwnCode, selectedFilterDetailsListOfReport,
					locationClause, runTimeFilterDetails);
		}

		// Getting Query For Payment fields if Present in UDR:
		StringBuilder queryBuilderForPaymentDetails = new StringBuilder();
		StringBuilder queryBuilderForMultiplePaymentDetails = new StringBuilder();
		if (paymentDetailsFields) {

			// to get multiple payment details

			queryBuilderForPaymentDetails = getQueryForPaymentDetails(selectedColumnDetailsListOfReport, reportMainInfo, selectedFilterDetailsListOfReport, locationClause, false);
			queryBuilderForMultiplePaymentDetails = getQueryForPaymentDetails(selectedColumnDetailsListOfReport, reportMainInfo, selectedFilterDetailsListOfReport, locationClause,
					true);

		}

		// Getting Query For Fix Fields Like Document Name
		StringBuilder queryBuilderForDocumentFixedFields = new StringBuilder();
		if (fixedFields) {
			queryBuilderForDocumentFixedFields = getQueryForDocumentFixFields(reportOwnCode, locationClause, documentMasterCodeListAndAccessbility,
					selectedColumnDetailsListOfReport, reportMainInfo);
		}

		// Getting Main Query :
		StringBuilder queryBuilder = new StringBuilder(2500);
		if (levelOfReport == 1 || levelOfReport == 2 || levelOfReport == 3) {
			concatMainQuery(joinForDocMasterAccessPrivacy, columnStringForQuery, masterFieldJoinStringForMainQuery, havingStringForFilter, filterStringForQuery,
					joinStringForMasterValueTypeFilter, havingStringForMasterValueTypeFilter, joinStringForQuery, whereClsStringForQuery, queryBuilder);

		}

		// Getting Query For Clubbed Fix Fields :
		String queryStrForUdrClubbedFixFields = "";
		if (clubbedFields) {
			queryStrForUdrClubbedFixFields = udrClubbingDetailsService.getQueryForUdrClubbingDeatis(selectedColumnDetailsListOfReport, selectedFilterDetailsListOfReport);
		}

		StringBuilder queryBuilderForLineItemLevel = new StringBuilder(1500);
		if (levelOfReport == 2 && (lineItemFields || masterFields) && columnStringForQueryForLineItemLevel.trim().length() > 0) {
			queryBuilderForLineItemLevel = concatMainQuery(joinForDocMasterAccessPrivacy, columnStringForQueryForLineItemLevel, masterFieldJoinStringForMainQueryForLineItemLevel,
					havingStringForFilterForLineItemLevel, filterStringForQueryForLineItemLevel, joinStringForMasterValueTypeFilterForLineItemLevel,
					havingStringForMasterValueTypeFilterForLineItemLevel, joinStringForQueryForLineItemLevel, whereClsStringForQueryForLineItemLevel, queryBuilderForLineItemLevel);
		}

		// Getting Query For Accounting Sums Field
		String queryForAccountsSums = accountsSumService.getQueryForAccountingSumsField(selectedColumnDetailsListOfReport);

		String queryForAccountsVoucherFields = accountsSumService.getQueryForAccountsVoucherFields(selectedColumnDetailsListOfReport, selectedFilterDetailsListOfReport);

		// Executing Main Query Day By Day :
		List<Map<String, Object>> result = new ArrayList<>();
		List<Map<String, Object>> resultForLineItemLevel = new ArrayList<>();
		List<Map<String, Object>> resultForSumOfInv = new ArrayList<>();
		List<Map<String, Object>> resultForSumOfInvClubbed = new ArrayList<>();
		List<Map<String, Object>> resultForSumOfPayment = new ArrayList<>();
		List<Map<String, Object>> resultForPaymentDetails = new ArrayList<>();
		List<Map<String, Object>> resultForMultiplePaymentDetails = new ArrayList<>();
		List<Map<String, Object>> resultForDocumentFixedFields = new ArrayList<>();
		List<Map<String, Object>> resultForStoneDetails = new ArrayList<>();
		List<Map<String, Object>> resultForAccountsSums = new ArrayList<>();
		List<Map<String, Object>> resultForAccountsVoucherFields = new ArrayList<>();
		List<Map<String, Object>> resultForClubbedFixFields = new ArrayList<>();
		List<Map<String, Object>> resultForInventoryVoucherFields = new ArrayList<>();



		Query hqlQuery1 = null;
		Query hqlQueryForLineItemLevel = null;
		Query hqlQueryForSumOfInv = null;
		Query hqlQueryForSumOfInvClubbed = null;
		Query hqlQueryForSumOfPayment = null;
		Query hqlQueryForPaymentDetails = null;
		Query hqlQueryForMultiplePaymentDetails = null;
		Query hqlQueryForDocumentFixedFields = null;
		Query hqlQueryForClubbedFixFields = null;
		Map<String, Object> keyToField = new HashMap<>();

		Date date1 = new Date();
		// reportID is always zero at this point, because non-zero IDs returned earlier. It becomes
		// the current epoch milliseconds, which tags every row saved for this run and is handed
		// back to the caller.
		if (reportID == 0) {
			reportID = date1.getTime();
		}
		String value = null;

		ReportMain reportMain = (ReportMain) documentDataRepository.getById(ReportMain.class, reportOwnCode);
		// The end date is moved one day forward so that the isBefore loop below still covers the
		// requested end date. For example, from the 1st to the 3rd runs the 1st, 2nd and 3rd.
		toDate = toDate.plusDays(1);
		boolean isEmpty = true;
		Map<String, Object> dataTypeMap = null;
		List<Map<String, Object>> sortingDetails = null;
		List<Map<String, Object>> allColumnDetails = null;
		Map<String, Object> inventorySumsMap = new HashMap<>();
		Map<String, Object> kycMapMap = new HashMap<>();

		// Each iteration binds a single date to documentDate, so every query returns one day's
		// documents.
		for (LocalDate date = fromDate; date.isBefore(toDate); date = date.plusDays(1)) {
			// Every per-day result is reset to null so that the "== null" guards below run each
			// query exactly once for the current date.
			resultForLineItemLevel = null;
			resultForSumOfInv = null;
			resultForSumOfInvClubbed = null;
			resultForClubbedFixFields = null;
			result = null;
			resultForSumOfPayment = null;
			resultForPaymentDetails = null;
			resultForDocumentFixedFields = null;
			resultForMultiplePaymentDetails = null;
			resultForStoneDetails = null;
			resultForAccountsSums = null;
			resultForAccountsVoucherFields = null;

			// Every query in this loop binds the same tenant, date, location and document-master
			// parameters. Each clause that adds a parameter must be matched by a binding here.
			if (queryBuilder != null) {
				Query hqlQuery = documentDataRepository.createQuery(queryBuilder.toString());
				hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
				hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
				hqlQuery.setParameter("documentDate", date);
				if (locationCode > 0) {
					hqlQuery.setParameterList("locationCodeList", locationCodeList);
				}
				if (productGroupCode > 0) {
					hqlQuery.setParameterList("productGroupCodeList", productGroupCodeList);
				}
				hqlQuery.setParameterList("documentMasterCodeList", listOfselectedDocumentMasterCode);

				hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				// It will work only for Main Query

				if (result == null) {
					// The document-level query drives the whole day. A day with no documents is
					// skipped before any of the dependent queries run.
					result = hqlQuery.list();
					
					// no documents on this day
					if (result == null || result.isEmpty()) {
						// Skipping here leaves isEmpty unchanged, so a range with no documents at
						// all returns only the reportID map.
						continue;
					}
						String instanceCode="0";
						int instanceCode1 =0;
						int branchCode =0;
						int orderRefCode =0;
						Boolean conditionFlag = false;
						List<Long> docOwncodeList = new ArrayList<>();
						List<Map<String, Object>> kycMapList = new ArrayList<>();
						List<Map<String, Object>> multiplePaymentDetails = new ArrayList<>();
						List<Map<String, Object>> savingSchemeOrderFields = new ArrayList<>();
						List<Map<String,Object>> savingSchemeFields22= new ArrayList<>();
						List<Map<String,Object>> orderFields22= new ArrayList<>();
						List<Map<String,Object>> bankNomineeDetalis = new ArrayList<>();
						Map<String, Object> discountMap = new HashMap<>();
						long codeList =0 ;
						Integer bankcode =0;
						Integer nomineecode =0;
						long schemBillDocOwncode =0;
						Long docOwnCode =0L;
						Integer docMasterCode = 0;
						Map<String, Object> resultMap = new HashMap<>();
						
						for (int i = 0; i < result.size(); i++) {
							 codeList =0;
							 conditionFlag = false;
							docOwncodeList.add((Long) result.get(i).get("docOwnCode"));
							if(kycFields==true) {
							kycMapMap = getKycDocumentList(kycColname,(Long) result.get(i).get("docOwnCode"));
							if(kycMapMap != null){
								result.get(i).putAll(kycMapMap);
							}
							}
							int orderRefOwncode =0;
							if(result.get(i).get("orderReferenceCode") !=null) {
								orderRefOwncode = Integer.valueOf(result.get(i).get("orderReferenceCode").toString());
							}
							// A row with a positive order reference is looked up by that
							// reference. Otherwise the row's own docOwnCode is used, and
							// conditionFlag marks that case.
							if(orderRefOwncode >0 ) {
								codeList = Long.valueOf(result.get(i).get("orderReferenceCode").toString());
							}else {
								conditionFlag = true;
								codeList = Long.valueOf(result.get(i).get("docOwnCode").toString());
								
							}
							if(savingSchemeFields ==true || orderFields ==true) {
								 resultMap = udrScmService.getSavingSchemeAndOrderDetails(codeList,conditionFlag,savingSchemeFields,orderFields,selectedColumnDetailsListOfReport,Integer.valueOf(result.get(i).get("docTemplateCode").toString()),result.get(i).get("orderType").toString());
								if(!resultMap.isEmpty() && resultMap != null) {
									if(resultMap.containsKey("savingSchemeFields")) {
									savingSchemeFields22 = (List<Map<String, Object>>) resultMap.get("savingSchemeFields");
									}
									if(resultMap.containsKey("orderFields")) {
									orderFields22 = (List<Map<String, Object>>) resultMap.get("orderFields");
									}
									}
								
								// When several saving-scheme entries come back, only the codes
								// from the last non-null entry are kept.
								if(!savingSchemeFields22.isEmpty()) {
									for(Map<String, Object> bankNomineedata : savingSchemeFields22) {
										if(bankNomineedata != null) {
											 bankcode = (Integer) bankNomineedata.get("bankDetailsCode");
											 nomineecode = (Integer) bankNomineedata.get("nomineeCode");
											 schemBillDocOwncode = (long) bankNomineedata.get("schemBillDocOwncode");
										}
									}
								}
								
								if(bankcode>0 || nomineecode >0 || schemBillDocOwncode >0) {
								bankNomineeDetalis = getBankNomineeDetalis(bankcode,nomineecode,schemBillDocOwncode,selectedColumnDetailsListOfReport);
								}
								
								// Only the first order map is merged into the row. The list is
								// then cleared so that the next row does not pick up this row's
								// order data.
								if(!orderFields22.isEmpty()) {
									result.get(i).putAll(orderFields22.get(0));
									orderFields22.clear();
								}
								
								// Bank and nominee details are merged into the first saving-scheme
								// map before that map is copied into the row.
								if(!bankNomineeDetalis.isEmpty()) {
									for(Map<String, Object> nomineedata : bankNomineeDetalis) {
										if(!savingSchemeFields22.isEmpty()) {
									savingSchemeFields22.get(0).putAll(nomineedata);
										}
									}
									bankNomineeDetalis.clear();
								}
								
								
								
								// Clearing after the merge keeps one document's scheme data from
								// reaching the next row.
								if(!savingSchemeFields22.isEmpty()) {
									result.get(i).putAll(savingSchemeFields22.get(0));
									savingSchemeFields22.clear();
								}
								
							
							
							}

							
						 if(inventorySums ==true) {
							 // The document's field 76 is read as a string. The standard-rate step
							 // below parses it to an int.
							 instanceCode=documentUtilityService.getDocumentFieldValue((Long) result.get(i).get("docOwnCode"),76,0);
						 }
						 
						 if(standardRateColumn ==true) {
							 branchCode=0;
							 if(result.get(i).get("branchCode")!= null && result.get(i).get("branchCode").toString().trim().length()> 0) {
								 branchCode=(int) result.get(i).get("branchCode");
							 }
							 {
								 // A value that is not numeric, or is absent, is treated as
								 // instance code 0 instead of failing the report.
								 try {
									 instanceCode1=Integer.parseInt(instanceCode);
									 }
									catch (Exception e) {
										instanceCode1 = 0;
									}
							 }
						 }
						 if(inventorySums ==true) {
							 // A null sums map removes the document row from the day's result, so
							 // it is never saved.
							 inventorySumsMap = udrInventorySumService.getInventorySumsResult(listOfInvAccSums,(Long) result.get(i).get("docOwnCode"),date,branchCode,instanceCode1,productGroupCodeList);
								if(inventorySumsMap !=null) {
									result.get(i).putAll(inventorySumsMap);
								}else {
									result.remove(i);
								}
						 }
						 if (flagForUdrTag ==true) {
							 docMasterCode = Integer.valueOf(result.get(i).get("documentMasterCode").toString()) ;
							 docOwnCode =(long) (Long) result.get(i).get("docOwnCode");
							 discountMap = getDiscountFromTag(docOwnCode,docMasterCode,str,selectedColumnDetailsListOfReport);
							if(!discountMap.isEmpty() && discountMap != null) {
								result.get(i).putAll(discountMap);
								}

						     }
						}
						
						// The collected docOwnCodes let voucher, account and clubbed data be
						// fetched in one batch per day instead of once per row.
						if (invVoucherField && !docOwncodeList.isEmpty()) {
							resultForInventoryVoucherFields = udrInventorySumService.getInventoryVoucherFieldsResultForDay(date, docOwncodeList, queryBuilderForInventoryVoucherDetails,
									locationCodeList, locationCode);
						}

						if (accountSums && !docOwncodeList.isEmpty()) {
							resultForAccountsSums = accountsSumService.getAccountsSumFieldsResultForDay(date, docOwncodeList, queryForAccountsSums);
						}

						// The null check runs the clubbed query at most once per day, because the
						// result is reset at the top of each iteration.
						if (clubbedFields && !docOwncodeList.isEmpty() && resultForClubbedFixFields == null) {
							hqlQueryForClubbedFixFields = documentDataRepository.createQuery(queryStrForUdrClubbedFixFields);
							hqlQueryForClubbedFixFields.setParameter("compCode", tenantIdentity.getCompCode());
							hqlQueryForClubbedFixFields.setParameter("tenantCode", tenantIdentity.getTenantCode());
							hqlQueryForClubbedFixFields.setParameterList("docOwnCodeList", docOwncodeList);
							hqlQueryForClubbedFixFields.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
							resultForClubbedFixFields = hqlQueryForClubbedFixFields.list();
						}

						
						// This check reads the level from the stored ReportMain entity, not from
						// reportMainInfo. Both must agree for voucher fields to be fetched and
						// later merged.
						if (reportMain.getLevelOfReport() == 3 && !docOwncodeList.isEmpty()) {
							resultForAccountsVoucherFields = accountsSumService.getAccountsVoucherFieldsResultForDay(date, docOwncodeList, queryForAccountsVoucherFields);
						}
					
				}

			}

			// The line-item query runs only when its builder holds text, which happens only for
			// level 2 reports with line-item or master fields.
			if (levelOfReport == 2 && (lineItemFields || masterFields) && queryBuilderForLineItemLevel != null && queryBuilderForLineItemLevel.length() > 0) {
				hqlQueryForLineItemLevel = documentDataRepository.createQuery(queryBuilderForLineItemLevel.toString());
				hqlQueryForLineItemLevel.setParameter("compCode", tenantIdentity.getCompCode());
				hqlQueryForLineItemLevel.setParameter("tenantCode", tenantIdentity.getTenantCode());
				hqlQueryForLineItemLevel.setParameter("documentDate", date);
				if (locationCode > 0) {
					hqlQueryForLineItemLevel.setParameterList("locationCodeList", locationCodeList);
				}
				if (productGroupCode > 0) {
					hqlQueryForLineItemLevel.setParameterList("productGroupCodeList", productGroupCodeList);
				}
				hqlQueryForLineItemLevel.setParameterList("documentMasterCodeList", listOfselectedDocumentMasterCode);

				hqlQueryForLineItemLevel.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

				if (resultForLineItemLevel == null) {

					resultForLineItemLevel = hqlQueryForLineItemLevel.list();
					// add weight range in udr
					resultForLineItemLevel = lineItemLeveledFixField.addWeightRangeInUDRLineItemResult(resultForLineItemLevel, selectedColumnDetailsListOfReport);

					
					// code for add stone details in line item 
					if (resultForInventoryVoucherFields.isEmpty() == false && resultForLineItemLevel.isEmpty() == false) {
					resultForLineItemLevel = udrStoneDetailsService.addStoneDetailsInLineItemLevelResult1(resultForLineItemLevel,resultForInventoryVoucherFields,true,applyFilterForClub);
					}
				}
			}

			// Getting Sum Of LineItem Level Columns
			if (sumOfLineItemFields) {
				List<Map<String, Object>> resultCheck = new ArrayList<>();
				List<Map<String, Object>> resultCheckForClubbed = new ArrayList<>();
				hqlQueryForSumOfInv = documentDataRepository.createQuery(queryBuilderForSumOfInv.toString());
				hqlQueryForSumOfInv.setParameter("compCode", tenantIdentity.getCompCode());
				hqlQueryForSumOfInv.setParameter("tenantCode", tenantIdentity.getTenantCode());
				hqlQueryForSumOfInv.setParameter("documentDate", date);
				if (locationCode > 0) {
					hqlQueryForSumOfInv.setParameterList("locationCodeList", locationCodeList);
				}
				if (productGroupCode > 0) {
					hqlQueryForSumOfInv.setParameterList("productGroupCodeList", productGroupCodeList);
				}
				hqlQueryForSumOfInv.setParameterList("documentMasterCodeList", listOfselectedDocumentMasterCode);

				hqlQueryForSumOfInv.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				resultCheck = hqlQueryForSumOfInv.list();
				if (sumOfLineItemFieldsclubbedFields) {
					hqlQueryForSumOfInvClubbed = documentDataRepository.createQuery(queryBuilderForSumOfInvClubbed.toString());
					hqlQueryForSumOfInvClubbed.setParameter("compCode", tenantIdentity.getCompCode());
					hqlQueryForSumOfInvClubbed.setParameter("tenantCode", tenantIdentity.getTenantCode());
					hqlQueryForSumOfInvClubbed.setParameter("documentDate", date);
					if (locationCode > 0) {
						hqlQueryForSumOfInvClubbed.setParameterList("locationCodeList", locationCodeList);
					}
					if (productGroupCode > 0) {
						hqlQueryForSumOfInvClubbed.setParameterList("productGroupCodeList", productGroupCodeList);
					}
					hqlQueryForSumOfInvClubbed.setParameterList("documentMasterCodeList", listOfselectedDocumentMasterCode);

					hqlQueryForSumOfInvClubbed.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
					resultForSumOfInvClubbed = hqlQueryForSumOfInvClubbed.list();
				}
				resultForSumOfInv = new ArrayList<>();
				// With clubbed sums enabled, rows are added only through the join below. If the
				// clubbed query returns nothing, the sums stay empty and the day is skipped.
				if (sumOfLineItemFieldsclubbedFields == false) {
					resultForSumOfInv.addAll(resultCheck);
				}
				// Each sums row takes the values of the first clubbed row with the same
				// docOwnCode. The codes are compared as strings, ignoring case.
				if (resultCheck.size() > 0 && resultForSumOfInvClubbed != null && resultForSumOfInvClubbed.size() > 0) {
					for (Map<String, Object> map1 : resultCheck) {
						for (Map<String, Object> map2 : resultForSumOfInvClubbed) {
							if (map1.get("docOwnCode").toString().equalsIgnoreCase(map2.get("docOwnCode").toString())) {
								map1.putAll(map2);
								break;
							}
						}
						resultForSumOfInv.add(map1);
					}
				}
			}

			// Getting Payment Amount Columns
			if (paymentAmountFields) {

				hqlQueryForSumOfPayment = documentDataRepository.createQuery(queryBuilderForSumOfPayment.toString());
				hqlQueryForSumOfPayment.setParameter("compCode", tenantIdentity.getCompCode());
				hqlQueryForSumOfPayment.setParameter("tenantCode", tenantIdentity.getTenantCode());
				hqlQueryForSumOfPayment.setParameter("documentDate", date);
				if (locationCode > 0) {
					hqlQueryForSumOfPayment.setParameterList("locationCodeList", locationCodeList);
				}
				hqlQueryForSumOfPayment.setParameterList("documentMasterCodeList", listOfselectedDocumentMasterCode);

				hqlQueryForSumOfPayment.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

				if (resultForSumOfPayment == null) {
					resultForSumOfPayment = hqlQueryForSumOfPayment.list();
				}
			}

			// Getting Payment Details Like Cheque No etc
			if (paymentDetailsFields) {
				hqlQueryForPaymentDetails = documentDataRepository.createQuery(queryBuilderForPaymentDetails.toString());
				hqlQueryForPaymentDetails.setParameter("compCode", tenantIdentity.getCompCode());
				hqlQueryForPaymentDetails.setParameter("tenantCode", tenantIdentity.getTenantCode());
				hqlQueryForPaymentDetails.setParameter("documentDate", date);
				if (locationCode > 0) {
					hqlQueryForPaymentDetails.setParameterList("locationCodeList", locationCodeList);
				}
				hqlQueryForPaymentDetails.setParameterList("documentMasterCodeList", listOfselectedDocumentMasterCode);
				hqlQueryForPaymentDetails.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

				if (resultForPaymentDetails == null) {
					resultForPaymentDetails = hqlQueryForPaymentDetails.list();
				}
				hqlQueryForMultiplePaymentDetails = documentDataRepository.createQuery(queryBuilderForMultiplePaymentDetails.toString());
				hqlQueryForMultiplePaymentDetails.setParameter("compCode", tenantIdentity.getCompCode());
				hqlQueryForMultiplePaymentDetails.setParameter("tenantCode", tenantIdentity.getTenantCode());
				hqlQueryForMultiplePaymentDetails.setParameter("documentDate", date);
				if (locationCode > 0) {
					hqlQueryForMultiplePaymentDetails.setParameterList("locationCodeList", locationCodeList);
				}
				hqlQueryForMultiplePaymentDetails.setParameterList("documentMasterCodeList", listOfselectedDocumentMasterCode);
				hqlQueryForMultiplePaymentDetails.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

				if (resultForMultiplePaymentDetails == null) {
					resultForMultiplePaymentDetails = hqlQueryForMultiplePaymentDetails.list();
				}
			}

			// Getting Document Name according to document Master:
			if (fixedFields) {
				hqlQueryForDocumentFixedFields = documentDataRepository.createQuery(queryBuilderForDocumentFixedFields.toString());
				hqlQueryForDocumentFixedFields.setParameter("compCode", tenantIdentity.getCompCode());
				hqlQueryForDocumentFixedFields.setParameter("tenantCode", tenantIdentity.getTenantCode());
				hqlQueryForDocumentFixedFields.setParameter("documentDate", date);
				if (locationCode > 0) {
					hqlQueryForDocumentFixedFields.setParameterList("locationCodeList", locationCodeList);
				}
				hqlQueryForDocumentFixedFields.setParameterList("documentMasterCodeList", listOfselectedDocumentMasterCode);

				hqlQueryForDocumentFixedFields.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				if (resultForDocumentFixedFields == null) {
					resultForDocumentFixedFields = hqlQueryForDocumentFixedFields.list();
				}
			}

			// At level 2, clubbed fields are merged into the line items. When there are no line
			// items for the day, the whole day is skipped.
			if (levelOfReport == 2 && clubbedFields && resultForClubbedFixFields != null && !resultForClubbedFixFields.isEmpty()) {
				if (resultForClubbedFixFields.isEmpty() == false && resultForLineItemLevel.isEmpty() == false) {
					resultForLineItemLevel = udrStoneDetailsService.addStoneDetailsInLineItemLevelResult1(resultForLineItemLevel, resultForClubbedFixFields, false, applyFilterForClub);
				} else {
					continue;
				}
			}

			// When showStones is 1, stone details for the day are fetched for the selected
			// document masters and merged into the line-item rows.
			if (Integer.parseInt(reportMainInfo.get("showStones").toString()) == 1) {
				List<UDRStoneDetailsViewModel> stoneDetailsList = udrStoneDetailsService.getStoneDetails(listOfselectedDocumentMasterCode, date, reportMainInfo.get("blockNameOfLineItem").toString());
				resultForStoneDetails = udrStoneDetailsService.converStoneViewModelInMap(stoneDetailsList, selectedColumnDetailsListOfReportForLineItemLevel);
				if (resultForLineItemLevel != null && resultForStoneDetails != null && resultForLineItemLevel.isEmpty() == false) {
					resultForLineItemLevel = udrStoneDetailsService.addStoneDetailsInLineItemLevelResult(resultForLineItemLevel, resultForStoneDetails);
				}
			}

			// Append All Result :
			// Result Size is Greater than 0 then :
			if (!result.isEmpty()) {

				// isEmpty records whether any day reached this point, and decides whether a first
				// page is read at the end.
				if (isEmpty == true)
					isEmpty = false;

				// At level 2, a day whose line-item query returned nothing is skipped, so none of
				// its document rows are saved.
				if (levelOfReport == 2 && (lineItemFields || masterFields)&& resultForLineItemLevel != null) {

					if(!resultForLineItemLevel.isEmpty()) {
					result = modifyResultByAddingOtherResult(result, resultForLineItemLevel, false, true);
					}else {
						continue;
					}
				}

				if (resultForAccountsSums != null && !resultForAccountsSums.isEmpty()) {
					result = modifyResultByAddingOtherResult(result, resultForAccountsSums, false, true);
				}

				// A level 3 report keeps a day only when voucher-field rows exist for it.
				if (levelOfReport == 3) {
					if (resultForAccountsVoucherFields != null && !resultForAccountsVoucherFields.isEmpty() && reportMain.getLevelOfReport() == 3) {
						result = modifyResultByAddingOtherResult(result, resultForAccountsVoucherFields, false, true);
					} else {
						continue;
					}
				}

			
				// A day with no sum-of-line-item rows is dropped rather than saved without the
				// sums.
				if (sumOfLineItemFields) {
					if (!resultForSumOfInv.isEmpty()) {
						result = modifyResultByAddingOtherResult(result, resultForSumOfInv, false, false);
						
					}else {
						continue;
					}
				}				
			
				if (paymentAmountFields) 
				{
					if (!resultForSumOfPayment.isEmpty()) {
					result = modifyResultByAddingOtherResult(result, resultForSumOfPayment, flagForPaymentAmountFilter, false);
					}else if(flagForPaymentAmountFilter == true) {
						continue;
					}
						
				}

				// modify multiple payment Details
				if (paymentDetailsFields) {
				if (!resultForPaymentDetails.isEmpty())
				 {

						resultForPaymentDetails = addMultiplePaymentDetails(resultForPaymentDetails, resultForMultiplePaymentDetails, selectedColumnDetailsListOfReport);
						result = modifyResultByAddingOtherResult(result, resultForPaymentDetails, false, false);
				}
				}
				

				if (fixedFields && !resultForDocumentFixedFields.isEmpty()) 
				{
					result = modifyResultByAddingOtherResult(result, resultForDocumentFixedFields, false, false);
					// Standard Purity Rate
					String colName=" ";
					int instanceCode=0;
					int itemtype=0;
					// Every row gets the standard purity rate for each collected column. Each row
					// must carry documentDate as a LocalDate, a numeric branchCode and docOwnCode
					// as a Long.
					if(!newmapforStandardPurity.isEmpty() && newmapforStandardPurity != null && newmapforStandardPurity.size()>0)
					{
						for(Map<String, Object> purityMap : newmapforStandardPurity )
						{					
							itemtype=Integer.parseInt(purityMap.get("itemType").toString());
							colName=purityMap.get("columnName").toString();
							for(Map<String, Object> map2 :result)
							{
								LocalDate docDate=(LocalDate) map2.get("documentDate");
								int branchCode =Integer.parseInt(map2.get("branchCode").toString());
								long docOwncode=(long) map2.get("docOwnCode");
								instanceCode = getComponentAgainstRateInstanceCode(docOwncode);
								// When the document has no rate instance, the highest instance for
								// that branch and day is used instead.
								if(instanceCode==0) {
								instanceCode = metalRateSettingService.getMaxInstanceCodeForthatday(branchCode, docDate);}
								BigDecimal standardRate = labelWiseStockService.getStandardPurityRateForDate(branchCode,docDate,itemtype,instanceCode);
								map2.put(colName,standardRate);
							}
						
						}									
					}		
				}

				// The key-to-field mapping is loaded once, on the first day that has rows, and
				// reused for every later save.
				if (keyToField.isEmpty() && !result.isEmpty()) {
					keyToField = getkeyAndRelatedFieldNo(reportOwnCode, 2);
				}

				if (calculatedFields && !result.isEmpty()) {
					result = resolveExpression(result, reportOwnCode, selectedColumnDetailsListOfReport);
				}

				if (!result.isEmpty()) {

					if (allColumnDetails == null) {
						allColumnDetails = getSelectedColumnDetailsOfReport(reportOwnCode, 4);
					}

					// Blanking of repeated details is skipped when inventory voucher fields are
					// present.
					if(invVoucherField == false) {
					result = updateResultSetToBlankRepeatedDetails(result, reportOwnCode, allColumnDetails, reportMain.getFilterExp());
					}
				}

				if (sortingDetails == null) {
					sortingDetails = getFieldNoAndKeyInList(reportOwnCode, 2);
				}

				// The sort field number is taken once, from the first entry of list type 4, and
				// only when sorting details exist and the grouping type is not 3. An empty list
				// there throws.
				if (sortingDetails != null && !sortingDetails.isEmpty() && reportMain.getGroupingType() != 3) {
					if (value == null) {
						value = getFieldNoAndKeyInList(reportOwnCode, 4).get(0).get("fieldNo").toString();
					}
				}

				if (dataTypeMap == null) {
					dataTypeMap = getkeyAndRelatedDataType(reportOwnCode);
				}

				// In direct-to-Excel mode, the save returns the accumulated rows, which replace
				// directToExcelMapList. Otherwise rows are stored under reportID for paging.
				if (result.size() > 0) { //Only data should be saved in pointer table
					directToExcelMapList= saveResultInUdrResultTable(result, reportOwnCode, keyToField, reportID, value, reportMain.getSortingOrder(), dataTypeMap, sortingDetails, directToExcel,directToExcelMapList,reportMainInfo);

				}
			}
		}

		// Getting Group Total now save this to Temp Table:
		if (groupType != Byte.parseByte("3")) {
			List<Map<String, Object>> groupTotal = new ArrayList<>();
			groupTotal = getTotalsForSummaryOrGroup(reportOwnCode, reportID, 3, sortingDetails);
			if (!groupTotal.isEmpty()) {
				saveResultInUdrResultTable(groupTotal, reportOwnCode, keyToField, reportID, value, reportMain.getSortingOrder(), dataTypeMap, sortingDetails, directToExcel,directToExcelMapList,reportMainInfo);
			}
		}
		 
		List<Map<String, Object>> nextResult = new ArrayList<>();
		Map<String, Object> map1 = new HashMap<>();
		map1.put("reportID", reportID);
		
		// Direct-to-Excel callers receive the accumulated rows instead of a reportID and a first
		// page.
		if(directToExcel) {
			return directToExcelMapList;
		}
		
		// The first element always holds reportID. The first page follows it only when at least
		// one day produced rows.
		nextResult.add(map1);
		if (isEmpty == false) {
			// If Records exists then :
			nextResult.addAll(getNextResult(reportOwnCode, pageNo, limitOfRecordsForOnePage, reportID, reportMainInfo));
		}
		return nextResult;
	}

	

}
