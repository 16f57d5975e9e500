/*
 * Registers three configuration questions for module 207, with codes 524 to 526, and stores the
 * answer 'No' for question 524. All four statements go to the document database in one new
 * transaction. Each plain INSERT has its own try block, so a rejected row skips only itself, and
 * the method returns true regardless.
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
public class Version126 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {

        StringBuilder discountJvBuilder = new StringBuilder("");
        // Question 524 offers the choices '2.No|1.Yes' under the short name disJv; the answer
        // inserted at the end of the method refers back to it.
        discountJvBuilder.append(" INSERT INTO `module_config_question` (`TenantCode`, `OwnCode`, `ModuleCode`, `Question`, `DataType`, `EntryMode`, `EntryFormat`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `ApiToCall`, `DisplayValue`, `LookUpValue`)  ");
        discountJvBuilder.append(" VALUES ('1', '524', '207', 'Generate Discount JV ?', '1', '3', '@S20', '2.No|1.Yes', '0', '0', 'disJv', '', '', '') ");
        // A plain INSERT, unlike INSERT IGNORE, throws when it hits a duplicate key. The empty
        // catch drops that error, so a rerun moves on to the next statement.
        try {
            documentDataRepository.createSQLQuery(discountJvBuilder.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder discountAcBuilder = new StringBuilder("");
        discountAcBuilder.append(" INSERT INTO `module_config_question` (`TenantCode`, `OwnCode`, `ModuleCode`, `Question`, `DataType`, `EntryMode`, `EntryFormat`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `ApiToCall`, `DisplayValue`, `LookUpValue`) ");
        // Question 525 takes its value from lookup master type 203. Its AllowToChangeAtUserLevel
        // flag is 1, as for 526, while 524 has 0.
        discountAcBuilder.append(" VALUES ('1', '525', '207', 'Which Discount A/c ?', '1', '2', '@S45', '', '203', '1', 'disAc', '', '', '') ");
        try {
            documentDataRepository.createSQLQuery(discountAcBuilder.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder docJvBuilder = new StringBuilder("");
        docJvBuilder.append(" INSERT INTO `module_config_question` (`TenantCode`, `OwnCode`, `ModuleCode`, `Question`, `DataType`, `EntryMode`, `EntryFormat`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `ApiToCall`, `DisplayValue`, `LookUpValue`) ");
        docJvBuilder.append(" VALUES ('1', '526', '207', 'Jv Document Master Code', '1', '1', '@N12', '', '0', '1', 'disDocJv', '', '', '') ");
        try {
            documentDataRepository.createSQLQuery(docJvBuilder.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder answerBuilder = new StringBuilder("");
        // Stores AnswerValue 2 with lookup text 'No' under ConfigurationCode 524 and ShortName
        // disJv, which matches the '2.No' entry in that question's choice list. It is placed after
        // the questions it answers.
        answerBuilder.append(" INSERT INTO `module_config_ans` (`TenantCode`, `ModuleCode`, `ConfigurationCode`, `ShortName`, `AnswerValue`, `AnswerLookupValue`, `SettingNo`) ");
        answerBuilder.append(" VALUES ('1', '207', '524', 'disJv', '2', 'No', '0') ");
        try {
            documentDataRepository.createSQLQuery(answerBuilder.toString()).executeUpdate();
        } catch (Exception e) {
        }
        return true;
    }
}
