/*
 * Moves module 370 of tenant 1 to the stockReport bundle and adds a Customer Pending Kyc Report
 * menu entry, both in the document database. The two statements run in separate tries with empty
 * catches, so the menu insert runs even if the update fails, and the method body always returns
 * true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version87 implements VersionControlable {
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		StringBuilder modulesUpdate = new StringBuilder("");
		modulesUpdate.append(" UPDATE `modules` SET `bundleName` = 'stockReport' WHERE `TenantCode` = '1' AND `ModuleCode` = '370' ");
		try {
			documentDataRepository.createSQLQuery(modulesUpdate.toString()).executeUpdate();		
		}catch(Exception e) {}

		StringBuilder menuInsert = new StringBuilder("");
		// This row sets ParentMenuOwnCode 78, MenuLevelNo 2 and SequenceNo 18. moduleOptions is a
		// JSON object with reportId 16, whose \" escapes become plain double quotes inside the
		// single-quoted SQL string.
		menuInsert.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, ")
		.append(" `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, ")
		.append(" `moduleCode`, `moduleOptions`, `SequenceNo`)  ")
		.append(" VALUES('1','1','5488','Customer Pending Kyc Report','Customer Pending Kyc Report','0','78','2','0','0','','','157','{\"reportId\":16,\"popup\":true,\"modalClass\":1}','18')  ");		
		try {
			documentDataRepository.createSQLQuery(menuInsert.toString()).executeUpdate();	
		}catch(Exception e) {}


		return true;
	}
}
