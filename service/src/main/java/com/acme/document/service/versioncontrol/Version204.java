package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version204 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		try {

			// The table is created only when it does not exist yet, so answers stored in it are
			// kept across runs. In MySQL, CREATE TABLE commits implicitly, so it is not
			// undone if the later insert fails.
			// The primary key allows one row per ApplicationCode, TenantCode and
			// ConfigurationCode.
			String query = " CREATE TABLE IF NOT EXISTS `component_config_ans` ("
					+ "  `ApplicationCode` int(11) NOT NULL DEFAULT '0',"
					+ "  `TenantCode` int(11) NOT NULL DEFAULT '0',"
					+ "  `ConfigurationCode` int(11) NOT NULL,"
					+ "  `ComponentCode` int(11) NOT NULL DEFAULT '0',"
					+ "  `ShortName` varchar(50) NOT NULL," + "  `AnswerValue` varchar(255) NOT NULL,"
					+ "  `AnswerLookupValue` varchar(255) NOT NULL," + "  `SettingNo` int(11) NOT NULL,"
					+ "  PRIMARY KEY (`ApplicationCode`,`TenantCode`,`ConfigurationCode`) " + " ) ";
			documentDataRepository.createSQLQuery(query).executeUpdate();

			// Registers module 386, whose Name and Controller are both componentConfigAns. INSERT
			// IGNORE leaves an existing 386 row untouched. Both statements share one try, so
			// a failure of the first skips the second.
			query = "INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, "
					+ "`Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, "
					+ "`Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, "
					+ "`ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, "
					+ "`TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, "
					+ "`Description`) VALUES ('1', '1', '386', 'componentConfigAns', 'Set Component Configuration', "
					+ "'1', '', '0', '', '', 'components/componentConfig/tpl/componentConfigAns', '', "
					+ "'componentConfigAns', '1', '0', '0', "
					+ "'1', 'appBuilder', '0', '0', '0', '0', '0', '0', '2017-07-05 14:34:52', "
					+ "'Set Configuration Against Components')";
			documentDataRepository.createSQLQuery(query).executeUpdate();
		} catch (Exception e) {
		}

		return true;
	}

	@Override
	public boolean runAtStartup() {
		return true;
	}

}
