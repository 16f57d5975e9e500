/*
 * Loads clubbed stone rows for a set of documents, turns each row into a map keyed by report
 * column names, and merges those maps into line-item report rows. getStoneDetails runs one HQL
 * query scoped by the repository's tenant identity. converStoneViewModelInMap then writes the
 * report values plus the keys docOwnCode, blockNameOfLineItem and lineItemNo into each map. The
 * two merge methods match on exactly those keys. The first merge method places matching stone maps
 * after their line item; the second copies them into it.
 */
package com.acme.document.service;

import com.acme.document.data.repository.DocumentDataRepository;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * UDRStoneDetailsServiceImpl is an implementation of UDRStoneDetailsService
 * which includes methods to fetch attributes from document
 * 
 */
@Service
public class UDRStoneDetailsServiceImpl implements UDRStoneDetailsService {

	/**
	 * Used both to create HQL queries and to supply the company, tenant, financial-year and
	 * application codes that scope them.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/*
	 * This method is used to fetch stone details against linItems
	 * where line item is select to be clubbed
	 */
	@Override
	public List<UDRStoneDetailsViewModel> getStoneDetails(List<Integer> docMasterCodeList, LocalDate documentDate, String blockName) {
		// Each document is inner-joined with its clubbing rows of type 1 and a PrimeMaster row of
		// master type 108 for the item text. SecondaryMaster is left-joined, so rows with no
		// category survive; COALESCE then gives them an empty string rather than null.
		StringBuilder queryString = new StringBuilder();
		queryString.append(" SELECT ");
		queryString.append(" C.id.documentOwnCode AS docOwnCode, ");
		queryString.append(" B.blockName AS blockName, ");
		queryString.append(" C.id.lineItemNo as lineItemNo, ");
		queryString.append(" C.id.srNo as SrNo, ");
		queryString.append(" TRIM(P.description) AS item, ");
		queryString.append(" COALESCE(TRIM(P1.description), '') AS category, ");
		queryString.append(" C.packingQty AS pcs, ");
		queryString.append(" C.unitQty AS wt, ");
		queryString.append(" C.amount AS amt, ");
		queryString.append(" C.rate AS rate, ");
		queryString.append(" C.unitOfMeasurement AS unitOfMeasurement ");
		queryString.append(" FROM ");
		queryString.append(" DocumentMain D ");
		queryString.append(" JOIN ");
		queryString.append(" DocumentLineitemClubbing C ");
		queryString.append(" ON D.ownCode=C.id.documentOwnCode and D.finYearCode = C.id.finYearCode ");
		queryString.append(" JOIN PrimeMaster P ");
		queryString.append(" ON P.compCode = D.compCode ");
		queryString.append(" AND P.tenantCode = D.tenantCode ");
		queryString.append(" AND P.masterType = 108 ");
		queryString.append(" AND P.masterCode = C.entityCode ");
		queryString.append(" LEFT JOIN SecondaryMaster P1 ");
		queryString.append(" ON P1.compCode = D.compCode ");
		queryString.append(" AND P1.tenantCode = D.tenantCode ");
		queryString.append(" AND P1.masterType = 109 ");
		queryString.append(" AND P1.otherMasterParentCode = C.entityCode ");
		queryString.append(" AND P1.otherMasterParentMasterType = 108 ");
		queryString.append(" AND P1.masterCode = C.subEntityCode ");
		queryString.append(" JOIN TemplateLineitemBlock B");
		queryString.append(" ON B.id.blockNo=C.id.lineItemBlockNo ");
		queryString.append(" AND B.id.documentTemplateCode=D.documentTemplateCode ");
		queryString.append(" AND B.id.tenantCode=D.tenantCode ");
		queryString.append(" and B.id.applicationCode=:applicationCode");
		queryString.append(" WHERE ");
		queryString.append(" C.id.clubbingType = 1 ");
		queryString.append(" AND D.compCode=:compCode ");
		queryString.append(" AND D.tenantCode=:tenantCode ");
		queryString.append(" AND D.finYearCode=:finYearCode ");
		queryString.append(" AND D.documentDate =:documentDate ");
		queryString.append(" AND D.documentMasterCode IN (:docMasterCodeList) ");
		queryString.append("   AND B.blockName=:blockName ");
		// Rows come back grouped by document, block number, line item and serial number, so the
		// merge methods see each line item's stones in serial order.
		queryString.append(" ORDER BY ");
		queryString.append(" C.id.documentOwnCode, ");
		queryString.append(" C.id.lineItemBlockNo, ");
		queryString.append(" C.id.lineItemNo, ");
		queryString.append(" C.id.srNo ");

		// All seven named parameters must be bound before list() is called; company, tenant,
		// financial year and application come from the current tenant identity, not from the
		// caller.
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setParameter("documentDate", documentDate);
		hqlQuery.setParameterList("docMasterCodeList", docMasterCodeList);
		hqlQuery.setParameter("blockName", blockName);

		// Each select alias is matched to a property of the view model by name, so renaming an
		// alias without the matching setter breaks the mapping.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(UDRStoneDetailsViewModel.class));

		// Each element is a populated UDRStoneDetailsViewModel, one per clubbed stone row.
		return hqlQuery.list();
	}

