/*
 * Reads document-master configuration and builds the paged browse grid of documents for one
 * template and master, scoped to the current tenant, company and financial year. Most single-code
 * lookups are one Hibernate Criteria query and return null or an empty list when the code is not
 * positive, while list overloads and HQL methods query several masters at once.
 * getDocBrowseDefinitionViewModelsList turns browse definitions into column descriptors, and a map
 * of those descriptors, passed in the request params as fieldsWithEntryMode, drives
 * getDataForBrowse. That method runs a header-field query and a summed line-item query with the
 * same filters, joins their rows on docOwnCode, and adds column totals taken only from rows that
 * are not cancelled.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.core.utility.ListUtilities;
import com.acme.common.data.model.ExpressionWrapper;
import com.acme.common.data.model.FilterOn;
import com.acme.common.data.model.Pagination;
import com.acme.common.data.model.RequestData;
import com.acme.common.data.model.ResponseData;
import com.acme.document.core.persistence.document.ComponentMaster;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocMasterBranchSetting;
import com.acme.document.core.persistence.document.DocMasterBranchSettingId;
import com.acme.document.core.persistence.document.DocMasterFieldConfigAns;
import com.acme.document.core.persistence.document.DocMasterLineitemConfig;
import com.acme.document.core.persistence.document.DocMasterRightsUserChange;
import com.acme.document.core.persistence.document.DocMasterRolewiseRights;
import com.acme.document.core.persistence.document.DocMasterVoucherTag;
import com.acme.document.core.persistence.document.DocmasterBrowseDefinition;
import com.acme.document.core.persistence.document.DocmasterBrowseDefinitionId;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.core.persistence.master.BranchInfo;
import com.acme.document.core.persistence.master.BranchInfoId;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.DocBrowseDefinitionsViewModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean. The repository, master utilities, date utility and component-master service
 * come in through the constructor; the other collaborators come in through field injection.
 */
@Service
public class DocMasterServiceImpl extends BaseTransactionServiceForDocument implements DocMasterService {

    /**
     * Sums the showTotals columns of the browse rows into the tot map of the browse response.
     */
    @Autowired
    private ListUtilities listUtility;
    @Autowired
    private LineItemService lineItemService;
    /**
     * Supplies the in-transit location of a branch, so that a branch filter also matches documents
     * sitting at that location.
     */
    @Autowired
    private PendingIntransitStockService pendingIntransitService;
    /**
     * ALIAS_CHAR + ALIAS_CONCAT_OPERATOR is a char plus a String, so it yields the text A_. Header
     * joins append the field number to it, so field 5 gets the alias A_5.
     */
    private static final char ALIAS_CHAR = 'A';
    private static final String ALIAS_CONCAT_OPERATOR = "_";
    /**
     * Placed between the extra where-clause conditions. The spaces around it are added at each
     * place it is used.
     */
    private static final String OPERATOR_AND = "and";

    /**
     * Parent columns appended after the field columns in both browse selects, and their order
     * fixes the row positions the readers expect. documentSeries must stay directly before
     * documentNo, because the readers store the two together as one "series-no" value under
     * documentSeries and then stop, so documentNo never gets its own key.
     */
    private static final String PARENT_FIELD_NAMES[] = { "ownCode", "documentTemplateCode", "documentMasterCode",
            "cancelFlag", "isEnginEffectUpdated", "documentType", "printCount", "documentDate", "documentSeries",
            "documentNo" };
    private DocumentDataRepository documentDataRepository;
    private MasterUtilitiesService masterUtilitiesService;
    private DateUtility dateUtility;
    private ComponentMasterService componentMasterService;
    @Autowired
    private DocumentUtilityService documentUtilityService;

    /**
     * Receives the four collaborators used by most lookups. The remaining dependencies arrive by
     * field injection after construction.
     */
    @Autowired
    public DocMasterServiceImpl(DocumentDataRepository documentDataRepository,
            MasterUtilitiesService masterUtilitiesService, DateUtility dateUtility,
            ComponentMasterService componentMasterService) {
        this.documentDataRepository = documentDataRepository;
        this.masterUtilitiesService = masterUtilitiesService;
        this.dateUtility = dateUtility;
        this.componentMasterService = componentMasterService;
    }

