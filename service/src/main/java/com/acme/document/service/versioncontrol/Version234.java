/*
 * Adds configuration question 5329, 'Fix Document Type', for component 259 with three numbered
 * choices. It uses one native INSERT in a new transaction on the document transaction manager and
 * returns true even when the insert fails.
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
public class Version234 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;


	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	public boolean executeQuery() {
		StringBuilder s = new StringBuilder(500);
		// Plain INSERT, not INSERT IGNORE, so a clash with an existing key throws and the catch
		// below discards it. Version236 later replaces this row's ChoiceList, matching the row by
		// question text and ComponentCode 259.
		s.append(" INSERT INTO `component_config_question` (`TenantCode`, `OwnCode`, `ComponentCode`, `Question`, `DataType`,");
		s.append("`EntryFormat`, `EntryMode`,  `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, ");
		s.append(" `SettingNo`, `GroupingTag`) VALUES('1','5329','259','Fix Document Type','1','@s10','3', '1.Regular|2.Proforma|3.Memorandam','0','1','Fix Document Type','0',NULL)");
		try {
			documentDataRepository.createSQLQuery(s.toString()).executeUpdate();
		}catch(Exception t) {
			
		}
		return true;    
	}
	
}
