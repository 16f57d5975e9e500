/*
 * Sets Description to 'Other Payment Type' on the master_definition row for ApplicationCode 1,
 * TenantCode 1 and MasterType 227, the row Version72 inserts with the description 'Represents
 * Online Payment Types'.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version74 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery(){
        try {
            StringBuilder updateDescriptionSql = new StringBuilder("");
            // If no such row exists, the UPDATE matches nothing and completes without error.
            // IGNORE turns some errors into warnings, and the catch swallows any exception that
            // remains.
            updateDescriptionSql.append(" UPDATE IGNORE `master_definition` ");
            updateDescriptionSql.append(" SET ");
            updateDescriptionSql.append(" `Description` = 'Other Payment Type' ");
            updateDescriptionSql.append(" WHERE ");
            updateDescriptionSql.append(" `ApplicationCode` = '1' ");
            updateDescriptionSql.append(" AND `TenantCode` = '1' ");
            updateDescriptionSql.append(" AND `MasterType` = '227' ");
            documentDataRepository.createSQLQuery(updateDescriptionSql.toString()).executeUpdate();
        } catch (Exception e) {
        }
        return true;
    }
}
