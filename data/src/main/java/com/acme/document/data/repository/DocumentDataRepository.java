/*
 * Declares the data-access operations for document entities: Hibernate criteria, HQL and SQL query
 * creation, typed save, update, merge, delete and evict, session flush and clear, count and
 * max/min lookups, tenant and formatting identity, and parent-to-child code lookups.
 * CustomDocumentServiceImpl and BrowseRepositoryImpl build their queries through it. The browse
 * code also binds tenant, application, company and user codes from getTenantIdentity.
 * DocumentDataRepositoryImpl implements it by delegating to its generic base class.
 */
package com.acme.document.data.repository;

import com.acme.common.core.component.FormattingIdentity;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.DataType;
import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;

public interface DocumentDataRepository
{
    /**
     * Callers add Restrictions to the returned criteria and run it themselves with list or
     * uniqueResult.
     */
    Criteria createCriteria(Class persistentClass);

    Criteria createCriteria(String entityName);

    Criteria createCriteria(Class persistentClass, String alias);

    /**
     * The caller binds every named parameter in the HQL before calling list, as the browse queries
     * do.
     */
    Query createQuery(String queryString);

    <T extends BaseEntityForDocument> void delete(T object);

    <T extends BaseEntityForDocument> List<T> getAll(Class<T> persistenceClass);

    <T extends BaseEntityForDocument> List<T> getAll(Class<T> persisetnceClass, List<Criterion> filters, Map<String, String> orderBy, Integer fromNumber, Integer maxLimit);

    <T extends BaseEntityForDocument> T getById(Class<T> persisetnceClass, Serializable id);

    <T extends BaseEntityForDocument> Long getCount(Class<T> persisetnceClass);

    <T extends BaseEntityForDocument> Object getMax(Class<T> persisetnceClass);

    <T extends BaseEntityForDocument> Object getMin(Class<T> persisetnceClass);

    Query getNamedQuery(String queryName);

    List<Object[]> getResultFromQuery(String queryString);

    Object getValueFromQuery(String queryString);

    String getSingleValueFromQuery(String queryString, DataType dataType);

    void executeUpdateQuery(String queryString);

    /**
     * Supplies the tenant, application, company and user codes that scope the browse queries.
     */
    TenantIdentity getTenantIdentity();

    FormattingIdentity getFormattingIdentity();

    <T extends BaseEntityForDocument> T merge(T object);

    <T extends BaseEntityForDocument> T save(T object);

    <T extends BaseEntityForDocument> T saveOrUpdate(T object);

    <T extends BaseEntityForDocument> T update(T object);

    <T> DetachedCriteria createDetachedCriteria(Class<T> persistentClass);

    <T extends BaseEntityForDocument> void evict(T object);

    List<Integer> getChilds(String tableName, int parentCode, int masterType);

    /**
     * BrowseRepositoryImpl calls this once per parent code, passing PrimeMaster or
     * SecondaryMaster, and concatenates the results.
     */
    List<Integer> getChilds(Class persistentClass, int parentCode, int masterType);

    List<Integer> getChilds(Class<?> persistentClass, int parentCode, int masterType, int extraCodeOne, int extraCodeTwo);

    List<Integer> getChildMasterTypes(int parentMasterType);

    <T extends BaseEntityForDocument> Object getFieldValue(Class<T> persistentClass, Serializable getId, String fieldName);

    void flush();

    void clear();

    SQLQuery createSQLQuery(String queryString);

    <T extends BaseEntityForDocument> T getById(Class<T> persisetnceClass, Serializable id, int finYearCode);
}
