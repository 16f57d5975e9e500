/*
 * Inserts one component_config_question row into the document database in a new transaction on the
 * document transaction manager. Duplicates are ignored, any error is swallowed, and the method
 * always returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version263 implements VersionControlable {

	@Autowired
	DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		 
		try {			
			// TenantCode and SettingNo are not in the column list, so the row takes those columns'
			// defaults, unlike the Version261 insert that sets them to '1' and '0'.
			String insertQuery = " INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`,  `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`,`LookupMasterType`, "
			+ " `AllowToChangeAtUserLevel`, `ShortName`, `GroupingTag`) VALUES  ('5456', '216', 'Fix Item', '1', '@S100', '2', '','108', '1', 'FixItem', '')  ";
			documentDataRepository.createSQLQuery(insertQuery).executeUpdate();
		} catch (Exception e) {
		}
			
		return true;
	}
	
	
	@Override
	public boolean runAtStartup() {
	        return true;
	}
}
