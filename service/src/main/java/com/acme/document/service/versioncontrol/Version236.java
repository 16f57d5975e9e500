/*
 * Makes three kinds of change through native SQL, each statement in its own try block so that
 * later statements still run after one fails. It rewrites the ChoiceList of the 'Fix Document
 * Type' question of component 259, adds field 145 to master type 901, and registers module 547
 * with menu entry 5592, which opens it. The inserts use INSERT IGNORE, so a rerun skips any row
 * that would duplicate an existing key. Everything runs in a new transaction on the document
 * transaction manager, and the method returns true however the statements end.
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
public class Version236  implements VersionControlable{
	
	@Autowired
	private DocumentDataRepository documentDataRepository;
	

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	public boolean executeQuery() {
		StringBuilder s = new StringBuilder(500);
		// LIKE with no '%' or '_' compares the whole text, so here it works like '='. This targets
		// the row that Version234 inserts as OwnCode 5329 and widens its choices from three to
		// four by adding '4.All'.
		s.append(" UPDATE `component_config_question` SET `ChoiceList`  = '1.Regular|2.Proforma|3.Memorandum|4.All'  WHERE `TenantCode` = '1' AND `Question` LIKE 'Fix Document Type' AND ComponentCode=259 ");
		try {
			documentDataRepository.createSQLQuery(s.toString()).executeUpdate();
		}catch(Exception t) {
			
		}
		
		StringBuilder sb = new StringBuilder(500);
		// Field 145 is placed in UI group 220 at entry sequence 138. Its ChoiceList '2.No|1.Yes'
		// is repeated in SecondLanguageTooltip, while SecondLanguageChoiceList is left empty.
		sb.append("INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) ")
		  .append("VALUES('1','1','901','145','Display Cheques Of Only User Branch?','1','1','@S10','10','3','1','2.No|1.Yes','','0',NULL,'220','138','0','Display Cheques Of Logined User Branch Only','2.No|1.Yes','0','0.00','0.00','1','0','0',NULL,'0.00',NULL,'0','0',NULL,'0',NULL,NULL,'1','1','0','0','0'); ");
		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception p) {
			
		}
		
		StringBuilder sat = new StringBuilder(500);
		// Options holds the pattern '/:fromDate/:toDate/:branchCode/:branchName', while
		// TakeOptionsFromRoute is '0'. ModuleCode 547 is the value the menu row below refers to.
		sat.append("insert IGNORE into `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) ")
		  .append("values('1','1','547','tradingStockSummaryReport','Stock Summary Report','1','/:fromDate/:toDate/:branchCode/:branchName','0','','','components/profitLossAndBalanceSheet/templates/wtWiseStkSumRpt','','wtWiseStkSummaryRptCtrl','1','0','0','1','docEntry,accountReport','1','0','0','0','0','0','2018-01-01 01:01:01','add module for weightwise stock summary report',NULL,NULL); ");
		try {
			documentDataRepository.createSQLQuery(sat.toString()).executeUpdate();
		}catch(Exception p) {
			
		}
		
		StringBuilder st = new StringBuilder(500);
		// Menu 5592 points to module 547 through moduleCode. MenuCode is '0' here, whereas in
		// Version235 MenuCode equals OwnCode.
		st.append("insert IGNORE into `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) ")
		  .append("values('1','1','5592','Weightwise Trading Stock Summary Report','Weightwise stock summary report for trading','0','0','0','0','0',NULL,NULL,'547','','0'); ");
		try {
			documentDataRepository.createSQLQuery(st.toString()).executeUpdate();
		}catch(Exception p) {
			
		}
		
		// Returned whether or not any of the three statements took effect.
		return true;
	}
}
