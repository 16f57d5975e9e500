/*
 * Registers component 324 in component_master on the document database and adds four configuration
 * questions for it in component_config_question. Each insert has its own try with an empty catch,
 * so a failing insert is skipped silently and the rest still run. INSERT IGNORE turns a row into a
 * no-op when its key already exists. The method returns true in every case.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version295 implements VersionControlable {

    /**
     * Document repository; every statement in this class goes through it.
     */
    @Autowired
    DocumentDataRepository documentDataRepository;

    /**
     * Annotated to run in a new transaction on the document transaction manager, apart from any
     * transaction the caller has open.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        String query;
        try {
            // The component row goes in first because the question rows that follow refer to
            // ComponentCode 324.
            query="  insert ignore into `component_master` (`ApplicationCode`, `TenantCode`, `ComponentCode`, `ComponentType`, `ComponentName`, `ComponentPosition`, `EntryStatus`, `PlaceHolder`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `PickListType`, `CustomComponentDescription`, `HelpString`, `InputMask`, `length`, `DecimalPlaces`, `TakeFieldNameAsContext`, `Width`, `Tag`, `Active`, `EngineCode`, `Description`, `PersistValue`, `TotalRequired`, `DisableIfLineItem`) values('1','1','324','1','Other Crm discount management','1','1','Other Crm discount management','1','@S40','1',NULL,'00000000000','0',NULL,'Get discunt during sales billing against customer',NULL,'0','0','0','0',NULL,'0','0','Get discunt during sales billing against customer','0','1','0') ";
            documentDataRepository.createSQLQuery(query).executeUpdate();
        }catch (Exception e){}

        try {
            // The URL question takes EntryFormat '@s100', while the three end point questions that
            // follow take '@s20'.
            query=" insert ignore into `component_config_question` (`TenantCode`, `OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `SettingNo`, `GroupingTag`) values('1','5468','324','Other CRM Url?','1','@s100','1',NULL,'0','1','CrmUrl','0',NULL) ";
            documentDataRepository.createSQLQuery(query).executeUpdate();
        }catch (Exception e){}

        try {
            query=" insert ignore into `component_config_question` (`TenantCode`, `OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `SettingNo`, `GroupingTag`) values('1','5469','324','Other Crm discount end point?','1','@s20','1',NULL,'0','1','DisEndPoint','0',NULL) ";
            documentDataRepository.createSQLQuery(query).executeUpdate();
        }catch (Exception e){}

        try {
            // OwnCode 5471 is inserted before 5470. Each insert stands alone, so the order of
            // these two has no effect on what is stored.
            query=" insert ignore into `component_config_question` (`TenantCode`, `OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `SettingNo`, `GroupingTag`) values('1','5471', '324','Other Crm OTP End Point','1','@s20','1',NULL,'0','1','OtpEndPoint','0',NULL) ";
            documentDataRepository.createSQLQuery(query).executeUpdate();
        }catch (Exception e){}

        try {
            query=" insert ignore into `component_config_question` (`TenantCode`, `OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `SettingNo`, `GroupingTag`) values('1','5470','324','Other Crm transaction end point','1','@s20','1',NULL,'0','1','TransactionEndPoint','0',NULL)";
            documentDataRepository.createSQLQuery(query).executeUpdate();
        }catch (Exception e){}

        // true is returned whether or not any of the five inserts took effect.
        return true;
    }
}
