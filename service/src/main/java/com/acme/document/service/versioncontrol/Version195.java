/*
 * Adds a yes/no configuration field, number 137 of master type 901, to master_field_definition in
 * the document database. Its label is about calculating GST on labour charges when old metal is
 * adjusted in an order sales bill. The SQL text is built before the try, so only the execution is
 * guarded, and the method returns true whether or not the row was written.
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
public class Version195 implements VersionControlable {

	@Autowired
	DocumentDataRepository documentDataRepository;
	
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {
		
		// The fragments are joined with their leading and trailing spaces, and those spaces end up
		// inside the quoted strings. For example, FieldName is stored as '...(Like Repair Bill)
		// When Old Metal...' with two spaces where one fragment ends and the next begins, and the
		// same happens in both tooltip values.
		StringBuilder sb = new StringBuilder("");
		// Only 19 columns are listed, so every other master_field_definition column takes its
		// table default. IGNORE keeps a rerun from failing on an existing key.
		sb.append("  INSERT ignore INTO master_field_definition (ApplicationCode, TenantCode, MasterType, FieldNo, ")
				.append(" FieldName, EntryStatus, DataType, DisplayFormat, FieldLength, EntryMode, ChoiceList, ")
				.append(" SecondLanguageChoiceList, LookupMasterType, FilterExpressionForLookup, UIGroupCode, ")
				.append("\t\tEntrySequenceNo, ToolTip, SecondLanguageTooltip, ConfigurationLevel) ")
				.append(" VALUES ('1', '1', '901', '137', 'Calculate GST As GST On Labour Charges (Like Repair Bill) ")
				.append(" When Old Metal Is Adjusted In Order Sales Bill', '1', '1', '@S20', '10', '3', ")
				.append(" '2.No|1.Yes', '', '', '', '254', '10', 'Calculate GST As GST On Labour Charges ")
				.append(" (Like Repair Bill) When Old Metal Is Adjusted In Order Sales Bill', ")
				.append(" 'Calculate GST As GST On Labour Charges (Like Repair Bill) When Old Metal Is Adjusted ")
				.append(" In Order Sales Bill', '1') ");

		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		} catch (Exception e) {

		}

		return true;
	}

	
}
