/*
 * Registers a report screen in two document-database tables: a modules row with ModuleCode 383,
 * and a menu row with OwnCode 5526 whose moduleCode is also 383. executeQuery builds and runs the
 * module insert first, then the menu insert. Each runs in its own try, so a failure in the first
 * does not block the second. Both use MySQL INSERT IGNORE, so a row whose key already exists is
 * skipped instead of raising an error.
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
public class Version117 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        StringBuilder modulesSQL = new StringBuilder("");
        modulesSQL.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, ");
        modulesSQL.append(" `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, ");
        modulesSQL.append(" `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, ");
        // Values match the column list by position. The sixth value, '1', is ModuleType. The
        // seventh is the Options route pattern with six path parameters, from :itemCode to :flag.
        modulesSQL.append(" `CreationDateTime`, `Description`,`Security`,`Action`) VALUES ('1', '1', '383', 'reportForSetCurrentStock', 'Report For Set Current Stock', '1', '/:itemCode/:itemName/:locationCode/:locationName/:showOrder/:flag', '0', '', '', ");
        // CreationDateTime takes DEFAULT, which leaves its value to the table definition. Security
        // and Action are given explicit NULLs.
        modulesSQL.append(" 'components/reportForSetCurrentStock/tpl/reportForSetCurrentStock', 'reportForSetCurrentStockCtrl', '1', '0', '0', '1', 'reports', '0', '0', '0', '0', '0', '0', DEFAULT, 'Report FOR SET Current Stock', (NULL), (NULL) )");
        try {
            documentDataRepository.createSQLQuery(modulesSQL.toString()).executeUpdate();
        } catch (Exception ex) {

        }

        StringBuilder menuSQL = new StringBuilder("");
        menuSQL.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, ");
        menuSQL.append(" `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) ");
        menuSQL.append(" VALUES ('1', '1', '5526', 'Report For Set Current Stock', 'Report For Set Current Stock', '0', '0', '0', ");
        // '383' in the moduleCode position is the value shared with the module row above. Changing
        // one code without the other leaves the menu pointing at a different module.
        menuSQL.append(" '1', '0', '', '', '383', '', '1' )");
        try {
            documentDataRepository.createSQLQuery(menuSQL.toString()).executeUpdate();
        } catch (Exception ex) {

        }
        // Returns true whatever happened above, since both catches discard their errors.
        return true;
    }
}
