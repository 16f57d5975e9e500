/*
 * Lists the cheques received on one day into one of our bank accounts, across the locations
 * getChilds returns for a location code. One HQL query joins document headers to their payment
 * lines and to two secondary-master rows that name the party bank and its branch. The query's
 * parameters are bound from the arguments and the tenant identity, and each row comes back as a
 * map keyed by the query's aliases.
 */
package com.acme.document.service.report;

import com.acme.common.core.utility.DateUtility;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TodaysChequeReceivedreportImpl implements TodaysChequeReceivedreport {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private DateUtility dateUtility;

	/**
	 * Used only to expand the location code into its list of locations for the branch filter.
	 */
	@Autowired
	private SCMDataRepository scmDataRepository;

	/**
	 * Runs read-write on the document transaction manager and rolls back on any exception.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<Map<String, Object>> getTodaysChequeReceivedData(String date, int locationCode,
			int chqAccNo) {

		// Inner joins drop a cheque whose party bank or bank branch has no master row of the bound
		// type. Template 45 documents, cancelled documents and cheque numbers of 0 or below are
		// excluded.
		String queryString = " SELECT CONCAT( a.documentSeries ,'-',a.documentNo) AS docNo,  b.chequeNo AS chqNo,b.documentOwnCode AS docOwnCode, "
				+ " CONCAT(m.description,'-',m1.description ) AS chqDetails, b.chequeDate AS chqDate,b.amount AS amount, "
				+ " COALESCE(b.customerName, 'No Customer') AS partyNm " + " FROM DocumentMain a JOIN DocumentPaymentDetail b "
				+ " ON a.ownCode = b.documentOwnCode " + " AND a.finYearCode=b.finYearCode "
				+ " AND b.paymentType = 4 " + " JOIN SecondaryMaster m ON b.partyBankCode = m.masterCode "
				+ " AND m.masterType = :masterTypeForPartyBank AND m.compCode = :compCode "
				+ " AND m.tenantCode = :tenantCode "
				+ " JOIN SecondaryMaster m1 ON b.partyBankBranchCode = m1.masterCode "
				+ " AND m1.masterType = :masterTypeForBankBranch "
				+ " AND m1.compCode = :compCode AND m1.tenantCode = :tenantCode "
				+ " WHERE a.compCode = :compCode AND a.tenantCode = :tenantCode "
				+ " AND a.finYearCode = :finYearCode "
				+ " AND a.branchCode IN (:subLocationList) "
				+ " AND a.documentDate =:asOnDate AND b.ourBankCode=:chqAccNo AND a.cancelFlag = 0 "
				+ " AND b.chequeNo > 0 AND b.receiptOrPayment=1 AND a.documentTemplateCode!=45 " + " GROUP BY b.documentOwnCode,b.ownCode "
				+ " ORDER BY a.ownCode,b.ownCode ";

		Query hqlQuery = documentDataRepository.createQuery(queryString);

		// The query compares documentDate for equality with this parsed date, so only documents
		// dated that single day are returned.
		LocalDate  asOnDate=dateUtility.getLocalDateFormattedString(date);
		hqlQuery.setParameter("asOnDate", asOnDate);
		hqlQuery.setParameter("chqAccNo", chqAccNo);

		List<Integer> locationList = new ArrayList<Integer>();
		
		// The branch filter uses the list getChilds returns for locationCode, not locationCode
		// alone.
		locationList = scmDataRepository.getChilds("com.acme.scm.core.persistence.LocationMaster", locationCode,0);
		
		// setParameterList binds every element of the list into the IN clause.
		hqlQuery.setParameterList("subLocationList", locationList);
		// compCode and tenantCode appear in the header filter and in both master joins; each
		// single binding covers every occurrence of its name.
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		// Only documents in the tenant's current fin-year id are included, so a date outside that
		// year returns no rows.
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		// 208 goes with the branch join and 207 with the bank join; swapping them joins the wrong
		// masters.
		hqlQuery.setParameter("masterTypeForBankBranch", MasterTypes.MASTER_PARTYBANKBRANCH);
		hqlQuery.setParameter("masterTypeForPartyBank", MasterTypes.MASTER_PARTYBANK);

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		// With the alias transformer each map has the keys docNo, chqNo, docOwnCode, chqDetails,
		// chqDate, amount and partyNm, and rows follow the ORDER BY on the document and payment
		// own codes.
		List<Map<String, Object>> resultList = hqlQuery.list();

		return resultList;
	}

}
