/*
 * Sets Security to 1 and Action to 'Allow All Locations' on module 47 of tenant 1 with a single
 * update in a new transaction; a failure is caught and ignored.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version96 implements VersionControlable {
    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    public boolean executeQuery() {

        StringBuilder sBuilder = new StringBuilder();

        // Only rows with module code 47 and tenant 1 change. If no row matches, the update simply
        // affects nothing.
        sBuilder.append("UPDATE `modules` SET `Security`='1', `Action`='Allow All Locations' WHERE `TenantCode`='1' and`ModuleCode`='47'");
        try {
            documentDataRepository.createSQLQuery(sBuilder.toString()).executeUpdate();
        } catch (Exception e) {
        }

        return true;
    }

}
