/*
 * Applies a fixed set of MySQL schema and seed-data changes through native SQL, all inside one
 * Spring transaction on the document transaction manager. performDocuVersionControl builds each
 * statement in a StringBuilder, passes it to DocumentDataRepository.createSQLQuery and runs it
 * with executeUpdate, in a fixed order: configuration questions and answers, module and menu rows,
 * a KYC document master (type 27) with its fields, browse columns and UI group, the
 * person_documents table, then a per-firm copy of customer data into person_track. Most inserts
 * use INSERT IGNORE and many fields are then set by UPDATEs to fixed values, so a repeat run ends
 * on the same values instead of stopping at duplicate keys.
 */
package com.acme.document.service.versioncontrol;

import com.acme.document.data.repository.DocumentDataRepository;

import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring-managed bean with no state of its own beyond the injected repository, so every call runs
 * the same statements against the same fixed keys.
 */
@Service
public class DocVersion3_1 {
	
	/**
	 * Injected by Spring; every statement in this class goes through its createSQLQuery, so all of
	 * them share the transaction opened by the annotation below.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	/**
	 * Runs every step in one transaction and rolls back on any Exception that escapes, not just
	 * unchecked ones; steps wrapped in their own empty catch blocks do not escape and so never
	 * trigger that rollback. In MySQL, DROP, CREATE TABLE, CREATE INDEX and ALTER TABLE commit
	 * implicitly, so work done before such a statement is not undone by a later rollback. Returns
	 * true whenever it finishes; a failure surfaces as an exception, never as false.
	 */
	@Transactional(
	        value = "transactionManagerForDocument", 
	        propagation = Propagation.REQUIRED, 
	        rollbackFor = Exception.class)
	public boolean performDocuVersionControl() {
		StringBuilder sb8=new StringBuilder();
		// INSERT IGNORE turns a duplicate-key insert into a skipped row instead of an error, which
		// lets this method run again over rows it already added.
		sb8.append(" INSERT IGNORE INTO component_config_question (OwnCode, ComponentCode,Question,DataType, EntryFormat, EntryMode,");
		sb8.append(" ChoiceList, AllowToChangeAtUserLevel, ShortName) ");
		// Adds question 4267 for component 147 with a four-entry choice list; answer rows for
		// template 50 further down point at this OwnCode and ShortName.
		sb8.append(" VALUES ('4267', '147', 'Set Fix Type', '1', '@S10', '2', '1.RNG|2.SalesRet|3.Old|4.ShowAll', '1', 'setFixType')");
		
		Query query8 = documentDataRepository.createSQLQuery(sb8.toString());
		query8.executeUpdate();
		
		
		StringBuilder sb9=new StringBuilder();
		sb9.append("INSERT IGNORE INTO component_config_question (OwnCode, ComponentCode, Question, DataType, EntryFormat, EntryMode, ");
		sb9.append(" ChoiceList, AllowToChangeAtUserLevel, ShortName) ");
		// Question 4266 for the same component 147; its ShortName must match the ShortName used in
		// the template answer that references ConfigurationCode 4266.
		sb9.append("  VALUES ('4266', '147', 'Show Old Metal Relabeling Option','1','@S10','2','2.No|1.Yes','1','showOldMetalRelabeli') ");
		
		Query query9 = documentDataRepository.createSQLQuery(sb9.toString());
		query9.executeUpdate();
		
		StringBuilder sb10=new StringBuilder();
		sb10.append(" INSERT IGNORE INTO template_field_config_ans (DocumentTemplateCode, LineItemBlockNo, FieldNo, ConfigurationCode, ComponentCode,");
		sb10.append(" ShortName, AnswerValue, AnswerLookupValue, SettingNo) ");
		// Default answer for question 4266 on template 50, block 0, field 21: AnswerValue 1 with
		// lookup text Yes, which is entry 1 of the 2.No|1.Yes choice list above.
		sb10.append("\tVALUES ('50','0', '21', '4266', '147', 'showOldMetalRelabeli','1','Yes', '0') ");
		
		Query query10 = documentDataRepository.createSQLQuery(sb10.toString());
		query10.executeUpdate();
		
		StringBuilder sb11=new StringBuilder();
		sb11.append(" INSERT IGNORE  INTO template_field_config_ans (DocumentTemplateCode, LineItemBlockNo, FieldNo, ConfigurationCode, ");
		sb11.append(" ComponentCode, ShortName, AnswerValue, AnswerLookupValue, SettingNo) ");
		// Default answer for question 4267 on the same template field: AnswerValue 4 pairs with
		// 4.ShowAll in that question's choice list.
		sb11.append(" VALUES('50','0','21','4267','147','setFixType','4','ShowAll','0') ");
		
		// Any failure of this insert is caught and dropped, so the method goes on to the next step
		// and the transaction is not marked for rollback by it.
		try{
			Query query11 = documentDataRepository.createSQLQuery(sb11.toString());
			query11.executeUpdate();
		}catch(Exception w){
			
		}
		
		
		StringBuilder sb12=new StringBuilder();
		// Overwrites the route options of module 231 for tenant 1; the value is fixed, so
		// rerunning leaves the same result.
		sb12.append(" UPDATE modules SET Options='/:ownCode/:docMaster/:oprTyp?' WHERE TenantCode='1' and ModuleCode='231' ");
		// As with the answer insert above, an error here is swallowed and the remaining steps
		// still run.
		try{
			Query query12 = documentDataRepository.createSQLQuery(sb12.toString());
			query12.executeUpdate();
		}catch(Exception w){
			
		}
		
		
		StringBuilder sb13=new StringBuilder();
		sb13.append(" INSERT IGNORE INTO modules (ApplicationCode, TenantCode, ModuleCode, Name, Title, ModuleType,");
		sb13.append(" Options, TakeOptionsFromRoute, Events, EventsConsumed, Template, Controller, OpenInNewTab, AllowMultipleTabs, ParentModule, routeRequired, bundleName, engineCode, categoryCode, TagsRequired, CommentsRequired, AttachmentsRequired,");
		// Registers module 305; the menu row below links to it through moduleCode 305, so this
		// insert has to come first for that link to point at an existing module.
		sb13.append(" IsActive, CreationDateTime, Description) VALUES ('1', '1', '305',");
		sb13.append(" 'master_change_history', 'Master Change History For The Period', '1', '', '0', '',");
		sb13.append(" '', 'components/masterHistoryReport/tpl/masterHistory', 'masterHistoryCtrl', '0', '0',");
		sb13.append(" '0', '1', 'masterHistory', '1', '0', '0', '0', '0', '0', '2017-12-17 17:54:51', 'Master Change History For The Period')");
		
		Query query13 = documentDataRepository.createSQLQuery(sb13.toString());
		query13.executeUpdate();
		
		StringBuilder sb14=new StringBuilder();
		sb14.append("  INSERT IGNORE INTO menu (ApplicationCode, TenantCode, OwnCode, MenuName, MenuCode, ParentMenuOwnCode, MenuLevelNo,");
		// Menu item 5451 sits at level 0 with parent 0 and opens module 305 added just above.
		sb14.append(" OpenInNewTab, AllowMultipleInstances, moduleCode, SequenceNo) VALUES ('1', '1', '5451', "); 
		sb14.append("   'Master Change History For The Period', '0', '0', '0', '1', '0', '305', '1') ");
		
		Query query14 = documentDataRepository.createSQLQuery(sb14.toString());
		query14.executeUpdate();
		
		StringBuilder sb =new StringBuilder("");
		sb.append(" INSERT IGNORE INTO `component_config_question` ");
		sb.append(" (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, ");
		sb.append(" `EntryMode`, `ChoiceList`, `AllowToChangeAtUserLevel`, `ShortName`) ");
		// Question 4268 for component 6 carries a four-entry KYC choice list split over two
		// appended strings; the spaces at the join end up inside the stored ChoiceList text.
		sb.append(" VALUES ('4268', '6', 'Take KYC', '1', '@S10', '3', '1. No| 2. Take Identity Proof Only| ");
		sb.append(" 3. Take Address Proof Only|4. Take Both Identity and Address Proofs', '1', 'takeKyc' )");
		Query query = documentDataRepository.createSQLQuery(sb.toString());
		query.executeUpdate();
		
		
		
/*FIRST*/  
		StringBuilder sb1 =new StringBuilder("");
		// Defines master type 27, stored in secondary_master; every following
		// master_field_definition, browse and UI group row uses MasterType 27 to attach to this
		// definition.
		sb1.append(" INSERT IGNORE INTO `master_definition` ");
		sb1.append(" (`MasterType`, `Name`, `MasterTable`, `CustomTemplate`, `VersionNo`,");
		sb1.append(" `IsServerSideForBrowse`, `BrowsePageSize`, `Description`, `Trackingkey`)");
		sb1.append(" VALUES ('27', 'KYC Documents', 'secondary_master', '', '1.00', '1', '10', 'KYC Documents', '' ) ");
		 
		Query query2 = documentDataRepository.createSQLQuery(sb1.toString());
		query2.executeUpdate();
		
		
/*SECOND*/ 
		StringBuilder sb2 =new StringBuilder("");
		sb2.append(" INSERT IGNORE  INTO `master_field_definition` ");
		sb2.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, ");
		sb2.append(" `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `EntryMode`, ");
		sb2.append(" `IsRequired`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, ");
		sb2.append(" `AllowDuplicates`, `InputType`) ");
		// Field 1 of master type 27 starts as 'Document Name'; the FOURTH step renames it to
		// 'DocumentName', so after a run the stored name is always the unspaced one.
		sb2.append(" VALUES ('1', '1', '27', '1', 'Document Name', '1', '1', ");
		sb2.append(" '@S100', '1', '1', '1', '1', '1', '0', '') ");
		 
		Query query3 = documentDataRepository.createSQLQuery(sb2.toString());
		query3.executeUpdate();
		
		
/*THIRD*/ 
		StringBuilder sb3 =new StringBuilder("");
		sb3.append(" INSERT IGNORE  INTO `master_field_definition` ");
		sb3.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`) ");
		// Creates field 2 with only its key columns; the FIFTH step fills in every other
		// attribute, so the UPDATE has a row to hit even on a first run.
		sb3.append(" VALUES ('1', '1', '27', '2') ");
 
		Query query4 = documentDataRepository.createSQLQuery(sb3.toString());
		query4.executeUpdate(); 

		
		
/*FOURTH*/ 
		StringBuilder sb4 =new StringBuilder("");
		sb4.append(" UPDATE `master_field_definition` SET `FieldName` = 'DocumentName' ");
		sb4.append(" WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '27' ");
		sb4.append("AND `FieldNo` = '1' ");
	
		Query query5 = documentDataRepository.createSQLQuery(sb4.toString());
		query5.executeUpdate(); 
		
/*FIFTH*/ 
		StringBuilder sb5 =new StringBuilder("");
		sb5.append(" UPDATE `master_field_definition` ");
		// Field 2 becomes a choice field named Type with three choices. EntryStatus is set to 2
		// here and back to 1 by the ELEVENTH step, so the value left after a full run is 1.
		sb5.append(" SET `FieldName` = 'Type' , `EntryStatus` = '2' , `DataType` = '1' ,");
		sb5.append(" `DisplayFormat` = '@S10' , `EntryMode` = '3' , `IsRequired` = '1' , ");
		sb5.append(" `ChoiceList` = '1.Identity Proof| 2. Address Proof|3. Both(Identity And Address)' ");
		sb5.append(" , `UIGroupCode` = '1' , `EntrySequenceNo` = '2' , `UIColumnNo` = '1' ");
		sb5.append(" WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '27' AND `FieldNo` = '2'");
		
		Query query6 = documentDataRepository.createSQLQuery(sb5.toString());
		query6.executeUpdate(); 
		
		
		//FIELD-3
		
	    StringBuilder sb55 =new StringBuilder("");
	    sb55.append(" INSERT IGNORE INTO `master_field_definition` ");
	    sb55.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, ");
		sb55.append(" `EntryStatus`, `DataType`, `DisplayFormat`, `EntryMode`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`) ");
		// Field 3, Mask, with display format @S50 and entry sequence 3 in UI group 1.
		sb55.append(" VALUES ('1', '1', '27', '3', 'Mask', '1', '1', '@S50', '1', '1', '3', '1') ");
		
