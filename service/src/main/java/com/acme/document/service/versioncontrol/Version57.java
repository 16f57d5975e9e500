/*
 * Adds one configuration question to module 28 and stores its starting answer in the document
 * database. executeQuery runs the two inserts in order and returns true. Each insert has its own
 * try with an empty catch, so a failure in the first still lets the second run, and no error
 * reaches the caller.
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
public class Version57 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * Annotated to run in a new transaction on the document transaction manager, apart from any
     * transaction the caller holds.
     */
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
    public boolean executeQuery() {

        StringBuilder moduleConfigQuery = new StringBuilder("");
        // Question 386, short name notiOfRate, offers the choices '2.No|1.Yes'. This is a plain
        // INSERT, so on a rerun any error, such as a duplicate key, is thrown here and dropped by
        // the catch.
        moduleConfigQuery.append("  INSERT INTO `module_config_question` (`TenantCode`, ")
                .append(" `OwnCode`, `ModuleCode`, `Question`, `DataType`, `EntryMode`, `EntryFormat`, ")
                .append(" `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, ")
                .append(" `ApiToCall`, `DisplayValue`, `LookUpValue`) VALUES ('1', ")
                .append(" '386', '28', 'Send Broadcast Notification After Set Rate', '1', '3', '@S20', '2.No|1.Yes', '0', '1', 'notiOfRate', '', '', '') ");
        try {
            documentDataRepository.createSQLQuery(moduleConfigQuery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        StringBuilder moduleConfigAnsQuery = new StringBuilder("");
        // The answer row is linked to the question by ConfigurationCode 386 and ShortName
        // notiOfRate. AnswerValue '2' with lookup 'No' selects the No entry of the question's
        // choice list.
        moduleConfigAnsQuery.append("  INSERT INTO `module_config_ans` (`TenantCode`, `ModuleCode`, `ConfigurationCode`, ")
                .append(" `ShortName`, `AnswerValue`, `AnswerLookupValue`, `SettingNo`) VALUES ('1', '28', '386', " )
                .append(" 'notiOfRate', '2', 'No', '0') ");
        try {
            documentDataRepository.createSQLQuery(moduleConfigAnsQuery.toString()).executeUpdate();
        } catch (Exception e) {

        }
        return true;
    }

}
