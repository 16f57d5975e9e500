/*
 * Seeds three actions (Allow To Add, Allow To Change and Allow To Delete) for module 312 into
 * modulewise_actions, with one native INSERT IGNORE each, in a new transaction on
 * transactionManagerForDocument. The table must already exist, and Version108 is the shown code
 * that creates it.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version109 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Transactional(value="transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {

        // ActionCodes 3, 4 and 5 follow on from codes 1 and 2 used in Version108. ActionCode is
        // the primary key, so reusing a code would make INSERT IGNORE silently skip the row.
        StringBuilder insertAllowToAddSql = new StringBuilder(" ");
        insertAllowToAddSql.append(" INSERT IGNORE INTO `modulewise_actions` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `ActionCode`, `Action`, `PermissionLevel`, `RestrictLocation`) VALUES ('1', '1', '312', '3', 'Allow To Add', '1', '1') ");

        documentDataRepository.createSQLQuery(insertAllowToAddSql.toString()).executeUpdate();

        StringBuilder insertAllowToChangeSql = new StringBuilder(" ");
        insertAllowToChangeSql.append(" INSERT IGNORE INTO `modulewise_actions` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `ActionCode`, `Action`, `PermissionLevel`, `RestrictLocation`) VALUES ('1', '1', '312', '4', 'Allow To Change', '1', '1') ");

        documentDataRepository.createSQLQuery(insertAllowToChangeSql.toString()).executeUpdate();

        StringBuilder insertAllowToDeleteSql = new StringBuilder(" ");
        insertAllowToDeleteSql.append(" INSERT IGNORE INTO `modulewise_actions` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `ActionCode`, `Action`, `PermissionLevel`, `RestrictLocation`) VALUES ('1', '1', '312', '5', 'Allow To Delete', '1', '1') ");

        // None of these calls is wrapped in a try, so any error that INSERT IGNORE does not
        // downgrade ends the method with an exception rather than a return of true.
        documentDataRepository.createSQLQuery(insertAllowToDeleteSql.toString()).executeUpdate();

        return true;
    }
}
