/*
 * Adds a report screen to the document database and rewrites the route of another one.
 * executeQuery inserts a modules row with code 380, then a menu row (OwnCode 5524) whose
 * moduleCode is 380. It then sets the Options of the existing module 375 for tenant 1. Each
 * statement runs in its own try with the exception discarded, so every step is attempted
 * regardless of earlier failures and the method returns true. The inserts use INSERT IGNORE and
 * the update writes a fixed value, so a rerun does not fail on rows that already exist.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version118 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        StringBuilder modulesSQL = new StringBuilder("");
        modulesSQL.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, ");
        modulesSQL.append(" `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, ");
        modulesSQL.append(" `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, ");
        modulesSQL.append(" `CreationDateTime`, `Description`,`Security`,`Action`) VALUES ('1', '1', '380', 'salesManWiseSalesSummary', 'SalesmanWise Sales Summary', '1', '', '0', '', '', ");
        // CreationDateTime is left to the column default; Security and Action are written as NULL.
        modulesSQL.append(" 'components/salesmanWiseSalesSummary/tpl/salesmanWiseSalesSummary', 'salesmanWiseSalesSummaryCtrl', '1', '0', '0', '1', 'reports', '0', '0', '0', '0', '0', '0', DEFAULT, 'SalesmanWise Sales Summary', (NULL), (NULL) )");
        try {
            documentDataRepository.createSQLQuery(modulesSQL.toString()).executeUpdate();
        } catch (Exception ex) {

        }

        StringBuilder menuSQL = new StringBuilder("");
        menuSQL.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, ");
        menuSQL.append(" `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) ");
        menuSQL.append(" VALUES ('1', '1', '5524', 'SalesmanWise Sales Summary', 'SalesmanWise Sales Summary', '0', '0', '0', ");
        // moduleCode '380' matches the ModuleCode of the row inserted just above.
        menuSQL.append(" '1', '0', '', '', '380', '', '1' )");
        try {
            documentDataRepository.createSQLQuery(menuSQL.toString()).executeUpdate();
        } catch (Exception ex) {

        }
        StringBuilder updateModuleSQL = new StringBuilder("");
        // Only the row with TenantCode '1' and ModuleCode '375' is changed. If no row matches, the
        // update affects zero rows without error. The new route has eleven path parameters, from
        // :branchCode to :flag.
        updateModuleSQL.append(" UPDATE modules SET `Options` = '/:branchCode/:branchName/:salesmanCode/:salesmanName/:itemCode/:fromDateStr/:toDateStr/:itemGrp/:showSalesReturn/:checkValue/:flag' WHERE `TenantCode` = '1' AND `ModuleCode` = '375' ");
        try {
            documentDataRepository.createSQLQuery(updateModuleSQL.toString()).executeUpdate();
        } catch (Exception ex) {

        }
        return true;
    }

}
