/*
 * Lists a person's documents in the current tenant, newest first, as maps keyed by the select
 * aliases. One HQL query joins DocumentMain to DocMaster and to DocumentField and
 * DocumentLineitemField rows picked by component code. It yields a series-number string, four
 * optional amounts, a summed gross weight and a single amountTotal. A nonzero branch code limits
 * the documents to that branch's child locations.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PreviousTransactionForCustomerServiceImpl extends BaseTransactionServiceForDocument implements PreviousTransactionForCustomerService {

	@Autowired
	private DocumentDataRepository docRepository;

	@Override
	public List<Map<String, Object>> getAllTransactionForSpecificCustomer(int personCode, int branchCode) {

		TenantIdentity tn = docRepository.getTenantIdentity();
		// Only documents with a positive DocumentField value for component 6 are listed; the four
		// amount components are left-joined and read as 0.00 when absent. amountTotal takes the
		// first nonzero of the net, advance, metal and installment amounts: net 0, advance 500 and
		// metal 200 give 500. grossWtTotal sums component 5007 over line-item block 1, and GROUP
		// BY ownCode folds the rows that this join multiplies back into one per document.
		StringBuilder queryStr = new StringBuilder(2428)
				.append(" SELECT "
						+ " d.ownCode AS docOwnCode, "
						+ " d.personCode AS personCode, "
						+ " d.documentDate AS docDate, "
						+ " d.documentTemplateCode AS docTCode, "
						+ " d.documentMasterCode AS docMasterCode, "
						+ " dm.description AS docMaster, "
						+ " CONCAT( "
						+ " d.documentSeries, "
						+ " '-', "
						+ " d.documentNo "
						+ " ) AS docNo, "
						+ " COALESCE(netAmt.componentValue, 0.00) AS netAmount, "
						+ " COALESCE(advRec.componentValue, 0.00) AS advanceRec, "
						+ " COALESCE(metal.componentValue, 0.00) AS metalTotal, "
						+ " COALESCE( "
						+ " inst.componentValue, "
						+ " 0.00 "
						+ " ) AS installmentAmount, "
						+ " SUM( "
						+ " COALESCE(dlf.componentValue, 0.00) "
						+ " ) AS grossWtTotal , "
						+ " CASE "
						+ " WHEN COALESCE(netAmt.componentValue, 0.00) != 0.00  "
						+ " THEN COALESCE(netAmt.componentValue, 0.00)  "
						+ " ELSE CASE "
						+ " WHEN COALESCE(advRec.componentValue, 0.00) != 0.00  "
						+ " THEN COALESCE(advRec.componentValue, 0.00)  "
						+ " ELSE CASE "
						+ " WHEN COALESCE(metal.componentValue, 0.00) != 0.00  "
						+ " THEN COALESCE(metal.componentValue, 0.00)  "
						+ " ELSE CASE "
						+ " WHEN COALESCE(inst.componentValue, 0.00) != 0.00  "
						+ " THEN COALESCE(inst.componentValue, 0.00)  "
						+ " ELSE 0.00 "
						+ " END END END  "
						+ " END AS amountTotal, d.cancelFlag as cancelFlag "
						+ " FROM "
						+ " DocumentMain d  "
						+ " JOIN DocMaster dm  "
						+ " ON dm.documentMasterCode = d.documentMasterCode  "
						+ " AND dm.compCode = d.compCode  "
						+ " AND dm.tenantCode = d.tenantCode  "
						+ " JOIN DocumentField df  "
						+ " ON df.id.documentOwnCode = d.ownCode  "
						+ " AND df.id.componentCode =:custCompCode "
						+ " AND df.componentValue > 0  "
						+ " AND df.id.fieldNo > 0  "
						+ " LEFT JOIN DocumentField netAmt  "
						+ " ON netAmt.id.documentOwnCode = d.ownCode  "
						+ " AND netAmt.id.componentCode  =:netamtCompCode "
						+ " AND netAmt.componentValue > 0  "
						+ " AND netAmt.id.fieldNo > 0  "
						+ " LEFT JOIN DocumentField advRec  "
						+ " ON advRec.id.documentOwnCode = d.ownCode  "
						+ " AND advRec.id.componentCode =:advamtCompCode "
						+ " AND advRec.componentValue > 0  "
						+ " AND advRec.id.fieldNo > 0  "
						+ " LEFT JOIN DocumentField metal "
						+ " ON metal.id.documentOwnCode = d.ownCode  "
						+ " AND metal.id.componentCode =:ramtCompCode "
						+ " AND metal.componentValue > 0  "
						+ " AND metal.id.fieldNo > 0  "
						+ " LEFT JOIN DocumentField inst  "
						+ " ON inst.id.documentOwnCode = d.ownCode  "
						+ " AND inst.id.componentCode =:amtCompCode  "
						+ " AND inst.componentValue > 0  "
						+ " AND inst.id.fieldNo > 0  "
						+ " LEFT JOIN DocumentLineitemField dlf  "
						+ " ON dlf.id.componentCode =:grwtCompCode   "
						+ " AND dlf.id.documentOwnCode = d.ownCode  "
						+ " AND dlf.id.lineItemBlockNo = 1  "
						+ " WHERE d.compCode =:compCode  "
						+ " AND d.tenantCode =:tenantCode  "
						+ " AND d.personCode =:personCode  ");
		// The location clause and its parameter are added under the same branchCode test, so 0
		// means all locations; binding a parameter absent from the query text would make Hibernate
		// fail.
		if (branchCode != 0) {
			queryStr.append(" AND d.locationCode IN (:locationList) ");
		}
		// Newest documents come first, and documents sharing a date are ordered by master code.
		queryStr.append(" GROUP BY d.ownCode  "
				+ " \tORDER BY d.documentDate DESC,  d.documentMasterCode");

		Query hqlQuery = docRepository.createQuery(queryStr.toString());

		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("personCode", personCode);

		// These values must stay aligned with the joins: 6 goes to df, 100 to netAmt, 10 to
		// advRec, 22 to metal, 16 to inst and 5007 to dlf.
		hqlQuery.setParameter("custCompCode", 6);
		hqlQuery.setParameter("netamtCompCode", 100);
		hqlQuery.setParameter("advamtCompCode", 10);
		hqlQuery.setParameter("ramtCompCode", 22);
		hqlQuery.setParameter("amtCompCode", 16);
		hqlQuery.setParameter("grwtCompCode", 5007);

		if (branchCode != 0) {
			// Child locations of the branch are fetched with 1 as the last argument; an empty list
			// stops the call with AcmeException instead of running the query with an empty IN
			// list.
			List<Integer> locationList = docRepository.getChilds(PrimeMaster.class, branchCode, 1);
			if (locationList != null && locationList.isEmpty()) {
				throw new AcmeException("Location not Found.");
			}
			hqlQuery.setParameterList("locationList", locationList);
		}
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		return hqlQuery.list();
	}

}
