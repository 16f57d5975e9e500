/*
 * Seeds configuration rows in the document database. It adds one component_master row for
 * component 237, two component_config_question rows (4280 and 4281) that point back to that
 * component, and two master_field_definition rows for master type 901, fields 119 and 120. Every
 * statement is a MySQL INSERT IGNORE, so a row whose key already exists is skipped instead of
 * raising an error, and the step can run again without duplicating data. Each statement runs in
 * its own try block, so one failure does not stop the ones after it, and the method reports true
 * whatever happened.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version14 implements VersionControlable {

    /**
     * Injected repository whose createSQLQuery builds native SQL against the document database;
     * every statement below goes through it.
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * Runs in a fresh transaction on the document transaction manager, suspending any transaction
     * the caller already holds, so these inserts commit or roll back apart from the caller's work.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        StringBuilder component = new StringBuilder("");
        component.append(" INSERT IGNORE INTO `component_master`  ");
        component.append(" (`ApplicationCode`, `TenantCode`, `ComponentCode`, `ComponentName`, `ComponentPosition`,   ");
        component.append(" `PlaceHolder`, `DataType`, `EntryFormat`, `EntryMode`, `LookupMasterType`, `CustomComponentDescription`,   ");
        component.append(" `HelpString`, `length`, `Description`, `PersistValue`)   ");
        component.append(" VALUES ('1', '1', '237', 'Unique Code', '1', 'Unique Code', '1', '@s20', '1', '00000000000', 'Unique Code', 'unique Code', '20', 'Unique Code', '1') ");
        try {
            documentDataRepository.createSQLQuery(component.toString()).executeUpdate();
        } catch (Exception e) {
        }

        // Question 4280 hangs off component 237, inserted just above; it comes after the component
        // so the ComponentCode it names already has a row.
        StringBuilder OwnCode4280 = new StringBuilder("");
        OwnCode4280.append(" INSERT IGNORE INTO `component_config_question`  ");
        OwnCode4280.append(" (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `AllowToChangeAtUserLevel`, `ShortName`)  ");
        OwnCode4280.append(" VALUES ('4280', '237', 'From Date', '1', '@s15', '1', '1', 'fromDate') ");
        try {
            documentDataRepository.createSQLQuery(OwnCode4280.toString()).executeUpdate();
        } catch (Exception e) {
        }

        // Same shape as question 4280, for the second question of component 237; only OwnCode,
        // Question and ShortName differ.
        StringBuilder OwnCode4281 = new StringBuilder("");
        OwnCode4281.append(" INSERT IGNORE INTO `component_config_question`  ");
        OwnCode4281.append(" (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `AllowToChangeAtUserLevel`, `ShortName`)  ");
        OwnCode4281.append(" VALUES ('4281', '237', 'To Date', '1', '@s15', '1', '1', 'toDate')  ");
        try {
            documentDataRepository.createSQLQuery(OwnCode4281.toString()).executeUpdate();
        } catch (Exception e) {
        }
        // Field 119 of master type 901 is a choice field whose ChoiceList pairs each stored value
        // with a label, separated by '|'; DefaultValue '2' matches the '2.No' entry.
        StringBuilder uploadBarcodeSql = new StringBuilder("");
        uploadBarcodeSql.append("INSERT IGNORE INTO `master_field_definition` ");
        uploadBarcodeSql.append("(`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`,");
        uploadBarcodeSql.append("`DisplayFormat`, `EntryMode`, `IsRequired`, `ChoiceList`, `UIGroupCode`, `EntrySequenceNo`, ");
        uploadBarcodeSql.append("`UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AngularDirective`, `InputType`,");
        uploadBarcodeSql.append("`InputMask`, `AdditionalPrompt`,`ConfigurationLevel`, `DefaultValue`) ");
        uploadBarcodeSql.append("VALUES ('1', '1', '901', '119', 'Upload Barcode Image to FTP', '1', '1', '@S10', '3', '1', ");
        uploadBarcodeSql.append("'2.No|1.Yes', '222', '25', '1', 'Upload Barcode Image to FTP', ");
        uploadBarcodeSql.append("\t'Upload Barcode Image to FTP', '', '', '', '','1', '2');");
        try {
            documentDataRepository.createSQLQuery(uploadBarcodeSql.toString()).executeUpdate();
        } catch (Exception e) {
        }
        // Field 120 differs from field 119 in having a LookupMasterType column and an empty
        // ChoiceList; the rest of the column list and the value order follow the same pattern.
        StringBuilder ftpsettingSql = new StringBuilder("");
        ftpsettingSql.append("INSERT IGNORE INTO `master_field_definition` ");
        ftpsettingSql.append("(`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`,");
        ftpsettingSql.append("`DisplayFormat`, `EntryMode`, `IsRequired`, `ChoiceList`,  `LookupMasterType`,`UIGroupCode`, `EntrySequenceNo`, ");
        ftpsettingSql.append("`UIColumnNo`, `ToolTip`,`SecondLanguageTooltip`, `AngularDirective`, `InputType`,");
        ftpsettingSql.append("`InputMask`, `AdditionalPrompt`, `ConfigurationLevel`,`DefaultValue`) ");
        ftpsettingSql.append("VALUES ('1', '1', '901', '120', 'Ftp Setting-Barcode Image Upload', '1', '1', '@S45', '2', '1', ");
        ftpsettingSql.append("'','21', '248', '26', '1', 'Ftp Setting-Barcode Image Upload', ");
        ftpsettingSql.append("\t'Upload Barcode Image to FTP', '', '', '', '','1','2');");
        try {
            documentDataRepository.createSQLQuery(ftpsettingSql.toString()).executeUpdate();
        } catch (Exception e) {
        }

        // Returned unconditionally, since every failure above is caught and dropped.
        return true;
    }

}