		Query query56 = documentDataRepository.createSQLQuery(sb55.toString());
		query56.executeUpdate();
		

/*SIXTH*/ 
		StringBuilder sb6 =new StringBuilder("");
		sb6.append(" INSERT IGNORE INTO `master_ui_group_master` ");
		sb6.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`) ");
		// UI group 1 ('General') is the group that fields 1 to 4 reference through UIGroupCode 1.
		sb6.append(" VALUES ('1', '1', '27', '1', 'General') ");
		
		Query query7 = documentDataRepository.createSQLQuery(sb6.toString());
		query7.executeUpdate(); 
		
/*SEVENTH*/ 
		StringBuilder sb7=new StringBuilder("");
		sb7.append(" INSERT IGNORE INTO `master_browse_definition` ");
		sb7.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, ");
		sb7.append(" `FieldNo`, `BrowseSequenceNo`, `PinOrder`, `ColumnWidth`) ");
		// Browse column for field 1 starts at width 100; a later UPDATE raises it to 200.
		sb7.append(" VALUES ('1', '1', '27', '1', '1', '0', '100')"); 
		
		Query query07 = documentDataRepository.createSQLQuery(sb7.toString());
		query07.executeUpdate(); 
		
/*EIGHT*/ 
		StringBuilder sb08=new StringBuilder("");
		sb08.append(" INSERT  IGNORE INTO `master_browse_definition` ");
		sb08.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `PinOrder`) ");
		// Browse row for field 2 is inserted without a width and pinned (PinOrder 1), unlike field
		// 1.
		sb08.append(" VALUES ('1', '1', '27', '2', '2', '1')");
		
		Query query081 = documentDataRepository.createSQLQuery(sb08.toString());
		query081.executeUpdate(); 
		
/*NINTH*/	
		StringBuilder sb09 =new StringBuilder("");
		sb09.append(" UPDATE `master_browse_definition` ");
		// Sets field 2's width to 100, but the UPDATE two steps further down sets the same row to
		// 200, so the final width of field 2 is 200. Worked through: insert (no width) then 100
		// then 200.
		sb09.append(" SET `ColumnWidth` = '100' WHERE `ApplicationCode` = '1' ");
		sb09.append(" AND `TenantCode` = '1' AND `MasterType` = '27' AND `FieldNo` = '2' ");
		
		Query query09 = documentDataRepository.createSQLQuery(sb09.toString());
		query09.executeUpdate();
		
		
		
		StringBuilder sb100 =new StringBuilder("");
		sb100.append(" UPDATE `master_browse_definition` ");
		sb100.append(" SET `ColumnWidth` = '200' WHERE `ApplicationCode` = '1' ");
		// Field 1's browse width goes from the inserted 100 to 200, matching fields 2 to 4.
		sb100.append(" AND `TenantCode` = '1' AND `MasterType` = '27' AND `FieldNo` = '1'");
		
		Query query101 = documentDataRepository.createSQLQuery(sb100.toString());
		query101.executeUpdate();
		
		StringBuilder sb011 =new StringBuilder("");
		sb011.append(" UPDATE `master_browse_definition` SET `ColumnWidth` = '200' ");
		sb011.append(" WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND ");
		sb011.append(" `MasterType` = '27' AND `FieldNo` = '2'");
		
		Query query01 = documentDataRepository.createSQLQuery(sb011.toString());
		query01.executeUpdate();
		
		StringBuilder sba =new StringBuilder("");
		sba.append(" INSERT IGNORE INTO `master_browse_definition` ");
		sba.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`,");
		sba.append(" `BrowseSequenceNo`, `PinOrder`, `ColumnWidth`) ");
		// Browse column for field 3, third in sequence, pinned, width 200.
		sba.append(" VALUES ('1', '1', '27', '3', '3', '1', '200')");
		
