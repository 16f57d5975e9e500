/*
 * Builds a per-document view of workflow processes and their tasks, and also offers plain save,
 * update, delete and lookup of workflow info rows through tenant-scoped Hibernate criteria
 * queries. getDocWorkflowState is the main path. It loads the document's process rows through
 * getListDocWorkflowInfoByDocOwnCode and loads the task rows once through
 * DocWorkflowTaskInfoService. For each process it looks up the workflow, attaches the matching
 * tasks enriched with step and user data, and then reduces all process statuses into one overall
 * status.
 */
package com.acme.document.service.bpm.docworkflowinfo;

import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.user.UserIdentityViewModel;
import com.acme.document.core.persistence.document.DocWorkflowInfo;
import com.acme.document.core.persistence.document.DocWorkflowTaskInfo;
import com.acme.document.core.persistence.document.Workflow;
import com.acme.document.core.persistence.document.WorkflowStep;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.bpm.builder.service.WorkflowService;
import com.acme.document.service.bpm.model.DocProcessStateViewModel;
import com.acme.document.service.bpm.model.DocTaskStateViewModel;
import com.acme.document.service.bpm.model.DocWorkflowStateViewModel;
import com.acme.document.service.user.UserContextService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DocWorkFlowInfoServiceImpl extends BaseTransactionServiceForDocument implements DocWorkFlowInfoService {
	/**
	 * Every query below limits its results to the tenant code and company code read from this
	 * repository's tenant identity.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Autowired
	private DocWorkflowTaskInfoService docWorkflowTaskInfoService;
	
	/**
	 * Supplies the workflow for each process row and the step for each task's definition key.
	 */
	@Autowired
	private WorkflowService workflowService;
	/**
	 * Turns a task's login session code into the user details shown on the task.
	 */
	@Autowired
	private UserContextService userContextService;

	@Override
	public DocWorkflowInfo getDocWorkflowInfoById(Integer id) {
		return documentDataRepository.getById(DocWorkflowInfo.class, id);
	}

	@Transactional(value = "transactionManagerForDocument")
	@Override
	public DocWorkflowInfo addDocWorkflowInfo(DocWorkflowInfo docWorkflowInfo) {
		return documentDataRepository.save(docWorkflowInfo);
	}

	@Transactional(value = "transactionManagerForDocument")
	@Override
	public DocWorkflowInfo updateDocWorkflowInfo(DocWorkflowInfo DocWorkflowInfo) {
		
		// The argument itself is returned after saveOrUpdate, not a row read back from the
		// repository.
		documentDataRepository.saveOrUpdate(DocWorkflowInfo);
	return DocWorkflowInfo;
	}

	@Override
	public Integer deleteDocWorkflowInfo(DocWorkflowInfo docWorkflowInfo) {
		documentDataRepository.delete(docWorkflowInfo);
		// The id is read from the entity after the delete call, so the caller gets the key of the
		// removed row.
		return docWorkflowInfo.getId();
	}

	@Override
	public List<DocWorkflowInfo> getListDocWorkflowInfoByDocOwnCode(int docOwnCode) {

		// Matches the current tenant and company and the given document, and leaves out rows whose
		// status is 3.
		return documentDataRepository.createCriteria(DocWorkflowInfo.class)
				.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("docOwnCode", docOwnCode))

				.add(Restrictions.ne("status", 3))
				.list();
	}

	@Override
	public DocWorkflowInfo getDocWorkflowInfo(int docOwnCode,int workFlowCode,int procInstCode) {

		// Hibernate's uniqueResult gives null when no row matches and throws when more than one
		// row matches all five restrictions.
		return  ((DocWorkflowInfo)documentDataRepository.createCriteria(DocWorkflowInfo.class)
				.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("docOwnCode", docOwnCode))
				.add(Restrictions.eq("workflowCode", workFlowCode))
				.add(Restrictions.eq("procInstId", procInstCode))
				.uniqueResult());
			 
	}

	
	/**
	 * Collects the state of every workflow process attached to a document,
	 * together with its tasks, and derives an overall status from them.
	 */
	@Override
	public DocWorkflowStateViewModel getDocWorkflowState(int docOwnCode) {

		DocWorkflowStateViewModel vm = new DocWorkflowStateViewModel();

		List<DocProcessStateViewModel> processStatelist = new ArrayList<DocProcessStateViewModel>();
		vm.setDocOwnCode(docOwnCode);
		// The list is attached while still empty; processes added in the loop below show up in vm
		// through this same list.
		vm.setProcessStatelist((processStatelist));

		List<DocWorkflowInfo> docWorkflowInfoList = getListDocWorkflowInfoByDocOwnCode(docOwnCode);
		// A null list returns null and discards vm. An empty list falls through instead and yields
		// a vm with no processes and status 1.
		if (docWorkflowInfoList == null) {
			return null;
		}

		// Tasks are fetched once by source document code, without rows of status 4, and are split
		// per process below rather than queried again for each process.
		List<DocWorkflowTaskInfo> docWorkflowTaskInfoList = docWorkflowTaskInfoService
				.getListOfDocWorkflowTaskInfo(docOwnCode);

		// Builds one process view per workflow info row, in the order the query returned them.
		for (DocWorkflowInfo docWorkflowInfo : docWorkflowInfoList) {
			// get workflow for it
			Workflow workflow = workflowService.getWorkFlowById(docWorkflowInfo.getWorkflowCode());
			DocProcessStateViewModel procViewModel = new DocProcessStateViewModel();
			List<DocTaskStateViewModel> taskStateList = new ArrayList<>();
			procViewModel.setProcInstanceId(docWorkflowInfo.getProcInstId());
			procViewModel.setProcName(workflow.getName());
			procViewModel.setStatus(docWorkflowInfo.getStatus());
			procViewModel.setTaskStateList(taskStateList);
			procViewModel.setWorkflowOwnCode(workflow.getId().getOwnCode());

			// get Task state for this specific task
			if (docWorkflowTaskInfoList != null) {

				// filter task list based on procInstance Id
				List<DocWorkflowTaskInfo> docWorkflowTaskInfoListFiltered = docWorkflowTaskInfoList.stream()
						.filter(s -> s.getProcInstId() == docWorkflowInfo.getProcInstId())
						.collect(Collectors.toList());

				// Only tasks whose process instance id matches this row are attached to this
				// process view.
				for (DocWorkflowTaskInfo docWorkflowTaskInfo : docWorkflowTaskInfoListFiltered) {

					// find the workflow step for this task
					WorkflowStep step = workflowService.getUserTaskByTaskDefKeyRecusively(
							docWorkflowTaskInfo.getWorkflowCode(), docWorkflowTaskInfo.getTaskDefKey(), 1);
					// A task whose definition key resolves to no step aborts the whole call, so no
					// partial state is returned.
					if (step == null) {
						throw new AcmeException(" Unable to find required step in workflow steps. Error in recursive step finding.");
					}

					// get Task View Model
					DocTaskStateViewModel docTaskStateViewModel = new DocTaskStateViewModel();
					docTaskStateViewModel.setDateTime(docWorkflowTaskInfo.getDateTime());
					docTaskStateViewModel.setDocOwnCode(docWorkflowTaskInfo.getDocOwnCode());
					
					
					// Each task costs one user lookup by its session code. A missing user also
					// aborts the whole result.
					UserIdentityViewModel userId=userContextService.getUserIdentityFromLoginSessionCode(docWorkflowTaskInfo.getSessionCode());
					if(userId==null) {
						throw new AcmeException(" Unable to get User Details");
					}
					docTaskStateViewModel.setHodlerName(userId.getHodlerName());
					docTaskStateViewModel.setHolderCode(userId.getHolderCode());

					docTaskStateViewModel.setLogin(userId.getLogin());
					
					docTaskStateViewModel.setMessage(docWorkflowTaskInfo.getMessage());
					docTaskStateViewModel.setProcInstanceId(docWorkflowTaskInfo.getProcInstId());
					
					docTaskStateViewModel.setRoleCode(userId.getRoleCode());
					docTaskStateViewModel.setRoleName(userId.getRoleName());
					
					docTaskStateViewModel.setSrcDocOwnCode(docWorkflowTaskInfo.getSrcDocOwnCode());
					docTaskStateViewModel.setStatus(docWorkflowTaskInfo.getStatus());
					docTaskStateViewModel.setSubType(docWorkflowTaskInfo.getSubType());
					if (step != null) {
						docTaskStateViewModel.setTaskDescription(step.getDescription());
					}
					docTaskStateViewModel.setTaskId(docWorkflowTaskInfo.getTaskId());
					docTaskStateViewModel.setTaskName(step.getName());
					
					
					docTaskStateViewModel.setUserCode(userId.getUserCode());
					// The task view takes its workflow own code from the step, while the process
					// view takes it from the workflow.
					docTaskStateViewModel.setWorkflowOwnCode(step.getId().getWorkflowOwnCode());

					taskStateList.add(docTaskStateViewModel);

				}
			}

			// Processes are added even when they have no tasks, so every workflow info row appears
			// in the result.
			processStatelist.add(procViewModel);

		}
		// overall status is shared only when all processes agree, otherwise 1
		Integer finalStatus=processStatelist.stream().map((p)->{
			// This mapping leaves each status unchanged: 2 maps to 2 and every other value passes
			// through as it is.
			int result=1;
			if(p.getStatus() == 2) {
				
				result=2;
			}else {
				result=p.getStatus();
			}
			return result;
			
			}).reduce((res1,res2)->{
				
				// Pairs are combined left to right. Two 2s stay 2, any 1 forces 1, and two 3s or
				// two 4s keep that value. For example, [2, 2, 2] gives 2 and [4, 4] gives 4, while
				// [2, 2, 1] gives 1.
				if(res1.intValue() == 2
						&& res2.intValue() == 2
						) {
					return 2;
				}
				
				if(res1.intValue() == 1 ||
						res2.intValue() == 1  ) {
					return 1;
				}
				
				if(res1.intValue() == 3 
						&& res2.intValue() == 3
						) {
					return 3;
				}
				if(res1.intValue() == 4 
						&& res2.intValue() == 4
						) {
					return 4;
				}
				
				// Any other pair, such as 2 with 3 or 3 with 4, gives 1, and that 1 then wins
				// every later step. So [3, 3, 2] first gives 3, then 1.
				return 1;
				
				
			}).orElse(1);
		// An empty process list gives 1 through orElse. A single process keeps its own status,
		// because reduce never calls the combiner for one element.
		vm.setStatus(finalStatus);
		

		return vm;
	}

}
