/*
 * Adds a configuration question to module 207 asking whether, after day end, the cashiers' opening
 * balance is set for the next day, then stores its first answer. The question goes in first, and
 * the answer refers to it through ConfigurationCode 387 and ShortName openBal. Each insert has its
 * own empty catch, and the method returns true.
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
public class Version61 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
    public boolean executeQuery() {
        StringBuilder query1 = new StringBuilder("");
        // A plain INSERT, so a rerun that hits an existing key fails and is silently skipped.
        query1.append(" INSERT INTO `module_config_question` (`TenantCode`, `OwnCode`, `ModuleCode`, `Question`, `DataType`, `EntryMode`, `EntryFormat`, ")
                .append(" `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `ApiToCall`, `DisplayValue`, `LookUpValue`) VALUES ('1', ")
                .append(" '387', '207', 'Aftter Completed Day End Process Then Set Cashiers Opening Balance To Next Day', '1', '3', '@S20', '2.No|1.Yes', '0', ")
                .append(" '0', 'openBal', '', '', '') ");
        try {
            documentDataRepository.createSQLQuery(query1.toString()).executeUpdate();

        } catch (Exception ex) {

        }

        StringBuilder query2 = new StringBuilder("");
        query2.append(" INSERT INTO `module_config_ans` (`TenantCode`, `ModuleCode`, `ConfigurationCode`, `ShortName`, `AnswerValue`, `AnswerLookupValue`, ")
                .append(" `SettingNo`) VALUES ('1', '207', '387', 'openBal', '2', 'No', '0') ");
        try {
            documentDataRepository.createSQLQuery(query2.toString()).executeUpdate();

        } catch (Exception ex) {
        }

        return true;
    }
}
