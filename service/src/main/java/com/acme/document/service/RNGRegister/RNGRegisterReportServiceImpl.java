/*
 * Builds an inventory register report and reads stored document component values to build
 * accounting effects. getRNGregisterReport runs one HQL query over InventoryMovement, optionally
 * filtered by location and by unreferenced movements. It then fills document name and customer
 * with one extra query per row and sorts the rows by date. Both FieldAccountingEffect builders and
 * getComponentValueFromDocument go through the private getComponentValue, which returns an empty
 * map instead of null when no row exists. getFieldAccountingEffect pairs per-master field
 * configuration with one document's stored fields, and updateMakingType writes category-derived
 * codes through a native UPDATE inside a transaction. Tenant, company and financial-year filters
 * come from a repository's tenant identity rather than from arguments.
 */
package com.acme.document.service.RNGRegister;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.FieldAccountingEffect;
import com.acme.inventory.data.repository.InventoryDataRepository;
import com.acme.scm.service.ScmService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RNGRegisterReportServiceImpl extends BaseTransactionServiceForDocument implements RNGRegisterReportService {

	/**
	 * Used for the location tree, the per-row document lookup, the native queries and the tenant
	 * identity that scopes them.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Runs the main register query and resolves the item classification group tree; its tenant
	 * identity scopes that query.
	 */
	@Autowired
	private InventoryDataRepository inventoryDataRepository;
	
	/**
	 * Used only to read a field of the saving scheme master when building the scheme discount
	 * effect.
	 */
	@Autowired
	private MasterUtilitiesService masterService;

	/**
	 * Maps a stored scheme code to its scheme type for both accounting-effect builders.
	 */
	@Autowired
	private ScmService	scmService;

	@Autowired
	private DateUtility dateUtility;

	/**
	 * Works in three stages: one HQL query for the movement lines, a follow-up query per row for
	 * document description and customer, and a sort by date. branchCode and itemGroup are turned
	 * into code lists through getChilds, so the filters match every code those calls return rather
	 * than the single argument.
	 */
	@Override
	public List<RNGRegisterReportViewModule> getRNGregisterReport(LocalDate fromDate, LocalDate toDate,
			int branchCode, int itemGroup, int pendRNGCode) {

		List<Integer> listOfSubLoc = new ArrayList<>();
		List<Integer> groupList = new ArrayList<>();
		
		String locationClause = "";
		String pendRNGJoinClause = "";
		String pendRNGWhrClause = "";

		// A branchCode of zero or below drops the location filter. The named parameter is then not
		// bound either, so the clause and its binding further down must stay under the same
		// condition.
		if (branchCode > 0) {
			listOfSubLoc = documentDataRepository.getChilds(PrimeMaster.class, branchCode, 1);
			locationClause = " AND a.locationCode IN(:listOfSubLoc) ";
		} else {
			locationClause = "";
		}

		// The test is true only for pendRNGCode 1. A line is then kept only if it has a matching
		// IN movement tagged RNG or OLD with voucher type 7, block 11 and the ORNAMENT club
		// position. That movement also must not be referenced by any movement whose cancelFlag is
		// false, which the LEFT JOIN plus g.ownCode IS NULL enforces. Any other value, including
		// 0, reports all lines.
		if (pendRNGCode != 0 && pendRNGCode == 1) {
			pendRNGJoinClause = " JOIN InventoryMovement f ON a.documentOwnCode=f.documentOwnCode"
					+ " AND a.lineItemNo=f.lineItemNo AND  a.compCode=f.compCode AND a.tenantCode=f.tenantCode AND"
					+ " f.transactionType=:transactionType AND f.voucherTypeCode=:voucherTpCode "
					+ " AND f.tag IN ('RNG','OLD') AND f.lineItemBlockNo=:lineItemBlockNo "
					+ "AND f.entryClubPosition=:entryClubPosition "
					+ " LEFT JOIN InventoryMovement g ON f.ownCode=g.inventoryReferenceCode AND f.compCode=g.compCode "
					+ "AND f.tenantCode=g.tenantCode AND g.cancelFlag=:canFlag ";

			pendRNGWhrClause = " AND g.ownCode IS NULL ";
		}

		documentDataRepository.getTenantIdentity();
		// The group filter is always applied, since groupList is always bound with
		// setParameterList below.
		groupList = inventoryDataRepository.getChilds(
				"com.acme.inventory.core.persistence.document.ItemClassificationGroup", itemGroup, 0);

		// The join clause has to be appended before WHERE and the two optional filters after it,
		// since they begin with JOIN and AND. Unused clauses are empty strings, so the query text
		// stays valid either way.
		StringBuilder hqlQueryBuilder = new StringBuilder(1800);
		// grossWt and netWt add the break quantities to the line quantities, while rngGrWt,
		// rngNetWt and rngPcs hold the break part alone. rngFineWt prorates fine weight by the net
		// break share: fine 8, net break 2, net 10 gives 8*2/10 = 1.600, and COALESCE turns a null
		// result into 0. Location e is the branch of the line's location d. Only non-cancelled
		// lines of voucher types 5, 9 or 8 with a positive labelNo and a positive break quantity
		// are kept, and between includes both dates.
		hqlQueryBuilder.append("select  CONCAT(a.voucherSeries,'-',a.voucherNo) AS docNo,"
				+ "  a.documentDate AS docDate, "
				+ " (a.qtyInUnitGross + a.breakQtyInUnitGross) AS grossWt,(a.qtyInUnitNet + a.breakQtyInUnitNet) AS netWt, "
				+ " a.breakQtyInUnitGross AS rngGrWt, a.breakQtyInUnitNet AS rngNetWt, "
				+ " a.qtyInPacking AS pcs, a.breakPackingQty AS rngPcs, "
				+ " '' AS customer ,'' AS docName,a.documentOwnCode as documentOwnCode, "
				+ " coalesce(e.name,'') AS locationName, "
				+ " round(COALESCE(((a.qtyInUnitFine * a.breakQtyInUnitNet)/a.qtyInUnitNet),0),3) as rngFineWt "
				+ "  FROM InventoryMovement a "
				+ " JOIN ItemMaster b ON a.compCode=b.id.compCode AND a.tenantCode=b.id.tenantCode "
				+ " AND a.itemCode=b.id.masterCode "
				+ " AND b.groupCode IN (:groupList) "
				+ " LEFT JOIN CategoryMaster c ON a.compCode=c.id.compCode AND "
				+ " a.tenantCode=c.id.tenantCode AND a.categoryCode=c.id.masterCode "
				+ " JOIN  LocationMaster d ON a.compCode=d.id.compCode "
				+ " AND a.tenantCode=d.id.tenantCode AND a.locationCode = d.id.masterCode "
				+ " JOIN LocationMaster e ON d.id.compCode =e.id.compCode "
				+ " AND d.id.tenantCode = e.id.tenantCode AND d.branchCode = e.id.masterCode ").append(pendRNGJoinClause)
				.append(" WHERE a.compCode=:compCode AND a.tenantCode=:tenantCode AND a.finYearCode=:finYearCode AND "
						+ " a.cancelFlag=0 AND a.voucherTypeCode IN (5,9,8)")
				.append(" AND (a.breakQtyInUnitGross > 0 OR "
						+ " a.breakQtyInUnitNet > 0 ) "
						+ " AND a.labelNo > 0 AND a.documentDate between :fromDate and :toDate ")
				.append(pendRNGWhrClause).append(locationClause);

		Query hqlQuery = inventoryDataRepository.createQuery(hqlQueryBuilder.toString());

		hqlQuery.setParameter("tenantCode", inventoryDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", inventoryDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("finYearCode", inventoryDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("fromDate", fromDate);
		hqlQuery.setParameter("toDate", toDate);
		hqlQuery.setParameterList("groupList", groupList);

		if (branchCode > 0) {
			hqlQuery.setParameterList("listOfSubLoc", listOfSubLoc);
		}

		// These bindings belong to the extra join, so they must follow the same test as the
		// clause; Hibernate rejects named parameters that the query text does not contain.
		if (pendRNGCode != 0 && pendRNGCode == 1) {
			// Enum ordinals are sent as bytes, so reordering the TransactionType or
			// EntryClubPosition constants changes which rows match.
			hqlQuery.setParameter("transactionType", (byte) TransactionType.IN.ordinal());
			hqlQuery.setParameter("voucherTpCode", 7);
			hqlQuery.setParameter("lineItemBlockNo", (byte) 11);
			hqlQuery.setParameter("entryClubPosition", (byte) EntryClubPosition.ORNAMENT.ordinal());
			hqlQuery.setParameter("canFlag", false);
		}

		// aliasToBean calls the setter named after each select alias, so every alias and its
		// RNGRegisterReportViewModule property must change together.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(RNGRegisterReportViewModule.class));
		List<RNGRegisterReportViewModule> result = hqlQuery.list();

		if (!result.isEmpty() && result != null && result.size() > 0) {
			for (RNGRegisterReportViewModule RNGRegisterReportVM : result) {

				// The ownCode read back from the main query is the only link to the document used
				// by the lookup below.
				Long ownCode = RNGRegisterReportVM.getDocumentOwnCode();

				// Selects the DocMaster description as documentmaster, plus field 1 of the
				// PrimeMasterDetail row of masterType 501 matching the document's personCode as
				// customer. With inner joins, a document lacking either row yields nothing, and
				// the report row keeps the empty docName and customer from the main query.
				String hqlQueryBuilder1 = " select b.description AS documentmaster , c.fieldValue AS customer FROM DocumentMain a "
						+ " Join DocMaster b ON a.documentMasterCode=b.documentMasterCode "
						+ " and a.compCode=b.compCode AND a.tenantCode=b.tenantCode "
						+ "Join PrimeMasterDetail c ON c.masterType = 501 and masterCode = a.personCode and "
						+ " c.id.fieldNo=1 and a.compCode=c.compCode AND a.tenantCode=c.tenantCode "
						+ " WHERE a.compCode=:compCode AND a.tenantCode=:tenantCode AND a.finYearCode=:finYearCode and a.ownCode =:ownCode";
				Query hqlQuery1 = documentDataRepository.createQuery(hqlQueryBuilder1);

				hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hqlQuery1.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
				hqlQuery1.setParameter("ownCode", ownCode);

				hqlQuery1.setResultTransformer(Transformers.aliasToBean(RNGRegisterReportViewModule.class));

				List<RNGRegisterReportViewModule> result1 = hqlQuery1.list();
				String emptyText = "";
				// Only the first match is used, and a null value leaves the empty string from the
				// main query in place.
				if (!result1.isEmpty() && result1 != null) {

					if (result1.get(0).getDocumentmaster() != null) {
						RNGRegisterReportVM.setDocName(result1.get(0).getDocumentmaster());
					}
					if (result1.get(0).getCustomer() != null) {
						RNGRegisterReportVM.setCustomer(result1.get(0).getCustomer());
					}
				}
			}

			// LocalDate.toString gives the ISO yyyy-MM-dd form, which sorts the same as the dates.
			// Collections.sort is stable, so rows of one date keep their query order.
			Collections.sort(result, (d1, d2) -> d1.getDocDate().toString().compareTo(d2.getDocDate().toString()));

		}
		return result;
	}

	@Override
	public String getDbName() {

		String dbName = MasterCommonDataSourceService.getDatabaseJdbcUrlForSProgramKey("JDBC_URL_FOR_SCM");
		int index = dbName.lastIndexOf("/");
		dbName = dbName.substring(index + 1);
		
		return dbName;
	}
	
	/**
	 * Pairs the component 121 configuration of a document master with the component 121 values
	 * stored for one document. The first query pivots DocMasterFieldConfigAns into one row per
	 * fieldNo. Each MAX(CASE) picks the answer for one option name (Account, EffectType,
	 * AccountingEffect or EffectToNetAmount), or 0 when that option is absent. The second, a
	 * native SQL query, reads fieldNo, componentValue rounded to 2 places and componentLookupValue
	 * from document_field for the current financial year.
	 */
	@Override
	public List<Map<String, Object>> getFieldAccountingEffect(int documentMasterCode, long documentOwnCode) {
	
		String hqlQueryBuilder= " SELECT "
				+ "dca.id.documentMasterCode as docMasterCode ,  "
				+ " dca.id.lineItemBlockNo as lineItemBlockNo,  "
				+ "dca.id.fieldNo as fieldNo,  "
				+ "dca.id.configurationCode as configurationCode,  "
				+ "dca.id.componentCode as componentCode ,  "
				+ "MAX(Case when dca.shortName = 'Account' then dca.answerValue Else 0 End)"
				+ " as accountAnsVal,  "
				+ "Max(Case when dca.shortName = 'Account' then dca.answerLookupValue Else 0 End ) as accountLookVal,  "
				+ "MAX(Case when dca.shortName = 'EffectType' then dca.answerValue Else 0 End)"
				+ " as effectTypeAnsVal,  "
				+ "Max(Case when dca.shortName = 'EffectType' then dca.answerLookupValue Else 0 End )"
				+ " as effectTypeLookVal,  "
				+ "MAX(Case when dca.shortName = 'AccountingEffect' then dca.answerValue Else 0 End)"
				+ " as accountingEffectAnsVal,  "
				+ "Max(Case when dca.shortName = 'AccountingEffect' then dca.answerLookupValue Else 0 End )"
				+ " as accountingEffectLookVal,  "
				+ "MAX(Case when dca.shortName = 'EffectToNetAmount' then dca.answerValue Else 0 End)"
				+ " as effectToNetAmountAnsVal,  "
				+ "Max(Case when dca.shortName = 'EffectToNetAmount' then dca.answerLookupValue Else 0 End )"
				+ " as effectToNetAmountLookVal  "
				+ "FROM DocMasterFieldConfigAns dca  where dca.id.documentMasterCode=:documentMasterCode  "
				+ "and dca.id.componentCode=:componentCode Group by dca.id.fieldNo ";
	
		
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("documentMasterCode", documentMasterCode);
		hqlQuery.setParameter("componentCode", 121); 
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> listOfDocMasterFieldConfigAns = hqlQuery.list();
		
		
		String hqlQueryBuilder1= " SELECT "
				+ "df.fieldNo as fieldNo ,"
				+ "round(COALESCE(df.componentValue+0,0),2) as componentValue ,"
				+ "COALESCE(df.componentLookupValue,0) as componentLookupValue "
				+ " From document_field df  "
				+ "where df.documentOwnCode=:documentOwnCode and df.componentCode=:componentCode and df.finYearCode=:finYearCode";
	
		
		Query hqlQuery1 = documentDataRepository.createSQLQuery(hqlQueryBuilder1);
		hqlQuery1.setParameter("documentOwnCode", documentOwnCode); 
		hqlQuery1.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery1.setParameter("componentCode", 121); 
		hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String,Object>> listOfDocumentField = hqlQuery1.list();
		
		
		List<  Map<String, Object> > finalresult=new ArrayList<Map<String, Object>>();
		
		// A configured field is kept only when its EffectToNetAmount answer is the text 1 or,
		// ignoring case, Yes. Its map then takes the document's values and is added once for each
		// document row with the same fieldNo. The numbers are compared as strings because the HQL
		// and native queries may return different numeric types.
		for(Map<String,Object> map:listOfDocMasterFieldConfigAns)
		{
			if(map.get("effectToNetAmountAnsVal").equals("1") || map.get("effectToNetAmountAnsVal").toString().compareToIgnoreCase("Yes") == 0 )
			{
				for(Map<String,Object> mapDocField:listOfDocumentField)
				{
					if(mapDocField.containsKey("fieldNo"))
					{
					if(String.valueOf(map.get("fieldNo")).equals(String.valueOf(mapDocField. get("fieldNo"))))
					{
						
						map.put("fieldNo", mapDocField.get("fieldNo"));
						map.put("fieldDescription", mapDocField.get("fieldDescription"));
						map.put("componentValue", mapDocField.get("componentValue"));
						map.put("componentLookupValue", mapDocField.get("componentLookupValue"));
						
						finalresult.add(map);
						
					}
					}
				}
			}
		}
		
		return finalresult;
	}


	/**
	 * Runs in the document transaction manager and rolls back on any exception. For each line item
	 * whose component 5002 value is in itemCodeList, the component 5003 field of the same line
	 * gives a category code. Field 5 of that category's secondary master record, when not blank,
	 * is written as subEntityCode into every clubbing row of type 2 on that line whose extraField2
	 * is 1, 2 or 3. Adding 0 to a stored value makes MySQL compare it as a number.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
	public void updateMakingType(List<Integer> itemCodeList) {
		try{
			
			
		String sqlQuery=	" UPDATE  document_lineitem_field a"
				         + " JOIN document_lineitem_field b ON a.lineItemBlockNo = b.lineItemBlockNo "  
				         + " AND a.lineItemNo = b.lineItemNo AND a.documentOwnCode= b.documentOwnCode AND a.finYearCode=b.finYearCode "
				         + " AND b.componentCode= :categorycomponentCode "
				         + " JOIN secondary_master_detail c   ON c.compCode =:compCode AND c.tenantCode =:tenantCode "
				         + " AND c.masterType = :masterType "
				         + " AND c.masterCode = (b.componentValue+0) "
				         + " AND c.fieldNo = :fieldNo "
				         + " AND c. fieldValue<>'' "
				         + " JOIN document_lineitem_clubbing d ON  b.documentOwnCode  = d.documentOwnCode "
				         + " AND b.lineItemBlockNo = d.lineItemBlockNo AND b.lineItemNo= d.lineItemNo AND b.finYearCode=d.finYearCode"
				         + " AND d.clubbingType =:clubbingType "
						 + " AND d.extraField2 IN('1','2','3') "
				         + " SET d.subEntityCode= (c.fieldValue+0) "
				         + " WHERE a.componentCode= :itemcomponentCode AND a.finYearCode=:finYearCode AND (a.componentValue+0) IN (:itemCode) ";
		
			
			
			Query hqlQuery = documentDataRepository.createSQLQuery(sqlQuery);
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			hqlQuery.setParameterList("itemCode", itemCodeList); 
			hqlQuery.setParameter("clubbingType", 2); 
			hqlQuery.setParameter("fieldNo", 5); 
			hqlQuery.setParameter("masterType", MasterTypes.MASTER_ITEMCATEGORY); 
			hqlQuery.setParameter("categorycomponentCode", 5003); 
			hqlQuery.setParameter("itemcomponentCode", 5002); 
			hqlQuery.executeUpdate();
		}catch(Exception ex){
			throw new AcmeException("Can Not Update Making Type:");
		}
	}

	/**
	 * Returns an empty FieldAccountingEffect unless the amount stored in component 28 is something
	 * other than 0 or a single space. In that case it builds a Less effect whose tag depends on
	 * the order type held in component 95.
	 */
	@Override
	public FieldAccountingEffect getFieldAccountingEffectCustOrder(int documentMasterCode, long documentOwnCode) {
		// customer or repair order advance, otherwise saving scheme
		Map<String, Object> map =  getComponentValue(documentOwnCode, 28);
		
		FieldAccountingEffect fieldAccountingEffect = new FieldAccountingEffect();
		
		// A missing component row leaves amount at 0, so no effect is built.
		String amount = "0";
		if(map.get("componentValue") != null) {
			amount = map.get("componentValue").toString();
		}
		if (amount != null && !amount.equals("0") && !amount.equals(" ")) {
		
			Map<String, Object> newMap =  getComponentValue(documentOwnCode, 95);
			String orderType = newMap.get("componentValue").toString();
			// The match is exact text; any other value, including the 0 that COALESCE puts in
			// place of a null, is treated as a saving scheme.
			if(orderType.equals("Customer Order") || orderType.equals("Repair Order")) 
				fieldAccountingEffect.setTag("CustomerAdvance");
			else {
				fieldAccountingEffect.setTag("SavingScheme");
				//scheme code
				Map<String, Object> savingmap =  getComponentValue(documentOwnCode, 84);
				// The scheme code is parsed as a long and replaced by its scheme type from
				// scmService; that type becomes tagEntityCode, and the account code is set to 0.
				long schemecode = Long.parseLong(savingmap.get("componentValue").toString());
				int schemeCode = scmService.getSchemeType(schemecode);
				fieldAccountingEffect.setTagEntityCode(schemeCode);
				fieldAccountingEffect.setEffectToAccountCode(0);
			}
			fieldAccountingEffect.setEffectType("Less");
			// Parses the same text tested above, so 1500.50 becomes 1500.5.
			fieldAccountingEffect.setFieldAmount(Double.valueOf(amount));
		}
		return fieldAccountingEffect;
	}

	/**
	 * Builds a Less effect labelled Saving Scheme Discount from the amount in component 31. Its
	 * account code is read from field 21 of the saving scheme master, keyed by the type of the
	 * scheme in component 84. With no amount, an empty FieldAccountingEffect is returned.
	 */
	@Override
	public FieldAccountingEffect getFieldAccountingEffectForSchemeDiscount(int documentMasterCode, long documentOwnCode) {
		
		Map<String, Object> map =  getComponentValue(documentOwnCode, 31);
		FieldAccountingEffect fieldAccountingEffect = new FieldAccountingEffect();
		String amount = "0";
		if(map != null && !map.isEmpty() && map.get("componentValue") != null) {
			amount = map.get("componentValue").toString();
		}
		if (amount != null && !amount.equals("0") && !amount.equals(" ")) {	
			Map<String, Object> savingmap =  getComponentValue(documentOwnCode, 84);
			// Unlike the customer order method, the code is parsed as an int here before being
			// replaced by its scheme type.
			int schemecode = Integer.parseInt(savingmap.get("componentValue").toString());
			schemecode = scmService.getSchemeType(schemecode);
			String schemeAccountCode = masterService.getMasterFieldValue( documentDataRepository.getTenantIdentity().getCompCode(),documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_SAVING_SCHEME, schemecode, 21);
			// The master value becomes the account code only when it is neither 0 nor blank after
			// trimming; otherwise effectToAccountCode is left unset.
			if (!schemeAccountCode.trim().equals("0") && !schemeAccountCode.trim().equals("")) {
				fieldAccountingEffect.setEffectToAccountCode(Integer.parseInt(schemeAccountCode));
			}
			
			fieldAccountingEffect.setEffectType("Less");
			fieldAccountingEffect.setFieldAmount(Double.valueOf(amount));
			fieldAccountingEffect.setTagEntityCode(0);
			fieldAccountingEffect.setTag("");
			fieldAccountingEffect.setFieldDescription("Saving Scheme Discount");
		}
		return fieldAccountingEffect;
	}

	/**
	 * A null column is already turned into 0 by the query's COALESCE, so the empty string returned
	 * here means no matching row exists.
	 */
	@Override
	public String getComponentValueFromDocument(long docOwnCode, int componentCode) {
		
		Map<String, Object> map =  getComponentValue(docOwnCode, componentCode);
		Object value = map.get("componentValue");
		String componentValue = value == null ? null : String.valueOf(value);
		if(componentValue == null) {
			componentValue = "";
		}
		return componentValue;
	}
						
	/**
	 * Reads one component of one document in the firm financial year through HQL on DocumentField
	 * and returns the row as a map keyed by alias. When no row matches it returns an empty
	 * HashMap, never null, so callers may call get on it directly. Hibernate's uniqueResult throws
	 * when more than one row matches.
	 */
	private Map<String, Object> getComponentValue(long documentOwnCode,int compenentCode){
		
		
		String hqlQueryBuilder1= " SELECT "
				+ "COALESCE(df.componentValue,0) as componentValue "
				+ " From DocumentField df  "
				+ "where df.id.documentOwnCode=:documentOwnCode and df.id.componentCode=:compenentCode and df.finYearCode=:finYearCode ";
	
		
		Query hqlQuery1 = documentDataRepository.createQuery(hqlQueryBuilder1);
		hqlQuery1.setParameter("documentOwnCode", documentOwnCode); 
		hqlQuery1.setParameter("compenentCode", compenentCode);
		hqlQuery1.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		Map<String,Object> map = new HashMap<String, Object>();
		
		if(hqlQuery1.uniqueResult() != null) {
			map = (Map<String, Object>) hqlQuery1.uniqueResult();
		}
	    return map;
	}
}
