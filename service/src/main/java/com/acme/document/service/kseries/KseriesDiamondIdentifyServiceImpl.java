/*
 * Answers two lookups over secondary master detail rows of master type 703. Both are filtered by
 * the company and tenant codes of the repository's current tenant identity. isDiamondFromKseries
 * turns the integer codes into strings, counts matching rows through a Criteria row-count
 * projection and derives its boolean from that count. getKSeriesItemList runs native SQL and
 * returns each row as a map. Neither method keeps any state besides the injected repository.
 */
package com.acme.document.service.kseries;

import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class KseriesDiamondIdentifyServiceImpl extends BaseTransactionServiceForDocument implements KseriesDiamondIdentifyService {

	private DocumentDataRepository documentDataRepository;

	@Autowired
	public KseriesDiamondIdentifyServiceImpl(DocumentDataRepository documentDataRepository) {

		this.documentDataRepository = documentDataRepository;

	}

	@Override
	public boolean isDiamondFromKseries(List<Integer> diamondList) {
		// fieldValue is matched as text, so each code is converted, e.g. [101, 205] becomes
		// ["101", "205"]; a null element throws NullPointerException at toString.
		List<String> strDiamondList = new ArrayList<String>();

		for (int j = 0; j < diamondList.size(); j++) {

			String e = diamondList.get(j).toString() + "";
			strDiamondList.add(e);
		}

		// An empty input returns false without running any query.
		if (strDiamondList.isEmpty()) {
			return false;
		}

		Criteria curCriteria = documentDataRepository.createCriteria(SecondaryMasterDetail.class)
				.setProjection(Projections.rowCount());

		// Only detail rows with field number 1 take part in the count.
		curCriteria.add(Restrictions.eq("id.fieldNo", 1));
		curCriteria.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()));
		curCriteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		curCriteria.add(Restrictions.eq("masterType", 703));
		curCriteria.add(Restrictions.in("fieldValue", strDiamondList));

		Long count = ((Long) curCriteria.uniqueResult()).longValue();
		if (count != Long.valueOf("0")) {
			return true;
		}
		return false;

	}

	@Override
	public List<Map<String, Object>> getKSeriesItemList() {

		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		// The aliases itemCode and itemName become the keys of each row map, through the
		// ALIAS_TO_ENTITY_MAP transformer set below.
		String queryString1 = " SELECT fieldValue AS itemCode , fieldLookupValue AS itemName  FROM secondary_master_detail WHERE MasterType=703  "
				+ " and compCode=:compCode and tenantCode=:tenantCode ";
		Query hqlQuery1 = documentDataRepository.createSQLQuery(queryString1);

		hqlQuery1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());

		hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		items = hqlQuery1.list();
		return items;
	}

}
