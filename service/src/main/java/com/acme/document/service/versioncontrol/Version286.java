/*
 * Adds a Deactivate field, number 7 of master type 503, to the document database and backfills it
 * with No for existing secondary_master rows. It then adds a Deactivate column to gift_currency in
 * the CRM database. executeQuery runs the document step first and the CRM step second. Here
 * failures are rethrown as RuntimeException rather than dropped. The one exception is a failed CRM
 * ALTER, which is accepted when the column is already present.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.crm.data.repository.CRMDataRepository;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version286 implements VersionControlable {
	
	@Autowired
	DocumentDataRepository documentDataRepository;
	
	@Autowired
	CRMDataRepository crmDataRepository;
	
	@Override
	public boolean executeQuery() {
		executeDocQuery();
		executeCrmQuery();
		return true;
	}
	
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeDocQuery() {
		try {
			// This defines field 7 with choice list 1.Yes|2.No. Because of INSERT IGNORE, an
			// existing definition is kept, and the backfill below joins on whichever field 7 row
			// is present.
			String query = " insert IGNORE into `master_field_definition` (`ApplicationCode`, `TenantCode`,  `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`,  `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`,  `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`,  `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`,  `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`,  `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`,  `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`,  `Fixed`) values('1','1','503','7','Deactivate','1','1','@S10','1','3','1','1.Yes|2.No','',NULL,'',  '129','6','2','','Deactivate','0','0.00','0.00','1','0','0','','1.00','','0', '0',NULL,'0','','','0','','0','0','0') ";
			documentDataRepository.createSQLQuery(query).executeUpdate();
		} catch (Exception e) {
			// Rethrowing ends executeDocQuery before the backfill, so no detail rows are written
			// for a field whose definition failed. Because the exception also propagates out of
			// executeQuery, the CRM step is skipped too.
			throw new RuntimeException(e);
		}
		try {
			// Writes value 2 (No) into field 7 for every secondary_master row of type 503, where
			// field 7 is defined for application 1 in the same tenant. INSERT IGNORE skips rows
			// that would hit an existing unique key.
			String query = " INSERT IGNORE INTO secondary_master_detail (MainTableOwnCode,MasterType,FieldNo,TenantCode,  FieldValue,FieldLookupValue,Compcode,MasterCode)  SELECT a.owncode,a.mastertype,b.fieldno,a.tenantcode,'2','No',a. compcode,a.mastercode  FROM secondary_master a  JOIN master_field_definition b ON a.mastertype=b.mastertype AND a.tenantcode=b.tenantcode AND b.applicationcode=1 AND b.MasterType =503 AND b.FieldNo =7" ;
			documentDataRepository.createSQLQuery(query).executeUpdate();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return true;
	}
	@Transactional(value = "transactionManagerForCRM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeCrmQuery() {
		try {
			// Default 2 matches the 2.No choice written by the backfill, so existing gift
			// currencies read as not deactivated. A column that is already there counts as added.
			String query = " ALTER TABLE gift_currency ADD COLUMN Deactivate INT(11) DEFAULT 2 NULL " ;
				crmDataRepository.createSQLQuery(query).executeUpdate();
		} catch (Exception e) {
			// SHOW COLUMNS with LIKE lists the matching columns. An empty list means the ALTER
			// failed for some other reason, so its exception is rethrown.
			if (crmDataRepository.createSQLQuery(" SHOW COLUMNS FROM gift_currency LIKE 'Deactivate' ").list().isEmpty()) {
				throw new RuntimeException(e);
			}
		}
		
		return true;
	}
}
