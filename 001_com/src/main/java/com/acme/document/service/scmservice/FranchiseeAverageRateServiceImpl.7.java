package com.acme.document.service.scmservice;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.model.FranchiseeAverageRateModel;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.inventory.service.InventoryFranchiseeService;
import com.acme.scm.core.persistence.FranchiseeAverageRate;
import com.acme.scm.service.ScmFranchiseeAverageRateService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.olap4j.impl.ArrayMap;
import org.springframework.stereotype.Service;

/**
 * Builds franchisee average rate records from document queries and saves them through the scm service.
 */
@Service
public class FranchiseeAverageRateServiceImpl extends BaseTransactionServiceForDocument implements FranchiseeAverageRateService {

    private ScmFranchiseeAverageRateService scmFranchiseeAverageRateService;
    private DocumentDataRepository documentDataRepository;
    private DateUtility dateUtility;
    private InventoryFranchiseeService inventoryFranchiseeService;

    /**
     * Collects documents from three queries into one row list and one own-code list, deletes their
     * stored rates, then rebuilds rates from inventory fine rows. Returns true whenever any
     * document was found, whatever the add result.
     */
    @Override
    @DistributedTransactionManager.DistributedTx
    public boolean franchiseeAvgRateGenerationProcess(Map<String, String> requestedData) {
        LocalDate fromDate = this.dateUtility.getLocalDateFormattedString(requestedData.get("fromDate").toString());
        LocalDate toDate = this.dateUtility.getLocalDateFormattedString(requestedData.get("toDate").toString());
        // A missing key fails on toString, and a non-numeric code fails in parseInt.
        int franchiseeCode = Integer.parseInt(requestedData.get("franchiseeCode").toString());
        String frCode=requestedData.get("franchiseeCode").toString();
        String franchiseeClause = "";
        // A franchisee code of 0 or less selects all franchisees. The clause is only added when
        // positive, and the parameter bindings for each query below must use the same test.
        if (franchiseeCode > 0) {
            franchiseeClause = " And a.personCode =:franchiseeCode ";
        } else {
            franchiseeClause = "";
        }
        String frClauseForRD = "";
        if (franchiseeCode > 0) {
            frClauseForRD = " And e.componentLookupValue =:frCode ";
        } else {
            frClauseForRD = "";
        }
        StringBuilder sqlQuery = new StringBuilder(1000);
        sqlQuery.append(" SELECT MAX(a.ownCode) as ownCode ,b.voucherOwnCode AS voucherOwnCode,a.personCode AS personCode,  b.voucherMasterCode AS voucherMasterCode,b.voucherTypeCode AS voucherTypeCode,  b.voucherSeries AS voucherSeries,b.voucherNo AS voucherNo,a.documentDate AS documentDate ,d.componentValue AS fineRate, a.offlineOwncode as offlineOwncode  FROM DocumentMain a JOIN DocumentVoucher b ON a.ownCode = b.documentOwnCode AND a.finYearCode=b.finYearCode  Right JOIN DocumentField d ON a.ownCode = d.id.documentOwnCode AND a.finYearCode=d.finYearCode  WHERE compCode =:compCode "
                + "AND tenantCode =:tenantCode "
                + "AND a.finYearCode=:finYearCode "
                + "AND a.documentDate  BETWEEN :fromDate AND :toDate "
                + "AND a.documentTemplateCode IN(60,61,72) AND b.voucherTypeCode IN(2,5) AND d.id.componentCode IN(37,175) ");
        // Grouping by own code gives at most one row per document.
        sqlQuery.append(franchiseeClause).append(" GROUP BY a.ownCode");
        Query hqlQuery = this.documentDataRepository.createQuery(sqlQuery.toString());
        hqlQuery.setParameter("compCode", this.documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("finYearCode", this.documentDataRepository.getTenantIdentity().getFirmFinYearId());
        hqlQuery.setParameter("fromDate", fromDate);
        hqlQuery.setParameter("toDate", toDate);

        if (franchiseeCode > 0) {
            hqlQuery.setParameter("franchiseeCode", franchiseeCode);
        }
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        List<Long> docOwnCodeList = new ArrayList<>();
        List<Map<String, Object>> ownCodeListNew = new ArrayList<>();

        // Rows from the second and third queries are appended to this list.
        ownCodeListNew = hqlQuery.list();

        if (!ownCodeListNew.isEmpty()) {

            for (Map<String, Object> map : ownCodeListNew) {

                docOwnCodeList.add((Long) map.get("ownCode"));
            }

        }

        StringBuilder queryString = new StringBuilder(1400);
        queryString.append(" SELECT MAX(a.ownCode) AS ownCode ,c.voucherOwnCode AS voucherOwnCode ,a.personCode AS personCode, c.voucherMasterCode AS voucherMasterCode,c.voucherTypeCode AS voucherTypeCode,  c.voucherSeries AS voucherSeries,c.voucherNo AS voucherNo,a.documentDate AS documentDate  ,d.componentValue AS fineRate , a.offlineOwncode as offlineOwncode FROM DocumentMain a JOIN  PrimeMasterDetail b ON a.compCode = b.compCode AND a.tenantCode = b.tenantCode AND a.personCode = b.fieldValue  JOIN DocumentVoucher c  ON a.ownCode = c.documentOwnCode  Left JOIN DocumentField d ON a.ownCode = d.id.documentOwnCode AND a.finYearCode=d.finYearCode  WHERE a.compCode =:compCode  AND a.tenantCode =:tenantCode AND a.finYearCode=:finYearCode AND a.documentDate BETWEEN :fromDate AND :toDate AND a.documentTemplateCode IN(1) AND b.masterType = 310 AND b.id.fieldNo =1 AND c.voucherTypeCode IN(2,5) AND d.id.componentCode IN(37,175) ");
        // The second query reuses the personCode clause and binds the int franchiseeCode.
        queryString.append(franchiseeClause).append(" GROUP BY a.ownCode");
        Query hqlQueryOfRD = this.documentDataRepository.createQuery(queryString.toString());
        hqlQueryOfRD.setParameter("compCode", this.documentDataRepository.getTenantIdentity().getCompCode());
        hqlQueryOfRD.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQueryOfRD.setParameter("finYearCode", this.documentDataRepository.getTenantIdentity().getFirmFinYearId());
        hqlQueryOfRD.setParameter("fromDate", fromDate);
        hqlQueryOfRD.setParameter("toDate", toDate);

        if (franchiseeCode > 0) {
            hqlQueryOfRD.setParameter("franchiseeCode", franchiseeCode);
        }
        hqlQueryOfRD.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        List<Map<String, Object>> rdOwnCodeList = new ArrayList<>();
        rdOwnCodeList = hqlQueryOfRD.list();
        if (!rdOwnCodeList.isEmpty()) {
            for (Map<String, Object> map : rdOwnCodeList) {

                // Rows are copied into new maps with the same keys as the first query, so every
                // entry read by the rebuild loop has one shape.
                Map<String, Object> newList = new ArrayMap();
                docOwnCodeList.add((Long) map.get("ownCode"));
                newList.put("ownCode", map.get("ownCode"));
                newList.put("voucherOwnCode", map.get("voucherOwnCode"));
                newList.put("personCode", map.get("personCode"));
                newList.put("voucherMasterCode", map.get("voucherMasterCode"));
                newList.put("voucherTypeCode", map.get("voucherTypeCode"));
                newList.put("voucherSeries", map.get("voucherSeries"));
                newList.put("voucherNo", map.get("voucherNo"));
                newList.put("documentDate", map.get("documentDate"));
                newList.put("fineRate", map.get("fineRate"));
                 newList.put("offlineOwncode", map.get("offlineOwncode"));
                ownCodeListNew.add(newList);
            }
        }

        StringBuilder queryStringForPurFor = new StringBuilder(1630);
        queryStringForPurFor.append(" SELECT MAX(a.ownCode) AS ownCode ,c.voucherOwnCode AS voucherOwnCode , COALESCE(e.componentLookupValue,0)  "
                + "AS personCode, c.voucherMasterCode AS voucherMasterCode,c.voucherTypeCode AS voucherTypeCode,  "
                + "c.voucherSeries AS voucherSeries,c.voucherNo AS voucherNo,a.documentDate AS documentDate  ,d.componentValue AS fineRate , a.offlineOwncode as offlineOwncode "
                + "FROM DocumentMain a JOIN DocumentVoucher c  ON a.ownCode = c.documentOwnCode AND a.finYearCode=c.finYearCode  "
                + "Left JOIN DocumentField d ON a.ownCode = d.id.documentOwnCode AND a.finYearCode=d.finYearCode  "
                + "LEFT JOIN DocumentField e ON a.ownCode = e.id.documentOwnCode  AND a.finYearCode=e.finYearCode  "
                + "WHERE a.compCode =:compCode  AND a.tenantCode =:tenantCode "
                + "AND a.finYearCode=:finYearCode "
                + "AND a.documentDate BETWEEN :fromDate AND :toDate "
                + "AND a.documentTemplateCode IN(1)  "
                + "AND c.voucherTypeCode IN(2,5) "
                + "AND d.id.componentCode IN(37,175) AND e.id.componentCode = 219 AND e.componentLookupValue > 0 ");
        // Uses the lookup-value clause instead of personCode, binding the string frCode. The
        // clause and its parameter must be added under the same franchiseeCode > 0 test, or the
        // query has an unbound or unknown parameter.
        queryStringForPurFor.append(frClauseForRD).append(" GROUP BY a.ownCode");

        Query hqlQueryOfRDPurFor = this.documentDataRepository.createQuery(queryStringForPurFor.toString());
        hqlQueryOfRDPurFor.setParameter("compCode", this.documentDataRepository.getTenantIdentity().getCompCode());
        hqlQueryOfRDPurFor.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQueryOfRDPurFor.setParameter("finYearCode", this.documentDataRepository.getTenantIdentity().getFirmFinYearId());
        hqlQueryOfRDPurFor.setParameter("fromDate", fromDate);
        hqlQueryOfRDPurFor.setParameter("toDate", toDate);

        if (franchiseeCode > 0) {
            hqlQueryOfRDPurFor.setParameter("frCode", frCode);
        }
        hqlQueryOfRDPurFor.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        List<Map<String, Object>> rdpurForOwnCodeList = new ArrayList<>();
        rdpurForOwnCodeList = hqlQueryOfRDPurFor.list();
        if (!rdpurForOwnCodeList.isEmpty()) {
            for (Map<String, Object> map : rdpurForOwnCodeList) {

                Map<String, Object> newList = new ArrayMap();
                // The franchisee for these rows comes from the component 219 lookup value, not
                // from the document person. It is parsed to int so the Integer cast on personCode
                // when building models holds for every row.
                int personCode = Integer.parseInt(map.get("personCode").toString());
                docOwnCodeList.add((Long) map.get("ownCode"));
                newList.put("ownCode", map.get("ownCode"));
                newList.put("voucherOwnCode", map.get("voucherOwnCode"));
                newList.put("personCode", personCode);
                newList.put("voucherMasterCode", map.get("voucherMasterCode"));
                newList.put("voucherTypeCode", map.get("voucherTypeCode"));
                newList.put("voucherSeries", map.get("voucherSeries"));
                newList.put("voucherNo", map.get("voucherNo"));
                newList.put("documentDate", map.get("documentDate"));
                newList.put("fineRate", map.get("fineRate"));
                 newList.put("offlineOwncode", map.get("offlineOwncode"));
                ownCodeListNew.add(newList);

            }
        }

        // With no documents found nothing is deleted or added, and the method returns false.
        if (!docOwnCodeList.isEmpty()) {
            // All collected documents have their existing rates deleted before any are rebuilt, so
            // rerunning a range replaces rows instead of duplicating them. If the delete returns
            // false nothing is added, yet the method still returns true.
            boolean documentDelete = this.scmFranchiseeAverageRateService.deleteMultipleFromFranchiseeAverageRate(docOwnCodeList);
            if (documentDelete) {
                for (Map<String, Object> map1 : ownCodeListNew) {

                    // A document whose fine list is empty gets no new rows, though its old rows
                    // were already deleted above.
                    List<Map<String, Object>> fineList = this.inventoryFranchiseeService.getFineFromInventory((Long) map1.get("ownCode"), (Long) map1.get("voucherOwnCode"));

                    int itemType = 0;
                    if (!fineList.isEmpty()) {
                         // Item type comes only from the first fine row's item code and is applied
                         // to every row of the document. It stays 0 when the lookup returns
                         // nothing.
                         if (itemType == 0) {
                                int itemCode = (Integer) fineList.get(0).get("itemCode");
                                String queryString1 = " SELECT COALESCE(fieldValue,0) FROM PrimeMasterDetail  WHERE masterType =:masterType AND id.fieldNo = 6 AND masterCode =:itemCode";
                                Query hqlQuery1 = this.documentDataRepository.createQuery(queryString1);
                                hqlQuery1.setParameter("itemCode", itemCode);
                                hqlQuery1.setParameter("masterType", 108);
                                if (hqlQuery1.uniqueResult() != null) {
                                    itemType = Integer.valueOf(hqlQuery1.uniqueResult().toString());
                                }

                            }

                        boolean returnFlag = false;
                        List<FranchiseeAverageRateModel> franchiseeAverageRateModel = new ArrayList<>();
                        DocumentMain documentMain = new DocumentMain();
                        VoucherDetailsViewModel voucherDetailsViewModel = new VoucherDetailsViewModel();
                        DocumentVoucher documentVoucher = new DocumentVoucher();
                        documentMain.setCompCode(this.documentDataRepository.getTenantIdentity().getCompCode());
                        documentMain.setTenantCode(this.documentDataRepository.getTenantIdentity().getTenantCode());
                        for (Map<String, Object> map : fineList) {
                            FranchiseeAverageRateModel frModel = new FranchiseeAverageRateModel();
                            // Franchisee, fine rate and header fields come from the document row
                            // (map1), while quantities, purity and rate come from each inventory
                            // fine row.
                            frModel.setFranchiseeCode((Integer) map1.get("personCode"));
                            frModel.setFineRate(new BigDecimal(map1.get("fineRate").toString()));
                            frModel.setTransactionType((Byte) map.get("transactionType"));
                            frModel.setQtyInUnitNet((BigDecimal) map.get("netwt"));
                            frModel.setQtyInUnitFine((BigDecimal) map.get("finewt"));
                            frModel.setItemType(0);
                            frModel.setPurity((BigDecimal) map.get("purity"));
                            frModel.setPurityCode((Integer) map.get("purityCode"));
                            frModel.setRate((BigDecimal) map.get("rate"));
                            BigDecimal amount = BigDecimal.ZERO;
                            // Amount is fine rate times fine quantity, rounded to 2 places
                            // half-even. For example, 100.00 × 0.12345 = 12.345 becomes 12.34,
                            // since the kept digit 4 is even.
                            amount = frModel.getFineRate().multiply(frModel.getQtyInUnitFine());
                            amount = amount.setScale(2, RoundingMode.HALF_EVEN);

                            // Without a fine rate the inventory amount is kept as it is
                            if (frModel.getFineRate().compareTo(BigDecimal.ZERO) == 0) {
                                frModel.setAmount((BigDecimal) map.get("amount"));
                            } else {
                                frModel.setAmount(amount);
                            }
                            frModel.setNarration("");
                            frModel.setItemType(itemType);
                            frModel.setCancelFlag((Boolean) map.get("cancelFlag"));
                            // Sequence number is the offline own code when it is non-zero, else
                            // the document own code. For example, offlineOwncode 0 with ownCode
                            // 9001 gives 9001, and offlineOwncode 42 gives 42.
                            Long offlineOwncode = ((Integer)map1.get("offlineOwncode")).longValue();
                             if(offlineOwncode==0){
                                 frModel.setSequenceNo((Long) map1.get("ownCode"));
                             }else{
                             frModel.setSequenceNo(offlineOwncode);
                             }
                            franchiseeAverageRateModel.add(frModel);
                            // Header fields are set from map1 on every pass, so they hold the same
                            // values whatever the number of fine rows.
                            documentMain.setDocumentDate((LocalDate) map1.get("documentDate"));
                            documentMain.setOwnCode((Long) map1.get("ownCode"));
                            documentVoucher.setVoucherOwnCode((Long) map1.get("voucherOwnCode"));
                            documentVoucher.setVoucherMasterCode((Integer) map1.get("voucherMasterCode"));
                            voucherDetailsViewModel.setVoucherTypeCode((Integer) map1.get("voucherTypeCode"));
                            documentVoucher.setVoucherSeries(map1.get("voucherSeries").toString());
                            documentVoucher.setVoucherNo((Integer) map1.get("voucherNo"));
                        }
                        voucherDetailsViewModel.setFranchiseeAverageRateModel(franchiseeAverageRateModel);
                        List<FranchiseeAverageRate> franchiseeAverageRateEntitys = getFranchiseeAverageRateEntity(documentMain, documentVoucher, voucherDetailsViewModel);
                        returnFlag = this.scmFranchiseeAverageRateService.addFranchiseeAvgRate(franchiseeAverageRateEntitys);
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lists franchisees for master type 310, field 1, of the current company and tenant, one row
     * per account code (fieldValue).
     */
    @Override
    public List<Map<String, Object>> getDataForFranSelectionList() {
        List<Map<String, Object>> result = new ArrayList<>();
        String queryString = " SELECT fieldValue AS accCode,fieldLookupValue AS franchiseeName, masterCode  AS franchiseeCode "
                + "FROM PrimeMasterDetail  WHERE compCode =:compCode "
                + "AND tenantCode =:tenantCode  AND masterType =310 AND id.fieldNo =1 "
                + "GROUP BY fieldvalue ";
        Query hqlQuery = this.documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("compCode", this.documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        result = hqlQuery.list();
        return result;
    }

    /**
     * Pivots components 5116 and 5114 of a document's line items into one row per line item
     * number. A component absent for a line yields 0 through the ELSE 0 branch.
     */
    @Override
    public List<Map<String, Object>> getOrderInfo(long documentOwnCode) {
        List<Map<String, Object>> result = new ArrayList<>();

        String queryString = " SELECT MAX(CASE WHEN(componentCode=5116) THEN componentValue ELSE 0 END ) AS orderMainOwnCode, MAX(CASE WHEN(componentCode=5114) THEN componentValue ELSE 0 END ) AS orderItemOwnCode,lineItemNo AS lineItemNo "
                + "FROM DocumentLineitemField  WHERE id.documentOwnCode=:documentOwnCode "
                + "AND finYearCode=:finYearCode AND componentCode IN (5116,5114) GROUP BY lineItemNo ";

        Query hqlQuery = this.documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("documentOwnCode", documentOwnCode);
        hqlQuery.setParameter("finYearCode", this.documentDataRepository.getTenantIdentity().getFirmFinYearId());
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        result = hqlQuery.list();
        return result;

    }

}
