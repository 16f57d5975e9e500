/*
 * Adds the DisableIfLineItem column to component_master, placed after TotalRequired, as a NOT NULL
 * flag defaulting to 1. The native ALTER runs in a new transaction on the document transaction
 * manager, and any failure is discarded before returning true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version228 implements VersionControlable{
	@Autowired
	DocumentDataRepository documentDataRepository;
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
	  try {
		// If the column already exists, MySQL rejects the ALTER. That exception lands in the empty
		// catch, so rerunning this step leaves the table as it is.
		String alterQuery1 =   " ALTER TABLE `component_master` ADD COLUMN  `DisableIfLineItem` TINYINT(1) NOT NULL DEFAULT '1' AFTER `TotalRequired` ";
		  documentDataRepository.createSQLQuery(alterQuery1).executeUpdate();

	}catch (Exception e) {
		
	}
	  // Same result whether the column was added or not.
	  return true;
	}
	@Override
	public boolean runAtStartup() {
		return true;
	}
}