		Query querya = documentDataRepository.createSQLQuery(sba.toString());
		querya.executeUpdate();
		

/*TENTH*/	
		StringBuilder sb012 =new StringBuilder("");
		// LevelNo is not part of the group insert, so it is set here on the row created by the
		// SIXTH step.
		sb012.append(" UPDATE `master_ui_group_master` SET `LevelNo` = '1' WHERE `ApplicationCode` = '1' ");
		sb012.append(" AND `TenantCode` = '1' AND `MasterType` = '27' AND `GroupCode` = '1' ");
		
		Query query8w = documentDataRepository.createSQLQuery(sb012.toString());
		query8w.executeUpdate();
		
		
/*ELEVENTH*/	
		StringBuilder sb013 =new StringBuilder("");
		sb013.append(" UPDATE  `master_field_definition` SET `EntryStatus` = '1' ");
		sb013.append(" WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' ");
		sb013.append(" AND `MasterType` = '27' AND `FieldNo` = '2' ");
		
		Query query0w = documentDataRepository.createSQLQuery(sb013.toString());
		query0w.executeUpdate();
		
		
			
		StringBuilder sb014 =new StringBuilder("");
		sb014.append(" INSERT IGNORE INTO `master_field_definition` ");
		sb014.append(" (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, ");
		sb014.append(" `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `EntryMode`,");
		sb014.append(" `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`) ");
		// Same key and values as the FIELD-3 insert above; with INSERT IGNORE it adds nothing once
		// that row exists.
		sb014.append(" VALUES ('1', '1', '27', '3', 'Mask', '1', '1', '@S50', '1', '1', '3', '1')");
		
