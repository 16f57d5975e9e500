/*
 * Adds three yes/no configuration questions through the document repository: a
 * select-all-locations question for component 57 and one for component 56, then a
 * select-all-cheques question for 57. Each INSERT sits in its own try block that discards errors,
 * so one failure does not stop the rest, and the method always returns true. Unlike its
 * neighbours, the class has no DistributedTx annotation and carries only the Transactional
 * annotation on executeQuery.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version79 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	public boolean executeQuery() {
		StringBuilder insetLocations57Sql = new StringBuilder("");

		insetLocations57Sql.append(" INSERT INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `AllowToChangeAtUserLevel`, `ShortName`, `GroupingTag`) ");
		insetLocations57Sql.append(" VALUES ('5256', '57', 'Take All Locations Cheques ', '1', '@s10', '3', '1.Yes|2.No', '1', 'selectAllLocations', '') ");

		try {
			documentDataRepository.createSQLQuery(insetLocations57Sql.toString()).executeUpdate();

		} catch (Exception e) {

		}

		// This statement is split across appends in the middle of values. The pieces join with no
		// space, so '1.Yes|' followed by '2.No' gives the same ChoiceList as the other rows.
		StringBuilder insetLocations56Sql = new StringBuilder("");

		insetLocations56Sql.append(" INSERT INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`,");
		insetLocations56Sql.append("`AllowToChangeAtUserLevel`, `ShortName`, `GroupingTag`) VALUES ('5257', '56', 'Take All Locations Cheques ', '1', '@s10', '3', '1.Yes|");
		insetLocations56Sql.append("2.No', '1', 'selectAllLocations', '') ");

		try {
			documentDataRepository.createSQLQuery(insetLocations56Sql.toString()).executeUpdate();

		} catch (Exception e) {

		}
		
		// The third row reuses ComponentCode 57 with its own OwnCode and the ShortName
		// selectAllCheques.
		StringBuilder insertCheques57Sql = new StringBuilder("");

		insertCheques57Sql.append(" INSERT INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`,  ");
		insertCheques57Sql.append("`AllowToChangeAtUserLevel`, `ShortName`, `GroupingTag`) VALUES ('5258', '57', 'Select all Cheques ', '1', '@s10', '3', '1.Yes|2.No',");
		insertCheques57Sql.append(" '1', 'selectAllCheques', '') ");

		try {
			documentDataRepository.createSQLQuery(insertCheques57Sql.toString()).executeUpdate();

		} catch (Exception e) {

		}

		return true;

	}

}
