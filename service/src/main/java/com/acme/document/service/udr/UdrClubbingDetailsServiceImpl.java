/*
 * Builds the text of a grouped clubbing query from two lists of column maps. The public method has
 * getColumnStringForQuery start the builder with a select list of summed CASE expressions. It then
 * appends the fixed FROM, joins, WHERE and GROUP BY, and passes the same builder to
 * getFilterStringForQuery for a HAVING clause. Both helpers act only on entries whose
 * columnTypeCode is 3 and whose subCriteriaCode3 lies from 9081 to 9086. The filter aggregates
 * repeat the column aggregates, so a filter tests the same sum a column shows. The caller must
 * bind compCode, tenantCode and docOwnCodeList.
 */
package com.acme.document.service.udr;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.document.core.constant.ClubbingType;
import com.acme.document.service.UserDefinableColumnService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UdrClubbingDetailsServiceImpl implements UdrClubbingDetailsService {

	/**
	 * Supplies the operator-and-value fragment that ends each HAVING condition.
	 */
	@Autowired
	private UserDefinableColumnService userDefinableColumnService;
	
	/**
	 * Read for the tenant identity, whose application code and firm financial year id are written
	 * into the query as literals.
	 */
	@Autowired
	private AccountingDataRepository accountsRepo;

	@Override
	public String getQueryForUdrClubbingDeatis(
			List<Map<String, Object>> columnList,
			List<Map<String, Object>> filterList) {

		StringBuilder queryStr = new StringBuilder(300);
		
		// Must run first: the helper writes the Select prefix only while the builder is empty, so
		// any earlier text would make the first column get a comma instead. If no entry qualifies,
		// the builder stays empty.
		queryStr = getColumnStringForQuery(columnList, queryStr);
		
		// P1 is a left join keeping fieldNo 6 values 4, 5 or 6, which the CASE expressions split
		// into a 4/6 group and a 5 group. P2 is an inner join, so a row stays only when a fieldNo
		// 9 detail exists whose value is not 3.
		queryStr.append(" FROM ")
				.append(" DocumentLineitemClubbing A ")
						.append(" Join DocumentMain doc on ")
						.append(" doc.ownCode = A.id.documentOwnCode ")
						.append(" and doc.finYearCode = A.id.finYearCode ")
				.append(" LEFT JOIN PrimeMaster P  ")
				.append(" ON P.masterCode = A.entityCode ")
				.append(" AND P.masterType =108")
				.append(" AND P.compCode =:compCode ")
				.append(" AND P.tenantCode =:tenantCode")
				.append(" LEFT JOIN PrimeMasterDetail P1 ")
				.append(" ON P1.compCode = P.compCode  ")
				.append(" AND P1.tenantCode = P.tenantCode ")
				.append(" AND P.masterType = P1.masterType ")
				.append(" AND P.masterCode = P1.masterCode ")
				.append(" AND P1.id.fieldNo IN (6) ")
				.append(" AND P1.fieldValue + 0 IN (4, 5, 6) ")
				.append(" JOIN PrimeMasterDetail P2 ")
				.append(" ON P2.compCode = P.compCode  ")
				.append(" AND P2.tenantCode = P.tenantCode ")
				.append(" AND P.masterType = P2.masterType ")
				.append(" AND P.masterCode = P2.masterCode ")
				.append(" AND P2.id.fieldNo IN (9) ")
				.append(" AND P2.fieldValue + 0  Not IN (3) ")
				.append(" JOIN TemplateLineitemBlock B ")
				.append(" ON B.id.blockNo=A.id.lineItemBlockNo ")
				.append(" AND B.id.documentTemplateCode=doc.documentTemplateCode ")
						.append(" AND B.id.tenantCode=:tenantCode")
						.append(" and B.id.applicationCode=" + accountsRepo.getTenantIdentity().getApplicationCode())
				.append(" WHERE A.documentOwnCode IN (:docOwnCodeList) ")
						.append(" AND A.id.clubbingType =  "+ClubbingType.STONE.ordinal())
						.append(" and A.finYearCode =" + accountsRepo.getTenantIdentity().getFirmFinYearId())
				.append(" GROUP BY A.documentOwnCode, A.id.lineItemBlockNo, A.id.lineItemNo ");
		
			// Appended after GROUP BY because HAVING must follow it; with no qualifying filter
			// nothing is added.
			queryStr = getFilterStringForQuery(filterList,queryStr);

		return queryStr.toString();
	}

	/**
	 * Appends one aliased SUM(CASE ...) per qualifying entry and returns the same builder it was
	 * given. A null or blank subCriteriaCode3 counts as 0 and is skipped, as is any entry outside
	 * type 3 and codes 9081 to 9086. A missing or non-numeric columnTypeCode throws.
	 */
	private StringBuilder getColumnStringForQuery(
			List<Map<String, Object>> columnList, StringBuilder queryStr) {
		
		int columnOwnCode = 0;
		String columnName = "";
		int columnTypeCode = 0;

		for (Map<String, Object> map : columnList) {
			
			columnTypeCode = Integer.parseInt(map.get("columnTypeCode").toString());

			if (map.get("subCriteriaCode3") != null && map.get("subCriteriaCode3").toString().trim().length() > 0) {
				columnOwnCode = Integer.parseInt(map.get("subCriteriaCode3")
						.toString());
			} else {
				columnOwnCode = 0;
			}
			if (columnTypeCode == 3 && 
				columnOwnCode > 9080 && 
				columnOwnCode <= 9086) {

				// The alias is checked before anything is appended, so a rejected name leaves the
				// builder without a dangling comma or prefix.
				columnName = requireAlias(map.get("columnName").toString());
				// The first matching column opens the select list with the fixed key columns
				if (queryStr.length() != 0) {
					queryStr.append(" , ");
				} else {
					queryStr.append(" Select A.documentOwnCode As docOwnCode , ")
							.append( " A.id.lineItemBlockNo As blockCodeOfLineItem , ")
							.append(" B.blockName As blockNameOfLineItem , ")
							.append(" doc.cancelFlag As documentCancelFlag , ")
							.append(" doc.documentDate As documentDate , ")
							.append(" A.id.lineItemNo As lineItemNo , ");
				}
				switch (columnOwnCode) {
				// CT quantities are divided by 5 and GM quantities taken as is; other units add 0.
				// Example: 4/6 group rows of 10 CT and 3 GM give 10 / 5 + 3 = 5.
				case 9081:
					queryStr.append(" SUM(CASE WHEN P1.fieldValue+0 IN (4, 6 )  AND A.unitOfMeasurement='CT' ") 
							.append("  THEN (A.unitQty / 5)  ")						
							.append("  ELSE CASE WHEN P1.fieldValue+0 IN (4, 6 ) AND A.unitOfMeasurement='GM' ")
							.append("  THEN A.unitQty  ELSE 0.00  END END  ) AS " ).append(columnName);
					break; 
				case 9082:
					queryStr.append(" SUM(CASE WHEN P1.fieldValue+0 IN (4, 6 ) ") 
							.append("  THEN A.packingQty  ELSE 0 END   ) AS ").append(columnName);  
					break;
				case 9083:
					queryStr.append(" SUM(CASE WHEN P1.fieldValue+0 IN (4, 6 ) ")
							.append("  THEN A.amount ELSE 0.00 END ) AS ").append(columnName);
					break;
				case 9084: 
					// Same conversion as 9081, but only for rows whose P1 value is 5.
					queryStr.append(" SUM(CASE WHEN P1.fieldValue+0 IN (5 )  AND A.unitOfMeasurement='CT' ") 							
								.append("  THEN (A.unitQty / 5)  ")
								.append("  ELSE CASE WHEN P1.fieldValue+0 IN (5) AND A.unitOfMeasurement='GM'   ")
								.append("  THEN A.unitQty  ELSE 0.00 END END) AS  ").append(columnName);
					break;
				case 9085: 
					queryStr.append(" SUM(CASE WHEN P1.fieldValue+0 IN (5 ) ")
							.append("  THEN A.packingQty  ELSE 0   END  ) AS  ").append(columnName);  
					break;
				case 9086: 
					queryStr.append(" SUM(CASE WHEN P1.fieldValue+0 IN (5 ) ")
							.append("  THEN A.amount ELSE 0.00  END  ) AS  ").append(columnName);  
					break; 
				case 9120: 
					queryStr.append(" SUM(CASE WHEN P1.fieldValue+0 IN (5 )  AND A.unitOfMeasurement='CT' ") 							
								.append("  THEN A.unitQty  ")
								.append("  ELSE CASE WHEN P1.fieldValue+0 IN (5) AND A.unitOfMeasurement='GM'   ")
								.append("  THEN (A.unitQty * 5) ELSE 0.00 END END) AS ").append(columnName);
					break; 
				case 9121:
					queryStr.append(" SUM(CASE WHEN P1.fieldValue+0 IN (4, 6 )  AND A.unitOfMeasurement='CT' ") 
							.append("  THEN A.unitQty  ")						
							.append("  ELSE CASE WHEN P1.fieldValue+0 IN (4, 6 ) AND A.unitOfMeasurement='GM' ")
							.append("  THEN (A.unitQty * 5) ELSE 0.00 END END) AS ").append(columnName);
					break; 
				case 9122: 
					queryStr.append(" SUM(CASE WHEN P1.fieldValue+0 IN (4, 6 ) ") 
							.append("  THEN A.unitQty  ELSE 0.00 END) AS ").append(columnName);
					break; 
				case 9123: 
					queryStr.append(" SUM(CASE WHEN P1.fieldValue+0 IN (5 ) ") 
							.append("  THEN A.unitQty  ELSE 0.00 END) AS ").append(columnName);
					break; 
				default:
					break;
				}
			}
		}
		return queryStr;
	}

	/**
	 * Trims the name and accepts it only as one token of letters, digits and underscores not
	 * starting with a digit, since it is concatenated into the query after AS. Example: " wt_ct "
	 * returns "wt_ct", while "2wt" or "wt ct" throw IllegalArgumentException.
	 * Character.isLetterOrDigit also admits non-ASCII letters.
	 */
	private static String requireAlias(String name) {
		String alias = name.trim();
		if (alias.isEmpty() || Character.isDigit(alias.charAt(0))) {
			throw new IllegalArgumentException("Invalid column name: " + name);
		}
		for (int k = 0; k < alias.length(); k++) {
			char c = alias.charAt(k);
			if (!Character.isLetterOrDigit(c) && c != '_') {
				throw new IllegalArgumentException("Invalid column name: " + name);
			}
		}
		return alias;
	}

	/**
	 * Appends a HAVING clause with one condition per qualifying filter entry, joined by AND, and
	 * returns the same builder. Each condition is the aggregate for that code followed by the
	 * fragment from getOperatorWiseFilterString. That fragment is built from the entry's operator,
	 * the map itself, the constant 2 and isRangeFilter. Here subCriteriaCode3 is parsed directly,
	 * so every entry must carry numeric columnTypeCode and subCriteriaCode3 or parseInt throws.
	 */
	private StringBuilder getFilterStringForQuery(
			List<Map<String, Object>> filterList, 	 StringBuilder queryStr) {

		int columnOwnCode = 0;
		String columnName = "";
		// Counts conditions written so far; the first gets Having, the rest AND.
		int i = 0;
		int columnTypeCode = 0;

		for (Map<String, Object> map : filterList) {

			columnTypeCode = Integer.parseInt(map.get("columnTypeCode").toString());
			columnOwnCode = Integer.parseInt(map.get("subCriteriaCode3").toString());

			if (columnTypeCode == 3 && columnOwnCode > 9080 && columnOwnCode <= 9086) {
				// isRangeFilter and operator are read only for qualifying entries, so other
				// entries may omit them.
				int isRangeFilter = Integer.parseInt(map.get("isRangeFilter").toString());
				StringBuilder result = userDefinableColumnService.getOperatorWiseFilterString(
						Integer.parseInt(map.get("operator").toString()), map, 2, isRangeFilter);
				
				if (i != 0 ) {
					queryStr.append(" AND ");
				}else {
					queryStr.append(" Having  ");
				} 

				// Each case repeats the select-list expression for the same code, so the condition
				// tests the value the column shows.
				switch (columnOwnCode) {
				case 9081:
					queryStr.append(" SUM(CASE WHEN P1.fieldValue+0 IN (4, 6 )  AND A.unitOfMeasurement='CT' ") 
							.append("  THEN (A.unitQty / 5)  ")						
							.append("  ELSE CASE WHEN P1.fieldValue+0 IN (4, 6 ) AND A.unitOfMeasurement='GM' ")
							.append("  THEN A.unitQty  ELSE 0.00  END END  ) ").append(result);
					break; 
				case 9082:
					queryStr.append(" SUM(CASE WHEN P1.fieldValue+0 IN (4, 6 ) ") 
							.append("  THEN A.packingQty   ELSE 0 END) ").append(result);
					break;
				case 9083:
					queryStr.append(" SUM(CASE WHEN P1.fieldValue+0 IN (4, 6 ) ")
							.append("  THEN A.amount   ELSE 0.00 END) ").append(result);
							
					break;
				case 9084: 
					queryStr.append(" SUM(CASE WHEN P1.fieldValue+0 IN (5 )  AND A.unitOfMeasurement='CT' ") 							
								.append("  THEN (A.unitQty / 5)  ")
								.append("  ELSE CASE WHEN P1.fieldValue+0 IN (5) AND A.unitOfMeasurement='GM'   ")
								.append("  THEN A.unitQty  ELSE 0.00 END END) ").append(result);
					break;
				case 9085: 
					queryStr.append(" SUM(CASE WHEN P1.fieldValue+0 IN (5 ) ")
					.append("  THEN A.packingQty   ELSE 0 END) ").append(result);
					break;
				case 9086: 
					queryStr.append(" SUM(CASE WHEN P1.fieldValue+0 IN (5 ) ")
					.append("  THEN A.amount  ELSE 0.00 END) ").append(result);
					break; 
				case 9122: 
					queryStr.append(" SUM(CASE WHEN P1.fieldValue+0 IN (4, 6 ) ") 
							.append("  THEN A.unitQty  ELSE 0.00 END) ").append(result);
					break; 
				case 9123: 
					queryStr.append(" SUM(CASE WHEN P1.fieldValue+0 IN (5 ) ") 
							.append("  THEN A.unitQty   ELSE 0.00 END) ").append(result);
					break; 
				default:
					break;
				}
				i = i +1;
			}
		}
		return queryStr;
	}
}
