package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.constant.MonthlyOption;
import com.acme.document.core.constant.UDRGroupingType;
import com.acme.document.data.repository.DocumentDataRepository;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserDefinableReportServiceImpl extends BaseTransactionServiceForDocument implements UserDefinableReportService {
	
	@Autowired 
	DocumentDataRepository documentDataRepository;
		
	private DateUtility dateUtilities;
	

	/**
	 * With forSortByFields == 2 this returns the sort key; any other value returns the group
	 * caption. Date grouping is used only when sortingDetails is null or empty. Otherwise the key
	 * is built from the sort columns and the caption is null.
	 */
	private String getConcatenatedStringOfSortedColumns(int reportOwnCode,
			int forSortByFields,
			Map<String, Object> map, List<Map<String, Object>> sortingDetails, Map<String,Object> reportMain) {
		String result="";
		String value="";
		int dataType=0;
		byte decimalPoint=0;
		String groupCaption="";
		final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		final DateTimeFormatter DATE_FORMAT1 = DateTimeFormatter.ofPattern("MMMM");
		final DateTimeFormatter DATE_FORMAT2 = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		int groupingType=Integer.parseInt(reportMain.get("groupingType").toString());
		int monthlyOption=Integer.parseInt(reportMain.get("monthlyOption").toString());
		
		boolean flag=true;
		if(sortingDetails==null){
			flag=false;
		}else if(sortingDetails.isEmpty()){
			flag=false;
		}
			// documentDate must be in yyyy-MM-dd form here, or LocalDate.parse throws
			// DateTimeParseException.
			if(groupingType==UDRGroupingType.DAILY.ordinal() && !flag){
		value=map.get("documentDate").toString();
		if(forSortByFields==2){
			result=getDataTypeWiseFormatedValue(3, value, Byte.valueOf("0"));
		}
		LocalDate localDate=LocalDate.parse(value,DATE_FORMAT);
		groupCaption=DATE_FORMAT2.format(localDate);
		
		
		}else if((groupingType==UDRGroupingType.MONTHLY.ordinal()) && monthlyOption==MonthlyOption.ONE.ordinal() && !flag ) {
			value=map.get("documentDate").toString();
			LocalDate localDate=LocalDate.parse(value,DATE_FORMAT);
			Month m=localDate.getMonth();	
			groupCaption=m.getDisplayName(TextStyle.FULL,Locale.US);
			if(forSortByFields==2){
				result=getDataTypeWiseFormatedValue(4, value, Byte.valueOf("0"));
			}
			localDate=LocalDate.parse(value,DATE_FORMAT);
			groupCaption=DATE_FORMAT1.format(localDate);
		
		
		
		}else if((groupingType==UDRGroupingType.MONTHLY.ordinal()) && monthlyOption==MonthlyOption.HALF.ordinal() && !flag){
			value=map.get("documentDate").toString();
			if(forSortByFields==2){
				result=getDataTypeWiseFormatedValue(5, value, Byte.valueOf("0"));
			}
			LocalDate localDate=LocalDate.parse(value,DATE_FORMAT);
			Month m=localDate.getMonth();
			int d=localDate.getDayOfMonth();
			if(d<=15){
				// Month's enum name is used as it stands, for example "MARCH 1st Half". Day 15
				// still counts as the first half.
				groupCaption=m + " 1st Half";
			}else{
				groupCaption=m + " 2nd Half";
			}
			
			
		}else if((groupingType==UDRGroupingType.MONTHLY.ordinal()) && monthlyOption==MonthlyOption.HALFYEAR.ordinal() && !flag){
			value=map.get("documentDate").toString();
			if(forSortByFields==2){
				result=getDataTypeWiseFormatedValue(6, value, Byte.valueOf("0"));
			}
			LocalDate localDate=LocalDate.parse(value,DATE_FORMAT);
			int m= localDate.getMonthValue();
			if(m<7){
				groupCaption="First Half Year";
			}else{
				groupCaption="Second Half Year";
			}
			
			
		}else if((groupingType==UDRGroupingType.MONTHLY.ordinal()) && monthlyOption==MonthlyOption.YEARLY.ordinal() && !flag){
			value=map.get("documentDate").toString();
			if(forSortByFields==2){
				result=getDataTypeWiseFormatedValue(7, value, Byte.valueOf("0"));
			}
			LocalDate localDate=LocalDate.parse(value,DATE_FORMAT);
			int m= localDate.getYear();
			groupCaption="Year " +m;
			
			
		}else{
						
				// A non-date grouping without sort columns has neither key nor caption.
				if(sortingDetails==null || sortingDetails.isEmpty()){
					return null;
				}
			
				Object object=new Object();
				// Columns are appended in list order. The inner loop only keeps entries whose
				// sequenceOfSort is 0 to 4, each appended once. Missing keys and null values add
				// nothing, so later columns shift left.
				for(Map<String,Object> map2:sortingDetails){
					for(int i=0;i<5;i++){
						if(Integer.parseInt(map2.get("sequenceOfSort").toString())==i){
							dataType=Integer.parseInt(map2.get("dataType").toString());
							decimalPoint=Byte.valueOf(map2.get("decimalPoint").toString());
							String keyValue = map2.get("keyValue").toString();
							if(map.containsKey(keyValue)){
								object=map.get(keyValue);
								if(object!=null){	
									value = object.toString();
									result=result + getDataTypeWiseFormatedValue(dataType,value,decimalPoint);
								}
							}
						}
					}					
				}
				groupCaption=null;
		}
		if(groupCaption==null){
			groupCaption=null;
		}else{
			groupCaption=groupCaption.toString();
		}
		
		if(forSortByFields==2){
			return result.toString();
		}else{
			return groupCaption;
		}
		
	}

	// Builds a fixed-width, sortable string; dates become offsets from 2000-01-01.
	private String getDataTypeWiseFormatedValue(int dataType, String value,byte decimalPoint) {
		String result="";
		LocalDate localToDate=dateUtilities.getLocalDate();
		LocalDate localFromDate=dateUtilities.getLocalDate();
		final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		final DateTimeFormatter DATE_FORMAT1 = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		float b=0.0f;
		long a=0;
		switch (dataType) {
		case 1:
			result=padRight(value,60);
			break;
		case 2:
			result=padLeft(value,14);			
			break;
		// Accepts yyyy-MM-dd first, then dd/MM/yyyy. An empty value leaves the offset at 0, so it
		// sorts with 2000-01-01.
		case 3:
			if(value.length()>0){
				try {
					localToDate=LocalDate.parse(value,DATE_FORMAT);
				}catch(Exception e){
					try {
						localToDate=LocalDate.parse(value,DATE_FORMAT1);
					}catch(Exception e1){
						// unparseable dates fall back to 2000-01-01
						localToDate= LocalDate.parse("2000-01-01",DATE_FORMAT);
					}
				}
				localFromDate= LocalDate.parse("2000-01-01",DATE_FORMAT);
				a = dateUtilities.getDifference(localFromDate,localToDate, ChronoUnit.DAYS);
			}			
			result=padLeft(a+"",14);
			break;
		case 4:
			localToDate=LocalDate.parse(value,DATE_FORMAT);
			localFromDate= LocalDate.parse("2000-01-01",DATE_FORMAT);
			a= dateUtilities.getDifference(localFromDate,localToDate, ChronoUnit.MONTHS);
			result=padLeft(a+"",14);
			break;
		// Half-month key is the month offset from 2000-01-01 plus 0.5 after the 15th. For example,
		// an offset of 2 on the 20th gives "2.5" and on the 10th gives "2.0", so both halves fall
		// between whole months.
		case 5:
			localToDate=LocalDate.parse(value,DATE_FORMAT);
			localFromDate= LocalDate.parse("2000-01-01",DATE_FORMAT);
			int day=localToDate.getDayOfMonth();			
			a=dateUtilities.getDifference(localFromDate,localToDate, ChronoUnit.MONTHS);
			b=Float.parseFloat(a+"");
			if(day>15){
				b=b+Float.parseFloat("0.5");
				result=padLeft(b+"",14);				
			}else{
				result=padLeft(b+"",14);				
			}
			break;
		// Year offset as a float, plus 0.5 for months 1 to 6; the caption side splits on the same
		// boundary.
		case 6:			
			localToDate=LocalDate.parse(value,DATE_FORMAT);
			localFromDate= LocalDate.parse("2000-01-01",DATE_FORMAT);
			int month=localToDate.getMonthValue();
			a=dateUtilities.getDifference(localFromDate,localToDate, ChronoUnit.YEARS);
			b=Float.parseFloat(a+"");
			if(month<=6){
				b+=Float.parseFloat("0.5");
				result=padLeft(b+"",14);				
			}else{
				result=padLeft(b+"",14);}
			
			break;
			
		case 7:
			localToDate=LocalDate.parse(value,DATE_FORMAT);
			localFromDate= LocalDate.parse("2000-01-01",DATE_FORMAT);
			a=dateUtilities.getDifference(localFromDate,localToDate, ChronoUnit.YEARS);
			b=Float.parseFloat(a+"");
			result=padLeft(b+"",14);
			break;
		default:
			break;
		}
		return result;
	}

	private String padLeft(String s, int n) {
	    return String.format("%1$" + n + "s", s);  
	}
	
	public static String padRight(String s, int n) {
	     return String.format("%1$-" + n + "s", s);  
	}

	/**
	 * With useFor == 1, only keys containing "Summary" are returned. If keys repeat, the last row
	 * wins. A null key or field number throws NullPointerException.
	 */
	private Map<String, Object> getkeyAndRelatedFieldNo(int reportOwnCode,int useFor) {
		String whereCls=" ";
		if(useFor==1){
			whereCls=" and keyValue like :summary "; 
		}
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		StringBuilder queryString=null;
		queryString=new StringBuilder(100).
				append("SELECT udrReportResultField As value1,").
				append(" keyValue As key1 FROM ").
				append(" UdrReportResultRelationToKey ").
				append(" WHERE compCode=:compCode").
				append(" AND tenantCode=:tenantCode ").
				append(" AND reportOwnCode=:reportOwnCode"+whereCls);
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());		
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("reportOwnCode", reportOwnCode);
		if(useFor==1){
			hqlQuery.setString("summary", "%Summary%");			  
		}
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> result = hqlQuery.list();
		Map<String, Object> mapToReturn = new HashMap<String, Object>();
		if(!result.isEmpty()){
			for (Map<String, Object> map : result) {				
				mapToReturn.put(map.get("key1").toString(), map.get("value1").toString());
			}
		}
		return mapToReturn;
	}
	
	/**
	 * Maps each keyValue to its dataType1 under the same tenant and report filter. Duplicate keys
	 * keep the last row.
	 */
	private Map<String, Object> getkeyAndRelatedDataType(int reportOwnCode) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		StringBuilder queryString=null;
		queryString=new StringBuilder(100).
				append("SELECT dataType1 As dataType1,").
				append(" keyValue As key1 FROM ").
				append(" UdrReportResultRelationToKey ").
				append(" WHERE compCode=:compCode").
				append(" AND tenantCode=:tenantCode ").
				append(" AND reportOwnCode=:reportOwnCode");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());		
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());

		hqlQuery.setParameter("reportOwnCode", reportOwnCode);

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> result = hqlQuery.list();
		Map<String, Object> mapToReturn = new HashMap<String, Object>();
		if(!result.isEmpty()){
			for (Map<String, Object> map : result) {				
				mapToReturn.put(map.get("key1").toString(), map.get("dataType1").toString());
			}
		}
		return mapToReturn;
	}
	
	/**
	 * Aliases d, B and L must match the FROM clause from getJoinStringForQuery for the same
	 * levelOfReport. Levels other than 1 and 2 get only a blank. locationClause is inserted
	 * verbatim.
	 */
	private String getWhereClsStringForQuery(Map<String,Object> reportMainInfo,String locationClause,byte levelOfReport) {
		
		byte documentCancelFlag=Byte.parseByte(reportMainInfo.get("documentCancelFlag").toString());
		
		StringBuilder whereCls=new StringBuilder(100);
		whereCls.append(" ");
		
		// Level 2 needs the block name, since it filters B.blockName and groups line items per
		// block.
		if(levelOfReport==2){ //lineItemWise
			// throw exception when lineItemBlock Name is unavailable
			if (reportMainInfo.get("blockNameOfLineItem") == null) {
				throw new AcmeException("Please select line item block name of report template.");
			}
			// The block name goes into the HQL as a literal, so single quotes are doubled to keep
			// it inside the quotes. The financial year is inlined rather than bound.
			whereCls.append(" Where d.compCode=:compCode and d.tenantCode ").
			append(" =:tenantCode "+locationClause).
			append(" and d.documentDate=:documentDate ").
			append(" and d.finYearCode= ").append(documentDataRepository.getTenantIdentity().getFirmFinYearId())
					.append(" and d.documentMasterCode In(:documentMasterCodeList) ")
			.append(" AND B.blockName = '").append(reportMainInfo.get("blockNameOfLineItem").toString().replace("'", "''")+"'")
					.append(getCancelFlagClause(documentCancelFlag))
			.append(" GROUP BY d.id.ownCode,B.blockName,L.lineItemNo ");
			
		}else if(levelOfReport==1){ //rowWise
			whereCls.append(" Where d.compCode=:compCode and d.tenantCode ").
			append(" =:tenantCode "+locationClause).
			append(" and d.documentDate=:documentDate ").
			append(" and d.finYearCode= ").append(documentDataRepository.getTenantIdentity().getFirmFinYearId())
					.append(" and d.documentMasterCode In(:documentMasterCodeList) ")
					.append(getCancelFlagClause(documentCancelFlag))
			.append(" GROUP BY d.id.ownCode");
		}
		return whereCls.toString();
	}
	
	/**
	 * 1 keeps rows with cancelFlag 0 and 2 keeps rows with cancelFlag 1. 3 or any other value adds
	 * no filter.
	 */
	private String getCancelFlagClause(byte documentCancelFlag) {
		
		String cancelFlagClause="";
	
		cancelFlagClause=" and  d.cancelFlag = " ;
		switch (documentCancelFlag) {
		case 1: 
			//valid record
			cancelFlagClause=cancelFlagClause + " 0 " ;
			break;

		case 2: 
			//cancel record
			cancelFlagClause=cancelFlagClause + " 1 " ;
			break;

		case 3:
			//both cancel or valid
			cancelFlagClause="  ";
			break;

		default:
			cancelFlagClause="  ";
			break;
		}
		
		
		return cancelFlagClause;
	}
	
	/**
	 * Branches are checked in order: levels 2 and 1 ignore sumOfLineItemFieldsclubbedFields, and
	 * level 4 uses its own join only when that flag is false. Any other combination yields a blank
	 * with no FROM clause.
	 */
	private String getJoinStringForQuery(byte levelOfReport,
			boolean outLocationStockTransComponentPresent,
			boolean inLocationStockTransComponentPresent,
			boolean sumOfLineItemFieldsclubbedFields) {
		StringBuilder joinString=new StringBuilder(1000);
		joinString.append(" ");
		if(levelOfReport==2){ //lineItemWise
			joinString.append(" FROM DocumentMain  d ").
			append(" JOIN DocumentLineitemField L ON ").
			append(" d.ownCode = L.id.documentOwnCode and d.finYearCode =L.id.finYearCode ").
			append(" JOIN TemplateLineitemBlock B On B.id.documentTemplateCode=d.documentTemplateCode ").
			append(" AND B.id.blockNo = L.lineItemBlockNo").
			append(" AND B.id.tenantCode= d.tenantCode").
			append(" AND B.id.applicationCode="+documentDataRepository.getTenantIdentity().getApplicationCode());
					// LEFT JOINs keep line items that lack component 5038; COALESCE maps a missing
					// value to master code 0.
					if(outLocationStockTransComponentPresent){
						joinString.append("").
						append("     LEFT JOIN DocumentLineitemField itemLocComp  ").
						append("     ON itemLocComp.id.documentOwnCode=d.ownCode  ").
						append("     and d.finYearCode = itemLocComp.id.finYearCode ").
						append("     AND itemLocComp.id.componentCode =5038").
						append("     AND itemLocComp.id.lineItemBlockNo=L.lineItemBlockNo  ").
					    append("     AND itemLocComp.id.lineItemNo=L.lineItemNo ").
					    append(" LEFT Join PrimeMaster itemLocation ").
					    append(" ON itemLocation.masterType= 1").
					    append(" and itemLocComp.id.componentCode=5038").
					    append(" AND itemLocation.compCode=d.compCode ").
					    append(" AND itemLocation.tenantCode=d.tenantCode ").
					    append(" AND itemLocation.masterCode=COALESCE(itemLocComp.componentValue,0) ");
					    
					}
					// Same pattern as above for component 5037, under separate aliases so both can
					// be present in one query.
					if(inLocationStockTransComponentPresent){
						joinString.append("").
						append("     LEFT JOIN DocumentLineitemField itemLocCompin  ").
						append("     ON itemLocCompin.id.documentOwnCode=d.ownCode  ").
						append("     and d.finYearCode = itemLocCompin.id.finYearCode ").
						append("     AND itemLocCompin.id.componentCode =5037").
						append("     AND itemLocCompin.id.lineItemBlockNo=L.lineItemBlockNo  ").
					    append("     AND itemLocCompin.id.lineItemNo=L.lineItemNo ").
					    append(" LEFT Join PrimeMaster itemLocationIn ").
					    append(" ON itemLocationIn.masterType= 1").
					    append(" and itemLocCompin.id.componentCode=5037").
					    append(" AND itemLocationIn.compCode=d.compCode ").
					    append(" AND itemLocationIn.tenantCode=d.tenantCode ").
					    append(" AND itemLocationIn.masterCode=COALESCE(itemLocCompin.componentValue,0) ");
					}
			
		}else if(levelOfReport==1){ //rowWise
			joinString.append(" FROM DocumentMain  d").
			append(" JOIN DocumentField A ").
			append(" ON d.ownCode =A.id.documentOwnCode And d.finYearCode =A.id.finYearCode ");										
		}else if(levelOfReport==4 && !sumOfLineItemFieldsclubbedFields){
			joinString.append(" FROM DocumentMain  d ").
			append(" JOIN DocumentLineitemField L ").
			append(" ON d.ownCode =L.id.documentOwnCode And d.finYearCode =L.id.finYearCode ").
			append(" JOIN ComponentMaster C1 ON C1.id.componentCode = L.componentCode ").
			append(" and d.tenantCode=C1.id.tenantCode ").
			append(" JOIN TemplateLineitemBlock B On B.id.documentTemplateCode=d.documentTemplateCode ").
			append(" AND B.id.blockNo = L.lineItemBlockNo").
			append(" AND B.id.tenantCode= d.tenantCode").
			append(" AND B.id.applicationCode="+documentDataRepository.getTenantIdentity().getApplicationCode());
		}else if(sumOfLineItemFieldsclubbedFields){
			// Clubbed lines are matched per block and line number against component 5002 only.
			joinString.append(" FROM DocumentMain  d ").
			append(" JOIN DocumentLineitemClubbing g ON d.ownCode=g.id.documentOwnCode AND g.id.clubbingType=1").
			append(" JOIN PrimeMasterDetail h ON g.entityCode=h.masterCode ").
			append(" AND d.compCode=h.compCode").
			append(" AND h.tenantCode=d.tenantCode").
			append(" AND h.masterType=108").
			append(" AND h.id.fieldNo=6 ").
			append(" JOIN DocumentLineitemField L ").
			append(" ON d.ownCode =L.id.documentOwnCode And d.finYearCode =L.id.finYearCode AND L.id.componentCode = 5002")
			.append(" AND g.lineItemNo = L.lineItemNo")
			.append(" and g.lineItemBlockNo=L.lineItemBlockNo");
		}
		return joinString.toString();
	}
	

}
