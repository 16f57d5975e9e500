/*
 * Builds a report of gaps in document numbering for a document template within a branch and a date
 * range. It first finds the template's document master codes, then the branch series for those
 * masters with their names. For each series it reads the document numbers in ascending order and
 * turns every break between consecutive numbers into a "lower - upper" range. Ranges are joined as
 * padded text, and a row map holding the series, master code, name and range text is added after
 * five ranges or at the end of a series.
 */
package com.acme.document.service;

import com.acme.accounting.service.BaseTransactionServiceForAccount;
import com.acme.common.core.utility.DateUtility;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.inventory.data.repository.InventoryDataRepository;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MissingDocumentServiceImpl extends BaseTransactionServiceForAccount implements MissingDocumentReportService {
   
	@Autowired
	private DateUtility dateUtility;
	@Autowired
	private DocumentDataRepository documentDataRepository;
	@Autowired
	private InventoryDataRepository inventoryDataRepository;
	@Autowired
	private MasterUtilitiesService masterService;

	/**
	 * For example, numbers 1, 2, 5 and 9 in one series give the ranges "3 - 4" and "6 - 8". Those
	 * two ranges stay in one pending row, which is added once the series ends.
	 */
	@Override
	public List<Map<String, Object>> getMissingDocumetListReport(LocalDate fromDate, LocalDate toDate, int branchCode,int docTempCode) {

		List<Integer> listOfDocMaster = getListOfDocMaster(docTempCode);
		List<Map<String, Object>> listofdocseries = getListofSeries(listOfDocMaster, branchCode);
		List<Map<String, Object>> resultMap = new ArrayList<>();
		Map<String,Object> missingDocNoMap = new HashMap<>();

		// 0 marks "no previous number yet". The query excludes documentNo 0, so a real number
		// never collides with this marker.
		int tempPrevDocNo = 0;
		StringBuilder strBuilder = new StringBuilder();
		int i=0;

		for (Map<String, Object> map : listofdocseries) {

			// Numbers come back sorted ascending and limited to this series, master, branch, date
			// range, company and tenant. Gap detection depends on this ordering.
			String hqlQueryBuilder = " SELECT a.documentNo as docNo, a.documentMasterCode as docMasterCode"
					+ " FROM DocumentMain a  "
					+ "  WHERE a.branchCode=:branchCode "
					+ "  AND a.documentTemplateCode=:docTempCode"
					+ " AND a.documentMasterCode=:docMasterCode "
					+ " AND a.documentDate between :fromDate and :toDate "
					+ " AND a.compCode=:compCode and a.tenantCode=:tenantCode and a.documentNo!=0 "
					+ " AND a.documentSeries=:series ORDER BY a.documentNo";

			Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("fromDate", fromDate);
			hqlQuery.setParameter("toDate", toDate);
			hqlQuery.setParameter("docTempCode", docTempCode);
			hqlQuery.setParameter("branchCode", branchCode);
			hqlQuery.setParameter("series", map.get("series"));
			hqlQuery.setParameter("docMasterCode", map.get("docMasterCode"));
			// Each row becomes a map keyed by the docNo and docMasterCode aliases.
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

			List<Map<String, Object>> result = hqlQuery.list();

			for (Map<String, Object> map2 : result) {
				// A new map is built for each document. The map that gets added to the result is
				// the one for the document that completes a row or, at the end of a series, the
				// last document's map.
				missingDocNoMap = new HashMap<>();
				missingDocNoMap.put("docSeries", map.get("series").toString());
				missingDocNoMap.put("docMasterCode", map2.get("docMasterCode").toString());
				missingDocNoMap.put("docName", map.get("docName").toString());

				if (tempPrevDocNo == 0)
					tempPrevDocNo = Integer.parseInt(map2.get("docNo").toString());
				else {
					// A gap exists when the current number is not exactly one past the previous
					// one. lowerNo and upperNo record only this one gap.
					if (tempPrevDocNo + 1 != Integer.parseInt(map2.get("docNo").toString())) {

						missingDocNoMap.put("lowerNo", tempPrevDocNo+1);
						missingDocNoMap.put("upperNo", Integer.parseInt(map2.get("docNo").toString()) - 1);

						if (strBuilder.toString().trim().length() != 0) {
							// i counts ranges already in the builder beyond the first, so i
							// reaching 4 means the row holds five ranges.
							i++;
						}
						String lower = Integer.parseInt(tempPrevDocNo+1 + "") + "";
						String upper = Integer.parseInt(Integer.parseInt(map2.get("docNo").toString()) - 1 + "") + "";

						// Pads each range to 33 characters so ranges line up as columns. For
						// example, "3 - 4" gets 28 leading spaces. Longer text is not cut.
						strBuilder.append(StringUtils.leftPad((lower + " - " + upper), 33, " "));
						// range always holds the whole builder text so far, so the row carries
						// every pending range, not just the latest.
						missingDocNoMap.put("range", strBuilder.toString());

						// emit a row once it holds a full set of ranges
						if (strBuilder.toString().trim().length() > 0) {

							if (i == 4) {

								resultMap.add(missingDocNoMap);
								strBuilder = new StringBuilder();
								i = 0;
							}

						}
					}
				}

				tempPrevDocNo = Integer.parseInt(map2.get("docNo").toString());
			}

			// emit the ranges still pending for this series

			if (strBuilder.toString().trim().length() > 0 && (i<=3) ) {
				// The map reused here belongs to the series' last document, so its docMasterCode
				// and any lowerNo and upperNo come from that document.
				missingDocNoMap.put("range", strBuilder.toString());
				resultMap.add(missingDocNoMap);
				strBuilder = new StringBuilder();

			}

			// Reset per series so a gap is never measured across two series.
			tempPrevDocNo = 0;
			i = 0;
		}

		return resultMap;
	}
	
	

	/**
	 * Rows are ordered by document description, then series, which fixes the order of the report
	 * rows.
	 */
	private List<Map<String, Object>> getListofSeries(List<Integer> listOfDocMaster, int branchCode) {
		// An empty IN list cannot form a valid query, so no masters means no series, and the
		// report comes back empty.
		if (listOfDocMaster.isEmpty()) {
			return new ArrayList<>();
		}
		
		// Only DocMaster is filtered by company and tenant. The branch series rows are tied to
		// them through the join on documentMasterCode.
		String hqlQueryBuilder = " SELECT a.id.defaultSeries as series ,a.id.documentMasterCode as docMasterCode, b.description as docName "
				+ "  FROM DocumentBranchwiseNo a "
				+ " join DocMaster b on b.documentMasterCode = a.id.documentMasterCode "
				+ " and b.compCode=:compCode and b.tenantCode=:tenantCode "
				+ " WHERE  "
				+ " a.id.documentMasterCode IN (:listOfDocMaster) "
				+ " and a.id.branchCode=:branchCode order by b.description,a.id.defaultSeries ";

		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameterList("listOfDocMaster",listOfDocMaster);
		hqlQuery.setParameter("branchCode",branchCode);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> listofdocseries = hqlQuery.list();
		
		return listofdocseries;
	}



	/**
	 * Document master codes that belong to the template within the current company and tenant.
	 */
	private List<Integer> getListOfDocMaster(int docTempCode) {
		String hqlQueryBuilder = " SELECT a.documentMasterCode  as documentMasterCode " + " FROM DocMaster a"
				+ " WHERE a.documentTemplateCode=:docTempCode  " + " and a.compCode=:compCode and a.tenantCode=:tenantCode ";
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder.toString());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("docTempCode", docTempCode);

		return hqlQuery.list();
	}




	

}
