package com.acme.document.service;
import com.acme.common.core.component.TenantIdentity;
import com.acme.document.data.repository.DocumentDataRepository;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserDefinableReportServiceImpl extends BaseTransactionServiceForDocument implements
		UserDefinableReportService {
	
	@Autowired
	DocumentDataRepository documentDataRepository ;
	
	@Autowired
	private UdrService udrService;
	
	@Autowired
	private ConvertorForExpressionFields convertorForExpressionFields;
	
	private Map<String, Object> checkWhichColumnTypeIncludedinReport(
			List<Map<String, Object>> selectedColumnDetailsListOfReport, Boolean sumOfLineItemFields,
			Boolean lineItemFields, Boolean paymentAmountFields, Boolean paymentDetailsFields,
			Boolean fixedFields, Boolean calculatedFields, Boolean summaryFields, Boolean masterFields,
			Boolean inventorySums, Boolean accountSums, Boolean standardRateColumn, Boolean clubbedFields,
			Boolean invVoucherField, Boolean sumOfLineItemFieldsclubbedFields,
			Boolean savingSchemeFields, Boolean orderFields, Boolean kycFields,String kycColname, Boolean flagForUdrTag,String discountBytagColName,String tag) {
		Boolean outLocationStockTransComponentPresent = false;
		Boolean inLocationStockTransComponentPresent = false;
		Map<String, Object> result = new HashMap<String, Object>();
		StringBuilder udrTagSumBuilder = new StringBuilder(400);
		for (Map<String, Object> map : selectedColumnDetailsListOfReport) {
			
			if(Integer.parseInt(map.get("columnTypeCode").toString()) == 14){
				savingSchemeFields = true;
				continue;
			}else if(Integer.parseInt(map.get("columnTypeCode").toString()) == 15) {
				orderFields = true;				
				continue;
			}else if(Integer.parseInt(map.get("columnTypeCode").toString()) == 13)
			{
				invVoucherField = true;
				continue;
			}else if(Integer.parseInt(map.get("columnTypeCode").toString()) == 11){
				accountSums = true;
				continue;
			}else if (Integer.parseInt(map.get("columnTypeCode").toString()) == 2) {
				if(Integer.parseInt(map.get("componentCode").toString())>=9142&&Integer.parseInt(map.get("componentCode").toString())<=9151){
					sumOfLineItemFieldsclubbedFields = true;
				}
				sumOfLineItemFields = true;
				continue;
			} else if (Integer.parseInt(map.get("columnTypeCode").toString()) == 3) {
				if(Integer.parseInt(map.get("componentCode").toString()) == 5038 )
				{
					outLocationStockTransComponentPresent = true;
				}
				if(Integer.parseInt(map.get("componentCode").toString()) == 5037 )
				{
					inLocationStockTransComponentPresent = true;
				}
				if(Integer.parseInt(map.get("subCriteriaCode3").toString())>9080&&Integer.parseInt(map.get("subCriteriaCode3").toString())<=9086){
					clubbedFields = true;
				}
				lineItemFields = true;
				continue;
			} else if (Integer.parseInt(map.get("columnTypeCode").toString()) == 4) {
				paymentAmountFields = true;
				continue;
			} else if (Integer.parseInt(map.get("columnTypeCode").toString()) == 5) {
				paymentDetailsFields = true;
				continue;
			}  else if(!map.get("subCriteriaCode3").toString().equalsIgnoreCase("") &&  Integer.parseInt(map.get("subCriteriaCode3").toString()) == 9184){
				
				//Coding Part for UDR TAG
				flagForUdrTag = true;
				discountBytagColName = map.get("columnName").toString();
				if(map.containsKey("udrTag"))
				{
					String columnName = "";
					if(!map.get("udrTag").toString().equalsIgnoreCase("")){
						columnName = map.get("columnName").toString();
						tag = map.get("udrTag").toString();
						
						// quotes in the tag are doubled so it stays inside the string literal
						udrTagSumBuilder.append("sum(CASE WHEN d.answerValue = '"+tag.replace("'", "''")+"'THEN COALESCE(b.componentValue,'') ELSE 0 END) AS "+columnName+",");
					}
				}
				//to check whether user has selected KYCFIELDS in his report
			}else if((map.containsKey("subColumnTypeCode")) && Integer.parseInt(map.get("subColumnTypeCode").toString())==6){
				if (Integer.parseInt(map.get("columnTypeCode").toString()) == 10) {
					inventorySums = true;
					continue;
				}else if(Integer.parseInt(map.get("subCriteriaCode3").toString())==9162) {
					kycFields = true;
					kycColname=map.get("columnName").toString();
					continue;
				}
				else{
					fixedFields = true;
					continue;
				}
				
			}else if (Integer.parseInt(map.get("columnTypeCode").toString()) == 7) {
				calculatedFields = true;
				continue;
			} else if (Integer.parseInt(map.get("columnTypeCode").toString()) == 8) {
				summaryFields = true;
				continue;
			} else if (Integer.parseInt(map.get("columnTypeCode").toString()) == 9) {
				masterFields = true;
				continue;
			} else if (Integer.parseInt(map.get("columnTypeCode").toString()) == 10) {
				inventorySums = true;
			}
		}
		result.put("invVoucherField", invVoucherField);
		result.put("accountSums", accountSums);
		result.put("inventorySums", inventorySums);
		result.put("masterFields", masterFields);
		result.put("summaryFields", summaryFields);
		result.put("calculatedFields", calculatedFields);
		result.put("fixedFields", fixedFields);
		result.put("paymentDetailsFields", paymentDetailsFields);
		result.put("paymentAmountFields", paymentAmountFields);
		result.put("lineItemFields", lineItemFields);
		result.put("sumOfLineItemFields", sumOfLineItemFields);
		result.put("standardRateColumn", standardRateColumn);
		result.put("outLocationStockTransComponentPresent", outLocationStockTransComponentPresent);
		result.put("inLocationStockTransComponentPresent", inLocationStockTransComponentPresent);
		result.put("clubbedFields", clubbedFields);
		result.put("sumOfLineItemFieldsclubbedFields", sumOfLineItemFieldsclubbedFields);
		result.put("savingSchemeFields", savingSchemeFields);
		result.put("orderFields", orderFields);
		result.put("kycFields", kycFields);
		result.put("kycColname", kycColname);
		result.put("flagForUdrTag",flagForUdrTag);
		result.put("discountBytagColName",discountBytagColName);
		result.put("tag",tag);
		result.put("str",udrTagSumBuilder.toString());
		return result;
	}
	
	private StringBuilder concatMainQuery(String joinForDocMasterAccessPrivacy, String columnStringForQuery,
			String masterFieldJoinStringForMainQuery, String havingStringForFilter,
			String filterStringForQuery, String joinStringForMasterValueTypeFilter,
			String havingStringForMasterValueTypeFilter, String joinStringForQuery, String whereClsStringForQuery,
			StringBuilder queryBuilder) {
				
		queryBuilder.append((columnStringForQuery));
		queryBuilder.append(joinStringForQuery);
		queryBuilder.append(joinStringForMasterValueTypeFilter);
		queryBuilder.append(joinForDocMasterAccessPrivacy);
		queryBuilder.append(masterFieldJoinStringForMainQuery);
		queryBuilder.append(whereClsStringForQuery);
		if (filterStringForQuery != null) {
			queryBuilder.append(filterStringForQuery);
			if (!havingStringForMasterValueTypeFilter.isEmpty()) {
				queryBuilder.append(" AND ");
				queryBuilder.append(havingStringForMasterValueTypeFilter);
			}
			if (!havingStringForFilter.isEmpty()) {
				queryBuilder.append(" AND ");
				queryBuilder.append(havingStringForFilter);
			}
		} else if (!havingStringForMasterValueTypeFilter.isEmpty()) {
			queryBuilder.append(" Having ");
			queryBuilder.append(havingStringForMasterValueTypeFilter);
			if (!havingStringForFilter.isEmpty()) {
				queryBuilder.append(" AND ");
				queryBuilder.append(havingStringForFilter);
			}
		} else if (!havingStringForFilter.isEmpty()) {
			queryBuilder.append(" Having ");
			queryBuilder.append(havingStringForFilter);
		}
		return queryBuilder;
	}
	
	private List<Map<String, Object>> addMultiplePaymentDetails(
		List<Map<String, Object>> resultForPaymentDetails,
		List<Map<String, Object>> resultForMultiplePaymentDetails,
		List<Map<String, Object>> selectedColumnDetailsListOfReport) {
		int payCount;
		
		for (int i = 0; i < resultForPaymentDetails.size(); i++) {
			long start2 = System.nanoTime();

			payCount = Integer.parseInt(resultForPaymentDetails.get(i).get("paymentDetailsCount").toString());
			
			if (payCount > 1) {
				Map<String, Object> newMap = resultForPaymentDetails.get(i);
				newMap = getPaymentDetails(newMap, resultForMultiplePaymentDetails, selectedColumnDetailsListOfReport);
				resultForPaymentDetails.remove(i);
				resultForPaymentDetails.add(i, newMap);
			}

		}
		return resultForPaymentDetails;
	}
	
	private Map<String, Object> getPaymentDetails(Map<String, Object> newMap,
			List<Map<String, Object>> resultForMultiplePaymentDetails,
			List<Map<String, Object>> selectedColumnDetailsListOfReport) {
		int subCriteriaCode1 = 0;
		String columnName = "";
		String value1 = "";
		int docOwnCode = 0;
		
		for (Map<String, Object> selectedColumnDetailsMap : selectedColumnDetailsListOfReport) {
			long start2 = System.nanoTime();

			if (Integer.parseInt(selectedColumnDetailsMap.get("columnTypeCode").toString()) == 5) {
				subCriteriaCode1 = Integer.parseInt(selectedColumnDetailsMap.get("subCriteriaCode1").toString());
				columnName = selectedColumnDetailsMap.get("columnName").toString();
				docOwnCode = Integer.parseInt(newMap.get("docOwnCode").toString());
				value1 = getConcatedStringForMultipleDetails(columnName,resultForMultiplePaymentDetails,docOwnCode);
				newMap.put(columnName, value1);
			}
		}
		return newMap;
	}
	
	private String getConcatedStringForMultipleDetails(String columnName, 
			List<Map<String, Object>> resultForMultiplePaymentDetails, int docOwnCode) {
		String result="";
		for (Map<String, Object> map : resultForMultiplePaymentDetails) {
			long start2 = System.nanoTime();

			if (Integer.parseInt(map.get("docOwnCode").toString()) == docOwnCode) {
				if (result == "") {
					 if (map.get(columnName).toString().compareToIgnoreCase("0") != 0
							&& map.get(columnName).toString().length() > 0) {
						result = result + map.get(columnName).toString();
					}
				} 
				else if (map.get(columnName).toString().compareToIgnoreCase("0") != 0
						&& map.get(columnName).toString().length() > 0) {
					result = result + ", " + map.get(columnName).toString();
				}
			}
		}
		return result;
	}
	
	private boolean reportHasSortByColumn(int reportOwnCode, TenantIdentity tenantIdentity) {

		StringBuilder queryString = new StringBuilder(100).append(" Select Count(*) as sortByCount from ReportColumns WHERE ").append(
				" id.compCode=:compCode AND id.tenantCode=:tenantCode")
				.append(" AND id.reportOwnCode=:reportOwnCode and sequenceOfSort>0 ");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("reportOwnCode", reportOwnCode);
		long sortByCount = (Long) hqlQuery.uniqueResult();
		if (sortByCount > 0) {
			return true;
		}
		return false;
	}

	@Override
	public List<Map<String, Object>> addValuesForRuntimeFilter(
			List<Map<String, Object>> selectedFilterDetailsListOfReport,
			List<Map<String, Object>> runTimeFilterDetails) {
		
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		int filterOwnCode =0;
		int filterOwnCode1 = 0;
		
		if (runTimeFilterDetails == null) {
			return result = onlyNonRunTimeFiltersReturns1(selectedFilterDetailsListOfReport, result);
		}else if (runTimeFilterDetails.isEmpty()) {
			return result = onlyNonRunTimeFiltersReturns1(selectedFilterDetailsListOfReport, result);
		}
		for (Map<String, Object> filterNatureMap : selectedFilterDetailsListOfReport) {
			if(Integer.parseInt(filterNatureMap.get("isRunTimeFilter").toString())==1)//check if filter is runTimeFilter or not
			{
			for (Map<String, Object> filterValuesMap : runTimeFilterDetails) {
					filterOwnCode = Integer.parseInt(filterNatureMap.get("reportFilterOwnCode").toString());
					filterOwnCode1 = Integer.parseInt(filterValuesMap.get("reportFilterOwnCode").toString());
					if (filterOwnCode == filterOwnCode1) {
						Set<String> keySetForValuesMap = filterValuesMap.keySet();
						if (keySetForValuesMap.size()> 2) {
							for (String keyString : keySetForValuesMap) {
							filterNatureMap.put(keyString,filterValuesMap.get(keyString));
							}
						result.add(filterNatureMap);
						}
					
					}	
			}
			}
			else
			{
				result.add(filterNatureMap);
			}
		}
		return result;
	}
	
	public List<Map<String, Object>> onlyNonRunTimeFiltersReturns1( 
			List<Map<String, Object>> selectedFilterDetailsListOfReport,
			List<Map<String, Object>> result
			)
	{
	for (Map<String, Object> filterNatureMap : selectedFilterDetailsListOfReport) {
		if(Integer.parseInt(filterNatureMap.get("isRunTimeFilter").toString())==2)//check if filter is runTimeFilter or not
		{
			result.add(filterNatureMap);			
		}
		}
	return result;
	}
	
	private List<Map<String, Object>> resolveExpression(List<Map<String, Object>> result,
			int reportOwnCode,
			List<Map<String, Object>> selectedColumnDetailsListOfReport) {
		List<Map<String, Object>> resultNew = new ArrayList<>();
		String expression = "";
		Object resolvedValue = new Object();
		
			for (Map<String, Object> resultMap : result) {
				
				convertorForExpressionFields.setEssentialValues(resultMap, reportOwnCode);
	
			
				for (Map<String, Object> selectedColumnMap : selectedColumnDetailsListOfReport) {
					if (Integer.parseInt(selectedColumnMap.get("columnTypeCode").toString()) == 7) {
						expression = selectedColumnMap.get("calculationExpression").toString();
	 					resolvedValue = udrService.getResolvedValue(selectedColumnDetailsListOfReport, expression, resolvedValue);
						resultMap.put(selectedColumnMap.get("columnName").toString(), resolvedValue);
				}
			}
				resultNew.add(resultMap);
		}
		return resultNew;
	}

	private List<Map<String, Object>> updateResultSetToBlankRepeatedDetails(List<Map<String, Object>> result,
			int reportOwnCode,
			List<Map<String, Object>> allColumnDetails, String expression){
		List<Map<String, Object>> updatedResult = new ArrayList<>();
		int countOfSameDocLine = 0, docOwnCode = 0;
		boolean cancelFlag = false,callForFirstLine = false;
		List<Map<String, Object>> columnDetails = getFieldNoAndKeyInList(reportOwnCode,1);
		int prevDocOwnCode = Integer.parseInt(result.get(0).get("docOwnCode").toString());
		boolean flag = false;
		
		Map<String, Object> map1 = new HashMap<String,Object>();
		for (Map<String, Object> map : result) {
			map = blankDetailsByResolvingCaonditionalExpression(map, allColumnDetails,reportOwnCode,columnDetails);
			map1 = new HashMap<String,Object>();
			map1 = map;
			flag = udrService.blankReportRowByResolvingCaonditionalExpression(map1, allColumnDetails,reportOwnCode,columnDetails, expression);
			
			if(!flag) {
				continue;
			}
			docOwnCode = 0;
			if(map.get("docOwnCode")!=null)
				docOwnCode = Integer.parseInt(map.get("docOwnCode").toString());
			cancelFlag = (Boolean) map.get("documentCancelFlag");
			if (docOwnCode != prevDocOwnCode) {
				countOfSameDocLine = 1;
				callForFirstLine = true;
				if (cancelFlag) {
					map = blankRepeatedDetails(map, allColumnDetails, callForFirstLine,reportOwnCode);
					updatedResult.add(map);
				} else {
					updatedResult.add(map);
				}
				prevDocOwnCode = docOwnCode;
			} else {
				 if ((++countOfSameDocLine )> 1) {
				
					callForFirstLine = false;
					map = blankRepeatedDetails(map, allColumnDetails, callForFirstLine,reportOwnCode);
					if (!cancelFlag) {
						updatedResult.add(map);
					}
				} else {
					callForFirstLine = true;
					if (cancelFlag) {
						
						map = blankRepeatedDetails(map, allColumnDetails, callForFirstLine,reportOwnCode);
						updatedResult.add(map);
						
					} else {
						updatedResult.add(map);
					}
				}
			}
		}

		return updatedResult;
	}

	private Map<String, Object> blankDetailsByResolvingCaonditionalExpression(Map<String, Object> map,
				List<Map<String, Object>> allColumnDetails, int reportOwnCode,
				List<Map<String, Object>> columnNameAndFieldNoList) {
		
		Object resolvedValue = new Object();
		String expression = "";
		
		convertorForExpressionFields.setEssentialValues(map, reportOwnCode);
		for (Map<String, Object> columnInfoMap : allColumnDetails) {
			if(columnInfoMap.get("conditionalExpression").toString().length()!=0 &&
					 Byte.valueOf(columnInfoMap.get("isConditional").toString())==(byte)1) {
				expression = columnInfoMap.get("conditionalExpression").toString();
				resolvedValue = udrService.getResolvedValue(allColumnDetails, expression, resolvedValue);
				if(resolvedValue.toString().equalsIgnoreCase("false")) {
					map.put(columnInfoMap.get("columnName").toString(), "");
				}
			}
		}
		return map;
	}

	private Map<String, Object> blankRepeatedDetails(Map<String, Object> resultMap,
			
			List<Map<String, Object>> allColumnDetails,
			boolean callForFirstLine, int reportOwnCode) {
		String columnName = "";
		int columnTypeCode = 0, subColumnTypeCode = 0, sequenceOfSort = 0;
		boolean cancelFlag = false;
		int componentCode = 0;
		int columnSequenceNumber = 0;
		int checkCalCulateFlag=0;
		
		
		int minimumColumnSeqNo = getFirstSequenceNumberForCancelTag(reportOwnCode);
		for (Map<String, Object> columnDetailsMap : allColumnDetails) {
			sequenceOfSort = 0;
			int subCriteriaCode3=0;
			if (columnDetailsMap.get("subColumnTypeCode").toString().length() >0) {
					subColumnTypeCode = Integer.parseInt(columnDetailsMap.get("subColumnTypeCode").toString());
			}
			if (columnDetailsMap.get("subCriteriaCode3").toString().length() >0) {
				subCriteriaCode3 = Integer.parseInt(columnDetailsMap.get("subCriteriaCode3").toString());
			}
			
			columnName = columnDetailsMap.get("columnName").toString();
			columnTypeCode = Integer.parseInt(columnDetailsMap.get("columnTypeCode").toString());
			sequenceOfSort = Integer.parseInt(columnDetailsMap.get("sequenceOfSort").toString());
			columnSequenceNumber = Integer.parseInt(columnDetailsMap.get("columnSequenceNumber").toString());
			cancelFlag = (Boolean) resultMap.get("documentCancelFlag");
			if(columnDetailsMap.containsKey("allowCalculatedFieldInLineItem")){
				checkCalCulateFlag = Integer.parseInt(columnDetailsMap.get("allowCalculatedFieldInLineItem").toString());
			}
			componentCode = Integer.parseInt(columnDetailsMap.get("componentCode").toString());
			
			
			if ((componentCode ==1 && columnTypeCode==1) || (componentCode ==3 && columnTypeCode==1) || (componentCode ==2 && columnTypeCode==1)){
				continue;
			}
			if (cancelFlag && sequenceOfSort == 0 && callForFirstLine) {
				if(!(Integer.valueOf(columnDetailsMap.get("dataType").toString())== 1 ||
						Integer.valueOf(columnDetailsMap.get("dataType").toString())==3 || subCriteriaCode3==1))
					resultMap.put(columnName, "");
			}else if (columnTypeCode != 3 && subColumnTypeCode != 3
					&& sequenceOfSort == 0 && !callForFirstLine
					&& ((!callForFirstLine && columnTypeCode == 2)
					|| ((componentCode < 5000 || componentCode > 10000) && columnTypeCode == 9)
					|| ((componentCode <= 9021 || componentCode > 9001) && columnTypeCode == 1))
					// the document number is not blanked on repeated lines
					&& (subColumnTypeCode != 6 || componentCode != 9001))
					{  
						resultMap.put(columnName, "");
			}else if ((columnTypeCode == 4 || columnTypeCode == 5) && !callForFirstLine && sequenceOfSort == 0) {
				resultMap.put(columnName, "");
			}
			else if(columnTypeCode == 10 && !callForFirstLine && sequenceOfSort == 0){
				resultMap.put(columnName, "");
			}
			else if(columnTypeCode == 11 &&!callForFirstLine && sequenceOfSort == 0){
				resultMap.put(columnName, "");
			}
			else if (columnTypeCode == 13 && !callForFirstLine && sequenceOfSort == 0) {
				resultMap.put(columnName, "");
			}
			else if(columnTypeCode == 7 && checkCalCulateFlag!=1 && !callForFirstLine && sequenceOfSort == 0
					){
				resultMap.put(columnName, "");
			}
			else if (columnSequenceNumber == minimumColumnSeqNo && cancelFlag && callForFirstLine) {
				resultMap.put(columnName, "Canceled");
			}
		}
		return resultMap;
	}
}
