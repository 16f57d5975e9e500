/*
 * Sets the Options route of module 556 for tenant 1 in the document store to
 * '/:cCode?:cNm?:permission?'. Writing the same value again changes nothing, so reruns are
 * harmless. Exceptions are swallowed, so executeQuery reports true whenever it returns.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version256 implements VersionControlable  {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        try {
            String query = "UPDATE `modules` SET `Options`='/:cCode?:cNm?:permission?'  WHERE `TenantCode`='1' and`ModuleCode`='556'";
            documentDataRepository.createSQLQuery(query).executeUpdate();
        } catch (Exception ignore) {
        }
        return true;
    }
}
