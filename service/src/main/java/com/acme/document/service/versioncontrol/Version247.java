/*
 * Inserts a single component_master row, component 316, in a new document transaction and reports
 * success whether or not the insert worked. The row is a plain INSERT, not INSERT IGNORE, so any
 * error it raises, for example on a rerun, is caught and dropped.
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

public class Version247 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * REQUIRES_NEW on the document transaction manager keeps this insert separate from any
	 * surrounding transaction.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation =Propagation.REQUIRES_NEW )
	public boolean executeQuery() {
		String query = " INSERT INTO `component_master` (`ApplicationCode`, `TenantCode`, `ComponentCode`, `ComponentType`, `ComponentName`, `ComponentPosition`, `EntryStatus`, `PlaceHolder`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `PickListType`, `CustomComponentDescription`, `HelpString`, `InputMask`, `length`, `DecimalPlaces`, `TakeFieldNameAsContext`, `Width`, `Tag`, `Active`, `EngineCode`, `Description`, `PersistValue`, `TotalRequired`, `DisableIfLineItem`)  VALUES('1','1','316','1','Original Order Item Type','1','3','Original Order Item Type','1','@N10','1',NULL,'00000000000','0','Original Order Item Type','',NULL,'100','0','0','0',NULL,'0','0','Original Order Item Type','1','0','0') ";
		try {
			documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
		}catch(Exception e) {
		}
		// Always true; callers cannot tell from the result whether the row was written.
		return true;
	}

}
