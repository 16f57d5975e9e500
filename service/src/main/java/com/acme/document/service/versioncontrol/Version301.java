/*
 * Adds a self-checkout counter setup to the document database and then adjusts a few existing
 * rows. The setup is two module rows, a widget, a component with four configuration questions, two
 * template fields and several settings rows. executeQuery sends every statement through
 * documentDataRepository in a fixed order. Each statement sits in its own try block, so one that
 * throws is skipped and the ones after it still run. Inserts use MySQL INSERT IGNORE, which leaves
 * in place a row that would duplicate an existing unique key, so the method can run again over an
 * already changed database.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version301 implements VersionControlable{

	/**
	 * Every statement in this class is passed to its createSQLQuery as a SQL string and run with
	 * executeUpdate.
	 */
	@Autowired DocumentDataRepository documentDataRepository;

	@Override
	public boolean runAtStartup()
	{	
		return true;
	}

	/**
	 * REQUIRES_NEW suspends any transaction the caller already holds and runs these statements in
	 * a new one on the transactionManagerForDocument manager.
	 */
	@Override
	@Transactional(value="transactionManagerForDocument",readOnly=false,propagation=Propagation.REQUIRES_NEW)
	public boolean executeQuery()
	{	
		String query;
	    
		try
		{
		
			// Module 533 names 534 as its ParentModule, and 534 is only inserted by the next
			// statement, so the parent reference is complete once both have run.
			query=" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','533','selfCheckoutCounter','Self Checkout Counter','1','?popup&modalClass','0','','','components/selfCheckout/tpl/menuSelection','','menuSelectionCtrl','1','0','534','1','selfCheckoutCounter','0','0','0','0','0','0','2018-01-01 01:01:01','using this module user can do bhishi installment and sale bill',NULL,NULL) ";
			documentDataRepository.createSQLQuery(query).executeUpdate();
			
		}
		catch(Exception e)
		{
		}

		try
		{
		
		// Module 534 is the one the widget row below points at through ModuleCode '534'.
		query=" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','534','selfCheckoutWidget','Self Checkout Widget','1','','0','','','components/home/widgets/selfCheckout','','','1','0','0','1','','0','0','0','0','0','0','2018-01-01 01:01:01',' ',NULL,NULL)";
		documentDataRepository.createSQLQuery(query).executeUpdate();

		
		}
		catch(Exception e)
		{
			
		}
		
		try
		{
		
		query=" INSERT IGNORE INTO `widgets` (`ApplicationCode`, `TenantCode`, `WidgetCode`, `Name`, `Description`, `ModuleCode`, `MainModuleCode`, `cssClass1`, `cssClass2`, `type`) VALUES('1','1','44','selfCheckout','Self Checkout','534','0','','','1')";
		documentDataRepository.createSQLQuery(query).executeUpdate();


		
		}
		catch(Exception e)
		{
			
		}
		
		try
		{
		// The four configuration questions and the two template fields below all refer to
		// component 322 through their ComponentCode, so they only connect to this row.
		query=" INSERT IGNORE INTO `component_master` (`ApplicationCode`,`description`, `TenantCode`, `ComponentCode`, `ComponentName`, `ComponentPosition`, `PlaceHolder`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `CustomComponentDescription`, `HelpString`, `InputMask`, `PersistValue`) VALUES ('1','Self Check Out Counter', '1', '322', 'Self Check Out Counter', '1', 'Self Check Out Counter', '1', '@S100', '1', '', '0', '', 'Self Check Out Counter', '', '0') ";
		documentDataRepository.createSQLQuery(query).executeUpdate();
		
		}
		catch(Exception e)
		{
			
		}
		
		try
		{
		query=" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `AllowToChangeAtUserLevel`, `ShortName`) VALUES ('5462', '322', 'Fields Before LineITems', '1', '@S4000', '1', '', '1', 'BeforeFields') ";
		documentDataRepository.createSQLQuery(query).executeUpdate();

		}
		catch(Exception e)
		{
			
		}
		
		try
		{
		query=" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `AllowToChangeAtUserLevel`, `ShortName`) VALUES ('5463', '322', 'Fields After LineItems', '1', '@S4000', '1', '', '1', 'AfterFields') ";
		documentDataRepository.createSQLQuery(query).executeUpdate();
		}
		catch(Exception e)
		{
			
		}
				
		try
		{
		// ChoiceList holds four entries separated by pipes. The row is inserted with EntryMode
		// '1', which the second update below replaces.
		query=" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `AllowToChangeAtUserLevel`, `ShortName`) VALUES ('5464', '322', 'Column Count to Show Fields', '1', '@N10', '1', '1.1|2.2|3.3|4.4',1, 'columnsCnt') ";
		documentDataRepository.createSQLQuery(query).executeUpdate();
		}
		catch(Exception e)
		{
			
		}
				
		try
		{
		query=" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `AllowToChangeAtUserLevel`, `ShortName`) VALUES ('5465', '322', 'Net Amount Field ', '1', '@S200', '1', '', '1', 'netAmtField') ";
		documentDataRepository.createSQLQuery(query).executeUpdate();
		}
		catch(Exception e)
		{
			
		}
		
		try
		{
		// The two updates run after the insert so that row 5464 ends the same whether the insert
		// just added it or skipped an existing one. For example, an older row with EntryMode '1'
		// is left alone by INSERT IGNORE and then set to '3' here.
		query=" UPDATE `component_config_question` SET `AllowToChangeAtUserLevel` = '1' WHERE `TenantCode` = '1' AND `OwnCode` = '5464' ";
		documentDataRepository.createSQLQuery(query).executeUpdate();
		}
		catch(Exception e)
		{
			
		}
				
		try
		{
		query=" UPDATE `component_config_question` SET `EntryMode` = '3' WHERE `TenantCode` = '1' AND `OwnCode` = '5464' ";
		documentDataRepository.createSQLQuery(query).executeUpdate();
		}
		catch(Exception e)
		{
			
		}
		
		try
		{
		// Field 97 of template 4 and field 24 of template 11 both use component 322. The inserts
		// do not set UIGroupCode; the two updates after them set it to '5' on exactly these
		// template and field pairs.
		query=" INSERT IGNORE INTO `template_field` (`DocumentTemplateCode`, `FieldNo`, `FieldName`, `SequenceNo`, `ComponentCode`, `FieldDescription`, `Prompt`, `EntryStatus`, `EntryFormat`, `AdditionalPrompt`, `LookUpMasterType`, `ColumnNo`, `RowNo`, `ShowPrompt`, `InputMask`, `Width`) VALUES ('4', '97', 'SelfCheckOutCounter', '85', '322', 'SelfCheckOutCounter', 'SelfCheckOutCounter', '3', '@S100', '', '0', '1', '1', '0', '', '11')   ";
		documentDataRepository.createSQLQuery(query).executeUpdate();
		}
		catch(Exception e)
		{
			
		}
		
		try
		{
		query=" INSERT IGNORE INTO `template_field` (`DocumentTemplateCode`, `FieldNo`, `FieldName`, `SequenceNo`, `ComponentCode`, `FieldDescription`, `Prompt`, `EntryStatus`, `EntryFormat`, `AdditionalPrompt`, `LookUpMasterType`, `ColumnNo`, `RowNo`, `InputMask`, `Width`, `HideExpression`, `DisableExpression`, `RequiredExpression`) VALUES ('11', '24', 'Self CheckOut Counter', '22', '322', 'Self CheckOut Counter', 'Self CheckOut Counter', '3', '@S100', '', '0', '1', '5', '', '11', '', '', '') ";
		documentDataRepository.createSQLQuery(query).executeUpdate();
		
		}
		catch(Exception e)
		{
			
		}
		
		
		try
		{
		// Matches the first template_field insert above by DocumentTemplateCode 4 and FieldNo 97.
		query=" UPDATE `template_field` SET `UIGroupCode` = '5' WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `DocumentTemplateCode` = '4' AND `FieldNo` = '97' ";
		documentDataRepository.createSQLQuery(query).executeUpdate();
		}
		catch(Exception e)
		{
			
		}
		
		try
		{
		query=" UPDATE `template_field` SET `UIGroupCode` = '5' WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `DocumentTemplateCode` = '11' AND `FieldNo` = '24' ";
		documentDataRepository.createSQLQuery(query).executeUpdate();
		
		}
		catch(Exception e)
		{
			
		}


		try
		{
		// From here on the statements touch rows that the inserts above do not create: config
		// question 5281, module 5022 and two template_field_config_ans answers.
		query=" UPDATE`component_config_question` SET `GroupingTag` = 'General' WHERE `TenantCode` = '1' AND `OwnCode` = '5281' ";
		documentDataRepository.createSQLQuery(query).executeUpdate();
		}
		catch(Exception e)
		{
			
		}
		
		try
		{
		query=" UPDATE `modules` SET `Template` = 'shared/tpl/printSetting' WHERE `TenantCode` = '1' AND `ModuleCode` = '5022' ";
		documentDataRepository.createSQLQuery(query).executeUpdate();
		}
		catch(Exception e)
		{
			
		}
		
		try
		{
		query=" insert ignore into `template_field_config_ans` (`ApplicationCode`,  `TenantCode`, `DocumentTemplateCode`, `LineItemBlockNo`, `FieldNo`, `ConfigurationCode`, `ComponentCode`, `ShortName`, `AnswerValue`, `AnswerLookupValue`, `SettingNo`)  values('1','1','35','1','14','5475','5001','CopyPurchaseWastage','2','No','0')  ";
		documentDataRepository.createSQLQuery(query).executeUpdate();
		}
		catch(Exception e)
		{
			
		}
		
		try
		{
		// Version302 adds the same CalValFineWt answer, with ConfigurationCode 5467 and
		// ComponentCode 5036, for template 37.
		query=" insert ignore into `template_field_config_ans` (`ApplicationCode`,  `TenantCode`, `DocumentTemplateCode`, `LineItemBlockNo`, `FieldNo`, `ConfigurationCode`,  `ComponentCode`, `ShortName`, `AnswerValue`, `AnswerLookupValue`, `SettingNo`)  values('1','1','98','1','10','5467','5036','CalValFineWt','2','No','0') ";
		documentDataRepository.createSQLQuery(query).executeUpdate();
		}
		catch(Exception e)
		{
			
		}
	
		
		// Returns true unconditionally, even if every statement above threw.
		return true;
	
	}
}
