/*
 * Adds two fields to master type 504: GstInclusiveRate as field 27 and GstPercentage as field 28.
 * It inserts their field definitions and browse entries, blank detail rows for existing masters of
 * that type, and matching columns on saving_scheme. The metadata statements go through
 * documentDataRepository and the two ALTERs through scmDataRepository, so they reach different
 * repositories. Each statement catches and discards its own exception, and executeQuery has no
 * @Transactional, unlike Version51 and Version52.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@DistributedTransactionManager.DistributedTx
public class Version53 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;
    
    /**
     * Used only for the two saving_scheme ALTERs at the end.
     */
    @Autowired
    private SCMDataRepository scmDataRepository;

    @Override
    public boolean executeQuery() {

        StringBuilder query = new StringBuilder("");
        // This is a plain INSERT without IGNORE. If the row already exists under a unique key, a
        // rerun fails here and the catch below discards the failure.
        query.append(" INSERT INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, ");
        query.append(" `DataType`, `DisplayFormat`, `EntryMode`, `IsRequired`, `ChoiceList`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, ");
        query.append(" `SecondLanguageTooltip`, `AngularDirective`, `InputType`, `LookupPickListType`, `InputMask`, `AdditionalPrompt`, `DefaultValue`)  ");
        // ChoiceList '1.Yes|2.No' with DefaultValue '2' selects the second entry by default.
        // EntrySequenceNo 7 puts this field just before field 28, which has 8, and both are in
        // UIGroupCode 183.
        query.append(" VALUES ('1', '1', '504', '27', 'GstInclusiveRate', '1', '1', '@S10', '3', '1', '1.Yes|2.No', '183', '7', '1', 'Take Gst Inclusive ");
        query.append(" Rate', 'Take Gst Inclusive Rate', '', '', '0', '', '', '2') ");
        try{
            documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
        }catch(Exception e){

        }
        
        query = new StringBuilder("");
        query.append(" INSERT INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, ");
        query.append(" `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, ");
        query.append(" `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AngularDirective`,  ");
        query.append(" `InputType`, `LookupPickListType`, `InputMask`, `AdditionalPrompt`, `DefaultValue`,`DecimalPlaces`) VALUES ('1', '1', '504', '28', ");
        // DisplayFormat '@N6.2' with FieldLength 6 and DecimalPlaces 2 matches the DECIMAL(11,2)
        // GstPercentage column added below.
        query.append(" 'GstPercentage', '1', '2', '@N6.2', '6', '1', '1', '', '', '0', '', '183', '8', '1', 'Gst Percentage', 'Gst Percentage', '', '', '0', ");
        query.append(" '', '%', '0','2') ");
        try{
            documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
        }catch(Exception e){

        }

        query = new StringBuilder("");
        query.append(" INSERT INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `PinOrder`) ");
        // BrowseSequenceNo 7 and 8 repeat the EntrySequenceNo of fields 27 and 28.
        query.append(" VALUES ('1', '1', '504', '27', '7', '') ");
        try{
            documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
        }catch(Exception e){

        }

        query = new StringBuilder("");
        query.append(" INSERT INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `PinOrder`) ");
        query.append(" VALUES ('1', '1', '504', '28', '8', '') ");
        try{
            documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
        }catch(Exception e){

        }

        query = new StringBuilder("");
        // This must run after the two field definitions are inserted. The join yields one row for
        // each pair of a secondary_master of type 504 and a type-504 definition with the same
        // tenant, so fields 27 and 28 are included. For example, a master with 26 earlier fields
        // gives 28 candidate rows, and IGNORE skips any that collide with an existing key.
        query.append(" INSERT IGNORE INTO secondary_master_detail ");
        query.append(" (MainTableOwnCode,MasterType,FieldNo,TenantCode,FieldValue,FieldLookupValue,Compcode,MasterCode) SELECT ");
        query.append(" a.owncode,a.mastertype,b.fieldno,a.tenantcode,'','',a. compcode,a.mastercode FROM secondary_master a JOIN master_field_definition b ON ");
        query.append(" a.mastertype=b.mastertype AND a.tenantcode=b.tenantcode AND b.applicationcode=1 AND a.masterType = 504 ");
        try{
            documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
        }catch(Exception e){

        }

        query = new StringBuilder("");
        // DEFAULT 0 NOT NULL gives every existing scheme row 0. The next ALTER places
        // GstPercentage AFTER this column, so this one must run first.
        query.append(" ALTER TABLE `saving_scheme` ADD COLUMN `TakeGstInclusiveRate` TINYINT(1) DEFAULT 0 NOT NULL COMMENT 'Take Gst Inclusive rate in case ");
        query.append(" Of average rate scheme or not' AFTER `ShortName` ");
        try{
            scmDataRepository.createSQLQuery(query.toString()).executeUpdate();
        }catch(Exception e){

        }

        query = new StringBuilder("");
        query.append(" ALTER TABLE `saving_scheme` ADD COLUMN `GstPercentage` DECIMAL(11,2) DEFAULT 0.00 NOT NULL COMMENT 'Gst Percentage ");
        query.append(" to calculate Gst inclusive Rate' AFTER `TakeGstInclusiveRate` ");
        try{
            scmDataRepository.createSQLQuery(query.toString()).executeUpdate();
        }catch(Exception e){

        }
        
        return true;
    }
}
