/*
 * Makes one field definition required and widens nothing but redefines a branch column as a
 * nullable VARCHAR(3), each step guarded so a failure in the first does not block the second. Both
 * run in one new document transaction, and the class reports that it runs at startup.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version244 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value ="transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW )
	public boolean executeQuery() {
		
		// The UPDATE touches only the single row matching all four key values; with no match it
		// changes nothing and raises no error.
		try {
		String query = " UPDATE `master_field_definition` SET `IsRequired` = '1' WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND  `MasterType` = '12' AND `FieldNo` = '16' ";
		documentDataRepository.createSQLQuery(query).executeUpdate();
		}catch(Exception e) {
		}
		try {
		String query1 = " ALTER TABLE `branch_info` CHANGE `SeriesPrefix` `SeriesPrefix` VARCHAR(3) NULL ";
		documentDataRepository.createSQLQuery(query1).executeUpdate();
		}catch(Exception e) {

		}
		
		return true;
	}

	/**
	 * Constant true; Version246 is the only class shown here that returns false.
	 */
	@Override
	public boolean runAtStartup() {
		return true;
	}
	
}
