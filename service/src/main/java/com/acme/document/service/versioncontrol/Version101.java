/*
 * Registers the salesman commission screens in the document database: five module rows, then two
 * widget rows that each name a pair of those modules. executeQuery runs the seven inserts one
 * after another in a new transaction. Each insert has its own try, so one failure does not stop
 * the rest.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version101 implements VersionControlable {
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * REQUIRES_NEW gives these inserts their own transaction, apart from any transaction already
	 * open in the caller.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {
		StringBuilder builderModule1 = new StringBuilder("");
		// The insert lists no columns, so the values must match the modules table's column count
		// and order exactly; a mismatch throws, and the empty catch drops the row silently.
		builderModule1.append(" INSERT IGNORE INTO modules VALUES ( 1, 1, 362, 'salesManCommissionProcess', ")
				.append(" 'Salesman Commission Process', 1, '', 0, '', '',  ")
				.append(" 'components/home/widgets/salesManCommissionProcess', '', '', 1, 0, 0, 1, ")
				.append(" '', 0, '', 0, 0, 0, 0, DEFAULT, '', (NULL), (NULL)) ");

		try {
			documentDataRepository.createSQLQuery(builderModule1.toString()).executeUpdate();
		} catch (Exception exception) {
		}

		StringBuilder builderModule2 = new StringBuilder("");
		// Module 363 is the list companion of 362, and the first widget below pairs the two.
		builderModule2.append(" INSERT IGNORE INTO modules VALUES ( 1, 1, 363, 'salesManCommissionProcessList', ")
				.append(" 'Salesman Commission Process', 1, '', 0, '', '',  ")
				.append(" 'components/home/widgets/salesManCommissionProcessList', '', '', 1, 0, 0, 1, ")
				.append(" '', 0, '', 0, 0, 0, 0, DEFAULT, '', (NULL), (NULL)) ");

		try {
			documentDataRepository.createSQLQuery(builderModule2.toString()).executeUpdate();
		} catch (Exception exception) {
		}

		/*** Salesman commission calculation ***/
		StringBuilder calModule = new StringBuilder("");
		// Module 364 differs from the widget modules by using a component template and the
		// 'reports' bundle.
		calModule.append(" INSERT IGNORE INTO modules VALUES ( 1, 1, 364, 'salesManCommissionCal', ")
				.append(" 'Salesman Commission Calculation', 1, '', 0, '', '',  ")
				.append(" 'components/salesManCommissionCal/tpl/salesManCommissionCal', '', '', 1, 0, 0, 1, ")
				.append(" 'reports', 0, '', 0, 0, 0, 0, DEFAULT, '', (NULL), (NULL)) ");

		try {
			documentDataRepository.createSQLQuery(calModule.toString()).executeUpdate();

		} catch (Exception e) {
		}
		/*** Salesman Commission Reports ***/
		StringBuilder builderModule3 = new StringBuilder("");
		// Modules 377 and 378 are the report pair, and widget 43 refers to them together.
		builderModule3.append(" INSERT IGNORE INTO modules VALUES ( 1, 1, 377, 'salesManCommissionReportProcess', ")
				.append(" 'Salesman Commission Report Process', 1, '', 0, '', '',  ")
				.append(" 'components/home/widgets/salesManCommissionReportProcess', '', '', 1, 0, 0, 1, ")
				.append(" '', 0, '', 0, 0, 0, 0, DEFAULT, '', (NULL), (NULL)) ");

		try {
			documentDataRepository.createSQLQuery(builderModule3.toString()).executeUpdate();
		} catch (Exception exception) {
		}

		StringBuilder builderModule4 = new StringBuilder("");
		builderModule4.append(" INSERT IGNORE INTO modules VALUES ( 1, 1, 378, 'salesManCommissionReportProcessList', ")
				.append(" 'Salesman Commission Report Process', 1, '', 0, '', '',  ")
				.append(" 'components/home/widgets/salesManCommissionReportProcessList', '', '', 1, 0, 0, 1, ")
				.append(" '', 0, '', 0, 0, 0, 0, DEFAULT, '', (NULL), (NULL)) ");

		try {
			documentDataRepository.createSQLQuery(builderModule4.toString()).executeUpdate();
		} catch (Exception exception) {
		}

		StringBuilder widget1 = new StringBuilder("");
		// Widget 39 names modules 362 and 363 and comes after the inserts that create them. INSERT
		// IGNORE skips it on a rerun when its key already exists.
		widget1.append("INSERT IGNORE INTO widgets VALUES ( 1, 1, 39, 'salesManCommissionProcess', 'Salesman Commission Process', 362, 363, (NULL), (NULL), 1) ");

		try {
			documentDataRepository.createSQLQuery(widget1.toString()).executeUpdate();
		} catch (Exception exception) {
		}

		StringBuilder widget2 = new StringBuilder("");
		// Widget 43 holds modules 377 and 378 in the same two positions that widget 39 uses for
		// 362 and 363.
		widget2.append("INSERT IGNORE INTO widgets VALUES ( 1, 1, 43, 'salesMancommissionReports', 'Salesman Commission Reports', 377, 378, (NULL), (NULL), 1) ");

		try {
			documentDataRepository.createSQLQuery(widget2.toString()).executeUpdate();
		} catch (Exception exception) {
		}

		// Returns true whatever the outcome of the inserts.
		return true;
	}

}
