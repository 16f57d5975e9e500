/*
 * Registers master type 28 in the document database. It inserts, in order, its definition, four
 * field definitions, one UI group and four browse entries. Every statement uses INSERT IGNORE, so
 * rows whose keys already exist are left as they are. Only the first insert affects the result: if
 * it throws, the method returns false before anything else runs. Errors from the other three
 * inserts are caught and dropped, and the method then returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@DistributedTransactionManager.DistributedTx
public class Version45 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    public boolean executeQuery() {
    	
    	// Values map to the column list in order. For example, the master stores its rows in
    	// secondary_master, browses server side with a page size of 10, has version 1.00 and
    	// leaves CreationDateTime NULL.
    	StringBuilder insertMasterDefinition = new StringBuilder("");
    	insertMasterDefinition.append("insert ignore into master_definition (ApplicationCode, TenantCode, MasterType, Name, MasterTable, HasTreeFormat, ")
    .append("MaxAllowedTreeLevel,IsSubmaster, ParentMasterType, DefaultBrowsingMethod,NoOfCharactersInLocator, UserallocationRequired,")
    .append("FlatTableRequired, AddedByApplicationDeveloper, CustomTemplate, VersionNo, IsServerSideForBrowse,BrowsePageSize,")
    .append("IsClientSideDataStorage, FormDisplayMode, Description, RequiresNavigation, IsActive, Trackingkey, CreationDateTime,")
    .append("IsStandardMaster) values('1','1','28','Stock Transfer Settings','secondary_master','0','0','0','0','0','0','1','0','0'")
    .append(",'','1.00','1','10','0','0','Stock Transfer Settings','1','1','',NULL,'0')");

  	// This is the only statement whose failure ends the method early; the field, group and browse
  	// inserts below are then never tried.
  	try {
		this.documentDataRepository.createSQLQuery(insertMasterDefinition.toString()).executeUpdate();
		
	} catch (Exception e) {
		return false;
	}
    	
    	// One statement inserts four rows, fields 1 to 4. Each is placed in UI group 1 with entry
    	// sequence and column number equal to its field number. Field 3 alone carries a choice
    	// list, with two options.
    	StringBuilder insertMasterFieldDefinition = new StringBuilder("");
    	insertMasterFieldDefinition.append("insert ignore into master_field_definition (ApplicationCode, TenantCode, MasterType, FieldNo, FieldName, EntryStatus,")
    	.append("DataType, DisplayFormat, FieldLength,EntryMode, IsRequired, ChoiceList, SecondLanguageChoiceList, LookupMasterType,")
    	.append("FilterExpressionForLookup, UIGroupCode, EntrySequenceNo, UIColumnNo,")
    	.append("ToolTip, SecondLanguageTooltip, AllowNonAlphaNumericCharacter, FieldMinValue, FieldMaxValue, AllowDuplicates")
    	.append(", AddInFlatTable, IndexRequired,AngularDirective, VersionNo, InputType,")
    	.append("DecimalPlaces, GroupSequenceNo, LookupPickListType, ColumnMerge, InputMask, AdditionalPrompt, ConfigurationLevel,")
    	.append("DefaultValue, CopyFromParent, Width, Fixed) values('1','1','28','1','Branch','1','1','@S45','45','2','1','','',")
    	.append("'1','','1','1','1','Stock Transfer Branch','Branch','0','0.00','0.00','0','0','0',NULL,'1.00','','0','0',")
    	.append("'2','0','','','1','','0','0','0'),('1','1','28','2','Location','1','1','@S20','20','2','1','','','1','','1','2','2'")
    	.append(",'Stock Transfer Location','Location','0','0.00','0.00','1','0','0',NULL,'1.00','','0','0','0','0','','','1','','0','0','0')")
    	.append(",('1','1','28','3','SelectTemplate ','1','1','@S20','20','3','1','1.Without Value|2.With Value','','0','',")
    	.append("'1','3','3','Stock Transfer Document Template','Document Template','0','0.00','0.00','1','0','0',NULL,'1.00','',")
    	.append("'0','0','0','0','','','1','','0','0','0'),('1','1','28','4','DocumentMasterCode','1','1','@N5','20','1','1','','','0',")
    	.append("'','1','4','4','Stock Transfer Document Master Code','Document Master ")
    	.append("Code','0','0.00','0.00','1','0','0',NULL,'1.00','','0','0','0','0','','','1','','0','0','0')");

   	// From here on errors are discarded, so the returned value depends only on the master
   	// definition insert above.
   	try {
		this.documentDataRepository.createSQLQuery(insertMasterFieldDefinition.toString()).executeUpdate();
		
	} catch (Exception e) {
	}
    	
    	// Creates group 1, named General, which all four fields above reference through
    	// UIGroupCode.
    	StringBuilder insertUIGroup = new StringBuilder("");
    
    	insertUIGroup.append("insert ignore into master_ui_group_master (ApplicationCode, TenantCode, MasterType, GroupCode, GroupName, Parentcode, LevelNo, ")
    	.append("MainParentCode, SequenceNo) values ('1','1','28','1','General','0','1','0','0')");


	try {
		this.documentDataRepository.createSQLQuery(insertUIGroup.toString()).executeUpdate();
		
	} catch (Exception e) {
	}

	// Adds one browse column per field, with browse sequence equal to field number, 1 to 4.
	StringBuilder insertBrowseDAta = new StringBuilder("");
	insertBrowseDAta.append("insert ignore into master_browse_definition (ApplicationCode, TenantCode, MasterType, FieldNo, BrowseSequenceNo,")
	.append("IsPin, PinOrder, ColumnWidth) values ('1','1','28','1','1','0','','0'),('1','1','28','2','2','0','','0'),")
	.append("('1','1','28','3','3','0','','0'),('1','1','28','4','4','0','','0')");


	try {
		this.documentDataRepository.createSQLQuery(insertBrowseDAta.toString()).executeUpdate();
		
	} catch (Exception e) {
	}

        // Reached whenever the first insert succeeded, whatever happened to the three after it.
        return true;
    }

}
