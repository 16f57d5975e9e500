/*
 * Builds and runs HQL queries that page through a master's records for a browse screen, then
 * reshapes each result row into a map keyed by field number and hidden parent-field alias.
 * getDataForBrowse drives the flow: it resolves the prime or secondary master entity, left-joins
 * the detail rows of each requested field and inner-joins any further fields the filter names. It
 * then adds those filter fields to the shared field map and builds the select, where, filter and
 * sort clauses and optional count queries. The field map inside BrowseDataRequirement is the
 * shared state: its iteration order fixes both the select column order and the order in which
 * convertResponseDataToHashMap reads columns back, so the helpers must run in the order
 * getDataForBrowse calls them. The other public methods load field definitions for browse or
 * report export and look up parent and main-parent descriptions for rows already built.
 */
package com.acme.document.service.master;

import com.acme.common.core.constant.AcmeBrowseExpressionOperators;
import com.acme.common.core.customenum.EntryMode;
import com.acme.common.data.model.BrowseDataRequirement;
import com.acme.common.data.model.Expression;
import com.acme.common.data.model.ExpressionWrapper;
import com.acme.common.data.model.FilterOn;
import com.acme.common.data.model.RequestData;
import com.acme.common.data.model.ResponseData;
import com.acme.common.data.model.SortOn;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.data.repository.master.BrowseRepository;
import com.acme.document.data.repository.master.MasterDefinitionRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.mongodb.TagsAndCommentsOperationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring bean whose collaborators all arrive through the single constructor; the fields hold only
 * those collaborators, and each query part is built in local variables or on the passed-in request
 * objects.
 */
@Service
/**
 * Service Implementation to get the data for Browse the page of the master
 */
public class BrowseServiceImpl extends BaseTransactionServiceForDocument implements BrowseService {

	/**
	 * Runs the built browse and count queries and loads field definitions by number and master
	 * type.
	 */
	private BrowseRepository browseRepository ;
	/**
	 * Read by master type for its masterTable and hasTreeFormat settings.
	 */
	private MasterDefinitionRepository masterDefinitionRepository;
	/**
	 * Loads one field definition by composite id to learn its lookup master type.
	 */
	private MasterFieldDefinitionsService masterFieldDefinitionsService;
	/**
	 * Supplies the tenant identity, creates HQL queries and returns child codes of tree masters.
	 */
	private DocumentDataRepository documentDataRepository;
	/**
	 * Finds entity codes whose tags match a tag text.
	 */
	private TagsAndCommentsOperationService tagsAndComment;

	@Autowired
	public BrowseServiceImpl(BrowseRepository browseRepository,
			MasterDefinitionRepository masterDefinitionRepository,
			MasterFieldDefinitionsService masterFieldDefinitionsService,
			DocumentDataRepository documentDataRepository, TagsAndCommentsOperationService tagsAndComments) {
		this.browseRepository = browseRepository;
		this.masterDefinitionRepository = masterDefinitionRepository;
		this.masterFieldDefinitionsService = masterFieldDefinitionsService;
		this.documentDataRepository = documentDataRepository;
		this.tagsAndComment=tagsAndComments;
	}

	/**
	 * Detail joins are aliased as this char, '_' and the field number, e.g. field 5 becomes A_5; a
	 * char plus a String concatenates as text, not as a char code.
	 */
	private static final char ALIAS_CHAR = 'A';
	/**
	 * Prefix of the hidden keys in each row map, e.g. H_code.
	 */
	private static final char HIDDEN_ALIAS_CHAR = 'H';
	private static final String ALIAS_CONCAT_OPERATOR = "_";
	private static final String OPERATOR_AND = "and";
	private static final String OPERATOR_OR = "or";

	/**
	 * Parent columns appended after the field columns in the select. This array and
	 * PARENT_FIELD_NAME_ALIASES are parallel by index and must keep the same length and order,
	 * because getSelectQueryString pairs them and convertResponseDataToHashMap reads the columns
	 * back by position.
	 */
	private static final String[] PARENT_FIELD_NAMES = { "ownCode",
			"masterCode", "parentCode", "levelNo", "otherMasterParentCode",
			"otherMasterParentMasterType", "cancelFlag", "fixedEntry","mainParentCode" };


	/**
	 * Each alias becomes a row key with the H_ prefix; lNo must stay fourth because the mpc check
	 * reads the column at field count plus 3.
	 */
	private static final String[] PARENT_FIELD_NAME_ALIASES = { "code", "mc",
			"pc", "lNo", "ompc", "ompt", "canFlg", "fix","mpc" };

	/**
	 * This method is to set the entity names and aliases of the master table
	 * and its entity details
	 * 
	 * @param requestData
	 * @param browseDataRequirement
	 * @return updated browse data requirement
	 */
	private BrowseDataRequirement getUpdatedBrowseDataRequirement(RequestData requestData, BrowseDataRequirement browseDataRequirement) {
		// Same object as the argument, so the caller's requirement is mutated as well as returned.
		BrowseDataRequirement localBrowseDataRequirement = browseDataRequirement;
	    
		int masterType = requestData.getmType(); 
		
		// The master's configured table decides which entity and detail entity the query uses.
		String tableName=(String)masterDefinitionRepository.getFieldValue(masterType, "masterTable");
		
			String entityName = "";
		String entityAliasName = "";
		String entityDetailsPropertyName = "";
		String entityDetailsName = "";
		
		// A table name other than these two leaves all four names as empty strings.
		if ("prime_master".equalsIgnoreCase(tableName)) {
			entityName = "PrimeMaster";
			entityAliasName = "pm";
			entityDetailsPropertyName = "primeMasterDetail";
			entityDetailsName = "PrimeMasterDetail";
		} else if ("secondary_master".equalsIgnoreCase(tableName)) {
			entityName = "SecondaryMaster";
			entityAliasName = "sm";
			entityDetailsPropertyName = "secondaryMasterDetail";
			entityDetailsName = "SecondaryMasterDetail";
		}
		// Stored on the request because getCriteriaQueryCheckingLookUpMasterType reads it later to
		// choose the entity class, so this method must run before the filter is built.
		requestData.setTableName(entityName);
		
		localBrowseDataRequirement.setEntityName(entityName);
		localBrowseDataRequirement.setEntityAliasName(entityAliasName);
		localBrowseDataRequirement.setEntityDetailsPropertyName(entityDetailsPropertyName);
		localBrowseDataRequirement.setEntityDetailsName(entityDetailsName);

		return localBrowseDataRequirement;
	}