	/*
	 * This method is used to convert UDRStoneDetailsViewModel to Map<String, Object>
	 */
	@Override
	public List<Map<String, Object>> converStoneViewModelInMap(List<UDRStoneDetailsViewModel> stoneDetailsList,
			List<Map<String, Object>> selectedColumnDetailsListOfReportForLineItemLevel) {

		// For every stone a fresh map is filled by scanning the selected column definitions; each
		// column's componentCode picks the field stored under its columnName, and codes not listed
		// add nothing. Example: a column with componentCode 5002 and columnName "Item", plus a
		// stone whose item is "Ruby", yields "Item" -> "St: Ruby".
		int componentCode = 0;
		List<Map<String, Object>> stoneMapList = new ArrayList<>();
		Map<String, Object> newMap = new HashMap<>();
		for (UDRStoneDetailsViewModel stoneDetails : stoneDetailsList) {
			newMap = new HashMap<>();
			for (Map<String, Object> map : selectedColumnDetailsListOfReportForLineItemLevel) {
				// componentCode may be a number or a numeric string, since it goes through
				// toString; a missing key or non-numeric text throws and aborts the whole
				// conversion.
				componentCode = Integer.parseInt(map.get("componentCode").toString());
				switch (componentCode) {

				case 5002: {
					newMap.put(map.get("columnName").toString(), "St: " + stoneDetails.getItem());
					break;
				}
				case 5003: {
					newMap.put(map.get("columnName").toString(), stoneDetails.getCategory());
					break;
				}
				case 5006: {
					newMap.put(map.get("columnName").toString(), stoneDetails.getPcs());
					break;
				}
				case 5008: {
					newMap.put(map.get("columnName").toString(), stoneDetails.getWt());
					break;
				}
				case 5027: {
					newMap.put(map.get("columnName").toString(), stoneDetails.getAmt());
					break;
				}
				case 5029: {
					newMap.put(map.get("columnName").toString(), stoneDetails.getRate());
					break;
				}
				}
			}
			// These keys are written after the column values, so they win over any column sharing
			// their names; they are what both merge methods match on.
			newMap.put("docOwnCode", stoneDetails.getDocOwnCode());
			newMap.put("blockNameOfLineItem", stoneDetails.getBlockName());
			newMap.put("lineItemNo", stoneDetails.getLineItemNo());
			newMap.put("srNo", stoneDetails.getSrNo());
			stoneMapList.add(newMap);
		}
		return stoneMapList;
	}

