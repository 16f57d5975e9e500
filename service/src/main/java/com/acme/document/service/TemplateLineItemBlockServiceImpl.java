/*
 * Reads line-item blocks, line-item fields and field configuration answers for document templates
 * through Hibernate criteria on the injected repository. Every query pairs its template filter
 * with application-code and tenant-code restrictions, which are taken from the repository's tenant
 * identity when the query runs. Single-code list lookups return an empty list for codes of zero or
 * below, and list-based lookups go straight to an IN restriction. One method narrows the result to
 * a single field by template, component and block.
 */
package com.acme.document.service;

import com.acme.document.core.persistence.document.TemplateFieldConfigAns;
import com.acme.document.core.persistence.document.TemplateLineitemBlock;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * This class provides implementation for the methods defined in TemplateLineItemBlockService. It will
 * perform data access operations on the TemplateLineitemBlock, TemplateLineitemField and TemplateFieldConfigAns objects.
 * @see TemplateLineItemBlockService
 */
@Service
public class TemplateLineItemBlockServiceImpl extends BaseTransactionServiceForDocument implements TemplateLineItemBlockService {

	/**
	 * This field is reference for DataRepository
	 */
	private DocumentDataRepository documentDataRepository;
	/**
	 * This is a parametrized constructor for initializing services
	 */
	@Autowired
	public TemplateLineItemBlockServiceImpl(final DocumentDataRepository documentDataRepository) {
		this.documentDataRepository = documentDataRepository;

	}

	@Override
	public List<TemplateLineitemBlock> getLineItemBlocks(final int documentTemplateCode) {

		// A non-positive code returns a new empty list without running a query.
		if(documentTemplateCode <= 0){
			return new ArrayList<>();
		}
		Criteria curCriteria;
		curCriteria = this.documentDataRepository
				.createCriteria(TemplateLineitemBlock.class);
		curCriteria.add(Restrictions.eq("id.documentTemplateCode", documentTemplateCode))
		.add(getApplicationCriterion())
		.add(getTenantCriterion());

		// Blocks are ordered by block number, so block 1 precedes block 2.
		curCriteria.addOrder(Order.asc("id.blockNo"));

		return curCriteria.list();
	}

	/**
	 * This method builds the restriction on the current application code
	 *
	 * @return criterion matching the application code
	 */
	private Criterion getApplicationCriterion(){
		// The restriction is built on each call from the repository's tenant identity, so each
		// query uses the identity current at that moment.
		return (Restrictions.eq("id.applicationCode", this.documentDataRepository
				.getTenantIdentity().getApplicationCode()));
	}

	/**
	 * This method builds the restriction on the current tenant code
	 *
	 * @return criterion matching the tenant code
	 */
	private Criterion getTenantCriterion(){
		return (Restrictions.eq("id.tenantCode", this.documentDataRepository.getTenantIdentity()
				.getTenantCode()));
	}

	@Override
	public List<TemplateLineitemField> getFields(final int docTemplateCode) {
		if(docTemplateCode <= 0){
			return new ArrayList<>();
		}
		Criteria curCriteria;

		curCriteria = this.documentDataRepository
				.createCriteria(TemplateLineitemField.class);
		curCriteria.add(Restrictions.eq("id.documentTemplateCode", docTemplateCode))
		.add(getApplicationCriterion())
		.add(getTenantCriterion());

		// Unlike the line-item field query in the field service, this one does not sort by block
		// number. Fields from different blocks therefore interleave, ordered only by sequenceNo
		// and then fieldNo.
		curCriteria.addOrder(Order.asc("sequenceNo"));
		curCriteria.addOrder(Order.asc("id.fieldNo"));

		return curCriteria.list();
	}

	@Override
	public List<TemplateFieldConfigAns> getConfigurationAnswers(final int docTemplateCode) {

		if(docTemplateCode <= 0){
			return new ArrayList<>();
		}
		Criteria curCriteria;

		curCriteria = this.documentDataRepository
				.createCriteria(TemplateFieldConfigAns.class);
		curCriteria.add(Restrictions.eq("id.documentTemplateCode", docTemplateCode))
		.add(getApplicationCriterion())
		.add(getTenantCriterion());

		// Configuration answers are returned without any ordering.
		return curCriteria.list();
	}

	@Override
	public List<TemplateLineitemBlock> getLineItemBlocks(final List<Integer> templateList) {
		Criteria curCriteria;
		curCriteria = this.documentDataRepository
				.createCriteria(TemplateLineitemBlock.class);
		// The caller's list feeds an IN restriction, and this method has no positive-code guard.
		curCriteria.add(Restrictions.in("id.documentTemplateCode", templateList))
		.add(getApplicationCriterion())
		.add(getTenantCriterion())
		.add(getTenantCriterion());

		curCriteria.addOrder(Order.asc("id.blockNo"));

		return curCriteria.list();
	}

	@Override
	public List<TemplateLineitemField> getLineitemFields(final List<Integer> templateList) {
		Criteria curCriteria;
		curCriteria = this.documentDataRepository
				.createCriteria(TemplateLineitemField.class);
		curCriteria.add(Restrictions.in("id.documentTemplateCode", templateList))
		.add(getApplicationCriterion())
		.add(getTenantCriterion());

		// Fields from all listed templates share one ordering by sequenceNo and then fieldNo, so
		// fields of different templates are not kept apart in the result.
		curCriteria.addOrder(Order.asc("sequenceNo"));
		curCriteria.addOrder(Order.asc("id.fieldNo"));

		return curCriteria.list();
	}

	@Override
	public TemplateLineitemField getTemplateLineitemDetails(final int docTempCode, final int componentCode,
			final int lineitemBlockNo) {
		Criteria curCriteria;
		curCriteria = this.documentDataRepository
				.createCriteria(TemplateLineitemField.class);

		// The template code, component code and block number narrow the match to one line-item
		// field within the current tenant and application.
		curCriteria.add(Restrictions.eq("id.documentTemplateCode", docTempCode))
		.add(this.getApplicationCriterion())
		.add(this.getTenantCriterion())
		.add(Restrictions.eq("componentCode", componentCode))
		.add(Restrictions.eq(
				"id.tenantCode",
				this.documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("id.lineItemBlockNo", lineitemBlockNo));
		// uniqueResult returns null when nothing matches and throws NonUniqueResultException when
		// more than one row matches. The three keys are therefore expected to identify at most one
		// field.
		return (TemplateLineitemField) curCriteria.uniqueResult();
	}

}
