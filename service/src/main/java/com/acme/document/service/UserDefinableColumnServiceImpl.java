/*
 * Builds HQL queries that read the configured columns of a report for the current tenant and
 * company, and builds text fragments for report filters. getSelectedColumnDetailsOfReport gathers
 * every column row of a report into one list of alias-keyed maps. It makes one grouped query for
 * column types 1 to 3 through getComponantWiseCoulmnDetails. It then makes one getColumnDetails
 * query for each type from 4 to 15. The two getOperatorWise methods turn an operator code and its
 * values into a fragment such as " Like '%abc%' ", meant to follow a column expression in a query
 * assembled elsewhere. The class keeps no state of its own between calls beyond its injected
 * collaborators.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.utility.DateUtility;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.reportUdr.FilterAndColumnCombineViewModel;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean. Every query it runs is scoped by the compCode and tenantCode that
 * documentDataRepository reports at call time.
 */
@Service
public class UserDefinableColumnServiceImpl extends BaseTransactionServiceForDocument implements UserDefinableColumnService
{
	/**
	 * Supplies the tenant identity, creates the HQL queries and looks up master child codes for
	 * the In and NOT IN filters.
	 */
	@Autowired
	DocumentDataRepository documentDataRepository;

	/**
	 * Used only by the map-based filter builder, to read the two dates of a between range when
	 * useFor is 1.
	 */
	@Autowired
	DateUtility dateUtility;
	
	/**
	 * Maps a master type code to the MasterTable enum, through getTableName.
	 */
	@Autowired
	private MasterUtilitiesService masterUtilitiesService;

