/*
 * Creates a backup table for reconciled transactions through the accounting repository, if that
 * table is missing. It then replaces two choice lists through the document repository: the one for
 * component 109 and the one for configuration question 4277, both for tenant 1. Unlike the
 * neighbouring classes, executeQuery has no @Transactional of its own, and runAtStartup is
 * overridden to return true. Each statement's failure is caught and ignored, so the rest still
 * run.
 */
package com.acme.document.service.versioncontrol;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@DistributedTransactionManager.DistributedTx
public class Version94 implements VersionControlable {

    /**
     * Used only for the CREATE TABLE; both updates go through documentDataRepository.
     */
    @Autowired
    private AccountingDataRepository accountingDataRepository;

    @Autowired
    private DocumentDataRepository documentDataRepository;

    /*
     * (non-Javadoc)
     * 
     * @see com.acme.common.data.component.VersionControlable#executeQuery()
     */
    @Override
    public boolean executeQuery() {

        StringBuilder sBuilder = new StringBuilder("");
        // IF NOT EXISTS turns a repeat run into a no-op instead of an error. The primary key spans
        // document, account and amount, so one document and account pair may hold several rows
        // with different amounts.
        sBuilder.append(" CREATE TABLE if not exists `reconciled_transactions_bkp`(");
        sBuilder.append(" `DocumentOwnCode` bigint(20) NOT NULL,");
        sBuilder.append(" `AccountCode` int(100) NOT NULL,");
        sBuilder.append("`Amount` decimal(15,2) NOT NULL,");
        sBuilder.append(" `CompCode` int(11) NOT NULL DEFAULT '1',");
        sBuilder.append("`TenantCode` int(11) NOT NULL DEFAULT '1',");
        sBuilder.append(" `ReconciliationDate` date DEFAULT NULL,");
        sBuilder.append("`IsReconciled` int(100) DEFAULT NULL,");
        sBuilder.append(" PRIMARY KEY (`DocumentOwnCode`,`AccountCode`,`Amount`)");
        sBuilder.append(" ) ENGINE=InnoDB DEFAULT CHARSET=latin1");

        try {
            accountingDataRepository.createSQLQuery(sBuilder.toString()).executeUpdate();
        } catch (Exception e) {
           
        }

        StringBuilder sBuilder1 = new StringBuilder("");
        sBuilder1.append("update  component_master ");
        // Choice lists are numbered options separated by pipes. The whole list is replaced, so any
        // option not written here disappears from component 109.
        sBuilder1.append(" set `ChoiceList` = '1.Ornaments|2.Refined Metal|3.Order Items|4.Sample|5.Repair|6.Unused|7.Order Stones|8.Hallmarking|9.Melting|10.Lab Sample|11.Repair ORDER|12. Certification' ");
        sBuilder1.append(" where `ComponentCode` = 109 and  `tenantCode` = 1;");

        try {
            documentDataRepository.createSQLQuery(sBuilder1.toString()).executeUpdate();
        } catch (Exception e) {
            
        }

        StringBuilder sBuilder2 = new StringBuilder("");
        sBuilder2.append(" UPDATE  component_config_question  ");
        // Also a full replacement of the list, keyed by OwnCode 4277 rather than by a component
        // code.
        sBuilder2.append(" SET  ChoiceList = '1.Current Sale Value|2.AveragePurchase Value|3. Label Purchase Rate|4. Rate For Entry'  ");
        sBuilder2.append(" WHERE TenantCode = '1'  AND OwnCode = '4277' ");

        try {
            documentDataRepository.createSQLQuery(sBuilder2.toString()).executeUpdate();
        } catch (Exception e) {
            
        }

        return true;

    }

    @Override
    public boolean runAtStartup() {
        return true;
    }

}
