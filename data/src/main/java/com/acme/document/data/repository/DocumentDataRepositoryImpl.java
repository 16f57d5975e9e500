/*
 * Implements the document repository by delegating to AbstractGenericRepositoryImpl, built on the
 * injected sessionFactoryForDocument. Each override forwards to a base method, some under another
 * name (getAllData, getTotalCount, getMaxId, getMinId, getDataById, getFieldValues). It casts the
 * result to the caller's entity type where the base returns a wider one. Interface methods not
 * declared here, such as createCriteria, createQuery, getTenantIdentity, getChilds, clear and
 * createSQLQuery, must be inherited from the base class for this concrete class to compile.
 */
package com.acme.document.data.repository;

import com.acme.common.data.repository.AbstractGenericRepositoryImpl;
import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DocumentDataRepositoryImpl extends AbstractGenericRepositoryImpl implements DocumentDataRepository
{
    /**
     * Refers to the same factory instance that the base class receives.
     */
    private SessionFactory sessionFactory;

    @Autowired
    public DocumentDataRepositoryImpl(SessionFactory sessionFactoryForDocument)
    {
        // The base class gets the document session factory, so every inherited operation works
        // against it.
        super(sessionFactoryForDocument);
        this.sessionFactory = sessionFactoryForDocument;
    }

    @Override
    public <T extends BaseEntityForDocument> void delete(T object)
    {
        super.delete(object);
    }

    @Override
    public <T extends BaseEntityForDocument> List<T> getAll(Class<T> persistenceClass)
    {
        return super.getAllData(persistenceClass);
    }

    @Override
    public <T extends BaseEntityForDocument> List<T> getAll(Class<T> persisetnceClass, List<Criterion> filters, Map<String, String> orderBy,
                                                            Integer fromNumber, Integer maxLimit)
    {
        // Filters, ordering, fromNumber and maxLimit pass through unchanged, so the base method
        // decides their meaning, including for null.
        return super.getAllData(persisetnceClass, filters, orderBy, fromNumber, maxLimit);
    }

    @Override
    public <T extends BaseEntityForDocument> T getById(Class<T> persisetnceClass, Serializable id)
    {
        // Unchecked cast: generics are erased, so a row of another type fails only where the
        // caller uses it as T.
        return (T) super.getDataById(persisetnceClass, id);
    }

    @Override
    public <T extends BaseEntityForDocument> Long getCount(Class<T> persisetnceClass)
    {
        return super.getTotalCount(persisetnceClass);
    }

    @Override
    public <T extends BaseEntityForDocument> Object getMax(Class<T> persisetnceClass)
    {
        return super.getMaxId(persisetnceClass);
    }

    @Override
    public <T extends BaseEntityForDocument> Object getMin(Class<T> persisetnceClass)
    {
        return super.getMinId(persisetnceClass);
    }

    @Override
    public <T extends BaseEntityForDocument> T merge(T object)
    {
        // The base merge result is cast back to the argument's type; the cast carries no runtime
        // check.
        return (T) super.merge(object);
    }

    @Override
    public <T extends BaseEntityForDocument> T save(T object)
    {
        return super.save(object);
    }

    @Override
    public <T extends BaseEntityForDocument> T saveOrUpdate(T object)
    {
        return super.saveOrUpdate(object);
    }

    @Override
    public <T extends BaseEntityForDocument> T update(T object)
    {
        return super.update(object);
    }

    @Override
    public <T> DetachedCriteria createDetachedCriteria(Class<T> persistentClass)
    {
        return super.createDetachedCriteria(persistentClass);
    }

    @Override
    public <T extends BaseEntityForDocument> void evict(T object)
    {
        super.evict(object);
    }

    @Override

    public void flush()
    {
        super.flush();
    }

    @Override
    public <T extends BaseEntityForDocument> Object getFieldValue(Class<T> persistentClass, Serializable id, String fieldName)
    {
        return super.getFieldValues(persistentClass, id, fieldName);
    }

    @Override
    public <T extends BaseEntityForDocument> T getById(Class<T> persisetnceClass, Serializable id, int finYearCode)
    {
        // Same lookup as the two-argument getById, with the financial year code passed as an extra
        // key.
        return (T) super.getDataById(persisetnceClass, id, finYearCode);
    }


}