	/**
	 * Returns one map per column of a single column type, keyed by the aliases in the SELECT. The
	 * select list and the join both depend on columnTypeCode. columnTypeCode is unboxed at the
	 * first comparison, so a null value throws NullPointerException.
	 */
	@Override
	public List<Map<String, Object>> getColumnDetails(int reportOwnCode, Integer columnTypeCode, int useFor)
	{
		int subColumnTypeCode = 6;
		String whereCls = "";
		// useFor 1 keeps only summary columns, and useFor 3 keeps printed columns that are not
		// summary columns. Any other value adds no extra condition.
		if (useFor == 1)
		{
			whereCls = " and COALESCE(C.printSummary,0)= 1 ";

		}
		if (useFor == 3)
		{
			whereCls = " and COALESCE(C.printColumn,0)=1 and COALESCE(C.printSummary,0)!= 1 ";

		}
		// Read once and used below to bind compCode and tenantCode. The tenant identity is
		// therefore taken as fixed for the length of the call.
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		StringBuilder queryString = null;

		// These aliases become the map keys of each result row. COALESCE gives each missing value
		// a default, 0 for numbers and '' for text, so callers see no nulls for these keys.
		queryString = new StringBuilder(200).append(" SELECT C.componentCode AS ").append("componentCode").append(",").append(" COALESCE(T.ownCode,0) AS ")
				.append("columnTypeCode").append(",").append(" COALESCE(C.id.ownCode,0) AS ").append("columnOwnCode").append(",")
				.append("  COALESCE(C.criteriaCode,0) AS ").append("criteriaCode").append(",").append(" COALESCE(C.subCriteriaCode1,0)  AS ")
				.append("subCriteriaCode1").append(",").append(" COALESCE(C.subCriteriaCode2,'')  AS ").append("subCriteriaCode2").append(",")
				.append(" COALESCE(C.subCriteriaCode3,'')  AS ").append("subCriteriaCode3").append(",").append(" COALESCE(C.subCriteriaCode4,0)  AS ")
				.append("subCriteriaCode4").append(",").append(" COALESCE(C.subCriteriaCode5,0)  AS ").append("subCriteriaCode5").append(",")
				.append(" COALESCE(C.columnName,'')  AS ").append("columnName").append(",").append(" COALESCE(C.columnHeading,'')  AS ")
				.append("columnHeading").append(",").append(" COALESCE(C.dataType,0) AS ").append("dataType").append(",")
				.append(" COALESCE(C.decimalPoint,0) AS ").append("decimalPoint").append(",").append(" COALESCE(C.columnControlWidth,0)  AS ")
				.append("columnControlWidth").append(",").append("  COALESCE(C.columnSequenceNumber,0)  AS ").append("columnSequenceNumber")
				.append(",").append(" COALESCE(C.printColumn,0)  AS ").append("printColumn").append(" , ")
				.append(" COALESCE(C.allowCalculatedFieldInLineItem,0)  AS ").append("allowCalculatedFieldInLineItem").append(" , ")
				.append(" COALESCE(C.udrTag,'')  AS ").append("udrTag").append(" , ").append(" COALESCE(C.printSummary,0)  AS ").append("printSummary")
				.append(", ").append(" COALESCE(C.sequenceOfSort,0)  AS ").append("sequenceOfSort").append(", ")
				.append(" COALESCE(C.columnHeading1,'') AS ").append("columnHeading1").append(", ").append(" CONCAT(COALESCE(C.columnHeading,''),' ',COALESCE(C.columnHeading1,''))  AS ").append("concatedColumnHeading").append(", ");

		if (columnTypeCode == 3)
		{
			queryString.append(" COALESCE(M.entryMode,0)  AS ").append("entryMode").append(" ,");
		}
		// Every type except 7 reads entryMode, choiceList and entryStatus from the joined row M.
		// Type 7 instead exposes the column's own calculationExpression.
		if (columnTypeCode != 7)
		{
			queryString.append(" COALESCE(M.entryMode,0)  AS ").append("entryMode").append(" ,");
			queryString.append(" COALESCE(M.choiceList,0)  AS ").append("choiceList").append(" ,");
			queryString.append(" COALESCE(M.entryStatus,0)  AS ").append("entryStatus").append(", ");
		}
		else if(columnTypeCode==7)
		{
			queryString.append(" COALESCE(C.calculationExpression,'')  AS ").append("calculationExpression").append(",");
		}
		// Only types 4, 5 and 12 expose lookUpMasterType, taken from the joined master row.
		if (columnTypeCode == 5 || columnTypeCode == 4 || columnTypeCode == 12)
		{
			queryString.append(" COALESCE(M.lookupMasterType,0)  AS ").append("lookUpMasterType").append(" ,");
		}
		// For type 6, subColumnTypeCode carries the column type's own code T.ownCode. For all
		// other types it comes from the column's stored subColumnTypeCode.
		if (columnTypeCode == 6)
		{
			queryString.append(" COALESCE(T.ownCode,0) AS ").append("subColumnTypeCode").append(", ");
		}
		else
		{
			queryString.append(" COALESCE(C.subColumnTypeCode,'')  AS ").append("subColumnTypeCode").append(", ");
		}
		queryString.append(" COALESCE(C.conditionalExpression,'')  AS ").append("conditionalExpression").append(" , ");
		queryString.append(" COALESCE(C.doTotals,0)  AS ").append("doTotals").append(" , ");
		queryString.append(" COALESCE(C.isConditional,'')  AS ").append("isConditional").append(" ");
		queryString.append(", COALESCE(C.filterCode1 ,0)  AS ").append("filterCode1").append(" , ");
		queryString.append(" COALESCE(C.filterCode2,0)  AS ").append("filterCode2").append(" , ");
		queryString.append(" COALESCE(C.filterValue1 ,'')  AS ").append("filterValue1").append(" , ");
		queryString.append(" COALESCE(C.filterValue2 ,'')  AS ").append("filterValue2").append("  ");
		// Types 10 and 11 also return the master types of their two filter columns, taken from the
		// left-joined M1 and M2 rows added further down.
		if(columnTypeCode==10|| columnTypeCode==11)
		{
			queryString.append(", COALESCE(M1.masterType )  AS ").append("filterMasterType1").append("  ");
			queryString.append(", COALESCE(M2.masterType )  AS ").append("filterMasterType2").append("  ");
		}
		
		// Every column is inner-joined to its type and its report, so a column without either is
		// never returned.
		queryString.append(" FROM ReportColumns C ").append(" Join C.reportColumnsType T").append(" Join C.reportMain R");

		// For type 3 the join is a LEFT join. A column whose subCriteriaCode1 matches no
		// payment-detail row is still returned, and its M fields fall back to their COALESCE
		// defaults.
		if (columnTypeCode == 3)
		{
			queryString.append(" LEFT Join ReportPaymentDetails M ").append(" on M.ownCode= C.subCriteriaCode1 ");
		}
		// Types 5 and 4 use inner joins, keyed on subCriteriaCode1 and criteriaCode respectively.
		// A column with no matching payment-detail row is dropped from the result.
		if (columnTypeCode == 5)
		{
			queryString.append(" Join ReportPaymentDetails M ").append(" on M.ownCode= C.subCriteriaCode1 ");
		}
		if (columnTypeCode == 4)
		{
			queryString.append(" Join ReportPaymentDetails M ").append(" on M.ownCode= C.criteriaCode ");
		}
		// Types 6 and 10 to 15 join the column master through subCriteriaCode3. Types 10 and 11
		// add left joins to the summary master for filterCode1 and filterCode2, so a missing
		// filter column does not drop the row.
		if (columnTypeCode == 6)
		{
			queryString.append(" Join ReportColumnsMaster M ").append(" on M.ownCode= C.subCriteriaCode3 ");
		}
		// Type 8 takes its entry settings from the summary-column master instead of the column
		// master.
		if (columnTypeCode == 8)
		{
			queryString.append(" Join ReportSummaryColumnsMaster M ").append(" on M.ownCode= C.subCriteriaCode3 ");
		}
		if(columnTypeCode==10)
		{
			queryString.append(" Join ReportColumnsMaster M ").append(" on M.ownCode= C.subCriteriaCode3 ");
			queryString.append(" LEFT Join ReportSummaryColumnsMaster M1 ").append(" on M1.ownCode= C.filterCode1 ");
			queryString.append(" LEFT Join ReportSummaryColumnsMaster M2 ").append(" on M2.ownCode= C.filterCode2 ");
		}
		if(columnTypeCode==11)
		{
			queryString.append(" Join ReportColumnsMaster M ").append(" on M.ownCode= C.subCriteriaCode3 ");
			queryString.append(" LEFT Join ReportSummaryColumnsMaster M1 ").append(" on M1.ownCode= C.filterCode1 ");
			queryString.append(" LEFT  Join ReportSummaryColumnsMaster M2 ").append(" on M2.ownCode= C.filterCode2 ");
		}
		if (columnTypeCode == 13)
		{
			queryString.append(" Join ReportColumnsMaster M ").append(" on M.ownCode= C.subCriteriaCode3 ");
		}
		if (columnTypeCode == 12)
		{
			queryString.append(" Join ReportColumnsMaster M ").append(" on M.ownCode= C.subCriteriaCode3 ");
		}
		if (columnTypeCode == 14)
		{
			queryString.append(" Join ReportColumnsMaster M ").append(" on M.ownCode= C.subCriteriaCode3 ");
		}
		if (columnTypeCode == 15)
		{
			queryString.append(" Join ReportColumnsMaster M ").append(" on M.ownCode= C.subCriteriaCode3 ");
		}
		// Type 9 matches a master field definition on field number, master type, tenant and
		// application code. The application code is written into the query text rather than bound
		// as a parameter.
		if (columnTypeCode == 9)
		{
			queryString.append(" Join MasterFieldDefinition M ").append(" on M.id.fieldNo= C.subCriteriaCode4 ").append(" and M.id.masterType= C.subCriteriaCode3 ")
					.append(" and M.id.tenantCode= C.id.tenantCode ").append(" and M.id.applicationCode= ")
					.append(" " + documentDataRepository.getTenantIdentity().getApplicationCode() + " ");
		}

		// columnTypeCode is bound as a single value inside In(...), so the query returns only that
		// one type. Rows come back ordered by columnSequenceNumber.
		queryString.append(" WHERE R.reportOwnCode=:reportOwnCode AND ").append(" T.ownCode In (:columnTypeCode) AND ").append(" C.id.tenantCode =:tenantCode AND ")
				.append(" C.id.compCode=:compCode ").append(" " + whereCls).append(" ORDER BY C.columnSequenceNumber");

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("reportOwnCode", reportOwnCode);
		hqlQuery.setParameter("columnTypeCode", columnTypeCode);
		// Each row becomes a Map from alias to value. Callers depend on exactly the alias strings
		// used above.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> result = hqlQuery.list();
		List<Map<String, Object>> result1 = new ArrayList<Map<String, Object>>();
		// Type 6 rows are relabelled as columnTypeCode 1. The same map objects are moved into a
		// new list, so the value of T.ownCode survives only under subColumnTypeCode.
		if (columnTypeCode == 6)
		{
			for (Map<String, Object> map : result)
			{
				map.put("columnTypeCode", 1);
				result1.add(map);
			}
			return result1;
		}
		return result;
	}

