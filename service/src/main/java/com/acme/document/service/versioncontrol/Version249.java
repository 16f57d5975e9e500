/*
 * Adds field 5 to master type 518, backfills empty detail values for it on every existing type-518
 * master, and swaps the entry order of fields 1 and 2. The order matters: the definition is
 * inserted first so the backfill join can see the new field. All four statements share one new
 * document transaction, and each failure is swallowed.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version249 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value ="transactionManagerForDocument", readOnly = false, propagation =Propagation.REQUIRES_NEW )
	public boolean executeQuery() {

		// INSERT IGNORE means a rerun leaves an existing field 5 definition as it is.
		String query = " INSERT IGNORE INTO master_field_definition ( ApplicationCode, TenantCode, MasterType, FieldNo, FieldName, EntryStatus, DataType, DisplayFormat, FieldLength, EntryMode, IsRequired, ChoiceList, SecondLanguageChoiceList, LookupMasterType, FilterExpressionForLookup, UIGroupCode, EntrySequenceNo, UIColumnNo, ToolTip, SecondLanguageTooltip, AllowNonAlphaNumericCharacter, FieldMinValue, FieldMaxValue, AllowDuplicates, AddInFlatTable, IndexRequired, AngularDirective, VersionNo, InputType, DecimalPlaces, GroupSequenceNo, LookupPickListType, ColumnMerge, InputMask, AdditionalPrompt, ConfigurationLevel, DefaultValue, CopyFromParent, Width, FIXED) VALUES ('1', '1', '518', '5', 'MICRCode', '1', '2', '@N9', '0', '1', '0', NULL, NULL, NULL, NULL, '1', '0', '1', 'MICR Code', 'MICR Code', '0', '0.00', '0.00', '1', '0', '0', NULL, '0.00', NULL, '0', '0', NULL, '0', NULL, NULL, '0', NULL, '0', '0', '0') ";
		try {
			documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
		} catch (Exception e) {}
		
		
		// The join pairs each type-518 master with every type-518 field in the same tenant, not
		// only field 5, so missing detail rows for any of those fields are created with empty
		// values. Example: a master with fields 1, 2 and 5 defined gets up to three rows; rows
		// that already exist are skipped by IGNORE.
		String query1 = " INSERT IGNORE INTO prime_master_detail (MainTableOwnCode,MasterType,FieldNo,  TenantCode,FieldValue,FieldLookupValue,Compcode,MasterCode)  SELECT a.owncode,a.mastertype,b.fieldno,a.tenantcode,'','',a. compcode,a.mastercode  FROM prime_master a JOIN master_field_definition b ON a.mastertype=b.mastertype AND  a.tenantcode=b.tenantcode AND b.applicationcode=1 AND b.MasterType=518 ";
		try {
			documentDataRepository.createSQLQuery(query1.toString()).executeUpdate();
		} catch (Exception e) {}

		
		// Together with the next update this swaps the sequence so field 2 is entered first and
		// field 1 second.
		String query2 = " UPDATE `master_field_definition` SET `EntrySequenceNo` = '1' WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '518' AND `FieldNo` = '2' ";
		try {
			documentDataRepository.createSQLQuery(query2.toString()).executeUpdate();
		} catch (Exception e) {}
		
		String query3 = " UPDATE `master_field_definition` SET `EntrySequenceNo` = '2' WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '518' AND `FieldNo` = '1' ";
		try {
			documentDataRepository.createSQLQuery(query3.toString()).executeUpdate();
		} catch (Exception e) {}
		return true;
	}
	
	@Override
	public boolean runAtStartup() {
		return true;
	}

}
