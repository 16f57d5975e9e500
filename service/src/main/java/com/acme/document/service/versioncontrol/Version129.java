/*
 * Changes the DisplayFormat of one master_field_definition row to '@N2.2' in the document
 * database. It then redefines saving_scheme.NoOfInstallments as DECIMAL(5,2) in the SCM database.
 * executeQuery calls the two private helpers in that order and prints any exception; it returns
 * true in every case.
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
public class Version129 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;
    @Autowired
    private SCMDataRepository scmDataRepository;

    @Override
    public boolean executeQuery() {
        // One try covers both calls, so if the document update throws, the SCM change is skipped
        // for this run.
        try {
            executeDocumentQuery();
            executeScmQuery();
        } catch (Exception e) {
            System.out.println(e);
        }
        return true;
    }
   
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRED)
    private void executeDocumentQuery() {
        StringBuilder updateBuilder = new StringBuilder(200);
        // Matches only the row for application 1, tenant 1, master type 504 and field 7. If no row
        // matches, the update changes zero rows and raises no error.
        updateBuilder.append(" UPDATE `master_field_definition` SET `DisplayFormat` = '@N2.2'  ")
                .append(" WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '504' AND `FieldNo` = '7'; ");
        String updateQuery = updateBuilder.toString();
        documentDataRepository.createSQLQuery(updateQuery)
                .executeUpdate();
    }
    
    @Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRED)
    private void executeScmQuery() {
          StringBuilder alterBuilder = new StringBuilder(200);
        // CHANGE keeps the column name and redefines its type. DECIMAL(5,2) holds values up to
        // 999.99, with NOT NULL and default 0.00.
        alterBuilder.append("  ALTER TABLE `saving_scheme` CHANGE `NoOfInstallments` `NoOfInstallments` DECIMAL(5,2) DEFAULT 0.00 NOT NULL;  ");
                  
        String altTableSavingScheme = alterBuilder.toString();
        scmDataRepository.createSQLQuery(altTableSavingScheme)
                .executeUpdate();
    }

    @Override
    public boolean runAtStartup() {
        return true;
    }

}
