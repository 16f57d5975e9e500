/*
 * Lists subcontractor issue/receipt documents for goldsmith approval and marks chosen ones
 * approved. The listing first resolves a product group for the caller's module and role with a
 * native SQL lookup through DocumentDataRepository, then expands it to child item groups via
 * ScmMasterService. It then queries SubcontractorIssueReceipt rows through SCMDataRepository and
 * adds voucher master details through VoucherTypeService. Listing problems are reported by
 * appending to the caller's errMsg list while still returning a list, whereas the approval update
 * throws AcmeException. Both document queries are scoped to the SCM tenant identity's company,
 * tenant and firm financial year.
 */
package com.acme.document.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.RequestData;
import com.acme.common.service.VoucherTypeService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;
import com.acme.scm.service.masterService.ScmMasterService;

import java.time.LocalDate;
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
public class GoldSmithPassServiceImpl extends BaseTransactionServiceForDocument implements GoldSmithPassService {

    /**
     * Serves the SCM-side document queries. Its tenant identity supplies compCode, tenantCode and
     * the financial year for both public methods.
     */
    private SCMDataRepository scmDataRepository;
    private DateUtility dateUtility;
    private VoucherTypeService voucherTypeService;
    private ScmMasterService scmMasterService;
    /**
     * Used only for the native permission lookup in getProductGroupCode.
     */
    private DocumentDataRepository documentDataRepository;

    //region constructor
    @Autowired
    public GoldSmithPassServiceImpl(SCMDataRepository scmDataRepository, DateUtility dateUtility,
                                    VoucherTypeService voucherTypeService, ScmMasterService scmMasterService,
                                    DocumentDataRepository documentDataRepository) {
        this.scmDataRepository = scmDataRepository;
        this.dateUtility = dateUtility;
        this.voucherTypeService = voucherTypeService;
        this.scmMasterService = scmMasterService;
        this.documentDataRepository = documentDataRepository;
    }
    //endregion

    @Override
    public List<Map<String, Object>> getUnpassedDoc(RequestData requestData, List<String> errMsg) {
        List<Map<String, Object>> unpassDocList = new ArrayList<>();
        List<Integer> groupList = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();

        LocalDate asOnDate = null;
        String whereClause = "";
        boolean errorFlag = false;
        int productGrpCode = 0;
        int moduleCode = 0;
        int roleCode = 0;

        //region get parameter values

        params = requestData.getParams();


        // asOnDate is required: a missing key makes toString throw NullPointerException. Only
        // documents dated on or before it are listed.
        asOnDate = dateUtility.getLocalDateFormattedString(params.get("asOnDate").toString());
        // Only the presence of showPassDoc matters, not its value, so even showPassDoc=false lists
        // already approved documents. Both variants require quoStatus 2.
        if (params.containsKey("showPassDoc")) {
            whereClause = " s.quoStatus=2 AND s.isApproved=1 ";
        } else {
            whereClause = " s.quoStatus=2 AND s.isApproved=0 ";
        }

        // A missing moduleCode or roleCode stays 0 and is still used in the permission lookup.
        if (params.containsKey("moduleCode")) {
            moduleCode = Integer.valueOf(params.get("moduleCode").toString());
        }

        if (params.containsKey("roleCode")) {
            roleCode = Integer.valueOf(params.get("roleCode").toString());
        }

        //endregion

        //------------ Get product group for item
        productGrpCode = getProductGroupCode(moduleCode, roleCode);

        // 0 means no permission row was found. The error is recorded and an empty list is returned
        // without querying documents.
        if (productGrpCode == 0) {
            errMsg.add("Product Group Not Set ");
        } else {
            //region query

            StringBuilder hqlQuery = new StringBuilder(1000).append(" SELECT s.documentDate as documentDate,s.documentOwnCode as documentOwnCode,s.voucherTypeCode as voucherTypeCode, " +
                    " s.voucherMasterCode AS voucherMasterCode,s.voucherOwnCode as voucherOwnCode, " +
                    " s.entryClubPosition as entryClubPosition,s.itemCode as itemCode,s.subContractorCode as subContractorCode, " +
                    " s.barCode as barCode,s.locationCode as locationCode, s.qtyInPacking as qtyInPacking, " +
                    " s.qtyInUnitGross as qtyInUnitGross, s.qtyInUnitNet as qtyInUnitNet,s.qtyInUnitFine as qtyInUnitFine, " +
                    " s.rate as rate,s.purity as purity,s.impurityLoss as impurityLoss, " +
                    " s.wastagePer as wastagePer,s.wastageCalcOn as wastageCalcOn,s.wastageQty as wastageQty, " +
                    " s.wastageAmount as wastageAmount,s.labourRate as labourRate,s.labourCalcOn as labourCalcOn, " +
                    " s.otherCharges as otherCharges,  " +
                    " s.labourCharges as labourCharges,s.impurityLossFine as impurityLossFine, " +
                    "s.wastageQtyFine as wastageQtyFine, CONCAT(s.voucherSeries,'-',s.voucherNo) as docNo,  " +
                    " i.name AS name ,  sm.name AS smithName, s.labourRateQuo as labourRateQuo, s.labourCalcOnQuo as labourCalcOnQuo , " +
                    " s.wastageRateQuo as wastageRateQuo , s.wastageCalcOnQuo as wastageCalcOnQuo, s.clubbedItemAmount as clubbedItemAmount,  " +
                    "s.ownCode as ownCode,s.isApproved as isApproved " +
                    " FROM SubcontractorIssueReceipt s  JOIN ItemMaster i " +
                    " ON s.compCode=i.id.compCode AND s.tenantCode=i.id.tenantCode " +
                    " AND s.itemCode=i.id.masterCode AND i.groupCode IN(:groupList) JOIN SubcontractorMaster sm  " +
                    " ON s.compCode=sm.id.compCode  " +
                    " AND s.tenantCode=sm.id.tenantCode  " +
                    " AND s.subContractorCode=sm.id.masterCode " +
                    " WHERE");

            // whereClause starts with a space and must follow the WHERE keyword directly. The
            // fixed conditions appended next begin with AND, so this order keeps the HQL valid.
            hqlQuery.append(whereClause);

            hqlQuery.append(" AND s.compCode=:compCode AND s.tenantCode=:tenantCode  AND finYearCode=:finYearCode " +
                    " AND s.documentDate <=:asOnDate AND s.cancelFlag=:cancelFlag ");

            Query query2 = scmDataRepository.createQuery(hqlQuery.toString());

            // cancelFlag is bound to false, which excludes cancelled documents.
            query2.setParameter("asOnDate", asOnDate);
            query2.setParameter("cancelFlag", false);
            query2.setParameter("compCode", scmDataRepository.getTenantIdentity().getCompCode());

            // Expands the product group to its child item classification groups, which are bound
            // to the IN clause on ItemMaster.groupCode.
            groupList = scmMasterService.getChildList(productGrpCode, "com.acme.scm.core.persistence.ItemClassificationGroup", false);
            query2.setParameterList("groupList", groupList);
            query2.setParameter("tenantCode", scmDataRepository.getTenantIdentity().getTenantCode());
            // finYearCode takes the firm financial year id from the tenant identity.
            query2.setParameter("finYearCode", scmDataRepository.getTenantIdentity().getFirmFinYearId());
            // Each row becomes a map keyed by the aliases. docNo joins voucherSeries and voucherNo
            // with a hyphen, so series 'GS' and number 15 give 'GS-15'.
            query2.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
            unpassDocList = query2.list();

            if (!unpassDocList.isEmpty()) {
                // Voucher master details are added only for a non-empty list, and the returned
                // list replaces the original.
                unpassDocList = voucherTypeService.getVoucherMasterAddedInResponce(unpassDocList);
            }

            //endregion

            if (unpassDocList.isEmpty()) {
                // An empty result is reported through errMsg, and the caller still receives the
                // empty list.
                errMsg.add("No Records Found ");
            }
        }

        return unpassDocList;
    }

