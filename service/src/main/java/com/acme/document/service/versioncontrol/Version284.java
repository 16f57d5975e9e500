/*
 * Rewrites the Options route strings of modules 315 and 316 for tenant 1 in the document database,
 * inside one new transaction on the document transaction manager.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version284 implements VersionControlable {
    @Autowired
    DocumentDataRepository documentDataRepository;


    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    @Override
    public boolean executeQuery() {
        try {
            // Options lists route parameters as /:name segments. Module 315 takes a fromDate and
            // toDate range, module 316 takes a single date, and both end with ?popup.
            String query = " UPDATE modules SET OPTIONS =  '/:accCode/:fromDate/:toDate/:branchCode/:wtType/:accName/:locName/:flagForIssueReceipt/:flagForMeltingLoss/:flagForStkTran/:flagForConversion/:identityFlag?popup'  WHERE TenantCode = 1 AND ModuleCode = 315";
            documentDataRepository.createSQLQuery(query).executeUpdate();
            String query1 = " UPDATE modules SET OPTIONS =  '/:accCode/:date/:branchCode/:wtType/:accName/:locName/:flagForIssueReceipt/:flagForMeltingLoss/:flagForStkTran/:flagForConversion/:identityFlag?popup'  WHERE TenantCode = 1 AND ModuleCode = 316 ";
            documentDataRepository.createSQLQuery(query1).executeUpdate();
        } catch (Exception e) {
            // Unlike the other version steps, a failure here returns false. If the first UPDATE
            // throws, the second is not run.
            System.out.println("===");
            return false;
        }
        return true;
    }
}
