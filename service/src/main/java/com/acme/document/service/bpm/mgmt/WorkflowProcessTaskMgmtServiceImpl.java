/*
 * Lists workflow process instances and workflow tasks for the current tenant and company, using
 * optional filters, sort entries and paging read from a request's extra parameter map. Each list
 * method builds its select, from, where and order text separately, runs a count query first, and
 * returns a fixed empty one-page result when the count is zero. Otherwise it runs the page query
 * and maps each row onto a view model by alias. The private setQp helpers bind named parameters,
 * and each one binds a name only under the same condition that appended its clause, so clause
 * builders and setters must change together. Rows are then enriched with task lists or task counts
 * and with process variables that come from the history wrapper service and are matched against
 * the workflow's configured variables.
 */
package com.acme.document.service.bpm.mgmt;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.PaginationResult;
import com.acme.common.data.model.RequestDataShort;
import com.acme.common.data.model.SortOnOrder;
import com.acme.document.core.persistence.document.WorkflowProcessVariable;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.bpm.builder.service.WorkflowService;
import com.acme.document.service.bpm.docEventPublisher.DocInfo;
import com.acme.document.service.bpm.model.ProcMgmtVm;
import com.acme.document.service.bpm.model.ProcVarVm;
import com.acme.document.service.bpm.model.TaskMgmtVm;
import com.acme.document.service.bpmWrapper.HistoryWrapperService;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Holds no request state in fields: every method works on local variables and the injected
 * collaborators, and each call reads the tenant and company codes again from the repository's
 * tenant identity.
 */
