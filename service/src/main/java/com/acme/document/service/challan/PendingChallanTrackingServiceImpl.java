/*
 * Keeps one PendingChallanDetails row for each inward document line tagged as a challan, an
 * approval or an invoice cum challan, and answers balance, validation and pricing queries against
 * those rows. maintainPendingChallanDetails inserts, upserts or deletes rows from a document's
 * line list, and operationForPendingChallan deletes or cancels or restores every row of a document
 * at once. pendingChallanRecord finds a single row by tenant, line number, block number and
 * document ownCode. The maintain, change, delete, pre-check and piece-update paths all share it.
 * Every query is scoped to the compCode and tenantCode of the repository's tenant identity, and
 * several queries also filter on its firm financial year. getPendingChallanInvDetails turns chosen
 * rows into priced inventory details through the inventory services and calculateServiceCharges.
 */
package com.acme.document.service.challan;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.CommonService;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.PendingChallanDetails;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.MaintainValueRangeScmItem;
import com.acme.inventory.core.persistence.document.InventoryMovement;
import com.acme.inventory.data.repository.InventoryMovementRepository;
import com.acme.inventory.service.InventoryService;
import com.acme.inventory.service.inventoryservice.InventoryApis;
import com.acme.inventory.service.inventoryservice.InventoryDetailsService;
import com.acme.inventory.service.model.InventoryClubbedServiceCharges;
import com.acme.inventory.service.model.InventoryDetailsForBarCode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * A Spring service that receives all of its collaborators through the constructor. It keeps no
 * other state between calls, so each method works only from its arguments, the repository and the
 * tenant identity.
 */
@Service
public class PendingChallanTrackingServiceImpl extends BaseTransactionServiceForDocument implements PendingChallanTrackingService {

    /**
     * Handles every persistence step in this class: Criteria lookups, HQL and native SQL, and
     * save, merge and delete. It also supplies the tenant identity whose compCode, tenantCode and
     * firm financial year id the queries bind.
     */
    DocumentDataRepository documentDataRepository;
    DateUtility dateUtility;
    /**
     * The inventory collaborators invService, invRepo, invApis and inventoryDetailsService are
     * used only by getPendingChallanInvDetails and calculateServiceCharges.
     */
    InventoryService invService;
    InventoryMovementRepository invRepo;
    InventoryApis invApis;
    MaintainValueRangeScmItem valueRange;
    InventoryDetailsService inventoryDetailsService;
    /**
     * Used only to split a bill or challan number into a document series and a number.
     */
    CommonService commonService;

    /**
     * Each argument is stored in the field of the same name, and no field is reassigned later.
     */
    @Autowired
    public PendingChallanTrackingServiceImpl(DocumentDataRepository documentDataRepository, DateUtility dateUtility,
            InventoryService invService, InventoryMovementRepository invRepo, InventoryApis invApis,
            MaintainValueRangeScmItem valueRange, InventoryDetailsService inventoryDetailsService,
            CommonService commonService) {
        this.documentDataRepository = documentDataRepository;
        this.dateUtility = dateUtility;
        this.invService = invService;
        this.invRepo = invRepo;
        this.invApis = invApis;
        this.valueRange = valueRange;
        this.inventoryDetailsService = inventoryDetailsService;
        this.commonService = commonService;
    }

    /**
     * Runs the three passes in one transaction. Any failing line raises AcmeException and rolls
     * back the whole set. Each line is handled by at most one pass, chosen by its action request.
     * Lines with other actions, or with a null or other tag, are ignored.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void maintainPendingChallanDetails(final DocumentMain documentMain, final List<VoucherInventoryViewModel> invModelList) {

        // Each pass scans the whole list, and the action filters do not overlap, so a line is
        // written by at most one pass. The call order sets only the order of the repository writes
        // inside the one transaction.
        addPendingChallan(invModelList, documentMain);
        changePendingChallan(invModelList, documentMain);
        deletePendingChallan(invModelList, documentMain);
    }

    /**
     * Inserts a row for each created line tagged challan, Approval or Invoice cum Challan,
     * compared case-insensitively.
     */
    private void addPendingChallan(final List<VoucherInventoryViewModel> invModelList, final DocumentMain documentMain) {
        // An empty list writes nothing.
        for (VoucherInventoryViewModel invModel : invModelList) {
            // The action request is compared with enum ordinals, so the integer a caller sends
            // must follow OperationType's declaration order. The null check on the tag runs first
            // so compareToIgnoreCase is never called on null.
            if (invModel.getActionRequest() == OperationType.CREATE.ordinal()
                    && invModel.getTag() != null && (invModel.getTag().compareToIgnoreCase("challan") == 0
                    || invModel.getTag().compareToIgnoreCase("Approval") == 0
                    || invModel.getTag().compareToIgnoreCase("Invoice cum Challan") == 0)) {
                try {
                    // getPendingChallanList sets no used or rate-fix quantities and no avgRate, so
                    // a new row starts with whatever the entity gives those fields by default.
                    PendingChallanDetails challan = getPendingChallanList(documentMain, invModel);
                    documentDataRepository.save(challan);
                } catch (Exception e) {
                    // This wraps failures both from building the row, such as date parsing, and
                    // from saving it. The transaction opened by maintainPendingChallanDetails then
                    // rolls back every earlier write.
                    throw new AcmeException("Can Not Save PendingChallanDetails", e);
                }
            }
        }
    }

