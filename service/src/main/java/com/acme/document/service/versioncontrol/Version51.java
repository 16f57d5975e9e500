/*
 * Applies one upgrade step of schema and data changes on the document side. It adds report modules
 * 345 and 346 with menu entries pointing at them, adds a branchCode column to employee_master,
 * renames menu entry 5468 and redefines modules.ParentModule. Each statement runs alone through
 * documentDataRepository inside a try block whose exception is discarded, so one failing
 * statement, for example because its change is already present, does not stop the ones after it.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version51 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Autowired
    private InventoryDataRepository inventoryDataRepository;

    /**
     * REQUIRES_NEW suspends any caller transaction and runs these statements in a fresh one on the
     * document transaction manager, so this step's writes do not join the caller's transaction.
     */
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
    @Override
    public boolean executeQuery() {

        StringBuilder modules = new StringBuilder("");
        // INSERT IGNORE leaves an existing row with the same key in place instead of failing, so a
        // rerun of this step adds nothing twice.
        modules.append("INSERT IGNORE  INTO `modules` (`ModuleCode`, `Name`, `Title`, `Options`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, "
                + "`Controller`, `OpenInNewTab`, `bundleName`, `engineCode`, `categoryCode`, `IsActive`) VALUES ('345', 'todaysChequeReceivedReport', "
                + "'Todays Cheque Received Report', '', '', '', 'components/daywisePaymentReceived/tpl/todaysChequeReceivedReport', '', "
                + "'todaysChequeReceivedReportCtrl', '1', 'reports', '0', '0', '0')");
        try{
            documentDataRepository.createSQLQuery(modules.toString()).executeUpdate();
        }catch(Exception e){

        }

        modules = new StringBuilder("");
        // The column list leaves out Options, unlike module 345, so the table supplies that
        // column's value for this row.
        modules.append("INSERT IGNORE  INTO `modules` (`ModuleCode`, `Name`, `Title`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, "
                + "`Controller`, `OpenInNewTab`, `bundleName`, `engineCode`, `categoryCode`, `IsActive`) VALUES ('346', 'todaysCreditCardReceivedReport', "
                + "'Todays Credit card Received Report', '', '', 'components/daywisePaymentReceived/tpl/todayCreditCardReceived', '', "
                + "'todayCreditCardReceivedReportCtrl', '1', 'reports', '0', '0', '0')");
        try{
            documentDataRepository.createSQLQuery(modules.toString()).executeUpdate();
        }catch(Exception e){

        }

        StringBuilder ch = new StringBuilder("");
        // moduleCode '345' ties this menu entry to the cheque report module inserted above, and
        // entry 5472 below does the same for module 346.
        ch.append("INSERT IGNORE  INTO `menu` (`OwnCode`, `MenuName`, `MenuDescription`, `OpenInNewTab`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`) "
                + "VALUES ('5471', 'Todays Cheque Received Report', 'Todays Cheque Received Report', '1', '', '', '345', '')");
        try{
            documentDataRepository.createSQLQuery(ch.toString()).executeUpdate();
        }catch(Exception e){

        }

        StringBuilder cr = new StringBuilder("");
        cr.append("INSERT  IGNORE  INTO `menu` (`OwnCode`, `MenuName`, `MenuDescription`, `OpenInNewTab`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`) "
                + "VALUES ('5472', 'Todays Credit card Received Report', 'Todays Credit card Received Report', '1', '', '', '346', '')");
        try{
            documentDataRepository.createSQLQuery(cr.toString()).executeUpdate();
        }catch(Exception e){

        }

        StringBuilder inventorySQL = new StringBuilder("");
        // A rerun fails here because the column already exists, and the catch discards that error.
        inventorySQL.append("ALTER TABLE `employee_master` ADD COLUMN `branchCode` INT(11) NOT NULL AFTER `CancelFlag`");
        try{
            documentDataRepository.createSQLQuery(inventorySQL.toString()).executeUpdate();
        }catch(Exception e){

        }

        StringBuilder issueItems = new StringBuilder("");
        // This renames only the row with TenantCode 1 and OwnCode 5468. When no row matches, no
        // row changes and it is not an error.
        issueItems.append("UPDATE IGNORE `menu` SET `MenuName`='ItemWise Sales Register', `MenuDescription`='' WHERE "
                + "`TenantCode`='1' AND`OwnCode`='5468'");
        try{
            documentDataRepository.createSQLQuery(issueItems.toString()).executeUpdate();
        }catch(Exception e){

        }

        StringBuilder modules1Sql = new StringBuilder("");
        // CHANGE keeps the column name and redefines it as INT NOT NULL DEFAULT 0 with a comment.
        modules1Sql.append("ALTER TABLE `modules` CHANGE `ParentModule` `ParentModule` INT(11) DEFAULT 0 NOT NULL COMMENT 'Parent Module Number'; ");
        try{
            documentDataRepository.createSQLQuery(modules1Sql.toString()).executeUpdate();
        }catch(Exception e){

        }
        // The method returns true even when every statement above failed, so this value cannot
        // tell callers whether any change took effect.
        return true;
    }
}
