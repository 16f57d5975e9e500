/*
 * Migrates the document database for a WeeklyOff field: it defines field 18 of master type 12,
 * adds it to that master's browse list, adds a WeeklyOff column to branch_info, and back-fills
 * detail rows for existing masters. The four statements run in order through one repository, each
 * in its own try block, so a failure is discarded, later statements still run, and the method
 * returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class Version59 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    public boolean executeQuery() {

//        Insert script for ADVANCED MODE
        StringBuilder query1 = new StringBuilder("");
        // A plain INSERT, unlike the INSERT IGNORE in query4, so a rerun that conflicts with an
        // existing key raises an error, which the empty catch drops.
        query1.append(" INSERT INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, ");
        query1.append(" `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, ");
        query1.append(" `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AngularDirective`, ");
        query1.append(" `InputType`, `LookupPickListType`, `InputMask`, `AdditionalPrompt`, `DefaultValue`) VALUES ('1', '1', '12', '18', 'WeeklyOff', '1', ");
        // ChoiceList entries take the form number.label, here 1.Sunday to 7.Saturday.
        query1.append(" '1', '@S10', '45', '3', '1', '1.Sunday|2.Monday|3.Tuesday|4.Wednesday|5.Thursday|6.Friday|7.Saturday', '', '0', '', '204', '4', '4', ");
        query1.append(" '', 'Weekly Off', '', '', '0', '', '', '') ");
        try {
            documentDataRepository.createSQLQuery(query1.toString()).executeUpdate();
        } catch (Exception ex) {
        }

//        Insert script for BROWSE MODE
        StringBuilder query2 = new StringBuilder("");
        query2.append(" INSERT INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `PinOrder`) ");
        // FieldNo '18' must equal the field inserted by query1, so the browse entry points at that
        // field.
        query2.append(" VALUES ('1', '1', '12', '18', '18', '') ");
        try {
            documentDataRepository.createSQLQuery(query2.toString()).executeUpdate();
        } catch (Exception ex) {
        }

//        Alter script for branch_info
        StringBuilder query3 = new StringBuilder("");
        // Once the column exists, running this again fails with a duplicate-column error, which is
        // swallowed.
        query3.append(" ALTER TABLE `branch_info` ADD COLUMN `WeeklyOff` TINYINT(1) DEFAULT 0 NOT NULL AFTER `Cancelflag`");
        try {
            documentDataRepository.createSQLQuery(query3.toString()).executeUpdate();
        } catch (Exception ex) {
        }

//        Insert script for secondary_master_detail
        StringBuilder query4 = new StringBuilder("");
        query4.append(" INSERT IGNORE INTO secondary_master_detail ");
        query4.append(" (MainTableOwnCode,MasterType,FieldNo,TenantCode,FieldValue,FieldLookupValue,Compcode,MasterCode) SELECT ");
        // The join has no FieldNo filter, so it yields one row per type-12 secondary master per
        // field defined for its tenant: 3 masters and 18 fields give 54 candidates. INSERT IGNORE
        // skips rows already present. It must follow query1 so that field 18 is among the joined
        // fields.
        query4.append(" a.owncode,a.mastertype,b.fieldno,a.tenantcode,'','',a. compcode,a.mastercode FROM secondary_master a JOIN master_field_definition b ON ");
        query4.append(" a.mastertype=b.mastertype AND a.tenantcode=b.tenantcode AND b.applicationcode=1 AND a.masterType=12 ");
        try {
            documentDataRepository.createSQLQuery(query4.toString()).executeUpdate();
        } catch (Exception ex) {
        }
        return true;
    }
}
