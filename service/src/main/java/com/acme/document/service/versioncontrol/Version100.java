/*
 * Defines master type 139 in the document database by inserting its master definition, its UI
 * group, two field definitions and their browse entries. executeQuery is the entry point and
 * delegates to executeQueryForDocument, which runs the four native inserts in sequence and reports
 * success as a boolean. executeQuery turns any exception that escapes that call into false.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version100 implements VersionControlable {
/**
 * Repository used for every insert in this step.
 */
@Autowired
   private DocumentDataRepository documentDataRepository;
	/**
	 * Returns executeQueryForDocument's result unchanged when that call completes, so true means
	 * all four inserts ran without an exception.
	 */
	@Override
	public boolean executeQuery() {
		// Any exception is discarded here, and the step then returns false.
		boolean done = false;
		try {
			done = executeQueryForDocument();
		} catch (Exception e) {
		}
		return done;
	}

	/**
	 * All four inserts share one try, so the first failure skips every insert after it. The stack
	 * trace is printed and false is returned.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private boolean executeQueryForDocument() {
		try {
			StringBuilder builder = new StringBuilder("");
			// Two field rows for master type 139: FieldNo 1 'StuddedItemName' with
			// LookupMasterType 108, and FieldNo 2 'Percentage' with DataType 2 and display format
			// @N10. Both use UIGroupCode 1, the group inserted further down.
			builder.append(" insert ignore into master_field_definition (ApplicationCode, TenantCode, MasterType, FieldNo, FieldName, EntryStatus, DataType, DisplayFormat, FieldLength, EntryMode, IsRequired, ChoiceList, SecondLanguageChoiceList, LookupMasterType, FilterExpressionForLookup, UIGroupCode, EntrySequenceNo, UIColumnNo, ToolTip, SecondLanguageTooltip, AllowNonAlphaNumericCharacter, FieldMinValue, FieldMaxValue, AllowDuplicates, AddInFlatTable, IndexRequired, AngularDirective, VersionNo, InputType, DecimalPlaces, GroupSequenceNo, LookupPickListType, ColumnMerge, InputMask, AdditionalPrompt, ConfigurationLevel, DefaultValue, CopyFromParent, Width, Fixed)")
			.append(" values ")
			.append(" ('1', '1', '139', '1', 'StuddedItemName', '1', '1', '@S100', '100', '2', '1', '', '', '108', '', '1', '1', '1', 'studded item name ', 'StuddedItemName', '0', '0.00', '0.00', '0', '0', '0', '', '1.00', '', '0', '0', '0', '0', '', '', '0', '', '0', '0', '0'),")
			.append("('1', '1', '139', '2', 'Percentage', '1', '2', '@N10', '5', '1', '1', '', '', '0', '', '1', '2', '2', 'less that percent from actual stone  wt and add in main item net wt', 'Percentage', '0', '0.00', '0.00', '0', '0', '0', '', '1.00', '', '0', '0', '0', '0', '', '', '0', NULL, '0', '0', '0')");
													
			documentDataRepository.createSQLQuery(builder.toString()).executeUpdate();

				StringBuilder builderone = new StringBuilder("");
			// The master definition names type 139 'Stone Setting' and points it at the
			// secondary_master table; the field rows above share its MasterType.
			builderone.append(" INSERT IGNORE INTO `master_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `Name`, `MasterTable`, `HasTreeFormat`, `MaxAllowedTreeLevel`, `IsSubmaster`, `ParentMasterType`, `DefaultBrowsingMethod`, `NoOfCharactersInLocator`, `UserallocationRequired`, `FlatTableRequired`, `AddedByApplicationDeveloper`, `CustomTemplate`, `VersionNo`, `IsServerSideForBrowse`, `BrowsePageSize`, `IsClientSideDataStorage`, `FormDisplayMode`, `Description`, `RequiresNavigation`, `IsActive`, `Trackingkey`, `CreationDateTime`, `IsStandardMaster`) VALUES ('1', '1', '139', 'Stone Setting', 'secondary_master', '0', '0', '0', '0', '0', '1', '1', '0', '0', '', '1.00', '1', '10', '0', '0', 'Stone Setting', '1', '1', '', '', '0') ");
			documentDataRepository.createSQLQuery(builderone.toString()).executeUpdate();

			StringBuilder buildertwo = new StringBuilder("");
			// Group 1 'General' at level 1 is the UIGroupCode that both field rows refer to.
			buildertwo.append(" INSERT IGNORE INTO `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, `Parentcode`, `LevelNo`, `MainParentCode`, `SequenceNo`) VALUES ('1', '1', '139', '1', 'General', '0', '1', '0', '1')");
			documentDataRepository.createSQLQuery(buildertwo.toString()).executeUpdate();

			StringBuilder builderthree = new StringBuilder("");
			// Browse entries for both fields, FieldNo 1 and 2, each with BrowseSequenceNo 1 and
			// IsPin 0.
			builderthree.append(" insert ignore into master_browse_definition(ApplicationCode, TenantCode, MasterType, FieldNo, BrowseSequenceNo, IsPin, PinOrder, ColumnWidth) VALUES ('1', '1', '139', '1', '1', '0', '0', '0'),('1', '1', '139', '2', '1', '0', '', '0') ");
			documentDataRepository.createSQLQuery(builderthree.toString()).executeUpdate();
		} catch (Exception ex) {
		// The trace goes to standard error and false is returned; this catch does not itself undo
		// the statements that already ran.
		ex.printStackTrace();
		return false;}

		// Reached only when all four executeUpdate calls returned without throwing.
		return true;
	}

}