    /**
     * MODIFY and DEFAULT lines both upsert. The row is rebuilt from the line, but if a stored row
     * exists, its ownCode, used quantities, rate-fix quantities and avgRate are carried over.
     * Editing a line therefore never resets what has already been invoiced or rate-fixed against
     * it.
     */
    private void changePendingChallan(final List<VoucherInventoryViewModel> invModelList,
            final DocumentMain documentMain) {
        // Both entries are reassigned for each matching line, so nothing carries over from one
        // line to the next.
        PendingChallanDetails mainChallanEntry;
        PendingChallanDetails oldChallanEntry;
        for (VoucherInventoryViewModel invModel : invModelList) {
            if ((invModel.getActionRequest() == OperationType.MODIFY.ordinal()
                    || invModel.getActionRequest() == OperationType.DEFAULT.ordinal())
                    && invModel.getTag() != null && (invModel.getTag().compareToIgnoreCase("challan") == 0
                    || invModel.getTag().compareToIgnoreCase("Approval") == 0
                    || invModel.getTag().compareToIgnoreCase("Invoice cum Challan") == 0)) {
                // The row is rebuilt from the current header and line, so changes to the cancel
                // flag, financial year, challan date, item and quantities take effect on save.
                mainChallanEntry = getPendingChallanList(documentMain, invModel);
                // The lookup keys on the document's ownCode, the same value getPendingChallanList
                // stores as documentOwnCode.
                oldChallanEntry = pendingChallanRecord(invModel.getLineItemNo(), invModel.getLineItemBlockNo(),
                        documentMain.getOwnCode());
                // The stored row is null when none exists for this key, for example a DEFAULT line
                // whose row was never created. The line is then inserted, with used and rate-fix
                // quantities left at the entity defaults.
                if (oldChallanEntry != null) {
                    // Copying ownCode lets merge update the stored row instead of inserting a
                    // second one for the same line.
                    mainChallanEntry.setOwnCode(oldChallanEntry.getOwnCode());
                    mainChallanEntry.setUsedQtyFine(oldChallanEntry.getUsedQtyFine());
                    mainChallanEntry.setUsedQtyGross(oldChallanEntry.getUsedQtyGross());
                    mainChallanEntry.setUsedQtyNet(oldChallanEntry.getUsedQtyNet());
                    mainChallanEntry.setUsedQtyPcs(oldChallanEntry.getUsedQtyPcs());
                    mainChallanEntry.setRateFixFineWt(oldChallanEntry.getRateFixFineWt());
                    mainChallanEntry.setRateFixNetWt(oldChallanEntry.getRateFixNetWt());
                    mainChallanEntry.setRateFixPcs(oldChallanEntry.getRateFixPcs());
                    mainChallanEntry.setRateFixGrsWt(oldChallanEntry.getRateFixGrsWt());
                    mainChallanEntry.setAvgRate(oldChallanEntry.getAvgRate());
                    try {
                        // merge copies the rebuilt state onto the row with the carried-over
                        // ownCode. Only the fields listed above keep their stored values, and
                        // every other column takes the line's current value.
                        documentDataRepository.merge(mainChallanEntry);
                    } catch (Exception e) {
                        throw new AcmeException("PendingChallanDetails", e);
                    }
                } else {
                    try {
                        // This branch inserts a fresh row for a line that reaches the change pass
                        // without a stored row.
                        documentDataRepository.save(mainChallanEntry);
                    } catch (Exception e) {
                        throw new AcmeException("PendingChallanDetails", e);
                    }
                }
            }
        }
    }

    /**
     * Removes the stored row for each DELETE line that has a challan tag. It finds that row with
     * the same key as changePendingChallan: line number, block number and the document's ownCode.
     */
    private void deletePendingChallan(final List<VoucherInventoryViewModel> invModelList,
            final DocumentMain documentMain) {
        for (VoucherInventoryViewModel invModel : invModelList) {
            if (invModel.getActionRequest() == OperationType.DELETE.ordinal()
                    && invModel.getTag() != null && (invModel.getTag().compareToIgnoreCase("challan") == 0
                    || invModel.getTag().compareToIgnoreCase("Approval") == 0
                    || invModel.getTag().compareToIgnoreCase("Invoice cum Challan") == 0)) {
                try {
                    documentDataRepository.delete(pendingChallanRecord(invModel.getLineItemNo(), invModel.getLineItemBlockNo(),
                            documentMain.getOwnCode()));
                } catch (Exception e) {
                    // Any failure is wrapped so the surrounding transaction rolls back every
                    // earlier add and change.
                    throw new AcmeException("PendingChallanDetails", e);
                }
            }
        }
    }

    /**
     * Looks up one row by tenant, line number, block number and owning document. uniqueResult
     * returns null when nothing matches and throws if more than one row matches, so this key must
     * stay unique.
     */
    private PendingChallanDetails pendingChallanRecord(int lineNo, int blockNo, long docOwnCode) {
        // The tenant is taken from the repository's tenant identity, not from the document. Rows
        // saved with documentMain's compCode and tenantCode are found here only when the two
        // agree.
        Criteria criteria
                = documentDataRepository.createCriteria(PendingChallanDetails.class);
        criteria.add(Restrictions.eq("compCode",
                documentDataRepository.getTenantIdentity().getCompCode()))
                .add(Restrictions.eq("tenantCode",
                        documentDataRepository.getTenantIdentity().getTenantCode()))
                .add(Restrictions.eq("lineNo", lineNo))
                .add(Restrictions.eq("lineItemBlockNo", blockNo))
                .add(Restrictions.eq("documentOwnCode", docOwnCode));
        // The cast holds because the criteria was created for PendingChallanDetails.
        return (PendingChallanDetails) criteria.uniqueResult();
    }

    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void operationForPendingChallan(int action, long documentOwnCode) {
        OperationType operationType = OperationType.getOperation(action);
        switch (operationType) {
            case DELETE:
                // The entity name is passed as a string because the helper builds its HQL from it.
                // This removes all lines of the document in the current tenant, whatever their
                // tag.
                deleteChallanTracking(documentOwnCode, "PendingChallanDetails");
                break;
            case CANCEL:
            case RESTORE:
                // The raw action is passed on so CANCEL sets the flag and RESTORE clears it.
                updateChallanTrackingCancelStatus(documentOwnCode, action, "PendingChallanDetails");
                break;
            default:
                break;
        }
    }

    @Override
    public void deleteChallanTracking(long documentOwnCode, String tableName) {
        StringBuilder queryString = new StringBuilder(50);
        queryString.append("delete from ").append(tableName)
                .append(" where compCode =:compCode and tenantCode = :tenantCode")
                .append(" and documentOwnCode =:documentOwnCode");
        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("documentOwnCode", documentOwnCode);
        try {
            // A bulk HQL delete runs straight against the database and bypasses the session.
            // PendingChallanDetails objects already loaded in the same session are not removed
            // from it.
            hqlQuery.executeUpdate();
        } catch (Exception e) {
            throw new AcmeException("Can Not Delete PendingChallanDetails", e);
        }
    }

    @Override
    public void updateChallanTrackingCancelStatus(long documentOwnCode, int action, String tableName) {
        boolean cancelStatus = false;
        if (action == OperationType.CANCEL.ordinal()) {
            cancelStatus = true;
        }
        StringBuilder queryString = new StringBuilder(50);
        // tableName is concatenated as an entity name, just as in deleteChallanTracking.
        queryString.append("update ").append(tableName)
                .append(" set cancelFlag =:cancelFlag")
                .append(" where compCode =:compCode and tenantCode = :tenantCode")
                .append(" and documentOwnCode =:documentOwnCode");
        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("documentOwnCode", documentOwnCode);
        hqlQuery.setParameter("cancelFlag", cancelStatus);
        try {
            // Like the delete, this bulk update bypasses the session, so entities already loaded
            // keep their old cancelFlag in memory.
            hqlQuery.executeUpdate();
        } catch (Exception e) {
            throw new AcmeException("Can Not update cancelStatus in PendingChallanDetails", e);
        }
    }

