/*
 * Reads GST and branch-account master data through HQL queries built on DocumentDataRepository,
 * and binds every query to the compCode and tenantCode of the repository's current tenant
 * identity. Results come back either as maps keyed by the query aliases (via ALIAS_TO_ENTITY_MAP)
 * or as a single String field parsed to int. The supplier lookup works in two stages: a status
 * field on the account decides whether GST number rows are queried, a fixed 'Not Applicable' row
 * is built, or nothing is returned. Missing data is signalled in three ways: the GST lookups throw
 * AcmeException, the tax scope returns 0, and branch accounts return an empty list. The injected
 * repository is the only shared state.
 */
package com.acme.document.service;

import com.acme.common.data.model.AcmeException;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring-managed service whose only field is the repository set in the constructor, so calls share
 * no mutable state of their own.
 */
@Service
public class GSTServiceImpl extends BaseTransactionServiceForDocument implements GSTService {

    //region Constructor
    private DocumentDataRepository documentDataRepository;

    /**
     * Constructor injection. The repository supplies both query creation and the tenant identity
     * used for every query's compCode and tenantCode.
     */
    @Autowired
    public GSTServiceImpl(
            DocumentDataRepository documentDataRepository
    ) {
        this.documentDataRepository = documentDataRepository;
    }
    //endregion

    //region Branch GST Number
    @Override
    public List<Map<String, Object>> getOurGSTNo(int locationCode) {
        List<Map<String, Object>> gstMapList = new ArrayList<>();
        // -------------------------- Write Query ------------------------------------------------------
        String queryString = " SELECT a.description AS locationName,a.masterCode AS locationCode,b.branchCode  AS branchCode ,d.fieldValue AS stateCode,d.fieldLookupValue AS State  " +

                " ,e.fieldValue AS GSTNo  FROM PrimeMaster a  JOIN LocationBranchInfo b  ON a.compCode = b.id.compCode AND a.tenantCode = b.id.tenantCode  " +
                " AND a.masterCode = b.id.locationCode  Join BranchInfo c ON b.id.compCode = c.id.compcode AND b.id.tenantCode = c.id.tenantCode  " +
                " AND b.branchCode = c.id.branchCode  JOIN PrimeMasterDetail d ON  c.id.compcode = d.compCode AND c.id.tenantCode = d.tenantCode  " +
                " AND c.stateCode = d.fieldValue AND d.masterType = 23 AND d.id.fieldNo = 1  JOIN PrimeMasterDetail e ON c.id.compcode = e.compCode AND c.id.tenantCode   " +
                " = e.tenantCode AND d.masterCode=e.masterCode AND e.masterType = 23  AND e.id.fieldNo = 2  WHERE a.compCode =:compCode AND a.tenantCode =:tenantCode  " +
                " AND a.masterType =1  AND a.masterCode =:locationCode ";
        // The query walks from the location master (masterType 1) to its branch through
        // LocationBranchInfo, then to BranchInfo for the state code. Detail d is the masterType 23
        // row whose field 1 equals that state code, and e is field 2 of the same masterType 23
        // master, read as the GST number. All joins are inner, so a missing link at any step drops
        // the row.
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("locationCode", locationCode);
        // Each row becomes a Map keyed by the HQL aliases: locationName, locationCode, branchCode,
        // stateCode, State and GSTNo.
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        gstMapList = hqlQuery.list();
        // No row means the location, branch, state or GST detail is missing. The method throws
        // instead of returning an empty list, so any caller that gets a result has at least one
        // row.
        if (gstMapList.isEmpty()) {
            throw new AcmeException("GST Number Not Found");
        }
        return gstMapList;
    }
    //endregion

