/*
 * Stores and queries document workflow task rows through DocumentDataRepository. Writes go
 * straight to save, saveOrUpdate or delete. Every query is a Hibernate criteria restricted to the
 * tenant and company codes of the repository's current tenant identity, plus its own filters. The
 * list taking only a source document code is the one getDocWorkflowState uses to collect a
 * document's tasks before splitting them by process instance.
 */
package com.acme.document.service.bpm.docworkflowinfo;

import com.acme.document.core.persistence.document.DocWorkflowTaskInfo;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DocWorkflowTaskInfoServiceImpl extends BaseTransactionServiceForDocument implements DocWorkflowTaskInfoService {
	/**
	 * Source of both the persistence calls and the tenant identity used to scope every query.
	 */
	@Autowired
	DocumentDataRepository documentDataRepository;

	@Override
	public DocWorkflowTaskInfo getDocWorkflowTaskInfoById(Integer id) {
		return documentDataRepository.getById(DocWorkflowTaskInfo.class, id);
	}

	@Transactional(value = "transactionManagerForDocument")
	@Override
	public DocWorkflowTaskInfo addDocWorkflowTaskInfo(DocWorkflowTaskInfo docWorkflowTaskInfo) {
		return documentDataRepository.save(docWorkflowTaskInfo);
	}

	@Transactional(value = "transactionManagerForDocument")
	@Override
	public DocWorkflowTaskInfo updateDocWorkflowTaskInfo(DocWorkflowTaskInfo DocWorkflowHTaskInfo) {
		
		// The argument itself is returned after saveOrUpdate, not a row read back from the
		// repository.
		documentDataRepository.saveOrUpdate(DocWorkflowHTaskInfo);
	return DocWorkflowHTaskInfo;
	}

	@Override
	public Integer deleteDocWorkflowTaskInfo(DocWorkflowTaskInfo docWorkflowTaskInfo) {
		documentDataRepository.delete(docWorkflowTaskInfo);
		// The id is read from the entity after the delete call, so the caller gets the key of the
		// removed row.
		return docWorkflowTaskInfo.getId();
	}

	@Override
	public List<DocWorkflowTaskInfo> getListOfDocWorkflowTaskInfo(Integer srcdocownCode) {

		// Matches the current tenant and company and the given source document, and leaves out
		// tasks whose status is 4.
		return documentDataRepository.createCriteria(DocWorkflowTaskInfo.class)
				.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("srcDocOwnCode", srcdocownCode))
				.add(Restrictions.ne("status", 4))
				.list();
	}
	
	@Override
	public List<DocWorkflowTaskInfo> getListOfDocWorkflowTaskInfo(Integer srcdocownCode,Integer status) {

		// Same scope as the single-argument list, but keeps only tasks whose status equals the
		// given value.
		return documentDataRepository.createCriteria(DocWorkflowTaskInfo.class)
				.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("srcDocOwnCode", srcdocownCode))
				.add(Restrictions.eq("status", status))
				.list();
	}

	
	
	
	@Override
	public DocWorkflowTaskInfo getDocWorkflowTaskInfo(Integer workflowCode,Integer srcdocownCode,Integer procInstId,Integer taskid) {

		// Hibernate's uniqueResult gives null when nothing matches and throws if the workflow,
		// source document, task and process instance still match more than one row.
		return (DocWorkflowTaskInfo)documentDataRepository.createCriteria(DocWorkflowTaskInfo.class)
				.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("workflowCode", workflowCode))
				.add(Restrictions.eq("srcDocOwnCode", srcdocownCode))
				.add(Restrictions.eq("taskId", taskid))
				.add(Restrictions.eq("procInstId", procInstId))
				.uniqueResult();
	}
	
	@Override
	public DocWorkflowTaskInfo getDocWorkflowTaskInfo(Integer procInstId,Integer taskid) {

		// Narrower key than the four-argument lookup: only process instance and task id within the
		// tenant and company. uniqueResult throws if several rows share them.
		return (DocWorkflowTaskInfo)documentDataRepository.createCriteria(DocWorkflowTaskInfo.class)
				.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("taskId", taskid))
				.add(Restrictions.eq("procInstId", procInstId))
				.uniqueResult();
	}

}
