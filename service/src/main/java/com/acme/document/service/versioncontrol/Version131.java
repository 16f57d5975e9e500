/*
 * Applies one upgrade step. In the document database it creates an exception log table and adds a
 * MobileNo column to the note tracking table. It then calls executeScmQuery to add branch name and
 * code columns to a report table in the SCM database. Each statement runs in its own try whose
 * exception is discarded, so later statements run even when earlier ones fail, and both methods
 * return true.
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
public class Version131 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Autowired
    private SCMDataRepository scmDataRepository;

    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        StringBuilder masterbuilder = new StringBuilder("");

        // The CREATE TABLE has no IF NOT EXISTS, so on a database that already has exception_table
        // it throws; the catch discards that and the ALTER below still runs.
        masterbuilder.append(" CREATE TABLE `exception_table` ( ");
        masterbuilder.append(" `id` int(11) NOT NULL AUTO_INCREMENT, ");
        masterbuilder.append(" `ExceptionDescr` varchar(2000) DEFAULT NULL COMMENT 'Exception Details', ");
        masterbuilder.append(" `ExcepDateTime` datetime DEFAULT NULL COMMENT 'date time when exception generate', ");
        masterbuilder.append(" PRIMARY KEY (`id`)) ");

        try {
            this.documentDataRepository.createSQLQuery(masterbuilder.toString()).executeUpdate();
        } catch (Exception ex) {

        }

        StringBuilder stringBuilder1 = new StringBuilder("");

        stringBuilder1.append(" ALTER TABLE `document_note_tracking` ADD COLUMN `MobileNo` BIGINT(11) DEFAULT 0 ");
        try {
            this.documentDataRepository.createSQLQuery(stringBuilder1.toString()).executeUpdate();
        } catch (Exception ex) {

        }
        
        // The SCM step is called directly from this method, after both document statements,
        // whatever their outcome.
        executeScmQuery();
        
        return true;

    }

    @Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeScmQuery(){
        StringBuilder stringBuilder = new StringBuilder("");

        // BranchCode is placed AFTER BranchName, which is added earlier in this same statement.
        stringBuilder.append(" ALTER TABLE `saving_scheme_report_records` ADD COLUMN `BranchName` VARCHAR(20) DEFAULT '' NULL AFTER `CurrentStatus`, ADD COLUMN `BranchCode` INT(11)  ");
        stringBuilder.append(" DEFAULT 0 NULL AFTER `BranchName` ");

        try {
            this.scmDataRepository.createSQLQuery(stringBuilder.toString()).executeUpdate();
        } catch (Exception ex) {

        }
        return true;
    }
    
    @Override
    public boolean runAtStartup() {
        return true;
    }
}
