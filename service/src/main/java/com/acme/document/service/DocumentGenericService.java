/*
 * Declares generic persistence operations for entities that extend BaseEntityForDocument: save,
 * update, merge, delete, fetch by id, and count, max and min per entity class. Listing takes
 * Hibernate Criterion filters, an alias map and optional paging bounds.
 */
package com.acme.document.service;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;

public interface DocumentGenericService {
    <T extends BaseEntityForDocument> void delete(T model);

    <T extends BaseEntityForDocument> List<T> getAll(Class<T> entityClazz, List<Criterion> criterions, Map<String, String> aliasMap, Integer firstResult, Integer maxResults);

    <T extends BaseEntityForDocument> T getById(Class<T> entityClazz, Serializable id);

    <T extends BaseEntityForDocument> Long getCount(Class<T> entityClazz);

    <T extends BaseEntityForDocument> Object getMax(Class<T> entityClazz);

    <T extends BaseEntityForDocument> Object getMin(Class<T> entityClazz);

    /**
     * This is the only method not bound to an entity type. It takes a raw query string and returns
     * each row as an Object array.
     */
    List<Object[]> getResultFromQuery(String queryString);

    <T extends BaseEntityForDocument> T merge(T model);

    <T extends BaseEntityForDocument> T save(T model);

    <T extends BaseEntityForDocument> T update(T model);
}