	/**
	 * This method is to get new joins for the entity details tables present in
	 * the filter
	 * 
	 * @param requestData
	 * @param browseDataRequirement
	 * @return join query string
	 */
	private String getNewJoinsIfAnyFromFilter(RequestData requestData, BrowseDataRequirement browseDataRequirement) {

		FilterOn filterOn = requestData.getFilterOn(); 
		
		// With no filter, or an empty expression list, no extra joins are needed.
		if(filterOn == null)
			return "";
		
		if (filterOn.getExpLst().isEmpty())
			return "";

		List<ExpressionWrapper> expressionWrapperList = filterOn.getExpLst();
		// Capacity is only a size estimate per expression.
		StringBuilder newJoinsIfAnyQueryString = new StringBuilder(expressionWrapperList.size() * 90);

		for (ExpressionWrapper curExpressionWrapper : expressionWrapperList) {

			Expression curExpression = curExpressionWrapper.getExp();
			int fieldNo = curExpression.getfNo();
			// Filter joins reuse the A_<fieldNo> alias, so the filter clause can refer to a field
			// the same way whether it was joined for display or here.
			String curAlias = ALIAS_CHAR + ALIAS_CONCAT_OPERATOR + fieldNo;
			
			// Only fields not already joined for display get a join. These are inner joins matched
			// on field number plus the master alias's masterType, masterCode, tenantCode and
			// compCode, so a record with no detail row for a filtered field drops out. E.g. field
			// 7 on pm gives "join PrimeMasterDetail as A_7 on A_7.id.fieldNo = 7 and
			// A_7.masterType = pm.masterType ...".
			if (!isFieldExistsInJoin(fieldNo, browseDataRequirement.getFieldNumbersWithEntryMode()))
				
				newJoinsIfAnyQueryString.append("join ").append(browseDataRequirement.getEntityDetailsName()).append(" as ")
						.append(curAlias).append(" on ").append(curAlias).append(".id.fieldNo = ").append(fieldNo)
						.append(" and ").append(curAlias).append(".masterType = ").append(browseDataRequirement.getEntityAliasName())
						.append(".masterType").append(" and ").append(curAlias).append(".masterCode = ")
						.append(browseDataRequirement.getEntityAliasName()).append(".masterCode").append(" and ").append(curAlias)
						.append(".tenantCode = ").append(browseDataRequirement.getEntityAliasName()).append(".tenantCode")
						.append(" and ").append(curAlias).append(".compCode = ").append(browseDataRequirement.getEntityAliasName())
						.append(".compCode").append(" ");

		}
		return newJoinsIfAnyQueryString.toString();
	}

