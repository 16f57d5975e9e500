/*
 * Adds a default MRP field for master type 109, seeds that field for existing masters, creates its
 * UI group, and adds an AllowPcsChange config question with a No answer for document template 38.
 * executeQuery runs five statements in order with a try block per statement and reports true
 * regardless. Unlike the other version classes here it declares no @Transactional of its own.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@DistributedTransactionManager.DistributedTx
public class Version50 implements VersionControlable{

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	public boolean executeQuery() {
		
		//------------------------------------- Query : 1 -------------------------------------
		// Adding Default MRP FOR PCW ITEMS In master_field_definition table.
		
		StringBuilder insertIntoTable = new StringBuilder("");
		// The forty values must stay aligned with the forty columns; FieldNo 11 and MasterType 109
		// here are the keys query 2 joins on, and UIGroupCode 181 is created by query 3.
		insertIntoTable.append("insert ignore into master_field_definition (ApplicationCode, TenantCode,MasterType, FieldNo, FieldName, EntryStatus,")
					   .append("DataType, DisplayFormat, FieldLength,EntryMode, IsRequired, ChoiceList, SecondLanguageChoiceList, LookupMasterType,")
					   .append("FilterExpressionForLookup, UIGroupCode, EntrySequenceNo, UIColumnNo, ToolTip,SecondLanguageTooltip, AllowNonAlphaNumericCharacter,")
					   .append("FieldMinValue, FieldMaxValue, AllowDuplicates, AddInFlatTable, IndexRequired, AngularDirective,")
					   .append("VersionNo, InputType, DecimalPlaces, GroupSequenceNo, LookupPickListType, ColumnMerge, InputMask, AdditionalPrompt,")
					   .append("ConfigurationLevel, DefaultValue, CopyFromParent, Width, Fixed) values ('1', '1', '109', '11', 'DefaultMrp', '1',")
					   .append("'2', '@N7', '7', '1', '0', '', '', '0', '', '181', '1', '1', 'Default Mrp For Pcwise Items','Default Mrp', '0',")
					   .append("'0.00', '0.00', '1', '0', '0', '', '0.00', '', '0', '0', NULL, '0', '', '', '0', '0', '0', '0', '0')");
		
		try {
			documentDataRepository.createSQLQuery(insertIntoTable.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}
		
		//------------------------------------- Query : 2 -------------------------------------
		// Adding Default MRP FOR PCW ITEMS In Secondary Master Detail table.
		
		insertIntoTable = new StringBuilder("");
		// Fills one secondary_master_detail row with FieldValue '0' for each secondary_master row
		// of type 109 whose tenant has field 11 defined under application 1. This relies on query
		// 1 having created that definition; for example, three type-109 masters in tenant 1 would
		// yield three rows. INSERT IGNORE skips rows whose key already exists.
		insertIntoTable.append("INSERT IGNORE INTO secondary_master_detail (MainTableOwnCode,MasterType,FieldNo,TenantCode,FieldValue,FieldLookupValue,")
					   .append("Compcode,MasterCode) SELECT a.owncode,a.mastertype,b.fieldno,a.tenantcode,'0','',a. compcode,a.mastercode ")
					   .append("FROM secondary_master a JOIN master_field_definition b ON a.mastertype=b.mastertype AND a.tenantcode=b.tenantcode ")
					   .append("AND b.applicationcode=1 and a.mastertype=109 and b.fieldno=11");
		
		try {
			documentDataRepository.createSQLQuery(insertIntoTable.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}
		
		//------------------------------------- Query : 3 -------------------------------------
		// Adding Default MRP FOR PCW ITEMS In master Ui Group Master.
		
		insertIntoTable = new StringBuilder("");
		// Group 181 is the UIGroupCode that query 1's field definition already refers to.
		insertIntoTable.append("insert ignore into master_ui_group_master (ApplicationCode, TenantCode, MasterType, GroupCode, GroupName,")
		   .append("Parentcode, LevelNo, MainParentCode, SequenceNo) ")
		   .append("values ('1','1','109','181','Default Mrp For Per Pc Items','0','1','0','3')");
		
		try {
			documentDataRepository.createSQLQuery(insertIntoTable.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}
		
		//------------------------------------- Query : 4 -------------------------------------
		// Add the 'AllowPcsChange' config question for component 141.
		
		StringBuilder insertInComponentQuestion = new StringBuilder("");
		// Question 4296 on component 141 with short name allowToPcsChange; query 5 repeats all
		// three values, so they must change together.
		insertInComponentQuestion.append("INSERT IGNORE INTO component_config_question (OwnCode, ComponentCode, Question, DataType, EntryFormat,")
						.append("EntryMode, ChoiceList, ShortName) VALUES ('4296','141', 'AllowPcsChange', '1', '@S20', '3', '1.Yes|2.No', ")
						.append("'allowToPcsChange')");
		
		try {
			documentDataRepository.createSQLQuery(insertInComponentQuestion.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}
		
		//------------------------------------- Query : 5 -------------------------------------
		// Set the 'allowToPcsChange' answer to No for document template 38.
		
		StringBuilder insertInConfigAns = new StringBuilder("");
		// AnswerValue '2' with lookup 'No' selects the second option of the '1.Yes|2.No' choice
		// list from query 4, for field 19 of template 38.
		insertInConfigAns.append("INSERT IGNORE INTO template_field_config_ans (ApplicationCode, TenantCode, DocumentTemplateCode, LineItemBlockNo,")
						.append("FieldNo, ConfigurationCode, ComponentCode, ShortName, AnswerValue, AnswerLookupValue, SettingNo) ")
						.append("VALUES ('1', '1', '38', '0', '19', '4296', '141', 'allowToPcsChange', '2', 'No', '0')");
						
		
		try {
			documentDataRepository.createSQLQuery(insertInConfigAns.toString()).executeUpdate();
		}
		catch(Exception e) {
			
		}
		
			
		// Returns true even when all five statements failed.
		return true;
	}

}
