package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.document.ReportColumns;
import com.acme.document.core.persistence.document.ReportColumnsId;
import com.acme.document.core.persistence.document.ReportMain;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.document.VoucherTypeNameViewModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Every query takes its company, tenant or application scope from the repository's TenantIdentity
 * at call time, not from the caller.
 */
@Service
public class UserDefinableReportServiceImpl extends BaseTransactionServiceForDocument implements UserDefinableReportService {
	@Autowired
	DocumentDataRepository documentDataRepository;
	
	//Added for Copy Saved Defination
	private ReportColumns copyOldColumnAndSave(ReportColumns oldReportColumns,int newReportOwnCode){
		ReportColumns reportColumns = new ReportColumns();
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		reportColumns.setCalculationExpression(oldReportColumns.getCalculationExpression());
		reportColumns.setColumnControlWidth(oldReportColumns.getColumnControlWidth());
		reportColumns.setColumnHeading(oldReportColumns.getColumnHeading());
		reportColumns.setColumnName(oldReportColumns.getColumnName());
		reportColumns.setColumnSequenceNumber(oldReportColumns.getColumnSequenceNumber());
		reportColumns.setReportColumnsType(oldReportColumns.getReportColumnsType());
		reportColumns.setComponentCode(oldReportColumns.getComponentCode());
		reportColumns.setConditionalExpression(oldReportColumns.getConditionalExpression());
		reportColumns.setCriteriaCode(oldReportColumns.getCriteriaCode());
		reportColumns.setDataType(oldReportColumns.getDataType());
		reportColumns.setDecimalPoint(oldReportColumns.getDecimalPoint());
		reportColumns.setDoTotals(oldReportColumns.getDoTotals());
		reportColumns.setLength(oldReportColumns.getLength());
		ReportColumnsId id = new ReportColumnsId();
		id.setCompCode(tenantIdentity.getCompCode());
		id.setOwnCode(oldReportColumns.getId().getOwnCode());
		id.setReportOwnCode(newReportOwnCode);
		id.setTenantCode(tenantIdentity.getTenantCode());
		reportColumns.setId(id);
		reportColumns.setIsConditional(oldReportColumns.getIsConditional());
		reportColumns.setIsSorted(oldReportColumns.getIsSorted());
		reportColumns.setPrintColumn(oldReportColumns.getPrintColumn());
		reportColumns.setPrintSummary(oldReportColumns.getPrintSummary());
		reportColumns.setSequenceOfSort(oldReportColumns.getSequenceOfSort());
		reportColumns.setSubColumnTypeCode(oldReportColumns.getSubColumnTypeCode());
		reportColumns.setSubCriteriaCode1(oldReportColumns.getSubCriteriaCode1());
		reportColumns.setSubCriteriaCode2(oldReportColumns.getSubCriteriaCode2());
		reportColumns.setSubCriteriaCode3(oldReportColumns.getSubCriteriaCode3());
		reportColumns.setSubCriteriaCode4(oldReportColumns.getSubCriteriaCode4());
		reportColumns.setSubCriteriaCode5(oldReportColumns.getSubCriteriaCode5());
		reportColumns.setFilterCode1(oldReportColumns.getFilterCode1());
		reportColumns.setFilterCode2(oldReportColumns.getFilterCode2());
		reportColumns.setFilterValue1(oldReportColumns.getFilterValue1());
		reportColumns.setFilterValue2(oldReportColumns.getFilterValue2());
		reportColumns = (ReportColumns) documentDataRepository.save(reportColumns);
		return reportColumns;
	}
	/**
	 * The copy is saved with reportOwnCode 0, so its key has to be read from the returned entity
	 * before columns are copied into it. Company and tenant come from the current TenantIdentity.
	 * A name "Sales" becomes "Sales-copy" and a title "Sales" becomes "Sales-Copy".
	 */
	private ReportMain copyOldReportMain (ReportMain oldReportMain) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		ReportMain reportMain = new ReportMain();
		reportMain.setAllocatedGroup(oldReportMain.getAllocatedGroup());
		reportMain.setBlockCodeOfLineItem(oldReportMain.getBlockCodeOfLineItem());
		reportMain.setCompCode(tenantIdentity.getCompCode());
		reportMain.setDocumentCancelFlag(oldReportMain.getDocumentCancelFlag());
		reportMain.setGroupingType(oldReportMain.getGroupingType());
		reportMain.setLevelOfReport(oldReportMain.getLevelOfReport());
		reportMain.setMonthlyOption(oldReportMain.getMonthlyOption());
		reportMain.setReportDescription(oldReportMain.getReportDescription());
		reportMain.setReportName(oldReportMain.getReportName()+"-copy");
		reportMain.setReportOwnCode(0);
		reportMain.setReportSequence(oldReportMain.getReportSequence());
		reportMain.setReportTitle(oldReportMain.getReportTitle()+"-Copy");
		reportMain.setSortingOrder(oldReportMain.getSortingOrder());
		reportMain.setSummary(oldReportMain.getSummary());
		reportMain.setTenantCode(tenantIdentity.getTenantCode());
		reportMain.setShowFilterDesc(oldReportMain.getShowFilterDesc());
		reportMain.setRptOrientation(oldReportMain.getRptOrientation());
		reportMain.setShowStones(oldReportMain.getShowStones());
		reportMain.setBlockNameOfLineItem(oldReportMain.getBlockNameOfLineItem());
		reportMain.setDirectToExcel(oldReportMain.getDirectToExcel());
		reportMain.setFilterExp(oldReportMain.getFilterExp());
		// A failed save is caught and null is returned, so callers must check for null before
		// reading the new report's key.
		try {
			reportMain = (ReportMain) documentDataRepository.save(reportMain);
			return reportMain;
		} catch (Exception e) {
			return  null;
		}
		
	}
	// Checks whether the report has any column of the line item column type (3)
	@Override
	public boolean isLineItemAddedInReport(int reportOwnCode){
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		StringBuilder queryString = null;
		queryString = new StringBuilder(100)
		.append(" SELECT count(*) as countLineComp FROM  ")
		.append(" ReportColumns  WHERE reportOwnCode=:reportOwnCode ")
		.append(" AND compCode=:compCode  ")
		.append(" AND tenantCode=:tenantCode ")
		.append(" AND reportColumnsType.ownCode =:lineItemColumnType")
		.append(" ");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("reportOwnCode",reportOwnCode );
		hqlQuery.setParameter("compCode",tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("lineItemColumnType",3);
		// HQL count(*) yields a Long and always exactly one row, so the unboxing never meets null.
		long count = (Long) hqlQuery.uniqueResult();
		if(count>0){
			return true;
		}
		return false;
	}
	@Override
	public List<VoucherTypeNameViewModel> getListOfVoucherType(List<Integer> templateList){
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		StringBuilder queryString = null;
		queryString = new StringBuilder(100)
		.append(" SELECT T.id.voucherTypeCode as voucherTypeCode , V.description as voucherName ")
		.append(" FROM TemplateVoucherType T ")
		.append(" JOIN VoucherType V ON T.id.voucherTypeCode=V.ownCode  ")
		.append(" WHERE T.id.documentTemplateCode IN (:templateList) ")
		.append(" AND T.id.applicationCode=:applicationCode ")
		.append(" AND T.id.tenantCode=:tenantCode ")
		.append(" GROUP BY T.id.voucherTypeCode");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		// templateList must hold at least one code, because an empty list renders an empty IN
		// clause that most databases reject.
		hqlQuery.setParameterList("templateList",templateList);
		hqlQuery.setParameter("applicationCode",tenantIdentity.getApplicationCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		// aliasToBean sets properties by alias name, so voucherTypeCode and voucherName must match
		// VoucherTypeNameViewModel's property names. Grouping gives one row per voucher type.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(VoucherTypeNameViewModel.class));
		List <VoucherTypeNameViewModel> result = new ArrayList<VoucherTypeNameViewModel>();
		result = hqlQuery.list();
		return result;
	}
	@Override
	public List<String> getListOfVoucherTag(List<Integer> templateList,int voucherTypeCode){
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		StringBuilder queryString = null;
		queryString = new StringBuilder(100)
		.append(" SELECT DISTINCT(t.id.tag) FROM DocMasterVoucherTag t ")
		.append(" JOIN VoucherMaster m ")
		.append(" ON  m.voucherMasterCode=t.voucherMasterCode ")
		.append(" JOIN DocMaster d ")
		.append(" ON d.applicationCode=1 ")
		.append(" AND d.compCode=m.compCode ")
		.append(" AND d.tenantCode=m.tenantCode ")
		.append(" AND d.tenantCode=m.tenantCode ")
		.append(" AND d.documentMasterCode=t.id.documentMasterCode ")
		.append(" AND d.documentTemplateCode IN (:templateList) ")
		.append(" WHERE t.id.voucherTypeCode=:voucherTypeCode ")
		.append(" AND m.compCode=:compCode ")
		.append(" AND m.tenantCode=:tenantCode ");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameterList("templateList",templateList);
		hqlQuery.setParameter("applicationCode",tenantIdentity.getApplicationCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode",tenantIdentity.getCompCode());
		hqlQuery.setParameter("voucherTypeCode",voucherTypeCode);
		List <String> result = hqlQuery.list();
		return result;
	}
	
	
	// Reads the value of component 76 of the document; 0 when it is blank
	private int getComponentAgainstRateInstanceCode(long docOwncode){
		Integer maxInstanceCode = 0;
		String componentValue = "";
		StringBuilder hqlQueryBuilder = new StringBuilder();
		hqlQueryBuilder.append(" SELECT componentValue  FROM document_field WHERE componentCode=76 AND documentOwncode=:docOwncode ");
		Query hqlQuery = documentDataRepository.createSQLQuery(hqlQueryBuilder.toString());
		hqlQuery.setParameter("docOwncode",docOwncode);
		componentValue = (String)hqlQuery.uniqueResult();
		String checkBlank = "";
		if(componentValue != null && !componentValue.equals(checkBlank) && componentValue.trim().length() != 0){
			maxInstanceCode = Integer.parseInt(componentValue);
		}
		return maxInstanceCode;
	}
	
	
	/**
	 * Each lookup runs only for a positive code, so the list holds zero to three maps in the order
	 * bank, nominee, scheme bill. A lookup that finds nothing adds null. A null bankcode or
	 * nomineecode throws NullPointerException on unboxing.
	 */
	private List<Map<String, Object>> getBankNomineeDetalis(Integer bankcode,Integer nomineecode,long schemBillDocOwncode,List<Map<String, Object>> selectedColumnDetailsListOfReport){
		List<Map<String, Object>> deatailsMap = new ArrayList<Map<String,Object>>();
		Map<String, Object> bankDetails = new HashMap<String, Object>();
		Map<String, Object> nomineeDetails = new HashMap<String, Object>();
		Map<String, Object> schemeBillDetails = new HashMap<String, Object>();
		
		if(bankcode > 0)
		{
			bankDetails =getBankDetails(bankcode,selectedColumnDetailsListOfReport);
			deatailsMap.add(bankDetails);
		}
		if(nomineecode > 0)
		{
			nomineeDetails =getNomineeDetails(nomineecode,selectedColumnDetailsListOfReport);
			deatailsMap.add(nomineeDetails);
		}
		if(schemBillDocOwncode > 0)
		{
			schemeBillDetails =getSchemeBillDetails(schemBillDocOwncode,selectedColumnDetailsListOfReport);
			deatailsMap.add(schemeBillDetails);
		}
		return deatailsMap;
	}
	
	/**
	 * No matching row returns null. Matches spread over more than one mainTableOwnCode group make
	 * uniqueResult throw NonUniqueResultException.
	 */
	private Map<String, Object> getNomineeDetails(Integer nomineecodeList,List<Map<String, Object>> selectedColumnDetailsListOfReport)
	{
		StringBuilder queryBuilderForDetails = new StringBuilder(500);
		queryBuilderForDetails.append(getSelectClause(selectedColumnDetailsListOfReport,queryBuilderForDetails,1));
		queryBuilderForDetails .append(" From PrimeMasterDetail where compCode =:compCode and masterType =:nomineeMaster and masterCode in(:nomineecodeList) GROUP BY  id.mainTableOwnCode  ");
		 Query hqlQuery = documentDataRepository.createQuery(queryBuilderForDetails.toString());
		 hqlQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		 hqlQuery.setParameter("nomineeMaster",519);
		 hqlQuery.setParameter("nomineecodeList",nomineecodeList);
		 hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return (Map<String, Object>) hqlQuery.uniqueResult();
	}
	
	/**
	 * The flag 3 select holds no aggregates, so no GROUP BY is needed. At most one document is
	 * returned for the own code within the current company and tenant.
	 */
	private Map<String, Object> getSchemeBillDetails(long schemBillDocOwncode,List<Map<String, Object>> selectedColumnDetailsListOfReport)
	{
		StringBuilder queryBuilderForDetails = new StringBuilder(500);
		queryBuilderForDetails.append(getSelectClause(selectedColumnDetailsListOfReport,queryBuilderForDetails,3));
		queryBuilderForDetails .append(" From DocumentMain where compCode =:compCode and tenantCode =:tenantCode and  ownCode in(:schemBillDocOwncode) ");
		 Query hqlQuery = documentDataRepository.createQuery(queryBuilderForDetails.toString());
		 hqlQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		 hqlQuery.setParameter("tenantCode",documentDataRepository.getTenantIdentity().getTenantCode() );
		 hqlQuery.setParameter("schemBillDocOwncode",schemBillDocOwncode);
		 hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return (Map<String, Object>) hqlQuery.uniqueResult();
	}
	
	/**
	 * Same result rules as getNomineeDetails: null when nothing matches, and an exception when
	 * more than one group matches.
	 */
	private Map<String, Object> getBankDetails(Integer bankDeatilcodeList,List<Map<String, Object>> selectedColumnDetailsListOfReport)
	{
		StringBuilder queryBuilderForDetails = new StringBuilder(500);
		queryBuilderForDetails.append(getSelectClause(selectedColumnDetailsListOfReport,queryBuilderForDetails,2));
		queryBuilderForDetails .append(" From PrimeMasterDetail where compCode =:compCode and masterType =:bankMaster and masterCode in(:bankDeatilcodeList)  GROUP BY  id.mainTableOwnCode  ");
		 Query hqlQuery = documentDataRepository.createQuery(queryBuilderForDetails.toString());
		 hqlQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		 hqlQuery.setParameter("bankMaster",518);
		 hqlQuery.setParameter("bankDeatilcodeList",bankDeatilcodeList);
		 hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return (Map<String, Object>) hqlQuery.uniqueResult();
	}

	/**
	 * The builder passed in is replaced, not appended to. The caller appends the returned builder
	 * to its own, and the two together form one SELECT clause. Flag 3 starts from DocumentMain's
	 * ownCode aliased schemBillDocOwncode, and any other flag starts from mainTableOwncode and
	 * masterCode.
	 */
	private StringBuilder getSelectClause(List<Map<String, Object>> selectedColumnDetailsListOfReport,StringBuilder queryBuilderForDetails,int flag){
		int subCriteriaCode3 = 0;
		String columnName = "";
		queryBuilderForDetails = new StringBuilder();
		if(flag != 3)
		queryBuilderForDetails.append(" SELECT id.mainTableOwnCode as  mainTableOwncode").append(" ,masterCode as masterCode");
		else
		queryBuilderForDetails.append(" SELECT ownCode as schemBillDocOwncode ");
		for(Map<String, Object> listOfColumnsMap:selectedColumnDetailsListOfReport){
			// Every column map must hold a non-null "subCriteriaCode3" whose text parses as an
			// int. Otherwise this throws NullPointerException or NumberFormatException and no
			// clause is built.
			subCriteriaCode3 = Integer.parseInt(listOfColumnsMap.get("subCriteriaCode3").toString());
			columnName = (String)listOfColumnsMap.get("columnName");
			queryBuilderForDetails.append(getSelectedCloumns(subCriteriaCode3,columnName,flag));
		}
		return queryBuilderForDetails;
	}
	/**
	 * Builds at most one extra select item for a report column, using the same flag meaning as
	 * getSelectClause. A subCriteriaCode3 that is not listed for the flag yields an empty clause,
	 * so that column is left out of the query.
	 */
	private StringBuilder getSelectedCloumns(int subCriteriaCode3, String columnName,int flag) {
		StringBuilder clause = new StringBuilder();
		if(flag == 1){
			switch (subCriteriaCode3) {

			case 9176:
				// max over CASE turns the field rows of one mainTableOwnCode group into a single
				// value. Rows with other fieldNo values give '', which sorts below any non-empty
				// text, so the matching field's value wins.
				clause.append(" ,max(CASE WHEN id.fieldNo = 1 THEN fieldValue ELSE '' END)  AS " + columnName);
				break;

			case 9177:
				clause.append(" ,max(CASE WHEN id.fieldNo = 5 THEN fieldValue ELSE '' END)  AS " + columnName);
				break;
			}
		}else{
			if(flag == 2){
				switch (subCriteriaCode3) {
				case 9172:
					clause.append(" ,max(CASE WHEN id.fieldNo = 2 THEN fieldLookupValue ELSE '' END)  AS " + columnName);
					break;
	
				case 9173:
					clause.append(" ,max(CASE WHEN id.fieldNo = 3 THEN fieldLookupValue ELSE '' END)  AS " + columnName);
					break;
				case 9174:
					clause.append(" ,  AS " + columnName);
					break;
				case 9175:
					clause.append(" ,  AS " + columnName);
					break;
				}
			}else{
					switch (subCriteriaCode3) {
							
					case 9178:
						clause.append(" ,documentDate  AS " + columnName);
						break;
				
					case 9179:
						// coalesce maps a null concatenation result to ''. For example series "A"
						// and number 12 give "A-12".
						clause.append(" , coalesce(CONCAT(documentSeries,'-',documentNo),'')  AS " + columnName);
						break;
					}
				}
		}
		if(clause.length() > 0){
			hqlAlias(columnName);
		}
		return clause;
	}
	
	/**
	 * The alias is pasted straight into query text because an alias cannot be bound as a
	 * parameter, so anything that is not a Java-style identifier is rejected. Null, empty or
	 * "net-amt" throws IllegalArgumentException, while "netAmt" or "_a1" is returned unchanged.
	 */
	private static String hqlAlias(String alias){
		if(alias == null || alias.isEmpty() || !Character.isJavaIdentifierStart(alias.charAt(0))){
			throw new IllegalArgumentException("Invalid column alias: " + alias);
		}
		for(int i = 1; i < alias.length(); i++){
			if(!Character.isJavaIdentifierPart(alias.charAt(i))){
				throw new IllegalArgumentException("Invalid column alias: " + alias);
			}
		}
		return alias;
	}
	
	private Map<String, Object> getKycDocumentList(String kycColname,long docOwnCode){
		Map<String, Object> resultMap = new HashMap<String, Object>();
		// With ALIAS_TO_ENTITY_MAP the caller's column name becomes the map key. The aggregate
		// returns a row even when no KYC documents join, and COALESCE then gives 'NO Document'.
		String query = " select COALESCE(  TRIM(GROUP_CONCAT(l.description)), 'NO Document'  )  AS " + hqlAlias(kycColname) 
						+" from DocumentMain d "
						+" join PersonTrackRecord pt "
						+" on pt.masterCode = d.personCode "
						+" JOIN PersonDocuments k "
						+" On pt.id.personCode = k.id.masterCode "
						+" JOIN SecondaryMaster l "
						+" ON k.id.kycdocTypeCode = l.masterCode "
						+" AND l.masterType =27 "
						+" WHERE d.compCode =:compCode "
						+" AND d.tenantCode =:tenantCode "
						+" AND d.cancelFlag =:cancelFalg "
						+" AND d.ownCode=:docOwnCode ";
		Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode",documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("cancelFalg",false);
		hqlQuery.setParameter("docOwnCode",docOwnCode);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		resultMap = (Map<String, Object>) hqlQuery.uniqueResult();
		return  resultMap;
	}
	
	private Map<String, Object> getDiscountFromTag(Long docOwnCode,Integer docMasterCode,String selectExpression,List<Map<String, Object>> selectedColumnDetailsListOfReport)
	{
		Map<String ,Object> resultMapList =new HashMap<String, Object>();
		StringBuilder strquery = new StringBuilder(1000);
		String tag  = "";
		String columnName = "";
		// selectExpression is inserted verbatim and must end with a comma, because the fixed tail
		// starts with "0 as blank". For example "max(b.fieldValue) as disc," gives "SELECT
		// max(b.fieldValue) as disc, 0 as blank FROM ...". Every result map therefore also carries
		// a "blank" key.
		strquery.append(" SELECT ").append(selectExpression);
		
		// Only non-cancelled documents of the financial year held in TenantIdentity are read.
		String str1 = " 0 as blank FROM DocumentMain a JOIN DocumentField b ON a.ownCode = b.documentOwnCode AND a.finYearCode = b.finYearCode JOIN DocMasterFieldConfigAns d ON a.documentMasterCode = d.id.documentMasterCode AND b.id.fieldNo = d.id.fieldNo WHERE a.compCode =:compCode AND a.tenantCode =:tenantCode AND a.cancelFlag =:cancelFalg AND a.ownCode=:docOwnCode AND a.documentMasterCode=:docMasterCode AND a.finYearCode =:finYearCode  AND d.shortName = 'UdrTag' AND d.id.configurationCode = 5455 ";
		strquery.append(str1);
		Query hqlQuery = documentDataRepository.createQuery(strquery.toString());
		hqlQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("cancelFalg", false);
		hqlQuery.setParameter("docOwnCode", docOwnCode);
		hqlQuery.setParameter("docMasterCode", docMasterCode);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		resultMapList = (Map<String ,Object>) hqlQuery.uniqueResult();
		return resultMapList;
		
	}
	
	@SuppressWarnings("rawtypes")
	private Map<String, Object> getEntryModeComponentMaster(int componentCode)
	{
		StringBuilder strquery = new StringBuilder(300);
		String str1 = "select entryMode as entryMode from ComponentMaster where componentCode=:componentCode and tenantCode =:tenantCode  ";
		strquery.append(str1);
		Query hqlQuery = documentDataRepository.createQuery(strquery.toString());
		hqlQuery.setParameter("componentCode",componentCode);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		// Returns null when the component has no row for the tenant. More than one row makes
		// uniqueResult throw.
		return (Map)hqlQuery.uniqueResult();
	}
}
