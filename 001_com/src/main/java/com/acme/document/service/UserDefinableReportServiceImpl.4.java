package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.AccountingEffectType;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.reportUdr.FilterAndColumnCombineViewModel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserDefinableReportServiceImpl extends BaseTransactionServiceForDocument
		implements UserDefinableReportService {
	
	@Autowired
	UserDefinableColumnService userDefinableColumnService;
	@Autowired
	DocumentDataRepository documentDataRepository; 



	private StringBuilder getQueryForPaymentDetails(
			List<Map<String, Object>> selectedColumnDetailsListOfReport, final Map<String, Object> reportMainInfo,
			final List<Map<String, Object>> selectedFilterDetailsListOfReport, String locationClause,
			boolean forMultipleDetails) {
		// column_type_code 5 marks the payment detail columns

		String whereClsString = getWhereClsStringForPaymentDetails(reportMainInfo, locationClause,
				forMultipleDetails);
		StringBuilder queryBuilderForPaymentDetails = new StringBuilder(100);
		queryBuilderForPaymentDetails.append(" SELECT  d.ownCode AS docOwnCode ");

		int subCriteriaCode1 = 0;
		String columnName = "";
		for (Map<String, Object> selectedColumnDetailsMap : selectedColumnDetailsListOfReport) {
			if (Integer.parseInt(selectedColumnDetailsMap.get("columnTypeCode").toString()) == 5) {
				subCriteriaCode1 = Integer.parseInt(selectedColumnDetailsMap.get("subCriteriaCode1").toString());
				columnName = selectedColumnDetailsMap.get("columnName").toString();
				queryBuilderForPaymentDetails.append(getColumnStringForPaymentDetails(subCriteriaCode1, columnName));

			} // if
		} // for	

		// count of payment details
		queryBuilderForPaymentDetails.append(" ,count(p.documentOwnCode) as paymentDetailsCount")
		
				.append(" FROM DocumentMain d ")
				.append("  JOIN DocumentPaymentDetail p  ON d.ownCode = p.documentOwnCode")
				.append(" and d.finYearCode = p.finYearCode ")
				.append(" LEFT JOIN PrimeMaster p1  ON d.compCode = p1.compCode ").append(" AND d.tenantCode=p1.tenantCode ")
				.append(" AND p.creditAccountCode = p1.masterCode  AND p1.masterType = ")
				.append(203).append(" LEFT JOIN SecondaryMaster p2  ON d.compCode = p2.compCode")
				.append(" AND d.tenantCode=p2.tenantCode ").append(" AND p.referencePersonCode = p2.masterCode")
				.append(" AND p2.masterType = ").append(220)
				.append("  LEFT JOIN SecondaryMaster s") 
				.append(" ON s.masterType = ").append(211)
				.append(" AND d.compCode = s.compCode  AND d.tenantCode = s.tenantCode") 
				.append(" AND s.masterCode = p.cardSubTypeCode  LEFT JOIN SecondaryMaster s1")
				.append(" ON s1.masterType =").append(210) 
				.append(" AND d.compCode = s1.compCode  AND d.tenantCode = s1.tenantCode")
				.append(" AND s1.masterCode = p.creditCardCode  LEFT JOIN SecondaryMaster s2")
				.append(" ON s2.compCode = d.compCode  AND s2.tenantCode = d.tenantCode")
				.append(" AND s2.masterType = ").append(503)
				.append(" AND p.paymentSubType = 1  AND s2.masterCode = p.giftVoucherCurrencyCode")
				.append(" LEFT JOIN SecondaryMaster s3  ON s3.compCode = d.compCode")
				.append(" AND s3.tenantCode = d.tenantCode  AND s3.masterType = ").append(502).append(" ")
				.append( " AND p.paymentSubType = 2  AND s3.masterCode = p.giftVoucherCurrencyCode")
				.append(" LEFT JOIN SecondaryMaster s4 ON s4.masterType= ").append(209)
				.append(" AND p.paymentType= ").append(8).append("  AND d.compCode=s4.compCode")
				.append(" AND d.tenantCode=s4.tenantCode AND p.otherCurrencyMasterCode=s4.masterCode")

				.append(" LEFT JOIN PrimeMaster p3  ON d.compCode = p3.compCode and d.tenantCode = p3.tenantCode ")
				.append(" AND p.ourBankCode = p3.masterCode").append(" AND p3.masterType = ")
				.append(203).append(" LEFT JOIN SecondaryMaster p4  ON d.compCode = p4.compCode and d.tenantCode = p4.tenantCode ").append(" AND p.partyBankCode = p4.masterCode")
				.append(" AND p4.masterType = ").append(207)
				.append(" LEFT JOIN SecondaryMaster p5  ON d.compCode = p5.compCode and d.tenantCode = p5.tenantCode ")
				.append(" AND p.partyBankBranchCode = p5.masterCode").append(" AND p5.masterType = ")
				.append(208)
				.append(whereClsString);


		
		return queryBuilderForPaymentDetails;
	}

	
	private String getColumnStringForPaymentDetails(int subCriteriaCode1, String columnName) {

		StringBuilder paymentDetailsColumn = new StringBuilder(100);
		switch (subCriteriaCode1) {
		case 9:// Credit Days
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentType = ").append(2)
					.append("  THEN COALESCE(p.dueDays,0) "
					+ " ELSE ")
					.append(" ''  END) AS " + columnName);
			break;
		
		case 10:// Reference Person
			paymentDetailsColumn.append(", MAX(COALESCE(p2.description,''))  AS " + columnName);
			break;
			
		case 11: //Card Bank
			paymentDetailsColumn.append(", MAX(COALESCE(p1.description,''))  AS " + columnName);
			break;
		
		case 12: //Credit Card No.
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentType =  ").append(3)
					.append(" THEN CONCAT(COALESCE(p.cardNo,0), ',', COALESCE(s1.description,''))  ELSE ")
					.append("''  END)   AS " + columnName);
			break;

		case 13: // Credit Card Type & Gateway
			paymentDetailsColumn
					.append(", MAX(CONCAT( COALESCE(s.description,''), ',', COALESCE(s1.description,'') ))  AS "  + columnName);
			break;
			
		case 14: // CC Commission
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentType =  ").append(3)
					.append("   THEN CONCAT( COALESCE(p.commisionPercentage,0), '% , ', COALESCE(p.commisionAmount,0.00) )")
					.append(" ELSE ")
					.append("''  END)  AS " + columnName);
			break;
			
		case 15: //Authorization No.
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentType =  ").append(3)
					.append("   THEN COALESCE(p.authorizationNo,0) ELSE 0 END )  AS " + columnName);
			break;
			
		case 16: // Cheque Details
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentSubType = 1  AND p.paymentType =  ")
					.append(4)
					.append("   THEN CONCAT(COALESCE(p.chequeNo,0),', ', COALESCE(chequeDate,''),', ', COALESCE(narration,''))  ELSE  CASE")
					.append(" WHEN p.paymentSubType = 2  AND p.paymentType =  ").append(4)
					.append("    THEN CONCAT(COALESCE(p.chequeNo,0),', ',  COALESCE(chequeDate,''),', ', COALESCE(narration,''))  ELSE  CASE")
					.append(" WHEN p.paymentSubType = 3  AND p.paymentType = ").append(4) 
					.append("    THEN CONCAT(COALESCE(p.chequeNo,0),', ',  COALESCE(chequeDate,''),', ', COALESCE(narration,''))  ELSE  CASE")
					.append(" WHEN p.paymentSubType = 4  AND p.paymentType = ").append(4) 
					.append("    THEN CONCAT(COALESCE(p.chequeNo,0),', ',  COALESCE(chequeDate,''), ', ', COALESCE(narration,''))  ELSE ")
					.append("''  END  END  END")
					.append(" END)  AS " + columnName);
			break; 
			
		case 17:
			//Cheque Bank & EFT Bank
			paymentDetailsColumn.append(", MAX(Case when  p.paymentType =  ").append(" 4")
					.append(" then CONCAT(COALESCE(p4.description,''),'," + ""
							+ "',COALESCE(p5.description,'') ) Else '' End) AS " )
					.append(columnName);
			break;
			
		case 18: //Cheque No./ EFT Ref No. 
			paymentDetailsColumn.append(", MAX(Case when  p.paymentType =  ").append(4)
					.append(" then CONCAT(COALESCE(p3.description,''),'(',COALESCE(p.narration,''),')' ) Else ''"
							+ " End)")
							.append("AS " + columnName);
			break;
						
		case 19: // Gift Voucher Type
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentType = ").append(5)
					.append(" AND p.paymentSubType = 1  THEN COALESCE(s2.description,'')" + " ELSE ").append(" "
							+ "CASE WHEN p.paymentType = ").append(5)
					.append(" AND p.paymentSubType = 2  THEN COALESCE(s3.description,'') ELSE '' ")
					.append(" END  END)  AS " + columnName);
			break;

		case 20: // Gift Voucher Qty & Rate
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentType= ").append(5)
					.append(" THEN CONCAT(COALESCE(p.giftVoucherQty,''),',Rate-'," + "COALESCE(p.giftVoucherRate,0.00))"
							+ " ELSE ").append("''" + " END )  AS " +  columnName);
			break;

		case 21: // Gift Voucher No. Range
			paymentDetailsColumn.append(", MAX( CASE WHEN p.paymentType= ").append(5)
					.append(" THEN CONCAT(p.giftVoucherStartingNo," + "" + "' to ', ")
					.append(" COALESCE(p.giftVoucherStartingNo,0)+"
							+ "COALESCE(p.giftVoucherQty,0)-1) ELSE '' ").append("END)   AS " + columnName);
			break;

		case 22: // Gift Voucher Comm.
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentType= ").append(5)
					.append(" AND COALESCE(p.commisionPercentage,0)>0 THEN CONCAT( COALESCE(p.commisionPercentage,0), '% , '")
					.append(" , COALESCE(p.commisionAmount,0.00) ) ELSE ").append("'' END) "
							+ " AS " + columnName);
			break;
			
		case 23: // Remarks
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentType= ")
					.append(7)
					.append(" THEN COALESCE(p.narration,'') ELSE ").append("'' END) " + " AS " + columnName);
					
			break;

		case 24: // Currency & Rate
			paymentDetailsColumn.append(", ''  AS " + columnName);
			break;

		case 25: // OC Details
			paymentDetailsColumn.append(", MAX( CASE WHEN p.paymentType= ").append(8)
					.append(" THEN s4.description ELSE").append(" '' END) " + " AS " + columnName);
			break;
			
		case 26: // OC Qty and rate
			paymentDetailsColumn.append(", MAX(CASE WHEN p.paymentType= ").append(8)
					.append(" THEN CONCAT(COALESCE(p.OtherCurrencyQty,0)," + "',rate:', ")
					.append(" COALESCE(p.OtherCurrencyRate,0)) ELSE ").append("'' END) " + " AS " + columnName);
			break;

		default:
			break;
		}

		return paymentDetailsColumn.toString();

	}


	private StringBuilder getQueryForSumOfPaymentFileds(List<Map<String, Object>> selectedColumnDetailsListOfReport,
			Map<String, Object> reportMainInfo, int reportOwnCode, List<Map<String, Object>> selectedFilterDetailsListOfReport,
			String locationClause, List<Map<String, Object>> runtimeFilterValueList) {


		StringBuilder queryBuilderForSumOfPayment = new StringBuilder(500);
		// select clause from the common sum-of-queries module
		String columnStringForQuerySumOfPayment = getColumnStringForQueryForSumOfQueries(selectedColumnDetailsListOfReport, 4, " ", reportOwnCode, runtimeFilterValueList);
		String joinStringForQuerySumOfInv = " FROM DocumentMain  d"
				+ "  LEFT JOIN DocumentPaymentDetail P On d.ownCode =P.documentOwnCode "+
				" and d.finYearCode = P.finYearCode "
				;
		
		String whereClsStringForQuerySumOfInv = getWhereClsStringForSumOfPayment(reportMainInfo, locationClause);
		List<Integer> columnTypeCodeList = new ArrayList<Integer>();
		columnTypeCodeList.add(4);//(columnTypeCode - 4 => Filter of Having Column Type )
		List<FilterAndColumnCombineViewModel> filterList = getColumnAndFilterDetails(reportOwnCode,
				columnTypeCodeList, 0, 2, 0);
		filterList=addValueInFilterModel(runtimeFilterValueList, filterList);
		
		queryBuilderForSumOfPayment.append(columnStringForQuerySumOfPayment);
		queryBuilderForSumOfPayment.append(joinStringForQuerySumOfInv);
		queryBuilderForSumOfPayment.append(whereClsStringForQuerySumOfInv);
		if (filterList.size() != 0) {
			String filterStringForQuerySumOfPayment = getFiltersStringForSumOfPayment(filterList, reportOwnCode);
			queryBuilderForSumOfPayment.append(filterStringForQuerySumOfPayment);
		}
		

		return queryBuilderForSumOfPayment;
	}
	




	private List<FilterAndColumnCombineViewModel> addValueInFilterModel(
			List<Map<String, Object>> runtimeFilterValueList, List<FilterAndColumnCombineViewModel> filterList) {
		List<FilterAndColumnCombineViewModel> result = new ArrayList<FilterAndColumnCombineViewModel>();
		List<FilterAndColumnCombineViewModel> result1 = new ArrayList<FilterAndColumnCombineViewModel>();
		FilterAndColumnCombineViewModel filterViewModel = new FilterAndColumnCombineViewModel();
		int filterOwnCode = 0;

		if (runtimeFilterValueList == null) {
			return onlyNonRunTimeFiltersReturns(filterList, filterViewModel);
		} else if (runtimeFilterValueList.isEmpty()) {
			return onlyNonRunTimeFiltersReturns(filterList, filterViewModel);
		}

		for (FilterAndColumnCombineViewModel filterAndColumnCombineViewModel : filterList) {
			filterViewModel = new FilterAndColumnCombineViewModel();
			filterViewModel = filterAndColumnCombineViewModel;
			filterOwnCode = filterAndColumnCombineViewModel.getFilterOwnCode();
			if (filterAndColumnCombineViewModel.getIsRunTimeFilter() == 1) {
				result1 = assignValuesToFilter(runtimeFilterValueList, result, filterViewModel, filterOwnCode);
				if (result1.size() > 0) {
					result.addAll(result1);
				}

			} else {
				result.add(filterViewModel);
			}
		}
		return result;
	}

	public List<FilterAndColumnCombineViewModel> assignValuesToFilter(List<Map<String, Object>> runtimeFilterValueList,
			List<FilterAndColumnCombineViewModel> result, FilterAndColumnCombineViewModel filterViewModel,
			int filterOwnCode) {
		if (runtimeFilterValueList.isEmpty()) {
			return result;
		}

		for (final Map<String, Object> map : runtimeFilterValueList) {
			if (filterOwnCode == Integer.parseInt(map.get("reportFilterOwnCode").toString())) {
				Set<String> keySetForValuesMap = map.keySet();
				if (keySetForValuesMap.size() > 2) {
					// more than two keys means filter values are available
					byte choiceCode = Byte.valueOf(getValueFromMap(map, "choiceCode"));
					filterViewModel.setChoiceCode(choiceCode);
					String choiceValue = getValueFromMap(map, "choiceLookup");
					filterViewModel.setChoiceValue(choiceValue);
					String fromValue = getValueFromMap(map, "fromValue");
					filterViewModel.setFromValue(fromValue);
					int mastersFieldNo = Integer.parseInt(getValueFromMap(map, "mastersFieldNo"));
					filterViewModel.setMastersFieldNo(mastersFieldNo);
					Integer pickListMasterCode = Integer.parseInt(getValueFromMap(map, "pickListMasterCode"));
					filterViewModel.setPickListMasterCode(pickListMasterCode);
					String toValue = getValueFromMap(map, "toValue");
					filterViewModel.setToValue(toValue);
					result.add(filterViewModel);
				}
			}
		}
		return result;
	}

	public List<FilterAndColumnCombineViewModel> onlyNonRunTimeFiltersReturns(
			List<FilterAndColumnCombineViewModel> filterList, FilterAndColumnCombineViewModel filterViewModel) {
		List<FilterAndColumnCombineViewModel> result = new ArrayList<FilterAndColumnCombineViewModel>();
		if (filterList == null) {
			return result;
		} else if (filterList.isEmpty()) {
			return result;
		}

		for (FilterAndColumnCombineViewModel filterAndColumnCombineViewModel : filterList) {
			if (filterAndColumnCombineViewModel.getIsRunTimeFilter() == 2) {
				result.add(filterAndColumnCombineViewModel);
			}
		}
		return result;
	}


	private String getValueFromMap(final Map<String, Object> runtimeFilterValueMap, String keyForMap) {
		//IF MAP CONTAINS KEY THEN ONLY RETURN ITS VALUE
		if (runtimeFilterValueMap.containsKey(keyForMap)) {
			return runtimeFilterValueMap.get(keyForMap).toString();
		}

		return "0";
	}


	/*
	 * This method creates the Filter string based on the selected filters
	 */
	private String getFiltersStringForSumOfPayment(List<FilterAndColumnCombineViewModel> filterList, int reportOwnCode) {
		StringBuilder columnNameString = null;
		for (FilterAndColumnCombineViewModel filterViewModel : filterList) {
			if (Integer.parseInt(filterViewModel.getSubCriteriaCode2().toString()) == 3) {
				columnNameString = new StringBuilder(100)
						.append(" MAX( CASE WHEN P.receiptOrPayment =  ")
						.append(AccountingEffectType.RECEIVABLE.ordinal())
						.append(" AND P.paymentType = ").append(filterViewModel.getCriteriaCode() + "")
						.append(" THEN  COALESCE(P.amount, 0) ELSE ")
						.append(" CASE  WHEN P.paymentType = ").append(filterViewModel.getCriteriaCode()  + "")
						.append(" AND P.receiptOrPayment = ").append(AccountingEffectType.PAYABLE.ordinal())
						.append(" THEN ")
						.append(" COALESCE(P.amount*-1, 0)   ELSE 0  END ")
						.append(" END ) ");
						
			} else {
				
				columnNameString = new StringBuilder(100)
						.append(" MAX( CASE WHEN P.receiptOrPayment = ").append(filterViewModel.getSubCriteriaCode2()  + "")
				.append(" AND P.paymentType = ").append(filterViewModel.getCriteriaCode()  + "").append(" THEN ")
				.append(" COALESCE(P.amount, 0) ELSE 0  END ) ");
				
			}
		
			int operator = filterViewModel.getOperator();
			int useFor = 0;
			columnNameString.append(userDefinableColumnService.getOperatorWiseFilterStringUsingViewModel(operator, filterViewModel, useFor));
		}

		return " Having " + columnNameString.toString();
		
	}

	/*
	 * This method creates the Where Clause String based on the selected location
	 * and Doc Date
	 */
	private String getWhereClsStringForSumOfPayment(Map<String, Object> reportMainInfo,
			String locationClause) {
		StringBuilder whereCls = new StringBuilder(300);
		whereCls.append(" Where d.compCode=:compCode and d.tenantCode ")
		.append(" =:tenantCode ")
		.append(locationClause)
		.append(" and d.documentDate=:documentDate ")
		.append(" and d.finYearCode =")
		.append(documentDataRepository.getTenantIdentity().getFirmFinYearId())
		.append(" and d.documentMasterCode In(:documentMasterCodeList) ");
		
		whereCls.append(" GROUP BY d.id.ownCode");
		
		return whereCls.toString();

	}
	

	private String getWhereClsStringForPaymentDetails(Map<String, Object> reportMainInfo,
			String locationClause, boolean forMultipleDetails) {
		StringBuilder whereCls = new StringBuilder(200);
		whereCls.append(" Where d.compCode=:compCode and d.tenantCode ")
		.append(" =:tenantCode  ")
		.append(locationClause)
		.append(" and d.documentDate=:documentDate ")
		.append(" and d.finYearCode =")
		.append(documentDataRepository.getTenantIdentity().getFirmFinYearId())
		.append(" and d.documentMasterCode In(:documentMasterCodeList) ");
				
	if (!forMultipleDetails)
	{
		whereCls.append(" group by d.id.ownCode ");
	}else {
		whereCls.append(" group by p.ownCode ");
	}

	return whereCls.toString(); 

	}
	
	/**
	 * This method used for delete previous result of same report
	 */

	private int deletePreviousResult(final int reportOwnCode) {
		final TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		StringBuilder queryString = null;

		queryString = new StringBuilder(200).append(" DELETE UdrReportResult WHERE ")
				.append(" compCode=:compCode AND tenantCode=:tenantCode").append(" AND reportOwnCode=:reportOwnCode")
				.append(" ");

		final Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("reportOwnCode", Long.parseLong(reportOwnCode + ""));

		return hqlQuery.executeUpdate();
	}

}
