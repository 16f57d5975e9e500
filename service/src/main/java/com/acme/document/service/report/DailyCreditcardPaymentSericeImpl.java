/*
 * Serves three report queries through HQL on the document repository, each scoped to the company
 * and tenant codes of the repository's tenant identity. The credit card payment report parses the
 * request map, runs a document-to-payment-detail join filtered by date range, branch and an
 * optional card type, then appends a totals row built by the list utility. The KYC pending report
 * takes pending rows from the metal pending orders service, loads customers whose KYC is not done,
 * and pairs the two by person code into new maps. Every query returns its rows as maps keyed by
 * the select aliases.
 */
package com.acme.document.service.report;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.core.utility.ListUtilities;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.scm.data.repository.SCMDataRepository;
import com.acme.scm.service.reports.CustomerMetalPendingOrdersService;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DailyCreditcardPaymentSericeImpl extends BaseTransactionServiceForDocument
		implements DailyCreditcardPaymentSerice {

	private DocumentDataRepository documentDataRepository;
	private DateUtility dateUtility;
	public ListUtilities listUtilities;
	public CustomerMetalPendingOrdersService customerMetalPendingOrdersService;

	@Autowired
	public DailyCreditcardPaymentSericeImpl(SCMDataRepository scmDataRepository, DateUtility dateUtility,
			ListUtilities listUtilities, DocumentDataRepository documentDataRepository,
			CustomerMetalPendingOrdersService customerMetalPendingOrdersService) {
		this.documentDataRepository = documentDataRepository;
		this.dateUtility = dateUtility;
		this.listUtilities = listUtilities;
		this.customerMetalPendingOrdersService = customerMetalPendingOrdersService;
	}

	@Override
	public List<Map<String, Object>> getCardTypeList() {

		// Each row maps cardCode to the master code and cardType to the description, with a
		// missing description returned as an empty string.
		String queryString = " SELECT masterCode AS cardCode,COALESCE(description,'') AS cardType  FROM SecondaryMaster Where compCode=:compCode AND tenantCode=:tenantCode AND masterType= 210";

		Query hqlQuery = documentDataRepository.createQuery(queryString);

		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		List<Map<String, Object>> moduleList = hqlQuery.list();

		return moduleList;

	}

	@Override
	public List<Map<String, Object>> getdailyCreditCardPaymentReportResult(Map<String, Object> requestData) {

		LocalDate fromDate = dateUtility.getLocalDate();
		LocalDate toDate = dateUtility.getLocalDate();

		int branchCode = 0;
		int cardType = 0;

		List<Map<String, Object>> dailyCreditcardPaymentReportResult = new ArrayList<>();

		// All four request keys must be present, since a missing key fails with
		// NullPointerException on toString; the defaults set above are always replaced.
		fromDate = dateUtility.getLocalDateFormattedString(requestData.get("fromDocumentDate").toString());
		toDate = dateUtility.getLocalDateFormattedString(requestData.get("toDocumentDate").toString());

		branchCode = Integer.valueOf(requestData.get("locationCode").toString());
		// A non-numeric locationCode or cardType throws NumberFormatException; a cardType of 0 or
		// below returns payments of every card type.
		cardType = Integer.valueOf(requestData.get("cardType").toString());

		List<Map<String, Object>> finalResultList = getReportresult(fromDate, toDate, branchCode, cardType);

		// The totals entry is added to the query's own result list, so the returned list always
		// has one more element than the query rows, with the totals entry last.
		finalResultList.add(listUtilities.getTotalsOfReportResult(finalResultList));

		return finalResultList;

	}

	private List<Map<String, Object>> getReportresult(LocalDate fromDate, LocalDate toDate, int branchCode,
			int cardType) {

		StringBuilder queryString = null;

		queryString = new StringBuilder(900).append(
				" SELECT a.documentDate AS docDate,CONCAT (a.documentSeries,a.documentNo) AS docNo, " + " c.description AS cardType,b.cardNo AS cardNo,b.authorizationNo AS authorizationNo  "
						+ " ,b.amount AS amount, b.documentOwnCode AS docOwnCode ,  COALESCE (b.customerName,'No Customer') AS customerName "
						+ " FROM DocumentMain a JOIN DocumentPaymentDetail b "
						+ " ON a.ownCode = b.documentOwnCode AND a.finYearCode=b.finYearCode ");

		// The card filter goes into the join condition, and its binding below is guarded by the
		// same test; both must change together, because Hibernate rejects a bound name that is
		// absent from the query and a query name left unbound.
		if (cardType > 0) {

			queryString.append(" AND b.creditCardCode =:cardType ");

		}

		// Keeps only uncancelled documents of the tenant's financial year, within the inclusive
		// date range and the given branch, with payment type coded 3; GROUP BY gives one row per
		// document and payment-detail pair, ordered by document then detail.
		queryString.append(" JOIN SecondaryMaster c "
				+ " ON b.creditCardCode = c.masterCode AND c.masterType=:masterType "
				+ " WHERE a.compCode =:compCode AND a.tenantCode =:tenantCode " + " AND a.finYearCode =:finYearCode "
				+ " AND a.tenantCode =:tenantCode " + " AND a.cancelFlag =:cancelFlag "
				+ " AND a.documentDate BETWEEN :fromDate AND :toDate " + " AND b.paymentType =3 AND a.branchCode=:branchCode "
				+ " GROUP BY a.ownCode,b.ownCode ORDER BY a.ownCode,b.ownCode ");

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());

		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("fromDate", fromDate);
		hqlQuery.setParameter("toDate", toDate);
		hqlQuery.setParameter("cancelFlag", false);

		if (cardType > 0) {
			hqlQuery.setParameter("cardType", cardType);
		}

		hqlQuery.setParameter("masterType", MasterTypes.MASTER_CREDITCARD);
		hqlQuery.setParameter("branchCode", branchCode);

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQuery.list();

	}

	@Override
	public List<Map<String, Object>> getCustomerKycPendingReportResult(Map<String, Object> requestData) {

		List<Map<String, Object>> resultlist = new ArrayList<>();
		List<Map<String, Object>> newList = new ArrayList<>();
		List<Map<String, Object>> newResultList = new ArrayList<>();

		newList = customerMetalPendingOrdersService.getCustomerKycPendingReport(requestData);

		resultlist = getCustomerInfo(requestData);

		// newResultList starts empty and is filled by getFinalResult with the joined rows.
		return getFinalResult(resultlist, newList, newResultList);

	}

	private List<Map<String, Object>> getCustomerInfo(Map<String, Object> requestData) {

		// Returns one row per person whose KYC is not done and who has a 'CustomerCode' record,
		// with personCode taken from that record's masterCode and rows ordered by name; LIKE
		// without wildcards matches the literal text only.
		String queryString = " SELECT b.masterCode AS personCode,a.name AS customerName,a.mobileNo AS mobileNo " + " FROM PersonTrack a JOIN PersonTrackRecord b "
				+ " ON a.personCode = b.id.personCode AND b.id.typeKey LIKE 'CustomerCode' " + " WHERE a.compCode =:compCode AND a.tenantCode =:tenantCode AND a.kycDone =0 "
				+ " GROUP BY b.id.personCode ORDER BY a.name ";

		Query hqlQuery = documentDataRepository.createQuery(queryString);

		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQuery.list();

	}