	/**
	 * Collects all columns of a report, filtered by useFor as in getColumnDetails. The result is
	 * sorted by columnSequenceNumber within each chunk but not across the whole list, because
	 * chunks are appended in type order.
	 */
	@Override
	public List<Map<String, Object>> getSelectedColumnDetailsOfReport(int reportOwnCode, int useFor)
	{
		List<Integer> columnTypeCodeList = new ArrayList<>();
		columnTypeCodeList.add(1);
		columnTypeCodeList.add(2);
		columnTypeCodeList.add(3);
		// Types 1 to 3 go through the component-master query in one call. Their rows therefore
		// carry componentName and isSorted, which the per-type rows below do not.
		List<Map<String, Object>> selectedColumnDetailsOfReport = getComponantWiseCoulmnDetails(reportOwnCode, columnTypeCodeList, useFor);
		// Types 4 to 15 are appended in ascending order, one query each. A type with no columns
		// adds nothing.
		selectedColumnDetailsOfReport.addAll(getColumnDetails(reportOwnCode, 4, useFor));
		selectedColumnDetailsOfReport.addAll(getColumnDetails(reportOwnCode, 5, useFor));
		selectedColumnDetailsOfReport.addAll(getColumnDetails(reportOwnCode, 6, useFor));
		selectedColumnDetailsOfReport.addAll(getColumnDetails(reportOwnCode, 7, useFor));
		selectedColumnDetailsOfReport.addAll(getColumnDetails(reportOwnCode, 8, useFor));
		selectedColumnDetailsOfReport.addAll(getColumnDetails(reportOwnCode, 9, useFor));
		selectedColumnDetailsOfReport.addAll(getColumnDetails(reportOwnCode, 10, useFor));
		selectedColumnDetailsOfReport.addAll(getColumnDetails(reportOwnCode, 11, useFor));
		selectedColumnDetailsOfReport.addAll(getColumnDetails(reportOwnCode, 12, useFor));
		selectedColumnDetailsOfReport.addAll(getColumnDetails(reportOwnCode, 13, useFor));
		selectedColumnDetailsOfReport.addAll(getColumnDetails(reportOwnCode, 14, useFor));
		selectedColumnDetailsOfReport.addAll(getColumnDetails(reportOwnCode, 15, useFor));
		return selectedColumnDetailsOfReport;
	}

