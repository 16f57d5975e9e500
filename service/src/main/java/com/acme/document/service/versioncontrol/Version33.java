/*
 * Registers dynamic field definitions for three master types, then back-fills empty detail values
 * for the existing master records of those types. Three INSERT IGNORE statements add rows to
 * master_field_definition. A final INSERT ... SELECT then builds secondary_master_detail rows by
 * joining secondary_master records to the field definitions, so it must run after the inserts to
 * pick up the new fields. Each statement has its own try block, so one failure does not stop the
 * next, and the method returns true in every case.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description It inserts the data into different tables for creating dynamic fields.
 */


@Component
public class Version33 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * Runs in a new transaction on the document transaction manager, independent of any caller
     * transaction.
     */
    @Transactional(value="transactionManagerForDocument",readOnly =false,propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery(){
        StringBuilder query = new StringBuilder("");
        // INSERT IGNORE turns a duplicate-key conflict on a rerun into a warning instead of an
        // error, so repeating the step leaves the existing row unchanged.
        query.append(" INSERT ignore INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, ");
        query.append(" `DataType`, `DisplayFormat`, `EntryMode`, `IsRequired`, `SecondLanguageChoiceList`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, ");
        query.append(" `SecondLanguageTooltip`, `InputType`, `InputMask`, `DefaultValue`) VALUES ('1', '1', '704', '5', 'Url', '1', '1', '@S300', '1', '1', ");
        query.append(" 'Url', '1', '4', '1', 'Url', '', '', '') ");

        try {
            documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
        } catch (Exception e) {
            //nothing to do here
        }

        StringBuilder query1 = new StringBuilder("");
        query1.append(" INSERT ignore INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, ");
        query1.append(" `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, ");
        query1.append(" `ToolTip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, ");
        query1.append(" `VersionNo`, `DecimalPlaces`, `GroupSequenceNo`, `ColumnMerge`, `ConfigurationLevel`, `CopyFromParent`, `Width`, `Fixed`) VALUES ('1', ");
        query1.append(" '1', '705', '4', 'Url', '1', '1', '@S200', '0', '1', '1', '', '1', '4', '1', '', '0', '0.00', '0.00', '1', '0', '0', '0.00', '0', '0', ");
        query1.append(" '0', '0', '0', '0', '0') ");
        try {
            documentDataRepository.createSQLQuery(query1.toString()).executeUpdate();
        } catch (Exception e) {
            //nothing to do here
        }

        StringBuilder query2 = new StringBuilder("");
        query2.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, ");
        query2.append(" `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`) VALUES ('1', '1', ");
        query2.append(" '224', '5', 'API Url', '1', '1', '@S300', '300', '1', '1', '5', '1', 'API Url') ");
        try {
            documentDataRepository.createSQLQuery(query2.toString()).executeUpdate();
        } catch (Exception e) {
            //nothing to do here
        }

        StringBuilder query3 = new StringBuilder("");
        // Produces one row for each pairing of a master record with a field definition of the same
        // type and tenant. For example, 3 records of type 704 and 5 definitions for that type give
        // 15 rows, all with empty FieldValue and FieldLookupValue. IGNORE skips pairs that collide
        // with an existing unique key, so only missing details, such as those for the new fields,
        // are added.
        query3.append(" INSERT IGNORE INTO secondary_master_detail ");
        query3.append(" (MainTableOwnCode,MasterType,FieldNo,TenantCode,FieldValue,FieldLookupValue,Compcode,MasterCode) SELECT ");
        query3.append(" a.owncode,a.mastertype,b.fieldno,a.tenantcode,'','',a. compcode,a.mastercode FROM secondary_master a JOIN master_field_definition b ON ");
        // The applicationcode filter applies only to the definitions. The type list matches the
        // three MasterType values inserted above.
        query3.append(" a.mastertype=b.mastertype AND a.tenantcode=b.tenantcode AND b.applicationcode=1 AND a.masterType IN (224,704,705) ");
        try {
            documentDataRepository.createSQLQuery(query3.toString()).executeUpdate();
        } catch (Exception e) {
            //nothing to do here
        }

        return true;
    }
}
