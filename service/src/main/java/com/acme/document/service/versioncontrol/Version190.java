/*
 * Inserts two barcode field detail rows, own codes 54 and 55 with tag names for branch wastage
 * rate and branch labour rate. Each insert is in its own try so that one failing does not stop the
 * other, and the method returns true.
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
public class Version190 implements VersionControlable {
	
	@Autowired
	private DocumentDataRepository documentDataRepository;

	
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		StringBuilder sb = new StringBuilder("");
		// A plain INSERT, so a duplicate-key error is thrown and then dropped by the empty catch
		// instead of being ignored by the database.
		sb.append(" INSERT INTO `barcode_field_detail` (`OwnCode`, `ApplicationCode`, `TagName`, `DecimalPoint`) VALUES ('54', '1', 'branchWastageRate', '-1') ");
		try {

			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}


		sb = new StringBuilder("");
		sb.append(" INSERT INTO `barcode_field_detail` (`OwnCode`, `ApplicationCode`, `TagName`, `DecimalPoint`) VALUES ('55', '1', 'branchLabourRate', '-1') ");
		try {

			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		}catch(Exception e) {}

		return true;
	}
}
