/*
 * Runs a report's HQL for one document date and a list of document codes, and returns each row as
 * a map keyed by the query's aliases. Both public methods share the same runner, so they differ
 * only in the query text they are given.
 */
package com.acme.accounting.service;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.core.component.TenantIdentity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UdrAccountingSumServiceImpl extends BaseTransactionServiceForAccount implements UdrAccountingSumService {

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Override
	public List<Map<String, Object>> getAccountsSumFieldsResultForDay(String query, LocalDate date, List<Long> documentOwnCodes) {
		return run(query, date, documentOwnCodes);
	}

	@Override
	public List<Map<String, Object>> getAccountsVoucherFieldsResultForDay(String query, LocalDate date, List<Long> documentOwnCodes) {
		return run(query, date, documentOwnCodes);
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> run(String hql, LocalDate date, List<Long> documentOwnCodes) {
		// A blank query or an empty code list returns an empty list without running any query.
		if (hql == null || hql.trim().isEmpty() || documentOwnCodes.isEmpty()) {
			return new ArrayList<>();
		}
		TenantIdentity tenant = accountingDataRepository.getTenantIdentity();
		Query query = AccountingSupport.tenant(accountingDataRepository.createQuery(hql), tenant).setParameter("documentDate", date)
				.setParameterList("docOwnCodeList", documentOwnCodes);
		// The financial year is bound only when the text names :finYearCode, because Hibernate
		// rejects binding a parameter the query does not declare.
		if (hql.contains(":finYearCode")) {
			query.setParameter("finYearCode", tenant.getFirmFinYearId());
		}
		// ALIAS_TO_ENTITY_MAP needs an alias on each selected value; those aliases become the map
		// keys.
		return query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
	}
}
