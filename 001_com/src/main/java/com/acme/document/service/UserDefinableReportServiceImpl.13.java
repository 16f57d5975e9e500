package com.acme.document.service;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.EntryStatus;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.ReportColumns;
import com.acme.document.core.persistence.document.ReportColumnsId;
import com.acme.document.core.persistence.document.ReportMain;
import com.acme.document.data.repository.DocumentDataRepository;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Reads column definitions for user-defined reports, and changes the sort order, columns and
 * filters of a stored report.
 */
@Service
public class UserDefinableReportServiceImpl extends BaseTransactionServiceForDocument implements UserDefinableReportService {	
	
	@Autowired
	DocumentDataRepository documentDataRepository;
	
	/**
	 * Returns column descriptions as maps keyed by the query aliases. columnTypeCode picks the
	 * source: 1 means TemplateField components, 2 and 3 mean TemplateLineitemField components, 4
	 * and 5 payment fields, 8 summary fields, 9 master-field components, and 10 to 15 or
	 * 5025/5196/5026 fixed fields.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> getComponentOrCriteria(int columnTypeCode, List<Integer> templateList, int useFor, int rptLevel) {
		StringBuilder queryString = null;
		StringBuilder joinString = new StringBuilder(200);
		Query hqlQuery = null;
		List<Map<String, Object>> result=new ArrayList<Map<String,Object>>();
		List<Map<String, Object>> resultFinal=new ArrayList<Map<String,Object>>();
		String componentClause="";
		String masterFieldWhrCls = "";
		String masterFieldSelectStr = "";
		// The component queries bind templateList into an IN clause. With no templates these types
		// therefore return an empty list before any query is built.
		if(templateList.isEmpty() && (columnTypeCode==1 || columnTypeCode==2 || columnTypeCode==3)){
			return result;
		}
			
		if(columnTypeCode==10 || columnTypeCode==11 || columnTypeCode==12 || columnTypeCode==13 || columnTypeCode==14 || columnTypeCode==15){
			result=getComponentOrCriteriaForFixedFields(columnTypeCode);
			return result;
		}else{
			if(columnTypeCode == 9){
				// The nested calls pass useFor 1. Each nested query then adds subColumnTypeCode,
				// keeps only components that have a lookupMasterType, and gets no fixed fields
				// appended. Type 9 matches none of the branches below and goes straight to the
				// digit stripping.
				result=getComponentOrCriteriaForMasterField(templateList, rptLevel);
			}
			if(useFor==1){
				// The type code is written in as a literal, so every row records which query
				// produced it.
				masterFieldSelectStr = " , "+columnTypeCode+" AS subColumnTypeCode ";
				masterFieldWhrCls = " AND C.lookupMasterType!=0 ";
			}
			
			// These three codes all read the fixed fields of level 5025. Like types 10 to 15, they
			// skip the digit stripping at the end.
			if(columnTypeCode==5025 || columnTypeCode==5196 || columnTypeCode==5026){
				result=getComponentOrCriteriaForFixedFields(5025);
				return result;
			}
			
			if(columnTypeCode == 1){
				// Header components lie in 1..5000 or above 10000, and line-item components lie in
				// 5001..9999. Code 10000 therefore falls in neither range. Type 2 also requires
				// dataType 2.
				componentClause = "WHERE (C.id.componentCode <=5000 or C.id.componentCode>10000 )AND  C.id.componentCode >=1";
				joinString
				.append(" JOIN TemplateField t ON C.id.componentCode= ")
				.append(" t.componentCode AND C.id.tenantCode=t.id.tenantCode ")
				.append(" AND t.id.documentTemplateCode IN (:templateList) AND t.id.applicationCode="+documentDataRepository.getTenantIdentity().getApplicationCode());
			}else if(columnTypeCode==3 ){
				componentClause = " WHERE C.id.componentCode >5000 AND  C.id.componentCode <10000";
				joinString.append(" JOIN TemplateLineitemField t ON C.id.componentCode= ")
				.append(" t.componentCode AND C.id.tenantCode=t.id.tenantCode ")
				.append(" AND t.id.documentTemplateCode IN (:templateList) "+" AND t.id.applicationCode="+documentDataRepository.getTenantIdentity().getApplicationCode());
			}else if(columnTypeCode==2 ){
				componentClause = " WHERE C.id.componentCode >5000 AND  C.id.componentCode  <10000 AND C.dataType=2";
				joinString.append(" JOIN TemplateLineitemField t ON C.id.componentCode= ")
				.append(" t.componentCode AND C.id.tenantCode=t.id.tenantCode ")
				.append(" AND t.id.documentTemplateCode IN (:templateList) "+" AND t.id.applicationCode="+documentDataRepository.getTenantIdentity().getApplicationCode());
			}
	
			if(columnTypeCode==1 || columnTypeCode==3 || columnTypeCode==2){
				queryString = new StringBuilder(200).append(" SELECT  C.id.componentCode As ")
				.append("componentCode ,").append(" C.componentType As componentType," )
				.append(" C.componentName As columnName").append(", C.placeHolder As columnHeading ")
				.append(" , C.entryStatus As entryStatus,").append(" C.dataType As dataType,")
				.append(" C.entryFormat As entryFormat,").append(" C.entryMode As entryMode,")
				.append(" C.choiceList as choiceList,").append(" C.length As length,")
				.append(" C.decimalPlaces As decimalPlaces,").append(" C.width As width, ")
				.append(" C.lookupMasterType as lookupMasterType ").append(" ,t.id.fieldNo As fieldNo")
				.append(masterFieldSelectStr+" FROM ComponentMaster C ").append(" "+joinString.toString())
				.append(" "+componentClause+" And C.entryStatus <> " ).append(" "+EntryStatus.HIDE.ordinal())
				.append(masterFieldWhrCls+" "+" group by C.id.componentCode");
				
				hqlQuery = documentDataRepository.createQuery(queryString.toString());
				hqlQuery.setParameterList("templateList", templateList);
				hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
	
				result = hqlQuery.list();
				// criteriaCode 0 marks a row as a component. Payment rows are the reverse and
				// carry componentCode 0.
				for (Map<String, Object> map:result) {
					map.put("criteriaCode", 0);
					resultFinal.add(map);
				}
				result=new ArrayList<Map<String,Object>>();
				result =resultFinal;
				// Fixed fields are added only for direct requests. Master-field lookups (useFor 1)
				// get components only.
				if(columnTypeCode==1 && (useFor!=1)){
					result.addAll(getComponentOrCriteriaForFixedFields(1));
				}
				if(columnTypeCode==3 && (useFor!=1)){
					result.addAll(getComponentOrCriteriaForFixedFields(3));
				}
				if(columnTypeCode==2 && (useFor!=1)){
					result.addAll(getComponentOrCriteriaForFixedFields(2));
				}
			}else if(columnTypeCode==4 || columnTypeCode==5){
				result=getComponentOrCriteriaForPaymentFields(resultFinal,columnTypeCode);					
			}else if(columnTypeCode==8){
				result=getComponentOrCriteriaForSummaryFields(false,0,0);
			}
		}
		result = removeNumbersFromName(result);
		return result;
	}
	
	
	/**
	 * Removes every digit from columnName in place and returns the same maps in a new list. For
	 * example, "Qty 10 Box" becomes "Qty  Box", and the spaces around the digits stay. Running it
	 * twice changes nothing, which matters because master-field rows pass through it in the nested
	 * call and again in the outer one. Every row needs a non-null columnName, or toString throws.
	 */
	private  List<Map<String, Object>>  removeNumbersFromName( List<Map<String, Object>>  columnDetails){
		List<Map<String, Object>> result = new ArrayList<Map<String,Object>>();
		 for (Map<String,Object> map : columnDetails) {
			String value= map.get("columnName").toString();
			value=value.replaceAll("\\d","");
			map.put("columnName", value);
			result.add(map);
		}		
		return result;
	}
	
