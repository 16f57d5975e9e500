/*
 * Runs browse queries for master records through the document repository. Callers supply the final
 * HQL text. getDataForBrowse and getRecordsCountAsPerProvidedQuery bind tenant, company, master
 * type, other-master-parent and, optionally, user codes. setExtraParametersOnCondition then binds
 * a master code, a master code list, and the children of parent master codes when the request
 * carries them. The query text must therefore declare each named parameter the request will bind.
 * Browse-column field definitions are read by tenant and application code and ordered by browse
 * sequence.
 */
package com.acme.document.data.repository.master;

import com.acme.common.data.model.Pagination;
import com.acme.common.data.model.RequestData;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class BrowseRepositoryImpl implements BrowseRepository
{
    private DocumentDataRepository documentDataRepository;

    @Autowired
    public BrowseRepositoryImpl(DocumentDataRepository documentDataRepository)
    {
        this.documentDataRepository = documentDataRepository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<MasterFieldDefinition> getMasterFieldDefinitionsToBeShownOnBrowse(int masterType)
    {
        // The fieldNo equality in the where clause drops fields that have no browse definition
        // row, because a comparison against a missing row is not true. The remaining rows are
        // ordered by browseSequenceNo.
        String hqlQueryString = "select mfd from MasterFieldDefinition mfd left join mfd.masterBrowseDefinition as mbd "
                + "where mfd.id.masterType = :masterType and mfd.id.fieldNo = mbd.id.fieldNo "
                + "and mfd.id.tenantCode =:tenantCode and mfd.id.applicationCode =:applicationCode order by mbd.browseSequenceNo";
        Query query = documentDataRepository.createQuery(hqlQueryString);
        query.setParameter("masterType", masterType);
        // Tenant and application codes come from the current tenant identity, so definitions
        // belonging to other tenants are never returned.
        query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        query.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
        return query.list();
    }

    @SuppressWarnings("unchecked")
    @Override
    public MasterFieldDefinition getFieldByFieldNumberAndMasterType(int fieldNo, int masterType)
    {
        // uniqueResult returns null when no definition matches and throws if several do.
        return (MasterFieldDefinition) documentDataRepository.createCriteria(MasterFieldDefinition.class).add(Restrictions.eq("id.fieldNo", fieldNo))
                .add(Restrictions.eq("id.masterType", masterType))
                .add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
                .add(Restrictions.eq("id.applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode())).uniqueResult();
    }

    private Query setExtraParametersOnCondition(Query queryToAppend, RequestData requestData)
    {
        // Refers to the same object as queryToAppend: parameters are set on the caller's query,
        // and the callers ignore the returned reference.
        Query localQuery = queryToAppend;
        int masterCode = requestData.getmCode();
        // Zero means no single master code, so masterCode is not bound.
        if (masterCode != 0) {
            queryToAppend.setParameter("masterCode", masterCode);
        }
        List<Integer> masterCodesList = requestData.getmCodes();
        // A null or empty list is skipped.
        if (masterCodesList != null && !masterCodesList.isEmpty()) {
            queryToAppend.setParameterList("masterCodesList", masterCodesList);
        }
        List<Integer> parentMasterCodesList = requestData.getPmCodes();
        // Unlike mCodes, this list is read without a null check, so RequestData must supply one,
        // even if empty.
        if (!parentMasterCodesList.isEmpty()) {
            @SuppressWarnings("rawtypes")
            Class tableClass = requestData.getTableName().equalsIgnoreCase("PrimeMaster") ? PrimeMaster.class : SecondaryMaster.class;
            List<Integer> childrenMasterCodes = new ArrayList<>();
            // Children of each parent are appended in order and duplicates are kept. Example:
            // parents [5, 7] with children [11, 12] and [12, 13] give [11, 12, 12, 13].
            for (Integer parentMasterCode : parentMasterCodesList) {
                childrenMasterCodes.addAll(documentDataRepository.getChilds(tableClass, parentMasterCode, requestData.getmType()));
            }
            queryToAppend.setParameterList("masterCodes", childrenMasterCodes);
        }
        return localQuery;
    }

    @SuppressWarnings("unchecked")
    @Override
    public long getRecordsCountAsPerProvidedQuery(String finalQuery, RequestData requestData)
    {
        Query query = documentDataRepository.createQuery(finalQuery);
        query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        // The count query gets the same parameters as getDataForBrowse, so one HQL where clause
        // can serve both.
        query.setParameter("masterType", requestData.getmType());
        query.setParameter("otherMasterParentCode", requestData.getOmpCode());
        // userCode is bound only for a con user, so the query text must contain :userCode exactly
        // in that case.
        if (requestData.isConUser()) {
            query.setParameter("userCode", documentDataRepository.getTenantIdentity().getUserCode());
        }
        setExtraParametersOnCondition(query, requestData);
        // Expects the first result row to be a Long count. An empty result throws
        // IndexOutOfBoundsException, and a row of another type fails the cast.
        return (long) query.list().get(0);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public List getDataForBrowse(String finalQuery, RequestData requestData)
    {
        int masterType = requestData.getmType();
        int otherMasterParentCode = requestData.getOmpCode();
        // With null pagination, every matching row is returned.
        Pagination pagination = requestData.getPg();
        Query query = documentDataRepository.createQuery(finalQuery);
        query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        query.setParameter("masterType", masterType);
        query.setParameter("otherMasterParentCode", otherMasterParentCode);
        if (requestData.isConUser()) {
            query.setParameter("userCode", documentDataRepository.getTenantIdentity().getUserCode());
        }
        setExtraParametersOnCondition(query, requestData);
        if (pagination != null) {
            int start = pagination.getOffset();
            int length = pagination.getLimit();
            // Offset is the zero-based first row and limit is the page size; for example, offset
            // 20 and limit 10 return rows 21 to 30.
            query.setFirstResult(start);
            query.setMaxResults(length);
        }
        return query.list();
    }
}