	/**
	 * Returns the seven fixed document field names first, then the columnName of each column
	 * configured for the report in the current company and tenant.
	 */
	@Override
	public List<String> getColumnsNameList(int reportOwnCode)
	{
		// These names always lead the list. A report column with the same name is not removed, so
		// it appears twice.
		List<String> columnNameList = new ArrayList<>();
		columnNameList.add("docOwnCode");
		columnNameList.add("documentDate");
		columnNameList.add("documentTemplateCode");
		columnNameList.add("documentMasterCode");
		columnNameList.add("documentSeries");
		columnNameList.add("docNo");
		columnNameList.add("documentCancelFlag");

		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		StringBuilder queryString = null;

		// The query has no ORDER BY, so the order of the report's own column names is whatever the
		// database returns.
		queryString = new StringBuilder(100).append(" SELECT columnName as columnName FROM ReportColumns ").append(" WHERE compCode=:compCode AND tenantCode=:tenantCode ")
				.append(" AND reportOwnCode=:reportOwnCode ");

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("reportOwnCode", reportOwnCode);
		columnNameList.addAll(hqlQuery.list());

		return columnNameList;
	}

	/**
	 * Returns the part of a filter condition that follows the column. It is picked by operator: 1
	 * to 3 are LIKE contains, starts-with and ends-with, 4 is text equality, 5 to 11 are
	 * comparisons, and 12 and 13 are child-code In and NOT IN lists. useFor 1 treats values as
	 * dd/MM/yyyy dates. An operator outside 1 to 13 returns an empty builder.
	 */
	@Override
	public StringBuilder getOperatorWiseFilterString(int operator, Map<String, Object> map, int useFor, int isRangeFilter)
	{
		DateTimeFormatter DATE_FORMAT2 = DateTimeFormatter.ofPattern("dd/MM/yyyy");

		// Both keys are read up front, so the map must hold non-null fromValue and toValue even
		// for operators that use only one of them. A missing key throws NullPointerException.
		String fromValue = map.get("fromValue").toString();
		String toValue = map.get("toValue").toString();
		StringBuilder filterPartString = new StringBuilder(100);

		switch (operator)
		{
		case 1:
		{
			// Single quotes are doubled before quoting, so fromValue "it's" gives " Like '%it''s%'
			// ". Percent and underscore characters are passed through unchanged and act as LIKE
			// wildcards.
			filterPartString.append(" Like '%").append(escapeLiteral(map.get("fromValue").toString())).append("%' ");
			break;
		}
		case 2:
		{
			filterPartString.append(" Like '").append(escapeLiteral(map.get("fromValue").toString())).append("%' ");

			break;

		}
		case 3:
		{
			filterPartString.append(" Like '%").append(escapeLiteral(map.get("fromValue").toString())).append("' ");

			break;

		}
		case 4:
		{
			filterPartString.append(" = '").append(escapeLiteral(map.get("fromValue").toString())).append("' ");
			break;
		}
		case 5:
		{
			// Outside date mode both bounds pass through numericLiteral. For example, fromValue
			// "1E+2" and toValue " 500 " give " between 100 and  500". A non-numeric bound throws
			// NumberFormatException.
			if (useFor != 1)
			{
				filterPartString.append(" between ").append(numericLiteral(map.get("fromValue").toString())).append(" and  ").append(numericLiteral(map.get("toValue").toString()));

			}
			else
			{
				// The range bounds are parsed by DateUtility, whose accepted input format is set
				// there. Each date is then written back as a quoted dd/MM/yyyy literal.
				LocalDate fromDate = dateUtility.getLocalDateFormattedString(fromValue);
				LocalDate toDate = dateUtility.getLocalDateFormattedString(toValue);
				filterPartString.append(" between '").append(DATE_FORMAT2.format(fromDate)).append("' and  '" + DATE_FORMAT2.format(toDate) + "'");
			}

			break;
		}
		case 6:
		{
			if (useFor != 1)
			{
				filterPartString.append(" < ").append(numericLiteral(map.get("fromValue").toString()));
			}
			else
			{

				// Parsing and then re-formatting with dd/MM/yyyy only lets well-formed dates into
				// the literal. Any other input throws DateTimeParseException before anything is
				// appended.
				LocalDate fromDate = LocalDate.parse(fromValue, DATE_FORMAT2);
				filterPartString.append(" < '").append(DATE_FORMAT2.format(fromDate) + "'");
			}
			break;
		}
		case 7:
		{
			if (useFor != 1)
			{
				filterPartString.append(" <= ").append(numericLiteral(map.get("fromValue").toString()));
			}
			else
			{
				LocalDate fromDate = LocalDate.parse(fromValue, DATE_FORMAT2);
				filterPartString.append(" <= '").append(DATE_FORMAT2.format(fromDate) + "'");

			}
			break;
		}
		case 8:
		{
			if (useFor != 1)
			{
				filterPartString.append(" > ").append(numericLiteral(map.get("fromValue").toString()));
			}
			else
			{
				LocalDate fromDate = LocalDate.parse(fromValue, DATE_FORMAT2);
				filterPartString.append(" > '").append(DATE_FORMAT2.format(fromDate) + "'");

			}
			break;
		}
		case 9:
		{
			if (useFor != 1)
			{
				filterPartString.append(" >= " + numericLiteral(map.get("fromValue").toString()));
			}
			else
			{
				LocalDate fromDate = LocalDate.parse(fromValue, DATE_FORMAT2);
				filterPartString.append(" >= '").append(DATE_FORMAT2.format(fromDate) + "'");

			}
			break;
		}
		case 10:
		{
			// Operator 10 has four forms. useFor 1 compares a quoted date. useFor 2 compares
			// pickListMasterCode as a number, or fromValue when isRangeFilter is 1. Any other
			// useFor compares fromValue as a quoted, escaped string.
			if(useFor==1)
			{
				LocalDate fromDate = LocalDate.parse(fromValue, DATE_FORMAT2);
				filterPartString.append(" = '").append(DATE_FORMAT2.format(fromDate) + "'");
			}
			else if(useFor ==2 && isRangeFilter!=1)
			{
			filterPartString.append(" = " + numericLiteral(map.get("pickListMasterCode").toString()));

			}else if(useFor ==2 && isRangeFilter==1)
			{
			 filterPartString.append(" = " + numericLiteral(map.get("fromValue").toString()));
			}
			else
			filterPartString.append(" = '"+escapeLiteral(map.get("fromValue").toString())+"'");
			
			break;
		}
		case 11:
		{
			if (useFor != 1)
			{
				filterPartString.append(" != " + numericLiteral(map.get("fromValue").toString()));
			}
			else
			{
				LocalDate fromDate = LocalDate.parse(fromValue, DATE_FORMAT2);

				filterPartString.append(" != '").append(DATE_FORMAT2.format(fromDate) + "'");

			}
			break;

		}
		case 12:
		{
			// pickListMasterTypeCode and pickListMasterCode must be integer strings, or
			// Integer.parseInt throws NumberFormatException.
			int masterType = Integer.parseInt(map.get("pickListMasterTypeCode").toString());
			MasterTable masterTable = getTableName(masterType);
			
			// When isMastersValueFilter is 2, only the choice of table follows mainMasterType. The
			// child lookup below still passes pickListMasterType as masterType.
			if (Integer.parseInt(map.get("isMastersValueFilter").toString()) == 2)
			{
				int mainMasterType = Integer.parseInt(map.get("mainMasterType").toString());
				masterTable = getTableName(mainMasterType);
			}
			int masterCode = Integer.parseInt(map.get("pickListMasterCode").toString());
			List<Integer> subChild = new ArrayList<>();

			// If the type maps to neither master table, subChild stays the empty list created
			// above.
			if (masterTable == MasterTable.PRIME_MASTER)
			{
				subChild = documentDataRepository.getChilds(PrimeMaster.class, masterCode, masterType);
			}
			else if (masterTable == MasterTable.SECONDARY_MASTER)
			{
				subChild = documentDataRepository.getChilds(SecondaryMaster.class, masterCode, masterType);

			}
			filterPartString.append(" In (");
			int countToRemoveComa = 0;

			// The first code is written bare and every later one gets a " , " prefix, so [4, 7, 9]
			// gives " In (4 , 7 , 9 )". With no children, or a master type mapped to neither
			// table, the fragment is " In (NULL )", which matches no rows.
			if (subChild.isEmpty())
				filterPartString.append("NULL");
			for (Integer subChildCode : subChild)
			{
				++countToRemoveComa;
				if (countToRemoveComa == 1)
				{
					filterPartString.append(subChildCode);
				}
				else
					filterPartString.append(" , " + subChildCode);

			}
			filterPartString.append(" )");
			break;

		}
		case 13:
		{
			// Unlike operator 12, the table here is always chosen from pickListMasterTypeCode. The
			// codes are joined with the same " , " separator as the In list, giving for example "
			// NOT IN (4 , 7 )".
			int masterType = Integer.parseInt(map.get("pickListMasterTypeCode").toString());
			MasterTable masterTable = getTableName(masterType);
			int masterCode = Integer.parseInt(map.get("pickListMasterCode").toString());
			List<Integer> subChild = new ArrayList<>();

			if (masterTable == MasterTable.PRIME_MASTER)
			{
				subChild = documentDataRepository.getChilds(PrimeMaster.class, masterCode, masterType);
			}
			else if (masterTable == MasterTable.SECONDARY_MASTER)
			{
				subChild = documentDataRepository.getChilds(SecondaryMaster.class, masterCode, masterType);

			}

			filterPartString.append(" NOT IN (");
			int countToRemoveComa = 0;

			for (Integer subChildCode : subChild)
			{
				++countToRemoveComa;
				if (countToRemoveComa == 1)
				{
					filterPartString.append(subChildCode);
				}
				else
					filterPartString.append(" , " + subChildCode);

			}
			filterPartString.append(" )");
			break;

		}
		}

		return filterPartString;
	}

