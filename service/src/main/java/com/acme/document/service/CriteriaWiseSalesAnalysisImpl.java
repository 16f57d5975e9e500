/*
 * Builds and runs one Hibernate HQL report of sales documents for the current tenant and financial
 * year. It filters by date range, bill type, branch, item, category, customer detail fields, and
 * amount or weight ranges. The request-map method parses the criteria and appends join fragments
 * to a shared builder, numbering each alias from a running counter. It also collects range
 * condition names and hands everything to the typed overload, which wraps the fragments in a fixed
 * query, binds parameters and returns one map per document. For format 5, getCustomerInfo supplies
 * extra customer columns together with the joins they need.
 */
package com.acme.document.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CriteriaWiseSalesAnalysisImpl extends BaseTransactionServiceForDocument implements CriteriaWiseSalesAnalysisService
{
	/**
	 * Creates the HQL queries and supplies the tenant identity (company, tenant and financial-year
	 * codes) that every query binds.
	 */
	private DocumentDataRepository documentDataRepository;

	/**
	 * Parses the request's from and to document date strings into LocalDate values.
	 */
	private DateUtility dateUtility;
	
	/**
	 * Field-injected, so it is not yet set while the constructor runs; it is only used to read the
	 * item master field that picks the per-item range type.
	 */
	@Autowired
	private MasterUtilitiesService masterUtilitiesService;
	@Autowired
	public CriteriaWiseSalesAnalysisImpl(DocumentDataRepository documentDataRepository, 
			DateUtility dateUtility)
	{	
		this.documentDataRepository = documentDataRepository;
		this.dateUtility = dateUtility;
	}
	@Override
	public List<Map<String, Object>> getCriteriaWiseSalesAnalysis(Map<String, Object> requestMap) 
	{
		int itemCode = 0, categoryCode = 0, branchCode = 0, billType = 0, count = 0;
		List<String> inputlist = new ArrayList<String>();
		String categoryName = "", itemName = "";
		BigDecimal fromAmt = BigDecimal.ZERO,toAmt = BigDecimal.ZERO,fromWt =BigDecimal.ZERO,toWt = BigDecimal.ZERO,itemFromWt =BigDecimal.ZERO,itemToWt = BigDecimal.ZERO;
		StringBuilder queryStr = new StringBuilder(200),queryString1 = new StringBuilder(100),queryString2 = new StringBuilder(100);
		List<String> condition = new ArrayList<String>();
		
		// Both bounds of a pair must be present, or the pair stays at zero; a zero pair adds no
		// range condition later, so sending only fromAmt has no effect.
		if(requestMap.containsKey("fromAmt") && requestMap.containsKey("toAmt"))
		{
			fromAmt = new BigDecimal(requestMap.get("fromAmt").toString());
			toAmt = new BigDecimal(requestMap.get("toAmt").toString());
		}
		
		if(requestMap.containsKey("fromWt") && requestMap.containsKey("toWt"))
		{
			fromWt = new BigDecimal(requestMap.get("fromWt").toString());
			toWt = new BigDecimal(requestMap.get("toWt").toString());
		}
		
		if(requestMap.containsKey("itemFromWt") && requestMap.containsKey("itemToWt"))
		{
			itemFromWt = new BigDecimal(requestMap.get("itemFromWt").toString());
			itemToWt = new BigDecimal(requestMap.get("itemToWt").toString());
		}
		
		if(requestMap.containsKey("categoryName"))
			categoryName = requestMap.get("categoryName").toString();
		
		if(requestMap.containsKey("itemName"))
			itemName = requestMap.get("itemName").toString();
		
		// format must be an Integer when present, or the cast throws. For 5, the extra columns and
		// their joins are taken as a pair, because the columns reference aliases that only those
		// joins declare.
		if(requestMap.containsKey("format") && ((Integer) requestMap.get("format")).intValue()==5)
		{
			Map<String,StringBuilder> finalResult1 = getCustomerInfo();
			queryString1 =finalResult1.get("custField") ;
			queryString2 =finalResult1.get("join");
		}
		
		// A missing billType or date key throws a NullPointerException here.
		billType = Integer.valueOf(requestMap.get("billType").toString());
		LocalDate fromDocumentDate = dateUtility.getLocalDateFormattedString(requestMap.get("fromDocumentDate").toString());
		LocalDate toDocumentDate = dateUtility.getLocalDateFormattedString(requestMap.get("toDocumentDate").toString());
		
		// An empty itemCode string is skipped rather than passed to Integer.valueOf; the item join
		// is added only when the code is positive and itemName is non-empty.
		if(requestMap.containsKey("itemCode") && requestMap.get("itemCode").toString().length()>0)
		{
			itemCode = Integer.valueOf(requestMap.get("itemCode").toString());
			if(itemCode > 0 && !itemName.equals("") )
			{ 	
				count =1;
				// count starts at 1 because the item join is always the first numbered detail
				// join; as d1, it is tied to the same line item as dl.
				queryStr = queryStr.append(criteriawisesalesanalysisfordocument(5002,"DocumentLineitemField","dl",count));
				queryStr= queryStr.append(" AND  d"+count+".componentValue="+itemCode+"");
				
				// Reads item master field 26 for this item; its value decides whether the item
				// range tests a line weight (2) or a line amount (1).
				String calcOnValue = masterUtilitiesService.getMasterFieldValue(documentDataRepository.getTenantIdentity().getCompCode()
					 ,documentDataRepository.getTenantIdentity().getTenantCode(),MasterTypes.MASTER_ITEM,itemCode,26);
				
				if(itemFromWt.compareTo(BigDecimal.ZERO)!=0 || itemToWt.compareTo(BigDecimal.ZERO)!=0)
				{	
					 // An empty field value becomes "0", which matches neither branch, so no
					 // per-item range is added; a non-numeric value makes parseInt throw.
					 if(calcOnValue == "" || calcOnValue.length()==0)
						{ calcOnValue ="0";}
			         if(Integer.parseInt(calcOnValue)==2)
			         {condition. add("ItemWeight");}
			         if(Integer.parseInt(calcOnValue)==1)
			         {condition. add("ItemAmount");}
				}
			}
		}
		if(requestMap.containsKey("categoryCode") && requestMap.get("categoryCode").toString().length()>0)
		{	
			categoryCode =Integer.valueOf(requestMap.get("categoryCode").toString());
			// Takes the next alias number, so the category join is d1 when no item filter was
			// added and d2 otherwise.
			if(categoryCode > 0 && !categoryName.equals(""))
			{
				count++;
				queryStr = queryStr.append(criteriawisesalesanalysisfordocument(5003,"DocumentLineitemField","dl",count));
				queryStr= queryStr.append(" AND d"+count+".componentValue ="+categoryCode+"");
			}
		}
		// An absent or zero branchCode means every branch, since the overload adds the branch
		// clause only for positive codes.
		if(requestMap.containsKey("branchCode"))
			branchCode = Integer.valueOf(requestMap.get("branchCode").toString());
		
		// The value must be a List of String; each name becomes a LIKE term on customer detail
		// field 1 through a new pN join.
		if(requestMap.containsKey("custName")) 
		{
			inputlist.clear();
			inputlist = (List<String>) requestMap.get("custName");
			count++;
			queryStr = queryStr.append(criteriawisesalesanalysis(inputlist,1,"fieldValue",count));
		}
			
		if(requestMap.containsKey("custAddress"))
		{
			inputlist.clear();
			inputlist = (List<String>) requestMap.get("custAddress");
			int i =0;
			// count advances even when the list is empty, which only leaves an unused alias
			// number.
			count++;
			// Address field 2 is inner-joined as pN and field 3 is left-joined as p50, so a
			// customer with no field 3 row can still match on field 2. Each term is tried against
			// both; for example, ["Main"] with count 2 gives " AND (p2.fieldValue like '%Main%' OR
			// p50.fieldValue like '%Main%')".
			if(!inputlist.isEmpty())
			{
			// second address line of the customer is matched as well
			queryStr = queryStr.append(" left JOIN PrimeMasterDetail p50 ON ").append("a.compCode = p50.compCode AND ").append("a.tenantCode = p50.tenantCode AND a.personCode = p50.masterCode ")
		      .append("AND p50.masterType=501 AND p50.id.fieldNo=3 ");
			queryStr = queryStr.append(" join PrimeMasterDetail p"+count+" ON a.compCode = p"+count+".compCode")
				.append(" and a.tenantCode = p"+count+".tenantCode and a.personCode = p"+count+".masterCode and p"+count+".masterType=501 and p"+count+".id.fieldNo=2");
			for(String param : inputlist)
			{
				// Single quotes in a term are doubled so the term stays inside the quoted LIKE
				// pattern.
				if(i == 0)
					queryStr = queryStr.append(" AND (p"+count+".fieldValue like '%" + param.replace("'", "''") +"%' OR p50.fieldValue like '%" + param.replace("'", "''") +"%'");
				
				else
				{
					queryStr = queryStr.append(" OR p"+count+".fieldValue like '%" + param.replace("'", "''") +"%' OR p50.fieldValue like '%" + param.replace("'", "''") +"%'");
				}
				i++;
			};
			queryStr= queryStr.append(")");
			}
		}
	
		// City uses detail field 5, which the helper matches exactly with an IN list instead of
		// LIKE.
		if(requestMap.containsKey("city"))
		{
			inputlist.clear();
			inputlist = (List<String>) requestMap.get("city");
			count++;
			queryStr = queryStr.append(criteriawisesalesanalysis(inputlist,5,"fieldLookupValue",count));
		}
			
		// Pincode and mobile number use detail fields 6 and 8 as substring LIKE matches on
		// fieldValue.
		if(requestMap.containsKey("pincode"))
		{
			inputlist.clear();
			inputlist = (List<String>) requestMap.get("pincode");
			count++;
			queryStr = queryStr.append(criteriawisesalesanalysis(inputlist,6,"fieldValue",count));
		}
					
		if(requestMap.containsKey("mobileNo"))
		{
			inputlist.clear();
			inputlist = (List<String>) requestMap.get("mobileNo");
			count++;
			queryStr =queryStr.append(criteriawisesalesanalysis(inputlist,8,"fieldValue",count));
		}
			
		// These names only select which range clauses the overload builds; the bounds themselves
		// travel as separate arguments.
		if(fromAmt.compareTo(BigDecimal.ZERO)!=0 || toAmt.compareTo(BigDecimal.ZERO)!=0){ condition.add("Amount");}
		
		if(fromWt.compareTo(BigDecimal.ZERO)!=0 || toWt.compareTo(BigDecimal.ZERO)!=0){ condition.add("Weight");}
		
		List<Map<String, Object>> result = getCriteriaWiseSalesAnalysis(fromDocumentDate,toDocumentDate,queryStr,billType,branchCode,queryString1,
				queryString2,condition,fromWt,toWt,fromAmt,toAmt,itemFromWt,itemToWt);

		return result;
	}
	/**
	 * Wraps the caller's fragments in a fixed HQL select over DocumentMain, grouped per document.
	 * queryStr may reference only the aliases a and dl, and queryString1 and queryString2 must
	 * either come as a pair from getCustomerInfo or both be empty. Condition entries are matched
	 * case-insensitively against "Weight", "ItemWeight", "ItemAmount" and "Amount". Returns one
	 * map per document, keyed by the select aliases and ordered by document date.
	 */
	@Override
	public List<Map<String, Object>> getCriteriaWiseSalesAnalysis(LocalDate fromDocumentDate,LocalDate toDocumentDate,StringBuilder queryStr,
	int billType,int branchCode,StringBuilder queryString1,StringBuilder queryString2,List<String> condition,BigDecimal fromWt,BigDecimal toWt,
	BigDecimal fromAmt,BigDecimal toAmt,BigDecimal itemFromWt,BigDecimal itemToWt) 
	{
		StringBuilder quryString5 = new StringBuilder(),quryString = new StringBuilder(),quryString6 = new StringBuilder();
		List<Integer> templateList = new ArrayList<Integer>();
		
		// The base template filter always applies: templates 4 and 86, or template 5 unless df2
		// (component 95) is 'Repair Order'. Bill types 4, 5 and 2 narrow it with an extra AND,
		// while any other billType keeps only this base.
		quryString.append(" AND ( a.documentTemplateCode = 4 OR a.documentTemplateCode =86 OR ( a.documentTemplateCode = 5")
		.append(" AND TRIM(df2.componentValue) NOT IN ('Repair Order'))) ");
	
		if(billType == 1)
		{
			templateList.add(4);
			templateList.add(5);
			templateList.add(86);
		}
		
		// For example, billType 4 keeps only template 4, billType 5 keeps template 5 with df2
		// 'Customer Order', and billType 2 keeps template 5 with any other df2 value.
		if(billType == 4)
		{
			templateList.add(4);
			quryString.append(" AND a.documentTemplateCode = 4");
		}
		if(billType==5)
		{
			templateList.add(5);
			quryString.append(" AND ( a.documentTemplateCode = 5")
			.append(" AND TRIM(df2.componentValue) NOT IN ('Repair Order')AND df2.componentValue = 'Customer Order') ");
		}
			
		if(billType == 2)
		{
			templateList.add(5);
			quryString.append(" AND ( a.documentTemplateCode = 5 ")
			.append(" AND TRIM(df2.componentValue) NOT IN ('Repair Order')AND df2.componentValue <> 'Customer Order') ");
		}
		String branchName = "";
		// This clause and the setParameter below share the same branchCode > 0 test, and they must
		// stay in step: Hibernate fails when a bound name is absent from the query or a named
		// parameter is left unbound.
		if(branchCode > 0)
			branchName = " And a.branchCode =:branchCode ";
		else
			branchName = "";
		
		for(String str:condition)
		{ 
			// Weight is a HAVING test on the sum of the document's component 5008 line values, and
			// restricting dl to 5008 keeps other components out of that sum. The first range opens
			// the clause with "having" and later ranges join with AND; for example, Weight then
			// Amount gives "having SUM(...) BETWEEN 1 AND 9 AND MAX(...) BETWEEN ...".
			if(str.compareToIgnoreCase("Weight")==0)
			{
				if(quryString6.toString().isEmpty())
					quryString6.append("having");
				else
					quryString6.append(" AND ");
				quryString5.append(" AND  dl.componentCode = 5008 ");
				quryString6.append(" SUM(dl.componentValue) BETWEEN "+fromWt+" AND "+toWt+"");
			}
			
			// Item ranges filter individual dl rows before grouping, so only documents with at
			// least one matching line remain.
			if(str.compareToIgnoreCase("ItemWeight") == 0)
			{
				quryString5.append(" AND dl.componentCode = 5008 and dl.componentValue BETWEEN "+itemFromWt+" AND "+itemToWt+"");
			}
			if(str.compareToIgnoreCase("ItemAmount") == 0)
			{
				quryString5.append(" AND dl.componentCode = 5027 and dl.componentValue BETWEEN "+itemFromWt+" AND "+itemToWt+"");
			}
			if(str.compareToIgnoreCase("Amount")==0)
			{	
				if(quryString6.toString().isEmpty())
						quryString6.append("having");
				else
						quryString6.append(" AND ");
				// The four amount joins are per document, so every dl row of a document repeats
				// the same total; MAX returns that value once per group instead of adding it up
				// per line.
				quryString6.append("  MAX(coalesce(df1.componentValue,0)+coalesce(df22.componentValue,0)+coalesce(df33.componentValue,0)+coalesce(df44.componentValue,0)) BETWEEN "+fromAmt+" AND "+toAmt+"");
			}
		}
		
		// Fragment order matters. queryString1 adds columns after mobileNo, the queryStr joins
		// follow dl and df2 because they reference a and dl, and the queryString2 joins sit after
		// a1 because they reference it. quryString5 extends the dl ON clause, and quryString6
		// follows GROUP BY.
		StringBuilder queryString = new StringBuilder(2200).append("  select  ")
			  .append("  coalesce(a.documentDate,'') as billDate , ")
			  .append("CONCAT(a.documentSeries ,'-', a.documentNo) AS billNo ")
			  .append("  ,c.description AS documentMaster ")
			  .append("  ,a1.description AS customerName ")
			  .append("  ,MAX(coalesce(df1.componentValue,0)+coalesce(df22.componentValue,0)  +")
			  .append("coalesce(df33.componentValue,0)+coalesce(df44.componentValue,0)) AS netAmount ")
			  .append(" ,a.ownCode as documentOwnCode ")
			  .append("  ,e.fieldValue as mobileNo ")
			  .append(queryString1)
			  .append("  FROM DocumentMain a ")
			  .append("  JOIN DocMaster c ON a.documentMasterCode = c.documentMasterCode ")
			  .append("  LEFT JOIN DocumentField df1 ON a.ownCode = df1.id.documentOwnCode ")
			  .append("  and a.finYearCode = df1.id.finYearCode ")
			  .append("  And df1.id.componentCode =:netAmount ")
			  .append("  LEFT JOIN DocumentField df22 ON a.ownCode = df22.id.documentOwnCode ")
			  .append("  and a.finYearCode = df22.id.finYearCode ")
			  .append("  AND df22.id.componentCode =:URDAmount ")
			  .append("  LEFT JOIN DocumentField df33 ON a.ownCode = df33.id.documentOwnCode  ")
			  .append("  and a.finYearCode = df33.id.finYearCode ")
			  .append("  And df33.id.componentCode =:AdvanceAmount ")
			  .append("  LEFT JOIN DocumentField df44 ON a.ownCode = df44.id.documentOwnCode ")
			  .append("  and a.finYearCode = df44.id.finYearCode ")
			  .append("  and df44.id.componentCode =:ORDBillAdvAmount ")
			  .append("  JOIN DocumentLineitemField dl ON ")
			  .append("  a.ownCode = dl.id.documentOwnCode and a.finYearCode =dl.id.finYearCode ")
			  .append(quryString5)
			  .append("  JOIN PrimeMaster a1 ON a.compCode = a1.compCode ")
			  .append("  AND a.tenantCode = a1.tenantCode and a.personCode = a1.masterCode ")
			  .append("  AND a1.masterType=:masterType ")
			  .append("  JOIN PrimeMasterDetail e ")//8
			  .append("  ON a1.compCode = e.compCode ")
			  .append("  AND a1.tenantCode = e.tenantCode ")
			  .append("  AND a1.masterType = e.masterType ")
			  .append("  AND a1.masterCode = e.masterCode ")
			  .append("  AND e.id.fieldNo = 8 ")
			  .append("  LEFT JOIN DocumentField df2 ")//95
			  .append("  ON a.ownCode = df2.id.documentOwnCode ")
			  .append("  AND df2.id.componentCode = 95 and a.finYearCode = df2.id.finYearCode")
			  .append(queryStr)
			  .append(queryString2)
			  .append("  WHERE a.compCode =:compCode")
			  .append(" AND a.tenantCode =:tenantCode ")
			  .append("  AND a.cancelFlag = 0 ")
			  .append("  AND a.finYearCode =:finYearCode ")
			  .append("  AND dl.lineItemBlockNo = 1 ")
			  .append(quryString)
			  .append("  AND a.documentDate BETWEEN :fromDocumentDate AND :toDocumentDate ")
			  .append(branchName)
			  .append("  GROUP BY a.ownCode ")
			  .append(quryString6)
			  .append("  ORDER BY a.documentDate ");
			  
			// Company, tenant and financial year come from the repository's tenant identity,
			// scoping every row to the caller's tenant and current year.
			Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
			hqlQuery.setParameter("compCode",  documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("fromDocumentDate", fromDocumentDate);
			hqlQuery.setParameter("toDocumentDate", toDocumentDate);
			// Binds the component codes of the four amount joins by parameter name; these names
			// must match the placeholders written into the joins above.
			hqlQuery.setParameter("netAmount", 100);
			hqlQuery.setParameter("finYearCode",  documentDataRepository.getTenantIdentity().getFirmFinYearId());
			hqlQuery.setParameter("URDAmount", 11);
			hqlQuery.setParameter("AdvanceAmount", 10);
			hqlQuery.setParameter("ORDBillAdvAmount", 28);
			hqlQuery.setParameter("masterType", MasterTypes.MASTER_CUSTOMER);
			if(branchCode > 0)
				hqlQuery.setParameter("branchCode",  branchCode);
			// Each row becomes a map keyed by the select aliases, such as billNo and netAmount.
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			return hqlQuery.list();
	}
	/**
	 * Builds one inner join on customer detail field fieldNo, with alias p+count and the value
	 * filter. An empty list returns an empty string, meaning no join and no filter. For example,
	 * ["ab","cd"] with fieldNo 8 and count 3 gives "... p3.id.fieldNo=8 AND (p3.fieldValue like
	 * '%ab%' OR p3.fieldValue like '%cd%')".
	 */
	private String criteriawisesalesanalysis(List<String> ParameterList,int fieldNo,String valueType,int count)
	{
		StringBuilder masterStr = new StringBuilder(300);
		int i =0;
		if(!ParameterList.isEmpty())
		{
			masterStr = masterStr.append(" join PrimeMasterDetail p"+count+" ON a.compCode = p"+count+".compCode")
								 .append(" and a.tenantCode = p"+count+".tenantCode and a.personCode = p"+count+".masterCode and p"+count+".masterType="+501+"");
			
			masterStr = masterStr.append(" and p"+count+".id.fieldNo="+fieldNo+"");
			
			// Field 5 is matched exactly on fieldValue through an IN list of toHqlLiteral values;
			// valueType is used only in the LIKE branch.
			if(5==fieldNo)
			{
				StringBuilder text = new StringBuilder();
				for(Object param : (List<?>) ParameterList)
				{
					if(text.length() > 0)
						text.append(", ");
					text.append(toHqlLiteral(String.valueOf(param)));
				}
				masterStr = masterStr.append(" AND p"+count+".fieldValue in("+text+")");
			}
			else
			{
				for(String param : ParameterList)
				{
					if(i == 0)
						masterStr = masterStr.append(" AND (p"+count+"."+valueType+" like '%" + param.replace("'", "''") +"%'");
					
					else
					{
						masterStr = masterStr.append(" OR p"+count+"."+valueType+" like '%" + param.replace("'", "''") +"%'");
					}
					i++;
				};
				masterStr= masterStr.append(")");
			}
		}
		return masterStr.toString();
	}
	/**
	 * Trims the value and returns text that can be pasted into HQL. A plain number is returned as
	 * is ("12" stays 12), and so is a quoted string with no lone inner quote ("'abc'" stays).
	 * Anything else is quoted with its inner quotes doubled, so O'Neil becomes 'O''Neil'.
	 */
	private static String toHqlLiteral(String value)
	{
		String v = value.trim();
		if(v.matches("-?\\d+(\\.\\d+)?"))
			return v;
		// Doubled quotes are removed before the inner-quote check, so "'a''b'" passes unchanged
		// while "'a'b'" is requoted.
		if(v.length() >= 2 && v.startsWith("'") && v.endsWith("'")
				&& !v.substring(1, v.length() - 1).replace("''", "").contains("'"))
			return v;
		return "'" + v.replace("'", "''") + "'";
	}
	/**
	 * Joins tableName as d+count to mainObj on owner code and financial year, then adds the
	 * component code. For DocumentLineitemField it also matches block and line number, so the
	 * condition applies to the same line item. For example, (5003,"DocumentLineitemField","dl",2)
	 * yields " join DocumentLineitemField d2 ON dl.id.documentOwnCode=d2.id.documentOwnCode And
	 * ... and d2.id.componentCode=5003 ", and the caller then appends the componentValue test.
	 */
	private String criteriawisesalesanalysisfordocument(int componentcode,String tableName,String mainObj,int count)
	{
		StringBuilder masterStr = new StringBuilder(400);
		masterStr = masterStr.append(" join "+tableName+" d"+count+" ON "+mainObj+".id.documentOwnCode=d"+count+".id.documentOwnCode ")
		             		 .append(" And "+mainObj+".id.finYearCode=d"+count+".id.finYearCode ");
		
		if(tableName.compareToIgnoreCase("DocumentLineitemField")==0)
		{
			masterStr = masterStr.append(" and "+mainObj+".lineItemBlockNo=d"+count+".lineItemBlockNo AND ")
                    			 .append(" "+mainObj+".lineItemNo=d"+count+".lineItemNo");
		}
		masterStr.append(" and d"+count+".id.componentCode="+componentcode+" ");
		
		return masterStr.toString();
	}
	/**
	 * Returns two new builders per call: "custField" holds select columns aliased Address1 through
	 * PinCode, and "join" holds the inner joins on customer detail fields 2 to 9 that declare
	 * those aliases. Every join hangs off a1, so the pair only fits after the a1 join. Because the
	 * joins are inner, customers lacking any of these fields drop out.
	 */
	public Map<String,StringBuilder> getCustomerInfo() {

		Map<String,StringBuilder> queryMap = new HashMap<String,StringBuilder>();
		StringBuilder queryString1 = new StringBuilder(350);
		queryString1.append(" , b.fieldValue AS Address1 "
			 				+" ,coalesce(c1.fieldValue,'') AS Address2 "
			 				+",coalesce(dm.fieldValue,0) As PhoneNo "
			 				+" ,coalesce(e.fieldValue,0) AS MobileNo "
			 				+",coalesce(f.fieldLookupValue,'') "
			 				+" AS City "
			 				+",coalesce(ar.fieldLookupValue,'') AS area "
			 				+" ,coalesce(h.fieldValue,'') AS EmailId "
			 				+" ,coalesce(i.fieldValue,0) AS PinCode ");
		
		queryMap.put("custField", queryString1);
		
		StringBuilder queryString2 = new StringBuilder(1500);
		
		queryString2.append(" JOIN PrimeMasterDetail b ")
						 .append(" ON a1.compCode = b.compCode ")
						 .append(" AND a1.tenantCode = b.tenantCode ")
						 .append(" AND a1.masterType = b.masterType ")
						 .append(" AND a1.masterCode = b.masterCode ")
						 .append(" AND b.id.fieldNo = 2 ")
						 .append(" JOIN PrimeMasterDetail c1 ")
						 .append(" ON a1.compCode = c1.compCode ")
						 .append(" AND a1.tenantCode = c1.tenantCode ")
						 .append(" AND a1.masterType = c1.masterType ")
						 .append(" AND a1.masterCode = c1.masterCode ")
						 .append(" AND c1.id.fieldNo = 3 ")
						 .append(" JOIN PrimeMasterDetail dm ")
						 .append(" ON a1.compCode = dm.compCode ")
						 .append(" AND a1.tenantCode = dm.tenantCode ")
						 .append(" AND a1.masterType = dm.masterType ")
						 .append(" AND a1.masterCode = dm.masterCode ")
						 .append(" AND dm.id.fieldNo = 7 ")
						 .append(" JOIN PrimeMasterDetail e ")
						 .append(" ON a1.compCode = e.compCode ")
						 .append(" AND a1.tenantCode = e.tenantCode ")
						 .append(" AND a1.masterType = e.masterType ")
						 .append(" AND a1.masterCode = e.masterCode ")
						 .append(" AND e.id.fieldNo = 8 ")
						 .append(" JOIN PrimeMasterDetail f ")
						 .append(" ON a1.compCode = f.compCode ")
						 .append(" AND a1.tenantCode = f.tenantCode ")
						 .append(" AND a1.masterType = f.masterType ")
						 .append(" AND a1.masterCode = f.masterCode ")
						 .append(" AND f.id.fieldNo = 5 ")
						 .append(" JOIN PrimeMasterDetail ar ")
						 .append(" ON a1.compCode = ar.compCode ")
						 .append(" AND a1.tenantCode = ar.tenantCode ")
						 .append(" AND a1.masterType = ar.masterType ")
						 .append(" AND a1.masterCode = ar.masterCode ")
						 .append(" AND ar.id.fieldNo = 4 ")
						 .append(" JOIN PrimeMasterDetail h ")
						 .append(" ON a1.compCode = h.compCode ")
						 .append(" AND a1.tenantCode = h.tenantCode ")
						 .append(" AND a1.masterType = h.masterType ")
						 .append(" AND a1.masterCode = h.masterCode ")
						 .append(" AND h.id.fieldNo = 9 ")
						 .append(" JOIN PrimeMasterDetail i ")
						 .append(" ON a1.compCode = i.compCode ")
						 .append(" AND a1.tenantCode = i.tenantCode ")
						 .append(" AND a1.masterType = i.masterType ")
						 .append(" AND a1.masterCode = i.masterCode ")
						 .append(" AND i.id.fieldNo = 6 ");
		
		queryMap.put("join", queryString2);
		
		
		return queryMap;
	}
}
