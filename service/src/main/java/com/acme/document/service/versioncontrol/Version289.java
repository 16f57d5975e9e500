/*
 * Seeds the document database for a self-checkout counter configuration screen and one
 * goldsmith-related setting, all in one REQUIRES_NEW transaction on the document transaction
 * manager. executeQuery runs five statements in order: module 581, a menu entry pointing at it,
 * the selfCheckoutConfig table, a component configuration question and a master field definition.
 * They share one try block, so the first failure prints its stack trace and skips the rest. The
 * method still returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version289  implements VersionControlable                                                                                                                                                                                                                                                                                                  {

	@Autowired
	DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW )	
	public boolean executeQuery()  {
		try{
			
			// INSERT IGNORE makes reruns harmless: a row whose key already exists is skipped
			// instead of raising an error.
			String insertSelfCheckoutModuleSql = "INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`,"
					+ " `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, "
					+ "`EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`,"
					+ " `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, "
					+ "`categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`,"
					+ " `CreationDateTime`, `Description`, `Security`, `Action`) "
					+ "VALUES('1','1','581','selfCheckoutCounterConfiguration',"
					+ "'Self Checkout Counter Configuration','1','','0','','',"
					+ "'components/selfCheckout/tpl/selfCheckoutConfig','','selfCheckoutConfig','1',"
					+ "'0','0','1','selfCheckoutCounter','0','','0','0','0','0',"
					+ "'2018-01-01 01:01:01',' ','0','')";
			documentDataRepository.createSQLQuery(insertSelfCheckoutModuleSql).executeUpdate();
			
			
			
			// The menu's moduleCode 581 ties it to the module row above. OwnCode 5639 is the menu
			// row's own code.
			String insertSelfCheckoutMenuSql  = "INSERT IGNORE INTO `menu` "
					+ "(`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, "
					+ "`MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`,"
					+ " `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`, "
					+ "`useAsWidget`, `widgetType`) "
					+ "VALUES('1','1','5639','Self Checkout Counter Configuration','Self Checkout Conter Configuration',"
					+ "'0','0','0','1','0','','','581','','0','0','0')";
			documentDataRepository.createSQLQuery(insertSelfCheckoutMenuSql).executeUpdate();
			
			
			// The composite primary key allows one configuration row per tenant, company and role.
			// IF NOT EXISTS lets this run again without failing. When an insert omits them,
			// TenantCode and CompCode default to 1 and UrdDmCode defaults to 0.
			String createSelfCheckoutConfigSql  = "CREATE TABLE IF NOT EXISTS `selfCheckoutConfig` ("
					+ "`TenantCode` INT(11) NOT NULL DEFAULT '1',"
					+ " `CompCode` INT(11) NOT NULL DEFAULT '1',"
					+ " `RoleCode` INT(11) NOT NULL,"
					+ " `SalesDmCode` INT(11) NOT NULL,"
					+ " `SchemeDmCode` INT(11) NOT NULL,"
					+ "`UrdDmCode` INT(11) NOT NULL DEFAULT '0',"
					+ " PRIMARY KEY (`TenantCode`,`CompCode`,`RoleCode`)"
					+ " ) ENGINE=INNODB DEFAULT CHARSET=latin1";
			documentDataRepository.createSQLQuery(createSelfCheckoutConfigSql).executeUpdate();
			
			
			// The question is stored for component 5001 with OwnCode 5466. ChoiceList '1.Yes|2.No'
			// gives numbered options separated by pipes, and ShortName names the setting.
			String insertComponentConfigQuestionSql  = "insert IGNORE into `component_config_question` "
					+ "(`TenantCode`, `OwnCode`,  `ComponentCode`, `Question`, `DataType`, `EntryFormat`, "
					+ "`EntryMode`,  `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, "
					+ " `SettingNo`, `GroupingTag`) "
					+ "values('1','5466','5001',"
					+ " 'Do not allow to use in sale or stock transfer after GoldSmith Issue',"
					+ " '1',NULL,'3','1.Yes|2.No','0','1','UseOnlyAfterIsue','0',NULL)";
			documentDataRepository.createSQLQuery(insertComponentConfigQuestionSql).executeUpdate();
			
			
			// Defines field 151 of master type 901, whose value Version288 writes into
			// customization_settings. Its choice list '2.No|1.Yes' puts No first. UIGroupCode 324
			// and EntrySequenceNo 5 set its UI group and entry order.
			String insertMasterFieldDefinitionSql  = "INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`,  `MasterType`, "
					+ "`FieldNo`, `FieldName`, `EntryStatus`, `DataType`,  `DisplayFormat`, `FieldLength`, "
					+ "`EntryMode`, `IsRequired`, `ChoiceList`,  `SecondLanguageChoiceList`, "
					+ "`LookupMasterType`, `FilterExpressionForLookup`,"
					+ "   `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`,"
					+ "  `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, "
					+ " `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`,"
					+ "  `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, "
					+ "`ConfigurationLevel`,"
					+ "  `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) "
					+ "VALUES('1','1','901','151',"
					+ " 'Apply Lock on labeling If Goldsmith Passing Is Not Done',"
					+ "'1','1','@S10','10','3','0','2.No|1.Yes', '','0','','324','5','0',"
					+ " 'if gold smith passing not done then do not aalow that reference to "
					+ " generate labeling',NULL,'0','0.00','0.00','1','0','0','','0.00','','0',"
					+ "'0',NULL,'0',NULL,NULL, '1','','0','0','0')";
			documentDataRepository.createSQLQuery(insertMasterFieldDefinitionSql).executeUpdate();
				
			
		} catch(Exception e){
			// The failure is only printed; the method's return value stays true.
			e.printStackTrace();
		}
		return true;
		
	}
	
}
