/*
 * Adds a yes/no field for allowing installment entry after maturity. It writes a definition row
 * for master type 504, field 30, in the document database, and a matching TINYINT column on the
 * SCM saving_scheme table. executeQuery runs the document step and then the SCM step, each through
 * its own repository, and neither step uses data from the other. Both steps swallow their
 * exceptions, so the returned value depends only on whether the SCM statement threw.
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
public class Version192 implements VersionControlable{
	
	/**
	 * Spring injects both repositories: the document one runs the definition insert and the SCM
	 * one runs the table change.
	 */
	@Autowired
	DocumentDataRepository documentDataRepository;
	 
	@Autowired
	SCMDataRepository scmDataRepository;
	
	/**
	 * Runs the document step, then the SCM step. Each step catches its own errors, so the SCM step
	 * runs even when the document insert fails. False is returned when the SCM step fails.
	 */
	public boolean executeQuery() {

		try {
			executeQueryForDocument();
			return executeQueryForScm();
		} catch (Exception e) {
		}
		
		// Reached only when a throwable escapes both steps, which their own catch blocks prevent
		// for ordinary exceptions, so in practice the result comes from the SCM step.
		return true;
	}
	
	/**
	 * The annotation asks for a transaction of its own on the document transaction manager, kept
	 * apart from the SCM manager used below.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForDocument(){
		try {
			StringBuilder document = new StringBuilder();
			// This is a plain INSERT, unlike the INSERT IGNORE used by later versions. If a row
			// with the same key already exists, the statement throws and the catch below drops the
			// error, so a rerun does not stop the SCM step.
			document.append(" INSERT INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','504','30','AllowInstallmentEntryAfterMaturity','1','1','@S10','10','3','1','2.No|1.Yes','','0',NULL,'197','15','1','Allow Installment Entry After Maturity','Allow Installment Entry After Maturity','0','0.00','0.00','1','0','0','','0.00','','0','0','0','0','','','0','','0','0','0');");
			
			documentDataRepository.createSQLQuery(document.toString()).executeUpdate();
		} catch (Exception e) {
		}
		// Returns true even when the insert failed, so this result cannot tell success from
		// failure.
		return true;
	}
	
	
	@Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForScm(){
		try {
			StringBuilder savingScheme = new StringBuilder();
			// The new column defaults to 1, so every existing saving scheme row gets 1 in it, and
			// it is placed after GiftVoucherType.
			savingScheme.append(" ALTER IGNORE TABLE `saving_scheme` ADD COLUMN `AllowInstallmentEntryAfterMaturity` TINYINT (1) DEFAULT 1 NULL COMMENT 'Allow Installment Entry After Maturity' AFTER `GiftVoucherType` ;");
			scmDataRepository.createSQLQuery(savingScheme.toString()).executeUpdate();
		} catch (Exception e) {
			// This is the only path that yields false, and executeQuery passes it on to its
			// caller.
			return false;
		}
		return true;
	}

}
