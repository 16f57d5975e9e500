/*
 * Seeds the document database with four statements. It adds an Org Order No component with code
 * 5327, adds question 537 for module 99 with a Yes answer for tenant 1, and sets
 * LookupPickListType to 2 for field 1 of master type 121. Each statement has its own try block
 * with an empty catch, so they do not depend on one another, and executeQuery returns true
 * regardless.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version285  implements VersionControlable {
    @Autowired
    DocumentDataRepository documentDataRepository;


    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    @Override
    public boolean executeQuery() {
        try {

            // If component_master already holds a row that clashes with this one on a unique key,
            // INSERT IGNORE leaves that row as it is and writes nothing.
            String insertOrgOrderComponent = " insert IGNORE into `component_master` (`ApplicationCode`, `TenantCode`, `ComponentCode`, `ComponentType`, `ComponentName`, `ComponentPosition`, `EntryStatus`, `PlaceHolder`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `PickListType`, `CustomComponentDescription`, `HelpString`, `InputMask`, `length`, `DecimalPlaces`, `TakeFieldNameAsContext`, `Width`, `Tag`, `Active`, `EngineCode`, `Description`, `PersistValue`, `TotalRequired`, `DisableIfLineItem`) values('1','1','5327','1','Org Order No','2','1','Org Order No','1','@S15','1',NULL,'00000000000','0','Org Order No','Original Order No',NULL,'20','0','0','0',NULL,'0','0','Org Order No','1','0','0') "   ;
            documentDataRepository.createSQLQuery(insertOrgOrderComponent).executeUpdate();
        } catch (Exception e) {
        }
        try {
            String query = " INSERT IGNORE INTO `module_config_question` (`OwnCode`, `ModuleCode`, `Question`, `DataType`, `EntryMode`, `EntryFormat`, `ChoiceList`, `LookupMasterType`, `ShortName`) VALUES ('537', '99', 'Show original Order No', '1', '1', '@S50', '', '0', 'originalOrderNo') ";
            documentDataRepository.createSQLQuery(query).executeUpdate();
        } catch (Exception e) {
        }
        try {
            // The answer refers to the question by ConfigurationCode 537 and ShortName
            // originalOrderNo, which match the OwnCode and ShortName of the question inserted just
            // above.
            String query1 = "insert IGNORE into `module_config_ans` (`TenantCode`, `ModuleCode`, `ConfigurationCode`, `ShortName`, `AnswerValue`, `AnswerLookupValue`, `SettingNo`) values('1','99','537','originalOrderNo','Yes','yes','0') " ;
            documentDataRepository.createSQLQuery(query1).executeUpdate();
        } catch (Exception e) {
        }
        try {
            String query2 = "UPDATE `master_field_definition` SET `LookupPickListType` = '2' WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '121' AND `FieldNo` = '1' " ;
            documentDataRepository.createSQLQuery(query2).executeUpdate();
        } catch (Exception e) {
        }

        return true;
    }

    /**
     * This overrides the interface's runAtStartup and returns false.
     */
    @Override
    public boolean runAtStartup() {
        return false;
    }

}
