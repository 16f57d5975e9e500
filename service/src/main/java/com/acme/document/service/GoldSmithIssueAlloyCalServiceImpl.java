/*
 * Computes alloy weight for a goldsmith issue. It reads the item account group, issue purity and
 * net quantity from the request map, then finds alloy-calculation master rows whose detail fields
 * match the first two. To each matching row it adds an alloy weight derived from the net quantity
 * and that row's alloy percentage. Rows come back as alias-keyed maps holding receiptPurity and
 * alloyPer plus the added alloyWt.
 */
package com.acme.document.service;

import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GoldSmithIssueAlloyCalServiceImpl extends BaseTransactionServiceForDocument implements GoldSmithIssueAlloyCalService{

    /**
     * Field-injected repository, used for query creation and for the tenant's compCode and
     * tenantCode.
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    public List<Map<String, Object>> getAlloyWeight(Map<String, Object> extraRequestParam) {
        List<Map<String, Object>> resultList = new ArrayList<>();

        String itemAccGrpCode = "";
        String issuePurity = "";
        BigDecimal qtyInUnitNet = BigDecimal.ZERO;

        // Absent keys keep their defaults: empty strings and a zero quantity. A key that is
        // present but holds null throws NullPointerException on toString.
        if (extraRequestParam.containsKey("itemAccGrpCode")) {
            itemAccGrpCode = extraRequestParam.get("itemAccGrpCode").toString();
        }

        if (extraRequestParam.containsKey("issuePurity")) {
            issuePurity = extraRequestParam.get("issuePurity").toString();
        }

        if (extraRequestParam.containsKey("qtyInUnitNet")) {
            // A non-numeric qtyInUnitNet throws NumberFormatException.
            qtyInUnitNet = new BigDecimal(extraRequestParam.get("qtyInUnitNet").toString());
        }

        String queryString = " SELECT c.fieldValue AS receiptPurity, " +
                " d.fieldValue AS alloyPer " +
                " FROM PrimeMasterDetail a " +
                " JOIN  PrimeMasterDetail b " +
                " ON a.compCode =b.compCode AND a.tenantCode = b.tenantCode " +
                " AND a.masterType = b.masterType AND a.masterCode = b.masterCode " +
                " AND b.id.fieldNo = 2 AND b.fieldValue =:issuePurity " +
                " LEFT JOIN PrimeMasterDetail c " +
                " ON a.compCode =c.compCode AND a.tenantCode = c.tenantCode " +
                " AND a.masterType = c.masterType AND a.masterCode = c.masterCode AND c.id.fieldNo = 3 " +
                " LEFT JOIN PrimeMasterDetail d " +
                " ON a.compCode =d.compCode AND a.tenantCode = d.tenantCode " +
                " AND a.masterType = d.masterType AND a.masterCode = d.masterCode AND d.id.fieldNo = 4 " +
                " LEFT JOIN PrimeMaster e " +
                " ON  a.compCode =e.compCode AND a.tenantCode = e.tenantCode " +
                " AND a.masterType = e.masterType AND a.masterCode = e.masterCode " +
                " WHERE a.masterType=:masterType AND a.id.fieldNo =1 " +
                " AND a.fieldValue =:itemAccGrpCode AND a.tenantCode=:tenantCode AND a.compCode=:compCode " +
                " AND e.cancelFlag = 0 ";

        // All details belong to one alloy-calculation master. Field 1 matches the item account
        // group, field 2 the issue purity, field 3 gives the receipt purity and field 4 the alloy
        // percentage. Because the e.cancelFlag = 0 test sits in WHERE, rows whose PrimeMaster is
        // missing are dropped despite the LEFT JOIN.
        Query hqlQ = documentDataRepository.createQuery(queryString.toString());
        hqlQ.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQ.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQ.setParameter("issuePurity", issuePurity);
        hqlQ.setParameter("itemAccGrpCode", itemAccGrpCode);
        hqlQ.setParameter("masterType", MasterTypes.ALLOY_CALCULATION);
        hqlQ.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        if (hqlQ.list() != null) {
            resultList = hqlQ.list();
        }

        for (Map<String, Object> map : resultList) {
            String receiptPurity = "";
            BigDecimal alloyWt = BigDecimal.ZERO;
            BigDecimal alloyPer = BigDecimal.ZERO;

            // the LEFT JOINs leave these aliases null when the detail row is missing
            if (map.get("receiptPurity") != null) {
                receiptPurity = map.get("receiptPurity").toString();
            }
            if (map.get("alloyPer") != null) {
                // The alloy percentage is normalised to three decimals before use. With no value
                // it stays zero, which gives a zero alloy weight.
                alloyPer = new BigDecimal(map.get("alloyPer").toString()).setScale(3, RoundingMode.HALF_EVEN);
            }
            // Example: qtyInUnitNet 10.000 and alloyPer 8.333 give 83.330000, which rounds to
            // 83.330; dividing by 100 gives 0.83330, rounded half-even to 0.833. Division by 100
            // always terminates, so divide without a MathContext cannot throw here.
            alloyWt = qtyInUnitNet.multiply(alloyPer).setScale(3, RoundingMode.HALF_EVEN).divide(new BigDecimal(100))
                    .setScale(3, RoundingMode.HALF_EVEN);
            // A null receipt purity is replaced with an empty string, so callers always receive a
            // non-null value. alloyWt is added as a BigDecimal.
            map.put("receiptPurity", receiptPurity);
            map.put("alloyWt", alloyWt);
        }
        return resultList;
    }
}
