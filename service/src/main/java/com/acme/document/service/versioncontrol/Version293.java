/*
 * Adds two gift currency rows on the CRM database, then a module and its menu entry on the
 * document database. executeQuery calls the CRM step first and the document step second, and
 * returns true whatever either one returns. Each statement is an INSERT IGNORE inside its own try
 * with an empty catch, so a failing statement is skipped silently and the next one still runs. The
 * menu row links to the module through moduleCode 5019.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.crm.data.repository.CRMDataRepository;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version293 implements VersionControlable {

    @Autowired
    CRMDataRepository crmDataRepository;

    @Autowired
    DocumentDataRepository documentDataRepository;

    /**
     * Both results are discarded. The CRM step always runs before the document step. Neither step
     * can stop the other, because each returns true and catches its own exceptions.
     */
    @Override
    public boolean executeQuery() {
        executeScmQuery();
        executeDocQuery();
        return true;
    }

    /**
     * Annotated for a new transaction on the CRM transaction manager. This is separate from the
     * document transaction manager named on executeDocQuery, because the two steps write to
     * different databases.
     */
    @Transactional(value = "transactionManagerForCRM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeScmQuery(){
        String query;
        try{
            // With INSERT IGNORE, a row whose key already exists is skipped without an error, so a
            // rerun of this step leaves the table as it was.
            query=" INSERT IGNORE INTO `gift_currency` (`TenantCode`, `CompCode`, `MasterCode`, `Name`, `UseForSchemeDiscount`) VALUES ('1', '1', '5000', 'Envelope', '1')";
            crmDataRepository.createSQLQuery(query).executeUpdate();
        }catch (Exception e){

        }
        try{
            query="  INSERT IGNORE INTO `gift_currency` (`TenantCode`, `CompCode`, `MasterCode`, `Name`, `UseForSchemeDiscount`) VALUES ('1', '1', '5001', 'giftVoucherForScheme', '1') ";
            crmDataRepository.createSQLQuery(query).executeUpdate();
        }catch (Exception e){

        }
       // Returns true even when both inserts were skipped by their empty catches.
       return true;
    }

    /**
     * Annotated for a new transaction on the document transaction manager. The module row is
     * inserted before the menu row that refers to ModuleCode 5019.
     */
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeDocQuery(){
        String query;
        try{
            query = " INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) values('1','1','5019','giftVoucherBulkPrinting','Gift Voucher Bulk Printing','1','','0','','','components/giftVoucherPrinting/templates/giftVoucherBulkPrintingService','','giftVoucherBulkPrintingController','1','0','0','1','reports','0','0','0','0','0','0','2018-01-01 01:01:01','Gift Voucher Bulk Printing',NULL,NULL) ";
            documentDataRepository.createSQLQuery(query).executeUpdate();
        }catch (Exception e){

        }
        try{
            // This menu insert also sets useAsWidget and widgetType, both to '0', next to the
            // usual menu columns.
            query=" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`, `useAsWidget`, `widgetType`) values('1','1','5634','Gift Voucher Bulk Printing','Gift Voucher Bulk Printing','0','0','0','1','0','','','5019','','0','0','0')";
            documentDataRepository.createSQLQuery(query).executeUpdate();
        }catch (Exception e){

        }
        return true;
    }


}
