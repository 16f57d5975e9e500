/*
 * Adds component 5317 to component_master and then points field 4 of line-item block 1 at it in
 * document templates 99, 103 and 104, all for application and tenant code 1. The four native
 * statements run in order through the document repository in a new transaction. An exception stops
 * the remaining steps, and the method still returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version226 implements VersionControlable {
	@Autowired
	DocumentDataRepository documentDataRepository;

	/**
	 * REQUIRES_NEW runs these statements in their own transaction on the document transaction
	 * manager, apart from any caller's transaction.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		// The component insert runs before the three updates, so the ComponentCode they write
		// names a row that was inserted or already present. If the insert throws, none of the
		// updates run.
		try {
			// INSERT IGNORE skips the row if a component with the same key already exists. The 27
			// values map positionally onto the column list, for example EntryFormat @S45 with
			// length 45 and DecimalPlaces 0.
			String query = "INSERT IGNORE INTO `component_master` (`ApplicationCode`, `TenantCode`, `ComponentCode`, `ComponentType`, `ComponentName`,"
					+ " `ComponentPosition`, `EntryStatus`, `PlaceHolder`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`,"
					+ " `PickListType`, `CustomComponentDescription`, `HelpString`, `InputMask`, `length`, `DecimalPlaces`, `TakeFieldNameAsContext`,"
					+ " `Width`, `Tag`, `Active`, `EngineCode`, `Description`, `PersistValue`, `TotalRequired`) "
					+ " VALUES  ('1', '1', '5317', '1', 'Fixed Asset Location', '2', '1', 'Fixed Asset Location', '1', '@S45', '2', '', '00000000001', '0', "
					+ "'Fixed Asset Location', 'Fixed Asset Location', '', '45', '0', '0', '0', '', '0', '0', 'Fixed Asset Location', '1', '0')";
			documentDataRepository.createSQLQuery(query).executeUpdate();

			// Each update touches only rows matching all five key columns, so a template without
			// that field is left as it is and the statement simply changes zero rows.
			String query2 = " UPDATE `template_lineitem_field` SET `ComponentCode`='5317' WHERE `ApplicationCode`='1'  and `TenantCode`='1' and `DocumentTemplateCode`='99' and `LineItemBlockNo`='1' and `FieldNo`='4'";
			    documentDataRepository.createSQLQuery(query2).executeUpdate();
			
			String query3 = " UPDATE `template_lineitem_field` SET `ComponentCode`='5317' WHERE `ApplicationCode`='1'  and `TenantCode`='1' and `DocumentTemplateCode`='103' and `LineItemBlockNo`='1' and `FieldNo`='4'";
			    documentDataRepository.createSQLQuery(query3).executeUpdate();	
			 
			String query4 = " UPDATE `template_lineitem_field` SET `ComponentCode`='5317' WHERE `ApplicationCode`='1'  and `TenantCode`='1' and `DocumentTemplateCode`='104' and `LineItemBlockNo`='1' and `FieldNo`='4'";
			    documentDataRepository.createSQLQuery(query4).executeUpdate();	

		} catch (Exception e) {

		}
		// True is returned even when a statement failed.
		return true;

	}
	/**
	 * Constant true for this class.
	 */
	@Override
	public boolean runAtStartup() {
		return true;
	}

}
