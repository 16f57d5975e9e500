package com.acme.document.service;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.ReportColumns;
import com.acme.document.core.persistence.document.ReportMain;
import com.acme.document.core.persistence.document.ReportTemplateDocMaster;
import com.acme.document.core.persistence.document.ReportToTemplate;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterDefinitionId;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.data.repository.DocumentDataRepository;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Builds select items for user-definable reports, scales column widths and copies a report with
 * its columns, filters, templates and doc masters.
 */
@Service
public class UserDefinableReportServiceImpl extends BaseTransactionServiceForDocument implements UserDefinableReportService{
	
	@Autowired DocumentDataRepository documentDataRepository;
	
	@Autowired  private UdrService udrService;
	
	
	/**
	 * Get String  to form column 
	 * 
	 * @param subCriteriaCode3 - ID of the criteria
	 * @param columnName - name of the column
	 * @param subCriteriaCode1 - ID of the criteria 1
	 * @param subCriteriaCode2 - ID of the criteria 2
	 * @param itemType - type of the item
	 * @return String  which contains the column
	 */
	private String getColumnStringForFixedFieldsDetails(int subCriteriaCode3,String columnName,int subCriteriaCode1,String subCriteriaCode2,int itemType){
		// Each case yields one select item that starts with a comma, so it must follow an earlier
		// item. An unknown code gives an empty string and adds no column. The items use the
		// aliases d, dm, dt, V, branch, audit1 to audit8 and pmu1 to pmu8, which the surrounding
		// query has to define. columnName is inserted as the alias as it stands.
		StringBuilder fixedColumn=new StringBuilder(100);
		switch (subCriteriaCode3) {
		
		case 9001://document Number
			fixedColumn.append(", CONCAT(TRIM(d.documentSeries),'-',TRIM(d.documentNo)) "
					+ "AS "+columnName);
			break;
		case 9002://Trade Name
			fixedColumn.append(", MAX(dm.description)  AS "+columnName);
			break;
		case 9003://trade Code
			fixedColumn.append(", MAX(dm.documentMasterCode)  AS "+columnName);
			break;
		case 9004://Template Name
			fixedColumn.append(", MAX(dt.name)  AS "+columnName);
			break;	
		case 9005://template Code
			fixedColumn.append(", MAX(dt.id.templateCode)  AS "+columnName);
			break;	
		case 9006://Created by user
			// MAX over the CASE takes the value from the joined audit row whose operationType
			// matches. Rows of other types give 0.
			fixedColumn.append("," 
					+" MAX(CASE WHEN audit1.operationType = 1 THEN COALESCE(audit1.userCode, 0) "
					+" ELSE 0  END) "
					+" AS "+columnName);
			break;	
		case 9007://created by user reprocity
			fixedColumn.append(","
					+" MAX(CASE  WHEN audit1.operationType = 1 THEN"
					+" COALESCE(pmu1.description, '') ELSE 0 END) "
					+" AS "+columnName);
			break;
		case 9008://modified by user reprocity
			fixedColumn.append(","
					+" MAX(CASE  WHEN audit2.operationType = 2 THEN"
					+" COALESCE(pmu2.description, '') ELSE 0 END) "
					+" AS "+columnName);
			break;	
			
		case 9009://Approved by user
			fixedColumn.append(","
					+" MAX(CASE  WHEN audit4.operationType = 4 THEN"
					+" COALESCE(pmu4.description, '') ELSE 0 END) "
					+" AS "+columnName);
			break;
		case 9010://Posted by user
			fixedColumn.append(","
					+" MAX(CASE  WHEN audit5.operationType = 5 THEN"
					+" COALESCE(pmu5.description, '') ELSE 0 END) "
					+" AS "+columnName);
			break;	
		case 9011://Cancel by user 
			fixedColumn.append(","
					+" MAX(CASE  WHEN audit6.operationType = 6 THEN"
					+" COALESCE(pmu6.description, '') ELSE 0 END) "
					+" AS "+columnName);
			break;	
		case 9012://Lock by user 
			fixedColumn.append(","
					+" MAX(CASE  WHEN audit7.operationType = 7 THEN"
					+" COALESCE(pmu7.description, '') ELSE 0 END) "
					+" AS "+columnName);
			break;	
		case 9013://RePosted  by user 
			fixedColumn.append(","
					+" MAX(CASE  WHEN audit8.operationType = 8 THEN"
					+" COALESCE(pmu8.description, '') ELSE 0 END)"
					+" AS "+columnName);
			break;	
		case 9014: // Created Date 
			// If no audit row of type 1 joins, MAX yields the fallback '2001-01-01 00:00:00'.
			fixedColumn.append(", MAX(CASE  WHEN audit1.operationType = 1 THEN" 
					+" COALESCE(audit1.operationDateTime, '') ELSE  '2001-01-01 00:00:00'  END) "
					+" AS "+columnName);
			break;
		
		
		
		case 9016://Appoved date Time 
			fixedColumn.append(", MAX(CASE  WHEN audit4.operationType = 4 THEN"
					+" COALESCE(audit4.operationDateTime, '') ELSE '2001-01-01 00:00:00'  END) "
					+" AS "+columnName);
			break;	
		case 9017://Posted date Time 
			fixedColumn.append(", MAX(CASE  WHEN audit5.operationType = 5 THEN"
					+" COALESCE(audit5.operationDateTime, '') ELSE  '2001-01-01 00:00:00'  END)"
					+" AS "+columnName);
			break;	
		case 9018://cacelled date Time 
			fixedColumn.append(", MAX(CASE  WHEN audit6.operationType = 6 THEN"
					+" COALESCE(audit6.operationDateTime, '') ELSE  '2001-01-01 00:00:00'  END)"
					+" AS "+columnName);
			break;	
		case 9019://Locked date Time 
			fixedColumn.append(", MAX(CASE  WHEN audit7.operationType = 7 THEN"
					+" COALESCE(audit7.operationDateTime, '') ELSE  '2001-01-01 00:00:00'  END) "
					+" AS "+columnName);
			break;	
		case 9020://Reposted date Time 
			fixedColumn.append(", MAX(CASE  WHEN audit8.operationType = 8 THEN"
					+" COALESCE(audit8.operationDateTime, '') ELSE '2001-01-01 00:00:00' END) "
					+" AS "+columnName);
			break;	
			
		case 9021://Print Count
			fixedColumn.append(", MAX(d.printCount)  AS "+columnName);
			break;	
		
		case 15://modified date time
			fixedColumn.append(", MAX(CASE  WHEN audit2.operationType = 2 THEN" 
					+" COALESCE(audit2.operationDateTime, '') ELSE  '2001-01-01 00:00:00'  END) "
					+" AS "+columnName);
			break;
			
		case 9033:
			 fixedColumn.append(", CONCAT(V.voucherSeries,'-',V.voucherNo)   AS "+columnName );
			 break;
		case 9035:
			fixedColumn.append(", MAX(branch.description)  AS "+columnName);
			break;
		}
		return  fixedColumn.toString();
	}
	
