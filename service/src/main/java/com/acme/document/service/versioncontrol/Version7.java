/*
 * Applies one schema and data step to the document database. It widens module_permitted_roles with
 * a per-user column, ten nullable flag columns and a primary key that now includes UserCode, then
 * seeds a configuration question, its template answer and a master field definition. All
 * statements are native SQL run in order inside one new transaction. Only the ALTER has its
 * exception caught and dropped; an exception from any later statement leaves executeQuery at once,
 * so the statements after it never run and true is not returned.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version7 implements VersionControlable {

 @Autowired
 private DocumentDataRepository documentDataRepository;

 @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
 @Override
 public boolean executeQuery() {

        StringBuilder query = new StringBuilder("");

        // The ADD COLUMN clauses, the primary key drop and the new key form a single ALTER
        // statement. Each AFTER clause points at the column added just before it, so the new
        // columns land in this order right after OperationMode.
        query.append(" ALTER TABLE `module_permitted_roles`  ");
        query.append(" ADD COLUMN `UserCode` INT(11) UNSIGNED NOT NULL AFTER `OperationMode`, ");
        query.append(" ADD COLUMN `AllowToAdd` TINYINT(1) NULL DEFAULT NULL AFTER `UserCode`, ");
        query.append(" ADD COLUMN `AllowToChange` TINYINT(1) NULL DEFAULT NULL AFTER `AllowToAdd`, ");
        query.append(" ADD COLUMN `AllowToDelete` TINYINT(1) NULL DEFAULT NULL AFTER `AllowToChange`, ");
        query.append(" ADD COLUMN `AllowToCancel` TINYINT(1) NULL DEFAULT NULL AFTER `AllowToDelete`, ");
        query.append(" ADD COLUMN `AllowToRestore` TINYINT(1) NULL DEFAULT NULL AFTER `AllowToCancel`, ");
        query.append(" ADD COLUMN `Action1` TINYINT(1) NULL DEFAULT NULL AFTER `AllowToRestore`, ");
        query.append(" ADD COLUMN `Action2` TINYINT(1) NULL DEFAULT NULL AFTER `Action1`, ");
        query.append(" ADD COLUMN `Action3` TINYINT(1) NULL DEFAULT NULL AFTER `Action2`, ");
        query.append(" ADD COLUMN `Action4` TINYINT(1) NULL DEFAULT NULL AFTER `Action3`, ");
        query.append(" ADD COLUMN `Action5` TINYINT(1) NULL DEFAULT NULL AFTER `Action4`, ");
        query.append(" DROP PRIMARY KEY, ");
        // Adding UserCode to the key lets one OwnCode, tenant, company, module, role and location
        // combination hold a separate row for each user.
        query.append(" ADD PRIMARY KEY (`OwnCode`, `TenantCode`, `CompCode`, `ModuleCode`, `RoleCode`, `LocationCode`, `UserCode`); ");

        try {
            documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
        } catch (Exception e) {
        }
        
        StringBuilder insertQuestion = new StringBuilder("");
        insertQuestion.append(" INSERT  IGNORE INTO `component_config_question` ");
        insertQuestion.append(" (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, ");
        insertQuestion.append(" `ChoiceList`, `ShortName`) VALUES ('4275', '5002', 'Tags', '1', '@S200', '1', '', 'tags') ");
        
        documentDataRepository.createSQLQuery(insertQuestion.toString()).executeUpdate();
        
        StringBuilder updateQuestion = new StringBuilder("");
        // This update runs whether or not the INSERT IGNORE above added a row, so an existing
        // question 4275 also gets AllowToChangeAtUserLevel set to 1, provided its TenantCode is 1.
        updateQuestion.append(" UPDATE `component_config_question` SET `AllowToChangeAtUserLevel` = '1' ");
        updateQuestion.append(" WHERE `TenantCode` = '1' AND `OwnCode` = '4275'  ");
           
        documentDataRepository.createSQLQuery(updateQuestion.toString()).executeUpdate();
        
        StringBuilder insertAnswer = new StringBuilder("");
        insertAnswer.append("  INSERT IGNORE INTO `template_field_config_ans`  ");
        insertAnswer.append(" (`ApplicationCode`, `TenantCode`, `DocumentTemplateCode`, `LineItemBlockNo`, `FieldNo`, `ConfigurationCode`,  ");
        // Links field 2 of line item block 1 in document template 42 to configuration 4275 of
        // component 5002 with the answer 'Old'. INSERT IGNORE skips the row if it would duplicate
        // a unique key.
        insertAnswer.append(" `ComponentCode`, `ShortName`, `AnswerValue`) VALUES ('1', '1', '42', '1', '2', '4275', '5002', 'tags', 'Old')  ");
           
        documentDataRepository.createSQLQuery(insertAnswer.toString()).executeUpdate();
        
        StringBuilder updateAnswer = new StringBuilder("");
        // Sets SettingNo to 0 on the answer row that has the same application, tenant, template,
        // block, field and configuration values as the insert. This happens whether or not that
        // insert added the row.
        updateAnswer.append("  UPDATE  `template_field_config_ans` SET `SettingNo` = '0'  ");
        updateAnswer.append(" WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `DocumentTemplateCode` = '42'  ");
        updateAnswer.append(" AND `LineItemBlockNo` = '1' AND `FieldNo` = '2' AND `ConfigurationCode` = '4275' ");
           
        documentDataRepository.createSQLQuery(updateAnswer.toString()).executeUpdate();
        
        StringBuilder insertMstFlDefintion = new StringBuilder("");
      insertMstFlDefintion.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`,  ");
      insertMstFlDefintion.append(" `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `EntryMode`, `ChoiceList`, `SecondLanguageChoiceList`, ");
      insertMstFlDefintion.append(" `LookupMasterType`, `UIGroupCode`, `EntrySequenceNo`, `ToolTip`, `SecondLanguageTooltip`, `ConfigurationLevel`, `DefaultValue`)  ");
      // Defines field 117 of master type 901 with entry mode 3 and a two-item choice list;
      // EntrySequenceNo repeats the field number 117.
      insertMstFlDefintion.append(" VALUES ('1', '1', '901', '117', 'Bank Branch is Compulsary ?', '1', '1', '@S10', '3', '1. Yes|2. No', '', '0', '249', '117',  ");
      insertMstFlDefintion.append(" 'Bank Branch is Compulsary ?', 'Bank Branch is Compulsary ?', '1', '2') ");
           
        documentDataRepository.createSQLQuery(insertMstFlDefintion.toString()).executeUpdate();
        
        return true;
 }

}
