/*
 * Adds one field definition (master type 108, field 62) and rewrites the Options of module 111 for
 * tenant 1, in one new transaction on the document transaction manager. Each statement has its own
 * try block, so a failure in the first does not stop the second, and executeQuery returns true
 * whatever happens.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version152 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {

		String sql;
		
		// This is a plain INSERT, not INSERT IGNORE. On MySQL, a rerun that meets an existing key
		// raises an error, and the empty catch below discards it.
		sql = "INSERT INTO `master_field_definition` ( `ApplicationCode`,`TenantCode`,`MasterType`,`FieldNo`,`FieldName`,`EntryStatus`,`DataType`,`DisplayFormat`,`FieldLength`,`EntryMode`,`ChoiceList`,`SecondLanguageChoiceList`,`LookupMasterType`,`FilterExpressionForLookup`,"
				+ "`UIGroupCode`,`EntrySequenceNo`,  `IColumnNo`,`ToolTip`,`SecondLanguageTooltip`,`AngularDirective`,`InputType`,`LookupPickListType`,`InputMask`,`AdditionalPrompt`,`DefaultValue`)  VALUES"
				+ "('1','1','108','62','FormatFileName','1','1','@S50','50','1','','','0','','12','10','1','Set PRN File Name','Set PRN File Name', '','','0','','','') ;";
		
		try{
		documentDataRepository.createSQLQuery(sql).executeUpdate();
		}catch (Exception e) {}
		
		
		sql = "UPDATE `modules` SET `Options` = '/:documentOwnCode/:dtCode?popup?setNo?setItemCode' WHERE `TenantCode` = '1' AND `ModuleCode` = '111'";
		try{
		documentDataRepository.createSQLQuery(sql).executeUpdate();
		}catch (Exception e) {}
		
		return true;
	}

	/**
	 * Returns true unconditionally.
	 */
	@Override
	public boolean runAtStartup() {
		return true;
	}
}
