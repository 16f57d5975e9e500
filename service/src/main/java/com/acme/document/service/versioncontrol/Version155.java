/*
 * Registers one report screen by inserting a module row and a menu row that points at it, both
 * written by executeQuery in a new document transaction. Both statements use INSERT IGNORE, so on
 * a rerun a row whose unique key already exists is skipped instead of raising an error.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version155 implements VersionControlable {
    @Autowired
    DocumentDataRepository documentDataRepository;

    /**
     * REQUIRES_NEW opens a fresh transaction on the document transaction manager and suspends any
     * transaction the caller already has.
     */
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {

        try {

            StringBuilder modulesSql = new StringBuilder("");
            modulesSql.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, ")
                    .append("`Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, ")
                    .append("`engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) ")
                    .append("values('1','1','411','itemwiseStockWithStoneDiamondDetails','Item wise Stock With Stone Diamond Details','4','','0',")
                    .append("'','','components/itemwiseStockWithStoneDiamondDetails/tpl/itemwiseStockWithStoneDetails',NULL,'itemwiseStockWithStoneDetailsCtrl','1','0','0','1','reports',")
                    .append("'1','0','0','0','0','0','2018-07-26 14:59:54','Item wise Stock With Stone Diamond Details Report',NULL,NULL)");

            // The module row is written first, and its ModuleCode '411' is the value the menu row
            // below stores in moduleCode.
            documentDataRepository.createSQLQuery(modulesSql.toString()).executeUpdate();

            StringBuilder menuSql = new StringBuilder("");
            menuSql.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, ")
                    .append("`AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) ")
                    .append("values('1','1','5550','Item wise Stock With Stone Diamond Details',NULL,'0','0','0','1','0',NULL,NULL,'411','','1')");

            // This shares the try with the module insert, so if that insert throws, the menu
            // insert is never attempted.
            documentDataRepository.createSQLQuery(menuSql.toString()).executeUpdate();
        } catch (Exception e) {
            // Failures are printed to the console and then swallowed, and the method reports true
            // whether or not either row was written.
            e.printStackTrace();
            System.out.println(e);
            return true;
        }
        return true;
    }

    @Override
    public boolean runAtStartup() {
        return true;
    }

}
