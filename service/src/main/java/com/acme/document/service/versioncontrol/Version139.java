/*
 * Adds report module 412 and menu entry 5551 that points at it. Each goes through its own INSERT
 * IGNORE statement, with any exception dropped, inside a REQUIRES_NEW transaction on
 * transactionManagerForDocument.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version139 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {

        StringBuilder modulesInsert = new StringBuilder();
        // Only some module columns are named. The rest, ApplicationCode and TenantCode among them,
        // take their table defaults, and INSERT IGNORE skips the row if it would duplicate a
        // unique key.
        modulesInsert.append(" INSERT IGNORE INTO `modules` (`ModuleCode`, `Name`, `Title`, `Options`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `bundleName` ")
            .append(" , `engineCode`, `categoryCode`, `IsActive`, `Description`,`ParentModule`) VALUES ('412', 'SavingSchemeLedger', 'Customer Order Ledger', '', '', '', 'components/custLedger/custOrderLedger', '',  ")
            .append(" 'custOrderLedgerCtrl', '1', 'reports', '0', '0', '0', 'Customr Order Ledger Report', '0' ) ");

        String modulesQuery = modulesInsert.toString();
        try {
            documentDataRepository.createSQLQuery(modulesQuery).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder menuInsert = new StringBuilder();
        // Menu 5551 links to the module above through moduleCode '412'. Like the module, it leaves
        // ApplicationCode and TenantCode to their table defaults.
        menuInsert.append(" INSERT IGNORE INTO `menu` (`OwnCode`, `MenuName`, `MenuDescription`, `OpenInNewTab`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`)  ")
            .append(" VALUES ('5551', 'Customer Order Ledger', 'Customer Order Ledger', '1', '', '', '412', '', '1')");

        String menuQuery = menuInsert.toString();
        try {
            documentDataRepository.createSQLQuery(menuQuery).executeUpdate();
        } catch (Exception e) {
        }

        return true;
    }

    @Override
    public boolean runAtStartup() {
        return true;
    }

}
