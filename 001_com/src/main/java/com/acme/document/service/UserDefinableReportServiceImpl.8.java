package com.acme.document.service;
import com.acme.common.core.customenum.AccountingEffectType;
import com.acme.common.core.customenum.MasterTable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserDefinableReportServiceImpl extends BaseTransactionServiceForDocument implements UserDefinableReportService {
	
	
	@Autowired
	UserDefinableColumnService userDefinableColumnService;
	
    public Map<String, StringBuilder> getColumnStringForServiceCharges(String aliase,Map<String, Object> selectedColumnDetails,int useFor,
    		Map<String, Object>filterMap,int componentCode){
    	
    	StringBuilder columnPartString = new StringBuilder(100); 
        StringBuilder joinPartString = new StringBuilder(100);
        StringBuilder havingString = new StringBuilder(100);
        int ownCodeOfFixedField = Integer.parseInt(selectedColumnDetails.get("subCriteriaCode4").toString());
        Map<String, StringBuilder> result = new HashMap<String, StringBuilder>();
        switch (ownCodeOfFixedField) {
	        case 9022: //Rate
	            columnPartString
	                    .append(" MAX(CASE WHEN "+aliase+".extraField2=11 and d.documentTemplateCode in (60,68,71)  THEN "+aliase+".rate  else ");
	            columnPartString
	                    .append("CASE WHEN "+aliase+".extraField2=6  and d.documentTemplateCode IN (1,61,72,36)  THEN "+aliase+".rate  else ");
	            columnPartString
	                    .append("CASE WHEN "+aliase+".extraField2=1  THEN ");
	            if (componentCode == 5025) {
	            	columnPartString.append(" " + aliase + ".rate ");
	            } else {
	            	columnPartString.append(" 0.00 ");
	            }
	            columnPartString.append(" END END END) ");
	            break; 
	        case 9023: //Amount
	            columnPartString
	                    .append(" MAX(CASE WHEN "+aliase+".extraField2=11 and d.documentTemplateCode in (60,68,71)  THEN "+aliase+".amount  else ");
	            columnPartString
	                    .append("CASE WHEN "+aliase+".extraField2=6  and d.documentTemplateCode IN (1,61,72,36)  THEN "+aliase+".amount  else ");
	            columnPartString.append("CASE WHEN "+aliase+".extraField2=1  THEN ");
	            if (componentCode == 5025) {
	            	columnPartString.append(" "+aliase+".amount ");
	            } else {
	            	columnPartString.append(" 0.00 ");
	            }
	            columnPartString.append(" END END END) ");
	            break;
	        case 9024: //Rate
	            columnPartString
	                    .append(" MAX(CASE WHEN "+aliase+".extraField2=12 and d.documentTemplateCode in (60,68,71) AND "+aliase+".id.clubbingType = 2  THEN "+aliase+".rate  else ");
	            columnPartString
	                    .append("CASE WHEN "+aliase+".extraField2=7  and d.documentTemplateCode IN (1,61,72,36)  AND "+aliase+".id.clubbingType = 2   THEN "+aliase+".rate  else ");
	            columnPartString.append("CASE WHEN "+aliase+".extraField2=2  AND "+aliase+".id.clubbingType = 2    THEN  ");
	            if (componentCode == 5025) {
	            	columnPartString.append(" "+aliase+".rate ");
	            } else {
	            	columnPartString.append(" 0.00 ");
	            }
	            columnPartString.append(" ELSE 0.00 END END END) ");
	            break;
	        case 9025: //Qty
	            columnPartString
	                    .append(" MAX(CASE WHEN "+aliase+".extraField2=12 and d.documentTemplateCode in (60,68,71) THEN "+aliase+".unitQty  else ");
	            columnPartString
	                    .append("CASE WHEN "+aliase+".extraField2=7  and d.documentTemplateCode IN (1,61,72,36)  THEN "+aliase+".unitQty  else ");
	            columnPartString.append("CASE WHEN "+aliase+".extraField2=2  THEN  ");
	            if (componentCode == 5025) {
	            	columnPartString.append(" "+aliase+".unitQty ");
	            } else {
	            	columnPartString.append(" 0.00 ");
	            }
	            columnPartString.append(" ELSE 0.000 END END END) ");
	            break;
	          
	        case 9026: //Amount
	            columnPartString
	                    .append(" MAX(CASE WHEN "+aliase+".extraField2=12 and d.documentTemplateCode in (60,68,71)  THEN "+aliase+".amount  else ");
	            columnPartString
	                    .append("CASE WHEN "+aliase+".extraField2=7  and d.documentTemplateCode IN (1,61,72,36)  THEN "+aliase+".amount  else ");
	            columnPartString.append("CASE WHEN "+aliase+".extraField2=2  THEN  ");
	            if (componentCode == 5025) {
	            	columnPartString.append(""+aliase+".amount ");
	            } else {
	            	columnPartString.append(" 0.00 ");
	            }
	            columnPartString.append(" END END END) ");
	            break;
	        case 9027:
	            columnPartString
	                    .append(" MAX(CASE WHEN "+aliase+".extraField2=12 and d.documentTemplateCode in (60,68,71)  THEN "+aliase+".extraField3  else ");
	            columnPartString
	                    .append("CASE WHEN "+aliase+".extraField2=7  and d.documentTemplateCode IN (1,61,72,36)  THEN "+aliase+".extraField3  else ");
	            columnPartString.append("CASE WHEN "+aliase+".extraField2=2  THEN ");
	            if (componentCode == 5025) {
	            	columnPartString.append(""+aliase+".extraField3 ");
	            } else {
	            	columnPartString.append(" 0.00 ");
	            }
	            columnPartString.append(" END END END) ");
	            break;
	        case 9028:
	            columnPartString
	                    .append(" MAX(CASE WHEN "+aliase+".extraField2=13 and d.documentTemplateCode in (60,68,71)  THEN "+aliase+".amount  else ");
	            columnPartString
	                    .append("CASE WHEN "+aliase+".extraField2=9  and d.documentTemplateCode IN (1,61,72,36)  THEN "+aliase+".amount  else ");
	            columnPartString.append("CASE WHEN "+aliase+".extraField2=3  THEN ");
	            if (componentCode == 5025) {
	            	columnPartString.append(""+aliase+".amount ");
	            } else {
	            	columnPartString.append(" 0.00 ");
	            }
	            columnPartString.append(" END END END) ");
	            break;  
	        case 9029: //Sub Entity
	           
            	columnPartString
	                    .append(" MAX(CASE WHEN "+aliase+".extraField2=11 and d.documentTemplateCode in (60,68,71)  THEN s.description  else ");
	            columnPartString
	                    .append("CASE WHEN "+aliase+".extraField2=6  and d.documentTemplateCode IN (1,61,72,36)  THEN  s.description  else ");
	            columnPartString.append("CASE WHEN "+aliase+".extraField2=1  THEN  ");
	            if (componentCode == 5025) {
	            	columnPartString.append(" s.description ");
	            } else {
	            	columnPartString.append(" '' ");
	            }
	            columnPartString.append(" END END END) ");	            
	            
	            break;
	        case 9031:
        		columnPartString
	        			.append(" MAX(CASE WHEN "+aliase+".extraField2 in (2,12,7) AND "+aliase+".rateCalcType = 1 THEN '%OfNtWt' ELSE ")
	        			.append(" CASE WHEN "+aliase+".extraField2 in (2,12,7) AND "+aliase+".rateCalcType = 2 THEN '%OfGtWt'  ELSE ")
	        			.append(" CASE WHEN "+aliase+".extraField2 in (2,12,7) AND "+aliase+".rateCalcType = 3 THEN 'Pcs' ELSE ")
	        			.append(" CASE WHEN "+aliase+".extraField2 in (2,12,7) AND "+aliase+".rateCalcType = 4 THEN 'Fix' END END END END) ");
	        	break;
	        case 9032:
	        	columnPartString
		        	.append(" MAX(CASE WHEN "+aliase+".extraField2 IN (1,6,11) AND ")
		        	.append(" "+aliase+".rateCalcType = 1 THEN '/Nwt' ELSE ")
		        	.append(" CASE WHEN "+aliase+".extraField2 IN (1,6,11) AND "+aliase+".rateCalcType = 2 THEN '/Gwt'  ELSE")
		        	.append(" CASE WHEN "+aliase+".extraField2=1 AND "+aliase+".rateCalcType = 3 THEN '/Pcs' ELSE")
		        	.append(" CASE WHEN "+aliase+".extraField2 IN (1,6,11) AND "+aliase+".rateCalcType = 4 THEN '/Fix' ELSE")
		        	.append(" CASE WHEN "+aliase+".extraField2 IN (1,6,11) AND "+aliase+".rateCalcType = 5 THEN '/%OfNwt' ELSE")
		        	.append(" CASE WHEN "+aliase+".extraField2 IN (1,6,11) AND "+aliase+".rateCalcType = 6 THEN '/%OfGwt'")
		        	.append(" END END END END  END  END) ");
	        	break;
			default:
				break;
        }
        if(useFor == 1){
        	havingString.append(columnPartString.toString());
        	havingString.append(userDefinableColumnService.getOperatorWiseFilterString(Integer.parseInt(filterMap.get("operator").toString()),filterMap,3, 0));
        }
        columnPartString.append( " As " + selectedColumnDetails.get("columnName").toString());
        joinPartString.append(" LEFT JOIN DocumentLineitemClubbing " + aliase + " ")
        				.append(" ON "+aliase+".id.clubbingType = 2 ")
				        .append(" AND "+aliase+".documentOwnCode=d.id.ownCode ")
				        .append(" AND "+aliase+".finYearCode=d.finYearCode ")
				        .append(" AND "+aliase+".id.lineItemBlockNo=L.lineItemBlockNo ")
				        .append(" AND "+aliase+".id.lineItemNo=L.lineItemNo ");
        if (ownCodeOfFixedField == 9022 || ownCodeOfFixedField == 9023) {
        	joinPartString.append(" AND "+aliase+".extraField2 in ( ");
        	joinPartString.append(" " + " 1,11,6");
        	joinPartString.append(" " + " ) ");
        }
        if (ownCodeOfFixedField == 9024 || ownCodeOfFixedField == 9025 || ownCodeOfFixedField == 9026
                || ownCodeOfFixedField == 9027) {
        	joinPartString.append(" AND "+aliase+".extraField2 in (2,12,7) ");
        }
        if (ownCodeOfFixedField == 9028) {
        	joinPartString.append(" AND "+aliase+".extraField2 in (3,9,13) ");
        }
        if (ownCodeOfFixedField == 9029) {
        	joinPartString.append(" AND "+aliase+".extraField2=1 ");
        	joinPartString.append(" LEFT JOIN  SecondaryMaster s  ")
        					.append(" ON s.masterType=120 ")
        					.append(" AND "+aliase+".subEntityCode=s.masterCode ")
        					.append(" AND d.id.compCode=s.compCode ")
        					.append(" AND d.id.tenantCode=s.tenantCode ");
        }
        result.put("columnString", columnPartString);
        result.put("joinString", joinPartString);
        result.put("havingString", havingString);
        return result;
    }
    
    
    public Map<String, StringBuilder> getColumnStringForAttribute(String aliase,Map<String, Object> selectedColumnDetails,int useFor, Map<String, Object>filterMap){
   
    	StringBuilder columnPartString = new StringBuilder(100); 
        StringBuilder joinPartString = new StringBuilder(100);
        StringBuilder havingString = new StringBuilder(100);
        Map<String, StringBuilder> result = new HashMap<String, StringBuilder>();
        columnPartString
                .append(" MAX(CASE WHEN ")
                .append(aliase+".id.attributeCode= ")
                .append(selectedColumnDetails.get("subCriteriaCode4").toString())
                .append(" AND  LENGTH(TRIM(STR(")
                .append(aliase+".attributeValue))) =0 ")
                .append(" THEN   TRIM(STR(")
                .append(aliase+".attributeLookupValue))")
                .append(" ELSE  STR("+aliase)
                .append(".attributeValue) END ) ");
        if(useFor == 1){
        	havingString.append(columnPartString.toString());
        	havingString.append(userDefinableColumnService.getOperatorWiseFilterString(Integer.parseInt(filterMap.get("operator").toString()),filterMap,3, 0));
        }
        columnPartString.append( " As "
                + selectedColumnDetails.get("columnName").toString());
        String aliaseForMainField = "L";
        joinPartString
                .append(" LEFT  JOIN DocumentLineitemAttribute "+aliase+" ON ")
                .append(" " + aliase + ".id.lineItemBlockNo= "+aliaseForMainField+".lineItemBlockNo ")
                .append(" AND "+aliase+".id.lineItemNo="+aliaseForMainField+".lineItemNo ")
                .append(" AND d.id.ownCode="+aliase+".id.documentOwnCode ")
                .append(" AND d.finYearCode="+aliase+".id.finYearCode ")
                .append(" AND "+aliase+".id.entryClubPosition=1 ")
                .append(" AND "+aliase+".attributeCode= ")
                .append(selectedColumnDetails.get("subCriteriaCode4").toString());

        result.put("columnString", columnPartString);
        result.put("joinString", joinPartString);
        result.put("havingString", havingString);
        return result;
    }
    
    
    public Map<String, StringBuilder> getColumnStringForMasterField(String aliase,Map<String, Object> selectedColumnDetails,int useFor, int rptLevel){

    	StringBuilder columnPartString = new StringBuilder(200); 
        StringBuilder joinPartString = new StringBuilder(200);
        Map<String, StringBuilder> result = new HashMap<String, StringBuilder>();
        columnPartString
                .append(" MAX(CASE WHEN ")
                .append(aliase+".id.fieldNo =")
                .append(selectedColumnDetails.get("subCriteriaCode4").toString())
                .append(" AND ")
                .append(" "+aliase+".fieldLookupValue!='' THEN ")
                .append(aliase+".fieldLookupValue ")
                .append(" ELSE " + aliase + ".fieldValue END) ");

        columnPartString.append(" As "+ selectedColumnDetails.get("columnName").toString());

        int mainMasterType = 0;
        String tableName = "";

        mainMasterType = Integer.parseInt(selectedColumnDetails.get("subCriteriaCode3").toString());
        MasterTable masterTable = getTableName(mainMasterType);
		if(masterTable == MasterTable.PRIME_MASTER){
			tableName = " PrimeMasterDetail ";
		}else if(masterTable == MasterTable.SECONDARY_MASTER){
			tableName = " SecondaryMasterDetail ";
		}
		
		String aliaseForMainField = "";
		
		if(Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) > 5000 && Integer
		.parseInt(selectedColumnDetails.get("componentCode").toString()) <= 10000){
			aliaseForMainField = " L";
		}else{
			aliaseForMainField = " A";
		}
		
		joinPartString.append(" LEFT JOIN "+tableName+" "+aliase+" ")
						.append(" ON  "+aliase+".masterCode =  CASE WHEN ")
						.append(" "+aliaseForMainField+".componentCode = ")
						.append(selectedColumnDetails.get("componentCode") + " ")
						.append(" THEN COALESCE(" + aliaseForMainField + ".componentValue, 0) ")
						.append(" ELSE ''    END ")
						.append(" AND "+aliase+".masterType = " + mainMasterType)
						.append(" AND "+aliase+".compCode = d.compCode")
						.append(" AND "+aliase+".tenantCode = d.tenantCode")
						.append(" AND "+aliase+".id.fieldNo = ")
						.append(selectedColumnDetails.get("subCriteriaCode4").toString() + " ");

        result.put("columnString", columnPartString);
        result.put("joinString", joinPartString);
       
        return result;
    }
    
    
    private Object getColumnPartStringForPaymentDetails(Map<String, Object> selectedColumnDetails, int useFor) {
		
		StringBuilder columnNameString = null;
		
		if ((Integer.parseInt(selectedColumnDetails
				.get("subCriteriaCode1").toString()) == 3)) {
			columnNameString = new StringBuilder(100)
					.append(" SUM( CASE WHEN P.receiptOrPayment = 1 ")
					.append(" AND P.paymentType = ")
					.append(selectedColumnDetails
							.get("criteriaCode").toString())
					.append(" THEN  COALESCE(P.amount, 0) ELSE ")
					.append(" CASE  WHEN P.paymentType = ")
					.append(selectedColumnDetails
							.get("criteriaCode").toString())
					.append(" AND P.receiptOrPayment = 2 THEN ")
					.append(" COALESCE(P.amount*-1, 0)   ELSE 0  END ")
					.append(" END ) ");
		} else {
			columnNameString = new StringBuilder(100)
					.append(" SUM( CASE WHEN P.receiptOrPayment = ")
					.append(selectedColumnDetails
							.get("subCriteriaCode1") + " ")
					.append(" AND P.paymentType = ")
					.append(selectedColumnDetails
							.get("criteriaCode").toString())
					.append(" THEN ")
					.append(" COALESCE(P.amount, 0) ELSE 0  END ) ");
		}
		if (useFor == 1) {
			columnNameString.append(" AS ")
							.append(selectedColumnDetails
								.get("columnName").toString());
		}
		return columnNameString.toString();
	}
    
    
    private String getColumnPartStringForPaymentAmount(Map<String, Object> selectedColumnDetails, Integer columnTypeCode,
			int useFor, int reportOwnCode, List<Map<String, Object>> runTimeFilterDetails) {
		
		String filterStr = "";
		
		int columnOwnCode = Integer.parseInt(selectedColumnDetails.get("columnOwnCode").toString());
		
		List<Integer> columnTypeList = new ArrayList<Integer>();
		columnTypeList.add(4);
		
		getColumnAndFilterDetails(reportOwnCode,
				columnTypeList, columnOwnCode, 2, 0);
		
		StringBuilder columnNameString = null;
		
		if ((Integer.parseInt(selectedColumnDetails
				.get("subCriteriaCode2").toString()) == 3)) {
			columnNameString = new StringBuilder(100)
					.append(" SUM( CASE WHEN P.receiptOrPayment =  ")
					.append(AccountingEffectType.RECEIVABLE.ordinal()).append(" AND P.paymentType = ")
					.append(selectedColumnDetails
							.get("criteriaCode").toString())
					.append(" THEN  COALESCE(P.amount, 0) ELSE ")
					.append(" CASE  WHEN P.paymentType = ")
					.append(selectedColumnDetails
							.get("criteriaCode").toString())
					.append(" AND P.receiptOrPayment = ")
					.append(AccountingEffectType.PAYABLE.ordinal()).append(" THEN ")
					.append(" COALESCE(P.amount*-1, 0)   ELSE 0  END ")
					.append(" END ) ");
		} else {
			columnNameString = new StringBuilder(100)
					.append(" SUM( CASE WHEN P.receiptOrPayment = ")
					.append(selectedColumnDetails
							.get("subCriteriaCode2") + " ")
					.append(" AND P.paymentType = ")
					.append(selectedColumnDetails
							.get("criteriaCode").toString())
					.append(" THEN ")
					.append(" COALESCE(P.amount, 0) ELSE 0  END ) ");
		}
		if (useFor == 1) {
			columnNameString.append(" AS ")
							.append(selectedColumnDetails
								.get("columnName").toString());
		}
		return columnNameString.toString();
	}
    
    
    private String getColumnPartStringForDocumentLevel(Map<String, Object> selectedColumnDetails, int useFor) {
		
		StringBuilder columnNameString = null;
		
		columnNameString = new StringBuilder(100);
		
		int componentCode = Integer.parseInt(selectedColumnDetails.get("componentCode").toString());
		int dataType = Integer.parseInt(selectedColumnDetails.get("dataType").toString());
		int fixedFieldcase=Integer.parseInt(selectedColumnDetails.get("subColumnTypeCode").toString());
		
		int decimalPoint = 0;
		if(selectedColumnDetails.containsKey("decimalPoint")){
			decimalPoint=Integer.parseInt(selectedColumnDetails.get("decimalPoint").toString()); 
		}
		
		if(fixedFieldcase!=6)
		{
			Map<String, Object> map =getEntryModeComponentMaster(componentCode);
			int entryMode=0;
			if(map.size()>0 && map!=null){
				entryMode=Integer.parseInt(map.get("entryMode").toString());
			}
			
			// numeric entries: -99999999 marks a missing value, which is reported as 0
			if(entryMode==1 && dataType==2)
			{
				if(decimalPoint >= 0){
					columnNameString.append(" cast (");
				}
				
				columnNameString.append(" (CASE WHEN  ");
			}
			if (useFor != 3) {
				columnNameString.append(" MAX ");
			}
			columnNameString.append(" (CASE WHEN A.componentCode = ")
							.append(selectedColumnDetails.get("componentCode").toString());
			
			if(Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) ==  121){
	 			   String fieldNo = selectedColumnDetails.get("subCriteriaCode5").toString();
	 			   if(fieldNo.trim().length() == 0){
	 				  fieldNo = "0";
	 			   }
	 			   columnNameString.append(" AND  A.fieldNo = ")
	 							   .append(fieldNo);
	 			   String templateCode = selectedColumnDetails.get("subCriteriaCode2").toString();
	 			   if(templateCode.trim().length() == 0){
	 				  templateCode = "0";
	 			   }
		 		   columnNameString.append(" AND  d.documentTemplateCode = ")
		 			   			   .append(templateCode);
			}
			
			if (useFor != 3) {
				
				if(entryMode==1 && dataType==2){
					columnNameString.append(" THEN (A.componentValue+0) ELSE -99999999 ");
				} else if(entryMode==1 && dataType != 2){
					columnNameString.append(" THEN (A.componentValue) ELSE '' ");
				} else {
					columnNameString.append(" THEN A.componentLookupValue ELSE '' ");
				}
			}
			columnNameString.append(" END )  ");
			
			if(entryMode==1 && dataType==2)
			{
				columnNameString.append("  = -99999999 THEN 0 ELSE ");
				
				if (useFor != 3) {
					columnNameString.append(" MAX");
				}
				columnNameString.append(" (CASE WHEN A.componentCode = ")
								.append(selectedColumnDetails.get("componentCode").toString());
		
				if(Integer.parseInt(selectedColumnDetails.get("componentCode").toString()) == 121){
					 String fieldNo = selectedColumnDetails.get("subCriteriaCode5").toString();
					 if(fieldNo.trim().length() == 0){
						 fieldNo = "0";
					 }
					 columnNameString.append(" AND  A.fieldNo = ").append(fieldNo);
					 
					 String templateCode = selectedColumnDetails.get("subCriteriaCode2").toString();
					 if(templateCode.trim().length() == 0){
						templateCode = "0";
					 }
					 columnNameString.append(" AND  d.documentTemplateCode = ").append(templateCode);
				}
				columnNameString.append(" THEN (A.componentValue+0) ELSE -99999999 END) END )");
				
				if(decimalPoint == 0 || decimalPoint == 2 || decimalPoint == 3){
					columnNameString.append(" AS string) ");
				}
			}
		} else{
			columnNameString.append(" 0 ");
		}	
		if (useFor == 1) {
			columnNameString.append(" As "
					+ selectedColumnDetails.get("columnName").toString());
		}
		return columnNameString.toString();
    }
    
}
