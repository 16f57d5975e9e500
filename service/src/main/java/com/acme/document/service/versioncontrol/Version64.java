/*
 * Renumbers the customer metal register module from 359 to 365, points menu 5483 at the new code
 * and reorders the module's route parameters. It then registers widget module 366 with its widgets
 * row. The statements run in order, each with its exceptions swallowed separately, and the method
 * returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class Version64 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    public boolean executeQuery() {
//        Update Script

        StringBuilder query1 = new StringBuilder("");
        // Filters by TenantCode only, so module 359 of any application under tenant 1 is
        // renumbered; on a rerun no row matches and nothing changes.
        query1.append("UPDATE `modules` SET `ModuleCode` = '365' WHERE `TenantCode` = '1' AND `ModuleCode` = '359' ");
        try {
            documentDataRepository.createSQLQuery(query1.toString()).executeUpdate();
        } catch (Exception ex) {
        }

//        Update Script

        StringBuilder query2 = new StringBuilder("");
        query2.append("UPDATE `menu` SET `moduleCode` = '365' WHERE `TenantCode` = '1' AND `OwnCode` = '5483' ");
        try {
            documentDataRepository.createSQLQuery(query2.toString()).executeUpdate();
        } catch (Exception ex) {
        }

//        Update Script

        StringBuilder query3 = new StringBuilder("");
        // Must follow query1, because it selects the module by its new code 365; the new route
        // moves :showFlag ahead of the :custName?popup segment.
        query3.append("UPDATE `modules` SET `Options` = '/:orderNo/:detailFlag/:showFlag/:custName?popup' WHERE `TenantCode` = '1' AND `ModuleCode` = '365' ");
        try {
            documentDataRepository.createSQLQuery(query3.toString()).executeUpdate();
        } catch (Exception ex) {
        }

//        Insert Script

        StringBuilder query4 = new StringBuilder("");
        // Uses positional VALUES like the module insert in Version62, so it depends on the column
        // order of modules.
        query4.append(" INSERT IGNORE INTO `modules` VALUES ( 1, 1, 366, 'widgetForCustomerMetalPendingOrders', ")
                .append(" 'Widget For Customer Metal Register', 1, '', 0, '', '',  ")
                .append(" 'components/home/widgets/GoldDepositRegisterDetails', '', '', 1, 0, 0, 1, ")
                .append(" 'reports', 0, '', 0, 0, 0, 0, DEFAULT, 'Widget For Customer Metal Register', (NULL), (NULL) ) ");
        try {
            documentDataRepository.createSQLQuery(query4.toString()).executeUpdate();
        } catch (Exception ex) {
        }

//        Insert Script

        StringBuilder query5 = new StringBuilder("");
        // The 366 here ties the widget row to the module inserted by query4, which therefore runs
        // first.
        query5.append("INSERT IGNORE INTO `widgets` VALUES ( 1, 1, 40, 'widgetForCustomerMetalPendingOrders', 'Customer Metal Register Details', 366, 0, (NULL), (NULL), 1);");
        try {
            documentDataRepository.createSQLQuery(query5.toString()).executeUpdate();
        } catch (Exception ex) {
        }
        return true;
    }
}