	/**
	 * Main Service method to get the data using the utility methods
	 */
	@Override
	public ResponseData getDataForBrowse(RequestData requestData, BrowseDataRequirement browseDataRequirement) {

		StringBuilder prefixQueryString = new StringBuilder(500);
		String selectQueryString = "";
		String joinQueryString = "";
		String newJoinsIfAnyFromFilterQueryString = "";
		String filterQueryString = "";
		String sortOrderQueryString = "";

		StringBuilder suffixQueryString = new StringBuilder(500);
		StringBuilder finalQueryString = new StringBuilder(5000);

		List result = null;

		// Must come first: it fills the entity names every later builder uses and sets the table
		// name on requestData.
		BrowseDataRequirement localBrowseDataRequirement = getUpdatedBrowseDataRequirement(requestData, browseDataRequirement);

		// Display joins are built before filter fields are merged into the map, so only the
		// originally requested fields get left joins; the filter-only fields get the inner joins
		// from the next call.
		joinQueryString = getJoinQueryStringForFields(requestData, localBrowseDataRequirement);
		newJoinsIfAnyFromFilterQueryString = getNewJoinsIfAnyFromFilter(requestData, localBrowseDataRequirement);

		joinQueryString = joinQueryString + " " + newJoinsIfAnyFromFilterQueryString;

		// After this call the map also holds filter fields, so the select, the search-column
		// choice in the filter and the row conversion all see them; getFilterQueryString looks up
		// the entry mode of each filtered field, which is why this call precedes it.
		addNewFieldsInFilterToFieldsMap(requestData, localBrowseDataRequirement);

		filterQueryString = getFilterQueryString(requestData, localBrowseDataRequirement);

		// Start -> remove the first and as the filter is in bracket
		int beginIndex = 0;
		String parentConjunctionOperator = "";

		// The first expression's own connector becomes the link to the fixed where clause and the
		// rest are grouped in brackets. E.g. " and A_5.fieldValue like '%ab%'" starts with " and
		// ", substring(4) leaves " A_5.fieldValue like '%ab%'", and the result is " and (
		// A_5.fieldValue like '%ab%') ".
		if (filterQueryString.startsWith(" and ")) {
			beginIndex = 4;
			parentConjunctionOperator = OPERATOR_AND;
		} else if (filterQueryString.startsWith(" or ")) {
			beginIndex = 3;
			parentConjunctionOperator = OPERATOR_OR;
		}
		if (!(filterQueryString.isEmpty())) {
			filterQueryString = filterQueryString.substring(beginIndex);
			filterQueryString = " " + parentConjunctionOperator + " (" + filterQueryString + ") ";
		}
		// End -> remove the first and as the filter is in bracket

		selectQueryString = getSelectQueryString(localBrowseDataRequirement);

		// E.g. "from PrimeMaster pm".
		prefixQueryString.append("from ").append(localBrowseDataRequirement.getEntityName()).append(" ").append(localBrowseDataRequirement.getEntityAliasName());

		// cancelRecord 2 keeps only cancelled rows, 1 only non-cancelled rows, any other number
		// adds no flag condition; a non-numeric value makes parseInt throw NumberFormatException.
		int cancelRecord = 0;

		if (requestData.getParams().containsKey("cancelRecord")) {
			cancelRecord = Integer.parseInt(requestData.getParams().get("cancelRecord").toString());
		}
		String cancelStr = "";

		if (cancelRecord == 2)
			cancelStr = " AND " + localBrowseDataRequirement.getEntityAliasName() + ".cancelFlag=1";
		else if (cancelRecord == 1)
			cancelStr = " AND " + localBrowseDataRequirement.getEntityAliasName() + ".cancelFlag=0";
		
		// Fixed conditions scope rows to tenant, master type, company and other-master parent,
		// written as named parameters that are not set here; requestData goes with the query to
		// the repository. When isConUser is true the rows are also limited to :userCode.
		suffixQueryString.append("where ").append(localBrowseDataRequirement.getEntityAliasName()).
		append(".tenantCode = :tenantCode ").append(" ").append(OPERATOR_AND).append(" ")
				.append(localBrowseDataRequirement.getEntityAliasName()).append(".masterType = :masterType").append(" ").append(OPERATOR_AND).append(" ")
				.append(localBrowseDataRequirement.getEntityAliasName()).append(".compCode = :compCode").append(" ").append(OPERATOR_AND).append(" ")
				.append(localBrowseDataRequirement.getEntityAliasName())
				.append(".otherMasterParentCode = :otherMasterParentCode")
				.append(requestData.isConUser() ? " and " + localBrowseDataRequirement.getEntityAliasName() + ".userCode = :userCode" : " ")
				.append(cancelStr);

		
		if(requestData.getParams() != null && !requestData.getParams().isEmpty()) {
			
				// A null or empty code list is replaced with a new list so tag matches can be
				// appended to it.
				List<Integer> masterCodes = requestData.getmCodes();
		
				if (masterCodes == null || masterCodes.size() == 0)
					requestData.setmCodes(new ArrayList<>());
				
				Map<String, Object> extraParams = requestData.getParams();
				List<String> tags = null;
				// Each tag adds the codes of matching master-entry entities of this master type;
				// codes matched by several tags are added once per tag.
				if (extraParams.get("tags") != null) {
					tags = (ArrayList<String>) extraParams.get("tags");
					Integer masterEntryModuleCode = ModuleNames.MODULE_MASTER_ENTRY;
					for (String tag : tags) {
						List<Integer> foundMasterCodes = tagsAndComment.getEntityCodesOfMatchingTags(tag,
								masterEntryModuleCode, requestData.getmType());
						for (Integer masterCode : foundMasterCodes) {
							requestData.getmCodes().add(masterCode);
						}
					}
				}

				// When tags were given but none matched, -1 is added so the list is non-empty and
				// the masterCode in clause below is still written, instead of the tag restriction
				// being dropped.
				if (requestData.getmCodes().isEmpty() && tags != null)
					requestData.getmCodes().add(-1);
			}
		

		List<Integer> parentMasterCodesList = requestData.getPmCodes();
		// Parent master codes restrict rows through the :masterCodes parameter.
		if (!(parentMasterCodesList.isEmpty())) {
			suffixQueryString.append(" ").append(OPERATOR_AND).append(" ").append(localBrowseDataRequirement.getEntityAliasName()).append(".masterCode in (:masterCodes)");
		}

		// Zero means no single-code restriction.
		int masterCode = requestData.getmCode();
		if (masterCode != 0) {
			suffixQueryString.append(" ").append(OPERATOR_AND).append(" ").append(localBrowseDataRequirement.getEntityAliasName()).append(".masterCode = :masterCode");
		}

		List<Integer> masterCodesList = requestData.getmCodes();
		// isNotIn turns the list into an exclusion.
		if (!(masterCodesList == null || masterCodesList.isEmpty())) {
			suffixQueryString.append(" ").append(OPERATOR_AND).append(" ").append(localBrowseDataRequirement.getEntityAliasName())
					.append(requestData.isNotIn() ? ".masterCode not in (:masterCodesList)"
							: ".masterCode in (:masterCodesList)");
		}

		// The default non-cancelled restriction applies only when the caller gave no cancelRecord
		// choice, so any explicit choice, including one that adds no condition, overrides it.
		if (!requestData.getParams().containsKey("cancelRecord") && localBrowseDataRequirement.getOnlyNonCancelledRecord()) {
			suffixQueryString.append(" ").append(OPERATOR_AND).append(" ").append(localBrowseDataRequirement.getEntityAliasName())
					.append(".cancelFlag = 0 ");
		}

		long totalRecordsCount = 0;
		long filteredRecordsCount = 0;

		// The total count uses only the from and where parts, while the filtered count adds the
		// joins and filter, so recTot counts every record in scope and recFilt those matching the
		// filter. Picklist requests skip both queries and report 0 when totals are requested.
		if (requestData.isTotReq() && !(localBrowseDataRequirement.isPicklist())) {
			StringBuilder totalCountQueryString = new StringBuilder(300).append(" select count(*) as total ")
					.append(prefixQueryString).append(" ").append(suffixQueryString);
			totalRecordsCount = browseRepository.getRecordsCountAsPerProvidedQuery(totalCountQueryString.toString(), requestData);

			StringBuilder filterCountQueryString = new StringBuilder(300).append(" select count(*) as total ")
					.append(prefixQueryString).append(" ").append(joinQueryString).append(" ")
					.append(suffixQueryString).append(" ").append(filterQueryString);
			if (!(localBrowseDataRequirement.isPicklist())) {
				filteredRecordsCount = browseRepository.getRecordsCountAsPerProvidedQuery(filterCountQueryString.toString(), requestData);
			}
		}

		sortOrderQueryString = getSortOrderQueryString(requestData, localBrowseDataRequirement);

		// Final order is select, from, joins, where, filter, order by.
		finalQueryString.append(selectQueryString).append(" ").append(prefixQueryString).append(" ")
				.append(joinQueryString).append(" ").append(suffixQueryString).append(" ").append(filterQueryString)
				.append(" ").append(sortOrderQueryString);

		result = browseRepository.getDataForBrowse(finalQueryString.toString(),requestData);
		
		// Conversion reads columns by position, so it must use the same requirement whose map
		// produced the select.
		List<Map<String, Object>> listBrowseData = convertResponseDataToHashMap(result, localBrowseDataRequirement);
		ResponseData responseData = new ResponseData();
		responseData.setData(listBrowseData);
		// Counts are attached only when the caller asked for totals.
		if (requestData.isTotReq()) {
			responseData.setRecFilt(filteredRecordsCount);
			responseData.setRecTot(totalRecordsCount);
		}
		return responseData;
	}

