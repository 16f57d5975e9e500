/*
 * Adds configuration question 5263 to component 6 with a Yes/No choice, then widens ResponseTxt in
 * sms_message_data to 1000 characters. Both statements run through the document repository in a
 * new transaction. Each has its own try block, so a failure of the first does not stop the second.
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
public class Version98 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    /*
     * (non-Javadoc)
     * 
     * @see com.acme.common.data.component.VersionControlable#executeQuery()
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
    public boolean executeQuery() {

        StringBuilder sBuilder = new StringBuilder("");
        // IGNORE keeps an existing question 5263 untouched, so running this again changes nothing.
        sBuilder.append(" INSERT IGNORE INTO `component_config_question` (`TenantCode`, `OwnCode`, `ComponentCode`, `Question`, `DataType`, ");
        sBuilder.append(" `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `SettingNo`) VALUES ('1', ");
        sBuilder.append(" '5263', '6', 'Ask Fo Address Change', '1', '@s10', '3', '1.Yes|2.No', '0', '1', 'askFoAddressChange', '0') ");
        try {
            documentDataRepository.createSQLQuery(sBuilder.toString()).executeUpdate();
        } catch (Exception e) {

        }

        StringBuilder sBuilder1 = new StringBuilder("");
        sBuilder1.append(" ALTER TABLE `sms_message_data`  ");
        // CHANGE COLUMN keeps the same column name, so only the type, the NOT NULL rule and the
        // column comment are redefined.
        sBuilder1.append(" CHANGE COLUMN `ResponseTxt` `ResponseTxt` VARCHAR(1000) NOT NULL COMMENT 'SMS provider api response ' ");
        try {
            documentDataRepository.createSQLQuery(sBuilder1.toString()).executeUpdate();
        } catch (Exception e) {

        }
        return true;
    }

}
