/*
 * Keeps marker rows in the AutoProcessesStatus table, keyed by the current tenant, the company and
 * a caller-given tag, so that one run can see whether another already holds the same tag. The
 * check only tests whether a row exists. The insert writes a row flagged true with the current
 * time, and the delete removes every row for the tag. Insert and delete each commit in their own
 * new transaction.
 */
package com.acme.document.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.AutoProcessesStatus;
import com.acme.document.core.persistence.document.AutoProcessesStatusId;
import com.acme.document.data.repository.DocumentDataRepository;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AutoProcessesStatusOperationServiceImpl extends BaseTransactionServiceForDocument implements AutoProcessesStatusOperationService
{

	private DocumentDataRepository documentDataRepository;
	private DateUtility dateUtility;
	
	@Autowired
	public AutoProcessesStatusOperationServiceImpl(DocumentDataRepository documentDataRepository , DateUtility dateUtility)
	{
		this.documentDataRepository = documentDataRepository;
		this.dateUtility = dateUtility;
	}

	@Override
	public boolean isAnotherAutoAccountsClosingProcessRunning(String strTag)
	{

		String str = "select id.processStatus as status from AutoProcessesStatus  where id.tenantCode=:tenantCode and id.compCode=:compCode and id.tag=:tag ";
		Query selQry = documentDataRepository.createQuery(str);
		selQry.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		selQry.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		selQry.setParameter("tag", strTag);

		// Any returned row counts as running; the status value is not examined. uniqueResult
		// throws if more than one row matches, for example after two inserts with the same tag but
		// different process names.
		return selQry.uniqueResult() != null;
	}

	/**
	 * REQUIRES_NEW suspends any caller transaction, so the marker is committed even if the
	 * caller's own work later rolls back.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	@Override
	public boolean InsertRecordIntoAutoProcessesStatusTable(String processName, String strTag)
	{

		AutoProcessesStatusId id = new AutoProcessesStatusId();

		id.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		id.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		id.setDateTime(dateUtility.getLocalDateTime());
		id.setProcessName(processName);
		id.setProcessStatus(true);
		id.setTag(strTag);

		AutoProcessesStatus status = new AutoProcessesStatus();
		status.setId(id);

		try
		{
			documentDataRepository.save(status);
		} catch (Exception exIgnore)
		{
			// Failures raised during save are rethrown as AcmeException with the original message
			// appended.
			throw new AcmeException("Error While Adding Records in AutoProcessesStatus Table : " + exIgnore.getMessage());
		}

		return true;

	}

	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	@Override
	public boolean DeleteRecordsFromAutoProcessesStatusTable(String strTag)
	{
		// Matches on tenant, company and tag only, so rows from every process name under this tag
		// are removed.
		String strDel = "delete from AutoProcessesStatus  where id.tenantCode=:tenantCode and id.compCode=:compCode and id.tag=:tag ";
		Query delQry = documentDataRepository.createQuery(strDel);
		delQry.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		delQry.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		delQry.setParameter("tag", strTag);

		try
		{
			delQry.executeUpdate();
		} catch (Exception exIgnore)
		{
			throw new AcmeException("Error While Deleting Records From AutoProcessesStatus Table :" + exIgnore.getMessage());
		}

		// Returns true whenever no exception occurs, including when no row matched.
		return true;
	}

}