	@Override
	public List<MasterFieldDefinition> getMasterFieldDefinitionsToBeShownOnBrowse(int masterType) {
		// Returns the repository's list unchanged.
		return browseRepository.getMasterFieldDefinitionsToBeShownOnBrowse(masterType);
	}

	/**
	 * This method is to check that the filter contains new fields, if contains
	 * it will be added to fields map
	 * 
	 * @param requestData
	 * @param browseDataRequirement
	 */

	private void addNewFieldsInFilterToFieldsMap(RequestData requestData, BrowseDataRequirement browseDataRequirement) {

		FilterOn filterOn = requestData.getFilterOn();

		if(filterOn == null)
			return; 
		
		// An empty filter adds no fields, matching the empty join string from
		// getNewJoinsIfAnyFromFilter.
		if (filterOn.getExpLst().isEmpty())
			return;

		List<ExpressionWrapper> expressionWrapperList = filterOn.getExpLst();
		int masterType = requestData.getmType(); 

		for (ExpressionWrapper curExpressionWrapper : expressionWrapperList) {

			Expression curExpression = curExpressionWrapper.getExp();
			int fieldNo = curExpression.getfNo();
			
			boolean fieldInJoin = isFieldExistsInJoin(fieldNo, browseDataRequirement.getFieldNumbersWithEntryMode());
			
			if (!fieldInJoin) {
				// This is a new field, need to add this field to the column list

				MasterFieldDefinition curFieldDefinition = browseRepository.getFieldByFieldNumberAndMasterType(fieldNo,masterType);
				EntryMode entryMode = curFieldDefinition.getEntryMode();
				
				browseDataRequirement.addNewFieldWithEntryMode(fieldNo, entryMode);
				
			}
		}
	}

	/**
	 * This method is to convert the query result rows to maps keyed by field
	 * number and hidden parent field alias
	 * 
	 * @param result
	 * @param browseDataRequirement
	 * @return list of row maps
	 */
	private List<Map<String, Object>> convertResponseDataToHashMap(List result,
			BrowseDataRequirement browseDataRequirement) {

		
		int i = 0;
		Map<Integer, EntryMode> fieldNumbersWithEntryMode = browseDataRequirement.getFieldNumbersWithEntryMode();
        
		List<Map<String, Object>> listBrowseData = new ArrayList<>();

		// Each row is an Object[] whose first N columns are the field columns in map iteration
		// order, the same order getSelectQueryString wrote them, followed by the nine parent
		// columns.
		for (Object object : result) {
			i = 0;
			Map<String, Object> curRecordMap = new HashMap<String, Object>();
			Object[] objectsArray = (Object[]) object;

			for (Map.Entry<Integer, EntryMode> curEntry : fieldNumbersWithEntryMode.entrySet()) {
				int fieldNo = curEntry.getKey();
				// Keys are the field number as text, e.g. "5"; the coalesce in the select means
				// the value here is never null.
				curRecordMap.put(fieldNo + "", objectsArray[i].toString());
				i++;

			}

			// masterFieldCnt + 3 is the position of the lNo column, used by the mpc check below.
			int masterFieldCnt = fieldNumbersWithEntryMode.size();

			for (String curParentField : PARENT_FIELD_NAME_ALIASES) {

				String key = HIDDEN_ALIAS_CHAR + ALIAS_CONCAT_OPERATOR + curParentField;

				// Own code, master code and parent code are always stored.
				if (key.equals("H_code") || key.equals("H_mc")|| key.equals("H_uc")) {
					curRecordMap.put(key, objectsArray[i].toString());

				} else if (key.equals("H_canFlg")) {
					if (objectsArray[i].toString().equals("true")) {
						curRecordMap.put(key, objectsArray[i].toString());

					}
				} else if (key.equals("H_pc")) {
					curRecordMap.put(key, objectsArray[i].toString());
				}

				else if (key.equals("H_mpc")) {
					// mpc is kept only when the level-number column is above zero; e.g. with 2
					// fields, mpc is read from index 10 and tested against index 5.
					if (((Integer) objectsArray[masterFieldCnt + 3]).intValue() > 0) {

						curRecordMap.put(key, objectsArray[i].toString());
					}
				} else if (key.equals("H_ompc") && ((Integer) objectsArray[i]).intValue() > 0) {
					curRecordMap.put(key, objectsArray[i].toString());
				} else if (key.equals("H_ompt") && ((Integer) objectsArray[i]).intValue() > 0) {
					curRecordMap.put(key, objectsArray[i].toString());
				} else if (key.equals("H_fix")) {
					if (objectsArray[i].toString().equals("true")) {
						curRecordMap.put(key, objectsArray[i].toString());
					}
				}

				else if (key.equals("H_lNo")) {
					if (((Integer) objectsArray[i]).intValue() > 0) {
						curRecordMap.put(key, objectsArray[i].toString());
					}
				}

				else if (key.equals("H_ompc")) {
					if (((Integer) objectsArray[i]).intValue() > 0) {
						curRecordMap.put(key, objectsArray[i].toString());
					}
				}

				// i advances for every alias, stored or not, keeping it aligned with the columns.
				i++;
			}

			listBrowseData.add(curRecordMap);

		}

		return listBrowseData;
	}