	/**
	 * Report level 1 gets header components only. Any other level also gets line-item components.
	 */
	private List<Map<String, Object>> getComponentOrCriteriaForMasterField(List<Integer> templateList, int rptLevel){
		List<Map<String, Object>> result=new ArrayList<Map<String,Object>>();
		result.addAll(getComponentOrCriteria(1, templateList, 1, rptLevel));		
		if(rptLevel!=1)
			result.addAll(getComponentOrCriteria(3, templateList, 1, rptLevel));
		return result;
	}
	
	/**
	 * With forFilter, ownCode and placeHolder are returned twice, as filterCode1/filterDesc1 and
	 * as filterCode2/filterDesc2. Without it, rows use the column aliases, and ColumnTypeCode is
	 * always 8 whatever columnTypeCode is passed.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> getComponentOrCriteriaForSummaryFields(boolean forFilter, int columnTypeCode, int columnOwnCde) {		
		StringBuilder queryString = new StringBuilder(200);
		if(!forFilter)
			queryString.append(" SELECT ownCode AS ").append(" subCriteriaCode3 ,");
		else
			queryString.append(" SELECT ownCode AS ").append(" filterCode1 ,").append(" placeHolder As filterDesc1");
		if(!forFilter)
			queryString.append(" columnName As columnName").append(", placeHolder As columnHeading ").append(" , placeHolder As criteriaName");
		else
			queryString.append(", ownCode AS ").append(" filterCode2 ,").append(" placeHolder As filterDesc2");
		queryString.append(" , dataType As dataType," ).append(" entryMode As entryMode,").append(" choiceList as choiceList,")
		.append(" length As length,").append(" decimalPoint As decimalPlaces,").append(" width As  width, entryStatus As entryStatus, ")
		.append(" columnTypeCode As subColumnTypeCode ," )
		.append("  masterType as lookupMasterType ")
		.append(", ownCode AS "+" componentCode ").append(" From ReportSummaryColumnsMaster ").append(" WHERE entryStatus <> "+EntryStatus.HIDE.ordinal());
		if(!forFilter)
			queryString.append(" and ColumnTypeCode= 8");
		else
			queryString.append(" and ColumnTypeCode= "+columnTypeCode);
		// Codes 9056, 9057 and 9058 narrow the rows to fixed ownCode sets. A code of 0 or any
		// other value applies no narrowing.
		if(columnOwnCde!=0){
			switch (columnOwnCde) {
			case 9056:queryString.append(" AND ownCode IN (27,28,30 ) ");
			break;
			case 9057:queryString.append(" AND ownCode IN (27,28,30,32 ) ");
			break;
			case 9058:queryString.append(" AND ownCode IN (24,25,26,29,30 ) ");
			break;
			default:
				break;
			}
		}			
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQuery.list();
	}
	
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> getComponentOrCriteriaForFixedFields(int level) {
		StringBuilder queryString = new StringBuilder(100).append(" SELECT ownCode AS ");
		if(level==1 || level==3 || level==2 || level==10 || level==11 || level==12 || level==13 || level==14 || level==15){
			queryString.append(" subCriteriaCode3 ,");
		}else{
			queryString.append(" subCriteriaCode4 ,").append(" columnHeading As fieldName ,");
		}
		queryString.append(" columnHeading As columnName").append(", columnHeading As columnHeading ").append(" , columnHeading As criteriaName")
		.append(" , dataType As dataType," ).append(" entryMode As entryMode,").append(" choiceList as choiceList,")
		.append(" length As length,").append(" decimalPoint As decimalPlaces,").append(" width As  width, entryStatus As entryStatus, ")
		.append(" lookupMasterType As lookupMasterType, ").append(" columnTypeCode As subColumnTypeCode ")
		.append(" From ReportColumnsMaster ").append(" WHERE entryStatus <> "+EntryStatus.HIDE.ordinal()).append(" and ColumnTypeCode= 6")
		.append(" and level="+level);
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQuery.list();
	}
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getComponentOrCriteriaForPaymentFields(List<Map<String, Object>> resultFinal, int columnTypeCode) {
		StringBuilder queryString = new StringBuilder(200).append(" SELECT ownCode AS ")
		.append(" criteriaCode ,").append(" description As columnName").append(", extraInfo As columnHeading ")
		.append(" , extraInfo As criteriaName").append(" , dataType As dataType," ).append(" entryMode As entryMode,")
		.append(" choiceList as choiceList,").append(" length As length,")
		.append(" decimalPlaces As decimalPlaces,").append(" width As  width, entryStatus As entryStatus,")
		.append(" lookupMasterType As lookupMasterType   ").append(" From ReportPaymentDetails ")
		.append(" WHERE mainParentCode=0  and levelNo=1 ").append(" and  entryStatus <> "+EntryStatus.HIDE.ordinal());
		
		// Type 5 leaves out the payment row with ownCode 1.
		if(columnTypeCode==5)
		queryString.append(" and ownCode!= 1");
		
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> result = hqlQuery.list();
		List<Map<String, Object>> subCriteriaList=getsubCriteriaList();
		List<Map<String, Object>> subCriteriaListSeperated=new ArrayList<Map<String,Object>>();
		
		for (Map<String, Object> criteriaMap:result) {
			criteriaMap.put("componentCode", 0);
			subCriteriaListSeperated=new ArrayList<Map<String,Object>>();
			for (Map<String, Object> subCriteriaMap:subCriteriaList) {
				// Both codes go through toString and parseInt, so the match holds whatever numeric
				// type the query returns for each column.
				if(Integer.parseInt(subCriteriaMap.get("mainParentCode").toString())==Integer.parseInt(criteriaMap.get("criteriaCode").toString()))
					subCriteriaListSeperated.add(subCriteriaMap);
			}
			criteriaMap.put("subCriteriaList", subCriteriaListSeperated);
			resultFinal.add(criteriaMap);
		}
		result=new ArrayList<Map<String,Object>>();
		result =resultFinal;
		return result;		
	}
	
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> getsubCriteriaList() {
		StringBuilder queryString = null;
		queryString = new StringBuilder(100).append(" SELECT ownCode AS ")
		.append(" criteriaCode ,").append(" description As columnName").append(" , extraInfo As subCriteriaName1 ")
		.append(" , dataType As dataType," ).append(" entryMode As entryMode,").append(" choiceList as choiceList,")
		.append(" length As length,").append(" decimalPlaces As decimalPlaces,")
		.append(" mainParentCode As mainParentCode,")
		.append(" width As width , entryStatus As entryStatus,")
		.append(" lookupMasterType As lookupMasterType   ").append(" From ReportPaymentDetails ")
		.append(" WHERE mainParentCode<>0 and levelNo=2  ").append(" and  entryStatus <> "+EntryStatus.HIDE.ordinal());
		
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);		
		return hqlQuery.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public boolean addSortingDetails(Map<String, Object> extraParams) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		saveSortingOrder(extraParams, tenantIdentity);
		List<Map<String, Object>> sortingDetailsList = new ArrayList<Map<String,Object>>();
		sortingDetailsList = (List<Map<String, Object>>) extraParams.get("sortingDetails");
		int reportOwnCode = Integer.parseInt(extraParams.get("reportOwnCode").toString());
		int columnOwnCode = 0;
		if (sortingDetailsList.size()>0) {
		  for (Map<String, Object> sortingDetails : sortingDetailsList) {
			  saveSortingDetails(tenantIdentity, reportOwnCode, sortingDetails);
		  }
		}
		return true;
	}
	
	/**
	 * Without reportOwnCode, a new ReportMain carrying only company, tenant and sorting order is
	 * saved. With it, the stored report is loaded instead and the fresh object is dropped.
	 * sortingOrder must parse as a byte, -128 to 127, so "200" throws NumberFormatException.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void saveSortingOrder(Map<String, Object> extraParams, TenantIdentity tenantIdentity) {
		ReportMain reportMainNew = new ReportMain();
		reportMainNew.setCompCode(tenantIdentity.getCompCode());
		reportMainNew.setTenantCode(tenantIdentity.getTenantCode());
		if(extraParams.containsKey("reportOwnCode")){
			reportMainNew = (ReportMain) documentDataRepository.getById(ReportMain.class, Integer.valueOf(Integer.parseInt(extraParams.get("reportOwnCode").toString())));
		}
		if(extraParams.containsKey("sortingOrder")){
			byte sortingOrder = Byte.parseByte(extraParams.get("sortingOrder").toString());
			reportMainNew.setSortingOrder(sortingOrder);
		}
		try {
			documentDataRepository.saveOrUpdate(reportMainNew);
		}catch (HibernateException ex) {
			throw new AcmeException("Sorting Details Not Updated In Report Main."+ex);
		}
	}
	
	/**
	 * The column is found by its full key of company, tenant, report and column code.
	 * sequenceOfSort has the same byte range as sortingOrder.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void saveSortingDetails(TenantIdentity tenantIdentity, int reportOwnCode, Map<String, Object> sortingDetails) {
		ReportColumns reportColumns = new ReportColumns();
		ReportColumnsId reportColumnsId = new ReportColumnsId();
		int columnOwnCode = Integer.parseInt(sortingDetails.get("columnOwnCode").toString());
		
		reportColumnsId.setCompCode(tenantIdentity.getCompCode());
		reportColumnsId.setTenantCode(tenantIdentity.getTenantCode());
		reportColumnsId.setReportOwnCode(reportOwnCode);
		reportColumnsId.setOwnCode(columnOwnCode);
		
		reportColumns = (ReportColumns) documentDataRepository.getById(ReportColumns.class, reportColumnsId);
		
		reportColumns.setSequenceOfSort(Byte.parseByte(sortingDetails.get("sequenceOfSort").toString()));
		try{
			documentDataRepository.saveOrUpdate(reportColumns);
		}catch (HibernateException ex) {
			throw new AcmeException("Sorting Details Not Updated In ReportColumns."+ex);
		}
	}
	
	/**
	 * This bulk update sets sequenceOfSort to 0 on every column of the report for the current
	 * company and tenant. It bypasses entities already loaded in the session.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void resetPreviousColumnsSequence(int reportOwnCode) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		String hql = "UPDATE ReportColumns SET sequenceOfSort = 0" +" WHERE reportOwnCode=:reportOwnCode"+" AND compCode=:compCode" +" AND tenantCode=:tenantCode";
		Query query = documentDataRepository.createQuery(hql);
		query.setParameter("compCode", tenantIdentity.getCompCode());
		query.setParameter("tenantCode", tenantIdentity.getTenantCode());
		query.setParameter("reportOwnCode", reportOwnCode);
		query.executeUpdate();
	}
	
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public boolean deleteColumn(int columnOwnCode, int reportOwnCode) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		// Filters on the column are deleted first. If any of them cannot be deleted, the column is
		// kept and false is returned.
		boolean flag = deleteFilterBeforeColumnDelete(columnOwnCode, reportOwnCode);
		if(!flag)
			return false;
		StringBuilder queryString = null;
		queryString = new StringBuilder(100).append(" DELETE FROM ReportColumns WHERE ").
		append(" compCode=:compCode AND tenantCode=:tenantCode").append(" AND ownCode=:columnOwnCode and id.reportOwnCode=:reportOwnCode");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("columnOwnCode", columnOwnCode);
		hqlQuery.setParameter("reportOwnCode", reportOwnCode);
		try {
			hqlQuery.executeUpdate();
		}catch (HibernateException ex) {
			return false;
		}
		// Widths are recomputed only after the column row has been deleted.
		updateWidthInAsPerPrapotion(reportOwnCode);
		return true;
	}	
	
	/**
	 * Having no filters counts as success. The loop stops at the first failed delete.
	 */
	private boolean deleteFilterBeforeColumnDelete(int columnOwnCode, int reportOwnCode){
		List<Integer> filterOwnCodeList = getFiltersOwnCodeList(reportOwnCode, columnOwnCode);
		if(filterOwnCodeList.isEmpty())
			return true;
		boolean flag = false;
		for (Integer filterOwnCode : filterOwnCodeList) {
			flag = deleteFilter(filterOwnCode, reportOwnCode);
			if(!flag)
				break;
		}
		return flag;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Integer> getFiltersOwnCodeList(int reportOwnCode, int columnOwnCode) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		
		List<Integer> filterOwnCodeList = new ArrayList<Integer>();
		StringBuilder queryString = null;
		queryString = new StringBuilder(100)
			.append(" SELECT id.reportFilterOwnCode as filterOwnCode FROM ReportFilter WHERE  ")
			.append(" id.compCode=:compCode AND id.tenantCode=:tenantCode")
			.append(" AND columnOwnCode=:columnOwnCode and id.reportOwnCode=:reportOwnCode");
					
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
			
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("columnOwnCode", columnOwnCode);
		hqlQuery.setParameter("reportOwnCode", reportOwnCode);
	
		// A failed query yields an empty list, which the caller cannot tell apart from a column
		// that has no filters.
		try {
			filterOwnCodeList = hqlQuery.list();
		}catch (HibernateException ex) {
			return filterOwnCodeList;
		}		
		return filterOwnCodeList;
	}
	
	/**
	 * Returns true even when no filter row matched.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public boolean deleteFilter(int filterOwnCode, int reportOwnCode) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		StringBuilder queryString = null;
		queryString = new StringBuilder(100).append(" DELETE FROM ReportFilter WHERE ").
		append(" id.compCode=:compCode AND id.tenantCode=:tenantCode").append(" AND id.reportFilterOwnCode=:reportFilterOwnCode and id.reportOwnCode=:reportOwnCode");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("reportFilterOwnCode", filterOwnCode);
		hqlQuery.setParameter("reportOwnCode", reportOwnCode);
		try {
			hqlQuery.executeUpdate();
		}catch (HibernateException ex) {
			return false;
		}
		return true;
	}
}
