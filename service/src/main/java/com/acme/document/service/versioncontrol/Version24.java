/*
 * Registers five report screens and their menu entries by running MySQL INSERT IGNORE statements
 * against the modules and menu tables through the document repository. Each statement is built in
 * its own StringBuilder and run in its own try block, so a failure in one is discarded and the
 * rest still run. Module rows are written first, and menu rows then point at them through
 * moduleCode 307, 311, 325 and 327. INSERT IGNORE skips rows that collide with an existing unique
 * key, so running the step again leaves rows that are already present unchanged.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring bean that exposes one migration step through VersionControlable.executeQuery; it holds no
 * state beyond the injected repository.
 */
@Component
public class Version24 implements VersionControlable
{
    /**
     * Every statement in this class goes through createSQLQuery(...).executeUpdate() on this
     * repository.
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * Runs under transactionManagerForDocument with REQUIRES_NEW, so Spring suspends any caller
     * transaction and commits these writes separately from it. Each statement's exception is
     * caught and dropped inside the method, so no failure reaches the caller.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        StringBuilder moduleInsert1 = new StringBuilder("");
        // Values bind by position to the 28 listed columns, so a column added to the list needs a
        // value at the same position. CreationDateTime takes the column default, and Security and
        // Action are NULL. The Options text is a slash-separated route pattern, stored verbatim
        // with its ':name' segments and the '?' after flag.
        moduleInsert1.append(" INSERT IGNORE INTO `modules` ")
                .append(" (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`,  ")
                .append(" `Options`, `TakeOptionsFromRoute`,`Events`,`EventsConsumed`,`Template`,`HelpTemplate`,`Controller`, `OpenInNewTab`, `AllowMultipleTabs`,  ")
                .append(" `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`,  ")
                .append(" `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`,`Security`,`Action`)  ")
                .append(" VALUES ( 1, 1, 311, 'newSuppLabelingAndSaleReport', 'Supplierwise Labeling and Sales Detailed Analysis ', ")
                .append(" 1, '/:flag?/:frdt/:todt/:prgp/:rs/:sc/:rpt/:gpnm/:spnm/:ic/:itnm/:help', 0, '', '', 'components/supplierReports/tpl/newSupplierSalesLabelRpt', ")
                .append(" '', 'newSupplierSalesLabelRptCtrl', 1, 0, 0, 1, 'reports', 0, '', 0, 0, 0, 0, DEFAULT, 'newSupplierSalesLabelRpt', (NULL), (NULL) ) ");



        // A syntax or connection error is swallowed here so the next insert still runs; an
        // existing row is skipped by INSERT IGNORE rather than raising an error.
        try {
            documentDataRepository.createSQLQuery(moduleInsert1.toString()).executeUpdate();
        } catch (Exception e) {
        }
        // Module 307 stores empty Options, unlike 311 and 313; menu row 5459 links to it.
        StringBuilder moduleInsert2 = new StringBuilder("");
        moduleInsert2.append(" INSERT IGNORE INTO `modules` ")
                .append(" (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`,  ")
                .append(" `Options`, `TakeOptionsFromRoute`,`Events`,`EventsConsumed`,`Template`,`HelpTemplate`,`Controller`, `OpenInNewTab`, `AllowMultipleTabs`,  ")
                .append(" `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`,  ")
                .append(" `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`,`Security`,`Action`)  ")
                .append(" VALUES ( 1, 1, 307, 'supplierwiseLabelingandSalesAnalysisReport', 'supplierwise Labeling and Sales Analysis Report', 1, ")
                .append(" '', 0, '', '', 'components/supplierReports/tpl/supplierSalesLabelRpt', '', 'supplierSalesLabelRptCtrl', 1, 0, 0, 1, 'reports', 0, '', 0, 0, 0, ")
                .append(" 0, DEFAULT, 'Labeling And Sales Report', (NULL), (NULL) )");

        try {
            documentDataRepository.createSQLQuery(moduleInsert2.toString()).executeUpdate();
        } catch (Exception e) {
        }

        // The Description spans two appended literals, 'New Category Sales Label ' and ' Report',
        // so the stored text has two spaces before Report. Compared with module 311, Options adds
        // a catFlag segment before help.
        StringBuilder moduleInsert3 = new StringBuilder("");
        moduleInsert3.append(" INSERT IGNORE INTO `modules` ")
                .append(" (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`,  ")
                .append(" `Options`, `TakeOptionsFromRoute`,`Events`,`EventsConsumed`,`Template`,`HelpTemplate`,`Controller`, `OpenInNewTab`, `AllowMultipleTabs`,  ")
                .append(" `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`,  ")
                .append(" `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`,`Security`,`Action`)  ")
                .append(" VALUES ( 1, 1, 313, 'newCategorySalesLabelRpt', 'Supplierwise Categorywise Labeling and Sales Detai', 1, ")
                .append(" '/:flag?/:frdt/:todt/:prgp/:rs/:sc/:rpt/:gpnm/:spnm/:ic/:itnm/:catFlag/:help', 0, '', '', 'components/supplierReports/tpl/newCategorySalesLabel', ")
                .append(" '', 'newCategorySalesLabelRptCtrl', 1, 0, 0, 1, 'reports', 0, '', 0, 0, 0, 0, DEFAULT, 'New Category Sales Label ")
                .append(" Report', (NULL), (NULL) ) ");


        try {
            documentDataRepository.createSQLQuery(moduleInsert3.toString()).executeUpdate();
        } catch (Exception e) {
        }

        // Module 325 has its own route pattern with ln, lnm and df segments, and menu row 5457
        // refers to it.
        StringBuilder moduleInsert4 = new StringBuilder("");
        moduleInsert4.append(" INSERT IGNORE INTO `modules` ")
                .append(" (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`,  ")
                .append(" `Options`, `TakeOptionsFromRoute`,`Events`,`EventsConsumed`,`Template`,`HelpTemplate`,`Controller`, `OpenInNewTab`, `AllowMultipleTabs`,  ")
                .append(" `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`,  ")
                .append(" `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`,`Security`,`Action`)  ")
                .append(" VALUES ( 1, 1, 325, 'closingStkVsSalesAnalysisRpt', 'closingStkVsSalesAnalysisRpt', 1, ")
                .append(" '/:flag?/:frdt/:todt/:prgp/:ln/:gpnm/:ic/:itnm/:lnm/:df/:help', 0, '', '', 'components/closingStockVSSalesAnalysis/tpl/closingStockVsSalesAnalysis', ")
                .append(" '', 'closingStkVSSalCtrl', 1, 0, 0, 1, 'reports', 0, '', 0, 0, 0, 0, DEFAULT, 'closingStkVsSalesAnalysisRpt', ")
                .append(" (NULL), (NULL) ) ");

        try {
            documentDataRepository.createSQLQuery(moduleInsert4.toString()).executeUpdate();
        } catch (Exception e) {
        }

        // Module 327 has empty Options and reuses a branchwise stock template and controller; menu
        // row 5461 points to it.
        StringBuilder moduleInsert5 = new StringBuilder("");
        moduleInsert5.append(" INSERT IGNORE INTO `modules` ")
                .append(" (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`,  ")
                .append(" `Options`, `TakeOptionsFromRoute`,`Events`,`EventsConsumed`,`Template`,`HelpTemplate`,`Controller`, `OpenInNewTab`, `AllowMultipleTabs`,  ")
                .append(" `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`,  ")
                .append(" `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`,`Security`,`Action`)  ")
                .append(" VALUES ( 1, 1, 327, 'branchwiseGroupwiseSummaryOfTransactionReport', 'Branchwise Groupwise Summary Of Transaction Report', 1, '', 0, '', '',  ")
                .append(" 'components/branchwiseStockReport/tpl/branchwiseStock', '', 'branchwiseProductwiseStockCtrl', 1, 0, 0, 1, 'reports', 0, '', 0, 0, 0, 0,  ")
                .append(" DEFAULT, 'Branchwise Groupwise Summary Of Transaction Report', (NULL), (NULL) ) ");

        try {
            documentDataRepository.createSQLQuery(moduleInsert5.toString()).executeUpdate();
        } catch (Exception e) {
        }

        // Menu row 5447 is a level-1 node under parent 5200 with moduleCode 0, so it opens no
        // module itself; rows 5458 and 5459 name it as their ParentMenuOwnCode. The 15 values bind
        // by position to the listed columns.
        StringBuilder menuInsert1= new StringBuilder("");
        menuInsert1.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`,`MenuDescription`,`MenuCode`, ")
                .append(" `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`,`NonAngularURL`,`Type`, `moduleCode`, ")
                .append(" `moduleOptions`,`SequenceNo`) VALUES ( 1, 1, 5447, 'Supplier Wise Sales Purchase Report', 'Supplier Wise Sales Purchase Report', 0, 5200, 1, 1, 0, '', '', ")
                .append(" 0, '', 0 ) ");


        try {
            documentDataRepository.createSQLQuery(menuInsert1.toString()).executeUpdate();
        } catch (Exception e) {
        }

        // Level-2 child of 5447 that opens module 307 with empty moduleOptions.
        StringBuilder menuInsert2= new StringBuilder("");
        menuInsert2.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`,`MenuDescription`,`MenuCode`, ")
                .append(" `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`,`NonAngularURL`,`Type`, `moduleCode`, ")
                .append(" `moduleOptions`,`SequenceNo`) VALUES ( 1, 1, 5459, 'Supplierwise Labeling and Sales Analysis Report', 'Supplierwise Labeling and Sales Analysis Report', ")
                .append(" 0, 5447, 2, 1, 0, '', '', 307, '', 0 ) ");


        try {
            documentDataRepository.createSQLQuery(menuInsert2.toString()).executeUpdate();
        } catch (Exception e) {
        }

        // Child of 5447 that opens module 311. The escaped Java quotes store the JSON text
        // {"flag":false} in moduleOptions. The split description leaves two spaces between
        // Detailed and Analysis.
        StringBuilder menuInsert3= new StringBuilder("");
        menuInsert3.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`,`MenuDescription`,`MenuCode`, ")
                .append(" `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`,`NonAngularURL`,`Type`, `moduleCode`, ")
                .append(" `moduleOptions`,`SequenceNo`) VALUES ( 1, 1, 5458, 'Supplierwise Labeling and Sales Detailed Analysis Report', 'Supplierwise Labeling and Sales Detailed ")
                .append(" Analysis Report', 0, 5447, 2, 1, 0, '', '', 311, '{\"flag\":false}', 0 ) ");


        try {
            documentDataRepository.createSQLQuery(menuInsert3.toString()).executeUpdate();
        } catch (Exception e) {
        }

        // Placed under parent 5231 rather than 5447; it opens module 325 with moduleOptions
        // {"flag":1}.
        StringBuilder menuInsert4= new StringBuilder("");
        menuInsert4.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`,`MenuDescription`,`MenuCode`, ")
                .append(" `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`,`NonAngularURL`,`Type`, `moduleCode`, ")
                .append(" `moduleOptions`,`SequenceNo`) VALUES ( 1, 1, 5457, 'Closing Stock Vs Sales Analysis Report', 'Closing Stock Vs Sales Analysis Report', 0, 5231, 2, 1, 0, '', ")
                .append(" '', 325, '{\"flag\":1}', 0 ) ");


        try {
            documentDataRepository.createSQLQuery(menuInsert4.toString()).executeUpdate();
        } catch (Exception e) {
        }



        // With ParentMenuOwnCode 0 and MenuLevelNo 0, row 5461 sits at the top level and opens
        // module 327.
        StringBuilder menuInsert5= new StringBuilder("");
        menuInsert5.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`,`MenuDescription`,`MenuCode`, ")
                .append(" `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`,`NonAngularURL`,`Type`, `moduleCode`, ")
                .append(" `moduleOptions`,`SequenceNo`) VALUES (  1, 1, 5461, 'Branchwise Groupwise Summary Of Transaction Report', 'Branchwise Groupwise Summary Of Transaction Report',  ")
                .append(" 0, 0, 0, 1, 0, '', '', 327, '', 0 ) ");


        try {
            documentDataRepository.createSQLQuery(menuInsert5.toString()).executeUpdate();
        } catch (Exception e) {
        }


        // No statement outcome reaches the return value, so a caller cannot tell from it whether
        // any row was written.
        return true;
    }

}