	/**
	 * Returns the first sort entry without its leading minus, e.g. "-5" gives "5", or null when
	 * there is no sort or the array is empty; later entries are ignored.
	 */
	private String getColumnThatHasSort(SortOn sortOn) {
		String columnWithSort = null;
		if (!(sortOn == null || sortOn.getSort().length == 0)) {
			String[] columnsToSort = sortOn.getSort();
			columnWithSort = columnsToSort[0].startsWith("-") ? columnsToSort[0].substring(1) : columnsToSort[0];
		}

		return columnWithSort;
	}

	/**
	 * This method is to get the filter query string
	 * 
	 * @param requestData
	 * @param browseDataRequirement
	 * @return filter query string
	 */
	private String getFilterQueryString(RequestData requestData, BrowseDataRequirement browseDataRequirement) {
		FilterOn filterOn = requestData.getFilterOn();

		if(filterOn == null)
			return "";
		
		// Empty result keeps the caller's bracket-wrapping step from running.
		if (filterOn.getExpLst().isEmpty())
			return "";

		List<ExpressionWrapper> expressionWrapperList = filterOn.getExpLst();

		StringBuilder filterQueryString = new StringBuilder(expressionWrapperList.size() * 80);

		// Each wrapper appends " <and|or> <column> <criteria>"; e.g. field 5, CONTAINS "ab",
		// connector null gives " and A_5.fieldValue like '%ab%'".
		for (ExpressionWrapper curExpressionWrapper : expressionWrapperList) {
			String expressionQueryString = "";
			String expressionCriteriaQuery = "";

			String operator = curExpressionWrapper.getOper();

			Expression curExpression = curExpressionWrapper.getExp();
			int fieldNo = curExpression.getfNo();
			String oper = curExpression.getOper();
			boolean isSearch = curExpression.isIsSearch();

			String curAlias = ALIAS_CHAR + ALIAS_CONCAT_OPERATOR + fieldNo;

			expressionCriteriaQuery = getExpressionCriteriaQuery(requestData, curExpression);

			// A missing connector means and; any value other than "and", case ignored, becomes or.
			if (operator == null)
				expressionQueryString = OPERATOR_AND;
			else
				expressionQueryString = operator.equalsIgnoreCase(OPERATOR_AND) ? OPERATOR_AND : OPERATOR_OR;

			// Field 1 with starts-with is matched on the master's own description column rather
			// than a detail alias.
			if (fieldNo==1 && oper.equalsIgnoreCase(AcmeBrowseExpressionOperators.STARTS_WITH)) {
				expressionQueryString = expressionQueryString + "  " + browseDataRequirement.getEntityAliasName() + ".description ";
			} else if (isSearch) {
				// Search expressions compare stored text for PLAIN fields and the lookup text for
				// other entry modes; the map lookup relies on addNewFieldsInFilterToFieldsMap
				// having added the field.
				if (browseDataRequirement.getFieldNumbersWithEntryMode().get(fieldNo).toString().equalsIgnoreCase("PLAIN"))
					expressionQueryString = expressionQueryString + " " + curAlias + ".fieldValue";
				else
					expressionQueryString = expressionQueryString + " " + curAlias + ".fieldLookupValue ";
				
			} else {
				// Non-search expressions always compare the stored field value.
				expressionQueryString = expressionQueryString + " " + curAlias + ".fieldValue";
			}

			expressionQueryString = expressionQueryString + " " + expressionCriteriaQuery;

			filterQueryString.append(" ").append(expressionQueryString);
		}
		return filterQueryString.toString();
	}

