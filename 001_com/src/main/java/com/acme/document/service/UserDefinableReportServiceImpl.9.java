package com.acme.document.service;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.reportUdr.FilterAndColumnCombineViewModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserDefinableReportServiceImpl extends BaseTransactionServiceForDocument implements UserDefinableReportService {

	@Autowired
	DocumentDataRepository documentDataRepository;

	@Autowired
	private UdrService udrService;

	private String getColumnPartStringForInventoryLevel(Map<String, Object> selectedColumnDetails, int useFor) {
		int componentCode = Integer.parseInt(selectedColumnDetails.get("componentCode").toString());
		StringBuilder columnNameString = null;
		int dataType = Integer.parseInt(selectedColumnDetails.get("dataType").toString());
		int entryMode, subColumnTypeCode = Integer.parseInt(selectedColumnDetails.get("subColumnTypeCode").toString());
		int decimalPoint = 0;

		if (selectedColumnDetails.containsKey("decimalPoint")) {
			decimalPoint = Integer.parseInt(selectedColumnDetails.get("decimalPoint").toString());
		}

		Map<String, Object> map = getEntryModeComponentMaster(componentCode);
		entryMode = 0;
		if (map.size() > 0 && map != null) {
			entryMode = Integer.parseInt(map.get("entryMode").toString());
		}
		columnNameString = new StringBuilder(100);

		if (entryMode == 1 && dataType == 2 && componentCode != 5038 && componentCode != 5037) {
			if (decimalPoint >= 0) {
				columnNameString.append(" cast (");
			}
			columnNameString.append(" (CASE WHEN  ");

		}
		if (useFor != 3)
			columnNameString.append(" Max");

		columnNameString.append("(CASE WHEN L.componentCode = " + componentCode);
		if (useFor != 3) {
			if (componentCode == 5038) {

				columnNameString.append(" THEN COALESCE(itemLocation.description, 0) Else 0  ");

			} else if (componentCode == 5037) {
				columnNameString.append(" THEN COALESCE(itemLocationIn.description, 0) Else 0 ");
			}

			else if ((entryMode == 1 && dataType == 2)) {

				columnNameString.append(" THEN COALESCE(L.componentValue, 0) " + "ELSE -9999999999 ");
			} else if (entryMode == 1 && dataType != 2) {

				columnNameString.append(" THEN COALESCE(L.componentValue, '') ELSE '' ");
			} else {
				columnNameString.append(" THEN COALESCE(L.componentLookupValue, 0) ELSE '' ");
			}

		}

		columnNameString.append(" END )  ");

		if (entryMode == 1 && dataType == 2 && componentCode != 5038 && componentCode != 5037) {
			columnNameString.append("  = -9999999999 THEN 0 ELSE ");
			if (useFor != 3)
				columnNameString.append(" Max");
			columnNameString.append("(CASE WHEN L.componentCode = " + componentCode);
			if (useFor != 3)
				columnNameString.append(" THEN COALESCE(L.componentValue, 0) " + "ELSE -9999999999 END) END ) ");
			if (decimalPoint == 0 || decimalPoint == 2 || decimalPoint == 3) {
				columnNameString.append(" AS string) ");

			}
		}

		if (useFor == 1) {
			columnNameString.append(" As " + selectedColumnDetails.get("columnName").toString());
		}

		return columnNameString.toString();
	}

	private String getColumnPartStringForSumOfInventoryLevel(Map<String, Object> selectedColumnDetails, int useFor, String columnLineFilter) {
		StringBuilder columnNameString = new StringBuilder(100);

		if (useFor == 1) {
			columnNameString.append(" Sum");
		} else {
			columnNameString.append(" Max");
		}

		columnNameString.append("(CASE WHEN L.componentCode = ").append(Integer.parseInt(selectedColumnDetails.get("componentCode").toString()));
		if (selectedColumnDetails.get("subCriteriaCode5").toString().equalsIgnoreCase(selectedColumnDetails.get("blockNameOfLineItem").toString())) {
			columnNameString.append(" " + columnLineFilter + " ");
		}
		columnNameString.append(" AND C1.entryMode=1  AND B.blockName = '").append(escapeSqlLiteral(selectedColumnDetails.get("subCriteriaCode5").toString()) + "'");
		columnNameString.append(" THEN COALESCE(L.componentValue, 0) " + "ELSE  ").append( " CASE WHEN  L.componentCode = ").append(Integer.parseInt(selectedColumnDetails.get("componentCode").toString()))
				.append(" AND B.blockName = '").append(escapeSqlLiteral(selectedColumnDetails.get("subCriteriaCode5").toString()) + "'");

		columnNameString.append(" THEN COALESCE(L.componentLookupValue, 0) END " + " END ) ");
		if (useFor == 1) {
			columnNameString.append(" As " + selectedColumnDetails.get("columnName").toString());
		}

		return columnNameString.toString();
	}

	private static String escapeSqlLiteral(String value) {
		return value.replace("'", "''");
	}

	private StringBuilder getQueryForSumOfLineItemFileds(List<Map<String, Object>> selectedColumnDetailsListOfReport, Map<String, Object> reportMainInfo, int reportOwnCode,
			List<Map<String, Object>> selectedFilterDetailsListOfReport, String locationClause, List<Map<String, Object>> runTimeFilterDetails, List<Integer> productGroupCodeList,
			int productGroupCode, boolean outLocationStockTransComponentPresent, boolean inLocationStockTransComponentPresent, boolean sumOfLineItemFieldsclubbedFields) {
		List<FilterAndColumnCombineViewModel> filterAndColumnCombineViewModelList = new ArrayList<FilterAndColumnCombineViewModel>();
		List<Integer> columnTypeCodeList = new ArrayList<Integer>();
		columnTypeCodeList.add(2);

		filterAndColumnCombineViewModelList = getColumnAndFilterDetails(reportOwnCode, columnTypeCodeList, 0, 2, 0);
		filterAndColumnCombineViewModelList = addValueInFilterModel(runTimeFilterDetails, filterAndColumnCombineViewModelList);

		String joinFilter = "", columnLineFilter = "";
		if (filterAndColumnCombineViewModelList != null && !filterAndColumnCombineViewModelList.isEmpty()) {
			Map<String, String> filterString = getFilterStringForSumOfLineItemField(filterAndColumnCombineViewModelList);
			joinFilter = filterString.get("join");
			columnLineFilter = filterString.get("columnLineFilter");
		}

		StringBuilder queryBuilderForSumOfInv = new StringBuilder(1000);
		String columnStringForQuerySumOfInv = "", joinStringForQuerySumOfInv = "", whereClsStringForQuerySumOfInv = "";

		if (!sumOfLineItemFieldsclubbedFields) {
			columnStringForQuerySumOfInv = getColumnStringForQueryForSumOfQueries(selectedColumnDetailsListOfReport, 2, columnLineFilter, reportOwnCode,
					runTimeFilterDetails);
		} else {
			columnStringForQuerySumOfInv = getColumnStringForQueryForSumOfQueriesClubbed(selectedColumnDetailsListOfReport, 2, columnLineFilter, reportOwnCode,
					runTimeFilterDetails);
		}
		joinStringForQuerySumOfInv = getJoinStringForQuery((byte) 4, outLocationStockTransComponentPresent, inLocationStockTransComponentPresent,
				sumOfLineItemFieldsclubbedFields);
		if (productGroupCode > 0) {
			joinStringForQuerySumOfInv += " " + udrService.getProductGroupClassificationClauseForSumOfLineItem();
		}
		whereClsStringForQuerySumOfInv = getWhereClsStringForQueryForSumOfInv(reportMainInfo, locationClause);

		queryBuilderForSumOfInv.append(columnStringForQuerySumOfInv);
		queryBuilderForSumOfInv.append(joinStringForQuerySumOfInv);

		if (filterAndColumnCombineViewModelList != null && !filterAndColumnCombineViewModelList.isEmpty() && joinFilter != null) {
			queryBuilderForSumOfInv.append(joinFilter);
		}
		queryBuilderForSumOfInv.append(whereClsStringForQuerySumOfInv);

		return queryBuilderForSumOfInv;
	}

	private List<Map<String, Object>> modifyResultByAddingOtherResult(List<Map<String, Object>> result, List<Map<String, Object>> subResult, boolean flagForFilters, boolean flagForlineItem) {
		List<Map<String, Object>> resultWithAdditions = new ArrayList<Map<String, Object>>();
		Map<String, Map<String, Object>> tempMap = new HashMap<String, Map<String, Object>>();
		if (!flagForlineItem) {
			// This means that the method is maping for filters.
			for (Map<String, Object> mapOfResultForSumOfInv : subResult) {
				tempMap.put(mapOfResultForSumOfInv.get("docOwnCode").toString(), mapOfResultForSumOfInv);
			}
			Map<String, Object> mapOfResultNew = new HashMap<String, Object>();
			int i = 0;
			for (Map<String, Object> mapOfResult : result) {
				i++;
				long docOwnCode = new Integer(0).intValue();
				if (mapOfResult.containsKey("docOwnCode")) {
					if (mapOfResult.get("docOwnCode") != null) {
						docOwnCode = (Long) mapOfResult.get("docOwnCode");
					}
					mapOfResultNew = new HashMap<String, Object>();
					mapOfResultNew.putAll(mapOfResult);
					Map<String, Object> obj = new HashMap<>();
					if (mapOfResultNew.get("docOwnCode") != null) {
						obj = tempMap.get(mapOfResultNew.get("docOwnCode").toString());
					}
					if (obj != null) {
						mapOfResultNew.putAll(obj);
						if (flagForFilters) {
							resultWithAdditions.add(mapOfResultNew);
						}
						if (flagForlineItem) {
							resultWithAdditions.add(mapOfResultNew);
						}
						if (!flagForFilters && !flagForlineItem) {
							resultWithAdditions.add(mapOfResultNew);
						}
					}
				}
			}
		} else {
			Map<String, Object> mapOfResultNew = new HashMap<String, Object>();
			for (Map<String, Object> mapOfResult : result) {
				tempMap.put(mapOfResult.get("docOwnCode").toString(), mapOfResult);
			}

			for (Map<String, Object> mapOfResultForSumOfInv : subResult) {
				mapOfResultNew = new HashMap<String, Object>();
				mapOfResultNew.putAll(mapOfResultForSumOfInv);
				long subDocOwnCode = new Integer(0).intValue();
				if (mapOfResultForSumOfInv.containsKey("docOwnCode")) {
					subDocOwnCode = Integer.parseInt(mapOfResultForSumOfInv.get("docOwnCode").toString());
					Map<String, Object> obj = tempMap.get(mapOfResultForSumOfInv.get("docOwnCode").toString());
					if (obj != null) {
						mapOfResultNew.putAll(obj);
						if (flagForFilters) {
							resultWithAdditions.add(mapOfResultNew);
						}
						if (flagForlineItem) {
							resultWithAdditions.add(mapOfResultNew);
						}
						if (!flagForFilters && !flagForlineItem) {
							resultWithAdditions.add(mapOfResultNew);
						}
					}
				}

			}
		}
		return resultWithAdditions;
	}

	private String getWhereClsStringForQueryForSumOfInv(Map<String, Object> reportMainInfo, String locationClause) {

		StringBuilder whereCls = new StringBuilder(100);

		whereCls.append(" Where d.compCode=:compCode and d.tenantCode ").append(" =:tenantCode  " + locationClause).append(" and d.documentDate=:documentDate ")
				.append(" and d.finYearCode= ").append(documentDataRepository.getTenantIdentity().getFirmFinYearId()).append(" and d.documentMasterCode In (:documentMasterCodeList) ")
				.append(" GROUP BY d.id.ownCode ");
		return whereCls.toString();
	}

	private String getColumnStringForQueryForSumOfQueries(List<Map<String, Object>> selectedColumnDetailsListOfReport, int requiredColumnType, String columnLineFilter, int reportOwnCode,
			List<Map<String, Object>> runtimeFilterValueList) {
		StringBuilder columnPartString = null;
		columnPartString = new StringBuilder(200);
		int useFor = 1;

		for (Map<String, Object> selectedColumnDetails : selectedColumnDetailsListOfReport) {

			Integer columnTypeCode = Integer.parseInt(selectedColumnDetails.get("columnTypeCode").toString());

			Integer columnTypeCodeSub = Integer.parseInt(selectedColumnDetails.get("subColumnTypeCode").toString());
			if (columnTypeCode == requiredColumnType) {
				if ((Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) < 9142 || Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) > 9151)) {
					if (columnPartString.length() > 0) {
						columnPartString.append(",");
					}
				}

				if (Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) == 9062 && columnTypeCode == 2) {
					columnPartString.append(" COUNT(DISTINCT L.id.lineItemNo) AS " + selectedColumnDetails.get("columnName").toString());
				}

				if (columnTypeCode == 2 && Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) > 5000 && Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) <= 10000
						&& columnTypeCodeSub != 6) {

					byte dataType = Byte.valueOf(selectedColumnDetails.get("dataType").toString());
					if (dataType == 2)
						useFor = 1;
					else
						useFor = 0;
					columnPartString.append(getColumnPartStringForSumOfInventoryLevel(selectedColumnDetails, useFor, columnLineFilter));
				}

				if (columnTypeCode == 4) {
					columnPartString.append(getColumnPartStringForPaymentAmount(selectedColumnDetails, columnTypeCode, useFor, reportOwnCode, runtimeFilterValueList));
				}
			}

		}
		String columnPartQuery = new String();
		if (columnPartString.length() > 0) {
			columnPartQuery = "Select d.ownCode as " + "docOwnCode".toString() + ", " + columnPartString.toString();
		} else {
			columnPartQuery = "Select d.ownCode as " + "docOwnCode".toString();
		}

		return columnPartQuery.toString();
	}

	private String getColumnStringForQueryForSumOfQueriesClubbed(List<Map<String, Object>> selectedColumnDetailsListOfReport, int requiredColumnType, String columnLineFilter, int reportOwnCode,
			List<Map<String, Object>> runtimeFilterValueList) {
		StringBuilder columnPartString = null;
		columnPartString = new StringBuilder(200);
		int useFor = 1;

		columnPartString.append(" Select d.ownCode AS docOwnCode ");

		for (Map<String, Object> selectedColumnDetails : selectedColumnDetailsListOfReport) {

			Integer columnTypeCode = Integer.parseInt(selectedColumnDetails.get("columnTypeCode").toString());

			Integer columnTypeCodeSub = Integer.parseInt(selectedColumnDetails.get("subColumnTypeCode").toString());
			if (columnTypeCode == requiredColumnType) {
				if (Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) >= 9142 && Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) <= 9151) {

					int columnSunTypecode = Integer.parseInt(selectedColumnDetails.get("componentCode").toString());

					String subType = selectedColumnDetails.get("subCriteriaCode5").toString();
					switch (columnSunTypecode) {
					case 9142:
						if (subType.equals("URD Purchase")) {
							columnPartString.append("  ,SUM(COALESCE((CASE WHEN (COALESCE(h.fieldValue,0)+0 =4 AND g.unitOfMeasurement='GM' AND  L.lineItemBlockNo=2 ) THEN g.unitQty ELSE 0 END),0)) AS  "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append("  ,SUM(COALESCE((CASE WHEN (COALESCE(h.fieldValue,0)+0 =4 AND g.unitOfMeasurement='GM' AND  L.lineItemBlockNo=1) THEN g.unitQty ELSE 0 END),0)) AS  "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;

					case 9143:
						if (subType.equals("URD Purchase")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=4 AND  L.lineItemBlockNo=2 THEN g.packingQty ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=4 AND  L.lineItemBlockNo=1 THEN g.packingQty ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;
					case 9144:
						if (subType.equals("URD Purchase")) {
							columnPartString.append("  ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0 =4 AND  L.lineItemBlockNo=2 THEN g.amount ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append("  ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0 =4 AND  L.lineItemBlockNo=1 THEN g.amount ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;
					case 9145:
						if (subType.equals("URD Purchase")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=5 AND  L.lineItemBlockNo=2 THEN g.unitQty ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=5 AND  L.lineItemBlockNo=1 THEN g.unitQty ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;
					case 9146:
						if (subType.equals("URD Purchase")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=5 AND  L.lineItemBlockNo=2 THEN g.packingQty ELSE 0 END),0)) AS  "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=5 AND  L.lineItemBlockNo=1 THEN g.packingQty ELSE 0 END),0)) AS  "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;
					case 9147:
						if (subType.equals("URD Purchase")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=5 AND  L.lineItemBlockNo=2 THEN g.amount ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=5 AND  L.lineItemBlockNo=1 THEN g.amount ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;
					case 9148:
						if (subType.equals("URD Purchase")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0 =6 AND  L.lineItemBlockNo=2 THEN g.unitQty ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0 =6 AND  L.lineItemBlockNo=1 THEN g.unitQty ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;
					case 9149:
						if (subType.equals("URD Purchase")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0 =6 AND  L.lineItemBlockNo=2 THEN g.packingQty ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0 =6 AND  L.lineItemBlockNo=1 THEN g.packingQty ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;
					case 9150:
						if (subType.equals("URD Purchase")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=6 AND  L.lineItemBlockNo=2 THEN g.amount ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN COALESCE(h.fieldValue,0)+0=6 AND  L.lineItemBlockNo=1 THEN g.amount ELSE 0 END),0)) AS "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;
					case 9151:
						if (subType.equals("URD Purchase")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN (COALESCE(h.fieldValue,0)+0 =4 AND g.unitOfMeasurement='CT' AND  L.lineItemBlockNo=2) THEN g.unitQty ELSE 0 END),0)) AS  "
									+ selectedColumnDetails.get("columnName").toString());
						}
						if (subType.equals("Sales Voucher")) {
							columnPartString.append(" ,SUM(COALESCE((CASE WHEN (COALESCE(h.fieldValue,0)+0 =4 AND g.unitOfMeasurement='CT' AND  L.lineItemBlockNo=1) THEN g.unitQty ELSE 0 END),0)) AS  "
									+ selectedColumnDetails.get("columnName").toString());
						}
						break;

					}
					continue;
				}

			}

		}

		return columnPartString.toString();
	}

}