		Query query5w = documentDataRepository.createSQLQuery(sb014.toString());
		query5w.executeUpdate();

		
		StringBuilder sba1 =new StringBuilder("");
	    sba1.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`,");
	    // Field 4 is inserted as Identity with keys only; the UPDATE that follows renames it and
	    // fills its attributes, so its lasting name is DescriptionRequired.
	    sba1.append(" `MasterType`, `FieldNo`, `FieldName`) VALUES ('1', '1', '27', '4', 'Identity') ");
	    
	    Query query05w = documentDataRepository.createSQLQuery(sba1.toString());
	    query05w.executeUpdate();
	   
	    
	    
	    StringBuilder sba2 =new StringBuilder("");
	    sba2.append(" UPDATE `master_field_definition` SET `FieldName` = 'DescriptionRequired' , ");
	    sba2.append(" `EntryStatus` = '1' , `DataType` = '1' , `DisplayFormat` = '@S1' , `EntryMode` = '3' , ");
	    // DisplayFormat @S1 fits the one-character codes of the 1.Yes|2.No choice list.
	    sba2.append(" `IsRequired` = '1' , `ChoiceList` = '1.Yes|2.No' ");
	    sba2.append(" ,`UIGroupCode` = '1' , `EntrySequenceNo` = '4' ");
	    sba2.append(" WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '27' ");
	    sba2.append(" AND `FieldNo` = '4' ");
	    
	    Query query52w = documentDataRepository.createSQLQuery(sba2.toString());
	    query52w.executeUpdate();

	    
	    StringBuilder sba3 =new StringBuilder("");
	    sba3.append(" INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`,");
	    sba3.append(" `MasterType`, `FieldNo`, `BrowseSequenceNo`, `PinOrder`, `ColumnWidth`) ");
	    // Browse column for field 4, fourth in sequence, pinned, width 200.
	    sba3.append(" VALUES ('1', '1', '27', '4', '4', '1', '200') ");
	    