	/**
	 * This method is to get the expression query string
	 * 
	 * @param requestData
	 * @param curExpression
	 * @return String expression criteria query
	 */
	private String getExpressionCriteriaQuery(RequestData requestData, Expression curExpression) {
		
		// Builds only the operator and right-hand side; the caller supplies the column. An
		// operator matching none of the constants returns an empty string.
		String expressionCriteriaQuery = "";
		int fieldNo = curExpression.getfNo();
		String fieldValue = curExpression.getValue();
		String expressionOperator = curExpression.getOper();

		// E.g. CONTAINS with "ab" gives "like '%ab%'".
		if (expressionOperator.equalsIgnoreCase(AcmeBrowseExpressionOperators.CONTAINS))
			expressionCriteriaQuery = expressionCriteriaQuery + "like" + " " + "\'%" + escapeQuotes(fieldValue) + "%\'";
		else if (expressionOperator.equalsIgnoreCase(AcmeBrowseExpressionOperators.STARTS_WITH)) {

			// Both branches produce the same shape once quotes are doubled; e.g. O'B gives "like
			// 'O''B%'".
			if (fieldValue.contains("'")) {
				fieldValue=fieldValue.replace("'", "''");
				
				expressionCriteriaQuery = expressionCriteriaQuery + "like" + " " + "\'" + fieldValue + "%\'";
			} else {
				expressionCriteriaQuery = expressionCriteriaQuery + "like" + " " + "\'" + fieldValue + "%\'";
			}

		} else if (expressionOperator.equalsIgnoreCase(AcmeBrowseExpressionOperators.ENDS_WITH))
			expressionCriteriaQuery = expressionCriteriaQuery + "like" + " " + "\'%" + escapeQuotes(fieldValue) + "\'";
		else if (expressionOperator.equalsIgnoreCase(AcmeBrowseExpressionOperators.LESS_THAN))
			expressionCriteriaQuery = expressionCriteriaQuery + "<" + " " + toLiteral(fieldValue);
		else if (expressionOperator.equalsIgnoreCase(AcmeBrowseExpressionOperators.LESS_THAN_EQUAL_TO))
			expressionCriteriaQuery = expressionCriteriaQuery + "<=" + " " + toLiteral(fieldValue);
		else if (expressionOperator.equalsIgnoreCase(AcmeBrowseExpressionOperators.GREATER_THAN))
			expressionCriteriaQuery = expressionCriteriaQuery + ">" + " " + toLiteral(fieldValue);
		else if (expressionOperator.equalsIgnoreCase(AcmeBrowseExpressionOperators.GREATER_THAN_EQUAL_TO))
			expressionCriteriaQuery = expressionCriteriaQuery + ">=" + " " + toLiteral(fieldValue);
		else if (expressionOperator.equalsIgnoreCase(AcmeBrowseExpressionOperators.EQUAL_TO)) {
			// EQUAL_TO and IN share the lookup-aware builder, so either accepts a single value or
			// a comma list.
			expressionCriteriaQuery = expressionCriteriaQuery+getCriteriaQueryCheckingLookUpMasterType(requestData,fieldNo,fieldValue);

		} else if (expressionOperator.equalsIgnoreCase(AcmeBrowseExpressionOperators.NOT_EQUAL_TO))
			expressionCriteriaQuery = expressionCriteriaQuery + "!=" + " " + toLiteral(fieldValue);
		else if (expressionOperator.equalsIgnoreCase(AcmeBrowseExpressionOperators.IN)) {
			expressionCriteriaQuery = expressionCriteriaQuery+getCriteriaQueryCheckingLookUpMasterType(requestData,fieldNo,fieldValue);
			
		} else if (expressionOperator.equalsIgnoreCase(AcmeBrowseExpressionOperators.NOT_IN))
			expressionCriteriaQuery = expressionCriteriaQuery + " not in" + " " + "(" + toLiteralList(fieldValue) + ")" + " ";
		
		
		return expressionCriteriaQuery;

	}

	// Doubles single quotes so the value stays inside a quoted query literal
	private String escapeQuotes(String value) {
		// null passes through unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	// Numbers are written as they are, any other value as a quoted query literal
	private String toLiteral(String value) {
		// null is written as the bare query keyword null.
		if (value == null)
			return "null";
		String trimmed = value.trim();
		// "42" and " -3.5 " are written unquoted as 42 and -3.5; "1e3" does not match and is
		// quoted.
		if (trimmed.matches("-?\\d+(\\.\\d+)?"))
			return trimmed;
		// Non-numeric values are quoted without trimming.
		return "'" + escapeQuotes(value) + "'";
	}

	// Writes a comma separated value list as a list of query literals
	private String toLiteralList(String value) {
		if (value == null)
			return "null";
		// E.g. "1, a,b'c" gives 1,'a','b''c'.
		return Stream.of(value.split(",")).map(item -> toLiteral(item.trim())).collect(Collectors.joining(","));
	}

	/**
	 * Builds the criteria for equal / in filters. For lookup fields whose
	 * master has a tree format, the children of the given codes are matched.
	 */
	private String getCriteriaQueryCheckingLookUpMasterType(RequestData requestData,int fieldNo,String fieldValue) {
		
		String expressionCriteriaQuery="";
		
		int masterType = requestData.getmType();

		// Relies on the table name set by getUpdatedBrowseDataRequirement; any value other than
		// PrimeMaster selects SecondaryMaster.
		Class tableClass = ("PrimeMaster").equalsIgnoreCase(requestData.getTableName())?PrimeMaster.class:SecondaryMaster.class;
		// The definition is keyed by field, master type and the current tenant's application and
		// tenant codes.
		MasterFieldDefinitionId masterFieldDefinitionId = new MasterFieldDefinitionId();
		masterFieldDefinitionId.setFieldNo(fieldNo);
		masterFieldDefinitionId.setMasterType(masterType);
		masterFieldDefinitionId.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		masterFieldDefinitionId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());

		MasterFieldDefinition curFieldDefinition = masterFieldDefinitionsService
				.getFieldDefinition(masterFieldDefinitionId);

		List<Integer> fieldValueList = new ArrayList<Integer>();

		Integer lookUpMasterType = curFieldDefinition.getLookupMasterType();
		
		boolean hasTreeFormat;
		// Without a lookup master the value is compared as one quoted string, even if it contains
		// commas.
		if(lookUpMasterType==null || lookUpMasterType<=0) {
			expressionCriteriaQuery=expressionCriteriaQuery +"= '"+escapeQuotes(fieldValue)+"'";
		}
		
		else {
			hasTreeFormat=(boolean)masterDefinitionRepository.getFieldValue(lookUpMasterType,"hasTreeFormat");
			if(hasTreeFormat) {
				// For tree lookups each comma-separated code must parse as an integer, otherwise
				// NumberFormatException is thrown.
				if(fieldValue != null && fieldValue.contains(",")) {
					 fieldValueList = Stream.of(fieldValue.split(","))
							  .map(Integer::parseInt)
							  .collect(Collectors.toList());
					
				}
				
				else {
					fieldValueList.add(Integer.parseInt(fieldValue.toString()));
					
				}
				String masterCodesInStringForm="";
				// Child codes of every given code are joined into one quoted list; e.g. if
				// getChilds returns [12, 20] for 12 and [15] for 15, the value "12,15" gives " in
				// ('12','20','15') ".
				for(int i=0; i<fieldValueList.size();i++) {
					List<Integer> masterCodesList = documentDataRepository.getChilds(tableClass,
							Integer.parseInt(fieldValueList.get(i).toString()), lookUpMasterType);
					if(i==0) {
						masterCodesInStringForm = masterCodesList.stream().map
								(masterCode -> "'" + String.valueOf(masterCode) + "'").collect(Collectors.joining(","));
					
					}
					
					else {
						masterCodesInStringForm = masterCodesInStringForm+","+masterCodesList.stream().map
								(masterCode -> "'" + String.valueOf(masterCode) + "'").collect(Collectors.joining(","));
					
					}
					
				}
				
				expressionCriteriaQuery=expressionCriteriaQuery +" in ("+masterCodesInStringForm+") ";
				
			
			}
			
			else {
				
				// Non-tree lookups match the given codes directly, as an in list or a single
				// equality.
				if(fieldValue != null && fieldValue.contains(",")) {
					expressionCriteriaQuery = expressionCriteriaQuery+" in (" +toLiteralList(fieldValue)+") ";
					
					
				}
				
				else {
					expressionCriteriaQuery=expressionCriteriaQuery +"= "+toLiteral(fieldValue) ;
				}
			}
			
		}

		return expressionCriteriaQuery;
	}
	
