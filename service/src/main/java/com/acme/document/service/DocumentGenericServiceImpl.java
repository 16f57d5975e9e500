/*
 * Offers generic persistence operations for document entities by passing every call straight to
 * the injected DocumentDataRepository and returning its result unchanged. The type parameter is
 * bounded by BaseEntityForDocument, so only document-side entities can be passed. The four write
 * methods (delete, merge, save, update) are annotated to run on the
 * "transactionManagerForDocument" transaction manager, while the read methods carry no transaction
 * annotation in this class. No state is kept apart from the repository reference.
 */
package com.acme.document.service;

import com.acme.document.core.persistence.document.BaseEntityForDocument;
import com.acme.document.data.repository.DocumentDataRepository;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DocumentGenericServiceImpl extends BaseTransactionServiceForDocument implements DocumentGenericService {

	/**
	 * Injected by Spring after construction, so it is null inside a constructor and only usable
	 * once the bean is fully wired.
	 */
	@Autowired
	public DocumentDataRepository documentDataRepositoryImpl;

	/**
	 * REQUIRED joins a caller's transaction on the document transaction manager if one is open,
	 * otherwise starts one; a failure here therefore rolls back the caller's enclosing work as
	 * well.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED)
	public <T extends BaseEntityForDocument> void delete(T object) {
		documentDataRepositoryImpl.delete(object);
	}

	/**
	 * Filters, ordering map and the from/maxLimit window are forwarded as given; this method adds
	 * no defaults or checks of its own.
	 */
	@Override
	public <T extends BaseEntityForDocument> List<T> getAll(Class<T> persisetnceClass, List<Criterion> filters, Map<String, String> orderBy, Integer from, Integer maxLimit) {
		return documentDataRepositoryImpl.getAll(persisetnceClass, filters, orderBy, from, maxLimit);
	}

	@Override
	public <T extends BaseEntityForDocument> T getById(Class<T> persisetnceClass, Serializable id) {
		return documentDataRepositoryImpl.getById(persisetnceClass, id);
	}

	@Override
	public <T extends BaseEntityForDocument> Long getCount(Class<T> persisetnceClass) {
		return documentDataRepositoryImpl.getCount(persisetnceClass);
	}

	@Override
	public <T extends BaseEntityForDocument> Object getMax(Class<T> persisetnceClass) {
		return documentDataRepositoryImpl.getMax(persisetnceClass);
	}

	@Override
	public <T extends BaseEntityForDocument> Object getMin(Class<T> persisetnceClass) {
		return documentDataRepositoryImpl.getMin(persisetnceClass);
	}

	/**
	 * The query text goes to the repository exactly as received, with no binding or parsing in
	 * this layer.
	 */
	@Override
	public List<Object[]> getResultFromQuery(String queryString) {
		return documentDataRepositoryImpl.getResultFromQuery(queryString);
	}

	/**
	 * Uses the same transaction manager and propagation as save and update, so a mix of these
	 * calls from one caller commits or rolls back together.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED)
	public <T extends BaseEntityForDocument> T merge(T object) {
		return documentDataRepositoryImpl.merge(object);
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED)
	public <T extends BaseEntityForDocument> T save(T object) {
		return documentDataRepositoryImpl.save(object);
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED)
	public <T extends BaseEntityForDocument> T update(T object) {
		return documentDataRepositoryImpl.update(object);
	}

}
