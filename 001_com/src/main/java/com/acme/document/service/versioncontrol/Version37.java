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
public class Version37 implements VersionControlable {

    @Autowired
    DocumentDataRepository documentDataRepository;
    @Autowired
    private SqlFileRunner sqlFileRunner;

    /**
     * Runs the document step before the SCM step. An exception escaping the first would skip the
     * second, and any failure is swallowed, so this always returns true.
     */
    public boolean executeQuery() {
        try {
            executeQueryForDocument();
            executeQueryForScm();
        } catch (Exception e) {
            //nothing to do here
        }
        return true;
    }

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryForDocument() {
        try {
            sqlFileRunner.executeSqlQueries("add_master_entries.sql", "Document");
        } catch (Exception ignored) {

        }
        return true;
    }

    @Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryForScm() {
        try {
            // Passes on the runner's result. On an exception it prints only the cause, which may
            // be null, and still reports true.
            return sqlFileRunner.executeSqlQueries("online_import_scm_queries.sql", "Scm");
        } catch (Exception e) {
            System.out.println(e.getCause());
            return true;
        }
    }

}
