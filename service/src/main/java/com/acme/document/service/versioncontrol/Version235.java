/*
 * Registers a set of linked rows and two schema changes through eight native SQL statements. Each
 * statement has its own try block, so one that fails, for example because its row, column or table
 * already exists, does not stop the rest. The rows are tied together by shared codes: component
 * 280 and its 'Is Active ?' question, question 535 under module 554 and a stored answer for it,
 * module 554 itself, and a menu entry that opens module 554. It also adds the validateInvVoucher
 * column to template_lineitem_block and creates the process_log table.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class  Version235 implements VersionControlable{

	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	/**
	 * Runs in a new transaction on the document transaction manager. MySQL commits implicitly
	 * around ALTER TABLE and CREATE TABLE, so the inserts that come before each of those
	 * statements are already committed when it runs.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery(){
		// The capacity is only a sizing hint. The appended text is longer than 500 characters, and
		// the builder grows as needed.
		StringBuilder query = new StringBuilder(500);
		// LookupMasterType is written as 00000000000, which SQL reads as the number 0.
		query.append("INSERT INTO component_master (ApplicationCode,TenantCode,ComponentCode," + 
				"ComponentType,ComponentName,ComponentPosition,EntryStatus," + 
				"PlaceHolder,DataType,EntryFormat,EntryMode,ChoiceList,LookupMasterType,PickListType,CustomComponentDescription," + 
				"HelpString,InputMask,LENGTH,DecimalPlaces,TakeFieldNameAsContext," + 
				"Width,Tag,Active,EngineCode,Description,PersistValue," + 
				"TotalRequired) VALUES (1,1,280,1,'Franchisee Weight Balance On Stock Transfer',1,1,'Metal Balance',2,'@N10.3',1,'',00000000000,0," + 
				"'Will Display Metal Balance And Check For Excess Metal Delivery To Franchisee'," + 
				"'Will Display And Check For Excess Metal Delivery To Franchisee','',12,3,0,0,'',0,0," + 
				"'Will Display Metal Balance And Check For Excess Metal Delivery To Franchisee',1,0)");		
		try {
			documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
		}catch(Exception t) {
			
		}
		
		
		StringBuilder l = new StringBuilder(300);
		// ComponentCode 280 ties this question to the component row inserted above. Its ChoiceList
		// holds two '|'-separated choices, numbered 2 and 1 in that order.
		l.append("INSERT INTO component_config_question (TenantCode,OwnCode,ComponentCode,Question,DataType,EntryFormat,EntryMode,ChoiceList,LookupMasterType,AllowToChangeAtUserLevel,ShortName," + 
				"SettingNo,GroupingTag) VALUES(1,5327,280,'Is Active ?',1,'@s10',3,'2.No|1.Yes',0,1,'isActive',0,'')");
		try {
			documentDataRepository.createSQLQuery(l.toString()).executeUpdate();
		}catch(Exception t) {
			
		}
		
		
		StringBuilder s = new StringBuilder(300);
		// OwnCode 535 under ModuleCode 554 is the question that the module_config_ans row below
		// answers through ConfigurationCode 535.
		s.append("INSERT INTO module_config_question (TenantCode,OwnCode,ModuleCode,Question,DataType,EntryMode,EntryFormat,ChoiceList,LookupMasterType,AllowToChangeAtUserLevel,ShortName) "
				+ "VALUES (1,535, 554,'Document Master For Generated Purchase Order' ,1,1,'@N6','','0',1,'PurchaseDocument')");
		try {
		documentDataRepository.createSQLQuery(s.toString()).executeUpdate();
		}catch(Exception t) {
		
		}
		
		
		StringBuilder lineBlock = new StringBuilder(250);
		// The new column is NOT NULL with DEFAULT 0, so existing rows get 0. On a rerun the column
		// already exists, the ALTER throws, and the catch moves on.
		lineBlock.append("ALTER TABLE template_lineitem_block ADD COLUMN validateInvVoucher TINYINT(1) DEFAULT 0 NOT NULL COMMENT 'Validate Inventory Voucher' AFTER totalAtTop ");
		try{
			documentDataRepository.createSQLQuery(lineBlock.toString()).executeUpdate();
		}catch(Exception t){
			
		}
		
		
		StringBuilder autoPoDocMaster = new StringBuilder(250);
		// MySQL accepts INSERT without INTO. Both AnswerValue and AnswerLookupValue are set to
		// 322.
		autoPoDocMaster.append("INSERT module_config_ans (TenantCode,ModuleCode,ConfigurationCode,ShortName,AnswerValue,AnswerLookupValue) VALUES (1, 554,535,'autoPoDocMaster', 322, 322) ");
		try{
			documentDataRepository.createSQLQuery(autoPoDocMaster.toString()).executeUpdate();
		}catch(Exception t){
			
		}
		
		
		StringBuilder autoGenPo = new StringBuilder(400);
		// Module 554 is the code that the menu row below opens through moduleCode and that the
		// config question above uses as ModuleCode.
		autoGenPo.append("INSERT INTO modules (ApplicationCode,TenantCode,ModuleCode,NAME,Title,ModuleType,OPTIONS,TakeOptionsFromRoute,EVENTS,EventsConsumed," + 
				"Template,HelpTemplate,Controller,OpenInNewTab,AllowMultipleTabs,ParentModule,routeRequired,bundleName,engineCode,categoryCode," + 
				"TagsRequired,CommentsRequired,AttachmentsRequired,IsActive,CreationDateTime,Description,SECURITY,ACTION) " + 
				" VALUES (1,1,554,'AutoGeneratePoByImportingExcel','Auto Generate Po By Importing Excel',1,'',0,'','', " + 
				"'components/purchaseOrder/templates/generatePoByImportingExcel','','autoGeneratePoByExcelCtrl',1,0,0,1,'purchaseOrder', 0,'0',0,0,0,0,'2018-01-01 01:01:01',' ',0,' ')");
		try{
			documentDataRepository.createSQLQuery(autoGenPo.toString()).executeUpdate();
		}catch(Exception t){
		
		}
		
		
		StringBuilder autoGenPoMenu = new StringBuilder(400);
		autoGenPoMenu.append("INSERT INTO menu (ApplicationCode,TenantCode,OwnCode,MenuName,MenuDescription,MenuCode,ParentMenuOwnCode,MenuLevelNo," + 
				"OpenInNewTab,AllowMultipleInstances,NonAngularURL,Type,moduleCode,moduleOptions,SequenceNo,useAsWidget,widgetType) " + 
				"VALUES (1,1,103,'Import Excel To Generate Purchase Orders','Import Excel To Generate Purchase Orders',103,0,0,0,0,' ',' ',554," + 
				"' ',0,0,1)");
		try{
			documentDataRepository.createSQLQuery(autoGenPoMenu.toString()).executeUpdate();
		
		}catch(Exception t){
			
		}
		
		
		StringBuilder processLog = new StringBuilder(300);
		// There is no IF NOT EXISTS, so once process_log exists a rerun throws here and the catch
		// ignores it. ownCode is AUTO_INCREMENT, so inserts into the table can leave it out.
		processLog.append("CREATE TABLE process_log ( ownCode BIGINT(20) NOT NULL AUTO_INCREMENT, processId VARCHAR(15) NOT NULL,Narration VARCHAR(150), processDate DATE NOT NULL, PRIMARY KEY (ownCode) )");
		try{
			documentDataRepository.createSQLQuery(processLog.toString()).executeUpdate();
		}catch(Exception t){
			
		}
		
		
		// Returns true regardless of which statements succeeded.
		return true;
	}
}