@Service
public class WorkflowProcessTaskMgmtServiceImpl extends BaseTransactionServiceForDocument implements
        WorkflowProcessTaskMgmtService {

    /**
     * Used only in getProcessVariable, to log a document own code for which no document info was
     * found.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(WorkflowProcessTaskMgmtServiceImpl.class);
    /**
     * Creates every HQL query in this class and supplies the tenant identity, whose tenant and
     * company codes are bound into almost every query as tenantCodeP and compCodeP.
     */
    @Autowired private DocumentDataRepository documentDataRepository;
    /**
     * Parses the date strings in the request map into LocalDate values, and supplies the current
     * date to the process-list request builder further down.
     */
    @Autowired private DateUtility dateUtility;
    /**
     * Supplies the runtime variable values of a process instance as a name-to-value string map,
     * keyed by the instance id in text form.
     */
    @Autowired private HistoryWrapperService historyWrapperService;
    /**
     * Used only by getProcessVariable, to fetch the document info for a document own code.
     */
    @Autowired private WorkflowService workflowService;
     /*
    ========================= Get Process Based/Task Based==============================================
     */

    @Override
    public PaginationResult getListOfWorkflowProcesses(RequestDataShort reqData, String errorMessage) {
               // Filters, sort order and paging all come from reqData's extra request parameters.
               // A count query runs first on the FROM/WHERE text, then the page query on it plus the ORDER.
               String selectCountSb,selectSb,frmSb;

        // These two values are bound as stepCodeP and stepTypeP, so the WorkflowStep join keeps
        // only the step with exactly this code and type, and the five attribute joins hang off
        // that step. A workflow without such a step contributes no rows at all.
        int stepCode=1, stepType=0;
        // Every filter is optional: a missing key yields null and its clause is skipped. A value
        // stored under a key with a different type than the cast expects fails with
        // ClassCastException before any query runs.
        final Map<String, Object> map = reqData.getExtraRequestParams();

        String name=(String)map.get("wName");
        String category=(String)map.get("wCat");
        Integer wfOwnCode=(Integer)map.get("wCode");

        // These flags have three states: null adds no filter, while true or false must match the
        // workflow's flag exactly.
        final Boolean isActive=(Boolean)map.get("isAct");
        final Boolean isDeployed=(Boolean) map.get("isDep");
        final Boolean isCancelled=(Boolean)map.get("isCncl");
        List<SortOnOrder> sortOrderList=(List<SortOnOrder>) map.get("srtOrdr");

        Integer status=(Integer)map.get("status");
        String dtStFrmStr=(String)map.get("startDtFrm");
        LocalDate dtStFrm=null;
        LocalDateTime startDateTimeFrom=null;
        // The parsed day becomes that day's 00:00, and that value is the lower bound on the
        // instance start time.
        if(dtStFrmStr!=null) {
             dtStFrm=dateUtility.getLocalDateFormattedString(dtStFrmStr);
             startDateTimeFrom= dtStFrm.atTime(0,0, 0,0);
        }
        String dateStrtToStr=(String) map.get("startDtTo");
        LocalDate dateStrtTo=null;
        LocalDateTime startDateTimeTo=null;
        // The upper start bound is also set to 00:00 of the parsed day.
        if(dateStrtToStr!= null){
            dateStrtTo=dateUtility.getLocalDateFormattedString(dateStrtToStr);
            startDateTimeTo=dateStrtTo.atTime(0,0,0,0);
        }

        // The end-time range is parsed the same way with ternaries: a null string leaves both the
        // LocalDate and the LocalDateTime null, and no end clause is added.
        String dateEndFromStr=(String)map.get("endDtFrm");
        LocalDate dateEndFrom=dateEndFromStr==null ? null : dateUtility.getLocalDateFormattedString(dateEndFromStr);
        LocalDateTime endDateTimeFrom=dateEndFrom==null ? null : dateEndFrom.atTime(0,0,0,0);
        String dateEndToStr=(String)map.get("endDtTo");
        LocalDate dateEndTo=dateEndToStr==null ? null : dateUtility.getLocalDateFormattedString(dateEndToStr);
        LocalDateTime endDateTImeTo=dateEndTo==null ? null : dateEndTo.atTime(0,0,0);

        Integer userCode=(Integer) map.get("userCode");
        Integer roleCode=(Integer) map.get("roleCode");
        Integer branchCode=(Integer) map.get("wBranchCode");

        Integer startType=(Integer) map.get("startTyp");
        Integer startTemplate=(Integer) map.get("startTempl");
        Integer startDocAction=(Integer) map.get("startDocAct");
        // Paging applies only when both values are positive. Otherwise the page query returns
        // every matching row.
        Integer pageNo=(Integer) map.get("pgNo");
        Integer pageSize=(Integer) map.get("pgSiz");
        // Chooses, for each listed instance, between loading its full task lists (true) and
        // running only a grouped count query (false).
        Boolean includeTasks=(Boolean)map.get("includTsk");


        // The count shares frmSb and whereSb with the page query, so its joins and filters decide
        // the same row set that the page is cut from.
        selectCountSb=  " Select count(wi.id )" ;
         // The aliases must match ProcMgmtVm property names, because aliasToBean sets each column
         // through the property of the same name, and a renamed alias without a matching property
         // breaks the mapping at run time. A branch code of 0 is reported as 'All Branch'. Any
         // other code takes the LEFT JOINed location description, which is null when no master row
         // matches.
         selectSb=     " Select  "
                 +"  w.id.ownCode " +" as wfCode, "
                 +" " +" wi.id " +" as wfInfoId, "
                 +"  w.name " +" as wfName, "
                 +"  w.category " +" as wfCat, "
                 + "  wi.docOwnCode as srcDocCode,"
                 +" w.cancelFlag " +" as cnclFlg, "
                 +" w.activeFlag " +" as actFlg, "
                 +" w.deployFlag " +" as deplyFlg, "
                 +" w.deploymentId " +" as deployId, "
                 +" wi.branchCode as " +" branchCode, "
                 +" (case "
                 +" when wi.branchCode = 0 "
                 +" then 'All Branch' else pm2.description END) as "
                 +" branch, "
                 +" wsa1.id.value as startTyp,"
                 +" wsa2.id.value as templCode,"
                 +" wsa3.id.value as docActCode,"
                 +" wsa4.id.value as templ,"
                 +" wsa5.id.value as docAct,"
                 +" wi.procInstId as prInstId, "
                 +" wi.userCode " +" as userCode, "
                 +" mu.login  " +" as user, "
                 +" pm.description as " +" holder, "
                 +" wi.roleCode as " +" roleCode, "
                 +" mr.description as " +" role, "
                 +" wi.startTime as " +" strtTime, "
                 +" wi.endTime as " +" endTime, "
                 +" wi.status " +" as  status, "
                 +" wi.message as " +" msg "

                 ;


        // All joins here are inner except the location master pm2. An instance whose user,
        // employee holder, role, step or any of the five described step attributes has no match
        // does not appear. A missing branch master only leaves the branch name null. The
        // placeholder names in this text must all be bound on both queries built from it.
        frmSb="\tFROM  DocWorkflowInfo wi "
                + "                            "

                + "\tJOIN Workflow w "
                + "                                      "
                + "\tON wi.tenantCode = w.id.tenantCode "
                + "                  "
                + "\tAND wi.compCode = w.compCode "
                + "                     "
                + "\tAND wi.workflowCode = w.id.ownCode "
                + "                  "
                + "\tJOIN WorkflowStep ws "
                + "                                "
                + "\tON  w.id.tenantCode = ws.id.tenantCode "
                + "              "
                + "\tAND w.id.ownCode = ws.id.workflowOwnCode "
                + "            "
                + "\tAND ws.id.stepCode =:stepCodeP "
                + "                      "
                + "\tAND ws.stepType =:stepTypeP "
                + "                         "
                + "\tJOIN WorkflowStepAttribute wsa1 "
                + "                     "
                + "\tON ws.id.workflowOwnCode = wsa1.id.workflowOwnCode "
                + "  "
                + "\tAND ws.id.tenantCode = wsa1.id.tenantCode "
                + "           "
                + "\tAND ws.id.stepCode = wsa1.id.stepCode "
                + "               "
                + "\tAND wsa1.id.description =:startTypeDescriptionConstP "
                + "\tJOIN  WorkflowStepAttribute wsa2 "
                + "                    "
                + "\tON wsa1.id.workflowOwnCode = wsa2.id.workflowOwnCode "
                + "\tAND wsa1.id.tenantCode = wsa2.id.tenantCode "
                + "          "
                + "\tAND wsa1.id.stepCode =wsa2.id.stepCode "
                + "              "
                + "\tAND wsa2.id.description =:templateCodeDescriptionConstP "
                + " "

                + "\tJOIN  WorkflowStepAttribute wsa3 "
                + "                    "
                + "\tON wsa2.id.workflowOwnCode = wsa3.id.workflowOwnCode "
                + "\tAND wsa2.id.tenantCode = wsa3.id.tenantCode "
                + "          "
                + "\tAND wsa2.id.stepCode =wsa3.id.stepCode "
                + "              "
                + "\tAND wsa3.id.description =:documentActionCodeDescriptionConstP "

                + "\tJOIN  WorkflowStepAttribute wsa4 "
                + "                    "
                + "\tON wsa3.id.workflowOwnCode = wsa4.id.workflowOwnCode "
                + "\tAND wsa3.id.tenantCode = wsa4.id.tenantCode "
                + "          "
                + "\tAND wsa3.id.stepCode =wsa4.id.stepCode "
                + "              "
                + "\tAND wsa4.id.description =:templateDescriptionConstP "


                + "\tJOIN  WorkflowStepAttribute wsa5 "
                + "                    "
                + "\tON wsa4.id.workflowOwnCode = wsa5.id.workflowOwnCode "
                + "\tAND wsa4.id.tenantCode = wsa5.id.tenantCode "
                + "          "
                + "\tAND wsa4.id.stepCode =wsa5.id.stepCode "
                + "              "
                + "\tAND wsa5.id.description =:documentActionDescriptionConstP  "

                + "\tJOIN MasterUser mu "
                + "                "
                + "\tON  wi.tenantCode = mu.tenantCode   "
                + "\tAND wi.compCode = mu.compCode       "
                + "\tAND wi.userCode = mu.userCode       "


                + "\tJOIN PrimeMaster pm "
                + "               "
                + "\tON pm.tenantCode = mu.tenantCode    "
                + "\tAND pm.compCode = mu.compCode       "
                + "\tAND pm.masterType =:masterTypeEmployeeP "
                + "\tAND pm.masterCode = mu.holdersCode  "

                + "\tJOIN MasterRole mr "
                + "                "
                + "\tON  wi.tenantCode = mr.tenantCode   "
                + "\tAND wi.compCode = mr.compCode       "
                + "\tAND wi.roleCode = mr.roleCode       "

                + "\tLEFT JOIN PrimeMaster pm2 "
                + "          "
                + "\tON pm2.tenantCode = wi.tenantCode    "
                + "\tAND pm2.compCode = mu.compCode       "
                + "\tAND pm2.masterType =:masterLocationP "
                + "\tAND pm2.masterCode = wi.branchCode  ";


        // Tenant and company always open the filter, and setQpWfOwnCodeState always binds both, so
        // an instance of another tenant or company never matches.
        StringBuilder whereSb =new StringBuilder(1000);
        whereSb.append(" WHERE "

                            + "                               " +
                            " wi.tenantCode =:tenantCodeP " +
                            "        " +
                            " AND wi.compCode=:compCodeP " +
                            "          " );

        // Status filters whenever it is present, including 0, unlike the user, role and branch
        // codes, which must be positive to filter.
        if (status!= null){
            whereSb.append(" AND wi.status =:statusP ");
        }
        // With both bounds present, HQL between is inclusive on both ends. With only one bound,
        // the comparison is strict: > for a From bound and < for a To bound. setQpDateTime follows
        // the same three-way choice, so it binds exactly the names used here.
        if(startDateTimeFrom!=null && startDateTimeTo!=null ) {
            whereSb.append(" AND (wi.startTime between :startTimeFromP and :startTimeToP )    ");
        }
        else if (startDateTimeFrom!=null) {
            whereSb.append(" AND (wi.startTime > :startTimeFromP )    ");
        }
        else if (startDateTimeTo!=null) {
            whereSb.append(" AND (wi.startTime  < :startTimeToP )    ");
        }
         // The end-time range follows the same pattern: between when both bounds exist, otherwise
         // a strict > or < against the single bound.
         if(endDateTimeFrom!=null && endDateTImeTo!=null ) {
            whereSb.append(" AND (wi.endTime between :endTimeFromP and "
                    + ":endTimeToP  )        ");
        }
         else if (endDateTimeFrom!=null) {
            whereSb.append(" AND (wi.endTime > :endTimeFromP   )        ");
        }
        else if (endDateTImeTo!=null) {
            whereSb.append(" AND (wi.endTime < :endTimeToP  )        ");
        }
        // A code of 0 or a negative code counts as "no filter", the same as null. setQpUserRoleLoc
        // checks the same > 0 rule before binding.
        if (userCode!= null && userCode>0){
            whereSb.append(" AND wi.userCode=:userCodeP    ");
        }
        if (roleCode!= null && roleCode>0){
            whereSb.append(" AND wi.roleCode=:roleCodeP    ");
        }
        if (branchCode!= null && branchCode>0 ){

            whereSb.append(" AND wi.branchCode=:branchCodeP ");
        }
        // An empty string is treated like null for category and name, so the client can send "" to
        // clear a filter.
        if (category!= null && !(category.equals("")) ){
            whereSb.append(" AND w.category=:categoryP     ");
        }
        if (name!= null && !(name.equals("")) ){
            whereSb.append(" AND w.name=:nameP              ");
        }
        // The workflow own code also filters only when it is positive, and setQpWfOwnCodeState
        // binds wfOwnCodeP under the same test.
        if (wfOwnCode!= null && wfOwnCode>0 ){
            whereSb.append(" AND w.id.ownCode=:wfOwnCodeP  ");
        }
        // Each flag clause is paired with a binding in setQpFlags that uses the same null test.
        if(isCancelled!= null) {
            whereSb.append(" AND w.cancelFlag =:cancelFlagP");
        }
        if(isDeployed!= null) {
            whereSb.append(" AND w.deployFlag =:deployFlagP");
        }

        if(isActive!= null) {
            whereSb.append(" AND w.activeFlag =:activeFlagP");
        }
        // These compare the start-step attribute values picked by the wsa1, wsa2 and wsa3 joins.
        // setQpStartType binds them as decimal text, so 4 is bound as "4".
        if (startType!= null ){
            whereSb.append(" AND wsa1.id.value=:startTypeValueP          ");
        }
        if (startTemplate!= null ){
            whereSb.append(" AND wsa2.id.value=:startTemplateCodeValueP  ");
        }
        if (startDocAction!= null ){
            whereSb.append(" AND wsa3.id.value=:startDocActionValueP    ");
        }
        // The builder starts with a space, so the final from+where+order text still joins cleanly
        // when no ORDER BY gets appended.
        StringBuilder orderBySb=new StringBuilder(140);
        orderBySb.append(" ");
        // Each recognised entry appends "ORDER BY" the first time and a comma after that, keeping
        // the client's order of precedence. For example, [wfName desc, status asc] yields "ORDER
        // BY w.name desc, wi.status asc". An unknown prop matches no case and is skipped. If no
        // entry is recognised, no ORDER BY is added at all.
        if(sortOrderList!=null && sortOrderList.size()>0 ) {
            boolean isFirstPropFlag=true;
            for (SortOnOrder sortOnOrder : sortOrderList) {
                String prop=sortOnOrder.getProp();
                // only a fixed direction keyword goes into the query text
                String order="desc".equalsIgnoreCase(sortOnOrder.getOrder()) ? "desc" : "asc";
                // Maps the client-facing column aliases onto fixed HQL paths, so only these paths,
                // and never the raw prop text, enter the query.
                switch (prop) {
                    case "wfName":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(",  ");
                        }
                        orderBySb.append(" w.name ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;
                    case "wfCat":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(",  ");
                        }
                        orderBySb.append(" w.category ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;
                    case "user":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(",  ");
                        }
                        orderBySb.append(" mu.login ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;
                    case "holder":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(",  ");
                        }
                        orderBySb.append(" pm.description ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;
                    case "role":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(",  ");
                        }
                        orderBySb.append(" mr.description ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;
                    case "branch":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(",  ");
                        }
                        orderBySb.append(" pm2.description ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;

                     case "status":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(", ");
                        }
                        orderBySb.append(" wi.status ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;
                    case "strtTime":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(",  ");
                        }
                        orderBySb.append(" wi.startTime ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;
                    case "endTime":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(",  ");
                        }
                        orderBySb.append(" wi.endTime ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;
                }
            }


        } else {
            // Used only when no sort list is supplied or it is empty. Names, category, login,
            // holder and role sort ascending, and start and end time sort newest first.
            orderBySb.append("  order by w.name asc "
                    + " , w.category asc "
                    + " , mu.login  asc "
                    + " , pm.description asc "
                    + " , mr.description asc "
                    + " , wi.startTime desc "
                    + " , wi.endTime desc ");
        }


        // The tenant identity is read once here and passed to both the count query and the page
        // query.
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();

        // The builder is presized to the exact total length of the three parts, so appending them
        // never has to grow it.
        StringBuilder fromWhereOrderString=new StringBuilder(frmSb.length()+ whereSb.length()+orderBySb.length());
        fromWhereOrderString.append(frmSb).append(whereSb).append(orderBySb);

        // The count reuses the FROM/WHERE text without the ORDER BY, so it always counts under
        // exactly the same filters as the listed page.
        Query query1 = documentDataRepository.createQuery(selectCountSb.toString()+ frmSb + whereSb);

        // The same eleven setter calls are repeated on the page query below. Any new clause needs
        // its binding added to both lists, or one query is left with an unbound name.
        setQpWfOwnCodeState(wfOwnCode, status, tenant, query1);
        setQpStepCodeStepType(query1, stepCode, stepType);

        setQpDateTime(startDateTimeFrom, startDateTimeTo, endDateTimeFrom, endDateTImeTo, query1);
        setQpUserRoleLoc(userCode, roleCode, branchCode, query1);
        setQpCatName(name, category, query1);
        setQpFlags(isActive, isDeployed, isCancelled, query1);
        setQpStartType(startType, startTemplate, startDocAction, query1);
        // These two setters bind names that frmSb always contains: the five attribute descriptions
        // and the employee and location master types. That is why they run without conditions.
        setQpStartStepAttr(query1);
        setQpMasterCodes(query1);

        // An HQL count returns a Long, and intValue narrows it for the paging arithmetic below.
        Long coun1t= (Long) query1.uniqueResult();
        Integer count=coun1t.intValue();

        // A zero count returns page 1 of 1 with size 1 and a null result list, and the page query
        // is never run. Callers must accept a null list here rather than an empty one.
        if(count!=null && count<=0) {

            PaginationResult res1=new PaginationResult();
            res1.setCurPageNo(1);
            res1.setPageSize(1);
            res1.setResultList(null);

            res1.setTotalPages(1);
            return res1;

        }

        // The page query uses the selected columns plus the same from and where text as the count,
        // followed by the ORDER BY.
        Query query= documentDataRepository.createQuery(selectSb.toString()+ fromWhereOrderString);
        setQpWfOwnCodeState(wfOwnCode, status, tenant, query);
        setQpStepCodeStepType(query, stepCode, stepType);

        setQpDateTime(startDateTimeFrom, startDateTimeTo, endDateTimeFrom, endDateTImeTo, query);
        setQpUserRoleLoc(userCode, roleCode, branchCode, query);
        setQpCatName(name, category, query);
        setQpFlags(isActive, isDeployed, isCancelled, query);
        setQpStartType(startType, startTemplate, startDocAction, query);
        setQpStartStepAttr(query);
        setQpMasterCodes(query);


        // For example, pageNo 3 and pageSize 20 skip 40 rows and return at most 20.
        if(pageNo!=null && pageNo>0 && pageSize!=null && pageSize>0) {
            query.setFirstResult((pageNo -1)*pageSize);
            query.setMaxResults(pageSize);
        }

        // Each result row becomes a ProcMgmtVm, with fields set by the aliases declared in
        // selectSb.
        query.setResultTransformer(Transformers.aliasToBean(ProcMgmtVm.class));
        List<ProcMgmtVm> list = query.list();
        // Each listed instance triggers further queries: a task list or a task count, then a
        // process-variable lookup. Larger pages therefore cost proportionally more database and
        // history-service calls.
        for (ProcMgmtVm prcVm : list) {
            // Tasks are split by status: 2 goes to the completed list and 1 to the incomplete
            // list. A task with any other status appears in neither list and neither count.
            if(includeTasks) {
                List<TaskMgmtVm> lisTaskVM = getTaskListForCurrentProcess(prcVm.getWfInfoId(),prcVm.getPrInstId(),prcVm.getWfCode(), prcVm.getSrcDocCode(),prcVm.getStatus());
                    if (lisTaskVM!=null) {
                        List<TaskMgmtVm> lisTaskCompletedVM = lisTaskVM.stream()
                                .filter(t -> t.getStatus() == 2).collect(Collectors.toList());
                        List<TaskMgmtVm> lisTaskRunningVM = lisTaskVM.stream()
                                .filter(t -> t.getStatus() == 1).collect(Collectors.toList());
                        prcVm.setCmpltTskCnt(lisTaskCompletedVM.size());
                        prcVm.setCmpltTsks(lisTaskCompletedVM);
                        prcVm.setIncmpltTskCnt(lisTaskRunningVM.size());
                        prcVm.setIncmpltTsks(lisTaskRunningVM);
                    }
            } else {
                // The count path reads arr[0] as incomplete and arr[1] as complete.
                // getTaskCountForCurrentProcess puts status 1 in slot 0 and every other status,
                // null included, in slot 1, so its totals can differ from the list path above.
                // Both task lists are left null on this path.
                int[] arr = getTaskCountForCurrentProcess(prcVm.getWfInfoId(), prcVm.getPrInstId(), prcVm.getWfCode(),
                    prcVm.getSrcDocCode(), prcVm.getStatus());
                prcVm.setCmpltTskCnt(arr[1]);
                prcVm.setCmpltTsks(null);
                prcVm.setIncmpltTskCnt(arr[0]);
                prcVm.setIncmpltTsks(null);
            }

            // The variables come back keyed by their configured description. The instance id is
            // passed as text, because the history wrapper looks instances up by string id.
            Map<String, String> map12 = getProcessVariable(prcVm.getWfCode(),prcVm.getPrInstId().toString());
            prcVm.setProcVars(map12);
        }

        PaginationResult res=new PaginationResult();

        // The total page count rounds up. For example, a count of 25 with pageSize 10 gives (25 +
        // 9) / 10 = 3.
        if(pageNo!=null && pageNo>0 && pageSize!=null && pageSize>0) {
            res.setCurPageNo(pageNo);
            res.setPageSize(pageSize);
            res.setResultList(list);
            res.setTotalPages((count + pageSize - 1) / pageSize);
        }
        else {
            // Without valid paging, page 1 is reported with pageSize equal to the count, and
            // totalPages is also set to the count.
            res.setCurPageNo(1);
            res.setPageSize(count);
            res.setResultList(list);
            res.setTotalPages(count);

        }
        return res;
    }

    @Override
    public List<TaskMgmtVm> getListOfTasksUnderProcess(RequestDataShort reqData, String errorMessage) {
        // Reads the five identifiers and passes them unchanged to the task query. A missing key
        // binds null, and an HQL equality against null matches no row, so the list comes back
        // empty.
        final Map<String, Object> map = reqData.getExtraRequestParams();

        Integer workflowInfoId=(Integer) map.get("wfInfoId");
        Integer processInstId=(Integer) map.get("procInstId");
        Integer workflowOwnCode=(Integer) map.get("wCode");
        Integer srcDocOwnCode=(Integer)map.get("srcDocCode");
        Integer workflowStatus=(Integer)map.get("status");

        // Returns the task view models exactly as getTaskListForCurrentProcess builds them,
        // without paging, sorting or process variables.
        List<TaskMgmtVm> lisTaskVM = getTaskListForCurrentProcess(workflowInfoId,processInstId, workflowOwnCode, srcDocOwnCode,workflowStatus);

       return lisTaskVM;
    }

    @Override
    public PaginationResult getListOfWorkflowTasks(RequestDataShort reqData, String errorMessage) {
        // Same count-then-page flow as the process list, but over task records, with inclusive
        // date bounds and built-in paging defaults.
        final Map<String, Object> map = reqData.getExtraRequestParams();

        // Both variables are read from "wCode". When that value is positive, both own-code clauses
        // are appended with the same value, and each is bound by a different setter.
        Integer workflowOwnCode=(Integer)map.get("wCode");
        String category=(String)map.get("wCat");
        Integer wfOwnCode=(Integer)map.get("wCode");
        String taskName=(String)map.get("taskName");
        // Process variables are attached to each task by default. The key must be present with
        // false to skip those extra history-service calls.
        Boolean includeProcVar=(Boolean)map.getOrDefault("includProcVar",true);
        Integer status=(Integer)map.get("status");
        List<SortOnOrder> sortOrderList=(List<SortOnOrder>) map.get("srtOrdr");
        String dtStFrmStr=(String)map.get("startDtFrm");
        LocalDate dtStFrm=null;
        LocalDateTime startDateTimeFrom=null;
        // Task start ranges cover whole days: the From bound is 00:00:00 and the To bound is
        // 23:59:59 of its day. With the inclusive comparisons below, a From and To of the same day
        // select every task started on that day.
        if (dtStFrmStr!=null) {
            dtStFrm=dateUtility.getLocalDateFormattedString(dtStFrmStr);
            startDateTimeFrom=dtStFrm.atTime(0,0,0);
        }

        String dateStartToStr=(String) map.get("startDtTo");
        LocalDate dateStrtTo=null;
        LocalDateTime startDateTimeTo=null;
        if (dateStartToStr!=null){
            dateStrtTo=dateUtility.getLocalDateFormattedString(dateStartToStr);
            startDateTimeTo=dateStrtTo.atTime(23,59,59);
        }

        String dateEndFromStr=(String) map.get("endDtFrm");
        LocalDate dateEndFrom=null;
        LocalDateTime endDateTimeFrom=null;
        // End ranges use the same whole-day rule: 00:00:00 for the From bound and 23:59:59 for the
        // To bound.
        if(dateEndFromStr !=null){
            dateEndFrom=dateUtility.getLocalDateFormattedString(dateEndFromStr);
            endDateTimeFrom=dateEndFrom.atTime(0,0,0);
        }

        String dateEndToStr=(String) map.get("endDtTo");
        LocalDate dateEndTo=null;
        LocalDateTime endDateTImeTo=null;
        if(dateEndToStr!=null) {
            dateEndTo=dateUtility.getLocalDateFormattedString(dateEndToStr);
            endDateTImeTo=dateEndTo.atTime(23,59,59);
        }

        Integer userCode=(Integer) map.get("userCode");
        Integer roleCode=(Integer) map.get("roleCode");
        Integer branchCode=(Integer) map.get("wBranchCode");
        // When the keys are absent, the page defaults to page 1 with 10 rows. So, unlike the
        // process list, this method pages unless a caller sends a non-positive value.
        Integer pageNo=(Integer) map.getOrDefault("pgNo",1);
        Integer pageSize=(Integer) map.getOrDefault("pgSiz",10);

        // The count is taken on the task record id across the same joins as the page query.
        String selectCountSb = " Select count(wti.id )";
        // The aliases must match TaskMgmtVm properties for aliasToBean. The document number is
        // built in HQL as series, " - " and number. The location name comes from the LEFT JOINed
        // pmn master, so it is null when no location master matches.
        String sb = " Select  "
        + "wti.workflowCode as " + "wfCode, "
        + " wti.workflowInfoOwnCode as  " + "wfInfoId, "
        + "w.name as " + "wfName, "
        + " w.category as " + "wfCat, "
        + " wi.procInstId as  prInstId,"
        + " wti.id  as " + "wfTaskInfoId, "
        + " wti.taskId as " + "taskId, "
        + " ws.name as " + "task, "
        + " wti.srcDocOwnCode as  srcDocCode, "
        + " wti.docOwnCode as  docCode, "
        + " wsa1.id.value as " + "asgnTypCode, "
        + " wsa2.id.value as " + "asgnTyp, "
        + " wsa3.id.value as " + "asgnTo, "
        + " wsa4.id.value as " + "asgnToCodes, "
        + " wti.userCode as " + "userCode, "
        + " mu.login as " + "user, "
        + "pm.description as " + "holder, "
        + " wti.roleCode as " + "roleCode, "
        + " mr.description as " + "role, "
        + " wi.branchCode  as " + "branchCode, "
        + " pm2.description as " + "branch, "
        + " wti.message as " + "msg, "
        + " wti.status as  " + "status, "
        + " wti.subType as  " + "subType, "
        + " wti.startDateTime as " + "strtTime, "
        + " wti.endDateTime as " + "endTime, "
        + " pmn.description as " + "locNm, "
        + " dmm.locationCode as " + "locCode, "
        + " concat(dmm.documentSeries,' - ', dmm.documentNo) as " + "docNo, "
        + " dom.description as  " + "docNm ";

        // Inner joins require the workflow instance, source document, document master, workflow,
        // the task's own step, and all four assignment attributes, looked up by name, to exist. A
        // task missing any of them is not listed. The document location, user, holder, role and
        // branch are LEFT JOINs, so a task with no user still appears with nulls in those columns.
        String sbFrom=" from DocWorkflowTaskInfo wti "
        + " JOIN  DocWorkflowInfo wi ON "
        + " wti.tenantCode = wi.tenantCode and "
        + " wti.compCode = wi.compCode and "
        + " wti.workflowInfoOwnCode = wi.id and "
        + " wti.workflowCode = wi.workflowCode "
        + "and "
        + " wti.procInstId = wi.procInstId "

        + "  "
        + " JOIN  DocumentMain dmm ON "
        + " wti.tenantCode = dmm.tenantCode and "
        + " wti.compCode = dmm.compCode and "
        + " wti.srcDocOwnCode = dmm.ownCode "

        + " JOIN  DocMaster dom ON "
        + " dmm.tenantCode = dom.tenantCode and "
        + " dmm.compCode = dom.compCode and "
        + " dmm.documentMasterCode = dom.documentMasterCode "
        + " LEFT JOIN  PrimeMaster pmn ON "
        + " pmn.tenantCode = dmm.tenantCode and "
        + " pmn.compCode = dmm.compCode and "
        + " pmn.masterCode = dmm.locationCode and  "
        + " pmn.masterType =:masterLocationP "


        + " "
        + " JOIN  Workflow w ON "
        + " wti.tenantCode = w.id.tenantCode  "
        + "and "
        + " wti.compCode = w.compCode and "
        + " wti.workflowCode = w.id.ownCode "
        + "  "
        + " "
        + " JOIN  WorkflowStep ws ON "
        + " ws.id.tenantCode = wti.tenantCode  "
        + "and "
        + " ws.id.workflowOwnCode = wti.workflowCode and  "
        + "ws.id.stepCode = wti.stepCode "
        + "  "
        + " JOIN  WorkflowStepAttribute wsa1 ON "
        + " ws.id.tenantCode = wsa1.id.tenantCode "
        + " and  "

        + "ws.id.workflowOwnCode = wsa1.id.workflowOwnCode "
        + " and "

        + " ws.id.stepCode = wsa1.id.stepCode "
        + " and "
        + " wsa1.id.name=:assignmentTypeCodeP "
        + "  "
        + " JOIN  WorkflowStepAttribute wsa2 ON "
        + " wsa2.id.tenantCode  = wsa1.id.tenantCode "
        + "and   "
        + " wsa2.id.workflowOwnCode = wsa1.id.workflowOwnCode "
        + " and "
        + " wsa2.id.stepCode= wsa1.id.stepCode "
        + " and "
        + " wsa2.id.name=:assignmentTypeP "
        + "  "
        + " JOIN  WorkflowStepAttribute wsa3 ON "
        + " wsa3.id.tenantCode  = wsa2.id.tenantCode  "
        + "and "
        + " wsa3.id.workflowOwnCode = wsa2.id.workflowOwnCode "
        + " and "
        + " wsa3.id.stepCode= wsa2.id.stepCode "
        + " and "
        + " wsa3.id.name=:assignedToP "
        + "  "
        + " JOIN  WorkflowStepAttribute wsa4 ON "
        + " wsa4.id.tenantCode  = wsa3.id.tenantCode  "
        + "and "
        + " wsa4.id.workflowOwnCode = wsa3.id.workflowOwnCode "
        + " and "
        + " wsa4.id.stepCode= wsa3.id.stepCode "
        + " and "
        + " wsa4.id.name=:assignedToCodeP "


        + " LEFT JOIN MasterUser mu "
        + "              "
        + " ON  wti.tenantCode = mu.tenantCode  " // user name
        + " AND wti.compCode = mu.compCode   "
        + "    "
        + " AND wti.userCode = mu.userCode "

        + " LEFT JOIN PrimeMaster pm "
        + "            "
        + " ON pm.tenantCode = mu.tenantCode " // user holder
        + " AND pm.compCode = mu.compCode   "
        + "    "
        + " AND pm.masterType =:masterTypeEmployeeP "
        + " AND pm.masterCode = mu.holdersCode "

        + " LEFT JOIN MasterRole mr "
        + "              " // user name role
        + " ON  wti.tenantCode = mr.tenantCode   "
        + " AND wti.compCode = mr.compCode  "
        + "     "
        + " AND wti.roleCode = mr.roleCode       "

        + " LEFT JOIN PrimeMaster pm2 "
        + "            "
        + " ON pm2.tenantCode = wi.tenantCode "
        + " AND pm2.compCode = wi.compCode "
        + "      "
        + " AND pm2.masterType =:masterLocationP "
        + " AND pm2.masterCode = wi.branchCode "

        ;
        // Tenant and company always scope the tasks, and setQpWfOwnCodeState binds both names on
        // each query.
        StringBuilder sbWhere=new StringBuilder(1000);
        sbWhere.append("	where  ")
        .append("	 wti.tenantCode =:tenantCodeP ")
        .append(" AND wti.compCode =:compCodeP ")
        ;

        // An empty category is treated as no filter. setQpCatName, in its Integer overload,
        // repeats this test and the own-code test below when binding.
        if(category!=null && !(category.equals("")) ) {
            sbWhere.append(" AND w.category=:categoryP     ");
        }
        if(workflowOwnCode!=null && workflowOwnCode>0) {
            sbWhere.append(" AND w.id.ownCode=:workflowOwnCodeP ");
        }
        if(wfOwnCode!=null && wfOwnCode>0) {
            sbWhere.append(" AND w.id.ownCode=:wfOwnCodeP  ");
        }

        // The task name is matched against the step name exactly. An empty string adds no clause,
        // and setQpTaskName applies the same test.
        if(taskName!=null && !(taskName.equals(""))){
            sbWhere.append(" AND ws.name =:taskNameP ");
        }

        // A present status filters task records, including the value 0.
        if (status != null) {
            sbWhere.append(" AND wti.status =:statusP ");
        }

        // Unlike the process list, single bounds here are inclusive (>= and <=), matching the
        // whole-day bounds built above.
        if (startDateTimeFrom != null && startDateTimeTo != null) {
            sbWhere.append(" AND (wti.startDateTime between :startTimeFromP and :startTimeToP )    ");
        } else if (startDateTimeFrom != null) {
            sbWhere.append(" AND (wti.startDateTime >= :startTimeFromP )    ");
        } else if (startDateTimeTo != null) {
            sbWhere.append(" AND (wti.startDateTime <= :startTimeToP )    ");
        }

        if (endDateTimeFrom != null && endDateTImeTo != null) {
            sbWhere.append(" AND (wti.endDateTime between :endTimeFromP and "
                    + ":endTimeToP  )        ");
        } else if (endDateTimeFrom != null) {
            sbWhere.append(" AND (wti.endDateTime >= :endTimeFromP )        ");
        } else if (endDateTImeTo != null) {
            sbWhere.append(" AND (wti.endDateTime <= :endTimeToP )        ");
        }

        if (userCode != null && userCode>0) {
            sbWhere.append(" AND wti.userCode=:userCodeP    ");
        }
        if (roleCode != null && roleCode>0) {
            sbWhere.append(" AND wti.roleCode=:roleCodeP    ");
        }
        // The branch filter applies to the workflow instance's branch, not to the task, because
        // tasks carry no branch column in this query.
        if (branchCode != null && branchCode>0) {
            sbWhere.append(" AND wi.branchCode=:branchCodeP ");
        }




        // The builder starts empty. With no recognised sort entry the from+where text is used as
        // is. Otherwise the same first-ORDER BY-then-comma rule as the process list applies, with
        // one extra "task" alias mapped to the step name.
        StringBuilder orderBySb = new StringBuilder(50);
        boolean isFirstPropFlag = true;
        if(sortOrderList!=null && sortOrderList.size()>0 ) {
            for (SortOnOrder sortOnOrder : sortOrderList) {
                String prop=sortOnOrder.getProp();
                // only a fixed direction keyword goes into the query text
                String order="desc".equalsIgnoreCase(sortOnOrder.getOrder()) ? "desc" : "asc";
                switch (prop) {
                    case "wfName":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(",  ");
                        }
                        orderBySb.append(" w.name ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;
                    case "wfCat":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(",  ");
                        }
                        orderBySb.append(" w.category ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;
                    case "task":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(",  ");
                        }
                        orderBySb.append(" ws.name ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;
                    case "user":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(",  ");
                        }
                        orderBySb.append(" mu.login ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;
                    case "holder":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(",  ");
                        }
                        orderBySb.append(" pm.description ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;
                    case "role":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(",  ");
                        }
                        orderBySb.append(" mr.description ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;
                    case "branch":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(",  ");
                        }
                        orderBySb.append(" pm2.description ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;
                    case "status":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(", ");
                        }
                        orderBySb.append(" wti.status ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;
                    case "strtTime":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(",  ");
                        }
                        orderBySb.append(" wti.startDateTime ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;
                    case "endTime":
                        if(isFirstPropFlag) {
                            orderBySb.append("  ORDER BY ");
                        } else {
                            orderBySb.append(",  ");
                        }
                        orderBySb.append(" wti.endDateTime ");
                        orderBySb.append(order);
                        isFirstPropFlag=false;
                        break;
                }
            }
        } else {
            // Used when no sort list is supplied or it is empty: tasks are ordered by step name,
            // then by oldest start first.
            orderBySb.append("  order by ws.name asc "
                    + " , wti.startDateTime asc ");
        }

        StringBuilder fromWhereOrderString=new StringBuilder(sbFrom.length()+sbWhere.length()+orderBySb.length());
        fromWhereOrderString.append(sbFrom).append(sbWhere).append(orderBySb);


        // The count query is created from the same combined from, where and order text as the page
        // query, so the total reflects exactly the filters the page uses.
        Query query1 = documentDataRepository.createQuery(selectCountSb.toString()+ fromWhereOrderString);

        // No start-step constants are bound here, because this query text contains none of those
        // placeholders. Binding a name missing from the text would be rejected by Hibernate.
        setQpAssignTypeCode(query1);
        setQpMasterCodes(query1);
        setQpWfOwnCodeState(wfOwnCode, status, documentDataRepository.getTenantIdentity(), query1);
        // Category and own code are passed as String and Integer, so this call resolves to the
        // setQpCatName overload that binds categoryP and workflowOwnCodeP, not the one that binds
        // nameP.
        setQpCatName(category, workflowOwnCode, query1);
        setQpTaskName(taskName, query1);
        setQpUserRoleLoc(userCode, roleCode, branchCode, query1);
        setQpDateTime(startDateTimeFrom, startDateTimeTo, endDateTimeFrom, endDateTImeTo, query1);

        // A Long count is narrowed to int. Zero returns the same fixed empty result as the process
        // list.
        Long coun1t= (Long) query1.uniqueResult();
        Integer count=coun1t.intValue();
        if(count!=null && count<=0) {
            PaginationResult res1=new PaginationResult();
            res1.setCurPageNo(1);
            res1.setPageSize(1);
            res1.setResultList(null);
            res1.setTotalPages(1);
            return res1;
        }

        // The page query uses the task columns plus the same from, where and order text. It
        // receives exactly the same bindings as the count query above.
        Query query= documentDataRepository.createQuery(sb.toString()+ fromWhereOrderString);
        setQpAssignTypeCode(query);
        setQpMasterCodes(query);
        setQpWfOwnCodeState(wfOwnCode, status, documentDataRepository.getTenantIdentity(), query);
        setQpCatName(category, workflowOwnCode, query);
        setQpTaskName(taskName, query);
        setQpUserRoleLoc(userCode, roleCode, branchCode, query);
        setQpDateTime(startDateTimeFrom, startDateTimeTo, endDateTimeFrom, endDateTImeTo, query);

        // With the defaults, page 1 of size 10 skips 0 rows and returns at most 10.
        if(pageNo!=null && pageNo>0 && pageSize!=null && pageSize>0) {
            query.setFirstResult((pageNo -1)*pageSize);
            query.setMaxResults(pageSize);
        }

        query.setResultTransformer(Transformers.aliasToBean(TaskMgmtVm.class));
        List<TaskMgmtVm> list = query.list();

        if(count<=0) {
            PaginationResult res1=new PaginationResult();
            res1.setCurPageNo(1);
            res1.setPageSize(1);
            res1.setResultList(null);
            res1.setTotalPages(1);
            return res1;
        }

        // Each task gets its own ordered variable list from getProcessVariableList, which means
        // one history-service call and up to two queries per task.
        if(includeProcVar) {
            for (TaskMgmtVm taskMgmtVm : list) {
                List<ProcVarVm> listProcVar = getProcessVariableList(taskMgmtVm.getWfCode(), taskMgmtVm.getPrInstId().toString());
                taskMgmtVm.setProcVars(listProcVar);
            }
        }

        // Echoes back the page number and size, whether they were requested or taken from the
        // defaults.
        PaginationResult res1=new PaginationResult();
        res1.setCurPageNo(pageNo);
        res1.setPageSize(pageSize);
        res1.setResultList(list);
        // The total page count rounds up, so a count of 15 with size 10 gives 2, and a quotient
        // of 0 is reported as 1. pageSize must be non-zero, or the
        // division throws ArithmeticException.
        if(((int)count/(int)pageSize)==0){
            res1.setTotalPages(1);
        } else {
            res1.setTotalPages(((int)count+(int)pageSize-1)/(int)pageSize);
        }
        return res1;
    }

    @Override
    public boolean teminateWorkflowProcessExecution(RequestDataShort reqData, String messageToReturnToClient,
                                                    String errorMessage) {
        return false;
    }
    /*
    ====private method start Execution ======================
     */
    private int[] getTaskCountForCurrentProcess(Integer workflowInfoOwnCode,Integer procInstId,Integer workflowOwnCode, Integer srcDocOwnCode,Integer Status) {
        // Slot 0 ends up holding the status-1 group count, and slot 1 accumulates every other
        // status group.
        int[] counts = new int[2];// 0 - incomplete ,1 - complete
        // Grouping by status returns one row per distinct task status of the instance, each with
        // its row count under the alias "count".
        String sb = " Select  "
                + "wti.status as " + "status" + " , count(wti.status) as count ";
        String sbFrom = " from DocWorkflowTaskInfo wti "
                + " JOIN  DocWorkflowInfo wi ON "
                + " wti.tenantCode = wi.tenantCode and "
                + " wti.compCode = wi.compCode and "
                + " wti.workflowInfoOwnCode = wi.id and "
                + " wti.workflowCode = wi.workflowCode "
                + "and "
                + " wti.procInstId = wi.procInstId "
                ;
        // All five identifiers, together with tenant and company, must match, so the counted tasks
        // belong to exactly one instance of one workflow for one source document.
        String sbWhere = "	where  "
                + "	 wti.tenantCode =:tenantCodeP and  "
                + " wti.compCode =:compCodeP and  "
                + " wti.workflowInfoOwnCode =:workflowInfoOwnCodeP and  "
                + " wti.workflowCode =:workflowCodeP and  "
                + " wti.srcDocOwnCode =:srcDocOwnCodeP and  "
                + " wti.procInstId =:procInstIdP "
                ;
        sb = sb + sbFrom + sbWhere + " group by wti.status ";

        final Query query = documentDataRepository.createQuery(sb);
        query.setParameter("tenantCodeP", documentDataRepository.getTenantIdentity().getTenantCode());
        query.setParameter("compCodeP", documentDataRepository.getTenantIdentity().getCompCode());
        query.setParameter("workflowInfoOwnCodeP", workflowInfoOwnCode);

        query.setParameter("workflowCodeP", workflowOwnCode);
        query.setParameter("srcDocOwnCodeP", srcDocOwnCode);
        query.setParameter("procInstIdP", procInstId);

        // Each row becomes a map keyed by the select aliases "status" and "count", which the loop
        // below reads.
        query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        List<Map<String, Object>> list = query.list();
        // For example, groups (1 → 3), (2 → 4) and (3 → 1) give counts [3, 5]. The status-1 group
        // is assigned because grouping yields at most one such row, while the other groups are
        // summed.
        for (Map<String, Object> map : list) {
            Integer status=(Integer) map.get("status");
            Long count= (Long) map.get("count");
             if(status !=null && status==1) {
                 if(count!=null) {
                     counts[0]=count.intValue();
                 }
             } else {
                 if(count!=null) {
                     counts[1]+= count.intValue();
                 }
             }
        }

        return counts;
    }

    /**
     * Loads every task record of one workflow instance and source document with its step name,
     * assignment attributes, user, holder, role and branch. The same view model is used by the
     * paged task list, minus the document and location columns.
     */
    private List<TaskMgmtVm> getTaskListForCurrentProcess(Integer workflowInfoOwnCode, Integer procInstId, Integer workflowOwnCode, Integer srcDocOwnCode, Integer Status) {
        String sb = " Select  "
                + "wti.workflowCode as " + "wfCode, "
                + " wti.workflowInfoOwnCode as  " + "wfInfoId, "
                + "w.name as " + "wfName ,"
                + " w.category as " + "wfCat, "
                + " wi.procInstId as  prInstId,"
                + " wti.id  as " + "wfTaskInfoId, "
                + " wti.taskId as " + "taskId, "
                + " ws.name as " + "task, "
                + " wti.srcDocOwnCode as " + "srcDocCode, "
                + " wti.docOwnCode as " + "docCode, "
                + " wsa1.id.value as " + "asgnTypCode, "
                + " wsa2.id.value as " + "asgnTyp, "
                + " wsa3.id.value as " + "asgnTo, "
                + " wsa4.id.value as " + "asgnToCodes, "
                + " wti.userCode as " + "userCode, "
                + " mu.login as " + "user, "
                + "pm.description as " + "holder, "
                + " wti.roleCode as " + "roleCode, "
                + " mr.description as " + "role, "
                + " wi.branchCode  as " + "branchCode, "
                + " pm2.description as " + "branch, "
                + " wti.message as " + "msg, "
                + " wti.status as " + "status, "
                + " wti.subType as " + "subType, "
                + " wti.startDateTime as " + "strtTime, "
                + " wti.endDateTime as " + "endTime ";
        // Same joins as the paged task query, without the document and location joins. The four
        // assignment attributes are inner joins, so a task whose step lacks one of them is left
        // out.
        String sbFrom = " from DocWorkflowTaskInfo wti "
                + " JOIN  DocWorkflowInfo wi ON "
                + " wti.tenantCode = wi.tenantCode and "
                + " wti.compCode = wi.compCode and "
                + " wti.workflowInfoOwnCode = wi.id and "
                + " wti.workflowCode = wi.workflowCode "
                + "and "
                + " wti.procInstId = wi.procInstId "
                + "  "

                + " JOIN  Workflow w ON "
                + " wti.tenantCode = w.id.tenantCode  "
                + "and "
                + " wti.compCode = w.compCode and "
                + " wti.workflowCode = w.id.ownCode "
                + "  "
                + " "
                + " JOIN  WorkflowStep ws ON "
                + " ws.id.tenantCode = wti.tenantCode  "
                + "and "
                + " ws.id.workflowOwnCode = wti.workflowCode and  "
                + "ws.id.stepCode = wti.stepCode "
                + "  "
                + " JOIN  WorkflowStepAttribute wsa1 ON "
                + " ws.id.tenantCode = wsa1.id.tenantCode "
                + " and  "

                + "ws.id.workflowOwnCode = wsa1.id.workflowOwnCode "
                + " and "

                + " ws.id.stepCode = wsa1.id.stepCode "
                + " and "
                + " wsa1.id.name=:assignmentTypeCodeP "
                + "  "
                + " JOIN  WorkflowStepAttribute wsa2 ON "
                + " wsa2.id.tenantCode  = wsa1.id.tenantCode "
                + "and   "
                + " wsa2.id.workflowOwnCode = wsa1.id.workflowOwnCode "
                + " and "
                + " wsa2.id.stepCode= wsa1.id.stepCode "
                + " and "
                + " wsa2.id.name=:assignmentTypeP "
                + "  "
                + " JOIN  WorkflowStepAttribute wsa3 ON "
                + " wsa3.id.tenantCode  = wsa2.id.tenantCode  "
                + "and "
                + " wsa3.id.workflowOwnCode = wsa2.id.workflowOwnCode "
                + " and "
                + " wsa3.id.stepCode= wsa2.id.stepCode "
                + " and "
                + " wsa3.id.name=:assignedToP "
                + "  "
                + " JOIN  WorkflowStepAttribute wsa4 ON "
                + " wsa4.id.tenantCode  = wsa3.id.tenantCode  "
                + "and "
                + " wsa4.id.workflowOwnCode = wsa3.id.workflowOwnCode "
                + " and "
                + " wsa4.id.stepCode= wsa3.id.stepCode "
                + " and "
                + " wsa4.id.name=:assignedToCodeP "


                + " LEFT JOIN MasterUser mu "
                + "              "
                + " ON  wti.tenantCode = mu.tenantCode  " // user name
                + " AND wti.compCode = mu.compCode   "
                + "    "
                + " AND wti.userCode = mu.userCode "

                + " LEFT JOIN PrimeMaster pm "
                + "            "
                + " ON pm.tenantCode = mu.tenantCode " // user holder
                + " AND pm.compCode = mu.compCode   "
                + "    "
                + " AND pm.masterType =:masterTypeEmployeeP "
                + " AND pm.masterCode = mu.holdersCode "

                + " LEFT JOIN MasterRole mr "
                + "              " // user name role
                + " ON  wti.tenantCode = mr.tenantCode   "
                + " AND wti.compCode = mr.compCode  "
                + "     "
                + " AND wti.roleCode = mr.roleCode       "

                + " LEFT JOIN PrimeMaster pm2 "
                + "            "
                + " ON pm2.tenantCode = wi.tenantCode "
                + " AND pm2.compCode = wi.compCode "
                + "      "
                + " AND pm2.masterType =:masterLocationP "
                + " AND pm2.masterCode = wi.branchCode "

                ;

        // The five identifiers pin one instance. Since there is no ORDER BY, the tasks come back
        // in whatever order the database returns them.
        String sbWhere = "	where  "
                + "	 wti.tenantCode =:tenantCodeP and  "
                + " wti.compCode =:compCodeP and  "
                + " wti.workflowInfoOwnCode =:workflowInfoOwnCodeP and  "
                + " wti.workflowCode =:workflowCodeP and  "
                + " wti.srcDocOwnCode =:srcDocOwnCodeP and  "
                + " wti.procInstId =:procInstIdP "

                ;
        sb = sb + sbFrom + sbWhere;

        final Query query = documentDataRepository.createQuery(sb);
        // Binds the four assignment attribute names and the two master types, which this query
        // text always contains.
        setQpAssignTypeCode(query);
        setQpMasterCodes(query);

        // Tenant and company come from the repository's tenant identity, and workflowCodeP takes
        // the workflow own code.
        setQpWfCodeTenCodeCompCode(workflowOwnCode, query);
        query.setParameter("workflowInfoOwnCodeP", workflowInfoOwnCode);

        query.setParameter("srcDocOwnCodeP", srcDocOwnCode);
        query.setParameter("procInstIdP", procInstId);

        query.setResultTransformer(Transformers.aliasToBean(TaskMgmtVm.class));
        // Rows are mapped onto TaskMgmtVm by alias. An instance with no matching tasks yields an
        // empty list.
        List<TaskMgmtVm> list = query.list();

        return list;
    }

    /**
     * Binds tenant, company and workflowCodeP together. Any query passed here must contain all
     * three placeholders.
     */
    private void setQpWfCodeTenCodeCompCode(Integer workflowOwnCode, Query query) {
        query.setParameter("tenantCodeP", documentDataRepository.getTenantIdentity().getTenantCode());
        query.setParameter("compCodeP", documentDataRepository.getTenantIdentity().getCompCode());
        query.setParameter("workflowCodeP", workflowOwnCode);
    }

    /* ============== private set of query parameters ================== */

    private void setQpAssignTypeCode(Query query) {
        // These are the attribute names that the four wsa joins of both task queries select. Each
        // join picks the attribute row whose name equals the bound text.
        query.setParameter("assignmentTypeCodeP","assignmentTypeCode");
        query.setParameter("assignmentTypeP","assignmentType");
        query.setParameter("assignedToP","assignedTo");
        query.setParameter("assignedToCodeP","assignedToCode");
    }

    /**
     * Each value is bound as its decimal text only when non-null, which is the same condition that
     * appended its clause in the process list.
     */
    private void setQpStartType(Integer startType, Integer startTemplate, Integer startDocAction, Query query) {
        if (startType != null) {
            query.setParameter("startTypeValueP",startType.toString());
        }
        if (startTemplate != null) {
            query.setParameter("startTemplateCodeValueP",startTemplate.toString());
        }
        if (startDocAction != null) {
            query.setParameter("startDocActionValueP",startDocAction.toString());
        }
    }

    /**
     * Tenant and company are always bound. The own code is bound only when positive and the status
     * only when present, mirroring the clauses that use these names.
     */
    private void setQpWfOwnCodeState(Integer wfOwnCode, Integer status, TenantIdentity tenant, Query query) {
        query.setParameter("tenantCodeP",tenant.getTenantCode());
        query.setParameter("compCodeP",tenant.getCompCode());

        if (wfOwnCode != null && wfOwnCode>0) {
            query.setParameter("wfOwnCodeP",wfOwnCode);
        }
        if(status!=null) {
            query.setParameter("statusP",status);
        }
    }

    /**
     * The employee type comes from MasterTypes. The location type is the literal 1. Every query
     * passed here must contain both placeholders.
     */
    private void setQpMasterCodes(Query query) {
        query.setParameter("masterTypeEmployeeP",MasterTypes.MASTER_EMPLOYEE);
        query.setParameter("masterLocationP",1);
    }

    /**
     * These are the five step-attribute descriptions that the wsa1 to wsa5 joins of the process
     * list select, in that order.
     */
    private void setQpStartStepAttr(Query query) {
        query.setParameter("startTypeDescriptionConstP","startType");
        query.setParameter("templateCodeDescriptionConstP","templateCode");
        query.setParameter("documentActionCodeDescriptionConstP","documentActionCode");
        query.setParameter("templateDescriptionConstP","template");
        query.setParameter("documentActionDescriptionConstP","documentAction");
    }

    /**
     * The task-list overload binds categoryP and workflowOwnCodeP under the same empty-string and
     * > 0 tests used when building that where clause.
     */
    private void setQpCatName(String category,  Integer workflowOwnCode,  Query query) {
        if(category!=null && category.equals("")!=true) {
            query.setParameter("categoryP",category);
        }

        if(workflowOwnCode!=null && workflowOwnCode>0) {
            query.setParameter("workflowOwnCodeP",workflowOwnCode);
        }
    }

    /**
     * The process-list overload binds categoryP and nameP, each only when it is non-null and
     * non-empty.
     */
    private void setQpCatName(String name, String category, Query query) {
        if(category!=null && category.equals("")!=true) {
            query.setParameter("categoryP", category);
        }
        if (name != null && name.equals("")!=true) {
            query.setParameter("nameP",name);
        }
    }

    /**
     * All three codes are bound only when positive, the same test both list methods use when
     * appending the user, role and branch clauses.
     */
    private void setQpUserRoleLoc(Integer userCode, Integer roleCode, Integer branchCode, Query query) {
        if (userCode != null && userCode>0) {
            query.setParameter("userCodeP",userCode);
        }
        if (roleCode != null && roleCode>0) {
            query.setParameter("roleCodeP",roleCode);
        }
        if (branchCode != null && branchCode>0) {
            query.setParameter("branchCodeP",branchCode);
        }
    }


    /**
     * Each flag is bound only when it is non-null, matching the three flag clauses of the process
     * list.
     */
    private void setQpFlags(Boolean isActive, Boolean isDeployed, Boolean isCancelled, Query query) {
        if (isActive!= null) {
            query.setParameter("activeFlagP",isActive);
        }
        if (isCancelled!= null) {
            query.setParameter("cancelFlagP",isCancelled);
        }
        if (isDeployed!= null) {
            query.setParameter("deployFlagP",isDeployed);
        }
    }

    /**
     * Mirrors the both/from-only/to-only chains of both where builders. For each of the start and
     * end ranges, only the names that actually appear in the text get bound.
     */
    private void setQpDateTime(LocalDateTime startDateTimeFrom, LocalDateTime startDateTimeTo, LocalDateTime endDateTimeFrom, LocalDateTime endDateTimeTo, Query query) {
        if(startDateTimeFrom!=null && startDateTimeTo!=null) {
            query.setParameter("startTimeFromP",startDateTimeFrom);
            query.setParameter("startTimeToP",startDateTimeTo);
        }
        else if (startDateTimeFrom!=null) {
            query.setParameter("startTimeFromP",startDateTimeFrom);
        }
        else
        if (startDateTimeTo!=null) {
                query.setParameter("startTimeToP",startDateTimeTo);
        }
        if(endDateTimeFrom!=null && endDateTimeTo!=null) {
            query.setParameter("endTimeFromP",endDateTimeFrom);
            query.setParameter("endTimeToP",endDateTimeTo);
        }
        else if (endDateTimeFrom!=null) {
            query.setParameter("endTimeFromP",endDateTimeFrom);
        }
        else if (endDateTimeTo!=null) {
            query.setParameter("endTimeToP",endDateTimeTo);
        }
    }

    /**
     * Binds the step code and step type that pin the WorkflowStep join of the process list.
     */
    private void setQpStepCodeStepType(Query query, int stepCode, int stepType) {
        query.setParameter("stepCodeP",stepCode);
        query.setParameter("stepTypeP",stepType);
    }

    /**
     * Binds the task name only when it is non-null and non-empty, the same test that added the
     * step-name clause.
     */
    private void setQpTaskName(String taskName, Query query) {
        if(taskName!=null && taskName.equals("")!=true){
            query.setParameter("taskNameP",taskName);
        }
    }


    /* ============== Mock Methods ================== */


    @Override
    @Deprecated
    public RequestDataShort reqDataTaskListUnderProcess() {
        // Builds a request carrying the five keys that getListOfTasksUnderProcess reads, with
        // fixed values.
        RequestDataShort reqData = new RequestDataShort();
        Map<String, Object> map = reqData.getExtraRequestParams();

        map.put("wfInfoId", 171);
        map.put("procInstId", 1060001);
        map.put("wCode", 6);
        map.put("srcDocCode",17243);
        map.put("status", 2);
        return reqData;
    }

    @Override
    @Deprecated
    public RequestDataShort reqDataTaskList() {
        // Builds a request with the keys getListOfWorkflowTasks reads. Empty strings leave the
        // name and category unfiltered, and no paging keys are set, so that method's defaults of
        // page 1 and size 10 apply.
        RequestDataShort reqData = new RequestDataShort();
        Map<String, Object> map = reqData.getExtraRequestParams();
        map.put("wName","");
        map.put("wCat","");
        map.put("wCode", 6);

        map.put("taskName","");
        map.put("status", 2); // taskStatus
        return reqData;
    }

    @Override
    @Deprecated
    public RequestDataShort reqDataProcessList() {
        // Fills every filter key that getListOfWorkflowProcesses reads, plus paging keys for page
        // 1 with a size of 1 row.
        RequestDataShort reqData = new RequestDataShort();
        Map<String, Object> map = reqData.getExtraRequestParams();
        map.put("wCode","");
        map.put("wName","");
        map.put("wCat", "");
        map.put("isAct", true);
        map.put("isDep",true);
        map.put("isCncl", true);
        map.put("status", 1);
        map.put("startDtFrm", dateUtility.getLocalDate().minusYears(1)); //startDate
        map.put("startDtTo", dateUtility.getLocalDate().plusYears(1)); //startDate
        map.put("endDtFrm",dateUtility.getLocalDate().minusYears(1)); //EndDate
        map.put("endDtTo",dateUtility.getLocalDate().plusYears(1)); //EndDate
        map.put("userCode",1);
        map.put("roleCode", 1);
        map.put("wBranchCode", 18);
        map.put("startTyp",1);
        map.put("startTempl",4);
        map.put("startDocAct",1);
        map.put("includTsk",false); // To get or not Active and Completed
        // Pagination
        map.put("pgNo",1);
        map.put("pgSiz",1);
        return reqData;
    }

    @Override
    public List<ProcVarVm> getProcessVariableList(Integer workflowOwnCode, String processInstId){
        // Builds an ordered label/value list: the document master and document number first, when
        // found, then each visible configured variable that has a runtime value.
        Map<String, String> map12 = historyWrapperService.getProcessVariables(processInstId);
        List<ProcVarVm> procVarList=new ArrayList<ProcVarVm>();

        String docNoProcVarVal=null,docMaster=null;
        // Only a runtime variable named exactly "documentOwnCode" triggers the document lookup.
        // Text that is not numeric makes Long.parseLong throw NumberFormatException.
        String documentOwnCodeStr=map12.get("documentOwnCode");
        if(documentOwnCodeStr!=null) {
           Long documentOwnCode= Long.parseLong(documentOwnCodeStr);
            // Joins the document with its master to get the series, number and master description
            // for that own code within the current tenant and company.
            String docMasterQuery=" Select docMain.documentSeries as series, "
                    + "docMain.documentNo as docNo ,"
                    + "docMain.documentDate As docDate , "
                    + "docMst.description As docMaster  from DocumentMain as docMain "
                    + "  JOIN DocMaster docMst on " + " docMain.tenantCode = docMst.tenantCode and "
                    + "docMain.compCode = docMst.compCode " + " and docMain.documentMasterCode = docMst.documentMasterCode "
                    + " where docMain.tenantCode =:tenantCodeP and docMain.compCode=:compCodeP "
                    + " and docMain.ownCode=:ownCodeP ";
            Query q = documentDataRepository.createQuery(docMasterQuery);
            q.setParameter("tenantCodeP", documentDataRepository.getTenantIdentity().getTenantCode());
            q.setParameter("compCodeP", documentDataRepository.getTenantIdentity().getCompCode());
            q.setParameter("ownCodeP", documentOwnCode);
            q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
            List<Map<String, Object>> listResult = q.list();

            // If several rows match, the last one read decides both values. A series and number
            // such as "INV" and 42 give "INV-42", the form that getWorkflowTaskIdFromDocNo splits
            // back apart.
            for (Map<String, Object> map : listResult) {
                Integer docNo=(Integer) map.get("docNo");
                String series=(String)map.get("series");
                docMaster=(String) map.get("docMaster");
                if(docNo!=null && series !=null) {
                    docNoProcVarVal=series+"-"+docNo;
                }
            }
        }

        // The document entries are added before the configured variables, so a caller can rely on
        // them coming first when present.
        if(docMaster!=null) {
            procVarList.add(new ProcVarVm("Document",docMaster));
        }
        if(docNoProcVarVal!=null) {
            procVarList.add(new ProcVarVm("Doc No",docNoProcVarVal));
        }

        // Loads the variables configured for the workflow within the tenant. This query has no
        // company filter.
        String sb = " Select pv from "
                + "WorkflowProcessVariable pv "
                +" where pv.id.tenantCode=:tenantCodeP and pv.id.workflowOwnCode=:workflowOwnCodeP ";

        Query hqlQuery = documentDataRepository.createQuery(sb);
        hqlQuery.setParameter("tenantCodeP",documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("workflowOwnCodeP",workflowOwnCode);
        List<WorkflowProcessVariable> list = hqlQuery.list();
        for (WorkflowProcessVariable workflowProcessVariable : list) {
            // Only visible variables are listed. The runtime map is searched case-insensitively,
            // the first key that matches wins, and the configured description becomes the label.
            if(workflowProcessVariable.isVisible()) {
                  java.util.Map.Entry<String,String> entry=map12.entrySet().stream().filter((e)->
                            e.getKey().equalsIgnoreCase(workflowProcessVariable.getName()) ).findFirst().orElse(null);
                             if(entry!=null) {
                                  procVarList.add(new ProcVarVm(workflowProcessVariable.getDescription(), entry.getValue()));
                             }
            }
        }
        return procVarList;
    }

    @Override
    public Map<String,String> getProcessVariable(Integer workflowOwnCode, String processInstId) {

        // Returns description-to-value pairs for every configured variable that has a runtime
        // value, with no visibility filter, plus "Document" and "Doc No" when a document own code
        // variable is present.
        Map<String, String> map12 = historyWrapperService.getProcessVariables(processInstId);
        String sb = " Select pv "
                +"from WorkflowProcessVariable pv "
                +" where pv.id.tenantCode=:tenantCodeP and pv.id.workflowOwnCode=:workflowOwnCodeP ";


        Query hqlQuery = documentDataRepository.createQuery(sb);
        hqlQuery.setParameter("tenantCodeP",documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("workflowOwnCodeP",workflowOwnCode);
        List<WorkflowProcessVariable> list = hqlQuery.list();

        // A HashMap keeps no order, and when two configured variables share a description, the one
        // processed later overwrites the earlier value.
        Map<String,String> resultMap=new HashMap<>();

        for (WorkflowProcessVariable workflowProcessVariable : list) {
            java.util.Map.Entry<String,String> entry=map12.entrySet().stream().filter((e)->
                    e.getKey().equalsIgnoreCase(workflowProcessVariable.getName()) ).findFirst().orElse(null);
              if(entry!=null) {
               resultMap.put(workflowProcessVariable.getDescription(),entry.getValue());
              }

            // The document lookup runs only for a configured variable whose name matches
            // "documentOwnCode" case-insensitively and that has a runtime value.
            if(entry!=null && workflowProcessVariable.getName().equalsIgnoreCase("documentOwnCode")) {
               String documentOwnCodeStr=entry.getValue();
               // An empty value becomes null and is passed on to getDocInfo. Non-numeric text
               // throws NumberFormatException.
               Long documentOwnCode=(documentOwnCodeStr!=null && !documentOwnCodeStr.isEmpty()) ? Long.parseLong(documentOwnCodeStr) : null;
               DocInfo docInfo= workflowService.getDocInfo(documentOwnCode);
                if(docInfo!=null) {
                    Integer docMstCode=docInfo.getDocumentMasterCode();
                    String docMasterQuery="Select description from DocMaster "
                            +" where tenantCode=:tenantCodeP and compCode=:compCodeP and "
                            + "documentMasterCode=:documentMasterCodeP";
                    Query q=documentDataRepository.createQuery(docMasterQuery);
                    q.setParameter("tenantCodeP",documentDataRepository.getTenantIdentity().getTenantCode());
                    q.setParameter("compCodeP",documentDataRepository.getTenantIdentity().getCompCode());
                    q.setParameter("documentMasterCodeP",docMstCode);
                    // Reads the single master description. If it is absent, "Document" maps to
                    // null while "Doc No" is still set.
                    String docMasterDescription=(String)q.uniqueResult();
                    resultMap.put("Document",docMasterDescription);
                    // Unlike getProcessVariableList, series and number are joined here with a
                    // space, so "INV" and 42 give "INV 42".
                    resultMap.put("Doc No",docInfo.getDocumentSeries() +" "+docInfo.getDocumentNo());
                } else{
                    LOGGER.error(" Unable to find document with ownCode {}",documentOwnCode);
                }
            }
        }
        return resultMap;
    }

    @Override
    public Integer getWorkflowTaskIdFromDocNo(String docNo){
        // A null or empty number is rejected before any query runs.
        if(docNo==null || docNo.isEmpty()) {
             throw new AcmeException("Invalid Document Number");
        }
        // The split happens at the first hyphen: "INV-42" gives series "INV" and number "42".
        // "A-B-7" gives number "B-7", which makes Integer.parseInt throw NumberFormatException.
        int separator = docNo.indexOf("-");
        if(separator == -1) {
             throw new AcmeException("Invalid Document Number : Invalid  Format");
        }
        String series = docNo.substring(0, separator);
        String no = docNo.substring(separator + 1);

        int tenantCode =	documentDataRepository.getTenantIdentity().getTenantCode();
        int compCode =	documentDataRepository.getTenantIdentity().getCompCode();

        // Finds the document own code by series and number within the current tenant and company.
        // If more than one document matches, uniqueResult throws Hibernate's
        // NonUniqueResultException.
        Long docOwnCode=(Long) documentDataRepository.createQuery("Select ownCode From DocumentMain where tenantCode=:tenantCodeP and compCode=:compCodeP and documentSeries=:documentSeriesP and documentNo=:documentNoP ")
                .setParameter("tenantCodeP", tenantCode)
                .setParameter("compCodeP", compCode)
                .setParameter("documentSeriesP", series)
                .setParameter("documentNoP", Integer.parseInt(no)).uniqueResult();
        // Both a missing document and an own code of 0 are reported as an invalid number.
        if(docOwnCode==null || docOwnCode==0) {
          throw new AcmeException("Invalid Document Number : Unable To Get Document Details");
        }
        // Ordering by id descending and keeping one row returns the task id of the most recently
        // created task record for that source document.
        Integer taskId=(Integer) documentDataRepository.createQuery("Select taskId From DocWorkflowTaskInfo Where tenantCode=:tenantCodeP and compCode=:compCodeP and "
                        + "srcDocOwnCode=:srcDocOwnCodeP Order By id DESC ")
                .setParameter("tenantCodeP", tenantCode)
                .setParameter("compCodeP", compCode)
                .setParameter("srcDocOwnCodeP", docOwnCode.intValue()).setMaxResults(1).uniqueResult();
        // A document with no task records is rejected with its own message, distinct from the
        // unknown-document case above.
        if (taskId==null){
            throw new AcmeException("Invalid Document Number : Unable To Get Document task Details");
        }
        return taskId;
    }
}
