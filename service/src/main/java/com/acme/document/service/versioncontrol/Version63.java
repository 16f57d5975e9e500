/*
 * Replaces the input mask on field 1 of master type 902, for application 1 and tenant 1, with a
 * 60-character pattern of ten w?w?s? groups. This overwrites whatever that row held, including the
 * value Version62 writes. A failed update is caught and ignored, and the method returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@DistributedTransactionManager.DistributedTx
public class Version63 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    public boolean executeQuery() {
        StringBuilder query1 = new StringBuilder("");
        query1.append(" UPDATE `master_field_definition` SET `InputMask` =  ")
                .append(" 'w?w?s?w?w?s?w?w?s?w?w?s?w?w?s?w?w?s?w?w?s?w?w?s?w?w?s?w?w?s?'  ")
                .append(" WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '902' AND `FieldNo` = '1' ");
        try {
            documentDataRepository.createSQLQuery(query1.toString()).executeUpdate();
        } catch (Exception ex) {
        }
        return true;
    }
}
