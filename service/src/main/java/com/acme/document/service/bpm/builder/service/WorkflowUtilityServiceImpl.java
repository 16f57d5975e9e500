/*
 * Reads workflow definitions, steps, step attributes, outcomes and notifications for the current
 * tenant through HQL queries. It also works out which workflows start automatically for a given
 * template and document action. Every query takes the tenant code from the repository's tenant
 * identity, so results depend on which tenant identity is active when a method is called.
 * getWorkflowStartTemplateHolderList turns the start attributes of deployed, active, non-cancelled
 * workflows into holders, and getWorkflowOwnCodesToStart filters those holders.
 */
package com.acme.document.service.bpm.builder.service;

import com.acme.document.core.persistence.document.Workflow;
import com.acme.document.core.persistence.document.WorkflowStep;
import com.acme.document.core.persistence.document.WorkflowStepAttribute;
import com.acme.document.core.persistence.document.WorkflowStepNotification;
import com.acme.document.core.persistence.document.WorkflowStepOutcome;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.bpm.builder.model.WorkflowStartTemplateHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;

public class WorkflowUtilityServiceImpl extends BaseTransactionServiceForDocument implements WorkflowUtilityService{

	/**
	 * These attribute names are matched, ignoring case, against WorkflowStepAttribute names when
	 * building start holders; the same five names also appear literally in the HQL filter, so both
	 * must change together.
	 */
	private static final String DOCUMENT_ACTION_CODE = "documentActionCode";
	private static final String TEMPLATE_CODE = "templateCode";
	private static final String INCLUDE_TEMPLATE_CODE = "includeTemplateCode";
	private static final String EXCLUDE_TEMPLATE_CODE = "excludeTemplateCode";
	private static final String ALL_TEMPLATES_CODE = "allTemplatesCode";
	

	/**
	 * Supplies both the tenant identity (tenant and application code) and the Hibernate queries
	 * used by every method.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	
	/**
	 * Returns only the workflow's name, or null when no workflow has this code for the tenant;
	 * uniqueResult throws if more than one row matches.
	 */
	@Override
	public String getWorkflowName(int workflowOwnCode)
	{
		
		int tenantCode= documentDataRepository.getTenantIdentity().getTenantCode();
		String  queryString  =" Select a.name from Workflow as a " 
				+ " where a.id.tenantCode =:tenantCodeP and   a.id.ownCode=:workflowOwnCodeP ";
			
		return (String)documentDataRepository.createQuery(queryString)
				.setParameter("tenantCodeP", tenantCode)
				.setParameter("workflowOwnCodeP",workflowOwnCode)
				.uniqueResult();
	}
	
	/**
	 * Same lookup as getWorkflowName but returns the whole entity, or null when absent.
	 */
	@Override
	public Workflow getWorkflowEntry(int workflowOwnCode)
	{
		
		int tenantCode= documentDataRepository.getTenantIdentity().getTenantCode();
		String  queryString  =" Select a from Workflow as a " 
				+ " where a.id.tenantCode =:tenantCodeP and   a.id.ownCode=:workflowOwnCodeP ";
			
		return (Workflow)documentDataRepository.createQuery(queryString)
				.setParameter("tenantCodeP", tenantCode)
				.setParameter("workflowOwnCodeP",workflowOwnCode)
				.uniqueResult();
	}

	/**
	 * A step is keyed by tenant, workflow own code and step code; null when absent.
	 */
	@Override
	public WorkflowStep getWorkflowStepEntry(int workflowOwnCode,int stepCode)
	{
		
		int tenantCode= documentDataRepository.getTenantIdentity().getTenantCode();
		String  queryString  =" Select a from WorkflowStep as a " 
				+ " where a.id.tenantCode =:tenantCodeP and   a.id.workflowOwnCode=:workflowOwnCodeP and a.id.stepCode=:stepCodeP ";
			
		return (WorkflowStep)documentDataRepository.createQuery(queryString)
				.setParameter("tenantCodeP", tenantCode)
				.setParameter("workflowOwnCodeP",workflowOwnCode)
				.setParameter("stepCodeP",stepCode)
				.uniqueResult();
	}

