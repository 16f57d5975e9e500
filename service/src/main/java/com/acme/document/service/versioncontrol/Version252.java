/*
 * Applies one version step to the document and inventory stores: executeQuery runs the
 * component-configuration changes first, then three column changes on inventory_batch_relabling.
 * Each statement has its own try, so one failing statement, such as a column that already exists
 * on a rerun, does not stop the ones after it. executeQuery reports true regardless.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version252 implements VersionControlable
{
    @Autowired
    private InventoryDataRepository inventoryDataRepository;

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    public boolean executeQuery() {
        try{
            executeDocumentQuery();
            executeInventoryQuery();
        }catch(Exception ignore){
        }
        return true;
    }

    @Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public void executeInventoryQuery() {
        try{
            String query="";
            // Adds finYearCode with a default of 1 and rebuilds the primary key as (ownCode,
            // finYearCode) in one statement, so existing rows move under year 1 together. If the
            // column is already there, the whole statement fails and the key stays as it was.
            query="ALTER TABLE inventory_batch_relabling" +
                    " ADD COLUMN finYearCode INT(4) DEFAULT 1 NOT NULL," +
                    " DROP PRIMARY KEY," +
                    " ADD PRIMARY KEY (ownCode, finYearCode)";
            inventoryDataRepository.createSQLQuery(query).executeUpdate();
        }catch (Exception ignored){
        }
        try{
            String query="";
            // voucherOwnCode defaults to 0 and docNo below defaults to a single space, so NOT NULL
            // holds for rows that existed before these columns.
            query="ALTER TABLE inventory_batch_relabling ADD COLUMN voucherOwnCode BIGINT(20) DEFAULT 0 NOT NULL";
            inventoryDataRepository.createSQLQuery(query).executeUpdate();
        }catch (Exception ignored){
        }
        try{
            String query="";
            query="ALTER TABLE inventory_batch_relabling ADD COLUMN docNo VARCHAR(20) DEFAULT ' ' NOT NULL";
            inventoryDataRepository.createSQLQuery(query).executeUpdate();
        }catch (Exception ignored){
        }
    }

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public void executeDocumentQuery(){
        StringBuilder str = new StringBuilder(200);
        // This is a plain INSERT, not INSERT IGNORE, so on a rerun any key clash throws and is
        // swallowed. The UPDATE below still runs because it has its own try.
        str.append("INSERT INTO component_config_question (OwnCode,ComponentCode, Question, DataType, EntryFormat, EntryMode,")
                .append("ChoiceList, AllowToChangeAtUserLevel,")
                .append("ShortName) VALUES ('5454','155', 'Period In', '1', '@S100', '3', '1.Month|2.Day', '1', 'PeriodIn')");

        String query = str.toString();
        try {
            documentDataRepository.createSQLQuery(query).executeUpdate();
        }catch(Exception ignore){}

        str = new StringBuilder(200);
        str.append("UPDATE component_config_question SET Question = 'Maturity Period' , AllowToChangeAtUserLevel = '1'")
                .append("WHERE TenantCode = '1' AND OwnCode = '289' ");

        query = str.toString();
        try {
            documentDataRepository.createSQLQuery(query).executeUpdate();
        }catch(Exception ignore){}
    }

    @Override
    public boolean runAtStartup() {
        return true;
    }

}