    /**
     * Builds an unsaved row from the document header and one line. key1 stores the tag and key2
     * stores the supplier code as a string. The list and report queries match on those two keys,
     * so their format here must stay in step with those queries.
     */
    private PendingChallanDetails getPendingChallanList(final DocumentMain documentMain, VoucherInventoryViewModel invModel) {
        PendingChallanDetails pendingChallan = new PendingChallanDetails();
        pendingChallan.setFinYearCode(documentMain.getFinYearCode());
        pendingChallan.setCompCode(documentMain.getCompCode());
        // The row takes the header's cancel flag, so a line saved on a cancelled document starts
        // cancelled and is left out of the list and report queries.
        pendingChallan.setCancelFlag(documentMain.isCancelFlag());
        // The challan date arrives as a string and is parsed by dateUtility. A value it cannot
        // parse fails the add or change pass.
        pendingChallan.setChallanDate(dateUtility.getLocalDateFormattedString(invModel.getChallanDate()));
        pendingChallan.setDocumentOwnCode(documentMain.getOwnCode());
        pendingChallan.setChallanNo(invModel.getChallanNo());
        pendingChallan.setKey1(invModel.getTag());
        // For example, supplier code 42 is stored as "42". getPendingChallanList binds the
        // request's supplierCode through toString, and the report binds
        // String.valueOf(supplierCode), so both compare strings.
        pendingChallan.setKey2(String.valueOf(invModel.getSupplierCode()));
        pendingChallan.setLineItemBlockNo(invModel.getLineItemBlockNo());
        pendingChallan.setLineNo(invModel.getLineItemNo());
        pendingChallan.setTenantCode(documentMain.getTenantCode());
        // BigDecimal.valueOf(double) goes through Double.toString, so a quantity of 1.1 is stored
        // as 1.1 and not as its long binary expansion.
        pendingChallan.setQtyInPacking(BigDecimal.valueOf(invModel.getQtyInPacking()));
        pendingChallan.setQtyInUnitFine(BigDecimal.valueOf(invModel.getQtyInUnitFine()));
        pendingChallan.setQtyInUnitGross(BigDecimal.valueOf(invModel.getQtyInUnitGross()));
        pendingChallan.setQtyInUnitNet(BigDecimal.valueOf(invModel.getQtyInUnitNet()));
        pendingChallan.setItemCode(invModel.getItemCode());
        pendingChallan.setCategoryCode(invModel.getCategoryCode());
        pendingChallan.setPurity(BigDecimal.valueOf(invModel.getPurity()));
        return pendingChallan;
    }

