/*
 * Repeats Version192's field definition and saving_scheme column with error-tolerant statements.
 * It then creates empty detail rows, so each existing master record of type 504 gets a value slot
 * for each of its field definitions. The document method runs the definition insert first and the
 * detail fill second, because the fill joins on master_field_definition and picks up field 30 only
 * once that row exists. Every step swallows its exceptions and every method returns true, so the
 * caller never sees a failure.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version193 implements VersionControlable{
	
	@Autowired
	DocumentDataRepository documentDataRepository;
	 
	@Autowired
	SCMDataRepository scmDataRepository;
	
	/**
	 * Both results are ignored, and executeQueryForScm runs whether or not the document statements
	 * took effect.
	 */
	public boolean executeQuery() {

		try {
			executeQueryForDocument();
			executeQueryForScm();
		} catch (Exception e) {
		}
		
		return true;
	}
	
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForDocument(){
		try {
			StringBuilder document = new StringBuilder();
			// With INSERT IGNORE, an existing row with the same key, for example one already added
			// by Version192, is left alone instead of raising an error, so this step works on
			// databases in either state.
			document.append("INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','504','30','AllowInstallmentEntryAfterMaturity','1','1','@S10','10','3','1','2.No|1.Yes','','0',NULL,'197','15','1','Allow Installment Entry After Maturity','Allow Installment Entry After Maturity','0','0.00','0.00','1','0','0','','0.00','','0','0','0','0','','','0','','0','0','0');");
			
			documentDataRepository.createSQLQuery(document.toString()).executeUpdate();
		} catch (Exception e) {
		}
		// The fill has its own try, so a failed definition insert does not stop it, and it still
		// covers the fields that are already defined.
		try {
			StringBuilder documentSecondary = new StringBuilder();
			// Builds the cross product of secondary_master rows and the type 504, application 1
			// field definitions of the same tenant, each with empty FieldValue and
			// FieldLookupValue. For example, a tenant with 3 such masters and 30 such fields
			// yields 90 candidate rows. With INSERT IGNORE, a candidate that collides with an
			// existing key is skipped rather than overwriting stored values.
			documentSecondary.append(" INSERT IGNORE INTO secondary_master_detail (MainTableOwnCode,MasterType,FieldNo,TenantCode,FieldValue,FieldLookupValue,Compcode,MasterCode) SELECT a.owncode,a.mastertype,b.fieldno,a.tenantcode,'','',a. compcode,a.mastercode FROM secondary_master a JOIN master_field_definition b ON a.mastertype=b.mastertype AND a.tenantcode=b.tenantcode AND b.applicationcode=1 AND b.MasterType =504;");
			
			documentDataRepository.createSQLQuery(documentSecondary.toString()).executeUpdate();
		} catch (Exception e) {
		}
		
		// Returns true regardless of either statement.
		return true;
	}
	
	
	@Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForScm(){
		try {
			StringBuilder savingScheme = new StringBuilder();
			// This is the same column change as Version192. If it fails, for example because the
			// column is already there, the catch below drops the error.
			savingScheme.append("ALTER IGNORE TABLE `saving_scheme` ADD COLUMN `AllowInstallmentEntryAfterMaturity` TINYINT (1) DEFAULT 1 NULL COMMENT 'Allow Installment Entry After Maturity' AFTER `GiftVoucherType` ;");
			scmDataRepository.createSQLQuery(savingScheme.toString()).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}

}
