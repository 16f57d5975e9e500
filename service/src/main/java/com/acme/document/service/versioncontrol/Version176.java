/*
 * Adds three configuration questions for component 237 that describe a REST validation call: the
 * HTTP method, the URL and the request body. Each is a separate INSERT IGNORE in its own try, so
 * an existing key is skipped and failures are discarded. The method returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version176 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		StringBuilder restMethodQuestion = new StringBuilder(500);

		// Unlike the other two, this question has DataType 3, entry mode 3 and the choice list
		// 1.GET|2.POST.
		restMethodQuestion.append(" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, ")
		.append(" `ChoiceList`, `AllowToChangeAtUserLevel`, `ShortName`) VALUES ('5300', '237', 'Rest HTTP Method for Validation ?', '3', '@S1', '3', '1.GET|2.POST', '1', 'restMethod') ");

		try {
		documentDataRepository.createSQLQuery(restMethodQuestion.toString()).executeUpdate();
		}catch(Exception e) {

		}

		StringBuilder restUrlQuestion = new StringBuilder(500);

		// ChoiceList is left out here and in the next insert, so those rows take the column's
		// default value.
		restUrlQuestion.append(" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, ")
		.append(" `AllowToChangeAtUserLevel`, `ShortName`) VALUES ('5301', '237', 'Rest HTTP URL ?', '1', '@S500', '1', '1', 'restUrl') ");

		try {
		documentDataRepository.createSQLQuery(restUrlQuestion.toString()).executeUpdate();
		}catch(Exception e) {

		}

		StringBuilder restBodyQuestion = new StringBuilder(500);

		// AllowToChangeAtUserLevel is given as the number 1 instead of the quoted '1' used
		// elsewhere; the column type decides the stored value either way.
		restBodyQuestion.append(" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, ")
		.append(" `EntryMode`,`AllowToChangeAtUserLevel`, `ShortName`) VALUES ('5302', '237', 'Rest HTTP Body ?', '1', '@S1000', '1', 1,'restBody') ");

		try {
		documentDataRepository.createSQLQuery(restBodyQuestion.toString()).executeUpdate();
		}catch(Exception e) {

		}

		return true;
	}
}
