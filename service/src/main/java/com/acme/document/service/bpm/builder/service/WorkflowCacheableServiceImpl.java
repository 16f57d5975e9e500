/*
 * Loads a workflow for the current tenant by its own code through the Spring cache named
 * workflowCache, and evicts entries from that cache one at a time or all together. On a cache
 * miss, getWorkFlowById reads the entity and calls size() on its attribute and step-notification
 * collections so they are read before the object is cached. It then walks the top-level steps:
 * each choice of a choice step is linked to the steps under it by the recursive
 * getWorkflowChoiceStepDetails, and a plain step with code 1 becomes the start step. Finally it
 * replaces the workflow's step set with a filtered set and returns it.
 */
package com.acme.document.service.bpm.builder.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.document.Workflow;
import com.acme.document.core.persistence.document.WorkflowId;
import com.acme.document.core.persistence.document.WorkflowStep;
import com.acme.document.core.persistence.document.WorkflowStepChoice;
import com.acme.document.core.persistence.document.WorkflowStepChoiceId;
import com.acme.document.data.model.CacheIdentity;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class WorkflowCacheableServiceImpl extends BaseTransactionServiceForDocument
		implements WorkflowCacheableService {

	private static final Logger LOGGER = LoggerFactory.getLogger(WorkflowCacheableServiceImpl.class);

	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * This method shall allow to clear entire workflow cache data.
	 * <p>
	 * 
	 * @return true, always
	 * 
	 */
	@CacheEvict(value = "workflowCache", allEntries = true)
	public boolean clearWorkFlowCache() {
		return true;
	}

	/**
	 * Spring evicts the single entry whose key is aIdentity; the method body does no work of its
	 * own.
	 */
	@CacheEvict("workflowCache")
	public boolean clearWorkFlowByIdFromCache(CacheIdentity aIdentity) {
		// eviction is handled by the annotation

		return true;
	}

	/**
	 * Spring caches the returned workflow under aIdentity, so this body runs only on a miss, and
	 * later calls reuse the shaped object.
	 */
	@Cacheable("workflowCache")
	public Workflow getWorkFlowById(CacheIdentity aIdentity) {
		LOGGER.debug(" Workflow Cacheable service is called  with {}", aIdentity);
		// The tenant half of the composite key comes from the repository's current tenant;
		// aIdentity supplies only the own code.
		TenantIdentity tenant = documentDataRepository.getTenantIdentity();
		WorkflowId wId = new WorkflowId();
		int id = aIdentity.getId();
		wId.setOwnCode(id);
		wId.setTenantCode(tenant.getTenantCode());
		Workflow workflow = documentDataRepository.getById(Workflow.class, wId);
		if (workflow == null)
			return null;

		workflow.getWorkflowAttributes().size();

		for (WorkflowStep workflowStep : workflow.getWorkflowSteps()) {
			workflowStep.getWorkflowStepNotifications().size();
		}

		// Collects the top-level steps, those with parent code 0; getParentStepCode() must be
		// non-null, since intValue() is called on it.
		Set<WorkflowStep> wfStepEntListParentZero = new HashSet<WorkflowStep>(0);
		for (WorkflowStep wfStepEntityForZeroParent : workflow.getWorkflowSteps()) {
			if (wfStepEntityForZeroParent.getParentStepCode().intValue() == 0) {
				wfStepEntListParentZero.add(wfStepEntityForZeroParent);
			}
		}

		for (WorkflowStep wfStep1 : wfStepEntListParentZero) {

			// A step with at least one choice is treated as a choice step; only a step without
			// choices and with code 1 can become the start step.
			if (wfStep1.getWorkflowStepChoices() != null && wfStep1.getWorkflowStepChoices().size() > 0) {

				for (WorkflowStepChoice wfStepChoiceEnt : wfStep1.getWorkflowStepChoices()) {

					// Only choices that point to a next step (code above 0) are expanded. The call
					// updates the choice in place by giving it a new id, so its return value does
					// not need storing.
					if (wfStepChoiceEnt.getId().getNextStepCode() > 0) {
						wfStepChoiceEnt = getWorkflowChoiceStepDetails(wfStepChoiceEnt, workflow.getWorkflowSteps());
					}

				}

			} else if (wfStep1.getId().getStepCode() == 1) {
				// for simple task i.e. not choice start step
				workflow.setStartStep(wfStep1);

			}

		}

		// Keeps only top-level steps with a step code above 1. For example, (parent 0, step 1) is
		// dropped, (parent 0, step 3) is kept and (parent 2, step 4) is dropped, because matchStep
		// is false only in the middle case.
		Set<WorkflowStep> finalWfStepEntityList = new HashSet<WorkflowStep>(0);
		boolean matchStep = false;
		for (WorkflowStep wfSEnt : workflow.getWorkflowSteps()) {
			matchStep = false;
			if (wfSEnt.getId().getStepCode() == 1) {
				matchStep = true;
			}

			if (wfSEnt.getParentStepCode().intValue() == 0 && wfSEnt.getId().getStepCode() > 1) {
				matchStep = false;
			} else {
				matchStep = true;
			}

			if (!matchStep) {
				finalWfStepEntityList.add(wfSEnt);
			}

		}

		workflow.setWorkflowSteps(null);
		workflow.setWorkflowSteps(finalWfStepEntityList);
		return workflow;
	}

	/*
	 * This method is used to separate the step list for choices, recursing into
	 * the choices of the steps found under each choice.
	 * 
	 * 
	 */

	private WorkflowStepChoice getWorkflowChoiceStepDetails(WorkflowStepChoice aWorkflowChoice,
			Set<WorkflowStep> aWorkflowSet) {

		// Tenant code for the rebuilt choice ids below.
		TenantIdentity tenant = documentDataRepository.getTenantIdentity();

		Set<WorkflowStep> wfStepUnderChoiceList = new HashSet<WorkflowStep>(0);

		boolean getFirstStep = false;

		// Scans every step of the workflow for those that belong to this choice, meaning their
		// choice code and choice step code equal the choice's own.
		for (WorkflowStep wfs : aWorkflowSet) {

			if (aWorkflowChoice.getId().getNextStepCode() == wfs.getId().getStepCode()
					&& wfs.getChoiceCode().intValue() == aWorkflowChoice.getId().getChoiceCode()
					&& wfs.getChoiceStepCode().intValue() == aWorkflowChoice.getId().getStepCode()) {

				// Each matching step joins the same set object, so the id set last holds every
				// step matched so far. For example, choice (step 2, choice 1, next 5) with steps 5
				// and 6 both under it ends with {5, 6}.
				wfStepUnderChoiceList.add(wfs);
				// Builds a fresh id that copies the choice's key fields and adds the collected
				// steps and the tenant code.
				WorkflowStepChoiceId cid = new WorkflowStepChoiceId();
				cid.setChoiceCode(aWorkflowChoice.getId().getChoiceCode());
				cid.setConditionExpression(aWorkflowChoice.getId().getConditionExpression());
				cid.setName(aWorkflowChoice.getId().getName());
				cid.setNextStepCode(aWorkflowChoice.getId().getNextStepCode());
				cid.setStepCode(aWorkflowChoice.getId().getStepCode());
				cid.setWorkflowOwnCode(aWorkflowChoice.getId().getWorkflowOwnCode());
				cid.setWorkflowSteps(wfStepUnderChoiceList);
				cid.setTenantCode(tenant.getTenantCode());
				aWorkflowChoice.setId(cid);

				// Nested choices of a matched step are expanded the same way, so the recursion
				// goes as deep as choices are nested.
				if (wfs.getWorkflowStepChoices() != null && wfs.getWorkflowStepChoices().size() > 0) {

					for (WorkflowStepChoice wfStepChoiceEnt : wfs.getWorkflowStepChoices()) {

						if (wfStepChoiceEnt.getId().getNextStepCode() > 0) {
							wfStepChoiceEnt = getWorkflowChoiceStepDetails(wfStepChoiceEnt, aWorkflowSet);
						}

					}

				}

				// Reached when the matched step is the choice's next step; the else-if below takes
				// the other steps of the same choice.
				getFirstStep = true;

			}
			else if (getFirstStep = wfs.getChoiceCode().intValue() == aWorkflowChoice.getId().getChoiceCode()
					&& wfs.getChoiceStepCode().intValue() == aWorkflowChoice.getId().getStepCode()) {

				// Same linking as the first branch, for steps that belong to the choice but are
				// not its next step.
				wfStepUnderChoiceList.add(wfs);
				WorkflowStepChoiceId cid = new WorkflowStepChoiceId();
				cid.setChoiceCode(aWorkflowChoice.getId().getChoiceCode());
				cid.setConditionExpression(aWorkflowChoice.getId().getConditionExpression());
				cid.setName(aWorkflowChoice.getId().getName());
				cid.setNextStepCode(aWorkflowChoice.getId().getNextStepCode());
				cid.setStepCode(aWorkflowChoice.getId().getStepCode());
				cid.setWorkflowOwnCode(aWorkflowChoice.getId().getWorkflowOwnCode());
				cid.setWorkflowSteps(wfStepUnderChoiceList);
				cid.setTenantCode(tenant.getTenantCode());
				aWorkflowChoice.setId(cid);

				if (wfs.getWorkflowStepChoices() != null && wfs.getWorkflowStepChoices().size() > 0) {

					for (WorkflowStepChoice wfStepChoiceEnt : wfs.getWorkflowStepChoices()) {

						if (wfStepChoiceEnt.getId().getNextStepCode() > 0) {
							wfStepChoiceEnt = getWorkflowChoiceStepDetails(wfStepChoiceEnt, aWorkflowSet);
						}

					}

				}

			}

		}

		// Returns the same object it was given, now carrying the rebuilt id.
		return aWorkflowChoice;
	}

}