	/**
	 * Same operator codes and fragment shapes as getOperatorWiseFilterString, but the values come
	 * from the view model and there is no range flag.
	 */
	@Override
	public StringBuilder getOperatorWiseFilterStringUsingViewModel(int operator, FilterAndColumnCombineViewModel combineViewModel, int useFor)
	{
		String fromValue = combineViewModel.getFromValue();
		String toValue = combineViewModel.getToValue();

		DateTimeFormatter DATE_FORMAT2 = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		StringBuilder filterPartString = new StringBuilder(100);

		switch (operator)
		{
		case 1:
		{
			filterPartString.append(" Like '%" + escapeLiteral(combineViewModel.getFromValue())).append("%' ");
			break;
		}
		case 2:
		{
			filterPartString.append(" Like '" + escapeLiteral(combineViewModel.getFromValue())).append("%' ");

			break;

		}
		case 3:
		{
			filterPartString.append(" Like '%" + escapeLiteral(combineViewModel.getFromValue())).append("' ");

			break;

		}
		case 4:
		{
			filterPartString.append(" = '" + escapeLiteral(combineViewModel.getFromValue())).append("' ");
			break;
		}
		case 5:
		{
			// In date mode both range bounds are parsed directly with dd/MM/yyyy, rather than
			// through DateUtility as the map-based variant does.
			if (useFor != 1)
			{
				filterPartString.append(" between " + numericLiteral(combineViewModel.getFromValue())).append(" and  " + numericLiteral(combineViewModel.getToValue()));

			}
			else
			{
				LocalDate fromDate = LocalDate.parse(fromValue, DATE_FORMAT2);
				LocalDate toDate = LocalDate.parse(toValue, DATE_FORMAT2);
				filterPartString.append(" between '").append(DATE_FORMAT2.format(fromDate)).append("' and  '" + DATE_FORMAT2.format(toDate) + "'");
			}

			break;
		}
		case 6:
		{
			if (useFor != 1)
			{
				filterPartString.append(" < " + numericLiteral(combineViewModel.getFromValue()));
			}
			else
			{

				LocalDate fromDate = LocalDate.parse(fromValue, DATE_FORMAT2);
				filterPartString.append(" < '").append(DATE_FORMAT2.format(fromDate) + "'");
			}
			break;
		}
		case 7:
		{
			if (useFor != 1)
			{
				filterPartString.append(" <= " + numericLiteral(combineViewModel.getFromValue()));
			}
			else
			{
				LocalDate fromDate = LocalDate.parse(fromValue, DATE_FORMAT2);
				filterPartString.append(" <= '").append(DATE_FORMAT2.format(fromDate) + "'");

			}
			break;
		}
		case 8:
		{
			if (useFor != 1)
			{
				filterPartString.append(" > " + numericLiteral(combineViewModel.getFromValue()));
			}
			else
			{
				LocalDate fromDate = LocalDate.parse(fromValue, DATE_FORMAT2);
				filterPartString.append(" > '").append(DATE_FORMAT2.format(fromDate) + "'");

			}
			break;
		}
		case 9:
		{
			if (useFor != 1)
			{
				filterPartString.append(" >= " + numericLiteral(combineViewModel.getFromValue()));
			}
			else
			{
				LocalDate fromDate = LocalDate.parse(fromValue, DATE_FORMAT2);
				filterPartString.append(" >= '").append(DATE_FORMAT2.format(fromDate) + "'");

			}
			break;
		}
		case 10:
		{
			if (useFor == 1)
			{
				LocalDate fromDate = LocalDate.parse(fromValue, DATE_FORMAT2);
				filterPartString.append(" = '").append(DATE_FORMAT2.format(fromDate) + "'");

			}
			else if (useFor == 2)
			{

				// For useFor 2 the pick-list master code is appended as a number taken straight
				// from the view model, with no quoting.
				filterPartString.append(" = " + combineViewModel.getPickListMasterCode());
			}
			else
				filterPartString.append(" = " + numericLiteral(combineViewModel.getFromValue()));
			break;

		}
		case 11:
		{
			if (useFor != 1)
			{
				filterPartString.append(" != " + numericLiteral(combineViewModel.getFromValue()));
			}
			else
			{
				
				LocalDate fromDate = LocalDate.parse(fromValue, DATE_FORMAT2);
				filterPartString.append(" != '").append(DATE_FORMAT2.format(fromDate) + "'");

			}
			break;

		}
		case 12:
		{
			// Cases 12 and 13 here both pick the master table from mainMasterType. The child codes
			// are still looked up with pickListMasterTypeCode and pickListMasterCode.
			int mainMasterType = combineViewModel.getMainMasterType();
			MasterTable masterTable = getTableName(mainMasterType);
			int masterType = combineViewModel.getPickListMasterTypeCode();
			int masterCode = combineViewModel.getPickListMasterCode();
			List<Integer> subChild = new ArrayList<>();

			if (masterTable == MasterTable.PRIME_MASTER)
			{
				subChild = documentDataRepository.getChilds(PrimeMaster.class, masterCode, masterType);
			}
			else if (masterTable == MasterTable.SECONDARY_MASTER)
			{
				subChild = documentDataRepository.getChilds(SecondaryMaster.class, masterCode, masterType);

			}

			filterPartString.append(" In (");
			int countToRemoveComa = 0;

			if (subChild.isEmpty())
				filterPartString.append("NULL");
			for (Integer subChildCode : subChild)
			{
				++countToRemoveComa;
				if (countToRemoveComa == 1)
				{
					filterPartString.append(subChildCode);
				}
				else
					filterPartString.append(" , " + subChildCode);

			}
			filterPartString.append(" )");
			break;

		}
		case 13:
		{
			// Same lookup as case 12, with the child codes joined into a NOT In list.
			int mainMasterType = combineViewModel.getMainMasterType();
			MasterTable masterTable = getTableName(mainMasterType);
			int masterType = combineViewModel.getPickListMasterTypeCode();
			int masterCode = combineViewModel.getPickListMasterCode();
			List<Integer> subChild = new ArrayList<>();

			if (masterTable == MasterTable.PRIME_MASTER)
			{
				subChild = documentDataRepository.getChilds(PrimeMaster.class, masterCode, masterType);
			}
			else if (masterTable == MasterTable.SECONDARY_MASTER)
			{
				subChild = documentDataRepository.getChilds(SecondaryMaster.class, masterCode, masterType);

			}

			filterPartString.append(" NOT In (");
			int countToRemoveComa = 0;

			for (Integer subChildCode : subChild)
			{
				++countToRemoveComa;
				if (countToRemoveComa == 1)
				{
					filterPartString.append(subChildCode);
				}
				else
					filterPartString.append(" , " + subChildCode);

			}
			filterPartString.append(" )");
			break;

		}
		}

		return filterPartString;
	}