    //region Supplier GST Number
    @Override
    public List<Map<String, Object>> getSupplierGSTNo(int accountCode, boolean defaultGstNo) {
        List<Map<String, Object>> supplierGSTList = new ArrayList<>();
        // Used only for status 3, where it becomes the single returned row.
        Map<String, Object> supplierMap = new HashMap<>();
        // -------------------------- Write Query ------------------------------------------------------
        String queryString = " SELECT COALESCE(fieldValue,0) FROM PrimeMasterDetail  WHERE compCode =:compCode AND tenantCode =:tenantCode AND mastertype = 203  " +
                " AND masterCode =:accountCode AND id.fieldNo = 36 ";
        // Reads field 36 of the account master (masterType 203) as the supplier's GST status code.
        // COALESCE replaces a stored null fieldValue with 0.
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("accountCode", accountCode);
        String gstStatus = "";
        // uniqueResult returns null when no detail row exists and throws if more than one row
        // matches. The value is cast to String.
        String result = (String) hqlQuery.uniqueResult();
        if (result == null) {
            throw new AcmeException(" Supplier GST Status Not Found ");
        }
        // A blank status is treated the same as a missing one.
        if (result.trim().length() == 0) {
            throw new AcmeException(" Supplier GST Status Not Found ");
        }
        // Runs the same query again, so gstStatus receives the value already checked above.
        gstStatus = (String) hqlQuery.uniqueResult();
        // ----------------------------- Condition --------------------------------------------
        int gstStatusInt = Integer.parseInt(gstStatus.toString());
        // Status 1 or 2 queries the supplier's GST numbers. Status 3 returns one row without a GST
        // number. Any other value falls through, and an empty list is returned without an
        // exception.
        if (gstStatusInt == 1 || gstStatusInt == 2) {
            // ------------------------- Write Query --------------------------------------------------------
            StringBuilder sqlString = new StringBuilder(815);
            // Rows come from SecondaryMaster entries linked to the account (otherMasterParentCode
            // with parent type 203). Detail a is field 1 (the GST number) and b is field 2 (state
            // code and name) of masterType 221; both are tied to the same masterCode.
            sqlString.append(" SELECT  a.fieldValue AS gstNo,b.fieldValue AS stateCode,  b.fieldLookupValue AS stateName FROM  SecondaryMaster c " +
                    " JOIN SecondaryMasterDetail a  ON c.compCode = a.compCode AND c.tenantCode =a.tenantCode  AND c.masterCode = a.masterCode " +
                    " and a.masterType=c.masterType  JOIN SecondaryMasterDetail b ON a.compCode =b.compCode AND a.tenantCode=b.tenantCode  AND a.masterCode =b.masterCode " +
                    " AND b.id.fieldNo = 2 AND b.masterType = 221 ");
            // When defaultGstNo is true, an extra inner join keeps only masters whose field 3
            // equals '1', which narrows the result to entries flagged that way.
            if (defaultGstNo) {
                sqlString.append(" JOIN SecondaryMasterDetail b1 ON a.compCode =b1.compCode AND a.tenantCode=b1.tenantCode  AND a.masterCode =b1.masterCode AND b1.id.fieldNo = 3 " +
                        "AND b1.masterType = 221 and  b1.fieldValue = '1' ");
            }
            // The WHERE clause is appended after the optional join so that every join stays ahead
            // of it in the HQL.
            sqlString.append(" WHERE a.compCode =:compCode AND a.tenantCode =:tenantCode AND a.masterType = 221  AND a.id.fieldNo=1 AND " +
                    "c.otherMasterParentCode  = :accountCode AND c.otherMasterParentMasterType = 203 ");
            Query hqlQueryNew = documentDataRepository.createQuery(sqlString.toString());
            hqlQueryNew.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
            hqlQueryNew.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
            hqlQueryNew.setParameter("accountCode", accountCode);
            // Rows become maps keyed gstNo, stateCode and stateName.
            hqlQueryNew.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
            supplierGSTList = hqlQueryNew.list();
            // Status 1 or 2 without any matching GST entry is an error, not an empty result.
            if (supplierGSTList.isEmpty()) {
                throw new AcmeException("Supplier GST Number Not Found");
            }
            //------------------------ Put GST Values In Map ------------------------------------------------
            for (Map<String, Object> map : supplierGSTList) {
                // Every row gets the numeric code and a label. For example, status 2 yields
                // gstStatusCode 2 and gstStatus 'Composite'.
                map.put("gstStatusCode", gstStatusInt);
                if (gstStatusInt == 1) {
                    map.put("gstStatus", "Applicable");
                } else if (gstStatusInt == 2) {
                    map.put("gstStatus", "Composite");
                }
            }
        } else if (gstStatusInt == 3) {
            //------------------------ Put Not Applicable Values In Map ------------------------------------------------
            supplierMap.put("gstStatusCode", gstStatusInt);
            // This row carries only gstStatusCode 3 and gstStatus, with no gstNo or state keys, so
            // callers cannot rely on those keys being present.
            supplierMap.put("gstStatus", "Not Applicable");
            supplierGSTList.add(supplierMap);

        }
        return supplierGSTList;
    }
    //endregion

