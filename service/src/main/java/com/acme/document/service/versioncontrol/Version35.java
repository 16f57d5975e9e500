/*
 * Defines a new master type in the document database by inserting its master definition, one
 * field, one UI group and one browse column, all keyed on MasterType 137 and TenantCode 1. The
 * four INSERT IGNORE statements run in order through the repository. Each is caught separately, so
 * a failure is printed to standard output and the remaining statements still run. Because of
 * IGNORE, rerunning the step leaves rows that already exist unchanged. The method has no
 * transaction annotation of its own and returns true in every case.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description added the "Items In Set" master with its field, UI group and browse definitions for TenantCode=1
 */


@Component
@DistributedTransactionManager.DistributedTx
public class Version35 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    public boolean executeQuery(){
        StringBuilder query = new StringBuilder("");
        // IsSubmaster is '1' with ParentMasterType '108'. The field definition below refers to the
        // same type 108 through LookupMasterType.
        query.append("INSERT IGNORE INTO master_definition");
        query.append(" (ApplicationCode	,TenantCode,MasterType	,NAME	,MasterTable,");
        query.append(" HasTreeFormat	,MaxAllowedTreeLevel,	IsSubmaster	,ParentMasterType");
        query.append(" ,DefaultBrowsingMethod,	NoOfCharactersInLocator	,UserallocationRequired,");
        query.append(" FlatTableRequired	,AddedByApplicationDeveloper,	CustomTemplate,VersionNo");
        query.append(" ,IsServerSideForBrowse,	BrowsePageSize,	IsClientSideDataStorage,	");
        query.append(" FormDisplayMode,	Description	,RequiresNavigation,	IsActive,	Trackingkey,");
        query.append(" CreationDateTime,	IsStandardMaster)");
        query.append(" VALUES('1'	,'1'	,'137',	'Items In Set',	'secondary_master',	'0',");
        query.append(" '0','1'	,'108',	'2'	,'1'	,'1',	'0'	,'0',	''	,'1.00'	,'1',");
        query.append(" '10',	'0',	'0',	'Items In Set',	'1',	'1'	,''	,");
        query.append(" '0000-00-00 00:00:00'	,'0')");
        try {
           documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
        }catch(Exception e){
            // Prints the exception and carries on. The catches below print a fixed text instead of
            // the exception.
            System.out.println(e);
        }

        StringBuilder query1 = new StringBuilder("");
        query1.append("INSERT IGNORE INTO master_field_definition(");
        query1.append(" ApplicationCode,	TenantCode,	MasterType,	FieldNo,	FieldName,");
        query1.append(" EntryStatus	,DataType	,DisplayFormat	,FieldLength	,EntryMode	");
        query1.append(" ,IsRequired	,ChoiceList	,SecondLanguageChoiceList,	LookupMasterType,");
        query1.append(" FilterExpressionForLookup	,UIGroupCode,	EntrySequenceNo	,UIColumnNo");
        query1.append(" ,ToolTip,	SecondLanguageTooltip	,AllowNonAlphaNumericCharacter,");
        query1.append(" FieldMinValue	,FieldMaxValue,	AllowDuplicates	,AddInFlatTable	,IndexRequired");
        query1.append(" ,AngularDirective,	VersionNo	,InputType,	DecimalPlaces,	GroupSequenceNo,");
        query1.append(" LookupPickListType,	ColumnMerge,	InputMask	,AdditionalPrompt");
        query1.append(" ,ConfigurationLevel,	DefaultValue,	CopyFromParent	,Width,	FIXED)");
        // FieldNo '1' here is the key the browse definition below refers to, and UIGroupCode '1'
        // is the group inserted next.
        query1.append(" VALUES('1'	,'1',	'137','1',	'Item',	'1',	'1',	'@S50',	'50',	'2',");
        query1.append(" '1','',	'',	'108'	,''	,'1',	'1',	'1',	'Set Item',	'Item In Set',	'0'");
        query1.append(" ,'0.00'	,'0.00',	'0',	'0',	'0',	'',	'1.00',	'',	'0',	'0',	'',");
        query1.append(" '0',	'',	''	,'0',	'',	'0',	'0',	'0')");
        try {
            documentDataRepository.createSQLQuery(query1.toString()).executeUpdate();
        }catch(Exception e){
            System.out.println("hkjhkj");
        }

        StringBuilder query2 = new StringBuilder("");
        // GroupCode '1' with Parentcode '0' and LevelNo '1' makes this a top-level group, and the
        // field definition above is assigned to it.
        query2.append("INSERT IGNORE INTO master_ui_group_master ");
        query2.append(" (ApplicationCode,	TenantCode,	MasterType,	GroupCode,	GroupName");
        query2.append(" ,Parentcode,	LevelNo,	MainParentCode,	SequenceNo)");
        query2.append(" VALUES('1',	'1'	,'137'	,'1',	'General',	'0',	'1',	'0',	'1')");
        try {
            documentDataRepository.createSQLQuery(query2.toString()).executeUpdate();
        }catch(Exception e){
            System.out.println("hkjhkj");
        }

        StringBuilder query3 = new StringBuilder("");
        query3.append("INSERT IGNORE INTO master_browse_definition(");
        query3.append(" ApplicationCode,	TenantCode,MasterType,	FieldNo,");
        query3.append(" BrowseSequenceNo,	IsPin,	PinOrder,	ColumnWidth)");
        // Shows FieldNo 1 as the first browse column, not pinned and 400 wide, with PinOrder left
        // as an empty string.
        query3.append(" VALUES('1',	'1',	'137',	'1',	'1',	'0',	'',	'400')");
        try {
            documentDataRepository.createSQLQuery(query3.toString()).executeUpdate();
        }catch(Exception e){
            System.out.println("hkjhkj");
        }

        // True is returned even when every insert failed.
        return true;
    }
}
