/*
 * Registers module 374, a second format of the daily stock summary report, and a menu entry that
 * opens it, for application 1 and tenant 1. The module row gives the template path, controller and
 * bundle name; the menu row then points at the module through moduleCode 374. Both are INSERT
 * IGNORE statements, run in order in a new transaction, each with its own catch.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version99 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    /*
     * (non-Javadoc)
     * 
     * @see com.acme.common.data.component.VersionControlable#executeQuery()
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {

        StringBuilder sBuilder = new StringBuilder("");
        sBuilder.append("  insert ignore into `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`,   ");
        sBuilder.append(
                "  `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`,   ");
        sBuilder.append(
                "  `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`,  ");
        sBuilder.append(
                "  `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`,  ");
        sBuilder.append("  `IsActive`, `CreationDateTime`, `Description`)  ");
        // The values line up with the column list above in order. CreationDateTime is a fixed
        // literal, not the current time.
        sBuilder.append(
                "  values('1','1','374','Daily Stock Summary Report Format 2','Daily Stock Summary Report Format 2','1','','0','','','components/typeWiseStockSummaryReport/template/voucherTypeWiseDailyStockReport','','voucherTypeWiseDailyStockSummaryCtrl','1','0','0','1','stockReport','0','0','0','0','0','0','2018-01-01 01:01:01',' ')  ");
        try {
            documentDataRepository.createSQLQuery(sBuilder.toString()).executeUpdate();
        } catch (Exception e) {

        }

        StringBuilder sBuilder1 = new StringBuilder("");
        sBuilder1.append("  insert ignore into `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`,  ");
        sBuilder1.append(
                "  `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`,   ");
        sBuilder1.append("  `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`)   ");
        // moduleCode 374 ties this entry to the module inserted above, which is why that insert
        // runs first. IGNORE leaves an existing menu row with OwnCode 5522 unchanged.
        sBuilder1.append(
                "  values('1','1','5522','Daily Stock Summary Report Format 2','Daily Stock Summary Report Format 2','0','0','0','1','0','','','374','','1')  ");
        try {
            documentDataRepository.createSQLQuery(sBuilder1.toString()).executeUpdate();
        } catch (Exception e) {

        }
        return true;
    }

}