    @Override
    public List<Map<String, Object>> getPendingChallanList(Map<String, Object> requestData, List<String> listOfMsg) {

        List<Map<String, Object>> lineItemList = new ArrayList<>();
        // requestData must contain supplierCode, because toString is called on it without a check.
        String supplierCode = requestData.get("supplierCode").toString();
        // tag is not checked here. In normal mode it is bound into the key1 filter as it is.
        String tag = (String) requestData.get("tag");
        List<Map<String, Object>> pendingChallan = new ArrayList<>();
        StringBuilder docOwnCodeWhr = new StringBuilder(40);
        StringBuilder balanceWhr = new StringBuilder(100);
        StringBuilder whrStr = new StringBuilder(40);
        boolean rateFix = false;
        long docOwnCode = 0;
        String billChallanNo = "";
        byte billOrChallan = 0;
        String docSeries = "";
        int docNo = 0;

        // Boolean.valueOf gives true only for the text "true", ignoring case. Any other value
        // leaves normal mode on.
        if (requestData.containsKey("rateFix")) {
            rateFix = Boolean.valueOf(requestData.get("rateFix").toString());
        }
        // billOrChallan is read only in rate-fix mode, and whenever it is present billChallanNo
        // must be present too.
        if (requestData.containsKey("billOrChallan") && rateFix) {
            // Byte.valueOf throws NumberFormatException for text that is not a number between -128
            // and 127.
            billOrChallan = Byte.valueOf(requestData.get("billOrChallan").toString());
            billChallanNo = requestData.get("billChallanNo").toString();
            // With value 2, the number is split into series and number by commonService. If the
            // split fails or the number part is not all digits, docSeries and docNo keep their
            // initial values and are bound as they are.
            if (billOrChallan == 2) {
                String[] parts = commonService.getDocumentSeriesNo(billChallanNo);
                if (parts != null && parts.length > 1) {
                    docSeries = parts[0];
                    if (parts[1].matches("[0-9]+")) {
                        docNo = Integer.parseInt(parts[1]);
                    }
                }
                // The series and number are compared with the header's documentSeries and
                // documentNo. The challan number on the row plays no part in this case.
                whrStr.append(" and d.documentSeries =:docSeries and d.documentNo =:docNo");
            } else {
                whrStr.append(" and a.challanNo =:billChallanNo");
            }
        }

        // The date defaults to today when docDate is absent or null. Rows whose document is dated
        // after docDate are excluded by the join condition below.
        LocalDate docDate = LocalDate.now();
        if (requestData.containsKey("docDate") && requestData.get("docDate") != null) {
            docDate = dateUtility.getLocalDateFormattedString(requestData.get("docDate").toString());
        }
        // docOwnCode is used only outside rate-fix mode. It is parsed as a long before being
        // appended to the HQL text.
        if (!rateFix && requestData.containsKey("docOwnCode")) {
            docOwnCode = Long.valueOf(requestData.get("docOwnCode").toString());
            // This filter is appended to the DocumentMain join condition. Because that join is
            // inner, it restricts the result just as a where clause would.
            docOwnCodeWhr.append(" and d.ownCode =").append(docOwnCode);
        }
        // without a specific document, only rows with a remaining balance are listed
        if (!rateFix && docOwnCode == 0) {
            balanceWhr.append(" and (a.qtyInPacking-a.usedQtyPcs >0 OR a.qtyInUnitGross- a.usedQtyGross >0 OR a.qtyInUnitNet-a.usedQtyNet >0 "
                    + " OR a.qtyInUnitFine-a.usedQtyFine >0) ");
        } else if (rateFix && docOwnCode == 0) {
            // In rate-fix mode docOwnCode is never set, so this branch always applies there. A row
            // is kept while any net, fine or pieces quantity is still not rate-fixed, and gross
            // weight is not checked.
            balanceWhr.append(" and (a.qtyInUnitNet-a.rateFixNetWt >0 OR a.qtyInUnitFine-a.rateFixFineWt>0 OR a.qtyInPacking-a.rateFixPcs >0) ");
        }

        StringBuilder qryStr = new StringBuilder(200);
        // The three PrimeMasterDetail joins are inner joins, so an item missing any of fields 21,
        // 26 or 27 is left out entirely. coalesce only replaces null field values. Category is a
        // left join, so a missing category yields an empty string.
        qryStr.append("select a.challanNo as challanNo , a.challanDate as challanDate , b.description as item, coalesce(c.description,'') as category ")
                .append(" , a.lineItemBlockNo as blockNo, a.lineNo as lineNo, concat(d.documentSeries,'-',d.documentNo) as docNo ")
                .append(" ,a.qtyInPacking AS orgPcs, a.qtyInUnitGross AS orgGrs, a.qtyInUnitNet AS orgNet, a.qtyInUnitFine AS orgFine ")
                .append(" ,(a.qtyInPacking-a.usedQtyPcs) AS balPcs, (a.qtyInUnitGross- a.usedQtyGross) AS balGrs, (a.qtyInUnitNet-a.usedQtyNet) AS balNet, (a.qtyInUnitFine-a.usedQtyFine) AS balFine ")
                .append(", a.purity as purity,d.ownCode as documentOwnCode  ").append(" , a.ownCode as adjOwnCode ")
                .append(" , d.documentDate as docDate, coalesce(p1.fieldValue ,0) as entryMode ")
                .append(" , a.avgRate as avgRate, (a.rateFixGrsWt) as rateFixGrsWt,  (a.rateFixNetWt) as rateFixNetWt,  (a.rateFixFineWt) as rateFixFineWt, (a.rateFixPcs) as rateFixPcs ")
                .append(" , a.key1 as purchaseType,  coalesce(p2.fieldValue,0) as valueCalcMethod , coalesce(p3.fieldValue,0) as rateCalcMethod ")
                .append(" from PendingChallanDetails a ")
                .append(" join DocumentMain d on a.compCode =d.compCode and a.tenantCode = d.tenantCode and a.documentOwnCode = d.ownCode and d.documentDate <=:docDate ")
                .append(docOwnCodeWhr)
                .append(" join PrimeMaster b on a.compCode = b.compCode and a.tenantCode = b.tenantCode ")
                .append(" and a.itemCode = b.masterCode and b.masterType =:productMaster ")
                .append(" join PrimeMasterDetail p1 on b.compCode = p1.compCode and b.tenantCode = p1.tenantCode ")
                .append(" and b.masterCode = p1.masterCode and b.masterType = p1.masterType and p1.id.fieldNo = 21 ")
                .append(" join PrimeMasterDetail p2 on b.compCode = p2.compCode and b.tenantCode = p2.tenantCode ")
                .append(" and b.masterCode = p2.masterCode and b.masterType = p2.masterType and p2.id.fieldNo =26 ")
                .append(" join PrimeMasterDetail p3 on b.compCode = p3.compCode and b.tenantCode = p3.tenantCode ")
                .append(" and b.masterCode = p3.masterCode and b.masterType = p3.masterType and p3.id.fieldNo =27 ")
                .append(" left join SecondaryMaster c on a.compCode =c.compCode and a.tenantCode =c.tenantCode ")
                .append(" and a.categoryCode = c.masterCode and c.masterType =:categoryMaster ")
                .append(" where a.compCode =:compCode and a.tenantCode =:tenantCode");
        // In normal mode Invoice cum Challan rows are excluded even when that is the requested
        // tag.
        if (!rateFix) {
            qryStr.append(" and a.key1=:tag and a.key1 <> 'Invoice cum Challan'");
        } else {
            // Rate-fix mode ignores the requested tag, so the tag parameter is neither used nor
            // bound.
            qryStr.append(" and a.key1 in('Challan' , 'Approval') ");
        }
        // Cancelled rows are always excluded. An empty balanceWhr or whrStr adds nothing, so the
        // filters that apply depend only on the branches taken above.
        qryStr.append(" and a.key2=:supCode and a.cancelFlag =:cancelFlag ")
                .append(balanceWhr).append(whrStr).append(" Order By d.documentDate , b.description, c.description");

        Query hqlQuery = documentDataRepository.createQuery(qryStr.toString());
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        // Each parameter is bound only when its placeholder was appended, since Hibernate rejects
        // binding a name the query does not contain.
        if (!rateFix) {
            hqlQuery.setParameter("tag", tag);
        }
        hqlQuery.setParameter("supCode", supplierCode);
        hqlQuery.setParameter("docDate", docDate);
        hqlQuery.setParameter("cancelFlag", false);
        // generatePendingChallanReport binds the same product and category master type values, so
        // the two queries must stay in step.
        hqlQuery.setParameter("productMaster", 108);
        hqlQuery.setParameter("categoryMaster", 109);
        // whrStr is non-empty only when billOrChallan was read in rate-fix mode. The branch here
        // must match the one that chose which placeholders to append.
        if (rateFix && whrStr.length() > 0) {
            if (billOrChallan == 2) {
                hqlQuery.setParameter("docSeries", docSeries);
                hqlQuery.setParameter("docNo", docNo);
            } else {
                hqlQuery.setParameter("billChallanNo", billChallanNo);
            }
        }
        // Each result row becomes a map keyed by the select aliases, and the balance loop below
        // reads and overwrites those keys.
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        // The list holds one map per row, in document date, item and category order.
        pendingChallan = hqlQuery.list();
        if (pendingChallan.isEmpty()) {
            listOfMsg.add("Pending Challan/Approval Not Found Against Selected Supplier");
        } else {
            // adjust balances by the line items already entered in the request
            if (requestData.get("invModel") != null) {
                // invModel must be a list of maps. When it is absent, the balances pass through
                // unchanged.
                lineItemList = (List<Map<String, Object>>) requestData.get("invModel");
            }
            // These totals are reset from the row at the start of each iteration, so they never
            // leak from one row to the next.
            BigDecimal grsWt = BigDecimal.ZERO;
            BigDecimal netWt = BigDecimal.ZERO;
            BigDecimal fineWt = BigDecimal.ZERO;
            BigDecimal pcs = BigDecimal.ZERO;
            // For each row, start from its remaining balance in normal mode or from its rate-fixed
            // amounts in rate-fix mode. Then fold in every request line item whose adjOwnCode
            // equals the row's ownCode: subtract it in normal mode, add it in rate-fix mode. For
            // example, balGrs 10 with unsaved lines of 3 and 2 gives 5, while rateFixGrsWt 4 with
            // a line of 1.5 gives 5.5.
            for (Map<String, Object> map : pendingChallan) {
                if (!rateFix) {
                    // The selected quantity columns must be non-null in every returned row,
                    // because toString is called on each value.
                    grsWt = new BigDecimal(map.get("balGrs").toString());
                    netWt = new BigDecimal(map.get("balNet").toString());
                    fineWt = new BigDecimal(map.get("balFine").toString());
                    pcs = new BigDecimal(map.get("balPcs").toString());
                } else {
                    grsWt = new BigDecimal(map.get("rateFixGrsWt").toString());
                    netWt = new BigDecimal(map.get("rateFixNetWt").toString());
                    fineWt = new BigDecimal(map.get("rateFixFineWt").toString());
                    pcs = new BigDecimal(map.get("rateFixPcs").toString());
                }
                for (Map<String, Object> lineObj : lineItemList) {
                    // Both ownCodes are parsed as int, so a value outside int range throws
                    // NumberFormatException. Each request line map must carry adjOwnCode, grossWt,
                    // netWt, fineWt and pcs, because toString is called on each of them.
                    int adjOwnCode = Integer.valueOf(map.get("adjOwnCode").toString());
                    int adjOwnCode1 = Integer.valueOf(lineObj.get("adjOwnCode").toString());

                    // Request lines that point at another row are skipped, so an empty line list
                    // leaves every figure as the query returned it.
                    if (adjOwnCode == adjOwnCode1 && !rateFix) {
                        grsWt = grsWt.subtract(new BigDecimal(lineObj.get("grossWt").toString()));
                        netWt = netWt.subtract(new BigDecimal(lineObj.get("netWt").toString()));
                        fineWt = fineWt.subtract(new BigDecimal(lineObj.get("fineWt").toString()));
                        pcs = pcs.subtract(new BigDecimal(lineObj.get("pcs").toString()));
                    } else if (adjOwnCode == adjOwnCode1) {
                        grsWt = grsWt.add(new BigDecimal(lineObj.get("grossWt").toString()));
                        netWt = netWt.add(new BigDecimal(lineObj.get("netWt").toString()));
                        fineWt = fineWt.add(new BigDecimal(lineObj.get("fineWt").toString()));
                        pcs = pcs.add(new BigDecimal(lineObj.get("pcs").toString()));
                    }
                }
                // The adjusted figures replace the query values as BigDecimal.
                if (!rateFix) {
                    map.put("balGrs", grsWt);
                    map.put("balNet", netWt);
                    map.put("balFine", fineWt);
                    map.put("balPcs", pcs);
                } else {
                    map.put("rateFixGrsWt", grsWt);
                    map.put("rateFixNetWt", netWt);
                    map.put("rateFixFineWt", fineWt);
                    map.put("rateFixPcs", pcs);
                }
            }
        }
        return pendingChallan;
    }