	/**
	 * Builds one holder per workflow that starts automatically, with the template codes it applies
	 * to and its document action. Holders are numbered 1, 2, 3 in the order workflow codes first
	 * appear in the attribute rows.
	 */
	@Override
	public List<WorkflowStartTemplateHolder> getWorkflowStartTemplateHolderList() {
		
		List<WorkflowStartTemplateHolder> finalHolderListToReturn = new ArrayList<>();
		Integer tenantCode = documentDataRepository.getTenantIdentity().getTenantCode();
		
		// Self-join: alias a keeps only workflows whose step 1 has attribute startType with value
		// '1', and alias b then returns, from any step of those workflows, the attributes with one
		// of the five start names. Rows whose value is '0' are dropped, so a stored '0' behaves as
		// if the attribute were missing.
		String  queryString  = " Select b " 
							 + " from Workflow w " 
							 + " JOIN WorkflowStepAttribute a " 
							 + " on w.id.tenantCode = a.id.tenantCode and w.id.ownCode = a.id.workflowOwnCode " 
							 + " JOIN WorkflowStepAttribute b " 
							 + " on a.id.tenantCode = b.id.tenantCode and a.id.workflowOwnCode = b.id.workflowOwnCode"
							 + " where w.id.tenantCode=:tenantCode and w.deployFlag =1 "
							 + " and w.cancelFlag = 0 and w.activeFlag =1  "
							 + " and a.id.stepCode = 1 and a.id.name='startType' and a.id.value ='1' "
							 + " and b.id.name  in ('allTemplatesCode','excludeTemplateCode','includeTemplateCode','templateCode','documentActionCode') "
							 + " and b.id.value !='0' " ;

		Query hql = documentDataRepository.createQuery(queryString);
		hql.setParameter("tenantCode", tenantCode);
		List<WorkflowStepAttribute> list = hql.list();

		//Make query to fetch all templates for current app and tenant.
		Query tempalteQ = documentDataRepository.createQuery(" Select a.id.templateCode from Template a where a.id.applicationCode=:appCodeP and a.id.tenantCode=:tenantCodeP ");
		// Template codes of the tenant and current application, used as the starting set when a
		// workflow applies to all templates.
		tempalteQ.setParameter("tenantCodeP",tenantCode);
		tempalteQ.setParameter("appCodeP",documentDataRepository.getTenantIdentity().getApplicationCode());
		List<Integer> allTemplateList =tempalteQ.list();


		//extract distinct workflow own codes
		List<Integer> workflowOwnCodes = list.stream().map(a-> a.getId().getWorkflowOwnCode()).distinct().collect(Collectors.toList());
		// Holder ids come from this counter and rise by one per workflow, since every loop pass
		// adds exactly one holder.
		int id=1;
		for (Integer workflowOwnCode : workflowOwnCodes) {
			//declare holder and template code lists.
			WorkflowStartTemplateHolder holder = null;
			List<Integer> allTemplateListCopy = null;
			List<Integer> excludeTemplateCodeList = null;
			List<Integer> includeTemplateCodeList = null;

			// True only when the first allTemplatesCode row for this workflow has value "1"; no
			// row gives false.
			boolean isAllTemplateCode = list.stream()
													.filter(a -> a.getId().getWorkflowOwnCode() == workflowOwnCode && a.getId().getName().equalsIgnoreCase(ALL_TEMPLATES_CODE))
													.map(a -> a.getId().getValue().equalsIgnoreCase("1"))
													.findFirst().orElse(false);

			// Parsed from the first documentActionCode row; no row gives 0, and a non-numeric
			// value throws NumberFormatException.
			int documentAction = list.stream()
													.filter(a -> a.getId().getWorkflowOwnCode() == workflowOwnCode && a.getId().getName().equalsIgnoreCase(DOCUMENT_ACTION_CODE))
													.map(a -> Integer.parseInt(a.getId().getValue()))
													.findFirst().orElse(0);

			
			// Example: templates [10, 11, 12] with excludeTemplateCode "11, 12" gives [10];
			// without an exclude list, only the include list is used.
			if (isAllTemplateCode) {
					String excludeTemplateCode = list.stream()
																.filter(a -> a.getId().getWorkflowOwnCode() == workflowOwnCode && a.getId().getName().equalsIgnoreCase(EXCLUDE_TEMPLATE_CODE))
																.map(a -> a.getId().getValue())
																.findFirst().orElse(null);
					
					if( excludeTemplateCode != null && !excludeTemplateCode.isEmpty()){
					
						// Each comma-separated part is trimmed before parsing, so "11, 12" works,
						// but an empty part such as in "11,,12" throws NumberFormatException.
						excludeTemplateCodeList = Arrays.stream(excludeTemplateCode.split(",")).map(v-> Integer.valueOf(v.trim())).collect(Collectors.toList());
                        // A fresh list per workflow, so removeAll below does not shrink
                        // allTemplateList, which later workflows still read.
                        allTemplateListCopy = allTemplateList.stream().map(a -> new Integer(a)).collect(Collectors.toList());
                        allTemplateListCopy.removeAll(excludeTemplateCodeList);
						
                        holder = new WorkflowStartTemplateHolder(id++,tenantCode,workflowOwnCode,1,allTemplateListCopy,documentAction);
						finalHolderListToReturn.add(holder);
					} else {
						String includeTemplateCode = list.stream()
																	.filter(a -> a.getId().getWorkflowOwnCode() == workflowOwnCode && a.getId().getName().equalsIgnoreCase(INCLUDE_TEMPLATE_CODE))
																	.map(a -> a.getId().getValue())
																	.findFirst().orElse(null);
						// No includeTemplateCode row gives an empty list, so the holder then
						// matches no template at all.
						includeTemplateCodeList = includeTemplateCode == null ? new ArrayList<Integer>()
								: Arrays.stream(includeTemplateCode.split(",")).map(v-> Integer.valueOf(v.trim())).collect(Collectors.toList());
                        holder = new WorkflowStartTemplateHolder(id++,tenantCode,workflowOwnCode,1,includeTemplateCodeList,documentAction);
                        finalHolderListToReturn.add(holder);

					}
			
			} else {

					// A workflow that does not apply to all templates carries one template code,
					// parsed as a single integer; a comma list here throws NumberFormatException.
					String templateCode = list.stream()
													.filter(a -> a.getId().getWorkflowOwnCode() == workflowOwnCode && a.getId().getName().equalsIgnoreCase(TEMPLATE_CODE))
													.map(a -> a.getId().getValue())
													.findFirst().orElse(null);
									
                    // Missing templateCode gives an empty list, which matches no template.
                    List<Integer> templateCodeList = templateCode == null ? new ArrayList<Integer>() : Arrays.asList(Integer.parseInt(templateCode));
                    holder = new WorkflowStartTemplateHolder(id++,tenantCode,workflowOwnCode,1,templateCodeList,documentAction);
                    finalHolderListToReturn.add(holder);

			}

		}

		// Writes each holder's toString to standard output before returning.
		finalHolderListToReturn.forEach(System.out::println);
		return finalHolderListToReturn;
	}