    //region Get IndirectTaxScope
    @Override
    public int getIndirectTaxScope(int masterCode) {

        String indirectTaxScope = "";
        int indirectTaxScopeNew = 0;
        // --------------------------- Write Query -----------------------------------------------------------------------------------------------
        String sqlString = " SELECT COALESCE(fieldValue,0) FROM PrimeMasterDetail  WHERE compCode =:compCode AND tenantCode =:tenantCode AND " +
                " masterType =215 AND id.fieldNo = 8 AND masterCode =:masterCode ";
        // Reads field 8 of masterType 215 for the given master code as the indirect tax scope.
        Query hqlQueryNew = documentDataRepository.createQuery(sqlString);
        hqlQueryNew.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQueryNew.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQueryNew.setParameter("masterCode", masterCode);
        //------------------------------- Condition -----------------------------------------------------------------------------------------------
        if (hqlQueryNew.uniqueResult() != null) {
            // Reached only when a row exists. The stored text is parsed, so '2' gives 2, and a
            // non-numeric value throws NumberFormatException.
            indirectTaxScope = (String) hqlQueryNew.uniqueResult();
            indirectTaxScopeNew = Integer.parseInt(indirectTaxScope.toString());
        }
        // 0 is returned when no detail row exists, so it cannot be told apart from a stored value
        // of 0.
        return indirectTaxScopeNew;
    }

    /**
     * Finds a location's branch account through LEFT JOINs to masterType 12 details. Detail c is
     * the field 1 row matching the branch code, and d is field 17 of the same entry, giving the
     * account code and name.
     */
    @Override
    public List<Map<String, Object>> getBranchAccount(int locationCode) {
        List<Map<String, Object>> branchAccountList = new ArrayList<>();
        // -------------------------------------------------- Write Query -----------------------------------------------------------------------
        String queryString = " SELECT a.description AS locationName,a.masterCode AS locationCode,b.branchCode  AS branchCode ,d.fieldValue AS branchAccCode,d.fieldLookupValue AS branchAccName  FROM PrimeMaster a  JOIN LocationBranchInfo b  ON a.compCode = b.id.compCode " +
                " AND a.tenantCode = b.id.tenantCode  AND a.masterCode = b.id.locationCode  LEFT JOIN SecondaryMasterDetail c " +
                " ON b.id.compCode = c.compCode AND b.id.tenantCode = c.tenantCode  AND b.branchCode = c.fieldValue AND c.id.fieldNo = 1 AND c.masterType = 12  " +
                " LEFT JOIN SecondaryMasterDetail d ON b.id.compCode = d.compCode AND b.id.tenantCode = d.tenantCode AND c.masterCode = d.masterCode " +
                " And c.id.mainTableOwnCode = d.id.mainTableOwnCode AND d.id.fieldNo = 17 AND d.masterType = 12 " +
                " WHERE a.compCode =:compCode AND a.tenantCode =:tenantCode  AND a.masterType =1 AND a.masterCode =:locationCode ";
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("locationCode", locationCode);
        // Because of the LEFT JOINs, a location with a branch but no account detail still returns
        // a row, with branchAccCode and branchAccName null. The LocationBranchInfo join is inner,
        // so a location without a branch yields no row.
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        branchAccountList = hqlQuery.list();
        // Unlike the GST lookups, an empty result is returned as it is rather than raising
        // AcmeException.
        return branchAccountList;
    }
    //endregion

}
