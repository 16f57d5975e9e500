/*
 * Adds a menu entry and a report module for a saving scheme summary report, and renames one master
 * field definition. It does this with three native SQL statements on the document repository, in a
 * new transaction from transactionManagerForDocument. Each statement has its own try block, so a
 * failure in one does not stop the others, and the method returns true in every case.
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
public class Version241 implements VersionControlable
{
    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {

        // This is a plain INSERT without IGNORE, so on a rerun any duplicate-key error is caught
        // and dropped. The row points at moduleCode 558, which the next statement inserts. Numbers
        // are written as quoted strings, and MySQL converts them to the column types.
        String menuInsert = " INSERT INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES('1','1','5600','Saving Scheme Summary Report','Saving Scheme Summary Report','0','0','0','0','0',NULL,NULL,'558',NULL,'0') ";

        try {
           documentDataRepository.createSQLQuery(menuInsert.toString()).executeUpdate();
         } catch (Exception e) {
        }

        String moduleInsert = " INSERT INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','558','savingSchemeSummaryReport','Saving Scheme Summary Report','1','','0','','','components/savingSchemeReports/templates/savingSchemeSummaryReport',NULL,'savingSchemeSummaryReportCtrl','1','0','0','1','reports','0','','0','0','0','0','2018-01-01 01:01:01','Saving Scheme Summary Report',NULL,NULL) ";

        try {
            documentDataRepository.createSQLQuery(moduleInsert.toString()).executeUpdate();
        } catch (Exception e) {
        }
        // Changes FieldName and both tooltips of field 63 of master type 108 for application 1 and
        // tenant 1; running it again with the same values changes nothing.
        String fieldUpdate = " UPDATE master_field_definition SET FieldName = 'DoNotAllowNegativeStockFor' , ToolTip = 'Do Not Allow Negative Stock For' ,  SecondLanguageTooltip = 'Do Not Allow Negative Stock For?' WHERE ApplicationCode = '1' AND TenantCode = '1' AND MasterType = '108' AND FieldNo = '63'";

        try {
            documentDataRepository.createSQLQuery(fieldUpdate.toString()).executeUpdate();
        } catch (Exception e) {
        }



        return true;
    }

}
