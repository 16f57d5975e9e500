/*
 * Adds one field definition row to master_field_definition and rewrites the choice list of
 * component 103, both as native SQL through the document repository. Both statements share one
 * try, so if the insert throws, the update is skipped. The error is printed and the method still
 * returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version170 implements VersionControlable {


	@Autowired
	DocumentDataRepository documentDataRepository;


	/**
	 * REQUIRES_NEW suspends any caller transaction and commits this one on its own, under the
	 * document transaction manager.
	 */
	@Transactional(value="transactionManagerForDocument",readOnly=false,propagation=Propagation.REQUIRES_NEW)
	 public  boolean executeQuery(){
		try{
			StringBuilder insertFieldDefinition = new StringBuilder("");
			// INSERT IGNORE leaves an existing row with the same key untouched, so a second run
			// raises no duplicate-key error.
			insertFieldDefinition.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`,   `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`,   `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`,  `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','504','29','GiftVoucherDenominationToBeIssuedOnMaturity','1','1','@S45','45','2','0','','','503','','183','9','1', 'Gift Vou.Denomination To Be Issued On Maturity','Gift Vou.Denomination To Be Issued On Maturity','0','0.00','0.00','1','0','0','','0.00','','0','0','0','0','','','0','','0','0','0') ");
			documentDataRepository.createSQLQuery(insertFieldDefinition.toString()).executeUpdate();

			StringBuilder updateChoiceList = new StringBuilder("");
			// The whole ChoiceList is replaced, not appended to; entries are number-dot-label
			// pairs separated by pipes, and any entry not in this string is gone afterwards.
			updateChoiceList.append(" UPDATE component_master SET  `ChoiceList`='1.Manual Entry|2.Intransit Stock|3.Old Metal Copy|4.Booked Items|5.Shop Samples|6.Repair Items|7.All Order Items For Branch|8.Label No Range|11.Stock Of Items|13. Order Complete Delivery Stock|14. Gold Deposite|15. All Stock Of items'  WHERE componentCode=103 ");
			documentDataRepository.createSQLQuery(updateChoiceList.toString()).executeUpdate();
		}catch(Exception e){
			e.printStackTrace();
			System.out.println(e);
		}
		return true;
	}


	/**
	 * Returns a constant true, so no condition gates this step; it is the only class in this group
	 * that overrides this method.
	 */
	@Override
	public boolean runAtStartup() {

		return true;
	}
}