	    Query query54w = documentDataRepository.createSQLQuery(sba3.toString());
	    query54w.executeUpdate();

	    StringBuilder sba4=new StringBuilder();
		sba4.append(" INSERT IGNORE INTO secondary_master_detail (MainTableOwnCode,MasterType,FieldNo,");
		sba4.append(" TenantCode,FieldValue,FieldLookupValue,Compcode,MasterCode) ");
		// Gives each existing secondary_master record of type 27 one detail row per field defined
		// for type 27, with empty value and lookup. Example: 2 master records and fields 1 to 4
		// produce up to 8 rows; rows already present under a unique key are skipped by INSERT
		// IGNORE. This must follow the field inserts so fields 3 and 4 are included.
		sba4.append(" SELECT a.owncode,a.mastertype,b.fieldno,a.tenantcode,'','',a. compcode,a.mastercode ");
        sba4.append(" FROM secondary_master a ");
        sba4.append(" JOIN master_field_definition b ON a.mastertype=b.mastertype AND a.tenantcode=b.tenantcode ");
        sba4.append(" AND b.applicationcode=1 AND a.masterType = 27 ");
		
		Query query155w = documentDataRepository.createSQLQuery(sba4.toString());
		query155w.executeUpdate();
		
		
		
		
		StringBuilder sb144 =new StringBuilder("");
	    // The table is dropped and recreated only while it holds no rows, so a rerun keeps the
	    // documents stored since.
	    sb144.append(" DROP TABLE  IF EXISTS person_documents ");
	    
	    // The COUNT query runs only when SHOW TABLES finds the table, because the || stops at the
	    // first true test; without that order a missing table would make the COUNT fail.
	    if (documentDataRepository.createSQLQuery(" SHOW TABLES LIKE 'person_documents' ").list().isEmpty()
	    		|| ((Number) documentDataRepository.createSQLQuery(" SELECT COUNT(*) FROM person_documents ").uniqueResult()).intValue() == 0) {
	    	Query query72w = documentDataRepository.createSQLQuery(sb144.toString());
	    	query72w.executeUpdate();
	    }
	    
	    
	    StringBuilder sb15 =new StringBuilder("");
	    // Recreated only when the drop above removed it or it never existed; otherwise IF NOT
	    // EXISTS keeps the existing table and its rows unchanged.
	    sb15.append(" CREATE TABLE IF NOT EXISTS `person_documents`( `CompCode` INT(11) NOT NULL DEFAULT 1, ");
	    sb15.append("`TenantCode` INT(11) NOT NULL DEFAULT 1, ");
	    sb15.append(" `KYCDocTypeCode` INT(11) NOT NULL DEFAULT 0, `DocDesc` VARCHAR(20),");
	    sb15.append(" `MasterType` INT NOT NULL DEFAULT 0 COMMENT 'indicates master type as Customer ");
	    sb15.append(" ,Employee', `MasterCode` ");
	    sb15.append(" INT NOT NULL DEFAULT 0 COMMENT 'Indicates personcode' ) ENGINE=INNODB ");
	    
