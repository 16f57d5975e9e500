/*
 * Adds a nature-of-item field to master type 108 and back-fills it for existing records. It also
 * defines master type 136 as a sub-master of 108, with one field, its UI group and its browse
 * column. Each of the six inserts sits in its own try block, so one that fails does not stop the
 * ones after it, and executeQuery returns true regardless. All inserts use INSERT IGNORE, so
 * running the step again leaves existing rows as they are. The back-fill depends on the field
 * definition row, so those two statements must keep their order.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@DistributedTransactionManager.DistributedTx
public class Version29 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Override
	public boolean executeQuery() {
		
		// Field 59 of master type 108 is a choice field. ChoiceList and its second-language copy
		// offer the same three numbered options, separated by pipes.
		StringBuilder fieldDefinitionSql = new StringBuilder("");
		fieldDefinitionSql.append(" INSERT IGNORE INTO master_field_definition ");
		fieldDefinitionSql.append(" (ApplicationCode, TenantCode, MasterType, FieldNo, FieldName, EntryStatus,");
		fieldDefinitionSql.append(" DataType, DisplayFormat, FieldLength, EntryMode, IsRequired, ChoiceList, ");
		fieldDefinitionSql.append(" SecondLanguageChoiceList, LookupMasterType, FilterExpressionForLookup, UIGroupCode,");
		fieldDefinitionSql.append(" EntrySequenceNo, UIColumnNo, ToolTip, SecondLanguageTooltip, AllowNonAlphaNumericCharacter,");
		fieldDefinitionSql.append(" FieldMinValue, FieldMaxValue, AllowDuplicates, AddInFlatTable, IndexRequired, AngularDirective,");
		fieldDefinitionSql.append(" VersionNo, InputType, DecimalPlaces, GroupSequenceNo, LookupPickListType, ColumnMerge, InputMask,");
		fieldDefinitionSql.append(" AdditionalPrompt, ConfigurationLevel, DefaultValue, CopyFromParent, Width, Fixed)");
		fieldDefinitionSql.append(" VALUES ('1', '1', '108', '59', 'NatureOfItem', '1', '1', '@S10', '10', '3', '0', ");
		fieldDefinitionSql.append(" '1.Regular Inventory Item|2.Set Item|3.Multimetal Item', '1.Regular Inventory Item|2.Set Item|3.Multimetal Item',");
		fieldDefinitionSql.append(" '0', '', '12', '8', '2', 'Nature Of jewellery Item', 'Nature Of jewellery Item', '0', '0.00', '0.00', '1', '0', '0',");
		fieldDefinitionSql.append(" '', '1.00', '', '0', '0', '0', '0', '', '', '0', '1', '0', '0', '0')");
		
		try {
			documentDataRepository.createSQLQuery(fieldDefinitionSql.toString()).executeUpdate();
		} catch (Exception e) {
			
		}
		
		// Owner, company and master codes come from each prime_master row (a). The field number
		// comes from the matched definition (b), so every new detail row is keyed to its own
		// master record.
		StringBuilder primeMasterDetailSql = new StringBuilder("");
		primeMasterDetailSql.append(" INSERT IGNORE INTO prime_master_detail(MainTableOwnCode,MasterType,FieldNo,TenantCode,FieldValue,FieldLookupValue,");
		primeMasterDetailSql.append(" Compcode,MasterCode) SELECT a.owncode,a.mastertype,b.fieldno,a.tenantcode,'1','1.Regular Inventory Item',a. compcode,a.mastercode ");
		primeMasterDetailSql.append(" FROM prime_master a JOIN master_field_definition b ON a.mastertype=b.mastertype ");
		primeMasterDetailSql.append(" AND a.tenantcode=b.tenantcode AND b.applicationcode=1 AND b.MasterType=108 AND b.FieldNo=59 ");
		
		try {
			// Must follow the field definition insert, since it joins on master_field_definition.
			// The join matches on master type, tenant and field 59. It yields one row per master 108
			// record, each with value '1' and the lookup 'Regular Inventory Item'. Rows
			// that would duplicate an existing key are skipped.
			documentDataRepository.createSQLQuery(primeMasterDetailSql.toString()).executeUpdate();
		} catch (Exception e) {
			
		}
		
		// Registers master type 136 with IsSubmaster '1' and ParentMasterType '108', using
		// secondary_master as its MasterTable.
		StringBuilder masterDefinitionSql = new StringBuilder("");
		masterDefinitionSql.append(" INSERT IGNORE INTO master_definition (ApplicationCode, TenantCode, MasterType, ");
		masterDefinitionSql.append(" NAME, MasterTable, HasTreeFormat, MaxAllowedTreeLevel, IsSubmaster, ParentMasterType,");
		masterDefinitionSql.append(" DefaultBrowsingMethod, NoOfCharactersInLocator, UserallocationRequired, FlatTableRequired,");
		masterDefinitionSql.append(" AddedByApplicationDeveloper, CustomTemplate, VersionNo, IsServerSideForBrowse, BrowsePageSize,");
		masterDefinitionSql.append(" IsClientSideDataStorage, FormDisplayMode, Description, RequiresNavigation, IsActive, Trackingkey,");
		masterDefinitionSql.append(" IsStandardMaster) ");
		masterDefinitionSql.append(" VALUES ('1', '1', '136', 'Other Metal Item', 'secondary_master', '0', '0', '1', '108', '2', '1', '1',");
		masterDefinitionSql.append("'0', '0', '', '1.00', '1', '10', '0', '0', 'Other Metal Item', '1', '1', '', '0')");
		
		try {
			documentDataRepository.createSQLQuery(masterDefinitionSql.toString()).executeUpdate();
		} catch (Exception e) {
			
		}
		
		// Group 311 is a level-1 root group for master 136, with Parentcode and MainParentCode
		// both 0. The field definition below refers to it through UIGroupCode.
		StringBuilder masterUiGroupSql = new StringBuilder("");
		masterUiGroupSql.append(" INSERT IGNORE INTO master_ui_group_master (ApplicationCode, TenantCode, MasterType,");
		masterUiGroupSql.append(" GroupCode, GroupName, Parentcode, LevelNo, MainParentCode, SequenceNo)");
		masterUiGroupSql.append(" VALUES ('1', '1', '136', '311', 'General', '0', '1', '0', '1')");
		
		try {
			documentDataRepository.createSQLQuery(masterUiGroupSql.toString()).executeUpdate();
		} catch (Exception e) {
			
		}
		
		// Field 1 of master 136 is required (IsRequired '1'), holds up to 50 characters and has
		// LookupMasterType 108. Its UIGroupCode '311' must match the group inserted just above.
		StringBuilder otherItemFieldDefinitionSql = new StringBuilder("");
		otherItemFieldDefinitionSql.append(" INSERT IGNORE INTO master_field_definition (ApplicationCode, TenantCode, MasterType, FieldNo,");
		otherItemFieldDefinitionSql.append(" FieldName, EntryStatus, DataType, DisplayFormat, FieldLength, EntryMode, IsRequired, ChoiceList,");
		otherItemFieldDefinitionSql.append(" LookupMasterType, UIGroupCode, EntrySequenceNo, UIColumnNo, ToolTip, SecondLanguageTooltip,");
		otherItemFieldDefinitionSql.append(" AllowNonAlphaNumericCharacter, FieldMinValue, FieldMaxValue, AllowDuplicates, AddInFlatTable,");
		otherItemFieldDefinitionSql.append(" IndexRequired, AngularDirective, VersionNo, DecimalPlaces, GroupSequenceNo, ColumnMerge, ConfigurationLevel");
		otherItemFieldDefinitionSql.append(" , CopyFromParent, Width, Fixed)");
		otherItemFieldDefinitionSql.append(" VALUES ('1', '1', '136', '1', 'OtherItem', '1', '1', '@S50', '50', '2', '1', '',");
		otherItemFieldDefinitionSql.append(" '108', '311', '1', '1', 'Other Metal Item', 'Other Metal Item', '0', '0.00', '0.00', '1',");
		otherItemFieldDefinitionSql.append(" '0', '0', '', '1.00', '0', '0', '0', '0', '0', '0', '0')");
		
		try {
			documentDataRepository.createSQLQuery(otherItemFieldDefinitionSql.toString()).executeUpdate();
		} catch (Exception e) {
			
		}
		
		// Makes field 1 of master 136 the first browse column, pinned, with ColumnWidth 0.
		StringBuilder browseDefinitionSql = new StringBuilder("");
		browseDefinitionSql.append(" INSERT IGNORE INTO master_browse_definition (ApplicationCode, TenantCode, MasterType, FieldNo, BrowseSequenceNo,");
		browseDefinitionSql.append(" IsPin, ColumnWidth) VALUES ('1', '1', '136', '1', '1', '1', '0')");
		
		try {
			documentDataRepository.createSQLQuery(browseDefinitionSql.toString()).executeUpdate();
		} catch (Exception e) {
			
		}
		
		// This line is reached even if every insert above failed, because each catch block is
		// empty.
		return true;
	}
	
	

}
