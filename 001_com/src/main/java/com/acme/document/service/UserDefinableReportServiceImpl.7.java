package com.acme.document.service;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserDefinableReportServiceImpl extends BaseTransactionServiceForDocument implements UserDefinableReportService {

	@Autowired
	UserDefinableColumnService userDefinableColumnService;

		/*
		 * To Prepare the HAVING part from the filters of the report
		 */

		private String getFilterStringForQuery(List<Map<String, Object>> selectedFilterDetailsListOfReport,
				List<Map<String, Object>> selectedColumnDetailsList, byte levelOfReport) {

			
			String withHavingString = null;
			StringBuilder filterPartString = null;
			filterPartString = new StringBuilder(100);
			// Filter
			int operator = 0;
			int dataType = 0;
			int useFor = 2;// 1=normal,2=filter
			for (Map<String, Object> map : selectedFilterDetailsListOfReport) {
				operator = Integer.parseInt(map.get("operator").toString());
				dataType = 0;
				dataType = Integer.parseInt(map.get("dataType").toString());
				int columnTypeCode = Integer.parseInt(map.get("columnTypeCode").toString());
				int subColumnTypeCode=Integer.parseInt(map.get("subColumnTypeCode").toString());
				if(columnTypeCode != 4 && columnTypeCode != 5 && columnTypeCode != 2&& subColumnTypeCode!=6
						 && columnTypeCode != 8 && columnTypeCode != 9&& !(levelOfReport == 1 && columnTypeCode == 3)&& !(levelOfReport == 2 && columnTypeCode == 1)&&Integer.parseInt(map.get("isMastersValueFilter").toString())!=2) {
					if (filterPartString.length() > 0 && Integer.parseInt(map.get("isMastersValueFilter").toString())!=2) {
						filterPartString.append(" and ");

					}
					// Pick list and choice list filters
					if (Integer.parseInt(map.get("isRangeFilter").toString()) != 1 && Integer.parseInt(map.get("isRangeFilter").toString()) != 2 && Integer.parseInt(map.get("isRangeFilter").toString()) != 3) {
						if (Integer.parseInt(map.get("isPickListTypeFilter").toString()) == 1&&Integer.parseInt(map.get("isMastersValueFilter").toString())!=2) {
							if ((Integer.parseInt(map.get("componentCode").toString())>0&&Integer.parseInt(map.get("componentCode").toString())<5000) || Integer.parseInt(map.get("componentCode").toString())>10000)
							{
								filterPartString.append("MAX(CASE WHEN A.componentCode =" + map.get("componentCode").toString()).append(" THEN COALESCE(A.componentValue, 0) ELSE '' END )");
							}else if(Integer.parseInt(map.get("componentCode").toString())>5000&&Integer.parseInt(map.get("componentCode").toString())<10000)
							{
								filterPartString.append(" MAX(CASE WHEN L.componentCode =" + map.get("componentCode").toString()).append(" THEN COALESCE(L.componentValue, 0) ELSE '' END )");
							}
							filterPartString.append(userDefinableColumnService.getOperatorWiseFilterString(operator, map, 2, 0));
						} else if (Integer.parseInt(map.get("isChoiceListFilter").toString()) == 1) {
							if ((Integer.parseInt(map.get("componentCode").toString())>0&&Integer.parseInt(map.get("componentCode").toString())<5000) || Integer.parseInt(map.get("componentCode").toString())>10000)
							{
								filterPartString.append(getColumnPartStringForDocumentLevel(map, useFor));
							}else if(Integer.parseInt(map.get("componentCode").toString())>5000&&Integer.parseInt(map.get("componentCode").toString())<10000)
							{
								filterPartString.append(getColumnPartStringForInventoryLevel(map, useFor));
							}
							// Quotes in the value are doubled so it stays a single string literal
							filterPartString.append(" = '" + map.get("choiceLookup").toString().replace("'", "''") + "'");
						}

					}else {
						// Range filters
						if ((Integer.parseInt(map.get("componentCode").toString())>0&&Integer.parseInt(map.get("componentCode").toString())<5000) || Integer.parseInt(map.get("componentCode").toString())>10000)
						{
							filterPartString.append(getColumnPartStringForDocumentLevel(map, useFor));
						}else if(Integer.parseInt(map.get("componentCode").toString())>5000&&Integer.parseInt(map.get("componentCode").toString())<10000)
						{
							filterPartString.append(getColumnPartStringForInventoryLevel(map, useFor));
						}
						if (Integer.parseInt(map.get("isRangeFilter").toString()) == 1) {
							filterPartString.append(userDefinableColumnService.getOperatorWiseFilterString(operator, map, dataType, 1));
						} else if (Integer.parseInt(map.get("isRangeFilter").toString()) == 2) {
							filterPartString.append(userDefinableColumnService.getOperatorWiseFilterString(operator, map, 0, 0));
						} else if (Integer.parseInt(map.get("isRangeFilter").toString()) == 3) {
							filterPartString.append(userDefinableColumnService.getOperatorWiseFilterString(operator, map, 1, 0));
						}
					}
				}
			}
			if (filterPartString.length() > 0) {
				withHavingString = " HAVING " + filterPartString.toString();
			}
			return withHavingString;
		}

		/*
		 * To Prepare the columns string & join string & having string
		 */

		private Map<String, String> getColumnStringForQuery(List<Map<String, Object>> selectedColumnDetailsListOfReport,
				byte levelOfReport, List<Map<String, Object>> selectedFilterDetailsListOfReport) {

			Map<String, String> result = new HashMap<String, String>();
			StringBuilder columnPartString = new StringBuilder(1000);
			StringBuilder joinString = new StringBuilder(1000);
			Map<String, Object> filterMap = new HashMap<String, Object>();
			StringBuilder havingString = new StringBuilder(200);
			String aliase = "";
			int useFor = 1;// 1=normal,2=filter
			int i = 0, j = 0, k = 0;
			int useForServiceFilter = 0;
			Map<String, StringBuilder> masterFieldResultForDoc = new HashMap<String, StringBuilder>();
			Map<String, StringBuilder> masterFieldResult = new HashMap<String, StringBuilder>();
			boolean checkFlag = true;
			for (Map<String, Object> selectedColumnDetails : selectedColumnDetailsListOfReport) {

				Integer columnTypeCode = Integer.parseInt(selectedColumnDetails.get("columnTypeCode").toString());
				Integer subCriteriaCode3 = 0;
				try {
					subCriteriaCode3 = Integer.parseInt(selectedColumnDetails.get("subCriteriaCode3").toString());
				} catch (Exception e) {
					subCriteriaCode3 = 0;
				}
				Integer componentCode = Integer.parseInt(selectedColumnDetails.get("componentCode").toString());
				switch (columnTypeCode) {

				case 1:
					/* For DocumentLevel */
					if (levelOfReport != 2) {
						if (columnPartString.length() > 0) {
							columnPartString.append(",");
						}
						columnPartString.append(getColumnPartStringForDocumentLevel(selectedColumnDetails, useFor));
						if (checkFlag) {
							columnPartString
									.append(" ,max(case when A.componentCode = 84 then coalesce(A.componentValue,0) ELSE 0 END)  As orderReferenceCode")
									.append(" ,max(case when A.componentCode = 95 then coalesce(A.componentValue,0) ELSE 0 END)  As orderType").append(" ,d.documentTemplateCode AS docTemplateCode");
							checkFlag = false;
						}
					}
					break;
				case 3:
					/* For Inventory Level Case */
					if (levelOfReport != 1 && subCriteriaCode3 < 9000) {
						if (columnPartString.length() > 0) {
							columnPartString.append(",");
						}
						if (Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) == 5013) {
							j++;
							aliase = "Att" + j;
							/*
							 * To Check Filter is apply or not for this column
							 */
							filterMap = null;
							filterMap = isColumnHasFilter(selectedFilterDetailsListOfReport, selectedColumnDetails);
							if (filterMap != null) {
								useForServiceFilter = 1;
							} else {
								useForServiceFilter = 0;
							}

							masterFieldResult = getColumnStringForAttribute(aliase, selectedColumnDetails, useForServiceFilter, filterMap);
							columnPartString.append(masterFieldResult.get("columnString"));
							joinString.append(masterFieldResult.get("joinString"));
							if (havingString.length() > 0 && useForServiceFilter == 1) {
								havingString.append(" AND ");
							}
							havingString.append(masterFieldResult.get("havingString"));
						} else if (Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) == 5025 || Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) == 5196
								|| Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) == 5026) {

							if (Integer.parseInt(selectedColumnDetails.get("subCriteriaCode4").toString()) == 9030) {
								filterMap = isColumnHasFilter(selectedFilterDetailsListOfReport, selectedColumnDetails);
								if (filterMap != null) {
									useForServiceFilter = 1;
								} else {
									useForServiceFilter = 0;
								}
								columnPartString.append(getColumnPartStringForInventoryLevel(selectedColumnDetails, useFor));

								if (havingString.length() > 0 && useForServiceFilter == 1) {
									havingString.append(" AND ");
								}
								if (useForServiceFilter == 1) {
									havingString.append(getColumnPartStringForInventoryLevel(selectedColumnDetails, 2));
									havingString.append(userDefinableColumnService.getOperatorWiseFilterString(Integer.parseInt(filterMap.get("operator").toString()), filterMap, 3, 0));
								}
							}
							else
							{							
								k++;
								aliase = "club" + k;
								filterMap = isColumnHasFilter(selectedFilterDetailsListOfReport, selectedColumnDetails);
								if (filterMap != null) {
									useForServiceFilter = 1;
								} else {
									useForServiceFilter = 0;
								}
								masterFieldResult = getColumnStringForServiceCharges(aliase, selectedColumnDetails, useForServiceFilter, filterMap,componentCode);
								columnPartString.append(masterFieldResult.get("columnString").toString());
								joinString.append(masterFieldResult.get("joinString").toString());
								if (havingString.length() > 0 && useForServiceFilter == 1) {
									havingString.append(" AND ");
								}
								havingString.append(masterFieldResult.get("havingString").toString());
							}
						} else {
							columnPartString.append(getColumnPartStringForInventoryLevel(selectedColumnDetails, useFor));
						}
					}
					break;
				case 9:
					/* For Document Master Field Column */
					/*=================Master Field at INVENTORY=====================*/
					if (levelOfReport == 2 && (componentCode > 5000) && (componentCode < 10000)) {
						if (columnPartString.length() > 0) {
							columnPartString.append(",");
						}
						i++;
						aliase = "MF" + i;
						masterFieldResult = getColumnStringForMasterField(aliase, selectedColumnDetails, i, 0);
						columnPartString.append(masterFieldResult.get("columnString").toString());
						joinString.append(masterFieldResult.get("joinString").toString());

					}
					/*=====================Master Field at DOCUMENT================*/
					if (levelOfReport == 1 && (componentCode<=5000 || componentCode>=10000)) {
						if (columnPartString.length() > 0) {
							columnPartString.append(",");
						}
						i++;
						aliase = "MF" + i;
						masterFieldResultForDoc = getColumnStringForMasterField(aliase, selectedColumnDetails, i, 0);
						columnPartString.append(masterFieldResultForDoc.get("columnString").toString());
						joinString.append(masterFieldResultForDoc.get("joinString").toString());

					}
					break;
				}
			}
			String columnPartString1 = new String();
			if (columnPartString.length() > 0) {
				columnPartString1 = "Select d.ownCode As docOwnCode, d.documentDate As documentDate, d.documentTemplateCode As documentTemplateCode,  d.documentMasterCode As documentMasterCode,  d.documentSeries As documentSeries,  d.documentNo As docNo, MAX(d.cancelFlag) As documentCancelFlag,  MAX(d.branchCode) As branchCode, "
						+ columnPartString.toString();
				if (levelOfReport == 2) {

					columnPartString1 = columnPartString1 + ", L.lineItemNo As " + "lineItemNo" + " , B.blockName As " + "blockNameOfLineItem" + " , L.id.lineItemBlockNo As " + "blockCodeOfLineItem" + " ";
				}

			} else if (columnPartString.length() == 0 && levelOfReport == 1) {
				columnPartString1 = "Select d.ownCode As docOwnCode, d.documentDate As documentDate, d.documentTemplateCode As documentTemplateCode,  d.documentMasterCode As documentMasterCode,  d.documentSeries As documentSeries,  d.documentNo As docNo, MAX(d.cancelFlag) As documentCancelFlag , MAX(d.branchCode) As branchCode "
						+ columnPartString.toString();
			}
			/* Line item report without selected columns still gets the line item columns */
			if (levelOfReport == 2 && columnPartString.length() == 0) 
			{
					columnPartString1 = "Select d.ownCode As docOwnCode, d.documentDate As documentDate, d.documentTemplateCode As documentTemplateCode,  d.documentMasterCode As documentMasterCode,  d.documentSeries As documentSeries,  d.documentNo As docNo, MAX(d.cancelFlag) As documentCancelFlag,  MAX(d.branchCode) As branchCode "
							+ ", L.lineItemNo As lineItemNo , B.blockName As blockNameOfLineItem , L.id.lineItemBlockNo As blockCodeOfLineItem ";

			}
			result.put("columnString", columnPartString1.toString());
			result.put("joinString", joinString.toString());
			result.put("havingString", havingString.toString());
			return result;
		}

		private Map<String, Object> isColumnHasFilter(List<Map<String, Object>> selectedFilterDetailsListOfReport, Map<String, Object> selectedColumnDetails) {
			int colOwnCodeInFilter = 0;
			int colOwnCode = Integer.parseInt(selectedColumnDetails.get("columnOwnCode").toString());
			for (Map<String, Object> filterMap : selectedFilterDetailsListOfReport) {
				colOwnCodeInFilter = Integer.parseInt(filterMap.get("columnOwnCode").toString());
				if (colOwnCodeInFilter == colOwnCode) {
					return filterMap;
				}
			}
			return null;
		}


}
