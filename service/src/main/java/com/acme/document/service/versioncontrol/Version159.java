/*
 * Adjusts menu and module metadata in the document database in one new transaction. It updates the
 * Options of module '248' and the moduleOptions of menu row '99', then inserts one more menu row.
 * Only the final insert can make executeQuery return false, and failures of the two updates are
 * ignored.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version159 implements VersionControlable {
    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        StringBuilder modulesUpdateSql = new StringBuilder(200);
        // An UPDATE that matches no row changes nothing and raises no error, so a rerun just
        // writes the same value again.
        modulesUpdateSql.append(" UPDATE `modules` SET `Options` = '/:flag' WHERE `TenantCode` = '1' AND `ModuleCode` = '248' ");
        try {
            documentDataRepository.createSQLQuery(modulesUpdateSql.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder menuUpdateSql = new StringBuilder(200);
        // The menu row inserted below carries the same moduleOptions JSON as this update.
        menuUpdateSql.append(" UPDATE `menu` SET `moduleOptions` = '{\"flag\":1}' WHERE `TenantCode` = '1' AND `OwnCode` = '99' ");
        try {
            documentDataRepository.createSQLQuery(menuUpdateSql.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder menuInsertSql = new StringBuilder(200);
        // There is no column list, so the 15 values map to menu columns by position. A change to
        // the menu table's column count or order makes this insert fail, and the failure is
        // reported by returning false.
        menuInsertSql.append(" INSERT IGNORE INTO `menu` VALUES ( 1, 1, 5559, 'Revert Goldsmith Posting', 'Revert Goldsmith Posting', 0, 0, 0, 1, 0, '', '', 418, '{\"flag\":1}', 0 ) ");
        try {
            // INSERT IGNORE leaves an existing row with the same key in place, and the method
            // still returns true.
            documentDataRepository.createSQLQuery(menuInsertSql.toString()).executeUpdate();
        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