    /**
     * Runs in the SCM transaction manager and rolls back on any Exception, including the
     * AcmeException thrown by the catch below.
     */
    @Transactional(value = "transactionManagerForSCM", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    @Override
    public void updateIsApproved(RequestData requestData) {
        Map<String, Object> params = requestData.getParams();
        // The unchecked cast expects Integer elements, and a missing list throws
        // NullPointerException in the loop. Each code is widened to Long before binding.
        List<Integer> docOwnCodeList = (List<Integer>) params.get("ownCodeList");
        List<Long> docOwnCodeListNew = new ArrayList<>();
        for (Integer ownCode : docOwnCodeList) {
            docOwnCodeListNew.add(Long.valueOf(ownCode));
        }

        try {
            String string = "UPDATE  SubcontractorIssueReceipt  SET isApproved=1 " +
                    "WHERE ownCode IN(:ownCodeList) AND compCode=:compCode AND tenantCode=:tenantCode " +
                    " AND finYearCode=:finYearCode ";

            Query query = scmDataRepository.createQuery(string);
            // With an empty list the parameter stays unbound, so executeUpdate fails and the catch
            // rethrows the failure as AcmeException.
            if (docOwnCodeListNew.size() > 0) {
                query.setParameterList("ownCodeList", docOwnCodeListNew);
            }
            query.setParameter("compCode", scmDataRepository.getTenantIdentity().getCompCode());
            query.setParameter("tenantCode", scmDataRepository.getTenantIdentity().getTenantCode());
            // Only rows of the current company, tenant and firm financial year are updated,
            // whatever own codes are passed.
            query.setParameter("finYearCode", scmDataRepository.getTenantIdentity().getFirmFinYearId());

            query.executeUpdate();

        } catch (Exception e) {
            // Every failure is wrapped, with the original exception's text appended to the
            // message.
            throw new AcmeException(" Can Not Update " + e);
        }

    }


    //region Transactional: "document"
    // Get product group code
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = true)
    private int getProductGroupCode(int moduleCode, int roleCode) {
        int productGrpCode = 0;
        // Native SQL with backtick-quoted identifiers against the module and role permission
        // table. It yields the permitted product group code.
        String string = " SELECT `ProductGrpCode` as ProductGrpCode FROM `modulewise_rolewise_permitted_item_grp` WHERE `moduleCode`=:moduleCode AND " +
                "`roleCode`=:roleCode ";
        Query query1 = documentDataRepository.createSQLQuery(string);
        query1.setParameter("moduleCode", moduleCode);
        query1.setParameter("roleCode", roleCode);
        // No row leaves the code at 0, and more than one row makes uniqueResult throw. The result
        // is cast directly to Integer.
        if (query1.uniqueResult() != null) {
            productGrpCode = (Integer) query1.uniqueResult();
        }
        return productGrpCode;
        //endregion
    }
}
