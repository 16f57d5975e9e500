/*
 * Rewrites the Options route pattern of module 13 in the modules table so it ends with a query
 * part naming parameters such as performUserCode, paymentDataId and branchCode.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version240 implements VersionControlable
{
    @Autowired
    private DocumentDataRepository documentDataRepository;


    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
    public boolean executeQuery() {

        // The WHERE clause matches moduleCode alone, so every row with code 13 is updated whatever
        // its ApplicationCode or TenantCode; running it again writes the same value.
        String query = "UPDATE modules SET OPTIONS='/:documentOwnCode/:request?performUserCode&performRoleCode&paymentDataId&popup&modalClass&documentType&branchCode' WHERE moduleCode=13;";
        // Any failure is discarded, and the method still returns true.
        try {
            documentDataRepository.createSQLQuery(query).executeUpdate();
        } catch (Exception e) {
        }

        return true;
    }

}