	/**
	 * Rebuilds the full holder list on each call, so both queries run every time. Example: holders
	 * (workflow 5, action 2, [10]) and (workflow 7, action 2, [10, 11]) with templateCode 10 and
	 * docAction 2 give {5, 7}. The set keeps each workflow code once.
	 */
	@Override
	public Set<Integer> getWorkflowOwnCodesToStart(int templateCode, int docAction) {
		//fetch all start template holders of this tenant.
		List<WorkflowStartTemplateHolder> allWorkflowStartHolderList = getWorkflowStartTemplateHolderList();
		return allWorkflowStartHolderList.stream().
			       filter(x -> x.getDocumentAction() == docAction && x.getTemplateCodes().contains(templateCode))
			       .map(x -> new Integer(x.getWorkflowOwnCode())).collect(Collectors.toSet());
		
	}

	



	/**
	 * Returns the raw string value of one named attribute on one step, or null when absent;
	 * uniqueResult throws if the name occurs more than once for that step.
	 */
	@Override
	public String getWorkflowStepAttribute(int workflowOwnCode,int stepCode, String attrConst) 
	{
		int tenantCode= documentDataRepository.getTenantIdentity().getTenantCode();
		String  queryString  =" Select a.id.value from WorkflowStepAttribute as a " 
				+ " where a.id.tenantCode =:tenantCodeP and   a.id.workflowOwnCode=:workflowOwnCodeP and a.id.stepCode=:stepCodeP and a.id.name=:nameP ";
			
		return (String)documentDataRepository.createQuery(queryString)
				.setParameter("tenantCodeP", tenantCode)
				.setParameter("workflowOwnCodeP",workflowOwnCode)
				.setParameter("stepCodeP",stepCode)
				.setParameter("nameP",attrConst)
				.uniqueResult();
	
	}
	
