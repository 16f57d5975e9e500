/*
 * Lists and deletes AutoProcessesStatus rows for the tenant and company held by the injected
 * TenantIdentity. getProcessDetails returns each row as a map keyed tenantCode, compCode,
 * processName, processStatus and tag. deleteProcesses accepts maps of that shape from the
 * request's Records parameter. It issues one bulk delete per map, all inside a single transaction.
 */
package com.acme.document.service.user;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.RequestData;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MarkProcAsCompletedServiceImpl extends BaseTransactionServiceForDocument implements MarkProcAsCompletedService {


    private DocumentDataRepository documentDataRepository;
    /**
     * Supplies the tenant and company codes that scope both the listing and the deletes.
     */
    private  TenantIdentity tenantIdentity;

    @Autowired
    public MarkProcAsCompletedServiceImpl(DocumentDataRepository documentDataRepository, TenantIdentity tenantIdentity){
        this.documentDataRepository=documentDataRepository;
        this.tenantIdentity=tenantIdentity;
    }

    @Override
    public List<Map<String, Object>> getProcessDetails() {
        List<Map<String,Object>> processList=new ArrayList<>();
        final String processQuery="SELECT a.id.tenantCode AS tenantCode," +
                "a.id.compCode AS compCode," +
                "a.id.processName AS processName, " +
                "a.id.processStatus AS processStatus," +
                "a.id.tag AS tag  " +
                    "FROM AutoProcessesStatus a WHERE  " +
                    "a.id.compCode=:compCode AND " +
                    " a.id.tenantCode=:tenantCode ";

        Query query=documentDataRepository.createQuery(processQuery);
        query.setParameter("compCode",tenantIdentity.getCompCode());
        query.setParameter("tenantCode",tenantIdentity.getTenantCode());
        // The map keys are the select aliases, which are the same keys deleteProcesses reads back
        // from each record.
        query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        processList=query.list();
        return processList;
    }

    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    public boolean deleteProcesses(RequestData requestData) {
        List<Map<String,Object>> recordList = new ArrayList<>();
        Map<String, Object> extraRequestParams = new HashMap<>();
        Map<String, Object> parameters = new HashMap<>();
        extraRequestParams = requestData.getParams();
        // These values are declared outside the loop, so a record missing a key reuses the
        // previous record's value rather than a default. For example, a second record without a
        // tag deletes with the first record's tag.
        String processName="";
        String tag="";
        boolean processStatus=false,result=true;

        // A request without Records gives null here, and size() then throws NullPointerException.
        // A value that is not a list fails the cast.
        recordList = (List<Map<String, Object>>) extraRequestParams.get("Records");
        if(recordList.size()>0){
            for(Map<String,Object> map:recordList){

                if(map.containsKey("processName")){
                    processName=map.get("processName").toString();
                }
                if(map.containsKey("processStatus")){
                    // processStatus must arrive as a Boolean. A null value fails when unboxed, and
                    // any other type throws ClassCastException.
                    processStatus=(Boolean)map.get("processStatus");
                }
                if(map.containsKey("tag")){
                    tag=map.get("tag").toString();
                }
                String deleteQuery="DELETE FROM AutoProcessesStatus  WHERE tenantCode=:tenantCode  AND compCode=:compCode AND processName=:processName " +
                        "AND  processStatus=:processStatus AND tag=:tag ";
                Query query=documentDataRepository.createQuery(deleteQuery);
                query.setParameter("compCode",tenantIdentity.getCompCode());
                query.setParameter("tenantCode",tenantIdentity.getTenantCode());
                query.setParameter("processName",processName);
                query.setParameter("processStatus",processStatus);
                query.setParameter("tag",tag);
                try{
                    query.executeUpdate();
                    // Any completed delete sets false, even one that matched zero rows. The method
                    // therefore returns true only when Records is empty; two records deleted give
                    // false.
                    result=false;
                }catch (Exception ex){
                    result=true;
                    // A failed delete surfaces as AcmeException, so the caller gets no boolean in
                    // that case.
                    throw new AcmeException("Record not Deleted.");
                }

            }

        }
        return result;
    }

}
