/*
 * Inserts one field definition, field 139 of master type 901, into master_field_definition in a
 * new document transaction. The field is the Yes/No setting 'Show Supplier Entry Code Instead Of
 * SupplierName Against Barcode'. Failure is swallowed and true is returned. The class carries
 * DistributedTx and does not override runAtStartup.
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
public class Version206 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		// 40 columns and 40 values, paired by position, so a new column needs its value at the
		// same index. ChoiceList '2.No|1.Yes' lists No first. UIGroupCode is 222. FieldName,
		// ToolTip and SecondLanguageTooltip carry the same text. Unset optional columns such as
		// SecondLanguageChoiceList and AngularDirective get SQL NULL here, whereas Version208 uses
		// empty strings for them.
		String masterFieldDefinitionQuery = " INSERT IGNORE INTO `master_field_definition` "
				+ "(`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, "
				+ "`EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, "
				+ "`ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, "
				+ "`FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, "
				+ "`ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, "
				+ "`FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, "
				+ "`IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, "
				+ "`GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, "
				+ "`AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, "
				+ "`Width`, `Fixed`) VALUES"
				+ "('1','1','901','139','Show Supplier Entry Code Instead Of SupplierName Against Barcode','1',"
				+ "'1','@S20','10','3','0','2.No|1.Yes',NULL,'0',NULL,'222','0','0','Show Supplier Entry Code "
				+ "Instead Of SupplierName Against Barcode','Show Supplier Entry Code Instead Of "
				+ "SupplierName Against Barcode','0','0.00','0.00','1','0','0',NULL,'0.00',NULL,'0','0',NULL,'0',"
				+ "NULL,NULL,'1',NULL,'0','0','0')";

		// INSERT IGNORE leaves an existing row with the same key untouched, and any other error is
		// caught and dropped.
		try {
			documentDataRepository.createSQLQuery(masterFieldDefinitionQuery).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}

}
