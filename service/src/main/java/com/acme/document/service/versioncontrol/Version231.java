/*
 * Seeds two master types, 521 and 522, into the master definition tables and then rewrites the
 * choice list of one configuration question, all with native SQL run through the document
 * repository. For each master type it writes four rows in a fixed order: the master definition, a
 * 'General' UI group with GroupCode 1, field 1 'Description' placed in that group through
 * UIGroupCode 1, and a browse entry that shows field 1. The method runs in a new transaction on
 * the document transaction manager and returns true to its caller whatever the statements did.
 * runAtStartup also answers true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version231 implements VersionControlable {

	/**
	 * Injected by Spring. Every statement below goes through its createSQLQuery, so the text is
	 * written in the database's own dialect, with backtick-quoted table and column names.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;



	/**
	 * REQUIRES_NEW suspends any transaction the caller holds and opens a fresh one on
	 * 'transactionManagerForDocument', so these writes are handled apart from the caller's work.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		// All nine statements share this one try block. If any of them throws, the remaining ones
		// are skipped, the exception is discarded and the method still returns true.
		try {
		// INSERT IGNORE makes MySQL skip a row that would duplicate a unique key instead of
		// failing. A rerun therefore keeps the existing rows for master 521 and does not abort the
		// block.
		documentDataRepository.createSQLQuery("INSERT IGNORE INTO `master_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `Name`, `MasterTable`, `HasTreeFormat`, `MaxAllowedTreeLevel`, `IsSubmaster`, `ParentMasterType`, `DefaultBrowsingMethod`, `NoOfCharactersInLocator`, `UserallocationRequired`, `FlatTableRequired`, `AddedByApplicationDeveloper`, `VersionNo`, `IsServerSideForBrowse`, `BrowsePageSize`, `IsClientSideDataStorage`, `FormDisplayMode`, `Description`, `RequiresNavigation`, `IsActive`, `CreationDateTime`, `IsStandardMaster`) " + 
		           "VALUES ('1', '1', '521', 'Occupation', 'secondary_master', '0', '0', '0', '0', '1', '1', '1', '0', '0', '1.00', '1', '10', '0', '0', 'Occupation', '1', '1', '2018-12-15 12:53:36', '0')").executeUpdate();
		
		// GroupCode '1' here is the value the field row below refers to through UIGroupCode '1',
		// so the two must stay in step.
		documentDataRepository.createSQLQuery("INSERT IGNORE INTO `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, `Parentcode`, `LevelNo`, `MainParentCode`, `SequenceNo`) VALUES ('1', '1', '521', '1', 'General', '0', '1', '0', '0')").executeUpdate();
		
		documentDataRepository.createSQLQuery("INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) " + 
		           "VALUES ('1', '1', '521', '1', 'Description', '1', '1', '@S100', '30', '1', '1', '', 'Description', '0', '', '1', '1', '1', 'Description', 'Description', '1', '0.00', '0.00', '0', '0', '0', '', '1.00', '', '0', '0', '0', '0', '', '', '0', '', '0', '0', '0')").executeUpdate();
		
		// BrowseSequenceNo 1 puts field 1 of master 521 first in the browse list. PinOrder is
		// given as an empty string.
		documentDataRepository.createSQLQuery("INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `IsPin`, `PinOrder`, `ColumnWidth`) " + 
		            "VALUES ('1', '1', '521', '1', '1', '0', '', '0')").executeUpdate();
		
		// Same four-row pattern as master 521, repeated for master 522 with only MasterType, Name
		// and Description changed.
		documentDataRepository.createSQLQuery("INSERT IGNORE INTO `master_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `Name`, `MasterTable`, `HasTreeFormat`, `MaxAllowedTreeLevel`, `IsSubmaster`, `ParentMasterType`, `DefaultBrowsingMethod`, `NoOfCharactersInLocator`, `UserallocationRequired`, `FlatTableRequired`, `AddedByApplicationDeveloper`, `VersionNo`, `IsServerSideForBrowse`, `BrowsePageSize`, `IsClientSideDataStorage`, `FormDisplayMode`, `Description`, `RequiresNavigation`, `IsActive`, `CreationDateTime`, `IsStandardMaster`)" + 
		           " VALUES ('1', '1', '522', 'Festivals', 'secondary_master', '0', '0', '0', '0', '1', '1', '1', '0', '0', '1.00', '1', '10', '0', '0', 'Festivals', '1', '1', '2018-12-15 12:53:36', '0')").executeUpdate();
		
		documentDataRepository.createSQLQuery("INSERT IGNORE INTO `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, `Parentcode`, `LevelNo`, `MainParentCode`, `SequenceNo`)" +
						   " VALUES ('1', '1', '522', '1', 'General', '0', '1', '0', '0')").executeUpdate();
		
		documentDataRepository.createSQLQuery(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`)"+
						   " VALUES ('1', '1', '522', '1', 'Description', '1', '1', '@S100', '30', '1', '1', '', 'Description', '0', '', '1', '1', '1', 'Description', 'Description', '1', '0.00', '0.00', '0', '0', '0', '', '1.00', '', '0', '0', '0', '0', '', '', '0', '', '0', '0', '0')").executeUpdate();
		
		documentDataRepository.createSQLQuery("INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `IsPin`, `PinOrder`, `ColumnWidth`)" +
						   " VALUES ('1', '1', '522', '1', '1', '0', '', '0')").executeUpdate();
		
		// ChoiceList entries are separated by '|' and each starts with its number and a dot, here
		// numbered 1 to 5. The row is matched on TenantCode 1 and OwnCode 5326. If no row matches,
		// the update changes nothing and does not throw.
		documentDataRepository.createSQLQuery("UPDATE `component_config_question` SET `ChoiceList` = '1.All Orders|2.Only Saving Scheme|3.Only Order Including Repairs|4.Only Customer Order|5.None' WHERE (`TenantCode` = '1') and (`OwnCode` = '5326')").executeUpdate();
		}catch(Exception t) {
			
		}
		// Reached both when every statement succeeds and after an exception has been discarded, so
		// the caller cannot tell the two apart.
		return true;


	}
	
	/**
	 * Answers true unconditionally, so any code that consults this flag is told to run this
	 * version at startup.
	 */
	@Override
	public boolean runAtStartup() {
		return true;
	}

}
