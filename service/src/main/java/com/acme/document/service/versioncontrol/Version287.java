/*
 * Recreates component 5327 in the document database: it deletes tenant 1's row and inserts the Org
 * Order No definition again. It then inserts question 537 for module 99 and its Yes answer for
 * tenant 1. Deleting first lets the INSERT IGNORE write the definition even where an older 5327
 * row existed. Each statement has its own try block with an empty catch, and executeQuery returns
 * true regardless.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version287 implements VersionControlable {
    @Autowired
    DocumentDataRepository documentDataRepository;


    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    @Override
    public boolean executeQuery() {
        try{
            // If the delete fails, the insert below still runs, but INSERT IGNORE then keeps any
            // clashing 5327 row unchanged.
            String query = " DELETE FROM `component_master` WHERE `tenantCode` =1 AND `ComponentCode` = 5327 " ;
            documentDataRepository.createSQLQuery(query).executeUpdate();
        }catch(Exception e){
        }
        try {
            String insertOrgOrderComponent = " insert IGNORE into `component_master` (`ApplicationCode`, `TenantCode`, `ComponentCode`, `ComponentType`, `ComponentName`, `ComponentPosition`, `EntryStatus`, `PlaceHolder`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `PickListType`, `CustomComponentDescription`, `HelpString`, `InputMask`, `length`, `DecimalPlaces`, `TakeFieldNameAsContext`, `Width`, `Tag`, `Active`, `EngineCode`, `Description`, `PersistValue`, `TotalRequired`, `DisableIfLineItem`) values('1','1','5327','1','Org Order No','2','1','Org Order No','1','@S15','1',NULL,'00000000000','0','Org Order No','Original Order No',NULL,'20','0','0','0',NULL,'0','0','Org Order No','1','0','0') "   ;
            documentDataRepository.createSQLQuery(insertOrgOrderComponent).executeUpdate();
        } catch (Exception e) {
        }
        try {
            // These are the same question and answer inserts as in Version285. INSERT IGNORE makes
            // each one write nothing when it clashes with an existing row on a unique key.
            String query = " INSERT IGNORE INTO `module_config_question` (`OwnCode`, `ModuleCode`, `Question`, `DataType`, `EntryMode`, `EntryFormat`, `ChoiceList`, `LookupMasterType`, `ShortName`) VALUES ('537', '99', 'Show original Order No', '1', '1', '@S50', '', '0', 'originalOrderNo') ";
            documentDataRepository.createSQLQuery(query).executeUpdate();
        } catch (Exception e) {
        }
        try {
            String query1 = "insert IGNORE into `module_config_ans` (`TenantCode`, `ModuleCode`, `ConfigurationCode`, `ShortName`, `AnswerValue`, `AnswerLookupValue`, `SettingNo`) values('1','99','537','originalOrderNo','Yes','yes','0') " ;
            documentDataRepository.createSQLQuery(query1).executeUpdate();
        } catch (Exception e) {
        }

        return true;
    }

    /**
     * This returns false from the interface's runAtStartup, as Version285 does.
     */
    @Override
    public boolean runAtStartup() {
        return false;
    }

}
