/*
 * Sets up a common schedule screen and extends schedule_master for it, all in the document
 * database. Module 519 gets a '/:flag' option and its existing menu 5568 gets flag 1, while a new
 * menu 5576 opens the same module with flag 2, so two menu entries reach one module with different
 * flag values. It also adds module 525, seeds an autono_generator row and adds parameter and
 * dispatch columns to schedule_master. Each of the six statements has its own try, so one failure
 * does not stop the rest, and the method always returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version197 implements VersionControlable {

	@Autowired
	DocumentDataRepository  documentDataRepository;
	
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {
		StringBuilder sb6=new StringBuilder(80);
		// Restricted to tenant 1, so module 519 rows of other tenants keep their Options.
		sb6.append(" UPDATE `modules` SET `Options` = '/:flag' WHERE `TenantCode` = '1' AND `ModuleCode` = '519' ");
		try {
		documentDataRepository.createSQLQuery(sb6.toString()).executeUpdate();
		}
		catch(Exception e) {}
		StringBuilder sb7=new StringBuilder(80);
		// The escapes are Java's, so the stored value is the JSON text {"flag":1}, again for
		// tenant 1 only.
		sb7.append(" UPDATE `menu` SET `moduleOptions` = '{\"flag\":1}' WHERE `TenantCode` = '1' AND `OwnCode` = '5568' ");
		try {
		documentDataRepository.createSQLQuery(sb7.toString()).executeUpdate();
		}
		catch(Exception e) {}
		StringBuilder sb2 = new StringBuilder(500);
		// Module 525 uses the smsMail bundle and smsScheduleCtrl. INSERT IGNORE leaves an existing
		// 525 row unchanged.
		sb2.append("  INSERT IGNORE  INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`,")
				.append(" `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, ")
				.append(" `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, ")
				.append(" `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`,`Security`,`Action`)  ")
				.append("  VALUES('1','1','525','commonSchedule','Common Schedule','1','','0','','','components/SmsMailModule/tpl/smsSchedule','', 'smsScheduleCtrl',  '1','0','0','1','smsMail', 0, 0, 0, 0, 0, 0,'2018-10-24 14:34:52', 'Common Schedule',NULL,NULL) ");
		try {
			documentDataRepository.createSQLQuery(sb2.toString()).executeUpdate();
		} catch (Exception e) {

		}

		StringBuilder sb3 = new StringBuilder(350);
		// This menu points at module 519, not at the 525 inserted just above. Its moduleOptions
		// {"flag":2} sets it apart from menu 5568, which the update above set to flag 1.
		sb3.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`,  ")
				.append("  `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`,   ")
				.append("  `moduleCode`, `moduleOptions`, `SequenceNo`)   ")
				.append("  VALUES('1','1','5576','Common Scheduling Configuration','Common Scheduling Configuration','0','0','0','1','0','','','519','{\"flag\":2}','0') ");

		try {
			documentDataRepository.createSQLQuery(sb3.toString()).executeUpdate();
		} catch (Exception e) {

		}
		
		StringBuilder sb4 = new StringBuilder(170);
		// Seeds the 'comScheduleMst' key in autono_generator with OwnCode 10. INSERT IGNORE keeps
		// an existing row, and its current OwnCode, as it is.
		sb4.append(" INSERT IGNORE INTO `autono_generator` (`CompCode`,`TenantCode`,`Key1`, `Key2`, `Key3`,`OwnCode`) ")
				.append(" VALUES ('1', '1', 'comScheduleMst','','','10') ");
		try {
			documentDataRepository.createSQLQuery(sb4.toString()).executeUpdate();
		} catch (Exception e) {
		}
		
		
		StringBuilder sb5 = new StringBuilder(560);
		// One ALTER chains ten columns, each placed after the previous, so they follow OffDay in
		// the order IsActive, Param1 to Param5, Schedule, Engine, RequestMethod and RequestData.
		// Existing rows receive IsActive 0, Schedule 0, Engine 0 and RequestMethod 0, and none of
		// these zeros except IsActive matches a coded value in the column comments. Being a single
		// statement, it fails as a whole if any column already exists, and the catch drops the
		// error.
		sb5.append(" ALTER TABLE `schedule_master` ADD COLUMN `IsActive` TINYINT(1) DEFAULT 0 NOT NULL COMMENT '1=active, 0=deactive' AFTER ")
				.append(" `OffDay`, ADD COLUMN `Param1` VARCHAR(100) DEFAULT '' NOT NULL AFTER `IsActive`, ADD COLUMN `Param2` VARCHAR(100) DEFAULT ")
				.append(" '' NOT NULL AFTER `Param1`, ADD COLUMN `Param3` VARCHAR(100) DEFAULT '' NOT NULL AFTER `Param2`, ADD COLUMN `Param4` ")
				.append(" VARCHAR(100) DEFAULT '' NOT NULL AFTER `Param3`, ADD COLUMN `Param5` VARCHAR(100) DEFAULT '' NOT NULL AFTER `Param4`,ADD ")
				.append(" COLUMN `Schedule` INT(1) DEFAULT 0 NOT NULL COMMENT '1=class,2=url' AFTER `Param5`,ADD COLUMN `Engine` INT(1) DEFAULT 0 ")
				.append(" NOT NULL COMMENT '1=accounting,2=crm,3=document,4=hr,5=inventory,6=scm' AFTER `Schedule`,ADD COLUMN `RequestMethod` INT(1) ")
				.append(" DEFAULT 0 NOT NULL COMMENT '1=get,2=post' AFTER `Engine`, ADD COLUMN `RequestData` VARCHAR(500) DEFAULT '' NOT NULL AFTER `RequestMethod` ");
		try {
			documentDataRepository.createSQLQuery(sb5.toString()).executeUpdate();
		} catch (Exception e) {
		}
			
		
		
		// Nothing reports which of the statements failed.
		return true;
	}

	@Override
	public boolean runAtStartup() {
		return true;
	}

}