    @Override
    public boolean validationOnPendingChallan(OperationType action, long docOwnCode, long adjOwnCode, int lineNo, List<String> listOfMsg) {
        StringBuilder docWhr = new StringBuilder(30);
        // docOwnCode and lineNo are numeric parameters, so only digits and a sign can end up in
        // the HQL text.
        docWhr.append(" And a.documentOwnCode =").append(docOwnCode);
        if (lineNo > 0) {
            docWhr.append(" And a.lineNo =").append(lineNo);
        }

        StringBuilder qryStr = new StringBuilder(200);
        // Rate fixes link to challan rows through challanOwnCode, and cancelled rate fixes are
        // ignored.
        qryStr.append("select a.ownCode  from PendingChallanDetails a ")
                .append(" Join PendingChallanRateFix b on a.compCode = b.compCode  and a.tenantCode =b.tenantCode and a.ownCode = b.challanOwnCode and b.cancelFlag =:cancelFlag ")
                .append(" where a.compCode =:compCode and a.tenantCode =:tenantCode  and a.finYearCode=:finYearCode ").append(docWhr);

        Query hqlQuery = documentDataRepository.createQuery(qryStr.toString());
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
        hqlQuery.setParameter("cancelFlag", false);

        List<Object> result = hqlQuery.list();
        if (result != null && !result.isEmpty()) {
            listOfMsg.add("Rate Adjusted Against Current Challan/Approval. ");
            return false;
        }
        return true;
    }

    @Override
    public Object getPendingChallanInvDetails(Map<String, Object> requestData, List<String> errorMessage) {
        Map<String, Object> callSummaryLabel = new HashMap<>();
        List<String> listOfMsg = new ArrayList<>();
        int lineNo = 0;
        int locCode = 0;
        byte blockNo = 0;
        long docOwnCode = 0;
        List<VoucherInventoryViewModel> vouInvModel = null;

        List<InventoryDetailsForBarCode> invModelList = new ArrayList<>();
        double rate1 = 0.0;
        double rate = 0.0;
        String key = "";
        boolean rateFixFlag = false;
        if (requestData.containsKey("rateFixFlag")) {
            rateFixFlag = Boolean.valueOf(requestData.get("rateFixFlag").toString());
        }
        // reqList must be present. Each entry needs lineNo, blockNo, docOwnCode, locationCode,
        // fineWt, grossWt, netWt, pcs and adjOwnCode, because all of them are parsed without a
        // check.
        List<Map<String, Object>> requestList = (List<Map<String, Object>>) requestData.get("reqList");
        for (Map<String, Object> map : requestList) {
            lineNo = Integer.valueOf(map.get("lineNo").toString());
            // blockNo is parsed as a byte, so values outside -128 to 127 throw.
            blockNo = Byte.valueOf(map.get("blockNo").toString());
            docOwnCode = Long.valueOf(map.get("docOwnCode").toString());
            locCode = Integer.valueOf(map.get("locationCode").toString());
            // Resetting here keeps one line's avgRate from pricing the next line when that line
            // has none.
            rate1 = 0.0;
            if (map.containsKey("avgRate")) {
                rate1 = Double.valueOf(map.get("avgRate").toString());
            }

            // The movement is found by document ownCode, block and line number, with the IN
            // transaction type given as its ordinal cast to a byte.
            InventoryMovement invMov = invRepo.getInventoryMovementByLineItemNo(docOwnCode, blockNo, lineNo, (byte) TransactionType.IN.ordinal());
            if (invMov != null) {
                // Messages are cleared per line so one line's problems are not reported against
                // the next.
                listOfMsg.clear();
                //fill the qty details in main inventory details
                InventoryDetailsForBarCode invDetail = invService.getInventoryItemDetails(invMov.getOwnCode(), map, listOfMsg);
                // Charges are loaded for the movement's ownCode using the item's value calculation
                // method. They are recalculated and attached to the detail only on the method 2
                // with rate method 2 path.
                List<InventoryClubbedServiceCharges> inventoryClubbedServiceCharges = inventoryDetailsService.getClubbedServiceChargesForOwnCode(invMov.getOwnCode(), false, invDetail.getItemMasterModel().getValueCalculationMethod(), invDetail, true);
                if (listOfMsg.isEmpty()) {
                    // The requested quantities replace the movement's quantities, so pricing below
                    // uses what the user chose to take from the challan.
                    invDetail.setUnitQtyFine(Double.valueOf(map.get("fineWt").toString()));
                    invDetail.setUnitQtyGross(Double.valueOf(map.get("grossWt").toString()));
                    invDetail.setUnitQtyNet(Double.valueOf(map.get("netWt").toString()));
                    invDetail.setPackingQty(Double.valueOf(map.get("pcs").toString()));
                    if (rateFixFlag) {
                        // In rate-fix mode the top-level request must carry challanNo and
                        // billOrChallanNo.
                        invDetail.setChallanNo(requestData.get("challanNo").toString());
                        invDetail.setChallanType(Integer.valueOf(requestData.get("billOrChallanNo").toString()));
                    }
                    // adjOwnCode, the pending row's ownCode, links the detail back to the row that
                    // its quantities will be used against.
                    invDetail.setPendingChaOwnCode(Long.valueOf(map.get("adjOwnCode").toString()));
                    // String.valueOf turns an absent key into the text "null" rather than failing.
                    invDetail.setChallanNoDate(String.valueOf(map.get("challanNo")).concat("--").concat(String.valueOf(map.get("challanDate"))));
                    invDetail.setOurPurChaNo(String.valueOf(map.get("docNo")).concat("-").concat(String.valueOf(map.get("ourDocDate"))));
                    // challanOwnCode holds the document ownCode of the challan, while
                    // pendingChaOwnCode holds the row's ownCode.
                    invDetail.setChallanOwnCode(docOwnCode);
                    // If avgRate is positive outside rate-fix mode, value calculation method 1
                    // uses it unchanged. Other methods scale it by purity, rounded half-up to 2
                    // places; for example, 5000 at purity 91.6 gives 4580.00. Rate-fix mode uses
                    // 0. Otherwise the item's rate is used, or its purchase rate for method 1.
                    if (rate1 > 0 && !rateFixFlag) {
                        if (invDetail.getItemMasterModel().getValueCalculationMethod() == 1) {
                            rate = rate1;
                        } else {
                            rate = BigDecimal.valueOf((rate1 * invDetail.getPurityInPercentage()) / 100).setScale(2, RoundingMode.HALF_UP).doubleValue();
                        }
                    } else if (rateFixFlag) {
                        rate = 0.0;
                    } else {
                        rate = invDetail.getRate();
                        if (invDetail.getItemMasterModel().getValueCalculationMethod() == 1) {
                            rate = invDetail.getPurchaseRate();
                        }
                    }

                    invDetail.setRate(rate);
                    // Method 2 with rate method 2 prices on net weight, for example 4580 × 10.5 =
                    // 48090.00. Service charges are then recalculated with the unscaled avgRate.
                    // Method 1 prices on pieces. Any other combination keeps the amount returned
                    // by the inventory service.
                    if (invDetail.getItemMasterModel().getValueCalculationMethod() == 2 && invDetail.getItemMasterModel().getRateCalcMethod() == 2) {
                        invDetail.setItemAmount(BigDecimal.valueOf(rate * invDetail.getUnitQtyNet()).setScale(2, RoundingMode.HALF_UP).doubleValue());
                        calculateServiceCharges(invDetail, rate1, inventoryClubbedServiceCharges);
                        invDetail.setInventoryClubbedServiceCharges(inventoryClubbedServiceCharges);
                    } else if (invDetail.getItemMasterModel().getValueCalculationMethod() == 1) {
                        // For example, a rate of 250 for 12 pieces gives an amount of 3000.00.
                        invDetail.setItemAmount(BigDecimal.valueOf(rate * invDetail.getPackingQty()).setScale(2, RoundingMode.HALF_UP).doubleValue());
                    }
                    // A line that gains messages during pricing is left out of the result, and its
                    // messages are passed to the caller.
                    if (!listOfMsg.isEmpty()) {
                        errorMessage.addAll(listOfMsg);
                        continue;
                    }
                    // rateFix keeps the raw avgRate, not the purity-scaled rate.
                    invDetail.setRateFix(rate1);
                    invModelList.add(invDetail);
                } else {
                    errorMessage.addAll(listOfMsg);
                }
            } else {
                // The line is skipped and the loop goes on, so one missing movement does not stop
                // the other lines.
                errorMessage.add("Related Inventory Record Not Found");
            }
        }
        Object result = new Object();
        // Rate-fix mode returns only the first detail. Otherwise the list is converted using the
        // location code of the last request line.
        if (rateFixFlag) {
            // The result is null when no line produced a detail, for example when every movement
            // was missing.
            result = invModelList.isEmpty() ? null : invModelList.get(0);
        } else {
            // When reqList is empty, locCode stays 0 and an empty list is converted.
            result = invApis.getConvertedNewModel(invModelList, false, TransactionType.IN, locCode);
        }
        return result;
    }