	    Query query73w = documentDataRepository.createSQLQuery(sb15.toString());
	    query73w.executeUpdate();
	
	    // Adding a column that already exists raises an error on a rerun; the empty catch lets the
	    // method carry on. kycDone is placed after EmailId, which fixes its position at the end of
	    // the column order that the positional insert into person_track further down relies on.
	    try{
		    StringBuilder sb16 =new StringBuilder("");
		    sb16.append(" ALTER TABLE `person_track` ADD COLUMN `kycDone` TINYINT(1) DEFAULT 0 NOT NULL AFTER `EmailId`");
		    
		    Query query74w = documentDataRepository.createSQLQuery(sb16.toString());
		    query74w.executeUpdate();
	    }catch (Exception e) {
		} 
	    
	    StringBuilder s =new StringBuilder("");
	    // Loads the master codes of tenant 1's firms; each one is treated as a company code in the
	    // loop below. An empty result skips the whole loop.
	    s.append(" SELECT mastercode FROM tenant_firms where tenantCode = 1");
	    
	    Query hqlqQuery =  documentDataRepository.createSQLQuery(s.toString());
	    List<Integer> compcodeList = hqlqQuery.list();
	    
	// For each firm, copy customer details into person_track and link them in person_track_record
	for(Integer cCode : compcodeList) {	
	    StringBuilder sb17 =new StringBuilder("");
	    // tempCust1 is an ordinary table rebuilt on every pass, so each firm's pass starts from a
	    // fresh copy; the work tables are left in place after the loop.
	    sb17.append(" DROP TABLE  IF EXISTS tempCust1 ");
	    
	    Query query75w = documentDataRepository.createSQLQuery(sb17.toString());
	    query75w.executeUpdate();
	    
	    
	    StringBuilder sb18 =new StringBuilder("");
	    sb18.append(" CREATE TABLE tempCust1 ");
	    // Pivots the field-per-row customer data of master type 501 into one row per masterCode.
	    // Each CASE yields the value in its own column and an empty string elsewhere, and MAX
	    // keeps the non-empty one. Example: rows (Name,'A'), (City,'B') for masterCode 7 give one
	    // row with NAME 'A', city 'B' and '' in the other columns. If both Name and EmployeeName
	    // are present, MAX keeps the larger string.
	    sb18.append(" SELECT  b.masterCode,b.compCode AS compCode,b.tenantCode AS tenantCode,");
	    sb18.append(" MAX(CASE WHEN (a.fieldName ='Name' OR a.fieldName ='EmployeeName') ");
	    sb18.append(" THEN b.fieldValue ELSE '' END) AS NAME, MAX(CASE WHEN a.fieldName ='Address1' ");
	    sb18.append(" THEN b.fieldValue ELSE '' END) AS address1, ");
	    sb18.append(" MAX(CASE WHEN a.fieldName ='Address2' THEN b.fieldValue ELSE '' END) AS address2, ");
	    sb18.append(" MAX(CASE WHEN a.fieldName ='Area' THEN b.fieldValue ELSE '' END) AS AREA,");
	    sb18.append(" MAX(CASE WHEN a.fieldName ='City' THEN b.fieldValue ELSE '' END) AS city, ");
	    sb18.append(" MAX(CASE WHEN a.fieldName ='PinCode' THEN b.fieldValue ELSE '' END) AS pinCode, ");
	    sb18.append(" MAX(CASE WHEN a.fieldName ='PhoneNo' THEN b.fieldValue ELSE '' END) AS phoneNo,");
	    sb18.append(" MAX(CASE WHEN a.fieldName ='MobileNo' THEN b.fieldValue ELSE '' END) ");
	    sb18.append(" AS mobileNo, MAX(CASE WHEN a.fieldName ='EmailId' THEN b.fieldValue ELSE '' END) AS emailId, ");
	    sb18.append(" MAX(CASE WHEN a.fieldName ='PANNo' THEN b.fieldValue ELSE '' END) AS panNo ");
	    sb18.append(" FROM `master_field_definition` a ");
	    sb18.append(" JOIN `prime_master_detail` b   ON   a.tenantCode=b.tenantCode AND a.masterType=b.masterType ");
	    // The firm code is concatenated into the SQL text; it comes from the Integer list above.
	    sb18.append(" AND a.fieldNo=b.fieldNo  AND b.compCode="+cCode);
	    sb18.append(" WHERE a.applicationCode =1 AND a.tenantCode =1  AND a.masterType =501 ");
	    sb18.append(" AND a.fieldName IN('Name','EmployeeName','Address1','Address2','Area','City',");
	    sb18.append(" 'PinCode','PhoneNo','MobileNo','EmailId','PANNo') ");
	    sb18.append(" GROUP BY b.masterCode ");
	    
	     Query query76w = documentDataRepository.createSQLQuery(sb18.toString());
	     query76w.executeUpdate();
	    
	    
	    
	    
	    
	    StringBuilder sb19 =new StringBuilder("");
	    sb19.append(" DROP TABLE IF EXISTS existingCust ");
	    
	     Query query77w = documentDataRepository.createSQLQuery(sb19.toString());
	     query77w.executeUpdate();
	
	    StringBuilder sb20 =new StringBuilder("");
	    sb20.append(" CREATE TABLE  existingCust ");
	    // Customers that already have a person_track entry, matched on name, mobile number, firm
	    // and tenant; each match brings its personcode along.
	    sb20.append(" SELECT a.*, b.personcode AS personcode FROM tempCust1 a ");
	    sb20.append(" JOIN person_track b ON a.`name`=b.`Name` AND a.`mobileNo` = b.`MobileNo` ");
	    sb20.append(" AND a.`compCode` = b.`CompCode` AND a.`tenantCode` = b.`TenantCode` ");
	    sb20.append(" WHERE a.compcode ="+cCode);
	    sb20.append(" AND a.`tenantCode` = 1 ");
	    
	     Query query78w = documentDataRepository.createSQLQuery(sb20.toString());
	     query78w.executeUpdate();
	
	    
	    
	    StringBuilder sb21 =new StringBuilder("");
	    sb21.append(" DROP TABLE IF EXISTS  notExistCust ");
	    
	     Query query702w = documentDataRepository.createSQLQuery(sb21.toString());
	     query702w.executeUpdate();
	    
	    StringBuilder sb22 =new StringBuilder("");
	    sb22.append(" CREATE TABLE notExistCust ");
	    sb22.append(" SELECT * FROM tempCust1 ");
	    // The rest of this firm's customers: masterCodes absent from existingCust, which are the
	    // ones to add to person_track.
	    sb22.append(" WHERE  mastercode NOT IN(SELECT mastercode FROM existingCust) ");
	    
	     Query query703w = documentDataRepository.createSQLQuery(sb22.toString());
	     query703w.executeUpdate();
	    
	    StringBuilder sb23 =new StringBuilder("");
	    // Index on the name and mobile pair that the person_track_record join below matches on;
	    // the table is recreated per firm, so the index is built again each pass.
	    sb23.append(" CREATE INDEX by_name ON notExistCust (NAME, mobileNo) ");
	    
	     Query query704w = documentDataRepository.createSQLQuery(sb23.toString());
	     query704w.executeUpdate();
	    
	    
	    StringBuilder sb24 =new StringBuilder("");
	    sb24.append(" INSERT IGNORE INTO person_track ");
	    // Positional insert with no column list, so the select order must follow person_track's
	    // column order, ending with kycdone after emailid as placed by the ALTER above. personcode
	    // is given as 0 and the new rows are found again below by name and mobile rather than by
	    // that value.
	    sb24.append(" SELECT compcode,tenantCode,0 AS personcode,NAME,mobileno,phoneno,address1,");
	    sb24.append(" address2,city,AREA,pincode,panno,emailid,0 AS kycdone");
	    sb24.append(" FROM notExistCust ");
	    
	     Query query705w = documentDataRepository.createSQLQuery(sb24.toString());
	     query705w.executeUpdate();
	    
	    
	    StringBuilder sb25 =new StringBuilder("");
	    sb25.append(" INSERT IGNORE INTO person_track_record ");
	    // Links each newly added person back to its customer masterCode under TypeKey
	    // CustomerCode, finding the person_track row again by firm, tenant, name and mobile
	    // number.
	    sb25.append(" SELECT b.`PersonCode`, a.`masterCode`, 'CustomerCode' AS TypeKey FROM notExistCust a ");
	    sb25.append(" JOIN person_track b ON a.`compCode` = b.`CompCode` AND a.`tenantCode` = b.`TenantCode` ");
	    sb25.append(" AND a.`name` = b.`Name` AND a.`mobileNo` = b.`MobileNo` ");
	    sb25.append(" WHERE a.`compCode` = "+cCode);
	    sb25.append(" AND b.`TenantCode` = 1 ");
	    
	     Query query706w = documentDataRepository.createSQLQuery(sb25.toString());
	     query706w.executeUpdate();
	    
	    StringBuilder sb26 =new StringBuilder("");
	    sb26.append(" INSERT IGNORE INTO person_track_record ");
	    // The LEFT JOIN with IS NULL keeps only existing customers whose masterCode has no
	    // CustomerCode link yet, so a masterCode that is already linked is not linked a second
	    // time.
	    sb26.append(" SELECT b.`personcode`,b.`masterCode`,'CustomerCode' AS TypeKey  FROM existingCust b ");
	    sb26.append(" LEFT JOIN `person_track_record` a ON a.`MasterCode` = b.`masterCode` ");
	    sb26.append(" AND a.`TypeKey`='CustomerCode' WHERE b.`compCode`= "+cCode);
	    sb26.append(" AND b.`tenantCode` = 1 AND a.personcode IS NULL ");
	    
	     Query query707w = documentDataRepository.createSQLQuery(sb26.toString());
	     query707w.executeUpdate();
	    }
	    
	    
	    
