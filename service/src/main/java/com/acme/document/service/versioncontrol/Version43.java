package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version43 implements VersionControlable {

    @Autowired
    DocumentDataRepository documentDataRepository;
    @Autowired
    private SqlFileRunner sqlFileRunner;

    /**
     * REQUIRES_NEW runs the script in its own document transaction and suspends any caller's
     * transaction. Errors from the runner are caught and reported by returning false.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {        
        try {
            sqlFileRunner.executeSqlQueries("add_saving_scheme_doc_master.sql", "Document");
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