	/**
	 * Doubles each single quote so the value stays inside a single-quoted literal, for example
	 * "a'b" becomes "a''b". Null is returned as null, and StringBuilder then appends it as the
	 * text "null".
	 */
	private static String escapeLiteral(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Accepts only text that BigDecimal can parse after trimming, and rewrites it without exponent
	 * notation. For example " 2.50 " gives "2.50" and "1E+3" gives "1000". Anything else throws
	 * NumberFormatException, and null is returned as null.
	 */
	private static String numericLiteral(String value)
	{
		return value == null ? null : new BigDecimal(value.trim()).toPlainString();
	}

	/**
	 * Package-private so the filter builders can resolve which master table holds a given master
	 * type.
	 */
	MasterTable getTableName(int mainMasterType)
	{
		return masterUtilitiesService.getMasterTable(mainMasterType);
	}

	/**
	 * Returns column rows for several column types in one query, left-joined to the component
	 * master by component code and tenant. Rows are ordered by columnSequenceNumber, and every
	 * row's componentName is replaced afterwards with its columnName stripped of whitespace.
	 */
	@Override
	public List<Map<String, Object>> getComponantWiseCoulmnDetails(int reportOwnCode, List<Integer> columnTypeCodeList, int useFor)
	{
		String whereCls = "";
		if (useFor == 1)
		{
			whereCls = " and COALESCE(C.printSummary,0)= 1 ";

		}
		if (useFor == 3)
		{
			whereCls = " and COALESCE(C.printColumn,0)=1 and COALESCE(C.printSummary,0)!= 1 ";

		}
		// useFor 4 keeps every printed column, summary or not, which getColumnDetails has no
		// option for.
		if (useFor == 4)
		{
			whereCls = " and COALESCE(C.printColumn,0)=1  ";

		}
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		StringBuilder queryString = null;
		// Defaults differ from getColumnDetails: columnControlWidth falls back to 10 and entryMode
		// to 1. Component codes 5037 and 5038 always get entryMode 2 and lookUpMasterType 1,
		// whatever the component master holds.
		queryString = new StringBuilder(300).append(" SELECT  COALESCE(T.ownCode,0) AS ").append("columnTypeCode").append(",").append(" COALESCE(C.id.ownCode,0) AS ")
				.append("columnOwnCode").append(",").append(" COALESCE(C.componentCode,0) AS ").append("componentCode").append(",")
				.append(" COALESCE(M.componentName,'') AS ").append("componentName").append(",").append("  COALESCE(C.criteriaCode,0) AS ")
				.append("criteriaCode").append(",").append(" COALESCE(C.subCriteriaCode1,0)  AS ").append("subCriteriaCode1").append(",")
				.append(" COALESCE(C.subCriteriaCode2,0)  AS ").append("subCriteriaCode2").append(",").append(" COALESCE(C.subCriteriaCode3,0)  AS ")
				.append("subCriteriaCode3").append(",").append(" COALESCE(C.subCriteriaCode4,0)  AS ").append("subCriteriaCode4").append(",")
				.append(" COALESCE(C.subCriteriaCode5,0)  AS ").append("subCriteriaCode5").append(",").append(" COALESCE(R.blockNameOfLineItem,0)  AS ")
				.append("blockNameOfLineItem").append(",").append(" COALESCE(C.columnName,'')  AS ").append("columnName").append(",")
				.append(" COALESCE(C.columnHeading,'')  AS ").append("columnHeading").append(",").append(" COALESCE(C.dataType,0) AS ")
				.append("dataType").append(",").append(" COALESCE(C.decimalPoint,0) AS ").append("decimalPoint").append(",")
				.append(" COALESCE(C.columnControlWidth,10)  AS ").append("columnControlWidth").append(",").append("  COALESCE(C.columnSequenceNumber,0)  AS ")
				.append("columnSequenceNumber").append(",").append(" COALESCE(C.printColumn,0)  AS ").append("printColumn").append(" ,")
				.append(" COALESCE(C.sequenceOfSort,0)  AS ").append("sequenceOfSort").append(", ").append(" COALESCE(C.isSorted,0)  AS ")
				.append("isSorted").append(" ,").append(" CASE WHEN (COALESCE(C.componentCode,0)=5038 OR COALESCE(C.componentCode,0)=5037 ) " + " THEN 2 ")

				.append("ELSE  COALESCE(M.entryMode,1) " + "END  AS ").append("entryMode").append(" ,").append(" COALESCE(M.choiceList,0)  AS ")
				.append("choiceList").append(" ,").append(" CASE WHEN (COALESCE(C.componentCode,0)=5038  OR COALESCE(C.componentCode,0)=5037 )" + " THEN 1 ")

				.append("ELSE COALESCE(M.lookupMasterType,0) " + "END AS ").append("lookUpMasterType").append(" ,").append(" COALESCE(C.udrTag,'')  AS ")
				.append("udrTag").append(" , ").append(" COALESCE(C.printSummary,0)  AS ").append("printSummary").append(" , ")
				.append(" COALESCE(C.doTotals,0)  AS ").append("doTotals").append(" , ").append(" COALESCE(C.conditionalExpression,'')  AS ")
				.append("conditionalExpression").append(" , ").append(" COALESCE(M.entryStatus,0)  AS ").append("entryStatus").append(", ")
				.append(" COALESCE(C.columnHeading1,'') AS ").append("columnHeading1").append(", ").append(" CONCAT(COALESCE(C.columnHeading,''),' ',COALESCE(C.columnHeading1,''))  AS ")
				.append("concatedColumnHeading").append(", ").append(" COALESCE(C.isConditional,'')  AS ").append("isConditional").append(", ")
				.append(" COALESCE(C.subColumnTypeCode,'')  AS ").append("subColumnTypeCode").append(", ").append(" COALESCE(C.filterValue1,'')  AS ")
				.append("filterValue1").append(" ").append(" FROM ReportColumns C ").append(" Join C.reportColumnsType T").append(" Join C.reportMain R")
				.append(" LEFT JOIN ComponentMaster M ").append(" ON M.id.componentCode=C.componentCode ").append(" and M.id.tenantCode=C.id.tenantCode ")
				.append(" WHERE R.reportOwnCode=:reportOwnCode AND ").append(" T.ownCode In (:columnTypeCodeList) AND ").append(" C.id.tenantCode =:tenantCode AND ")
				.append(" C.id.compCode=:compCode " + whereCls).append(" ORDER BY C.columnSequenceNumber");

		// setParameterList expands the list into the In(...) clause, so rows of every listed type
		// come back together.
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("reportOwnCode", reportOwnCode);
		hqlQuery.setParameterList("columnTypeCodeList", columnTypeCodeList);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> result = hqlQuery.list();
		if (!result.isEmpty())
		{
			// columnName is coalesced to '' in the query, so toString cannot fail here. A column
			// named "Net Amount" yields componentName "NetAmount", which replaces the name from
			// the component master.
			for (Map<String, Object> map : result)
			{
				map.put("componentName", map.get("columnName").toString().replaceAll("\\s+", ""));

			}
			return result;
		}

		return result;
	}

}
