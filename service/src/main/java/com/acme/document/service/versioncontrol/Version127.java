/*
 * Adds a Day End Report row to the modules table and a matching menu row, both through the
 * document repository in one new transaction. Each statement uses INSERT IGNORE inside its own try
 * block, so an existing row or a failure still lets the other insert run. The method returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version127 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {

        StringBuilder modulesBuilder = new StringBuilder("");
        // No column list is given, so the values must match the table's column order and count; if
        // that table's columns change, this insert fails and the error is dropped.
        modulesBuilder.append(" INSERT IGNORE INTO modules VALUES ( 1, 1, 382, 'dayEndReport', 'Day End Report', 1, '', 0, '', '', 'components/dayEndProcess/tpl/dayEndReport', '', 'dayEndReportCtrl', 1, 0, 0, 1, 'reports', 0, '', 0, 0, 0, 0, DEFAULT, 'Day End Report', (NULL), (NULL) ) ");

        try {
            documentDataRepository.createSQLQuery(modulesBuilder.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder menuBuilder = new StringBuilder("");
        // The value 382 in this menu row is the same module code inserted above.
        menuBuilder.append(" INSERT IGNORE INTO menu VALUES ( 1, 1, 5490, 'Day End Report', 'Day End Report', 0, 0, 0, 1, 0, '', '', 382, '', 0)  ");
        try {
            documentDataRepository.createSQLQuery(menuBuilder.toString()).executeUpdate();
        } catch (Exception e) {
        }

        return true;
    }
}