	/**
	 * This method is to get the join query string for fields
	 * @param requestData
	 * @param browseDataRequirement
	 * @return String join query string
	 */
	
	private String getJoinQueryStringForFields(RequestData requestData, BrowseDataRequirement browseDataRequirement) {

		StringBuilder joinQueryString = new StringBuilder(200);

		Map<Integer, EntryMode> fieldNumbersWithEntryMode = browseDataRequirement.getFieldNumbersWithEntryMode();
		for(Map.Entry<Integer, EntryMode> curEntry : fieldNumbersWithEntryMode.entrySet()){	
			Integer fieldNo = curEntry.getKey();

			String fieldAlias = ALIAS_CHAR + ALIAS_CONCAT_OPERATOR + fieldNo;

			// Joins through the association property, so master keys come from the mapping and
			// only the field number is added, e.g. "left join pm.primeMasterDetail as A_5 on
			// A_5.id.fieldNo = 5 ".
			joinQueryString.append("left join ").append(browseDataRequirement.getEntityAliasName()).append(".")
					.append(browseDataRequirement.getEntityDetailsPropertyName()).append(" as ").append(fieldAlias).append(" on ")
					.append(fieldAlias).append(".id.fieldNo = ")
					.append(fieldNo).append(" ");

		}

		return joinQueryString.toString();
	}

	/**
	 * This method is to get the select query string
	 * 
	 * @param browseDataRequirement
	 * @return Select query string
	 */

	private String getSelectQueryString(BrowseDataRequirement browseDataRequirement) {	
		Map<Integer, EntryMode> fieldNumbersWithEntryMode = browseDataRequirement.getFieldNumbersWithEntryMode();
		
		
		// Field columns come first in map iteration order, which convertResponseDataToHashMap
		// relies on.
		StringBuilder selectQueryString = new StringBuilder(fieldNumbersWithEntryMode.size() * 80).append("select ");
		for(Map.Entry<Integer,EntryMode> curEntry : fieldNumbersWithEntryMode.entrySet()){
			int fieldNo = curEntry.getKey();
			String fieldAlias = ALIAS_CHAR + ALIAS_CONCAT_OPERATOR + fieldNo;
			EntryMode entryMode = curEntry.getValue();
			entryMode=fieldNumbersWithEntryMode.get(fieldNo);
			
			// coalesce and trim give each field column a non-null string; PLAIN reads fieldValue,
			// other modes the lookup value.
			if (entryMode.equals(EntryMode.PLAIN)) {
				selectQueryString.append("coalesce(trim(").append(fieldAlias).append(".fieldValue), ''), ");

			}
			else {
				selectQueryString.append("coalesce(trim(").append(fieldAlias).append(".fieldLookupValue), ''), ");

			}
				
		}
		
		int j = 0;
		// Parent columns follow in fixed order, e.g. "pm.ownCode as code".
		for (String curParentFieldName : PARENT_FIELD_NAMES) {

			selectQueryString.append(" ").append(browseDataRequirement.getEntityAliasName())
					.append(".").append(curParentFieldName).append(" as ")
					.append(PARENT_FIELD_NAME_ALIASES[j]).append(", ");

			j++;
		}

		// This is to remove the last comma
		String result = selectQueryString.toString();
		// Drops the trailing ", " left by the last parent column.
		result = result.endsWith(", ") ? result.substring(0, result.length() - 2) : result;

		return result;
	}

	/**
	 * This method is to get the sort order query string
	 * 
	 * @param requestData
	 * @param browseDataRequirement
	 * @return sort order query string
	 */

