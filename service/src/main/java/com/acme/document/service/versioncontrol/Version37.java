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
     * second, and any escaping exception is swallowed; otherwise the SCM step's result is returned:
     * false when its script failed.
     */
    public boolean executeQuery() {
        try {
            executeQueryForDocument();
            return executeQueryForScm();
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
            // The runner throws when a statement fails; it returns false only for an empty
            // script, which leaves nothing to do. On an exception it prints the stack trace and
            // reports false.
            sqlFileRunner.executeSqlQueries("online_import_scm_queries.sql", "Scm");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
