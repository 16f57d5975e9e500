/*
 * Runs three read queries over the master audit trail, each scoped to the tenant and company from
 * the repository's tenant identity and mapped into MasterHistoryVM by alias. getFilteredMasters
 * covers operation types 1, 2, 4 and 5 over a whole-day range, with optional user, role, master
 * type and action filters. getdeletedMasters covers operation type 3 with the same filters, taking
 * the description from the change history. getdeletedMasterNames lists every type-3 entry with no
 * filters. Each filtered query appends its clauses to a StringBuilder in one pass and binds them
 * in a second pass under the same conditions, so the two passes must change together.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.utility.DateUtility;
import com.acme.document.data.model.MasterHistoryVM;
import com.acme.document.data.repository.DocumentDataRepository;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Reads the master audit trail for the current tenant and company, joining the role and user
 * through the login session.
 */
@Service
public class MasterHistoryServiceImpl extends BaseTransactionServiceForDocument implements MasterHistoryService {

	/**
	 * Creates every query here and supplies the tenant identity whose codes are bound as
	 * tenantCode and compCode.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Parses the fromDate and toDate input strings into LocalDate values.
	 */
	@Autowired
	private DateUtility dateUtility;

	/**
	 * The input map must hold fromDate, toDate, roleCode, masterType, userCode and action. A zero
	 * code or an action of "0" means that filter is left out of the query.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<MasterHistoryVM> getFilteredMasters(Map<String, Object> input) {

		// A missing fromDate or toDate key throws NullPointerException here, before any query is
		// built.
		LocalDate fromDate = dateUtility.getLocalDateFormattedString(input.get("fromDate").toString());
		LocalDate toDate = dateUtility.getLocalDateFormattedString(input.get("toDate").toString());

		// These defaults are always overwritten by the casts below.
		int roleCode = 0;
		int masterType = 0;
		int userCode = 0;
		String action = "0";

		// Covers whole days, from midnight on fromDate to 23:59:59 on toDate.
		LocalDateTime fromCurDate = fromDate.atTime(0, 0, 0);
		LocalDateTime toCurDate = toDate.atTime(23, 59, 59);

		// The cast unboxes an Integer. A missing key throws NullPointerException, and a value of
		// another type, such as a Long, throws ClassCastException.
		roleCode = (int) input.get("roleCode");
		masterType = (int) input.get("masterType");
		userCode = (int) input.get("userCode");
		// A null action throws NullPointerException at the first equalsIgnoreCase check.
		action = (String) input.get("action");

		// The capacity of 1700 only pre-sizes the builder. A longer query still grows it.
		StringBuilder queryString = null;
		// The description is field 1 of the master: its lookup value when that is non-empty,
		// otherwise its plain value. It is taken from the prime or the secondary detail, depending
		// on masterTable.
		queryString = new StringBuilder(1700)
				.append(" SELECT " + " a.operationDateTime AS opDateTime, " + " b.name AS master, " + " CASE WHEN b.masterTable = 'prime_master' THEN " + 
						  "  CASE WHEN c.fieldLookupValue !='' THEN COALESCE(c.fieldLookupValue, '') ELSE COALESCE(c.fieldValue, '') END " + "  ELSE " + 
						  "  CASE WHEN d.fieldLookupValue !='' THEN COALESCE(d.fieldLookupValue, '') ELSE COALESCE(d.fieldValue, '') END " + "  END AS desc, " +
						" a.operationType AS masterOpType, " + " ma.login AS user, " + " f.description AS role, " + " e.deviceInfo AS ipAdd, "
						+ " a.masterType AS masterType, " + " a.masterCode AS masterCode " + " FROM " + " MasterAuditTrail a " + " JOIN "
						+ " MasterDefinition b ON a.tenantCode = b.id.tenantCode " + " AND a.masterType = b.id.masterType " + " LEFT JOIN "
						+ " PrimeMasterDetail c ON c.tenantCode = a.tenantCode " + " AND c.compCode = a.compCode " + " AND a.masterCode = c.masterCode "
						+ " AND a.masterType = c.masterType " + " AND c.id.fieldNo = 1 " + " LEFT JOIN "
						+ " SecondaryMasterDetail d ON d.tenantCode = a.tenantCode " + " AND d.compCode = a.compCode " + " AND a.masterCode = d.masterCode "
						+ " AND a.masterType = d.masterType " + " AND d.id.fieldNo = 1 " + " LEFT JOIN " + " LoginSession e ON a.loginSessionCode = e.sessionCode "
						+ " AND a.tenantCode = e.tenantCode " + " LEFT JOIN " + " MasterRole f ON e.tenantCode = f.tenantCode " + " AND f.compCode = :compCode "
						+ " AND e.roleCode = f.roleCode " + " LEFT JOIN " + " MasterUser ma ON e.tenantCode = ma.tenantCode "
						+ " AND ma.compCode = :compCode " + " AND e.userCode = ma.userCode " + " WHERE " + " a.tenantCode = :tenantCode"
						+ " AND a.compCode = :compCode ");

		// Every optional clause appended here needs a setParameter under the same condition below.
		// Hibernate rejects an unbound named parameter and also a parameter that is absent from
		// the query.
		if (userCode != 0)
			queryString.append(" AND a.userCode = :userCode ");

		// f comes from a left join, so once this filter is set, audit rows with no matching
		// session or role are dropped, because a null roleCode never equals the bound value.
		if (roleCode != 0)
			queryString.append(" AND f.roleCode = :roleCode ");

		if (masterType != 0)
			queryString.append(" AND b.id.masterType = :masterType ");

		// Only the action values "1", "2", "4" and "5" bind :action below.
		if (!action.equalsIgnoreCase("0"))
			queryString.append(" AND a.operationType IN (:action) ");

		// With action "0", this literal list replaces the parameter, so no :action value is bound.
		if (action.equalsIgnoreCase("0"))
			queryString.append(" AND a.operationType IN (1 , 2, 4, 5) ");

		// BETWEEN includes both ends, and toCurDate has zero nanoseconds. For example, an
		// operation at 23:59:59.5 on toDate falls outside the range.
		queryString.append(" AND a.operationDateTime BETWEEN :fromDate AND :toDate "
				+ " ORDER BY b.name , a.operationDateTime ");

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		// The codes come from the repository's tenant identity, not from an injected
		// TenantIdentity.
		TenantIdentity tn = documentDataRepository.getTenantIdentity();

		// compCode is bound once and serves all three places it appears: the role join, the user
		// join and the WHERE clause.
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("fromDate", fromCurDate);
		hqlQuery.setParameter("toDate", toCurDate);

		if (userCode != 0)
			hqlQuery.setParameter("userCode", userCode);

		if (roleCode != 0)
			hqlQuery.setParameter("roleCode", roleCode);

		if (masterType != 0)
			hqlQuery.setParameter("masterType", masterType);

		// Each accepted action string binds one OperationType constant as the single value of the
		// IN list.
		if (action.equalsIgnoreCase("1"))
			hqlQuery.setParameter("action", OperationType.CREATE);

		if (action.equalsIgnoreCase("2"))
			hqlQuery.setParameter("action", OperationType.MODIFY);

		if (action.equalsIgnoreCase("4"))
			hqlQuery.setParameter("action", OperationType.CANCEL);

		if (action.equalsIgnoreCase("5"))
			hqlQuery.setParameter("action", OperationType.RESTORE);

		// aliasToBean sets MasterHistoryVM properties by alias name, so each alias must match a
		// property.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(MasterHistoryVM.class));

		// The cast is unchecked. When no rows match, list returns an empty list.
		List<MasterHistoryVM> filteredMasters = (List<MasterHistoryVM>) hqlQuery.list();

		return filteredMasters;
	}

	/**
	 * Takes the same input keys as getFilteredMasters except action, and is limited to operation
	 * type 3.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<MasterHistoryVM> getdeletedMasters(Map<String, Object> input) {

		LocalDate fromDate = dateUtility.getLocalDateFormattedString(input.get("fromDate").toString());
		LocalDate toDate = dateUtility.getLocalDateFormattedString(input.get("toDate").toString());

		int roleCode = 0;
		int masterType = 0;
		int userCode = 0;

		LocalDateTime fromCurDate = fromDate.atTime(0, 0, 0);
		LocalDateTime toCurDate = toDate.atTime(23, 59, 59);

		roleCode = (int) input.get("roleCode");
		masterType = (int) input.get("masterType");
		userCode = (int) input.get("userCode");

		// The inner join to MasterChangeHistory on field 1 drops any type-3 audit row that has no
		// such history row. desc is that row's newFieldValue.
		StringBuilder queryString = new StringBuilder(1100)
				.append(" SELECT " + " a.operationDateTime AS opDateTime, " + " b.name AS master, " + " c.newFieldValue AS desc, "
						+ " a.operationType AS masterOpType, " + " ma.login AS user, " + " f.description AS role, " + " e.deviceInfo AS ipAdd, "
						+ " a.masterType AS masterType, " + " a.masterCode AS masterCode " + " FROM " + " MasterAuditTrail a " + " JOIN"
						+ " MasterDefinition b " + " ON a.tenantCode = b.id.tenantCode " + " AND a.masterType = b.id.masterType " + " JOIN"
						+ " MasterChangeHistory c " + " ON a.ownCode = c.auditTrailOwnCode " + " AND c.fieldNo = 1 " + " LEFT JOIN "
						+ " LoginSession e ON a.loginSessionCode = e.sessionCode " + " AND a.tenantCode = e.tenantCode " + " LEFT JOIN "
						+ " MasterRole f ON e.tenantCode = f.tenantCode " + " AND f.compCode = :compCode " + " AND e.roleCode = f.roleCode " + " LEFT JOIN "
						+ " MasterUser ma ON e.tenantCode = ma.tenantCode " + " AND ma.compCode = :compCode " + " AND e.userCode = ma.userCode "
						+ " WHERE a.tenantCode = :tenantCode " + "  AND a.compCode = :compCode " + " AND a.operationType IN (3) ");

		if (userCode != 0)
			queryString.append(" AND a.userCode = :userCode ");

		if (roleCode != 0)
			queryString.append(" AND f.roleCode = :roleCode ");

		if (masterType != 0)
			queryString.append(" AND  b.id.masterType = :masterType ");

		// Uses the same whole-day range as getFilteredMasters.
		queryString.append(" AND a.operationDateTime BETWEEN :fromDate AND :toDate "
				+ " ORDER BY b.name , a.operationDateTime ");

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		TenantIdentity tn = documentDataRepository.getTenantIdentity();

		// Unlike the filtered query, this one has no :action parameter, so none is bound.
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("fromDate", fromCurDate);
		hqlQuery.setParameter("toDate", toCurDate);

		if (userCode != 0)
			hqlQuery.setParameter("userCode", userCode);

		if (roleCode != 0)
			hqlQuery.setParameter("roleCode", roleCode);

		if (masterType != 0)
			hqlQuery.setParameter("masterType", masterType);

		hqlQuery.setResultTransformer(Transformers.aliasToBean(MasterHistoryVM.class));

		List<MasterHistoryVM> deletedMasterNames = (List<MasterHistoryVM>) hqlQuery.list();

		return deletedMasterNames;
	}

	/**
	 * The input map is never read. The method returns every type-3 entry for the tenant and
	 * company, with no date range and no ORDER BY, so the row order is whatever the database
	 * returns.
	 */
	@Override
	public List<MasterHistoryVM> getdeletedMasterNames(Map<String, Object> inputForUsetActDetails) {

		// Only desc, masterType and masterCode are selected, so all other MasterHistoryVM
		// properties keep their default values.
		String queryString = " SELECT " + " c.newFieldValue AS desc, "
				+ " a.masterType AS masterType, " + " a.masterCode AS masterCode" + " FROM " + " MasterAuditTrail a " + " JOIN"
				+ " MasterDefinition b " + " ON a.tenantCode = b.id.tenantCode " + " AND a.masterType = b.id.masterType " + " JOIN"
				+ " MasterChangeHistory c " + " ON a.ownCode = c.auditTrailOwnCode " + " AND c.fieldNo = 1 " + " WHERE a.tenantCode = :tenantCode "
				+ "  AND a.compCode = :compCode " + " AND a.operationType IN (3) ";

		// The query has only the two tenant parameters, and both are bound below.
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		TenantIdentity tn = documentDataRepository.getTenantIdentity();

		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());

		// aliasToBean sets only the three aliased properties on each bean.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(MasterHistoryVM.class));

		List<MasterHistoryVM> deletedMasterNames = (List<MasterHistoryVM>) hqlQuery.list();

		return deletedMasterNames;
	}
}
