package com.acme.document.service;
import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.reportUdr.FilterAndColumnCombineViewModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Report service whose queries on TemplateLineitemBlock take tenant and application codes from the
 * repository's current tenant identity when they filter by tenant.
 */
@Service
public class UserDefinableReportServiceImpl extends BaseTransactionServiceForDocument
		implements UserDefinableReportService {

	@Autowired
	UserDefinableColumnService userDefinableColumnService;

	@Autowired
	DocumentDataRepository documentDataRepository;

	private CustomMessageSource customMessageSource;

	private MasterUtilitiesService masterUtilitiesService;

	@Override
	public Map<String, Object> distinctBlockNameForInventorySums(List<Integer> documentTemplateList) {
		StringBuilder queryString = new StringBuilder(100);
		queryString.append(" SELECT ").append(" B.id.blockNo AS blockCodeOfLineItem,  ")
				.append(" CONCAT(B.blockName,'-',T.name) AS blockNameOfLineItem ").append(" FROM  ")
				.append(" TemplateLineitemBlock B ").append(" Join Template T on T.id.templateCode = B.id.documentTemplateCode")
				.append(" AND B.id.tenantCode = T.id.tenantCode").append(" AND B.id.applicationCode = T.id.applicationCode")
				.append(" WHERE B.id.documentTemplateCode ").append(" IN (:documentTemplateList) ")
				.append(" and B.id.tenantCode=:tenantCode ").append(" and B.id.applicationCode=:applicationCode ")
				.append(" group by B.blockName,B.id.blockNo ");
		Query hqlQuery1 = documentDataRepository.createQuery(queryString.toString());
		hqlQuery1.setParameterList("documentTemplateList", documentTemplateList);
		hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery1.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> resultSet = hqlQuery1.list();
		Map<String, Object> result = new HashMap<>();
		for (Map<String, Object> map : resultSet) {
			// Appending keeps labels in the order the query returns them.
			if (result.containsKey(map.get("blockCodeOfLineItem").toString())) {
				result.put(map.get("blockCodeOfLineItem").toString(), result.get(map.get("blockCodeOfLineItem").toString())
						+ ", " + map.get("blockNameOfLineItem").toString());
			} else {
				result.put(map.get("blockCodeOfLineItem").toString(), map.get("blockNameOfLineItem").toString());
			}

		}
		return result;
	}

	@Override
	public Map<String, Object> validateSelectedDocumentTemplate(List<Integer> documentTemplateList) {
		Map<String, Object> result = new HashMap<>();
		Map<Object, Object> blockNoAndType = new HashMap<>();
		List<String> commonBlockNo = new ArrayList<>();
		// An empty selection is valid and returns empty collections, with no distinctBlockName or
		// ErrorMessage entry.
		if (documentTemplateList.isEmpty() || documentTemplateList.size() == 0) {
			result.put("commonBlockNumber", commonBlockNo);
			result.put("blockNoAndType", blockNoAndType);
			result.put("validationFlag", true);
			return result;
		}

		List<String> blockNameList = new ArrayList<>();
		StringBuilder queryString = null;
		// Candidate names come from every row of the table. The per-name count below is what
		// restricts them to the selected templates.
		queryString = new StringBuilder(100).append(" SELECT blockName as blockName FROM TemplateLineitemBlock ")
				.append(" GROUP BY blockName");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());

		blockNameList = hqlQuery.list();

		List<Integer> removeIndex = new ArrayList<>();

		long count = 0;
		int i = 0;
		String blockType = "";
		for (String blockName : blockNameList) {

			queryString = null;
			queryString = new StringBuilder(100).append(" SELECT COUNT(blockName) AS count1 FROM  ")
					.append(" TemplateLineitemBlock WHERE id.documentTemplateCode ")
					.append(" IN (:documentTemplateList) AND blockName=:blockNo ")
					.append(" and id.tenantCode=:tenantCode ").append(" and id.applicationCode=:applicationCode ")
					.append(" group by blockName");
			Query hqlQuery1 = documentDataRepository.createQuery(queryString.toString());
			hqlQuery1.setParameterList("documentTemplateList", documentTemplateList);
			hqlQuery1.setParameter("blockNo", blockName);
			hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery1.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
			// Grouping on a single fixed name gives at most one row, and null when the name occurs
			// in none of the selected templates.
			Object object = hqlQuery1.uniqueResult();
			if (object != null) {
				count = (Long) object;
				// The Long count is compared as an int with the template count.
				if (Integer.parseInt(count + "") == documentTemplateList.size()) {
					commonBlockNo.add(blockName);
				}
			}
		}

		// With no common name the error message is set, and validationFlag ends up false below.
		if (commonBlockNo.size() == 0) {
			String messageToClient = customMessageSource.getMessage("in_document_template_no_common_block_number", null);
			result.put("ErrorMessage", messageToClient);
		} else {

			for (String commonBlock : commonBlockNo) {
				// i is the 1-based position of commonBlock in commonBlockNo, which is what
				// removeIndex stores.
				i++;
				queryString = null;
				queryString = new StringBuilder(100)
						.append(" SELECT COUNT(*) as cnt,blockType as blockType ,blockName AS blockName FROM ")
						.append(" TemplateLineitemBlock WHERE blockName=:blockName AND ")
						.append(" id.documentTemplateCode IN (:documentTemplateList) ").append(" GROUP BY blockType");
				Query hqlQuery2 = documentDataRepository.createQuery(queryString.toString());
				hqlQuery2.setParameterList("documentTemplateList", documentTemplateList);
				hqlQuery2.setParameter("blockName", commonBlock);
				hqlQuery2.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				// One row per distinct blockType, so exactly one row means every selected template
				// uses the same type for this name. For example, type 1 in two templates and type
				// 2 in a third gives 2 rows, and the name is marked for removal.
				count = hqlQuery2.list().size();
				if (count != 1) {
					String messageToClient = customMessageSource.getMessage("in_document_template_no_common_block_type",
							null);
					result.put("ErrorMessage", messageToClient);
					removeIndex.add(i);
				} else {
					// Runs the query a second time to read its single row.
					List<Map<String, Object>> resList = hqlQuery2.list();
					Map<String, Object> res = resList.get(0);
					blockType = getNameOfBlockType(Byte.valueOf(res.get("blockType").toString()));
					blockNoAndType.put(res.get("blockName"), res.get("blockName"));
					result.put("commonBlockNumber", commonBlockNo);
				}
			}
		}
		// removeIndex holds 1-based positions in ascending order; remove from the end so earlier positions stay valid
		for (int k = removeIndex.size() - 1; k >= 0; k--) {
			Integer removeIndexNumber = removeIndex.get(k);
			commonBlockNo.remove(removeIndexNumber - 1);
		}
		// Overwrites any earlier commonBlockNumber entry with the list after removals.
		result.put("commonBlockNumber", commonBlockNo);
		result.put("blockNoAndType", blockNoAndType);
		result.put("distinctBlockName", distinctBlockName(documentTemplateList));
		// ErrorMessage can still be present alongside true when only some names were dropped.
		if (commonBlockNo.size() > 0) {
			result.put("validationFlag", true);
		} else {
			result.put("validationFlag", false);
		}
		return result;
	}

	/**
	 * Codes 1 to 3 have names; any other code gives an empty string.
	 */
	private String getNameOfBlockType(byte blocktype) {
		switch (blocktype) {
		case 1:
			return "Inventory";
		case 2:
			return "Account";
		case 3:
			return "Other";
		default:
			return "";

		}
	}

	/**
	 * Builds LEFT JOINs to master detail tables and matching HAVING conditions for filters with
	 * isMastersValueFilter 2. The result has the keys "join" and "having". Column types 2, 4, 5, 8
	 * and 9 and sub type 6 are skipped. Type 3 applies only at level 2, and type 1 only at level
	 * 1.
	 */
	private Map<String, String> getFilterStringForMasterValueTypeFilter(List<Map<String, Object>> selectedFilterDetailsListOfReport,
																		List<Map<String, Object>> selectedColumnDetailsList, byte levelOfReport) {
		StringBuilder filterPartString = null;
		filterPartString = new StringBuilder();
		StringBuilder filterPartStringForHaving = new StringBuilder(100);
		String tableName = "";
		int i = 0;
		String aliase = "";
		for (Map<String, Object> map : selectedFilterDetailsListOfReport) {
			// Every filter map must hold these keys with numeric values; a missing key fails on
			// toString.
			int operator = Integer.parseInt(map.get("operator").toString());
			int columnTypeCode = Integer.parseInt(map.get("columnTypeCode").toString());
			int subColumnTypeCode = Integer.parseInt(map.get("subColumnTypeCode").toString());
			if ((columnTypeCode == 4 || columnTypeCode == 5) || (columnTypeCode == 2) || (subColumnTypeCode == 6)
					|| columnTypeCode == 8 || columnTypeCode == 9
					|| (columnTypeCode == 3 && levelOfReport != 2) || (columnTypeCode == 1 && levelOfReport != 1)) {
				continue;
			}
			if (Integer.parseInt(map.get("isMastersValueFilter").toString()) == 2) {
				// " and " goes only before the second and later conditions, so the HAVING text
				// never starts with a connector.
				if (filterPartStringForHaving.length() > 0) {
					filterPartStringForHaving.append(" and ");
				}
				// Counting only master-value filters gives each join its own alias: master1,
				// master2 and so on.
				i++;
				int mainMasterType = Integer.parseInt(map.get("mainMasterType").toString());
				MasterTable masterTable = getTableName(mainMasterType);
				if (masterTable == MasterTable.PRIME_MASTER) {
					tableName = " PrimeMasterDetail ";
				} else if (masterTable == MasterTable.SECONDARY_MASTER) {
					tableName = " SecondaryMasterDetail ";
				}
				// The alias begins with a space, so it stays a separate token even where " ON" is
				// written without one.
				aliase = " master" + i;

				if (Integer.parseInt(map.get("isRangeFilter").toString()) == 1
						|| Integer.parseInt(map.get("isRangeFilter").toString()) == 2) {
					filterPartString.append(" LEFT JOIN " + tableName + " " + aliase + " ON " + aliase + ".masterCode =  ");
					// Component codes 1 to 4999 use the document-level column and 5001 to 9999 the
					// inventory-level column. The pick-list and choice branches also treat codes
					// above 10000 as document level.
					if (Integer.parseInt(map.get("componentCode").toString()) > 0
							&& Integer.parseInt(map.get("componentCode").toString()) < 5000) {
						filterPartString.append(getColumnPartStringForDocumentLevel(map, 3));
					} else if (Integer.parseInt(map.get("componentCode").toString()) > 5000
							&& Integer.parseInt(map.get("componentCode").toString()) < 10000) {
						filterPartString.append(getColumnPartStringForInventoryLevel(map, 3));
					}
					filterPartString.append(getAdvanceFilterString(map, aliase));
					// The master value is aggregated with MAX because the comparison goes into
					// HAVING, not WHERE.
					filterPartStringForHaving.append("  MAX(" + aliase + ".fieldValue) ");
					if (Integer.parseInt(map.get("isRangeFilter").toString()) == 1) {
						int useFor = 0;
						filterPartStringForHaving.append(userDefinableColumnService
								.getOperatorWiseFilterString(operator, map, useFor, 0));
					} else {
						filterPartStringForHaving.append(
								userDefinableColumnService.getOperatorWiseFilterString(operator, map, 0, 0));
					}

				} else if (Integer.parseInt(map.get("isPickListTypeFilter").toString()) == 1
						&& Integer.parseInt(map.get("isMastersValueFilter").toString()) == 2) {

					filterPartString.append(" LEFT JOIN " + tableName + " " + aliase + " ON" + aliase + ".masterCode =  ");
					if ((Integer.parseInt(map.get("componentCode").toString()) > 0
							&& Integer.parseInt(map.get("componentCode").toString()) < 5000)
							|| Integer.parseInt(map.get("componentCode").toString()) > 10000) {
						// A and L must be aliases defined in the outer query this join text is
						// spliced into.
						filterPartString.append(
								"(CASE WHEN A.componentCode =" + map.get("componentCode").toString())
								.append(" THEN COALESCE(A.componentValue, 0) ELSE '' END )");
					} else if (Integer.parseInt(map.get("componentCode").toString()) > 5000
							&& Integer.parseInt(map.get("componentCode").toString()) < 10000) {
						filterPartString.append(
								"(CASE WHEN L.componentCode =" + map.get("componentCode").toString())
								.append(" THEN COALESCE(L.componentValue, 0) ELSE '' END )");
					}
					filterPartString.append(getAdvanceFilterString(map, aliase));
					filterPartStringForHaving.append("  MAX(" + aliase + ".fieldValue) ");
					if (Integer.parseInt(map.get("isGroupValueFilter").toString()) == 1) {
						filterPartStringForHaving.append(
								userDefinableColumnService.getOperatorWiseFilterString(operator, map, 2, 0));
					} else {
						filterPartStringForHaving.append(
								userDefinableColumnService.getOperatorWiseFilterString(operator, map, 2, 0));
					}
				} else if (Integer.parseInt(map.get("isChoiceListFilter").toString()) == 1) {
					filterPartString.append(" LEFT JOIN " + tableName + " " + aliase + " ON " + aliase + ".masterCode =  ");
					if ((Integer.parseInt(map.get("componentCode").toString()) > 0
							&& Integer.parseInt(map.get("componentCode").toString()) < 5000)
							|| Integer.parseInt(map.get("componentCode").toString()) > 10000) {
						filterPartString.append(
								"(CASE WHEN A.componentCode =" + map.get("componentCode").toString())
								.append(" THEN COALESCE(A.componentValue, 0) ELSE '' END )");
					} else if (Integer.parseInt(map.get("componentCode").toString()) > 5000
							&& Integer.parseInt(map.get("componentCode").toString()) < 10000) {
						filterPartString.append(getColumnPartStringForInventoryLevel(map, 3));
					}
					filterPartString.append(getAdvanceFilterString(map, aliase));
					filterPartStringForHaving.append("  MAX(" + aliase + ".fieldValue) ");
					// quotes doubled so the value stays inside the literal
					filterPartStringForHaving.append(" = '" + map.get("choiceCode").toString().replace("'", "''") + "'");
				}
			}
		}
		Map<String, String> res = new HashMap<>();
		res.put("join", filterPartString.toString());
		res.put("having", filterPartStringForHaving.toString());
		return res;
	}

	MasterTable getTableName(int mainMasterType) {
		MasterTable masterTable = masterUtilitiesService.getMasterTable(mainMasterType);
		return masterTable;
	}

	/**
	 * Narrows the master join to the filter's master type, the tenant's company and tenant, and
	 * the filter's field number. Map values are parsed to numbers before being embedded, so
	 * non-numeric values fail here.
	 */
	private String getAdvanceFilterString(Map<String, Object> map, String aliase) {
		StringBuilder furtherJoinStringPart = new StringBuilder(100);
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		furtherJoinStringPart.append(" AND " + aliase + ".masterType= ")
				.append(Integer.parseInt(map.get("mainMasterType").toString()))
				.append(" AND " + aliase + ".compCode=" + tenantIdentity.getCompCode())
				.append(" AND " + aliase + ".tenantCode=" + tenantIdentity.getTenantCode())
				.append(" AND " + aliase + ".id.fieldNo=" + Long.parseLong(map.get("mastersFieldNo").toString()));
		return furtherJoinStringPart.toString();
	}

	/**
	 * Returns "join" and "columnLineFilter". Each handled filter prefixes " and ", so
	 * columnLineFilter starts with a connector and is meant to follow existing conditions. The
	 * same condition text is appended to both outputs.
	 */
	private Map<String, String> getFilterStringForSumOfLineItemField(List<FilterAndColumnCombineViewModel> selectedFilterDetailsListOfReport) {

		StringBuilder conditionalString = null;
		StringBuilder columnLineFilter = new StringBuilder(200);
		StringBuilder filterPartString = null;
		filterPartString = new StringBuilder(100);
		Map<String, StringBuilder> strForFilter = null;
		Map<String, StringBuilder> strForMasterFilter = null;
		int i = 0;
		// i is 1-based and also advances for skipped filters. It is passed as a suffix so joins
		// built for different filters do not share aliases.
		for (FilterAndColumnCombineViewModel filterColumnInfo : selectedFilterDetailsListOfReport) {
			i++;
			// Branch order decides the type: range first, then pick-list only when not a
			// master-value filter, then master-value, then choice list. The Byte flags must be
			// non-null.
			if (filterColumnInfo.getIsRangeFilter().byteValue() == 1 || filterColumnInfo.getIsRangeFilter().byteValue() == 2) {
				columnLineFilter.append(" and ");
				strForFilter = getFilterJoinStringForSumOfLineItemField(filterColumnInfo, 2, i + "");
				filterPartString.append(strForFilter.get("join"));
				columnLineFilter.append(strForFilter.get("columnLineFilter"));

				if (filterColumnInfo.getIsRangeFilter().byteValue() == 1) {
					int operator = filterColumnInfo.getOperator();
					int useFor = 0;
					conditionalString = userDefinableColumnService.getOperatorWiseFilterStringUsingViewModel(operator,
							filterColumnInfo, useFor);
				} else {
					int operator = filterColumnInfo.getOperator();
					int useFor = 0;
					conditionalString = userDefinableColumnService.getOperatorWiseFilterStringUsingViewModel(operator,
							filterColumnInfo, useFor);
				}
				filterPartString.append(conditionalString);
				columnLineFilter.append(conditionalString);
			} else if (filterColumnInfo.getIsPickListTypeFilter().byteValue() == 1
					&& filterColumnInfo.getIsMastersValueFilter() != 2) {
				columnLineFilter.append(" and ");
				strForFilter = getFilterJoinStringForSumOfLineItemField(filterColumnInfo, 2, i + "");
				filterPartString.append(strForFilter.get("join"));
				columnLineFilter.append(strForFilter.get("columnLineFilter"));
				int operator = filterColumnInfo.getOperator();
				int useFor = 2;
				conditionalString = userDefinableColumnService.getOperatorWiseFilterStringUsingViewModel(operator,
						filterColumnInfo, useFor);
				filterPartString.append(conditionalString);
				columnLineFilter.append(conditionalString);

			} else if (filterColumnInfo.getIsMastersValueFilter() == 2) {
				columnLineFilter.append(" and ");
				// Master-value filters use mode 3 and add a second join to the master values.
				strForFilter = getFilterJoinStringForSumOfLineItemField(filterColumnInfo, 3, i + "");
				filterPartString.append(strForFilter.get("join"));
				columnLineFilter.append(strForFilter.get("columnLineFilter"));
				strForMasterFilter = getFilterForMasterValueTypeFilterOnSumOfLineItem(filterColumnInfo, i + "");
				filterPartString.append(strForMasterFilter.get("join"));
				columnLineFilter.append(strForMasterFilter.get("columnLineFilter"));
			} else if (filterColumnInfo.getIsChoiceListFilter().byteValue() == 1) {
				columnLineFilter.append(" and ");
				strForFilter = getFilterJoinStringForSumOfLineItemField(filterColumnInfo, 2, i + "");
				filterPartString.append(strForFilter.get("join"));
				columnLineFilter.append(strForFilter.get("columnLineFilter"));
				// quotes doubled so the value stays inside the literal
				String choiceCode = String.valueOf(filterColumnInfo.getChoiceCode()).replace("'", "''");
				filterPartString.append(" = '" + choiceCode + "'");
				columnLineFilter.append(" = '" + choiceCode + "'");
			}
		}
		Map<String, String> result = new HashMap<>();
		result.put("join", filterPartString.toString());
		result.put("columnLineFilter", columnLineFilter.toString());
		return result;
	}
}
