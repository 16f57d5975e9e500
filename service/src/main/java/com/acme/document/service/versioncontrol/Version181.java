/*
 * Registers a year-end transfer-balance screen in the document database: a modules row with code
 * 523 and a menu row 5572 that opens it. Both inserts run in one new transaction, and each has its
 * own try block, so a failing module insert does not stop the menu insert. INSERT IGNORE skips a
 * row whose key already exists, so a rerun leaves existing rows alone, and the method returns true
 * in every case.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version181 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {

		StringBuilder sqlNativeQuery = new StringBuilder("");
		// The 26 listed columns are filled by position, and the VALUES list supplies 26 entries.
		// For example, the 7th value '?popup&modalClass' lands in Options and the 18th,
		// yearEndProcess, in bundleName, so adding a column needs a value at the matching
		// position.
		sqlNativeQuery
				.append("  INSERT IGNORE  INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`,  ")
				.append(" `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, ")
				.append(" `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, ")
				.append(" `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`)  ")
				.append(" values('1','1','523','transferBalFromLastYear','Transfer Bal From Last Year','1','?popup&modalClass','0','','',")
				.append("'components/transferBalFromLastYear/yearEndTransBal','','yearEndTransferBalCtr','1','0','0','1','yearEndProcess','0','0','0','0','0','0','2018-01-01 01:01:01','') ");
		try {
			documentDataRepository.createSQLQuery(sqlNativeQuery.toString()).executeUpdate();
		} catch (Exception e) {
		}
		StringBuilder sqlNativeQuery1 = new StringBuilder("");
		// The menu row links to module 523 through moduleCode and stores the JSON options
		// {"popup":true,"modalClass":1}, with its quotes escaped inside the Java string. Its
		// OpenInNewTab is '1' and its AllowMultipleInstances is '0'.
		sqlNativeQuery1
				.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`,  ")
				.append("  `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`,   ")
				.append("  `moduleCode`, `moduleOptions`, `SequenceNo`)   ")
				.append("  VALUES('1','1','5572','Transfer Balance From Last Year To New Year','Transfer Bal From Last Year To New Year','0','0','0','1','0','','','523','{\"popup\":true,\"modalClass\":1}','1')  ");
		try {
			documentDataRepository.createSQLQuery(sqlNativeQuery1.toString()).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}
}
