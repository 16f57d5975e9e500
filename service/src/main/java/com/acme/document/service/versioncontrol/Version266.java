/*
 * Inserts one configuration question for component 5149 into the document database, a choice
 * between 2.No and 1.Yes stored under the short name allowLessThan24, and always returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version266 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		StringBuilder componentConfigQuestionQuery = new StringBuilder("");
		componentConfigQuestionQuery.append(
				" insert into `component_config_question` (`TenantCode`, `OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `SettingNo`, `GroupingTag`) "
						+ " values('1',null,'5149','Allow Purity Less Than 24?','1','@s10','3','2.No|1.Yes','0','1','allowLessThan24','0',NULL) ");
		// This is a plain INSERT, not INSERT IGNORE. If it throws, for instance on a key clash
		// when run again, the error is swallowed and true is still returned.
		try {
			documentDataRepository.createSQLQuery(componentConfigQuestionQuery.toString()).executeUpdate();
		} catch (Exception e) {

		}
		return true;
	}

}