	@Override
	public ReportMain getReportMain(int reportOwnCode) {
		// Code 0 skips the lookup. Any lookup failure also comes back as null, so callers cannot
		// tell the two cases apart.
		if (reportOwnCode==0){
			return null;
		}else {
			try {
				ReportMain reportMain = (ReportMain)documentDataRepository.getById(ReportMain.class, reportOwnCode);
				return reportMain;
			}catch(Exception e) {
				return null;
			}
		}
	}
	@Transactional(value="transactionManagerForDocument", propagation= Propagation.REQUIRED, rollbackFor=Exception.class,readOnly=false)
	@Override
	public void updateWidthInAsPerPrapotion(int reportOwnCode) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		
		StringBuilder queryString=null;
		
		// weight per column: 7 for data type 1, 3 for data type 2, 4 otherwise
		queryString=new StringBuilder(100)
				.append(" SELECT SUM(CASE WHEN COALESCE(C.dataType,0)=1 THEN 7 ")
				.append(" ELSE CASE WHEN COALESCE(C.dataType,0)=2 THEN 3 ")
				.append(" ELSE    4 END END) AS sumOfWidth  FROM ReportColumns C ")
					
				.append(" Join C.reportMain R")
				.append(" WHERE R.reportOwnCode=:reportOwnCode And printSummary!=1")
				.append(" AND  C.id.compCode=:compCode And C.id.tenantCode=:tenantCode ");
		 Query hqlQuery2 = documentDataRepository.createQuery(queryString.toString());
		 hqlQuery2.setParameter("reportOwnCode",reportOwnCode);
		 hqlQuery2.setParameter("compCode", tenantIdentity.getCompCode());
		 hqlQuery2.setParameter("tenantCode", tenantIdentity.getTenantCode());
		 Long sumOfWidth= (Long)hqlQuery2.uniqueResult();
		