    /**
     * Recomputes each charge and totals them into serviceChargesForSale, starting from zero. Unit
     * code 6 is recalculated by invApis. Unit code 7 rounds the wastage weight to 3 places before
     * multiplying by the rate and rounding to 2; for example, 0.1234 becomes 0.123, and × 4580
     * gives 563.34. Other charges keep their amount but still count in the total.
     */
    private void calculateServiceCharges(InventoryDetailsForBarCode invModel, double rate, List<InventoryClubbedServiceCharges> inventoryClubbedServiceCharges) {
        // The total restarts at zero, so calling this again on the same detail does not add the
        // charges twice.
        invModel.setServiceChargesForSale(0.0);
        for (InventoryClubbedServiceCharges charges : inventoryClubbedServiceCharges) {
            if (charges.getPrimaryUnitCode() == 6) {
                // The labour amount is worked out from the charge's own rate and method, the
                // detail's quantities and the raw avgRate passed in as rate.
                double labourAmout = invApis.recalculateLabourWeightAndCharges(charges.getRate(), charges.getValueCalculationMethod(), invModel, rate);
                charges.setAmount(labourAmout);
            } else if (charges.getPrimaryUnitCode() == 7) {
                double WastageWt = BigDecimal.valueOf(invApis.recalculateWastageWt(charges.getRate(), charges.getValueCalculationMethod(), invModel)).setScale(3, RoundingMode.HALF_UP).doubleValue();
                // The rounded wastage weight is also stored on the charge as its net balance
                // quantity.
                charges.setBalQtyInUnitNet(WastageWt);
                double amount = WastageWt * rate;
                charges.setAmount(BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue());
            }
            // Charges with any other unit code add their existing amount unchanged.
            invModel.setServiceChargesForSale(invModel.getServiceChargesForSale() + charges.getAmount());
        }
    }

