/*
 * Reads CustomerFollowup rows with entityDescription 'ACC' for three uses: today's visits, a
 * report over a date range, and a browse list. Each method runs in a read-only transaction on the
 * document transaction manager, builds HQL, binds only the parameters its text contains, and
 * returns rows as maps keyed by the select aliases. The report and browse queries share an
 * optional actionCode > 1 filter, chosen by the boolean flag.
 */
package com.acme.document.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.document.data.repository.DocumentDataRepository;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PendingPaymentFollowServiceImpl implements pendingPaymentFollowupService {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private DateUtility dateUtility;

	@Override
	@Transactional(value = "transactionManagerForDocument",
			propagation = Propagation.REQUIRED,
			rollbackFor = Exception.class,
			readOnly = true)
	public List<Map<String, Object>> getPendingPaymentFollowUpForVisitToday(LocalDate todayDate) {

		// followUpDate is matched exactly, so only rows dated todayDate come back; the map keys
		// are entityCode and FollowUpDate, with a capital F.
		String hqlQueryBuilder = " select  entityCode AS entityCode, "
				+ " followUpDate AS FollowUpDate "
				+ " FROM "
				+ " CustomerFollowup   "
				+ " WHERE entityDescription ='ACC' "
				+ " AND followUpDate = :todayDate  ";

		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);

		hqlQuery.setParameter("todayDate", todayDate);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		List<Map<String, Object>> resultList = hqlQuery.list();

		return resultList;

	}

	@Override
	@Transactional(value = "transactionManagerForDocument",
			propagation = Propagation.REQUIRED,
			rollbackFor = Exception.class,
			readOnly = true)
	public List<Map<String, Object>> getPendingPaymentFollowUpForReport(LocalDate fromDate, LocalDate toDate, boolean flag) {

		documentDataRepository.getTenantIdentity();

		StringBuilder hqlQueryBuilder = new StringBuilder(385);

		// BETWEEN includes both ends, so rows dated fromDate or toDate are returned; a null
		// entityCode comes back as 0.
		hqlQueryBuilder.append(" select  coalesce( entityCode,0) AS entityCode, "
				+ " followUpDate AS visitDate, "
				+ " followUpTime AS visitTime, "
				+ " scheduleFollowUpTime AS nextTime, "
				+ " scheduleFollowUpDate AS nextDate, "
				+ " remark AS Remark,  "
				+ " actionCode AS actionCode, "
				+ " communicationMode AS visitDesc "
				+ " FROM "
				+ " CustomerFollowup "
				+ " WHERE  "
				+ " entityDescription ='ACC' "
				+ " AND followUpDate BETWEEN :fromDate "
				+ " AND :toDate ");

		// With flag set, rows whose actionCode is 0, 1 or null are left out, because a comparison
		// with null is not true.
		if (flag) {
			hqlQueryBuilder.append("  AND actionCode >1 ");
		}

		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder.toString());

		hqlQuery.setParameter("fromDate", fromDate);
		hqlQuery.setParameter("toDate", toDate);

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		List<Map<String, Object>> resultList = hqlQuery.list();

		return resultList;

	}

	@Override
	@Transactional(value = "transactionManagerForDocument",
			propagation = Propagation.REQUIRED,
			rollbackFor = Exception.class,
			readOnly = true)
	public List<Map<String, Object>> getPendingPaymentFollowUpForBrowse(boolean flag) {

		documentDataRepository.getTenantIdentity();

		StringBuilder hqlQueryBuilder = new StringBuilder(380);

		// Without flag no date filter applies, and every 'ACC' row is returned.
		hqlQueryBuilder.append(" select  coalesce( entityCode,0) AS entityCode, "
				+ " coalesce(followUpDate,'') AS followUpDate, "
				+ " followUpTime AS visitTime, "
				+ " scheduleFollowUpTime AS nextTime, "
				+ " scheduleFollowUpDate AS nextDate, "
				+ " remark AS Remark,  "
				+ " actionCode AS actionCode, "
				+ " communicationMode AS visitDesc"
				+ " FROM "
				+ " CustomerFollowup"
				+ " WHERE  "
				+ " entityDescription ='ACC' ");

		if (flag) {
			hqlQueryBuilder.append(" AND followUpDate=:todayDate AND actionCode >1 ");
		}

		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder.toString());

		// The parameter is bound under the same flag test that appended its clause, because
		// binding a name that is absent from the query, or leaving one unbound, makes Hibernate
		// fail. The date comes from dateUtility, not from the caller.
		if (flag) {

			hqlQuery.setParameter("todayDate", dateUtility.getLocalDate());

		}
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		List<Map<String, Object>> resultList = hqlQuery.list();

		return resultList;

	}

}
