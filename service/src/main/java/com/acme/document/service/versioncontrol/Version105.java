/*
 * Adds the packetwise browse summary report as module 376, plus menu entry 5489 for it. Unlike the
 * other steps here, it declares no transaction annotation of its own.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@DistributedTransactionManager.DistributedTx
public class Version105 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	public boolean executeQuery() {

		StringBuilder builder1 = new StringBuilder("");
		// A plain INSERT without a column list: a rejected row raises an exception instead of
		// being skipped, and the empty catch below discards it.
		builder1.append(" INSERT INTO modules VALUES ( 1, 1, 376, 'packetwiseBrowseSummaryReport', ")
				.append("  'Packetwise Browse Summary Report', 1, '/:flag?/:frdt/:todt/:prgp/:ln/:gpnm/:help/:ic/:itnm/:lnm?popup', ")
				.append("  0, '', '', 'components/PacketwiseReports/templates/packetwiseReport', '', 'packetwiseReportController', 1, 0, 0, 1, ")
				.append("  'reports', 0, '', 0, 0, 0, 0, DEFAULT, 'Packetwise Browse Summary Report', (NULL), (NULL) ) ");

		try {
			documentDataRepository.createSQLQuery(builder1.toString()).executeUpdate();
		} catch (Exception exception) {
		}

		StringBuilder builder2 = new StringBuilder("");
		// moduleCode 376 links this menu row to the module above, and the options string is JSON
		// text that sets flag to 1.
		builder2.append(" INSERT INTO menu VALUES ( 1, 1, 5489, 'Packetwise Browse Summary Report', 'Packetwise Browse Summary Report', 0, 0, 0, 1, 0, '', '', 376, '{\"flag\":1}', 0 ) ");

		try {
			documentDataRepository.createSQLQuery(builder2.toString()).executeUpdate();
		} catch (Exception exception) {
		}

		return true;
	}

}