	/*
	 * This method is used to add each stone detail as a separate entry in Map of
	 * line item..
	 * 
	 * method return List which is lineItem as well as stone data
	 */
	@Override
	public List<Map<String, Object>> addStoneDetailsInLineItemLevelResult(List<Map<String, Object>> resultForLineItemLevel, List<Map<String, Object>> resultForStoneDetails) {

		// Output interleaves rows: each line-item map, then every stone map whose docOwnCode,
		// block name (case-insensitive) and lineItemNo equal it. Stones with no matching line item
		// are dropped. Example: line items L1 (doc 7, block A, item 1) and L2 (doc 7, A, 2) with
		// stones S1, S2 on item 1 and S3 on item 2 give L1, S1, S2, L2, S3.
		List<Map<String, Object>> itemDetails = new ArrayList<>();
		for (Map<String, Object> lineItemMap : resultForLineItemLevel) {
			itemDetails.add(lineItemMap);
			for (Map<String, Object> stoneMap : resultForStoneDetails) {
				// Both docOwnCode and lineItemNo are parsed with Integer.parseInt, so their values
				// must be non-null and fit in an int.
				if (Integer.parseInt(lineItemMap.get("docOwnCode").toString()) == Integer
						.parseInt(stoneMap.get("docOwnCode").toString())
						&& lineItemMap.get("blockNameOfLineItem").toString()
								.equalsIgnoreCase(stoneMap.get("blockNameOfLineItem").toString())
						&& Integer.parseInt(lineItemMap.get("lineItemNo").toString()) == Integer
								.parseInt(stoneMap.get("lineItemNo").toString())) {
					itemDetails.add(stoneMap);
				}
			}
		}

		return itemDetails;

	}

	/**
	 * Instead of interleaving, this copies matching stone entries into the line-item map itself,
	 * overwriting any shared keys. When several stones match, the last one's values remain. With
	 * applyFilterForClub true, only line items that matched are returned, once per matching stone.
	 * Example: one line item with two matching stones returns a two-element list holding the same
	 * map; when false, every line item is returned exactly once.
	 */
	@Override
	public List<Map<String, Object>> addStoneDetailsInLineItemLevelResult1(
			List<Map<String, Object>> resultForLineItemLevel, List<Map<String, Object>> resultForStoneDetails,
			boolean matchByBlockCode,boolean applyFilterForClub) {

		List<Map<String, Object>> resultForLineItemLevelNew = new ArrayList<>();

		List<Map<String, Object>> itemDetails = new ArrayList<>();
		boolean matchByBlockResult = false;
		Map<String, Object> lineItemMap = new HashMap<>();
		for (int i = 0; i < resultForLineItemLevel.size(); i++) {
			lineItemMap = resultForLineItemLevel.get(i);
			itemDetails.add(lineItemMap);
			for (Map<String, Object> stoneMap : resultForStoneDetails) {
				// Reset for each stone so a block match from an earlier stone cannot carry over.
				matchByBlockResult = false;
				// The block match compares blockCodeOfLineItem when matchByBlockCode is set, and
				// blockNameOfLineItem otherwise, ignoring case; both maps need that key.
				if (matchByBlockCode) {
					if (lineItemMap.get("blockCodeOfLineItem").toString()
							.equalsIgnoreCase(stoneMap.get("blockCodeOfLineItem").toString()))
						matchByBlockResult = true;

				} else {
					if (lineItemMap.get("blockNameOfLineItem").toString()
							.equalsIgnoreCase(stoneMap.get("blockNameOfLineItem").toString()))
						matchByBlockResult = true;
				}
				if (Integer.parseInt(lineItemMap.get("docOwnCode").toString()) == Integer
						.parseInt(stoneMap.get("docOwnCode").toString())
						&& matchByBlockResult
						&& Integer.parseInt(lineItemMap.get("lineItemNo").toString()) == Integer
								.parseInt(stoneMap.get("lineItemNo").toString())) {
					// This mutates the caller's line-item map, so the merged values are visible
					// through resultForLineItemLevel as well.
					lineItemMap.putAll(stoneMap);
					if(applyFilterForClub)
					{
						resultForLineItemLevelNew.add(lineItemMap);
					}
					
				}
			}
			// Without the filter, each line item is added once after all stones are scanned,
			// whether or not any stone matched.
			if(applyFilterForClub==false) {
				resultForLineItemLevelNew.add(lineItemMap);
			}
		}

		return resultForLineItemLevelNew;

	}

}
