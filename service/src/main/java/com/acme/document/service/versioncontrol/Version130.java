/*
 * Applies one upgrade step across two databases. executeQuery first inserts a component definition
 * and a configuration question into the document database. It then adds two cancellation columns
 * to a PDC table in the SCM database. Each statement runs in its own try whose exception is
 * discarded, so the next statement is still attempted.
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
@DistributedTransactionManager.DistributedTx
public class Version130 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Autowired
    private SCMDataRepository scmDataRepository;

    @Override
    public boolean executeQuery() {
        try {
            executeDocumentQuery();
            executeScmQuery();
        } catch (Exception e) {
        }

        return true;
    }

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private void executeDocumentQuery() {
StringBuilder headerQueryBuilder = new StringBuilder(200);
// INSERT IGNORE skips the row when its key already exists, so running this step again adds no
// second copy of component code 261.
headerQueryBuilder.append(" INSERT IGNORE INTO `component_master` (`ApplicationCode`, `TenantCode`, `ComponentCode`, `ComponentName`, `ComponentPosition`, `EntryStatus`, `PlaceHolder`, `DataType`,  ");
    headerQueryBuilder.append(" `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `CustomComponentDescription`, `HelpString`, `InputMask`, `length`, `Tag`,`Description`) VALUES ('1', '1', '261', ");
    headerQueryBuilder.append(" 'Mobile No', '1', '1', 'Mobile No', '2', '@N10', '1', '', '00000000000', '', 'Mobile No', '', '10', '','') ");


String imventory = headerQueryBuilder.toString();

try {
this.documentDataRepository.createSQLQuery(imventory).executeUpdate();
} catch (Exception ex) {

        }
     
     StringBuilder headerQueryBuilder1 = new StringBuilder(200);
    headerQueryBuilder1.append(" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`,`ChoiceList`,`AllowToChangeAtUserLevel`, ");
    headerQueryBuilder1.append(" `ShortName`)  ");
    // ChoiceList packs numbered options separated by '|', here 1.Yes and 2.No.
    headerQueryBuilder1.append(" VALUES ('5266', '112', 'Self Checkout Counter ?', '1', '@s10', '3','1.Yes|2.No','1','SCheckout') ");

    String smsQuestion = headerQueryBuilder1.toString();

    try {
            this.documentDataRepository.createSQLQuery(smsQuestion).executeUpdate();
        } catch (Exception ex) {

        }
     
    }

    @Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private void executeScmQuery() {
        StringBuilder builder1 = new StringBuilder(200);
        // Cancelled is NOT NULL with no default, while LogCode defaults to 0. Both land after
        // PdcRefDocOwnCode in that order, since LogCode is placed AFTER Cancelled in the same
        // statement.
        builder1.append("  ALTER TABLE `saving_scheme_pdc` ADD COLUMN `Cancelled` TINYINT(1) NOT NULL COMMENT 'Represent Cancelled pdc Entries.' AFTER `PdcRefDocOwnCode`, ADD ");
        builder1.append(" COLUMN `LogCode` INT(11) DEFAULT 0 NOT NULL COMMENT 'Represent LogCode of User for Cancellation.' AFTER `Cancelled` ");

        String alterTableQuery = builder1.toString();

        try {
            this.scmDataRepository.createSQLQuery(alterTableQuery).executeUpdate();
        } catch (Exception ex) {
        }
    }

    @Override
    public boolean runAtStartup() {
        return true;
    }

}
