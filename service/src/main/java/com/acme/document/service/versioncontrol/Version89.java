/*
 * Sets up KYC conversion in the document database in three independent steps: a modules row for
 * ModuleCode 372, a menu row (OwnCode 5521) pointing at it, and a new kyc_conversion_error table.
 * Each statement has its own empty catch, so a failed step does not stop the next, and the method
 * body always returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version89 implements VersionControlable {
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	public boolean executeQuery() {
		StringBuilder modulesInsert = new StringBuilder("");
	 // This is a plain INSERT, not INSERT IGNORE, and the column list leaves out ApplicationCode
	 // and TenantCode, which take their table defaults. If the row already exists under a unique
	 // key, the insert throws and the catch below swallows it.
	 modulesInsert.append(" INSERT INTO `modules` (`ModuleCode`, `Name`, `Title`, `Options`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `bundleName`,  ")
		.append(" `engineCode`, `categoryCode`, `IsActive`, `Description`, `Security`, `Action`,`ParentModule`,CreationDateTime) VALUES ('372', 'KycConversion', 'Kyc Conversion', '', '', '',  ")
		.append(" 'components/KycConversion/templates/SelectCsv', '', 'kycConversionCtrl', '1', 'reports', '0', '0', '0', 'Kyc Conversion', '0', '','0','2018-05-22 11:44:40') ");
		try {
			documentDataRepository.createSQLQuery(modulesInsert.toString()).executeUpdate();	
		}catch(Exception e) {}
		
		StringBuilder menuInsert = new StringBuilder("");
		menuInsert.append(" INSERT INTO `menu` (`OwnCode`, `MenuName`, `MenuDescription`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`) ")
		.append(" VALUES ('5521', 'Kyc Conversion', 'Kyc Conversion', '', '', '372', '') ");
		try {
			documentDataRepository.createSQLQuery(menuInsert.toString()).executeUpdate();
		}catch(Exception e) {}
		
		StringBuilder kycErrorCreate = new StringBuilder("");
		// CREATE TABLE has no IF NOT EXISTS, so on a rerun it fails because the table exists, and
		// the catch ignores that. OwnCode is an auto-increment primary key, and the other columns
		// default to 0 or ''.
		kycErrorCreate.append(" CREATE TABLE `kyc_conversion_error`( `OwnCode` BIGINT(20) NOT NULL AUTO_INCREMENT, `AccId` INT(11) DEFAULT 0 NOT NULL,`SchemeId` BIGINT(20) NOT NULL   ")
		.append(" DEFAULT 0,`CustomerName` VARCHAR(100) NOT NULL DEFAULT '', `DocumentName` VARCHAR(100) NOT NULL DEFAULT '', `Success` TINYINT(1) NOT NULL DEFAULT 0,  ")
		.append(" `ErrorMsg` VARCHAR(250) NOT NULL DEFAULT '', `CustomerCode` INT(11) DEFAULT 0 NOT NULL,PRIMARY KEY (`OwnCode`) ) ");
		try {
			documentDataRepository.createSQLQuery(kycErrorCreate.toString()).executeUpdate();	
		}catch(Exception e) {}
				return true;
			}

}
