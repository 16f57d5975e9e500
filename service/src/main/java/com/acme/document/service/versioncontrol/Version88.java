/*
 * Inserts field 130 of master type 901 into master_field_definition in the document database. It
 * is a Yes/No choice with the same layout values as field 129 in Version83: UI group 229, format
 * @S10, length 10. INSERT IGNORE skips a row whose key already exists. Any other error is printed
 * as a stack trace and ignored, and the method body always returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version88 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
			StringBuilder masterFieldInsert = new StringBuilder("");
		masterFieldInsert.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, ")
		.append(" `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`,  ")
		.append(" `DisplayFormat`, `FieldLength`, `EntryMode`, `ChoiceList`, `UIGroupCode`, `EntrySequenceNo`, ")
		.append(" `ToolTip`, `SecondLanguageTooltip`, `ConfigurationLevel`) VALUES ('1', '1', '901', '130', ")
		.append(" 'Allow To Change InProcess Document', '1', '1', '@S10', '10', '3', '1.Yes|2.No', '229', '1', ")
		.append(" 'Allow To Change InProcess Document', 'Allow To Change InProcess Document', '2') ");
		try {
			documentDataRepository.createSQLQuery(masterFieldInsert.toString()).executeUpdate();
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		
		return true;
	}
}
