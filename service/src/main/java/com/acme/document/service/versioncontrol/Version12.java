/*
 * Runs two SQL script files through SqlFileRunner, passing the labels "Document" and "Scm".
 * executeQuery calls the document step before the SCM step. The document step discards any
 * exception and always returns true, so the SCM step is reached even if the first script fails.
 * executeQuery ignores both results and returns true.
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
public class Version12 implements VersionControlable {

	@Autowired
    DocumentDataRepository documentDataRepository;

    @Autowired
    private SqlFileRunner sqlFileRunner;

    @Override
    public  boolean executeQuery(){
        try {
            executeQueryForDocument();
            executeQueryForScm();
        } catch (Exception e) {
        }
        return true;
    }

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryForDocument() {
        try {
          // The file name, spaces included, is passed exactly as written. Any exception from the
          // runner ends up in the empty catch, and the method still returns true.
          sqlFileRunner.executeSqlQueries("cs Saving scheme related Queries.sql", "Document");
        } catch (Exception e) {
        }
        return true;
    }
    @Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryForScm() {
        try {
            // Returns the runner's own result. On an exception its stack trace is printed and false is
            // returned.
            return sqlFileRunner.executeSqlQueries("saving scheme scm queries.sql", "Scm");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
