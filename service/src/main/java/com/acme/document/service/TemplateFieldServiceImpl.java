/*
 * Reads template configuration rows (header fields, line-item fields and field configuration
 * answers) through Hibernate criteria built on the injected repository. Each query combines a
 * template-code filter with two shared restrictions on the tenant identity's application code and
 * tenant code. The private helpers build those restrictions fresh on every call. Single-code
 * lookups return an empty list for a code of zero or below without touching the database, while
 * list-based lookups pass the list straight to an IN restriction. Header and line-item fields come
 * back sorted by sequence and field number.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateFieldConfigAns;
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
 * This class provides implementation for the methods defined in TemplateFieldService. It will
 * perform data access operations on the TemplateField, TemplateLineitemField and TemplateFieldConfigAns objects.
 * @see TemplateFieldService
 */
@Service
public class TemplateFieldServiceImpl extends BaseTransactionServiceForDocument
implements TemplateFieldService {

	/**
	 * This field is reference for DataRepository
	 */
	private DocumentDataRepository documentDataRepository;
	/**
	 *This field is reference for AutoNoGenerationDocService
	 */
	private AutoNoGenerationDocService autoNoGenerationDocService;
	/**
	 * This field is reference for TenantIdentity
	 */
	private TenantIdentity tenantIdentity;
	/**
	 * This is a parametrized constructor for initializing services
	 */
	@Autowired
	public TemplateFieldServiceImpl(final DocumentDataRepository documentDataRepository, final AutoNoGenerationDocService autoNoGenerationDocService,
			final TenantIdentity tenantIdentity){
		this.documentDataRepository = documentDataRepository;
		this.autoNoGenerationDocService = autoNoGenerationDocService;
		this.tenantIdentity=tenantIdentity;
	}

	@Override
	public List<TemplateField> getDocTemplateFields(final int documentTemplateCode) {

		// Codes of zero or below are treated as no template: a new empty list is returned and no
		// query runs.
		if(documentTemplateCode <= 0){
			return new ArrayList<>();
		}
		Criteria curCriteria;
		curCriteria = this.documentDataRepository.createCriteria(TemplateField.class);
		curCriteria.add(Restrictions.eq("id.documentTemplateCode", documentTemplateCode))
		.add(getApplicationCriterion())
		.add(getTenantCriterion());
		// Sorting by sequenceNo first and fieldNo second fixes the order of fields that share a
		// sequence number. For example, fields 5 and 2 with sequence 1 come out as 2, then 5.
		curCriteria.addOrder(Order.asc("sequenceNo"));
		curCriteria.addOrder(Order.asc("id.fieldNo"));

		return curCriteria.list();
	}

	/**
	 * This method builds the restriction on the current application code
	 *
	 * @return criterion matching the application code
	 */
	private Criterion getApplicationCriterion(){
		// The identity is read again on each call instead of being cached, so each restriction
		// uses the repository's identity at the moment of the query.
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
	public List<TemplateLineitemField> getLineItemFields(final int dtCode) {

		if(dtCode <= 0){
			return new ArrayList<>();
		}
		Criteria curCriteria;

		curCriteria = this.documentDataRepository
				.createCriteria(TemplateLineitemField.class);
		curCriteria.add(Restrictions.eq("id.documentTemplateCode", dtCode))
		.add(getApplicationCriterion())
		.add(getTenantCriterion());

		// Line-item fields are grouped by block first, so all fields of block 1 come before those
		// of block 2. Within a block they are then ordered by sequence and field number.
		curCriteria.addOrder(Order.asc("id.lineItemBlockNo"));
		curCriteria.addOrder(Order.asc("sequenceNo"));
		curCriteria.addOrder(Order.asc("id.fieldNo"));

		return curCriteria.list();
	}

	@Override
	public List<TemplateFieldConfigAns> getFieldConfigAnswers(final int dtCode) {

		if(dtCode <= 0){
			return new ArrayList<>();
		}
		Criteria curCriteria;
		curCriteria = this.documentDataRepository.createCriteria(TemplateFieldConfigAns.class);
		curCriteria.add(Restrictions.eq("id.documentTemplateCode", dtCode))
		.add(getApplicationCriterion())
		.add(getTenantCriterion());
		// No ordering is applied, so answers come back in whatever order the database returns
		// them.
		return curCriteria.list();
	}

	@Override
	public List<TemplateField> getDocTemplateFields(final List<Integer> templateList) {

		Criteria curCriteria;
		curCriteria = this.documentDataRepository
				.createCriteria(TemplateField.class);
		// The caller's list feeds an IN restriction directly. Unlike the single-code overload,
		// this method has no positive-code guard.
		curCriteria.add(Restrictions.in("id.documentTemplateCode", templateList))
		.add(getApplicationCriterion())
		.add(getTenantCriterion())
		.add(getTenantCriterion());
		curCriteria.addOrder(Order.asc("sequenceNo"));
		curCriteria.addOrder(Order.asc("id.fieldNo"));

		return curCriteria.list();
	}

	@Override
	public List<TemplateFieldConfigAns> getFieldConfigAnswersList(final List<Integer> templateCodeList) {
		Criteria curCriteria;
		curCriteria = this.documentDataRepository.createCriteria(TemplateFieldConfigAns.class);
		// Answers for every listed template come back mixed in one unordered list.
		curCriteria.add(Restrictions.in("id.documentTemplateCode", templateCodeList))
		.add(getApplicationCriterion())
		.add(getTenantCriterion());

		return curCriteria.list();
	}


}