	private String getSortOrderQueryString(RequestData requestData,BrowseDataRequirement browseDataRequirement ) {

		String sortOrderQueryString = "";

		SortOn sortOn = requestData.getSort();
		
		Map<Integer, EntryMode> fieldNumbersWithEntryMode = browseDataRequirement.getFieldNumbersWithEntryMode();

		if (sortOn == null)
			return sortOrderQueryString;

		String columnWithSort = getColumnThatHasSort(sortOn);
		if (!(columnWithSort == null)) {
			sortOrderQueryString = " order by ";
			String[] columnsSortOn = sortOn.getSort();
			String sortOrder = columnsSortOn[0].startsWith("-") ? "desc" : "asc";
			String aliasToCompare = ALIAS_CHAR + ALIAS_CONCAT_OPERATOR + columnWithSort;
			
			// The sort key is matched as text against A_<fieldNo>; a key naming no mapped field
			// falls back to the first field in the map. The orElse argument is evaluated even when
			// a match exists, so an empty map throws NoSuchElementException.
			int firstFieldNo = fieldNumbersWithEntryMode.keySet().stream()
					.filter(fieldNo -> aliasToCompare.equals(ALIAS_CHAR + ALIAS_CONCAT_OPERATOR + fieldNo)).findFirst()
					.orElse(fieldNumbersWithEntryMode.entrySet().stream().findFirst().get().getKey());
			
			// E.g. "-5" with field 5 mapped gives " order by A_5.fieldValue desc"; sorting always
			// uses the stored value, not the lookup value.
			if (firstFieldNo > 0) {
				String fieldAlias = ALIAS_CHAR + ALIAS_CONCAT_OPERATOR + firstFieldNo;
				sortOrderQueryString = sortOrderQueryString + fieldAlias + ".fieldValue " + sortOrder + ",";

			}
			// Removes the comma appended after the single sort column.
			sortOrderQueryString = sortOrderQueryString.endsWith(",")
					? sortOrderQueryString.substring(0, sortOrderQueryString.length() - 1) : sortOrderQueryString;

		}

		return sortOrderQueryString;
	}

	/**
	 * Linear scan of the map's keys for the field number.
	 */
	private boolean isFieldExistsInJoin(int fieldNo, Map<Integer, EntryMode> fieldNumbersWithEntryMode) {

		boolean fieldInJoin = false;
		for (Map.Entry<Integer, EntryMode> curEntry : fieldNumbersWithEntryMode.entrySet()) {
			int fieldNoFromMap = curEntry.getKey();

				if (fieldNoFromMap == fieldNo) {
					fieldInJoin = true;
					break;
				}
		
		}
		
		return fieldInJoin;
	
	}

	@Override
	public List<MasterFieldDefinition> getMasterFieldDefinitionsToBeExportedInReport(RequestData requestData) {

		// The fieldNoList parameter is required; the cast trusts it to hold integers.
		List<Integer> fieldNoList = (List<Integer>) requestData.getParams().get("fieldNoList");

		String hqlQueryString = "  SELECT  a  FROM  MasterFieldDefinition a  WHERE  a.id.masterType = :masterType ";
		// An empty list adds no IN clause, so every field of the master type is returned.
		if(!fieldNoList.isEmpty())
		{
		 hqlQueryString = hqlQueryString+" AND a.id.fieldNo IN (:fieldNoList) ";
		}
		 hqlQueryString = hqlQueryString+" AND a.id.tenantCode = :tenantCode "
				+ " AND a.id.applicationCode = :applicationCode ";
		// All definitions are scoped to the current tenant and application.
		Query query = documentDataRepository.createQuery(hqlQueryString);

		query.setParameter("masterType", requestData.getmType());
		if(!fieldNoList.isEmpty())
		{
		query.setParameterList("fieldNoList", fieldNoList);
		}
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());

		return query.list();

	}

	@Override
	public void getParentAndMainParent(List<Map<String, Object>> mapforField,int mType) {
		// parent and mainparent are reset for each row before its lookup.
		int parent=0;
		int mainparent=0;
		for(Map<String,Object> map:mapforField) {
			parent=0;
			mainparent=0;
			// Parent code is H_pc when nonzero, otherwise the row's own H_mc; H_pc is always
			// present in rows built by convertResponseDataToHashMap.
			if(map.containsKey("H_pc")) {
				
				if(Integer.valueOf(map.get("H_pc").toString()) !=0) {
					parent=Integer.valueOf(map.get("H_pc").toString());
				}else {
					parent=Integer.valueOf(map.get("H_mc").toString());
				}
			}
			// H_mpc is present only for rows whose level number is above zero, so other rows query
			// with mainparent 0.
			if(map.containsKey("H_mpc")) {
				
				if(Integer.valueOf(map.get("H_mpc").toString()) !=0) {
					mainparent=Integer.valueOf(map.get("H_mpc").toString());
				}else {
					mainparent=Integer.valueOf(map.get("H_mc").toString());
				}
			}
		
		// MAX over CASE folds the up to two matching PrimeMaster rows into one result row holding
		// both descriptions, so uniqueResult returns a single map; with no matching rows MAX gives
		// null.
		String dailyRate = " SELECT MAX(CASE WHEN masterCode =:parent THEN coalesce(description,'')  ELSE '' END) AS parent,"
				+ "MAX(CASE WHEN masterCode =:mainparent THEN coalesce(description,'') ELSE '' END) AS mainparent"
				+ " FROM PrimeMaster WHERE compCode =:compCode AND tenantCode =:tenantCode "
				+ "AND MasterType=:mType AND masterCode IN (:mainparent,:parent) ";
		// One query runs for each row in the list.
		Query hqlQuery=documentDataRepository.createQuery(dailyRate);
		hqlQuery.setParameter("tenantCode",documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("parent",parent);
		hqlQuery.setParameter("mainparent",mainparent);
		hqlQuery.setParameter("mType",mType);
		// Results come back as a map keyed by the select aliases parent and mainparent.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		Map<String, Object> result=(Map<String, Object>) hqlQuery.uniqueResult();
	 // Descriptions are written back into the same row map under keys "99" and "100", beside the
	 // numeric field keys.
	 if(result.containsKey("parent")) {
		 map.put("99", result.get("parent"));
	 }
	 if(result.containsKey("mainparent")) {
		 map.put("100", result.get("mainparent"));
		 
	 }
		}
		
	}
}
