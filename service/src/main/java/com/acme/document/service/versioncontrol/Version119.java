/*
 * Sets up an auto account closure feature across two databases. In the document database it
 * registers module 381, a menu entry, five configuration questions and a new auto_processes_status
 * table. In the SCM database it adds a PANNo column and a primary key to customer_nominee.
 * executeQuery calls the document step and then the SCM step inside one try. Neither step catches
 * anything itself, so the first failing statement ends its step and skips every statement after
 * it. A failure in the document step also means the SCM step is never called. The exception
 * message is printed and true is returned in every case.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version119 implements VersionControlable {

    /**
     * Target of every statement in executeQueryForDocument.
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * Used only by executeQueryForScm.
     */
    @Autowired
    private SCMDataRepository scmDataRepository;

    @Override
    @DistributedTransactionManager.DistributedTx 
    public boolean executeQuery() {
        try {
            executeQueryForDocument();
            executeQueryForScm();
        } catch (Exception ex) {
           // Only getMessage() is printed; the exception is not rethrown, and the true below
           // follows.
           System.out.println(ex.getMessage());
        }
        return true;
    }

    @Override
    public boolean runAtStartup() {
        return true;
    }

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryForDocument() throws Exception {
        StringBuilder modulesSQL = new StringBuilder("");
        modulesSQL.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`,`TenantCode`,`ModuleCode`, `Name`, `Title`, `Options`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`,");
        // ApplicationCode and TenantCode are unquoted integers here. ModuleType and several other
        // columns that Version117 sets are not listed, so their values are left to the table
        // definition.
        modulesSQL.append(" `OpenInNewTab`, `bundleName`, `engineCode`, `categoryCode`, `IsActive`, `Description`, `Security`, `Action`,`ParentModule`) VALUES (1,1,'381', 'autoAccountClosure', 'Auto");
        // This chunk continues the Title literal opened at the end of the previous append. Its
        // leading space is what yields 'Auto Account Closure' with one space; trimming it would
        // join the words.
        modulesSQL.append(" Account Closure', '', '', '', 'components/autoAccountClosure/autoAcClosure', '', 'autoAcClosureCtrl', '1', 'reports', '0', '0', '0', 'Auto Account Closure', '0', '','0') ");
        // No try here, so an exception leaves this method at once and the statements below are not
        // run.
        documentDataRepository.createSQLQuery(modulesSQL.toString()).executeUpdate();

        StringBuilder menuSQL = new StringBuilder("");
        // Only nine columns are given, with no ApplicationCode or TenantCode, and the rest are
        // left to the table definition. moduleCode '381' is the value shared with the module row
        // above.
        menuSQL.append(" INSERT IGNORE INTO `menu` (`OwnCode`, `MenuName`, `MenuDescription`, `OpenInNewTab`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES ('5525', ");
        menuSQL.append(" 'Auto Account Closure', 'Auto Account Closure', '1', '', '', '381', '', '1') ");
        documentDataRepository.createSQLQuery(menuSQL.toString()).executeUpdate();

        StringBuilder moduleConfigQuestionSQL = new StringBuilder("");
        // All five question rows share ModuleCode '381' and use consecutive OwnCode values 517 to
        // 521. INSERT IGNORE skips any row whose key already exists instead of raising an error.
        moduleConfigQuestionSQL.append(" INSERT IGNORE INTO `module_config_question` (TenantCode,`OwnCode`, `ModuleCode`, `Question`, `DataType`, `EntryMode`,`EntryFormat`,`ChoiceList`,`LookupMasterType`,`ShortName`) ");
        moduleConfigQuestionSQL.append(" VALUES (1,'517', '381', 'Auto Account Closing Days', '1', '1','@N6','','0','closingDays') ");
        documentDataRepository.createSQLQuery(moduleConfigQuestionSQL.toString()).executeUpdate();

        // The builder is replaced, not appended to. Appending would join this INSERT onto the
        // previous one and send a single invalid statement.
        moduleConfigQuestionSQL = new StringBuilder("");
        moduleConfigQuestionSQL.append(" INSERT IGNORE INTO `module_config_question` (TenantCode,`OwnCode`, `ModuleCode`, `Question`, `DataType`, `EntryMode`, `EntryFormat`, `ChoiceList`, `LookupMasterType`, ");
        // ChoiceList holds two numbered options separated by '|'. EntryMode '3' here differs from
        // the '1' used by questions 517, 520 and 521.
        moduleConfigQuestionSQL.append(" `ShortName`) VALUES (1,'518', '381', 'Auto Account Closing Payment Mode', '1', '3', '@S20', '1.Customer A/c Credit|2.Fix A/c', '0', 'paymentMode') ");
        documentDataRepository.createSQLQuery(moduleConfigQuestionSQL.toString()).executeUpdate();

        moduleConfigQuestionSQL = new StringBuilder("");
        moduleConfigQuestionSQL.append(" INSERT IGNORE INTO `module_config_question` (TenantCode,`OwnCode`, `ModuleCode`, `Question`, `DataType`, `EntryMode`, `EntryFormat`, `ChoiceList`, `LookupMasterType`, `ShortName`) VALUES ");
        // The only question of the five with a non-zero LookupMasterType ('203') and with
        // EntryMode '2'.
        moduleConfigQuestionSQL.append(" (1,'519', '381', 'Auto Account Closing Fix Payment Account ', '1', '2', '@S45', '', '203', 'fixAcc') ");
        documentDataRepository.createSQLQuery(moduleConfigQuestionSQL.toString()).executeUpdate();

        moduleConfigQuestionSQL = new StringBuilder("");
        moduleConfigQuestionSQL.append(" INSERT IGNORE INTO `module_config_question` (TenantCode,`OwnCode`, `ModuleCode`, `Question`, `DataType`, `EntryMode`, `EntryFormat`, `ChoiceList`, `LookupMasterType`, `ShortName`) VALUES ");
        moduleConfigQuestionSQL.append(" (1,'520', '381', 'Auto Account Closing Cash Scheme Return Doc Master Code', '1', '1', '@N6', '', '0', 'cashDocMaster') ");
        documentDataRepository.createSQLQuery(moduleConfigQuestionSQL.toString()).executeUpdate();

        moduleConfigQuestionSQL = new StringBuilder("");
        moduleConfigQuestionSQL.append(" INSERT IGNORE INTO `module_config_question` (TenantCode,`OwnCode`, `ModuleCode`, `Question`, `DataType`, `EntryMode`, `EntryFormat`, `ChoiceList`, `LookupMasterType`, `ShortName`) VALUES ");
        moduleConfigQuestionSQL.append(" (1,'521', '381', 'Auto Account Closing Average Scheme Return Doc Master', '1', '1', '@N6', '', '0', 'avgDocMaster') ");
        documentDataRepository.createSQLQuery(moduleConfigQuestionSQL.toString()).executeUpdate();

        StringBuilder autoProcessesStatusSQL = new StringBuilder("");
        // Plain CREATE TABLE without IF NOT EXISTS, so it throws once the table exists. Because it
        // is the last statement, everything before it has already run by then. The COMMENT texts
        // are stored as column metadata and do not restrict the values.
        autoProcessesStatusSQL.append(" CREATE TABLE `auto_processes_status`( `TenantCode` INT(11) NOT NULL,`CompCode` INT(11) NOT NULL,`ProcessName` VARCHAR(20) NOT NULL COMMENT 'Names can be "); 
        autoProcessesStatusSQL.append(" Kuber reduption,Auto Import,PDC,Auto Closures.', `ProcessStatus` TINYINT(1) NOT NULL COMMENT 'Can be 0(not started) or 1(already started)', `Tag` VARCHAR(20) NOT NULL "); 
        autoProcessesStatusSQL.append(" COMMENT 'can be KuberRedumpt,PDC,WebImport,AutoClosure', `DateTime` DATETIME NOT NULL ) ");
        documentDataRepository.createSQLQuery(autoProcessesStatusSQL.toString()).executeUpdate();

        return true;
    }

    @Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryForScm() throws Exception {

        StringBuilder customerNomineeSQL = new StringBuilder("");
        // The column and the key are added in one ALTER. If the column already exists or existing
        // rows repeat the four-column key, the whole statement throws and the exception goes up to
        // executeQuery.
        customerNomineeSQL.append(" ALTER TABLE `customer_nominee` ADD COLUMN `PANNo` VARCHAR(10) NULL AFTER `Address2`, ");
        customerNomineeSQL.append(" ADD PRIMARY KEY (`TenantCode`, `CompCode`, `customerCode`, `NomineeCode`)");
        scmDataRepository.createSQLQuery(customerNomineeSQL.toString()).executeUpdate();
        return true;
    }
}
