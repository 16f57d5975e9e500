/*
 * Changes the default of component_master.DisableIfLineItem to 0 and then resets that flag to 0 on
 * every existing row. It relies on the column that Version228 adds. Both native statements run in
 * order in a new transaction on the document transaction manager. Unlike the other steps,
 * runAtStartup returns false here.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version230 implements VersionControlable{
	
	@Autowired
	DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		try {
		// CHANGE COLUMN keeps the same name and type and only changes the default from 1 to 0, so
		// rows inserted later without a value get 0.
		String query1 = " ALTER TABLE `component_master` CHANGE COLUMN `DisableIfLineItem` `DisableIfLineItem`  TINYINT(1) NOT NULL DEFAULT '0'  ";
		documentDataRepository.createSQLQuery(query1).executeUpdate();
		
		// With no WHERE clause, every row is set to 0, including rows that took the old default of
		// 1. It only runs if the ALTER did not throw.
		String query2 =" UPDATE `component_master`  SET `DisableIfLineItem` = 0";
		documentDataRepository.createSQLQuery(query2).executeUpdate();
		
		} catch (Exception e) {
			
		}
		return true;
		
	}

	/**
	 * Returns false, the only step here that does so; executeQuery itself still returns true.
	 */
	@Override
	public boolean runAtStartup() {
		return false;
	}

}
