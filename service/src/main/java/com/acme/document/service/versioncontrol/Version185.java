/*
 * Seeds three assistant-salesman components (codes 5311, 5312, 5313) into component_master and
 * gives each the same three configuration questions. It also adjusts two existing settings, trims
 * master type 201 down to its first five fields and tightens one field of master type 7.
 * executeQuery sends each statement as native SQL through documentDataRepository, in a fixed
 * order, within one new transaction. Every statement sits in its own try block, so a failure does
 * not stop the rest. Inserts use INSERT IGNORE, so a rerun leaves existing rows as they are.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/*
* It is used to add or alter the table of the document service
*/
@Component
public class Version185 implements VersionControlable {

	/**
	 * Every statement below is run through this repository's createSQLQuery(...).executeUpdate().
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * REQUIRES_NEW opens a fresh transaction on the document transaction manager even when the
	 * caller already has one, so these changes commit or roll back apart from the caller's work.
	 */
	@Override
	@Transactional (value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		// The three component rows differ only in ComponentCode and the name text; all use lookup
		// master type 602, EntryFormat @S100 and length 100.
		StringBuilder assistantSalesmanSql = new StringBuilder("");
		assistantSalesmanSql.append(" INSERT IGNORE INTO `component_master` (`ApplicationCode`, `TenantCode`, `ComponentCode`, `ComponentName`, `ComponentPosition`, `PlaceHolder`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `CustomComponentDescription`, `HelpString`, `InputMask`, `length`, `Tag`, `Description`) VALUES ('1', '1', '5311', 'Assistant Salesman', '2', 'Assistant Salesman', '1', '@S100', '2', '', '602', 'Assistant Salesman', 'Assistant Salesman', '', '100', '', 'Assistant Salesman')  ");

		// The empty catch discards any error so the next statement still runs; the same pattern
		// repeats for every statement in this method.
		try{
			documentDataRepository.createSQLQuery(assistantSalesmanSql.toString()).executeUpdate();
		}catch (Exception e){}

		StringBuilder firstAssistantSalesmanSql = new StringBuilder("");
		firstAssistantSalesmanSql.append(" INSERT IGNORE INTO `component_master` (`ApplicationCode`, `TenantCode`, `ComponentCode`, `ComponentName`, `ComponentPosition`, `PlaceHolder`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `CustomComponentDescription`, `HelpString`, `InputMask`, `length`, `Tag`, `Description`) VALUES ('1', '1', '5312', 'First Assistant Salesman', '2', 'First Assistant Salesman', '1', '@S100', '2', '', '602', 'First Assistant Salesman', 'First Assistant Salesman', '', '100', '', 'First Assistant Salesman')  ");

		try{
			documentDataRepository.createSQLQuery(firstAssistantSalesmanSql.toString()).executeUpdate();
		}catch (Exception e){}

		StringBuilder secondAssistantSalesmanSql = new StringBuilder("");
		secondAssistantSalesmanSql.append(" INSERT IGNORE INTO `component_master` (`ApplicationCode`, `TenantCode`, `ComponentCode`, `ComponentName`, `ComponentPosition`, `PlaceHolder`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `CustomComponentDescription`, `HelpString`, `InputMask`, `length`, `Tag`, `Description`) VALUES ('1', '1', '5313', 'Second Assistant Salesman', '2', 'Second Assistant Salesman', '1', '@S100', '2', '', '602', 'Second Assistant Salesman', 'Second Assistant Salesman', '', '100', '', 'Second Assistant Salesman')  ");

		try{
			documentDataRepository.createSQLQuery(secondAssistantSalesmanSql.toString()).executeUpdate();
		}catch (Exception e){}

		// Each component gets three questions in the same order: Show Branchwise List (a
		// 1.Yes|2.No choice), Designation (lookup master type 601) and Tags (@S500). OwnCodes per
		// component are 5311 → 5298, 5299, 5305; 5312 → 5308, 5309, 5310; 5313 → 5311, 5312, 5313.
		StringBuilder showBranchwiseFor5311Sql = new StringBuilder("");
		showBranchwiseFor5311Sql.append(" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`,AllowToChangeAtUserLevel, `ShortName`) VALUES ('5298', '5311', 'Show Branchwise List ?', '1', '@S10', '3', '1.Yes|2.No',1, 'showBranchwise')  ");

		try{
			documentDataRepository.createSQLQuery(showBranchwiseFor5311Sql.toString()).executeUpdate();
		}catch (Exception e){}

		StringBuilder designationFor5311Sql = new StringBuilder("");
		designationFor5311Sql.append(" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`) VALUES ('5299', '5311', 'Designation', '1', '@S40', '2', '', '601', '1', 'Designation')  ");

		try{
			documentDataRepository.createSQLQuery(designationFor5311Sql.toString()).executeUpdate();
		}catch (Exception e){}

		StringBuilder tagsFor5311Sql = new StringBuilder("");
		tagsFor5311Sql.append(" INSERT IGNORE INTO`component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`,AllowToChangeAtUserLevel, `ShortName`) VALUES ('5305', '5311', 'Tags', '1', '@S500', '1', '',1, 'tags')  ");

		try{
			documentDataRepository.createSQLQuery(tagsFor5311Sql.toString()).executeUpdate();
		}catch (Exception e){}

		StringBuilder showBranchwiseFor5312Sql = new StringBuilder("");
		showBranchwiseFor5312Sql.append(" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`,AllowToChangeAtUserLevel, `ShortName`) VALUES ('5308', '5312', 'Show Branchwise List ?', '1', '@S10', '3', '1.Yes|2.No',1, 'showBranchwise')  ");

		try{
			documentDataRepository.createSQLQuery(showBranchwiseFor5312Sql.toString()).executeUpdate();
		}catch (Exception e){}

		StringBuilder designationFor5312Sql = new StringBuilder("");
		designationFor5312Sql.append(" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`) VALUES ('5309', '5312', 'Designation', '1', '@S40', '2', '', '601', '1', 'Designation')  ");

		try{
			documentDataRepository.createSQLQuery(designationFor5312Sql.toString()).executeUpdate();
		}catch (Exception e){}

		StringBuilder tagsFor5312Sql = new StringBuilder("");
		tagsFor5312Sql.append(" INSERT IGNORE INTO`component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`,AllowToChangeAtUserLevel, `ShortName`) VALUES ('5310', '5312', 'Tags', '1', '@S500', '1', '',1, 'tags')  ");

		try{
			documentDataRepository.createSQLQuery(tagsFor5312Sql.toString()).executeUpdate();
		}catch (Exception e){}

		// For component 5313 the OwnCodes 5311 to 5313 are values of the question table's own key,
		// not references to the components of the same numbers.
		StringBuilder showBranchwiseFor5313Sql= new StringBuilder("");
		showBranchwiseFor5313Sql.append(" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`,AllowToChangeAtUserLevel, `ShortName`) VALUES ('5311', '5313', 'Show Branchwise List ?', '1', '@S10', '3', '1.Yes|2.No',1, 'showBranchwise')  ");

		try{
			documentDataRepository.createSQLQuery(showBranchwiseFor5313Sql.toString()).executeUpdate();
		}catch (Exception e){}

		StringBuilder designationFor5313Sql= new StringBuilder("");
		designationFor5313Sql.append(" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`) VALUES ('5312', '5313', 'Designation', '1', '@S40', '2', '', '601', '1', 'Designation') ");

		try{
			documentDataRepository.createSQLQuery(designationFor5313Sql.toString()).executeUpdate();
		}catch (Exception e){}

		StringBuilder tagsFor5313Sql= new StringBuilder("");
		tagsFor5313Sql.append(" INSERT IGNORE INTO`component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`,AllowToChangeAtUserLevel, `ShortName`) VALUES ('5313', '5313', 'Tags', '1', '@S500', '1', '',1, 'tags') ");

		try{
			documentDataRepository.createSQLQuery(tagsFor5313Sql.toString()).executeUpdate();
		}catch (Exception e){}

		// Runs after the question inserts on purpose: if the 5298 question row already existed,
		// INSERT IGNORE left it unchanged, and this update still sets its AllowToChangeAtUserLevel
		// to 1.
		StringBuilder allowChangeSql= new StringBuilder("");
		allowChangeSql.append(" UPDATE `component_config_question` SET `AllowToChangeAtUserLevel` = '1' WHERE `TenantCode` = '1' AND `OwnCode` = '5298' ");

		try{
			documentDataRepository.createSQLQuery(allowChangeSql.toString()).executeUpdate();
		}catch (Exception e){}

		// Only component 5311 gets TakeFieldNameAsContext set to 0; 5312 and 5313 are not touched.
		StringBuilder takeFieldNameAsContextSql= new StringBuilder("");
		takeFieldNameAsContextSql.append(" UPDATE `component_master` SET `TakeFieldNameAsContext` = '0' WHERE `TenantCode` = '1' AND `ComponentCode` = '5311' ");

		try{
			documentDataRepository.createSQLQuery(takeFieldNameAsContextSql.toString()).executeUpdate();
		}catch (Exception e){}

		// The three deletes drop every field after the fifth of master type 201 for tenant 1, so a
		// row with fieldno 6 goes and fieldno 5 stays. They remove the browse layout first, then
		// the field definitions, then the per-record values.
		StringBuilder deleteBrowseDefinitionSql= new StringBuilder("");
		deleteBrowseDefinitionSql.append(" DELETE  FROM `master_browse_definition` WHERE mastertype = 201 AND  fieldno>5 AND `tenantCode` = 1 ");

		try{
			documentDataRepository.createSQLQuery(deleteBrowseDefinitionSql.toString()).executeUpdate();
		}catch (Exception e){}

		StringBuilder deleteFieldDefinitionSql= new StringBuilder("");
		deleteFieldDefinitionSql.append(" DELETE  FROM `master_field_definition` WHERE mastertype = 201 AND  fieldno>5 AND `tenantCode` = 1 ");

		try{
			documentDataRepository.createSQLQuery(deleteFieldDefinitionSql.toString()).executeUpdate();
		}catch (Exception e){}

		StringBuilder deletePrimeMasterDetailSql= new StringBuilder("");
		// This delete also filters on compCode 1, so detail rows of other companies under tenant 1
		// keep their fields above 5.
		deletePrimeMasterDetailSql.append(" DELETE FROM `prime_master_detail` WHERE mastertype = 201 AND fieldno >5 AND `compCode` = 1 AND `tenantCode` = 1 ");

		try{
			documentDataRepository.createSQLQuery(deletePrimeMasterDetailSql.toString()).executeUpdate();
		}catch (Exception e){}

		// Makes field 2 of master type 7 mandatory and disallows duplicate values in it.
		StringBuilder requiredFieldSql= new StringBuilder("");
		requiredFieldSql.append(" UPDATE `master_field_definition` SET `IsRequired`='1',`AllowDuplicates`='0' WHERE `TenantCode`='1' AND`MasterType`='7' AND`FieldNo`='2' ");

		try{
			documentDataRepository.createSQLQuery(requiredFieldSql.toString()).executeUpdate();
		}catch (Exception e){}
		// True is returned on every path, because each statement's error is caught above.
		return true;
	}
}
