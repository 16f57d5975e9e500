/*
 * Applies three changes to the document database. It redefines
 * document_branchwise_no.DefaultSeries as a non-null latin1 VARCHAR(20), adds an
 * AllowDailyDocumentNo flag to template that defaults to 0, and rewrites the Options route of
 * module 376 for tenant 1. Each statement runs alone in a try block that drops errors, so one
 * failing does not stop the rest.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version145 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        StringBuilder alterBranchWse = new StringBuilder(100);
        alterBranchWse.append(" ALTER TABLE `document_branchwise_no` CHANGE `DefaultSeries` `DefaultSeries` VARCHAR(20) CHARSET latin1 COLLATE latin1_swedish_ci NOT NULL; ");
        try {
            documentDataRepository.createSQLQuery(alterBranchWse.toString()).executeUpdate();
        }catch (Exception e){}

        StringBuilder template = new StringBuilder(100);
        // On a rerun the column already exists, so MySQL rejects the ADD COLUMN, and the catch
        // lets the UPDATE below still run.
        template.append(" ALTER TABLE `template` ADD COLUMN `AllowDailyDocumentNo` TINYINT(1) DEFAULT 0 NOT NULL COMMENT '1.Yes 0-No' AFTER `NoBranchPrefix`; ");
        try {
            documentDataRepository.createSQLQuery(template.toString()).executeUpdate();
        }catch (Exception e){}

        StringBuilder module = new StringBuilder(100);
        // Sets a fixed value, so running it again leaves the row unchanged.
        module.append(" UPDATE modules SET Options = '/:flag?/:frdt/:todt/:prgp/:ln/:gpnm/:help/:ic/:itnm/:desc/:ctnm/:lnm?popup' WHERE TenantCode = '1' AND ModuleCode = '376'; ");
        try {
            documentDataRepository.createSQLQuery(module.toString()).executeUpdate();
        }catch (Exception e){}

        return true;
    }

    @Override
    public boolean runAtStartup() {
        return true;
    }
}
