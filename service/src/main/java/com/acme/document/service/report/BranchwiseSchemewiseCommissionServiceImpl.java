/*
 * Produces commission rows per salesman and per scheme for one branch and date range. The request
 * is parsed into dates, a branch code and a salesman code. getReportData runs one HQL query that
 * counts matching documents per salesman and scheme and joins the rates for each scheme.
 * getFinalResult multiplies those rates by the counts and adds them into a total. A salesman code
 * of zero or less means all salesmen.
 */
package com.acme.document.service.report;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.core.utility.ListUtilities;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BranchwiseSchemewiseCommissionServiceImpl extends
		BaseTransactionServiceForDocument implements
		BranchwiseSchemewiseCommissionService {

	private DocumentDataRepository documentDataRepository;
	private DateUtility dateUtility;
	public ListUtilities listUtilities;

	@Autowired
	public BranchwiseSchemewiseCommissionServiceImpl(DateUtility dateUtility,
			ListUtilities listUtilities,
			DocumentDataRepository documentDataRepository) {
		this.documentDataRepository = documentDataRepository;
		this.dateUtility = dateUtility;
		this.listUtilities = listUtilities;
	}

	@Override
	public List<Map<String, Object>> getdailyCreditCardPaymentReportResult(
			Map<String, Object> requestData) {

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		LocalDate fromDate = this.dateUtility.getLocalDate();
		LocalDate toDate = this.dateUtility.getLocalDate();
		int branchCode = 0;
		String salCode = "0";
		int salForCompare = Integer.valueOf(requestData.get("salCode")
				.toString());

		fromDate = this.dateUtility
				.getLocalDateFormattedString((requestData.get(
						"fromDocumentDate").toString()));
		toDate = this.dateUtility.getLocalDateFormattedString((requestData.get(
				"toDocumentDate").toString()));
		branchCode = Integer.valueOf(requestData.get("locationCode")
				.toString());
		salCode = requestData.get("salCode").toString();

		// get list of Data
		list = getReportData(fromDate, toDate, branchCode, salCode,
				salForCompare);

		// get Final result
		list = getFinalResult(list);

		return list;

	}

	private List<Map<String, Object>> getReportData(LocalDate fromDate,
			LocalDate toDate, int branchCode, String salCode, int salForCompare) {
		// Joins each document to three of its fields: component 12 gives the scheme columns, 79
		// gives the salesman columns, and 16 gives the value tested against 5000 for moreAmt. The
		// scheme's master detail supplies commission from field 2 and incentive from field 3, and
		// its field 1 must equal the document's branch. The employee master supplies empCode, with
		// blank or null turned into 0. memberCnt counts documents per salesman and scheme, and
		// BETWEEN makes both dates inclusive.
		StringBuilder queryString = new StringBuilder(
				2250)
				.append(" SELECT a.branchCode,s2.fieldValue ,b1.componentValue,  b2.componentLookupValue AS salesmanName, b2.componentValue AS salesmancode,  CASE WHEN (p.fieldValue=''  OR p.fieldValue IS NULL) THEN 0 ELSE p.fieldValue END  AS empCode,  b.componentLookupValue AS scheme,  b.componentValue AS schemeCode,COUNT(a.ownCode) AS memberCnt,  SUM(CASE WHEN b1.componentValue >= 5000 THEN 1 ELSE 0 END) AS moreAmt,  s.fieldValue AS commission ,s3.fieldValue AS incentive,  ( CASE WHEN s.id.fieldNo = 1 THEN s.fieldValue ELSE 0 END ) AS br  FROM DocumentMain a  JOIN DocumentField b  ON a.ownCode = b.documentOwnCode AND a.finYearCode=b.finYearCode  AND b.componentCode = 12  JOIN DocumentField b1  ON a.ownCode = b1.documentOwnCode AND a.finYearCode=b1.finYearCode  AND b1.componentCode = 16  JOIN DocumentField b2  ON a.ownCode = b2.documentOwnCode AND a.finYearCode=b2.finYearCode   AND b2.componentCode = 79  JOIN SecondaryMaster s1  ON s1.compCode =:compCode  AND a.tenantCode =:tenantCode  AND s1.masterType = 520  AND b.componentValue = s1.otherMasterParentCode  JOIN SecondaryMasterDetail s  ON s.compCode = s1.compCode AND s.tenantCode = s1.tenantCode  AND s.masterType = s1.masterType AND s1.masterCode = s.masterCode  AND s.id.fieldNo IN(2)  JOIN SecondaryMasterDetail s3  ON s.compCode = s3.compCode AND s.tenantCode = s3.tenantCode  AND s.masterType = s3.masterType AND s3.masterCode = s.masterCode  AND s3.id.fieldNo IN(3)  JOIN SecondaryMasterDetail s2   ON s.compCode = s2.compCode AND s.tenantCode = s2.tenantCode  AND s.masterType = s2.masterType AND s.masterCode = s2.masterCode  AND s2.id.fieldNo =1 AND s2.fieldValue=a.branchCode  JOIN PrimeMasterDetail p  ON p.compCode=a.compCode AND p.tenantCode=a.tenantCode  AND p.masterType=:masterTypeEmp AND p.masterCode=b2.componentValue  AND p.id.fieldNo=:masterEntryField  WHERE a.compCode =:compCode AND a.tenantCode =:tenantCode  AND a.finYearCode =:finYearCode AND a.cancelFlag =:cancelFlag  AND a.documentDate BETWEEN :fromDate AND :toDate  AND a.documentTemplateCode IN(10,14,83) AND a.branchCode = :branchCode ");

		// This condition and the salCode binding below must stay under the same test. Hibernate
		// fails when a parameter name is absent from the query or a named parameter is left
		// unbound.
		if (salForCompare > 0) {
			queryString.append(" AND b2.componentValue =:salCode ");
		}

		queryString
				.append(" GROUP BY b2.componentValue,b.componentValue "
						+ " ORDER BY b2.componentLookupValue,b.componentLookupValue ");

		Query hqlQuery = this.documentDataRepository.createQuery(queryString
				.toString());

		// Company, tenant and financial year come from the repository's tenant identity, not from
		// the request.
		hqlQuery.setParameter("compCode", this.documentDataRepository
				.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", this.documentDataRepository
				.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", this.documentDataRepository
				.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("fromDate", fromDate);
		hqlQuery.setParameter("toDate", toDate);
		if (salForCompare > 0) {
			hqlQuery.setParameter("salCode", salCode);
		}
		hqlQuery.setParameter("cancelFlag", false);
		hqlQuery.setParameter("branchCode", branchCode);
		hqlQuery.setParameter("masterTypeEmp", MasterTypes.MASTER_EMPLOYEE);
		hqlQuery.setParameter("masterEntryField", 2);

		// ALIAS_TO_ENTITY_MAP returns each row as a map keyed by column alias, and getFinalResult
		// reads those keys by name.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQuery.list();
	}

	/**
	 * Builds a new map per query row holding only the reported keys. Commission becomes the rate
	 * times memberCnt, and incentive becomes the rate times moreAmt. For example, rate 50 with 4
	 * members gives 200, rate 100 with 2 large entries gives 200, and the total is 400. The query
	 * rows are overwritten with these products before they are copied. Values pass through
	 * toString, so a null column fails with NullPointerException.
	 */
	private List<Map<String, Object>> getFinalResult(
			List<Map<String, Object>> list) {
		List<Map<String, Object>> tempList = new ArrayList<Map<String, Object>>();
		Map<String, Object> tempMap;
		for (Map<String, Object> map : list) {
			tempMap = new HashMap<String, Object>();
			map.put(
					"commission",
					new BigDecimal(map.get("commission").toString())
							.multiply(new BigDecimal(map.get("memberCnt")
									.toString())));
			map.put("incentive",
					new BigDecimal(map.get("incentive").toString())
							.multiply(new BigDecimal(map.get("moreAmt")
									.toString())));
			tempMap.put("salesmanName", map.get("salesmanName").toString());
			// %04d accepts only integral values and pads them with leading zeros, so 7 becomes
			// 0007; a string value fails with IllegalFormatConversionException.
			tempMap.put("empCode", String.format("%04d", map.get("empCode")));
			tempMap.put("scheme", map.get("scheme").toString());
			tempMap.put("schemeCode",
					Integer.valueOf(map.get("schemeCode").toString()));
			tempMap.put("memberCnt",
					Integer.valueOf(map.get("memberCnt").toString()));
			tempMap.put("moreAmt",
					Integer.valueOf(map.get("moreAmt").toString()));
			tempMap.put("incentive",
					new BigDecimal(map.get("incentive").toString()));
			tempMap.put("commission",
					new BigDecimal(map.get("commission").toString()));

			tempMap.put("total",
					new BigDecimal(map.get("incentive").toString())
							.add(new BigDecimal(map.get("commission")
									.toString())));
			tempList.add(tempMap);
		}

		return tempList;
	}

}