    /**
     * Loads one master by code within the current tenant and company. uniqueResult gives null when
     * nothing matches and throws if the filters match more than one row.
     */
    @Override
    public DocMaster getDocumentMaster(int docMasterCode) {
        // Codes of zero or less return null without touching the database.
        if (docMasterCode <= 0) {
            return null;
        }
        Criteria curCriteria = documentDataRepository.createCriteria(DocMaster.class);
        curCriteria.add(Restrictions.eq("documentMasterCode", docMasterCode));
        curCriteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
        curCriteria.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()));
        return (DocMaster) curCriteria.uniqueResult();
    }

    /**
     * Branch settings of a master, filtered by master code only. A non-positive code yields an
     * empty list instead of running a query.
     */
    @Override
    public List<DocMasterBranchSetting> getBrachSettings(int docMasterCode) {
        if (docMasterCode <= 0) {
            return new ArrayList<DocMasterBranchSetting>();
        }
        Criteria curCriteria = documentDataRepository.createCriteria(DocMasterBranchSetting.class);
        curCriteria.add(Restrictions.eq("documentMasterCode", docMasterCode));
        return curCriteria.list();
    }

    /**
     * Role-wise rights of a master, with the same guard and filter as the branch-settings lookup.
     */
    @Override
    public List<DocMasterRolewiseRights> getRoleWiseSettings(int docMasterCode) {
        if (docMasterCode <= 0) {
            return new ArrayList<DocMasterRolewiseRights>();
        }
        Criteria curCriteria = documentDataRepository.createCriteria(DocMasterRolewiseRights.class);
        curCriteria.add(Restrictions.eq("documentMasterCode", docMasterCode));
        return curCriteria.list();
    }

    /**
     * User-wise rights changes of a master, with the same non-positive guard.
     */
    @Override
    public List<DocMasterRightsUserChange> getUserWiseSettings(int docMasterCode) {
        if (docMasterCode <= 0) {
            return new ArrayList<DocMasterRightsUserChange>();
        }
        Criteria curCriteria = documentDataRepository.createCriteria(DocMasterRightsUserChange.class);
        curCriteria.add(Restrictions.eq("documentMasterCode", docMasterCode));
        return curCriteria.list();
    }

    /**
     * Field-configuration answers matched through the composite id, sorted by ascending line-item
     * block number.
     */
    @Override
    public List<DocMasterFieldConfigAns> getDocMasterFieldConfigAnswers(int docMasterCode) {
        if (docMasterCode <= 0) {
            return new ArrayList<DocMasterFieldConfigAns>();
        }
        Criteria curCriteria = documentDataRepository.createCriteria(DocMasterFieldConfigAns.class);
        curCriteria.add(Restrictions.eq("id.documentMasterCode", docMasterCode));
        curCriteria.addOrder(Order.asc("id.lineItemBlockNo"));
        return curCriteria.list();
    }

    /**
     * Line-item block configuration for one master, ordered by ascending block number. The list
     * overload further down applies the same ordering across several masters.
     */
    @Override
    public List<DocMasterLineitemConfig> getLineItemBlockConfigAnswers(int docMasterCode) {
        if (docMasterCode <= 0) {
            return new ArrayList<DocMasterLineitemConfig>();
        }
        Criteria curCriteria = documentDataRepository.createCriteria(DocMasterLineitemConfig.class);
        curCriteria.add(Restrictions.eq("id.documentMasterCode", docMasterCode));
        curCriteria.addOrder(Order.asc("id.lineItemBlockNo"));
        return curCriteria.list();
    }

    /**
     * A templateCode of zero or less drops the template filter, so every master of the tenant and
     * company is returned.
     */
    @Override
    public List<DocMaster> getDocumentMastersList(int templateCode) {
        Criteria curCriteria = documentDataRepository.createCriteria(DocMaster.class);
        if (templateCode > 0) {
            curCriteria.add(Restrictions.eq("documentTemplateCode", templateCode));
        }
        TenantIdentity curTenant = documentDataRepository.getTenantIdentity();
        curCriteria.add(Restrictions.eq("tenantCode", curTenant.getTenantCode()));
        // Restrictions.in with a single company code matches the same rows as an equality test.
        curCriteria.add(Restrictions.in("compCode", curTenant.getCompCode()));
        return curCriteria.list();
    }

    /**
     * Masters whose codes are in the given list, scoped to tenant and company through single-value
     * in restrictions.
     */
    @Override
    public List<DocMaster> getDocumentMastersListFilteredByAllocation(List<Integer> lst) {
        Criteria curCriteria = documentDataRepository.createCriteria(DocMaster.class);
        curCriteria.add(Restrictions.in("documentMasterCode", lst));
        curCriteria.add(Restrictions.in("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
        curCriteria.add(Restrictions.in("compCode", documentDataRepository.getTenantIdentity().getCompCode()));
        return curCriteria.list();
    }

    /**
     * Voucher tags of one master. The master code is part of the composite id, which is why the
     * property path starts with id.
     */
    @Override
    public List<DocMasterVoucherTag> getVoucherTags(int docMasterCode) {
        if (docMasterCode <= 0) {
            return new ArrayList<DocMasterVoucherTag>();
        }
        Criteria curCriteria = documentDataRepository.createCriteria(DocMasterVoucherTag.class);
        curCriteria.add(Restrictions.eq("id.documentMasterCode", docMasterCode));
        return curCriteria.list();
    }

    /**
     * Browse definitions for one master and template within the tenant and company, ordered by
     * sequenceNo so callers receive the columns in display order.
     */
    @Override
    public List<DocmasterBrowseDefinition> getBrowseDefinitions(int dmCode, int dtCode) {
        // Both codes must be positive; if either is not, an empty list comes back.
        if (dtCode <= 0) {
            return new ArrayList<DocmasterBrowseDefinition>();
        }
        if (dmCode <= 0) {
            return new ArrayList<DocmasterBrowseDefinition>();
        }
        // should be sort by sequence number
        TenantIdentity tenatIdentity = documentDataRepository.getTenantIdentity();
        Criteria curCriteria = documentDataRepository.createCriteria(DocmasterBrowseDefinition.class);
        return curCriteria.add(Restrictions.eq("id.tenantCode", tenatIdentity.getTenantCode()))
                .add(Restrictions.eq("id.compCode", tenatIdentity.getCompCode()))
                .add(Restrictions.eq("id.dtCode", dtCode)).add(Restrictions.eq("id.dmCode", dmCode))
                .addOrder(Order.asc("sequenceNo")).list();

    }

    /**
     * Returns the header template fields of dtCode whose field numbers are configured as block-0
     * browse columns for this master. They are found with an IN subquery over the browse
     * definitions.
     */
    @Override
    public List<TemplateField> getTemplateFieldsToBeShownOnBrowse(int dmCode, int dtCode) {
        List<TemplateField> fieldsList = new ArrayList<TemplateField>();
        if ((dmCode <= 0) || dtCode <= 0) {
            return fieldsList;
        }
        documentDataRepository.getTenantIdentity();
        // Get the list of all the required fields on the browse and compare with the below list of
        // fields.
        DetachedCriteria detachedCriteria = DetachedCriteria.forClass(DocmasterBrowseDefinition.class)
                .add(Restrictions.eq("id.dtCode", dtCode)).add(Restrictions.eq("id.dmCode", dmCode))
                .add(Restrictions.eq("id.blockNo", 0)).setProjection(Projections.property("id.fieldNo"))
                .addOrder(Order.asc("sequenceNo"));
        // The subquery projects id.fieldNo for block 0 only, so a line-item browse column with the
        // same field number does not pull in a header field.
        fieldsList = documentDataRepository.createCriteria(TemplateField.class)
                .add(Restrictions.eq("id.documentTemplateCode", dtCode))
                .add(Property.forName("id.fieldNo").in(detachedCriteria)).list();

        return fieldsList;
    }

    /**
     * Line-item counterpart of the header lookup: the template line-item fields of dtCode whose
     * field number appears in any browse definition of the master.
     */
    public List<TemplateLineitemField> getTemplateLineitemFieldsToBeShownOnBrowse(int dmCode, int dtCode) {
        List<TemplateLineitemField> fieldsList = new ArrayList<TemplateLineitemField>();
        if ((dmCode <= 0) || dtCode <= 0) {
            return fieldsList;
        }
        documentDataRepository.getTenantIdentity();
        // Get the list of all the required fields on the browse and compare with the below list of
        // fields.
        DetachedCriteria detachedCriteria = DetachedCriteria.forClass(DocmasterBrowseDefinition.class)
                .add(Restrictions.eq("id.dtCode", dtCode)).add(Restrictions.eq("id.dmCode", dmCode))
                .setProjection(Projections.property("id.fieldNo")).addOrder(Order.asc("sequenceNo"));
        // The subquery has no block filter, so a field number configured in any block matches
        // line-item fields of every block. getDocBrowseDefinitionViewModelsList later pairs them
        // up by block number.
        fieldsList = documentDataRepository.createCriteria(TemplateLineitemField.class)
                .add(Restrictions.eq("id.documentTemplateCode", dtCode))
                .add(Property.forName("id.fieldNo").in(detachedCriteria)).list();

        return fieldsList;
    }

    /**
     * Builds one page of the document browse grid. Header fields (block 0) and line-item fields
     * (block above 0) from the fieldsWithEntryMode map are fetched by two separate queries that
     * share the same where-clause filters. The rows are then merged per document on docOwnCode,
     * and the column totals of both queries are combined into one map.
     */
    @Override
    public ResponseData getDataForBrowse(RequestData requestData) {
        Map<String, Object> returnList = new HashMap<>();
        Map<String, Object> returnList1 = new HashMap<>();

        // Seed strings handed to both query builders. Each builder extends its own copies, so the
        // line-item query starts from the same bare select and from clause as the header query.
        String prefixQueryString = "from DocumentMain dm";
        String selectQueryString = "select  dm.ownCode AS docOwnCode,";
        String joinQueryString = "";
        String filterQueryString = "";

        // Set when a document number is given without a series. The builders then match the series
        // with a LIKE prefix instead of equality and do not bind docSeries.
        boolean seriesBlank = false;
        // dtCode, dmCode, userCode and branchCode are later unboxed in comparisons or used as
        // keys, so the request params must carry all four.
        Map<String, Object> extraRequestParams = requestData.getParams();
        Integer dtCode = (Integer) extraRequestParams.get("dtCode");
        Integer dmCode = (Integer) extraRequestParams.get("dmCode");
        Integer userCode = (Integer) extraRequestParams.get("userCode");
        Integer branchCode = (Integer) extraRequestParams.get("branchCode");
        String docSeries = (String) extraRequestParams.get("documentSeries");
        Integer docNo = (Integer) extraRequestParams.get("documentNo");
        // With no series but a document number, a series prefix is derived. It is the
        // financial-year series for today's date, plus the branch's series prefix and the master's
        // default series when a branch is given. For example, year series Y, branch prefix B and
        // default series S give YBS, which is matched as documentSeries like 'YBS%'.
        if (docSeries == null || docSeries == "") {
            if (docNo != null) {
                seriesBlank = true;

                // Loaded by primary key to supply the master's default series for the prefix.
                DocMaster docMst = documentDataRepository.getById(DocMaster.class, dmCode);
                String finYearSeries = documentUtilityService.getFinancialYearSeries(dateUtility.getLocalDate());
                docSeries = finYearSeries;
                if (branchCode > 0) {
                    BranchInfoId branchId = new BranchInfoId();
                    BranchInfo branchInfo = new BranchInfo();
                    branchId.setBranchCode(branchCode);
                    // BranchInfo has a composite key of branch, company and tenant, so the current
                    // tenant identity fills in the other two parts.
                    branchId.setCompcode(documentDataRepository.getTenantIdentity().getCompCode());
                    branchId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
                    branchInfo = documentDataRepository.getById(BranchInfo.class, branchId);
                    // Both concatenations happen only with a positive branch code. Without a
                    // branch, the prefix is the financial-year series alone.
                    docSeries = docSeries.concat(branchInfo.getSeriesPrefix());
                    docSeries = docSeries.concat(docMst.getDefaultSeries());
                }
            }

        }
        // Column descriptors keyed by Integer. Both builders walk this same map twice, once to
        // emit the select columns and once to read them back, so it must not change between those
        // passes.
        Map<Integer, DocBrowseDefinitionsViewModel> fieldEntryModeMap = (Map<Integer, DocBrowseDefinitionsViewModel>) extraRequestParams
                .get("fieldsWithEntryMode");

        // Only the header query's count is kept, and it becomes both recFilt and recTot in the
        // response.
        long totalRecordsCount = getDataForBrowsForMainResult(requestData, returnList, prefixQueryString,
                selectQueryString, joinQueryString, filterQueryString, dtCode, dmCode, userCode, branchCode, docSeries,
                docNo, seriesBlank, fieldEntryModeMap);

        // The line-item builder fills returnList1 the same way, but its count is not used here.
        getDataForBrowseForLineItem(requestData, returnList1, prefixQueryString, selectQueryString, joinQueryString,
                filterQueryString, dtCode, dmCode, userCode, branchCode, docSeries, docNo, seriesBlank,
                fieldEntryModeMap);

        // These keys are written only when a query returns at least one row, so an empty page
        // leaves them null.
        List<Map<String, Object>> result = (List) returnList.get("listBrowseData");
        List<Map<String, Object>> result1 = (List) returnList1.get("listBrowseData");
        List<Map<String, Object>> mainResult = new ArrayList<Map<String, Object>>();
        // The merge runs only when both queries produced rows. Otherwise the response data is an
        // empty list, even if one side returned rows.
        if (result != null && result1 != null) {
            // With both flags false, each header row yields one output row, enriched with the L_
            // columns of the line-item row that has the same docOwnCode.
            mainResult = modifyResultByAddingOtherResult(result, result1, false, false);
        }

        Map<String, Object> map = new HashMap<>();
        List<Map<String, Object>> listOfDataForTotal = (List) returnList.get("listOfDataForTotal");
        // Header totals are computed first, and only when the list exists; otherwise the totals
        // map starts empty.
        if (listOfDataForTotal != null)
            map = listUtility.getTotalsOfReportResult(listOfDataForTotal);

        listOfDataForTotal = (List) returnList1.get("listOfDataForTotal");

        // Line-item totals are merged on top with putAll, so a key present in both maps takes the
        // line-item value.
        if (listOfDataForTotal != null)
            map.putAll(listUtility.getTotalsOfReportResult(listOfDataForTotal));

        ResponseData responseData = new ResponseData();
        responseData.setData(mainResult);
        responseData.setTot(map);
        // Both record counters carry the same header count, which ignores paging.
        responseData.setRecFilt(totalRecordsCount);
        responseData.setRecTot(totalRecordsCount);

        return responseData;

    }

    /**
     * Builds and runs the header-field query: one left join on DocumentField per block-0
     * descriptor, then the parent columns, plus a count query with the same joins and filters.
     * Each row becomes a map keyed by docOwnCode, D_<fieldNo> and the parent field names. The maps
     * are stored in returnList under listBrowseData, and the showTotals columns of non-cancelled
     * rows go under listOfDataForTotal. The method returns the count.
     */
    public long getDataForBrowsForMainResult(RequestData requestData, Map<String, Object> returnList,
            String prefixQueryString, String selectQueryString, String joinQueryString, String filterQueryString,
            Integer dtCode, Integer dmCode, Integer userCode, Integer branchCode, String docSeries, Integer docNo,
            boolean seriesBlank, Map<Integer, DocBrowseDefinitionsViewModel> fieldEntryModeMap) {

        // getFilterOn is dereferenced without a check, so requests must carry a filter object,
        // even one with an empty expression list.
        FilterOn filterOn = requestData.getFilterOn();
        List<ExpressionWrapper> expressions = filterOn.getExpLst();
        // Line-item descriptors (block above 0) are skipped here; the line-item builder handles
        // them.
        for (Map.Entry<Integer, DocBrowseDefinitionsViewModel> curEntry : fieldEntryModeMap.entrySet()) {
            if (curEntry.getValue().getBlockNo() > 0) {
                continue;
            }
            int fieldNoFromMap = curEntry.getValue().getFieldNo();
            // Each header field gets its own alias so that several fields can join DocumentField
            // side by side. Field 12 yields the alias A_12, joined on field number, owning
            // document and financial year.
            String fieldAlias = ALIAS_CHAR + ALIAS_CONCAT_OPERATOR + fieldNoFromMap;
            joinQueryString += (" left join DocumentField as " + fieldAlias + " on " + fieldAlias + ".id.fieldNo = "
                    + fieldNoFromMap + " And  " + fieldAlias + ".id.documentOwnCode=dm.ownCode And " + fieldAlias
                    + ".id.finYearCode=dm.finYearCode ");

            int fieldEntryModeFromMap = curEntry.getValue().getEntryMode();

            // Entry mode 1 selects componentValue, and any other mode selects
            // componentLookupValue. coalesce turns a missing join row into an empty string, so the
            // reader's toString on that column does not meet null.
            if (fieldEntryModeFromMap == 1) {
                selectQueryString += "coalesce(trim(" + fieldAlias + ".componentValue), ''), ";
            } else {
                selectQueryString += "coalesce(trim(" + fieldAlias + ".componentLookupValue), ''), ";
            }
        }

        // Parent columns follow the field columns, giving the row layout docOwnCode, the field
        // columns, then the ten parent columns starting with ownCode again.
        for (String curParentFieldName : PARENT_FIELD_NAMES) {
            selectQueryString += " dm." + curParentFieldName + ", ";
        }
        // The parent loop always leaves a trailing ", " because the array is not empty. Those two
        // characters are cut off so the select list ends on a column.
        selectQueryString = selectQueryString.endsWith(", ")
                ? selectQueryString.substring(0, selectQueryString.length() - 2) : selectQueryString;

        String suffixQueryString;

        // A userCode above 0 limits the browse to that user's documents; zero or less shows the
        // documents of every user.
        if (userCode > 0) {
            suffixQueryString = "where dm.tenantCode = :tenantCode and dm.compCode = :compCode and dm.finYearCode = :finYearCode and dm.documentTemplateCode = :dtCode and dm.documentMasterCode = :dmCode and dm.userCode = "
                    + ":userCode ";
        } else {
            suffixQueryString = "where dm.tenantCode = :tenantCode and dm.compCode = :compCode and dm.finYearCode = :finYearCode and dm.documentTemplateCode = :dtCode and dm.documentMasterCode = :dmCode ";
        }
        // Any expression in the filter turns on a document-date range, whose values are read from
        // the first two expressions below.
        if (expressions.size() > 0) {
            suffixQueryString = suffixQueryString + " " + OPERATOR_AND + " dm.documentDate >= :fromDate " + OPERATOR_AND
                    + "  dm.documentDate <= :toDate ";
        }
        // A branch filter matches documents of that branch, or documents whose location is the
        // branch's in-transit location. That location code is written directly into the query
        // text.
        if (branchCode > 0) {
            int inTransitLocationCode = pendingIntransitService.getIntransitLocation(branchCode);
            suffixQueryString = suffixQueryString + " " + OPERATOR_AND + " ((dm.branchCode =:branchCode)"
                    + " or (dm.locationCode =" + inTransitLocationCode + "))";
        }
        // With seriesBlank, the series is matched by a prefix LIKE on the derived series and
        // docSeries is not bound later. Otherwise series and number must both match exactly. Both
        // cases need a non-null docNo.
        if (seriesBlank == true) {
            if (docSeries != null && docSeries != "" && docNo != null) {
                suffixQueryString = suffixQueryString + " " + OPERATOR_AND + " dm.documentSeries like '" + docSeries
                        + "%' " + OPERATOR_AND + " dm.documentNo=:docNo ";
            }
        } else {
            if (docSeries != null && docSeries != "" && docNo != null) {
                suffixQueryString = suffixQueryString + " " + OPERATOR_AND + " dm.documentSeries=:docSeries "
                        + OPERATOR_AND + " dm.documentNo=:docNo ";
            }
        }

        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        // The count query uses the same from clause, joins and where clause as the data query but
        // no paging, so it reports every matching joined row.
        String totalCountQueryString = " select count(*) as total " + prefixQueryString + " " + joinQueryString + " "
                + suffixQueryString + " " + filterQueryString;
        ExpressionWrapper fromDateExpression = new ExpressionWrapper();
        ExpressionWrapper toDateExpression = new ExpressionWrapper();
        LocalDate fromDate = null, toDate = null;
        // expressions.get(0) is the from date and get(1) the to date, so any non-empty list must
        // hold at least two expressions.
        if (expressions.size() > 0) {
            fromDateExpression = expressions.get(0);
            fromDate = dateUtility.getLocalDateFormattedString(fromDateExpression.getExp().getValue());
            toDateExpression = expressions.get(1);
            toDate = dateUtility.getLocalDateFormattedString(toDateExpression.getExp().getValue());
        }
        long totalRecordsCount;

        // The count and data queries are bound the same way. The conditions here mirror exactly
        // those that added each named parameter to suffixQueryString, so every placeholder in the
        // text gets a value.
        if (userCode > 0) {
            Query q = documentDataRepository.createQuery(totalCountQueryString)
                    .setParameter("tenantCode", tenantIdentity.getTenantCode())
                    .setParameter("compCode", tenantIdentity.getCompCode())
                    .setParameter("finYearCode", tenantIdentity.getFirmFinYearId()).setParameter("dtCode", dtCode)
                    .setParameter("dmCode", dmCode).setParameter("userCode", userCode);
            if (branchCode > 0) {
                q.setParameter("branchCode", branchCode);
            }
            if (docSeries != null && docSeries != "" && docNo != null) {
                if (seriesBlank == false) {
                    q.setParameter("docSeries", docSeries);
                }
                q.setParameter("docNo", docNo);
            }
            if (expressions.size() > 0) {
                q.setParameter("fromDate", fromDate);
                q.setParameter("toDate", toDate);
            }
            // count(*) returns a single Long row, which the cast unboxes.
            totalRecordsCount = (long) q.list().get(0);
        } else {
            Query q = documentDataRepository.createQuery(totalCountQueryString)
                    .setParameter("tenantCode", tenantIdentity.getTenantCode())
                    .setParameter("compCode", tenantIdentity.getCompCode())
                    .setParameter("finYearCode", tenantIdentity.getFirmFinYearId()).setParameter("dtCode", dtCode)
                    .setParameter("dmCode", dmCode);
            if (branchCode > 0) {
                q.setParameter("branchCode", branchCode);
            }
            if (docSeries != null && docSeries != "" && docNo != null) {
                if (seriesBlank == false) {
                    q.setParameter("docSeries", docSeries);
                }
                q.setParameter("docNo", docNo);
            }
            if (expressions.size() > 0) {
                q.setParameter("fromDate", fromDate);
                q.setParameter("toDate", toDate);
            }
            totalRecordsCount = (long) q.list().get(0);
        }
        // Built from the same pieces as the count query, with the select list in front.
        String finalQueryString = selectQueryString + " " + prefixQueryString + " " + joinQueryString + " "
                + suffixQueryString + " " + filterQueryString;

        Query query = documentDataRepository.createQuery(finalQueryString);
        if (userCode > 0) {
            query.setParameter("tenantCode", tenantIdentity.getTenantCode())
                    .setParameter("compCode", tenantIdentity.getCompCode())
                    .setParameter("finYearCode", tenantIdentity.getFirmFinYearId()).setParameter("dtCode", dtCode)
                    .setParameter("dmCode", dmCode).setParameter("userCode", userCode);
            if (branchCode > 0) {
                query.setParameter("branchCode", branchCode);
            }
            if (docSeries != null && docSeries != "" && docNo != null) {
                if (seriesBlank == false) {
                    query.setParameter("docSeries", docSeries);
                }
                query.setParameter("docNo", docNo);
            }
            if (expressions.size() > 0) {
                query.setParameter("fromDate", fromDate);
                query.setParameter("toDate", toDate);
            }
        } else {
            query.setParameter("tenantCode", tenantIdentity.getTenantCode())
                    .setParameter("compCode", tenantIdentity.getCompCode())
                    .setParameter("finYearCode", tenantIdentity.getFirmFinYearId()).setParameter("dtCode", dtCode)
                    .setParameter("dmCode", dmCode);
            if (branchCode > 0) {
                query.setParameter("branchCode", branchCode);
            }
            if (docSeries != null && docSeries != "" && docNo != null) {
                if (seriesBlank == false) {
                    query.setParameter("docSeries", docSeries);
                }
                query.setParameter("docNo", docNo);
            }
            if (expressions.size() > 0) {
                query.setParameter("fromDate", fromDate);
                query.setParameter("toDate", toDate);
            }
        }
        // Search paging w.r.t filters.
        Pagination pagination = requestData.getPg();
        // Without pagination, the whole result is returned. Offset and limit apply only to the
        // data query, never to the count.
        if (pagination != null) {
            int start = pagination.getOffset();
            int length = pagination.getLimit();
            query.setFirstResult(start);
            query.setMaxResults(length);
        }

        List dataForBrowse = query.list();
        List<Map<String, Object>> listBrowseData = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> listOfDataForTotal = new ArrayList<Map<String, Object>>();
        // i is reset to 1 for each row because index 0 holds docOwnCode.
        int i = 1;
        for (Object object : dataForBrowse) {
            i = 1;
            Map<String, Object> curRecordMap = new HashMap<String, Object>();
            Map<String, Object> curRecMapFrTotal = new HashMap<String, Object>();
            Object[] objectsArray = (Object[]) object;
            curRecordMap.put("docOwnCode", objectsArray[0].toString());
            // Walks the descriptors in the same order the select was built, so column i belongs to
            // the current field. With two header fields, they occupy indexes 1 and 2.
            for (Map.Entry<Integer, DocBrowseDefinitionsViewModel> curEntry : fieldEntryModeMap.entrySet()) {
                if (curEntry.getValue().getBlockNo() > 0) {
                    continue;
                }
                int fieldNoFromEntryMode = curEntry.getValue().getFieldNo();
                if (i == 1) {
                    int fieldNoFromMap = curEntry.getValue().getFieldNo();
                }
                // Keys are D_ plus the field number, such as D_7, which matches the colNm that
                // getDocBrowseDefinitionViewModelsList gives header columns.
                curRecordMap.put("D_" + curEntry.getValue().getFieldNo(), objectsArray[i].toString());
                if (curEntry.getValue().getShowTotals() == true) {
                    curRecMapFrTotal.put("D_" + curEntry.getValue().getFieldNo(), objectsArray[i].toString());
                }
                i++;
            }
            // Continues from the index after the last field. With two header fields, ownCode is
            // read at index 3 and documentSeries at index 11, which is joined with index 12 as
            // "series-no"; the loop then breaks.
            for (String curParentField : PARENT_FIELD_NAMES) {
                String key = curParentField;
                if (key.equalsIgnoreCase("documentSeries")) {
                    curRecordMap.put(key, objectsArray[i].toString() + "-" + objectsArray[i + 1].toString());
                    break;
                } else {
                    curRecordMap.put(key, objectsArray[i].toString());
                }
                i++;
            }
            listBrowseData.add(curRecordMap);
            // A row counts toward the totals only if cancelFlag parses as false. parseBoolean
            // returns true only for the text true, ignoring case, so any other value is treated as
            // not cancelled.
            if (curRecordMap.containsKey("cancelFlag")) {
                if (!Boolean.parseBoolean(curRecordMap.get("cancelFlag").toString())) {
                    listOfDataForTotal.add(curRecMapFrTotal);
                }
            }
            // Written inside the loop, so both keys exist only once a row has been read. The same
            // list objects are put again on each row.
            returnList.put("listBrowseData", listBrowseData);
            returnList.put("listOfDataForTotal", listOfDataForTotal);
        }
        return totalRecordsCount;
    }

    /**
     * Resolves the stock location configured for a master at the branch of the user's location.
     * locationType 1 picks the stock-in location, and any other value picks the stock-out
     * location. On success the method returns locationCode, locationName and branchCode as
     * strings. Otherwise it appends two messages to errorMessage and returns an empty map.
     */
    @Override
    public Map<String, String> getLocationForBranchAgainstDocument(Map<String, Integer> requestMap,
            List<String> errorMessage) {
        int returnLocationCode = 0;
        int branchCode = 0;
        Map<String, String> respnseMap = new HashMap<>();
        // userLocationCode is unboxed here, so it must be present. documentMasterCode and
        // locationType are read only once a branch has been found.
        if (requestMap.get("userLocationCode") > 0) {
            branchCode = masterUtilitiesService.getBranchCode(requestMap.get("userLocationCode"));

            if (branchCode > 0) {
                DocMasterBranchSettingId docMasterBranchSettingId = new DocMasterBranchSettingId();
                docMasterBranchSettingId.setDocumentMasterCode(requestMap.get("documentMasterCode"));
                docMasterBranchSettingId.setBranchCode(branchCode);
                // Looks up the setting by its composite key of master code and branch. A missing
                // row leaves the location at 0.
                DocMasterBranchSetting docMasterBranchSetting = documentDataRepository
                        .getById(DocMasterBranchSetting.class, docMasterBranchSettingId);
                if (docMasterBranchSetting != null) {
                    returnLocationCode = requestMap.get("locationType") == 1
                            ? (docMasterBranchSetting.getStockInLocationCode())
                            : docMasterBranchSetting.getStockOutLocationCode();
                }
            }
        }
        // A location code of 0 means nothing usable was found: no user location, no branch, no
        // setting, or a setting holding 0.
        if (returnLocationCode != 0) {
            respnseMap.put("locationCode", String.valueOf(returnLocationCode));
            respnseMap.put("locationName", masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION, returnLocationCode,
                    MasterTable.PRIME_MASTER));
            respnseMap.put("branchCode", String.valueOf(branchCode));
        } else {
            errorMessage.add("Location Not Set Against DocumentMaster and Branch");
            errorMessage.add("Modified from Document Master Entry");
        }

        return respnseMap;
    }

    /**
     * Same resolution as getLocationForBranchAgainstDocument, with the three inputs passed
     * directly. userLocationCode is unboxed and must not be null, and locationType is unboxed for
     * the == 1 test once a setting is found.
     */
    @Override
    public Map<String, String> getLocationForBranchAgainstDocumentNew(Integer userLocationCode,
            Integer documentMasterCode, Integer locationType, List<String> errorMessage) {
        int returnLocationCode = 0;
        int branchCode = 0;
        Map<String, String> respnseMap = new HashMap<>();
        if (userLocationCode > 0) {
            branchCode = masterUtilitiesService.getBranchCode(userLocationCode);

            if (branchCode > 0) {
                DocMasterBranchSettingId docMasterBranchSettingId = new DocMasterBranchSettingId();
                docMasterBranchSettingId.setDocumentMasterCode(documentMasterCode);
                docMasterBranchSettingId.setBranchCode(branchCode);
                DocMasterBranchSetting docMasterBranchSetting = documentDataRepository
                        .getById(DocMasterBranchSetting.class, docMasterBranchSettingId);
                if (docMasterBranchSetting != null) {
                    returnLocationCode = locationType == 1 ? (docMasterBranchSetting.getStockInLocationCode())
                            : docMasterBranchSetting.getStockOutLocationCode();
                }
            }
        }
        if (returnLocationCode != 0) {
            respnseMap.put("locationCode", String.valueOf(returnLocationCode));
            respnseMap.put("locationName", masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION, returnLocationCode,
                    MasterTable.PRIME_MASTER));
            respnseMap.put("branchCode", String.valueOf(branchCode));
        } else {
            errorMessage.add("Location Not Set Against DocumentMaster and Branch");
            errorMessage.add("Modified from Document Master Entry");
        }
        return respnseMap;
    }

    /**
     * List overload: line-item configuration for every listed master in one query, ordered by
     * block number only, not by master.
     */
    @Override
    public List<DocMasterLineitemConfig> getLineItemBlockConfigAnswers(List<Integer> docMasterList) {

        Criteria curCriteria = documentDataRepository.createCriteria(DocMasterLineitemConfig.class);
        curCriteria.add(Restrictions.in("id.documentMasterCode", docMasterList));
        curCriteria.addOrder(Order.asc("id.lineItemBlockNo"));
        return curCriteria.list();

    }

    /**
     * Field-configuration answers for several masters in one query, ordered by block number only.
     */
    @Override
    public List<DocMasterFieldConfigAns> getDocMasterFieldConfigAnswers(List<Integer> docMasterList) {

        Criteria curCriteria = documentDataRepository.createCriteria(DocMasterFieldConfigAns.class);
        curCriteria.add(Restrictions.in("id.documentMasterCode", docMasterList));
        curCriteria.addOrder(Order.asc("id.lineItemBlockNo"));
        return curCriteria.list();

    }

    /**
     * Voucher tags for several masters in one query, with no ordering.
     */
    @Override
    public List<DocMasterVoucherTag> getVoucherTags(List<Integer> docMasterList) {

        Criteria curCriteria = documentDataRepository.createCriteria(DocMasterVoucherTag.class);
        curCriteria.add(Restrictions.in("id.documentMasterCode", docMasterList));

        return curCriteria.list();

    }

    /**
     * Finds a master by its description within a template and the current tenant; company is not
     * part of the filter. uniqueResult throws if more than one row matches.
     */
    @Override
    public DocMaster getDocumentMasterByName(int templateCode, String docMasterName) {
        Criteria curCriteria = documentDataRepository.createCriteria(DocMaster.class);
        curCriteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
        curCriteria.add(Restrictions.eq("documentTemplateCode", templateCode));
        curCriteria.add(Restrictions.eq("description", docMasterName));
        return (DocMaster) curCriteria.uniqueResult();
    }

    /**
     * This method gives the List of DocBrowseDefinitionsViewModel
     */
    @Override
    public List<DocBrowseDefinitionsViewModel> getDocBrowseDefinitionViewModelsList(int dmCode, int dtCode) {

        // Builds column descriptors from the browse definitions, which arrive in sequenceNo order.
        // Block-0 entries are completed from header template fields, and entries with a block
        // above 0 from line-item template fields. Each takes its entry mode, data type, names and
        // decimal places from the matching component master.
        List<DocBrowseDefinitionsViewModel> docBrwoseDefinitionsViewModelsList = new ArrayList<DocBrowseDefinitionsViewModel>();
        List<DocmasterBrowseDefinition> browseDefinitionsList = getBrowseDefinitions(dmCode, dtCode);
        for (DocmasterBrowseDefinition docBrowseDefinition : browseDefinitionsList) {
            DocmasterBrowseDefinitionId docBrowseId = docBrowseDefinition.getId();
            DocBrowseDefinitionsViewModel viewModel = new DocBrowseDefinitionsViewModel();
            viewModel.setDmCode(docBrowseDefinition.getId().getDmCode());
            viewModel.setDtCode(docBrowseId.getDtCode());
            viewModel.setFieldNo(docBrowseId.getFieldNo());
            viewModel.setSequenceNo(docBrowseDefinition.getSequenceNo());
            viewModel.setColumnWidth(docBrowseDefinition.getColumnWidth());
            viewModel.setPin(docBrowseDefinition.isIsPin());
            viewModel.setPinOrder(docBrowseDefinition.getPinOrder());
            viewModel.setShowTotals(docBrowseDefinition.getShowTotals());
            viewModel.setShowInSearchList(docBrowseDefinition.isShowInSearchList());
            viewModel.setBlockNo(docBrowseDefinition.getId().getBlockNo());
            // Decimal places default to 0 and are overwritten only when a component master is
            // matched.
            viewModel.setDecPt(0);
            docBrwoseDefinitionsViewModelsList.add(viewModel);
        }

        List<TemplateField> templateFields = getTemplateFieldsToBeShownOnBrowse(dmCode, dtCode);
        List<TemplateLineitemField> templateLineitemFields = getTemplateLineitemFieldsToBeShownOnBrowse(dmCode,
                dtCode);
        // All component masters are loaded once and searched in memory for each descriptor.
        List<ComponentMaster> componentMasters = componentMasterService.getComponentMastersList();
        for (DocBrowseDefinitionsViewModel viewModel : docBrwoseDefinitionsViewModelsList) {
            if (viewModel.getBlockNo() != 0) {
                continue;
            }
            int viewModelFieldNo = viewModel.getFieldNo();
            // findFirst().get() needs a header template field for every block-0 definition and a
            // component master for its component code. If either is missing,
            // NoSuchElementException is thrown.
            TemplateField matchedTemplateField = templateFields.stream()
                    .filter(templateField -> templateField.getId().getFieldNo() == (viewModelFieldNo)).findFirst()
                    .get();
            ComponentMaster matchedComponentMaster = componentMasters.stream()
                    .filter(componentMaster -> componentMaster.getId().getComponentCode() ==
                            (matchedTemplateField.getComponentCode()))
                    .findFirst().get();
            viewModel.setEntryMode(matchedComponentMaster.getEntryMode());
            viewModel.setDataType(matchedComponentMaster.getDataType());
            viewModel.setFieldName(matchedTemplateField.getFieldName());
            viewModel.setDisplayName(matchedTemplateField.getFieldDescription());
            viewModel.setDecPt(matchedComponentMaster.getDecimalPlaces());
            // The header column name is D_ plus the field number, so field 7 gives D_7, the key
            // used in the browse rows.
            viewModel.setColNm("D_" + viewModel.getFieldNo());
        }

        for (DocBrowseDefinitionsViewModel viewModel : docBrwoseDefinitionsViewModelsList) {
            if (viewModel.getBlockNo() == 0) {
                continue;
            }
            int viewModelFieldNo = viewModel.getFieldNo();

            // Starts from empty placeholders; the view model is filled in only when both a
            // line-item field and a component master are matched.
            TemplateLineitemField matchedTemplateLIField = new TemplateLineitemField();
            ComponentMaster matchedComponentMaster = new ComponentMaster();
            // A line-item field matches only on both field number and block number, because the
            // same field number can occur in several blocks.
            for (TemplateLineitemField templateLineitemField : templateLineitemFields) {
                if (templateLineitemField.getId().getFieldNo() == (viewModelFieldNo)
                        && viewModel.getBlockNo() == templateLineitemField.getId().getLineItemBlockNo()) {
                    matchedTemplateLIField = templateLineitemField;
                    break;
                }
            }
            for (ComponentMaster componentMaster2 : componentMasters) {
                if (matchedTemplateLIField.getComponentCode() == componentMaster2.getId().getComponentCode()) {
                    matchedComponentMaster = componentMaster2;
                    viewModel.setEntryMode(matchedComponentMaster.getEntryMode());
                    viewModel.setDataType(matchedComponentMaster.getDataType());
                    viewModel.setFieldName(matchedTemplateLIField.getFieldName());
                    viewModel.setDisplayName(matchedTemplateLIField.getFieldDescription());
                    viewModel.setDecPt(matchedComponentMaster.getDecimalPlaces());
                    // The line-item column name is L_<block>_<field>, so block 2 field 7 gives
                    // L_2_7, the key the line-item rows use.
                    viewModel.setColNm("L" + "_" + viewModel.getBlockNo() + "_" + viewModel.getFieldNo());
                    break;
                }
            }

        }

        return docBrwoseDefinitionsViewModelsList;
    }

    /**
     * Joins header rows with line-item rows on docOwnCode. Header keys win: only line-item keys
     * that the header row lacks are copied. flagForFilters adds a row at each match,
     * flagForlineItem keeps scanning and adds every match, and with both flags false one row per
     * header row is added after the scan.
     */
    private List<Map<String, Object>> modifyResultByAddingOtherResult(List<Map<String, Object>> result,
            List<Map<String, Object>> subResult, boolean flagForFilters, boolean flagForlineItem) {

        List<Map<String, Object>> result1 = new ArrayList<Map<String, Object>>();
        Map<String, Object> mapOfResultNew = new HashMap<>();

        for (Map<String, Object> mapOfResult : result) {

            int docOwnCode = new Integer(0);
            // Header rows without a docOwnCode key are dropped from the output.
            if (mapOfResult.containsKey("docOwnCode")) {

                docOwnCode = Integer.parseInt(mapOfResult.get("docOwnCode").toString());

                for (Map<String, Object> mapOfResultForSumOfInv : subResult) {
                    // A fresh copy of the header row is built for each candidate. The map added
                    // after the scan is therefore the copy from the last inner pass: merged when a
                    // match caused the break, plain otherwise.
                    mapOfResultNew = new HashMap<>();
                    mapOfResultNew.putAll(mapOfResult);
                    int docOwnCode1 = new Integer(0);
                    // Line-item rows without docOwnCode are skipped, but the copy made just above
                    // still counts as the latest one.
                    if (!mapOfResultForSumOfInv.containsKey("docOwnCode")) {
                        continue;
                    }

                    docOwnCode1 = Integer.parseInt(mapOfResultForSumOfInv.get("docOwnCode").toString());

                    // A header docOwnCode of zero or less never matches, so such rows come out as
                    // unmerged copies when both flags are false.
                    if (docOwnCode > 0) {

                        if (docOwnCode == docOwnCode1) {
                            for (Map.Entry<String, Object> entry : mapOfResultForSumOfInv.entrySet()) {
                                if (!mapOfResult.containsKey(entry.getKey())) {
                                    mapOfResultNew.put(entry.getKey(), entry.getValue());
                                }
                            }
                            if (flagForFilters) {
                                result1.add(mapOfResultNew);
                            }
                            // Without flagForlineItem, the first matching line-item row ends the
                            // scan, so later rows with the same docOwnCode are ignored.
                            if (!flagForlineItem) {
                                break;
                            } else {
                                result1.add(mapOfResultNew);
                            }
                        }

                    }
                }
                if (!flagForFilters && !flagForlineItem) {
                    result1.add(mapOfResultNew);
                }

            }
        }
        return result1;
    }

    /**
     * Line-item counterpart of the header builder. It uses one left join on DocumentLineitemField
     * per document, and for each descriptor with a block above 0 a SUM over a CASE that picks that
     * block and field, grouped by dm.ownCode so each document yields one row. Row maps use keys
     * L_<block>_<field> plus the parent fields. The returned count comes from an ungrouped query,
     * and getDataForBrowse does not use it.
     */
    public long getDataForBrowseForLineItem(RequestData requestData, Map<String, Object> returnList,
            String prefixQueryString, String selectQueryString, String joinQueryString, String filterQueryString,
            Integer dtCode, Integer dmCode, Integer userCode, Integer branchCode, String docSeries, Integer docNo,
            boolean seriesBlank, Map<Integer, DocBrowseDefinitionsViewModel> fieldEntryModeMap) {

        FilterOn filterOn = requestData.getFilterOn();
        List<ExpressionWrapper> expressions = filterOn.getExpLst();
        for (Map.Entry<Integer, DocBrowseDefinitionsViewModel> curEntry : fieldEntryModeMap.entrySet()) {
            if (curEntry.getValue().getBlockNo() == 0) {
                continue;
            }
            int fieldNoFromMap = curEntry.getValue().getFieldNo();
            // All line-item fields share the single alias A_, and joinQueryString is assigned
            // rather than appended. The query therefore holds exactly one line-item join whatever
            // the number of descriptors, and none when there are none. The CASE in each column
            // selects its own block and field.
            String fieldAlias = ALIAS_CHAR + ALIAS_CONCAT_OPERATOR;
            joinQueryString = (" left join DocumentLineitemField  as " + fieldAlias + " on  " + fieldAlias
                    + ".id.documentOwnCode=dm.ownCode And " + fieldAlias + ".id.finYearCode=dm.finYearCode ");

            int fieldEntryModeFromMap = curEntry.getValue().getEntryMode();

            // Entry mode 1 sums componentValue, and other modes sum componentLookupValue; join
            // rows of other blocks or fields add 0. For block 2 field 7, the column sums CASE WHEN
            // A_.id.lineItemBlockNo= 2 AND A_.id.fieldNo = 7 THEN the value ELSE 0.
            if (fieldEntryModeFromMap == 1) {
                selectQueryString += "SUM(coalesce(trim( CASE WHEN " + fieldAlias + ".id.lineItemBlockNo= "
                        + curEntry.getValue().getBlockNo() + " AND " + fieldAlias + ".id.fieldNo = " + fieldNoFromMap
                        + "  THEN " + fieldAlias + ".componentValue ELSE 0 END ), '')), ";
            } else {
                selectQueryString += "SUM(coalesce(trim( CASE WHEN " + fieldAlias + ".id.lineItemBlockNo= "
                        + curEntry.getValue().getBlockNo() + " AND " + fieldAlias + ".id.fieldNo = " + fieldNoFromMap
                        + "  THEN " + fieldAlias + ".componentLookupValue ELSE 0 END), '')), ";
            }
        }

        for (String curParentFieldName : PARENT_FIELD_NAMES) {
            selectQueryString += " dm." + curParentFieldName + ", ";
        }
        selectQueryString = selectQueryString.endsWith(", ")
                ? selectQueryString.substring(0, selectQueryString.length() - 2) : selectQueryString;

        String suffixQueryString;

        // Same base filter as the header query, so both result sets cover the same documents
        // before paging.
        if (userCode > 0) {
            suffixQueryString = "where dm.tenantCode = :tenantCode and dm.compCode = :compCode and dm.finYearCode = :finYearCode and dm.documentTemplateCode = :dtCode and dm.documentMasterCode = :dmCode and dm.userCode = "
                    + ":userCode ";
        } else {
            suffixQueryString = "where dm.tenantCode = :tenantCode and dm.compCode = :compCode and dm.finYearCode = :finYearCode and dm.documentTemplateCode = :dtCode and dm.documentMasterCode = :dmCode";
        }
        if (expressions.size() > 0) {
            suffixQueryString = suffixQueryString + " " + OPERATOR_AND + " dm.documentDate >= :fromDate " + OPERATOR_AND
                    + "  dm.documentDate <= :toDate ";
        }
        if (branchCode > 0) {
            int inTransitLocationCode = pendingIntransitService.getIntransitLocation(branchCode);
            suffixQueryString = suffixQueryString + " " + OPERATOR_AND + " ((dm.branchCode =:branchCode)"
                    + " or (dm.locationCode =" + inTransitLocationCode + "))";
        }
        // Here the series and number conditions depend only on docSeries being non-empty, whereas
        // the header builder also requires docNo. The binding below follows the same condition as
        // this text.
        if (seriesBlank == true) {
            if (docSeries != null && docSeries != "") {
                suffixQueryString = suffixQueryString + " " + OPERATOR_AND + " dm.documentNo = :docNo " + OPERATOR_AND
                        + "  dm.documentSeries like '" + docSeries + "%' ";
            }
        }
        if (seriesBlank == false) {
            if (docSeries != null && docSeries != "") {
                suffixQueryString = suffixQueryString + " " + OPERATOR_AND + " dm.documentNo = :docNo " + OPERATOR_AND
                        + "  dm.documentSeries= :docSeries ";
            }
        }

        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        String totalCountQueryString = " select count(*) as total " + prefixQueryString + " " + joinQueryString + " "
                + suffixQueryString + " " + filterQueryString + "  ";
        ExpressionWrapper fromDateExpression = new ExpressionWrapper();
        ExpressionWrapper toDateExpression = new ExpressionWrapper();
        LocalDate fromDate = null, toDate = null;
        if (expressions.size() > 0) {
            fromDateExpression = expressions.get(0);
            fromDate = dateUtility.getLocalDateFormattedString(fromDateExpression.getExp().getValue());
            toDateExpression = expressions.get(1);
            toDate = dateUtility.getLocalDateFormattedString(toDateExpression.getExp().getValue());
        }
        long totalRecordsCount = 0L;

        if (userCode > 0) {
            Query q = documentDataRepository.createQuery(totalCountQueryString)
                    .setParameter("tenantCode", tenantIdentity.getTenantCode())
                    .setParameter("compCode", tenantIdentity.getCompCode())
                    .setParameter("finYearCode", tenantIdentity.getFirmFinYearId()).setParameter("dtCode", dtCode)
                    .setParameter("dmCode", dmCode).setParameter("userCode", userCode);
            if (branchCode > 0) {
                q.setParameter("branchCode", branchCode);
            }
            if (expressions.size() > 0) {
                q.setParameter("fromDate", fromDate);
                q.setParameter("toDate", toDate);
            }
            if (docSeries != null && docSeries != "") {
                if (seriesBlank == false) {
                    q.setParameter("docSeries", docSeries);
                    q.setParameter("docNo", docNo);
                } else {
                    q.setParameter("docNo", docNo);
                }

            }
            // An empty result list is turned into a count of 0 instead of an exception.
            try {
                totalRecordsCount = (long) q.list().get(0);
            } catch (IndexOutOfBoundsException e) {
                totalRecordsCount = 0L;
            }
        } else {
            Query q = documentDataRepository.createQuery(totalCountQueryString)
                    .setParameter("tenantCode", tenantIdentity.getTenantCode())
                    .setParameter("compCode", tenantIdentity.getCompCode())
                    .setParameter("finYearCode", tenantIdentity.getFirmFinYearId()).setParameter("dtCode", dtCode)
                    .setParameter("dmCode", dmCode);
            if (branchCode > 0) {
                q.setParameter("branchCode", branchCode);
            }
            if (expressions.size() > 0) {
                q.setParameter("fromDate", fromDate);
                q.setParameter("toDate", toDate);
            }
            if (docSeries != null && docSeries != "") {
                if (seriesBlank == false) {
                    q.setParameter("docSeries", docSeries);
                    q.setParameter("docNo", docNo);
                } else {
                    q.setParameter("docNo", docNo);
                }

            }
            try {
                totalRecordsCount = (long) q.list().get(0);
            } catch (IndexOutOfBoundsException e) {
                totalRecordsCount = 0L;
            }
        }
        // Grouping by dm.ownCode collapses all line-item rows of a document into one row of sums.
        String finalQueryString = selectQueryString + " " + prefixQueryString + " " + joinQueryString + " "
                + suffixQueryString + " " + filterQueryString + " group by dm.ownCode";

        Query query = documentDataRepository.createQuery(finalQueryString);
        if (userCode > 0) {
            query.setParameter("tenantCode", tenantIdentity.getTenantCode())
                    .setParameter("compCode", tenantIdentity.getCompCode())
                    .setParameter("finYearCode", tenantIdentity.getFirmFinYearId()).setParameter("dtCode", dtCode)
                    .setParameter("dmCode", dmCode).setParameter("userCode", userCode);
            if (branchCode > 0) {
                query.setParameter("branchCode", branchCode);
            }
            if (expressions.size() > 0) {
                query.setParameter("fromDate", fromDate);
                query.setParameter("toDate", toDate);
            }
            if (docSeries != null && docSeries != "") {
                if (seriesBlank == false) {
                    query.setParameter("docSeries", docSeries);
                    query.setParameter("docNo", docNo);
                } else {
                    query.setParameter("docNo", docNo);
                }
            }
        } else {
            query.setParameter("tenantCode", tenantIdentity.getTenantCode())
                    .setParameter("compCode", tenantIdentity.getCompCode())
                    .setParameter("finYearCode", tenantIdentity.getFirmFinYearId()).setParameter("dtCode", dtCode)
                    .setParameter("dmCode", dmCode);
            if (branchCode > 0) {
                query.setParameter("branchCode", branchCode);
            }
            if (expressions.size() > 0) {
                query.setParameter("fromDate", fromDate);
                query.setParameter("toDate", toDate);
            }
            if (docSeries != null && docSeries != "") {
                if (seriesBlank == false) {
                    query.setParameter("docSeries", docSeries);
                    query.setParameter("docNo", docNo);
                } else {
                    query.setParameter("docNo", docNo);
                }
            }
        }
        // Search paging w.r.t filters.
        Pagination pagination = requestData.getPg();
        if (pagination != null) {
            int start = pagination.getOffset();
            int length = pagination.getLimit();
            query.setFirstResult(start);
            query.setMaxResults(length);
        }

        List dataForBrowse = query.list();
        List<Map<String, Object>> listBrowseData = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> listOfDataForTotal = new ArrayList<Map<String, Object>>();
        int i = 1;
        // Rows are read like the header rows, starting at index 1 after docOwnCode and following
        // the map's iteration order for descriptors with a block above 0.
        for (Object object : dataForBrowse) {
            i = 1;
            Map<String, Object> curRecordMap = new HashMap<String, Object>();
            Map<String, Object> curRecMapFrTotal = new HashMap<String, Object>();
            Object[] objectsArray = (Object[]) object;
            curRecordMap.put("docOwnCode", objectsArray[0].toString());
            for (Map.Entry<Integer, DocBrowseDefinitionsViewModel> curEntry : fieldEntryModeMap.entrySet()) {
                if (curEntry.getValue().getBlockNo() == 0) {
                    continue;
                }
                int fieldNoFromEntryMode = curEntry.getValue().getFieldNo();
                // Keys follow L_<block>_<field>, the same colNm the descriptors carry, so the
                // merged rows line up with the grid columns.
                curRecordMap.put("L_" + curEntry.getValue().getBlockNo() + "_" + curEntry.getValue().getFieldNo(),
                        objectsArray[i].toString());
                if (curEntry.getValue().getShowTotals() == true) {
                    curRecMapFrTotal.put("L_" + curEntry.getValue().getBlockNo() + "_" + curEntry.getValue().getFieldNo(),
                            objectsArray[i].toString());
                }
                i++;
            }
            for (String curParentField : PARENT_FIELD_NAMES) {
                String key = curParentField;
                if (key.equalsIgnoreCase("documentSeries")) {
                    curRecordMap.put(key, objectsArray[i].toString() + "-" + objectsArray[i + 1].toString());
                    break;
                } else {
                    curRecordMap.put(key, objectsArray[i].toString());
                }
                i++;
            }
            listBrowseData.add(curRecordMap);
            if (curRecordMap.containsKey("cancelFlag")) {
                if (!Boolean.parseBoolean(curRecordMap.get("cancelFlag").toString())) {
                    listOfDataForTotal.add(curRecMapFrTotal);
                }
            }
            // As in the header builder, these keys appear only after the first row has been read.
            returnList.put("listBrowseData", listBrowseData);
            returnList.put("listOfDataForTotal", listOfDataForTotal);
        }
        return totalRecordsCount;
    }

    /**
     * Returns code and description pairs as maps keyed docMasterCode and description, built
     * through ALIAS_TO_ENTITY_MAP. An empty code list adds no filter and returns every master of
     * the company and tenant; a non-empty list adds an IN clause.
     */
    @Override
    public List<Map<String, Object>> getDocumentMasterDetails(List<Integer> documentMasterCodesList) {

        String documentMasterList = "";
        if (!documentMasterCodesList.isEmpty()) {
            documentMasterList = "  And dm.documentMasterCode in (:masterCodesList) ";
        }
        StringBuilder hqlQueryBuilder = new StringBuilder(200);
        hqlQueryBuilder
                .append(" select dm.documentMasterCode As docMasterCode ,dm.description As description  from DocMaster dm  where dm.compCode=:compCode And dm.tenantCode =:tenantCode ")
                .append(documentMasterList);
        Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder.toString());
        // The list parameter exists in the query text only when the IN clause was appended, so it
        // is bound under the same condition with setParameterList.
        if (!documentMasterCodesList.isEmpty()) {
            hqlQuery.setParameterList("masterCodesList", documentMasterCodesList);
        }
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        return hqlQuery.list();
    }

    /**
     * Code and description maps, keyed docMasterCode and description, for the masters of one
     * template in the current company and tenant.
     */
    @Override
    public List<Map<String, Object>> getDMList(int templateCode) {
        String documentMasterList = " select dm.documentMasterCode As docMasterCode ,dm.description As description  from DocMaster dm  where dm.compCode=:compCode And dm.tenantCode =:tenantCode and dm.documentTemplateCode=:docTempCode";
        Query hqlQuery = documentDataRepository.createQuery(documentMasterList);
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("docTempCode", templateCode);
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        return hqlQuery.list();
    }

}