    @Override
    public List<PendingChallanDetails> getChallanDetails(List<Long> challanOwnCode, boolean validationFlag, Map<String, Object> valueMap, List<String> listOfMsgs) {
        // With validationFlag set, valueMap must be non-null and carry lineNo, docOwnCode, pcs,
        // grossWt, netWt and fineWt. The null checks further down do not guard this branch.
        if (validationFlag) {
            // The block number is fixed at 1 for this pre-check.
            PendingChallanDetails challanInfo = pendingChallanRecord(Integer.valueOf(valueMap.get("lineNo").toString()), 1,
                    Long.valueOf(valueMap.get("docOwnCode").toString())
            );
            // The row counts as fully invoiced only when a gross or pieces balance is zero and the
            // matching usage is non-zero. A line entered with zero quantity and zero usage is
            // therefore not reported as invoiced.
            if (challanInfo != null && ((challanInfo.getQtyInUnitGross().subtract(challanInfo.getUsedQtyGross())
                    .compareTo(BigDecimal.ZERO) == 0 && challanInfo.getUsedQtyGross().doubleValue() != 0) || (challanInfo.getQtyInPacking().subtract(challanInfo.getUsedQtyPcs()).compareTo(BigDecimal.ZERO) == 0 && challanInfo.getUsedQtyPcs().doubleValue() != 0)
                    )) {
                listOfMsgs.add("Invoice has been done for this Challan/Approval Document");
                // This path returns null rather than an empty list, so callers must handle both.
                return null;
            }
        }
        StringBuilder optionalStr = new StringBuilder(80);
        StringBuilder whrStr = new StringBuilder(50);
        boolean lineItemValidation = false;
        boolean rateFixRestore = false;

        if (valueMap != null && valueMap.containsKey("lineValidation")) {
            lineItemValidation = Boolean.valueOf(valueMap.get("lineValidation").toString());
        }

        if (valueMap != null && valueMap.containsKey("rateFixRestore")) {
            rateFixRestore = Boolean.valueOf(valueMap.get("rateFixRestore").toString());
        }

        // The first matching flag wins. lineValidation selects the used quantities of one line,
        // validationFlag the rate-fixed quantities of one line, rateFixRestore the quantity minus
        // the rate-fixed amount, and the default the quantity minus the used amount. Each
        // projection uses the qty property names, so the bean's qty fields hold whichever figure
        // was selected.
        if (lineItemValidation) {
            optionalStr.append(" a.usedQtyPcs AS qtyInPacking, a.usedQtyGross AS qtyInUnitGross, a.usedQtyNet AS qtyInUnitNet, a.usedQtyFine AS qtyInUnitFine");
            // Both values are parsed as numbers before being appended, so only numeric text
            // reaches the HQL. No block number is applied in this filter, unlike the pre-check
            // above.
            whrStr.append(" and a.lineNo =").append(Integer.valueOf(valueMap.get("lineNo").toString()))
                    .append(" and a.documentOwnCode =").append(Long.valueOf(valueMap.get("docOwnCode").toString()));
        } else if (validationFlag) {
            optionalStr.append(" a.rateFixPcs AS qtyInPacking, a.rateFixGrsWt AS qtyInUnitGross, a.rateFixNetWt AS qtyInUnitNet, a.rateFixFineWt AS qtyInUnitFine");
            whrStr.append(" and a.lineNo =").append(Integer.valueOf(valueMap.get("lineNo").toString()))
                    .append(" and a.documentOwnCode =").append(Long.valueOf(valueMap.get("docOwnCode").toString()));
        } else if (rateFixRestore) {
            optionalStr.append(" (a.qtyInPacking-a.rateFixPcs) AS qtyInPacking, (a.qtyInUnitGross- a.rateFixGrsWt) AS qtyInUnitGross, (a.qtyInUnitNet-a.rateFixNetWt) AS qtyInUnitNet, (a.qtyInUnitFine-a.rateFixFineWt) AS qtyInUnitFine ")
            .append(" , a.rateFixNetWt as rateFixNetWt ,a.rateFixFineWt as rateFixFineWt , a.rateFixPcs as rateFixPcs");
            // The ownCode filter is bound later from challanOwnCode. An empty list there leaves an
            // empty in clause.
            whrStr.append(" and a.ownCode in(:challanOwnCode) ");
        } else {
            optionalStr.append(" (a.qtyInPacking-a.usedQtyPcs) AS qtyInPacking, (a.qtyInUnitGross- a.usedQtyGross) AS qtyInUnitGross, (a.qtyInUnitNet-a.usedQtyNet) AS qtyInUnitNet, (a.qtyInUnitFine-a.usedQtyFine) AS qtyInUnitFine ")
            .append(" , a.rateFixNetWt as rateFixNetWt ,a.rateFixFineWt as rateFixFineWt , a.rateFixPcs as rateFixPcs");
            whrStr.append(" and a.ownCode in(:challanOwnCode) ");
        }

        StringBuilder qryStr = new StringBuilder(200);
        // Every alias must match a bean property name, because aliasToBean sets properties by
        // alias.
        qryStr.append("select a.ownCode as ownCode , a.cancelFlag as cancelFlag  , a.challanNo as challanNo, ")
                .append(optionalStr).append(" from PendingChallanDetails a ")
                .append(" where a.compCode =:compCode and a.tenantCode =:tenantCode and a.finYearCode =:finYearCode ")
                .append(whrStr);

        Query hqlQuery = documentDataRepository.createQuery(qryStr.toString());
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
        // The ownCode list is bound only when validationFlag and lineValidation are off, matching
        // the in(:challanOwnCode) filter that the non-validation branches append.
        if (!validationFlag && !lineItemValidation) {
            hqlQuery.setParameterList("challanOwnCode", challanOwnCode);
        }
        hqlQuery.setResultTransformer(Transformers.aliasToBean(PendingChallanDetails.class));
        // Only the first row is compared below. That is enough for the validation branches, which
        // filter to a single document line.
        List<PendingChallanDetails> result = hqlQuery.list();
        // Each requested quantity must be at least the figure selected for the row. That figure is
        // the used quantity under lineValidation and the rate-fixed quantity otherwise. For
        // example, a request of 4 pcs against 5 already used gives 4 - 5 < 0, so the message is
        // added and the result is emptied.
        if (validationFlag && result != null && !result.isEmpty()) {
            if ((new BigDecimal(valueMap.get("pcs").toString())
                    .subtract(result.get(0).getQtyInPacking())
                    .compareTo(BigDecimal.ZERO) < 0)
                    || (new BigDecimal(valueMap.get("grossWt").toString())
                    .subtract(result.get(0).getQtyInUnitGross())
                    .compareTo(BigDecimal.ZERO) < 0)
                    || (new BigDecimal(valueMap.get("netWt").toString())
                    .subtract(result.get(0).getQtyInUnitNet())
                    .compareTo(BigDecimal.ZERO) < 0)
                    || (new BigDecimal(valueMap.get("fineWt").toString())
                    .subtract(result.get(0).getQtyInUnitFine())
                    .compareTo(BigDecimal.ZERO) < 0)) {
                listOfMsgs.add("Balance Going Negative for Selected Challan/Approval Entry");
                // Clearing the list in place makes the caller receive an empty list together with
                // the message.
                result.clear();
            }
        }
        return result;
    }

    private void pendingChallanWeightValidation(Map<String, Object> valueMap, List<String> listOfMsgs) {

        StringBuilder qryStr = new StringBuilder()
                .append(" a.usedQtyPcs AS qtyInPacking, a.usedQtyGross AS qtyInUnitGross, a.usedQtyNet AS qtyInUnitNet, a.usedQtyFine AS qtyInUnitFine from PendingChallanDetails a ");

    }