		// SUM gives null when no column qualifies, and then the widths stay as they are.
		if(sumOfWidth!=null) {
			
			// Each column's width becomes its weight's share of 99, rounded to one decimal. With
			// weights 7, 3 and 4 the sum is 14, so a type-1 column gets 7/14 of 99. The update
			// covers every column of the report, including those with printSummary 1 that the sum
			// leaves out.
			queryString=new StringBuilder(100)
					.append(" UPDATE ReportColumns C ")
					.append(" SET C.columnControlWidth= ")
					.append(" Round(((CASE WHEN C.dataType=1 THEN 7 ")
					.append(" ELSE CASE WHEN C.dataType=2 THEN 3 ")
					.append(" ELSE    4 END END)/"+sumOfWidth.toString()+")*99.00,1) ")
					.append(" WHERE C.id.reportOwnCode=:reportOwnCode ")
					.append(" AND  C.id.compCode=:compCode And C.id.tenantCode=:tenantCode ");
	
		  Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
			hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
			hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
			hqlQuery.setParameter("reportOwnCode", reportOwnCode);
		
			// The HibernateException is turned into an AcmeException. rollbackFor covers every
			// Exception, so the transaction is rolled back.
			try{
				hqlQuery.executeUpdate();
			}catch (HibernateException ex){
				throw new AcmeException("Column Width not updated.");
			}
			
		}
	}
	
	@Override
	public List<Map<String, Object>> combineFilterandColumns(int reportOwnCode){
		int columnOwnCodeF=0;
		int columnOwnCode=0;
		int isMastersValueFilter =0;
		int isPickListTypeFilter =0;
		int pickListMasterTypeCode =0;
		int masterType=0;
		int	filedNo=0;
		
		List<Map<String, Object>> selectedColumnDetailsListOfReport=getSelectedColumnDetailsOfReport(reportOwnCode,2);
		List<Map<String, Object>> result = new ArrayList<>();
		Map<String,Object> masterFiledInfo=new HashMap<>();
		List<Map<String, Object>>  selectedFilterDetailsListOfReport=getFilterDetails(reportOwnCode, selectedColumnDetailsListOfReport,1, true);
		for (Map<String, Object> filterMap : selectedFilterDetailsListOfReport) {
			Map<String, Object> filterMap1 =new HashMap<>();
			// Each filter map must hold columnOwnCode, isMastersValueFilter, isPickListTypeFilter
			// and pickListMasterTypeCode with numeric values. A missing key throws a
			// NullPointerException and a non-numeric one a NumberFormatException.
			columnOwnCodeF= Integer.parseInt(filterMap.get("columnOwnCode").toString());
			isMastersValueFilter =Integer.parseInt(filterMap.get("isMastersValueFilter").toString());
			isPickListTypeFilter =Integer.parseInt(filterMap.get("isPickListTypeFilter").toString());
			pickListMasterTypeCode =Integer.parseInt(filterMap.get("pickListMasterTypeCode").toString());
			
			// Master-value filters take their data type, width and format from the master field
			// definition instead of from a report column.
			if (isMastersValueFilter==2) {
				masterType=Integer.parseInt(filterMap.get("mainMasterType").toString());
				filedNo=Integer.parseInt(filterMap.get("mastersFieldNo").toString());
				masterFiledInfo=getMasterFiledInfo(masterType, filedNo);
				filterMap.putAll(masterFiledInfo);
			}else {
				TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
				MasterDefinitionId id=new MasterDefinitionId();
				id.setApplicationCode(tenantIdentity.getApplicationCode());
				id.setMasterType(pickListMasterTypeCode);
				id.setTenantCode(tenantIdentity.getTenantCode());
				
				// Picklist filters also carry the parent master type of their master definition.
				if (isPickListTypeFilter==1){
					MasterDefinition md=(MasterDefinition)documentDataRepository.getById(MasterDefinition.class, id);
					filterMap.put("parentMasterType", md.getParentMasterType());
				}
				
				for (Map<String, Object> columnMap : selectedColumnDetailsListOfReport) {
					columnOwnCode= Integer.parseInt(columnMap.get("columnOwnCode").toString());
					// Values from the matching column overwrite filter values stored under the
					// same key.
					if (columnOwnCodeF==columnOwnCode){
						Set<String> columnKeySet=columnMap.keySet();
						for (String columnKey : columnKeySet) {
							filterMap.put(columnKey, columnMap.get(columnKey));
						}
						
					}
				}
			}
			Set<String> columnKeySet=filterMap.keySet();
			
			// Keys are renamed to the generalized filter names into a new map. The input map keeps
			// the merged values under the old keys.
			for (String columnKey : columnKeySet) {
				Object object= filterMap.get(columnKey);
					filterMap1.put(changeKeyForGenralizeFilter(filterMap,columnKey), object);					
			}
			
			result.add(filterMap1);
		}
		
		return result;
		
	}
	
	/**
	 * Renames five keys; every other key passes through unchanged. The map argument is not read.
	 */
	private String changeKeyForGenralizeFilter(Map<String, Object> columnMap,String columnKey) {
		String result="";
		
		if (columnKey.equals("columnName")) {
			result="fieldName";
		}else if(columnKey.equals("lookUpMasterType")) {
			result="lookupMasterType";
		}else if(columnKey.equals("filterDescription")) {
			result="displayName";
		}else if(columnKey.equals("decimalPoint")) {
			result="decimalPlacesToFormat";
		}else if(columnKey.equals("operator")) {
			result="forceOperator";
		}else {
			result=columnKey;
		}
		
		
		return result;
	}
	
	
	
	/**
	 * Returns the first field definition of the master type with the given field number, or null
	 * if there is none. Enum values are stored as ordinals, so reordering those enum constants
	 * changes the numbers callers see.
	 */
	private Map<String,Object> getMasterFiledInfo(int masterType, int filedNo) {
		List<Criterion> filters = new ArrayList<>();
		filters.add(Restrictions.eq("id.masterType", masterType));
		
		List<MasterFieldDefinition > lst = documentDataRepository.getAll(MasterFieldDefinition.class,filters,null,null,null);
		
		for (MasterFieldDefinition masterFieldDefinition : lst) {
			if(filedNo==masterFieldDefinition.getId().getFieldNo()) {
				Map<String, Object> a=new HashMap<String, Object>();
				a.put("entryStatus", masterFieldDefinition.getEntryStatus().ordinal());
				a.put("dataType", masterFieldDefinition.getDataType().ordinal());
				a.put("entryMode", masterFieldDefinition.getEntryMode().ordinal());
				a.put("choiceList", masterFieldDefinition.getChoiceList());
				a.put("lookUpMasterType", masterFieldDefinition.getLookupMasterType());
				a.put("decimalPoint",masterFieldDefinition.getDecimalPlaces());
				a.put("columnControlWidth", masterFieldDefinition.getWidth());
				
				return a;
			}	
		}
		
		return null;
	}
	
	@Override
	public int getFirstSequenceNumberForCancelTag(int  reportOwnCode) {
		// Returns 0 when no column qualifies. Grouping by report gives at most one row for one
		// report, so uniqueResult does not throw.
		int firstSeqNo=0;
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		
		StringBuilder queryString = null;
		queryString = new StringBuilder(100)
				.append(" SELECT MIN(columnSequenceNumber) as firstSeqNo FROM  ")
				.append(" ReportColumns  WHERE reportOwnCode=:reportOwnCode ")
				.append(" AND compCode=:compCode AND doTotals!=1 AND ")
				.append(" tenantCode=:tenantCode AND printSummary!=1 ")
				.append(" AND componentCode  NOT IN (1,2,3) AND dataType=1  ")
				.append(" AND (subCriteriaCode3  NOT IN (1) and reportColumnsType.ownCode NOT In (6)) ")
				.append(" GROUP BY reportOwnCode ");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("reportOwnCode", reportOwnCode);
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		Object res = hqlQuery.uniqueResult();
		if(res!=null) {
			// MIN of columnSequenceNumber must map to Integer for this cast to hold.
			return (Integer)res;
		}
		return firstSeqNo;
	}

	/**
	 * The report main is copied first because every later copy links to the new reportOwnCode. The
	 * new report's info is returned only when every step succeeded; otherwise the result is null.
	 */
	@Transactional(value="transactionManagerForDocument", propagation= Propagation.REQUIRED, rollbackFor=Exception.class,readOnly=false)
	@Override
	public Map<String, Object> copyReportTemplate(int reportOwnCode) {
		ReportMain reportMain=new ReportMain();
		ReportMain oldReportMain=new ReportMain();
		oldReportMain=(ReportMain)documentDataRepository.getById(ReportMain.class, reportOwnCode);
		reportMain=copyOldReportMain(oldReportMain);
		List<ReportColumns> columnsList=null;
		if (oldReportMain!=null) {
		 columnsList=new ArrayList<>();
		columnsList=copyReportColumns(reportOwnCode,reportMain.getReportOwnCode());
		}
		// Starts true so a missing source report is not counted as a filter failure here; the null
		// checks below still return null.
		boolean filterSaved=true; 
			
		if (oldReportMain!= null) {
			filterSaved=copyReportFilters(reportOwnCode, reportMain.getReportOwnCode());
		}
		
		List<ReportToTemplate> docTemplateList=null;
		if (oldReportMain!= null) {
			docTemplateList=new ArrayList<ReportToTemplate>();
			docTemplateList=copyDocTemplateSelectedForReport(reportOwnCode,reportMain.getReportOwnCode());
		}
		
		List<ReportTemplateDocMaster> docMasterList=null;
		if (oldReportMain!= null) {
			docMasterList=new ArrayList<ReportTemplateDocMaster>();
			docMasterList=copyDocMasterSelectedForReport(reportOwnCode,reportMain.getReportOwnCode());
		}
		
		
		if (oldReportMain!= null && columnsList!= null && filterSaved && docTemplateList!= null && docMasterList!= null) {
			Map<String, Object> res=udrService.getReportMainInfo(reportMain.getReportOwnCode());
			return res;
		}
		else {
			return null;
		}
	}
	
	
	
	/**
	 * Copies the doc-master selections onto the new report. The first row that fails ends the copy
	 * with null, and rows saved before it are left in place.
	 */
	private List<ReportTemplateDocMaster>  copyDocMasterSelectedForReport(int reportOwnCode, int reportOwnCodeNew) {
		List<ReportTemplateDocMaster> docMasterSelectedListOld=new ArrayList<>();
		List<ReportTemplateDocMaster> docMasterSelectedListNew=new ArrayList<>();
		ReportTemplateDocMaster reportTemplateDocMaster= null;
		List<Criterion> filters = new ArrayList<Criterion>();
		
		filters.add(Restrictions.eq("reportMain.reportOwnCode", reportOwnCode));
		
		docMasterSelectedListOld= documentDataRepository.getAll(ReportTemplateDocMaster.class, filters, null, null, null);
		
		for (ReportTemplateDocMaster oldReportTemplateDocMaster : docMasterSelectedListOld) {			
			reportTemplateDocMaster= new ReportTemplateDocMaster();
			try {
				reportTemplateDocMaster =copyOldDocMasterAndSave(oldReportTemplateDocMaster,reportOwnCodeNew);
				docMasterSelectedListNew.add(reportTemplateDocMaster);
				
			}catch (Exception e) {
				return null;
			}
			
		}
		
		return docMasterSelectedListNew;
			
	}

	private ReportTemplateDocMaster copyOldDocMasterAndSave(ReportTemplateDocMaster oldReportTemplateDocMaster,
			int reportOwnCodeNew) {
		
		ReportTemplateDocMaster reportTemplateDocMaster= new ReportTemplateDocMaster();
		// Tenant and company come from the current identity, not from the source row.
		TenantIdentity tn = documentDataRepository.getTenantIdentity();
		reportTemplateDocMaster.setCompCode(tn.getCompCode());
		reportTemplateDocMaster.setTenantCode(tn.getTenantCode());
		reportTemplateDocMaster.setDocumentMasterCode(oldReportTemplateDocMaster.getDocumentMasterCode());
		reportTemplateDocMaster.setOwnCode(0);
		// The new report is loaded again for every row; this is null if it cannot be found.
		reportTemplateDocMaster.setReportMain(getReportMain(reportOwnCodeNew));		
		reportTemplateDocMaster.setTemplateCode(oldReportTemplateDocMaster.getTemplateCode());
		reportTemplateDocMaster=(ReportTemplateDocMaster)documentDataRepository.save(reportTemplateDocMaster);		
		
		return reportTemplateDocMaster;
	}

	/**
	 * Copies the template selections onto the new report. The first row that fails ends the copy
	 * with null, and rows saved before it are left in place.
	 */
	private List<ReportToTemplate> copyDocTemplateSelectedForReport(int reportOwnCode, int newReportOwnCode) {
		List<ReportToTemplate> docTemplateSelectedListOld=new ArrayList<>();
		List<ReportToTemplate> docTemplateSelectedListNew=new ArrayList<>();
		ReportToTemplate reportTemplate= null;
		List<Criterion> filters = new ArrayList<Criterion>();
		
		filters.add(Restrictions.eq("reportMain.reportOwnCode", reportOwnCode));
		
		docTemplateSelectedListOld= documentDataRepository.getAll(ReportToTemplate.class, filters, null, null, null);
		
		for (ReportToTemplate oldReportToTemplate : docTemplateSelectedListOld) {			
			reportTemplate= new ReportToTemplate();
			try {
				reportTemplate =copyOldDocTemplateAndSave(oldReportToTemplate,newReportOwnCode);
				docTemplateSelectedListNew.add(reportTemplate);
				
			}catch (Exception e) {
				return null;
			}
			
		}
		
		return docTemplateSelectedListNew;
			
	}

	private ReportToTemplate copyOldDocTemplateAndSave(ReportToTemplate oldReportToTemplate, int newReportOwnCode) {
		
		ReportToTemplate reportToTemplate= new ReportToTemplate();
		TenantIdentity tn = documentDataRepository.getTenantIdentity();
		reportToTemplate.setCompCode(tn.getCompCode());
		reportToTemplate.setTenantCode(tn.getTenantCode());
		reportToTemplate.setIsDocumentSelected(oldReportToTemplate.getIsDocumentSelected());
		reportToTemplate.setOwnCode(0);
		reportToTemplate.setReportMain(getReportMain(newReportOwnCode));		
		reportToTemplate.setTemplateCode(oldReportToTemplate.getTemplateCode());
		reportToTemplate=(ReportToTemplate)documentDataRepository.save(reportToTemplate);		
		
		return reportToTemplate;
	}

	private boolean copyReportFilters(int reportOwnCode, int newReportOwnCode) {
		boolean flag=true;
		List<Map<String, Object>> oldReportColumnList = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> reportFilterList = new ArrayList<Map<String, Object>>();

		reportFilterList=	getFilterDetails(reportOwnCode, oldReportColumnList,2, false);

		// A report with no filters counts as copied.
		if (reportFilterList.isEmpty()) {
			return true;
		}
		// Stops at the first filter that fails to save and returns false.
		for (Map<String, Object> map : reportFilterList) {
			flag= addFiltersToReport(map, newReportOwnCode);
			if(flag==false) {
				break;
			}
		}
		return flag;
	}

	/**
	 * Copies the columns onto the new report. The first row that fails ends the copy with null,
	 * and rows saved before it are left in place.
	 */
	private List<ReportColumns> copyReportColumns(int reportOwnCode, int newReportOwnCode) {
		List<ReportColumns> listOfOldColumns = new ArrayList<>();
		List<ReportColumns> listOfNewColumns = new ArrayList<>();
		ReportColumns reportColumns = new ReportColumns();
		List<Criterion> filters = new ArrayList<Criterion>();
		
		// Columns are matched by the report code in their composite id, while the other copies
		// match through reportMain.
		filters.add(Restrictions.eq("id.reportOwnCode", reportOwnCode));
		
		listOfOldColumns= documentDataRepository.getAll(ReportColumns.class, filters, null, null, null);
		
		for (ReportColumns oldReportColumns : listOfOldColumns) {			
			reportColumns= new ReportColumns();
			try {
				reportColumns =copyOldColumnAndSave(oldReportColumns,newReportOwnCode);
				listOfNewColumns.add(reportColumns);
				
			}catch (Exception e) {
				return null;
			}
			
		}
		
		return listOfNewColumns;
	}

}
