/*
 * Inserts one barcode field detail row with tag subCategoryName into the document database,
 * discards any error and returns true.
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
public class Version174 implements VersionControlable{
	
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * REQUIRES_NEW commits this insert independently of any caller transaction.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		StringBuilder insertBarcodeField = new StringBuilder("");
		// This is a plain INSERT, not INSERT IGNORE, so on a rerun the table's keys decide whether
		// a second row is added or the statement fails with the error discarded.
		insertBarcodeField.append(" INSERT INTO `barcode_field_detail` (`ApplicationCode`, `TagName`, `PostFix`, `Parameters`, `Description`, `DecimalPoint`) VALUES ('1', 'subCategoryName', '', '', '', '-1') ");
		
		try {
			documentDataRepository.createSQLQuery(insertBarcodeField.toString()).executeUpdate();
		}catch(Exception e) {
			
		}
		return true;
		
	}

}