	    StringBuilder sb27=new StringBuilder();
		sb27.append(" INSERT IGNORE INTO modules (ApplicationCode, TenantCode, ModuleCode, Name, Title, ModuleType,");
		sb27.append(" Options, TakeOptionsFromRoute, Events, EventsConsumed, Template, Controller, OpenInNewTab, AllowMultipleTabs, ParentModule, routeRequired, bundleName, engineCode, categoryCode, TagsRequired, CommentsRequired, AttachmentsRequired,");
		sb27.append(" IsActive, CreationDateTime, Description) VALUES ('1', '1', '301',");
		// Module 301 opens as a popup ('?popup' in Options) in the accountReport bundle.
		sb27.append(" 'tradingAccSetting', 'Trading Account Setting', '1', '?popup', '0', '',");
		sb27.append(" '', 'components/profitLossAndBalanceSheet/templates/tradingAcccSettingsCtrl', 'tradingAcccSettingsCtrl', '0', '0',");
		sb27.append(" '0', '1', 'accountReport', '1', '0', '0', '0', '0', '0', '2017-12-17 17:54:51', 'Master Change History For The Period')");
		
		Query query70713 = documentDataRepository.createSQLQuery(sb27.toString());
		query70713.executeUpdate();

	    StringBuilder sb28=new StringBuilder();
		sb28.append(" INSERT IGNORE INTO modules (ApplicationCode, TenantCode, ModuleCode, Name, Title, ModuleType,");
		sb28.append(" Options, TakeOptionsFromRoute, Events, EventsConsumed, Template, Controller, OpenInNewTab, AllowMultipleTabs, ParentModule, routeRequired, bundleName, engineCode, categoryCode, TagsRequired, CommentsRequired, AttachmentsRequired,");
		sb28.append(" IsActive, CreationDateTime, Description) VALUES ('1', '1', '306',");
		// Module 306 uses the same popup option and bundle as module 301 above.
		sb28.append(" 'openingStockQuantityForTrading', 'Opening Stock Quantity For Trading', '1', '?popup', '0', '',");
		sb28.append(" '', 'components/profitLossAndBalanceSheet/templates/openingStockQtyForTrading', 'openingStockQtyForTradingCtrl', '0', '0',");
		sb28.append(" '0', '1', 'accountReport', '1', '0', '0', '0', '0', '0', '2017-12-17 17:54:51', 'Master Change History For The Period')");
		
		Query query70714 = documentDataRepository.createSQLQuery(sb28.toString());
		query70714.executeUpdate();
		
		
		
	    // Reached only when no unguarded step threw; true is the only value this method returns.
	    return true;
		
	}
	
	
}
