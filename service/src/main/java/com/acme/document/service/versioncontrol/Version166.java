/*
 * Adds a BalanceSheetSide field, number 5 of master type 201, to the master field definitions,
 * then gives every existing prime master of that type an empty detail row for it. executeQuery
 * calls executeQueryForDocument and discards any exception. That method runs the two statements in
 * order, each in its own try block, and returns true.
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
public class Version166 implements VersionControlable {
	@Autowired
	private DocumentDataRepository documentDataRepository;

	public boolean executeQuery() {
		try {
			executeQueryForDocument();
		} catch (Exception e) {
		}
		return true;
	}

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private boolean executeQueryForDocument() {
		try {
			StringBuilder sb = new StringBuilder(1800);
			// The choice list offers Assets, Liability and As Per Balance as choices 1 to 3, and
			// INSERT IGNORE keeps any definition already stored under the same key.
			sb.append("insert ignore into `master_field_definition` (`ApplicationCode`, `TenantCode`,")
			.append(" `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`,")
			.append(" `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, ")
			.append(" `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`,")
			.append(" `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`,")
			.append(" `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`,")
			.append(" `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`,")
			.append("`LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`")
			.append(", `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) ")
			.append(" values('1','1','201','5','BalanceSheetSide','1','1','@S1','0','3','0',")
			.append("'1.Assets|2.Liability|3.As Per Balance','','0','','3','12','0',NULL,NULL ")
			.append(",'0','0.00','0.00','1','0','0',NULL,'0.00',NULL,'0','0',NULL,'0',NULL,NULL")
			.append(",'0',NULL,'0','0','0')");
			
			try {
				documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
			} catch (Exception e) {
			}
			
			sb = new StringBuilder(400);
			// Joins each prime_master row to the field definition for type 201, field 5, on master
			// type and tenant, so only type 201 masters get a row, with blank FieldValue and
			// FieldLookupValue. The join needs the definition to exist, so this runs after the
			// insert above. INSERT IGNORE skips masters that already have such a row.
			sb.append(" INSERT IGNORE INTO prime_master_detail (MainTableOwnCode,MasterType,")
			.append(" FieldNo,TenantCode,FieldValue, FieldLookupValue,Compcode,MasterCode)")
			.append(" SELECT a.owncode,a.mastertype,b.fieldno,a.tenantcode,'','',a. compcode,a.mastercode")
			.append(" FROM prime_master a  JOIN master_field_definition b")
			.append(" ON a.mastertype=b.mastertype AND a.tenantcode=b.tenantcode AND b.applicationcode=1 ")
			.append(" AND b.MasterType=201 AND b.fieldNo = 5");
			
			try {
				documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
			} catch (Exception e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
