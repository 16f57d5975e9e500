/*
 * Declares lookup by id, insert, update and delete of HistGeneralTable rows; delete returns the
 * revision code of the row passed in.
 */
package com.acme.document.service.historygeneral;

import com.acme.document.core.persistence.master.HistGeneralTable;

public interface HistoryGeneralReplicatedService {
	HistGeneralTable getHistGeneralTableById(int id);
	HistGeneralTable addHistGeneralTable(HistGeneralTable entity);
	HistGeneralTable updateHistGeneralTable(HistGeneralTable entity);
	int deleteHistGeneralTable(HistGeneralTable entity);
}
