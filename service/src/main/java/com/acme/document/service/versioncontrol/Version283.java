/*
 * Adds a single module 579 row to the document database's modules table through a native INSERT
 * IGNORE, run in its own transaction, and reports by its boolean result whether the statement ran
 * without throwing.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Migration that registers module 579 for application 1 and tenant 1 in the document database.
 */
@Component
public class Version283 implements VersionControlable {
    /**
     * Spring injects this repository; executeQuery uses it only to build and run the native SQL
     * statement.
     */
    @Autowired
    DocumentDataRepository documentDataRepository;


    /**
     * REQUIRES_NEW makes the insert commit or roll back on the document transaction manager apart
     * from any transaction the caller already holds.
     */
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    @Override
    public boolean executeQuery() {
        try {

            // INSERT IGNORE leaves an existing module 579 row unchanged, so a rerun adds nothing.
            // Any exception is caught and false is returned.
            String insertOrgOrderComponent = " insert IGNORE into `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) values('1','1','579', 'billTobillPendingRef','Pending and Non Pending References', '1','','0','','','components/billToBillAdjReports/templates/pendingRefCtrl', '','pendingBillRefCtrl','1','0','0','1','accountReport', '0','0','0','0','0','0','2018-01-01 01:01:01',' ',NULL,NULL);" ;
            // The affected-row count that executeUpdate returns is ignored, so a rerun that
            // inserts nothing (count 0) still counts as success.
            documentDataRepository.createSQLQuery(insertOrgOrderComponent).executeUpdate();
        } catch (Exception e) {
            return false;
        }
    // Reached only when the insert ran without throwing, whether or not a row was added.
    return true;
}

}