	/**
	 * A missing attribute stays null rather than becoming 0; a non-numeric value throws
	 * NumberFormatException.
	 */
	@Override
	public Integer getWorkflowStepAttributeIntValue(int workflowOwnCode,int stepCode, String attrConst) 
	{
		String value = getWorkflowStepAttribute(workflowOwnCode, stepCode, attrConst);
		return value == null ? null : Integer.valueOf(value);
	
	}


	/**
	 * Returns every attribute of the step whatever its name, as an empty list when there are none.
	 */
	@SuppressWarnings("unchecked")
	public List<WorkflowStepAttribute> getAllWorkflowStepAttributes(int workflowOwnCode,int stepCode) 
	{
		int tenantCode= documentDataRepository.getTenantIdentity().getTenantCode();
		String  queryString  =" Select a from WorkflowStepAttribute as a " 
				+ " where a.id.tenantCode =:tenantCodeP and   a.id.workflowOwnCode=:workflowOwnCodeP and a.id.stepCode=:stepCodeP ";
			
		return documentDataRepository.createQuery(queryString)
				.setParameter("tenantCodeP", tenantCode)
				.setParameter("workflowOwnCodeP",workflowOwnCode)
				.setParameter("stepCodeP",stepCode)
				.list();
	}
	
	/**
	 * The outcome key calls the workflow property workflowCode instead of workflowOwnCode, so this
	 * query names it differently from the others.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<WorkflowStepOutcome> getWorkflowStepOutcomes(int workflowOwnCode,int stepCode)
	{
		int tenantCode= documentDataRepository.getTenantIdentity().getTenantCode();
		String  queryString  =" Select a from WorkflowStepOutcome as a " 
				+ " where a.id.tenantCode =:tenantCodeP and   a.id.workflowCode=:workflowOwnCodeP and a.id.stepCode=:stepCodeP ";
			
		return documentDataRepository.createQuery(queryString)
				.setParameter("tenantCodeP", tenantCode)
				.setParameter("workflowOwnCodeP",workflowOwnCode)
				.setParameter("stepCodeP",stepCode)
				.list();
	}
	
	/**
	 * All notifications of a step regardless of status.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<WorkflowStepNotification> getStepnotificationsList(int workflowOwnCode,int stepCode)
	{
		int tenantCode= documentDataRepository.getTenantIdentity().getTenantCode();
		String  queryString  =" Select a from WorkflowStepNotification as a " 
				+ " where a.id.tenantCode =:tenantCodeP and   a.id.workflowOwnCode=:workflowOwnCodeP and a.id.stepCode=:stepCodeP ";
			
		return documentDataRepository.createQuery(queryString)
				.setParameter("tenantCodeP", tenantCode)
				.setParameter("workflowOwnCodeP",workflowOwnCode)
				.setParameter("stepCodeP",stepCode)
				.list();
	}
	
	/**
	 * Same as the two-argument overload but keeps only notifications whose key status equals the
	 * given value.
	 */
	@SuppressWarnings("unchecked")
    @Override
	public List<WorkflowStepNotification> getStepnotificationsList(int workflowOwnCode,int stepCode,int status)
	{
		int tenantCode= documentDataRepository.getTenantIdentity().getTenantCode();
		String  queryString  =" Select a from WorkflowStepNotification as a " 
				+ " where a.id.tenantCode =:tenantCodeP and   a.id.workflowOwnCode=:workflowOwnCodeP and a.id.stepCode=:stepCodeP and a.id.status=:statusP ";
			
		return documentDataRepository.createQuery(queryString)
				.setParameter("tenantCodeP", tenantCode)
				.setParameter("workflowOwnCodeP",workflowOwnCode)
				.setParameter("stepCodeP",stepCode)
				.setParameter("statusP",status)
				.list();
	}
	
}