    @Override
    public List<Map<String, Object>> generatePendingChallanReport(int supplierCode, LocalDate docDate) {
        List<Map<String, Object>> pendingChallan = new ArrayList<>();
        StringBuilder whrStr = new StringBuilder();
        if (supplierCode > 0) {
            whrStr.append(" and a.key2=:supCode ");
        }
        StringBuilder qryStr = new StringBuilder(200);
        // The supplier name comes from an inner join on key2, so a row whose key2 matches no
        // account master record is left out of the report.
        qryStr.append("select b1.description as supplierName, concat(d.documentSeries,'-',d.documentNo) as docNo, d.documentDate as docDate, a.challanNo as challanNo , coalesce(a.challanDate,'31/03/1999') as challanDate , b.description as item, coalesce(c.description,'') as category  ")
                .append(" ,a.qtyInPacking AS pcs, a.qtyInUnitGross AS grsWt, a.qtyInUnitNet AS netWt, a.qtyInUnitFine AS fineWt ")
                .append(" ,(a.qtyInPacking-a.usedQtyPcs) AS balPcs, (a.qtyInUnitGross- a.usedQtyGross) AS balGrsWt, (a.qtyInUnitNet-a.usedQtyNet) AS balNetWt, (a.qtyInUnitFine-a.usedQtyFine) AS balFineWt ")
                .append(" , a.purity as purity from PendingChallanDetails a ")
                .append(" join DocumentMain d on a.compCode =d.compCode and a.tenantCode = d.tenantCode ")
                .append(" and a.documentOwnCode = d.ownCode ")
                .append(" join PrimeMaster b on a.compCode = b.compCode and a.tenantCode = b.tenantCode ")
                .append(" and a.itemCode = b.masterCode and b.masterType =:productMaster ")
                .append(" left join SecondaryMaster c on a.compCode =c.compCode and a.tenantCode =c.tenantCode ")
                .append(" and a.categoryCode = c.masterCode and c.masterType =:categoryMaster ")
                .append(" join PrimeMaster b1 on a.compCode = b1.compCode and a.tenantCode = b1.tenantCode ")
                .append(" and a.key2 = b1.masterCode and b1.masterType =:accountMaster ")
                .append(" where a.compCode =:compCode and a.tenantCode =:tenantCode and a.challanDate <=:docDate ").append(whrStr)
                .append(" and a.cancelFlag =:cancelFlag ")
                .append(" and (a.qtyInPacking-a.usedQtyPcs >0 OR a.qtyInUnitGross- a.usedQtyGross >0 OR a.qtyInUnitNet-a.usedQtyNet >0 ")
                .append(" OR a.qtyInUnitFine-a.usedQtyFine >0) and a.challanDate <> null and a.key1 <> 'Invoice cum Challan'  Order By b1.description, d.documentDate , b.description, c.description ");

        Query hqlQuery = documentDataRepository.createQuery(qryStr.toString());
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        if (supplierCode > 0) {
            // Bound as a string to match key2, which stores String.valueOf of the supplier code.
            hqlQuery.setParameter("supCode", String.valueOf(supplierCode));
        }
        hqlQuery.setParameter("docDate", docDate);
        hqlQuery.setParameter("cancelFlag", false);
        hqlQuery.setParameter("productMaster", 108);
        hqlQuery.setParameter("categoryMaster", 109);
        // The account master type is bound only for the supplier-name join.
        hqlQuery.setParameter("accountMaster", 203);
        // Each row becomes a map keyed by the select aliases, in supplier, document date, item and
        // category order.
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        pendingChallan = hqlQuery.list();
        return pendingChallan;
    }

    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED,
            readOnly = false, rollbackFor = Exception.class)
    public void updatePcsInInwardDocument(int lineNo, int lineItemBlockNo, long docOwnCode, BigDecimal newPcs, List<String> listOfMsgs) {
        PendingChallanDetails challanInfo = pendingChallanRecord(
                lineNo, lineItemBlockNo, docOwnCode
        );
        if (challanInfo != null) {
            // For example, a newPcs of 8 against 10 used pieces gives -2, so the update is
            // refused. A newPcs of 10 gives 0 and is allowed.
            BigDecimal pcsBal = (newPcs.subtract(challanInfo.getUsedQtyPcs()));

            // This is the same fully-invoiced test as in getChallanDetails: either a zero gross
            // balance with some gross used, or a zero pieces balance with some pieces used.
            if ((challanInfo.getQtyInUnitGross().subtract(challanInfo.getUsedQtyGross())
                    .compareTo(BigDecimal.ZERO) == 0 && challanInfo.getUsedQtyGross().doubleValue() != 0) || (challanInfo.getQtyInPacking().subtract(challanInfo.getUsedQtyPcs())
                    .compareTo(BigDecimal.ZERO) == 0 && challanInfo.getUsedQtyPcs().doubleValue() != 0)) {
                listOfMsgs.add("Invoice has been done for this Challan/Approval Document");
                return;
            } else if (pcsBal.compareTo(BigDecimal.ZERO) < 0) {
                listOfMsgs.add("Pieces Balance Going Negative , You Can Not Update Current Challan Pcs");
                return;
            }
        }
        try {
            // This is native SQL, so the names refer to table columns, not entity properties.
            String sqlQuery = " UPDATE pending_challan_details  a "
                    + " SET a.qtyInPacking=:newPcs "
                    + "  WHERE a.compCode =:compCode AND a.tenantCode =:tenantCode "
                    + "  AND a.documentownCode=:docOwnCode and lineItemNo =:lineNo and LineItemBlockNo =:lineItemBlockNo  ";
            Query hqlQuery = documentDataRepository.createSQLQuery(sqlQuery);
            hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
            hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
            hqlQuery.setParameter("newPcs", newPcs);
            hqlQuery.setParameter("docOwnCode", docOwnCode);
            hqlQuery.setParameter("lineNo", lineNo);
            hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
            // The native update bypasses the session, so a PendingChallanDetails row loaded
            // earlier in this transaction, such as challanInfo, still holds the old piece count.
            hqlQuery.executeUpdate();
        } catch (Exception ex) {
            throw new AcmeException("Can Not Update pending_challan_details Pcs");
        }
    }

    @Override
    public List<Map<String, Object>> getChallanDetailsForRateFix(Map<String, Object> requestMap, List<String> listofMsg) {
        byte billOrChallan = Byte.valueOf(requestMap.get("billOrChallan").toString());
        String billChallanNo = requestMap.get("billChallanNo").toString();
        StringBuilder whrStr = new StringBuilder();
        if (billOrChallan == 1) {
            String docSeries = "";
            int docNo = 0;
            String[] parts = commonService.getDocumentSeriesNo(billChallanNo);
            if (parts != null && parts.length > 1) {
                docSeries = parts[0];
                if (parts[1].matches("[0-9]+")) {
                    docNo = Integer.parseInt(parts[1]);
                }
            }
            whrStr.append(" and d.documentSerice =:docSerice and d.documentNo =:docNo");
        } else {
            whrStr.append(" and a.challanNo =:billChallanNo");
        }

        StringBuilder qryStr = new StringBuilder(200)
                .append("select d.documentDate as docDate, a.challanNo as challanNo ,b.description as item, coalesce(c.description,'') as category  ")
                .append(" , a.qtyInUnitNet AS netWt ,a.qtyInUnitFine AS fineWt, (a.qtyInUnitNet-a.usedQtyNet) AS balNetWt, (a.qtyInUnitFine-a.usedQtyFine) AS balFineWt , a.ownCode as challanOwnCode")
               .append(" from PendingChallanDetails a ")
                .append(" join DocumentMain d on a.compCode =d.compCode and a.tenantCode = d.tenantCode ")
                .append(" and a.documentOwnCode = d.ownCode ")
                .append(" join PrimeMaster b on a.compCode = b.compCode and a.tenantCode = b.tenantCode ")
                .append(" and a.itemCode = b.masterCode and b.masterType =:productMaster ")
                .append(" left join SecondaryMaster c on a.compCode =c.compCode and a.tenantCode =c.tenantCode ")
                .append(" and a.categoryCode = c.masterCode and c.masterType =:categoryMaster ")
                .append(" join PrimeMaster b1 on a.compCode = b1.compCode and a.tenantCode = b1.tenantCode ")
                .append(" and a.key2 = b1.masterCode and b1.masterType =:accountMaster ")
                .append(" where a.compCode =:compCode and a.tenantCode =:tenantCode and a.challanDate <=:docDate ")
                .append(" and a.cancelFlag =:cancelFlag ")
                .append(" and (a.qtyInUnitNet-a.usedQtyNet >0 OR a.qtyInUnitFine-a.usedQtyFine >0) and a.challanDate <> null").append(whrStr).append(" Order By b1.description, d.documentDate , b.description, c.description");

        Query hqlQuery = documentDataRepository.createQuery(qryStr.toString());
        return null;
    }
}
