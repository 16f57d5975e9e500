/*
 * Seeds a report screen by running two raw INSERT IGNORE statements, in MySQL-style syntax,
 * through the injected document repository. The module row is built and run first, and the menu
 * row second. Both run inside executeQuery's own transaction, and neither statement reads the
 * other's result.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Adds report module 409 and the menu entry 5548 that opens it.
 */
@Component
@DistributedTransactionManager.DistributedTx
public class Version141 implements VersionControlable {

    /**
     * Spring injects this field, so executeQuery depends on the container-managed bean rather than
     * an instance made with new.
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * Runs in its own document transaction. Each statement's error is dropped, so this always
     * returns true.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        StringBuilder module1 = new StringBuilder("");
        // INSERT IGNORE makes a rerun harmless: a row whose unique key already exists is skipped
        // instead of raising a duplicate-key error.
        module1.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, ");
        module1.append(" `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, ");
        module1.append(" `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, ");
        // DEFAULT lets CreationDateTime take the column's own default. Security and Action are
        // stored as NULL.
        module1.append(" `CreationDateTime`, `Description`,`Security`,`Action`) VALUES ('1', '1', '409', 'branchWiseDocumentWiseStockSummaryReport', 'BranchWise DocumentWise Stock Summary Report', '1', '', '0', '', '', ");
        // Values pair with columns by position, and both lists hold 27 entries, which must stay
        // aligned on any edit. For example, the 16th value '1' lands in routeRequired, and
        // 'reports' lands in bundleName.
        module1.append(" 'components/documentTypeWiseReport/tpl/branchWiseDocWiseStockSummaryReport', 'branchWiseDocWiseStockSummaryReportCtrl', '1', '0', '0', '1', 'reports', '0', '0', '0', '0', '0', '0', DEFAULT, 'BranchWise DocumentWise Stock Summary Report', (NULL), (NULL) )");
        try {
            // Any exception from building or running the statement is caught and dropped, so the
            // menu insert still runs when this one fails.
            documentDataRepository.createSQLQuery(module1.toString()).executeUpdate();
        } catch (Exception e) {
        }

        // The menu row points at module 409 through moduleCode, so it runs after the module
        // insert.
        StringBuilder menu1 = new StringBuilder("");
        menu1.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, ");
        menu1.append(" `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) ");
        menu1.append(" VALUES ('1', '1', '5548', 'BranchWise DocumentWise Stock Summary Report', 'BranchWise DocumentWise Stock Summary Report', '0', '0', '0', ");
        // Of the 15 values, the 13th, '409', fills moduleCode and links the menu to the module row
        // above, while SequenceNo gets '1'.
        menu1.append(" '1', '0', '', '', '409', '', '1' )");

        try {
            documentDataRepository.createSQLQuery(menu1.toString()).executeUpdate();
        } catch (Exception e) {
        }

        return true;
    }
}
