/*
 * Adds four configuration questions for component 121: a minimum value expression, a maximum value
 * expression, a validation expression and a validation message. Each is a separate INSERT IGNORE
 * in its own try, so an existing key is skipped and one failure does not block the rest. The
 * method returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version172 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * REQUIRES_NEW runs all four inserts in one new transaction on the document transaction
	 * manager, independent of any caller transaction.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		StringBuilder minValueQuestion = new StringBuilder(500);

		// OwnCodes run from 5291 to 5294, one per question; all four use DataType 1, entry format
		// '@S500' and an empty ChoiceList, and differ only in text and ShortName.
		minValueQuestion.append(" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, ")
		.append(" `ChoiceList`, `AllowToChangeAtUserLevel`, `ShortName`) VALUES ('5291', '121', 'Minimun Value Expression', '1', '@S500', '1', '', '1', 'minValExp') ");

		try {
		documentDataRepository.createSQLQuery(minValueQuestion.toString()).executeUpdate();
		}catch(Exception e) {

		}

		StringBuilder maxValueQuestion = new StringBuilder(500);

		maxValueQuestion.append(" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, ")
		.append(" `ChoiceList`, `AllowToChangeAtUserLevel`,`ShortName`) VALUES ('5292', '121', 'Maximum Value Expression', '1', '@S500', '1', '','1','maxValExp') ");

		try {
		documentDataRepository.createSQLQuery(maxValueQuestion.toString()).executeUpdate();
		}catch(Exception e) {

		}

		StringBuilder validationExpQuestion = new StringBuilder(500);

		// A rerun is harmless for these rows: an INSERT IGNORE whose key already exists inserts
		// nothing and raises no error.
		validationExpQuestion.append(" INSERT IGNORE  INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, ")
		.append(" `ChoiceList`, `AllowToChangeAtUserLevel`,`ShortName`) VALUES ('5293', '121', 'Validation Expression', '1', '@S500', '1', '','1','validationExp') ");

		try {
		documentDataRepository.createSQLQuery(validationExpQuestion.toString()).executeUpdate();
		}catch(Exception e) {

		}

		StringBuilder validationMsgQuestion = new StringBuilder(500);

		validationMsgQuestion.append(" INSERT IGNORE  INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, ")
		.append(" `ChoiceList`, `AllowToChangeAtUserLevel`,`ShortName`) VALUES ('5294', '121', 'Validation Message', '1', '@S500', '1', '','1','validationMsg') ");

		try {
		documentDataRepository.createSQLQuery(validationMsgQuestion.toString()).executeUpdate();
		}catch(Exception e) {

		}

		return true;
	}
}