//for matching person code and getting final result
	private List<Map<String, Object>> getFinalResult(List<Map<String, Object>> resultlist,
			List<Map<String, Object>> newList, List<Map<String, Object>> newResultList) {

		DateTimeFormatter formatDate = DateTimeFormatter.ofPattern("dd/MM/yyyy");

		// Every customer row is checked against every pending row, so cost is the product of both
		// sizes; output follows the customer name order, a person with several pending rows gets
		// one row per entry, and rows without a match on either side are dropped.
		for (Map<String, Object> outerMap : resultlist) {
			for (Map<String, Object> innerMap : newList) {
				// Codes are compared as ints parsed from their text, so a String "12" and a number
				// 12 match; a null code throws NullPointerException.
				int outerPersonCode = Integer.valueOf(outerMap.get("personCode").toString());
				int innerPersonCode = Integer.valueOf(innerMap.get("personCode").toString());

				if (outerPersonCode == innerPersonCode) {

					Map<String, Object> map = new HashMap<>();
					// schemeName, personCode and docNo must be non-null, or toString throws.
					map.put("schemeName", innerMap.get("schemeName").toString());
					map.put("personCode", innerMap.get("personCode").toString());
					map.put("docNo", innerMap.get("docNo").toString());

					// joiningDate must be a non-null LocalDate, or a cast or null error follows;
					// it is stored as day/month/four-digit-year text under joiningDate1.
					LocalDate dateToBeFormatted = ((LocalDate) innerMap.get("joiningDate"));

					map.put("joiningDate1", dateToBeFormatted.format(formatDate));

					map.put("balAmt", innerMap.get("balAmt"));
					map.put("installAmt", innerMap.get("installAmt"));
					map.put("customerName", outerMap.get("customerName"));
					map.put("mobileNo", outerMap.get("mobileNo"));

					newResultList.add(map);

				}
			}
		}

		return newResultList;

	}
}
