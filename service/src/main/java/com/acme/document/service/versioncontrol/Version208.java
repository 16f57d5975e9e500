/*
 * Inserts field 138 of master type 901 into master_field_definition in a new document transaction.
 * The field is a Yes/No prompt titled 'Ask Confirmation For Back Dated Document Operations'. A
 * failure is caught and dropped, and true is returned. runAtStartup is not overridden here.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version208 implements VersionControlable {

	@Autowired
	DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		try {

			// This row follows the same 40-column layout as Version206's field 139, but ChoiceList
			// is '1.Yes|2.No', UIGroupCode is 220 and EntrySequenceNo is 19. Empty strings replace
			// NULL in SecondLanguageChoiceList, FilterExpressionForLookup, AngularDirective,
			// InputType, InputMask, AdditionalPrompt and DefaultValue, and LookupPickListType is
			// '0' instead of NULL.
			String masterFieldDefinitionQuery = "INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, "
					+ "`MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, "
					+ "`FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, "
					+ "`LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, "
					+ "`ToolTip`, `SecondLanguageTooltip`, "
					+ " `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, "
					+ "`IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, "
					+ "`LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`,  `ConfigurationLevel`, `DefaultValue`, "
					+ "`CopyFromParent`, `Width`, `Fixed`)  VALUES('1','1','901','138','Ask Confirmation For Back Dated Document Operations','1',"
					+ "'1','@S20','10', '3','0','1.Yes|2.No','','0','','220','19','0','Ask Confirmation For Back Dated Document Operations', "
					+ "'Ask Confirmation For Back Dated Document Operations','0','0.00','0.00','1','0','0','','0.00','','0','0','0','0','', "
					+ "'','1','','0','0','0')";

			// If a row with the same key already exists, INSERT IGNORE skips the insert instead of
			// raising an error.
			documentDataRepository.createSQLQuery(masterFieldDefinitionQuery).executeUpdate();

		} catch (Exception e) {
		}
		return true;

	}

}
